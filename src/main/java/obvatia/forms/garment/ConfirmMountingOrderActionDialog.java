/*
 * Asks the user to cancel, mark as not approved, or confirm one work order shown in a
 * mounting-order table, then performs that status change through the application server. The
 * constructor stores the order data, builds the controls in jbInit, fills defaults in
 * fillDefaultValues, sets the title and shows the dialog. A yes/no radio group drives
 * enableDisableDateControl through a property-change listener, which decides whether the date
 * field is editable and what it shows. On OK, validateSelections checks the date against the date
 * captured at construction, calls the garment manager and then updates the parent table. Closing
 * by OK, Cancel or the window frame restores the label font saved at startup.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PickList;
import obvatia.exceptions.ConfirmMountingOrderException;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Every switch in this class branches on dialogType, so one instance behaves as exactly one of
 * three variants for its whole life.
 */
public class ConfirmMountingOrderActionDialog extends JABSDialog {
    private static final Logger logger = LogManager.getLogger();

    /**
     * Dialog type codes passed to the constructor; each switch on dialogType handles these three
     * values and does nothing for any other value.
     */
    public static final int DIALOG_TYPE_CHANGE_STATUS_TO_CANCEL = 900;
    public static final int DIALOG_TYPE_CHANGE_STATUS_TO_NOT_APPROVED = 901;
    public static final int DIALOG_TYPE_CONFIRM = 902;

    /**
     * Selection values returned by the radio group's getSelectedValue and used as keys for
     * getRBButton.
     */
    public static final int YES = 1;
    public static final int NOT = 2;

    /**
     * Transient, so the language leaves it null after deserialization; setDialogTitle and jbInit
     * reload it when it is null.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MountingOrderStatusControl_Res");

    private ABSRBBtnGroup btnGroupYesNo;
    private JABSDateField dfDate;

    /**
     * Label font that was in effect before the constructor switched to the default font;
     * closeDialog puts it back.
     */
    private Font prevFont;

    private MountingOrdersStatusControlTable parentTable;
    private long workOrderID;
    private int dialogType;

    /**
     * Value the date field shows when it is enabled; fillDefaultValues assigns it before any radio
     * click so enableDisableDateControl can read it.
     */
    private Date defaultDate;
    private Date expectedMountingDate;
    /**
     * Today's date, fixed at construction; the defaults and every past or future check compare
     * against this value, not the time OK is pressed.
     */
    private Date currentDate;

    /**
     * Order attributes passed on to the server calls: woDeliverFrom == 1 and woOrigin 10 or 11
     * become the cancel flags, woOrigin chooses mounting or dismounting confirmation, and woPicked
     * decides whether a cancel with existing pick lists may go ahead.
     */
    long woDeliverFrom;
    int woOrigin;
    boolean woPicked;


    /**
     * Constructor for Confirm or Adjust Status dialog
     *
     * @param dialogInfo DTODialogInfo
     * @param frame Frame
     * @param parentTable MountingOrdersStatusControlTable
     * @param dialogType int
     */
    public ConfirmMountingOrderActionDialog(DTODialogInfo dialogInfo, Frame frame, MountingOrdersStatusControlTable parentTable, int dialogType,
    		long workOrderID, Date expectedMountingDate,
    		long woDeliverFrom, int woOrigin, boolean woPicked) {
        super(dialogInfo, frame, true);
        this.parentTable = parentTable;
        this.workOrderID = workOrderID;
        this.dialogType = dialogType;

        this.expectedMountingDate = expectedMountingDate;
        currentDate = new java.sql.Date(System.currentTimeMillis());

        this.woDeliverFrom = woDeliverFrom;
        this.woOrigin = woOrigin;
        this.woPicked = woPicked;

        if (parentTable != null) {
        	// Debug logging goes through the parent table's logger, so it is skipped when no table
        	// was given.
        	parentTable.getLogger().debug("ConfirmMountingOrderActionDialog workOrderID=" + workOrderID + ", dialogType=" + dialogType +
            ", expectedMountingDate=" + expectedMountingDate +
            ", woDeliverFrom=" + woDeliverFrom +
            ", woOrigin=" + woOrigin);
        }

        // Saved before setDefaultFont changes the shared label font, so closeDialog can restore
        // it.
        prevFont = (Font)UIManager.get("Label.font");
        ABSSettings.setDefaultFont();

        // A failure while building the controls is only logged and construction continues.
        try {
            jbInit();
        } catch (Exception e) {
            logger.error("", e);
        }

        // fill controls with default values
        fillDefaultValues();

        // set title for dialog
        setDialogTitle();

        // The steps before this need btnGroupYesNo and dfDate to exist, so jbInit has to run
        // before fillDefaultValues. pack and centering come after all components are added, and
        // setVisible comes last so the dialog opens fully populated.
        pack();
        centerDialog(frame);
        setVisible(true);
    }

    /**
     * Set title for dialog
     */
    private void setDialogTitle() {
        if (res == null) {
            res = ABSResourceBundle.getBundle("MountingOrderStatusControl_Res");
        }

        // An unexpected dialogType leaves the title unset.
        switch (dialogType) {
          case DIALOG_TYPE_CHANGE_STATUS_TO_CANCEL:
        	  setTitle(res.getString("titleCancelDlg"));
            break;
          case DIALOG_TYPE_CHANGE_STATUS_TO_NOT_APPROVED:
        	  setTitle(res.getString("titleNotApprovedDlg"));
            break;
          case DIALOG_TYPE_CONFIRM:
        	  setTitle(res.getString("titleConfirmDlg"));
            break;
        }
    }

    /**
     * Compute default date for the date control when user changes status to
     * NOT APPROVED
     *
     * @return Date
     */
    private Date computeDefaultDateForNotApproved() {
        // Server setting read as a whole number of days. The default is today plus one plus that
        // number; for example, a setting of 2 gives today + 3 days.
        int aheadMountingSS = ProxyAppServer.getInstance().getIntegerSettingValue("CHECKMOUNTINGINADVANCE");
        return ABSDateUtils.getDatePlusDays(currentDate, 1 + aheadMountingSS);
    }

    /**
     * Fill default values into controls, depending on a dialog type
     *
     */
    private void fillDefaultValues() {
        switch (dialogType) {
          case DIALOG_TYPE_CHANGE_STATUS_TO_CANCEL:
            // Cancel clicks no radio button, and validateSelections discards the date for cancel
            // in any case.
            defaultDate = currentDate;
            break;

          case DIALOG_TYPE_CHANGE_STATUS_TO_NOT_APPROVED:
            defaultDate = computeDefaultDateForNotApproved();
            // defaultDate is assigned before this click because the listener added in jbInit
            // reacts to selection changes on the group by calling enableDisableDateControl, which
            // writes defaultDate into the field.
            btnGroupYesNo.getRBButton(YES).doClick();
            break;

          // The default is the expected mounting date if it is today or earlier; otherwise it is
          // today. For example, an expected date three days ago is kept, while an expected date
          // next week, or none at all, gives today.
          case DIALOG_TYPE_CONFIRM:
            // if expectedMountingDate is not later than currentDate
            if (expectedMountingDate != null && ABSDateUtils.compareSQLDates(expectedMountingDate, currentDate) <= 0) {
                defaultDate = expectedMountingDate;
            } else {
                defaultDate = currentDate;
            }
            // Confirm starts with NOT selected, so the date field starts disabled until the user
            // picks YES.
            btnGroupYesNo.getRBButton(NOT).doClick();
            break;
        }
    }

    /**
     * Dialog GUI initialization
     *
     */
    public void jbInit() {

        if(res == null) {
            res = ABSResourceBundle.getBundle("MountingOrderStatusControl_Res");
        }

        // add OK button
        final JABSOKButton btnOk = new JABSOKButton(false);
        // OK closes the dialog only when validateSelections returns true.
        btnOk.addActionListener(e -> actionOkPressed());
        btnOk.setPreferredSize(new Dimension(120, 35));

        // add Cancel button
        JABSCancelButton btnCancel = new JABSCancelButton(false);
        btnCancel.addActionListener(e -> actionCancel());

        btnCancel.setPreferredSize(new Dimension(120, 35));

        final JLabel questionIcon = new JLabel(UIManager.getIcon("OptionPane.questionIcon"));
        final JLabel questionMessage = new JLabel();

        // fill question message
        switch (dialogType) {
          case DIALOG_TYPE_CHANGE_STATUS_TO_CANCEL:
            questionMessage.setText(res.getString("msgAskToCancelled1"));
            break;
          case DIALOG_TYPE_CHANGE_STATUS_TO_NOT_APPROVED:
            questionMessage.setText(res.getString("msgAskNotApproved"));
            break;
          case DIALOG_TYPE_CONFIRM:
            questionMessage.setText(res.getString("msfAskConfirm"));
            break;
        }

        // The group is created with the cancel labels; the switch below relabels both buttons for
        // the not-approved and confirm variants.
        btnGroupYesNo = new YesNoRBBtnGroup().createABSRBBtnGroup();

        switch (dialogType) {
          case DIALOG_TYPE_CHANGE_STATUS_TO_NOT_APPROVED:
            btnGroupYesNo.getRBButton(YES).setText(res.getString("rbNotApprovedYes"));
            btnGroupYesNo.getRBButton(NOT).setText(res.getString("rbNotApprovedNo"));
            break;
          case DIALOG_TYPE_CONFIRM:
            btnGroupYesNo.getRBButton(YES).setText(res.getString("rbConfirmYes"));
            btnGroupYesNo.getRBButton(NOT).setText(res.getString("rbConfirmNo"));
            break;

        }
        // Every selection change on the group re-runs enableDisableDateControl, which keeps the
        // date field's enabled state tied to the chosen button.
        btnGroupYesNo.addPropertyChangeListener(new MyRBChangeListener());

        // create date label

        final JLabel lblExpectedMountingDate = new JLabel();
        switch (dialogType) {
          case DIALOG_TYPE_CHANGE_STATUS_TO_NOT_APPROVED:
            lblExpectedMountingDate.setText(res.getString("lblExpectedMountingDate1"));
            break;
          case DIALOG_TYPE_CONFIRM:
            lblExpectedMountingDate.setText(res.getString("lblExpectedMountingDate2"));
            break;
        }
        dfDate = new JABSDateField();


        final ABSGridBagPanel mainPanel = new ABSGridBagPanel(this.getDialogInfo());

        // add question message to the panel
        int idx = 1;
        // idx is passed with every component and is advanced after each group, so the question,
        // each radio button, the date row and the trailing spacer take successive positions.
        mainPanel.addComponent(new JLabel("  "), idx, 1, 1, 1);
        mainPanel.addComponent(questionIcon, idx, 2, 1, 1);
        mainPanel.addComponent(questionMessage, idx, 3, 4, 1);
        idx++;

        // Cancel shows only the question. Its radio buttons and date field are created but never
        // added to the panel.
        if (dialogType != DIALOG_TYPE_CHANGE_STATUS_TO_CANCEL) {
            // add radio buttons and the date control
            mainPanel.addComponent(new JLabel("  "), idx, 3, 1, 1);
            mainPanel.addComponent(btnGroupYesNo.getRBButton(YES), idx, 4, 3, 1);
            idx++;
            mainPanel.addComponent(new JLabel("  "), idx, 3, 1, 1);
            mainPanel.addComponent(btnGroupYesNo.getRBButton(NOT), idx, 4, 3, 1);
            idx++;

            mainPanel.addComponent(lblExpectedMountingDate, idx, 3, 2, 1);
            mainPanel.addComponent(new JLabel("  "), idx, 5, 1, 1);
            mainPanel.addComponent(dfDate, idx, 6, 1, 1);
            idx++;
        }

        mainPanel.addComponent(new JLabel("  "), idx, 1, 1, 1);
        idx++;
        final JPanel southPanel = new JPanel();
        southPanel.add(btnOk);
        southPanel.add(btnCancel);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(southPanel, BorderLayout.SOUTH);
    }

    /**
     * Validate the dialog input and perform the selected status change
     *
     * @return boolean false if the input is not valid
     */
    protected boolean validateSelections() {

        // Returns false only when a date check fails and the dialog should stay open. After the
        // server step it returns true even when that step failed, so OK then closes the dialog as
        // well.
        if (parentTable != null) {
            parentTable.getLogger().debug("ConfirmMountingOrderActionDialog validateSelections");
        }

        final int intYesNot = btnGroupYesNo.getSelectedValue();
        // A disabled field yields null, which for not-approved and confirm means the user made no
        // date choice.
        Date date = (dfDate.isEnabled() ? dfDate.getSQLDate() : null);
        String errMsg = null;
        switch (dialogType) {

          case DIALOG_TYPE_CHANGE_STATUS_TO_CANCEL:
            // Cancel never uses a date, whatever the field holds.
            date = null;
            break;

            // --------------------------------------------
          case DIALOG_TYPE_CHANGE_STATUS_TO_NOT_APPROVED:
            errMsg = null;
            // An empty but enabled field is reported as not filled. A date before currentDate is
            // rejected as being in the past, for example yesterday; today itself passes.
            if (dfDate.isEnabled() && date == null)
            	errMsg = res.getString("lblExpectedMountingDate") + " " + res.getString("msgNotFilled");
            else if (date != null && ABSDateUtils.compareSQLDates(date, currentDate) < 0)
                errMsg = res.getString("msgDateInThePast");

            if (errMsg != null) {
                JOptionPane.showMessageDialog(this, errMsg, res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
            break;

            // -------------------------------------------
          case DIALOG_TYPE_CONFIRM:
              errMsg = null;
              // Only a date after currentDate is rejected, for example tomorrow; today or any
              // earlier date passes.
              if (date != null && ABSDateUtils.compareSQLDates(date, currentDate) > 0)
                  errMsg = res.getString("msgDateInTheFuture");

              if (errMsg != null) {
                  JOptionPane.showMessageDialog(this, errMsg, res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                  return false;
              }
            break;
        }
        if (parentTable != null) {
            parentTable.getLogger().debug("ConfirmMountingOrderActionDialog validation ok... follow processings");
        }

        // processing
        try {
            switch (dialogType) {
              case DIALOG_TYPE_CHANGE_STATUS_TO_CANCEL: {
                  boolean doCancel = true;
                  List<PickList> pickLists = ProxyAppServer.getInstance().getGarmentMgr(this.getDialogInfo()).
            			getPickListsForWorkOrder(workOrderID);
            	// Cancellation goes ahead only if the order has no pick lists or woPicked is true.
            	// Otherwise the user sees the numbers of the pick lists whose status ID differs
            	// from the one looked up for PL/30, and the break leaves the switch without
            	// cancelling.
            	if (pickLists != null && !pickLists.isEmpty() && !(doCancel = woPicked)) {
            		long confirmedStatusID = ProxyAppServer.getInstance().getStatusID("PL", "30", Locale.getDefault());

            		// Numbers are joined with ", ". For example, list 101 with the matching status
            		// and lists 102 and 103 with other statuses give "102, 103".
            		StringBuffer sb = new StringBuffer("");
                    for (int j=0; j<pickLists.size(); j++) {
                    	 PickList pl = pickLists.get(j);
                    	 if (pl.getStatus().getID() != confirmedStatusID) {
                    		 if (! "".equals(sb.toString()))	sb.append(", ");
                    		 sb.append(Long.toString(pl.getPicklistNumber()));
                    	 }
                     }
                     JOptionPane.showMessageDialog(this, res.getString("msgPickList") + " < " + sb.toString()+ " > " + res.getString("msgPickListCreated") +
                    		 res.getString("msgPickListNotConfirmed"));
            		break;
            	}
                // The flags are computed from the stored order attributes: delivery source 1,
                // origin 10 and origin 11 are each passed as separate booleans.
                ProxyAppServer.getInstance().getGarmentMgr(this.getDialogInfo()).
                    updateMountingOrderStatusToCancel(workOrderID, woDeliverFrom == 1, woOrigin==10, woOrigin==11, ABSDateUtils.fromDateToLong(date));
                // The table is updated only after the server call returns; an exception skips this
                // step.
                this.parentTable.updateTableForChangeStatusToCancelled(workOrderID);
                }
                break;

            	case DIALOG_TYPE_CHANGE_STATUS_TO_NOT_APPROVED:
                  // date is null when the NO button is selected, because the field is disabled
                  // then.
                  ProxyAppServer.getInstance().getGarmentMgr(this.getDialogInfo()).
                      updateMountingOrderStatusToNotApproved(workOrderID, woDeliverFrom, ABSDateUtils.fromDateToLong(date));
                  // Here too, the table changes only after the server update succeeds.
                  this.parentTable.updateTableForChangeStatusToNotApproved(workOrderID, date);
                  break;

              case DIALOG_TYPE_CONFIRM:
            	  // Nothing is sent unless YES is chosen and a date is present. Origin 10 confirms
            	  // a mounting order, origin 11 confirms a dismounting order, and any other origin
            	  // does nothing.
            	  if ((intYesNot == YES) && (date != null))
            	  {
            		if (woOrigin==10)
            		{
                        ProxyAppServer.getInstance().
                        	getGarmentMgr(
                        			this.getDialogInfo()).confirmMountingOrder(workOrderID, ABSDateUtils.fromDateToLong(date));
            			this.parentTable.updateTableForConfirm(workOrderID, date);
            		}
            		if (woOrigin==11)
            		{
	                    ProxyAppServer.getInstance().getGarmentMgr(this.getDialogInfo()).
	                        	confirmDismountingOrder(workOrderID, ABSDateUtils.fromDateToLong(date));
            			this.parentTable.updateTableForConfirm(workOrderID, date);
            		}
            	  }
                break;
            }
        } catch (Exception ex) {
            // Message types 1 to 8 each build a localized text from the work order number and, for
            // some types, the product, size and finishing-method codes or a date. Any other type
            // falls to the default case, which uses the empty string just assigned.
            if( ex instanceof ConfirmMountingOrderException ) {
                errMsg = "";
                String message;

                switch( ((ConfirmMountingOrderException)ex).getMessageType() ) {
                  case 1:
                    message = res.getString("msgConfirmFailed1")+ " " +
                        ((ConfirmMountingOrderException)ex).getWorkOrderNumber() +
                        " "+ res.getString("msgConfirmFailed2") +
                        "\n" + res.getString("msgConfirmFailed3") ;
                    break;
                  case 2:
                      message = res.getString("msgConfirmFailed1")+ " " +
                          ((ConfirmMountingOrderException)ex).getWorkOrderNumber() +
                          " "+ res.getString("msgConfirmFailed2") +
                          "\n" + res.getString("msgConfirmFailed4") + " " +
                          ((ConfirmMountingOrderException)ex).getProductCode() +
                          ", "  + ((ConfirmMountingOrderException)ex).getSizeCode() +
                          ", "  + ((ConfirmMountingOrderException)ex).getFinMethCode() + "!" ;
                      break;
                  case 3:
                      message = res.getString("msgConfirmFailed1") + " " +
                          ((ConfirmMountingOrderException)ex).getWorkOrderNumber() +
                          " "+ res.getString("msgConfirmFailed2") +
                          "\n" + res.getString("msgConfirmFailed5");
                      break;
                  case 4:
                      message = res.getString("msgConfirmFailed1")+ " " +
                          ((ConfirmMountingOrderException)ex).getWorkOrderNumber() +
                          " "+ res.getString("msgConfirmFailed2") +
                          "\n" + res.getString("msgConfirmFailed6") ;
                      break;
                  case 5:
                      message = res.getString("msgConfirmFailed1") + " " +
                          res.getString("msgConfirmFailed2") +
                          "\n" + res.getString("msgConfirmFailed7") +
                          " " + ((ConfirmMountingOrderException)ex).getWorkOrderNumber() + "!";
                      break;
                  case 6:
                      message = res.getString("msgConfirmFailed1")+ " " +
                          ((ConfirmMountingOrderException)ex).getWorkOrderNumber() +
                          " "+ res.getString("msgConfirmFailed2") +
                          "\n" + res.getString("msgConfirmFailed8") +
                          " " + ((ConfirmMountingOrderException)ex).getProductCode() + "!";
                      break;
                  // After the localized part, this type appends a fixed literal text.
                  case 7:
                      message = res.getString("msgConfirmFailed1") + " " +
                          ((ConfirmMountingOrderException)ex).getWorkOrderNumber() +
                          " "+ res.getString("msgConfirmFailed2") +
                          "\n" + res.getString("msgConfirmFailed9") +
                          " REASONCODEFORMOSALES!";
                      break;
                  case 8:
                      message = res.getString("msgConfirmFailed10") + " " +
                          ((ConfirmMountingOrderException)ex).getDate().toString() +
                          " " + res.getString("msgConfirmFailed11");
                      break;

                  default: message = errMsg;
                }
                errMsg = message;
                JOptionPane.showMessageDialog(this, errMsg, res.getString("error"), JOptionPane.ERROR_MESSAGE);
            } else {
            	// Any other exception goes to the shared handler with an empty context string.
            	ExceptionHandler.handleWithDialog(ex, "");
            }
            if (parentTable != null) {
              parentTable.getLogger().debug("ConfirmMountingOrderActionDialog processing failed");
            }
        }
        // Reached on success and after a handled failure alike.
        return true;
    }

    /**
     * Action for Cancel button
     *
     */
    private void actionCancel() {

        if (parentTable != null) {
          parentTable.getLogger().debug("ConfirmMountingOrderActionDialog actionCancel");
        }
        // The Cancel button and the window-closing path both end here, so the font is restored
        // either way.
        closeDialog();
    }

    /**
     * Action for OK button
     *
     */
    private void actionOkPressed() {
        if (validateSelections()) {
            closeDialog();
        }
    }

    /**
     * Close dialog and reset default font
     *
     */
    private void closeDialog() {

        // Restores the font saved in the constructor before disposing. Every close path passes
        // through this method.
        ABSSettings.setFont(prevFont);
        dispose();
    }

    /**
     * Process window closing events. Default action is actionCancel
     *
     * @param e WindowEvent
     */
    @Override
    protected void processWindowEvent(final WindowEvent e) {

        // Window closing is treated like Cancel so the font is restored; the event is still passed
        // to the superclass afterwards.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            actionCancel();
        }
        super.processWindowEvent(e);
    }

    /**
     * The date field is enabled by YES for not-approved and confirm, and by NOT for cancel. When
     * enabled, it shows defaultDate. When disabled, it is cleared if there is no expected date;
     * otherwise confirm shows defaultDate and the other types show the expected date. For example,
     * a not-approved dialog with NO selected and an expected date shows that date, greyed out, so
     * validateSelections reads null.
     */
    private void enableDisableDateControl() {
        boolean enabled = true;
        boolean enabledByChoice = true;

        switch (dialogType) {
          case DIALOG_TYPE_CHANGE_STATUS_TO_CANCEL:
            // The cancel variant is the only one tied to NOT, although its field is never on
            // screen.
            enabledByChoice =(NOT ==btnGroupYesNo.getSelectedValue() );
            break;
          case DIALOG_TYPE_CHANGE_STATUS_TO_NOT_APPROVED:
            enabledByChoice = (YES ==btnGroupYesNo.getSelectedValue() );
            break;
          case DIALOG_TYPE_CONFIRM:
            enabledByChoice = (YES ==btnGroupYesNo.getSelectedValue() );
         break;
        }
        // The enabled state follows only the radio choice.
        enabled = enabledByChoice;

        if( enabled )
            dfDate.setDate(defaultDate);
        else {
            // With no expected date, a disabled field is emptied instead of showing a default.
            if (expectedMountingDate == null)
                dfDate.clearField();
            else {
                if (dialogType == DIALOG_TYPE_CONFIRM)
                    dfDate.setDate(defaultDate);
                else
                    dfDate.setDate(expectedMountingDate);
            }
        }
        // Enabled state is set last, after the content, and validateSelections later uses it to
        // decide whether to read the field.
        dfDate.setEnabled(enabled);
    }

    /**
     * Inner class ABSRBBtnGroupModel
     *
     */
    private class YesNoRBBtnGroup extends ABSRBBtnGroupModel {

        /**
         * A separate bundle instance from the outer res field. It supplies the cancel labels,
         * which both buttons carry at creation.
         */
        ABSResourceBundle res = ABSResourceBundle.getBundle("MountingOrderStatusControl_Res");

        /**
         * Constructor
         */
        YesNoRBBtnGroup() {
            // Two labels produce the two buttons that getRBButton later fetches with YES and NOT.
            configureABSRBBtnGroup(new String[] {
                                   res.getString("rbCancelYes"),
                                   res.getString("rbCancelNo")});
        }
    }

    /**
     * An inner class for enabling date controls according to the radio button
     * choice
     *
     */
    private class MyRBChangeListener implements PropertyChangeListener {

        /**
         * Property change listener for any changes to ABSRBBtnGroup
         *
         * @param evt PropertyChangeEvent
         */
        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            // Only events coming from the yes/no group trigger a refresh of the date field.
            if (evt.getSource() == btnGroupYesNo) {
                enableDisableDateControl();
            }
        }
    }
}
