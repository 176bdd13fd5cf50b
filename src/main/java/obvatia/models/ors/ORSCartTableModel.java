/*
 * Lists carts in a six-column table with headers from SterilizationRunStatusControl_Res, one Cart
 * per row. A row shows the cart number, type and status descriptions in the current ABSSettings
 * language, a category label, the primary ID of the cart's unique ID and the raw status code. A
 * missing localized description or unique ID is shown as an empty string, not null.
 */
package obvatia.models.ors;

import obvatia.bl.ors.Cart;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ORSCartTableModel  extends ABSPOTableModel{

	ABSResourceBundle res = ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res");

	@Override
	public int getColumnCount() {
		return 6;
	}
	
	@Override
	public String getColumnName(int col) {
		String name = null;

		switch (col) {
		case 0 : 
			name = res.getString("lblCartNumber");
			break;
		case 1  : 
			name = res.getString("lblCartType");
			break;
		case 2 : 
			name = res.getString("lblCategory");
			break;
		case 3 : 
			name = res.getString("lblStatus");
			break;
		case 4 : 
			name = res.getString("lblIDCode");
			break;
		}//end switch
		return name;
	}//end getColumnName
	
	
	@Override
	public Class getColumnClass(int col) {
		Class columnClass;

		switch (col) {
		case 0  : 
			columnClass = Long.class;
			break;
		case 1 : 
			columnClass = String.class;
			break;
		case 2 : 
			columnClass = String.class;
			break;
		case 3 : 
			columnClass = String.class;
			break;
		case 4 : 
			columnClass = String.class;
			break;
		case 5 : 
			columnClass = String.class;
			break;			
		default : // Can't occur
			columnClass = String.class;
			break;
		}//end switch
		return columnClass;

	}//End getColumnClass
	
	
	@Override
	public Object getValueAt(int row, int col) {

		Object value;		
		Cart cart = (Cart) getObjectAt( row);

		if ( cart == null )
			return null;

		switch (col) {
		case 0  : 
			value = cart.getCartNumber();
			break;
		case 1 : 
			// The description lookup runs twice, once for the null test and once for the value; a
			// type with no description in the current language shows "".
			value = cart.getCartType().getDescription(ABSSettings.getCurrentLanguage()) != null?cart.getCartType().getDescription(ABSSettings.getCurrentLanguage()).getDescription():"";
			break;
		case 2 : 
			// The numeric category is turned into a label by getCartTypeString.
			value = getCartTypeString(cart.getCartType().getCategory());
			break;
		case 3 : 
			value = cart.getStatus().getDescription(ABSSettings.getCurrentLanguage())!= null?cart.getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription():"";
			break;
		case 4 : 
			// A cart without a unique ID shows "" instead of failing.
			value = cart.getCartUniqueID() != null ? cart.getCartUniqueID().getPrimaryID() : "";
			break;
		case 5 : 
			// Unlike column 3, this shows the status code itself rather than its localized
			// description.
			value = cart.getStatus().getCode();
			break;			
		 default: // Can't occur
			value = null;
			break;
		}// end switch
		return value;
	}//end getValueAt
	
	
	/**
	 * Maps category 0, 1 and 2 to labels from CartType_Res, and any other value to ""; the bundle
	 * is fetched again on each call.
	 */
	private String getCartTypeString(int category) {
		ABSResourceBundle res = ABSResourceBundle.getBundle("CartType_Res");
		String name;
		switch(category){
			case 0:
				name = res.getString("rbORCart");
				break;
			case 1:
				name = res.getString("rbCleanRoomCart");
				break;
			case 2:
				name = res.getString("rbBatchCart");
				break;
			default:
				name = "";
	    }
		return name;
	}
}//end class
