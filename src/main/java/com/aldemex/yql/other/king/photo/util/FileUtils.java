/*
 * A single static helper that writes a bitmap as a JPEG into the shared Pictures folder and
 * returns the file's path.
 */
package com.aldemex.yql.other.king.photo.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves taken pictures into the public Pictures folder.
 */
public class FileUtils {

    /**
     * Writes the bitmap as JPEG to Pictures/<name>.jpg and returns that file's path.
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, name + ".jpg");
        // When the folder is missing and cannot be made, the path is returned with no file
        // written.
        if (!dir.exists() && !dir.mkdirs()) {
            return file.getPath();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality is 90 out of 100. An existing file with the same name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getPath();
    }
}
