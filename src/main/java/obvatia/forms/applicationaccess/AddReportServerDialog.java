/*
 * Lets the user choose which report dialogs belong to a report server cluster by moving them
 * between an available list and a selected list. Both lists are loaded with selection criteria
 * limited to dialog types 1 to 2, plus the cluster's report type when that type is 1. The
 * constructor records the two starting lists after initialSettings(), and saveSelectedItems()
 * compares the final lists with them. For a stored cluster the changed dialogs are written through
 * the application access manager; for a new cluster, marked by id -1, the choice is only kept on
 * the cluster object and in the parent table.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.models.applicationaccess.DialogsConnectedTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AddReportServerDialog extends JABSAvailableOptions {

	ABSResourceBundle res = ABSResourceBundle.getBundle("ReportServerCluster_Res");
	private JABSRedisplayField txtRedisplayReportServerCluster;
	/**
	 * Available rows as held by the table model when the constructor finished; a dialog missing
	 * here but available at save time is treated as removed from the cluster.
	 */
	private List availOrg;
	private List selectOrg;
	/**
	 * Cluster being edited; id -1 marks one that has not been stored yet.
	 */
	private ReportServerCluster parentObj; 

	public AddReportServerDialog(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel, PersistentObject parentRSC) {
		super(dialogInfo,accessLevel,tablePanel);
	    ABSResourceBundle res = ABSResourceBundle.getBundle("ReportServerCluster_Res");
	
		setTitleForm(res.getString("titleAddDialogReport")        );
		setTitleAvailable(res.getString("titleAvailable")           );
		setTitleSelected(res.getString("titleSelected")           );
		this.parentObj = (ReportServerCluster)parentRSC;
		// Without a parent a placeholder cluster with id -1 is used, so the rest of the class
		// follows the new-cluster path.
		if (parentObj == null)
			parentObj = new ReportServerCluster(-1);
		initialSettings() ;
		availOrg = getTableModelAvailable().getDataArray();
		selectOrg = getTableModelSelected().getDataArray();
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new myTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Widths of 80 and 150 for the two columns the inner model exposes.
        tcm.addColumn(new TableColumn(0, 80));
        tcm.addColumn(new TableColumn(1, 150));
        return tcm;
	}

	/**
	 * Limits the shared connected-dialogs model to its first two columns to match the column
	 * layout above.
	 */
	private class myTableModel extends DialogsConnectedTableModel {
		public int getColumnCount() {
			return 2;
		}
	}
	
	@Override
	public List getInitialCollectionAvailable() {
		List<Dialogs> allData = new ArrayList<Dialogs>();
		SelectionCriteria sc = new SelectionCriteria();
        // report dialog types only
        sc.addCondition("DIALOGTYPE", SelectionCriteria.GREATER_OR_EQUAL, Integer.valueOf(1), SelectionCriteria.AND);
        sc.addCondition("DIALOGTYPE", SelectionCriteria.LOWER_OR_EQUAL, Integer.valueOf(2), SelectionCriteria.AND);
        // Only report type 1 narrows the list by REPORTTYPE; any other type lists every report
        // dialog of types 1 and 2.
        if (parentObj != null && parentObj.getReportType() == 1) 
        	sc.addCondition("REPORTTYPE", SelectionCriteria.EQUAL, Integer.valueOf(parentObj.getReportType()), SelectionCriteria.AND);
        	
        sc.addCondition("reportClusterIsNull", SelectionCriteria.EQUAL, Long.valueOf(-1), SelectionCriteria.AND);
        try {
            // If the query throws, the handler is called and allData stays the empty list created
            // above, so the available side shows no rows.
            allData = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc,Dialogs.class);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        // A new cluster has no stored links, so dialogs already chosen in memory are taken out
        // here to keep them from appearing on both sides; the match relies on Dialogs equality.
        if (parentObj != null && parentObj.getID() == -1) {
        	// Remove already connected dialogs from the available list
        	if (parentObj.getDialogsConnected() != null) {
        		Iterator addRec = parentObj.getDialogsConnected().iterator();
        		while (addRec.hasNext()) {
        			Dialogs dlg = (Dialogs)addRec.next();
        			if (allData.contains(dlg))
        				allData.remove(dlg);
        		}
        	}
       	}
        return allData;
	}


	@Override
	public List getCollectionSelected() {
		// For a new cluster the in-memory list itself is shown as selected; a new cluster whose
		// list is null falls through to the query, which then filters on cluster id -1.
		if (parentObj != null && parentObj.getID() == -1 && parentObj.getDialogsConnected() != null) {  //reportserver cluster is a new object
			return parentObj.getDialogsConnected();
		} else {
			if (parentObj == null)
				return new ArrayList();

			List<Dialogs> allData = new ArrayList<Dialogs>();
			SelectionCriteria sc = new SelectionCriteria();
			// report dialog types only
			sc.addCondition("DIALOGTYPE", SelectionCriteria.GREATER_OR_EQUAL, Integer.valueOf(1), SelectionCriteria.AND);
			sc.addCondition("DIALOGTYPE", SelectionCriteria.LOWER_OR_EQUAL, Integer.valueOf(2), SelectionCriteria.AND);
			if (parentObj.getReportType() == 1) 
				sc.addCondition("REPORTTYPE", SelectionCriteria.EQUAL, Integer.valueOf(parentObj.getReportType()), SelectionCriteria.AND);
	        	
			sc.addCondition("REPORTSERVERCLUSTER_ID", SelectionCriteria.EQUAL, Long.valueOf(parentObj.getID()), SelectionCriteria.AND);
			try {
				allData = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc,Dialogs.class);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
			return allData;
		}
	}

	@Override
	public void fillHeaderPanelControls() {
		// txtRedisplayReportServerCluster is created in createHeaderPanel, which must run before
		// this is called.
		if (parentObj != null) 
			txtRedisplayReportServerCluster.setText(parentObj.getDescription());
	}

	@Override
	protected void createHeaderPanel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ReportServerCluster_Res");
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());

        headerPanel = new JPanel();
        
        JLabel lblReportServerCluster = new JLabel();
        lblReportServerCluster.setText(res.getString("titleReportServerCluster"));
        txtRedisplayReportServerCluster = new JABSRedisplayField();
        txtRedisplayReportServerCluster.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblReportServerCluster.setLabelFor(txtRedisplayReportServerCluster);
        int idx = 1;
        // Label and field share grid row 1, in columns 1 and 2.
        panel.addComponent(lblReportServerCluster, idx, 1, 1, 1);
        panel.addComponent(txtRedisplayReportServerCluster, idx, 2, 1, 1);

        headerPanel.setLayout(new BorderLayout());
        headerPanel.add(panel, BorderLayout.WEST);        
	}

	@Override
	public PersistentObject selectedObject2TableObject(
			PersistentObject po) {
		// Rows are already Dialogs, so the same object is returned.
		Dialogs dlg = (Dialogs)po;
		return dlg;
	}
    protected boolean saveSelectedItems() {
		setSomethingChanged(false);
		Dialogs tablePo;
		Iterator it = getTableModelSelected().getDataArray().iterator();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			List addToRSC = new ArrayList();
			// For a stored cluster only the difference from the starting lists is written.
			// Example: starting with A selected and B, C available, moving B in and A out queues B
			// with this cluster set and A with its cluster cleared, and both go to storeDialogs in
			// one call.
			if (parentObj != null && parentObj.getID() != -1 ) {		
					while (it.hasNext()) {	// setup ids for inserts and updates
						Dialogs dlg = (Dialogs)it.next();
						if ( !selectOrg.contains(dlg) ) {				// dlg was not selected, will be inserted with reportservercluster_id filled in
							tablePo = (Dialogs)selectedObject2TableObject(dlg);
							// Dialogs that already carry a cluster are left untouched and not
							// queued.
							if (tablePo.getReportServerCluster() == null){
								tablePo.setReportServerCluster(parentObj);
								addToRSC.add(tablePo);
							}
						}
					}
					it = getTableModelAvailable().getDataArray().iterator();
					while (it.hasNext()) {	// setup ids for inserts and updates
						Dialogs dlg = (Dialogs)it.next();
						if ( !availOrg.contains(dlg) ) {				// dlg has been removed, will be update with reportservercluster_id = null
							tablePo = (Dialogs)selectedObject2TableObject(dlg);
							// Only dialogs that still reference a cluster are queued for clearing.
							if (tablePo.getReportServerCluster() != null) {
								tablePo.setReportServerCluster(null);
								addToRSC.add(tablePo);
							}
						}
					}
			} 
			if (parentObj != null) {
				if (parentObj.getID() == -1 ) {  //reportserver cluster is a new object
					// Nothing is stored for a new cluster; the whole selected list becomes its
					// connected list and the parent table's rows.
					addToRSC = getTableModelSelected().getDataArray();
					parentObj.setDialogsConnected(addToRSC);
					parentTablePanel.getTableModel().setDataArray(addToRSC);
				}
				else {
					ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).storeDialogs(addToRSC);
					// Once stored, the in-memory connected list is cleared and the parent table is
					// repopulated to show the saved state.
					parentObj.setDialogsConnected(null);
		            parentTablePanel.populate();					
				}
        	}
	        java.awt.Cursor cursor = Cursor.getDefaultCursor();
	    } catch (Exception ex) {
			ExceptionHandler.handle(ex);			
		}

    	// Returns true on every path, including when an exception was passed to the handler.
    	return true;
    }
	
}
