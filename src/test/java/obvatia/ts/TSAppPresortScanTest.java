package obvatia.ts;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.onEdt;

import java.awt.Window;
import java.nio.file.Path;

import javax.swing.JLabel;

import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.IPWBMgr;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.ts.pwb.TSAppPresortScan;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.appserver.StandInAppServer;

/**
 * The presort scan app on the stand-in server, started as its main does after the login: a scanned
 * residential item shows the presort number that its client was given. Needs a display (xvfb-run).
 */
class TSAppPresortScanTest {

	@TempDir
	static Path logs;
	private static StandInAppServer server;
	private static TSAppPresortScan app;

	@BeforeAll
	static void startAfterLogin() throws Exception {
		server = TSAppBagTransferTest.logIn(logs);
		// item 10000001's client gets presort 3, as Residential (PWB) > Clients saves it
		IPWBMgr pwb = ProxyAppServer.getInstance().getPWBMgr(null);
		// The client is reached through the item's scan ID, so it is the client the app will look
		// up for the same scan.
		Client client = pwb.genericLoad(pwb.getURIForScanID("10000001", false).getClientID(), Client.class);
		client.setPresortNumber(3);
		// Saved before the app is built, so the app reads presort 3 from the server.
		pwb.genericUpdate(client);
		app = onEdt(() -> {
			TSAppPresortScan application = new TSAppPresortScan(null);
			application.complete();
			application.showScreen(0);
			return application;
		});
	}

	@AfterAll
	static void stop() throws Exception {
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
			return null;
		});
		server.stop();
	}

	@Test
	void aScannedItemShowsItsClientsPresortNumber() throws Exception {
		enter(onEdt(() -> findAllByClass(app.getContentPane(), JIDCodeFieldNew.class).stream().filter(JIDCodeFieldNew::isShowing).findFirst().orElseThrow()), "10000001");
		// Any showing label whose text is exactly "3" passes, whichever label it is.
		assertTrue(onEdt(() -> findAllByClass(app.getContentPane(), JLabel.class).stream().anyMatch(l -> l.isShowing() && "3".equals(l.getText()))),
				"presort 3 not shown");
	}
}
