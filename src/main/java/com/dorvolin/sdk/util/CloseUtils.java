/*
 * Closes any Closeable in one call and logs an IOException instead of throwing it, so a caller's
 * finally block needs no try of its own.
 */
package com.dorvolin.sdk.util;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {

    /** Closes quietly; null is ignored. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Logger.error("close failed: " + e);
        }
    }
}
