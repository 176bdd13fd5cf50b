/*
 * Shows charge scan results in a 25-column table whose rows are either unique items
 * (UniqueItemPool) or ragged items (RaggedItem). getValueAt checks each row's runtime type and
 * hands it to the matching mapper. Unique items fill columns 0 to 18, and ragged items fill the
 * shared product, size, finishing, customer, distribution point, user and timestamp columns plus
 * their own columns 19 to 24. getColumnName and getColumnClass use the same index layout. The
 * resource bundle is created lazily by getColumnName, and the flag column also reads it, so a
 * header lookup must happen before a row with several flags is shown.
 */
package obvatia.models.product;

import obvatia.bl.scan.RaggedItem;
import obvatia.bl.scan.UniqueItemFlag;
import obvatia.bl.scan.UniqueItemPool;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;

public class ItemsPerFabricChargeTableModel extends ABSPOTableModel {

    /**
     * Null until the first getColumnName call creates it. Because it is transient, a deserialized
     * model is back to null until that method runs again. getFlagDisplay reads it without a check.
     */
    private transient ABSResourceBundle res;

    @Override
    public int getColumnCount() {
        // Columns 0 to 18 come from the unique-item layout and 19 to 24 are ragged-only, so every
        // index up to 24 has a header and a class.
        return 25;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Any row that is not a UniqueItemPool is cast to RaggedItem, so the row list may hold
        // only these two types, or a ClassCastException follows.
        Object obj = getObjectAt(rowIndex);
        if (obj instanceof UniqueItemPool) {
            return getValueFromUniqueItem((UniqueItemPool) obj, columnIndex);
        } else {
            return getValueFromRaggedItem((RaggedItem) obj, columnIndex);
        }
    }

    /**
     * Fills columns 0 to 18; columns 19 to 24 fall to default and give null. Product, size
     * definition, stay and status must be present. Finishing method, customer and distribution
     * point may be absent, and their cells then show null.
     */
    private Object getValueFromUniqueItem(UniqueItemPool ui, int columnIndex) {
        Object value;
        switch (columnIndex) {
            case 0:
                value = ui.getPrimaryID();
                break;
            case 1:
                value = ui.getProduct().getCode();
                break;
            case 2:
                // Descriptions are looked up in the current language on every call, so a language
                // change shows on the next repaint.
                value = ui.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                break;
            case 3:
                value = ui.getSizeDefinition().getCode();
                break;
            case 4:
                value = ui.getSizeDefinition().getStringDescription(ABSSettings.getCurrentLanguage());
                break;
            case 5:
                value = ui.getFinishingMethod() != null?ui.getFinishingMethod().getCode():null;
                break;
            case 6:
                value = ui.getFinishingMethod() != null?ui.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription():null;
                break;
            case 7:
                value = ui.getStay().getCode();
                break;
            case 8:
                value = ui.getStay().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                break;
            case 9:
                // Boxed as Long to fit the Long.class that getColumnClass reports for columns 9
                // and 12.
                value = ui.getCustomer() != null ? Long.valueOf(ui.getCustomer().getNumber()) : null;
                break;
            case 10:
                value = ui.getCustomer() != null ? ui.getCustomer().getName() : null;
                break;
            case 11:
                // All active flags collapse into one cell. For example, no flags gives null, one
                // flag gives its code, and three flags give the bracketed "multiple" label.
                value = getFlagDisplay(ui.getAllUniqueItemActiveFlags());
                break;
            case 12:
                value = ui.getDistributionPoint() != null ? Long.valueOf(ui.getDistributionPoint().getDistributionPointNumber()) : null;
                break;
            case 13:
                value = ui.getDistributionPoint() != null ? ui.getDistributionPoint().getDescription() : null;
                break;
            case 14:
                value = ui.getStatus().getCode();
                break;
            case 15:
                value = ui.getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                break;
            case 16:
                value = ui.getLastScanDate();
                break;
            case 17:
                // The user name is looked up through the application server proxy each time the
                // cell is read.
                value = ProxyAppServer.getInstance().getSysUserName(ui.getSystemUserID());
                break;
            case 18:
                value = ui.getTimestamp();
                break;
            default:
                value = null;
                break;
        }
        return value;
    }

    /**
     * Empty or null gives null, exactly one flag gives that flag's code, and two or more give "<"
     * plus the localized lblMultiple text plus ">". The raw list is cast element by element to
     * UniqueItemFlag. It needs res, which getColumnName creates.
     */
    private String getFlagDisplay(ArrayList flags) {
        if(flags == null || flags.isEmpty()) {
            return null;
        } else if (flags.size() == 1) {
            return ((UniqueItemFlag) flags.get(0)).getCode();
        } else {
            return "<" + res.getString("lblMultiple") + ">";
        }
    }

    /**
     * Leaves columns 7, 8, 11, 14, 15 and 16 null, because ragged items have no current stay,
     * flags, status or last scan date here. Instead it fills the previous stay, previous status,
     * rag timestamp and rag reason in columns 19 to 24. The product, size, previous stay, previous
     * status and rag reason links must be present.
     */
    private Object getValueFromRaggedItem(RaggedItem ri, int columnIndex) {
        Object value;
        switch (columnIndex) {
            case 0:
                value = ri.getPrimaryID();
                break;
            case 1:
                value = ri.getProductLink().getCode();
                break;
            case 2:
                value = ri.getProductLink().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                break;
            case 3:
                value = ri.getSizeDefinitionLink().getCode();
                break;
            case 4:
                value = ri.getSizeDefinitionLink().getStringDescription(ABSSettings.getCurrentLanguage());
                break;
            case 5:
                value = ri.getFinishingMethod() != null?ri.getFinishingMethod().getCode():null;
                break;
            case 6:
                value = ri.getFinishingMethod() != null?ri.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription():null;
                break;
            case 9:
                value = ri.getCustomer() != null ? Long.valueOf(ri.getCustomer().getNumber()) : null;
                break;
            case 10:
                value = ri.getCustomer() != null ? ri.getCustomer().getName() : null;
                break;
            case 12:
                value = ri.getDistributionPointLink() != null ? Long.valueOf(ri.getDistributionPointLink().getDistributionPointNumber()) : null;
                break;
            case 13:
                value = ri.getDistributionPointLink() != null ? ri.getDistributionPointLink().getDescription() : null;
                break;
            case 17:
                value = ProxyAppServer.getInstance().getSysUserName(ri.getSystemUserID());
                break;
            case 18:
                value = ri.getTimestamp();
                break;
            case 19:
                value = ri.getPrevStay().getCode();
                break;
            case 20:
                value = ri.getPrevStay().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                break;
            case 21:
                value = ri.getPrevStatus().getCode();
                break;
            case 22:
                value = ri.getPrevStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                break;
            case 23:
                value = ri.getRagTimestamp();
                break;
            case 24:
                value = ri.getRagReason().getCode();
                break;
            default:
                value = null;
                break;
        }
        return value;
    }

    @Override
    public String getColumnName(int col) {
        // Creates the bundle on first use and keeps it in the field, which is also what
        // getFlagDisplay depends on.
        if (res == null) {
            res = ABSResourceBundle.getBundle("Fabric_Res");
        }
        String string;
        switch (col) {
            case 0:
                string = res.getString("colPrimaryID");
                break;
            case 1:
                string = res.getString("colProductCode");
                break;
            case 2:
                string = res.getString("colProductDesc");
                break;
            case 3:
                string = res.getString("colSizeCode");
                break;
            case 4:
                string = res.getString("colSizeDesc");
                break;
            case 5:
                string = res.getString("colFinishingMethodCode");
                break;
            case 6:
                string = res.getString("colFinishingMethodDesc");
                break;
            case 7:
                string = res.getString("colStayCode");
                break;
            case 8:
                string = res.getString("colStayDesc");
                break;
            case 9:
                string = res.getString("colCustomerNumber");
                break;
            case 10:
                string = res.getString("colCustomerName");
                break;
            case 11:
                string = res.getString("colFlag");
                break;
            case 12:
                string = res.getString("colDistributionPointNumber");
                break;
            case 13:
                string = res.getString("colDistributionPointDesc");
                break;
            case 14:
                string = res.getString("colStatusCode");
                break;
            case 15:
                string = res.getString("colStatusDesc");
                break;
            case 16:
                string = res.getString("colLastScanDate");
                break;
            case 17:
                string = res.getString("colSystemUser");
                break;
            case 18:
                string = res.getString("colTimestamp");
                break;
            case 19:
                string = res.getString("colPrevStayCode");
                break;
            case 20:
                string = res.getString("colPrevStayDesc");
                break;
            case 21:
                string = res.getString("colPrevStatusCode");
                break;
            case 22:
                string = res.getString("colPrevStatusDesc");
                break;
            case 23:
                string = res.getString("colRagTimestamp");
                break;
            case 24:
                string = res.getString("colRagReason");
                break;
            default:
                // Indexes outside 0 to 24 get an empty header instead of null.
                string = "";
        }
        return string;
    }

    @Override
    public Class getColumnClass(int col) {
        Class c;
        switch (col) {
            case 9:
                c = Long.class;
                break;
            case 12:
                c = Long.class;
                break;
            case 16:
                c = Date.class;
                break;
            case 18:
                c = Timestamp.class;
                break;
            case 23:
                c = Timestamp.class;
                break;
            default:
                c = String.class;
        }
        return c;
    }
}
