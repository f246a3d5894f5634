/*
 * Helpers shared by the Robolectric tests. They reset StubServer, drive the main looper until a
 * condition holds, log in through the real login dialog, wait for queued AsyncTask requests, find
 * views in SDK overlay windows and open the user centre's account page. Most test steps reduce to
 * an action followed by await or settle. That is because request tasks do their work on worker
 * threads and post their results to the main looper, which advances only when idle() runs. Codes
 * is the callback each test passes to the SDK; it records what the SDK reports back.
 */
package com.dorvolin.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.dorvolin.sdk.app.home_page.MainActivity;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.sdk.widget.Min77EditText;
import com.dorvolin.stub.StubServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.shangshi.ShangshiChannelAPI;

/**
 * What the tests share: the stand-in server, waiting for request tasks, a login as the player makes it,
 * and a game-side callback that records each code.
 */
public class TestSupport {

    public static void startServer() throws Exception {
        StubServer.start();
        // Called at the start of every test, so the users, orders and recorded calls of one test
        // never reach the next.
        StubServer.reset();
    }

    /** Runs the main looper until the condition holds (request tasks answer on a worker first). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Fails the test with "timed out" once 10 s of wall time have passed without the
            // condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each idle runs the results that workers have posted so far. The 10 ms sleep gives
            // the worker threads time to finish their next request.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle after the condition turns true, so that work posted together with it, such
        // as view updates, has also run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in from ShangshiChannelAPI.login: types into the login dialog, taps login and awaits the code,
     * then the post-login requests.
     */
    public static Codes login(ShangshiChannelAPI api, Activity game, String user, String password) {
        Codes codes = new Codes();
        // The same Codes object is both the dispatcher callback and the account listener, so a
        // login code and any logout notice land in one place.
        api.login(game, codes, codes);
        // Assumes the login dialog is the newest dialog shown; a dialog shown later would break
        // the field lookups below.
        Dialog login = ShadowDialog.getLatestDialog();
        ((Min77EditText) login.findViewById(ResourceUtil.getId(game, "login_username_et"))).setInputText(user);
        ((Min77EditText) login.findViewById(ResourceUtil.getId(game, "login_pwd_et"))).setInputText(password);
        login.findViewById(ResourceUtil.getId(game, "login_login_btn")).performClick();
        await(() -> !codes.codes.isEmpty());
        // The login code can arrive before the requests that follow a login have answered, so
        // settle waits for those as well.
        settle();
        return codes;
    }

    /**
     * Awaits the request tasks started so far (they run in turn on AsyncTask's serial executor, so an
     * empty task queued after them answers last).
     */
    public static void settle() {
        // A one-element array, because the lambda and the anonymous task can change it while the
        // local variable stays effectively final.
        boolean[] settled = {false};
        new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... none) {
                return null;
            }

            protected void onPostExecute(Void none) {
                settled[0] = true;
            }
        }.execute();
        await(() -> settled[0]);
    }

    /** A view in one of the windows that the SDK put over the game (the newest first). */
    public static View windowView(Activity game, String name) {
        int id = ResourceUtil.getId(game, name);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews();
        // Searches from the last-added window down, so the newest window wins when two windows
        // hold the same id. The result is null if no window has the id.
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i).findViewById(id) != null) {
                return windows.get(i).findViewById(id);
            }
        }
        return null;
    }

    /**
     * Opens the user centre's account page as the player does after a login: a tap on the float icon,
     * the bar's 礼包, the user centre it starts, then its 账号 tab.
     */
    public static MainActivity openAccountPage(Activity game) {
        View icon = windowView(game, "float_ib");
        // A down and an up event at the same point, which the icon sees as a tap and not as a
        // drag.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 340, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 340, 0));
        shadowOf(Looper.getMainLooper()).idle();
        windowView(game, "second_float_gift").performClick();
        // The bar only asks for the user centre, so the test builds MainActivity from the intent
        // the game activity recorded.
        MainActivity centre = Robolectric.buildActivity(MainActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        centre.findViewById(ResourceUtil.getId(centre, "account_tab_tv")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return centre;
    }

    /** Records each code and JSON the SDK hands back to the game, and each logout it tells. */
    public static class Codes implements IDispatcherCb, IAccountActionListener {
        /**
         * codes and data grow together, one entry per onFinished call, so index i in both lists
         * describes the same callback.
         */
        public final List<Integer> codes = new ArrayList<>();
        public final List<JSONObject> data = new ArrayList<>();
        public int logouts;

        @Override
        public void onAccountLogout() {
            logouts++;
        }

        @Override
        public void onFinished(int retCode, JSONObject json) {
            codes.add(retCode);
            data.add(json);
        }
    }
}
