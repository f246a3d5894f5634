/*
 * Handles taps on the panel's phone row. With no phone stored it switches the panel in place to
 * the bind page; otherwise it opens MainActivity at its change-phone fragment.
 */
package com.dorvolin.sdk.floatmenu;

import android.content.Intent;
import android.view.View;

import com.dorvolin.sdk.app.home_page.MainActivity;

class ChangePhoneListener implements View.OnClickListener {
    final FloatMenu floatMenu;

    ChangePhoneListener(FloatMenu menu) {
        floatMenu = menu;
    }

    @Override
    public void onClick(View view) {
        if (floatMenu.phoneBound == 0) {
            floatMenu.accountManageLayout.setVisibility(View.GONE);
            floatMenu.passwordPage.setVisibility(View.GONE);
            floatMenu.pageBoundPhone.setVisibility(View.VISIBLE);
            // Zero flags clear FLAG_NOT_FOCUSABLE so the bind page's text fields can take focus
            // and the keyboard.
            floatMenu.windowParams.flags = 0;
            FloatMenu.windowManager.updateViewLayout(FloatMenu.floatView, floatMenu.windowParams);
        } else {
            Intent intent = new Intent(floatMenu.activity, MainActivity.class);
            intent.putExtra("startFragmentNo", "changeBoundPhone");
            floatMenu.activity.startActivity(intent);
        }
    }
}
