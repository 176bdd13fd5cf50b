package obvatia.forms.laundrybag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByName;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSSaveButton;

import java.awt.Container;
import java.util.List;

import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * Laundry bag screens opened from the main window's menu: a laundry bag type added to a bag category, listed under it after
 * the screen is reopened. Needs a display (xvfb-run).
 */
class LaundryBagWorkspotTest {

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
	void addsABagTypeToACategory() throws Exception {
		LaundryBagTypeTable table = (LaundryBagTypeTable) openScreen("LaundryBagTypeTable");
		choose(findByClass(table, LaundryBagCategoryComboBox.class), "Laundry bags");
		press(findByClass(table, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		Container form = dialog.getPresentationObjectGeneric();
		type((JTextComponent) findByName(form, "txtCode"), "BAG1");
		type(findByClass(form, JABSDescriptionField.class), "Blue bag");
		press(findByClass(form, JABSCheckBox.class)); // active
		press(findByClass(dialog, JABSSaveButton.class));
		closeScreen();

		LaundryBagTypeTable reopened = (LaundryBagTypeTable) openScreen("LaundryBagTypeTable");
		choose(findByClass(reopened, LaundryBagCategoryComboBox.class), "Laundry bags");
		assertEquals(List.of("BAG1"), onEdt(() -> columnTexts(reopened.getTable(), 0)));
	}
}
