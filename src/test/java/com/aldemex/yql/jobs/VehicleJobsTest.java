/*
 * Robolectric tests that walk each vehicle-picking screen by tapping rows by their visible names
 * and then check the extras on the intent that opens SearchGoodsListActivity. setUp logs the
 * shared member in before every test, start builds a screen from an explicit intent, and pick taps
 * rows in order and asserts that the last screen started is the goods list. Each family sends its
 * own carType and its own prefix of extra keys (s_ for commercial, g_ for machinery, t_ for
 * product centre). The model-library test instead builds each next screen from the intent the
 * previous one started, down to CarListActivity.
 */
package com.aldemex.yql.jobs;

import android.app.Activity;
import android.content.Intent;

import com.aldemex.yql.modules.activity.BuyByPartsActivity;
import com.aldemex.yql.modules.activity.CarListActivity;
import com.aldemex.yql.modules.activity.CarTypesActivity;
import com.aldemex.yql.modules.activity.NavigationActivity;
import com.aldemex.yql.modules.activity.PageActivity;
import com.aldemex.yql.modules.activity.SearchVinActivity;
import com.aldemex.yql.modules.commercial_car_select.activity.CommercialCarSelectActivity;
import com.aldemex.yql.modules.goods.activity.SearchGoodsListActivity;
import com.aldemex.yql.modules.productcenter.activity.ProductCenterActivity;
import com.aldemex.yql.modules.select_car_style_1703.activity.SelectCayStyleActivity1703;
import com.aldemex.yql.modules.shopt_truck.activity.ShopTruckActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Picking a vehicle (passenger car, commercial, machinery, product centre, model library). Picking a part class from the tree is in HelpBuyJobsTest's enquiry test. */
@RunWith(RobolectricTestRunner.class)
public class VehicleJobsTest {

    @Before
    public void setUp() {
        // Every test starts logged in as the member the product tests use.
        ScreenSteps.login(ProductJobsTest.MEMBER);
    }

    private static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** Taps the rows in order and returns the goods-list screen the last one opens. */
    private static Intent pick(Activity a, String... rows) {
        // All rows are tapped on the same activity a, so only the last tap is expected to start a
        // new screen; order matters, e.g. "大众", then "速腾", then "2016", then "1.6L".
        for (String row : rows) {
            ScreenSteps.tapRow(a, row);
        }
        // Only the most recent start of a is checked, so the goods list must be what the final row
        // opens.
        Intent list = ScreenSteps.next(a);
        assertEquals(SearchGoodsListActivity.class.getName(), list.getComponent().getClassName());
        return list;
    }

    @Test
    public void passengerCarBrandSeriesYearDisplacement() {
        Intent list = pick(start(SelectCayStyleActivity1703.class), "大众", "速腾", "2016", "1.6L");
        // carType tells the goods list which group of extras to read; the other tests expect
        // COMMERCIAL_CAR, SHOP_TRUCK_CAR and PRODUCT_CENTER.
        assertEquals(SearchGoodsListActivity.CarType.PASSENGER_CAR, list.getSerializableExtra("carType"));
        assertEquals("大众", list.getStringExtra("brandName"));
        // The series is sent by id: "速腾" must give "101", the same id the model-library test
        // expects for it.
        assertEquals("101", list.getStringExtra("seriesId"));
        assertEquals("2016", list.getStringExtra("yearStyle"));
        assertEquals("1.6L", list.getStringExtra("outPutSize"));
    }

    @Test
    public void commercialVehicle() {
        Intent list = pick(start(CommercialCarSelectActivity.class), "一汽解放", "J6P牵引车", "J6P 6x4", "CA6DM2-46E5");
        assertEquals(SearchGoodsListActivity.CarType.COMMERCIAL_CAR, list.getSerializableExtra("carType"));
        // The ids nest, each one a prefix of the next: factory "11", then series "110101".
        assertEquals("11", list.getStringExtra("s_factory_name_id"));
        assertEquals("110101", list.getStringExtra("s_che_xi_id"));
        assertEquals("CA6DM2-46E5", list.getStringExtra("s_engine_model"));
    }

    @Test
    public void constructionMachinery() {
        Intent list = pick(start(ShopTruckActivity.class), "三一重工", "挖掘机", "SY系列", "SY215C");
        assertEquals(SearchGoodsListActivity.CarType.SHOP_TRUCK_CAR, list.getSerializableExtra("carType"));
        assertEquals("21", list.getStringExtra("g_factory_name_id"));
        assertEquals("2101", list.getStringExtra("g_big_class_id"));
        assertEquals("SY215C", list.getStringExtra("g_model_num"));
    }

    @Test
    public void productCentre() {
        Intent list = pick(start(ProductCenterActivity.class), "机油滤清器", "乘用车", "博世");
        assertEquals(SearchGoodsListActivity.CarType.PRODUCT_CENTER, list.getSerializableExtra("carType"));
        // Three levels here instead of four, with nested ids 31 → 3101 → 310101.
        assertEquals("31", list.getStringExtra("t_parts_type_id"));
        assertEquals("3101", list.getStringExtra("t_model_type_id"));
        assertEquals("310101", list.getStringExtra("t_style_name_id"));
    }

    @Test
    public void modelLibraryBrandSeriesThenModels() {
        PageActivity page = start(PageActivity.class);
        page.findViewById(com.aldemex.yql.R.id.tv_mall_category).performClick();
        // Each screen is built from the intent its predecessor started, so it sees exactly the
        // extras it was sent.
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, ScreenSteps.next(page)).setup().get();
        ScreenSteps.tapRow(nav, "车型");
        CarTypesActivity types = Robolectric.buildActivity(CarTypesActivity.class, ScreenSteps.next(nav)).setup().get();
        ScreenSteps.tapRow(types, "大众");
        // The series is picked in a popup over CarTypesActivity, so the following start is read
        // from types, not from a new screen.
        ScreenSteps.tapPopupRow("速腾");
        Intent models = ScreenSteps.next(types);
        assertEquals(CarListActivity.class.getName(), models.getComponent().getClassName());
        assertEquals("101", models.getStringExtra("id"));
        CarListActivity cars = Robolectric.buildActivity(CarListActivity.class, models).setup().get();
        // The models arrive later, so each poll lays the screen out first to turn adapter rows
        // into views that findText can reach.
        ScreenSteps.waitFor("the series' models", () -> {
            ScreenSteps.layout(cars);
            return ScreenSteps.findText(cars.getWindow().getDecorView(), "2016款 1.6L") != null;
        });
    }

    @Test
    public void buyByPartsOffersVinOrCarType() {
        BuyByPartsActivity buy = start(BuyByPartsActivity.class);
        buy.findViewById(com.aldemex.yql.R.id.btn_car_code_auto).performClick();
        assertEquals(SearchVinActivity.class.getName(), ScreenSteps.nextClass(buy));
        // Runs between the two clicks; as StoreSteps.tap notes, a ButterKnife click is refused
        // until a runnable posted by the previous click has run.
        ScreenSteps.idle();
        buy.findViewById(com.aldemex.yql.R.id.btn_select_cartype).performClick();
        assertEquals(SelectCayStyleActivity1703.class.getName(), ScreenSteps.nextClass(buy));
    }
}
