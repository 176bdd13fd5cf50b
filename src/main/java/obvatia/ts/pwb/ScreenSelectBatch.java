/*
 * Drives a receiving screen where the operator picks a date and a batch (typed, or found by
 * scanning an ID code), then a customer and, optionally, a route, before moving on to bulk inscan
 * or per-client receiving. Every field change arrives in stateChanged, which keeps the fields
 * consistent with each other, loads customer residential settings from the server and enables the
 * two toolbar actions. It also stores the current batch, customer and route in the static
 * PWBSettings, which the inner action classes read and save before switching screens. The
 * constructor body disables actions that are assigned in createToolBar, so it relies on the
 * superclass constructor having run initialize and createToolBar first.
 */
package obvatia.ts.pwb;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Route;
import obvatia.bl.pwb.Batch;
import obvatia.bl.pwb.CustomerResidentialSettings;
import obvatia.bl.pwb.URIScanInfo;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.ts.DialogErrorTS;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.ScreenEntityFieldsTS;
import obvatia.ts.TSSettings;
import obvatia.ts.fields.BatchTS;
import obvatia.ts.fields.CustomerTS;
import obvatia.ts.fields.DateTS;
import obvatia.ts.fields.IIDCodeParent;
import obvatia.ts.fields.RouteTS;
import obvatia.ts.fields.ScanIDCodeTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Date;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.event.ChangeEvent;

public class ScreenSelectBatch extends ScreenEntityFieldsTS implements IKeyPadListener, IIDCodeParent
{
	
	/**
	 * Input widgets built in initialize; marked transient so Java serialization skips them.
	 */
	private transient ABSResourceBundle res;
	private transient DateTS tsDate;
	private transient BatchTS tsBatch;
	private transient CustomerTS tsCustomer;
	private transient RouteTS tsRoute;
	private transient ScanIDCodeTS tsIDCode;

	/**
	 * Created in createToolBar and switched on or off by stateChanged according to the selected
	 * batch and customer.
	 */
	private ActionTS actionInscanBulk;
	private ActionTS actionReceivePerClient;
	/**
	 * Read once in initialize; decides whether residential settings are fetched on every batch
	 * selection and whether customer selection is checked against them.
	 */
	boolean hasPWBBASIS;
	/**
	 * Integer server setting; bulk inscan can be enabled only while it is 0.
	 */
	int settingBatchPickUp;
	boolean hasINTERNALCALC;

	/**
	 * Starts with today's date and both actions disabled until a batch is chosen.
	 */
	public ScreenSelectBatch(DTODialogInfo dialogInfo)
	{
		super(dialogInfo);
		getTsDate().setDataObject(new java.sql.Date(System.currentTimeMillis()));
		actionInscanBulk.setEnabled(false);
		actionReceivePerClient.setEnabled(false);
	}

	protected void initialize()
	{
		// res must be set here because createToolBar reads its button labels from it.
		res = ABSResourceBundle.getBundle("TSPWB_Res");
		setTitle(res.getString("Title3"));

		java.sql.Date today = new java.sql.Date(System.currentTimeMillis());
		
		tsDate = new DateTS(getDialogInfo());
		tsDate.setNotNull(true);
		
		tsBatch = new BatchTS(getDialogInfo());
		tsBatch.setNotNull(true);
		tsBatch.setFromReceivingScreen();
		
		tsCustomer = new CustomerTS(getDialogInfo(), false, false, true);
		tsCustomer.setNotNull(true);
		tsCustomer.setNoOfRedisplays(1);
		hasPWBBASIS = ProxyAppServer.getInstance().hasModule(ABSModules.PWBBASIS);
		hasINTERNALCALC = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);
		settingBatchPickUp = ProxyAppServer.getInstance().getIntegerSettingValue("BATCHPICKUP");
		// Customer lookup criteria: active flag Y, today within dateactive..dateinactive with both
		// bounds inclusive, and delivery business unit equal to the current one. A customer whose
		// dateinactive is today still matches.
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("active_YN", SelectionCriteria.EQUAL, "Y",
				SelectionCriteria.AND);
		sc.addCondition("dateactive", SelectionCriteria.LOWER_OR_EQUAL, today,
				SelectionCriteria.AND);
		sc.addCondition("dateinactive", SelectionCriteria.GREATER_OR_EQUAL, today,
				SelectionCriteria.AND);
		sc.addCondition("DPbusinessunit_id", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()),
				SelectionCriteria.AND);
		// Extra filters that are added only when the matching server module is present.
		if (hasPWBBASIS)
			sc.addCondition("filterForPWB", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
		if (hasINTERNALCALC)
			sc.addCondition("CAinternalProcesssBU_id", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()),
					SelectionCriteria.AND);
		
		tsCustomer.setAdditionalSC(sc);
		
		tsRoute = new RouteTS(getDialogInfo());
		tsRoute.setInRoute(true);
		tsRoute.setTypeOfMerchandise(5);
		tsRoute.setHasINTERNALCALC(hasINTERNALCALC);
		
		tsIDCode = new ScanIDCodeTS(getDialogInfo(), 0);
		tsIDCode.setIDCodeParent(this);
		tsIDCode.setUniqueIdConfigurations(PWBSettings.uiConfigurations);
		// Gaining focus on the ID code label opens the COM ports so a scanner can feed the field;
		// the listeners added below close them when another entity field gains focus.
		tsIDCode.getLabelButton().addFocusListener( new FocusListener() {
		 	public void focusGained(FocusEvent e) {
		 		tsIDCode.openComPorts();
            }

            public void focusLost(FocusEvent e) {
            }
        });

		tsCustomer.setMinimumAndPreferredSize(TSSettings.MIN_TEXT_FIELD_SIZE_3);

		addEntityField(tsDate);
		addEntityField(tsBatch);
		addEntityField(tsIDCode);
		addEntityField(tsCustomer);
		// The route field is shown only with ssPwbScanByRoute, but tsRoute is still built and
		// updated by stateChanged either way.
		if(PWBSettings.ssPwbScanByRoute)
		{	
			addEntityField(tsRoute);
			closeComPortsWhenOtherEntityGetsFocus(tsRoute);
		}
		closeComPortsWhenOtherEntityGetsFocus(tsDate);
		closeComPortsWhenOtherEntityGetsFocus(tsBatch);
		closeComPortsWhenOtherEntityGetsFocus(tsCustomer);

	}

	/**
	 * Adds a listener so that focusing this field's label button releases the scanner ports held
	 * by tsIDCode.
	 */
	private void closeComPortsWhenOtherEntityGetsFocus(EntityFileldTS field) 
	{
		field.getLabelButton().addFocusListener( new FocusListener() {
			public void focusGained(FocusEvent e) 
			{
				tsIDCode.closeComPorts();
			}

			public void focusLost(FocusEvent e) 
			{
			}
		});
	}

	/**
	 * The checks are separate ifs keyed on the event source, so one event runs one branch and then
	 * selectNextField. Any exception goes to an error dialog and skips the remaining steps,
	 * including selectNextField.
	 */
	public void stateChanged(ChangeEvent e)
	{
		try
		{
			// Passes the new date to the batch lookup, the route stop date and the ID code scan,
			// so all three search for that day.
			if (e.getSource() == getTsDate())
			{
				java.sql.Date date = (java.sql.Date) getTsDate().getDataObject();
				tsBatch.setBatchDate(date);
				tsRoute.setActiveRouteStopDate(date);
				tsIDCode.setBatchDate(date);
			}
			if (e.getSource() == tsBatch || e.getSource() == tsIDCode)
			{
				Batch batch= null;
				// For a batch chosen directly, the ID code field is cleared when it holds no batch
				// or a different Batch instance (compared by reference), so the two fields never
				// show different batches.
				if (e.getSource() == tsBatch)
				{
					batch = (Batch) tsBatch.getDataObject();
					Batch b = (Batch) tsIDCode.getDataObject();
					if (b == null || b != tsBatch.getDataObject())
					{
						tsIDCode.clear();
						tsIDCode.setBtnFindEnabled(false);
					}
				}else if (e.getSource() == tsIDCode)
				{
					// For a batch found by scan, the batch field is set to it and the find button
					// is enabled.
					batch = (Batch) tsIDCode.getDataObject();
					tsBatch.setDataObject(batch);
					tsIDCode.setBtnFindEnabled(true);
				}
				
				// With PWBBASIS the settings are reloaded on every selection; without it they are
				// fetched further down, and only when the customer has none yet.
				if (batch != null && batch.getCustomer() != null && hasPWBBASIS)
				{
					CustomerResidentialSettings crs = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getCustomerResidentialSettings(batch.getCustomer().getID());
					batch.getCustomer().setCustomerResidentialSettings(crs);
				}

				// Bulk inscan needs a batch that has no customer yet or is NEW or SCANNED_BULK,
				// BATCHPICKUP 0, and no client delivery notes of origin 2. The batch != null test
				// comes first, so getID is never called on null. For example, a SCANNED_COUNTED
				// batch with a customer leaves it disabled.
				actionInscanBulk.setEnabled(batch != null && 
						(batch.getCustomer() == null || batch.getStatus() == Batch.NEW || batch.getStatus() == Batch.SCANNED_BULK)&&
						settingBatchPickUp == 0 && !hasCdnWithOrigin(batch.getID(), 2));

				PWBSettings.customer = (batch == null ? null : batch.getCustomer());
				tsCustomer.setDataObject(batch == null ? null : batch.getCustomer());
				// The customer can be changed only when no batch is selected or the batch is still
				// NEW.
				tsCustomer.setEnabled(batch == null || batch.getStatus() == Batch.NEW);
				
				if (batch != null)
				{
					// The batch's own date replaces whatever date was entered.
					getTsDate().setDataObject(batch.getBatchDate());
					if (batch.getCustomer() != null && batch.getCustomer().getCustomerResidentialSettings() == null && ! hasPWBBASIS)
					{
						CustomerResidentialSettings crs = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getCustomerResidentialSettings(batch.getCustomer().getID());
						batch.getCustomer().setCustomerResidentialSettings(crs);
					}
						
					if (batch.getStatus() == Batch.SCANNED_COUNTED && batch.isBatchFull(PWBSettings.ssBatchMaxWashes))
					{
						OptionPaneTS.showMessageDialog(this, res.getString("Batch_is_full_It_is"), res.getString("Warning"),
								JOptionPane.WARNING_MESSAGE);
					}
				}		
				if (batch == null)
					tsRoute.setDataObject(null);
				else
					tsRoute.setDataObject(batch.getRoute());
				
				// Per-client receiving needs a NEW or SCANNED_COUNTED batch with no client
				// delivery notes of origin 3.
				actionReceivePerClient
						.setEnabled(batch != null && (batch.getStatus() == Batch.NEW || batch.getStatus() == Batch.SCANNED_COUNTED) && 
								!hasCdnWithOrigin(batch.getID(), 3));
				tsRoute.setEnabled(batch != null && batch.getStatus() == Batch.NEW);
				// The action classes read the batch from here.
				PWBSettings.batch = batch;
			}
			if (e.getSource() == tsCustomer)
			{
				Customer customer = (Customer) tsCustomer.getDataObject();
				if(hasPWBBASIS)
				{
					if (customer != null)
					{
							CustomerResidentialSettings crs = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getCustomerResidentialSettings(customer.getID());
							customer.setPwbDeliveryDays(
									ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getDeliveryDaysPerCustomer(customer.getID(), 5));
							Batch batch = (Batch) tsBatch.getDataObject();
							if (batch != null)
							{
								// Recomputes bulk-inscan enablement for the chosen customer,
								// adding the condition that its settings allow bulk inscan (value
								// 1).
								actionInscanBulk.setEnabled(crs.getInscanBulkAllowed() == 1 &&
										(batch.getStatus() == Batch.NEW || batch.getStatus() == Batch.SCANNED_BULK) &&
										settingBatchPickUp == 0 && 
										! hasCdnWithOrigin(batch.getID(), 2));
							}
								
							// When bulk inscan is not allowed (0), the customer is rejected and
							// the method returns early. That skips the route update, the
							// PWBSettings.customer assignment and selectNextField.
							if (crs.getInscanBulkAllowed() == 0)
							{
								DialogErrorTS.getInstance().showDialogError(getDialogInfo(), (JFrame) getTSParent(), res.getString("Customer_is_not1"));
								tsCustomer.setDataObject(null);
								return;
							}
							else if (((crs.isOutscanBulk() || crs.isPresortCustomer()) && 
									batch != null && 
									(batch.getStatus() != Batch.NEW && batch.getCustomer() == null))
								)
							{
								String message = (crs.isOutscanBulk() ? res.getString("Customer_is_scanned1") : res.getString("Customer_is_presorted1"));
								message += res.getString("Please_select_a_new");
								DialogErrorTS.getInstance().showDialogError(getDialogInfo(), (JFrame) getTSParent(), message);
								tsBatch.setDataObject(null);
							}
					}
					if(PWBSettings.ssPwbScanByRoute)
					{	
						tsRoute.setCustomer(customer);
						// When no route is chosen yet, it is preset to the last in-route of this
						// customer for the active stop date. Clearing the customer clears the
						// route.
						if( customer != null && tsRoute.getDataObject() == null)
							tsRoute.setDataObject(RouteTS.getLastInRoute(tsRoute.getAllRoutes(-1, customer, 5), tsRoute.getActiveRouteStopDate()));
						else if(customer == null)
							tsRoute.setDataObject(null);
					}
				}
				
				// Without PWBBASIS the branch reaches here directly, so the customer is stored
				// without any settings checks.
				PWBSettings.customer = customer;
			}
			
			if(e.getSource() == tsRoute)
			{
				PWBSettings.route = (Route)tsRoute.getDataObject();
			}
			selectNextField();
		} catch (Exception ex)
		{
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
	}

	/**
	 * Counts the client delivery notes of the given origin in the batch. A server error is only
	 * logged and the method returns false, so it counts as "no notes".
	 */
	private boolean hasCdnWithOrigin(long batchID, int cdnOrigin)
	{
		boolean has = false;
		try
		{
			has = (ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getNumberOfClientDelNotesInBatch(batchID, cdnOrigin) > 0);
		} catch (ServerArchipelException ex)
		{
			ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
		}
		return has;
	}

	/**
	 * Runs when the screen is shown again. It reloads the remembered batch and replays
	 * stateChanged so fields and actions match it, drops the batch if it is full, and clears the
	 * client-level values left in PWBSettings.
	 */
	public void setInitialMode()
	{

		tsCustomer.setShowInstructions(true, (JFrame) getTSParent(), "TSSoilReceiving");
		getTSParent().setWeighUnitVersionVisible(false);

		if (PWBSettings.batch != null)
		{
			tsBatch.reset();
			// The full check uses the cached batch, before any reload.
			if (PWBSettings.batch.isBatchFull(PWBSettings.ssBatchMaxWashes))
			{
				tsBatch.setDataObject(null);
				PWBSettings.batch = null;
			} else
			{
				try
				{
					// The batch is reloaded so its status reflects work done on other screens
					// since it was cached.
					PWBSettings.batch = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericLoad(PWBSettings.batch.getID(),
							Batch.class);
					tsBatch.setDataObject(PWBSettings.batch);
					// A synthetic event from tsBatch reruns the same synchronisation a user
					// selection would.
					stateChanged(new ChangeEvent(tsBatch));
				} catch (ServerArchipelException ex)
				{
					ExceptionHandler.handleWithDialog(ex, "Error");
				}
			}
		}else
		{
			tsBatch.setDataObject(null);
		}
		tsBatch.setFocused(true);
		setFocusedField(tsBatch);
		tsIDCode.clear();
		tsIDCode.setBtnFindEnabled(false);
		PWBSettings.prevClient = null;
		PWBSettings.client = null;
		PWBSettings.clientDeliveryNote = null;
		PWBSettings.setPrevClientDeliveryNote(null);
	}

	/**
	 * The create-batch button is added only when isAllowedToCreateBatch permits it; both actions
	 * are created regardless, because the constructor and stateChanged use them.
	 */
	protected Box createToolBar()
	{
		actionInscanBulk = new ActionInscanBulk(getDialogInfo(), res.getString("Inscan_Bulk"));
		actionReceivePerClient = new ActionReceivePerClient(getDialogInfo(), res.getString("Receive_per_Client"));
		ActionTS actionQuit = new ActionQuit(getDialogInfo());
		Box toolBarPanel = Box.createHorizontalBox();
		ButtonTS btnCreateBatch = null;
		if (isAllowedToCreateBatch())
		{
			ActionTS actionCreateBatch = new ActionCreateBatch(getDialogInfo(), res.getString("Create_Batch"));
			btnCreateBatch = new ButtonTS();
			btnCreateBatch.setAction(actionCreateBatch);
		}

		ButtonTS btnInscanBulk = new ButtonTS();
		btnInscanBulk.setAction(actionInscanBulk);
		ButtonTS btnReceivePerClient = new ButtonTS();
		btnReceivePerClient.setAction(actionReceivePerClient);
		ButtonTS btnQuit = new ButtonTS();
		btnQuit.setAction(actionQuit);
		JPanel panel = new JPanel();
		// With one fixed row, GridLayout takes its column count from the number of components, so
		// leaving out create batch gives four wider cells instead of five.
		panel.setLayout(new GridLayout(1, 5, 4, 1));
		if (btnCreateBatch != null)
			panel.add(btnCreateBatch);
		panel.add(btnInscanBulk);
		panel.add(btnReceivePerClient);
		panel.add(Box.createHorizontalGlue());
		panel.add(btnQuit);
		toolBarPanel.add(panel);
		// The rigid area gives the toolbar a minimum height of 55 pixels.
		toolBarPanel.add(Box.createRigidArea(new Dimension(1, 55)));
		return toolBarPanel;
	}

	private class ActionCreateBatch extends ActionTS
	{
		ActionCreateBatch(DTODialogInfo dialogInfo, String description)
		{
			super(dialogInfo, description, 155, "/obvatia/ts/icons/newbatch.gif");
		}

		public void actionPerformed(ActionEvent e)
		{
			getTSParent().showScreen(PWBSettings.SCREEN_ADD_BATCH, 1);
		}
	}

	private class ActionInscanBulk extends ActionTS
	{
		ActionInscanBulk(DTODialogInfo dialogInfo, String description)
		{
			super(dialogInfo, description, 113, "/obvatia/ts/icons/inscan4.gif");
		}

		/**
		 * Relies on PWBSettings.batch being set, which the enablement rule guarantees by requiring
		 * a selected batch.
		 */
		public void actionPerformed(ActionEvent e)
		{
			// Clears the last scan results before the inscan screen starts.
			PWBSettings.lastURI = null;
			PWBSettings.lastIDCode = null;
			try
			{
				// Reloads before checking the status, so a batch that stopped being NEW elsewhere
				// keeps its stored customer.
				PWBSettings.batch = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericLoad(PWBSettings.batch.getID(),
						Batch.class);
				if (PWBSettings.batch.getStatus() == Batch.NEW)
				{
					PWBSettings.batch.setCustomer((Customer) tsCustomer.getDataObject());
					ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericUpdate(PWBSettings.batch);
				}
				getTSParent().showScreen(PWBSettings.SCREEN_SOIL_INSCAN, ScreenSoilReceivingInscan.MODE_BULK);
			} catch (ServerArchipelException ex)
			{
				ExceptionHandler.handleWithDialog(ex, "Error");
			}

		}
	}

	private class ActionReceivePerClient extends ActionTS
	{
		ActionReceivePerClient(DTODialogInfo dialogInfo, String description)
		{
			super(dialogInfo, description, 114, "/obvatia/ts/icons/inscanclient.gif");
		}

		public void actionPerformed(ActionEvent e)
		{
			try
			{
				// Here the status is checked on the cached batch before reloading, and on NEW both
				// the selected customer and route are saved to the batch.
				if (PWBSettings.batch.getStatus() == Batch.NEW)
				{
					PWBSettings.batch = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericLoad(PWBSettings.batch.getID(),
							Batch.class);
					PWBSettings.batch.setCustomer((Customer) tsCustomer.getDataObject());
					PWBSettings.batch.setRoute((Route) tsRoute.getDataObject());
					ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericUpdate(PWBSettings.batch);
				}
				getTSParent().showScreen(PWBSettings.SCREEN_SELECT_CLIENT, ScreenSelectClient.MODE_FIRST_SOIL_REC);
			} catch (ServerArchipelException ex)
			{
				ExceptionHandler.handleWithDialog(ex, "Error");
			}
		}
	}

	private class ActionQuit extends ActionTS
	{
		ActionQuit(DTODialogInfo dialogInfo)
		{
			super(dialogInfo, 2);
		}

		public void actionPerformed(ActionEvent e)
		{
			getTSParent().shutDown();
		}
	}

	public DateTS getTsDate()
	{
		return tsDate;
	}

	/**
	 * Brings the customer instructions dialog forward when tsCustomer has one open.
	 */
	public void actionCalled()
	{
		if (tsCustomer.getDlgInstructions() != null)
			tsCustomer.getDlgInstructions().requestFocus();
	}

	/**
	 * Releases the scanner ports opened by focusing the ID code field.
	 */
	public void close()
	{
		tsIDCode.closeComPorts();
	}

	/**
	 * Accepts every scanned URI as it is.
	 */
	public boolean validateURI(URIScanInfo uri, JTextPane txtMessageArea) throws Exception
	{
		
		return true;
	}

	/**
	 * Resolves a scanned ID code to its scan info on the server.
	 */
	public URIScanInfo getURI(String idCode) throws Exception
	{
		return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getURIForScanID(idCode, false);
	}

	// GUI code
	
	protected void jbInit()
	{
		// Stacks date, batch, ID code, customer and (when enabled) route in one grid-bag panel.
		// Each display call returns its last row and the increment moves on to the next row. Below
		// them come a spacer row and the scan message area, then the letter keypad; the number
		// keypad sits in a column beside them.
		this.panelKeypad = new JPanel();
		this.panelKeypadLetters = new ABSGridBagPanel(getDialogInfo());
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		int rowIndex = 1;
		rowIndex = getTsDate().display(rowIndex, gridBagPanel, 3);
		rowIndex++;
		rowIndex = tsBatch.display(rowIndex, gridBagPanel, 3);
		rowIndex++;
		rowIndex = tsIDCode.display(rowIndex, gridBagPanel, 3);
		rowIndex++;
		rowIndex = tsCustomer.display(rowIndex, gridBagPanel, 3);
		rowIndex++;
		if(PWBSettings.ssPwbScanByRoute)
		{	
			rowIndex = tsRoute.display(rowIndex, gridBagPanel, 3);
			rowIndex++;
		}
		JABSFaddingLabel dummy = new JABSFaddingLabel();
		dummy.setText("  ");
		gridBagPanel.addFilledComponent(dummy, rowIndex++, 1, 6, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(tsIDCode.getMessageArea(), rowIndex, 1, 6, 3, GridBagConstraints.NORTH, GridBagConstraints.BOTH, 1.0, 1.0,
				new Insets(0, 0, 0, 0));

		// Its row span is rowIndex + 2, so the keypad stretches down past the message area rows.
		gridBagPanel.addComponent(panelKeypad, 1, 7, 2, rowIndex + 2);
		gridBagPanel.addComponent(panelKeypadLetters, rowIndex + 1, 1, 6, 2, GridBagConstraints.SOUTH, GridBagConstraints.BOTH);
		this.setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.NORTH);

	}

}
