/*
 * Wraps one special-topic entry so it can travel between Android components as a Parcelable.
 * writeToParcel writes the five strings in a fixed order. CREATOR calls the private Parcel
 * constructor, which reads them back in that same order.
 */
package com.aldemex.yql.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecialHotsEntity implements Parcelable {
	private String specialType;// 专题ID
	private String specialName;// 专题名称
	private String specialTitle;// 专题标题
	private String specialPic;// 专题图片URL
	private String specialUrl;// 专题HTML5URL

	/**
	 * Public no-argument constructor for building an empty entry and filling it through the
	 * setters.
	 */
	public SpecialHotsEntity() {
		super();
	}

	public String getSpecialType() {
		return specialType;
	}

	public void setSpecialType(String specialType) {
		this.specialType = specialType;
	}

	public String getSpecialName() {
		return specialName;
	}

	public void setSpecialName(String specialName) {
		this.specialName = specialName;
	}

	public String getSpecialTitle() {
		return specialTitle;
	}

	public void setSpecialTitle(String specialTitle) {
		this.specialTitle = specialTitle;
	}

	public String getSpecialPic() {
		return specialPic;
	}

	public void setSpecialPic(String specialPic) {
		this.specialPic = specialPic;
	}

	public String getSpecialUrl() {
		return specialUrl;
	}

	public void setSpecialUrl(String specialUrl) {
		this.specialUrl = specialUrl;
	}

	@Override
	public int describeContents() {
		// Zero because the object holds only strings and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.specialType);
		dest.writeString(this.specialName);
		dest.writeString(this.specialTitle);
		dest.writeString(this.specialPic);
		dest.writeString(this.specialUrl);
	}

	/**
	 * Android finds this field by the name CREATOR to rebuild instances; newArray only allocates
	 * an array of nulls of the given size.
	 */
	public static final Parcelable.Creator<SpecialHotsEntity> CREATOR = new Parcelable.Creator<SpecialHotsEntity>() {

		@Override
		public SpecialHotsEntity createFromParcel(Parcel source) {
			return new SpecialHotsEntity(source);
		}

		@Override
		public SpecialHotsEntity[] newArray(int size) {
			return new SpecialHotsEntity[size];
		}
	};

	private SpecialHotsEntity(Parcel source) {
		// 注意下面的读的顺序必须是和上面写的顺序保持一致，否则读不出内容，切记切记
		this.specialType = source.readString();
		// If this read were swapped with the one above, specialType would receive the name and
		// specialName the type, and no error would be raised.
		this.specialName = source.readString();
		this.specialTitle = source.readString();
		this.specialPic = source.readString();
		this.specialUrl = source.readString();
	}
}
