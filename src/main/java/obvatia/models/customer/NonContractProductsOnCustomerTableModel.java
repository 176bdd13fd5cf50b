/*
 * Shows contract product-per-customer entries in thirteen columns, each read from a
 * DTOContractProductPLPC row, with headers from the ContractComponents_Res bundle. Rows holding
 * null show as empty cells. The system user column resolves the stored user ID to a name through
 * ProxyAppServer on each read.
 */
package obvatia.models.customer;

import obvatia.dto.contract.DTOContractProductPLPC;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class NonContractProductsOnCustomerTableModel extends ABSPOTableModel {

    private ABSResourceBundle res =  ABSResourceBundle.getBundle("ContractComponents_Res");

    @Override
    public int getColumnCount() {
        return 13;    
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        DTOContractProductPLPC dto = (DTOContractProductPLPC)getObjectAt(rowIndex);
        // A null row object yields null for every column instead of throwing.
        if (dto == null) {
            return null;
        }
        switch(columnIndex) {
            case 0 : return dto.getCustomerNumber();
            case 1 : return dto.getCustomerName();
            case 2 : return dto.getContractCode();
            case 3 : return dto.getProductCode();
            case 4 : return dto.getProductDescription(); 
            case 5 : return dto.getSizeCode();
            case 6 : return dto.getSizeDescription();
            case 7 : return dto.getFmCode();
            case 8 : return dto.getFmDescription();
            case 9 : return dto.getPlpcStartDate();
            case 10: return dto.getPlpcEndDate();
            // Looked up per call, so each read of this cell queries ProxyAppServer again.
            case 11: return ProxyAppServer.getInstance().getSysUserName(dto.getSystemUserID());
            case 12: return dto.getTimestamp();
            default: return null;
        }
    }

    /**
     * Only the customer number, the two dates and the timestamp get explicit classes; the cases
     * that break, and any out-of-range index, use the class the base model gives.
     */
    public Class<?> getColumnClass(int col) {
        switch(col) {
            case 0 : return Long.class;
            case 1 : break;
            case 2 : break;
            case 3 : break;
            case 4 : break;
            case 5 : break;
            case 6 : break;
            case 7 : break;
            case 8 : break;
            // Date here is java.sql.Date from the imports, so both date columns report the SQL
            // date type.
            case 9 : return Date.class;
            case 10: return Date.class;
            case 11: break;
            case 12: return Timestamp.class;
        }
        return super.getColumnClass(col);
    }

    public String getColumnName(int column) {
        switch(column) {
            case 0 : return res.getString("colCustomerNumber");
            case 1 : return res.getString("colCustomerName");
            case 2 : return res.getString("colContractCode");
            case 3 : return res.getString("colProductCode");
            case 4 : return res.getString("colProductDesc"); 
            case 5 : return res.getString("colSizeCode");
            case 6 : return res.getString("colSizeDesc");
            case 7 : return res.getString("colFinMethCode");
            case 8 : return res.getString("colFinMethDesc");
            case 9 : return res.getString("colStartDate");
            case 10: return res.getString("colEndDate");
            case 11: return res.getString("colSystemUser");
            case 12: return res.getString("colTimestamp");
        }
        // Indexes outside 0 to 12 get an empty header.
        return "";
    }

}
