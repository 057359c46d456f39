/*
 * End-to-end tests of the invoice screens against the stub server, which check the records left in
 * its store afterwards. The helpers drive shared sequences: claim presses the hub's claim button
 * and waits for a new prompt dialog, addMailingAddress fills and saves the mailing-address form,
 * and ordinaryTitle opens the ordinary-title form. Each test logs in first. The tests depend on
 * seeded data: USER starts with no mailing address and no title, and other users have an invoice
 * or a shipped order in a given state. The hub checks the mailing address before the title, so a
 * full claim first creates both.
 */
package com.aldemex.yql.jobs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldemex.yql.Backend;
import com.aldemex.yql.R;
import com.aldemex.yql.modules.adress.activity.AddresManagerActivity;
import com.aldemex.yql.modules.invoice.Activity.AddOrUpdateAdressActivity;
import com.aldemex.yql.modules.invoice.Activity.ConfirmLocationActivity;
import com.aldemex.yql.modules.invoice.Activity.GeneralInvoiceInforManagerActivity;
import com.aldemex.yql.modules.invoice.Activity.InvoAdressrManagerActivity;
import com.aldemex.yql.modules.invoice.Activity.InvoiceAdministrationActivity;
import com.aldemex.yql.modules.invoice.Activity.InvoiceClaimActivity;
import com.aldemex.yql.modules.invoice.Activity.InvoiceDetailsActivity;
import com.aldemex.yql.modules.invoice.Activity.InvoiceInforListActivity;
import com.aldemex.yql.modules.invoice.Activity.InvoiceListActivity;
import com.aldemex.yql.modules.mineorders.activity.OrderActivity;
import com.aldemex.yql.modules.mineorders.fragment.OrderReceiveFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Invoices: the invoice centre's checks, requesting an invoice, my invoices (detail, confirm receipt), invoice titles
 * and the mailing address. Gives 13800000021 a mailing address and 13800000031 a title; confirms receipt of
 * 13800000022's invoice; 13800000032 receives its shipped order and requests its invoice.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {

    /**
     * The first test relies on this user having neither a mailing address nor an invoice title in
     * the seed data.
     */
    private static final String USER = "13800000021";

    /** Taps "claim" on the hub and returns the message of the dialog it shows. */
    private static Dialog claim(InvoiceAdministrationActivity hub) {
        // The wait requires a new dialog, so an older dialog cannot satisfy it. It also requires
        // the Mydialog type, so other dialogs are skipped.
        Dialog before = ShadowDialog.getLatestDialog();
        StoreSteps.tap(hub.findViewById(R.id.claim));
        Backend.waitUntil("the hub's answer", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof com.aldemex.yql.common.utils.Mydialog);
        return ShadowDialog.getLatestDialog();
    }

    /** Adds the invoice mailing address ("invoice receiver") from the mailing-address manager. */
    private static void addMailingAddress(InvoAdressrManagerActivity manager) {
        StoreSteps.tap(manager.findViewById(R.id.tv_add_adress));
        // The form is built from the intent the manager started, so it gets the extras the manager
        // put in.
        AddOrUpdateAdressActivity add = StoreSteps.open(AddOrUpdateAdressActivity.class, StoreSteps.next(manager));
        StoreSteps.tap(add.findViewById(R.id.ll_selected_adress));
        // The region picker's confirm button accepts whatever region it shows by default.
        StoreSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        ((EditText) add.findViewById(R.id.ed_area_info)).setText("Invoice road 5");
        ((TextView) add.findViewById(R.id.nameTv)).setText("invoice receiver");
        ((TextView) add.findViewById(R.id.phone)).setText("13912345678");
        StoreSteps.tap(add.findViewById(R.id.tv_save));
        // The form only finishes after a save succeeds, so finishing shows that the server
        // accepted the address.
        Backend.waitUntil("the mailing address is saved", add::isFinishing);
    }

    /** Opens the form for a new ordinary invoice title from the title list's add menu and types the title. */
    private static GeneralInvoiceInforManagerActivity ordinaryTitle(String title) {
        InvoiceInforListActivity titles = StoreSteps.open(InvoiceInforListActivity.class);
        // The add menu item opens a dialog to choose the kind of title. "general" is selected and
        // then confirmed.
        shadowOf(titles).clickMenuItem(R.id.action_add);
        Dialog kind = ShadowDialog.getLatestDialog();
        StoreSteps.tap(kind.findViewById(R.id.general));
        StoreSteps.tap(kind.findViewById(R.id.surbutton));
        GeneralInvoiceInforManagerActivity general = StoreSteps.open(GeneralInvoiceInforManagerActivity.class, StoreSteps.next(titles));
        ((EditText) general.findViewById(R.id.inv_title)).setText(title);
        return general;
    }

    @Test
    public void theCentreAsksForTheMailingAddressThenTheTitle() {
        StubServer server = StoreSteps.login(USER);
        String member = StoreSteps.memberId(server, USER);
        InvoiceAdministrationActivity hub = MeTabSteps.fromMe(R.id.ll_my_invoice, InvoiceAdministrationActivity.class);
        Dialog ask = claim(hub);
        // The first check is for the mailing address. Confirming the prompt must start the
        // mailing-address manager.
        assertTrue(OrderJobsTest.containsText(ask.getWindow().getDecorView(), "请先完善发票寄送地址"));
        StoreSteps.tap(StoreSteps.withText(ask.getWindow().getDecorView(), "确定"));
        Intent next = StoreSteps.next(hub);
        assertEquals(InvoAdressrManagerActivity.class.getName(), next.getComponent().getClassName());

        addMailingAddress(StoreSteps.open(InvoAdressrManagerActivity.class, next));
        // Adding the address must not create a title, so the second claim gets past the address
        // check and stops at the title check.
        synchronized (server.store()) {
            assertTrue(server.store().invoiceTitles().stream().noneMatch(t -> member.equals(t.get("member_id").getAsString())));
        }

        // A fresh hub is opened because the check runs again on each claim.
        hub = MeTabSteps.fromMe(R.id.ll_my_invoice, InvoiceAdministrationActivity.class);
        ask = claim(hub);
        assertTrue(OrderJobsTest.containsText(ask.getWindow().getDecorView(), "请先完善发票信息"));
    }

    @Test
    public void addAnOrdinaryInvoiceTitle() {
        StubServer server = StoreSteps.login("13800000031");
        String member = StoreSteps.memberId(server, "13800000031");
        GeneralInvoiceInforManagerActivity general = ordinaryTitle("invoice title");
        StoreSteps.tap(general.findViewById(R.id.tv_submit));
        // A title alone is rejected until the taxpayer number is filled in.
        assertEquals("请输入纳税人识别号", StoreSteps.toast());
        ((EditText) general.findViewById(R.id.bank_code)).setText("91110000000000000X");
        StoreSteps.tap(general.findViewById(R.id.tv_submit));
        StoreSteps.waitToast("新增发票成功，亲");
        // Exactly one record for this member with this title shows that the submit saved once.
        assertEquals(1, StoreSteps.records(server, server.store().invoiceTitles(), t -> member.equals(t.get("member_id").getAsString())
                && "invoice title".equals(t.get("inv_title").getAsString())).size());
    }

    @Test
    public void seeMyInvoiceAndConfirmReceipt() {
        StubServer server = StoreSteps.login("13800000022");
        String member = StoreSteps.memberId(server, "13800000022");
        // The test takes the member's first invoice with status "2". Confirming receipt must turn
        // its status into "3".
        JsonObject sent = StoreSteps.records(server, server.store().invoices(),
                i -> member.equals(i.get("member_id").getAsString()) && "2".equals(i.get("status").getAsString())).get(0);
        String sn = sent.get("inv_sn").getAsString();
        InvoiceListActivity list = StoreSteps.open(InvoiceListActivity.class);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pull_to_invoice_list)).getRefreshableView();
        // The pull-to-refresh list puts header views before the data, so the first invoice sits at
        // the position equal to the header count.
        Backend.waitUntil("my invoices", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount());
        int position = rows.getHeaderViewsCount();
        // The click uses the view the adapter builds for that position. The started intent must
        // carry the same invoice number, so the member's invoice has to be the first row.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, 0);
        Intent detailIntent = StoreSteps.next(list);
        assertEquals(sn, detailIntent.getStringExtra("inv_sn"));

        InvoiceDetailsActivity detail = StoreSteps.open(InvoiceDetailsActivity.class, detailIntent);
        // Confirming waits until the detail has loaded the invoice's title.
        Backend.waitUntil("the invoice's title", () -> sent.get("inv_title").getAsString()
                .equals(((TextView) detail.findViewById(R.id.invoice_top)).getText().toString()));
        StoreSteps.tap(detail.findViewById(R.id.confirm_sign));
        Backend.waitUntil("receipt confirmed", detail::isFinishing);
        assertEquals("3", StoreSteps.records(server, server.store().invoices(), i -> sn.equals(i.get("inv_sn").getAsString()))
                .get(0).get("status").getAsString());
    }
    /** 13800000032 receives its shipped order of store 65, then claims its invoice, sent to the delivery address picked. */
    @Test
    public void requestAnInvoiceToThePickedAddress() {
        StubServer server = StoreSteps.login("13800000032");
        String member = StoreSteps.memberId(server, "13800000032");
        // The member's first order with order_state "30" is the one received. Receiving it must
        // change its state to "40".
        String sn = StoreSteps.records(server, server.store().orders(), o -> member.equals(o.get("buyer_id").getAsString())
                && "30".equals(o.get("order_state").getAsString())).get(0).get("order_sn").getAsString();
        OrderActivity orders = OrderJobsTest.orders(3);
        // The row is found in the receive tab by its order-number text. Its confirm button asks
        // first, and the positive button of that alert sends the request.
        StoreSteps.tap(StoreSteps.row(orders, OrderReceiveFragment.class, R.id.orderSn_Tv, sn).findViewById(R.id.tv_order_btn_confirm));
        StoreSteps.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.waitUntil("the order is received", () -> "40".equals(StoreSteps.records(server, server.store().orders(),
                o -> sn.equals(o.get("order_sn").getAsString())).get(0).get("order_state").getAsString()));
        // Both the mailing address and a title are created before claiming, because the hub checks
        // for them in that order.
        addMailingAddress(StoreSteps.open(InvoAdressrManagerActivity.class));
        GeneralInvoiceInforManagerActivity general = ordinaryTitle("request title");
        ((EditText) general.findViewById(R.id.bank_code)).setText("91110000000000000X");
        StoreSteps.tap(general.findViewById(R.id.tv_submit));
        StoreSteps.waitToast("新增发票成功，亲");

        InvoiceAdministrationActivity hub = MeTabSteps.fromMe(R.id.ll_my_invoice, InvoiceAdministrationActivity.class);
        StoreSteps.tap(hub.findViewById(R.id.claim));
        InvoiceClaimActivity claim = StoreSteps.open(InvoiceClaimActivity.class, StoreSteps.next(hub));
        ListView rows = ((PullToRefreshListView) claim.findViewById(R.id.pulltoRefresh_ListView)).getRefreshableView();
        // The claim list holds the received order once it has more rows than header views.
        Backend.waitUntil("the order to invoice", () -> rows.getAdapter().getCount() > rows.getHeaderViewsCount());
        StoreSteps.tap(claim.findViewById(R.id.check_all));
        StoreSteps.tap(claim.findViewById(R.id.btn_claim));
        ConfirmLocationActivity confirm = StoreSteps.open(ConfirmLocationActivity.class, StoreSteps.next(claim));
        TextView receiver = confirm.findViewById(R.id.tv_receive_person);
        // The confirm screen first fills in the receiver from the mailing address.
        Backend.waitUntil("the mailing address", () -> "invoice receiver".equals(receiver.getText().toString()));
        StoreSteps.tap(confirm.findViewById(R.id.address_select_button));
        // Robolectric does not deliver the picker's result on its own, so the test opens the
        // picker, taps the first address and passes the result back with receiveResult.
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        AddresManagerActivity addresses = StoreSteps.open(AddresManagerActivity.class, pick);
        StoreSteps.tap(StoreSteps.rows(addresses, R.id.rl_recylerView, 1).getChildAt(0));
        shadowOf(confirm).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // The picked delivery address replaces the receiver shown.
        assertEquals("批发商乙", receiver.getText().toString());
        StoreSteps.tap(confirm.findViewById(R.id.btn_claim));
        Backend.waitUntil("the claim is made", confirm::isFinishing);
        // "order_sns" is compared as serialized JSON text, so the order is found whether the
        // number is stored as a string or inside an array.
        JsonObject invoice = StoreSteps.records(server, server.store().invoices(), i -> i.get("order_sns").toString().contains(sn)).get(0);
        assertEquals("批发商乙", invoice.get("receiver_name").getAsString());
    }
}
