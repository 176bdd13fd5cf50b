/*
 * Table model for special charges, where the rows can be customer special charges or contract
 * special charges. Module checks made once at construction and an optional dialog type decide
 * which of the twelve columns are shown. getValueAtColumn reads the shared SpecialCharge fields
 * from every row. The business-unit and contract columns are filled from whichever subtype the row
 * is. Amounts and percentages are read as they stand on the current date.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.billing.CustomerSpecialCharge;
import obvatia.bl.billing.GenericSpecialCharge;
import obvatia.bl.billing.SpecialCharge;
import obvatia.bl.contract.ContractSpecialCharge;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Table model for tables containing {@link SpecialCharge}s
 *
 */
public class CustomerSpecialChargesTableModel extends ABSPOChildTableModel {

	/** Reference to resource bundle */
	protected transient ABSResourceBundle res;
	/** Check if {@link ABSModules} {@link ABSModules#SPECIALCHARGECONTROL} is present */
	private boolean hasSpecialChargeControl;
	/** Check if {@link ABSModules} {@link ABSModules#CONTRACTMANAGEMENT} is present */
	private boolean hasCONTRACTMANAGEMENT;
	/** Defines the kind of dialog this table belongs to */
	private GenericSpecialCharge.DlgType dlgType;

	public CustomerSpecialChargesTableModel() {

		// Both module flags are read from the application server only once, here. A module change
		// after the model is built is not seen by isColumnSuposeToShow.
		res = ABSResourceBundle.getBundle("CustomerSpecialCharges_Res");
		hasSpecialChargeControl = ProxyAppServer.getInstance().hasModule(ABSModules.SPECIALCHARGECONTROL);
		hasCONTRACTMANAGEMENT = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTMANAGEMENT);

	}

	/**
	 * Creates new object and sets the table type
	 * @param dlgType type of the dialog, e.g. {@link GenericSpecialCharge.DlgType#CONTRACT}
	 */
	public CustomerSpecialChargesTableModel(GenericSpecialCharge.DlgType dlgType) {

		this();
		// With the no-argument constructor dlgType stays null, so the dlgType != CONTRACT checks
		// pass and the business-unit columns are shown.
		this.dlgType = dlgType;
	}

	public int getColumnCount() {
		return 12;
	}

	public String getColumnName(int col) {
		// The bundle field is transient and is null after Java deserialization, so it is reloaded
		// here when missing.
		if (res == null)
			res = ABSResourceBundle.getBundle("CustomerSpecialCharges_Res");
		switch (col) {
		case 0:
			return res.getString("lblCode");
		case 1:
			return res.getString("lblDescription");
		case 2:
			return res.getString("lblFixed_Amount");
		case 3:
			return res.getString("lblPercentage");
		case 4:
			return res.getString("lblMinimumAmount");
		case 5:
			return res.getString("lblMaximumAmount");
		case 6:
			return res.getString("lblSystem_User");
		case 7:
			return res.getString("lblTimestamp");
		case 8:
			return res.getString("lblBusinessUnitCode");
		case 9:
			return res.getString("lblBusinessUnitDesc");
		case 10:
			return res.getString("lblContractCode");
		case 11:
			return res.getString("lblContractDesc");
		default:
			return null;

		}
	}

	@Override
	public boolean isColumnSuposeToShow(int columnIndex) {

		switch (columnIndex) {
		case 8:
		case 9:
			// Business-unit columns are hidden in contract dialogs.
			return dlgType != GenericSpecialCharge.DlgType.CONTRACT;
		case 10:
		case 11:// Contract code and Contract Desc
			// Contract columns need the contract management module and a dialog that is not itself
			// a contract dialog.
			return hasCONTRACTMANAGEMENT && dlgType != GenericSpecialCharge.DlgType.CONTRACT;
		case 4:
		case 5:
			// Minimum and maximum amount are shown only when the special charge control module is
			// absent.
			return !hasSpecialChargeControl;

		default:
			return super.isColumnSuposeToShow(columnIndex);
		}
	}

	@Override
	protected Object getValueAtColumn(IPOChild po, int col) {

		SpecialCharge obj = (SpecialCharge) po;
		CustomerSpecialCharge objCustomerSpecialCharge = null;
		ContractSpecialCharge objContractSpecialCharge = null;
		// At most one of these two references is set. A SpecialCharge of another type leaves both
		// null, so columns 8–11 fall back to empty strings.
		if (po instanceof CustomerSpecialCharge) {
			objCustomerSpecialCharge = (CustomerSpecialCharge) po;
		} else if (po instanceof ContractSpecialCharge) {
			objContractSpecialCharge = (ContractSpecialCharge) po;
		}
		try {
			switch (col) {
			case 0:
				return obj.getCode();
			case 1:
				try {
					// A missing description for the current language shows as an empty string
					// rather than null.
					return obj.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
				} catch (NullPointerException e) {
					return "";
				}
			case 2:
				// A charge is either fixed or percentage-based, so exactly one of columns 2 and 3
				// has a value. The other returns null. Both look up the value active on today's
				// date from ABSCalendar.
				if (obj.isFixedAmount()) {
					return obj.getActiveAmount(new Date(ABSCalendar.getInstance().getTime().getTime()));
				} else {
					return null;
				}
			case 3:
				if (!obj.isFixedAmount()) {
					return obj.getActivePercentage(new Date(ABSCalendar.getInstance().getTime().getTime()));
				} else {
					return null;
				}

			case 4: {
				// A stored value of -999.0 shows as an empty cell. Any other value is shown as it
				// is.
				if (obj.getMinimumAmount() != -999.0) {

					return obj.getMinimumAmount();
				}
				return null;
			}
			case 5: {
				if (obj.getMaximumAmount() != -999.0) {
					return obj.getMaximumAmount();
				}
				return null;
			}
			case 6:
				return ProxyAppServer.getInstance().getSysUserName(obj.getSystemUserID());
			case 7:
				return obj.getTimestamp();
			case 8:
				return objCustomerSpecialCharge != null && objCustomerSpecialCharge.getBusinessUnit() != null
						? objCustomerSpecialCharge.getBusinessUnit().getCode() : "";
			case 9:
				return objCustomerSpecialCharge != null && objCustomerSpecialCharge.getBusinessUnit() != null
						? objCustomerSpecialCharge.getBusinessUnit().getDescription() : "";

			case 10:
				if (objContractSpecialCharge != null) {
					return objContractSpecialCharge.getContractCode();
				}
				// For customer charges, the contract code comes from the linked contract DTO, if
				// one is present.
				if ((objCustomerSpecialCharge != null) && (objCustomerSpecialCharge.getContractDTO() != null)) {
					return objCustomerSpecialCharge.getContractDTO().getCode();
				} else {
					return "";
				}
			case 11:
				if (objContractSpecialCharge != null) {
					return objContractSpecialCharge.getContractDesc();
				}

				if (objCustomerSpecialCharge != null && objCustomerSpecialCharge.getContractDTO() != null) {
					return objCustomerSpecialCharge.getContractDTO().getDescription();
				} else {
					return "";
				}

			}

		} catch (NullPointerException npe) {
			return null;
		}
		return null;
	}

	@Override
	public Class getColumnClass(int col) {
		switch (col) {
		case 7:// timestamp
			// Only the timestamp column is overridden. All other column classes come from the
			// superclass.
			return Timestamp.class;
		default:
			return super.getColumnClass(col);
		}
	}
}
