package obvatia.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static obvatia.ClientTestSupport.click;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByLabel;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.toolBarButton;
import static obvatia.ClientTestSupport.type;

import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSSaveButton;

import java.awt.Rectangle;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * A screen of one record at a time (competitors), opened from the main window's menu: two records
 * are added, and after the screen is closed and opened again one is chosen from the screen's list
 * of records, shown and changed; screens that make no record have no Add. Needs a display (xvfb-run).
 */
class OneRecordScreenTest {

	private static StandInAppServer server;

	@BeforeAll
	static void login() throws Exception {
		server = startMainWindow();
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	@Test
	void findsASavedRecordAfterReopening() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("Competitor");
		// Two records make the chooser pick by text rather than take the only row.
		add(panel, "COMP1", "Laundry North");
		add(panel, "COMP2", "Laundry South");
		// After closing and reopening, the screen must show the records stored on the server.
		closeScreen();

		JDataEntryPanel<?> again = (JDataEntryPanel<?>) openScreen("Competitor");
		// This choose is the method of this class, which shadows the statically imported one of
		// the same name.
		choose(findByClass(again, JComboBox.class), "COMP1");
		JTextComponent description = (JTextComponent) findByLabel(again, "Description");
		assertEquals("COMP1", onEdt(() -> ((JTextComponent) findByLabel(again, "Code")).getText()));
		assertEquals("Laundry North", onEdt(description::getText));
		press(toolBarButton(again, JABSModifyButton.class));
		type(description, "Laundry East");
		press(toolBarButton(again, JABSSaveButton.class));
		// After the save, the row shows code and new description. It is matched by prefix, so
		// finding it proves the change reached the list.
		choose(findByClass(again, JComboBox.class), "COMP1 Laundry East");
	}

	@Test
	void screensThatMakeNoRecordGetNoAdd() throws Exception {
		// a processing screen, and one that only shows the stored record chosen in its list
		for (String code : List.of("ReceiveItemsFromPO", "TreatmentScanDetails")) {
			JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen(code);
			assertNull(toolBarButton(panel, JABSAddButton.class), code);
			assertNull(toolBarButton(panel, JABSModifyButton.class), code);
			// Save stays even where Add and Modify are absent.
			assertNotNull(toolBarButton(panel, JABSSaveButton.class), code);
			closeScreen();
		}
	}

	private static void add(JDataEntryPanel<?> panel, String code, String description) throws Exception {
		press(toolBarButton(panel, JABSAddButton.class));
		type((JTextComponent) findByLabel(panel, "Code"), code);
		type((JTextComponent) findByLabel(panel, "Description"), description);
		press(toolBarButton(panel, JABSSaveButton.class));
	}

	/** The row of the screen's list of records that shows this text, clicked in the pop-up that its arrow opens. */
	@SuppressWarnings("unchecked")
	private static void choose(JComboBox<?> records, String text) throws Exception {
		JButton arrow = findByClass(records, JButton.class);
		// The click lands inside the arrow's own bounds (origin 0,0), which opens the pop-up as a
		// user's click would.
		click(arrow, onEdt(() -> new Rectangle(arrow.getSize())));
		// The cast holds only for UIs whose first accessible child is the ComboPopup.
		JList<Object> list = onEdt(() -> ((ComboPopup) records.getUI().getAccessibleChild(records, 0)).getList());
		// The wait is at most 50 × 100 ms = 5 s. After that the lookups run anyway.
		for (int wait = 0; wait < 50 && !onEdt(list::isShowing); wait++) {
			Thread.sleep(100); // a loaded display shows the pop-up later than the click
		}
		int row = onEdt(() -> {
			for (int i = 0; i < list.getModel().getSize(); i++) {
				// The model holds record objects, so the rendered label text is compared; the cast
				// assumes a label-based renderer.
				JLabel cell = (JLabel) ((ListCellRenderer<Object>) records.getRenderer()).getListCellRendererComponent(list,
						list.getModel().getElementAt(i), i, false, false);
				// startsWith lets "COMP1" match a row that shows both code and description.
				if (cell.getText().startsWith(text)) {
					return i;
				}
			}
			throw new AssertionError("no record " + text);
		});
		// The cell is clicked rather than calling setSelectedIndex, so the combo's own selection
		// handling runs.
		click(list, onEdt(() -> list.getCellBounds(row, row)));
		for (int wait = 0; wait < 50 && onEdt(records::getSelectedIndex) != row; wait++) {
			Thread.sleep(100); // on a loaded display the click reaches the pop-up later
		}
		// Fails once the 5 s wait ends without the row selected.
		assertEquals(row, (int) onEdt(records::getSelectedIndex), "not chosen: " + text);
	}
}
