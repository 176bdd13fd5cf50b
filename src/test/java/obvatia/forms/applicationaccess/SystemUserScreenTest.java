package obvatia.forms.applicationaccess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByLabel;
import static obvatia.ClientTestSupport.findMenuItem;
import static obvatia.ClientTestSupport.logInAsAdmin;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.startStation;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSAddButton;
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
	private static MainFrame frame;
	private static ABSResourceBundle res;

	@BeforeAll
	static void login() throws Exception {
		server = startStation();
		logInAsAdmin();
		frame = onEdt(MainFrame::new);
		res = ABSResourceBundle.getBundle("SystemUser_Res");
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	@Test
	void addsAUserWhoCanThenLogIn() throws Exception {
		SystemUserTable table = onEdt(() -> {
			frame.menuItem_action(findMenuItem(frame, "SystemUser"));
			SystemUserTable users = (SystemUserTable) frame.getTabPanes().getSelectedComponent();
			// the screen lists the users of the group chosen in its header
			findByClass(users, UserGroupComboBox.class).setSelectedItemByID(6L);
			return users;
		});

		JABSAddButton add = onEdt(() -> findByClass(table, JABSAddButton.class));
		assertTrue(onEdt(add::isEnabled));
		SwingUtilities.invokeLater(add::doClick); // the data-entry dialog is modal
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		onEdt(() -> {
			Container screen = dialog.getPresentationObjectGeneric();
			// a user added to the chosen group
			assertEquals("ADMIN", ((UserGroup) ((JABSComboBox) field(screen, "lblUserGroup_Text")).getSelectedItem()).getGroupName());
			((JTextComponent) field(screen, "lblLoginName_Text")).setText("JDOE");
			((JTextComponent) field(screen, "lblFullName_Text")).setText("John Doe");
			((JTextComponent) field(screen, "lblPassword_Text")).setText("Secret12");
			((JTextComponent) field(screen, "lblRetypePassword_Text")).setText("Secret12");
			((JABSComboBox) field(screen, "lblLanguage_Text")).setSelectedItemByID(1L);
			assertTrue(dialog.actionSave());
			return null;
		});
		assertTrue(onEdt(() -> columnTexts(table.getTable(), 0)).contains("John Doe"));

		List<SysUserProfile> users = ProxyAppServer.getInstance().getApplicationAccessMgr(null).genericGetAll(new SelectionCriteria(), SysUserProfile.class);
		SysUserProfile added = users.stream().filter(user -> "JDOE".equals(user.getName())).findFirst().orElseThrow();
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
		return findByLabel(container, res.getString(labelKey));
	}
}
