package obvatia.models.customer.containerbilling;

import obvatia.bl.customer.containerbilling.CustomerContainerPrice;
import obvatia.bl.customer.containerbilling.GeneralContainerPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.forms.customer.containerbilling.CustomerContainerPriceTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Table model for list of all container prices for a given
 * {@linkplain obvatia.bl.customer.Customer Customer}.
 * <br> There are two types of {@linkplain GenericPrice container Prices}:
 * {@linkplain CustomerContainerPrice CustomerContainerPrice} and
 * {@linkplain GeneralContainerPrice GeneralContainerPrice}. This class works
 * with both subclasses.

 * 
 */
public class CustomerContainerPricesTableModel extends ABSPOTableModel {

    /**
     * The column index of the container type code
     */
    public static final int COLUMN_CODE = 0;
    /**
     * The column index of the containter type description
     */
    public static final int COLUMN_DESCRIPTION = 1;
    /**
     * The column index of Price value
     */
    public static final int COLUMN_PRICE = 2;
    /**
     * The column index of the price validity start date
     */
    public static final int COLUMN_START_DATE = 3;
 
    /**
     * The column index of the name of the system user who has created/modified
     * the price
     */
    public static final int COLUMN_SYSTEM_USER = 4;
    /**
     * The column index of the timestamp in which the price was created/modified
     */
    public static final int COLUMN_TIMESTAMP = 5;
    /**
     * The column index of the priority value for this price
     */
    public static final int COLUMN_PRIORITY = 6;
    /**
     * The column index of the code of the general price list the price belongs
     * to (only filled for general prices)
     */
    public static final int COLUMN_GENERIC_PRICELIST_CODE = 7;
    /**
     * The column index of the description of the general price list the price
     * belongs to (only filled for general prices)
     */
    public static final int COLUMN_GENERIC_PRICELIST_DESC = 8;
    
    
    private transient ABSResourceBundle res;
    private static final int COLUMNS_COUNT = 9;
    private JABSTablePanel parentTablePanel;

    public CustomerContainerPricesTableModel(JABSTablePanel parentTable) {
        super();
        // Column titles come from the PriceListPerCustomer_Res bundle.
        res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");
        // Needed in setValueAt to commit a running edit and to flag the
        // CustomerContainerPriceTable as changed; that cast assumes this panel is such a table.
        parentTablePanel = parentTable;
        
    }

    @Override
    public int getColumnCount() {
        return COLUMNS_COUNT;
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case COLUMN_CODE:
                return res.getString("Code");
            case COLUMN_DESCRIPTION:
                return res.getString("Description");
            case COLUMN_PRICE:
                return res.getString("Price");
            case COLUMN_START_DATE:
                return res.getString("Start_date");
            case COLUMN_SYSTEM_USER:
                return res.getString("System_user");
            case COLUMN_TIMESTAMP:
                return res.getString("Timestamp");
                
            case COLUMN_PRIORITY:
                return res.getString("colPriority");
                
            case COLUMN_GENERIC_PRICELIST_CODE:
                return res.getString("colGenericPriceListCode");
            case COLUMN_GENERIC_PRICELIST_DESC:
                return res.getString("colGenericPriceListDesc");
                
                
        }
        return null;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        switch (col) {
            case COLUMN_START_DATE:
                return Date.class;
            case COLUMN_TIMESTAMP:
                return Timestamp.class;
            case COLUMN_PRIORITY:
                return Integer.class;
            case COLUMN_PRICE:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Any object that is not a GeneralContainerPrice is cast to CustomerContainerPrice; other
        // GenericPrice types would throw here.
        GenericPrice genericPrice = (GenericPrice) getObjectAt(rowIndex);
        if (genericPrice instanceof GeneralContainerPrice) {
            return getValueAtForGeneralPrice((GeneralContainerPrice) genericPrice, columnIndex);
        } else {
            return getValueAtForCustomerSpecificPrice((CustomerContainerPrice) genericPrice, columnIndex);
        }
    }

    private Object getValueAtForGeneralPrice(GeneralContainerPrice generalPrice, int columnIndex) {
        switch (columnIndex) {
            case COLUMN_CODE:
                return generalPrice.getContainerType().getCode();
            case COLUMN_DESCRIPTION:
                return generalPrice.getContainerType().getDescription(ABSSettings.getCurrentLanguage());
            case COLUMN_PRICE:
                return generalPrice.getPrice();
            case COLUMN_START_DATE:
                return generalPrice.getStartDate();
            case COLUMN_SYSTEM_USER:
                return ProxyAppServer.getInstance().getSysUserName(generalPrice.getSystemUserID());
            case COLUMN_TIMESTAMP:
                return generalPrice.getTimestamp();
            case COLUMN_PRIORITY:
                return generalPrice.getPriority();
                
            // Only general prices fill the price list columns; the customer specific branch
            // returns null for them.
            case COLUMN_GENERIC_PRICELIST_CODE:
                return generalPrice.getGeneralPriceList().getCode();
            case COLUMN_GENERIC_PRICELIST_DESC:
                return generalPrice.getGeneralPriceList().getDescription();
                
        }
        return null;
    }

    private Object getValueAtForCustomerSpecificPrice(CustomerContainerPrice customerPrice, int columnIndex) {
        switch (columnIndex) {
            case COLUMN_CODE:
                // A customer price finds its container type through its ContainerBillPerCustomer.
                return customerPrice.getContainerBillperCustomer().getContainerType().getCode();
            case COLUMN_DESCRIPTION:
                return customerPrice.getContainerBillperCustomer().getContainerType().getDescription(ABSSettings.getCurrentLanguage());
            case COLUMN_PRICE:
                return customerPrice.getPrice();
            case COLUMN_START_DATE:
                return customerPrice.getStartDate();
            case COLUMN_SYSTEM_USER:
                return ProxyAppServer.getInstance().getSysUserName(customerPrice.getSystemUserID());
            case COLUMN_TIMESTAMP:
                return customerPrice.getTimestamp();
            case COLUMN_PRIORITY:
                return customerPrice.getPriority();
                
        }
        return null;
    }
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only customer specific prices can be edited, and only their price and start date;
        // general prices stay read only.
        return getObjectAt(rowIndex) instanceof CustomerContainerPrice && 
            (columnIndex == COLUMN_PRICE || columnIndex == COLUMN_START_DATE);
    }
    
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        //commit any changes in case we are in the middle of editing sth in the table
        if (parentTablePanel.getTable().isEditing())
            parentTablePanel.getTable().requestFocus();
        // The price and dirty flag are set only when the value really differs, so an unchanged
        // edit never marks the row for update.
        boolean somethingChanged = false;
        GenericPrice genericPrice = (GenericPrice)getObjectAt(rowIndex); 
         if (columnIndex == COLUMN_START_DATE) {
             if (ABSDateUtils.compareSQLDates(genericPrice.getStartDate(), (Date)value) != 0) {
                genericPrice.setStartDate((Date)value);
                somethingChanged  = true;
            }
         } else if (columnIndex == COLUMN_PRICE) {
            // The entered price is stored as its absolute value, so -5.0 becomes 5.0; the check
            // compares against that absolute value.
            if (genericPrice.getPrice() != Math.abs(((Double)value).doubleValue())) {
                genericPrice.setPrice(Math.abs(((Double)value).doubleValue()));
                somethingChanged  = true;
            }
         }
        if (somethingChanged) {
            // Flag U marks the price for update and the panel is told that something changed.
            genericPrice.setDbFlag('U');
            ((CustomerContainerPriceTable)parentTablePanel).setSomethingChanged(true);
        }
    }

}
