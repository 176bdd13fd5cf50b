/*
 * Table model that lists business units by code and description in two columns. A row equal to the
 * inherited nullValue placeholder is shown as empty in every column.
 */
package obvatia.models.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

public class BusinessUnitComboModel extends ABSPOTableModel {
	ABSResourceBundle res= ABSResourceBundle.getBundle("BusinessUnit_Res"); //$NON-NLS-1$

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int col) {
		String s;

		switch (col) {
			case 0 :
				s = res.getString("Code");
				break;
			case 1 :
				s = res.getString("Name");
				break;
			default :
				s = null;
		}
		return s;
	}

	@Override
	public Object getValueAt(int row, int col) {
		// The placeholder is checked before any cast to BusinessUnit, so it is not read as a
		// business unit.
		if (((PersistentObject)this.getObjectAt(row)).equals(BusinessUnitComboModel.nullValue))
			return null;
		switch(col){
		case 0:
			// The code is wrapped in StringAsNumber rather than returned as a plain String.
			return new StringAsNumber(((BusinessUnit)getObjectAt(row)).getCode());
		case 1:
			return ((BusinessUnit)getObjectAt(row)).getDescription();
		default:
			return null;
		}
	}
}
