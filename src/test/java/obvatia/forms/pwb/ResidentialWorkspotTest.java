package obvatia.forms.pwb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import java.awt.Window;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Gender;
import obvatia.bl.pwb.Batch;
import obvatia.bl.pwb.ClientResident;
import obvatia.bl.pwb.DepartmentRoom;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSSaveButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The Residential (PWB) workspot's screens, opened from their menu items: a batch added for a customer
 * is listed in the week that the batch list shows; an inventory category of a customer is chosen and
 * its products are listed; another category's products are copied into one; a client without a client
 * category is listed on the client switchboard.
 * Needs a display (xvfb-run).
 */
class ResidentialWorkspotTest {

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
	void aBatchIsAddedForACustomer() throws Exception {
		// Cast to BatchTable so the test can reach both the batch collection behind the list and
		// the JTable that paints it.
		BatchTable batches = (BatchTable) openScreen("BatchTable");
		press(findByClass(batches, JABSAddButton.class));
		// Looked up only after the press, so it finds the dialog that the Add button opened.
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		// The customer search field's editor component is the text field a user types into, and
		// 1001 is the customer number entered there.
		enter((JTextField) findByClass(dialog, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		press(findByClass(dialog, JABSSaveButton.class));

		// getCollection(null) yields what the list holds for the week it currently shows, so a
		// count of 1 means the new batch falls in that week.
		List<Batch> listed = onEdt(() -> batches.getCollection(null).stream().map(Batch.class::cast).toList());
		assertEquals(1, listed.size(), "not listed in the shown week");
		// The batch is reloaded by its ID because the customer and the origin are checked on the
		// stored record rather than on the row.
		Batch stored = ProxyAppServer.getInstance().getPWBMgr(null).genericLoad(listed.get(0).getID(), Batch.class);
		assertEquals(1001L, stored.getCustomer().getNumber());
		assertEquals(Batch.ORIGIN_MANUAL_BATCH_MAINTENANCE, stored.getOrigin());
		// The view's row count is checked apart from the collection, so the JTable itself must
		// show the new row.
		assertTrue(onEdt(() -> batches.getTable().getRowCount()) == 1, "not shown");
	}

	/** A batch whose client delivery notes have two delivery dates says so in its delivery date column. */
	@Test
	void aBatchWithTwoDeliveryDatesShowsMultiple() throws Exception {
		// The batch is created directly with two distinct delivery dates, in year 2020 and week
		// 10, which the spinners below move the list to.
		Batch batch = new Batch();
		batch.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
		batch.setYear(2020);
		batch.setWeek(10);
		batch.setMinClientDeliveryNoteDeliveryDate(Date.valueOf("2020-03-03"));
		batch.setNoOfDistinctClientDeliveryNoteDeliveryDates(2);
		ProxyAppServer.getInstance().getPWBMgr(null).genericCreate(batch);

		BatchTable batches = (BatchTable) openScreen("BatchTable");
		// The year and week spinners are edited through their text fields, as typing would, so the
		// list switches to the batch's week.
		enter(((JSpinner.DefaultEditor) batches.spYear.getEditor()).getTextField(), "2020");
		enter(((JSpinner.DefaultEditor) batches.spWeek.getEditor()).getTextField(), "10");
		JTable table = batches.getTable();
		assertEquals("Multiple", onEdt(() -> {
			// Model column 31 is converted to its view position because prepareRenderer and
			// getCellRenderer take view columns.
			int date = table.convertColumnIndexToView(31);
			// The renderer's label is read instead of the model value, because "Multiple" is what
			// gets painted, not what is stored.
			return ((JLabel) table.prepareRenderer(table.getCellRenderer(0, date), 0, date)).getText();
		}));
	}

	@Test
	void aCustomersInventoryCategoryIsChosen() throws Exception {
		ProductsPerInventoryCategoryTable products = (ProductsPerInventoryCategoryTable) openScreen("ProductsPerInventoryCategoryTable");
		enter((JTextField) findByClass(products, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		// The category is chosen only after the customer is entered.
		choose(findByClass(products, InventoryCategoryComboBox.class), "LIN");
		assertEquals("LIN", onEdt(() -> products.getInventoryCategory().getCategoryCode()));
		List<String> codes = onEdt(() -> columnTexts(findByClass(products, JTable.class), 0));
		// Size and containsAll are checked together, so row order does not matter but an extra or
		// a missing row fails.
		assertTrue(codes.size() == 2 && codes.containsAll(List.of("JACKET", "TOWEL")), "LIN lists " + codes);
	}

	@Test
	void productsOfAnotherInventoryCategoryAreCopiedIn() throws Exception {
		ProductsPerInventoryCategoryTable products = (ProductsPerInventoryCategoryTable) openScreen("ProductsPerInventoryCategoryTable");
		enter((JTextField) findByClass(products, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		choose(findByClass(products, InventoryCategoryComboBox.class), "CLO");
		// The copy button is matched by the start of its text, and orElseThrow fails the test if
		// no button's text starts with "Copy".
		press(onEdt(() -> findAllByClass(products, AbstractButton.class).stream()
				.filter(b -> b.getText() != null && b.getText().startsWith("Copy")).findFirst().orElseThrow()));
		// The copy form opens as its own window, so it is searched among all showing windows
		// rather than inside the products screen.
		CopyProductsFromInventoryCategoryForm copy = onEdt(() -> Arrays.stream(Window.getWindows())
				.filter(w -> w.isShowing() && w instanceof CopyProductsFromInventoryCategoryForm).map(CopyProductsFromInventoryCategoryForm.class::cast)
				.findFirst().orElseThrow());
		// The source is 1001's LIN category, whose JACKET and TOWEL are expected to be copied into
		// CLO.
		enter((JTextField) findByClass(copy, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		choose(findByClass(copy, InventoryCategoryComboBox.class), "LIN");
		press(onEdt(() -> findAllByClass(copy, AbstractButton.class).stream().filter(b -> "Ok".equals(b.getText())).findFirst().orElseThrow()));

		JTable table = findByClass(products, JTable.class);
		// The copied rows can show after the press returns, so the row count is polled every 100
		// ms for up to 100 tries (about 10 seconds); if it is still short, the assertion below
		// fails and lists what was shown.
		for (int i = 0; i < 100 && onEdt(() -> table.getRowCount()) < 2; i++) {
			Thread.sleep(100);
		}
		List<String> codes = onEdt(() -> columnTexts(table, 0));
		assertTrue(codes.size() == 2 && codes.containsAll(List.of("JACKET", "TOWEL")), "CLO lists " + codes);
	}

	@Test
	void aClientWithoutCategoryIsOnTheSwitchboard() throws Exception {
		// as Clients > Add saves client 2 of 1001 in Ward A's room 101 (the category is optional)
		ClientResident bob = new ClientResident();
		// The customer, room and gender are loaded by fixed IDs of seeded records rather than
		// looked up by their codes.
		bob.setCustomer(ProxyAppServer.getInstance().getCustomerMgr(null).genericLoad(420, Customer.class));
		bob.setClientNumber(2);
		bob.setName("Bob Resident");
		bob.setSearchName("BOB");
		bob.setDepartmentRoom(ProxyAppServer.getInstance().getCustomerMgr(null).genericLoad(491, DepartmentRoom.class));
		bob.setGender(ProxyAppServer.getInstance().getCustomerMgr(null).genericLoad(521, Gender.class));
		bob.setDateActive(Date.valueOf("2026-12-13"));
		bob.setDateInactive(Date.valueOf("2099-12-31"));
		// Saved without any client category, which is the case the switchboard must still list.
		ProxyAppServer.getInstance().getPWBMgr(null).genericCreate(bob);

		ClientSwitchBoardTable switchboard = (ClientSwitchBoardTable) openScreen("ClientSwitchBoard");
		JTable table = findByClass(switchboard, JTable.class);
		// every cell as the table paints it
		List<String> cells = onEdt(() -> {
			List<String> all = new ArrayList<>();
			for (int row = 0; row < table.getRowCount(); row++) {
				for (int col = 0; col < table.getColumnCount(); col++) {
					// String.valueOf turns an empty (null) cell into "null" instead of throwing,
					// so the whole grid can still be searched.
					all.add(String.valueOf(table.getValueAt(row, col)));
				}
			}
			return all;
		});
		assertTrue(cells.contains("Bob Resident"), "listed " + cells);
	}
}
