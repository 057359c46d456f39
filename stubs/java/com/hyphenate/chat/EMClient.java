// Stand-in for the Hyphenate (Easemob) IM SDK 3.x EMClient (not served by any registry): the vendor's IM cloud can't be reached and its served SDK needs native libraries, so this is a plain local in-memory IM. login succeeds locally for any non-empty user name (there is no account server, so the password is not checked); messages stay in this process (see EMChatManager); callbacks come on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /**
     * The signed-in user name, or null.
     */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs username in (in place of whoever was); an empty name is refused with EMError.INVALID_USER_NAME.
     */
    public void login(final String username, String password, final EMCallBack callback) {
        final boolean valid = !TextUtils.isEmpty(username);
        if (valid) {
            synchronized (this) {
                currentUser = username;
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    callback.onSuccess();
                } else {
                    callback.onError(EMError.INVALID_USER_NAME, "user name is empty");
                }
            }
        });
    }

    /**
     * Signs out (the conversations stay with the user name for its next login).
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }
}
