/*
 * Runs the outscan sort application against a server logged into through
 * TSAppBagTransferTest.logIn, with a JUnit temporary folder for logs. The application is built
 * once on the event dispatch thread, and both tests share it. One test creates a batch on the
 * batch screen, reads the batch number from the confirmation message, scans a garment and selects
 * the batch in the dialog that offers it. The other creates a batch through the manager, starts a
 * session on added sort device scan screens, and checks the session list for the own workstation
 * and for a second one. All windows are disposed and the server stopped after the tests.
 */
package obvatia.ts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.press;

import java.awt.Window;
import java.nio.file.Path;
import java.sql.Date;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.pwb.Batch;
import obvatia.bl.pwb.IPWBMgr;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSSettings;
import obvatia.ts.pwb.PWBSettings;
import obvatia.ts.pwb.ScreenSortDeviceScan;
import obvatia.ts.pwb.ScreenSortDeviceScanNewSession;
import obvatia.ts.pwb.TSAppOutscanSort;
import obvatia.ts.search.DialogFindBatchFromIdCode;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.appserver.StandInAppServer;

/**
 * The outscan sort app on the stand-in server, started as its main does after the login: a batch
 * created without a customer is offered, with its day, for the scanned garment 10000001 and taken
 * as the batch to sort; a sort session started on the sort device scan's screens is listed at its own
 * workstation only. Needs a display (xvfb-run).
 */
class TSAppOutscanSortTest {

	/**
	 * JUnit fills this static folder before BeforeAll runs, and it is passed to the login.
	 */
	@TempDir
	static Path logs;
	private static StandInAppServer server;
	private static TSAppOutscanSort app;

	@BeforeAll
	static void startAfterLogin() throws Exception {
		server = TSAppBagTransferTest.logIn(logs);
		// complete and showScreen run on the event dispatch thread before any test.
		app = onEdt(() -> {
			TSAppOutscanSort application = new TSAppOutscanSort(null);
			application.complete();
			application.showScreen(6);
			return application;
		});
	}

	@AfterAll
	static void stop() throws Exception {
		onEdt(() -> {
			// Every window is disposed before the server stops, including dialogs a failed test
			// left open.
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
			return null;
		});
		server.stop();
	}

	@Test
	void aCreatedBatchIsOfferedForAScannedItem() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
		press(button(res.getString("Create_Batch1")));
		// the batch screen's own Create batch answers with a message
		AbstractButton create = button(res.getString("Create_Batch"));
		// doClick is queued rather than run through onEdt, so the test thread stays free to find
		// the message. The sleep gives the message a second to appear.
		SwingUtilities.invokeLater(create::doClick);
		Thread.sleep(1000);
		JDialog message = onEdt(() -> {
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && window instanceof JDialog dialog && findByClass(dialog, JOptionPane.class) != null) {
					return dialog;
				}
			}
			throw new AssertionError("no message after Create batch");
		});
		String text = String.valueOf(onEdt(() -> findByClass(message, JOptionPane.class).getMessage()));
		// The number is whatever follows the Batch_IsCreated text. If the message is that text
		// followed by " 17", trim leaves 17, which matches \d+.
		String number = text.substring(res.getString("Batch_IsCreated").length()).trim();
		assertTrue(number.matches("\\d+"), "no batch number in: " + text);
		// Pressing the message's first button closes it.
		press(onEdt(() -> findByClass(message, AbstractButton.class)));

		// The garment code is entered into the first showing ID code field.
		enter(onEdt(() -> findAllByClass(app.getContentPane(), JIDCodeFieldNew.class).stream().filter(JIDCodeFieldNew::isShowing).findFirst().orElseThrow()), "10000001");
		DialogFindBatchFromIdCode find = onEdt(() -> {
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && window instanceof DialogFindBatchFromIdCode dialog) {
					return dialog;
				}
			}
			throw new AssertionError("no batch offered for the scan");
		});
		JTable offered = findByClass(find, JTable.class);
		// the day column reads the batch's day
		assertNotNull(onEdt(() -> offered.getValueAt(0, 0)), "batch without a day");
		// The button is picked by the type of its ActionTS action, not by its text.
		press(onEdt(() -> findAllByClass(find.getContentPane(), AbstractButton.class).stream()
				.filter(b -> b.getAction() instanceof ActionTS action && action.getActionType() == 12).findFirst().orElseThrow())); // Select

		// the batch field shows the chosen batch
		assertTrue(onEdt(() -> findAllByClass(app.getContentPane(), JTextComponent.class).stream()
				.anyMatch(field -> field.isShowing() && number.equals(field.getText()))), "batch " + number + " not chosen");
	}

	@Test
	void aNewSortSessionIsListedAtItsOwnWorkstationOnly() throws Exception {
		// The batch is created directly through the manager, for the current business unit and for
		// today's week and the year that week belongs to.
		IPWBMgr pwbMgr = ProxyAppServer.getInstance().getPWBMgr(null);
		Date today = new Date(System.currentTimeMillis());
		Batch batch = new Batch();
		batch.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
		batch.setYear(ABSDateUtils.getYearNumberOfWeek(today));
		batch.setWeek(ABSDateUtils.getWeekNumber(today));
		pwbMgr.genericCreate(batch);
		// the sort device scan app's screens (its own constructor needs the bundle that only its main loads)
		ScreenSortDeviceScan scan = onEdt(() -> {
			ScreenSortDeviceScan screen = new ScreenSortDeviceScan(null);
			app.addScreen(screen, PWBSettings.SCREEN_SORT_DEVICE_SCAN);
			app.addScreen(new ScreenSortDeviceScanNewSession(null), PWBSettings.SCREEN_SORT_DEVICE_SCAN_NEW_SESSION);
			app.showScreen(PWBSettings.SCREEN_SORT_DEVICE_SCAN_NEW_SESSION);
			return screen;
		});
		// Start on the new session screen must leave exactly one session in the sort device scan
		// screen's table.
		press(button(ABSResourceBundle.getBundle("TSSortDeviceScan_Res").getString("btnStart")));
		JTable sessions = findByClass(scan, JTable.class);
		assertEquals(1, (int) onEdt(sessions::getRowCount), "the new session not listed at its workstation");

		// The own workstation is kept so the finally block can restore it.
		Workstation own = ABSSettings.getWorkstationSettings();
		Workstation other = new Workstation();
		// A second workstation is saved to get an ID and then made current, so refreshTable lists
		// sessions for it.
		other.setID(pwbMgr.genericCreate(other));
		ABSSettings.setWorkstationSettings(other);
		try {
			onEdt(() -> {
				scan.refreshTable();
				return null;
			});
			assertEquals(0, (int) onEdt(sessions::getRowCount), "another workstation's session listed");
		} finally {
			// Restoring the workstation and showing screen 6 again leaves the application as
			// startAfterLogin set it up.
			ABSSettings.setWorkstationSettings(own);
			onEdt(() -> {
				app.showScreen(6);
				return null;
			});
		}
	}

	/** The showing button with this text. */
	private static AbstractButton button(String text) throws Exception {
		// If no showing button matches, the AssertionError names the missing text.
		return onEdt(() -> findAllByClass(app.getContentPane(), AbstractButton.class).stream()
				.filter(b -> b.isShowing() && text.equals(b.getText())).findFirst().orElseThrow(() -> new AssertionError("no button " + text)));
	}
}
