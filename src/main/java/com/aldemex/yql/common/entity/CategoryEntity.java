/*
 * Carries one goods category between Android components as a Parcelable: an int id plus the name,
 * gcId, gcPic, gcSort and commondGc strings. writeToParcel writes the six fields in a fixed order.
 * The private Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.aldemex.yql.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryEntity implements Parcelable {

    /**
     * gc_id : 100522
     * gc_pic : 201606/06/201606060955036636.png
     * gc_sort : 1
     * name : 汽车维修工具
     */


    private int id;
    private String name;
    private String gcId;
    private String gcPic;
    private String gcSort;
    private String commondGc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGcId() {
        return gcId;
    }

    public void setGcId(String gcId) {
        this.gcId = gcId;
    }

    public String getGcPic() {
        return gcPic;
    }

    public void setGcPic(String gcPic) {
        this.gcPic = gcPic;
    }

    public String getGcSort() {
        return gcSort;
    }

    public void setGcSort(String gcSort) {
        this.gcSort = gcSort;
    }

    public String getCommondGc() {
        return commondGc;
    }

    public void setCommondGc(String commondGc) {
        this.commondGc = commondGc;
    }

    public static Parcelable.Creator<CategoryEntity> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds the object, so it must stay
     * public, static and named exactly CREATOR.
     */
    public static final Parcelable.Creator<CategoryEntity> CREATOR = new Parcelable.Creator<CategoryEntity>(){
        @Override
        public CategoryEntity createFromParcel(Parcel source) {
            return new CategoryEntity(source);
        }
        @Override
        public CategoryEntity[] newArray(int size) {
            return new CategoryEntity[size];
        }

    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. Five of the fields
        // are strings, so swapping two writeString lines would silently swap their values.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.gcId);
        dest.writeString(this.gcPic);
        dest.writeString(this.gcSort);
        dest.writeString(this.commondGc);
    }

    /**
     * Reads the int id first, then the strings in write order; a null written by writeString comes
     * back as null.
     */
    private CategoryEntity(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.gcId = in.readString();
        this.gcPic = in.readString();
        this.gcSort = in.readString();
        this.commondGc = in.readString();
    }

    /**
     * Leaves id at 0 and every string null until the setters run.
     */
    public CategoryEntity() {
    }

}
