/*
 * Supplies table cells for a scan-out pool grid whose row objects are read as CleanCountDelivery:
 * codes and current-language descriptions of product, size and finishing method, a summed count,
 * and the pool value. Column 6 takes its header from the OutscanForm_Res bundle, other headers
 * come from the parent model, and column 8 is reported as not to be shown.
 */
package obvatia.forms.scan;

import obvatia.bl.delivery.CleanCountDelivery;
import obvatia.models.scan.ProductsOutscanPoolItemsTableModel;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;

public class ProductsOutscanPoolItemsSortBatchTableModel extends ProductsOutscanPoolItemsTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");

    @Override
    public String getColumnName(int col) {
        // Only column 6's header is replaced; every other index falls through to the parent's
        // name.
        if (col == 6) {
            return res.getString("txtToBeDel");
        }
        return super.getColumnName(col);
    }

    @Override
    public Object getValueAt(int row, int col) {
        Object o = null;
        // Rows must hold CleanCountDelivery objects, since the cast fails for any other type.
        CleanCountDelivery cleanCountDelivery = (CleanCountDelivery) getObjectAt(row);
        switch (col) {
            // Product
            case 0:
                o = cleanCountDelivery.getProduct().getCode();
                break;
            case 1:
                // A missing current-language description shows as an empty string rather than
                // null.
                o = (cleanCountDelivery.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null)
                        ? cleanCountDelivery.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
                break;
            // Size
            case 2:
                o = cleanCountDelivery.getSizeDefinition().getCode();
                break;
            case 3:
                o = (cleanCountDelivery.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null)
                        ? cleanCountDelivery.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
                break;
            case 4:
                o = cleanCountDelivery.getFinishingMethod().getCode();
                break;
            case 5:
                o = (cleanCountDelivery.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) != null)
                        ? cleanCountDelivery.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
                break;
            case 6:
                // Sums the standard, not-soil and soil counts, e.g. 5 + 2 + 1 gives 8 under the
                // txtToBeDel header.
                o = cleanCountDelivery.getStandardCount() + cleanCountDelivery.getNotSoilCount() + cleanCountDelivery.getSoilCount();
                break;
            case 7:
                o = cleanCountDelivery.getScanOutPool();
                break;
        }
        // Any column outside 0 to 7 leaves o as null.
        return o;
    }


    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Hides column 8 only; every other index reports true.
        return columnIndex != 8;
    }


}
