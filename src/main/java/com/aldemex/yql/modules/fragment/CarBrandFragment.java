/*
 * Loads a brand list over HTTP and shows the brands in an expandable list, grouped under
 * first-letter keys, with a letter side bar. A type-ahead search box offers the same brands
 * flattened into one list. A child tap in the list and a pick from the search dropdown both post a
 * SelectedBrandEvent on the default EventBus. onCreateView binds the views and builds the adapters
 * over empty lists, then starts the request; its callback fills those same lists and refreshes the
 * list.
 */
package com.aldemex.yql.modules.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldemex.yql.R;
import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.UQIOnLineDatabaseC;
import com.aldemex.yql.common.adapter.AutoCompleteAdater;
import com.aldemex.yql.common.adapter.CarBrandFristAdapter;
import com.aldemex.yql.common.entity.BrandListBean;
import com.aldemex.yql.common.entity.CarTypeListsFirstEntity;
import com.aldemex.yql.common.event.SelectedBrandEvent;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.SideBar;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.modules.BaseFragment;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CarBrandFragment extends BaseFragment {


    private static final String TAG = "CarBrandFragment";
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.auto_search)
    AutoCompleteTextView autoSearch;
    private View view;


    private ExpandableListView expandListview;
    /**
     * Group keys; key i labels the group whose brands sit at index i of brandListList, and the
     * side bar matches letters against these strings.
     */
    private List<String> firstKeyList = new ArrayList<>();
    private List<List<BrandListBean>> brandListList = new ArrayList<>();

    private CarBrandFristAdapter carBrandFristAdapter;

    private Activity mActivity;
    /**
     * Brands from every group in one list for the search adapter, rebuilt on each successful load.
     */
    private List<BrandListBean> serachBrandBeanList = new ArrayList<>();
    private AutoCompleteAdater autoCompleteAdater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the host activity before initView and initData, since both use mActivity;
        // ButterKnife.bind has to run before initView touches the bound side bar and search box.
        view = inflater.inflate(R.layout.carbrand_fragment, container, false);
        mActivity = getActivity();
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        // Looked up directly because this field carries no @BindView annotation.
        expandListview = (ExpandableListView) view.findViewById(R.id.expand_listview);

        expandListview.setGroupIndicator(null);
        expandListview.setFocusable(false);
        // The adapter receives the two parallel lists plus the click callback that posts selection
        // events.
        carBrandFristAdapter = new CarBrandFristAdapter(mActivity, firstKeyList, brandListList);
        carBrandFristAdapter.setBrandOnItemClick(brandOnItemClick);
        expandListview.setAdapter(carBrandFristAdapter);

        sidrbar.setTextView(dialog);
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                dialog.setText(s);
                for (int i = 0; i < firstKeyList.size(); i++) {
                    // Same jump as the matching code elsewhere: for letter "C" with keys A, B, C
                    // the match at i = 2 selects group 2; an unknown letter leaves the list in
                    // place.
                    if (TextUtils.equals(s, firstKeyList.get(i))) {
                        expandListview.setSelectedGroup(i);
                        int finalI = i;


                        Runnable runnable = new Runnable() {
                            public void run() {
                                expandListview.smoothScrollToPosition(finalI);
                            }
                        };
                        Log.e(TAG, "I==" + i);
                    }
                }

            }
        });


        // Long press is disabled on the search box, and the box starts without focus.
        autoSearch.setLongClickable(false);
        autoSearch.clearFocus();
        autoSearch.setHint(Html.fromHtml("<small>请输入品牌</small>"));

        autoCompleteAdater = new AutoCompleteAdater(mActivity, serachBrandBeanList);
        autoSearch.setAdapter(autoCompleteAdater);
        // Android treats a threshold below 1 as 1, so suggestions appear from the first typed
        // character.
        autoSearch.setThreshold(0);

        autoSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The brand is read from the dropdown's adapter, so position is its index among
                // the filtered suggestions, not within any group.
                BrandListBean brandListBean = (BrandListBean) parent.getItemAtPosition(position);
                Log.e(TAG, brandListBean.toString() + "");
                EventBus.getDefault().post(new SelectedBrandEvent(brandListBean, position));
            }
        });


    }


    /**
     * Brand taps from the list adapter arrive here and are posted as the same event type the
     * search box posts, so subscribers handle both alike.
     */
    private BrandOnItemClick brandOnItemClick = new BrandOnItemClick() {
        @Override
        public void onItemClick(BrandListBean brandListBean, int position) {
            EventBus.getDefault().post(new SelectedBrandEvent(brandListBean, position));
        }
    };

    /**
     * When offline it shows a toast and returns before any dialog appears. Otherwise it casts the
     * host to BaseActivity to show the progress dialog, so the host must be a BaseActivity, then
     * starts the brand-list request with the callback below.
     */
    private void initData() {

        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }
        ((BaseActivity) mActivity).startProgressDialog("");
        UQIOnLineDatabaseC.getInstance().uqiautocarBrandList(mActivity, uqiautocarBrandListCallBack);

    }

    /**
     * Each callback closes the progress dialog before doing anything else, so the dialog closes on
     * success and on HTTP failure alike.
     */
    RequestCallBack<String> uqiautocarBrandListCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            ((BaseActivity) mActivity).stopProgressDialog();
            try {
                String result_code = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result_code);
                // getInt and getString throw JSONException when code or message is missing; the
                // catch below then shows the exception's message.
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                // Only code 1000 is handled; any other code just closes the dialog and shows
                // nothing.
                if (code == 1000) {

                    // Result is read as raw text so its length can be checked before parsing; "[]"
                    // has length 2 and leads to the no-data toast.
                    String result = jsonObject.getString("result");
                    //结果为[]之类的空内容时表示无数据
                    if (result.length() <= 2) {
                        ToastUtil.showShort(mActivity, "没查到数据哦，亲");


                    } else {

                        Gson gson = new Gson();
                        // Gson fills first_key and brand_list as parallel lists: key i labels
                        // group i of brand_list.
                        CarTypeListsFirstEntity carTypeListsFirstEntity = gson.fromJson(result, CarTypeListsFirstEntity.class);
                        List<String> first_key = carTypeListsFirstEntity.getFirst_key();
                        List<List<BrandListBean>> brand_list = carTypeListsFirstEntity.getBrand_list();

                        //判断分组默认是否没有数据，没有不展示
                        if (first_key != null && brand_list != null) {

                            // Both lists are replaced only when first_key and brand_list are both
                            // present, so a partial result keeps the previous display.
                            firstKeyList.clear();
                            firstKeyList.addAll(first_key);

                            brandListList.clear();
                            brandListList.addAll(brand_list);

                            serachBrandBeanList.clear();
                            // Flattens the groups in order: brand_list [[a, b], [c]] gives a
                            // search list [a, b, c].
                            for (int i = 0; i < brand_list.size(); i++) {
                                serachBrandBeanList.addAll(brand_list.get(i));
                            }

                            carBrandFristAdapter.notifyDataSetChanged();

                            // Uses the list's item count as the group count and expands each index
                            // so brands show without a tap.
                            int groupCount = expandListview.getCount();
                            for (int i = 0; i < groupCount; i++) {
                                expandListview.expandGroup(i);
                            }

                        }

                    }


                }
            } catch (JSONException e) {
                // A JSON parse failure shows the exception's own message as a toast.
                e.printStackTrace();
                ToastUtil.show(mActivity, e.getMessage());
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            ((BaseActivity) mActivity).stopProgressDialog();
            // An HTTP failure shows a network error toast and leaves the lists unchanged.
            ToastUtil.show(mActivity, "网络异常，请检查您的网络哦！");

        }
    };


    /**
     * 品牌列表，子项的监听
     */
    public interface BrandOnItemClick {
        /**
         * Receives the tapped brand and its child position; the fragment's implementation forwards
         * both in a SelectedBrandEvent.
         */
        void onItemClick(BrandListBean mbean, int positionchild);
    }
}
