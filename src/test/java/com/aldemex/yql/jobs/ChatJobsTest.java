package com.aldemex.yql.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.other.hxim.ui.ChatActivity;
import com.aldemex.yql.other.hxim.ui.HXMainActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.PictureText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.aldemex.yql.jobs.JobsN.*;
import static org.junit.Assert.assertEquals;

/** Area R: chat over the local IM stand-in (one-to-one with a card, and a group room). */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    static EMMessage last(String conversation) {
        EMConversation c = EMClient.getInstance().chatManager().getConversation(conversation);
        List<EMMessage> all = c.getAllMessages();
        return all.get(all.size() - 1);
    }

    static String text(EMMessage m) {
        return ((EMTextMessageBody) m.getBody()).getMessage();
    }

    @Test
    public void r1ChatWithServiceSendsTextAndTheGoodsCard() throws Exception {
        loginIm("13800000022");
        PictureText card = new PictureText();
        card.setMessageType("goods");
        card.setId("1");
        card.setTitle("博世");
        card.setDescription("博世");
        card.setPrice("35.00");
        // the extras ProductDetailsActivity passes (job F5)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("im_type", "goods").putExtra("userId", "service_1").putExtra("brandId", "")
                .putExtra("extData", card).putExtra("fragmentType", "");
        ChatActivity chat = open(ChatActivity.class, intent);
        ListView list = chat.findViewById(R.id.hxim_message_list);
        int before = list.getAdapter().getCount();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.hxim_card_bar).getVisibility());

        tap(chat, R.id.hxim_card_send);
        assertEquals("博世", text(last("service_1")));
        assertEquals("goods", last("service_1").getJSONObjectAttribute("track").getString("messageType"));
        assertEquals(View.GONE, chat.findViewById(R.id.hxim_card_bar).getVisibility());

        ((EditText) chat.findViewById(R.id.hxim_input)).setText("有前刹车片吗？");
        tap(chat, R.id.hxim_send);
        assertEquals("有前刹车片吗？", text(last("service_1")));
        assertEquals("", ((EditText) chat.findViewById(R.id.hxim_input)).getText().toString());
        assertEquals(before + 2, list.getAdapter().getCount());
    }

    @Test
    public void r2GroupRoomSendsAndADissolvedRoomIsReadOnly() {
        loginIm("13800000022");
        android.content.Context c = RuntimeEnvironment.getApplication();
        String room = "room-r2-" + System.nanoTime();
        SpUtil.putString(c, CommDatas.HXGROUPID, room);
        CommDatas.IMGroupNam = "求购 前大灯";
        CommDatas.unDissoluted = true;
        HXMainActivity group = open(HXMainActivity.class);
        assertEquals("求购 前大灯", JobsN.text(group.getWindow().getDecorView(), R.id.hxim_title));
        ((EditText) group.findViewById(R.id.hxim_input)).setText("什么时候有货？");
        tap(group, R.id.hxim_send);
        EMMessage sent = last(room);
        assertEquals("什么时候有货？", text(sent));
        assertEquals(EMConversation.EMConversationType.GroupChat,
                EMClient.getInstance().chatManager().getConversation(room).getType());

        CommDatas.unDissoluted = false;
        HXMainActivity closed = open(HXMainActivity.class);
        assertEquals(View.GONE, closed.findViewById(R.id.hxim_input_bar).getVisibility());
        assertEquals(View.VISIBLE, closed.findViewById(R.id.hxim_dissolved).getVisibility());
        CommDatas.unDissoluted = true;
    }
}
