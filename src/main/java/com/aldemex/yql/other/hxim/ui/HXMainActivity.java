package com.aldemex.yql.other.hxim.ui;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseC;
import com.aldemex.yql.common.UQIOnLineDatabaseG;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.other.hxim.adapter.ChatMessageAdapter;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.ShopText;

/**
 * Group chat room of a store or a help-buy request: the group whose id the caller stored under
 * CommDatas.HXGROUPID, titled with CommDatas.IMGroupNam (both set by the member lookups before
 * this opens). Members' names come from the contacts those lookups handed to HXHelper. When the
 * caller marked the group as dissolved (CommDatas.unDissoluted false) the room is read-only. A
 * store room (Constant.IM_TYPE "3", store in Constant.STOREID) offers the store's card for sending.
 */
public class HXMainActivity extends ChatActivity {
    /** Constant.IM_TYPE value of a store's room. */
    private static final String IM_TYPE_STORE = "3";
    /** Replies of getShopDetailIM: card loaded / failed. */
    private static final int MSG_CARD_LOADED = 1018;
    private static final int MSG_CARD_FAILED = 1019;

    private ShopText shopCard;

    @Override
    protected String getConversationId() {
        return SpUtil.getString(this, CommDatas.HXGROUPID, "");
    }

    @Override
    protected String getChatTitle() {
        return TextUtils.isEmpty(CommDatas.IMGroupNam) ? getString(R.string.hxim_group_chat) : CommDatas.IMGroupNam;
    }

    @Override
    protected boolean isGroupChat() {
        return true;
    }

    /**
     * Fetches the first page of the room's records; they are imported into the local conversation
     * and the reply comes as MSG_RECORDS_LOADED.
     */
    @Override
    protected void loadRecords() {
        UQIOnLineDatabaseC.getInstance().getIMChatRecords(this, mHandler, 1);
    }

    @Override
    protected void showPendingCard() {
        if (!CommDatas.unDissoluted) {
            inputBar.setVisibility(View.GONE);
            dissolvedTv.setVisibility(View.VISIBLE);
            return;
        }
        if (IM_TYPE_STORE.equals(SpUtil.getString(this, Constant.IM_TYPE, ""))) {
            UQIOnLineDatabaseG.getInstance().getShopDetailIM(this, mHandler, SpUtil.getString(this, Constant.STOREID, ""));
        }
    }

    /**
     * Sends the store card: a text message (the card's greeting) carrying the card as its "shop"
     * attribute.
     */
    @Override
    protected void sendPendingCard() {
        if (shopCard == null) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(shopCard.getTitle(), toChatUsername);
        message.setAttribute(ChatMessageAdapter.ATTR_SHOP, shopCard.getJSONObject());
        sendMessage(message);
        shopCard = null;
        cardBar.setVisibility(View.GONE);
    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {
            case MSG_CARD_LOADED:
                if (msg.obj instanceof ShopText) {
                    shopCard = (ShopText) msg.obj;
                    ChatMessageAdapter.bindShopCard(this, cardPreview, shopCard);
                    cardBar.setVisibility(View.VISIBLE);
                }
                break;
            case MSG_CARD_FAILED:
                ToastUtil.show(this, (String) msg.obj);
                break;
        }
    }
}
