/*
 * Turns raw JSON responses from the server into entities, lists or strings for callers. Each
 * parser reads an integer "code" and treats only 1000 as success, then reads the "result" field by
 * hand with org.json or passes its text to Gson. Most parsers return null when the code differs,
 * when the result text is two characters or shorter (so "[]" or "{}" count as empty), or when
 * org.json throws; the delete parser returns an empty string instead. The basic-info parser also
 * writes the member level and, for level "2", IM login fields into SpUtil storage.
 */
package com.aldemex.yql.factory;

import android.content.Context;
import android.text.TextUtils;

import com.aldemex.yql.common.entity.AddressEntity;
import com.aldemex.yql.common.entity.HelpBuyListEntity;
import com.aldemex.yql.common.entity.OrdersEntity;
import com.aldemex.yql.common.entity.SearchHistoryEntity;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UQIManager {
	/**
	 * Shared instance, created on the first getInstance call and returned on every later call.
	 */
	private static UQIManager aUQIManager;

	public static UQIManager getInstance() {
		if (aUQIManager == null) {
			aUQIManager = new UQIManager();
		}
		return aUQIManager;
	}
/**=============================查询相关=============================**/
	/**
	 * 用户搜索记录接口数据解析
	 */
	public List<SearchHistoryEntity> parserUserSearchRecord(Context context,
			String str) {
		try {
			JSONObject j = new JSONObject(str);
			int state = j.getInt("code");
			// The value is discarded, but getString throws when "message" is missing, so such a
			// response ends in the catch and yields null.
			j.getString("message");
			List<SearchHistoryEntity> result = new ArrayList<SearchHistoryEntity>();
			if (state == 1000) {
				String resultStr = j.getString("result");
				// A text of length 2 or less, such as "[]" or "", gives null rather than an empty
				// list.
				if (resultStr.length() <= 2) {
					return null;
				}
				JSONArray j2 = new JSONArray(resultStr);
				for (int i = 0; i < j2.length(); i++) {
					SearchHistoryEntity entity = new SearchHistoryEntity();
					// An element without "keyword" throws JSONException, which drops the whole
					// list and returns null.
					entity.setKeyword(j2.getJSONObject(i).getString("keyword"));
					result.add(entity);
				}
				return result;
			} else {
				return null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 热门搜索
	 * @param result
	 * @return
	 */
	public List<String> parserHotSearchCategory(String result) {
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			List<String> hotResultList = new ArrayList<String>();
			if (code == 1000) {
				String list = json.getString("result");
				if (list.length() <= 2) {
					return null;
				}
				// Reads the same field again, this time as an array; a non-array result throws and
				// gives null.
				JSONArray jsonArray = json.getJSONArray("result");
				for (int i = 0; i < jsonArray.length(); i++) {
					hotResultList.add(jsonArray.getString(i));
				}
			}
			// A code other than 1000 returns the empty list, while a short result or a parse error
			// returns null.
			return hotResultList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 搜索记录删除
	 * @param result
	 * @return
	 */
	public String parserDeletSearchRecord(String result) {
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			json.getString("message");
			if (code == 1000) {
				String strjson = json.getString("result");
				// Only an empty string counts as empty here; a "{}" result passes, then fails on
				// the missing "operate" key and returns "" through the catch.
				if (strjson.length() <= 0) {
					return "";
				}
				JSONObject json2 = new JSONObject(strjson);
				return json2.getString("operate");
			} else {
				return "";
			}
		} catch (JSONException e) {
			return "";
		}
	}

	/**=============================个人资料相关=============================**/
	/**
	 * 基本资料数据解析
	 */
	public AddressEntity parserBasicInfo(Context context, String str) {
		try {
			JSONObject j = new JSONObject(str);
			int state = j.getInt("code");
			if (state == 1000) {
				String resultStr = j.getString("result");
				if (resultStr.length() <= 2) {
					return null;
				}
				// Gson's own parse errors are unchecked and are not caught by the JSONException
				// handler below.
				AddressEntity result = new Gson().fromJson(resultStr,
						AddressEntity.class);
				JSONObject jsonObject = new JSONObject(j.getString("result"));
				// 标识登录用户是否为汽修炼或者普通用户
				String member_level = jsonObject.getString("member_level");
				// Written on every successful response before the level check, so the stored level
				// follows the latest profile.
				SpUtil.putString(context, Constant.STATE, member_level);
				// Only level "2" needs the nested "im_user" object; if it is missing, getString
				// throws and null is returned even though the entity was built and the level
				// already stored.
				if (TextUtils.equals("2", member_level)) {
					JSONObject j3 = new JSONObject(
							jsonObject.getString("im_user"));
					SpUtil.putString(context, CommDatas.HXUSERNAME, j3.getString("im_username"));//记录当前的善性账号的username
					SpUtil.putString(context, CommDatas.HXPWD, j3.getString("im_password"));//记录当前的善性账号的密码
					SpUtil.putString(context, CommDatas.HXNICKNAME, j3.getString("im_nickname"));//记录当前的善性账号的昵称
				}
				return result;
			} else {
				return null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 个人中心订单信息解析
	 */
	public OrdersEntity parserOrderDetail(String result) {
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			json.getString("message");
			if (code == 1000) {
				String strjson = json.getString("result");
				if (strjson.length() <= 2) {
					return null;
				}
				return new Gson().fromJson(strjson,
						OrdersEntity.class);
			} else {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 助购单===>云求助
	 * @param json
	 * @return
	 */
	public List<HelpBuyListEntity> parserHelpList(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			int code = jsonObject.getInt("code");
			if (code == 1000) {
				String strJson = jsonObject.getString("result");
				if (strJson.length() <= 2) {
					return null;
				}
				// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
				// HelpBuyListEntity objects instead of generic maps.
				Type type = new TypeToken<List<HelpBuyListEntity>>() {
				}.getType();
				return new Gson().fromJson(strJson,
						type);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 查询助购单的详情
	 * @param jsonString
	 */
	public HelpBuyListEntity parserHelpBuyDetails(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			int code = json.getInt("code");
			if (code == 1000) {
				String result = json.getString("result");
				if (result.length() <= 2) {
					return null;
				}
				return new Gson().fromJson(result, HelpBuyListEntity.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
