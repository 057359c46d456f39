/*
 * Turns JSON responses from the app's server into Hyphenate chat objects: one-to-one history
 * becomes a list of EMMessage, group history is imported into the SDK's chat manager, and group
 * members become an EaseUser contact map handed to HXHelper. Each parser goes on only when the
 * response's code field is 1000 and its result string is longer than two characters. Image and
 * voice records call xutils_down, which starts a background download into the directory from
 * Constant.pathAd and returns the local path at once. That path is also kept in the mPath field of
 * the shared instance, so each call overwrites it.
 */
package com.aldemex.yql.factory;

import android.content.Context;
import android.text.TextUtils;

import com.aldemex.yql.common.entity.CustomerServiceEntity;
import com.aldemex.yql.common.entity.HXHistoryMessageEntity;
import com.aldemex.yql.common.entity.HXMessageEntity;
import com.aldemex.yql.common.entity.IMInfosEntity;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.FileUtils;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.other.hxim.HXHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IMManager {
    private static IMManager aIMManager;
    /**
     * Creates the single instance lazily on first call and returns the same object afterwards, so
     * the mPath field is shared by all callers.
     */
    public static IMManager getInstance(){
        if(aIMManager == null){
            aIMManager = new IMManager();
        }
        return aIMManager;
    }

    public List<CustomerServiceEntity> parserIMList(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            // Only a response whose code field is 1000 is parsed; any other code falls through to
            // the final return null.
            if (json.getInt("code") == 1000) {
                String result = json.getString("result");
                    // A result of two characters or fewer, such as "[]" or "{}", counts as empty
                    // and yields null, not an empty list.
                    if(result.length() <= 2){
                        return null;
                    }
                    Type type = new TypeToken<List<CustomerServiceEntity>>() {}.getType();
                    return new Gson().fromJson(result, type);
            }
        } catch (JSONException e) {
            // Only JSONException is caught; a Gson error while reading the result string
            // propagates to the caller.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses one-to-one chat history and returns the EMMessage list built by parserHistory, or
     * null under the same code and length rules as parserIMList.
     */
    public List<EMMessage> parserIMHistory(Context mContext,String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            if (json.getInt("code") == 1000) {
                String result = json.getString("result");
                if(result.length() <= 2){
                    return null;
                }
                Type type = new TypeToken<List<HXHistoryMessageEntity>>() {}.getType();
                List<HXHistoryMessageEntity> recordEntities = new Gson().fromJson(result, type);
                return parserHistory(mContext,recordEntities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Path last computed by xutils_down; each call and each failed download overwrites it.
     */
    private String mPath = "";
    /**
     * Builds one EMMessage per text, image or voice record and copies sender, receiver, message
     * id, direction and time from the server record.
     */
    private List<EMMessage> parserHistory(Context mContext, List<HXHistoryMessageEntity> recordEntities){

        List<EMMessage> emMessageList = new ArrayList<>();
        for(int i=0; i<recordEntities.size(); i++){
            HXMessageEntity.HXMessage hxMessage = recordEntities.get(i).getMsg_json();
            // Only the first body of each message is read; its type string picks the branch below.
            String mType = hxMessage.getPayload().getBodies().get(0).getType();
            if(TextUtils.equals(mType, "txt")){//处理文本
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                String content = hxMessage.getPayload().getBodies().get(0).getMsg();
                EMMessageBody body = new EMTextMessageBody(content);
                message.addBody(body);
                message.setChatType(EMMessage.ChatType.Chat);
                message.setFrom(hxMessage.getFrom());
                message.setTo(hxMessage.getTo());
                message.setMsgId(hxMessage.getMsg_id());
                // A message whose sender equals the username stored under CommDatas.HXUSERNAME is
                // shown as sent, any other as received; with nothing stored the default "" is
                // compared.
                if(TextUtils.equals(hxMessage.getFrom(), SpUtil.getString(mContext, CommDatas.HXUSERNAME,""))){
                    message.setDirection(EMMessage.Direct.SEND);
                }else{
                    message.setDirection(EMMessage.Direct.RECEIVE);
                }

                // The server timestamp is treated as seconds and scaled to milliseconds, e.g.
                // 1500000000 becomes 1500000000000; the long literal keeps the product in long
                // arithmetic.
                message.setMsgTime(hxMessage.getTimestamp()*1000L);
                emMessageList.add(message);
            }else if(TextUtils.equals(mType, "img")){//处理图片
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
                String filename = hxMessage.getPayload().getBodies().get(0).getFilename();
                String secret = hxMessage.getPayload().getBodies().get(0).getSecret();
                String url = hxMessage.getPayload().getBodies().get(0).getUrl();
                String size = hxMessage.getPayload().getBodies().get(0).getSize().toString();
                String file_length = hxMessage.getPayload().getBodies().get(0).getFile_length();
                String bodies = "bodies:[{filename:" + filename + ", secret:" + secret + ",url:" + url + ",type:"+mType +",size:"+size+"}]";
                // The local file name joins the server file name and the timestamp, e.g. "a.jpg"
                // at 1500000000 becomes "a.jpg-1500000000", so equal names from different messages
                // get different files.
                String path = xutils_down(mContext, url, filename+"-"+hxMessage.getTimestamp());

                // The body is built from the returned path right away, while the download may
                // still be running; if the name was rejected, the path is "".
                EMMessageBody body = new EMImageMessageBody(new File(path));
                message.addBody(body);
                message.setChatType(EMMessage.ChatType.Chat);
                message.setFrom(hxMessage.getFrom());
                message.setTo(hxMessage.getTo());
                message.setMsgId(hxMessage.getMsg_id());
                if(TextUtils.equals(hxMessage.getFrom(), SpUtil.getString(mContext, CommDatas.HXUSERNAME,""))){
                    message.setDirection(EMMessage.Direct.SEND);
                }else{
                    message.setDirection(EMMessage.Direct.RECEIVE);
                }
                message.setMsgTime(hxMessage.getTimestamp()*1000L);
                emMessageList.add(message);
            }else if(TextUtils.equals(mType, "audio")){//处理音频
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
                String filename = hxMessage.getPayload().getBodies().get(0).getFilename();
                String secret = hxMessage.getPayload().getBodies().get(0).getSecret();
                String url = hxMessage.getPayload().getBodies().get(0).getUrl();
                int length = hxMessage.getPayload().getBodies().get(0).getLength();
                String path = xutils_down(mContext, url, filename+"-"+hxMessage.getTimestamp());

                // The length from the server record is passed to the voice body together with the
                // local file.
                EMMessageBody body = new EMVoiceMessageBody(new File(path), length);
                message.addBody(body);
                message.setChatType(EMMessage.ChatType.Chat);
                message.setFrom(hxMessage.getFrom());
                message.setTo(hxMessage.getTo());
                message.setMsgId(hxMessage.getMsg_id());
                if(TextUtils.equals(hxMessage.getFrom(), SpUtil.getString(mContext, CommDatas.HXUSERNAME,""))){
                    message.setDirection(EMMessage.Direct.SEND);
                }else{
                    message.setDirection(EMMessage.Direct.RECEIVE);
                }
                message.setMsgTime(hxMessage.getTimestamp()*1000L);
                emMessageList.add(message);
            }else if(TextUtils.equals(mType, "loc")){//地理位置

            }else if(TextUtils.equals(mType, "video")){//视频

            }else if(TextUtils.equals(mType, "file")){//文件

            }
        }
        return emMessageList;
    }



    // The download runs asynchronously; the local path is returned at once and reset to "" if the download fails.
    public String xutils_down(Context mContext, String urlPath,String fileName)
    {
        // The name is resolved under the app directory and checked with isInsideDir, so a name
        // like "../x" that leaves the directory gives "" and no download.
        String baseDir = Constant.pathAd(mContext);
        mPath = baseDir+ File.separator+fileName;
        if(!isInsideDir(baseDir, mPath)) {
            mPath = "";
            return mPath;
        }
        // An existing file is reused without downloading, so repeated history loads do not fetch
        // the same media again.
        if(FileUtils.checkExist(mPath)) {
            return mPath;
        }
        // The path is copied into a final local because the callback runs later, when mPath may
        // already hold another call's path.
        final String target = mPath;
        HttpUtils httpUtils=new HttpUtils();
        // Resume is on and auto-rename is off, so the file is written at exactly target + ".tmp"
        // and moved to the path returned below once it is complete.
        httpUtils.download(urlPath, target + ".tmp", true, false, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> fileResponseInfo) {
                // The file appears at the final path only after a complete download, so checkExist
                // never treats a partial download as done.
                new File(target + ".tmp").renameTo(new File(target));
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                mPath = "";
            }
            @Override
            public void onStart() {
            }
        });
        return mPath;
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved before the check; an
     * IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir + File.separator).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // A trailing separator is added so that a sibling such as "/data/ad2/x" does not pass
            // as inside "/data/ad".
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }




    /**
     * 获取群聊成员
     */
    public String parserGroupChatMembers(String data) {
        // Returns "success" once the contact list is set, and "" for empty input, another code, an
        // empty result or a JSON error.
        if(TextUtils.isEmpty(data)){
            return "";
        }
        try {
            JSONObject json = new JSONObject(data);
            if (json.getInt("code") == 1000) {
                String result = json.getString("result");
                    if(result.length() <= 2){
                        return "";
                    }
                    /**
                     * 获取成员列表
                     */
                    IMInfosEntity  iMInfosEntity = new Gson().fromJson(result, IMInfosEntity.class);
                    List<IMInfosEntity.Members> membersList = iMInfosEntity.getMembers();
                    // The group name is stored in the static CommDatas.IMGroupNam, so later
                    // readers see the group parsed last.
                    CommDatas.IMGroupNam = iMInfosEntity.getGroupInfo().getIm_groupname();
                    Map<String, EaseUser> contactList = new HashMap<String, EaseUser>();
                    for(int i=0; i<membersList.size(); i++){
                        IMInfosEntity.Members members = membersList.get(i);
                        EaseUser user = new EaseUser(members.getIm_nickname());
                        user.setAvatar(members.getUqi_member_avatar());
                        // Contacts are keyed by IM username and carry nickname and avatar; a
                        // username listed twice keeps its last entry.
                        contactList.put(members.getIm_username(), user);
                    }
                    // The whole map is given to HXHelper in one call after the loop.
                    HXHelper.getInstance().setContactList(contactList);
                    return "success";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }





    /**
     * 获取群聊历史记录
     */
    public String parserGroupChatHistory(Context mContext, String data) {
        // Returns "success" only after getGroupChatHistory has built and imported the messages,
        // and "" under the same rules as parserGroupChatMembers.
        if(TextUtils.isEmpty(data)){
            return "";
        }
        try {
            JSONObject json = new JSONObject(data);
            if (json.getInt("code") == 1000) {
                String result = json.getString("result");
                    if(result.length() <= 2){
                        return "";
                    }
                    getGroupChatHistory(mContext, result);
                    return "success";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取群聊历史记录
     */
    private void getGroupChatHistory(Context mContext,String result){
        // Group records are read as HXMessageEntity, while one-to-one history uses
        // HXHistoryMessageEntity; both expose getMsg_json.
        Type type = new TypeToken<List<HXMessageEntity>>() {}.getType();
        List<HXMessageEntity> recordEntities = new Gson().fromJson(result, type);
        List<EMMessage> emMessageList = new ArrayList<>();
        for(int i=0; i<recordEntities.size(); i++){
            HXMessageEntity.HXMessage hxMessage = recordEntities.get(i).getMsg_json();
            String mType = hxMessage.getPayload().getBodies().get(0).getType();
            if(TextUtils.equals(mType, "txt")){//处理文本
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                String content = hxMessage.getPayload().getBodies().get(0).getMsg();
                EMMessageBody body = new EMTextMessageBody(content);
                message.addBody(body);
                message.setChatType(EMMessage.ChatType.GroupChat);
                message.setFrom(hxMessage.getFrom());
                message.setTo(hxMessage.getTo());
                // Text messages are marked SUCCESS before import; image and voice messages keep
                // the SDK's default status.
                message.setStatus(EMMessage.Status.SUCCESS);
                message.setMsgId(hxMessage.getMsg_id());
                if(TextUtils.equals(hxMessage.getFrom(), SpUtil.getString(mContext,CommDatas.HXUSERNAME,""))){
                    message.setDirection(EMMessage.Direct.SEND);
                }else{
                    message.setDirection(EMMessage.Direct.RECEIVE);
                }
                message.setMsgTime(hxMessage.getTimestamp()*1000L);
                // Product details in the message's ext track are copied into a map, turned into
                // JSON by HXHelper and stored as the "track" attribute, but only if that JSON is
                // not null.
                HXMessageEntity.Track track = hxMessage.getPayload().getExt().getTrack();
                if(track != null){
                    Map<String,String> pushMapPict = new HashMap<>();
                    pushMapPict.put("category", track.getCategory());
                    pushMapPict.put("desc", track.getDesc());
                    pushMapPict.put("goodsid", track.getGoodsid());
                    pushMapPict.put("id", track.getId());
                    pushMapPict.put("img_url", track.getImg_url());
                    pushMapPict.put("storeid", track.getStoreid());
                    pushMapPict.put("supplierType", track.getSupplierType());
                    pushMapPict.put("title", track.getTitle());
                    pushMapPict.put("supplierid", track.getSupplierid());
                    JSONObject jsonObjectPict = HXHelper.getMessageExtFromPicture(pushMapPict);
                    if(jsonObjectPict != null){
                        message.setAttribute("track", jsonObjectPict);
                    }
                }
                emMessageList.add(message);
            }else if(TextUtils.equals(mType, "img")){//处理图片
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
                String filename = hxMessage.getPayload().getBodies().get(0).getFilename();
                String url = hxMessage.getPayload().getBodies().get(0).getUrl();
                String path = xutils_down(mContext, url, filename+"-"+hxMessage.getTimestamp());
                EMMessageBody body = new EMImageMessageBody(new File(path));
                message.addBody(body);
                message.setChatType(EMMessage.ChatType.GroupChat);
                message.setFrom(hxMessage.getFrom());
                message.setTo(hxMessage.getTo());
                message.setMsgId(hxMessage.getMsg_id());
                if(TextUtils.equals(hxMessage.getFrom(), SpUtil.getString(mContext,CommDatas.HXUSERNAME,""))){
                    message.setDirection(EMMessage.Direct.SEND);
                }else{
                    message.setDirection(EMMessage.Direct.RECEIVE);
                }
                message.setMsgTime(hxMessage.getTimestamp()*1000L);
                emMessageList.add(message);
            }else if(TextUtils.equals(mType, "audio")){//处理音频
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
                String filename = hxMessage.getPayload().getBodies().get(0).getFilename();
                String url = hxMessage.getPayload().getBodies().get(0).getUrl();
                int length = hxMessage.getPayload().getBodies().get(0).getLength();
                String path = xutils_down(mContext, url, filename+"-"+hxMessage.getTimestamp());
                EMMessageBody body = new EMVoiceMessageBody(new File(path), length);
                message.addBody(body);
                message.setChatType(EMMessage.ChatType.GroupChat);
                message.setFrom(hxMessage.getFrom());
                message.setTo(hxMessage.getTo());
                message.setMsgId(hxMessage.getMsg_id());
                if(TextUtils.equals(hxMessage.getFrom(), SpUtil.getString(mContext,CommDatas.HXUSERNAME,""))){
                    message.setDirection(EMMessage.Direct.SEND);
                }else{
                    message.setDirection(EMMessage.Direct.RECEIVE);
                }
                message.setMsgTime(hxMessage.getTimestamp()*1000L);
                emMessageList.add(message);
            }else if(TextUtils.equals(mType, "loc")){//地理位置

            }else if(TextUtils.equals(mType, "video")){//视频

            }else if(TextUtils.equals(mType, "file")){//文件

            }
        }
        // The whole list goes to the SDK in one importMessages call instead of being returned,
        // unlike parserIMHistory.
        EMClient.getInstance().chatManager().importMessages(emMessageList);
    }
}
