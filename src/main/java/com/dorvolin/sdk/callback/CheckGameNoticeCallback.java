/*
 * One parameterless hook; implementers carry out the check themselves.
 */
package com.dorvolin.sdk.callback;

/**
 * Asks the server again whether the game has an unread notice.
 */
public interface CheckGameNoticeCallback {
    void onCheck();
}
