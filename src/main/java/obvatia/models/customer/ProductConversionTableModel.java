/*
 * Shows product conversions read-only in 11 columns: source and destination product codes,
 * descriptions and size types, plus start date, status, timestamp, user and product category.
 * Descriptions are looked up in the current language from ABSSettings, and a missing description
 * shows as a blank cell. Status and product category are reported with radio button group model
 * classes, which are defined here as nested classes that label their buttons from the same
 * resource bundle.
 */
package obvatia.models.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.ProductConversion;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ProductConversionTableModel extends ABSPOTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerProductConversion_Res");

    // inherit doc
    public Object getValueAt(int row, int col) {
        ProductConversion productConversion = (ProductConversion) getObjectAt(row);
        DescriptionObject dObj=null;
        switch (col) {
            case 0:
                return productConversion.getSourceProduct().getCode();
            case 1:
                // getDescription may return null when no description exists for the current
                // language, hence the check below.
                dObj= productConversion.getSourceProduct().getDescription(ABSSettings.getCurrentLanguage());
                return dObj== null? null: dObj.getDescription();
            case 2:
                dObj=  productConversion.getSourceProduct().getSizeType().getDescription(ABSSettings.getCurrentLanguage() );
                return dObj== null? null:   dObj.getDescription();
            case 3:
                return productConversion.getDestinationProduct().getCode();
            case 4:
                dObj= productConversion.getDestinationProduct().getDescription(ABSSettings.getCurrentLanguage());
                return dObj== null? null:    dObj.getDescription();
            case 5:
                dObj=  productConversion.getDestinationProduct().getSizeType().getDescription(ABSSettings.getCurrentLanguage() );
                return dObj== null? null: dObj.getDescription();
            case 6:
                return productConversion.getStartDate();
            case 7:
                return productConversion.getStatus();
            case 8:
                return productConversion.getTimestamp();
            case 9:
                // The user name is looked up through the application server proxy on each call,
                // once per rendered row.
                return ProxyAppServer.getInstance().getSysUserName(productConversion.getSystemUserID());
            case 10:
                return productConversion.getProductCategory();
        }
        return null;
    }

    // inherit doc
    public void setValueAt(Object value, int row, int col) {
          ProductConversion productConversion = (ProductConversion) getObjectAt(row);
    }

    // inherit doc
    public boolean isCellEditable(int row, int col) {
        // No column can be edited, whatever the row.
        return false;
    }

    // inherit doc
    public int getColumnCount() {
        // Must match the cases 0 to 10 in getValueAt, getColumnName and getColumnClass.
        return 11;
    }

    // inherit doc
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("SourceProdCode");
            case 1:
                return res.getString("SourceProdDesc");
            case 2:
                return res.getString("SourceSizeTypeDesc");
            case 3:
                return res.getString("DestProdCode");
            case 4:
                return res.getString("DestProdDesc");
            case 5:
                return res.getString("DestSizeTypeDesc");
            case 6:
                return res.getString("StartDate");
            case 7:
                return res.getString("Status");
            case 8:
                return res.getString("Timestamp");
            case 9:
                return res.getString("SystemUserID");
            case 10:
                return res.getString("ProductCategory");
        }
        return "";
    }

    // inherit doc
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
                return Date.class;
            case 7:
                // Reporting a button group model class for status and product category lets a
                // matching renderer show these values as radio buttons.
                return StatusRBTnGroup.class;
            case 8:
                return Timestamp.class;
            case 9:
                return String.class;
            case 10:
                return ProductCategoryRBTnGroup.class;
       }
        return String.class;
    }


    /**
     * Configures a radio button group with three localized labels in this order: customer, debtor
     * and master account.
     */
    public static class RunRBTnGroup extends ABSRBBtnGroupModel {
        public RunRBTnGroup() {
            ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerProductConversion_Res");
            configureABSRBBtnGroup(false,
                                   new String[] {
                    res.getString("lblCustomer"),
                    res.getString("lblDebtor"),
                    res.getString("lblMasterAccount")
            });
        }
    }


    /**
     * The status buttons are labelled new, completed and cancelled, in that order; getColumnClass
     * reports this class for column 7.
     */
    public static class StatusRBTnGroup extends ABSRBBtnGroupModel {
        public StatusRBTnGroup() {
            ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerProductConversion_Res");
            configureABSRBBtnGroup(false,
                                   new String[] {
                    res.getString("statusNew"),
                    res.getString("statusCompleted"),
                    res.getString("statusCancelled")
            });
        }
    }

    /**
     * The product category buttons are labelled garment, OR and linen, in that order;
     * getColumnClass reports this class for column 10.
     */
    public static class ProductCategoryRBTnGroup extends ABSRBBtnGroupModel {
           public ProductCategoryRBTnGroup() {
               ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerProductConversion_Res");
               configureABSRBBtnGroup(false,
                                      new String[] {
                                      res.getString("ProductCategoryGarment"),
                                      res.getString("ProductCategoryOR"),
                                      res.getString("ProductCategoryLinen")
               });
           }
       }
}
