/*
 * A single static token read by request builders. It starts empty, and shutdown empties it again.
 */
package com.dorvolin.sdk.app.config;

/**
 * The session of the logged-in user.
 */
public class AppConfig {
    public static String token = "";

    public static void setToken(String token) {
        AppConfig.token = token;
    }
}
