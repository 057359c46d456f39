/*
 * Carries the payload of a card-style chat message and round-trips it through JSON. getJSONObject
 * writes the scalar fields plus two arrays: autoparts as objects with part_name and num, and
 * imgUrlList as plain strings. getEntityFromJSONObject reads the same keys back and uses Gson to
 * rebuild the two lists. addTime, paySn, price, extension1 and carTypesList are never written or
 * read, so they exist only on the local instance.
 */
package com.hyphenate.easeui.domain;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PictureText implements Serializable{
    private String addTime;//时间戳

    public ArrayList<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(ArrayList<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    /**
     * Starts empty, so an instance from either constructor serializes an empty array for it.
     */
    private ArrayList<String> imgUrlList = new ArrayList<String>();//售后添加照片
    private String carModel;//车型
    private String paySn;//订单号
    /**
     * Of the conversions, only toString uses this list.
     */
    private ArrayList<EaseCarTypes> carTypesList = new ArrayList<EaseCarTypes>();//车型值传过来的
	/**
	 * Also starts empty, giving an empty autoparts array by default.
	 */
	private ArrayList<CarType> autoparts = new ArrayList<CarType>();//车配件名称和数量
    private String id;//订单id
    private String title;//活动名称
    private String storeid;
    private String supplierid;
    private String supplierType;
    private String description, messageType, imgUrl,extension1;
	private String price;
	private String orderSn, bindOrderSn, vin;

	/**
	 * Leaves every String field null; only the lists start out filled, and they start empty.
	 */
	public PictureText(){

	}

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getPaySn() {
        return paySn;
    }

    public void setPaySn(String paySn) {
        this.paySn = paySn;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public ArrayList<CarType> getAutoparts() {
        return autoparts;
    }

    public void setAutoparts(ArrayList<CarType> autoparts) {
        this.autoparts = autoparts;
    }

    public String getExtension1() {
        return extension1;
    }

    public void setExtension1(String extension1) {
        this.extension1 = extension1;
    }

    public ArrayList<EaseCarTypes> getCarTypesList() {
        return carTypesList;
    }

    public void setCarTypesList(ArrayList<EaseCarTypes> carTypesList) {
        this.carTypesList = carTypesList;
    }

	/**
	 * Sets only the fields that getEntityFromJSONObject reads first. carModel, vin, orderSn,
	 * bindOrderSn and the two lists are filled by setters afterwards.
	 */
	public PictureText(String id, String title, String storeid, String supplierid, String supplierType,
			String description, String messageType, String imgUrl) {
		this.id = id;
		this.title = title;
		this.storeid = storeid;
		this.supplierid = supplierid;
		this.supplierType = supplierType;
		this.description = description;
		this.messageType = messageType;
		this.imgUrl = imgUrl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStoreid() {
		return storeid;
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}

	public String getSupplierid() {
		return supplierid;
	}

	public void setSupplierid(String supplierid) {
		this.supplierid = supplierid;
	}

	public String getSupplierType() {
		return supplierType;
	}
	public void setSupplierType(String supplierType) {
		this.supplierType = supplierType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public String getBindOrderSn() {
		return bindOrderSn;
	}

	public void setBindOrderSn(String bindOrderSn) {
		this.bindOrderSn = bindOrderSn;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public JSONObject getJSONObject() {
		JSONObject jsonObject = new JSONObject();
		try {
            // Any null String field is left out of the object, because put removes a key whose
            // value is null.
            jsonObject.put("messageType", messageType);//订单
			jsonObject.put("description", description);//订单
			jsonObject.put("id", id);//商品活动
			jsonObject.put("title", title);//商品活动
			jsonObject.put("storeid", storeid);//商品活动
			jsonObject.put("supplierid", supplierid);//商品活动
			jsonObject.put("supplierType", supplierType);//商品活动
			jsonObject.put("imgUrl", imgUrl);//商品活动
			//多个配件
			JSONArray dshArray = new JSONArray();
			// Each part becomes an object with part_name and num, placed at the same index it has
			// in the list, so two parts give an array with entries at 0 and 1.
			for(int i = 0; i < autoparts.size(); i++){
				CarType dshCarType = autoparts.get(i);
				JSONObject cTJson = new JSONObject();
				cTJson.put("part_name", dshCarType.getPart_name());
				cTJson.put("num", dshCarType.getNum());
				dshArray.put(i, cTJson);
			}
			jsonObject.put("autoparts", dshArray);//商品活动

			//多张照片
			JSONArray jsonArray = new JSONArray();
			for(int i = 0; i < imgUrlList.size(); i++){
				// Indexed puts keep the array order equal to the list order.
				jsonArray.put(i, imgUrlList.get(i));
			}
			jsonObject.put("imgUrlList", jsonArray);//商品活动
			jsonObject.put("carModel", carModel);//商品活动
			jsonObject.put("vin", vin);//获取vin码
			jsonObject.put("orderSn", orderSn);//获取订单号码 卖家用
			jsonObject.put("bindOrderSn", bindOrderSn);//获取指定订单号码 买家用
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	public static PictureText getEntityFromJSONObject(JSONObject json) {
            // Without an explicit default, optString still returns "" for a missing key, the same
            // as the keys below that name "" as their fallback.
            String messageType = json.optString("messageType");//订单
		String description = json.optString("description");//订单
		String id = json.optString("id", "");//商品活动
		String title = json.optString("title", "");//商品活动
		String storeid = json.optString("storeid", "");//商品活动
		String supplierid = json.optString("supplierid", "");//商品活动
		String supplierType = json.optString("supplierType", "");//商品活动
		String imgUrl = json.optString("imgUrl", "");//商品活动
		String carModel = json.optString("carModel", "");//商品活动车型选择 卖配件 品牌-车系-年份
        String vin = json.optString("vin", "");//获取vin码
        String orderSn = json.optString("orderSn", "");//获取订单号码 卖家用
        String bindOrderSn = json.optString("bindOrderSn", "");//获取指定订单号码 买家用
		// optJSONArray returns null when the key is missing or not an array; the list then stays
		// empty rather than null.
		JSONArray autopartsJson = json.optJSONArray("autoparts");
		ArrayList<CarType> autoparts = new ArrayList<CarType>();
		if(autopartsJson != null){
			Gson gson = new Gson();
			Type type = new TypeToken<List<CarType>>(){}.getType();
			// Gson fills each CarType by matching JSON keys to its field names and ignores keys
			// with no matching field. For a List type it builds an ArrayList, which this
			// assignment needs.
			autoparts = gson.fromJson(autopartsJson.toString(), type);
		}

		JSONArray imgUrlListJson = json.optJSONArray("imgUrlList");
		ArrayList<String> imgUrlList = new ArrayList<String>();
		if(imgUrlListJson != null){
			Gson gson = new Gson();
			Type type = new TypeToken<ArrayList<String>>(){}.getType();
			imgUrlList = gson.fromJson(imgUrlListJson.toString(), type);
		}

		// The argument order (the four ids, then description, messageType, imgUrl) must match the
		// constructor. All are Strings, so a swapped order still compiles but mixes up the fields.
		PictureText pictureText = new PictureText(id, title, storeid, supplierid,supplierType,
				description, messageType, imgUrl);
		pictureText.setCarModel(carModel);
        pictureText.setVin(vin);
        pictureText.setOrderSn(orderSn);
        pictureText.setBindOrderSn(bindOrderSn);
		pictureText.setAutoparts(autoparts);
			pictureText.setImgUrlList(imgUrlList);
		return pictureText;
	}

	@Override
	public String toString() {
		// Leaves out imgUrlList, addTime, paySn and price.
		return "PictureText{" +
				"id='" + id + '\'' +
				", title='" + title + '\'' +
				", storeid='" + storeid + '\'' +
				", supplierid='" + supplierid + '\'' +
				", supplierType='" + supplierType + '\'' +
				", description='" + description + '\'' +
				", messageType='" + messageType + '\'' +
				", imgUrl='" + imgUrl + '\'' +
				", carModel='" + carModel + '\'' +
				", vin='" + vin + '\'' +
				", orderSn='" + orderSn + '\'' +
				", bindOrderSn='" + bindOrderSn + '\'' +
				", carTypesList=" + carTypesList +
				", autoparts=" + autoparts +
				", extension1='" + extension1 + '\'' +
				'}';
	}
}
