/*
 * Declares the main server's endpoints as Retrofit method signatures; Retrofit generates the
 * implementations and turns each annotation into an HTTP request. Most methods post form-encoded
 * fields and return RxJava Observables of response beans, while three test calls return Call
 * objects. A path without a leading slash resolves under the base URL's path, while one starting
 * with '/' replaces that path from the host root. So getCookList and getCookListByPost always hit
 * host/api/list.
 */
package com.aldemex.yql.common.net.retrofit;

import com.aldemex.yql.common.UQiAPI;
import com.aldemex.yql.common.entity.BatchOrderAddResponBean;
import com.aldemex.yql.common.entity.BuyNewstep1ResponseBean;
import com.aldemex.yql.common.entity.BuyNewstep2ResponseBean;
import com.aldemex.yql.common.entity.CarAddResponBean;
import com.aldemex.yql.common.entity.CartListRequestBean;
import com.aldemex.yql.common.entity.GoodsClassRequestBean;
import com.aldemex.yql.common.entity.GoodsRequestBean;
import com.aldemex.yql.common.entity.TestBean;
import com.aldemex.yql.modules.commercial_car_select.bean.ConsultListRequestBean;
import com.aldemex.yql.modules.commercial_car_select.bean.ConsultOutPutSizeListRequestBean;
import com.aldemex.yql.modules.commercial_car_select.bean.ConsultSeriesListRequestBean;
import com.aldemex.yql.modules.commercial_car_select.bean.ConsultYearListRequestBean;
import com.aldemex.yql.modules.commercial_car_select.bean.ConsultbrandlistRequestBean;
import com.aldemex.yql.modules.notice.bean.ListofcntResponseBean;
import com.aldemex.yql.modules.productcenter.bean.WcccCarTypeResponseBean;
import com.aldemex.yql.modules.productcenter.bean.WcccCommonmanuFacturerResponseBean;
import com.aldemex.yql.modules.productcenter.bean.WcccPartNameResponseBean;
import com.aldemex.yql.modules.register.bean.CheckMobileCallBen;
import com.aldemex.yql.modules.register.bean.MemberLoginResponseBean;
import com.aldemex.yql.modules.register.bean.RegisterResponseBean;
import com.aldemex.yql.modules.register.bean.SendCodeCallBen;
import com.aldemex.yql.modules.register.bean.UploadImageResponseBean;
import com.aldemex.yql.modules.shopt_truck.bean.MachineBigClassCallBen;
import com.aldemex.yql.modules.shopt_truck.bean.ModuleListCallBen;
import com.aldemex.yql.modules.shopt_truck.bean.ProjectListRequestBean;
import com.aldemex.yql.modules.shopt_truck.bean.ProjectSeriesListCallBen;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit2的所有基本请求
 * 传参 json形式   @Body Bean  --- 需要Post 方法
 * get请求
 * Retrofit会自动将baseurl后面加上被注释里的词 但是如果前面带 / ，那么 会在主机之后直接拼接参数 成  HOST/paramtxt  (例如： 主机为 HOST.com 便被拼接为 HOST.com/paramtxt)
 * 否则 必须通过@Url 参数的形式 传递绝对路径过去 便能 访问正确的 url
 *
 * 1. @GET  ( 例如： "AA/BB/CC" 拼接结果为 ：HOST.com/AA/BB/CC)
 * 2. @GET("/api") （例如 :"/api" 拼接的结果是 HOST.com/api)
 */

public interface BaseApis {

    /**
     * Base address taken from UQiAPI.BASE_SERVER_URL; as an interface field it is implicitly
     * public, static and final.
     */
    String  HOST= UQiAPI.BASE_SERVER_URL;

    /**
     * GET with the token, id and paging values as query parameters; the leading slash makes the
     * path start at the host root.
     */
    @GET("/api/list")
    Call<TestBean> getCookList(@Query("access_token") String accessToken, @Query("id") int id, @Query("page") int page, @Query("rows") int rows);//支持异步Call<TestBean>

    /**
     * Relative path, so it is appended to the base URL's path; the int values go into the form
     * body as decimal text.
     */
    @FormUrlEncoded
    @POST("refund/list")
    Call<TestBean> refundList(@Field("id") int id, @Field("page") int page, @Field("rows") int rows);


    /**
     * Same endpoint as getCookList, but the values travel in a form-encoded body instead of the
     * query string.
     */
    @FormUrlEncoded
    @POST("/api/list")
    Call<TestBean> getCookListByPost(@Field("access_token") String access_token, @Field("id") int id, @Field("page") int page, @Field("rows") int rows);


    /**
     * Login request whose form names differ from the Java names, e.g. username is sent as
     * user_name. A null argument is left out of the body by Retrofit.
     */
    @FormUrlEncoded
    @POST("member/login")
    Observable<MemberLoginResponseBean> memberLogin(@Field("type") String type,
                                                    @Field("user_name") String username,
                                                    @Field("password") String password,
                                                    @Field("captcha") String captcha);


    /**
     * Registration with every field spelled out; it posts to the same path as the map-based
     * overload below.
     */
    @FormUrlEncoded
    @POST("member/memberregister")
    Observable<RegisterResponseBean> memberRegister(@Field("member_mobile") String member_mobile,
                                                    @Field("member_passwd") String member_passwd,
                                                    @Field("member_passwd_confirm") String member_passwd_confirm,
                                                    @Field("captcha") String captcha,
                                                    @Field("member_provinceid") String member_provinceid,
                                                    @Field("member_cityid") String member_cityid,
                                                    @Field("member_areaid") String member_areaid,
                                                    @Field("member_areainfo") String member_areainfo,
                                                    @Field("company_contacts") String company_contacts,
                                                    @Field("member_type") String member_type);

    /**
     * Overload that posts each map entry as a form field, so callers choose which fields to send.
     * Retrofit rejects a null map, key or value.
     */
    @FormUrlEncoded
    @POST("member/memberregister")
    Observable<RegisterResponseBean> memberRegister(@FieldMap Map<String,String> params);

    /**
     * POST with no parameters and no form encoding, so the request carries no fields.
     */
    @POST("wccc/partname")
    Observable<WcccPartNameResponseBean> wcccPartName();


    /**
     * Car types for one part type id.
     */
    @FormUrlEncoded
    @POST("wccc/cartype")
    Observable<WcccCarTypeResponseBean> wcccCarType(@Field("t_parts_type_id") String t_parts_type_id);

    /**
     * Manufacturers narrowed by both the part type id and the model type id.
     */
    @FormUrlEncoded
    @POST("wccc/commonmanufacturer")
    Observable<WcccCommonmanuFacturerResponseBean> wcccCommonmanuFacturer(@Field("t_parts_type_id") String t_parts_type_id,
                                                                      @Field("t_model_type_id") String t_model_type_id);

    /**
     * First step of the new buy flow, sending the token, the buy type and goods_info as given.
     */
    @FormUrlEncoded
    @POST("buy/newstep1")
    Observable<BuyNewstep1ResponseBean> buyNewstep1(@Field("access_token") String access_token,
                                                    @Field("type") String type,
                                                    @Field("goods_info") String goods_info);

    /**
     * Second step repeats the token, type and goods_info and adds the address id, the payment name
     * and the points and invoice flags, all as strings.
     */
    @FormUrlEncoded
    @POST("buy/newstep2")
    Observable<BuyNewstep2ResponseBean> buyNewstep2(@Field("access_token") String access_token,
                                                    @Field("type") String type,
                                                    @Field("goods_info") String goods_info,
                                                    @Field("address_id") String address_id,
                                                    @Field("pay_name") String pay_name,
                                                    @Field("is_usepoints") String is_usepoints,
                                                    @Field("is_invoice") String is_invoice);





    /**
     * Goods list with category filters and paging; page and pagesize are strings, so callers
     * format the numbers themselves.
     */
    @FormUrlEncoded
    @POST("goods/goodslist")
    Observable<GoodsRequestBean> goodsGoodslist(@Field("access_token") String access_token,
                                                @Field("care_type")String care_type,
                                                @Field("gc_id") String gc_id,
                                                @Field("is_new") String is_new,
                                                @Field("page") String page,
                                                @Field("pagesize") String pagesize);

    /**
     * Same path as goodsGoodslist, but only paging is fixed and the other filters come from the
     * map, merged into the same form body. If the map also holds page or pagesize, that field is
     * sent twice.
     */
    @FormUrlEncoded
    @POST("goods/goodslist")
    Observable<GoodsRequestBean> searchGoodslist(@Field("page") String page,
                                                 @Field("pagesize") String pagesize,
                                                 @FieldMap Map<String,String> params);


    /**
     * Goods categories for one care_type.
     */
    @FormUrlEncoded
    @POST("goods/goodsclass")
    Observable<GoodsClassRequestBean> goodsGoodsclass(@Field("care_type") String care_type);



    /**
     * Adds goods to the cart; the quantity and bl_id are sent as strings.
     */
    @FormUrlEncoded
    @POST("cart/add")
    Observable<CarAddResponBean> cartAdd(@Field("access_token") String access_token,
                                         @Field("goods_id") String goods_id,
                                         @Field("goods_num") String goods_num,
                                         @Field("bl_id") String bl_id);



    /**
     * The only GET among the Observable methods, so the token goes in the query string rather than
     * a body.
     */
    @GET("cart/list")
    Observable<CartListRequestBean> cartList(@Query("access_token") String access_token);



    /**
     * Submits several cart entries at once; order_ids is a single string, so the caller must join
     * the ids itself.
     */
    @FormUrlEncoded
    @POST("cart/batchorderadd")
    Observable<BatchOrderAddResponBean> cartBatchOrderAdd(@Field("access_token") String access_token,
                                                          @Field("order_ids")String order_ids);

    //获取系列
    @FormUrlEncoded
    @POST("wccc/consultserieslist")
    Observable<ConsultSeriesListRequestBean> wcccConsultserieslist(@Field("s_factory_name_id")String s_factory_name_id);

    //获取年份
    @FormUrlEncoded
    @POST("wccc/consultyearlist")
    Observable<ConsultYearListRequestBean> wcccConsultyearlist(@Field("s_factory_name_id")String s_factory_name_id,
                                                               @Field("s_car_model_id") String s_car_model_id);

    /**
     * Output sizes narrowed by factory, model and series ids, each passed as a string.
     */
    @FormUrlEncoded
    @POST("wccc/consultoutputsizelist")
    Observable<ConsultOutPutSizeListRequestBean> wcccConsultoutputsizelist(@Field("s_factory_name_id")String s_factory_name_id,
                                                                           @Field("s_car_model_id") String s_car_model_id,
                                                                           @Field("s_che_xi_id")String s_che_xi_id);


    /**
     * Brand list, taking only the token.
     */
    @FormUrlEncoded
    @POST("wccc/consultbrandlist")
    Observable<ConsultbrandlistRequestBean> wcccConsultbrandlist(@Field("access_token") String access_token);

    /**
     * Contractor list, taking only the token.
     */
    @FormUrlEncoded
    @POST("wccc/contractorlist")
    Observable<ConsultListRequestBean> wcccContractorlist(@Field("access_token") String access_token);

    /**
     * Project list, taking only the token.
     */
    @FormUrlEncoded
    @POST("wccc/projectlist")
    Observable<ProjectListRequestBean> wcccProjectlist(@Field("access_token") String access_token);


    /**
     * Machinery big classes for one factory; the method name differs from the path it posts to.
     */
    @FormUrlEncoded
    @POST("wccc/projectvehiclemodellist")
    Observable<MachineBigClassCallBen> wcccMachineryBigClassList(@Field("g_factory_name_id")String g_factory_name_id);

    /**
     * Series for one factory and big class.
     */
    @FormUrlEncoded
    @POST("wccc/projectserieslist")
    Observable<ProjectSeriesListCallBen> wcccProjectSeriesList(@Field("g_factory_name_id")String g_factory_name_id,
                                                          @Field("g_big_class_id")String g_big_class_id);

    /**
     * Engines narrowed by factory, big class and mechanical series ids.
     */
    @FormUrlEncoded
    @POST("wccc/projectenginelist")
    Observable<ModuleListCallBen> wcccProjectEngineList(@Field("g_factory_name_id")String g_factory_name_id,
                                                        @Field("g_big_class_id")String g_big_class_id,
                                                        @Field("g_mechanical_series_id")String g_mechanical_series_id);

    /**
     * Checks a mobile number, sent as member_mobile.
     */
    @FormUrlEncoded
    @POST("member/membermobilecheck")
    Observable<CheckMobileCallBen> wcccMemberMobileCheck(@Field("member_mobile")String member_mobile);

    /**
     * Multipart upload of a single part. No name is given in the annotation, so the caller's
     * MultipartBody.Part must carry its own form name and body.
     */
    @Multipart
    @POST("member/imageupload")
    Observable<UploadImageResponseBean> imageupload(@Part MultipartBody.Part part);

    /**
     * Article content looked up by ac_code.
     */
    @FormUrlEncoded
    @POST("article/listofcnt")
    Observable<ListofcntResponseBean> articleListofcnt(@Field("ac_code") String ac_code);

    /**
     * Wraps the bean in retrofit2.Response so callers can read the response headers, such as
     * Set-Cookie, along with the parsed body.
     */
    @FormUrlEncoded
    @POST("member/registersendcode")
    Observable<Response<SendCodeCallBen>> wcccSendCode(@Field("phone")String phone);

    /**
     * Sends the code check with a Cookie header whose value the caller passes in, e.g. one read
     * from wcccSendCode's Response headers. A null value leaves the header out.
     */
    @FormUrlEncoded
    @POST("member/registercodecheck")
    Observable<SendCodeCallBen> wcccRegisterCodeCheck(@Header("Cookie")String Cookie,
                                                   @Field("phone")String phone,
                                                   @Field("captcha")String captcha);
}
