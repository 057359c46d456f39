// Stand-in for the xUtils 2 RequestCallBack (not served by any registry): HttpUtils calls these on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    /**
     * Before the request goes out.
     */
    public void onStart() {
    }

    /**
     * Progress of a download: bytes so far of total (-1 when the server gives no length).
     */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    /**
     * No response (error code 0, msg the cause), or an HTTP status of 300 or more (its code and reason).
     */
    public abstract void onFailure(HttpException error, String msg);
}
