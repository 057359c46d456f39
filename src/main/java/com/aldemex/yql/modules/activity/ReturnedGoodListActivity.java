/*
 * Lists the goods of a return. The "detail" extra chooses both the data and the adapter. "2" reads
 * "returnList" as one ReturnGoodEnity shown by ReturnDetailGoodListAdapter. "1" reads it as a
 * List<ShopCartEntity> shown by ReturnGoodListAdapter. Any other value leaves the list without an
 * adapter.
 */
package com.aldemex.yql.modules.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.adapter.ReturnDetailGoodListAdapter;
import com.aldemex.yql.common.adapter.ReturnGoodListAdapter;
import com.aldemex.yql.common.entity.ReturnGoodEnity;
import com.aldemex.yql.common.entity.ShopCartEntity;
import com.aldemex.yql.modules.BaseActivity;

import java.util.List;

public class ReturnedGoodListActivity extends BaseActivity implements View.OnClickListener {
    private String titleName, detail;
    private ListView listView;
    private List<ShopCartEntity> returnList;
    private ReturnGoodEnity detailreturnList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.returned_good_list);
        titleName = getIntent().getExtras().getString("itemName");
        detail = getIntent().getExtras().getString("detail");
        // Both branches read the same key "returnList" but cast it to different types, so the
        // caller's "detail" value must match the object it put there.
        if (TextUtils.equals("2",detail)){
            detailreturnList = (ReturnGoodEnity) getIntent().getSerializableExtra("returnList");
        }else if (TextUtils.equals("1",detail)){
            returnList = (List<ShopCartEntity>)getIntent().getSerializableExtra("returnList");
        }
        init();
    }
    private void init(){
        ((TextView)findViewById(R.id.common_title_name)).setText(titleName);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.common_title_back).setOnClickListener(this);

        listView = (ListView)findViewById(R.id.listView);
        // An empty ColorDrawable has color 0, which is transparent, so pressed rows show no
        // highlight.
        listView.setSelector(new ColorDrawable());
        // Must repeat the branch taken in initView, because only the matching field was filled and
        // the other is still null.
        if (TextUtils.equals("2",detail)){
            ReturnDetailGoodListAdapter returnGoodListAdapter = new ReturnDetailGoodListAdapter(this,detailreturnList);
            listView.setAdapter(returnGoodListAdapter);
        }else if (TextUtils.equals("1",detail)){
            ReturnGoodListAdapter returnGoodListAdapter = new ReturnGoodListAdapter(this,returnList);
            listView.setAdapter(returnGoodListAdapter);
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_title_back) {
            this.onBackPressed();

        }
    }
}
