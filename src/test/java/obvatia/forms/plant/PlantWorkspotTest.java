/*
 * Drives the Employee screen the way a user would, against one application server that is started
 * before all tests and stopped after them, so records made by one test are still there for the
 * next. The tests run in their Order values, and the second relies on the first. The first test
 * selects the first plant, adds an employee in that plant's child table, saves both dialogs and
 * reads the employees back through the proxy. The second test opens the employee chooser, limited
 * to the current plant, and expects that employee both in its results and as its selection. The
 * third test turns on asterisk input and expects no search dialog to be showing.
 */
package obvatia.forms.plant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.click;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.bl.plant.Employee;
import obvatia.forms.ChildFormTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTable;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSFindButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.swing.button.JABSSaveButton;

import java.awt.Window;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.appserver.StandInAppServer;

/**
 * Jobs of the Plant workspot, each from its menu item: an employee added under a plant. Needs a display (xvfb-run).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PlantWorkspotTest {

	/**
	 * Set once in login and stopped in stop, so data stored by one test stays for the tests after
	 * it.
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
	@Order(1)
	void anEmployeeAddedUnderAPlantIsKeptAndNoUnlicensedPlantCanBeAdded() throws Exception {
		PlantTable plants = (PlantTable) openScreen("Employee");
		// the stand-in licenses no plant that is not defined yet: a new plant stops on the licence
		assertFalse(onEdt(() -> findByClass(plants, JABSAddButton.class).isEnabled()));
		JABSTable grid = plants.getTable();
		// Clicks inside the rectangle of row 0, column 0, so that Modify then opens the first
		// listed plant.
		click(grid, onEdt(() -> grid.getCellRect(0, 0, false)));
		press(findByClass(plants, JABSModifyButton.class));
		JDataEntryDialog<?> plantDialog = waitForDataEntryDialog();
		press(findByClass(findByClass(plantDialog, ChildFormTable.class), JABSAddButton.class));
		JDataEntryDialog<?> employeeDialog = waitForDataEntryDialog();
		// Fields are found by their position in the dialog: the first number field, the first two
		// string fields and the second date field. If the dialog's component order changes, these
		// values land in other fields.
		type(findAllByClass(employeeDialog, JABSNumberTextField.class).get(0), "1");
		List<JABSStringTextField> texts = findAllByClass(employeeDialog, JABSStringTextField.class);
		type(texts.get(0), "Ann_Smith");
		type(texts.get(1), "ANN");
		choose(findByClass(employeeDialog, EmployeeFunctionComboBox.class), "Driver");
		type(findAllByClass(employeeDialog, JABSDateField.class).get(1), "12/31/2027");
		// The employee dialog is saved first and the plant dialog after it. The check below reads
		// from the server, so it sees only what these two saves stored.
		press(findByClass(employeeDialog, JABSSaveButton.class));
		press(findByClass(plantDialog, JABSSaveButton.class));
		closeScreen();

		List<Employee> stored = ProxyAppServer.getInstance().getPlantMgr(null).genericGetAll(null, Employee.class);
		// The list must hold exactly this one name, so any other employee on the server makes the
		// test fail.
		assertEquals(List.of("Ann_Smith"), stored.stream().map(Employee::getName).toList());
	}

	/** The employee chooser of a screen (Sterilization run status control: employees of the current plant) lists the employee made above. */
	@Test
	@Order(2)
	void theEmployeeChoosersFindListsTheEmployeeOfThePlant() throws Exception {
		JABSEmployeeSearchField field = onEdt(() -> new JABSEmployeeSearchField(null, "SterilizationRunStatusControl"));
		field.setFilterForCurrentPlantOnly(true);
		// Queued on the event thread instead of run through onEdt, and the loop below polls the
		// visible windows for the dialog, for at most 100 tries of 100 ms.
		SwingUtilities.invokeLater(field::openSearchDialog);
		JABSEmployeeSearchDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			dialog = onEdt(() -> List.of(Window.getWindows()).stream().filter(w -> w instanceof JABSEmployeeSearchDialog && w.isVisible())
					.map(w -> (JABSEmployeeSearchDialog) w).findFirst().orElse(null));
		}
		press(findByClass(dialog, JABSFindButton.class));
		JABSTable results = findByClass(dialog, JABSTable.class);
		// Find fills the table later, so the test waits up to 50 × 100 ms for a first row before
		// reading it.
		for (int i = 0; i < 50 && onEdt(results::getRowCount) == 0; i++) {
			Thread.sleep(100);
		}
		assertEquals("Ann_Smith", onEdt(() -> results.getValueAt(0, 1)));
		// the row shows in the dialog's results, not only in its model
		assertTrue(onEdt(() -> results.getVisibleRect().height >= results.getRowHeight()));
		press(findByClass(dialog, JABSOKButton.class));
		// Pressing OK hands the chosen row back to the field, whose selected employee is then the
		// one found.
		assertEquals("Ann_Smith", onEdt(() -> field.getSelectedEmployee().getName()));
	}

	/** With secret employee numbers (as Sterilization run status control sets them) the chooser opens no list of the numbers. */
	@Test
	@Order(3)
	void theEmployeeChooserWithSecretNumbersOpensNoList() throws Exception {
		JABSEmployeeSearchField field = onEdt(() -> new JABSEmployeeSearchField(null, "SterilizationRunStatusControl"));
		field.setAllowAsterix(true);
		SwingUtilities.invokeLater(field::openSearchDialog);
		// The check runs on the event thread, after the queued openSearchDialog call.
		assertFalse(onEdt(() -> List.of(Window.getWindows()).stream().anyMatch(w -> w instanceof JABSEmployeeSearchDialog && w.isVisible())));
	}
}
