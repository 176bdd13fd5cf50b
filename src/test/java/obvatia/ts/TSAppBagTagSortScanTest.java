package obvatia.ts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.press;

import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Path;

import javax.swing.AbstractButton;

import obvatia.bl.billing.SoilCount;
import obvatia.bl.billing.SoilCountLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.ts.bagtags.ScreenSoilCountBagContents;
import obvatia.ts.bagtags.TSAppBagTagSortScan;
import obvatia.ts.pwb.TabbedPaneProducts;
import obvatia.ts.search.DialogFindProduct;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.appserver.StandInAppServer;

/**
 * The bag tag sort scan app on the stand-in server, started as its main does after the login: for bag
 * tag BT0001 a linen product is added with F7, five jackets of its consumption point and then three
 * towels of its page are counted on the keypad (the jacket still showing its five), and F10 saves and
 * processes both counts. Needs a display (xvfb-run).
 */
class TSAppBagTagSortScanTest {

	@TempDir
	static Path logs;
	private static StandInAppServer server;
	private static TSAppBagTagSortScan app;

	@BeforeAll
	static void startAfterLogin() throws Exception {
		server = TSAppBagTransferTest.logIn(logs);
		app = onEdt(() -> {
			TSAppBagTagSortScan application = new TSAppBagTagSortScan(null);
			application.showScreen(16);
			return application;
		});
	}

	@AfterAll
	static void stop() throws Exception {
		// Every window is disposed on the EDT before the server stops, including dialogs a failed
		// test left open.
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
			return null;
		});
		server.stop();
	}

	@Test
	void aBagsContentsAreCountedAndProcessed() throws Exception {
		// Only the showing ID field gets the tag. Other screens hold fields of the same class.
		enter(onEdt(() -> findAllByClass(app.getContentPane(), JIDCodeFieldNew.class).stream().filter(JIDCodeFieldNew::isShowing).findFirst().orElseThrow()), "BT0001");
		// The trailing space keeps "F1 " from matching "F10 ". The same holds for every F-key
		// prefix.
		press(actionButton(app.getContentPane(), "F7 "));
		DialogFindProduct find = onEdt(() -> {
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && window instanceof DialogFindProduct dialog) {
					return dialog;
				}
			}
			throw new AssertionError("no product search");
		});
		press(text(find.getContentPane(), "T"));
		press(actionType(find.getContentPane(), 6)); // Find
		AbstractButton select = actionType(find.getContentPane(), 12);
		// Polls at most 50 × 100 ms = 5 s for the search result to enable Select. If it never
		// does, the press goes ahead and the count buttons below are not found.
		for (int i = 0; i < 50 && !onEdt(select::isEnabled); i++) {
			Thread.sleep(100); // the search answers
		}
		press(select); // TOWEL, its only size and finishing method
		press(countButton("JACKET"));
		press(text(app.getContentPane(), "5"));
		press(text(app.getContentPane(), "Ok"));
		press(countButton("TOWEL"));
		press(text(app.getContentPane(), "3"));
		press(text(app.getContentPane(), "Ok"));
		assertEquals("5", shown("JACKET"));
		assertEquals("3", shown("TOWEL"));
		// Taken before F10, so the count read below is the one this screen held, whatever screen
		// F10 leaves showing.
		ScreenSoilCountBagContents counting = (ScreenSoilCountBagContents) onEdt(app::getCurrentScreen);
		press(actionButton(app.getContentPane(), "F10 "));

		// The private field soilCount is read by reflection. Renaming it breaks this test at run
		// time, not at compile time.
		Field field = ScreenSoilCountBagContents.class.getDeclaredField("soilCount");
		field.setAccessible(true);
		SoilCount counted = (SoilCount) field.get(counting);
		// Loaded again from the server, so the stored lines are checked, not the ones held in
		// memory.
		SoilCount stored = ProxyAppServer.getInstance().getBillingMgr(null).genericLoad(counted.getID(), SoilCount.class);
		for (String[] expected : new String[][] {{"JACKET", "5"}, {"TOWEL", "3"}}) {
			SoilCountLine line = stored.getAllSoilLines().stream().filter(l -> expected[0].equals(l.getProduct().getCode())).findFirst()
					.orElseThrow(() -> new AssertionError("no " + expected[0] + " line stored"));
			assertEquals(Integer.parseInt(expected[1]), line.getCounted(), expected[0]);
		}
	}

	/** The count that the product's count button shows. */
	private static String shown(String product) throws Exception {
		AbstractButton button = countButton(product);
		String text = onEdt(button::getText);
		// The button text is HTML. The count is what lies between the first "<b>" and "</b>", and
		// 3 is the length of "<b>". For "JACKET <b>5</b>" this gives "5".
		return text.substring(text.indexOf("<b>") + 3, text.indexOf("</b>"));
	}

	/** The count button of this product. */
	private static AbstractButton countButton(String product) throws Exception {
		// Matching is by "contains", so the first button whose text includes the product code is
		// taken.
		return onEdt(() -> findAllByClass(app.getContentPane(), TabbedPaneProducts.CountButton.class).stream()
				.filter(b -> b.getText().contains(product)).findFirst().orElseThrow(() -> new AssertionError("no count button " + product)));
	}

	/** The showing button whose text begins with this (the F-key actions). */
	private static AbstractButton actionButton(Container container, String prefix) throws Exception {
		return onEdt(() -> findAllByClass(container, AbstractButton.class).stream()
				.filter(b -> b.isShowing() && b.getText() != null && b.getText().startsWith(prefix)).findFirst()
				.orElseThrow(() -> new AssertionError("no button " + prefix)));
	}

	/** The showing button with this text. */
	private static AbstractButton text(Container container, String text) throws Exception {
		return onEdt(() -> findAllByClass(container, AbstractButton.class).stream()
				.filter(b -> b.isShowing() && text.equals(b.getText())).findFirst()
				.orElseThrow(() -> new AssertionError("no button " + text)));
	}

	/** The button of the touch-screen action of this type (6 find, 12 select). */
	private static AbstractButton actionType(Container container, int actionType) throws Exception {
		// Matched only on the action's type, and the first one found is taken whether it shows or
		// not.
		return onEdt(() -> findAllByClass(container, AbstractButton.class).stream()
				.filter(b -> b.getAction() instanceof ActionTS action && action.getActionType() == actionType).findFirst().orElseThrow());
	}
}
