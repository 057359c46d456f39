/*
 * Robolectric tests of the coupon screen, checked against the stub server's coupon records.
 * coupons(member) counts a member's coupons under the store lock, so a test can compare counts
 * before and after binding a code. The first test tries an unknown code, a good code and the same
 * code again, and expects one new coupon only. The second test empties member 13677's coupons in
 * the store's live list, binds one, appends ten copies and pulls up for the next page. A finally
 * block puts the original records back.
 */
package com.aldemex.yql.jobs;

import android.view.View;
import android.widget.EditText;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.activity.CouponActivity;
import com.aldemex.yql.modules.activity.PageActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Predicate;

import static com.aldemex.yql.jobs.MeTabSteps.*;
import static org.junit.Assert.assertEquals;

/** My coupons, and adding one by its code. Adds coupon QUAN50 to 13800000012 (member 13671) and, for a while, to 13800000032. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    /**
     * Counts the store's coupons whose member_id equals the given id. The count is taken while
     * holding the store's monitor.
     */
    static int coupons(String member) {
        synchronized (server().store()) {
            int n = 0;
            for (JsonObject c : server().store().coupons()) {
                n += member.equals(c.get("member_id").getAsString()) ? 1 : 0;
            }
            return n;
        }
    }

    @Test
    public void seeMyCouponsAndAddOneByCode() {
        PageActivity page = login("13800000012");
        me(page);
        tap(page, R.id.ll_my_coupon);
        CouponActivity coupons = open(CouponActivity.class, next(page));
        PullToRefreshListView list = coupons.findViewById(R.id.lv_cuopon_list);
        // Interaction starts only once the first page of coupons has arrived.
        waitFor("my coupons", () -> PointsJobsTest.rows(list) > 0);

        int before = coupons("13671");
        ((EditText) coupons.findViewById(R.id.et_coupon_code)).setText("NOSUCHCODE");
        tap(coupons, R.id.btn_coupon_bound);
        waitFor("the refusal", () -> "优惠券码无效".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) coupons.findViewById(R.id.et_coupon_code)).setText("QUAN50");
        tap(coupons, R.id.btn_coupon_bound);
        waitFor("the binding", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, coupons("13671"));

        // The input still holds QUAN50, so this is a second bind of the same code. It must be
        // refused and leave the count unchanged.
        tap(coupons, R.id.btn_coupon_bound);
        waitFor("the second refusal", () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, coupons("13671"));
    }

    /** A member with no coupons adds one; once more have come, pulling up adds the next page below it. */
    @Test
    public void firstCouponStaysWhenTheNextPageLoads() {
        PageActivity page = login("13800000032");
        // This is the store's live list, so removing records here changes what the server returns.
        List<JsonObject> all = server().store().coupons();
        Predicate<JsonObject> mine = c -> "13677".equals(c.get("member_id").getAsString());
        // The member's own coupons are kept so the finally block can put them back.
        List<JsonObject> own = StoreSteps.records(server(), all, mine);
        synchronized (server().store()) {
            all.removeAll(own);
        }
        try {
            me(page);
            tap(page, R.id.ll_my_coupon);
            CouponActivity coupons = open(CouponActivity.class, next(page));
            PullToRefreshListView list = coupons.findViewById(R.id.lv_cuopon_list);
            // The empty-state view becoming visible shows the server returned no coupons.
            waitFor("no coupons", () -> coupons.findViewById(R.id.lv_cuopon_list2).getVisibility() == View.VISIBLE);
            ((EditText) coupons.findViewById(R.id.et_coupon_code)).setText("QUAN50");
            tap(coupons, R.id.btn_coupon_bound);
            waitFor("the new coupon", () -> PointsJobsTest.rows(list) == 1);

            // Ten more arrive, so that the second page of the list holds one.
            synchronized (server().store()) {
                // The list's last record is taken as the coupon just bound. Its copies get ids
                // with "0" and the index appended, so id 7 gives 700 to 709, eleven coupons in
                // all.
                JsonObject bound = all.get(all.size() - 1);
                for (int i = 0; i < 10; i++) {
                    JsonObject more = bound.deepCopy();
                    more.addProperty("coupon_id", bound.get("coupon_id").getAsString() + "0" + i);
                    all.add(more);
                }
            }
            StoreSteps.pullUp(coupons, list);
            waitFor("the second page below the first coupon", () -> PointsJobsTest.rows(list) == 2);
        } finally {
            synchronized (server().store()) {
                // All coupons of 13677 are removed, including the bound one and its copies, and
                // the originals are restored, even when an assertion fails.
                all.removeIf(mine);
                all.addAll(own);
            }
        }
    }
}
