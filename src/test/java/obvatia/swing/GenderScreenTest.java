package obvatia.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByName;
import static obvatia.ClientTestSupport.logInAsAdmin;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.startServer;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Gender;
import obvatia.forms.customer.GenderTable;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * A code-and-description screen (the genders) opens on the stand-in server, lists its rows and
 * adds one through its data-entry dialog. Needs a display (xvfb-run).
 */
class GenderScreenTest {

	private static StandInAppServer server;

	@BeforeAll
	static void connect() throws Exception {
		server = startServer();
		logInAsAdmin();
	}

	@AfterAll
	static void disconnect() throws Exception {
		server.stop();
	}

	@Test
	void listsTheGendersAndAddsOneThroughTheDialog() throws Exception {
		DTODialogInfo dialogInfo = new DTODialogInfo("Gender", false);
		Gender male = new Gender();
		male.setCode("M");
		male.setActive(true);
		male.addDescription(new DescriptionObject('I', ABSSettings.getCurrentLanguage(), "Male"));
		ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericCreate(male);

		GenderTable table = onEdt(() -> {
			JFrame frame = new JFrame("Genders");
			GenderTable genders = new GenderTable(dialogInfo, frame);
			frame.getContentPane().add(genders);
			frame.pack();
			frame.setVisible(true);
			findByClass(genders, JCheckBox.class).setSelected(false); // all genders, active or not
			genders.populate();
			return genders;
		});
		assertEquals(List.of("M"), onEdt(() -> codes(table)));

		SwingUtilities.invokeLater(table::actionAdd); // the data-entry dialog is modal
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		onEdt(() -> {
			JTextComponent code = (JTextComponent) findByName(dialog.getPresentationObjectGeneric(), "txtCode");
			code.setText("F");
			findByClass(dialog.getPresentationObjectGeneric(), JABSDescriptionField.class).setText("Female");
			assertTrue(dialog.actionSave());
			return null;
		});

		assertEquals(List.of("F", "M"), onEdt(() -> codes(table)));
		assertEquals(2, ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericGetAll(new obvatia.util.SelectionCriteria(), Gender.class).size());
	}

	private static List<String> codes(GenderTable table) {
		List<String> codes = columnTexts(table.getTable(), 0);
		codes.sort(null);
		return codes;
	}
}
