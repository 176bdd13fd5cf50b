/*
 * Turns wearer employment data into table rows and converts displayed WearerEmployment objects
 * into the DTO form that the rows are read from. fromViewObjectToModelObject copies the wearer and
 * employment fields into a DTOWearerSmall wrapped in a DTOWearerEmploymentSmall. Descriptions are
 * resolved in crtLanguage, and optional parts are turned into DTOCode or DTONumber values.
 * mapObjectToRow puts the employment ID first and then calls getRow once per column, so the column
 * numbers in getRow set the row layout. getRow catches NullPointerException, so any cell whose
 * source is missing comes out as null instead of failing the row.
 */
package obvatia.bl.garment;

import obvatia.bl.customer.Language;
import obvatia.dto.DTOCode;
import obvatia.dto.DTONumber;
import obvatia.dto.garment.DTOWearerEmploymentSmall;
import obvatia.dto.garment.DTOWearerSmall;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

import java.util.ArrayList;

/**
 * This helper class is needed to help configuring a Table to display Wearer employment objects.
 */
public class WearersTableRowHelper extends TableRowHelper implements ITableRowHelper {
	/**
	 * Named column numbers for getRow start at 33, and each one is one above the previous, so they
	 * run from 33 to 42 and match getRow cases 33 through 42. Columns 0 to 32 have no constant.
	 */
	public static final int WEARER_USES_DESCRIPTION = 33;
	public static final int WEAREREMPLOYMENT_WEARER_ID = WEARER_USES_DESCRIPTION + 1;
	public static final int WEAREREMPLOYMENT_CODE_LABEL_LAYOUT = WEAREREMPLOYMENT_WEARER_ID + 1;
	public static final int WEAREREMPLOYMENT_NAME_LABEL_LAYOUT = WEAREREMPLOYMENT_CODE_LABEL_LAYOUT + 1;

	public static final int WEARERFUNCTIONSUBTYPE = WEAREREMPLOYMENT_NAME_LABEL_LAYOUT + 1;
	public static final int WEARERFUNCTIONSUBTYPEDESC = WEARERFUNCTIONSUBTYPE + 1;

	//system data
	public static final int WEARER_SYSTEM_USER = WEARERFUNCTIONSUBTYPEDESC + 1;
	public static final int WEARER_TIMESTAMP = WEARER_SYSTEM_USER + 1;
	public static final int WEARER_CREATION_SYSTEM_USER = WEARER_TIMESTAMP + 1;
	public static final int WEARER_CREATION_TIMESTAMP = WEARER_CREATION_SYSTEM_USER + 1;
	public static final int WEARER_EXTERNAL_TIMESTAMP = WEARER_CREATION_TIMESTAMP + 1;

	/**
	 * Used only in fromViewObjectToModelObject to pick the gender and flag descriptions; getRow
	 * reads descriptions already stored in the DTOs.
	 */
	private Language crtLanguage;

	/**
	 * Construct a new WearersTableRowHelper object.
	 * @param crtLanguage language that is used to get the code description.
	 */
	public WearersTableRowHelper(Language crtLanguage) {
		this.crtLanguage = crtLanguage;
	}

	/**
	 * Maps the WearerEmploymentDTO where object ID is saved at column 0.
	 * And all the details are in another columns.
	 */
	public ArrayList mapObjectToRow(Object obj) {
		// Any argument other than a DTOWearerEmploymentSmall fails here with a ClassCastException.
		DTOWearerEmploymentSmall wearer = (DTOWearerEmploymentSmall)obj;
		ArrayList row = new ArrayList();
		// Index 0 holds the ID, so getRow column n lands at row index n+1; for example, column 3,
		// the sequence number, sits at index 4.
		row.add(Long.valueOf(wearer.getID()));
		// The loop stops before WEARER_EXTERNAL_TIMESTAMP (42), so it asks for columns 0 to 41 and
		// the row ends up with 43 entries.
		for (int col = 0; col < WEARER_EXTERNAL_TIMESTAMP; col++) {
			row.add(getRow(wearer, col));
		}

		return row;
	}

	/**
	 * Builds the DTO tree field by field from the employment and its wearer, and mapObjectToRow
	 * and getRow then read that tree.
	 */
	public Object fromViewObjectToModelObject(Object obj) {
		// Null, an existing DTO or any other non-WearerEmployment value is returned unchanged.
		if (!(obj instanceof WearerEmployment)) return obj;
		WearerEmployment employment = (WearerEmployment)obj;
		DTOWearerSmall dto = new DTOWearerSmall(employment.getWearer().getID());
		dto.setNumber(employment.getWearer().getWearerNumber());
		dto.setSearchName(employment.getWearer().getSearchName());
		dto.setFullName(employment.getWearer().getFullName());
		dto.setEmblemName(employment.getWearer().getEmblemName());
		dto.setCustomerEmployeeNumber(employment.getWearer().getCustomerEmployeeNumber());
		// If the gender has no description in crtLanguage, an empty string is used. The gender
		// itself is dereferenced without a guard, so a null gender throws here.
		dto.setGender(new DTOCode(employment.getWearer().getGender().getID(),employment.getWearer().getGender().getCode(),
								 employment.getWearer().getGender().getDescription(crtLanguage) != null ? employment.getWearer().getGender().getDescription(crtLanguage).getDescription() : ""));
		dto.setSystemUserID(employment.getWearer().getSystemUserID());
		dto.setTimestamp(employment.getWearer().getTimestamp());
		dto.setDummyForPool(employment.getWearer().isDummyForPool());
		dto.setDateActive(employment.getWearer().getDateActive());
		dto.setDateInactive(employment.getWearer().getDateInactive());
		dto.setRemark(employment.getWearer().getRemark());
		if (employment.getWearer().getFlag() == null)
			dto.setFlag(null);
		else {
			// desc stays null when the flag has no description in crtLanguage, because any
			// NullPointerException in that chain is swallowed. The flag DTO still keeps its ID and
			// code.
			String desc = null;
			try {
				desc = employment.getWearer().getFlag().getDescription(crtLanguage).getDescription();
			}
			catch (NullPointerException npe) {}
			dto.setFlag(new DTOCode(employment.getWearer().getFlag().getID(),employment.getWearer().getFlag().getCode(),
							desc));
		}

		dto.setFirstName(employment.getWearer().getFirstName());
		dto.setCreationSystemUserID(employment.getWearer().getCreationSystemUserID());
		dto.setCreationTimestamp(employment.getWearer().getCreationTimestamp());
		dto.setExternalTimestamp(employment.getWearer().getExternalTimestamp());

		DTOWearerEmploymentSmall dtoEmployment = new DTOWearerEmploymentSmall(employment.getID());
		dtoEmployment.setDTOWearer(dto);
		dtoEmployment.setSequenceNumber(employment.getSequenceNumber());
		// Without a distribution point, none of the department, distribution point or cost center
		// DTOs are set. Inside it, the department and the cost center are each optional on their
		// own.
		if (employment.getDistributionPoint() != null) {
			if (employment.getDistributionPoint().getDepartment() != null)
				dtoEmployment.setDTODeptPerDistributionPoint(new DTONumber(employment.getDistributionPoint().getDepartment().getID(),
					employment.getDistributionPoint().getDepartment().getNumber(),
					employment.getDistributionPoint().getDepartment().getDescription()));
			dtoEmployment.setDistributionPoint(new DTONumber(employment.getDistributionPoint().getID(),
				employment.getDistributionPoint().getDistributionPointNumber(),
				employment.getDistributionPoint().getDescription()));
			if (employment.getDistributionPoint().getCostCenter() != null)
				dtoEmployment.setDistributionPointCostCenter(new DTOCode(employment.getDistributionPoint().getCostCenter().getID(),
					employment.getDistributionPoint().getCostCenter().getCode(),
					employment.getDistributionPoint().getCostCenter().getDescription()));
		}
		// The locker and its delivery point are always set or cleared together, and the delivery
		// point is taken from the locker itself.
		if (employment.getLocker() == null) {
			dtoEmployment.setLocker(null);
			dtoEmployment.setLockerDeliveryPoint(null);
		}
		else {
			dtoEmployment.setLocker(new DTOCode(employment.getLocker().getID(),
						employment.getLocker().getBank(),
						employment.getLocker().getLocker()));
			// This locker delivery point is the second choice for getRow columns 11 and 12.
			dtoEmployment.setLockerDeliveryPoint(new DTOCode(employment.getLocker().getDeliveryPoint().getID(),
					employment.getLocker().getDeliveryPoint().getCode(),
					employment.getLocker().getDeliveryPoint().getDescription()));
		}
		if (employment.getExternalLocker() == null)
			dtoEmployment.setExternalLocker(null);
		else
			dtoEmployment.setExternalLocker(new DTOCode(employment.getExternalLocker().getID(),
					employment.getExternalLocker().getBank(),
					employment.getExternalLocker().getLocker()));
		if (employment.getWearerFunction() == null)
			dtoEmployment.setWearerFunction(null);
		else
			dtoEmployment.setWearerFunction(new DTOCode(employment.getWearerFunction().getID(),
					employment.getWearerFunction().getCode(),
					employment.getWearerFunction().getDescription()));
		dtoEmployment.setWearerFunctionSubtype(employment.getWearerFunctionSubtype());

		// As with the locker, the dispenser and its delivery point are paired. The dispenser's
		// delivery point is the third choice for columns 11 and 12.
		if (employment.getGarmentDispenser() == null) {
			dtoEmployment.setGarmentDispenser(null);
			dtoEmployment.setGarmentDispenserDeliveryPoint(null);
		}
		else {
			dtoEmployment.setGarmentDispenser(new DTOCode(employment.getGarmentDispenser().getID(),
					employment.getGarmentDispenser().getCode(),
					employment.getGarmentDispenser().getDescription()));
			dtoEmployment.setGarmentDispenserDeliveryPoint(new DTOCode(employment.getGarmentDispenser().getDeliveryPoint().getID(),
					employment.getGarmentDispenser().getDeliveryPoint().getCode(),
					employment.getGarmentDispenser().getDeliveryPoint().getDescription()));
		}
		// A delivery point set directly on the employment takes priority over the locker and
		// dispenser delivery points in getRow.
		if (employment.getDeliveryPoint() == null)
			dtoEmployment.setDeliveryPoint(null);
		else
			dtoEmployment.setDeliveryPoint(new DTOCode(employment.getDeliveryPoint().getID(),
					employment.getDeliveryPoint().getCode(),
					employment.getDeliveryPoint().getDescription()));
		dtoEmployment.setSystemUserID(employment.getSystemUserID());
		dtoEmployment.setTimestamp(employment.getTimestamp());
		dtoEmployment.setCardNumber(employment.getCardNumber());
		dtoEmployment.setDispenseCredit(employment.getDispenseCredit());
		dtoEmployment.setCreationSystemUserID(employment.getCreationSystemUserID());
		dtoEmployment.setCreationTimestamp(employment.getCreationTimestamp());
		dtoEmployment.setExternalTimestamp(employment.getExternalTimestamp());

		return dtoEmployment;
	}

	/**
	 * Based on column number from the table, return the value required for that column.
	 */
	public Object getRow(DTOWearerEmploymentSmall wearerEmployment, int col) {
		// The whole switch sits inside the try, so a NullPointerException on any missing part
		// yields null for that one cell.
		try {
			DTOWearerSmall wearerS = (DTOWearerSmall)wearerEmployment.getDTOWearer();
		switch (col) {
			case 0: return wearerS.getNumber();
			case 1: return wearerS.getSearchName();
			case 2: return wearerS.getFullName();
			case 3: return wearerEmployment.getSequenceNumber();
			case 4: {
				// There is no null check here; a missing department is handled by the catch below,
				// and columns 22 and 28 to 31 work the same way.
				return wearerEmployment.getDTODeptPerDistributionPoint().getName();
			}
			case 5: {return wearerEmployment.getLocker() == null ? null : wearerEmployment.getLocker().getCode();}
			case 6: {return wearerEmployment.getLocker() == null ? null : wearerEmployment.getLocker().getDescription();}
			case 7: {return wearerEmployment.getWearerFunction() == null ? null : wearerEmployment.getWearerFunction().getCode();}
			case 8: {return wearerEmployment.getWearerFunction() == null ? null : wearerEmployment.getWearerFunction().getDescription();}
			case 9: {return wearerEmployment.getGarmentDispenser() == null ? null : wearerEmployment.getGarmentDispenser().getCode();}
			case 10: {return wearerEmployment.getGarmentDispenser() == null ? null : wearerEmployment.getGarmentDispenser().getDescription();}
			case 11: {
				// The first delivery point found wins, in the order direct, then locker, then
				// garment dispenser. For example, with no direct point and a locker present, the
				// locker's delivery point code is returned.
				if (wearerEmployment.getDeliveryPoint() != null)
					return wearerEmployment.getDeliveryPoint().getCode();
				if (wearerEmployment.getLockerDeliveryPoint() != null)
					return wearerEmployment.getLockerDeliveryPoint().getCode();
				if (wearerEmployment.getGarmentDispenserDeliveryPoint() != null)
					return wearerEmployment.getGarmentDispenserDeliveryPoint().getCode();
				return null;
			}
			case 12: {
				if (wearerEmployment.getDeliveryPoint() != null)
					return wearerEmployment.getDeliveryPoint().getDescription();
				if (wearerEmployment.getLockerDeliveryPoint() != null)
					return wearerEmployment.getLockerDeliveryPoint().getDescription();
				if (wearerEmployment.getGarmentDispenserDeliveryPoint() != null)
					return wearerEmployment.getGarmentDispenserDeliveryPoint().getDescription();
				return null;
			}
			case 13: return wearerS.getEmblemName();
			case 14: return wearerS.getCustomerEmployeeNumber();
			// A missing gender also falls through to the catch, which gives null.
			case 15: return wearerS.getGender().getDescription();
			case 16: return Boolean.valueOf(wearerS.isDummyForPool());
			case 17: return wearerS.getDateActive();
			case 18: return wearerS.getDateInactive();
			case 19: return wearerS.getRemark();
			case 20: return wearerS.getFlag() == null ? null : wearerS.getFlag().getCode();
			case 21: return wearerS.getFlag() == null ? null : wearerS.getFlag().getDescription();
			case 22: return wearerEmployment.getDTODeptPerDistributionPoint().getNumber();
			case 23:
				// The system user ID is turned into a name through the ProxyAppServer singleton,
				// so each such cell makes a call; columns 38 and 40 do the same.
				return ProxyAppServer.getInstance().getSysUserName(wearerEmployment.getSystemUserID());
			case 24: return wearerEmployment.getTimestamp();
			case 25: return wearerS.getFirstName();
			case 26: return wearerEmployment.getCardNumber();
			// Dispense credit is shown only when a garment dispenser is set; otherwise the cell is
			// null instead of the stored int.
			case 27: return wearerEmployment.getGarmentDispenser() == null ? null : Integer.valueOf(wearerEmployment.getDispenseCredit());
			case 28: return wearerEmployment.getDistributionPoint().getNumber();
			case 29: return wearerEmployment.getDistributionPoint().getName();
			case 30: return wearerEmployment.getDistributionPointCostCenter().getCode();
			case 31: return wearerEmployment.getDistributionPointCostCenter().getDescription();
			// security level: 4 external locker, 1 locker, 2 garment dispenser, 3 none
			case 32: return wearerEmployment.getExternalLocker() == null ?
					(wearerEmployment.getLocker() == null ? (wearerEmployment.getGarmentDispenser() == null ? "3" : "2") : "1") : "4";
			// Columns 33 to 42 match the named constants above, starting with the wearer ID at
			// WEARER_USES_DESCRIPTION.
			case 33: return wearerS.getID();
			case 34: return wearerEmployment.getCodeLabelLayout();
			case 35: return wearerEmployment.getNameLabelLayout();

			// The function subtype is optional, so its code and description cells are null when it
			// is absent.
			case 36: {return wearerEmployment.getWearerFunctionSubtype() != null ? wearerEmployment.getWearerFunctionSubtype().getCode() : null;}
			case 37: {return wearerEmployment.getWearerFunctionSubtype() != null ? wearerEmployment.getWearerFunctionSubtype().getDescription() : null;}

			case 38:
					return ProxyAppServer.getInstance().getSysUserName(wearerS.getSystemUserID());
			case 39: return wearerS.getTimestamp();
			case 40: return ProxyAppServer.getInstance().getSysUserName(wearerS.getCreationSystemUserID());
			case 41: return wearerS.getCreationTimestamp();
			case 42: return wearerS.getExternalTimestamp();
			// Any column outside 0 to 42 gives null.
			default: return null;
		}}
		catch (NullPointerException npe) {
			return null;
		}
	}
}
