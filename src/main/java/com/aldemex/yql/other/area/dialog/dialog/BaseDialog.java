/*
 * Base class for the app's dialogs. It parses province, city and district JSON into beans,
 * flattens those beans into static AreaIds tables, and drives three linked wheels from the tables.
 * Callers must run initProvinceDatas and then preDatas before a picker is shown. Layout and window
 * setup act on the static dialog field, which DialogUtils.getInstance must set first. updateCities
 * feeds updateAreas, and together they keep the three current selections matching the wheels.
 */
package com.aldemex.yql.other.area.dialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.aldemex.yql.common.entity.AreaIds;
import com.aldemex.yql.other.area.dialog.bean.CityBean;
import com.aldemex.yql.other.area.dialog.bean.DistrictBean;
import com.aldemex.yql.other.area.dialog.bean.ProvinceBean;
import com.aldemex.yql.other.area.dialog.wheel.WheelView;
import com.aldemex.yql.other.area.dialog.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对话框基类
 */

public class BaseDialog extends Dialog {
    /**
     * Static lookup tables filled by preDatas and shared by every dialog: provinces in order, city
     * lists keyed by province name, and district lists keyed by city name.
     */
    protected static List<AreaIds> provinceDatas = new ArrayList<>();
    protected static Map<String, List<AreaIds>> citisDatasMap = new HashMap<>();
    protected static Map<String, List<AreaIds>> districtDatasMap = new HashMap<>();

    private Context context = null;
    private View view;
    /**
     * Null until a DialogUtils constructor assigns it; setContentView depends on it.
     */
    protected LayoutInflater inflater = null;
    /**
     * Set by DialogUtils.getInstance to the newest instance. setContentView, initWindow and the
     * button handlers act on this object.
     */
    protected static DialogUtils dialog;
    /**
     * The current selection, updated as the wheels move and reported on confirm.
     */
    protected AreaIds currentProviceName = new AreaIds();
    protected AreaIds currentCityName = new AreaIds();
    protected AreaIds currentDistrictName = new AreaIds();

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(Context context, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public Context getDialogContext() {
        return context;
    }

    public void setDialogContext(Context context) {
        this.context = context;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Installs the inflated view on the static dialog and keeps it, so getView can serve
        // findViewById lookups.
        view = inflater.inflate(layoutResID, null);
        dialog.setContentView(view);
    }

    public View getView() {
        return view;
    }

    /**
     * 配置Window属性
     *
     * @param gravity
     * @param width
     * @param height
     * @param animaRresourse
     */
    public void initWindow(int gravity, int width, int height, int animaRresourse) {
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        window.setLayout(width, height);
        window.setWindowAnimations(animaRresourse);
    }

    /**
     * 解析省市区的JSON数据
     */
    public static List<ProvinceBean> initProvinceDatas(Context context, String area) {
        // Expects a result array of provinces, each with area_id, area_name and a required
        // children array of cities; a city's own children array of districts is optional. On a
        // JSONException it logs the error and returns the provinces finished so far, dropping the
        // one being parsed.
        List<ProvinceBean> provinceList = new ArrayList<ProvinceBean>();
        if (provinceList.size() > 0) {
            provinceList.clear();
        }
        try {
            JSONObject obj = new JSONObject(area);
            JSONArray result = obj.getJSONArray("result");
            for (int i = 0; i < result.length(); i++) {
                JSONObject jsonObj = result.getJSONObject(i);
                ProvinceBean p = new ProvinceBean();
                p.setArea_id(jsonObj.getString("area_id"));
                p.setName(jsonObj.getString("area_name"));
                List<CityBean> temp = new ArrayList<>();
                JSONArray children = jsonObj.getJSONArray("children");
                for (int j = 0; j < children.length(); j++) {
                    JSONObject child = children.getJSONObject(j);
                    CityBean city = new CityBean();
                    city.setArea_id(child.getString("area_id"));
                    city.setName(child.getString("area_name"));
                    List<DistrictBean> districtList = new ArrayList<>();
                    if (child.has("children")) {
                        JSONArray districts = child.getJSONArray("children");
                        for (int k = 0; k < districts.length(); k++) {
                            JSONObject district = districts.getJSONObject(k);
                            DistrictBean d = new DistrictBean();
                            d.setArea_id(district.getString("area_id"));
                            d.setName(district.getString("area_name"));
                            districtList.add(d);
                        }
                    }
                    // A city with no districts gets one entry with an empty id and name, so the
                    // district wheel always has an item and updateAreas can take index 0.
                    if (districtList.isEmpty()) {
                        DistrictBean district = new DistrictBean();
                        district.setArea_id("");
                        district.setName("");
                        districtList.add(district);
                    }
                    city.setDistrictList(districtList);
                    temp.add(city);
                }
                p.setCityList(temp);
                provinceList.add(p);
            }
            return provinceList;
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return provinceList;
    }
    /**
     * 预制数据。
     */
    public static void preDatas(List<ProvinceBean> provinceList) {
        //省列表
        if (provinceList != null && !provinceList.isEmpty()) {
            // Appends to provinceDatas without clearing it, and fills both maps by name, so a
            // repeated name replaces the earlier entry. For example, two cities both named X in
            // different provinces leave only the later one's districts under X. It relies on the
            // non-null city and district lists that initProvinceDatas builds.
            for (int i = 0; i < provinceList.size(); i++) {
                AreaIds pro = new AreaIds();
                pro.setId(provinceList.get(i).getArea_id());
                pro.setName(provinceList.get(i).getName());
                provinceDatas.add(pro);
                //市列表
                List<CityBean> cityBeenList = provinceList.get(i).getCityList();
                List<AreaIds> cityDatas = new ArrayList<>();
                //区列表
                for (int j = 0; j < cityBeenList.size(); j++) {
                    AreaIds city = new AreaIds();
                    city.setId(cityBeenList.get(j).getArea_id());
                    city.setName(cityBeenList.get(j).getName());
                    cityDatas.add(city);
                    List<DistrictBean> districtList = cityBeenList.get(j).getDistrictList();
                    DistrictBean[] distrinctArray = new DistrictBean[districtList.size()];
                    List<AreaIds> areaList = new ArrayList<>();
                    for (int k = 0; k < districtList.size(); k++) {
                        DistrictBean districtModel = new DistrictBean(districtList.get(k).getArea_id(), districtList.get(k).getName());
                        distrinctArray[k] = districtModel;
                        AreaIds area=new AreaIds();
                        area.setId(districtModel.getArea_id());
                        area.setName(districtModel.getName());
                        areaList.add(area);
                    }
                    // 区域列表
                    districtDatasMap.put(cityDatas.get(j).getName(), areaList);
                }
                // 市区数据
                citisDatasMap.put(provinceList.get(i).getName(), cityDatas);
            }
        }
    }
    /**
     * 根据当前的省，更新市WheelView的信息
     */
    protected void updateCities(Context context, WheelView whlProvince, WheelView whlCity, WheelView dis) {
        // wheel滚动后所在的坐标
        int pCurrent = whlProvince.getCurrentItem();
        // 当前省
        if (pCurrent < provinceDatas.size()){
            currentProviceName = provinceDatas.get(pCurrent);
        }else {
            // A wheel position past the end, such as 0 when provinceDatas is empty, stops here and
            // leaves the city and district wheels untouched.
            return;
        }
        // 当前省下面的所有市
        List<AreaIds> cities = citisDatasMap.get(currentProviceName.getName());
            ArrayWheelAdapter adapter = new ArrayWheelAdapter(context, cities);
            whlCity.setViewAdapter(adapter);
            // Resetting to the first city before updateAreas makes it read index 0, so the
            // district wheel shows that city's districts.
            whlCity.setCurrentItem(0);
            updateAreas(context, whlCity, dis);// 真个过程的思想：当选择了某个市，那么，对应的区要随着选择变
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    protected void updateAreas(Context context, WheelView whlCity, WheelView whlDis) {
        // wheel滚动后所在的坐标
        int cCurrent = whlCity.getCurrentItem();
        // 当前省下面的所有市区
        List<AreaIds> cities = citisDatasMap.get(currentProviceName.getName());
        // No list is found when the province name is not a key, as before preDatas has run; the
        // district wheel is then left as it is.
        if(cities == null){
            return;
        }
        currentCityName = cities.get(cCurrent);
        // 获取当前城市下面的所有区
        List<AreaIds> areas = districtDatasMap.get(currentCityName.getName());
        // Resets the district choice to the first entry; the list is never empty because of the
        // placeholder district added during parsing.
        currentDistrictName = areas.get(0);
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(context, areas);
        whlDis.setViewAdapter(adapter);
        whlDis.setCurrentItem(0);
    }

}
