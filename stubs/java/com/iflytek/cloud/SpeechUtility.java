// Stand-in for the iFlytek MSC speech SDK's SpeechUtility (not served by any registry): there is no speech service to set up; recognition and synthesis report that (see SpeechError).
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
