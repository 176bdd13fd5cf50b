/*
 * Scan panel that sends every scanned code to the application server under the chosen special
 * scan. The constructor takes the workstation's last used special scan and shows its description
 * in a large label. setInitialMode opens the scan mode dialog when there is none. Each scan is
 * resolved to a URIScanInfo and rejected with a message while no mode is set; otherwise its id,
 * the mode's ID and the scan flags go to processURIforSPECIALSCAN. scanStart and scanEnd switch
 * the flag and modify tool bar actions off during a scan and back on from the scan's result.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.DescriptionObject;
import obvatia.bl.pwb.URIScanInfo;
import obvatia.bl.scan.SpecialScan;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.ts.search.DialogFindScanMode;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Special scans (screen 0 of TSAppSpecialScans): every scanned residential item is registered with
 * the current special scan (scan mode) of the workstation. The mode is the workstation's last used
 * one; with several modes the operator chooses it in the scan mode dialog.
 */
public class ScreenSpecialScans extends PWBGenericScanPanel {

	private static final long serialVersionUID = 1L;
	private static final int DIALOG_TYPE_SPECIAL_SCANS = 37;

	private final transient ABSResourceBundle resPwb = ABSResourceBundle.getBundle("TSPWB_Res");
	private final transient TSAppSpecialScans application;
	/**
	 * Number of special scans on offer; the scan mode button is enabled only when it is above 1,
	 * so with one or none the mode can't be changed from this screen.
	 */
	private final int noSpecialScans;
	private final JLabel lblScanMode = new JLabel(" ", SwingConstants.CENTER);
	/**
	 * Stays null until the workstation or the dialog supplies a mode; while null, validateURI
	 * rejects every scan.
	 */
	private transient SpecialScan specialScan;
	private ActionTS actionFlag;
	private ActionTS actionModify;

	public ScreenSpecialScans(DTODialogInfo dialogInfo, Workstation workstation, int noSpecialScans, TSAppSpecialScans application) throws Exception {
		super(dialogInfo, DIALOG_TYPE_SPECIAL_SCANS, application, false);
		this.application = application;
		this.noSpecialScans = noSpecialScans;
		// Must be set before showScanMode, which reads it to pick the label text.
		this.specialScan = workstation.getLastUsedSpecialScan();
		setTitle(resPwb.getString("TitleSpecialScans"));
		jbInit();
		showScanMode();
	}

	private void jbInit() {
		lblScanMode.setFont(new Font("Dialog", Font.BOLD, 36));
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		int row = 1;
		// Rows run from 1: mode label, then previous-scan title, then the eight label/field pairs
		// on rows 3 to 10.
		panel.addFilledComponent(lblScanMode, row++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
		panel.addFilledComponent(titlePreviousScan, row++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
		// Parallel arrays: labels[i] goes in column 1 and fields[i] on the same row spans columns
		// 2 and 3, so both arrays must keep the same length and order.
		JLabel[] labels = {lblCustomer, lblClient, lblDeptRoom, lblProduct, lblSize, lblFinishingMethod, lblStatus, lblBatchTotal};
		java.awt.Component[] fields = {txtCustomer, txtClient, txtDepartment, txtProduct, txtSize, txtFinishingMethod, txtStatus, txtBatchTotal};
		for (int i = 0; i < labels.length; i++) {
			fields[i].setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			panel.addComponent(labels[i], row, 1);
			panel.addFilledComponent(fields[i], row++, 2, 2, 1, GridBagConstraints.HORIZONTAL);
		}
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(panel, BorderLayout.NORTH);
	}

	/** The special scan the scanned items are registered with. */
	public SpecialScan getSpecialScan() {
		return specialScan;
	}

	private void showScanMode() {
		// Without a mode or transaction type the label asks for a mode; otherwise it shows the
		// description in the current language, falling back to the factory description when that
		// is missing.
		if (specialScan == null || specialScan.getTransactionType() == null) {
			lblScanMode.setText(resPwb.getString("msgSelectScanMode"));
			return;
		}
		DescriptionObject description = specialScan.getTransactionType().getDescription(ABSSettings.getCurrentLanguage());
		lblScanMode.setText(description != null && description.getDescription() != null ? description.getDescription()
				: specialScan.getTransactionType().getFactoryDescription());
	}

	/** Lets the operator choose the special scan; the dialog stores it as the workstation's last one. */
	private void chooseScanMode() {
		try {
			DialogFindScanMode dialog = new DialogFindScanMode(getDialogInfo(), application);
			dialog.setVisible(true);
			// When the dialog yields no special scan the previous one stays; showScanMode runs
			// even after an exception, so the label always matches the field.
			if (dialog.getSpecialScan() != null) {
				specialScan = dialog.getSpecialScan();
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
		showScanMode();
	}

	@Override
	public void setInitialMode() {
		super.setInitialMode();
		// Prompts only when no mode is known, so a last used mode lets scanning start at once.
		if (specialScan == null) {
			chooseScanMode();
		}
	}

	@Override
	protected URIScanInfo getURI(String idCode) throws Exception {
		return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getURIForScanID(idCode, false);
	}

	@Override
	protected boolean validateURI(URIScanInfo uri) {
		// Message is shown in the message area and the scan is refused.
		if (specialScan == null) {
			txtMessageArea.setText(resPwb.getString("msgSelectScanMode"));
			return false;
		}
		return true;
	}

	@Override
	protected void processURI(URIScanInfo uri, boolean accepted, ArrayList scanFlags, boolean updateLabel) throws Exception {
		// Sends the item id, the special scan's ID and the flags; accepted and updateLabel are not
		// used here.
		ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).processURIforSPECIALSCAN(uri.getId(), specialScan.getID(), scanFlags);
	}

	@Override
	protected void scanStart() {
		// Actions exist only once createToolBar has run, and both are created together, so
		// checking actionFlag covers actionModify.
		if (actionFlag != null) {
			actionFlag.setEnabled(false);
			actionModify.setEnabled(false);
		}
	}

	@Override
	protected void scanEnd() {
		if (actionFlag != null) {
			// Flag needs a scanned item plus at least one selectable flag; modify needs only a
			// scanned item.
			actionFlag.setEnabled(uniqueItemScanInfo != null && selectableFlags != null && !selectableFlags.isEmpty());
			actionModify.setEnabled(uniqueItemScanInfo != null);
		}
	}

	@Override
	protected Box createToolBar() {
		actionFlag = new ActionPutFlag(getDialogInfo(), resPwb.getString("Flag"));
		actionModify = new ActionModify(getDialogInfo(), resPwb.getString("Modify"));
		ActionTS actionScanMode = new ActionTS(getDialogInfo(), resPwb.getString("btnScanMode"), KeyEvent.VK_F4, "/obvatia/ts/icons/Find.gif") {
			@Override
			public void actionPerformed(ActionEvent e) {
				// COM ports are closed while the scan mode dialog is shown and reopened once it
				// returns.
				closeComPorts();
				chooseScanMode();
				openComPorts();
			}
		};
		actionScanMode.setEnabled(noSpecialScans > 1);
		ActionTS actionQuit = new ActionTS(getDialogInfo(), 2) {
			@Override
			public void actionPerformed(ActionEvent e) {
				close();
				getTSParent().shutDown();
			}
		};
		// Sets the first enabled state of the two new actions; with no scan yet both start
		// disabled.
		scanEnd();
		// Five equal cells: scan mode, flag, modify, glue, then quit in the last cell.
		JPanel panel = new JPanel(new GridLayout(1, 5, 4, 1));
		for (ActionTS action : new ActionTS[] {actionScanMode, actionFlag, actionModify}) {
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
		// The 55 pixel high rigid area gives the tool bar its height.
		toolBar.add(Box.createRigidArea(new Dimension(1, 55)));
		return toolBar;
	}
}
