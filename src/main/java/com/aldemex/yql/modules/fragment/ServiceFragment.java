/*
 * Lists the customer-service articles fetched under the key "about_us", and opens a tapped
 * article's title and HTML body in a web view. initEventAndData builds the adapter over
 * noticeBeanList, sets up the RecyclerView, then calls articleListofcnt. That request subscribes
 * on the io scheduler, is composed with the base class's bindToLifecycle, and delivers results on
 * the main thread. There, a code of 1000 replaces the list contents in place so the adapter sees
 * them.
 */
package com.aldemex.yql.modules.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.adapter.ServiceListAdapter;
import com.aldemex.yql.common.net.retrofit.RetrofitHelper;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.SpacesItemDecoration;
import com.aldemex.yql.modules.BaseFragmentByGushi;
import com.aldemex.yql.modules.notice.bean.ListofcntResponseBean;
import com.aldemex.yql.navigate.Navigate;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:客服中心
 */
public class ServiceFragment extends BaseFragmentByGushi {

    private static final String TAG = "ServiceFragment";



    /**
     * ButterKnife fills this field by binding, which is why it is not private.
     */
    @BindView(R.id.recycleView)
    RecyclerView recycleView;


    /**
     * 要显示在列表中的数据
     */
    private List<ListofcntResponseBean.ResultBean.ListBean> noticeBeanList = new ArrayList<>();


    private ServiceListAdapter mServiceListAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initEventAndData() {
        mServiceListAdapter = new ServiceListAdapter(getContext(), noticeBeanList);
        mServiceListAdapter.setOnItemClickListener(new ServiceListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position comes from the adapter built over this same list, so it indexes the
                // current contents.
                ListofcntResponseBean.ResultBean.ListBean listBean = noticeBeanList.get(position);
                String article_title = listBean.getArticle_title();
                String article_content = listBean.getArticle_content();
                Navigate.startWebviewActivityWithHtmlSourceCode(getContext(), article_title, article_content);
            }
        });

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(layoutManager1);
        recycleView.setAdapter(mServiceListAdapter);
        SpacesItemDecoration spacesItemDecoration3 = new SpacesItemDecoration(16);
        recycleView.addItemDecoration(spacesItemDecoration3);


        //初始化数据
        articleListofcnt();

    }

    /**
     * 获取客户中心
     */
    void articleListofcnt() {
        // The network call runs on an io thread, while the Observer callbacks run on the main
        // thread so they can touch views.
        RetrofitHelper.getBaseApis()
                .articleListofcnt("about_us")
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListofcntResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ListofcntResponseBean bean) {
                        // stopLoading is called in both onNext and onError, so the indicator ends
                        // on success, server error and network failure alike.
                        stopLoading();
                        int code = bean.getCode();
                        // 1000 is the success code: the old entries are cleared before the new
                        // ones are added, so a refresh never duplicates rows.
                        if (1000 == code) {
                            ListofcntResponseBean.ResultBean result = bean.getResult();
                            noticeBeanList.clear();
                            List<ListofcntResponseBean.ResultBean.ListBean> list = result.getList();
                            noticeBeanList.addAll(list);
                            mServiceListAdapter.notifyDataSetChanged();
                        } else {
                            // Any other code shows the server's own message and leaves the
                            // previous list untouched.
                            String message = bean.getMessage();
                            ToastUtil.showShort(getContext(), message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        e.printStackTrace();
                        // A transport or parse failure gets a fixed retry toast instead of a
                        // server message.
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
