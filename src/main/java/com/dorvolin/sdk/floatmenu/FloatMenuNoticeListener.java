/*
 * Opens GameNoticeWebviewActivity when the float panel's top button is tapped; FloatMenu.showFloat
 * attaches it, and it launches through the panel's activity.
 */
package com.dorvolin.sdk.floatmenu;

import android.content.Intent;
import android.view.View;

import com.dorvolin.sdk.app.home_page.GameNoticeWebviewActivity;

class FloatMenuNoticeListener implements View.OnClickListener {
    final FloatMenu floatMenu;

    FloatMenuNoticeListener(FloatMenu menu) {
        floatMenu = menu;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(floatMenu.activity, GameNoticeWebviewActivity.class);
        floatMenu.activity.startActivity(intent);
    }
}
