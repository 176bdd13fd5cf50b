/*
 * Reuses BagTagStatusControlTable to list bag tags, but loads rows from the delivery manager's
 * print collection and shows only model columns 0 and 7.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.DTOBagTag;
import obvatia.forms.delivery.BagTagStatusControlTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class BagTagsTable extends BagTagStatusControlTable {

    ABSResourceBundle res = ABSResourceBundle.getBundle("BagTag_Res");

    public BagTagsTable(DTODialogInfo dialogInfo){
        super(dialogInfo, null, true);
        setTitle(res.getString("titleAvailableBagTags"));
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        DefaultTableColumnModel tableModel = new DefaultTableColumnModel();
        // Model column 0 is shown at width 250 and model column 7 at width 200;
        // isColumnSuposeToShow must name the same two indexes.
        tableModel.addColumn(new TableColumn(0,250));
        tableModel.addColumn(new TableColumn(7,200));
        return tableModel;
    }

    @Override
    public List<DTOBagTag> getCollection(SelectionCriteria sc) throws Exception{
        // Passes the selection criteria straight to getCollectionForPrint; any exception goes to
        // the caller.
        return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getCollectionForPrint(sc);
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        return columnIndex == 0 || columnIndex == 7;
    }

}
