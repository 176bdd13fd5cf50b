package obvatia.forms.billing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByLabel;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.forms.customer.CostCenterComboBox;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.swing.JABSRadioButton;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSExitButton;
import obvatia.swing.button.JABSLoadButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSSaveButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * Billing screens opened from the main window's menu: a plant invoice line type added and listed after the screen is
 * reopened; a manual invoice with a line, found again; a route added to the route status control of its driving date. Needs a display (xvfb-run).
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
		assertTrue(onEdt(() -> columnTexts(reopened.getTable(), 1)).contains("Rent"));
	}

	@Test
	void makesAManualInvoiceWithALine() throws Exception {
		PlantInvoiceLineTypeTable types = (PlantInvoiceLineTypeTable) openScreen("PlantInvoiceLineTypeTable");
		press(findByClass(types, JABSAddButton.class));
		JDataEntryDialog<?> type = waitForDataEntryDialog();
		choose(findByClass(type, InvoiceLineTypeComboBox.class), "Sales");
		press(findByClass(type, JABSSaveButton.class));
		closeScreen();

		Container invoices = (Container) openScreen("MaintainInvoices");
		InvoiceHeaderTableForStatus grid = onEdt(() -> findAllByClass(invoices, InvoiceHeaderTableForStatus.class).stream().filter(Component::isShowing).findFirst().orElseThrow());
		press(findByClass(grid, JABSAddButton.class));
		JDataEntryDialog<?> invoice = waitForDataEntryDialog();
		enter((JTextField) findByClass(invoice, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		press(findByClass(findByClass(invoice, InvoiceLineTable.class), JABSAddButton.class));
		JDataEntryDialog<?> line = waitForDataEntryDialog();
		choose(findByClass(line, InvoiceLineTypeComboBox.class), "Sales");
		choose(findByClass(line, CostCenterComboBox.class), "CC1");
		press(findAllByClass(line, JABSRadioButton.class).stream().filter(b -> "All products".equals(b.getText())).findFirst().orElseThrow());
		enter(findByClass(findByClass(line, JABSProductSearchField.class), JTextComponent.class), "JACKET");
		choose(findByClass(line, SizeDefinitionComboBox.class), "Large");
		choose(findByClass(line, FinishingMethodComboBox.class), "FOLD");
		type((JTextComponent) findByLabel(line, "Qty wght"), "2");
		type((JTextComponent) findByLabel(line, "Price"), "12.50");
		press(findByClass(line, JABSSaveButton.class));
		press(findByClass(invoice, JABSSaveButton.class));

		// found again: the stored invoice, numbered, with its line
		press(findByClass(grid, JABSLoadButton.class));
		assertEquals(List.of("1"), onEdt(() -> columnTexts(grid.getTable(), 2)));
		onEdt(() -> {
			grid.getTable().setRowSelectionInterval(0, 0);
			return null;
		});
		press(findByClass(grid, JABSModifyButton.class));
		JDataEntryDialog<?> again = waitForDataEntryDialog();
		assertEquals(1, (int) onEdt(() -> findByClass(again, InvoiceLineTable.class).getTable().getRowCount()));
		press(findByClass(again, JABSExitButton.class));
		closeScreen();
	}

	@Test
	void addsARouteToTheRouteStatusControl() throws Exception {
		RouteStatusControlTable table = (RouteStatusControlTable) openScreen("RouteStatusControl");
		press(findByClass(table, JABSAddButton.class));
		AvailableRoutesStatusControl dialog = onEdt(() -> (AvailableRoutesStatusControl) Arrays.stream(Window.getWindows())
				.filter(w -> w instanceof AvailableRoutesStatusControl && w.isShowing()).findFirst().orElseThrow());
		press(findAllByClass(dialog, JABSButton.class).stream().filter(b -> ">>".equals(b.getText())).findFirst().orElseThrow());
		press(findByClass(dialog, JABSSaveButton.class));

		// the grid shows the dialog's driving date (tomorrow) with the new route control
		assertEquals(List.of("1"), onEdt(() -> columnTexts(table.getTable(), 2)));
		closeScreen();
	}
}
