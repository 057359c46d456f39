/*
 * Address tests for one member, run through the address screens under Robolectric and checked
 * against the server's stored address and order records via StoreSteps. addAddress is the shared
 * first step: it opens the manager, goes to the edit screen, checks that saving without an area is
 * refused, picks an area in the picker dialog and saves. Each test makes its address name unique
 * with System.nanoTime, so lookups by name match only the address that test added; addresses
 * filters the store's records by member id and, when given, by true_name. Rows on screen are found
 * by their text through rowOf rather than by position, since the list also shows the member's
 * other addresses.
 */
package com.aldemex.yql.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldemex.yql.Backend;
import com.aldemex.yql.R;
import com.aldemex.yql.modules.activity.ConfirmOrderActivity;
import com.aldemex.yql.modules.activity.GroupBuyActivity;
import com.aldemex.yql.modules.activity.GroupDetailsActivity;
import com.aldemex.yql.modules.activity.PageActivity;
import com.aldemex.yql.modules.adress.activity.AddresManagerActivity;
import com.aldemex.yql.modules.adress.activity.EditAddressActivity;
import com.aldemex.yql.modules.adress.activity.MineAddressActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage addresses, add or edit an address, choose the address at checkout. Mutates 13800000031 and places its package-deal order. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    /**
     * All three tests add addresses to this member, so its address count grows with each run;
     * expected counts are therefore read from the store, never fixed.
     */
    private static final String USER = "13800000031";

    /**
     * Keeps the member's records whose true_name equals name exactly; a null name returns all of
     * the member's addresses, which is what the row counts use.
     */
    private List<JsonObject> addresses(StubServer server, String name) {
        String member = StoreSteps.memberId(server, USER);
        return StoreSteps.records(server, server.store().addresses(), a -> member.equals(a.get("member_id").getAsString())
                && (name == null || name.equals(a.get("true_name").getAsString())));
    }

    /** Adds an address named NAME through the manager's add button and the edit screen. */
    private void addAddress(String name) {
        // The add button starts the edit screen, and StoreSteps.next(manager) hands over the
        // intent it started.
        AddresManagerActivity manager = StoreSteps.open(AddresManagerActivity.class);
        StoreSteps.tap(manager.findViewById(R.id.btn_addAdress));
        EditAddressActivity edit = StoreSteps.open(EditAddressActivity.class, StoreSteps.next(manager));
        ((EditText) edit.findViewById(R.id.et_name)).setText(name);
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) edit.findViewById(R.id.et_xxaddress)).setText("Road 1");
        // Saving before an area is picked is refused with a toast, and nothing else on the screen
        // is filled in yet that could be missing.
        StoreSteps.tap(edit.findViewById(R.id.btn_save));
        assertEquals("所在地区不能为空！", StoreSteps.toast());

        // Tapping the area field opens the picker dialog, and btn_sure accepts whatever it has
        // selected; the check after it only needs the area text to contain " - ".
        StoreSteps.tap(edit.findViewById(R.id.tv_address));
        Dialog picker = ShadowDialog.getLatestDialog();
        StoreSteps.tap(picker.findViewById(R.id.btn_sure));
        assertTrue(((TextView) edit.findViewById(R.id.tv_address)).getText().toString().contains(" - "));
        StoreSteps.tap(edit.findViewById(R.id.btn_save));
        // Callers read the store right after addAddress, so it returns only once the edit screen
        // is finishing.
        Backend.waitUntil("the edit screen closes", edit::isFinishing);
    }

    /**
     * row is an index among the list's laid-out children, as rowOf returns, and id is the control
     * inside that row to tap.
     */
    private static void click(RecyclerView list, int row, int id) {
        StoreSteps.tap(list.getChildAt(row).findViewById(id));
    }

    @Test
    public void addAndEditAnAddress() {
        StubServer server = StoreSteps.login(USER);
        // The nanoTime suffix makes exactly one record match the name, which the size check of 1
        // relies on.
        String name = "address-2-" + System.nanoTime();
        addAddress(name);
        List<JsonObject> added = addresses(server, name);
        assertEquals(1, added.size());
        assertEquals("13912345678", added.get(0).get("mob_phone").getAsString());
        assertTrue(added.get(0).get("area_info").getAsString().length() > 0);

        AddresManagerActivity manager = StoreSteps.open(AddresManagerActivity.class);
        // The expected row count is the member's address count in the store, so the list is known
        // to be fully shown before a row is searched.
        RecyclerView list = StoreSteps.rows(manager, R.id.rl_recylerView, addresses(server, null).size());
        int row = rowOf(list, name);
        click(list, row, R.id.tv_edit);
        Intent editIntent = StoreSteps.next(manager);
        // Editing a row starts the edit screen with adressType "2"; opening the screen with that
        // same intent makes it load the saved fields, as the name check shows.
        assertEquals("2", editIntent.getStringExtra("adressType"));
        EditAddressActivity edit = StoreSteps.open(EditAddressActivity.class, editIntent);
        assertEquals(name, ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText(name + "-b");
        StoreSteps.tap(edit.findViewById(R.id.btn_save));
        Backend.waitUntil("the edit screen closes", edit::isFinishing);
        JsonObject edited = addresses(server, name + "-b").get(0);
        // An unchanged address_id shows the save updated the record in place rather than adding
        // another.
        assertEquals(added.get(0).get("address_id"), edited.get("address_id"));
        // The area, not picked again, stays as it was.
        for (String id : new String[]{"province_id", "city_id", "area_id"}) {
            assertEquals(id, added.get(0).get(id), edited.get(id));
        }
    }

    /**
     * Searches only the rows currently laid out and throws an AssertionError when none contains
     * the name.
     */
    private static int rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (OrderJobsTest.containsText(list.getChildAt(i), name)) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void setDefaultAndDeleteAnAddress() {
        StubServer server = StoreSteps.login(USER);
        String name = "address-1-" + System.nanoTime();
        addAddress(name);
        AddresManagerActivity manager = StoreSteps.open(AddresManagerActivity.class);
        // Taken after the add, so it counts the new address; it stays the expected row count each
        // time the manager is reopened, up to the delete.
        int count = addresses(server, null).size();
        RecyclerView list = StoreSteps.rows(manager, R.id.rl_recylerView, count);

        // Ticking the row's checkbox makes it the default, and the check after the wait proves
        // exactly one of the member's addresses has is_default "1".
        click(list, rowOf(list, name), R.id.checkbox);
        Backend.waitUntil("the new default", () -> "1".equals(addresses(server, name).get(0).get("is_default").getAsString()));
        assertEquals(1, addresses(server, null).stream().filter(a -> "1".equals(a.get("is_default").getAsString())).count());

        // Editing the default address keeps it the default.
        manager = StoreSteps.open(AddresManagerActivity.class);
        // A freshly opened manager so the list reflects the new default.
        list = StoreSteps.rows(manager, R.id.rl_recylerView, count);
        click(list, rowOf(list, name), R.id.tv_edit);
        EditAddressActivity edit = StoreSteps.open(EditAddressActivity.class, StoreSteps.next(manager));
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13912345679");
        StoreSteps.tap(edit.findViewById(R.id.btn_save));
        Backend.waitUntil("the edit screen closes", edit::isFinishing);
        // Only the phone changed, and is_default must still read "1" after the save.
        assertEquals("1", addresses(server, name).get(0).get("is_default").getAsString());

        manager = StoreSteps.open(AddresManagerActivity.class);
        list = StoreSteps.rows(manager, R.id.rl_recylerView, count);
        // The wait ends when no record with the name is left, and the total must then be one lower
        // than before.
        click(list, rowOf(list, name), R.id.tv_delece);
        Backend.waitUntil("the address is gone", () -> addresses(server, name).isEmpty());
        assertEquals(count - 1, addresses(server, null).size());
    }

    /** From a package deal on the Mall tab to ConfirmOrderActivity, which takes the address picked in MineAddressActivity. */
    @Test
    public void chooseTheDeliveryAddress() {
        StubServer server = StoreSteps.login(USER);
        String name = "address-3-" + System.nanoTime();
        addAddress(name);
        // The order placed at the end must carry this id in its reciver_info.
        String chosen = addresses(server, name).get(0).get("address_id").getAsString();
        PageActivity page = StoreSteps.open(PageActivity.class);
        ListView deals = page.findViewById(R.id.lv_mall_group_buy);
        Backend.waitUntil("the package deals", () -> deals.getAdapter().getCount() > 0);
        // The first deal's row view is built from the adapter and tapped, which starts
        // GroupBuyActivity.
        StoreSteps.tap(deals.getAdapter().getView(0, null, deals));
        GroupBuyActivity sets = StoreSteps.open(GroupBuyActivity.class, StoreSteps.next(page));
        ListView list = sets.findViewById(R.id.group_data);
        Backend.waitUntil("the sets", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // With a null view, position 0 and id 0, the list's item listener fires for the first set.
        list.performItemClick(null, 0, 0);
        GroupDetailsActivity set = StoreSteps.open(GroupDetailsActivity.class, StoreSteps.next(sets));
        StoreSteps.tap(set.findViewById(R.id.add));
        StoreSteps.tap(set.findViewById(R.id.buy_now));
        ConfirmOrderActivity confirm = StoreSteps.open(ConfirmOrderActivity.class, StoreSteps.next(set));
        TextView receiver = confirm.findViewById(R.id.tv_confirm_name);
        // The confirm screen first fills the receiver on its own; waiting for that keeps the load
        // from overwriting the address picked next.
        Backend.waitUntil("the default address", () -> receiver.getText().length() > 0);

        StoreSteps.tap(confirm.findViewById(R.id.ll_address));
        // The address row starts its screen for a result, so Robolectric holds that intent apart
        // from ordinary starts, and the picker's result has to be handed back to confirm by hand
        // with receiveResult.
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        MineAddressActivity picker = StoreSteps.open(MineAddressActivity.class, pick);
        RecyclerView rows = StoreSteps.rows(picker, R.id.rl_recylerView, addresses(server, null).size());
        StoreSteps.tap(rows.getChildAt(rowOf(rows, name)));
        shadowOf(confirm).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Backend.waitUntil("the chosen address", () -> name.equals(receiver.getText().toString()));

        ListView ways = confirm.findViewById(R.id.lv_paytype);
        Backend.waitUntil("payment ways", () -> ways.getAdapter() != null && ways.getAdapter().getCount() > 0);
        // Builds every payment row from the adapter and taps the one whose text is 线下支付; if none
        // matches, nothing is tapped.
        for (int i = 0; i < ways.getAdapter().getCount(); i++) {
            View way = ways.getAdapter().getView(i, null, ways);
            if ("线下支付".equals(((TextView) way.findViewById(R.id.tv_paytype)).getText().toString())) {
                StoreSteps.tap(way);
            }
        }
        StoreSteps.tap(confirm.findViewById(R.id.ll_buy_now));
        // Passes once any stored order's reciver_info address_id equals the chosen one rather than
        // the default shown first.
        Backend.waitUntil("the order to the chosen address", () -> !StoreSteps.records(server, server.store().orders(),
                o -> chosen.equals(o.getAsJsonObject("reciver_info").get("address_id").getAsString())).isEmpty());
    }
}
