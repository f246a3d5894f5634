/*
 * Click handler for the second avatar tile. It stores "2" in host.selectedIcon, which
 * SaveHeadListener later turns into "default_head_img/icon2.jpg", and moves the marker to icon2.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

class SelectIcon2Listener implements View.OnClickListener {

    final ChangeHeadFragment host;

    SelectIcon2Listener(ChangeHeadFragment changeHeadFragment) {
        this.host = changeHeadFragment;
    }

    /**
     * Every marker other than icon2Choosen is set to GONE, so no earlier selection stays visible
     * alongside the new one.
     */
    @Override
    public void onClick(View view) {
        this.host.selectedIcon = "2";
        this.host.icon1Choosen.setVisibility(View.GONE);
        this.host.icon2Choosen.setVisibility(View.VISIBLE);
        this.host.icon3Choosen.setVisibility(View.GONE);
        this.host.icon4Choosen.setVisibility(View.GONE);
        this.host.icon5Choosen.setVisibility(View.GONE);
        this.host.icon6Choosen.setVisibility(View.GONE);
        this.host.icon7Choosen.setVisibility(View.GONE);
        this.host.icon8Choosen.setVisibility(View.GONE);
        this.host.icon9Choosen.setVisibility(View.GONE);
    }
}
