// Stand-in for the Hyphenate (Easemob) IM SDK 3.x EMConversation (not served by any registry): the messages one user has with one peer or group in the local in-memory IM (see EMClient), oldest first.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    /**
     * Adds message, replacing one with the same id, and keeps the list in time order.
     */
    synchronized void addMessage(EMMessage message) {
        for (int i = 0; message.getMsgId() != null && i < messages.size(); i++) {
            if (message.getMsgId().equals(messages.get(i).getMsgId())) {
                messages.remove(i);
                break;
            }
        }
        messages.add(message);
        Collections.sort(messages, new Comparator<EMMessage>() {
            @Override
            public int compare(EMMessage a, EMMessage b) {
                return a.getMsgTime() < b.getMsgTime() ? -1 : (a.getMsgTime() == b.getMsgTime() ? 0 : 1);
            }
        });
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }
}
