package obvatia.forms.scan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.MenuGroup;
import obvatia.bl.applicationaccess.MenuItem;
import obvatia.bl.customer.Customer;
import obvatia.bl.product.Product;
import obvatia.bl.scan.UniqueItem;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The in-scan screen, opened from the main window's menu: a garment stored on the stand-in server is
 * found by its scanned ID code and its customer and product are shown; an unknown code gives the
 * screen's not-found message. Needs a display (xvfb-run).
 */
class InScanTest {

	private static StandInAppServer server;
	private static MainFrame frame;

	@BeforeAll
	static void login() throws Exception {
		ExceptionHandler.setLogFileName(Files.createTempDirectory("client").toString(), "ClientErrorLog", false);
		server = StandInAppServer.start(0, StandInAppServer.DEFAULT_SEED);
		new ProxyAppServer("localhost", server.getPort(), true);
		MainFrame.setStationNumber("1");
		MainFrame.retrieveWorkstationSettings();
		// the login of the main window (JABSLogin), which also loads the session settings
		assertFalse(ProxyAppServer.getInstance().login("ADMIN", "admin", false, MainFrame.getStationNumber(), 0, false, false, false, true));
		// the main window (its menu bar chooses the business unit) is built as Main builds it after the login
		frame = onEdt(MainFrame::new);
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	@Test
	void scansInAStoredGarmentAndRejectsAnUnknownCode() throws Exception {
		Customer customer = new Customer();
		customer.setNumber(1001);
		customer.setName("Hotel Zuid");
		Product product = new Product();
		product.setCode("TROUSERS");
		product.setDescription("Work trousers");
		UniqueItem garment = new UniqueItem();
		garment.setPrimaryID("A0001");
		garment.setCustomer(customer);
		garment.setProduct(product);
		ProxyAppServer.getInstance().getScanMgr(new DTODialogInfo("InScan", false)).genericCreate(garment);

		InScanForm form = onEdt(() -> {
			frame.menuItem_action(menuItem("InScan"));
			return (InScanForm) frame.getTabPanes().getSelectedComponent();
		});

		// checked in the same event as the scan: the screen's timer clears the colours afterwards
		onEdt(() -> {
			scan(form, "a0001");
			assertEquals(ABSScanSettings.COLOR_OK, form.getTxtMessageArea().getBackground());
			assertTrue(texts(form).contains("1001 Hotel Zuid"), texts(form).toString());
			assertTrue(texts(form).contains("TROUSERS Work trousers"), texts(form).toString());
			return null;
		});
		onEdt(() -> {
			scan(form, "B9999");
			assertEquals(ABSScanSettings.COLOR_ERROR, form.getTxtMessageArea().getBackground());
			assertEquals(ABSResourceBundle.getBundle("Scan_Res").getString("txtMessageArea_Text"), form.getTxtMessageArea().getText());
			assertFalse(texts(form).contains("1001 Hotel Zuid"), texts(form).toString());
			return null;
		});
	}

	/** The code typed into the scan field and confirmed with Return, as a barcode reader does. */
	private static void scan(InScanForm form, String idCode) {
		JIDCodeFieldNew field = form.getIdCodeField();
		field.setText(idCode);
		field.postActionEvent();
	}

	private static MenuItem menuItem(String code) {
		for (Menu menu : frame.getABSMenuBar().getMenus()) {
			for (MenuGroup group : menu.getMenuGroups()) {
				for (MenuItem item : group.getMenuItems()) {
					if (code.equals(item.getDialogs().getCode())) {
						return item;
					}
				}
			}
		}
		throw new AssertionError("no menu item for " + code);
	}

	private static List<String> texts(Container container) {
		List<String> texts = new ArrayList<>();
		for (Component c : container.getComponents()) {
			if (c instanceof JABSRedisplayField field) {
				texts.add(field.getText());
			} else if (c instanceof Container child) {
				texts.addAll(texts(child));
			}
		}
		return texts;
	}

	private static <T> T onEdt(Callable<T> work) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		AtomicReference<Error> error = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(work.call());
			} catch (Exception ex) {
				failure.set(ex);
			} catch (Error err) {
				error.set(err);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		if (error.get() != null) {
			throw error.get();
		}
		return result.get();
	}
}
