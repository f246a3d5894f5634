/*
 * Per-row cache of the title view, stored in a row's tag by PayLogAdapter so recycled rows reuse
 * it.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.widget.TextView;

/**
 * ViewHolder提高效率
 *
 */
public final class PayLogViewHolder {
    public TextView titleView;
    final PayLogFragment fragment;

    public PayLogViewHolder(PayLogFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
