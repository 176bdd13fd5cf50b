/*
 * Shows a read-only table that links products to size definitions per supplier product, with six
 * columns for the product and size codes and descriptions, the user name and the timestamp.
 * synchroniseWithModel copies in the new list and rebuilds the visible rows, leaving out rows
 * flagged 'D'. Cell edits are ignored and every cell reports itself as not editable.
 */
package obvatia.models.product;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.ProductSizePerSupProduct;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductSizePerSupProductTableModel extends ABSPOChildTableModel {

        /**
         * Supplies the six column headers.
         */
        ABSResourceBundle res = ABSResourceBundle.getBundle("ProductsPerSupplier_Res");

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        ProductSizePerSupProduct productSizePerSupProduct = (ProductSizePerSupProduct) poChild;

        switch (col) {
            case 0: return productSizePerSupProduct.getProduct().getCode();
            // A product or size without a description in the current language gives a null cell
            // instead of an exception.
            case 1: return productSizePerSupProduct.getProduct().getDescription(ABSSettings.getCurrentLanguage()) == null ? null :
                    productSizePerSupProduct.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
            case 2: return productSizePerSupProduct.getSizeDefinition().getCode();
            case 3: return productSizePerSupProduct.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) == null ? null :
                    productSizePerSupProduct.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
            // Turns the user ID into a name through the application server proxy.
            case 4: return ProxyAppServer.getInstance().getSysUserName(productSizePerSupProduct.getSystemUserID());
            case 5: return productSizePerSupProduct.getTimestamp();
            default: return null;
        }
    }

    /**
     * Edits are dropped, matching isCellEditable, which returns false for every cell.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {}

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0: return res.getString("lblProduct");
            case 1: return res.getString("lblProductDesc");
            case 2: return res.getString("lblSize");
            case 3: return res.getString("lblSizeDesc");
            case 4: return res.getString("lblSystemUserID");
            case 5: return res.getString("lblTimestamp");
            default: return "";
        }
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0: return String.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return String.class;
            case 4: return String.class;
            case 5: return Timestamp.class;
            default: return String.class;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        return null;
    }

    @Override
    public void synchroniseWithModel(List newObjectList) throws TableModelConstraintException {
        // A null list leaves the current contents in place, and only the visible rows are rebuilt.
        if (newObjectList != null) {
            if (objectList == null)
                objectList = new ArrayList();

            // Skipped when it is the same list, because clearing it first would leave nothing to
            // copy back.
            if (objectList != newObjectList) {
                objectList.clear();
                objectList.addAll(newObjectList);
            }
        }

        visibleIndexes = new ArrayList<Integer>();
        if (objectList != null) {
            IPOChild poChild;
            int modelRow = 0;
            Iterator itVisible = objectList.iterator();
            // modelRow goes up for every object, so visible entries are positions in objectList:
            // for A, a 'D' row B and C they are [0, 2].
            while( itVisible.hasNext() ) {
                PersistentObject pobj = (PersistentObject)itVisible.next();
                poChild = (IPOChild)pobj;
                if(poChild.getDbFlag() != 'D')
                    visibleIndexes.add(modelRow++);
                else modelRow++;
            }
        }
        // Always fires, even when the list was null, so the table redraws from the rebuilt rows.
        fireTableDataChanged();
    }
}
