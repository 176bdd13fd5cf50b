/*
 * Edits packing-note lines in a dialog bound to a DeliveryNoteLinesTable and keeps that table in
 * step after each save. A successful save reloads the line from the delivery manager by ID and
 * copies its user, timestamp, product and DtoRQA onto the edited object. It then marks the packing
 * note in progress and, for an added line, stores a copy among the table's original lines. Every
 * save ends by re-sorting the table.
 */
package obvatia.forms.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.models.delivery.DeliveryNoteLinesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

public class DeliveryNoteLinesDialog extends JDataEntryDialog{
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryNote_Res");
	private DeliveryNoteLinesTable deliveryLinesTable;
	
	public DeliveryNoteLinesDialog (DTODialogInfo dialogInfo, int accessLevel,IABSTableModel myModel,DeliveryNoteLinesTable deliveryLinesTable) throws Exception {
		
		super(dialogInfo, accessLevel, myModel, true);
		this.deliveryLinesTable = deliveryLinesTable;
		setTitleForm(res.getString("Products_on_Delivery"));
	}
	
	/**
	 * Passes the customer, department and negative-values flag to the presentation object, which
	 * must already be a JDeliveryNoteLines.
	 */
	public void setRedisplayFields(Customer cust, Department dep,boolean negativeValues){
		((JDeliveryNoteLines) absPresentationObject).setCustomer(cust);
		((JDeliveryNoteLines) absPresentationObject).setDepartment(dep);
		((JDeliveryNoteLines) absPresentationObject).setNegativeValues(negativeValues);
	}

	public boolean actionSave() {
		boolean result = super.actionSave();
		// The table is re-sorted whether or not the save succeeded.
		deliveryLinesTable.sortTableForDnProductGridSorting();
		return result;
	}
	public boolean saveCurrentRecord() {
		boolean saveOk = super.saveCurrentRecord();
		if (!saveOk) {
			return false;
		}
		// From here on, failures are only logged and the method still returns true, because the
		// record itself is already saved.
		try {
			// edit mode
			if(this.getMode()==2){
				((DeliveryNoteLinesTableModel)tableModel).setIsAnythingEdited(true);
			}
			PersistentObject po = absPresentationObject.getObject();			
			PersistentObject poNew = ProxyAppServer.getInstance().
			getDeliveryMgr(getDialogInfo()).getPackingNoteLineFromDeliveryNoteDialog(po.getID());
			// Fields set on the server are copied onto the edited object so the grid shows the
			// stored values.
			po.setSystemUserID(poNew.getSystemUserID());
			po.setTimestamp(poNew.getTimestamp());
			((PackingNoteLine)po).setProduct(((PackingNoteLine)poNew).getProduct());
			((PackingNoteLine)po).setDtoRQA(((PackingNoteLine)poNew).getDtoRQA());
			deliveryLinesTable.updatePackingNoteStatusInProgress();
			//in add mode after successfully saving we add the new po which is a copy of po from synchronization
			//we return a copy, otherwise it does not reflect the last updated timestamp
			if(this.getMode()==1){
				deliveryLinesTable.getOriginalPNLines().add ((PackingNoteLine)po.makeCopy());
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex,"Error");
		}
		return saveOk;
	}
	
	protected JABSPresentationObject createPresentationObject() {
		return new JDeliveryNoteLines(getDialogInfo());
	}
	public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
		// PLPC is reset before the dialog reopens; this is skipped on the first open, when there
		// is no presentation object yet.
		if(absPresentationObject!=null)
			((JDeliveryNoteLines)absPresentationObject).resetPLPC();
			
		return super.actionOpen(mode, tablePanel, parentPresentationObject);
	}

}
