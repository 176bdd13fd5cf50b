/*
 * Table panel that lists the current plant's invoice frequencies or statement frequencies,
 * depending on the type passed in. The type chooses the title, the documentType filter in
 * populate, and which dialog edits rows. Edits stay in the table model, with each row carrying a
 * dbFlag. saveAllLines then inserts, deletes or updates each flagged row through the billing
 * manager and reloads the list. Deletions from the dialog path go straight to the server via
 * deleteRecord.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.PlantInvoiceFrequency;
import obvatia.bl.plant.Plant;
import obvatia.models.billing.PlantInvoiceFrequencyTableModel;
import obvatia.models.billing.PlantInvoiceLineTypeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table panel for BillingFrequency
 */

public class PlantInvoiceFrequencyTable extends JABSTablePanel {

	/**
	 * These values match the documentType values 1 and 2 that populate filters on.
	 */
	public static final int INVOICE_FREQUENCY = 1;
	public static final int STATEMENT_FREQUENCY = 2;

	private transient ABSResourceBundle res =  ABSResourceBundle.getBundle("PlantInvoiceSettings_Res");
	
	/**
	 * Set once in the constructor; it drives the title, the filter in populate and the choice in
	 * createDataEntryDialog.
	 */
	int type;
	protected boolean hasInvoicePerActivity = false;

	public PlantInvoiceFrequencyTable(JABSPresentationObject parentDataEntryForm, int type, int config) {
		super(parentDataEntryForm.getDialogInfo(), false, config);
		
		// config 103 enables invoice per activity
		if (config == 103) {
			hasInvoicePerActivity = true;
		}
		
		this.type = type;
		setParentPresentationObject(parentDataEntryForm);
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setDelFromDatabase(true);

		if (type == INVOICE_FREQUENCY)
			setTitle(res.getString("titlePossible_Invoice"));
		else
			setTitle(res.getString("titlePossible_Statement"));

	}

	/**
	 * Creates new instance of DataEntryDialog and returns it.
	 * 
	 * @return
	 * @throws Exception
	 */
	protected DataEntryFormIC createDataEntryDialog() throws Exception
	{
		// The inline JDataEntryDialog on the table model is used only when invoice per activity is
		// on and this panel lists invoice frequencies. Every other case, including all statement
		// panels, opens AvailableInvoiceFrequencies with this panel.
		if (hasInvoicePerActivity && type == INVOICE_FREQUENCY) {
			
			return new PlantInvoiceFrequencyDialog(getDialogInfo(),getAccessLevel(),getTableModel());
		}
		else {
			return new AvailableInvoiceFrequencies(getDialogInfo(), getAccessLevel(), this);
		}
	}

	/**
	 * Deletes the record at the given row from the database.
	 *  
	 */
	public void deleteRecord(long row) throws Exception {

		// The row is narrowed from long to int to index the model. The server row is identified by
		// plant ID, invoice frequency ID and document type.
		PlantInvoiceFrequency pif = (PlantInvoiceFrequency) getTableModel().getObjectAt((int) row);
		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).deletePlantInvoiceFrequency(pif.getPlant().getID(),
				pif.getInvoiceFrequency().getID(), pif.getDocumentType());

	}

	/**
	 * @return IABSTableModel
	 */
	protected IABSTableModel initTableModel() {
		return new PlantInvoiceFrequencyTableModel();
	}

	/**
	 * @return TableColumnModel
	 */
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();

		// Only model columns 0 and 1 are shown, with preferred widths of 100 and 300.
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 300));

		return tcm;
	}

	/**
	 * Returns all PlantInvoiceFrequencys from database matching the given
	 * conditions
	 * 
	 * @throws Exception
	 */
	public Collection getCollection(SelectionCriteria conditions) throws Exception {
		Collection collection;
		// A failure is reported through ExceptionHandler and null is returned instead of being
		// thrown, so callers must cope with a null collection.
		try {
			collection = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getAllPlantInvoiceFrequencys(conditions);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return null;
		}

		return collection;
	}

	/**
	 * Overrides to add plant condition.
	 * 
	 * @see obvatia.swing.JABSTablePanel#populate()
	 */
	public void populate() {
		SelectionCriteria sc = new SelectionCriteria();
		// Rows are limited to the plant of the current business unit and to documentType 1 for
		// invoice panels or 2 for statement panels.
		sc.addCondition("plant", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), SelectionCriteria.AND);
		if (type == INVOICE_FREQUENCY)
			sc.addCondition("documentType", SelectionCriteria.EQUAL, Integer.valueOf(1), SelectionCriteria.AND);
		else
			sc.addCondition("documentType", SelectionCriteria.EQUAL, Integer.valueOf(2), SelectionCriteria.AND);

		populate(sc);
	}

	/**
	 * Saves changes
	 *  
	 */
	public void saveAllLines() {
		Plant plant = ABSSettings.getCurrentBusinessUnit().getPlant();
		List<PlantInvoiceFrequency> ar = tableModel.getDataArray();
		Iterator<PlantInvoiceFrequency> it = ar.iterator();

		while (it.hasNext()) {
			PlantInvoiceFrequency pif = it.next();

			// Each flag is tested in turn. A server failure on one row shows a dialog and the loop
			// continues with the next row, and rows with any other flag are skipped.
			if (pif.getDbFlag() == 'I') {
				try {
					ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).addPlantInvoiceFrequency(pif);
				} catch (Exception ex) {
					ExceptionHandler.handleWithDialog(ex,
							res.getString("msgFailed_to_insert") + pif.getInvoiceFrequency().getInvoiceFrequencyNumber());
				}
			}
			if (pif.getDbFlag() == 'D') {
				try {
					ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).deletePlantInvoiceFrequency(pif.getPlant().getID(),
							pif.getInvoiceFrequency().getID(), pif.getDocumentType());
				} catch (Exception ex) {
					ExceptionHandler.handleWithDialog(ex,
							res.getString("msgFailed_to_delete") + pif.getInvoiceFrequency().getInvoiceFrequencyNumber());
				}
			}
			if (pif.getDbFlag() == 'U') {
				try {
					ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).updatePlantInvoiceFrequency(pif);
				} catch (Exception ex) {
					ExceptionHandler.handleWithDialog(ex,
							res.getString("msgFailed_to_delete") + pif.getInvoiceFrequency().getInvoiceFrequencyNumber());
				}
			}
		}
		// Reloads from the server after all rows are processed, so the table shows what was
		// actually stored, including rows whose save failed.
		populate();
	}

	/**
	 * @see obvatia.swing.JABSTablePanel#getHeaderForPrint()
	 */
	public ArrayList getHeaderForPrint() {
		// The print header has a single row with the plant label, code and name of the current
		// business unit's plant.
		ArrayList header = new ArrayList();
		Plant p = ABSSettings.getCurrentBusinessUnit().getPlant();
		header.add(new ABSPrintGridHeaderRow(res.getString("lblPlant"), p.getCode(), p.getName()));
		return header;
	}

	/**
	 * Dialog that edits rows directly on this panel's table model; it is used only for invoice
	 * panels with invoice per activity on.
	 */
	protected class PlantInvoiceFrequencyDialog extends JDataEntryDialog {
		transient ABSResourceBundle res = ABSResourceBundle.getBundle("PlantInvoiceSettings_Res");
		
		public PlantInvoiceFrequencyDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {

			super(dialogInfo, accessLevel, myModel, false);
			setTitleForm(res.getString("titlePlantInvoiceFrequency"));

		}

		protected JABSPresentationObject createPresentationObject() {
			return new JPlantInvoiceFrequency(getDialogInfo());
		}

		public ArrayList getCollectionSelected() {
			// Lets the dialog see which frequencies the enclosing table already holds.
			return PlantInvoiceFrequencyTable.this.getCollectionSelectedFromTable();
		}

		public boolean actionSave() {
			// The parent form is marked changed only when the base save reports success.
			boolean ret = super.actionSave();
			if (ret)
				tablePanel.getParentPresentationObject().setSomethingChanged(true);
			return ret;
		}

	}

	/**
	 * Collects the InvoiceFrequency of every row not flagged 'D', so rows pending deletion count
	 * as not selected.
	 */
	public ArrayList getCollectionSelectedFromTable() {

		ArrayList selectedArray = new ArrayList();

		PlantInvoiceFrequency pilt;
		Iterator it = tableModel.getDataArray().iterator();

		while (it.hasNext()) {

			pilt = (PlantInvoiceFrequency) it.next();

			if (pilt.getDbFlag() != 'D') {
				selectedArray.add(pilt.getInvoiceFrequency());
			}
		}

		return selectedArray;

	}

	/**
	 * Saving the panel writes every flagged row at once via saveAllLines.
	 */
	public void actionSave() {
		saveAllLines();
	}

	public void setSomethingChanged() {
		refreshToolbar();
	}

	/**
	 * After the base notification, the toolbar is refreshed so its buttons reflect the change.
	 */
	protected void notifyChange() {
		super.notifyChange();
		setSomethingChanged();
	}

	protected void actionBeforeSwapRows() {
		setSomethingChanged();

		// The selected view row is converted to a model row so sequence numbers are recalculated
		// from the right entry when the view is sorted.
		int selectedIndex = table.getSelectedRow();
		int modelRow = table.convertViewRowToModelRow(selectedIndex);
		((PlantInvoiceLineTypeTableModel) tableModel).recalculateSequenceNumbers(modelRow);
	}

}
