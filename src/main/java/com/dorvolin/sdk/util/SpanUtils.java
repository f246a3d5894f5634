/*
 * Joins text pieces into one TextView string, with each piece drawn in its own foreground color.
 */
package com.dorvolin.sdk.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class SpanUtils {

    public static void setColoredText(TextView textView, int[] colors, String[] texts) {
        String text = "";

        for (String t : texts) {
            text += t;
        }
        Spannable sp = new SpannableString(text);

        int start = 0;
        // Offsets accumulate piece by piece, e.g. texts {"Hi ", "you"} get spans [0,3) and [3,6).
        // colors must not be longer than texts, and a shorter colors array leaves the later pieces
        // uncolored.
        for (int i = 0; i < colors.length; i++) {
            sp.setSpan(new ForegroundColorSpan(colors[i]), start, start + texts[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start += texts[i].length();
        }
        textView.setText(sp);
    }
}
