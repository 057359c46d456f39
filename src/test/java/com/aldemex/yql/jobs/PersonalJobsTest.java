/*
 * Exercises the Me tab and the screens it opens under Robolectric, logging in as different fixture
 * users. The tests assert on shown texts, alert dialogs, toasts and started intents. Expected
 * values such as points, coupon counts, pre-orders and browsing records are read from the stub
 * server's store under its lock. Dialogs are read through the latest alert dialog, which is reset
 * where an earlier user's dialog could be read instead.
 */
package com.aldemex.yql.jobs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.activity.AboutOurActivity;
import com.aldemex.yql.modules.activity.BrowsingHistoryActivity;
import com.aldemex.yql.modules.activity.DownActivity;
import com.aldemex.yql.modules.activity.ExcellentLoanActivity;
import com.aldemex.yql.modules.activity.LoginActivity;
import com.aldemex.yql.modules.activity.MyAdvanceBuyListActivity;
import com.aldemex.yql.modules.activity.MyAdvanceDetailsActivity;
import com.aldemex.yql.modules.activity.PageActivity;
import com.aldemex.yql.modules.activity.ProductDetailsActivity;
import com.aldemex.yql.modules.activity.SettingActivity;
import com.aldemex.yql.modules.activity.UpgradeMembershipActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.aldemex.yql.jobs.MeTabSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre ("Me" tab) and the screens it opens. Mutates nothing but sessions. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {

    /**
     * Returns the newest alert dialog's message, or null when none has been shown since the last
     * reset.
     */
    static String dialogMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : shadowOf(d).getMessage().toString();
    }

    @Test
    public void overviewShowsNameLevelPointsAndCoupons() {
        View me = me(login("13800000022"));
        assertEquals("姓名：修理厂乙", text(me, R.id.tv_my_name));
        assertEquals("正式会员", text(me, R.id.tv_my_name_phone));
        String points;
        int coupons = 0;
        synchronized (server().store()) {
            // Reads member 13674's points and counts coupons with that member_id under the store
            // lock. This gives the exact labels expected below; for example, 2 coupons gives
            // 优惠券：2.
            points = server().store().members().get("13674").get("member_points").getAsString();
            for (com.google.gson.JsonObject c : server().store().coupons()) {
                coupons += "13674".equals(c.get("member_id").getAsString()) ? 1 : 0;
            }
        }
        // waitText is used because the points and coupon labels fill in after the server replies.
        waitText("points", me, R.id.tv_my_credit, "积分：" + points);
        waitText("coupons", me, R.id.tv_my_coupon, "优惠券：" + coupons);
    }

    @Test
    public void membershipGateByLevel() {
        PageActivity page = login("13800000011");
        View me = me(page);
        assertEquals("您为普通会员，请点击升级", text(me, R.id.tv_my_name_phone));
        tap(page, R.id.ll_my_coupon);
        // A plain member tapping coupons gets the upgrade dialog, whose positive button leads to
        // UpgradeMembershipActivity.
        assertEquals("您还不是会员，请点击继续升级为会员", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(UpgradeMembershipActivity.class.getName(), target(next(page)));

        // Clears the dialog record, so the next dialogMessage cannot return the first user's
        // dialog.
        ShadowAlertDialog.reset();
        page = login("13800000013");
        me = me(page);
        assertEquals("信息审核中...", text(me, R.id.tv_my_name_phone));
        tap(page, R.id.ll_my_banggou);
        assertEquals("已申请会员，审核中...", dialogMessage());
        // A member whose application is under review gets only the dialog, and no activity is
        // started.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void upgradeFormChecksItsFields() {
        login("13800000021");
        UpgradeMembershipActivity up = open(UpgradeMembershipActivity.class);
        tap(up, R.id.btn_upgrade_submit);
        assertEquals("请填写公司名称", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) up.findViewById(R.id.et_upgrade_company)).setText("某修理厂");
        ((android.widget.EditText) up.findViewById(R.id.et_upgrade_name)).setText("张三");
        ((android.widget.EditText) up.findViewById(R.id.et_upgrade_phone)).setText("13800000021");
        tap(up, R.id.btn_upgrade_submit);
        // With company, name and phone filled in, the next field the form asks for is the region.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsAndAboutUs() {
        PageActivity page = login("13800000022");
        me(page);
        tap(page, R.id.ll_my_setting);
        SettingActivity setting = open(SettingActivity.class, next(page));
        assertEquals("13800000022", text(setting.getWindow().getDecorView(), R.id.tv_setting_phone));
        tap(setting, R.id.ll_setting_about);
        AboutOurActivity about = open(AboutOurActivity.class, next(setting));
        waitText("about us", about.getWindow().getDecorView(), R.id.tv_tel_num, "400-000-0000");
        assertEquals("http://web.example", text(about.getWindow().getDecorView(), R.id.tv_gv_url));
    }

    /** Me → 下载 → a tap on the QR code opens the share board; 微信 fails, as no app here takes the share. */
    @Test
    public void shareTheDownloadPage() {
        login("13800000021");
        DownActivity down = fromMe(R.id.rl_down, DownActivity.class);
        tap(down, R.id.img_qrcode);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("the failure toast", () -> "WEIXIN 分享失败啦".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logOut() {
        PageActivity page = login("13800000022");
        me(page);
        tap(page, R.id.logout);
        assertEquals("确定退出该账号?", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = next(page);
        assertEquals(LoginActivity.class.getName(), target(next));
        // An absent key would come back as the default x, so the empty result shows the token is
        // stored as empty after logout.
        assertEquals("", com.aldemex.yql.common.utils.SpUtil.getString(page,
                com.aldemex.yql.common.utils.Constant.ACCESSTOKEN, "x"));
    }

    @Test
    public void myPreOrderListsAndTheirItems() {
        PageActivity page = login("13800000022");
        me(page);
        tap(page, R.id.ll_my_buyList);
        MyAdvanceBuyListActivity lists = open(MyAdvanceBuyListActivity.class, next(page));
        // preset ends up as a deep copy of the last order of member 13674 with depot_flag 3,
        // copied so it can be read outside the lock. If none matches, it stays null and the next
        // use throws NullPointerException.
        com.google.gson.JsonObject preset = null;
        synchronized (server().store()) {
            for (com.google.gson.JsonObject o : server().store().orders()) {
                if ("13674".equals(o.get("buyer_id").getAsString()) && "3".equals(o.get("depot_flag").getAsString())) {
                    preset = o.deepCopy();
                }
            }
        }
        ScreenSteps.tapRow(lists, preset.get("order_sn").getAsString());
        MyAdvanceDetailsActivity items = open(MyAdvanceDetailsActivity.class, next(lists));
        com.google.gson.JsonObject goods = preset.getAsJsonArray("goods").get(0).getAsJsonObject();
        ScreenSteps.layout(items);
        View root = items.getWindow().getDecorView();
        assertEquals(goods.get("goods_name").getAsString(), text(root, R.id.title_good));
        // The quantity is shown as X followed by goods_num; for example, 2 items shows as X 2.
        assertEquals("X " + goods.get("goods_num").getAsString(), text(root, R.id.number_good));
    }

    @Test
    public void creditAccountShownOnlyWhenOpened() {
        login("13800000022");
        ExcellentLoanActivity loan = open(ExcellentLoanActivity.class);
        // For a user with an opened credit account, the real page becomes visible and the error
        // page stays hidden.
        waitFor("the credit account", () -> loan.findViewById(R.id.rl_true_page).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, loan.findViewById(R.id.rl_error_page).getVisibility());

        login("13800000021");
        ExcellentLoanActivity none = open(ExcellentLoanActivity.class);
        // A user without an account gets the refusal toast, and the account page stays hidden.
        waitFor("the refusal", () -> "您尚未开通有象贷账户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, none.findViewById(R.id.rl_true_page).getVisibility());
    }

    @Test
    public void seeAndClearMyBrowsingHistory() {
        PageActivity page = login("13800000031");
        open(ProductDetailsActivity.class, new Intent(page, ProductDetailsActivity.class).putExtra("goodsId", "100002"));
        // Opening the product page must record a browse for member 13676 on the server before the
        // history screen is checked.
        waitFor("the browse record", () -> browsed("13676") > 0);
        me(page);
        tap(page, R.id.ll_my_history);
        BrowsingHistoryActivity history = open(BrowsingHistoryActivity.class, next(page));
        PullToRefreshListView list = history.findViewById(R.id.shoplv);
        // The list must show exactly as many rows as the server holds for this member.
        waitFor("my history", () -> PointsJobsTest.rows(list) == browsed("13676"));

        // Offline, a pull-down only says so; back online, the next one reloads the history.
        ConnectivityManager cm = (ConnectivityManager) history.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline pull.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        StoreSteps.pullDown(history, list);
        assertEquals(history.getString(R.string.network_is_not_connected), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        // The count is taken before the second browse, so the reloaded list must reach a higher
        // number.
        int before = browsed("13676");
        open(ProductDetailsActivity.class, new Intent(page, ProductDetailsActivity.class).putExtra("goodsId", "100003"));
        waitFor("the second browse record", () -> browsed("13676") > before);
        StoreSteps.pullDown(history, list);
        waitFor("the reloaded history", () -> PointsJobsTest.rows(list) == browsed("13676"));

        tap(history, R.id.rl_list_null);
        assertEquals("清空历史浏览记录", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the clear dialog must empty this member's records on the server.
        waitFor("the cleared history", () -> browsed("13676") == 0);
    }

    /**
     * Counts browse records whose owner equals member, under the store lock; 0 when there are
     * none.
     */
    static int browsed(String member) {
        synchronized (server().store()) {
            int n = 0;
            for (com.google.gson.JsonObject b : server().store().browse()) {
                n += member.equals(b.get("owner").getAsString()) ? 1 : 0;
            }
            return n;
        }
    }
}
