/*
 * Pages through the shared selection Bimp.tempSelectBitmap with one zoomable PhotoView per page
 * and keeps an "index/count" label in step with the pager. initView sets the adapter, checks the
 * start index from the intent and then sets the label directly rather than relying on the page
 * listener.
 */
package com.aldemex.yql.other.king.photo.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.other.king.photo.util.Bimp;
import com.aldemex.yql.other.king.photo.zoom.PhotoView;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows the picked pictures (Bimp.tempSelectBitmap) one page each, zoomable, starting at the
 * index in the "ID" extra, with "index/count" on top.
 */
public class GalleryActivity extends BaseActivity {
    private TextView indexTv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.photo_activity_gallery);
        indexTv = (TextView) findViewById(R.id.photo_gallery_index);
        findViewById(R.id.photo_gallery_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager pager = (ViewPager) findViewById(R.id.photo_gallery_pager);
        pager.setAdapter(new GalleryAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An index out of range, which is any index when the selection is empty, falls back to 0;
        // for example ID 5 with 3 pictures starts at the first.
        int start = getIntent().getIntExtra("ID", 0);
        if (start < 0 || start >= Bimp.tempSelectBitmap.size()) {
            start = 0;
        }
        pager.setCurrentItem(start);
        showIndex(start);
    }

    private void showIndex(int position) {
        int count = Bimp.tempSelectBitmap.size();
        // An empty selection shows a blank label; position 0 of 3 shows "1/3".
        indexTv.setText(count == 0 ? "" : (position + 1) + "/" + count);
    }

    private class GalleryAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Bimp.tempSelectBitmap.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new PhotoView, added to the container and returned as its own key,
            // which isViewFromObject compares by identity.
            PhotoView photoView = new PhotoView(GalleryActivity.this);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(GalleryActivity.this).load(new File(Bimp.tempSelectBitmap.get(position).imagePath))
                    .dontAnimate().into(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A page that leaves the pager's range is removed from the container.
            container.removeView((View) object);
        }
    }
}
