/*
 * Exercises client Swing screens against a server that login starts once for the whole class and
 * stop ends after all tests. Most tests open a screen by name through openScreen and drive it with
 * the helper actions press, type, enter, choose and click, or with Robot key strokes. They read
 * component state back through onEdt, so each read runs on the event dispatch thread. A few tests
 * build a field, a table model or a renderer directly, without opening a screen. All tests share
 * the one server.
 */
package obvatia.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.click;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByLabel;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.toolBarButton;
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.bl.customer.Department;
import obvatia.bl.garment.WearerEmployment;
import obvatia.forms.MainFrame;
import obvatia.forms.applicationaccess.ContactCategoryComboBox;
import obvatia.forms.applicationaccess.ContactTable;
import obvatia.forms.billing.JSoilCountEntry;
import obvatia.forms.customer.CommunicationMethodTable;
import obvatia.forms.customer.CustomerComboBox;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.customer.PatientDaysPerMonthsTable;
import obvatia.forms.garment.BudgetUnitComboBox;
import obvatia.forms.garment.JABSWearerEmploymentSearchField;
import obvatia.forms.garment.JPickList;
import obvatia.forms.garment.OccupationLevelsTable;
import obvatia.forms.garment.ReplacementRenewalTable;
import obvatia.forms.plant.PlantComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSFindButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.swing.button.JABSShowColumnsButton;
import obvatia.swing.calendar.JABSCalendar;
import obvatia.swing.table.ABSEditableTableModel;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.util.ABSResourceBundle;

import java.awt.Color;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The framework's rules as the first commit's screens meet them, each through a screen opened from
 * the main window's menu: fields with a width, code lists with their buttons, radio groups that tell
 * their listeners, marked required combos, look-up screens, digits typed on a grid's cell, a grid that loads on entry, searches
 * with their columns. Needs a display (xvfb-run).
 */
class FrameworkRulesTest {

	/**
	 * Label texts come from the same bundle the screens use, so findByLabel matches the text that
	 * is shown.
	 */
	private static final ABSResourceBundle CODES = ABSResourceBundle.getBundle("CodeMLDescription_Res");
	/**
	 * Set in login and stopped in stop; every test of the class runs against this one server.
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

	/** A data-entry dialog that closes itself after a save of a new record. */
	private static void waitUntilClosed(JDataEntryDialog<?> dialog) throws Exception {
		// Polls at most 50 times, 100 ms apart, so a dialog still showing after about five seconds
		// fails the assertion below.
		for (int i = 0; i < 50 && onEdt(dialog::isShowing); i++) {
			Thread.sleep(100);
		}
		assertTrue(!onEdt(dialog::isShowing), "the dialog closes after the save");
	}

	/** The today line of a date field's calendar, double-clicked after browsing to the next month, enters today. */
	@Test
	void theCalendarsTodayLineEntersToday() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("Contract");
		press(toolBarButton(panel, JABSAddButton.class));
		JABSDateField start = (JABSDateField) findByLabel(panel.getPresentationObject(), ABSResourceBundle.getBundle("Contract_Res").getString("lblStartDate"));
		// onEdt needs a value back, hence the return null after showCalendar.
		onEdt(() -> {
			start.showCalendar();
			return null;
		});
		// The calendar pops up in its own window, so every open window is searched and the first
		// showing JABSCalendar is taken.
		JABSCalendar calendar = onEdt(() -> {
			for (Window window : Window.getWindows()) {
				for (JABSCalendar shown : findAllByClass(window, JABSCalendar.class)) {
					if (shown.isShowing()) {
						return shown;
					}
				}
			}
			throw new AssertionError("no calendar shown");
		});
		// the buttons: year back and on, month back and on
		press(findAllByClass(calendar, JButton.class).get(3));
		// The today line is the first label whose text contains a colon. String.valueOf turns a
		// null label text into "null", so the filter never throws.
		JLabel today = findAllByClass(calendar, JLabel.class).stream().filter(label -> String.valueOf(label.getText()).contains(":")).findFirst().orElseThrow();
		onEdt(() -> {
			// A click count of 2 with button 1 at point (5, 5) makes this event a double click. It
			// is dispatched straight to the label, not through a Robot.
			today.dispatchEvent(new MouseEvent(today, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false, MouseEvent.BUTTON1));
			return null;
		});
		// Today is formatted with the field's own date format, so the check holds whatever pattern
		// that format uses.
		assertEquals(JABSDateField.createDateFormat().format(new java.util.Date()), onEdt(start::getText));
		// Cancel ends the add that was started at the top of this test.
		press(toolBarButton(panel, JABSCancelButton.class));
	}

	@Test
	void displayFieldsAreAsWideAsAField() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("PickList");
		JPickList screen = findByClass(panel, JPickList.class);
		for (JABSRedisplayField field : findAllByClass(screen, JABSRedisplayField.class)) {
			// Each redisplay field on the pick list screen must be at least MEDIUM_FIELD wide; a
			// failure reports the measured width in pixels.
			assertTrue(onEdt(field::getWidth) >= ABSGridBagPanel.MEDIUM_FIELD.width, "display field " + onEdt(field::getWidth) + " px");
		}
	}

	/** Its dialog selects the grid's row selected before the save again: none on an empty grid. */
	@Test
	void codeListGridAddsRecords() throws Exception {
		CommunicationMethodTable grid = (CommunicationMethodTable) openScreen("CommunicationMethodTable");
		// Each pair is a code followed by its description, and both records go through the same
		// add dialog.
		for (String[] method : new String[][] {{"EM", "Email"}, {"PH", "Phone"}}) {
			press(findByClass(grid, JABSAddButton.class));
			JDataEntryDialog<?> dialog = waitForDataEntryDialog();
			type((JTextComponent) findByLabel(dialog, CODES.getString("lblCode")), method[0]);
			type((JTextComponent) findByLabel(dialog, CODES.getString("lblDescription")), method[1]);
			press(findByClass(dialog, JABSSaveButton.class));
			// The save must close the dialog before the next add is pressed.
			waitUntilClosed(dialog);
		}
		// Column 0 holds the codes, in the order the records were added.
		assertEquals(List.of("EM", "PH"), onEdt(() -> columnTexts(grid.getTable(), 0)));
	}

	@Test
	void aNewRecordTakesOneNumberOfItsSequence() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("WorkOrderReferenceNumber");
		press(toolBarButton(panel, JABSAddButton.class));
		JABSRedisplayField number = findByClass(panel.getPresentationObject(), JABSRedisplayField.class);
		// On a new record the number field shows 1, the first number of its sequence on this
		// server.
		assertEquals("1", onEdt(number::getText));
	}

	@Test
	void distributionPointsAreListedUnderTheChosenDepartment() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("Distributionpoint");
		// JABSComboBox instances are left out, so only the plain department and distribution point
		// choosers remain, in the order the container holds them.
		List<JComboBox<?>> choosers = onEdt(() -> findAllByClass(panel, JComboBox.class).stream()
				.filter(c -> !(c instanceof JABSComboBox)).<JComboBox<?>>map(c -> c).toList());
		assertTrue(onEdt(() -> choosers.get(0).getSelectedItem()) instanceof Department, "the first department is chosen");
		assertEquals(1, onEdt(() -> choosers.get(1).getItemCount()), "its distribution point is listed");
		JABSRedisplayField customer = findByClass(panel.getPresentationObject(), JABSRedisplayField.class);
		assertTrue(onEdt(customer::getText).startsWith("1001"), "the department's customer is shown");
	}

	@Test
	void aNewRuleIsNotTakenForAnotherWhenItIsSaved() throws Exception {
		ReplacementRenewalTable rules = (ReplacementRenewalTable) openScreen("ReplacementRenewal");
		// The customer number is entered into the editor component of the customer search field.
		enter((JTextComponent) findByClass(rules, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		press(findByClass(rules, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		choose(findByClass(dialog, ProductComboBox.class), "JACKET");
		press(findByClass(dialog, JABSSaveButton.class));
		waitUntilClosed(dialog);
		// A single JACKET row shows that the new rule is listed once, under its own product.
		assertEquals(List.of("JACKET"), onEdt(() -> columnTexts(rules.getTable(), 0)));
	}

	@Test
	void radioGroupTellsItsListeners() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("SoilCountEntry");
		JSoilCountEntry screen = findByClass(panel, JSoilCountEntry.class);
		// The Customer button is matched by its label from the screen's bundle, not by its
		// position.
		JABSRadioButton customer = onEdt(() -> findAllByClass(screen, JABSRadioButton.class).stream()
				.filter(b -> ABSResourceBundle.getBundle("SoilCountEntry_Res").getString("lblCustomer").equals(b.getText())).findFirst().orElseThrow());
		// The click covers the button's own area, built from its size at the origin.
		click(customer, onEdt(() -> new Rectangle(customer.getSize())));
		assertTrue(onEdt(() -> findByClass(screen, CustomerComboBox.class).isEnabled()), "customer field enabled by the Customer choice");
	}

	@Test
	void yearFieldReadsWithoutGrouping() throws Exception {
		java.awt.Container screen = (java.awt.Container) openScreen("OccupationLevelsTable");
		JSpinner year = findByClass(screen, JABSSpinField.class);
		String text = onEdt(() -> ((JSpinner.DefaultEditor) year.getEditor()).getTextField().getText());
		// The editor text must equal String.valueOf of the value, so a four-digit year reads as
		// those four digits, with no grouping separator.
		assertEquals(String.valueOf(onEdt(year::getValue)), text);
	}

	@Test
	void requiredComboWithoutChoiceIsMarked() throws Exception {
		JDataEntryPanel<?> units = (JDataEntryPanel<?>) openScreen("BusinessUnit");
		press(toolBarButton(units, JABSAddButton.class));
		PlantComboBox plant = findByClass(units, PlantComboBox.class);
		// With no plant chosen on a new record, the combo's background must be the colour it
		// reports for a required field.
		assertEquals(onEdt(plant::getNotNullColor), onEdt(plant::getBackground));
		press(toolBarButton(units, JABSCancelButton.class));
	}

	@Test
	void lookUpScreenOffersNoAddAndLooksUp() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("DeliveryToCustomer");
		// A look-up screen has no Add button in its tool bar, so toolBarButton finds none and
		// returns null.
		assertNull(toolBarButton(panel, JABSAddButton.class));
		JABSNumberTextField number = findByClass(panel.getPresentationObject(), JABSNumberTextField.class);
		assertTrue(onEdt(number::isEnabled), "shipment list number field enabled");
	}

	/** A grid screen opens with the focus on its grid: Occupation levels, whose grid skips that first focus, lists 1001's departments at the first Tab into it. */
	@Test
	void gridThatLoadsOnEntryListsItsRowsAtTheFirstEntry() throws Exception {
		// the main window active, as a user's click on its side bar leaves it
		JRootPane window = onEdt(() -> MainFrame.getInstance().getRootPane());
		// Clicks a 10 by 4 pixel strip at the bottom left of the window, up to ten times, until
		// the main frame reports focus.
		for (int i = 0; i < 10 && !onEdt(MainFrame.getInstance()::isFocused); i++) {
			click(window, onEdt(() -> new Rectangle(0, window.getHeight() - 6, 10, 4)));
		}
		assertTrue(onEdt(MainFrame.getInstance()::isFocused), "main window active");
		OccupationLevelsTable levels = (OccupationLevelsTable) openScreen("OccupationLevelsTable");
		enter((JTextComponent) findByClass(levels, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		choose(findByClass(levels, BudgetUnitComboBox.class), "PCS");
		// Focus starts in the year spin field, so the Tab keys below move on from there.
		click(findByClass(levels, JABSSpinField.class), onEdt(() -> new Rectangle(20, 5)));
		Robot keys = new Robot();
		// Tab is pressed up to ten times, 300 ms apart, until the grid owns the focus. The rows
		// must be there by that first entry into the grid.
		for (int i = 0; i < 10 && !onEdt(() -> levels.getTable().isFocusOwner()); i++) {
			keys.keyPress(KeyEvent.VK_TAB);
			keys.keyRelease(KeyEvent.VK_TAB);
			Thread.sleep(300);
		}
		// Column 1 must hold exactly one row, Ward A.
		assertEquals(List.of("Ward A"), onEdt(() -> columnTexts(levels.getTable(), 1)));
	}

	/** Digits typed on a number cell of a grid with a footer row take the place of its number, every one of them. */
	@Test
	void digitsTypedOnANumberCellTakeItsPlace() throws Exception {
		Container screen = (Container) openScreen("PatientDaysPerMonth");
		enter((JTextComponent) findByClass(screen, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		PatientDaysPerMonthsTable grid = findByClass(screen, PatientDaysPerMonthsTable.class);
		JABSTable table = grid.getTable();
		// Model column 3 is turned into its view index, so the clicks hit the right cell even if
		// the columns have been moved.
		int january = onEdt(() -> table.convertColumnIndexToView(3));
		Robot keys = new Robot();
		// A 50 ms pause after each Robot event gives the cell editor time to take each key.
		keys.setAutoDelay(50);
		// Two rounds are typed: 25, then 123456. The second must replace the first entirely, so
		// the cell ends as 123456, not as 25 followed by more digits.
		for (String days : new String[] {"25", "123456"}) {
			click(table, onEdt(() -> table.getCellRect(0, january, false)));
			for (char digit : (days + "\n").toCharArray()) {
				// Enter stands for the newline. A digit d maps to VK_0 plus d: for example '3'
				// gives VK_0 + 3, which is VK_3, because VK_0 to VK_9 are consecutive.
				int key = digit == '\n' ? KeyEvent.VK_ENTER : KeyEvent.VK_0 + digit - '0';
				keys.keyPress(key);
				keys.keyRelease(key);
			}
			Thread.sleep(300);
		}
		assertEquals("123456", onEdt(() -> String.valueOf(table.getValueAt(0, january))));
		onEdt(() -> {
			grid.actionCancel();
			return null;
		});
	}

	@Test
	void contactMonitorAddsSearchesAndAViewFiltersItsRows() throws Exception {
		// The HW category is saved first, so the contact dialogs below can choose it.
		JDataEntryPanel<?> categories = (JDataEntryPanel<?>) openScreen("ContactCategory");
		press(toolBarButton(categories, JABSAddButton.class));
		type((JTextComponent) findByLabel(categories, CODES.getString("lblCode")), "HW");
		type((JTextComponent) findByLabel(categories, CODES.getString("lblDescription")), "Hardware");
		press(toolBarButton(categories, JABSSaveButton.class));

		JDataEntryPanel<?> monitor = (JDataEntryPanel<?>) openScreen("ContactMonitorForm");
		ContactTable contacts = findByClass(monitor, ContactTable.class);
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContactManager_Res");
		// Two contacts are added, each with its own subject and the HW category.
		for (String subject : new String[] {"Printer broken", "Scanner jam"}) {
			press(findByClass(contacts, JABSAddButton.class));
			JDataEntryDialog<?> dialog = waitForDataEntryDialog();
			type((JTextComponent) findByLabel(dialog, res.getString("colSubjectTitle")), subject);
			choose(findByClass(dialog, ContactCategoryComboBox.class), "HW");
			press(findByClass(dialog, JABSSaveButton.class));
			waitUntilClosed(dialog);
		}
		// Emptying the model leaves the two contacts only on the server, so the row count below
		// comes from the search alone.
		onEdt(() -> {
			contacts.getTableModel().removeAllRows();
			return null;
		});
		// The search button has no class of its own and is found by its text from the bundle.
		press(onEdt(() -> findAllByClass(monitor, JButton.class).stream().filter(b -> res.getString("btnSearch").equals(b.getText())).findFirst()
				.orElseThrow()));
		// Both saved contacts must come back from the search.
		assertEquals(2, onEdt(() -> contacts.getTable().getRowCount()));

		// a view saved in the columns dialog with a filter on the call number lists only that call
		String firstCall = onEdt(() -> String.valueOf(contacts.getTable().getValueAt(0, 1)));
		press(findByClass(contacts, JABSShowColumnsButton.class));
		// The columns dialog is a window of its own, found among the showing windows.
		JABSGridSettingsNew settings = onEdt(() -> (JABSGridSettingsNew) List.of(Window.getWindows()).stream()
				.filter(w -> w instanceof JABSGridSettingsNew && w.isShowing()).findFirst().orElseThrow());
		press(findByClass(settings, JABSAddButton.class));
		JDataEntryDialog<?> filter = waitForDataEntryDialog();
		ABSResourceBundle criteria = ABSResourceBundle.getBundle("SelectionCriteria_Res");
		// The filter field is the call column, chosen by its label, and its value is the first
		// row's call number.
		choose((JABSComboBox) findByLabel(filter, criteria.getString("lblFields_Text")), res.getString("lblCall_"));
		type((JTextComponent) findByLabel(filter, criteria.getString("lblValue_Text")), firstCall);
		press(findByClass(filter, JABSSaveButton.class));
		waitUntilClosed(filter);
		// The view's name is typed into the settings' string field before OK.
		type(findByClass(settings, JABSStringTextField.class), "First call");
		press(findByClass(settings, JABSOKButton.class));
		// With the view's filter applied, only the first call remains in column 1.
		assertEquals(List.of(firstCall), onEdt(() -> columnTexts(contacts.getTable(), 1)));
	}

	/** A chooser of one class of objects (wearers, as on a work order) lists them by the code a user types, not by their debug text. */
	@Test
	void chooserOfOneClassListsItsObjectsByTheirCode() throws Exception {
		JABSWearerEmploymentSearchField field = onEdt(() -> new JABSWearerEmploymentSearchField(null));
		// openSearchDialog is queued with invokeLater instead of run through onEdt, so the test
		// thread goes on while the dialog opens.
		SwingUtilities.invokeLater(field::openSearchDialog);
		JABSSearchDialog dialog = null;
		// Looks for a visible search dialog every 100 ms, up to 100 times, which is about ten
		// seconds.
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			dialog = onEdt(() -> List.of(Window.getWindows()).stream().filter(w -> w instanceof JABSSearchDialog && w.isVisible())
					.map(w -> (JABSSearchDialog) w).findFirst().orElse(null));
		}
		press(findByClass(dialog, JABSFindButton.class));
		JABSTable results = findByClass(dialog, JABSTable.class);
		// Waits up to about five seconds for the find to fill the results.
		for (int i = 0; i < 50 && onEdt(results::getRowCount) == 0; i++) {
			Thread.sleep(100);
		}
		// Anna North (1001) and Bert South (1002) are both wearer 1 of their customer
		assertEquals(List.of("1", "1"), onEdt(() -> columnTexts(results, 0)));
		press(findByClass(dialog, JABSOKButton.class));
		// After OK the field must hold the employment whose wearer is Anna North.
		assertEquals("Anna North", onEdt(() -> ((WearerEmployment) field.getPersistentObject()).getWearer().getFullName()));
	}

	/** A Double column after an Integer and a String column takes the digits and decimals set for it. */
	@Test
	void aDecimalColumnAfterOtherColumnsTakesItsDecimals() {
		ABSEditableTableModel model = new ABSEditableTableModel();
		model.addColumn("COLUMN_0", "Number", Integer.class, false, true);
		model.addColumn("COLUMN_1", "Name", String.class, false, true);
		model.addColumn("COLUMN_2", "Weight", Double.class, true, true);
		// The arguments are the column index 2, then 10 digits and 3 decimals, as the two
		// assertions read them back.
		model.setDigitsDecimals(2, 10, 3);
		assertEquals(3, model.getNoOfDecimals(2));
		assertEquals(10, model.getNoOfDigits(2));
	}

	/** A digit typed after the separator of a scientific number field is taken. */
	@Test
	void aScientificNumberFieldTakesADigitAfterTheSeparator() throws Exception {
		assertTrue(onEdt(() -> {
			JABSScientificNumberTextField field = new JABSScientificNumberTextField();
			field.setText("1");
			// replaceSelection inserts the separator after the text 1, just as typing it would.
			field.replaceSelection(".");
			// The typed '5' comes with VK_UNDEFINED as its key code, as every KEY_TYPED event
			// must.
			return ((MyDocument) field.getDocument()).isKeyValid(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '5'));
		}), "a digit after the separator");
	}

	/** An amount drawn after a null that an amount renderer marks red has the table's foreground again. */
	@Test
	void anAmountAfterANullMarkedRedIsNotRed() throws Exception {
		// Row 0 holds null and row 1 holds an amount, so one renderer draws both, one after the
		// other.
		JTable table = new JTable(new Object[][] { { null }, { 12.5 } }, new Object[] { "Price" });
		AmountCellRenderer renderer = new AmountCellRenderer(true);
		renderer.setMarkNULLValueWithRedQuestionMark(true);
		// The null cell must come out red.
		assertEquals(Color.red, onEdt(() -> table.prepareRenderer(renderer, 0, 0).getForeground()));
		// Drawing row 1 right after row 0 checks that the red from the null cell does not carry
		// over to the amount.
		assertEquals(table.getForeground(), onEdt(() -> table.prepareRenderer(renderer, 1, 0).getForeground()), "the amount's foreground");
	}
}
