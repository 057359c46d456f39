/*
 * Shows a grid of the device's images and keeps a working list of ticked paths apart from the
 * shared selection. initView seeds that list from Bimp.tempSelectBitmap, so pictures already
 * chosen appear ticked. Images load at once when read permission is held, otherwise after the user
 * grants it. Ticks are toggled by path and capped at PublicWay.num, and the Done label shows the
 * count against the cap. Only done writes back to Bimp.tempSelectBitmap; the cancel button and the
 * back key finish without touching it.
 */
package com.aldemex.yql.other.king.photo.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.other.king.photo.util.Bimp;
import com.aldemex.yql.other.king.photo.util.ImageItem;
import com.aldemex.yql.other.king.photo.util.PublicWay;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures from the device's images (newest first) by ticking them, up to PublicWay.num in
 * all. Done makes the ticked pictures the shared selection (Bimp.tempSelectBitmap) and returns
 * RESULT_OK; cancel or back leaves the selection as it was.
 */
public class AlbumActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Matched in onRequestPermissionsResult to tell this request apart from others.
     */
    private static final int REQUEST_CODE_READ_STORAGE = 1;

    /**
     * Grid order; a grid position indexes straight into this list.
     */
    private final List<String> imagePaths = new ArrayList<String>();
    /**
     * Ticked paths in the order they were ticked, which becomes the order of the final selection.
     */
    private final List<String> checkedPaths = new ArrayList<String>();
    private AlbumAdapter adapter;
    private TextView doneTv;
    private View emptyView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.photo_activity_album);
        findViewById(R.id.photo_album_cancel).setOnClickListener(this);
        doneTv = (TextView) findViewById(R.id.photo_album_done);
        doneTv.setOnClickListener(this);
        emptyView = findViewById(R.id.photo_album_empty);
        // A selected path that is not among the device's images stays ticked and counts toward the
        // cap, since nothing here removes it.
        for (ImageItem item : Bimp.tempSelectBitmap) {
            checkedPaths.add(item.imagePath);
        }
        GridView gridView = (GridView) findViewById(R.id.photo_album_grid);
        adapter = new AlbumAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(imagePaths.get(position));
            }
        });
        // Set before any image loads, so the label already shows the count carried over from the
        // selection.
        updateDone();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            // The grid stays empty until the answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_CODE_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_READ_STORAGE) {
            // An empty result array, which comes back when the request is interrupted, is treated
            // as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                ToastUtil.show(this, getString(R.string.photo_no_permission));
                // Nothing will load without permission, so the empty view is shown.
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the paths of the device's images from the media store, newest first.
     */
    private void loadImages() {
        imagePaths.clear();
        // Only the file path column is read; sorting DATE_ADDED descending puts the newest image
        // first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows with no path, or whose file is gone, are skipped, so every grid cell
                    // points at an existing file.
                    if (path != null && new File(path).exists()) {
                        imagePaths.add(path);
                    }
                }
            } finally {
                // Closed in finally, so the cursor is released even if reading a row throws.
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(imagePaths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void toggle(String path) {
        // Unticking always succeeds. A new tick is refused once the cap is reached; for example,
        // with num 9 and nine ticked, a tenth tap only shows the toast and changes nothing.
        if (checkedPaths.contains(path)) {
            checkedPaths.remove(path);
        } else if (checkedPaths.size() >= PublicWay.num) {
            ToastUtil.show(this, getString(R.string.only_choose_num));
            return;
        } else {
            checkedPaths.add(path);
        }
        // Redraws the grid so the tapped cell's checkbox follows the new state.
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        // The photo_done string is filled with the ticked count and the cap.
        doneTv.setText(getString(R.string.photo_done, checkedPaths.size(), PublicWay.num));
    }

    /**
     * Makes the ticked pictures the selection, keeping the items (and thumbnails) of pictures that
     * were already selected.
     */
    private void done() {
        ArrayList<ImageItem> selection = new ArrayList<ImageItem>();
        for (String path : checkedPaths) {
            ImageItem item = null;
            for (ImageItem old : Bimp.tempSelectBitmap) {
                if (path.equals(old.imagePath)) {
                    item = old;
                    break;
                }
            }
            // A newly ticked path gets a fresh item, whose thumbnail is decoded the first time
            // getBitmap is called.
            selection.add(item != null ? item : new ImageItem(path));
        }
        // The shared list is refilled in place, so anything holding a reference to it sees the new
        // contents.
        Bimp.tempSelectBitmap.clear();
        Bimp.tempSelectBitmap.addAll(selection);
        setResult(RESULT_OK);
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancel();
            // Returning true consumes the key, so cancel's result is the only one set.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_album_cancel:
                cancel();
                break;
            case R.id.photo_album_done:
                done();
                break;
        }
    }

    /**
     * Grid cells over imagePaths; each cell's checkbox reflects whether its path is in
     * checkedPaths.
     */
    private class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates a cell only when there is no recycled view to reuse.
                convertView = LayoutInflater.from(AlbumActivity.this).inflate(R.layout.photo_item_album, parent, false);
            }
            // Both the image and the checkbox are set on every bind, because a recycled cell still
            // carries the previous position's picture and tick.
            String path = imagePaths.get(position);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.photo_album_image);
            Glide.with(AlbumActivity.this).load(new File(path)).centerCrop().into(imageView);
            ((CheckBox) convertView.findViewById(R.id.photo_album_check)).setChecked(checkedPaths.contains(path));
            return convertView;
        }
    }
}
