/*
 * Turns a list of chat messages into list rows that reuse one row layout. getView first hides
 * every optional part (name, text, picture, card) and removes click handlers, then shows exactly
 * one of them: a track card first, then a shop card, then a part chosen by body type. The
 * card-filling and card-opening methods are public static and take the card view as a parameter,
 * so they need no adapter instance. All voice rows share one MediaPlayer; at most one voice plays
 * at a time, and the owning screen calls release.
 */
package com.aldemex.yql.other.hxim.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.adapter.HxMessageCarPartsAdapter;
import com.aldemex.yql.common.entity.GoodItemlEntity;
import com.aldemex.yql.common.entity.ShowReportForMessageEntity;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.activity.OrderDetailActivity;
import com.aldemex.yql.modules.activity.ReportPriceFromMessageActivity;
import com.aldemex.yql.navigate.Navigate;
import com.aldemex.yql.other.hxim.HXHelper;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.adapter.EaseChatAdapter;
import com.hyphenate.easeui.domain.CarType;
import com.hyphenate.easeui.domain.PictureText;
import com.hyphenate.easeui.domain.ShopText;
import com.hyphenate.easeui.ui.EaseShowBigImageActivity;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Rows of a chat: sent messages on the right, received ones on the left (with the sender's name in
 * a group room). A message carrying a "track" attribute shows as a PictureText card, one carrying
 * "shop" as a ShopText card; other messages show their text, picture or voice.
 */
public class ChatMessageAdapter extends BaseAdapter {
    /** Message attribute holding a PictureText card (goods, order, enquiry, quote ...). */
    public static final String ATTR_TRACK = "track";
    /** Message attribute holding a ShopText card. */
    public static final String ATTR_SHOP = "shop";
    /** Message attribute holding the sender's nickname and avatar. */
    public static final String ATTR_USERINFO = "userinfo";

    /**
     * Sent text bubbles get a light green background; received ones are white.
     */
    private static final int COLOR_SENT = Color.parseColor("#A0E75A");
    private static final int COLOR_RECEIVED = Color.WHITE;

    /**
     * The activity inflates rows, resolves strings, loads images through Glide and starts the
     * screens a tap opens.
     */
    private final Activity activity;
    /**
     * The caller's list is read live by getCount and getView, so the caller must call
     * notifyDataSetChanged after changing it.
     */
    private final List<EMMessage> messages;
    /**
     * When true, received messages show their sender's name; in a one-to-one chat they never do.
     */
    private final boolean groupChat;
    /**
     * The time pattern is minutes precision. SimpleDateFormat is not thread-safe, and this class
     * uses it only inside getView.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /**
     * The player is null when nothing plays. playVoice sets it and release clears it.
     */
    private MediaPlayer mediaPlayer;

    public ChatMessageAdapter(Activity activity, List<EMMessage> messages, boolean groupChat) {
        this.activity = activity;
        this.messages = messages;
        this.groupChat = groupChat;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when messages are inserted above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On first use the row is inflated and its child views are cached in a tag holder.
        // Recycled rows take the holder back and skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.hxim_row_message, parent, false);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.hxim_row_time);
            holder.container = (LinearLayout) convertView.findViewById(R.id.hxim_row_container);
            holder.name = (TextView) convertView.findViewById(R.id.hxim_row_name);
            holder.text = (TextView) convertView.findViewById(R.id.hxim_row_text);
            holder.image = (ImageView) convertView.findViewById(R.id.hxim_row_image);
            holder.card = convertView.findViewById(R.id.hxim_row_card);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final EMMessage message = messages.get(position);
        // Only Direct.SEND counts as the user's own message; every other direction is laid out on
        // the left as received.
        boolean sent = message.direct() == EMMessage.Direct.SEND;
        holder.container.setGravity(sent ? Gravity.RIGHT : Gravity.LEFT);
        // getMsgTime is in milliseconds, which Date takes directly.
        holder.time.setText(timeFormat.format(new Date(message.getMsgTime())));
        if (groupChat && !sent) {
            holder.name.setVisibility(View.VISIBLE);
            // The name is the contact's nickname, else the contact's user name, else the IM user
            // name itself.
            holder.name.setText(HXHelper.getInstance().getUserNick(message.getFrom()));
        } else {
            holder.name.setVisibility(View.GONE);
        }
        // A recycled row can still show the previous message's parts and keep its listeners, so
        // all of them are reset before one part is chosen.
        holder.text.setVisibility(View.GONE);
        holder.text.setOnClickListener(null);
        holder.image.setVisibility(View.GONE);
        holder.card.setVisibility(View.GONE);
        holder.card.setOnClickListener(null);

        // Both attributes are read; when a message has both, the track card wins and the shop card
        // is ignored.
        JSONObject track = getAttribute(message, ATTR_TRACK);
        JSONObject shop = getAttribute(message, ATTR_SHOP);
        if (track != null) {
            // final lets the click listener open this row's card even after the row is rebound
            // later.
            final PictureText pictureText = PictureText.getEntityFromJSONObject(track);
            holder.card.setVisibility(View.VISIBLE);
            bindPictureCard(activity, holder.card, pictureText);
            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPictureCard(activity, pictureText);
                }
            });
        } else if (shop != null) {
            // The shop card gets no click listener, and the one cleared above stays cleared, so
            // tapping it does nothing.
            holder.card.setVisibility(View.VISIBLE);
            bindShopCard(activity, holder.card, ShopText.getEntityFromJSONObject(shop));
        } else if (message.getType() == EMMessage.Type.TXT) {
            // The cast is safe because the TXT type was checked.
            showText(holder, ((EMTextMessageBody) message.getBody()).getMessage(), sent);
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            final String localUrl = ((EMImageMessageBody) message.getBody()).getLocalUrl();
            holder.image.setVisibility(View.VISIBLE);
            // Without a local file, any pending Glide load into this recycled view is cleared so
            // an older picture cannot arrive later, and the default icon is shown.
            if (TextUtils.isEmpty(localUrl)) {
                Glide.clear(holder.image);
                holder.image.setImageResource(R.drawable.icon_default_small);
            } else {
                Glide.with(activity).load(new File(localUrl)).placeholder(R.drawable.icon_default_small)
                        .error(R.drawable.icon_default_small).into(holder.image);
            }
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, EaseShowBigImageActivity.class);
                    // The full-size screen receives the local path under the remotepath extra.
                    intent.putExtra("remotepath", localUrl);
                    activity.startActivity(intent);
                }
            });
        } else if (message.getType() == EMMessage.Type.VOICE) {
            final EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
            // The hxim_voice string is formatted with the voice body's length.
            showText(holder, activity.getString(R.string.hxim_voice, body.getLength()), sent);
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback reads the local file the body points to.
                    playVoice(body.getLocalUrl());
                }
            });
        } else {
            // Any other message type is shown as a fixed text in a normal bubble.
            showText(holder, activity.getString(R.string.hxim_unsupported_message), sent);
        }
        return convertView;
    }

    private void showText(ViewHolder holder, String text, boolean sent) {
        holder.text.setVisibility(View.VISIBLE);
        holder.text.setText(text);
        holder.text.setBackgroundColor(sent ? COLOR_SENT : COLOR_RECEIVED);
    }

    /**
     * Plays a voice message's file, stopping the one playing before.
     */
    private void playVoice(String path) {
        // Releasing first stops any voice already playing, so there is never a second player.
        release();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            // When playback ends the player is freed at once, instead of waiting for the next
            // voice or for the screen to close.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    release();
                }
            });
            // prepare runs synchronously on the calling thread before start. An unreadable file
            // makes setDataSource or prepare throw an IOException.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // After a failed start the half-set-up player is freed and a toast tells the user.
            release();
            ToastUtil.show(activity, activity.getString(R.string.hxim_voice_failed));
        }
    }

    /**
     * Stops and frees the voice player; the screen calls it when it goes away.
     */
    public void release() {
        if (mediaPlayer != null) {
            // release frees the player's resources; nulling the field makes later release calls do
            // nothing.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * A message's JSON attribute, or null when the message has none under that key.
     */
    public static JSONObject getAttribute(EMMessage message, String key) {
        try {
            // The library throws HyphenateException when it cannot return the attribute. That
            // becomes null, which getView reads as no card of this kind.
            return message.getJSONObjectAttribute(key);
        } catch (HyphenateException e) {
            return null;
        }
    }

    /**
     * Fills a hxim_card view from a PictureText: picture, title (else the kind of card),
     * description, car model, VIN and order number lines, the parts asked for and the photos.
     */
    public static void bindPictureCard(Activity activity, View card, PictureText pictureText) {
        String title = pictureText.getTitle();
        if (TextUtils.isEmpty(title)) {
            // For unknown types cardKindName returns an empty string, which hides the title row.
            title = cardKindName(activity, pictureText.getMessageType());
        }
        // Only non-empty values add a line. With a car model and a VIN the extra text has two
        // lines joined by a newline; with none it is empty and hidden.
        List<String> extra = new ArrayList<String>();
        if (!TextUtils.isEmpty(pictureText.getCarModel())) {
            extra.add(activity.getString(R.string.hxim_card_car_model, pictureText.getCarModel()));
        }
        if (!TextUtils.isEmpty(pictureText.getVin())) {
            extra.add(activity.getString(R.string.hxim_card_vin, pictureText.getVin()));
        }
        if (!TextUtils.isEmpty(pictureText.getOrderSn())) {
            extra.add(activity.getString(R.string.hxim_card_order_sn, pictureText.getOrderSn()));
        }
        bindCard(activity, card, pictureText.getImgUrl(), title, pictureText.getDescription(), TextUtils.join("\n", extra));

        LinearLayout parts = (LinearLayout) card.findViewById(R.id.hxim_card_parts);
        // The card view may have been used before, so old part rows are removed before new ones
        // are added.
        parts.removeAllViews();
        ArrayList<CarType> autoparts = pictureText.getAutoparts();
        if (autoparts != null && autoparts.size() > 0) {
            HxMessageCarPartsAdapter partsAdapter = new HxMessageCarPartsAdapter(activity, autoparts);
            // Part prices are shown only on quotation cards.
            partsAdapter.setShowPrice(ReportPriceFromMessageActivity.TYPE_QUOTATION.equals(pictureText.getMessageType()));
            for (int i = 0; i < partsAdapter.getCount(); i++) {
                // Each part row comes from the adapter's getView with no view to reuse and is
                // added straight to the LinearLayout, so the card grows to fit all parts.
                parts.addView(partsAdapter.getView(i, null, parts));
            }
        }

        LinearLayout pics = (LinearLayout) card.findViewById(R.id.hxim_card_pics);
        // Old photo views are removed in the same way before the current photos are added.
        pics.removeAllViews();
        ArrayList<String> imgUrlList = pictureText.getImgUrlList();
        if (imgUrlList != null && imgUrlList.size() > 0) {
            EaseChatAdapter picsAdapter = new EaseChatAdapter(activity, imgUrlList);
            for (int i = 0; i < picsAdapter.getCount(); i++) {
                pics.addView(picsAdapter.getView(i, null, pics));
            }
        }
    }

    /**
     * Fills a hxim_card view from a ShopText: banner, shop name, main business and rating.
     */
    public static void bindShopCard(Activity activity, View card, ShopText shopText) {
        // The grade line appears only when the shop has a grade; otherwise the empty extra text
        // hides its row.
        String extra = TextUtils.isEmpty(shopText.getShop_grade()) ? ""
                : activity.getString(R.string.hxim_card_shop_grade, shopText.getShop_grade());
        // Next the part and photo lists are emptied, removing anything a picture card left in this
        // view.
        bindCard(activity, card, shopText.getShop_pic(), shopText.getShop_name(), shopText.getShop_scope(), extra);
        ((LinearLayout) card.findViewById(R.id.hxim_card_parts)).removeAllViews();
        ((LinearLayout) card.findViewById(R.id.hxim_card_pics)).removeAllViews();
    }

    private static void bindCard(Activity activity, View card, String imageUrl, String title, String desc, String extra) {
        ImageView image = (ImageView) card.findViewById(R.id.hxim_card_image);
        // An empty URL hides the image. Otherwise Glide loads it and shows the default icon until
        // it arrives or if it fails.
        if (TextUtils.isEmpty(imageUrl)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            Glide.with(activity).load(imageUrl).placeholder(R.drawable.icon_default_small)
                    .error(R.drawable.icon_default_small).into(image);
        }
        setTextOrHide((TextView) card.findViewById(R.id.hxim_card_title), title);
        setTextOrHide((TextView) card.findViewById(R.id.hxim_card_desc), desc);
        setTextOrHide((TextView) card.findViewById(R.id.hxim_card_extra), extra);
    }

    private static void setTextOrHide(TextView textView, String text) {
        textView.setText(text);
        // Null or empty text hides the row, so missing fields leave no blank line.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps a message type to its label; unknown types get an empty string.
     */
    private static String cardKindName(Activity activity, String messageType) {
        if ("goods".equals(messageType)) {
            return activity.getString(R.string.hxim_card_goods);
        } else if ("orderInfo".equals(messageType)) {
            return activity.getString(R.string.hxim_card_order);
        } else if (ReportPriceFromMessageActivity.TYPE_ENQUIRY.equals(messageType)) {
            return activity.getString(R.string.hxim_card_enquiry);
        } else if (ReportPriceFromMessageActivity.TYPE_QUOTATION.equals(messageType)) {
            return activity.getString(R.string.hxim_card_quotation);
        } else if ("verifyorder".equals(messageType)) {
            return activity.getString(R.string.hxim_card_verify_order);
        }
        return "";
    }

    /**
     * Opens what a card is about: a goods card the product, an order card the order, an enquiry or
     * quote card its detail screen. Other cards only show.
     */
    public static void openPictureCard(Activity activity, PictureText pictureText) {
        String type = pictureText.getMessageType();
        // Goods and order cards open something only when they carry an id; without one a tap does
        // nothing.
        if ("goods".equals(type) && !TextUtils.isEmpty(pictureText.getId())) {
            Navigate.startProductDetailsActivity(activity, pictureText.getId());
        } else if ("orderInfo".equals(type) && !TextUtils.isEmpty(pictureText.getId())) {
            Intent intent = new Intent(activity, OrderDetailActivity.class);
            // The order screen receives the id under order_id.
            intent.putExtra("order_id", pictureText.getId());
            activity.startActivity(intent);
        } else if (ReportPriceFromMessageActivity.TYPE_ENQUIRY.equals(type)
                || ReportPriceFromMessageActivity.TYPE_QUOTATION.equals(type)) {
            List<GoodItemlEntity> goodItems = new ArrayList<GoodItemlEntity>();
            // Each requested part is copied into a GoodItemlEntity with its name, count and
            // amount.
            for (CarType carType : pictureText.getAutoparts()) {
                GoodItemlEntity item = new GoodItemlEntity();
                item.setPart_name(carType.getPart_name());
                item.setNum(carType.getNum());
                item.setAmount(carType.getAmount());
                goodItems.add(item);
            }
            ShowReportForMessageEntity entity = new ShowReportForMessageEntity();
            entity.setGoodItemTempList(goodItems);
            entity.setPictures(pictureText.getImgUrlList());
            entity.setCarInfo(pictureText.getCarModel());
            entity.setVinCode(pictureText.getVin());
            // The type goes along so the screen can tell an enquiry from a quotation.
            Navigate.startReportPriceFromMessageActivity(activity, type, entity);
        }
    }

    /**
     * The holder keeps a row's child views so that recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        TextView time;
        LinearLayout container;
        TextView name;
        TextView text;
        ImageView image;
        View card;
    }
}
