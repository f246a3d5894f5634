/*
 * Two argument-free outcomes; nothing about the permission itself is passed.
 */
package com.dorvolin.sdk.callback;

/**
 * Result of the storage-permission request.
 */
public interface WritePermissionCallback {
    void onAgree();

    void onCancle();
}
