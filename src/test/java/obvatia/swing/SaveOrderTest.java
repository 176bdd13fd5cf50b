package obvatia.swing;

import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.toolBarButton;
import static obvatia.ClientTestSupport.findByName;
import static obvatia.ClientTestSupport.type;
import static org.junit.jupiter.api.Assertions.assertTrue;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.SizeDefinition;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSSaveButton;

import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * Rule 1 of saving: the screen is copied into the record before the record is checked. The first
 * commit's size definition check reads the typed code from the record. Needs a display (xvfb-run).
 */
class SaveOrderTest {

	/**
	 * Set when the main window starts and stopped once after all tests.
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
	void aSizeDefinitionIsCheckedWithWhatWasTypedAndSaved() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("SizeDefinition");
		press(toolBarButton(panel, JABSAddButton.class));
		type((JTextComponent) findByName(panel, "txtCode"), "XL");
		type((JTextComponent) findByName(panel, "txtDescription"), "Extra large");
		press(toolBarButton(panel, JABSSaveButton.class));

		boolean saved = false;
		// The check reads the records back from the server, not from the screen, so it fails
		// unless the save actually reached storage.
		for (Object o : ProxyAppServer.getInstance().getProductMgr(new DTODialogInfo("SizeDefinition", false)).genericGetAll(null, SizeDefinition.class)) {
			// Once any code matches, the OR keeps the flag true. An empty list leaves it false,
			// and the assertion fails.
			saved |= "XL".equals(((SizeDefinition) o).getCode());
		}
		assertTrue(saved, "size definition XL not saved");
	}
}
