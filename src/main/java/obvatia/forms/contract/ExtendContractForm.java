/*
 * Dialog that extends a contract: it shows the current code, duration and end date, and lets the
 * user set a new duration, an extension in months or a new end date. synchronizeListener keeps
 * those three values in step. actionOk validates the choice, then runs the server extension in a
 * daemon ExtendContractThread that feeds a progress dialog through a callback thread. When that
 * process finishes and the parent is a JContract, the contract is reloaded and redisplayed there.
 * Components are built in jbInitComponents, placed by initializeMainPanel and filled by
 * mapObjectToScreen.
 */
package obvatia.forms.contract;

import java.awt.GridBagConstraints;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;

import java.awt.Dimension;
import java.awt.Frame;
import java.sql.Date;
import java.time.temporal.ChronoUnit;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class ExtendContractForm extends ABSSelectionDialog {
    private static final long serialVersionUID = 1L;
    /**
     * Like the component fields, declared without an initializer: field initializers run after the
     * super constructor returns and would reset any value assigned during it.
     */
    private transient ABSResourceBundle res;
    private JLabel lblContract;
    private JABSRedisplayField txtContract;
    private JLabel lblDuration;
    private JABSRedisplayField txtDuration;
    private JLabel lblMonths;
    private JLabel lblEndDate;
    private JABSDateField dfEndDate;
    private JLabel lblNewDuration;
    private JABSSpinField spNewDuration;
    private JLabel lblNewMonths;
    private JLabel lblNewEndDate;
    private JABSDateField dfNewEndDate;
    private JLabel lblExtendedBy;
    private JABSSpinField spExtendedBy;
    private JLabel lblSpace;
    private JLabel lblNewDurationMonths;

    /**
     * Contract being extended; null when the dialog is built through the two-argument constructor.
     */
    private Contract contract;
    /**
     * Must be a JContract when OK is pressed, since actionOk casts it; processFinished reloads it
     * only when it is one.
     */
    private JABSPresentationObject parentPresentation;

    public ExtendContractForm(DTODialogInfo dialogInfo, Frame frame) {
        // With no contract, mapObjectToScreen returns at once and the fields stay empty.
        this(dialogInfo, frame, null, null);
    }

    public ExtendContractForm(DTODialogInfo dialogInfo, JABSPresentationObject parentPresentation, Contract contract) {
        // Uses the application's main frame as owner.
        this(dialogInfo, MainFrame.getInstance(), parentPresentation, contract);
    }

    public ExtendContractForm(DTODialogInfo dialogInfo, Frame frame, JABSPresentationObject parentPresentation,
            Contract contract) {
        super(dialogInfo, frame);
        this.contract = contract;
        this.parentPresentation = parentPresentation;
        // Runs after super returns and reads the components, so they must already be built by
        // then.
        mapObjectToScreen(this.contract);
    }

    protected void jbInitComponents() {
        // Loads the bundle first, as the title and every label come from it.
        res = ABSResourceBundle.getBundle("ExtendContract_Res");
        setTitle(res.getString("titleExtendContract"));

        lblContract = new JLabel();
        lblContract.setText(res.getString("lblContract"));
        txtContract = new JABSRedisplayField();
        txtContract.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblContract.setLabelFor(txtContract);

        lblDuration = new JLabel();
        lblDuration.setText(res.getString("lblDuration"));
        txtDuration = new JABSRedisplayField();
        txtDuration.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
        lblDuration.setLabelFor(txtDuration);

        lblMonths = new JLabel();
        lblMonths.setText(res.getString("lblMonths"));

        lblEndDate = new JLabel();
        lblEndDate.setText(res.getString("lblEndDate"));
        dfEndDate = new JABSDateField();
        dfEndDate.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        // The current end date is display-only.
        dfEndDate.setEnabled(false);
        lblEndDate.setLabelFor(dfEndDate);

        lblNewDurationMonths = new JLabel();
        lblNewDurationMonths.setText(res.getString("lblNewMonths"));

        lblNewDuration = new JLabel();
        lblNewDuration.setText(res.getString("lblNewDuration"));
        spNewDuration = new JABSSpinField();
        spNewDuration.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
        // Each editable field reports its changes to synchronizeListener, which updates the other
        // two.
        spNewDuration.addChangeListener(e -> synchronizeListener(e.getSource()));
        lblNewDuration.setLabelFor(txtDuration);

        lblExtendedBy = new JLabel();
        lblExtendedBy.setText(res.getString("lblExtendedBy"));
        spExtendedBy = new JABSSpinField();
        spExtendedBy.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
        // The extension is limited to 1 to 999 months.
        spExtendedBy.setMinMaxValues(1, 999);
        spExtendedBy.addChangeListener(e -> synchronizeListener(e.getSource()));

        lblNewMonths = new JLabel();
        lblNewMonths.setText(res.getString("lblNewMonths"));

        lblNewEndDate = new JLabel();
        lblNewEndDate.setText(res.getString("lblNewEndDate"));
        dfNewEndDate = new JABSDateField();
        dfNewEndDate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        dfNewEndDate.addDateChangeListener(e -> synchronizeListener(e.getSource()));
        lblNewEndDate.setLabelFor(dfNewEndDate);

        lblSpace = new JLabel();
        // Blank label used as a spacer column between the duration and end date columns.
        lblSpace.setText("             ");

        // Inherited buttons; OK is relabelled as the extend action.
        btnOk.setText(res.getString("txtExtendContract"));
        btnOk.setPreferredSize(new Dimension(150, 35));
        btnCancel.setPreferredSize(new Dimension(150, 35));
    }

    protected void mapObjectToScreen(Contract contract) {
        if (contract == null)
            return;
        txtContract.setText(contract.getCode(), contract.getDescription());
        txtDuration.setText("" + contract.getDuration());
        dfEndDate.setDate(contract.getEndDate());

        // The new duration cannot go below the current one.
        spNewDuration.setMinMaxValues(contract.getDuration(), 999);
        // Proposes one more year, capped at 99: a duration of 24 gives 36, and a duration of 95
        // gives 99.
        int newDuration = contract.getDuration() + 12;
        spNewDuration.setValue(newDuration <= 99 ? newDuration : 99);
        // The new end date moves by the added months: going from 24 to 36 moves the current end
        // date 12 months later.
        dfNewEndDate.setDate(ABSDateUtils.getDatePlusMonths(contract.getEndDate(),
                spNewDuration.getIntValue() - contract.getDuration()));
    }

    protected void mapScreenToObject(Contract contract) {
        contract.setEndDate(dfNewEndDate.getSQLDate());
        // Narrowed to short; the spinner's upper limit of 999 fits.
        contract.setDuration((short) spNewDuration.getIntValue());
    }

    /**
     * Checks run in order: new duration above the current one, end date accepted by the parent, at
     * most 99 months between the old and new end dates, and a new end date strictly after the old
     * one. The first failure returns false.
     */
    @Override
    public boolean actionOk() {

        // Old - new validations
        if (spNewDuration.getIntValue() <= contract.getDuration()) {
            JOptionPane.showMessageDialog(null, res.getString("msgNewDuration"), res.getString("msgError"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Casts the parent, so a null or non-JContract parent throws here; a true result means the
        // parent rejected the date.
        if (((JContract)parentPresentation).notAgreedEndDate(dfNewEndDate, "ExpireDate")) {
            return false;
        }
        // Caps the extension span at 99 months, even though the spinners allow up to 999.
        if (ABSDateUtils.getMonthInBetween(dfNewEndDate.getSQLDate(), contract.getEndDate()) > 99) {
            JOptionPane.showMessageDialog(null, res.getString("msgNewEndDate"), res.getString("msgError"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // An equal date fails too: the new end date must be strictly later.
        if (ABSDateUtils.compareSQLDates(dfNewEndDate.getSQLDate(), contract.getEndDate()) <= 0) {
            JOptionPane.showMessageDialog(null, res.getString("msgNewEndDate2"), res.getString("msgError"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        try {
            // start returns at once; the server extension runs on the thread while this method
            // continues.
            new ExtendContractThread(contract, dfEndDate.getSQLDate(), spNewDuration.getIntValue(),
                    dfNewEndDate.getSQLDate()).start();

        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }

        // The contract object gets the new end date and duration right away, without waiting for
        // the thread.
        mapScreenToObject(this.contract);

        return true;
    }

    @Override
    public void initializeMainPanel() throws Exception {
        jbInitComponents();
        // Grid row counter; line++ on a row's last component moves on to the next row.
        int line = 1;
        mainPanel = new ABSGridBagPanel(this.getDialogInfo());
        // Original Contract Information
        mainPanel.addComponent(lblContract, line, 1);
        mainPanel.addFilledComponent(txtContract, line++, 2, 7, 1, GridBagConstraints.HORIZONTAL);
        mainPanel.addComponent(lblDuration, line, 1);
        mainPanel.addComponent(txtDuration, line, 2, 1, 1);
        mainPanel.addComponent(lblMonths, line, 4, 1, 1);
        mainPanel.addComponent(lblSpace, line, 5);
        mainPanel.addComponent(lblEndDate, line, 6, 1, 1);
        mainPanel.addComponent(dfEndDate, line++, 7, 1, 1);

        // New contract information
        mainPanel.addComponent(lblNewDuration, line, 1);
        mainPanel.addComponent(spNewDuration, line, 2);
        mainPanel.addComponent(lblNewDurationMonths, line++, 4);

        mainPanel.addComponent(lblExtendedBy, line, 1);
        mainPanel.addComponent(spExtendedBy, line, 2);
        mainPanel.addComponent(lblNewMonths, line, 4);
        mainPanel.addComponent(lblSpace, line, 5);
        mainPanel.addComponent(lblNewEndDate, line, 6, 1, 1);
        mainPanel.addComponent(dfNewEndDate, line, 7, 1, 1);

    }

    /**
     * Runs the server extension off the calling thread and listens for the progress dialog's
     * process events.
     */
    private class ExtendContractThread extends Thread implements ABSProcessListener {
        Contract contract = null;
        int newDuration = 0;
        Date contractEndDate = null;
        Date newEndDate = null;
        Date newRenegotiatedDate = null;
        JGenerationProgress progressDlg;

        ExtendContractThread(Contract contract, Date contractEndDate, int newDuration, Date newEndDate) {
            // Daemon, so it does not keep the JVM alive on exit.
            this.setDaemon(true);
            this.contract = contract;
            this.contractEndDate = contractEndDate;
            this.newDuration = newDuration;
            this.newEndDate = newEndDate;
            // Keeps the renegotiation date the same number of days before the end date: if it was
            // 60 days before the old end, it becomes 60 days before the new end.
            this.newRenegotiatedDate = Date.valueOf(newEndDate.toLocalDate().minusDays(
                    ChronoUnit.DAYS.between(contract.getRenegotiationDate().toLocalDate(),
                    contractEndDate.toLocalDate())));

            // Built and shown in the constructor, so on the caller's thread and before start.
            progressDlg = new JGenerationProgress(res.getString("titleExtendContract"), true, true);
            progressDlg.setSize(600, 300);
            progressDlg.setVisible(true);
            // Registers this thread so the dialog calls processFinished when the process ends.
            progressDlg.addABSProcessListener(this);

            // Launch the callback thread that feeds the progress dialog
            CallbackObject callbackObj = new CallbackObject("" + this.hashCode());
            // The callback object, keyed by this thread's hash code, is what the server call below
            // reports progress through; CallbackThread relays that progress into the dialog.
            progressDlg.setCallbackObject(callbackObj);
            CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
            callbackThread.start();
        }

        @Override
        public void run() {
            try {
                ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).extendContract(
                        progressDlg.getCallbackObject(), this.contract, ABSDateUtils.fromDateToLong(this.contractEndDate),
                        this.newDuration, ABSDateUtils.fromDateToLong(this.newEndDate),
                        ABSDateUtils.fromDateToLong(this.newRenegotiatedDate));
            } catch (Exception ex) {
                // Failures are reported in a dialog and end the thread.
                ExceptionHandler.handleWithDialog(ex, res.getString("msgFailed_to_extend"));
            }

        }

        @Override
        public void processFinished() {
            try {
                // If called from contract presentation
                if (parentPresentation instanceof JContract) {
                    // Reloads the contract by ID from the parent, replacing this thread's
                    // reference, then redisplays it and switches the parent's mode.
                    contract = (Contract) parentPresentation.load(contract.getID(), true);
                    ((JContract) parentPresentation).mapObjectToScreen(contract);
                    parentPresentation.setMode(3);
                }
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            } 
        }

        /**
         * No action is needed when the process starts.
         */
        @Override
        public void processStarted() {

        }

    }

    /**
     * Keeps the new duration, extension and new end date consistent with the current contract; the
     * barrier stops the updates made here from re-entering through the listeners they fire.
     */
    public void synchronizeListener(Object source) {
    	if (isListenerBarrier()) {
            return;
        }
        // User changes Extended By
        if (source.equals(spExtendedBy)) {
            // Example: a duration of 24 with an extension of 6 gives a new duration of 30 and an
            // end date 6 months after the current one.
            setListenerBarrier(true);
            spNewDuration.setIntValue(contract.getDuration() + spExtendedBy.getIntValue());
            dfNewEndDate.setDate(ABSDateUtils.getDatePlusMonths(contract.getEndDate(),
                    spNewDuration.getIntValue() - contract.getDuration()));
        } // User changes New Duration
        else if (source.equals(spNewDuration)) {
            setListenerBarrier(true);
            dfNewEndDate.setDate(ABSDateUtils.getDatePlusMonths(contract.getEndDate(),
                    spNewDuration.getIntValue() - contract.getDuration()));
            spExtendedBy.setIntValue(spNewDuration.getIntValue() - contract.getDuration());
        } // User changes New End Date
        else if (source.equals(dfNewEndDate)) {
            setListenerBarrier(true);
            // ChronoUnit.MONTHS.between counts whole months only: an end date moved 45 days later
            // adds 1 month, and one moved earlier gives a negative count.
            spNewDuration.setIntValue(contract.getDuration() + (int) ChronoUnit.MONTHS.between(
                    contract.getEndDate().toLocalDate(), dfNewEndDate.getSQLDate().toLocalDate()));
            spExtendedBy.setIntValue(spNewDuration.getIntValue() - contract.getDuration());
        }

        // Releases the barrier after every pass, including when the source matched none of the
        // three fields.
        setListenerBarrier(false);

    }

    public boolean isListenerBarrier() {
        return listenerBarrier;
    }

    public void setListenerBarrier(boolean listenerBarrier) {
        this.listenerBarrier = listenerBarrier;
    }

    /**
     * Defaults to false; synchronizeListener sets it only around its own updates.
     */
    private boolean listenerBarrier;

}
