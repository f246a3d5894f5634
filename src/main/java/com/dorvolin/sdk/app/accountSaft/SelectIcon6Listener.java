/*
 * Click handler for the sixth avatar tile. It records "6" as the host's selection and hides every
 * marker except icon6Choosen, keeping the visible mark in step with selectedIcon.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

class SelectIcon6Listener implements View.OnClickListener {

    final ChangeHeadFragment host;

    SelectIcon6Listener(ChangeHeadFragment changeHeadFragment) {
        this.host = changeHeadFragment;
    }

    /**
     * The handler touches only shared host fields, so it relies on onCreateView having assigned
     * all nine marker views first.
     */
    @Override
    public void onClick(View view) {
        this.host.selectedIcon = "6";
        this.host.icon1Choosen.setVisibility(View.GONE);
        this.host.icon2Choosen.setVisibility(View.GONE);
        this.host.icon3Choosen.setVisibility(View.GONE);
        this.host.icon4Choosen.setVisibility(View.GONE);
        this.host.icon5Choosen.setVisibility(View.GONE);
        this.host.icon6Choosen.setVisibility(View.VISIBLE);
        this.host.icon7Choosen.setVisibility(View.GONE);
        this.host.icon8Choosen.setVisibility(View.GONE);
        this.host.icon9Choosen.setVisibility(View.GONE);
    }
}
