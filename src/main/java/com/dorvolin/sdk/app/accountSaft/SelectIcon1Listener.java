/*
 * Click handler for the first avatar tile. It records "1" as the host's selection and shows only
 * icon1's marker, so the grid marks exactly what SaveHeadListener will send.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

class SelectIcon1Listener implements View.OnClickListener {

    final ChangeHeadFragment host;

    SelectIcon1Listener(ChangeHeadFragment changeHeadFragment) {
        this.host = changeHeadFragment;
    }

    /**
     * All nine markers are set on every click, not just the one shown before, so the result does
     * not depend on which marker was visible.
     */
    @Override
    public void onClick(View view) {
        this.host.selectedIcon = "1";
        this.host.icon1Choosen.setVisibility(View.VISIBLE);
        this.host.icon2Choosen.setVisibility(View.GONE);
        this.host.icon3Choosen.setVisibility(View.GONE);
        this.host.icon4Choosen.setVisibility(View.GONE);
        this.host.icon5Choosen.setVisibility(View.GONE);
        this.host.icon6Choosen.setVisibility(View.GONE);
        this.host.icon7Choosen.setVisibility(View.GONE);
        this.host.icon8Choosen.setVisibility(View.GONE);
        this.host.icon9Choosen.setVisibility(View.GONE);
    }
}
