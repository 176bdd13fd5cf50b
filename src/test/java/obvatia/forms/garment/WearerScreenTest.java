package obvatia.forms.garment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByName;
import static obvatia.ClientTestSupport.findMenuItem;
import static obvatia.ClientTestSupport.logInAsAdmin;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.startStation;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import java.awt.Container;
import java.sql.Date;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Gender;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.forms.MainFrame;
import obvatia.forms.customer.GenderComboBox;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSDateField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSAddButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The wearers screen, opened from the main window's menu, shows the customer typed in its search
 * field and adds a wearer to him through the wearer dialog: the server holds the wearer as it was
 * typed, of that customer, and the screen lists him. Needs a display (xvfb-run).
 */
class WearerScreenTest {

	private static StandInAppServer server;
	private static MainFrame frame;

	@BeforeAll
	static void login() throws Exception {
		server = startStation();
		logInAsAdmin();
		// the main window that the login opens (its constructor is the package's own)
		frame = onEdt(MainFrame::new);
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	@Test
	void addsAWearerToTheTypedCustomer() throws Exception {
		Customer customer = new Customer();
		customer.setNumber(1001);
		customer.setName("Hotel Zuid");
		customer.setDateActive(Date.valueOf("2020-01-01"));
		customer.setID(ProxyAppServer.getInstance().getCustomerMgr(null).genericCreate(customer));
		Gender male = new Gender();
		male.setCode("M");
		male.setActive(true);
		male.setID(ProxyAppServer.getInstance().getCustomerMgr(null).genericCreate(male));

		WearerForm form = onEdt(() -> {
			frame.menuItem_action(findMenuItem(frame, "WearerForm"));
			return (WearerForm) frame.getTabPanes().getSelectedComponent();
		});
		JABSAddButton add = onEdt(() -> {
			JABSCustomerSearchField customerField = findByClass(form, JABSCustomerSearchField.class);
			JTextField editor = (JTextField) customerField.getEditor().getEditorComponent();
			editor.setText("1001");
			editor.postActionEvent();
			assertEquals(customer.getID(), customerField.getSelectedCustomer().getID());
			JABSAddButton button = findByClass(findByClass(form, JWearers.WearersTable.class), JABSAddButton.class);
			assertTrue(button.isEnabled());
			return button;
		});
		SwingUtilities.invokeLater(add::doClick); // the wearer dialog is modal
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		onEdt(() -> {
			Container wearerForm = dialog.getPresentationObjectGeneric();
			((JTextComponent) findByName(wearerForm, "txtWearerNumber")).setText("42");
			((JTextComponent) findByName(wearerForm, "txtFullName")).setText("Jansen");
			((JTextComponent) findByName(wearerForm, "txtFirstName")).setText("Piet");
			findByClass(wearerForm, GenderComboBox.class).setSelectedItemByID(male.getID());
			((JABSDateField) findByName(wearerForm, "dfDateActive")).setDate(Date.valueOf("2026-01-01"));
			assertTrue(dialog.actionSave());
			return null;
		});
		// the screen's table lists the new wearer (its full name column) after the save
		List<String> names = onEdt(() -> {
			JTable table = findByClass(form, JWearers.WearersTable.class).getTable();
			String header = ABSResourceBundle.getBundle("Wearer_Res").getString("Name1");
			return columnTexts(table, IntStream.range(0, table.getColumnCount()).filter(i -> header.equals(table.getColumnName(i))).findFirst().getAsInt());
		});
		assertEquals(List.of("Jansen"), names);

		List<WearerEmployment> stored = ProxyAppServer.getInstance().getGarmentMgr(null).genericGetAll(new SelectionCriteria(), WearerEmployment.class);
		assertEquals(1, stored.size());
		Wearer wearer = stored.get(0).getWearer();
		assertEquals(42, wearer.getWearerNumber());
		assertEquals("Jansen", wearer.getFullName());
		assertEquals("Piet", wearer.getFirstName());
		assertEquals("M", wearer.getGender().getCode());
		assertEquals(Date.valueOf("2026-01-01"), wearer.getDateActive());
		assertEquals(1001, wearer.getCustomer().getNumber());
	}
}
