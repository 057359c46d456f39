/*
 * Robolectric tests for start-up and account flows: shared product links, login help, password
 * reset, both registration paths, platform login, tab gating and token refresh on resume. Each
 * test runs against the stub server started in setUp. Screens are reached by capturing the intents
 * that earlier screens start and opening them. Server-side results are read through member, which
 * locks the store. Tests that change shared state restore it in finally blocks, so later tests see
 * the original values. That state is a member's password or the static API base URL.
 */
package com.aldemex.yql.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldemex.yql.Backend;
import com.aldemex.yql.R;
import com.aldemex.yql.StartApp;
import com.aldemex.yql.common.UQiAPI;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.modules.activity.BackPwdActivity;
import com.aldemex.yql.modules.activity.LoginActivity;
import com.aldemex.yql.modules.activity.LoginActivity2;
import com.aldemex.yql.modules.activity.LoginHelpActivity;
import com.aldemex.yql.modules.activity.PageActivity;
import com.aldemex.yql.modules.activity.ProductDetailsActivity;
import com.aldemex.yql.modules.activity.SelectServiceActivity;
import com.aldemex.yql.modules.activity.SplashActivity;
import com.aldemex.yql.modules.fragment.MallFragment;
import com.aldemex.yql.modules.fragment.ShopCartsFragment;
import com.aldemex.yql.modules.register.activity.CarOwerSupplementOtherInfoActivity;
import com.aldemex.yql.modules.register.activity.NewRegisterActivity;
import com.aldemex.yql.modules.register.activity.PerfectInfoActivity;
import com.aldemex.yql.modules.register.activity.SelectCharacterActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared links, login help, password reset, registration, platform login, tabs, token. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Stub server handle from Backend.start; its store supplies SMS codes and member records.
     */
    private StubServer server;
    /**
     * Robolectric's application, used as the context for intents, preferences, string resources
     * and permission grants.
     */
    private Application app;

    @Before
    public void setUp() {
        server = Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Looks up a member record by mobile in the stub store, holding the store's lock because the
     * server may be writing to it at the same time.
     */
    private JsonObject member(String mobile) {
        synchronized (server.store()) {
            return server.store().memberByMobile(mobile);
        }
    }

    /** A shared link opens its product after a first-run manual login, after the auto-login, and after a refused one. */
    @Test
    public void sharedProductLinkOpensTheProductAfterLogin() {
        // A browsable VIEW intent for a product URL. Resolving it through the package manager
        // finds the activity that declares this link filter. Setting that class name makes the
        // intent explicit, so Robolectric can build the activity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example/product/detail/?goods_id=100007"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        link.setClassName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        SplashActivity splash = LoginSteps.open(SplashActivity.class, link);
        // On a first run the guide pages show; tapping the last page's button leads to manual
        // login, which must still open the linked product.
        StartApp.tapLastGuidePage(splash).performClick();
        loginOpensTheLinkedProduct(splash);

        // On the second open the earlier login is saved, so the splash goes straight to
        // PageActivity. PageActivity must forward goodsId 100007 without the login screen.
        splash = LoginSteps.open(SplashActivity.class, link);
        assertEquals("100007", LoginSteps.next(LoginSteps.open(PageActivity.class, LoginSteps.next(splash))).getStringExtra("goodsId"));

        // the saved password no longer matches: the refused auto-login leads to a manual login that still opens it
        SpUtil.putString(app, Constant.PASS_WORD, "changed9");
        loginOpensTheLinkedProduct(LoginSteps.open(SplashActivity.class, link));
    }

    /**
     * Shared tail of the link test. The splash's next intent opens LoginActivity, and a valid
     * login moves on to PageActivity. PageActivity's own next intent must open the product detail
     * for goods 100007.
     */
    private void loginOpensTheLinkedProduct(SplashActivity splash) {
        LoginActivity login = LoginSteps.open(LoginActivity.class, LoginSteps.next(splash));
        LoginSteps.type(login, R.id.username, "13800000021");
        LoginSteps.type(login, R.id.password, "test123");
        login.findViewById(R.id.login).performClick();
        Intent product = LoginSteps.next(LoginSteps.open(PageActivity.class, LoginSteps.next(login)));
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("100007", product.getStringExtra("goodsId"));
    }

    /** The login screen's help button shows the server's help list. */
    @Test
    public void loginHelpShowsTheServersHelpList() {
        LoginActivity login = LoginSteps.open(LoginActivity.class, new Intent(app, LoginActivity.class));
        login.findViewById(R.id.fla).performClick();
        LoginHelpActivity help = LoginSteps.open(LoginHelpActivity.class, LoginSteps.next(login));
        ListView list = help.findViewById(R.id.listview_common);
        // The count is read right after opening, with no wait; the first row and the title are
        // then checked against the expected help content.
        assertEquals(3, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("客服热线", ((TextView) row.findViewById(R.id.tv_item_title)).getText().toString());
        assertEquals(app.getString(R.string.uqionline_login_help),
                ((TextView) help.findViewById(R.id.common_title_name)).getText().toString());
    }

    /** Password reset: code by SMS, code check, then the reset screen sets the new password (13800000013, restored after). */
    @Test
    public void forgottenPasswordIsReset() {
        String phone = "13800000013";
        // The stored hash is saved first so the finally block can put it back, together with
        // password test123, leaving this member usable by other tests.
        String oldMd5 = member(phone).get("password_md5").getAsString();
        try {
            Intent first = new Intent(app, BackPwdActivity.class).putExtra("titleName", app.getString(R.string.login_get_pwd_back));
            BackPwdActivity verify = LoginSteps.open(BackPwdActivity.class, first);
            LoginSteps.type(verify, R.id.username, phone);
            verify.findViewById(R.id.getVerifyCode).performClick();
            // The code button turning disabled is the sign that the SMS request was answered, so
            // the stub now holds a code for this phone.
            Backend.waitUntil("the reset code", () -> !verify.findViewById(R.id.getVerifyCode).isEnabled());
            // The code is read straight from the stub's last captcha for the phone. The verify
            // step's next intent then opens the same BackPwdActivity class as the reset screen.
            LoginSteps.type(verify, R.id.password, server.store().lastCaptcha(phone));
            verify.findViewById(R.id.tv_very_code).performClick();
            BackPwdActivity reset = LoginSteps.open(BackPwdActivity.class, LoginSteps.next(verify));
            // On the reset screen the username and password fields hold the new password and its
            // confirmation; two different values must give the not-same toast.
            LoginSteps.type(reset, R.id.username, "newpass9");
            LoginSteps.type(reset, R.id.password, "newpass8");
            reset.findViewById(R.id.tv_very_code).performClick();
            assertEquals(app.getString(R.string.login_reset_confirm_not_same_pwd),
                    org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            LoginSteps.type(reset, R.id.password, "newpass9");
            reset.findViewById(R.id.tv_very_code).performClick();
            // The reset screen finishing is the sign of success; the stub's plain password field
            // must then hold the new value.
            Backend.waitUntil("the reset screen to close", reset::isFinishing);
            assertEquals("newpass9", member(phone).get("password").getAsString());
        } finally {
            // Restores both password fields under the store's lock, even when an assertion above
            // failed.
            synchronized (server.store()) {
                member(phone).addProperty("password_md5", oldMd5);
                member(phone).addProperty("password", "test123");
            }
        }
    }

    /** Registration step 1: phone, SMS code, password, role; returns the next registration screen's intent. */
    private Intent registerStep1(String phone, int roleView) {
        NewRegisterActivity reg = LoginSteps.open(NewRegisterActivity.class, new Intent(app, NewRegisterActivity.class));
        LoginSteps.type(reg, R.id.et_phone_number, phone);
        // The idle calls let pending work run before the validate tap and after it, so lastCaptcha
        // finds the code sent for this phone.
        LoginSteps.idle();
        reg.findViewById(R.id.btn_validate).performClick();
        LoginSteps.idle();
        LoginSteps.type(reg, R.id.et_validate_code, server.store().lastCaptcha(phone));
        LoginSteps.type(reg, R.id.et_login_password, "secret66");
        LoginSteps.type(reg, R.id.et_confirm_password, "secret66");
        reg.findViewById(R.id.btn_next).performClick();
        // Next on step 1 must start the role picker, which is checked by class before it is
        // opened.
        Intent pick = LoginSteps.next(reg);
        assertEquals(SelectCharacterActivity.class.getName(), pick.getComponent().getClassName());
        SelectCharacterActivity role = LoginSteps.open(SelectCharacterActivity.class, pick);
        // Tapping a role must finish the picker. Its result is fed back to the registration screen
        // by receiveResult. That screen then starts the role's second step, and that intent is
        // returned.
        role.findViewById(roleView).performClick();
        assertTrue(role.isFinishing());
        shadowOf(reg).receiveResult(pick, shadowOf(role).getResultCode(), shadowOf(role).getResultIntent());
        return LoginSteps.next(reg);
    }

    /** Picks the first province, city and district in the area dialog once the area list has come. */
    private static void pickArea(Activity a) {
        // Idles first so the area data has come before the dialog opens; the confirm button is
        // pressed without changing any wheel, and settle lets the address field update.
        LoginSteps.idle();
        a.findViewById(R.id.selectAdressLl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        LoginSteps.settle();
    }

    /** A new car owner registers and becomes an ordinary member at once. */
    @Test
    public void carOwnerRegisters() {
        // A phone used only by this test, distinct from the repair-shop one, so the two
        // registrations create separate members.
        String phone = "13966000001";
        Intent next = registerStep1(phone, R.id.tv_character_owner);
        assertEquals(CarOwerSupplementOtherInfoActivity.class.getName(), next.getComponent().getClassName());
        CarOwerSupplementOtherInfoActivity info = LoginSteps.open(CarOwerSupplementOtherInfoActivity.class, next);
        LoginSteps.type(info, R.id.nameEt, "张三");
        // Submitting with only a name must be refused by a snackbar asking for an address, read
        // from the design library's snackbar text view.
        info.findViewById(R.id.submitBtn).performClick();
        LoginSteps.settle();
        assertEquals("请选择地址", ((TextView) info.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        pickArea(info);
        // The first province, city and district give this address text and, after submit, area_id
        // 440106 on the member.
        assertEquals("广东省 - 广州市 - 天河区", ((TextView) info.findViewById(R.id.addressEt)).getText().toString());
        LoginSteps.type(info, R.id.detailedAddressEt, "天河路1号");
        // Earlier toasts are cleared so the wait below ends only on the register answer's toast.
        org.robolectric.shadows.ShadowToast.reset();
        info.findViewById(R.id.submitBtn).performClick();
        Backend.waitUntil("the register answer", () -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals("注册成功请登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        JsonObject m = member(phone);
        // An owner is stored with member_type 1 and member_level 1 at once, unlike the repair shop
        // below, which gets type 2 and level 3.
        assertEquals("1", m.get("member_type").getAsString());
        assertEquals("1", m.get("member_level").getAsString());
        assertEquals("张三", m.get("member_truename").getAsString());
        assertEquals("440106", m.get("area_id").getAsString());
    }

    /**
     * Clicks a photo field and picks position 1 in the dialog's list. It answers the
     * started-for-result intent with RESULT_OK and a file URI to png. The dialog may be a support
     * or a framework AlertDialog, so both casts are handled to reach its ListView. Toasts are
     * cleared after the upload toast, so the next photo's toast is not confused with this one.
     */
    private static void pickPicture(PerfectInfoActivity a, int view, File png) {
        a.findViewById(view).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ListView items = picker instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) picker).getListView() : ((android.app.AlertDialog) picker).getListView();
        items.performItemClick(null, 1, 1);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        LoginSteps.toast("图片上传成功");
        LoginSteps.settle();
        org.robolectric.shadows.ShadowToast.reset();
    }

    /** A repair shop registers with company, area and two photos and waits for review. */
    @Test
    public void repairShopRegistersWithPhotos() throws Exception {
        String phone = "13966000002";
        // Camera and storage permissions are granted up front so the photo picks reach the picker
        // rather than a permission request.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent next = registerStep1(phone, R.id.tv_character_repair);
        assertEquals(PerfectInfoActivity.class.getName(), next.getComponent().getClassName());
        // The repair role passes member_type 2 to the info screen through the intent.
        assertEquals("2", next.getStringExtra("member_type"));
        PerfectInfoActivity info = LoginSteps.open(PerfectInfoActivity.class, next);
        // Empty submits are refused in order: first the missing factory name, then, once the names
        // are typed, the missing address.
        info.findViewById(R.id.btn_submit).performClick();
        LoginSteps.settle();
        assertEquals("请输入汽修厂名称", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        LoginSteps.type(info, R.id.et_factory_name, "示例修理厂");
        LoginSteps.type(info, R.id.nameEt, "李四");
        info.findViewById(R.id.btn_submit).performClick();
        LoginSteps.settle();
        assertEquals("请选择地址", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        pickArea(info);

        // A real 40 by 30 PNG in a temp file, so each upload has image bytes to send; the same
        // file serves both photos.
        File png = File.createTempFile("shop", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickPicture(info, R.id.tv_mentou, png);
        pickPicture(info, R.id.tv_yingye, png);
        LoginSteps.type(info, R.id.detailedAddressEt, "天河路2号");
        info.findViewById(R.id.btn_submit).performClick();
        LoginSteps.toast("注册成功, 请登录");
        JsonObject m = member(phone);
        assertEquals("2", m.get("member_type").getAsString());
        // A repair shop is stored at level 3, with the company title and both photos recorded
        // under certificates.
        assertEquals("3", m.get("member_level").getAsString());
        assertEquals("示例修理厂", m.get("member_title").getAsString());
        assertTrue(m.getAsJsonObject("certificates").has("photo_storefront"));
        assertTrue(m.getAsJsonObject("certificates").has("photo_licensecertify"));
    }

    /** Platform login (dead: its two screens only start each other): log in once, choose a platform, the API host switches. */
    @Test
    public void platformLoginSwitchesTheServer() {
        // BASE_SERVER_URL is a static field, so it is saved and restored in finally to keep later
        // tests on the URL they started with.
        String before = UQiAPI.BASE_SERVER_URL;
        try {
            LoginActivity2 login = LoginSteps.open(LoginActivity2.class, new Intent(app, LoginActivity2.class));
            LoginSteps.type(login, R.id.de_login_name, "13800000031");
            LoginSteps.type(login, R.id.de_login_password, "test123");
            login.findViewById(R.id.de_login_sign).performClick();
            SelectServiceActivity select = LoginSteps.open(SelectServiceActivity.class, LoginSteps.next(login));
            RecyclerView list = select.findViewById(R.id.rl_recycleView);
            // The service list must offer two platforms; tapping position 1 chooses the second,
            // whose host becomes the base URL.
            assertEquals(2, list.getAdapter().getItemCount());
            LoginSteps.tapRow(list, 1);
            assertEquals("http://api-brand-b-test.example/", UQiAPI.BASE_SERVER_URL);
            assertEquals(PageActivity.class.getName(), LoginSteps.next(select).getComponent().getClassName());
            // The login must also leave the isLogined flag set in preferences.
            assertTrue(SpUtil.getBoolean(app, Constant.isLogined, false));
        } finally {
            UQiAPI.BASE_SERVER_URL = before;
        }
    }

    /**
     * Returns the first fragment placed in frameLayout1 that is not hidden, or null if there is
     * none. The tab tests read it to see which tab is showing.
     */
    private static Fragment shown(PageActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getId() == R.id.frameLayout1) {
                return f;
            }
        }
        return null;
    }

    /** Mall opens first; Service, Cart and Me send a guest to login, a member switches tab. */
    @Test
    public void tabsGateOnLogin() {
        PageActivity guest = LoginSteps.open(PageActivity.class, new Intent(app, PageActivity.class));
        assertTrue(shown(guest) instanceof MallFragment);
        // Each of the three gated tabs must send a guest to LoginActivity and leave the Mall
        // fragment showing.
        for (int tab : new int[]{R.id.ll_askPrice, R.id.ll_sms, R.id.ll_personal}) {
            guest.findViewById(tab).performClick();
            assertEquals(LoginActivity.class.getName(), LoginSteps.next(guest).getComponent().getClassName());
            assertTrue(shown(guest) instanceof MallFragment);
        }
        // For a logged-in member the cart tab switches fragments in place, so no activity is
        // started.
        PageActivity page = LoginSteps.open(PageActivity.class, LoginSteps.login("13800000032"));
        page.findViewById(R.id.ll_sms).performClick();
        Backend.waitUntil("the cart tab", () -> shown(page) instanceof ShopCartsFragment);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** Back from the background the token is refreshed; a dead token sends the user to login. */
    @Test
    public void tokenIsRefreshedOnResume() {
        Intent home = LoginSteps.login("13800000021");
        ActivityController<PageActivity> c = Robolectric.buildActivity(PageActivity.class, home).setup();
        // Clears the running processes that the activity manager reports, the condition under
        // which this test expects the resume to count as coming back from the background.
        shadowOf((android.app.ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE))
                .setProcesses(Collections.emptyList());
        String token = SpUtil.getString(app, Constant.ACCESSTOKEN, "");
        // An expiry of 0 forces a refresh on the next resume. The wait ends when a new expiry is
        // stored. The access token must be unchanged and no activity started.
        SpUtil.putString(app, Constant.EXPIRESIN, "0");
        c.pause().stop().restart().start().resume();
        Backend.waitUntil("the refreshed expiry", () -> !"0".equals(SpUtil.getString(app, Constant.EXPIRESIN, "")));
        assertEquals(token, SpUtil.getString(app, Constant.ACCESSTOKEN, ""));
        assertNull(shadowOf(c.get()).getNextStartedActivity());

        // An invalid token makes the next resume's refresh fail, which must start LoginActivity
        // and show the reset-failed toast.
        SpUtil.putString(app, Constant.ACCESSTOKEN, "not-a-token");
        c.pause().stop().restart().start().resume();
        assertEquals(LoginActivity.class.getName(), LoginSteps.next(c.get()).getComponent().getClassName());
        assertEquals("Token重置失败，请重新登陆！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
