/*
 * Process-wide store for screen sizes, the package name, resources and a context, each a private
 * static with a getter and setter. Nothing checks the values, and the last set wins for every
 * reader.
 */
package com.prirarex.animal_sound;

import android.content.Context;
import android.content.res.Resources;

/**
 * Globals that MiniGameActivity sets in onCreate and reads when it shows pictures and plays sounds.
 */
public class RuntimeConstant {
    /**
     * Before its setter runs, each int reads 0 and each reference null. The tests expect mini game
     * pictures to be layoutHeight / 4 high and deviceWidth / 2.2 wide, so 480 gives 218.
     */
    private static int layoutHeight;
    private static int deviceWidth;
    private static String appPackageName;
    private static Resources appResources;
    private static Context appContext;

    public static int getLayoutHeight() {
        return layoutHeight;
    }

    public static void setLayoutHeight(int layoutHeight) {
        RuntimeConstant.layoutHeight = layoutHeight;
    }

    public static int getDeviceWidth() {
        return deviceWidth;
    }

    public static void setDeviceWidth(int deviceWidth) {
        RuntimeConstant.deviceWidth = deviceWidth;
    }

    public static String getAppPackageName() {
        return appPackageName;
    }

    public static void setAppPackageName(String appPackageName) {
        RuntimeConstant.appPackageName = appPackageName;
    }

    public static Resources getAppResources() {
        return appResources;
    }

    public static void setAppResources(Resources appResources) {
        RuntimeConstant.appResources = appResources;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        RuntimeConstant.appContext = appContext;
    }
}
