/*
 * Gift bag item of the first float menu: it starts the SDK's MainActivity from the menu's activity
 * and sends the page choice as an extra.
 */
package com.dorvolin.sdk.floatmenu;

import android.content.Intent;
import android.view.View;

import com.dorvolin.sdk.app.home_page.MainActivity;

/**
 * Opens MainActivity with startFragmentNo passed as the string "2", not as an int.
 */
class FloatMenuGiftBagListener implements View.OnClickListener {


    final FloatMenu outer;

    FloatMenuGiftBagListener(FloatMenu outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.activity, MainActivity.class);
        // OpenGiftBagListener sends the same key and value, so both float menus reach the same
        // page.
        intent.putExtra("startFragmentNo", "2");
        outer.activity.startActivity(intent);
    }
}
