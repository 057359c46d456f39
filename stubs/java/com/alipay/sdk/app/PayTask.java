// Stand-in for the Alipay SDK's PayTask (not served by any registry; billing): there is no Alipay cashier here, so every payment answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Always resultStatus "6001" (not paid; the app's PayResult reads resultStatus, result and memo).
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付宝收银台不可用，未支付");
        return result;
    }
}
