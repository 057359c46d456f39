/*
 * Fills a list's rows from the caller's list of IM conversations, which the adapter keeps by
 * reference and reads on every call. getView reuses recycled rows through a ViewHolder kept in the
 * row's tag. It names one-to-one chats by the peer's nickname from HXHelper and every other
 * conversation type by a fixed string. The time and the preview both come from lastMessage.
 * preview checks the track and shop attributes before the message type, so a text message carrying
 * a card is shown as that card.
 */
package com.aldemex.yql.other.hxim.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.other.hxim.HXHelper;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.PictureText;
import com.hyphenate.easeui.domain.ShopText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Rows of the chats list: the peer's name (or "group chat"), the time and a preview of the last
 * message, and the unread count.
 */
public class ConversationAdapter extends BaseAdapter {
    private final Context context;
    private final List<EMConversation> conversations;
    /**
     * Has no year, so a message sent on 3 March at 14:05 shows as "03-03 14:05".
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public ConversationAdapter(Context context, List<EMConversation> conversations) {
        this.context = context;
        this.conversations = conversations;
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a slot in the list rather than a
        // conversation.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse. Inflating with attach set to
        // false gives the row its parent's layout params without adding it to the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hxim_row_conversation, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.hxim_conversation_name);
            holder.time = (TextView) convertView.findViewById(R.id.hxim_conversation_time);
            holder.last = (TextView) convertView.findViewById(R.id.hxim_conversation_last);
            holder.unread = (TextView) convertView.findViewById(R.id.hxim_conversation_unread);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EMConversation conversation = conversations.get(position);
        if (conversation.getType() == EMConversation.EMConversationType.Chat) {
            holder.name.setText(HXHelper.getInstance().getUserNick(conversation.conversationId()));
        } else {
            holder.name.setText(R.string.hxim_group_chat);
        }
        EMMessage last = lastMessage(conversation);
        // An empty conversation writes empty strings, so a recycled row does not keep the previous
        // conversation's time and preview.
        holder.time.setText(last == null ? "" : timeFormat.format(new Date(last.getMsgTime())));
        holder.last.setText(last == null ? "" : preview(last));
        int unread = conversation.getUnreadMsgCount();
        // The badge shows only when the count is above zero. The text is set even when hidden,
        // with counts above 99 capped: 7 shows "7" and 150 shows "99+".
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        return convertView;
    }

    /**
     * The newest message of a conversation, or null when it has none.
     */
    public static EMMessage lastMessage(EMConversation conversation) {
        List<EMMessage> messages = conversation.getAllMessages();
        // The last element of the list is taken as the newest message.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    private String preview(EMMessage message) {
        // Because track is checked first, a message carrying both track and shop attributes
        // previews as the track card. That card shows its description when its title is empty.
        JSONObject track = ChatMessageAdapter.getAttribute(message, ChatMessageAdapter.ATTR_TRACK);
        if (track != null) {
            PictureText card = PictureText.getEntityFromJSONObject(track);
            return context.getString(R.string.hxim_preview_card,
                    TextUtils.isEmpty(card.getTitle()) ? card.getDescription() : card.getTitle());
        }
        JSONObject shop = ChatMessageAdapter.getAttribute(message, ChatMessageAdapter.ATTR_SHOP);
        if (shop != null) {
            return context.getString(R.string.hxim_preview_card, ShopText.getEntityFromJSONObject(shop).getShop_name());
        }
        if (message.getType() == EMMessage.Type.TXT) {
            // The cast relies on TXT messages carrying an EMTextMessageBody.
            return ((EMTextMessageBody) message.getBody()).getMessage();
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            return context.getString(R.string.hxim_preview_picture);
        } else if (message.getType() == EMMessage.Type.VOICE) {
            return context.getString(R.string.hxim_preview_voice);
        }
        // Any type other than text, image and voice, with no card attribute, gets this string.
        return context.getString(R.string.hxim_unsupported_message);
    }

    /**
     * Caches the four TextViews of a row so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        TextView name;
        TextView time;
        TextView last;
        TextView unread;
    }
}
