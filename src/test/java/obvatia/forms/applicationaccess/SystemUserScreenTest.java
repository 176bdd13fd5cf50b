package obvatia.forms.applicationaccess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByLabel;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.text.JTextComponent;

import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The system users screen, opened from the main window's menu, adds a user of the ADMIN group
 * through its data-entry dialog: the server holds the user as it was typed, and the new user can
 * log in with the password given. Needs a display (xvfb-run).
 */
class SystemUserScreenTest {

	private static StandInAppServer server;
	private static ABSResourceBundle res;

	@BeforeAll
	static void login() throws Exception {
		server = startMainWindow();
		// Fields are found by the bundle's label texts, so the test follows that text rather than
		// fixed strings.
		res = ABSResourceBundle.getBundle("SystemUser_Res");
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	@Test
	void addsAUserWhoCanThenLogIn() throws Exception {
		SystemUserTable table = (SystemUserTable) openScreen("SystemUser");
		// the screen lists the users of the group chosen in its header
		choose(findByClass(table, UserGroupComboBox.class), "ADMIN");
		press(findByClass(table, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		Container screen = dialog.getPresentationObjectGeneric();
		// a user added to the chosen group
		assertEquals("ADMIN", onEdt(() -> ((UserGroup) ((JABSComboBox) field(screen, "lblUserGroup_Text")).getSelectedItem()).getGroupName()));
		type((JTextComponent) field(screen, "lblLoginName_Text"), "JDOE");
		type((JTextComponent) field(screen, "lblFullName_Text"), "John Doe");
		type((JTextComponent) field(screen, "lblPassword_Text"), "Secret12");
		// The retyped password must equal the first one.
		type((JTextComponent) field(screen, "lblRetypePassword_Text"), "Secret12");
		choose((JABSComboBox) field(screen, "lblLanguage_Text"), "English");
		press(findByClass(dialog, JABSSaveButton.class));
		// Column 0 of the grid shows the full name.
		assertTrue(onEdt(() -> columnTexts(table.getTable(), 0)).contains("John Doe"));

		// The user is read back through the proxy, independent of what the screen shows.
		List<SysUserProfile> users = ProxyAppServer.getInstance().getApplicationAccessMgr(null).genericGetAll(new SelectionCriteria(), SysUserProfile.class);
		SysUserProfile added = users.stream().filter(user -> "JDOE".equals(user.getName())).findFirst().orElseThrow();
		// Two users means ADMIN and the new one, with nothing else created.
		assertEquals(2, users.size());
		assertEquals("John Doe", added.getFullName());
		assertEquals(6L, added.getUserGroup().getID());
		assertEquals(1L, added.getLanguage().getID());
		assertTrue(added.isActive());

		// the new user logs in with the password typed on the screen
		assertFalse(ProxyAppServer.getInstance().login("JDOE", "Secret12", false, "1", 0, false, false, false));
		assertEquals("JDOE", ProxyAppServer.getInstance().getSysUserProfile().getName());
	}

	/** The field that the label of this key names. */
	private static Component field(Container container, String labelKey) {
		// The key is resolved through the bundle loaded in login(); the label with that text names
		// the field.
		return findByLabel(container, res.getString(labelKey));
	}
}
