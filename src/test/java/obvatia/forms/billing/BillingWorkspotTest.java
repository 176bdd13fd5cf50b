package obvatia.forms.billing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.click;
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
import static obvatia.ClientTestSupport.toolBarButton;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.bl.billing.ARTransaction;
import obvatia.forms.customer.CostCenterComboBox;
import obvatia.forms.customer.CountryComboBox;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.customer.MarketSegmentComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.swing.JABSRadioButton;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSLoadButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.swing.button.JABSSaveButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * Billing screens opened from the main window's menu: a plant invoice line type added and listed after the screen is
 * reopened; a manual invoice with a line, found again and given a second line; a payment applied to an open charge; a turnover group linked to a
 * ledger account; a route added to the route status control of its driving date. Needs a display (xvfb-run).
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
		addLineType("Rent");

		PlantInvoiceLineTypeTable reopened = (PlantInvoiceLineTypeTable) openScreen("PlantInvoiceLineTypeTable");
		assertTrue(onEdt(() -> columnTexts(reopened.getTable(), 1)).contains("Rent"));
	}

	@Test
	void makesAManualInvoiceWithALine() throws Exception {
		addLineType("Sales");

		Container invoices = (Container) openScreen("MaintainInvoices");
		InvoiceHeaderTableForStatus grid = onEdt(() -> findAllByClass(invoices, InvoiceHeaderTableForStatus.class).stream().filter(Component::isShowing).findFirst().orElseThrow());
		press(findByClass(grid, JABSAddButton.class));
		JDataEntryDialog<?> invoice = waitForDataEntryDialog();
		enter((JTextField) findByClass(invoice, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		press(findByClass(findByClass(invoice, InvoiceLineTable.class), JABSAddButton.class));
		JDataEntryDialog<?> line = waitForDataEntryDialog();
		choose(findByClass(line, CostCenterComboBox.class), "CC1");
		saveSalesLine(line, "JACKET", "Large", "2", "12.50");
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

		// a line added to the stored invoice is listed beside the first
		press(findByClass(findByClass(again, InvoiceLineTable.class), JABSAddButton.class));
		saveSalesLine(waitForDataEntryDialog(), "TOWEL", "One size", "10", "1.20");
		assertEquals(2, (int) onEdt(() -> findByClass(again, InvoiceLineTable.class).getTable().getRowCount()));
		press(findByClass(again, JABSSaveButton.class));
		closeScreen();
	}

	@Test
	void appliesAPaymentToAnOpenCharge() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("ApplyCash");
		JComboBox<?> payments = onEdt(() -> findAllByClass(panel, JComboBox.class).stream().filter(c -> c.getClass() == JComboBox.class).findFirst().orElseThrow());
		onEdt(() -> {
			payments.setSelectedItem(IntStream.range(0, payments.getItemCount()).mapToObj(payments::getItemAt)
					.filter(p -> "CHK1001".equals(((ARTransaction) p).getRemitIdentification())).findFirst().orElseThrow());
			return null;
		});
		press(toolBarButton(panel, JABSModifyButton.class));
		OpenChargesTable charges = findByClass(panel, OpenChargesTable.class);
		JTable table = charges.getTable();
		// ticked, then 50.00 of the 80.50 typed as the amount applied (the grid sorts the ticked row again)
		onEdt(() -> {
			table.setValueAt(Boolean.TRUE, rowOf9001(table), table.convertColumnIndexToView(0));
			table.editCellAt(rowOf9001(table), table.convertColumnIndexToView(7));
			((JTextComponent) table.getEditorComponent()).setText("50.00");
			return table.getCellEditor().stopCellEditing();
		});
		press(findAllByClass(panel, JABSOKButton.class).stream().filter(b -> "Apply".equals(b.getText())).findFirst().orElseThrow());
		press(toolBarButton(panel, JABSSaveButton.class));

		// still open: the rest of the charge
		assertEquals(List.of("30.5"), onEdt(() -> IntStream.range(0, charges.getTableModel().getRowCount())
				.filter(r -> Long.valueOf(9001).equals(charges.getTableModel().getValueAt(r, 2)))
				.mapToObj(r -> String.valueOf(charges.getTableModel().getValueAt(r, 19))).toList()));
		closeScreen();
	}

	@Test
	void linksATurnoverGroupToALedgerAccount() throws Exception {
		Container links = (Container) openScreen("SpecificLedgerAccountLinks");
		chooseSegment(links);
		press(findByClass(links, JABSAddButton.class));
		JDataEntryDialog<?> link = waitForDataEntryDialog();
		choose(findByClass(link, LedgerAccountsComboBox.class), "8000");
		press(findByClass(link, JABSSaveButton.class));
		closeScreen();

		Container again = (Container) openScreen("SpecificLedgerAccountLinks");
		chooseSegment(again);
		assertEquals(List.of("8000"), onEdt(() -> columnTexts(findAllByClass(again, JABSTablePanel.class).get(1).getTable(), 0)));
		closeScreen();
	}

	/** Plant invoice line types > Add: the type, saved. */
	private static void addLineType(String type) throws Exception {
		PlantInvoiceLineTypeTable table = (PlantInvoiceLineTypeTable) openScreen("PlantInvoiceLineTypeTable");
		press(findByClass(table, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		choose(findByClass(dialog, InvoiceLineTypeComboBox.class), type);
		press(findByClass(dialog, JABSSaveButton.class));
		closeScreen();
	}

	/** An invoice line of type Sales for a product of all products, folded, saved. */
	private static void saveSalesLine(JDataEntryDialog<?> line, String product, String size, String quantity, String price) throws Exception {
		choose(findByClass(line, InvoiceLineTypeComboBox.class), "Sales");
		press(findAllByClass(line, JABSRadioButton.class).stream().filter(b -> "All products".equals(b.getText())).findFirst().orElseThrow());
		enter(findByClass(findByClass(line, JABSProductSearchField.class), JTextComponent.class), product);
		choose(findByClass(line, SizeDefinitionComboBox.class), size);
		choose(findByClass(line, FinishingMethodComboBox.class), "FOLD");
		type((JTextComponent) findByLabel(line, "Qty wght"), quantity);
		type((JTextComponent) findByLabel(line, "Price"), price);
		press(findByClass(line, JABSSaveButton.class));
	}

	private static int rowOf9001(JTable table) {
		return IntStream.range(0, table.getRowCount()).filter(r -> Long.valueOf(9001).equals(table.getModel().getValueAt(table.convertRowIndexToModel(r), 2)))
				.findFirst().orElseThrow();
	}

	/** Netherlands, hospitals, turnover group RENT. */
	private static void chooseSegment(Container links) throws Exception {
		choose(findByClass(links, CountryComboBox.class), "Netherlands");
		choose(findByClass(links, MarketSegmentComboBox.class), "Hospitals");
		JTable groups = findAllByClass(links, JABSTablePanel.class).get(0).getTable();
		click(groups, onEdt(() -> groups.getCellRect(columnTexts(groups, 0).indexOf("RENT"), 0, false)));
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
