/*
 * Hosts a three-step product lookup as three fragments stacked in one frame, with three tab labels
 * that switch which one is visible. Picking a part name stores its name and id, puts the name on
 * the first tab, reloads the car-type fragment with that id and switches to it. Picking a car type
 * does the same for the manufacturer fragment, passing both ids. Picking a manufacturer entry
 * stores its name and id and opens the goods search with all six stored values. The fragments
 * reach this activity through the selection callback interfaces it implements, and it reaches two
 * of them through their refresh interfaces.
 */
package com.aldemex.yql.modules.productcenter.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.productcenter.bean.WcccCarTypeResponseBean;
import com.aldemex.yql.modules.productcenter.bean.WcccCommonmanuFacturerResponseBean;
import com.aldemex.yql.modules.productcenter.bean.WcccPartNameResponseBean;
import com.aldemex.yql.modules.productcenter.fragment.ProductCenterCarTypeFragment;
import com.aldemex.yql.modules.productcenter.fragment.ProductCenterCommmonmanuFacturerFragment;
import com.aldemex.yql.modules.productcenter.fragment.ProductCenterPartNameFragment;
import com.aldemex.yql.modules.productcenter.interfaces.ProductCenterCarTypeRefreshCallBack;
import com.aldemex.yql.modules.productcenter.interfaces.ProductCenterCommonmanuFacturerRefreshCallBack;
import com.aldemex.yql.modules.productcenter.interfaces.SelectCarTypeCallBack;
import com.aldemex.yql.modules.productcenter.interfaces.SelectCommonmanuFacturerCallBack;
import com.aldemex.yql.modules.productcenter.interfaces.SelectPartNameCallBack;
import com.aldemex.yql.navigate.Navigate;

public class ProductCenterActivity extends BaseActivityByGushi implements SelectPartNameCallBack, SelectCarTypeCallBack, SelectCommonmanuFacturerCallBack {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.partNameSwitchTv)
    TextView partNameSwitchTv;
    @BindView(R.id.carTypeSwitchTv)
    TextView carTypeSwitchTv;
    @BindView(R.id.facturerSwitchTv)
    TextView facturerSwitchTv;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    ProductCenterPartNameFragment productCenterPartNameFragment;
    ProductCenterCarTypeFragment productCenterCarTypeFragment;
    /**
     * Name and id pairs of the current selection at each step; they start null and change only in
     * the matching onSelect method, so each later step reads whatever the earlier steps last
     * stored.
     */
    String t_parts_type;
    String t_parts_type_id;
    String t_style_name;
    String t_style_name_id;
    String t_model_type;
    String t_model_type_id;
    /**
     * Refresh handles for the second and third fragments, set in initView; the onSelect methods
     * skip the refresh and tab switch while they are null.
     */
    ProductCenterCarTypeRefreshCallBack productCenterCarTypeRefreshCallBack;
    ProductCenterCommmonmanuFacturerFragment productCenterCommmonmanuFacturerFragment;
    ProductCenterCommonmanuFacturerRefreshCallBack productCenterCommonmanuFacturerRefreshCallBack;

    @Override
    protected int getLayout() {
        return R.layout.activity_product_center;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "产品中心");
        initView();
    }

    private void initView() {
        FragmentManager fragmentManager = getContext().getSupportFragmentManager();
        // Fragments kept by the FragmentManager across activity recreation are looked up by tag
        // and reused instead of being created again; only the "manufacturer" tag is checked, and
        // the other two are then looked up under their own tags.
        boolean restored = fragmentManager.findFragmentByTag("manufacturer") != null;
        productCenterPartNameFragment = restored ? (ProductCenterPartNameFragment) fragmentManager.findFragmentByTag("manufacturer") : new ProductCenterPartNameFragment();
        productCenterCarTypeFragment = restored ? (ProductCenterCarTypeFragment) fragmentManager.findFragmentByTag("style") : new ProductCenterCarTypeFragment();
        // instanceof is false for null, so the refresh handle stays null if no fragment was found
        // under the tag.
        if (productCenterCarTypeFragment instanceof ProductCenterCarTypeRefreshCallBack) {
            productCenterCarTypeRefreshCallBack = productCenterCarTypeFragment;
        }
        productCenterCommmonmanuFacturerFragment = restored ? (ProductCenterCommmonmanuFacturerFragment) fragmentManager.findFragmentByTag("series") : new ProductCenterCommmonmanuFacturerFragment();
        if (productCenterCommmonmanuFacturerFragment instanceof ProductCenterCommonmanuFacturerRefreshCallBack) {
            productCenterCommonmanuFacturerRefreshCallBack = productCenterCommmonmanuFacturerFragment;
        }
        // Restored fragments are already attached to the frame, so adding them again would stack
        // duplicates; the transaction below runs only on a fresh start.
        if (restored) {
            return;
        }
        // All three are added to the same container and hidden, then the part-name fragment is
        // shown, so the flow starts at step one and later switches only toggle visibility, keeping
        // each fragment's loaded list.
        getContext().getSupportFragmentManager().beginTransaction()
                .add(R.id.frameLayout, productCenterPartNameFragment, "manufacturer").hide(productCenterPartNameFragment)
                .add(R.id.frameLayout, productCenterCarTypeFragment, "style").hide(productCenterCarTypeFragment)
                .add(R.id.frameLayout, productCenterCommmonmanuFacturerFragment, "series").hide(productCenterCommmonmanuFacturerFragment)
                .show(productCenterPartNameFragment).commit();
    }

    @OnClick(R.id.partNameSwitchTv)
    public void onPartNameSwitchTvClicked() {
        setTabSelection(R.id.partNameSwitchTv);
    }

    @OnClick(R.id.carTypeSwitchTv)
    public void onCarTypeSwitchTvClicked() {
        setTabSelection(R.id.carTypeSwitchTv);
    }

    @OnClick(R.id.facturerSwitchTv)
    public void onFacturerSwitchTvClicked() {
        setTabSelection(R.id.facturerSwitchTv);
    }

    /**
     * Hides all three fragments and shows the one matching the clicked label's id in one
     * transaction; an id outside the three cases leaves all hidden, and commit applies the change
     * asynchronously on the main thread.
     */
    private void setTabSelection(int id) {
        FragmentTransaction transaction = getContext().getSupportFragmentManager().beginTransaction();
        transaction.hide(productCenterPartNameFragment).hide(productCenterCarTypeFragment).hide(productCenterCommmonmanuFacturerFragment);
        switch (id) {
            case R.id.partNameSwitchTv:
                transaction.show(productCenterPartNameFragment);
                break;
            case R.id.carTypeSwitchTv:
                transaction.show(productCenterCarTypeFragment);
                break;
            case R.id.facturerSwitchTv:
                transaction.show(productCenterCommmonmanuFacturerFragment);
                break;
        }
        transaction.commit();
    }

    @Override
    public void onSelectPartName(WcccPartNameResponseBean.ResultBean.DataListBean dataListBean) {
        t_parts_type = dataListBean.getT_parts_type();
        t_parts_type_id = dataListBean.getT_parts_type_id();
        partNameSwitchTv.setText(t_parts_type);
        // The car-type list is reloaded for the new parts type id before it is shown; for example,
        // choosing a part name with id 5 clears the car-type list and requests car types for 5.
        if (null != productCenterCarTypeRefreshCallBack) {
            productCenterCarTypeRefreshCallBack.refresh(t_parts_type_id);
            setTabSelection(R.id.carTypeSwitchTv);
        }
    }

    @Override
    public void onSelectCarType(WcccCarTypeResponseBean.ResultBean.DataListBean dataListBean) {
        t_model_type = dataListBean.getT_model_type();
        t_model_type_id = dataListBean.getT_model_type_id();
        carTypeSwitchTv.setText(t_model_type);
        if (null != productCenterCommonmanuFacturerRefreshCallBack) {
            // Sends the parts type id kept from the last part-name pick together with the new
            // model type id, so the manufacturer list depends on both earlier steps.
            productCenterCommonmanuFacturerRefreshCallBack.refresh(t_parts_type_id, t_model_type_id);
            setTabSelection(R.id.facturerSwitchTv);
        }
    }

    @Override
    public void onSelectCommonmanuFacturer(WcccCommonmanuFacturerResponseBean.ResultBean.DataListBean.ProjectListBean.ListBean listBean) {
        t_style_name_id = listBean.getT_style_name_id();
        t_style_name = listBean.getT_style_name();
        facturerSwitchTv.setText(t_style_name);
        // Last step, with no tab switch: the six stored names and ids go to the search screen, and
        // a step never picked is passed as null.
        Navigate.startSearchGoodsListActivityForProductCenter(getContext(), t_parts_type_id, t_parts_type, t_model_type_id, t_model_type, t_style_name_id, t_style_name);
    }


}
