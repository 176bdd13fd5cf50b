package obvatia.forms.customer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByName;
import static obvatia.ClientTestSupport.logInAsAdmin;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.startStation;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.plant.BusinessUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JDataEntryPanel;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The customer screen, in the data entry panel that the main window puts it in, adds a customer
 * and saves it on the stand-in server. Needs a display (xvfb-run).
 */
class CustomerScreenTest {

	private static StandInAppServer server;

	@BeforeAll
	static void login() throws Exception {
		server = startStation();
		logInAsAdmin();
		// the user's first business unit, as the main window's menu bar chooses it after the login
		BusinessUnit bu = ProxyAppServer.getInstance().getPlantMgr(null).getBusinessUnitPerSystemUser().get(0);
		ABSSettings.setCurrentBusinessUnit(null, bu);
		ProxyAppServer.getInstance().setCurrentBusinessUnit(bu);
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	@Test
	void addsACustomerThroughTheScreen() throws Exception {
		DTODialogInfo dialogInfo = new DTODialogInfo("Customer", false);
		JDataEntryPanel<?> panel = onEdt(() -> {
			JFrame frame = new JFrame("Customers");
			JCustomer customer = new JCustomer(dialogInfo);
			// as MainFrame.showForm wraps a presentation object
			JDataEntryPanel<?> entry = new JDataEntryPanel<>(dialogInfo, frame,
					JDataEntryPanel.BUTTON_ADD | JDataEntryPanel.BUTTON_MODIFY | JDataEntryPanel.BUTTON_DELETE) {
				private static final long serialVersionUID = 1L;

				@Override
				protected JABSPresentationObjectGeneric createPresentationObject() {
					return customer;
				}
			};
			frame.getContentPane().add(entry);
			frame.pack();
			frame.setVisible(true);
			return entry;
		});
		onEdt(() -> {
			assertTrue(panel.actionAdd());
			JCustomer screen = (JCustomer) panel.getPresentationObject();
			((JABSNumberTextField) findByName(screen, "txtNumber")).setText("1001");
			((JTextComponent) findByName(screen, "txtName")).setText("Hotel Zonneveld");
			findByClass(screen, LanguageComboBox.class).setSelectedItemByID(1L);
			findByClass(screen, CountryComboBox.class).setSelectedItemByID(9L);
			findByClass(screen, CurrencyComboBox.class).setSelectedItemByID(8L);
			((JABSDateField) findByName(screen, "dfDateActive")).setDate(new java.util.Date());
			assertTrue(panel.actionSave());
			return null;
		});

		List<Customer> customers = ProxyAppServer.getInstance().getCustomerMgr(null).genericGetAll(null, Customer.class);
		assertEquals(1, customers.size());
		assertEquals(1001, customers.get(0).getNumber());
		assertEquals("Hotel Zonneveld", customers.get(0).getName());
		assertEquals("NL", customers.get(0).getCountry().getCode());
	}
}
