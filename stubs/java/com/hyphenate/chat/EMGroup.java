// Stand-in for the Hyphenate (Easemob) IM SDK 3.x EMGroup (not served by any registry): a group of the local in-memory IM and the user names seen in it (see EMGroupManager).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMGroup {
    private final Set<String> members = new LinkedHashSet<String>();

    synchronized void addMember(String username) {
        members.add(username);
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<String>(members);
    }
}
