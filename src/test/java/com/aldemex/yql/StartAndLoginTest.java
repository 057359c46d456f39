/*
 * Drives the launcher SplashActivity and LoginActivity under Robolectric against the server that
 * Backend.start runs in this JVM, checking both the screen each one opens next and the token saved
 * through SpUtil. Each test builds its activities fresh: launch and loginScreen create them, type
 * fills the two fields and taps login, and StartApp.nextStarted waits for the Intent the screen
 * started. memberOf maps the saved token back to a member name through the server's store, so a
 * passing login is proven on the server side and not only by the screen change. Backend.start
 * creates the server on its first call only and returns that same server afterwards.
 */
package com.aldemex.yql;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.modules.activity.LoginActivity;
import com.aldemex.yql.modules.activity.PageActivity;
import com.aldemex.yql.modules.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Launch (guide pages, auto-login) and logging in with a password or an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    /**
     * Every successful login here must end with memberOf(savedToken()) returning this value, so it
     * has to equal a member_name in the server's members.
     */
    private static final String USER = "13800000022";
    private StubServer server;
    private Context context;

    /**
     * Runs before each test; only the first call starts the server and sets the JVM proxy
     * properties, and later calls get the same server back.
     */
    @Before
    public void setUp() {
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The MAIN/LAUNCHER intent starts the splash the way Android would, and setup() takes it
     * through create, start and resume before returning it.
     */
    private SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(context, SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /**
     * Falls back to "" when no token is stored, which is the value the refused-login check
     * compares against.
     */
    private String savedToken() {
        return SpUtil.getString(context, Constant.ACCESSTOKEN, "");
    }

    @Test
    public void firstLaunchShowsTheGuideThenLogin() {
        SplashActivity splash = launch();
        // tapLastGuidePage waits for the server's guide pages, pages to the clickable last one and
        // returns it; clicking it ends the guide.
        StartApp.tapLastGuidePage(splash).performClick();
        assertEquals(LoginActivity.class.getName(), StartApp.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void savedAccountLogsInAutomatically() {
        // With this flag and the saved name and password set before launch, the splash skips the
        // guide and goes straight to PageActivity.
        SpUtil.putBoolean(context, Constant.isPalySplash, true);
        SpUtil.putString(context, Constant.USERNAME, USER);
        SpUtil.putString(context, Constant.PASS_WORD, "test123");
        SplashActivity splash = launch();
        assertEquals(PageActivity.class.getName(), StartApp.nextStarted(splash).getComponent().getClassName());
        assertEquals(USER, memberOf(savedToken()));

        // Same saved name with a password the server refuses: the splash now opens LoginActivity
        // instead.
        SpUtil.putString(context, Constant.PASS_WORD, "wrong-password");
        splash = launch();
        assertEquals(LoginActivity.class.getName(), StartApp.nextStarted(splash).getComponent().getClassName());
    }

    private LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * secret goes into the password field, whether it is a password or an SMS code, depending on
     * the mode the screen is in.
     */
    private static void type(LoginActivity login, String user, String secret) {
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(secret);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void passwordLoginLandsOnHomeAndAWrongOneIsRefused() {
        LoginActivity login = loginScreen();
        type(login, USER, "nottherightone");
        // The refusal arrives after the click returns, so the test waits for a toast before
        // checking its text.
        Backend.waitUntil("the server's refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // No token is stored for the refused login, so the "" default comes back.
        assertEquals("", savedToken());

        // an ordinary member has no chat account: the login screen closes once home opens
        LoginActivity ordinary = loginScreen();
        type(ordinary, "13800000021", "test123");
        assertEquals(PageActivity.class.getName(), StartApp.nextStarted(ordinary).getComponent().getClassName());
        // Being finishing shows LoginActivity closed itself after starting PageActivity.
        assertTrue(ordinary.isFinishing());

        // The first screen, still open after its refusal, is reused with the right password.
        type(login, USER, "test123");
        assertEquals(PageActivity.class.getName(), StartApp.nextStarted(login).getComponent().getClassName());
        assertEquals(USER, memberOf(savedToken()));
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity login = loginScreen();
        // Switches the screen to SMS-code mode before the number is entered.
        login.findViewById(R.id.tv_verycode).performClick();
        ((EditText) login.findViewById(R.id.username)).setText(USER);
        TextView getCode = login.findViewById(R.id.getVerifyCode);
        // The button's text is captured before the tap; the wait below treats any change in it as
        // the code request having been answered.
        String before = getCode.getText().toString();
        getCode.performClick();
        Backend.waitUntil("the SMS code", () -> !before.equals(getCode.getText().toString()));
        // The code is read straight from the server's store with lastCaptcha(USER) and typed where
        // the password goes.
        type(login, USER, server.store().lastCaptcha(USER));
        assertEquals(PageActivity.class.getName(), StartApp.nextStarted(login).getComponent().getClassName());
        assertEquals(USER, memberOf(savedToken()));
    }

    /**
     * Reads the store under its lock because the server's threads write to it; returns null for a
     * token no member owns, otherwise that member's member_name.
     */
    private String memberOf(String token) {
        assertNotNull(token);
        synchronized (server.store()) {
            String memberId = server.store().tokenOwner(token);
            return memberId == null ? null : server.store().members().get(memberId).get("member_name").getAsString();
        }
    }
}
