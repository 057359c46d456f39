/*
 * A thin ImageView subclass that hands zoom and pan to a PhotoViewAttacher and refits the picture
 * whenever a new image is set through any of the three setters.
 */
package com.aldemex.yql.other.king.photo.zoom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture can be zoomed and panned (see PhotoViewAttacher).
 */
public class PhotoView extends ImageView {
    /**
     * Created in the three-argument constructor, which the other two constructors chain into.
     */
    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The attacher switches the view to matrix scaling and takes over its touch and layout
        // callbacks.
        attacher = new PhotoViewAttacher(this);
        attacher.update();
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    // The superclass constructor may set a drawable before the attacher exists.

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            // Refits so the new picture starts fitted, with no zoom left over from the previous
            // one.
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }
}
