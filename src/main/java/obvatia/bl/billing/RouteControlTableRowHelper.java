package obvatia.bl.billing;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.Language;
import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

import java.util.ArrayList;

/**
 * Row of the route control table: ID, route number and description, packing day, truck, driver,
 * driving date, active stock completed, packing status (the code) and bulk put-up completed.
 */
public class RouteControlTableRowHelper extends TableRowHelper implements ITableRowHelper {

	private final Language language;

	public RouteControlTableRowHelper(Language language) {
		this.language = language;
	}

	@Override
	public ArrayList mapObjectToRow(Object obj) {
		ArrayList<Object> row = new ArrayList<>();
		// Anything that is not a RouteControl, null included, gives an empty row instead of an
		// error.
		if (!(obj instanceof RouteControl)) {
			return row;
		}
		RouteControl rc = (RouteControl) obj;
		// The packing day is described in the helper's language. A missing route, day, truck or
		// driver leaves a null cell, so all ten columns keep their positions.
		DescriptionObject packingDay = rc.getPackingDay() != null ? rc.getPackingDay().getDescription(language) : null;
		row.add(rc.getID());
		row.add(rc.getRoute() != null ? rc.getRoute().getRouteNumber() : null);
		row.add(rc.getRoute() != null ? rc.getRoute().getDescription() : null);
		row.add(packingDay != null ? packingDay.getDescription() : null);
		row.add(rc.getTruck() != null ? rc.getTruck().getCode() : null);
		row.add(rc.getDriver() != null ? rc.getDriver().getName() : null);
		row.add(rc.getDrivingDate());
		row.add(rc.isActiveStockCompleted());
		row.add(rc.getPackingstatus());
		row.add(rc.isBulkPutUpRouteCompleted());
		return row;
	}
}
