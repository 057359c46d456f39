// Stand-in for the iFlytek MSC speech SDK's InitListener (not served by any registry).
package com.iflytek.cloud;

public interface InitListener {
    /**
     * code: 0 when the engine is ready, else an error code (the stand-in: SpeechError.NO_SPEECH_SERVICE).
     */
    void onInit(int code);
}
