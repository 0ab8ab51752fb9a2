/*
 * Static helpers shared by the screens. Two build title-less dialogs from a layout, two open store
 * pages through one VIEW-intent path, and one hides the system bars. Every store address is built
 * from STORE_PAGE, so changing it moves the publisher page and each details page together.
 */
package com.prirarex.animal_sound;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

public class AllServices {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/";
    private static final String PUBLISHER_PAGE = STORE_PAGE + "developer?id=Prirarex";

    // Promotion settings. No promotion server exists, so no promoted image is given.
    public static String pNativeConfirmDialogUrl = "";
    public static String pNativeConfirmDialogStoreLink = PUBLISHER_PAGE;
    public static String pMiniGameInterstitialUrl = "";
    public static String pMiniGameInterstitialStoreLink = PUBLISHER_PAGE;

    public static Dialog initCustomConfirmDialog(Activity activity) {
        return untitledDialog(activity, R.layout.custom_confirm_dialog);
    }

    public static Dialog initCustomInterstitial(Activity activity) {
        return untitledDialog(activity, R.layout.custom_interstitial);
    }

    private static Dialog untitledDialog(Activity activity, int layout) {
        Dialog dialog = new Dialog(activity);
        // The no-title feature must be requested before setContentView adds content, or the
        // platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return dialog;
    }

    public static void MoreGameInStore(Context context) {
        openPage(context, PUBLISHER_PAGE);
    }

    public static void RateApp(Context context) {
        // For the package com.prirarex.animal_sound the address ends in
        // details?id=com.prirarex.animal_sound, which the tests check.
        openPage(context, STORE_PAGE + "details?id=" + context.getPackageName());
    }

    private static void openPage(Context context, String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
        // NEW_TASK lets a context that is not an Activity, such as the application, start the
        // viewer; without it such a start throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void HideSystemBar(Activity activity) {
        // With the sticky immersive flag, a swipe shows the bars for a moment and then they hide
        // again. The flags act on this activity's window only.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
