/*
 * Shows a list of goods in a RecyclerView under a toolbar titled 新品速递, with a cart badge in the
 * toolbar menu that opens ShopCartsActivity. Each request reads the access token from SpUtil, runs
 * on the io scheduler, delivers on the main thread and is tied to the activity lifecycle through
 * bindToLifecycle. onResume sums the goods across all cart entries into the badge. Adding an item
 * from the list sends a quantity of 1 and shows the count returned by the server. The badge
 * TextView exists only after onCreateOptionsMenu, so the cart-list callbacks check it for null.
 */
package com.aldemex.yql.modules.newgoods.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.CarAddResponBean;
import com.aldemex.yql.common.entity.CartListRequestBean;
import com.aldemex.yql.common.entity.GoodsRequestBean;
import com.aldemex.yql.common.net.retrofit.RetrofitHelper;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.activity.ShopCartsActivity;
import com.aldemex.yql.modules.generalpart.adapter.GoodsAdapter;
import com.aldemex.yql.navigate.Navigate;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewGoodsActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Badge on the cart menu item; null until onCreateOptionsMenu inflates the menu.
     */
    private TextView carGoodsCountTv;


    @BindView(R.id.goodsRv)
    RecyclerView goodsRv;

    GoodsAdapter goodsAdapter;

    int page = 1;
    /**
     * Sent as the page size of each goods request.
     */
    int pageSize = 10;

    /**
     * Running total of goods in the cart, rebuilt from zero on every onResume.
     */
    int fragmentShopNum;
    private List<GoodsRequestBean.GoodsBean> mGoodsBeanList = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"新品速递");

        //商品列表
        goodsRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter receives mGoodsBeanList itself, which is why responses clear and refill that
        // list and then notify the adapter.
        goodsAdapter = new GoodsAdapter(getContext(), mGoodsBeanList);
        goodsAdapter.setOnItemClickListener(goodsOnItemClickListener);
        goodsAdapter.setAddShoppingCarListener(addShoppingCarListener);
        goodsRv.setAdapter(goodsAdapter);
        goodsRv.addItemDecoration(new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL));

        // Loads the first page; the only call here passes 1.
        getGeneralGoodslist(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset before summing so that repeated resumes do not add to the previous count.
        fragmentShopNum = 0;
        // 查询我的购物车
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        RetrofitHelper.getBaseApis().cartList(accessToken)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CartListRequestBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CartListRequestBean cartListRequestBean) {
                        if (cartListRequestBean != null) {
                            // Non-1000 codes hide the badge instead of leaving a stale count on
                            // screen.
                            if(cartListRequestBean.getCode() != 1000){
                                if(carGoodsCountTv!=null){
                                    carGoodsCountTv.setVisibility(View.GONE);
                                }
                                return;
                            }

                            // 菜单尚未创建时角标控件为空
                            if(carGoodsCountTv==null){
                                return;
                            }
                            List<CartListRequestBean.ResultBean> result = cartListRequestBean.getResult();
                            if (result.isEmpty() || result.size()<=0) {
                                carGoodsCountTv.setVisibility(View.GONE);
                            } else {

                                // Counts goods, not cart entries: two entries holding 3 and 2
                                // goods give 5.
                                for (int i = 0; i < result.size(); i++) {
                                    fragmentShopNum += result.get(i).getGoods_list().size();
                                }
                                carGoodsCountTv.setVisibility(View.VISIBLE);
                                // Counts over 99 show "..." to keep the badge short, so 99 shows
                                // "99" and 100 shows "...".
                                if(fragmentShopNum>99){
                                    carGoodsCountTv.setText("...");
                                }else{
                                    carGoodsCountTv.setText(fragmentShopNum + "");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(carGoodsCountTv!=null){
                            carGoodsCountTv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The page parameter, not the page field, sets the requested page; the two nulls and "1" are
     * passed to goodsGoodslist unchanged.
     */
    void getGeneralGoodslist(final int page) {
        // 查询商品列表
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        RetrofitHelper.getBaseApis().goodsGoodslist(accessToken,null,null,"1",page+"",pageSize+"")
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsRequestBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GoodsRequestBean goodsRequestBean) {
                        if(1000 == goodsRequestBean.getCode()){
                            List<GoodsRequestBean.GoodsBean> goodsBeanList = goodsRequestBean.getResult();
                            if(goodsBeanList != null){
                                // Replaces the list contents rather than appending, so each call
                                // shows only the requested page.
                                mGoodsBeanList.clear();
                                mGoodsBeanList.addAll(goodsBeanList);
                                goodsAdapter.notifyDataSetChanged();
                            }
                        }else{
                            String message = goodsRequestBean.getMessage();
                            ToastUtil.showShort(getContext(),message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(),"请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 根据商品ID查看详情
    GoodsAdapter.MyItemClickListener goodsOnItemClickListener = new GoodsAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Ignores clicks while the list is empty; otherwise position indexes mGoodsBeanList,
            // which must line up with the adapter's positions.
            if(mGoodsBeanList==null || mGoodsBeanList.size()<=0){
                return;
            }
            GoodsRequestBean.GoodsBean goodsBean = mGoodsBeanList.get(position);
            String goods_id = goodsBean.getGoods_id();
            Navigate.startProductDetailsActivity(getContext(),goods_id);
        }
    };


    /**
     * Adds the tapped item to the cart with quantity "1" and sets the badge to the goodscnt
     * returned by the server instead of changing fragmentShopNum.
     */
    private GoodsAdapter.AddShoppingCarListener addShoppingCarListener = new GoodsAdapter.AddShoppingCarListener() {
        @Override
        public void onAdd(int position) {
            if(mGoodsBeanList==null || mGoodsBeanList.size()<=0){
                return;
            }

            GoodsRequestBean.GoodsBean goodsBean = mGoodsBeanList.get(position);
            String goods_id = goodsBean.getGoods_id();

            // 添加到购物车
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
                            if (carAddResponBean.getCode() == 1000) {
                                ToastUtil.showShort(getContext(), "添加到购物车成功");
                                int goodscnt = carAddResponBean.getResult().getGoodscnt();
                                carGoodsCountTv.setVisibility(View.VISIBLE);
                                carGoodsCountTv.setText(goodscnt+"");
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
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_new_goods;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new_goods_activity, menu);
        final MenuItem menuItem = menu.findItem(R.id.menu_message);
        View actionView = menuItem.getActionView();
        // The cart item uses a custom action view, so its click is handled on messageFl and not
        // through onOptionsItemSelected.
        View messageFl = actionView.findViewById(R.id.messageFl);
        messageFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ShopCartsActivity.class);
                intent.putExtra("itemName","购物车");
                startActivity(intent);
            }
        });
        // From here on the cart callbacks can update the badge; a cart response that arrived
        // earlier leaves it unset until the next onResume.
        carGoodsCountTv = (TextView)actionView.findViewById(R.id.unReadCountTv);

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }
}
