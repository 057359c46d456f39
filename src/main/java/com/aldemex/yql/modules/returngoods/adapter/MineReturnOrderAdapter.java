/*
 * Shows a list of return orders, one row per ReturnOrderBean, and each row holds a nested list of
 * the returned goods. getView reuses a row's ViewHolder through the view tag and fills the text
 * fields from the bean. It then hands the row's goods to a fresh RerurnOrderGoodListChildAapter
 * for the inner MyListView. Taps are passed out rather than handled here. The cancel button
 * reports the refund order number to the constructor's callback, and a tap on the state area
 * reports the position to the OrderStateInfoInterfaces that was set, if any.
 */
package com.aldemex.yql.modules.returngoods.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.ReturnOrderBean;
import com.aldemex.yql.common.view.MyListView;
import com.aldemex.yql.modules.returngoods.interfaces.MineReturnOrderAdapterCallBack;
import com.aldemex.yql.modules.returngoods.interfaces.OrderStateInfoInterfaces;

import java.util.ArrayList;
import java.util.List;

public class MineReturnOrderAdapter  extends BaseAdapter {

    List<ReturnOrderBean> list=new ArrayList<>();
    LayoutInflater layoutInflater=null;
    Activity mContext;
    MineReturnOrderAdapterCallBack callBack;
    public MineReturnOrderAdapter( Activity context,List<ReturnOrderBean> list, MineReturnOrderAdapterCallBack callBack){
        // The caller's list is held by reference, so changes made to it appear here after
        // notifyDataSetChanged; getCount reads its size directly.
        this.list=list;
        this.mContext=context;
        this.callBack=callBack;
        layoutInflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just the position, so an id follows the slot rather than the bean when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag from the else branch, so the
        // view lookups run only for newly inflated rows.
        if (convertView != null) {
            holder = (ViewHolder)convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.item_mine_return_order,parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        //查看退货状态
        holder.orderStateLl.setOnClickListener(v -> {
            // The field is read at tap time, so a listener set after the rows are drawn still
            // takes effect. With none set, the tap is ignored.
            if(mOrderStateInfoIml!=null){
               mOrderStateInfoIml.OnClick(position);
            }

        });
        final ReturnOrderBean returnGoodEnity = list.get(position);
        holder.storeNameTv.setText(returnGoodEnity.getStore_name());
        // Each format string comes from resources and is filled with bean values. The total line
        // takes two arguments: the goods count first, then the refund amount.
        String orderIdText = String.format(mContext.getResources().getString(R.string.item_mine_return_order_sn),returnGoodEnity.getRefund_order_sn());
        holder.orderIdTv.setText(orderIdText);
        String orderSnText = String.format(mContext.getResources().getString(R.string.item_mine_return_order_sn1),returnGoodEnity.getOrder_sn());
        String totalText = String.format(mContext.getResources().getString(R.string.item_mine_return_order_total),returnGoodEnity.getGoods_total_num(),returnGoodEnity.getRefund_amount());
        holder.totalTv.setText(totalText);
        holder.orderId.setText(orderSnText);
        String refund_state_msg = returnGoodEnity.getRefund_state_msg();
        holder.orderStateTv.setText(refund_state_msg);
        String recent_log_msg = returnGoodEnity.getRecent_log_msg();
        holder.writeSendMessageTv.setText(recent_log_msg);
        //状态为1时才可取消退货
        if("1".equals(returnGoodEnity.getRefund_state())){
            // Visibility is set in both branches because a recycled row may still show the button
            // from an earlier bean whose state was "1".
            holder.cancelReturnGoods.setVisibility(View.VISIBLE);
        }
        else{
            holder.cancelReturnGoods.setVisibility(View.GONE);

        }

        holder.cancelReturnGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is captured at each bind, so the callback receives the refund order
                // number of the row currently shown.
                callBack.cancelReturnOrderCallBack(returnGoodEnity.getRefund_order_sn());
            }
        });

        List<ReturnOrderBean.RefundOrderGoodsBean> refund_order_goods = returnGoodEnity.getRefund_order_goods();
        //listview数据适配
        RerurnOrderGoodListChildAapter adapter = new RerurnOrderGoodListChildAapter(mContext,refund_order_goods);
        // A new child adapter is built on every bind, so the inner list always shows this bean's
        // goods. A null or empty goods list shows no rows.
        holder.goodListLv.setAdapter(adapter);

        return convertView;
    }

    OrderStateInfoInterfaces mOrderStateInfoIml;
    public OrderStateInfoInterfaces getOrderStateInfoIml() {
        return mOrderStateInfoIml;
    }

    /**
     * May be set or replaced at any time; null turns the state tap off.
     */
    public void setOrderStateInfoIml(OrderStateInfoInterfaces orderStateInfoIml) {
        mOrderStateInfoIml = orderStateInfoIml;
    }

    /**
     * Holds one row's widgets. ButterKnife.bind looks them up once per inflated row, and the
     * holder is then kept as the row's tag.
     */
    static
    class ViewHolder {
        @BindView(R.id.orderIdTv)
        TextView orderIdTv;//订单号
        @BindView(R.id.orderId)
        TextView orderId;

        @BindView(R.id.storeNameTv)
        TextView storeNameTv;//商家名称
        @BindView(R.id.cancelReturnGoods)
        TextView cancelReturnGoods;//取消退货
        @BindView(R.id.goodListLv)
        MyListView goodListLv;//商品信息列表
        @BindView(R.id.totalTv)
        TextView totalTv;//退货数量总价格
        @BindView(R.id.orderStateTv)
        TextView orderStateTv;//订单状态信息
        @BindView(R.id.orderStateInfoTv)
        TextView orderStateInfoTv;

        @BindView(R.id.writeSendMessageTv)
        TextView writeSendMessageTv;//最近物流信息
        @BindView(R.id.orderStateLl)
        LinearLayout orderStateLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
