// Stand-in for the Hyphenate (Easemob) IM SDK's EMVoiceMessageBody (not served by any registry): a voice message's local file and length in seconds.
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMMessageBody {
    private final String localUrl;
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int timeLength) {
        localUrl = voiceFile.getPath();
        length = timeLength;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public int getLength() {
        return length;
    }
}
