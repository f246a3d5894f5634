/*
 * Closes the phone-binding form: empties the phone and code fields, shows the account management
 * layout in place of the password and bound-phone pages, and restores the window flags.
 */
package com.dorvolin.sdk.floatmenu;

import android.view.View;
import android.view.WindowManager;

class ClearBindFormListener implements View.OnClickListener {


    final FloatMenu outer;

    ClearBindFormListener(FloatMenu outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.phoneEdit.setText("");
        outer.codeEdit.setText("");
        outer.accountManageLayout.setVisibility(View.VISIBLE);
        outer.passwordPage.setVisibility(View.GONE);
        outer.pageBoundPhone.setVisibility(View.GONE);
        outer.windowParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // updateViewLayout is what pushes the non-focusable flags to floatView.
        FloatMenu.windowManager.updateViewLayout(FloatMenu.floatView, outer.windowParams);
    }
}
