/*
 * Shows residential rent records as a read-only table of fourteen columns, built from
 * ResidentialRent objects that getObjectAt returns. Product, size definition, finishing method and
 * business unit columns each read through a reference that may be null and show null when it is.
 * Descriptions are resolved in the current language from ABSSettings. The system user column
 * resolves its name through the application server each time the cell is read. Only some columns
 * report a property key through getColumnProperty.
 */
package obvatia.models.customer;

import obvatia.bl.price.GenericPrice;
import obvatia.bl.pwb.ResidentialRent;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ProductListPerCustomerResidentialRentTableModel extends ABSPOTableModel {
    
    /**
     * Package-private and not transient, unlike the bundles in the other table models here.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

    public ProductListPerCustomerResidentialRentTableModel() {
        super();
    }

    @Override
    public Object getValueAt(int row, int col) {
        // The row is cast with no null check and there is no catch, so a null row throws at the
        // first case that dereferences it.
        ResidentialRent residentialRent = (ResidentialRent) getObjectAt(row);
        switch (col) {
            case 0: // Product Code
                return (residentialRent.getProduct() == null ? null : residentialRent.getProduct().getCode());
            case 1: // Product Description
                return residentialRent.getProduct() == null ? null : residentialRent.getProduct().getDescription(ABSSettings.getCurrentLanguage());
            case 2: //Size Code
                return (residentialRent.getSizedefinition()== null ? null : residentialRent.getSizedefinition().getCode() );
            case 3: // Size Description  
                return (residentialRent.getSizedefinition()== null ? null : residentialRent.getSizedefinition().getDescription(ABSSettings.getCurrentLanguage()) );
            case 4: // Finishing Method Code
                return (residentialRent.getFinishingMethod()== null ? null : residentialRent.getFinishingMethod().getCode() );
            case 5: // Finishing Method Description 
                return (residentialRent.getFinishingMethod()== null ? null : residentialRent.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) );
            case 6: // Start Date 
                return residentialRent.getStartDate();
            case 7: // End Date
                return residentialRent.getEndDate();
            case 8: // Auto add residential rent
                return residentialRent.getAutoAddQuantity();
            case 9: // Current Price
                // Passes the fixed code 106 to getCurrentPrice. The result must be a GenericPrice
                // to fit column 9's class.
                return residentialRent.getCurrentPrice(106);
            case 10: //System User
                // Calls the application server every time this cell is read, for example once per
                // repaint of each visible row.
                return ProxyAppServer.getInstance().getSysUserName(residentialRent.getSystemUserID());
            case 11: //Timestamp
                return residentialRent.getTimestamp();
            
            case 12: // Business Unit Code
                return residentialRent.getBusinessUnit()== null ? null : residentialRent.getBusinessUnit().getCode();
            case 13: // Business Unit Description
                return residentialRent.getBusinessUnit()== null ? null : residentialRent.getBusinessUnit().getDescription();
            
                
            default:
                return null;    
        }
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Every cell is read-only, so this model does not override setValueAt.
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must equal the cases 0 to 13 used in getValueAt, getColumnName and getColumnClass.
        return 14;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("lblCode");
            case 1:
                return res.getString("lblDescription");
            case 2:
                return res.getString("lblSize_Definition");
            case 3:
                // Size and finishing method each have two headers. The plain key labels the code
                // column and the key ending in 1 labels the description column.
                return res.getString("lblSize_Definition1");
            case 4:
                return res.getString("lblFinishing_Method");
            case 5:
                return res.getString("lblFinishing_Method1");
            case 6:
                return res.getString("lblStart_Date");
            case 7:
                return res.getString("lblEnd_Date");
            case 8:
                return res.getString("lblAutoAddResidentialRent");
            case 9:
                return res.getString("lblCurrentPrice");
            case 10:
                return res.getString("lblSystem_User");
            case 11:
                return res.getString("lblTimestamp");
            case 12:
                 return res.getString("lblBusinessUnitCode");
            case 13:
                return res.getString("lblBusinessUnitDesc");
        }
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                // java.sql.Date, as imported, matching the start and end dates returned for
                // columns 6 and 7.
                return Date.class;
            case 7:
                return Date.class;
            case 8:
                return Integer.class;
            case 9:
                return GenericPrice.class;
            case 10:
                return String.class;
            case 11:
                return Timestamp.class;
            case 12:
                 return String.class;
            case 13:
                return String.class;
            default:
                return String.class;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        // Returns an upper-case property key only for product code, size code, finishing method
        // code, start date, end date and auto add quantity. Every other column, descriptions and
        // price included, returns null.
        switch (col) {
            case 0:
                return "PRODUCTCODE";
           case 2:
                return "SIZECODE";
            case 4:
                return "FINISHINGMCODE";
            case 6:
                return "STARTDATE";
            case 7:
                return "ENDDATE";
            case 8:
                return "AUTOADDQTY";
            default:
                return null;
        }
    }

}
