/*
 * Shows one cleanroom batch, loaded by ID from the application server, with its piece count,
 * weight, creation date and today's date as the closing date, and lets the user close it, close
 * and print its card, reject it or cancel. The constructor runs in a fixed order: load the DTO,
 * read the weight-unit setting, build the components, fill them, wire the buttons, then show the
 * dialog. Closing and print updates are sent through the server's ORS manager. When the logged-in
 * user has no employee, the work goes to a PrintCleanroomBatchDialog instead. The parent
 * JCleanroomBatch is told to clear its fields after a close, or to re-enable them after a cancel.
 */
package obvatia.forms.ors;

import obvatia.ABSClientUtils;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.Cart;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.bl.plant.Employee;
import obvatia.dto.ors.DTOCleanroomBatch;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

@SuppressWarnings("serial")
public class CloseCleanroomBatchDialog extends JABSDialog {

    /**
     * Marked transient, so serialization skips it; initialize fetches the same bundle again.
     */
    private transient ABSResourceBundle res = ABSResourceBundle
	    .getBundle("CleanroomBatch_Res");
    ABSGridBagPanel mainPanel;
    private JABSRedisplayField txtPieces;
    private JABSRedisplayField txtKilograms;
    private JABSRedisplayField txtCreationDate;
    private JABSRedisplayField txtClosingDate;
    private JABSButton btnCloseBatch;
    private JABSButton btnCloseAndPrint;
    private JABSButton btnReject;
    private JABSCancelButton btnCancel;
    private DTOCleanroomBatch cleanroomBatchDto;
    private Frame parentFrame;
    /**
     * Text of the WEIGHTUNIT system setting, shown as the label beside the weight field.
     */
    private String weightUnitSystemSettingValue;

    protected JCleanroomBatch parentPresentationObject;
    /**
     * Child dialogs are kept in fields so that a repeated click disposes the earlier instance
     * before opening a new one.
     */
    private PrintCleanroomBatchDialog printCleanroomBatchDialog;
    private CleanroomBatchRejectionDialog cleanroomBatchRejectionDialog;
    private PrintCleanroomBatchDialog closeCleanroomBatchDialog;

    public CloseCleanroomBatchDialog(DTODialogInfo dialogInfo,
	    Frame parentFrame, long cleanroomBatchID,
	    JCleanroomBatch parentPresentationObject) {
	super(dialogInfo);

	this.parentFrame = parentFrame;
	this.parentPresentationObject = parentPresentationObject;

	try {
	    // A failed load is only logged and no message is shown; cleanroomBatchDto then stays null.
	    cleanroomBatchDto = this.load(cleanroomBatchID);
	} catch (Exception e) {
	    ExceptionHandler.handleWithLogOnly(e, "");
	}
	// Frame settings
	setTitle(res.getString("titleCloseBatch"));
	setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

	// This order matters: initialize reads weightUnitSystemSettingValue and the loaded DTO, and
	// setFieldsValues writes into fields that initialize creates.
	initializeSystemSettings();
	initialize();
	setFieldsValues();
	setEventsForComponents();

	pack();
	setLocationRelativeTo(parentFrame);
	// Creating an instance is enough to display it; callers do not call setVisible themselves.
	setVisible(true);

    }

    /**
     * Disposes any earlier rejection dialog, then opens a new one for the same batch, passing this
     * dialog and the parent so they can react to the outcome.
     */
    public void rejectBatchAction() {
	if (cleanroomBatchRejectionDialog != null) {
	    cleanroomBatchRejectionDialog.dispose();
	}
	cleanroomBatchRejectionDialog = new CleanroomBatchRejectionDialog(
		this.getDialogInfo(), parentFrame, this.cleanroomBatchDto,
		"CleanroomBatch", true, this, parentPresentationObject,false);

    }

    /**
     * Each getSystemUserEmployee call queries the server again. With an employee, the batch is
     * closed directly; without one, a PrintCleanroomBatchDialog is opened with false as its last
     * argument.
     */
    public void closeBatchAction() {

	if (getSystemUserEmployee() != null) {
	    try {
		CleanroomBatch cleanroombatch = new CleanroomBatch(
			cleanroomBatchDto.getID());
		cleanroombatch.setClosingEmployee(getSystemUserEmployee());
		cleanroombatch.setInternalCart(new Cart(cleanroomBatchDto
			.getInternalBatchCardID()));
		cleanroombatch.setRepairBatch(cleanroomBatchDto
			.isRepairBatch());
		// Sends a fresh CleanroomBatch carrying only the ID, the closing employee, the internal
		// cart built from the batch card ID and the repair flag, with 1 as the second argument.
		ProxyAppServer
			.getInstance()
			.getOrsMgr(this.getDialogInfo())
			.closeCleanroomBatch(cleanroombatch, 1);
	    } catch (ServerArchipelException e) {
		ExceptionHandler.handle(e);
	    }
	    // The catch does not return, so the dialog is disposed and the parent cleared even when
	    // the server call failed.
	    this.dispose();
	    parentPresentationObject.clearFieldsAfterClosingChildDialog();
	} else {
	    if (closeCleanroomBatchDialog != null) {
		closeCleanroomBatchDialog.dispose();
	    }

	    closeCleanroomBatchDialog = new PrintCleanroomBatchDialog(
		    this.getDialogInfo(), parentFrame, cleanroomBatchDto,
		    true, this, parentPresentationObject,false);

	}
    }

    private void initializeSystemSettings() {
	weightUnitSystemSettingValue = ProxyAppServer
		.getInstance().getStringSettingValue("WEIGHTUNIT");
    }

    private void initialize() {
	res = ABSResourceBundle.getBundle("CleanroomBatch_Res");
	ImageIcon iconlogo = ABSIconProvider.getInstance().getImageIcon(
		"/obvatia/icons/abslogo.png");
	setIconImage(iconlogo.getImage());
	mainPanel = new ABSGridBagPanel(this.getDialogInfo());
	JPanel containerPanelStatus = new JPanel();
	// Replaces the titleCloseBatch title set in the constructor, for example lblBatch + " 1042 " +
	// lblIsReady for batch number 1042.
	String batchReadyTitle = res.getString("lblBatch") + " "
		+ cleanroomBatchDto.getBatchNumber() + " "
		+ res.getString("lblIsReady");
	setTitle(batchReadyTitle);
	JLabel lblPieces = new JLabel(res.getString("lblPieces"));
	txtPieces = new JABSRedisplayField();
	txtPieces.setPreferredSize(ABSGridBagPanel.SHORT_5_FIELD);
	txtPieces.setHorizontalAlignment(JTextField.RIGHT);
	Font font = lblPieces.getFont();
	// A plain 14-point copy of the default label font, applied to every label and value field.
	Font newFont = new Font(font.getFontName(), Font.PLAIN, 14);
	txtPieces.setFont(newFont);
	txtPieces.setName("txtPieces");
	lblPieces.setLabelFor(txtPieces);
	lblPieces.setFont(newFont);

	// The label text is the raw setting value, not a bundle string.
	JLabel lblKilograms = new JLabel(weightUnitSystemSettingValue);
	lblKilograms.setFont(newFont);
	txtKilograms = new JABSRedisplayField();
	txtKilograms.setPreferredSize(ABSGridBagPanel.SHORT_5_FIELD);
	txtKilograms.setName("txtKilograms");
	txtKilograms.setFont(newFont);
	txtKilograms.setHorizontalAlignment(JTextField.RIGHT);
	lblKilograms.setLabelFor(txtKilograms);

	// ***Date

	JLabel lblCreationDate = new JLabel();
	lblCreationDate.setText(res.getString("srfLblCreationDate"));
	txtCreationDate = new JABSRedisplayField();
	txtCreationDate.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
	txtCreationDate.setFont(newFont);
	lblCreationDate.setLabelFor(txtCreationDate);
	lblCreationDate.setFont(newFont);

	JLabel lblClosingDate = new JLabel();
	lblClosingDate.setText(res.getString("lblClosingDate"));
	txtClosingDate = new JABSRedisplayField();
	txtClosingDate.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
	txtClosingDate.setFont(newFont);
	lblClosingDate.setLabelFor(txtClosingDate);
	lblClosingDate.setFont(newFont);
	// ***Date End

	btnCloseBatch = new JABSButton(res.getString("btnClose"));
	btnCloseBatch.setMargin(new Insets(10, 10, 10, 10));
	btnCloseBatch.setIcon(ABSIconProvider.getInstance().getImageIcon(
		"/obvatia/icons/Yes.gif"));
	btnCloseAndPrint = new JABSButton(res.getString("btnCloseAndPrint"));
	btnCloseAndPrint.setMargin(new Insets(10, 10, 10, 10));
	btnCloseAndPrint.setIcon(ABSIconProvider.getInstance().getImageIcon(
		"/obvatia/icons/printreport.gif"));
	btnReject = new JABSButton(res.getString("btnReject"));
	btnReject.setMargin(new Insets(10, 10, 10, 10));
	btnReject.setIcon(ABSIconProvider.getInstance().getImageIcon(
		"/obvatia/icons/Delete.gif"));
	btnCancel = new JABSCancelButton(false);
	btnCancel.setMargin(new Insets(10, 10, 10, 10));
	// BorderLayout

	setLayout(new BorderLayout());
	add(mainPanel);
	add(containerPanelStatus, BorderLayout.SOUTH);

	// Used only for the date labels in column 4; the 20-pixel left inset separates them from the
	// values in column 2.
	Insets insets = new Insets(5, 20, 5, 10);

	// line++ is a post-increment, so each label and its field share a row: pieces go on row 1 and
	// weight on row 2.
	int line = 1;
	mainPanel.addComponent(lblPieces, line, 1);
	mainPanel.addComponent(txtPieces, line++, 2);
	mainPanel.addComponent(lblKilograms, line, 1);
	mainPanel.addComponent(txtKilograms, line++, 2);

	// Resetting line places the two date rows beside rows 1 and 2 in columns 4 and 5.
	line = 1;

	mainPanel.addComponent(lblCreationDate, line, 4, 1, 1,
		GridBagConstraints.WEST, GridBagConstraints.NONE, insets);
	mainPanel.addComponent(txtCreationDate, line++, 5);
	mainPanel.addComponent(lblClosingDate, line, 4, 1, 1,
		GridBagConstraints.WEST, GridBagConstraints.NONE, insets);
	mainPanel.addComponent(txtClosingDate, line++, 5);

	containerPanelStatus.add(btnCloseBatch);
	containerPanelStatus.add(btnCloseAndPrint);
	containerPanelStatus.add(btnReject);
	containerPanelStatus.add(btnCancel);

    }

    private void setFieldsValues() {
	txtPieces.setText(String.valueOf(cleanroomBatchDto.getBatchQuantity()));
	txtKilograms
		.setText(String.valueOf(cleanroomBatchDto.getBatchWeight()));
	DateFormat dateInstance = ABSClientUtils.getDefaultDateFormat();
	// The closing date is today's date from ABSCalendar in the default client format, not a stored
	// value. The creation date uses the JVM's default date-time format, or an empty string when it
	// is null.
	txtClosingDate.setText(dateInstance.format(ABSCalendar.getInstance()
		.getTime()));
	DateFormat dateTimeInstance = DateFormat.getDateTimeInstance();
	txtCreationDate.setText(cleanroomBatchDto.getCreationDate() == null ? ""
		: dateTimeInstance.format(cleanroomBatchDto.getCreationDate()));
    }

    private void setEventsForComponents() {

	// Cancel re-enables the parent's fields, whereas a successful close clears them.
	btnCancel.addActionListener(ev -> {
	    this.dispose();
	    this.parentPresentationObject.enableFieldsAfterClosingChildDialog();
	});

	btnCloseBatch.addActionListener(ev -> closeBatchAction());
	btnCloseAndPrint.addActionListener(ev -> printBatchCard());

	btnReject.addActionListener(ev -> rejectBatchAction());

    }

    /**
     * Direct printing needs a positive internal batch card ID and an employee. The order is:
     * submit the print, close the batch (which disposes this dialog), then record who printed it.
     * Otherwise a PrintCleanroomBatchDialog is opened with true as its last argument.
     */
    private void printBatchCard() {
	if (cleanroomBatchDto.getInternalBatchCardID() > 0
		&& getSystemUserEmployee() != null) {
	    printCleanroomBatch();
	    closeBatchAction();
	    updateDataForPrintedBatch();
	} else {
	    if (printCleanroomBatchDialog != null) {
		printCleanroomBatchDialog.dispose();
	    }

	    printCleanroomBatchDialog = new PrintCleanroomBatchDialog(
		    this.getDialogInfo(), parentFrame, cleanroomBatchDto, true, this, parentPresentationObject,true);

	}
    }

    private void printCleanroomBatch() {
	// A new single-thread executor is made for each print. shutdown in finally lets the submitted
	// job finish but accepts no further jobs. The job runs in the background, so it may complete
	// after the close and update calls. Exceptions thrown inside the job stay in the unused
	// Future; this catch sees only submission failures.
	ExecutorService service = Executors.newSingleThreadExecutor();
	try {
	    service.submit(new PrintCleanroomBatch(this.getDialogInfo(),
		    cleanroomBatchDto));
	} catch (Exception e) {
	    ExceptionHandler.handleWithLogOnly(e, "");
	} finally {
	    service.shutdown();
	}
	
    }

    /**
     * Filters on CLEANROOMBATCH_ID equal to oID and returns the first match. An empty result
     * throws IndexOutOfBoundsException, which the constructor catches and logs.
     */
    public DTOCleanroomBatch load(long oID) throws Exception {
	SelectionCriteria sc = new SelectionCriteria();
	sc.addCondition("CLEANROOMBATCH_ID", SelectionCriteria.EQUAL,
		Long.valueOf(oID), SelectionCriteria.AND);

	List<DTOCleanroomBatch> list = ProxyAppServer.getInstance()
		.getOrsMgr(this.getDialogInfo())
		.getCollectionForCleanroomBatchControl(sc);

	return list.get(0);
    }

    /**
     * Returns null when the profile lookup throws, after the error has been reported, or when the
     * profile has no employee.
     */
    private Employee getSystemUserEmployee() {
	Employee systemUserEmployee = null;
	try {
	    systemUserEmployee = ProxyAppServer.getInstance()
		    .getSysUserProfile().getEmployee();
	} catch (Exception e) {
	    ExceptionHandler.handle(e);
	}
	return systemUserEmployee;
    }

    /**
     * Records on the server the employee who printed the card and the internal cart, keyed by the
     * batch ID.
     */
    private void updateDataForPrintedBatch() {
	try {
	    CleanroomBatch cleanroomBatch = new CleanroomBatch(
		    this.cleanroomBatchDto.getID());
	    cleanroomBatch.setBatchCardPrintedEmployee(getSystemUserEmployee());
	    cleanroomBatch.setInternalCart(new Cart(this.cleanroomBatchDto
		    .getInternalBatchCardID()));
	    ProxyAppServer.getInstance().getOrsMgr(this.getDialogInfo())
		    .updatePrintedCleanroomBatch(cleanroomBatch);
	} catch (ServerArchipelException e) {
	    ExceptionHandler.handle(e);
	}
    }

    /**
     * Also closes the print dialog opened by printBatchCard; the other child dialogs are left
     * open.
     */
    @Override
    public void dispose() {
	if (printCleanroomBatchDialog != null) {
	    printCleanroomBatchDialog.dispose();
	}     
	super.dispose();
    }

    /**
     * Closing the window with its frame button re-enables the parent like Cancel does. A
     * programmatic dispose raises no WINDOW_CLOSING event, so the close path does not trigger
     * this.
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
	if (e.getID() == WindowEvent.WINDOW_CLOSING) {
	    this.parentPresentationObject.enableFieldsAfterClosingChildDialog();
	}
	super.processWindowEvent(e);
    }

}
