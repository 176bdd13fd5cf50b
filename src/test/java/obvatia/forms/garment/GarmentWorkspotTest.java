package obvatia.forms.garment;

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
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.bl.garment.PurchaseOrderHeader;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.forms.product.SupplierComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.SelectionCriteria;

import java.awt.Container;
import java.awt.Window;
import java.sql.Date;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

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

	@Test
	void purchaseOrderIsMadeWithItsSupplierAndListed() throws Exception {
		JDataEntryPanel<?> purchasing = (JDataEntryPanel<?>) openScreen("Purchasing");
		press(toolBarButton(purchasing, JABSAddButton.class));
		choose(findByClass(purchasing, StockRoomComboBox.class), "ST1");
		choose(findByClass(purchasing, SupplierComboBox.class), "Textile supplier");
		type(findAllByClass(purchasing, JABSDateField.class).get(0), JABSDateField.createDateFormat().format(Date.valueOf("2026-12-13")));
		press(toolBarButton(purchasing, JABSSaveButton.class));

		PurchaseOrderHeader order = ProxyAppServer.getInstance().getGarmentMgr(null).genericGetAll(new SelectionCriteria(), PurchaseOrderHeader.class).get(0);
		assertEquals(1, order.getSupplier().getSupplierNumber());
		assertEquals("ST1", order.getStockRoom().getCode());
		JABSTablePanel orders = (JABSTablePanel) openScreen("PurchaseOrdersTable");
		assertEquals(List.of("Textile supplier"), onEdt(() -> columnTexts(orders.getTable(), 2)));
	}

	@Test
	void workOrderIsMadeForTheWearerOfTheCustomer() throws Exception {
		// the reason code is made on Scan > Reason codes
		ReasonCode reason = new ReasonCode();
		reason.setCode("RC1");
		reason.setGarmentReason(true);
		reason.setID(ProxyAppServer.getInstance().getGarmentMgr(null).genericCreate(reason));

		WorkOrderForm form = (WorkOrderForm) openScreen("WorkOrderForm");
		press(toolBarButton(form, JABSAddButton.class));
		Container workOrder = form.getPresentationObject();
		JABSCustomerSearchField customerField = findByClass(workOrder, JABSCustomerSearchField.class);
		enter((JTextField) customerField.getEditor().getEditorComponent(), "1001");
		choose(findByClass(workOrder, ReasonCodeComboBox.class), "RC1");
		// wearer 1 of customer 1001 (customer 1002 has a wearer 1 too)
		JABSWearerEmploymentSearchField wearerField = findByClass(workOrder, JABSWearerEmploymentSearchField.class);
		enter((JTextField) wearerField.getEditor().getEditorComponent(), "1");
		choose(findByClass(workOrder, StockRoomComboBox.class), "ST1");
		type(findAllByClass(workOrder, JABSDateField.class).get(0), JABSDateField.createDateFormat().format(Date.valueOf("2026-12-20")));
		press(toolBarButton(form, JABSSaveButton.class));

		WorkOrder stored = ProxyAppServer.getInstance().getGarmentMgr(null).genericGetAll(new SelectionCriteria(), WorkOrder.class).stream()
				.filter(wo -> wo.getReasonCode() != null && "RC1".equals(wo.getReasonCode().getCode())).findFirst().orElseThrow();
		assertEquals("Anna North", stored.getWearerEmployment().getWearer().getFullName());
		assertEquals(1001, stored.getCustomer().getNumber());
	}

	@Test
	void poolWorkOrderGetsItsLineWhenModified() throws Exception {
		ReasonCode reason = new ReasonCode();
		reason.setCode("RC2");
		reason.setGarmentReason(true);
		reason.setID(ProxyAppServer.getInstance().getGarmentMgr(null).genericCreate(reason));

		WorkOrderForm form = (WorkOrderForm) openScreen("WorkOrderForm");
		press(toolBarButton(form, JABSAddButton.class));
		Container workOrder = form.getPresentationObject();
		choose(findByClass(workOrder, JABSOptionsComboBox.class), "Customer related pool");
		JABSCustomerSearchField customerField = findByClass(workOrder, JABSCustomerSearchField.class);
		enter((JTextField) customerField.getEditor().getEditorComponent(), "1001");
		choose(findByClass(workOrder, ReasonCodeComboBox.class), "RC2");
		choose(findByClass(workOrder, StockRoomComboBox.class), "ST1");
		type(findAllByClass(workOrder, JABSDateField.class).get(0), JABSDateField.createDateFormat().format(Date.valueOf("2026-12-21")));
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

		WorkOrderLine stored = ProxyAppServer.getInstance().getGarmentMgr(null).genericGetAll(new SelectionCriteria(), WorkOrderLine.class).get(0);
		assertEquals("JACKET", stored.getProduct().getCode());
		assertEquals("FOLD", stored.getFinishingMethod().getCode());
	}

	@Test
	void extendedWearerSearchFindsTheWearers() throws Exception {
		JDataEntryPanel<?> screen = (JDataEntryPanel<?>) openScreen("ExtendedWearerSearch");
		ExtendedWearerSearchWearerInventoriesTable wearers = findByClass(screen, ExtendedWearerSearchWearerInventoriesTable.class);
		press(findAllByClass(screen, JABSButton.class).stream().filter(b -> "Search".equals(b.getText())).findFirst().orElseThrow());
		assertEquals(List.of("Anna North", "Bert South"), onEdt(() -> columnTexts(wearers.getTable(), 0)));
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
		AvailableSortFields chooser = dialog;
		press(findAllByClass(chooser, JABSButton.class).stream().filter(b -> ">>".equals(b.getText())).findFirst().orElseThrow());
		press(findByClass(chooser, JABSSaveButton.class));
		press(toolBarButton(screen, JABSSaveButton.class));
		closeScreen();

		JDataEntryPanel<?> reopened = (JDataEntryPanel<?>) openScreen("SortingDefinitionForm");
		List<String> priorities = onEdt(() -> columnTexts(findByClass(reopened, SortingDefinitionGenericTable.class).getTable(), 0));
		assertEquals(IntStream.rangeClosed(1, priorities.size()).mapToObj(String::valueOf).toList(), priorities);
		assertTrue(priorities.size() > 1);
	}
}
