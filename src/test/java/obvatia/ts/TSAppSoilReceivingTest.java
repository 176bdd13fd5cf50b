/*
 * Runs the soil receiving application, built once on the event dispatch thread after the same
 * login the bag transfer test uses. The tests cover in-scan of a seeded garment, the BATCHPICKUP
 * setting with a batch that has no customer, a client placed directly into PWBSettings, and greyed
 * pick-up days. newBatchInscannedInBulk creates a batch through the batch screen, closes the
 * confirmation message and presses bulk in-scan; three tests start from it. Shared state that a
 * test changes, whether a system setting, a static field of PWBSettings or the current customer,
 * is put back in a finally block.
 */
package obvatia.ts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.press;

import java.awt.Color;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import obvatia.bl.applicationaccess.SystemSetting;
import obvatia.bl.applicationaccess.IApplicationAccessMgr;
import obvatia.bl.customer.Customer;
import obvatia.bl.pwb.Batch;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.JABSRedisplayField;
import obvatia.ts.fields.PickUpDayTS;
import obvatia.ts.pwb.DialogSelectPickUpDay;
import obvatia.ts.pwb.PWBSettings;
import obvatia.ts.pwb.TSAppSoilReceiving;
import obvatia.util.ABSResourceBundle;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.appserver.StandInAppServer;

/**
 * The soil receiving app on the stand-in server, started as its main does after the login: a batch
 * is created, and the seeded residential garment 10000001 scanned in bulk lands on its client's
 * delivery note in that batch. Needs a display (xvfb-run).
 */
class TSAppSoilReceivingTest {

	@TempDir
	static Path logs;
	private static StandInAppServer server;
	private static TSAppSoilReceiving app;

	@BeforeAll
	static void startAfterLogin() throws Exception {
		server = TSAppBagTransferTest.logIn(logs);
		app = onEdt(() -> {
			TSAppSoilReceiving application = new TSAppSoilReceiving(null);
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
	void aSeededGarmentIsScannedIntoANewBatch() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
		newBatchInscannedInBulk(res);
		// The garment code is entered into the first showing ID code field, right after the new
		// batch is opened.
		enter(onEdt(() -> findAllByClass(app.getContentPane(), JIDCodeFieldNew.class).stream().filter(JIDCodeFieldNew::isShowing).findFirst().orElseThrow()), "10000001");

		// The item is loaded back from the server to check what the scan recorded.
		UniqueResidentialItem item = ProxyAppServer.getInstance().getPWBMgr(null).genericLoad(482, UniqueResidentialItem.class);
		assertTrue(item.getLastInscanDelNote() != null, "not in-scanned");
		// the seed holds no batch: the note's is the one made above
		assertTrue(ProxyAppServer.getInstance().getPWBMgr(null).genericLoad(item.getLastInscanDelNote().getBatch().getID(), Batch.class) != null, "no such batch");
		assertEquals(481, item.getLastInscanDelNote().getClient().getID());
	}

	@Test
	void aBatchWithoutCustomerOpensForInscanWithBatchPickUpOn() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
		IApplicationAccessMgr mgr = ProxyAppServer.getInstance().getApplicationAccessMgr(new DTODialogInfo("SystemSettingTable", false));
		// BATCHPICKUP is found by name, set to 1 and saved. setSystemSettingList is called after
		// this update and again after the value goes back to 0 in the finally block.
		SystemSetting batchPickUp = mgr.genericGetAll(null, SystemSetting.class).stream().filter(s -> "BATCHPICKUP".equals(s.getName())).findFirst().orElseThrow();
		batchPickUp.setValue("1");
		mgr.genericUpdate(batchPickUp);
		ProxyAppServer.getInstance().setSystemSettingList();
		try {
			onEdt(() -> {
				// Screen 1 is shown again, as after startAfterLogin, before a new batch is made.
				app.showScreen(1);
				return null;
			});
			newBatchInscannedInBulk(res);
			// the bulk batch has no customer: its pick-up day is not specified, and the screen is set up
			assertTrue(onEdt(() -> findAllByClass(app.getContentPane(), JABSRedisplayField.class).stream()
					.anyMatch(f -> f.isShowing() && res.getString("msgNotSpecified").equals(f.getText()))), "pick-up day not shown");
		} finally {
			batchPickUp.setValue("0");
			mgr.genericUpdate(batchPickUp);
			ProxyAppServer.getInstance().setSystemSettingList();
		}
	}

	@Test
	void aClientCarryingItsCustomerIsCountedInABatchWithoutCustomer() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
		onEdt(() -> {
			app.showScreen(1);
			return null;
		});
		newBatchInscannedInBulk(res);
		// a client chosen with its customer (1001), no note yet, and no customer on the batch
		Field client = PWBSettings.class.getDeclaredField("client");
		client.setAccessible(true);
		client.set(null, ProxyAppServer.getInstance().getPWBMgr(null).getClient(481));
		try {
			onEdt(() -> {
				app.showScreen(5, 1);
				return null;
			});
			assertTrue(onEdt(() -> findAllByClass(app.getContentPane(), TextFieldTS.class).stream()
					.anyMatch(f -> f.isShowing() && "1 Clara Client".equals(f.getText()))), "client not shown");
		} finally {
			client.set(null, null);
		}
	}

	@Test
	void daysThatAreNoDeliveryDayAreGrey() throws Exception {
		// The current customer is saved first and restored in the finally block.
		Customer before = PWBSettings.getCustomer();
		PWBSettings.setCustomer(ProxyAppServer.getInstance().getCustomerMgr(null).genericLoad(420, Customer.class));
		try {
			// The dialog is built on the event dispatch thread for a new pick-up day field.
			DialogSelectPickUpDay dialog = onEdt(() -> new DialogSelectPickUpDay(app, new PickUpDayTS(null)));
			// 1001 has no delivery days: every day is off
			JButton day = onEdt(() -> findAllByClass(dialog.getContentPane(), JButton.class).stream().filter(b -> !b.isEnabled()).findFirst().orElseThrow());
			// A day button that is disabled must have a light grey background.
			assertEquals(Color.LIGHT_GRAY, onEdt(day::getBackground));
			onEdt(() -> {
				dialog.dispose();
				return null;
			});
		} finally {
			PWBSettings.setCustomer(before);
		}
	}

	/** The showing button with this text. */
	private static AbstractButton button(String text) throws Exception {
		// If no showing button matches, the AssertionError names the missing text.
		return onEdt(() -> findAllByClass(app.getContentPane(), AbstractButton.class).stream()
				.filter(b -> b.isShowing() && text.equals(b.getText())).findFirst().orElseThrow(() -> new AssertionError("no button " + text)));
	}

	/** A new batch, made on the batch screen, opened for bulk inscan. */
	private static void newBatchInscannedInBulk(ABSResourceBundle res) throws Exception {
		press(button(res.getString("Create_Batch")));
		// the batch screen's own Create batch answers with a message
		AbstractButton create = button(res.getString("Create_Batch"));
		// doClick is queued and the test sleeps a second, so the message the click shows can be
		// found afterwards.
		SwingUtilities.invokeLater(create::doClick);
		Thread.sleep(1000);
		press(onEdt(() -> {
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && window instanceof JDialog dialog && findByClass(dialog, JOptionPane.class) != null) {
					// The first button of the message dialog is returned and pressed, which closes
					// the message.
					return findByClass(dialog, AbstractButton.class);
				}
			}
			throw new AssertionError("no message after Create batch");
		}));
		// With the message closed, Inscan_Bulk is pressed on the screen that is now showing.
		press(button(res.getString("Inscan_Bulk")));
	}
}
