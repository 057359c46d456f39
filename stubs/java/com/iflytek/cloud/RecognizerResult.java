// Stand-in for the iFlytek MSC speech SDK's RecognizerResult (not served by any registry): one segment of recognised text as JSON (the stand-in never recognises any).
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
