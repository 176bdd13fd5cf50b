package obvatia.forms.scan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.click;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByLabel;
import static obvatia.ClientTestSupport.findMenuItem;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.toolBarButton;
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Route;
import obvatia.bl.garment.PickList;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.product.Product;
import obvatia.bl.scan.SignalLightsSetComponent;
import obvatia.bl.scan.UniqueBundle;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.bl.scan.RagReason;
import obvatia.bl.scan.RepairType;
import obvatia.bl.scan.ScanAndCount;
import obvatia.forms.MainFrame;
import obvatia.forms.garment.JPickListBasedIssue;
import obvatia.forms.garment.PickListLineOriginTable;
import obvatia.forms.garment.StockRoomComboBox;
import obvatia.swing.button.JABSMarkButton;
import obvatia.dto.scan.DTOUniqueItemReturnToStock;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSRadioButton;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.SelectionCriteria;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * Jobs of the Scan workspot, each on its screen opened from the main window's menu: an active stock
 * location added and listed again, a chip assigned to a scanned garment shown as its secondary code, a garment's owner,
 * wearer, product and size shown for its typed ID code (an unknown code refused), garments typed into a unique bundle
 * accepted and bundled, a signal lights component saved only with its kind and event, a garment returned to stock and then refused as in stock, a work order line issued to newly
 * coded garments (a code in use refused), a pool work order line issued directly to a newly coded garment, a route of the
 * driving date put up by route and completed, a garment of a credit note returned (an unknown code refused), a garment in
 * stock issued to a pool work order line (then refused as not in stock), a garment's in- and out-scan listed in Scans and
 * counts, a garment out-scanned from a Scans and counts row's out scan of pool items (one of another customer refused; also for a
 * row without consumption point),
 * a repair added on Repair scan kept for its garment, repair types added each with its own button text (an empty code refused),
 * service charges counted for 1001's linen room shown again when its page is reopened (and left with Cancel), a pick list's line
 * issued from Pick list based issues under the pick list's number, what is left to do counted down by a scan.
 * Needs a display (xvfb-run).
 */
class ScanWorkspotTest {

	/**
	 * Started once in login and stopped in stop(), so records created by one test stay on the
	 * server for the tests that run after it.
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
	void activeStockLocationIsAddedAndListedAgain() throws Exception {
		// The generic table panel is enough here, since only its Add button and its table are
		// used.
		JABSTablePanel screen = (JABSTablePanel) openScreen("ActiveStockLocationTable");
		press(findByClass(screen, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		// The dialog's form container holds the labelled fields, which findByLabel looks up by
		// their label text.
		Container form = dialog.getPresentationObjectGeneric();
		type((JTextComponent) findByLabel(form, "Section"), "A1");
		type((JTextComponent) findByLabel(form, "Location"), "L01");
		press(findByClass(dialog, JABSSaveButton.class));
		// The screen is closed and opened again, so the list is reloaded from the server and shows
		// what was stored, not what the dialog left on screen.
		closeScreen();
		JABSTablePanel reopened = (JABSTablePanel) openScreen("ActiveStockLocationTable");
		// The list must hold exactly the one section A1.
		assertEquals(List.of("A1"), onEdt(() -> columnTexts(reopened.getTable(), 0)));
	}

	@Test
	void uniqueItemShowsTheTypedGarmentAndRefusesAnUnknownCode() throws Exception {
		UniqueItemForm form = (UniqueItemForm) openScreen("UniqueItemForm");
		JUniqueItem item = (JUniqueItem) form.getPresentationObject();
		// G0001 is a seeded garment of customer 1001.
		enter(item.txtPrimaryID, "G0001");
		List<String> shown = onEdt(() -> texts(item));
		// texts joins each display field's parts with one space, which gives entries such as "1001
		// Hospital North".
		assertTrue(shown.containsAll(List.of("1001 Hospital North", "1 Anna North", "JACKET Work jacket", "L")), shown.toString());
		enter(item.txtPrimaryID, "X9999");
		// An unknown code leaves no current object, and the earlier garment's customer must no
		// longer be shown.
		assertNull(onEdt(item::getCurrentObject));
		assertFalse(onEdt(() -> texts(item)).contains("1001 Hospital North"));
	}

	@Test
	void chipAssignedToAScannedGarmentIsShownAsItsSecondaryCode() throws Exception {
		AssignChipScanForm form = (AssignChipScanForm) openScreen("AssignChipScan");
		// The garment's own ID code is entered first; the chip goes into the other ID code field
		// on the form.
		enter(form.getIdCodeField(), "G0003");
		// Every JIDCodeFieldNew on the form except the garment field is a candidate, and the first
		// of them is taken as the chip field.
		JIDCodeFieldNew chipField = onEdt(() -> findAllByClass(form, JIDCodeFieldNew.class).stream().filter(f -> f != form.getIdCodeField())
				.findFirst().orElseThrow());
		enter(chipField, "C0003");
		// Closing the screen and checking on Unique items shows the chip was stored, not just
		// typed.
		closeScreen();
		UniqueItemForm items = (UniqueItemForm) openScreen("UniqueItemForm");
		JUniqueItem item = (JUniqueItem) items.getPresentationObject();
		enter(item.txtPrimaryID, "G0003");
		List<String> shown = onEdt(() -> texts(item));
		assertTrue(shown.contains("C0003"), shown.toString());
	}

	@Test
	void garmentScannedAsRagInBatchIsRaggedWithTheOnlyRagReason() throws Exception {
		// A garment reason code RC8 and one active rag reason RR1 are created, so the Process step
		// has a reason to choose and a rag reason to use.
		ReasonCode reason = new ReasonCode();
		reason.setCode("RC8");
		reason.setGarmentReason(true);
		ProxyAppServer.getInstance().getGarmentMgr(null).genericCreate(reason);
		RagReason ragReason = new RagReason();
		ragReason.setCode("RR1");
		ragReason.setActive(true);
		ProxyAppServer.getInstance().getScanMgr(null).genericCreate(ragReason);
		// The seeded trousers G0002 supply the customer, product, size and business unit of the
		// new garment G0800.
		UniqueItem trousers = (UniqueItem) ProxyAppServer.getInstance().getScanMgr(null).getUniqueItem("G0002", false);
		UniqueItemNonPool garment = new UniqueItemNonPool();
		garment.setPrimaryID("G0800");
		garment.setCustomer(trousers.getCustomer());
		garment.setProduct(trousers.getProduct());
		garment.setSizeDefinition(trousers.getSizeDefinition());
		garment.setBusinessUnit(trousers.getBusinessUnit());
		// in circulation, as the seeded jacket is (the trousers may be back in stock by now)
		garment.setStatus(((UniqueItem) ProxyAppServer.getInstance().getScanMgr(null).getUniqueItem("G0001", false)).getStatus());
		// G0800 is created through the scan manager before the screen opens, so the screen can
		// find it when it is scanned.
		ProxyAppServer.getInstance().getScanMgr(null).genericCreate(garment);
		ReturnToStockOrRagInBatchForm form = (ReturnToStockOrRagInBatchForm) openScreen("ReturnToStockOrRagInBatchForm");
		// The stock room is chosen before switching tabs.
		choose(findByClass(form, StockRoomComboBox.class), "ST1");
		JTabbedPane tabs = findByClass(form, JTabbedPane.class);
		// The tab is selected by clicking inside the bounds of tab index 1, as a user clicks the
		// tab header.
		click(tabs, onEdt(() -> tabs.getBoundsAt(1)));
		RecordAsRagInBatchTable ragItems = findByClass(form, RecordAsRagInBatchTable.class);
		// The ID code field is the one inside the rag table, not one elsewhere on the form.
		JIDCodeFieldNew primaryID = onEdt(() -> findByClass(ragItems, JIDCodeFieldNew.class));
		enter(primaryID, "G0800");
		press(onEdt(() -> findByClass(ragItems, JABSMarkButton.class)));
		press(button(ragItems, "Return"));
		// The dialog opened by Return is a separate window, found among the showing windows.
		ReturnToStockRagItemsDlg dialog = onEdt(() -> (ReturnToStockRagItemsDlg) List.of(Window.getWindows()).stream()
				.filter(w -> w.isShowing() && w instanceof ReturnToStockRagItemsDlg).findFirst().orElseThrow());
		choose(findByClass(dialog, ReasonCodeComboBox.class), "RC8");
		press(button(dialog, "Process"));
		// The same code is scanned again after Process, and this time it must be refused as
		// ragged.
		enter(primaryID, "G0800");
		JOptionPane message = shownMessage();
		assertEquals("Garment not accepted Unique item ragged !", onEdt(message::getMessage));
		// The message box is dismissed so that it does not stay open into later tests.
		press(findByClass(message, AbstractButton.class));
	}

	@Test
	void typedGarmentsAreAcceptedIntoAUniqueBundleAndBundled() throws Exception {
		UniqueBundleForm form = (UniqueBundleForm) openScreen("UniqueBundleForm");
		JUniqueBundle bundle = (JUniqueBundle) form.getPresentationObject();
		// The required count is set to 2 through the spinner's text field, matching the two
		// garments scanned next.
		enter(((JSpinner.DefaultEditor) bundle.sfRequired.getEditor()).getTextField(), "2");
		enter(bundle.txtPrimaryID, "G0001");
		enter(bundle.txtPrimaryID, "G0002");
		// Each scanned row is read from the table model as its primary ID followed by its error
		// message, which reads "OK" for an accepted garment.
		List<String> accepted = onEdt(() -> bundle.scannedUITable.getTableModel().getDataArray().stream()
				.map(row -> ((UniqueItemScanInfo) row).getPrimaryID() + " " + ((UniqueItemScanInfo) row).getErrorMessage()).toList());
		assertEquals(List.of("G0001 OK", "G0002 OK"), accepted);
		press(bundle.btnCreateBundle);
		// The test expects exactly one bundle on the whole server, the one just created.
		List<UniqueBundle> bundles = ProxyAppServer.getInstance().getScanMgr(null).genericGetAll(new SelectionCriteria(), UniqueBundle.class);
		assertEquals(1, bundles.size());
		SelectionCriteria ofBundle = new SelectionCriteria();
		// The bundle's item links are selected by their uniqueBundle ID; two links means both
		// garments were bundled.
		ofBundle.addCondition("uniqueBundle", SelectionCriteria.EQUAL, bundles.get(0).getID(), SelectionCriteria.AND);
		assertEquals(2, ProxyAppServer.getInstance().getScanMgr(null).getAllUniqueBundleItemLinks(ofBundle).size());
	}

	@Test
	void signalLightsComponentIsSavedOnlyWithItsKindAndEvent() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("SignalLightsSetComponent");
		// The Add and Save buttons are taken from the panel's toolbar.
		press(toolBarButton(panel, JABSAddButton.class));
		Container component = (Container) panel.getPresentationObject();
		// The first string field of the new component receives the description.
		type(findByClass(component, JABSStringTextField.class), "Red light");
		JABSSaveButton save = toolBarButton(panel, JABSSaveButton.class);
		// Save is clicked later on the event thread because it shows a modal "Field required"
		// message; the sleep gives that message time to appear.
		SwingUtilities.invokeLater(save::doClick);
		Thread.sleep(1000);
		JOptionPane message = shownMessage();
		// The message names the missing field, here the component type.
		assertEquals("Field required Component type", onEdt(message::getMessage));
		press(findByClass(message, AbstractButton.class));
		// Both radio options are chosen before the second save, which is expected to go through
		// without a message.
		press(radio(component, "Light"));
		press(radio(component, "Scan accepted"));
		press(save);
		// Only one component may exist on the server, so the refused first save must have stored
		// nothing.
		List<SignalLightsSetComponent> stored = ProxyAppServer.getInstance().getScanMgr(null)
				.genericGetAll(new SelectionCriteria(), SignalLightsSetComponent.class);
		assertEquals(1, stored.size());
		assertEquals("Red light", stored.get(0).getDescription());
		// The component type and the event are expected to be stored as the number 1 and the
		// string "1".
		assertEquals(1, stored.get(0).getComponentType());
		assertEquals("1", stored.get(0).getEvent());
	}

	@Test
	void garmentReturnedToStockIsRefusedWhenScannedAgain() throws Exception {
		// A garment reason code RC1 is created so that it can be chosen on the screen.
		ReasonCode reason = new ReasonCode();
		reason.setCode("RC1");
		reason.setGarmentReason(true);
		ProxyAppServer.getInstance().getGarmentMgr(null).genericCreate(reason);
		ReturnToStockForm form = (ReturnToStockForm) openScreen("ReturnToStock");
		JReturnToStock screen = (JReturnToStock) form.getPresentationObject();
		enter(screen.txtPrimaryID, "G0003");
		choose(findByClass(screen, ReasonCodeComboBox.class), "RC1");
		// The Process button is found by its exact text.
		press(onEdt(() -> findAllByClass(screen, JABSButton.class).stream().filter(b -> "Process".equals(b.getText())).findFirst().orElseThrow()));
		// The stored status is reloaded from the server, and "10" is the code this test expects
		// after a return to stock.
		assertEquals("10", ((UniqueItem) ProxyAppServer.getInstance().getScanMgr(null).getUniqueItem("G0003", false)).getStatus().getCode());
		enter(screen.txtPrimaryID, "G0003");
		JOptionPane message = shownMessage();
		// Only part of the message is compared, so any other text in it does not matter.
		assertTrue(String.valueOf(onEdt(message::getMessage)).contains("Unique item in stock"));
		press(findByClass(message, AbstractButton.class));
	}

	@Test
	void workOrderLineIsIssuedToNewlyCodedGarments() throws Exception {
		WorkOrder order = new WorkOrder();
		// Customer 1001 is found by its number among all customers.
		order.setCustomer(ProxyAppServer.getInstance().getApplicationAccessMgr(null).genericGetAll(new SelectionCriteria(), Customer.class).stream()
				.filter(c -> c.getNumber() == 1001).findFirst().orElseThrow());
		order.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
		// addWorkOrder returns the new ID, which is set on the order so that the line below refers
		// to the stored order.
		long orderID = ProxyAppServer.getInstance().getGarmentMgr(null).addWorkOrder(order);
		order.setID(orderID);
		WorkOrderLine line = new WorkOrderLine();
		line.setWorkOrder(order);
		line.setProduct(ProxyAppServer.getInstance().getApplicationAccessMgr(null).genericGetAll(new SelectionCriteria(), Product.class).stream()
				.filter(p -> "JACKET".equals(p.getCode())).findFirst().orElseThrow());
		line.setQuantityOrdered(2);
		ProxyAppServer.getInstance().getGarmentMgr(null).addWorkOrderLine(line);
		IssueGarmentsForm form = (IssueGarmentsForm) openScreen("IssueGarmentsForm");
		JIssueGarments screen = (JIssueGarments) form.getPresentationObject();
		// The search field takes the work order number, which is read back from the stored order
		// by its ID.
		long number = ((WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(null).getWorkOrder(orderID)).getWorkOrderNumber();
		enter((JTextField) screen.srfWorkOrder.getEditor().getEditorComponent(), String.valueOf(number));
		onEdt(() -> {
			// The first line is selected on the event thread, so that the codes entered next are
			// issued against it.
			screen.linesTable.getTable().setRowSelectionInterval(0, 0);
			return null;
		});
		// G0200 is a new code, so entering it creates the garment.
		enter(screen.idCodesPanel.getTxtIDCode(), "G0200");
		UniqueItem issued = (UniqueItem) ProxyAppServer.getInstance().getScanMgr(null).getUniqueItem("G0200", false);
		// The new garment's customer and product are checked on the record stored on the server.
		assertEquals("1001 JACKET", issued.getCustomer().getNumber() + " " + issued.getProduct().getCode());
		// Entering the same code again must be refused as already existing.
		enter(screen.idCodesPanel.getTxtIDCode(), "G0200");
		JOptionPane message = shownMessage();
		assertEquals("ID code G0200 already exists", onEdt(message::getMessage));
		press(findByClass(message, AbstractButton.class));
	}

	@Test
	void poolWorkOrderLineIsIssuedDirectlyToNewlyCodedGarments() throws Exception {
		// Same steps as the issue above, but for customer 1002's trousers on the direct pool issue
		// screen.
		WorkOrder order = new WorkOrder();
		order.setCustomer(ProxyAppServer.getInstance().getApplicationAccessMgr(null).genericGetAll(new SelectionCriteria(), Customer.class).stream()
				.filter(c -> c.getNumber() == 1002).findFirst().orElseThrow());
		order.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
		long orderID = ProxyAppServer.getInstance().getGarmentMgr(null).addWorkOrder(order);
		order.setID(orderID);
		WorkOrderLine line = new WorkOrderLine();
		line.setWorkOrder(order);
		line.setProduct(ProxyAppServer.getInstance().getApplicationAccessMgr(null).genericGetAll(new SelectionCriteria(), Product.class).stream()
				.filter(p -> "TROUSERS".equals(p.getCode())).findFirst().orElseThrow());
		line.setQuantityOrdered(2);
		ProxyAppServer.getInstance().getGarmentMgr(null).addWorkOrderLine(line);
		IssuePoolGarmentsDirectForm form = (IssuePoolGarmentsDirectForm) openScreen("IssuePoolGarmentsDirectForm");
		JIssuePoolItem screen = (JIssuePoolItem) form.getPresentationObject();
		long number = ((WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(null).getWorkOrder(orderID)).getWorkOrderNumber();
		enter((JTextField) screen.srfWorkOrder.getEditor().getEditorComponent(), String.valueOf(number));
		onEdt(() -> {
			screen.linesTable.getTable().setRowSelectionInterval(0, 0);
			return null;
		});
		enter(screen.idCodesPanel.getTxtIDCode(), "G0300");
		UniqueItem issued = (UniqueItem) ProxyAppServer.getInstance().getScanMgr(null).getUniqueItem("G0300", false);
		assertEquals("1002 TROUSERS", issued.getCustomer().getNumber() + " " + issued.getProduct().getCode());
		// G0001 is a seeded code, so issuing it as a new garment must be refused.
		enter(screen.idCodesPanel.getTxtIDCode(), "G0001");
		JOptionPane message = shownMessage();
		assertEquals("ID code G0001 already exists", onEdt(message::getMessage));
		press(findByClass(message, AbstractButton.class));
	}

	@Test
	void routeOfTheDrivingDateIsPutUpAndCompleted() throws Exception {
		RouteControl control = new RouteControl();
		// The first route on the server gets a route control for driving date 2026-12-21.
		control.setRoute(ProxyAppServer.getInstance().getApplicationAccessMgr(null).genericGetAll(new SelectionCriteria(), Route.class).get(0));
		control.setDrivingDate(Date.valueOf("2026-12-21"));
		ProxyAppServer.getInstance().getBillingMgr(null).genericCreate(control);
		OutscanBulkPutUpByRouteForm form = (OutscanBulkPutUpByRouteForm) openScreen("OutscanBulkPutUpByRoute");
		// The date field takes month/day/year text, so "12/21/2026" is the same driving date as
		// above.
		enter(findByClass(form, JABSDateField.class), "12/21/2026");
		// Add routes opens a modal chooser, so the click is queued and the test sleeps before
		// looking for the chooser.
		SwingUtilities.invokeLater(button(form, "Add routes")::doClick);
		Thread.sleep(1000);
		JOptionPane chooser = shownMessage();
		// The routes offered are in a JList inside the chooser's option pane, and the first one is
		// selected.
		JList<?> routes = findByClass(chooser, JList.class);
		onEdt(() -> {
			routes.setSelectedIndex(0);
			return null;
		});
		press(onEdt(() -> findAllByClass(chooser, JButton.class).stream().filter(b -> "OK".equals(b.getText())).findFirst().orElseThrow()));
		OutscanBulkPutUpByRoutesTable table = findByClass(form, OutscanBulkPutUpByRoutesTable.class);
		// The put-up table must list exactly one route, shown as "1" in its first column.
		assertEquals(List.of("1"), onEdt(() -> columnTexts(table.getTable(), 0)));
		onEdt(() -> {
			table.getTable().setRowSelectionInterval(0, 0);
			return null;
		});
		// Completing the selected route must empty the table.
		press(button(form, "Complete route"));
		assertEquals(List.of(), onEdt(() -> columnTexts(table.getTable(), 0)));
		// A second Add routes must find nothing left to put up and say "No routes".
		SwingUtilities.invokeLater(button(form, "Add routes")::doClick);
		Thread.sleep(1000);
		JOptionPane none = shownMessage();
		assertEquals("No routes", onEdt(none::getMessage));
		press(findByClass(none, AbstractButton.class));
	}

	@Test
	void garmentOfACreditNoteIsReturnedAndAnUnknownCodeRefused() throws Exception {
		// A credit note here is a work order whose line has a quantity to be credited (1 pair of
		// trousers) instead of a quantity ordered.
		WorkOrder creditNote = new WorkOrder();
		creditNote.setCustomer(ProxyAppServer.getInstance().getApplicationAccessMgr(null).genericGetAll(new SelectionCriteria(), Customer.class).stream()
				.filter(c -> c.getNumber() == 1001).findFirst().orElseThrow());
		creditNote.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
		long creditNoteID = ProxyAppServer.getInstance().getGarmentMgr(null).addWorkOrder(creditNote);
		creditNote.setID(creditNoteID);
		WorkOrderLine line = new WorkOrderLine();
		line.setWorkOrder(creditNote);
		line.setProduct(ProxyAppServer.getInstance().getApplicationAccessMgr(null).genericGetAll(new SelectionCriteria(), Product.class).stream()
				.filter(p -> "TROUSERS".equals(p.getCode())).findFirst().orElseThrow());
		line.setQuantityToBeCredited(1);
		ProxyAppServer.getInstance().getGarmentMgr(null).addWorkOrderLine(line);
		ReturnCreditItemsForm form = (ReturnCreditItemsForm) openScreen("ReturnCreditItemsForm");
		JReturnCreditItems screen = (JReturnCreditItems) form.getPresentationObject();
		long number = ((WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(null).getWorkOrder(creditNoteID)).getWorkOrderNumber();
		// The credit note is found by the number read back from the stored order.
		enter((JTextField) screen.srfCreditNote.getEditor().getEditorComponent(), String.valueOf(number));
		// The unknown code is tried first, and its message is dismissed before the real garment is
		// scanned.
		enter(screen.txtPrimaryID, "X9999");
		JOptionPane message = shownMessage();
		assertEquals("ID code X9999 not found", onEdt(message::getMessage));
		press(findByClass(message, AbstractButton.class));
		enter(screen.txtPrimaryID, "G0002");
		// The lines are reloaded from the server, so the returned quantity is the stored one.
		WorkOrderLine returned = ((WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(null).getWorkOrder(creditNoteID)).getAllWorkOrderLines().get(0);
		assertEquals(1, returned.getQuantityReturned());
		// The returned garment must carry the same stored status code as a garment returned to
		// stock.
		assertEquals("10", ((UniqueItem) ProxyAppServer.getInstance().getScanMgr(null).getUniqueItem("G0002", false)).getStatus().getCode());
	}

	@Test
	void garmentIsReturnedOnTheCreditNoteLineOfItsProductThatIsStillOpen() throws Exception {
		WorkOrder creditNote = new WorkOrder();
		creditNote.setCustomer(ProxyAppServer.getInstance().getApplicationAccessMgr(null).genericGetAll(new SelectionCriteria(), Customer.class).stream()
				.filter(c -> c.getNumber() == 1001).findFirst().orElseThrow());
		creditNote.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
		long creditNoteID = ProxyAppServer.getInstance().getGarmentMgr(null).addWorkOrder(creditNote);
		creditNote.setID(creditNoteID);
		// The loop runs with returned = 1 and then returned = 0, creating first a line already
		// returned in full (1 of 1) and then one still open (0 of 1).
		for (int returned = 1; returned >= 0; returned--) {
			// two lines of the trousers: the first already returned in full
			WorkOrderLine line = new WorkOrderLine();
			line.setWorkOrder(creditNote);
			line.setProduct(ProxyAppServer.getInstance().getApplicationAccessMgr(null).genericGetAll(new SelectionCriteria(), Product.class).stream()
					.filter(p -> "TROUSERS".equals(p.getCode())).findFirst().orElseThrow());
			line.setQuantityToBeCredited(1);
			line.setQuantityReturned(returned);
			ProxyAppServer.getInstance().getGarmentMgr(null).addWorkOrderLine(line);
		}
		ReturnCreditItemsForm form = (ReturnCreditItemsForm) openScreen("ReturnCreditItemsForm");
		JReturnCreditItems screen = (JReturnCreditItems) form.getPresentationObject();
		long number = ((WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(null).getWorkOrder(creditNoteID)).getWorkOrderNumber();
		enter((JTextField) screen.srfCreditNote.getEditor().getEditorComponent(), String.valueOf(number));
		enter(screen.txtPrimaryID, "G0002");
		List<WorkOrderLine> lines = ((WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(null).getWorkOrder(creditNoteID)).getAllWorkOrderLines();
		// Both lines now read 1 returned: the first as created, the second from this scan, so the
		// scan went to the open line.
		assertEquals(List.of(1, 1), lines.stream().map(WorkOrderLine::getQuantityReturned).toList());
		closeScreen();
	}

	@Test
	void garmentInStockIsIssuedToAPoolWorkOrderLine() throws Exception {
		// Customer 1002 and the trousers are looked up once and used for both the order line and
		// the seeded garment.
		Customer customer = ProxyAppServer.getInstance().getApplicationAccessMgr(null).genericGetAll(new SelectionCriteria(), Customer.class).stream()
				.filter(c -> c.getNumber() == 1002).findFirst().orElseThrow();
		Product trousers = ProxyAppServer.getInstance().getApplicationAccessMgr(null).genericGetAll(new SelectionCriteria(), Product.class).stream()
				.filter(p -> "TROUSERS".equals(p.getCode())).findFirst().orElseThrow();
		WorkOrder order = new WorkOrder();
		order.setCustomer(customer);
		order.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
		long orderID = ProxyAppServer.getInstance().getGarmentMgr(null).addWorkOrder(order);
		order.setID(orderID);
		WorkOrderLine line = new WorkOrderLine();
		line.setWorkOrder(order);
		line.setProduct(trousers);
		line.setQuantityOrdered(2);
		// addWorkOrderLine returns the line's ID, which processIDCodes below uses to issue G0500
		// to this very line.
		long lineID = ProxyAppServer.getInstance().getGarmentMgr(null).addWorkOrderLine(line);
		// a garment of an earlier issue, back in stock
		ProxyAppServer.getInstance().getScanMgr(null).processIDCodes(customer.getID(), trousers.getID(), -1, -1, lineID,
				ABSSettings.getCurrentBusinessUnit().getPlant().getID(), -1, -1, -1, null, -1, false, false, false, new ArrayList<>(List.of("G0500")),
				false, true, false, false, null, 0, null);
		// Returning G0500 to stock in a batch puts it back in stock before the screen opens, since
		// this screen issues only garments that are in stock.
		DTOUniqueItemReturnToStock returned = new DTOUniqueItemReturnToStock();
		returned.setUniqueItem((UniqueItem) ProxyAppServer.getInstance().getScanMgr(null).getUniqueItem("G0500", false));
		ProxyAppServer.getInstance().getScanMgr(null).returnToStockUniqueItemInBatch(new ArrayList<>(List.of(returned)));
		IssuePoolGarmentsFromStockForm form = (IssuePoolGarmentsFromStockForm) openScreen("IssuePoolGarmentsFromStockForm");
		JIssuePoolItem screen = (JIssuePoolItem) form.getPresentationObject();
		long number = ((WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(null).getWorkOrder(orderID)).getWorkOrderNumber();
		enter((JTextField) screen.srfWorkOrder.getEditor().getEditorComponent(), String.valueOf(number));
		onEdt(() -> {
			screen.linesTable.getTable().setRowSelectionInterval(0, 0);
			return null;
		});
		enter(screen.idCodesPanel.getTxtIDCode(), "G0500");
		UniqueItem issued = (UniqueItem) ProxyAppServer.getInstance().getScanMgr(null).getUniqueItem("G0500", false);
		// Customer and status are checked together; "20" is the status code this test expects
		// after the issue.
		assertEquals("1002 20", issued.getCustomer().getNumber() + " " + issued.getStatus().getCode());
		// The garment is now issued, so scanning it again must be refused as not in stock.
		enter(screen.idCodesPanel.getTxtIDCode(), "G0500");
		JOptionPane message = shownMessage();
		assertEquals("ID code G0500 not in stock", onEdt(message::getMessage));
		press(findByClass(message, AbstractButton.class));
	}

	@Test
	void pickListLineIsIssuedUnderThePickListNumberCountingDownWhatIsLeft() throws Exception {
		// a pool work order of 1001 from ST1 with the line JACKET, 3 ordered, and its pick list (Work order status control > Pick list)
		obvatia.bl.garment.IGarmentMgr garment = ProxyAppServer.getInstance().getGarmentMgr(null);
		// One empty selection criteria is used for every lookup below, each of which fetches all
		// records and filters them in memory.
		SelectionCriteria all = new SelectionCriteria();
		WorkOrder order = new WorkOrder();
		order.setCustomer(garment.genericGetAll(all, Customer.class).stream().filter(c -> c.getNumber() == 1001).findFirst().orElseThrow());
		order.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
		order.setProcessingStockRoom(garment.genericGetAll(all, StockRoom.class).stream().filter(s -> "ST1".equals(s.getCode())).findFirst().orElseThrow());
		// genericCreate returns the new ID, and the order is reloaded by it so that order.getID()
		// below is set for the pick list lookup.
		order = garment.genericLoad(garment.genericCreate(order), WorkOrder.class);
		WorkOrderLine line = new WorkOrderLine();
		line.setWorkOrder(order);
		line.setProduct(garment.genericGetAll(all, Product.class).stream().filter(p -> "JACKET".equals(p.getCode())).findFirst().orElseThrow());
		line.setQuantityOrdered(3);
		garment.genericCreate(line);
		// The pick list is made from the stored order, and the first pick list found for the order
		// is the one used.
		ProxyAppServer.getInstance().getStockRoomMgr(null).processWOForPickList(new ArrayList<>(List.of(order)));
		PickList pickList = garment.getPickListsForWorkOrder(order.getID()).get(0);

		// Pick list based issues: the pick list by its number, its line > Issue
		Container screen = (Container) openScreen("PickListBasedIssue");
		JPickListBasedIssue.PickListSearchField pickLists = findByClass(screen, JPickListBasedIssue.PickListSearchField.class);
		// The pick list is searched by its number, not by its ID.
		enter((JTextField) pickLists.getEditor().getEditorComponent(), String.valueOf(pickList.getPicklistNumber()));
		PickListLineOriginTable origins = findByClass(screen, PickListLineOriginTable.class);
		onEdt(() -> {
			// The first origin row is selected so that Issue acts on it.
			origins.getTable().setRowSelectionInterval(0, 0);
			return null;
		});
		press(button(origins, "Issue"));
		// The issue form opens in its own frame, found as a showing JFrame other than the main
		// frame that contains an IssueWorkOrderForm.
		JFrame window = onEdt(() -> (JFrame) List.of(Window.getWindows()).stream().filter(w -> w.isShowing() && w instanceof JFrame && !(w instanceof MainFrame)
				&& findByClass((Container) w, IssueWorkOrderForm.class) != null).findFirst().orElseThrow());
		IssueWorkOrderForm form = findByClass(window, IssueWorkOrderForm.class);
		JIssuePoolItem issue = (JIssuePoolItem) form.getPresentationObject();
		// The title carries the pick list number, which shows that the form was opened for this
		// pick list.
		assertEquals("Issue pool garments direct - Pick list " + pickList.getPicklistNumber(), onEdt(form::getTitle));
		// 3 to do matches the 3 jackets ordered.
		assertEquals("3 To do", onEdt(issue.txtOutScanDelivery::getText));
		JIDCodeFieldNew idCode = issue.idCodesPanel.getTxtIDCode();
		onEdt(() -> {
			// the window maximized and scrolled down to the ID code, as a user brings the field into view
			window.setBounds(window.getGraphicsConfiguration().getBounds());
			window.validate();
			idCode.scrollRectToVisible(new Rectangle(idCode.getSize()));
			return null;
		});
		enter(idCode, "G0600");
		// One scanned code counts the remainder down from 3 to 2.
		assertEquals("2 To do", onEdt(issue.txtOutScanDelivery::getText));
		onEdt(() -> {
			// The issue form is exited on the event thread before the test closes the screen.
			form.actionExit(true);
			return null;
		});
		closeScreen();
	}

	@Test
	void scansInAndOutAreListedPerCustomer() throws Exception {
		InScanForm inScan = (InScanForm) openScreen("InScan");
		enter(inScan.getIdCodeField(), "G0001");
		// the in-scanned garment's customer, wearer, product and size
		assertEquals(List.of("1001 Hospital North", "", "Anna North", "JACKET Work jacket Large"), onEdt(() -> texts(inScan).subList(0, 4)));
		closeScreen();
		// out scans that other jobs kept for the customer before
		long outBefore = ProxyAppServer.getInstance().getScanMgr(null).getScansAndCountsPerCustomer(new SelectionCriteria()).stream()
				.filter(sc -> sc.getCustomer().getNumber() == 1001).mapToLong(ScanAndCount::getScansOUT).sum();
		// Out scans that were already counted for 1001 are summed beforehand, so the expected
		// total below holds in whatever order the tests run.
		OutScanForm outScan = (OutScanForm) openScreen("OutScan");
		enter(outScan.getIdCodeField(), "G0001");
		closeScreen();
		// Columns 3, 8 and 9 of the first row are read as the consumption point, the scans in and
		// the scans out.
		ScansAndCountsTable screen = (ScansAndCountsTable) openScreen("ScansAndCountsTable");
		// the customer's consumption point with its scans in and out
		assertEquals(List.of("Ward A linen room 1 " + (outBefore + 1)), onEdt(() -> List.of(columnTexts(screen.getTable(), 3).get(0) + " "
				+ columnTexts(screen.getTable(), 8).get(0) + " " + columnTexts(screen.getTable(), 9).get(0))));
	}

	/** G0001 in-scanned and out-scanned: Unique items shows its last scan and the stay of each scan. */
	@Test
	void scannedGarmentShowsItsLastScanAndStay() throws Exception {
		InScanForm inScan = (InScanForm) openScreen("InScan");
		enter(inScan.getIdCodeField(), "G0001");
		closeScreen();
		UniqueItemForm items = (UniqueItemForm) openScreen("UniqueItemForm");
		JUniqueItem item = (JUniqueItem) items.getPresentationObject();
		enter(item.txtPrimaryID, "G0001");
		List<String> inScanned = onEdt(() -> texts(item));
		// The shown texts must include the in-scan status and a text that starts with today's date
		// as java.sql.Date prints it (year-month-day).
		assertTrue(inScanned.contains("30 Inscan soil received") && inScanned.stream().anyMatch(t -> t.startsWith(new java.sql.Date(System.currentTimeMillis()).toString())), inScanned.toString());
		closeScreen();
		OutScanForm outScan = (OutScanForm) openScreen("OutScan");
		enter(outScan.getIdCodeField(), "G0001");
		closeScreen();
		UniqueItemForm again = (UniqueItemForm) openScreen("UniqueItemForm");
		JUniqueItem shown = (JUniqueItem) again.getPresentationObject();
		enter(shown.txtPrimaryID, "G0001");
		// After the out-scan, the shown status must change to the out-scan one.
		assertTrue(onEdt(() -> texts(shown)).contains("20 Outscan"));
		closeScreen();
	}

	@Test
	void poolGarmentIsOutScannedForAScansAndCountsRowAndOneOfAnotherCustomerRefused() throws Exception {
		InScanForm inScan = (InScanForm) openScreen("InScan");
		enter(inScan.getIdCodeField(), "G0001");
		closeScreen();
		ScansAndCountsTable screen = (ScansAndCountsTable) openScreen("ScansAndCountsTable");
		// The row is the model index of 1001's first entry; the same index is then used as the
		// table row to select and, after reopening, to read.
		int row = onEdt(() -> screen.getTableModel().getDataArray().indexOf(screen.getTableModel().getDataArray().stream()
				.filter(sc -> ((ScanAndCount) sc).getCustomer().getNumber() == 1001).findFirst().orElseThrow()));
		// Out scans before the pool scan, for comparison once the screen is reopened.
		long scansOut = onEdt(() -> ((ScanAndCount) screen.getTableModel().getObjectAt(row)).getScansOUT());
		onEdt(() -> {
			screen.getTable().setRowSelectionInterval(row, row);
			return null;
		});
		press(button(screen, "Out scan pool items"));
		// The pool scan dialog is the showing JDialog that contains an OutScanPoolForm, and the
		// test fails with "no pool scan" if there is none.
		JDialog dialog = onEdt(() -> Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JDialog d
				&& findByClass(d, OutScanPoolForm.class) != null).map(JDialog.class::cast).findFirst().orElseThrow(() -> new AssertionError("no pool scan")));
		OutScanPoolForm pool = onEdt(() -> findByClass(dialog, OutScanPoolForm.class));
		enter(pool.getIdCodeField(), "G0003");
		// A garment of another customer is refused in the form's message area rather than in a
		// message box.
		assertEquals("ID code G0003 is not of this customer", onEdt(() -> pool.getTxtMessageArea().getText()));
		enter(pool.getIdCodeField(), "G0001");
		onEdt(() -> {
			// Sending WINDOW_CLOSING closes the dialog the way its close box would.
			dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		closeScreen();
		ScansAndCountsTable reopened = (ScansAndCountsTable) openScreen("ScansAndCountsTable");
		// Reopening reloads the counts from the server, which must now be one higher for the same
		// row.
		assertEquals(scansOut + 1, onEdt(() -> ((ScanAndCount) reopened.getTableModel().getObjectAt(row)).getScansOUT()));
	}

	/** A customer's row without a consumption point (the point cleared, as for a customer that has none). */
	@Test
	void poolGarmentIsOutScannedForAScansAndCountsRowWithoutConsumptionPoint() throws Exception {
		InScanForm inScan = (InScanForm) openScreen("InScan");
		enter(inScan.getIdCodeField(), "G0001");
		closeScreen();
		ScansAndCountsTable screen = (ScansAndCountsTable) openScreen("ScansAndCountsTable");
		int row = onEdt(() -> screen.getTableModel().getDataArray().indexOf(screen.getTableModel().getDataArray().stream()
				.filter(sc -> ((ScanAndCount) sc).getCustomer().getNumber() == 1001).findFirst().orElseThrow()));
		// The row's consumption point is cleared in the model on the event thread before the row
		// is selected.
		onEdt(() -> {
			((ScanAndCount) screen.getTableModel().getObjectAt(row)).setDistributionPoint(null);
			screen.getTable().setRowSelectionInterval(row, row);
			return null;
		});
		press(button(screen, "Out scan pool items"));
		JDialog dialog = onEdt(() -> Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JDialog d
				&& findByClass(d, OutScanPoolForm.class) != null).map(JDialog.class::cast).findFirst().orElseThrow(() -> new AssertionError("no pool scan")));
		OutScanPoolForm pool = onEdt(() -> findByClass(dialog, OutScanPoolForm.class));
		enter(pool.getIdCodeField(), "G0001");
		// The message is read before cleaning up, and it is compared only after the dialog and the
		// screen are closed, so a failed comparison does not leave them open.
		String shown = onEdt(() -> pool.getTxtMessageArea().getText());
		onEdt(() -> {
			dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		closeScreen();
		assertEquals("Scan OK", shown);
	}

	@Test
	void repairAddedOnRepairScanIsKeptForTheGarment() throws Exception {
		// An active repair type RT7 is created so that the repair pane lists it.
		RepairType seam = new RepairType();
		seam.setCode("RT7");
		seam.setActive(true);
		seam.setDefaultTime(2);
		ProxyAppServer.getInstance().getScanMgr(null).genericCreate(seam);
		RepairScanForm form = (RepairScanForm) openScreen("RepairScan");
		enter(form.getIdCodeField(), "G0001");
		// The Add button of the repair table opens the JRepairPane as a window of its own.
		press(onEdt(() -> findByClass(form.getRepairTablePanel(), JABSAddButton.class)));
		JRepairPane pane = onEdt(() -> (JRepairPane) List.of(Window.getWindows()).stream()
				.filter(w -> w.isShowing() && w instanceof JRepairPane).findFirst().orElseThrow());
		JABSTablePanel types = onEdt(() -> findByClass(pane, JABSTablePanel.class));
		onEdt(() -> {
			// The row is found by the code in column 0; if RT7 were missing, the index would be -1
			// and the selection would throw.
			int row = columnTexts(types.getTable(), 0).indexOf("RT7");
			types.getTable().setRowSelectionInterval(row, row);
			return null;
		});
		press(button(pane, "Ok"));
		// the next garment's scan keeps the repair of the one before
		enter(form.getIdCodeField(), "G0002");
		enter(form.getIdCodeField(), "G0001");
		// Back on G0001, only the RT7 repair must be listed for it.
		assertEquals(List.of("RT7"), onEdt(() -> columnTexts(form.getRepairTablePanel().getTable(), 0)));
		closeScreen();
	}

	@Test
	void repairTypesAreAddedEachWithItsOwnButtonText() throws Exception {
		JABSTablePanel screen = (JABSTablePanel) openScreen("RepairType");
		press(findByClass(screen, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		// The save button is kept because it is pressed again after the refusal.
		JABSSaveButton save = findByClass(dialog, JABSSaveButton.class);
		// Saving with an empty code shows a modal message, so the click is queued and the test
		// sleeps before reading the message.
		SwingUtilities.invokeLater(save::doClick);
		Thread.sleep(1000);
		JOptionPane message = shownMessage();
		assertEquals("Field required Code", onEdt(message::getMessage));
		press(findByClass(message, AbstractButton.class));
		// The form container is read after the message is dismissed, and the same dialog is filled
		// in.
		Container form = dialog.getPresentationObjectGeneric();
		type((JTextComponent) findByLabel(form, "Code"), "RT8");
		type((JTextComponent) findByLabel(form, "Description"), "Sleeve");
		type((JTextComponent) findByLabel(form, "Row1"), "SL");
		press(save);
		press(findByClass(screen, JABSAddButton.class));
		JDataEntryDialog<?> second = waitForDataEntryDialog();
		Container secondForm = second.getPresentationObjectGeneric();
		JTextComponent row1 = (JTextComponent) findByLabel(secondForm, "Row1");
		// The second dialog's Row1 field must start empty, not with the previous entry's "SL".
		assertEquals("", onEdt(row1::getText));
		type((JTextComponent) findByLabel(secondForm, "Code"), "RT9");
		type((JTextComponent) findByLabel(secondForm, "Description"), "Collar");
		type(row1, "CO");
		press(findByClass(second, JABSSaveButton.class));
		closeScreen();
		JABSTablePanel reopened = (JABSTablePanel) openScreen("RepairType");
		List<String> codes = onEdt(() -> columnTexts(reopened.getTable(), 0));
		List<String> rows1 = onEdt(() -> {
			int column = 0;
			// The column is found by its header name; if no column had that name, getColumnName
			// would throw once the index ran past the last column.
			while (!"Description row1".equals(reopened.getTable().getColumnName(column))) {
				column++;
			}
			return columnTexts(reopened.getTable(), column);
		});
		// Each button text is matched to its code through the code's row index, so the order of
		// the rows does not matter.
		assertEquals("SL", rows1.get(codes.indexOf("RT8")));
		assertEquals("CO", rows1.get(codes.indexOf("RT9")));
		closeScreen();
	}

	@Test
	void serviceChargesCountedForALinenRoomAreShownAgain() throws Exception {
		// the menu item opens a modal dialog: run later, so the test goes on while the dialog shows
		SwingUtilities.invokeLater(() -> MainFrame.getInstance().menuItem_action(findMenuItem(MainFrame.getInstance(), "TSAppServiceChargeRegistrationDialog")));
		// The sleep gives the dialog time to show before its buttons are searched.
		Thread.sleep(2000);
		// These on-screen keys are pressed in order, and the digits enter customer 1001 before
		// moving on to the next screen.
		for (String key : List.of("Customer", "1", "0", "0", "1", "Ok", "Next screen")) {
			press(shownButton(key));
		}
		// The SL button's count is read before any change, so the check below does not depend on
		// earlier counts.
		int before = count(shownButton("SL"));
		press(shownButton("SL"));
		press(shownButton("+1"));
		press(shownButton("5"));
		press(shownButton("F10 Save & Process"));
		press(shownButton("Next screen"));
		// After "+1" and "5", the count must be 6 higher; for example, a count of 4 must show 10
		// once the page is reopened.
		assertEquals(before + 6, count(shownButton("SL")));
		// Cancel and Quit leave the dialog.
		press(shownButton("Cancel"));
		press(shownButton("Quit"));
	}

	/** The showing button of the service charge dialog whose text, without its markup, is this text (a count button: starts with it). */
	private static AbstractButton shownButton(String text) throws Exception {
		// Only showing TSAppServiceChargeRegistrationDialog windows are searched, and a text
		// matches when it is equal or is followed by a space: "SL" matches "SL 4" but not "SLX".
		return onEdt(() -> List.of(Window.getWindows()).stream().filter(w -> w.isShowing() && w instanceof TSAppServiceChargeRegistrationDialog)
				.flatMap(w -> findAllByClass(w, AbstractButton.class).stream())
				.filter(b -> b.isShowing() && b.getText() != null && (plain(b).equals(text) || plain(b).startsWith(text + " ")))
				.findFirst().orElseThrow(() -> new AssertionError("no button " + text)));
	}

	private static String plain(AbstractButton button) {
		// Tags become spaces and runs of whitespace collapse to one, so "<html>SL<br>4</html>"
		// turns into "SL 4".
		return button.getText().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
	}

	/** The count that a count button shows under its name. */
	private static int count(AbstractButton button) throws Exception {
		String text = onEdt(() -> plain(button));
		// The last space-separated word is parsed, so "SL 4" gives 4; a last word that is not a
		// number throws NumberFormatException.
		return Integer.parseInt(text.substring(text.lastIndexOf(' ') + 1));
	}

	private static JABSButton button(Container container, String text) throws Exception {
		// The first JABSButton whose text equals the given text exactly; the test fails if there
		// is none.
		return onEdt(() -> findAllByClass(container, JABSButton.class).stream().filter(b -> text.equals(b.getText())).findFirst()
				.orElseThrow(() -> new AssertionError("no button " + text)));
	}

	/** The message that a dialog shows now. */
	private static JOptionPane shownMessage() throws Exception {
		// Runs on the event thread and returns the option pane of the first showing JDialog that
		// has one.
		return onEdt(() -> {
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && window instanceof JDialog dialog && findByClass(dialog, JOptionPane.class) != null) {
					return findByClass(dialog, JOptionPane.class);
				}
			}
			// Failing here stops a test whose expected message never appeared.
			throw new AssertionError("no message shown");
		});
	}

	private static JABSRadioButton radio(Container container, String text) throws Exception {
		// The first radio button whose text equals the given text exactly; the test fails if there
		// is none.
		return onEdt(() -> findAllByClass(container, JABSRadioButton.class).stream().filter(b -> text.equals(b.getText())).findFirst()
				.orElseThrow(() -> new AssertionError("no option " + text)));
	}

	/** The texts of the display fields, their two parts joined by one space. */
	private static List<String> texts(Container container) {
		// Runs of whitespace and "|" become one space, so "1001 | Hospital North" reads "1001
		// Hospital North"; callers run this through onEdt.
		return findAllByClass(container, JABSRedisplayField.class).stream().map(f -> f.getText().replaceAll("[\\s|]+", " ").trim()).toList();
	}
}
