/*
 * Read-only table model listing products with the turnover group each one uses for rent, wash,
 * replacement, sales, loss, advance, corrections, wash COG, loan and rent-not-returned. Most
 * groups take two adjacent columns, code then localized description. Columns 10 and 11 hold the
 * system user and timestamp between the group pairs, and column 22 shows only the
 * rent-not-returned code. The loan pair is shown or hidden by a module check made once when the
 * model is built.
 */
package obvatia.models.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.product.Product;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class TurnoverGroupsPerProductTableModel extends ABSPOTableModel{

    ABSResourceBundle res = ABSResourceBundle.getBundle("TurnoverGroup_Res");
    /**
     * Set only in the constructor and read by isColumnSuposeToShow.
     */
    private boolean hasRelatedLoansBilling;

    public TurnoverGroupsPerProductTableModel(){
    	// Asks the application server once whether the related loan billing module is present.
    	hasRelatedLoansBilling = ProxyAppServer.getInstance().
			hasModule(ABSModules.RELATEDLOANBILLING);
    }
    
    /**
     * Row objects are Product instances. A product without a given turnover group shows empty
     * strings in that group's columns instead of throwing, and columns outside 0 to 22 return
     * null.
     */
    public Object getValueAt(int row, int col) {
        Product product = (Product)getObjectAt(row);
        switch (col) {
            case 0: return product.getCode();
            // Product description in the current language as given by ABSSettings.
            case 1: return product.getDescription(ABSSettings.getCurrentLanguage());
            case 2: if ((product.getRentTurnoverGroup()) == null) return ""; 
                return product.getRentTurnoverGroup().getCode();
            case 3: if ((product.getRentTurnoverGroup()) == null) return ""; 
                return product.getRentTurnoverGroup().getDescription(ABSSettings.getCurrentLanguage());
            case 4: if ((product.getWashTurnoverGroup()) == null) return ""; 
                return product.getWashTurnoverGroup().getCode();
            case 5: if ((product.getWashTurnoverGroup()) == null) return ""; 
                return product.getWashTurnoverGroup().getDescription(ABSSettings.getCurrentLanguage());
            case 6: if ((product.getReplacementTurnoverGroup()) == null) return ""; 
                return product.getReplacementTurnoverGroup().getCode();
            case 7: if ((product.getReplacementTurnoverGroup()) == null) return ""; 
                return product.getReplacementTurnoverGroup().getDescription(ABSSettings.getCurrentLanguage());
            case 8: if ((product.getSalesTurnoverGroup()) == null) return ""; 
                return product.getSalesTurnoverGroup().getCode();
            case 9: if ((product.getSalesTurnoverGroup()) == null) return ""; 
                return product.getSalesTurnoverGroup().getDescription(ABSSettings.getCurrentLanguage());
            // The system user ID is turned into a name through ProxyAppServer each time this cell
            // is read.
            case 10: return ProxyAppServer.getInstance().getSysUserName(product.getSystemUserID());
            case 11: return product.getTimestamp();
            case 12: if ((product.getLossTurnoverGroup()) == null) return ""; 
                return product.getLossTurnoverGroup().getCode();
            case 13: if ((product.getLossTurnoverGroup()) == null) return ""; 
                return product.getLossTurnoverGroup().getDescription(ABSSettings.getCurrentLanguage());
            case 14: if ((product.getAdvanceTurnoverGroup()) == null) return ""; 
                return product.getAdvanceTurnoverGroup().getCode();
            case 15: if ((product.getAdvanceTurnoverGroup()) == null) return ""; 
                return product.getAdvanceTurnoverGroup().getDescription(ABSSettings.getCurrentLanguage());
            case 16: if ((product.getCorrectionsTurnoverGroup()) == null) return ""; 
                return product.getCorrectionsTurnoverGroup().getCode();
            case 17: if ((product.getCorrectionsTurnoverGroup()) == null) return ""; 
                return product.getCorrectionsTurnoverGroup().getDescription(ABSSettings.getCurrentLanguage());
            case 18: if ((product.getWashCOGTurnoverGroup()) == null) return ""; 
                return product.getWashCOGTurnoverGroup().getCode();
            case 19: if ((product.getWashCOGTurnoverGroup()) == null) return ""; 
                return product.getWashCOGTurnoverGroup().getDescription(ABSSettings.getCurrentLanguage());
            case 20: if ((product.getLoanTurnoverGroup()) == null) return ""; 
                return product.getLoanTurnoverGroup().getCode();
            case 21: if ((product.getLoanTurnoverGroup()) == null) return ""; 
                return product.getLoanTurnoverGroup().getDescription(ABSSettings.getCurrentLanguage());
            // Only the code is shown for this group, with no description column after it, which
            // keeps the count at 23.
            case 22: if ((product.getRentNotRetTurnoverGroup()) == null) return ""; 
                return product.getRentNotRetTurnoverGroup().getCode();
        }
        return null;
    }
    
    /**
     * Edits are ignored since every cell is read-only.
     */
    public void setValueAt(Object value, int row, int col) {
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }
    
    public int getColumnCount() {
        // Must equal the highest case in getValueAt and getColumnName plus one. Adding a column
        // means changing those methods, getColumnClass and this count together.
        return 23;
    }

    /**
     * Only columns 20 and 21, the loan code and description, depend on the module. For example,
     * with the module absent, column 20 gives false while column 22 gives true.
     */
    public boolean isColumnSuposeToShow(int col){
    	
    	//Loan columns are shown only with the related loan billing module
    	if((col >19) && (col < 22))
    		return hasRelatedLoansBilling;
    	else return true;
    }
    
    /**
     * Header keys pair up like the values: the plain key names the code column and the same key
     * ending in 1 names the description column. An unknown column gets an empty header.
     */
    public String getColumnName(int col) {
        switch (col) {
            case 0: return res.getString ("Code");
            case 1: return res.getString ("Description");
            case 2: return res.getString ("Rent_Turnover_Group");
            case 3: return res.getString ("Rent_Turnover_Group1");
            case 4: return res.getString ("Wash_Turnover_Group");
            case 5: return res.getString ("Wash_Turnover_Group1");
            case 6: return res.getString ("Replacement_Turnover");
            case 7: return res.getString ("Replacement_Turnover1");
            case 8: return res.getString ("Sales_Turnover_Group");
            case 9: return res.getString ("Sales_Turnover_Group1");
            case 10: return res.getString ("System_User");
            case 11: return res.getString ("Timestamp");
            case 12: return res.getString ("Turnover_Group_Loss");
            case 13: return res.getString ("Turnover_Group_Loss1");
            case 14: return res.getString ("Turnover_Group_Advance");
            case 15: return res.getString ("Turnover_Group_Advance1");
            case 16: return res.getString ("Turnover_Group_Corrections");
            case 17: return res.getString ("Turnover_Group_Corrections1");
            case 18: return res.getString ("WashCOG_Turnover_Group");
            case 19: return res.getString ("WashCOG_Turnover_Group1");
            case 20: return res.getString ("Turnover_Group_Loan");
            case 21: return res.getString ("Turnover_Group_Loan1");
            case 22: return res.getString ("RentNotRet_Turnover_Group");
        }
        return "";
    }

    /**
     * Every column is text except the timestamp in column 11.
     */
    public Class getColumnClass(int col) {
		switch (col){
		case 0 : return String.class;
		case 1 : return String.class;
		case 2 : return String.class;
		case 3 : return String.class;
		case 4 : return String.class;
		case 5 : return String.class;
		case 6 : return String.class;
		case 7 : return String.class;
		case 8 : return String.class;
		case 9 : return String.class;
		case 10 : return String.class;
		case 11 : return Timestamp.class;
		case 12 : return String.class;
		case 13 : return String.class;
		case 14 : return String.class;
		case 15 : return String.class;
		case 16 : return String.class;
		case 17 : return String.class;
		case 18 : return String.class;
		case 19 : return String.class;
		case 20 : return String.class;
		case 21 : return String.class;
		case 22 : return String.class;
		default : return String.class;	 	
		 }
	}

    /**
     * Only the code and description columns have a property name; all others return null.
     */
    public String getColumnProperty (int col) {
		switch (col){
		case 0 : return "code";	 
		case 1 : return "description";	 		
		default : return null;	 
		}
	}

}
