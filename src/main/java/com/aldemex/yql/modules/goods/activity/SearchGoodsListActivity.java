/*
 * Shows the goods that match a vehicle or part selection handed over in the launching Intent, and
 * lets the user open a product or add it to the cart. initEventAndData reads the CarType extra and
 * that type's extras into the shared request map, shows the selection path in modelTv, wires the
 * list adapter and then calls getGeneralGoodslist, which refills mGoodsBeanList and switches
 * between the list and the empty-state layout. onResume refreshes the cart badge by summing the
 * goods of each cart group, and the add-to-cart listener sets the same badge from the server's
 * count.
 */
package com.aldemex.yql.modules.goods.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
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
import com.aldemex.yql.common.utils.string.StringUtils;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.activity.ShopCartsActivity;
import com.aldemex.yql.modules.generalpart.adapter.GoodsAdapter;
import com.aldemex.yql.navigate.Navigate;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * initEventAndData and getLayout override hooks of BaseActivityByGushi, and setToolBar,
 * getContext, mContext and bindToLifecycle come from that base class or its ancestors.
 */
public class SearchGoodsListActivity extends  BaseActivityByGushi {

    /**
     * These four views are set by SearchGoodsListActivity_ViewBinding from the layout's ids, so
     * they are null before binding has run and again after unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar           toolbar;
    @BindView(R.id.goodsRv)
    RecyclerView      goodsRv;
    @BindView(R.id.modelTv)
    TextView          modelTv;
    @BindView(R.id.noDataLayout)
    LinearLayout      noDataLayout;
    /**
     * Created in initEventAndData over mGoodsBeanList, with the item-click and add-to-cart
     * listeners below.
     */
    GoodsAdapter      goodsAdapter;
    /**
     * page stays 1 and is passed only to the first request, and pageSize is sent as "999", so one
     * request asks for up to 999 goods at once.
     */
    int page = 1, pageSize = 999;
    /**
     * The same list object is handed to the GoodsAdapter constructor, so it is cleared and
     * refilled in place and the change is then announced with notifyDataSetChanged.
     */
    private List<GoodsRequestBean.GoodsBean> mGoodsBeanList = new ArrayList<>();
    @Override
    protected void initEventAndData() {
        setToolBar( toolbar, "商品查询");
        Intent intent = getIntent();
        // The cast yields null when the extra is missing, and that replaces the PASSENGER_CAR
        // default; no branch below then matches and only access_token and orderby are sent.
        carType = (CarType) intent.getSerializableExtra("carType");
        // Reads the saved access token from shared preferences, with an empty string when none is
        // stored.
        map.put("access_token", SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));
        // Sort order sent with every search, whichever CarType branch runs below.
        map.put("orderby", "wa_code_asc");
        // Each of the first four branches sends its own care_type value (1 to 4) with that type's
        // id fields, while SCAN_VIN sends only vin and tid and no care_type.
        if (carType == CarType.PASSENGER_CAR) {
            String brandName = getIntent().getStringExtra("brandName");
            String brandId = intent.getStringExtra("brandId");
            String seriesId = intent.getStringExtra("seriesId");
            String seriesName = intent.getStringExtra("seriesName");
            String yearStyle = intent.getStringExtra("yearStyle");
            String outPutSize = intent.getStringExtra("outPutSize");
            String vin = intent.getStringExtra("vin");
            String tid = intent.getStringExtra("tid");
            // The path text is shown only when the first part is non-empty; the later parts are
            // joined as they are, so a missing one prints as "null", as in
            // "Brand>Series>null>1.6".
            if (! StringUtils.isEmpty(brandName))
            modelTv.setText(brandName + ">" + seriesName + ">" + yearStyle + ">" + outPutSize);
            // Passenger cars send both the ids and the names of the brand's series, plus the year
            // style and output size as plain text.
            map.put("care_type", "1");
            map.put("brandId", brandId);
            map.put("seriesId", seriesId);
            map.put("seriesName", seriesName);
            map.put("yearStyle", yearStyle);
            map.put("outPutSize", outPutSize);


        } else if (carType == CarType.COMMERCIAL_CAR) {
            // Commercial vehicles are described by factory, model, series and engine model, each
            // name with its own id extra except the engine model.
            String s_factory_name = intent.getStringExtra("s_factory_name");
            String s_factory_name_id = intent.getStringExtra("s_factory_name_id");
            String s_car_model = intent.getStringExtra("s_car_model");
            String s_car_model_id = intent.getStringExtra("s_car_model_id");
            String s_che_xi = intent.getStringExtra("s_che_xi");
            String s_che_xi_id = intent.getStringExtra("s_che_xi_id");
            String s_engine_model = intent.getStringExtra("s_engine_model");
            if (! StringUtils.isEmpty(s_factory_name))
            modelTv.setText(s_factory_name + ">" + s_car_model + ">" + s_che_xi + ">" + s_engine_model);
            // Only the ids are sent for factory, model and series, while the engine model goes as
            // its name; the other names feed only the modelTv text.
            map.put("care_type", "2");
            map.put("s_factory_name_id", s_factory_name_id);
            map.put("s_car_model_id", s_car_model_id);
            map.put("s_che_xi_id", s_che_xi_id);
            map.put("s_engine_model", s_engine_model);

        } else if (carType == CarType.SHOP_TRUCK_CAR) {
            // Engineering machinery is described by factory, big class, mechanical series and
            // model number.
            String g_factory_name = intent.getStringExtra("g_factory_name");
            String g_factory_name_id = intent.getStringExtra("g_factory_name_id");
            String g_big_class = intent.getStringExtra("g_big_class");
            String g_big_class_id = intent.getStringExtra("g_big_class_id");
            String g_mechanical_series = intent.getStringExtra("g_mechanical_series");

            String g_mechanical_series_id = intent.getStringExtra("g_mechanical_series_id");
            String g_model_num = intent.getStringExtra("g_model_num");
            // As in the commercial branch, ids are sent and names are used only for the display
            // path; the model number is sent as it is.
            map.put("care_type", "3");
            map.put("g_factory_name_id", g_factory_name_id);
            map.put("g_big_class_id", g_big_class_id);

            map.put("g_mechanical_series_id", g_mechanical_series_id);
            map.put("g_model_num", g_model_num);
            if (! StringUtils.isEmpty(g_factory_name))
            modelTv.setText(g_factory_name + ">" + g_big_class + ">" + g_mechanical_series + ">" + g_model_num);

        }
        else if (carType == CarType.PRODUCT_CENTER) {
            // The product-center selection has three levels, part type, model type and style, so
            // its display path has three parts instead of four.
            String t_parts_type_id = intent.getStringExtra("t_parts_type_id");
            String t_parts_type = intent.getStringExtra("t_parts_type");
            String t_model_type_id = intent.getStringExtra("t_model_type_id");
            String t_model_type = intent.getStringExtra("t_model_type");
            String t_style_name_id = intent.getStringExtra("t_style_name_id");
            String t_style_name = intent.getStringExtra("t_style_name");
            // care_type 4 with the three level ids, built the same way as the other branches.
            map.put("care_type", "4");
            map.put("t_parts_type_id", t_parts_type_id);
            map.put("t_model_type_id", t_model_type_id);

            map.put("t_style_name_id", t_style_name_id);
            if (! StringUtils.isEmpty(t_parts_type))
            modelTv.setText(t_parts_type + ">" + t_model_type + ">" + t_style_name);

        }
        else if (carType == CarType.SCAN_VIN) {
            // A scan or VIN lookup shows the same four-part path as a passenger car, but the
            // search itself is keyed only by vin and tid.
            String brandName = getIntent().getStringExtra("brandName");
            String seriesName = intent.getStringExtra("seriesName");
            String yearStyle = intent.getStringExtra("yearStyle");
            String outPutSize = intent.getStringExtra("outPutSize");
            String vin = intent.getStringExtra("vin");
            String tid = intent.getStringExtra("tid");
            if (! StringUtils.isEmpty(brandName))
                modelTv.setText(brandName + ">" + seriesName + ">" + yearStyle + ">" + outPutSize);

            // No care_type is set in this branch, so the request carries vin, tid, access_token
            // and orderby.
            map.put("vin", vin);
            map.put("tid", tid);

        }
        // A vertical, non-reversed list; the divider added below separates the rows.
        goodsRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        goodsAdapter = new GoodsAdapter(getContext(), mGoodsBeanList);
        // Both listeners are field initializers, so they are already assigned by the time this
        // hook runs.
        goodsAdapter.setOnItemClickListener(goodsOnItemClickListener);
        goodsAdapter.setAddShoppingCarListener(addShoppingCarListener);
        goodsRv.setAdapter(goodsAdapter);
        goodsRv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // First and only search from this screen; it runs after map is complete.
        getGeneralGoodslist( page);
    }

    /**
     * Running total of goods across all cart groups; onResume resets it to 0 before each cart
     * request so that totals don't build up across resumes.
     */
    int fragmentShopNum;

    @Override
    protected void onResume() {
        // The cart is fetched on every resume, so the badge is refreshed again after the user
        // comes back from ShopCartsActivity.
        super.onResume();
        fragmentShopNum = 0;
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // badge view may be touched; bindToLifecycle ends the subscription with the activity's
        // lifecycle.
        RetrofitHelper.getBaseApis().cartList(accessToken).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                                                                                      Observer< CartListRequestBean>() {
                                                                                                                                                                          @Override
                                                                                                                                                                          public void onSubscribe( Disposable disposable) {

                                                                                                                                                                          }

                                                                                                                                                                          @Override
                                                                                                                                                                          public void onNext( CartListRequestBean responseBean) {
                                                                                                                                                                              // A null response leaves the badge exactly as it
                                                                                                                                                                              // was.
                                                                                                                                                                              if (responseBean == null)
                                                                                                                                                                                  return;
                                                                                                                                                                              // Code 1000 counts as success; the badge is only
                                                                                                                                                                              // changed once onCreateOptionsMenu has found
                                                                                                                                                                              // carGoodsCountTv.
                                                                                                                                                                              if (responseBean.getCode() == 1000 && carGoodsCountTv != null) {

                                                                                                                                                                                  List< CartListRequestBean.ResultBean> shopCartBeans = responseBean.getResult();
                                                                                                                                                                                  // The badge counts the goods lines in each cart
                                                                                                                                                                                  // group: groups with 3 and 4 goods give 7, and an
                                                                                                                                                                                  // empty result hides the badge.
                                                                                                                                                                                  if (! shopCartBeans.isEmpty() && shopCartBeans.size() > 0) {
                                                                                                                                                                                      for (int i = 0; i < shopCartBeans.size(); i++) {
                                                                                                                                                                                          fragmentShopNum += shopCartBeans.get(i).getGoods_list().size();
                                                                                                                                                                                      }
                                                                                                                                                                                      carGoodsCountTv.setVisibility(View.VISIBLE);
                                                                                                                                                                                      // Totals above 99 show "..." so that the text stays
                                                                                                                                                                                      // short, for example 120 gives "..." while 99 gives
                                                                                                                                                                                      // "99".
                                                                                                                                                                                      if (fragmentShopNum > 99) {
                                                                                                                                                                                          carGoodsCountTv.setText("...");
                                                                                                                                                                                      } else {
                                                                                                                                                                                          carGoodsCountTv.setText(fragmentShopNum + "");
                                                                                                                                                                                      }
                                                                                                                                                                                  } else {
                                                                                                                                                                                      carGoodsCountTv.setVisibility(View.GONE);
                                                                                                                                                                                  }

                                                                                                                                                                              } else if (carGoodsCountTv != null) {
                                                                                                                                                                                  carGoodsCountTv.setVisibility(View.GONE);
                                                                                                                                                                              }
                                                                                                                                                                          }

                                                                                                                                                                          @Override
                                                                                                                                                                          public void onError( Throwable throwable) {
                                                                                                                                                                              // A failed cart request also hides the badge instead
                                                                                                                                                                              // of leaving an old count showing.
                                                                                                                                                                              throwable.printStackTrace();
                                                                                                                                                                              if (carGoodsCountTv != null)
                                                                                                                                                                                  carGoodsCountTv.setVisibility(View.GONE);
                                                                                                                                                                          }

                                                                                                                                                                          @Override
                                                                                                                                                                          public void onComplete() {
                                                                                                                                                                          }
                                                                                                                                                                      });
    }

    /**
     * Sends the page number and page size as strings with every entry of map, then shows either
     * the list or the empty-state layout depending on the response.
     */
    void getGeneralGoodslist( int currentPage) {
        String token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");

        RetrofitHelper.getBaseApis().searchGoodslist(currentPage + "", pageSize + "",map)
                      .subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer< GoodsRequestBean>() {
                    @Override
                    public void onSubscribe( Disposable d) {

                    }

                    @Override
                    public void onNext( GoodsRequestBean goodsRequestBean) {
                        // Code 1000 with a non-empty result replaces the whole list; a null or
                        // empty result shows the empty-state layout and leaves the old items in
                        // the list.
                        if (1000 == goodsRequestBean.getCode()) {
                            List< GoodsRequestBean.GoodsBean> goods = goodsRequestBean.getResult();
                            if (null != goods && goods.size() != 0) {

                                // Clearing first means the list holds only the newest response and
                                // never a mix with earlier goods.
                                mGoodsBeanList.clear();
                                mGoodsBeanList.addAll(goods );
                                goodsAdapter.notifyDataSetChanged();
                                showUiLayout(true);
                            } else {
                                showUiLayout(false);

                            }
                        } else {
                            // On any other code the server's message is shown as a toast and the
                            // empty-state layout is shown.
                            String message = goodsRequestBean.getMessage();
                            ToastUtil.showShort(getContext(), message);
                            showUiLayout(false);
                        }
                    }

                    @Override
                    public void onError( Throwable e) {
                        e.printStackTrace();
                        // Network or parse failures show a generic retry toast and the empty-state
                        // layout.
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                        showUiLayout(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Exactly one of the list and noDataLayout is visible after each call: true shows the list,
     * false shows the empty state.
     */
    void showUiLayout(boolean show) {
        if (show) {
            goodsRv.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

        } else {
            goodsRv.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_search_goodlist;
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu) {
        getMenuInflater().inflate(R.menu.menu_new_goods_activity, menu);
        View actionView = menu.findItem(R.id.menu_message).getActionView();
        actionView.findViewById(R.id.messageFl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                // Opens the cart screen with an itemName extra, which ShopCartsActivity reads as
                // its title text.
                Intent intent = new Intent(getContext(), ShopCartsActivity.class);
                intent.putExtra("itemName", "购物车");

                startActivity(intent);
            }
        });
        // The badge view exists only from here on, which is why onResume checks carGoodsCountTv
        // for null before using it.
        carGoodsCountTv = (TextView) actionView.findViewById(R.id.unReadCountTv);
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The switch has no cases, so every menu item goes to the default handling in super.
        switch (id) {
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the product details for the goods_id of the tapped row; the size check means nothing
     * happens while the list is empty.
     */
    GoodsAdapter.MyItemClickListener goodsOnItemClickListener = new GoodsAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (mGoodsBeanList != null && mGoodsBeanList.size() > 0) {
                String goods_id = mGoodsBeanList.get(position).getGoods_id();
                Navigate.startProductDetailsActivity(getContext(), goods_id);
            }
        }
    };

    /**
     * Cart count badge inside the menu's action view; it stays null until onCreateOptionsMenu has
     * run.
     */
    private TextView carGoodsCountTv;

    /**
     * Search parameters filled by initEventAndData and sent whole by getGeneralGoodslist; putting
     * a key again replaces its earlier value.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Default type, replaced in initEventAndData by the Intent's carType extra.
     */
    private CarType carType = CarType.PASSENGER_CAR;
    /**
     * Chooses which Intent extras initEventAndData reads and which care_type is sent: "1" to "4"
     * in declaration order for the first four constants, and none for SCAN_VIN.
     */
    public  enum CarType {
        PASSENGER_CAR,// 乘用车
        COMMERCIAL_CAR,//  商用车
        SHOP_TRUCK_CAR,//  工程机械
        PRODUCT_CENTER,// 产品中心
        SCAN_VIN// 扫码/VIN
    }

    /**
     * Adds one unit of the tapped row's goods to the cart, sending goods_id, quantity "1" and null
     * as the last argument, and then shows the result.
     */
    private GoodsAdapter.AddShoppingCarListener addShoppingCarListener = new GoodsAdapter.AddShoppingCarListener() {
        @Override
        public void onAdd(int position) {
            if (mGoodsBeanList != null && mGoodsBeanList.size() > 0) {
                String goods_id = mGoodsBeanList.get(position).getGoods_id();
                String token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
                RetrofitHelper.getBaseApis().cartAdd(token, goods_id, "1", null).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                                                                                                                                                 Observer< CarAddResponBean>() {
                                                                                                                                                                                                                                     @Override
                                                                                                                                                                                                                                     public void onSubscribe( Disposable disposable) {

                                                                                                                                                                                                                                     }

                                                                                                                                                                                                                                     @Override
                                                                                                                                                                                                                                     public void onNext( CarAddResponBean carAddResponBean) {
                                                                                                                                                                                                                                         // On success the badge shows the server's goodscnt
                                                                                                                                                                                                                                         // as it is, for example 5 shows "5", without the
                                                                                                                                                                                                                                         // "..." cap applied in onResume.
                                                                                                                                                                                                                                         if (carAddResponBean.getCode() == 1000) {
                                                                                                                                                                                                                                             ToastUtil.showShort(getContext(), "添加到购物车成功");
                                                                                                                                                                                                                                             int carGoodsCount = carAddResponBean.getResult().getGoodscnt();
                                                                                                                                                                                                                                             carGoodsCountTv.setVisibility(View.VISIBLE);
                                                                                                                                                                                                                                             carGoodsCountTv.setText("" + carGoodsCount);
                                                                                                                                                                                                                                         } else {
                                                                                                                                                                                                                                             // Any other code shows the server's message and
                                                                                                                                                                                                                                             // leaves the badge unchanged.
                                                                                                                                                                                                                                             String message = carAddResponBean.getMessage();
                                                                                                                                                                                                                                             ToastUtil.showShort(getContext(), message);
                                                                                                                                                                                                                                         }
                                                                                                                                                                                                                                     }

                                                                                                                                                                                                                                     @Override
                                                                                                                                                                                                                                     public void onError( Throwable throwable) {
                                                                                                                                                                                                                                         throwable.printStackTrace();
                                                                                                                                                                                                                                         // Failures show the generic retry toast and leave
                                                                                                                                                                                                                                         // the badge unchanged.
                                                                                                                                                                                                                                         ToastUtil.showShort(getContext(), "请求失败, 请重试");
                                                                                                                                                                                                                                     }

                                                                                                                                                                                                                                     @Override
                                                                                                                                                                                                                                     public void onComplete() {

                                                                                                                                                                                                                                     }
                                                                                                                                                                                                                                 });
            }
        }
    };

}
