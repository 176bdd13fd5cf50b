package obvatia.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.startServer;

import java.util.List;
import java.util.Locale;

import obvatia.bl.applicationaccess.UserGroup;
import obvatia.exceptions.InvalidSysUserException;
import obvatia.exceptions.ServerArchipelException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/** Calls crossing the remote bridge to the stand-in application server, started in this process on a free port. */
class ProxyAppServerTest {

	private static StandInAppServer server;
	private static ProxyAppServer proxy;

	@BeforeAll
	static void connect() throws Exception {
		server = startServer();
		proxy = ProxyAppServer.getInstance();
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	@Test
	void logsInSavesAnObjectAndListsItBack() throws Exception {
		// false: the session is not expired
		assertFalse(proxy.login("ADMIN", "admin", false, "1", 0, false, false, false));
		assertEquals("ADMIN", proxy.getSysUserProfile().getName());
		assertTrue(proxy.getLocalSessionUUID() != null);

		UserGroup group = new UserGroup();
		group.setGroupName("TESTERS");
		// genericCreate answers the new record's ID, and a positive ID means the group was stored.
		long id = proxy.getApplicationAccessMgr(null).genericCreate(group);
		assertTrue(id > 0);
		List<UserGroup> groups = proxy.getApplicationAccessMgr(null).genericGetAll(null, UserGroup.class);
		// Both the ID and the name must match, so a group with the same name under another ID does
		// not pass.
		assertTrue(groups.stream().anyMatch(g -> g.getID() == id && "TESTERS".equals(g.getGroupName())), groups.toString());
	}

	@Test
	void refusesAWrongPassword() {
		// A wrong password throws. The false that login answers only says the password has not
		// expired.
		assertThrows(InvalidSysUserException.class, () -> proxy.login("ADMIN", "wrong", false, "1", 0, false, false, false));
	}

	@Test
	void findsASeededStatusAndNamesAnUnknownOneInTheClientsText() throws Exception {
		// This test logs in by itself, so it does not depend on the order in which the tests run.
		assertFalse(proxy.login("ADMIN", "admin", false, "1", 0, false, false, false));
		assertEquals(101, proxy.getStatusID("IN", "1", Locale.ENGLISH));
		ServerArchipelException unknown = assertThrows(ServerArchipelException.class, () -> proxy.getStatusID("WASH", "99", Locale.ENGLISH));
		// The message names the unknown type and code in the client's English text.
		assertEquals("Status type not defined WASH 99", unknown.getMessage());
	}
}
