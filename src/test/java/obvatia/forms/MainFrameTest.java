package obvatia.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.startStation;

import java.awt.Dialog;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.MenuGroup;
import obvatia.bl.applicationaccess.MenuItem;
import obvatia.exceptions.InvalidSysUserException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The login of the main window on the stand-in server, and every screen of the seeded menus opened
 * from its menu item: no screen may report an error while it opens. Needs a display (xvfb-run).
 */
class MainFrameTest {

	private static StandInAppServer server;
	private static MainFrame frame;

	@BeforeAll
	static void login() throws Exception {
		// errors go to standard error instead of a log file and an error dialog, workstation 1
		server = startStation();
		// The wrong password is tried first, so the successful login that follows is the session
		// state the main window is built on.
		assertThrows(InvalidSysUserException.class, () -> JABSLogin.login("ADMIN", "wrong", false, false, 0));
		assertTrue(JABSLogin.login("ADMIN", "admin", false, false, 0));
		// The main window is built on the event dispatch thread, and only after the login
		// succeeded.
		frame = onEdt(MainFrame::new);
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	@Test
	void opensEveryScreenOfTheMenus() throws Exception {
		List<MenuItem> items = new ArrayList<>();
		for (Menu menu : frame.getABSMenuBar().getMenus()) {
			for (MenuGroup group : menu.getMenuGroups()) {
				items.addAll(group.getMenuItems());
			}
		}
		// An empty list would let the loop below pass without opening a single screen.
		assertFalse(items.isEmpty());
		// screens that open as modal dialogs, and their questions, are closed after a moment
		ScheduledExecutorService closer = Executors.newSingleThreadScheduledExecutor();
		// This timer thread never touches Swing itself and disposes only through invokeLater.
		// Disposing a modal dialog lets the blocked menuItem_action call return. The first run is
		// after 500 ms, then 300 ms after each run ends.
		closer.scheduleWithFixedDelay(() -> SwingUtilities.invokeLater(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof Dialog && window.isShowing()) {
					window.dispose();
				}
			}
		}), 500, 300, TimeUnit.MILLISECONDS);
		PrintStream err = System.err;
		List<String> failures = new ArrayList<>();
		try {
			for (MenuItem item : items) {
				String code = item.getDialogs().getCode();
				assertNotNull(DialogFormMap.formOf(code), code);
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				// Standard error is captured separately for each screen, so any output is charged
				// to the code of the screen that produced it.
				System.setErr(new PrintStream(output, true));
				try {
					onEdt(() -> {
						frame.menuItem_action(item);
						frame.closeExternalDialogs();
						return frame.emptyRightPanel();
					});
				} catch (Exception | Error ex) {
					// whatever the opening throws fails its screen
					new IllegalStateException(ex).printStackTrace();
					// After a throw, the tabs are removed so the next screen starts from an empty
					// right panel.
					onEdt(() -> {
						frame.getTabPanes().removeAll();
						return null;
					});
				}
				// Standard error is restored before matching, so a failure report is never written
				// into the capture.
				System.setErr(err);
				// (?s) lets . cross line breaks, so "Exception" or "Error" anywhere in a
				// multi-line stack trace fails the screen.
				if (output.toString().matches("(?s).*(Exception|Error).*")) {
					failures.add(code + ": " + output);
				}
			}
		} finally {
			// Restored again here because assertNotNull can leave the loop while the capture
			// stream is still set.
			System.setErr(err);
			// Stopping the timer keeps it from disposing dialogs of later tests.
			closer.shutdownNow();
		}
		// Every failing screen is collected first and reported together, instead of stopping at
		// the first.
		assertEquals(List.of(), failures, String.join("\n", failures));
	}
}
