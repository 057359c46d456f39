package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * A stored IM message record (group chat history, help-buy chat): msg_json holds the message as
 * the IM server delivered it.
 */
public class HXMessageEntity {

    private HXMessage msg_json;

    public HXMessage getMsg_json() {
        return msg_json;
    }

    /**
     * One IM message: sender, receiver, id, send time in seconds, and the payload.
     */
    public static class HXMessage {

        private String from;
        private String to;
        private String msg_id;
        private long timestamp;
        private Payload payload;

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public Payload getPayload() {
            return payload;
        }
    }

    /**
     * The message bodies and the extension attributes.
     */
    public static class Payload {

        private List<Body> bodies;
        private Ext ext;

        public List<Body> getBodies() {
            return bodies;
        }

        public Ext getExt() {
            return ext;
        }
    }

    /**
     * One message body. type is "txt" (msg), "img" (url, filename, secret, size, file_length) or
     * "audio" (url, filename, secret, length in seconds).
     */
    public static class Body {

        private String type;
        private String msg;
        private String url;
        private String filename;
        private String secret;
        private String file_length;
        private int length;
        /**
         * The image size as the server sends it (an object of width and height); it is only
         * printed.
         */
        private Object size;

        public String getType() {
            return type;
        }

        public String getMsg() {
            return msg;
        }

        public String getUrl() {
            return url;
        }

        public String getFilename() {
            return filename;
        }

        public String getSecret() {
            return secret;
        }

        public String getFile_length() {
            return file_length;
        }

        public int getLength() {
            return length;
        }

        public Object getSize() {
            return size;
        }
    }

    public static class Ext {

        private Track track;

        public Track getTrack() {
            return track;
        }
    }

    /**
     * The goods or part a text message refers to (the track extension of a product message).
     */
    public static class Track {

        private String id;
        private String goodsid;
        private String storeid;
        private String supplierid;
        private String supplierType;
        private String title;
        private String category;
        private String desc;
        private String img_url;

        public String getId() {
            return id;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getStoreid() {
            return storeid;
        }

        public String getSupplierid() {
            return supplierid;
        }

        public String getSupplierType() {
            return supplierType;
        }

        public String getTitle() {
            return title;
        }

        public String getCategory() {
            return category;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
