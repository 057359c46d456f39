/*
 * Tests the points screens: balance and log, the mall grid, item detail, redemption, the
 * redemption history, a refused out-of-stock redemption and the rules list. points() reads member
 * 13671's balance from the stub store under its lock. rows() gives the number of data rows in a
 * pull-to-refresh list. Both are compared with what the screens show once they have loaded.
 */
package com.aldemex.yql.jobs;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.activity.MyCreditActivity;
import com.aldemex.yql.modules.activity.MyCreditExchangeActivity;
import com.aldemex.yql.modules.activity.MyCreditHistoryActivity;
import com.aldemex.yql.modules.activity.MyCreditMallActivity;
import com.aldemex.yql.modules.activity.MyCreditMallDetailActivity;
import com.aldemex.yql.modules.activity.MyCreditRuleActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.aldemex.yql.jobs.MeTabSteps.*;
import static org.junit.Assert.assertEquals;

/** Points, the points mall, redemption, history and rules. Redeems with 13800000012 (member 13671). */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {

    private static final String USER = "13800000012";
    private static final String MEMBER = "13671";

    /**
     * The balance is read with getAsInt so it can be compared numerically, for example against
     * before - 100.
     */
    static int points() {
        synchronized (server().store()) {
            return server().store().members().get(MEMBER).get("member_points").getAsInt();
        }
    }

    /**
     * Counts data rows only: the adapter count minus header and footer views, or 0 while no
     * adapter is set. For example, 5 items with one header and one footer gives 3.
     */
    static int rows(PullToRefreshListView list) {
        ListAdapter a = list.getRefreshableView().getAdapter();
        return a == null ? 0 : a.getCount() - list.getRefreshableView().getHeaderViewsCount()
                - list.getRefreshableView().getFooterViewsCount();
    }

    @Test
    public void myPointsAndHowIEarnedThem() {
        login(USER);
        MyCreditActivity credit = open(MyCreditActivity.class);
        waitText("my points", credit.getWindow().getDecorView(), R.id.rl_mycredit_num, String.valueOf(points()));
        PullToRefreshListView log = credit.findViewById(R.id.mycredit_lv);
        // The points log must list at least two entries for this user.
        waitFor("the points log", () -> rows(log) >= 2);
        tap(credit, R.id.rl_mycredit_mall);
        Intent mall = next(credit);
        assertEquals(MyCreditMallActivity.class.getName(), target(mall));
        // The mall is opened with the logged-in member's id as an extra.
        assertEquals(MEMBER, mall.getStringExtra("member_id"));

        // A member who has redeemed nothing still sees their points on the redemption history.
        login("13800000032");
        String points;
        synchronized (server().store()) {
            // The second user's points are looked up through their member id, not the fixed
            // MEMBER.
            points = server().store().members().get(ScreenSteps.memberId("13800000032")).get("member_points").getAsString();
        }
        MyCreditActivity other = open(MyCreditActivity.class);
        waitText("their points", other.getWindow().getDecorView(), R.id.rl_mycredit_num, points);
        tap(other, R.id.rl_mycredit_history);
        MyCreditHistoryActivity history = open(MyCreditHistoryActivity.class, next(other));
        // View dd becomes visible when there are no redemptions, and the balance must still be
        // shown next to it.
        waitFor("the empty history", () -> history.findViewById(R.id.dd).getVisibility() == android.view.View.VISIBLE);
        assertEquals(points, text(history.getWindow().getDecorView(), R.id.rl_mycredit_num));
    }

    @Test
    public void browseTheMallRedeemAndSeeTheHistory() {
        login(USER);
        MyCreditMallActivity mall = open(MyCreditMallActivity.class,
                new Intent().putExtra("member_id", MEMBER).setClassName("com.aldemex.yql", MyCreditMallActivity.class.getName()));
        waitFor("the points goods", () -> {
            GridView g = mall.findViewById(R.id.country_lvcountry);
            // The mall grid must hold exactly three points goods in this data.
            return g.getAdapter() != null && g.getAdapter().getCount() == 3;
        });
        GridView grid = mall.findViewById(R.id.country_lvcountry);
        // The second grid item, at index 1, must lead to goods_id 2.
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent detailIntent = next(mall);
        assertEquals("2", detailIntent.getStringExtra("goods_id"));

        MyCreditMallDetailActivity detail = open(MyCreditMallDetailActivity.class, detailIntent);
        waitText("the item", detail.getWindow().getDecorView(), R.id.tv_mall_details_small_name, "玻璃水 2L");
        assertEquals("100", text(detail.getWindow().getDecorView(), R.id.tv_mycreadit_num));
        tap(detail, R.id.tv_mycreadit_num_btn);

        int before = points();
        MyCreditExchangeActivity exchange = open(MyCreditExchangeActivity.class, next(detail));
        tap(exchange, R.id.tv_mycredit_exchange_sure);
        waitText("the redemption", exchange.getWindow().getDecorView(), R.id.tv_mycredit_exchange_success, "兑换成功");
        // Redeeming the 100-point item must lower the server balance by exactly 100.
        assertEquals(before - 100, points());

        tap(exchange, R.id.tv_mycredit_exchange_detail);
        MyCreditHistoryActivity history = open(MyCreditHistoryActivity.class, next(exchange));
        PullToRefreshListView list = history.findViewById(R.id.mycredit_history);
        waitFor("the redemption history", () -> rows(list) >= 1);
        // The history screen shows the balance after redemption, which is read again from the
        // server.
        assertEquals(String.valueOf(points()), text(history.getWindow().getDecorView(), R.id.rl_mycredit_num));
    }

    @Test
    public void outOfStockItemIsRefused() {
        login(USER);
        MyCreditExchangeActivity exchange = open(MyCreditExchangeActivity.class,
                new Intent().putExtra("goods_id", "3").putExtra("member_id", MEMBER)
                        .setClassName("com.aldemex.yql", MyCreditExchangeActivity.class.getName()));
        int before = points();
        tap(exchange, R.id.tv_mycredit_exchange_sure);
        // Waits until the result label has any text, since it starts empty and is filled by the
        // server's reply.
        waitFor("the refusal", () -> !text(exchange.getWindow().getDecorView(), R.id.tv_mycredit_exchange_success).isEmpty());
        assertEquals("礼品库存不足", text(exchange.getWindow().getDecorView(), R.id.tv_mycredit_exchange_success));
        // A refused redemption leaves the balance unchanged.
        assertEquals(before, points());
    }

    @Test
    public void pointsRules() {
        // The rules screen is opened without logging in and must list exactly three rules.
        MyCreditRuleActivity rules = open(MyCreditRuleActivity.class);
        PullToRefreshListView list = rules.findViewById(R.id.shoplv);
        waitFor("the rules", () -> rows(list) == 3);
    }
}
