package com.aldemex.yql.jobs;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.aldemex.yql.Backend;
import com.aldemex.yql.R;
import com.aldemex.yql.modules.activity.AddReturnsLogisticsInfoActivity;
import com.aldemex.yql.modules.activity.ReturnOrderActivity;
import com.aldemex.yql.modules.activity.ReturnedDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Jobs K4 (track returns, open one) and K7 (enter its shipping details). Fills in 13800000022's seeded return. */
@RunWith(RobolectricTestRunner.class)
public class ReturnJobsTest {

    private static final String USER = "13800000022";

    private static JsonObject refund(StubServer server, String sn) {
        return JobsI.records(server, server.store().refunds(), r -> sn.equals(r.get("refund_order_sn").getAsString())).get(0);
    }

    @Test
    public void openAReturnAndEnterItsShipping() {
        StubServer server = JobsI.login(USER);
        String member = JobsI.memberId(server, USER);
        JsonObject waiting = JobsI.records(server, server.store().refunds(),
                r -> member.equals(r.get("member_id").getAsString()) && "2".equals(r.get("refund_state").getAsString())).get(0);
        String sn = waiting.get("refund_order_sn").getAsString();

        Intent fromMe = new Intent();
        fromMe.putExtra("ordertype", 0);
        ReturnOrderActivity returns = JobsI.open(ReturnOrderActivity.class, fromMe);
        JobsI.tap(JobsI.row(returns.getWindow().getDecorView(), R.id.return_order, sn));
        ReturnedDetailActivity detail = JobsI.open(ReturnedDetailActivity.class, JobsI.next(returns));
        TextView number = detail.findViewById(R.id.return_order);
        Backend.waitUntil("the return's detail", () -> sn.equals(number.getText().toString()));
        assertEquals(waiting.get("refund_state_msg").getAsString(), ((TextView) detail.findViewById(R.id.return_state)).getText().toString());

        JobsI.tap(detail.findViewById(R.id.addReturnInfoTv));
        Intent shipIntent = JobsI.next(detail);
        assertEquals(sn, shipIntent.getStringExtra("orderSN"));
        AddReturnsLogisticsInfoActivity ship = JobsI.open(AddReturnsLogisticsInfoActivity.class, shipIntent);
        ((EditText) ship.findViewById(R.id.logisticsNameEt)).setText("顺丰速运");
        ((EditText) ship.findViewById(R.id.sendPersonEt)).setText("K7 sender");
        ((EditText) ship.findViewById(R.id.phoneEt)).setText("13912345678");
        JobsI.tap(ship.findViewById(R.id.commitTv));
        JobsI.waitToast("提交成功");
        JsonObject logistics = refund(server, sn).getAsJsonObject("logistics");
        assertEquals("K7 sender", logistics.get("delivery_person").getAsString());
    }
}
