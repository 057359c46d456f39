// Stand-in for the Hyphenate (Easemob) IM SDK 3.x EMChatManager (not served by any registry): the conversations of the local in-memory IM (see EMClient), kept per user; a sent message also goes to the recipient's conversations (each group member's for a group), unread until read.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, Map<String, EMConversation>> conversationsByUser =
            new HashMap<String, Map<String, EMConversation>>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * The signed-in user's conversations by id (peer user name or group id); empty when no one is signed in.
     */
    public synchronized Map<String, EMConversation> getAllConversations() {
        String user = client.getCurrentUser();
        if (user == null || !conversationsByUser.containsKey(user)) {
            return new HashMap<String, EMConversation>();
        }
        return new HashMap<String, EMConversation>(conversationsByUser.get(user));
    }

    /**
     * The signed-in user's conversation with this peer or group, or null when there is none.
     */
    public synchronized EMConversation getConversation(String id) {
        return getAllConversations().get(id);
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Keeps the message in the signed-in user's conversation with its recipient and delivers it.
     * Without a signed-in user it fails and is kept nowhere.
     */
    public synchronized void sendMessage(EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null) {
            message.setStatus(EMMessage.Status.FAIL);
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        store(user, message);
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            if (message.getTo() != null && !message.getTo().equals(message.getFrom())) {
                store(message.getTo(), message.receivedCopy());
            }
        } else if (message.getChatType() == EMMessage.ChatType.GroupChat && message.getTo() != null) {
            for (String member : client.groupManager().getGroup(message.getTo()).getMembers()) {
                if (!member.equals(message.getFrom())) {
                    store(member, message.receivedCopy());
                }
            }
        }
    }

    /**
     * Adds messages (e.g. history from the app's server) to the signed-in user's conversations as they
     * are, read or not as given.
     */
    public synchronized void importMessages(List<EMMessage> messages) {
        String user = client.getCurrentUser();
        if (user == null) {
            return;
        }
        for (EMMessage message : messages) {
            store(user, message);
        }
    }

    /**
     * Into user's conversation for the message: the group (or room) for group messages, else the other
     * party. A group message also makes its sender and user known members of the group.
     */
    private void store(String user, EMMessage message) {
        String id;
        EMConversation.EMConversationType type;
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            id = message.direct() == EMMessage.Direct.SEND ? message.getTo() : message.getFrom();
            type = EMConversation.EMConversationType.Chat;
        } else if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            id = message.getTo();
            type = EMConversation.EMConversationType.GroupChat;
        } else {
            id = message.getTo();
            type = EMConversation.EMConversationType.ChatRoom;
        }
        if (id == null) {
            return;
        }
        if (type == EMConversation.EMConversationType.GroupChat) {
            client.groupManager().addMember(id, message.getFrom());
            client.groupManager().addMember(id, user);
        }
        Map<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = new HashMap<String, EMConversation>();
            conversationsByUser.put(user, conversations);
        }
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        conversation.addMessage(message);
    }
}
