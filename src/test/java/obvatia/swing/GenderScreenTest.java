/*
 * Checks the Gender screen against the server that startMainWindow starts. The test stores gender
 * M directly through the customer manager and shows all genders, active or not. It then adds F
 * through the Add dialog and expects the grid to list the earlier codes plus F. It also expects
 * the server to hold as many genders as the grid lists. Codes are compared after sorting, so the
 * grid's row order does not matter.
 */
package obvatia.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByName;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.Gender;
import obvatia.forms.customer.GenderTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.SelectionCriteria;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * A code-and-description screen (the genders), opened from the main window's menu, lists its rows
 * and adds one through its data-entry dialog. Needs a display (xvfb-run).
 */
class GenderScreenTest {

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
	void listsTheGendersAndAddsOneThroughTheDialog() throws Exception {
		Gender male = new Gender();
		male.setCode("M");
		male.setActive(true);
		// The description is stored under the client's current language.
		male.addDescription(new DescriptionObject('I', ABSSettings.getCurrentLanguage(), "Male"));
		ProxyAppServer.getInstance().getCustomerMgr(null).genericCreate(male);

		GenderTable table = (GenderTable) openScreen("Gender");
		press(findByClass(table, JCheckBox.class)); // all genders, active or not
		// Codes are read on the event thread, after the checkbox has widened the list.
		List<String> listed = onEdt(() -> codes(table));
		assertTrue(listed.contains("M"));

		press(findByClass(table, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		// The code field is looked up by its component name txtCode inside the dialog's
		// presentation object.
		type((JTextComponent) findByName(dialog.getPresentationObjectGeneric(), "txtCode"), "F");
		type(findByClass(dialog.getPresentationObjectGeneric(), JABSDescriptionField.class), "Female");
		press(findByClass(dialog, JABSSaveButton.class));

		// The expected list is the list before Add plus F, sorted in the same way as codes, so the
		// grid must show exactly one new row after Save.
		listed.add("F");
		listed.sort(null);
		assertEquals(listed, onEdt(() -> codes(table)));
		// With the checkbox pressed, the grid must list every gender on the server, so the two
		// counts match.
		assertEquals(listed.size(), ProxyAppServer.getInstance().getCustomerMgr(null).genericGetAll(new SelectionCriteria(), Gender.class).size());
	}

	private static List<String> codes(GenderTable table) {
		// columnTexts must return a modifiable list, because it is sorted in place.
		List<String> codes = columnTexts(table.getTable(), 0);
		codes.sort(null);
		return codes;
	}
}
