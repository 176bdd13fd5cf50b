/*
 * Collects a customer, department, consumption point and date on a touch-screen step before the
 * repairs screen is shown. Each choice is written into the static PWBSettings, which the next
 * screen reads. stateChanged chains the fields: a customer is passed to the department field, and
 * a department to the consumption point field. Choosing a customer also limits the date field to a
 * range from the customer's active date up to a cut-off date, which is fetched once per customer
 * id and then cached. stateChanged and jbInit use the fields made in initialize, and stateChanged
 * also needs the button made in createToolBar.
 */
package obvatia.ts.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.product.Product;
import obvatia.bl.scan.UniqueItem;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.ScreenEntityFieldsTS;
import obvatia.ts.fields.ConsumptionPointTS;
import obvatia.ts.fields.CustomerTS;
import obvatia.ts.fields.DateTS;
import obvatia.ts.fields.DepartmentTS;
import obvatia.ts.pwb.PWBSettings;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.sql.Date;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

public class ScreenSelectConsumptionPoint extends ScreenEntityFieldsTS {
	
	/**
	 * Loaded in initialize and read by createToolBar for the next-screen label, so initialize must
	 * run before createToolBar.
	 */
	private ABSResourceBundle res;
	
	private CustomerTS tsCustomer;
	private DepartmentTS tsDepartment;
	private ConsumptionPointTS tsConsPoint;
	private DateTS tsDate;
	
	
	private ActionTS actionNextScreen;
	private ActionTS actionQuit;
	
	private ButtonTS btnNextScreen;
	private ButtonTS btnQuit;
	
	Frame parentFrame;
	
	/**
	 * Set in initialize from whether the internal calculation module is present; it picks which
	 * business-unit column filters the customer search.
	 */
	private boolean hasInternalCalc;
    
    /**
     * Maps a customer id (Long) to its upper date bound; getMaxCutOffDate fills it and this class
     * never clears it, so one lookup per customer serves the whole life of the screen.
     */
    private HashMap cachedCutOfDatesPerCustomer = new HashMap();

    public ScreenSelectConsumptionPoint(DTODialogInfo dialogInfo, Frame parentFrame) {
    	super(dialogInfo);
    	// Kept so the customer field's find dialogs open over this frame (see
    	// getParentFrameForTSFindDialogs).
    	this.parentFrame = parentFrame;
    }
    
    public CustomerTS getTsCustomer(){
    	return this.tsCustomer;
    }
    
    //-------------------------------------------------------------------------
	// stateChanged
	//-------------------------------------------------------------------------
	public void stateChanged(ChangeEvent e){
		try{
			if(e.getSource() == this.tsCustomer){
				Customer customer = (Customer)this.tsCustomer.getDataObject();
				// Stores the customer in PWBSettings and resets the date range before the
				// department field sees the new customer.
				this.setCustomerAndMinMaxDate(customer);
				this.tsDepartment.setCustomer(customer);
				this.setFocusedField(this.tsCustomer);
			}
			
			if(e.getSource() == this.tsDepartment){
				Department dep = (Department)this.tsDepartment.getDataObject();
				PWBSettings.setDepartment(dep);
				// The department field stays enabled only while a department is chosen.
				this.tsDepartment.setEnabled(dep != null);
				this.tsDepartment.setDataObject(dep);
				// Reads the customer back from PWBSettings, where setCustomerAndMinMaxDate stored
				// it when the customer changed.
				this.tsConsPoint.setCustomer(PWBSettings.getCustomer());
				this.tsConsPoint.setDepartment(dep);
				this.setFocusedField(this.tsDepartment);				
			}
			
			if(e.getSource() == this.tsConsPoint){
				DistributionPoint dip = (DistributionPoint)this.tsConsPoint.getDataObject();
				PWBSettings.setDistribPoint(dip);
				this.setFocusedField(this.tsConsPoint);
			}
			
			if(e.getSource() == this.tsDate){
				Date date = (Date)this.tsDate.getDataObject();
				PWBSettings.setDateSelection(date);
				this.btnNextScreen.setEnabled(date != null && PWBSettings.getDistribPoint() != null);
				this.setFocusedField(this.tsDate);
			}
			
			// Recomputed whatever the event source, so a change to any field, such as a cleared
			// consumption point, also updates the button.
			this.btnNextScreen.setEnabled(this.tsDate.getDataObject() != null && PWBSettings.getDistribPoint() != null);
			this.selectNextField();
		}
		catch(Exception ex){
			// Any failure is shown in a dialog with an empty message instead of propagating out of
			// the Swing event.
			ExceptionHandler.handleWithDialog(ex, "");
		}	
	}	    
    

    /**
     * Takes over values from the client scan screen and stores them in PWBSettings for the repairs
     * screen; countDate becomes the selected date without any range check.
     */
    public void setParametersFromClientScanScreen(Boolean customerOwned, WearerEmployment wearerEmployment, Product product, UniqueItem uniqueItem, Date countDate){
    	// ----- set some data object to PWBSettings, because used in next screen
    	PWBSettings.setServiceRegCustomerOwned(customerOwned);
		PWBSettings.setServiceRegWearerEmployment(wearerEmployment);
		PWBSettings.setServiceRegProduct(product);
		PWBSettings.setServiceRegUniqueItem(uniqueItem);
		this.tsDate.setDataObject(countDate);
	   // This is the used DataObject from the other TS applications
	    PWBSettings.setDateSelection((Date)this.tsDate.getDataObject());
    }
    
    /**
     * The date is set first, but for a non-null customer setCustomerAndMinMaxDate then resets it
     * to today, or to null if today is out of range, so countDate survives only when customer is
     * null.
     */
    public void setCustomer(Customer customer, Date countDate){
    	this.tsDate.setDataObject(countDate);
    	 // This is the used DataObject from the other TS applications
	    PWBSettings.setDateSelection((Date)this.tsDate.getDataObject());
    	
    	this.setCustomerAndMinMaxDate(customer);
    	//-----
    	this.tsCustomer.setDataObject(customer);

    	this.tsDepartment.setCustomer(customer);
    	// Passes the customer directly here, whereas stateChanged reads it from PWBSettings.
    	this.tsConsPoint.setCustomer(customer);
    	
		this.setFocusedField(this.tsCustomer);
    }
    
    public void setDepartment(Department dep){
    	PWBSettings.setDepartment(dep);
    	this.tsDepartment.setEnabled(dep != null);
    	this.tsDepartment.setDataObject(dep);
    	
    	// Rebuilding the range from the stored customer also resets the selected date to today.
    	this.setCustomerAndMinMaxDate(PWBSettings.getCustomer());
    	this.tsConsPoint.setDepartment(dep);
    	
    	this.setFocusedField(this.tsDepartment);
    }
       
    public void setDistributionPoint(DistributionPoint dip){
    	PWBSettings.setDistribPoint(dip);
    	this.tsConsPoint.setDataObject(dip);
    	// Enabled even when dip is null.
    	this.tsConsPoint.setEnabled(true);
    	this.setFocusedField(this.tsConsPoint);
    }
    
    public void enableBtnNextScreen(boolean enable){
    	this.btnNextScreen.setEnabled(enable);
    }
    
    //-------------------------------------------------------------------------
	// setCustomerAndMinMaxDate
	//-------------------------------------------------------------------------
	private void setCustomerAndMinMaxDate(Customer customer){
		// A null customer clears both date bounds and returns, leaving the current date and its
		// PWBSettings copy unchanged.
		PWBSettings.setCustomer(customer);
		
		if(PWBSettings.getCustomer() == null){
			this.tsDate.setMinDate(null);
			this.tsDate.setMaxDate(null);
			return;
		}
		
		Date today = new Date(System.currentTimeMillis());
    	Date minDate = PWBSettings.getCustomer().getDateActive();
    	Date maxDate = this.getMaxCutOffDate(PWBSettings.getCustomer().getID());
	    // Uses the customer's inactive date instead when compareSQLDates ranks the cut-off date
	    // below it.
	    if (ABSDateUtils.compareSQLDates(maxDate, PWBSettings.getCustomer().getDateInactive()) < 0) {
			maxDate = PWBSettings.getCustomer().getDateInactive();
	    }
	    this.tsDate.setMinDate(minDate);
	    this.tsDate.setMaxDate(maxDate);
	    // The date is reset to today and then cleared if out of range. For example, if both bounds
	    // lie before today, the date becomes null and the next-screen button stays disabled.
	    this.tsDate.setDataObject(today);
	    
	    Date date = (Date)this.tsDate.getDataObject();
	    if( (ABSDateUtils.compareSQLDates(date, minDate) < 0) || (ABSDateUtils.compareSQLDates(maxDate, date) < 0)){
	    	// Out of the min/max range - initialize
	    	this.tsDate.setDataObject(null);
	    }
	    
	    // This is the used DataObject from the other TS applications
	    PWBSettings.setDateSelection((Date)this.tsDate.getDataObject());
	}
	
	//-------------------------------------------------------------------------
	// getMaxCutOffDate
	//-------------------------------------------------------------------------
	private Date getMaxCutOffDate(long custId) {
		//-----
		if(custId <= 0)
			return null;
		//-----
		Long key = custId;
		// Ids of zero or less have returned null above and are never cached.
		Date maxCutOffDate = (Date)cachedCutOfDatesPerCustomer.get(key);
		//-----
		if (maxCutOffDate != null)
			return maxCutOffDate;
		else {
			try {
				// A remote lookup through the customer manager; a failure is only logged and
				// leaves the value null.
				maxCutOffDate = ABSDateUtils.fromLongToDate((ProxyAppServer.
						getInstance().getCustomerMgr(getDialogInfo())).
						getMaxCutOffDate(custId));
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
			if (maxCutOffDate == null) {
				// A null result is replaced by the minimum date and cached, so a failed lookup is
				// not retried; the inactive-date comparison then decides the upper bound.
				maxCutOffDate = ABSDateUtils.getABSMinDate();
			}
			cachedCutOfDatesPerCustomer.put(key, maxCutOffDate);
			return maxCutOffDate;
		}
	}
	
	/**
	 * True only when all four fields hold a value.
	 */
	public boolean allFieldsFilled(){
		return this.tsCustomer.getDataObject() != null && this.tsDepartment.getDataObject() != null && this.tsConsPoint.getDataObject() != null && this.tsDate.getDataObject() != null;
	}
	
	
    protected Frame getParentFrameForTSFindDialogs() {
    	return this.parentFrame;
    }
    
    //-----------------------------------------------------------------------------------------------------------
    //    METHOD: initialize
    //-----------------------------------------------------------------------------------------------------------
    @Override
    protected void initialize(){
    	// Same bundle name that TSAppServiceChargeRegistration loads.
    	this.res = ABSResourceBundle.getBundle("TSAppServiceChargeRegistration_Res");
    	
    	this.hasInternalCalc = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);
    	
    	// ----- Customer TS field	
		this.tsCustomer = new CustomerTS(this.getDialogInfo(), false, false){
			@Override
			protected java.awt.Frame getFrameForTSFindDialogs(){
				return ScreenSelectConsumptionPoint.this.getParentFrameForTSFindDialogs();
			}
		};
		// Customer search is limited by the criteria built in
		// getCustomerAdditionalSelectionCriteria.
		this.tsCustomer.setNoOfRedisplays(1);	
		this.tsCustomer.setAdditionalSC(this.getCustomerAdditionalSelectionCriteria());
		//-----			
		this.tsDepartment = new DepartmentTS(this.getDialogInfo(), (JDialog)this.getTSParent()); 
		// Department and consumption point fields start disabled.
		this.tsDepartment.setEnabled(false);
		
		this.tsConsPoint = new ConsumptionPointTS(this.getDialogInfo(), (JDialog)this.getTSParent()); 
		this.tsConsPoint.setEnabled(false);
		
    	// ----- Date TS field
    	this.tsDate =  new DateTS(this.getDialogInfo(), true);
	    
	    // The date defaults to today and is published at once, so PWBSettings holds a date before
	    // any customer is chosen.
	    this.tsDate.setDataObject(new Date(System.currentTimeMillis()));
	    
	    // This is the used DataObject from the other TS applications
	    PWBSettings.setDateSelection((Date)this.tsDate.getDataObject());
	    
	    
	    this.addEntityField(this.tsCustomer);		
		this.addEntityField(this.tsDepartment);
		this.addEntityField(this.tsConsPoint);
		this.addEntityField(this.tsDate);
    }
    
    /**
     * Combines every condition with AND: an active customer whose active-to-inactive window
     * contains today, belonging to the current business unit, with VARIABLESERVICES not 0.
     */
    protected SelectionCriteria getCustomerAdditionalSelectionCriteria(){
    	Date today = new Date(System.currentTimeMillis());
    	
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("active_YN", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		sc.addCondition("dateactive", SelectionCriteria.LOWER_OR_EQUAL, today, SelectionCriteria.AND);
		sc.addCondition("dateinactive", SelectionCriteria.GREATER_OR_EQUAL, today, SelectionCriteria.AND);
		
		// With internal calculation the business unit is matched on a different column than
		// processedbu_id.
		if(this.hasInternalCalc)
			sc.addCondition("BUSSINESSUNIT_ID_DorPorInternal", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
		else
			sc.addCondition("processedbu_id", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
		sc.addCondition("VARIABLESERVICES", SelectionCriteria.NOEQUAL, Integer.valueOf(0), SelectionCriteria.AND);
		//-----
		return sc;
	}
    
    //-----------------------------------------------------------------------------------------------------------
    //    METHOD: setInitialMode
    //-----------------------------------------------------------------------------------------------------------
    public void setInitialMode(){
    }
    
    //-----------------------------------------------------------------------------------------------------------
    //    METHOD: close
    //-----------------------------------------------------------------------------------------------------------
    public void close(){
    	
    }
    
    //-----------------------------------------------------------------------------------------------------------
    //    METHOD: jbInit
    //-----------------------------------------------------------------------------------------------------------
    protected void jbInit(){
    	// panelKeypad is an inherited field; it must exist before it is placed below.
    	panelKeypad = new JPanel();
    	ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
    	int rowIndex = 1;

    	// Each display call returns the row it ended on; the increment moves the next field below
    	// it.
    	rowIndex = this.tsCustomer.display(rowIndex, gridBagPanel, 2);
    	rowIndex++;
    	rowIndex = this.tsDepartment.display(rowIndex, gridBagPanel, 2);
    	rowIndex++;
    	rowIndex = this.tsConsPoint.display(rowIndex, gridBagPanel, 2);
    	rowIndex++;
    	rowIndex = this.tsDate.display(rowIndex, gridBagPanel, 2);
    	rowIndex++;
    	
    	// The keypad row is fixed at 6 whatever rows the fields used.
    	rowIndex = 6;
    	gridBagPanel.addComponent(panelKeypad, 1, rowIndex, 2, 12);
    	rowIndex++;
    	
    	this.setLayout(new BorderLayout());
    	this.add(gridBagPanel, BorderLayout.NORTH);
    }
    
    public void setFocusedField(EntityFileldTS ef){
    	super.setFocusedField(ef);
    }
    
    protected Box createToolBar(){
    	// Needs res, so initialize must have run first.
    	this.actionNextScreen = new ActionNextScreen(this.getDialogInfo(), res.getString("Next_Screen"));
		this.actionQuit = new ActionQuit(this.getDialogInfo());
		//-----
		Box toolBarPanel = Box.createHorizontalBox();
		this.btnNextScreen = new ButtonTS();
		this.btnNextScreen.setAction(this.actionNextScreen);
		// Starts disabled; stateChanged enables it once a date and a distribution point are set.
		this.btnNextScreen.setEnabled(false);
		//-----
		this.btnQuit = new ButtonTS();	
		this.btnQuit.setAction(this.actionQuit);
		//-----		
		JPanel panel = new JPanel();		
		// A grid of one row and six columns with a 25-pixel horizontal gap, holding only the two
		// buttons.
		panel.setLayout(new GridLayout(1,6,25,1));	
		//-----					
		panel.add(this.btnNextScreen);
		panel.add(this.btnQuit);
		//-----
		toolBarPanel.add(Box.createHorizontalStrut(40));
		toolBarPanel.add(panel);
		toolBarPanel.add(Box.createHorizontalStrut(40));
		//-----
		return toolBarPanel;
    }
    
    public DepartmentTS getTsDepartment(){
    	return this.tsDepartment;
    }
    
    public ConsumptionPointTS getTsConsPoint(){
    	return this.tsConsPoint;
    }
    
  //-----------------------------------------------------------------------------------------------------------
    
    private class ActionNextScreen extends ActionTS {
		ActionNextScreen(DTODialogInfo dialogInfo, String description) {
			super(dialogInfo, description, 34, "/obvatia/ts/icons/NextScreen.gif");
		}
		public void actionPerformed(ActionEvent e) {
			// Switches to the repairs screen that TSAppServiceChargeRegistration registers under
			// this key.
			ScreenSelectConsumptionPoint.this.getTSParent().showScreen(PWBSettings.SCREEN_SERVICE_CHARGE_REGISTRATION_REPAIRS);
		}
	}
	
	private class ActionQuit extends ActionTS {
		ActionQuit(DTODialogInfo dialogInfo) {
			super(dialogInfo, 2);
		}
		public void actionPerformed(ActionEvent e) {
			// Quitting shuts down the whole parent application.
			ScreenSelectConsumptionPoint.this.getTSParent().shutDown();
		}
	}
	
}
