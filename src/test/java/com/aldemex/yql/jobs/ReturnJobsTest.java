/*
 * Walks a seeded user's after-sales flows through screens reached from the Me tab, with StoreSteps
 * and MeTabSteps handling login, taps, waits and store queries against the stub server. Each test
 * first finds its data in the server's store: a waiting return, a received order, or the member's
 * returns. It then drives the screens and checks both what they show and how the store records
 * changed. One test briefly marks a shipped order as received to exercise pull-to-refresh, then
 * puts its state back. That test also files a return and cancels it before ending.
 */
package com.aldemex.yql.jobs;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldemex.yql.Backend;
import com.aldemex.yql.R;
import com.aldemex.yql.modules.activity.AddReturnsLogisticsInfoActivity;
import com.aldemex.yql.modules.activity.FiltrateActivity;
import com.aldemex.yql.modules.activity.OrderRefundActivity;
import com.aldemex.yql.modules.activity.ReturnedOrderActivity;
import com.aldemex.yql.modules.activity.ShopCartsActivity;
import com.aldemex.yql.modules.returngoods.activity.ApplyReturnGoodsActivity;
import com.aldemex.yql.modules.returngoods.activity.ReturnGoodsDetialsActivity;
import com.aldemex.yql.modules.returngoods.fragment.MineReturnOrderFragment;
import com.aldemex.yql.modules.activity.ReturnOrderActivity;
import com.aldemex.yql.modules.activity.ReturnedDetailActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Track returns and open one, enter its shipping details, pick order goods to return, submit a return, see my
 * returns and their progress, cancel a return and filter the lists by period. Fills in 13800000022's seeded return and adds (then cancels) one of its returns.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnJobsTest {

    private static final String USER = "13800000022";

    /**
     * Looks up the return record by its SN. Each call reads the store again, so it sees what the
     * screens just wrote. get(0) throws on a list with no match, failing the test.
     */
    private static JsonObject refund(StubServer server, String sn) {
        return StoreSteps.records(server, server.store().refunds(), r -> sn.equals(r.get("refund_order_sn").getAsString())).get(0);
    }

    @Test
    public void openAReturnAndEnterItsShipping() {
        StubServer server = StoreSteps.login(USER);
        String member = StoreSteps.memberId(server, USER);
        // Picks the member's first return in state 2; the detail screen offers the shipping entry
        // for it.
        JsonObject waiting = StoreSteps.records(server, server.store().refunds(),
                r -> member.equals(r.get("member_id").getAsString()) && "2".equals(r.get("refund_state").getAsString())).get(0);
        String sn = waiting.get("refund_order_sn").getAsString();

        ReturnOrderActivity returns = MeTabSteps.fromMe(R.id.rl_return_goodslist, ReturnOrderActivity.class);
        // Taps the row whose return-number view shows this SN on the returns list.
        StoreSteps.tap(StoreSteps.row(returns.getWindow().getDecorView(), R.id.return_order, sn));
        ReturnedDetailActivity detail = StoreSteps.open(ReturnedDetailActivity.class, StoreSteps.next(returns));
        TextView number = detail.findViewById(R.id.return_order);
        // The detail loads after the screen opens, so the test waits until the number view shows
        // the SN before comparing the state text.
        Backend.waitUntil("the return's detail", () -> sn.equals(number.getText().toString()));
        assertEquals(waiting.get("refund_state_msg").getAsString(), ((TextView) detail.findViewById(R.id.return_state)).getText().toString());

        // The add-shipping link must show for this state-2 return. It is hidden for the state-1
        // return filed in the next test.
        assertTrue(detail.findViewById(R.id.addReturnInfoTv).isShown());
        StoreSteps.tap(detail.findViewById(R.id.addReturnInfoTv));
        Intent shipIntent = StoreSteps.next(detail);
        // The shipping form receives the return's SN as orderSN.
        assertEquals(sn, shipIntent.getStringExtra("orderSN"));
        AddReturnsLogisticsInfoActivity ship = StoreSteps.open(AddReturnsLogisticsInfoActivity.class, shipIntent);
        ((EditText) ship.findViewById(R.id.logisticsNameEt)).setText("顺丰速运");
        ((EditText) ship.findViewById(R.id.sendPersonEt)).setText("return sender");
        ((EditText) ship.findViewById(R.id.phoneEt)).setText("13912345678");
        StoreSteps.tap(ship.findViewById(R.id.commitTv));
        StoreSteps.waitToast("提交成功");
        // The form's sender field ends up as delivery_person in the return's logistics object.
        JsonObject logistics = refund(server, sn).getAsJsonObject("logistics");
        assertEquals("return sender", logistics.get("delivery_person").getAsString());
    }

    @Test
    public void applyForAReturnThenCancelIt() {
        StubServer server = StoreSteps.login(USER);
        String member = StoreSteps.memberId(server, USER);
        // matches needs the whole string, so only states exactly 40 or 50 qualify.
        JsonObject received = StoreSteps.records(server, server.store().orders(),
                o -> member.equals(o.get("buyer_id").getAsString())
                        && o.get("order_state").getAsString().matches("40|50")).get(0);
        OrderRefundActivity orders = MeTabSteps.fromMe(R.id.ll_return_applications, OrderRefundActivity.class);
        // The received order's row is found before the refresh, and its return button is used
        // further down.
        View row = StoreSteps.row(orders.getWindow().getDecorView(), R.id.orderSn_Tv, received.get("order_sn").getAsString());

        // An order received meanwhile shows once the list is pulled down.
        JsonObject arriving = null;
        // Takes the member's first order in state 30 and moves it to 40 under the lock. The
        // pulled-down list must then show it.
        synchronized (server.store()) {
            for (JsonObject o : server.store().orders()) {
                if (arriving == null && member.equals(o.get("buyer_id").getAsString()) && "30".equals(o.get("order_state").getAsString())) {
                    arriving = o;
                }
            }
            arriving.addProperty("order_state", "40");
        }
        // Pulling down reloads the list, and row waits until the switched order's row appears.
        StoreSteps.pullDown(orders, orders.findViewById(R.id.lv_order_item));
        StoreSteps.row(orders.getWindow().getDecorView(), R.id.orderSn_Tv, arriving.get("order_sn").getAsString());
        // Restores state 30 so other tests see the seeded order states.
        synchronized (server.store()) {
            arriving.addProperty("order_state", "30");
        }
        assertEquals("申请退货", ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());
        StoreSteps.tap(row.findViewById(R.id.tv_comment));

        // The return button opens the cart screen as a goods picker for the order.
        ShopCartsActivity cart = StoreSteps.open(ShopCartsActivity.class, StoreSteps.next(orders));
        StoreSteps.tap(cart.findViewById(R.id.ll_buy_now));
        // Submitting with nothing selected must be refused with a toast. The reset lets the later
        // toast() check start from none.
        assertEquals("请选择退货商品", StoreSteps.toast());
        org.robolectric.shadows.ShadowToast.reset();
        StoreSteps.tap(cart.findViewById(R.id.ll_selected_all));
        android.widget.ExpandableListView goods = cart.findViewById(R.id.exlistview_common);
        View line = goods.getExpandableListAdapter().getChildView(0, 0, true, null, goods);
        // Taps minus (bought - 1) times to return a single unit. For example, with 3 bought the
        // loop taps twice, leaving 1.
        int bought = Integer.parseInt(((TextView) line.findViewById(R.id.ed_goods_number)).getText().toString());
        for (int i = 1; i < bought; i++) {
            StoreSteps.tap(line.findViewById(R.id.ll_subtraction));
        }
        StoreSteps.tap(cart.findViewById(R.id.ll_buy_now));
        ReturnedOrderActivity form = StoreSteps.open(ReturnedOrderActivity.class, StoreSteps.next(cart));
        ((EditText) form.findViewById(R.id.et_return_money)).setText("1");
        ((EditText) form.findViewById(R.id.comment_message)).setText("return note");
        // Counted before submitting, so the new return shows as exactly one more record.
        int before = StoreSteps.records(server, server.store().refunds(), r -> member.equals(r.get("member_id").getAsString())).size();
        StoreSteps.tap(form.findViewById(R.id.tv_buy_now_num));
        // The form either finishes or shows a toast. A toast means the submission failed, which
        // the next line rejects.
        Backend.waitUntil("the return is filed", () -> form.isFinishing() || StoreSteps.toast() != null);
        assertEquals(null, StoreSteps.toast());
        List<JsonObject> mine = StoreSteps.records(server, server.store().refunds(), r -> member.equals(r.get("member_id").getAsString()));
        assertEquals(before + 1, mine.size());
        // The member's last record is taken as the one just filed. A new return starts in state 1.
        JsonObject made = mine.get(mine.size() - 1);
        assertEquals("1", made.get("refund_state").getAsString());
        String sn = made.get("refund_order_sn").getAsString();

        ReturnOrderActivity returns = MeTabSteps.fromMe(R.id.rl_return_goodslist, ReturnOrderActivity.class);
        StoreSteps.tap(StoreSteps.row(returns.getWindow().getDecorView(), R.id.return_order, sn));
        ReturnedDetailActivity detail = StoreSteps.open(ReturnedDetailActivity.class, StoreSteps.next(returns));
        TextView number = detail.findViewById(R.id.return_order);
        Backend.waitUntil("the return's detail", () -> sn.equals(number.getText().toString()));
        // A fresh state-1 return offers no shipping entry, unlike the state-2 one above.
        assertFalse(detail.findViewById(R.id.addReturnInfoTv).isShown());
        StoreSteps.tap(detail.findViewById(R.id.tv_cancel_order));
        // Confirms the cancel dialog. The record must then be in state 5.
        StoreSteps.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        StoreSteps.waitToast("退货单取消成功");
        assertEquals("5", refund(server, sn).get("refund_state").getAsString());
    }

    /** The row of the "my returns" tab showing the return SN, once it shows. */
    private static View myReturn(ApplyReturnGoodsActivity returns, String sn) {
        // Scans the activity's fragments for the "my returns" fragment; the last match wins.
        MineReturnOrderFragment mine = null;
        for (android.support.v4.app.Fragment f : returns.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineReturnOrderFragment) {
                mine = (MineReturnOrderFragment) f;
            }
        }
        android.widget.ListView list = ((PullToRefreshListView) mine.getView().findViewById(R.id.mainPullToRefreshListView)).getRefreshableView();
        // A one-element array lets the polling lambda hand the found row back, since lambdas
        // cannot assign local variables.
        View[] row = new View[1];
        Backend.waitUntil("my return in the list", () -> {
            // A null adapter means the list has no data yet, so the loop runs zero times and
            // polling continues. Rows are built with getView, so no layout is needed.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View v = list.getAdapter().getView(i, null, list);
                if (OrderJobsTest.containsText(v, sn)) {
                    row[0] = v;
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Picks a period on FiltrateActivity for the tab shown. */
    private static void period(ApplyReturnGoodsActivity returns, int button) {
        StoreSteps.tap(returns.findViewById(R.id.tv_return_filtrate));
        // The filter is started for a result, and its intent opens FiltrateActivity directly.
        Intent pick = shadowOf(returns).getNextStartedActivityForResult().intent;
        FiltrateActivity filtrate = StoreSteps.open(FiltrateActivity.class, pick);
        StoreSteps.tap(filtrate.findViewById(button));
        // Hands the filter's result code and data back to the returns screen with receiveResult.
        // Without this step the returns screen would never apply the period.
        shadowOf(returns).receiveResult(pick, shadowOf(filtrate).getResultCode(), shadowOf(filtrate).getResultIntent());
    }

    /** "一周内" leaves out the order received in 2017 and keeps the return filed this week. */
    @Test
    public void filterAfterSalesListsByPeriod() {
        StubServer server = StoreSteps.login(USER);
        String member = StoreSteps.memberId(server, USER);
        String received = StoreSteps.records(server, server.store().orders(), o -> member.equals(o.get("buyer_id").getAsString())
                && "40".equals(o.get("order_state").getAsString())).get(0).get("order_sn").getAsString();
        String sn = StoreSteps.records(server, server.store().refunds(), r -> member.equals(r.get("member_id").getAsString()))
                .get(0).get("refund_order_sn").getAsString();
        ApplyReturnGoodsActivity returns = MeTabSteps.fromMe(R.id.ll_return_good, ApplyReturnGoodsActivity.class);
        // Waits until the received order is listed, so the empty list after filtering comes from
        // the period, not from an unfinished load.
        StoreSteps.row(returns.getWindow().getDecorView(), R.id.orderSn_Tv, received);
        period(returns, R.id.btn_week);
        StoreSteps.waitToast("没查到数据哦，亲");
        android.widget.ListView orders = ((PullToRefreshListView) returns.findViewById(R.id.lv_order_item)).getRefreshableView();
        // Header rows count in the adapter, so they are subtracted before checking for zero
        // orders.
        assertEquals(0, orders.getAdapter().getCount() - orders.getHeaderViewsCount());

        ((android.support.v4.view.ViewPager) returns.findViewById(R.id.vp_return)).setCurrentItem(1);
        // Repeats the week filter on the second tab, where the return filed this week must still
        // appear.
        period(returns, R.id.btn_week);
        LoginSteps.idle();
        myReturn(returns, sn);

        // A search that no return matches empties "my returns".
        ((EditText) returns.findViewById(R.id.et_return_search)).setText("no-such-return");
        // The search must empty the "my returns" list; it polls because results load after the
        // tap.
        StoreSteps.tap(returns.findViewById(R.id.tv_return_search));
        android.widget.ListView mine = ((PullToRefreshListView) returns.findViewById(R.id.mainPullToRefreshListView)).getRefreshableView();
        Backend.waitUntil("the empty search", () -> mine.getAdapter().getCount() - mine.getHeaderViewsCount() == 0);
    }

    @Test
    public void myReturnsAndTheirProgress() {
        StubServer server = StoreSteps.login(USER);
        String member = StoreSteps.memberId(server, USER);
        String sn = StoreSteps.records(server, server.store().refunds(), r -> member.equals(r.get("member_id").getAsString()))
                .get(0).get("refund_order_sn").getAsString();
        ApplyReturnGoodsActivity returns = MeTabSteps.fromMe(R.id.ll_return_good, ApplyReturnGoodsActivity.class);
        ((android.support.v4.view.ViewPager) returns.findViewById(R.id.vp_return)).setCurrentItem(1);
        // The row's state area opens the progress screen for that return.
        StoreSteps.tap(myReturn(returns, sn).findViewById(R.id.orderStateLl));
        Intent progress = StoreSteps.next(returns);
        assertEquals(sn, progress.getStringExtra("refund_order_sn"));
        ReturnGoodsDetialsActivity detail = StoreSteps.open(ReturnGoodsDetialsActivity.class, progress);
        // Progress has loaded once the SN appears anywhere in the window's views.
        Backend.waitUntil("the return's progress", () -> OrderJobsTest.containsText(detail.getWindow().getDecorView(), sn));
    }
}
