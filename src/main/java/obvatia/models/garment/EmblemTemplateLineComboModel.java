/*
 * Two-column combo model for emblem template lines: column 0 is the line's emblem type and column
 * 1 its description. getColumnClass reports EmblemTypeRBBtnGroupModel for column 0, so any
 * renderer chosen by class sees that type. Columns outside 0 and 1 get a null name, value and
 * class.
 */
package obvatia.models.garment;

import obvatia.bl.garment.EmblemTemplateLine;
import obvatia.forms.product.EmblemTypeRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class EmblemTemplateLineComboModel extends ABSPOTableModel {

	private static final long serialVersionUID = 1L;
	ABSResourceBundle res = ABSResourceBundle.getBundle("EmblemTemplate_Res");

	public int getColumnCount() {
		return 2;
	}

	public String getColumnName(int col) {
		String name;
		// The bundle is loaded again whenever the field is null before a header is read.
		if (res == null)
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
		switch (col) {
		case 0:
			// There is no placeholder check, so every row must be an EmblemTemplateLine or this
			// cast throws.
			value = ((EmblemTemplateLine) (getObjectAt(row))).getEmblemType();
			break;
		case 1:
			value = ((EmblemTemplateLine) (getObjectAt(row))).getDescription();
			break;
		default:
			value = null;
		}
		return value;
	}

	@SuppressWarnings("rawtypes")
	public Class<?> getColumnClass(int col) {
		Class columnClass;
		switch (col) {
		case 0:
			columnClass = EmblemTypeRBBtnGroupModel.class;
			break;
		case 1:
			columnClass = String.class;
			break;
		default:
			columnClass = null;
		}
		return columnClass;
	}
}
