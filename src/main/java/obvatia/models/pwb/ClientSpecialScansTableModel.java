/*
 * Supplies a read-only Swing table of residential item scans, one ResidentialItemScan per row,
 * with 17 fixed columns. getValueAt, getColumnName and getColumnClass share the same 0 to 16 index
 * layout, and getColumnCount returns that fixed count, so a column change has to be made in all
 * four. Descriptions follow the current language from ABSSettings. The delivery-note line, invoice
 * line and invoice header are followed only while each link is present.
 */
package obvatia.models.pwb;

import obvatia.bl.customer.Language;
import obvatia.bl.pwb.ResidentialItemScan;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Arrays;

public class ClientSpecialScansTableModel extends ABSPOTableModel {

    /**
     * Headers come from the MaintainUniqueResidentialItem_Res bundle; getColumnName reloads it if
     * the field is null.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainUniqueResidentialItem_Res");

    /**
     * Returns null for a missing row object and for any column outside 0 to 16.
     */
    @Override
    public Object getValueAt(int row, int col) {
        ResidentialItemScan ris = (ResidentialItemScan) this.getObjectAt(row);
        Language crtLanguage = ABSSettings.getCurrentLanguage();
        if (ris == null) {
            return null;
        }
        switch (col) {
            case 0:
                // Description columns yield null when no description exists in the current
                // language, so the nested getter is never called on null.
                return ris.getTransactionType().getDescription(crtLanguage) == null ? null : ris.getTransactionType().getDescription(crtLanguage).getDescription();
            case 1:
                return ris.getScanTimestamp();
            case 2:
                return ris.getPrimaryID();
            case 3:
                return ris.getProduct().getCode();
            case 4:
                return ris.getSizeDefinition().getCode();
            case 5:
                // The finishing method is optional, so both its code here and its description in
                // column 11 check it first.
                return ris.getFinishingMethod() == null ? null : ris.getFinishingMethod().getCode();
            case 6:
                return ris.getClientDeliveryNoteNumber();
            case 7:
                // Invoice number and date (columns 7 and 8) need the delivery-note line, its
                // invoice line and the invoice header; if any link is missing the cell is null.
                return ris.getClientDeliveryNoteLine() != null && ris.getClientDeliveryNoteLine().getInvoiceLine() != null && ris.getClientDeliveryNoteLine().getInvoiceLine().getInvoiceHeader() != null ? ris.getClientDeliveryNoteLine().getInvoiceLine().getInvoiceHeader().getInvoiceNumber() : null;
            case 8:
                return ris.getClientDeliveryNoteLine() != null && ris.getClientDeliveryNoteLine().getInvoiceLine() != null && ris.getClientDeliveryNoteLine().getInvoiceLine().getInvoiceHeader() != null ? ris.getClientDeliveryNoteLine().getInvoiceLine().getInvoiceHeader().getInvoiceDate() : null;
            case 9:
                return ris.getProduct().getDescription(crtLanguage) == null ? null : ris.getProduct().getDescription(crtLanguage).getDescription();
            case 10:
                return ris.getSizeDefinition().getDescription(crtLanguage) == null ? null : ris.getSizeDefinition().getDescription(crtLanguage).getDescription();
            case 11:
                return ris.getFinishingMethod() == null ? null : ris.getFinishingMethod().getDescription(crtLanguage) == null ? null : ris.getFinishingMethod().getDescription(crtLanguage).getDescription();
            case 12:
                // The price needs only the delivery-note line and its invoice line, not the
                // header.
                return ris.getClientDeliveryNoteLine() != null && ris.getClientDeliveryNoteLine().getInvoiceLine() != null ? ris.getClientDeliveryNoteLine().getInvoiceLine().getPrice() : null;
            case 13:
                return ris.getScanStation();
            case 14:
                return ris.getBatchNumber();
            case 15:
                // Resolves the scanning system user's ID to a name through the application server
                // on every call.
                return ProxyAppServer.getInstance().getSysUserName(ris.getSystemUserID());
            case 16:
                return ris.getTimestamp();

            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // Fixed at 17, matching the cases 0 to 16 handled in getValueAt and getColumnName.
        return 17;
    }

    @Override
    public String getColumnName(int col) {
        // Recreates the bundle if the field is null, so the lookups below always have a bundle.
        if (res == null) {
            res = ABSResourceBundle.getBundle("MaintainUniqueResidentialItem_Res");
        }
        String name;
        switch (col) {
            case 0:
                name = res.getString("colTransaction");
                break;
            case 1:
                name = res.getString("colScanTimestamp");
                break;
            case 2:
                name = res.getString("colPrimaryID");
                break;
            case 3:
                name = res.getString("colProductCode");
                break;
            case 4:
                name = res.getString("colSizeCode");
                break;
            case 5:
                name = res.getString("colFinishingMethodCode");
                break;
            case 6:
                name = res.getString("colClientDeliveryNoteNr");
                break;
            case 7:
                name = res.getString("colInvoiceNumber");
                break;
            case 8:
                name = res.getString("colInvoiceDate");
                break;
            case 9:
                name = res.getString("colProduct");
                break;
            case 10:
                name = res.getString("colSize");
                break;
            case 11:
                name = res.getString("colFinishingMethod");
                break;
            case 12:
                name = res.getString("colInvoiceLinePrice");
                break;
            case 13:
                name = res.getString("colScanStation");
                break;
            case 14:
                name = res.getString("colBatchNr");
                break;
            case 15:
                name = res.getString("colSystemUser");
                break;
            case 16:
                name = res.getString("colTimestamp");
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    /**
     * Declared class for each column; indices outside 0 to 16 report String.
     */
    @Override
    public Class<?> getColumnClass(int col) {
        Class columnClass;
        switch (col) {
            case 0:
                columnClass = String.class;
                break;
            case 1:
                columnClass = Timestamp.class;
                break;
            case 2:
                columnClass = String.class;
                break;
            case 3:
                columnClass = Arrays.class;
                break;
            case 4:
                columnClass = String.class;
                break;
            case 5:
                columnClass = String.class;
                break;
            case 6:
                columnClass = String.class;
                break;
            case 7:
                columnClass = Long.class;
                break;
            case 8:
                columnClass = Date.class;
                break;
            case 9:
                columnClass = String.class;
                break;
            case 10:
                columnClass = String.class;
                break;
            case 11:
                columnClass = String.class;
                break;
            case 12:
                columnClass = Double.class;
                break;
            case 13:
                columnClass = String.class;
                break;
            case 14:
                columnClass = Long.class;
                break;
            case 15:
                columnClass = String.class;
                break;
            case 16:
                columnClass = Timestamp.class;
                break;
            default:
                columnClass = String.class;
                break;
        }
        return columnClass;
    }

}
