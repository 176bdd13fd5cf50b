/*
 * Read-only table of supplier product sizes, one row per DTOLinkedLaundrySizesToSupplierSize, with
 * four columns. The supplier size code, system user name and timestamp come from the row's
 * supplier product size. The laundry size column sums up the linked laundry sizes left after
 * dropping those flagged 'D'. The index constants are shared by the header, class and value
 * methods.
 */
package obvatia.models.product;

import obvatia.bl.IPOChild;
import obvatia.bl.product.ProdSizeAggSupplProdSize;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.product.DTOLinkedLaundrySizesToSupplierSize;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;

public class LinkedSizesTableModel extends ABSPOChildTableModel {

    /**
     * Loaded when the model is created; supplies the four headers and the "multiple" label.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");
    public static final int SUPPLIERSIZE_INDEX = 0;
    public static final int LAUNDRYSIZE_INDEX = 1;
    public static final int SYSTEMUSER_INDEX = 2;
    public static final int TIMESTAMP_INDEX = 3;

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public String getColumnName(int col) {
        String string;
        switch (col) {
            case SUPPLIERSIZE_INDEX:
                string = res.getString("lblSupplierSize");
                break;
            case LAUNDRYSIZE_INDEX:
                string = res.getString("lblLaundrySize");
                break;
            case SYSTEMUSER_INDEX:
                string = res.getString("lblSystemUser");
                break;
            case TIMESTAMP_INDEX:
                string = res.getString("lblTimestamp");
                break;
            default:
                string = "";
        }
        return string;
    }

    @Override
    public Class getColumnClass(int col) {
        Class c;
        switch (col) {
            case SUPPLIERSIZE_INDEX:
                c = String.class;
                break;
            case LAUNDRYSIZE_INDEX:
                // Reported class of the laundry size column.
                c = SizeDefinition.class;
                break;
            case SYSTEMUSER_INDEX:
                c = String.class;
                break;
            case TIMESTAMP_INDEX:
                c = java.sql.Timestamp.class;
                break;
            default:
                c = String.class;
        }
        return c;
    }

    @Override
    public String getColumnProperty(int col) {
        return null;
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        DTOLinkedLaundrySizesToSupplierSize linkedSize = (DTOLinkedLaundrySizesToSupplierSize) poChild;
        ArrayList<ProdSizeAggSupplProdSize> prodSizes = linkedSize.getProdSizes();

        // sizes flagged as deleted are not shown
        ArrayList<ProdSizeAggSupplProdSize> shownProdSizes = new ArrayList();
        // A null list of linked sizes is treated like an empty one.
        if (prodSizes != null) {
            Iterator<ProdSizeAggSupplProdSize> itProdSizes = prodSizes.iterator();
            while (itProdSizes.hasNext()) {
                ProdSizeAggSupplProdSize pssp = itProdSizes.next();
                // Only the db flag 'D' hides an entry; every other flag value is shown.
                if (pssp.getDbFlag() != 'D') {
                    shownProdSizes.add(pssp);
                }
            }
        }

        Object code;
        switch (col) {
            case SUPPLIERSIZE_INDEX:
                code = linkedSize.getSuppProductSize().getSize().getCode();
                break;
            case LAUNDRYSIZE_INDEX:
                // No shown sizes gives an empty string. One gives that size's code, or an empty
                // string if it has no size. Two or more give the localized lblMultiple text. For
                // example, three links with one flagged 'D' leave two and show the label.
                if (shownProdSizes == null || shownProdSizes.size() <= 1) {
                    if (shownProdSizes == null || shownProdSizes.size() == 0) {
                        code = "";
                    } else {
                        ProdSizeAggSupplProdSize prodSize = shownProdSizes.get(0);
                        code = prodSize.getSize() != null ? prodSize.getSize().getCode() : "";
                    }
                } else {
                    code = res.getString("lblMultiple");
                }
                break;
            case SYSTEMUSER_INDEX:
                // The user name is looked up through the server proxy on each call.
                code = ProxyAppServer.getInstance().getSysUserName(linkedSize.getSuppProductSize().getSystemUserID());
                break;
            case TIMESTAMP_INDEX:
                code = linkedSize.getSuppProductSize().getTimestamp();
                break;
            default:
                code = null;
        }
        return code;
    }

}
