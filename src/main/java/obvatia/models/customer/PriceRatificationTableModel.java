/*
 * Lists price changes waiting for ratification as DTOPriceRatification rows over 28 columns, of
 * which only column 0, the ratify checkbox, can be edited. Ticking or clearing that box goes
 * through setValueAt, which writes the flag into the DTO and refreshes the whole table.
 * getPricesForRatification and countPricesForRatification then scan the same rows for ticked
 * entries. tableType, set once in the constructor, changes only the headers of columns 2 and 3.
 */
package obvatia.models.customer;

import obvatia.dto.price.DTOPriceRatification;
import obvatia.forms.customer.JGeneralRentPrice;
import obvatia.forms.customer.JGeneralRepairPrice;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PriceRatificationTableModel extends ABSPOTableModel
{
    /**
     * Marked transient, so it is left out of serialisation.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("PriceRatification_Res");
    
    /**
     * Values below 2 are treated by getColumnName as general-list tables, and 2 or more as
     * customer tables.
     */
    protected int tableType;
    
    /**
     * Only the split at 2 is read in this class: 0 and 1 give list headers, 2 and 3 give customer
     * headers.
     */
    public static final int GENERAL_PRICES = 0;
    public static final int GENERAL_DISCOUNTS = 1;
    public static final int CUSTOMER_PRICES = 2;
    public static final int CUSTOMER_DISCOUNTS = 3;
    
    public PriceRatificationTableModel(int tableType)
    {
        this.tableType = tableType;
    }

    @Override
    public int getColumnCount()
    {
        // Must match the 28 cases in getValueAtColumnForPrices and getColumnName.
        return 28;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Null rows, and rows of any type other than DTOPriceRatification, show as empty cells
        // instead of failing.
        Object objectOnRow = getObjectAt(rowIndex);
        
        if(objectOnRow == null)
            return null;
        
        if(objectOnRow instanceof DTOPriceRatification)
            return getValueAtColumnForPrices((DTOPriceRatification) objectOnRow,columnIndex);
        
        else return null;
    }

    /**
     * Columns 2 and 3 read getCustomerNumber and getCustomerName for every table type; only their
     * headers change with tableType.
     */
    private Object getValueAtColumnForPrices(DTOPriceRatification gp, int columnIndex)
    {
        switch(columnIndex)
        {
            case 0: return gp.isRatify();
            case 1: return gp.getPriceListType();
            case 2: return gp.getCustomerNumber();
            case 3: return gp.getCustomerName();
            case 4: return gp.getPrice();
            case 5: return gp.getRatificationStartDate();
            case 6: return gp.getCurrencyCode();
            case 7: return gp.getCreationUser();
            case 8: return gp.getCreationTimestamp();
            case 9: return gp.getSystemUser();
            case 10: return gp.getTimestamp();
            case 11: return gp.getProductCode();
            case 12: return gp.getProductDescription();
            case 13: return gp.getSizeCode();
            case 14: return gp.getSizeDescription();
            case 15: return gp.getFinishingMethodCode();
            case 16: return gp.getFinishingMethodDescription();
            case 17: return gp.getPriceType();
            case 18: return gp.getChangesPerWeek();
            case 19: return gp.getTypeOfRent();
            case 20: return gp.getInvoiceFrequencyNumber();
            case 21: return gp.getVolumePrice();
            case 22: return gp.getPercentage();
            case 23: return gp.getMinimumAmount();
            case 24: return gp.getMaximumAmount();
            case 25: return gp.getPricePerMinute();
            case 26: return gp.getSelectableFor();
            case 27: return gp.isSoil();
        }
        return null;
    }

    @Override
    public Class getColumnClass(int column)
    {
        // Columns without a case (2, 3, 6, 7, 9 and 11 to 16) default to String.
        switch(column)
        {
            case 0: return Boolean.class;
            case 1: return PriceTypeRBGroup.class;
            case 4: return Double.class;
            case 5: return Date.class;
            case 8: return Timestamp.class;
            case 10: return Timestamp.class;
            case 17: return GeneralWashPriceTableModel.PriceTypeRBBtnGroup.class;
            case 18: return Integer.class;
            case 19: return JGeneralRentPrice.RentTypeRBBtnGroup.class;
            case 20: return GenericRentPriceTableModel.RBPriceFrequencyNumber.class;
            case 21: return Integer.class;
            case 22: return Double.class;
            case 23: return Double.class;
            case 24: return Double.class;
            case 25: return Double.class;
            case 26: return JGeneralRepairPrice.SelectableOwnership.class;
            case 27: return Boolean.class;
        }
        return String.class;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
        // Only the checkbox column is written back; null values and all other columns are ignored,
        // matching isCellEditable.
        if(columnIndex == 0 && value != null)
        {
            Object objectOnRow = getObjectAt(rowIndex);
            if(objectOnRow != null)
            {
                ((DTOPriceRatification) objectOnRow).setRatify((Boolean) value);
                // Tells all table listeners that any row may have changed, so views repaint the
                // new checkbox state.
                fireTableDataChanged();
            }
        }
    }
    
    @Override
    public String getColumnName(int column)
    {
        switch(column)
        {
            case 0: return res.getString("Ratify");
            case 1: return res.getString("ListType");
            // Example: tableType 1 (GENERAL_DISCOUNTS) shows ListCode here, while tableType 2
            // (CUSTOMER_PRICES) shows CustomerNumber.
            case 2: return (tableType < 2 ? res.getString("ListCode") : res.getString("CustomerNumber"));
            case 3: return (tableType < 2 ? res.getString("ListDescription") : res.getString("CustomerName"));
            case 4: return res.getString("RatificationPrice");
            case 5: return res.getString("RatifyStartDate");
            case 6: return res.getString("CurrencyCode");
            case 7: return res.getString("CreationUser");
            case 8: return res.getString("CreationTimestamp");
            case 9: return res.getString("User");
            case 10: return res.getString("Timestamp");
            case 11: return res.getString("ProductCode");
            case 12: return res.getString("ProductDesc");
            case 13: return res.getString("SizeCode");
            case 14: return res.getString("SizeDesc");
            case 15: return res.getString("FinMethodCode");
            case 16: return res.getString("FinMethodDesc");
            case 17: return res.getString("PriceType");
            case 18: return res.getString("ChangesPerWeek");
            case 19: return res.getString("TypeOfRent");
            case 20: return res.getString("InvoiceFrequency");
            case 21: return res.getString("VolumePrice");
            case 22: return res.getString("Percentage");
            case 23: return res.getString("MinimumAmount");
            case 24: return res.getString("MaximumAmount");
            case 25: return res.getString("PricePerMinute");
            case 26: return res.getString("SelectableFor");
            case 27: return res.getString("Soil");
        }
        return "";
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // Keeps the editable set the same as the one column setValueAt writes.
        if(columnIndex == 0)
            return true;
        return false;
    }
    
    public List<DTOPriceRatification> getPricesForRatification()
    {
        // With data, the result is a new mutable list of ticked rows in table order, which may be
        // empty. With null or empty data, Collections.emptyList is returned instead, and adding to
        // it fails.
        ArrayList<DTOPriceRatification> result = new ArrayList<DTOPriceRatification>();
        
        if(getDataArray() != null && !getDataArray().isEmpty())
        {
            Iterator it = getDataArray().iterator();
            while(it.hasNext())
            {
                // Every element is cast to DTOPriceRatification, unlike getValueAt, which
                // tolerates other types; a foreign element throws here.
                DTOPriceRatification gp = (DTOPriceRatification) it.next();
                if(gp.isRatify())
                    result.add(gp);
            }
            return result;
        }
        return Collections.emptyList();
    }
    
    /**
     * Counts the rows getPricesForRatification would return without building a list, and gives 0
     * for null or empty data. Example: three rows with ratify true, false and true give 2.
     */
    public int countPricesForRatification()
    {
        if(getDataArray() != null && !getDataArray().isEmpty())
        {
            int numberOfPrices = 0;
            Iterator it = getDataArray().iterator();
            while(it.hasNext())
            {
                DTOPriceRatification gp = (DTOPriceRatification) it.next();
                
                if(gp.isRatify())
                    numberOfPrices++;
            }
            return numberOfPrices;
        }
        return 0;
    }
}
