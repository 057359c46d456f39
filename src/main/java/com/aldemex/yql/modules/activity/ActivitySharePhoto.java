/*
 * Shows a list of chat images, passed in the launching Intent, as a full-screen swipeable pager,
 * with a close button and a save button that stores the shown image in the device gallery. The
 * adapter reports Integer.MAX_VALUE pages and picks each page's image by position modulo the list
 * size, so swiping wraps around the list; curPosition holds the raw page number and every lookup
 * reduces it the same way. Each page is a PhotoFragment built from one BeanChatImage passed
 * through its arguments. Saving runs Glide download, then addBitmapToAlbum, which inserts into
 * MediaStore, looks up the file path, and requests a media scan.
 */
package com.aldemex.yql.modules.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.BeanChatImage;
import com.aldemex.yql.common.utils.ImageLoaderUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.other.king.photo.zoom.PhotoView;
import com.aldemex.yql.other.king.photo.zoom.PhotoViewAttacher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivitySharePhoto extends BaseActivity {
    public static final String TAG = "ActivitySharePhoto";
    /**
     * Read from the Intent extra "photoList"; the same list reference is handed to the adapter, so
     * both index the same data.
     */
    List<BeanChatImage> photoList;
    @BindView(R.id.vp_photos)
    ViewPager vp_photos;
    @BindView(R.id.tv_photo_index)
    TextView tv_photo_index;
    @BindView(R.id.tv_photo_count)
    TextView tv_photo_count;
    @BindView(R.id.ll_save)
    LinearLayout llSave;

    /**
     * Raw pager position, which can exceed the list size; for example, with 3 images, position 7
     * maps to image 7 % 3 = 1 and label "2".
     */
    int curPosition;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share_photo);
        ButterKnife.bind(this);
        // initData must run first, because init reads photoList and curPosition.
        initData();
        init();
    }

    private void initData() {
        photoList = (List<BeanChatImage>) getIntent().getSerializableExtra("photoList");
        curPosition = getIntent().getIntExtra("curPosition", 0);
    }

    void init() {
        // With a null or empty list, no adapter is set and both labels keep their layout text.
        if (photoList != null && photoList.size() > 0) {
            tv_photo_count.setText("" + photoList.size());
            vp_photos.setAdapter(new PictureListAdapter(getSupportFragmentManager(), photoList));
            // One-based index within the list: curPosition 4 with 3 images gives 4 % 3 + 1 = 2.
            tv_photo_index.setText("" + (curPosition % photoList.size() + 1));
            // The adapter's count is Integer.MAX_VALUE, so any non-negative curPosition is an
            // existing page.
            vp_photos.setCurrentItem(curPosition, true);
            vp_photos.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Kept in sync so the save button picks the image currently on screen.
                    curPosition = position;
                    tv_photo_index.setText("" + (position % photoList.size() + 1));

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }


    @OnClick(R.id.iv_photo_close)
    void iv_photo_close() {
        finish();
    }


    /**
     * 将Bitmap图片保存到本地
     */
    private boolean addBitmapToAlbum(Context context, Bitmap bitmap) {
        // insertImage stores the bitmap with empty title and description and returns its content
        // URI as a string, or null if the insert fails.
        String insertImageUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bitmap, "", "");
        if (insertImageUrl == null) {
            return false;
        }
        // The file path is needed for the _data column and the scan broadcast; it is null unless
        // the query finds exactly one row.
        String absolutePath = getFilePathByContentResolver(context, Uri.parse(insertImageUrl));
        if (absolutePath == null) {
            return false;
        }
        // 最后通知图库更新
        ContentResolver localContentResolver = context.getContentResolver();
        // A second row pointing at the same file is added with the current time, a PNG mime type
        // and zero rotation, and then a scan broadcast is sent for that file.
        ContentValues localContentValues = new ContentValues(4);
        localContentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));//时间
        localContentValues.put("mime_type", "image/png");//图片的格式
        localContentValues.put("orientation", Integer.valueOf(0));//旋转的角度
        localContentValues.put("_data", absolutePath);
        localContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                localContentValues);

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(absolutePath))));
        Toast.makeText(ActivitySharePhoto.this, "图片保存成功！", Toast.LENGTH_SHORT).show();
        return true;

    }

    private String getFilePathByContentResolver(Context context, Uri uri) {
        // A null uri yields null, but a null cursor from the query throws
        // IllegalArgumentException.
        if (null == uri) {
            return null;
        }
        Cursor c = context.getContentResolver().query(uri, null, null, null, null);
        String filePath = null;
        if (null == c) {
            throw new IllegalArgumentException(
                    "Query on " + uri + " returns null result.");
        }
        try {
            // Any row count other than one leaves filePath null; getColumnIndexOrThrow throws if
            // the DATA column is absent, and the finally block still closes the cursor.
            if ((c.getCount() != 1) || !c.moveToFirst()) {
            } else {
                filePath = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } finally {
            c.close();
        }
        return filePath;
    }

    @OnClick(R.id.ll_save)
    public void onClick() {
        // The same modulo mapping as the page label selects the image to download.
        String url = photoList.get(curPosition % photoList.size()).getNetImageUrl();
        // Glide loads the full-size bitmap off the main thread and hands it back on it. A failed
        // load never reaches onResourceReady, so nothing is saved and no toast appears.
        Glide.with(this)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        addBitmapToAlbum(ActivitySharePhoto.this, bitmap);
                    }
                });


    }


    /**
     * Serves an endless page sequence over a finite list of images.
     */
    class PictureListAdapter extends FragmentStatePagerAdapter {
        public List<BeanChatImage> photoList = new ArrayList<>();

        public PictureListAdapter(FragmentManager fm, List<BeanChatImage> photoList) {
            super(fm);
            // Replaces the default empty list with the caller's list, without copying it.
            this.photoList = photoList;

        }


        @Override
        public Fragment getItem(int position) {
            // Wraps the page onto the list: page 5 with 2 images gives image 1.
            int posi = position % photoList.size();
            return PhotoFragment.newInstance(photoList.get(posi));
        }


        @Override
        public int getCount() {
            // Integer.MAX_VALUE makes swiping effectively unbounded in both directions from the
            // start page; a null or empty list yields no pages.
            return photoList == null || photoList.size() == 0 ? 0 : Integer.MAX_VALUE;
        }
    }

    /**
     * Displays one image; FragmentStatePagerAdapter creates one instance per page as needed.
     */
    public static class PhotoFragment extends Fragment {
        /**
         * Argument key under which newInstance stores the image and onCreate reads it back.
         */
        public static final String CSTRHOUSEPHOTO = "photoUrl";
        private BeanChatImage photoUrl;
        PhotoView pv_house_photo;
        TextView tv_photo_desc;
        Activity context;
        ProgressBar loadingPb;
        /**
         * Cached root view; it is inflated only on the first onCreateView of an instance and
         * reused afterwards.
         */
        FrameLayout view = null;

        public PhotoFragment() {
            // Required empty public constructor
        }

        /**
         * 初始化工作
         *
         * @param photoUrl 图片
         * @return A new instance of fragment
         */
        public static PhotoFragment newInstance(BeanChatImage photoUrl) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            // The image travels as a fragment argument, so it is restored when the fragment is
            // re-created.
            args.putSerializable(CSTRHOUSEPHOTO, photoUrl);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onAttach(Activity context) {
            super.onAttach(context);
            this.context = context;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments, photoUrl stays null.
            if (getArguments() != null) {
                photoUrl = (BeanChatImage) getArguments().getSerializable(CSTRHOUSEPHOTO);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
                savedInstanceState) {

            if (view == null) {
                // Inflated with no parent, so the layout's root is returned as is.
                view = (FrameLayout) inflater.inflate(R.layout.fragment_browse_photo, null);
                pv_house_photo = (PhotoView) view.findViewById(R.id.pv_house_photo);
                tv_photo_desc = (TextView) view.findViewById(R.id.tv_photo_desc);
                loadingPb = (ProgressBar) view.findViewById(R.id.loadingPb);


            }
            // The tap listener and the image load are applied on every onCreateView, including
            // when the cached view is reused.
            pv_house_photo.setOnViewTapListener(onViewTapListener);
            ImageLoaderUtil.loadNormal(getContext(), pv_house_photo, photoUrl.netImageUrl);
            return view;
        }


        /**
         * A tap on the photo closes the whole viewer, just like the close button.
         */
        PhotoViewAttacher.OnViewTapListener onViewTapListener = new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                getActivity().finish();
            }
        };
    }


}
