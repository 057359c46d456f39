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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import android.app.Activity;
import android.widget.EditText;
import com.aldemex.yql.modules.activity.HelpBuyActivity;
import com.aldemex.yql.common.entity.CarPartEntity;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.aldemex.yql.jobs.JobsN.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Area S: enquiries and quotes, help-buy requests. Accepts the seeded quote of 13800000022 (member 13674). */
@RunWith(RobolectricTestRunner.class)
public class HelpBuyJobsTest {

    static String enquiryStatus() {
        synchronized (server().store()) {
            for (JsonObject e : server().store().enquiries()) {
                if ("13674".equals(e.get("member_id").getAsString()) && !e.get("bind_order_sn").getAsString().isEmpty()) {
                    return e.get("status").getAsString();
                }
            }
            return null;
        }
    }

    @Test
    public void s3s4SeeMyEnquiriesAndAcceptTheQuote() {
        PageActivity page = login("13800000022");
        me(page);
        tap(page, R.id.ll_my_enquiry);
        MineEnquiryActivity enquiries = open(MineEnquiryActivity.class, next(page));
        PullToRefreshListView list = enquiries.findViewById(R.id.pullToRefresh_ListView);
        waitFor("my enquiries", () -> PointsJobsTest.rows(list) >= 1);
        list.getRefreshableView().performItemClick(null, 1, 1);
        Intent quoteIntent = next(enquiries);
        assertNotEquals("", quoteIntent.getStringExtra("bind_order_sn"));

        ReportPriceActivity quote = open(ReportPriceActivity.class, quoteIntent);
        View v = quote.getWindow().getDecorView();
        waitText("the quote", v, R.id.tv_vin, "LFV101160HA001001");
        assertEquals("大众 速腾 2016款 1.6L 手动", text(v, R.id.tv_carmoudle));
        assertNotEquals("0.0", text(v, R.id.tv_total_money));
        assertEquals("2", enquiryStatus());
        tap(quote, R.id.tv_receive);
        waitFor("the accepted quote", () -> "4".equals(enquiryStatus()));
    }

    @Test
    public void s5s6TrackMyHelpBuysAndOpenOne() {
        PageActivity page = login("13800000022");
        me(page);
        tap(page, R.id.ll_my_banggou);
        MyHelpBuyActivity mine = open(MyHelpBuyActivity.class, next(page));
        waitFor("the pending help-buys", () -> {
            PullToRefreshListView l = mine.findViewById(R.id.lv_help_buy);
            return l != null && PointsJobsTest.rows(l) >= 1;
        });

        PullToRefreshListView list = mine.findViewById(R.id.lv_help_buy);
        list.getRefreshableView().performItemClick(null, 1, 1);
        Intent detailIntent = next(mine);
        JsonObject first = null;
        synchronized (server().store()) {
            for (JsonObject hb : server().store().helpBuys()) {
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
    public void s1EnquiryNeedsAPartOrPictureAndTakesAPartFromThePicker() throws Exception {
        loginIm("13800000012");
        // the extras CarModleFragment passes
        HelpBuyActivity post = open(HelpBuyActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                HelpBuyActivity.class).putExtra("uqiName", "大众").putExtra("brandId", "1"));
        int before = enquiriesOf("13671");
        tap(post, R.id.commitTv);
        assertEquals("请上传图片或者配件", ShadowToast.getTextOfLatestToast());

        tap(post, R.id.addCarClass);
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).getNextStartedActivity();
        CarPartEntity.CarTypes part = new CarPartEntity().new CarTypes();
        part.setName("前刹车片");
        part.setPname("前刹车片");
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("carTypes", part));
        assertEquals(1, ((android.widget.ListView) post.findViewById(R.id.carPartsLv)).getAdapter().getCount());
        assertEquals(before, enquiriesOf("13671"));
    }
}
