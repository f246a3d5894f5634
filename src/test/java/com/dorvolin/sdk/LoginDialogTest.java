/*
 * Drives the login dialog as a player would, inside Robolectric and against StubServer. Helpers
 * find views by resource name in the dialog or in an overlay window, type into them, tap them and
 * wait for the game callback. Each test then checks the toasts, the codes reported to the game,
 * the server calls and the stored state: AccountStore, SharedPreferences and AppConfig.token.
 * setUp must run first to start the server and clear the values that later tests wait to see
 * filled.
 */
package com.dorvolin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.config.SdkConstants;
import com.dorvolin.sdk.login.LoginDialog;
import com.dorvolin.sdk.util.AccountStore;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.sdk.widget.Min77EditText;
import com.dorvolin.stub.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import prj.chameleon.shangshi.ShangshiChannelAPI;

/** The login dialog's jobs, each from ShangshiChannelAPI.login as the player types and taps. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShangshiChannelAPI api = new ShangshiChannelAPI();
    /**
     * Not final, because one test replaces it with the Codes returned by TestSupport.login, which
     * assertLoggedIn then reads.
     */
    private TestSupport.Codes codes = new TestSupport.Codes();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // The token and the customer-service URL are cleared because two tests wait for the SDK to
        // fill them, and stale values would let those tests pass too early.
        AppConfig.setToken("");
        SdkConstants.setServicerUrl("");
        // A fixed Android ID. One test switches to another ID to get a second guest, so the guest
        // account follows this value.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    private void login() {
        // The same Codes object takes both callbacks, so login results and logouts are recorded in
        // one place.
        api.login(game, codes, codes);
    }

    /** The login dialog on screen (the newest one). */
    private LoginDialog dialog() {
        // Keeps the last showing LoginDialog in the shown list, and stays null when none is up;
        // assertLoggedIn relies on that null to prove the dialog closed.
        LoginDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoginDialog && d.isShowing()) {
                found = (LoginDialog) d;
            }
        }
        return found;
    }

    /** A view of the dialog, or of a window the SDK put over the game. */
    private View view(String name) {
        int id = ResourceUtil.getId(game, name);
        // The dialog wins when it has the id. Otherwise the overlay lookup decides, and tests read
        // a null from it as the overlay being gone.
        if (dialog() != null && dialog().findViewById(id) != null) {
            return dialog().findViewById(id);
        }
        return TestSupport.windowView(game, name);
    }

    private void type(String name, String text) {
        View v = view(name);
        // Input rows are Min77EditText and need setInputText. Any other field is taken to be a
        // plain EditText.
        if (v instanceof Min77EditText) {
            ((Min77EditText) v).setInputText(text);
        } else {
            ((EditText) v).setText(text);
        }
    }

    private String text(String name) {
        return ((Min77EditText) view(name)).getInputText();
    }

    private void assertMasked(String name) {
        // Child 0 is the inner EditText because the row's constructor adds it before the arrow. A
        // password input type shows up as a PasswordTransformationMethod.
        EditText field = (EditText) ((Min77EditText) view(name)).getChildAt(0);
        assertTrue(name, field.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    private void tap(String name) {
        view(name).performClick();
        // Unlike a bare performClick, every tap then passes through TestSupport.await, with a
        // condition already met, before the test goes on.
        TestSupport.await(() -> true);
    }

    private String toastOf(String name) {
        // Expected toasts come from the app's string resources by name, so the test keeps no copy
        // of the wording.
        return game.getString(ResourceUtil.getStringId(game, name));
    }

    private void awaitCode() {
        // Returns once the game callback has received any code at all.
        TestSupport.await(() -> !codes.codes.isEmpty());
    }

    private void assertLoggedIn(String name) throws Exception {
        awaitCode();
        // The game must get exactly one code, 0. The reported JSON must match the server's record,
        // and both the reported token and AppConfig.token must map back to this user on the
        // server.
        assertEquals(Collections.singletonList(0), codes.codes);
        JSONObject json = codes.data.get(0);
        Map<String, String> user = StubServer.users.get(name);
        assertEquals(user.get("user_id"), json.getString("uid"));
        assertEquals(name, json.getString("name"));
        assertEquals(name, StubServer.tokens.get(json.getString("token")));
        assertEquals(name, StubServer.tokens.get(AppConfig.token));
        assertNull(dialog());
    }

    @Test
    public void accountLoginReportsTheUserAndRemembersIt() throws Exception {
        StubServer.addUser("alice01", "secret1");
        // A second saved account, so the later drop list has something besides the prefilled one.
        AccountStore.saveAccount(game, "bob0001", "other22");
        codes = TestSupport.login(api, game, "alice01", "secret1");
        assertLoggedIn("alice01");

        // The second login opens the dialog prefilled with the last account and its saved
        // password.
        login();
        assertEquals("alice01", text("login_username_et"));
        assertEquals("secret1", text("login_pwd_et"));
        assertMasked("login_pwd_et");
        ListView drop = (ListView) view("login_drop_username_lv");
        // The drop list holds one entry: the other account, not the prefilled one.
        assertEquals(1, drop.getAdapter().getCount());
        assertEquals("bob0001", drop.getAdapter().getItem(0));
    }

    @Test
    public void loginPageRefusesEmptyFieldsAndAWrongPasswordReachesTheGameAsCode4() {
        StubServer.addUser("alice01", "secret1");
        login();
        // A lone space counts as an empty account name.
        type("login_username_et", " ");
        tap("login_login_btn");
        assertEquals(toastOf("min77_username_empty_error"), ShadowToast.getTextOfLatestToast());
        type("login_username_et", "alice01");
        type("login_pwd_et", "");
        tap("login_login_btn");
        assertEquals(toastOf("min77_password_error"), ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server.
        assertTrue(StubServer.callsTo("/login").isEmpty());

        type("login_pwd_et", "wrong99");
        tap("login_login_btn");
        awaitCode();
        // The server's own message is shown, the game gets 4, and the dialog stays open for
        // another try.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(4), codes.codes);
        assertNotNull(dialog());
    }

    @Test
    public void cancellingTheSpinnerStopsTheLoginAndTellsTheGame() {
        StubServer.addUser("alice01", "secret1");
        login();
        type("login_username_et", "alice01");
        type("login_pwd_et", "secret1");
        // This uses performClick, not tap, so the spinner is read before any wait can let the
        // reply arrive.
        view("login_login_btn").performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        // what the back key on the spinner leads to, before the answer can arrive
        shadowOf(spinner).getOnCancelListener().onCancel(spinner);
        awaitCode();
        // Cancelling is reported as 4, the same code as a failed login, and the dialog stays open.
        assertEquals(Collections.singletonList(4), codes.codes);
        assertNotNull(dialog());
    }

    @Test
    public void registerThenLogsInWithTheNewAccount() throws Exception {
        login();
        tap("login_register_tv");
        type("account_register_account_et", "newbie01");
        type("account_register_pwd_et", "secret1");
        // Ticks the terms box, without which registration is refused.
        tap("account_register_term_unchecked_iv");
        tap("account_register_register_btn");
        // Registration logs the new account straight in, with no separate login step.
        assertLoggedIn("newbie01");
        assertEquals("secret1", AccountStore.getLoginInfo(game).get("newbie01"));
    }

    @Test
    public void registerPageChecksAccountPasswordAndTerms() {
        login();
        tap("login_register_tv");
        // Each row is account, password and the expected toast name, in the order the page checks
        // them. "ab" is under the six-character minimum, "12345" is one character short, and the
        // last row is valid input blocked only by the unticked terms box.
        String[][] cases = {
                {"", "secret1", "min77_account_empty_error"},
                {"ab", "secret1", "min77_account_formate_error"},
                {"newbie01", "", "min77_password_error"},
                {"newbie01", "12345", "min77_password_format_error"},
                {"newbie01", "secret1", "min77_account_register_term_check_hint"},
        };
        for (String[] c : cases) {
            type("account_register_account_et", c[0]);
            type("account_register_pwd_et", c[1]);
            tap("account_register_register_btn");
            // The toast name is the assertion message, so a failure names the row that failed.
            assertEquals(c[2], toastOf(c[2]), ShadowToast.getTextOfLatestToast());
        }
        // No case reached the server.
        assertTrue(StubServer.callsTo("/reg").isEmpty());

        // Taking the name makes the next attempt fail on the server instead of locally, and the
        // server's message is toasted.
        StubServer.addUser("newbie01", "taken00");
        tap("account_register_term_unchecked_iv");
        tap("account_register_register_btn");
        awaitCode();
        assertEquals("账号已存在", ShadowToast.getTextOfLatestToast());

        tap("account_register_term_tv");
        // The terms text opens an activity showing the agreement page.
        Intent terms = shadowOf(game).getNextStartedActivity();
        assertEquals("https://terms.example/agreement.html", terms.getDataString());
    }

    /** As on a device where the player has not granted storage yet (the manifest implies it). */
    private void withoutStoragePermission() {
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).requestedPermissions = new String[0];
    }

    private File[] pictures() {
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The folder is created first so that listFiles returns an empty array rather than null on
        // fresh storage.
        camera.mkdirs();
        return camera.listFiles();
    }

    private void answerStoragePermission(int result) {
        // The SDK must have asked for storage, and the game must have no code yet, because the
        // login waits on the card.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(codes.codes.isEmpty());
        // Request code 1 is the one the SDK answers; another code is ignored, as a later test
        // shows.
        api.onRequestPermissionsResult(game, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{result});
    }

    @Test
    public void newGuestFromTheRegisterPageSavesItsCardOncePermissionIsGranted() throws Exception {
        withoutStoragePermission();
        assertEquals(0, pictures().length);
        login();
        tap("login_register_tv");
        tap("account_register_guest_login_tv");
        // The guest's card appears as an overlay with a save button.
        TestSupport.await(() -> view("save_iv") != null);
        // The server holds only this guest, so its first key is the guest's name.
        String guest = StubServer.users.keySet().iterator().next();
        // The guest's generated password is stored on the device.
        assertEquals(StubServer.users.get(guest).get("password"), AccountStore.getLoginInfo(game).get(guest));
        tap("save_iv");
        // the game's own request (another code) is not the SDK's
        api.onRequestPermissionsResult(game, 7, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Nothing is saved for a request code that is not the SDK's.
        assertEquals(0, pictures().length);
        answerStoragePermission(PackageManager.PERMISSION_GRANTED);
        assertLoggedIn(guest);
        // After the save the card closes, and exactly one picture exists.
        assertNull(view("save_iv"));
        assertEquals(1, pictures().length);

        // a later storage result, once the card is saved, saves nothing and throws nothing
        pictures()[0].delete();
        api.onRequestPermissionsResult(game, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.await(() -> true);
        assertEquals(0, pictures().length);
        // Still a single code 0, so the late result reported nothing further.
        assertEquals(Collections.singletonList(0), codes.codes);
    }

    @Test
    public void guestFromTheChooseLoginPageClosesItsCardAndLaterLogsStraightIn() throws Exception {
        // Float mode opens the choose-login page. The finally block turns it off again so the flag
        // does not carry into later steps.
        setFloatLoginMode(true);
        try {
            login();
            tap("min77_choose_login_guest_tv");
            TestSupport.await(() -> view("shut_iv") != null);
            String guest = StubServer.users.keySet().iterator().next();
            tap("shut_iv");
            assertLoggedIn(guest);

            codes.codes.clear();
            codes.data.clear();
            login();
            // On the second visit the guest image logs in directly, without a card.
            tap("min77_choose_login_guest_img");
            assertLoggedIn(guest);
            assertNull(view("shut_iv"));
            // The same device reuses its guest rather than creating another.
            assertEquals(1, StubServer.users.size());
        } finally {
            setFloatLoginMode(false);
        }
    }

    @Test
    public void deniedStoragePermissionStillFinishesTheGuestLogin() throws Exception {
        withoutStoragePermission();
        setFloatLoginMode(true);
        try {
            login();
            tap("min77_choose_login_guest_tv");
            TestSupport.await(() -> view("save_iv") != null);
            tap("save_iv");
            // A denial skips the save but still ends the login.
            answerStoragePermission(PackageManager.PERMISSION_DENIED);
            assertLoggedIn(StubServer.users.keySet().iterator().next());
            assertNull(view("save_iv"));
            assertEquals(0, pictures().length);
        } finally {
            setFloatLoginMode(false);
        }
    }

    @Test
    public void aCardThatCannotBeWrittenIsNotCalledSavedAndStaysUpOnBothGuestPages() throws Exception {
        withoutStoragePermission();
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The parent folder is created first so that the file can be made.
        camera.getParentFile().mkdirs();
        assertTrue(camera.createNewFile()); // a file where the pictures' folder should be
        login();
        tap("login_register_tv");
        tap("account_register_guest_login_tv");
        saveFailsAndTheCardStaysTillClosed();
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "device-2"); // a new guest
        setFloatLoginMode(true);
        try {
            login();
            tap("min77_choose_login_guest_tv");
            saveFailsAndTheCardStaysTillClosed();
        } finally {
            setFloatLoginMode(false);
        }
    }

    /**
     * Shared by both guest paths. A granted permission with a failed write toasts the failure,
     * sends no broadcast and leaves the card up; only closing the card logs in.
     */
    private void saveFailsAndTheCardStaysTillClosed() throws Exception {
        TestSupport.await(() -> view("save_iv") != null);
        tap("save_iv");
        answerStoragePermission(PackageManager.PERMISSION_GRANTED);
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(game).getBroadcastIntents().isEmpty());
        assertNotNull(view("save_iv"));
        tap("shut_iv");
        // The greatest user name is taken to be the newest guest, which is the one the second
        // round creates.
        assertLoggedIn(StubServer.users.keySet().stream().max(String::compareTo).get());
        // Settles and clears the record so the second round starts with an empty callback history.
        TestSupport.settle();
        codes.codes.clear();
        codes.data.clear();
    }

    private void setFloatLoginMode(boolean on) throws Exception {
        // Sets the same meta-data key that DeviceInfo.isFloatLoginMode reads.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
                .applicationInfo.metaData.putBoolean("dorvolin_float_login", on);
    }

    @Test
    public void findPasswordBySmsResetsItAndReturnsToLoginWithTheAccount() throws Exception {
        // Binds the account to the phone number the SMS is sent to.
        StubServer.addUser("alice01", "secret1").put("phone", "13800000000");
        AccountStore.saveAccount(game, "bob0001", "other22");
        login();
        // The other stored account is prefilled at first, so the later check proves the reset flow
        // put the recovered account there.
        assertEquals("bob0001", text("login_username_et"));
        tap("login_find_pwd_tv");
        type("find_pwd_phone_et", "13800000000");
        tap("find_pwd_require_code_btn");
        Button requireCode = (Button) view("find_pwd_require_code_btn");
        // The button counts down, its text ending in "s", and stays disabled meanwhile.
        TestSupport.await(() -> requireCode.getText().toString().endsWith("s"));
        assertFalse(requireCode.isEnabled());
        // StubServer records the code it sent, which the test types in.
        type("find_pwd_code_et", StubServer.smsCodes.get("13800000000"));
        tap("find_pwd_confirm_btn");
        TestSupport.await(() -> view("reset_pwd_pwd_et") != null);
        // The reset page names the account bound to the phone.
        assertTrue(((TextView) view("reset_pwd_hint_tv")).getText().toString().contains("alice01"));
        type("reset_pwd_pwd_et", "newpass1");
        assertMasked("reset_pwd_pwd_et");
        tap("reset_pwd_confirm_btn");
        TestSupport.await(() -> view("reset_pwd_success_confirm_btn") != null);
        tap("reset_pwd_success_confirm_btn");
        assertEquals("alice01", text("login_username_et"));
        // The new password is not filled in; the player must type it.
        assertEquals("", text("login_pwd_et"));
        type("login_pwd_et", "newpass1");
        tap("login_login_btn");
        assertLoggedIn("alice01");
    }

    @Test
    public void findPasswordPagesCheckTheirInput() {
        StubServer.addUser("alice01", "secret1");
        login();
        tap("login_find_pwd_tv");
        // Each row is a phone entry and the toast name expected for it.
        String[][] cases = {{"", "min77_phone_empty_error"}, {"12345", "min77_phone_format_error"}};
        for (String[] c : cases) {
            type("find_pwd_phone_et", c[0]);
            tap("find_pwd_require_code_btn");
            assertEquals(toastOf(c[1]), ShadowToast.getTextOfLatestToast());
        }
        type("find_pwd_phone_et", "13900000000");
        tap("find_pwd_confirm_btn");
        // Confirming without a code is refused before any request is sent.
        assertEquals(toastOf("min77_phone_code_empty_error"), ShadowToast.getTextOfLatestToast());
        type("find_pwd_code_et", "000000");
        tap("find_pwd_confirm_btn");
        // A wrong code reaches the server, and the server's message is shown.
        TestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        tap("find_pwd_require_code_btn");
        TestSupport.await(() -> StubServer.smsCodes.containsKey("13900000000"));
        type("find_pwd_code_et", StubServer.smsCodes.get("13900000000"));
        tap("find_pwd_confirm_btn");
        // A correct code for a phone with no bound account gives this toast.
        TestSupport.await(() -> toastOf("min77_find_pwd_no_bind_account").equals(ShadowToast.getTextOfLatestToast()));

        tap("find_pwd_gm_iv");
        // The customer-service icon waits for the URL, which setUp cleared, to be fetched, and
        // then opens it.
        TestSupport.await(() -> !SdkConstants.servicerUrl.isEmpty());
        assertEquals(SdkConstants.servicerUrl, shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void resetPageChecksTheNewPassword() {
        StubServer.addUser("alice01", "secret1").put("phone", "13800000000");
        login();
        // Opens the reset page directly, with a code the server never sent for this phone.
        dialog().showResetPwd("alice01", "13800000000", "000000");
        tap("reset_pwd_confirm_btn");
        assertEquals(toastOf("min77_password_error"), ShadowToast.getTextOfLatestToast());
        type("reset_pwd_pwd_et", "12345");
        tap("reset_pwd_confirm_btn");
        assertEquals(toastOf("min77_password_format_error"), ShadowToast.getTextOfLatestToast());
        type("reset_pwd_pwd_et", "newpass1");
        tap("reset_pwd_confirm_btn");
        // Only a valid password reaches the server, which then refuses the code.
        TestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void dynamicCodeAccountLogsInOnlyWithTheRightCode() throws Exception {
        // auth_type 1 makes the login ask for a dynamic code after the password.
        StubServer.addUser("secure01", "secret1").put("auth_type", "1");
        login();
        type("login_username_et", "secure01");
        type("login_pwd_et", "secret1");
        tap("login_login_btn");
        TestSupport.await(() -> view("token_et") != null);
        String code = StubServer.users.get("secure01").get("dynamic_code");
        // Picks a code that is certain to differ from the real one.
        type("token_et", code.equals("000000") ? "111111" : "000000");
        tap("confirm_tv");
        TestSupport.await(() -> "动态密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code reports nothing to the game.
        assertTrue(codes.codes.isEmpty());
        type("token_et", code);
        tap("confirm_tv");
        assertLoggedIn("secure01");
        assertNull(view("token_et"));
    }

    @Test
    public void cancellingTheDynamicCodeLogsTheGameOut() {
        api.init(game, false, codes);
        StubServer.addUser("secure01", "secret1").put("auth_type", "1");
        login();
        type("login_username_et", "secure01");
        type("login_pwd_et", "secret1");
        tap("login_login_btn");
        TestSupport.await(() -> view("cancel_tv") != null);
        tap("cancel_tv");
        // Cancelling counts as a logout, and the codes hold only init's 0, with no login result.
        assertEquals(1, codes.logouts);
        assertEquals(Arrays.asList(0), codes.codes);
        assertNull(view("token_et"));
    }

    @Test
    public void afterLoginTheDialogStoresWhatTheFollowUpRequestsRead() throws Exception {
        StubServer.addUser("alice01", "secret1");
        TestSupport.login(api, game, "alice01", "secret1");
        // Exactly one follow-up notice request is made per login.
        assertEquals(1, StubServer.callsTo("notice/getHotNewGameNoticeList").size());
        // Mode 0 is MODE_PRIVATE. These preference files hold the system, game and account details
        // the follow-up requests read.
        SharedPreferences sys = game.getSharedPreferences("SysInfo", 0);
        assertEquals("https://account.sdk.example/app.html", sys.getString("appUrl", null));
        assertEquals("400-000-0000", sys.getString("getTel", null));
        assertEquals("测试游戏", game.getSharedPreferences("GameInfo", 0).getString("app_name", null));
        assertEquals("alice01", game.getSharedPreferences("AccountInfo", 0).getString("username", null));
        assertEquals("https://account.sdk.example/kefu.html", SdkConstants.servicerUrl);
    }

    @Test
    public void theAppLinkOnEachPageOpensTheSystemInfosAppUrl() {
        login();
        // null stands for the starting login page. Each later entry is tapped first to move to the
        // next page before the app link is tried.
        for (String page : new String[]{null, "login_register_tv", "account_register_username_login_tv", "login_find_pwd_tv"}) {
            if (page != null) {
                tap(page);
            }
            tap("tb_ling_login");
            // peek waits for the start without consuming it. getNext then consumes it, so the next
            // page's check sees only its own start.
            TestSupport.await(() -> shadowOf(game).peekNextStartedActivity() != null);
            assertEquals("https://account.sdk.example/app.html", shadowOf(game).getNextStartedActivity().getDataString());
        }
    }
}
