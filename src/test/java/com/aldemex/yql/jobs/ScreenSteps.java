package com.aldemex.yql.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldemex.yql.Backend;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.modules.activity.SplashActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test steps: log in through the launcher's auto-login, wait for screens and toasts, find views and text,
 * tap list and popup rows, read the member's cart on the server.
 */
final class ScreenSteps {

    private ScreenSteps() {
    }

    static StubServer server() {
        enableButterKnifeClicks();
        return Backend.start();
    }

    /**
     * ButterKnife's DebouncingOnClickListener keeps "enabled" in a static field and re-enables it by a runnable
     * posted to the main looper; Robolectric drops that runnable at the end of a test, so without this every
     * ButterKnife click of the later tests in the JVM would be ignored.
     */
    static void enableButterKnifeClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the launcher's auto-login (it saves token, level, city and the login flag). */
    static void login(String user) {
        server();
        Context context = RuntimeEnvironment.getApplication();
        SpUtil.putBoolean(context, Constant.isPalySplash, true);
        SpUtil.putString(context, Constant.USERNAME, user);
        SpUtil.putString(context, Constant.PASS_WORD, "test123");
        Intent launcher = new Intent(Intent.ACTION_MAIN).setClass(context, SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        next(splash);
        if (!SpUtil.getBoolean(context, Constant.isLogined, false)) {
            throw new AssertionError("login failed for " + user);
        }
    }

    static String memberId(String user) {
        synchronized (server().store()) {
            return server().store().memberByMobile(user).get("member_id").getAsString();
        }
    }

    /** The next activity the given one started, once it has started one. */
    static Intent next(Activity from) {
        return MeTabSteps.next(from);
    }

    static String nextClass(Activity from) {
        return next(from).getComponent().getClassName();
    }

    static String toast(String what) {
        Backend.waitUntil(what, () -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitFor(String what, java.util.concurrent.Callable<Boolean> condition) {
        Backend.waitUntil(what, condition);
    }

    /** Runs what the main looper has queued (handler messages the screens post to themselves). */
    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lays out the window so that list rows exist. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
    }

    /** The first shown view with this id inside the group (rows of lists included). */
    static View find(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The first visible TextView whose text contains the given words. */
    static TextView findText(View root, String words) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(words)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView v = findText(g.getChildAt(i), words);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Taps the list row (ListView, ExpandableListView, GridView or RecyclerView) showing exactly this text, once
     * it is shown: an item click for adapter views, else a click on the row's nearest clickable view.
     */
    static void tapRow(Activity a, String text) {
        waitFor("a row showing " + text, () -> {
            layout(a);
            return tapRow(a.getWindow().getDecorView(), text);
        });
    }

    /** The same in the latest popup window shown. */
    static void tapPopupRow(String text) {
        waitFor("a popup row showing " + text, () -> {
            android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (pop == null) {
                return false;
            }
            View root = pop.getContentView();
            root.measure(View.MeasureSpec.makeMeasureSpec(810, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 810, 5000);
            return tapRow(root, text);
        });
    }

    private static boolean tapRow(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            View clickable = null;
            for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
                View parent = (View) c.getParent();
                if (clickable == null && c.hasOnClickListeners()) {
                    clickable = c;
                }
                if (parent instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) parent;
                    int pos = list.getPositionForView(c);
                    if (clickable != null) {
                        clickable.performClick();
                    } else {
                        list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                    }
                    return true;
                }
                if (parent instanceof android.support.v7.widget.RecyclerView) {
                    (clickable != null ? clickable : c).performClick();
                    return true;
                }
            }
            return false;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (tapRow(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Copies of the member's cart rows. */
    static List<JsonObject> cart(String user) {
        String id = memberId(user);
        List<JsonObject> out = new ArrayList<>();
        synchronized (server().store()) {
            for (JsonObject c : server().store().cart()) {
                if (id.equals(c.get("member_id").getAsString())) {
                    out.add(c.deepCopy());
                }
            }
        }
        return out;
    }

    static int cartTotal(String user) {
        int total = 0;
        for (JsonObject c : cart(user)) {
            total += Integer.parseInt(c.get("goods_num").getAsString());
        }
        return total;
    }

    static int cartNum(String user, String goodsId) {
        for (JsonObject c : cart(user)) {
            if (goodsId.equals(c.get("goods_id").getAsString()) && c.get("bl_id").getAsString().isEmpty()) {
                return Integer.parseInt(c.get("goods_num").getAsString());
            }
        }
        return 0;
    }
}
