/*
 * Read-only Swing table model that shows one ProductListPerCustomer per row, fetched from the base
 * class by row index, as nine text columns. The columns are the product, the size definition and
 * the finishing method, each as a code followed by a description in the current language, then the
 * processing business unit code and the custom code and description. A description that cannot be
 * looked up for any reason shows as an empty string. getColumnName builds the headers from the
 * same resource bundle, and isColumnSuposeToShow hides column 7 when the server lacks the internal
 * calculation module.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ProductListPerCustomerSmallTableModel extends ABSPOTableModel 
{
    ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
    /**
     * Read once when the model is built, so a module change on the server only affects models
     * created afterwards.
     */
    private boolean hasInternalCalc = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);
    
    /**
     * Maps the column index straight to a getter chain on the row object; indexes 1, 3 and 5 give
     * the description of the entity whose code is in the column before. Any index outside 0 to 8
     * yields null.
     */
    public Object getValueAt(int row, int col) 
    {
        ProductListPerCustomer productListPerCustomer = (ProductListPerCustomer) getObjectAt(row);
        switch(col)
        {
            case 0: return productListPerCustomer.getProduct().getCode();
            case 1: 
                // Any exception in the nested lookup, for example a null description for the
                // current language, becomes an empty cell instead of breaking the table.
                try
                {
                    return productListPerCustomer.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                }
                catch (Exception e)
                {
                    return "";
                }
            case 2: return productListPerCustomer.getSizeDefinition().getCode();
            case 3: 
                try
                {
                    return productListPerCustomer.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                }
                catch (Exception e)
                {
                    return "";
                }
            case 4: return productListPerCustomer.getFinishingMethod().getCode();
            case 5: 
                try
                {
                    return productListPerCustomer.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                }
                catch (Exception e)
                {
                    return "";
                }
            case 6: 
                // The processing business unit is optional, so a null unit gives a null cell
                // rather than a failed lookup.
                if(productListPerCustomer.getProcessingBU() != null)
                {
                    return productListPerCustomer.getProcessingBU().getCode();
                }
                return null;
            case 7: return productListPerCustomer.getCustomCode();
            case 8: return productListPerCustomer.getCustomDescription();
            default:
                return null;
        }        
    }

    /**
     * No cell can be edited, whatever the row or column.
     */
    public boolean isCellEditable(int row, int col)  {
        return false;
    }

    public int getColumnCount() {
        return 9;
    }
    
    public String getColumnName(int col) {
      String name ="";
      switch (col) {
        case 0: name = res.getString("lblCode");
                break;
        case 1: name = res.getString("lblDescription1");
                break;
        case 2: name = res.getString("lblSize_Definition");
                break;
        // Headers 3 and 5 join two resource strings with a space: the entity label followed by the
        // description label.
        case 3: name = res.getString("lblSize_Definition")+" "+res.getString("lblDescription1");
                break;
        case 4: name = res.getString("lblFinishing_Method");
                break;
        case 5: name = res.getString("lblFinishing_Method")+" "+res.getString("lblDescription1");
                break;
        case 6: name = res.getString("lblProcessingBU");
                break;
        case 7: name = res.getString("lblCustomProductCode");
                break;
        case 8: name = res.getString("lblCustomProductDescription");
                break;
      }
      // An index without a case keeps the empty name.
      return name;
    }

    
    
    public Class getColumnClass(int col) {
        return String.class;
    }

    public String getColumnProperty(int col) {
        return null;
    }
    
    /**
     * Only column 7, the custom code, depends on a module; every other index, including ones past
     * 8, reports true.
     */
    public boolean isColumnSuposeToShow(int column)
    {
        if(column == 7 && !hasInternalCalc)
        {
            return false;
        }
        return true;
    }
    
}
