package com.aldemex.yql.factory;

import android.os.Handler;
import android.os.Message;

import com.aldemex.yql.R;
import com.aldemex.yql.UQiApplication;

/**
 * Hands the reply of a UQIOnLineDatabaseREC request to the screen's handler as message
 * {@code request}, with the reply text as obj. A failed request reaches here as text starting with
 * "uqi"; that mark is replaced by the app's request-error text (R.string.str_request_error), which
 * is what the handlers test the reply against before parsing it.
 */
public class RequestDataRouter {

    private static final String FAILURE_MARK = "uqi";

    private static RequestDataRouter instance;

    public static synchronized RequestDataRouter getInstance() {
        if (instance == null) {
            instance = new RequestDataRouter();
        }
        return instance;
    }

    public void getDataResult(String result, int request, Handler handler) {
        String data = result;
        if (result != null && result.startsWith(FAILURE_MARK)) {
            data = UQiApplication.getContext().getString(R.string.str_request_error)
                    + result.substring(FAILURE_MARK.length());
        }
        Message msg = Message.obtain();
        msg.what = request;
        msg.obj = data;
        handler.sendMessage(msg);
    }
}
