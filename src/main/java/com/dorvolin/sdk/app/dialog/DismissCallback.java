/*
 * Callback that ProgressDismissListener calls whenever the progress dialog is dismissed.
 */
package com.dorvolin.sdk.app.dialog;

public interface DismissCallback {
    void onDismissed();
}
