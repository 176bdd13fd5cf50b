package obvatia.forms.billing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.toolBarButton;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSLoadButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSSaveButton;

import java.awt.Container;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * Billing screens opened from the main window's menu: a manual invoice added on Maintain invoices, listed after the screen
 * is reopened and found by its number on Adjust invoice header for adjusting; a plant invoice line type added and listed
 * after reopening. Needs a display (xvfb-run).
 */
class BillingWorkspotTest {

	private static StandInAppServer server;

	@BeforeAll
	static void login() throws Exception {
		server = startMainWindow();
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	/** The grid of unsettled (test) invoices on the Maintain invoices screen. */
	private static InvoiceHeaderTableForStatus unsettledInvoices(Container screen) {
		return findAllByClass(screen, InvoiceHeaderTableForStatus.class).stream().filter(t -> "1".equals(t.getInvoiceStatus())).findFirst().orElseThrow();
	}

	@Test
	void addsAManualInvoiceForACustomerAndFindsItForAdjusting() throws Exception {
		InvoiceHeaderTableForStatus invoices = unsettledInvoices((Container) openScreen("MaintainInvoices"));
		press(findByClass(invoices, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		enter((JTextField) findByClass(dialog, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		press(findByClass(dialog, JABSSaveButton.class));
		closeScreen();

		InvoiceHeaderTableForStatus reopened = unsettledInvoices((Container) openScreen("MaintainInvoices"));
		press(findByClass(reopened, JABSLoadButton.class));
		assertEquals(List.of("1"), onEdt(() -> columnTexts(reopened.getTable(), 2)));

		JDataEntryPanel<?> adjust = (JDataEntryPanel<?>) openScreen("AdjustInvoiceHeader");
		enter(findByClass(adjust, JABSNumberTextField.class), "1");
		press(toolBarButton(adjust, JABSModifyButton.class));
		assertTrue(onEdt(() -> findByClass(findByClass(adjust, InvoiceLineAdjustTable.class), JABSAddButton.class).isEnabled()));
	}

	@Test
	void addsAnInvoiceLineTypeToThePlant() throws Exception {
		PlantInvoiceLineTypeTable table = (PlantInvoiceLineTypeTable) openScreen("PlantInvoiceLineTypeTable");
		press(findByClass(table, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		choose(findByClass(dialog, InvoiceLineTypeComboBox.class), "Rent");
		press(findByClass(dialog, JABSSaveButton.class));
		closeScreen();

		PlantInvoiceLineTypeTable reopened = (PlantInvoiceLineTypeTable) openScreen("PlantInvoiceLineTypeTable");
		assertEquals(List.of("Rent"), onEdt(() -> columnTexts(reopened.getTable(), 1)));
	}
}
