// Stand-in for the Umeng share SDK's SnsPlatform (not served by any registry): an entry of the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    /**
     * The platform's name (SHARE_MEDIA.name()) or, for a button added with ShareAction.addButton, its showword.
     */
    public String mShowWord;

    public SnsPlatform(String showWord) {
        mShowWord = showWord;
    }
}
