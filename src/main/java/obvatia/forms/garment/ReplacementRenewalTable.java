/*
 * Shows a customer's replacement/renewal rules in a grid and runs test or final replacement passes
 * from them. The footer buttons call actionRun. It asks for a circulation method, takes the single
 * selected rule and loads the wearer inventories that match it. It then opens a work-order form,
 * customised to preselect and check a stockroom, and passes this table in as the
 * IReplacementRenewal callback. startReplace fills the DTO with the customer, the stored method
 * and all rows, then starts a ReplaceThread. The fields customer, difCircMethod and
 * replacementRenewalObj carry state from populate and actionRun to the later callbacks.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.ReplacementRenewal;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.scan.UniqueItem;
import obvatia.dto.garment.DTOWoReplacement;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.CustomerMasterDetailTable;
import obvatia.models.garment.ReplacementRenewalTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class ReplacementRenewalTable extends CustomerMasterDetailTable implements IReplacementRenewal 
{
	/**
	 * Loaded in createFooterPanel; setTitle, the dialogs and the cancel prompts all read it, so
	 * they need the footer to have been built first.
	 */
	ABSResourceBundle res;
	JABSButton btnTestRun;
	JABSButton btnFinalRun;
	JABSButton btnCancel;
	
	GenerateWorkOrderForm dialogGenerateWorkOrder;
	Customer customer;

	/**
	 * -1 means no method was chosen; actionRun overwrites it on each run and startReplace copies
	 * the latest value into the DTO.
	 */
	private int difCircMethod = -1;
	/**
	 * The rule taken from the selected row; actionRun resets it to null on each run, and the
	 * anonymous work-order form reads it when it builds its panel and checks the stockroom.
	 */
	ReplacementRenewal replacementRenewalObj = null;
	
	/** 
	 * Constructor.
	 */
	public ReplacementRenewalTable(DTODialogInfo dialogInfo, Frame parent)
	{
		super(dialogInfo, parent);

		// Restricts which customers the selector offers.
		srfCustomer.setFilterForProcessedOrDefaultBU(true);
		// The checkbox is hidden because populate() always passes true for the active-only flag.
		cbOnlyShowActive.setVisible(false);
	}
	//-----------------------------------
	/** 
	 * Populates the footer.
	 */
	protected void createFooterPanel()
	{
		res = ABSResourceBundle.getBundle("ReplacementRenewal_Res");

		btnTestRun = new JABSButton();
		btnTestRun.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/TestRun.gif"));
		btnTestRun.setText(res.getString("btnTestRun_Text"));
		btnTestRun.addActionListener(e -> actionRun(true));

		btnFinalRun = new JABSButton();
		btnFinalRun.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Ok.gif"));
		btnFinalRun.setText(res.getString("btnFinalRun_Text"));
		btnFinalRun.addActionListener(e -> actionRun(false));

		btnCancel = new JABSButton();
		btnCancel.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Cancel.gif"));
		btnCancel.setText(res.getString("btnCancel_Text"));
		btnCancel.addActionListener(e -> actionCancel());
		
		// Replaces the inherited footer with the three run/cancel buttons.
		footerPanel = new JPanel();
		footerPanel.add(btnTestRun);
		footerPanel.add(btnFinalRun);
		footerPanel.add(btnCancel);
	}
	//-----------------------------------
	/** 
	 * Sets the title and the inner label text.
	 */
	public void setTitle(String s)
	{
		super.setTitle(s);

		// Needs res, so createFooterPanel must have run before the title is set.
		setInnerFaddingLabelText(res.getString("Replacement_rules"));
	}
	//---------------------------------------------
	public void setCustomer(Customer customer)
	{
		srfCustomer.setPersistentObject(customer);
		// The customer is fixed from outside, so the selector is locked and the grid stays bound
		// to that customer.
		srfCustomer.setEnabled(false);
		setParentObject(customer);
	}
	//-----------------------------------
	public void deleteRecord(long id) throws Exception
	{		
	}
	//----------------------------------------------------------
	public Collection getCollection(SelectionCriteria conditions)
	{
		return null;
	}
	//-----------------------------------
	protected DataEntryFormIC createDataEntryDialog() throws Exception
	{
		// The dialog shares tableModel, so records edited there are the rows this grid shows.
		return new ReplacementRenewalDialog(getDialogInfo(),getAccessLevel(), tableModel);
	}

	//-----------------------------------
	protected IABSTableModel initTableModel()
	{
		return new ReplacementRenewalTableModel();
	}

	//-----------------------------------
	protected TableColumnModel initTableColumnModel()
	{
		// Model column indices in display order: model column 2 is shown last, after 18, and the
		// other model columns are not shown.
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 120));
		tcm.addColumn(new TableColumn(7, 100));
		tcm.addColumn(new TableColumn(16, 100));
		tcm.addColumn(new TableColumn(17, 100));
		tcm.addColumn(new TableColumn(18, 100));
		tcm.addColumn(new TableColumn(2, 100));
		return tcm;
	}

	public void populate()
	{
		// Always uses the customer currently held by the selector.
		populate((Customer)srfCustomer.getPersistentObject(), true);
	}
	
	protected void populate(Customer cust, boolean onlyShowActive)
	{	
		// clear the table when there is no customer or the customer changed
		if ((customer != null && cust != null && customer.getID() != cust.getID()) || cust == null)
			tableModel.removeAllRows();
		// Example: switching from customer ID 5 to ID 7 clears the rows; reselecting ID 5 keeps
		// them; going from no customer to one keeps them.
		customer = cust;	
		
		try
		{
			// Reloads the full customer from the server; if that fails the error is handled and
			// the object passed in is kept.
			if (customer != null)
				customer = (Customer)ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerInfo(customer.getID());
		} 
		catch (Exception e) 
		{
			ExceptionHandler.handle(e);
		}
		// Set even when customer is null, so the parent always follows the last populate call.
		setParentObject(customer);
	}

	//-----------------------------------------------------------------------------------------
	public final class ReplacementRenewalDialog extends JDataEntryDialog
	{
		public ReplacementRenewalDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception
		{
			super(dialogInfo, accessLevel, myModel, false);
			setTitleForm(res.getString("Replacement_Renewal"));
			setSize(650, 750);
		}

		/**
		 * Each record is edited through a JReplacementRenewal presentation object.
		 */
		protected JABSPresentationObject createPresentationObject()
		{
			return new JReplacementRenewal(getDialogInfo());
		}
	}
	//-----------------------------------------
	protected void actionRun(boolean test)
	{
		try 
		{
			List<WearerInventory> wearerInventories = new ArrayList<WearerInventory>();
			// getSelections returns every row in the grid, not only the selected one; the customer
			// ID is -1 when none is chosen, and a -1 result means no method was picked, so the run
			// stops.
			difCircMethod = GenerateWorkOrderForm.getDifCircMethod(getDialogInfo(), this.getSelections(), (srfCustomer.getSelectedCustomer()!= null ? srfCustomer.getSelectedCustomer().getID() : -1L));
			if (difCircMethod == -1)
				return;
				
			// Only one work-order form is kept open; a new run closes the previous one.
			if (dialogGenerateWorkOrder != null)
				dialogGenerateWorkOrder.dispose();
			
			// The rule is taken from the single selected row only; without one the run stops
			// before the work-order dialog is built.
			replacementRenewalObj = null;
			if (table.getSelectedRowCount() == 1)
			{	
				// The view row is mapped to the model row so that sorting the grid does not pick
				// the wrong rule.
				int row = table.convertViewRowToModelRow(table.getSelectedRow());
				if (row >= 0)
				{
					replacementRenewalObj = (ReplacementRenewal)tableModel.getObjectAt(row);
					if (replacementRenewalObj != null)
					{
						// create filter to get matching wearerInventories
						SelectionCriteria sc = new SelectionCriteria();
						// Each rule field that is set adds an AND condition, and null or zero
						// fields act as wildcards. Example: a rule with only a wearer and a
						// product gives customer, wearer_ID, product and loadDepartmentInfo.
						if (customer != null)
							sc.addCondition("customer", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
						if (replacementRenewalObj.getWearer() != null)
							sc.addCondition("wearer_ID", SelectionCriteria.EQUAL, replacementRenewalObj.getWearer().getID(), SelectionCriteria.AND);
						if (replacementRenewalObj.getProduct() != null)
							sc.addCondition("product", SelectionCriteria.EQUAL, replacementRenewalObj.getProduct().getID(), SelectionCriteria.AND);
						if (replacementRenewalObj.getEmploymentNr() > 0)
							sc.addCondition("sequenceNumber", SelectionCriteria.EQUAL, Long.valueOf(replacementRenewalObj.getEmploymentNr()), SelectionCriteria.AND);
						if (replacementRenewalObj.getDepartment() != null)
							sc.addCondition("department", SelectionCriteria.EQUAL, replacementRenewalObj.getDepartment().getID(), SelectionCriteria.AND);
						if (replacementRenewalObj.getFunction() != null)
							sc.addCondition("wearerFunction", SelectionCriteria.EQUAL, replacementRenewalObj.getFunction().getID(), SelectionCriteria.AND);
						if (replacementRenewalObj.getFunctionSubtype() != null)
							sc.addCondition("wearerFunctionSubtype", SelectionCriteria.EQUAL, replacementRenewalObj.getFunctionSubtype().getID(), SelectionCriteria.AND);
						// Keeps only wearers active on or before the rule's start date.
						if (replacementRenewalObj.getStartDate() != null)
							sc.addCondition("wearer.dateactive", SelectionCriteria.LOWER_OR_EQUAL, replacementRenewalObj.getStartDate(), SelectionCriteria.AND);
						if (replacementRenewalObj.getSize() != null)
							sc.addCondition("sizeDefinition", SelectionCriteria.EQUAL, replacementRenewalObj.getSize().getID(), SelectionCriteria.AND);
						if (replacementRenewalObj.getFinishingMethod() != null)
							sc.addCondition("finishingMethod", SelectionCriteria.EQUAL, replacementRenewalObj.getFinishingMethod().getID(), SelectionCriteria.AND);
						if (replacementRenewalObj.getNrChanges() > 0)
							sc.addCondition("changesPerWeek", SelectionCriteria.EQUAL, Integer.valueOf(replacementRenewalObj.getNrChanges()), SelectionCriteria.AND);
						if (replacementRenewalObj.getMaxInventory() > 0)
							sc.addCondition("maxInventory", SelectionCriteria.EQUAL, Integer.valueOf(replacementRenewalObj.getMaxInventory()), SelectionCriteria.AND);
							
						sc.addCondition("loadDepartmentInfo", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
						wearerInventories = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllWearerInventorys(sc);
					}
				}
			}
												
			if (replacementRenewalObj == null)
				return;
			boolean enableNowOption = (!replacementRenewalObj.isReplaceOnlyQty() || (replacementRenewalObj.getReplaceOption() != 1 )); //don't show the option NOW when we wanted replace only quantity
			// An anonymous subclass overrides panel setup and the stockroom check so that both use
			// the rule's destination product.
			dialogGenerateWorkOrder = new GenerateWorkOrderForm(getDialogInfo(), getParentFrame (), replacementRenewalObj.getWearer(), null, true, false, false, false, false, customer, wearerInventories, false, false, null, enableNowOption, false, true, true)
			{
				public void initializeMainPanel()throws Exception
				{
					// The replacement flag is set before the superclass builds the panel.
					setDoReplacementRenewal(true);
					super.initializeMainPanel();
					
					StockRoom stockRoomSelected = null;
					try 	{
						// Prefers the destination product code and falls back to the source
						// product; the size and finishing method are passed as empty strings when
						// the rule has no destination value. Any failure leaves no stockroom
						// preselected.
						stockRoomSelected = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getDefaultStockroomForPLPC((getParentObject().getID()), 
								(replacementRenewalObj.getDestProduct() != null ? replacementRenewalObj.getDestProduct().getCode() : replacementRenewalObj.getProduct().getCode()), 
								(replacementRenewalObj.getDestSize() != null ? replacementRenewalObj.getDestSize().getCode() : ""),  
								(replacementRenewalObj.getDestFinishingMethod() != null ? replacementRenewalObj.getDestFinishingMethod().getCode() : ""), -1L, true); 
					}
					catch (Exception sne) {
						 stockRoomSelected = null;
					}
					// Lists the stockrooms serviced by the current business unit and makes a
					// choice mandatory.
					cmbStockRoom.refreshServicedByBU(ABSSettings.getCurrentBusinessUnit());
					cmbStockRoom.setEnabled(true);
					cmbStockRoom.setNotNull(true);
					cmbStockRoom.setSelectedItem(stockRoomSelected);
					if(stockRoomSelected != null){
						txtStockroomPriority.setText(String.valueOf(stockRoomSelected.getStockroomDefinedAtLevel()));
						// The label key is built from the level, for example level 2 reads
						// "defaultstockroomlevel2".
						txtStockroomLevel.setText(resStockRoom.getString("defaultstockroomlevel" + stockRoomSelected.getStockroomDefinedAtLevel()));
					}
					
					// Stock availability is recalculated only after the default stockroom has been
					// set.
					calculateAvailableStockForDisplay(false);
				}
				
				protected boolean isStockRoomServicingBu(){
					
					// Shows an error and refuses when the rule, stockroom or customer is missing.
					if((replacementRenewalObj == null || cmbStockRoom.getSelectedItem() == null) || getParentObject() == null){
						JOptionPane.showMessageDialog(this, "Empty customer/stockroom, please select one!", res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
						return false;
					}
					
					boolean isStockroomServicingBu = false;
					long stockRoomID = ((StockRoom)cmbStockRoom.getSelectedItem()).getID();
					// Uses the same destination-before-source product choice as the
					// default-stockroom lookup.
					long productId = (replacementRenewalObj.getDestProduct() != null) ?  replacementRenewalObj.getDestProduct().getID() : replacementRenewalObj.getProduct().getID();
					long customerId = getParentObject().getID();
					
					try {
						isStockroomServicingBu = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).isStockRoomServicingBu(stockRoomID, customerId, productId);
					} catch (ServerArchipelException e) {
						// A server error leaves the result false, so the stockroom counts as not
						// servicing.
						ExceptionHandler.handleWithDialog(e, "", parentFrame);
					}
					return isStockroomServicingBu;
				}
				
			};
			
			// The form gets this table as its callback, the test flag and the dialog code, which
			// matches the code set in fillDTO.
			dialogGenerateWorkOrder.setReplacementRenewal(this, test, (Customer)getParentObject(), null, "ReplacementRenewal");
			dialogGenerateWorkOrder.setAttributesWhenSingleDistributionPoint();
		} 
		catch (Exception e) 
		{
			ExceptionHandler.handle(e);
		}
	}
	//-----------------------------------------
	public List getSelections()
	{
		return tableModel.getDataArray();
	}
	//-----------------------------------------
	public void startReplace(DTOWoReplacement dto)
	{
		try 
		{
			// The customer ID comes from the selector rather than the customer field; any
			// exception here is handled and no thread is started.
			dto.setCustomerID(srfCustomer.getSelectedCustomer().getID());
			dto.setDifCircMethod(difCircMethod);
			// Every row in the grid is sent with the run, not just the selected rule.
			dto.setSelections(getSelections());
			ReplaceThread thr = new ReplaceThread(getDialogInfo(), dto)
			{
				public void processFinished()
				{
					// After a final run the rows are cleared, so refreshToolbar disables all three
					// buttons; after a test run the rows stay and the buttons are re-enabled.
					if (!dto.isTest())
						tableModel.removeAllRows();	// remove from the table when the input is used (final run)
					refreshToolbar();
					super.processFinished();
				}
				
				public void processStarted()
				{
					// Both run buttons stay disabled while the thread runs; processFinished turns
					// them back on through refreshToolbar.
					btnTestRun.setEnabled(false);
					btnFinalRun.setEnabled(false);
					super.processStarted();
				}
			};
			thr.start();
		} 
		catch (Exception e) 
		{
			ExceptionHandler.handle(e);
		}
	}
	//-----------------------------------------
	protected void actionCancel()
	{
		int ret = JOptionPane.showConfirmDialog(this, res.getString("Cancel_Closing_will"), res.getString("Warning"), JOptionPane.YES_NO_CANCEL_OPTION);
		// OK_OPTION and YES_OPTION share the same value in Swing, so only Yes clears the grid; No,
		// Cancel or closing the prompt keeps it.
		if(ret != JOptionPane.OK_OPTION)
			return;
		
		tableModel.setDataArray(null);
	}
	//-----------------------------------------
	public boolean actionDestroy(boolean poolJPO)
	{
		// The work-order form is closed first, even if closing is then refused.
		if(dialogGenerateWorkOrder != null)
			dialogGenerateWorkOrder.dispose();
		
		// The cancel button is enabled only while the grid has rows, so the prompt appears only
		// when unsaved rows would be lost; anything but Yes keeps the window open.
		if(btnCancel.isEnabled())
		{
			int ret = JOptionPane.showConfirmDialog(this, res.getString("Cancel_Closing_will"), res.getString("Warning"), JOptionPane.YES_NO_OPTION);
			if(ret != JOptionPane.YES_OPTION)
				return false;
		}
		
		return super.actionDestroy(poolJPO);
	}
	//-----------------------------------------------------------------------------------------
	protected void refreshToolbar()
	{
		super.refreshToolbar();
		
		// The buttons follow the row count: an empty grid disables run and cancel.
		boolean gridFilled = (tableModel.getRowCount() != 0);
		btnTestRun.setEnabled(gridFilled);
		btnFinalRun.setEnabled(gridFilled);
		btnCancel.setEnabled(gridFilled);
	}
	//-----------------------------------------------------------------------------------------
	public ArrayList getHeaderForPrint()
	{
		ArrayList header= new ArrayList();
		// The parent object must be a customer; the print header has one row with its number and
		// name.
		Customer cust = (Customer)this.getParentObject();
		header.add(new ABSPrintGridHeaderRow(res.getString("lblCustomer"), Long.valueOf(cust.getNumber()), cust.getName()));
		return header;
	}

	@Override
	public void setUniqueItem(UniqueItem uinp) {	}
	
	@Override
	public void fillDTO(DTOWoReplacement dto) {
		// Sets the same fixed values on every replacement DTO built through this table: no
		// free-of-charge reason and no rag step after replacement.
		dto.setDlgCode("ReplacementRenewal"); 
		dto.setCreateFinishedThread(true);
		dto.setReasonCodeFreeOfCharge(null);
		dto.setRagAfterReplacement(false);
		dto.setRagReasonCode(null);		
	}	
}
