package obvatia.ts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.press;

import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import obvatia.bl.delivery.ContainerType;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.bl.delivery.WeighingTicketLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.ts.containerscan.WeighingTicketForContainerTable;
import obvatia.ts.search.DialogFindCustomer;
import obvatia.ts.weighing.SoilTicketInfoScreen;
import obvatia.ts.weighing.TSAppWeighingTicket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import standin.appserver.StandInAppServer;

/**
 * The soil weighing ticket app on the stand-in server, started as its main does after the login: a
 * ticket added for a customer chosen in the customer search is stored on the server when the user
 * goes on to its lines; there, without a scale, a container's gross weight is typed on the keypad. Needs a display (xvfb-run).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TSAppWeighingTicketTest {

	@TempDir
	static Path logs;
	private static StandInAppServer server;
	private static TSAppWeighingTicket app;

	@BeforeAll
	static void startAfterLogin() throws Exception {
		server = TSAppBagTransferTest.logIn(logs);
		ContainerType cart = new ContainerType(); // as Delivery > Container types saves it
		cart.setCode("CART1");
		cart.setDefaultTareWeight(12);
		cart.setActive(true);
		ProxyAppServer.getInstance().getDeliveryMgr(null).genericCreate(cart);
		app = onEdt(() -> {
			TSAppWeighingTicket application = new TSAppWeighingTicket(null, true, null);
			application.complete();
			application.showScreen(1);
			return application;
		});
	}

	@AfterAll
	static void stop() throws Exception {
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
			return null;
		});
		server.stop();
	}

	@Test
	@Order(1)
	void aTicketIsStoredForTheChosenCustomer() throws Exception {
		press(button(app.getContentPane(), 0)); // Add
		Field customer = SoilTicketInfoScreen.class.getDeclaredField("tsCustomer");
		customer.setAccessible(true);
		press(((EntityFileldTS) customer.get(app.getCurrentScreen())).btnFind);
		JDialog find = onEdt(() -> {
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && window instanceof DialogFindCustomer dialog) {
					return dialog;
				}
			}
			throw new AssertionError("no customer search");
		});
		for (String key : "1001".split("")) {
			press(onEdt(() -> findAllByClass(find.getContentPane(), AbstractButton.class).stream()
					.filter(b -> key.equals(b.getText())).findFirst().orElseThrow()));
		}
		press(button(find.getContentPane(), 6)); // Find
		press(button(find.getContentPane(), 12)); // Select
		// the arrow to the ticket's lines, the last of the header's buttons
		press(onEdt(() -> findAllByClass(app.headerPanel, ButtonTS.class).stream().reduce((first, last) -> last).orElseThrow()));

		WeighingTicket ticket = (WeighingTicket) onEdt(app::getDataObject);
		assertTrue(ticket.getID() > 0, "not stored");
		WeighingTicket stored = ProxyAppServer.getInstance().getDeliveryMgr(null).genericLoad(ticket.getID(), WeighingTicket.class);
		assertEquals(1001L, stored.getCustomer().getNumber());
	}

	@Test
	@Order(2)
	void aContainerIsWeighedOnTheKeypad() throws Exception {
		for (String key : new String[] {"5", "0", "Ok"}) {
			press(onEdt(() -> findAllByClass(app.getKeypad(), AbstractButton.class).stream().filter(b -> key.equals(b.getText())).findFirst().orElseThrow()));
		}
		WeighingTicketLine line = (WeighingTicketLine) onEdt(() -> ((WeighingTicket) app.getDataObject()).getWeighingTicketLines().get(0));
		assertTrue(line.getID() > 0, "not stored");
		assertEquals(50.0, line.getGrossWeight());
		assertEquals(38.0, line.getGrossWeight() - line.getTareWeight()); // the soil cart's tare 12 taken off
	}

	/** The lines of continuous soil weighing show a line's net weight with the weight decimals (0 in the seed). */
	@Test
	@Order(3)
	void theContinuousWeighingLinesShowTheNetWeight() throws Exception {
		WeighingTicketLine line = new WeighingTicketLine();
		line.setGrossWeight(50);
		line.setTareWeight(12);
		assertEquals("38", onEdt(() -> {
			WeighingTicketForContainerTable lines = new WeighingTicketForContainerTable(app.getDialogInfo(), null);
			lines.tableModel.addObject(line);
			return ((JLabel) lines.table.prepareRenderer(lines.table.getCellRenderer(0, 5), 0, 5)).getText();
		}));
	}

	/** The button of the touch-screen action of this type (0 add, 6 find, 12 select). */
	private static AbstractButton button(Container container, int actionType) throws Exception {
		return onEdt(() -> findAllByClass(container, AbstractButton.class).stream()
				.filter(b -> b.getAction() instanceof ActionTS action && action.getActionType() == actionType).findFirst().orElseThrow());
	}
}
