/*
 * Seeds a route control for today and sets the customer, department, distribution point and date
 * that the app's selection screen would set. It then builds the per-consumption-point count app as
 * after login. On screen 9 five jackets are counted and saved with F10, and the screen is shown
 * again. The jacket button found after that must report 5 as its previous count, so the count has
 * to survive both the save and the reopen.
 */
package obvatia.ts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.press;

import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.sql.Date;

import javax.swing.AbstractButton;

import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.Route;
import obvatia.proxy.ProxyAppServer;
import obvatia.ts.counting.TSAppSoilCountEntryPerConsumptionPoint;
import obvatia.ts.pwb.PWBSettings;
import obvatia.ts.pwb.TabbedPaneProducts;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.appserver.StandInAppServer;

/**
 * The soil count entry app per consumption point on the stand-in server: a count saved with F10 for
 * 1001's linen room on today's route is shown again when the count screen is opened again. Needs a display (xvfb-run).
 */
class TSAppSoilCountEntryTest {

	@TempDir
	static Path logs;
	private static StandInAppServer server;
	private static TSAppSoilCountEntryPerConsumptionPoint app;

	@BeforeAll
	static void startAfterLogin() throws Exception {
		server = TSAppBagTransferTest.logIn(logs);
		RouteControl today = new RouteControl(); // as Billing > Route status control adds route 1 for today
		today.setRoute(ProxyAppServer.getInstance().getDeliveryMgr(null).genericLoad(545, Route.class));
		// The system date truncated to the day, turned into a java.sql.Date through its
		// milliseconds.
		today.setDrivingDate(new Date(ABSDateUtils.getTruncSysdate().getTime()));
		ProxyAppServer.getInstance().getDeliveryMgr(null).genericCreate(today);
		// what the selection screen sets: 1001 / Ward A / Ward A linen room / today
		PWBSettings.setCustomer(ProxyAppServer.getInstance().getCustomerMgr(null).genericLoad(420, Customer.class));
		PWBSettings.setDepartment(ProxyAppServer.getInstance().getCustomerMgr(null).genericLoad(490, Department.class));
		PWBSettings.setDistribPoint(ProxyAppServer.getInstance().getCustomerMgr(null).genericLoad(493, DistributionPoint.class));
		// These static selections are set before the app is constructed below.
		PWBSettings.setDateSelection(new Date(ABSDateUtils.getTruncSysdate().getTime()));
		// what main loads before it builds the app
		Field res = TSAppSoilCountEntryPerConsumptionPoint.class.getDeclaredField("res");
		res.setAccessible(true);
		// The field is static, so set is given null as its target.
		res.set(null, ABSResourceBundle.getBundle("TSSoilCountEntryPerConsumptionPoint_Res"));
		// Built and completed on the event thread; no screen is shown until the test picks one.
		app = onEdt(() -> {
			TSAppSoilCountEntryPerConsumptionPoint application = new TSAppSoilCountEntryPerConsumptionPoint(null);
			application.complete();
			return application;
		});
	}

	@AfterAll
	static void stop() throws Exception {
		onEdt(() -> {
			// Every window is disposed, including any dialog the app opened, before the server
			// stops.
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
			return null;
		});
		server.stop();
	}

	@Test
	void aSavedCountIsFoundAgain() throws Exception {
		onEdt(() -> {
			// Screen 9 is shown inside the test so the same call can be repeated after the save.
			app.showScreen(9);
			return null;
		});
		press(jacket());
		press(button("5"));
		press(button("Ok"));
		// F10 is matched by its text prefix among showing buttons, and orElseThrow fails the test
		// when none is visible.
		press(onEdt(() -> findAllByClass(app.getContentPane(), AbstractButton.class).stream()
				.filter(b -> b.isShowing() && b.getText() != null && b.getText().startsWith("F10 ")).findFirst().orElseThrow()));
		onEdt(() -> {
			app.showScreen(9);
			return null;
		});
		// The button is looked up again after the reopen rather than reused, so the assertion
		// reads the button now on screen.
		TabbedPaneProducts.CountButton jacket = jacket();
		assertEquals(5, (int) onEdt(() -> jacket.getPrevCount()));
	}

	private static TabbedPaneProducts.CountButton jacket() throws Exception {
		// Returns the first count button whose text contains JACKET, searched on the event thread.
		// If none is found, it throws NoSuchElementException.
		return onEdt(() -> findAllByClass(app.getContentPane(), TabbedPaneProducts.CountButton.class).stream()
				.filter(b -> b.getText().contains("JACKET")).findFirst().orElseThrow());
	}

	private static AbstractButton button(String text) throws Exception {
		// Only showing buttons with exactly this text match, so a hidden button with the same
		// label is skipped.
		return onEdt(() -> findAllByClass(app.getContentPane(), AbstractButton.class).stream()
				.filter(b -> b.isShowing() && text.equals(b.getText())).findFirst().orElseThrow());
	}
}
