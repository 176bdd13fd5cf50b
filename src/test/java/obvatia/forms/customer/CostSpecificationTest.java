/*
 * Adds a cost specification for customer 1001 on the customer screen that the cost specification
 * menu item opens, against the server that startMainWindow starts once for the class. Entering the
 * customer's number loads him. The Add button of the cost specification table on that screen opens
 * a dialog for the code and description. After Save, both the grid and the customer's stored
 * specifications must hold exactly the new code.
 */
package obvatia.forms.customer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByLabel;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.bl.customer.CustomerCostSpecification;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTable;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.ABSResourceBundle;

import java.util.List;
import java.util.stream.IntStream;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The cost specification menu item opens the customer screen on its cost specifications; for customer 1001 one is
 * added in the first commit's form and listed under him. Needs a display (xvfb-run).
 */
class CostSpecificationTest {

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
	void addsASpecificationForTheShownCustomer() throws Exception {
		// The menu item's screen code opens a JDataEntryPanel whose presentation object is the
		// customer screen.
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("CostSpecPerCustomer");
		JCustomer screen = (JCustomer) panel.getPresentationObject();
		// Entering 1001 loads the customer; his ID is read from the screen's current object at the
		// end.
		enter((JTextField) findByClass(screen, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		CostSpecPerCustomerTable specs = findByClass(screen, CostSpecPerCustomerTable.class);
		press(findByClass(specs, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		ABSResourceBundle res = ABSResourceBundle.getBundle("CostSpecPerCustomer_Res");
		// The dialog's fields are found by their labels' texts from the CostSpecPerCustomer_Res
		// bundle.
		type((JTextComponent) findByLabel(dialog, res.getString("Code")), "CS1");
		type((JTextComponent) findByLabel(dialog, res.getString("Description")), "Ward linen");
		press(findByClass(dialog, JABSSaveButton.class));

		JABSTable shown = specs.getTable();
		// The code's column is not fixed, so any column whose texts are exactly the one-element
		// list CS1 passes; a grid with any other row fails.
		assertTrue(onEdt(() -> IntStream.range(0, shown.getColumnCount()).anyMatch(c -> columnTexts(shown, c).equals(List.of("CS1")))));
		// genericLoadAll loads the specifications stored under the shown customer's ID; the list
		// must be exactly the one new code.
		List<CustomerCostSpecification> stored = ProxyAppServer.getInstance().getCustomerMgr(null).genericLoadAll(screen.getCurrentObject().getID(),
				CustomerCostSpecification.class);
		assertEquals(List.of("CS1"), stored.stream().map(CustomerCostSpecification::getCode).toList());
	}
}
