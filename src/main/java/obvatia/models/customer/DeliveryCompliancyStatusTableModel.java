/*
 * Adapts a list of DTODeliveryCompliancyStatus rows to a 23-column table for a Swing view,
 * supplying localized headers, a value type per column and the cell values. getColumnName,
 * getColumnClass and getValueAt all key on the same column indices, so a column is defined by its
 * position across the three switches. Headers and the compliant/not-compliant labels come from the
 * ContractComponents_Res bundle. The two system-user columns are turned into names through the
 * application-server proxy each time they are read.
 */
package obvatia.models.customer;

import obvatia.dto.contract.DTODeliveryCompliancyStatus;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class DeliveryCompliancyStatusTableModel extends ABSPOTableModel {
    /**
     * Marked transient, so Java serialization skips the bundle.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
    
    @Override
    public int getColumnCount() {
        // Must agree with the cases in the three switches below: indices 0 to 22 give 23 columns.
        // Adding a column means raising this count and adding a case to each switch.
        return 23;
    }

    @Override
    public String getColumnName(int col) {
        // An index outside 0–22 gets an empty header rather than an exception.
        switch(col){
            case 0:
                return res.getString("colConsumptionPointDesc");
            case 1:
                return res.getString("colProductCode");
            case 2:
                return res.getString("colProductDesc");
            case 3:
                return res.getString("colSizeCode");
            case 4:
                return res.getString("colFinishingMethodCode");
            case 5:
                return res.getString("colCompliant");
            case 6:
                return res.getString("colDeliverySchemeCode");
            case 7:
                return res.getString("colDeliverySchemeDesc");
            case 8:
                return res.getString("colSeasonCode");
            case 9:
                return res.getString("colSeasonTypeCode");
            case 10:
                return res.getString("colSeasonTypeDesc");
            case 11:
                return res.getString("colDeliverySchemeFrequency");
            case 12:
                return res.getString("colConsumptionPointStartDate");
            case 13:
                return res.getString("colConsumptionPointEndDate");
            case 14:
                return res.getString("colSizeDesc");
            case 15:
                return res.getString("colFinishingMethodDesc");
            case 16:
                return res.getString("colConsumptionPointSystemUser");
            case 17:
                return res.getString("colConsumptionPointTimestamp");
            case 18:
                return res.getString("colContractProductSystemUser");
            case 19:
                return res.getString("colContractProductTimestamp");
            case 20:
                return res.getString("colContractProductStartDate");
            case 21:
                return res.getString("colContractProductEndDate");
            case 22:
                return res.getString("colBillingMethod");
            default:
                return "";
        }
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Only columns that are not plain text are listed; everything else falls to String,
        // including the translated compliance text in column 5. Columns 12, 13, 20 and 21 are
        // declared java.sql.Date, and columns 17 and 19 are declared Timestamp.
        switch(col){
            case 11:
                return Integer.class;
            case 12:
            case 13:
            case 20:
            case 21:
                return Date.class; 

            case 17:                                 
            case 19:                                 
                return Timestamp.class;
            case 22:
            	return BillingMethodRBGroup.class; 
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Every row must be a DTODeliveryCompliancyStatus; any other row type fails with a
        // ClassCastException on the first read.
        DTODeliveryCompliancyStatus dto=(DTODeliveryCompliancyStatus)getObjectAt(row);
        switch(col){
            case 0:
                return dto.getDistributionPointDesc();
            case 1:
                return dto.getProductCode();
            case 2:
                return dto.getProductDescription();
            case 3:
                return dto.getSizeCode();
            case 4:
                return dto.getFmCode();
            case 5:
                // The boolean flag becomes a localized label, so a compliant row shows the
                // lblCompliant text. The column therefore renders as text, not as a checkbox.
                return dto.isCompliant() ? res.getString("lblCompliant") : res.getString("lblNotCompliant");
            case 6:
                return dto.getDeliverySchemeCode();
            case 7:
                return dto.getDeliverySchemeDesc();
            case 8:
                return dto.getSeasonCode();
            case 9:
                return dto.getSeasonTypeCode();
            case 10:
                return dto.getSeasonTypeDesc();
            case 11:
                return dto.getDeliverySchemeFrequency();
            case 12:
                return dto.getSdlStartDate();
            case 13:
                return dto.getSdlEndDate();
            case 14:
                return dto.getSizeDescription();
            case 15:
                return dto.getFmDescription();
            case 16:
                // The stored system-user ID is resolved to a display name through the proxy on
                // every read; column 18 does the same for the contract product's user.
                return ProxyAppServer.getInstance().getSysUserName(dto.getSdlSystemUser());
            case 17:
                return dto.getSdlTimestamp();
            case 18:
                return ProxyAppServer.getInstance().getSysUserName(dto.getContractProductSystemUser());
            case 19:
                return dto.getContractProductTimestamp();
            case 20:
                return dto.getContractProductStartDate();
            case 21:
                return dto.getContractProductEndDate();
            case 22:
            	return dto.getBillingMethod(); 
            default:
                // Out-of-range columns yield null, matching the empty header that getColumnName
                // returns for the same index.
                return null;
        }
    }

    @Override
    public void updateObject(int row, Object obj) {
    }
    
}
