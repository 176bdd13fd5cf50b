/*
 * Shows MAATemplateDetail rows in five columns and reads some values from the detail and others
 * from its MAATemplateAttribute. The description prefers the invoice line type's description in
 * the current language and falls back to the attribute's own. Disable and hide come straight from
 * the detail. The decrease percentage is computed by getDecreaseTableColumnValue, and the last
 * column flags whether an invoice line type is set.
 */
package obvatia.models.mobile;

import obvatia.bl.mobile.MAATemplateAttribute;
import obvatia.bl.mobile.MAATemplateDetail;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Contains Description, Disable, Hide, DecreaseAdjLimit and InvoiceLineType columns.
 */
public class MobileApplicationAccessDetailsAttributesTableModel extends ABSPOTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MobileApplicationAccess_Res");

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                // Description
                return res.getString("Description");
            case 1:
                // Disable
                return res.getString("Disable");
            case 2:
                // Hide
                return res.getString("Hide");
            case 3:
                return res.getString("DecreaseAdjLimit");
            case 4:
                // InvoiceLineType column
                return res.getString("InvoiceLineType");
        }

        return null;
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return Boolean.class;
            case 2:
                return Boolean.class;
            case 3:
                // Double matches the value for column 3, which is either a boxed percentage or
                // null.
                return Double.class;
            case 4:
                return Boolean.class;
        }
        return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object value = null;
        MAATemplateDetail maaTemplateDetail = (MAATemplateDetail) getObjectAt(rowIndex);
        // Columns 0, 3 and 4 dereference this attribute, so a detail without one throws
        // NullPointerException when those cells are read.
        MAATemplateAttribute maaTemplateAttribute = maaTemplateDetail.getMaaTemplateAttribute();
        switch (columnIndex) {
            case 0:
                // description
                value = (maaTemplateAttribute.getInvoiceLineType() != null)
                        ? maaTemplateAttribute.getInvoiceLineType().getDescription(ABSSettings.getCurrentLanguage())
                        : maaTemplateAttribute.getDescription();
                break;
            case 1:
                // disable column
                value = maaTemplateDetail.isDisable();
                break;
            case 2:
                // hide column
                value = maaTemplateDetail.isHide();
                break;
            case 3:
                // DecreaseAdjustmentPercent column
                value = getDecreaseTableColumnValue(maaTemplateAttribute,maaTemplateDetail);
                break;
            case 4:
                // InvoiceLineType column
                value = (maaTemplateAttribute.getInvoiceLineType() != null) ? true : false;
                break;
            default:
                value = "";
                break;
        }
        return value;
    }

    /**
     * Returns the detail's percentage as a Double only when all three conditions hold: the
     * attribute allows a decrease adjustment limit, the percentage is above zero and the detail is
     * not disabled. Otherwise it returns null. For example, 5.0 on an enabled detail gives 5.0,
     * while 0.0, or 5.0 on a disabled detail, gives null.
     */
    public Double getDecreaseTableColumnValue(MAATemplateAttribute maaTemplateAttribute,MAATemplateDetail maaTemplateDetail)
    {
        return maaTemplateAttribute.isDecreaseAdjustmentLimit() && maaTemplateDetail.getDecreaseAdjustmentPercent() > 0.0
                && !maaTemplateDetail.isDisable() ? Double.valueOf(maaTemplateDetail.getDecreaseAdjustmentPercent()) :  null;
    }
    
}
