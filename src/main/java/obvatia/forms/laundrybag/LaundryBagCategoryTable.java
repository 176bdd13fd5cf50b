/*
 * Table panel listing all laundry bag categories, with a fixed title and two columns. Rows come
 * from getCollection through the application server. Editing opens a LaundryBagCategoryDialog that
 * shares this panel's table model, and deleteRecord does nothing.
 */
package obvatia.forms.laundrybag;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.bag.LaundryBagCategory;
import obvatia.models.laundrybag.LaundryBagCategoryTableModel;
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

/**
 * This panel shows all Laundry Bag Categories
 */
public class LaundryBagCategoryTable extends JABSTablePanel {
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("LaundryBag_Res");

    public LaundryBagCategoryTable(DTODialogInfo dialogInfo, Frame f) {
        super(dialogInfo, true, 114);
        setTitle(res.getString("titleLaundryBagCategory"));
        // populate runs after the title is set and loads the rows through getCollection.
        populate();
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // The dialog receives this panel's access level and shares its tableModel.
        return new LaundryBagCategoryDialog(getDialogInfo(), this.getAccessLevel(), tableModel);
    }

    @Override
    public void deleteRecord(long id) throws Exception { // NOSONAR
        // deleting a category is not possible
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new LaundryBagCategoryTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();

        TableColumn column;

        // Model column 0 gets a width of 100 and column 1 a width of 400; these indices refer to
        // the columns of LaundryBagCategoryTableModel.
        column = new TableColumn(0, 100);
        tcm.addColumn(column);
        column = new TableColumn(1, 400);
        tcm.addColumn(column);

        return tcm;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Collection getCollection(SelectionCriteria sc) throws Exception {
        // Unlike the combo box, this list filters out no IDs; the selection criteria is passed
        // straight through.
        return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericGetAll(sc, LaundryBagCategory.class);
    }
}
