/*
 * Read-only table model that lists the products held in a stock room location, in eleven columns.
 * The data runs from product and size to quality grade, quantity, volume, customer ownership, an
 * out-of-stock flag and a long description. Each row is a ProductPerLocation. The out-of-stock
 * column is shown only when the PSPOOS module is present; this is checked once, when the model is
 * created, through the application server proxy.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.garment.ProductPerLocation;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ProductsInLocationTableModel extends ABSPOTableModel
{
    private static final long serialVersionUID = 1L;
    /**
     * Transient, so it is null after deserialization; getColumnName reloads it in that case.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("StockRoomLocation_Res"); 
    /**
     * Evaluated once per model instance, so a module change on the server is not reflected until a
     * new model is built.
     */
    private boolean hasPSPOOS = ProxyAppServer.getInstance().hasModule(ABSModules.PSPOOS);

	public  Object getValueAt(int rowIndex, int columnIndex) {
			ProductPerLocation p = (ProductPerLocation) getObjectAt(rowIndex);
			// An empty row slot gives null for every column instead of throwing.
			if (p == null)
				return null;
			switch(columnIndex)
			{
			case 0: return p.getProductCode();
			case 1: return p.getProductDescription();
			case 2: return p.getSizeCode();
			case 3: return p.getSizeDescription();
			case 4: return p.getQualityGradeCode();
			case 5: return p.getQuantity();
			case 6: return p.getVolume();
			case 7: return p.isCustomerOwned();
			// A customer number of 0 is shown as an empty cell (null), and any other number is
			// shown as is. The column class is Long.
			case 8: if(p.getCustomerNumber()!=0)
				return p.getCustomerNumber();
				else return null;
			case 9: return p.isOOS();
			case 10: return p.getProductLongDescription();
			default: return null;
			}
	}

	
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	
	public int getColumnCount() {
		return 11;
	}

	
	public String getColumnName(int columnIndex){

		// Covers the transient field being null, for example after the model has been
		// deserialized.
		if(res ==null)
		{
			res = ABSResourceBundle.getBundle("StockRoomLocation_Res"); 
		}
		// Starts empty so that an unknown index gives a blank header.
		String str = "";
		switch(columnIndex)
		{
		case 0: str = res.getString("Product"); break;
		case 1: str = res.getString("Description"); break;
		case 2: str = res.getString("Size"); break;
		case 3: str = res.getString("Size_Description"); break;
		case 4: str = res.getString("Grade"); break;
		case 5: str = res.getString("Quantity"); break;
		case 6: str = res.getString("Volume"); break;
		case 7: str = res.getString("Customer_owned"); break;
		case 8: str = res.getString("Customer"); break;
		case 9: str = res.getString("colOOS"); break;
		case 10: str = res.getString("colLongDescription"); break;
		}
		return str;
	}

	
	public Class getColumnClass(int col)
	{
		switch(col)
		{
			case 0: return String.class;
			case 1: return String.class;
			case 2: return String.class;
			case 3: return String.class;
			case 4: return String.class;
			// Long matches the quantity returned by getValueAt for column 5, and Integer is
			// declared for volume in column 6.
			case 5: return Long.class;
			case 6: return Integer.class;
			case 7: return Boolean.class;
			case 8: return Long.class;
			case 9: return Boolean.class;
			case 10: return String.class;
			default: return String.class;
		}
	}


	
	/**
	 * Leaves the stored row unchanged whatever object is passed in.
	 */
	public void updateObject(int row, Object o) {
		//not needed
		
	}

	/**
	 * No column has a property name; callers get null for every index.
	 */
	public String getColumnProperty(int col)
	{
		return null;
	}


    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Column 9 holds the out-of-stock flag, and its visibility follows the module check made
        // at construction. All other columns are always shown.
        if (columnIndex == 9) {
            return hasPSPOOS;
        }
        return true;
    }

    
}
