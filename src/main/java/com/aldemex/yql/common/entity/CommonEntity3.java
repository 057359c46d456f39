/*
 * Carries the same String fields as CommonEntity, with the same accessors and the same parcel
 * layout field for field, but its CREATOR builds CommonEntity3 objects. writeToParcel flattens
 * eighteen fields in a fixed sequence. The private Parcel constructor reads them back in that
 * sequence, and CREATOR connects the two when Android unparcels an instance. Accessors store and
 * return values without parsing or checks.
 */
package com.aldemex.yql.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonEntity3 implements Parcelable {

	private String id;
	private String terminalId;
	private String position;
	private String orderid;
	private String cityId;
	private String templateId;
	private String title;
	private String linkUrl;
	private String picBanner;
	private String startTime;
	private String endTime;
	private String adminId;
	private String ctime;
	private String goodIds;
	/**
	 * 链接url中某一id值
	 */
	private String linkUrlId;
	private String linkUrlType;
	private String state;
	private String utime;
	private String pic_detail;//大图
	private String pic_background;//小图

	/**
	 * 小图
	 * @return
	 */
	public String getPic_background() {
		return pic_background;
	}

	public void setPic_background(String pic_background) {
		this.pic_background = pic_background;
	}

	/**
	 * 大图
	 * @return
	 */
	public String getPic_detail() {
		return pic_detail;
	}

	public void setPic_detail(String pic_detail) {
		this.pic_detail = pic_detail;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	
	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getPicBanner() {
		return picBanner;
	}

	public void setPicBanner(String picBanner) {
		this.picBanner = picBanner;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getAdminId() {
		return adminId;
	}

	public void setAdminId(String adminId) {
		this.adminId = adminId;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getGoodIds() {
		return goodIds;
	}

	public void setGoodIds(String goodIds) {
		this.goodIds = goodIds;
	}

	public String getLinkUrlId() {
		return linkUrlId;
	}

	public void setLinkUrlId(String linkUrlId) {
		this.linkUrlId = linkUrlId;
	}

	public String getLinkUrlType() {
		return linkUrlType;
	}

	public void setLinkUrlType(String linkUrlType) {
		this.linkUrlType = linkUrlType;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUtime() {
		return utime;
	}

	public void setUtime(String utime) {
		this.utime = utime;
	}

	/**
	 * Gives access to CREATOR through a method; each call returns the one static instance.
	 */
	public static Creator<CommonEntity3> getCreator() {
		return CREATOR;
	}
	/**
	 * Returns 0 because the parcel holds only strings and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	 /**
	  * The flags argument is not used. Every write here must be matched by a read at the same
	  * position in the Parcel constructor. Reading is positional, so a mismatch shifts every later
	  * value into the wrong field, and no exception is raised.
	  */
	 @Override
	public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(adminId);
			dest.writeString(ctime);
			dest.writeString(goodIds);
			dest.writeString(linkUrlId);
			dest.writeString(terminalId);
			dest.writeString(linkUrlType);
			dest.writeString(state);
			dest.writeString(utime);
			dest.writeString(position);
			dest.writeString(orderid);
			dest.writeString(cityId);
			dest.writeString(templateId);
			dest.writeString(title);
			dest.writeString(linkUrl);
			dest.writeString(picBanner);
			dest.writeString(startTime);
			dest.writeString(endTime);
		}

	    /**
	     * Android finds this public static CREATOR field by name when unparceling. newArray only
	     * sizes the array and leaves every slot null.
	     */
	    public static final Parcelable.Creator<CommonEntity3> CREATOR = new Parcelable.Creator<CommonEntity3>() {
	        public CommonEntity3 createFromParcel(Parcel in) {
	            return new CommonEntity3(in);
	        }

	        public CommonEntity3[] newArray(int size) {
	            return new CommonEntity3[size];
	        }
	    };
	   
	    // reads in the same order as writeToParcel writes
	    private CommonEntity3(Parcel in) {
	    	// A null string written earlier reads back as null here, so unset fields survive the
	    	// round trip as null.
	    	id = in.readString();
	    	adminId = in.readString();
	    	ctime = in.readString();
	    	goodIds = in.readString();
	    	linkUrlId = in.readString();
	    	terminalId = in.readString();
	    	linkUrlType = in.readString();
	    	state = in.readString();
	    	utime = in.readString();
	    	position = in.readString();
	    	orderid = in.readString();
	    	cityId = in.readString();
	    	templateId = in.readString();
	    	title = in.readString();
	    	linkUrl = in.readString();
	    	picBanner = in.readString();
	    	startTime = in.readString();
	    	endTime = in.readString();
	    }
	    /**
	     * Required explicitly because the private Parcel constructor removes Java's implicit
	     * no-argument constructor. Instances built here start with every field null.
	     */
	    public CommonEntity3() {
	    	super();
		}
}
