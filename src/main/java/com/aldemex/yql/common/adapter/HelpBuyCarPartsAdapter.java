/*
 * Backs a ListView of car parts where each row shows a part name and a count that is written
 * straight back into its CarTypes entry. getView reuses rows through the ViewHolder tag, then
 * attaches fresh listeners that capture the row's position and entry. Minus and plus step the
 * count, and tapping the count opens a dialog with its own minus and plus. The delete icon reports
 * the position to the DeleteListener. setCarTypesList and setShowDeleteBtn only replace state, so
 * the caller must refresh the list before the change is seen.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.CarPartEntity;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.ToastUtil;

import java.util.ArrayList;

public class HelpBuyCarPartsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so getCount works with the one-argument constructor before any list is set.
     */
    private ArrayList<CarPartEntity.CarTypes> carTypesList = new ArrayList<>();
    /**
     * Read on every getView, so a change applies to rows as they are next drawn.
     */
    boolean showDeleteBtn = true;

    public HelpBuyCarPartsAdapter(Context context) {
        this.context = context;
    }

    public HelpBuyCarPartsAdapter(Context context, ArrayList<CarPartEntity.CarTypes> carTypesList) {
        this.context = context;
        this.carTypesList = carTypesList;
    }

    /**
     * Optional; while it is unset, taps on the delete icon do nothing.
     */
    private DeleteListener deleteListener;

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setShowDeleteBtn(boolean showDeleteBtn) {
        this.showDeleteBtn = showDeleteBtn;
    }

    public void setCarTypesList(ArrayList<CarPartEntity.CarTypes> carTypesList) {
        this.carTypesList = carTypesList;
    }

    @Override
    public int getCount() {
        return carTypesList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_help_buy_car_parts, null);
            viewHolder.partsNameTv = (TextView) convertView.findViewById(R.id.partsNameTv);
            viewHolder.llAdd = (LinearLayout) convertView.findViewById(R.id.ll_addtion);
            viewHolder.llSub = (LinearLayout) convertView.findViewById(R.id.ll_subtraction);
            viewHolder.number = (TextView) convertView.findViewById(R.id.ed_goods_number);
            // Touch focus is turned off so a tap on the count reaches the click listener below,
            // which opens the edit dialog, instead of focusing the field.
            viewHolder.number.setFocusableInTouchMode(false);
            viewHolder.deletePartsIv = (ImageView) convertView.findViewById(R.id.deletePartsIv);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, recycled rows included, so the icon always follows the current flag.
        viewHolder.deletePartsIv.setVisibility(showDeleteBtn?View.VISIBLE:View.GONE);
        if(carTypesList!=null && carTypesList.size()>0){
            final CarPartEntity.CarTypes carTypes = carTypesList.get(position);
            viewHolder.partsNameTv.setText(carTypes.getName());
            viewHolder.number.setText(String.valueOf(carTypes.getCount()));
            // Listeners are replaced on each bind so a recycled row acts on its current position
            // and entry, not the ones it was first built for.
            viewHolder.deletePartsIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(deleteListener!=null){
                        deleteListener.onDelete(position);
                    }
                }
            });
            viewHolder.llSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is read back from the shown text, not from carTypes, so the text
                    // and the entry must stay in step; every change here updates both.
                    int number = CHGUtils.parseInt(viewHolder.number.getText().toString().trim());
                    // Counts stop at 1. From 2 a tap gives 1 in both places, while from 1 the tap
                    // only shows a toast and leaves the entry alone.
                    if (number > 1) {
                        number--;
                        viewHolder.number.setText(number + "");
                        carTypes.setCount(number);
                    } else {
                        ToastUtil.show(context, "当前已经是最小值！");
                    }
                }
            });
            viewHolder.llAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No upper limit applies. For example, a shown count of 3 becomes 4 in both
                    // the text and the entry.
                    int number = CHGUtils.parseInt(viewHolder.number.getText().toString().trim());
                    number++;
                    viewHolder.number.setText(number + "");
                    carTypes.setCount(number);
                }
            });
            viewHolder.number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog view is inflated on each tap. Its buttons change only the
                    // dialog's own field, and nothing reaches the row or the entry until the
                    // positive button is pressed.
                    View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_shop_car, null);
                    View subtraction = contentView.findViewById(R.id.ll_sub);
                    View addition = contentView.findViewById(R.id.ll_add);
                    final EditText nums = (EditText) contentView.findViewById(R.id.ed_goods_number);
                    nums.setText(viewHolder.number.getText().toString().trim());
                    subtraction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int number = CHGUtils.parseInt(nums.getText().toString().trim());
                            // As in the row, the dialog's minus stops at 1, but without a toast.
                            if (number > 1) {
                                number--;
                                nums.setText(number + "");
                            }
                        }
                    });
                    addition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int number = CHGUtils.parseInt(nums.getText().toString().trim());
                            number++;
                            nums.setText(number + "");
                        }
                    });
                    DialogUtils.getAlertDialog(context, true)
                            .setTitle("修改数量").setView(contentView).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The floor of 1 is applied here too. The count becomes what
                            // CHGUtils.parseInt returns for the field text, but never below 1.
                            int count = Math.max(1, CHGUtils.parseInt(nums.getText().toString().trim()));
                            viewHolder.number.setText(count+"");
                            carTypes.setCount(count);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        // Cancelling drops whatever was typed or stepped in the dialog and leaves
                        // the row and entry unchanged.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
                }
            });
        }
        return convertView;
    }

    /**
     * Kept in each row view's tag so findViewById runs only when a row is first inflated.
     */
    final static class ViewHolder {
        TextView partsNameTv;
        TextView number;
        LinearLayout llAdd;
        LinearLayout llSub;
        ImageView deletePartsIv;
    }

    /**
     * Implemented by whoever owns the list. The adapter passes only the position and does not
     * remove the entry itself.
     */
    public interface DeleteListener{
        void onDelete(int position);
    }
}
