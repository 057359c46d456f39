package com.aldemex.yql.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.aldemex.yql.Backend;
import com.aldemex.yql.R;
import com.aldemex.yql.modules.activity.LoginActivity;
import com.google.gson.JsonObject;

import com.handmark.pulltorefresh.library.PullToRefreshListView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test steps: log in through LoginActivity (returning the StubServer), open screens, tap and wait for toasts,
 * read the store's records, find the rows of the recycler and order lists.
 */
final class StoreSteps {

    private StoreSteps() {
    }

    /** Logs USER in through LoginActivity and waits until it moves on to the home screen. */
    static StubServer login(String user) {
        StubServer server = Backend.start();
        ScreenSteps.enableButterKnifeClicks();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText("test123");
        login.findViewById(R.id.login).performClick();
        next(login);
        return server;
    }

    /**
     * Clicks like a user and lets the main looper run what the click posted. ButterKnife's click listeners
     * refuse further clicks until a posted runnable re-enables them; a test that ends before it runs leaves
     * every later ButterKnife click in the JVM dead, so login also re-enables them.
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> cls) {
        return open(cls, null);
    }

    /** The next activity the given one started. */
    static Intent next(Activity from) {
        return MeTabSteps.next(from);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) {
        Backend.waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the recycler shows at least MIN rows, laid out, and returns it. */
    static RecyclerView rows(Activity activity, int id, int min) {
        RecyclerView rv = activity.findViewById(id);
        Backend.waitUntil("rows in " + activity.getResources().getResourceEntryName(id), () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() >= min && rv.getChildCount() >= min;
        });
        return rv;
    }

    /** Copies of the store's records of one kind that match, taken under the store's lock. */
    static List<JsonObject> records(StubServer server, List<JsonObject> all, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (server.store()) {
            for (JsonObject o : all) {
                if (which.test(o)) {
                    out.add(o.deepCopy());
                }
            }
        }
        return out;
    }

    /** The pull-to-refresh list (lv_order_item) of the TAB fragment, once a row shows TEXT in TEXT_ID; returns that row. */
    static View row(FragmentActivity activity, Class<? extends Fragment> tab, int textId, String text) {
        Fragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                fragment = f;
            }
        }
        return row(fragment.getView(), textId, text);
    }

    /** Drags the list down from its top and lets go, as a finger asking for a refresh does. */
    static void pullDown(Activity a, PullToRefreshListView list) {
        drag(a, list, new float[] {100, 200, 900, 900});
    }

    /** Scrolls the list to its end, then drags it up and lets go, as a finger asking for more does. */
    static void pullUp(Activity a, PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        rows.setSelection(rows.getCount() - 1);
        drag(a, list, new float[] {900, 800, 100, 100});
    }

    /** Whether the list shows a refresh indicator: in its header row at the top, or as its own last child at the end. */
    static boolean refreshing(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        View top = ((android.view.ViewGroup) rows.getAdapter().getView(0, null, rows)).getChildAt(0);
        return top.getVisibility() == View.VISIBLE
                || list.getChildAt(list.getChildCount() - 1).getVisibility() == View.VISIBLE;
    }

    private static void drag(Activity a, PullToRefreshListView list, float[] ys) {
        ScreenSteps.layout(a);
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i, actions[i], 100, ys[i], 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The row of the pull-to-refresh list lv_order_item under ROOT that shows TEXT in TEXT_ID, once there is one. */
    static View row(View root, int textId, String text) {
        ListView list = ((PullToRefreshListView) root.findViewById(R.id.lv_order_item)).getRefreshableView();
        final View[] found = new View[1];
        Backend.waitUntil(text + " in the list", () -> {
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View v = adapter.getView(i, null, list);
                TextView sn = v.findViewById(textId);
                if (sn != null && text.equals(sn.getText().toString())) {
                    found[0] = v;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The view under ROOT whose text is TEXT. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static String memberId(StubServer server, String mobile) {
        synchronized (server.store()) {
            for (JsonObject m : server.store().members().values()) {
                if (mobile.equals(m.get("member_name").getAsString())) {
                    return m.get("member_id").getAsString();
                }
            }
        }
        throw new AssertionError("no member " + mobile);
    }
}
