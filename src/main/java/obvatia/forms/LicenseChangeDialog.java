/*
 * Lays out a three-column table with one row per licence property, comparing the licence in use
 * with another one, and adds an activate button only when asked to. The first column holds the
 * labels under a blank corner cell. A missing current licence shows "-" in its column, while the
 * new licence is read directly and must be given. Activation asks for confirmation, sends the new
 * licence to the application access manager and closes the dialog on success. The constructor
 * packs and positions the dialog but does not show it.
 */
package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Shows the licence in use beside another one (file, creation time, remark); with activation the
 * other licence can be made the one in use.
 */
public class LicenseChangeDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("LicenseInfo_Res");
	private final transient LicenseInfo newLicense;

	/** activate: the dialog offers to activate the new licence. */
	public LicenseChangeDialog(DTODialogInfo dialogInfo, Frame parent, LicenseInfo currentLicense, LicenseInfo newLicense, boolean activate) {
		super(dialogInfo, parent, true);
		this.newLicense = newLicense;
		setTitle(res.getString("titleLicenseChange"));
		// Zero rows lets the grid grow by one row per three added components, so every addLine
		// must add exactly three cells to keep the columns aligned.
		JPanel grid = new JPanel(new GridLayout(0, 3, 8, 4));
		grid.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// Blank corner cell above the label column.
		grid.add(new JLabel());
		grid.add(new JLabel(res.getString("lblCurrentLicense")));
		grid.add(new JLabel(res.getString("lblNewLicense")));
		addLine(grid, res.getString("lblLicenseFile"), currentLicense == null ? null : currentLicense.getLicenseFilename(), newLicense.getLicenseFilename());
		addLine(grid, res.getString("lblCreationTimestamp"), currentLicense == null ? null : String.valueOf(currentLicense.getCreationTimestamp()),
				String.valueOf(newLicense.getCreationTimestamp()));
		addLine(grid, res.getString("tabRemark"), currentLicense == null ? null : currentLicense.getRemark(), newLicense.getRemark());

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		if (activate) {
			JButton btnActivate = new JButton(res.getString("btnActivate"));
			btnActivate.addActionListener(e -> actionActivate());
			buttons.add(btnActivate);
		}
		JButton btnClose = new JButton(res.getString("btnClose"));
		btnClose.addActionListener(e -> dispose());
		buttons.add(btnClose);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(grid, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(parent);
	}

	private static void addLine(JPanel grid, String label, String current, String other) {
		grid.add(new JLabel(label));
		grid.add(new JLabel(current == null ? "-" : current));
		grid.add(new JLabel(other == null ? "-" : other));
	}

	/** Makes the new licence the one in use, after asking. */
	private void actionActivate() {
		// Any answer other than yes, including closing the question, leaves the licence unchanged.
		if (JOptionPane.showConfirmDialog(this, res.getString("msgConfirmActivateLicense"), getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		try {
			ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).activateLicense(newLicense);
			dispose();
		} catch (Exception ex) {
			// On failure the error is shown and the dialog stays open, so activation can be tried
			// again.
			ExceptionHandler.handleWithDialog(ex, res.getString("msgLicenseNotActivated"), this);
		}
	}
}
