/*
 * Read-only table model that lists product sort groups per plant in five columns: code,
 * description, sequence number, system user and timestamp. Each row is a ProductSortGroupPerPlant,
 * and the code and description come from its ProductSortGroup. Edits are rejected, because
 * isCellEditable always returns false and setValueAt ignores its input. Column headers, classes
 * and sort property names follow one shared column order.
 */
package obvatia.models.garment;

import obvatia.bl.garment.ProductSortGroupPerPlant;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ProductSortGroupTableModel extends ABSPOTableModel
{
    ABSResourceBundle res;
    
    public ProductSortGroupTableModel()
    {
        super();
        // The bundle is fetched once here, so every header lookup after construction can use it.
        res = ABSResourceBundle.getBundle("ProductSortGroup_Res");
    }
    
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        ProductSortGroupPerPlant pspg = (ProductSortGroupPerPlant)getObjectAt(rowIndex);
        Object objToReturn = null;
        switch (columnIndex) 
        {
            case 0:
                // The code is shown in upper case whatever case is stored; a null code would throw
                // here.
                objToReturn = pspg.getProductSortGroup().getCode().toUpperCase();
                break;
            case 1:
                objToReturn = pspg.getProductSortGroup().getDescription();
                break;
            case 2:
               objToReturn = pspg.getSequenceNumber();
               break;
            case 3:
                // Resolves the user ID to a display name through the application server proxy on
                // each call.
                objToReturn = ProxyAppServer.getInstance().getSysUserName(pspg.getSystemUserID());
                break;
            case 4:
                objToReturn = pspg.getTimestamp();
                break;
        }
        // Indexes outside 0 to 4 return null.
        return objToReturn;

    }

    /**
     * Does nothing for any cell, so values change only through the row objects themselves.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) 
    {

    }
    
    public boolean isCellEditable(int rowIndex, int columnIndex) 
    {
        return false;
    }

    public int getColumnCount()
    {
        return 5;
    }

    public String getColumnName(int columnIndex)
    {
        // Stays null for any index outside 0 to 4.
        String str = null;
        switch(columnIndex)
        {
            case 0: str = res.getString("lblCode_Text"); break;
            case 1: str = res.getString("lblDescription_Text"); break;
            case 2: str = res.getString("lblSequenceNumber"); break;
            case 3: str = res.getString("lblSystem_user"); break;
            case 4: str = res.getString("lblTimestamp"); break;
        }
        return str;
    }

    public Class getColumnClass(int columnIndex)
    {
        Class cls = null;
        switch(columnIndex)
        {
            case 0: cls = String.class; break;
            case 1: cls = String.class; break;
            // Integer matches the sequence number returned by getValueAt for column 2.
            case 2: cls = Integer.class; break;
            case 3: cls = String.class; break;
            case 4: cls = Timestamp.class; break;
        }
        return cls;
    }

    @Override
    public String getColumnProperty(int columnIndex) 
    {
        // User and timestamp columns, and any index outside 0 to 4, have no property name and
        // return null.
        String s = null;
        switch(columnIndex)
        {
            case 0: s = "code"; break;
            case 1: s = "description"; break;
            case 2: s = "sequencenumber"; break;
            case 3: s = null; break;
            case 4: s = null; break;
        }
        return s;
    }
    
}
