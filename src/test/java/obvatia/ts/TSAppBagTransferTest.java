package obvatia.ts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import obvatia.proxy.ProxyAppServer;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSSettings;
import obvatia.ts.bagtags.TSAppBagTransfer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.PropertiesChecked;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.appserver.StandInAppServer;

/**
 * The bag transfer touch-screen app on the stand-in server, started as its main does after the
 * login: a bag tag typed into its scan field is looked up on the server, which knows no such tag.
 * Needs a display (xvfb-run).
 */
class TSAppBagTransferTest {

	@TempDir
	static Path logs;
	private static StandInAppServer server;
	private static TSAppBagTransfer app;

	@BeforeAll
	static void startAfterLogin() throws Exception {
		// errors go to standard error instead of a log file and an error dialog
		ExceptionHandler.setLogFileName(logs.toString(), "ClientErrorLog", false);
		server = StandInAppServer.start(0, StandInAppServer.DEFAULT_SEED);
		new ProxyAppServer("localhost", server.getPort(), true);
		new ABSSettings();
		// the station's entries of absclient.properties, which startUp reads from the user's folder
		PropertiesChecked prop = new PropertiesChecked(null);
		prop.setProperty("StationNumber", "1");
		prop.setProperty("PortUniqueClient", "0");
		Field field = ABSTSApplication.class.getDeclaredField("prop");
		field.setAccessible(true);
		field.set(null, prop);
		// what the login dialog's OK does, then the rest of initialize
		new LoginService().login("ADMIN", "admin", null);
		ABSTSApplication.retrieveSettings();
		app = onEdt(() -> {
			TSAppBagTransfer application = new TSAppBagTransfer(null);
			application.showScreen(17);
			return application;
		});
	}

	@AfterAll
	static void stop() throws Exception {
		onEdt(() -> {
			app.dispose();
			return null;
		});
		server.stop();
	}

	@Test
	void aScannedBagTagIsLookedUpOnTheServer() throws Exception {
		onEdt(() -> {
			JIDCodeFieldNew idCode = find(app.getContentPane(), JIDCodeFieldNew.class);
			idCode.setText("BAG000123");
			idCode.postActionEvent();
			return null;
		});
		String shown = onEdt(() -> find(app.getContentPane(), JTextPane.class).getText());
		assertEquals(ABSResourceBundle.getBundle("TSAppBagTransfer_Res").getString("msgBagTagNotFound"), shown);
	}

	private static <T> T onEdt(Callable<T> work) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(work.call());
			} catch (Exception ex) {
				failure.set(ex);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	private static <C> C find(Container container, Class<C> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
			if (c instanceof Container child) {
				C found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
