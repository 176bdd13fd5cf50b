package obvatia.forms.billing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSSaveButton;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * Billing screens opened from the main window's menu: a plant invoice line type added and listed after the screen is
 * reopened. Needs a display (xvfb-run).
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
