/*
 * Builds the mall home tab and keeps it filled. initEventAndData wires the shortcut buttons, the
 * notice ticker and one adapter per section, and then loadHome fires every section request at
 * once. Each reply replaces the rows of a list its adapter holds by reference, through refill,
 * which also hides a section that comes back empty. Most replies arrive as coded messages on
 * mHandler, the notices through an Rx stream, and two sections through sectionCallBack. Picking a
 * new city reloads everything, and the recommended goods grow page by page from the "more" button.
 */
package com.aldemex.yql.modules.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.UQIOnLineDatabaseC;
import com.aldemex.yql.common.UQIOnLineDatabaseD;
import com.aldemex.yql.common.UQIOnLineDatabaseG;
import com.aldemex.yql.common.adapter.GroupBuyAdapter2;
import com.aldemex.yql.common.adapter.HomeGuessGoodsAdapter;
import com.aldemex.yql.common.adapter.NaviCategoryAdapter2;
import com.aldemex.yql.common.adapter.PackageAdapter;
import com.aldemex.yql.common.adapter.ShopAdapter;
import com.aldemex.yql.common.adapter.SpecialHotsAdapter;
import com.aldemex.yql.common.adapter.SpecialTopicsAdapter;
import com.aldemex.yql.common.adapter.TypeHotSalesAdapter;
import com.aldemex.yql.common.entity.CommonEntity;
import com.aldemex.yql.common.entity.CommonEntity2;
import com.aldemex.yql.common.entity.CommonEntity3;
import com.aldemex.yql.common.entity.HotSaleEntity;
import com.aldemex.yql.common.entity.NaviEntity;
import com.aldemex.yql.common.entity.SalesEntity;
import com.aldemex.yql.common.entity.ShopEntity2;
import com.aldemex.yql.common.entity.SpecialHotsEntity;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.net.retrofit.RetrofitHelper;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseFragmentByGushi;
import com.aldemex.yql.modules.activity.CityActivity;
import com.aldemex.yql.modules.activity.LoginActivity;
import com.aldemex.yql.modules.activity.NavigationActivity;
import com.aldemex.yql.modules.activity.SearchActivity;
import com.aldemex.yql.modules.activity.SearchVinActivity;
import com.aldemex.yql.modules.activity.SelectCayStyleActivity;
import com.aldemex.yql.modules.activity.UpgradeMembershipActivity;
import com.aldemex.yql.modules.notice.bean.ListofcntResponseBean;
import com.aldemex.yql.modules.select_car_style_1703.activity.SelectCayStyleActivity1703;
import com.aldemex.yql.navigate.Navigate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城首页, the first tab of PageActivity: city and search bar, the shortcuts into the vehicle
 * pickers, VIN lookup, categories and the other goods lists, the notice ticker, then the home
 * sections: banners, category shortcuts, topics, hot specials, special offers, today's
 * recommendations, package deals, hot goods, recommended stores, and the goods recommended for the
 * user ("guess you like", paged, with add-to-cart).
 * The home requests answer on one handler, their message codes do not overlap; the category
 * shortcuts and the recommended stores, whose loaders leave the answer to the caller, on callbacks.
 */
public class MallFragment extends BaseFragmentByGushi {

    /**
     * Request code for the city picker; onActivityResult reloads the home only for this code.
     */
    private static final int REQUEST_CODE_CITY = 300;
    /** Article class of the home notices (article/listofcnt). */
    private static final String NOTICE_AC_CODE = "notice";
    /** Special type asked for in the special-offer section (special/typespecial). */
    private static final String TYPE_TOPIC_TYPE = "1";
    /**
     * Milliseconds each notice stays before the ticker moves to the next one.
     */
    private static final long NOTICE_INTERVAL = 3000;

    @BindView(R.id.noticeTextSwitcher)
    TextSwitcher noticeTextSwitcher;
    @BindView(R.id.recommendGoodsRv)
    RecyclerView guessGoodsListRv;

    private TextView cityTv;
    private TextView moreTv;

    /**
     * Each section list is handed to its adapter in initSections and afterwards only cleared and
     * refilled in place, so the adapter keeps seeing the same object.
     */
    private List<CommonEntity2> bannerList = new ArrayList<>();
    private List<NaviEntity> categoryList = new ArrayList<>();
    private List<CommonEntity> topicList = new ArrayList<>();
    private List<String> specialHotList = new ArrayList<>();
    private List<HotSaleEntity> typeHotList = new ArrayList<>();
    private List<CommonEntity2> packageList = new ArrayList<>();
    private List<CommonEntity3> groupBuyList = new ArrayList<>();
    private List<SalesEntity> hotGoodsList = new ArrayList<>();
    private List<ShopEntity2> storeList = new ArrayList<>();
    private List<SalesEntity> guessList = new ArrayList<>();
    private List<ListofcntResponseBean.ResultBean.ListBean> noticeList = new ArrayList<>();

    private PackageAdapter bannerAdapter;
    private NaviCategoryAdapter2 categoryAdapter;
    private SpecialTopicsAdapter topicsAdapter;
    private ArrayAdapter<String> specialHotsAdapter;
    private TypeHotSalesAdapter typeHotSalesAdapter;
    private PackageAdapter packageAdapter;
    private GroupBuyAdapter2 groupBuyAdapter;
    private SpecialHotsAdapter hotGoodsAdapter;
    private ShopAdapter storeAdapter;
    private HomeGuessGoodsAdapter guessGoodsAdapter;

    /** The last page of the recommended goods shown. */
    private int guessPage = 1;
    /**
     * Index into noticeList of the title on screen. The click handler opens that notice, so the
     * index must move together with the displayed text.
     */
    private int noticeIndex = 0;

    /**
     * Messages that arrive after the fragment is detached are dropped, since every branch touches
     * views or the context. Runnables posted here, such as noticeRunnable, bypass handleMessage
     * and so are not covered by this check.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isAdded()) {
                onHandlerThread(msg);
            }
        }
    };

    private Runnable noticeRunnable = new Runnable() {
        @Override
        public void run() {
            // Rotation runs only with two or more notices and reschedules itself at each step;
            // with three notices, the index goes 0, 1, 2, 0. It stops once fewer than two notices
            // remain or when the runnable is removed.
            if (noticeList.size() > 1) {
                noticeIndex = (noticeIndex + 1) % noticeList.size();
                noticeTextSwitcher.setText(noticeList.get(noticeIndex).getArticle_title());
                mHandler.postDelayed(this, NOTICE_INTERVAL);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    protected void initEventAndData() {
        cityTv = (TextView) mView.findViewById(R.id.tv_mall_city);
        moreTv = (TextView) mView.findViewById(R.id.tv_mall_more);
        // The saved city name labels the city button, or "城市" when none is saved.
        cityTv.setText(SpUtil.getString(getContext(), Constant.CITYNAME, "城市"));
        initShortcuts();
        initNotice();
        // initSections must run before loadHome, which notifies guessGoodsAdapter and hands
        // categoryAdapter and storeAdapter to their callbacks.
        initSections();
        loadHome();
        // The parts tree that the part-category picker reads is stored locally from here.
        UQIOnLineDatabaseG.getInstance().getCarDetailParts(getContext());
    }

    private void initShortcuts() {
        cityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CityActivity.class);
                intent.putExtra("itemName", "选择城市");
                // Started for a result, so that onActivityResult can reload the home for the
                // picked city.
                startActivityForResult(intent, REQUEST_CODE_CITY);
            }
        });
        mView.findViewById(R.id.tv_mall_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                // The search is scoped to the saved city, with CommDatas.CITYID when none is
                // saved.
                intent.putExtra("city_id", SpUtil.getString(getContext(), Constant.CITYID, CommDatas.CITYID));
                startActivity(intent);
            }
        });
        mView.findViewById(R.id.tv_mall_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NavigationActivity.class);
                intent.putExtra("itemName", "全部分类");
                startActivity(intent);
            }
        });
        mView.findViewById(R.id.tv_mall_vin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SearchVinActivity.class));
            }
        });
        mView.findViewById(R.id.tv_mall_car_style).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SelectCayStyleActivity1703.class));
            }
        });
        mView.findViewById(R.id.tv_mall_help_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SelectCayStyleActivity.class));
            }
        });
        mView.findViewById(R.id.tv_mall_buy_by_parts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigate.startBuyByPartsActivity(getContext());
            }
        });
        mView.findViewById(R.id.tv_mall_commercial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigate.startCommercialCarSelectActivity(getContext());
            }
        });
        mView.findViewById(R.id.tv_mall_machinery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigate.startShopTruckActivity(getContext());
            }
        });
        mView.findViewById(R.id.tv_mall_product_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigate.startProductCenterActivity(getContext());
            }
        });
        mView.findViewById(R.id.tv_mall_general_part).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigate.startGeneralPartActivity(getContext());
            }
        });
        mView.findViewById(R.id.tv_mall_new_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigate.startNewGoodsActivity(getContext());
            }
        });
    }

    private void initNotice() {
        // The factory must be set before the first setText, because the switcher draws its two
        // text views from it.
        noticeTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getContext());
                textView.setSingleLine(true);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                return textView;
            }
        });
        noticeTextSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check covers a tap before any notice has loaded, when the list is
                // empty.
                if (noticeIndex < noticeList.size()) {
                    ListofcntResponseBean.ResultBean.ListBean notice = noticeList.get(noticeIndex);
                    Navigate.startWebviewActivityWithHtmlSourceCode(getContext(), notice.getArticle_title(), notice.getArticle_content());
                }
            }
        });
    }

    private void initSections() {
        bannerAdapter = new PackageAdapter(getContext(), bannerList);
        ((ListView) mView.findViewById(R.id.lv_mall_banners)).setAdapter(bannerAdapter);
        categoryAdapter = new NaviCategoryAdapter2(getContext(), categoryList, "");
        ((GridView) mView.findViewById(R.id.gv_mall_categories)).setAdapter(categoryAdapter);
        topicsAdapter = new SpecialTopicsAdapter(getContext(), topicList);
        ((ListView) mView.findViewById(R.id.lv_mall_topics)).setAdapter(topicsAdapter);
        specialHotsAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, specialHotList);
        ((ListView) mView.findViewById(R.id.lv_mall_special_hots)).setAdapter(specialHotsAdapter);
        typeHotSalesAdapter = new TypeHotSalesAdapter(getContext(), typeHotList);
        ((ListView) mView.findViewById(R.id.lv_mall_type_hot)).setAdapter(typeHotSalesAdapter);
        packageAdapter = new PackageAdapter(getContext(), packageList);
        ((ListView) mView.findViewById(R.id.lv_mall_packages)).setAdapter(packageAdapter);
        groupBuyAdapter = new GroupBuyAdapter2(getContext(), groupBuyList);
        ((ListView) mView.findViewById(R.id.lv_mall_group_buy)).setAdapter(groupBuyAdapter);
        hotGoodsAdapter = new SpecialHotsAdapter(getContext(), hotGoodsList);
        ((GridView) mView.findViewById(R.id.gv_mall_hot_goods)).setAdapter(hotGoodsAdapter);
        storeAdapter = new ShopAdapter(getContext(), storeList, true);
        ((ListView) mView.findViewById(R.id.lv_mall_stores)).setAdapter(storeAdapter);
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until the page reply (1014) or its failure (1015)
                // re-enables it, so further taps cannot ask for a page while one is pending.
                moreTv.setEnabled(false);
                // guessPage advances only when a page actually arrives. After page 2 this asks for
                // page 3, and if that request fails, the next tap asks for page 3 again.
                loadGuess(guessPage + 1);
            }
        });

        guessGoodsAdapter = new HomeGuessGoodsAdapter(getContext(), guessList);
        guessGoodsListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        guessGoodsListRv.setNestedScrollingEnabled(false);
        guessGoodsListRv.setAdapter(guessGoodsAdapter);
        guessGoodsAdapter.setOnItemClickListener(new HomeGuessGoodsAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions come from the adapter over guessList, so they index that same list
                // directly.
                Navigate.startProductDetailsActivity(getContext(), guessList.get(position).getGoods_id());
            }
        });
        guessGoodsAdapter.setAddShoppingCarListener(new HomeGuessGoodsAdapter.AddShoppingCarListener() {
            @Override
            public void onAdd(int position) {
                addToCart(guessList.get(position));
            }
        });
    }

    /**
     * Requests every home section for the current city.
     */
    private void loadHome() {
        // Without a network, nothing is requested and every section keeps what it showed before.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        loadNotices();
        UQIOnLineDatabaseA.getInstance().getBanner(getContext(), mHandler);
        // The TypeToken carries the full generic list type to Gson through sectionCallBack, which
        // a plain List class could not because of erasure.
        UQIOnLineDatabaseA.getInstance().getCategories(getContext(), sectionCallBack(categoryList,
                new TypeToken<List<NaviEntity>>() {
                }.getType(), "navigate_list", R.id.ll_mall_categories, categoryAdapter));
        UQIOnLineDatabaseA.getInstance().getSpecialTopic(getContext(), mHandler);
        UQIOnLineDatabaseA.getInstance().getSpecialHots(getContext(), mHandler);
        Map<String, String> typeMap = new HashMap<>();
        typeMap.put("type", TYPE_TOPIC_TYPE);
        // As in the search, the special offers follow the saved city, defaulting to
        // CommDatas.CITYID.
        typeMap.put("city_id", SpUtil.getString(getContext(), Constant.CITYID, CommDatas.CITYID));
        UQIOnLineDatabaseC.getInstance().getTypeTopic(getContext(), mHandler, typeMap);
        UQIOnLineDatabaseD.getInstance().getRecommondToday(getContext(), mHandler);
        UQIOnLineDatabaseA.getInstance().getPackages(getContext(), mHandler);
        UQIOnLineDatabaseA.getInstance().getHotGoods(getContext(), mHandler);
        ApiGushi.apprecommendstore(getContext(), sectionCallBack(storeList, new TypeToken<List<ShopEntity2>>() {
        }.getType(), null, R.id.ll_mall_stores, storeAdapter));
        // The recommended goods are emptied before page 1 is requested, so its reply finds an
        // empty list and resets guessPage to 1. After a city change with two pages shown,
        // guessPage goes from 2 back to 1 instead of on to 3.
        guessList.clear();
        guessGoodsAdapter.notifyDataSetChanged();
        loadGuess(1);
    }

    /**
     * Asks for one page of the goods recommended for the user (goods/usergoods).
     */
    private void loadGuess(int page) {
        // The page number is sent as text. The reply is 1014 with the rows, 2016 when there are no
        // more, or 1015 on failure.
        UQIOnLineDatabaseA.getInstance().getRecommondList(getContext(), mHandler, String.valueOf(page));
    }

    /**
     * Fills a section from an answer its loader leaves to the caller: the list in result, or in
     * result's key.
     */
    private <T> RequestCallBack<String> sectionCallBack(final List<T> target, final Type type, final String key,
                                                       final int sectionId, final BaseAdapter adapter) {
        // Replies after the fragment is detached are ignored. Only code 1000 fills the section;
        // any other code, a missing key (JSONException, logged) or a failed request leaves the
        // section as it was.
        return new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!isAdded()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (jsonObject.getInt("code") == 1000) {
                        // With key null, the rows are the result value itself, as for the stores;
                        // otherwise the list sits one level down under key, as navigate_list does
                        // for the categories.
                        String obj = key == null ? jsonObject.getString("result")
                                : jsonObject.getJSONObject("result").getString(key);
                        List<T> rows = new Gson().fromJson(obj, type);
                        // refill swaps the rows in place and shows or hides the section, and
                        // notifying the passed adapter, which holds target, then redraws it.
                        refill(target, rows, sectionId);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        };
    }

    private void loadNotices() {
        // The request runs on the io scheduler and delivers on the main thread, where onNext may
        // touch the switcher. bindToLifecycle ties the stream to the fragment's lifecycle.
        RetrofitHelper.getBaseApis()
                .articleListofcnt(NOTICE_AC_CODE)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListofcntResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ListofcntResponseBean bean) {
                        // A failed code or a missing list keeps the current notices and their
                        // rotation unchanged.
                        if (bean.getCode() != 1000 || bean.getResult() == null || bean.getResult().getList() == null) {
                            return;
                        }
                        // The pending rotation is removed before restarting, so a reload does not
                        // leave two rotations posting at once. The index restarts at 0 to match
                        // the first title shown.
                        mHandler.removeCallbacks(noticeRunnable);
                        noticeList.clear();
                        noticeList.addAll(bean.getResult().getList());
                        noticeIndex = 0;
                        // An empty list posts nothing, so the ticker stays still.
                        if (!noticeList.isEmpty()) {
                            noticeTextSwitcher.setText(noticeList.get(0).getArticle_title());
                            mHandler.postDelayed(noticeRunnable, NOTICE_INTERVAL);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Adds one piece of a "guess you like" goods to the cart, with the gates the other goods lists
     * apply: signed in, an official member (state "2"), and goods that can be sold.
     */
    private void addToCart(SalesEntity entity) {
        // Gates are checked in this order, and each one stops the add. Not signed in opens
        // LoginActivity; state "3" shows the under-review notice; any state other than "2",
        // including none saved, offers the upgrade; goods_isshow "2" is refused with a toast;
        // last, the network is checked.
        if (!SpUtil.getBoolean(getContext(), Constant.isLogined, false)) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        String state = SpUtil.getString(getContext(), Constant.STATE, "");
        if (TextUtils.equals("3", state)) {
            showDialog("已申请会员，审核中...", false);
            return;
        }
        if (!TextUtils.equals("2", state)) {
            showDialog("您还不是会员，请点击继续升级为会员", true);
            return;
        }
        if (TextUtils.equals("2", entity.getGoods_isshow())) {
            ToastUtil.show(getContext(), "该商品信息不完整，暂时不可操作！");
            return;
        }
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        // The "1" is the single piece added. The reply comes back to mHandler as 1020 on success
        // or 1021 with the failure text.
        UQIOnLineDatabaseA.getInstance().saveToCarts(getContext(), mHandler, "1", entity.getGoods_id());
    }

    private void showDialog(String message, boolean toUpgrade) {
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(getContext(), true);
        builder.setTitle("提示").setMessage(message).setIcon(android.R.drawable.ic_dialog_alert);
        // toUpgrade picks the buttons: "继续" opens UpgradeMembershipActivity with "取消" beside it,
        // otherwise a single "确定". Buttons with a null listener just close the dialog.
        if (toUpgrade) {
            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(getContext(), UpgradeMembershipActivity.class));
                }
            }).setNegativeButton("取消", null);
        } else {
            builder.setPositiveButton("确定", null);
        }
        builder.create().show();
    }

    @SuppressWarnings("unchecked")
    private void onHandlerThread(Message msg) {
        // Each code belongs to one request and carries either its result list, which replaces that
        // section's rows, or its empty or failed case. Codes not listed here are ignored.
        switch (msg.what) {
            case 1002: //广告条
                refill(bannerList, (List<CommonEntity2>) msg.obj, R.id.ll_mall_banners);
                bannerAdapter.notifyDataSetChanged();
                break;
            case 1006: //热点专题
                // The hot specials adapter shows plain strings, so only each entity's special name
                // is kept.
                List<String> names = new ArrayList<>();
                for (SpecialHotsEntity hot : (List<SpecialHotsEntity>) msg.obj) {
                    names.add(hot.getSpecialName());
                }
                refill(specialHotList, names, R.id.ll_mall_special_hots);
                specialHotsAdapter.notifyDataSetChanged();
                break;
            case 1010: //专题
                refill(topicList, (List<CommonEntity>) msg.obj, R.id.ll_mall_topics);
                topicsAdapter.notifyDataSetChanged();
                break;
            case 1004: //特惠专区
                refill(typeHotList, (List<HotSaleEntity>) msg.obj, R.id.ll_mall_type_hot);
                typeHotSalesAdapter.notifyDataSetChanged();
                break;
            case 1008: //今日推荐
                refill(packageList, (List<CommonEntity2>) msg.obj, R.id.ll_mall_packages);
                packageAdapter.notifyDataSetChanged();
                break;
            case 1000: //特价套装
                refill(groupBuyList, (List<CommonEntity3>) msg.obj, R.id.ll_mall_group_buy);
                groupBuyAdapter.notifyDataSetChanged();
                break;
            case 1012: //热销商品
                refill(hotGoodsList, (List<SalesEntity>) msg.obj, R.id.ll_mall_hot_goods);
                hotGoodsAdapter.notifyDataSetChanged();
                break;
            case 1014: //猜你喜欢，一页
                List<SalesEntity> page = (List<SalesEntity>) msg.obj;
                // Only a non-empty page moves guessPage: the first page into an empty list sets it
                // to 1, and each later page adds one, so guessPage names the last page appended.
                // With page 1 shown, "more" asks for 2, and its rows raise guessPage to 2.
                if (page != null && page.size() > 0) {
                    if (guessList.isEmpty()) {
                        guessPage = 1;
                    } else {
                        guessPage++;
                    }
                    guessList.addAll(page);
                    guessGoodsAdapter.notifyDataSetChanged();
                }
                // The section shows only when it has rows, and the button only after a non-empty
                // page. The button is re-enabled either way, so a later tap can try again.
                mView.findViewById(R.id.ll_mall_guess).setVisibility(guessList.isEmpty() ? View.GONE : View.VISIBLE);
                moreTv.setVisibility(page != null && page.size() > 0 ? View.VISIBLE : View.GONE);
                moreTv.setEnabled(true);
                break;
            case 2016: //猜你喜欢，没有更多
                // The "all loaded" toast is skipped when nothing was ever shown, so a user with no
                // recommendations sees no message. The button is hidden in both cases.
                if (!guessList.isEmpty()) {
                    ToastUtil.show(getContext(), "已加载完毕！");
                }
                mView.findViewById(R.id.ll_mall_guess).setVisibility(guessList.isEmpty() ? View.GONE : View.VISIBLE);
                moreTv.setVisibility(View.GONE);
                break;
            case 1020: //加入购物车成功
                ToastUtil.show(getContext(), "添加到购物车成功");
                break;
            case 1021: //加入购物车失败
                // Here msg.obj is the failure text, shown as is.
                ToastUtil.show(getContext(), (String) msg.obj);
                break;
            // An empty section or a failed request leaves the section as it was.
            case 1001:
            case 1003:
            case 1005:
            case 1007:
            case 1009:
            case 1011:
            case 1013:
                break;
            case 1015: //猜你喜欢，请求失败
                // guessPage is untouched on failure, so the next tap asks for the same page again.
                moreTv.setEnabled(true);
                break;
        }
    }

    /**
     * Replaces a section's rows and shows the section only when it has rows.
     */
    private <T> void refill(List<T> target, List<T> rows, int sectionId) {
        // Clears and refills the list in place because the section's adapter holds this same
        // object, and a null rows list empties the section. The section view is hidden at zero
        // rows; an empty banner reply, for example, hides ll_mall_banners.
        target.clear();
        if (rows != null) {
            target.addAll(rows);
        }
        mView.findViewById(sectionId).setVisibility(target.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CityActivity saves the picked city and answers with its name in "ppp" (result code 0).
        if (requestCode == REQUEST_CODE_CITY && data != null && data.hasExtra("ppp")) {
            // loadHome requests every section again for the newly saved city and restarts the
            // recommended goods at page 1.
            cityTv.setText(data.getStringExtra("ppp"));
            loadHome();
        }
    }

    @Override
    public void onDestroyView() {
        // The ticker reposts itself every three seconds, and posted runnables skip the isAdded
        // check in mHandler, so the runnable must be removed here before the views go away.
        mHandler.removeCallbacks(noticeRunnable);
        super.onDestroyView();
    }
}
