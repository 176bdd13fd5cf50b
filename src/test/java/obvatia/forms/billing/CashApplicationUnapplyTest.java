/*
 * Drives the cash application unapply screen against the server that startMainWindow starts once
 * before the single test and that is stopped after it. The test first applies part of a payment to
 * a charge through the billing manager, so the payment has an application to undo. It then opens
 * the screen, loads customer 1001, brings the payments grid's tab to the front and opens the first
 * payment's unapply dialog. After Unapply all and Save, the same grid must show the payment's full
 * amount again.
 */
package obvatia.forms.billing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static obvatia.ClientTestSupport.click;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByLabel;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.ARTransaction;
import obvatia.bl.billing.IBillingMgr;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.ABSResourceBundle;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The cash application unapply menu item opens the customer financial details: customer 1001's payments are listed
 * and the first one opens in the first commit's unapply form; its applications undone there, the grid lists it open in full. Needs a display (xvfb-run).
 */
class CashApplicationUnapplyTest {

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
	void opensAPaymentOfTheCustomerToUndoItsApplications() throws Exception {
		// CHK1001 applied 80.50 to the charge 9001, as Apply cash stores it
		IBillingMgr billing = ProxyAppServer.getInstance().getBillingMgr(new DTODialogInfo("ApplyCash", false));
		// All AR transactions, with null criteria; both the charge and the payment are picked from
		// this one list.
		List<ARTransaction> stored = ProxyAppServer.getInstance().getApplicationAccessMgr(new DTODialogInfo("ApplyCash", false)).genericGetAll(null, ARTransaction.class);
		// orElseThrow fails the test at once if no transaction carries invoice number 9001, before
		// any screen is opened.
		ARTransaction charge = stored.stream().filter(t -> t.getInvoiceNumber() == 9001).findFirst().orElseThrow();
		// The applied amount set on the charge is what applyCash reads for that charge, so it must
		// be set before the call.
		charge.setAppliedAmount(80.5);
		// The payment is found by its remit identification and passed by ID, together with the
		// one-charge list, 19.5 and false.
		billing.applyCash(new ArrayList<>(List.of(charge)), stored.stream().filter(t -> "CHK1001".equals(t.getRemitIdentification())).findFirst().orElseThrow().getID(), 19.5, false);

		Container screen = (Container) openScreen("CashApplicationUnapply");
		// The customer search field is combo-like, so the number goes into its editor component;
		// entering it loads the customer's data into the screen.
		enter((JTextField) findByClass(screen, JABSCustomerSearchField.class).getEditor().getEditorComponent(), "1001");
		PaymentsTable payments = findByClass(screen, PaymentsTable.class);
		JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, payments);
		// The tab index is found as the tab whose component contains the grid, so the test does
		// not depend on the order of the tabs.
		int tab = IntStream.range(0, tabs.getTabCount()).filter(i -> SwingUtilities.isDescendingFrom(payments, tabs.getComponentAt(i))).findFirst().orElseThrow();
		// The tab bounds are read on the event thread and clicked as a user would, which selects
		// the tab.
		click(tabs, onEdt(() -> tabs.getBoundsAt(tab)));
		assertEquals(2, (int) onEdt(() -> payments.getTable().getRowCount()));
		// Clicking cell 0,0 selects the first row, which the Modify button below then opens.
		click(payments.getTable(), onEdt(() -> payments.getTable().getCellRect(0, 0, false)));
		press(findByClass(payments, JABSModifyButton.class));

		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		assertInstanceOf(JCashApplicationUnapply.class, dialog.getPresentationObject());
		// The label text comes from the resource bundle, so the field lookup follows whatever
		// language the bundle resolves to.
		String reference = ABSResourceBundle.getBundle("CashApplicationUnapply_Res").getString("lblReference");
		assertEquals("CHK1001", onEdt(() -> ((JTextComponent) findByLabel(dialog, reference)).getText()));

		// all its applications undone and the dialog saved: the payments grid shows CHK1001 open in full again
		String unapplyAll = ABSResourceBundle.getBundle("CashApplicationUnapply_Res").getString("UnapplyAll");
		// The Unapply all button has no class of its own, so it is picked among the dialog's
		// buttons by its bundle text; the search runs on the event thread.
		press(onEdt(() -> findAllByClass(dialog, JABSButton.class).stream().filter(b -> unapplyAll.equals(b.getText())).findFirst().orElseThrow()));
		press(findByClass(dialog, JABSSaveButton.class));
		// The value at row 0, column 6 is read as a Number and compared as a double within 0.001,
		// so an Integer or a Double in the model both pass.
		assertEquals(100.0, ((Number) onEdt(() -> payments.getTableModel().getValueAt(0, 6))).doubleValue(), 0.001);
	}
}
