/*
 * Puts a CleanRoomBatchOutscanPoolPanel inside a simple dialog for a single cleanroom batch. The
 * constructor stores its arguments, builds the panel in jbInit, then packs, centers and shows the
 * dialog, so every field that jbInit reads must be assigned before that call. The panel is offered
 * the batch as its only choice, along with the distribution point list and the current point.
 * Later selection changes and destroy calls are passed on to the panel.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.dto.DTONumber;
import obvatia.dto.ors.IInfoCustomer;
import obvatia.forms.ABSSimpleDialog;
import obvatia.forms.ors.CleanroomBatchViewDetailsDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CleanRoomBatchOutscanPoolDialog extends ABSSimpleDialog {
	protected CleanRoomBatchOutscanPoolPanel cleanRoomBatchOutscanPoolPanel;
	private CleanroomBatch cleanroomBatch;
	private DistributionPoint distributionPoint;
	private CleanroomBatchViewDetailsDialog parentDialog;
	private List<DistributionPoint> distribPointList;
	private boolean shouldShowUserInstr;

	private static final Logger logger = LogManager.getLogger();

	public CleanRoomBatchOutscanPoolDialog(DTODialogInfo dialogInfo, Frame frame, CleanroomBatch batch, DistributionPoint currentDistributionPoint,
			List<DistributionPoint> distribPointsList, boolean shouldShowUserInstr) {
		super(dialogInfo, frame);
		cleanroomBatch = batch;
		distributionPoint = currentDistributionPoint;
		distribPointList = distribPointsList;
		this.shouldShowUserInstr = shouldShowUserInstr;
		// Errors in jbInit are only logged, and the dialog is still shown, possibly without its
		// panel. setCurrentObject and actionDestroy therefore check the panel for null.
		try {
			jbInit();
		} catch (Exception e) {
			logger.error("", e);
		}
		pack();
		centerDialog();
		setVisible(true);
	}

	public void jbInit() throws Exception {
		super.jbInit();
		cleanRoomBatchOutscanPoolPanel = new CleanRoomBatchOutscanPoolPanel(getDialogInfo(), (Frame) getParent(), 2, cleanroomBatch);
		cleanRoomBatchOutscanPoolPanel.setParentDlg(this);
		cleanRoomBatchOutscanPoolPanel.setShouldShowUserInstr(shouldShowUserInstr);

		// A single DTONumber holds the batch ID and batch number. List.of wraps it in an immutable
		// one-element list.
		DTONumber dto = new DTONumber(cleanroomBatch.getID());
		dto.setNumber(cleanroomBatch.getCleanRoomBatchNumber());
		cleanRoomBatchOutscanPoolPanel.setCleanroomBatches(List.of(dto));
		cleanRoomBatchOutscanPoolPanel.setDistribPointList(distribPointList);
		cleanRoomBatchOutscanPoolPanel.setDistributionPoint(distributionPoint);

		// pack() sizes the dialog from this fixed 770 by 600 preferred size.
		cleanRoomBatchOutscanPoolPanel.setPreferredSize(new Dimension(770, 600));
		setTitleDialog(cleanRoomBatchOutscanPoolPanel.getTitle());

		this.getContentPane().add(cleanRoomBatchOutscanPoolPanel, BorderLayout.CENTER);
	}
	/**
	 * The parent dialog is only stored here and handed back through the getter.
	 */
	public void setParentCleanroomBatchDlg(CleanroomBatchViewDetailsDialog dlg) {
		parentDialog = dlg;
	}

	public CleanroomBatchViewDetailsDialog getParentCleanroomBatchDlg() {
		return parentDialog;
	}

	public void setCurrentObject(IInfoCustomer currentSelection) {
		if (cleanRoomBatchOutscanPoolPanel == null) {
			return;
		}
		cleanRoomBatchOutscanPoolPanel.setCurrentObj(currentSelection);
	}

	@Override
	public void actionDestroy() {
		if (cleanRoomBatchOutscanPoolPanel != null) {
			cleanRoomBatchOutscanPoolPanel.actionDestroy();
		}
	}
}
