/*
 * Robolectric tests of VIN search, each of which logs in by itself. search types a VIN and presses
 * search; tapping a decoded model row opens VinDetialsActivity with the VIN, and the test expects
 * the VIN to appear in the member's history on the server. vinRecords reads that history back by
 * owner id. Other tests cover refusals before and by the decoder, the goods list for a decoded
 * vehicle, and the Me tab's link to the web VIN query.
 */
package com.aldemex.yql.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.aldemex.yql.R;
import com.aldemex.yql.common.adapter.VinCarTypeEntity;
import com.aldemex.yql.modules.activity.PageActivity;
import com.aldemex.yql.modules.activity.SearchVinActivity;
import com.aldemex.yql.modules.activity.VinDetialsActivity;
import com.aldemex.yql.modules.activity.WebviewActivity;
import com.aldemex.yql.modules.goods.activity.SearchGoodsListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Decode a VIN (with its history), parts for the decoded vehicle and the web VIN query. Scanning a VIN or a driving licence with the camera has no caller. */
@RunWith(RobolectricTestRunner.class)
public class VinJobsTest {

    /**
     * The same member as the product tests, so memberId resolves it to that member's id.
     */
    private static final String MEMBER = ProductJobsTest.MEMBER;
    private static final String VIN = "LFV101160HA001001";

    /**
     * Keeps only history entries whose owner is this member's id, iterating under the store's
     * monitor like StoreSteps.records so the list is not read while something holding that monitor
     * changes it.
     */
    private static List<String> vinRecords() {
        String id = ScreenSteps.memberId(MEMBER);
        List<String> out = new ArrayList<>();
        synchronized (ScreenSteps.server().store()) {
            for (JsonObject v : ScreenSteps.server().store().vinRecords()) {
                if (id.equals(v.get("owner").getAsString())) {
                    out.add(v.get("vin").getAsString());
                }
            }
        }
        return out;
    }

    private static SearchVinActivity search(SearchVinActivity s, String vin) {
        // Idles first, so a second call on the same screen is not refused as a repeated
        // ButterKnife click (see StoreSteps.tap).
        ScreenSteps.idle();
        ((EditText) s.findViewById(R.id.searchView)).setText(vin);
        s.findViewById(R.id.search_tv).performClick();
        return s;
    }

    @Test
    public void decodeAVinPickTheModelAndClearTheHistory() {
        ScreenSteps.login(MEMBER);
        SearchVinActivity s = Robolectric.buildActivity(SearchVinActivity.class).setup().get();
        // VIN has 17 characters, the length the screen demands.
        search(s, VIN);
        ScreenSteps.tapRow(s, "大众 速腾 2016款 1.6L 手动");
        Intent details = ScreenSteps.next(s);
        assertEquals(VinDetialsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(VIN, ((VinCarTypeEntity) details.getSerializableExtra("vinCarTypeEntity")).getVinCode());
        // Polls rather than asserting once, because the history is written on the server side.
        ScreenSteps.waitFor("the VIN in the history", () -> vinRecords().contains(VIN));

        // A fresh screen shows the saved history; tapping the VIN row must copy it into the search
        // field.
        s = Robolectric.buildActivity(SearchVinActivity.class).setup().get();
        ScreenSteps.tapRow(s, VIN);
        assertEquals(VIN, ScreenSteps.text(s, R.id.searchView));
        s.findViewById(R.id.tv_clean).performClick();
        // Done only when no entry owned by this member is left.
        ScreenSteps.waitFor("the history cleared on the server", () -> vinRecords().isEmpty());
    }

    @Test
    public void wrongVinsAreRefusedBeforeOrByTheDecoder() {
        ScreenSteps.login(MEMBER);
        SearchVinActivity s = Robolectric.buildActivity(SearchVinActivity.class).setup().get();
        // 8 characters, refused for its length before any decoding.
        search(s, "LFV10116");
        assertEquals("请输入17位VIN码", ShadowToast.getTextOfLatestToast());
        // 17 characters differing from VIN only in the ninth; the screen refuses it as an
        // incorrect VIN.
        search(s, "LFV101169HA001001");
        assertEquals("请输入正确的VIN码", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts, so the check below can only see a toast from the next
        // search.
        ShadowToast.reset();
        // a well-formed VIN the decoder does not know: its message is shown and nothing opens
        search(s, "LFV101169HA009999");
        assertEquals("未查询到该VIN对应的车型", ScreenSteps.toast("the decoder's answer"));
        // A failed decode must not start any screen.
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void partsForTheDecodedVehicle() {
        ScreenSteps.login(MEMBER);
        SearchVinActivity s = search(Robolectric.buildActivity(SearchVinActivity.class).setup().get(), VIN);
        ScreenSteps.tapRow(s, "大众 速腾 2016款 1.6L 手动");
        VinDetialsActivity details = Robolectric.buildActivity(VinDetialsActivity.class, ScreenSteps.next(s)).setup().get();
        // The details text carries the VIN after "VIN码：", with a full-width colon.
        assertTrue(ScreenSteps.text(details, R.id.tv_vin_details).contains("VIN码：" + VIN));
        details.findViewById(R.id.btn_vin_parts).performClick();
        Intent list = ScreenSteps.next(details);
        assertEquals(SearchGoodsListActivity.class.getName(), list.getComponent().getClassName());
        SearchGoodsListActivity goods = Robolectric.buildActivity(SearchGoodsListActivity.class, list).setup().get();
        RecyclerView rv = goods.findViewById(R.id.goodsRv);
        ScreenSteps.waitFor("the vehicle's goods", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        ScreenSteps.layout(goods);
        // Counted after layout: exactly three goods, and each name below must also be on a
        // laid-out view.
        assertEquals(3, rv.getAdapter().getItemCount());
        for (String name : new String[]{"博世机油滤清器 0986AF0051", "布雷博前刹车片 P85020", "瓦尔塔蓄电池 L2-400"}) {
            assertTrue(name, ScreenSteps.findText(goods.getWindow().getDecorView(), name) != null);
        }
    }

    @Test
    public void webVinQueryFromMe() {
        ScreenSteps.login(MEMBER);
        PageActivity page = Robolectric.buildActivity(PageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PageActivity.class)).setup().get();
        page.findViewById(R.id.ll_personal).performClick();
        ScreenSteps.waitFor("the Me tab", () -> {
            ScreenSteps.layout(page);
            return ScreenSteps.find(page.getWindow().getDecorView(), R.id.rel_vin) != null;
        });
        // Drops screens started while opening the Me tab, so next(page) returns what the rel_vin
        // click started.
        shadowOf(page).clearNextStartedActivities();
        ScreenSteps.find(page.getWindow().getDecorView(), R.id.rel_vin).performClick();
        Intent web = ScreenSteps.next(page);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // Only the end of the url is checked, so any host is accepted.
        assertTrue(web.getStringExtra("url").endsWith("/site/mvin"));
    }
}
