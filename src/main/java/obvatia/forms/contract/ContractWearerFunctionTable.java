/*
 * Panel listing the wearer functions of one contract, with a toolbar button that opens a form to
 * add the selected wearer function to contract customers. setContract stores the contract that
 * getCollection uses as the server query filter and that the inner dialog receives as context. It
 * also reapplies the amount renderers with the currency's decimals. The button's enabled state is
 * recomputed on selection change, toolbar refresh and base button enabling. After a save in the
 * dialog the list is repopulated.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractWearerFunction;
import obvatia.models.contract.ContractWearerFunctionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ContractWearerFunctionTable extends JABSTablePanel implements ListSelectionListener {
	
	/**
	 * No initializer is given: one would run after the superclass constructor returns and would
	 * replace any bundle getButtonsToolBarSpecial had assigned before then.
	 */
	private transient ABSResourceBundle resWearerFunction;
	/**
	 * Null until setContract is called. While null, getCollection adds no contract filter and the
	 * amount columns use 2 decimals.
	 */
	private Contract contract;
	private JABSButton btnAddToCustomers;
	/**
	 * Kept so that the previous add-to-customers form can be hidden and destroyed before a new one
	 * is opened.
	 */
	private AvailableContractCustomersForAddingWearerFunction addToCustomerForm;

	public ContractWearerFunctionTable(JContractComponentsWearerFunctions jContractComponentsWearerFunctions) {
		super(jContractComponentsWearerFunctions.getDialogInfo(), true, 111,false,true,true,false);
		// resWearerFunction is loaded by getButtonsToolBarSpecial during super construction
		setTitle(resWearerFunction.getString("titleWearerFunction"));
		setAccessLevel(jContractComponentsWearerFunctions.getAccessLevel());
		setParentPresentationObject(jContractComponentsWearerFunctions);
		setDisplayCounterInStatusBar(false);
	}
	
	public void deleteRecord(long id) throws Exception{
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericDelete(id, ContractWearerFunction.class);
	}

	protected ArrayList<?> getButtonsToolBarSpecial() {
		// The bundle is assigned here, not in a field initializer, because the constructor's
		// setTitle reads it right after super returns.
		resWearerFunction = ABSResourceBundle.getBundle("ContractComponents_Res");
		ArrayList<JButton> toolBarSpecial= new ArrayList<>();
		btnAddToCustomers= new JABSButton(true);
		btnAddToCustomers.setText(resWearerFunction.getString("btnAddToCust_Text"));
		btnAddToCustomers.setTABTraverseable(false);
		btnAddToCustomers.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Add.gif"));
		btnAddToCustomers.setToolTipText(resWearerFunction.getString("btnAddToCust_TooltipText"));
		btnAddToCustomers.setName("btnAddToCustomers");
		// This is only the initial state; refreshBtnAddToCustomers sets the real value from the
		// selection and access rights.
		btnAddToCustomers.setEnabled(true);
		// The listener reads the selection only when clicked, so it acts on whatever row is
		// selected at that moment.
		btnAddToCustomers.addActionListener(l -> openAddToCustomersForm());
		toolBarSpecial.add(btnAddToCustomers);
        return toolBarSpecial;
	}
	
	public Collection<ContractWearerFunction> getCollection(SelectionCriteria conditions) {
		if(conditions == null)conditions = new SelectionCriteria();
		// The caller's criteria object is changed in place and limited to the current contract's
		// ID. With no contract, the conditions pass through unchanged.
		if (contract!= null) conditions.addConditionWithDeletePrevious("CONTRACT", SelectionCriteria.EQUAL, contract.getID(), SelectionCriteria.AND);
		try{return(Collection<ContractWearerFunction>)ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(conditions, ContractWearerFunction.class);}
		catch(Exception ex){
			// Errors are reported through ExceptionHandler and null is returned instead of an
			// empty collection.
			ExceptionHandler.handle(ex);
			return null;
		}
	}
	
	protected DataEntryFormIC createDataEntryDialog() throws Exception{
		return new ContractWearerFunctionDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}
	
	private class ContractWearerFunctionDialog extends JDataEntryDialog{

		public ContractWearerFunctionDialog(DTODialogInfo dialogInfo, int accessLevel,IABSTableModel myModel) throws Exception{
			super(dialogInfo, accessLevel,myModel);
			setTitleForm(resWearerFunction.getString("titleContractWearerFunction"));
			setSuppressUniqueConstrainedExceptionWarning(true);
		}

		protected JABSPresentationObjectGeneric createPresentationObject() {
			return new JContractWearerFunction(getDialogInfo());
		}
		public synchronized boolean actionOpen(int mode,JABSTablePanel tablePanel,JABSPresentationObjectGeneric parentPresentationObject){
			if(absPresentationObject instanceof JContractWearerFunction){
				((JContractWearerFunction)absPresentationObject).setContract(contract);
				if (parentPresentationObject instanceof JContractComponentsWearerFunctions){
					int compliancyRule = ((JContractComponentsWearerFunctions)parentPresentationObject).getCompliancyRule();
					((JContractWearerFunction)absPresentationObject).setCompliancyRule(compliancyRule);
				}
			}
			return super.actionOpen(mode,tablePanel,parentPresentationObject);
		}
		
		@Override
		public void actionAfterSave() {
			// Reloads this panel's rows from the server so a saved record appears with its stored
			// values.
			ContractWearerFunctionTable.this.populate();
		}
		
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ContractWearerFunctionTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		// Seven columns, model indexes 0 to 6, with their starting pixel widths. Columns 3 to 6
		// get the amount renderers in configureTable.
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0,70));
		tcm.addColumn(new TableColumn(1,150));
		tcm.addColumn(new TableColumn(2,70));
		tcm.addColumn(new TableColumn(3,100));
		tcm.addColumn(new TableColumn(4,100));
		tcm.addColumn(new TableColumn(5,100));
		tcm.addColumn(new TableColumn(6,100));
		return tcm;
	}

	@Override
	protected void configureTable() {
		// For example, a contract whose currency has 3 decimals gives renderers with 3 places. If
		// the contract or its currency is missing, the renderers use 2.
		int decimals = contract!=null && contract.getCurrency()!=null?contract.getCurrency().getDecimals():2;
		// Selection changes drive refreshBtnAddToCustomers, and single selection keeps the button
		// tied to one wearer function.
		table.getSelectionModel().addListSelectionListener(this);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setCellRenderer(3,new AmountCellRenderer(decimals));
		table.setCellRenderer(4,new AmountCellRenderer(decimals));
		table.setCellRenderer(5,new AmountCellRenderer(decimals));
		table.setCellRenderer(6,new AmountCellRenderer(decimals));
	}
	
	public void setContract(Contract contract) {
		this.contract = contract;
		// Run again so the amount renderers follow the new contract's currency decimals.
		configureTable();
	}

	protected void refreshToolbar(){
		super.refreshToolbar();
		refreshBtnAddToCustomers();
	}
	
	@Override
	public void valueChanged(ListSelectionEvent e) {
		refreshBtnAddToCustomers();		
	}
	
	protected void enableDisableToolbarButtons(){
		super.enableDisableToolbarButtons();
		refreshBtnAddToCustomers();
	}
	
	private void refreshBtnAddToCustomers (){
		// Modifying needs access level 0 and a mode other than 3.
		boolean canModify = (getAccessLevel() == 0 && getMode()!= 3);
		// The view row is converted to a model row so that a sorted table still maps to the right
		// object. The null branch covers the case where no object is found there.
		ContractWearerFunction contractWearerFunction = (ContractWearerFunction)tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
		if (contractWearerFunction != null){
			// Enabled only when modifying is allowed and the selected wearer function reports
			// available customers.
			btnAddToCustomers.setEnabled(canModify && contractWearerFunction.isExistAvailableCustomers());
		}else{
			btnAddToCustomers.setEnabled(false);
		}
	}
	
	private void openAddToCustomersForm(){
		// Same selection lookup as refreshBtnAddToCustomers; nothing happens when no wearer
		// function is selected.
		ContractWearerFunction contractWearerFunction = (ContractWearerFunction)tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
		if(contractWearerFunction==null){return;}
		// The earlier form is hidden and destroyed so that only one add-to-customers form is live
		// at a time.
		if(addToCustomerForm!=null){addToCustomerForm.setVisible(false);addToCustomerForm.actionDestroy();}
		addToCustomerForm=new AvailableContractCustomersForAddingWearerFunction(getDialogInfo(),this);
		addToCustomerForm.setContractWearerFunction(contractWearerFunction);
		// The form gets the selected wearer function before actionOpen, and it is opened with this
		// panel's access level.
		addToCustomerForm.actionOpen(getAccessLevel(),null);
	}
}
