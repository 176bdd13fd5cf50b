package obvatia.forms.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.InternalSupplyChain;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * This table model is used to define and display 
 * InternalSupplyChain objects at a JABSTablePanel.
 * For more information see the JABSTablePanel.
 */
public class InternalSupplyChainTableModel extends POSequenceTableModel { 

    public static final int NO_OF_COLUMNS = 6;
    // the columns in the table
    final int COL_SUPPLIER = 0;
    final int COL_NAME = 1;
    final int COL_PRIORITY = 2;
    final int COL_ACTIVE = 3;
    final int COL_SYSTEM_USER = 4;
    final int COL_TIMESTAMP = 5;
    
    // for translations
    private ABSResourceBundle res = ABSResourceBundle.getBundle("StockRoom_Res");
    /**
     * Taken once at construction, so a table left open past midnight keeps judging activity
     * against the earlier day.
     */
    private Date currentDate = new Date(System.currentTimeMillis());
    
    /**
     * this method is used to ask the TableModel 
     * how many columns must be displayed in the table 
     */
    public int getColumnCount() {
        return NO_OF_COLUMNS;
    }
    /**
     * returns the name of the col-th column
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    public String getColumnName(int col) {
		// The bundle is reloaded if missing so a column name can still be looked up.
		if (res == null)
			res = ABSResourceBundle.getBundle("StockRoom_Res");
		switch (col) {
			case COL_SUPPLIER : return res.getString("lblSupplier");
			case COL_NAME : return res.getString("Name");
			case COL_PRIORITY : return res.getString("Priority");
			case COL_ACTIVE : return res.getString("lblActive");
			case COL_SYSTEM_USER : return res.getString("lblSystem_user");
			case COL_TIMESTAMP : return res.getString("lblTimestamp");
		}
		return null;
    }
    /**
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    public Class getColumnClass(int col) {
        switch (col) {
        	case COL_SUPPLIER : return Integer.class;
        	case COL_NAME : return String.class;
        	case COL_PRIORITY : return Integer.class;
        	case COL_ACTIVE : return Boolean.class;
        	case COL_SYSTEM_USER : return String.class;
        	case COL_TIMESTAMP : return Timestamp.class;
        }
        return null;
    }

    protected Object getValueAtColumn(IPOChild poChild, int col) {
    	InternalSupplyChain isc = (InternalSupplyChain) poChild;
        switch (col) {
			case COL_SUPPLIER :
				return isc.getSupplier().getSupplierNumber();
			case COL_NAME :
				return isc.getSupplier().getName();
			case COL_PRIORITY :
				// The sequence number is narrowed to int to match the Integer class declared for
				// this column.
				return (int) isc.getSequenceNumber();
			case COL_ACTIVE :
				// The supplier counts as active when today lies between its active and inactive
				// dates, both ends included; the comparison is against the date fixed when the
				// model was built.
				return ABSDateUtils.compareSQLDates(isc.getSupplier().getDateactive(), currentDate)<=0 
					&& ABSDateUtils.compareSQLDates(isc.getSupplier().getDateinactive(), currentDate)>=0;
			case COL_SYSTEM_USER : 
				return ProxyAppServer.getInstance().getSysUserName(isc.getSystemUserID());
			case COL_TIMESTAMP :
				return isc.getTimestamp();
		}
		return null;
    }
	/**
	 * @see javax.swing.table.TableModel#isCellEditable(int,int)
	 */
	public boolean isCellEditable(int row, int col) {
		return false; 
	}
	/***
	 * The table is read only, so nothing is updated here.
	 */
	public void setValueAt(Object aValue, int row, int col) {
		// Nothing is written back because every cell is read only.
		InternalSupplyChain isc = (InternalSupplyChain) getObjectAt(row);
		if (isc== null) return;
	}
}
