package obvatia.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.type;

import obvatia.swing.button.JABSOKButton;
import obvatia.swing.button.JABSShowColumnsButton;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * A grid's view saved under a name in its columns dialog is offered by its views button after the
 * screen is closed and opened again. Needs a display (xvfb-run).
 */
class GridViewTest {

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
	void aSavedViewIsOfferedAfterTheScreenIsReopened() throws Exception {
		JABSTablePanel genders = (JABSTablePanel) openScreen("Gender");
		press(findByClass(genders, JABSShowColumnsButton.class));
		// The columns dialog is a window of its own, found among all showing windows; orElseThrow
		// fails the test if Show columns opened none.
		JABSGridSettingsNew settings = onEdt(() -> (JABSGridSettingsNew) List.of(Window.getWindows()).stream()
				.filter(w -> w instanceof JABSGridSettingsNew && w.isShowing()).findFirst().orElseThrow());
		type(findByClass(settings, JABSStringTextField.class), "Short");
		press(findByClass(settings, JABSOKButton.class));
		// Closing first makes the reopened screen offer only what was saved under the name, not
		// state left in the old panel.
		closeScreen();

		genders = (JABSTablePanel) openScreen("Gender");
		press(findByClass(genders, ChooseSelectionButton.class));
		assertEquals(List.of("Short"), onEdt(GridViewTest::offeredViews));
	}

	/**
	 * Every window is searched and only showing menu items are kept, so the exact List.of("Short")
	 * also proves no other view is offered.
	 */
	private static List<String> offeredViews() {
		List<String> names = new ArrayList<>();
		for (Window window : Window.getWindows()) {
			findAllByClass(window, JABSTablePanel.JGridViewMenuItem.class).stream().filter(item -> item.isShowing())
					.forEach(item -> names.add(item.getText()));
		}
		return names;
	}
}
