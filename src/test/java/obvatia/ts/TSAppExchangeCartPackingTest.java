package obvatia.ts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.press;

import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.sql.Date;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.ContainerType;
import obvatia.bl.delivery.ExchangeCart;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.ts.UI.JABSRoundTextField;
import obvatia.ts.exchangecart.ContainerScanPanelUI;
import obvatia.ts.exchangecart.TSAppExchangeCart;
import obvatia.ts.exchangecart.packing.ExchangeCartPackingNoteLinesTable;
import obvatia.ts.exchangecart.packing.ScreenExchangeCartPacking;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.appserver.StandInAppServer;

/**
 * The exchange cart app with -PACKING on the stand-in server, started as its main does after the login: cart
 * 30000001 of 1001's linen room, in-scanned on the weighing ticket's Container button, is scanned; its packing
 * note lists the linen room's jacket with its par, and a short quantity typed for it is kept.
 * Needs a display (xvfb-run).
 */
class TSAppExchangeCartPackingTest {

	@TempDir
	static Path logs;
	private static StandInAppServer server;
	private static TSAppExchangeCart app;

	@BeforeAll
	static void startAfterLogin() throws Exception {
		server = TSAppBagTransferTest.logIn(logs);
		ContainerType type = new ContainerType(); // as Delivery > Container types saves it
		type.setCode("CART1");
		type.setDefaultTareWeight(120);
		type.setActive(true);
		// genericCreate returns the new ID, set back on the type so the cart refers to the stored
		// type.
		type.setID(ProxyAppServer.getInstance().getDeliveryMgr(null).genericCreate(type));
		ExchangeCart cart = new ExchangeCart(); // as Customer > Exchange carts saves it under 1001's linen room
		cart.setPrimaryID("30000001");
		cart.setContainerType(type);
		cart.setDateActive(Date.valueOf("2026-12-01"));
		cart.setDistributionPoint(ProxyAppServer.getInstance().getCustomerMgr(null).genericLoad(493, DistributionPoint.class));
		ProxyAppServer.getInstance().getDeliveryMgr(null).genericCreate(cart);
		// as the weighing ticket's Container button in-scans it
		long cartID = ProxyAppServer.getInstance().getScanMgr(null).getContainerInfoForScan("30000001").getContainerID();
		ProxyAppServer.getInstance().getScanMgr(null).processContainerInScan(cartID, 150);
		app = onEdt(() -> {
			TSAppExchangeCart application = new TSAppExchangeCart(null);
			application.complete();
			// The packing screen that -PACKING selects is added under SCREEN_PACKING before it is
			// shown.
			application.addScreen(new ScreenExchangeCartPacking(application.getDialogInfo(), application), TSAppExchangeCart.SCREEN_PACKING);
			application.showScreen(TSAppExchangeCart.SCREEN_PACKING);
			return application;
		});
	}

	@AfterAll
	static void stop() throws Exception {
		// the app's own dispose ends the program (its Stop), so only the other windows are closed
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				// The app's own dispose would end the program, so only the other windows are
				// closed.
				if (window != app) {
					window.dispose();
				}
			}
			return null;
		});
		server.stop();
	}

	@Test
	void theScannedCartIsPackedToItsParAndItsShortQuantityKept() throws Exception {
		Container screen = (Container) onEdt(app::getCurrentScreen);
		// Posted without waiting for it; the loop below waits for the packing note's lines
		// instead.
		SwingUtilities.invokeLater(() -> {
			JIDCodeFieldNew idCode = findByClass(screen, JIDCodeFieldNew.class);
			idCode.setText("30000001");
			idCode.postActionEvent();
		});
		ExchangeCartPackingNoteLinesTable lines = (ExchangeCartPackingNoteLinesTable) field(ScreenExchangeCartPacking.class, "linesTable", screen);
		// Polls up to 100 × 100 ms = 10 s for the first row; the assertion after it fails the test
		// if none came.
		for (int i = 0; i < 100 && onEdt(() -> lines.getTable().getRowCount()) == 0; i++) {
			Thread.sleep(100);
		}
		assertTrue(onEdt(() -> lines.getTable().getRowCount()) > 0, "the cart's packing note has no lines");
		// Row 0 is expected to be the jacket line.
		PackingNoteLine jacket = onEdt(() -> (PackingNoteLine) lines.getTableModel().getObjectAt(0));
		assertEquals("JACKET", jacket.getProduct().getCode());
		assertEquals(10, jacket.getToBeDeliveredAmount()); // the par: the linen room's rental quantity of the jacket

		onEdt(() -> {
			// The row is selected first, so the typed count applies to the jacket line when Ok is
			// pressed.
			lines.getTable().setRowSelectionInterval(0, 0);
			((JABSRoundTextField) field(ContainerScanPanelUI.class, "txtCount", screen)).setText("2"); // as the keypad types it
			return null;
		});
		press(onEdt(() -> findAllByClass(screen, AbstractButton.class).stream().filter(b -> "Ok".equals(b.getText())).findFirst().orElseThrow()));

		// The note's lines are fetched again from the server and matched by line ID, so the short
		// quantity checked is the stored one.
		PackingNoteLine kept = ProxyAppServer.getInstance().getDeliveryMgr(null).getLinesForExchangeCartPacking(jacket.getPackingNote().getID())
				.stream().filter(line -> line.getID() == jacket.getID()).findFirst().orElseThrow();
		assertEquals(2, kept.getShortPickingQty());
	}

	/**
	 * owner must be the class that declares the field, which may be a superclass of the screen's
	 * class.
	 */
	private static Object field(Class<?> owner, String name, Object screen) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(screen);
	}
}
