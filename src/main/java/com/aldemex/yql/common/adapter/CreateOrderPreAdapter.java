/*
 * RecyclerView adapter for an order preview grouped by repository: each row shows the repository
 * name, a nested vertical list of its goods through SubCreateOrderPreAdapter, delivery time,
 * freight and the repository total. The holder's fields are filled by ButterKnife in its
 * constructor. Three callback interfaces can be registered through their setters and are held in
 * fields.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.CreateOrderPreAdapterBean;
import com.aldemex.yql.common.entity.GoodInfoBean;

import java.util.List;

public class CreateOrderPreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
	private Context mContext;
	private List<CreateOrderPreAdapterBean> beans;
	
	public CreateOrderPreAdapter(Context context, List<CreateOrderPreAdapterBean> data) {
		this.mContext = context;
		this.beans = data;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating against the parent with attachToRoot false applies the parent's layout
		// parameters while leaving attachment to the RecyclerView.
		View view = LayoutInflater.from(mContext).inflate(R.layout.create_order_pre_item, parent, false);
		return new ViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
		// Stores the bound position on the row view so a click handler could read it back.
		holder1.itemView.setTag(position);
		ViewHolder holder = (ViewHolder) holder1;
		CreateOrderPreAdapterBean bean = beans.get(position);
		//仓库名字
		String repository = bean.getRepository();
		holder.tvRepository.setText(repository);
		
		// A fresh layout manager and sub-adapter are set on every bind, so a recycled row's nested
		// list always shows this bean's goods rather than the previous ones.
		holder.rcGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		List<GoodInfoBean> goodInfos = bean.getGoodInfos();
		SubCreateOrderPreAdapter adapter = new SubCreateOrderPreAdapter(mContext, goodInfos);
		holder.rcGoods.setAdapter(adapter);
		//配送时效
		String distribution = bean.getDistribution();
		// Delivery time is a count of days, e.g. "3" is shown as "3天".
		holder.tvDistribution.setText(String.format("%1$s天", distribution));
		//运费
		String freight = bean.getFreight();
		// Freight "12.5" is shown as "￥12.5"; a null string would be shown as "￥null".
		holder.tvFreight.setText(String.format("￥%1$s", freight));
		//总价
		String repositoryTotal = bean.getRepositoryTotal();
		holder.tvRepositoryTotal.setText(String.format("￥%1$s", repositoryTotal));
	}
	
	@Override
	public int getItemCount() {
		
		// A null list counts as zero rows instead of throwing.
		return beans == null ? 0 : beans.size();
	}
	
	@Override
	public void onClick(View v) {
	
	}
	
	/**
	 * Carries the checkbox, its new state and the row position.
	 */
	public interface MyOnCheckedChangedListener {
		void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int position);
	}
	
	/**
	 * Reports edited text together with both the row position and the position inside its nested
	 * list.
	 */
	public interface MyOnEditTextChangeListener {
		void onEditTextChange(int position, int subPosition, String text);
	}
	
	/**
	 * Reports edited remark text for a single row position.
	 */
	public interface RemarkOnEditTextChangeListener {
		void onEditTextChange(int position, String text);
		
	}
	
	private MyOnCheckedChangedListener myOnCheckedChangedListener;
	
	public void setMyOnCheckedChanged(MyOnCheckedChangedListener myOnCheckedChangedListener) {
		this.myOnCheckedChangedListener = myOnCheckedChangedListener;
	}
	
	private MyOnEditTextChangeListener myOnEditTextChangeListener;
	
	public void setOnEditTextChangeListener(MyOnEditTextChangeListener onEditTextChangeListener) {
		this.myOnEditTextChangeListener = onEditTextChangeListener;
	}
	
	private RemarkOnEditTextChangeListener remarkOnEditTextChangeListener;
	
	public void setRemarkOnEditTextChangeListener(RemarkOnEditTextChangeListener onEditTextChangeListener2) {
		this.remarkOnEditTextChangeListener = onEditTextChangeListener2;
	}
	
	static class ViewHolder extends RecyclerView.ViewHolder {
		
		@BindView(R.id.tv_repository)
		TextView tvRepository;
		@BindView(R.id.rc_goods)
		RecyclerView rcGoods;
		@BindView(R.id.tv_distribution)
		TextView tvDistribution;
		@BindView(R.id.tv_freight)
		TextView tvFreight;
		@BindView(R.id.tv_repository_total)
		TextView tvRepositoryTotal;
		
		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
