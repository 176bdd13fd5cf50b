/*
 * Lists the in-use-by-work-order records for a single work order reference number ID in a table
 * panel, fetching them from the app server's garment manager. Loading goes through getCollection,
 * which reads both the stored ID and the state of a tool-panel checkbox that limits results to
 * in-progress items. The ID defaults to zero until the setter is called.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.garment.DTOInUseByWorkOrder;
import obvatia.models.garment.InUseByWorkOrderTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;

public class InUseByWorkOrderTable extends JABSTablePanel {
	
	private ABSResourceBundle i18n = ABSResourceBundle.getBundle("WorkOrderReferenceNumber_Res");

	private long workOrderReferenceNumberID;

	private JABSCheckBox cbShowOnlyInProgress;

	public InUseByWorkOrderTable(DTODialogInfo dialogInfo) {
		super(dialogInfo,true, 96);
		setTitle(i18n.getString("titleInUseBy"));
	}
	@Override
	protected DataEntryFormIC createDataEntryDialog() {
		return null;
	}

	/** 
	 * Returns a tablemodel for use in the superclass.
	 */	
 	@Override
	protected IABSTableModel initTableModel() {
		return new InUseByWorkOrderTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria conditions) {
		List<DTOInUseByWorkOrder> records = null;
		try {
			// The checkbox is only created in createAddToolPanel, so that method must have run
			// before any load.
			records = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllInUseByWorkOrders(workOrderReferenceNumberID, cbShowOnlyInProgress.isSelected());
		} catch (Exception e) {
			// On any failure the exception is handed to the handler and null is returned in place
			// of a list.
			ExceptionHandler.handle(e);
		}
		return records;
	}

	@Override
	protected void createAddToolPanel() {
		
		this.addToolPanel = new JPanel();
		
		// may run from the superclass constructor, before field initializers
		if (i18n == null) {
			i18n = ABSResourceBundle.getBundle("WorkOrderReferenceNumber_Res");
		}
		
		cbShowOnlyInProgress = new JABSCheckBox(i18n.getString("cbShowOnlyInProgress"));
		
		// Item events fire on both select and deselect, so every toggle re-queries with the new
		// filter.
		cbShowOnlyInProgress.addItemListener(event -> {
				populate();
			});
		
		addToolPanel.add(cbShowOnlyInProgress);

	}

	@Override
	public void deleteRecord(long id) {

	}	
	
	/**
	 * Setting the ID does not reload the table by itself; only the next load uses it.
	 */
	public void setWorkOrderReferenceNumberID(long workOrderReferenceNumberID) {
		this.workOrderReferenceNumberID = workOrderReferenceNumberID;
	}
	
	public long getWorkOrderReferenceNumberID() {
		return this.workOrderReferenceNumberID;
	}
	
}
