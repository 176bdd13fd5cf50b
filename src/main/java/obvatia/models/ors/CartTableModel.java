/*
 * Builds a 13-column table of carts. The constructor registers every column once, and
 * mapObjectToRow turns each cart into a row whose values follow that registration order. The
 * category column is shown only when the app server reports the cleanroom module, which is checked
 * once at construction. Cart type categories are turned into localized names by a small lookup.
 */
package obvatia.models.ors;

import obvatia.bl.ABSModules;
import obvatia.bl.ors.Cart;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;

public class CartTableModel extends ABSDefaultTableModel	 {
	
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Cart_Res");	
	/**
	 * Set once in the constructor and used to decide whether column 11 is shown.
	 */
	private boolean moduleCleanRoom = false;
	
	public CartTableModel() {
		moduleCleanRoom = ProxyAppServer.getInstance().hasModule(ABSModules.CLEANROOM);
		
        // Each addColumn call gives a key, a title, a value class, a flag that is false only for
        // the ID column, and a property name or null. The order of these calls is the order in
        // which mapObjectToRow must add values.
        addColumn("COLUMN_0", "ID", Long.class, false, null);
        addColumn("COLUMN_1", res.getString("lblCartNumber"), Integer.class, true, "cartNumber");
        addColumn("COLUMN_2", res.getString("lblPrimaryID"), String.class, true, "cartUniqueID");
        addColumn("COLUMN_3", res.getString("lblCartType"), String.class, true, "carttype");
        addColumn("COLUMN_4", res.getString("lblDescription"), String.class, true, null);
        addColumn("COLUMN_5", res.getString("lblStatusDesc"), String.class, true, null);
        addColumn("COLUMN_6", res.getString("lblLastScandate"), Timestamp.class, true, "lastusedtimestamp");
        addColumn("COLUMN_7", res.getString("lblLastWorkstationCode"), String.class, true, "lastworkstation");
        addColumn("COLUMN_8", res.getString("lblLastWorkstationDesc"), String.class, true, "lastworkstationDesc");
        
        addColumn("COLUMN_9", res.getString("lblSystem_user"), String.class, true, null);
        addColumn("COLUMN_10", res.getString("lblTimestamp"), Timestamp.class, true, null);
        addColumn("COLUMN_11", res.getString("lblCategory"), String.class, true, null);
        addColumn("COLUMN_12", res.getString("lblCharge"), String.class, true, null);
        
        
	}
	
	/**
	 * Column 11, the cart category, follows the cleanroom module flag; every other column uses the
	 * inherited rule.
	 */
	public boolean isColumnSuposeToShow(int columnIndex) {
		if (columnIndex == 11) return moduleCleanRoom;
	    return super.isColumnSuposeToShow(columnIndex);
	}

	protected ArrayList<Object> mapObjectToRow(Object obj)	
	{
		Cart c = (Cart)obj;
	    ArrayList<Object> row = new ArrayList<Object>(11);
	    row.add(c.getID());
	    row.add(c.getCartNumber());
	    row.add(c.getCartUniqueID() != null ? c.getCartUniqueID().getPrimaryID() : null);
	    row.add(c.getCartType() != null ? c.getCartType().getCode() : null);
	    row.add(c.getCartType() != null ? c.getCartType().getFactoryDescription() : null);
	    // The status text is null when the cart has no status, no descriptions, or no description
	    // in the current language.
	    row.add(c.getStatus() != null && c.getStatus().getAllDescriptions() != null ? 
			c.getStatus().getDescription(ABSSettings.getCurrentLanguage()) != null ? c.getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : null
    		: null);
	    row.add(c.getLastUsedTimeStamp());
	    row.add(c.getLastWorkstation() != null ? c.getLastWorkstation().getCode() : null);
	    row.add(c.getLastWorkstation() != null ? c.getLastWorkstation().getDescription() : null);
	    
	    
	    row.add(ProxyAppServer.getInstance().getSysUserName(c.getSystemUserID()));
	    row.add(c.getTimestamp());
	    // Category and charge fall back to an empty string instead of null when the cart has no
	    // type or no sterilization run.
	    row.add(c.getCartType() != null ? getCartTypeString(c.getCartType().getCategory()) : "");
	    row.add(c.getSterilizationRun() != null ? c.getSterilizationRun().getChargeNumber() : "");
	    return row;
	}
	
	
	/**
	 * Maps categories 0, 1 and 2 to the labels under rbORCart, rbCleanRoomCart and rbBatchCart,
	 * and any other value to an empty string; the bundle is fetched on every call.
	 */
	private String getCartTypeString(final int category) {
		ABSResourceBundle res = ABSResourceBundle.getBundle("CartType_Res");
		switch (category) {
		case 0:
			return res.getString("rbORCart");
		case 1:
			return res.getString("rbCleanRoomCart");
		case 2:
			return res.getString("rbBatchCart");
		}
		return "";
	}
}
