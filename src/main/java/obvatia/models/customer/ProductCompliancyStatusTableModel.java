/*
 * Table model listing, in 17 columns, the compliance status of each product, size and finishing
 * method, next to the PLPC record's and the contract product's dates, system user and timestamp.
 * Each row is a DTOProductCompliancyStatus, and getValueAt reads one getter per column. Two
 * columns are turned into text on the fly: compliance becomes a localized label and the stored
 * user IDs become user names. The group name set through setGroupAttribute only controls the last,
 * billing-method column, which can show only for the billing group.
 */
package obvatia.models.customer;

import obvatia.bl.contract.IContractFields;
import obvatia.dto.contract.DTOProductCompliancyStatus;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ProductCompliancyStatusTableModel extends ABSPOTableModel {

    /**
     * Marked transient, so Java serialization skips it; column captions and compliance labels come
     * from this bundle.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");   
    /**
     * Stays null until setGroupAttribute is called, and a null value keeps column 16 hidden.
     */
    private String groupAttributeName;
    
    @Override
    public int getColumnCount() {

        return 17;
    }

    // billing method column is available only for the billing group
    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Example: with the logistics group set, index 16 returns false here; with the billing
        // group set, the decision for 16 passes to the base class like every other column.
        if (columnIndex == 16 && !IContractFields.FIELDS.BILLING_GROUP.getName().equals(groupAttributeName)) {
            return false;
        } 
        return super.isColumnSuposeToShow(columnIndex);
    }

    @Override
    public String getColumnName(int col) {
        // Each index maps to a resource key; an index outside 0 to 16 gets an empty caption.
        String string;
        switch (col) {
            case 0: {
                string = res.getString("colProductCode");
                break;
            }
            case 1: {
                string = res.getString("colProductDesc");
                break;
            }
            case 2: {
                string = res.getString("colSizeCode");
                break;
            }
            case 3: {
                string = res.getString("colSizeDesc");
                break;
            }
            case 4: {
                string = res.getString("colFinishingMethodCode");
                break;
            }
            case 5: {
                string = res.getString("colFinishingMethodDesc");
                break;
            }
            case 6: {
                string = res.getString("colCompliancy");
                break;
            }
            case 7: {
                string = res.getString("colNonCompliantAttributes");
                break;
            }
            case 8: {
                string = res.getString("colPlpcStartDate");
                break;
            }
            case 9: {
                string = res.getString("colPlpcEndDate");
                break;
            }
            case 10: {
                string = res.getString("colPlpcSystemUser");
                break;
            }
            case 11: {
                string = res.getString("colPlpcTimestamp");
                break;
            }
            case 12: {
                string = res.getString("colContractProductStartDate");
                break;
            }
            case 13: {
                string = res.getString("colContractProductEndDate");
                break;
            }
            case 14: {
                string = res.getString("colContractProductSystemUser");
                break;
            }
            case 15: {
                string = res.getString("colContractProductTimestamp");
                break;
            }
            case 16: {
                string = res.getString("colBillingMethod");
                break;
            }

            default: {
                string = "";
            }
        }
        return string;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        Class c;
        switch (col) {

            // Dates 8, 9, 12 and 13 are java.sql.Date, and timestamps 11 and 15 are
            // java.sql.Timestamp, matching the imports; all other columns except 16 are String.
            case 8: {
                c = Date.class;
                break;
            }
            case 9: {
                c = Date.class;
                break;
            }
            case 11: {
                c = Timestamp.class;
                break;
            }
            case 12: {
                c = Date.class;
                break;
            }
            case 13: {
                c = Date.class;
                break;
            }
            case 15: {
                c = Timestamp.class;
                break;
            }
            case 16: {
                // Column 16 declares BillingMethodRBGroup as its class; the cell value itself is
                // whatever getContractProductBillingMethod returns.
                c = BillingMethodRBGroup.class;
                break;
            }

            default: {
                c = String.class;
            }
        }
        return c;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Rows are cast to DTOProductCompliancyStatus, so each row object has to be one.
        DTOProductCompliancyStatus dto = (DTOProductCompliancyStatus) getObjectAt(row);
        Object value;

        switch (col) {
            case 0: {
                value = dto.getProductCode();
                break;
            }
            case 1: {
                value = dto.getProductDescription();
                break;
            }
            case 2: {
                value = dto.getSizeCode();
                break;
            }
            case 3: {
                value = dto.getSizeDescription();
                break;
            }
            case 4: {
                value = dto.getFmCode();
                break;
            }
            case 5: {
                value = dto.getFmDescription();
                break;
            }
            case 6: {
                // The boolean compliance flag becomes the lblCompliant or lblNotCompliant text
                // from the bundle.
                value = dto.isCompliant() ? res.getString("lblCompliant") : res.getString("lblNotCompliant");
                break;
            }
            case 7: {
                value = dto.getNonCompliantAttributes();
                break;
            }
            case 8: {
                value = dto.getPlpcStartDate();
                break;
            }
            case 9: {
                value = dto.getPlpcEndDate();
                break;
            }
            case 10: {
                // The PLPC user ID is resolved to a name through the ProxyAppServer singleton each
                // time this cell is read.
                value = ProxyAppServer.getInstance().getSysUserName(dto.getPlpcSystemUser());
                break;
            }
            case 11: {
                value = dto.getPlpcTimestamp();
                break;
            }
            case 12: {
                value = dto.getContractProductStartDate();           
                break;
            }
            case 13: {
                value = dto.getContractProductEndDate();
                break;
            }
            case 14: {
                // Column 14 resolves the contract product's user ID the same way column 10
                // resolves the PLPC user.
                value = ProxyAppServer.getInstance().getSysUserName(dto.getSystemUserID());
                break;
            }
            case 15: {
                value = dto.getTimestamp();
                break;
            }
            case 16: {
                value = dto.getContractProductBillingMethod();
                break;
            }
            
            default: {
                value = null;
            }
        }
        return value;
    }

    @Override
    public void updateObject(int row, Object obj) {
    }

    public void setGroupAttribute(String groupAttributeName){
        
        // Changing the group switches column 16 on or off through isColumnSuposeToShow; the other
        // columns are unaffected.
        this.groupAttributeName = groupAttributeName;
    }
}
