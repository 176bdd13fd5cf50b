/*
 * Adds a customer on the customer screen and finds him again, against the server that
 * startMainWindow starts once for the class. Add on the toolbar opens a new customer, whose fields
 * are filled by component name, by combo box class or through their labels. After the toolbar
 * Save, the stored customer is read back through the customer manager and checked. The screen is
 * then closed and opened again, so the values that show come from the server and not from the form
 * that was left open.
 */
package obvatia.forms.customer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByName;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.toolBarButton;
import static obvatia.ClientTestSupport.type;

import obvatia.bl.customer.Customer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The customers screen, opened from the main window's menu, adds a customer with its addresses;
 * the screen closed and opened again finds him from its top field. Needs a display (xvfb-run).
 */
class CustomerScreenTest {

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
	void addsACustomerAndFindsHimAgain() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("Customer");
		press(toolBarButton(panel, JABSAddButton.class));
		JCustomer screen = (JCustomer) panel.getPresentationObject();
		// Fields with a component name are found by it; the combo boxes below are found by their
		// class.
		type((JTextComponent) findByName(screen, "txtNumber"), "7001");
		type((JTextComponent) findByName(screen, "txtName"), "Hotel Zonneveld");
		choose(findByClass(screen, LanguageComboBox.class), "English");
		choose(findByClass(screen, CountryComboBox.class), "NL");
		choose(findByClass(screen, CurrencyComboBox.class), "EUR");
		// The date is written in the date field's own format, so it parses to the same day that is
		// checked at the end.
		type((JTextComponent) findByName(screen, "dfDateActive"), JABSDateField.createDateFormat().format(Date.valueOf("2026-01-01")));
		// the mail and the visit address, on the second tab
		ABSResourceBundle res = ABSResourceBundle.getBundle("GenericAddress_Res");
		// The mail and the visit address share their labels, so typeInto fills both with the same
		// text.
		typeInto(screen, res.getString("lblAddress1"), "Dorpsstraat 1");
		typeInto(screen, res.getString("lblZipCode"), "1234 AB");
		typeInto(screen, res.getString("lblCity"), "Zonneveld");
		press(toolBarButton(panel, JABSSaveButton.class));

		// The new customer is picked by number among all stored ones; orElseThrow fails the test
		// when Save stored nothing.
		Customer stored = ProxyAppServer.getInstance().getCustomerMgr(null).genericGetAll(null, Customer.class).stream()
				.filter(c -> c.getNumber() == 7001).findFirst().orElseThrow();
		assertEquals("NL", stored.getCountry().getCode());
		// The city is read from the mail address, one of the two addresses typed on the second
		// tab.
		assertEquals("Zonneveld", stored.getMailAddress().getCity());
		// what a contract's Customers > Add reads of a customer
		assertEquals(ABSSettings.getCurrentBusinessUnit().getID(), stored.getDefaultBU().getID());
		assertEquals(ABSSettings.getCurrentBusinessUnit().getID(), stored.getDefaultInvoiceBU().getID());

		closeScreen();
		JDataEntryPanel<?> again = (JDataEntryPanel<?>) openScreen("Customer");
		JCustomer shown = (JCustomer) again.getPresentationObject();
		// Entering the number into the search field's editor loads the stored customer into the
		// reopened screen.
		enter((JTextField) findByClass(shown, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "7001");
		assertEquals("Hotel Zonneveld", onEdt(() -> ((JTextComponent) findByName(shown, "txtName")).getText()));
		// getSQLDate returns a java.sql.Date, compared by value with the typed day.
		assertEquals(Date.valueOf("2026-01-01"), onEdt(() -> ((JABSDateField) findByName(shown, "dfDateActive")).getSQLDate()));
	}

	/** The text typed into every field of the screen that a label of this text is set for. */
	private static void typeInto(JCustomer screen, String label, String text) throws Exception {
		// Every label on the screen is scanned, on every tab; when no label has this text nothing
		// is typed and no error is raised.
		for (JLabel l : findAllByClass(screen, JLabel.class)) {
			if (label.equals(l.getText())) {
				type((JTextComponent) l.getLabelFor(), text);
			}
		}
	}
}
