/*
 * Builds a 35-column table view of system user profiles. Each row object from the inherited row
 * store is turned into cell values, header text from the SystemUser_Res bundle and a column class,
 * all chosen by column index. Which columns show depends on server module licences and on the LDAP
 * setting. readModules fetches these through ProxyAppServer the first time isColumnSuposeToShow
 * runs, then keeps them in the boolean fields. getColumnProperty and getColumnName(String) form a
 * two-way map between some column indexes and property names, so the strings in both must match
 * exactly. Indexes 0 to 34 mean the same column in every switch, so adding or moving a column
 * means changing all of them together.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Table model to present system user details retrieved from server
 *
 */
public class SystemUserTableModel extends ABSPOTableModel {
    
    /**
     * Header keys and price-ratification labels are looked up in this bundle; being transient, the
     * field is left out of the model's default serialized form.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("SystemUser_Res");
    /**
     * Module flags filled by readModules; each hides columns when false: the credit card interface
     * hides 20, central stock hides 21 to 24, and container shipping scan hides 26.
     */
    private boolean hasCreditCardInterface, hasCentralStock, hasContainerShippingScan;
    /**
     * Stays false until readModules has finished all its server queries, so the first
     * isColumnSuposeToShow call triggers them and later calls reuse the stored flags.
     */
    private boolean modulesRead = false;
    /**
     * Price ratification gates column 28 and advanced purchasing gates column 30; the LDAP flag
     * alone decides column 29, which shows only when it is true.
     */
    private boolean hasPriceRatification, hasLdapModule, hasAdvancedPurchasing;

    /**
     * Kept only for the authentication manager lookup in readModules, so the LDAP result depends
     * on the dialog context given at construction.
     */
    private DTODialogInfo dialogInfo;
    
    public SystemUserTableModel(DTODialogInfo dialogInfo){
        this.dialogInfo = dialogInfo;
    }
    
    /**
     * Asks the application server for five module licences and asks the authentication manager,
     * for dialogInfo, whether LDAP mode is on, storing each answer in its field. Only the first
     * isColumnSuposeToShow call reaches this, so later licence changes do not affect an existing
     * model.
     */
    private void readModules(){
        hasCreditCardInterface = ProxyAppServer.getInstance().hasModule(ABSModules.CREDITCARDINTERFACE);
        hasCentralStock = ProxyAppServer.getInstance().hasModule(ABSModules.CENTRALSTOCK);
        hasContainerShippingScan = ProxyAppServer.getInstance().hasModule(ABSModules.CONTAINERSHIPPINGSCAN);
        hasPriceRatification = ProxyAppServer.getInstance().hasModule(ABSModules.PRICERATIFICATION);
        hasLdapModule =  ProxyAppServer.getInstance().getAuthenticationMgr(dialogInfo).isLDAPModule();
        hasAdvancedPurchasing = ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPURCHASING);
        try{
            modulesRead = true;
        }catch(Exception e){
            ExceptionHandler.handle(e);
        }
    }
    
    @Override
    public int getColumnCount(){
        // Fixed at 35 to cover the indexes 0 to 34 used by getColumnName, getColumnClass and
        // getValueAt; hidden columns still count here, because visibility is decided separately by
        // isColumnSuposeToShow.
        return 35;
    }
    
    @Override
    public boolean isColumnSuposeToShow(int columnIndex){
        if (!modulesRead){
            readModules();
        }
        if (!hasCreditCardInterface && columnIndex==20){
            return false;
        }
        if (!hasCentralStock && (columnIndex == 21 || columnIndex == 22 || columnIndex == 23 || columnIndex == 24)){
            return false;
        }
        if (!hasContainerShippingScan && columnIndex == 26){
            return false;
        }
        if(!hasPriceRatification && columnIndex == 28){
            return false;
        }
        
        // Unlike the other checks this returns the flag itself, so column 29 depends only on LDAP
        // mode and on no module licence.
        if(columnIndex == 29){
            return hasLdapModule;
        }
        if(!hasAdvancedPurchasing && columnIndex == 30){
            return false;
        }        
        return true;
        
    }
    
    @Override
    public String getColumnName(int col){
        // An index outside 0 to 34 matches no case and returns null.
        String columnName = null;
        switch (col){
            case 0:
                columnName = res.getString("Name");
                break;
            case 1:
                columnName = res.getString("Login_Name");
                break;
            case 2:
                columnName = res.getString("Active");
                break;
            case 3:
                columnName = res.getString("SysAdmin");
                break;
            case 4:
                columnName = res.getString("Usergroup");
                break;
            case 5:
                columnName = res.getString("Language");
                break;
            case 6:
                columnName = res.getString("lblContact_Manager");
                break;
            case 7:
                columnName = res.getString("lblShowContactAtLogin");
                break;
            case 8:
                columnName = res.getString("lblLastValidLogin");
                break;
            case 9:
                columnName = res.getString("lblPasswordChanged");
                break;
            case 10:
                columnName = res.getString("colPassExpiresDays");
                break;
            case 11:
               columnName = res.getString("cbUserNeedChangePassword");
                break;
            case 12:
                columnName = res.getString("colLastLoginAppServer");
                break;
            case 13:
                columnName = res.getString("colLastLoginWorkstation");
                break;
            case 14:
                columnName = res.getString("cbLoggedIn");
                break;                
            case 15:
                columnName = res.getString("lblLastInvalidLogin");
                break;
            case 16:
                columnName = res.getString("lblInvalidLogins");
                break;
            case 17:
                columnName = res.getString("cbLockedOut");
                break;
            case 18:
                columnName = res.getString("empNumber");
                break;
            case 19:
                columnName = res.getString("empName");
                break;
            case 20:
                columnName = res.getString("cbCreditCardInfo_Text");
                break;
            case 21:
                columnName = res.getString("cbAuthorizeWO");
                break;
            case 22:
                columnName = res.getString("cbAuthorizeSN");
                break;
            case 23:
                columnName = res.getString("cbAuthorizeStockroomWO");
                break;
            case 24:
                columnName = res.getString("cbAuthorizeStockroomMO");
                break;
            case 25:
                columnName = res.getString("cbAuthorizePriorityWO");
                break;
            case 26:
                columnName = res.getString("weightOverideColumn");
                break;
            case 27:
                columnName = res.getString("colAuthorizeUndoReception");
                break;
            case 28:
                columnName = res.getString("colPriceRatification");
                break;
            case 29:
                columnName = res.getString("colDomainUser");
                break;
            case 30:
                columnName = res.getString("colAuthorizedPurchaseReqAnotherSystemUser");
                break;
            case 31:
                columnName = res.getString("colUpdatedBySystemUser");
                break;
            case 32:
                columnName = res.getString("colTimestamp");
                break;
            case 33:
                columnName = res.getString("colDateActive");
                break;
            case 34:
                columnName = res.getString("colDateInactive");
                break;
        }
        return columnName;
    }

    /**
     * Only the non-Boolean columns are listed. The default Boolean.class covers the flag columns
     * 2, 3, 6, 7, 11, 17, 20 to 27 and 30, which getValueAt fills with booleans, and also any
     * out-of-range index. JTable chooses renderers and editors from this class, so it has to match
     * the value type getValueAt returns.
     */
    @Override
    public Class getColumnClass(int col){
        Class columnClass;
        switch (col){
            case 0:
               columnClass = String.class;
                break;
            case 1:
                columnClass = String.class;
                break;
            case 4:
                columnClass = String.class;
                break;
            case 5:
                columnClass = String.class;
                break;
            case 8:
                columnClass = Timestamp.class;
                break;
            case 9:
                columnClass = Timestamp.class;
                break;
            case 10:
                columnClass = Integer.class;
                break;    
            case 12:
                columnClass = String.class;
                break;    
            case 13:
                columnClass = String.class;
                break;    
            case 14:
                columnClass = Integer.class;
                break;    
            case 15:
                columnClass = Timestamp.class;
                break;
            case 16:
                columnClass = Integer.class;
                break;
            case 18:
                columnClass = Long.class;
                break;
            case 19:
                columnClass = String.class;
                break;
            case 28:
                columnClass = String.class;
                break;
            case 29:
                columnClass = String.class;
                break;
            case 31:
                columnClass = String.class;
                break;
            case 32:
                columnClass = Timestamp.class;
                break;
            case 33:
            case 34:
                columnClass = Date.class;
                break;
            default:
                columnClass = Boolean.class;
                break;
        }
        return columnClass;
    }
    
    /**
     * Casts the row object to SysUserProfile and picks the column's value from it. A row equal to
     * the inherited nullValue yields null in every column.
     */
    @Override
    public Object getValueAt(int row, int col){
        Object value;
        SysUserProfile systemUser = (SysUserProfile) getObjectAt(row);
        if (systemUser.equals(nullValue)){
            return null;
        }
        switch(col){
            case 0:
                value = systemUser.getFullName();
                break;
            case 1:
                value = systemUser.getName();
                break;
            case 2:
                value = systemUser.isActive();
                break;     
            case 3:
                value = systemUser.isSysadmin();
                break;
            case 4:
                value = systemUser.getUserGroup().getDescription();
                break;
            case 5:
                value = systemUser.getLanguage().getDescription();
                break;
            case 6:
                value = systemUser.isContactManagerFullRights();
                break;    
            case 7:
                value = systemUser.isShowContactAtLogin();
                break;
            case 8:
                value = systemUser.getLastLoginTimeStamp();
                break;
            case 9:
                value = systemUser.getPasswordChangeTimeStamp();
                break;
            case 10:
                // Narrowed to int so the value boxes to Integer, which matches column 10's
                // declared class; the same holds for column 16 below.
                value = (int) systemUser.getPasswordExpires();
                break;
            case 11:
                value = systemUser.isChangePasswordNexLogin();
                break;
            case 12:
                // Null when no server is recorded; otherwise the server name and port are joined
                // by a colon, e.g. name app1 and port 1099 give "app1:1099".
                value = systemUser.getLastLoginAppServer() == null ? null : systemUser.getLastLoginAppServer().getServerName() + ":" + systemUser.getLastLoginAppServer().getServerPort();
                break;
            case 13:
                // Workstation code and description joined by one space, or null when no
                // workstation is recorded.
                value = systemUser.getLastLoginWorkStation() == null ? null : systemUser.getLastLoginWorkStation().getCode() + " "  +systemUser.getLastLoginWorkStation().getDescription();
                break;
            case 14:
                value = systemUser.getLoggedIn();
                break;
            case 15:
                value = systemUser.getLastIncorrectLoginTimeStamp();
                break;
            case 16:
                value = (int) systemUser.getIncorrectLoginsSincePwChange();
                break;
            case 17:
                value = systemUser.isLockedOut();
                break;
            case 18:
                // The employee number is boxed as Long to match column 18's class; both employee
                // columns are null when no employee is linked.
                value = systemUser.getEmployee() == null ? null : Long.valueOf(systemUser.getEmployee().getEmployeeNumber());
                break;
            case 19:
                value = systemUser.getEmployee() == null ? null : systemUser.getEmployee().getName();
                break;
            case 20:
                value = systemUser.isCreditCardAuthorised();
                break;
            case 21:
                value = systemUser.isMayChangeDeliveryWO();
                break;
            case 22:
                value = systemUser.isMayChangeDeliverySN();
                break;
            case 23:
                value = systemUser.isMayChangeStockroomForWO();
                break;
            case 24:
                value = systemUser.isMayChangeStockroomForMO();
                break;
            case 25:
                value = systemUser.isMayChangePriorityForWO();
                break;
            case 26:
                // Only the stored value 1 counts as set; 0 or any other number shows as false.
                // Column 30 below follows the same rule.
                value = systemUser.getWeightOverride() == 1;
                break;
            case 27:
                value = systemUser.isMayUndoStockReception();
                break;    
            case 28:
                value = getPriceRatificationAuthorization(systemUser);
                break;
            case 29:
                value = systemUser.getDomainUser();
                break;   
            case 30:
                value = systemUser.getOverridePreqOtherUsers() == 1;
                break;
            case 31:
                // Resolves the updater's ID to a name through the server every time this cell is
                // read, rather than taking a name from the profile.
                value = ProxyAppServer.getInstance().getSysUserName(systemUser.getUpdatedBySystemUserID());
                break;
            case 32:
                value = systemUser.getTimestamp();
                break;
            case 33:
                // Shows the activation date only when it compares later than the minimum date from
                // ABSDateUtils; that minimum date itself, or anything earlier, shows as an empty
                // cell.
                value = ABSDateUtils.compareSQLDates(systemUser.getDateActive(), ABSDateUtils.getABSMinDate()) > 0 ? systemUser.getDateActive() : null;
                break;
            case 34:
                value = systemUser.getDateInactive();
                break;
            default:
                value = null;
        }
        return value;
    }

    /**
     * Turns the numeric ratification code into a bundle label: 0 is no ratification, 1 enter price
     * only, 2 ratify price only and 3 enter and ratify. Any other code, e.g. 4, gives an empty
     * string.
     */
    private String getPriceRatificationAuthorization(SysUserProfile systemUser) {
        String authorization;
        
        switch(systemUser.getRatificationAuthorization()){
            case 0:
                authorization = res.getString("NoRatification");
                break;
            case 1:
                authorization = res.getString("EnterPriceOnly");
                break;
            case 2:
                authorization = res.getString("RatifyPriceOnly");
                break;
            case 3:
                authorization = res.getString("EnterPriceAndRatify");
                break;
            default:
                authorization = "";
        }
        
        return authorization;
    }
    
    
    /**
     * Maps an index to the property name for its column. Columns 9 to 17, 33 and 34 have no name
     * and return null, as do out-of-range indexes. Each name returned must appear exactly the same
     * in getColumnName(String), because that lookup is case-sensitive.
     */
    @Override
    public String getColumnProperty(int column) {        
        String property = null;
        switch (column){
            case 0:
               property = "fullname";
                break;
            case 1:
                property = "loginname";
                break;
            case 2:
                property = "active";
                break;     
            case 3:
                property = "sysadmin";
                break;
            case 4:
                property = "usergroup.description";
                break;
            case 5:
                property = "language.name";
                break;
            case 6:
                property = "contactmanagerfullrights";
                break;    
            case 7:
                property = "showcontactatlogin";
                break;
            case 8:
                property = "lastLogin";
                break;
            case 18:
                property = "empNumber";
                break;
            case 19:
                property = "empName";
                break;
            case 20:
                property = "creditcardauthorised";
                break;
            case 21:
                property = "MAYCHANGEDELIVERYWO";
                break;
            case 22:
                property = "MAYCHANGEDELIVERYSN";
                break;
            case 23:
                property = "MAYCHANGESTOCKROOMFORWO";
                break;
            case 24:
                property = "MAYCHANGESTOCKROOMFORMO";
                break;
            case 25:
                property = "MAYCHANGEPRIORITYFORWO";
                break;
            case 26:
                property = "WEIGHTOVERRIDE";
                break;
            case 27:
                property = "MAYUNDOSTOCKRECEPTION";
                break;    
            case 28:
                property = "PRICERATIFICATION";
                break;
            case 29:
                property = "DomainUser";
                break;    
            case 30:
                property = "OVERRIDEPREQOTHERUSERS";
                break;
            case 31:
                property = "UPDATEDBYSYSTEMUSER_ID"; 
                break;
            case 32:
                property = "TIMESTAMP";
                break;
            default:
                property = null;
        }
        return property;
    }
    
    
    /**
     * Reverses getColumnProperty and returns the header of the column a property belongs to, e.g.
     * "WEIGHTOVERRIDE" gives the header of column 26; unknown names return null. A null argument
     * gets past the first twelve literal-first comparisons but throws NullPointerException at the
     * first columnProperty.equals call.
     */
    @Override
    public String getColumnName(String columnProperty) {
        if ("fullname".equals(columnProperty)) return getColumnName(0);
        else if ("loginname".equals(columnProperty)) return getColumnName(1);
        else if ("active".equals(columnProperty)) return getColumnName(2);
        else if ("sysadmin".equals(columnProperty)) return getColumnName(3);
        else if ("usergroup.description".equals(columnProperty)) return getColumnName(4);
        else if ("language.name".equals(columnProperty)) return getColumnName(5);
        else if ("contactmanagerfullrights".equals(columnProperty)) return getColumnName(6);
        else if ("showcontactatlogin".equals(columnProperty)) return getColumnName(7);
        else if ("lastLogin".equals(columnProperty)) return getColumnName(8);
        else if ("empNumber".equals(columnProperty)) return getColumnName(18); 
        else if ("empName".equals(columnProperty)) return getColumnName(19);
        else if ("creditcardauthorised".equals(columnProperty)) return getColumnName(20);
        else if (columnProperty.equals("MAYCHANGEDELIVERYWO")) return getColumnName(21);
        else if (columnProperty.equals("MAYCHANGEDELIVERYSN")) return getColumnName(22);
        else if (columnProperty.equals("MAYCHANGESTOCKROOMFORWO")) return getColumnName(23);
        else if (columnProperty.equals("MAYCHANGESTOCKROOMFORMO")) return getColumnName(24);
        else if (columnProperty.equals("MAYCHANGEPRIORITYFORWO")) return getColumnName(25);
        else if (columnProperty.equals("WEIGHTOVERRIDE")) return getColumnName(26);
        else if (columnProperty.equals("MAYUNDOSTOCKRECEPTION")) return getColumnName(27);
        else if (columnProperty.equals("PRICERATIFICATION")) return getColumnName(28);
        else if (columnProperty.equals("DomainUser")) return getColumnName(29);
        else if (columnProperty.equals("OVERRIDEPREQOTHERUSERS")) return getColumnName(30);
        else if (columnProperty.equals("UPDATEDBYSYSTEMUSER_ID")) return getColumnName(31);
        else if (columnProperty.equals("TIMESTAMP")) return getColumnName(32);
        else return null;
    }
    
}
