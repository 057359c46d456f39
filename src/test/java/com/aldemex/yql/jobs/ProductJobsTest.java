/*
 * Drives the product detail screen under Robolectric against the stub backend that ScreenSteps
 * starts. Most tests log a seeded user in through the launcher first, then open the screen for a
 * goods id with open. They tap its views and check the texts shown, the intents started, toasts
 * and dialogs, and the cart and browse records in the server's store. Store reads and writes
 * happen inside a lock on the store object. The one test that edits a goods record restores it in
 * a finally block, so later tests see the seeded value. Buy and add taps are spaced by pause so
 * the click-interval guard does not drop them.
 */
package com.aldemex.yql.jobs;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.widget.NestedScrollView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.activity.LoginActivity;
import com.aldemex.yql.modules.activity.NewConfirmOrderActivity;
import com.aldemex.yql.modules.activity.ProductDetailsActivity;
import com.aldemex.yql.modules.activity.ProductWebActivity;
import com.aldemex.yql.modules.activity.ShopCartsActivity;
import com.aldemex.yql.modules.goods.activity.SearchGoodsListActivity;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product detail, fitting models, add to cart / buy now, share, phone; the login, membership and not-for-sale gates. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    /** Official member whose cart only the tests that share this constant change. */
    static final String MEMBER = "13800000012";
    /**
     * Seeded goods id whose details the first tests expect: the title, price, in-stock state and
     * seven fitting models. Other tests use 100013, which shows as out of stock.
     */
    private static final String GOODS = "100001";

    /**
     * Builds the detail screen with the goodsId extra and runs it through setup. It then polls
     * until the title view is non-empty, taken as the sign that the details have been applied, so
     * callers can read the other detail views at once.
     */
    static ProductDetailsActivity open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("goodsId", goodsId);
        ProductDetailsActivity p = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        ScreenSteps.waitFor("the product's details", () -> ScreenSteps.text(p, R.id.tv_title_horizontal).length() > 0);
        return p;
    }

    /** Lets the double-click guard's interval (800 ms of the wall clock) pass. */
    private static void pause() {
        try {
            // 900 ms leaves a 100 ms margin over the 800 ms interval. A shorter sleep could let
            // the next click land inside the guard's window, where it would be ignored.
            Thread.sleep(900);
        } catch (InterruptedException e) {
            // An interruption fails the test, since a shortened pause would make the following
            // click unreliable.
            throw new AssertionError(e);
        }
    }

    @Test
    public void viewProductShowsDetailsPriceModelsAndRecordsTheVisit() {
        ScreenSteps.login(MEMBER);
        String member = ScreenSteps.memberId(MEMBER);
        ProductDetailsActivity p = open(GOODS);
        assertEquals("博世机油滤清器 0986AF0051", ScreenSteps.text(p, R.id.tv_title_horizontal));
        assertEquals("￥35.00", ScreenSteps.text(p, R.id.common_tv_left));
        assertEquals("有货", ScreenSteps.text(p, R.id.tv_store_state));
        assertEquals("共7款", ScreenSteps.text(p, R.id.applyCarTypeNumTv));
        // The visit may be recorded after the screen shows, so this polls the store until one
        // browse entry's JSON text holds both the member id and the goods id. The lock keeps the
        // list from changing while it is iterated.
        ScreenSteps.waitFor("the browsing record", () -> {
            synchronized (ScreenSteps.server().store()) {
                for (JsonObject b : ScreenSteps.server().store().browse()) {
                    if (b.toString().contains(member) && b.toString().contains(GOODS)) {
                        return true;
                    }
                }
                return false;
            }
        });

        // The basic-info row opens the web page screen, and it must pass a non-empty describe
        // extra.
        p.findViewById(R.id.basic_infos).performClick();
        Intent web = ScreenSteps.next(p);
        assertEquals(ProductWebActivity.class.getName(), web.getComponent().getClassName());
        assertFalse(web.getStringExtra("describe").isEmpty());

        // The title bar icon leads to the cart, and the itemName extra carries the cart's title.
        p.findViewById(R.id.ll_common_title_imageView1).performClick();
        Intent cart = ScreenSteps.next(p);
        assertEquals(ShopCartsActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("购物车", cart.getStringExtra("itemName"));
    }

    @Test
    public void fittingModelOpensItsPartsList() {
        ScreenSteps.login(MEMBER);
        ProductDetailsActivity p = open(GOODS);
        // Clicking the fitting-models link fills applyCarTypeLv. Its 7 rows match the count
        // heading checked in the first test.
        p.findViewById(R.id.lookCarTypeListTv).performClick();
        ListView models = p.findViewById(R.id.applyCarTypeLv);
        assertEquals(7, models.getAdapter().getCount());
        // Clicking position 0 must carry that model's series name into the parts search it starts.
        models.performItemClick(null, 0, 0);
        Intent list = ScreenSteps.next(p);
        assertEquals(SearchGoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("速腾", list.getStringExtra("seriesName"));
    }

    @Test
    public void addToCartAndBuyNow() {
        ScreenSteps.login(MEMBER);
        int before = ScreenSteps.cartNum(MEMBER, GOODS);
        ProductDetailsActivity p = open(GOODS);
        // One tap on the plus control brings the quantity field to 2. So the add must grow the
        // cart by exactly 2, and buy-now must send GOODS|2.
        p.findViewById(R.id.ll_addtion).performClick();
        assertEquals("2", ScreenSteps.text(p, R.id.ed_goods_number));
        pause();
        p.findViewById(R.id.ll_add_shop_carts).performClick();
        assertEquals("添加到购物车成功", ScreenSteps.toast("the add-to-cart answer"));
        // The check is relative to the count read before the add, so cart rows left by earlier
        // tests on the same member do not matter.
        assertEquals(before + 2, ScreenSteps.cartNum(MEMBER, GOODS));

        pause();
        p.findViewById(R.id.ll_buy_now).performClick();
        Intent confirm = ScreenSteps.next(p);
        assertEquals(NewConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // Buy-now passes the goods as "id|quantity" in goodsInfo, with sourceType 2.
        assertEquals(2, confirm.getIntExtra("sourceType", 0));
        assertEquals(GOODS + "|2", confirm.getStringExtra("goodsInfo"));
    }

    @Test
    public void gatesLoginMembershipAndGoodsNotForSale() {
        // Starts the stub server and re-enables ButterKnife clicks without logging in, so the
        // screen below opens as a guest.
        ScreenSteps.server();
        // login gate: not logged in, the prices are hidden and buying sends the user to log in
        ProductDetailsActivity p = open(GOODS);
        assertEquals("会员可见", ScreenSteps.text(p, R.id.common_tv_left));
        p.findViewById(R.id.ll_add_shop_carts).performClick();
        assertEquals(LoginActivity.class.getName(), ScreenSteps.nextClass(p));

        // membership gate: an ordinary member is asked to upgrade, one under review is told to wait
        ScreenSteps.login("13800000011");
        // Read before the tap, so the unchanged count proves the upgrade prompt stopped the add.
        int before = ScreenSteps.cartNum("13800000011", GOODS);
        p = open(GOODS);
        pause();
        p.findViewById(R.id.ll_add_shop_carts).performClick();
        assertEquals("您还不是会员，请点击继续升级为会员", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(before, ScreenSteps.cartNum("13800000011", GOODS));

        // Clears the recorded dialogs so the next check cannot pass on the upgrade dialog from the
        // step above.
        ShadowAlertDialog.reset();
        ScreenSteps.login("13800000013");
        p = open(GOODS);
        p.findViewById(R.id.ll_common_title_imageView1).performClick();
        assertEquals("已申请会员，审核中...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The under-review member gets only the dialog; no cart screen is started.
        assertNull(shadowOf(p).getNextStartedActivity());

        // not-for-sale gate: goods marked goods_isshow 2 can be neither added nor bought, even by a member
        ScreenSteps.login(MEMBER);
        String goods = "100013";
        JsonObject g;
        // The goods record is edited in place under the store lock, so the next detail request
        // returns goods_isshow 2. g is kept so the finally block can undo the edit.
        synchronized (ScreenSteps.server().store()) {
            g = ScreenSteps.server().store().goods().get(goods);
            g.addProperty("goods_isshow", "2");
        }
        try {
            int had = ScreenSteps.cartNum(MEMBER, goods);
            p = open(goods);
            pause();
            p.findViewById(R.id.ll_add_shop_carts).performClick();
            assertEquals("该商品信息不完整，暂时不可操作！", ShadowToast.getTextOfLatestToast());
            pause();
            p.findViewById(R.id.ll_buy_now).performClick();
            // No confirm-order screen may start, and the member's count for this goods must stay
            // as it was.
            assertNull(shadowOf(p).getNextStartedActivity());
            assertEquals(had, ScreenSteps.cartNum(MEMBER, goods));
        } finally {
            // Puts goods_isshow back to 1 even when an assertion fails, because the out-of-stock
            // test opens the same goods.
            synchronized (ScreenSteps.server().store()) {
                g.addProperty("goods_isshow", "1");
            }
        }
    }

    @Test
    public void addingGoodsOutOfStockShowsTheServersRefusal() {
        ScreenSteps.login(MEMBER);
        String goods = "100013";
        int before = ScreenSteps.cartNum(MEMBER, goods);
        ProductDetailsActivity p = open(goods);
        // This goods is for sale but shows as out of stock. The add request still reaches the
        // server, and only the end of its refusal toast is matched.
        assertEquals("无货", ScreenSteps.text(p, R.id.tv_store_state));
        pause();
        p.findViewById(R.id.ll_add_shop_carts).performClick();
        assertTrue(ScreenSteps.toast("the server's refusal").endsWith("库存不足"));
        assertEquals(before, ScreenSteps.cartNum(MEMBER, goods));
    }

    @Test
    public void shareBoardCopiesTheProductLink() {
        ScreenSteps.login(MEMBER);
        ProductDetailsActivity p = open(GOODS);
        // the layout has two share buttons; the title bar's share_img is the one the binding wires
        p.findViewById(R.id.share_img).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        // Item index 6 is the entry that copies the link, as the toast and clipboard checks below
        // show. The copied text must end with the goods id query.
        shadowOf(board).clickOnItem(6);
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("goods_id=" + GOODS));
    }

    /**
     * Native graphics mode makes Robolectric render real pixels, so the two captures can be
     * compared pixel by pixel.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longPictureShowsThePageFromItsTopWhenScrolledDown() {
        ScreenSteps.login(MEMBER);
        ProductDetailsActivity p = open(GOODS);
        ViewGroup banner = p.findViewById(R.id.banner_viewPager);
        // Waits for the banner picture so both captures include it. Otherwise the first capture
        // could lack it while the second has it.
        ScreenSteps.waitFor("the banner's picture", () -> banner.getChildCount() > 0 && ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        int[] fromTop = longPictureColumn(p);
        NestedScrollView page = p.findViewById(R.id.mainSv);
        // Scrolls 300 px down. The capture must still equal the one taken at the top, so the long
        // picture starts from the page's top.
        page.scrollTo(0, 300);
        assertTrue(page.getScrollY() > 0);
        assertArrayEquals(fromTop, longPictureColumn(p));
    }

    /** Picks the long picture on the share board and reads the middle column of the page's capture. */
    private static int[] longPictureColumn(ProductDetailsActivity p) {
        // Runs the queued main-looper work first, so pending layout or image updates reach the
        // capture.
        ScreenSteps.idle();
        p.findViewById(R.id.share_img).performClick();
        // Item 7 saves the long picture as productDetails.jpg in external storage, which is read
        // back next.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);
        Bitmap shot = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "productDetails.jpg").getPath());
        int[] column = new int[shot.getHeight()];
        // With a stride and width of 1, this copies one pixel per row from x = width / 2. For a
        // 1080-pixel-wide image that is column 540, giving an array as long as the image is tall.
        shot.getPixels(column, 0, 1, shot.getWidth() / 2, 0, 1, shot.getHeight());
        return column;
    }

    @Test
    public void contactShopOpensTheDialer() {
        ScreenSteps.login(MEMBER);
        ProductDetailsActivity p = open(GOODS);
        p.findViewById(R.id.ll_contactshop).performClick();
        Intent dial = ScreenSteps.next(p);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the tel: scheme is checked, not the number.
        assertTrue(dial.getData().toString().startsWith("tel:"));
    }
}
