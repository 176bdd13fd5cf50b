/*
 * Flattens a WorkOrder into a fixed-order table row made of display values and the raw related
 * objects. Missing customer, wearer, status description or stock room data becomes empty strings,
 * and the numeric origin code is turned into a localized label from the WorkOrder_Res bundle.
 */
package obvatia.bl.garment;

import obvatia.bl.customer.Language;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

import java.util.ArrayList;

public class WorkOrderSRCTableRowHelper extends TableRowHelper implements ITableRowHelper {
	private Language crtLanguage;
	/**
	 * Loaded once for each helper instance when it is created; it supplies only the origin labels.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");

	public WorkOrderSRCTableRowHelper(Language crtLanguage) {
		this.crtLanguage = crtLanguage;
	}

	/**
	 * The row has 26 cells: the ID, then display values, the raw status, customer, employment,
	 * distribution point, route, business unit and stock room objects, then the codes and the
	 * discount at index 25.
	 */
	public ArrayList mapObjectToRow(Object obj) {
		WorkOrder workOrder = (WorkOrder)obj;
		// 30 is only the starting capacity; the list does not get 30 entries.
		ArrayList row = new ArrayList(30);
		row.add(Long.valueOf(workOrder.getID()));
		row.add(Long.valueOf(workOrder.getWorkOrderNumber()));
		// The customer number, wearer name and status description each fall back to an empty
		// string when missing, so later cells keep their indexes.
		if (workOrder.getCustomer() != null)
			row.add(Long.valueOf(workOrder.getCustomer().getNumber()));
		else
			row.add("");
		if ((workOrder.getWearerEmployment() == null) || (workOrder.getWearerEmployment().getWearer() == null))
			row.add("");
		else
			row.add(workOrder.getWearerEmployment().getWearer().getFullName());
		if (workOrder.getStatus().getDescription(crtLanguage) != null)
			row.add(workOrder.getStatus().getDescription(crtLanguage).getDescription());
		else
			row.add("");
		// Each date is stored as a long from ABSDateUtils.fromDateToLong instead of as a Date.
		row.add(Long.valueOf(ABSDateUtils.fromDateToLong(workOrder.getRequestDate())));
		row.add(Long.valueOf(ABSDateUtils.fromDateToLong(workOrder.getEntryDate())));
		row.add(Long.valueOf(ABSDateUtils.fromDateToLong(workOrder.getNeededDate())));
		row.add(Long.valueOf(ABSDateUtils.fromDateToLong(workOrder.getExpectedCompleteDate())));
		row.add(Long.valueOf(ABSDateUtils.fromDateToLong(workOrder.getCompletionDate())));
		row.add(workOrder.getReferenceNumber());
		row.add(getOriginDescription(workOrder.getOrigin()));
		// From here on, related objects are stored as they are, so later code can read them from
		// the row.
		row.add(workOrder.getStatus());
		row.add(workOrder.getCustomer());
		row.add(workOrder.getWearerEmployment());
		row.add(Long.valueOf(workOrder.getDeliverFrom()));
		row.add(workOrder.getDistributionPoint());
		row.add(workOrder.getRoute());
		row.add(workOrder.getInvoiceBusinessUnit());
		row.add(workOrder.getProcessingStockRoom());
		row.add(workOrder.getBusinessUnit().getCode());
		// Without a processing stock room, four empty strings fill its code, name, managing
		// business unit and plant cells, which keeps the discount at index 25.
		if (workOrder.getProcessingStockRoom() != null) {
			row.add(workOrder.getProcessingStockRoom().getCode());
			row.add(workOrder.getProcessingStockRoom().getName());
			row.add(workOrder.getProcessingStockRoom().getManagedByBU().getCode());
			row.add(workOrder.getProcessingStockRoom().getManagedByBU().getPlant().getCode());
		}
		else {
			row.add("");
			row.add("");
			row.add("");
			row.add("");
		}
		row.add(Double.valueOf(workOrder.getDiscountPercentage()));

		return row;
	}

	/**
	 * Maps origin codes 1 to 12 to resource labels; for example, 3 gives the text under lblWeb.
	 */
	private String getOriginDescription(int origin) {
		String description;
		switch (origin) {
			case 1: {
				description = res.getString("lblWearerInventory");
				break;
			}
			case 2: {
				description = res.getString("lblManual");
				break;
			}
			case 3: {
				description = res.getString("lblWeb");
				break;
			}
			case 4: {
				description = res.getString("lblRouteAssistant");
				break;
			}
			case 5: {
				description = res.getString("lblConversion");
				break;
			}
			case 6: {
				description = res.getString("lblSalesNote");
				break;
			}
			case 7: {
				description = res.getString("lblCreditNote");
				break;
			}
			case 8: {
				description = res.getString("lblInternalPurchaseOrder");
				break;
			}
			case 9: {
				description = res.getString("lblStockDelivery");
				break;
			}
			case 10: {
				description = res.getString("lblMountingOrder");
				break;
			}
			case 11: {
				description = res.getString("lblDismountingOrder");
				break;
			}
			case 12: {
				description = res.getString("lblStockReplenishmentOrder");
				break;
			}
			// Any other origin, including 0 or a negative value, gives an empty string instead of
			// an error.
			default: {
				description = "";
			}
		}
		return description;
	}

}
