/*
 * Shows, read-only and with no title, the curtain outscans of the object the parent presentation
 * object currently holds. getCollection asks the delivery manager for the outscans of that
 * object's ID, so the list follows the parent's current object each time the table repopulates.
 * There is no data entry dialog, and deleting does nothing.
 */
package obvatia.forms.scan;

import obvatia.bl.delivery.CurtainOutscanInfo;
import obvatia.models.scan.CurtainOutscansTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Class displays {@link obvatia.bl.delivery.CurtainOutscanInfo}
 * 
 */

public class CurtainOutscansTable extends JABSTablePanel{
	
	public CurtainOutscansTable(JABSPresentationObject parentPresentationObject) {
		super(parentPresentationObject.getDialogInfo(), false, 0,  false, true, false, false);
		
		setTitleVisible(false);
		setParentPresentationObject(parentPresentationObject);
		
	}
	
	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// Returns null because this table has no data entry dialog.
		return null;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new CurtainOutscansTableModel();
	}



    /**
     * Method <code>getCollection</code> retrieves the curtain outscans of the parent's current object.
     *
     * @param conditions Selection Criteria
     * @return Collection of information objects
     * @throws Exception
     */
	@SuppressWarnings("unchecked")
	@Override
	public Collection<CurtainOutscanInfo> getCollection(SelectionCriteria conditions) throws Exception
    {
		// The list stays empty when the parent has no current object, so the table clears instead
		// of failing. The passed conditions are not used.
		List<CurtainOutscanInfo> list = new ArrayList<>();
		if(getParentPresentationObject().getCurrentObject() != null){
			list = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getCurtainOutscans(getParentPresentationObject().getCurrentObject().getID());
		}
	   	return list;
    }

    @Override
    public void deleteRecord(long id) throws Exception
    {

    }

    @Override
    protected TableColumnModel initTableColumnModel()
    {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Two view columns, at model indices 0 and 1, 120 and 100 pixels wide.
        tcm.addColumn(new TableColumn(0, 120));
        tcm.addColumn(new TableColumn(1, 100));
        return tcm;
    }
}
