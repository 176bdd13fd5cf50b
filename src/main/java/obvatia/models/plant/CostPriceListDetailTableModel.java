/*
 * Read-only ten-column table of CostPriceListDetail rows. The columns are product code and
 * description, size, finishing method, price, start date, system user, timestamp, size code and
 * finishing method code. Descriptions are read in the current UI language on every call.
 * getColumnClass and getColumnProperty give the renderer class and property name for the same
 * column indices.
 */
package obvatia.models.plant;

import obvatia.bl.DescriptionObject;
import obvatia.bl.plant.CostPriceListDetail;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class CostPriceListDetailTableModel extends ABSPOTableModel
{
    /**
     * Transient resource bundle that supplies the ten column headers.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CostPriceList_Res");


    public Object getValueAt(int row, int col)
    {
        // Each optional reference is checked before use. A missing product, size definition or
        // finishing method gives null. One that exists but has no description in the current
        // language gives an empty string.
        CostPriceListDetail costpricelistdetail = (CostPriceListDetail) getObjectAt(row);
        switch (col)
        {
            case 0:
                return costpricelistdetail.getProduct() == null ? null : costpricelistdetail
                        .getProduct().getCode();
            case 1:
                Product prod = costpricelistdetail.getProduct();
                if (null == prod)
                    return null;
                // The language is read at call time, so the text shown follows the language active
                // when the cell is rendered.
                DescriptionObject d = prod.getDescription(ABSSettings.getCurrentLanguage());
                if (null == d)
                    return "";
                return d.getDescription();
            case 2:
                if (costpricelistdetail.getSizeDefinition() == null)
                    return null;
                d = costpricelistdetail.getSizeDefinition().getDescription(
                        ABSSettings.getCurrentLanguage());
                if (null == d)
                    return "";
                return d.getDescription();
            case 3:
                FinishingMethod fm = costpricelistdetail.getFinishingMethod();
                if (null == fm)
                    return null;
                d = fm.getDescription(ABSSettings.getCurrentLanguage());
                if (null == d)
                    return "";
                return d.getDescription();
            case 4:
                return costpricelistdetail.getPrice();
            case 5:
                return costpricelistdetail.getStartDate();
            case 6:
                // The user name is resolved through the app server each time this cell is read.
                return ProxyAppServer.getInstance().getSysUserName(costpricelistdetail.getSystemUserID());
            case 7:
                return costpricelistdetail.getTimestamp();
            case 8:
                return costpricelistdetail.getSizeDefinition() == null ? null : costpricelistdetail
                        .getSizeDefinition().getCode();
            case 9:
                return costpricelistdetail.getFinishingMethod() == null ? null
                        : costpricelistdetail.getFinishingMethod().getCode();
            default:
                return null;
        }
    }

    /**
     * Ignores every edit; with isCellEditable returning false for all cells, the model never
     * changes row data.
     */
    public void setValueAt(Object value, int row, int col)
    {
    }

    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    public int getColumnCount()
    {
        return 10;
    }

    public String getColumnName(int col)
    {
        String name;
        switch (col)
        {
            case 0:
                name = res.getString("Code");
                break;
            case 1:
                name = res.getString("Description");
                break;
            case 2:
                name = res.getString("Size");
                break;
            case 3:
                name = res.getString("Finishing_Method");
                break;
            case 4:
                name = res.getString("Price");
                break;
            case 5:
                name = res.getString("Start_Date");
                break;
            case 6:
                name = res.getString("System_User");
                break;
            case 7:
                name = res.getString("Timestamp");
                break;
            case 8:
                name = res.getString("Size_Code");
                break;
            case 9:
                name = res.getString("Finishing_Method_Code");
                break;
            default:
                // An unknown index gets an empty header, not null.
                name = "";
        }
        return name;
    }

    public Class getColumnClass(int col)
    {
        Class columnClass;
        switch (col)
        {
            case 0:
                columnClass = String.class;
                break;
            case 1:
                columnClass = String.class;
                break;
            case 2:
                columnClass = String.class;
                break;
            case 3:
                columnClass = String.class;
                break;
            case 4:
                // Price is typed Double, the start date java.sql.Date and column 7 Timestamp;
                // these must match the objects getValueAt returns.
                columnClass = Double.class;
                break;
            case 5:
                columnClass = Date.class;
                break;
            case 6:
                columnClass = String.class;
                break;
            case 7:
                columnClass = Timestamp.class;
                break;
            case 8:
                columnClass = String.class;
                break;
            case 9:
                columnClass = String.class;
                break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }

    /**
     * Returns a property name only for columns 0, 4, 5, 8 and 9. The description, size, finishing
     * method, system user and timestamp columns, and any unknown index, return null.
     */
    public String getColumnProperty(int col)
    {
        String property;
        switch (col)
        {
            case 0:
                property = "product.code";
                break;
            case 1:
                property = null;
                break;
            case 2:
                property = null;
                break;
            case 3:
                property = null;
                break;
            case 4:
                property = "price";
                break;
            case 5:
                property = "startDate";
                break;
            case 6:
                property = null;
                break;
            case 7:
                property = null;
                break;
            case 8:
                property = "Size Code";
                break;
            case 9:
                property = "Finishing Method Code";
                break;
            default:
                property = null;
        }
        return property;
    }
}
