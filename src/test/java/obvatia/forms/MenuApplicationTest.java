package obvatia.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.click;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startStation;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import obvatia.bl.applicationaccess.MenuGroup;
import obvatia.bl.applicationaccess.MenuItem;
import obvatia.forms.plant.PlantComboBox;
import obvatia.proxy.ProxyAppServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The menu editor, after its login, moves a menu item of the chosen plant's menu down and saves the
 * menu: the main window opened afterwards lists the item in its new place. Needs a display (xvfb-run).
 */
class MenuApplicationTest {

	private static StandInAppServer server;

	@BeforeAll
	static void login() throws Exception {
		server = startStation();
		// false means the server reports the password as not expired, as in
		// ClientTestSupport.logInAsAdmin.
		assertFalse(ProxyAppServer.getInstance().login("ADMIN", "admin", false, MainFrame.getStationNumber(), 0, false, false, false, true));
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	@Test
	void movesAMenuItemDownAndSavesIt() throws Exception {
		MenuApplication editor = onEdt(() -> new MenuApplication("ADMIN"));
		choose(findByClass(editor, PlantComboBox.class), "Main plant");
		// Only visible rows count in getRowCount, so the tree is expanded before it is searched.
		press(button(editor, "Expand all"));
		JTree tree = findByClass(editor, JTree.class);
		int row = onEdt(() -> {
			for (int r = 0; r < tree.getRowCount(); r++) {
				// The node is matched by the text its renderer shows.
				if ("Genders".equals(tree.convertValueToText(tree.getPathForRow(r).getLastPathComponent(), false, false, true, r, false))) {
					return r;
				}
			}
			throw new AssertionError("no Genders in the menu tree");
		});
		click(tree, onEdt(() -> tree.getRowBounds(row)));
		// press fails the test if a message dialog appears, so the move and the save must both
		// finish without one.
		press(button(editor, "Node down"));
		press(button(editor, "Save menu tree"));

		// A new main window loads the menus again from the server, so it shows the saved order.
		MainFrame frame = onEdt(MainFrame::new);
		MenuGroup general = frame.getABSMenuBar().getMenus().get(0).getMenuGroups().get(0);
		List<String> items = new ArrayList<>();
		for (MenuItem item : general.getMenuItems()) {
			items.add(item.getDescription());
		}
		assertEquals(List.of("Contact categories", "Genders", "Workstations", "System users"), items);
	}

	@Test
	void keepsAMenuGroupWhenItsDeleteQuestionIsClosed() throws Exception {
		MenuApplication editor = onEdt(() -> new MenuApplication("ADMIN"));
		choose(findByClass(editor, PlantComboBox.class), "Main plant");
		press(button(editor, "Expand all"));
		JTree tree = findByClass(editor, JTree.class);
		// the last menu group of the tree (level 2: root, menu, group)
		int row = onEdt(() -> {
			// The search runs from the bottom up, so the first row with three path elements is the
			// last group.
			for (int r = tree.getRowCount() - 1; r >= 0; r--) {
				if (tree.getPathForRow(r).getPathCount() == 3) {
					return r;
				}
			}
			throw new AssertionError("no menu group in the menu tree");
		});
		String group = onEdt(() -> {
			// Scrolling first keeps the row's bounds inside the view, so the mouse click lands on
			// it.
			tree.scrollRowToVisible(row);
			return tree.getPathForRow(row).toString();
		});
		click(tree, onEdt(() -> tree.getRowBounds(row)));
		// invokeLater is used instead of press, because the click blocks inside the modal question
		// and press would fail on that question's JOptionPane.
		SwingUtilities.invokeLater(button(editor, "Delete Node")::doClick);
		// the question is closed with its window's close button instead of an answer
		JDialog question = null;
		// The test polls up to 50 times, 100 ms apart, for a showing dialog that holds a
		// JOptionPane.
		for (int wait = 0; wait < 50 && question == null; wait++) {
			Thread.sleep(100);
			question = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if (window.isShowing() && window instanceof JDialog dialog && findByClass(dialog, JOptionPane.class) != null) {
						return dialog;
					}
				}
				return null;
			});
		}
		JDialog shown = question;
		onEdt(() -> {
			// This is the event a window's close button sends; JOptionPane then answers
			// CLOSED_OPTION, not yes or no.
			shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		// The same row must still show the same path text, which means the group was not deleted.
		assertEquals(group, onEdt(() -> String.valueOf(tree.getPathForRow(row))), "deleted");
		onEdt(() -> {
			editor.dispose();
			return null;
		});
	}

	/** The tool bar button with this tool tip. */
	private static AbstractButton button(MenuApplication editor, String toolTip) {
		// The search covers buttons at any depth; orElseThrow fails the test when no tool tip
		// matches.
		return findAllByClass(editor, AbstractButton.class).stream().filter(b -> toolTip.equals(b.getToolTipText())).findFirst().orElseThrow();
	}
}
