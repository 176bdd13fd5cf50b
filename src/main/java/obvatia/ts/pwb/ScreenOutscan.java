/*
 * Books out each scanned item of the batch being sorted and shows the box of its delivery note.
 * validateURI needs PWBSettings.batch, finds the client's note in that batch and stores the client
 * and the note in PWBSettings. processURI then books the item on that stored note, so it relies on
 * validateURI having run for the same item. The paternoster flag is fixed when the screen is
 * built, and every PaterNosterInterface call is guarded by it. The sort device action made in
 * createToolBar is given this screen, whose public methods act on the current item and the boxes.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.WorkstationBoxPosition;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.IPWBMgr;
import obvatia.bl.pwb.URIScanInfo;
import obvatia.comm.PaterNosterInterface;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Outscan sort (screen 7 of TSAppOutscanSort, mode 1 per client, 2 bulk): every scanned clean item
 * of the current batch is booked out on the delivery note of its client, and the box of that note
 * is shown in large digits and lit on the paternoster sorting cabinet when there is one. The sort
 * device button (empty box, full box or SorTexx done) works on those boxes.
 */
public class ScreenOutscan extends PWBGenericScanPanel {

	private static final long serialVersionUID = 1L;
	private static final int DIALOG_TYPE_OUTSCAN_SORT = 20;

	/** Set when an outscan run starts: the sorting cabinet is reset once when the screen opens. */
	public static boolean checkExportFiles;

	private final transient ABSResourceBundle resPwb = ABSResourceBundle.getBundle("TSPWB_Res");
	/**
	 * Tells the factory in createToolBar which sort device action to build; a null result from the
	 * factory means no device button is added.
	 */
	private final int sortDeviceActionType;
	private final JLabel lblBoxNumber = new JLabel(" ", SwingConstants.CENTER);
	/**
	 * Read once in the constructor, so it holds for the life of the screen. showBox, emptyBox,
	 * setInitialMode and close all test it before calling the cabinet.
	 */
	private final boolean paterNoster;
	/**
	 * actionFlag and actionModify stay null until createToolBar runs; scanStart and scanEnd test
	 * actionFlag for that, since both are created together.
	 */
	private ActionTS actionFlag;
	private ActionTS actionModify;

	/**
	 * @param sortDeviceActionType the ActionForSortDeviceFactory type of the sort device button
	 */
	public ScreenOutscan(DTODialogInfo dialogInfo, int sortDeviceActionType, TSAppOutscanSort application) throws Exception {
		super(dialogInfo, DIALOG_TYPE_OUTSCAN_SORT, application, true);
		this.sortDeviceActionType = sortDeviceActionType;
		paterNoster = hasPaterNoster();
		setTitle(resPwb.getString("Outscan_Sort"));
		jbInit();
	}

	private void jbInit() {
		// Bold 120-point digits with a fixed preferred size, so the layout does not follow the
		// width of the number shown.
		lblBoxNumber.setFont(new Font("Dialog", Font.BOLD, 120));
		lblBoxNumber.setPreferredSize(new Dimension(300, 160));
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		int row = 1;
		panel.addFilledComponent(titlePreviousScan, row++, 1, 4, 1, GridBagConstraints.HORIZONTAL);
		panel.addComponent(lblCustomer, row, 1);
		txtCustomer2.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		panel.addFilledComponent(txtCustomer2, row, 2, 1, 1, GridBagConstraints.HORIZONTAL);
		panel.addComponent(btnInstructions, row++, 3);
		// Labels and fields are paired by index: the loop runs over labels.length, so a shorter
		// fields array fails with an index error and a longer one leaves fields unplaced.
		JLabel[] labels = {lblClient, lblDeptRoom, lblProduct, lblSize, lblFinishingMethod, lblNoteNumber, lblBatchTotal};
		java.awt.Component[] fields = {txtClient, txtDepartment, txtProduct, txtSize, txtFinishingMethod, txtNoteNumber, txtBatchTotal};
		for (int i = 0; i < labels.length; i++) {
			fields[i].setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			panel.addComponent(labels[i], row, 1);
			panel.addFilledComponent(fields[i], row++, 2, 2, 1, GridBagConstraints.HORIZONTAL);
		}
		JPanel boxPanel = new JPanel(new BorderLayout());
		boxPanel.add(new JLabel(resPwb.getString("lblBoxNumber"), SwingConstants.CENTER), BorderLayout.NORTH);
		boxPanel.add(lblBoxNumber, BorderLayout.CENTER);
		panel.addFilledComponent(boxPanel, 2, 4, 1, 7, GridBagConstraints.BOTH);
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(panel, BorderLayout.NORTH);
	}

	@Override
	public void setInitialMode() {
		super.setInitialMode();
		// Blanks the big digits so a box from an earlier run is not shown on entry.
		lblBoxNumber.setText(" ");
		// Because the static flag is cleared here, the cabinet is configured with the workstation
		// settings, opened and initialised only on the first entry after the flag was set, and not
		// on every return to this screen.
		if (paterNoster && checkExportFiles) {
			checkExportFiles = false;
			PaterNosterInterface.getInstance().initializeCabinet(getDialogInfo(), ABSSettings.getWorkstationSettings());
			PaterNosterInterface.getInstance().open();
			PaterNosterInterface.getInstance().init();
		}
	}

	/** The item scanned last, on which the sort device actions work. */
	public URIScanInfo getCurrentURI() {
		return uniqueItemScanInfo;
	}

	@Override
	protected URIScanInfo getURI(String idCode) throws Exception {
		// Passes true here, where the presort screen passes false for the same lookup.
		return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getURIForScanID(idCode, true);
	}

	/** The item must have a delivery note in the batch being sorted; that note becomes the current one. */
	@Override
	protected boolean validateURI(URIScanInfo uri) throws Exception {
		// Without a selected batch nothing can be booked; the item is refused without a message.
		if (PWBSettings.batch == null) {
			return false;
		}
		IPWBMgr pwbMgr = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo());
		long cdnId = pwbMgr.getClientDelNoteIDInBatch(uri.getClientID(), PWBSettings.batch.getID());
		// The server returns -1 when the client has no delivery note in this batch; the item is
		// then refused with a message.
		if (cdnId == -1) {
			txtMessageArea.setText(resPwb.getString("Item_belongs_to_a"));
			return false;
		}
		// Both values replace those of the previous item in the shared PWBSettings, and processURI
		// and assignExtraBox read the note from there.
		PWBSettings.client = pwbMgr.getClient(uri.getClientID());
		PWBSettings.clientDeliveryNote = pwbMgr.genericLoad(cdnId, ClientDeliveryNote.class);
		return true;
	}

	@Override
	protected void processURI(URIScanInfo uri, boolean accepted, ArrayList scanFlags, boolean updateLabel) throws Exception {
		ClientDeliveryNote cdn = PWBSettings.clientDeliveryNote;
		ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).processURIforOUTSCAN(uri.getId(), PWBSettings.batch.getID(), cdn.getID(),
				scanFlags, updateLabel);
		txtNoteNumber.setText(String.valueOf(cdn.getNoteNumber()));
		// The box comes from the note loaded during validation, and the item's sortingInfo1 goes
		// to the cabinet with it.
		showBox(cdn.getBoxNumber(), uri.getSortingInfo1());
	}

	private void showBox(int boxNumber, String sortingInfo) {
		// A box of zero or less means no box. For example, box 12 shows "12" and tray 12 is sent,
		// while box 0 shows a blank and makes no cabinet call.
		lblBoxNumber.setText(boxNumber > 0 ? String.valueOf(boxNumber) : " ");
		if (paterNoster && boxNumber > 0) {
			// A null sortingInfo is sent as empty text; assignExtraBox always passes null.
			PaterNosterInterface.getInstance().deliverTrayPosition(boxNumber, sortingInfo == null ? "" : sortingInfo);
		}
	}

	/** The box was emptied: its count on the sorting cabinet starts again. */
	public void emptyBox(int boxNumber) {
		if (paterNoster) {
			PaterNosterInterface.getInstance().deliverTrayPosition(boxNumber, "", true, false);
		}
		// The message is shown whether or not there is a cabinet.
		txtMessageArea.setText(resPwb.getString("EmptyBox") + " " + boxNumber);
	}

	/**
	 * The box of the current delivery note is full: the note gets the first free box of the
	 * workstation, which is shown and lit.
	 */
	public void assignExtraBox() {
		ClientDeliveryNote cdn = PWBSettings.clientDeliveryNote;
		// With no note validated yet, there is nothing to move.
		if (cdn == null) {
			return;
		}
		try {
			IPWBMgr pwbMgr = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo());
			Map<Integer, WorkstationBoxPosition> positions = pwbMgr.getWorkstationBoxPosition(ABSSettings.getWorkstationSettings().getID(), -1);
			// The keys of the position map are taken as the workstation's box numbers. A TreeSet
			// keeps them sorted, so first() below is the lowest free one.
			TreeSet<Integer> free = new TreeSet<>(positions.keySet());
			List<ClientDeliveryNote> notes = pwbMgr.getClientDelNotesInBatchForPrint(PWBSettings.batch.getID(), -1, -1, null, false);
			// A null list counts as no notes, so every position then stays free.
			for (ClientDeliveryNote note : notes == null ? List.<ClientDeliveryNote>of() : notes) {
				// Worked case: positions {1,2,3,4} with notes in boxes 1 and 3 leave {2,4}, and
				// the note gets box 2. A note whose box is not a position changes nothing.
				free.remove(note.getBoxNumber());
			}
			if (free.isEmpty()) {
				txtMessageArea.setText(resPwb.getString("msgNoFreeBox"));
				return;
			}
			cdn.setBoxNumber(free.first());
			// Saved on the server before it is shown. If the update throws, the dialog reports it
			// and no box is shown or lit.
			pwbMgr.updateClientDeliveryNote(cdn);
			showBox(cdn.getBoxNumber(), null);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
	}

	/** The SorTexx sensor of the item was passed by hand: the next item can be scanned. */
	public void sorTexxDone() {
		clearIDCode();
	}

	@Override
	protected void scanStart() {
		if (actionFlag != null) {
			actionFlag.setEnabled(false);
			actionModify.setEnabled(false);
		}
	}

	@Override
	protected void scanEnd() {
		if (actionFlag != null) {
			// Flag needs a current item with at least one selectable flag; Modify needs only a
			// current item.
			actionFlag.setEnabled(uniqueItemScanInfo != null && selectableFlags != null && !selectableFlags.isEmpty());
			actionModify.setEnabled(uniqueItemScanInfo != null);
		}
	}

	@Override
	public void close() {
		super.close();
		if (paterNoster) {
			PaterNosterInterface.getInstance().close();
		}
	}

	@Override
	protected Box createToolBar() {
		actionFlag = new ActionPutFlag(getDialogInfo(), resPwb.getString("Flag"));
		ActionModify modify = new ActionModify(getDialogInfo(), resPwb.getString("Modify"));
		modify.setOutscan(true);
		actionModify = modify;
		ActionTS actionCount = new ActionTS(getDialogInfo(), resPwb.getString("Count1"), 115, "/obvatia/ts/icons/soilcountentry.gif") {
			@Override
			public void actionPerformed(ActionEvent e) {
				PWBSettings.scan = false;
				getTSParent().showScreen(PWBSettings.SCREEN_SELECT_CLIENT, ScreenSelectClient.MODE_COUNT_OUTSCAN);
			}
		};
		ActionTS actionBack = new ActionTS(getDialogInfo(), 19) {
			@Override
			public void actionPerformed(ActionEvent e) {
				getTSParent().showScreen(PWBSettings.SCREEN_OUTSCAN_SELECT_BATCH);
			}
		};
		// Run once both actions exist, so their enabled state matches the current item when the
		// tool bar is built.
		scanEnd();
		// Copied into an ArrayList because List.of is immutable and the device action may be
		// appended.
		List<ActionTS> actions = new ArrayList<>(List.of(actionCount, actionFlag, actionModify));
		ActionTSForOutscan<URIScanInfo> sortDeviceAction = new ActionForSortDeviceFactory<URIScanInfo>().getAction(getDialogInfo(),
				sortDeviceActionType, this, (JFrame) getTSParent());
		// When the factory returns null, only the three fixed actions come before the glue.
		if (sortDeviceAction != null) {
			actions.add(sortDeviceAction);
		}
		// With the row count fixed at one, GridLayout ignores the column count and splits the
		// width evenly over the five or six components added.
		JPanel panel = new JPanel(new GridLayout(1, 6, 4, 1));
		for (ActionTS action : actions) {
			ButtonTS button = new ButtonTS();
			button.setAction(action);
			panel.add(button);
		}
		panel.add(Box.createHorizontalGlue());
		ButtonTS btnBack = new ButtonTS();
		btnBack.setAction(actionBack);
		panel.add(btnBack);
		Box toolBar = Box.createHorizontalBox();
		toolBar.add(panel);
		// The 55-pixel rigid area gives the tool bar its height.
		toolBar.add(Box.createRigidArea(new Dimension(1, 55)));
		return toolBar;
	}
}
