/*
 * Opens GameNoticeWebviewActivity when the second float bar's top button is tapped, launching
 * through the bar's activity; it does for SecondFloatMenu what FloatMenuNoticeListener does for
 * FloatMenu.
 */
package com.dorvolin.sdk.floatmenu;

import android.content.Intent;
import android.view.View;

import com.dorvolin.sdk.app.home_page.GameNoticeWebviewActivity;

class OpenGameNoticeWebviewListener implements View.OnClickListener {
    final SecondFloatMenu owner;

    OpenGameNoticeWebviewListener(SecondFloatMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, GameNoticeWebviewActivity.class);
        owner.activity.startActivity(intent);
    }
}
