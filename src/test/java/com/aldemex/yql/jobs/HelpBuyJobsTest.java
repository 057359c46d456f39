/*
 * Robolectric tests for enquiries, quotes and help-buy requests, checked against the stub server's
 * records. The first test opens member 13674's quoted enquiry and accepts it. It then expects the
 * enquiry's status to move from "2" to "4" and a verifyorder card in the chat named by its
 * im_to_username. myHelpBuys opens the help-buy list for the detail test and for ChatJobsTest. The
 * last test chooses a car through brand, series and style, adds a part from the part picker and
 * posts. It then checks the new enquiry record and the chat intent.
 */
package com.aldemex.yql.jobs;

import android.content.Intent;
import android.view.View;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.activity.MineEnquiryActivity;
import com.aldemex.yql.modules.activity.MyHelpBuyActivity;
import com.aldemex.yql.modules.activity.MyHelpBuyDetailActivity;
import com.aldemex.yql.modules.activity.PageActivity;
import com.aldemex.yql.modules.activity.ReportPriceActivity;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMMessage;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import android.widget.AutoCompleteTextView;
import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.modules.activity.HelpBuyActivity;
import com.aldemex.yql.modules.activity.SelectCarClassActivity;
import com.aldemex.yql.modules.activity.SelectCayStyleActivity;
import com.aldemex.yql.other.hxim.ui.ChatActivity;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.aldemex.yql.jobs.MeTabSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the car and posting an enquiry (with a part from the tree), enquiries and quotes, help-buy requests. Accepts the seeded quote of 13800000022 (member 13674). */
@RunWith(RobolectricTestRunner.class)
public class HelpBuyJobsTest {

    /**
     * Returns the field of the first enquiry of member 13674 that has a non-empty bind_order_sn,
     * or null when none has. The read is done under the store lock.
     */
    static String quoted(String field) {
        synchronized (server().store()) {
            for (JsonObject e : server().store().enquiries()) {
                if ("13674".equals(e.get("member_id").getAsString()) && !e.get("bind_order_sn").getAsString().isEmpty()) {
                    return e.get(field).getAsString();
                }
            }
            return null;
        }
    }

    @Test
    public void seeMyEnquiriesAndAcceptTheQuote() throws Exception {
        PageActivity page = login("13800000022");
        me(page);
        tap(page, R.id.ll_my_enquiry);
        MineEnquiryActivity enquiries = open(MineEnquiryActivity.class, next(page));
        PullToRefreshListView list = enquiries.findViewById(R.id.pullToRefresh_ListView);
        waitFor("my enquiries", () -> PointsJobsTest.rows(list) >= 1);
        // Position 1 is the first data row, after the list's header at 0.
        list.getRefreshableView().performItemClick(null, 1, 1);
        Intent quoteIntent = next(enquiries);
        assertNotEquals("", quoteIntent.getStringExtra("bind_order_sn"));

        ReportPriceActivity quote = open(ReportPriceActivity.class, quoteIntent);
        View v = quote.getWindow().getDecorView();
        waitText("the quote", v, R.id.tv_vin, "LFV101160HA001001");
        assertEquals("大众 速腾 2016款 1.6L 手动", text(v, R.id.tv_carmoudle));
        assertNotEquals("0.0", text(v, R.id.tv_total_money));
        assertEquals("2", quoted("status"));
        tap(quote, R.id.tv_receive);
        // Accepting closes the quote screen, and only after that is the stored status checked.
        waitFor("the accepted quote", quote::isFinishing);
        assertEquals("4", quoted("status"));
        // The confirmation card is looked for in the conversation named by the enquiry's
        // im_to_username.
        EMMessage card = ChatJobsTest.last(quoted("im_to_username"));
        assertEquals("verifyorder", card.getJSONObjectAttribute("track").getString("messageType"));
    }

    /** 13800000022 logs in, opens Me -> my help-buys and waits for the pending requests. */
    static MyHelpBuyActivity myHelpBuys() {
        PageActivity page = login("13800000022");
        me(page);
        tap(page, R.id.ll_my_banggou);
        MyHelpBuyActivity mine = open(MyHelpBuyActivity.class, next(page));
        // The list is found again on each poll and a null view is tolerated until the screen has
        // it.
        waitFor("the pending help-buys", () -> {
            PullToRefreshListView l = mine.findViewById(R.id.lv_help_buy);
            return l != null && PointsJobsTest.rows(l) >= 1;
        });
        return mine;
    }

    @Test
    public void trackMyHelpBuysAndOpenOne() {
        MyHelpBuyActivity mine = myHelpBuys();

        PullToRefreshListView list = mine.findViewById(R.id.lv_help_buy);
        list.getRefreshableView().performItemClick(null, 1, 1);
        Intent detailIntent = next(mine);
        JsonObject first = null;
        synchronized (server().store()) {
            for (JsonObject hb : server().store().helpBuys()) {
                // The store's help-buy whose id matches the intent's helpBuyID is copied so it can
                // be read outside the lock. With no match, first stays null and the next line
                // throws.
                if (hb.get("id").getAsString().equals(detailIntent.getStringExtra("helpBuyID"))) {
                    first = hb.deepCopy();
                }
            }
        }
        assertEquals("13674", first.get("member_id").getAsString());
        MyHelpBuyDetailActivity detail = open(MyHelpBuyDetailActivity.class, detailIntent);
        View v = detail.getWindow().getDecorView();
        waitText("the help-buy", v, R.id.tv_detail_info, first.get("goods_content").getAsString());
        assertEquals(first.get("id").getAsString(), text(v, R.id.tv_detail_num));
        assertEquals(detailIntent.getStringExtra("address"), text(v, R.id.tv_detail_address));
    }

    /**
     * Counts the enquiries whose member_id equals the given id, under the store lock.
     */
    static int enquiriesOf(String member) {
        synchronized (server().store()) {
            int n = 0;
            for (JsonObject e : server().store().enquiries()) {
                n += member.equals(e.get("member_id").getAsString()) ? 1 : 0;
            }
            return n;
        }
    }

    @Test
    public void chooseTheCarThenPostAnEnquiryWithAPartFromTheTree() {
        PageActivity page = login("13800000012");
        // Waits until the home page has written the parts tree into the local database, which the
        // part picker is later tapped through.
        waitFor("the parts tree stored by the home page", () -> ((UQiApplication) page.getApplication())
                .getDaoSession().getCarPartInfoListJsonStrDao().count() > 0);
        tap(page, R.id.tv_mall_help_buy);
        SelectCayStyleActivity car = open(SelectCayStyleActivity.class, next(page));
        ScreenSteps.tapRow(car, "本田");
        ScreenSteps.idle();
        AutoCompleteTextView series = (AutoCompleteTextView) ScreenSteps.find(car.getWindow().getDecorView(), R.id.auto_search);
        // typed (again) until the brand's series have come
        waitFor("the series found", () -> {
            if (series.getAdapter().getCount() == 0) {
                series.setText("思域");
            }
            return series.getAdapter().getCount() == 1;
        });
        series.showDropDown();
        ScreenSteps.tapPopupRow("思域");
        ScreenSteps.tapRow(car, "本田 思域 2016款 1.6L 手动");
        assertEquals("本田 思域 2016款 1.6L 手动", text(car.getWindow().getDecorView(), R.id.tv_year_style_switch));

        HelpBuyActivity post = open(HelpBuyActivity.class, next(car));
        int before = enquiriesOf("13671");
        tap(post, R.id.addCarClass);
        // Starting for a result also places the picker in the plain started-activity queue.
        // Popping it here keeps next(post) below on the chat intent.
        Intent pickerIntent = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).getNextStartedActivity();
        SelectCarClassActivity picker = open(SelectCarClassActivity.class, pickerIntent);
        ScreenSteps.tapRow(picker, "制动系统");
        ScreenSteps.tapRow(picker, "前刹车片");
        // The picker's result code and intent are handed back to the help-buy screen, as the
        // system would on return.
        shadowOf(post).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        tap(post, R.id.commitTv);

        Intent chat = next(post);
        assertEquals(ChatActivity.class.getName(), target(chat));
        assertEquals(before + 1, enquiriesOf("13671"));
        JsonObject posted;
        synchronized (server().store()) {
            // The store's last enquiry is taken as the one just posted and copied out under the
            // lock.
            posted = server().store().enquiries().get(server().store().enquiries().size() - 1).deepCopy();
        }
        assertEquals("本田 思域 2016款 1.6L 手动", posted.get("car_info").getAsString());
        // Choosing 本田 must store brand id "3" on the enquiry.
        assertEquals("3", posted.get("brand_id").getAsString());
        assertTrue(posted.get("car_parts_info").getAsString().contains("前刹车片"));
        assertEquals(posted.get("im_to_username").getAsString(), chat.getStringExtra("userId"));
        assertTrue(post.isFinishing());
    }
}
