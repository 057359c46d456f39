/*
 * Shows a fading splash image at launch, then either signs the user in again from saved
 * credentials or fills a swipeable pager with start-up ad images. initView stores client info,
 * wires the pager, starts a 500 ms fade, records the start time, and reads a view intent whose
 * path is product/detail/ to keep a goods id. When the fade ends, the stored isPalySplash flag
 * picks the path: true runs startNewActivity, false calls startSplashing with mHandler, and
 * message 1006 carrying a SplashEntity fills the pager. Tapping the last ad, or dragging after the
 * last page was reached, also leads to startNewActivity, which forwards launchType and goodsId to
 * the next screen.
 */
package com.aldemex.yql.modules.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.ALog;
import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.adapter.ViewPageExAdapter;
import com.aldemex.yql.common.entity.SplashEntity;
import com.aldemex.yql.common.net.retrofit.RetrofitHelper;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.DataUtils;
import com.aldemex.yql.common.utils.Logger;
import com.aldemex.yql.common.utils.SnackbarUtil;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.utils.wx.MD5;
import com.aldemex.yql.common.view.ViewPagerEx;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.register.bean.MemberLoginResponseBean;
import com.aldemex.yql.other.hxim.HXHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class SplashActivity extends BaseActivityByGushi {

    /**
     * Stored in launchType when the launching view intent's path is product/detail/, and passed on
     * as the appLaunchType extra.
     */
    public static final int APP_LAUNCH_TYPE_GO_TO_PRODUCT_DETAIL = 1000;
    private static final String TAG = "SplashActivity";
    private ViewPagerEx mViewPage;
    /**
     * Time in ms when the fade began; messages 1006 and 1007 compare against it so the splash
     * image stays up for at least 3000 ms.
     */
    private long start;
    private ImageView iv_splash;
    /**
     * Stays -1 unless the deep link matches; sent as appLaunchType to PageActivity or
     * LoginActivity.
     */
    private int launchType = -1;
    /**
     * Filled from the goods_id query parameter of a matching deep link; Uri.getQueryParameter
     * returns null when that parameter is absent.
     */
    String goodsId = "";
    /**
     * The handler reaches the activity through a weak reference and drops a message when the
     * reference has been cleared.
     */
    private ImageHandler handler =
            new ImageHandler(new WeakReference<>(SplashActivity.this));
    @SuppressLint("HandlerLeak")
    protected Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            onHandlerThread(msg);
        }
    };
    /**
     * Picture URLs taken from the SplashEntity in message 1006; onLoadAd skips null or empty
     * entries.
     */
    private List<String> mLstAd = new ArrayList<>();
    /**
     * Checked in onLoadAd: when it holds entries, it and mLstViews are both cleared before the
     * pages are rebuilt.
     */
    private List<ImageView> mLstDots = new ArrayList<>();
    /**
     * The same list instance is given to ViewPageExAdapter in initAd, so pages added here later by
     * onLoadAd are what the pager shows.
     */
    private List<ImageView> mLstViews = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        initView(); }

    /**
     * Dispatches on msg.what: 100 stores the last clean time, 1 and 2 start and stop loading, 1006
     * loads the ads and 1007 waits out the 3000 ms minimum.
     */
    protected void onHandlerThread(Message msg) {
        switch (msg.what) {
            case 100:
                SpUtil.putLong(SplashActivity.this, "lastCleanTime", System.currentTimeMillis());
                break;
            case 1:
                startLoading();
                break;
            case 2:
                stopLoading();
                break;
            case 1006:

                // The banner stays hidden while the splash image is still up, so ads appear only
                // after the minimum display time.
                findViewById(R.id.i_banner).setVisibility(View.INVISIBLE);
                SplashEntity start = (SplashEntity) msg.obj;
                // Appends rather than replaces, so URLs from an earlier 1006 message stay in
                // mLstAd.
                for (int i = 0; i < start.getStart_list().size(); i++) {
                    mLstAd.add(start.getStart_list().get(i).getPic());
                }

                onLoadAd();
                // If 3000 ms have not yet passed, message 1007 keeps re-posting itself until they
                // have; for example a reply at 1200 ms leaves the splash image up until about 3000
                // ms, then it is hidden and the banner is shown.
                if (System.currentTimeMillis() - SplashActivity.this.start < 3000) {
                    mHandler.sendEmptyMessage(1007);

                } else {
                    iv_splash.setVisibility(View.GONE);
                    findViewById(R.id.i_banner).setVisibility(View.VISIBLE);
                }
                break;
            case 1007:
                // sendEmptyMessage has no delay, so the message is queued again at once and
                // re-checked on every pass through the looper.
                if (System.currentTimeMillis() - SplashActivity.this.start < 3000) {
                    mHandler.sendEmptyMessage(1007);
                } else {
                    iv_splash.setVisibility(View.GONE);
                    findViewById(R.id.i_banner).setVisibility(View.VISIBLE);

                }
                break;
        }
    }


    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    private void startAnimation(View mIvSplash) {

        // Fades from 20% to full opacity over 500 ms; the repeat count keeps its default of zero,
        // so the fade runs once and the end callback fires once.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                boolean isPalySplash = SpUtil.getBoolean(SplashActivity.this.getContext(), Constant.isPalySplash, false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The flag is set when the last ad page is tapped, so once it is true later
                // launches skip the ads and go straight to the sign-in flow.
                boolean isPalySplash = SpUtil.getBoolean(SplashActivity.this.getContext(), Constant.isPalySplash, false);
                if (isPalySplash) {
                    ALog.e(TAG, "onAnimationEnd执行跳转主页的流程 ");
                    startNewActivity();
                } else {
                    ALog.e(TAG, "onAnimationEnd加载引导页");
                    initLocalData();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mIvSplash.startAnimation(alphaAnimation);
    }

    //发送启动广告请求
    public void initLocalData() {
        // Without a connection only a toast is shown and no ad request is made.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        // Case 1006 of onHandlerThread casts msg.obj to SplashEntity, so a 1006 message sent to
        // this handler must carry one.
        UQIOnLineDatabaseA.getInstance().startSplashing(this, mHandler);
    }

    /**
     * 页面跳转
     */
    private void startNewActivity() {
        boolean islogined = SpUtil.getBoolean(getContext(), Constant.isLogined, false);
        String userName = SpUtil.getString(getContext(), Constant.USERNAME, "");
        String passWord = SpUtil.getString(getContext(), Constant.PASS_WORD, "");

        Log.i(TAG, "startNewActivity() userName = " + userName);

        boolean b = !TextUtils.isEmpty(userName);
        boolean b1 = !TextUtils.isEmpty(passWord);

        // A silent login is tried only when both the stored user name and password are non-empty;
        // otherwise LoginActivity opens at once. Every branch passes launchType and goodsId on and
        // then finishes the splash.
        if (b && b1) {

            // The stored password is MD5-hashed and upper-cased with Locale.CHINA before it is
            // sent as memberLogin's password argument.
            String upperMd5Pwd = MD5.getMessageDigest(passWord.getBytes()).toUpperCase(Locale.CHINA);

            // The request runs on the io scheduler and its result comes back on the main thread,
            // where onNext writes preferences and starts activities.
            RetrofitHelper.getBaseApis()
                    .memberLogin("1", userName, upperMd5Pwd, null)
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MemberLoginResponseBean>() {

                        @Override
                        public void onNext(MemberLoginResponseBean memberLoginResponseBean) {
                            int code = memberLoginResponseBean.getCode();
                            // Code 1000 copies the result fields into preferences and opens
                            // PageActivity; any other code opens LoginActivity with the same
                            // extras.
                            if (1000 == code) {

                                //解析消息实体Bean
                                MemberLoginResponseBean.ResultBean resultBean = memberLoginResponseBean.getResult();
                                String access_token = resultBean.getAccess_token();
                                String avatar = resultBean.getAvatar();
                                String city_id = resultBean.getCity_id();
                                String city_name = resultBean.getCity_name();
                                String expires_in = resultBean.getExpires_in();
                                String member_level = resultBean.getMember_level();
                                String user_name = resultBean.getUser_name();
                                String usertruename = resultBean.getUsertruename();
                                String store_id = resultBean.getStore_id();

                                //无论用户情况如何，直接将消息实体Bean中对应的字段放到本地文件中
                                AppCompatActivity context = getContext();

                                String aToken = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
                                // A non-empty stored token is cleared first, and the new one is
                                // written a few lines below.
                                if (!aToken.isEmpty()) {
                                    SpUtil.putString(context, Constant.ACCESSTOKEN, "");
                                }
                                SpUtil.putString(context, Constant.STATE, member_level);
                                // UERID is written with city_id, and CITYID receives the same
                                // value below.
                                SpUtil.putString(context, Constant.UERID, city_id);
                                SpUtil.putString(context, Constant.ACCESSTOKEN, access_token);
                                SpUtil.putString(context, Constant.USERNAME, user_name);
                                SpUtil.putString(context, Constant.NICKNAME, usertruename);
                                SpUtil.putString(context, Constant.PASS_WORD, passWord);
                                SpUtil.putString(context, Constant.AVATAR, avatar);
                                SpUtil.putString(context, Constant.EXPIRESIN, expires_in);

                                //固定门店全局参数
                                SpUtil.putString(context, Constant.STOREID, store_id);
                                SpUtil.putString(context, Constant.CITYID, city_id);
                                SpUtil.putString(context, Constant.CITYNAME, city_name);

                                //用户等级为2时，才将环信数据放到本地文件中
                                if (TextUtils.equals("2", member_level)) {
                                    MemberLoginResponseBean.ResultBean.ImUserBean im_user = resultBean.getIm_user();
                                    String im_username = im_user.getIm_username();
                                    String im_password = im_user.getIm_password();
                                    String im_nickname = im_user.getIm_nickname();
                                    SpUtil.putString(context, CommDatas.HXUSERNAME, im_username);
                                    SpUtil.putString(context, CommDatas.HXPWD, im_password);
                                    SpUtil.putString(context, CommDatas.HXNICKNAME, im_nickname);
                                }

                                // When the server sent an empty city_id, the default
                                // CommDatas.CITYID is stored instead.
                                if (TextUtils.isEmpty(SpUtil.getString(context, Constant.CITYID, ""))) {
                                    SpUtil.putString(context, Constant.CITYID, CommDatas.CITYID);
                                }

                                //记录已登录标记
                                boolean isLogined = SpUtil.getBoolean(context, Constant.isLogined, false);
                                if (!isLogined)
                                    SpUtil.putBoolean(context, Constant.isLogined, true);

                                //保存客户端的一些信息
                                String commInfos = DataUtils.geCommInfos(context, context.getPackageName());
                                SpUtil.putString(context, Constant.CLIENTINFO, commInfos);


                                Intent intent1 = new Intent(getContext(), PageActivity.class);
                                // These extras let PageActivity act on a product/detail deep link
                                // after the login.
                                intent1.putExtra("appLaunchType", launchType).putExtra("goodsId", goodsId);
                                startActivity(intent1);
                                finish();

                            } else {
                                //跳转至登录界面
                                Intent intent = new Intent();
                                intent.setClass(getContext(), LoginActivity.class);
                                intent.putExtra("appLaunchType", launchType).putExtra("goodsId", goodsId);
                                startActivity(intent);
                                finish();
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure of the request or its parsing leads to LoginActivity
                            // with the same extras as a non-1000 code.
                            e.printStackTrace();
                            //跳转至登录界面
                            Intent intent = new Intent();
                            intent.setClass(getContext(), LoginActivity.class);
                            intent.putExtra("appLaunchType", launchType).putExtra("goodsId", goodsId);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            Intent intent = new Intent();
            intent.setClass(getContext(), LoginActivity.class);
            intent.putExtra("appLaunchType", launchType).putExtra("goodsId", goodsId);
            startActivity(intent);
            finish();
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }


    protected void initView() {

        // Client info is stored first so that requests reading CLIENTINFO, such as
        // getVisitorModeData, find it.
        String commInfos = DataUtils.geCommInfos(this, this.getPackageName());
        SpUtil.putString(this, Constant.CLIENTINFO, commInfos);

        // Must run before onLoadAd can be reached, because onLoadAd uses the mViewPage assigned in
        // initAd.
        initAd();

        iv_splash = (ImageView) findViewById(R.id.imageView1);

        Logger.i(TAG, "分辨率=" + getResources().getDisplayMetrics().widthPixels + "x" + getResources().getDisplayMetrics().heightPixels);
        Logger.i(
                TAG,
                "App max memory = "
                        + Runtime.getRuntime().maxMemory()
                        + " now = "
                        + Runtime.getRuntime().totalMemory());

        startAnimation(iv_splash);
        // The 3000 ms minimum in onHandlerThread is measured from this time, taken right after the
        // fade starts.
        start = System.currentTimeMillis();
        // When a token is already stored and the network is up, the HXHelper session is logged
        // out; the login in startNewActivity then stores fresh credentials.
        if (!TextUtils.isEmpty(SpUtil.getString(this, Constant.ACCESSTOKEN, ""))) {
            if (!AppInfo.checkInternet(this)) {
                ToastUtil.show(this, R.string.network_is_not_connected);
            } else {
                HXHelper.getInstance().logout(true, null);
            }
        }

        Logger.i(TAG, "animation start time:" + start);

        Intent intent = getIntent();
        String action = intent.getAction();
        // Each path segment is appended followed by "/"; for example a path /product/detail with
        // goods_id=42 gives "product/detail/", which sets launchType to 1000 and goodsId to "42".
        // Any other path leaves -1 and "".
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            if (data != null) {
                String schemeSpecificPart = data.getSchemeSpecificPart();

                Log.w(TAG, "initView() schemeSpecificPart = " + schemeSpecificPart);

                String lastPathSegment = data.getLastPathSegment();
                Log.w(TAG, "initView() lastPathSegment = " + lastPathSegment);

                List<String> pathSegments = data.getPathSegments();
                Log.w(TAG, "initView() pathSegments = " + pathSegments);

                StringBuilder stringBuilder = new StringBuilder();

                if (pathSegments != null && pathSegments.size() > 0) {
                    for (String str : pathSegments) {
                        stringBuilder.append(str);
                        stringBuilder.append("/");
                    }
                }

                String pathSegmentStr = stringBuilder.toString();
                Log.w(TAG, "initView() pathSegmentStr = " + pathSegmentStr);

                if ("product/detail/".equals(pathSegmentStr)) {
                    launchType = APP_LAUNCH_TYPE_GO_TO_PRODUCT_DETAIL;

                    goodsId = data.getQueryParameter("goods_id");

                    Log.w(TAG, "initView() goodsId = " + goodsId);

                }
            }
        }
    }


    /**
     * Builds views from mLstAd in two passes: the first adds a blank indicator ImageView with
     * 5-pixel side margins to viewGroup for each usable URL, and the second makes one FIT_XY page
     * per usable URL in mLstViews and loads its image. Null or empty URLs are skipped in both
     * passes.
     */
    private void onLoadAd() {
        if (mLstAd == null) return;
        if (mLstDots.size() > 0) {
            mLstViews.clear();
            mLstDots.clear();
        }
        ViewGroup group = (ViewGroup) this.findViewById(R.id.viewGroup);
        for (int i = 0, length = mLstAd.size(); i < length; i++) {
            String image = mLstAd.get(i);
            if (image == null || TextUtils.isEmpty(image)) {
                continue;
            }
            ImageView imageView = new ImageView(this);
            // addView(view, params) below replaces these 5x5 params with the wrap-content ones.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(5, 5));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 5;
            params.rightMargin = 5;
            group.addView(imageView, params);
        }
        for (int i = 0, length = mLstAd.size(); i < length; i++) {
            final String image = mLstAd.get(i);
            if (image == null || TextUtils.isEmpty(image)) {
                continue;
            }
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The listener goes on the view for the last index of mLstAd, so it is attached only
            // when that entry is non-empty.
            if (i == mLstAd.size() - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records isPalySplash as true so that onAnimationEnd on later launches
                        // skips the ads, then starts the sign-in flow.
                        SpUtil.putBoolean(getContext(), Constant.isPalySplash, true);
                        startNewActivity();
                    }
                });
            }
            mLstViews.add(imageView);
            BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();
            // 不显示原图
            bitmapDisplayConfig.setShowOriginal(false);
            // 设置加载图片失败显示的图片
            bitmapDisplayConfig.setLoadFailedDrawable(getResources().getDrawable(R.drawable.splash_page));
            // 显示图片
            BitmapUtils utils = new BitmapUtils(SplashActivity.this);
            // A new BitmapUtils is made for each page; when loading fails, splash_page is shown in
            // its place.
            utils.display(imageView, mLstAd.get(i), bitmapDisplayConfig);
        }
        mViewPage.setCurrentItem(0);

    }

    /**
     * Set to true once the last ad page has been selected; after that, page changes are no longer
     * reported to the handler and the next drag starts startNewActivity.
     */
    protected boolean flag = false;

    private void initAd() {
        mViewPage = (ViewPagerEx) this.findViewById(R.id.banner_viewPager);
        mViewPage.setAdapter(new ViewPageExAdapter(this, mLstViews));

        mViewPage.setCurrentItem(0);
        mViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int count) {
            }

            @Override
            public void onPageSelected(int index) {
                if (mLstViews.size() > 0) {
                    // The pager index is folded onto the ad list, so for 3 views index 1073741823
                    // is page 0 and 1073741825 is page 2, the last one.
                    int selectItems = index % mLstViews.size();
                    if (flag == false) {
                        // arg1 carries the raw pager index, and ImageHandler keeps it as
                        // currentItem.
                        handler.sendMessage(Message.obtain(handler, ImageHandler.MSG_PAGE_CHANGED, index, 0));
                    }
                    if (selectItems == mLstViews.size() - 1) {
                        flag = true;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                switch (arg0) {
                    case ViewPager.SCROLL_STATE_DRAGGING:// 手势拖动中
                        // Once the last page has been seen, starting another drag leaves the
                        // splash instead of scrolling on.
                        if (flag) {
                            startNewActivity();
                        } else {
                            handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
                        }
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:// 界面切换中
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:// 滑动结束，即切换完毕或者加载完毕

                        break;
                }
            }
        });
        // 从中间位置开始，便于向两侧循环滑动
        mViewPage.setCurrentItem(1073741823);
    }

    /**
     * 获取游客模式数据.
     */
    private void getVisitorModeData() {
        // Builds UTF-8 form parameters from the client type, the app version and the stored client
        // info, then calls getToken with requestCallBack as the reply handler.
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v", AppInfo.getAppVersionName(getContext(), this.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(getContext(), Constant.CLIENTINFO, ""));
        UQIOnLineDatabaseA.getInstance().getToken(this, params, requestCallBack);
    }

    /**
     * On code 1000 with a result string longer than 2 characters (so "{}" is skipped), stores the
     * token, its expiry and the visitor flag; any other code, a JSON error or an HTTP failure
     * calls toLoginMethod.
     */
    RequestCallBack requestCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> arg0) {
            String result = arg0.result;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
                // getInt throws JSONException when code is missing or not a number, and that is
                // handled by the catch below.
                String code = jsonObject.getInt("code") + "";
                if (code.equals("1000")) {
                    String resultJson = jsonObject.getString("result");
                    if (resultJson.length() > 2) {
                        JSONObject access_token = new JSONObject(resultJson);
                        String tokenStr = access_token.getString("access_token");
                        String expiresStr = access_token.getString("expires_in");
                        String flagStr = access_token.getString("flag");

                        SpUtil.putString(getContext(), Constant.ACCESSTOKEN, tokenStr);
                        SpUtil.putString(getContext(), Constant.EXPIRESIN, expiresStr);
                        SpUtil.putString(getContext(), Constant.IS_VISITOR_MODLE, flagStr);
                    }

                } else {
                    //跳转登录页面
                    toLoginMethod();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                //跳转登录页面
                toLoginMethod();
            }
        }

        @Override
        public void onFailure(HttpException arg0, String arg1) {
            toLoginMethod();
        }
    };

    /**
     * Shows a snackbar on the splash image and opens LoginActivity without the launchType or
     * goodsId extras; the splash itself is not finished here.
     */
    private void toLoginMethod() {
        SnackbarUtil.ShortSnackbar(iv_splash, "游客模式异常，正在跳转登录页");
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Moves the pager on its main-thread messages: MSG_UPDATE_IMAGE advances to currentItem + 1,
     * MSG_PAGE_CHANGED records the selected index so the next update continues from it, and
     * MSG_KEEP_SILENT and MSG_BREAK_SILENT do nothing here.
     */
    private class ImageHandler extends Handler {

        /**
         * 请求更新显示的View。
         */
        protected static final int MSG_UPDATE_IMAGE = 1;
        /**
         * 请求暂停轮播。
         */
        protected static final int MSG_KEEP_SILENT = 2;
        /**
         * 请求恢复轮播。
         */
        protected static final int MSG_BREAK_SILENT = 3;
        /**
         * Sent from onPageSelected with the pager index in arg1.
         */
        protected static final int MSG_PAGE_CHANGED = 4;

        protected static final long MSG_DELAY = 500;
        private WeakReference<SplashActivity> weakReference;
        private int currentItem = 0;

        protected ImageHandler(WeakReference<SplashActivity> wk) {
            weakReference = wk;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the activity has been collected are ignored.
            SplashActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE_IMAGE:
                    if (mLstViews.size() == 0) {
                        break;
                    }
                    // For example, after page 1073741824 is reported, the next update moves the
                    // pager to 1073741825.
                    currentItem++;
                    activity.mViewPage.setCurrentItem(currentItem);
                    break;
                case MSG_KEEP_SILENT:
                    break;
                case MSG_BREAK_SILENT:
                    break;
                case MSG_PAGE_CHANGED:

                    currentItem = msg.arg1;

                    if (mLstViews.size() == 0) {
                        break;
                    }
                    int selectItems = currentItem % mLstViews.size();
                    mLstDots.size();
                    break;
            }
        }
    }

    /**
     * 页面切换动画.
     */
    class SplashPageTransformer implements ViewPager.PageTransformer {

        /**
         * Turns each page about its Y axis by 90 degrees per unit of position, so a page at -0.5
         * is turned -45 degrees. The pivot is the right edge for pages left of centre and the left
         * edge otherwise, which makes neighbouring pages swing like faces of a cube.
         */
        public void transformPage(View view, float position) {

            view.setPivotX(position < 0 ? view.getWidth() : 0);
            view.setRotationY(position * 90);

        }
    }

}
