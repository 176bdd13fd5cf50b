/*
 * Table panel listing size types by code, description and usage type. The base panel drives it: it
 * takes the model from initTableModel, the columns from initTableColumnModel and the rows from
 * getCollection. It calls createDataEntryDialog to edit a size type and deleteRecord to remove one
 * through the product manager.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.SizeType;
import obvatia.models.product.SizeTypeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

final public class SizeTypeTable extends JABSTablePanel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("SizeType_Res");



    public SizeTypeTable(DTODialogInfo dialogInfo, Frame f) {
        super(dialogInfo, true, 111);
        setTitle(res.getString("Size_Types"));
        populate();
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // The edit dialog is handed this panel's table model along with the access level.
        return new SizeTypeDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }

    public void deleteRecord(long id) throws Exception {
        ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).deleteSizeType(id);
    }

    protected IABSTableModel initTableModel() {
        return new SizeTypeTableModel();
    }

    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Model columns 0 to 2 get initial widths of 75, 200 and 100 pixels.
        tcm.addColumn(new TableColumn(0, 75)); // Code
        tcm.addColumn(new TableColumn(1, 200)); // Description
        tcm.addColumn(new TableColumn(2, 100)); // UsageType
        return tcm;
    }

    public Collection<SizeType> getCollection(SelectionCriteria conditions) throws Exception {
        // The conditions argument is not passed on; the manager receives null criteria instead.
        return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllSizeTypes(null);
    }
}
