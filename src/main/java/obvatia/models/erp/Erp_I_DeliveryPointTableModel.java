/*
 * Shows ERP delivery-point integration records in a ten-column table that cannot be edited.
 * getValueAt reads each cell from the row's Erp_I_DeliveryPoint, getColumnName takes headers from
 * the ErpCustomerIntegration_Res bundle, getColumnClass gives each column's type and
 * getColumnProperty maps some columns to upper-case property names. All four methods switch on the
 * same column index, so adding, removing or reordering a column means changing every switch and
 * getColumnCount together.
 */
package obvatia.models.erp;

import obvatia.bl.erp.Erp_I_DeliveryPoint;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class Erp_I_DeliveryPointTableModel extends ABSPOTableModel {

	/**
	 * Source of the localized column headers; being transient, it is left out of the object's
	 * serialized state.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ErpCustomerIntegration_Res");

	@Override
	public Object getValueAt(int row, int col) {
		// Every row object must be an Erp_I_DeliveryPoint, because any other type makes this cast
		// throw a ClassCastException.
		Erp_I_DeliveryPoint erp_i_deliverypoint = (Erp_I_DeliveryPoint) getObjectAt(row);
		Object value;
		switch (col) {
		
				case 0:
					 value = erp_i_deliverypoint.getCustomerNumber();
					break;
				case 1:
					 value = erp_i_deliverypoint.getDeliveryPointCode();
					break;
				case 2:
					 value = erp_i_deliverypoint.getDescription();
					break;
				case 3:
					 value = erp_i_deliverypoint.getAddress();
					break;
				case 4:
					 value = erp_i_deliverypoint.getAddress2();
					break;
				case 5:
					 value = erp_i_deliverypoint.getZipCode();
					break;
				case 6:
					 value = erp_i_deliverypoint.getCity();
					break;
				case 7:
					 // A transfer status of exactly 1 becomes true and anything else, such as 0 or
					 // 2, becomes false, which matches the Boolean class given for column 7.
					 value = (erp_i_deliverypoint.getTransfer_status()==1 ? true : false);
					break;
				case 8:
					 value = erp_i_deliverypoint.getID();
					break;
				case 9:
					 value = erp_i_deliverypoint.getDeliveryPointCode_old();
					break;
				// Column indexes outside 0-9 produce a null cell.
				default:
					value = null;
		}
		return value;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		// No cell can be edited, whatever the row or column.
		return false;
	}

	@Override
	public int getColumnCount() {
		// Must equal the number of columns handled by the switches below, which are 0 through 9.
		return 10;// number of columns!
	}

	@Override
	public String getColumnName(int col) {
		String text;
		switch (col) {
		  		case 0:
					text = res.getString("colCustomerNo");
					break;
		  		case 1:
					text = res.getString("colDeliveryPointCode");
					break;
		  		case 2:
					text = res.getString("colDescription");
					break;
		  		case 3:
					text = res.getString("colAddress1");
					break;
		  		case 4:
					text = res.getString("colAddress2");
					break;
		  		case 5:
					text = res.getString("colZipCode");
					break;
		  		case 6:
					text = res.getString("colCity");
					break;
		  		case 7:
					text = res.getString("colTransferStatus");
					break;
		  		case 8:
					text = res.getString("colTransferId");
					break;
		  		case 9:
					text = res.getString("colOldDeliveryPointCode");
					break;
			// An unknown column index gets an empty header instead of a bundle lookup.
			default:
				text = "";
		}
		return text;
	}
	
	/**
	 * Column 7 is Boolean to match the flag built in getValueAt, columns 0 and 8 are Long, and
	 * every other index, including out-of-range ones, is String.
	 */
	@Override
	public Class getColumnClass(int col) {
		Class columnClass;
		switch (col) {
				case 0:
					columnClass = Long.class;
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
					columnClass = String.class;
					break;
				case 5:
					columnClass = String.class;
					break;
				case 6:
					columnClass = String.class;
					break;
				case 7:
					columnClass = Boolean.class;
					break;
				case 8:
					columnClass = Long.class;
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
	 * Only columns 0, 1, 2 and 9 have a property name; the address, zip, city, status and id
	 * columns, and any out-of-range index, return null.
	 */
	@Override
	public String getColumnProperty(int col) {
		String property;
		switch (col) {
				case 0:
					property = "CUSTOMERNUMBER";
					break;
				case 1:
					property = "DELIVERYPOINTCODE";
					break;
				case 2:
					property = "DESCRIPTION";
					break;
				case 3:
					property = null;
					break;
				case 4:
					property = null;
					break;
				case 5:
					property = null;
					break;
				case 6:
					property = null;
					break;
				case 7:
					property = null;
					break;
				case 8:
					property = null;
					break;
				case 9:
					property = "DELIVERYPOINTCODE_OLD";
					break;
			default:
				property = null;
		}
		return property;
	}
	
}// end of Erp_I_DeliveryPointTableModel
