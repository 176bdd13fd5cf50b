/*
 * Two-column combo model for emblem templates, giving the code and the description, with headers
 * taken from the EmblemTemplate_Res bundle.
 */
package obvatia.models.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

public class EmblemTemplateComboModel extends ABSPOTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("EmblemTemplate_Res");

	public int getColumnCount() {
		return 2;
	}

	public String getColumnName(int col) {
		String name;
		// Reloads the bundle if the field is null, so the headers can still be resolved.
		if(res==null)
		   res = ABSResourceBundle.getBundle("EmblemTemplate_Res");
		
		switch (col) {
		case 0:
			name = res.getString("lblCode");
			break;
		case 1:
			name = res.getString("lblDescription");
			break;
		default:
			name = null;
		}
		return name;
	}

	public Object getValueAt(int row, int col) {
		Object value;
		PersistentObject objectAt = (PersistentObject) this.getObjectAt(row);
		// The row equal to nullValue shows null in every column and is never cast to
		// EmblemTemplate.
		if (objectAt.equals(nullValue))
			return null;

		switch (col) {
		case 0:
			// The code is returned wrapped in a StringAsNumber rather than as a plain string.
			value = new StringAsNumber(((EmblemTemplate) (getObjectAt(row)))
					.getCode());
			break;
		case 1:
			value = ((EmblemTemplate) (getObjectAt(row))).getDescription();
			break;
		default:
			value = null;
		}
		return value;
	}
}
