/*
 * Holds one order as a mutable record. It carries header fields such as ids, times, amounts and
 * state codes, four boolean flags and an invoice object. It also has two attached parts: an
 * order-level object and the list of line items as OrderGoodsEntity. Every field is reached
 * through a get/set pair that only stores or returns the value, so no total, state or flag is
 * derived or checked here. Money, time and state fields are text and stay null until set, while
 * the booleans start as false. Callers fill the object through setters and read it back, and no
 * call order is required.
 */
package com.aldemex.yql.common.entity;

import java.util.List;

public class OrdersEntity2{

    private String order_id;
    /**
     * The order number is kept apart from order_id; both are plain strings, and no link between
     * them is checked.
     */
    private String order_sn;//订单
    private String pay_sn;//支付id

    private String store_id;//店铺ID
    private String store_name;//店铺名称

    private String buyer_id;//购买人id
    private String buyer_name;//购买人昵称
    private String buyer_email;//购买人邮箱

    /**
     * Times are text in whatever format the caller supplies; nothing parses or compares them here.
     */
    private String add_time;//订单生成时间

    private String payment_code;//支付方式的英文名称
    private String payment_time;//支付/付款时间
    private String finnshed_time;//交易完成时间
    /**
     * Amounts stay as strings and are not reconciled against each other here. Any arithmetic needs
     * parsing first, and a null or non-numeric string fails at that point.
     */
    private String goods_amount;//商品总价
    private String order_amount;//订单总价格
    /**
     * Two partial payment amounts; like the totals, they are stored and returned as given.
     */
    private String rcb_amount;//充值卡支付金额
    private String pd_amount;//预存款支付金额
    private String shipping_fee;//运费

    /**
     * Evaluation, refund, lock and delete states are separate strings, each set on its own;
     * changing one leaves the others as they were.
     */
    private String evaluation_state;//评价记录
    /**
     * State fields are opaque codes here: no transition or allowed range is enforced, so any
     * string, including null, is accepted.
     */
    private String order_state;//订单状态
    private String refund_state;//退款记录
    private String lock_state;//锁定记录
    private String delete_state;//删除状态
    private String refund_amount;//订单退款金额
    private String delay_time;//延迟时间
    private String order_from;//订单来源
    private String order_mark;//订单操作标识
    private String member_seller_id;//售货员member_id

    private String state_desc;//订单状态描述（针对买家）
    private String self_state_desc;//订单状态描述
    private String payment_name;//支付方式的中文名称

    /**
     * Primitive booleans default to false, so an order built without calling these setters reads
     * false for all four flags rather than unknown.
     */
    private boolean if_cancel;
    private boolean if_receive;

    private boolean if_lock;
    private boolean if_deliver;

    /**
     * Held by reference as passed to setInvoice; this class reads nothing inside it.
     */
    private  InvoiceInfoEntity invoice;//发票信息

    /************ 订单子选项 ************/
    private OrderCommonEntity extend_order_common;
    /**
     * The line items are the list passed to setExtend_order_goods, held without a copy, so later
     * changes the caller makes to that list show up here. The field is null until set, not empty.
     */
    private List<OrderGoodsEntity> extend_order_goods;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public String getBuyer_name() {
        return buyer_name;
    }


    public void setBuyer_email(String buyer_email) {
        this.buyer_email = buyer_email;
    }

    public String getBuyer_email() {
        return buyer_email;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public void setFinnshed_time(String finnshed_time) {
        this.finnshed_time = finnshed_time;
    }

    public String getFinnshed_time() {
        return finnshed_time;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setRcb_amount(String rcb_amount) {
        this.rcb_amount = rcb_amount;
    }

    public String getRcb_amount() {
        return rcb_amount;
    }

    public void setPd_amount(String pd_amount) {
        this.pd_amount = pd_amount;
    }

    public String getPd_amount() {
        return pd_amount;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setEvaluation_state(String evaluation_state) {
        this.evaluation_state = evaluation_state;
    }

    public String getEvaluation_state() {
        return evaluation_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setRefund_state(String refund_state) {
        this.refund_state = refund_state;
    }

    public String getRefund_state() {
        return refund_state;
    }

    public void setLock_state(String lock_state) {
        this.lock_state = lock_state;
    }

    public String getLock_state() {
        return lock_state;
    }

    public void setDelete_state(String delete_state) {
        this.delete_state = delete_state;
    }

    public String getDelete_state() {
        return delete_state;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setDelay_time(String delay_time) {
        this.delay_time = delay_time;
    }

    public String getDelay_time() {
        return delay_time;
    }

    public void setOrder_from(String order_from) {
        this.order_from = order_from;
    }

    public String getOrder_from() {
        return order_from;
    }

    public void setOrder_mark(String order_mark) {
        this.order_mark = order_mark;
    }

    public String getOrder_mark() {
        return order_mark;
    }

    public void setMember_seller_id(String member_seller_id) {
        this.member_seller_id = member_seller_id;
    }

    public String getMember_seller_id() {
        return member_seller_id;
    }

    public void setState_desc(String state_desc) {
        this.state_desc = state_desc;
    }

    public String getState_desc() {
        return state_desc;
    }

    public void setSelf_state_desc(String self_state_desc) {
        this.self_state_desc = self_state_desc;
    }

    public String getSelf_state_desc() {
        return self_state_desc;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public String getPayment_name() {
        return payment_name;
    }

    /**
     * The order-level object is stored as given; this class does not look inside it or tie it to
     * order_id.
     */
    public void setExtend_order_common(OrderCommonEntity extend_order_common) {
        this.extend_order_common = extend_order_common;
    }

    public OrderCommonEntity getExtend_order_common() {
        return extend_order_common;
    }

    public void setExtend_order_goods(List<OrderGoodsEntity> extend_order_goods) {
        this.extend_order_goods = extend_order_goods;
    }

    /**
     * Returns the stored list itself, so callers that loop over it must handle null for an order
     * whose items were never attached.
     */
    public List<OrderGoodsEntity> getExtend_order_goods() {
        return extend_order_goods;
    }

    public void setIf_cancel(boolean if_cancel) {
        this.if_cancel = if_cancel;
    }

    /**
     * Boolean reads use the get prefix rather than is, so code that looks up the flags by accessor
     * name must use getIf_cancel and the like.
     */
    public boolean getIf_cancel() {
        return if_cancel;
    }

    public void setIf_receive(boolean if_receive) {
        this.if_receive = if_receive;
    }

    public boolean getIf_receive() {
        return if_receive;
    }

    public void setIf_lock(boolean if_lock) {
        this.if_lock = if_lock;
    }

    public boolean getIf_lock() {
        return if_lock;
    }

    public void setIf_deliver(boolean if_deliver) {
        this.if_deliver = if_deliver;
    }

    public boolean getIf_deliver() {
        return if_deliver;
    }

    /**
     * Like the other reference setters, passing null clears the invoice, and nothing rejects it.
     */
    public void setInvoice(InvoiceInfoEntity invoice) {
        this.invoice = invoice;
    }

    public InvoiceInfoEntity getInvoice() {
        return invoice;
    }
}
