/*
 * Backs a table of GenericDiscount rows with nine columns: start date, discount, editing user and
 * timestamp, creation user and timestamp, and ratification start date, user and timestamp. Reads
 * map each column to a getter and turn user IDs into names through ProxyAppServer. Edits go
 * through setValueAt, which applies ratification rules before storing the value and then marks
 * both the row and the model as changed. The module flag and the current user's profile, loaded
 * once in the constructor, decide whether ratification rules apply in both setValueAt and
 * isCellEditable.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.price.GenericDiscount;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Timestamp;

public class GenericDiscountTableModel extends ABSPOTableModel{
    
    ABSResourceBundle res = ABSResourceBundle.getBundle("Prices_Res");
        
    /**
     * Read once when the model is created, so a module change is not seen by an existing model.
     */
    protected boolean hasPriceRatification = ProxyAppServer.getInstance().hasModule(ABSModules.PRICERATIFICATION);
    
    
    protected SysUserProfile currentUser;
        
    public GenericDiscountTableModel(DTODialogInfo dialogInfo){
        super();        
        
        // If the load throws, the exception goes to ExceptionHandler and currentUser stays unset.
        try {
            this.currentUser = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericLoad(ProxyAppServer.getInstance().getCurrentSysUserID(), SysUserProfile.class);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }   
    
    /**
     * True only when the module is present and the user's authorization level is non-zero; levels
     * 1, 2 and 3 get special handling in isCellEditable.
     */
    protected boolean isRatificationUser(){
        return hasPriceRatification && currentUser.getRatificationAuthorization()!= 0;
    }
    
    @Override
    public Object getValueAt(int row, int col){
                            
        // Columns 2, 4 and 7 return names rather than IDs, which is why getColumnClass reports
        // them as String.
        GenericDiscount obj = (GenericDiscount) getObjectAt(row);
        
        switch (col){
            case 0:
                return obj.getStartDate();
            case 1:
                return obj.getDiscount();
            case 2:
                return ProxyAppServer.getInstance().getSysUserName(obj.getSystemUserID());      
            case 3:                
                return obj.getTimestamp();    
            case 4:                
                return ProxyAppServer.getInstance().getSysUserName(obj.getCreationUserID());       
            case 5:                
                return obj.getCreationTimestamp();    
            case 6:                
                return obj.getRatificationStartDate();    
            case 7:                
                return ProxyAppServer.getInstance().getSysUserName(obj.getRatificationUserID());   
            case 8:                
                return obj.getRatificationTimestamp();     
            default:
                return null;
        }
    }
    
    @Override
    public void setValueAt(Object value, int row, int col){
        
        GenericDiscount obj = (GenericDiscount) getObjectAt(row);
        
        switch (col){
            case 0:
                // The editor's java.util.Date is narrowed to java.sql.Date; a null value clears
                // the start date.
                obj.setStartDate( value!=null ? new java.sql.Date(((java.util.Date) value).getTime()) : null);
                break; 
            case 1: 
                // A ratification user who changes the discount, for example from 5.0 to 7.5,
                // pushes the start date to the maximum date and sets the ratification start date
                // to today if none is set. Re-entering 5.0 leaves both dates alone, but the row is
                // still flagged as edited below.
                if (isRatificationUser() && obj.getDiscount()!=((Double) value).doubleValue()){
                    obj.setStartDate(ABSDateUtils.getABSMaxDate());
                    if (obj.getRatificationStartDate()==null) obj.setRatificationStartDate(new java.sql.Date(System.currentTimeMillis()));
                }
                obj.setDiscount((Double) value);
                break;
            case 6:
                // The start date is pushed to the maximum date when the new ratification date is
                // null or differs from the stored one.
                if (isRatificationUser() && (value==null || (ABSDateUtils.compareSQLDates(obj.getRatificationStartDate(), new java.sql.Date(((java.util.Date) value).getTime()))!=0))){
                    obj.setStartDate(ABSDateUtils.getABSMaxDate());
                }                
                // A null ratification date is replaced by today rather than cleared.
                if (value==null) obj.setRatificationStartDate(new java.sql.Date(System.currentTimeMillis()));
                else obj.setRatificationStartDate( new java.sql.Date(((java.util.Date) value).getTime()));
                break;
        }
        
        // A row flagged 'I' keeps that flag; any other flag becomes 'U'. This runs for every
        // column, even those with no case above.
        if (obj.getDbFlag()!= 'I') 
            obj.setDbFlag('U');
        super.isAnythingEdited = true;
    }
    
    
    @Override
    public boolean isCellEditable(int row, int col){
        
        // Authorization 1 or 3 allows only columns 1 and 6, and only while the start date is today
        // or later. A row whose start date was pushed to the maximum date stays editable, while
        // one that started yesterday is locked. Authorization 2 locks every cell.
        if (isRatificationUser()){
         GenericDiscount gp = (GenericDiscount) getObjectAt(row);           
            java.sql.Date today = new java.sql.Date(System.currentTimeMillis());
            switch (currentUser.getRatificationAuthorization()){
                case 1: 
                case 3:
                    if (col==1 || col==6 ) return ABSDateUtils.compareSQLDates(gp.getStartDate(),today)>=0;
                    else return false;
                case 2 :
                    return false;
                default:
                    break;
            }
        }
        // Non-ratification users, and ratification users with a level other than 1, 2 or 3, can
        // edit only the start date and the discount.
        return col==0  || col==1;
    }
        
    @Override
    public int getColumnCount(){
        // Must match the cases 0 to 8 handled in getValueAt and getColumnName.
        return 9;
    }
    
    @Override
    public String getColumnName(int col) {
        switch(col) {
            case 0:
                return res.getString("Start_Date1");
            case 1:
                return res.getString("Discount");
            case 2:
                return res.getString("System_User1");
            case 3:
                return res.getString("Timestamp1");                        
            case 4:
                return res.getString("colCreationUser");
            case 5:
                return res.getString("colCreationTimestamp");                      
            case 6:
                return res.getString("colRatificationDate");
            case 7:
                return res.getString("colRatificationUser");
            case 8:
                return res.getString("colRatificationTimestamp");                      
            default:
                return "";
        }
    }
    
    @Override
    public Class<?> getColumnClass(int col) {
                
        switch(col) {
            case 0: 
                return Date.class;
            case 1 : 
                return Double.class;
            case 3:
                return  Timestamp.class;
            case 5:
                return  Timestamp.class;
            case 6:
                return Date.class;
            case 8:
                return  Timestamp.class;            
                
            default:
                return String.class;
        }
    }
    
    @Override
    public String getColumnProperty(int col) {                
        switch(col) {
            case 4:
                return "creationuser_id";
            case 5:
                return "creationtimestamp";           
            case 6:
                return "ratificationstartdate";
            case 7:
                return "ratificationuser_id";
            case 8:
                return "ratificationtimestamp";           
            default:
                return null;
        }
    }
    
    @Override
    public boolean isColumnSuposeToShow(int columnIndex){
        // The three ratification columns are shown only when the price-ratification module is
        // present.
        if (columnIndex==6 || columnIndex==7 || columnIndex==8) return hasPriceRatification;
        else return true;
    }
    
}
