/*
 * Hosts the user centre's pages in one container and offers static factory methods, so fragments
 * can open sub-pages without a reference to the activity. Those methods rely on the static
 * instance set in onCreate. They pass the current AccountFragment or AccountSafeFragment so the
 * sub-page can refresh the page below it. Any call to showMainPage replaces everything in the
 * container, sub-pages included.
 */
package com.dorvolin.sdk.app.home_page;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.dorvolin.sdk.app.accountSaft.AccountCertificationFragment;
import com.dorvolin.sdk.app.accountSaft.AccountChangeBindFirstFragment;
import com.dorvolin.sdk.app.accountSaft.AccountSafeFragment;
import com.dorvolin.sdk.app.accountSaft.ChangeHeadFragment;
import com.dorvolin.sdk.app.accountSaft.ChangePasswordFragment;
import com.dorvolin.sdk.app.accountSaft.PayLogFragment;
import com.dorvolin.sdk.app.accountSaft.QQCertificationFragment;
import com.dorvolin.sdk.util.ResourceUtil;

/**
 * User centre host. The String extra "startFragmentNo" picks the main page; without it the account
 * page shows. Sub-pages are added on top of it in the one container and remove themselves.
 */
public class MainActivity extends Activity {

    /**
     * Static so the create* methods can reach the live activity; they must run only while it
     * exists, or addPage dereferences null.
     */
    private static MainActivity instance;
    private static AccountFragment accountFragment;
    private static AccountSafeFragment accountSafeFragment;
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(ResourceUtil.getLayoutId(this, "min77_app_activity_main"));
        containerId = ResourceUtil.getId(this, "main_container");
        String startFragmentNo = getIntent().getStringExtra("startFragmentNo");
        showMainPage(startFragmentNo);
        // "changeBoundPhone" adds the change-phone page on top.
        if ("changeBoundPhone".equals(startFragmentNo)) {
            createAccountChangeBindFirstFragment();
        }
        // The tabs 账号 / 礼包 / 客服 show the main page of their number in place of the pages shown.
        String[] tabs = {"account_tab_tv", "gift_tab_tv", "service_tab_tv"};
        for (int i = 0; i < tabs.length; i++) {
            // Tab 0 maps to null (account page), tab 1 to "2" (gift bag) and tab 2 to "3"
            // (customer feedback); copying into a final local lets the listener capture it.
            final String number = i == 0 ? null : String.valueOf(i + 1);
            findViewById(ResourceUtil.getId(this, tabs[i])).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMainPage(number);
                }
            });
        }
    }

    private void showMainPage(String startFragmentNo) {
        // A fresh AccountFragment is made on every call, even when the gift or feedback page is
        // shown, so the create* methods always hand sub-pages the newest instance.
        accountFragment = new AccountFragment();
        Fragment page = "2".equals(startFragmentNo) ? new GiftBagFragment() : "3".equals(startFragmentNo) ? new CustomerFeedbackFragment() : accountFragment;
        getFragmentManager().beginTransaction().replace(containerId, page).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance that set the statics clears them; if a new MainActivity was created
        // before this one is destroyed, its statics are kept.
        if (instance == this) {
            instance = null;
            accountFragment = null;
            accountSafeFragment = null;
        }
    }

    private static void addPage(Fragment fragment) {
        instance.getFragmentManager().beginTransaction().add(instance.containerId, fragment).commit();
    }

    public static void createUserInfoFragment() {
        addPage(new ChangeHeadFragment(accountFragment));
    }

    public static void createAccountSaftUnboundFragment() {
        // Kept in a static so a change-phone page opened later from the safety page can tell it to
        // refetch.
        accountSafeFragment = new AccountSafeFragment(accountFragment);
        addPage(accountSafeFragment);
    }

    public static void createAccountPayLogFragment() {
        addPage(new PayLogFragment());
    }

    public static void createAccountCertificationFragment() {
        addPage(new AccountCertificationFragment(accountFragment));
    }

    public static void createQQCertificationFragment() {
        addPage(new QQCertificationFragment());
    }

    public static void createAccountChangePasswordFragment() {
        addPage(new ChangePasswordFragment());
    }

    public static void createAccountChangeBindFirstFragment() {
        // The safety page (null when started as "changeBoundPhone") refetches once the phone changed.
        addPage(new AccountChangeBindFirstFragment(accountSafeFragment));
    }
}
