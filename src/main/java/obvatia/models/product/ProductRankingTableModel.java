/*
 * Table model listing product rankings with four columns: priority, ranking text, the system
 * user's name and a timestamp. Headers come from ProductRanking_Res and values from each row's
 * ProductRanking. Only priority and ranking have property names in getColumnProperty.
 */
package obvatia.models.product;

import obvatia.bl.product.ProductRanking;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;

public class ProductRankingTableModel extends ABSPOTableModel{

    /**
     * Shared by all four headers and loaded once per instance.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("ProductRanking_Res");

    public ProductRankingTableModel() {
        super();
    }

    public ProductRankingTableModel(ArrayList objectList) {
        super(objectList);
    }


    @Override
    public int getColumnCount()
    {
        return 4;
    }

    @Override
    public String getColumnName(int col)
    {
        String columnName;

        switch(col)
        {
            case 0: columnName = res.getString("lblPriority"); break;
            case 1: columnName = res.getString("lblRanking"); break;
            case 2: columnName = res.getString("lblSystem_user");          break;
            case 3: columnName = res.getString("lblTimestamp");          break;

            default: columnName = null;
        }
        return columnName;
    }

    @Override
    public Class getColumnClass(int col)
    {
        Class columnClass;
        switch(col)
        {
            // The declared classes line up with getValueAt: Integer for priority, Timestamp for
            // column 3 and String for the other two. Any other index gives null.
            case 0: columnClass = Integer.class; break;
            case 1: columnClass = String.class; break;
            case 2: columnClass = String.class; break;
            case 3: columnClass = Timestamp.class; break;
            default: columnClass = null;
        }
        return columnClass;
    }

    /**
    * @param row index of row
    * @param col index of col
    */
    @Override
    public Object getValueAt(int row, int col)
    {
        ProductRanking productRanking = (ProductRanking)getObjectAt(row);
        // some fields can be null
        if (productRanking == null) {
            return null;
        }

        Object value;
        switch(col)
        {
            // getPriority() is cast to int and boxed so that the value matches the Integer column
            // class.
            case 0: value = Integer.valueOf((int) productRanking.getPriority()); break;
            case 1: value = productRanking.getRanking(); break;
            // The stored user ID is resolved to a display name through ProxyAppServer on every
            // read of this cell.
            case 2: value = ProxyAppServer.getInstance().getSysUserName(productRanking.getSystemUserID()); break;
            case 3: value = productRanking.getTimestamp(); break;
            default: value = null;
        }
        return value;
    }

    
    @Override
    public String getColumnProperty(int col)
    {
        String property;
        switch(col)
        {
            // Columns 2 and 3 have no property and return null here.
            case 0: property = "PRIORITY"; break;
            case 1: property = "RANKING"; break;
            default: property = null;
        }
        return property;
    }

}
