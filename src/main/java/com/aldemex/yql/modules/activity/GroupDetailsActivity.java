/*
 * Shows a bundle offer's goods, adds up their promotional and market prices, and lets the user
 * choose how many bundles to buy before ordering. onCreate calls initData after super.onCreate,
 * which fills the list and stores the per-bundle sums in totalPrice and originalblePrice. Every
 * later quantity change passes through the text watcher on mNum, whether it comes from the +/-
 * buttons or from typing. The watcher clamps cuurentNum and calls updatePrice. Buying sends the
 * bundle id and the typed quantity to the order confirmation screen and closes this one.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.adapter.GroupDetailsAdapter;
import com.aldemex.yql.common.entity.GroupBuyBean;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.MyListView;
import com.aldemex.yql.modules.BaseActivity;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 套装活动详情
 */
public class GroupDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Upper clamp for the quantity; a typed value above it is replaced, e.g. "1234567" becomes
     * 999999.
     */
    private static final int MAX_NUM = 999999;//最大的购物数量
    private static final int MIN_NUM = 0;


    private TextView mAdd;
    private TextView mBuyNow;
    private MyListView mListView;
    private EditText mNum;
    private TextView mReduce;
    private TextView mTitleName;
    private List<GroupBuyBean.GoodsListBean> mDatas;
    /**
     * Sum over the goods of promotional price times goods count, for one bundle; initData adds
     * into it with +=, so initData must run only once.
     */
    private double totalPrice;
    /**
     * Same sum using market prices; its difference from totalPrice is the saving per bundle.
     */
    private double originalblePrice;
    private String mBuy_id;
    private TextView mGroupPrice;
    private TextView mGroupOriginalPrice;
    private TextView mTotalPrice;
    private TextView mFavorablePrice;
    private String goods_id;
    /**
     * Quantity shared by the watcher, the +/- handlers and updatePrice; it starts at 1 to match
     * the first totals, which initData shows for one bundle.
     */
    private int cuurentNum = 1;
    /**
     * Always two decimals and at least one integer digit, e.g. 0.5 formats as "0.50".
     */
    DecimalFormat df = new DecimalFormat("######0.00");

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_details);
        mListView = (MyListView) findViewById(R.id.listView);
        mGroupPrice = (TextView) findViewById(R.id.group_price);
        mGroupOriginalPrice = (TextView) findViewById(R.id.group_original_price);
        // Strikes through the market-price text while keeping the paint's other flags.
        mGroupOriginalPrice.getPaint().setFlags(mGroupOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mReduce = (TextView) findViewById(R.id.reduce);
        mNum = (EditText) findViewById(R.id.num);
        mAdd = (TextView) findViewById(R.id.add);

        mTotalPrice = (TextView) findViewById(R.id.total_price);
        mFavorablePrice = (TextView) findViewById(R.id.favorable_price);

        mBuyNow = (TextView) findViewById(R.id.buy_now);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        mTitleName = (TextView) findViewById(R.id.common_title_name);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(GroupDetailsActivity.this,ProductDetailsActivity.class);
                // Opens the details of the tapped good, found by its position in mDatas, the same
                // list the adapter shows.
                intent.putExtra("goodsId",  mDatas.get(position).getGoods_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("itemName","专题");
                startActivity(intent);
            }
        });

        mReduce.setOnClickListener(this);
        mAdd.setOnClickListener(this);
        mBuyNow.setOnClickListener(this);

        mNum.setText(cuurentNum+"");
        mNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field writes "0" back, which fires this watcher again with
                // non-empty text.
                if(TextUtils.isEmpty(s)){
                    cuurentNum=0;
                    mNum.setText(cuurentNum+"");
                }else if(new BigInteger(mNum.getText().toString()).compareTo(BigInteger.valueOf(MAX_NUM))>0){
                    cuurentNum=MAX_NUM;
                    mNum.setText(cuurentNum+"");
                }else if(new BigInteger(mNum.getText().toString()).compareTo(BigInteger.valueOf(MIN_NUM))<0){
                    cuurentNum=0;
                    mNum.setText(cuurentNum+"");
                }else {
                    // Only reached for text within 0..MAX_NUM, so Integer.parseInt cannot overflow
                    // here.
                    cuurentNum= Integer.parseInt(mNum.getText().toString());
                }
                Editable etable = mNum.getText();
                // Moves the cursor back to the end after the text is rewritten, so typing can
                // continue.
                Selection.setSelection(etable, etable.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // numberFormat runs before updatePrice so that a leading-zero entry is priced by
                // its stripped value.
                numberFormat();
                updatePrice(cuurentNum);
            }
        });

    }

    /***
     *  防止以0开头的输入数字大于0情况
     */
    private void numberFormat(){
        String value=mNum.getText().toString();
        // Removes one leading zero, e.g. "05" gives 5.
        if(value.startsWith("0")){
            cuurentNum = CHGUtils.parseInt(value.substring(1));
        }
    }

    /***
     *  更新价格，套装计算价格
     * @param number 数量
     */
    private void updatePrice(int number) {
        // Multiplies the per-bundle sums by the quantity, e.g. totalPrice 80 and originalblePrice
        // 105 with 3 bundles show ￥240.00 and a saving of ￥75.00.
        String totalPricestr=df.format(totalPrice*number);//套装的价格
        mTotalPrice.setText("￥"+totalPricestr);
        String favorableistr=df.format((originalblePrice - totalPrice)*number);//优惠的价格
        mFavorablePrice.setText("￥"+favorableistr);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Reads "id", "title" and "datas" from the starting Intent; getExtras returns null when no
        // extras were put, so the caller must supply them.
        mBuy_id = getIntent().getExtras().getString("id");
        String title = getIntent().getExtras().getString("title");
        mDatas = getIntent().getParcelableArrayListExtra("datas");
        mTitleName.setText(title);
        GroupDetailsAdapter adapter = new GroupDetailsAdapter(this, mDatas);
        mListView.setAdapter(adapter);
        double blnumber;//要购买的商品数量
        double blgoodsPrice;//单个商品的促销价
        double goodsMarketPrice;//商品的市场原价
        for (GroupBuyBean.GoodsListBean goodsListBean : mDatas) {
            // Each count and price arrives as a string, and Double.parseDouble throws on
            // non-numeric text. Example: goods at 30 x 2 and 20 x 1 give totalPrice 80, and market
            // prices 40 x 2 and 25 x 1 give 105.
            blnumber=Double.parseDouble(goodsListBean.getBl_goods_number());
            blgoodsPrice=Double.parseDouble(goodsListBean.getBl_goods_price());
            goodsMarketPrice=Double.parseDouble(goodsListBean.getGoods_marketprice());
            totalPrice += blgoodsPrice * blnumber;
            originalblePrice += goodsMarketPrice*blnumber;
            // After the loop this holds the last good's id.
            goods_id = goodsListBean.getGoods_id();
        }

        String totalPricestr=df.format(totalPrice);//套装的价格
        mGroupPrice.setText("￥" + totalPricestr);
        String oriTotalPricestr=df.format(originalblePrice);//套装的原价格
        mGroupOriginalPrice.setText("￥"+oriTotalPricestr);

        // Shows totals for the starting quantity of one bundle, before the watcher has run.
        mTotalPrice.setText("￥"+totalPricestr);

        String favorableistr=df.format(originalblePrice - totalPrice);//优惠的价格
        mFavorablePrice.setText("￥"+favorableistr);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            case R.id.add:
                // Stops at MAX_NUM; the setText below fires the watcher, which refreshes the
                // prices.
                if(cuurentNum<MAX_NUM){
                    cuurentNum++;
                    if((cuurentNum+"").startsWith("0")){
                        cuurentNum = CHGUtils.parseInt((cuurentNum+"").substring(1));
                    }
                    mNum.setText(cuurentNum+"");
                }
                break;
            case R.id.reduce:
                // Stops at 0, so the button never makes the quantity negative.
                if(cuurentNum>0){
                    cuurentNum--;
                    mNum.setText(cuurentNum+"");
                }
                break;

            case R.id.buy_now:
                String num = mNum.getText().toString();
                // Rejects a quantity of 0 before any order is started.
                if (CHGUtils.parseInt(num) <= 0) {
                    ToastUtil.show(this, "亲，套装数量不能为0");
                    return;
                }

                if (TextUtils.isEmpty(num)) {
                    ToastUtil.show(this, "亲，套装数量不能为空");
                    return;
                }
                Intent intent = new Intent(GroupDetailsActivity.this, ConfirmOrderActivity.class);
                intent.putExtra("type", "2");
                // Sent as "bundleId|quantity", e.g. "12|3", together with type "2".
                intent.putExtra("goods_info", mBuy_id + "|" + num);
                intent.putExtra("itemName", "确认订单");
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it fills mTitleName and mListView, which initView
        // assigns; those views must exist by this point.
        initData();
    }
}
