/*
 * Shows the products of a clean-count delivery for an outscan sort batch. getCollection loads the
 * rows from the delivery manager unless doNotPopulate is set, and showAllInOutscanSortBatch
 * chooses which of two server queries is used. An F12 button opens either a single-read or a
 * multi-read outscan pool dialog, and closing that dialog reloads the table. actionSave runs
 * plant-department and batch-job-content checks, which can prompt the user or refuse the save,
 * before calling the superclass save. Sorting colors are passed on to an attached outscan screen
 * when one has been set.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.CleanCountDelivery;
import obvatia.bl.product.SortingColor;
import obvatia.bl.scan.BatchJob;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class CleanCountDeliveryTableForProducts extends CleanCountDeliveryTable {
	private JABSButton btnOutscanPool;
	protected OutscanPoolSortBatchDialog outScanPoolDlg;
	protected MultiReadOutscanPoolSortBatchDialog multiReadOutscanPoolDlg;
	private JFrame parentFrame;
	private BatchJob batchJob;
	private JOutscanSortBatch outscanScreen;
	/**
	 * When true, getCollection returns an empty list without calling the server.
	 */
	private boolean doNotPopulate;

	public CleanCountDeliveryTableForProducts(DTODialogInfo dialogInfo, BatchJob batchJob, JFrame parentFrame) {
		super(dialogInfo);
		this.parentFrame = parentFrame;
		this.batchJob = batchJob;
	}

	/**
	 * Both queries get the distribution point ID and the delivery date converted to a long,
	 * followed by the same four -1 arguments.
	 */
	public Collection getCollection(SelectionCriteria conditions) throws Exception {
		if (isDoNotPopulate()) {
			// The empty list returned here is immutable, so callers cannot add rows to it.
			return Collections.emptyList();
		}
		if (showAllInOutscanSortBatch) {
			return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getAllRecordsForCleanCountTable(false, distributionPoint.getID(), ABSDateUtils.fromDateToLong(deliveryDate), -1, -1, -1, -1);
		}
		return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getAllDeliveryVariationsAndCleanCounts(distributionPoint.getID(), ABSDateUtils.fromDateToLong(deliveryDate), -1, -1, -1, -1);
	}

	protected void createActionsAndButtons() {
		super.createActionsAndButtons();

		ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");

		btnOutscanPool = new JABSButton(true);
		btnOutscanPool.setName("btnOutscanPool");
		btnOutscanPool.setText("F12 " + res.getString("btnOutscanPool"));
		btnOutscanPool.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/outscan.gif"));
		AbstractAction actionOutscanPool = new OutscanPoolAction();
		linkActionToButton(actionOutscanPool, btnOutscanPool, KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0, true));
		// The button is shown only when the workstation allows a positive number of outscan pool
		// items. It starts disabled until setOutscanPoolButtonEnabled(true) is called.
		btnOutscanPool.setVisible(ABSSettings.getWorkstationSettings().getOutscanPoolItems() > 0);
		btnOutscanPool.setEnabled(false);
	}

	public void setOutscanPoolButtonEnabled(boolean enable) {
		btnOutscanPool.setEnabled(enable);
	}

	protected ArrayList getButtonsToolBarSpecial() {
		ArrayList toolbarList = super.getButtonsToolBarSpecial();
		toolbarList.add(btnOutscanPool);
		return toolbarList;
	}

	protected class OutscanPoolAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			actionOutScanPool();
		}
	}

	/**
	 * The single-read dialog is used only when no multi-read scanner is attached and no UHF
	 * multi-reader exists. Either kind of reader sends the user to the multi-read dialog.
	 */
	public void actionOutScanPool() {
		if (!ABSSettings.getWorkstationSettings().isMultiReadScannerAttached() && !ABSSettings.existsUHFMultiReader(getDialogInfo())) {
			actionOutScanPoolSingleRead();
		} else {
			actionOutScanPoolMultiRead();
		}
	}

	private void actionOutScanPoolSingleRead() {
		try {
			// A previous dialog that is still visible is hidden and disposed before the field is
			// overwritten. A hidden one is simply replaced.
			if (outScanPoolDlg != null && outScanPoolDlg.isVisible()) {
				outScanPoolDlg.setVisible(false);
				outScanPoolDlg.dispose();
			}
			// The dialog gets a fresh delivery that carries only the distribution point and the
			// date, the rows filtered to unique pool items, and this table.
			CleanCountDelivery cleanCountDelivery = new CleanCountDelivery();
			cleanCountDelivery.setDistributionPoint(getDistributionPoint());
			cleanCountDelivery.setDeliveryDate(getDeliveryDate());
			outScanPoolDlg = new OutscanPoolSortBatchDialog(getDialogInfo(), parentFrame, cleanCountDelivery, getFilteredCleanCountDelivery(), this) {
				// The table is reloaded only when the superclass accepts the close and returns
				// true.
				public boolean actionClose() {
					boolean b = super.actionClose();
					if (b) {
						CleanCountDeliveryTableForProducts.this.closeScanScreen();
					}
					return b;
				}
			};
			outScanPoolDlg.setLocationRelativeTo(getParentFrame());
			outScanPoolDlg.setVisible(true);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, "Error");
		}
	}

	private void actionOutScanPoolMultiRead() {
		if (multiReadOutscanPoolDlg != null && multiReadOutscanPoolDlg.isVisible()) {
			multiReadOutscanPoolDlg.setVisible(false);
			multiReadOutscanPoolDlg.dispose();
		}
		multiReadOutscanPoolDlg = new MultiReadOutscanPoolSortBatchDialog(getDialogInfo(), parentFrame, 16) {
			// This close method returns nothing, so every close of the multi-read dialog reloads
			// the table.
			public void actionClose() {
				super.actionClose();
				CleanCountDeliveryTableForProducts.this.closeScanScreen();
			}
		};

		CleanCountDelivery cleanCountDelivery = new CleanCountDelivery();
		cleanCountDelivery.setDistributionPoint(getDistributionPoint());
		cleanCountDelivery.setDeliveryDate(getDeliveryDate());
		// Unlike the single-read path, this dialog gets every table row unfiltered, together with
		// the batch number. batchJob must therefore be non-null here.
		multiReadOutscanPoolDlg.init(cleanCountDelivery, tableModel.getDataArray(), batchJob.getBatchNumber());

		multiReadOutscanPoolDlg.showDialog();
	}

	/**
	 * A failed reload is only logged, and no dialog is shown to the user.
	 */
	private void closeScanScreen() {
		try {
			populate();
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, e.getMessage());
		}
	}

	/**
	 * Marking a change switches the exit button of the parent frame to save-and-exit. This cast
	 * requires the parent frame to be an OutScanSortBatchCountFrame.
	 */
	public void setSomethingChanged(boolean somethingChanged) {
		super.setSomethingChanged(somethingChanged);
		if (somethingChanged) {
			((OutScanSortBatchCountFrame) getParentFrame()).setBtnExitToSaveAndExit();
		}
	}

	public void loadProductsGrid() {
		populate(null);
	}

	/**
	 * Builds a new list of the rows whose product is a unique pool item, in table order. An empty
	 * table gives an empty list.
	 */
	public List<CleanCountDelivery> getFilteredCleanCountDelivery() {
		List<CleanCountDelivery> listProductsWithUniquePoolItem = new ArrayList<CleanCountDelivery>();
		for (CleanCountDelivery ccd : (List<CleanCountDelivery>) getTableModel().getDataArray()) {
			if (ccd.getProduct().isUniquePoolItem()) {
				listProductsWithUniquePoolItem.add(ccd);
			}
		}
		return listProductsWithUniquePoolItem;
	}

	@Override
	protected boolean actionSave() {
		try {
			// Without a batch job these checks are skipped, and the save goes straight to the
			// superclass.
			if (batchJob != null) {
				// verify if the customer is handled by another plant department
				if (!hasInternalCalc && distributionPoint.getDepartment().getPlantDepartment() == null && getCustomerPlantDepartmentID() != ABSSettings.getCurrentPlantDepartment().getID()) {
					// The save is refused when there is no internal calculation, the department
					// has no plant department of its own, and the customer's plant department
					// differs from the current one. A failed lookup returns 0, which differs from
					// any nonzero current ID and so also refuses the save.
					JOptionPane.showMessageDialog(this, res.getString("msgCustomerProcessedByThisPlantDepartment"));
					return false;
				}
				// if the ID is positive we have found the batchJobContent for the department,
				// so we check its status and prompt the message that customer was released.
				long id = getBatchJobContentID();
				// -2 means the user declined a warning inside getBatchJobContentID.
				if (id == -2) {
					return false;
				}
				if (id > 0) {
					// A status of 3 or more requires the user to confirm before the save goes on.
					if (getBatchJobContentStatus(id) >= 3) {
						int ret = JOptionPane.showConfirmDialog(this, res.getString("msgCustomerWasReleased"), res.getString("Warning"),
								JOptionPane.YES_NO_OPTION);
						if (ret != JOptionPane.YES_OPTION) {
							return false;
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception shows an error dialog and refuses the save.
			ExceptionHandler.handleWithDialog(e, res.getString("Error"), getParentFrame());
			return false;
		}
		return super.actionSave();
	}

	private int getBatchJobContentStatus(long id) {
		int status = 0;
		try {
			// A failed lookup leaves the status at 0, which is below 3, so no release warning is
			// shown.
			status = (int) ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("BATCHJOBCONTENT", "BATCHJOBCONTENT_ID", "STATUS", id);
		} catch (Exception e) {
			logger.error("", e);
		}
		return status;
	}

	private long getCustomerPlantDepartmentID() {
		long id = 0;
		try {
			// A failed lookup is passed to ExceptionHandler and leaves the ID at 0.
			id = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("CUSTOMER", "CUSTOMER_ID", "PLANTDEPARTMENT_ID",
					distributionPoint.getDepartment().getCustomer().getID());
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		return id;
	}

	/**
	 * Returns -2 when the user declines a warning, so the save is refused; if the user
	 * goes on, the method still returns the initial -1 because id is never reassigned in the
	 * catch.
	 */
	private long getBatchJobContentID() {
		long id = -1;
		try {
			id = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("BATCHJOBCONTENT", "BATCHJOBCONTENT_ID", "BATCHJOB_ID",
					batchJob.getID(), "DEPARTMENT_LINK_ID", distributionPoint.getDepartment().getID());
		} catch (Exception e) {
			// A failed lookup leads to one of two prompts. If the department is in use at another
			// workstation, the user is warned about that. Otherwise the user is warned that the
			// item is not part of the current batch and is asked to pick a planned delivery date.
			if (getAnotherWS() != null) {
				// This branch reads the OutscanForm_Res bundle, while the other branch uses the
				// class's own res field.
				ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");
				int i = JOptionPane.showConfirmDialog(this, res.getString("msgDepartmentOnAnotherWS"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
				if (i != JOptionPane.YES_OPTION) {
					return -2;
				}
			} else {
				int ret = JOptionPane.showConfirmDialog(this, res.getString("msgItemNotBelongCurrentBatch"), res.getString("Warning"), JOptionPane.YES_NO_OPTION);
				if (ret != JOptionPane.YES_OPTION) {
					return -2;
				}
				ChooseDeliveryDateDialog selectDeliveryDateDlg = new ChooseDeliveryDateDialog(getDialogInfo(), getParentFrame(), true, distributionPoint
						.getDepartment().getCustomer(), distributionPoint.getDepartment(), distributionPoint, batchJob);
				selectDeliveryDateDlg.setLocationRelativeTo(MainFrame.getInstance());
				selectDeliveryDateDlg.setVisible(true);
				Date plannedDeliveryDate = selectDeliveryDateDlg.getPlannedDeliveryDate();
				// If the date dialog closes without a date, -1 is returned, the save continues and
				// deliveryDate is left unchanged.
				if (plannedDeliveryDate == null) {
					return -1;
				} else {
					// The chosen date replaces the table's delivery date, which getCollection uses
					// for its later queries.
					deliveryDate = plannedDeliveryDate;
				}
			}
		}
		return id;
	}

	private String getAnotherWS() {
		String ws = null;
		try {
			// A failure is passed to ExceptionHandler and yields null, which getBatchJobContentID
			// treats the same as no other workstation.
			ws = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).useAtAnotherWorkstation(distributionPoint.getDepartment().getID());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return ws;
	}

	protected void openDialog(int mode) throws Exception {
		// After the superclass opens the entry dialog, it is cast to CleanCountPerConsPointDialog
		// and given the distribution point, the date and the batch job.
		super.openDialog(mode);
		((CleanCountPerConsPointDialog) dataEntryDialog).setDistributionPoint(distributionPoint, deliveryDate, -1, -1, batchJob);
	}

	public void setOutscanScreen(JOutscanSortBatch outscanScreen) {
		this.outscanScreen = outscanScreen;
	}

	protected void setColor(SortingColor sc) {
		// Without an attached outscan screen this does nothing. A null sorting color clears the
		// screen's color.
		if (outscanScreen != null) {
			if (sc != null) {
				outscanScreen.setColor(ABSStringUtils.getColorFromHexaValue(sc.getColor()));
			} else {
				outscanScreen.setColor(null);
			}
		}
	}

	public boolean isDoNotPopulate() {
		return doNotPopulate;
	}

	public void setDoNotPopulate(boolean doNotPopulate) {
		this.doNotPopulate = doNotPopulate;
	}
}
