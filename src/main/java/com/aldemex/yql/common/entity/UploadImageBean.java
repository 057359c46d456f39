package com.aldemex.yql.common.entity;

/**
 * One tile of a picture grid (help-buy, return, return logistics): an uploaded picture (type
 * "image", with the id the server gave it and the path or URL it is shown from) or the
 * take-photo tile (type "add").
 */
public class UploadImageBean {

    private String uploadId;
    private String localPath;
    private String type;

    /**
     * An uploaded picture.
     */
    public UploadImageBean(String uploadId, String localPath) {
        this(uploadId, localPath, "image");
    }

    public UploadImageBean(String uploadId, String localPath, String type) {
        this.uploadId = uploadId;
        this.localPath = localPath;
        this.type = type;
    }

    public String getUploadId() {
        return uploadId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getType() {
        return type;
    }
}
