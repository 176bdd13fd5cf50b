/*
 * Drives the OR pack screens of a running client through their Swing components and checks what
 * they show; it also checks several table models directly with rows built by hand. One server and
 * its main window are started before all tests and stopped after them, so every test shares their
 * data: records created in one test, such as the employee, the reason code CR1 or a pack line
 * under TROUSERS, stay for the tests that follow. Lookups and reads of Swing state go through
 * onEdt, while presses, clicks and typing are issued from the test thread. Where a dialog or
 * message shows later than the action that raises it, the test polls Window.getWindows with short
 * sleeps.
 */
package obvatia.forms.ors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.click;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByLabel;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.Plant;
import obvatia.dto.ors.DTOCleanroomBatchDetails;
import obvatia.dto.ors.DTOProductLotNumber;
import obvatia.bl.ors.PackContentsAlternative;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.enhancedcleanroom.CreateCleanroomBatchTable;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.forms.plant.JABSEmployeeSearchField;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.JPackContents;
import obvatia.forms.product.JProduct;
import obvatia.forms.product.PackContentsTable;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.models.ors.CleanRoomBatchViewSummaryTableModel;
import obvatia.models.ors.PackContentsAlternativeTableModel;
import obvatia.models.ors.ProductLotNumberTableModel;
import obvatia.models.ors.ProductTreatmentCheckSchemeTableModel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.JABSTextField;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.sql.Date;
import java.text.MessageFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * OR packs screens opened from the main window's menu: an item's outscan undone on Undo out scan PO, found by its ID code; a pack's
 * contents line added under a pack product and an alternative under that line; a sterilization run refused without its
 * employee, then saved with the employee typed by number and listed; a cleanroom batch made for a customer found by its number.
 * Needs a display (xvfb-run).
 */
class ORPacksWorkspotTest {

	/**
	 * Set in login and stopped in stop, so every test in the class runs against this one server,
	 * whose data builds up from test to test.
	 */
	private static StandInAppServer server;

	@BeforeAll
	static void login() throws Exception {
		// startMainWindow returns the server it started; keeping it lets stop shut that server
		// down after the last test.
		server = startMainWindow();
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	@Test
	void undoesTheOutscanOfAnItemFoundByItsIDCode() throws Exception {
		Container screen = (Container) openScreen("UndoOutScanPO");
		ABSResourceBundle res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
		// The ID code field is found by the label text the resource bundle gives, so the lookup
		// follows the bundle's language rather than a fixed string.
		enter((JTextComponent) findByLabel(screen, res.getString("lblIDCode")), "G0001");
		// Entering the ID code fills in the product code field; startsWith allows more text after
		// the code, such as a description.
		assertTrue(onEdt(() -> ((JTextComponent) findByLabel(screen, res.getString("lblProductCode"))).getText()).startsWith("JACKET"));

		// The first JABSButton on the screen is taken as the undo button.
		JABSButton undo = findByClass(screen, JABSButton.class);
		// The click targets the button's full size with its origin at 0,0, which are its own
		// coordinates.
		click(undo, onEdt(() -> new Rectangle(undo.getSize())));
		// The expected text is the bundle's pattern filled in with the ID code and a count of 1.
		String done = MessageFormat.format(ABSResourceBundle.getBundle("OutscanForm_Res").getString("msgUndoOutscanDone"), "G0001", 1);
		// the message, once a loaded display shows it
		Object shown = null;
		// The loop polls up to 50 times at 100 ms, so about five seconds in all, and stops as soon
		// as a message is found.
		for (int wait = 0; wait < 50 && shown == null; wait++) {
			Thread.sleep(100);
			shown = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					// Only a showing dialog that holds a JOptionPane counts; the main window and
					// other windows are skipped.
					JOptionPane message = window.isShowing() && window instanceof JDialog dialog ? findByClass(dialog, JOptionPane.class) : null;
					if (message != null) {
						// The message dialog is disposed before its text is returned, so it does
						// not stay open over later tests.
						window.dispose();
						return message.getMessage();
					}
				}
				return null;
			});
		}
		assertEquals(done, shown);
		// Once the outscan is undone, the ID code field is expected to be empty again.
		assertEquals("", onEdt(() -> ((JTextComponent) findByLabel(screen, res.getString("lblIDCode"))).getText()));
	}

	/**
	 * The product form shows a pack's contents on its own tab only with the ORS module, which the stand-in does not grant: the
	 * test puts the tab's grid under the product itself, as the form does with the module.
	 */
	@Test
	void aPackContentsLineIsAddedUnderAPackAndAnAlternativeOpensUnderTheLine() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("ProductForm");
		enter(onEdt(() -> findByClass(findByClass(panel, JABSProductSearchField.class), JTextComponent.class)), "TROUSERS");
		// On the EDT, a PackContentsTable for the form's JProduct is added as a tab of the first
		// JTabbedPane in that form and then populated.
		PackContentsTable contents = onEdt(() -> {
			JProduct product = findByClass(panel, JProduct.class);
			PackContentsTable table = new PackContentsTable(product);
			findByClass(product, JTabbedPane.class).addTab(ABSResourceBundle.getBundle("Product_Res").getString("tabPackContents"), table);
			table.populate();
			return table;
		});
		// The tab pane is read back as the table's parent, so the click below lands on the tab
		// that actually holds the table.
		JTabbedPane tabs = onEdt(() -> (JTabbedPane) contents.getParent());
		// Clicking the tab's bounds selects it the way a user would, so the table and its buttons
		// are showing before Add is pressed.
		click(tabs, onEdt(() -> tabs.getBoundsAt(tabs.indexOfComponent(contents))));
		press(findByClass(contents, JABSAddButton.class));
		JDataEntryDialog<?> lineDialog = waitForDataEntryDialog();
		JPackContents line = findByClass(lineDialog, JPackContents.class);
		enter(onEdt(() -> findByClass(findByClass(line, JABSProductSearchField.class), JTextComponent.class)), "JACKET");
		choose(findByClass(line, SizeDefinitionComboBox.class), "Large");
		// The first two number fields of the line dialog get 2 and 1, in the order the dialog
		// holds its components.
		List<JABSNumberTextField> numbers = findAllByClass(line, JABSNumberTextField.class);
		type(numbers.get(0), "2");
		type(numbers.get(1), "1");
		press(findByClass(lineDialog, JABSSaveButton.class));
		// Column 0 shows the product code; column 2 shows the size code, L for the Large size
		// chosen above.
		assertEquals(List.of("JACKET"), onEdt(() -> columnTexts(contents.getTable(), 0)));
		assertEquals(List.of("L"), onEdt(() -> columnTexts(contents.getTable(), 2)));

		// the stored line opened again: a new alternative under it shows the line's pack, product and size
		click(contents.getTable(), onEdt(() -> contents.getTable().getCellRect(0, 0, false)));
		// Modify acts on the row that the click on cell 0,0 has just selected.
		press(findByClass(contents, JABSModifyButton.class));
		JDataEntryDialog<?> reopened = waitForDataEntryDialog();
		// The alternatives grid is the JABSTablePanel inside the reopened line's JPackContents.
		JABSTablePanel alternatives = findByClass(findByClass(reopened, JPackContents.class), JABSTablePanel.class);
		press(findByClass(alternatives, JABSAddButton.class));
		JDataEntryDialog<?> alternativeDialog = waitForDataEntryDialog();
		JPackContentsAlternative alternative = findByClass(alternativeDialog, JPackContentsAlternative.class);
		// The redisplay fields are read in component order: the pack's product, the line's product
		// and then the size.
		List<String> shown = onEdt(() -> findAllByClass(alternative, JABSRedisplayField.class).stream().map(JABSRedisplayField::getText).toList());
		// The supplier turns the shown texts into the failure message only if the assertion fails.
		assertTrue(shown.get(0).startsWith("TROUSERS") && shown.get(1).startsWith("JACKET") && shown.get(2).startsWith("L"), shown::toString);
		// Both dialogs are cancelled, the inner one first, so nothing more is stored and the
		// screen can be closed.
		press(findByClass(alternativeDialog, JABSCancelButton.class));
		press(findByClass(reopened, JABSCancelButton.class));
		closeScreen();
	}

	@Test
	void aSterilizationRunNamesItsMissingEmployeeAndIsListedOnceTheEmployeeIsTyped() throws Exception {
		// The employee is placed in the first plant that the plant manager returns.
		Plant plant = ProxyAppServer.getInstance().getPlantMgr(null).genericGetAll(null, Plant.class).get(0);
		Employee employee = new Employee();
		employee.setEmployeeNumber(7);
		employee.setName("Eve_Sterile");
		employee.setSearchName("EVE");
		employee.setPlant(plant);
		// An active date of yesterday and an inactive date far ahead keep the employee active
		// today.
		employee.setDateActive(Date.valueOf(LocalDate.now().minusDays(1)));
		employee.setDateInactive(Date.valueOf("2099-12-31"));
		// The employee is created on the server so that the search field can find it by its
		// number, 7.
		ProxyAppServer.getInstance().getPlantMgr(null).genericCreate(employee);

		SterilizationRunStatusControlTable runs = (SterilizationRunStatusControlTable) openScreen("SterilizationRunStatusControl");
		press(findByClass(runs, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		JABSSaveButton save = findByClass(dialog, JABSSaveButton.class);
		// doClick is queued with invokeLater rather than pressed, so the test thread carries on
		// while the message raised by the click is showing.
		SwingUtilities.invokeLater(save::doClick);
		// A fixed second is allowed for the message to show before the windows are searched.
		Thread.sleep(1000);
		// The JOptionPane is returned without being disposed, so its text can be read and its
		// button pressed.
		JOptionPane message = onEdt(() -> {
			for (Window window : Window.getWindows()) {
				JOptionPane shown = window.isShowing() && window instanceof JDialog opened ? findByClass(opened, JOptionPane.class) : null;
				if (shown != null) {
					return shown;
				}
			}
			return null;
		});
		// The expected text is the shared required-field pattern filled in with this screen's
		// employee label.
		assertEquals(MessageFormat.format(ABSResourceBundle.getBundle("JABSPresentationObject_Res").getString("msgFieldRequired"),
				ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res").getString("lblEmployee")), onEdt(message::getMessage));
		// The first AbstractButton in the message closes it; the data entry dialog stays open
		// after the refused save.
		press(findByClass(message, AbstractButton.class));

		JABSEmployeeSearchField employeeField = findByClass(dialog, JABSEmployeeSearchField.class);
		// Typing 7 finds the employee created above by its employee number.
		enter(onEdt(() -> findByClass(employeeField, JTextComponent.class)), "7");
		// The charge number field is the first editable JABSTextField of the form that is not the
		// employee search field's own text field.
		JABSTextField chargeNumber = onEdt(() -> findAllByClass(findByClass(dialog, JSterilizationRunStatusControl.class), JABSTextField.class)
				.stream().filter(f -> !(f.getParent() instanceof JABSEmployeeSearchField) && f.isEditable()).findFirst().orElseThrow());
		type(chargeNumber, "101");
		// The same Save button is pressed again, now with the employee and the charge number
		// filled in.
		press(save);
		// The list is expected to hold exactly one run, whose first column shows 101.
		assertEquals(List.of("101"), onEdt(() -> columnTexts(runs.getTable(), 0)));
		closeScreen();
	}

	/**
	 * A cleanroom batch made on Create cleanroom batch (Clean room) for customer 1001, with a reason code as Scan > Reason codes makes
	 * it, is numbered and found by its number on Cleanroom batches, which opens it in the close batch dialog.
	 */
	@Test
	void aCleanroomBatchMadeForACustomerIsFoundByItsNumber() throws Exception {
		ReasonCode reason = new ReasonCode();
		reason.setCode("CR1");
		reason.setLinenReason(true);
		// The reason code is created on the server so that the batch dialog's combo can offer CR1
		// by its code.
		ProxyAppServer.getInstance().getGarmentMgr(null).genericCreate(reason);

		CreateCleanroomBatchTable batches = (CreateCleanroomBatchTable) openScreen("CreateCleanroomBatch");
		press(findByClass(batches, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		// The customer search field is a combo; its editor component is the text field where 1001
		// is entered.
		enter((JTextComponent) findByClass(dialog, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		choose(findByClass(dialog, ReasonCodeComboBox.class), "CR1");
		press(findByClass(dialog, JABSSaveButton.class));
		// Numbers are compared as longs, so "10" ranks above "9" where a string comparison would
		// pick "9"; the highest one is taken as the batch just made.
		String number = onEdt(() -> columnTexts(batches.getTable(), 0).stream().max(java.util.Comparator.comparing(Long::valueOf)).orElseThrow());
		assertTrue(Long.parseLong(number) > 0);
		// Modify on the made batch shows its customer
		int row = onEdt(() -> columnTexts(batches.getTable(), 0).indexOf(number));
		// Clicking the cell of the made batch's row selects it for Modify.
		click(batches.getTable(), onEdt(() -> batches.getTable().getCellRect(row, 0, true)));
		press(findByClass(batches, JABSModifyButton.class));
		JDataEntryDialog<?> made = waitForDataEntryDialog();
		// The customer field shows the customer's number and name joined by " | ".
		assertEquals("1001 | Hospital North", onEdt(() -> ((JTextComponent) findByClass(made, JABSCustomerSearchField.class).getEditor().getEditorComponent()).getText()));
		press(findByClass(made, JABSCancelButton.class));
		closeScreen();

		Container screen = (Container) openScreen("CleanroomBatch");
		// Entering the batch number on Cleanroom batches is expected to open the close batch
		// dialog for it.
		enter(findByClass(screen, JABSNumberTextField.class), number);
		CloseCleanroomBatchDialog close = null;
		// The loop polls up to about five seconds for a showing CloseCleanroomBatchDialog.
		for (int wait = 0; wait < 50 && close == null; wait++) {
			Thread.sleep(100);
			close = onEdt(() -> (CloseCleanroomBatchDialog) List.of(Window.getWindows()).stream()
					.filter(w -> w instanceof CloseCleanroomBatchDialog && w.isShowing()).findFirst().orElse(null));
		}
		assertNotNull(close);
		// The screen's first redisplay field is expected to contain ADMIN.
		assertTrue(onEdt(() -> findAllByClass(screen, JABSRedisplayField.class).get(0).getText()).contains("ADMIN"));
		press(findByClass(close, JABSCancelButton.class));
		closeScreen();
	}

	@Test
	void lotNumbersReceivedAreTotalledWithoutRepeatingARowBeforeAnEmptyOne() throws Exception {
		ProductLotNumberTableModel model = onEdt(ProductLotNumberTableModel::new);
		// The anonymous subclasses fix only the quantity; every other getter keeps the DTO's own
		// behaviour.
		DTOProductLotNumber three = new DTOProductLotNumber() {
			@Override
			public int getQuantityVLR() {
				return 3;
			}
		};
		DTOProductLotNumber five = new DTOProductLotNumber() {
			@Override
			public int getQuantityVLR() {
				return 5;
			}
		};
		// The rows are 3, null and 5, so the footer of column 5 must total 3 + 5 = 8; if the null
		// row took on the row before it, the total would be 3 + 3 + 5 = 11.
		onEdt(() -> { model.setDataArray(Arrays.asList(three, null, five)); return null; });
		assertEquals("8", onEdt(() -> model.getColumnFooterValue(5)));
	}

	/** No screen shows the products of a treatment check scheme yet: a product's group description shows in its column. */
	@Test
	void aTreatmentCheckSchemesProductShowsItsGroupDescription() throws Exception {
		// This model is built and filled off the EDT, unlike the other models in this class.
		ProductTreatmentCheckSchemeTableModel products = new ProductTreatmentCheckSchemeTableModel();
		products.setDataArray(ProxyAppServer.getInstance().getProductMgr(null).genericGetAll(null, Product.class).stream()
				.filter(p -> "JACKET".equals(p.getCode())).toList());
		// Column 5 of JACKET's row is expected to hold its group description, Workwear.
		assertEquals("Workwear", products.getValueAt(0, 5));
	}

	/** No screen shows the cleanroom batch summary yet: its total difference for the delivery date is in minus out, like its difference column. */
	@Test
	void aCleanroomBatchSummaryCountsItsTotalDifferenceAsInMinusOut() throws Exception {
		CleanRoomBatchViewSummaryTableModel summary = onEdt(CleanRoomBatchViewSummaryTableModel::new);
		DTOCleanroomBatchDetails batch = new DTOCleanroomBatchDetails() {
			@Override
			public int getTotalInForDeliveryDate() {
				return 15;
			}

			@Override
			public int getTotalOutForDeliveryDate() {
				return 12;
			}
		};
		onEdt(() -> { summary.setDataArray(List.of(batch)); return null; });
		// Column 20 is expected to give in minus out for the delivery date: 15 - 12 = 3.
		assertEquals(3, onEdt(() -> summary.getValueAt(0, 20)));
	}

	/** A pack contents alternative whose size has no description in the current language shows none. */
	@Test
	void aPackContentsAlternativeShowsNoSizeDescriptionWhereItsSizeHasNone() throws Exception {
		PackContentsAlternative alternative = new PackContentsAlternative();
		// The first product the server returns is enough here, because only the size matters to
		// column 6.
		alternative.setProduct(ProxyAppServer.getInstance().getProductMgr(null).genericGetAll(null, Product.class).get(0));
		alternative.setSizeDefinition(new SizeDefinition());
		PackContentsAlternativeTableModel alternatives = onEdt(PackContentsAlternativeTableModel::new);
		onEdt(() -> { alternatives.setDataArray(List.of(alternative)); return null; });
		// A new SizeDefinition has no description, so column 6 is expected to give null rather
		// than an empty text.
		assertNull(onEdt(() -> alternatives.getValueAt(0, 6)));
	}
}
