package com.aldemex.yql.other.hxim.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseG;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.other.hxim.HXHelper;
import com.aldemex.yql.other.hxim.adapter.ChatMessageAdapter;
import com.aldemex.yql.other.king.photo.activity.AlbumActivity;
import com.aldemex.yql.other.king.photo.util.Bimp;
import com.aldemex.yql.other.king.photo.util.ImageItem;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.domain.PictureText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-to-one chat with the IM user in the "userId" extra (a service agent or a seller). Shows the
 * local conversation (fetching the server's chat records when there is none yet), sends text and
 * album pictures, and offers the card in the "extData" extra (a PictureText: goods, order or
 * enquiry) for sending. The other extras (chatType, im_type, brandId, fragmentType) only describe
 * how the chat was reached.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_CODE_ALBUM = 1;
    /** Replies of the chat-record loaders: records imported / none. */
    protected static final int MSG_RECORDS_LOADED = 3000;
    protected static final int MSG_RECORDS_NONE = 3001;
    private static final String HISTORY_PAGE_SIZE = "20";

    protected String toChatUsername;
    protected View cardBar;
    protected View cardPreview;
    protected View inputBar;
    protected TextView dissolvedTv;
    private ListView messageListView;
    private EditText inputEt;
    private ChatMessageAdapter adapter;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private PictureText extData;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.hxim_activity_chat);
        toChatUsername = getConversationId();
        ((TextView) findViewById(R.id.hxim_title)).setText(getChatTitle());
        findViewById(R.id.hxim_back).setOnClickListener(this);
        messageListView = (ListView) findViewById(R.id.hxim_message_list);
        inputEt = (EditText) findViewById(R.id.hxim_input);
        inputBar = findViewById(R.id.hxim_input_bar);
        dissolvedTv = (TextView) findViewById(R.id.hxim_dissolved);
        cardBar = findViewById(R.id.hxim_card_bar);
        cardPreview = findViewById(R.id.hxim_card_preview);
        findViewById(R.id.hxim_send).setOnClickListener(this);
        findViewById(R.id.hxim_picture).setOnClickListener(this);
        findViewById(R.id.hxim_card_send).setOnClickListener(this);

        adapter = new ChatMessageAdapter(this, messages, isGroupChat());
        messageListView.setAdapter(adapter);

        showPendingCard();
        refreshMessages();
        if (messages.isEmpty() && !TextUtils.isEmpty(toChatUsername)) {
            loadRecords();
        }
    }

    /**
     * The conversation shown: the peer's IM user name.
     */
    protected String getConversationId() {
        return getIntent().getStringExtra("userId");
    }

    protected String getChatTitle() {
        return HXHelper.getInstance().getUserNick(toChatUsername);
    }

    protected boolean isGroupChat() {
        return false;
    }

    /**
     * Fetches the first page of the server's chat records between the signed-in user and the peer;
     * they are imported into the local conversation and the reply comes as MSG_RECORDS_LOADED.
     */
    protected void loadRecords() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user", HXHelper.getInstance().getCurrentUserName());
        params.put("hxuser", toChatUsername);
        params.put("page", "1");
        params.put("pagesize", HISTORY_PAGE_SIZE);
        UQIOnLineDatabaseG.getInstance().getIMHistory(this, mHandler, params);
    }

    /**
     * Shows the extData card with its send button.
     */
    protected void showPendingCard() {
        extData = (PictureText) getIntent().getSerializableExtra("extData");
        if (extData != null) {
            ChatMessageAdapter.bindPictureCard(this, cardPreview, extData);
            cardBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the pending card: a text message (the card's title, else its description) carrying
     * the card as its "track" attribute.
     */
    protected void sendPendingCard() {
        if (extData == null) {
            return;
        }
        String text = TextUtils.isEmpty(extData.getTitle()) ? extData.getDescription() : extData.getTitle();
        if (TextUtils.isEmpty(text)) {
            text = getString(R.string.hxim_card_default_text);
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        message.setAttribute(ChatMessageAdapter.ATTR_TRACK, extData.getJSONObject());
        sendMessage(message);
        extData = null;
        cardBar.setVisibility(View.GONE);
    }

    private void sendText() {
        String text = inputEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
        inputEt.setText("");
    }

    private void sendImage(String path) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        message.addBody(new EMImageMessageBody(new File(path)));
        message.setTo(toChatUsername);
        sendMessage(message);
    }

    /**
     * Sends a message into this conversation with the signed-in member's nickname and avatar
     * attached, then redraws the list.
     */
    protected void sendMessage(EMMessage message) {
        message.setChatType(isGroupChat() ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat);
        message.setAttribute(ChatMessageAdapter.ATTR_USERINFO, getUserInfoJsonObject());
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshMessages();
    }

    private JSONObject getUserInfoJsonObject() {
        HXHelper.UserProfileManager profileManager = HXHelper.getInstance().getUserProfileManager();
        if (profileManager.getCurrentUserInfo() == null) {
            profileManager.asyncGetCurrentUserInfo(this);
        }
        EaseUser me = profileManager.getCurrentUserInfo();
        JSONObject userinfo = new JSONObject();
        try {
            userinfo.put("nickname", me.getNick());
            userinfo.put("avatar", me.getAvatar());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userinfo;
    }

    /**
     * Reloads the conversation's messages, marks them read and scrolls to the newest.
     */
    protected void refreshMessages() {
        messages.clear();
        EMConversation conversation = TextUtils.isEmpty(toChatUsername) ? null
                : EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
            conversation.markAllMessagesAsRead();
        }
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            messageListView.setSelection(messages.size() - 1);
        }
    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {
            case MSG_RECORDS_LOADED:
                refreshMessages();
                break;
            case MSG_RECORDS_NONE:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hxim_back:
                finish();
                break;
            case R.id.hxim_send:
                sendText();
                break;
            case R.id.hxim_card_send:
                sendPendingCard();
                break;
            case R.id.hxim_picture:
                // The album fills the shared selection; it is emptied before and after so the
                // pictures picked here are sent once.
                Bimp.tempSelectBitmap.clear();
                startActivityForResult(new Intent(this, AlbumActivity.class), REQUEST_CODE_ALBUM);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ALBUM) {
            if (resultCode == RESULT_OK) {
                for (ImageItem item : Bimp.tempSelectBitmap) {
                    sendImage(item.imagePath);
                }
            }
            Bimp.tempSelectBitmap.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.release();
    }
}
