// Stand-in for the Hyphenate (Easemob) IM SDK's EMTextMessageBody (not served by any registry).
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
