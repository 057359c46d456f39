/*
 * Builds and sends the app's HTTP requests to its backend through the xUtils HttpUtils client,
 * with one static method per server endpoint. A method forms the URL by appending a fixed path to
 * UQiAPI.BASE_SERVER_URL (loginfornet uses UQiAPI.LOGIN_BASE_URL instead). It then fills a UTF-8
 * RequestParams with the endpoint's own fields and, in many methods, the shared client_type,
 * access_token, v and client_info values read through the context, and sends it with POST. The
 * reply reaches the caller only through the RequestCallBack it passed in. Some methods instead
 * forward a RequestParams the caller built, or start from RequestParamsUtil.getBaseRequestParams.
 * Each request gets a fresh HttpUtils, so no state is shared and calls need no particular order.
 */
package com.aldemex.yql.common.net;

import android.content.Context;

import com.aldemex.yql.common.UQiAPI;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.wx.MD5;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;

/**
 * The class declares no fields and all request builders are static, so nothing carries over
 * between requests; xutils_down is the one instance method and needs an ApiGushi object to call.
 */
public class ApiGushi {

  /**
   * Generic helper used by the wccc lookups: it hands method, URL, params and callback unchanged
   * to a new HttpUtils and returns the HttpHandler xUtils gives back, so a caller that keeps it
   * has a handle on that running request.
   */
  public static <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
    HttpUtils http = new HttpUtils();
    // xUtils' send starts the request and returns at once; the response or error arrives later
    // through the callback's onSuccess or onFailure, not as a return value.
    return http.send(method, url, params, callBack);
  }

  /**
   * Nothing is added to params here, so token, version or client fields reach the server only if
   * the caller already put them into the RequestParams; the same holds for every method below that
   * takes a RequestParams and only sets a URL.
   */
  public static void enquiryPublish(RequestParams params, RequestCallBack<String> callBack) {
    String url = UQiAPI.BASE_SERVER_URL + "enquiry/publish";
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, params, callBack);
  }

  public static void getenquiryorderlist(RequestParams params, RequestCallBack<String> callBack) {
    String url = UQiAPI.BASE_SERVER_URL + "enquiry/getenquiryorderlist";
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, params, callBack);
  }

  public static void getEnquiryOrderDetail(RequestParams params, RequestCallBack<String> callBack) {
    String url = UQiAPI.BASE_SERVER_URL + "enquiry/getenquiryorderdetail";
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, params, callBack);
  }

  public static void modify(RequestParams params, RequestCallBack<String> callBack) {
    String url = UQiAPI.BASE_SERVER_URL + "enquiry/modify";
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, params, callBack);
  }

  public static void apprecommendstore(Context context, RequestCallBack<String> callBack) {
    // The "UTF-8" argument sets the charset xUtils uses to encode the parameter values, so
    // non-ASCII text is sent as UTF-8 bytes.
    RequestParams params = new RequestParams("UTF-8");
    // These four are added as query-string parameters, so they travel in the URL even though the
    // request is a POST; most other builders in this class put the same four into the form body
    // instead.
    params.addQueryStringParameter("client_type", "android");
    // The token comes from SpUtil under the Constant.ACCESSTOKEN key, with "" passed as the
    // fallback argument, so a missing stored token still produces an access_token parameter, just
    // an empty one.
    params.addQueryStringParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    // v carries the version name that AppInfo returns for this app's own package name.
    params.addQueryStringParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    params.addQueryStringParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    String url = UQiAPI.BASE_SERVER_URL + "special/apprecommendstore";
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, params, callBack);
  }

  /**
   * Posts the caller's params to member/basic; myaddressdetail and getBasicInfos reach the same
   * path but add the common fields themselves and append a trailing "?" to the URL.
   */
  public static void getBaseInfor(RequestParams params, RequestCallBack<String> callBack) {

    String url = UQiAPI.BASE_SERVER_URL + "member/basic";
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, params, callBack);
  }

  /**
   * Same order/list endpoint as getOrders; here the caller supplies every field, while getOrders
   * builds page, type and the common fields itself.
   */
  public static void getLoanOrderList(RequestParams params, RequestCallBack<String> callBack) {
    String url = UQiAPI.BASE_SERVER_URL + "order/list";
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, params, callBack);
  }

  /**
   * 规则——>物流公司/物流公司id/物流公司名称
   *
   * @param context
   * @param code
   * @param name
   * @param callBack
   */
  public static void logisticList(Context context, String code, String name, RequestCallBack<String> callBack) {
    String url = UQiAPI.BASE_SERVER_URL + "refund/logisticlist";
    RequestParams params = new RequestParams("UTF-8");
    HttpUtils http = new HttpUtils();
    params.addBodyParameter("client_type", "android");
    params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

    // The two filter values are added whatever the caller passes, after the common four; compare
    // getReturnLists, which leaves out datetype when it is null.
    params.addBodyParameter("code", code);
    params.addBodyParameter("name", name);

    http.send(HttpRequest.HttpMethod.POST, url, params, callBack);
  }

  /**
   * 規則——>填写物柳模块(用于卖家)
   *
   * @param context
   * @param refundOrderSn
   * @param logisticsId
   * @param logisticsName
   * @param deliveryPerson
   * @param tel
   * @param pic
   * @param callBack
   */

  public static void addLogistic(Context context, String refundOrderSn, String logisticsId, String logisticsName, String deliveryPerson, String tel, String pic, RequestCallBack<String> callBack) {
    String url = UQiAPI.BASE_SERVER_URL + "refund/addlogistic";
    RequestParams params = new RequestParams("UTF-8");
    HttpUtils http = new HttpUtils();
    params.addBodyParameter("client_type", "android");
    params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    // The refund order number goes first among the specific fields, followed by the chosen
    // logistics company's id and name and the delivery contact details.
    params.addBodyParameter("refund_order_sn", refundOrderSn);
    params.addBodyParameter("logistics_id", logisticsId);
    params.addBodyParameter("logistics_name", logisticsName);
    params.addBodyParameter("delivery_person", deliveryPerson);
    params.addBodyParameter("tel", tel);
    // pic is a plain string body field, not a file part; the only stream part in this class is the
    // one upLoadPics sends.
    params.addBodyParameter("pic", pic);
    http.send(HttpRequest.HttpMethod.POST, url, params, callBack);
  }

  public static void upLoadPics(Context context, String filePath, RequestCallBack<String> callBack) {
    String url = UQiAPI.BASE_SERVER_URL + "goods/imageupload";
    RequestParams params = new RequestParams("UTF-8");
    HttpUtils http = new HttpUtils();
    params.addBodyParameter("client_type", "android");
    params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    // The File is only used to read the length and name of the part below; file.length() supplies
    // the declared size and file.getName() the filename sent with it.
    File file = new File(filePath);
    try {
      // The file is added as a stream part under the form field UploadForm[file], declared with
      // the type multipart/form-data.
      params.addBodyParameter("UploadForm[file]", new FileInputStream(file), file.length(), file.getName(), "multipart/form-data");
    } catch (Exception e) {
      e.printStackTrace();
    }
    http.send(HttpRequest.HttpMethod.POST, url, params, callBack);
  }

  /**
   * The raw RequestCallBack type used here and in many methods below means the compiler does not
   * check which reply type the callback expects.
   */
  public static void addRecord(Context context, RequestParams params, RequestCallBack callBack) {
    String url = UQiAPI.BASE_SERVER_URL + "search/add_vin_record";
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, params, callBack);
  }

  public static void getListVinRecord(Context context, RequestParams params, RequestCallBack callBack) {
    String url = UQiAPI.BASE_SERVER_URL + "search/list_vin_record";
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, params, callBack);
  }

  public static void delectedVinRecord(Context context, RequestParams params, RequestCallBack callBack) {
    String url = UQiAPI.BASE_SERVER_URL + "search/del_vin_record";
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, params, callBack);
  }

  /**
   * Posts the caller's params unchanged to youxiangdai/accountinfo.
   */
  public static void getYXDinfo(Context context, RequestParams params, RequestCallBack callBack) {
    String url = UQiAPI.BASE_SERVER_URL + "youxiangdai/accountinfo";
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, params, callBack);

  }

  public static void cancelReturnOrder(Context context, String refundOrderSn, RequestCallBack callBack) {
    String url = UQiAPI.BASE_SERVER_URL + "refund/cancel";
    RequestParams params = new RequestParams("UTF-8");
    params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    params.addBodyParameter("client_type", "android");
    params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    // refund_order_sn is the only request-specific field; the common four are added just before
    // it.
    params.addBodyParameter("refund_order_sn", refundOrderSn);
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, params, callBack);
  }

  /**
   * 退换货单列表
   *
   * @param context
   * @param type    卖家/买家
   * @param page
   * @param size
   * @param dateOrKeyWord 时间
   * @param keyWord 关键字
   * @param callBack
   */
  public static void getReturnLists(Context context, String type, String page, String size, String dateOrKeyWord, String keyWord, RequestCallBack callBack) {
    String url = UQiAPI.BASE_SERVER_URL + "refund/list";
    RequestParams params = new RequestParams("UTF-8");
    // type, page and pagesize are forwarded as the caller's strings with no range or format check;
    // the size argument goes out under the field name pagesize.
    params.addBodyParameter("type", type);
    params.addBodyParameter("page", page);
    params.addBodyParameter("pagesize", size);
    // datetype is sent only when dateOrKeyWord is non-null, while keywords is always present and
    // becomes "" when keyWord is null. For example getReturnLists(ctx, "1", "1", "10", null, null,
    // cb) sends type=1, page=1, pagesize=10 and keywords="", with no datetype field at all.
    if (dateOrKeyWord != null) {
      params.addBodyParameter("datetype", dateOrKeyWord);
    }
    params.addBodyParameter("keywords", keyWord == null ? "" : keyWord);

    params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    params.addBodyParameter("client_type", "android");
    params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, params, callBack);
  }

  public static void easemobChatRecordsById(Context context, String from, String to, String msgId, String size, String newOrOld, RequestCallBack<String> callBack) {
    String url = UQiAPI.BASE_SERVER_URL + "easemob/chatrecordsbyid";
    RequestParams params = new RequestParams("UTF-8");
    HttpUtils http = new HttpUtils();
    // All five chat-history fields are forwarded exactly as the caller gives them, before the
    // common four, with no check on msg_id, size or newOrOld.
    params.addBodyParameter("from", from);
    params.addBodyParameter("to", to);
    params.addBodyParameter("msg_id", msgId);
    params.addBodyParameter("size", size);
    params.addBodyParameter("newOrOld", newOrOld);
    params.addBodyParameter("client_type", "android");
    params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    http.send(HttpRequest.HttpMethod.POST, url, params, callBack);
  }

  public void xutils_down(String url, String target) {
    HttpUtils http = new HttpUtils();
    // The true and false arguments are xUtils' autoResume and autoRename flags: a partly written
    // target file is continued rather than restarted, and the download is saved under the given
    // target path rather than a name taken from the response.
    http.download(url, target, true, false, new RequestCallBack<File>() {
      @Override
      public void onStart() {

      }

      @Override
      public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);

      }

      @Override
      public void onSuccess(ResponseInfo<File> responseInfo) {


      }


      @Override
      public void onFailure(HttpException error, String msg) {

      }
    });
  }

  /**
   * The callback parameter is named context2 here and in the methods that follow; it is the
   * RequestCallBack that receives the reply, not a Context.
   */
  public static void getMails(Context context, String page, RequestCallBack context2) {
    String url = UQiAPI.BASE_SERVER_URL + "member/messagelist";
    RequestParams parmas = new RequestParams("UTF-8");
    parmas.addBodyParameter("client_type", "android");
    parmas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    // Concatenating "" leaves a non-null page unchanged, so "3" stays "3", but turns a null page
    // into the four-letter string "null" instead of an absent value.
    parmas.addBodyParameter("page", page + "");
    parmas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    parmas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, parmas, context2);
  }

  public static void deleteMail(Context context, String messageId, RequestCallBack callBack) {

    String url = UQiAPI.BASE_SERVER_URL + "member/messagedelete";
    RequestParams parmas = new RequestParams("UTF-8");
    HttpUtils http = new HttpUtils();
    parmas.addBodyParameter("client_type", "android");
    parmas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    // message_id identifies the message to delete and is the only field beyond the common four.
    parmas.addBodyParameter("message_id", messageId);
    parmas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    parmas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    http.send(HttpRequest.HttpMethod.POST, url, parmas, callBack);
  }

  // 获取订单
  public static void getOrders(Context context, String page, String orderType, RequestCallBack context2) {
    String url = UQiAPI.BASE_SERVER_URL + "order/list";
    RequestParams parmas = new RequestParams("UTF-8");
    parmas.addBodyParameter("page", page);
    // orderType is sent under the field name type, next to page; getLoanOrderList reaches the same
    // order/list path with caller-built params.
    parmas.addBodyParameter("type", orderType);
    parmas.addBodyParameter("client_type", "android");
    parmas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    parmas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    parmas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, parmas, context2);
  }

  // 发票列表
  public static void getInvoiceList(Context context, String page, RequestCallBack context2) {
    // This overload takes a page and posts to invoicenew/invoicelist; the getInvoiceList overload
    // without a page posts to invoicenew/mailaddresssetlist, so which endpoint runs depends only
    // on whether a page argument is passed.
    String url = UQiAPI.BASE_SERVER_URL + "invoicenew/invoicelist";
    RequestParams parmas = new RequestParams("UTF-8");
    parmas.addBodyParameter("client_type", "android");
    parmas.addBodyParameter("page", page);
    parmas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    parmas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    parmas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, parmas, context2);
  }

  // 发票详情
  public static void getInvoiceDetails(Context context, String inv_sn, RequestCallBack context2) {
    String url = UQiAPI.BASE_SERVER_URL + "invoicenew/invoicedetail";
    RequestParams parmas = new RequestParams("UTF-8");
    // inv_sn is added first, then the common four.
    parmas.addBodyParameter("inv_sn", inv_sn);
    parmas.addBodyParameter("client_type", "android");
    parmas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    parmas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    parmas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, parmas, context2);
  }

  // 关联订单列表
  public static void getRelationList(Context context, String inv_sn, String inv_type, String page, RequestCallBack context2) {
    // Shares invoicenew/invoiceorderlist with getInvoiceOrderList, which sends store_id where this
    // one sends inv_sn; here inv_type goes out under the field name type.
    String url = UQiAPI.BASE_SERVER_URL + "invoicenew/invoiceorderlist";
    RequestParams parmas = new RequestParams("UTF-8");
    parmas.addBodyParameter("client_type", "android");
    parmas.addBodyParameter("inv_sn", inv_sn);
    parmas.addBodyParameter("type", inv_type);
    parmas.addBodyParameter("page", page);
    parmas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    parmas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    parmas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, parmas, context2);
  }

  public static void getReceive(Context context, String inv_sn, RequestCallBack context2) {
    String url = UQiAPI.BASE_SERVER_URL + "invoicenew/receive";
    // Unlike its neighbours it starts from RequestParamsUtil.getBaseRequestParams rather than
    // adding the common fields by hand, then appends inv_sn to whatever that helper put in.
    RequestParams parmas = RequestParamsUtil.getBaseRequestParams(context);
    parmas.addBodyParameter("inv_sn", inv_sn);
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, parmas, context2);
  }

  public static void getInvoiceSelecter(Context context, String keyword, RequestCallBack context2) {
    String url = UQiAPI.BASE_SERVER_URL + "newstore/storelist";
    RequestParams parmas = new RequestParams("UTF-8");
    parmas.addBodyParameter("client_type", "android");
    parmas.addBodyParameter("keyword", keyword);
    // invoicenew is always the constant "1" in this request, while keyword is forwarded unchanged,
    // including null or empty values.
    parmas.addBodyParameter("invoicenew", "1");
    parmas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    parmas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    parmas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, parmas, context2);
  }

  //************************************发票部分************************
  public static void getCitys(Context context, RequestCallBack context2) {
    // Sends only the four common fields, with no filter or page, to citys/arealist.
    String url = UQiAPI.BASE_SERVER_URL + "citys/arealist";
    RequestParams pramas = new RequestParams("UTF-8");
    pramas.addBodyParameter("client_type", "android");
    pramas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    pramas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    pramas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, pramas, context2);
  }

  public static void getInvoiceOrderList(Context context, String type, String store_id, String page, RequestCallBack context2) {
    // Shares its path with getRelationList but identifies the orders by store_id instead of
    // inv_sn, with type and page alongside.
    String url = UQiAPI.BASE_SERVER_URL + "invoicenew/invoiceorderlist";
    RequestParams pramas = new RequestParams("UTF-8");
    pramas.addBodyParameter("client_type", "android");
    pramas.addBodyParameter("type", type);
    pramas.addBodyParameter("page", page);
    pramas.addBodyParameter("store_id", store_id);
    pramas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    pramas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    pramas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, pramas, context2);
  }

  public static void getInvoice(Context context, String order_sns, String shop_id, String address_id, String inv_set_id, RequestCallBack context2) {
    String url = UQiAPI.BASE_SERVER_URL + "invoicenew/publish";
    RequestParams pramas = new RequestParams("UTF-8");
    pramas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    pramas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    pramas.addBodyParameter("client_type", "android");
    pramas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    // order_sns, shop_id, address_id and inv_set_id are each sent as one string field exactly as
    // passed, after the common four, with no check or joining done here.
    pramas.addBodyParameter("order_sns", order_sns);
    pramas.addBodyParameter("shop_id", shop_id);
    pramas.addBodyParameter("address_id", address_id);
    pramas.addBodyParameter("inv_set_id", inv_set_id);


    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, pramas, context2);
  }


  public static void mailaddressdetail(Context context, RequestCallBack context2) {
    // Sends only the common four fields to invoicenew/mailaddressdetail.
    String url = UQiAPI.BASE_SERVER_URL + "invoicenew/mailaddressdetail";
    RequestParams pramas = new RequestParams("UTF-8");
    pramas.addBodyParameter("client_type", "android");
    pramas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    pramas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    pramas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, pramas, context2);
  }

  public static void deleteInvoice(Context context, String id, RequestCallBack context2) {
    // The single id field names the invoice setting to remove from invoicenew/invoicesetdel.
    String url = UQiAPI.BASE_SERVER_URL + "invoicenew/invoicesetdel";
    RequestParams pramas = new RequestParams("UTF-8");
    pramas.addBodyParameter("id", id);
    pramas.addBodyParameter("client_type", "android");
    pramas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    pramas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    pramas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, pramas, context2);
  }

  public static void getInvoiceList(Context context, RequestCallBack context2) {
    // This no-page overload hits the mailing-address list, not the invoice list that the paged
    // getInvoiceList overload requests.
    String url = UQiAPI.BASE_SERVER_URL + "invoicenew/mailaddresssetlist";
    RequestParams pramas = new RequestParams("UTF-8");
    pramas.addBodyParameter("client_type", "android");
    pramas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    pramas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    pramas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, pramas, context2);
  }


  public static void postNewInvice(Context context, String inv_state, String inv_title, String tax_registration_certificate, String id, RequestCallBack context2) {
    String url = UQiAPI.BASE_SERVER_URL + "invoicenew/invoicesetadd";
    RequestParams pramas = new RequestParams("UTF-8");
    pramas.addBodyParameter("client_type", "android");
    pramas.addBodyParameter("inv_state", inv_state);
    // id is sent only when non-null. postNewInvice(ctx, "1", title, cert, null, cb) sends
    // inv_state, inv_title and tax_registration_certificate plus the common fields; passing an id
    // adds an id field to the same invoicesetadd request.
    if (id != null) {
      pramas.addBodyParameter("id", id);
    }
    pramas.addBodyParameter("inv_title", inv_title);
    pramas.addBodyParameter("tax_registration_certificate", tax_registration_certificate);
    pramas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    pramas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    pramas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, pramas, context2);
  }

  public static void myaddressdetail(Context context, RequestCallBack context2) {
    // The URL ends with a bare "?" although all fields go in the form body; getBasicInfos builds
    // the same URL with the same four fields.
    String url = UQiAPI.BASE_SERVER_URL + "member/basic" + "?";
    RequestParams pramas = new RequestParams("UTF-8");
    pramas.addBodyParameter("client_type", "android");
    pramas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    pramas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    pramas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, pramas, context2);
  }

  public static void delectaddress(Context context, String address_id, RequestCallBack context2) {
    String url = UQiAPI.BASE_SERVER_URL + "member/addressdel";
    RequestParams pramas = new RequestParams("UTF-8");
    pramas.addBodyParameter("client_type", "android");
    // address_id picks the stored address to delete; it is forwarded unchecked, like the
    // address_id in addressdetail below.
    pramas.addBodyParameter("address_id", address_id);
    pramas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    pramas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    pramas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, pramas, context2);
  }


  public static void addressdetail(Context context, String address_id, RequestCallBack context2) {
    // Fetches one stored address by address_id from member/addressdetail.
    String url = UQiAPI.BASE_SERVER_URL + "member/addressdetail";
    RequestParams pramas = new RequestParams("UTF-8");
    pramas.addBodyParameter("client_type", "android");
    pramas.addBodyParameter("address_id", address_id);
    pramas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    pramas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    pramas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, pramas, context2);
  }


  public static void addAdressoradd(Context context, String is_default, String province_id, String
    city_id, String area_id, String address, String mob_phone, String true_name, RequestCallBack context2) {
    // Every address field is forwarded as a string without validation; is_default and the
    // province, city and area ids are passed through in whatever form the caller holds them.
    String url = UQiAPI.BASE_SERVER_URL + "member/addressadd";
    RequestParams pramas = new RequestParams("UTF-8");
    pramas.addBodyParameter("client_type", "android");
    pramas.addBodyParameter("is_default", is_default);
    pramas.addBodyParameter("province_id", province_id);
    pramas.addBodyParameter("city_id", city_id);
    pramas.addBodyParameter("area_id", area_id);
    pramas.addBodyParameter("address", address);
    pramas.addBodyParameter("mob_phone", mob_phone);
    pramas.addBodyParameter("true_name", true_name);
    pramas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    pramas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    pramas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, pramas, context2);
  }

  public static void addressupdate(Context context, String address_id, String is_default, String province_id, String
    city_id, String area_id, String address, String mob_phone, String true_name, RequestCallBack context2) {
    // Sends the same fields as addAdressoradd plus address_id, to member/addressupdate instead of
    // member/addressadd.
    String url = UQiAPI.BASE_SERVER_URL + "member/addressupdate";
    RequestParams pramas = new RequestParams("UTF-8");
    pramas.addBodyParameter("client_type", "android");
    pramas.addBodyParameter("address_id", address_id);
    pramas.addBodyParameter("is_default", is_default);
    pramas.addBodyParameter("province_id", province_id);
    pramas.addBodyParameter("city_id", city_id);
    pramas.addBodyParameter("area_id", area_id);
    pramas.addBodyParameter("address", address);
    pramas.addBodyParameter("mob_phone", mob_phone);
    pramas.addBodyParameter("true_name", true_name);
    pramas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    pramas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    pramas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, pramas, context2);
  }


  public static void loginfornet(Context context, String username, String password, RequestCallBack context2) {
    // Only request built on UQiAPI.LOGIN_BASE_URL; it sends no access_token or v, just
    // client_type, user_name, the hashed password and client_info.
    String url = UQiAPI.LOGIN_BASE_URL + "login/login";
    RequestParams pramas = new RequestParams("UTF-8");
    pramas.addBodyParameter("client_type", "android");
    pramas.addBodyParameter("user_name", username);
    // The password bytes come from password.getBytes(), which uses the platform default charset,
    // and MD5.getMessageDigest's result is uppercased with Locale.CHINA so the case change does
    // not depend on the device's default locale. A null password throws NullPointerException here,
    // before anything is sent.
    pramas.addBodyParameter("password", MD5.getMessageDigest(password.getBytes()).toUpperCase(Locale.CHINA));
    pramas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, pramas, context2);
  }


  public static void loginService(Context context, String username, String password, RequestCallBack context2) {
    // Sends loginfornet's fields plus type fixed to "1", and targets member/login on
    // BASE_SERVER_URL instead of login/login on LOGIN_BASE_URL; the password is hashed the same
    // way.
    String url = UQiAPI.BASE_SERVER_URL + "member/login";
    RequestParams pramas = new RequestParams("UTF-8");
    pramas.addBodyParameter("type", "1");
    pramas.addBodyParameter("client_type", "android");
    pramas.addBodyParameter("user_name", username);
    pramas.addBodyParameter("password", MD5.getMessageDigest(password.getBytes()).toUpperCase(Locale.CHINA));
    pramas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, pramas, context2);
  }

  public static void getBasicInfos(Context context, RequestCallBack context2) {
    // Builds the same URL and the same four fields as myaddressdetail; only the order of
    // statements differs.
    String url = UQiAPI.BASE_SERVER_URL + "member/basic" + "?";
    RequestParams pramas = new RequestParams("UTF-8");
    HttpUtils http = new HttpUtils();
    pramas.addBodyParameter("client_type", "android");
    pramas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    pramas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    pramas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    http.send(HttpRequest.HttpMethod.POST, url, pramas, context2);
  }

  public static void mailaddressdel(Context context, RequestCallBack context2) {
    // Carries only the common four fields, so no address id is named in this delete request.
    String url = UQiAPI.BASE_SERVER_URL + "invoicenew/mailaddressdel";
    RequestParams pramas = new RequestParams("UTF-8");
    pramas.addBodyParameter("client_type", "android");
    pramas.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    pramas.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    pramas.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, pramas, context2);
  }

  public static void mailaddressupdate(Context context, RequestParams pramas, RequestCallBack context2) {
    // The caller's params are posted unchanged to invoicenew/mailaddressupdate.
    String url = UQiAPI.BASE_SERVER_URL + "invoicenew/mailaddressupdate";

    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, pramas, context2);
  }

  public static void mailaddressadd(Context context, RequestParams p, RequestCallBack context2) {
    // The caller-built p is posted unchanged to invoicenew/mailaddressadd.
    String url = UQiAPI.BASE_SERVER_URL + "invoicenew/mailaddressadd";
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, p, context2);
  }

  public static void invoicesetadd(Context context, RequestParams params, RequestCallBack context2) {
    // Shares invoicenew/invoicesetadd with postNewInvice; here the caller builds every field,
    // including any common ones.
    String url = UQiAPI.BASE_SERVER_URL + "invoicenew/invoicesetadd";
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, params, context2);
  }

  public static void invoicesetupdate(Context context, RequestParams params, RequestCallBack context2) {
    // Posts caller-built params to invoicenew/invoicesetupdate; no common fields are added.
    String url = UQiAPI.BASE_SERVER_URL + "invoicenew/invoicesetupdate";
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, params, context2);
  }

  /**
   * 获取查询品牌列表
   *
   * @param context
   * @param context2
   */
  public static void wcccBrandList(Context context, RequestCallBack context2) {
    String url = UQiAPI.BASE_SERVER_URL + "wccc/brandlist";
    // The wccc lookups start from RequestParamsUtil.getBaseRequestParams and go through the send
    // helper, whose returned HttpHandler is discarded here.
    RequestParams baseRequestParams = RequestParamsUtil.getBaseRequestParams(context);
    send(HttpRequest.HttpMethod.POST, url, baseRequestParams, context2);
  }

  /**
   * 根据品牌获取车系列表
   *
   * @param context
   * @param brandId
   * @param context2
   */
  public static void wcccSeriesList(Context context, String brandId, RequestCallBack context2) {
    String url = UQiAPI.BASE_SERVER_URL + "wccc/serieslist";
    RequestParams baseRequestParams = RequestParamsUtil.getBaseRequestParams(context);
    // The brand id goes out under the camel-case field name brandId, unlike the snake_case names
    // used by most endpoints in this class.
    baseRequestParams.addBodyParameter("brandId", brandId);
    send(HttpRequest.HttpMethod.POST, url, baseRequestParams, context2);
  }

  /**
   * 根据车系获取车型列表
   *
   * @param context
   * @param seriesId
   * @param context2
   */
  public static void wcccYearList(Context context, String seriesId, RequestCallBack context2) {
    String url = UQiAPI.BASE_SERVER_URL + "wccc/yearlist";
    RequestParams baseRequestParams = RequestParamsUtil.getBaseRequestParams(context);
    // seriesId is the only added field, sent under the same name that getOutputSizelistList uses
    // for its seriesId.
    baseRequestParams.addBodyParameter("seriesId", seriesId);
    send(HttpRequest.HttpMethod.POST, url, baseRequestParams, context2);
  }

  /**
   * 根据车型获取排放标准，排气量，年款
   *
   * @param context
   * @param seriesId
   * @param yearStyle
   * @param context2
   */
  public static void getOutputSizelistList(Context context, String seriesId, String yearStyle, RequestCallBack context2) {
    String url = UQiAPI.BASE_SERVER_URL + "wccc/outputsizelist";
    RequestParams baseRequestParams = RequestParamsUtil.getBaseRequestParams(context);
    baseRequestParams.addBodyParameter("seriesId", seriesId);
    baseRequestParams.addBodyParameter("yearStyle", yearStyle);
    // Creates its own HttpUtils instead of calling send; the request sent is the same either way,
    // only no handler is returned.
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, baseRequestParams, context2);
  }


  /**
   * 生成微信订单号并传递相关数据
   **/
  public static void generateOrder(Context context, RequestParams params, RequestCallBack context2) {
    String url = UQiAPI.BASE_SERVER_URL + "payment/unifiedorder";
    // The common four are appended to the caller's params object itself, so that object is
    // modified in place and ends up holding the caller's fields first and these four after them.
    params.addBodyParameter("client_type", "android");
    params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, params, context2);
  }

  public static void aliGenerateOrder(Context context, RequestParams params, RequestCallBack context2) {
    // Does the same as generateOrder, appending the common four to the caller's params in place,
    // but posts to payment/alipayappprocess.
    String url = UQiAPI.BASE_SERVER_URL + "payment/alipayappprocess";
    params.addBodyParameter("client_type", "android");
    params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
    params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
    params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
    HttpUtils http = new HttpUtils();
    http.send(HttpRequest.HttpMethod.POST, url, params, context2);
  }
}
