package com.aldemex.yql.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldemex.yql.Backend;
import com.aldemex.yql.R;
import com.aldemex.yql.modules.activity.LoginActivity;
import com.aldemex.yql.modules.activity.PageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test steps: log in through LoginActivity to the home screen, open the Me tab and its entries, open screens,
 * wait for the next screen they start or for what they show.
 */
final class MeTabSteps {

    private MeTabSteps() {
    }

    static StubServer server() {
        return Backend.start();
    }

    /** Logs in through the login screen and returns the home screen it opens. */
    static PageActivity login(String user) {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText("test123");
        login.findViewById(R.id.login).performClick();
        Intent home = next(login);
        if (!com.aldemex.yql.common.utils.SpUtil.getString(login,
                com.aldemex.yql.common.utils.CommDatas.HXUSERNAME, "").isEmpty()) {
            waitFor("the IM login", login::isFinishing);
        }
        return open(PageActivity.class, home);
    }

    /** Opens the Me tab and waits for the member's profile to arrive. */
    static View me(PageActivity page) {
        tap(page, R.id.ll_personal);
        waitFor("the Me tab", () -> page.findViewById(R.id.tv_my_name) != null
                && text(page.getWindow().getDecorView(), R.id.tv_my_name).startsWith("姓名：")
                && text(page.getWindow().getDecorView(), R.id.tv_my_name).length() > 3);
        return page.getWindow().getDecorView();
    }

    /** Opens the home screen's Me tab, taps this entry and opens the screen it starts. */
    static <T extends Activity> T fromMe(int entry, Class<T> cls) {
        PageActivity page = open(PageActivity.class);
        me(page);
        tap(page, entry);
        return open(cls, next(page));
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        server();
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The next activity the given one started, once it has started one. */
    static Intent next(Activity from) {
        final Intent[] next = new Intent[1];
        Backend.waitUntil("the next screen after " + from.getClass().getSimpleName(), () -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    static String target(Intent intent) {
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    static void tap(Activity a, int id) {
        // ButterKnife's click listeners are off until a runnable posted by the last click runs; a click in an
        // earlier test leaves that runnable behind when Robolectric resets the looper, so turn them back on.
        ScreenSteps.enableButterKnifeClicks();
        a.findViewById(id).performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void waitText(String what, View root, int id, String expected) {
        Backend.waitUntil(what, () -> expected.equals(text(root, id)));
    }

    static void waitFor(String what, java.util.concurrent.Callable<Boolean> c) {
        Backend.waitUntil(what, c);
    }
}
