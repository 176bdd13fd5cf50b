package obvatia.ts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.press;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import obvatia.bl.applicationaccess.WorkstationPLCConfig;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductSize;
import obvatia.dto.multiread.MultiReadDTO;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTable;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.UI.ButtonCancelUI;
import obvatia.ts.UI.ButtonOkUI;
import obvatia.ts.UI.JTablePanelUI;
import obvatia.ts.stockroomshipping.JStockroomShippingConfirmRail;
import obvatia.ts.stockroomshipping.ScreenStockroomShipping;
import obvatia.ts.stockroomshipping.ScreenStockroomShippingDetails;
import obvatia.ts.stockroomshipping.TSAppStockroomShipping;
import obvatia.util.SelectionCriteria;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import reportserver.ReportServerStandIn;
import standin.appserver.StandInAppServer;

/**
 * The stockroom shipping app on the stand-in server, started as its main does after the login: a work
 * order of wearer 1 of 1001 whose two jackets were issued is scanned, then each garment by its bar code
 * and chip code; when both are scanned the rail is confirmed and the order is shipped on a packing note.
 * Needs a display (xvfb-run).
 */
class TSAppStockroomShippingTest {

	@TempDir
	static Path logs;
	private static StandInAppServer server;
	private static TSAppStockroomShipping app;
	private static WorkOrder order;

	@BeforeAll
	static void startAfterLogin() throws Exception {
		server = TSAppBagTransferTest.logIn(logs);
		// the report server that prints the delivery notes, started beside the app as the README says
		int reportServerPort;
		// Binding port 0 makes the OS pick a free port, and the socket is closed right away so the
		// report server can bind that number.
		try (ServerSocket socket = new ServerSocket(0)) {
			reportServerPort = socket.getLocalPort();
		}
		ReportServerStandIn.start(reportServerPort, logs.resolve("reportserver").toFile());
		PrintingEngineManager.getInstance().setReportServerRMIport(reportServerPort);
		// as Garment > Work orders saves it: wearer 1 of 1001, a line of two jackets L
		order = new WorkOrder();
		order.setCustomer(ProxyAppServer.getInstance().getCustomerMgr(null).genericLoad(420, Customer.class));
		order.setWearerEmployment(ProxyAppServer.getInstance().getCustomerMgr(null).genericLoad(441, WearerEmployment.class));
		order.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
		order.setOrigin(1);
		order.setNeededDate(Date.valueOf("2026-12-20"));
		// addWorkOrder returns the new key, which is set back on the order so the line below can
		// refer to it.
		order.setID(ProxyAppServer.getInstance().getGarmentMgr(null).addWorkOrder(order));
		WorkOrderLine line = new WorkOrderLine();
		line.setWorkOrder(order);
		// orElseThrow makes setup fail at once if the seed has no product with this code.
		line.setProduct(ProxyAppServer.getInstance().getProductMgr(null).genericGetAll(new SelectionCriteria(), Product.class).stream()
				.filter(p -> "JACKET".equals(p.getCode())).findFirst().orElseThrow());
		line.setSizeDefinition(ProxyAppServer.getInstance().getProductMgr(null).genericGetAll(new SelectionCriteria(), ProductSize.class).stream()
				.filter(size -> "L".equals(size.getCode())).findFirst().orElseThrow());
		line.setQuantityOrdered(2);
		line.setID(ProxyAppServer.getInstance().getGarmentMgr(null).addWorkOrderLine(line));
		// as Scan > Issue garments issues G0100 and G0101 on the line
		ProxyAppServer.getInstance().getScanMgr(null).processIDCodes(420, line.getProduct().getID(), -1, -1, line.getID(),
				ABSSettings.getCurrentBusinessUnit().getPlant().getID(), -1, -1, -1, null, -1, false, false, false,
				List.of("G0100", "G0101"), false, true, false, false, null, 0, new MultiReadDTO(null, null));
		// The order is reloaded after the issue, and the work order number that the first test
		// scans is read from this copy.
		order = (WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(null).getWorkOrder(order.getID());
		// onEdt runs the block on the event dispatch thread and hands its result back, so Swing
		// components are built on their own thread.
		app = onEdt(() -> {
			TSAppStockroomShipping application = new TSAppStockroomShipping(null);
			application.complete();
			application.addScreen(new ScreenStockroomShipping(application.getDialogInfo(), application), 1);
			application.addScreen(new ScreenStockroomShippingDetails(application.getDialogInfo(), application), 7);
			// Screen 1 holds the scan fields that field() reads from the current screen.
			application.showScreen(1);
			return application;
		});
	}

	@AfterAll
	static void stop() throws Exception {
		// the app's own dispose ends the program (its Stop), so only the other windows are closed
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				// Skipping the app window keeps the program from stopping before server.stop runs.
				if (window != app) {
					window.dispose();
				}
			}
			return null;
		});
		server.stop();
	}

	@Test
	void theIssuedGarmentsOfAWorkOrderAreShipped() throws Exception {
		// Only the IDs of notes that already exist are kept, so the note this test creates can be
		// picked out later by its absence from this list.
		List<Long> notesBefore = ProxyAppServer.getInstance().getDeliveryMgr(null).genericGetAll(new SelectionCriteria(), PackingNote.class).stream()
				.map(PackingNote::getID).toList();
		scan("woIDCodeField", String.valueOf(order.getWorkOrderNumber()));
		// The expected count is the 2 ordered on the setup line.
		assertEquals("2", onEdt(() -> ((JTextField) field("txtExpected")).getText()));
		scan("barCodeIDCodeField", "G0100");
		scan("chipCodeIDCodeField", "C0100");
		scan("barCodeIDCodeField", "G0101");
		// the second chip code completes the order: the rail dialog opens and waits for OK
		JIDCodeFieldNew chip = (JIDCodeFieldNew) onEdt(() -> field("chipCodeIDCodeField"));
		// Posted without waiting, because the modal rail dialog this scan opens would block a call
		// that waits for the event to finish, leaving no thread free to press OK.
		SwingUtilities.invokeLater(() -> {
			chip.setText("C0101");
			chip.postActionEvent();
		});
		JStockroomShippingConfirmRail rail = waitForRailDialog();
		// The first button that is enabled and showing is taken to be OK.
		AbstractButton ok = onEdt(() -> findAllByClass(rail.getContentPane(), AbstractButton.class).stream()
				.filter(b -> b.isEnabled() && b.isShowing()).findFirst().orElseThrow());
		press(ok);

		List<PackingNote> notes = ProxyAppServer.getInstance().getDeliveryMgr(null).genericGetAll(new SelectionCriteria(), PackingNote.class).stream()
				.filter(note -> !notesBefore.contains(note.getID())).toList();
		assertEquals(1, notes.size(), "no new packing note");
		assertEquals(1001L, notes.get(0).getCustomer().getNumber());
		WorkOrder shipped = (WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(null).getWorkOrder(order.getID());
		assertEquals("30", shipped.getStatus().getCode());
	}

	@Test
	void aBarCodeCountsOnItsOwnLineWhileTheLinesAreSortedOtherwise() throws Exception {
		// as Garment > Work orders saves it: a jacket L and trousers M for wearer 1 of 1001, each issued once
		WorkOrder twoLines = new WorkOrder();
		twoLines.setCustomer(order.getCustomer());
		twoLines.setWearerEmployment(order.getWearerEmployment());
		twoLines.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
		twoLines.setOrigin(1);
		twoLines.setNeededDate(Date.valueOf("2026-12-20"));
		twoLines.setID(ProxyAppServer.getInstance().getGarmentMgr(null).addWorkOrder(twoLines));
		// Each call returns the line's key; the jacket line is created first, so the model holds
		// it at row 0 and the trousers at row 1.
		long jacket = issuedLine(twoLines, "JACKET", "L", "G0110");
		long trousers = issuedLine(twoLines, "TROUSERS", "M", "G0111");
		twoLines = (WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(null).getWorkOrder(twoLines.getID());
		scan("woIDCodeField", String.valueOf(twoLines.getWorkOrderNumber()));
		JTablePanelUI table = (JTablePanelUI) onEdt(() -> field("workOrderLinesShippingTable"));
		JABSTable grid = onEdt(table::getTable);
		onEdt(() -> {
			grid.updateSortCriterias(0, false, true); // the operator sorts on the product code, descending: trousers first
			return null;
		});
		scan("barCodeIDCodeField", "G0110"); // the jacket
		IABSTableModel lines = onEdt(table::getTableModel);
		// Model rows 0 and 1 are read right after the jacket scan, while the view shows the
		// trousers first. A scan written to the row by its view index would have replaced the
		// trousers here.
		List<Long> shown = onEdt(() -> List.of(((WorkOrderLine) lines.getObjectAt(0)).getID(), ((WorkOrderLine) lines.getObjectAt(1)).getID()));
		scan("chipCodeIDCodeField", "C0110");
		scan("barCodeIDCodeField", "G0111");
		JIDCodeFieldNew chip = (JIDCodeFieldNew) onEdt(() -> field("chipCodeIDCodeField"));
		SwingUtilities.invokeLater(() -> {
			chip.setText("C0111");
			chip.postActionEvent();
		});
		JStockroomShippingConfirmRail rail = waitForRailDialog();
		// The rail is confirmed so that the order is completed before the shared app is reset.
		press(onEdt(() -> findAllByClass(rail.getContentPane(), AbstractButton.class).stream().filter(b -> b.isEnabled() && b.isShowing()).findFirst().orElseThrow()));
		onEdt(() -> {
			// Clears the sort so the shared app is not left sorted for the tests that follow.
			grid.clearSortColumns(true);
			return null;
		});

		assertEquals(List.of(jacket, trousers), shown, "the scanned line overwrote another row");
	}

	/** A line of the order for one product and size, on which Scan > Issue garments issues the garment. */
	private static long issuedLine(WorkOrder workOrder, String productCode, String sizeCode, String garment) throws Exception {
		WorkOrderLine line = new WorkOrderLine();
		line.setWorkOrder(workOrder);
		line.setProduct(ProxyAppServer.getInstance().getProductMgr(null).genericGetAll(new SelectionCriteria(), Product.class).stream()
				.filter(p -> productCode.equals(p.getCode())).findFirst().orElseThrow());
		line.setSizeDefinition(ProxyAppServer.getInstance().getProductMgr(null).genericGetAll(new SelectionCriteria(), ProductSize.class).stream()
				.filter(size -> sizeCode.equals(size.getCode())).findFirst().orElseThrow());
		line.setQuantityOrdered(1);
		line.setID(ProxyAppServer.getInstance().getGarmentMgr(null).addWorkOrderLine(line));
		// Same issue call as in setup, with one garment on this line.
		ProxyAppServer.getInstance().getScanMgr(null).processIDCodes(420, line.getProduct().getID(), -1, -1, line.getID(),
				ABSSettings.getCurrentBusinessUnit().getPlant().getID(), -1, -1, -1, null, -1, false, false, false,
				List.of(garment), false, true, false, false, null, 0, new MultiReadDTO(null, null));
		return line.getID();
	}

	@Test
	void theOperatorConfirmsTheRailWhenThePLCHangsUpWithoutConfirming() throws Exception {
		// Port 0 gives a free port, and this socket plays the PLC that the dialog connects to.
		try (ServerSocket plc = new ServerSocket(0)) {
			JStockroomShippingConfirmRail rail = railAskedOf(plc);
			try (Socket relay = plc.accept()) {
				// The dialog's first line must be ON followed by relay number 0.
				assertEquals("ON 0", new BufferedReader(new InputStreamReader(relay.getInputStream(), StandardCharsets.US_ASCII)).readLine());
			} // hung up without "CONFIRM 0"
			// Gives the dialog time to see the closed connection before its OK button is checked.
			Thread.sleep(500);
			// The check passes only if OK is enabled after the hang-up, so the operator can still
			// confirm by hand.
			assertTrue(onEdt(() -> findAllByClass(rail.getContentPane(), ButtonOkUI.class).get(0).isEnabled()), "OK stays disabled");
		} finally {
			// Runs even if an assertion fails, so later tests do not try to reach this closed
			// socket.
			noPLC();
		}
	}

	@Test
	void cancelSwitchesTheLitRelayOff() throws Exception {
		try (ServerSocket plc = new ServerSocket(0)) {
			JStockroomShippingConfirmRail rail = railAskedOf(plc);
			try (Socket relay = plc.accept()) {
				BufferedReader asked = new BufferedReader(new InputStreamReader(relay.getInputStream(), StandardCharsets.US_ASCII));
				assertEquals("ON 0", asked.readLine());
				// The dialog has been packed but never shown, and Cancel can only be pressed once
				// it is visible; the sleep lets it appear.
				SwingUtilities.invokeLater(() -> rail.setVisible(true));
				Thread.sleep(500);
				press(findAllByClass(rail.getContentPane(), ButtonCancelUI.class).get(0));
				// Cancel must send OFF for the same relay on the connection that is still open.
				assertEquals("OFF 0", asked.readLine());
			}
		} finally {
			noPLC();
		}
	}

	/** The rail dialog of relay 0, packed, lighting it on a PLC at this socket as the screen does. */
	private static JStockroomShippingConfirmRail railAskedOf(ServerSocket plc) throws Exception {
		// The address and port have to be set before openPLCConnection reads them.
		ABSSettings.getWorkstationSettings().setPlcIPAddress("127.0.0.1");
		ABSSettings.getWorkstationSettings().setPlcPortNumber(plc.getLocalPort());
		JStockroomShippingConfirmRail rail = onEdt(() -> {
			JStockroomShippingConfirmRail dialog = new JStockroomShippingConfirmRail(app.getDialogInfo(), app);
			// A fresh config is used, and the dialog's messages name relay 0.
			dialog.setPLCRail(new WorkstationPLCConfig());
			dialog.pack();
			return dialog;
		});
		// The connection is opened on its own thread, so the calling test stays free to accept it
		// on plc.
		new Thread(rail::openPLCConnection).start();
		return rail;
	}

	private static void noPLC() {
		// Cleared to null and 0, the values the dialog sees when no PLC is configured.
		ABSSettings.getWorkstationSettings().setPlcIPAddress(null);
		ABSSettings.getWorkstationSettings().setPlcPortNumber(0);
	}

	private static void scan(String fieldName, String code) throws Exception {
		onEdt(() -> {
			JIDCodeFieldNew field = (JIDCodeFieldNew) field(fieldName);
			field.setText(code);
			// postActionEvent notifies the field's action listeners as pressing Enter would, and
			// that is where the screen handles the scan.
			field.postActionEvent();
			return null;
		});
	}

	private static Object field(String name) throws Exception {
		// The field is declared on StockroomShippingUIDesign, so the current screen must be an
		// instance of that class, or get throws IllegalArgumentException.
		Field field = Class.forName("obvatia.ts.stockroomshipping.StockroomShippingUIDesign").getDeclaredField(name);
		field.setAccessible(true);
		return field.get(app.getCurrentScreen());
	}

	private static JStockroomShippingConfirmRail waitForRailDialog() throws Exception {
		// 100 tries spaced 100 ms apart wait about ten seconds for the dialog.
		for (int i = 0; i < 100; i++) {
			JStockroomShippingConfirmRail rail = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if (window.isShowing() && window instanceof JStockroomShippingConfirmRail dialog) {
						return dialog;
					}
				}
				return null;
			});
			// A showing dialog counts only once one of its buttons is enabled, so the OK press is
			// not sent to a button that is still disabled.
			if (rail != null && onEdt(() -> findAllByClass(rail.getContentPane(), AbstractButton.class).stream().anyMatch(AbstractButton::isEnabled))) {
				return rail;
			}
			Thread.sleep(100);
		}
		// Reached when no rail dialog shows with an enabled button within the wait.
		throw new AssertionError("the rail was not asked for");
	}
}
