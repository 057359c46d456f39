/*
 * Covers the buyer's order screens end to end against the stub server. Orders are placed through
 * CheckoutJobsTest's buy-now flow, found by order number in an OrderActivity tab and acted on
 * through row buttons. The resulting order_state, amount or review record is then read back from
 * the server store. Shared helpers open a tab from the Me tab, pick a payment way by its shown
 * name, read an order's state and press the positive button of the newest alert dialog, so each
 * test runs login, setup, UI steps and server checks in that order.
 */
package com.aldemex.yql.jobs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldemex.yql.Backend;
import com.aldemex.yql.R;
import com.aldemex.yql.modules.activity.ConfirmOrderActivity;
import com.aldemex.yql.modules.activity.CouponActivity;
import com.aldemex.yql.modules.activity.MineLoanOrderActivity;
import com.aldemex.yql.modules.activity.NewConfirmOrderActivity;
import com.aldemex.yql.modules.activity.OrderDetailActivity;
import com.aldemex.yql.modules.activity.YouXiangDaiPayWebViewActivity;
import com.aldemex.yql.modules.mineorders.activity.OrderActivity;
import com.aldemex.yql.modules.mineorders.fragment.OrderPaymentFragment;
import com.aldemex.yql.modules.mineorders.fragment.OrderReceiveFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Set;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders by status, cancel, confirm receipt, order detail, review an order, credit orders, pay an unpaid order from the list,
 * YouXiangDai credit (the lender's page opens, the order stays to pay) and apply a coupon.
 * Places and cancels orders of 13800000012; confirms receipt of 13800000032's shipped order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /** My orders on this tab (0 all, 1 to pay, 2 to ship, 3 to receive), from the Me tab's order entries. */
    static OrderActivity orders(int type) {
        // The array index is the tab number, so type must be 0 to 3; any other value throws
        // ArrayIndexOutOfBoundsException. For example, orders(3) goes through ll_my_receive.
        int[] entries = {R.id.ll_order_next, R.id.ll_my_payment, R.id.ll_my_delivery, R.id.ll_my_receive};
        return MeTabSteps.fromMe(entries[type], OrderActivity.class);
    }

    /** Places an order of 13800000012 paid by WeChat, which stays unpaid. */
    private static JsonObject unpaidOrder(StubServer server) {
        // The set of existing order ids is taken before buying, so newOrder can single out the one
        // order this purchase adds.
        Set<String> before = CheckoutJobsTest.orderIds(server);
        NewConfirmOrderActivity confirm = CheckoutJobsTest.buyNow("100004|1");
        CheckoutJobsTest.payWith(confirm, "微信支付");
        return CheckoutJobsTest.newOrder(server, before);
    }

    private static void payOffline(ConfirmOrderActivity pay) {
        payWith(pay, "线下支付");
    }

    private static void payWith(ConfirmOrderActivity pay, String name) {
        ListView ways = pay.findViewById(R.id.lv_paytype);
        // Waits until at least three payment ways are listed, so the loop below does not scan a
        // half-filled adapter; with fewer than three it keeps waiting.
        Backend.waitUntil("payment ways", () -> ways.getAdapter() != null && ways.getAdapter().getCount() >= 3);
        // Builds each row view fresh from the adapter and taps every row whose label equals name
        // exactly; if no label matches, nothing is tapped.
        for (int i = 0; i < ways.getAdapter().getCount(); i++) {
            View way = ways.getAdapter().getView(i, null, ways);
            if (name.equals(((TextView) way.findViewById(R.id.tv_paytype)).getText().toString())) {
                StoreSteps.tap(way);
            }
        }
    }

    /**
     * Reads the stored order_state of the first order with that id; get(0) fails when no order has
     * the id.
     */
    private static String state(StubServer server, String orderId) {
        return StoreSteps.records(server, server.store().orders(), o -> orderId.equals(o.get("order_id").getAsString()))
                .get(0).get("order_state").getAsString();
    }

    private static void confirmDialog() {
        // Takes the most recently shown alert dialog, so it must be called right after the action
        // that opens the confirm dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        StoreSteps.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void payAnUnpaidOrderFromTheList() {
        StubServer server = StoreSteps.login(CheckoutJobsTest.USER);
        JsonObject order = unpaidOrder(server);
        String id = order.get("order_id").getAsString();
        OrderActivity list = orders(1);
        // The row is located in the to-pay tab by its order_sn text, which ties the shown row to
        // the server record.
        View row = StoreSteps.row(list, OrderPaymentFragment.class, R.id.orderSn_Tv, order.get("order_sn").getAsString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_order_btn_pay).getVisibility());
        assertEquals(order.get("store_name").getAsString(), ((TextView) row.findViewById(R.id.tv_shop_name)).getText().toString());
        StoreSteps.tap(row.findViewById(R.id.tv_order_btn_pay));
        Intent payIntent = StoreSteps.next(list);
        // ispay "1" and the order's id are the extras the pay screen receives when opened from the
        // list.
        assertEquals("1", payIntent.getStringExtra("ispay"));
        assertEquals(id, payIntent.getStringExtra("order_id"));

        ConfirmOrderActivity pay = StoreSteps.open(ConfirmOrderActivity.class, payIntent);
        payOffline(pay);
        assertEquals("线下支付", ((TextView) pay.findViewById(R.id.pay_channel)).getText().toString());
        // Choosing a payment way alone leaves the order at state 10; only pressing pay moves it to
        // 20, checked below.
        assertEquals("10", state(server, id));
        StoreSteps.tap(pay.findViewById(R.id.tv_pay_right_now));
        assertEquals(OrderActivity.class.getName(), StoreSteps.next(pay).getComponent().getClassName());
        assertEquals("20", state(server, id));
    }

    @Test
    public void applyACouponToAnUnpaidOrder() {
        StubServer server = StoreSteps.login(CheckoutJobsTest.USER);
        JsonObject order = unpaidOrder(server);
        String id = order.get("order_id").getAsString();
        // The amount is read before the coupon, so the final check can subtract the discount from
        // it.
        double amount = Double.parseDouble(order.get("order_amount").getAsString());
        OrderActivity list = orders(1);
        StoreSteps.tap(StoreSteps.row(list, OrderPaymentFragment.class, R.id.orderSn_Tv, order.get("order_sn").getAsString())
                .findViewById(R.id.tv_order_btn_pay));
        ConfirmOrderActivity pay = StoreSteps.open(ConfirmOrderActivity.class, StoreSteps.next(list));
        StoreSteps.tap(pay.findViewById(R.id.tv_coupon_money));
        Intent couponIntent = StoreSteps.next(pay);
        // The coupon picker is scoped to the order's store, here store 65.
        assertEquals("65", couponIntent.getStringExtra("store"));
        CouponActivity coupons = StoreSteps.open(CouponActivity.class, couponIntent);
        ListView rows = ((PullToRefreshListView) coupons.findViewById(R.id.lv_cuopon_list)).getRefreshableView();
        // At least one row past the header must exist before the first coupon row is built and
        // tapped.
        Backend.waitUntil("usable coupons", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount());
        StoreSteps.tap(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows));
        assertTrue(coupons.isFinishing());
        org.robolectric.shadows.ShadowActivity picker = org.robolectric.Shadows.shadowOf(coupons);
        // The finished picker's result code and intent are handed back to the pay screen by hand,
        // because Robolectric does not deliver activity results between started activities on its
        // own.
        org.robolectric.Shadows.shadowOf(pay).receiveResult(couponIntent, picker.getResultCode(), picker.getResultIntent());
        assertEquals("减免￥20.0", ((TextView) pay.findViewById(R.id.tv_coupon_money)).getText().toString());

        payOffline(pay);
        StoreSteps.tap(pay.findViewById(R.id.tv_pay_right_now));
        StoreSteps.next(pay);
        JsonObject paid = StoreSteps.records(server, server.store().orders(), o -> id.equals(o.get("order_id").getAsString())).get(0);
        // The same 20 shown as the discount must come off the stored amount. For example, an order
        // of 150.00 must be stored as 130.00, within 0.001.
        assertEquals(amount - 20, Double.parseDouble(paid.get("order_amount").getAsString()), 0.001);
    }

    @Test
    public void youXiangDaiCreditOpensTheLenderAndLeavesTheOrderToPay() {
        StubServer server = StoreSteps.login(CheckoutJobsTest.USER);
        JsonObject order = unpaidOrder(server);
        String id = order.get("order_id").getAsString();
        OrderActivity list = orders(1);
        StoreSteps.tap(StoreSteps.row(list, OrderPaymentFragment.class, R.id.orderSn_Tv, order.get("order_sn").getAsString())
                .findViewById(R.id.tv_order_btn_pay));
        ConfirmOrderActivity pay = StoreSteps.open(ConfirmOrderActivity.class, StoreSteps.next(list));
        payWith(pay, "有象贷");
        StoreSteps.tap(pay.findViewById(R.id.tv_pay_right_now));
        YouXiangDaiPayWebViewActivity lender = StoreSteps.open(YouXiangDaiPayWebViewActivity.class, StoreSteps.next(pay));
        // The lender page must have loaded a URL ending in this order's pay_sn, which ties the web
        // page to this payment.
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) lender.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/youxiangdai/pay?pay_sn=" + order.get("pay_sn").getAsString()));
        // The order is still at state 10 after the lender page opens, so opening it is not counted
        // as payment.
        assertEquals("10", state(server, id));
    }

    @Test
    public void reviewAReceivedOrder() throws Exception {
        StubServer server = StoreSteps.login("13800000022");
        String member = StoreSteps.memberId(server, "13800000022");
        // Takes this member's first order in state 40 from the store; the fixture data must hold
        // one, or get(0) fails.
        JsonObject received = StoreSteps.records(server, server.store().orders(), o -> member.equals(o.get("buyer_id").getAsString())
                && "40".equals(o.get("order_state").getAsString())).get(0);
        OrderActivity list = orders(0);
        StoreSteps.tap(StoreSteps.row(list, com.aldemex.yql.modules.mineorders.fragment.OrderFragment.class, R.id.orderSn_Tv,
                received.get("order_sn").getAsString()).findViewById(R.id.tv_comment));
        Intent reviewIntent = StoreSteps.next(list);
        assertEquals(received.get("order_id").getAsString(), reviewIntent.getStringExtra("orderid"));
        com.aldemex.yql.modules.activity.CommentActivity review = StoreSteps.open(com.aldemex.yql.modules.activity.CommentActivity.class, reviewIntent);
        StoreSteps.tap(review.findViewById(R.id.btn_submit));
        // An empty review is refused with a toast before any further checks.
        assertEquals("亲，你还没写评价内容呢", StoreSteps.toast());
        ((android.widget.EditText) review.findViewById(R.id.ed_comment_shop_content)).setText("good parts");
        // All three shop ratings are set to 5 before the real submit.
        for (int id : new int[]{R.id.rb_comment_shop_describe, R.id.rb_comment_shop_service, R.id.rb_comment_shop_speed}) {
            ((android.widget.RatingBar) review.findViewById(id)).setRating(5);
        }
        // A photo taken with the camera joins the review's pictures and is sent with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        android.widget.GridView photos = review.findViewById(R.id.noScrollgridview);
        // Item 0 of the photo grid opens the picture-source popup, whose camera item starts the
        // camera activity captured next.
        photos.performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_camera).performClick();
        Intent camera = shadowOf(review).getNextStartedActivity();
        // The camera result is faked as an 8x8 bitmap in the data extra, the form a thumbnail
        // capture returns.
        shadowOf(review).receiveResult(camera, android.app.Activity.RESULT_OK,
                new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)));
        // The grid holds two items after one photo is added.
        assertEquals(2, photos.getAdapter().getCount());
        StoreSteps.tap(review.findViewById(R.id.btn_submit));
        assertEquals(com.aldemex.yql.modules.activity.CommentFinishActivity.class.getName(),
                StoreSteps.next(review).getComponent().getClassName());
        // The ids are compared as JsonElements, not strings, so the stored id must have the same
        // JSON type as the fixture's.
        assertEquals("1", StoreSteps.records(server, server.store().orders(), o -> o.get("order_id").equals(received.get("order_id")))
                .get(0).get("evaluation_state").getAsString());
        // The saved shop comment for this order must carry a non-empty pic_ids, which shows the
        // photo went up with the review.
        assertTrue(StoreSteps.records(server, InteractionJobsTest.storeList("storeComments"), c -> received.get("order_id").equals(c.get("order_id")))
                .get(0).get("pic_ids").getAsString().length() > 0);
    }

    @Test
    public void cancelAnUnpaidOrder() {
        StubServer server = StoreSteps.login(CheckoutJobsTest.USER);
        JsonObject order = unpaidOrder(server);
        String id = order.get("order_id").getAsString();
        OrderActivity list = orders(1);
        StoreSteps.tap(StoreSteps.row(list, OrderPaymentFragment.class, R.id.orderSn_Tv, order.get("order_sn").getAsString()).findViewById(R.id.tv_order_btn_cancle));
        confirmDialog();
        // The wait ends only when the stored state becomes 13, after the confirm dialog is
        // accepted.
        Backend.waitUntil("the order is cancelled", () -> "13".equals(state(server, id)));
    }

    @Test
    public void confirmReceiptAndSeeTheDetail() {
        StubServer server = StoreSteps.login("13800000032");
        String member = StoreSteps.memberId(server, "13800000032");
        // Picks this member's first order in state 30 to confirm receipt of.
        JsonObject shipped = StoreSteps.records(server, server.store().orders(),
                o -> member.equals(o.get("buyer_id").getAsString()) && "30".equals(o.get("order_state").getAsString())).get(0);
        String id = shipped.get("order_id").getAsString();
        OrderActivity list = orders(3);
        View row = StoreSteps.row(list, OrderReceiveFragment.class, R.id.orderSn_Tv, shipped.get("order_sn").getAsString());

        StoreSteps.tap(row.findViewById(R.id.tv_order_btn_check));
        Intent detailIntent = StoreSteps.next(list);
        assertEquals(id, detailIntent.getStringExtra("order_id"));
        OrderDetailActivity detail = StoreSteps.open(OrderDetailActivity.class, detailIntent);
        // Waits until the order number appears in any TextView of the detail screen's view tree.
        Backend.waitUntil("the order's number on the detail", () -> containsText(detail.getWindow().getDecorView(),
                shipped.get("order_sn").getAsString()));

        // The row view found before the detail screen was opened is reused for the confirm button.
        StoreSteps.tap(row.findViewById(R.id.tv_order_btn_confirm));
        confirmDialog();
        // Confirming receipt must move the stored state from 30 to 40.
        Backend.waitUntil("the order is received", () -> "40".equals(state(server, id)));
    }

    @Test
    public void creditOrdersAndTheCreditBalance() {
        StubServer server = StoreSteps.login(CheckoutJobsTest.USER);
        Set<String> before = CheckoutJobsTest.orderIds(server);
        // Pays for product 100001 with the credit payment way; unlike the WeChat orders above, the
        // new order is already at state 20.
        CheckoutJobsTest.payWith(CheckoutJobsTest.buyNow("100001|1"), "白条支付");
        JsonObject order = CheckoutJobsTest.newOrder(server, before);
        assertEquals("20", order.get("order_state").getAsString());
        String spent;
        // blanknote_spent is read under the store lock and later compared, as text, with the total
        // shown.
        synchronized (server.store()) {
            spent = server.store().memberByMobile(CheckoutJobsTest.USER).get("blanknote_spent").getAsString();
        }
        MineLoanOrderActivity loans = StoreSteps.open(MineLoanOrderActivity.class);
        TextView total = loans.findViewById(R.id.tv_total_spending);
        Backend.waitUntil("the credit figures", () -> spent.equals(total.getText().toString()));
        // The credit limit shown is fixed at 20000.00 for this user's data.
        assertEquals("20000.00", ((TextView) loans.findViewById(R.id.tv_credit_lmt)).getText().toString());
        ListView list = ((PullToRefreshListView) loans.findViewById(R.id.pullToRefresh_ListView)).getRefreshableView();
        String member = StoreSteps.memberId(server, CheckoutJobsTest.USER);
        // The expected rows are this member's blanknote orders capped at 10: 12 stored credit
        // orders must show 10 rows, and 3 must show 3.
        int credit = Math.min(10, StoreSteps.records(server, server.store().orders(), o -> member.equals(o.get("buyer_id").getAsString())
                && "blanknote".equals(o.get("payment_code").getAsString())).size());
        Backend.waitUntil("the credit orders in the list", () -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == credit);
        // The first data row must show the new order's amount after ￥, so the list is expected to
        // put the newest order first.
        assertTrue(containsText(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), "￥" + order.get("order_amount").getAsString()));
    }

    /**
     * Depth-first search of the view tree that returns true at the first TextView whose text
     * contains text and false if none does. A view that is neither a TextView nor a ViewGroup
     * gives false, and an empty text matches any TextView.
     */
    static boolean containsText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (containsText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
