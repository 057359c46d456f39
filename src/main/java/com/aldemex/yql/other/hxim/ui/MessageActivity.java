/*
 * Lists the site mail and the local IM conversations in two tabs of one screen. initView builds
 * both panels and adds MailFragment only on a fresh start. onResume rebuilds the conversation list
 * every time the screen comes back, so new messages and reordered chats show up. Names of
 * one-to-one peers that HXHelper does not know are requested through getIMMember. requestedNames
 * remembers the ids already asked for, so each is asked at most once while this activity lives,
 * and the reply only redraws the list. Tapping a row opens ChatActivity, or for a group first
 * writes the room's state into SpUtil and CommDatas and then starts HXMainActivity.
 */
package com.aldemex.yql.other.hxim.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseG;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.modules.fragment.MailFragment;
import com.aldemex.yql.other.hxim.HXHelper;
import com.aldemex.yql.other.hxim.adapter.ConversationAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Message centre: the site mail (MailFragment) and the chats list (the local IM conversations,
 * newest first). A one-to-one chat opens ChatActivity, a group conversation opens its room.
 * Names not known yet are asked from the member list service and shown when they arrive.
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
    /** Replies of getIMMember: contacts handed to HXHelper / none. */
    private static final int MSG_MEMBERS_LOADED = 1601;

    private TextView mailTab;
    private TextView chatsTab;
    private View mailContainer;
    private View chatsPanel;
    private View emptyView;
    private ConversationAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<EMConversation> conversations = new ArrayList<EMConversation>();
    /**
     * Peer ids already sent to the member service. It is never cleared, so each id is requested at
     * most once for this activity's life.
     */
    private final List<String> requestedNames = new ArrayList<String>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.hxim_activity_message);
        ((TextView) findViewById(R.id.hxim_title)).setText(R.string.hxim_message_title);
        findViewById(R.id.hxim_back).setOnClickListener(this);
        mailTab = (TextView) findViewById(R.id.hxim_tab_mail);
        chatsTab = (TextView) findViewById(R.id.hxim_tab_chats);
        mailTab.setOnClickListener(this);
        chatsTab.setOnClickListener(this);
        mailContainer = findViewById(R.id.hxim_mail_container);
        chatsPanel = findViewById(R.id.hxim_chats_panel);
        emptyView = findViewById(R.id.hxim_conversation_empty);

        ListView listView = (ListView) findViewById(R.id.hxim_conversation_list);
        adapter = new ConversationAdapter(this, conversations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openConversation(adapter.getItem(position));
            }
        });

        // Only on a fresh start; on recreation the fragment manager restores MailFragment, so it
        // is not swapped for a new instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.hxim_mail_container, new MailFragment()).commit();
        }
        // The screen always opens on the mail tab.
        showMail(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a chat shows that chat's new last message and
        // its new place in the order.
        refreshConversations();
    }

    private void showMail(boolean mail) {
        mailContainer.setVisibility(mail ? View.VISIBLE : View.GONE);
        chatsPanel.setVisibility(mail ? View.GONE : View.VISIBLE);
        // The selected tab's label gets the highlight colour and the other tab's label gets the
        // plain colour.
        mailTab.setTextColor(mail ? Color.parseColor("#E02B2B") : Color.parseColor("#333333"));
        chatsTab.setTextColor(mail ? Color.parseColor("#333333") : Color.parseColor("#E02B2B"));
    }

    /**
     * Reloads the conversations that hold messages, newest first, and asks once for the names of
     * one-to-one peers that have no contact yet.
     */
    private void refreshConversations() {
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations with no last message are left out, which also lets the comparator
            // below call getMsgTime without a null check.
            if (ConversationAdapter.lastMessage(conversation) != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long timeA = ConversationAdapter.lastMessage(a).getMsgTime();
                long timeB = ConversationAdapter.lastMessage(b).getMsgTime();
                // Compares instead of subtracting, so large millisecond times cannot overflow an
                // int. The later time sorts first; for example 2000 comes before 1000.
                return timeA == timeB ? 0 : (timeA > timeB ? -1 : 1);
            }
        });
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);

        List<String> unknown = new ArrayList<String>();
        for (EMConversation conversation : conversations) {
            String id = conversation.conversationId();
            // Only one-to-one chats are looked up; group conversations are not resolved here.
            if (conversation.getType() == EMConversation.EMConversationType.Chat
                    && HXHelper.getInstance().getUserInfo(id) == null && !requestedNames.contains(id)) {
                unknown.add(id);
            }
        }
        if (!unknown.isEmpty()) {
            // Ids are marked before the call, so a refresh that runs before the reply arrives does
            // not ask for them again.
            requestedNames.addAll(unknown);
            // All unknown ids go in one request as a comma-joined string; for example ids a and b
            // become "a,b".
            UQIOnLineDatabaseG.getInstance().getIMMember(this, mHandler, TextUtils.join(",", unknown));
        }
    }

    private void openConversation(EMConversation conversation) {
        String id = conversation.conversationId();
        if (conversation.getType() == EMConversation.EMConversationType.Chat) {
            Intent intent = new Intent(this, ChatActivity.class);
            // The peer's id travels as the "userId" extra.
            intent.putExtra("userId", id);
            startActivity(intent);
        } else {
            // A room opened from here is a plain room: no store card, and its name is not known
            // here. A group the client no longer has is shown read-only.
            SpUtil.putString(this, CommDatas.HXGROUPID, id);
            // Clearing IM_TYPE keeps HXMainActivity from fetching a store card left over from an
            // earlier store room.
            SpUtil.putString(this, Constant.IM_TYPE, "");
            // An empty name makes HXMainActivity fall back to its generic group-chat title.
            CommDatas.IMGroupNam = "";
            CommDatas.unDissoluted = EMClient.getInstance().groupManager().getGroup(id) != null;
            startActivity(new Intent(this, HXMainActivity.class));
        }
    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        if (msg.what == MSG_MEMBERS_LOADED) {
            // The contacts are already with HXHelper by now, so a redraw is enough for the adapter
            // to show the names.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hxim_back:
                finish();
                break;
            case R.id.hxim_tab_mail:
                showMail(true);
                break;
            case R.id.hxim_tab_chats:
                showMail(false);
                break;
        }
    }
}
