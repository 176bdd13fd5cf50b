/*
 * Collects a customer, department and delivery date, or a garment sort batch, plus an optional
 * employee number and container count, then has the server generate delivery (packing) notes and
 * prints them. actionOkPressed calls actionOk, which validates the input and starts a MyThread
 * holding a copy of the form's choices; its run method calls doGenerate and createDeliveryNote,
 * and the notes are printed through the static printDeliveryNotes. Two screen modes share the
 * code: the default mode works on one customer and department for a date, while garment sort mode
 * works on the rows of a garment batch table and can complete the batch and open a sort dialog
 * afterwards. The parent process-list and batch-content tables have their delivery action disabled
 * during a run and re-enabled when it ends, fails or is cancelled. The static printing helpers
 * choose printers from the print configuration and join both report kinds into one print job when
 * they share a printer.
 */
package obvatia.forms.scan;

import obvatia.ABSClientUtils;
import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DepartmentLink;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.garment.GarmentBatch;
import obvatia.bl.garment.GarmentBatchCustDep;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.scan.BatchJobContent;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.dto.DTONumberBoolean;
import obvatia.dto.DualListDTO;
import obvatia.dto.scan.DTOSortDeliveryNotes;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.delivery.PNThread;
import obvatia.forms.delivery.PrintContainerStickerReport;
import obvatia.forms.delivery.PrintDeliveryNoteReport;
import obvatia.forms.garment.GarmentBatchDeliveryNoteTable;
import obvatia.newprintingengine.AbstractPrintBatch;
import obvatia.newprintingengine.OnePrintJobBatch;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSCustomSpinner;
import obvatia.swing.JABSPasswordField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;
import obvatia.util.SelectionCriteria;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Date;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Dialog to generate delivery notes from the outscan delivery scans.
 */
public class OutscanMakeDeliveryNoteForm extends ABSSelectionDialog {
    /**
     * Loaded in initializeMainPanel; init, actionOk and the thread's progress title all read it,
     * so initializeMainPanel must have run before them.
     */
    private transient ABSResourceBundle res;
    JLabel lblCustomer;
    JLabel lblDepartment;
    JLabel lblDeliveryDate;
    JLabel lblEmployee;
    JABSRedisplayField txtCustomer;
    JABSRedisplayField txtDepartment;
    JABSRedisplayField txtDeliveryDate;
    JABSRedisplayField txtDay;
    JButton btnEarlier;
    JButton btnLater;
    JABSPasswordField txtEmployee;
    JButton[] btnNumbers;
    JButton btnClear;
    /**
     * Optional listener told when generation ends; when it is an OutScanForm it is also told
     * whether batch selection should reopen afterwards.
     */
    private transient ABSProcessListener progressListener;
    Customer customer;
    Department department;
    Date deliveryDate;
    Date currentDate;
    /**
     * When false the department field only shows the 'all' text, and actionOk passes department -1
     * to the thread even if a department was given.
     */
    boolean outscanConfirmChangeDept;
    /**
     * Taken from the workstation setting in initializeMainPanel; when true the keypad is laid out
     * and actionOk requires a known employee of the current plant who is active today.
     */
    boolean reqEmployee;
    /**
     * Day records read by ABS day-of-week minus one, used to show the weekday name beside the
     * delivery date.
     */
    private List<Day> days;
    /**
     * Reset to -1 on every OK and left at -1 when no employee number is required.
     */
    long employee_id;
    /**
     * Created by MyThread only when no batch job content is set; whether it exists decides if
     * createDeliveryNote splits and prints the results itself or leaves that to processFinished.
     */
    JGenerationProgress progressDlg;
    /**
     * Batch job content set through setBathJobContent; when present the run has no progress dialog
     * and container scanning becomes selectable.
     */
    BatchJobContent bjc;
    Frame frame;
    CustomerProcessListTable custProcessListTable;
    JLabel lblColli;
    JABSCustomSpinner sfColli;
    /**
     * Container count copied from the spinner at OK, or 0 when stickers are not printed.
     */
    int noOfColli;
    boolean printSticker;
    BatchJobContentTable batchContTable;
    private boolean showAllInOutscanSortBatch = false;
    /**
     * Passed on to the sticker and delivery note printers and to the sort dialog.
     */
    private String calledFromForm;

    // business unit to process for
    private long processingBU;
    /**
     * Server setting read in init; 0 selects the plain visit check in actionOk, and any other
     * value also accepts a customer who has moved into a stop.
     */
    private int ssDeliveryDetermination;

    private JABSCheckBox cbCompleteBatch;
    private JABSCheckBox cbPrintBoxDeliveryNotes;
    private GarmentBatchDeliveryNoteTable garmentBatchTable;
    private GarmentBatch garmentBatch;
    private JABSRedisplayField txtBatch;
    
    public static final int SCREEN_MODE_DEFAULT = 0;
    public static final int SCREEN_MODE_GARMENTSORT = 1;
    /**
     * Either SCREEN_MODE_DEFAULT or SCREEN_MODE_GARMENTSORT. The layout in initializeMainPanel and
     * the branches in init, actionOk and the thread all read it, so it must be set before those
     * run.
     */
    private int screenMode;
    /**
     * Passed back to the process-list table whenever its delivery action is toggled; -1 until
     * setCustomerProcessListDetailId is called.
     */
    private long customerProcessListDetailId = -1;
    private JABSCheckBox cbScanContainer;
    /**
     * The sort dialog opened by openScanSortDeliveryDialog; a dialog that is still open is
     * disposed before a new one replaces it.
     */
    private OutScanSortDeliveryNotesForm sortDeliveryNotesForm;
    /**
     * Workstation setting; the value 1 together with the ticked box delivery note checkbox keeps
     * the form alive after OK and makes the finished run open the sort dialog.
     */
    private int garmentSortBatchMode;

    protected DTOSortDeliveryNotes dtoSortDeliveryNotes;
    
    /**
     * Batch rows returned by the server in garment sort mode; processFinished hands them to the
     * sort dialog.
     */
    List<GarmentBatchCustDep> garmentBatchCustDepListBoxInfo;

    /**
     * Opens on the main frame with no listener, customer, department, date or batch, in whichever
     * mode is active when the layout is built.
     */
    public OutscanMakeDeliveryNoteForm(DTODialogInfo dialogInfo) {
        this(dialogInfo, MainFrame.getInstance(), null, null, null, false, null, null, null);
    }

    public OutscanMakeDeliveryNoteForm(DTODialogInfo dialogInfo, Frame f, ABSProcessListener progressListener, Customer customer, Department department, boolean outscanConfirmChangeDept,
            Date deliveryDate, String calledFromForm) {
        this(dialogInfo, f, progressListener, customer, department, outscanConfirmChangeDept, deliveryDate, calledFromForm, null);
    }
    
    /**
     * Stores the caller's selections before init fills the fields from them. The batch is given to
     * garmentBatchTable before init, so the table and the other components built in
     * initializeMainPanel must already exist. After packing, the container checkbox is hidden
     * until setBathJobContent shows it, and the dialog stays on top and outside toolkit modal
     * blocking.
     */
    public OutscanMakeDeliveryNoteForm(DTODialogInfo dialogInfo, Frame f, ABSProcessListener progressListener, Customer customer, Department department, boolean outscanConfirmChangeDept,
            Date deliveryDate, String calledFromForm, GarmentBatch garmentBatch) {
        super(dialogInfo, f);
        this.frame = f;
        this.progressListener = progressListener;
        this.customer = customer;
        this.department = department;
        this.outscanConfirmChangeDept = outscanConfirmChangeDept;
        this.deliveryDate = deliveryDate;
        this.calledFromForm = calledFromForm;
        this.garmentBatch = garmentBatch;
        if (this.garmentBatch != null) {
        	garmentBatchTable.setCurrentBatch(garmentBatch);
        }
        init();
        pack();
        if (cbScanContainer != null) {
            cbScanContainer.setVisible(false);
        }
        setModalExclusionType(Dialog.ModalExclusionType.TOOLKIT_EXCLUDE);
        requestFocus();
        setAlwaysOnTop(true);
    }
    
    /**
     * Sets the default screen mode; a caller switches to garment sort mode with setScreenMode.
     */
    @Override
    public void initAditionalObjects() {
    	screenMode = SCREEN_MODE_DEFAULT;
    }

    /**
     * Reads the server and workstation settings, gives OK and Cancel the large date font and a
     * fixed size, and fills the visible fields for the current mode. Garment sort mode shows the
     * batch number and preselects both batch checkboxes; default mode shows customer, department
     * and the delivery date with its weekday.
     */
    private void init() {
        showAllInOutscanSortBatch = ProxyAppServer.getInstance().getBooleanSettingValue("SHOWALLINOUTSCANSORTBATCH");
        ssDeliveryDetermination = ProxyAppServer.getInstance().getIntegerSettingValue("DELIVERYDETERMINATION");
        garmentSortBatchMode = ABSSettings.getWorkstationSettings().getWorkstationExtraInfo().getGarmentSortBatchMode();

        this.setTitle(res.getString("titleMake_Delivery_Note"));
        
        btnOk.setFont(lblDeliveryDate.getFont());
        btnOk.setPreferredSize(new Dimension(140, 50));
        
        btnCancel.setFont(lblDeliveryDate.getFont());
        btnCancel.setPreferredSize(new Dimension(140, 50));

        // Today's date is the lower bound for the delivery date: actionEarlier never moves the
        // date below it.
        currentDate = new Date(System.currentTimeMillis());
        if (screenMode == SCREEN_MODE_GARMENTSORT) {
        	// Without a batch the field is blank; both checkboxes start ticked, so the batch is
        	// completed and box delivery notes printed unless the user unticks them.
        	txtBatch.setText(garmentBatch != null ? String.valueOf(garmentBatch.getGarmentBatchNumber()) : "");
        	cbCompleteBatch.setSelected(true);
        	cbPrintBoxDeliveryNotes.setSelected(true);
        } else {
	        if(customer != null)
	            txtCustomer.setText(String.valueOf(customer.getNumber()), customer.getName());
	
	        // The department is only shown when changes are confirmed; otherwise the 'all' text
	        // makes clear no single department is used.
	        if(outscanConfirmChangeDept) {
	            if(department != null)
	                txtDepartment.setText(String.valueOf(department.getNumber()), department.getDescription());
	        } else {
	            txtDepartment.setText(res.getString("txtDepartmentAll_Text"));
	        }
	
	        days = new ArrayList<>();
	        try {
	            // Null criteria load every Day record; a failure is reported and leaves the empty
	            // list, which has no weekday entry to read.
	            days = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(null, Day.class);
	        } catch(Exception e) {
	            ExceptionHandler.handle(e);
	        }
	
	        DateFormat df = ABSClientUtils.getDefaultDateFormat();
	        if(deliveryDate != null) {
	            txtDeliveryDate.setText(df.format(deliveryDate));
	            // ABS day-of-week numbers start at 1, so a date whose day number is 3 reads index
	            // 2; the loaded Day records are expected in day-of-week order.
	            Day day = days.get(ABSDateUtils.getABSDayOfWeek(deliveryDate) - 1);
	            // With no description in the current language the weekday field is left blank.
	            if(day.getDescription(ABSSettings.getCurrentLanguage()) != null) {
	                txtDay.setText((day.getDescription(ABSSettings.getCurrentLanguage())).getDescription());
	            } else {
	                txtDay.setText("");
	            }
	        }

	        // if the delivery date equals current date then disable Earlier button
	        if (ABSDateUtils.compareSQLDates(deliveryDate, currentDate) == 0) {
	            // compareSQLDates gives 0 for the same day; for any other date the button stays
	            // enabled, and actionEarlier disables it when pressed with no earlier day left.
	            btnEarlier.setEnabled(false);
	        }
        }
    }

    /**
     * True only when the KNT module is present, the workstation allows container scanning and the
     * server has a container configuration; the result decides whether the container checkbox is
     * created at all.
     */
    private boolean setAllowContainerRecording() throws ServerArchipelException {
        return ProxyAppServer.getInstance().hasModule(ABSModules.KNT) && ABSSettings.getWorkstationSettings().isAllowScanContainers()
                && ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).existsConfigurationForContainers();
    }

    /**
     * Erase the employee number.
     */
    private void actionClearEmployee() {
        this.txtEmployee.setText("");
    }

    /**
     * Append the clicked digit to the employee number field (at most 6 digits)
     * @param nr Which number button has been clicked
     */
    private void actionClickNumber(int nr) {
        // Caps the number at six digits: once it reads 123456, further digit clicks are ignored
        // until Clear empties it.
        if (this.txtEmployee.getText().length() < 6)
            this.txtEmployee.setText(this.txtEmployee.getText() + String.valueOf(nr));
    }

    /**
     * Switch to a previous day for delivery note generation.
     */
    private void actionEarlier() {
        // Refuses to move when the date is today or earlier and disables the button, so the date
        // can never drop below today.
        if(ABSDateUtils.compareSQLDates(deliveryDate, currentDate) <= 0) {
            btnEarlier.setEnabled(false);
            return;
        }
        // Moves one day back; afterwards the button is enabled exactly when the new date is still
        // after today, so going from tomorrow to today disables it.
        deliveryDate = ABSDateUtils.getDatePlusDays(deliveryDate, -1);
        DateFormat df = ABSClientUtils.getDefaultDateFormat();
        txtDeliveryDate.setText(df.format(deliveryDate));
        // A missing weekday description is ignored here, leaving the previous weekday text shown.
        try {
            txtDay.setText((days.get(ABSDateUtils.getABSDayOfWeek(deliveryDate) - 1)).getDescription(ABSSettings.getCurrentLanguage()).getDescription());
        } catch(Exception e) {
        }

        // if the delivery date equals current date then disable Earlier button
        btnEarlier.setEnabled(!(ABSDateUtils.compareSQLDates(deliveryDate, currentDate) > 0 ? false : true));
    }

    /**
     * Switch to the next day for delivery note generation.
     */
    private void actionLater() {
        // No upper bound applies: each press adds one day, and since the new date is then after
        // today the Earlier button becomes enabled again.
        deliveryDate = ABSDateUtils.getDatePlusDays(deliveryDate, 1);
        DateFormat df = ABSClientUtils.getDefaultDateFormat();
        txtDeliveryDate.setText(df.format(deliveryDate));
        try {
            // A missing description is only logged, so the weekday field keeps its previous text.
            txtDay.setText((days.get(ABSDateUtils.getABSDayOfWeek(deliveryDate) - 1)).getDescription(ABSSettings.getCurrentLanguage()).getDescription());
        } catch(Exception ex) {
            ExceptionHandler.addToLog(" day of week desc not found for language " + ABSSettings.getCurrentLanguage());
        }

        // if the delivery date equals current date then disable Earlier button
        btnEarlier.setEnabled(!(ABSDateUtils.compareSQLDates(deliveryDate, currentDate) > 0 ? false : true));
    }

    /*
     * (non-Javadoc)
     * @see obvatia.forms.ABSSelectionDialog#initializeMainPanel()
     */
    @Override
    public void initializeMainPanel() throws Exception {
        // Builds the components of both modes but lays out only those of the current screen mode,
        // so screenMode must be set before this runs. It also loads the resource bundle and the
        // container, employee and sticker settings that the rest of the form reads.
        res = ABSResourceBundle.getBundle("OutscanForm_Res");

        boolean allowContainerRecording = setAllowContainerRecording();
        this.reqEmployee = ABSSettings.getWorkstationSettings().isDelNoteReqEmployeeNumber();

        // map GUI components
        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text"));
        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(obvatia.swing.ABSGridBagPanel.LONG_FIELD);
        lblCustomer.setLabelFor(txtCustomer);

        lblDepartment = new JLabel();
        lblDepartment.setText(res.getString("lblDepartment_Text"));
        txtDepartment = new JABSRedisplayField();
        txtDepartment.setPreferredSize(obvatia.swing.ABSGridBagPanel.LONG_FIELD);
        lblDepartment.setLabelFor(txtDepartment);

        lblDeliveryDate = new JLabel();
        // This bold 18-point font is copied onto the date fields, navigation buttons, keypad,
        // Clear, container checkbox and, in init, the OK and Cancel buttons.
        lblDeliveryDate.setFont(lblDeliveryDate.getFont().deriveFont(Font.BOLD, 18));
        lblDeliveryDate.setText(res.getString("lblDeliveryDate_Text"));

        btnEarlier = new JButton();
        btnEarlier.setFont(lblDeliveryDate.getFont());
        btnEarlier.setText(res.getString("btnEarlier_Text"));
        btnEarlier.setPreferredSize(new Dimension(100, 65));
        btnEarlier.addActionListener(e -> actionEarlier());
        btnEarlier.setFocusPainted(false);
        btnEarlier.setRequestFocusEnabled(false);

        txtDeliveryDate = new JABSRedisplayField();
        txtDeliveryDate.setPreferredSize(new Dimension(140, 30));
        txtDeliveryDate.setFont(lblDeliveryDate.getFont());
        txtDay = new JABSRedisplayField();
        txtDay.setPreferredSize(new Dimension(140, 30));
        txtDay.setFont(lblDeliveryDate.getFont());

        btnLater = new JButton();
        btnLater.setFont(lblDeliveryDate.getFont());
        btnLater.setText(res.getString("btnLater_Text"));
        btnLater.setPreferredSize(new Dimension(100, 65));
        btnLater.addActionListener(e -> actionLater());
        btnLater.setFocusPainted(false);
        btnLater.setRequestFocusEnabled(false);

        lblEmployee = new JLabel();
        lblEmployee.setText(res.getString("lblEmployee_Text"));
        lblEmployee.setFont(lblDeliveryDate.getFont());
        txtEmployee = new JABSPasswordField();
        txtEmployee.setPreferredSize(new Dimension(100, 30));
        lblEmployee.setLabelFor(txtEmployee);

        // The checkbox exists only when container recording is allowed; the constructor,
        // setBathJobContent and isScanContainers check it for null.
        if (allowContainerRecording) {
            this.cbScanContainer = new JABSCheckBox(res.getString("lblScanContainer"));
            this.cbScanContainer.setFont(lblDeliveryDate.getFont());
        }
        
        // Built in both modes because the constructor, actionOk, actionCancel and dispose use it
        // whatever the mode.
        garmentBatchTable = new GarmentBatchDeliveryNoteTable(getDialogInfo());
        
        JLabel lblBatch = new JLabel();
        lblBatch.setText(res.getString("lblDeliveryNotebatch"));
        txtBatch = new JABSRedisplayField();
        txtBatch.setPreferredSize(obvatia.swing.ABSGridBagPanel.LONG_FIELD);
        lblBatch.setLabelFor(txtBatch);
        
        cbCompleteBatch = new JABSCheckBox(res.getString("lblCloseBatch"));
        // Unticking Complete batch disables and clears the box delivery note option, since
        // printDeliveryNotes prints box notes only for a completed batch or one-by-one printing.
        cbCompleteBatch.addActionListener(e -> {
        	cbPrintBoxDeliveryNotes.setEnabled(cbCompleteBatch.isSelected());
        	if (!cbCompleteBatch.isSelected()) {
        		cbPrintBoxDeliveryNotes.setSelected(false);
        	}
        });
        cbPrintBoxDeliveryNotes = new JABSCheckBox(res.getString("lblPrintBatchDeliveryNotes"));
        
        // Ten digit buttons; each listener captures its own copy j, because the loop variable
        // changes and cannot be used inside the lambda.
        btnNumbers = new JButton[10];
        for(int i = 0; i < 10; i++) {
            final int j = i;
            this.btnNumbers[i] = new JButton();
            this.btnNumbers[i].setFont(lblDeliveryDate.getFont());
            this.btnNumbers[i].setText("" + i);
            this.btnNumbers[i].setPreferredSize(new Dimension(70, 50));
            this.btnNumbers[i].addActionListener(e -> actionClickNumber(j));
        }

        this.btnClear = new JButton(res.getString("Clear"));
        this.btnClear.setFont(lblDeliveryDate.getFont());
        this.btnClear.setPreferredSize(new Dimension(143, 50));
        this.btnClear.addActionListener(e -> actionClearEmployee());

        this.printSticker = ABSSettings.getWorkstationSettings().isPrintContainerSticker();
        lblColli = new JLabel();
        lblColli.setText(res.getString("lblColli"));
        lblColli.setFont(lblDeliveryDate.getFont().deriveFont(Font.BOLD, 18));
        // Starts at 1 when container stickers are printed and at 0 otherwise; actionOk reads it
        // only when stickers are printed.
        sfColli = new JABSCustomSpinner(getDialogInfo(), 0L, 99L, 1, this.printSticker ? 1L : 0L);
        lblColli.setLabelFor(sfColli);
        
        mainPanel = new obvatia.swing.ABSGridBagPanel(getDialogInfo());

        // Next free row for the employee keypad and the optional rows below: 8 after the default
        // layout and 14 after the garment sort layout.
        int idx = 0;
        // Arange components in window
    	if (screenMode == SCREEN_MODE_GARMENTSORT) {
    		mainPanel.addComponent(lblBatch, 1, 1);
    		mainPanel.addFilledComponent(txtBatch, 1, 2, 4, 1, GridBagConstraints.HORIZONTAL);
    		// The batch table spans rows 2 to 10 across five columns, which is why the checkboxes
    		// start at row 12.
    		mainPanel.addFilledComponent(garmentBatchTable, 2, 1, 5, 9, GridBagConstraints.HORIZONTAL);

    		mainPanel.addComponent(cbCompleteBatch, 12, 1, 2, 1);
    		mainPanel.addComponent(cbPrintBoxDeliveryNotes, 13, 1, 2, 1);
    		idx = 14;
    	} else {
	        mainPanel.addComponent(lblCustomer, 1, 1);
	        mainPanel.addFilledComponent(txtCustomer, 1, 2, 4, 1, GridBagConstraints.HORIZONTAL);
	
	        mainPanel.addComponent(lblDepartment, 2, 1);
	        mainPanel.addFilledComponent(txtDepartment, 2, 2, 4, 1, GridBagConstraints.HORIZONTAL);
	
	        mainPanel.addComponent(lblDeliveryDate, 4, 1);
	        // The Earlier and Later buttons span four rows on either side of the date and weekday
	        // fields, which each take two rows, so the block fills rows 3 to 6.
	        mainPanel.addComponent(btnEarlier, 3, 2, 1, 4);
	        mainPanel.addComponent(txtDeliveryDate, 3, 3, 2, 2);
	        mainPanel.addComponent(txtDay, 5, 3, 2, 2);
	        mainPanel.addComponent(btnLater, 3, 5, 1, 4);
	        idx = 8;
    	}
    	// The keypad forms a phone-style grid. The post-decrement after the employee field puts
    	// digits 1 to 3 one row above it, and each later post-increment moves down one row: with
    	// idx 8, digits 1-3 land on row 7, 4-6 on row 8 beside the field, 7-9 on row 9, and 0 with
    	// Clear on row 10.
    	if (this.reqEmployee) {
            mainPanel.addComponent(lblEmployee, idx, 1);
            mainPanel.addComponent(txtEmployee, idx--, 2, 1, 1);
            mainPanel.addComponent(btnNumbers[1], idx, 3, 1, 1);
            mainPanel.addComponent(btnNumbers[2], idx, 4, 1, 1);
            mainPanel.addComponent(btnNumbers[3], idx++, 5, 1, 1);
            mainPanel.addComponent(btnNumbers[4], idx, 3, 1, 1);
            mainPanel.addComponent(btnNumbers[5], idx, 4, 1, 1);
            mainPanel.addComponent(btnNumbers[6], idx++, 5, 1, 1);
            mainPanel.addComponent(btnNumbers[7], idx, 3, 1, 1);
            mainPanel.addComponent(btnNumbers[8], idx, 4, 1, 1);
            mainPanel.addComponent(btnNumbers[9], idx++, 5, 1, 1);
            mainPanel.addComponent(btnNumbers[0], idx, 3, 1, 1);
            mainPanel.addComponent(btnClear, idx, 4, 2, 1);
        } else {
            // Without the keypad a blank label keeps the row occupied so the rows below keep their
            // place.
            mainPanel.addComponent(new JLabel("   "), idx, 1);
        }
        // Moves past the last keypad row (to 11 in the default layout with a keypad) before the
        // optional container and colli rows.
        idx++;

        if (allowContainerRecording) {
            mainPanel.addComponent(this.cbScanContainer, idx++, 2, 1, 1);
        }
        // The colli spinner appears only in default mode; in garment sort mode each customer and
        // department takes its count from the batch rows instead.
        if (this.printSticker && screenMode == SCREEN_MODE_DEFAULT) {
            mainPanel.addComponent(lblColli, idx, 1);
            mainPanel.addComponent(sfColli, idx, 2, 4, 1);
        }
    }

    public boolean isScanContainers() {
        // Counts as container scanning only while the checkbox exists, has been shown by
        // setBathJobContent and is ticked; the thread asks again after generation, so it reads the
        // box's state at that moment.
        return this.cbScanContainer != null && this.cbScanContainer.isVisible() && this.cbScanContainer.isSelected();
    }

    public void setParentTableCustPL(CustomerProcessListTable custtable) {
        // This table has its delivery action disabled during a run and re-enabled when the run
        // ends, fails or is cancelled.
        custProcessListTable = custtable;
    }

    public void setParentTableBatchCont(BatchJobContentTable batchCont) {
        // Same role as the process-list table, keyed by the batch job content's id, so bjc must be
        // set whenever this table is.
        batchContTable = batchCont;
    }

    public void setCustomerProcessListDetailId(long id) {
        customerProcessListDetailId = id;
    }

    /*
     * (non-Javadoc)
     * @see obvatia.forms.ABSSelectionDialog#actionOk()
     */
    @Override
    public boolean actionOk() {

        // Validates the input and, when it passes, hides the form and starts the generation
        // thread; returning false keeps the dialog open. Checks run in this order: employee
        // number, delivery date visit check (default mode), non-empty batch table (garment mode),
        // then an optional warning when less was cleaned than is due.
        employee_id = -1;
        
        // An open change-date dialog from the batch table is closed first so it does not outlive
        // the form.
        if (this.garmentBatchTable.getChangeDeliveryDateDialog() != null) {
        	this.garmentBatchTable.getChangeDeliveryDateDialog().dispose();
        }

        if (this.reqEmployee) {
            // An empty or non-numeric entry fails Long.valueOf, shows an error and clears the
            // field.
            String emplStr = new String(this.txtEmployee.getPassword());
            Long emplNo = null;
            try {
                emplNo = Long.valueOf(emplStr);
            } catch(Exception ex) {
                ExceptionHandler.handleWithDialog(ex, res.getString("msgEmployee_number_is"));
                this.txtEmployee.setText("");
                return false;
            }

            try {
                List<Employee> employeeList = null;
                SelectionCriteria sc = new SelectionCriteria();
                // The employee is looked up by number within the plant of the current business
                // unit only.
                sc.addCondition("plant_id", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), SelectionCriteria.AND);
                sc.addCondition("number", SelectionCriteria.EQUAL, emplNo, SelectionCriteria.AND);
                employeeList = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericGetAll(sc, Employee.class);
                if((employeeList).isEmpty() || employeeList == null) {
                    this.txtEmployee.setText("");
                    JOptionPane.showMessageDialog(this, res.getString("msgEmployee_not_found_"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                Iterator< ? > it = employeeList.iterator();
                // Only the first match is checked: it must carry the typed number and be active
                // today, meaning its active date is not after today and its inactive date is not
                // before today.
                if(it.hasNext()) {
                    Employee empl = (Employee) it.next();
                    if(empl.getEmployeeNumber() != emplNo) {
                        this.txtEmployee.setText("");
                        JOptionPane.showMessageDialog(this, res.getString("msgEmployee_not_found_"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                    if(empl.getDateActive().after(currentDate) || empl.getDateInactive().before(currentDate)) {
                        this.txtEmployee.setText("");
                        JOptionPane.showMessageDialog(this, res.getString("msgEmployee_is_not"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                    // The employee's id, not the typed number, is what the thread sends to the
                    // server.
                    this.employee_id = empl.getID();
                }
            } catch(Exception ex) {
                ExceptionHandler.handleWithDialog(ex, res.getString("msgEmployee_not_found_"));
                return false;
            }
        }
        if (screenMode != SCREEN_MODE_GARMENTSORT) {
	        // check delivery date validity
	        boolean validDate = false;
	
	        // The date passes when the customer is visited on it (or, with a non-zero delivery
	        // determination, has moved into a stop) or has a stop on that date. A server error
	        // leaves validDate false, so the date is refused.
	        try {
	            if(ssDeliveryDetermination == 0) {
	                validDate = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).isCustomerVisited(ABSDateUtils.fromDateToLong(deliveryDate), customer.getID(), true);
	            } else {
	                validDate = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).isCustomerVisitedOrHasMovedInStop(ABSDateUtils.fromDateToLong(deliveryDate), customer.getID(), true, false);
	            }
	            validDate = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getStopForCustomerForDate(customer.getID(), ABSDateUtils.fromDateToLong(deliveryDate), false) || validDate;
	        } catch(Exception e) {
	            ExceptionHandler.handle(e);
	        }
	
	        if(!validDate) {
	            JOptionPane.showMessageDialog(this, res.getString("msgCustomer_not_visited"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
	            return false;
	        }
        }
        if (screenMode == SCREEN_MODE_GARMENTSORT) {
        	// In garment sort mode the batch table must hold at least one row to deliver.
        	ArrayList objects = ((ABSDefaultTableModel) garmentBatchTable.getTableModel()).getObjectList();
            if (objects == null || objects.isEmpty()) {
            	JOptionPane.showMessageDialog(this, res.getString("msgNoDeliveryData"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
                        
        // When SHOWALLINOUTSCANSORTBATCH is on and the listener is not an OutScanForm, what is due
        // for the department on the date (standard amounts plus variations) is compared with what
        // was cleaned. For example 120 due against 100 cleaned asks the user, and answering No
        // keeps the form open. Errors here are only logged and never block.
        if(showAllInOutscanSortBatch && !(progressListener instanceof OutScanForm)) {
            try {
                int tobeDelivered = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getStandardDeliveryProductAmountSum(-1, department.getID(), -1, -1, ABSDateUtils.fromDateToLong(deliveryDate));
                tobeDelivered += ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getAllDeliveryVariationsProductSum(ABSDateUtils.fromDateToLong(deliveryDate), -1, department.getID(),
                        -1, -1);
                int totalDelivered = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getAllCleanCountSumForMakeDeliveryNote(ABSDateUtils.fromDateToLong(deliveryDate), department.getID());
                if(tobeDelivered > totalDelivered) {
                    int option = JOptionPane.showConfirmDialog(this, res.getString("delivered_check"), res.getString("msgError"), JOptionPane.YES_NO_OPTION);
                    if(option == JOptionPane.NO_OPTION) {
                        return false;
                    }
                }
            } catch(Exception ex) {
                ExceptionHandler.handleWithLogOnly(ex, "");
            }
        }
        // toIntExact is safe in practice because the spinner's values stay within int range.
        this.noOfColli = printSticker ? Math.toIntExact(this.sfColli.getValue()) : 0;
        MainFrame.getInstance().setCurrentOpenForm();
        try {
        	// The thread gets the table's row list in garment sort mode and an empty list
        	// otherwise.
        	ArrayList<GarmentBatchCustDep> garmentBatchCustDepList = screenMode == SCREEN_MODE_GARMENTSORT ? ((ABSDefaultTableModel) garmentBatchTable.getTableModel()).getObjectList() : new ArrayList<>();
            // Hidden before the thread starts; actionOkPressed then disposes it unless it must
            // stay for the sort dialog.
            setVisible(false);
            // Customer is passed as -1 when none was given, and department as -1 unless department
            // changes are confirmed. The checkbox states, the customer's print suppression, the
            // sticker flag and the colli count are copied now, so later changes to the form do not
            // reach the running thread.
            new MyThread(getDialogInfo(), screenMode, bjc, frame, calledFromForm, getParent(), customerProcessListDetailId, garmentBatchCustDepList, customer != null ? customer.getID() : -1,
                    department != null && outscanConfirmChangeDept? department.getID() : -1, 
                    processingBU, employee_id, deliveryDate, cbCompleteBatch != null && cbCompleteBatch.isSelected(),
                    cbPrintBoxDeliveryNotes != null && cbPrintBoxDeliveryNotes.isSelected(), 
                    customer != null && customer.isSuppressPrintDelNoteBatch(),
                    this.printSticker, this.noOfColli).start();
            return true;
        } catch(Exception ex) {
            // A failure while starting closes any progress dialog already opened by the thread's
            // constructor.
            if(progressDlg != null) {
                progressDlg.dispose();
            }
            logger.error("", ex); //$NON-NLS-1$
            ExceptionHandler.handleWithLogOnly(ex, res.getString("msgError"));
            return false;
        }
    }
    
    public void openScanSortDeliveryDialog(List notes, List<GarmentBatchCustDep> garmentBatchCustDepList) {
        // Opens the dialog that sorts the generated notes into boxes. A null or empty note list
        // does nothing; otherwise the batch row list must be non-empty, because its first row
        // fills the sort data.
        if ((notes == null) || notes.isEmpty()){

            return;
        }else {
        	setDTOSortDeliveryNotes(garmentBatchCustDepList);
            
            //Close old form if user sort from prev screen
            if (sortDeliveryNotesForm != null) {
            	// A sort dialog still open from an earlier run is replaced, so only one is open at
            	// a time.
            	sortDeliveryNotesForm.dispose();
            	sortDeliveryNotesForm = null;
            	
            }
            sortDeliveryNotesForm = new OutScanSortDeliveryNotesForm(getDialogInfo(), this.frame, notes, dtoSortDeliveryNotes, garmentBatchCustDepList, this);
            sortDeliveryNotesForm.setVisible(true);

            // The listener only logs the close; it does not touch this form's state.
            sortDeliveryNotesForm.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    logger.debug("closing window SortDeliveryNotesForm");
                }

            });
        }
    }

    
    private void setDTOSortDeliveryNotes(List<GarmentBatchCustDep> garmentBatchCustDepList) {
		// Fills the sort data from the first batch row and the form's print settings. It needs a
		// non-empty list and a set garmentBatch; the customer and department shown are those of
		// the first row only.
		dtoSortDeliveryNotes = new DTOSortDeliveryNotes();
		dtoSortDeliveryNotes.setBoxNumber(garmentBatchCustDepList.get(0).getBoxNumber());
		dtoSortDeliveryNotes.setCustomerNumber(garmentBatchCustDepList.get(0).getCustomerNumber());
		dtoSortDeliveryNotes.setCustomerName(garmentBatchCustDepList.get(0).getCustomerName());
		dtoSortDeliveryNotes.setDepartmentNumber(garmentBatchCustDepList.get(0).getDepartmentNumber());
		dtoSortDeliveryNotes.setDepartmentDescription(garmentBatchCustDepList.get(0).getDepartmentName());
		dtoSortDeliveryNotes.setPrintBoxDeliveryNotes(cbPrintBoxDeliveryNotes.isSelected());
		dtoSortDeliveryNotes.setScreenMode(screenMode);
		dtoSortDeliveryNotes.setPrintSticker(printSticker);
		dtoSortDeliveryNotes.setNoOfColli(noOfColli);
		dtoSortDeliveryNotes.setCalledFromForm(calledFromForm);
		dtoSortDeliveryNotes.setGarmentBatchId(garmentBatch.getID());
	}

	/*
     * (non-Javadoc)
     * @see obvatia.forms.ABSSelectionDialog#actionOkPressed()
     */
    @Override
    public void actionOkPressed() {
        // Runs actionOk and, when it succeeds, restores the previous font and, for a form opened
        // from the menu and not from TS, clears the main frame's button and last dialog.
        debugUserAction("actionOkPressed");
        
        action = ACTION_OK;
        
        
        if(actionOk()) {
            ABSSettings.setFont(prevFont);
            if(!isCallFromTS() && isFormOpenedFromMenu()) {
                MainFrame.getInstance().markButtonSelected(false);
                MainFrame.getInstance().disposeLastDlg();
            }
	                
            // In sort batch mode 1 with box delivery notes ticked the hidden form is kept, because
            // the finished thread opens the sort dialog through it and passes this form to that
            // dialog.
            if (! (garmentSortBatchMode == 1 && cbPrintBoxDeliveryNotes.isSelected())) {
                dispose();
            }
        }
        
    }
    
    public void setProcessingBU(long processingBU) {
        // Business unit sent to the server for generation; 0 until set.
        this.processingBU = processingBU;
    }

    public void setScreenMode(int screenModeT) {
        // Values other than the two screen modes are ignored and leave the current mode unchanged.
        if (screenModeT != SCREEN_MODE_DEFAULT && screenModeT != SCREEN_MODE_GARMENTSORT) {
            return;
        }
        screenMode = screenModeT;
    }

    /**
     * Runs the generation in its own thread with a copy of the form's choices, and listens to the
     * progress dialog so processFinished runs when that dialog reports completion.
     */
    private class MyThread extends PNThread implements ABSProcessListener {

        int screenMode;
        
        BatchJobContent bjc;
        Frame frame;
        String calledFromForm;
        Container parentForm;
        long customerProcessListDetailId;
        
        ArrayList<GarmentBatchCustDep> garmentBatchCustDepList;

        long customerID;
        long departmentID;
        long processingBU;
        long employeeID;
        Date deliveryDate;

        boolean isCompleteBatch;
        boolean isPrintBoxDeliveryNotes;
        boolean isCustomerSuppressPrintDelNoteBatch;

        boolean printSticker;
        int noOfColli;

        /**
         * Set when the server's database code equals the BNL customer code, ignoring case; its
         * negation is the second argument of every PNThread.processFinished call here.
         */
        boolean isCustomerBNL;

        boolean showAllInOutscanSortBatch;

        /**
         * Copies all inputs so they stay fixed for this run. Without batch job content it also
         * opens a progress dialog, registers itself and the form's listener on it, and starts a
         * CallbackThread that relays server progress through a callback object named after this
         * thread's hash code.
         */
        MyThread(DTODialogInfo dialogInfo, int screenMode, BatchJobContent bjc, Frame frame, String calledFromForm, Container parentForm, long customerProcessListDetailId, ArrayList<GarmentBatchCustDep> garmentBatchCustDepList, long customerID,
                long departmentID, long processingBU, long employeeID, Date deliveryDate, boolean isCompleteBatch, boolean isPrintBoxDeliveryNotes,
                boolean isCustomerSuppressPrintDelNoteBatch, boolean printSticker, int noOfColli) {
            super(dialogInfo);
            this.bjc = bjc;
            this.screenMode = screenMode;
            this.frame = frame;
            this.calledFromForm = calledFromForm;
            this.parentForm = parentForm;
            this.customerProcessListDetailId = customerProcessListDetailId;
            this.garmentBatchCustDepList = garmentBatchCustDepList;
            
            this.customerID = customerID;
            this.departmentID = departmentID;
            this.processingBU = processingBU;
            this.employeeID = employeeID;
            this.deliveryDate = deliveryDate;

            this.isCompleteBatch = isCompleteBatch;
            this.isPrintBoxDeliveryNotes = isPrintBoxDeliveryNotes;
            this.isCustomerSuppressPrintDelNoteBatch = isCustomerSuppressPrintDelNoteBatch;

            this.printSticker = printSticker;
            this.noOfColli = noOfColli;

            isCustomerBNL = CustomerCode.BNL.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
            showAllInOutscanSortBatch = ProxyAppServer.getInstance().getBooleanSettingValue("SHOWALLINOUTSCANSORTBATCH");

            if(bjc == null) {
                progressDlg = new JGenerationProgress(res.getString("titleGenerate_Delivery"), true, true);
                progressDlg.setSize(600, 300);
                progressDlg.setVisible(true);
                progressDlg.addABSProcessListener(this);
                progressDlg.setCreateFinishedThread(true);
                if(progressListener != null) {
                    progressDlg.addABSProcessListener(progressListener);
                }
                CallbackObject callbackObj = new CallbackObject(hashCode() + "");
                progressDlg.setCallbackObject(callbackObj);
                CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
                callbackThread.start();
            }
        }

        /**
         * Called through the progress dialog when generation completes. It prints and finishes the
         * processed notes, then either opens the sort dialog (sort batch mode 1 with box notes
         * ticked) or asks OutScanForm to open batch selection, and finally clears and closes the
         * dialog. The mode and checkbox are read from the form now, not from the copied flags.
         */
        @Override
        public void processFinished() {
            if(progressDlg != null && !progressDlg.getProcessedObjects().isEmpty()) {
                processFinishAndPrint(progressDlg.getProcessedObjects(), garmentBatchCustDepList);
                super.processFinished(progressDlg.getProcessedObjects(), !isCustomerBNL, null);
            }
            
            // The sort dialog gets the batch rows that createDeliveryNote kept from the server's
            // reply.
            if (progressDlg != null && garmentSortBatchMode == 1 && cbPrintBoxDeliveryNotes.isSelected()) {
            	openScanSortDeliveryDialog(progressDlg.getProcessedObjects(), garmentBatchCustDepListBoxInfo);
            } else if (progressListener instanceof OutScanForm) {
            	((OutScanForm)progressListener).openSelectBatchAfterDeliveryNote();
            }
            // Runs only when notes were processed, so the dialog stays open after a run that
            // produced none.
            if(progressDlg != null && !progressDlg.getProcessedObjects().isEmpty()) {
                progressDlg.setProcessedObjects(null);
                progressDlg.dispose();
            }
        }

        @Override
        public void processStarted() {
        }

        /**
         * Generates the notes, finishes them or hands them on, and on success in garment sort mode
         * completes the batch. A cancel or any other failure sets closeBatch to false, so the
         * batch stays open and the process-list table gets its delivery action back.
         */
        @Override
        public void run() {
            boolean closeBatch = true;
            // Cleared first; only closeGarmentBatch sets it again, after completing the batch.
            if (progressListener instanceof OutScanForm) {
            	((OutScanForm)progressListener).setOpenSelectBatchAfterDeliveryNote(false);
            }
            notes = null;
            try {
                parentForm.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                doGenerate();

                // With batch job content there is no progress dialog, so the notes are finished
                // here, unless container scanning follows; then finishing waits until the
                // container scan dialog is closed.
                if(bjc != null && notes != null && (!notes.isEmpty())) {
                    if(!isScanContainers()) { // only if NOT container scanning!!
                        super.processFinished(notes, !isCustomerBNL, null);
                    }
                }
            } catch(ProcessCancelledException pce) {
                ExceptionHandler.handleWithLogOnly(pce, "Error"); //$NON-NLS-1$
                closeBatch = false;
            } catch(Exception ex) {
                if(progressDlg != null) {
                    progressDlg.dispose();
                }
                ExceptionHandler.handleWithDialog(ex, "Error"); //$NON-NLS-1$
                closeBatch = false;
            } finally {
                // The cursor is reset whether generation succeeded, was cancelled or failed.
                parentForm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            // A failed run gives the process list its delivery button back.
            if (!closeBatch && custProcessListTable != null) {
                custProcessListTable.setEnableDelivery(true, customerProcessListDetailId);
            }
            // The batch is completed only after a successful run; an error there is only logged.
            if((screenMode == SCREEN_MODE_GARMENTSORT) && closeBatch) {
                try {
                    closeGarmentBatch(isCompleteBatch);
                } catch (Exception e) {
                    logger.debug(" error when closing garment Batch: {}", e.getMessage());            
                }
            }
            // open delivery note container scan dialog
            if(bjc != null && notes != null && (!notes.isEmpty())) {
                // Container scanning is checked once more here, so the scan dialog opens only if
                // the box is still ticked.
                if(isScanContainers()) {
                    actionDeliveryNoteContainerScan(notes);
                }
            }
        }

        /**
         * Disables the parent tables' delivery action, picks the packing department and calls
         * createDeliveryNote with the filters for the current mode, keeping the returned notes.
         */
        private void doGenerate() throws Exception {
            if(custProcessListTable != null) {
                custProcessListTable.setEnableDelivery(false, customerProcessListDetailId);
            }
            if(batchContTable != null) {
                batchContTable.setEnableDelivery(false, bjc.getID());
            }

            // Retrieve current workstation's by default the packdept settings
            PlantDepartment plantDepartment = ABSSettings.getWorkstationSettings().getPlantDepartment();

            // Without a workstation packing department the plant's first department is used; a
            // plant with none ends the run with an exception, which run shows in a dialog.
            if(plantDepartment == null) {
                List<PlantDepartment> allPlantDepartments = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericLoadAll(ABSSettings.getCurrentBusinessUnit().getPlant().getID(),
                        PlantDepartment.class);

                if(allPlantDepartments != null && !allPlantDepartments.isEmpty()) {
                    Iterator<PlantDepartment> allPlantDepartmentIter = allPlantDepartments.iterator();
                    if(allPlantDepartmentIter.hasNext()) {
                        // take the first department of the plant
                        plantDepartment = allPlantDepartmentIter.next();
                    }
                } else {
                    throw new Exception("No packing department defined for current plant!");
                }
            }

            boolean useBatchJob = ProxyAppServer.getInstance().hasModule(ABSModules.BATCHJOB);

            // if coming from BatchJobDlg, make sure to get the matching packing department for the batch job's plant
            if(bjc != null || useBatchJob) {
                // With batch job content or the BATCHJOB module the current plant department
                // replaces any choice made above.
                plantDepartment = ABSSettings.getCurrentPlantDepartment();
            }

            List<DepartmentLink> departments = new ArrayList<>();
            // Route controls and distribution points each get one entry with id -1; customers and
            // departments stay empty in garment sort mode, where the batch rows decide what is
            // delivered.
            ArrayList distributionpoints = new ArrayList();
            distributionpoints.add(new DistributionPointLink(-1));
            ArrayList customers = new ArrayList();
            ArrayList routecontrols = new ArrayList();
            routecontrols.add(new RouteControl(-1));

            if(screenMode == SCREEN_MODE_GARMENTSORT) {
                notes = createDeliveryNote(routecontrols, customers, departments, distributionpoints, plantDepartment, null, garmentBatchCustDepList);
            } else {
                // The department id is -1 here when department changes were not confirmed in the
                // form.
                departments.add(new DepartmentLink(departmentID));
                customers.add(new CustomerLink(customerID));
                notes = createDeliveryNote(routecontrols, customers, departments, distributionpoints, plantDepartment, deliveryDate, null);
            }
        }
        
        /**
         * Gives rows without a packing note number the number of another row with the same
         * delivery date, customer and department, changing the rows in place. The first pass maps
         * the key date*customer*department to a number, so when several numbered rows share a key
         * the last one wins. Example: two rows for customer 7, department 3 on one day, the first
         * with note 512 and the second with none; the second gets a DTONumberBoolean holding 512.
         */
        private void extendGarmentBatchListWithNoteNumbers(List<GarmentBatchCustDep>  garmentBatchList) {
            HashMap<String, Long> hGarmentBatch = new HashMap<String, Long>();
            for(Iterator<GarmentBatchCustDep> iterator = garmentBatchList.iterator(); iterator.hasNext();) {
            	GarmentBatchCustDep crtGarmentBatchCust = iterator.next();
                if (crtGarmentBatchCust.getPackingNoteNumber() != null) {
                	long lDeliveryDate = ABSDateUtils.fromDateToLong(crtGarmentBatchCust.getDeliveryDate());
                    hGarmentBatch.put(lDeliveryDate + "*" + crtGarmentBatchCust.getCustomerID() + "*" + crtGarmentBatchCust.getDepartmentID(), crtGarmentBatchCust.getPackingNoteNumber().getNumberValue());
                }
            }
            for(Iterator<GarmentBatchCustDep> iterator = garmentBatchList.iterator(); iterator.hasNext();) {
                GarmentBatchCustDep crtGarmentBatchCust = iterator.next();
                if (crtGarmentBatchCust.getPackingNoteNumber() == null) {
                	long lDeliveryDate = ABSDateUtils.fromDateToLong(crtGarmentBatchCust.getDeliveryDate());
                	String key = lDeliveryDate + "*" + crtGarmentBatchCust.getCustomerID() + "*" + crtGarmentBatchCust.getDepartmentID();
                	if (hGarmentBatch.get(key) != null) {
                        crtGarmentBatchCust.setPackingNoteNumber(new DTONumberBoolean(-1, hGarmentBatch.get(key), false));
                	}
                }
            }
        }
        
        /**
         * Calls the server to generate notes and returns the PackingNote objects found in its
         * reply. In garment sort mode the server also returns updated batch rows, which get their
         * note numbers filled in and are kept for printing and the sort dialog. Only without a
         * progress dialog are notes split from errors, errors shown and notes printed here; with
         * one, an empty list is returned and processFinished prints instead.
         */
        private ArrayList createDeliveryNote(ArrayList routecontrols, ArrayList customers, List<DepartmentLink> departments, ArrayList distributionpoints, PlantDepartment plantDepartment, Date date,
                List<GarmentBatchCustDep> garmentBatchList) throws Exception {
            List results = null;

            boolean hasInternalCalc = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);

            long internalPlantDepartmentID = -1;
            long internalBusinessUnitID = -1;
            // With the INTERNALCALC module the current business unit is passed, and the plant
            // department too when a batch job with an id above 0 is processed; otherwise both stay
            // -1.
            if(hasInternalCalc) {
                internalBusinessUnitID = ABSSettings.getCurrentBusinessUnit().getID();
                if(bjc != null && bjc.getBatchJob() != null && bjc.getBatchJob().getID() > 0) {
                    internalPlantDepartmentID = ABSSettings.getCurrentPlantDepartment().getID();
                }
            }
            if (screenMode == SCREEN_MODE_GARMENTSORT) {
            	DualListDTO dtoResults = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).generateDeliveryNotesFromDeliveryScansForGarmentBatch(progressDlg != null ? progressDlg.getCallbackObject() : null,
            			employeeID, routecontrols, garmentBatchList, plantDepartment.getID(), bjc, showAllInOutscanSortBatch, processingBU, internalBusinessUnitID, internalPlantDepartmentID);
            	results = dtoResults.getList1();
            	extendGarmentBatchListWithNoteNumbers(dtoResults.getList2());
            	// The local parameter now points at the updated rows, so printing below uses the
            	// rows with note numbers.
            	garmentBatchList = dtoResults.getList2();
            	garmentBatchCustDepListBoxInfo = dtoResults.getList2();
            } else {
                // Packing notes are finalised on the server when the workstation's
                // print-and-processing setting is 1 or 2.
                boolean finalizePackingNotes = ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 1 || ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 2;
                results = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).generateDeliveryNotesFromDeliveryScans(progressDlg != null?progressDlg.getCallbackObject():null,
                        employeeID, routecontrols, customers, departments, distributionpoints, ABSDateUtils.fromDateToLong(date), plantDepartment.getID(), null, bjc, false, showAllInOutscanSortBatch, "OutScan", processingBU, finalizePackingNotes, -1, internalBusinessUnitID
                        , internalPlantDepartmentID);
            }
            // Shadows the form's notes field; doGenerate stores this return value in notes.
            ArrayList<PackingNote> notes = new ArrayList();

            ArrayList errors = new ArrayList();
            if(progressDlg == null && (results != null && !results.isEmpty())) {
            	// results contains all notes genrated and errors
                Iterator it = results.iterator();
                // split errors and notes
                while(it.hasNext()) {
                    Object iterObj = it.next();
                    // An exact class match is used, so any other object, a PackingNote subclass
                    // included, is treated as an error message.
                    if(iterObj.getClass() == PackingNote.class) {
                        notes.add((PackingNote) iterObj);
                    } else {
                        errors.add(iterObj);
                    }
                }

                // show errors
                if(!errors.isEmpty()) {
                    it = errors.iterator();

                    // All errors are shown in one message, one per line after the heading text.
                    StringBuffer message = new StringBuffer(res.getString("msgFollowingErrors"));
                    while(it.hasNext()) {
                        message.append("\n").append(it.next());
                    }
                    JOptionPane.showMessageDialog(frame, message.toString());
                }

                // When container scanning follows, the listener and printing wait for
                // processFinishForDeliveryNoteContainerScan.
                if(progressListener != null && (bjc == null || !isScanContainers())) {
                    progressListener.processFinished();
                }

                // Print unless the batch continues with container scanning
                if(!notes.isEmpty() && (bjc == null || !isScanContainers())) {
                    processFinishAndPrint(notes, garmentBatchList);
                }
            }
            else {
				// With a progress dialog, or when the server returned nothing, the listener is
				// told at once.
				if (progressListener != null) {
					progressListener.processFinished();
				}
            }

            // update deliveries panel
            if(custProcessListTable != null && (bjc == null || !isScanContainers())) {
                custProcessListTable.setEnableDelivery(true, customerProcessListDetailId);
                custProcessListTable.updateAfterMakeDelNote();
            }
            if(batchContTable != null && (!isScanContainers())) {
                batchContTable.setEnableDelivery(true, bjc.getID(), true);
                batchContTable.updateAfterMakeDelNote();
            }

            parentForm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return notes;
        }

        /**
         * Open delivery note container scanning dialog
         * @param notes
         */
        private void actionDeliveryNoteContainerScan(ArrayList<PackingNote> notes) {
            // Opens the container scan dialog for the notes; closing it disposes the dialog and
            // runs the finishing and printing that were held back, for the notes the dialog holds.
            DeliveryNoteContainerScanDialog makeDialog = new DeliveryNoteContainerScanDialog(getDialogInfo(), MainFrame.getInstance()) {
                @Override
                public boolean actionClose() {
                    setModal(false);
                    dispose();
                    processFinishForDeliveryNoteContainerScan(this.packingNotes);
                    return true;
                }
            };
            makeDialog.setPackingNotes(notes);
            makeDialog.setTitle(OutscanMakeDeliveryNoteForm.this.getTitle());
        } // actionDeliveryNoteContainerScan

        /**
         * Operations to perform at the end of the process
         * @param notes packing notes
         */
        private void processFinishForDeliveryNoteContainerScan(List<PackingNote> notes) {
            // Does the work held back while container scanning was pending: prints, tells the
            // listener, re-enables and refreshes both parent tables and finishes the notes. The
            // batch row list is null here, so in garment sort mode printDeliveryNotes prints
            // nothing.
            processFinishAndPrint(notes, null);

            if(progressListener != null) {
                progressListener.processFinished();
            }
            if(custProcessListTable != null) {
                custProcessListTable.setEnableDelivery(true, customerProcessListDetailId);
                custProcessListTable.updateAfterMakeDelNote();
            }
            if(batchContTable != null) {
                batchContTable.setEnableDelivery(true, bjc.getID(), true);
                batchContTable.updateAfterMakeDelNote();
            }
            super.processFinished(notes, !isCustomerBNL, null);
        }

        /**
         * Operations to perform at the end of the process
         * @param notes packing notes
         */
        private void processFinishAndPrint(List notes, List<GarmentBatchCustDep> garmentBatchCustDepList) {	
        	// The box number list holds only -1, which becomes the single box parameter if a box
        	// delivery note is printed.
        	List<Long> allBoxNumbers = new ArrayList<Long>();
        	allBoxNumbers.add(Long.valueOf(-1));
        	printDeliveryNotes(notes, garmentBatchCustDepList, isPrintBoxDeliveryNotes, isCompleteBatch, isCustomerSuppressPrintDelNoteBatch, screenMode, printSticker, noOfColli,
        			calledFromForm, garmentBatch != null ? garmentBatch.getID() : -1, false, frame, getDialogInfo(), allBoxNumbers);
        } // processFinishAndPrint
    }

    /**
     * Retrieve the printer name from the printer settings
     * @param rptName report name
     * @return array with printer name as first element and boolean preview as second
     */
    private static Object[] getPrinterNameAndPreviewForReport(String rptName) {
        // Starts from the engine's default printer with preview on; a GeneratePackingNote
        // configuration for the report overrides both, and a configured local printer wins over a
        // configured network printer.
        String p = PrintingEngineManager.getInstance().getDefaultPrinterName();
        boolean preview = true;
        FormPrintConfiguration fpc = PrintingEngineManager.getInstance().hasPrintConfiguration("GeneratePackingNote", rptName, ABSSettings.getWorkstationSettings());
        if(fpc != null) {
            if(fpc.getPrinter() != null) {
                p = fpc.getPrinter().getName();
                preview = fpc.isPreview();
            }
            if(fpc.getLocalPrinter() != null) {
                p = fpc.getLocalPrinter().getPrinterName();
                preview = fpc.isPreview();
            }
        }
        return new Object[] {p, preview};
    }

    private static boolean isSamePrinter(String printer1, String printer2) {
        // Two missing names count as the same printer; otherwise names compare ignoring case, so
        // Laser1 and LASER1 match.
        return (printer1 == null && printer2 == null) || (printer1 != null && printer1.equalsIgnoreCase(printer2));
    }

    /**
     * Determines the printer(s) and preview flag for printing box delivery notes and delivery notes together
     * @return object array with [0] printer name (or set of printer names) and [1] boolean preview
     */
    protected static Object[] getPrinterNameForOnePrintJob() {
        // Returns one name when box delivery notes and delivery notes share a printer, and an
        // ordered set of both names otherwise; printDeliveryNotes starts a single print job for a
        // name and a multi-printer batch for a set. Preview is on only when both reports preview:
        // preview for box notes but not for delivery notes gives false.
        String printer1 = null;
        String printer2 = null;

        Object[] results = new Object[2];

        LinkedHashSet<String> printers = new LinkedHashSet<>();

        Object[] printSettings1 = getPrinterNameAndPreviewForReport("BoxDeliveryNote.rpt");
        Object[] printSettings2 = getPrinterNameAndPreviewForReport("DeliveryNote.rpt");

        //BOX DELIVERY NOTES
        printer1 = (String) printSettings1[0];
        boolean preview1 = (Boolean) printSettings1[1];
        //DELIVERY NOTES
        printer2 = (String) printSettings2[0];
        boolean preview2 = (Boolean) printSettings2[1];

        if(isSamePrinter(printer1, printer2)) {
            //we need only one report engine / one batch
            results[0] = printer1; // either one
            
        } else {
            // The insertion-ordered set keeps the box delivery note printer first.
            printers.add(printer1);
            printers.add(printer2);

            results[0] = printers; // needs a batch though

        }
        results[1] = (preview1 && preview2);

        return results;
    } // getPrinterName

    public void setBathJobContent(BatchJobContent bjc) {
        // Stores the batch job content for the next run and shows the container checkbox if it was
        // created, which makes container scanning selectable.
        this.bjc = bjc;
        if(this.cbScanContainer != null) {
            this.cbScanContainer.setVisible(true);
        }
    }

    @Override
    public void actionCancel() {
        // After the base cancel, closes the batch table's date dialog and gives both parent tables
        // their delivery action back, since no run will do it.
        super.actionCancel();
        
        if (garmentBatchTable.getChangeDeliveryDateDialog() != null) {
            garmentBatchTable.getChangeDeliveryDateDialog().dispose();
        }
        // Re-enable the delivery buttons of the parent tables
        if (custProcessListTable != null) {
            custProcessListTable.setEnableDelivery(true, customerProcessListDetailId, true);
        }
        if (batchContTable != null) {
            batchContTable.setEnableDelivery(true, bjc.getID(), true);
        }

    }
    
    @Override
	public void dispose() {
    	// Destroys the batch table and drops the references to notes, the parent batch table, the
    	// sort dialog and its data before the base dispose.
    	if (this.garmentBatchTable != null) {
    		this.garmentBatchTable.actionDestroy(false);
    	}
    	this.notes = null;
	    this.batchContTable = null;
	    sortDeliveryNotesForm = null;
	    this.dtoSortDeliveryNotes = null;
	    this.garmentBatchCustDepListBoxInfo = null;
		super.dispose();
	}

    /**
     * Form-level note list; dispose clears it.
     */
    ArrayList notes = null;

    /**
     * Prints container stickers and delivery notes for generated packing notes, and in garment
     * sort mode optionally the batch's box delivery note. Workstation print-and-processing values
     * 1, 3, 4, 6 and 7 allow delivery note printing; stickers and box notes do not depend on that
     * setting.
     */
    public static void printDeliveryNotes(List<PackingNote> notes, List<GarmentBatchCustDep>  garmentBatchCustDepList, boolean isPrintBoxDeliveryNotes, boolean isCompleteBatch, boolean isCustomerSuppressPrintDelNoteBatch,
            int screenMode, boolean printSticker, int noOfColli, String calledFromForm, long garmentBatchId, boolean printOneByOne, Frame frame, DTODialogInfo dialogInfo, List<Long> boxNumbers) {    	
    	boolean allowWorkstationPrintDelNote = ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 1 || 
    			ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 3 || 
				ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 6 || 
				ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 4 || 
				ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 7;    	
        ABSResourceBundle resOutscan = ABSResourceBundle.getBundle("OutscanForm_Res");
        int wsGarmentSortBatchMode = ABSSettings.getWorkstationSettings().getWorkstationExtraInfo().getGarmentSortBatchMode(); 
        // Garment sort mode needs the batch rows for its colli counts; without them nothing at all
        // is printed.
        if (screenMode == SCREEN_MODE_GARMENTSORT) {                 
        	if (garmentBatchCustDepList == null) {        		
        		return;        		
        	}
            // Sorts the caller's list in place by ascending customer number, so notes print
            // grouped by customer.
            Collections.sort(notes, (note1, note2) -> {
                if (note1 instanceof PackingNote && note2 instanceof PackingNote) {
                    return ABSNumberUtils.compareLongs(note1.getCustomer().getNumber(), note2.getCustomer().getNumber());
                } 
                return 0;
            });
            Iterator it = notes.iterator();         
            AbstractPrintBatch batch = null; 
            try {
            	// One sticker run per note, using the colli count of the matching customer and
            	// department row (1 when none matches); a count of 0 skips that note.
            	if (printSticker) {
	                for (PackingNote pn : notes) {
	                    int batchNoOfColli = getNoOfColli(pn.getCustomer().getID(), pn.getDepartment().getID(), garmentBatchCustDepList);
	                    if (batchNoOfColli > 0) {
                            storeNoOfColli(dialogInfo, pn, batchNoOfColli);                    		    
	                        PrintContainerStickerReport pcs = new PrintContainerStickerReport(dialogInfo, calledFromForm);
	                        pcs.printContainerStickerReport(pn.getCustomer().getID(), pn.getID(), batchNoOfColli);
	                    }
	                }
            	}

                Object[] printersPreview = getPrinterNameForOnePrintJob();
                Object printerName = printersPreview[0];
                boolean preview = (Boolean) printersPreview[1];

                // In preview mode no print batch is opened and each report opens on its own;
                // otherwise one print job for a single printer, or a batch across both printers.
                if(!preview) {
                    if(printerName instanceof String) {
                        batch = PrintingEngineManager.getInstance().startOnePrintJobBatch((String) printerName, "GeneratePackingNote");
                    } else {
                        // multiple printers
                        batch = PrintingEngineManager.getInstance().startBatch((LinkedHashSet) printerName);
                    }
                }
            	ReportEngineNew renForPN = null;
            	// Notes are printed here unless sort batch mode 1 with box notes ticked skips this
            	// block, the mode in which the sort dialog is opened; printOneByOne always prints.
            	if(wsGarmentSortBatchMode != 1 || !isPrintBoxDeliveryNotes || printOneByOne) {
                    // Stays true only while every note that is printed belongs to a box delivery
                    // customer; notes skipped by suppression or by the workstation setting do not
                    // change it.
                    boolean isBoxDelivCustomer = true;
                    while(it.hasNext()) {                		
                        PackingNote iterNote = (PackingNote) it.next();
                        if (logger.isDebugEnabled())  logger.debug("Prepare for printing delivery note: " + iterNote.getNoteNumber()); 
                        try {
                            if (!iterNote.getCustomer().isSuppressPrintDelNoteBatch()) {
                                if (allowWorkstationPrintDelNote) {
                                    
                                    isBoxDelivCustomer = isBoxDelivCustomer && iterNote.getCustomer().isBoxDeliveryDocument();
                                    
                                    renForPN = new ReportEngineNew(null);
                                    renForPN.setPrintBatch(batch);
                                    
                                    PrintDeliveryNoteReport pnr = new PrintDeliveryNoteReport(dialogInfo, calledFromForm, -1);
                                    pnr.setFocusedWindow(frame);
                                    pnr.printDeliveryNote(renForPN, iterNote);                                    
                                }
                            } 
                        } catch (Exception e) {                            
                            // A failure on one note is reported and the loop moves on to the next.
                            ExceptionHandler.handle(e);
                        }
                    }
                    // The box delivery note is printed once, after all delivery notes, so it joins
                    // the same print batch when one is open.
                    if(isPrintBoxDeliveryNotes && isBoxDelivCustomer && (isCompleteBatch || printOneByOne)) {
                        printBoxDeliveryNote(garmentBatchId, dialogInfo, resOutscan, batch, preview, boxNumbers);                         	                        
                    }
                    // Only a single-printer batch is sent here as one print job; every opened
                    // batch is ended in the finally block.
                    if(!preview && printerName instanceof String) {
                        try {
                            PrintingEngineManager.getInstance().printReportsInOnePrintJob((OnePrintJobBatch) batch);
                        } catch(Exception e) {
                            ExceptionHandler.handleWithDialog(e, resOutscan.getString("msgError"));
                        }
                    }
            	}                
            } catch (Exception e) {
               ExceptionHandler.handle(e);
            } finally {
                if (batch != null) {
                    PrintingEngineManager.getInstance().endBatch(batch);
                }
            }
        } else {
            try {
                // Default mode uses one colli count for all notes: each note's count is stored,
                // then stickers for all notes print in one call.
                if ((noOfColli > 0) && (notes != null) && (! notes.isEmpty())) {
                    for (PackingNote pn : notes) {
                        storeNoOfColli(dialogInfo, pn, noOfColli);
                    }
                    PrintContainerStickerReport pcs = new PrintContainerStickerReport(dialogInfo, calledFromForm);
                    pcs.printContainerStickerReports(notes, noOfColli);
                }
            } catch (Exception e) {                            
                ExceptionHandler.handle(e);
            }
            try {
                // Delivery notes print unless the customer suppresses batch printing or the
                // workstation setting forbids it; a sticker error above does not stop this step.
                if (!isCustomerSuppressPrintDelNoteBatch) {
                    if (allowWorkstationPrintDelNote) {
                        PrintDeliveryNoteReport pnr = new PrintDeliveryNoteReport(dialogInfo, calledFromForm, -1);
                        pnr.setFocusedWindow(frame);
                        pnr.printDeliveryNotes(null, notes);                            
                    }
                }                
            } catch (Exception e) {                            
                ExceptionHandler.handle(e);
            }
        }
    }

    private static void storeNoOfColli(DTODialogInfo dialogInfo, PackingNote pn, int noOfColli) throws ServerArchipelException {
        // Stores the count only when the STORECONTAINERSTICKERS setting is 1, by setting it on the
        // note and saving it through the delivery manager.
        if (ProxyAppServer.getInstance().getIntegerSettingValue("STORECONTAINERSTICKERS") != 1) {
            return;
        }
        pn.setNumberOfColli(noOfColli);
        ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).storeNumberOfColli(pn);
    }

    /**
     * Prints the BoxDeliveryNote report for a garment batch and its boxes. One report parameter
     * row per box number is stored on the server, and the returned run id links the report to
     * those rows; a list holding only -1 stores a single row. Errors are shown in a dialog and not
     * passed on.
     */
    protected static void printBoxDeliveryNote(long garmentBatchId, DTODialogInfo dialogInfo, ABSResourceBundle resOutscan, AbstractPrintBatch batch, boolean preview, List<Long> boxnumbers) {
        try {
            Language language = null;
            // The language is reloaded from the server so its code is current before it becomes a
            // report parameter.
            if(ABSSettings.getCurrentLanguage().isTranslateDescription()) { // use the current language when it translates descriptions
                language = ABSSettings.getCurrentLanguage();
            } else {
                // If the current language is set to not translate in description, use plants language
                language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
            }
            // reload the language from the server
            language = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericLoad(language.getID(), Language.class);
                                          
            ReportEngineNew ren = new ReportEngineNew("BoxDeliveryNote.rpt");
            // In preview mode the report is not added to the batch, so it opens on its own.
            if(!preview) {
                ren.setPrintBatch(batch);
            }
        	ren.setParameter("{?PARAM_LANGUAGECODE}", language.getCode());
            ren.setParameter("{?PARAM_BUSINESSUNIT_ID}", String.valueOf(ABSSettings.getCurrentBusinessUnit().getID()));
            ren.setParameter("{?PARAM_GARMENTBATCH_ID}", String.valueOf(garmentBatchId));
            ReportParam rp = null;
            List<ReportParam> params = new ArrayList<ReportParam>();
            for (Iterator it = boxnumbers.iterator(); it.hasNext();) {
            	Long boxNr = (Long)it.next();
	            rp = new ReportParam();
	            rp.setNumber1Value(garmentBatchId);
	            rp.setNumber2Value(ABSSettings.getCurrentBusinessUnit().getID());
	            rp.setNumberValue(boxNr);
	            rp.setStringValue(language.getCode());
	            params.add(rp);            	
            }
            long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).createReportParams(params);
            ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
            
            PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, "OutScan", true, ren.getNoOfCopies(), ABSSettings.getWorkstationSettings());

        } catch(Exception e) {
            ExceptionHandler.handleWithDialog(e, resOutscan.getString("msgError"));
        }
    }
    
    /**
     * Returns the colli count of the first row for this customer and department, or 1 when no row
     * matches.
     */
    private static int getNoOfColli(long customerID, long departmentID, List<GarmentBatchCustDep> list) {
        for (int i = 0; i < list.size(); i++) {
            GarmentBatchCustDep batch = list.get(i);
            if ((batch.getCustomerID() == customerID) && (batch.getDepartmentID() == departmentID)) {
                return batch.getNrColli();
            }
        }
        return 1;
    }
    
    protected void closeGarmentBatch(boolean isCompleteBatch) throws Exception {
        // Completes the garment batch on the server only in garment sort mode, when the run asked
        // for it and the form's checkbox is still ticked; success tells OutScanForm to reopen
        // batch selection. Any error, Throwable included, is shown in a dialog, so the caller
        // never receives it.
        if ((screenMode == SCREEN_MODE_GARMENTSORT) && isCompleteBatch) {
            if (cbCompleteBatch.isSelected()) {
                try {              
                    ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).setToCompletedGarmentBatch(this.garmentBatch.getID());
                    if (progressListener instanceof OutScanForm) {
                    	((OutScanForm)progressListener).setOpenSelectBatchAfterDeliveryNote(true);
                    }
                } catch (Throwable ex){
                	ExceptionHandler.handleWithDialog(ex, "Error");
                } 
            }   
        }
    }
    
    protected void actionsAfterSortDeliveryNotes() throws Exception {
    	// Drops the batch from the form; setDTOSortDeliveryNotes reads garmentBatch, so it must be
    	// set again before another sort.
    	this.garmentBatch = null;
    }
    
    protected void openBatchSelectionAfterDeliveryNote() {
        // Only an OutScanForm listener is asked to open batch selection; other listeners are left
        // alone.
        if (progressListener instanceof OutScanForm) {
            ((OutScanForm)progressListener).openSelectBatchAfterDeliveryNote();
        }    	
    }

	
}
