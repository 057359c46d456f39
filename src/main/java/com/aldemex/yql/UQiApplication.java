package com.aldemex.yql;

import android.app.Application;
import android.content.Context;

import com.aldemex.yql.common.entity.DaoMaster;
import com.aldemex.yql.common.entity.DaoSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.greenrobot.greendao.database.Database;

/**
 * The app's Application (the manifest's android:name).
 * <p>
 * The static context is set in attachBaseContext, before anything can touch UQiAPI, whose static
 * initialiser reads SharedPreferences through it. The greenDAO session holds the locally stored
 * parts tree. Universal Image Loader is initialised here because adapters take
 * ImageLoader.getInstance() and display with it directly.
 */
public class UQiApplication extends Application {

    private static final String DB_NAME = "uqi-db";

    private static Context context;

    private DaoSession daoSession;

    public static Context getContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        Database db = new DaoMaster.DevOpenHelper(this, DB_NAME).getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
