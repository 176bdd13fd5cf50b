/*
 * Builds a modal dialog that lists version strings in a two-column grid under the application's
 * logo and title. It first fills the shared Version instance from the server's version check
 * manager. If that fill, or reading the remote server version, fails, the error is only logged and
 * the dialog still opens. Any value left null shows as "-". OK disposes the dialog.
 */
package obvatia.forms;

import obvatia.bl.Version;
import obvatia.exceptions.ExceptionHandlerBase;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Help | About: the logo and the versions of the client, its libraries and the server. */
public class Archipel_AboutBox extends JDialog {

	private static final long serialVersionUID = 1L;

	public Archipel_AboutBox(Frame parent) {
		super(parent, true);
		ABSResourceBundle res = ABSResourceBundle.getBundle("MainFrame_Res");
		setTitle(res.getString("titleAbout"));
		Version version = Version.getInstance();
		try {
			// If this fails, the exception is logged and the lines below show whatever Version
			// already holds.
			version.fillClientGeneralVersion(ProxyAppServer.getInstance().getServerVersionCheckMgr(null), ExceptionHandlerBase.getErrorLog());
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, "");
		}
		// Zero rows means GridLayout adds rows as needed, so each addLine call, with its label and
		// value, takes one row of two cells.
		JPanel versions = new JPanel(new GridLayout(0, 2, 8, 4));
		versions.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		addLine(versions, res.getString("lblClientVersion"), version.getClientVersion());
		addLine(versions, res.getString("lblServerApiVersion"), version.getServerVersion());
		addLine(versions, res.getString("lblResourcesVersion"), version.getResourcesVersion());
		// Starts as null so that a failed read below shows up as "-" instead of stopping the
		// dialog.
		String remote = null;
		try {
			remote = version.getRemoteServerVersion();
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, "");
		}
		addLine(versions, res.getString("lblRemoteServerVersion"), remote);
		// Read from the system properties of the local JVM, not from the server.
		addLine(versions, res.getString("lblJavaVersion"), System.getProperty("java.vendor") + " " + System.getProperty("java.version"));

		JLabel logo = new JLabel(res.getString("titleMainFrame"), ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/abslogo.png"), JLabel.LEFT);
		logo.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		JButton btnOk = new JButton(res.getString("btnOK"));
		btnOk.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(logo, BorderLayout.NORTH);
		getContentPane().add(versions, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(btnOk);
		setResizable(false);
		pack();
	}

	private static void addLine(JPanel panel, String label, String value) {
		panel.add(new JLabel(label));
		// A null value still gets its row, shown as "-", so labels and values stay paired in the
		// grid.
		panel.add(new JLabel(value == null ? "-" : value));
	}
}
