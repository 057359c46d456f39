/*
 * Robolectric tests for order confirmation and payment, checked against the order records of the
 * stub server. buyNow opens NewConfirmOrderActivity with a "buy now" intent and its three payment
 * rows, and payWith taps the named way and then submit. Before submitting, a test snapshots the
 * user's order ids with orderIds, and newOrder afterwards waits for the set to grow and demands
 * exactly one new order. The snapshot must therefore be taken before payWith. Direct reads of
 * store records happen while holding the store's monitor.
 */
package com.aldemex.yql.jobs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aldemex.yql.Backend;
import com.aldemex.yql.R;
import com.aldemex.yql.modules.activity.NewConfirmOrderActivity;
import com.aldemex.yql.modules.mineorders.activity.OrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Confirm and place an order (peas included) and pay it: offline moves it on; WeChat and Alipay, whose stand-ins
 * never pay, leave it unpaid. Buys with 13800000012.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {

    /**
     * Every order lookup filters on this buyer's member id.
     */
    static final String USER = "13800000012";

    /** "Buy now" from a product page: Navigate.startNewConfirmOrderActivity(activity, 2, "goodsId|num", null). */
    static NewConfirmOrderActivity buyNow(String goodsInfo) {
        Intent intent = new Intent();
        intent.putExtra("sourceType", 2);
        intent.putExtra("goodsInfo", goodsInfo);
        intent.putExtra("invoice", (String) null);
        NewConfirmOrderActivity confirm = StoreSteps.open(NewConfirmOrderActivity.class, intent);
        // Returns only after StoreSteps has the pay-way list with its three rows, so payWith can
        // find a way by label.
        StoreSteps.rows(confirm, R.id.rc_pay_way, 3);
        return confirm;
    }

    static void payWith(NewConfirmOrderActivity confirm, String name) {
        RecyclerView ways = StoreSteps.rows(confirm, R.id.rc_pay_way, 3);
        // Matches each row by its visible tv_paytype label, selects it and only then taps submit,
        // so the order goes out with that way. An unknown label fails with an AssertionError that
        // names it.
        for (int i = 0; i < ways.getChildCount(); i++) {
            if (name.equals(((TextView) ways.getChildAt(i).findViewById(R.id.tv_paytype)).getText().toString())) {
                StoreSteps.tap(ways.getChildAt(i));
                StoreSteps.tap(confirm.findViewById(R.id.tv_submit));
                return;
            }
        }
        throw new AssertionError("no payment way " + name);
    }

    static Set<String> orderIds(StubServer server) {
        String member = StoreSteps.memberId(server, USER);
        Set<String> ids = new HashSet<>();
        // Collects the order_id of every order whose buyer_id is this user's member id. A set
        // makes repeated ids count once.
        for (JsonObject o : StoreSteps.records(server, server.store().orders(), o -> member.equals(o.get("buyer_id").getAsString()))) {
            ids.add(o.get("order_id").getAsString());
        }
        return ids;
    }

    /** Waits for the one order placed since BEFORE and returns it. */
    static JsonObject newOrder(StubServer server, Set<String> before) {
        // The wait ends as soon as the user has more order ids than before. The filter then keeps
        // ids absent from the snapshot. For example, before {a, b} and now {a, b, c} gives [c];
        // two new orders would fail the size check.
        Backend.waitUntil("the new order", () -> orderIds(server).size() > before.size());
        List<JsonObject> made = StoreSteps.records(server, server.store().orders(),
                o -> orderIds(server).contains(o.get("order_id").getAsString()) && !before.contains(o.get("order_id").getAsString()));
        assertEquals(1, made.size());
        return made.get(0);
    }

    private static String text(NewConfirmOrderActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmAnOrderAndPayOffline() {
        StubServer server = StoreSteps.login(USER);
        String goodsPrice;
        // The price is read under the store's lock.
        synchronized (server.store()) {
            goodsPrice = server.store().goods().get("100001").get("goods_price").getAsString();
        }
        NewConfirmOrderActivity confirm = buyNow("100001|2");
        // The expected receiver is the first of this member's addresses whose is_default is "1".
        JsonObject address = StoreSteps.records(server, server.store().addresses(), a -> a.get("member_id").getAsString()
                .equals(StoreSteps.memberId(server, USER)) && "1".equals(a.get("is_default").getAsString())).get(0);
        assertEquals(address.get("true_name").getAsString(), text(confirm, R.id.tv_receiver));
        // The total shown is quantity 2 (from "100001|2") times the stored price, formatted to two
        // decimals. A price of 35.00 would expect ￥70.00.
        assertEquals(String.format("￥%.2f", 2 * Double.parseDouble(goodsPrice)), text(confirm, R.id.tv_goods_total_price));
        assertTrue(text(confirm, R.id.tv_count_price).startsWith("合计：￥"));

        Set<String> before = orderIds(server);
        payWith(confirm, "线下支付");
        Intent next = StoreSteps.next(confirm);
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        // After submit the app must move on to OrderActivity with ordertype 0.
        assertEquals(0, next.getIntExtra("ordertype", -1));
        JsonObject order = newOrder(server, before);
        // An offline payment moves the order to state "20", while the WeChat and Alipay test
        // expects unpaid orders at "10".
        assertEquals("20", order.get("order_state").getAsString());
        assertEquals("offline", order.get("payment_code").getAsString());
        assertEquals(address.get("address_id").getAsString(), order.getAsJsonObject("reciver_info").get("address_id").getAsString());
    }

    /** With the peas box ticked, the deduction shown comes off the order and off the member's peas. */
    @Test
    public void tickedPeasComeOffTheOrderAndTheMember() {
        StubServer server = StoreSteps.login(USER);
        JsonObject member = server.store().memberByMobile(USER);
        int peas;
        synchronized (server.store()) {
            peas = member.get("member_points").getAsInt();
        }
        NewConfirmOrderActivity confirm = buyNow("100001|1");
        // The first two characters of the shown deduction are dropped before parsing, so its label
        // must start with exactly two non-numeric characters.
        double off = Double.parseDouble(text(confirm, R.id.tv_pea_price).substring(2));
        assertTrue(off > 0);
        StoreSteps.tap(confirm.findViewById(R.id.cb_use_pea));
        Set<String> before = orderIds(server);
        payWith(confirm, "线下支付");
        JsonObject order = newOrder(server, before);
        // The stored order_amount must equal goods_amount plus shipping_fee minus the shown
        // deduction, within 0.001.
        assertEquals(order.get("goods_amount").getAsDouble() + order.get("shipping_fee").getAsDouble() - off,
                order.get("order_amount").getAsDouble(), 0.001);
        synchronized (server.store()) {
            // member is the live store record read earlier, so reading it again sees the change.
            // Peas fall by the deduction times 100, rounded: 1.50 off means 150 fewer peas.
            assertEquals(peas - Math.round(off * 100), member.get("member_points").getAsInt());
        }
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() {
        StubServer server = StoreSteps.login(USER);
        Set<String> before = orderIds(server);
        NewConfirmOrderActivity confirm = buyNow("100001|1");
        payWith(confirm, "微信支付");
        // Without WeChat the app only toasts, yet the order has already been created and stays at
        // state "10".
        StoreSteps.waitToast("亲，你还没安装微信呢");
        JsonObject order = newOrder(server, before);
        assertEquals("10", order.get("order_state").getAsString());

        // A fresh snapshot is taken so that newOrder finds only the Alipay order.
        before = orderIds(server);
        confirm = buyNow("100001|1");
        payWith(confirm, "支付宝");
        // The Alipay flow answers with an alert dialog. Its message must be "中途取消" and the order
        // stays unpaid.
        Backend.waitUntil("Alipay's answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("中途取消", org.robolectric.Shadows.shadowOf(answer).getMessage().toString());
        assertEquals("10", newOrder(server, before).get("order_state").getAsString());
        // Confirming the dialog must lead on to OrderActivity.
        StoreSteps.tap(answer.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(OrderActivity.class.getName(), StoreSteps.next(confirm).getComponent().getClassName());
    }
}
