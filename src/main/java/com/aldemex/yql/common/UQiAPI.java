/*
 * Holds the app's server configuration and its catalogue of relative API endpoint paths. Two
 * compile-time selectors, ENVIRONMENT and PRODUCT, drive getBaseServerUrl, which picks one
 * per-product server address through nested switches. Separately, a static initialiser seeds a
 * stored base address in preferences and copies it into the mutable BASE_SERVER_URL, so that field
 * follows the saved preference, not getBaseServerUrl. The endpoint strings carry no scheme or
 * host. Because they are compile-time constants, reading them is inlined by the compiler and does
 * not run the static initialiser.
 */
package com.aldemex.yql.common;

import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;

/**
 * Only static members are declared, so the class is used through its fields and getBaseServerUrl
 * rather than through instances.
 */
public class UQiAPI {
    /**
     * 当前环境
     */
    public static final int ENVIRONMENT_ONLINE = 0;
    /**
     * The three environment codes are matched by the inner switches in getBaseServerUrl, so their
     * values must stay distinct.
     */
    public static final int ENVIRONMENT_TEST = 1;
    public static final int ENVIRONMENT_DEMO = 2;
    /**
     * The selector is a compile-time constant, so every branch of getBaseServerUrl that tests
     * another environment is fixed at build time; switching environments means editing this line
     * and rebuilding.
     */
    public static final int ENVIRONMENT = ENVIRONMENT_ONLINE;

    /**
     * 当前产品
     */
    public static final int PRODUCT_YI_QI_LIAN = 0;
    /**
     * The product codes play the same role for the outer switch in getBaseServerUrl and must
     * likewise stay distinct.
     */
    public static final int PRODUCT_CHUANG_SHI = 1;
    public static final int PRODUCT_SMALL_GROUP = 2;
    public static final int PRODUCT_MINCHE_GROUP = 3;
    /**
     * With PRODUCT_SMALL_GROUP selected, getBaseServerUrl takes its small-group branch, which
     * ignores ENVIRONMENT entirely.
     */
    public static final int PRODUCT = PRODUCT_SMALL_GROUP;

    /**
     * Each product has one address per environment it supports; getBaseServerUrl is the only code
     * here that chooses among them.
     */
    public static final String SERVER_URL_ZHONG_QI_LIAN_ONLINE = "http://api-brand-a.example/";
    public static final String SERVER_URL_ZHONG_QI_LIAN_TEST = "http://api-brand-a-test.example/";
    public static final String SERVER_URL_ZHONG_QI_LIAN_DEMO = "http://api-brand-a-demo.example/";

    public static final String SERVER_URL_CHUANG_SHI_ONLINE = "http://api-brand-b.example/";
    public static final String SERVER_URL_CHUANG_SHI_TEST = "http://api-brand-b-test.example/";
    /**
     * The demo address for this product is the same string as its test address, so the demo and
     * test choices reach the same server.
     */
    public static final String SERVER_URL_CHUANG_SHI_DEMO = "http://api-brand-b-test.example/";

    public static final String SERVER_URL_SMALL_GROUP_ONLINE = "http://api-brand-c.example/";
    /**
     * The small-group product has no test address, and its demo address equals its online one;
     * getBaseServerUrl never reads this demo constant.
     */
    public static final String SERVER_URL_SMALL_GROUP_DEMO = "http://api-brand-c.example/";

    /**
     * This product has only online and test addresses, so a demo environment falls to the inner
     * default in getBaseServerUrl.
     */
    public static final String SERVER_URL_MINCHE_ONLINE = "http://api-brand-d.example/";
    public static final String SERVER_URL_MINCHE_TEST = "http://api-brand-d-test.example/";

    /**
     * Unlike the product addresses, this root is not chosen by ENVIRONMENT or PRODUCT and holds
     * the same value in every build.
     */
    public static final String U_QI_DATA_ROOT = "http://data-test.example/";
    /**
     * Not final, so any code may reassign it at run time. Reading it, unlike reading the final
     * String constants, runs the static initialiser below.
     */
    public  static String LOGIN_BASE_URL =  "http://login-test.example/";

    /**
     * Starts empty and is overwritten by the static initialiser on first class use. It is not
     * final, so later assignments elsewhere would replace the stored value only in memory.
     */
    public static String BASE_SERVER_URL = "";
    // Store the default server address if none is saved, then read it back from preferences
    static {
        // The check runs when the class is first initialised, so it depends on
        // UQiApplication.getContext() already returning a usable context at that moment. A stored
        // empty string counts the same as no stored value, and both are replaced.
        if ("".equals(SpUtil.getString(UQiApplication.getContext(), Constant.BASE_SERVER_URL, ""))) {
            // The seeded default equals the current LOGIN_BASE_URL literal, but it is written as a
            // separate literal, so editing one does not change the other.
            SpUtil.putString(UQiApplication.getContext(), Constant.BASE_SERVER_URL, "http://login-test.example/");
        }
        // Reading back from preferences rather than using the literal means a previously saved
        // address wins over the default. For example, with a stored product address, that address
        // lands here and the seed step is skipped.
        BASE_SERVER_URL = SpUtil.getString(UQiApplication.getContext(),Constant.BASE_SERVER_URL,"");
    }

    /**
     * 获取地址
     */
    public static String getBaseServerUrl() {
        // Stays null when no branch assigns it, so callers can receive null.
        String url = null;
        // Both selectors are constants, so for a given build this method always returns the same
        // value; with the current settings the result is the small-group online address.
        switch (PRODUCT) {
            case PRODUCT_YI_QI_LIAN:
                // Each product branch nests a switch on ENVIRONMENT. The break after the inner
                // switch stops control from falling through into the next product's case.
                switch (ENVIRONMENT) {
                    case ENVIRONMENT_ONLINE:
                        url = SERVER_URL_ZHONG_QI_LIAN_ONLINE;
                        break;
                    case ENVIRONMENT_TEST:
                        url = SERVER_URL_ZHONG_QI_LIAN_TEST;
                        break;
                    case ENVIRONMENT_DEMO:
                        url = SERVER_URL_ZHONG_QI_LIAN_DEMO;
                        break;
                    // An unknown environment code falls back to the online address for this
                    // product rather than leaving url null.
                    default:
                        url = SERVER_URL_ZHONG_QI_LIAN_ONLINE;
                        break;
                }
                break;
            case PRODUCT_CHUANG_SHI:
                switch (ENVIRONMENT) {
                    case ENVIRONMENT_ONLINE:
                        url = SERVER_URL_CHUANG_SHI_ONLINE;
                        break;
                    case ENVIRONMENT_TEST:
                        url = SERVER_URL_CHUANG_SHI_TEST;
                        break;
                    case ENVIRONMENT_DEMO:
                        url = SERVER_URL_CHUANG_SHI_DEMO;
                        break;
                    default:
                        url = SERVER_URL_CHUANG_SHI_ONLINE;
                        break;
                }
                break;
            // Returns the online address whatever ENVIRONMENT holds, so the test and demo settings
            // have no effect for this product.
            case PRODUCT_SMALL_GROUP:
                url = SERVER_URL_SMALL_GROUP_ONLINE;
                break;
            case PRODUCT_MINCHE_GROUP:
                switch (ENVIRONMENT) {
                    case ENVIRONMENT_ONLINE:
                        url = SERVER_URL_MINCHE_ONLINE;
                        break;
                    case ENVIRONMENT_TEST:
                        url = SERVER_URL_MINCHE_TEST;
                        break;
                    // No fallback here: with ENVIRONMENT_DEMO or any unknown code, url stays null
                    // for this product.
                    default:
                        break;
                }
                break;
            // An unknown product code also leaves url null.
            default:
                break;
        }
        // The result is not stored in BASE_SERVER_URL; that field is filled only from preferences
        // by the static initialiser.
        return url;
    }



    /**
     * The endpoint paths below are relative and have no leading host, so a request URL is formed
     * by appending one to a base address ending in a slash.
     */
    public static final String getCategories = "application/navigatelist";
    public static final String getCategoryGoodsLists = "goods/goodslist";
    public static final String getCategoryGoodsDetails = "goods/goodsinfo";
    public static final String getCarTypeInfos = "armodel/getmodellist";
    public static final String getClassicInfos = "goodsclass/goodsclasslist";
    public static final String getNavInfos = "goodsclass/hotgclist";
    public static final String getCarInfoByVin = "api/ask100101";
    public static final String getGroupPackages = "special/taozhuang";
    public static final String getHotGoods = "goods/hotgoods";
    public static final String getCarPartsInfo = "parts/gettree";
    /**
     * Refers to another constant here, so it holds the same path as getCarPartsInfo and follows
     * any edit to it.
     */
    public static final String getCarDetailParts = UQiAPI.getCarPartsInfo;
    public static final String getToken = "member/vistorpattern";
    public static final String uploadPics = "goods/imageupload";
    public static final String login = "login/login";
    public static final String register = "member/memberregister";
    public static final String getBaseInfor = "member/basic";
    public static final String getVerifyCode = "member/sendcode";
    public static final String postXMRequest = "goods/goodsadd";
    public static final String restPWD = "member/pwdreset";
    /**
     * Differs from getBaseInfor only by the trailing question mark, which makes any text appended
     * after it part of the query string.
     */
    public static final String getBasicInfos = "member/basic?";
    public static final String getVerifyCodeRest = "member/pwdresetsendcode";
    public static final String getVerifyCodeCheck = "member/pwdresetcodecheck";
    public static final String getMyCreditMall = "points/getpointsgoodslist";
    public static final String getMyCredit = "points/getpointslist";
    public static final String getCoupon = "coupon/getlist";
    public static final String getGroupBuyData = "special/specialtaozhuanglist";
    public static final String getAboutUs = "member/aboutus";
    public static final String getDelInvoice = "invoice/del";
    public static final String getMyInvoiceClass = "invoice/invoicelist";
    public static final String getSaveInvoice = "invoice/add";
    /**
     * Several cart paths end in a question mark, so parameters appended directly after them become
     * the query string without adding a separator.
     */
    public static final String getCartsLists = "cart/list?";
    public static final String saveToCarts = "cart/add?";
    public static final String delGoodsShopCart = "cart/del?";
    public static final String cartUpdate = "cart/update?";
    public static final String getMyCreditMallDetail = "points/getpointsgoodsinfo";
    public static final String getMyCreditMallExch = "points/changepoints";
    public static final String getMyCreditRule = "points/pointshelp";
    public static final String getMyCreditMallExchHis = "points/changepointslist";
    public static final String generateOrder = "payment/unifiedorder";
    public static final String getCarTypes = "carmodel/carlistall";
    public static final String checkVersion = "system/check_version";
    public static final String getMails = "member/messagelist";
    public static final String getMessageNumber = "member/messagecount";
    public static final String setPersonAvater = "member/modifyavater";
    public static final String getOrders = "order/list";
    public static final String orderDetail = "order/detail";
    public static final String getCommentShop = "newstore/commentlist";
    public static final String payType = "store/paymentlist";
    public static final String payTypeNew = "store/paymentlistv2";
    public static final String setComment = "interactive/interactivereplay";
    public static final String getStoreCoupon = "coupon/getlistbycon";
    public static final String setCoupon = "coupon/binding";
    public static final String getRecommondToday = "special/recommondspecial";
    public static final String getRecommondList = "goods/usergoods";
    public static final String getBanner = "special/bannerlist";
    public static final String getShops = "newstore/storelist";
    public static final String getShopDetails = "newstore/storedetail";
    public static final String shopCallTime = "newstore/storedialnum";
    public static final String shopLookTime = "newstore/storeviewnum";
    public static final String shopStar = "newstore/publish";
    public static final String shopSupport = "newstore/support";
    public static final String getHuiFu = "interactive/myreplaylist";
    /**
     * Holds the same path as getHuiFu, so both names send requests to one endpoint; changing one
     * literal does not change the other.
     */
    public static final String getShouCang = "interactive/myreplaylist";
    public static final String addSearchHistory = "search/add_record";
    public static final String addShopSearchHistory = "newstore/add_record";
    public static final String getShopSearchHistory = "newstore/list_record";
    public static final String deleteShopSearchHistory = "newstore/del_record";
    public static final String deleteMail = "member/messagedelete";
    public static final String cancelOrder = "order/cancel";
    public static final String getSearchHistory = "search/list_record";
    public static final String deleteSearchHistory = "search/del_record";
    public static final String addressadd = "member/addressadd";
    public static final String resetToken = "member/loginresetexpire";
    public static final String getBuyList = "preset/list";
    public static final String getShopBanner = "special/storebannerlist";
    /**
     * Holds the same path as shopStar, with no link between the two literals.
     */
    public static final String upstat = "newstore/publish";
    public static final String addressupdate = "member/addressupdate"; //修改联系人/地址的地址
    public static final String delectaddress = "member/addressdel";
    public static final String outPutlList = "wccc/outputsizelist";
    public static final String wcccBrandList = "wccc/brandlist";
    public static final String wcccYearList = "wccc/yearlist";
    public static final String wcccSeriesList = "wccc/serieslist";
    public static final String uqiautocarBrandList = "uqiautocar/brandlist";
    public static final String uqiautocarGetmodellist = "uqiautocar/getmodellist";
    public static final String uqiautocarSeriesinfobybrandid = "uqiautocar/seriesinfobybrandid";
    public static final String easemobChatRecordsById = "easemob/chatrecordsbyid";
    public static final String uqiLoginHelp = "application/helplist";
    public static final String releaseInfo = "interactive/publish";
    public static final String getInterAction = "interactive/interactivelist?";
    public static final String getreplaylist = "interactive/allreplaylist?";
    public static final String getHotSearch = "search/hotlist_record";
    public static final String getShopHotSearch = "newstore/hotlist_record";
    public static final String getMainproject = "newstore/searchlist";
    public static final String modify = "enquiry/modify";
    public static final String publish = "invoicenew/publish";
    public static final String getLogOut = "member/logout";
    public static final String getCitys = "citys/cityslist";
    public static final String getAreaList = "citys/arealist";
    public static final String uploadImages = "interactive/imageupload?";
    public static final String uploadIamge = "newstore/imageupload?";
    public static final String saveHudong = "interactive/interactivecollect";
    public static final String clickALike = "interactive/interactivesupport";
    public static final String startSplashing = "application/startlist";
    public static final String getAppLists = "application/applist";
    public static final String getFaBu = "interactive/mypublishlist";
    public static final String enquiryPublish = "enquiry/publish";
    public static final String getenquiryorderlist = "enquiry/getenquiryorderlist";
    public static final String getenquiryorderdetail = "enquiry/getenquiryorderdetail";
    public static final String getBrowsingHistory = "flowstat/list_records";
    public static final String getAddBrowsing = "flowstat/add_records";
    public static final String getBrowsingHistoryEmpty = "flowstat/del_records";
    public static final String getTypeTopic = "special/typespecial";
    public static final String getTypeTopicDetails = "special/specialdetail";
    public static final String getTypeSpecialDetail = "special/typespecialdetail";
    public static final String getSudaDetails = "goods/getsudainfo";
    public static final String apprecommendstore = "/special/apprecommendstore";
    public static final String getSpecialTopic = "special/newspecial";
    public static final String getSpecialHots = "special/hotspecial";
    public static final String getBrandsList = "brand/brandlist";
    public static final String getIMList = "easemob/getimservicelist";
    public static final String getIMChatRecords = "member/chatroomrecord";
    public static final String getIMChatStore = "newstore/storeiminfo";
    public static final String getServicerbyBrandId = "enquiry/getservicer";
    public static final String getregisterVerifyCode = "member/registersendcode";
    public static final String cheakregisterVerifyCode = "member/registercodecheck";
    public static final String uqiLogin = "member/login";
    public static final String upgadememberhip = "member/upgradeofficial";
    public static final String getBanggouList = "goods/allmembersudalist?";
    public static final String getMembersudalist = "goods/membersudalist?";
    public static final String getIMHistory = "easemob/chatrecords";
    public static final String getIMMember = "member/getimmemberlist";
    public static final String getIMMembers = "member/getimmember";
    public static final String getMembersudaDetails = "goods/membersudadetail";
    public static final String getInvoiceDetails = "invoicenew/invoicedetail";
    /**
     * Holds the same path as getShops, so invoice store lookups and the store list hit one
     * endpoint.
     */
    public static final String getInvoiceStorelist = "newstore/storelist";
    public static final String getInvoiceList = "invoicenew/invoicelist";
    public static final String getInvoiceRelation = "invoicenew/invoiceorderlist";
    public static final String addressdetail = "member/addressdetail";
    public static final String registerUploadPics = "member/imageupload";
    public static final String youxiangdai = "youxiangdai/accountinfo";
    public static final String newinvice = "invoicenew/invoicesetadd";
    public static final String mailaddressadd = "invoicenew/mailaddressadd";
    public static final String mailaddressdel = "invoicenew/mailaddressdel";
    public static final String mailaddressupdate = "invoicenew/mailaddressupdate";
    public static final String mailaddresssetlist = "invoicenew/mailaddresssetlist";
    /**
     * Same path as getInvoiceRelation, and the next constant repeats newinvice; each pair holds
     * equal but independent literals.
     */
    public static final String invoiceorderlist = "invoicenew/invoiceorderlist";
    public static final String invoicesetadd = "invoicenew/invoicesetadd";
    public static final String invoicesetupdate = "invoicenew/invoicesetupdate";
    public static final String mailaddressdetail = "invoicenew/mailaddressdetail";
    public static final String invoicereceive = "invoicenew/receive";
    public static final String DeleteAddresssetlist = "invoicenew/invoicesetdel";
    /**
     * Despite its name, this path is under the goods group rather than the order group used by
     * cancelOrder.
     */
    public static final String getCancelOrder = "goods/membersudastatus";
    ////////////////////////退货api//////////////////////////
    public static final String getReturnLists = "refund/list";//退货订单列表
    public static final String getReturnGoodsList = "refundcart/list?";//退货订单添加购物车列表
    public static final String getAddLists = "refund/add";//添加请求 ：退退货车增减数量后添加申请
    public static final String getDetailLists = "refund/detail";//退货单详情
    public static final String getCancelLists = "refund/cancel";//驳回申请
    /**
     * Holds the same path as getCancelLists, so both names reach the same cancel endpoint.
     */
    public static final String cancelReturnOrder = "refund/cancel";
    public static final String addReturnGoods = "refundcart/add?"; //加入购物
    public static final String delReturnGoods = "refundcart/del?";//删除一条
    public static final String updateReturnGoods = "refundcart/update?";//修改数量
    public static final String buyStep1 = "buy/step1";
    public static final String buyStep2 = "buy/step2";
    public static final String orderModify = "order/modify";
    public static final String orderReceive = "order/receive";
    /**
     * Holds the same path as getOrders, so loan orders are fetched from the general order list
     * endpoint.
     */
    public static final String getLoanorderlist = "order/list";
    public static final  String addLogistic="refund/addlogistic";
    /**
     * Pairs with addLogistic under the same refund group; both are plain paths with no trailing
     * query marker.
     */
    public static final  String logisticList="refund/logisticlist";





}
