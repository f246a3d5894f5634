/*
 * Checks that role events passed to uploadUserData reach StubServer. Action 2 sends a createRole
 * report, action 3 sends a roleLevel report, and a task scheduled five minutes later sends a
 * roleOnline report. Every report carries the role id and the user_id of the account that created
 * the role, along with the app id and channel read from the manifest. Timer construction is mocked
 * only for the create call, so the test captures the scheduled online task and runs it by hand
 * after a second account has logged in.
 */
package com.dorvolin.sdk;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.verify;

import android.app.Activity;

import com.dorvolin.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import prj.chameleon.shangshi.ShangshiChannelAPI;

@RunWith(RobolectricTestRunner.class)
public class RoleReportTest {

    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void server() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Every report names role r1 and user "10001", which is the id the assertions expect for the
     * first account added to StubServer.
     */
    private static void assertReport(Map<String, String> report, String name, String level) {
        assertEquals(name, report.get("report"));
        assertEquals("r1", report.get("role_id"));
        assertEquals("10001", report.get("user_id"));
        assertEquals(level, report.get("role_level"));
    }

    @Test
    public void aCreatedRoleItsLevelUpAndItsOnlineReportReachTheServer() {
        ShangshiChannelAPI api = new ShangshiChannelAPI();
        StubServer.addUser("alice01", "secret1");
        // The second account exists only so the test can switch accounts before the online task
        // runs.
        StubServer.addUser("bob0001", "secret2");
        TestSupport.login(api, game, "alice01", "secret1");
        ArgumentCaptor<TimerTask> online = ArgumentCaptor.forClass(TimerTask.class);
        // the role-online report is scheduled five minutes on: the test takes the task instead of waiting
        try (MockedConstruction<Timer> timers = Mockito.mockConstruction(Timer.class)) {
            // Only Timers built inside this try block are mocks, so schedule does nothing and the
            // online report is not sent on its own.
            api.uploadUserData(game, StubServer.json("action", 2, "roleID", "r1", "roleName", "Hero", "roleLevel", "1"));
            // Takes the task scheduled on the first constructed Timer and proves its delay is
            // 300000 ms, which is five minutes.
            verify(timers.constructed().get(0)).schedule(online.capture(), eq(300000L));
        }
        api.uploadUserData(game, StubServer.json("action", 3, "roleID", "r1", "roleLevel", "7"));
        TestSupport.await(() -> StubServer.roleReports.size() == 2);
        // The createRole report's role_level is empty even though roleLevel "1" was passed in the
        // upload.
        assertReport(StubServer.roleReports.get(0), "createRole", "");
        assertReport(StubServer.roleReports.get(1), "roleLevel", "7");
        // The app id and channel go into their own slots, from the game's manifest.
        Map<String, String> sent = StubServer.callsTo("index/createRole").get(0).params;
        assertEquals("1001", sent.get("app_id"));
        assertEquals("shangshi", sent.get("app_channel"));
        assertEquals("1001", StubServer.callsTo("index/roleLevel").get(0).params.get("app_id"));

        // another account logs in before the five minutes are up: the report keeps the role's creator
        api.logout(game, new TestSupport.Codes());
        TestSupport.login(api, game, "bob0001", "secret2");
        // Runs the captured task on the test thread. The report it sends still carries the
        // creator's user id, not the id of the account now logged in.
        online.getValue().run();
        TestSupport.await(() -> StubServer.roleReports.size() == 3);
        assertReport(StubServer.roleReports.get(2), "roleOnline", "");
        assertEquals("shangshi", StubServer.callsTo("index/roleOnline").get(0).params.get("app_channel"));
    }
}
