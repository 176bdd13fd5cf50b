/*
 * Two GUI tests of laundry bag screens, sharing one server started by login. The first test
 * chooses the "Laundry bags" category on the bag type table and adds type BAG1 through the dialog.
 * After reopening the screen and choosing the category again, it expects column 0 to list only
 * BAG1. The second test calls modifySockNets twice: first to type a new description for Sock nets
 * and save it, then to read the description back and leave with cancel. modifySockNets opens the
 * category screen, selects the Sock nets row by clicking it, presses Modify, passes the dialog to
 * a DialogWork and presses the given button.
 */
package obvatia.forms.laundrybag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.click;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByName;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSSaveButton;

import java.awt.Container;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * Laundry bag screens opened from the main window's menu: a laundry bag type added to a bag category, listed under it after
 * the screen is reopened; a bag category's description changed and kept. Needs a display (xvfb-run).
 */
class LaundryBagWorkspotTest {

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
	void addsABagTypeToACategory() throws Exception {
		LaundryBagTypeTable table = (LaundryBagTypeTable) openScreen("LaundryBagTypeTable");
		// The category is chosen before Add so the new type is added under it; the same choice is
		// made again after reopening, before the list is read.
		choose(findByClass(table, LaundryBagCategoryComboBox.class), "Laundry bags");
		press(findByClass(table, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		Container form = dialog.getPresentationObjectGeneric();
		type((JTextComponent) findByName(form, "txtCode"), "BAG1");
		type(findByClass(form, JABSDescriptionField.class), "Blue bag");
		// One press toggles the checkbox, so the resulting state depends on its starting value.
		press(findByClass(form, JABSCheckBox.class)); // active
		press(findByClass(dialog, JABSSaveButton.class));
		closeScreen();

		LaundryBagTypeTable reopened = (LaundryBagTypeTable) openScreen("LaundryBagTypeTable");
		choose(findByClass(reopened, LaundryBagCategoryComboBox.class), "Laundry bags");
		// The expected list requires exactly one row, BAG1, in column 0.
		assertEquals(List.of("BAG1"), onEdt(() -> columnTexts(reopened.getTable(), 0)));
	}

	@Test
	void renamesABagCategory() throws Exception {
		// The first pass types "Net bags" and saves the change.
		modifySockNets(dialog -> type(findByClass(dialog.getPresentationObjectGeneric(), JABSDescriptionField.class), "Net bags"), JABSSaveButton.class);
		closeScreen();

		// A one-element array lets the lambda hand the text back, since local variables a lambda
		// captures must be effectively final.
		String[] kept = new String[1];
		// Cancel leaves the category unchanged, so the second pass only reads the description, on
		// the event thread.
		modifySockNets(dialog -> kept[0] = onEdt(() -> findByClass(dialog.getPresentationObjectGeneric(), JABSDescriptionField.class).getText()),
				JABSCancelButton.class);
		assertEquals("Net bags", kept[0]);
		closeScreen();
	}

	/** Laundry bag categories > the seeded Sock nets > Modify: the dialog's work, then the button pressed. */
	private static void modifySockNets(DialogWork work, Class<? extends AbstractButton> button) throws Exception {
		// The Sock nets row is found by its text in column 1. Clicking the rectangle of that row's
		// column 0 cell selects the row before Modify is pressed.
		LaundryBagCategoryTable table = (LaundryBagCategoryTable) openScreen("LaundryBagCategoryTable");
		int row = onEdt(() -> columnTexts(table.getTable(), 1).indexOf("Sock nets"));
		click(table.getTable(), onEdt(() -> table.getTable().getCellRect(row, 0, false)));
		press(findByClass(table, JABSModifyButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		// The work runs while the dialog is open, and any exception it throws ends the test.
		work.on(dialog);
		press(findByClass(dialog, button));
	}

	/**
	 * Like a Consumer of the dialog, but allowed to throw checked exceptions, which the work
	 * passed in may do.
	 */
	private interface DialogWork {
		void on(JDataEntryDialog<?> dialog) throws Exception;
	}
}
