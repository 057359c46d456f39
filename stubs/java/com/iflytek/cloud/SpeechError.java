// Stand-in for the iFlytek MSC speech SDK's SpeechError (not served by any registry): why recognition or synthesis failed.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /**
     * The only error of the stand-in: no speech service on this device.
     */
    public static final int NO_SPEECH_SERVICE = 21001;

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + "(错误码:" + errorCode + ")" : getMessage();
    }

    public static SpeechError noSpeechService() {
        return new SpeechError(NO_SPEECH_SERVICE, "没有可用的语音服务");
    }
}
