package com.prirarex.animal_sound;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class CommonFunction {

    /**
     * The picture with this id, scaled to width x height pixels, or null for id 0 (no picture of
     * the looked-up name).
     */
    public static Drawable getResizedBitmapByResourceId(int resourceId, int height, float width) {
        if (resourceId == 0) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(RuntimeConstant.getAppResources(), resourceId);
        Bitmap resized = Bitmap.createScaledBitmap(bitmap, (int) width, height, true);
        return new BitmapDrawable(RuntimeConstant.getAppResources(), resized);
    }
}
