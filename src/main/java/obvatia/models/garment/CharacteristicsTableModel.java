/*
 * Shows characteristic definitions as a read-only fourteen-column table: code, description,
 * datatype, active flag, length, decimals, mandatory and keep-value flags, minimum, maximum and
 * default values, and the user and timestamp of the last save. getValueAt turns numeric bounds and
 * defaults into display text and picks the formatter by datatype. Datatype 1 goes through a
 * JABSRealTextField sized from the characteristic's length and decimals, and datatype 4 goes
 * through scientific notation. The datatype column is declared with the nested
 * CharacteristicsDataTypeModel class, which the template line model also uses. Column order must
 * stay the same across getValueAt, getColumnName, getColumnClass and getColumnProperty.
 */
package obvatia.models.garment;

import obvatia.bl.garment.Characteristic;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSScientificNumberTextField;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class CharacteristicsTableModel extends ABSPOTableModel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("Characteristics_Res");

	public CharacteristicsTableModel() {
		super();
	}

	public Object getValueAt(int row, int col) {
		Characteristic characteristic = (Characteristic) getObjectAt(row);

		switch (col) {
		case 0:
			return characteristic.getCode();

		case 1:
			return characteristic.getDescription(ABSSettings.getCurrentLanguage());

		case 2:
			return characteristic.getDatatype();

		case 3:
			return characteristic.isActive();

		case 4:
			return characteristic.getLength();

		case 5:
			// Decimals appear only for datatype 1; every other datatype gets a null cell.
			if (characteristic.getDatatype() == 1) {
				return characteristic.getDecimals();
			} else {
				return null;
			}

		case 6:
			return characteristic.isMandatory();

		case 7:
			return characteristic.isKeepValue();

		case 8:
			if (characteristic.getDatatype() == 1 && (characteristic.getMinValue() != null)) // for columns with numeric datatype
			{
				// The text field is built only to read back its formatted text. Its second
				// argument is length minus decimals plus one, so length 8 with decimals 2 gives 7.
				// A null minimum, or any datatype other than 1 and 4, gives a null cell.
				JABSRealTextField min = new JABSRealTextField(characteristic.getMinValue().doubleValue(), characteristic.getLength() - characteristic.getDecimals() + 1, characteristic.getDecimals());
				return min.getText();
			} else if (characteristic.getDatatype() == 4 && characteristic.getMinValue() != null) // for columns with scientific datatype
				return JABSScientificNumberTextField.formatNumberIntoScientificNotation(characteristic.getMinValue());
			else
				return null;

		case 9:
			if (characteristic.getDatatype() == 1 && characteristic.getMaxValue() != null) // for columns with numeric datatype
			{
				// Same sizing as the minimum column, applied to the maximum value.
				JABSRealTextField min = new JABSRealTextField(characteristic.getMaxValue().doubleValue(), characteristic.getLength() - characteristic.getDecimals() + 1, characteristic.getDecimals());
				return min.getText();
			} else if (characteristic.getDatatype() == 4 && characteristic.getMaxValue() != null) // for columns with scientific datatype
				return JABSScientificNumberTextField.formatNumberIntoScientificNotation(characteristic.getMaxValue());
			else
				return null;

		case 10:
			if (characteristic.getDatatype() == 1 && characteristic.getDefNumberValue() != null) // for columns with numeric datatype
			{
				// Same sizing again, applied to the numeric default.
				JABSRealTextField min = new JABSRealTextField(characteristic.getDefNumberValue().doubleValue(), characteristic.getLength() - characteristic.getDecimals() + 1, characteristic.getDecimals());
				return min.getText();
			} else if (characteristic.getDatatype() == 4 && characteristic.getDefNumberValue() != null) // for columns with scientific datatype
				return JABSScientificNumberTextField.formatNumberIntoScientificNotation(characteristic.getDefNumberValue());
			else
				return null;

		case 11:
			// The string default is returned for every datatype, whereas the number columns check
			// the datatype first.
			return characteristic.getDefStringValue();

		case 12:
			return ProxyAppServer.getInstance().getSysUserName(characteristic.getSystemUserID());

		case 13:
			return characteristic.getTimestamp();
		default:
			return null;
		}
	}

	/**
	 * Left empty; isCellEditable below returns false for every cell.
	 */
	public void setValueAt(Object value, int row, int col) {   }

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public int getColumnCount() {return 14;}

	public String getColumnName(int col) {
		switch (col) {
		case 0: return res.getString("Code");
		case 1: return res.getString("Description");
		case 2: return res.getString("Type");
		case 3: return res.getString("Active");
		case 4: return res.getString("Length");
		case 5: return res.getString("Decimals");
		case 6: return res.getString("Mandatory");
		case 7: return res.getString("Keep_Value");
		case 8: return res.getString("Min_Value");
		case 9: return res.getString("Max_Value");
		case 10: return res.getString("Def_Number_Value");
		case 11: return res.getString("Def_String_Value");
		case 12: return res.getString("System_User");
		case 13: return res.getString("Timestamp");
		default:
			return "";
		}
	}

	public Class getColumnClass(int col) {
		switch (col) {
		case 0:	return String.class	;	
		case 1:	return String.class;
		// The nested radio-button model class is declared for this column, although getValueAt
		// returns the raw datatype value from the characteristic.
		case 2:	return CharacteristicsDataTypeModel.class;
		case 3:	return Boolean.class;
		case 4: return Integer.class;
		case 5: return Integer.class;
		case 6: return Boolean.class;
		case 7:	return Boolean.class	;			
		case 8: return String.class;
		case 9: return String.class;
		case 10:return String.class;
		case 11: return String.class;
		case 12: return String.class;
		case 13: return java.sql.Timestamp.class;
		default:
			return String.class;
		}
	}

	/**
	 * Maps column indexes to property keys. Indexes outside 0 to 13 give null here, an empty
	 * string from getColumnName and String from getColumnClass.
	 */
	public String getColumnProperty(int col) {
		switch (col) {
		case 0: return "CODE";
		case 1: return "DESCRIPTION";
		case 2: return "DATATYPE";
		case 3: return "ACTIVE";
		case 4: return "LENGTH";
		case 5: return "DECIMALS";
		case 6: return "MANDATORY";
		case 7: return "KEEPVALUE";
		case 8: return "MINVALUE";
		case 9: return "MAXVALUE";
		case 10: return "DEFNUMBERVALUE";
		case 11: return "DEFSTRINGVALUE";
		case 12: return "SYSTEM_USER";
		case 13: return "TIMESTAMP";
		default:
			return null;
		}
	}

	/**
	 * A radio-button group model with four localised options in the order number, string, date,
	 * scientific. Being a static nested class, it loads its own bundle instead of using the outer
	 * res field.
	 */
	public static class CharacteristicsDataTypeModel extends ABSRBBtnGroupModel  {

		public CharacteristicsDataTypeModel() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("Characteristics_Res");
			configureABSRBBtnGroup(new String[]{res.getString("rbData_Type_Number"),
					res.getString("rbData_Type_String"),
					res.getString("rbData_Type_Date"),
					res.getString("rbData_Type_Scientific")
	
			});
		}

	}
}
