/*
 * Modal login dialog. The constructor builds the form, shows it, and waits until OK or Cancel
 * disposes the dialog. OK calls the static login, which logs in through the proxy and checks that
 * a session exists. If the server reports an expired password, login makes the user set a new one.
 * Only after a successful login is the user name stored, the dialog disposed and any server
 * message shown. A refused login leaves the dialog open. Cancel, or closing the window, shuts the
 * proxy down and exits the JVM. login and changePassword are static, so other code in the package
 * can use them without the dialog.
 */
package obvatia.forms;

import obvatia.bl.applicationaccess.Workstation;
import obvatia.exceptions.InvalidSysUserException;
import obvatia.exceptions.InvalidVersionException;
import obvatia.exceptions.LicenseException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.LastUserProperties;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * The login: user name and password of a system user, on the workstation of the properties file.
 * The dialog is modal and returns once the user is logged in; cancelling ends the client.
 */
public class JABSLogin extends JDialog {

	private static final long serialVersionUID = 1L;

	/** The user name of the last login. */
	public static JTextField txtUserName;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("JABSLogin_Res");
	private final JPasswordField txtPassword = new JPasswordField(20);
	private final Frame splashScreen;
	private final boolean onlySysAdmin;
	private final boolean conversion;
	private final int portClient;

	/**
	 * onlySysAdmin: only system administrators may log in; conversion: the session converts data;
	 * portClient: the client's port of its single instance check.
	 */
	public JABSLogin(Frame parent, Frame splashScreen, boolean onlySysAdmin, boolean conversion, int portClient) {
		super(parent, true);
		this.splashScreen = splashScreen;
		this.onlySysAdmin = onlySysAdmin;
		this.conversion = conversion;
		this.portClient = portClient;
		// The close box does nothing by itself. processWindowEvent turns it into a cancel.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		jbInit();
		if (splashScreen != null) {
			splashScreen.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		setLocationRelativeTo(parent != null ? parent : splashScreen);
		// The dialog is modal, so this call blocks until actionOk or actionCancel disposes it, and
		// the constructor returns only after that.
		setVisible(true);
	}

	private void jbInit() {
		setTitle(res.getString("titleLogin"));
		setIconImage(ABSIconProvider.getInstance().getImage("/obvatia/icons/abslogo.png"));
		txtUserName = new JTextField(20);
		if (LastUserProperties.getUserName() != null) {
			txtUserName.setText(LastUserProperties.getUserName().toUpperCase());
		}
		Workstation ws = ABSSettings.getWorkstationSettings();
		// Without workstation settings the station number is shown. Otherwise it shows "code
		// (description)".
		JTextField txtWorkstation = new JTextField(ws == null ? MainFrame.getStationNumber() : ws.getCode() + " (" + ws.getDescription() + ")");
		txtWorkstation.setEditable(false);
		JTextField txtBusinessUnit = new JTextField(ws == null || ws.getBusinessUnit() == null ? "" : ws.getBusinessUnit().getDescription());
		txtBusinessUnit.setEditable(false);

		JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
		fields.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		addField(fields, res.getString("lblUserName"), txtUserName);
		addField(fields, res.getString("lblPassword"), txtPassword);
		addField(fields, res.getString("lblBusinessUnit"), txtBusinessUnit);
		addField(fields, res.getString("lblWorkstation"), txtWorkstation);

		JButton btnOk = new JButton(res.getString("btnOK"));
		btnOk.addActionListener(e -> actionOk());
		JButton btnCancel = new JButton(res.getString("btnCancel"));
		btnCancel.addActionListener(e -> actionCancel());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		buttons.add(btnCancel);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(btnOk);
		pack();
		// Focus goes to the first field that still needs typing: the user name when no earlier
		// user is stored, otherwise the password.
		if (txtUserName.getText().isEmpty()) {
			txtUserName.requestFocusInWindow();
		} else {
			txtPassword.requestFocusInWindow();
		}
	}

	private static void addField(JPanel panel, String label, Component field) {
		JLabel lbl = new JLabel(label);
		panel.add(lbl);
		panel.add(field);
	}

	/** Logs in; the dialog stays open after a refused login. */
	private void actionOk() {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// A char array, so the finally block can blank it after use.
		char[] password = txtPassword.getPassword();
		try {
			String userName = txtUserName.getText().trim();
			// False means no session came about. Returning here leaves the dialog open, and the
			// finally block still runs.
			if (!login(userName, new String(password), onlySysAdmin, conversion, portClient)) {
				return;
			}
			LastUserProperties.setUserName(userName);
			ExceptionHandler.setUserName(userName);
			// Disposed before the server message, which is shown over the splash screen because
			// this dialog is gone.
			dispose();
			String message = ProxyAppServer.getInstance().getAuthenticationMgr(null).getMessageAtLogin();
			if (message != null && !message.isEmpty()) {
				JOptionPane.showMessageDialog(splashScreen, message, getTitle(), JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (InvalidSysUserException ise) {
			// Wrong credentials: the error is logged and shown, and the password is cleared and
			// focused for another try. The dialog stays open.
			ExceptionHandler.handleWithLogOnly(ise, res.getString("msgInvalid_user_name_or_password"));
			JOptionPane.showMessageDialog(this, res.getString("msgInvalid_user_name_or_password"), getTitle(), JOptionPane.ERROR_MESSAGE);
			txtPassword.setText("");
			txtPassword.requestFocusInWindow();
		} catch (InvalidVersionException ive) {
			// This and the next two failures are shown in an error dialog. The login dialog stays
			// open for another try.
			ExceptionHandler.handleWithDialog(ive, res.getString("msgInvalid_version"), this);
		} catch (LicenseException le) {
			ExceptionHandler.handleWithDialog(le, res.getString("msgConnection_denied"), this);
		} catch (ServerArchipelException sae) {
			ExceptionHandler.handleWithDialog(sae, sae.getMessage(), this);
		} finally {
			// Runs on every path, including the early return, so the typed password does not stay
			// in the array.
			Arrays.fill(password, ' ');
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Logs the user in on the station of the properties file. When the server asks for a new
	 * password the user must give one; false when the login did not come about.
	 */
	static boolean login(String userName, String password, boolean onlySysAdmin, boolean conversion, int portClient) throws ServerArchipelException {
		ProxyAppServer proxy = ProxyAppServer.getInstance();
		// The result says whether the server reports the password as expired. A session may still
		// exist either way.
		boolean passwordExpired = proxy.login(userName, password, onlySysAdmin, MainFrame.getStationNumber(), portClient, conversion,
				MainFrame.settingsByComputerName, false, true);
		// an unexpected failure was already shown by the proxy and leaves no session
		if (proxy.getLocalSessionUUID() == null) {
			return false;
		}
		// With an expired password the user must set a new one. If they cancel, the new session is
		// logged out again so none stays open.
		if (passwordExpired && !changePassword(null, userName, password)) {
			proxy.logout();
			return false;
		}
		return true;
	}

	/**
	 * Asks for the old (unless given) and the new password twice and changes it; false when the user
	 * cancels.
	 */
	static boolean changePassword(Component parent, String userName, String oldPassword) {
		ABSResourceBundle res = ABSResourceBundle.getBundle("JABSLogin_Res");
		JPasswordField txtOld = new JPasswordField(20);
		JPasswordField txtNew = new JPasswordField(20);
		JPasswordField txtConfirm = new JPasswordField(20);
		JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
		// On the login path the old password is known. Its field is filled but not shown, and its
		// row holds the expired notice and an empty cell to keep the two-column grid.
		if (oldPassword == null) {
			addField(fields, res.getString("lblOldPassword"), txtOld);
		} else {
			txtOld.setText(oldPassword);
			fields.add(new JLabel(res.getString("msgPasswordExpired")));
			fields.add(new JLabel());
		}
		addField(fields, res.getString("lblNewPassword"), txtNew);
		addField(fields, res.getString("lblConfirmPassword"), txtConfirm);
		// Each OK tries the change. A server error is shown and the same panel comes up again with
		// what was typed. Only Cancel or closing the prompt ends the loop, with false.
		while (JOptionPane.showConfirmDialog(parent, fields, res.getString("titleChangePassword"), JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
			try {
				// All three values go to the server. This code does not compare the new password
				// with its confirmation itself.
				ProxyAppServer.getInstance().getAuthenticationMgr(null).changeSystemUserPassword(userName, new String(txtOld.getPassword()),
						new String(txtNew.getPassword()), new String(txtConfirm.getPassword()));
				JOptionPane.showMessageDialog(parent, res.getString("msgPasswordChanged"), res.getString("titleChangePassword"),
						JOptionPane.INFORMATION_MESSAGE);
				return true;
			} catch (ServerArchipelException sae) {
				ExceptionHandler.handleWithDialog(sae, sae.getMessage(), parent);
			}
		}
		return false;
	}

	/** Cancelling the login ends the client. */
	private void actionCancel() {
		dispose();
		// The proxy is shut down before System.exit ends the JVM.
		ProxyAppServer.shutdown();
		System.exit(0);
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		// Closing the window counts as a cancel. All other window events take the normal path.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			actionCancel();
		} else {
			super.processWindowEvent(e);
		}
	}
}
