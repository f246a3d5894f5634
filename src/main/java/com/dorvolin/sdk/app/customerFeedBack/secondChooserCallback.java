/*
 * One-method callback that hands a String message to secondChooserClick.
 */
package com.dorvolin.sdk.app.customerFeedBack;

public interface secondChooserCallback {
    void secondChooserClick(String msg);
}
