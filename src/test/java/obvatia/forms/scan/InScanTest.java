package obvatia.forms.scan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.startMainWindow;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.product.Product;
import obvatia.bl.scan.UniqueItem;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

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

	/**
	 * One server serves every test in this class, so garments and records stored here stay for all
	 * later tests.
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
		// Stored through the proxy before the screen opens, so the scan below looks up a garment
		// the server already holds.
		ProxyAppServer.getInstance().getScanMgr(new DTODialogInfo("InScan", false)).genericCreate(garment);

		InScanForm form = (InScanForm) openScreen("InScan");

		// checked in the same event as the scan: the screen's timer clears the colours afterwards
		onEdt(() -> {
			// Typed in lower case while stored as "A0001": the screen is expected to find the
			// garment regardless of case.
			scan(form, "a0001");
			assertEquals(ABSScanSettings.COLOR_OK, form.getTxtMessageArea().getBackground());
			assertTrue(texts(form).contains("1001 Hotel Zuid"), texts(form).toString());
			assertTrue(texts(form).contains("TROUSERS Work trousers"), texts(form).toString());
			return null;
		});
		onEdt(() -> {
			// Run as a separate event so the unknown code is judged on its own, after the known
			// garment was shown.
			scan(form, "B9999");
			assertEquals(ABSScanSettings.COLOR_ERROR, form.getTxtMessageArea().getBackground());
			assertEquals(ABSResourceBundle.getBundle("Scan_Res").getString("txtMessageArea_Text"), form.getTxtMessageArea().getText());
			// The earlier garment's customer must be gone, not left over from the previous scan.
			assertFalse(texts(form).contains("1001 Hotel Zuid"), texts(form).toString());
			return null;
		});
	}

	/** The code typed into the scan field and confirmed with Return, as a barcode reader does. */
	private static void scan(InScanForm form, String idCode) {
		JIDCodeFieldNew field = form.getIdCodeField();
		field.setText(idCode);
		// Fires the field's action listeners just as pressing Return would.
		field.postActionEvent();
	}

	/**
	 * Collects the display field texts depth first, in component order. It does not look inside a
	 * display field, only inside other containers.
	 */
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
}
