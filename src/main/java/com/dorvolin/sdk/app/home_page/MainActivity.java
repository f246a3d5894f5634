package com.dorvolin.sdk.app.home_page;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.dorvolin.sdk.app.accountSaft.AccountCertificationFragment;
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

    private static MainActivity instance;
    private static AccountFragment accountFragment;
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(ResourceUtil.getLayoutId(this, "min77_app_activity_main"));
        containerId = ResourceUtil.getId(this, "main_container");
        String startFragmentNo = getIntent().getStringExtra("startFragmentNo");
        accountFragment = new AccountFragment();
        Fragment page = accountFragment;
        // "2" (gift bag), "3" (customer service) and "changeBoundPhone" get their pages with their issues.
        getFragmentManager().beginTransaction().add(containerId, page).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
            accountFragment = null;
        }
    }

    private static void addPage(Fragment fragment) {
        instance.getFragmentManager().beginTransaction().add(instance.containerId, fragment).commit();
    }

    public static void createUserInfoFragment() {
        addPage(new ChangeHeadFragment(accountFragment));
    }

    public static void createAccountSaftUnboundFragment() {
        // AccountSafeFragment (issue "Account safety"): addPage(new AccountSafeFragment(accountFragment));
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
        // AccountChangeBindFirstFragment comes with the issue "Account safety".
    }
}
