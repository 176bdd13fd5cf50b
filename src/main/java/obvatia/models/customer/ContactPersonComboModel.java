/*
 * Presents ContactPerson rows held in the superclass data array as two columns: the number and the
 * name, with headers localized through ContactPerson_Res. getIndexOf walks the same array with
 * equals to find a person's position, so a value can be mapped back to a row index.
 */
package obvatia.models.customer;

import obvatia.bl.customer.ContactPerson;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.Iterator;

public class ContactPersonComboModel extends ABSPOTableModel {
    /** locale specific strings */	
	private ABSResourceBundle res = ABSResourceBundle
			.getBundle("ContactPerson_Res");
	
	// -----------------------------------------------------------------------
	// TableModel method overrides
	// -----------------------------------------------------------------------

	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return res.getString("lblNumber");
		case 1:
			return res.getString("lblName");
		}
		// Any column other than 0 or 1 has no header.
		return null;
	}

	public Class getColumnClass(int col) {
		switch (col) {
		case 0:
			return Long.class;
		case 1:
			return String.class;
		}
		return String.class;
	}

	public int getColumnCount() {
		return 2;
	}

	public Object getValueAt(int row, int col) {
		// Each row is assumed to be a ContactPerson, since the cast has no check.
		ContactPerson cp = (ContactPerson) this.getObjectAt(row);
		Object value = null;
		switch (col) {
		case 0:
			// The number is boxed as a Long so that it matches the Long class reported for column
			// 0.
			value = new Long(cp.getContactPersonNumber());
			break;
		case 1:
			value = cp.getName();
			break;
		}
		return value;
	}

    /* (non-Javadoc)
     * @see obvatia.swing.table.ABSPOTableModel#getIndexOf(java.lang.Object)
     */
    public int getIndexOf(Object code) {
        Iterator i = this.getDataArray().iterator();
        // A null code yields index 0, not -1, and the iterator is not used in that case.
        if (code == null) return 0;
        int index = 0;
        
        // Returns the position of the first element equal to code, or -1 if none matches. For
        // example, with rows [A, B, C] and a code equal to B, index becomes 1 and is returned.
        while (i.hasNext()) {
            ContactPerson cp = (ContactPerson)i.next();
            if(cp.equals(code))
                return index;
            index++;
        }
        return -1;
    }

}
