/*
 * Fills a combo box with employees fetched from the plant manager on the application server, with
 * one refresh overload per kind of filter. Instances come only from createComboBox, which builds
 * the EmployeeComboModel and keeps a reference to it so each refresh can replace its data array.
 * Each refresh builds its filter arguments, asks the server for the list and hands the result to
 * the model. Any exception goes to ExceptionHandler and leaves the model's previous data in place.
 * Only refresh(Plant) skips repeated loads, using prevPlant.
 */
package obvatia.forms.plant;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.Plant;
import obvatia.models.plant.EmployeeComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ABSCalendar;
import obvatia.util.ExceptionHandler;
import obvatia.util.HelperTools;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.Calendar;
import java.util.List;

public class EmployeeComboBox extends JABSComboBox
{
	private EmployeeComboModel employeeCmbModel;
	/**
	 * ID of the plant last loaded by refresh(Plant), where 0 means none, so a plant whose ID is 0
	 * is treated as already loaded. The other overloads neither read nor update it.
	 */
	private long prevPlant = 0;
	
	private EmployeeComboBox(DTODialogInfo dialogInfo, EmployeeComboModel employeeCmbModel)
	{
		super(dialogInfo, employeeCmbModel);
		this.employeeCmbModel = employeeCmbModel;
	}
	
	/**
	 * This is the only way to build the combo box, since the constructor is private; the model
	 * created here is the same instance the combo and the field share.
	 */
	public static EmployeeComboBox createComboBox(DTODialogInfo dialogInfo)
	{
		EmployeeComboModel employeeCmbModel = new EmployeeComboModel();
		return new EmployeeComboBox(dialogInfo, employeeCmbModel);
	}

	@SuppressWarnings("unchecked")
	public void refresh(Plant plant)
	{
		if(plant == null)
		{
			employeeCmbModel.setDataArray(null);
			prevPlant = 0;
			return;
		}
		// For the same plant as the last call the list is kept, so refresh on plant 7 twice loads
		// once. Because prevPlant is set before the fetch, a fetch that throws is not retried on
		// the next call with the same plant.
		if(plant.getID() == prevPlant){
			return;
		}
		prevPlant = plant.getID();
		try
		{
			List<Employee> dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getAllEmployeesForPlant(plant.getID());
			employeeCmbModel.setDataArray(dataArray);
		} 
		catch (Exception ex)
		{
			ExceptionHandler.handle(ex);
		}
	}

	/**
	 * Populate the employees for the given plant.
	 * @param plant -> a plant object
	 * @param onlyActiveEmployees -> if true, only employees that are still active will be populated (based both on DateActive and DateInactive)
	 */
	@SuppressWarnings("unchecked")
	public void refresh(Plant plant, boolean onlyActiveEmployees)
	{
		try
		{
			SelectionCriteria sc = null;
			if(plant != null)
			{
				sc = new SelectionCriteria();
				sc.addCondition("plant_id", SelectionCriteria.EQUAL, plant.getID(), SelectionCriteria.AND);

				// Active means today lies inside both dates inclusively, so an employee whose
				// dateactive and dateinactive both equal today still matches.
				if(onlyActiveEmployees)
				{
					Calendar c = ABSCalendar.getInstance();
					Date today = HelperTools.util2SQLDate(c.getTime());
					sc.addCondition("dateactive", SelectionCriteria.LOWER_OR_EQUAL, today, SelectionCriteria.AND);
					sc.addCondition("dateinactive", SelectionCriteria.GREATER_OR_EQUAL, today, SelectionCriteria.AND);
				}
			}
			List<Employee> dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getAllEmployeesForPlant(sc);
			employeeCmbModel.setDataArray(dataArray);
		} catch (Exception ex)
		{
			ExceptionHandler.handle(ex);
		}
	}
	
	/**
	 * Populate the employees for the given plant, filtered by their roles.
	 * @param plant -> a plant object
	 * @param collectionResponsible -> Container Collection Responsible = true 
	 * @param drivers -> Driver = true
	 * @param routeManagers -> Route Manager = true 
	 */
	public void refresh(Plant plant, boolean collectionResponsible, boolean drivers, boolean routeManagers)
	{
		try
		{
			SelectionCriteria sc = null;
			// With no plant the criteria stay null, and only the role flags go to getAllEmployees.
			if(plant != null)
			{
				sc = new SelectionCriteria();
				sc.addCondition("plant_id", SelectionCriteria.EQUAL, plant.getID(), SelectionCriteria.AND);
			}
			List dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getAllEmployees(sc, collectionResponsible, drivers, routeManagers);
			employeeCmbModel.setDataArray(dataArray);
		} 
		catch (Exception ex)
		{
			ExceptionHandler.handle(ex);
		}
		
	}
	
	@SuppressWarnings("unchecked")
	public void refreshEmployeesForPlant(Plant plant, boolean sterilizerEmployees, boolean recallEmployees)
	{
		try
		{
			SelectionCriteria sc = null;
			if(plant != null)
			{
				sc = new SelectionCriteria();
				sc.addCondition("plant_id", SelectionCriteria.EQUAL, plant.getID(), SelectionCriteria.AND);
				
				// Each flag adds an AND condition, so passing both as true keeps only employees
				// marked for both; the flags are ignored when plant is null.
				if(sterilizerEmployees)
					sc.addCondition("sterilizerEmployees", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
				
				if(recallEmployees)
					sc.addCondition("recallEmployees", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
			}
			List<Employee> dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getAllEmployeesForPlant(sc);
			employeeCmbModel.setDataArray(dataArray);
		} catch (Exception ex)
		{
			ExceptionHandler.handle(ex);
		}
	}
}
