/*
 * Shows a web page and, when it closes, notifies up to two badge listeners held in static fields.
 * The listeners are registered independently through the two static setters and stay registered
 * across activity instances, so every later close notifies them again.
 */
package com.dorvolin.sdk.app.home_page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.dorvolin.sdk.callback.CheckGameNoticeCallback;
import com.dorvolin.sdk.util.ResourceUtil;

/**
 * The game's notices in a WebView, loaded from the "ossUrl" the system info stored in "SysInfo".
 * When the page closes, the float panel and bar registered here check the notice badge again.
 */
public class GameNoticeWebviewActivity extends Activity {

    private static CheckGameNoticeCallback floatMenuCallback;
    private static CheckGameNoticeCallback secondFloatCallback;

    /**
     * Each setter replaces the previous listener; there is one slot per caller, not a list.
     */
    public static void GameNoticeWebviewOnClinet(CheckGameNoticeCallback callback) {
        floatMenuCallback = callback;
    }

    public static void GameNoticeWebviewOnClinet2(CheckGameNoticeCallback callback) {
        secondFloatCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "game_notice_webview_layout"));
        WebView webView = findViewById(ResourceUtil.getId(this, "game_notice_webview"));
        // The URL is read on every open, so a newer value saved under "ossUrl" takes effect the
        // next time.
        webView.loadUrl(getSharedPreferences("SysInfo", Context.MODE_PRIVATE).getString("ossUrl", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Neither is set when the page opens after login before the float menu was ever opened.
        if (floatMenuCallback != null) {
            floatMenuCallback.onCheck();
        }
        if (secondFloatCallback != null) {
            secondFloatCallback.onCheck();
        }
    }
}
