/*
 * Robolectric tests that drive the chat screens and then read back what reached the IM client's
 * conversations. The helpers last and text fetch the newest message of a named conversation and
 * its text. Two tests open ChatActivity or HXMainActivity, fill the input and tap send, then
 * compare the conversation's newest message and the list's row count. The other two walk a screen
 * path (the Me tab's online service, the home menu's brand chooser) and check only the
 * ChatActivity intent that path starts. Each test logs in first, directly or through
 * HelpBuyJobsTest.myHelpBuys.
 */
package com.aldemex.yql.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.modules.activity.CarTypesActivity;
import com.aldemex.yql.modules.activity.ExpandButtonMenuActivity;
import com.aldemex.yql.modules.activity.MyHelpBuyActivity;
import com.aldemex.yql.modules.activity.PageActivity;
import com.aldemex.yql.other.hxim.ui.ChatActivity;
import com.aldemex.yql.other.hxim.ui.HXMainActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.easeui.domain.PictureText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.aldemex.yql.jobs.MeTabSteps.*;
import static org.junit.Assert.assertEquals;

/** Chat over the local IM stand-in (one-to-one with a card, a group room, a brand's service) and online service from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * Looks up the conversation by id in EMClient's chat manager and returns its final message.
     * The conversation must already hold at least one message, since an empty list makes get(-1)
     * throw.
     */
    static EMMessage last(String conversation) {
        EMConversation c = EMClient.getInstance().chatManager().getConversation(conversation);
        List<EMMessage> all = c.getAllMessages();
        return all.get(all.size() - 1);
    }

    /**
     * The body is cast to EMTextMessageBody, so calling this on a non-text message throws
     * ClassCastException.
     */
    static String text(EMMessage m) {
        return ((EMTextMessageBody) m.getBody()).getMessage();
    }

    @Test
    public void chatWithServiceSendsTextAndTheGoodsCard() throws Exception {
        login("13800000022");
        // The card travels as the extData extra. Its title is what the card send is expected to
        // post as text, and its messageType comes back in the message's track attribute.
        PictureText card = new PictureText();
        card.setMessageType("goods");
        card.setId("1");
        card.setTitle("博世");
        card.setDescription("博世");
        card.setPrice("35.00");
        // the extras ProductDetailsActivity passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("im_type", "goods").putExtra("userId", "service_1").putExtra("brandId", "")
                .putExtra("extData", card).putExtra("fragmentType", "");
        ChatActivity chat = open(ChatActivity.class, intent);
        ListView list = chat.findViewById(R.id.hxim_message_list);
        // The row count is taken before anything is sent, so the last assertion can demand exactly
        // two new rows: the card and the typed question.
        int before = list.getAdapter().getCount();
        // The card bar must be visible on arrival and hidden once the card has been sent.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.hxim_card_bar).getVisibility());

        tap(chat, R.id.hxim_card_send);
        assertEquals("博世", text(last("service_1")));
        // The card's kind does not ride in the text body but in a JSON attribute named track.
        assertEquals("goods", last("service_1").getJSONObjectAttribute("track").getString("messageType"));
        assertEquals(View.GONE, chat.findViewById(R.id.hxim_card_bar).getVisibility());

        ((EditText) chat.findViewById(R.id.hxim_input)).setText("有前刹车片吗？");
        tap(chat, R.id.hxim_send);
        assertEquals("有前刹车片吗？", text(last("service_1")));
        // After a send the input box must be emptied.
        assertEquals("", ((EditText) chat.findViewById(R.id.hxim_input)).getText().toString());
        assertEquals(before + 2, list.getAdapter().getCount());
    }

    @Test
    public void helpBuyRoomOpensWritableTheFirstTime() {
        MyHelpBuyActivity mine = HelpBuyJobsTest.myHelpBuys();
        ListView lv = ((PullToRefreshListView) mine.findViewById(R.id.lv_help_buy)).getRefreshableView();
        // Position getHeaderViewsCount() skips the pull-to-refresh header rows, so this is the
        // first data row. The row is built through the adapter and its sure button clicked, which
        // starts the group room.
        lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv).findViewById(R.id.btn_sure).performClick();
        HXMainActivity group = open(HXMainActivity.class, next(mine));
        // The room's group id is read from the preferences under HXGROUPID, where opening the room
        // is expected to have stored it.
        String room = SpUtil.getString(group, CommDatas.HXGROUPID, "");
        assertEquals(View.VISIBLE, group.findViewById(R.id.hxim_input_bar).getVisibility());
        ((EditText) group.findViewById(R.id.hxim_input)).setText("什么时候有货？");
        tap(group, R.id.hxim_send);
        assertEquals("什么时候有货？", text(last(room)));
        // Unlike the service chat, this conversation must be a group chat.
        assertEquals(EMConversation.EMConversationType.GroupChat,
                EMClient.getInstance().chatManager().getConversation(room).getType());
    }

    @Test
    public void onlineServiceFromMeOpensTheChosenAgentsChat() {
        PageActivity page = login("13800000022");
        me(page);
        tap(page, R.id.ll_online_kf);
        // The agent is picked by display name from the popup. That row must lead to userId
        // service_1.
        ScreenSteps.tapPopupRow("平台客服小红");
        Intent chat = next(page);
        assertEquals(ChatActivity.class.getName(), target(chat));
        assertEquals("service_1", chat.getStringExtra("userId"));
    }

    /** A brand's own service is reached only from the home menu no screen starts (ExpandButtonMenuActivity). */
    @Test
    public void askTheBrandsServiceFromTheHomeMenu() {
        login("13800000022");
        ExpandButtonMenuActivity menu = open(ExpandButtonMenuActivity.class);
        // Opening the menu shows a dialog. The view labelled RIGHT in that latest dialog is
        // clicked, which must start CarTypesActivity.
        ScreenSteps.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "RIGHT").performClick();
        CarTypesActivity types = open(CarTypesActivity.class, next(menu));
        // Tapping the 本田 row must start a chat with the brand's own service account, brand_3.
        ScreenSteps.tapRow(types, "本田");
        Intent chat = next(types);
        assertEquals(ChatActivity.class.getName(), target(chat));
        assertEquals("brand_3", chat.getStringExtra("userId"));
    }
}
