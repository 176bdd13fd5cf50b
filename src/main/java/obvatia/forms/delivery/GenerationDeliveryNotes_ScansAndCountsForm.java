/*
 * Collects a delivery date, an optional employee and a container sticker count in a dialog, then
 * starts a background thread that generates, finalizes or prints delivery notes for the
 * scans-and-counts screen. The constructor stores the selection it is given, and
 * initializeMainPanel builds the components that init then fills. actionOk and actionPrint turn
 * the workstation's print-and-processing setting into flags for a MyThread, which calls the
 * delivery services on the app server and reports through progress dialogs. When generation ends,
 * processFinished prints the notes and stickers, may first open a container scan dialog, and
 * refreshes the parent table.
 */
package obvatia.forms.delivery;

import java.awt.GridBagConstraints;
import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.DepartmentLink;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.scan.BatchJobContent;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.dto.delivery.DTOGenerateDeliveryNote;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.plant.JABSEmployeeSearchField;
import obvatia.forms.scan.DeliveryNoteContainerScanDialog;
import obvatia.forms.scan.ScansAndCountsTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSCustomSpinner;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class GenerationDeliveryNotes_ScansAndCountsForm extends ABSSelectionDialog
{
	private JABSDateField dfDeliveryDate;
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtDepartment;
	private JABSRedisplayField txtDistributionPoint;
	/**
	 * Selected customers; exactly one entry is shown by number and name, anything else is shown as
	 * the multiple marker.
	 */
	private List<CustomerLink> customers;
	private ArrayList departments;
	private Date defaultDate;
	private JLabel lblEmployee;
	private JABSEmployeeSearchField srfEmployee;
	private JABSCustomSpinner spnQuantity;
	private JABSButton btnPrint;
	/**
	 * ID of the employee last checked by actionEmployeeNumber; -1 whenever no employee has passed
	 * that check.
	 */
	private long employeeID = -1;
	private PlantDepartment processingPlantDepartment;
	private PlantDepartment internalPlantDepartment;
	/**
	 * Read from the workstation setting; when true the employee row is built and OK stays disabled
	 * until an employee is valid.
	 */
	private boolean recordEmployee;
	private transient ABSProcessListener progressListener;
	private JABSOKButton btnAdditionalOk;
	/**
	 * True only while the additional OK button's handler runs, so actionOk can tell which of the
	 * two OK buttons started it.
	 */
	private boolean btnAdditionalOkPressed;
	private transient ABSResourceBundle res;
	/**
	 * Captured when the dialog is built and used as "now" for the past-week check in actionOk.
	 */
	private Date today = new Date( System.currentTimeMillis());
	private ArrayList distributionPoints;
	private Route parentRoute;
	/**
	 * Delivery points per customer ID; a customer whose list is a single point with ID -1 is
	 * printed as "All" with delivery point -1.
	 */
	private Map<Long, List<DeliveryPoint>> customerDeliverypointsToBeProcessed;
	private int defaultNumberOfStickers;
	private int parentType;
	private JABSTablePanel parent;
	private String dialogCode;
	private long processingBusinessUnitId;
	private long internalBusinessUnitId;
	/**
	 * When not null, the printing and generation steps ask the server to rebuild the departments
	 * and distribution points from this list, and the log labels the call as coming from the route
	 * tab.
	 */
	ArrayList scanAndCountList;
	/**
	 * Last sticker count seen by the spinner listener; starting at -1 makes the first text change
	 * always update the print button.
	 */
	private long previousNumberOfStickers = -1;
	private JABSCheckBox cbScanContainer;
	/**
	 * Set by isAllowScanContainer; decides whether the container scan check box is shown and its
	 * initial state.
	 */
	private boolean allowContainerRecording;

	/**
	 * Opens the dialog on the main frame for the current business unit with no preselected data,
	 * no default date and zero stickers.
	 */
	public GenerationDeliveryNotes_ScansAndCountsForm( DTODialogInfo dialogInfo)
	{
		this( dialogInfo, MainFrame.getInstance(), null, null, null, null, null, null, null, null, ABSSettings.getCurrentBusinessUnit().getID(), -1, 0, null);
	}

	public GenerationDeliveryNotes_ScansAndCountsForm( DTODialogInfo dialogInfo, Frame f,
					ABSProcessListener progressListener, ArrayList customers,
					ArrayList departments, Date defaultDate, Map<Long, List<DeliveryPoint>> customerDeliverypointsToBeProcessed,
					PlantDepartment processingPlantDepartment, PlantDepartment internalPlantDepartment,
					String dialogCode, long processingBusinessUnitId, long internalBusinessUnitId, int defaultNumberOfStickers,
					ArrayList scanAndCountList)
	{
		// Every value the dialog shows is stored before init runs, because init reads these fields
		// to fill the components.
		super( dialogInfo, f);

		this.customers = customers;
		this.departments = departments;
		this.processingPlantDepartment = processingPlantDepartment;
		this.internalPlantDepartment = internalPlantDepartment;
		this.progressListener = progressListener;
		this.defaultDate = defaultDate;
		this.defaultNumberOfStickers = defaultNumberOfStickers;
		this.customerDeliverypointsToBeProcessed = customerDeliverypointsToBeProcessed;
		this.dialogCode = dialogCode;
		this.processingBusinessUnitId = processingBusinessUnitId;
		this.internalBusinessUnitId = internalBusinessUnitId;
		this.scanAndCountList = scanAndCountList;
		this.distributionPoints = null;
		this.parentRoute = null;

		setTitle( res.getString( "titleGenDelNotes"));

		displayInfoToLog( customers, departments, processingPlantDepartment, internalPlantDepartment, processingBusinessUnitId, internalBusinessUnitId,
						scanAndCountList);
		
		// init writes into components that initializeMainPanel creates, so those components must
		// already exist at this point.
		init();
		pack();

		// A preselected employee is validated at once so the OK buttons reflect whether that
		// employee is valid for the date.
		if (recordEmployee)
			enableOKButtons( actionEmployeeNumber());
		getDialogName();
	}

	/**
	 * Stores the table to refresh after generation; processFinished acts on it only when it is a
	 * ScansAndCountsTable, passing parentType to setStop.
	 */
	public void setParent( JABSTablePanel parentTable, int parentType)
	{
		this.parent = parentTable;
		this.parentType = parentType;
	}

	private void init()
	{
		// A single customer or department is shown by its number and description; a null list,
		// several entries or a department ID of 0 or less show the multiple marker.
		if (customers != null && customers.size() == 1)
		{
			CustomerLink customerLink = customers.get( 0);
			txtCustomer.setText( "" + customerLink.getCustomerNumber(), customerLink.getName());
		}
		else
			txtCustomer.setText( "<" + res.getString( "txtMultiple") + ">");

		if (departments != null && departments.size() == 1 && ((DepartmentLink)departments.get( 0)).getID() > 0)
		{
			DepartmentLink departmentLink = (DepartmentLink)departments.get( 0);
			txtDepartment.setText( "" + departmentLink.getDepartmentNumber(), departmentLink.getDescription());
		}
		else
			txtDepartment.setText( "<" + res.getString( "txtMultiple") + ">");

		// The print button is enabled only for a positive sticker count, e.g. a default of 0
		// leaves it disabled until the user raises the spinner.
		spnQuantity.setValue( defaultNumberOfStickers);
		btnPrint.setEnabled( (spnQuantity.getValue() > 0));

		dfDeliveryDate.setDate( defaultDate);
		// A delivery date given by the caller is fixed and cannot be edited; without one the user
		// enters it.
		dfDeliveryDate.setEnabled( defaultDate == null);
		
		// Container scanning starts checked whenever it is allowed for this workstation.
		cbScanContainer.setSelected( allowContainerRecording);
	}

	/**
	 * Builds every component and the grid layout; which rows appear depends on the workstation
	 * settings for employee number, container stickers and container scanning.
	 */
	@Override
	public void initializeMainPanel()
	{
		res = ABSResourceBundle.getBundle( "ComplenenessCheckScansAndCounts_Res");
		ABSSettings.setDeliveryNoteFont();
		Workstation workstation = ABSSettings.getWorkstationSettings();
		recordEmployee = workstation.isDelNoteReqEmployeeNumber();
		boolean printContainerSticker = workstation.isPrintContainerSticker();
		// Queries the server for the module and the pack-container ID configurations, so it runs
		// once per dialog.
		allowContainerRecording = isAllowScanContainer();

		JLabel lblDeliveryDate = new JLabel();
		lblDeliveryDate.setText( res.getString( "dfDeliveryDate"));
		dfDeliveryDate = new JABSDateField();
		lblDeliveryDate.setLabelFor( dfDeliveryDate);
		JABSRedisplayDate dfDayOfWeek = new JABSRedisplayDate( JABSRedisplayDate.DAY_WEEK);
		dfDayOfWeek.setRedisplayFor( dfDeliveryDate);

		JLabel lblCustomer = new JLabel();
		lblCustomer.setText( res.getString( "txtCustomer"));
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize( ABSGridBagPanel.LONG_FIELD);

		JLabel lblDepartment = new JLabel();
		lblDepartment.setText( res.getString( "txtDepartment"));
		txtDepartment = new JABSRedisplayField();
		txtDepartment.setPreferredSize( ABSGridBagPanel.LONG_FIELD);

		JLabel lblDistributionPoint = new JLabel();
		lblDistributionPoint.setText( res.getString( "lblDistributionPoint_Text"));
		txtDistributionPoint = new JABSRedisplayField();
		txtDistributionPoint.setPreferredSize( ABSGridBagPanel.LONG_FIELD);

		if (recordEmployee)
		{
			lblEmployee = new JLabel();
			lblEmployee.setText( res.getString( "txtEmployee"));
			srfEmployee = new JABSEmployeeSearchField( getDialogInfo(), "DeliveryNote");
			// With the secret employee number setting the field accepts an asterisk and offers no
			// search; otherwise it is searchable.
			boolean allowSecretEmplyeeNumber = ProxyAppServer.getInstance().getBooleanSettingValue( "SECRETEMPLOYEENUMBER");
			if (allowSecretEmplyeeNumber)
			{
				srfEmployee.setAllowAsterix( true);
				srfEmployee.setSearchable( false);
			}
			else
			{
				srfEmployee.setAllowAsterix( false);
				srfEmployee.setSearchable( true);
			}
			srfEmployee.setNotNull( true);
			srfEmployee.setShowErrorMessage( false);
			srfEmployee.setFilterForActivePlantAndDialog( true);
			srfEmployee.setPreferredSize( ABSGridBagPanel.SHORT_FIELD);
			// Both pressing enter and leaving the field validate the employee again and switch the
			// two OK buttons to match.
			srfEmployee.addActionListener( (e) -> enableOKButtons( actionEmployeeNumber()));
			srfEmployee.addFocusListener( new FocusAdapter()
			{
				@Override
				public void focusLost( FocusEvent e)
				{
					enableOKButtons( actionEmployeeNumber());
				}
			});
			lblEmployee.setLabelFor( srfEmployee);
			Employee systemUserEmployee = null;
			try
			{
				systemUserEmployee = ProxyAppServer.getInstance().getSysUserProfile().getEmployee();
			}
			catch( Exception e)
			{
				ExceptionHandler.handle( e);
			}

			// The logged-in user's employee is preset only when the search field can resolve that
			// employee number; a failed profile lookup leaves the field empty.
			if (systemUserEmployee != null && srfEmployee.getPersistentObjectForCode( String.valueOf( systemUserEmployee.getEmployeeNumber())) != null)
			{
				srfEmployee.setPersistentObject( systemUserEmployee);
				((JABSStringTextField)srfEmployee.getEditor().getEditorComponent()).setSavedSecretValue( String.valueOf( systemUserEmployee.getEmployeeNumber()));
			}
		}

		// The sticker spinner runs from 0 to 99 in steps of 1 and starts at 0.
		int MIN_VALUE = 0;
		int MAX_VALUE = 99;
		int STEP = 1;
		Dimension btnSize = new Dimension( 250, 35);

		btnPrint = new JABSButton();
		btnPrint.setText( res.getString( "btnPrint_Text"));
		btnPrint.setPreferredSize( btnSize);
		btnPrint.addActionListener( (e) -> actionPrint());

		JLabel lblContainerStickers = new JLabel();
		lblContainerStickers.setText( res.getString( "lblContainerStickers_Text"));
		spnQuantity = new JABSCustomSpinner( getDialogInfo(),
				MIN_VALUE, MAX_VALUE, STEP, 0)
		{
			@Override
			protected ArrayList<JButton> getExtraButtons()
			{
				ArrayList<JButton> data = new ArrayList<JButton>( 1);
				data.add( btnPrint);
				return data;
			}
		};

		// Only changes to the spinner text matter; comparing with the last value avoids resetting
		// the button when the number is unchanged, e.g. going from 2 to 3 keeps it enabled and
		// from 1 to 0 disables it.
		spnQuantity.addPropertyChangeListener( (evt) ->
		{
			if ("text".equals( evt.getPropertyName()))
			{
				long newValue = spnQuantity.getValue();

				if (previousNumberOfStickers != newValue)
				{
					previousNumberOfStickers = newValue;
					btnPrint.setEnabled( newValue > 0);
				}
			}
		});

		btnPrint.setEnabled( (spnQuantity.getValue() > 0));

		lblContainerStickers.setLabelFor( spnQuantity.getTextComponent());

		btnAdditionalOk = new JABSOKButton( false);
		// The flag is raised only for this call so actionOk chooses the additional-OK flag set,
		// then cleared so the normal OK button uses the default set.
		btnAdditionalOk.addActionListener( (e) ->
		{
			btnAdditionalOkPressed = true;
			actionOkPressed();
			btnAdditionalOkPressed = false;
		});

		btnAdditionalOk.setIcon( ABSIconProvider.getInstance().getImageIcon( "/obvatia/icons/Okplus.gif"));
		btnAdditionalOk.setPreferredSize( btnSize);
		btnOk.setPreferredSize( btnSize);
		btnCancel.setPreferredSize( btnSize);
		
		cbScanContainer = new JABSCheckBox();
		cbScanContainer.setText( res.getString( "cbScanContainer"));

		mainPanel = new ABSGridBagPanel( getDialogInfo());

		// Row counter for the grid; each filled row advances it by one.
		int index = 1;

		mainPanel.addComponent( lblCustomer, index, 1);
		mainPanel.addFilledComponent( txtCustomer, index++, 2, 8, 1, GridBagConstraints.HORIZONTAL);

		mainPanel.addComponent( lblDepartment, index, 1);
		mainPanel.addFilledComponent( txtDepartment, index++, 2, 8, 1, GridBagConstraints.HORIZONTAL);

		mainPanel.addComponent( lblDistributionPoint, index, 1);
		mainPanel.addFilledComponent( txtDistributionPoint, index++, 2, 8, 1, GridBagConstraints.HORIZONTAL);

		mainPanel.addComponent( lblDeliveryDate, index, 1);
		mainPanel.addComponent( dfDeliveryDate, index, 2, 2, 1);
		mainPanel.addFilledComponent( dfDayOfWeek, index++, 4, 6, 1, GridBagConstraints.HORIZONTAL);

		if (recordEmployee)
		{
			mainPanel.addComponent( lblEmployee, index, 1);
			mainPanel.addFilledComponent( srfEmployee, index++, 2, 8,
					1, GridBagConstraints.HORIZONTAL);
		}

		// Sticker spinner and container check box share one row; the check box goes in column 6
		// next to the spinner, or column 1 when the spinner is hidden.
		if (printContainerSticker)
		{
			mainPanel.addComponent( lblContainerStickers, index, 1, 1, 1);
			mainPanel.addFilledComponent( spnQuantity, index, 2, 4, 1, GridBagConstraints.BOTH);
		}
		
		if (allowContainerRecording)
        {
			mainPanel.addComponent( cbScanContainer, index, printContainerSticker ? 6 : 1, 1, 1);
        }
		
		// The shared row is counted once whether one or both of its components were added.
		if (printContainerSticker || allowContainerRecording)
		{
			index++;
		}

		// An empty full-width label adds a spacer row before the buttons.
		mainPanel.addFilledComponent( new JLabel( " "), index++, 1, 9, 1, GridBagConstraints.HORIZONTAL);

		getContentPane().setLayout( new BorderLayout());
		getContentPane().add( mainPanel, BorderLayout.CENTER);
		btnCancel.setText( res.getString( "btnCancel_Text"));

		initializeBtnDelNotePrintAndProcess();

		getContentPane().add( southPanel, BorderLayout.SOUTH);
	}

	/**
	 * Lays out the bottom buttons from the workstation's print-and-processing value and labels the
	 * additional OK button for that value.
	 */
	private void initializeBtnDelNotePrintAndProcess()
	{
		int delNotePrintAndProcessing = ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing();
		// Values 3 and 4 give two columns, additional OK and cancel; every other value also adds
		// the normal OK button, e.g. value 1 shows three buttons.
		int nrButtons = delNotePrintAndProcessing == 3 || 
				delNotePrintAndProcessing == 4 ? 2 : 3;
		
		southPanel = new JPanel( new GridLayout( 1, nrButtons, 30, 0));
		southPanel.add( btnAdditionalOk);
		southPanel.add( btnCancel);

		if(nrButtons == 3)
			southPanel.add( btnOk);
		
		btnOk.setText( res.getString( "btnPrintAndFinalizeDeliveryNotes4_Text"));
		// Values outside 1 to 7 keep the additional OK button's default text.
		switch( delNotePrintAndProcessing)
		{
			case 1:
				btnAdditionalOk.setText( res.getString( "btnPrintAndFinalizeDeliveryNotes1_Text"));
				break;
			case 2:
				btnAdditionalOk.setText( res.getString( "btnPrintAndFinalizeDeliveryNotes2_Text"));
				southPanel.add( btnOk);
				break;
			case 3:
			case 7:
				btnAdditionalOk.setText( res.getString( "btnPrintAndFinalizeDeliveryNotes3_Text"));
				break;
			case 4:
					btnAdditionalOk.setText( res.getString( "btnPrintAndFinalizeDeliveryNotes4_Text"));
				break;
			case 5:
				btnAdditionalOk.setText( res.getString( "btnPrintAndFinalizeDeliveryNotes5_Text"));
				break;
			case 6:
				btnAdditionalOk.setText( res.getString( "btnPrintAndFinalizeDeliveryNotes6_Text"));
				break;
		}
	}

	/**
	 * Container recording needs the KNT module, the workstation's scan containers setting and at
	 * least one pack-container unique ID configuration; a failed configuration lookup leaves the
	 * list null and gives false.
	 */
	protected boolean isAllowScanContainer()
	{
		boolean hasContainerRecording = false;
		hasContainerRecording = ProxyAppServer.getInstance().hasModule( ABSModules.KNT);
		ArrayList idCodeRangeList = null;
        boolean allowContainerRecording = hasContainerRecording && ABSSettings.getWorkstationSettings().isAllowScanContainers();
        
        if(allowContainerRecording)
        {
	        try
	        {
		        idCodeRangeList = ProxyAppServer.getInstance().getConfigurationMgrHelper( getDialogInfo()).getAllUniqueIdConfigurations( 
						-1L, UniqueIdConfiguration.PACK_CONTAINER);
	        }
	        catch( Exception e)
	        {
		        ExceptionHandler.handle( e);
	        }
	        
	        allowContainerRecording = idCodeRangeList != null && !idCodeRangeList.isEmpty();
        }
        
		return allowContainerRecording;
	}

	/**
	 * Looks up the selected employee by current plant and employee number and checks that the
	 * employee is active on the delivery date; on success stores the ID in employeeID, on any
	 * failure clears the field, shows an error and returns false with employeeID at -1.
	 */
	public boolean actionEmployeeNumber()
	{
		employeeID = -1;
		Employee selectedEmployee = (Employee)srfEmployee.getPersistentObject();
		if (selectedEmployee == null)
			return false;
		String emplStr = String.valueOf( selectedEmployee.getEmployeeNumber());
		Long emplNo = null;

		try
		{
			emplNo = Long.valueOf( emplStr);
		}
		catch( Exception ex)
		{
			JOptionPane.showMessageDialog( this, res.getString( "msgEmployee_not_found_"), res.getString( "msgError"), JOptionPane.ERROR_MESSAGE);
			srfEmployee.setText( "");
			return false;
		}

		try
		{
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition( "plant_id", SelectionCriteria.EQUAL, Long.valueOf( ABSSettings.getCurrentBusinessUnit().getPlant().getID()),
							SelectionCriteria.AND);
			sc.addCondition( "number", SelectionCriteria.EQUAL, emplNo, SelectionCriteria.AND);

			List<Employee> employeeList = ProxyAppServer.getInstance().getPlantMgr( getDialogInfo()).genericGetAll( sc, Employee.class);

			// No employee with this number in the current plant counts as not found.
			if (employeeList == null || employeeList.isEmpty())
			{
				srfEmployee.setText( "");
				JOptionPane.showMessageDialog( this, res.getString( "msgEmployee_not_found_"), res.getString( "msgError"), JOptionPane.ERROR_MESSAGE);
				employeeID = -1;
				return false;
			}

			for( Iterator<Employee> it = employeeList.iterator(); it.hasNext();)
			{
				Employee empl = it.next();
				employeeID = empl.getID();

				if (empl.getEmployeeNumber() != emplNo.longValue())
				{
					srfEmployee.setText( "");
					JOptionPane.showMessageDialog( this, res.getString( "msgEmployee_not_found_"), res.getString( "msgError"),
									JOptionPane.ERROR_MESSAGE);
					employeeID = -1;
					return false;
				}

				// Without a delivery date the active period is not checked; with one, an
				// activation date after it or an inactivation date before it rejects the employee.
				if (dfDeliveryDate.getSQLDate() != null
								&& (empl.getDateActive().after( dfDeliveryDate.getSQLDate()) || empl.getDateInactive().before( dfDeliveryDate.getSQLDate())))
				{
					srfEmployee.setText( "");
					JOptionPane.showMessageDialog( this, res.getString( "msgEmployee_is_not"), res.getString( "msgError"), JOptionPane.ERROR_MESSAGE);
					employeeID = -1;
					return false;
				}
				// Only the first matching employee is checked and used.
				break; // only care about first row
			}
		}
		catch( Exception ex)
		{
			ExceptionHandler.handleWithDialog( ex, res.getString( "msgEmployee_not_found_"));
			employeeID = -1;
			return false;
		}

		return true;
	}

	/**
	 * Both OK buttons always share the same enabled state.
	 */
	protected void enableOKButtons( boolean enable)
	{
		btnOk.setEnabled( enable);
		btnAdditionalOk.setEnabled( enable);
	}

	/**
	 * Validates the date, past-week rule, employee and customer visit, then starts a MyThread
	 * whose flags depend on which OK button was pressed; returns true once the thread is started,
	 * even if starting it threw.
	 */
	@Override
	public boolean actionOk()
	{
		if (!dfDeliveryDate.isFilled())
		{
			JOptionPane.showMessageDialog( this, res.getString( "msgDate_should_be_filled"), res.getString( "msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// Only history consult values 1 and 2 restrict past weeks; values of 3 or more skip the
		// check.
		int delHist = ABSSettings.getWorkstationSettings().getDelNoteHistoryConsult();

		if (delHist < 3 && dfDeliveryDate != null)
		{
			// Both dates are moved to the first day of their week before week and week-year
			// numbers are compared.
			Date tempNow = ABSDateUtils.getDateABSFirstDayOfWeek( today);
			Date tempDel = ABSDateUtils.getDateABSFirstDayOfWeek( dfDeliveryDate.getSQLDate());
			int curWeek = ABSDateUtils.getWeekNumber( tempNow);
			int delWeek = ABSDateUtils.getWeekNumber( tempDel);
			int curYear = ABSDateUtils.getYearNumberOfWeek( tempNow);
			int delYear = ABSDateUtils.getYearNumberOfWeek( tempDel);

			// Value 1 rejects any earlier week of the same year and any earlier year; value 2
			// rejects only when the delivery week is two or more weeks back in the same year, e.g.
			// current week 10 rejects week 8 but allows week 9.
			if ((delHist == 1 && (delWeek < curWeek && curYear == delYear || delYear < curYear))
							|| (delHist == 2 && ((curWeek - delWeek) > 0) && (curWeek - delWeek) > 1
											&& curYear == delYear))
			{
				JOptionPane.showMessageDialog( this, res.getString( "msgNotAllowedDeliveryNoteForPastWeek"), res.getString( "msgError"),
								JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}

		// Re-validates the employee against the date as finally entered, since the date may have
		// changed after the employee was chosen.
		if (recordEmployee && !actionEmployeeNumber())
		{
			return false;
		}

		// this event works only for one customer and not for "<All>" etc.
		if (customers != null && customers.size() == 1)
		{
			CustomerLink customerLink = customers.get( 0);
			// Only a customer with a positive ID is checked; if the visit lookup throws,
			// customerVisited stays false and OK is refused.
			if (customerLink.getID() > 0)
			{
				boolean customerVisited = false;

				try
				{
					customerVisited = ProxyAppServer.getInstance().getContractMgr( getDialogInfo()).isCustomerVisitedOrHasMovedInStop(
									ABSDateUtils.fromDateToLong( dfDeliveryDate.getSQLDate()), customerLink.getID(), true, true);
				}
				catch( Exception e)
				{
					ExceptionHandler.handle( e);
				}

				if (!customerVisited)
				{
					JOptionPane.showMessageDialog( this, res.getString( "msgCustomer_not_visited"), res.getString( "msgError"),
									JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
		}

		// Examples: value 1 with additional OK gives print and finalize without generation; value
		// 3 with additional OK gives print and generate; the normal OK button always gives
		// generate only.
		int delNotePrintAndProcessing = ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing();
		boolean printReports = btnAdditionalOkPressed
						&& (delNotePrintAndProcessing == 1
										|| delNotePrintAndProcessing == 3
										|| delNotePrintAndProcessing == 6 || delNotePrintAndProcessing == 7);
		boolean generatePackingNotes = !btnAdditionalOkPressed || delNotePrintAndProcessing == 3
						|| delNotePrintAndProcessing == 4 || delNotePrintAndProcessing == 5
						|| delNotePrintAndProcessing == 6 || delNotePrintAndProcessing == 7;
		boolean finalizePackingNotes = btnAdditionalOkPressed
						&& (delNotePrintAndProcessing == 2 || delNotePrintAndProcessing == 1);

		try
		{
			// printPackingNotes is always true here, so the print branch also prints each delivery
			// note, unlike actionPrint.
			new MyThread( employeeID, customers, departments, dfDeliveryDate.getSQLDate(),
							processingPlantDepartment, internalPlantDepartment, parentRoute, spnQuantity.getValue(), printReports, true, generatePackingNotes,
							finalizePackingNotes, cbScanContainer.isSelected()).start();
		}
		catch( Exception e)
		{
			ExceptionHandler.handle( e);
		}

		return true;
	}

	/**
	 * Also called from outside after construction; shows one distribution point by number and
	 * description, several as the multiple marker, none as an empty field, and logs the IDs.
	 */
	public void setDistributionPointsAndRoute( ArrayList distributionPoints, Route parentRoute)
	{
		this.distributionPoints = distributionPoints;
		this.parentRoute = parentRoute;

		if (this.distributionPoints != null && this.distributionPoints.size() == 1
						&& ((DistributionPointLink)distributionPoints.get( 0)).getID() > 0)
		{
			DistributionPointLink dip = (DistributionPointLink)distributionPoints.get( 0);
			txtDistributionPoint.setText( String.valueOf( dip.getDistributionPointNumber()), dip.getDescription());
		}
		else if (this.distributionPoints != null && !this.distributionPoints.isEmpty())
		{
			txtDistributionPoint.setText( "<" + res.getString( "txtMultiple") + ">");
		}
		else
		{
			txtDistributionPoint.clearField();
		}
		
		String msgDisplay = new Timestamp( System.currentTimeMillis()) + " GenerationDeliveryNotes_ScansAndCountsForm.DistributionPointsAndRoute: " +
				" distributionPoints ID(s): " + ABSStringUtils.displayListIDs( distributionPoints) +
				", parentRoute ID: " + ( parentRoute != null ? Long.valueOf( parentRoute.getID()) : "null");

		ExceptionHandler.addToLog( msgDisplay);
	}

	/**
	 * Starts a print-only thread (no generation, no finalizing, no delivery note printing), so
	 * only container stickers are printed, and closes the dialog without the OK checks.
	 */
	private void actionPrint()
	{
		try
		{
			new MyThread( employeeID, customers, departments, dfDeliveryDate.getSQLDate(),
							processingPlantDepartment, internalPlantDepartment, parentRoute, spnQuantity.getValue(), true,
							false, false, false, cbScanContainer.isSelected()).start();
			dispose();
		}
		catch( Exception e)
		{
			ExceptionHandler.handle( e);
		}
	}

	/**
	 * Runs one generate, finalize or print job off the event thread on copies of the dialog's
	 * selection, and listens to both of its progress dialogs to finish up.
	 */
	private class MyThread extends Thread implements ABSProcessListener
	{
		private ABSResourceBundle res2 = ABSResourceBundle.getBundle( "ComplenenessCheckScansAndCounts_Res");
		private long employeeID;
		private List<CustomerLink> customers;
		private List<DepartmentLink> departments;
		private Date deliveryDate;
		private PlantDepartment processingPlantDepartment;
		private PlantDepartment internalPlantDepartment;
		private JGenerationProgress progressDlg;
		private JGenerationProgress progressDlgStickers;
		private String calledFromDialog;
		private Route parentRoute;
		private long numberOfContainerStickers;
		private boolean printReports;
		private boolean printPackingNotes;
		private boolean generatePackingNotes;
		private boolean finalizePackingNotes;
		private CallbackThread callbackThread;
		private boolean scanContainer;
		/**
		 * Server setting read once when the thread is built; when it is 1 generation receives the
		 * chosen sticker count, otherwise 1.
		 */
		private int ssSTORECONTAINERSTICKERS;

		MyThread( long employeeID, List<CustomerLink> customers, ArrayList departments, Date deliveryDate,
						PlantDepartment processingPlantDepartment, PlantDepartment internalPlantDepartment, Route parentRoute,
						long numberOfContainerStickers, boolean printReports, boolean printPackingNotes, boolean generatePackingNotes, boolean finalizePackingNotes,
						boolean scanContainer)
		{
			// Daemon thread, so an unfinished job does not keep the application alive.
			setDaemon( true);
			this.employeeID = employeeID;
			this.customers = customers;
			this.departments = departments;
			this.deliveryDate = deliveryDate;
			this.processingPlantDepartment = processingPlantDepartment;
			this.internalPlantDepartment = internalPlantDepartment;
			this.parentRoute = parentRoute;
			this.numberOfContainerStickers = numberOfContainerStickers;
			this.printReports = printReports;
			this.printPackingNotes = printPackingNotes;
			this.generatePackingNotes = generatePackingNotes;
			this.finalizePackingNotes = finalizePackingNotes;
			this.scanContainer = scanContainer;
			readSystemSettings();
			// progressDlg follows generation, fed by the callback thread; progressDlgStickers
			// follows printing; this thread and any caller listener are told when either finishes.
			progressDlg = new JGenerationProgress( res2.getString( "titleGenDelNotes"), true, true);
			progressDlg.setSize( 600, 300);
			progressDlg.addABSProcessListener( this);
			progressDlg.setCreateFinishedThread( true);

			if (progressListener != null)
				progressDlg.addABSProcessListener( progressListener);

			progressDlgStickers = new JGenerationProgress( res.getString( "titlePrintingReports"), true, true);
			progressDlgStickers.setSize( 600, 300);
			progressDlgStickers.addABSProcessListener( this);
			progressDlgStickers.setCreateFinishedThread( true);

			if (progressListener != null)
				progressDlgStickers.addABSProcessListener( progressListener);

			// The callback object is named from this thread's hash code and shared between the
			// progress dialog and the callback thread that feeds it.
			CallbackObject callbackObj = new CallbackObject( this.hashCode() + "");
			progressDlg.setCallbackObject( callbackObj);
			callbackThread = new CallbackThread( progressDlg, callbackObj);
		}
		
		public void readSystemSettings()
		{
			ssSTORECONTAINERSTICKERS = ProxyAppServer.getInstance().getIntegerSettingValue( "STORECONTAINERSTICKERS");
		}

		@Override
		public void run()
		{
			try
			{
				getRootPane().setCursor( new Cursor( Cursor.WAIT_CURSOR));

				initializeData();

				// A single route control with ID -1 is passed to the server for the route
				// controls.
				ArrayList routecontrols = new ArrayList();
				routecontrols.add( new RouteControl( -1L));

				// Generation and finalizing take precedence; the print branch runs only when
				// neither flag is set.
				if (generatePackingNotes || finalizePackingNotes)
				{
					progressDlg.setVisible( true);
					generateOrFinalizeDeliveryNotes();
				}
				else if (printReports)
				{
					progressDlgStickers.setVisible( true);
					progressDlgStickers.startProcess();
					Language language = null;
					
					// Stickers use the user's language when descriptions are translated, otherwise
					// the plant language, reloaded from the server by ID.
					if (ABSSettings.getCurrentLanguage().isTranslateDescription())
						language = ABSSettings.getCurrentLanguage();
					else
						language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
					
					language = ProxyAppServer.getInstance().getCustomerMgr( getDialogInfo()).genericLoad( language.getID(), Language.class);
					final String SPACE = " ";
					progressDlgStickers.setMessage( res.getString( "titlePrintingReportsDate") + SPACE + ABSStringUtils.getABSDateFormatted( Locale.getDefault(), deliveryDate));
					if (parentRoute != null)
						progressDlgStickers.setMessage( res.getString( "titlePrintingReportsRoute") + SPACE + parentRoute.getRouteNumber()  + SPACE + parentRoute.getDescription());
					progressDlgStickers.setMessage( res.getString( "titlePrintingReportsNoOfStickers") + SPACE + numberOfContainerStickers);
					progressDlgStickers.setMessage( " ");
					
					List<PackingNote> packingNotesInProgress = null;
					// For scans-and-counts input the server supplies the departments and
					// distribution points that replace the ones chosen in the dialog.
					if (scanAndCountList != null)
					{
						DTOGenerateDeliveryNote dtoGenerateDeliveryNote = ProxyAppServer.getInstance().getCustomerMgr( getDialogInfo()).getDistributionPointForCustomerDelPointDelivScan(
								scanAndCountList, processingBusinessUnitId, ABSDateUtils.fromDateToLong( deliveryDate));
						departments = dtoGenerateDeliveryNote.getDepartments();
						distributionPoints = dtoGenerateDeliveryNote.getDistributionPoints();
					}
					
					packingNotesInProgress = ProxyAppServer.getInstance().getDeliveryMgr( getDialogInfo())
									.getDeliveryNotesInProgressForCompletenessCheckScans(
													ABSDateUtils.fromDateToLong( deliveryDate), routecontrols, customers, departments, distributionPoints,
											processingBusinessUnitId, internalBusinessUnitId, processingPlantDepartment,
											customerDeliverypointsToBeProcessed);

					if (packingNotesInProgress != null)
					{
						String TAB = "\t";
						PackingNote pn = null;
						DistributionPoint dip = null;

						try
						{
							PrintDeliveryNoteReport pnr = new PrintDeliveryNoteReport( getDialogInfo(), "ComplenenessCheckScansAndCounts", -1);
							progressDlgStickers.setNoOfUnitsBar( packingNotesInProgress.size());

							// Stops early when the user cancels the sticker progress dialog; one
							// bar unit per delivery note.
							for( Iterator<PackingNote> it = packingNotesInProgress.iterator(); it.hasNext() && !progressDlgStickers.isProcessCancelled();)
							{
								pn = it.next();
								dip = pn.getDistributionPoint();
								String deliveryPointCode = dip.getDeliveryPoint().getCode();
								long deliveryPointId = dip.getDeliveryPoint().getID();
								
								// A customer whose delivery point list is only the ID -1 entry is
								// reported as "All", and -1 is passed to the stop query.
								if(customerDeliverypointsToBeProcessed != null)
								{
									List<DeliveryPoint> deps = customerDeliverypointsToBeProcessed.get( dip.getDepartment().getCustomer().getID());
									if(deps != null && deps.size() == 1 && deps.get( 0).getID() == -1L)
									{
										deliveryPointId = -1L;
										deliveryPointCode = "All";
									}
								}

								progressDlgStickers.setMessage(
												res.getString( "msgCustDepConsPointDelPoint") + SPACE + dip.getDepartment().getCustomer().getNumber() + " / "
																+ dip.getDepartment().getNumber() + " / " + dip.getDistributionPointNumber() + " / "
																+ deliveryPointCode);

								// A positive ID means an existing delivery note: it is printed
								// when requested and its stickers are printed; a sticker failure
								// is shown on one line and the loop goes on.
								if (pn.getID() > 0)
								{
									progressDlgStickers.setMessage( TAB + res.getString( "msgNoteNumber") + SPACE + pn.getNoteNumber());

									if (printPackingNotes)
									{
										ArrayList notes = new ArrayList( 1);
										notes.add( pn);
										pnr.printDeliveryNotes( null, notes);
									}

									try
									{
										printContainerStickerReports( pn.getID(), language.getCode());
									}
									catch( Exception e)
									{
										String msg = e.getMessage();

										if (msg == null)
											msg = "";

										// Line breaks are removed so the error fits one line of
										// the progress dialog, e.g. "a\r\nb" becomes "a b".
										msg = msg.replace( "\r\n", SPACE);
										msg = msg.replace( "\r", "");
										msg = msg.replace( "\n", "");
										progressDlgStickers.setErrorMessage( msg);
									}
								}
								else if (printPackingNotes)
								{
									progressDlgStickers.setMessage( TAB + res.getString( "msgNoPackingNoteFound"));
								}
								else if (ScansAndCountsTable.canAddContainerStickerButton())
								{
									List<RouteStop> routeStops = ProxyAppServer.getInstance().getDeliveryMgr( getDialogInfo()).getStopListOfCustomerAndDeliveryPoint(
													processingBusinessUnitId, parentRoute == null ? -1 : parentRoute.getID(),
													dip.getDepartment().getCustomer().getID(), ABSDateUtils.fromDateToLong( deliveryDate), deliveryPointId);

									if (routeStops != null && !routeStops.isEmpty())
									{
										printContainerStickerInAdvance( language, SPACE, TAB, dip, routeStops);
									}
									else
									{
										progressDlgStickers.setMessage( TAB + res.getString( "msgNoStops"));
									}
								}

								progressDlgStickers.incrementBar();
							}
						}
						finally
						{
							// The sticker process is ended even if printing throws, so the
							// progress dialog can finish.
							progressDlgStickers.endProcess();
						}
					}
					else
					{
						// No notes at all still fills one bar unit so the dialog shows the message
						// and completes.
						progressDlgStickers.setNoOfUnitsBar( 1);
						progressDlgStickers.setMessage( res.getString( "msgNoConsumptionPointsFound"));
						progressDlgStickers.incrementBar();
					}
				}
			}
			catch( Exception ex)
			{
				// Both progress dialogs are closed before the error is shown; the cursor is
				// restored in the finally block.
				progressDlg.dispose();
				progressDlgStickers.dispose();
				ExceptionHandler.handle( ex, res.getString( "msgCannot_generate"));
			}
			finally
			{
				getRootPane().setCursor( new Cursor( Cursor.DEFAULT_CURSOR));
			}
		}

		/**
		 * Prints stickers for each stop in turn, counting stops on the sub-bar; the route is named
		 * in the message only when no parent route was given.
		 */
		protected void printContainerStickerInAdvance( Language language, final String SPACE, final String TAB, DistributionPoint dip, List<RouteStop> routeStops)
		{
			progressDlgStickers.setNoOfSubunitsBar( routeStops.size());
			RouteStop rs = null;

			for( Iterator<RouteStop> itStop = routeStops.iterator(); itStop.hasNext() && !progressDlgStickers.isProcessCancelled();)
			{
				rs = itStop.next();
				if (parentRoute == null)
				{
					progressDlgStickers.setMessage(
									TAB + res.getString( "msgRoute") + SPACE + rs.getRoute().getRouteNumber() + SPACE + rs.getRoute().getDescription() + SPACE
													+ res.getString( "msgStop") + SPACE + rs.getStopNumber());
				}
				else
				{
					progressDlgStickers.setMessage( TAB + res.getString( "msgStop") + SPACE + rs.getStopNumber());
				}

				try
				{
					printContainerStickerInAdvanceReports( dip.getID(), rs.getRoute().getID(), rs.getStopNumber(), language.getCode());
				}
				catch( Exception e)
				{
					String msg = e.getMessage();

					if (msg == null)
						msg = "";

					msg = msg.replace( "\r\n", SPACE);
					msg = msg.replace( "\r", "");
					msg = msg.replace( "\n", "");
					progressDlgStickers.setErrorMessage( msg);
				}

				progressDlgStickers.incrementSubUnitsBar();
			}
		}

		/**
		 * Replaces a null or empty customer or department list with a one-entry list holding ID
		 * -1; a distribution point list is replaced only when null, so an empty one is passed on
		 * empty. Missing plant departments get ID -1.
		 */
		protected void initializeData()
		{
			if (customers == null || customers.isEmpty())
			{
				customers = new ArrayList<CustomerLink>();
				customers.add( new CustomerLink( -1L));
			}

			if (departments == null || departments.isEmpty())
			{
				departments = new ArrayList<DepartmentLink>();
				departments.add( new DepartmentLink( -1L));
			}
			
			if (distributionPoints == null)
			{
				distributionPoints = new ArrayList<DistributionPointLink>();
				distributionPoints.add( new DistributionPointLink( -1L));
			}

			if (processingPlantDepartment == null)
				processingPlantDepartment = new PlantDepartment( -1L);

			if (internalPlantDepartment == null)
				internalPlantDepartment = new PlantDepartment( -1L);
		}

		private void generateOrFinalizeDeliveryNotes() throws Exception
		{
			// Passes a batch job content with ID -1 to the server call.
			BatchJobContent dummyBatchJobContent = new BatchJobContent( -1L);
			ArrayList routecontrols = new ArrayList();
			routecontrols.add( new RouteControl( -1L));

			if (scanAndCountList != null)
			{
				DTOGenerateDeliveryNote dtoGenerateDeliveryNote = ProxyAppServer.getInstance().getCustomerMgr( getDialogInfo()).getDistributionPointForCustomerDelPointDelivScan(
						scanAndCountList, processingBusinessUnitId, ABSDateUtils.fromDateToLong( deliveryDate));
				
				departments = dtoGenerateDeliveryNote.getDepartments();
				distributionPoints = dtoGenerateDeliveryNote.getDistributionPoints();
			}
			// The callback thread must start before the blocking server call so progress reaches
			// progressDlg while generation runs.
			callbackThread.start();
			
			String msgDisplay = new java.sql.Timestamp(System.currentTimeMillis()) +
					" GenerationDeliveryNotes_ScansAndCountsForm.finalizePackingNotes: " + finalizePackingNotes + "\n\n";
			
			ExceptionHandler.addToLog( msgDisplay);

			// Blocks until the server finishes; the notes it produces are read later from
			// progressDlg in processFinished.
			ProxyAppServer.getInstance().getDeliveryMgr( getDialogInfo()).generateDeliveryNotesFromDeliveryScans(
							progressDlg.getCallbackObject(), employeeID, routecontrols, customers, departments, distributionPoints,
							ABSDateUtils.fromDateToLong( deliveryDate), processingPlantDepartment.getID(), null, dummyBatchJobContent,
							dialogCode, processingBusinessUnitId, internalBusinessUnitId,
							internalPlantDepartment.getID(), customerDeliverypointsToBeProcessed, 1,
							finalizePackingNotes, 0, ABSDateUtils.fromDateToLong( null), null, ssSTORECONTAINERSTICKERS == 1 ? (int)numberOfContainerStickers : 1, -1L);
		}

		/**
		 * Builds one report parameter per sticker, e.g. 3 stickers give entries numbered 1, 2 and
		 * 3, each with the route ID and language code; if creating the parameters fails, run ID -1
		 * goes to the report.
		 */
		private void printContainerStickerInAdvanceReports( long distrPointID, long routeID, long stopNr, String languageCode) throws Exception
		{
			ReportParam rp = null;
			List<ReportParam> parameters = new ArrayList<>();

			for( int k = 1; k <= numberOfContainerStickers; ++k)
			{
				rp = new ReportParam( distrPointID, k);
				rp.setNumber1Value( routeID);
				rp.setStringValue2( languageCode);
				parameters.add( rp);
			}

			long reportRunID = -1;

			try
			{
				reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr( getDialogInfo()).createReportParams( parameters);
			}
			catch( Exception e)
			{
				ExceptionHandler.handle( e);
			}

			PrintContainerStickerReport pcs = new PrintContainerStickerReport( getDialogInfo(), "PrintContainerStickers");
			pcs.printContainerStickerInAdvanceReport( reportRunID, languageCode, stopNr, deliveryDate);
		}

		/**
		 * Prints the chosen number of stickers for a list of notes; a count of 0 prints nothing.
		 */
		private void printContainerStickerReports( List notes) throws Exception
		{
			if (numberOfContainerStickers > 0)
			{
				PrintContainerStickerReport pcs = new PrintContainerStickerReport( getDialogInfo(), "ComplenenessCheckScansAndCounts");
				pcs.printContainerStickerReports( notes, (int)numberOfContainerStickers);
			}
		}

		private void printContainerStickerReports( long packingNoteID, String languageCode) throws Exception
		{
			if (numberOfContainerStickers > 0)
			{
				PrintContainerStickerReport pcs = new PrintContainerStickerReport( getDialogInfo(), "ComplenenessCheckScansAndCounts");
				pcs.printContainerStickerReport( languageCode, packingNoteID, (int)numberOfContainerStickers);
			}
		}

		/**
		 * Called when a progress dialog this thread listens to finishes; only a generation or
		 * finalizing run does work, printing notes directly or, with container scanning, after the
		 * scan dialog closes, then refreshing a ScansAndCountsTable parent.
		 */
		@Override
		public void processFinished()
		{
			List notes = progressDlg.getProcessedObjects();

			if (generatePackingNotes || finalizePackingNotes)
			{
				if (!notes.isEmpty())
				{
					if (scanContainer)
					{
						// The scan dialog keeps the generation title and, when closed, hands its
						// packing notes to processFinish instead of the ones returned by
						// generation.
						final DeliveryNoteContainerScanDialog makeDialog = 
								new DeliveryNoteContainerScanDialog( GenerationDeliveryNotes_ScansAndCountsForm.this.getDialogInfo(), MainFrame.getInstance())
						{
							@Override
							public void setTitle( String title)
							{
								super.setTitle( GenerationDeliveryNotes_ScansAndCountsForm.this.res.getString( "titleGenDelNotes"));
							}

							@Override
							public boolean actionClose()
							{
								setModal( false);
								dispose();
								MyThread.this.processFinish( this.getPackingNotes());
								return true;
							}
						};

						makeDialog.setPackingNotes( progressDlg.getProcessedObjects());
					}
					else
					{
						processFinish( notes);
					}
				}
				
				if (parent instanceof ScansAndCountsTable)
				{
					((ScansAndCountsTable)parent).clearPrevSelectionCriteria();
					((ScansAndCountsTable)parent).setStop( parentType);
					parent.actionRefreshGrid();
				}
			}
		}

		/**
		 * Prints the delivery notes and their PDF only when reports are requested and at least one
		 * note has lines or containers, then prints container stickers either way.
		 */
		protected void processFinish( List notes)
		{
			if (!notes.isEmpty())
			{
				boolean allowPrint = false;
				for( Iterator<PackingNote> itPn = notes.iterator(); itPn.hasNext();)
				{
					Object pn = itPn.next();

					if (!(pn instanceof PackingNote))
						continue;

					List pnlList = ((PackingNote)pn).getAllPackingNoteLines();
					List pncList = ((PackingNote)pn).getAllPNContainers();

					if ((pncList != null && !pncList.isEmpty()) || (pnlList != null && !pnlList.isEmpty()))
					{
						allowPrint = true;
						break;
					}
				}

				try
				{
					if (printReports && allowPrint)
					{
						PrintDeliveryNoteReport pnr = new PrintDeliveryNoteReport( getDialogInfo(), "ComplenenessCheckScansAndCounts", -1);
						pnr.printDeliveryNotes( null, notes);
						pnr.createPDFDeliveryNotesRpt( null, notes);
					}

					progressDlgStickers.setVisible( true);
					progressDlgStickers.startProcess();
					progressDlgStickers.setMessage( res.getString( "titlePrintingReportsNoOfStickers") + numberOfContainerStickers);
					printContainerStickerReports( notes);
					// Clearing both flags before endProcess means a later processFinished call on
					// this listener skips the generation branch.
					generatePackingNotes = false;
					finalizePackingNotes = false;
					progressDlgStickers.endProcess();
				}
				catch( Exception e)
				{
					ExceptionHandler.handle( e);
				}
			}
		}

		@Override
		public void processStarted()
		{
		}
	}
	
	/**
	 * Writes the dialog's starting selection to the log; any exception while building the text is
	 * ignored so logging never stops the dialog from opening.
	 */
	public void displayInfoToLog( ArrayList customers, ArrayList departments, PlantDepartment processingPlantDepartment, 
			PlantDepartment internalPlantDepartment ,long processingBusinessUnitId , long internalBusinessUnitId , ArrayList scanAndCountList )
	{
		try
		{
			String msgDisplay = new Timestamp(System.currentTimeMillis()) +
					" GenerationDeliveryNotes_ScansAndCountsForm.displayInfo: " +
					"customers ID(s): " +  ABSStringUtils.displayListIDs( customers) +
					", departments ID(s): " +  ABSStringUtils.displayListIDs( departments) + 
					",  processingPlantDepartment " + ( processingPlantDepartment != null ? Long.valueOf( processingPlantDepartment.getID()): null) +
					", internalPlantDepartment " + ( internalPlantDepartment != null ? Long.valueOf( internalPlantDepartment.getID()) : null) +
					", processingBusinessUnitId " + processingBusinessUnitId + ", internalBusinessUnitId " + internalBusinessUnitId +	
					", from tab: " + (scanAndCountList != null ? " F2-route" : "F3-Customer");
				
			ExceptionHandler.addToLog( msgDisplay);
		}
		catch (Exception e)
		{
		}
	}

}
