/*
 * Shows and registers the presort group of each scanned item. validateURI refuses an item whose
 * client has no presort number. actionIDCodeScanned puts that number into the large label after
 * the base handling, and processURI sends the item with the number to the server. scanStart blanks
 * the label and disables the item actions, and scanEnd enables them again once there is a current
 * item. The Quit button closes the screen and shuts the application down.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.URIScanInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Presort scan (screen 0 of TSAppPresortScan): every scanned residential item shows, in large
 * digits, the presort number of its client, the group it is put in before the outscan sort, and
 * is registered as presorted.
 */
public class ScreenPresortScan extends PWBGenericScanPanel {

	private static final long serialVersionUID = 1L;
	private static final int DIALOG_TYPE_PRESORT = 21;

	private final transient ABSResourceBundle resPwb = ABSResourceBundle.getBundle("TSPWB_Res");
	private final JLabel lblPresortNumber = new JLabel(" ", SwingConstants.CENTER);
	private ActionTS actionFlag;
	private ActionTS actionModify;
	private ActionTS actionReLabel;

	public ScreenPresortScan(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo, DIALOG_TYPE_PRESORT);
		setTitle(resPwb.getString("Pre_Sort"));
		jbInit();
	}

	private void jbInit() {
		// Uses the same 120-point digits and fixed size as the box label of the outscan screen.
		lblPresortNumber.setFont(new Font("Dialog", Font.BOLD, 120));
		lblPresortNumber.setPreferredSize(new Dimension(300, 160));
		JLabel lblPresort = new JLabel(resPwb.getString("Presort_Number"), SwingConstants.CENTER);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		int row = 1;
		panel.addFilledComponent(titlePreviousScan, row++, 1, 4, 1, GridBagConstraints.HORIZONTAL);
		// addLine returns the next free row, so each call puts its line below the previous one.
		row = addLine(panel, row, lblCustomer, txtCustomer);
		row = addLine(panel, row, lblClient, txtClient);
		row = addLine(panel, row, lblDeptRoom, txtDepartment);
		row = addLine(panel, row, lblProduct, txtProduct);
		row = addLine(panel, row, lblSize, txtSize);
		row = addLine(panel, row, lblStatus, txtStatus);
		// The returned row is dropped here because nothing follows it.
		addLine(panel, row, lblBatchTotal, txtBatchTotal);
		JPanel presortPanel = new JPanel(new BorderLayout());
		presortPanel.add(lblPresort, BorderLayout.NORTH);
		presortPanel.add(lblPresortNumber, BorderLayout.CENTER);
		panel.addFilledComponent(presortPanel, 2, 4, 1, 6, GridBagConstraints.BOTH);
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(panel, BorderLayout.NORTH);
	}

	/**
	 * Gives the field the wide preferred size, places the label and the field on the given row,
	 * and returns the row after it; for example, row 3 in gives 4 out.
	 */
	private static int addLine(ABSGridBagPanel panel, int row, JLabel label, java.awt.Component field) {
		field.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		panel.addComponent(label, row, 1);
		panel.addFilledComponent(field, row, 2, 2, 1, GridBagConstraints.HORIZONTAL);
		return row + 1;
	}

	@Override
	protected URIScanInfo getURI(String idCode) throws Exception {
		// Passes false here, where the outscan screen passes true.
		return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getURIForScanID(idCode, false);
	}

	/** An item is presorted only when its client has a presort number. */
	@Override
	protected boolean validateURI(URIScanInfo uri) {
		// Zero and negative numbers both count as no presort number. The label is blanked so a
		// refused item never shows the previous item's group.
		if (uri.getClientPresortNumber() <= 0) {
			txtMessageArea.setText(resPwb.getString("msgClientPresortZero"));
			lblPresortNumber.setText(" ");
			return false;
		}
		return true;
	}

	@Override
	protected void actionIDCodeScanned(URIScanInfo uri) {
		super.actionIDCodeScanned(uri);
		// The number comes straight from the scanned item: a client with presort number 7 shows 7.
		lblPresortNumber.setText(String.valueOf(uri.getClientPresortNumber()));
	}

	@Override
	protected void processURI(URIScanInfo uri, boolean accepted, ArrayList scanFlags, boolean updateLabel) throws Exception {
		// The client's presort number is sent with the item and the chosen scan flags.
		ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).processURIforPRESORT(uri.getId(), uri.getClientPresortNumber(), scanFlags);
	}

	@Override
	protected void scanStart() {
		lblPresortNumber.setText(" "); // a refused or unknown code shows no group
		if (actionFlag == null) {
			return; // no tool bar yet
		}
		actionFlag.setEnabled(false);
		actionModify.setEnabled(false);
		actionReLabel.setEnabled(false);
	}

	@Override
	protected void scanEnd() {
		if (actionFlag == null) {
			return;
		}
		// Flag needs a current item with at least one selectable flag. Modify and Re-label need
		// only a current item.
		actionFlag.setEnabled(uniqueItemScanInfo != null && selectableFlags != null && !selectableFlags.isEmpty());
		actionModify.setEnabled(uniqueItemScanInfo != null);
		actionReLabel.setEnabled(uniqueItemScanInfo != null);
	}

	@Override
	protected Box createToolBar() {
		actionFlag = new ActionPutFlag(getDialogInfo(), resPwb.getString("Flag"));
		actionModify = new ActionModify(getDialogInfo(), resPwb.getString("Modify"));
		actionReLabel = new ActionReLabel(getDialogInfo(), resPwb.getString("Re_Label"));
		ActionTS actionQuit = new ActionTS(getDialogInfo(), 2) {
			@Override
			public void actionPerformed(ActionEvent e) {
				// close runs before shutDown, so the screen is closed before the application ends.
				close();
				getTSParent().shutDown();
			}
		};
		// Run once the three actions exist, so their state fits the current item.
		scanEnd();
		// With one row fixed, the columns follow the five components: three actions, the glue and
		// Quit.
		JPanel panel = new JPanel(new GridLayout(1, 5, 4, 1));
		for (ActionTS action : new ActionTS[] {actionFlag, actionModify, actionReLabel}) {
			ButtonTS button = new ButtonTS();
			button.setAction(action);
			panel.add(button);
		}
		panel.add(Box.createHorizontalGlue());
		ButtonTS btnQuit = new ButtonTS();
		btnQuit.setAction(actionQuit);
		panel.add(btnQuit);
		Box toolBar = Box.createHorizontalBox();
		toolBar.add(panel);
		toolBar.add(Box.createRigidArea(new Dimension(1, 55)));
		return toolBar;
	}
}
