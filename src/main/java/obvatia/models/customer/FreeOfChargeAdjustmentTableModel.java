package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.FreeOfChargeAdjustment;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSActiveRowTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 *
 * A TableModel used in the by customer selected free of charge quantity adjustments table
 * <br>
 * @see ABSPOChildTableModel
 * @see IABSActiveRowTableModel
 */
public class FreeOfChargeAdjustmentTableModel extends ABSPOChildTableModel implements IABSActiveRowTableModel
{

    private ABSResourceBundle res = ABSResourceBundle.getBundle("JABSFreeOfChargeAdjQtyField_Res");// NOI18N

    /** Value for sa_setting row for "free of charge advanced" **/
    private int ssFreeOfChargeCpl;

    /**
     * Default constructor of FreeOfChargeAdjustmentTableModel
     */
    public FreeOfChargeAdjustmentTableModel()
    {
        //set FreeOfChargeAdjustmentTableConstraint
        addTableModelConstraint(new MyTableModelConstraint() );
        // set value for sa_setting row for "free of charge advanced"
        ssFreeOfChargeCpl = ProxyAppServer.getInstance().getIntegerSettingValue("FREEOFCHARGECPL");
    }
    
    /**
     * Returns corresponding value for the column and freeOfChargeAdjustment object
     * @param po FreeOfChargeAdjustment
     * @param col int
     * @see ABSPOChildTableModel#getValueAtColumn(IPOChild, int)
     * @return Object
     */
    public Object getValueAtColumn(IPOChild po, int col)
    {
        FreeOfChargeAdjustment freeofchargeadjustment = (FreeOfChargeAdjustment)po;
        switch ( col )
        {
            case 0:
                return freeofchargeadjustment.getAdjustmentDate();
            case 1:
                return freeofchargeadjustment.getQuantity();
            case 2:
                return freeofchargeadjustment.getRemark();
            case 3:
                return ProxyAppServer.getInstance().getSysUserName( freeofchargeadjustment.getSystemUserID() );
            case 4:
                return freeofchargeadjustment.getTimestamp();
            case 5:
                return freeofchargeadjustment.getAdjustmentType();
            case 6:
                return freeofchargeadjustment.getExpirationDate();
            case 7:
                return freeofchargeadjustment.getRenewOnExpirationDate();
            
        }

        //this line should never be reached
        return null;
    }

    /**
     * Returns first date with a negative adjustment quantity based on a given freeOfChargeAdjustment
     * and type of add/remarked/removed
     * @param selectedObject FreeOfChargeAdjustment
     * @param typeOfAction int : UPDATE=2,REMOVE=5, any other value adds
     * @return Date
     */
    public Date getFirstDateWithNegativeAdjustmentQuantity(FreeOfChargeAdjustment selectedObject,int typeOfAction)
    {//case method is called with a null-object
        if ( selectedObject== null)
        {
            return null;
        }
        // get data array fro the table
        List data = getDataArray();
        // A model with no data is treated as an empty list, so only the selected object is
        // considered.
        if ( data ==null)
        {//create a new array list
            data= new ArrayList();
        }
        ArrayList tempData = new ArrayList();
        FreeOfChargeAdjustment fca= null; //stores the fresh adjustment
        //copy all data except for the use selected object
        Iterator it =data.iterator(); 
        while ( it.hasNext() )
        {//for every adjustment
            fca = (FreeOfChargeAdjustment)it.next();
            //if this is a copy from the selected object extra checks are necessary
            if ( typeOfAction!=2 &&
                 typeOfAction!=5)
            {//just copy the adjustment
                tempData.add(fca);
            }
            else
            {//check if this is the object just about to be updated,deleted
                if ( fca.getID()!=selectedObject.getID())
                {
                    tempData.add(fca);
                }
            }
        }
        //add the selected object to the list in case this is a new adjustment or an updated one
        if ( typeOfAction!=5)
        {
            tempData.add(selectedObject);
        }
        //sort tempData based on date
        Collections.sort(tempData, new MyDateComparator());
        //now determine the first date with a negative adjustment quantity
        Date date =null;
        // A long sum keeps large quantity totals from overflowing an int.
        long sumAmount = 0;
        fca=null;
        it = tempData.iterator();
        // Stops at the first date the running total drops below zero; null means it never does.
        while (it.hasNext() && date==null)
        {
            fca = (FreeOfChargeAdjustment)it.next();
            sumAmount+=fca.getQuantity();
            if ( sumAmount<0)
            {//negative amount found,stop looking
                date = fca.getAdjustmentDate();
            }
        }
        return date;
    }

    /**
     * Method sets the value of cell to the value of object at row
     * This method is not used since the table is not editable
     * @param value Object
     * @param row int
     * @param col int
     * @see ABSPOChildTableModel#setValueAt(Object, int, int)
     */
    public void setValueAt(Object value, int row, int col)
    {
    }

    /**
     * Returns whether a grid can be edited
     * @param row int
     * @param col int
     * @return boolean
     * @see ABSPOChildTableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    /**
     * Returns the number of collumns for FreeOfChargeAdjustmentTableModel
     * @return int
     * @see ABSPOChildTableModel#getColumnCount()
     */
    public int getColumnCount()
    {
        // Columns 5 to 7 exist always but are shown only when isColumnSuposeToShow allows them.
        return 8;
    }

    /**
     * Returns column-name at position col.
     * @param col int
     * @see ABSPOChildTableModel#getColumnName(int)
     * @return String
     */
    public String getColumnName(int col)
    {
    	String string;
        switch ( col )
        {
            case 0:
                string = res.getString("colDate");
                break;
            case 1:
                string = res.getString("colQuantity");
                break;
            case 2:
                string = res.getString("colRemark");
                break;
            case 3:
                string = res.getString("colSystemUser");
                break;
            case 4:
                string = res.getString("colTimestamp");
                break;
            case 5:
                string = res.getString("lblAdjustmentType_Text");
                break;
            case 6:
                string = res.getString("lblExpirationDate_Text");
                break;
            case 7:
                string = res.getString("cbRenewOnExpirationDate");
                break;
            default:
                string = "";
                break;
        }
        return string;
    }

    /**
     * Returns column class
     * @param col int
     * @see ABSPOChildTableModel#getColumnClass(int)
     * @return Class
     */
    public Class getColumnClass(int col)
    {
    	Class c;
        switch ( col )
        {
            case 0:
                c = Date.class;
                break;
            case 1:
                c = Integer.class;
                break;
            case 2:
                c = String.class;
                break;
            case 3:
                c = String.class;
                break;
            case 4:
                c = Timestamp.class;
                break;
            case 5:
                c = AdjustmentTypeRBGroup.class;
                break;
            case 6:
                c = Date.class;
                break;
            case 7:
                c = RenewOnExpirationDateRBGroup.class;
                break;
            default:
                c = String.class;
        }
        return c;

    }

    /**
     * Returns column-property for column at position col
     * @param col int
     * @see ABSPOChildTableModel#getColumnProperty(int)
     * @return String
     */
    public String getColumnProperty(int col)
    {
    	String s;
        switch ( col )
        {
            case 0:
                s="ADJUSTMENTDATE";
                break;
            default:
                s = null;
                break;
        }
        return s;

    }

    /**
     * Method used to indicate whether a certain row is active
     * A row is active if the current date is on or after its adjustment date
     *
     * @return boolean
     * @param row int
     * @see IABSActiveRowTableModel#isRowActive(int)
     */
    public boolean isRowActive(int row)
    {
        FreeOfChargeAdjustment fca = (FreeOfChargeAdjustment)getObjectAt(row);

        return ABSDateUtils.compareSQLDates(new Date(System.currentTimeMillis()) , fca.getAdjustmentDate())>=0;
    }

    /**
     * Comparator to compare dates of free of charge adjustments
     */
    private static class MyDateComparator implements Comparator,Serializable
    {
        public int compare(Object o1, Object o2)
        {
            FreeOfChargeAdjustment fca1 = ( FreeOfChargeAdjustment )o1;
            FreeOfChargeAdjustment fca2 = ( FreeOfChargeAdjustment )o2;
            if ( fca1.getAdjustmentDate().before(fca2.getAdjustmentDate()) )
            {
                return -1;
            }
            else if ( fca2.getAdjustmentDate().before( fca1.getAdjustmentDate()) )
            {
                return 1;
            }
            else
            {
                return 0;
            }
        }
    }

/**
     * An IABSTableModelConstraint that rejects adjustments
     * with a date that already exists.
     */
    private class MyTableModelConstraint implements IABSTableModelConstraint
    {
        /** ResourceBundle */
        ABSResourceBundle res = ABSResourceBundle.getBundle("JABSFreeOfChargeAdjQtyField_Res");// NOI18N

        /**
         * Returns false, rejecting the row, when the two adjustments fall on the same date.
         */
        public boolean check(Object po1,Object po2)
        {
            FreeOfChargeAdjustment fca1 = ( FreeOfChargeAdjustment )po1 ;
            FreeOfChargeAdjustment fca2 = ( FreeOfChargeAdjustment )po2 ;
            return ABSDateUtils.compareSQLDates(fca1.getAdjustmentDate() , fca2.getAdjustmentDate() )!=0;
        }
        
        /**
         * Returns the error message for the corresponding Business object
         *
         * @return String error message
         */
        public String getErrorMessage()
        {
            return res.getString("freeOfChargeAdjustment");// NOI18N
        }
    }
    
     /**
     * Overrides method to show or hide certain columns if this setting is turned on or off
     * @param columnIndex int column to check
     * @return boolean 
     */
    public boolean isColumnSuposeToShow(int columnIndex)
    {
        // setting value 2 turns the extra columns on
        return ( columnIndex!=5 && columnIndex!=6 && columnIndex!=7)||ssFreeOfChargeCpl==2;
    }
    
    /**
     * Radiobutton Group for Adjustment Type
     */
    public static class AdjustmentTypeRBGroup extends ABSRBBtnGroupModel{
        ABSResourceBundle res = ABSResourceBundle.getBundle("JABSFreeOfChargeAdjQtyField_Res");// NOI18N
        public AdjustmentTypeRBGroup()
        {
            // Label order fixes the index each adjustment type maps to, so new entries belong at
            // the end.
            configureABSRBBtnGroup(false,
                    new String[]{ res.getString("Standard"),
                                  res.getString("Contract_start"),
                                  res.getString("Contract_adjustment"),
                                  res.getString("Contract_end"),
                                  res.getString("Contract_renewal")
                                });

        }
    }
    
    /**
     * Radiobutton Group for OnExpireRadio Category
     */
    public static class RenewOnExpirationDateRBGroup extends ABSRBBtnGroupModel{
        ABSResourceBundle res = ABSResourceBundle.getBundle("JABSFreeOfChargeAdjQtyField_Res");// NOI18N
        public RenewOnExpirationDateRBGroup()
        {
            // Two choices, index 0 and 1, in this order.
            configureABSRBBtnGroup(false,
                    new String[]{ res.getString("renewOnExpirationDate0"),
                                  res.getString("renewOnExpirationDate1"),
                                });

        }
    }
}
