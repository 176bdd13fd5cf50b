/*
 * mapObjectToRow casts the object to Container and calls getValueAtColumn once for each index from
 * 0 to 36, collecting the results in a list sized to COLUMN_COUNT. getValueAtColumn first resolves
 * two chains. The previous customer comes from the last distribution point through its department
 * link and customer link. The current department comes from the container's distribution point.
 * Each chain becomes null when a link on the way is missing. The switch then picks the cell.
 * Description cells use the language given to the constructor, and missing links yield null cells,
 * not exceptions.
 */
package obvatia.bl.delivery;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DepartmentLink;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.Stay;
import obvatia.bl.plant.BusinessUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

import java.util.ArrayList;

/**
 * The 37 cells of a container's row in the containers table, in the column order of
 * ContainerTableModel: identity, weights and dates, the previous and current customer, business
 * unit, stay and department, and the exchange cart and material carry flags.
 */
public class ContainerRowHelper extends TableRowHelper implements ITableRowHelper {

	/**
	 * Must equal the number of switch cases, 0 to 36, and the model's columns. Raising it alone
	 * only adds null cells from the default branch.
	 */
	private static final int COLUMN_COUNT = 37;

	/**
	 * Chooses the language for the container type and stay descriptions in cells 16, 26 and 27.
	 */
	private final Language language;

	public ContainerRowHelper(Language language) {
		this.language = language;
	}

	@Override
	public ArrayList mapObjectToRow(Object obj) {
		ArrayList<Object> row = new ArrayList<Object>(COLUMN_COUNT);
		for (int column = 0; column < COLUMN_COUNT; column++) {
			// An object that is not a Container throws ClassCastException here. The cast and the
			// lookups in getValueAtColumn are repeated for every column.
			row.add(getValueAtColumn((Container) obj, column));
		}
		return row;
	}

	public Object getValueAtColumn(Container container, int column) {
		// Resolved on every call, so a full row computes these chains 37 times. When
		// getLastDistributionPoint returns null, all three previous values are null, so cells 18,
		// 19, 28 and 29 are null.
		DistributionPointLink prevPoint = container.getLastDistributionPoint();
		DepartmentLink prevDepartment = prevPoint == null ? null : prevPoint.getDepartmentLink();
		CustomerLink prevCustomer = prevDepartment == null ? null : prevDepartment.getCustomerLink();
		Department department = container.getDistributionPoint() == null ? null : container.getDistributionPoint().getDepartment();
		switch (column) {
			case 0: return container.getPrimaryID();
			// Primitive values are boxed so every cell is an Object the table can hold.
			case 1: return Double.valueOf(container.getTareWeight());
			case 2: return Boolean.valueOf(container.isUsedByOtherBU());
			case 3: return container.getStayChangeDate();
			case 4: return container.getLastInScanDate();
			case 5: return container.getLastOutScanDate();
			case 6: return container.getLastDisinfectionDate();
			case 7: return Long.valueOf(container.getLastNoteNumber());
			case 8: return Long.valueOf(container.getNumberOfDesinfections());
			case 9: return Long.valueOf(container.getNumberOfShipments());
			case 10: return Long.valueOf(container.getNumberOfDaysAtCustPrev());
			case 11: return container.getDateActive();
			case 12: return container.getDateInactive();
			case 13: return container.getSecondaryID();
			// Turns the system user ID into a name through the ProxyAppServer singleton, not from
			// the container itself.
			case 14: return ProxyAppServer.getInstance().getSysUserName(container.getSystemUserID());
			case 15: return container.getTimestamp();
			case 16: return container.getContainerType() == null ? null : text(container.getContainerType().getDescription(language));
			case 17: // the owner is a customer or else a business unit
				if (container.getOwnerCustomer() != null) {
					return container.getOwnerCustomer().getName();
				}
				// Null only when the container has neither an owner customer nor an owner business
				// unit.
				return container.getOwnerBusinessUnit() == null ? null : container.getOwnerBusinessUnit().getDescription();
			case 18: return prevCustomer == null ? null : prevCustomer.getName();
			case 19: return prevCustomer == null ? null : Long.valueOf(prevCustomer.getCustomerNumber());
			case 20: return code(container.getLastBusinessUnit());
			case 21: return description(container.getLastBusinessUnit());
			// Needs both the department and its customer. A department without a customer gives
			// null for cells 22 and 23, while cells 30 and 31 still show the department.
			case 22: return department == null || department.getCustomer() == null ? null : department.getCustomer().getName();
			case 23: return department == null || department.getCustomer() == null ? null : Long.valueOf(department.getCustomer().getNumber());
			case 24: return code(container.getBusinessUnit());
			case 25: return description(container.getBusinessUnit());
			case 26: return stay(container.getPrevStay());
			case 27: return stay(container.getStay());
			case 28: return prevDepartment == null ? null : Long.valueOf(prevDepartment.getDepartmentNumber());
			case 29: return prevDepartment == null ? null : prevDepartment.getDescription();
			case 30: return department == null ? null : Long.valueOf(department.getNumber());
			case 31: return department == null ? null : department.getDescription();
			case 32: return container.getStay() == null ? null : Long.valueOf(container.getStay().getStayNr());
			case 33: return Boolean.valueOf(container.isExchangeCart());
			case 34: return Boolean.valueOf(container.isExchangeCartReplacement());
			// Returned as an Integer, unlike the Boolean flags beside it.
			case 35: return Integer.valueOf(container.getMatCarryAllowed());
			case 36: return Boolean.valueOf(container.getMatCarryLoadStatus() != 0); // 0: not loaded on a truck yet
			// Reached for any index outside 0 to 36, for example 37 or -1, which then gives a null
			// cell.
			default: return null;
		}
	}

	private String stay(Stay stay) {
		// Null when the stay is missing or has no description in the chosen language.
		return stay == null ? null : text(stay.getDescription(language));
	}

	private static String code(BusinessUnit businessUnit) {
		return businessUnit == null ? null : businessUnit.getCode();
	}

	private static String description(BusinessUnit businessUnit) {
		return businessUnit == null ? null : businessUnit.getDescription();
	}

	private static String text(DescriptionObject description) {
		// Unwraps a description object to its text, passing on null when the language lookup found
		// nothing.
		return description == null ? null : description.getDescription();
	}
}
