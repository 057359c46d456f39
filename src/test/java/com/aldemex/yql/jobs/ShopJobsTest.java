/*
 * Robolectric tests for the supplier list with its filter and search, and for the shop detail
 * screen with its goods, call, chat, map and review actions. setUp logs in the member shared with
 * ProductJobsTest before each test. shop builds a ShopDetailsActivity for a store id and returns
 * only after the shop name has loaded, so each detail test starts from a filled screen. Checks for
 * text go through shows, which SearchJobsTest also calls.
 */
package com.aldemex.yql.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.activity.CommentShopActivity;
import com.aldemex.yql.modules.activity.MarkOnMapActivity;
import com.aldemex.yql.modules.activity.PageActivity;
import com.aldemex.yql.modules.activity.SearchShopActivity;
import com.aldemex.yql.modules.activity.ShopActivity;
import com.aldemex.yql.modules.activity.ShopDetailsActivity;
import com.aldemex.yql.other.hxim.ui.HXMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Suppliers list and search, shop detail with goods, call, chat, map and reviews. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * The same account the product tests use, so cart totals here refer to that one member.
     */
    private static final String MEMBER = ProductJobsTest.MEMBER;

    @Before
    public void setUp() {
        MeTabSteps.login(MEMBER);
    }

    /**
     * Package-private so other test classes can reuse it. The activity is laid out before the view
     * tree is searched. It returns false instead of failing, so waitFor can poll it.
     */
    static boolean shows(Activity a, String words) {
        ScreenSteps.layout(a);
        return ScreenSteps.findText(a.getWindow().getDecorView(), words) != null;
    }

    /**
     * Builds the detail screen straight from a storeid extra without going through the list.
     * Waiting for a non-empty shop name means the detail request has answered before the test taps
     * anything.
     */
    private static ShopDetailsActivity shop(String storeId) {
        ShopDetailsActivity d = Robolectric.buildActivity(ShopDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("storeid", storeId))
                .setup().get();
        ScreenSteps.waitFor("the shop's details", () -> ScreenSteps.text(d, R.id.shopdetails_shopname).length() > 0);
        return d;
    }

    @Test
    public void browseFilterAndSearchSuppliers() {
        PageActivity page = MeTabSteps.open(PageActivity.class);
        MeTabSteps.me(page);
        MeTabSteps.tap(page, R.id.ll_my_supplier);
        // The Me tab's supplier entry starts ShopActivity; both sample shops must be listed before
        // any filter is applied.
        ShopActivity list = MeTabSteps.open(ShopActivity.class, MeTabSteps.next(page));
        ScreenSteps.waitFor("the supplier list", () -> shows(list, "示例商店") && shows(list, "城东汽配行"));

        // The rl_shop_cities bar opens a popup of categories. Choosing engine parts must leave
        // only the matching supplier in the list.
        list.findViewById(R.id.rl_shop_cities).performClick();
        ScreenSteps.tapPopupRow("发动机配件");
        ScreenSteps.waitFor("the engine-parts suppliers", () -> shows(list, "城东汽配行") && !shows(list, "示例商店"));
        list.findViewById(R.id.rl_shop_cities).performClick();
        ScreenSteps.tapPopupRow("轮胎");
        // No supplier matches tyres, so the wait ends when the orderss view is shown.
        ScreenSteps.waitFor("no tyre supplier", () -> list.findViewById(R.id.orderss).isShown());

        // The search button is taken as the last title-bar child that has a click listener, since
        // the test does not look it up by id.
        android.view.ViewGroup bar = list.findViewById(R.id.title_bar);
        View right = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).hasOnClickListeners()) {
                right = bar.getChildAt(i);
            }
        }
        right.performClick();
        Intent searchIntent = ScreenSteps.next(list);
        assertEquals(SearchShopActivity.class.getName(), searchIntent.getComponent().getClassName());
        // The search screen is built from the captured intent. Tapping a result row must finish it
        // with RESULT_OK. receiveResult then hands that result to the list, as the framework would
        // for a started-for-result activity.
        SearchShopActivity search = Robolectric.buildActivity(SearchShopActivity.class, searchIntent).setup().get();
        ScreenSteps.tapRow(search, "汽配行");
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(list).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        ScreenSteps.waitFor("the search result", () -> shows(list, "城东汽配行") && !shows(list, "示例商店"));

        // Tapping the remaining supplier must open its detail with storeid 66, the store used by
        // the cart test below.
        ScreenSteps.tapRow(list, "城东汽配行");
        Intent detail = ScreenSteps.next(list);
        assertEquals(ShopDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("66", detail.getStringExtra("storeid"));
    }

    @Test
    public void shopDetailShowsItsGoodsAndAddsToTheCart() {
        // Cart total before the add, so the last check expects exactly one more.
        int before = ScreenSteps.cartTotal(MEMBER);
        // (the login's own store, 65 here, is refused by the list: "自己的商品不能购买")
        ShopDetailsActivity d = shop("66");
        assertEquals("城东汽配行", ScreenSteps.text(d, R.id.shopdetails_shopname));
        ScreenSteps.waitFor("the shop's goods", () -> shows(d, "NGK铱金火花塞"));
        // A goods name from another shop must not appear, so the list holds only store 66's goods.
        assertTrue(!shows(d, "博世机油滤清器"));
        // none of this shop's goods is overstocked, so no row shows the mark
        assertNull(ScreenSteps.find(d.getWindow().getDecorView(), R.id.overstockedMarkIv));
        // Clicks the add-to-cart button found in the detail's view tree; the toast text confirms
        // the add and the cart total confirms the server change.
        View add = ScreenSteps.find(d.getWindow().getDecorView(), R.id.ll_add_carts);
        add.performClick();
        assertEquals("添加购物车成功", ScreenSteps.toast("the add-to-cart answer"));
        assertEquals(before + 1, ScreenSteps.cartTotal(MEMBER));
    }

    @Test
    public void callNeedsThePhonePermission() {
        // Without CALL_PHONE the tap only shows a dialog mentioning phone calls and starts no
        // activity.
        ShopDetailsActivity d = shop("65");
        d.findViewById(R.id.ll_takephone).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("拨打电话"));
        assertNull(shadowOf(d).getNextStartedActivity());

        // Once the permission is granted on the application, the same tap must start ACTION_CALL
        // with the shop's number as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.findViewById(R.id.ll_takephone).performClick();
        Intent call = ScreenSteps.next(d);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:020-10000001", call.getData().toString());
    }

    @Test
    public void contactShopOpensItsGroupChat() {
        ShopDetailsActivity d = shop("65");
        d.findViewById(R.id.ll_contactshop).performClick();
        // The contact tap must start the chat activity; nextClass gives the class name of the
        // started intent.
        assertEquals(HXMainActivity.class.getName(), ScreenSteps.nextClass(d));
    }

    @Test
    public void mapAndReviews() {
        ShopDetailsActivity d = shop("65");
        d.findViewById(R.id.rl_map_navi).performClick();
        Intent map = ScreenSteps.next(d);
        assertEquals(MarkOnMapActivity.class.getName(), map.getComponent().getClassName());
        // Setting up the map screen from the captured intent makes the test fail if that screen
        // cannot start with the extras the detail passed.
        Robolectric.buildActivity(MarkOnMapActivity.class, map).setup();

        d.findViewById(R.id.ll_shop_comments).performClick();
        Intent comments = ScreenSteps.next(d);
        assertEquals(CommentShopActivity.class.getName(), comments.getComponent().getClassName());
        // The reviews screen is built from its captured intent, and the test waits for the stub's
        // review text to appear in it.
        CommentShopActivity c = Robolectric.buildActivity(CommentShopActivity.class, comments).setup().get();
        ScreenSteps.waitFor("the shop's reviews", () -> shows(c, "发货快，包装好。"));
    }
}
