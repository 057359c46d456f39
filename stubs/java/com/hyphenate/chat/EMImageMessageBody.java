// Stand-in for the Hyphenate (Easemob) IM SDK's EMImageMessageBody (not served by any registry): an image message's local file.
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {
    private final String localUrl;

    public EMImageMessageBody(File imageFile) {
        localUrl = imageFile.getPath();
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
