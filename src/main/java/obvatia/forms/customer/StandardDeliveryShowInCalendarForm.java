/*
 * Fills the inherited calendar with one standard delivery line of a customer's department.
 * setStandardDeliveryLine sets the customer and department, the line's active period and the dates
 * of its first temporary stop. It keeps the amounts above zero as delivery days. It then asks the
 * delivery scheme utility for the delivery weeks of the year held in spYear, and only then redraws
 * the calendar.
 */
package obvatia.forms.customer;

import obvatia.bl.AmountPerDay;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.bl.customer.TemporaryDeliveryStop;
import obvatia.dto.customer.DeliverySchemeProceduresUtil;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;

/**
 * The delivery days of a standard delivery line in a year: the days with a quantity, in the
 * delivery weeks of the line's scheme, within its active period and outside its first temporary
 * stop.
 */
public class StandardDeliveryShowInCalendarForm extends ShowInCalendarForm {

	private static final long serialVersionUID = 1L;

	public StandardDeliveryShowInCalendarForm(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	public void setStandardDeliveryLine(Customer customer, Department department, StandardDeliveryLine line) {
		setCustDept(customer.getID(), department.getID());
		// Only the first stop counts. With a null or empty stop list, both stop dates passed on
		// are null.
		TemporaryDeliveryStop stop = line.getTemporaryDeliveryStops() == null || line.getTemporaryDeliveryStops().isEmpty() ? null
				: line.getTemporaryDeliveryStops().get(0);
		setDates(line.getDateActive(), line.getDateInactive(), stop == null ? null : stop.getStartDate(), stop == null ? null : stop.getEndDate());
		ArrayList<AmountPerDay> days = new ArrayList<>();
		if (line.getAllAmounts() != null) {
			// An amount of 0 or less is not a delivery day. A line with no amounts gives an empty
			// list.
			line.getAllAmounts().stream().filter(amount -> amount.getAmount() > 0).forEach(days::add);
		}
		setDeliveryDays(days);
		try {
			// A line without a delivery scheme has no delivery weeks. Otherwise the weeks come
			// from the server's reference week and year, the year shown in spYear, and the
			// scheme's frequency and offset week.
			setDeliveryWeeks(line.getDeliveryScheme() == null ? new ArrayList<Integer>()
					: DeliverySchemeProceduresUtil.getDeliveryWeeksForYear(ProxyAppServer.getInstance().getReferenceWeek(),
							ProxyAppServer.getInstance().getReferenceYear(), spYear.getIntValue(), line.getDeliveryScheme().getFrequency(),
							line.getDeliveryScheme().getOffsetWeek()));
			// This runs only when the weeks were worked out. On a failure the exception goes to
			// the handler and the calendar is not redrawn.
			updateCalendar();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
