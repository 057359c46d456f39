/*
 * Shows shopping-cart contents as an expandable list, with one group per store and one child row
 * per goods entry, and keeps the selection state in two static maps keyed by store id and by cart
 * id. Checkbox and row taps write those maps, refresh the list, post message 3003 to mHandler with
 * whether every store is selected, and post 3002 with a summary string built by getSelectedInfos.
 * Plus, minus and dialog edits send quantity updates through UQIOnLineDatabaseA, and deletes go
 * through UQIOnLineDatabaseD. When isBuy equals "1" the cart calls are used, otherwise the
 * return-goods calls. Replies arrive either on mHandler or on Handlers created inside the
 * listeners, and those Handlers change the row, the list and the maps.
 */
package com.aldemex.yql.common.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.UQIOnLineDatabaseD;
import com.aldemex.yql.common.entity.AgainBuyGoodsBean;
import com.aldemex.yql.common.entity.ShopCartEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.ImageLoaderUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.activity.ProductDetailsActivity;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Silences the lint warning about the anonymous Handler subclasses created inside the click
 * listeners below, each of which holds an implicit reference to this adapter.
 */
@SuppressLint("HandlerLeak")
public class ShopCartsAdapter extends BaseExpandableListAdapter {
    /**
     * Set only by the Activity constructor; the quantity and delete dialogs and the product-detail
     * launches use it.
     */
    private Activity activity;
    /**
     * Static, so every instance shares it and each constructor replaces it; the static selection
     * helpers iterate it too.
     */
    private static List<ShopCartEntity> lst;
    /**
     * Group and child positions recorded when a delete is confirmed and read by that delete's
     * reply handler. The fields hold only the most recently confirmed delete.
     */
    private int indexGroup;
    private int indexChild;
    /**
     * With the Activity constructor this is the application context; it is used for inflating
     * rows, toasts, image loading and the network calls.
     */
    private Context context;
    /**
     * Receives 3002 with the selection summary, 3003 with the all-stores flag, 1332 when the last
     * store is deleted, and the replies of the plus and minus updates.
     */
    private Handler mHandler;
    /**
     * Compared with "1" to choose between the cart endpoints and the return-goods endpoints for
     * updates and deletes.
     */
    private String isBuy;

    /**
     * Leaves activity null, so only the Activity constructor supports the dialogs and detail-page
     * launches in getChildView.
     */
    public ShopCartsAdapter(Context context, Handler mHandler, List<ShopCartEntity> lst, String isBuy) {
        this.context = context;
        ShopCartsAdapter.lst = lst;
        this.isBuy = isBuy;
        this.mHandler = mHandler;
        initDate();
    }

    /**
     * The maps created here are created again by initDate, which also fills them.
     */
    public ShopCartsAdapter(Activity activity, Handler mHandler, List<ShopCartEntity> lst, String isBuy) {
        this.context = activity.getApplicationContext();
        this.activity = activity;
        ShopCartsAdapter.lst = lst;
        this.isBuy = isBuy;
        this.mHandler = mHandler;
        isSelectedGroup = new HashMap<String, Boolean>();
        isSelectedChild = new HashMap<String, HashMap<String, Boolean>>();
        initDate();
    }

    /**
     * Rebuilds both static maps from lst with every store and every cart entry unselected. For
     * example, a store "s1" with cart ids "c1" and "c2" gives group {s1:false} and child
     * {s1:{c1:false,c2:false}}. Duplicate cart ids in one store share a key, and a repeated store
     * id keeps only the later store's child map. Each store's goods list must be non-null, because
     * its size is read.
     */
    private void initDate() {
        isSelectedGroup = new HashMap<String, Boolean>();
        isSelectedChild = new HashMap<String, HashMap<String, Boolean>>();
        for (int i = 0; i < lst.size(); i++) {
            //组默认不选中
            ShopCartEntity sc = lst.get(i);
            String shopId = sc.getStore_id();
            isSelectedGroup.put(shopId, false);
            //商品默认不选中
            HashMap<String, Boolean> hm = new HashMap<String, Boolean>();
            String carId = "";
            List<ShopCartEntity.GoodsInfos> goodsInfos = sc.getGoods_list();
            int size = goodsInfos.size();
            for (int j = 0; j < size; j++) {
                carId = goodsInfos.get(j).getCart_id();
                hm.put(carId, false);
            }
            isSelectedChild.put(shopId, hm);
        }
    }

    /**
     * Marks each given store and cart pair as selected, then redraws and posts 3003 and 3002 once
     * for the whole batch. Every store id in orgs must already be a key of isSelectedChild, or
     * chengeSelectGoods reads a null map. A cart id that is not yet present is added as a new key.
     * An empty list only triggers the redraw and the two messages.
     */
    public void setSelectData(List<AgainBuyGoodsBean> orgs) {
        for (AgainBuyGoodsBean org : orgs) {
            chengeSelectGoods(org.getStore_id(), org.getCart_id(), true);
        }
        notifyDataSetChanged();
        selectAllChanged();
        mHandler.sendMessage(mHandler.obtainMessage(3002, "" + getSelectedInfos()));
    }


    @Override
    public int getGroupCount() {
        return lst.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return lst.get(groupPosition).getGoods_list().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return lst.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return lst.get(groupPosition).getGoods_list().get(childPosition);
    }

    /**
     * Ids are plain positions, so they shift when a row is deleted; hasStableIds returns false to
     * match.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is used, so children of different stores share ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Reuses the recycled header view through its ViewHolderGroup tag, then binds the store name
     * and checkbox and installs a row click that toggles the whole store.
     */
    @Override
    public View getGroupView(int groupPosition,
                             boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup groupHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.shop_cart_title_textview, null);
            groupHolder = new ViewHolderGroup();
            groupHolder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.checkbox_title);
            groupHolder.title = (TextView) convertView
                    .findViewById(R.id.tv_name);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (ViewHolderGroup) convertView.getTag();
        }
        final ShopCartEntity entity = lst.get(groupPosition);
        groupHolder.title.setText(entity.getStore_name());
        // The tag is set before setChecked so that a listener still attached to a recycled box
        // reads this store's id. Because the box is set to this store's own flag, that listener
        // then finds the map already equal and only rewrites the same flag and reposts 3003 and
        // 3002.
        groupHolder.checkBox.setTag(entity.getStore_id());
        // Unboxes the store flag, so the store id must be a key of the group map, or this throws.
        groupHolder.checkBox.setChecked(getIsSelected().get(entity.getStore_id()));
        groupHolder.checkBox.setOnCheckedChangeListener(new CheckBoxChangedListener());

        final ViewHolderGroup holderGroup = groupHolder;

        // Tapping anywhere on the header flips the store. setChecked runs CheckBoxChangedListener
        // at once, and because the map still holds the old value, that listener already sets every
        // item of the store and posts 3003 and 3002. The loops that follow write the same values
        // again.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HashMap<String, Boolean> hm = isSelectedChild.get(entity.getStore_id());
                if (!holderGroup.checkBox.isChecked()) {
                    holderGroup.checkBox.setChecked(true);
                    for (int j = 0; j < entity.getGoods_list().size(); j++) {
                        hm.put(entity.getGoods_list().get(j).getCart_id(), true);
                    }
                } else {
                    holderGroup.checkBox.setChecked(false);
                    for (int j = 0; j < entity.getGoods_list().size(); j++) {
                        hm.put(entity.getGoods_list().get(j).getCart_id(), false);
                    }
                }

                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Binds one goods row: title, date text, price, quantity, selection box, image and overstock
     * mark. It also installs plus, minus, quantity-dialog, delete and detail-page listeners, which
     * capture this row's group, child, store entity and goods entry.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.uqionline_shop_carts_item, null);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.checkbox_title_child);
            holder.imgShop = (ImageView) convertView
                    .findViewById(R.id.img_hot_sales);
            holder.llImgDel = (LinearLayout) convertView.findViewById(R.id.ll_add_carts);
            holder.imgDel = (ImageView) convertView.findViewById(R.id.iv_add_carts);
            holder.llAdd = (LinearLayout) convertView.findViewById(R.id.ll_addtion);
            holder.llSub = (LinearLayout) convertView.findViewById(R.id.ll_subtraction);
            holder.title = (TextView) convertView
                    .findViewById(R.id.quick_buy);
            holder.showDataTv = (TextView) convertView
                    .findViewById(R.id.showDataTv);
            holder.price = (TextView) convertView
                    .findViewById(R.id.quick_buy_type);
            holder.number = (TextView) convertView.findViewById(R.id.ed_goods_number);
            // Keeps the quantity text from taking focus on touch, so a tap reaches its click
            // listener, which opens the quantity dialog.
            holder.number.setFocusableInTouchMode(false);
            holder.overstockedMarkIv = (ImageView) convertView.findViewById(R.id.overstockedMarkIv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShopCartEntity en = lst.get(groupPosition);
        final List<ShopCartEntity.GoodsInfos> lstGoodsInfos = en.getGoods_list();
        final ShopCartEntity.GoodsInfos goodsInfos = lstGoodsInfos
                .get(childPosition);
        holder.title.setText(goodsInfos.getGoods_name());
        holder.showDataTv.setText(goodsInfos.getT_show_data());
        String type = goodsInfos.getGoods_promotion_type();
        String goods_price = goodsInfos.getGoods_price();
        boolean sl = CHGUtils.parseInt(goodsInfos.getGoods_num()) >= CHGUtils.parseInt(goodsInfos.getLower_limit());
        // Picks the shown unit price by promotion type. "0" gives goods_price, "1" gives the
        // promotion price, and "2" gives the promotion price only once the quantity reaches
        // lower_limit; any other type gives goods_price. For example, with type "2" and
        // lower_limit 5, a quantity of 3 shows goods_price and 5 shows the promotion price.
        // getSelectedInfos prices items with the same rule.
        goods_price = "0".equals(type) ? goodsInfos.getGoods_price() : "2".equals(type) ? sl ? goodsInfos.getGoods_promotion_price() : goodsInfos.getGoods_price() : "1".equals(type) ? goodsInfos.getGoods_promotion_price() : goodsInfos.getGoods_price();
        holder.price.setText(goods_price);
        holder.checkBox.setTag(goodsInfos.getCart_id());
        // Unboxing requires this cart id to be a key in its store's map; initDate and
        // selectedAllChild add one for each item in lst when they run.
        boolean isCheck = isSelectedChild.get(en.getStore_id()).get(goodsInfos.getCart_id());
        // Detaches the recycled view's old listener first. Otherwise setChecked could fire it with
        // its old store entity and this row's cart id, writing the flag into the wrong store's
        // map.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(isCheck);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                String carId = (String) buttonView.getTag();

                // Writes the item flag and sets the store flag to true only when every item of the
                // store is now selected; the returned value is not used here.
                isAllSelected(en, carId, isChecked);

                // Redraws first so the store checkbox shows the recomputed flag, then posts the
                // all-stores state and the new summary.
                notifyDataSetChanged();
                selectAllChanged();
                mHandler.sendMessage(mHandler.obtainMessage(3002, "" + getSelectedInfos()));
            }
        });
        holder.number.setText(goodsInfos.getGoods_num());
        ImageLoaderUtil.load(context, holder.imgShop, goodsInfos.getGoods_image());
        //设置积压标签
        String is_overstocked = goodsInfos.getIs_overstocked();
        // The mark is shown only for "1"; "2" and every other value hide it.
        if ("1".equals(is_overstocked)) {
            holder.overstockedMarkIv.setVisibility(View.VISIBLE);
        } else if ("2".equals(is_overstocked)) {
            holder.overstockedMarkIv.setVisibility(View.GONE);
        } else {
            holder.overstockedMarkIv.setVisibility(View.GONE);
        }
        final ViewHolder holderclick = holder;
        // Increments the quantity shown in the row; the count is read from the text, not from the
        // goods entry. Without a network connection it shows a toast and changes nothing. For type
        // "2" with lower_limit 5, going from 4 to 5 switches the shown price to the promotion
        // price. There is no upper bound on the count here.
        holderclick.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppInfo.checkInternet(context)) {
                    ToastUtil.show(context, R.string.network_is_not_connected);
                    return;
                }

                int goodsNumber = CHGUtils.parseInt(holderclick.number.getText().toString().trim());

                goodsNumber = goodsNumber + 1;
                String goods_promotion_type = goodsInfos.getGoods_promotion_type();
                int lower_limit = CHGUtils.parseInt(goodsInfos.getLower_limit());
                if ("2".equals(goods_promotion_type) && goodsNumber >= lower_limit) {
                    holderclick.price.setText(goodsInfos.getGoods_promotion_price());
                }

                int goods_storage = CHGUtils.parseInt(goodsInfos.getGoods_storage());
                Map<String, String> mParamsList = new HashMap<String, String>();
                mParamsList.put("cart_id", goodsInfos.getCart_id());
                mParamsList.put("goods_num", "" + goodsNumber);
                mParamsList.put("bl_id", "");
                if (TextUtils.equals(isBuy, "1")) {
                    UQIOnLineDatabaseA.getInstance().cartUpdate(context, mHandler, mParamsList, "" + goodsNumber);
                } else {
                    UQIOnLineDatabaseA.getInstance().updateReturnGoods(context, mHandler, mParamsList, "" + goodsNumber);
                }
                // The row text and the goods entry are updated right away, without waiting for the
                // request's reply, which goes to mHandler. The summary is then reposted so the
                // total uses the new count.
                holderclick.number.setText("" + goodsNumber);
                goodsInfos.setGoods_num("" + goodsNumber);
                mHandler.sendMessage(mHandler.obtainMessage(3002, "" + getSelectedInfos()));
            }

        });
        // Decrements only while the count is above 1, so this button never sends a quantity below
        // 1 and does nothing at 1. For type "2", dropping below lower_limit (from 5 to 4 when the
        // limit is 5) restores the regular price. Like the plus button, it updates the row and
        // entity without waiting for the reply.
        holderclick.llSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppInfo.checkInternet(context)) {
                    ToastUtil.show(context, R.string.network_is_not_connected);
                    return;
                }

                int goodsNumber = CHGUtils.parseInt(holderclick.number
                        .getText().toString().trim());
                if (goodsNumber > 1) {
                    goodsNumber = goodsNumber - 1;
                    String goods_promotion_type = goodsInfos.getGoods_promotion_type();
                    int lower_limit = CHGUtils.parseInt(goodsInfos.getLower_limit());
                    if ("2".equals(goods_promotion_type) && goodsNumber < lower_limit) {
                        holderclick.price.setText(goodsInfos.getGoods_price());
                    }
                    Map<String, String> mParamsList = new HashMap<String, String>();
                    mParamsList.put("cart_id", goodsInfos.getCart_id());
                    mParamsList.put("goods_num", "" + goodsNumber);
                    mParamsList.put("bl_id", "");
                    if (TextUtils.equals(isBuy, "1")) {
                        UQIOnLineDatabaseA.getInstance().cartUpdate(context, mHandler, mParamsList, "" + goodsNumber);
                    } else {
                        UQIOnLineDatabaseA.getInstance().updateReturnGoods(context, mHandler, mParamsList, "" + goodsNumber);
                    }
                    holderclick.number.setText("" + goodsNumber);
                    goodsInfos.setGoods_num("" + goodsNumber);
                    mHandler.sendMessage(mHandler.obtainMessage(3002, "" + getSelectedInfos()));
                }
            }
        });
        holderclick.number.setOnClickListener(new View.OnClickListener() {
            // Receives the reply to the dialog's cart update. 1331 carries the accepted quantity
            // as a string, which is written to the row and the entity before the list is redrawn
            // and the summary is reposted. 1332 carries an error text that is shown as a toast.
            // Created on the thread that binds the row, so replies are handled on that thread's
            // looper.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1331:
                            // quantity update succeeded
                            String number = (String) msg.obj;
                            holderclick.number.setText(number);
                            goodsInfos.setGoods_num(number);
                            notifyDataSetChanged();
                            mHandler.sendMessage(mHandler.obtainMessage(3002, "" + getSelectedInfos()));
                            break;
                        case 1332:
                            // quantity update failed
                            String msgStr = (String) msg.obj;
                            ToastUtil.show(context, msgStr);
                            break;
                    }
                }
            };

            // Opens a dialog seeded with the row's current count. Its plus and minus only edit the
            // dialog's field, and nothing is sent until the positive button is pressed.
            @Override
            public void onClick(View v) {
                View view = LayoutInflater.from(context).inflate(
                        R.layout.dialog_shop_car, null);

                final EditText nums = (EditText) view
                        .findViewById(R.id.ed_goods_number);
                nums.setText(holderclick.number.getText().toString().trim());

                view.findViewById(R.id.ll_sub).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int goodsNumber = CHGUtils.parseInt(nums.getText().toString().trim());
                        // The dialog's minus stops at 1, while its plus has no limit.
                        if (goodsNumber > 1) {
                            goodsNumber = goodsNumber - 1;
                            nums.setText("" + goodsNumber);
                        }
                    }
                });

                view.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int goodsNumber = CHGUtils.parseInt(nums.getText().toString().trim());
                        int goods_storage = CHGUtils.parseInt(goodsInfos.getGoods_storage());
                        goodsNumber = goodsNumber + 1;
                        nums.setText("" + goodsNumber);
                    }
                });

                AlertDialog.Builder builder = DialogUtils.getAlertDialog(activity, true);
                builder.setTitle("修改购买数量")
                        .setView(view)
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        if (!AppInfo.checkInternet(context)) {
                                            ToastUtil.show(context, R.string.network_is_not_connected);
                                            return;
                                        }
                                        // Sends whatever the field holds. In cart mode the reply
                                        // goes to the local handler above, which updates this row
                                        // on 1331. In return-goods mode the reply goes to
                                        // mHandler, and this row is not updated here.
                                        int goodsNumber = CHGUtils.parseInt(nums.getText().toString().trim());
                                        int goods_storage = CHGUtils.parseInt(goodsInfos.getGoods_storage());
                                        Map<String, String> mParamsList = new HashMap<String, String>();
                                        mParamsList.put("cart_id", goodsInfos.getCart_id());
                                        mParamsList.put("goods_num", "" + goodsNumber);
                                        mParamsList.put("bl_id", "");
                                        if (TextUtils.equals(isBuy, "1")) {
                                            UQIOnLineDatabaseA.getInstance().cartUpdate(context, handler, mParamsList, nums.getText().toString().trim());
                                        } else {
                                            UQIOnLineDatabaseA.getInstance().updateReturnGoods(context, mHandler, mParamsList, nums.getText().toString().trim());
                                        }
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                            }
                        }).create().show();
            }
        });
        final ViewHolder holderImgDel = holder;
        holderImgDel.imgDel.setOnClickListener(new View.OnClickListener() {
            // Receives the delete reply. On 1020, if the store's captured goods list had only this
            // item, the whole store is removed from lst. When that leaves lst empty, 1332 is
            // posted with "0". Otherwise the item at indexChild is removed from the goods list and
            // its cart id from the store's child map. 1021 shows the error text that the message
            // carries.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1020:
                            // delete succeeded
                            if (lstGoodsInfos.size() == 1) {
                                lst.remove(indexGroup);
                                getIsSelected().remove((Integer) indexGroup);
                                notifyDataSetChanged();
                                if (null == lst || 0 == lst.size()) {
                                    mHandler.sendMessage(mHandler.obtainMessage(1332, "" + lst.size()));
                                }
                            } else {
                                lstGoodsInfos.remove(indexChild);
                                getIsSelectedChild().get(lst.get(groupPosition).getStore_id()).remove(goodsInfos.getCart_id());
                            }
                            notifyDataSetChanged();
                            mHandler.sendMessage(mHandler.obtainMessage(3002, "" + getSelectedInfos()));
                            break;
                        case 1021:
                            // delete failed
                            String msg1 = (String) msg.obj;
                            ToastUtil.show(context, msg1);
                            break;
                    }
                }
            };

            // Asks for confirmation, then checks the network, sets CommDatas.isLogining and sends
            // the delete. Cart mode deletes by cart id and return-goods mode by refundcart_id.
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = DialogUtils.getAlertDialog(activity, true);
                dialog.setTitle("提示").setMessage("确定删除该商品？").setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog, int which) {
                                if (!AppInfo.checkInternet(context)) {
                                    ToastUtil.show(context, R.string.network_is_not_connected);
                                    return;
                                }
                                CommDatas.isLogining = true;
                                if (TextUtils.equals(isBuy, "1")) {
                                    UQIOnLineDatabaseD.getInstance().delGoodsShopCart(context, handler, goodsInfos.getCart_id());
                                } else {
                                    UQIOnLineDatabaseD.getInstance().delReturnGoods(context, handler, goodsInfos.getRefundcart_id());
                                }
                                // The positions are recorded after the request is started; the
                                // 1020 branch of the handler above reads them to know which store
                                // or item to remove.
                                indexGroup = groupPosition;
                                indexChild = childPosition;
                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog, int which) {
                            }
                        }).create();
                dialog.show();
            }
        });
        // Tapping the image, price, title or date text opens the product detail page for this
        // row's goods id. The id is looked up at click time by the captured child position. The
        // new-task and exclude-from-recents flags go with the launch, which uses activity.
        holder.imgShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("goodsId", en.getGoods_list().get(childPosition).getGoods_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("itemName", "详情");
                activity.startActivity(intent);
                Log.d("sss", "ssss");
            }
        });
        // Same detail-page launch as the image tap.
        holder.price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("goodsId", en.getGoods_list().get(childPosition).getGoods_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("itemName", "详情");
                activity.startActivity(intent);
                Log.d("sss", "ssss");
            }
        });
        // Same detail-page launch as the image tap.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("goodsId", en.getGoods_list().get(childPosition).getGoods_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("itemName", "详情");
                activity.startActivity(intent);
                Log.d("sss", "ssss");
            }
        });
        // Same detail-page launch as the image tap.
        holder.showDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("goodsId", en.getGoods_list().get(childPosition).getGoods_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("itemName", "详情");
                activity.startActivity(intent);
                Log.d("sss", "ssss");
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Views of one store header, found once per inflated view and kept in its tag.
     */
    class ViewHolderGroup {
        CheckBox checkBox;
        TextView title;
    }

    /**
     * Views of one goods row, found once per inflated view and kept in its tag so recycled rows
     * skip findViewById.
     */
    static class ViewHolder {

        CheckBox checkBox;
        ImageView imgShop;
        LinearLayout llImgDel;// 删除商品
        ImageView imgDel;
        TextView groupTitle, price;
        TextView title;
        //添加购买数量
        LinearLayout llAdd;
        LinearLayout llSub;
        TextView number;
        TextView showDataTv;
        //积压标签
        ImageView overstockedMarkIv;
    }

    /**
     * Sets every item of every store in lst to isCheck by replacing each store's child map with a
     * fresh one, then returns the live store map. The store flags themselves are left as they
     * were, so a caller must set them.
     */
    public static HashMap<String, Boolean> getIsSelected(boolean isCheck) {
        selectedAllChild(isCheck);
        return isSelectedGroup;
    }

    public static HashMap<String, Boolean> getIsSelected() {
        return isSelectedGroup;
    }

    /**
     * Because fresh maps are built, cart ids no longer in lst drop out of each store's child map;
     * child maps of stores no longer in lst stay as they were.
     */
    private static void selectedAllChild(boolean isCheck) {
        for (int i = 0; i < lst.size(); i++) {
            HashMap<String, Boolean> a = new HashMap<String, Boolean>();
            for (int j = 0; j < lst.get(i).getGoods_list().size(); j++) {
                a.put(lst.get(i).getGoods_list().get(j).getCart_id(), isCheck);
            }
            getIsSelectedChild().put(lst.get(i).getStore_id(), a);
        }
    }

    /**
     * Returns the live map, not a copy, so callers' changes affect what the adapter draws and
     * totals.
     */
    public static HashMap<String, HashMap<String, Boolean>> getIsSelectedChild() {
        return isSelectedChild;
    }

    /**
     * Counts the selected items of the store after writing the new flag. For example, with 3 items
     * and 2 selected, the sum 2 differs from 3 and the store flag becomes false; selecting the
     * third makes it 3 and the flag true. A store with no goods counts as fully selected (0 equals
     * 0). Every item's cart id must be in the map, because each flag is unboxed.
     */
    private boolean isAllSelected(ShopCartEntity en, String carId,
                                  boolean isCheck) {
        isSelectedChild.get(en.getStore_id()).put(carId, isCheck);
        int size = en.getGoods_list().size();
        int sum = 0;
        for (int i = 0; i < size; i++) {
            if (isSelectedChild.get(en.getStore_id()).get(en.getGoods_list().get(i).getCart_id())) {
                sum++;
            }
        }

        if (size == sum) {
            getIsSelected().put(en.getStore_id(), true);
            return true;
        } else {
            getIsSelected().put(en.getStore_id(), false);
            return false;
        }
    }

    /**
     * Stops at the first false value, so the store flag ends true only when every value in the
     * store's child map is true. For example, {c1:true,c2:false} gives false. It checks the map's
     * values, so a key whose cart id is absent from the goods list counts too. The store id must
     * already have a child map.
     */
    private boolean chengeSelectGoods(String id, String carId, boolean isCheck) {
        HashMap<String, Boolean> hm = getIsSelectedChild().get(id);
        hm.put(carId, isCheck);
        Collection<Boolean> c = hm.values();
        boolean groupIsChk = false;
        for (Boolean b : c) {
            groupIsChk = b;
            if (!groupIsChk) {
                break;
            }
        }
        getIsSelected().put(id, groupIsChk);
        return groupIsChk;
    }

    /**
     * Counts the stores whose flag is true and tests size <= sum, so an empty cart counts as fully
     * selected. Every store id in lst must be a key of the group map.
     */
    private boolean isSelectedAllShop() {
        int size = lst.size();
        int sum = 0;
        for (int i = 0; i < size; i++) {
            if (getIsSelected().get(lst.get(i).getStore_id())) {
                sum++;
            }
        }

        if (size <= sum) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Static, so all adapter instances share the same selection state; each constructor replaces
     * both maps through initDate.
     */
    private static HashMap<String, Boolean> isSelectedGroup;
    private static HashMap<String, HashMap<String, Boolean>> isSelectedChild;


    /**
     * Writes the store flag. When the flag changes here rather than in the map (a tap), every
     * item flag of that store is set to the same value.
     */
    private final class CheckBoxChangedListener implements
            CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            String id = (String) buttonView.getTag();
            // When the map already holds isChecked, the map changed first (for example
            // isAllSelected cleared the store flag after one item was unchecked), and the item
            // flags are left alone. This is why unchecking one item clears the store box without
            // clearing its other items.
            if (getIsSelected().get(id) != isChecked) {
                HashMap<String, Boolean> hm = getIsSelectedChild().get(id);
                for (String key : hm.keySet()) {
                    hm.put(key, isChecked);
                }
                notifyDataSetChanged();
            }
            getIsSelected().put(id, isChecked);
            selectAllChanged();
            mHandler.sendMessage(mHandler.obtainMessage(3002, "" + getSelectedInfos()));
        }
    }

    /**
     * Posts 3003 with a Boolean so the screen's select-all control can follow whether every store
     * is selected.
     */
    private void selectAllChanged() {
        if (isSelectedAllShop()) {
            mHandler.sendMessage(mHandler.obtainMessage(3003, true));
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(3003, false));
        }
    }

    /**
     * Builds "cartId|num,cartId|num&total&goodsId|num,goodsId|num" from the selected items. For a
     * selected store, all its items are included whatever their own flags. For an unselected
     * store, only items whose flags are true are included. For example, two items 12 and 13 with
     * goods ids 301 and 302, quantities 2 and 1, and unit prices 20 and 11 give
     * "12|2,13|1&51.00&301|2,302|1".
     */
    private String getSelectedInfos() {
        StringBuffer carInfo = new StringBuffer();
        StringBuffer goodInfo = new StringBuffer();
        double amount = 0.00;
        for (int i = 0; i < lst.size(); i++) {
            ShopCartEntity shopcart = lst.get(i);
            boolean storeSelected = getIsSelected().get(shopcart.getStore_id());
            if (storeSelected) {
                for (int k = 0; k < shopcart.getGoods_list().size(); k++) {
                    ShopCartEntity.GoodsInfos car = shopcart.getGoods_list().get(k);
                    int goodNum = CHGUtils.parseInt(car.getGoods_num());
                    String goods_promotion_type = car.getGoods_promotion_type();
                    int lower_limit = CHGUtils.parseInt(car.getLower_limit());
                    //活动价格
                    double goods_promotion_price = "0".equals(goods_promotion_type) ? 0.0 : "2".equals(goods_promotion_type) && goodNum >= lower_limit ? CHGUtils.parseDouble(car.getGoods_promotion_price()) : "1".equals(goods_promotion_type) ? CHGUtils.parseDouble(car.getGoods_promotion_price()) : CHGUtils.parseDouble(car.getGoods_price());
                    double goods_price = "0".equals(goods_promotion_type) ? CHGUtils.parseDouble(car.getGoods_price()) : 0.0;
                    amount = amount + goodNum * (goods_price + goods_promotion_price);
                    // The first entry goes in without a leading comma; each later one is prefixed
                    // with "," so the list has no stray separators.
                    if (0 == carInfo.length()) {
                        carInfo.append(car.getCart_id());
                        carInfo.append("|");
                        carInfo.append(car.getGoods_num());
                    } else {
                        carInfo.append(",");
                        carInfo.append(car.getCart_id());
                        carInfo.append("|");
                        carInfo.append(car.getGoods_num());
                    }
                    if (0 == goodInfo.length()) {
                        goodInfo.append(car.getGoods_id());
                        goodInfo.append("|");
                        goodInfo.append(car.getGoods_num());
                    } else {
                        goodInfo.append(",");
                        goodInfo.append(car.getGoods_id());
                        goodInfo.append("|");
                        goodInfo.append(car.getGoods_num());
                    }
                }
            } else {
                for (int k = 0; k < shopcart.getGoods_list().size(); k++) {
                    ShopCartEntity.GoodsInfos car = shopcart.getGoods_list().get(k);
                    boolean itemSelected = getIsSelectedChild().get(shopcart.getStore_id()).get(car.getCart_id());
                    if (itemSelected) {
                        int goodNum = CHGUtils.parseInt(car.getGoods_num());
                        String goods_promotion_type = car.getGoods_promotion_type();
                        int lower_limit = CHGUtils.parseInt(car.getLower_limit());
                        //活动价格
                        double goods_promotion_price = "0".equals(goods_promotion_type) ? 0.0 : "2".equals(goods_promotion_type) && goodNum >= lower_limit ? CHGUtils.parseDouble(car.getGoods_promotion_price()) : "1".equals(goods_promotion_type) ? CHGUtils.parseDouble(car.getGoods_promotion_price()) : CHGUtils.parseDouble(car.getGoods_price());
                        double goods_price = "0".equals(goods_promotion_type) ? CHGUtils.parseDouble(car.getGoods_price()) : 0.0;
                        amount = amount + goodNum * (goods_price + goods_promotion_price);
                        if (0 == carInfo.length()) {
                            carInfo.append(car.getCart_id());
                            carInfo.append("|");
                            carInfo.append(car.getGoods_num());
                        } else {
                            carInfo.append(",");
                            carInfo.append(car.getCart_id());
                            carInfo.append("|");
                            carInfo.append(car.getGoods_num());
                        }
                        if (0 == goodInfo.length()) {
                            goodInfo.append(car.getGoods_id());
                            goodInfo.append("|");
                            goodInfo.append(car.getGoods_num());
                        } else {
                            goodInfo.append(",");
                            goodInfo.append(car.getGoods_id());
                            goodInfo.append("|");
                            goodInfo.append(car.getGoods_num());
                        }
                    }
                }
            }
        }
        // Nothing was included, so a bare "0.00" is returned instead of the three-part string;
        // items that are selected but priced at zero still produce the full string.
        if (carInfo.toString().length() == 0 || goodInfo.toString().length() == 0) {
            return "0.00";
        }
        // Formats with at least one integer digit and exactly two decimals, using DecimalFormat's
        // default half-even rounding. For example, 51 becomes "51.00" and 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        String amountN = df.format(amount);
        return carInfo.toString() + "&" + amountN + "&" + goodInfo.toString();
    }
}
