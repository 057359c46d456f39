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
import com.aldemex.yql.modules.activity.NewConfirmOrderActivity;
import com.aldemex.yql.modules.activity.OrderDetailActivity;
import com.aldemex.yql.modules.mineorders.activity.OrderActivity;
import com.aldemex.yql.modules.mineorders.fragment.OrderPaymentFragment;
import com.aldemex.yql.modules.mineorders.fragment.OrderReceiveFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Set;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs J1 (orders by status), J2 (cancel, confirm receipt), J3 (order detail) and I3 (pay an unpaid order from
 * the list). Places and cancels orders of 13800000012; confirms receipt of 13800000032's shipped order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /** PF's order entries: OrderActivity with "ordertype" 0-4. */
    static OrderActivity orders(int type) {
        Intent intent = new Intent();
        intent.putExtra("ordertype", type);
        return JobsI.open(OrderActivity.class, intent);
    }

    /** Places an order of 13800000012 paid by WeChat, which stays unpaid. */
    private static JsonObject unpaidOrder(StubServer server) {
        Set<String> before = CheckoutJobsTest.orderIds(server);
        NewConfirmOrderActivity confirm = CheckoutJobsTest.buyNow("100004|1");
        CheckoutJobsTest.payWith(confirm, "微信支付");
        return CheckoutJobsTest.newOrder(server, before);
    }

    private static String state(StubServer server, String orderId) {
        return JobsI.records(server, server.store().orders(), o -> orderId.equals(o.get("order_id").getAsString()))
                .get(0).get("order_state").getAsString();
    }

    private static void confirmDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        JobsI.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void payAnUnpaidOrderFromTheList() {
        StubServer server = JobsI.login(CheckoutJobsTest.USER);
        JsonObject order = unpaidOrder(server);
        String id = order.get("order_id").getAsString();
        OrderActivity list = orders(1);
        View row = JobsI.row(list, OrderPaymentFragment.class, R.id.orderSn_Tv, order.get("order_sn").getAsString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_order_btn_pay).getVisibility());
        JobsI.tap(row.findViewById(R.id.tv_order_btn_pay));
        Intent payIntent = JobsI.next(list);
        assertEquals("1", payIntent.getStringExtra("ispay"));
        assertEquals(id, payIntent.getStringExtra("order_id"));

        ConfirmOrderActivity pay = JobsI.open(ConfirmOrderActivity.class, payIntent);
        ListView ways = pay.findViewById(R.id.lv_paytype);
        Backend.waitUntil("payment ways", () -> ways.getAdapter() != null && ways.getAdapter().getCount() >= 3);
        for (int i = 0; i < ways.getAdapter().getCount(); i++) {
            View way = ways.getAdapter().getView(i, null, ways);
            if ("线下支付".equals(((TextView) way.findViewById(R.id.tv_paytype)).getText().toString())) {
                JobsI.tap(way);
            }
        }
        assertEquals("线下支付", ((TextView) pay.findViewById(R.id.pay_channel)).getText().toString());
        assertEquals("10", state(server, id));
        JobsI.tap(pay.findViewById(R.id.tv_pay_right_now));
        assertEquals(OrderActivity.class.getName(), JobsI.next(pay).getComponent().getClassName());
        assertEquals("20", state(server, id));
    }

    @Test
    public void cancelAnUnpaidOrder() {
        StubServer server = JobsI.login(CheckoutJobsTest.USER);
        JsonObject order = unpaidOrder(server);
        String id = order.get("order_id").getAsString();
        OrderActivity list = orders(1);
        JobsI.tap(JobsI.row(list, OrderPaymentFragment.class, R.id.orderSn_Tv, order.get("order_sn").getAsString()).findViewById(R.id.tv_order_btn_cancle));
        confirmDialog();
        Backend.waitUntil("the order is cancelled", () -> "13".equals(state(server, id)));
    }

    @Test
    public void confirmReceiptAndSeeTheDetail() {
        StubServer server = JobsI.login("13800000032");
        String member = JobsI.memberId(server, "13800000032");
        JsonObject shipped = JobsI.records(server, server.store().orders(),
                o -> member.equals(o.get("buyer_id").getAsString()) && "30".equals(o.get("order_state").getAsString())).get(0);
        String id = shipped.get("order_id").getAsString();
        OrderActivity list = orders(3);
        View row = JobsI.row(list, OrderReceiveFragment.class, R.id.orderSn_Tv, shipped.get("order_sn").getAsString());

        JobsI.tap(row.findViewById(R.id.tv_order_btn_check));
        Intent detailIntent = JobsI.next(list);
        assertEquals(id, detailIntent.getStringExtra("order_id"));
        OrderDetailActivity detail = JobsI.open(OrderDetailActivity.class, detailIntent);
        Backend.waitUntil("the order's number on the detail", () -> containsText(detail.getWindow().getDecorView(),
                shipped.get("order_sn").getAsString()));

        JobsI.tap(row.findViewById(R.id.tv_order_btn_confirm));
        confirmDialog();
        Backend.waitUntil("the order is received", () -> "40".equals(state(server, id)));
    }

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
