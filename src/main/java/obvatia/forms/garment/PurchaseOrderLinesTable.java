package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractPriceList;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.PurchaseOrderHeader;
import obvatia.bl.garment.PurchaseOrderLine;
import obvatia.bl.garment.PurchaseOrderLineDetail;
import obvatia.models.garment.PurchaseOrderLineTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.ComoBoxCellEditor;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

// an instance of this class is used as a panel to display the PurchaseOrderLines grid
public class PurchaseOrderLinesTable extends JABSTablePanel {
	// source of string I18N
	private transient ABSResourceBundle res;

	// check box to let the user hide / unhide the fulfilled PurchaseOrderLines
	JCheckBox cbHideFullfilledLines;

	// to save the cell renderer
	AmountCellRenderer renderer;
	AmountCellRenderer renderer2;

	// save the parent form
	JABSPresentationObject parentDataEntryForm;
	Status status;
	// whether the advanced purchasing module is active
	protected boolean hasAdvancedPurchasing;
	// reference to JPurchaseOrderLine or JPurchaseOrderLineForAdvancedPurchasing at runtime
	protected JABSPresentationObject presObj;

	/**
	 * Default constructors
	 */
	public PurchaseOrderLinesTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
		super(dialogInfo, false, 111);
		setTitle(res.getString("titleOrderedItems")); //$NON-NLS-1$
		setAccessLevel(parentDataEntryForm.getAccessLevel()); // pass down the access level
		setDelFromDatabase(true);// deleteRecord removes the lines from the database
		setParentPresentationObject(parentDataEntryForm);
		this.parentDataEntryForm = parentDataEntryForm;
		hasAdvancedPurchasing = ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPURCHASING);
	}

	@Override
	protected void createAddToolPanel() {
		addToolPanel = new JPanel();
		// The bundle is loaded here, so it must already be set when the constructor calls
		// setTitle; that holds only when the superclass constructor invokes createAddToolPanel.
		res = ABSResourceBundle.getBundle("PurchaseOrder_Res"); //$NON-NLS-1$
		cbHideFullfilledLines = new JCheckBox(res.getString("cbHideFullfilledLines")); //$NON-NLS-1$
		cbHideFullfilledLines.addItemListener(new MyItemListener());
		// Hidden fulfilled lines is the default; the model is then told directly, with false as
		// second argument, to match the initial state.
		cbHideFullfilledLines.setSelected(true);
		((ABSPOActiveChildTableModel) tableModel).setShowOnlyActive(cbHideFullfilledLines.isSelected(), false);
		addToolPanel.add(cbHideFullfilledLines);
	}

	private class MyItemListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent ie) {
			// by default, the notification about the purchaseOrder changed should not happen, since
			// the user do not do anything to the purchase Order by setting or unsetting the
			// check box to hide (or not) the inactive purchase order line.
			boolean wasSomethingChanged = getParentPresentationObject() != null ? getParentPresentationObject().isSomethingChanged() : false;
			((ABSPOActiveChildTableModel) tableModel).setShowOnlyActive(cbHideFullfilledLines.isSelected());
			// Reset only when the form was unchanged before, so real pending edits are never
			// cleared.
			if (getParentPresentationObject() != null && !wasSomethingChanged) {
				getParentPresentationObject().setSomethingChanged(false);// reset the notification about the purchase order
			}
		}
	}

	/**
	 * Allow the creation of the dialog in the proper way
	 */
	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new PurchaseOrderLinesDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}

	/**
	 * Allow deletion of PurchaseOrderLines
	 */
	@Override
	public void deleteRecord(long id) throws Exception {
		// delete the Purchase Order Line
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).deletePurchaseOrderLine(id);
	}

	/**
	 * Allow after delete of PurchaseOrderLines actions
	 */
	@Override
	protected void actionsAfterDelete() {
		PurchaseOrderHeader po = (PurchaseOrderHeader) getParentObject();
		try {
			double totalamount = getTotalAmount();
			// Both the total and the order amount get the recomputed value, and only the order
			// amount column is written to the database.
			po.setTotalOrderAmount(totalamount);
			po.setOrderAmount(totalamount);

			ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericUpdateColumn(ContractPriceList.class, "PURCHASEORDERHEADER", "ORDERAMOUNT", "PURCHASEORDERHEADER_ID", po.getID(), po.getOrderAmount());
			po.setTotalOrderAmount(totalamount);
			parentDataEntryForm.setCurrentObject(po);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	@Override
	protected IABSTableModel initTableModel() {
		PurchaseOrderLineTableModel model = new PurchaseOrderLineTableModel() {
			/**
			 * Commit changes to the active child grid Then bring the focus back to the grid to make sure the toolbar buttons
			 * stay enabled
			 */
			@Override
			public void setValueAt(Object value, int row, int col) {
				// Moving focus to the table ends the active cell edit before the value is stored,
				// keeping the toolbar buttons enabled.
				if (PurchaseOrderLinesTable.this.getTable().isEditing()) {
					PurchaseOrderLinesTable.this.getTable().requestFocus(); // clear the ongoing edit cell
				}
				super.setValueAt(value, row, col);
			}
		};
		return model;
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		// Only updates and inserts notify listeners; deletes are handled through
		// actionsAfterDelete.
		if (e.getType() == TableModelEvent.UPDATE || e.getType() == TableModelEvent.INSERT) {
			firePropertyChange("tableModel", true, false);
		}
	}

	@Override
	protected TableColumnModel initTableColumnModel() {

		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 90));
		tcm.addColumn(new TableColumn(1, 80));
		tcm.addColumn(new TableColumn(2, 80));
		// Model column 20 is shown fourth, between model columns 2 and 3; view order is
		// independent of model index.
		tcm.addColumn(new TableColumn(20, 80)); // tax code
		tcm.addColumn(new TableColumn(3, 80));
		tcm.addColumn(new TableColumn(4, 80));
		tcm.addColumn(new TableColumn(5, 80));
		tcm.addColumn(new TableColumn(6, 80));
		tcm.addColumn(new TableColumn(7, 80));
		tcm.addColumn(new TableColumn(8, 80));
		tcm.addColumn(new TableColumn(9, 80));
		tcm.addColumn(new TableColumn(10, 100));

		return tcm;
	}

	@Override
	public void actionRefreshGrid() {
		if (!actionsBeforeRefresh())
			return;
		PurchaseOrderHeader po = (PurchaseOrderHeader) getParentObject();
		actionsAfterRefresh();
	}

	/**
	 * Set up the renderers and editors of the grid
	 */
	@Override
	protected void configureTable() {

		renderer = new AmountCellRenderer();// save the renderer to change decimals later
		renderer2 = new AmountCellRenderer();// save the renderer to change decimals later
		// apply them to the amount columns
		table.setCellRenderer(3, renderer);
		table.setCellRenderer(10, renderer2);

		PurchaseOrderLineTableModel model = (PurchaseOrderLineTableModel) getTableModel();
		// The tax code combo editor is only installed when the FININTERFACE POS module is active.
		if (model.getFININTERFACEPOSModule()) {
			JABSOptionsComboBox editor = (new PurchaseOrderLineTableModel.TaxCodeRBBtnGroupModel()).createComboBox(getDialogInfo());
			table.setCellEditor(20, new ComoBoxCellEditor(editor));
			table.setCompFocusWhenEditStop(table);
		}
	}

	public void setFocusWhenEditStop() {
		this.requestFocus();
	}

	public void populate(List data) {

		PurchaseOrderHeader po = (PurchaseOrderHeader) getParentObjectSimple();
		// Status code 40 forces fulfilled lines to be shown, and the checkbox is unticked before
		// the model filter is applied below.
		if (po != null && po.getStatus() != null && "40".equals(po.getStatus().getCode())) {
			cbHideFullfilledLines.setSelected(false); // the user is not allowed to hide them
		}

		PurchaseOrderLineTableModel model = (PurchaseOrderLineTableModel) getTableModel();
		if (po != null) {
			model.setStatus(po.getStatus());
		}

		ABSPOActiveChildTableModel poChildTM = (ABSPOActiveChildTableModel) tableModel;
		poChildTM.populate(data);
		// The filter is reapplied after populate, since the new data would otherwise ignore the
		// checkbox state.
		poChildTM.setShowOnlyActive(cbHideFullfilledLines.isSelected(), false);
		if (po != null && po.getCurrency() != null) {
			// Amount columns get the currency's decimals and the invoice amount column gets its
			// invoice decimals; with no currency the renderers keep their previous setting.
			renderer.setFractionDigits(po.getCurrency().getDecimals());
			renderer2.setFractionDigits(po.getCurrency().getInvoiceAmountDecimals());
		}
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Returns null; lines reach the grid only through populate.
		return null; // could not be directly loaded. use populate instead
	}

	/**
	 * Collect the ID and tax code of every updated line, or null when the FININTERFACE POS module is off
	 */
	public ArrayList saveChangedLine() {

		PurchaseOrderLineTableModel model = (PurchaseOrderLineTableModel) getTableModel();
		// Null, not an empty list, signals that the module is off.
		if (!model.getFININTERFACEPOSModule()) {
			return null;
		}

		// The result alternates ID and tax code for each line flagged 'U', so its size is always
		// even and consumers must read it in pairs.
		List dataTable = getTableModel().getDataArray();
		Iterator it = dataTable.iterator();

		ArrayList polList = new ArrayList();
		while (it.hasNext()) {
			PurchaseOrderLine pol = (PurchaseOrderLine) it.next();
			if (pol.getDbFlag() == 'U') {
				polList.add(pol.getID());
				polList.add(pol.getTaxCode());
			}
		}
		return polList;

	}

	/**
	 * Transpose the content of the grid into the dialog Allow browsing to other records and edition of the current record
	 *
	 */
	public class PurchaseOrderLinesDialog extends JDataEntryDialog {
		protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseOrder_Res");//$NON-NLS-1$
		private boolean isOOS = false;

		/**
		 * Default constructor
		 *
		 * @param dialogInfo
		 * @param accessLevel
		 * @param myModel
		 * @throws Exception
		 */
		public PurchaseOrderLinesDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
			super(dialogInfo, accessLevel, myModel, true); // do update grid prefs
			setTitleForm(res.getString("titlePurchaseOrderDialog"));//$NON-NLS-1$
		}

		public void setPOL(PurchaseOrderLine pol) {
		}

		@Override
		protected boolean canChangeRecord() {

			// Only the OOS path uses the custom checks below; otherwise the base behaviour
			// applies.
			if (!isOOS) {
				return super.canChangeRecord();
			}

			// check whether this form is ready to let to save a record
			if (!absPresentationObject.canCloseChildDialogs()) {
				return (false);
			}
			// nothing has been changed in the current object
			if (!absPresentationObject.isSomethingChanged()) {
				updateCurrentRecordGrid(); // refresh the current record of the grid upstream
				return true;
			}
			// if the save button is disabled
			if (getAccessLevel() == 1) {
				updateCurrentRecordGrid(); // refresh the grid upstream, even if nothing to save
				return true;
			}
			// in case the dialgo is minimized, we need to set normal display
			if (getState() == Frame.ICONIFIED) {
				// Location and size are captured before restoring from iconified and reapplied
				// afterwards, so the dialog reappears where and how it was.
				Point p = getLocation();
				Dimension size = getSize();
				setState(Frame.NORMAL);
				setLocation(p);
				setSize(size);
				setVisible(true);
			}
			// Pending changes are dropped by clearing the flag instead of being saved, then the
			// grid row is refreshed.
			absPresentationObject.setSomethingChanged(false);
			updateCurrentRecordGrid();
			return true;
		}

		/**
		 * Allow the creation of the PO line object according to modules
		 */
		@Override
		protected JABSPresentationObject createPresentationObject() {
			if (hasAdvancedPurchasing) {
				presObj = new JPurchaseOrderLineForAdvancedPurchasing(getDialogInfo());
			} else {
				presObj = new JPurchaseOrderLine(getDialogInfo());
			}
			return (presObj);
		}

		/**
		 * Return the saved object stamped with the current user and time
		 */
		@Override
		protected PersistentObject getCurrentPOAfterSave() {
			PersistentObject po = absPresentationObject.getCurrentObject();
			po.setSystemUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
			// Stamps the saved object with the current user and local time before it is returned
			// to the grid.
			po.setTimestamp(Timestamp.valueOf(LocalDateTime.now()));
			return po;
		}

		/**
		 * Allow the update the parent purchase order
		 */
		@Override
		public boolean saveCurrentRecord() {

			// -1 means no other line with the same criteria was found.
			long existingOtherPOL = -1;
			PurchaseOrderLine currentPOL = (PurchaseOrderLine) absPresentationObject.getCurrentObject();
			try {
				existingOtherPOL = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getExistingOtherPOL(currentPOL);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
			// A server-side check runs first; if it fails with an exception the result stays -1
			// and only the in-grid check below applies.
			if (existingOtherPOL > -1) // We have another POL with the same criteria: PurchaseOrder,
			// Product, Size, Quality Grade & isUniqueness
			{
				JOptionPane.showMessageDialog(this, res.getString("msgPOLalreadyExists"));
				return false; // Error: there's another POL with these criteria
			}

			List<PurchaseOrderLine> otherLinesInPOTable = tableModel.getDataArray();
			for (PurchaseOrderLine pol : otherLinesInPOTable) {
				// A line counts as a duplicate when header, product, size definition, quality
				// grade and uniqueness all match. In modes 1 and 4 any match counts, including the
				// current object itself if present; in mode 2 only a different line ID counts, so
				// a record does not clash with itself.
				if (pol.getPurchaseOrderHeader().getID() == currentPOL.getPurchaseOrderHeader().getID() && pol.getProduct().getID() == currentPOL.getProduct().getID() && pol.getSizeDefinition().getID() == currentPOL.getSizeDefinition().getID() && pol.getQualityGrade().getID() == currentPOL.getQualityGrade().getID()
						&& pol.isUniqueitem() == currentPOL.isUniqueitem()
						&& (absPresentationObject.getMode() == 1
							|| absPresentationObject.getMode() == 4
							|| (pol.getID() != currentPOL.getID() && absPresentationObject.getMode() == 2))) {

					// With advanced purchasing, lines that match on the base attributes are still
					// allowed when any of the three modifications or the supplier prewash differs;
					// only a full match is rejected.
					if (hasAdvancedPurchasing) { // If Two Lines have all the same attributes, and one of them have
						// a size mod., and/or a quality mod. and/or prewash qualitymod.
						// then they can be still added, since they will have different prices despite their
						// same .qualitygrade,.sizeDefinition,.product,.uniqueItem,...

						if ((pol.getModification1() != null && pol.getModification1().equals(currentPOL.getModification1()) || pol.getModification1() == null && currentPOL.getModification1() == null) && (pol.getModification2() != null && pol.getModification2().equals(currentPOL.getModification2()) || pol.getModification2() == null
								&& currentPOL.getModification2() == null) && (pol.getModification3() != null && pol.getModification3().equals(currentPOL.getModification3()) || pol.getModification3() == null && currentPOL.getModification3() == null) && pol.getPrewashBySupplier() == currentPOL.getPrewashBySupplier()) {

							JOptionPane.showMessageDialog(this, res.getString("msgCannotSaveRecord"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
							return false;
						}
					} else {
						JOptionPane.showMessageDialog(this, res.getString("msgPOLalreadyExists"));
						return false;
					}
				}
			}

			// ADVANCED PURCHASING: on copy of PurchaseOrderLine, we need to add the
			// confirmations to the tableModel of inflow
			// Comme le tableModel c'est la référence du tableModel du JPurchaseOrderLine puis en copiant la référence leur
			// changement d'un cote ça change des l'autre
			// donc tous les changements qu'ils ont fait dans confirmationsTable dans le JPurchaseOrderLine seront affichés
			// par contre qu'on va les enregistrer il faut leur mettre le status 'I', et leur fixer le PurchaseOrderLine
			if (absPresentationObject.getMode() == 4 && hasAdvancedPurchasing && currentPOL.getAllPurchaseOrderLineDetail() != null) {
				// Every detail is flagged 'I' so it is inserted again under the copied line; a
				// detail is re-pointed to the current line only when its line ID is not -1.
				currentPOL.getAllPurchaseOrderLineDetail().forEach(poLineDetail -> {
					((PurchaseOrderLineDetail) poLineDetail).setDbFlag('I');
					if (((PurchaseOrderLineDetail) poLineDetail).getPurchaseOrderLine().getID() != -1L)
						((PurchaseOrderLineDetail) poLineDetail).setPurchaseOrderLine(currentPOL);
				});
			}

			// The duplicate checks above must pass before the base save runs; any failure returns
			// false without saving.
			boolean ret = super.saveCurrentRecord(); // call the super saveCurrentRecord method to validate the change and
			// if true, continue...
			if (ret) {
				// The header total is only refreshed when the parent form is in mode 2; in the
				// other modes the lines and total are left as they are.
				if (parentDataEntryForm.getMode() == 2) {
					PurchaseOrderHeader po = (PurchaseOrderHeader) getParentObject();
					// update the total: load all lines, set the total in the Parent PO and store it

					SelectionCriteria sc = new SelectionCriteria();
					// Only lines belonging to this purchase order header are loaded.
					sc.addCondition("purchaseOrderHeader", SelectionCriteria.EQUAL, Long.valueOf(po.getID()), SelectionCriteria.AND); //$NON-NLS-1$
					try {
						// Reloads all lines of this purchase order from the server and repopulates
						// the grid before totalling, so the total reflects what was just saved and
						// not only the rows the dialog edited.
						PurchaseOrderLinesTable.this.populate(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllPurchaseOrderLines(sc));
						double totalamount = PurchaseOrderLinesTable.this.getTotalAmount();
						PurchaseOrderHeader poDb = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(po.getID(), PurchaseOrderHeader.class);
						// The header column is written only when the freshly loaded database
						// amount differs from the recomputed total, which avoids a server update
						// when nothing moved. The comparison is an exact double equality.
						if (poDb.getOrderAmount() != totalamount) {
							po.setOrderAmount(totalamount);

							ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericUpdateColumn(ContractPriceList.class, "PURCHASEORDERHEADER", "ORDERAMOUNT", "PURCHASEORDERHEADER_ID", po.getID(), po.getOrderAmount());
							po.setTotalOrderAmount(totalamount);
							Date confirmDate = po.getConfirmDate();
							if(confirmDate != null){
								if(!hasAdvancedPurchasing)
									po.setConfirmDate(confirmDate);
								else if (((JPurchaseOrder) parentDataEntryForm).cbCompleteConfirmation.isSelected())
									po.setConfirmDate(confirmDate);
							}
						}

						parentDataEntryForm.setCurrentObject(po);
						// The flag is read after setCurrentObject, so it reflects the state once
						// the header has been reloaded; when it was false it is forced false again
						// so the total refresh does not mark the purchase order as edited.
						boolean wasSomethingChanged = parentDataEntryForm != null ? parentDataEntryForm.isSomethingChanged() : false;
						if (parentDataEntryForm != null && !wasSomethingChanged) {
							parentDataEntryForm.setSomethingChanged(false);// reset the notification about the purchase order
						}

					} catch (Exception e) {
						ExceptionHandler.handle(e);
					}
				}
			}
			return (ret);
		}

		/**
		 * ADVANCED PURCHASING - Related to ConfirmationsTable in the PurchaseOrderLineForAdvancedPurchasing. The
		 * confirmationsTable inherits from a JABSChildTablePanel which changes the status of the POL on actionClose when
		 * individual inflow records are added/deleted to/from the confirmationsTable. Since actionClose/closeDialog is called
		 * before saveCurrentRecord of the POL dialog, the POL status will be changed to updating although the POL might not be
		 * saved by the user at all.
		 */
		@Override
		public boolean actionClose() {
			// Clears the confirmations table's changed flag before closing, so inflow edits do not
			// leave the line marked as updating when it was never saved.
			if (hasAdvancedPurchasing) { // advanced purchasing
				((JPurchaseOrderLineForAdvancedPurchasing) absPresentationObject).confirmationsTable.setSomethingChanged(false);
			}
			return super.actionClose();
		}

		/**
		 * Get the Save button to disable / re-enable it
		 * 
		 * @return JABSButton
		 */
		public JABSButton getBtnSave() {
			return btnSave;
		}

		@Override
		public boolean actionDelete() {
			// With advanced purchasing the object is validated before the base delete runs.
			if (hasAdvancedPurchasing) { // advance purchasing
				((JPurchaseOrderLineForAdvancedPurchasing) absPresentationObject).validateObject();
			}

			return super.actionDelete();
		}

		public boolean isOOS() {
			return isOOS;
		}

		public void setOOS(boolean oos) {
			this.isOOS = oos;
		}

	}// End of the inner class

	@Override
	public ArrayList getHeaderForPrint() {
		ArrayList header = new ArrayList();
		PurchaseOrderHeader po = (PurchaseOrderHeader) getParentObject();
		header.add(new ABSPrintGridHeaderRow("Purchase Order", Long.valueOf(po.getPurchaseOrderNumber()), po.getOrderDate()));
		return header;
	}

	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();
		PurchaseOrderHeader po = (PurchaseOrderHeader) getParentObjectSimple();
		if (getParentPresentationObject() == null || po == null)
			return;
		// Status codes 40 and 50 make the grid read-only for modify, as does access level 1.
		String statusCode = po.getStatus() != null ? po.getStatus().getCode() : null;
		boolean readOnly = getParentPresentationObject().getAccessLevel() == 1 || "40".equals(statusCode) || "50".equals(statusCode);
		boolean addMode = getParentPresentationObject().getMode() == 1;
		// Access level 0 with status 05 allows adding, deleting and duplicating even outside add
		// mode.
		boolean waitForApprove = (getParentPresentationObject().getAccessLevel() == 0 && "05".equals(statusCode));
		boolean gridFilled = tableModel.getRowCount() != 0;

		btnAdd.setEnabled(addMode || waitForApprove);
		// Delete and duplicate also need at least one row.
		btnDelete.setEnabled((addMode || waitForApprove) && gridFilled);
		btnDuplicate.setEnabled((addMode || waitForApprove) && gridFilled);
		btnModify.setEnabled(!readOnly && gridFilled);
		super.adjustToolbarButtons(getAccessLevel() == 1);
	}

	// ADVANCED PURCHASING
	public void openDlgInAddModeAndFillInfo(PurchaseOrderLine pol, int selectTab) throws Exception {
		openDialog(1);
		// If the dialog did not create a presentation object, nothing is filled in.
		if (presObj == null) {
			return;
		}
		presObj.setCurrentObject(pol);
		if (presObj instanceof JPurchaseOrderLineForAdvancedPurchasing) {
			((JPurchaseOrderLineForAdvancedPurchasing) presObj).actionModificationsForProductSelected(pol.getProduct(), pol);
		}

		((JPurchaseOrderLine) presObj).disableQualityGrade();
		((JPurchaseOrderLine) presObj).selectTab(selectTab);
	}

	/**
	 * Sums every line in the model's data array; returns 0 when the array is null or empty.
	 */
	public double getTotalAmount() {
		List lines = getTableModel().getDataArray();
		double totalamount = 0;
		if (lines != null) {
			Iterator it = lines.iterator();
			while(it.hasNext()) {
				PurchaseOrderLine pol = (PurchaseOrderLine) it.next();
				// Each line contributes price times the net ordered quantity, so cancelled units
				// are excluded; e.g. price 2.5, 10 ordered, 4 cancelled adds 15.0. Lines hidden by
				// the fulfilled filter are still summed when the data array holds them.
				totalamount += (pol.getPurchasePrice() *(pol.getQuantityOrdered()-pol.getQuantityCancelled() ));
			}
		}
		return totalamount;
	}
}
