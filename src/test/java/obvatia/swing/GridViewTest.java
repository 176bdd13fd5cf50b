/*
 * Tests saved grid views and view filters on screens opened through the main window's menu,
 * against one server shared by both tests. The first test saves the Gender grid's current view
 * under the name Short in its columns dialog, then closes and reopens the screen. It expects Short
 * to be the only view offered by the views button. The second test stores codes M and Z. It then
 * applies a filter on code M followed by an empty view, and reads which codes each screen lists.
 */
package obvatia.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.type;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.GridColumn;
import obvatia.bl.applicationaccess.GridView;
import obvatia.bl.applicationaccess.ViewFilter;
import obvatia.bl.customer.CommunicationMethod;
import obvatia.bl.customer.Gender;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.SelectionCriteria;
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
		// The settings dialog is found among all open windows as the first one that is showing.
		// orElseThrow makes the test fail at once if no such dialog opened.
		JABSGridSettingsNew settings = onEdt(() -> (JABSGridSettingsNew) List.of(Window.getWindows()).stream()
				.filter(w -> w instanceof JABSGridSettingsNew && w.isShowing()).findFirst().orElseThrow());
		// The first string field of the settings dialog takes the name under which the view is
		// saved.
		type(findByClass(settings, JABSStringTextField.class), "Short");
		press(findByClass(settings, JABSOKButton.class));
		closeScreen();

		genders = (JABSTablePanel) openScreen("Gender");
		press(findByClass(genders, ChooseSelectionButton.class));
		// Only the name saved above may be offered, so any other view of this grid makes the test
		// fail.
		assertEquals(List.of("Short"), onEdt(GridViewTest::offeredViews));
	}

	@Test
	void aViewWithoutFiltersListsTheRowsThatAFilteredViewLeftOut() throws Exception {
		for (String code : List.of("M", "Z")) {
			CommunicationMethod method = new CommunicationMethod();
			method.setCode(code);
			method.addDescription(new DescriptionObject('I', ABSSettings.getCurrentLanguage(), code));
			ProxyAppServer.getInstance().getCustomerMgr(null).genericCreate(method);
			Gender gender = new Gender();
			gender.setCode(code);
			// Only M is made active, so Z lets the Gender screen's active-only listing be seen.
			gender.setActive("M".equals(code));
			gender.addDescription(new DescriptionObject('I', ABSSettings.getCurrentLanguage(), code));
			ProxyAppServer.getInstance().getCustomerMgr(null).genericCreate(gender);
		}
		// every method; the genders screen lists the active genders only
		assertEquals(List.of("M", "Z"), codesAfterViews("CommunicationMethodTable"));
		assertEquals(List.of("M", "X"), codesAfterViews("Gender"));
	}

	/** The codes that a screen lists after a view of code M and then a view without filters. */
	private static List<String> codesAfterViews(String dialogCode) throws Exception {
		// Each call opens the screen fresh and closes it before returning, so the next call starts
		// without this screen open.
		JABSTablePanel grid = (JABSTablePanel) openScreen(dialogCode);
		GridColumn code = new GridColumn();
		code.setName("code");
		ViewFilter onlyM = new ViewFilter();
		onlyM.setGridColumn(code);
		// The filter matches rows whose column named code equals M.
		onlyM.setOperator(SelectionCriteria.EQUAL);
		onlyM.setValue("M");
		GridView filtered = new GridView();
		filtered.setViewFilters(List.of(onlyM));
		List<String> codes = onEdt(() -> {
			// Both views are applied in one event-thread task. The rows read afterwards show what
			// the empty view lists right after a filtered one.
			grid.refreshGridView(filtered);
			grid.refreshGridView(new GridView());
			return columnTexts(grid.getTable(), 0).stream().sorted().toList();
		});
		closeScreen();
		return codes;
	}

	private static List<String> offeredViews() {
		List<String> names = new ArrayList<>();
		for (Window window : Window.getWindows()) {
			// Only items that are showing count, so menu items of popups that are no longer open
			// are left out.
			findAllByClass(window, JABSTablePanel.JGridViewMenuItem.class).stream().filter(item -> item.isShowing())
					.forEach(item -> names.add(item.getText()));
		}
		return names;
	}
}
