package com.aldemex.yql.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.aldemex.yql.Backend;
import com.aldemex.yql.R;
import com.aldemex.yql.modules.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test steps: log in by typing into LoginActivity, type into fields, wait for toasts and for loading to end,
 * tap list rows, count a goods in the member's cart on the server.
 */
final class LoginSteps {

    private LoginSteps() {
    }

    /** Logs in through LoginActivity with the seed password, as the user does; returns the intent it starts. */
    static Intent login(String user) {
        Backend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, user);
        type(login, R.id.password, "test123");
        login.findViewById(R.id.login).performClick();
        return next(login);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The next activity the given one started, once it has started one. */
    static Intent next(Activity from) {
        return MeTabSteps.next(from);
    }

    /** Runs what the main looper has due, e.g. ButterKnife's re-enabling of clicks after one click. */
    static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
    }

    /** Waits for a toast with this text. */
    static void toast(String text) {
        Backend.waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until no loading dialog shows. */
    static void idle() {
        Backend.waitUntil("loading to end", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
    }

    /** Lays the list out and taps the row at this position. */
    static void tapRow(android.support.v7.widget.RecyclerView list, int position) {
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Lays the list out and returns the row view at this position. */
    static android.view.View row(android.support.v7.widget.RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The total number of this goods in the member's cart on the server. */
    static int inCart(stubserver.StubServer server, String mobile, String goodsId) {
        synchronized (server.store()) {
            String memberId = server.store().memberByMobile(mobile).get("member_id").getAsString();
            int n = 0;
            for (com.google.gson.JsonObject c : server.store().cart()) {
                if (memberId.equals(c.get("member_id").getAsString()) && goodsId.equals(c.get("goods_id").getAsString())
                        && (!c.has("bl_id") || c.get("bl_id").getAsString().isEmpty())) {
                    n += c.get("goods_num").getAsInt();
                }
            }
            return n;
        }
    }

    static void layOut(android.view.View v) {
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
