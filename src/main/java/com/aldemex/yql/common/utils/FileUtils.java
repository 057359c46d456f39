package com.aldemex.yql.common.utils;

import java.io.File;

public class FileUtils {

    /**
     * Whether a file or folder exists at the path.
     */
    public static boolean checkExist(String path) {
        return path != null && new File(path).exists();
    }
}
