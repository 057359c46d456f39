// Stand-in for the Hyphenate (Easemob) IM SDK's HyphenateException (not served by any registry).
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String description) {
        super(description);
    }
}
