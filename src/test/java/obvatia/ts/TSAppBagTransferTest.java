package obvatia.ts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.logErrorsToStandardError;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.startServer;

import java.lang.reflect.Field;
import java.nio.file.Path;

import javax.swing.JTextPane;

import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSSettings;
import obvatia.ts.bagtags.TSAppBagTransfer;
import obvatia.util.ABSResourceBundle;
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
		server = logIn(logs);
		app = onEdt(() -> {
			TSAppBagTransfer application = new TSAppBagTransfer(null);
			application.showScreen(17);
			return application;
		});
	}

	/**
	 * A touch-screen app's start up to its window, on the stand-in server: station 1, the login of
	 * ADMIN and the settings. Errors go to standard error instead of a log file and an error dialog.
	 */
	static StandInAppServer logIn(Path logs) throws Exception {
		// Set before the server starts, so errors from the start on reach standard error.
		logErrorsToStandardError(logs.toString());
		StandInAppServer started = startServer();
		new ABSSettings();
		// the station's entries of absclient.properties, which startUp reads from the user's folder
		PropertiesChecked prop = new PropertiesChecked(null);
		prop.setProperty("StationNumber", "1");
		prop.setProperty("PortUniqueClient", "0");
		// The static prop is replaced by reflection, so no absclient.properties in the user's
		// folder is needed; set(null, …) because the field is static.
		Field field = ABSTSApplication.class.getDeclaredField("prop");
		field.setAccessible(true);
		field.set(null, prop);
		// what the login dialog's OK does, then the rest of initialize
		new LoginService().login("ADMIN", "admin", null);
		ABSTSApplication.retrieveSettings();
		return started;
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
			JIDCodeFieldNew idCode = findByClass(app.getContentPane(), JIDCodeFieldNew.class);
			// postActionEvent fires the field's action listeners as Enter would; the pane is read
			// in a later onEdt call, after these listeners have run.
			idCode.setText("BAG000123");
			idCode.postActionEvent();
			return null;
		});
		String shown = onEdt(() -> findByClass(app.getContentPane(), JTextPane.class).getText());
		// Compared with the bundle's own text, so the test follows its wording.
		assertEquals(ABSResourceBundle.getBundle("TSAppBagTransfer_Res").getString("msgBagTagNotFound"), shown);
	}
}
