// Stand-in for the Hyphenate (Easemob) IM SDK's EMCallBack (not served by any registry): the answer to login/logout; the local stand-in calls it on the main thread.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
