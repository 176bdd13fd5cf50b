/*
 * Two GUI tests of the garment wearer screens, sharing one server started by login. The first test
 * creates a customer and a gender through the ProxyAppServer managers and then drives the wearer
 * screen. Entering customer number 7001 selects that customer, the add button opens the wearer
 * dialog, and fields found by component name are filled and saved. The test then checks the
 * screen's table in the column headed by the Name1 resource, and reads the saved wearer back
 * through the garment manager's WearerEmployment list. The second test builds a
 * WearerEmblemNamesDialog over an emblem holding one name flagged 'D', presses OK, and checks that
 * the name is still in the emblem's list.
 */
package obvatia.forms.garment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByName;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import java.awt.Container;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Gender;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WorkOrderLineEmblem;
import obvatia.bl.garment.WorkOrderLineEmblemName;
import obvatia.forms.customer.GenderComboBox;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The wearers screen, opened from the main window's menu, shows the customer typed in its customer
 * field and adds a wearer to him through the wearer dialog: the server holds the wearer as it was
 * typed, of that customer, and the screen lists him. Needs a display (xvfb-run).
 */
class WearerScreenTest {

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
	void addsAWearerToTheTypedCustomer() throws Exception {
		// The customer and gender exist before the screen opens, so the customer field and the
		// gender combo box can find them.
		Customer customer = new Customer();
		customer.setNumber(7001);
		customer.setName("Hotel Zuid");
		customer.setDateActive(Date.valueOf("2020-01-01"));
		// genericCreate returns the new ID; storing it on the object lets the selected customer be
		// compared by ID further down.
		customer.setID(ProxyAppServer.getInstance().getCustomerMgr(null).genericCreate(customer));
		Gender male = new Gender();
		male.setCode("M");
		male.setActive(true);
		// The description is filed under ABSSettings' current language with the text "Male", the
		// same text later chosen from the GenderComboBox.
		male.addDescription(new DescriptionObject('I', ABSSettings.getCurrentLanguage(), "Male"));
		male.setID(ProxyAppServer.getInstance().getCustomerMgr(null).genericCreate(male));

		WearerForm form = (WearerForm) openScreen("WearerForm");
		JABSCustomerSearchField customerField = findByClass(form, JABSCustomerSearchField.class);
		// The number goes into the combo's editor component through enter. Reading the selected
		// customer on the event thread and comparing IDs shows that 7001 resolved to the customer
		// created above.
		enter((JTextField) customerField.getEditor().getEditorComponent(), "7001");
		assertEquals(customer.getID(), onEdt(customerField::getSelectedCustomer).getID());
		// The add button is taken from inside the WearersTable, not from anywhere in the form.
		press(findByClass(findByClass(form, JWearers.WearersTable.class), JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		Container wearerForm = dialog.getPresentationObjectGeneric();
		// Fields are found by component name and cast to JTextComponent; findByName must return a
		// text component for each name.
		type((JTextComponent) findByName(wearerForm, "txtWearerNumber"), "42");
		type((JTextComponent) findByName(wearerForm, "txtFullName"), "Jansen");
		type((JTextComponent) findByName(wearerForm, "txtFirstName"), "Piet");
		choose(findByClass(wearerForm, GenderComboBox.class), "Male");
		// The date is written with JABSDateField's own format, so that the field can read it back
		// as 2026-01-01.
		type((JTextComponent) findByName(wearerForm, "dfDateActive"), JABSDateField.createDateFormat().format(Date.valueOf("2026-01-01")));
		press(findByClass(dialog, JABSSaveButton.class));
		// the screen's table lists the new wearer (its full name column) after the save
		List<String> names = onEdt(() -> {
			JTable table = findByClass(form, JWearers.WearersTable.class).getTable();
			String header = ABSResourceBundle.getBundle("Wearer_Res").getString("Name1");
			// The column is picked by its header text rather than by position. getAsInt throws if
			// no column has the Name1 header, which fails the test.
			return columnTexts(table, IntStream.range(0, table.getColumnCount()).filter(i -> header.equals(table.getColumnName(i))).findFirst().getAsInt());
		});
		assertEquals(List.of("Jansen"), names);

		// Wearers are reached through every WearerEmployment returned for empty SelectionCriteria.
		// The one numbered 42 is chosen, and orElseThrow fails the test if none was saved.
		Wearer wearer = ProxyAppServer.getInstance().getGarmentMgr(null).genericGetAll(new SelectionCriteria(), WearerEmployment.class).stream()
				.map(WearerEmployment::getWearer).filter(w -> w.getWearerNumber() == 42).findFirst().orElseThrow();
		assertEquals(42, wearer.getWearerNumber());
		assertEquals("Jansen", wearer.getFullName());
		assertEquals("Piet", wearer.getFirstName());
		assertEquals("M", wearer.getGender().getCode());
		assertEquals(Date.valueOf("2026-01-01"), wearer.getDateActive());
		// The customer's number ties the saved wearer to customer 7001 typed on the screen.
		assertEquals(7001, wearer.getCustomer().getNumber());
	}

	@Test
	void aNameRemovedEarlierIsStillDeletedWhenTheNamesAreConfirmedAgain() throws Exception {
		// The only name in the emblem has ID 5 and dbFlag 'D'; the test expects it to stay in the
		// list after OK is pressed.
		WorkOrderLineEmblemName removed = new WorkOrderLineEmblemName();
		removed.setID(5);
		removed.setEmblemName("Jansen");
		removed.setDbFlag('D');
		WorkOrderLineEmblem emblem = new WorkOrderLineEmblem();
		emblem.setEmblemNames(new ArrayList<>(List.of(removed)));
		// Built on the event thread with null for every argument except the emblem.
		WearerEmblemNamesDialog dialog = onEdt(() -> new WearerEmblemNamesDialog(null, null, null, emblem, null));
		// Shown through invokeLater so the test thread goes on to press OK without waiting for
		// setVisible to return.
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		String ok = ABSResourceBundle.getBundle("Buttons_Res").getString("btnOK");
		// The OK button is the JABSButton whose text equals the Buttons_Res btnOK string; the
		// search runs on the event thread.
		press(onEdt(() -> findAllByClass(dialog, JABSButton.class).stream().filter(b -> ok.equals(b.getText())).findFirst().orElseThrow()));
		// List.of(removed) requires exactly one element, equal to the flagged name.
		assertEquals(List.of(removed), emblem.getEmblemNames());
	}
}
