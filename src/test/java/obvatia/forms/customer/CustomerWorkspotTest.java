/*
 * Runs one test per job of the customer workspot against a single server that startMainWindow
 * starts before all tests and stops after them. Records made by one test stay on that server for
 * the tests run after it. Most tests seed records through the managers of ProxyAppServer, drive a
 * screen opened by its menu code with the ClientTestSupport helpers, then read the stored objects
 * back. A few test a form or table model directly, on the Swing event thread, with no screen open.
 * The private helpers at the end wait for windows by class, find buttons by text, press keys
 * through a Robot and fetch the first stored record of a type that matches a predicate.
 */
package obvatia.forms.customer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.click;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByLabel;
import static obvatia.ClientTestSupport.findByName;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.toolBarButton;
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.bl.PersistentObject;
import obvatia.bl.contract.CompliancyTemplate;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerBudgetDefinition;
import obvatia.bl.customer.CustomerDeliverySchemePerWeek;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.ProductConversion;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.ContainerType;
import obvatia.bl.delivery.ExchangeCart;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.customer.Currency;
import obvatia.bl.price.CustomerWashPrice;
import obvatia.bl.price.GeneralDiscountList;
import obvatia.bl.price.GeneralInsurancePrice;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.GeneralWashPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.GenericWashPrice;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductSize;
import obvatia.forms.contract.ContractAttributeTable;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.ProductComboBox;
import obvatia.models.customer.CustomerPricesTableModel;
import obvatia.models.customer.GeneralInsurancePriceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSearchDialog;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTable;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSFindButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.ABSResourceBundle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * Jobs of the Customer workspot, each from its menu item: web users with their own customers, a wash price entered for a
 * product of the customer's product list, a compliancy template taking attributes before it is saved, a target usage
 * entered in the history of its row. Needs a display
 * (xvfb-run).
 */
class CustomerWorkspotTest {

	/**
	 * Shared by every test of the class; set once in login and stopped once in stop.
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
	void eachWebUserListsItsOwnCustomers() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("WebUser");
		// Both users are added on the same open panel, one after the other.
		addWebUser(panel, "webanna", "1001");
		addWebUser(panel, "webbob", "1002");

		// the customers that the screen loads for a web user when it is shown again
		for (String[] user : new String[][] {{"webanna", "1001"}, {"webbob", "1002"}}) {
			WEBUser webUser = first(WEBUser.class, w -> user[0].equals(w.getLoginName()));
			// Reads the user's customer links from the server by the user's ID and maps each link
			// to its customer's number.
			List<Long> numbers = ProxyAppServer.getInstance().getCustomerMgr(null).getAllWEBUserCustomers(webUser.getID()).stream()
					.map(c -> c.getCustomer().getNumber()).toList();
			// An exact one-element list, so the second user must not carry over the first user's
			// customer; the login name labels a failure.
			assertEquals(List.of(Long.valueOf(user[1])), numbers, user[0]);
		}
	}

	/**
	 * The order of the steps matters: Add on the toolbar, the login and language, then the
	 * customer table's own Add dialog, whose Save must run before the toolbar Save stores the user
	 * with the link.
	 */
	private static void addWebUser(JDataEntryPanel<?> panel, String login, String customerNumber) throws Exception {
		press(toolBarButton(panel, JABSAddButton.class));
		Container screen = panel.getPresentationObject();
		type((JTextComponent) findByName(screen, "txtLoginName"), login);
		choose((JABSComboBox) findByName(screen, "cmbLanguage"), "EN_US");
		press(findByClass(findByClass(screen, WebUserCustomerTable.class), JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		enter((JTextField) findByClass(dialog, JABSCustomerSearchField.class).getEditor().getEditorComponent(), customerNumber);
		// all its departments
		press(findByClass(dialog, JABSCheckBox.class));
		press(findByClass(dialog, JABSSaveButton.class));
		press(toolBarButton(panel, JABSSaveButton.class));
	}

	@Test
	void aHeavySoilWashPriceStartedByTodayIsAmongTheActiveOnes() throws Exception {
		CustomerWashPrice wash = new CustomerWashPrice();
		wash.setStartDate(Date.valueOf("2026-01-01"));
		CustomerWashPrice heavySoil = new CustomerWashPrice();
		heavySoil.setPriceType(GenericWashPrice.PRICE_TYPE_HEAVYSOIL);
		heavySoil.setStartDate(Date.valueOf("2026-02-01"));
		List<GenericPrice> active = onEdt(() -> new JGenericWashPriceField(null).getWASHActivePriceList(new ArrayList<>(List.of(wash, heavySoil)),
				Date.valueOf("2026-03-01")));
		assertTrue(active.contains(wash) && active.contains(heavySoil));
	}

	@Test
	void aBackdatedInsurancePriceLeavesTheLaterStartedOneTheLastActive() throws Exception {
		GeneralInsurancePriceTableModel model = new GeneralInsurancePriceTableModel();
		List<GeneralInsurancePrice> prices = new ArrayList<>();
		// The three prices share product, size and finishing method; the latest start is added
		// second and a backdated one third.
		for (String start : List.of("2020-01-01", "2024-01-01", "2022-01-01")) {
			GeneralInsurancePrice price = new GeneralInsurancePrice();
			price.setProduct(first(Product.class, p -> "TROUSERS".equals(p.getCode())));
			price.setSizeDefinition(first(ProductSize.class, s -> "M".equals(s.getCode())));
			price.setFinishingMethod(first(FinishingMethod.class, f -> "FOLD".equals(f.getCode())));
			price.setStartDate(Date.valueOf(start));
			model.addObject(price);
			prices.add(price);
		}
		// Only the second price, the one with the latest start, must be flagged last active,
		// whatever order the model received them in.
		assertEquals(List.of(false, true, false), prices.stream().map(GenericPrice::isLastActiveDefinedPrice).toList());
	}

	@Test
	void routeStopsOfADayUntickedAndTickedAgainAreKept() throws Exception {
		// The day with number 5 from the stored days; the route and the week both use it.
		Day friday = first(Day.class, d -> d.getDayNumber() == 5);
		Route route = new Route();
		route.setDrivingDay(friday);
		RouteStop stop = new RouteStop();
		stop.setRoute(route);
		// The flag is set to 'U' before the form is shown, so the assertion checks that unticking
		// and ticking the day again leaves it unchanged.
		stop.setDbFlag('U');
		CustomerDeliverySchemePerWeek week = new CustomerDeliverySchemePerWeek();
		week.addDay(friday);
		week.setAllRoutes(new ArrayList<>(List.of(stop)));
		JCustomerDeliveryScheme form = onEdt(() -> new JCustomerDeliveryScheme(null));
		// The current object and both clicks go in one event-thread block; setting a week with one
		// day is expected to tick a box, and the first ticked box is clicked twice.
		onEdt(() -> {
			form.setCurrentObject(week);
			JABSCheckBox box = findAllByClass(form, JABSCheckBox.class).stream().filter(JABSCheckBox::isSelected).findFirst().orElseThrow();
			box.doClick();
			box.doClick();
			return null;
		});
		assertEquals('U', stop.getDbFlag());
	}

	@Test
	void aWashPriceIsEnteredForAProductOfTheCustomersList() throws Exception {
		ProductListPerCustomer plpc = new ProductListPerCustomer();
		plpc.setCustomer(first(Customer.class, c -> c.getNumber() == 1001));
		plpc.setProduct(first(Product.class, p -> "JACKET".equals(p.getCode())));
		plpc.setSizeDefinition(first(ProductSize.class, s -> "L".equals(s.getCode())));
		plpc.setFinishingMethod(first(FinishingMethod.class, f -> "FOLD".equals(f.getCode())));
		plpc.setDateActive(Date.valueOf("2026-01-01"));
		// The product list entry is stored first, so the price screen has a row for the product
		// when customer 1001 is loaded.
		ProxyAppServer.getInstance().getContractMgr(null).addProductListPerCustomer(plpc, true);

		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("PriceListPerCustomerForm");
		Container screen = panel.getPresentationObject();
		enter((JTextField) findByClass(screen, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		CustomerWashPricesTable washPrices = findByClass(screen, CustomerWashPricesTable.class);
		// The wash prices grid sits in a tab component inside the tabbed pane, whose tab index is
		// the position of that component among the pane's children.
		JTabbedPane tabs = (JTabbedPane) onEdt(washPrices::getParent).getParent();
		int washTab = onEdt(() -> Arrays.asList(tabs.getComponents()).indexOf(washPrices.getParent()));
		click(tabs, onEdt(() -> tabs.getBoundsAt(washTab)));
		// Modify must come before the cell edit, or the grid is not expected to accept it.
		press(toolBarButton(panel, JABSModifyButton.class));
		JABSTable grid = washPrices.getTable();
		// The model's price column is converted to the view index, so a moved column still gets
		// the edit.
		int priceColumn = onEdt(() -> grid.convertColumnIndexToView(CustomerPricesTableModel.COLUMN_PRICE));
		assertEquals(1, onEdt(grid::getRowCount), "a row for the product of the list");
		onEdt(() -> grid.editCellAt(0, priceColumn));
		// Entering into the cell's editor component commits 1.25 to the cell before the toolbar
		// Save.
		enter((JTextComponent) onEdt(grid::getEditorComponent), "1.25");
		press(toolBarButton(panel, JABSSaveButton.class));

		List<CustomerWashPrice> stored = ProxyAppServer.getInstance().getContractMgr(null).genericGetAll(null, CustomerWashPrice.class);
		// Exactly one stored wash price, linked to the product list entry made above.
		assertEquals(1, stored.size());
		assertEquals(1.25, stored.get(0).getPrice(), 0.001);
		assertEquals("JACKET", stored.get(0).getProductListPerCustomer().getProduct().getCode());
	}

	@Test
	void aNewCompliancyTemplateTakesAttributesBeforeItIsSaved() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("CompliancyTemplate");
		press(toolBarButton(panel, JABSAddButton.class));
		Container screen = panel.getPresentationObject();
		List<JABSStringTextField> fields = findAllByClass(screen, JABSStringTextField.class);
		// The first string field takes the code and the second the description, in component
		// order.
		type(fields.get(0), "STD");
		type(fields.get(1), "Standard template");
		press(findByClass(findByClass(screen, ContractAttributeTable.class), JABSAddButton.class));
		JAddCompliancyTemplateLines lines = waitFor(JAddCompliancyTemplateLines.class);
		// Cancelling the attribute lines window on the event thread leaves the new template
		// unsaved with no attributes; Save must still store it.
		onEdt(() -> {
			lines.actionCancel();
			return null;
		});
		press(toolBarButton(panel, JABSSaveButton.class));

		CompliancyTemplate stored = first(CompliancyTemplate.class, t -> "STD".equals(t.getCode()));
		assertEquals("Standard template", stored.getDescription());
	}

	@Test
	void aPriceAddedToAStoredGeneralPriceListIsKept() throws Exception {
		GeneralPriceList list = new GeneralPriceList();
		list.setPriceType(1);
		list.setCode("WL9");
		list.setDescription("Wash list nine");
		list.setCurrency(first(Currency.class, c -> "EUR".equals(c.getCode())));
		// genericCreate returns the new ID, which is set back on the list so loadAllPriceLines can
		// find it later.
		list.setID(ProxyAppServer.getInstance().getContractMgr(null).genericCreate(list));

		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("GeneralPriceList");
		GeneralPriceListWashTable lists = findByClass(panel, GeneralPriceListWashTable.class);
		JABSTable grid = lists.getTable();
		onEdt(() -> {
			// Row 0 is selected so Modify opens this list; the list is expected to be the grid's
			// first row.
			grid.setRowSelectionInterval(0, 0);
			return null;
		});
		press(findByClass(lists, JABSModifyButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		GeneralWashPrice price = new GeneralWashPrice();
		price.setProduct(first(Product.class, p -> "JACKET".equals(p.getCode())));
		price.setPrice(1.25);
		// as the price form hands a saved price to the list's grid
		onEdt(() -> {
			// The price is added straight to the model of the dialog's prices table, on the event
			// thread.
			findByClass(dialog, GeneralPricesTable.class).getTableModel().addObject(price);
			return null;
		});
		press(findByClass(dialog, JABSSaveButton.class));

		// Exactly one line must be stored under the list once the dialog is saved.
		List<?> lines = ProxyAppServer.getInstance().getContractMgr(null).loadAllPriceLines(list, null);
		assertEquals(1, lines.size(), "the price added to the stored list");
	}

	@Test
	void aSecondProductConversionOfACustomerIsSavedAndChanged() throws Exception {
		CustomerProductConversionTable panel = (CustomerProductConversionTable) openScreen("CustomerProductConversion");
		enter((JTextField) findByClass(panel, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		addConversion(panel, "12/14/2026", "JACKET", "TROUSERS");
		addConversion(panel, "12/15/2026", "TROUSERS", "JACKET");
		JABSTable grid = panel.getTable();
		onEdt(() -> {
			// Row 1 is the second conversion added, the one whose start date is changed.
			grid.setRowSelectionInterval(1, 1);
			return null;
		});
		press(findByClass(panel, JABSModifyButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		type(findByClass(dialog, JABSDateField.class), "12/16/2026");
		press(findByClass(dialog, JABSSaveButton.class));

		List<String> stored = ProxyAppServer.getInstance().getCustomerMgr(null).genericGetAll(null, ProductConversion.class).stream()
				.map(pc -> pc.getSourceProduct().getCode() + ">" + pc.getDestinationProduct().getCode() + " " + pc.getStartDate()).sorted().toList();
		assertEquals(List.of("JACKET>TROUSERS 2026-12-14", "TROUSERS>JACKET 2026-12-16"), stored);
	}

	@Test
	void aTargetUsageEnteredInTheHistoryOfARowShowsOnIt() throws Exception {
		ProductListPerCustomer plpc = new ProductListPerCustomer();
		plpc.setCustomer(first(Customer.class, c -> c.getNumber() == 1001));
		plpc.setProduct(first(Product.class, p -> "TOWEL".equals(p.getCode())));
		plpc.setSizeDefinition(first(ProductSize.class, s -> "ONE".equals(s.getCode())));
		plpc.setFinishingMethod(first(FinishingMethod.class, f -> "FOLD".equals(f.getCode())));
		plpc.setDateActive(Date.valueOf("2026-01-01"));
		ProxyAppServer.getInstance().getContractMgr(null).addProductListPerCustomer(plpc, true);

		TargetUsagePerBudgetUnitByDepTable screen = (TargetUsagePerBudgetUnitByDepTable) openScreen("TargetUsagePerBudgetUnitByDepTable");
		enter((JTextField) findByClass(screen, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		JABSTable grid = screen.getTable();
		// The towel row is found by its code in column 0, not by a fixed index.
		int towel = onEdt(() -> columnTexts(grid, 0).indexOf("TOWEL"));
		onEdt(() -> {
			grid.setRowSelectionInterval(towel, towel);
			return null;
		});
		ABSResourceBundle res = ABSResourceBundle.getBundle("TargetUsagePerBudgetUnit_Res");
		// The History button has no class of its own, so it is found by its bundle text.
		press(button(screen, res.getString("btnHistory")));
		JTargetUsagePerBudgetUnitHistory history = waitFor(JTargetUsagePerBudgetUnitHistory.class);
		press(findByClass(history, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		type(findByClass(dialog, JABSRealTextField.class), "12");
		// The history entry takes today's date, written in the date field's own format.
		type(findByClass(dialog, JABSDateField.class), JABSDateField.createDateFormat().format(new Date(System.currentTimeMillis())));
		press(findByClass(dialog, JABSSaveButton.class));
		// The history window is disposed on the event thread before Load reloads the grid.
		onEdt(() -> {
			history.dispose();
			return null;
		});
		press(button(screen, res.getString("btnLoad")));

		// The row is looked up again after Load, as reloading may change the order of the rows.
		int reloaded = onEdt(() -> columnTexts(grid, 0).indexOf("TOWEL"));
		// assertEquals on objects boxes 12.0 as a Double, so the model must return a Double equal
		// to 12.0; an Integer or Float in that cell fails.
		assertEquals(12.0, onEdt(() -> grid.getModel().getValueAt(reloaded, 4)));
	}

	@Test
	void budgetsChosenForAProductListEntryAreKept() throws Exception {
		Customer hotel = first(Customer.class, c -> c.getNumber() == 1002);
		for (String code : List.of("BDW", "BDR")) {
			CustomerBudgetDefinition definition = new CustomerBudgetDefinition();
			definition.setCustomer(hotel);
			definition.setCode(code);
			definition.setDescription(code + "_budget");
			definition.setStartDate(Date.valueOf("2026-01-01"));
			definition.setEndDate(Date.valueOf("2026-12-31"));
			// Two budget definitions, one per code, both stored under customer 1002.
			ProxyAppServer.getInstance().getCustomerMgr(null).genericCreate(definition);
		}
		ProductListPerCustomer plpc = new ProductListPerCustomer();
		plpc.setCustomer(hotel);
		plpc.setProduct(first(Product.class, p -> "TROUSERS".equals(p.getCode())));
		plpc.setSizeDefinition(first(ProductSize.class, s -> "M".equals(s.getCode())));
		plpc.setFinishingMethod(first(FinishingMethod.class, f -> "FOLD".equals(f.getCode())));
		plpc.setDateActive(Date.valueOf("2026-02-01"));
		ProxyAppServer.getInstance().getContractMgr(null).addProductListPerCustomer(plpc, true);

		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("ProductListPerCustomerForm");
		Container screen = panel.getPresentationObject();
		enter((JTextField) findByClass(screen, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1002");
		press(toolBarButton(panel, JABSModifyButton.class));
		// the button shows only with a budget module, which the stand-in does not grant
		AbstractButton budgetsButton = button(screen, ABSResourceBundle.getBundle("ProductListPerCustomer_Res").getString("titleBudgetsPerCustomerProduct"));
		onEdt(() -> {
			budgetsButton.setVisible(true);
			return null;
		});
		press(budgetsButton);
		ProductListPerCustomerBudgetsDlg budgets = waitFor(ProductListPerCustomerBudgetsDlg.class);
		// The three combo boxes are taken in component order and are expected to feed the budget,
		// rent and sales definitions that the assertion reads in that order.
		List<CustomerBudgetDefinitionComboBox> washRentSales = findAllByClass(budgets, CustomerBudgetDefinitionComboBox.class);
		choose(washRentSales.get(0), "BDW");
		choose(washRentSales.get(1), "BDR");
		choose(washRentSales.get(2), "BDW");
		// The budgets dialog's Save runs before the toolbar Save, which stores the entry with the
		// three definitions.
		press(findByClass(budgets, JABSSaveButton.class));
		press(toolBarButton(panel, JABSSaveButton.class));
		closeScreen();

		ProductListPerCustomer stored = first(ProductListPerCustomer.class, p -> p.getCustomer() != null && p.getCustomer().getNumber() == 1002);
		assertEquals(List.of("BDW", "BDR", "BDW"), List.of(stored.getCustomerBudegetDef().getCode(), stored.getRentCustBudgetDefinition().getCode(),
				stored.getSalesCustBudgetDefinition().getCode()));
	}

	@Test
	void exchangeCartsAreAddedToAConsumptionPointAndOneChanged() throws Exception {
		ContainerType cart = new ContainerType(); // as Delivery > Container types saves it
		cart.setCode("CART1");
		cart.setActive(true);
		ProxyAppServer.getInstance().getDeliveryMgr(null).genericCreate(cart);

		ExchangeCartsTable carts = (ExchangeCartsTable) openScreen("ExchangeCartsTable");
		// the consumption point picked in the chooser above the grid
		@SuppressWarnings("unchecked")
		JComboBox<Object> points = findByClass(carts, JComboBox.class);
		onEdt(() -> {
			for (int i = 0; i < points.getItemCount(); i++) {
				Component shown = points.getRenderer().getListCellRendererComponent(new JList<>(), points.getItemAt(i), i, false, false);
				// Each item is rendered and checked for the text; if several match, the last match
				// stays selected.
				if (((JLabel) shown).getText().contains("linen room")) {
					points.setSelectedIndex(i);
				}
			}
			return null;
		});
		// Each pair is a cart's primary ID and the date typed into the dialog's first date field.
		for (String[] added : new String[][] {{"30000001", "12/13/2026"}, {"30000002", "12/14/2026"}}) {
			press(findByClass(carts, JABSAddButton.class));
			JDataEntryDialog<?> dialog = waitForDataEntryDialog();
			type(findByClass(dialog, JABSStringTextField.class), added[0]);
			choose(findAllByClass(dialog, JABSComboBox.class).get(0), "CART1");
			type(findAllByClass(dialog, JABSDateField.class).get(0), added[1]);
			press(findByClass(dialog, JABSSaveButton.class));
		}
		JABSTable grid = carts.getTable();
		// Clicks the row of the second cart, found by its ID in column 0.
		click(grid, onEdt(() -> grid.getCellRect(columnTexts(grid, 0).indexOf("30000002"), 0, false)));
		press(findByClass(carts, JABSModifyButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		// The second date field of the edit dialog is expected to store the cart's inactive date.
		type(findAllByClass(dialog, JABSDateField.class).get(1), "12/31/2027");
		press(findByClass(dialog, JABSSaveButton.class));
		closeScreen();

		List<ExchangeCart> stored = ProxyAppServer.getInstance().getContractMgr(null).genericGetAll(null, ExchangeCart.class);
		assertEquals(List.of("30000001", "30000002"), stored.stream().map(ExchangeCart::getPrimaryID).sorted().toList());
		// String.valueOf turns a missing inactive date into the text null, so the test fails with
		// a message instead of a NullPointerException.
		assertEquals(Date.valueOf("2027-12-31").toString(), String.valueOf(stored.stream().filter(c -> "30000002".equals(c.getPrimaryID()))
				.findFirst().orElseThrow().getDateInactive()));
	}

	@Test
	void aContactPersonMadeInTheEditIsOfferedAsTheInvoiceContactSheIs() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("Customer");
		Container screen = panel.getPresentationObject();
		enter((JTextField) findByClass(screen, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		press(toolBarButton(panel, JABSModifyButton.class));
		// the contact person field's chooser, where a new one is added with "Invoice contact" ticked
		JButton arrow = findByClass(findByClass(screen, JABSContactPersonSearchFields.class), JButton.class);
		click(arrow, onEdt(() -> new Rectangle(arrow.getSize())));
		JABSContactPersonSearchDialog chooser = waitFor(JABSContactPersonSearchDialog.class);
		press(findByClass(chooser, JABSAddButton.class));
		JABSContactPersonSearchDialog.AddContactDialog added = waitFor(JABSContactPersonSearchDialog.AddContactDialog.class);
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContactPerson_Res");
		type((JTextComponent) findByLabel(added, res.getString("lblName")), "Anna Invoice");
		choose((JABSComboBox) findByLabel(added, res.getString("lblFunction")), "MGR");
		// The invoice contact checkbox is picked by its bundle text among the add dialog's
		// checkboxes.
		press(findAllByClass(added, JABSCheckBox.class).stream().filter(b -> res.getString("colInvoiceContact").equals(b.getText())).findFirst().orElseThrow());
		press(findByClass(added, JABSSaveButton.class));
		press(findByClass(chooser, JABSOKButton.class));
		// The first SelectedContactPersonField on the screen is the invoice contact field this
		// test checks.
		SelectedContactPersonField invoiceField = findAllByClass(screen, SelectedContactPersonField.class).get(0);
		// Before Save the field must already show the new name after a pipe, read on the event
		// thread.
		assertEquals(true, onEdt(() -> findByClass(invoiceField, JABSRedisplayField.class).getText().endsWith("| Anna Invoice")), "shown before Save");

		press(findByClass(invoiceField, JButton.class));
		AvailableContactPersons invoiceContacts = waitFor(AvailableContactPersons.class);
		// available, selected
		List<List<String>> shown = onEdt(() -> findAllByClass(invoiceContacts, JABSTable.class).stream().map(t -> columnTexts(t, 1)).toList());
		// The new person must show only in the selected table and the available table must be
		// empty.
		assertEquals(List.of(List.of(), List.of("Anna Invoice")), shown);
		press(findByClass(invoiceContacts, JABSCancelButton.class));
		press(toolBarButton(panel, JABSSaveButton.class));
		closeScreen();

		// After the toolbar Save, the stored person must carry the invoice contact flag.
		assertEquals(true, first(ContactPerson.class, p -> "Anna Invoice".equals(p.getName())).isInvoiceContactPerson());
	}

	@Test
	void aWashAndARentDiscountListAreMadeWithTheirLinesAndFoundAgain() throws Exception {
		addDiscountList("GeneralDiscountListWash", GeneralWashDiscountTable.class, "WD1", "JACKET");
		addDiscountList("GeneralDiscountListRent", GeneralRentDiscountTable.class, "RD1", "TROUSERS");

		Map<String, String> stored = ProxyAppServer.getInstance().getContractMgr(null).genericGetAll(null, GeneralDiscountList.class).stream()
				.collect(Collectors.toMap(GeneralDiscountList::getCode, l -> l.getPriceType() + " " + l.getDiscountLines().size()));
		// The wash list is expected with price type 1 and the rent list with 2, each with one
		// line.
		assertEquals(Map.of("WD1", "1 1", "RD1", "2 1"), stored);
		// the rent list chosen again (on the wash lists' screen) shows with its rent lines
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("GeneralDiscountListWash");
		@SuppressWarnings("unchecked")
		JComboBox<Object> lists = findByClass(panel, JComboBox.class);
		onEdt(() -> {
			// The stored rent list is selected directly, on the event thread, on the wash lists'
			// screen.
			lists.setSelectedItem(first(GeneralDiscountList.class, l -> "RD1".equals(l.getCode())));
			return null;
		});
		assertEquals(List.of("TROUSERS"), onEdt(() -> columnTexts(findByClass(panel, GeneralRentDiscountTable.class).getTable(), 0)));
		closeScreen();
	}

	/** A discount list made on the screen of its menu item, with a discount of 10 for the product. */
	private static void addDiscountList(String dialogCode, Class<? extends GeneralDiscountTable> linesType, String code, String product) throws Exception {
		// Add, code and description, then one line through the lines table's dialog, the toolbar
		// Save and closing the screen, in that order.
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen(dialogCode);
		press(toolBarButton(panel, JABSAddButton.class));
		Container screen = panel.getPresentationObject();
		ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
		type((JTextComponent) findByLabel(screen, res.getString("lblCode_Text")), code);
		type((JTextComponent) findByLabel(screen, res.getString("lblDescription_Text")), code + " discounts");
		press(findByClass(findByClass(screen, linesType), JABSAddButton.class));
		JDataEntryDialog<?> line = waitForDataEntryDialog();
		// The product is entered into the search field's editor and the discount of 10 into the
		// line's number field.
		enter((JTextField) findByClass(line, JABSProductSearchField.class).getEditor().getEditorComponent(), product);
		type(findByClass(line, JABSRealTextField.class), "10");
		press(findByClass(line, JABSSaveButton.class));
		press(toolBarButton(panel, JABSSaveButton.class));
		closeScreen();
	}

	@Test
	void patientDaysTypedAtTheFirstClickAfterChoosingTheCustomerAreKept() throws Exception {
		JPatientDaysPerMonth screen = patientDaysOf1001("2026");
		PatientDaysPerMonthsTable days = findByClass(screen, PatientDaysPerMonthsTable.class);
		JABSTable grid = days.getTable();
		int jan = 3; // code, description, consumption point, then the months
		// Column 3 is the first month; one click on the cell in row 0 must be enough for the keys
		// to reach it.
		click(grid, onEdt(() -> grid.getCellRect(0, jan, true)));
		// Real key presses through the Robot, sent to whatever has focus once the cell was
		// clicked.
		keys(KeyEvent.VK_2, KeyEvent.VK_5, KeyEvent.VK_ENTER);
		press(findByClass(days, JABSSaveButton.class));
		closeScreen();

		JABSTable reloaded = findByClass(patientDaysOf1001("2026"), PatientDaysPerMonthsTable.class).getTable();
		// The screen is opened again for the same year, so the value shown comes from the server;
		// it is compared as text.
		assertEquals("25", onEdt(() -> String.valueOf(reloaded.getValueAt(0, jan))));
	}

	/** 1001's patient days typed for 2026 and for 2025, each saved: opened again, each year shows its own. */
	@Test
	void patientDaysOfTwoYearsAreKeptEachForItsYear() throws Exception {
		int feb = 4;
		// Map.of gives no fixed order, but each year is typed, saved and checked on its own, so
		// the order does not matter.
		Map<String, String> typed = Map.of("2026", "35", "2025", "20");
		for (String year : typed.keySet()) {
			PatientDaysPerMonthsTable days = findByClass(patientDaysOf1001(year), PatientDaysPerMonthsTable.class);
			click(days.getTable(), onEdt(() -> days.getTable().getCellRect(0, feb, true)));
			// a digit's key code is its character, Enter's is '\n'
			keys((typed.get(year) + "\n").chars().toArray());
			press(findByClass(days, JABSSaveButton.class));
			closeScreen();
		}
		for (String year : typed.keySet()) {
			JABSTable grid = findByClass(patientDaysOf1001(year), PatientDaysPerMonthsTable.class).getTable();
			assertEquals(typed.get(year), onEdt(() -> String.valueOf(grid.getValueAt(0, feb))), year);
			closeScreen();
		}
	}

	/** Patient days per month: customer 1001 chosen through the chooser (its arrow, Find, the row of 1001, Ok) lists her rows and locks the customer, as typed. */
	@Test
	void patientDaysOfACustomerChosenInTheChooserAreListed() throws Exception {
		Container tab = (Container) openScreen("PatientDaysPerMonth");
		// The screen code may open the screen itself or a container holding it; both cases are
		// handled.
		JPatientDaysPerMonth screen = tab instanceof JPatientDaysPerMonth own ? own : findByClass(tab, JPatientDaysPerMonth.class);
		JButton arrow = findByClass(screen.srfCustomer, JButton.class);
		click(arrow, onEdt(() -> new Rectangle(arrow.getSize())));
		JABSSearchDialog chooser = null;
		// Polls up to 100 times, 100 ms apart, for a showing search dialog; if none shows, chooser
		// stays null and the lookup after it fails.
		for (int i = 0; i < 100 && chooser == null; i++) {
			Thread.sleep(100);
			chooser = onEdt(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof JABSSearchDialog && w.isShowing())
					.map(w -> (JABSSearchDialog) w).findFirst().orElse(null));
		}
		press(findByClass(chooser, JABSFindButton.class));
		JABSTable found = findByClass(chooser, JABSTable.class);
		// Waits up to about 5 seconds for Find to list 1001 in column 0.
		for (int i = 0; i < 50 && !onEdt(() -> columnTexts(found, 0)).contains("1001"); i++) {
			Thread.sleep(100);
		}
		int row = onEdt(() -> columnTexts(found, 0)).indexOf("1001");
		click(found, onEdt(() -> found.getCellRect(row, 0, true)));
		press(findByClass(chooser, JABSOKButton.class));

		PatientDaysPerMonthsTable days = findByClass(screen, PatientDaysPerMonthsTable.class);
		assertEquals(List.of("Ward A"), onEdt(() -> columnTexts(days.getTable(), 1)));
		// After choosing, the customer field must be disabled until Save or Cancel.
		assertEquals(false, onEdt(screen.srfCustomer::isEnabled), "the customer is locked until Save or Cancel");
		closeScreen();
	}

	/** The dashboard's unit filter unticked and ticked again, its unit left empty: Find lists the customers. */
	@Test
	void theDashboardFindsCustomersWithTheUnitFilterTickedAgain() throws Exception {
		DashboardTable dashboard = (DashboardTable) openScreen("Dashboard");
		// Unticked first when it is ticked, so after the next press the box ends ticked either
		// way.
		if (onEdt(dashboard.cbOnlyCustFrom::isSelected)) {
			press(dashboard.cbOnlyCustFrom);
		}
		press(dashboard.cbOnlyCustFrom);
		press(dashboard.btnFind);
		// At least one customer must be listed with the filter ticked and its unit empty.
		assertEquals(true, onEdt(() -> dashboard.getTable().getRowCount() > 0));
		closeScreen();
	}

	/** Patient days per month opened from its menu item, the year typed and customer 1001 chosen (its consumption point's row is listed). */
	private static JPatientDaysPerMonth patientDaysOf1001(String year) throws Exception {
		Container tab = (Container) openScreen("PatientDaysPerMonth");
		JPatientDaysPerMonth screen = tab instanceof JPatientDaysPerMonth own ? own : findByClass(tab, JPatientDaysPerMonth.class);
		// The year goes into the spinner's text field before the customer number is entered, in
		// that order.
		enter(((JSpinner.DefaultEditor) screen.sfYear.getEditor()).getTextField(), year);
		enter((JTextField) screen.srfCustomer.getEditor().getEditorComponent(), "1001");
		return screen;
	}

	/** The keys pressed and released on the display, one after another. */
	private static void keys(int... keyCodes) throws Exception {
		// Robot needs a display and sends system key events to the focused component, unlike the
		// helpers that act on components directly.
		Robot robot = new Robot();
		for (int keyCode : keyCodes) {
			robot.keyPress(keyCode);
			robot.keyRelease(keyCode);
			// 300 ms between keys give the UI time to handle each one; the empty onEdt call after
			// the loop makes the test wait for the event thread.
			Thread.sleep(300);
		}
		onEdt(() -> null);
	}

	private static AbstractButton button(Container container, String text) {
		// The first button of the container with exactly this text; orElseThrow fails the test
		// when none has it.
		return findAllByClass(container, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().orElseThrow();
	}

	private static void addConversion(CustomerProductConversionTable panel, String start, String from, String to) throws Exception {
		press(findByClass(panel, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		// The start date is typed, the source product chosen in the combo box and the destination
		// entered into the product search field.
		type(findByClass(dialog, JABSDateField.class), start);
		choose(findByClass(dialog, ProductComboBox.class), from);
		enter((JTextField) findByClass(dialog, JABSProductSearchField.class).getEditor().getEditorComponent(), to);
		press(findByClass(dialog, JABSSaveButton.class));
	}

	/** A window of the class once it shows (within ten seconds). */
	private static <W extends Window> W waitFor(Class<W> type) throws Exception {
		// 100 polls 100 ms apart give about ten seconds; a window that exists but does not show is
		// not returned.
		for (int i = 0; i < 100; i++) {
			Window found = onEdt(() -> Arrays.stream(Window.getWindows()).filter(w -> type.isInstance(w) && w.isShowing()).findFirst().orElse(null));
			if (found != null) {
				return type.cast(found);
			}
			Thread.sleep(100);
		}
		// The AssertionError names the awaited class, so a failure shows which window never
		// opened.
		throw new AssertionError(type.getSimpleName() + " did not open");
	}

	private static <T extends PersistentObject> T first(Class<T> type, Predicate<T> which) throws Exception {
		// Every record of the type is read through the contract manager with null criteria; the
		// first that matches is returned, and orElseThrow throws NoSuchElementException when none
		// does.
		return ProxyAppServer.getInstance().getContractMgr(null).genericGetAll(null, type).stream().filter(which).findFirst().orElseThrow();
	}
}
