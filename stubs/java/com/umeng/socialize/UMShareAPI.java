// Stand-in for the Umeng share SDK's UMShareAPI (not served by any registry): no share ever opens a platform app here, so no activity result is waited for.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Nothing to finish: ShareAction.share() answers at once without starting a platform app.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
