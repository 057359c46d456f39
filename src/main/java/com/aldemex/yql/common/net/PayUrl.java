/*
 * Holds relative endpoint paths for payment, two-step order creation and order modification. None
 * of them carries a host, so each must be joined to a base address before use.
 */
package com.aldemex.yql.common.net;

public class PayUrl {
    public static final String aliGenerateOrder = "payment/alipayappprocess";

    public static final String payTypeNew = "store/paymentlistv2";

    public static final String generateOrder = "payment/unifiedorder";

    //生成订单
    public static final String buyStep1  = "buy/step1";

    //生成订单之 选择完 订单信息 支付方式
    public static final String buyStep2 = "buy/step2";

    //修改收货信息
    public static final String orderModify = "order/modify";

}
