/*
 * Drives the delivery note screen through the ClientTestSupport helpers, which press, type and
 * choose on the running main window, then checks what the server stored. Both tests share one
 * server, started before the first test and stopped after the last, so records made by one test
 * stay visible to the other. The first test seeds a customer with one department and one
 * distribution point, adds a note on screen and reads the saved packing note back through the
 * delivery manager. The second test creates an outstanding variation, takes it onto a new note
 * that is then cancelled, saves note 1 and checks that the variation still has no packing note.
 */
package obvatia.forms.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.click;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.toolBarButton;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.DeliveryVariations;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.customer.DepartmentComboBox;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The delivery note screen, opened from the main window's menu, makes a new note by hand for the
 * customer typed in its customer field and saves it: the server holds a manual note of that
 * customer's distribution point for today. Needs a display (xvfb-run).
 */
class DeliveryNoteScreenTest {

	/**
	 * Set once in login and stopped in stop; every ProxyAppServer call in the tests reaches this
	 * server.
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
	void makesANewNoteAndSavesIt() throws Exception {
		Customer customer = new Customer();
		customer.setNumber(2001);
		customer.setName("Hotel Zuid");
		customer.setDateActive(Date.valueOf("2020-01-01"));
		// genericCreate returns the new ID, which is set back on the object so the department and
		// distribution point can refer to a stored parent; the customer must therefore be created
		// first, then the department, then the point.
		customer.setID(ProxyAppServer.getInstance().getCustomerMgr(null).genericCreate(customer));
		Department kitchen = new Department();
		kitchen.setNumber(1);
		kitchen.setDescription("Kitchen");
		kitchen.setCustomer(customer);
		kitchen.setID(ProxyAppServer.getInstance().getCustomerMgr(null).genericCreate(kitchen));
		DistributionPoint store = new DistributionPoint();
		store.setDistributionPointNumber(1);
		store.setDescription("Kitchen store");
		store.setDepartment(kitchen);
		store.setID(ProxyAppServer.getInstance().getCustomerMgr(null).genericCreate(store));

		DeliveryNoteForm form = (DeliveryNoteForm) openScreen("DeliveryNote");
		// Add must come first: the customer field is typed only into a new note.
		press(toolBarButton(form, JABSAddButton.class));
		// the customer's only department and distribution point are taken at once
		enter((JTextField) findByClass(form, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "2001");
		press(toolBarButton(form, JABSSaveButton.class));
		// The form's mode is read through onEdt so the Swing state is read on the event dispatch
		// thread after Save has been handled.
		assertEquals(3, onEdt(form::getMode));

		// Every packing note is loaded and kept only if its customer has the new customer's ID;
		// notes without a customer are skipped by the null check, so seeded notes never count.
		List<PackingNote> notes = ProxyAppServer.getInstance().getDeliveryMgr(null).genericGetAll(new SelectionCriteria(), PackingNote.class)
				.stream().filter(pn -> pn.getCustomer() != null && pn.getCustomer().getID() == customer.getID()).toList();
		assertEquals(1, notes.size());
		PackingNote note = notes.get(0);
		assertEquals(store.getID(), note.getDistributionPoint().getID());
		assertEquals(2, note.getOrigin());
		// Both dates go through java.sql.Date.toString, so only the year, month and day are
		// compared and the time of day is ignored.
		assertEquals(new Date(System.currentTimeMillis()).toString(), note.getDeliveryDate().toString());
	}

	/** Outstanding variations taken on a new note that is then cancelled stay outstanding: note 1, shown and saved next, does not take them. */
	@Test
	void variationsOfACancelledNewNoteStayOutstanding() throws Exception {
		DeliveryVariations variation = new DeliveryVariations();
		variation.setDistributionPoint(ProxyAppServer.getInstance().getCustomerMgr(null).genericLoad(493, DistributionPoint.class));
		variation.setProduct(ProxyAppServer.getInstance().getProductMgr(null).genericLoad(430, Product.class));
		variation.setSizeDefinition(ProxyAppServer.getInstance().getProductMgr(null).genericLoad(483, SizeDefinition.class));
		variation.setFinishingMethod(ProxyAppServer.getInstance().getProductMgr(null).genericLoad(484, FinishingMethod.class));
		variation.setAmount(4);
		// Today's delivery date lets the new note list this variation among its outstanding ones.
		variation.setDeliveryDate(new Date(System.currentTimeMillis()));
		variation.setID(ProxyAppServer.getInstance().getDeliveryMgr(null).genericCreate(variation));

		DeliveryNoteForm form = (DeliveryNoteForm) openScreen("DeliveryNote");
		JDeliveryNote note = (JDeliveryNote) form.getPresentationObject();
		press(toolBarButton(form, JABSAddButton.class));
		enter((JTextField) note.srfCustomer.getEditor().getEditorComponent(), "1001");
		choose(findByClass(note, DepartmentComboBox.class), "Ward A");
		choose(note.cmbDistributionPoint, "Ward A linen room");
		DeliveryNoteOutstandingVariationsTable outstanding = findByClass(note, DeliveryNoteOutstandingVariationsTable.class);
		JTabbedPane tabs = (JTabbedPane) outstanding.getParent();
		// The outstanding table sits in a tab, so that tab is clicked at its bounds first to make
		// the add button visible.
		click(tabs, onEdt(() -> tabs.getBoundsAt(tabs.indexOfComponent(outstanding))));
		press(outstanding.btnAddToDeliveryNote);
		// Cancel drops the new note after the variation was added to it.
		press(toolBarButton(form, JABSCancelButton.class));

		// Typing 1 into the number field loads the existing note 1, which is then modified and
		// saved unchanged.
		enter((JTextField) note.getSrfNumber().getEditor().getEditorComponent(), "1");
		press(toolBarButton(form, JABSModifyButton.class));
		press(toolBarButton(form, JABSSaveButton.class));
		// The variation is reloaded from the server, so the stored link is checked, not the client
		// copy.
		assertNull(ProxyAppServer.getInstance().getDeliveryMgr(null).genericLoad(variation.getID(), DeliveryVariations.class).getPackingNote());
		closeScreen();
	}
}
