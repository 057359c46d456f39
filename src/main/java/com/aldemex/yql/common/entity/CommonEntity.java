/*
 * Carries one content record made of String values (ids, a title, a link with its id and type,
 * picture addresses, a start and end time, and state fields) and lets it pass between Android
 * components as a Parcelable. writeToParcel flattens the fields into the Parcel one string at a
 * time. CREATOR rebuilds an instance through the private Parcel constructor, which must read the
 * strings back in the identical sequence. Getters and setters only store and return values;
 * nothing is parsed or checked.
 */
package com.aldemex.yql.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonEntity implements Parcelable {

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
	 * Returns the same CREATOR instance on every call, for code that wants the factory through a
	 * method instead of the field.
	 */
	public static Creator<CommonEntity> getCreator() {
		return CREATOR;
	}
	/**
	 * Returns 0 because no file descriptors are written, so the CONTENTS_FILE_DESCRIPTOR bit is
	 * not set.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	 /**
	  * Writes eighteen fields with one writeString each and ignores flags. Reads are purely
	  * positional. Adding, removing or reordering a write without the same change in the Parcel
	  * constructor shifts every later value into the wrong field, and no error is raised.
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
	     * Android looks up a public static field named CREATOR to rebuild Parcelable objects.
	     * createFromParcel hands the Parcel to the private constructor, and newArray allocates an
	     * array of the given size whose slots are all null.
	     */
	    public static final Parcelable.Creator<CommonEntity> CREATOR = new Parcelable.Creator<CommonEntity>() {
	        public CommonEntity createFromParcel(Parcel in) {
	            return new CommonEntity(in);
	        }

	        public CommonEntity[] newArray(int size) {
	            return new CommonEntity[size];
	        }
	    };
	   
	    // reads in the same order as writeToParcel writes
	    private CommonEntity(Parcel in) {
	    	// readString gives back null wherever null was written, so fields that were unset
	    	// before parceling stay null in the copy.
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
	     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
	     * constructor. This is the constructor for building an entry by hand and filling it
	     * through the setters.
	     */
	    public CommonEntity() {
	    	super();
		}
}
