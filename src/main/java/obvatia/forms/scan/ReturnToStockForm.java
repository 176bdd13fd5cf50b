package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.FlagOptions;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.Sound;
import obvatia.bl.garment.WearerFlag;
import obvatia.bl.scan.ScanException;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemFlag;
import obvatia.dto.scan.DTOUniqueItemDuplicateIDs;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JConfirmFlagPane;
import obvatia.scan.JMessageFlagPane;
import obvatia.scan.ScanEvent;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ExceptionHandler;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** This dialog display is used to manage the task "RETURN TO STOCK".
 * <br>
 * It is a variant of the JDataEntryPanel - which is its superclass.
 * Its presentationobject is JReturnToStock - which is, in turn, a subclass of JABSPresentationObject.
 * The incoming data takes the form of scans of the unique_item labels.
 * Identifying a unique_item is the first necessary step. After validation (expecting a
 * certain function status from the item) the cursor falls on the wearer field.
 * The user may type in the wearer's account details at this point. Or he may simply
 * leave it blank in which case he just presses ENTER. By the same token, he can type in the
 * contract details or simply press ENTER again. He can do the same with the stock grade field
 * (which will be affected by the return code). And, in the final case, he can scan the stockroom
 * barcode if he wants to lodge the item in a specific stockroom.
 * <br>
 * The user changes to the Address tab (top left) and sets the customer name and ID.
 * <br>
 * Select return code and ENTER will move focus to the Save button. Pressing ENTER will do the rest.
 * <br>
 * Depending on the value of the system Setting USESTOCKROOMLOCATIONAREA the last field (Row)
 * can be used to indicate the storage area in the stock room or, alternatively,
 * a more precise location within the stock room.
 */
public class ReturnToStockForm extends JDataEntryPanel implements ActionListener {

    private transient Logger logger = LogManager.getLogger();
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ReturnToStock_Res");
    private JReturnToStock presentation;    //THE DIALOG PRESENTATION
    private int scanMessageTime;          //TIME TO DISPLAY GREEN/RED BACKGROUND
    private Timer timer;
    private Color savColor;
    private ScanEvent savEvent;
    // Support for flags and sounds
    protected JConfirmFlagPane confirmFlagPane;
    protected JMessageFlagPane messageFlagPane;
    protected List<FlagOptions> showFlagsOptions;
    protected List<Sound> flagSounds;
    // Swing variables
    java.awt.Frame parentFrame;
    int dialogType;
    // Misc variables
    private boolean showMessageFlagPane;
    private int ssUseStockroomLocationArea;
    private boolean shouldDetermineStockRoomUponReturn;
    private DuplicateUniqueItemSelectionDlg duplicateDlg;
    private JUniqueItem jUniqueItem;

    public ReturnToStockForm(DTODialogInfo dialogInfo, java.awt.Frame f) {
        this(dialogInfo, 0, f);
    }

    public ReturnToStockForm(DTODialogInfo dialogInfo, int accessType, java.awt.Frame f) {
        // The superclass constructor has to call createPresentationObject(), because
        // `presentation` is used from the next lines on and is assigned only there. `presentation`
        // has no field initializer, so the value set during the super call is not overwritten
        // afterwards.
        super(dialogInfo, accessType, f, "", false);

        parentFrame = f;
        // dialog type of "return to stock"
        dialogType = 7;

        setTitle(res.getString("titleTakes_Items_Out_of"));
        try {
            // A failure here, such as COM ports that cannot be opened, only shows a dialog. The
            // form is still built without the devices panel.
            titleLabel.add(presentation.txtPrimaryID.getCOMDevicesPanel(), BorderLayout.EAST);
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex,
                    res.getString("msgCannot_open_comports_"));
        }
        try {
            // This is how long the green or red scan background stays, in milliseconds. It falls
            // back to 800 ms when the setting cannot be read.
            scanMessageTime = ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME");
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, res.getString("msgError"));
            scanMessageTime = 800;
        }
        presentation.northPanel.setOpaque(true);
        // The original background is saved so actionPerformed can restore it when the timer fires.
        savColor = presentation.northPanel.getBackground();
        // A Swing Timer repeats by default. actionPerformed stops it on its first tick, so each
        // start() gives exactly one reset after scanMessageTime.
        timer = new Timer(scanMessageTime, this);
        try {
            // If any of these lookups fails, the ones after it keep their defaults.
            // showFlagsOptions and flagSounds can then be null when the flag panes are built, and
            // shouldDetermineStockRoomUponReturn stays false.
            showFlagsOptions = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getShowFlagsPerDialog(dialogType);
            this.flagSounds = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getFlagSoundsForDialog(dialogType);
            shouldDetermineStockRoomUponReturn = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).shouldDetermineDefaultStockroomUponReturn(ABSSettings.getCurrentBusinessUnit().getID());
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        confirmFlagPane = new JConfirmFlagPane(getDialogInfo(), parentFrame, showFlagsOptions, flagSounds);
        messageFlagPane = new JMessageFlagPane(getDialogInfo(), parentFrame, showFlagsOptions, flagSounds);
        // Enter on option panes is turned off while this form is open. actionDestroy turns it back
        // on, so the two calls must stay paired.
        ABSSettings.enableEnterOnOptionPane(false);

        ssUseStockroomLocationArea = ProxyAppServer.getInstance().getIntegerSettingValue("USESTOCKROOMLOCATIONAREA");
    }

    /**
     * Use the presentationobject routine to open the ComPort
     */
    @Override
    public void openComports() throws Exception {
        presentation.openComPorts();
        // The message pane is shown again only if a shown flag set showMessageFlagPane. That flag
        // stays set until actionCancel, so closing and reopening the ports (as around the
        // duplicate dialog) brings the pane back.
        if (messageFlagPane != null && showMessageFlagPane) {
            messageFlagPane.setVisible(true);
        }
    }

    /**
     * Use the presentationobject routine to close the ComPort
     */
    @Override
    public void closeComports() {
        presentation.closeCOMPorts();
        if (messageFlagPane != null) {
            messageFlagPane.setVisible(false);
        }
    }

    /**
     * Forces a firstModifiableFieldGetFocus on the presentationPanel
     */
    @Override
    public void firstModifiableFieldGetFocus() {
        if (presentation != null && presentation.txtPrimaryID != null) {
            presentation.txtPrimaryID.grabFocus();
        }
        if (presentation != null && presentation.txtPrimaryID != null) {
            presentation.txtPrimaryID.selectAll();
        }
    }

    @Override
    public PersistentObject getParentObject() {
        return null;
    }

    /**
     * Forces a firstKeyFieldGetFocus on the presentationPanel
     */
    @Override
    public void firstKeyFieldGetFocus() {
        if (presentation != null && presentation.txtPrimaryID != null) {
            presentation.txtPrimaryID.grabFocus();
        }
        if (presentation != null && presentation.srfCustomer != null) {
            presentation.srfCustomer.selectDefaultValue();
        }
        if (presentation != null && presentation.txtPrimaryID != null) {
            presentation.txtPrimaryID.selectAll();
        }
    }

    /**
     * overrides default actionSave
     */
    @Override
    public boolean actionSave() {
        return true;
    }

    /**
     * override default actionEnterPressed action
     */
    @Override
    public void actionEnterPressed() {
    }

    /**
     * Called back by the scanner hook when a barcode has been scanned.
     * If the scan is valid then it is presented in the
     * PresentationPanel as a SCAN.
     */
    public void actionScanPerformed(final ScanEvent event) {
        LocalDateTime begin = LocalDateTime.now();
        logger.debug("====================");
        logger.debug("actionScanPerformed() started for IDCode: {} at: {}", (event != null) ? event.getIDCode() : null, begin);
        // This event is kept so the timer callback can decide whether to unlock the ID field.
        savEvent = event;
        // The ID field stays read-only until the timer fires. It becomes editable again only if
        // the scan ended as not OK. After a successful scan it stays locked until something else
        // re-enables it.
        presentation.txtPrimaryID.setEditable(false);
        if (event != null) {
            if (event.isScanOk()) {
                processScanOk(event);
            } else {
                processScanNotOk(event);
            }
        }// event != null
        LocalDateTime end = LocalDateTime.now();
        logger.debug("actionScanPerformed() finished for IDCode: {} at: {} and took: {} milliseconds.", (event != null) ? event.getIDCode() : null, end, begin.until(end, ChronoUnit.MILLIS));
        logger.debug("====================");
    }

    /**
     * Separate method to handle ScanNotOk for code maintenance reason
     *
     * @param event
     */
    private void processScanNotOk(final ScanEvent event) {
        timer.start();
        presentation.northPanel.setBackground(ABSScanSettings.COLOR_ERROR);
        JOptionPane.showMessageDialog(this, event.getErrorMessage(), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
        // Order matters here: the error dialog blocks first, and only then are the field status
        // and the current object reset. clearAllFields keeps the customer.
        presentation.resetIDCodeFieldStatus();
        presentation.setCurrentObject(null);
        clearAllFields();
    }

    /**
     * Separate method to handle processScanOk for code maintenance reason
     *
     * @param event
     */
    private void processScanOk(final ScanEvent event) {
        String idCode = event.getIDCode();
        try {
            setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
            LocalDateTime checkpointStart1 = LocalDateTime.now();
            PersistentObject po = getUniqueItemWithDuplicatesList(idCode);
            LocalDateTime checkpointEnd1 = LocalDateTime.now();
            logger.debug("getUniqueItemForReturnToStock() took: {} milliseconds ({} ->{} ).", checkpointStart1.until(checkpointEnd1, ChronoUnit.MILLIS), checkpointStart1, checkpointEnd1);
            UniqueItem ui = (UniqueItem) po;
            // statusValidation and the check below signal rejection by throwing. The catch block
            // turns a ScanException into a plain error dialog.
            ReturnToStockHelper.statusValidation(ui, ABSSettings.getCurrentLanguage());
            boolean itemIsPicked = ReturnToStockHelper.checkIfItemIsPicked(ui);
            // An item with pool item 0 is accepted only if it is currently picked. Otherwise its
            // status counts as already in stock.
            if (ui.getPoolItem() == 0 && !itemIsPicked) {
                throw new ScanException(res.getString("msgItemNotAcceptedStatusIsStock"));
            }
            presentation.setCustomerField(ui.getCustomer());
            // Flags must be handled before setCurrentObject. A rejected confirmation leaves the
            // item unloaded and takes the else branch.
            if (confirmFlagPane != null && !confirmFlagPane.isAccepted()) {
                confirmFlagPane.dispose();
                confirmFlagPane = new JConfirmFlagPane(getDialogInfo(), parentFrame, showFlagsOptions, flagSounds);
            }
            displayFlags(ui.getAllUniqueItemFlags());
            if (confirmFlagPane != null && confirmFlagPane.isAccepted()) {
                LocalDateTime checkpointStart2 = LocalDateTime.now();
                presentation.setCurrentObject(po);
                LocalDateTime checkpointEnd2 = LocalDateTime.now();
                logger.debug("setCurrentObject() took: {} milliseconds ({}->{}).", checkpointStart2.until(checkpointEnd2, ChronoUnit.MILLIS), checkpointStart2, checkpointEnd2);
                // The stockroom warning is only a notice. The load still continues.
                if (shouldDetermineStockRoomUponReturn == true) {
                    // selected value 2 means the item is not returned to stock
                    if (presentation.btnReturnToStock.getSelectedValue() != 2
                            && presentation.txtRow.getText().trim().isEmpty() && presentation.btnRowLocation != null)  {
                        if (presentation.btnRowLocation.isEnabled()) {
                            // Setting values other than 0 and 1 give no warning.
                            if (ssUseStockroomLocationArea == SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_NO) {
                                JOptionPane.showMessageDialog(this,
                                        res.getString("msgNoStockroom"),
                                        res.getString("msgWarning"),
                                        JOptionPane.WARNING_MESSAGE);
                            } else if (ssUseStockroomLocationArea == SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES) {
                                JOptionPane.showMessageDialog(this,
                                        res.getString("msgNoStockroomUseStockroomLocationArea"),
                                        res.getString("msgWarning"),
                                        JOptionPane.WARNING_MESSAGE);
                            }
                        }
                    }
                }
                LocalDateTime checkpointStart3 = LocalDateTime.now();
                actionAfterLoad();
                LocalDateTime checkpointEnd3 = LocalDateTime.now();
                logger.debug("actionAfterLoad() took: {} milliseconds ({}->{}).", checkpointStart3.until(checkpointEnd3, ChronoUnit.MILLIS), checkpointStart3, checkpointEnd3);
                timer.start();
                presentation.northPanel.setBackground(ABSScanSettings.COLOR_OK);
            } else {
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound());
                timer.start();
                presentation.northPanel.setBackground(ABSScanSettings.COLOR_ERROR);
                // Marking the event as failed makes the timer callback unlock the ID field for the
                // next scan.
                event.setScanOk(false);
            }
        } catch (Exception e) {
            if (e instanceof ScanException) {
                JOptionPane.showMessageDialog(this, e.getMessage(), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            } else {
                // Only the top stack frame is kept for the generic error dialog.
                StackTraceElement[] noStack = {e.getStackTrace()[0]};
                e.setStackTrace(noStack);
                ExceptionHandler.handleWithDialog(e, "");
            }
            presentation.resetIDCodeFieldStatus();
            // As in the else branch above, this lets the timer re-enable the ID field.
            event.setScanOk(false);
            timer.start();
            presentation.northPanel.setBackground(ABSScanSettings.COLOR_ERROR);
            clearAllFields();
        } finally {
            // The wait cursor is reset on every path, including the ScanException thrown for a
            // cancelled duplicate choice.
            setCursor(java.awt.Cursor.getDefaultCursor());
        }
    }

    /**
     * will return a unique item or, if duplicate items exist, let the user
     * select one of them.
     *
     * @param idCode
     */
    private PersistentObject getUniqueItemWithDuplicatesList(String idCode) throws Exception {
        DTOUniqueItemDuplicateIDs dtoUniqueItemDuplicateIDs = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItemAndDuplicatesListForReturnToStock(idCode);
        // The selection dialog opens only for two or more matches. With zero or one match,
        // getObj() is returned as is, and that may be null.
        if (dtoUniqueItemDuplicateIDs.getUiList().size() > 1) {
            return actionShowDuplicates(dtoUniqueItemDuplicateIDs);
        } else {
            return dtoUniqueItemDuplicateIDs.getObj();
        }
    }

    /**
     * will return the details of the given unique item.
     *
     * @param id
     * @param primaryId
     */
    private PersistentObject getUniqueItemDetails(long id, String primaryId) throws Exception {
        return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItemDetailsForReturnToStock(id, primaryId);
    }

    /**
     * will show a dialog box with all duplicate items found in the table and
     * will return a unique item.
     */
    private PersistentObject actionShowDuplicates(DTOUniqueItemDuplicateIDs dtoUniqueItemDuplicateIDs) throws Exception {
        // The ports are closed while the modal selection dialog is open, so scans are not
        // processed underneath it. They are reopened afterwards even if the dialog was left
        // without a choice.
        closeComports();
        // Only one selection dialog is kept. A previous one is disposed before a new one is made.
        if (duplicateDlg != null) {
            duplicateDlg.dispose();
            duplicateDlg = null;
        }
        duplicateDlg = new DuplicateUniqueItemSelectionDlg(getDialogInfo(), getParentFrame(), dtoUniqueItemDuplicateIDs);
        duplicateDlg.showDialog();
        try {
            openComports();
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex,
                    res.getString("msgCannot_open_comports_"));
        }
        // The dialog records the user's choice in the same DTO. A null there means nothing was
        // chosen, and the scan is rejected.
        if (dtoUniqueItemDuplicateIDs.getObj() == null) {
            throw new ScanException(res.getString("msgDuplicateUniqueItem"));
        }
        UniqueItem selectedUI = (UniqueItem) dtoUniqueItemDuplicateIDs.getObj();
        // Full details are reloaded for the chosen entry, identified by both ID and primary ID.
        return getUniqueItemDetails(selectedUI.getID(), selectedUI.getPrimaryID());
    }

    /**
     * Called by JDataEntryPanel, all key-fields of the presentation-object will
     * be enabled.
     */
    @Override
    public void enableKeyFields() {
        presentation.txtPrimaryID.setEnabled(true);
    }

    /**
     * Called by JDataEntryPanel, initialize all fields except the customer -
     * cursor to be restored the wearer field
     */
    @Override
    public void clearAllFields() {
        // The customer survives clearing, so consecutive scans keep the same customer. It is read
        // before super.clearAllFields() wipes it.
        Customer prevCust = presentation.srfCustomer.getSelectedCustomer();
        super.clearAllFields();
        presentation.srfCustomer.setPersistentObject(prevCust);
        presentation.customerSelected(); //fill customer fields and try to load stockrooms
        presentation.srfWearer.requestFocus();
        // This resets prevWI to -1 so the next scan starts fresh.
        presentation.prevWI = -1;
    }

    /**
     * overrides this method since it creates the JReturnToStock object and
     * not the standard presentation object
     */
    @Override
    protected JABSPresentationObject createPresentationObject() {
        presentation = new JReturnToStock(getDialogInfo(), this, null);
        presentation.txtPrimaryID.setEditable(true);
        // Scans from the field are routed to actionScanPerformed.
        presentation.txtPrimaryID.setScanConsumer(this::actionScanPerformed);
        return presentation;
    }

    @Override
    protected PersistentObject getPersistentObject() {
        return null;
    }

    @Override
    public boolean actionDestroy() {
        if (!super.actionDestroy()) {
            return false;
        }

        if (duplicateDlg != null) {
            duplicateDlg.dispose();
            duplicateDlg = null;
        }
        // messageFlagPane is disposed without a null check because the constructor always creates
        // it.
        messageFlagPane.dispose();
        if (confirmFlagPane != null) {
            confirmFlagPane.dispose();
        }
        // This restores the option-pane Enter behaviour turned off in the constructor.
        ABSSettings.enableEnterOnOptionPane(true);
        return true;
    }

    /**
     * Action when the Edit button pressed. Nothing to do in this dialog.
     */
    @Override
    public void actionModify() {
    }

    /**
     * Resets the scan status display when the timer fires after a scan
     *
     * @param e action evoked by the timer
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == timer) {
            if (timer.isRunning()) {
                timer.stop();
            }
            // savEvent is the event from the last scan. A failed scan unlocks the ID field here,
            // and a successful one leaves it read-only.
            if (!savEvent.isScanOk()) {
                presentation.txtPrimaryID.setEditable(true);
            }
            presentation.northPanel.setBackground(savColor);
            // This switches off all scan signal lights together with the background reset.
            ABSSettings.sendEventSignalLightScanALLOff();

            if (presentation.txtPrimaryID != null) {
                presentation.txtPrimaryID.resetBarcodesScanned();
            }
        }
    }

    /**
     * Splits the flags into flags to be confirmed and flags to be shown,
     * according to the flag options of this dialog, and displays them.
     *
     * @param flags
     */
    protected void displayFlags(List<? extends Flag> flags) {
        if (flags != null && !flags.isEmpty()) {
            List<Flag> flagsToShow = new ArrayList<>();
            List<Flag> flagsToConfirm = new ArrayList<>();
            for (Flag flag : flags) {
                // This relies on a Flag matching a FlagOptions in indexOf, which uses equals. A
                // flag with no options entry is simply shown.
                int index = showFlagsOptions.indexOf(flag);
                FlagOptions fo;
                if (index == -1) {
                    flagsToShow.add(flag);
                } else {
                    fo = showFlagsOptions.get(index);
                    // Confirm takes precedence over show: a flag with both settings is only
                    // confirmed.
                    if (fo.isConfirm()) {
                        flagsToConfirm.add(flag);
                    } else {
                        if (fo.isShow()) {
                            // This flag is never cleared here. It stays true until actionCancel.
                            this.showMessageFlagPane = true;
                        }
                        flagsToShow.add(flag);
                    }
                }
            }
            // Confirmation runs first and blocks. Shown flags follow only after it.
            confirmFlags(flagsToConfirm);
            showFlags(flagsToShow);
        } else {
            // With no flags, the flags from the previous scan are cleared from the presentation.
            presentation.setAllScanFlags(null);
        }
    }

    /**
     * Helpermethod
     *
     * @param flags
     */
    private void showFlags(List<? extends Flag> flags) {
        if (flags.isEmpty()) {
            return;
        }
// Locate the messageFlagPane above the Stock Grade Combo!
        setLocationAbove(messageFlagPane, presentation.cmbStockGrade);
        // The cast holds for calls from displayFlags, which always passes an ArrayList.
        messageFlagPane.showFlags((ArrayList<? extends Flag>) flags);
    }

    /**
     * Helpermethod
     *
     * @param flags
     */
    private void confirmFlags(List<? extends Flag> flags) {
        if (flags.isEmpty()) {
            return;
        }
        if (confirmFlagPane != null) {
            confirmFlagPane.dispose();
        }
        // A fresh pane is built for each confirmation, so isAccepted() reflects only this scan's
        // flags.
        confirmFlagPane = new JConfirmFlagPane(getDialogInfo(), parentFrame, showFlagsOptions, flagSounds);
// Locate the confirmFlagPane above the Stock Grade Combo!
        setLocationAbove(confirmFlagPane, presentation.cmbStockGrade);
        confirmFlagPane.showFlags(flags);
        // Confirmed flags are stored on the presentation only when accepted.
        if (confirmFlagPane.isAccepted()) {
            presentation.setAllScanFlags(confirmFlagPane.getScanFlags());
        }
    }

    /**
     * for each flag on this unique item flaglist, as well as the wearerflaglist,
     * find what reason code they like us to use.
     * Highest priority wins.
     * 999 is the default "highest" value.
     *
     * @param allFlags this unique item's complete flaglist.
     * @return the default reason code of the winning flag, or null
     */
    public ReasonCode getDefaultReasonCodeFromFlags(final ArrayList allFlags) {
        ReasonCode rc = null;
        if (allFlags != null && !allFlags.isEmpty()) {
            // Priority wins; among equal priorities the most recent start date wins.
            short highestFlagPriority = (short) 999;
            Date mostRecentFlagStartDate = ABSDateUtils.getABSMinDate();
            Flag f = null;
            Date flagStartDate = null;
            boolean thisIsTheOne = false;
            Iterator it = allFlags.iterator();
            while (it.hasNext()) {
                f = (Flag) it.next();
                // Flags without a default reason code never compete.
                if (f.getDefaultReasonCode() == null) {
                    continue;
                }
                if (f instanceof UniqueItemFlag) {
                    flagStartDate = ((UniqueItemFlag) f).getStartDate();
                }
                // The Object cast lets the instanceof test compile even where the declared type
                // and WearerFlag are unrelated.
                if ((Object) f instanceof WearerFlag) {
                    flagStartDate = ((WearerFlag) (Object) f).getStartDate();
                }
                // `&&` binds tighter than `||`, so the date comparison applies only to equal
                // priorities.
                thisIsTheOne = f.getPriority() < highestFlagPriority
                        || f.getPriority() == highestFlagPriority
                        && ABSDateUtils.compareSQLDates(flagStartDate, mostRecentFlagStartDate) > 0;
                if (thisIsTheOne) {
                    rc = f.getDefaultReasonCode();
                    highestFlagPriority = f.getPriority();
                    mostRecentFlagStartDate = flagStartDate;
                }
            }
        }
        return rc;
    }

    /**
     * Places the dialog above the given component, unless a flag screen
     * position has been configured.
     */
    private void setLocationAbove(JABSDialog dialog, JComponent comp) {
        Point p = comp.getLocationOnScreen();
        int x = ABSSettings.getFlagScreenXCoordinate();
        int y = ABSSettings.getFlagScreenYCoordinate();
        // Coordinates 0,0 mean no position is configured. Any other pair is used as given.
        if (x == 0 && y == 0) {
            // no configured position: place the dialog directly above the component
            y = (int) p.getY() - dialog.getHeight();
            x = (int) p.getX();
        }
        dialog.setLocation(x, y);
    }

    @Override
    public void actionCancel() {
        super.actionCancel();
        // Cancel is the only place the sticky showMessageFlagPane flag is cleared.
        showMessageFlagPane = false;
        messageFlagPane.setVisible(false);
        // Tab 0 holds the scan field. Any other tab is treated as the address tab, and focus goes
        // to the customer editor.
        if (presentation.tabbedPanel.getSelectedIndex() == 0) {
            presentation.txtPrimaryID.requestFocus();
            presentation.txtPrimaryID.selectAll();
        } else { //address tab is selected
            // The cast assumes the customer editor component is a JTextField.
            presentation.srfCustomer.getEditor().getEditorComponent().requestFocus();
            ((JTextField) presentation.srfCustomer.getEditor().getEditorComponent()).selectAll();
        }
    }

    protected static boolean hasAdvancedPickingModule() {
        return ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPICKING);
    }

    public JUniqueItem getJUniqueItem() {
        return jUniqueItem;
    }

    public void setJUniqueItem(JUniqueItem jUniqueItem) {
        this.jUniqueItem = jUniqueItem;
    }

    public void prepareReturnToStockForUniqueItem() {
        // Returns quietly when called before the presentation object has been created.
        if (presentation == null) {
            return;
        }
        presentation.prepareReturnToStockForUniqueItem();
    }
}
