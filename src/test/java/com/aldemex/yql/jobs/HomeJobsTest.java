/*
 * Robolectric tests of the home mall and the screens it opens, run against a Backend server
 * started before each test. home opens PageActivity with a guest intent or one from
 * LoginSteps.login, and returns once the guess-you-like list has items. Each test uses that as its
 * ready point. rows and tapListRow count and click list rows built through the adapter's getView
 * rather than from laid-out children. Assertions mostly inspect the intent the page starts next,
 * and sometimes open it as the following screen. Cart effects are checked through
 * LoginSteps.inCart on the server's data.
 */
package com.aldemex.yql.jobs;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.aldemex.yql.Backend;
import com.aldemex.yql.R;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.modules.activity.CityActivity;
import com.aldemex.yql.modules.activity.ClassifyActivity;
import com.aldemex.yql.modules.activity.ConfirmOrderActivity;
import com.aldemex.yql.modules.activity.GroupBuyActivity;
import com.aldemex.yql.modules.activity.GroupDetailsActivity;
import com.aldemex.yql.modules.activity.LoginActivity;
import com.aldemex.yql.modules.activity.PageActivity;
import com.aldemex.yql.modules.activity.SettingActivity;
import com.aldemex.yql.modules.activity.ShopDetailsActivity;
import com.aldemex.yql.modules.activity.TypeHotSalesDetailsActivity;
import com.aldemex.yql.modules.activity.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home mall, topics, package deals, city, web pages, service articles, version check. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Started anew for each test in setUp and used for the cart checks.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** PageActivity on the Mall tab, once its "guess you like" goods have come. */
    private PageActivity home(Intent intent) {
        PageActivity page = LoginSteps.open(PageActivity.class, intent);
        // Other sections may still be loading, so tests that need them wait again for their own
        // lists.
        Backend.waitUntil("the guess-you-like goods", () -> guess(page).getAdapter().getItemCount() > 0);
        return page;
    }

    private static RecyclerView guess(PageActivity page) {
        return page.findViewById(R.id.recommendGoodsRv);
    }

    /**
     * Works for any AdapterView, ListView or GridView, by counting its adapter. A view of another
     * type makes the cast throw.
     */
    private static int rows(PageActivity page, int listId) {
        return ((android.widget.AdapterView<?>) page.findViewById(listId)).getAdapter().getCount();
    }

    private static View tapGuessCart(PageActivity page) {
        // Uses the add-to-cart icon of the first guess-you-like row.
        View add = LoginSteps.row(guess(page), 0).findViewById(R.id.addShoppingCartIv);
        add.performClick();
        return add;
    }

    /**
     * The home sections fill from the server, category shortcuts, banners, today's packages and stores open what their rows link to,
     * and an official member adds a guessed goods to the cart.
     */
    @Test
    public void homeShowsItsSectionsAndAddsToCart() {
        PageActivity page = home(LoginSteps.login("13800000032"));
        // The sections load separately, so exact counts are checked only after all nine lists have
        // rows.
        Backend.waitUntil("the home sections", () -> rows(page, R.id.lv_mall_topics) > 0 && rows(page, R.id.lv_mall_type_hot) > 0
                && rows(page, R.id.lv_mall_packages) > 0 && rows(page, R.id.lv_mall_group_buy) > 0
                && rows(page, R.id.gv_mall_hot_goods) > 0 && rows(page, R.id.lv_mall_banners) > 0
                && rows(page, R.id.gv_mall_categories) > 0 && rows(page, R.id.lv_mall_special_hots) > 0
                && rows(page, R.id.lv_mall_stores) > 0);
        assertEquals(3, rows(page, R.id.lv_mall_topics));
        assertEquals(2, rows(page, R.id.lv_mall_group_buy));
        assertEquals(4, rows(page, R.id.gv_mall_categories));
        assertEquals(2, rows(page, R.id.lv_mall_special_hots));
        GridView categories = page.findViewById(R.id.gv_mall_categories);
        // The first category cell is built through the adapter and clicked. It must open
        // ClassifyActivity.
        categories.getAdapter().getView(0, null, categories).performClick();
        assertEquals(ClassifyActivity.class.getName(), LoginSteps.next(page).getComponent().getClassName());
        tapListRow(page, R.id.lv_mall_banners, 0);
        // Banner row 0 must link to topic 11 and package row 3 to topic 21.
        assertEquals("11", LoginSteps.next(page).getStringExtra("special_id"));
        tapListRow(page, R.id.lv_mall_packages, 3);
        assertEquals("21", LoginSteps.next(page).getStringExtra("special_id"));
        tapListRow(page, R.id.lv_mall_stores, 0);
        Intent store = LoginSteps.next(page);
        assertEquals(ShopDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("65", store.getStringExtra("storeid"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_mall_guess).getVisibility());
        TextSwitcher notice = page.findViewById(R.id.noticeTextSwitcher);
        Backend.waitUntil("the notice ticker", () -> "新用户注册送50积分".equals(((TextView) notice.getCurrentView()).getText().toString()));

        String goodsId = "100002";
        // The cart count is taken before the tap so the toast and the server's cart can both be
        // checked for exactly one more.
        int before = LoginSteps.inCart(server, "13800000032", goodsId);
        tapGuessCart(page);
        LoginSteps.toast("添加到购物车成功");
        assertEquals(before + 1, LoginSteps.inCart(server, "13800000032", goodsId));
    }

    /** Gates on "guess you like" add-to-cart: login for a guest, membership for an ordinary member and one under review. */
    @Test
    public void guessAddToCartGates() {
        // A guest has no login extras, so the cart tap must send it to LoginActivity instead.
        PageActivity guest = home(new Intent(app, PageActivity.class));
        tapGuessCart(guest);
        assertEquals(LoginActivity.class.getName(), LoginSteps.next(guest).getComponent().getClassName());

        PageActivity ordinary = home(LoginSteps.login("13800000031"));
        tapGuessCart(ordinary);
        // An ordinary member gets an upgrade dialog instead of an add, and a member under review
        // gets a review notice.
        assertEquals("您还不是会员，请点击继续升级为会员", message(ShadowAlertDialog.getLatestAlertDialog()));

        PageActivity review = home(LoginSteps.login("13800000033"));
        tapGuessCart(review);
        assertEquals("已申请会员，审核中...", message(ShadowAlertDialog.getLatestAlertDialog()));
        // The summed count is zero only if neither gated member's cart gained the goods.
        assertEquals(0, LoginSteps.inCart(server, "13800000031", "100002") + LoginSteps.inCart(server, "13800000033", "100002"));
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * The row view is inflated fresh by getView and clicked directly. This relies on the adapter
     * setting the click listener inside getView, not on the ListView's item click.
     */
    private static void tapListRow(PageActivity page, int listId, int position) {
        ListView list = page.findViewById(listId);
        list.getAdapter().getView(position, null, list).performClick();
    }

    /** A topic on the home page opens its details with the topic's goods. */
    @Test
    public void topicOpensWithItsGoods() {
        PageActivity page = home(new Intent(app, PageActivity.class));
        Backend.waitUntil("the topics", () -> rows(page, R.id.lv_mall_topics) > 0);
        tapListRow(page, R.id.lv_mall_topics, 0);
        Intent intent = LoginSteps.next(page);
        assertEquals(TypeHotSalesDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("11", intent.getStringExtra("special_id"));
        TypeHotSalesDetailsActivity topic = LoginSteps.open(TypeHotSalesDetailsActivity.class, intent);
        TextView title = topic.findViewById(R.id.tv_topic_title);
        Backend.waitUntil("the topic", () -> title.getText().length() > 0);
        assertEquals("滤清器专场", title.getText().toString());
        // Topic 11 must list four goods.
        assertEquals(4, ((GridView) topic.findViewById(R.id.gv_topic_goods)).getAdapter().getCount());

        // The brake topic's flash-sale goods (100004) offers 立即购买, the others the cart.
        tapListRow(page, R.id.lv_mall_topics, 1);
        Intent brakes = LoginSteps.next(page);
        assertEquals("12", brakes.getStringExtra("special_id"));
        GridView goods = LoginSteps.open(TypeHotSalesDetailsActivity.class, brakes).findViewById(R.id.gv_topic_goods);
        // The brake topic's goods arrive after the screen opens, so its three rows are waited for.
        Backend.waitUntil("the brake topic's goods", () -> goods.getAdapter().getCount() == 3);
        StringBuilder buttons = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            View row = goods.getAdapter().getView(i, null, goods);
            buttons.append(((TextView) row.findViewById(R.id.tv_buy_or_shopcart)).getText()).append(' ');
        }
        // Each label is followed by a space, which accounts for the trailing space.
        assertEquals("立即购买 加入购物车 加入购物车 ", buttons.toString());
    }

    /** A package deal on the home page lists its sets; a set with a count goes to order confirmation (type 2). */
    @Test
    public void packageDealGoesToConfirmOrder() {
        PageActivity page = home(new Intent(app, PageActivity.class));
        Backend.waitUntil("the package deals", () -> rows(page, R.id.lv_mall_group_buy) > 0);
        tapListRow(page, R.id.lv_mall_group_buy, 0);
        Intent intent = LoginSteps.next(page);
        assertEquals(GroupBuyActivity.class.getName(), intent.getComponent().getClassName());
        GroupBuyActivity sets = LoginSteps.open(GroupBuyActivity.class, intent);
        ListView list = sets.findViewById(R.id.group_data);
        Backend.waitUntil("the sets", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        // Taps the first set through the ListView's item click, which must start
        // GroupDetailsActivity.
        list.performItemClick(null, 0, 0);
        GroupDetailsActivity set = LoginSteps.open(GroupDetailsActivity.class, LoginSteps.next(sets));
        assertEquals("￥258.00", ((TextView) set.findViewById(R.id.group_price)).getText().toString());
        // One tap on add before buying must give goods_info "1|2".
        set.findViewById(R.id.add).performClick();
        set.findViewById(R.id.buy_now).performClick();
        Intent confirm = LoginSteps.next(set);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("2", confirm.getStringExtra("type"));
        assertEquals("1|2", confirm.getStringExtra("goods_info"));
    }

    /** The city picker saves the chosen city and the home page shows it. */
    @Test
    public void choosingTheMallCity() {
        PageActivity page = home(new Intent(app, PageActivity.class));
        page.findViewById(R.id.tv_mall_city).performClick();
        // The city screen is started for a result. The pick is kept so its result can be handed
        // back to the page later.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        CityActivity city = LoginSteps.open(CityActivity.class, pick);
        ExpandableListView groups = city.findViewById(R.id.citylv);
        Backend.waitUntil("the cities", () -> groups.getExpandableListAdapter() != null);
        // The grid of cities sits in the first child of the first group. If no cell reads 深圳市,
        // shenzhen stays null and the click throws.
        View child = groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups);
        GridView grid = child.findViewById(R.id.gv_child);
        View shenzhen = null;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if ("深圳市".equals(((TextView) cell.findViewById(R.id.citygv_item_tv)).getText().toString())) {
                shenzhen = cell.findViewById(R.id.citygv_item_tv);
            }
        }
        shenzhen.performClick();
        assertTrue(city.isFinishing());
        // The picker stores the city id in the preferences itself, before any result reaches the
        // home page.
        assertEquals("440300", SpUtil.getString(app, Constant.CITYID, ""));
        // The page's city label changes only once the picker's result is handed back here.
        shadowOf(page).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("深圳市", ((TextView) page.findViewById(R.id.tv_mall_city)).getText().toString());
    }

    /** The notice ticker opens the notice as a web page. */
    @Test
    public void noticeOpensAsWebPage() {
        PageActivity page = home(new Intent(app, PageActivity.class));
        TextSwitcher notice = page.findViewById(R.id.noticeTextSwitcher);
        // The ticker fills asynchronously, and its current text must become the web page's title.
        Backend.waitUntil("the notice ticker", () -> ((TextView) notice.getCurrentView()).getText().length() > 0);
        String shown = ((TextView) notice.getCurrentView()).getText().toString();
        notice.performClick();
        Intent intent = LoginSteps.next(page);
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(shown, intent.getStringExtra("title"));
        WebviewActivity web = LoginSteps.open(WebviewActivity.class, intent);
        assertEquals(shown, ((android.support.v7.widget.Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
        // The page body is loaded with loadDataWithBaseURL, and its data must contain HTML
        // paragraphs.
        String html = shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>"));
    }

    /** A member's Service tab lists the service articles; one opens as a web page. */
    @Test
    public void serviceArticles() {
        PageActivity page = home(LoginSteps.login("13800000021"));
        // Tapping this view opens the Service tab. The wait holds until its list shows exactly
        // three articles.
        page.findViewById(R.id.ll_askPrice).performClick();
        Backend.waitUntil("the service articles", () -> {
            RecyclerView list = page.findViewById(R.id.recycleView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
        });
        RecyclerView list = page.findViewById(R.id.recycleView);
        // The row at index 1 is the service-terms article. Its title and HTML must pass through as
        // extras.
        LoginSteps.row(list, 1).findViewById(R.id.rootLayout).performClick();
        Intent intent = LoginSteps.next(page);
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("服务条款", intent.getStringExtra("title"));
        assertEquals("<p>下单即表示同意平台服务条款。</p>", intent.getStringExtra("htmlSourceCode"));
    }

    /** Settings ask the server for the newest version; the same version is told as up to date. */
    @Test
    public void versionCheck() {
        // Settings are opened directly with a phone extra, without logging in.
        SettingActivity settings = LoginSteps.open(SettingActivity.class,
                new Intent(app, SettingActivity.class).putExtra("phone", "13800000021"));
        settings.findViewById(R.id.ll_setting_version).performClick();
        // The answer can come as a toast or an alert dialog, so the wait ends on either. The test
        // then requires the up-to-date toast.
        Backend.waitUntil("the version answer", () -> ShadowToast.getLatestToast() != null
                || ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
