/*
 * On click, removes the host fragment through its fragment manager and leaves the activity open;
 * ChangeHeadFragment attaches it to back_llt.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

class CloseFragmentListener implements View.OnClickListener {

    final ChangeHeadFragment host;

    CloseFragmentListener(ChangeHeadFragment changeHeadFragment) {
        this.host = changeHeadFragment;
    }

    @Override
    public void onClick(View view) {
        this.host.getFragmentManager().beginTransaction().remove(this.host).commit();
    }
}
