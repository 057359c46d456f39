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

/** Jobs E1 (decode a VIN, history), E2 (parts for the decoded vehicle) and E4 (web VIN query). E3 has no caller. */
@RunWith(RobolectricTestRunner.class)
public class VinJobsTest {

    private static final String MEMBER = ProductJobsTest.MEMBER;
    private static final String VIN = "LFV101160HA001001";

    private static List<String> vinRecords() {
        String id = JobsD.memberId(MEMBER);
        List<String> out = new ArrayList<>();
        synchronized (JobsD.server().store()) {
            for (JsonObject v : JobsD.server().store().vinRecords()) {
                if (id.equals(v.get("owner").getAsString())) {
                    out.add(v.get("vin").getAsString());
                }
            }
        }
        return out;
    }

    private static SearchVinActivity search(SearchVinActivity s, String vin) {
        JobsD.idle();
        ((EditText) s.findViewById(R.id.searchView)).setText(vin);
        s.findViewById(R.id.search_tv).performClick();
        return s;
    }

    @Test
    public void e1DecodeAVinPickTheModelAndClearTheHistory() {
        JobsD.login(MEMBER);
        SearchVinActivity s = Robolectric.buildActivity(SearchVinActivity.class).setup().get();
        search(s, VIN);
        JobsD.tapRow(s, "大众 速腾 2016款 1.6L 手动");
        Intent details = JobsD.next(s);
        assertEquals(VinDetialsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(VIN, ((VinCarTypeEntity) details.getSerializableExtra("vinCarTypeEntity")).getVinCode());
        JobsD.waitFor("the VIN in the history", () -> vinRecords().contains(VIN));

        s = Robolectric.buildActivity(SearchVinActivity.class).setup().get();
        JobsD.tapRow(s, VIN);
        assertEquals(VIN, JobsD.text(s, R.id.searchView));
        s.findViewById(R.id.tv_clean).performClick();
        JobsD.waitFor("the history cleared on the server", () -> vinRecords().isEmpty());
    }

    @Test
    public void e1WrongVinsAreRefusedBeforeOrByTheDecoder() {
        JobsD.login(MEMBER);
        SearchVinActivity s = Robolectric.buildActivity(SearchVinActivity.class).setup().get();
        search(s, "LFV10116");
        assertEquals("请输入17位VIN码", ShadowToast.getTextOfLatestToast());
        search(s, "LFV101169HA001001");
        assertEquals("请输入正确的VIN码", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // a well-formed VIN the decoder does not know: its message is shown and nothing opens
        search(s, "LFV101169HA009999");
        assertEquals("未查询到该VIN对应的车型", JobsD.toast("the decoder's answer"));
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void e2PartsForTheDecodedVehicle() {
        JobsD.login(MEMBER);
        SearchVinActivity s = search(Robolectric.buildActivity(SearchVinActivity.class).setup().get(), VIN);
        JobsD.tapRow(s, "大众 速腾 2016款 1.6L 手动");
        VinDetialsActivity details = Robolectric.buildActivity(VinDetialsActivity.class, JobsD.next(s)).setup().get();
        assertTrue(JobsD.text(details, R.id.tv_vin_details).contains("VIN码：" + VIN));
        details.findViewById(R.id.btn_vin_parts).performClick();
        Intent list = JobsD.next(details);
        assertEquals(SearchGoodsListActivity.class.getName(), list.getComponent().getClassName());
        SearchGoodsListActivity goods = Robolectric.buildActivity(SearchGoodsListActivity.class, list).setup().get();
        RecyclerView rv = goods.findViewById(R.id.goodsRv);
        JobsD.waitFor("the vehicle's goods", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        JobsD.layout(goods);
        assertEquals(3, rv.getAdapter().getItemCount());
        for (String name : new String[]{"博世机油滤清器 0986AF0051", "布雷博前刹车片 P85020", "瓦尔塔蓄电池 L2-400"}) {
            assertTrue(name, JobsD.findText(goods.getWindow().getDecorView(), name) != null);
        }
    }

    @Test
    public void e4WebVinQueryFromMe() {
        JobsD.login(MEMBER);
        PageActivity page = Robolectric.buildActivity(PageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PageActivity.class)).setup().get();
        page.findViewById(R.id.ll_personal).performClick();
        JobsD.waitFor("the Me tab", () -> {
            JobsD.layout(page);
            return JobsD.find(page.getWindow().getDecorView(), R.id.rel_vin) != null;
        });
        shadowOf(page).clearNextStartedActivities();
        JobsD.find(page.getWindow().getDecorView(), R.id.rel_vin).performClick();
        Intent web = JobsD.next(page);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/site/mvin"));
    }
}
