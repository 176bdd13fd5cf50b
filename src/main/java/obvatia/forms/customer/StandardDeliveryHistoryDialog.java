/*
 * Data-entry dialog for the StandardDeliveryLine history rows of a StandardDelivery. The setters
 * pass data to the presentation object, casting to JStandardDeliveryHistoryBM6 when the
 * billing-method-6 module is present and the object is of that type, and to
 * JStandardDeliveryHistory otherwise. After the base navigation runs, each navigation action lets
 * the caller table switch to its BM6 or standard dialog for the new row. Saving runs the base
 * save, clears the instructions change flag and reloads the rows from the server. The reload keeps
 * unsaved edits of lines flagged 'U', and updatePresentationObject does the same when moving
 * between rows.
 */
package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.POUpdateInfo;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.StandardDelivery;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.customer.StandardDeliveryHistoryTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Cursor;
import java.util.List;

public class StandardDeliveryHistoryDialog extends JDataEntryDialog {

	protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("StandardDelivery_Res");
	private ProductListPerCustomer plpc;
	private boolean openFromContract;
	private StandardDelivery sd;
	/**
	 * True when the database code equals CustomerCode.BDE ignoring case; it selects the reload
	 * path in repopulateTableAfterSave.
	 */
	private boolean hasBDE;
	StandardDeliveryLineTable callerTable;
	/**
	 * When true, saveCurrentRecord returns true without saving anything.
	 */
	boolean callerPLPCBM6 = false;
	/**
	 * Set from the argument of the second constructor or by a server module lookup in the third;
	 * the first constructor leaves it false.
	 */
	private boolean hasBillingMethod6Module;

	public StandardDeliveryHistoryDialog(DTODialogInfo di) throws Exception {
		super(di);
	}

	public StandardDeliveryHistoryDialog(
		DTODialogInfo di,
		int accessLevel,
		boolean hasBillingMethod6Module)
		throws Exception {
		super(di, accessLevel);
		this.hasBillingMethod6Module = hasBillingMethod6Module;
	}

	public StandardDeliveryHistoryDialog(
		DTODialogInfo di,
		int accessLevel,
		IABSTableModel myModel,
		StandardDelivery sd,
		boolean openFromContract)
		throws Exception {
		super(di, accessLevel, myModel, true);
		this.setSize(800, 650);
		this.setTitleForm(res.getString("Consumption_Point"));

		this.setFocusTraversalPolicy(null);

		this.openFromContract = openFromContract;
		callerPLPCBM6 = false;
		this.sd = sd;

		try {
			// If either lookup fails, the exception is handled and the flag keeps its default
			// false.
			this.hasBDE =
				CustomerCode.BDE.getCode().equalsIgnoreCase(
					ProxyAppServer.getInstance().getDatabaseCode());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		try {
			this.hasBillingMethod6Module=ProxyAppServer.getInstance().hasModule(ABSModules.BILLINGMETHOD6);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		// Creates the standard presentation; the setters below check instanceof before casting to
		// the BM6 type.
		return new JStandardDeliveryHistory(getDialogInfo(), this, openFromContract);
	}

	
	public void setUseFromPLPC(boolean useFromPLPC) {
		if (hasBillingMethod6Module && absPresentationObject instanceof JStandardDeliveryHistoryBM6) {
				((JStandardDeliveryHistoryBM6)absPresentationObject).setUseFromPLPC(useFromPLPC);
		} else {
			((JStandardDeliveryHistory) absPresentationObject).setUseFromPLPC(
				useFromPLPC);
		}
	}

	public void setDistributionPointAndStandardDelivery(DistributionPoint dip, StandardDelivery sd) {
		this.sd = sd;
		if (hasBillingMethod6Module && absPresentationObject instanceof JStandardDeliveryHistoryBM6) {
				((JStandardDeliveryHistoryBM6)absPresentationObject).setDistributionPointAndStandardDelivery(dip,sd);
		} else {
			((JStandardDeliveryHistory) absPresentationObject).setDistributionPointAndStandardDelivery(dip,sd);
		}
	}

	public void setCustomer(Customer c) {
		if (hasBillingMethod6Module && absPresentationObject instanceof JStandardDeliveryHistoryBM6) {
				((JStandardDeliveryHistoryBM6)absPresentationObject).setCustomer(c);
		} else {
			((JStandardDeliveryHistory) absPresentationObject).setCustomer(c);
		}
	}

	public void setProductListPerCustomer(ProductListPerCustomer plpc) {
		// A null argument is ignored and the previously set plpc stays in place.
		if (plpc == null) {
			return;
		}
		this.plpc = plpc;
		if (hasBillingMethod6Module && absPresentationObject instanceof JStandardDeliveryHistoryBM6) {
			((JStandardDeliveryHistoryBM6)absPresentationObject).setProductListPerCustomer(plpc);
	} else {
		((JStandardDeliveryHistory) absPresentationObject).setProductListPerCustomer(plpc);
	}
	}

	public ProductListPerCustomer getPlpc() {
		return plpc;
	}

	public void setPlpcPresentation(JABSPresentationObject plpcPresentation) {
		if (hasBillingMethod6Module && absPresentationObject instanceof JStandardDeliveryHistoryBM6){
		((JStandardDeliveryHistoryBM6)absPresentationObject).setPlpcPresentationCallerFormForBM6(plpcPresentation);
		}else {
			((JStandardDeliveryHistory) absPresentationObject).setPlpcPresentation(
				plpcPresentation);
		}
	}

	private boolean checkBM6ModuleAndCallerTable() {
		
		return hasBillingMethod6Module
			&& callerTable != null
			&& callerTable instanceof StandardDeliveryLineTable;

	}

	/**
	 * Asks the caller table whether the row at the index needs a dialog change, and if so opens
	 * the BM6 or standard dialog with the caller table, choosing by isBM6. Errors are shown in a
	 * dialog and not rethrown.
	 */
	private void openBM6Dialog(int currentIndex) {
		if (!checkBM6ModuleAndCallerTable()) {
			return;
		}
		
		try {

			if (callerTable.changeDialogIfBM6(currentIndex)) {
				if (callerTable.isBM6()) {

					callerTable.getSdhDlgBM6().actionOpen(
						2,
						callerTable,
						callerTable.getSdhDlgBM6().getPresentationObject());
				} else {
					callerTable.getSdhDlg().actionOpen(
						2,
						callerTable,
						callerTable.getSdhDlg().getPresentationObject());
				}
			}
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, e.getMessage());
		}

	}

	@Override
	public synchronized boolean actionLast() {
		boolean action = false;
		action = super.actionLast();

		if (checkBM6ModuleAndCallerTable()) {
			// The iterator is fetched again after the base move so that getCurrentIndex reports
			// the new row.
			iterator = table.getModelIndexIterator();
			int currentIndex = iterator.getCurrentIndex();
			openBM6Dialog(currentIndex);
		}

		return action;
	}

	@Override
	public synchronized boolean actionFirst() {
		boolean action = false;
		action = super.actionFirst();
		if (checkBM6ModuleAndCallerTable()) {
			iterator = table.getModelIndexIterator();
			int currentIndex = iterator.getCurrentIndex();
			openBM6Dialog(currentIndex);
		}

		return action;
	}

	@Override
	public synchronized boolean actionPrevious() {
		boolean action = false;
		action = super.actionPrevious();
		if (checkBM6ModuleAndCallerTable()) {
			iterator = table.getModelIndexIterator();
			int currentIndex = iterator.getCurrentIndex();
			openBM6Dialog(currentIndex);
		}

		return action;
	}

	@Override
	public synchronized boolean actionNext() {
		// Replaces the base move, showing a wait cursor that finally always resets. It returns
		// true even when canChangeRecord refuses the move.
		try {
			int nextIndex = -1;
			int currentIndex = -1;
			boolean hasNext = false;
			int oldSize = tableModel.getRowCount();
			super
					.getRootPane()
					.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			if (super.canChangeRecord()) {
				// canChangeRecord may save and reload rows. Example: if the row count goes from 5
				// to 6, the iterator is fetched again so the indices refer to the new rows.
				if (oldSize != tableModel.getRowCount()) {
					iterator = table.getModelIndexIterator();
				}
				currentIndex = iterator.getCurrentIndex();
				hasNext = iterator.hasNext();
				nextIndex = iterator.getNextIndex();

				if (hasNext) {
					updatePresentationObject(nextIndex);
					super.updateNavigationButtons();
					// Cleared after loading so that the move itself does not count as an edit.
					absPresentationObject.setSomethingChanged(false);
				}

				if (checkBM6ModuleAndCallerTable()) {
					// At the last row there is no next index, so the BM6 switch uses the current
					// one.
					openBM6Dialog(hasNext ? nextIndex : currentIndex);
				}
			}
			return true;
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, e.getMessage());
			return false;
		} finally {
			super.getRootPane().setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	     * @return Returns the callerTable.
	     */
	public StandardDeliveryHistoryTable getCallerTable() {
		return callerTable;
	}

	/**
	     * @param callerTable
	     *            The callerTable to set.
	     */
	public void setCallerTable(StandardDeliveryLineTable callerTable) {
		this.callerTable = callerTable;
	}

	/**
	 * Override to restore the information that is based on the StandardDeliveryLine updated (and not saved yet) info on move next/prev 
	 */
	@Override
	protected void updatePresentationObject(int modelIndex) throws Exception {
		// The table row is read before the base load; if it is flagged 'U', its unsaved data is
		// copied into the freshly loaded presentation object, which is then set again as the
		// current object.
		StandardDeliveryLine prevSDL = (StandardDeliveryLine)getTableModel().getObjectAt(modelIndex);

		super.updatePresentationObject(modelIndex);

		StandardDeliveryLine currentSDL = (StandardDeliveryLine)absPresentationObject.getObject();

		if (prevSDL.getDbFlag() == 'U') {
			((StandardDeliveryLine)getTableModel().getObjectAt(modelIndex)).setAllAmounts(prevSDL.getAllAmounts());
			restoreUpdatedInfo(prevSDL, currentSDL);
			absPresentationObject.setCurrentObject(currentSDL);
		}
	}

	/**
	 * Copies the updated (not saved yet) info of the given StandardDeliveryLine to the current one, depending on its change flags
	 */
	private void restoreUpdatedInfo(StandardDeliveryLine sdl, StandardDeliveryLine currentSDL) {
		// Flag 1 copies the product-list-per-distribution-point amounts and planned quantity, and
		// only when both lines have one. Flag 2 copies the line amounts, active and inactive dates
		// and delivery scheme. Any other value copies nothing.
		switch (sdl.getChangeFlags()) {
			case 1:
				if (sdl.getProductListPerDistrPoint() != null && currentSDL.getProductListPerDistrPoint() != null) {
					currentSDL.getProductListPerDistrPoint().setAllAmounts(sdl.getProductListPerDistrPoint().getAllAmounts());
					currentSDL.getProductListPerDistrPoint().setPlannedDelQtyCurrentYear(sdl.getProductListPerDistrPoint().getPlannedDelQtyCurrentYear());
					currentSDL.setDbFlag(sdl.getDbFlag());
					currentSDL.setChangeFlags(sdl.getChangeFlags());
				}

				break;
			case 2:
				currentSDL.setAllAmounts(sdl.getAllAmounts());
				currentSDL.setDateActive(sdl.getDateActive());
				currentSDL.setDateInactive(sdl.getDateInactive());
				currentSDL.setDeliveryScheme(sdl.getDeliveryScheme());
				currentSDL.setDbFlag(sdl.getDbFlag());
				currentSDL.setChangeFlags(sdl.getChangeFlags());
				break;
			default:
			break;
		}
	}

	/**
	 * Reloads the data from the database into the table and keeps the updated amounts (not saved yet data)
	 * of the StandardDeliveryLines after the StandardDeliveryLine is saved
	 */
	private void repopulateTableAfterSave() {
		try {
			// The selected index is kept and selected again after the reload, so the selection
			// follows position and not identity.
			int row = table.getSelectedRow();
			// A saved PLPC (ID not -1) reloads all of its lines with no restoring of edits.
			// Otherwise lines come from the reloaded StandardDelivery under BDE, or by
			// StandardDelivery ID.
			if (plpc != null && plpc.getID() != -1L) {
				StandardDeliveryHistoryTableModel.getInstance(getDialogInfo()).setDataArray(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllStandardDeliveryLinesForPLPC(plpc.getID()));
			} else {
				List<StandardDeliveryLine> standardDeliveryLines;
				if (hasBDE) {
					this.sd = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(this.sd.getID(), StandardDelivery.class);
					standardDeliveryLines = this.sd.getAllStandardDeliveryHistories();
				} else {
					standardDeliveryLines = ProxyAppServer
							.getInstance()
							.getContractMgr(getDialogInfo())
							.getAllStandardDeliveryLinesForSD(sd.getID());
				}
				if (standardDeliveryLines != null && !standardDeliveryLines.isEmpty()) {
					// This must run before setDataArray, because restoreUpdatedAmounts reads the
					// model's current array as the backup of unsaved edits.
					standardDeliveryLines.forEach(currentSDL -> restoreUpdatedAmounts(currentSDL));
				}
				StandardDeliveryHistoryTableModel.getInstance(getDialogInfo()).setDataArray(standardDeliveryLines);
			}
			table.setRowSelectionInterval(row, row);
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, "Error");
		}
	}

	/**
	 * Restores the updated (not saved yet) info from the line currently in the table into the reloaded line
	 */
	private void restoreUpdatedAmounts(StandardDeliveryLine currentSDL) {
		List<StandardDeliveryLine> bkpList = StandardDeliveryHistoryTableModel.getInstance(getDialogInfo()).getDataArray();
		// A reloaded line is matched to its old copy by contains and indexOf, that is by
		// StandardDeliveryLine's equals.
		if (bkpList == null || bkpList.isEmpty() || !bkpList.contains(currentSDL)) {
			return;
		}
		StandardDeliveryLine prevSDL = bkpList.get(bkpList.indexOf(currentSDL));
		if (prevSDL != null && prevSDL.getDbFlag() == 'U') {
			restoreUpdatedInfo(prevSDL, currentSDL);
		}
	}

	/**
	 * Skips saving when called from the BM6 PLPC form; reloads the table after adding or editing
	 */
	@Override
	public boolean saveCurrentRecord() {
		if (callerPLPCBM6) {
			return true;
		}

		boolean bOk = super.saveCurrentRecord();
		// Clears the shared instructions flag whatever the save result.
		updateDlvInstruction();
		if (plpc != null && plpc.getID() == -1L) {
			// PLPC not saved yet: nothing to reload
			return bOk;
		}

		if (getMode() == 2 || getMode() == 1) {
			repopulateTableAfterSave();
		}
		
		return bOk;
	}

	@Override
	protected PersistentObject getCurrentPOAfterSave() {
		PersistentObject po = absPresentationObject.getCurrentObject();
		// For an unsaved object (ID -1), the base result is not used and the current object is
		// returned unchanged. Otherwise the user ID and timestamp are fetched from the server; if
		// that fails, the object is returned without them.
		if (po.getID() == -1L) {
			super.getCurrentPOAfterSave();
		} else {
			try {
				POUpdateInfo poUpdateInfo = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getPOUpdateInfo(po.getClass().getSimpleName(), po.getID());
				po.setSystemUserID(poUpdateInfo.getSystemUserID());
				po.setTimestamp(poUpdateInfo.getTimestamp());
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e, e.getMessage());
			}
		}

		return po;
	}

	/**
	 * Static, so it resets the flag that the instructions dialog and detail table set to true.
	 */
	public static void updateDlvInstruction() {
		JStandardDeliveryInstructions.isChanged = false;
	}

	/**
	 * @return Returns the callerPLPCBM6.
	 */
	public boolean isCallerPLPCBM6() {
		return callerPLPCBM6;
	}

	/**
	 * @param callerPLPCBM6 The callerPLPCBM6 to set.
	 */
	public void setCallerPLPCBM6(boolean callerPLPCBM6) {
		this.callerPLPCBM6 = callerPLPCBM6;
	}

}
