/*
 * Checks standard delivery lines three ways, against one application server started for the class:
 * through the screens, through the history table model alone, and through the lines tab with no
 * row selected. Fixtures are made directly through the contract and customer managers. The private
 * first helper fetches each referenced record by a predicate over all records of its type. The
 * first test follows a line from the delivery dialog into the lines table, then into the stored
 * record and the product list screen. The other two build their lines in memory and call the model
 * or the tab directly through onEdt.
 */
package obvatia.forms.customer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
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
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerDeliveryScheme;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.bl.customer.StandardDelivery;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.models.customer.StandardDeliveryHistoryTableModel;
import obvatia.models.customer.StandardDeliveryLinesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSTable;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The standard delivery screen, opened from the main window's menu, adds a line to the consumption point of customer
 * 1001 for the work jacket of his product list, by his weekly delivery scheme from 1 March 2026 with 7 on Fridays; the
 * line is listed with its Friday quantity and kept, and listed under the product on Product list per customer.
 * Needs a display (xvfb-run).
 */
class StandardDeliveryLineTest {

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
	void addsALineForAProductOfTheCustomersList() throws Exception {
		// The entry ties customer 1001 to JACKET in size M and finishing FOLD, active from the
		// date set below, and is stored before any screen opens.
		ProductListPerCustomer plpc = new ProductListPerCustomer();
		plpc.setCustomer(first(Customer.class, c -> c.getNumber() == 1001));
		plpc.setProduct(first(Product.class, p -> "JACKET".equals(p.getCode())));
		plpc.setSizeDefinition(first(SizeDefinition.class, s -> "M".equals(s.getCode())));
		plpc.setFinishingMethod(first(FinishingMethod.class, f -> "FOLD".equals(f.getCode())));
		plpc.setDateActive(Date.valueOf("2026-01-01"));
		ProxyAppServer.getInstance().getContractMgr(null).addProductListPerCustomer(plpc, true);
		// the customer's weekly scheme delivers on Fridays (made on the customer's Delivery schemes tab)
		CustomerDeliveryScheme weekly = new CustomerDeliveryScheme(first(DeliveryScheme.class, d -> "W1".equals(d.getCode())).getID());
		weekly.setCode("W1");
		weekly.setDay(first(Day.class, d -> d.getDayNumber() == 5));
		weekly.setActive(true);
		// setAllDeliverySchemes replaces the customer's schemes with this one-element list, and
		// updateCustomer stores that before the screen is opened.
		plpc.getCustomer().setAllDeliverySchemes(List.of(weekly));
		ProxyAppServer.getInstance().getCustomerMgr(null).updateCustomer(plpc.getCustomer(), false, false, false, false, null, false, false);

		StandardDeliveryTable screen = (StandardDeliveryTable) openScreen("StandardDeliveryTable");
		enter((JTextField) findByClass(screen, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		// Row 0 of the deliveries table is clicked, so a delivery is selected when Add is pressed
		// in the lines table.
		click(screen.getTable(), onEdt(() -> screen.getTable().getCellRect(0, 0, false)));
		StandardDeliveryLineTable lines = findByClass(screen, StandardDeliveryLineTable.class);
		press(findByClass(lines, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		ABSResourceBundle res = ABSResourceBundle.getBundle("StandardDelivery_Res");
		choose((JABSComboBox) findByLabel(dialog, res.getString("lblProduct")), "JACKET");
		type((JTextComponent) findByLabel(dialog, res.getString("lblDateActive")), JABSDateField.createDateFormat().format(Date.valueOf("2026-03-01")));
		choose((JABSComboBox) findByLabel(dialog, res.getString("Delivery_Scheme")), "W1");
		// The fifth spin field, index 4, takes Friday's quantity: with days numbered from 1, day 5
		// sits at offset 4, matching DELIVERY_DAY_START + 4 in the table check and getDayNumber()
		// == 5 in the stored one.
		JABSSpinField friday = findAllByClass(dialog, JABSSpinField.class).get(4);
		enter(((JSpinner.DefaultEditor) friday.getEditor()).getTextField(), "7");
		press(findByClass(dialog, JABSSaveButton.class));

		JABSTable shown = lines.getTable();
		assertEquals(List.of("JACKET"), onEdt(() -> columnTexts(shown, 0)));
		assertEquals("7", String.valueOf(onEdt(() -> shown.getModel().getValueAt(0, StandardDeliveryLinesTableModel.DELIVERY_DAY_START + 4))));
		// The predicate accepts every record, so this takes whichever standard delivery the
		// manager returns first.
		StandardDelivery sd = first(StandardDelivery.class, s -> true);
		List<StandardDeliveryLine> stored = ProxyAppServer.getInstance().getContractMgr(null).getAllStandardDeliveryLinesForSD(sd.getID());
		assertEquals(1, stored.size());
		assertEquals("JACKET", stored.get(0).getProductListPerCustomer().getProduct().getCode());
		assertEquals(Date.valueOf("2026-03-01"), stored.get(0).getDateActive());
		assertEquals(7, stored.get(0).getAllAmounts().stream().filter(a -> a.getDayNumber() == 5).findFirst().orElseThrow().getAmount());

		// the line is listed under its product on Product list per customer, opened as a later tab (after another screen)
		openScreen("Competitor");
		// Competitor is opened first, so the product list form is a later tab; its customer field
		// is reached through the form's presentation.
		ProductListPerCustomerForm products = (ProductListPerCustomerForm) openScreen("ProductListPerCustomerForm");
		enter((JTextField) products.presentation.srfCustomer.getEditor().getEditorComponent(), "1001");
		JABSTable underProduct = findByClass(products, SDLPerPLPDPTable.class).getTable();
		assertEquals(List.of("JACKET"), onEdt(() -> columnTexts(underProduct, 0)));
	}

	@Test
	void aLineWithinTheDatesOfAnotherLineOfTheSameListIsRefused() throws Exception {
		// Both lines point at the same in-memory list, 4711, and the second line's dates lie
		// wholly inside the first's, which is the overlap the model must refuse.
		ProductListPerDistributionPoint list = new ProductListPerDistributionPoint(4711);
		StandardDeliveryLine year = new StandardDeliveryLine();
		year.setProductListPerDistrPoint(list);
		year.setDateActive(Date.valueOf("2026-01-01"));
		year.setDateInactive(Date.valueOf("2026-12-31"));
		StandardDeliveryLine march = new StandardDeliveryLine();
		march.setProductListPerDistrPoint(list);
		march.setDateActive(Date.valueOf("2026-03-01"));
		march.setDateInactive(Date.valueOf("2026-03-31"));
		// The model is obtained and seeded through onEdt, and setDataArray gives it the first line
		// alone.
		StandardDeliveryHistoryTableModel model = onEdt(() -> StandardDeliveryHistoryTableModel.getInstance(null, true));
		onEdt(() -> {
			model.setDataArray(new ArrayList<>(List.of(year)));
			return null;
		});
		// assertThrows sees the RuntimeException only if onEdt lets it out; a row count of 1
		// afterwards shows the refused line was not added.
		assertThrows(RuntimeException.class, () -> onEdt(() -> {
			model.addObject(march);
			return null;
		}));
		assertEquals(1, onEdt(model::getRowCount));
	}

	/** The lines tab of an entry of the product list, its line changed and no row chosen: Save keeps the change. */
	@Test
	void aLineChangedWithNoRowSelectedIsSaved() throws Exception {
		ProductListPerCustomer plpc = new ProductListPerCustomer();
		plpc.setCustomer(first(Customer.class, c -> c.getNumber() == 1002));
		plpc.setProduct(first(Product.class, p -> "TROUSERS".equals(p.getCode())));
		plpc.setSizeDefinition(first(SizeDefinition.class, s -> "M".equals(s.getCode())));
		plpc.setFinishingMethod(first(FinishingMethod.class, f -> "FOLD".equals(f.getCode())));
		plpc.setDateActive(Date.valueOf("2026-01-01"));
		// The ID returned by addProductListPerCustomer is set back on plpc, because the final
		// filter matches stored lines by that ID.
		plpc.setID(ProxyAppServer.getInstance().getContractMgr(null).addProductListPerCustomer(plpc, true));
		StandardDeliveryLine line = new StandardDeliveryLine();
		line.setProductListPerCustomer(plpc);
		line.setDateActive(Date.valueOf("2026-06-01"));
		// The tab is built through onEdt, and then the current object, the model contents and
		// store are set in that order within one call.
		JStandardDeliveryLines tab = onEdt(() -> new JStandardDeliveryLines(null, 2, 0));
		onEdt(() -> {
			tab.setCurrentObject(plpc);
			// The line goes into the model that getInstance(null) returns, with no row selected
			// anywhere, and store is called directly.
			StandardDeliveryHistoryTableModel.getInstance(null).setDataArray(new ArrayList<>(List.of(line)));
			tab.store();
			return null;
		});
		// Stored lines without a product list per customer are skipped before getID is called;
		// exactly one date, the one set above, must come back for plpc.
		assertEquals(List.of(Date.valueOf("2026-06-01")), ProxyAppServer.getInstance().getContractMgr(null).genericGetAll(null, StandardDeliveryLine.class)
				.stream().filter(l -> l.getProductListPerCustomer() != null && l.getProductListPerCustomer().getID() == plpc.getID())
				.map(StandardDeliveryLine::getDateActive).toList());
	}

	/**
	 * Loads every record of the type through the contract manager with null criteria and returns
	 * the first match; orElseThrow fails the calling test when none matches.
	 */
	private static <T extends PersistentObject> T first(Class<T> type, Predicate<T> which) throws Exception {
		return ProxyAppServer.getInstance().getContractMgr(null).genericGetAll(null, type).stream().filter(which).findFirst().orElseThrow();
	}
}
