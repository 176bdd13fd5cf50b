/*
 * Shows treatment types in ten columns: code, description in the current language, active flag,
 * code and description of the linked characteristics template, register-by-default flag, colour,
 * timestamp, the recording user's name, and an external flag. getValueAt fetches the template once
 * per call and checks each optional part for null, so a missing template or description gives an
 * empty cell. Header labels come from a bundle loaded in the constructor. getColumnProperty gives
 * keys for every column except the colour column 6.
 */
package obvatia.models.product;

import obvatia.bl.garment.CharacteristicsTemplate;
import obvatia.bl.product.TreatmentType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

public class TreatmentTableModel extends ABSPOTableModel {
	ABSResourceBundle res;

	public TreatmentTableModel() {
		super();
		res = ABSResourceBundle.getBundle("TreatmentType_Res");
	}

	public Object getValueAt(int row, int col) {
		TreatmentType treatmentType = (TreatmentType) getObjectAt(row);
		// The template may be null; columns 3 and 4 check for that before using it.
		CharacteristicsTemplate cTemplate = treatmentType.getCharacteristicsTemplate();
		switch (col) {
		case 0:
			return treatmentType.getCode();
		case 1:
			// The description is looked up twice in the current language; a null result leaves the
			// cell empty.
			if (treatmentType.getDescription(ABSSettings.getCurrentLanguage()) != null) {
				return treatmentType.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			}
			return null;

		case 2:
			return treatmentType.isActive();
		case 3:
			if (cTemplate != null) {
				return cTemplate.getCode();
			} else {
				return null;
			}
		case 4:
			if (cTemplate != null && cTemplate.getDescription(ABSSettings.getCurrentLanguage()) != null) {
				return cTemplate.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			} else {
				return null;
			}
		case 5:
			return treatmentType.isRegisterByDefault();
		case 6:
			// A type with no stored colour uses a fixed default hex value. In both cases the hex
			// string is turned into a Color, which matches column 6's declared class.
			return treatmentType.getColor() == null ? ABSStringUtils.getColorFromHexaValue("ece9d8") : ABSStringUtils.getColorFromHexaValue(treatmentType.getColor());

		case 7:
			return treatmentType.getTimestamp();
		case 8:
			// Each read asks the app server proxy for the user's name.
			return ProxyAppServer.getInstance().getSysUserName(treatmentType.getSystemUserID());
		case 9:
			return treatmentType.isExternal();
		}

		// Any index outside 0–9 returns null.
		return null;
	}

	public int getColumnCount() {
		return 10;
	}

	public String getColumnName(int col) {
		String name;
		switch (col) {
		case 0:
			name = res.getString("colCode");
			break;

		case 1:
			name = res.getString("colDescription");
			break;

		case 2:
			name = res.getString("colActive");
			break;

		case 3:
			name = res.getString("colTemplateCode");
			break;
		case 4:
			name = res.getString("colTemplateDescription");
			break;
		case 5:
			name = res.getString("colRegisterByDefault");
			break;
		case 6:
			name = res.getString("lblColor_Text");
			break;
		case 7:
			name = res.getString("colTimestamp");
			break;
		case 8:
			name = res.getString("colSystem_User");
			break;
		case 9:
			name = res.getString("cbExternal");
			break;

		default:
			name = "";
		}

		return name;
	}

	/**
	 * Each class must match getValueAt: Boolean for columns 2, 5 and 9, Color for column 6,
	 * Timestamp for column 7.
	 */
	public Class getColumnClass(int col) {
		Class c;
		switch (col) {
		case 0:
			c = String.class;
			break;

		case 1:
			c = String.class;
			break;

		case 2:
			c = java.lang.Boolean.class;
			break;

		case 3:
			c = String.class;
			break;

		case 4:
			c = String.class;
			break;

		case 5:
			c = java.lang.Boolean.class;
			break;

		case 6:
			c = java.awt.Color.class;
			break;

		case 7:
			c = java.sql.Timestamp.class;
			break;

		case 8:
			c = String.class;
			break;

		case 9:
			c = java.lang.Boolean.class;
			break;

		default:
			c = String.class;
		}

		return c;
	}

	/**
	 * Column 6 has no case and falls through to default null. The keys here are lower-case and
	 * camel case, unlike the upper-case keys in the supplier models.
	 */
	public String getColumnProperty(int col) {
		String s = null;

		switch (col) {
		case 0:
			s = "code";
			break;

		case 1:
			s = "description";
			break;

		case 2:
			s = "active";
			break;

		case 3:
			s = "templateCode";
			break;
		case 4:
			s = "templateDesc";

			break;
		case 5:
			s = "registerbydefault";

			break;
		case 7:
			s = "timestamp";
			break;
		case 8:
			s = "userName";
			break;
		case 9:
			s = "external";
			break;
		default:
			s = null;
		}

		return s;
	}
}
