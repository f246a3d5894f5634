/*
 * Checks the result codes ShangshiChannelAPI reports through a Codes callback on a Robolectric
 * activity. init yields 0 every time it is called, and exit yields 26. After a real login against
 * StubServer, logout yields 22 and empties AppConfig.token.
 */
package com.dorvolin.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import prj.chameleon.shangshi.ShangshiChannelAPI;

@RunWith(RobolectricTestRunner.class)
public class ChannelApiTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own resumed activity, API
     * object and empty code list.
     */
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShangshiChannelAPI api = new ShangshiChannelAPI();
    private final TestSupport.Codes codes = new TestSupport.Codes();

    @Test
    public void initReportsZeroEvenWhenRepeated() {
        api.init(game, false, codes);
        api.init(game, false, codes);
        assertEquals(Arrays.asList(0, 0), codes.codes);
    }

    @Test
    public void exitReports26() {
        api.exit(game, codes);
        assertEquals(Arrays.asList(26), codes.codes);
    }

    @Test
    public void logoutEndsTheSessionAndReports22() throws Exception {
        TestSupport.startServer();
        StubServer.addUser("alice", "secret1");
        api.init(game, false, codes);
        // TestSupport.login reports into the Codes it returns, not this one. That is why the
        // expected list holds only init's 0 and logout's 22.
        TestSupport.login(api, game, "alice", "secret1");
        api.logout(game, codes);
        assertEquals(Arrays.asList(0, 22), codes.codes);
        assertEquals("", AppConfig.token);
    }
}
