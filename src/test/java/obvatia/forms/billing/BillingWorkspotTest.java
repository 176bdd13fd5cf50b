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

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.IApplicationAccessMgr;
import obvatia.bl.applicationaccess.SystemSetting;
import obvatia.bl.billing.ARTransaction;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.garment.ReasonCode;
import obvatia.forms.customer.CostCenterComboBox;
import obvatia.forms.customer.CountryComboBox;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.customer.MarketSegmentComboBox;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.newprintingengine.JReportPreviewFrameNew;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSRadioButton;
import obvatia.swing.JABSRealRedisplayField;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSDeleteButton;
import obvatia.swing.button.JABSLoadButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.swing.button.JABSSaveButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import reportserver.ReportServerStandIn;
import standin.appserver.StandInAppServer;

/**
 * Billing screens opened from the main window's menu: a plant invoice line type added and listed after the screen is
 * reopened; a manual invoice with a line, found again and given a second line; a line of a saved invoice adjusted with a billing
 * reason; a payment applied to an open charge (its application listed and counted as applied after the save); a turnover group linked to a
 * ledger account; a customer's turnover groups with their percentages (tax definition EU), and the form's Delete taking them, not the customer; a route added to the route status control of its driving date; the daily deposit previewed; an invoice line for a product of the customer's product list. Needs a display (xvfb-run).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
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
		// Column 1 holds the type's name.
		assertTrue(onEdt(() -> columnTexts(reopened.getTable(), 1)).contains("Rent"));
	}

	/** Plant invoice line types > Modify on a stored type (Wash): printing suppressed at quantity zero, kept after the screen is reopened. */
	@Test
	void changesAnInvoiceLineTypeOfThePlant() throws Exception {
		addLineType("Wash");

		PlantInvoiceLineTypeTable table = (PlantInvoiceLineTypeTable) openScreen("PlantInvoiceLineTypeTable");
		// Found by name, because other tests add further types to the same plant.
		int row = onEdt(() -> columnTexts(table.getTable(), 1)).indexOf("Wash");
		click(table.getTable(), onEdt(() -> table.getTable().getCellRect(row, 1, true)));
		press(findByClass(table, JABSModifyButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		// Turns printing suppression on; the Qty zero radio button then sets when it applies.
		press(findByClass(dialog, JABSCheckBox.class));
		press(onEdt(() -> findAllByClass(dialog, JABSRadioButton.class).stream().filter(b -> b.getText().equals("Qty zero")).findFirst().orElseThrow()));
		press(findByClass(dialog, JABSSaveButton.class));
		closeScreen();

		PlantInvoiceLineTypeTable reopened = (PlantInvoiceLineTypeTable) openScreen("PlantInvoiceLineTypeTable");
		int again = onEdt(() -> columnTexts(reopened.getTable(), 1)).indexOf("Wash");
		// Column 4 shows the suppression choice.
		assertEquals("Qty zero", onEdt(() -> columnTexts(reopened.getTable(), 4)).get(again));
		closeScreen();
	}

	/**
	 * Order 1 runs this before the other tests save invoices, because the grid must list invoice 1
	 * and nothing else.
	 */
	@Test
	@Order(1)
	void makesAManualInvoiceWithALine() throws Exception {
		InvoiceHeaderTableForStatus grid = saveJacketInvoice();

		// found again: the stored invoice, numbered, with its line
		press(findByClass(grid, JABSLoadButton.class));
		assertEquals(List.of("1"), onEdt(() -> columnTexts(grid.getTable(), 2)));
		onEdt(() -> {
			// Modify acts on the selected row, so the row is selected first.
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

	/** A line of a saved invoice changed from 4 to 6 TOWEL at 3.25, its new amount kept. */
	@Test
	void changesALineOfASavedInvoice() throws Exception {
		InvoiceHeaderTableForStatus grid = saveInvoiceOf1001(line -> saveSalesLine(line, "TOWEL", "One size", "4", "3.25"));
		JDataEntryDialog<?> invoice = modifyNewest(grid);
		InvoiceLineTable lines = findByClass(invoice, InvoiceLineTable.class);
		onEdt(() -> {
			lines.getTable().setRowSelectionInterval(0, 0);
			return null;
		});
		press(findByClass(lines, JABSModifyButton.class));
		JDataEntryDialog<?> line = waitForDataEntryDialog();
		enter((JTextComponent) findByLabel(line, "Qty wght"), "6");
		press(findByClass(line, JABSSaveButton.class));
		press(findByClass(invoice, JABSSaveButton.class));

		JDataEntryDialog<?> again = modifyNewest(grid);
		// 6 × 3.25 = 19.50.
		assertEquals(19.5, onEdt(() -> findByClass(again, InvoiceLineTable.class).getTableModel().getDataArray().get(0)).getAmount(), 0.001);
		press(findByClass(again, JABSSaveButton.class));
		closeScreen();
	}

	@Test
	void adjustsAnInvoiceLineWithABillingReason() throws Exception {
		// billing reasons of invoice lines, as Scan > Reason codes makes them with settlement on: BA1 affects the current invoice, BA2 the next
		billingReason("BA1", true);
		billingReason("BA2", false);
		InvoiceHeaderTableForStatus grid = saveJacketInvoice();
		press(findByClass(grid, JABSLoadButton.class));
		// Numbers are compared as Long, so "10" ranks above "9". The highest number is the invoice
		// just saved.
		String number = onEdt(() -> columnTexts(grid.getTable(), 2).stream().max(java.util.Comparator.comparing(Long::valueOf)).orElseThrow());
		closeScreen();

		// Adjust invoice header: the invoice found, its line set to 3 with reason BA1, saved
		JDataEntryPanel<?> adjust = (JDataEntryPanel<?>) openScreen("AdjustInvoiceHeader");
		enter(findByClass(adjust, JABSNumberTextField.class), number);
		press(toolBarButton(adjust, JABSModifyButton.class));
		InvoiceLineAdjustTable lines = findByClass(adjust, InvoiceLineAdjustTable.class);
		onEdt(() -> {
			lines.getTable().setRowSelectionInterval(0, 0);
			return null;
		});
		press(findByClass(lines, JABSModifyButton.class));
		JDataEntryDialog<?> adjusted = waitForDataEntryDialog();
		ReasonCodeComboBox reasons = (ReasonCodeComboBox) findByLabel(adjusted, "Billing adj reason");
		// BA2 is left out because it affects the next invoice, not the current one.
		assertEquals(List.of("BA1"), onEdt(() -> reasons.getDataArray().stream().map(ReasonCode::getCode).toList()));
		type((JTextComponent) findByLabel(adjusted, "Qty wght"), "3");
		choose(reasons, "BA1");
		press(findByClass(adjusted, JABSSaveButton.class));
		press(toolBarButton(adjust, JABSSaveButton.class));
		closeScreen();

		// found again: the amount of the adjusted line, with its reason
		JDataEntryPanel<?> again = (JDataEntryPanel<?>) openScreen("AdjustInvoiceHeader");
		enter(findByClass(again, JABSNumberTextField.class), number);
		// 3 JACKET at 12.50 gives 37.50.
		assertEquals(37.5, (double) onEdt(() -> findAllByClass(again, JABSRealRedisplayField.class).get(0).getValue()), 0.001);
		InvoiceLine stored = (InvoiceLine) onEdt(() -> findByClass(again, InvoiceLineAdjustTable.class).getTableModel().getDataArray().get(0));
		assertEquals("BA1", stored.getAdjustmentReason().getCode());
		closeScreen();
	}

	@Test
	void appliesAPaymentToAnOpenCharge() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("ApplyCash");
		// Only a plain JComboBox matches the exact class check; the screen's subclassed choosers
		// are skipped.
		JComboBox<?> payments = onEdt(() -> findAllByClass(panel, JComboBox.class).stream().filter(c -> c.getClass() == JComboBox.class).findFirst().orElseThrow());
		// the chooser offers the payments (credits), none of the open charges 9001 / 9002
		assertEquals(List.of(), onEdt(() -> IntStream.range(0, payments.getItemCount()).mapToObj(i -> (ARTransaction) payments.getItemAt(i))
				.filter(p -> !"C".equals(p.getDebitCredit())).map(ARTransaction::getInvoiceNumber).toList()));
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
			// Columns are converted to view indices because the grid may show them in another
			// order. The row is looked up again after the tick because the ticked row can move.
			table.setValueAt(Boolean.TRUE, rowOf9001(table), table.convertColumnIndexToView(0));
			table.editCellAt(rowOf9001(table), table.convertColumnIndexToView(7));
			((JTextComponent) table.getEditorComponent()).setText("50.00");
			// stopCellEditing puts the typed 50.00 into the model before Apply is pressed.
			return table.getCellEditor().stopCellEditing();
		});
		press(findAllByClass(panel, JABSOKButton.class).stream().filter(b -> "Apply".equals(b.getText())).findFirst().orElseThrow());
		// After the save, 80.50 − 50.00 leaves 30.50 open, which appears as "30.5" in model column
		// 19.
		press(toolBarButton(panel, JABSSaveButton.class));

		// still open: the rest of the charge
		assertEquals(List.of("30.5"), onEdt(() -> IntStream.range(0, charges.getTableModel().getRowCount())
				.filter(r -> Long.valueOf(9001).equals(charges.getTableModel().getValueAt(r, 2)))
				.mapToObj(r -> String.valueOf(charges.getTableModel().getValueAt(r, 19))).toList()));
		// the payment as saved: its application listed, 50.00 of its 100.00 applied, 50.00 left
		JApplyCash payment = (JApplyCash) panel.getPresentationObject();
		assertEquals(List.of("9001"), onEdt(() -> columnTexts(payment.applyToTable.getTable(), 1)));
		// The payment of 100.00 has 50.00 applied and a difference of 50.00.
		assertEquals(50.0, (double) onEdt(() -> payment.txtApplied.getValue()), 0.001);
		assertEquals(50.0, (double) onEdt(() -> payment.txtDifference.getValue()), 0.001);
		closeScreen();
	}

	/** Apply pressed while 20.00 is still being typed into the open charge's amount: the staged line carries 20.00. */
	@Test
	void appliesTheAmountStillBeingTyped() throws Exception {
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
		ARTransaction charge = onEdt(() -> {
			table.setValueAt(Boolean.TRUE, rowOf9001(table), table.convertColumnIndexToView(0));
			table.editCellAt(rowOf9001(table), table.convertColumnIndexToView(7));
			((JTextComponent) table.getEditorComponent()).setText("20.00");
			// The charge object is kept so that its applied amount can be read after Apply.
			return ((List<?>) charges.getTableModel().getDataArray()).stream().map(ARTransaction.class::cast).filter(t -> t.getInvoiceNumber() == 9001).findFirst().orElseThrow();
		});
		// The cell editor is still active here, so Apply itself has to take in the 20.00 being
		// typed.
		press(findAllByClass(panel, JABSOKButton.class).stream().filter(b -> "Apply".equals(b.getText())).findFirst().orElseThrow());
		assertEquals(20.0, (double) onEdt(charge::getAppliedAmount), 0.001);
		// The modification ends with Cancel rather than Save.
		press(toolBarButton(panel, JABSCancelButton.class));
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
		// The second table panel lists the links of the selected turnover group; column 0 holds
		// the account.
		assertEquals(List.of("8000"), onEdt(() -> columnTexts(findAllByClass(again, JABSTablePanel.class).get(1).getTable(), 0)));
		closeScreen();
	}

	/**
	 * Order 2 runs this before definesTheTurnoverGroupsOfACustomer. That test expects only its own
	 * RENT and SERV lines, and this one leaves customer 1001 with none.
	 */
	@Test
	@Order(2)
	void deletesTheDefinitionsOfACustomerButNotTheCustomer() throws Exception {
		taxDefinitionEU();
		JDataEntryPanel<?> form = definitionsOf1001();
		press(toolBarButton(form, JABSModifyButton.class));
		JABSTablePanel products = findByClass(form, JABSTablePanel.class);
		press(findByClass(products, JABSAddButton.class));
		// Saves a definition, so the Delete has something to remove.
		saveDefinition(waitForDataEntryDialog(), "SERV", "25");
		press(toolBarButton(form, JABSSaveButton.class));

		// the form's own Delete, answered Yes: the customer's definitions are gone, the customer is still found
		SwingUtilities.invokeLater(toolBarButton(form, JABSDeleteButton.class)::doClick);
		JButton yes = null;
		// Waits up to 5 seconds for the Yes button of the confirmation.
		for (int wait = 0; wait < 50 && yes == null; wait++) {
			Thread.sleep(100);
			yes = onEdt(() -> Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JDialog && findByClass((JDialog) w, JOptionPane.class) != null)
					.flatMap(w -> findAllByClass((JDialog) w, JButton.class).stream()).filter(b -> "Yes".equals(b.getText())).findFirst().orElse(null));
		}
		press(yes);
		closeScreen();
		JDataEntryPanel<?> again = definitionsOf1001();
		// The customer is still found after the Delete; only the definitions went.
		assertEquals(1001L, (long) onEdt(() -> findByClass(again, JABSCustomerSearchField.class).getSelectedCustomer().getNumber()));
		assertEquals(List.of(), onEdt(() -> definitions(findByClass(again, JABSTablePanel.class))));
		closeScreen();
	}

	@Test
	void definesTheTurnoverGroupsOfACustomer() throws Exception {
		taxDefinitionEU();

		// customer 1001, Modify: a product line RENT 60 %; a second RENT line is refused, SERV 40 % taken; saved
		JDataEntryPanel<?> form = definitionsOf1001();
		press(toolBarButton(form, JABSModifyButton.class));
		JABSTablePanel products = findByClass(form, JABSTablePanel.class);
		press(findByClass(products, JABSAddButton.class));
		saveDefinition(waitForDataEntryDialog(), "RENT", "60");
		press(findByClass(products, JABSAddButton.class));
		JDataEntryDialog<?> repeated = waitForDataEntryDialog();
		choose(findByClass(repeated, TurnoverGroupComboBox.class), "RENT");
		// invokeLater is used because the refusal is modal and has to be read and closed from this
		// thread.
		SwingUtilities.invokeLater(findByClass(repeated, JABSSaveButton.class)::doClick);
		JOptionPane refusal = null;
		for (int wait = 0; wait < 50 && refusal == null; wait++) {
			Thread.sleep(100);
			refusal = onEdt(() -> Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JDialog)
					.map(w -> findByClass((JDialog) w, JOptionPane.class)).filter(java.util.Objects::nonNull).findFirst().orElse(null));
		}
		assertEquals("There is another line1", refusal.getMessage());
		press(findByClass(refusal, JButton.class));
		// The refused dialog stays open and is reused, with SERV chosen in place of RENT.
		saveDefinition(repeated, "SERV", "40");
		press(toolBarButton(form, JABSSaveButton.class));
		closeScreen();

		// found again after reopening; RENT changed to 55 %, saved and found again
		JDataEntryPanel<?> again = definitionsOf1001();
		JABSTablePanel stored = findByClass(again, JABSTablePanel.class);
		// Percentages show as doubles, so 60 reads "60.0".
		assertEquals(List.of("RENT 60.0", "SERV 40.0"), onEdt(() -> definitions(stored)));
		press(toolBarButton(again, JABSModifyButton.class));
		onEdt(() -> {
			stored.getTable().setRowSelectionInterval(0, 0);
			return null;
		});
		press(findByClass(stored, JABSModifyButton.class));
		// Row 0 holds RENT, so this changes RENT to 55.
		saveDefinition(waitForDataEntryDialog(), "RENT", "55");
		press(toolBarButton(again, JABSSaveButton.class));
		closeScreen();
		JDataEntryPanel<?> changed = definitionsOf1001();
		assertEquals(List.of("RENT 55.0", "SERV 40.0"), onEdt(() -> definitions(findByClass(changed, JABSTablePanel.class))));
		closeScreen();
	}

	/** TAXDEFINITION set to EU, as System settings sets it (the screen opens only then). */
	private static void taxDefinitionEU() throws Exception {
		IApplicationAccessMgr settings = ProxyAppServer.getInstance().getApplicationAccessMgr(new DTODialogInfo("SystemSettingTable", false));
		for (SystemSetting setting : settings.genericGetAll(null, SystemSetting.class)) {
			if ("TAXDEFINITION".equals(setting.getName())) {
				setting.setValue("EU");
				settings.genericUpdate(setting);
			}
		}
		// Called after the updates, so the client takes in EU before the screen is opened.
		ProxyAppServer.getInstance().setSystemSettingList();
	}

	/** Specific tax and turnover definitions of customer 1001. */
	private static JDataEntryPanel<?> definitionsOf1001() throws Exception {
		JDataEntryPanel<?> form = (JDataEntryPanel<?>) openScreen("SpecificTaxAndTurnoverDefinitionForm");
		// The customer number is entered as text in the search field's editor.
		enter((JTextField) findByClass(form, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		return form;
	}

	/** The row dialog: a turnover group and its percentage, saved. */
	private static void saveDefinition(JDataEntryDialog<?> line, String turnoverGroup, String percentage) throws Exception {
		choose(findByClass(line, TurnoverGroupComboBox.class), turnoverGroup);
		type(findByClass(line, JABSRealTextField.class), percentage);
		press(findByClass(line, JABSSaveButton.class));
	}

	/** Code and percentage of each row. */
	private static List<String> definitions(JABSTablePanel grid) {
		// Joins column 0 (code) and column 2 (percentage) with a space, for example "RENT 60.0".
		return IntStream.range(0, grid.getTable().getRowCount()).mapToObj(r -> grid.getTable().getValueAt(r, 0) + " " + grid.getTable().getValueAt(r, 2)).toList();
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

	/** Maintain invoices > Add: customer 1001 with a Sales line of 2 JACKET L at 12.50, saved; the screen's grid. */
	private static InvoiceHeaderTableForStatus saveJacketInvoice() throws Exception {
		return saveInvoiceOf1001(line -> saveSalesLine(line, "JACKET", "Large", "2", "12.50"));
	}

	/** Maintain invoices > Add: customer 1001 with a line of cost center CC1, filled and saved by the work given, saved; the screen's grid. */
	private static InvoiceHeaderTableForStatus saveInvoiceOf1001(LineWork work) throws Exception {
		PlantInvoiceLineTypeTable types = (PlantInvoiceLineTypeTable) openScreen("PlantInvoiceLineTypeTable");
		// Sales is added only when it is missing, so repeated calls from several tests never add
		// it twice.
		boolean plantHasSales = onEdt(() -> columnTexts(types.getTable(), 1)).contains("Sales");
		closeScreen();
		if (!plantHasSales) {
			addLineType("Sales");
		}
		Container invoices = (Container) openScreen("MaintainInvoices");
		// The screen holds several grids of this class; only the one showing is used.
		InvoiceHeaderTableForStatus grid = onEdt(() -> findAllByClass(invoices, InvoiceHeaderTableForStatus.class).stream().filter(Component::isShowing).findFirst().orElseThrow());
		press(findByClass(grid, JABSAddButton.class));
		JDataEntryDialog<?> invoice = waitForDataEntryDialog();
		enter((JTextField) findByClass(invoice, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		press(findByClass(findByClass(invoice, InvoiceLineTable.class), JABSAddButton.class));
		JDataEntryDialog<?> line = waitForDataEntryDialog();
		// The cost center is chosen before the work fills in the rest of the line.
		choose(findByClass(line, CostCenterComboBox.class), "CC1");
		work.on(line);
		press(findByClass(invoice, JABSSaveButton.class));
		return grid;
	}

	private interface LineWork {
		void on(JDataEntryDialog<?> line) throws Exception;
	}

	/** A billing adjustment reason of invoice lines (level 2). */
	private static void billingReason(String code, boolean affectsCurrentInvoice) throws Exception {
		ReasonCode reason = new ReasonCode();
		reason.setCode(code);
		reason.setInvoiceAdjustment(2);
		reason.setAffectCurrentInvoice(affectsCurrentInvoice);
		// Exactly one of current and next invoice is set for each reason.
		reason.setAffectNextInvoice(!affectsCurrentInvoice);
		// Created directly through the garment manager, not through a screen.
		ProxyAppServer.getInstance().getGarmentMgr(null).genericCreate(reason);
	}

	/** An invoice line of type Sales for a product of all products, folded, saved. */
	private static void saveSalesLine(JDataEntryDialog<?> line, String product, String size, String quantity, String price) throws Exception {
		choose(findByClass(line, InvoiceLineTypeComboBox.class), "Sales");
		// All products lets the search field take any product, not only those in the customer's
		// list.
		press(findAllByClass(line, JABSRadioButton.class).stream().filter(b -> "All products".equals(b.getText())).findFirst().orElseThrow());
		enter(findByClass(findByClass(line, JABSProductSearchField.class), JTextComponent.class), product);
		choose(findByClass(line, SizeDefinitionComboBox.class), size);
		choose(findByClass(line, FinishingMethodComboBox.class), "FOLD");
		type((JTextComponent) findByLabel(line, "Qty wght"), quantity);
		type((JTextComponent) findByLabel(line, "Price"), price);
		press(findByClass(line, JABSSaveButton.class));
	}

	private static int rowOf9001(JTable table) {
		// View rows are converted to model rows because the grid may be sorted; model column 2
		// holds the invoice number as a Long.
		return IntStream.range(0, table.getRowCount()).filter(r -> Long.valueOf(9001).equals(table.getModel().getValueAt(table.convertRowIndexToModel(r), 2)))
				.findFirst().orElseThrow();
	}

	/** Netherlands, hospitals, turnover group RENT. */
	private static void chooseSegment(Container links) throws Exception {
		choose(findByClass(links, CountryComboBox.class), "Netherlands");
		choose(findByClass(links, MarketSegmentComboBox.class), "Hospitals");
		// The first table panel lists the turnover groups. Clicking the RENT row selects the group
		// whose links are shown.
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

	/** Report daily deposit for 1001 in December previewed on the report server (the stand-in, here at a free port). */
	@Test
	void previewsTheDailyDeposit() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		ReportServerStandIn.start(port, Files.createTempDirectory("deposit").toFile());
		PrintingEngineManager.getInstance().setReportServerRMIport(port);

		openScreen("ReportDailyDepositForm");
		ReportDailyDepositForm form = null;
		// Waits up to 5 seconds for the form window to show.
		for (int wait = 0; wait < 50 && form == null; wait++) {
			Thread.sleep(100);
			form = onEdt(() -> (ReportDailyDepositForm) Arrays.stream(Window.getWindows()).filter(w -> w instanceof ReportDailyDepositForm && w.isShowing())
					.findFirst().orElse(null));
		}
		List<JABSDateField> dates = findAllByClass(form, JABSDateField.class);
		// Dates are typed month/day/year: 1 to 31 December.
		type(dates.get(0), "12/01/2026");
		type(dates.get(1), "12/31/2026");
		// Every customer search field on the form, both from and to, gets 1001.
		for (JABSCustomerSearchField customer : findAllByClass(form, JABSCustomerSearchField.class)) {
			enter((JTextField) customer.getEditor().getEditorComponent(), "1001");
		}
		press(findByClass(form, JABSOKButton.class));

		JReportPreviewFrameNew preview = JReportPreviewFrameNew.getInstance();
		// Waits up to 10 seconds (100 × 100 ms) for the preview to show.
		for (int wait = 0; wait < 100 && !onEdt(preview::isShowing); wait++) {
			Thread.sleep(100);
		}
		JTabbedPane reports = findByClass(preview, JTabbedPane.class);
		// The newest report is the last tab.
		assertEquals("DailyDeposit.rpt", onEdt(() -> reports.getTitleAt(reports.getTabCount() - 1)));
		// Effectively final copy of the form, for use in the lambda.
		ReportDailyDepositForm shown = form;
		onEdt(() -> {
			// The preview comes from getInstance, so it is only hidden, not disposed.
			preview.setVisible(false);
			shown.dispose();
			return null;
		});
	}

	/** A Sales line for JACKET chosen in the customer's product list, which "From plpc" (the default) offers, kept with the invoice. */
	@Test
	void invoicesAProductOfTheCustomersProductList() throws Exception {
		InvoiceHeaderTableForStatus grid = saveInvoiceOf1001(line -> {
			choose(findByClass(line, InvoiceLineTypeComboBox.class), "Sales");
			// Chosen from the customer's product list, which the default "From plpc" offers, not
			// through the All products search.
			choose(findByClass(line, ProductComboBox.class), "JACKET");
			choose(findByClass(line, SizeDefinitionComboBox.class), "Large");
			choose(findByClass(line, FinishingMethodComboBox.class), "FOLD");
			type((JTextComponent) findByLabel(line, "Qty wght"), "3");
			type((JTextComponent) findByLabel(line, "Price"), "12.50");
			press(findByClass(line, JABSSaveButton.class));
		});
		JDataEntryDialog<?> again = modifyNewest(grid);
		// Column 1 shows the line's product.
		assertEquals(List.of("JACKET"), onEdt(() -> columnTexts(findByClass(again, InvoiceLineTable.class).getTable(), 1)));
		press(findByClass(again, JABSSaveButton.class));
		closeScreen();
	}

	/** The grid loaded, the invoice of the highest number modified: its dialog. */
	private static JDataEntryDialog<?> modifyNewest(InvoiceHeaderTableForStatus grid) throws Exception {
		press(findByClass(grid, JABSLoadButton.class));
		int newest = onEdt(() -> {
			List<String> numbers = columnTexts(grid.getTable(), 2);
			// The maximum is taken by numeric value, and indexOf gives the row that holds it.
			return numbers.indexOf(numbers.stream().max(java.util.Comparator.comparing(Long::valueOf)).orElseThrow());
		});
		onEdt(() -> {
			grid.getTable().setRowSelectionInterval(newest, newest);
			return null;
		});
		press(findByClass(grid, JABSModifyButton.class));
		return waitForDataEntryDialog();
	}
}
