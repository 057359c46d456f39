package com.aldemex.yql.jobs;

import android.view.View;
import android.widget.EditText;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.activity.CouponActivity;
import com.aldemex.yql.modules.activity.PageActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.aldemex.yql.jobs.MeTabSteps.*;
import static org.junit.Assert.assertEquals;

/** My coupons, and adding one by its code. Adds coupon QUAN50 to 13800000012 (member 13671) and, for a while, to 13800000032. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    static int coupons(String member) {
        synchronized (server().store()) {
            int n = 0;
            for (com.google.gson.JsonObject c : server().store().coupons()) {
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
        waitFor("my coupons", () -> PointsJobsTest.rows(list) > 0);

        int before = coupons("13671");
        ((EditText) coupons.findViewById(R.id.et_coupon_code)).setText("NOSUCHCODE");
        tap(coupons, R.id.btn_coupon_bound);
        waitFor("the refusal", () -> "优惠券码无效".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) coupons.findViewById(R.id.et_coupon_code)).setText("QUAN50");
        tap(coupons, R.id.btn_coupon_bound);
        waitFor("the binding", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, coupons("13671"));

        tap(coupons, R.id.btn_coupon_bound);
        waitFor("the second refusal", () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, coupons("13671"));
    }

    /** A member with no coupons adds one; once more have come, pulling up adds the next page below it. */
    @Test
    public void firstCouponStaysWhenTheNextPageLoads() {
        PageActivity page = login("13800000032");
        List<com.google.gson.JsonObject> all = server().store().coupons();
        List<com.google.gson.JsonObject> own = new ArrayList<>();
        synchronized (server().store()) {
            for (com.google.gson.JsonObject c : all) {
                if ("13677".equals(c.get("member_id").getAsString())) {
                    own.add(c);
                }
            }
            all.removeAll(own);
        }
        try {
            me(page);
            tap(page, R.id.ll_my_coupon);
            CouponActivity coupons = open(CouponActivity.class, next(page));
            PullToRefreshListView list = coupons.findViewById(R.id.lv_cuopon_list);
            waitFor("no coupons", () -> coupons.findViewById(R.id.lv_cuopon_list2).getVisibility() == View.VISIBLE);
            ((EditText) coupons.findViewById(R.id.et_coupon_code)).setText("QUAN50");
            tap(coupons, R.id.btn_coupon_bound);
            waitFor("the new coupon", () -> PointsJobsTest.rows(list) == 1);

            // Ten more arrive, so that the second page of the list holds one.
            synchronized (server().store()) {
                com.google.gson.JsonObject bound = all.get(all.size() - 1);
                for (int i = 0; i < 10; i++) {
                    com.google.gson.JsonObject more = bound.deepCopy();
                    more.addProperty("coupon_id", bound.get("coupon_id").getAsString() + "0" + i);
                    all.add(more);
                }
            }
            StoreSteps.pullUp(coupons, list);
            waitFor("the second page below the first coupon", () -> PointsJobsTest.rows(list) == 2);
        } finally {
            synchronized (server().store()) {
                all.removeIf(c -> "13677".equals(c.get("member_id").getAsString()));
                all.addAll(own);
            }
        }
    }
}
