/*
 * Builds a Swing filter form for browsing process log entries by date range, source kind, plant,
 * sub-process name and message text. A radio group picks the source kind (dialog, scheduled
 * process, mobile device, other, web service or route control), and its listener clears every
 * source field before enabling and loading only the chosen one. Listeners on the date, plant,
 * source and route fields keep the dependent combo lists in step, and the last handled date pair
 * is remembered so an unchanged range causes no reload. getSelectionCriteriaFromFields turns the
 * fields into SelectionCriteria. The table loads with those criteria when it gains focus after a
 * change. jbInit loads the resource bundle before initialize builds the widgets, and fillDefaults
 * sets the starting dates and option.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.AbsLogProcessJobPart;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.applicationaccess.Process;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.delivery.Route;
import obvatia.bl.garment.MobileDevice;
import obvatia.bl.plant.Plant;
import obvatia.bl.webservice.WebServiceProcess;
import obvatia.forms.delivery.RouteComboBox;
import obvatia.forms.garment.MobileDeviceComboBox;
import obvatia.forms.plant.PlantComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTextField;
import obvatia.swing.calendar.DateChangeEvent;
import obvatia.swing.calendar.DateChangeListener;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalTime;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * The Class JProcessLog.
 */
public class JProcessLog extends JABSPresentationObject { 

	/** The Constant SELECT_ON_DIALOG. */
	public static final int SELECT_ON_DIALOG   	   	      = 1;
	
	/** The Constant SELECT_SCHEDULED_PROCESS. */
	public static final int SELECT_SCHEDULED_PROCESS      = 2;
	
	/** The Constant SELECT_MOBILEDEVICE. */
	public static final int SELECT_MOBILEDEVICE			 = 3;
	
	/** The Constant SELECT_OTHER. */
	public static final int SELECT_OTHER    = 4;
	
	/** The Constant SELECT_WEB_SERVICE. */
	public static final int SELECT_WEB_SERVICE            = 5;
	
	/** The Constant SELECT_ROUTE_CONTROL. */
	public static final int SELECT_ROUTE_CONTROL            = 6;	
	
	/** The res. */
	private transient ABSResourceBundle res;     
	
	/** The lbl from date. */
	private JLabel lblFromDate;
	
	/** The df from date. */
	private JABSDateField dfFromDate;
	
	/** The lbl to date. */
	private JLabel lblToDate;
	
	/** The df to date. */
	private JABSDateField dfToDate;
	
	/** The btn group view log messages. */
	private ABSRBBtnGroup btnGroupViewLogMessages;
	
	/** The cmb dialogs. */
	private DialogComboBox cmbDialogs;
	
	/** The cmb processes. */
	private ProcessComboBox cmbProcesses;
	
	/** The lbl plant. */
	private JLabel lblPlant;
	
	/** The cmb plant. */
	private PlantComboBox cmbPlant;
	
	private MobileDeviceComboBox cmbMobileDevice;
	
	/** The lbl sub process. */
	private JLabel lblSubProcess;
	
	/** The cmb sub process. */
	private SubProcessLogComboBox cmbSubProcess;
	
	/** The lbl message contains. */
	private JLabel lblMessageContains;
	
	/** The txt message contains. */
	private JABSTextField txtMessageContains;
	
	/**
	 * Its radio button and row are placed on the panel only when a web service process is active.
	 */
	private WebServiceComboBox cmbWebService;
	
	/** The lbl driving date. */
	private JLabel lblDrivingDate;
	
	/** The df driving date. */
	private JABSDateField dfDrivingDate;
	
	/** The lbl route. */
	private JLabel lblRoute;
	
	/** The cmb route. */
	private RouteComboBox cmbRoute;
	
	/** The absLogProcessJobPartTable. */
	private AbsLogProcessJobPartTable absLogProcessJobPartTable;	
	
	/** The current date. */
	private Date currentDate;  
	
	/**
	 * Dates last handled by DateChangedListener; an unchanged pair skips the reloads.
	 */
	private Date fromDateLastInputValue;
	private Date toDateLastInputValue;
	
	public JProcessLog(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	
	
	public JProcessLog(DTODialogInfo dialogInfo,
			DataEntryFormIC dataEntryFormIC) {
		super(dialogInfo, dataEntryFormIC);
		
	}
	
	/**
	 * Keeps the range at least about a month long. When the days between the dates are fewer than
	 * the edited date's month has, or the to date falls before the from date, the other field is
	 * moved one month from the edited one. Example: to is 20 March and from is changed to 10
	 * March; the gap is under 31 days, so to becomes 10 April. Longer ranges stay as they are.
	 */
	protected class CheckOneMonthIntervalListener implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			int daysOfMonth;
			
			// Only selection changes of a date field are handled; other property events from the
			// same fields are ignored.
			if (! "selectedItem".equals(evt.getPropertyName()))
				return;
			
			JABSDateField evtSourceDateField = (JABSDateField)evt.getSource();
			
			// The month length comes from the edited field, so a February date is compared against
			// 28 or 29 days.
			if (evtSourceDateField.equals(dfFromDate))
				daysOfMonth = ABSDateUtils.getNoOfDaysOfMonth(dfFromDate.getSQLDate());
			else { // source is dfToDate
				daysOfMonth = ABSDateUtils.getNoOfDaysOfMonth(dfToDate.getSQLDate());
			}
			
			if (
				(ABSDateUtils.getNoDaysInBetween(dfFromDate.getSQLDate(), dfToDate.getSQLDate()) < daysOfMonth) ||
				(dfToDate.getSQLDate().before(dfFromDate.getSQLDate()))
			) {
				// The edited field keeps its value; the to date is moved one month later, or the
				// from date one month earlier.
				if (evtSourceDateField.equals(dfFromDate)) {
					dfToDate.
						setDate(
								ABSDateUtils.getDatePlusMonths(dfFromDate.getSQLDate(), 1));
				} else if (evtSourceDateField.equals(dfToDate)) {
					dfFromDate.
					setDate(
							ABSDateUtils.getDatePlusMonths(dfToDate.getSQLDate(), -1));						
				}
			}			
		}		
	}
	
	/* (non-Javadoc)
	 * @see obvatia.swing.JABSPresentationObject#jbInit()
	 */
	@Override
	protected void jbInit() {		
		// Captured once when the form is built; fillDefaults uses it as the default to date, so a
		// form left open past midnight keeps the earlier day.
		currentDate          = new Date(System.currentTimeMillis());
		
		// Must be loaded before initialize, which reads every label and option text from this
		// bundle.
		res = ABSResourceBundle.getBundle("ProcessLogForm_Res");
		initialize();

		// Rows count from 1 and idx advances after each row, so optional rows push everything
		// below them down; columns run 1 to 7.
		int idx = 1;
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		gridBagPanel.addComponent(btnGroupViewLogMessages.getRBButton(SELECT_ON_DIALOG),  idx, 	  1, 1, 1);
		gridBagPanel.addComponent(cmbDialogs, 		                                                             idx, 	  2, 2, 1);
		gridBagPanel.addComponent(lblFromDate, 	   	   					idx,   4, 1, 1);
		gridBagPanel.addComponent(dfFromDate,   		   					idx,   5, 1, 1);
		
		// The to date label and field share one sub-panel placed centred in column 7 without
		// stretching.
		ABSGridBagPanel panelToDate = new ABSGridBagPanel(getDialogInfo());
		panelToDate.addComponent(lblToDate,    1, 1);
		panelToDate.addComponent(dfToDate,     1, 2);		
		gridBagPanel.addComponent(panelToDate,   							idx,   7, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE);
		
		idx = idx + 1;
		// With the scheduler dialog available, row 2 holds the scheduled process option with the
		// plant, and row 3 the mobile device option with the message filter. Without it, plant and
		// mobile device share row 2 and the message filter gets its own row.
		if (isProcessSchedulerInTheMenu()) {
			gridBagPanel.addComponent(btnGroupViewLogMessages.getRBButton(SELECT_SCHEDULED_PROCESS),   idx, 	  1, 1, 1);
			gridBagPanel.addComponent(cmbProcesses,    				  									idx, 	  2, 2, 1);
			gridBagPanel.addComponent(lblPlant,         									  	    idx,   4, 1, 1);
			gridBagPanel.addComponent(cmbPlant,        									  	        idx,   5, 3, 1);
			
			idx = idx + 1;
			
			gridBagPanel.addComponent(btnGroupViewLogMessages.getRBButton(SELECT_MOBILEDEVICE),   idx, 	  1, 1, 1);
			gridBagPanel.addComponent(cmbMobileDevice,    				  						idx, 	  2, 2, 1);
			gridBagPanel.addComponent(lblMessageContains, 												idx,   4, 1, 1);
			gridBagPanel.addComponent(txtMessageContains, 												idx,   5, 3, 1);
			
			idx = idx + 1;
		} else {
			gridBagPanel.addComponent(lblPlant,         															idx,   4, 1, 1);
			gridBagPanel.addComponent(cmbPlant,        																idx,   5, 3, 1);
			gridBagPanel.addComponent(btnGroupViewLogMessages.getRBButton(SELECT_MOBILEDEVICE),   idx, 	  1, 1, 1);
			gridBagPanel.addComponent(cmbMobileDevice,    				  					 						idx, 	  2, 2, 1);
			
			idx = idx + 1;
						
			gridBagPanel.addComponent(lblMessageContains, 												idx,   4, 1, 1);
			gridBagPanel.addComponent(txtMessageContains, 												idx,   5, 3, 1);
			
		}
		// Without an active web service process this row is skipped, and its radio button is not
		// placed on the panel.
		if (cmbWebService.webServiceProcessActive()) {
			idx = idx + 1;
			gridBagPanel.addComponent(btnGroupViewLogMessages.getRBButton(SELECT_WEB_SERVICE), 		idx, 	  1, 1, 1);
			gridBagPanel.addComponent(cmbWebService,  	 		 		 										idx, 	  2, 2, 1);
		}
		idx = idx + 1;
		// The route control option uses two rows: the driving date beside the button and the route
		// combo on the row below.
		gridBagPanel.addComponent(btnGroupViewLogMessages.getRBButton(SELECT_ROUTE_CONTROL), 		idx, 	  1, 1, 1);		
		gridBagPanel.addComponent(lblDrivingDate,  	 		 		 									idx, 	  2, 1, 1);
		gridBagPanel.addComponent(dfDrivingDate,  	 		 		 									idx, 	  3, 1, 1);
		
		idx = idx + 1;
		gridBagPanel.addComponent(lblRoute,  	 		 		 											idx, 	  2, 1, 1);
		gridBagPanel.addComponent(cmbRoute,  	 		 		 											idx, 	  3, 1, 1);
						
		idx = idx + 1;
		gridBagPanel.addComponent(btnGroupViewLogMessages.getRBButton(SELECT_OTHER),  idx, 	  1, 1, 1);
		
		idx = idx + 1;
		gridBagPanel.addComponent(lblSubProcess,         idx,   1, 1, 1);
		gridBagPanel.addComponent(cmbSubProcess,         idx,   2, 2, 1);
		
		idx = idx + 1;
		// The table takes the last row, spans all 7 columns and fills both directions.
		gridBagPanel.addFilledComponent(absLogProcessJobPartTable, idx,   1, 7, 6,  GridBagConstraints.BOTH);
		
		this.setLayout(new java.awt.BorderLayout());
		this.add(gridBagPanel, java.awt.BorderLayout.CENTER);
	}
	
	/**
	 * Initialize.
	 */
	protected void initialize() {
		// The group listener runs checkSelectionType on every option change.
		btnGroupViewLogMessages = new SelectRBBtnGroup().createABSRBBtnGroup();		
		btnGroupViewLogMessages.addPropertyChangeListener(new MyRBChangeListener());
		
		// One instance of each listener serves both date fields; the interval listener tells them
		// apart by the event source.
		DateChangedListener dateChangedListener = new DateChangedListener();
		CheckOneMonthIntervalListener checkOneMonthIntervalListener = new CheckOneMonthIntervalListener();
		
		lblFromDate = new JLabel();
		lblFromDate.setText(res.getString("lblFromDate"));
		
		dfFromDate   = new JABSDateField();		
		dfFromDate.addPropertyChangeListener(checkOneMonthIntervalListener);
		dfFromDate.addDateChangeListener(dateChangedListener);
		
		lblToDate = new JLabel();
		lblToDate.setText(res.getString("lblToDate"));
		
		dfToDate   = new JABSDateField();
		dfToDate.addPropertyChangeListener(checkOneMonthIntervalListener);		
		dfToDate.addDateChangeListener(dateChangedListener);		
		
		lblDrivingDate     = new JLabel(res.getString("lblDrivingDate"));
		lblRoute     = new JLabel(res.getString("lblRoute"));
		
		cmbDialogs = DialogComboBox.createComboBox(getDialogInfo());
		// Picking a dialog reloads the sub-process names and also disables the mobile device
		// combo.
		cmbDialogs.addActionListener(e -> {
			actionDialogSelected();
			cmbMobileDevice.setEnabled(false);
		});
		cmbDialogs.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		
		cmbProcesses = ProcessComboBox.createComboBox(getDialogInfo());
		cmbProcesses.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbProcesses.addActionListener(e -> actionProcessSelected());
		
		cmbMobileDevice = MobileDeviceComboBox.createComboBox(getDialogInfo());
		cmbMobileDevice.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbMobileDevice.addActionListener(e -> actionMobileSelected());
		// Option-specific fields start disabled; checkSelectionType and fillDefaults enable the
		// one that matches the chosen option.
		cmbMobileDevice.setEnabled(false);
		
		cmbWebService = WebServiceComboBox.createComboBox(getDialogInfo());
		cmbWebService.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbWebService.setName("cmbWebService");
		cmbWebService.setEnabled(false);		
				
		dfDrivingDate = new JABSDateField(ABSCalendar.getInstance());
		dfDrivingDate.setEnabled(false);			
		// A new driving date reloads the routes that have route controls for the selected plant.
		dfDrivingDate.addDateChangeListener(e -> actionDrivingDateSelected());
		
		cmbRoute = RouteComboBox.createComboBox(getDialogInfo());
		cmbRoute.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		cmbRoute.setEnabled(false);			
		cmbRoute.addActionListener(e -> actionRouteControlSelected());
		
		lblPlant = new JLabel();
		lblPlant.setText(res.getString("lblPlant"));
		
		// Starts empty and is filled for the system user. Selecting a plant reloads mobile
		// devices, routes and dialogs, each only while its field is enabled.
		cmbPlant = PlantComboBox.createEmptyComboBox(getDialogInfo());
		cmbPlant.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbPlant.refreshForSystemUser();
		
		cmbPlant.addActionListener(e -> actionPlantSelected());
		lblPlant.setLabelFor(cmbPlant);
		
		lblSubProcess = new JLabel();
		lblSubProcess.setText(res.getString("lblSubProcess"));
		
		cmbSubProcess = SubProcessLogComboBox.createComboBox(getDialogInfo());
		cmbSubProcess.setPreferredSize(ABSGridBagPanel.LONG_FIELD);		
		
		lblMessageContains = new JLabel();
		lblMessageContains.setText(res.getString("lblMessageContains"));
		
		txtMessageContains = new JABSTextField();
		txtMessageContains.setNoOfChars(100);
		txtMessageContains.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		
		absLogProcessJobPartTable = new AbsLogProcessJobPartTable(this);
		// Focusing the table is what reloads it; the handler rebuilds the criteria only when
		// something changed since the last load.
		absLogProcessJobPartTable.getTable().addFocusListener(new FocusAdapter() {

			@Override
			public void focusGained(FocusEvent e) {
				absLogProcessJobPartTableFocusGained();
			}

		});		
		absLogProcessJobPartTable.setPreferredSize(new Dimension(400, 200));
	}
	
	/**
	 * Reacts to a new date in either field by reloading the dialog list for the range and plant.
	 * It then reloads the sub-process names for whichever source is currently chosen.
	 */
	private class DateChangedListener implements DateChangeListener {
		@Override
		public void dateChanged(DateChangeEvent e) {
            boolean selectSubProcessCmbItem;
            
            Date fromDateInputValue = dfFromDate.getSQLDate();
            Date toDateInputValue = dfToDate.getSQLDate();
            
            // Nothing happens while a field is empty. The stored pair is not updated either, so
            // the next complete pair is processed.
            if (fromDateInputValue == null || toDateInputValue == null) {
            	return;
            }
            
            // Skips the reloads when both dates equal the pair last handled. The pair is stored
            // only at the end, after a full refresh.
            if (fromDateInputValue.equals(fromDateLastInputValue) && toDateInputValue.equals(toDateLastInputValue)) {
            	return;
            }
            
            cmbDialogs.refreshForProcessLog(
            	fromDateInputValue, 
            	toDateInputValue, 
            	getSelectedPlantId());
            
            selectSubProcessCmbItem = true;
			// The first source combo with a selected item decides the kind of names loaded,
			// checked in the order dialog, scheduled process, mobile device. The other option
			// loads with ID -1 and no kind.
			if (cmbDialogs.getSelectedItem() != null) {
				Dialogs dialog = (Dialogs)cmbDialogs.getSelectedItem();
				cmbSubProcess.refreshSubProcessNameForLog(
						dialog.getID(),
						AbsLogProcessJobPart.SubProcessLogName.DIALOG, fromDateInputValue, toDateInputValue);
			} else if (cmbProcesses.getSelectedItem() != null) {
				Process process = (Process)cmbProcesses.getSelectedItem();
				cmbSubProcess.refreshSubProcessNameForLog(
						process.getID(),
						AbsLogProcessJobPart.SubProcessLogName.PROCESS, fromDateInputValue, toDateInputValue);
			} else if (cmbMobileDevice.getSelectedItem() != null) {
				MobileDevice mobile = (MobileDevice)cmbMobileDevice.getSelectedItem();
				cmbSubProcess.refreshSubProcessNameForLog(
						mobile.getID(),
						AbsLogProcessJobPart.SubProcessLogName.MOBILEDEVICE, fromDateInputValue, toDateInputValue);
			} else if (btnGroupViewLogMessages.getSelectedValue() == SELECT_OTHER) {	
				cmbSubProcess.refreshSubProcessNameForLog(
						-1,
						null, fromDateInputValue, toDateInputValue);
			} else {
				// For web service or route control nothing is reloaded, and the current
				// sub-process selection is kept.
				selectSubProcessCmbItem = false;
			}

			if (cmbSubProcess != null && selectSubProcessCmbItem) {
				// A single entry is selected directly; with more, the <All> entry with ID -1 is
				// selected; an empty list is left without a selection.
				if (cmbSubProcess.getItemCount() == 1) {
					cmbSubProcess.setSelectedIndex(0);
				} else if (cmbSubProcess.getItemCount() > 1) { // cmbSubProcess contains an <All> entry
					cmbSubProcess.setSelectedItemByID(-1);
				}
			}
			
			fromDateLastInputValue = fromDateInputValue;
			toDateLastInputValue = toDateInputValue;
		}
	}

	/**
	 * Action dialog selected.
	 */
	private void actionDialogSelected() {
		// Needs a dialog and both dates; otherwise the sub-process list stays as it was.
		if (cmbDialogs.getSelectedItem() != null && dfFromDate.getSQLDate() != null && dfToDate.getSQLDate() != null) {
			cmbSubProcess.refreshSubProcessNameForLog(
					((Dialogs)cmbDialogs.getSelectedItem()).getID(),
					AbsLogProcessJobPart.SubProcessLogName.DIALOG, dfFromDate.getSQLDate(), dfToDate.getSQLDate());
			if (cmbSubProcess.getItemCount() > 1) { // An <All> entry with identifier -1 is contained
				cmbSubProcess.setSelectedItemByID(-1);
			} else if (cmbSubProcess.getItemCount() == 1) {
				cmbSubProcess.setSelectedIndex(0);
			}
		}
	}
	
	/**
	 * Action process selected.
	 */
	private void actionProcessSelected() {
		// Same pattern as actionDialogSelected, keyed by the scheduled process ID.
		if (cmbProcesses.getSelectedItem() != null && dfFromDate.getSQLDate() != null && dfToDate.getSQLDate() != null) {
			cmbSubProcess.refreshSubProcessNameForLog(
					((Process)cmbProcesses.getSelectedItem()).getID(),
					AbsLogProcessJobPart.SubProcessLogName.PROCESS, dfFromDate.getSQLDate(), dfToDate.getSQLDate());
			if (cmbSubProcess.getItemCount() > 1) { // An <All> entry with identifier -1 is contained
				cmbSubProcess.setSelectedItemByID(-1);
			} else if (cmbSubProcess.getItemCount() == 1) {
				cmbSubProcess.setSelectedIndex(0);
			}
		}
	}
	
	/**
	 * Each of the three refreshes returns at once when its own field is disabled, so a plant
	 * change reloads only the fields of the active option.
	 */
	private void actionPlantSelected() {		
		refreshMobileDeviceOnPlant();		
		refreshDrivingDateOnPlant();		
		refreshDialogOnPlant();
	}
	
	private void refreshDialogOnPlant() {
		if (! cmbDialogs.isEnabled())
			return;
		
		// With no plant the list is emptied rather than falling back to the business unit plant
		// that getSelectedPlantId would give.
		if (cmbPlant.getSelectedItem() != null) {						
			cmbDialogs.refreshForProcessLog(
				dfFromDate.getSQLDate(), 
				dfToDate.getSQLDate(), 
				getSelectedPlantId()
			);
		} else {
			cmbDialogs.removeAllItems();
		}	
	}
	
	/**
	 * Action mobile device selected.
	 */
	private void actionMobileSelected() {
		// Same pattern as actionDialogSelected, keyed by the mobile device ID.
		if (cmbMobileDevice.getSelectedItem() != null && dfFromDate.getSQLDate() != null && dfToDate.getSQLDate() != null) {
			MobileDevice md = (MobileDevice)cmbMobileDevice.getSelectedItem();
			cmbSubProcess.refreshSubProcessNameForLog(
					md.getID(), AbsLogProcessJobPart.SubProcessLogName.MOBILEDEVICE, dfFromDate.getSQLDate(), dfToDate.getSQLDate());
			if (cmbSubProcess.getItemCount() > 1) { // An <All> entry with identifier -1 is contained
				cmbSubProcess.setSelectedItemByID(-1);
			} else if (cmbSubProcess.getItemCount() == 1) {
				cmbSubProcess.setSelectedIndex(0);
			}
		}
	}
	
	private void actionRouteControlSelected() {
		// Names for a route control are loaded without a date range. If no route control exists
		// for the route and driving date, the list keeps its earlier entries and only the
		// selection is reset.
		if(cmbRoute.getSelectedItem() != null){
			RouteControl selectedRouteControl = selectRouteControl();
			if(selectedRouteControl!=null){			
				cmbSubProcess.refreshSubProcessNameForLog(
						selectedRouteControl.getID(),
						AbsLogProcessJobPart.SubProcessLogName.ROUTECONTROL,
						null, null);
			}			
			if(cmbSubProcess.getItemCount() > 1){
				cmbSubProcess.setSelectedItemByID(-1);
			}else if(cmbSubProcess.getItemCount() == 1){
				cmbSubProcess.setSelectedIndex(0);
			}
		}
	}
	
	/**
	 * Asks the billing manager on the app server for the route control of the selected route on
	 * the driving date, passed as a long from ABSDateUtils. Any exception goes to ExceptionHandler
	 * and null is returned.
	 */
	private RouteControl selectRouteControl(){
		RouteControl selectedRouteControl = null;
		try{
			Route selectedRoute = (Route)cmbRoute.getSelectedItem();
			Date selectedDrivingDate = dfDrivingDate.getSQLDate();
			
			selectedRouteControl = (RouteControl)ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getRouteControlForRouteAndDate(
					selectedRoute.getID(),
					ABSDateUtils.fromDateToLong(selectedDrivingDate));
		}catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}	
		return selectedRouteControl;
	}
	
	/**
	 * Loads names with ID -1 and no kind. Unlike the other actions, any count other than more than
	 * one selects index 0.
	 */
	private void actionOtherSelected() {
		if (dfFromDate.getSQLDate() != null && dfToDate.getSQLDate() != null) {
			cmbSubProcess.refreshSubProcessNameForLog(-1, null, dfFromDate.getSQLDate(), dfToDate.getSQLDate());
			if (cmbSubProcess.getItemCount() > 1) { // An <All> entry with identifier -1 is contained
				cmbSubProcess.setSelectedItemByID(-1);
			} else {
				cmbSubProcess.setSelectedIndex(0);
			}
		}
	}
	
	private void actionDrivingDateSelected() {
		refreshDrivingDateOnPlant();
	}
	
	/**
	 * Needs an enabled driving date with a value. Routes are reloaded for that date and the
	 * selected plant, and with no plant the route list is emptied.
	 */
	private void refreshDrivingDateOnPlant() {
		if (! dfDrivingDate.isEnabled() || dfDrivingDate.getSQLDate() == null) {
			return;
		}
		
		if (cmbPlant.getSelectedItem() != null) {
			long plantID = ((Plant)cmbPlant.getSelectedItem()).getID();
			cmbRoute.refreshForRouteControls(
				dfDrivingDate.getSQLDate(),
				null, 
				null,
				null, 
				plantID,
				null
			);
		} else {
			cmbRoute.removeAllItems();
		}
	}
	
	/**
	 * Falls back to the plant of the current business unit when no plant is selected.
	 */
	private long getSelectedPlantId() {
		return cmbPlant.getSelectedItem() != null ? 
			((Plant)cmbPlant.getSelectedItem()).getID() :
			ABSSettings.getCurrentBusinessUnit().getPlant().getID();
	}
	
	/**
	 * Fill defaults.
	 */
	public void fillDefaults() {
		// The to date is set first because the from date is derived from it: today 15 May gives a
		// from date of 15 April.
		dfToDate.setDate(currentDate);
		dfFromDate.setDate(ABSDateUtils.getDatePlusMonths(dfToDate.getSQLDate(), -1));
		
		btnGroupViewLogMessages.setSelectedValue(SELECT_ON_DIALOG);		
		
		// The business unit plant is preselected only when one exists.
		if (ABSSettings.getCurrentBusinessUnit().getPlant() != null) {
			cmbPlant.setSelectedItem(ABSSettings.getCurrentBusinessUnit().getPlant());
		}
		
		// These enable flags match the dialog option chosen above.
		cmbDialogs.setEnabled(true);
		cmbProcesses.setEnabled(false);
		cmbMobileDevice.setEnabled(false);
		cmbWebService.setEnabled(false);		
		dfDrivingDate.setEnabled(false);		
		cmbRoute.setEnabled(false);		
	}
		
	/**
	 * Gets the selection criteria from fields.
	 *
	 * @return the selection criteria from fields
	 */
	public SelectionCriteria getSelectionCriteriaFromFields() {
		// Returns null after a message when a date is missing or from is after to. Returns null
		// without a message when the chosen option needs a selection that is empty.
		SelectionCriteria sc;
		Timestamp dateTimestamp;
		long selectedDialog_id;
		Process process;
		MobileDevice md;
		Time currentZeroTimestamp;		

		if (dfFromDate.getSQLDate() == null || dfToDate.getSQLDate() == null) {
			JOptionPane.showMessageDialog(this, res.getString("msgNotNullFromDateToDate"));
			return null;
		}
		
		if (ABSDateUtils.compareSQLDates(dfFromDate.getSQLDate(), dfToDate.getSQLDate()) > 0) {
			JOptionPane.showMessageDialog(this, res.getString("msgInvalidFromDateToDate"));
			return null;
		}
		sc =  new SelectionCriteria();
		
		// Route control queries are not limited by the date range; all others cover whole days.
		// Example: 1 March to 31 March gives START_TIMESTAMP >= 1 March 00:00 and < 1 April 00:00,
		// so the whole last day is included.
		if (btnGroupViewLogMessages.getSelectedValue() != SELECT_ROUTE_CONTROL) { 		
			currentZeroTimestamp =  getCurrentZeroTimestamp();

			dateTimestamp = ABSDateUtils.getSQLTimestamp(dfFromDate.getSQLDate(), 
					currentZeroTimestamp, 0);
			sc.addCondition("START_TIMESTAMP", SelectionCriteria.GREATER_OR_EQUAL, dateTimestamp, SelectionCriteria.AND);		
			dateTimestamp = ABSDateUtils.getSQLTimestamp(ABSDateUtils.getDatePlusDays(dfToDate.getSQLDate(), 1), 
					currentZeroTimestamp, 0);
			sc.addCondition("START_TIMESTAMP", SelectionCriteria.LOWER, dateTimestamp, SelectionCriteria.AND);
		}			

		switch (btnGroupViewLogMessages.getSelectedValue()) {
		case SELECT_ON_DIALOG:
			if (cmbDialogs.getSelectedItem() == null)
				return null;
			
			selectedDialog_id = ((Dialogs)cmbDialogs.getSelectedItem()).getID();
		    sc.addCondition("DIALOG", SelectionCriteria.EQUAL, Long.valueOf(selectedDialog_id), SelectionCriteria.AND);   
		    
		    break;
		case SELECT_SCHEDULED_PROCESS:
			if (cmbProcesses.getSelectedItem() == null)
				return null;
		
			process = (Process)cmbProcesses.getSelectedItem();
            sc.addCondition("PROCESS_ID", SelectionCriteria.EQUAL, Long.valueOf(process.getID()), SelectionCriteria.AND);   
            
            break;  
            
		case SELECT_MOBILEDEVICE:
			if (cmbMobileDevice.getSelectedItem() == null)
				return null;
			
			md = (MobileDevice)cmbMobileDevice.getSelectedItem();
            sc.addCondition("MOBILEDEVICE_ID", SelectionCriteria.EQUAL, Long.valueOf(md.getID()), SelectionCriteria.AND);   
            
            break;  		
		case SELECT_OTHER:
			sc.addCondition("DIALOG", SelectionCriteria.IS_NULL, null, SelectionCriteria.AND);
			sc.addCondition("PROCESS_ID", SelectionCriteria.IS_NULL, null, SelectionCriteria.AND);  
			sc.addCondition("MOBILEDEVICE_ID", SelectionCriteria.IS_NULL, null, SelectionCriteria.AND); 			 
			
			break;	
		case SELECT_WEB_SERVICE:
			if (cmbWebService.getSelectedItem() == null)
				return null;
			sc.addCondition("WEBSERVICELOG", SelectionCriteria.EQUAL, Long.valueOf(((WebServiceProcess)cmbWebService.getSelectedItem()).getID()), SelectionCriteria.AND);   
			break;
		// If no route control is found for the route and date, no ROUTECONTROL_ID condition is
		// added, and only the plant, sub-process and message filters remain.
		case SELECT_ROUTE_CONTROL:
			if(dfDrivingDate.getSQLDate()==null || cmbRoute.getSelectedItem() == null)
				return null;
			
			RouteControl selectedRouteControl = selectRouteControl();
			if (selectedRouteControl!=null){				
	            sc.addCondition("ROUTECONTROL_ID", SelectionCriteria.EQUAL, Long.valueOf(selectedRouteControl.getID()), SelectionCriteria.AND);	
			}
			break;
		}
		
		// The plant filter applies to every option.
		if (cmbPlant.getSelectedItem() != null) {
			sc.addCondition("PLANT", SelectionCriteria.EQUAL, Long.valueOf(((Plant)cmbPlant.getSelectedItem()).getID()), SelectionCriteria.AND);
		}
		
		if (cmbSubProcess.getSelectedItem() != null) {
			if (((AbsLogProcessJobPart)cmbSubProcess.getSelectedItem()).getProcessName() != null) {
				// The <All> entry is recognised by its display text built from the bundle, and no
				// process name filter is added for it.
				if (! ((AbsLogProcessJobPart)cmbSubProcess.getSelectedItem()).getProcessName().equals("<" + res.getString("cbAllProcesses") + ">")) {
				    sc.addCondition("PROCESSNAME", SelectionCriteria.EQUAL, ((AbsLogProcessJobPart)cmbSubProcess.getSelectedItem()).getProcessName(), SelectionCriteria.AND);
				}
			}
		}		
		
		// Case-insensitive LIKE with the text exactly as typed; no wildcards are added here.
		if (txtMessageContains.isFilled()) {
			sc.addCondition("MESSAGE", SelectionCriteria.LIKE_CASE_INSENSITIVE, txtMessageContains.getText(), SelectionCriteria.AND);
		}
		
		return sc;
	}
	
	/**
	 * Abs log process job part table focus gained.
	 */
	private void absLogProcessJobPartTableFocusGained() {
		// Reloads only when the form has flagged a change. The flag is cleared afterwards, also
		// when the criteria are invalid and the table is emptied.
		if (! isSomethingChanged()) {
			return;
		}
		
		SelectionCriteria sc  = getSelectionCriteriaFromFields();
		if (sc == null) {
			absLogProcessJobPartTable.clearTable();
			setSomethingChanged(false);
			return;
		}
		
		SelectionCriteria scDb;
		scDb = absLogProcessJobPartTable.getSelectionCriteriaFromDB();
		
		// Conditions the table supplies from the database are appended to the form's own before
		// populating.
		if (scDb != null && scDb.getConditions() != null && !scDb.getConditions().isEmpty()) {
			Iterator<SelectionCriteria.ConditionObject> it = scDb.getConditions().iterator();
			while (it.hasNext()) {
				sc.addCondition(it.next());
			}
		}
		absLogProcessJobPartTable.populate(sc, false);
		setSomethingChanged(false);
	}

	/* (non-Javadoc)
	 * @see obvatia.swing.JABSPresentationObject#mapObjectToScreen(obvatia.bl.PersistentObject)
	 */
	@Override
	protected void mapObjectToScreen(PersistentObject po) {		
	}

	/* (non-Javadoc)
	 * @see obvatia.swing.JABSPresentationObject#mapScreenToObject(obvatia.bl.PersistentObject)
	 */
	@Override
	protected void mapScreenToObject(PersistentObject po) {
	}
	
    /**
     * @param enabled - enables/disables the form; the selection specific fields stay disabled
     */
    @Override
    public void setEnabled(boolean enabled) {
    	// The option-specific fields are disabled again after the super call and are re-enabled
    	// only through the radio group.
    	super.setEnabled(enabled);
    	
		cmbProcesses.setEnabled(false);
		cmbMobileDevice.setEnabled(false);
		cmbWebService.setEnabled(false);		
		dfDrivingDate.setEnabled(false);		
		cmbRoute.setEnabled(false);		
    }
    
	/**
	 * The Class SelectRBBtnGroup.
	 */
	private class SelectRBBtnGroup extends ABSRBBtnGroupModel {
		
		/**
         * Builds the options; without the process scheduler the scheduled process option is left out.
         */
        SelectRBBtnGroup() {
			// Without the scheduler dialog, five options are built by hand, leaving out
			// SELECT_SCHEDULED_PROCESS; each value and its text share an index.
			if (!isProcessSchedulerInTheMenu()) {
				this.optionValues = new int[5];
				this.optionText   = new String[5];
				
				this.optionValues[0] = SELECT_ON_DIALOG;
				this.optionText[0]   = res.getString("rbDialog");
				
				this.optionValues[1] = SELECT_MOBILEDEVICE;
				this.optionText[1   ]   = res.getString("rbMobileDevice");
				
				this.optionValues[2] = SELECT_OTHER;
				this.optionText[2]   = res.getString("rbOther");
				
				this.optionValues[3] = SELECT_WEB_SERVICE;
				this.optionText[3]   = res.getString("rbWebService");
				
				this.optionValues[4] = SELECT_ROUTE_CONTROL;
				this.optionText[4]   = res.getString("rbRouteControl");
				
			} else {
				// The six labels are listed in the same order as the constant values 1 to 6.
				configureABSRBBtnGroup(new String[] {res.getString("rbDialog"),
										     res.getString("rbScheduledProcess"),
										     res.getString("rbMobileDevice"),	
										     res.getString("rbOther"),	
										     res.getString("rbWebService"),
										     res.getString("rbRouteControl")
							      }
				);
			}
		}
	}
    
	/**
	 * Does nothing while the combo is disabled. Otherwise it loads devices filtered by the
	 * selected plant, or with null criteria when no plant is selected.
	 */
	private void refreshMobileDeviceOnPlant() {
		if (! cmbMobileDevice.isEnabled())
			return;

		if (cmbPlant.getSelectedItem() != null) {
			long plantID = ((Plant)cmbPlant.getSelectedItem()).getID();
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("plant",   SelectionCriteria.EQUAL, Long.valueOf(plantID),  SelectionCriteria.AND);   

			cmbMobileDevice.refreshAll(sc);
		} else {
			cmbMobileDevice.refreshAll(null);
		}
	}
	
	/**
	 * Reacts to a change of the selected log message type and
	 * enables the matching selection fields.
	 */
	private class MyRBChangeListener implements PropertyChangeListener {
		
		/* (non-Javadoc)
		 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
		 */
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getSource() == btnGroupViewLogMessages) {				
				checkSelectionType();
			}			
		}
		
		/**
		 * Check selection type.
		 */
		private void checkSelectionType() {
			// Every option field is cleared and disabled and the sub-process list emptied, so only
			// the chosen option's field ends up active.
			cmbDialogs.clearField();
			cmbDialogs.setEnabled(false);
			cmbProcesses.clearField();
			cmbProcesses.setEnabled(false);
			cmbMobileDevice.clearField();
			cmbMobileDevice.setEnabled(false);
			cmbWebService.clearField();
			cmbWebService.setEnabled(false);			
			resetRouteControlSelection(false);
			
			cmbSubProcess.clear();			

			
			// Dialogs load for the current dates and plant; scheduled processes and web services
			// load without them; the other option loads its sub-process names at once.
			switch (btnGroupViewLogMessages.getSelectedValue()) {
				case SELECT_ON_DIALOG:
					cmbDialogs.refreshForProcessLog(
						dfFromDate.getSQLDate(), 
						dfToDate.getSQLDate(), 
						getSelectedPlantId());
					cmbDialogs.setEnabled(true);
					break;
					
				case SELECT_SCHEDULED_PROCESS :
					cmbProcesses.refreshForProcessLog();
					cmbProcesses.setEnabled(true);
					break;
					
				case SELECT_MOBILEDEVICE:
					refreshMobileDeviceOnPlant();
					cmbMobileDevice.setEnabled(true);
					
					break;
					
				case SELECT_OTHER:
					actionOtherSelected();
					break;
				case SELECT_WEB_SERVICE:
					cmbWebService.refreshForProcessLog();
					cmbWebService.setEnabled(true);
					break;
				case SELECT_ROUTE_CONTROL:
					resetRouteControlSelection(true);
					break;					
			}
		}
		
		/**
		 * Clears the driving date and route and gives both the same enabled state.
		 */
		private void resetRouteControlSelection(boolean enabled){
			dfDrivingDate.clearField();
			dfDrivingDate.setEnabled(enabled);			
			cmbRoute.clearField();
			cmbRoute.setEnabled(enabled);		
		}
	}
	
	/**
	 * Checks whether the user's group may open the PlantProcess dialog. On error it only logs and
	 * returns false, which hides the scheduled process option.
	 */
	private boolean isProcessSchedulerInTheMenu() {
		boolean isFormInTheMenu = false;
		try {
			isFormInTheMenu = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
					isDialogDefinedForUserGroup("PlantProcess");
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, "");
		}
		
		return isFormInTheMenu;
	}
	

	/**
	 * Enable top components.
	 */
	void enableTopComponents() {
		// Re-enables the shared filter fields and the dialog combo; the other option fields keep
		// their state.
		dfFromDate.setEnabled(true);
		dfToDate.setEnabled(true);
		btnGroupViewLogMessages.setEnabled(true);
		cmbDialogs.setEnabled(true);
		cmbPlant.setEnabled(true);
		cmbSubProcess.setEnabled(true);
		txtMessageContains.setEnabled(true);
	}
	
	/**
	 * Gets the current zero timestamp.
	 *
	 * @return the current zero timestamp
	 */
	private Time getCurrentZeroTimestamp() {
		// Midnight, combined with a date to build the start and end bounds of the date filter.
		return Time.valueOf(LocalTime.of(0, 0, 0));
	}	
}
