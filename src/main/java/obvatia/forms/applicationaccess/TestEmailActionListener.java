/*
 * Button action that asks for an address and has the application access manager send a test e-mail
 * for the current business unit's plant. Success and failure are each reported in a dialog placed
 * over the settings table.
 */
package obvatia.forms.applicationaccess;

import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

/**
 * Sends a test e-mail with the e-mail settings of the current plant, to an address the user
 * types, so the settings can be checked.
 */
public class TestEmailActionListener implements ActionListener {

	/**
	 * Used as the parent of the dialogs and as the source of the dialog info.
	 */
	private final SystemSettingTable settingTable;

	public TestEmailActionListener(SystemSettingTable settingTable) {
		this.settingTable = settingTable;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ABSResourceBundle res = ABSResourceBundle.getBundle("SystemSetting_Res");
		String address = JOptionPane.showInputDialog(settingTable, res.getString("msgTestEmailAddress"), res.getString("btnTestEmail_Text1"),
				JOptionPane.QUESTION_MESSAGE);
		// Cancel returns null and a blank entry is ignored, so nothing is sent.
		if (address == null || address.isBlank()) {
			return;
		}
		try {
			ProxyAppServer.getInstance().getApplicationAccessMgr(settingTable.getDialogInfo())
					.sendTestEmail(address.trim(), ABSSettings.getCurrentBusinessUnit().getPlant().getID());
			JOptionPane.showMessageDialog(settingTable, MessageFormat.format(res.getString("msgTestEmailSent"), address.trim()),
					res.getString("btnTestEmail_Text1"), JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception ex) {
			// Failures are shown with the failure message instead of being thrown.
			ExceptionHandler.handleWithDialog(ex, res.getString("msgTestEmailFailed"));
		}
	}
}
