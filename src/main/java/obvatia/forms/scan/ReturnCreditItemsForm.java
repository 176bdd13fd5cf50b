/*
 * A Swing data-entry panel that loads a work order chosen in a search field, fetches it again from
 * the application server, rejects it by status code or when another workstation holds it, and then
 * shows it with its print and delivery-note actions. The constructor builds the toolbar through
 * getButtonsToolBar, which also reads the licensed modules, so the delivery-note and
 * user-instruction buttons exist only with the TRADE module. Each confirmed search runs
 * actionEnterPressed, which keeps the previous order in prevPo so that switching orders clears the
 * lines table and updates the old order. Save, close, cancel and exit all pass the current order
 * to JSalesOrder.updateIssueAtWorkstation, and destroying the panel stops the primary ID field's
 * COM-port reader.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DepartmentLink;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.WorkOrder;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.forms.garment.JABSPrintWOButton;
import obvatia.forms.garment.JSalesOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSExitButton;
import obvatia.swing.button.JABSUserInstructionButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class ReturnCreditItemsForm extends JDataEntryPanel
{
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle( "ReturnCreditItems_Res" );
	private JReturnCreditItems presentation;
	Frame parentFrame;
	private boolean openedAsDialog = false;
	private JABSDialog parentDialog;
	private JABSPrintWOButton btnPrint;
	private JABSButton btnGenerateDeliveryNotes;
	protected AbstractAction actionUserInstruction;
	protected JABSUserInstructionButton btnUserInstruction;
	protected boolean hasTradeModule;
	/**
	 * Last work order loaded, or shown for status code "30"; actionEnterPressed compares its ID
	 * with the new search result to decide whether the previous order must be cleared and updated.
	 */
	private PersistentObject prevPo;
	private boolean hasFacilityService;

	public ReturnCreditItemsForm(DTODialogInfo dialogInfo, Frame f) {
		this(dialogInfo, f, false);
	}

	/**
	 * Passing true adds an exit button at the front of the toolbar; exit hides the parent dialog
	 * given through setParentDialog.
	 */
	public ReturnCreditItemsForm(DTODialogInfo dialogInfo, Frame f, boolean openedAsDialog)
	{
		super(dialogInfo, f, 0);

		// Must be set before getButtonsToolBar runs on the next line, because that method reads it
		// to decide whether to add the exit button.
		this.openedAsDialog = openedAsDialog;

		// Besides adding buttons, this call sets hasTradeModule, hasFacilityService, btnPrint and
		// the trade-only buttons, so it has to come before the trade check and the print-button
		// setup below.
		toolBar.addButtonsToolBar(getButtonsToolBar());

		parentFrame = f;

		// presentation is assigned only in createPresentationObject, so that method has already
		// run by this point.
		titleLabel.add(presentation.txtPrimaryID.getCOMDevicesPanel(), BorderLayout.EAST);

		if (hasTradeModule) {
			btnGenerateDeliveryNotes.setText("F8 " + res.getString("btnGenerateDeliveryNotes"));
			btnGenerateDeliveryNotes.setABSText();
			btnGenerateDeliveryNotes.setToolTipText("F8 " + res.getString("btnGenerateDeliveryNotes") );
			btnGenerateDeliveryNotes.setIcon( ABSIconProvider.getInstance().getImageIcon( "/obvatia/icons/printinvoice.gif" ) );
			btnGenerateDeliveryNotes.setEnabled(true);
			// F8 is bound with onKeyRelease true, so the action fires when the key is released,
			// not when it is pressed.
			JABSTablePanel.linkActionToButton(new GenerateDeliveryNotesAction(), btnGenerateDeliveryNotes, KeyStroke.getKeyStroke( KeyEvent.VK_F8,  0, true ) ) ;
		}

		// disable print until a work order is selected
		btnPrint.setEnabled( false );

	}

	// close COM port readers
	public void closeCOMPorts()
	{
		presentation.txtPrimaryID.stopReading();
		presentation.txtPrimaryID.shutdown();
	}

	// open COM port readers
	public void openCOMPorts()
	{
		presentation.txtPrimaryID.startReading();
	}


	/**
	 * Returns the toolbar buttons in order: exit (dialog mode only), print, then delivery notes
	 * and user instructions when TRADE is licensed. Called from the constructor, and it also
	 * records which modules the server reports.
	 */
	protected ArrayList getButtonsToolBar()
	{

		ArrayList toolBarBtns = new ArrayList();

		if (openedAsDialog) {
			JABSExitButton btnExit = new JABSExitButton(true);

			btnExit.setTABTraverseable(false);
			btnExit.addActionListener(e -> actionExit());

			btnExit.setVisible(true);
			btnExit.setEnabled(true);

			toolBarBtns.add(0, btnExit);
		}

		hasTradeModule = ProxyAppServer.getInstance().hasModule(ABSModules.TRADE);

		hasFacilityService = ProxyAppServer.getInstance().hasModule(ABSModules.FACILITYSERVICE);

		res = ABSResourceBundle.getBundle( "ReturnCreditItems_Res" );

		btnPrint = new JABSPrintWOButton(getDialogInfo(),true);
		btnPrint.setText(res.getString( "lblCreditNote_Text" ));
		toolBarBtns.add(btnPrint);

		if (hasTradeModule) {
			btnGenerateDeliveryNotes = new JABSButton(true);
			btnUserInstruction = new JABSUserInstructionButton(getDialogInfo(), getParentFrame(), "ReturnCreditItems");
			// Stays disabled until a search returns an order whose customer has instructions; see
			// enableInstructionButton.
			btnUserInstruction.setEnabled(false);

			// Action for edit user instructions
			actionUserInstruction = new UserInstructionAction();
			JABSTablePanel.linkActionToButton(actionUserInstruction, btnUserInstruction,
											  KeyStroke.getKeyStroke( KeyEvent.VK_I, KeyEvent.CTRL_DOWN_MASK, true ) );

			toolBarBtns.add(btnGenerateDeliveryNotes);
			toolBarBtns.add(btnUserInstruction);
		}

		return toolBarBtns;
	}


	/**
	 * Loads the given order as if it had been entered, then locks the search field so the user
	 * works on this order only. With the facility-service module, delivery notes are enabled only
	 * when the order has no new in-progress PN linked; without that module they are always
	 * enabled.
	 */
	public void setWorkOrder(WorkOrder wo)
	{
		((JReturnCreditItems)absPresentationObject).getWorkOrderSearchField().setPersistentObject(wo);
		actionEnterPressed();
		((JReturnCreditItems)absPresentationObject).getWorkOrderSearchField().setEnabled(false);
		((JReturnCreditItems)absPresentationObject).btnAction.setEnabled(true);
		btnPrint.setWorkOrder(wo);
		if (hasTradeModule) {
			btnGenerateDeliveryNotes.setEnabled(!hasFacilityService || !wo.isAnyNewInProgressPNLinked());
		}
	}

	public void actionExit()
	{

		WorkOrder wo = (WorkOrder)absPresentationObject.getCurrentObject();
		JSalesOrder.updateIssueAtWorkstation(getDialogInfo(), wo, true);
		if (parentDialog != null) parentDialog.setVisible(false);
	}

	@Override
	public void firstModifiableFieldGetFocus()
	{
		presentation.selectAction();
	}

	@Override
	public PersistentObject getParentObject()
	{
		return null;
	}

	@Override
	public void firstKeyFieldGetFocus()
	{
		presentation.selectAction();
	}

	@Override
	public boolean actionSave()
	{
		WorkOrder wo = (WorkOrder)absPresentationObject.getCurrentObject();
		JSalesOrder.updateIssueAtWorkstation(getDialogInfo(), wo, true);
		return true;
	}

	@Override
	public boolean actionClose()
	{
		WorkOrder wo = (WorkOrder)absPresentationObject.getCurrentObject();
		JSalesOrder.updateIssueAtWorkstation(getDialogInfo(), wo, true);
		return super.actionClose();
	}

	@Override
	public void actionCancel()
	{
		WorkOrder wo = (WorkOrder)absPresentationObject.getCurrentObject();
		JSalesOrder.updateIssueAtWorkstation(getDialogInfo(), wo, true);
		super.actionCancel();
	}

	@Override
	public void actionEnterPressed()
	{
		try {
			PersistentObject po = presentation.srfCreditNote.getPersistentObject();
			if (po == null) presentation.setWo(null);
			// Runs when a different order (by ID) or nothing replaces the previous one: the old
			// order's lines are cleared and it is passed to updateIssueAtWorkstation. prevPo
			// itself is not reset here.
			if (prevPo != null && (po == null || po.getID() != prevPo.getID())) {
				presentation.linesTable.getTableModel().removeAllRows();
				JSalesOrder.updateIssueAtWorkstation(getDialogInfo(), (WorkOrder)prevPo, true);
			}
			if (po == null) {
				btnPrint.setEnabled(false);
				return;
			}

			// Reload the work order from the server
			po = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getWorkOrder(po.getID());

			Status statusWO = ((WorkOrder)po).getStatus();

			// Status code "30": the order is still displayed and recorded as prevPo, but the form
			// is disabled except for the credit-note field, so the user can only search again.
			if( statusWO.getCode().equals( "30" ))
			{
				JOptionPane.showMessageDialog( this, res.getString( "msgWork_order_is2" ),
						res.getString( "Error" ), JOptionPane.ERROR_MESSAGE );

				absPresentationObject.setCurrentObject(po);
				absPresentationObject.setEnabled(false);
				((JReturnCreditItems)absPresentationObject).srfCreditNote.setEnabled(true);
				((JReturnCreditItems)absPresentationObject).getWorkOrderSearchField().requestFocus();
				prevPo = po;
				return;
			}

			// Status code "40": unlike "30", nothing is displayed and prevPo is not updated.
			if( statusWO.getCode().equals( "40" ))
			{
				JOptionPane.showMessageDialog( this, res.getString( "msgWork_order_is3" ),
						res.getString( "Error" ), JOptionPane.ERROR_MESSAGE );

				absPresentationObject.setCurrentObject(null);
				absPresentationObject.setEnabled(false);
				((JReturnCreditItems)absPresentationObject).srfCreditNote.setEnabled(true);
				((JReturnCreditItems)absPresentationObject).getWorkOrderSearchField().requestFocus();
				return;
			}

			// Reached only for other status codes; a false result means another workstation holds
			// the order, and the form is cleared.
			if (!checkIssueAtWorkstation((WorkOrder)po))
			{
				clearAllFields();
				return;
			}

			// Order of steps: the access level is set before the object is displayed, and prevPo
			// is updated last, only once loading has succeeded.
			setAccessLevel(0);
			presentation.setCurrentObject(po);
			btnPrint.setWorkOrder((WorkOrder)po);

			actionAfterLoad();
			prevPo = po;

		} catch (Exception e) {
			// Any failure, including the server reload, ends in the "Credit_Note_not_found"
			// message.
			ExceptionHandler.handle(e, res.getString("Credit_Note_not_found"), true );
		}
	}

	/**
	 * Returns true when the order may be handled here. It reads inprocessatworkstation_id for the
	 * order number: 0 or less means free (true); an ID equal to this workstation's, say 17 and 17,
	 * means true; 17 against 5 shows a warning naming workstation 17 and returns false. A null
	 * order returns false.
	 */
	private boolean checkIssueAtWorkstation(WorkOrder workOrder)
	{
		try {
			if (workOrder == null) {
				return false;
			}

			long inProcessatworkstationID = ((Long) ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).
							 getIDByCode( "workorder", "workordernumber", "inprocessatworkstation_id", Long.valueOf(workOrder.getWorkOrderNumber()) ));

			if (inProcessatworkstationID <= 0) {
				return true;
			}

			// The holding workstation is attached to the order so the warning below can show its
			// code and description.
			workOrder.setInProcessAtWorkStation(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoad(inProcessatworkstationID, Workstation.class));

			if (inProcessatworkstationID == ABSSettings.getWorkstationSettings().getID()) {
				return true;
			}

			JOptionPane.showMessageDialog(this, res.getString( "msgWorkOrderBeingProcessed1" ) 	+ " " +
										  workOrder.getWorkOrderNumber() + " " +
										  res.getString( "msgWorkOrderBeingProcessed2" ) + " " +
										  workOrder.getInProcessAtWorkStation().getCode() + " " +
										  workOrder.getInProcessAtWorkStation().getDescription() +
										  "\n" + res.getString( "msgWorkOrderBeingProcessed3" ),
										  res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
			return false;
		} catch (ServerArchipelException e) {
			// A server error is only logged, and the method falls through to return true, so
			// loading goes on.
			ExceptionHandler.handleWithLogOnly(e, "");
		}
		return true;
	}

	@Override
	public void enableKeyFields()
	{

	}

	@Override
	public void enableAllFields()
	{
		super.enableAllFields();
	}

	@Override
	protected JABSPresentationObject createPresentationObject()
	{
		presentation = new JReturnCreditItems(getDialogInfo());
		// The listener checks btnUserInstruction for null at event time, which covers forms built
		// without the TRADE module, where the button is never created.
		presentation.srfCreditNote.addActionListener( e -> {
				actionEnterPressed();

				if (btnUserInstruction != null && ((JReturnCreditItems)absPresentationObject).getWorkOrderSearchField().getPersistentObject() != null) {
					enableInstructionButton();
				}
			}
		);

		return presentation;
	}

	@Override
	protected PersistentObject getPersistentObject()
	{
		return null;
	}

	@Override
	public boolean actionDestroy()
	{
		// COM ports are closed only if the superclass allows the destroy; a refused destroy leaves
		// the reader running.
		if (!super.actionDestroy()) {
			return false;
		}

		closeCOMPorts();

		return true;
	}


	@Override
	public void setTitle(String title)
	{
		super.setTitle(title);
		titleLabel.setText(title);
	}

	public void setParentDialog(JABSDialog d)
	{
		parentDialog = d;
	}

	protected Customer getSelectedCustomer() {
		PersistentObject po = ((JReturnCreditItems)absPresentationObject).getWorkOrderSearchField().getPersistentObject();
		return ((WorkOrder)po).getCustomer();
	}

	/**
	 * Opens the modal delivery-note dialog for the order in the search field. The order must allow
	 * phased delivery or have status code "30", and the server must report issued items for it. A
	 * null order or a server error leaves areIssuedItems false, so the user sees the not-issued
	 * message.
	 */
	private void generateDeliveryNotes() {

		WorkOrder workOrder = (WorkOrder)((JReturnCreditItems)absPresentationObject).getWorkOrderSearchField().getPersistentObject();

		if ((workOrder != null) && !workOrder.isAllowPhasedDelivery() && !workOrder.getStatus().getCode().equals("30")) {
			JOptionPane.showMessageDialog(this, res.getString( "msgNotDNGeneration" ), res.getString( "Error" ), JOptionPane.ERROR_MESSAGE );
			((JReturnCreditItems)absPresentationObject).getWorkOrderSearchField().requestFocus();
			return;
		}

		boolean areIssuedItems = false;
		try {
			if (workOrder != null) {
				areIssuedItems = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).areIssuedItemsforSalesOrder(workOrder.getID());
			}
		} catch (ServerArchipelException ex) {
			ExceptionHandler.handle(ex);
		}

		if (!areIssuedItems) {
			JOptionPane.showMessageDialog(this, res.getString( "msgNotIssuedItems" ), res.getString( "Error" ), JOptionPane.ERROR_MESSAGE );
			((JReturnCreditItems)absPresentationObject).getWorkOrderSearchField().requestFocus();
			return;
		}

		if (workOrder != null) {

			// Anonymous subclass whose only change is isForSalesOrder returning true.
			MakeDeliveryNoteDialog makeDialog = new MakeDeliveryNoteDialog(getDialogInfo(), getParentFrame(), null, 0, false) {
				@Override
				protected boolean isForSalesOrder()
				{
					return true;
				}
			};

			makeDialog.setTitle(res.getString("btnGenerateDeliveryNotes"));

			makeDialog.setWithRoute(false);

			ArrayList customers = new ArrayList();
			customers.add(workOrder.getCustomer().makeCustomerLink());

			List<DepartmentLink> departments = new ArrayList();
			// Department and distribution point come from the order in the search field.
			departments.add(workOrder.getDistributionPoint().getDepartment().makeDepartmentLink());

			List<DistributionPointLink> distributionPoints = new ArrayList();
			distributionPoints.add(workOrder.getDistributionPoint().makeDistributionPointLink());

			List<RouteControl> routecontrols = new ArrayList();
			// A single RouteControl with ID -1 is passed along with setWithRoute(false) above.
			routecontrols.add(new RouteControl(-1L));

			makeDialog.setWorkOrder(workOrder);

			makeDialog.setRedisplayFields(routecontrols, customers, departments, distributionPoints, null);

			makeDialog.pack();
			makeDialog.setResizable(false);
			makeDialog.setModal(true);

			makeDialog.setLocationRelativeTo(getParentFrame());
			// The dialog is modal, so this call blocks until it is closed.
			makeDialog.setVisible(true);
		}
	}

	public void enableInstructionButton() {
		// Enabled only when the selected customer has user instructions.
		btnUserInstruction.setEnabled(btnUserInstruction.hasUserInstruction(getSelectedCustomer()));
	}


	public void actionRecordUnblock() {
		WorkOrder wo = (WorkOrder)absPresentationObject.getCurrentObject();
		// Only mode 2 passes the order to updateIssueAtWorkstation; other modes do nothing here.
		if (getMode() == 2) {
			JSalesOrder.updateIssueAtWorkstation(getDialogInfo(), wo, true);
		}
	}

	protected class UserInstructionAction extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent e) {
			btnUserInstruction.showManualInfo(getSelectedCustomer());
		}
	}

	/**
	 * Returns false whenever the instruction button was never created, which happens without the
	 * TRADE module.
	 */
	public boolean hasUserInstructions(Customer cust) {
		if (btnUserInstruction != null) {
			return btnUserInstruction.hasUserInstruction(cust);
		}

		return false;
	}

	/**
	 * Bound to F8 and the delivery-note button in the constructor.
	 */
	protected class GenerateDeliveryNotesAction extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent e) {
			generateDeliveryNotes();
		}
	}
}
