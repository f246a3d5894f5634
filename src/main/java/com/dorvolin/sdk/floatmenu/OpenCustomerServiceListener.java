/*
 * Customer service item of SecondFloatMenu. It starts MainActivity from the menu's activity with
 * the same extra that FloatMenuCustomerServiceListener sends, so both menus open one page.
 */
package com.dorvolin.sdk.floatmenu;

import android.content.Intent;
import android.view.View;

import com.dorvolin.sdk.app.home_page.MainActivity;

class OpenCustomerServiceListener implements View.OnClickListener {
    /**
     * Gives access to the menu's activity, which serves as both the Intent context and the
     * launcher.
     */
    final SecondFloatMenu owner;

    OpenCustomerServiceListener(SecondFloatMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, MainActivity.class);
        // The fragment number is passed as the String "3", not an int, so the receiver must read
        // it as a string.
        intent.putExtra("startFragmentNo", "3");
        owner.activity.startActivity(intent);
    }
}
