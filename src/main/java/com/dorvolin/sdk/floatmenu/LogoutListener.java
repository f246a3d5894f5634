/*
 * Logs out from the float panel: reports success to the registered logout callback, then removes
 * the panel and restores the anchor through the icon window.
 */
package com.dorvolin.sdk.floatmenu;

import android.view.View;

import com.dorvolin.sdk.config.SdkConstants;

class LogoutListener implements View.OnClickListener {
    final FloatMenu floatMenu;

    LogoutListener(FloatMenu menu) {
        floatMenu = menu;
    }

    @Override
    public void onClick(View view) {
        FloatMenu.logoutCallback.onSuccess();
        try {
            FloatMenu.windowManager.removeView(FloatMenu.floatView);
            FloatMenu.iconWindow.replaceFloatView(FloatMenu.anchorView);
        } catch (Exception e) {
            FloatMenu.logoutCallback.onError(SdkConstants.FLOAT_VIEW_CLOSE_ERROR);
        }
    }
}
