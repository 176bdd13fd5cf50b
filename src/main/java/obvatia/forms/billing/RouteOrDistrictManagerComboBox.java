/*
 * Combo box of employees for route check-in, loaded from the billing manager by check-in filter,
 * driving date and the current plant. createComboBox builds it with a model whose data is null, so
 * it holds nothing until refresh is called. Each refresh removes all rows from the model and then
 * loads a new list.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Employee;
import obvatia.models.billing.RouteOrDistrictManagerComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.List;

public class RouteOrDistrictManagerComboBox extends JABSComboBox 
{
	private RouteOrDistrictManagerComboModel rdMgrComboModel;
	
	/**
	 * Private, so instances come only from createComboBox, and the model reference kept here is
	 * the one refresh fills.
	 */
	private RouteOrDistrictManagerComboBox(DTODialogInfo dialogInfo, RouteOrDistrictManagerComboModel rdMgrComboModel)
	{
		super(dialogInfo, rdMgrComboModel);		
		this.rdMgrComboModel = rdMgrComboModel;
	}
	
	public static RouteOrDistrictManagerComboBox createComboBox(DTODialogInfo dialogInfo)
	{
		List<Employee> data = null;
		RouteOrDistrictManagerComboModel rdMgrComboModel = new RouteOrDistrictManagerComboModel();
		rdMgrComboModel.setDataArray(data);
		
		return new RouteOrDistrictManagerComboBox(dialogInfo, rdMgrComboModel);
	}
	
	/**
	 * Without a driving date, no query runs and null data is set after the rows are removed. A
	 * failed query also ends with null data, so old rows are never kept.
	 */
	public void refresh(int routeCheckInFilter,  Date routeDrivingDate)
	{
		rdMgrComboModel.removeAllRows();
		
		List<Employee> data = null;
		try 
		{
			if (routeDrivingDate != null) 
			{
				SelectionCriteria conditions = new SelectionCriteria();
	        	conditions.addCondition("routeCheckInFilter", SelectionCriteria.EQUAL, Integer.valueOf(routeCheckInFilter), SelectionCriteria.AND);
	        	conditions.addCondition("drivingDate", SelectionCriteria.EQUAL, routeDrivingDate, SelectionCriteria.AND);
	        	// The plant always comes from the current business unit; it is not a parameter.
	        	conditions.addCondition("plant", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), SelectionCriteria.AND);
	        	
	        	data = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getCollectionForRouteDistrictManagerCombo(conditions);
			}
		} catch (Exception ex) 
		{
			ExceptionHandler.handle(ex);
		}
		
		rdMgrComboModel.setDataArray(data);
	}	
}
