/*
 * Opens the link stored under appUrl when the float menu's matching item is tapped.
 */
package com.dorvolin.sdk.floatmenu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class FloatMenuAppUrlListener implements View.OnClickListener {

    final FloatMenu outer;

    FloatMenuAppUrlListener(FloatMenu outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // Reads appUrl from the private SysInfo preferences and hands it to whatever app handles
        // ACTION_VIEW.
        SharedPreferences preferences = outer.activity.getSharedPreferences("SysInfo", Context.MODE_PRIVATE);
        // A missing key gives an empty string, so Uri.parse receives "" and the intent carries an
        // empty Uri.
        String link = preferences.getString("appUrl", "");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        // The intent is started from the float menu's activity, so the activity context launches
        // it directly without a new-task flag.
        outer.activity.startActivity(intent);
    }
}
