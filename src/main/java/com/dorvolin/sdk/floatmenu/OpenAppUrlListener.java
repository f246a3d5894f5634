/*
 * Opens the stored app link with a generic VIEW intent, as the click handler for SecondFloatMenu's
 * ling icon.
 */
package com.dorvolin.sdk.floatmenu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class OpenAppUrlListener implements View.OnClickListener {
    final SecondFloatMenu owner;

    OpenAppUrlListener(SecondFloatMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The link is read from SysInfo at each click, not cached.
        SharedPreferences sp = owner.activity.getSharedPreferences("SysInfo", Context.MODE_PRIVATE);
        String appUrl = sp.getString("appUrl", "");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(appUrl));
        owner.activity.startActivity(intent);
    }
}
