/*
 * Click listener for the eighth icon of the head picker. It writes the choice straight into the
 * fragment's fields.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

/**
 * Picks icon "8". It stores the string id and shows only the eighth check mark, hiding the other
 * eight.
 */
class SelectIcon8Listener implements View.OnClickListener{

    final com.dorvolin.sdk.app.accountSaft.ChangeHeadFragment fragment;

    SelectIcon8Listener(com.dorvolin.sdk.app.accountSaft.ChangeHeadFragment changeheadfragment)
    {
        fragment = changeheadfragment;
    }

    @Override
    public void onClick(View v)
    {
    	// The choice is stored as the string "8", not as an int.
    	fragment.selectedIcon = "8";
		// Every other mark is hidden on each tap, so exactly one stays visible no matter which
		// icon was picked before.
		fragment.icon1Choosen.setVisibility(View.GONE);
		fragment.icon2Choosen.setVisibility(View.GONE);
		fragment.icon3Choosen.setVisibility(View.GONE);
		fragment.icon4Choosen.setVisibility(View.GONE);
		fragment.icon5Choosen.setVisibility(View.GONE);
		fragment.icon6Choosen.setVisibility(View.GONE);
		fragment.icon7Choosen.setVisibility(View.GONE);
		fragment.icon8Choosen.setVisibility(View.VISIBLE);
		fragment.icon9Choosen.setVisibility(View.GONE);
    }
}
