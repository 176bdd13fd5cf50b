package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerMonth;
import obvatia.models.customer.MonthsComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Extension of JABSComboBox.
 * Creates combobox of months.
 */
public class MonthsComboBox extends JABSComboBox {

	/*	Members	*/
	/** MonthsComboModel for this combo. */
	private MonthsComboModel monthsCmbModel;

	/**
	 * Private constructor
	 * @param dialogInfo
	 * @param monthsCmbModel
	 */
	private MonthsComboBox(DTODialogInfo dialogInfo, MonthsComboModel monthsCmbModel) {
		super(dialogInfo, monthsCmbModel);
		this.monthsCmbModel = monthsCmbModel;
	}
	
	/**
	 * Creates an empty combo box of requested type.
	 * @param dialogInfo
	 * @param comboType
	 * @return an instance of MonthsComboBox
	 */
	public static MonthsComboBox createEmptyComboBox(DTODialogInfo dialogInfo, int comboType) {
		MonthsComboModel monthsCmbModel = new MonthsComboModel(comboType);
		return new MonthsComboBox(dialogInfo, monthsCmbModel);
	}
	
	
	/**
	 * Refresh combobox with the twelve calendar months.
	 */
	public void refreshForCalendarMonths()
	{
		// Type 1 lists months; refreshForPeriods switches the same model to type 2 for periods.
		monthsCmbModel.setComboType(1);			
		ArrayList<Integer> months = new ArrayList<Integer>();
		for (int month = 1; month <= 12; month++) months.add(month);
		monthsCmbModel.setDataArray(months);
	}
	
	/**
	 * Refresh combobox for specified customer year.
	 * @param customerID
	 * @param year
	 */
	public void refreshForCustomerYear(long customerID, int year) 
	{
		monthsCmbModel.setComboType(1);
		List<Integer> alMonths = new ArrayList<Integer>();
		
		List<CustomerMonth> alCustMonths;
		try {
			alCustMonths = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
						getMonthsPerYear(customerID, year);
			Iterator<CustomerMonth> it = alCustMonths.iterator();
			while (it.hasNext()) 
			{
				CustomerMonth customerMonth = it.next();
				Integer month = customerMonth.getMonth();
				alMonths.add(month);			
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return;
		}
		finally {
			// The finally block runs even after the handled error, so the combo is then filled
			// with whatever months were collected before the failure, possibly none.
			monthsCmbModel.setDataArray(alMonths);
		}
	}
	
	/**
	 * Refresh combobox with periods. 
	 * @param year
	 */
	public void refreshForPeriods(int year) 
	{
		monthsCmbModel.setComboType(2);
		List<Integer> alPeriods = null;
		try {
			alPeriods = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getPeriodsForYear(year);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return;
		}
		finally {
			// After a failed lookup alPeriods is still null and is passed to the model as it is.
			monthsCmbModel.setDataArray(alPeriods);
		}
	}
}
