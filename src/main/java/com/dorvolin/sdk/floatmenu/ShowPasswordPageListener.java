/*
 * Entry point to the float menu's password page. ClearPasswordFormListener undoes both the page
 * switch and the window flag change made here.
 */
package com.dorvolin.sdk.floatmenu;

import android.view.View;

/**
 * Switches to passwordPage and hides the account and bind pages.
 */
class ShowPasswordPageListener implements View.OnClickListener {

    final FloatMenu outer;

    ShowPasswordPageListener(FloatMenu outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.accountManageLayout.setVisibility(View.GONE);
        outer.passwordPage.setVisibility(View.VISIBLE);
        outer.pageBoundPhone.setVisibility(View.GONE);
        // Flags 0 makes the float window focusable so the edit fields can take keyboard input.
        outer.windowParams.flags = 0;
        // Without updateViewLayout the new flags would not apply, and the edit fields could not
        // take keyboard focus.
        FloatMenu.windowManager.updateViewLayout(FloatMenu.floatView, outer.windowParams);
    }
}
