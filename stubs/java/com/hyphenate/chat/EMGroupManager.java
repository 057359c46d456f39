// Stand-in for the Hyphenate (Easemob) IM SDK 3.x EMGroupManager (not served by any registry): with no IM server, the local in-memory IM knows a group once group-chat messages of it are handed in (imported or sent) or the signed-in user asks for it (the app asks only for the rooms its server lists the user in): the group is the messages' recipient or the room asked for, its members the senders seen and the signed-in user.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMGroupManager {
    private final Map<String, EMGroup> groups = new HashMap<String, EMGroup>();

    EMGroupManager() {
    }

    /**
     * The group with this id, with the signed-in user as a member; null when no one is signed in and no
     * message of it was handed in.
     */
    public synchronized EMGroup getGroup(String groupId) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user != null && !groupId.isEmpty()) {
            addMember(groupId, user);
        }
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
