/*
 * Single-column model of LicenseInfo entries keyed by license filename, built on
 * ABSCodeDescriptionTableModel. The header comes from LicenseInfo_Res, and each value is the
 * filename wrapped in StringAsNumber, except for the entry equal to nullValue, which yields null.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.LicenseInfo;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

public class LinceseInfoComboModel extends ABSCodeDescriptionTableModel {
	
    private static final long serialVersionUID = 1L;
    private ABSResourceBundle res = ABSResourceBundle.getBundle("LicenseInfo_Res");

    @Override
    public int getColumnCount() {
	return 1;
    }

    @Override
    public String getColumnName(int col) {
	// Stays null for any column other than 0.
	String retors = null;
	switch(col) {
	case 0: retors = res.getString("lblLicenseFilename");
	        break;
	}

	return (retors);
    }

    @Override
    public Object getValueAt(int row, int col) {
	Object obj = null;

	PersistentObject po = (PersistentObject) this.getObjectAt(row);

	// the placeholder entry has no value to show
	if (po.equals(nullValue)) {
	    return null;
	}

	switch(col) {
	
	// The cast to LicenseInfo comes only after the placeholder check, so the placeholder entry
	// itself is never cast.
	case 0: obj = new StringAsNumber(((LicenseInfo) this.getObjectAt(row)).getLicenseFilename());
	        break;

	}

	return (obj);
    }

}
