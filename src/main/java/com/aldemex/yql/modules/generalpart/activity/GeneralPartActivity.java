/*
 * Shows a horizontal row of goods category tags above a vertical list of goods, and loads both
 * from the base API. initEventAndData sets up both lists and then requests the tags. When the tags
 * arrive, the first one is marked selected and page 1 of its goods is loaded through
 * getGeneralGoodslist. Tapping a tag moves the selection and reloads the goods, tapping a goods
 * row opens its details, and the cart icon sends an add-to-cart request. Each adapter reads the
 * very list objects kept here, so every update refills those lists in place and then calls
 * notifyDataSetChanged.
 */
package com.aldemex.yql.modules.generalpart.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.CarAddResponBean;
import com.aldemex.yql.common.entity.GoodsClassBean;
import com.aldemex.yql.common.entity.GoodsClassRequestBean;
import com.aldemex.yql.common.entity.GoodsRequestBean;
import com.aldemex.yql.common.net.retrofit.RetrofitHelper;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.SpacesItemDecoration;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.generalpart.adapter.GeneralPartClassifyAdapter;
import com.aldemex.yql.modules.generalpart.adapter.GoodsAdapter;
import com.aldemex.yql.navigate.Navigate;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用件
 */
public class GeneralPartActivity extends BaseActivityByGushi {

    /**
     * GeneralPartActivity_ViewBinding fills these from the inflated layout, and initEventAndData
     * uses them, so binding has to happen before it runs.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.classifyRv)
    RecyclerView classifyRv;

    @BindView(R.id.goodsRv)
    RecyclerView goodsRv;

    GeneralPartClassifyAdapter classifyAdapter;

    GoodsAdapter goodsAdapter;

    int page = 1;
    /**
     * Sent as the page size of every goods request. Because the list is replaced rather than
     * appended, each tag shows a single page.
     */
    int pageSize = 10;
    /**
     * This is the same list object classifyAdapter reads. Change it only with clear and addAll,
     * never by assigning a new list, or the adapter keeps drawing the old one.
     */
    private List<GoodsClassBean> mGoodsClassBeanList = new ArrayList<>();

    /**
     * This is the same list object goodsAdapter reads, and the row and cart listeners take
     * goods_id from it, so the same in-place rule applies.
     */
    private List<GoodsRequestBean.GoodsBean> mGoodsBeanList = new ArrayList<>();

    /**
     * Holds the latest goods request so the next getGeneralGoodslist call can cancel it. Otherwise
     * a late response for an earlier tag could overwrite the goods of the newly tapped tag.
     */
    private Disposable mGoodsListDisposable;

    @Override
    protected int getLayout() {
        return R.layout.activity_general_part;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "通用件");

        classifyRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        classifyAdapter = new GeneralPartClassifyAdapter(getContext(), mGoodsClassBeanList);
        // Listener fields are set by their initializers when the activity is constructed, so they
        // are already non-null here.
        classifyAdapter.setOnItemClickListener(classifyOnItemClickListener);
        classifyRv.setAdapter(classifyAdapter);
        classifyRv.setHasFixedSize(true);
        classifyRv.setNestedScrollingEnabled(false);
        int leftRight = 16;
        SpacesItemDecoration decoration = new SpacesItemDecoration(leftRight);
        classifyRv.addItemDecoration(decoration);

        goodsRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        goodsAdapter=new GoodsAdapter(getContext(), mGoodsBeanList);
        goodsAdapter.setOnItemClickListener(goodsOnItemClickListener);
        goodsAdapter.setAddShoppingCarListener(addShoppingCarListener);
        goodsRv.setAdapter(goodsAdapter);
        goodsRv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        // The call runs on the io scheduler and is bound to this activity's lifecycle. It reports
        // back on the main thread, so the observer may touch the adapters. getGeneralGoodslist
        // sends the same "4".
        RetrofitHelper.getBaseApis()

                .goodsGoodsclass("4")
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goodsClassRequestBeanObserver);
    }

    // 标签列表获取成功
    Observer<GoodsClassRequestBean> goodsClassRequestBeanObserver = new Observer<GoodsClassRequestBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(GoodsClassRequestBean goodsClassRequestBean) {
            // Only code 1000 counts as success; any other code shows the server's message and
            // leaves the tags unchanged.
            if (1000 == goodsClassRequestBean.getCode()) {
                List<GoodsClassBean> class_list = goodsClassRequestBean.getResult().getList();
                // A null or empty tag list changes nothing and sends no goods request, so the
                // goods list stays empty.
                if (class_list != null && class_list.size() > 0) {
                    GoodsClassBean goodsClassBean = class_list.get(0);
                    // The first tag is flagged before the copy, so it is drawn as selected and its
                    // goods are loaded. For tags A, B and C, A is highlighted and goods for A's
                    // gc_id are requested.
                    goodsClassBean.setSelected(true);
                    mGoodsClassBeanList.clear();
                    mGoodsClassBeanList.addAll(class_list);
                    classifyAdapter.notifyDataSetChanged();

                    String gc_id = goodsClassBean.getGc_id();
                    getGeneralGoodslist(1, gc_id);
                }

            } else {
                String message = goodsClassRequestBean.getMessage();
                ToastUtil.showShort(getContext(), message);
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            ToastUtil.showShort(getContext(), "请求失败, 请重试");
        }

        @Override
        public void onComplete() {

        }
    };

    // 标签点击监听器
    GeneralPartClassifyAdapter.MyItemClickListener classifyOnItemClickListener = new GeneralPartClassifyAdapter.MyItemClickListener() {
        // Clears the flag on every tag and sets it on the tapped one, so exactly one tag is
        // highlighted. It then loads page 1 of that tag. Tapping the selected tag again reloads
        // the same page.
        @Override
        public void onItemClick(int position) {
            if (mGoodsClassBeanList != null && mGoodsClassBeanList.size() > 0) {
                for (GoodsClassBean bean : mGoodsClassBeanList) {
                    bean.setSelected(false);
                }
                GoodsClassBean goodsClassBean = mGoodsClassBeanList.get(position);
                goodsClassBean.setSelected(true);
                classifyAdapter.notifyDataSetChanged();
            }

            String gc_id = mGoodsClassBeanList.get(position).getGc_id();
            getGeneralGoodslist(1, gc_id);
        }
    };

    // 商品点击监听器
    GoodsAdapter.MyItemClickListener goodsOnItemClickListener = new GoodsAdapter.MyItemClickListener() {
        // The position indexes mGoodsBeanList, and that entry's goods_id opens the product details
        // screen.
        @Override
        public void onItemClick(int position) {
            if (mGoodsBeanList != null && mGoodsBeanList.size() > 0) {
                GoodsRequestBean.GoodsBean goodsBean = mGoodsBeanList.get(position);
                String goods_id = goodsBean.getGoods_id();
                Navigate.startProductDetailsActivity(getContext(), goods_id);
            }

        }
    };

    /**
     * Adds one unit of the tapped goods to the cart with the stored access token, or an empty
     * string if none was saved. The fourth argument is sent as null.
     */
    private GoodsAdapter.AddShoppingCarListener addShoppingCarListener = new GoodsAdapter.AddShoppingCarListener() {
        @Override
        public void onAdd(int position) {
            if (mGoodsBeanList != null && mGoodsBeanList.size() > 0) {
                GoodsRequestBean.GoodsBean goodsBean = mGoodsBeanList.get(position);
                String goods_id = goodsBean.getGoods_id();

                String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
                RetrofitHelper.getBaseApis().cartAdd(accessToken, goods_id, "1", null)
                        .subscribeOn(Schedulers.io())
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CarAddResponBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CarAddResponBean carAddResponBean) {
                                // Code 1000 shows a success toast; any other code shows the
                                // server's message.
                                if (carAddResponBean.getCode() == 1000) {
                                    ToastUtil.showShort(getContext(), "添加到购物车成功");
                                } else {
                                    String message = carAddResponBean.getMessage();
                                    ToastUtil.showShort(getContext(), message);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                ToastUtil.showShort(getContext(), "请求失败, 请重试");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    };

    /**
     * Replaces the goods list with one page of category gc_id. Both callers pass page 1.
     */
    void getGeneralGoodslist(int page, String gc_id) {
        // Cancelling first means that after fast tag switching only the last tapped tag's goods
        // are shown.
        if (mGoodsListDisposable != null) {
            mGoodsListDisposable.dispose();
        }
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        // The numbers are sent as strings: page 1 and pageSize 10 become "1" and "10".
        RetrofitHelper.getBaseApis()
                .goodsGoodslist(accessToken, "4", gc_id, null, page + "", pageSize + "")
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsRequestBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved at subscription so the next call can cancel this request.
                        mGoodsListDisposable = d;
                    }

                    @Override
                    public void onNext(GoodsRequestBean goodsRequestBean) {
                        if (1000 == goodsRequestBean.getCode()) {
                            List<GoodsRequestBean.GoodsBean> result = goodsRequestBean.getResult();
                            // A null result keeps the previous goods on screen; an empty result
                            // clears the list.
                            if (result != null) {
                                mGoodsBeanList.clear();
                                mGoodsBeanList.addAll(result);
                                goodsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            String message = goodsRequestBean.getMessage();
                            ToastUtil.showShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
