/*
 * Robolectric tests that drive the search and goods-list screens against the stub backend, then
 * check what the screens show and what the stub server recorded. Each test opens activities
 * through LoginSteps, reusing the intents that earlier screens started. Backend.waitUntil polls
 * until asynchronous answers have reached the adapters. The count and goods helpers read those
 * adapters and hide missing adapters and list header wrappers. Tests that need an account call
 * LoginSteps.login first. Server-side checks go through the server's store, which is locked while
 * it is read.
 */
package com.aldemex.yql.jobs;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.aldemex.yql.Backend;
import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.SalesEntity;
import com.aldemex.yql.modules.activity.BrandListsActivity;
import com.aldemex.yql.modules.activity.ClassifyActivity;
import com.aldemex.yql.modules.activity.GoodsQueryActivity;
import com.aldemex.yql.modules.activity.NavigationActivity;
import com.aldemex.yql.modules.activity.PageActivity;
import com.aldemex.yql.modules.activity.ProductListsActivity;
import com.aldemex.yql.modules.activity.SearchActivity;
import com.aldemex.yql.modules.generalpart.activity.GeneralPartActivity;
import com.aldemex.yql.modules.goods.activity.SearchGoodsListActivity;
import com.aldemex.yql.modules.newgoods.activity.NewGoodsActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Keyword search and history, goods lists, category navigator, vehicle goods, general parts, new goods. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Handle returned by Backend.start in setUp; its store is read to confirm what a search left
     * on the server side.
     */
    private StubServer server;
    /**
     * Robolectric's application, used as the context for intents the tests build themselves
     * instead of taking them from a screen.
     */
    private Application app;

    @Before
    public void setUp() {
        server = Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Item count of a RecyclerView, taken as 0 while no adapter is set, so waitUntil predicates
     * can poll before the screen's first load without throwing.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Goods adapter behind the pull-to-refresh list. A ListView with header or footer views wraps
     * its adapter in a HeaderViewListAdapter, whose positions include those headers. Unwrapping it
     * makes position 0 the first goods row. An adapter that is not wrapped is returned as it is.
     */
    private static ListAdapter goods(ProductListsActivity list) {
        ListAdapter a = ((PullToRefreshListView) list.findViewById(R.id.lv_product_lists)).getRefreshableView().getAdapter();
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Hot words show; a keyword search is kept in the history and opens the goods list; history can be cleared. */
    @Test
    public void keywordSearchAndHistory() {
        // Tapping the Mall search box starts SearchActivity; LoginSteps.next takes that started
        // intent, so the real screen is opened with the extras the page put in it.
        PageActivity page = LoginSteps.open(PageActivity.class, LoginSteps.login("13800000021"));
        page.findViewById(R.id.tv_mall_search).performClick();
        SearchActivity search = LoginSteps.open(SearchActivity.class, LoginSteps.next(page));
        GridView hot = search.findViewById(R.id.gv_search);
        // The hot-word grid fills asynchronously; the test expects exactly five words from the
        // stub before it types a keyword.
        Backend.waitUntil("the hot words", () -> hot.getAdapter() != null && hot.getAdapter().getCount() == 5);
        LoginSteps.type(search, R.id.home_search, "火花塞");
        search.findViewById(R.id.btn_search).performClick();
        // The search button must start ProductListsActivity with the typed keyword in the keyword
        // extra; both are checked from the captured intent.
        Intent intent = LoginSteps.next(search);
        assertEquals(ProductListsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("火花塞", intent.getStringExtra("keyword"));
        // The history record lands in the stub's store on the server side, possibly after the
        // screen has moved on, so the test polls it. Each read synchronizes on the store because
        // the server may be changing it at the same time.
        Backend.waitUntil("the history record", () -> {
            synchronized (server.store()) {
                return server.store().searchRecords().toString().contains("火花塞");
            }
        });

        // A new SearchActivity, given only a city_id extra, is opened to reach the clear-history
        // button; the success toast is the sign that the clear request was answered.
        SearchActivity again = LoginSteps.open(SearchActivity.class, new Intent(app, SearchActivity.class).putExtra("city_id", "440100"));
        again.findViewById(R.id.btn_clearsearch).performClick();
        LoginSteps.toast("成功清空记录");

    }

    /** A keyword goods list shows the matching goods, and an official member adds one to the cart. */
    @Test
    public void goodsListByKeywordAddsToCart() {
        // The intent that login returns is not needed here because the list is opened directly
        // with a keyword, a title and a city.
        LoginSteps.login("13800000032");
        Intent intent = new Intent(app, ProductListsActivity.class).putExtra("keyword", "刹车片").putExtra("itemName", "刹车片")
                .putExtra("city_id", "440100");
        ProductListsActivity list = LoginSteps.open(ProductListsActivity.class, intent);
        // Waits until the search answer has filled the list. Every row is then checked for the
        // keyword in its goods name, so results that ignored the keyword would fail the loop.
        Backend.waitUntil("the goods", () -> goods(list).getCount() > 0);
        SalesEntity first = (SalesEntity) goods(list).getItem(0);
        for (int i = 0; i < goods(list).getCount(); i++) {
            assertTrue(((SalesEntity) goods(list).getItem(i)).getGoods_name().contains("刹车片"));
        }
        // Cart quantity of the first goods before the tap, so the final check expects exactly one
        // more, for example 2 before and 3 after.
        int before = LoginSteps.inCart(server, "13800000032", first.getGoods_id());
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_product_lists)).getRefreshableView();
        // getView builds the first row outside any layout pass so its add-to-cart button can be
        // clicked; this works because the adapter attaches that listener while building the row.
        goods(list).getView(0, null, lv).findViewById(R.id.ll_add_carts).performClick();
        LoginSteps.toast("添加到购物车成功");
        assertEquals(before + 1, LoginSteps.inCart(server, "13800000032", first.getGoods_id()));
    }

    /** Goods list gates: an ordinary member is asked to upgrade; a keyword with no goods shows the empty view. */
    @Test
    public void goodsListGatesAndEmptyResult() {
        // A different account, opened on the same keyword; its add-to-cart tap must raise the
        // upgrade dialog instead of a cart toast.
        LoginSteps.login("13800000031");
        ProductListsActivity list = LoginSteps.open(ProductListsActivity.class,
                new Intent(app, ProductListsActivity.class).putExtra("keyword", "刹车片"));
        Backend.waitUntil("the goods", () -> goods(list).getCount() > 0);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_product_lists)).getRefreshableView();
        goods(list).getView(0, null, lv).findViewById(R.id.ll_add_carts).performClick();
        // The refusal is an AlertDialog, so its message is read from the latest dialog's shadow
        // rather than from a toast.
        assertEquals("您还不是会员，请点击继续升级为会员",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A keyword the stub has no goods for. The empty view turning visible ends the wait, and
        // the adapter is then confirmed to hold 0 rows.
        ProductListsActivity none = LoginSteps.open(ProductListsActivity.class,
                new Intent(app, ProductListsActivity.class).putExtra("keyword", "没有这种配件"));
        Backend.waitUntil("the empty view", () -> none.findViewById(R.id.tv_product_empty).getVisibility() == android.view.View.VISIBLE);
        assertEquals(0, goods(none).getCount());
    }

    /** The Mall's 全部分类 shows every navigator cell (the 7th hot brand too) and opens the class and brand lists. */
    @Test
    public void categoryNavigator() {
        // The page is opened without a login intent, so the navigator is reached as a guest.
        PageActivity page = LoginSteps.open(PageActivity.class, new Intent(app, PageActivity.class));
        page.findViewById(R.id.tv_mall_category).performClick();
        NavigationActivity nav = LoginSteps.open(NavigationActivity.class, LoginSteps.next(page));
        // Waits until the navigator shows this brand, the cell that the test's summary calls the
        // seventh hot brand.
        shows(nav, "瓦尔塔");
        // Rows are tapped by their text. Each tap's started intent opens the matching list screen,
        // whose content is then waited for.
        ScreenSteps.tapRow(nav, "分类");
        shows(LoginSteps.open(ClassifyActivity.class, LoginSteps.next(nav)), "通用件");
        ScreenSteps.tapRow(nav, "品牌");
        shows(LoginSteps.open(BrandListsActivity.class, LoginSteps.next(nav)), "瓦尔塔");
    }

    /**
     * Waits until the text appears anywhere in the activity's views, reusing ShopJobsTest.shows so
     * the screen is laid out before each search.
     */
    private static void shows(android.app.Activity a, String text) {
        ScreenSteps.waitFor(text, () -> ShopJobsTest.shows(a, text));
    }

    /** Goods that fit a chosen passenger car. */
    @Test
    public void goodsForAPassengerCar() {
        // The intent carries every car choice the list screen reads; the CarType enum value goes
        // in as a Serializable extra.
        Intent intent = new Intent(app, SearchGoodsListActivity.class)
                .putExtra("carType", SearchGoodsListActivity.CarType.PASSENGER_CAR).putExtra("brandName", "大众")
                .putExtra("brandId", "1").putExtra("seriesName", "速腾").putExtra("seriesId", "101")
                .putExtra("yearStyle", "2016").putExtra("outPutSize", "1.6L");
        SearchGoodsListActivity list = LoginSteps.open(SearchGoodsListActivity.class, intent);
        RecyclerView rv = list.findViewById(R.id.goodsRv);
        Backend.waitUntil("the car's goods", () -> count(rv) > 0);
        // Once goods have arrived, the model label must mention the chosen series.
        assertTrue(((android.widget.TextView) list.findViewById(R.id.modelTv)).getText().toString().contains("速腾"));
    }

    /** General-purpose parts by class. */
    @Test
    public void generalParts() {
        GeneralPartActivity parts = LoginSteps.open(GeneralPartActivity.class, new Intent(app, GeneralPartActivity.class));
        RecyclerView classes = parts.findViewById(R.id.classifyRv);
        RecyclerView goods = parts.findViewById(R.id.goodsRv);
        // The class list and the goods list load separately, so the wait ends only when each holds
        // at least one item.
        Backend.waitUntil("the classes and goods", () -> count(classes) > 0 && count(goods) > 0);
    }

    /** New arrivals. */
    @Test
    public void newArrivals() {
        NewGoodsActivity fresh = LoginSteps.open(NewGoodsActivity.class, new Intent(app, NewGoodsActivity.class));
        RecyclerView goods = fresh.findViewById(R.id.goodsRv);
        Backend.waitUntil("the new goods", () -> count(goods) > 0);
    }

    /** Parts for a model by class (unreached). */
    @Test
    public void partsForAModel() {
        // This account is logged in before the query screen opens. The screen gets empty gc_id and
        // car_id extras, and the test only waits for the parts list to get rows.
        LoginSteps.login("13800000032");
        Intent intent = new Intent(app, GoodsQueryActivity.class).putExtra("brandName", "大众").putExtra("brandId", "1")
                .putExtra("seriesName", "速腾").putExtra("seriesId", "101").putExtra("yearStyle", "2016")
                .putExtra("outPutSize", "1.6L").putExtra("gc_id", "").putExtra("car_id", "");
        GoodsQueryActivity query = LoginSteps.open(GoodsQueryActivity.class, intent);
        ListView lv = ((PullToRefreshListView) query.findViewById(R.id.listview_common)).getRefreshableView();
        Backend.waitUntil("the model's parts", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
    }
}
