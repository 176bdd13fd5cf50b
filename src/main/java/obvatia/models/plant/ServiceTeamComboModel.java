/*
 * Provides a two-column combo model for service teams, showing a plant-qualified code and the team
 * description, with headers from a bundle loaded on the first header request.
 */
package obvatia.models.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.ServiceTeam;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ServiceTeamComboModel extends ABSPOTableModel {
	
	ABSResourceBundle res;

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int col) {
		if (res == null) res = ABSResourceBundle.getBundle("ABSPOChildCodeDescriptionTM_Res");
		switch (col) {
		case 0 : return res.getString("lblCode_Text");
		case 1 : return res.getString("lblDescription_Text");
		default: return null;
		}
	}

	@Override
	public Object getValueAt(int row, int col) {
		PersistentObject objectAt = (PersistentObject)getObjectAt(row);
		// The nullValue entry renders as null in every column.
		if (objectAt.equals(nullValue))
			return null;
		switch(col) {
		// The code is built as plant code, slash, team code, so plant P1 and team T2 give P1/T2.
		case 0: return ((ServiceTeam)getObjectAt(row)).getPlant().getCode() + "/" +
				((ServiceTeam)getObjectAt(row)).getCode();
		case 1: return ((ServiceTeam)getObjectAt(row)).getDescription();
		}
		return null;
	}
}
