/*
 * Pages through a fixed list of ImageViews as a carousel that seems endless. The count is
 * Integer.MAX_VALUE and each position maps to an image by taking it modulo the list size.
 * destroyItem removes nothing; instead, instantiateItem detaches an image from any old parent
 * before adding it to the ViewPagerEx, so the same views are reused again and again.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.aldemex.yql.common.view.ViewPagerEx;

import java.util.List;

public class ViewPageExAdapter extends PagerAdapter {
    private List<ImageView> mLstViews;

    private Context aCtx;

    public ViewPageExAdapter(Context tCtx, List<ImageView> lstView) {
        aCtx = tCtx;
        mLstViews = lstView;
    }

    public int getCount() {
        // The reported page count is Integer.MAX_VALUE, so instantiateItem always folds the
        // position back into the list.
        return Integer.MAX_VALUE;
    }

    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public void destroyItem(View container, int position, Object object) {

    }

    @Override
    public Object instantiateItem(View container, int position) {
        // With no images there is nothing to show, and null is returned for the page.
        if (mLstViews == null || mLstViews.size() == 0)
            return null;
        // Example with 3 images: position 7 gives 1. A negative position such as -1 gives -1,
        // which the next step turns into 2.
        int pos = position % mLstViews.size();
        if (pos < 0) {
            pos = pos + mLstViews.size();
        }
        ImageView mImage = mLstViews.get(pos);
        // A View can have only one parent, so an image still attached from an earlier page must be
        // removed before it is added here.
        ViewParent vp = mImage.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(mImage);
        }
        ((ViewPagerEx) container).addView(mImage);
        return mImage;
    }
}
