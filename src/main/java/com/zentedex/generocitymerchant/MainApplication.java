package com.zentedex.generocitymerchant;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application. Gives static access to itself for resource look-ups and sets up the image
 * loader that the screens and adapters use.
 */
public class MainApplication extends Application {

    private static MainApplication sApp;

    public static MainApplication getApp() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
