/*
 * Click handler for the ninth avatar tile. It records "9" as the host's selection and leaves
 * icon9Choosen as the only visible marker among the nine it sets.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

class SelectIcon9Listener implements View.OnClickListener {

    final ChangeHeadFragment host;

    SelectIcon9Listener(ChangeHeadFragment changeHeadFragment) {
        this.host = changeHeadFragment;
    }

    /**
     * Every marker is set explicitly on each click, so the grid ends in the same state whatever
     * was shown before.
     */
    @Override
    public void onClick(View view) {
        this.host.selectedIcon = "9";
        this.host.icon1Choosen.setVisibility(View.GONE);
        this.host.icon2Choosen.setVisibility(View.GONE);
        this.host.icon3Choosen.setVisibility(View.GONE);
        this.host.icon4Choosen.setVisibility(View.GONE);
        this.host.icon5Choosen.setVisibility(View.GONE);
        this.host.icon6Choosen.setVisibility(View.GONE);
        this.host.icon7Choosen.setVisibility(View.GONE);
        this.host.icon8Choosen.setVisibility(View.GONE);
        this.host.icon9Choosen.setVisibility(View.VISIBLE);
    }
}
