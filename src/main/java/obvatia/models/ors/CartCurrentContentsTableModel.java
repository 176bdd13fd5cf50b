/*
 * Presents cart content records as a 20-column table. The columns cover product, treatment and
 * size codes with their descriptions in the current language, expiration dates, and the creation,
 * assembly and load steps, each with a timestamp, employee number and employee name, followed by
 * user and timestamp. Column titles, column classes, cell values and property names are each
 * looked up by column index in a separate switch. A column that is added or moved must therefore
 * be changed in all four places.
 */
package obvatia.models.ors;

import obvatia.bl.IPOChild;
import obvatia.bl.ors.VUPCartCurrentContents;
import obvatia.bl.plant.Employee;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.TreatmentType;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.Date;

public class CartCurrentContentsTableModel extends ABSPOChildTableModel {

	/**
	 * Loaded on the first getColumnName call and reused by later calls.
	 */
	ABSResourceBundle res;
	
	public CartCurrentContentsTableModel() {
		
	}
	
	public int getColumnCount() {
		return 20;
	}
	
	public String getColumnName(int col) {
		if (res == null) {
			res = ABSResourceBundle.getBundle("Cart_Res");
		}
		
		switch (col) {
		case 0:
			return res.getString("lblProductCode");
		case 1:
			return res.getString("lblProductDescription");
		case 2:
			return res.getString("lblPrimaryID");
		case 3:
			return res.getString("lblTreatmentCode");
		case 4:
			return res.getString("lblTreatmentDescription");
		case 5:
			return res.getString("lblSizeCode");
		case 6:
			return res.getString("lblSizeDescription");
		case 7:
			return res.getString("lblExpirationDate");
		case 8:
			return res.getString("lblStockExpirationDate");
			
		case 9:
			return res.getString("lblCreationTimestamp");
		case 10:
			return res.getString("lblCreationEmployeeNumber");
		case 11:
			return res.getString("lblCreationEmployeeName");
		case 12:
			return res.getString("lblAssembleTimestamp");
		case 13:
			return res.getString("lblAssembleEmployeeNumber");
		case 14:
			return res.getString("lblAssembleEmployeeName");
		case 15:
			return res.getString("lblLoadTimestamp");
		case 16:
			return res.getString("lblLoadEmployeeNumber");
		case 17:
			return res.getString("lblLoadEmployeeName");
		case 18:
			return res.getString("lblSystem_user");
		case 19:
			return res.getString("lblTimestamp");
		}
		
		return null;
	}
	
	/**
	 * Dates are in columns 7 and 8, timestamps in 9, 12, 15 and 19, and employee numbers as Long
	 * in 10, 13 and 16; every other listed column is String, and an index outside 0 to 19 gives
	 * null.
	 */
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
			return String.class;
		case 7:
			return Date.class;
		case 8:
			return Date.class;
		case 9:
			return Timestamp.class;
		case 10:
			return Long.class;
		case 11:
			return String.class;
		case 12:
			return Timestamp.class;
		case 13:
			return Long.class;
		case 14:
			return String.class;
		case 15:
			return Timestamp.class;
		case 16:
			return Long.class;
		case 17:
			return String.class;
		case 18:
			return String.class;
		case 19:
			return Timestamp.class;
		}
		
		return null;
	}
	
	/**
	 * Casts the child object to a cart contents record and reads its related objects once, before
	 * the column is chosen.
	 */
	public Object getValueAtColumn(IPOChild po, int col) {
		VUPCartCurrentContents vup = (VUPCartCurrentContents)po;
		TreatmentType tt = vup.getTreatmentType();
		Product product = vup.getProduct();
		SizeDefinition size = vup.getSizeDef();
		Employee creationEmployee = vup.getCreationEmployee();
		Employee assembleEmployee = vup.getAssembleEmployee();
		Employee loadEmployee = vup.getLoadEmployee();
		switch (col) {
			case 0:
				return product.getCode();
			case 1:
				// A NullPointerException anywhere in this chain gives an empty string instead of
				// failing the cell.
				try {
					return product.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
				} catch (NullPointerException npe) {
					return "";
				}
			case 2:
				return vup.getPrimaryID();
			case 3:
				// The treatment and size columns give null for both code and description when the
				// record has none.
				return tt != null ? tt.getCode() : null;
			case 4:
				return tt != null ? tt.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : null;
			case 5:
				return size != null ? size.getCode() : null;
			case 6:
				return size != null ? size.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : null;
			case 7:
				return vup.getExpirationDate();
			case 8:
				return vup.getStockExpirationDate();
			case 9:
				return vup.getCreationTimestamp();
			case 10:
				return creationEmployee.getEmployeeNumber();
			case 11:
				return creationEmployee.getName();
			case 12:
				return vup.getAssembleTimestamp();
			case 13:
				// A missing assembly or load employee gives null for both the number and the name.
				return assembleEmployee != null ? assembleEmployee.getEmployeeNumber() : null;
			case 14:
				return assembleEmployee != null ? assembleEmployee.getName() : null;
			case 15:
				return vup.getLoadTimestamp();
			case 16:
				return loadEmployee != null ? loadEmployee.getEmployeeNumber() : null;
			case 17:
				return loadEmployee != null ? loadEmployee.getName() : null;
			case 18:
				return vup.getUserName();
			case 19:
				return vup.getUpcTimestamp();
		}
		return null;
	}
	
	/**
	 * Uses the row index itself as the row ID, so the ID follows the row's current position.
	 */
	public long getRowID(int row) {
		return row;
	}
	
	/**
	 * Returns the property name for a column; columns 1, 4, 6, 18 and 19 have none and return
	 * null, as does any index outside 0 to 19.
	 */
	public String getColumnProperty(int col) {
		switch (col) {
		case 0:
			return "ProductCode";
		case 2:
			return "PrimaryID";
		case 3:
			return "TreatmentCode";
		case 5:
			return "SizeCode";
		case 7:
			return "ExpirationDate";
		case 8:
			return "StockExpirationDate";			
		case 9:
			return "CreationTimestamp";
		case 10:
			return "CreationEmployeeNumber";
		case 11:
			return "CreationEmployeeName";
		case 12:
			return "AssembleTimestamp";
		case 13:
			return "AssembleEmployeeNumber";
		case 14:
			return "AssembleEmployeeName";
		case 15:
			return "LoadTimestamp";
		case 16:
			return "LoadEmployeeNumber";
		case 17:
			return "LoadEmployeeName";
		}
		return null;
	}
}
