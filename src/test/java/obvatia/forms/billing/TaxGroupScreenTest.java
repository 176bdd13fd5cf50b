package obvatia.forms.billing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByName;
import static obvatia.ClientTestSupport.logInAsAdmin;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.startStation;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.customer.Country;
import obvatia.forms.customer.CountryComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSAddButton;
import obvatia.util.SelectionCriteria;

import java.awt.Container;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The tax groups screen of the billing menu opens on the stand-in server, lists the groups of the
 * chosen country and adds one through its data-entry dialog. Needs a display (xvfb-run).
 */
class TaxGroupScreenTest {

	private static StandInAppServer server;

	@BeforeAll
	static void connect() throws Exception {
		// errors go to standard error instead of a log file and an error dialog, workstation 1
		server = startStation();
		logInAsAdmin();
	}

	@AfterAll
	static void disconnect() throws Exception {
		server.stop();
	}

	@Test
	void addsATaxGroupToTheChosenCountryThroughTheDialog() throws Exception {
		DTODialogInfo dialogInfo = new DTODialogInfo("TaxGroupTable", false);
		TaxGroupTable table = onEdt(() -> {
			JFrame frame = new JFrame("Tax groups");
			TaxGroupTable taxGroups = new TaxGroupTable(dialogInfo, frame);
			frame.getContentPane().add(taxGroups);
			frame.pack();
			frame.setVisible(true);
			CountryComboBox countries = findByClass(taxGroups, CountryComboBox.class);
			for (int i = 0; i < countries.getItemCount(); i++) {
				if (countries.getItemAt(i) instanceof Country country && "NL".equals(country.getCode())) {
					countries.setSelectedIndex(i); // lists the country's groups and enables Add
				}
			}
			return taxGroups;
		});
		assertEquals(List.of(), onEdt(() -> columnTexts(table.getTable(), 0)));

		JABSAddButton add = onEdt(() -> findByClass(table, JABSAddButton.class));
		assertTrue(onEdt(add::isEnabled));
		SwingUtilities.invokeLater(add::doClick); // the data-entry dialog is modal
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		onEdt(() -> {
			Container form = dialog.getPresentationObjectGeneric();
			((JTextComponent) findByName(form, "txtCode")).setText("HIGH");
			findByClass(form, JABSDescriptionField.class).setText("High rate");
			assertTrue(dialog.actionSave());
			return null;
		});

		assertEquals(List.of("HIGH"), onEdt(() -> columnTexts(table.getTable(), 0)));
		List<TaxGroup> stored = ProxyAppServer.getInstance().getBillingMgr(dialogInfo).genericGetAll(new SelectionCriteria(), TaxGroup.class);
		assertEquals(1, stored.size());
		assertEquals("HIGH", stored.get(0).getCode());
		assertEquals("High rate", stored.get(0).getDescription());
		assertEquals("NL", stored.get(0).getCountry().getCode());
	}
}
