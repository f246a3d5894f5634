/*
 * The start: does what a host game does with the SDK, under Robolectric, against the stand-in
 * backend (stubs/server). Run it with the command in README.md; it prints each code and JSON the
 * SDK hands back to the game.
 */
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.dorvolin.sdk.app.dialog.PayActivity;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.sdk.widget.Min77EditText;
import com.dorvolin.stub.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.shangshi.ShangshiChannelAPI;

@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /**
     * Prints the step name and runs the call. It then drains the main looper 100 times with 20 ms
     * sleeps, about two seconds, so work the call posted runs before the next step. An interrupt
     * ends the wait early.
     */
    private static void step(String name, Runnable call) {
        System.out.println("game: " + name);
        call.run();
        for (int i = 0; i < 100; i++) {
            // Idling on every round, not just once, also runs work that reaches the main looper
            // during the sleeps, such as replies that arrive late.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Test
    public void play() throws Exception {
        // The server starts before any SDK call. player01 is added afterwards, but before the
        // login dialog is filled in.
        StubServer.start();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ShangshiChannelAPI api = new ShangshiChannelAPI();
        // One callback prints every result; the JSON part is left off when it is null.
        IDispatcherCb print = (code, json) -> System.out.println("  sdk -> game: code " + code + (json == null ? "" : " " + json));
        step("init", () -> api.init(game, false, print));
        StubServer.addUser("player01", "secret1");
        step("login", () -> api.login(game, print, () -> System.out.println("  sdk -> game: account logged out")));
        // Here the example plays the player's part at the login dialog: it types an account the
        // stand-in knows and taps login; the SDK then hands the game code 0 and the login JSON.
        step("(player) types player01 / secret1 and taps login", () -> {
            // getLatestDialog returns the last dialog shown, so this step relies on the login step
            // having opened the login dialog.
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((Min77EditText) dialog.findViewById(ResourceUtil.getId(game, "login_username_et"))).setInputText("player01");
            ((Min77EditText) dialog.findViewById(ResourceUtil.getId(game, "login_pwd_et"))).setInputText("secret1");
            dialog.findViewById(ResourceUtil.getId(game, "login_login_btn")).performClick();
        });
        // The action numbers follow the step labels: 2 for the role being created and 3 for a
        // level up. The level-up event carries no roleName.
        step("uploadUserData (role created)", () -> api.uploadUserData(game, StubServer.json("action", 2, "roleID", "r1", "roleName", "Hero", "roleLevel", "1", "serverID", "s1")));
        step("uploadUserData (level up)", () -> api.uploadUserData(game, StubServer.json("action", 3, "roleID", "r1", "roleLevel", "2", "serverID", "s1")));
        step("buy", () -> api.buy(game, "cp-order-1", "r1", "Hero", "s1", "Gems", "gem60", "60 gems", 1, 600, "", print));
        // Robolectric does not launch started activities, so the Intent that pay started is taken
        // with getNextStartedActivity and built into a PayActivity here by hand.
        ActivityController<PayActivity> payScreen = Robolectric.buildActivity(PayActivity.class,
                Shadows.shadowOf(game).getNextStartedActivity());
        // setup takes the built pay screen through create, start and resume, as the system would.
        step("(the system starts the SDK's pay screen)", payScreen::setup);
        // The player's part again: pay in the pay dialog, then say it is done; the stand-in bills
        // nothing, so the order stays unpaid and the game gets code 11.
        step("(player) taps pay", () -> ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(game, "pay_tv")).performClick());
        // The newest dialog is looked up again, so this second tap reaches whatever dialog the
        // first tap left showing.
        step("(player) says the payment is done", () -> ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(game, "pay_tv")).performClick());
        // destroy runs the pay screen's teardown, as the system would once the screen has
        // finished.
        step("(the system ends the finished pay screen)", payScreen::destroy);
        step("logout", () -> api.logout(game, print));
        step("exit", () -> api.exit(game, print));
    }
}
