/*
 * Lets the user enter a customer by number or through a search dialog, showing the name and visit
 * city beside the number. setText builds selection criteria from the number, optionally limited to
 * customers active today, merges the inherited extra criteria, queries the customer manager and
 * shows the first hit through setDataObject. setDataObject records the ID of the customer held
 * before and, when the customer really changes, hands the new one to the instructions dialog if
 * instructions are on. It then enables the optional info button according to whether that dialog
 * has user information for the customer. setShowInstructions(true, ...) creates the instructions
 * dialog that the manual display relies on.
 */
package obvatia.ts.fields;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.InstructionsScreenDialog;
import obvatia.swing.button.JABSButton;
import obvatia.ts.DialogFind;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.TSSettings;
import obvatia.ts.search.DialogFindCustomer;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.sql.Date;
import java.util.List;

/**
 * field for entering a customers
 */
public class CustomerTS extends EntityFileldTS  {
	private ABSResourceBundle res;
	private boolean soilWCateg;
	private boolean cleanWCateg;
	/**
	 * Read both when the search dialog is built and on every typed lookup.
	 */
	private boolean bActive;
	private boolean showInstructions=false;
	private InstructionsScreenDialog dlgInstructions=null;
	private JABSButton btnInstructions;
	
	/**
	 * ID of the customer held before the latest setDataObject call, or -1 when there was none.
	 */
	private long prevCustID;
	
	/**
	 * constructor
	 * @param dialogInfo 
	 * @param soilWCateg Is the soil category important?
	 * @param cleanWCateg Is the clean category important
	 */
	public CustomerTS(DTODialogInfo dialogInfo, boolean soilWCateg, boolean cleanWCateg) {
		this(dialogInfo,soilWCateg,cleanWCateg,false);
	}

	
	/**
	 * constructor
	 * @param dialogInfo 
	 * @param soilWCateg Is the soil category important?
	 * @param cleanWCateg Is the clean category important
	 * @param hasBtnInstructions Is the intructions button visible?
	 */
	public CustomerTS(DTODialogInfo dialogInfo, boolean soilWCateg, boolean cleanWCateg, boolean hasBtnInstructions) {
		super(dialogInfo,2,true);
		res = ABSResourceBundle.getBundle("TSGeneral_Res");	
		this.soilWCateg=soilWCateg;
		this.cleanWCateg=cleanWCateg;
		setType(0);
		this.setName(res.getString("Customer"));
		if(hasBtnInstructions){
			createBtnInstructions();
		}
	}

	@Override
	protected DialogFind createDialogFind(Frame f) {
		// Passes the category flags given to the constructor and the current active-only flag.
		return new DialogFindCustomer(getDialogInfo(), f,soilWCateg,cleanWCateg,bActive);
	}

	/**
	 * Sets the flag "active only"
	 * @param active
	 */
	public void setActiveOnly(boolean active) {
		bActive=active;
	}

	
	/**
	 * Click the search button
	 */
	public void clickButton(){
		btnFind.doClick();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setDataObject(Object dataObject) {
		// Computed before super.setDataObject replaces the value, so it reflects the old customer.
		prevCustID=super.getDataObject()!=null? ((Customer)super.getDataObject()).getID() : -1;
		Customer prevCust=(Customer)super.getDataObject();
		Customer cust = (Customer) dataObject;
		if (cust == null) {
			txtEntity.setText("");
			txtRedisplayInfo[0].setText("");
			txtRedisplayInfo[1].setText("");
		} else {
			txtEntity.setText(String.valueOf(cust.getNumber()));
			txtRedisplayInfo[0].setText(cust.getName());
			// The city text is set to null when the customer has no visit address.
			txtRedisplayInfo[1].setText(cust.getVisitAddress()!=null? cust.getVisitAddress().getCity() : null);
			
			// Selecting the same ID again, for example by typing the same number twice, neither
			// reapplies the instructions nor re-evaluates the button.
			if(prevCust==null || prevCust.getID()!=cust.getID()) {
				showInstructionsDialog(cust);
				if(btnInstructions!=null && dlgInstructions!=null){
					btnInstructions.setEnabled(dlgInstructions.isUserInfo(cust));
				}
			}
		}
		super.setDataObject(cust);
	}
	
	/**
	 * Show the instructions dialog manually
	 */
	public void showManualInstructionsDialog(){
		// The manual flag is set only when instructions are on, but the reset below is
		// unconditional, so dlgInstructions must already have been created through
		// setShowInstructions.
		if(showInstructions){
			dlgInstructions.setManualDisplayInfo(true);
		}
		showInstructionsDialog((Customer) getDataObject());
		dlgInstructions.setManualDisplayInfo(false);
	}
	
	private void showInstructionsDialog(Customer customer){
		if(showInstructions){
			dlgInstructions.setCustomer(customer);
		}
	}
	
	
	public void setShowInstructions(boolean showInstructions,Frame parentFrame,String dialogName){
		this.showInstructions=showInstructions;
		if(showInstructions){
			if(this.dlgInstructions==null){
				 dlgInstructions=InstructionsScreenDialog.createInstructionsScreen(getDialogInfo(),parentFrame,dialogName);
			}
		}else{
			// Disposes the dialog but keeps the reference, so turning instructions on again reuses
			// the same object instead of creating a new one.
			if(this.dlgInstructions!=null){
				this.dlgInstructions.dispose();
			}			
		}
	}
	

	public void setText(String text) throws Exception {

		// Null or blank text is rejected with the "Customer_number" message before parsing.
		if (text == null || "".equals(text.trim()))
			throw new IllegalArgumentException(res.getString("Customer_number"));
		Long custNumber = null;
		try {
			custNumber = Long.valueOf(text);
		} catch (Exception ex) {
			throw new IllegalArgumentException(res.getString("Invalid_Customer"),ex);
		}

		SelectionCriteria sc = new SelectionCriteria();
		// All conditions are ANDed; with active only, the customer must also be flagged "Y" and
		// today must lie within dateactive and dateinactive inclusive, so a dateinactive equal to
		// today still matches.
		sc.addCondition("customernumber", SelectionCriteria.EQUAL, custNumber, SelectionCriteria.AND);
		if(bActive){
			Date today=new Date(System.currentTimeMillis());

			sc.addCondition("active_YN", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
			sc.addCondition("dateactive", SelectionCriteria.LOWER_OR_EQUAL, today, SelectionCriteria.AND);
			sc.addCondition("dateinactive", SelectionCriteria.GREATER_OR_EQUAL, today, SelectionCriteria.AND);

		}
		// Merges the inherited additionalSC so outside restrictions also apply to typed numbers.
		sc=sc.concatWithSC(additionalSC);
		List collection = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllWCustomers(sc, soilWCateg, cleanWCateg);
		// If several customers match, only the first in the returned order is used.
		if (collection != null && !collection.isEmpty())
			setDataObject(collection.get(0));
		else
			throw new IllegalArgumentException(res.getString("Customer_not_found_"));

	}
	
	protected void createBtnInstructions() {
		this.btnInstructions = new JABSButton(true);
		this.btnInstructions.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/info.gif"));
		this.btnInstructions.setPreferredSize(TSSettings.MIN_BUTTON_SIZE);
		this.btnInstructions.addActionListener(evt -> {
			showManualInstructionsDialog();
		});
		// Starts disabled; setDataObject enables it only when the dialog reports user information
		// for a newly selected customer.
		this.btnInstructions.setEnabled(false);
		setInfoBtn(this.btnInstructions);
	}
	
	public InstructionsScreenDialog getDlgInstructions() {
		return dlgInstructions;
	}

	public void requestFocus(){
		// Focus moves to the instructions dialog when one exists, not to the field;
		// actionsAfterSetText calls this after a value has been set.
		if(dlgInstructions!=null){
			dlgInstructions.requestFocus();
		}
	}
	
	/**
	 * Performs some actions after the selected value was super.setText.
	 * {@inheritDoc}
	 */
	@Override
	protected void actionsAfterSetText(String setText) {
		super.actionsAfterSetText(setText);
		requestFocus();
	}


	public long getPrevCustID() {
		return prevCustID;
	}


	public void setPrevCustID(long newPrevCustID) {
		prevCustID = newPrevCustID;
	}

}
