/*
 * Opens the full FloatMenu panel from the bar's account icon, passing the bar's view as anchor
 * along with its window manager and params.
 */
package com.dorvolin.sdk.floatmenu;

import android.view.View;

class SecondMenuOpenFloatListener implements View.OnClickListener {
    final SecondFloatMenu owner;

    SecondMenuOpenFloatListener(SecondFloatMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        new FloatMenu(owner.activity).showFloat(SecondFloatMenu.floatView, SecondFloatMenu.windowManager, owner.windowParams);
    }
}
