package com.aldemex.yql.modules.activity;

/**
 * The description page of a goods: the HTML in "describe" under the title in "itemName".
 */
public class ProductWebActivity extends WebviewActivity {

    @Override
    protected String titleFromIntent() {
        return getIntent().getStringExtra("itemName");
    }

    @Override
    protected String htmlFromIntent() {
        String describe = getIntent().getStringExtra("describe");
        // A goods without a description still opens, showing an empty page.
        return describe == null ? "" : describe;
    }
}
