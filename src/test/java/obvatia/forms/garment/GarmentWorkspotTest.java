package obvatia.forms.garment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.click;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findMenuItem;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.toolBarButton;
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.SystemSetting;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.FlagOptions;
import obvatia.bl.garment.PickList;
import obvatia.bl.garment.PickListLine;
import obvatia.bl.garment.PurchaseOrderHeader;
import obvatia.bl.garment.PurchaseOrderLine;
import obvatia.bl.garment.PurchaseRequest;
import obvatia.bl.garment.DTOStockReservationPerGradeForProductsInStock;
import obvatia.bl.garment.Characteristic;
import obvatia.bl.garment.EmbroideryColor;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.StockReservationPerGrade;
import obvatia.bl.garment.WearerInventoryMovement;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.garment.WorkOrderLineEmblem;
import obvatia.bl.garment.WorkOrderReferenceNumber;
import obvatia.bl.customer.Customer;
import obvatia.bl.scan.UniqueItem;
import obvatia.dto.scan.DTOUniqueItemReturnToStock;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.Supplier;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.forms.product.SupplierComboBox;
import obvatia.forms.MainFrame;
import obvatia.models.garment.ProductsInStockTableModel;
import obvatia.models.garment.PurchaseRequestTableModel;
import obvatia.models.garment.WearerInventoryMovementsTableModel;
import obvatia.models.garment.BackOrderExternalSupplierTableModel;
import obvatia.models.garment.CharacteristicsTableModel;
import obvatia.models.garment.WorkOrderTableModel;
import obvatia.newprintingengine.JReportPreviewFrameNew;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.ABSFolders;
import obvatia.util.JGenerationProgress;
import obvatia.util.SelectionCriteria;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import reportserver.ReportServerStandIn;
import standin.appserver.StandInAppServer;

/**
 * Jobs of the Garment workspot, each on its screen opened from the main window's menu: a purchase order
 * made with its supplier and listed in Purchase orders; a work order made for a wearer of customer 1001
 * found by the wearer's number; a pool work order given a line while it is modified; the seeded wearers found by the
 * extended wearer search; sort fields of the plant (no customer) numbered in their order and kept. Needs a display (xvfb-run).
 */
class GarmentWorkspotTest {

	private static StandInAppServer server;

	@BeforeAll
	static void login() throws Exception {
		server = startMainWindow();
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	/** A garment reason code, as Scan > Reason codes makes it. */
	private static void reasonCode(String code) throws Exception {
		ReasonCode reason = new ReasonCode();
		reason.setCode(code);
		reason.setGarmentReason(true);
		ProxyAppServer.getInstance().getGarmentMgr(null).genericCreate(reason);
	}

	@Test
	void garmentReturnedToStockIsCountedOnItsLocationAndValued() throws Exception {
		// G0001 returned to stock in ST1 with grade A, as Scan > Return to stock does (no row typed: the standard location A1 / L01)
		obvatia.bl.garment.IGarmentMgr garment = ProxyAppServer.getInstance().getGarmentMgr(null);
		SelectionCriteria all = new SelectionCriteria();
		DTOUniqueItemReturnToStock returned = new DTOUniqueItemReturnToStock();
		returned.setUniqueItem((UniqueItem) ProxyAppServer.getInstance().getScanMgr(null).getUniqueItem("G0001", false));
		returned.setReturnAction(1);
		returned.setReturnedQG(garment.genericGetAll(all, QualityGrade.class).get(0));
		returned.setDefaultStockRoom(stockRoomST1());
		ProxyAppServer.getInstance().getScanMgr(null).returnToStockUniqueItemInBatch(List.of(returned));

		// Stock inventory quick scan: ST1, row A1, location L01, Load lists it; its scan counts it
		Container quickScan = (Container) openScreen("StockInventoryQuickScan");
		choose(findByClass(quickScan, StockRoomComboBox.class), "ST1");
		choose(findAllByClass(quickScan, RowComboBox.class).get(0), "A1");
		// the location field lies right of a 1280-pixel screen: scrolled into view as with the screen's scroll bar
		RowComboBox location = findAllByClass(quickScan, RowComboBox.class).get(1);
		onEdt(() -> {
			location.scrollRectToVisible(new Rectangle(location.getSize()));
			return null;
		});
		choose(location, "L01");
		press(findAllByClass(quickScan, JButton.class).stream().filter(b -> "Load".equals(b.getText())).findFirst().orElseThrow());
		JABSTablePanel items = findByClass(quickScan, UniqueItemsOnStockLocationTable.class);
		assertEquals(List.of("G0001"), onEdt(() -> columnTexts(items.getTable(), 0)));
		enter(findByClass(quickScan, JIDCodeFieldNew.class), "G0001");
		assertTrue(onEdt(() -> ((UniqueItem) items.getTableModel().getObjectAt(0)).isScannedCorrection()));

		// Stock value fifos: ST1 lists the jacket
		JABSTablePanel values = (JABSTablePanel) openScreen("StockValueFifoTable");
		choose(findByClass(values, StockRoomComboBox.class), "ST1");
		assertEquals(List.of("JACKET"), onEdt(() -> columnTexts(values.getTable(), 0)));
	}

	/** Stock room ST1. */
	private static StockRoom stockRoomST1() throws Exception {
		return ProxyAppServer.getInstance().getGarmentMgr(null).genericGetAll(new SelectionCriteria(), StockRoom.class).stream()
				.filter(room -> "ST1".equals(room.getCode())).findFirst().orElseThrow();
	}

	/** A stored line of the work order: JACKET L of the first grade, 2 ordered. */
	private static WorkOrderLine jacketLine(WorkOrder order) throws Exception {
		obvatia.bl.garment.IGarmentMgr garment = ProxyAppServer.getInstance().getGarmentMgr(null);
		SelectionCriteria all = new SelectionCriteria();
		WorkOrderLine line = new WorkOrderLine();
		line.setWorkOrder(order);
		line.setProduct(garment.genericGetAll(all, Product.class).stream().filter(p -> "JACKET".equals(p.getCode())).findFirst().orElseThrow());
		line.setSizeDefinition(garment.genericGetAll(all, ProductSize.class).stream().filter(size -> "L".equals(size.getCode())).findFirst().orElseThrow());
		line.setRequestedGrade(garment.genericGetAll(all, QualityGrade.class).get(0));
		line.setQuantityOrdered(2);
		line.setID(garment.genericCreate(line));
		return line;
	}

	/** The shipment list's lines > Add: the shipment list line dialog that opens. */
	private static JDataEntryDialog<?> addTransportUnit(JDataEntryDialog<?> listDialog) throws Exception {
		press(findByClass(findByClass(listDialog, ShipmentListLineWOTable.class), JABSAddButton.class));
		return onEdt(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDataEntryDialog<?> d && d.isShowing() && d.getPresentationObjectGeneric() instanceof JShipmentListLine) {
					return d;
				}
			}
			throw new AssertionError("the shipment list line did not open");
		});
	}

	/** An order's header: customer 1001, the reason code, stock room ST1 and the requested day. */
	private static void fillOrderHeader(Container order, String reasonCode, String day) throws Exception {
		JABSCustomerSearchField customerField = findByClass(order, JABSCustomerSearchField.class);
		enter((JTextField) customerField.getEditor().getEditorComponent(), "1001");
		choose(findByClass(order, ReasonCodeComboBox.class), reasonCode);
		choose(findByClass(order, StockRoomComboBox.class), "ST1");
		type(findAllByClass(order, JABSDateField.class).get(0), JABSDateField.createDateFormat().format(Date.valueOf(day)));
	}

	@Test
	void purchaseOrderIsMadeWithItsSupplierAndALineChangedRightAfterItsFirstSaveAndListed() throws Exception {
		JDataEntryPanel<?> purchasing = (JDataEntryPanel<?>) openScreen("Purchasing");
		press(toolBarButton(purchasing, JABSAddButton.class));
		choose(findByClass(purchasing, StockRoomComboBox.class), "ST1");
		choose(findByClass(purchasing, SupplierComboBox.class), "Textile supplier");
		type(findAllByClass(purchasing, JABSDateField.class).get(0), JABSDateField.createDateFormat().format(Date.valueOf("2026-12-13")));
		press(toolBarButton(purchasing, JABSSaveButton.class));

		// Ordered items > Add on the saved order (not modified): JACKET L A, 3 at 12.50
		PurchaseOrderLinesTable lines = findByClass(purchasing, PurchaseOrderLinesTable.class);
		press(findByClass(lines, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		JPurchaseOrderLine line = (JPurchaseOrderLine) dialog.getPresentationObjectGeneric();
		enter((JTextField) line.srfProduct.getEditor().getEditorComponent(), "JACKET");
		choose(line.cmbSize, "L");
		choose(line.cmbQualityGrade, "New");
		enter(((JSpinner.DefaultEditor) line.sfRequestedStock.getEditor()).getTextField(), "3");
		type(line.txtPurchasePrice, "12.50");
		press(findByClass(dialog, JABSSaveButton.class));
		// at once Modify: 4 ordered
		click(lines.getTable(), onEdt(() -> lines.getTable().getCellRect(0, 0, true)));
		press(findByClass(lines, JABSModifyButton.class));
		JDataEntryDialog<?> again = waitForDataEntryDialog();
		JPurchaseOrderLine changed = (JPurchaseOrderLine) again.getPresentationObjectGeneric();
		enter(((JSpinner.DefaultEditor) changed.sfRequestedStock.getEditor()).getTextField(), "4");
		press(findByClass(again, JABSSaveButton.class));

		PurchaseOrderHeader order = ProxyAppServer.getInstance().getGarmentMgr(null).genericGetAll(new SelectionCriteria(), PurchaseOrderHeader.class).get(0);
		assertEquals(1, order.getSupplier().getSupplierNumber());
		assertEquals("ST1", order.getStockRoom().getCode());
		List<PurchaseOrderLine> stored = ProxyAppServer.getInstance().getGarmentMgr(null).genericGetAll(new SelectionCriteria(), PurchaseOrderLine.class).stream()
				.filter(l -> l.getPurchaseOrderHeader() != null && l.getPurchaseOrderHeader().getID() == order.getID()).toList();
		assertEquals(1, stored.size());
		assertEquals(4, stored.get(0).getQuantityOrdered());
		JABSTablePanel orders = (JABSTablePanel) openScreen("PurchaseOrdersTable");
		assertEquals(List.of("Textile supplier"), onEdt(() -> columnTexts(orders.getTable(), 2)));
	}

	@Test
	void workOrderIsMadeForTheWearerOfTheCustomerUnderAReferenceNumber() throws Exception {
		// the reason code is made on Scan > Reason codes
		reasonCode("RC1");
		// the reference number is made on Work order reference numbers
		WorkOrderReferenceNumber reference = new WorkOrderReferenceNumber(-1);
		reference.setDescription("Project North");
		ProxyAppServer.getInstance().getGarmentMgr(null).genericCreate(reference);

		WorkOrderForm form = (WorkOrderForm) openScreen("WorkOrderForm");
		press(toolBarButton(form, JABSAddButton.class));
		Container workOrder = form.getPresentationObject();
		fillOrderHeader(workOrder, "RC1", "2026-12-20");
		// wearer 1 of customer 1001 (customer 1002 has a wearer 1 too)
		JABSWearerEmploymentSearchField wearerField = findByClass(workOrder, JABSWearerEmploymentSearchField.class);
		enter((JTextField) wearerField.getEditor().getEditorComponent(), "1");
		choose(findByClass(workOrder, WorkOrderReferenceNumberComboBox.class), "Project North");
		press(toolBarButton(form, JABSSaveButton.class));

		WorkOrder stored = ProxyAppServer.getInstance().getGarmentMgr(null).genericGetAll(new SelectionCriteria(), WorkOrder.class).stream()
				.filter(wo -> wo.getReasonCode() != null && "RC1".equals(wo.getReasonCode().getCode())).findFirst().orElseThrow();
		assertEquals("Anna North", stored.getWearerEmployment().getWearer().getFullName());
		assertEquals("Project North", stored.getWorkOrderReferenceNumber().getDescription());
		assertEquals(1001, stored.getCustomer().getNumber());
	}

	@Test
	void poolWorkOrderGetsItsLineWhenModified() throws Exception {
		reasonCode("RC2");

		WorkOrderForm form = (WorkOrderForm) openScreen("WorkOrderForm");
		press(toolBarButton(form, JABSAddButton.class));
		Container workOrder = form.getPresentationObject();
		choose(findByClass(workOrder, JABSOptionsComboBox.class), "Customer related pool");
		fillOrderHeader(workOrder, "RC2", "2026-12-21");
		press(toolBarButton(form, JABSSaveButton.class));

		// the lines are added while the work order is modified
		press(toolBarButton(form, JABSModifyButton.class));
		WorkOrderLinesTable lines = findByClass(workOrder, WorkOrderLinesTable.class);
		press(findByClass(lines, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		Container line = dialog.getPresentationObjectGeneric();
		choose(findByClass(line, ProductComboBox.class), "JACKET");
		choose(findByClass(line, SizeDefinitionComboBox.class), "L");
		choose(findByClass(line, FinishingMethodComboBox.class), "FOLD");
		choose(findByClass(line, QualityGradeComboBox.class), "New");
		press(findByClass(dialog, JABSSaveButton.class));
		assertEquals(List.of("JACKET"), onEdt(() -> columnTexts(lines.getTable(), 0)));
		press(toolBarButton(form, JABSSaveButton.class));

		WorkOrderLine stored = linesOfReason("RC2").get(0);
		assertEquals("JACKET", stored.getProduct().getCode());
		assertEquals("FOLD", stored.getFinishingMethod().getCode());
	}

	/** The stored lines of the work orders made for this reason code. */
	private static List<WorkOrderLine> linesOfReason(String reasonCode) throws Exception {
		obvatia.bl.garment.IGarmentMgr garment = ProxyAppServer.getInstance().getGarmentMgr(null);
		List<Long> orders = garment.genericGetAll(new SelectionCriteria(), WorkOrder.class).stream()
				.filter(wo -> wo.getReasonCode() != null && reasonCode.equals(wo.getReasonCode().getCode())).map(WorkOrder::getID).toList();
		return garment.genericGetAll(new SelectionCriteria(), WorkOrderLine.class).stream()
				.filter(l -> l.getWorkOrder() != null && orders.contains(l.getWorkOrder().getID())).toList();
	}

	@Test
	void replacementRenewalFinalRunMakesTheWorkOrderOfItsRule() throws Exception {
		reasonCode("RC5");
		// 1001: the jackets are replaced by trousers
		ReplacementRenewalTable rules = (ReplacementRenewalTable) openScreen("ReplacementRenewal");
		enter((JTextField) findByClass(rules, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		press(findByClass(rules, JABSAddButton.class));
		JDataEntryDialog<?> rule = waitForDataEntryDialog();
		choose(findAllByClass(rule, ProductComboBox.class).get(0), "JACKET");
		JRadioButton other = onEdt(() -> findAllByClass(rule, JRadioButton.class).stream().filter(b -> "Other".equals(b.getText())).findFirst().orElseThrow());
		click(other, onEdt(() -> new Rectangle(other.getSize())));
		choose(findAllByClass(rule, ProductComboBox.class).get(1), "TROUSERS");
		press(findByClass(rule, JABSSaveButton.class));

		// Final run: the circulation kept, reason RC5 from ST1
		JABSButton finalRun = findAllByClass(rules, JABSButton.class).stream().filter(b -> "Final run".equals(b.getText())).findFirst().orElseThrow();
		click(finalRun, onEdt(() -> new Rectangle(finalRun.getSize())));
		clickAway(waitForButton("Keep circulation"));
		GenerateWorkOrderForm generate = null;
		for (int i = 0; i < 50 && generate == null; i++) {
			Thread.sleep(100);
			generate = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof GenerateWorkOrderForm form && form.isShowing()) {
						return form;
					}
				}
				return null;
			});
		}
		choose(findByClass(generate, ReasonCodeComboBox.class), "RC5");
		choose(findByClass(generate, StockRoomComboBox.class), "ST1");
		JButton ok = findByClass(generate, JABSOKButton.class);
		click(ok, onEdt(() -> new Rectangle(ok.getSize())));

		List<WorkOrderLine> made = List.of();
		for (int i = 0; i < 50 && made.isEmpty(); i++) {
			Thread.sleep(100);
			made = linesOfReason("RC5");
		}
		assertEquals(List.of("TROUSERS"), made.stream().map(l -> l.getProduct().getCode()).toList());
		// the run's progress closed
		for (JButton close = waitForButton("Close"); close != null; close = findButton("Close", 10)) {
			clickAway(close);
		}
	}

	/** A showing button of this text in a window of its own (a question, a progress dialog). */
	private static JButton waitForButton(String text) throws Exception {
		JButton button = findButton(text, 50);
		if (button == null) {
			throw new AssertionError("no " + text);
		}
		return button;
	}

	/** A button of a window of its own clicked, again while it shows (a loaded display may map its window after the first click). */
	private static void clickAway(JButton button) throws Exception {
		for (int i = 0; i < 3 && onEdt(button::isShowing); i++) {
			click(button, onEdt(() -> new Rectangle(button.getSize())));
			for (int wait = 0; wait < 20 && onEdt(button::isShowing); wait++) {
				Thread.sleep(100);
			}
		}
	}

	/** A showing button of this text in a window of its own, looked for this many times a tenth of a second apart, or null. */
	private static JButton findButton(String text, int tries) throws Exception {
		for (int i = 0; i < tries; i++) {
			JButton button = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if (window.isShowing() && window != MainFrame.getInstance()) {
						for (JButton b : findAllByClass(window, JButton.class)) {
							if (text.equals(b.getText()) && b.isShowing()) {
								return b;
							}
						}
					}
				}
				return null;
			});
			if (button != null) {
				return button;
			}
			Thread.sleep(100);
		}
		return null;
	}

	@Test
	void wearerWorkOrderLineIsListedUnderItsPurchaseRequest() throws Exception {
		reasonCode("RC4");
		// a work order for wearer 1 of 1001 with a line of the wearer's jacket: L, folded, new
		WorkOrderForm form = (WorkOrderForm) openScreen("WorkOrderForm");
		press(toolBarButton(form, JABSAddButton.class));
		Container workOrder = form.getPresentationObject();
		fillOrderHeader(workOrder, "RC4", "2026-12-23");
		JABSWearerEmploymentSearchField wearerField = findByClass(workOrder, JABSWearerEmploymentSearchField.class);
		enter((JTextField) wearerField.getEditor().getEditorComponent(), "1");
		press(toolBarButton(form, JABSSaveButton.class));
		press(toolBarButton(form, JABSModifyButton.class));
		WorkOrderLinesTable lines = findByClass(workOrder, WorkOrderLinesTable.class);
		press(findByClass(lines, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		Container line = dialog.getPresentationObjectGeneric();
		choose(findByClass(line, ProductComboBox.class), "JACKET");
		choose(findByClass(line, SizeDefinitionComboBox.class), "L");
		choose(findByClass(line, FinishingMethodComboBox.class), "FOLD");
		choose(findByClass(line, QualityGradeComboBox.class), "New");
		press(findByClass(dialog, JABSSaveButton.class));
		press(toolBarButton(form, JABSSaveButton.class));
		long orderNumber = linesOfReason("RC4").get(0).getWorkOrder().getWorkOrderNumber();
		// a second open work order of 1001 with JACKET L x2, which the same request covers
		obvatia.bl.garment.IGarmentMgr garment = ProxyAppServer.getInstance().getGarmentMgr(null);
		WorkOrder second = new WorkOrder();
		second.setProcessingStockRoom(stockRoomST1());
		second.setCustomer(garment.genericGetAll(new SelectionCriteria(), Customer.class).stream().filter(c -> c.getNumber() == 1001).findFirst().orElseThrow());
		second = garment.genericLoad(garment.genericCreate(second), WorkOrder.class);
		WorkOrderLine secondLine = jacketLine(second);

		// Generate purchase requisitions for ST1: the message that they were made is answered with OK
		SwingUtilities.invokeLater(() -> MainFrame.getInstance().menuItem_action(findMenuItem(MainFrame.getInstance(), "GeneratePurchaseRequisitionForm")));
		GeneratePurchaseRequisitionForm generate = null;
		for (int i = 0; i < 50 && generate == null; i++) {
			Thread.sleep(100);
			generate = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof GeneratePurchaseRequisitionForm requisitions && requisitions.isShowing()) {
						return requisitions;
					}
				}
				return null;
			});
		}
		choose(findByClass(generate, StockRoomComboBox.class), "ST1");
		JButton ok = findByClass(generate, JABSOKButton.class);
		click(ok, onEdt(() -> new Rectangle(ok.getSize())));
		JButton done = null;
		for (int i = 0; i < 50 && done == null; i++) {
			Thread.sleep(100);
			done = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if (window.isShowing() && window instanceof JDialog message && findByClass(message, JOptionPane.class) != null) {
						return findAllByClass(message, JButton.class).get(0);
					}
				}
				return null;
			});
		}
		clickAway(done);

		// Purchase requests: the ordered items of one of them (the jacket L of 1001) list the work order
		PurchaseRequestTable requests = (PurchaseRequestTable) openScreen("PurchaseRequestTable");
		WorkOrdersPerPurchaseRequestTable ordered = findByClass(requests, WorkOrdersPerPurchaseRequestTable.class);
		JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, ordered);
		click(tabs, onEdt(() -> tabs.getBoundsAt(tabs.indexOfComponent(ordered))));
		List<String> orders = new java.util.ArrayList<>();
		for (int row = 0; row < onEdt(() -> requests.getTable().getRowCount()) && !orders.contains(String.valueOf(orderNumber)); row++) {
			int request = row;
			click(requests.getTable(), onEdt(() -> requests.getTable().getCellRect(request, 0, true)));
			Thread.sleep(300);
			orders.addAll(onEdt(() -> columnTexts(ordered.getTable(), 0)));
		}
		assertTrue(orders.contains(String.valueOf(orderNumber)), "work order " + orderNumber + " among " + orders);
		// the request asks for what the ordered items it lists order together
		long listed = onEdt(() -> IntStream.range(0, ordered.getTable().getRowCount()).mapToLong(r -> ((Number) ordered.getTableModel().getValueAt(r, 7)).longValue()).sum());
		assertTrue(listed >= 3, "listed " + listed);
		assertEquals(listed, (long) onEdt(() -> ((obvatia.bl.garment.PurchaseRequest) requests.getSelectedObject()).getQuantityOrder()));
		// its alternative suppliers (external ones): the supplier whose catalogue holds the jacket L
		AlternativeProductSupplierTable suppliers = findByClass(requests, AlternativeProductSupplierTable.class);
		click(tabs, onEdt(() -> tabs.getBoundsAt(tabs.indexOfComponent(suppliers))));
		JTable supplierRows = suppliers.getTable();
		int nameColumn = onEdt(() -> IntStream.range(0, supplierRows.getColumnCount()).filter(c -> "Name".equals(supplierRows.getColumnName(c))).findFirst().orElseThrow());
		assertEquals(List.of("Textile supplier"), onEdt(() -> columnTexts(supplierRows, nameColumn)));
		// the other jobs see the work orders made on screen only
		garment.genericDelete(secondLine.getID(), WorkOrderLine.class);
		garment.genericDelete(second.getID(), WorkOrder.class);
	}

	@Test
	void extendedWearerSearchFindsTheWearers() throws Exception {
		JDataEntryPanel<?> screen = (JDataEntryPanel<?>) openScreen("ExtendedWearerSearch");
		ExtendedWearerSearchWearerInventoriesTable wearers = findByClass(screen, ExtendedWearerSearchWearerInventoriesTable.class);
		press(findAllByClass(screen, JABSButton.class).stream().filter(b -> "Search".equals(b.getText())).findFirst().orElseThrow());
		// a row per inventory line of the wearers (Anna North has two)
		assertEquals(List.of("Anna North", "Bert South"), onEdt(() -> columnTexts(wearers.getTable(), 0).stream().distinct().toList()));
		// the wearer's full name typed next to its label: only her rows, with their products
		JLabel fullNameLabel = findAllByClass(screen, JLabel.class).stream().filter(l -> "Wearer full name".equals(l.getText())).findFirst().orElseThrow();
		JTextField fullName = onEdt(() -> (JTextField) fullNameLabel.getParent().getComponent(List.of(fullNameLabel.getParent().getComponents()).indexOf(fullNameLabel) + 1));
		type(fullName, "Anna");
		press(findAllByClass(screen, JABSButton.class).stream().filter(b -> "Search".equals(b.getText())).findFirst().orElseThrow());
		assertEquals(List.of("Anna North", "Anna North"), onEdt(() -> columnTexts(wearers.getTable(), 0)));
		assertEquals(List.of("JACKET", "TROUSERS"), onEdt(() -> columnTexts(wearers.getTable(), 2).stream().sorted().toList()));
	}

	@Test
	void labelPrintEngineMovedToTheSelectedIsListedUnderTheLayout() throws Exception {
		// Label layouts > Add > engines Add: the first engine moved to the selected ones and saved
		JDataEntryPanel<?> layouts = (JDataEntryPanel<?>) openScreen("LabelLayout");
		press(toolBarButton(layouts, JABSAddButton.class));
		LabelLayoutEngineTable engines = findByClass(layouts, LabelLayoutEngineTable.class);
		press(findByClass(engines, JABSAddButton.class));
		AvailableLabelLayoutEngines chooser = null;
		for (int i = 0; i < 50 && chooser == null; i++) {
			Thread.sleep(100);
			chooser = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof AvailableLabelLayoutEngines options && options.isShowing()) {
						return options;
					}
				}
				return null;
			});
		}
		AvailableLabelLayoutEngines options = chooser;
		JABSTable available = findAllByClass(options, JABSTable.class).get(0);
		click(available, onEdt(() -> available.getCellRect(0, 0, true)));
		press(findAllByClass(options, JABSButton.class).stream().filter(b -> ">".equals(b.getText())).findFirst().orElseThrow());
		assertEquals(List.of("Zebra printer"), onEdt(() -> columnTexts(findAllByClass(options, JABSTable.class).get(1), 1)));
		press(findByClass(options, JABSSaveButton.class));
		assertEquals(List.of("Zebra printer"), onEdt(() -> columnTexts(engines.getTable(), 1)));
		// the new layout is left unsaved (its default price is asked for on saving)
		JButton cancel = toolBarButton(layouts, JABSCancelButton.class);
		click(cancel, onEdt(() -> new Rectangle(cancel.getSize())));
		JButton yes = findButton("Yes", 20);
		if (yes != null) {
			clickAway(yes);
		}
	}

	@Test
	void occupationLevelOfADepartmentIsTypedAndKept() throws Exception {
		// 1001, budget unit PCS, this year: entered, the grid lists 1001's department Ward A; 10 typed for January and saved
		OccupationLevelsTable levels = (OccupationLevelsTable) openScreen("OccupationLevelsTable");
		chooseOccupationLevels(levels);
		assertEquals(List.of("Ward A"), onEdt(() -> columnTexts(levels.getTable(), 1)));
		click(levels.getTable(), onEdt(() -> levels.getTable().getCellRect(0, 2, true)));
		keys(KeyEvent.VK_1, KeyEvent.VK_0, KeyEvent.VK_ENTER);
		press(findByClass(levels, JABSSaveButton.class));
		closeScreen();

		OccupationLevelsTable reopened = (OccupationLevelsTable) openScreen("OccupationLevelsTable");
		chooseOccupationLevels(reopened);
		assertEquals(List.of("10"), onEdt(() -> columnTexts(reopened.getTable(), 2)));
	}

	/** Occupation levels: customer 1001 and budget unit PCS chosen, then the grid entered with Tab (from the year on its second entry). */
	private static void chooseOccupationLevels(OccupationLevelsTable levels) throws Exception {
		JABSCustomerSearchField customerField = findByClass(levels, JABSCustomerSearchField.class);
		enter((JTextField) customerField.getEditor().getEditorComponent(), "1001");
		choose(findByClass(levels, BudgetUnitComboBox.class), "PCS");
		for (int entry = 0; entry < 2 && onEdt(() -> levels.getTable().getRowCount()) == 0; entry++) {
			if (entry == 1) {
				click(findByClass(levels, JABSSpinField.class), onEdt(() -> new Rectangle(20, 5)));
			}
			for (int i = 0; i < 10 && !onEdt(() -> levels.getTable().isFocusOwner()); i++) {
				keys(KeyEvent.VK_TAB);
			}
		}
	}

	/** The keys pressed and released on the display, one after another. */
	private static void keys(int... keyCodes) throws Exception {
		Robot robot = new Robot();
		for (int keyCode : keyCodes) {
			robot.keyPress(keyCode);
			robot.keyRelease(keyCode);
			Thread.sleep(300);
		}
		onEdt(() -> null);
	}

	@Test
	void sortFieldsAreNumberedInTheirOrderAndKeptWithoutCustomer() throws Exception {
		JDataEntryPanel<?> screen = (JDataEntryPanel<?>) openScreen("SortingDefinitionForm");
		press(findByClass(findByClass(screen, SortingDefinitionGenericTable.class), JABSAddButton.class));
		AvailableSortFields dialog = null;
		for (int i = 0; i < 50 && dialog == null; i++) {
			Thread.sleep(100);
			dialog = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof AvailableSortFields fields && fields.isShowing()) {
						return fields;
					}
				}
				return null;
			});
		}
		press(findAllByClass(dialog, JABSButton.class).stream().filter(b -> ">>".equals(b.getText())).findFirst().orElseThrow());
		press(findByClass(dialog, JABSSaveButton.class));
		press(toolBarButton(screen, JABSSaveButton.class));
		closeScreen();

		JDataEntryPanel<?> reopened = (JDataEntryPanel<?>) openScreen("SortingDefinitionForm");
		List<String> priorities = onEdt(() -> columnTexts(findByClass(reopened, SortingDefinitionGenericTable.class).getTable(), 0));
		assertEquals(IntStream.rangeClosed(1, priorities.size()).mapToObj(String::valueOf).toList(), priorities);
		assertTrue(priorities.size() > 1);
	}

	@Test
	void receiveItemsPOShowsTheDetailsOfALineOfTheOrder() throws Exception {
		// a purchase order of ST1 from supplier 1 with the line JACKET L A, 5 ordered
		obvatia.bl.garment.IGarmentMgr garment = ProxyAppServer.getInstance().getGarmentMgr(null);
		SelectionCriteria all = new SelectionCriteria();
		PurchaseOrderHeader order = new PurchaseOrderHeader();
		order.setSupplier(garment.genericGetAll(all, Supplier.class).get(0));
		order.setStockRoom(stockRoomST1());
		order = garment.genericLoad(garment.genericCreate(order), PurchaseOrderHeader.class);
		PurchaseOrderLine line = new PurchaseOrderLine();
		line.setPurchaseOrderHeader(order);
		line.setProduct(garment.genericGetAll(all, Product.class).stream().filter(p -> "JACKET".equals(p.getCode())).findFirst().orElseThrow());
		line.setSizeDefinition(garment.genericGetAll(all, ProductSize.class).stream().filter(size -> "L".equals(size.getCode())).findFirst().orElseThrow());
		line.setQualityGrade(garment.genericGetAll(all, QualityGrade.class).get(0));
		line.setQuantityOrdered(5);
		line.setID(garment.genericCreate(line));

		Container screen = (Container) openScreen("ReceiveItemsFromPO");
		JReceiveItemsPO.PurchaseOrderSearchField orderField = findByClass(screen, JReceiveItemsPO.PurchaseOrderSearchField.class);
		enter((JTextField) orderField.getEditor().getEditorComponent(), String.valueOf(order.getPurchaseOrderNumber()));
		PurchaseOrderLinesForReceiveTable lines = findByClass(screen, PurchaseOrderLinesForReceiveTable.class);
		assertEquals(List.of("JACKET"), onEdt(() -> columnTexts(lines.getTable(), 0)));
		click(lines.getTable(), onEdt(() -> lines.getTable().getCellRect(0, 0, true)));
		press(findByClass(lines, JABSModifyButton.class));
		JDataEntryDialog<?> details = waitForDataEntryDialog();
		PurchaseOrderLine shown = (PurchaseOrderLine) onEdt(() -> details.getPresentationObjectGeneric().getCurrentObject());
		assertEquals(order.getPurchaseOrderNumber(), shown.getPurchaseOrderHeader().getPurchaseOrderNumber());
		assertEquals(5, shown.getQuantityOrdered());
		onEdt(() -> details.actionClose());
		// the other jobs see the purchase orders made on screen only
		garment.genericDelete(line.getID(), PurchaseOrderLine.class);
		garment.genericDelete(order.getID(), PurchaseOrderHeader.class);
	}

	@Test
	void pickListOfAWorkOrderIsConfirmed() throws Exception {
		// a work order of ST1 with the line JACKET L A, 2 ordered, and its pick list (Work order status control > Pick list)
		obvatia.bl.garment.IGarmentMgr garment = ProxyAppServer.getInstance().getGarmentMgr(null);
		SelectionCriteria all = new SelectionCriteria();
		WorkOrder order = new WorkOrder();
		order.setProcessingStockRoom(stockRoomST1());
		order = garment.genericLoad(garment.genericCreate(order), WorkOrder.class);
		WorkOrderLine line = jacketLine(order);
		ProxyAppServer.getInstance().getStockRoomMgr(null).processWOForPickList(new java.util.ArrayList<>(List.of(order)));
		PickList pickList = garment.getPickListsForWorkOrder(order.getID()).get(0);

		Container screen = (Container) openScreen("ConfirmPickingForm");
		JABSComboBox pickLists = findAllByClass(screen, JABSComboBox.class).stream().filter(c -> c.getModel() instanceof PickListComboBoxModel).findFirst().orElseThrow();
		choose(pickLists, String.valueOf(pickList.getPicklistNumber()));
		ConfirmPickedItemsTable items = findByClass(screen, ConfirmPickedItemsTable.class);
		assertEquals(List.of("JACKET"), onEdt(() -> columnTexts(items.getTable(), 3)));
		JABSButton confirm = findAllByClass(screen, JABSButton.class).stream().filter(b -> "Confirm picking".equals(b.getText())).findFirst().orElseThrow();
		click(confirm, onEdt(() -> new Rectangle(confirm.getSize())));
		clickAway(waitForButton("Yes"));

		PickListLine confirmed = garment.genericGetAll(all, PickListLine.class).stream().filter(l -> l.getPickList() != null && l.getPickList().getID() == pickList.getID())
				.findFirst().orElseThrow();
		assertTrue(confirmed.isConfirmedCompletely());
		assertEquals(2, confirmed.getQtyPicked());
		// the other jobs see the work orders made on screen only
		garment.genericDelete(line.getID(), WorkOrderLine.class);
		garment.genericDelete(order.getID(), WorkOrder.class);
	}

	@Test
	void salesOrderIsListedInSalesNotesAndCreditedByACreditNote() throws Exception {
		reasonCode("RC3");

		SalesOrderForm form = (SalesOrderForm) openScreen("SalesOrderForm");
		press(toolBarButton(form, JABSAddButton.class));
		Container order = form.getPresentationObject();
		fillOrderHeader(order, "RC3", "2026-12-22");
		press(toolBarButton(form, JABSSaveButton.class));
		WorkOrder stored = ProxyAppServer.getInstance().getGarmentMgr(null).genericGetAll(new SelectionCriteria(), WorkOrder.class).stream()
				.filter(wo -> wo.getReasonCode() != null && "RC3".equals(wo.getReasonCode().getCode())).findFirst().orElseThrow();

		JABSTablePanel salesNotes = (JABSTablePanel) openScreen("SalesNotesTable");
		assertEquals(List.of(String.valueOf(stored.getWorkOrderNumber())), onEdt(() -> columnTexts(salesNotes.getTable(), 0)));

		// the sales note's line JACKET L FOLD, 2 sold (made through the manager: the sale note line is not this job)
		obvatia.bl.garment.IGarmentMgr garment = ProxyAppServer.getInstance().getGarmentMgr(null);
		WorkOrderLine sold = jacketLine(stored);
		sold.setFinishingMethod(garment.genericGetAll(new SelectionCriteria(), obvatia.bl.product.FinishingMethod.class).stream()
				.filter(method -> "FOLD".equals(method.getCode())).findFirst().orElseThrow());
		garment.genericUpdate(sold);

		// a credit note of that sales note takes its lines (they are chosen from the credited sales note): JACKET L FOLD, 2 to be credited
		SalesOrderForm again = (SalesOrderForm) openScreen("SalesOrderForm");
		press(toolBarButton(again, JABSAddButton.class));
		JSalesOrder credit = (JSalesOrder) again.getPresentationObject();
		choose(credit.cmbWorkOrderType, "Credit note");
		fillOrderHeader(credit, "RC3", "2026-12-23");
		enter((JTextField) credit.srfCreditWorkOrder.getEditor().getEditorComponent(), String.valueOf(stored.getWorkOrderNumber()));
		press(findByClass(credit.getLinesTable(), JABSAddButton.class));
		JDataEntryDialog<?> line = waitForDataEntryDialog();
		JSalesOrderLine creditLine = (JSalesOrderLine) line.getPresentationObjectGeneric();
		choose(creditLine.cmbProduct, "JACKET");
		choose(creditLine.cmbSizeDefinition, "L");
		choose(creditLine.cmbFinishingMethod, "FOLD");
		choose(creditLine.cmbQualityGrade, sold.getRequestedGrade().getCode());
		enter(((JSpinner.DefaultEditor) creditLine.sfToBeCreditedQty.getEditor()).getTextField(), "2");
		press(findByClass(line, JABSSaveButton.class));
		press(toolBarButton(again, JABSSaveButton.class));
		WorkOrder creditNote = garment.genericGetAll(new SelectionCriteria(), WorkOrder.class).stream()
				.filter(wo -> wo.getWorkOrderType() == JWorkOrder.TYPE_CREDIT_NOTE).findFirst().orElseThrow();
		assertEquals(stored.getWorkOrderNumber(), creditNote.getCreditWorkOrder().getWorkOrderNumber());
		WorkOrderLine credited = garment.genericGetAll(new SelectionCriteria(), WorkOrderLine.class).stream()
				.filter(l -> l.getWorkOrder() != null && l.getWorkOrder().getID() == creditNote.getID()).findFirst().orElseThrow();
		assertEquals("JACKET", credited.getProduct().getCode());
		assertEquals(2, credited.getQuantityToBeCredited());
	}

	@Test
	void workOrderScannedOntoANewShipmentListIsListedForDeliveryToTheCustomer() throws Exception {
		// a work order of ST1 for 1001 with the line JACKET L A x2
		obvatia.bl.garment.IGarmentMgr garment = ProxyAppServer.getInstance().getGarmentMgr(null);
		SelectionCriteria all = new SelectionCriteria();
		StockRoom st1 = stockRoomST1();
		WorkOrder order = new WorkOrder();
		order.setProcessingStockRoom(st1);
		order.setCustomer(garment.genericGetAll(all, Customer.class).stream().filter(c -> c.getNumber() == 1001).findFirst().orElseThrow());
		order = garment.genericLoad(garment.genericCreate(order), WorkOrder.class);
		WorkOrderLine line = jacketLine(order);

		// Shipment list status control, ST1: a new list to the business unit; before its first Save, its lines > Add, the work order's number entered
		Container screen = (Container) openScreen("ShipmentListStatusControl");
		choose(findByClass(screen, StockRoomComboBox.class), "ST1");
		ShipmentListTable lists = findByClass(screen, ShipmentListTable.class);
		press(findByClass(lists, JABSAddButton.class));
		JDataEntryDialog<?> listDialog = waitForDataEntryDialog();
		choose(findByClass(listDialog, BusinessUnitComboBox.class), "BU1");
		JDataEntryDialog<?> lineDialog = addTransportUnit(listDialog);
		enter(findByClass(lineDialog, JIDCodeFieldNew.class), String.valueOf(order.getWorkOrderNumber()));
		assertEquals(List.of("2"), onEdt(() -> columnTexts(findByClass(lineDialog, ShipmentListLineWOTable.class).getTable(), 6)));
		onEdt(() -> lineDialog.actionClose());
		// a second transport unit gets its form again (the line dialog tears its form down when it closes)
		JDataEntryDialog<?> secondUnit = addTransportUnit(listDialog);
		assertTrue(onEdt(() -> findByClass(secondUnit, JIDCodeFieldNew.class).isShowing()));
		onEdt(() -> secondUnit.actionClose());
		press(findByClass(listDialog, JABSSaveButton.class));
		// the list is listed with the number and the status that the server gave it
		int added = onEdt(() -> lists.getTable().getRowCount()) - 1;
		String number = onEdt(() -> String.valueOf(lists.getTable().getValueAt(added, 0)));
		assertTrue(Long.parseLong(number.trim()) > 0);
		assertTrue(!onEdt(() -> String.valueOf(lists.getTable().getValueAt(added, 2))).isBlank());

		// Delivery to customer: the list's number entered, its work order listed for 1001
		Container delivery = (Container) openScreen("DeliveryToCustomer");
		enter(findByClass(delivery, JABSNumberTextField.class), number.trim());
		assertEquals(List.of("1001"), onEdt(() -> columnTexts(findByClass(delivery, RelatedWorkOrdersTable.class).getTable(), 3)));
		// the other jobs see the work orders made on screen only
		garment.genericDelete(line.getID(), WorkOrderLine.class);
		garment.genericDelete(order.getID(), WorkOrder.class);
	}

	/**
	 * Purchase orders status control: two orders of the supplier (sent by regular mail) selected and sent; the progress runs to its
	 * end and the orders, to go by mail, are previewed on the report server as PurchaseOrder.rpt; reopened, it shows them sent (20).
	 */
	@Test
	void selectedPurchaseOrdersAreSentAndPrintedForTheSupplier() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		ReportServerStandIn.start(port, Files.createTempDirectory("purchaseorders").toFile());
		PrintingEngineManager.getInstance().setReportServerRMIport(port);
		// the PDF export path, as System settings saves it
		SystemSetting pdfExportPath = ProxyAppServer.getInstance().getGarmentMgr(null).genericGetAll(new SelectionCriteria(), SystemSetting.class).stream()
				.filter(setting -> "PDFEXPORTPATH".equals(setting.getName())).findFirst().orElseThrow();
		pdfExportPath.setValue(Files.createTempDirectory("pdfexport").toString());
		ProxyAppServer.getInstance().getGarmentMgr(null).genericUpdate(pdfExportPath);
		ProxyAppServer.getInstance().updateOneSSForCurrentPlantInClientCache(pdfExportPath);
		// the client's folder holds its properties (the report server's port), which sending reads
		Path clientFolder = Files.createTempDirectory("client");
		Files.writeString(clientFolder.resolve("absclient.properties"), "NSReportServerRMIPort=" + port + "\n");
		ABSFolders.getInstance().initFolderSettings(clientFolder.toString());
		for (int order = 0; order < 2; order++) {
			JDataEntryPanel<?> purchasing = (JDataEntryPanel<?>) openScreen("Purchasing");
			press(toolBarButton(purchasing, JABSAddButton.class));
			choose(findByClass(purchasing, StockRoomComboBox.class), "ST1");
			choose(findByClass(purchasing, SupplierComboBox.class), "Textile supplier");
			type(findAllByClass(purchasing, JABSDateField.class).get(0), JABSDateField.createDateFormat().format(Date.valueOf("2026-12-14")));
			press(toolBarButton(purchasing, JABSSaveButton.class));
		}

		// the last two orders clicked, the second with Shift held; Send purchase orders
		PurchaseOrdersStatusControlTable control = (PurchaseOrdersStatusControlTable) openScreen("PurchaseOrdersStatusControlTable");
		int last = onEdt(() -> control.getTable().getRowCount()) - 1;
		click(control.getTable(), onEdt(() -> control.getTable().getCellRect(last - 1, 0, true)));
		Robot robot = new Robot();
		robot.keyPress(KeyEvent.VK_SHIFT);
		click(control.getTable(), onEdt(() -> control.getTable().getCellRect(last, 0, true)));
		robot.keyRelease(KeyEvent.VK_SHIFT);
		List<PurchaseOrderHeader> selected = onEdt(() -> Arrays.stream(control.getTable().getSelectedRows())
				.mapToObj(row -> (PurchaseOrderHeader) control.getTableModel().getObjectAt(control.getTable().convertViewRowToModelRow(row))).toList());
		assertEquals(2, selected.size());
		press(findAllByClass(control, JABSButton.class).stream().filter(b -> "Send purchase orders".equals(b.getText())).findFirst().orElseThrow());
		ABSFolders.getInstance().initFolderSettings();

		JReportPreviewFrameNew preview = JReportPreviewFrameNew.getInstance();
		for (int wait = 0; wait < 100 && !onEdt(preview::isShowing); wait++) {
			Thread.sleep(100);
		}
		JTabbedPane reports = findByClass(preview, JTabbedPane.class);
		assertEquals("PurchaseOrder.rpt", onEdt(() -> reports.getTitleAt(reports.getTabCount() - 1)));
		JGenerationProgress progress = onEdt(() -> (JGenerationProgress) Arrays.stream(Window.getWindows()).filter(w -> w instanceof JGenerationProgress && w.isShowing())
				.findFirst().orElseThrow());
		for (int wait = 0; wait < 100 && !progress.isProcessEnded(); wait++) {
			Thread.sleep(100);
		}
		assertTrue(progress.isProcessEnded());
		onEdt(() -> {
			preview.setVisible(false);
			progress.dispose();
			return null;
		});
		// reopened, the status control shows both orders sent to the supplier
		closeScreen();
		JABSTablePanel reopened = (JABSTablePanel) openScreen("PurchaseOrdersStatusControlTable");
		assertEquals(List.of("Purchase order sent to supplier", "Purchase order sent to supplier"), onEdt(() -> columnTexts(reopened.getTable(), 5).subList(last - 1, last + 1)));
		// the other jobs see the orders made on screen only
		for (PurchaseOrderHeader order : selected) {
			ProxyAppServer.getInstance().getGarmentMgr(null).genericDelete(order.getID(), PurchaseOrderHeader.class);
		}
	}

	@Test
	void workOrderWithoutReasonCodeIsListedWithAnEmptyReasonCode() throws Exception {
		WorkOrderTableModel model = onEdt(WorkOrderTableModel::new);
		onEdt(() -> { model.setDataArray(new ArrayList<>(List.of(new WorkOrder()))); return null; });
		assertEquals(List.of("", ""), onEdt(() -> List.of(model.getValueAt(0, 17), model.getValueAt(0, 18))));
	}

	@Test
	void productsInStockRowIsUpdatedWithTheRowItShows() throws Exception {
		ProductsInStockTableModel model = onEdt(ProductsInStockTableModel::new);
		DTOStockReservationPerGradeForProductsInStock updated = new DTOStockReservationPerGradeForProductsInStock() {
			@Override
			public String getProductCode() {
				return "JACKET";
			}
		};
		onEdt(() -> {
			model.setDataArray(new ArrayList<>(List.of(new DTOStockReservationPerGradeForProductsInStock())));
			model.updateObject(0, updated);
			model.updateObject(0, new StockReservationPerGrade());
			return null;
		});
		assertEquals("JACKET", onEdt(() -> model.getValueAt(0, 0)));
	}

	@Test
	void wearerInventoryMovementChangedByAnotherUserShowsItsCreator() throws Exception {
		SysUserProfile clerk = new SysUserProfile();
		clerk.setName("CLERK");
		long clerkID = ProxyAppServer.getInstance().getApplicationAccessMgr(null).genericCreate(clerk);
		ProxyAppServer.getInstance().resetSysUsersCache();
		long adminID = ProxyAppServer.getInstance().getCurrentSysUserID();
		WearerInventoryMovement movement = new WearerInventoryMovement() {
			@Override
			public long getCreationSystemUserID() {
				return adminID;
			}
		};
		movement.setSystemUserID(clerkID);
		WearerInventoryMovementsTableModel model = onEdt(WearerInventoryMovementsTableModel::new);
		assertEquals(List.of("ADMIN", "CLERK"), onEdt(() -> List.of(model.getValueAtColumn(movement, WearerInventoryMovementsTableModel.COLUMN_CREATION_SYSTEM_USER),
				model.getValueAtColumn(movement, WearerInventoryMovementsTableModel.COLUMN_SYSTEM_USER))));
	}

	/** Without supplier models (the seed's USESUPPLIERMODELS 0) the back order grid hides the supplier model's code and description, not the supplier product's description. */
	@Test
	void backOrderGridWithoutSupplierModelsHidesTheModelColumns() throws Exception {
		BackOrderExternalSupplierTableModel model = onEdt(BackOrderExternalSupplierTableModel::new);
		assertEquals(List.of(true, false, false), List.of(model.isColumnSuposeToShow(3), model.isColumnSuposeToShow(4), model.isColumnSuposeToShow(5)));
	}

	/** A new row of a stored flag's screens (ID 0), its Show ticked and saved with the flag, is written as the flag's option for its screen (In scan). */
	@Test
	void newScreenRowOfAFlagIsSavedAsTheFlagsOptionForItsScreen() throws Exception {
		// a flag's options carry the flag's ID, one for each of its screens
		long flagID = 990001L;
		long inScan = 1370L;
		FlagOptions stored = new FlagOptions(flagID);
		stored.setDialogs(new Dialogs(inScan));
		ProxyAppServer.getInstance().getGarmentMgr(null).updateFlagOptions(stored);
		FlagOptions newRow = new FlagOptions(0);
		newRow.setDialogs(new Dialogs(inScan));
		Flag flag = new Flag(flagID);
		flag.setFlagType((short) 1);
		FlagFormPresentationObject flags = findByClass((Container) openScreen("FlagFormPresentationObject"), FlagFormPresentationObject.class);
		assertTrue(onEdt(() -> {
			ScreensTable screens = new ScreensTable(new JFlag(flags.getDialogInfo()));
			screens.populate(flag, false);
			screens.getTableModel().populate(new ArrayList<>(List.of(newRow)));
			assertTrue(screens.getTableModel().isCellEditable(0, 1));
			screens.getTableModel().setValueAt(true, 0, 1);
			return screens.actionSave(flagID);
		}));
		assertTrue(((FlagOptions) ProxyAppServer.getInstance().getGarmentMgr(null).getFlagOptions(flagID, inScan)).isShow());
		closeScreen();
	}

	/** A purchase request whose size has no description in the current language shows none. */
	@Test
	void aPurchaseRequestShowsNoSizeDescriptionWhereItsSizeHasNone() throws Exception {
		PurchaseRequest request = new PurchaseRequest();
		request.setSizeDefinition(new SizeDefinition());
		PurchaseRequestTableModel requests = onEdt(() -> new PurchaseRequestTableModel(0));
		onEdt(() -> { requests.setDataArray(List.of(request)); return null; });
		assertNull(onEdt(() -> requests.getValueAt(0, 16)));
	}

	/** The embroidery colors 2 and 3 of an emblem, left after its first was deleted: a color added comes after the last, as 4. */
	@Test
	void embroideryColorAddedAfterADeletedOneComesAfterTheLast() throws Exception {
		obvatia.bl.product.Color thread = new obvatia.bl.product.Color();
		thread.setCode("THREAD");
		ProxyAppServer.getInstance().getProductMgr(null).genericCreate(thread);
		EmbroideryColorTable colors = onEdt(() -> new EmbroideryColorTable(new JEmblem(null)));
		List<EmbroideryColor> left = new ArrayList<>();
		for (int sequence = 2; sequence <= 3; sequence++) {
			EmbroideryColor color = new EmbroideryColor();
			color.setSequenceNumber((short) sequence);
			left.add(color);
		}
		onEdt(() -> { colors.populate(left); return null; });
		SwingUtilities.invokeLater(colors::addAction);
		clickAway(findButton("OK", 50));
		assertEquals(List.of("2", "3", "4"), onEdt(() -> columnTexts(colors.getTable(), 0)));
	}

	/** Grades of code A loaded first, then every grade: the combo box lists A and B. */
	@Test
	void qualityGradesLoadedByCriteriaFirstAreAllListedByAPlainRefresh() throws Exception {
		QualityGradeComboBox grades = onEdt(() -> QualityGradeComboBox.createComboBox(null, false, false));
		SelectionCriteria codeA = new SelectionCriteria();
		codeA.addCondition("code", SelectionCriteria.EQUAL, "A", SelectionCriteria.AND);
		onEdt(() -> { grades.refresh(codeA); grades.refresh(); return null; });
		assertEquals(List.of("A", "B"), onEdt(() -> grades.getDataArray().stream().map(grade -> ((QualityGrade) grade).getCode()).toList()));
	}

	/** A characteristic without a default text shows none in the characteristics list. */
	@Test
	void characteristicWithoutDefaultTextShowsNone() throws Exception {
		CharacteristicsTableModel model = onEdt(CharacteristicsTableModel::new);
		onEdt(() -> { model.setDataArray(new ArrayList<>(List.of(new Characteristic()))); return null; });
		assertNull(onEdt(() -> model.getValueAt(0, 11)));
	}

	/** A work order line of 2 jackets with an emblem of 6 requested, viewed by a user with view rights: the emblem shows 6 requested. */
	@Test
	void emblemOfAWorkOrderLineViewedShowsItsOwnRequestedQuantity() throws Exception {
		reasonCode("RC6");
		obvatia.bl.garment.IGarmentMgr garment = ProxyAppServer.getInstance().getGarmentMgr(null);
		SelectionCriteria all = new SelectionCriteria();
		WorkOrder order = new WorkOrder();
		order.setProcessingStockRoom(stockRoomST1());
		order.setCustomer(garment.genericGetAll(all, Customer.class).stream().filter(c -> c.getNumber() == 1001).findFirst().orElseThrow());
		order.setReasonCode(garment.genericGetAll(all, ReasonCode.class).stream().filter(r -> "RC6".equals(r.getCode())).findFirst().orElseThrow());
		order = garment.genericLoad(garment.genericCreate(order), WorkOrder.class);
		WorkOrderLine line = jacketLine(order);
		line.setFinishingMethod(garment.genericGetAll(all, obvatia.bl.product.FinishingMethod.class).stream()
				.filter(method -> "FOLD".equals(method.getCode())).findFirst().orElseThrow());
		WorkOrderLineEmblem emblem = new WorkOrderLineEmblem();
		emblem.setQtyRequested(6);
		emblem.setID(garment.genericCreate(emblem));
		line.setAllEmblems(new ArrayList<>(List.of(emblem)));
		garment.genericUpdate(line);

		WorkOrderForm form = (WorkOrderForm) openScreen("WorkOrderForm");
		Container workOrder = form.getPresentationObject();
		enter((JTextField) ((JWorkOrder) workOrder).srfWorkOrder.getEditor().getEditorComponent(), String.valueOf(order.getWorkOrderNumber()));
		// the lines grid as a user with view rights on work orders has it
		WorkOrderLinesTable lines = findByClass(workOrder, WorkOrderLinesTable.class);
		onEdt(() -> { lines.setAccessLevel(1); return null; });
		click(lines.getTable(), onEdt(() -> lines.getTable().getCellRect(0, 0, true)));
		press(findByClass(lines, JABSModifyButton.class));
		JDataEntryDialog<?> lineDialog = waitForDataEntryDialog();
		JWorkOrderLineSales.EmblemsTable emblems = findByClass(lineDialog, JWorkOrderLineSales.EmblemsTable.class);
		JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, emblems);
		click(tabs, onEdt(() -> tabs.getBoundsAt(tabs.indexOfComponent(emblems))));
		click(emblems.getTable(), onEdt(() -> emblems.getTable().getCellRect(0, 0, true)));
		press(findByClass(emblems, JABSModifyButton.class));
		JWorkOrderLineEmblem viewed = null;
		for (int i = 0; i < 50 && viewed == null; i++) {
			Thread.sleep(100);
			viewed = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDataEntryDialog<?> d && d.isShowing() && d.getPresentationObjectGeneric() instanceof JWorkOrderLineEmblem shown) {
						return shown;
					}
				}
				return null;
			});
		}
		JWorkOrderLineEmblem shown = viewed;
		assertEquals(6, onEdt(() -> shown.sfQtyGarment.getIntValue()));
		onEdt(() -> ((JDataEntryDialog<?>) SwingUtilities.getWindowAncestor(shown)).actionClose());
		onEdt(() -> lineDialog.actionClose());
		onEdt(() -> { lines.setAccessLevel(0); return null; });
		closeScreen();
		garment.genericDelete(line.getID(), WorkOrderLine.class);
		garment.genericDelete(order.getID(), WorkOrder.class);
	}
}
