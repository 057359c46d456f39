/*
 * Drives the message centre under Robolectric against the stub server. One test opens site mail
 * from the Me tab, deletes the first mail, and checks that the server's mail store and the list
 * both shrink by one. The other sends a chat message through the Hyphenate client, then checks
 * that the chats tab lists that conversation and that tapping it starts ChatActivity for the same
 * user id. Server counts are read inside a lock on the store object.
 */
package com.aldemex.yql.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.activity.PageActivity;
import com.aldemex.yql.other.hxim.ui.ChatActivity;
import com.aldemex.yql.other.hxim.ui.MessageActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.aldemex.yql.jobs.MeTabSteps.*;
import static org.junit.Assert.assertEquals;

/** The message centre (site mail and chats). Deletes a mail of 13800000012 (member 13671). */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Counts the stub server's mails whose member_id equals member, holding the store's monitor so
     * the loop does not interleave with work synchronized on the same object; a member with no
     * mail gives 0.
     */
    static int mails(String member) {
        synchronized (server().store()) {
            int n = 0;
            for (com.google.gson.JsonObject m : server().store().mails()) {
                n += member.equals(m.get("member_id").getAsString()) ? 1 : 0;
            }
            return n;
        }
    }

    @Test
    public void readAndDeleteSiteMail() {
        PageActivity page = login("13800000012");
        me(page);
        tap(page, R.id.ll_my_message);
        MessageActivity centre = open(MessageActivity.class, next(page));
        PullToRefreshListView list = centre.findViewById(R.id.lv_mail);
        // The expected count comes from the server, so the wait below proves the list shows
        // exactly this member's mails; count > 0 keeps the test from passing with nothing to
        // delete.
        int count = mails("13671");
        waitFor("the mail", () -> list.getRefreshableView().getAdapter() != null
                && PointsJobsTest.rows(list) == count && count > 0);
        ListView lv = list.getRefreshableView();
        // Adapter position getHeaderViewsCount() skips the pull-to-refresh header, so with one
        // header position 1 builds the first real mail row.
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        row.findViewById(R.id.tv_mail_delete).performClick();
        waitFor("the delete on the server", () -> mails("13671") == count - 1);
        assertEquals(count - 1, PointsJobsTest.rows(list));
    }

    @Test
    public void chatsTabListsConversationsAndOpensThem() {
        login("13800000022");
        // Sent before the centre opens, so the conversation with store_66 already exists when the
        // chats list is filled.
        EMMessage hello = EMMessage.createTxtSendMessage("你好", "store_66");
        hello.setChatType(EMMessage.ChatType.Chat);
        EMClient.getInstance().chatManager().sendMessage(hello);

        MessageActivity centre = open(MessageActivity.class);
        tap(centre, R.id.hxim_tab_chats);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.hxim_chats_panel).getVisibility());
        ListView chats = centre.findViewById(R.id.hxim_conversation_list);
        assertEquals(View.GONE, centre.findViewById(R.id.hxim_conversation_empty).getVisibility());
        // at stays -1 if no conversation has the id store_66; with several matches the last index
        // is kept.
        int at = -1;
        for (int i = 0; i < chats.getAdapter().getCount(); i++) {
            if (((com.hyphenate.chat.EMConversation) chats.getAdapter().getItem(i)).conversationId().equals("store_66")) {
                at = i;
            }
        }
        chats.performItemClick(null, at, at);
        Intent chat = next(centre);
        assertEquals(ChatActivity.class.getName(), target(chat));
        assertEquals("store_66", chat.getStringExtra("userId"));
    }
}
