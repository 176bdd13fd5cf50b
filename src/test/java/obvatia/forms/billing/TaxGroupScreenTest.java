/*
 * Adds a tax group through the tax group screen against the server that startMainWindow starts
 * once for the class. Choosing a country in the header lists that country's groups and enables
 * Add. The Add dialog then takes a code and a description, and Save must add exactly one row to
 * the grid. The stored record must carry the typed code and description and the country chosen in
 * the header.
 */
package obvatia.forms.billing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByName;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.bl.billing.TaxGroup;
import obvatia.forms.customer.CountryComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.SelectionCriteria;

import java.awt.Container;
import java.util.List;

import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The tax groups screen, opened from the main window's menu, lists the groups of the country chosen
 * in its header and adds one through its data-entry dialog. Needs a display (xvfb-run).
 */
class TaxGroupScreenTest {

	/**
	 * Set by login before the test and stopped by stop after it.
	 */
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
	void addsATaxGroupToTheChosenCountryThroughTheDialog() throws Exception {
		// This screen code opens the TaxGroupTable itself, not a JDataEntryPanel around it, so the
		// cast is direct.
		TaxGroupTable table = (TaxGroupTable) openScreen("TaxGroupTable");
		choose(findByClass(table, CountryComboBox.class), "NL"); // lists the country's groups and enables Add
		// The codes in column 0 are read on the event thread; comparing counts keeps the test
		// independent of how many groups the seed already holds.
		List<String> before = onEdt(() -> columnTexts(table.getTable(), 0));

		press(findByClass(table, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		// The form inside the dialog, where the code field is found by its component name.
		Container form = dialog.getPresentationObjectGeneric();
		type((JTextComponent) findByName(form, "txtCode"), "HIGH");
		type(findByClass(form, JABSDescriptionField.class), "High rate");
		press(findByClass(dialog, JABSSaveButton.class));

		// added beside the groups already there (the seed holds the group of its ledger accounts)
		List<String> after = onEdt(() -> columnTexts(table.getTable(), 0));
		// Exactly one more row: a grid that kept its old rows and added the new one passes, one
		// that lost a row or added two does not.
		assertEquals(before.size() + 1, after.size());
		assertTrue(after.contains("HIGH"));
		// Reads every stored tax group with empty criteria and picks the new one by its code;
		// orElseThrow fails the test when Save stored nothing.
		List<TaxGroup> stored = ProxyAppServer.getInstance().getBillingMgr(null).genericGetAll(new SelectionCriteria(), TaxGroup.class);
		TaxGroup high = stored.stream().filter(group -> "HIGH".equals(group.getCode())).findFirst().orElseThrow();
		assertEquals("High rate", high.getDescription());
		assertEquals("NL", high.getCountry().getCode());
	}
}
