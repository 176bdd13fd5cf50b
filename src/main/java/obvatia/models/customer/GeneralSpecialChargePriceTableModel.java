/*
 * Presents general special-charge prices as a 14-column table. getValueAtColumn casts each row to
 * GeneralSpecialChargePrice and reads its code, description, price figures, start date and audit
 * fields, while getColumnName and getColumnClass supply the header and type for each index. Column
 * visibility depends on two module flags read from ProxyAppServer when the model is created.
 * addObject stamps new prices with the current user and time, and adding or removing a row
 * refreshes the visible rows. checkDuplicate and checkAllActive compare a candidate against every
 * row with the same special charge code; checkDuplicate takes its error text from the bundle that
 * getColumnName loads, so a column name must have been read first.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.price.GeneralSpecialChargePrice;
import obvatia.bl.price.GenericPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

public class GeneralSpecialChargePriceTableModel extends ABSPOActiveChildTableModel  {

    ABSResourceBundle res ;
    boolean onlyActive = false;
    /**
     * Module flags are fetched once per instance at construction, so a change to the enabled
     * modules shows only in a newly built model.
     */
    boolean hasPriceRatification = ProxyAppServer.getInstance().hasModule(ABSModules.PRICERATIFICATION);
    private boolean hasSpecialChargeControl = ProxyAppServer.getInstance().hasModule(ABSModules.SPECIALCHARGECONTROL);

    @Override
    public int getColumnCount() {
        // Always reports all 14 columns; which of them are shown is decided by
        // isColumnSuposeToShow according to the enabled modules.
        return 14;
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Min and max amount columns are shown only without the special-charge control module, and
        // the three ratification columns only with price ratification. For example, with both
        // modules on, columns 5 and 6 are hidden and 11 to 13 are shown.
        if(columnIndex == 5 || columnIndex == 6) return !hasSpecialChargeControl;
        else if(columnIndex == 11 || columnIndex == 12 || columnIndex == 13) return hasPriceRatification;
        else return true;
    }

    public String getColumnName(int col) {
        // The bundle is reloaded on each call and stored in res, which checkDuplicate later reuses
        // for its message.
        res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
        switch (col) {
            case 0:
                return res.getString("Code");
            case 1:
                return res.getString("Description");
            case 2:
                return res.getString("Price");
            case 3:
                return res.getString("Start_Date");
            case 4:
                return res.getString("Percentage");
            case 5:
                return res.getString("MinAmount");
            case 6:
                return res.getString("MaxAmount");
            case 7:
                return res.getString("System_user");
            case 8:
                return res.getString("Timestamp");
            case 9:
                return res.getString("colCreationUser");
            case 10:
                return res.getString("colCreationTimestamp");
            case 11:
                return res.getString("colRatificationDate");
            case 12:
                return res.getString("colRatificationUser");
            case 13:
                return res.getString("colRatificationTimestamp");
            default:
                return null;
        }
    }


    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Date.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return String.class;
            case 8:
                return Timestamp.class;
            case 9:
                return String.class;
            case 10:
                return Timestamp.class;
            case 11:
                return Date.class;
            case 12:
                return String.class;
            case 13:
                return Timestamp.class;
            default:
                return null;
        }
    }


    /**
     * Any NullPointerException while walking the getters, such as a row with no special charge or
     * no description in the current language, yields an empty cell instead of failing.
     */
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        GeneralSpecialChargePrice gp = (GeneralSpecialChargePrice) poChild;
        try {
            switch (col) {
                case 0:
                    return gp.getSpecialCharge().getCode();
                case 1:
                    return gp.getSpecialCharge().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                case 2:
                    // A stored -999 is shown as an empty cell; percentage and the min and max
                    // amounts below are handled the same way.
                    if(gp.getPrice()==-999) return null;
                    else return gp.getPrice();
                case 3:
                    return gp.getStartDate();
                case 4:
                    if(gp.getPercentage()==-999) return null;
                    else return gp.getPercentage();
                case 5:
                    if(gp.getMinimumAmount()==-999) return null;
                    else return gp.getMinimumAmount();

                case 6:
                    if(gp.getMaximumAmount()==-999) return null;
                    else return gp.getMaximumAmount();

                case 7:
                    // User columns turn the stored IDs into names through the server proxy, with
                    // one lookup per cell read.
                    return ProxyAppServer.getInstance().getSysUserName(gp.getSystemUserID());
                case 8:
                    return gp.getTimestamp();
                case 9:
                    return ProxyAppServer.getInstance().getSysUserName(gp.getCreationUserID());
                case 10:
                    return gp.getCreationTimestamp();
                case 11:
                    return gp.getRatificationStartDate();
                case 12:
                    return ProxyAppServer.getInstance().getSysUserName(gp.getRatificationUserID());
                case 13:
                    return gp.getRatificationTimestamp();
                default:
                    return null;
            }
        } catch(NullPointerException e){
            return null;
        }
    }


    /**
     * Decides whether gp is the latest started price of its special charge. Start dates are
     * compared by their toString form, which for java.sql.Date is yyyy-mm-dd and so sorts in date
     * order.
     */
    public boolean checkAllActive(Object obj){
        GeneralSpecialChargePrice gp=(GeneralSpecialChargePrice) obj;
        List data=this.getDataArray();
        Date currentDate = new Date(System.currentTimeMillis());
        for(Iterator it=data.iterator();it.hasNext();){
            GeneralSpecialChargePrice gscp= (GeneralSpecialChargePrice) it.next();
            if (gscp.getSpecialCharge().getCode().equals(gp.getSpecialCharge().getCode())) {
                // Returns false as soon as a row with the same code starts after gp and not after
                // today, for example when gp started ten days ago and another price five days ago.
                // Otherwise that row is marked not last-active and gp is marked last-active. When
                // the row is gp itself the second call runs last, so gp ends up true. Rows marked
                // before an early return keep their changed flag.
                if ((gscp.getStartDate().toString().compareTo(gp.getStartDate().toString()) > 0) && (gscp.getStartDate().toString().compareTo(currentDate.toString()) <= 0))
                    return false;
                else {
                    gscp.setLastActiveDefinedPrice(false);
                    gp.setLastActiveDefinedPrice(true);
                }
            }
        }
        return true;
    }

    /**
     * Throws when any row has the same special charge code and a start date that
     * ABSDateUtils.compareSQLDates reports as equal; an empty list never throws.
     */
    public void checkDuplicate(Object obj)  throws TableModelConstraintException{
        GeneralSpecialChargePrice gp=(GeneralSpecialChargePrice) obj;
        List data=this.getDataArray();

        for(Iterator it=data.iterator();it.hasNext();){
            GeneralSpecialChargePrice gwp= (GeneralSpecialChargePrice) it.next();
            if(gwp.getSpecialCharge().getCode().equals(gp.getSpecialCharge().getCode())&&
                    ABSDateUtils.compareSQLDates(gwp.getStartDate(), gp.getStartDate())==0)
                throw new TableModelConstraintException(res.getString("msgDuplicatedPrice"));
        }
    }
    
    /**
     * Creation user and timestamp are set before delegating, so the object already carries them
     * when super.addObject handles it; updateVisibleRows then recomputes which rows appear.
     */
    public void addObject(Object obj)throws TableModelConstraintException {
        ((GenericPrice)obj).setCreationUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
        ((GenericPrice)obj).setCreationTimestamp(new Timestamp(System.currentTimeMillis()));
        super.addObject(obj);
        updateVisibleRows();
    }


    /**
     * The visible rows are recomputed after removal so they match the shortened list.
     */
    public void removeRow(int row) {
        super.removeRow(row);
        updateVisibleRows();
    }
    
    /**
     * Maps a column to a property name only for the indexes listed; every other index returns
     * null.
     */
    public String getColumnProperty(int col) {
        switch (col) {
            case 0 :
                return "Code";
            case 3 :
                return "Price";
            case 4 :
                return "Start_Date";
            case 9 :
                return "creationuser_id";
            case 10 :
                return "creationtimestamp";
            case 11 :
                return "ratificationstartdate";
            case 12 :
                return "ratificationuser_id";
            case 13 :
                return "ratificationtimestamp";
            default:
                return null;
        }
    }


}
