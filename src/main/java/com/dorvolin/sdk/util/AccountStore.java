/*
 * Keeps every account entered on the device as one JSON object in the SDK's private
 * SharedPreferences, and the last-used user name under a separate key. getLoginInfo reads both and
 * builds an insertion-ordered map with the last-used entry first. saveAccount rewrites the whole
 * object through that map, so its order follows getLoginInfo. saveLastAccount only moves the
 * marker and stores no password.
 */
package com.dorvolin.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvolin.sdk.config.SdkConstants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The accounts used on this device, user name to password (" " when no password is kept), the
 * last-used account first.
 */
public class AccountStore {

    private static final String KEY_ACCOUNTS = "sysdk_accounts";

    public static Map<String, String> getLoginInfo(Context context) {
        Map<String, String> accounts = new LinkedHashMap<>();
        try {
            // When the key is absent this parses "{}", so a fresh install gives an empty map. A
            // corrupt value is logged, and the entries read before the failure are still returned.
            JSONObject stored = new JSONObject(prefs(context).getString(KEY_ACCOUNTS, "{}"));
            String last = getAccount(context);
            // Putting the last-used entry in first fixes its place in the LinkedHashMap. When the
            // loop meets that name again, put only replaces the value and keeps the order.
            if (stored.has(last)) {
                accounts.put(last, stored.getString(last));
            }
            for (Iterator<String> names = stored.keys(); names.hasNext(); ) {
                String name = names.next();
                accounts.put(name, stored.getString(name));
            }
        } catch (JSONException e) {
            Logger.error("stored accounts unreadable: " + e);
        }
        return accounts;
    }

    public static void saveAccount(Context context, String username, String password) {
        Map<String, String> accounts = getLoginInfo(context);
        // An existing name keeps its place and gets the new password, while a new name goes to the
        // end. The last-used marker is untouched, so a caller that wants this account first must
        // also call saveLastAccount.
        accounts.put(username, password);
        prefs(context).edit().putString(KEY_ACCOUNTS, new JSONObject(accounts).toString()).apply();
    }

    /** Marks the account as the last used one. */
    public static void saveLastAccount(Context context, String username) {
        prefs(context).edit().putString(SdkConstants.PREF_KEY_USERNAME, username).apply();
    }

    /** The last-used account's user name, "" when there is none. */
    public static String getAccount(Context context) {
        return prefs(context).getString(SdkConstants.PREF_KEY_USERNAME, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SdkConstants.PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
