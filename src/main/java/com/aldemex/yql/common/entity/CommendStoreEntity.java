/*
 * Holds one promotion record. Every value is a String except link_url_type, which is an int. The
 * setters come first and the getters after. Each only stores or returns its field, so parsing of
 * times, id lists or picture lists is left to the caller.
 */
package com.aldemex.yql.common.entity;

public class CommendStoreEntity {
    /**
     * id : 48
     * title : 中秋节活动1
     * terminal_id : 1
     * city_id : 0
     * position :
     * start_time : 2017.12.11 12:00
     * end_time : 2017.12.11 13:00
     * template_id : 18
     * link_url :
     * pic_banner : http://img.shop.example/upload/org_img/201712/1590aw2z.jpg
     * guize_miaoshu : <p>aaaaaa</p><p>rrr</p><p>sssnhhnnnn</p>
     * pic_detail : http://img.shop.example/upload/org_img/201712/86q1qj9g.jpg,http://img.shop.example/upload/org_img/2017121818370851861-130F41116393.jpg
     * pic_background : http://img.shop.example/upload/org_img/201712/8gp03cpa.jpg
     * good_ids : 54,98,99
     * state : 1
     * admin_id : 9
     * orderid : 99
     * mark :
     * ctime : 1516637234
     * utime : 1516637238
     * platform_id : 1
     * template_enname : activity18
     * link_url_type : 1
     * link_url_id : 3
     */

    private String id;
    private String title;
    private String terminal_id;
    private String city_id;
    private String position;
    /**
     * start_time and end_time use a dotted date followed by a clock time, "2017.12.11 12:00" in
     * the sample, so parsing them needs a pattern such as yyyy.MM.dd HH:mm.
     */
    private String start_time;
    private String end_time;
    private String template_id;
    private String link_url;
    private String pic_banner;
    /**
     * Carries HTML markup, for example "<p>aaaaaa</p><p>rrr</p>", so showing it as plain text
     * would display the tags.
     */
    private String guize_miaoshu;
    /**
     * Packs several URLs into one comma-separated string; splitting the sample on "," gives two
     * image URLs.
     */
    private String pic_detail;
    private String pic_background;
    /**
     * Also comma-separated: "54,98,99" splits into three ids. An empty string split on "," gives
     * one empty element, not zero.
     */
    private String good_ids;
    /**
     * The string "1" in the sample, so compare it with equals, not ==.
     */
    private String state;
    private String admin_id;
    /**
     * A string ("99" in the sample), so sorting by it as text puts "100" before "99".
     */
    private String orderid;
    private String mark;
    /**
     * ctime and utime are plain digit strings ("1516637234" in the sample), a different format
     * from start_time and end_time, so they need separate parsing.
     */
    private String ctime;
    private String utime;
    private String platform_id;
    private String template_enname;
    /**
     * The only primitive field, so it stays 0 rather than null when the source leaves it out. In
     * the sample it is 1, and link_url_id is "3".
     */
    private int link_url_type;
    private String link_url_id;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setPic_banner(String pic_banner) {
        this.pic_banner = pic_banner;
    }

    public void setGuize_miaoshu(String guize_miaoshu) {
        this.guize_miaoshu = guize_miaoshu;
    }

    public void setPic_detail(String pic_detail) {
        this.pic_detail = pic_detail;
    }

    public void setPic_background(String pic_background) {
        this.pic_background = pic_background;
    }

    public void setGood_ids(String good_ids) {
        this.good_ids = good_ids;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public void setTemplate_enname(String template_enname) {
        this.template_enname = template_enname;
    }

    public void setLink_url_type(int link_url_type) {
        this.link_url_type = link_url_type;
    }

    public void setLink_url_id(String link_url_id) {
        this.link_url_id = link_url_id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTerminal_id() {
        return terminal_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getPosition() {
        return position;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getPic_banner() {
        return pic_banner;
    }

    public String getGuize_miaoshu() {
        return guize_miaoshu;
    }

    public String getPic_detail() {
        return pic_detail;
    }

    public String getPic_background() {
        return pic_background;
    }

    public String getGood_ids() {
        return good_ids;
    }

    public String getState() {
        return state;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getMark() {
        return mark;
    }

    public String getCtime() {
        return ctime;
    }

    public String getUtime() {
        return utime;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public String getTemplate_enname() {
        return template_enname;
    }

    public int getLink_url_type() {
        return link_url_type;
    }

    public String getLink_url_id() {
        return link_url_id;
    }
}
