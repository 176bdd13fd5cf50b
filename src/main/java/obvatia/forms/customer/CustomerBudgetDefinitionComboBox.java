/*
 * Provides a combo box of a customer's budget definitions, filled by refresh from the application
 * server into its own combo model. Both factories can return an anonymous subclass that highlights
 * entries by comparing their start and end dates with a reference period. That period comes either
 * from the parent product list set through setParentPlpc, or from two dates passed at creation and
 * kept in static fields. Callers create the box, set the parent list if the first highlighting
 * variant needs it, then call refresh.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerBudgetDefinition;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.models.customer.CustomerBudgetDefinitionComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ABSDateUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.List;

public class CustomerBudgetDefinitionComboBox extends JABSComboBox {
	private CustomerBudgetDefinitionComboModel customerBudgetDefinitionTableModel = null;
	private ProductListPerCustomer parentPlpc;
	/**
	 * Static, so shared by every instance: each box built by the four-argument highlighting
	 * factory replaces the dates all such boxes compare against.
	 */
	private static Date activeDate;
	private static Date inactiveDate;
	
	private CustomerBudgetDefinitionComboBox(DTODialogInfo dialogInfo,
			CustomerBudgetDefinitionComboModel customerBudgetDefinitionTableMode) {
		super(dialogInfo, customerBudgetDefinitionTableMode);
		setCustomerBudgetDefinitionTableModel(customerBudgetDefinitionTableMode);
	}
	
	private CustomerBudgetDefinitionComboBox(DTODialogInfo dialogInfo,
			CustomerBudgetDefinitionComboModel customerBudgetDefinitionTableMode, Date date, Date inactiveD) {
		super(dialogInfo, customerBudgetDefinitionTableMode);
		setCustomerBudgetDefinitionTableModel(customerBudgetDefinitionTableMode);
		activeDate = date;
		inactiveDate = inactiveD;
	}
	
	/**
	 * Builds a box on a fresh model; the highlighting variant reads the parent product list's
	 * active and inactive dates on every check, so setParentPlpc must be called before entries
	 * render.
	 */
	public static CustomerBudgetDefinitionComboBox createComboBox(DTODialogInfo dialogInfo, boolean displayInactiveHighlighted) {
		CustomerBudgetDefinitionComboModel customerBudgetDefinitionComboModel = new CustomerBudgetDefinitionComboModel();
		if (displayInactiveHighlighted) {
			return new CustomerBudgetDefinitionComboBox(dialogInfo, customerBudgetDefinitionComboModel) {
				@Override
				protected boolean shouldAppearHightlighted(Object obj) {
					if (!(obj instanceof CustomerBudgetDefinition))
						return false;
					// Highlights only when three tests all hold: starts after or ends before the
					// active date; starts before the active date or ends after the inactive date;
					// starts after or ends before the inactive date. With a 1 Jan to 31 Dec
					// period, March to April is not highlighted, while a span wholly before 1 Jan
					// or wholly after 31 Dec is.
					return (
						(ABSDateUtils.compareSQLDates(((CustomerBudgetDefinition)obj).getStartDate(), 
								getParentPlpc().getDateActive()) > 0 ||				
						ABSDateUtils.compareSQLDates(((CustomerBudgetDefinition)obj).getEndDate(), 
								getParentPlpc().getDateActive()) < 0)
						&&
							(ABSDateUtils.compareSQLDates(((CustomerBudgetDefinition)obj).getStartDate(), 
							getParentPlpc().getDateActive()) < 0 ||		
							ABSDateUtils.compareSQLDates(((CustomerBudgetDefinition)obj).getEndDate(), 
							getParentPlpc().getDateInactive()) > 0)
						
 						&&
 						(ABSDateUtils.compareSQLDates(((CustomerBudgetDefinition)obj).getStartDate(), 
							getParentPlpc().getDateInactive()) > 0 ||
 						ABSDateUtils.compareSQLDates(((CustomerBudgetDefinition)obj).getEndDate(),getParentPlpc().getDateInactive()) < 0)
					); //end return
					
				}		
			};
		}
		else
			return new CustomerBudgetDefinitionComboBox(dialogInfo, customerBudgetDefinitionComboModel);
	}
	
	/**
	 * Like the other factory, but compares against the given dates; the non-highlighting branch
	 * ignores them.
	 */
	public static CustomerBudgetDefinitionComboBox createComboBox(DTODialogInfo dialogInfo, boolean displayInactiveHighlighted, Date activeD, Date inactiveD) {
		CustomerBudgetDefinitionComboModel customerBudgetDefinitionComboModel = new CustomerBudgetDefinitionComboModel();
		if (displayInactiveHighlighted) {
			return new CustomerBudgetDefinitionComboBox(dialogInfo, customerBudgetDefinitionComboModel, activeD, inactiveD) {
				@Override
				protected boolean shouldAppearHightlighted(Object obj) {
					if (!(obj instanceof CustomerBudgetDefinition))
						return false;
					// Highlights when the definition starts after the active date or ends before
					// the inactive date, and also starts before the active date or ends after the
					// inactive date. For 1 Jan to 31 Dec, 1 Feb to the next 1 Feb is highlighted;
					// March to April and exactly 1 Jan to 31 Dec are not.
					return (
						(ABSDateUtils.compareSQLDates(((CustomerBudgetDefinition)obj).getStartDate(), 
								activeDate) > 0 ||				
						ABSDateUtils.compareSQLDates(((CustomerBudgetDefinition)obj).getEndDate(), 
								inactiveDate) < 0)
						&&
							(ABSDateUtils.compareSQLDates(((CustomerBudgetDefinition)obj).getStartDate(), 
							activeDate) < 0 ||		
							ABSDateUtils.compareSQLDates(((CustomerBudgetDefinition)obj).getEndDate(), 
							inactiveDate) > 0)
					); //end return
					
				}		
			};
		}
		else
			return new CustomerBudgetDefinitionComboBox(dialogInfo, customerBudgetDefinitionComboModel);
	}
	
	
	/**
	 * Loads the customer's definitions whose end date is on or after startDate, with the start
	 * date compared to endDate by one of two operator codes chosen by lowerOrEqualStartDate.
	 */
	public void refresh(long custID, Date startDate, Date endDate, boolean lowerOrEqualStartDate) {
		List<CustomerBudgetDefinition> data = null;
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("CUSTOMER_ID", SelectionCriteria.EQUAL, Long.valueOf(custID), SelectionCriteria.AND);
		sc.addCondition("STARTDATE", 
				lowerOrEqualStartDate ? 5 : 6, endDate, SelectionCriteria.AND);
		sc.addCondition("ENDDATE", SelectionCriteria.GREATER_OR_EQUAL, startDate, SelectionCriteria.AND);
			
		try {
			// On failure the exception goes to ExceptionHandler and the model keeps its previous
			// rows, as setDataArray is not reached.
			data = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(sc, CustomerBudgetDefinition.class);
			getCustomerBudgetDefinitionTableModel().setDataArray(data);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	
	public ProductListPerCustomer getParentPlpc() {
		return parentPlpc;
	}


	public void setParentPlpc(ProductListPerCustomer parentPlpc) {
		this.parentPlpc = parentPlpc;
	}

	/**
	 * @return the customerBudgetDefinitionTableModel
	 */
	public CustomerBudgetDefinitionComboModel getCustomerBudgetDefinitionTableModel() {
		return customerBudgetDefinitionTableModel;
	}

	/**
	 * @param customerBudgetDefinitionTableModel the customerBudgetDefinitionTableModel to set
	 */
	public void setCustomerBudgetDefinitionTableModel(
			CustomerBudgetDefinitionComboModel customerBudgetDefinitionTableModel) {
		this.customerBudgetDefinitionTableModel = customerBudgetDefinitionTableModel;
	}
}
