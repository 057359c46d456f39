/*
 * Static helpers that each build an explicit Intent for one screen, attach that screen's extras
 * under fixed string keys, and start it from the given Activity, either plainly or for a result.
 * The key strings are the only contract with the receiving activities, so changing a key here
 * means changing it where the extra is read. Five helpers target SearchGoodsListActivity and set a
 * different carType on each, next to that search's own keys. The for-result helpers deliver their
 * reply to the caller's onActivityResult under the requestCode passed in.
 */
package com.aldemex.yql.navigate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aldemex.yql.common.entity.BeanChatImage;
import com.aldemex.yql.common.entity.Login2Bean;
import com.aldemex.yql.common.entity.LogsBean;
import com.aldemex.yql.common.entity.ReturnGoodEnity;
import com.aldemex.yql.common.entity.ShowReportForMessageEntity;
import com.aldemex.yql.modules.activity.ActivitySharePhoto;
import com.aldemex.yql.modules.activity.AddReturnsLogisticsInfoActivity;
import com.aldemex.yql.modules.activity.BuyByPartsActivity;
import com.aldemex.yql.modules.activity.GoodsQueryActivity;
import com.aldemex.yql.modules.activity.NewConfirmOrderActivity;
import com.aldemex.yql.modules.activity.ProductDetailsActivity;
import com.aldemex.yql.modules.activity.ReportPriceFromMessageActivity;
import com.aldemex.yql.modules.activity.ReturnedStateActivity;
import com.aldemex.yql.modules.activity.SelectCarClassActivity;
import com.aldemex.yql.modules.activity.SelectServiceActivity;
import com.aldemex.yql.modules.activity.StateDetialActivity;
import com.aldemex.yql.modules.activity.WebviewActivity;
import com.aldemex.yql.modules.activity.YouXiangDaiPayWebViewActivity;
import com.aldemex.yql.modules.adress.activity.EditAddressActivity;
import com.aldemex.yql.modules.adress.bean.AdressBean;
import com.aldemex.yql.modules.commercial_car_select.activity.CommercialCarSelectActivity;
import com.aldemex.yql.modules.generalpart.activity.GeneralPartActivity;
import com.aldemex.yql.modules.goods.activity.SearchGoodsListActivity;
import com.aldemex.yql.modules.invoice.Activity.InvoiceAdministrationActivity;
import com.aldemex.yql.modules.invoice.Activity.InvoiceClaimActivity;
import com.aldemex.yql.modules.invoice.Activity.InvoiceDetailsActivity;
import com.aldemex.yql.modules.invoice.Activity.InvoiceInformationActivity;
import com.aldemex.yql.modules.invoice.Activity.InvoiceListActivity;
import com.aldemex.yql.modules.invoice.Activity.SelectInvoiceActivity;
import com.aldemex.yql.modules.mineorders.activity.OrderActivity;
import com.aldemex.yql.modules.newgoods.activity.NewGoodsActivity;
import com.aldemex.yql.modules.productcenter.activity.ProductCenterActivity;
import com.aldemex.yql.modules.register.activity.CarOwerSupplementOtherInfoActivity;
import com.aldemex.yql.modules.register.activity.PerfectInfoActivity;
import com.aldemex.yql.modules.register.activity.SelectCharacterActivity;
import com.aldemex.yql.modules.returngoods.activity.ReturnGoodsDetialsActivity;
import com.aldemex.yql.modules.select_car_style_1703.activity.SelectCayStyleActivity1703;
import com.aldemex.yql.modules.shopt_truck.activity.ShopTruckActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Navigate {

  /**
   * 启动 SelectCarClassActivity
   */
  public static void startSelectCarClassActivity(Activity activity) {
    Intent intent = new Intent(activity, SelectCarClassActivity.class);
    activity.startActivity(intent);

  }

  /**
   * 启动 SelectCarClassActivity for result
   */
  public static void startSelectCarClassActivityForResult(Activity activity, int requestCode) {
    Intent intent = new Intent(activity, SelectCarClassActivity.class);
    // The reply reaches activity.onActivityResult tagged with this requestCode, so the caller must
    // match it there.
    activity.startActivityForResult(intent, requestCode);

  }

  /**
   * 启动 ReportPriceFromMessageActivity
   *
   * @param reportType 举报类型
   * @param entity 举报信息
   */
  public static void startReportPriceFromMessageActivity(Activity activity, String reportType, ShowReportForMessageEntity entity) {
    // The receiver gets both extras: reportType as a String and the whole entity under
    // showReportForMessageEntity.
    Intent intent = new Intent(activity, ReportPriceFromMessageActivity.class);
    intent.putExtra("reportType", reportType);
    intent.putExtra("showReportForMessageEntity", entity);

    activity.startActivity(intent);

  }

  /**
   * 启动分享相册
   *
   * @param photoList 相册
   * @param curPosition 当前position
   */
  public static void startSharePhotoActivity(Activity activity, List<BeanChatImage> photoList, int curPosition) {
    Intent intent = new Intent(activity, ActivitySharePhoto.class);
    // The cast picks the Serializable overload of putExtra; a List implementation that is not
    // Serializable throws ClassCastException here, while null passes the cast unchanged.
    intent.putExtra("photoList", (Serializable) photoList);
    // curPosition is passed as given; nothing here checks that it lies within photoList, e.g. 5
    // with a three-item list goes through as is.
    intent.putExtra("curPosition", curPosition);

    activity.startActivity(intent);

  }

  /**
   * Sends the order number and the logistics bean under orderSN and logisticsBean.
   */
  public static void startAddReturnsLogisticsInfoActivity(Activity activity, String orderSN, ReturnGoodEnity.LogisticsBean logisticsBean) {
    Intent intent = new Intent(activity, AddReturnsLogisticsInfoActivity.class);
    intent.putExtra("orderSN", orderSN);
    intent.putExtra("logisticsBean", logisticsBean);
    activity.startActivity(intent);
  }

  public static void startStateDetialActivity(Activity activity, String type, String timeMiddle, ArrayList<LogsBean> order_log) {
    Intent intent = new Intent(activity, StateDetialActivity.class);
    // The parameter named type is stored under the key sn and timeMiddle under time, so the
    // receiver must read those keys, not the parameter names.
    intent.putExtra("sn", type);
    intent.putExtra("time", timeMiddle);
    // ArrayList has no dedicated putExtra overload, so the list goes through the Serializable one
    // and its LogsBean elements are serialized with it.
    intent.putExtra("orderlogList", order_log);
    activity.startActivity(intent);
  }

  /**
   * 打开选车页面, 等待返回结果
   */
  public static void startSelectCayStyleActivity1703ForResult(Activity activity, int requestCode) {
    Intent intent = new Intent(activity, SelectCayStyleActivity1703.class);
    // isForResult true marks this launch as waiting for a reply;
    // startSelectCharacterActivityForResult sets the same key the same way.
    intent.putExtra("isForResult", true);

    activity.startActivityForResult(intent, requestCode);

  }

  /**
   * Starts the screen with no extras.
   */
  public static void startCommercialCarSelectActivity(Activity activity) {
    Intent intent = new Intent(activity, CommercialCarSelectActivity.class);
    activity.startActivity(intent);

  }

  /**
   * Starts the screen with no extras.
   */
  public static void startShopTruckActivity(Activity activity) {
    Intent intent = new Intent(activity, ShopTruckActivity.class);
    activity.startActivity(intent);

  }


  /**
   * 启动选择型号界面,参数为各种搜索零配件的条件
   */
  public static void startGoodsQueryActivity(Activity activity, String uqiName, String brandId, String gcId, String carId, String partsName) {
    // This overload takes five strings and the deprecated one below takes six; of their two key
    // sets only brandId is shared, so the receiver sees one set or the other.
    Intent intent = new Intent(activity, GoodsQueryActivity.class);
    intent.putExtra("uqiName", uqiName);
    intent.putExtra("brandId", brandId);
    // gcId and carId are stored under the snake_case keys gc_id and car_id.
    intent.putExtra("gc_id", gcId);
    intent.putExtra("car_id", carId);
    intent.putExtra("partsName", partsName);

    activity.startActivity(intent);

  }

  /**
   * 启动选择型号界面,参数为各种搜索零配件的条件
   *
   * @deprecated 已过时
   */
  @Deprecated
  public static void startGoodsQueryActivity(Activity activity, String brandName, String brandId, String seriesName, String seriesId, String yearStyle, String outPutSize) {
    // Carries brandName, brandId, seriesName, seriesId, yearStyle and outPutSize, the same six
    // keys the passenger-car goods-list helper below sends.
    Intent intent = new Intent(activity, GoodsQueryActivity.class);
    intent.putExtra("brandName", brandName);
    intent.putExtra("brandId", brandId);
    intent.putExtra("seriesName", seriesName);
    intent.putExtra("seriesId", seriesId);
    intent.putExtra("yearStyle", yearStyle);
    intent.putExtra("outPutSize", outPutSize);

    activity.startActivity(intent);

  }


  /**
   * 启动商品列表,参数为搜索零配件的条件-->品牌、系列、年款、排量
   *
   * @param brandName 品牌名
   * @param seriesName 系列名
   */
  public static void startSearchGoodsListActivityForPASSENGER_CAR(Activity activity, String brandName, String brandId, String seriesName, String seriesId, String yearStyle, String outPutSize) {
    Intent intent = new Intent(activity, SearchGoodsListActivity.class);

    // carType PASSENGER_CAR goes with the six brand, series, year and displacement keys.
    intent.putExtra("carType", SearchGoodsListActivity.CarType.PASSENGER_CAR);
    intent.putExtra("brandName", brandName);
    intent.putExtra("brandId", brandId);
    intent.putExtra("seriesName", seriesName);
    intent.putExtra("seriesId", seriesId);
    intent.putExtra("yearStyle", yearStyle);
    intent.putExtra("outPutSize", outPutSize);

    activity.startActivity(intent);

  }

  /**
   * 启动商品列表,参数为搜索零配件的条件--> 汽车VIN码、品牌、车系、年款、排量 =
   * {@code SearchGoodsListActivity.CarType.SCAN_VIN}
   */
  public static void startSearchGoodsListActivityFor_SCAN_VIN_PASSENGER_CAR(Activity activity, String brandName, String seriesName, String yearStyle, String outPutSize, String vin,
      String tid) {
    Intent intent = new Intent(activity, SearchGoodsListActivity.class);

    // Unlike the passenger-car helper, no brandId or seriesId is sent; vin and tid are carried in
    // their place, with carType SCAN_VIN.
    intent.putExtra("carType", SearchGoodsListActivity.CarType.SCAN_VIN);
    intent.putExtra("brandName", brandName);
    intent.putExtra("seriesName", seriesName);
    intent.putExtra("yearStyle", yearStyle);
    intent.putExtra("outPutSize", outPutSize);
    intent.putExtra("vin", vin);
    intent.putExtra("tid", tid);

    activity.startActivity(intent);

  }

  /**
   * 启动商品列表,参数为搜索零配件的条件-->工程车、厂家、大类、机械系列、型号 Truck = {@code
   * SearchGoodsListActivity.CarType.SHOP_TRUCK_CAR}
   */
  public static void startSearchGoodsListActivityForSHOP_TRUCK_CAR(Activity activity, String g_factory_name, String g_factory_name_id,
      String g_big_class, String g_big_class_id,
      String g_mechanical_series, String g_mechanical_series_id,
      String g_model_num) {
    Intent intent = new Intent(activity, SearchGoodsListActivity.class);

    // Truck keys all start with g_, commercial keys with s_ and product-center keys with t_, so
    // apart from carType the three searches share no key.
    intent.putExtra("g_factory_name", g_factory_name);
    intent.putExtra("g_factory_name_id", g_factory_name_id);
    intent.putExtra("g_big_class", g_big_class);
    intent.putExtra("g_big_class_id", g_big_class_id);
    intent.putExtra("g_mechanical_series", g_mechanical_series);
    intent.putExtra("g_mechanical_series_id", g_mechanical_series_id);
    intent.putExtra("g_model_num", g_model_num);
    // Putting carType last rather than first changes nothing, since extras form a key-value map.
    intent.putExtra("carType", SearchGoodsListActivity.CarType.SHOP_TRUCK_CAR);

    activity.startActivity(intent);

  }

  /**
   * 启动商品列表, 参数为搜索零配件的条件-->生产厂商、车型型号、车系、发动机型号 = {@code
   * SearchGoodsListActivity.CarType.COMMERCIAL_CAR}
   */
  public static void startSearchGoodsListActivityForCOMMERCIAL_CAR(Activity activity, String factoryNameId, String factoryName, String carModelId, String carModel, String cheXiId,
      String cheXi, String engineModelId, String engineModel) {
    Intent intent = new Intent(activity, SearchGoodsListActivity.class);

    // Each criterion goes as an id and name pair, e.g. s_che_xi_id and s_che_xi; the parameters
    // come id first, the reverse of the truck helper's name-then-id order.
    intent.putExtra("carType", SearchGoodsListActivity.CarType.COMMERCIAL_CAR);
    intent.putExtra("s_factory_name_id", factoryNameId);
    intent.putExtra("s_factory_name", factoryName);
    intent.putExtra("s_car_model_id", carModelId);
    intent.putExtra("s_car_model", carModel);
    intent.putExtra("s_che_xi_id", cheXiId);
    intent.putExtra("s_che_xi", cheXi);
    intent.putExtra("s_engine_model_id", engineModelId);
    intent.putExtra("s_engine_model", engineModel);

    activity.startActivity(intent);

  }

  /**
   * 启动商品列表, 参数为搜索零配件的条件-->产品中心 = {@code SearchGoodsListActivity.CarType.PRODUCT_CENTER}
   */
  public static void startSearchGoodsListActivityForProductCenter(Activity activity, String partsTypeId, String partsType, String modelTypeId, String modelType, String styleNameId,
                                                                  String styleName) {
    Intent intent = new Intent(activity, SearchGoodsListActivity.class);

    // Same id and name pairing as the commercial helper, under the t_ prefix with carType
    // PRODUCT_CENTER.
    intent.putExtra("carType", SearchGoodsListActivity.CarType.PRODUCT_CENTER);
    intent.putExtra("t_parts_type_id", partsTypeId);
    intent.putExtra("t_parts_type", partsType);
    intent.putExtra("t_model_type_id", modelTypeId);
    intent.putExtra("t_model_type", modelType);
    intent.putExtra("t_style_name_id", styleNameId);
    intent.putExtra("t_style_name", styleName);

    activity.startActivity(intent);

  }


  /**
   * 启动WebviewActivity,参数为url
   *
   * @param url 网页地址
   */
  public static void startWebviewActivity(Activity activity, String url) {
    Intent intent = new Intent(activity, WebviewActivity.class);
    // Only url is set; the html variant below targets the same activity with title and
    // htmlSourceCode instead, so each call carries one of the two sets.
    intent.putExtra("url", url);

    activity.startActivity(intent);

  }

  /**
   * 启动WebviewActivity
   *
   * @param title 标题
   * @param htmlSourceCode 网页源码
   */
  public static void startWebviewActivityWithHtmlSourceCode(Activity activity, String title, String htmlSourceCode) {
    Intent intent = new Intent(activity, WebviewActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("htmlSourceCode", htmlSourceCode);

    activity.startActivity(intent);

  }

  /**
   * 启动 YouXiangDaiPayWebViewActivity,参数为url
   *
   * @param url 网页地址
   */
  public static void startYouXiangDaiPayWebViewActivity(Activity activity, String url) {
    Intent intent = new Intent(activity, YouXiangDaiPayWebViewActivity.class);
    // Same url key as startWebviewActivity, but aimed at a different activity.
    intent.putExtra("url", url);

    activity.startActivity(intent);

  }

  /**
   * 启动 OrderActivity, 参数为订单具体状态
   *
   * @param orderType 订单具体状态
   */
  public static void startOrderActivity(Activity activity, int orderType) {
    Intent intent = new Intent(activity, OrderActivity.class);
    // orderType is stored as an int under the lowercase key ordertype, so the receiver must read
    // it as an int under that key.
    intent.putExtra("ordertype", orderType);

    activity.startActivity(intent);
  }

  /**
   * 启动商品详情页面,参数为商品ID
   *
   * @param goodsId 商品ID
   */
  public static void startProductDetailsActivity(Activity activity, String goodsId) {
    Intent intent = new Intent(activity, ProductDetailsActivity.class);
    // The product is named by its id string alone.
    intent.putExtra("goodsId", goodsId);

    activity.startActivity(intent);

  }

  /**
   * 启动拼箱页面
   */
  public static void startBuyByPartsActivity(Activity activity) {
    Intent intent = new Intent(activity, BuyByPartsActivity.class);
    activity.startActivity(intent);

  }

  /**
   * Passes only the refund order number under refund_order_sn.
   */
  public static void startReturnGoodsDetialsActivity(Activity activity, String refund_order_sn) {
    Intent intent =new Intent(activity,ReturnGoodsDetialsActivity.class);
    intent.putExtra("refund_order_sn",refund_order_sn);
    activity.startActivity(intent);
  }

  public static void startReturnedStateActivity(Activity activity, String refund_order_sn, String reason_order_sn) {
    Intent intent = new Intent(activity, ReturnedStateActivity.class);
    intent.putExtra("refund_order_sn", refund_order_sn);
    // reason_order_sn is stored under the key time, the same key startStateDetialActivity uses for
    // its time value.
    intent.putExtra("time", reason_order_sn);
    activity.startActivity(intent);

  }

  /**
   * Starts the screen with no extras.
   */
  public static void startInvoiceAdministrationActivity(Activity activity) {
    Intent intent = new Intent(activity, InvoiceAdministrationActivity.class);
    activity.startActivity(intent);

  }

  /**
   * Starts the screen with no extras.
   */
  public static void startInvoiceListActivity(Activity activity) {
    Intent intent = new Intent(activity, InvoiceListActivity.class);
    activity.startActivity(intent);
  }

  /**
   * 启动InvoiceInformationActivity for result
   */
  public static void startInvoiceInformationActivityForResult(Activity activity, boolean isNeedAnInvoice, String invoiceInfo, int invoiceType, int requestCode) {
    Intent intent = new Intent(activity, InvoiceInformationActivity.class);
    // The keys differ from the parameter names: isNeedAnInvoice goes under isNeedInvoice,
    // invoiceInfo under taxes, and the int invoiceType under position.
    intent.putExtra("isNeedInvoice", isNeedAnInvoice);
    intent.putExtra("taxes", invoiceInfo);
    intent.putExtra("position", invoiceType);

    // The reply reaches the caller's onActivityResult with this requestCode.
    activity.startActivityForResult(intent, requestCode);

  }

  /**
   * Starts the screen with no extras.
   */
  public static void startInvoiceDetailsActivity(Activity activity) {
    Intent intent = new Intent(activity, InvoiceDetailsActivity.class);

    activity.startActivity(intent);

  }

  /**
   * Starts the screen with no extras.
   */
  public static void startInvoiceClaimActivity(Activity activity) {
    Intent intent = new Intent(activity, InvoiceClaimActivity.class);

    activity.startActivity(intent);

  }

  /**
   * Starts the screen with no extras.
   */
  public static void startSelectInvoiceActivity(Activity activity) {
    Intent intent = new Intent(activity, SelectInvoiceActivity.class);
    activity.startActivity(intent);

  }

  /**
   * 启动SelectServiceActivity
   *
   * @param login2Bean 登录成功返回信息
   */
  public static void startSelectServiceActivity(Activity activity, Login2Bean login2Bean) {
    Intent intent = new Intent(activity, SelectServiceActivity.class);
    Bundle bundle = new Bundle();
    // putSerializable compiles here only because Login2Bean is Serializable; putExtras then copies
    // the bundle's entries into the intent, so the receiver reads login2Bean straight from the
    // intent extras.
    bundle.putSerializable("login2Bean", login2Bean);

    intent.putExtras(bundle);
    activity.startActivity(intent);

  }

  /**
   * 启动EditAddressActivity,传AdressBean数据
   */
  public static void startEditAddressActivity(Activity activity, AdressBean adressBean) {
    Intent intent = new Intent(activity, EditAddressActivity.class);
    Bundle bundle = new Bundle();
    // The String overload below sets adressType instead, so each launch carries one of the two
    // keys, addressListBean or adressType.
    bundle.putSerializable("addressListBean", adressBean);

    intent.putExtras(bundle);
    activity.startActivity(intent);

  }

  /**
   * 启动EditAddressActivity,传AdressType地址
   */
  public static void startEditAddressActivity(Activity activity, String addressType) {
    Intent intent = new Intent(activity, EditAddressActivity.class);
    // The key is spelled adressType, so the receiver must read it with that spelling.
    intent.putExtra("adressType", addressType);

    activity.startActivity(intent);

  }

  /**
   * 启动 GeneralPartActivity
   */
  public static void startGeneralPartActivity(Activity activity) {
    Intent intent = new Intent(activity, GeneralPartActivity.class);
    activity.startActivity(intent);

  }

  /**
   * 启动 NewGoodsActivity
   */
  public static void startNewGoodsActivity(Activity activity) {
    Intent intent = new Intent(activity, NewGoodsActivity.class);
    activity.startActivity(intent);

  }

  /**
   * 启动 SelectCharacterActivity
   *
   * @param requestCode 请求码
   */
  public static void startSelectCharacterActivityForResult(Activity activity, int requestCode) {
    Intent intent = new Intent(activity, SelectCharacterActivity.class);
    // Same isForResult flag as startSelectCayStyleActivity1703ForResult, paired with
    // startActivityForResult.
    intent.putExtra("isForResult", true);

    activity.startActivityForResult(intent, requestCode);

  }

  /**
   * 启动 CarOwerSupplementOtherInfoActivity
   */
  public static void startCarOwerSupplementOtherInfoActivity(Activity activity, String phone, String password, String code) {
    Intent intent = new Intent(activity, CarOwerSupplementOtherInfoActivity.class);
    // Sends the same member_mobile, member_passwd and captcha keys as startPerfectInfoActivity,
    // which also adds member_type.
    intent.putExtra("member_mobile", phone);
    intent.putExtra("member_passwd", password);
    intent.putExtra("captcha", code);

    activity.startActivity(intent);

  }

  /**
   * 启动 PerfectInfoActivity
   */
  public static void startPerfectInfoActivity(Activity activity, String member_type, String phone, String password, String code) {
    Intent intent = new Intent(activity, PerfectInfoActivity.class);
    // member_type goes first; the remaining three keys match
    // startCarOwerSupplementOtherInfoActivity.
    intent.putExtra("member_type", member_type);
    intent.putExtra("member_mobile", phone);
    intent.putExtra("member_passwd", password);
    intent.putExtra("captcha", code);

    activity.startActivity(intent);

  }

  /**
   * 启动 NewConfirmOrderActivity
   *
   * @param goodsInfo 订单商品信息
   * @param invoice 发票信息
   */
  public static void startNewConfirmOrderActivity(Activity activity, int sourceType, String goodsInfo, String invoice) {
    Intent intent = new Intent(activity, NewConfirmOrderActivity.class);
    // sourceType is an int extra, while goodsInfo and invoice go as plain strings.
    intent.putExtra("sourceType", sourceType);
    intent.putExtra("goodsInfo", goodsInfo);
    intent.putExtra("invoice", invoice);

    activity.startActivity(intent);

  }

  /**
   * 启动 ProductCenterActivity
   */
  public static void startProductCenterActivity(Activity activity) {
    // Starts the screen with no extras.
    Intent intent = new Intent(activity, ProductCenterActivity.class);
    activity.startActivity(intent);

  }
}
