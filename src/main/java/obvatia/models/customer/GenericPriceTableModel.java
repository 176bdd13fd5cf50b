/*
 * Backs a table of GenericPrice rows with ten columns: the same start date, price, user, timestamp
 * and ratification columns as the discount model, plus a size billing group column. The
 * constructor reads module flags, the PRICECONTROLACCESS setting and the current user's profile
 * once; setValueAt, isCellEditable and isColumnSuposeToShow all depend on that state. The type
 * passed to the two-argument constructor selects which optional columns show and is handed to
 * PriceControlAccess to decide whether start date and price can be edited. Edits mark the row and
 * the model as changed after ratification rules are applied.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.systemsettingvalues.PriceControlAccess;
import obvatia.bl.price.CustomerRentPrice;
import obvatia.bl.price.CustomerReplacementPrice;
import obvatia.bl.price.CustomerSalesPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * This is table model for all entities that have Price and specific StartDate
 */
public class GenericPriceTableModel extends ABSPOTableModel {

    protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("Prices_Res");
    public boolean hasPriceRatification;
    public boolean hasChargeSpecialSize;
    protected SysUserProfile currentUser;
    /**
     * Stays 0 when the one-argument constructor is used; with 0, ratification and size-group
     * columns are hidden.
     */
    protected int type;
    private DTODialogInfo dialogInfo;
    
    protected int ssPRICECONTROLACCESS;    
    protected boolean hasBudgetProtection, hasUNFCUSTOM;

    public GenericPriceTableModel(DTODialogInfo dialogInfo, int type) {
        // Runs the full setup first, so type is assigned after the settings and user profile are
        // loaded.
        this(dialogInfo);
        this.type = type;
    }

    public GenericPriceTableModel(DTODialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
        hasPriceRatification = ProxyAppServer.getInstance().hasModule(ABSModules.PRICERATIFICATION);
        hasChargeSpecialSize = ProxyAppServer.getInstance().hasModule(ABSModules.CHARGESPECIALSIZE);
        
        ssPRICECONTROLACCESS = ProxyAppServer.getInstance().getIntegerSettingValue("PRICECONTROLACCESS");
        hasUNFCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.UNFCUSTOM);        
        hasBudgetProtection = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETPROTECTION); 
        
        try {
            // If the load throws, the exception goes to ExceptionHandler and currentUser stays
            // unset.
            this.currentUser = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericLoad(ProxyAppServer.getInstance().getCurrentSysUserID(), SysUserProfile.class);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }

    protected boolean isRatificationUser() {
        return hasPriceRatification && currentUser.getRatificationAuthorization() != 0;
    }

    @Override
    public Object getValueAt(int row, int col) {

        GenericPrice obj = (GenericPrice) getObjectAt(row);

        switch (col) {
            case 0:
                return obj.getStartDate();
            case 1:
                return obj.getPrice();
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
            case 9:
                return getValueForSizeBillingGroup(obj);
            default:
                return null;
        }
    }

    /**
     * Only the three customer price subclasses carry a size billing group; any other GenericPrice,
     * or one without a group, yields null.
     */
    protected String getValueForSizeBillingGroup(GenericPrice obj) {
        if (obj instanceof CustomerRentPrice) {
            if (((CustomerRentPrice) obj).getSizeBillingGroup() != null) {
                return ((CustomerRentPrice) obj).getSizeBillingGroup().getDescription();
            }
        } else if (obj instanceof CustomerSalesPrice) {
            if (((CustomerSalesPrice) obj).getSizeBillingGroup() != null) {
                return ((CustomerSalesPrice) obj).getSizeBillingGroup().getDescription();
            }
        } else if (obj instanceof CustomerReplacementPrice) {
            if (((CustomerReplacementPrice) obj).getSizeBillingGroup() != null) {
                return ((CustomerReplacementPrice) obj).getSizeBillingGroup().getDescription();
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {

        GenericPrice obj = (GenericPrice) getObjectAt(row);


        switch (col) {
            case 0:
                setGenericPriceStartDate(value, obj);
                break;
            case 1:
                // A ratification user who enters a different price, for example 10.0 to 12.0,
                // triggers setRatificationData; entering the same value skips it.
                if (isRatificationUser() && obj.getPrice() != ((Double) value).doubleValue()) {
                    setRatificationData(obj);
                }
                obj.setPrice((Double) value);
                break;
            case 6:
                // The condition reduces to a null value or a value whose date differs from the
                // stored ratification start date; either pushes the start date to the maximum
                // date.
                if (isRatificationUser() && ((value != null && (ABSDateUtils.compareSQLDates(obj.getRatificationStartDate(), new java.sql.Date(((java.util.Date) value).getTime())) != 0) || value == null))) {
                    obj.setStartDate(ABSDateUtils.getABSMaxDate());
                }
                if (value == null) {
                    obj.setRatificationStartDate(new java.sql.Date(System.currentTimeMillis()));
                } else {
                    obj.setRatificationStartDate(new java.sql.Date(((java.util.Date) value).getTime()));
                }
                break;
        }

        // A row flagged 'I' keeps that flag; any other flag becomes 'U', whatever column was set.
        if (obj.getDbFlag() != 'I') {
            obj.setDbFlag('U');
        }
        super.isAnythingEdited = true;
    }

    private void setGenericPriceStartDate(Object value, GenericPrice obj) {
        // Unlike the discount model, a null start date becomes today rather than being cleared.
        if (value == null) {
            obj.setStartDate(new java.sql.Date(System.currentTimeMillis()));
        } else {
            obj.setStartDate(new java.sql.Date(((java.util.Date) value).getTime()));
        }
    }

    private void setRatificationData(GenericPrice obj) {
        // Moving the start date to the maximum date keeps a changed price from taking effect until
        // it is ratified; an existing ratification start date is kept.
        obj.setStartDate(ABSDateUtils.getABSMaxDate());
        if (obj.getRatificationStartDate() == null) {
            obj.setRatificationStartDate(new java.sql.Date(System.currentTimeMillis()));
        }
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Fetched before the ratification check because the non-ratification branch below also
        // needs it.
        GenericPrice gp = (GenericPrice) getObjectAt(row);
        
        if (isRatificationUser()) {
            java.sql.Date today = new java.sql.Date(System.currentTimeMillis());
            // Authorization 1 or 3 allows only price and ratification date, and only while the
            // start date is today or later; 2 locks every cell. Any other level falls through to
            // the price-control rules.
            switch (currentUser.getRatificationAuthorization()) {
                case 1:
                case 3:
                    if (col == 1 || col == 6) {
                        return ABSDateUtils.compareSQLDates(gp.getStartDate(), today) >= 0;
                    } else {
                        return false;
                    }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        
        if (col == 0) {//StartDate
            // The start date is editable only when the row allows it and the type is not under
            // price control access.
            return gp.isEditable() && !PriceControlAccess.isUnderPriceControlAccess(type, ssPRICECONTROLACCESS, hasUNFCUSTOM, hasBudgetProtection); 
        } else if (col == 1) {
            // The price uses the future-price check instead, which also receives the row itself.
            return gp.isEditable() && PriceControlAccess.isUnderPriceControlAccessFuturePrice(gp, type, ssPRICECONTROLACCESS, hasUNFCUSTOM, hasBudgetProtection);
        }            
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must match the cases 0 to 9 in getValueAt and getColumnName.
        return 10;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("Start_Date1");
            case 1:
                return res.getString("Price");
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
            case 9:
                return res.getString("colSizeGroup");
            default:
                return "";
        }
    }

    @Override
    public Class<?> getColumnClass(int col) {

        switch (col) {
            case 0:
                return Date.class;
            case 1:
                return Double.class;
            case 3:
                return Timestamp.class;
            case 5:
                return Timestamp.class;
            case 6:
                return Date.class;
            case 8:
                return Timestamp.class;

            default:
                return String.class;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        switch (col) {
            // Unlike the discount model, columns 0 and 1 have property names; columns 2, 3 and 9
            // return null.
            case 0:
                return "Start_Date";
            case 1:
                return "Price";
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
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Ratification columns need the module and one of the listed type codes.
        if (columnIndex == 6 || columnIndex == 7 || columnIndex == 8) {
            return hasPriceRatification && (type == 2 || type == 1
                    || type == 3 || type == 4 || type == 5
                    || type == 104 || type == 105 || type == 1000);
        } else if (columnIndex == 9) { //size group
            // The size group column needs the special-size module and type 2, 3 or 4.
            return hasChargeSpecialSize && (type == 2
                    || type == 3 || type == 4);
        } else if (columnIndex == 4 || columnIndex == 5) { //creation user and timestamp 
            // Creation user and timestamp are hidden for types 7, 8 and 11 and shown for every
            // other type.
            return type != 8 && type != 7 && type != 11;
        }
        return true;
    }

    /**
     * @return the dialogInfo
     */
    public DTODialogInfo getDialogInfo() {
        // Returns the same DTODialogInfo the constructor used to load currentUser.
        return dialogInfo;
    }
}
