package com.aldemex.yql.other.hxim;

import android.app.Activity;
import android.text.TextUtils;

import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.other.hxim.db.HXDBManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.domain.PictureText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The app's IM session helper: the chat user name in use, the contacts (IM user name to nickname
 * and avatar) that the member lookups hand over, the signed-in member's own profile, and logout.
 */
public class HXHelper {
    private static HXHelper instance;

    private String currentUserName;
    private Map<String, EaseUser> contactList = new HashMap<String, EaseUser>();
    private final UserProfileManager userProfileManager = new UserProfileManager();

    public static synchronized HXHelper getInstance() {
        if (instance == null) {
            instance = new HXHelper();
        }
        return instance;
    }

    /**
     * Builds the card ("track") attribute of a chat message from a history record's track fields
     * (category, desc, goodsid, id, img_url, storeid, supplierType, title, supplierid), in the
     * PictureText JSON form the chat screens read. category is the card's messageType; a record
     * without an id falls back to its goodsid. Returns null for a null map.
     */
    public static JSONObject getMessageExtFromPicture(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        String id = map.get("id");
        if (TextUtils.isEmpty(id)) {
            id = map.get("goodsid");
        }
        PictureText pictureText = new PictureText(id, map.get("title"), map.get("storeid"), map.get("supplierid"),
                map.get("supplierType"), map.get("desc"), map.get("category"), map.get("img_url"));
        return pictureText.getJSONObject();
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /**
     * Set before every chat login; the contacts database is kept per chat user name.
     */
    public synchronized void setCurrentUserName(String username) {
        currentUserName = username;
    }

    /**
     * The name given to setCurrentUserName, else the one login stored in preferences.
     */
    public synchronized String getCurrentUserName() {
        if (currentUserName == null) {
            return SpUtil.getString(UQiApplication.getContext(), CommDatas.HXUSERNAME, "");
        }
        return currentUserName;
    }

    /**
     * Replaces the contacts with the given ones (keyed by IM user name) and keeps them in the
     * contacts database, so names stay known after the next replacement.
     */
    public void setContactList(Map<String, EaseUser> contactList) {
        synchronized (this) {
            this.contactList = contactList == null ? new HashMap<String, EaseUser>() : contactList;
        }
        if (contactList != null) {
            HXDBManager.getInstance().saveContactList(contactList);
        }
    }

    /**
     * The contact for an IM user name: from the current contacts, else from the database; null
     * when the name was never handed over.
     */
    public EaseUser getUserInfo(String username) {
        if (TextUtils.isEmpty(username)) {
            return null;
        }
        EaseUser user;
        synchronized (this) {
            user = contactList.get(username);
        }
        if (user == null) {
            user = HXDBManager.getInstance().getContact(username);
        }
        return user;
    }

    /**
     * The name to show for an IM user name: the contact's nickname, else the name the contact was
     * made with, else the IM user name itself.
     */
    public String getUserNick(String username) {
        EaseUser user = getUserInfo(username);
        if (user != null) {
            if (!TextUtils.isEmpty(user.getNick())) {
                return user.getNick();
            }
            if (!TextUtils.isEmpty(user.getUsername())) {
                return user.getUsername();
            }
        }
        return username == null ? "" : username;
    }

    /**
     * Signs out of the chat client. When that succeeds the session state goes too: contacts in
     * memory, the user name, the own profile and the open contacts database. The callback (may be
     * null) hears the client's answer.
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                reset();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    private void reset() {
        synchronized (this) {
            currentUserName = null;
            contactList = new HashMap<String, EaseUser>();
        }
        userProfileManager.reset();
        HXDBManager.getInstance().closeDB();
    }

    /**
     * The signed-in member's own chat profile (nickname and avatar), which the chat screens attach
     * to the messages they send.
     */
    public static class UserProfileManager {
        private EaseUser currentUser;

        /**
         * Loads the member's chat nickname (the login's im_nickname, else the member nickname) and
         * avatar as stored in preferences by login and the profile screens.
         */
        public void asyncGetCurrentUserInfo(Activity activity) {
            String username = getInstance().getCurrentUserName();
            String nick = SpUtil.getString(activity, CommDatas.HXNICKNAME, "");
            if (TextUtils.isEmpty(nick)) {
                nick = SpUtil.getString(activity, Constant.NICKNAME, "");
            }
            EaseUser user = new EaseUser(username);
            user.setNick(nick);
            user.setAvatar(SpUtil.getString(activity, Constant.AVATAR, ""));
            synchronized (this) {
                currentUser = user;
            }
        }

        /**
         * The profile loaded last, or null before the first load.
         */
        public synchronized EaseUser getCurrentUserInfo() {
            return currentUser;
        }

        synchronized void reset() {
            currentUser = null;
        }
    }
}
