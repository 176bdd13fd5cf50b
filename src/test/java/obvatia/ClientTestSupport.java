package obvatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.MenuGroup;
import obvatia.bl.applicationaccess.MenuItem;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSScrollableToolBar;
import obvatia.swing.JABSTable;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ExceptionHandler;

import standin.appserver.StandInAppServer;

/**
 * What the client's tests share: the start on the stand-in server and the main window, work on the
 * event dispatch thread, the look-up of components on the screens, and a user's steps on the display
 * (clicks, typing, Return, a combo row chosen from its pop-up, a button pressed).
 */
public final class ClientTestSupport {

	private static Robot robot;

	private ClientTestSupport() {
	}

	/** The display's mouse and keyboard. */
	private static Robot robot() throws AWTException {
		if (robot == null) {
			robot = new Robot();
			// Each Robot event waits 100 ms after it.
			robot.setAutoDelay(100);
		}
		return robot;
	}

	/** Errors go to standard error instead of a log file in this folder and an error dialog. */
	public static void logErrorsToStandardError(String folder) {
		ExceptionHandler.setLogFileName(folder, "ClientErrorLog", false);
	}

	/** The stand-in server, started in this process on a free port from the project's seed, and the client's proxy to it. */
	public static StandInAppServer startServer() throws Exception {
		// Port 0 lets the server take a free port.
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

	/** The client's start, the login of ADMIN as the login window does it, and the main window that the login opens. */
	public static StandInAppServer startMainWindow() throws Exception {
		StandInAppServer server = startStation();
		assertFalse(ProxyAppServer.getInstance().login("ADMIN", "admin", false, MainFrame.getStationNumber(), 0, false, false, false, true));
		onEdt(MainFrame::new);
		return server;
	}

	/** The screen that the main window's menu item of this dialog code opens. */
	public static Component openScreen(String dialogCode) throws Exception {
		return onEdt(() -> {
			// a modal window that an earlier step left open would hold this call (a tab that its closing asks for)
			for (Window window : Window.getWindows()) {
				assertFalse(window.isShowing() && window instanceof Dialog dialog && dialog.isModal(), () -> "left open: " + ((Dialog) window).getTitle());
			}
			MainFrame frame = MainFrame.getInstance();
			frame.menuItem_action(findMenuItem(frame, dialogCode));
			// The tab that the menu item selected.
			return frame.getTabPanes().getSelectedComponent();
		});
	}

	/** The screen of the selected tab closed with its tab's close button. */
	public static void closeScreen() throws Exception {
		JTabbedPane tabs = MainFrame.getInstance().getTabPanes();
		// The close button is the first button in the tab's own component.
		press(findByClass((Container) onEdt(() -> tabs.getTabComponentAt(tabs.getSelectedIndex())), JButton.class));
	}

	/** A field clicked and text typed over its text; the field must take input and be wide enough to show the text. */
	public static void type(JTextComponent field, String text) throws Exception {
		showTabs(field);
		// The middle of the whole field.
		click(field, onEdt(() -> new Rectangle(field.getSize())));
		// a loaded display hands the focus on later than the click
		for (int wait = 0; wait < 30 && !onEdt(field::isFocusOwner); wait++) {
			Thread.sleep(100);
		}
		onEdt(() -> {
			String name = field.getClass().getSimpleName() + " " + field.getName();
			assertTrue(field.isFocusOwner() && field.isEnabled() && field.isEditable(), "no typing into " + name + ": focused " + field.isFocusOwner() + ", enabled " + field.isEnabled());
			// A text wider than the field would not show in full on the screen.
			assertTrue(field.getWidth() >= field.getFontMetrics(field.getFont()).stringWidth(text), name + " " + field.getWidth() + " px, too narrow for " + text);
			// The text is set through the document, not key by key: its listeners see one removal
			// and one insertion.
			field.getDocument().remove(0, field.getDocument().getLength());
			field.getDocument().insertString(0, text, null);
			return null;
		});
	}

	/** Text typed into a field and confirmed with the Return key. */
	public static void enter(JTextComponent field, String text) throws Exception {
		type(field, text);
		// Return goes to the focus owner, which type has checked to be the field.
		robot().keyPress(KeyEvent.VK_ENTER);
		robot().keyRelease(KeyEvent.VK_ENTER);
		settle();
	}

	/** The tabs that hold a component clicked, outermost first, as a user brings a field into view. */
	private static void showTabs(Component component) throws Exception {
		Container parent = component.getParent();
		if (parent != null) {
			// The outer tabs first, as an inner tab pane shows only once its own tab is selected.
			showTabs(parent);
			if (parent instanceof JTabbedPane tabs && onEdt(() -> tabs.getSelectedComponent() != component)) {
				click(tabs, onEdt(() -> tabs.getBoundsAt(tabs.indexOfComponent(component))));
			}
		}
	}

	/**
	 * A button that shows and is enabled, pressed; returns once it has run or opened a modal dialog.
	 * A message that it shows fails the test with its text.
	 */
	public static void press(AbstractButton button) throws Exception {
		assertTrue(onEdt(() -> button.isShowing() && button.isEnabled()), button.getText() + (button.isShowing() ? " not enabled" : " not showing"));
		// invokeLater, not invokeAndWait: a modal dialog that the button opens would otherwise
		// hold this thread until it closed.
		SwingUtilities.invokeLater(button::doClick);
		settle();
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				// Any showing dialog with an option pane counts, also one that this button did not
				// open.
				JOptionPane message = window.isShowing() && window instanceof JDialog dialog ? findByClass(dialog, JOptionPane.class) : null;
				assertTrue(message == null, () -> button.getText() + " showed: " + message.getMessage());
			}
			return null;
		});
	}

	/** A button of this class in the tool bar of a data-entry panel (its tables have tool bars of their own). */
	public static <B extends AbstractButton> B toolBarButton(JDataEntryPanel<?> panel, Class<B> type) {
		// Only the panel's direct children are looked at, so the tables' own tool bars are never
		// found.
		for (Component c : panel.getComponents()) {
			if (c instanceof JABSScrollableToolBar bar) {
				return findByClass(bar, type);
			}
		}
		throw new AssertionError("no tool bar");
	}

	/** A click of the mouse in the middle of this part of a component on the screen. */
	public static void click(Component component, Rectangle part) throws Exception {
		Point at = onEdt(() -> {
			// without a window manager the display may keep a new window where it was placed while the window
			// holds that it stands at (0, 0) (a question without a parent): it is moved there, so that the click meets it
			Window window = SwingUtilities.getWindowAncestor(component);
			// setLocation to the place a window already holds changes nothing; moving it to (1, 0)
			// first makes the move to (0, 0) reach the display.
			if (window != null && window != MainFrame.getInstance() && window.getLocation().equals(new Point())) {
				window.setLocation(1, 0);
				window.setLocation(0, 0);
			}
			Point p = new Point((int) part.getCenterX(), (int) part.getCenterY());
			// The point is taken in the component's coordinates, then turned into screen
			// coordinates.
			SwingUtilities.convertPointToScreen(p, component);
			return p;
		});
		robot().mouseMove(at.x, at.y);
		robot().mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot().mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		settle();
	}

	/** What the display sends is handled (the Robot's own wait hangs on the screens' timers). */
	private static void settle() throws Exception {
		// The sleep lets the display's events be queued; the empty task returns once all queued
		// before it have run.
		Thread.sleep(300);
		onEdt(() -> null);
	}

	/**
	 * The first row of a combo box that shows this text, clicked in the pop-up that its arrow opens; tried again
	 * when a loaded display showed the pop-up later than the click, or moved it before the row's click.
	 */
	public static void choose(JABSComboBox combo, String text) throws Exception {
		showTabs(combo);
		JButton arrow = findByClass(combo, JButton.class);
		JABSTable table = combo.getTable();
		Object wanted = null;
		// Three tries; each waits up to 5 s for the pop-up and 1 s for the choice.
		for (int attempt = 0; attempt < 3; attempt++) {
			if (!onEdt(table::isShowing)) {
				click(arrow, onEdt(() -> new Rectangle(arrow.getSize())));
			}
			for (int wait = 0; wait < 50 && !onEdt(table::isShowing); wait++) {
				Thread.sleep(100);
			}
			int row = onEdt(() -> {
				List<String> shown = new ArrayList<>();
				for (int r = 0; r < table.getRowCount(); r++) {
					for (int c = 0; c < table.getColumnCount(); c++) {
						// The rendered text is compared, as the user sees it, and matched as a
						// part: "10" also finds "110".
						if (table.prepareRenderer(table.getCellRenderer(r, c), r, c) instanceof JLabel cell) {
							if (cell.getText() != null && cell.getText().contains(text)) {
								return r;
							}
							shown.add(cell.getText());
						}
					}
				}
				throw new AssertionError("no row " + text + " among " + shown);
			});
			// The model row, as the table may be sorted.
			wanted = onEdt(() -> combo.getObjectAt(table.convertViewRowToModelRow(row)));
			click(table, onEdt(() -> table.getCellRect(row, 0, false)));
			for (int wait = 0; wait < 10 && !wanted.equals(onEdt(combo::getSelectedItem)); wait++) {
				Thread.sleep(100);
			}
			if (wanted.equals(onEdt(combo::getSelectedItem))) {
				return;
			}
		}
		assertEquals(wanted, onEdt(combo::getSelectedItem), "not chosen: " + text);
	}

	/** The work done on the event dispatch thread; what it throws is thrown here. */
	public static <T> T onEdt(Callable<T> work) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		AtomicReference<Error> error = new AtomicReference<>();
		// invokeAndWait throws an Error when called on the event dispatch thread, so onEdt must
		// never be called from work that already runs there. Catching here rethrows the original
		// exception instead of an InvocationTargetException.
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
		// Depth first, a component before its children.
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
			// Exact text; a label not set for a field is skipped.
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
		// 100 × 100 ms = 10 s; with several showing, the last one in Window.getWindows() is taken.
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
			// View rows and columns; a null cell gives "null".
			texts.add(String.valueOf(table.getValueAt(row, column)));
		}
		return texts;
	}
}
