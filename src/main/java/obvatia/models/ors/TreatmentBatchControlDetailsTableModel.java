/*
 * Lists the contents of a cleanroom batch, one CleanroomBatchContent per row across 11 columns.
 * Columns 0 to 5 come from the content's unique item, where product, size and finishing method
 * each show the current-language description or fall back to their code. The flags column
 * condenses a list of flags into one cell. The bundle loaded in the constructor provides both the
 * headers and the localized label used for several flags.
 */
package obvatia.models.ors;

import obvatia.bl.garment.Flag;
import obvatia.bl.ors.CleanroomBatchContent;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

public class TreatmentBatchControlDetailsTableModel extends ABSPOTableModel
{

    /**
     * Must match the cases 0..10 in getValueAt and getColumnName.
     */
    public static final int COLUMNS_NUMBER = 11;
    /**
     * Public so other code can address the flags column; both switches use it so the index stays
     * in step.
     */
    public static final int COLUMN_FLAGS = 7;
    private ABSResourceBundle res;

    public TreatmentBatchControlDetailsTableModel()
    {
        res = ABSResourceBundle.getBundle("TreatmentBatchControl_Res");
    }

    @Override
    public int getColumnCount()
    {
        return COLUMNS_NUMBER;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // The row object must be a CleanroomBatchContent; getUniqueItem is called without a null
        // check in columns 0 to 5.
        CleanroomBatchContent cleanroomBatchContent = (CleanroomBatchContent) getObjectAt(rowIndex);

        switch (columnIndex)
        {
            case 0:
                return cleanroomBatchContent.getUniqueItem().getPrimaryID();
            case 1:
                return cleanroomBatchContent.getUniqueItem().getRelatedCustomer() != null ? cleanroomBatchContent.getUniqueItem().getRelatedCustomer().getName() : null;
            case 2:
                return cleanroomBatchContent.getUniqueItem().getLastWearerEmpLink() != null ? cleanroomBatchContent.getUniqueItem().getLastWearerEmpLink().getWearerName() : null;
            case 3:
                // No product gives null; a product without a current-language description shows
                // its code instead. Columns 4 and 5 follow the same pattern for size and finishing
                // method.
                return (cleanroomBatchContent.getUniqueItem().getProduct() != null) ? (cleanroomBatchContent.getUniqueItem().getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null ? cleanroomBatchContent.getUniqueItem().getProduct().getDescription(ABSSettings.getCurrentLanguage()) : cleanroomBatchContent.getUniqueItem().getProduct().getCode()) : null;
            case 4:
                return (cleanroomBatchContent.getUniqueItem().getSizeDefinition() != null) ? (cleanroomBatchContent.getUniqueItem().getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null ? cleanroomBatchContent.getUniqueItem().getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) : cleanroomBatchContent.getUniqueItem().getSizeDefinition().getCode()) : null;
            case 5:
                return (cleanroomBatchContent.getUniqueItem().getFinishingMethod() != null) ? (cleanroomBatchContent.getUniqueItem().getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) != null ? cleanroomBatchContent.getUniqueItem().getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) : cleanroomBatchContent.getUniqueItem().getFinishingMethod().getCode()) : null;
            case 6:
                // The scanning workstation is read without a null check.
                return cleanroomBatchContent.getScanningWorkstation().getCode();
            case COLUMN_FLAGS:
                List<Flag> flags = cleanroomBatchContent.getFlags();
                // A null or empty list gives an empty cell, one flag shows its code, and two or
                // more show the localized lblMultiple text, so three flags display that label
                // rather than any code.
                if (flags == null || flags.isEmpty())
                {
                    return null;
                }
                if (flags.size() == 1)
                {
                    return flags.get(0).getCode();
                }
                return res.getString("lblMultiple");
            case 8:
                // Resolves the stored user id to a name through the application server on every
                // read.
                return ProxyAppServer.getInstance().getSysUserName(cleanroomBatchContent.getSystemUserID());
            case 9:
                return cleanroomBatchContent.getTimestamp();
            case 10:
                // The sterilization run is read without a null check.
                return cleanroomBatchContent.getSterilizationRun().getChargeNumber();
            default:
                return null;
        }
    }

    @Override
    public String getColumnName(int col)
    {
        switch (col)
        {
            case 0:
                return res.getString("colIDCode");
            case 1:
                return res.getString("colCustomerName");
            case 2:
                return res.getString("colWearerName");
            case 3:
                return res.getString("colProductDescription");
            case 4:
                return res.getString("colSize");
            case 5:
                return res.getString("colFinishingMethod");
            case 6:
                return res.getString("colScanningWOrkstation");
            case COLUMN_FLAGS:
                return res.getString("colFlags");
            case 8:
                return res.getString("colSystemUser");
            case 9:
                return res.getString("colTimestamp");
            case 10:
                return res.getString("colChargeNumber");
            default:
                return null;
        }
    }
}
