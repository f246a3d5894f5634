/*
 * Gift bag item of SecondFloatMenu. It mirrors FloatMenuGiftBagListener, so both menus open
 * MainActivity on the same page.
 */
package com.dorvolin.sdk.floatmenu;

import android.content.Intent;
import android.view.View;

import com.dorvolin.sdk.app.home_page.MainActivity;

class OpenGiftBagListener implements View.OnClickListener {
    /**
     * Gives access to the menu's activity, used to build and start the intent.
     */
    final SecondFloatMenu owner;

    OpenGiftBagListener(SecondFloatMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, MainActivity.class);
        // Passed as the String "2"; the receiver must read it with the same key and type.
        intent.putExtra("startFragmentNo", "2");
        owner.activity.startActivity(intent);
    }
}
