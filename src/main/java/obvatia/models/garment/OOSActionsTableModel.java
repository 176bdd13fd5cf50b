/*
 * Read-only four-column table of OOSAction rows: factory description, description, the name of the
 * system user and the timestamp. The user name is looked up through ProxyAppServer each time the
 * cell is read. setValueAt ignores its input and isCellEditable always returns false. The static
 * getTypeOfStay turns a short stay-type code into a label from Stay_Res; none of the table methods
 * shown call it.
 */
package obvatia.models.garment;

import obvatia.bl.garment.OOSAction;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * <p>Title: OOSActionsTableModel</p>
 * 
 * <p>Description: Model</p>
 * 
 */
public class OOSActionsTableModel extends ABSPOTableModel {
	/**
	 * Marked transient, so the bundle is left out when the model is serialized.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("OOSActions_Res");

	/**
	 * empty constructor
	 */
	public OOSActionsTableModel() {
		super();
	}

	/**
	 * 
	 * @param data ArrayList
	 */
	public OOSActionsTableModel(ArrayList data) {
		// The given list becomes the model's row data through the base-class constructor.
		super(data);
	}

	/**
	 * 
	 * @param row int
	 * @param col int
	 * @return Object
	 */
	public Object getValueAt(int row, int col) {
		OOSAction oosAction = (OOSAction)getObjectAt(row);
		Object value = null;
		switch (col) {
			case 0:
				value = oosAction.getFactoryDescription();
				break;
			case 1: // description
				// The description with no argument wins when it is non-null; only when it is null
				// does the cell fall back to the description in the current UI language.
				value = (oosAction.getDescription() != null) ?
				oosAction.getDescription() :
				oosAction.getDescription(ABSSettings.getCurrentLanguage());
				break;
			case 2: // systemUserID
				// Every read of this cell makes one app-server call to turn the user ID into a
				// name.
				value = ProxyAppServer.getInstance().getSysUserName(oosAction.getSystemUserID());
				break;
			case 3: // timestamp
				value = oosAction.getTimestamp();
				break;
		}
		return value;
	}

	/**
	 * 
	 * @param value Object
	 * @param row int
	 * @param col int
	 */
	public void setValueAt(Object value, int row, int col) {
	}

	/**
	 * 
	 * @param row int
	 * @param col int
	 * @return boolean
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/**
	 * 
	 * @return int
	 */
	public int getColumnCount() {
		return 4;
	}

	/**
	 * 
	 * @param col int
	 * @return String
	 */
	public String getColumnName(int col) {
		// An unknown column gets an empty header rather than null.
		String name = "";
		switch (col) {
			case 0: // factory description
				name = res.getString("OutOfServiceAction");
				break;
			case 1: // description
				name = res.getString("Description");
				break;
			case 2: // systemUserID
				name = res.getString("System_User");
				break;
			case 3: // timestamp
				name = res.getString("Timestamp");
				break;
		}
		return name;
	}

	/**
	 * 
	 * @param col int
	 * @return Class
	 */
	public Class getColumnClass(int col) {
		Class columnClass = null;
		switch (col) {
			// With default placed first, every column except 3 is String, including column 2,
			// which holds the user name.
			default:
				columnClass = String.class;
				break;
			case 3:
				columnClass = Timestamp.class;
				break;
		}
		return columnClass;
	}

	public String getColumnProperty(int col) {
		switch (col) {
			default:
				return null;
		}
	}
	
	public static String getTypeOfStay(short type) {
		// The bundle is fetched on each call. Codes 1 to 6 map to their own keys, and any other
		// value, such as 0 or 7, gives the "Unknown" text.
		ABSResourceBundle res = ABSResourceBundle.getBundle("Stay_Res");
		String name;
		switch (type) {
		case 1: name = res.getString("Garments"); break;
		case 2: name = res.getString("Container"); break;
		case 3: name = res.getString("OR"); break;
		case 4: name = res.getString("Bundle"); break;
		case 5: name = res.getString("Residential_Domestic"); break;
		case 6: name = res.getString("BagTags"); break;
		default: name = res.getString("Unknown"); break;
		}
		return name;
	}
}
