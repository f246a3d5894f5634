package com.dorvolin.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dorvolin.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import prj.chameleon.shangshi.ShangshiChannelAPI;

@RunWith(RobolectricTestRunner.class)
public class RoleReportTest {

    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void server() throws Exception {
        TestSupport.startServer();
    }

    private static void assertReport(Map<String, String> report, String name, String level) {
        assertEquals(name, report.get("report"));
        assertEquals("r1", report.get("role_id"));
        assertEquals("10001", report.get("user_id"));
        assertEquals(level, report.get("role_level"));
    }

    @Test
    public void aCreatedRoleAndItsLevelUpReachTheServer() {
        ShangshiChannelAPI api = new ShangshiChannelAPI();
        StubServer.addUser("alice01", "secret1");
        TestSupport.login(api, game, "alice01", "secret1");
        api.uploadUserData(game, StubServer.json("action", 2, "roleID", "r1", "roleName", "Hero", "roleLevel", "1"));
        api.uploadUserData(game, StubServer.json("action", 3, "roleID", "r1", "roleLevel", "7"));
        TestSupport.await(() -> StubServer.roleReports.size() == 2);
        assertReport(StubServer.roleReports.get(0), "createRole", "");
        assertReport(StubServer.roleReports.get(1), "roleLevel", "7");
        // The app id and channel go into their own slots, from the game's manifest.
        Map<String, String> sent = StubServer.callsTo("index/createRole").get(0).params;
        assertEquals("1001", sent.get("app_id"));
        assertEquals("shangshi", sent.get("app_channel"));
        assertEquals("1001", StubServer.callsTo("index/roleLevel").get(0).params.get("app_id"));
    }

    @Test
    public void roleOnlineReachesTheServer() {
        SYSSWLSDK.getInstance().roleOnline(game, "10001", "r1");
        TestSupport.await(() -> StubServer.roleReports.size() == 1);
        assertReport(StubServer.roleReports.get(0), "roleOnline", "");
        assertEquals("shangshi", StubServer.callsTo("index/roleOnline").get(0).params.get("app_channel"));
    }
}
