/*
 * Closes the float panel: it first shows the icon window for the anchor view, then removes the
 * panel from the window manager.
 */
package com.dorvolin.sdk.floatmenu;

import android.view.View;

class CloseFloatListener implements View.OnClickListener {
    final FloatMenu floatMenu;

    CloseFloatListener(FloatMenu menu) {
        floatMenu = menu;
    }

    @Override
    public void onClick(View view) {
        FloatMenu.iconWindow.showFloatView(FloatMenu.anchorView);
        FloatMenu.windowManager.removeView(FloatMenu.floatView);
    }
}
