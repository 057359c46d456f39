// Stand-in for the iFlytek MSC speech SDK's SpeechSynthesizer (not served by any registry): no speech service is there, so startSpeaking reports SpeechError.NO_SPEECH_SERVICE through onCompleted.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

    /**
     * listener (may be null) hears onInit with SpeechError.NO_SPEECH_SERVICE.
     */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(SpeechError.NO_SPEECH_SERVICE);
        }
        return new SpeechSynthesizer();
    }

    /**
     * Voice, speed, volume and engine would shape the speech; there is none to shape.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    /**
     * Returns SpeechError.NO_SPEECH_SERVICE; listener hears onCompleted with that error.
     */
    public int startSpeaking(String text, final SynthesizerListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCompleted(SpeechError.noSpeechService());
            }
        });
        return SpeechError.NO_SPEECH_SERVICE;
    }
}
