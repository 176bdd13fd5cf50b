/*
 * Shows the alternatives of a pack contents entry as a seven-column read-only table built on
 * POSequenceTableModel, with one PackContentsAlternative per row and headers from Product_Res.
 * getValueAt reads each value directly from the row. Product and size descriptions use the current
 * ABSSettings language, looked up on every read. Column 4 asks the application server for the user
 * name each time the cell is read.
 */
package obvatia.models.ors;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOChild;
import obvatia.bl.ors.PackContentsAlternative;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class PackContentsAlternativeTableModel extends POSequenceTableModel {

	/**
	 * Product_Res supplies all seven header labels.
	 */
	private ABSResourceBundle res = ABSResourceBundle.getBundle("Product_Res");

	public PackContentsAlternativeTableModel() {
		super();
	}

	public Object getValueAt(int row, int col) {
		PackContentsAlternative packcontentsalternative = (PackContentsAlternative) this.getObjectAt(row);
		Object value;
		switch (col) {
		case 0:
			value = packcontentsalternative.getSequenceNumber();
			break;
		case 1:
			value = packcontentsalternative.getProduct().getCode();
			break;
		case 2:
			// A product with no description in the current language shows null.
			DescriptionObject desc = packcontentsalternative.getProduct().getDescription(ABSSettings.getCurrentLanguage());
			value = desc != null ? desc.getDescription() : null;
			break;
		case 3:
			// An alternative without a size definition shows null instead of a code.
			value = packcontentsalternative.getSizeDefinition() == null ? null : packcontentsalternative.getSizeDefinition().getCode();
			break;
		case 4:
			// Each read of this cell goes to the application server to turn the stored user ID
			// into a name.
			value = ProxyAppServer.getInstance().getSysUserName(packcontentsalternative.getSystemUserID());
			break;
		case 5:
			value = packcontentsalternative.getTimestamp();
			break;
		case 6:
			// Like column 3, this column allows a null size definition; like column 2, a size without a
			// description in the current language shows null.
			value = packcontentsalternative.getSizeDefinition() == null ? null : packcontentsalternative.getSizeDefinition()
					.getStringDescription(ABSSettings.getCurrentLanguage());
			break;
		default:
			value = null;
			break;
		}
		return value;
	}

	public void setValueAt(Object value, int row, int col) {
		PackContentsAlternative packcontentsalternative = (PackContentsAlternative) this.getObjectAt(row);
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public int getColumnCount() {
		return 7;
	}

	public String getColumnName(int col) {
		String name = "";
		switch (col) {
		case 0:
			name = res.getString("SequenceNumber");
			break;
		case 1:
			name = res.getString("Product");
			break;
		case 2:
			name = res.getString("ProductDescription");
			break;
		case 3:
			name = res.getString("Size");
			break;
		case 4:
			name = res.getString("System_User");
			break;
		case 5:
			name = res.getString("Timestamp");
			break;
		case 6:
			name = res.getString("SizeDescription");
			break;

		}
		return name;
	}

	public Class<?> getColumnClass(int col) {
		Class<?> columnClass;
		switch (col) {
		case 0:
			columnClass = Short.class;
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
			// Matches the type returned by getTimestamp in column 5.
			columnClass = Timestamp.class;
			break;
		case 6:
			columnClass = String.class;
			break;
		default:
			columnClass = String.class;
			break;
		}
		return columnClass;
	}

	protected Object getValueAtColumn(IPOChild poChild, int col) {
		return null;
	}
}
