/*
 * Lists emblem templates, one per row, using the public COLUMN_ constants as column indexes shared
 * by the name, class and value methods. The USEWEARERFUNCTIONSUBTYPE server setting is read once
 * in the constructor, and isColumnSuposeToShow uses it to decide whether the function-related
 * column is shown. Several value columns are computed: the totals add the prep charge, emblem and
 * label amounts. Name labels count only when the template prints a name label.
 */
package obvatia.models.garment;

import obvatia.bl.garment.EmblemTemplate;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class EmblemTemplateTableModel extends ABSPOTableModel {

	/**
	 * Callers can use these indexes as well. getColumnCount counts up to
	 * COLUMN_FUNCTION_RELATED_TEMPLATE, so indexes above it are not part of the table.
	 */
	public final static int COLUMN_CODE = 0;
	public final static int COLUMN_DESC = 1;
	public final static int COLUMN_PRINTED_NAME_LBL = 2;
	public final static int COLUMN_SPECIFIC_PREP_CHARGE = 3;
	public final static int COLUMN_TOTAL_PREP_EMBLEM = 4;
	public final static int COLUMN_TOTAL_AMOUNT_EMBLEMS = 5;
	public final static int COLUMN_TOTAL_AMOUNT_LABELS = 6;
	public final static int COLUMN_SYSTEMUSER = 7;
	public final static int COLUMN_TIMESTAMP = 8;
	public final static int COLUMN_ACTIVE = 9;
	public final static int COLUMN_RENT_EMBLEM = 10;
	public final static int COLUMN_CONTRACT_CODE = 11;
	public final static int COLUMN_CONTRACT_DESC = 12;
	public final static int COLUMN_FUNCTION_RELATED_TEMPLATE = 13;
	public final static int COLUMN_NOT_ALL_CUSTOMERS = 14;

	protected transient ABSResourceBundle res = ABSResourceBundle
			.getBundle("EmblemTemplate_Res");

	/**
	 * The setting is captured when the model is constructed, so later changes on the server do not
	 * affect this instance.
	 */
	private boolean ssUseWearerFunctionSubtype;
	
	public EmblemTemplateTableModel() {
		ssUseWearerFunctionSubtype = getSSUseWearerFuncSubtype();
	}
	
	/**
	 * The setting USEWEARERFUNCTIONSUBTYPE is used as a criteria for deciding
	 * whether to include column FUNCTION_RELATED_TEMPLATE
	 */
	protected boolean getSSUseWearerFuncSubtype() {
		// A subclass can override this. The constructor calls it, so an override runs before the
		// subclass's own fields are initialised.
		return ProxyAppServer.getInstance().getBooleanSettingValue("USEWEARERFUNCTIONSUBTYPE");
	}
	
	@Override
	public int getColumnCount() {
		// Gives 14 columns, indexes 0 to 13.
		return COLUMN_FUNCTION_RELATED_TEMPLATE+1;
	}

	public String getColumnName(int col) {
		
		String name;

		switch (col) {
		case COLUMN_CODE:
			name = res.getString("lblCode");
			break;
		case COLUMN_DESC:
			name = res.getString("lblDescription");
			break;
		case COLUMN_PRINTED_NAME_LBL:
			name = res.getString("lblPrinted_Name_Label");
			break;
		case COLUMN_SPECIFIC_PREP_CHARGE:
			name = res.getString("lblSpecific_Prep_Charge");
			break;
		case COLUMN_TOTAL_PREP_EMBLEM:
			name = res.getString("lblTotal_Prep_Emblem");
			break;
		case COLUMN_TOTAL_AMOUNT_EMBLEMS:
			name = res.getString("lblTotal_amount_emblems");
			break;
		case COLUMN_TOTAL_AMOUNT_LABELS:
			name = res.getString("lblTotal_amount_labels");
			break;
		case COLUMN_SYSTEMUSER:
			name = res.getString("lblSystem_user");
			break;
		case COLUMN_TIMESTAMP:
			name = res.getString("lblTimestamp");
			break;
		case COLUMN_ACTIVE:
			name = res.getString("cbActive_Text");
			break;
		case COLUMN_RENT_EMBLEM:
			name = res.getString("cbRentEmblem_Text");
			break;
		case COLUMN_CONTRACT_CODE:
			name = res.getString("colContractCode");
			break;
		case COLUMN_CONTRACT_DESC:
			name = res.getString("colContractDescription");
			break;
		case COLUMN_FUNCTION_RELATED_TEMPLATE:
			name = res.getString("colFunctionRelatedTemplate");
			break;
		default:
			name = "";
		}
		return name;
	}

	public Class<?> getColumnClass(int col) {

		Class columnClass;
		switch (col) {
		case COLUMN_CODE:
		case COLUMN_DESC:
		case COLUMN_CONTRACT_CODE:
		case COLUMN_CONTRACT_DESC:
			columnClass = String.class;
			break;
		// The printed name label, rent emblem, active and function-related columns are Boolean,
		// and the four amount columns are Double.
		case COLUMN_PRINTED_NAME_LBL:
		case COLUMN_RENT_EMBLEM:
		case COLUMN_ACTIVE:
		case COLUMN_FUNCTION_RELATED_TEMPLATE:
			columnClass = Boolean.class;
			break;
		case COLUMN_SPECIFIC_PREP_CHARGE:
		case COLUMN_TOTAL_PREP_EMBLEM:
		case COLUMN_TOTAL_AMOUNT_EMBLEMS:
		case COLUMN_TOTAL_AMOUNT_LABELS:
			columnClass = Double.class;
			break;
		case COLUMN_SYSTEMUSER:
			columnClass = String.class;
			break;
		case COLUMN_TIMESTAMP:
			columnClass = Timestamp.class;
			break;
		default:
			columnClass = String.class;
		}
		return columnClass;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {

		EmblemTemplate emblTemplate = (EmblemTemplate) getObjectAt(rowIndex);

		switch (columnIndex) {
		case COLUMN_CODE:
			return emblTemplate.getCode();
		case COLUMN_DESC:
			return emblTemplate.getDescription();
		case COLUMN_PRINTED_NAME_LBL:
			return emblTemplate.isPrintNameLabel();
		case COLUMN_SPECIFIC_PREP_CHARGE:
			// A template without a prep charge price shows 0.0 here instead of null.
			if (emblTemplate.getPrepChargePrice() != null)
				return Double.valueOf(emblTemplate.getPrepChargePrice()
						.getPrice());
			else
				return 0.0;
		case COLUMN_TOTAL_PREP_EMBLEM:

			// Example: prep charge 5.0, emblems 3.0, code labels 2.0 and name labels 1.5 give 11.5
			// when name labels are printed and 10.0 when they are not. Without a prep charge price
			// the same template gives 6.5.
			if (emblTemplate.getPrepChargePrice() != null) {
				return emblTemplate.getPrepChargePrice().getPrice()
						+ emblTemplate.getTotalAmountEmblems()
						+ emblTemplate.getTotalAmountCodeLabels()
						+ (emblTemplate.isPrintNameLabel() ? emblTemplate
								.getTotalAmountNameLabels() : 0.0);
			} else
				return emblTemplate.getTotalAmountEmblems()
						+ emblTemplate.getTotalAmountCodeLabels()
						+ (emblTemplate.isPrintNameLabel() ? emblTemplate
								.getTotalAmountNameLabels() : 0.0);
		case COLUMN_TOTAL_AMOUNT_EMBLEMS:
			return Double.valueOf(emblTemplate.getTotalAmountEmblems());
		case COLUMN_TOTAL_AMOUNT_LABELS:
			// Code labels plus name labels, the latter only when they are printed. For example,
			// 2.0 and 1.5 give 3.5, or 2.0 when printing is off.
			return emblTemplate.getTotalAmountCodeLabels()
					+ (emblTemplate.isPrintNameLabel() ? emblTemplate
							.getTotalAmountNameLabels() : 0.0);
		case COLUMN_SYSTEMUSER:
			return ProxyAppServer.getInstance().getSysUserName(
					emblTemplate.getSystemUserID());
		case COLUMN_TIMESTAMP:
			return emblTemplate.getTimestamp();
		case COLUMN_ACTIVE:
			return Boolean.valueOf(emblTemplate.isActive());
		case COLUMN_RENT_EMBLEM:
			return Boolean.valueOf(emblTemplate.isRentEmblem());
		case COLUMN_CONTRACT_CODE:
			return emblTemplate.getContractCode();
		case COLUMN_CONTRACT_DESC:
			return emblTemplate.getContractDescription();
		case COLUMN_FUNCTION_RELATED_TEMPLATE:
			// The boolean is boxed automatically, which matches the Boolean class declared for
			// this column.
			return emblTemplate.isFunctionRelatedTemplate();
		default:
			return null;
		}
	}
	
	@Override
	public boolean isColumnSuposeToShow(int columnIndex) {
		
		boolean suposedToShow;
		// Hides only the function-related column, and only when the setting was false at
		// construction. Every other index, including ones out of range, reports true.
		if (columnIndex == COLUMN_FUNCTION_RELATED_TEMPLATE && !ssUseWearerFunctionSubtype) {
			suposedToShow = false;
		} else {
			suposedToShow = true;
		}
		return suposedToShow;
	}
}
