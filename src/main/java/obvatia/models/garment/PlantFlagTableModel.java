/*
 * Shows flags in three columns: code, the description in the current language, and a Color built
 * from the flag's stored color value. Labels come from the flag resource bundle.
 */
package obvatia.models.garment;

import obvatia.bl.garment.Flag;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;

/**
 * Flags that have plant specific options: code, description and color.
 */
public class PlantFlagTableModel extends ABSPOTableModel {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Flag_Res");

	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public String getColumnName(int col) {
		return res.getString(col == 0 ? "Code" : col == 1 ? "Description" : "Color");
	}

	@Override
	public Class<?> getColumnClass(int col) {
		return col == 2 ? Color.class : String.class;
	}

	@Override
	public Object getValueAt(int row, int col) {
		// A null row gives null in every column; a row that is not a Flag throws at the cast.
		Flag flag = (Flag) getObjectAt(row);
		if (flag == null) {
			return null;
		}
		switch (col) {
		case 0:
			return flag.getCode();
		case 1:
			// getDescription is called twice for the current language, once to test for a
			// localized description and once to read it. Without one, the plain description is
			// used.
			return flag.getDescription(ABSSettings.getCurrentLanguage()) != null
					? flag.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : flag.getDescription();
		default:
			// Column 2 and any higher column convert the flag's color through
			// getColorFromHexaValue, which matches the Color class of column 2.
			return ABSStringUtils.getColorFromHexaValue(flag.getColor());
		}
	}
}
