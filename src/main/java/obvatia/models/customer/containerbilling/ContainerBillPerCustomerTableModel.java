package obvatia.models.customer.containerbilling;

import obvatia.bl.customer.containerbilling.ContainerBillPerCustomer;
import obvatia.bl.price.GenericPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.IGenericPriceColors;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Table model for the list of {@link ContainerBillPerCustomer} objects, i.e. the
 * container billing settings per container type of a customer.
 * 
 */
public class ContainerBillPerCustomerTableModel extends ABSPOTableModel {
    
     /**
     * The column index of the container type code
     */
    public static final int COLUMN_CODE    = 0;
    /**
     * The column index of the containter type description
     */
    public static final int COLUMN_DESCRIPTION = 1;
    /**
     * The column index of the rent price
     */
    public static final int COLUMN_RENT_PRICE  = 2;
    /**
     * The column index of Rent Start Delay
     */
    public static final int COLUMN_RENT_START_DELAY = 3;
    /**
     * The column index of Allow FOC on site count
     */
    public static final int COLUMN_ALLOW_FOC_ON_SITE = 4;
    /**
     * The column index of the validity start date
     */
    public static final int COLUMN_START_DATE 		  = 5;
    /**
     * The column index of the validity end date
     */
    public static final int COLUMN_END_DATE		  = 6;
    /**
     * The column index of the container billing cost center code
     */
    public static final int COLUMN_COSTCENTER_CODE       = 7;
    /**
     * The column index of the container billing cost center description (name)
     */
    public static final int COLUMN_COSTCENTER_DESCRIPTION   = 8;
    /**
     * The column index of the name of the system user who has created/modified
     * the record
     */
    public static final int COLUMN_SYSTEM_USER    = 9;
    /**
     * The column index of the timestamp in which the record was created/modified
     */
    public static final int COLUMN_TIMESTAMP    = 10;
    
    /**
     * The column index of the Charge delivery flag
     */
    public static final int COLUMN_CHARGE_DELIVERY    = 11;
    
    /**
     * The column index of the delivery price per container type
     */
    public static final int COLUMN_DELIVERY_PRICE    = 12;
    
    /**
     * Return credit flag, its price and the charge rent flag; these indexes must stay below
     * COLUMNS_COUNT.
     */
    public static final int COLUMN_RETURN_CREDIT    = 13;
    public static final int COLUMN_RETURN_CREDIT_PRICE    = 14;
    public static final int COLUMN_CHARGE_RENT    = 15;
    
    
    
    private transient ABSResourceBundle res;
    
    /**
     * Must equal the highest COLUMN_ index plus one; indexes 0 to 15 give 16.
     */
    private static final int COLUMNS_COUNT = 16;
    
    public ContainerBillPerCustomerTableModel() {
        super();
        res = ABSResourceBundle.getBundle("ContainerBillPerCustomer_Res");
    }
    
    
    @Override
    public String getColumnName(int col){
        switch (col) {
            case COLUMN_CODE : return res.getString("lblCode");
            case COLUMN_DESCRIPTION: return res.getString("lblDescription");
            case COLUMN_RENT_PRICE: return res.getString("lblRentPrice");
            case COLUMN_RENT_START_DELAY: return res.getString("lblRentStartDelay");
            case COLUMN_ALLOW_FOC_ON_SITE: return res.getString("lblAllowFOConSite");

            case COLUMN_START_DATE: return res.getString("lblStartDate");
            case COLUMN_END_DATE: return res.getString("lblEndDate");
            case COLUMN_COSTCENTER_CODE: return res.getString("lblCostCenterCode");
            case COLUMN_COSTCENTER_DESCRIPTION: return res.getString("lblCostCenterDescription");
            case COLUMN_SYSTEM_USER: return res.getString("lblSystemUser");
            case COLUMN_TIMESTAMP: return res.getString("lblTimestamp");
            case COLUMN_CHARGE_DELIVERY: return res.getString("lblChargeDelivery");
            case COLUMN_DELIVERY_PRICE: return res.getString("lblDeliveryPrice");
            case COLUMN_RETURN_CREDIT: return res.getString("lblReturnCredit");
            case COLUMN_RETURN_CREDIT_PRICE: return res.getString("lblReturnCreditPrice");
            case COLUMN_CHARGE_RENT: return res.getString("lblChargeRent");
                
            
       }
       // Any index outside the known columns has no title.
       return null;
    }
    
    
    
    @Override
    public int getColumnCount() {
        return COLUMNS_COUNT;
    }
    
    
    @Override
    public Object getValueAt(int row, int col){
      ContainerBillPerCustomer cbpc = (ContainerBillPerCustomer)getObjectAt(row);
        switch (col) {
            case COLUMN_CODE: return cbpc.getContainerType().getCode();
            case COLUMN_DESCRIPTION: return cbpc.getContainerType().getDescription(ABSSettings.getCurrentLanguage());
            // The rent price is read with selector 13 only when rent is charged; otherwise the not
            // applicable marker is shown.
            case COLUMN_RENT_PRICE: return cbpc.isChargeRent() ? cbpc.getCurrentPrice(13) : IGenericPriceColors.NOT_APPLICABLE_PPRICE;
            case COLUMN_RENT_START_DELAY: return cbpc.getRentPeriodDelayWeeks();
            case COLUMN_ALLOW_FOC_ON_SITE: return cbpc.getQtyAllowedFreeOnSite();
            case COLUMN_START_DATE: return cbpc.getDateActive();
            case COLUMN_END_DATE: return cbpc.getDateInactive();
            // Both cost center cells call getCostCenter without a null check, so a record must
            // always have a cost center.
            case COLUMN_COSTCENTER_CODE: return cbpc.getCostCenter().getCode();
            case COLUMN_COSTCENTER_DESCRIPTION: return cbpc.getCostCenter().getDescription();
            case COLUMN_SYSTEM_USER: return ProxyAppServer.getInstance().getSysUserName(cbpc.getSystemUserID());
            case COLUMN_TIMESTAMP: return cbpc.getTimestamp();
            case COLUMN_CHARGE_DELIVERY: return cbpc.isChargeDelivery();
            // Delivery and return credit prices use selectors 14 and 15 and, like rent, depend on
            // their own flags.
            case COLUMN_DELIVERY_PRICE: return cbpc.isChargeDelivery() ? cbpc.getCurrentPrice(14) : IGenericPriceColors.NOT_APPLICABLE_PPRICE;
            case COLUMN_RETURN_CREDIT: return cbpc.isCreditReturn();
            case COLUMN_RETURN_CREDIT_PRICE: return cbpc.isCreditReturn() ? cbpc.getCurrentPrice(15) : IGenericPriceColors.NOT_APPLICABLE_PPRICE;
            case COLUMN_CHARGE_RENT: return cbpc.isChargeRent();
                
        }
        return null;
    }
    
    @Override
    public Class<?> getColumnClass(int col) {
       switch (col) {
           case COLUMN_START_DATE:
           case COLUMN_END_DATE:
                return Date.class;
           case COLUMN_TIMESTAMP:
                return Timestamp.class;
           case COLUMN_RENT_START_DELAY:
           case COLUMN_ALLOW_FOC_ON_SITE:
                return Integer.class;
           case COLUMN_RENT_PRICE:
           case COLUMN_DELIVERY_PRICE:
           case COLUMN_RETURN_CREDIT_PRICE:
                return GenericPrice.class;
           case COLUMN_CHARGE_DELIVERY:
           case COLUMN_RETURN_CREDIT:
           case COLUMN_CHARGE_RENT:
                return Boolean.class;
           
           
           // Code, descriptions, cost center fields and system user fall through to String.
           default : return String.class;
        }
    }

}
