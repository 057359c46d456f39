// Stand-in for the Hyphenate (Easemob) IM SDK's EMError (not served by any registry): the error codes the local stand-in reports.
package com.hyphenate;

public class EMError {
    public static final int INVALID_USER_NAME = 101;
}
