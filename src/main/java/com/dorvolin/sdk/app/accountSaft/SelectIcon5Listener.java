/*
 * Click handler for the fifth avatar tile. It selects "5" on the host fragment and shows icon5's
 * marker alone. Nothing is sent until the commit text is clicked.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

class SelectIcon5Listener implements View.OnClickListener {

    final ChangeHeadFragment host;

    SelectIcon5Listener(ChangeHeadFragment changeHeadFragment) {
        this.host = changeHeadFragment;
    }

    /**
     * Clicking the tile that is already selected just repeats the same assignments, so the state
     * stays unchanged.
     */
    @Override
    public void onClick(View view) {
        this.host.selectedIcon = "5";
        this.host.icon1Choosen.setVisibility(View.GONE);
        this.host.icon2Choosen.setVisibility(View.GONE);
        this.host.icon3Choosen.setVisibility(View.GONE);
        this.host.icon4Choosen.setVisibility(View.GONE);
        this.host.icon5Choosen.setVisibility(View.VISIBLE);
        this.host.icon6Choosen.setVisibility(View.GONE);
        this.host.icon7Choosen.setVisibility(View.GONE);
        this.host.icon8Choosen.setVisibility(View.GONE);
        this.host.icon9Choosen.setVisibility(View.GONE);
    }
}
