package com.aldemex.yql;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.aldemex.yql.common.view.ViewPagerEx;
import com.aldemex.yql.modules.activity.LoginActivity;
import com.aldemex.yql.modules.activity.PageActivity;
import com.aldemex.yql.modules.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, run by the README's start command (not part of `mvn verify`): the stand-in backend, then
 * the app as Android starts it (UQiApplication, the launcher SplashActivity and its guide pages, LoginActivity
 * with the account given by -Dstart.user / -Dstart.password, PageActivity on the Mall tab). A picture of each
 * screen it reaches is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Backend.screenshot(splash, "1-splash");

        View guide = tapLastGuidePage(splash);
        Backend.screenshot(splash, "2-guide");
        guide.performClick();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(splash)).setup().get();
        Backend.screenshot(login, "3-login");
        ((EditText) login.findViewById(R.id.username)).setText(System.getProperty("start.user", "13800000022"));
        ((EditText) login.findViewById(R.id.password)).setText(System.getProperty("start.password", "test123"));
        login.findViewById(R.id.login).performClick();

        PageActivity page = Robolectric.buildActivity(PageActivity.class, nextStarted(login)).setup().get();
        Backend.waitUntil("the Mall tab's data", () -> {
            android.support.v7.widget.RecyclerView guess = page.findViewById(R.id.recommendGoodsRv);
            return guess != null && guess.getAdapter() != null && guess.getAdapter().getItemCount() > 0;
        });
        Backend.screenshot(page, "4-mall");
        System.out.println("Start: reached PageActivity (Mall tab); pictures in target/screens/");
    }

    /** Waits for the server's guide pages, pages to the last one and returns it (tapping it ends the guide). */
    public static View tapLastGuidePage(SplashActivity splash) {
        final ViewPagerEx pager = splash.findViewById(R.id.banner_viewPager);
        final View[] last = new View[1];
        Backend.waitUntil("the last guide page", () -> {
            last[0] = clickableChild(pager);
            if (last[0] == null && pager.getChildCount() > 0) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            }
            return last[0] != null && splash.findViewById(R.id.i_banner).getVisibility() == View.VISIBLE;
        });
        return last[0];
    }

    private static View clickableChild(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).hasOnClickListeners()) {
                return group.getChildAt(i);
            }
        }
        return null;
    }

    /** The next activity the given one started, once it has started one. */
    static Intent nextStarted(Activity from) {
        final Intent[] next = new Intent[1];
        Backend.waitUntil("the next screen after " + from.getClass().getSimpleName(), () -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }
}
