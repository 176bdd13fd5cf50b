/*
 * Shows predefined contact notes read-only in three columns: description in the current language,
 * system user name and timestamp. getValueAt casts each row object to PredefinedContactNotes.
 * getColumnName uses the PredefinedContactNotes_Res bundle. isCellEditable and isAnythingEdited
 * both report that nothing can be or has been edited.
 */
package obvatia.models.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.PredefinedContactNotes;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class PredefinedContactNotesTableModel extends ABSPOTableModel {
	private transient ABSResourceBundle res;

	public PredefinedContactNotesTableModel() {
		super();
		res = ABSResourceBundle.getBundle("PredefinedContactNotes_Res");
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return 3;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int col) {
		switch(col) {
		case 0: return res.getString("lblDescription");
		case 1: return res.getString("colSystemUserID");
		case 2: return res.getString("colTimestamp");
		}
		return "";
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	public Class<?> getColumnClass(int columnIndex) {
		// Only column 2 needs a specific type; every other index, including out-of-range ones, is
		// String.
		switch(columnIndex) {
		case 2: return Timestamp.class;
		}
		return String.class;
	}

	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOTableModel#isAnythingEdited()
	 */
	public boolean isAnythingEdited() {
		// Always false, matching isCellEditable, which refuses every cell.
		return false;
	}

	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOTableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int row, int col) {
		PredefinedContactNotes pcn = (PredefinedContactNotes) getObjectAt(row);
		switch(col) {
		// The description is looked up for the current language from ABSSettings; if none exists
		// for that language, the cell is null.
		case 0: DescriptionObject dObj = pcn.getDescription(ABSSettings.getCurrentLanguage());
				return (dObj!=null)?dObj.getDescription():null;
		// The user ID is resolved to a name through the application server proxy on each read.
		case 1: return ProxyAppServer.getInstance().getSysUserName(pcn.getSystemUserID());
		case 2: return pcn.getTimestamp(); 
		}
		return null;
	}
	
}
