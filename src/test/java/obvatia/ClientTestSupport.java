package obvatia;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.MenuGroup;
import obvatia.bl.applicationaccess.MenuItem;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ExceptionHandler;

import standin.appserver.StandInAppServer;

/**
 * What the client's tests share: the start on the stand-in server, work on the event dispatch
 * thread and the look-up of components on the screens.
 */
public final class ClientTestSupport {

	private ClientTestSupport() {
	}

	/** Errors go to standard error instead of a log file in this folder and an error dialog. */
	public static void logErrorsToStandardError(String folder) {
		ExceptionHandler.setLogFileName(folder, "ClientErrorLog", false);
	}

	/** The stand-in server, started in this process on a free port from the project's seed, and the client's proxy to it. */
	public static StandInAppServer startServer() throws Exception {
		StandInAppServer server = StandInAppServer.start(0, StandInAppServer.DEFAULT_SEED);
		new ProxyAppServer("localhost", server.getPort(), true);
		return server;
	}

	/**
	 * The client's start before its login: errors to standard error, the stand-in server and the
	 * proxy, and the settings of workstation 1.
	 */
	public static StandInAppServer startStation() throws Exception {
		logErrorsToStandardError(Files.createTempDirectory("client").toString());
		StandInAppServer server = startServer();
		MainFrame.setStationNumber("1");
		MainFrame.retrieveWorkstationSettings();
		return server;
	}

	/** The seeded ADMIN logs in on station 1; the server answers that the password has not expired. */
	public static void logInAsAdmin() throws Exception {
		assertFalse(ProxyAppServer.getInstance().login("ADMIN", "admin", false, "1", 0, false, false, false));
	}

	/** The work done on the event dispatch thread; what it throws is thrown here. */
	public static <T> T onEdt(Callable<T> work) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		AtomicReference<Error> error = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(work.call());
			} catch (Exception ex) {
				failure.set(ex);
			} catch (Error err) {
				error.set(err);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		if (error.get() != null) {
			throw error.get();
		}
		return result.get();
	}

	/** The first component of this class in the container, at any depth; null if none. */
	public static <C> C findByClass(Container container, Class<C> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
			if (c instanceof Container child) {
				C found = findByClass(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** All components of this class in the container, at any depth. */
	public static <C> List<C> findAllByClass(Container container, Class<C> type) {
		List<C> found = new ArrayList<>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container child) {
				found.addAll(findAllByClass(child, type));
			}
		}
		return found;
	}

	/** The first component of this name in the container, at any depth; null if none. */
	public static Component findByName(Container container, String name) {
		for (Component c : container.getComponents()) {
			if (name.equals(c.getName())) {
				return c;
			}
			if (c instanceof Container child) {
				Component found = findByName(child, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The field that a label with this text is set for. */
	public static Component findByLabel(Container container, String labelText) {
		for (JLabel label : findAllByClass(container, JLabel.class)) {
			if (labelText.equals(label.getText()) && label.getLabelFor() != null) {
				return label.getLabelFor();
			}
		}
		throw new AssertionError("no field labelled " + labelText);
	}

	/** The menu item of the main window that opens the dialog of this code. */
	public static MenuItem findMenuItem(MainFrame frame, String dialogCode) {
		for (Menu menu : frame.getABSMenuBar().getMenus()) {
			for (MenuGroup group : menu.getMenuGroups()) {
				for (MenuItem item : group.getMenuItems()) {
					if (dialogCode.equals(item.getDialogs().getCode())) {
						return item;
					}
				}
			}
		}
		throw new AssertionError("no menu item opens " + dialogCode);
	}

	/** The modal data-entry dialog, once it shows (within ten seconds). */
	public static JDataEntryDialog<?> waitForDataEntryDialog() throws Exception {
		for (int i = 0; i < 100; i++) {
			AtomicReference<JDataEntryDialog<?>> shown = new AtomicReference<>();
			SwingUtilities.invokeAndWait(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDataEntryDialog<?> d && d.isShowing()) {
						shown.set(d);
					}
				}
			});
			if (shown.get() != null) {
				return shown.get();
			}
			Thread.sleep(100);
		}
		throw new AssertionError("the data-entry dialog did not open");
	}

	/** The texts of one column of the table, row by row. */
	public static List<String> columnTexts(JTable table, int column) {
		List<String> texts = new ArrayList<>();
		for (int row = 0; row < table.getRowCount(); row++) {
			texts.add(String.valueOf(table.getValueAt(row, column)));
		}
		return texts;
	}
}
