/*
 * Cart tests under Robolectric, each logging a member in through ScreenSteps or MeTabSteps and
 * checking the server's cart records as well as the screen. changeQuantityCheckOutAndRemove first
 * trims MEMBER's cart to one plain row of goods 100006, adding that row straight into the store
 * when absent, so the quantity and checkout count are predictable; it then adds one, checks out,
 * toggles the store box and deletes the row. cartTabBeforeMembership checks the message two
 * non-members see, and buyAnOrderAgainPutsItsGoodsInTheCart follows an order's buy-again button
 * into the cart. Every direct store write is made under the store's lock.
 */
package com.aldemex.yql.jobs;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.activity.NewConfirmOrderActivity;
import com.aldemex.yql.modules.activity.PageActivity;
import com.aldemex.yql.modules.activity.ShopCartsActivity;
import com.aldemex.yql.modules.activity.UpgradeMembershipActivity;
import com.aldemex.yql.modules.mineorders.activity.OrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Review the cart (a member; before membership the tab says why), change a quantity, remove an item, check out, and buy an order again. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    /**
     * Shared with ProductJobsTest, so this member's cart can already hold other rows; the trimming
     * step clears them before anything is counted.
     */
    private static final String MEMBER = ProductJobsTest.MEMBER;

    /**
     * setup() alone leaves the rows unlaid, so each round lays the cart out again until an
     * ll_addtion control exists, meaning the rows have loaded.
     */
    private static ShopCartsActivity openCart(Intent intent) {
        ShopCartsActivity cart = Robolectric.buildActivity(ShopCartsActivity.class, intent).setup().get();
        ScreenSteps.waitFor("the cart rows", () -> {
            ScreenSteps.layout(cart);
            return ScreenSteps.find(cart.getWindow().getDecorView(), R.id.ll_addtion) != null;
        });
        return cart;
    }

    @Test
    public void changeQuantityCheckOutAndRemove() {
        ScreenSteps.login(MEMBER);
        String goods = "100006";
        // When no row of the goods exists, one is written into the store with cart id "99" plus
        // nanoTime % 1000000, for example 123456789 gives "99456789", quantity 1 and store 66.
        if (ScreenSteps.cartNum(MEMBER, goods) == 0) {
            synchronized (ScreenSteps.server().store()) {
                ScreenSteps.server().store().cart().add(JsonObjects.row("99" + System.nanoTime() % 1000000,
                        ScreenSteps.memberId(MEMBER), goods, "66"));
            }
        }
        // only this goods row stays in the cart, so the checkout total is its price
        for (JsonObject c : ScreenSteps.cart(MEMBER)) {
            // A row is dropped if it holds other goods or has a non-empty bl_id, matched by
            // cart_id.
            if (!goods.equals(c.get("goods_id").getAsString()) || !c.get("bl_id").getAsString().isEmpty()) {
                synchronized (ScreenSteps.server().store()) {
                    ScreenSteps.server().store().cart().removeIf(x -> x.get("cart_id").equals(c.get("cart_id")));
                }
            }
        }
        // Read after the trimming, so it is the quantity of the one remaining row.
        int before = ScreenSteps.cartNum(MEMBER, goods);
        ShopCartsActivity cart = openCart(new Intent(RuntimeEnvironment.getApplication(), ShopCartsActivity.class)
                .putExtra("itemName", "购物车"));
        View root = cart.getWindow().getDecorView();
        assertEquals(String.valueOf(before), ScreenSteps.text(cart, R.id.ed_goods_number));

        ScreenSteps.find(root, R.id.ll_addtion).performClick();
        // One tap on ll_addtion must raise the server's goods_num by exactly one.
        ScreenSteps.waitFor("the new quantity on the server", () -> ScreenSteps.cartNum(MEMBER, goods) == before + 1);

        ScreenSteps.idle();
        cart.findViewById(R.id.ll_buy_now).performClick();
        // With nothing selected, checkout is refused with a toast and no screen is started.
        assertEquals("请选择购买的商品，亲", ShadowToast.getTextOfLatestToast());
        cart.findViewById(R.id.ll_selected_all).performClick();
        ScreenSteps.waitFor("everything selected", () -> {
            ScreenSteps.layout(cart);
            // The label counts the selected quantity: with before = 2 it must read 去结算(3).
            return ScreenSteps.text(cart, R.id.tv_buy_now_num).equals("去结算(" + (before + 1) + ")");
        });
        cart.findViewById(R.id.ll_buy_now).performClick();
        Intent confirm = ScreenSteps.next(cart);
        assertEquals(NewConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // sourceType 1 marks the cart's checkout path, and goodsInfo ends with "|" and the new
        // quantity, "|3" for a quantity of 3.
        assertEquals(1, confirm.getIntExtra("sourceType", 0));
        assertTrue(confirm.getStringExtra("goodsInfo").endsWith("|" + (before + 1)));

        // the store's own box ticks and unticks its goods with it
        ScreenSteps.layout(cart);
        // Tapping the store box twice must turn the goods box off and then back on.
        ScreenSteps.find(root, R.id.checkbox_title).performClick();
        ScreenSteps.layout(cart);
        assertFalse(((CheckBox) ScreenSteps.find(root, R.id.checkbox_title_child)).isChecked());
        ScreenSteps.find(root, R.id.checkbox_title).performClick();
        ScreenSteps.layout(cart);
        assertTrue(((CheckBox) ScreenSteps.find(root, R.id.checkbox_title_child)).isChecked());

        ScreenSteps.layout(cart);
        // Removal asks for confirmation first; only the dialog's positive button deletes the row,
        // leaving a server count of 0.
        ScreenSteps.find(root, R.id.iv_add_carts).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenSteps.waitFor("the row removed on the server", () -> ScreenSteps.cartNum(MEMBER, goods) == 0);
    }

    /** Before membership: the cart tab settles on the member's state; state 1 is offered the upgrade. */
    @Test
    public void cartTabBeforeMembership() {
        // The first member gets the upgrade text, and tapping tv_shopcart_close starts
        // UpgradeMembershipActivity; the second only needs its under-review text to appear.
        PageActivity page = cartTabSays("13800000011", "您还不是会员，请点击升级会员");
        MeTabSteps.tap(page, R.id.tv_shopcart_close);
        assertEquals(UpgradeMembershipActivity.class.getName(), MeTabSteps.target(MeTabSteps.next(page)));
        cartTabSays("13800000013", "信息审核中...");
    }

    /**
     * Opens the cart tab through ll_sms and waits until the status text appears anywhere in the
     * page's views.
     */
    private static PageActivity cartTabSays(String user, String status) {
        PageActivity page = MeTabSteps.login(user);
        MeTabSteps.tap(page, R.id.ll_sms);
        MeTabSteps.waitFor(status, () -> ScreenSteps.findText(page.getWindow().getDecorView(), status) != null);
        return page;
    }

    @Test
    public void buyAnOrderAgainPutsItsGoodsInTheCart() {
        String user = "13800000032";
        ScreenSteps.login(user);
        // The count before the tap; buying again must raise it, proving the server cart was
        // written and not only the intent filled.
        int before = ScreenSteps.cartNum(user, "100002");
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("ordertype", 0)).setup().get();
        final View[] again = new View[1];
        // Order rows arrive after the screen opens, so each round lays it out again and takes the
        // first buy-again button found.
        ScreenSteps.waitFor("the order list", () -> {
            ScreenSteps.layout(orders);
            again[0] = ScreenSteps.find(orders.getWindow().getDecorView(), R.id.againBuyTv);
            return again[0] != null;
        });
        again[0].performClick();
        Intent cart = ScreenSteps.next(orders);
        assertEquals(ShopCartsActivity.class.getName(), cart.getComponent().getClassName());
        // The intent carries the re-bought goods, one item for this member's order.
        ArrayList<?> goods = cart.getParcelableArrayListExtra(ShopCartsActivity.INTENT_KEY_AGAIN_BUY_GOODS_LIST);
        assertNotNull(goods);
        assertEquals(1, goods.size());
        assertTrue(ScreenSteps.cartNum(user, "100002") > before);
        // the cart opens with the re-bought goods selected
        ShopCartsActivity screen = openCart(cart);
        // The regex needs a count of 1 or more in the label, so the cart opens with at least one
        // goods selected.
        assertTrue(ScreenSteps.text(screen, R.id.tv_buy_now_num).matches("去结算\\([1-9][0-9]*\\)"));
    }

    /** A cart row as the server keeps it. */
    private static final class JsonObjects {
        /**
         * A plain row with quantity "1" and empty bl_id and bl_price, which the trimming step
         * keeps.
         */
        static JsonObject row(String cartId, String memberId, String goodsId, String storeId) {
            JsonObject c = new JsonObject();
            c.addProperty("cart_id", cartId);
            c.addProperty("member_id", memberId);
            c.addProperty("goods_id", goodsId);
            c.addProperty("goods_num", "1");
            c.addProperty("bl_id", "");
            c.addProperty("bl_price", "");
            c.addProperty("store_id", storeId);
            return c;
        }
    }
}
