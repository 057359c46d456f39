// Stand-in for the Hyphenate (Easemob) IM SDK 3.x EMGroupManager (not served by any registry): with no IM server, the local in-memory IM knows a group once group-chat messages of it are handed in (imported or sent): the group is the messages' recipient, its members the senders seen and the signed-in user.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMGroupManager {
    private final Map<String, EMGroup> groups = new HashMap<String, EMGroup>();

    EMGroupManager() {
    }

    /**
     * The group with this id, or null when no message of it was handed in.
     */
    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    synchronized void addMember(String groupId, String username) {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup();
            groups.put(groupId, group);
        }
        if (username != null) {
            group.addMember(username);
        }
    }
}
