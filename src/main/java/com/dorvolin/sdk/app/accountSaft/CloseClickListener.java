/*
 * Finishes the whole hosting activity on click, not just the fragment; ChangeHeadFragment attaches
 * it to back_to_game_tv.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ChangeHeadFragment host;

    CloseClickListener(ChangeHeadFragment changeHeadFragment) {
        this.host = changeHeadFragment;
    }

    @Override
    public void onClick(View view) {
        this.host.getActivity().finish();
    }
}
