/*
 * Builds a full-screen modal dialog for the multi-read scan of one screen type. A
 * MultiReadPanelFactory supplies the GeneralMultiReadPanel, whose controller is then set up for
 * that type; a Close button is added to the panel's buttons and the panel's batch contents table
 * is started. The header label shows the title with the panel's address/device panel on its right.
 * Both the Close button and the window's close box end in actionClose, which hides the dialog,
 * shuts the panel down and disposes it.
 */
package obvatia.forms.scan;

import obvatia.ABSClientUtils;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSDialog;
import obvatia.scan.JScanButton;
import obvatia.scan.multiread.configuration.ClientConfigurationManager;
import obvatia.scan.multiread.view.GeneralMultiReadPanel;
import obvatia.scan.multiread.view.factory.MultiReadPanelFactory;
import obvatia.swing.JABSFaddingLabel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;

import javax.swing.AbstractAction;
import javax.swing.UIManager;

/**
 * The multi-read scan of a screen type, full screen and modal: the read items are processed with the
 * fixed parameters its opener set (MultiReadFixedParametersManager); Close stops the readers.
 */
public class MultiReadScanDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;
	private final GeneralMultiReadPanel multiReadPanel;

	public MultiReadScanDialog(DTODialogInfo dialogInfo, Frame owner, int screenType) {
		super(dialogInfo, owner, true);
		ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadScan_Res");
		// The button is tied to the F10 key as well as to clicks, and both run actionClose.
		JScanButton btnClose = new JScanButton(KeyEvent.VK_F10, res.getString("Close"), new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				actionClose();
			}
		});
		btnClose.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/close.gif"));
		// Steps run in this order: the panel is created, its controller is set up for the screen
		// type, the Close button is added, and only then is the contents table started with
		// init(null), since these tables take no parameters.
		multiReadPanel = new MultiReadPanelFactory(dialogInfo, new ClientConfigurationManager()).getMultiReadPanel(dialogInfo, screenType);
		multiReadPanel.initializeMultiReadController(screenType);
		multiReadPanel.addAdditionalButtons(Collections.singletonList(btnClose));
		multiReadPanel.getBatchContentsTable().init(null);

		String title = res.getString("titleMultiReadScan");
		setTitle(title);
		JABSFaddingLabel titleLabel = new JABSFaddingLabel();
		titleLabel.setText(title);
		titleLabel.setFont(UIManager.getFont("ABSTitleLabel.font"));
		titleLabel.add(multiReadPanel.getAddressDevicePanel(), BorderLayout.EAST);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(titleLabel, BorderLayout.NORTH);
		getContentPane().add(multiReadPanel, BorderLayout.CENTER);
		// The window's close box is routed to actionClose, so closing it also shuts the readers
		// down.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				actionClose();
			}
		});
	}

	/** Shows the dialog full screen over the owner until it is closed. */
	public void showDialog(Frame owner) {
		// The dialog is placed relative to the owner before ABSClientUtils.showFullScreen shows
		// it.
		setLocationRelativeTo(owner);
		ABSClientUtils.showFullScreen(this);
	}

	/** Stops the readers and closes. */
	public void actionClose() {
		// The dialog is hidden before the panel shuts down, so it leaves the screen before the
		// readers stop; dispose comes last.
		setVisible(false);
		multiReadPanel.shutdown();
		dispose();
	}
}
