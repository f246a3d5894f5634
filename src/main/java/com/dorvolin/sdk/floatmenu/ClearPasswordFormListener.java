/*
 * Backs out of the float menu's password page. Both the page switch and the window flag reset are
 * needed, because entering the page made the float window focusable.
 */
package com.dorvolin.sdk.floatmenu;

import android.view.View;
import android.view.WindowManager;

class ClearPasswordFormListener implements View.OnClickListener {

    final FloatMenu outer;

    ClearPasswordFormListener(FloatMenu outer) {
        this.outer = outer;
    }

    /**
     * Clears all three password fields and returns from the password page to the account page.
     */
    @Override
    public void onClick(View v) {
        // The fields are emptied first so the next visit to the password page starts blank.
        outer.oldPasswordEdit.setText("");
        outer.newPasswordEdit.setText("");
        outer.confirmPasswordEdit.setText("");
        outer.accountManageLayout.setVisibility(View.VISIBLE);
        outer.passwordPage.setVisibility(View.GONE);
        outer.pageBoundPhone.setVisibility(View.GONE);
        // Non-focusable again, so key input goes back to the app behind the float window. The
        // password page set flags to 0 to allow typing.
        outer.windowParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Flag changes take effect only after updateViewLayout.
        FloatMenu.windowManager.updateViewLayout(FloatMenu.floatView, outer.windowParams);
    }
}
