/*
 * Runs remote calls through the ProxyAppServer singleton against one application server that
 * connect() starts once for the whole class. The login and status tests use the real bridge. One
 * test swaps the proxy's private bridge for a wrapper that fails a single call. The last two tests
 * never reach the server: they hand ProxyUtils reflective IAbsProxy objects that return fake
 * managers. Because the proxy and ProxyUtils are shared singletons, a test that changes them must
 * put back or reset what it changed. Each test that needs a session logs in itself.
 */
package obvatia.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.startServer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import obvatia.ClientTestSupport;
import obvatia.bl.applicationaccess.SystemSetting;
import obvatia.bl.applicationaccess.SystemSettingMin;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.bl.plant.Plant;
import obvatia.bl.session.AppServerStoppedException;
import obvatia.bl.session.IAppServerCache;
import obvatia.bl.session.UserDisconnectedException;
import obvatia.exceptions.InvalidSysUserException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.server.ISystemSettingsAndModulesMgr;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/** Calls crossing the remote bridge to the stand-in application server, started in this process on a free port. */
class ProxyAppServerTest {

	/**
	 * Shared by every test and stopped only in stop(), after the last test.
	 */
	private static StandInAppServer server;
	private static ProxyAppServer proxy;

	@BeforeAll
	static void connect() throws Exception {
		server = startServer();
		// A singleton, so the bridge replaced in one test below stays in place for later tests
		// unless it is restored.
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
		// The returned id is how the group is found again in the list below, matched by both id
		// and name.
		long id = proxy.getApplicationAccessMgr(null).genericCreate(group);
		assertTrue(id > 0);
		List<UserGroup> groups = proxy.getApplicationAccessMgr(null).genericGetAll(null, UserGroup.class);
		assertTrue(groups.stream().anyMatch(g -> g.getID() == id && "TESTERS".equals(g.getGroupName())), groups.toString());
	}

	@Test
	void refusesAWrongPassword() {
		assertThrows(InvalidSysUserException.class, () -> proxy.login("ADMIN", "wrong", false, "1", 0, false, false, false));
	}

	@Test
	void findsASeededStatusAndNamesAnUnknownOneInTheClientsText() throws Exception {
		assertFalse(proxy.login("ADMIN", "admin", false, "1", 0, false, false, false));
		// The seeded type "IN" with code "1" maps to 101. A pair that was never seeded raises an
		// error whose message is the client's text followed by the type and the code.
		assertEquals(101, proxy.getStatusID("IN", "1", Locale.ENGLISH));
		ServerArchipelException unknown = assertThrows(ServerArchipelException.class, () -> proxy.getStatusID("WASH", "99", Locale.ENGLISH));
		assertEquals("Status type not defined WASH 99", unknown.getMessage());
	}

	@Test
	void aLoginThatFindsTheServerStoppingEndsInsteadOfWaitingForever() throws Exception {
		// the server stops while the login loads the plant's settings: the login's own call is not reconnected
		ClientTestSupport.logErrorsToStandardError(Files.createTempDirectory("client").toString());
		// The private field is read through reflection. The real bridge is kept so that the
		// finally block can restore it for the tests that follow.
		Field field = ProxyAppServer.class.getDeclaredField("remoteBridge");
		field.setAccessible(true);
		IRemoteBridge bridge = (IRemoteBridge) field.get(proxy);
		AtomicBoolean stopped = new AtomicBoolean();
		field.set(proxy, new IRemoteBridge() {
			@Override
			public RemoteInvocationResult invoke(RemoteInvocation invocation) throws RemoteException, UserDisconnectedException, AppServerStoppedException {
				// compareAndSet makes only the first getSystemSettingsList call throw. Any later
				// call, including a retry, passes through to the real bridge.
				if ("getSystemSettingsList".equals(invocation.getLocalMethod().getName()) && stopped.compareAndSet(false, true)) {
					throw new AppServerStoppedException("stopping");
				}
				return bridge.invoke(invocation);
			}

			@Override
			public String retrieveCallbackObjectIdentifierForResumableProcessingMethod(RemoteInvocation invocation) throws RemoteException {
				return bridge.retrieveCallbackObjectIdentifierForResumableProcessingMethod(invocation);
			}
		});
		try {
			// The login runs under a 20-second limit. A login that waits forever on the failed
			// call fails the test instead of hanging the run.
			assertFalse(assertTimeoutPreemptively(Duration.ofSeconds(20), () -> proxy.login("ADMIN", "admin", false, "1", 0, false, false, false)));
			assertTrue(stopped.get());
		} finally {
			field.set(proxy, bridge);
		}
	}

	@Test
	void aUserListThatFailsToLoadLeavesTheCacheFreeToReset() {
		// Every call on this cache throws, so the user list can never load.
		IAppServerCache cache = (IAppServerCache) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IAppServerCache.class }, (p, m, a) -> {
			throw new IllegalStateException("no users");
		});
		// Every IAbsProxy method returns the cache, whatever the method's name.
		IAbsProxy failing = (IAbsProxy) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IAbsProxy.class }, (p, m, a) -> cache);
		ProxyUtils.getInstance().resetCache();
		assertThrows(IllegalStateException.class, () -> ProxyUtils.getInstance().getSysUserName(failing, 1));
		// A reset that waited on the failed load would fail the test here after 5 seconds.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> ProxyUtils.getInstance().resetCache());
	}

	@Test
	void aSecondPlantGetsItsOwnSettings() {
		// each plant's LENGTHUNIT setting is the plant's code
		ISystemSettingsAndModulesMgr settings = (ISystemSettingsAndModulesMgr) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ISystemSettingsAndModulesMgr.class }, (p, m, a) -> {
			// Each call builds its answer from the Plant passed first. For example, a plant with
			// code "P2" yields LENGTHUNIT = "P2".
			SystemSetting setting = new SystemSetting();
			setting.setTypeOfValue(SystemSetting.TYPE_STRING);
			setting.setStringValue(((Plant) a[0]).getCode());
			return Map.of("LENGTHUNIT", new SystemSettingMin(null, setting));
		});
		IAbsProxy web = (IAbsProxy) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IAbsProxy.class }, (p, m, a) -> settings);
		Plant first = new Plant();
		first.setID(1);
		first.setCode("P1");
		Plant second = new Plant();
		second.setID(2);
		second.setCode("P2");
		// Clears any settings cached by earlier tests. If settings were cached without regard to
		// the plant, the second lookup would return "P1" again and the last assertion would fail.
		ProxyUtils.getInstance().resetCache();
		assertEquals("P1", ProxyUtils.getInstance().getSettingValue(web, first, "LENGTHUNIT"));
		assertEquals("P2", ProxyUtils.getInstance().getSettingValue(web, second, "LENGTHUNIT"));
	}
}
