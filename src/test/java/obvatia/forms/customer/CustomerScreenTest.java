package obvatia.forms.customer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.plant.BusinessUnit;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ExceptionHandler;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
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
		ExceptionHandler.setLogFileName(Files.createTempDirectory("client").toString(), "ClientErrorLog", false);
		server = StandInAppServer.start(0, StandInAppServer.DEFAULT_SEED);
		new ProxyAppServer("localhost", server.getPort(), true);
		MainFrame.setStationNumber("1");
		MainFrame.retrieveWorkstationSettings();
		assertFalse(ProxyAppServer.getInstance().login("ADMIN", "admin", false, "1", 0, false, false, false));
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
			((JABSNumberTextField) find(screen, "txtNumber", Component.class)).setText("1001");
			((JTextComponent) find(screen, "txtName", Component.class)).setText("Hotel Zonneveld");
			find(screen, null, LanguageComboBox.class).setSelectedItemByID(1L);
			find(screen, null, CountryComboBox.class).setSelectedItemByID(9L);
			find(screen, null, CurrencyComboBox.class).setSelectedItemByID(8L);
			((JABSDateField) find(screen, "dfDateActive", Component.class)).setDate(new java.util.Date());
			assertTrue(panel.actionSave());
			return null;
		});

		List<Customer> customers = ProxyAppServer.getInstance().getCustomerMgr(null).genericGetAll(null, Customer.class);
		assertEquals(1, customers.size());
		assertEquals(1001, customers.get(0).getNumber());
		assertEquals("Hotel Zonneveld", customers.get(0).getName());
		assertEquals("NL", customers.get(0).getCountry().getCode());
	}

	private static <C> C find(Container container, String name, Class<C> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) && (name == null || name.equals(c.getName()))) {
				return type.cast(c);
			}
			if (c instanceof Container child) {
				C found = find(child, name, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static <T> T onEdt(Callable<T> work) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(work.call());
			} catch (Exception ex) {
				failure.set(ex);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}
}
