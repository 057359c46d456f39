/*
 * Binds a list of help-buy order entities to list rows, filling in the goods name, a status label,
 * a time and up to three thumbnails, with the button layout chosen by the kindCode given at
 * construction. The right-hand button starts a chain of asynchronous calls through a Handler owned
 * by that row's listener: fetch the group chat members, log in to IM, then either open
 * HXMainActivity at once or first sync the group history. In kind 1 a cancel button asks for
 * confirmation, sends a cancel request and, on success, removes the entity from the shared list
 * and refreshes. The caller's Handler gets message 1 before the chat chain starts, 2 on most of
 * its ending paths, and 1802 once a cancel empties the list. Cross-step state is kept in SpUtil
 * preferences (the current group id and a list of opened group ids) and in CommDatas.unDissoluted.
 */
package com.aldemex.yql.common.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseC;
import com.aldemex.yql.common.UQIOnLineDatabaseE;
import com.aldemex.yql.common.UQIOnLineDatabaseREC;
import com.aldemex.yql.common.entity.HelpBuyListEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.utils.UIUtils;
import com.aldemex.yql.factory.IMManager;
import com.aldemex.yql.modules.activity.ShowImageActivity;
import com.aldemex.yql.other.hxim.ui.HXMainActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:代购
 */
@SuppressLint("HandlerLeak")
public class HelpBuyListAdapter extends BaseAdapter {
    /**
     * Reply codes for the chat chain: each is handed to a request call, and the reply comes back
     * with it as msg.what, so handleMessage can tell the three steps apart.
     */
    private final int GET_IM_MEMBER = 1000;
    private final int LOGIN_IM = 1010;
    private final int GET_IM_HISTORY = 1020;
    /**
     * Used to inflate rows, read and write SpUtil preferences, load strings and start activities,
     * and passed into the network helpers.
     */
    private Context mContext;
    /**
     * The caller's list object itself, not a copy: getCount and getView read it live, and a
     * successful cancel removes from it, so the caller sees the removal too.
     */
    private List<HelpBuyListEntity> list;
    /**
     * Picks one of the three layouts in getView's switch. Any other value matches no case, so
     * buttons and thumbnails keep whatever state the inflated or recycled view already had.
     */
    private int kindCode;
    /**
     * Caller's Handler, which receives the progress and empty-list messages sent from the row
     * handlers.
     */
    private Handler mHandler;
    /**
     * These three are overwritten with the id, member id and kindCode text of each row as it is
     * bound, so they hold the values of whichever row getView drew last, not of any particular
     * row.
     */
    private String orderId="0";
    private String member_id="0";
    private String status="0";
    private int itemPosition;
    private static final int sleepTime = 2000;

    /**
     * Stores the references only, so later changes the caller makes to the list show up after
     * notifyDataSetChanged.
     */
    public HelpBuyListAdapter(Context mContext, List<HelpBuyListEntity> list, int kindCode, Handler mHandler) {
        this.mContext = mContext;
        this.list = list;
        this.kindCode = kindCode;
        this.mHandler = mHandler;
    }

    @Override
    public int getCount() {
        // Counts the live list, so rows removed by the cancel handler vanish on the next refresh.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so the ids of later rows shift down by one after an
        // earlier row is removed.
        return i;
    }

    int w,h;
    float scaleWidth,scaleHeight;
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflates and looks up the child views only when no recycled view is offered; the
        // ViewHolder stored as the tag spares findViewById on later binds.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.view_help_buy_item3, null);
            viewHolder.iv_pic1 = (ImageView) view.findViewById(R.id.iv_pic1);
            viewHolder.iv_pic2 = (ImageView) view.findViewById(R.id.iv_pic2);
            viewHolder.iv_pic3 = (ImageView) view.findViewById(R.id.iv_pic3);
            viewHolder.tv_help_buy_info = (TextView) view.findViewById(R.id.tv_help_buy_info);
            viewHolder.tv_help_buy_content = (TextView) view.findViewById(R.id.tv_help_buy_content);
            viewHolder.tv_status = (TextView) view.findViewById(R.id.tv_order_status);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
            viewHolder.btn_sure = (Button) view.findViewById(R.id.btn_sure);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Final so the anonymous listeners and handlers below can keep this row's entity for
        // clicks and replies that arrive later.
        final HelpBuyListEntity entity = list.get(position);
        viewHolder.tv_help_buy_content.setText(entity.getGoods_name());
        // Read once and used by every image branch below. getPics_list must not be null. The
        // branches handle 0 to 3 pictures; with more than 3, none of them match, so thumbnail
        // visibility stays as the recycled view had it.
        final int size = entity.getPics_list().size();
        // Only status codes "1", "2" and "3" set a label. Any other value clears the label.
        if ("1".equals(entity.getStatus())) {
            viewHolder.tv_status.setText(R.string.uqionline_pending_audit);//等待审核
        } else if ("2".equals(entity.getStatus())) {
            viewHolder.tv_status.setText(R.string.uqionline_unfinished);//未完成
        } else if ("3".equals(entity.getStatus())) {
            viewHolder.tv_status.setText(R.string.uqionline_has_done);//完成
        } else {
            viewHolder.tv_status.setText("");
        }
        // Shown exactly as the entity holds it, with no formatting.
        viewHolder.tv_time.setText(entity.getUtime());
        // This chat listener is set before the kindCode switch, so the button starts the same flow
        // in every kind; only its label differs.
        viewHolder.btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chatroom id is saved first because the groupId parameter below is read back
                // from that same preference key.
                SpUtil.putString(mContext,CommDatas.HXGROUPID,entity.getChatroom_id());

                Map<String,String> parmas=new HashMap<>();
                parmas.put("client_type", "android");
                parmas.put("access_token", SpUtil.getString(mContext,Constant.ACCESSTOKEN,""));
                parmas.put("groupId", SpUtil.getString(mContext,CommDatas.HXGROUPID,""));
                parmas.put("v", AppInfo.getAppVersionName(mContext, mContext.getPackageName()));
                parmas.put("client_info",SpUtil.getString(mContext,Constant.CLIENTINFO,""));
                // Tells the caller the chain has begun. The handler below sends 2 when it fails or
                // opens the chat, but not on every branch.
                mHandler.sendEmptyMessage(1);
                // The reply comes to this listener's own handler with what set to GET_IM_MEMBER.
                UQIOnLineDatabaseREC.getInstance().getIMMembers(handler,parmas,GET_IM_MEMBER);
            }

            // A field of the anonymous listener, so each bound row gets its own Handler tied to
            // its entity. The no-argument Handler uses the Looper of the thread running getView,
            // so replies are handled on the UI thread.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case GET_IM_MEMBER:
                            String member = (String) msg.obj;
                            // An empty reply, or one starting with the request-error string, ends
                            // the chain: a toast, a 2 to the caller, then return.
                            if(TextUtils.isEmpty(member)||member.startsWith(mContext.getString(R.string.str_request_error))){
                                ToastUtil.show(mContext,mContext.getString(R.string.get_im_list_failed));
                                mHandler.sendEmptyMessage(2);
                                return;
                            }
                            boolean isUser = false;
                            // Membership is taken as true only when the parser returns non-empty
                            // text; an empty parse gets the same toast and 2 as a failed request.
                            if(!TextUtils.isEmpty(IMManager.getInstance().parserGroupChatMembers(member))){
                                isUser = true;
                            }

                            if (isUser) {
                                // The login result comes back to this same handler as LOGIN_IM,
                                // the next step.
                                UIUtils.login(mContext, handler,LOGIN_IM);
                            } else {
                                ToastUtil.show(mContext, mContext.getString(R.string.get_im_list_failed));
                                mHandler.sendEmptyMessage(2);
                            }
                            break;
                        case LOGIN_IM:
                            // An empty login result ends the chain with the same toast and message
                            // 2.
                            if(TextUtils.isEmpty((String) msg.obj)){
                                ToastUtil.show(mContext,mContext.getString(R.string.get_im_list_failed));
                                mHandler.sendEmptyMessage(2);
                                return;
                            }
                                // Clears the IM type before the group is checked, so both branches
                                // below start from an empty value.
                                SpUtil.putString(mContext, Constant.IM_TYPE, "");
                                // Looks up the group in the local IM client by the id saved at
                                // click time. If it is missing or has no members, the history is
                                // requested (reply code GET_IM_HISTORY) and unDissoluted becomes
                                // false. Otherwise unDissoluted becomes true, the chat opens at
                                // once and 2 is sent.
                                EMGroup EMGroup = EMClient.getInstance().groupManager().getGroup(SpUtil.getString(mContext, CommDatas.HXGROUPID,""));
                                if (EMGroup == null || (EMGroup.getMembers() == null ||
                                        EMGroup.getMembers().size() == 0)) {
                                    UQIOnLineDatabaseREC.getInstance().getIMChatGroupHistory(mContext, handler, 1, GET_IM_HISTORY);
                                    CommDatas.unDissoluted = false;
                                } else {
                                    CommDatas.unDissoluted = true;
                                    SpUtil.putString(mContext, Constant.IM_TYPE, "");
                                    SpUtil.putString(mContext, CommDatas.HXGROUPID, entity.getChatroom_id());
                                    Intent intent = new Intent(mContext, HXMainActivity.class);
                                    mContext.startActivity(intent);
                                    mHandler.sendEmptyMessage(2);
                                }
                            break;
                        case GET_IM_HISTORY:
                            // Sent on entry, so the caller already has its 2 whatever this case
                            // decides below.
                            mHandler.sendEmptyMessage(2);
                            String info = (String) msg.obj;
                            if(TextUtils.isEmpty(info)||info.startsWith(mContext.getString(R.string.str_request_error))){
                                ToastUtil.show(mContext,"聊天记录同步中，请稍后重试");
                                mHandler.sendEmptyMessage(2);
                                return;
                            }
                            // An empty result from parsing the history means it cannot be used
                            // yet: a toast is shown and the chat does not open.
                            String model = IMManager.getInstance().parserGroupChatHistory(mContext,info);
                            if (TextUtils.isEmpty(model)) {
                                ToastUtil.show(mContext, "聊天记录同步中，请稍后重试");
                                return;
                            }

                            // Saves the chatroom id again before opening the chat, so
                            // HXMainActivity finds this row's group under HXGROUPID.
                            SpUtil.putString(mContext,CommDatas.HXGROUPID,entity.getChatroom_id());
                            Intent intent = new Intent(mContext,HXMainActivity.class);
                            mContext.startActivity(intent);
                            // Adds the chatroom id to the comma-joined list kept under
                            // HXGROUPIDARRAY. Example: from "" with id g7 the stored value becomes
                            // ",g7"; then id g9 makes it ",g7,g9". Opening the same row twice adds
                            // its id twice.
                            String urls = SpUtil.getString(mContext, CommDatas.HXGROUPIDARRAY, "");
                            urls += "," + entity.getChatroom_id();
                            SpUtil.putString(mContext, CommDatas.HXGROUPIDARRAY, urls);
                            break;
                        // Logs in again through the two-argument form, which is given no reply
                        // code.
                        case 2091:
                            UIUtils.login(mContext, handler);
                            break;
                        // Does the same as a successful history sync: sends 2, saves the group id,
                        // opens the chat and adds the id to the opened-group list.
                        case 3000:
                            mHandler.sendEmptyMessage(2);
                            SpUtil.putString(mContext, CommDatas.HXGROUPID, entity.getChatroom_id());
                            Intent intent2 = new Intent(mContext, HXMainActivity.class);
                            mContext.startActivity(intent2);
                            String urls2 = SpUtil.getString(mContext, CommDatas.HXGROUPIDARRAY, "");
                            urls2 += "," + entity.getChatroom_id();
                            SpUtil.putString(mContext, CommDatas.HXGROUPIDARRAY, urls2);
                            break;
                        // Ends the chain with the retry toast and message 2; the chat is not
                        // opened.
                        case 3001:
                            ToastUtil.show(mContext,"聊天记录同步中，请稍后重试");
                            mHandler.sendEmptyMessage(2);
                            break;
                        // Repeats the group check from LOGIN_IM, but an empty or missing group
                        // falls back to ContactCustomerService instead of the history request.
                        case 3002:
                            SpUtil.putString(mContext, Constant.IM_TYPE, "");
                            EMGroup EMGroup2 = EMClient.getInstance().groupManager()
                                    .getGroup(SpUtil.getString(mContext,CommDatas.HXGROUPID,""));
                            if (EMGroup2 == null || (EMGroup2.getMembers() == null ||
                                    EMGroup2.getMembers().size() == 0)) {
                                ContactCustomerService(mContext);
                                CommDatas.unDissoluted = false;
                            } else {
                                CommDatas.unDissoluted = true;
                                SpUtil.putString(mContext, Constant.IM_TYPE, "");
                                SpUtil.putString(mContext, CommDatas.HXGROUPID, entity.getChatroom_id());
                                Intent intent3 = new Intent(mContext, HXMainActivity.class);
                                mContext.startActivity(intent3);
                                mHandler.sendEmptyMessage(2);
                            }
                            break;
                        // Goes straight to the chat-records request without checking the group.
                        case 3003:
                            ContactCustomerService(mContext);
                            break;
                    }
                }

                // Asks UQIOnLineDatabaseC for the chat records, with replies going to this same
                // handler; unlike the other requests, no reply code is passed.
                private void ContactCustomerService(Context mContext) {
                    UQIOnLineDatabaseC.getInstance().getIMChatRecords(mContext, handler, 1);
                }
            };
        });
        // One display config is shared by all thumbnails in this row. A failed load shows
        // icon_default_small, and setShowOriginal(false) is passed to the bitmap library.
        BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
        displayConfig.setShowOriginal(false);
        displayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
        // Kind 1 shows both buttons and wires cancel. Kind 2 hides cancel. Kind 3 hides cancel and
        // labels the right-hand button with the record string. All three fill the thumbnails and
        // image clicks the same way.
        switch (kindCode) {
            case 1:
                viewHolder.btn_cancle.setVisibility(View.VISIBLE);
                viewHolder.btn_sure.setVisibility(View.VISIBLE);
                viewHolder.btn_cancle.setText(mContext.getString(R.string.uqionline_btn_cancle));
                viewHolder.btn_sure.setText(mContext.getString(R.string.uqionline_btn_kefu));
                // Copies this row's values into the adapter-wide fields; the next row bound
                // overwrites them.
                member_id=entity.getMember_id();
                status=kindCode+"";
                orderId=entity.getId();
                // Shows as many thumbnail slots as there are pictures, up to three. Example: size
                // 2 makes pic1 and pic2 visible, loading pictures 0 and 1, and hides pic3.
                if (size > 0) {
                    if (size == 1) {
                        viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic2.setVisibility(View.GONE);
                        viewHolder.iv_pic3.setVisibility(View.GONE);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic1,entity.getPics_list().get(0).getApic_path(), displayConfig);
                    }
                    if (size == 2) {
                        viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic2.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic3.setVisibility(View.GONE);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic1, entity.getPics_list().get(0).getApic_path(), displayConfig);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic2, entity.getPics_list().get(1).getApic_path(), displayConfig);
                    }

                    if (size == 3) {
                        viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic2.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic3.setVisibility(View.VISIBLE);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic1,entity.getPics_list().get(0).getApic_path(), displayConfig);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic2, entity.getPics_list().get(1).getApic_path(), displayConfig);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic3,entity.getPics_list().get(2).getApic_path(), displayConfig);
                    }
                } else {
                    // With no pictures, pic1 stays visible with the default drawable, so the row
                    // still shows a placeholder.
                    viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                    viewHolder.iv_pic2.setVisibility(View.GONE);
                    viewHolder.iv_pic3.setVisibility(View.GONE);
                    viewHolder.iv_pic1.setImageResource(R.drawable.icon_default_small);
                }
                // Clicking pic1 opens ShowImageActivity with picture 0's path, or with an empty
                // remotepath when the entity has no pictures.
                if (size > 0) {
                    viewHolder.iv_pic1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ShowImageActivity.class);
                            intent.putExtra("remotepath", entity.getPics_list().get(0).getApic_path());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    viewHolder.iv_pic1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ShowImageActivity.class);
                            intent.putExtra("remotepath", "");
                            mContext.startActivity(intent);
                        }
                    });
                }
                // The pic2 and pic3 listeners read pictures 1 and 2 only when clicked; the size
                // branches above show those views only when size is at least 2 or exactly 3.
                viewHolder.iv_pic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ShowImageActivity.class);
                        intent.putExtra("remotepath", entity.getPics_list().get(1).getApic_path());
                        mContext.startActivity(intent);
                    }
                });
                viewHolder.iv_pic3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ShowImageActivity.class);
                        intent.putExtra("remotepath", entity.getPics_list().get(2).getApic_path());
                        mContext.startActivity(intent);
                    }
                });
                // The cancel listener is set only in kind 1, the only kind where the cancel button
                // is visible.
                viewHolder.btn_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        android.app.AlertDialog.Builder builder = DialogUtils.getAlertDialog(mContext, true);
                        builder.setTitle("提示").setMessage("确定取消？").setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Connectivity is checked after the user confirms; with no
                                // connection only a toast is shown and no request is sent.
                                if (!AppInfo.checkInternet(mContext)) {
                                    ToastUtil.show(mContext, R.string.network_is_not_connected);
                                    return;
                                }
                                // Concatenating member_id with "" turns a null member id into the
                                // text "null". The request always sends "4" as its status value.
                                Map<String, String> parmas = new HashMap<String, String>();
                                parmas.put("member_id", entity.getMember_id() + "");
                                parmas.put("id", entity.getId());
                                parmas.put("status", "4");
                                // The reply comes to this listener's own handler, whose codes are
                                // handled below.
                                UQIOnLineDatabaseE.getInstance().getCancelOrder(mContext, handler, parmas);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create();
                        // Builds the dialog from the builder and shows it.
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }

                    /**
                     * 取消代购单
                     */
                    private Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            switch (msg.what) {
                                case 2061:
                                    // Removes the order this row was bound to.
                                    list.remove(entity);
                                    // Rebinds the visible rows; every row after the removed one
                                    // moves up one position.
                                    notifyDataSetChanged();
                                    // Once the removal empties the list, sends 1802 to the caller,
                                    // with obj set to the list size as text, which is "0" here.
                                    if (list == null || list.size() == 0) {
                                        mHandler.sendMessage(mHandler.obtainMessage(1802, list.size() + ""));
                                    }
                                    break;
                                case 2062:
                                    // A fixed failure toast; the list is left unchanged.
                                    ToastUtil.show(mContext, "获取数据失败");
                                    break;
                                case 2063:
                                    // Shows the text carried in msg.obj. This local variable hides
                                    // the adapter's status field inside this case.
                                    String status = (String) msg.obj;
                                    ToastUtil.show(mContext, status);
                                    break;
                            }
                        }
                    };
                });
                break;
            // Same as kind 1 minus the cancel button and its listener; the cancel text is still
            // set even though the button is hidden.
            case 2:
                viewHolder.btn_cancle.setVisibility(View.GONE);
                viewHolder.btn_sure.setVisibility(View.VISIBLE);
                viewHolder.btn_cancle.setText(mContext.getString(R.string.uqionline_btn_cancle));
                viewHolder.btn_sure.setText(mContext.getString(R.string.uqionline_btn_kefu));
                member_id=entity.getMember_id();
                status=kindCode+"";
                orderId=entity.getId();
                if (size > 0) {
                    if (size == 1) {
                        viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic2.setVisibility(View.GONE);
                        viewHolder.iv_pic3.setVisibility(View.GONE);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic1,entity.getPics_list().get(0).getApic_path(), displayConfig);
                    }
                    if (size == 2) {
                        viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic2.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic3.setVisibility(View.GONE);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic1, entity.getPics_list().get(0).getApic_path(), displayConfig);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic2, entity.getPics_list().get(1).getApic_path(), displayConfig);
                    }

                    if (size == 3) {
                        viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic2.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic3.setVisibility(View.VISIBLE);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic1,entity.getPics_list().get(0).getApic_path(), displayConfig);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic2, entity.getPics_list().get(1).getApic_path(), displayConfig);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic3,entity.getPics_list().get(2).getApic_path(), displayConfig);
                    }
                } else {
                    viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                    viewHolder.iv_pic2.setVisibility(View.GONE);
                    viewHolder.iv_pic3.setVisibility(View.GONE);
                    viewHolder.iv_pic1.setImageResource(R.drawable.icon_default_small);
                }
                if (size > 0) {
                    viewHolder.iv_pic1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ShowImageActivity.class);
                            intent.putExtra("remotepath", entity.getPics_list().get(0).getApic_path());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    viewHolder.iv_pic1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ShowImageActivity.class);
                            intent.putExtra("remotepath", "");
                            mContext.startActivity(intent);
                        }
                    });
                }
                viewHolder.iv_pic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ShowImageActivity.class);
                        intent.putExtra("remotepath", entity.getPics_list().get(1).getApic_path());
                        mContext.startActivity(intent);
                    }
                });
                viewHolder.iv_pic3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ShowImageActivity.class);
                        intent.putExtra("remotepath", entity.getPics_list().get(2).getApic_path());
                        mContext.startActivity(intent);
                    }
                });
                break;
            // Like kind 2, except that the right-hand button gets the record label; it still
            // starts the same chat flow.
            case 3:
                viewHolder.btn_cancle.setVisibility(View.GONE);
                viewHolder.btn_sure.setVisibility(View.VISIBLE);
                viewHolder.btn_cancle.setText(mContext.getString(R.string.uqionline_btn_cancle));
                viewHolder.btn_sure.setText(mContext.getString(R.string.uqionline_btn_record));
                member_id=entity.getMember_id();
                status=kindCode+"";
                orderId=entity.getId();
                if (size > 0) {
                    if (size == 1) {
                        viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic2.setVisibility(View.GONE);
                        viewHolder.iv_pic3.setVisibility(View.GONE);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic1,entity.getPics_list().get(0).getApic_path(), displayConfig);
                    }
                    if (size == 2) {
                        viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic2.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic3.setVisibility(View.GONE);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic1,entity.getPics_list().get(0).getApic_path(), displayConfig);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic2, entity.getPics_list().get(1).getApic_path(), displayConfig);
                    }

                    if (size == 3) {
                        viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic2.setVisibility(View.VISIBLE);
                        viewHolder.iv_pic3.setVisibility(View.VISIBLE);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic1,entity.getPics_list().get(0).getApic_path(), displayConfig);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic2, entity.getPics_list().get(1).getApic_path(), displayConfig);
                        new BitmapUtils(mContext).display(viewHolder.iv_pic3,entity.getPics_list().get(2).getApic_path(), displayConfig);
                    }
                } else {
                    viewHolder.iv_pic1.setVisibility(View.VISIBLE);
                    viewHolder.iv_pic2.setVisibility(View.GONE);
                    viewHolder.iv_pic3.setVisibility(View.GONE);
                    viewHolder.iv_pic1.setImageResource(R.drawable.icon_default_small);
                }
                if (size > 0) {
                    viewHolder.iv_pic1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ShowImageActivity.class);
                            intent.putExtra("remotepath", entity.getPics_list().get(0).getApic_path());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    viewHolder.iv_pic1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ShowImageActivity.class);
                            intent.putExtra("remotepath", "");
                            mContext.startActivity(intent);
                        }
                    });
                }
                viewHolder.iv_pic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ShowImageActivity.class);
                        intent.putExtra("remotepath", entity.getPics_list().get(1).getApic_path());
                        mContext.startActivity(intent);
                    }
                });
                viewHolder.iv_pic3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ShowImageActivity.class);
                        intent.putExtra("remotepath", entity.getPics_list().get(2).getApic_path());
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
        // Returns the inflated or recycled view, now filled with this position's data.
        return view;
    }

    /**
     * Holds the child views found once per inflated row; it is stored as the row's tag and fetched
     * back when the view is recycled.
     */
    private class ViewHolder {
        private TextView tv_help_buy_info;
        private TextView tv_help_buy_content;
        private TextView tv_status;
        private TextView tv_time;
        private ImageView iv_pic1;
        private ImageView iv_pic2;
        private ImageView iv_pic3;
        private Button btn_cancle;
        private Button btn_sure;
    }
}
