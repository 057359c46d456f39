/*
 * Loads class lists through UQIOnLineDatabaseC and shows them in two ListViews, each backed by a
 * list of entities and a parallel list of their names. selectedFirst names the top class whose sub
 * classes are wanted, and it also tells each reply which level to fill: null means the top level,
 * anything else the right-hand list. Tapping a top class clears the right list and loads that
 * class's children. Tapping a sub class ends the screen with the result.
 */
package com.aldemex.yql.modules.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseC;
import com.aldemex.yql.common.entity.ClassifyEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择配件分类：pick a part class in two levels, the top classes on the left and the sub classes of
 * the tapped one on the right. A sub class returns RESULT_OK with "gc_nameOne", "gc_nameSecond"
 * and "gcIdSecond".
 */
public class SelecteCartPartsActivity extends BaseActivityByGushi {

    /**
     * firstNames and secondNames hold the names of firstList and secondList in the same order, so
     * the position of a tapped row indexes the entity list.
     */
    private List<ClassifyEntity> firstList = new ArrayList<>();
    private List<ClassifyEntity> secondList = new ArrayList<>();
    private List<String> firstNames = new ArrayList<>();
    private List<String> secondNames = new ArrayList<>();
    private ArrayAdapter<String> firstAdapter;
    private ArrayAdapter<String> secondAdapter;
    /** The top class whose sub classes were asked for last; null while the top level loads. */
    private ClassifyEntity selectedFirst;

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandlerThread(msg);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_screens_select_parts;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "选择配件分类");
        ListView firstLv = (ListView) findViewById(R.id.lv_parts_first);
        ListView secondLv = (ListView) findViewById(R.id.lv_parts_second);
        firstAdapter = new ArrayAdapter<>(this, R.layout.item_screens_text_row, firstNames);
        secondAdapter = new ArrayAdapter<>(this, R.layout.item_screens_text_row, secondNames);
        firstLv.setAdapter(firstAdapter);
        secondLv.setAdapter(secondAdapter);
        firstLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before load, so the request is tagged with this class and its reply fills
                // the right-hand list.
                selectedFirst = firstList.get(position);
                // The old sub classes go at once, so none of them can be picked for the new top
                // class while it loads.
                secondList.clear();
                secondNames.clear();
                secondAdapter.notifyDataSetChanged();
                load(String.valueOf(selectedFirst.getGc_id()));
            }
        });
        secondLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClassifyEntity second = secondList.get(position);
                Intent data = new Intent();
                // selectedFirst is not null here: the right list is only filled while a top class
                // is selected, and nothing sets selectedFirst back to null.
                data.putExtra("gc_nameOne", selectedFirst.getGc_name());
                data.putExtra("gc_nameSecond", second.getGc_name());
                data.putExtra("gcIdSecond", String.valueOf(second.getGc_id()));
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        // An empty parent id asks for the top classes.
        load("");
    }

    private void load(String parentId) {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        // Each request gets its own handler that remembers the top class that was current when it
        // was sent. For example, tap A, then tap B before A's reply arrives: A's reply finds
        // selectedFirst is B and is dropped, so it cannot fill B's list.
        final ClassifyEntity requested = selectedFirst;
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (requested == selectedFirst) {
                    onHandlerThread(msg);
                }
            }
        };
        UQIOnLineDatabaseC.getInstance().getClassicInfos(getContext(), handler, parentId);
    }

    @SuppressWarnings("unchecked")
    private void onHandlerThread(Message msg) {
        switch (msg.what) {
            case 1333: //分类列表
                stopLoading();
                List<ClassifyEntity> list = (List<ClassifyEntity>) msg.obj;
                // The reply belongs to the level that was asked for last.
                List<ClassifyEntity> target = selectedFirst == null ? firstList : secondList;
                List<String> names = selectedFirst == null ? firstNames : secondNames;
                target.clear();
                names.clear();
                target.addAll(list);
                for (ClassifyEntity entity : list) {
                    names.add(entity.getGc_name());
                }
                // Notifying both adapters covers whichever level changed.
                firstAdapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();
                break;
            // A reply with no sub classes or a failed request only shows the reply text; the lists
            // stay as they were, so a tapped class with no children leaves the right list empty.
            case 13331: //无子分类
            case 1334: //网络异常
                stopLoading();
                ToastUtil.show(getContext(), (String) msg.obj);
                break;
        }
    }
}
