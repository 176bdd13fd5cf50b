/*
 * Drives a scanning dialog that checks scanned unique items through the scan manager and groups
 * them into bundles, with item and bundle ID fields spread over tabs. Scans arrive through
 * consumers registered in createPresentationObject: single-reader workstations route item scans to
 * actionScanPerformed, multi-read workstations to actionScanPerformedMultiRead, and the two bundle
 * ID fields go to their own bundle handlers. Each handler validates the code, colours its panel,
 * plays a good or error sound and starts a Swing timer. When that timer expires, actionPerformed
 * resets the field or creates the bundle. Focus listeners and tab changes close the other fields'
 * scanner connections before opening one, and clear isScanningAllowed while they switch so that
 * handlers ignore scans in between.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.FlagOptions;
import obvatia.bl.garment.Sound;
import obvatia.bl.scan.UniqueBundle;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JConfirmFlagPane;
import obvatia.scan.JMessageFlagPane;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldAsynchronousProcessing;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ExceptionHandler;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;

/**
 * Acts as the ActionListener for its own three timers, so actionPerformed tells them apart by
 * event source.
 */
public class UniqueBundleForm extends JDataEntryPanel implements ActionListener {
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("UniqueBundle_Res");
    private JUniqueBundle presentation;
    /**
     * Delay in milliseconds for timer2 and timer3, read from the SCANMESSAGETIME setting; it is
     * how long a bundle scan's OK or error colour stays visible before the field is reset.
     */
    private int scanMessageTime;
    /**
     * timer has the auto-create delay and serves item scans, timer2 serves txtBundleID and timer3
     * serves txtBundleID2. Each is stopped in actionPerformed, so each start leads to one expiry.
     */
    private Timer timer, timer2, timer3;
    /**
     * Original background of panelIDCode, captured in the constructor; every clear method restores
     * panels and message areas to this colour after an OK or error highlight.
     */
    private Color savColor;
    protected JConfirmFlagPane confirmFlagPane;
    protected JMessageFlagPane messageFlagPane;
    protected List<FlagOptions> showFlagsOptions;
    protected List<Sound> flagSounds;
    Frame parentFrame;
    int dialogType;
    String prevIDCode;
    /**
     * True while a scan handler is running; in single-reader mode the timer expiry skips
     * clearIDCode while this is set, so an in-progress scan is not wiped.
     */
    boolean processing;
    /**
     * Last item info that passed validateUniqueItem; the flag checks and processUniqueBundle calls
     * read it. It is not reset when a later scan fails.
     */
    UniqueItemScanInfo uniqueItemScanInfo;
    /**
     * Set to false after the first focus on the key field, so the unfinished-bundle recovery
     * prompt appears only once per form.
     */
    boolean firstTime = true;
    /**
     * Results of the latest scan on txtBundleID and txtBundleID2; the matching clear method reads
     * them to decide between creating the bundle and blanking the field.
     */
    boolean scanOk2, scanOk3;
    private boolean hasUniqueBundlesMultiRead;
    private boolean isMultiScan;
    /**
     * Codes already read in multi-read mode, used to drop repeated reads of the same tag. It is
     * replaced with an empty list whenever a bundle ID field delivers a scan.
     */
    private ArrayList alreadyScannedID;
    ABSResourceBundle resPersistenceDelegate = ABSResourceBundle.getBundle("PersistenceDelegateMessages_Res");
    ABSResourceBundle resScan = ABSResourceBundle.getBundle("Scan_Res");
    ABSResourceBundle resServer = ABSResourceBundle.getBundle("ServerMessages_Res");
    /**
     * Gate for bundle creation in multi-read mode; writeErrorsTable clears it after any error row
     * and only setCanCreateBundle sets it again, so auto-create stays off until then.
     */
    boolean canCreateBundle = true;
    /**
     * Value 1 enables automatic bundle creation when the scanned quantity reaches the maximum in
     * multi-read mode.
     */
    private int autoCreateBundle;
    private int autoCreateBundleTimeout;
    /**
     * Remembers that the flag message pane should be visible, so openComports can show it again
     * after the ports were closed.
     */
    private boolean showMessageFlagPane;
    /**
     * Becomes true only as the last constructor step; the item and first bundle handlers ignore
     * scans that arrive before that.
     */
    private boolean isInitDone;
    /**
     * Cleared while scanner connections are being switched between fields, and while ports are
     * closed, so scans delivered in that window are dropped.
     */
    private boolean isScanningAllowed;


    public UniqueBundleForm(DTODialogInfo dialogInfo, Frame f)
    {
        // Delegates with access type 0.
        this(dialogInfo, 0, f);
    }

    public UniqueBundleForm(DTODialogInfo dialogInfo, int accessType, Frame f)
    {
        super(dialogInfo, accessType, f, "", false);
        this.parentFrame = f;
        // dialogType 17 is passed to the scan manager for flag options, flag sounds and item
        // lookups.
        this.dialogType = 17;
        hasUniqueBundlesMultiRead = ProxyAppServer.getInstance().hasModule(ABSModules.UNIQUEBUNDLESMULTIREAD);
        // Multi-read mode needs both the licensed module and a multi-read scanner attached to this
        // workstation; many later branches switch on this flag.
        isMultiScan = hasUniqueBundlesMultiRead && ABSSettings.getWorkstationSettings().isMultiReadScannerAttached();
        try
        {
            // presentation must already be set here; it is assigned in createPresentationObject.
            // The title area then shows the COM device panel of the item field.
            titleLabel.removeAll();
            titleLabel.add(presentation.txtPrimaryID.getCOMDevicesPanel(),BorderLayout.EAST);
        }
        catch(Exception ex)
        {
            ExceptionHandler.handleWithDialog(ex,res.getString("Cannot_open_comports_"));
        }
        scanMessageTime = ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME");
        autoCreateBundle = ProxyAppServer.getInstance().getIntegerSettingValue("AUTOCREATEUNIQUEBUNDLE");
        autoCreateBundleTimeout = ProxyAppServer.getInstance().getIntegerSettingValue("AUTOCREATEBUNDLETIMEOUT");
        presentation.panelIDCode.setOpaque(true);
        // Saved before any scan recolours the panel so that the clear methods can restore it.
        savColor = presentation.panelIDCode.getBackground();
        presentation.txtMessageArea.setBackground(savColor);
        presentation.txtMessageArea2.setBackground(savColor);
        // All three timers send their events to this form; see actionPerformed for how each expiry
        // is handled.
        timer = new javax.swing.Timer(autoCreateBundleTimeout, this);
        timer2 = new javax.swing.Timer(scanMessageTime,this);
        timer3 = new javax.swing.Timer(scanMessageTime,this);
        try
        {
            // A failure here only goes to the exception handler, leaving the option and sound
            // lists null for the flag panes below.
            showFlagsOptions = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getShowFlagsPerDialog(dialogType);
            flagSounds = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getFlagSoundsForDialog(dialogType);
        }
        catch (Exception e)
        {
            ExceptionHandler.handle(e);
        }

        if(!isMultiScan){
            // The confirm pane is created up front only for single-reader mode; confirmFlags
            // replaces it on every scan in either mode.
            confirmFlagPane = new JConfirmFlagPane(getDialogInfo(), parentFrame, showFlagsOptions, flagSounds);
        }

        messageFlagPane = new JMessageFlagPane(getDialogInfo(), parentFrame, showFlagsOptions, flagSounds);
        // Enter is not handled by option panes while this form is open; re-enabled in actionDestroy
        ABSSettings.enableEnterOnOptionPane(false);
        // Starts with an empty duplicate list, so the first multi-read scan of any code is
        // accepted.
        alreadyScannedID = new ArrayList();
        isInitDone = true;
    }

    @Override
    public void openComports() throws Exception{
        if(this.presentation != null){
            // Reconnects the scanner to the item field only; the bundle fields get their
            // connections through their focus listeners.
            this.presentation.openConnectionToIDCodeField(presentation.txtPrimaryID);
        }
        // Reshows the flag pane only if the last scan's flags asked for it, as recorded by
        // showFlags.
        if(messageFlagPane != null && showMessageFlagPane) {
            messageFlagPane.setVisible(true);
        }
        // Set last so that scans are accepted only after the connection and pane are restored.
        isScanningAllowed = true;
    }

    @Override
    public void closeComports(){
        // Cleared first, so that scans arriving while the connection closes are ignored.
        isScanningAllowed = false;
        if(this.presentation != null){
            this.presentation.closeConnectionToIDCodeField(presentation.txtPrimaryID);
        }
        if(messageFlagPane != null) {
            messageFlagPane.setVisible(false);
        }
    }

    @Override
	public void firstModifiableFieldGetFocus() {}

    public PersistentObject getParentObject(){
        return null;
    }

    @Override
	public void firstKeyFieldGetFocus()
    {
        // Focus goes to the item field before any recovery dialog, so it is ready when the prompt
        // closes.
        if(presentation!=null && presentation.txtPrimaryID!=null)
            presentation.txtPrimaryID.grabFocus();
        if (firstTime) {
            try {
                // On the first focus only, looks for a bundle left unfinished on the server and
                // shows its data before asking whether to continue it.
                UniqueBundle ub = (UniqueBundle)ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUnfinishedBundle();
                if (ub != null) {
                    this.presentation.displayBundleInformation(ub);
                    int ret = JOptionPane.showConfirmDialog(this, res.getString("System_was_stopped"), res.getString("Warning"), JOptionPane.YES_NO_OPTION);
                    // OK_OPTION and YES_OPTION share the same value, so only Yes keeps the bundle;
                    // No or closing the dialog deletes it on the server and clears the current
                    // bundle.
                    if (ret != JOptionPane.OK_OPTION) {
                        this.presentation.clearInformation();
                        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericDelete(ub.getID(), UniqueBundle.class);
                        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).setCurrentUniqueBundle(null);
                    }
                    else
                        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).setCurrentUniqueBundle(ub);
                }
                else
                    ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).setCurrentUniqueBundle(null);
            }
            catch(Exception e) {
                ExceptionHandler.handleWithDialog(e, res.getString("Unexpected_exception_"));
            }
        }
        // Resets both pool selections, the scan-bundle radio buttons and the quantity to 1 on
        // every key-field focus, not only the first.
        presentation.actionFromPool();
        presentation.actionFromPool2();
        presentation.actionRBScanBundle(true);
        presentation.sfQuantity.setIntValue(1);
        presentation.actionRBScanBundle2(true);
        firstTime=false;
    }

	@Override
	public boolean actionSave()
    {
        return true;
    }

	@Override
	public void actionEnterPressed() {}

    public void actionScanPerformed(ScanEvent se) {
        // Ignores scans until construction has finished and while connections are being switched.
        if(!isInitDone || !isScanningAllowed){
            return;
        }
        try{
            presentation.txtMessageArea.setText("");
            processing = true;
            // The field stays read-only until clearIDCode runs, so the scanned code stays visible
            // during the colour feedback.
            presentation.txtPrimaryID.setEditable(false);
            showMessageFlagPane = false;
            messageFlagPane.setVisible(false);
            boolean scanOk = se.isScanOk();
            long diffTime = 0;
            if(scanOk){
                long ctime = System.currentTimeMillis();
                try {
                    // Server lookup of the scanned code; validateUniqueItem may still reject the
                    // result, and any exception is reported by processException and counts as a
                    // failed scan.
                    UniqueItemScanInfo uisi = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItemInfoForScan(se.getIDCode(), dialogType);
                    if (presentation.validateUniqueItem(uisi)) {
                        uniqueItemScanInfo = uisi;
                        presentation.actionIDCodeScanned(uniqueItemScanInfo);
                    } else {
                        scanOk = false;
                    }
                }catch(Exception ex){
                    processException(ex);
                    scanOk = false;
                }
                // diffTime is measured here but is not read anywhere in this method.
                diffTime = System.currentTimeMillis() - ctime;
            }
            // Any flag with prohibit delivery rejects the scan and shows its message, even after
            // the server accepted the item. The check runs on the last validated item info.
            if (uniqueItemScanInfo != null && uniqueItemScanInfo.getFlags() != null) {
                Iterator flagIterator = uniqueItemScanInfo.getFlags().iterator();
                while(flagIterator.hasNext()) {
                    Flag fl = (Flag)flagIterator.next();
                    if (fl.isProhibitDelivery()) {
                        presentation.txtMessageArea.setText(res.getString("msgRejectProhibitDelivery"));
                        scanOk = false;
                        break;
                    }
                }
            }
            if(scanOk){
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound());
                presentation.panelIDCode.setBackground(ABSScanSettings.COLOR_OK);
                presentation.txtMessageArea.setBackground(ABSScanSettings.COLOR_OK);
                prevIDCode = se.getIDCode();
                presentation.titlePreviousScannedIDCode.setText(res.getString(".titlePreviousScannedIDCode_Text") + " " + prevIDCode);
                // confirmFlags always returns true, so this branch runs for every accepted scan;
                // it rebuilds the confirm pane and shows the item's flags in it.
                if(confirmFlags(uniqueItemScanInfo.getFlags())) {
                    try {
                        // Only flags the operator accepted lead to the message pane; acceptance
                        // and chosen scan flags are passed to processUniqueBundle along with the
                        // required quantity.
                        if (confirmFlagPane.isAccepted()) {
                            showFlags(uniqueItemScanInfo.getFlags());
                        }
                        // 0 is sent when no customer is selected.
                        long customerID = 0;
                        if(presentation.srfCustomer.getSelectedCustomer()!=null)
                            customerID=presentation.srfCustomer.getSelectedCustomer().getID();
                        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).processUniqueBundle(uniqueItemScanInfo.getId(), confirmFlagPane.getScanFlags(), confirmFlagPane.isAccepted(), presentation.sfRequired.getIntValue(), customerID);
                    }catch(Exception ex){
                        processException(ex);
                        SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound());
                        presentation.panelIDCode.setBackground(ABSScanSettings.COLOR_ERROR);
                        presentation.txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                    }
                }
            } else {
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound());
                presentation.panelIDCode.setBackground(ABSScanSettings.COLOR_ERROR);
                presentation.txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                // A reader-level error shows its message in a dialog; rejections by lookup,
                // validation or prohibit-delivery flags rely on the red colour and earlier
                // messages.
                if(!se.isScanOk())
                    JOptionPane.showMessageDialog(this, se.getErrorMessage(), res.getString("Error"),JOptionPane.ERROR_MESSAGE);
            }
            // Holds the red or green feedback until the timer fires; in single-reader mode
            // actionPerformed then calls clearIDCode.
            timer.start();
        }finally{
            processing = false;
            // If an unchecked exception skipped timer.start, the field is reset at once instead of
            // staying read-only.
            if(!timer.isRunning()){
                clearIDCode();
            }
        }
    }

    /**
     * Maps a failure to an error dialog: missing data and remote errors get fixed resource texts,
     * server exceptions show their own message, and anything else shows its message or, if that is
     * null, its toString. Every case is also logged.
     */
    protected void processException(Throwable thr){
        if(thr instanceof NoDataFoundException)
            JOptionPane.showMessageDialog(this, res.getString(".txtMessageArea_Text"), res.getString("Error"),JOptionPane.ERROR_MESSAGE);
        else if(thr instanceof java.rmi.RemoteException)
            JOptionPane.showMessageDialog(this, res.getString(".txtMessageArea_Text1"), res.getString("Error"),JOptionPane.ERROR_MESSAGE);
        else if(thr instanceof ServerArchipelException)
            JOptionPane.showMessageDialog(this, thr.getMessage(), res.getString("Error"),JOptionPane.ERROR_MESSAGE);
        else
            JOptionPane.showMessageDialog(this, thr.getMessage() != null ? thr.getMessage() : thr.toString(), res.getString("Error"),JOptionPane.ERROR_MESSAGE);

        ExceptionHandler.handleWithLogOnly(thr, res.getString("Scan_Dialog"));
    }

    /**
     * Restores the item field after a scan: editable, blank, original colours. It keeps it ready
     * for the next scan only while the scanned count differs from the required count.
     */
    protected void clearIDCode() {
        presentation.txtPrimaryID.setEditable(true);
        presentation.panelIDCode.setBackground(savColor);
        presentation.txtMessageArea.setBackground(savColor);
        presentation.txtMessageArea.setText("");
        presentation.setBackground(savColor);
        presentation.txtPrimaryID.setText("");
        // Example: required 5 with 3 scanned leads to refocus or reconnect, while 5 of 5 leaves
        // focus and connections as they are.
        if (presentation.qtyScanned != presentation.sfRequired.getIntValue()) {
            if(!isMultiScan){
                presentation.txtPrimaryID.requestFocus();
            }else
            try
            {
                isScanningAllowed = false;
                // In multi-read mode, every connection is closed and only the item field is
                // reopened, with scanning blocked in between. A NullPointerException from a
                // missing component is ignored.
                presentation.closeConnectionsToIDCodeFields(List.of(presentation.txtPrimaryID, presentation.txtBundleID, presentation.txtBundleID2));
                presentation.openConnectionToIDCodeField(presentation.txtPrimaryID);
                isScanningAllowed = true;
            }
            catch(NullPointerException nex)
            {
                // ignored
            }
            catch(Exception ex)
            {
                ExceptionHandler.handleWithDialog(ex,res.getString("Cannot_open_comports_"));
            }
        }
        // Turns off the scan signal lights on every clear, whatever the quantity.
        ABSSettings.sendEventSignalLightScanALLOff();
    }

    /**
     * Called when timer2 expires: resets txtBundleID's colours and message and then, if the last
     * bundle scan was accepted, creates the bundle with the scanned code still in the field;
     * otherwise it blanks the field.
     */
    protected void clearBundleIDCode() {
        presentation.txtBundleID.setEditable(true);
        presentation.panelBundleID.setBackground(savColor);
        presentation.txtMessageArea.setBackground(savColor);
        presentation.txtMessageArea.setText("");
        presentation.setBackground(savColor);
        if (!scanOk2) {
            presentation.txtBundleID.setText("");
        } else {
            presentation.actionCreateBundle();
        }
        presentation.txtBundleID.requestFocus();
    }

    /**
     * Counterpart of clearBundleIDCode for txtBundleID2, driven by timer3 and scanOk3; it creates
     * the bundle through actionCreateBundle2.
     */
    protected void clearBundleIDCode2() {
        presentation.txtBundleID2.setEditable(true);
        presentation.panelBundleID2.setBackground(savColor);
        presentation.txtMessageArea2.setBackground(savColor);
        presentation.txtMessageArea2.setText("");
        presentation.setBackground(savColor);
        if (!scanOk3) {
            presentation.txtBundleID2.setText("");
        } else {
            presentation.actionCreateBundle2();
        }
        presentation.txtBundleID2.requestFocus();
    }

    @Override
	public void enableKeyFields() {}//nothing

    @Override
	public void enableAllFields() {
        super.enableAllFields();
    }

    /**
     * Builds the view and wires each ID field to its scan handler and to a focus listener that
     * moves the scanner connection to that field. Multi-read mode is worked out again here because
     * this runs before the constructor reaches its own check.
     */
    protected JABSPresentationObject createPresentationObject() {
        hasUniqueBundlesMultiRead = ProxyAppServer.getInstance().hasModule(ABSModules.UNIQUEBUNDLESMULTIREAD);
        isMultiScan = hasUniqueBundlesMultiRead && ABSSettings.getWorkstationSettings().isMultiReadScannerAttached();
        presentation = new JUniqueBundle(getDialogInfo());
        presentation.txtPrimaryID.setEditable(true);
        if(isMultiScan){
            try
            {
                isScanningAllowed = false;
                // In multi-read mode, the bundle field connections are closed and the item field
                // is connected straight away, before any focus arrives.
                presentation.closeConnectionsToIDCodeFields(List.of(presentation.txtBundleID, presentation.txtBundleID2));
                presentation.openConnectionToIDCodeField(presentation.txtPrimaryID);
                isScanningAllowed = true;
                titleLabel.removeAll();
                titleLabel.add(presentation.txtPrimaryID.getCOMDevicesPanel(),BorderLayout.EAST);
            }
            catch(NullPointerException nex)
            {
                // ignored
            }
            catch(Exception ex)
            {
                ExceptionHandler.handleWithDialog(ex,res.getString("Cannot_open_comports_"));
            }
        }
        if(!isMultiScan) {
            // Single-reader and multi-read modes differ in their item scan handler; the bundle
            // fields use the same handlers in both modes.
            presentation.txtPrimaryID.setScanConsumer(this::actionScanPerformed);
        }else {
            presentation.txtPrimaryID.setScanConsumer(this::actionScanPerformedMultiRead);
        }
        // Gaining focus moves the scanner connection to the item field and shows its COM device
        // panel in the title, blocking scans while it switches.
        presentation.txtPrimaryID.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                try
                {
                    isScanningAllowed = false;
                    presentation.closeConnectionsToIDCodeFields(List.of(presentation.txtBundleID, presentation.txtBundleID2));
                    presentation.openConnectionToIDCodeField(presentation.txtPrimaryID);
                    isScanningAllowed = true;
                    titleLabel.removeAll();
                    titleLabel.add(presentation.txtPrimaryID.getCOMDevicesPanel(),BorderLayout.EAST);
                }
                catch(NullPointerException nex)
                {
                    // ignored
                }
                catch(Exception ex)
                {
                    ExceptionHandler.handleWithDialog(ex,res.getString("Cannot_open_comports_"));
                }
            }
        });
        // In multi-read mode, a bundle ID scan starts a new duplicate list, so items can be read
        // again for the next bundle.
        presentation.txtBundleID.setScanConsumer(ev -> { if (isMultiScan) alreadyScannedID = new ArrayList(); actionBundleScanPerformed(ev); });
        presentation.txtBundleID.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent focusEvent) {
                try
                {
                    isScanningAllowed = false;
                    presentation.closeConnectionsToIDCodeFields(List.of(presentation.txtPrimaryID, presentation.txtBundleID2));
                    presentation.openConnectionToIDCodeField(presentation.txtBundleID);
                    isScanningAllowed = true;
                    titleLabel.removeAll();
                    titleLabel.add(presentation.txtBundleID.getCOMDevicesPanel(),BorderLayout.EAST);
                }
                catch(Exception ex)
                {
                    ExceptionHandler.handleWithDialog(ex,res.getString("Cannot_open_comports_"));
                }
            }
        });
        // A scan on the second bundle field always resets the duplicate list, whichever mode is
        // active.
        presentation.txtBundleID2.setScanConsumer(ev -> { alreadyScannedID = new ArrayList(); actionBundleScanPerformed2(ev); });
        presentation.txtBundleID2.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent focusEvent) {
                // Focus can arrive before presentation is assigned, in which case nothing is
                // switched.
                if (presentation == null)
                    return;
                // Blocked before the switch; if opening fails, scanning stays blocked until
                // another field or tab opens a connection.
                isScanningAllowed = false;
                try
                {
                    presentation.closeConnectionsToIDCodeFields(List.of(presentation.txtBundleID, presentation.txtPrimaryID));
                    presentation.openConnectionToIDCodeField(presentation.txtBundleID2);
                    isScanningAllowed = true;
                    titleLabel.removeAll();
                    titleLabel.add(presentation.txtBundleID2.getCOMDevicesPanel(),BorderLayout.EAST);
                }
                catch(Exception ex)
                {
                    ExceptionHandler.handleWithDialog(ex,res.getString("Cannot_open_comports_"));
                }
            }
        });
        // Tab changes decide which field gets focus and, in multi-read mode, which field is
        // connected.
        presentation.tabPane.addChangeListener(this::tabChanged);
        return presentation;
    }

    /**
     * Blocks scanning, may refuse to leave the first tab while a bundle is in progress, then sets
     * focus and connections for the selected tab. Only the first tab in multi-read mode turns
     * scanning back on here; otherwise the focus listeners do it.
     */
    private void tabChanged(ChangeEvent e)
    {
        isScanningAllowed = false;
        int index = ((JTabbedPane) e.getSource()).getSelectedIndex();
        // Leaving tab 0 with items already scanned asks through checkFirstTab; if the unfinished
        // bundle is kept, the first tab is selected again.
        if (index > 0 && presentation.qtyScanned > 0 && !checkFirstTab()) {
            presentation.tabPane.setSelectedIndex(0);
        }
        if(isMultiScan){
            // Multi-read mode closes every field's connection on any tab change; only tab 0
            // reopens one here.
            presentation.closeConnectionsToIDCodeFields(List.of(presentation.txtPrimaryID, presentation.txtBundleID, presentation.txtBundleID2));
        }
        if(index == 0){
            presentation.txtPrimaryID.requestFocus();
            if(isMultiScan) {
                try {
                    presentation.openConnectionToIDCodeField(presentation.txtPrimaryID);
                    isScanningAllowed = true;
                    titleLabel.removeAll();
                    titleLabel.add(presentation.txtPrimaryID.getCOMDevicesPanel(), BorderLayout.EAST);
                }  catch (NullPointerException nex) {
                    // ignored
                } catch (Exception ex) {
                    ExceptionHandler.handleWithDialog(ex, res.getString("Cannot_open_comports_"));
                }
            }
        }
        if(index == 1)
        {
            // Tab 1 prepares the second pool selection and focuses txtBundleID2, whose focus
            // listener connects the scanner.
            presentation.actionFromPool2ForFocus();
            presentation.txtBundleID2.requestFocus();
            presentation.setFocusOnLav();
        }
        if(index == 2){
          // Tab 2 switches the view to display-only mode.
          presentation.actionShowOnly(true);
        }
    }

    protected PersistentObject getPersistentObject()
    {
        return null;
    }

    @Override
	public boolean actionClose() {
        // The multi-read table layout is saved before the superclass can veto the close.
        if (isMultiScan) {
            presentation.scannedUITable.storeDefaultGridInfo();
        }
        if(!super.actionClose())
            return false;

        // Closing is refused if an unfinished bundle exists and the operator chooses to keep it.
        if(!checkFirstTab())
            return false;

        return true;
    }

    /**
     * Returns true when nothing is scanned, no unfinished bundle exists, or the operator agrees to
     * cancel it. Cancelling disconnects the bundle's items, deletes it on the server and clears
     * the view.
     */
    public boolean checkFirstTab() {
        if(presentation.qtyScanned > 0) {
            try {
                UniqueBundle ub = (UniqueBundle)ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUnfinishedBundle();
                if (ub!=null)
                {
                    int ret = JOptionPane.showConfirmDialog(this, res.getString("Bundle_is_not"), res.getString("Warning"), JOptionPane.YES_NO_OPTION);
                    // A No, a closed dialog or a server error returns false, so the caller keeps
                    // the bundle and stays put.
                    if (ret == JOptionPane.OK_OPTION) {
                        this.presentation.disconnectAllUniqueItemsFromBundleAndCancelBundleScan(ub.getID());
                        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericDelete(ub.getID(), UniqueBundle.class);
                        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).setCurrentUniqueBundle(null);
                        presentation.clearInformation();
                    }
                    else
                        return false;
                }
            }
            catch (Exception e) {
                ExceptionHandler.handleWithDialog(e, res.getString("Unexpected_exception_"));
                return false;
            }
        }
        return true;
    }

    @Override
	public boolean actionDestroy() {
        if(!super.actionDestroy())
            return false;
        try {
            // All three connections are closed, whichever is open; the asynchronous item field's
            // resources are released only in multi-read mode.
            isScanningAllowed = false;
            presentation.closeConnectionsToIDCodeFields(List.of(presentation.txtPrimaryID, presentation.txtBundleID, presentation.txtBundleID2));
            if(isMultiScan) {
                ((JIDCodeFieldAsynchronousProcessing)presentation.txtPrimaryID).clearResources();
            }
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, res.getString("Cannot_close_comports"));
        }
        showMessageFlagPane = false;
        // The message pane always exists after construction; the confirm pane may be null in
        // multi-read mode until the first accepted scan.
        messageFlagPane.dispose();
        if(confirmFlagPane != null) {
            confirmFlagPane.dispose();
        }
        // Undoes the Enter-key setting made in the constructor.
        ABSSettings.enableEnterOnOptionPane(true);
        return true;
    }

    @Override
	public void actionModify() {}

    //************************* ActionListener Implementation **********************************
    public void actionPerformed(ActionEvent e){
        // The item timer stops itself to act once. In multi-read mode it creates the bundle if
        // creation is still allowed; in single-reader mode it clears the field unless a scan is
        // being processed.
        if(e.getSource() == timer) {
            if (timer.isRunning()) {
                timer.stop();
            }
            if (isMultiScan) {
                if(isCanCreateBundle()) {
                    presentation.actionCreateBundle();
                }
            } else if (!processing) {
                clearIDCode();
            }
        }
        // timer2 and timer3 hand over to the clear method for their bundle field, which may create
        // the bundle.
        if(e.getSource() == timer2)
        {
            if(timer2.isRunning())
                timer2.stop();
            clearBundleIDCode();
        }
        if(e.getSource() == timer3) {
            if(timer3.isRunning()) {
                timer3.stop();
            }
            clearBundleIDCode2();
        }
    }

    /**
     * Disposes any previous confirm pane and builds a new one per scan, placed above the item
     * field or the multi-read table, then shows the flags in it. Always returns true.
     */
    protected boolean confirmFlags(java.util.List flags){
        if(confirmFlagPane != null) {
            confirmFlagPane.dispose();
        }
        this.confirmFlagPane = new JConfirmFlagPane(getDialogInfo(), parentFrame, showFlagsOptions, flagSounds);
        if(!isMultiScan) {
            setLocationAbove(confirmFlagPane, presentation.txtPrimaryID);
        } else {
            setLocationAbove(confirmFlagPane, presentation.scannedUITable);
        }
        confirmFlagPane.showFlags(flags);
        return true;
    }

    /**
     * Builds the list for the message pane: a flag without a matching option is always shown, and
     * a flag with one is shown only if that option does not need confirmation. Matching uses
     * List.indexOf, so it depends on how Flag's equals compares with FlagOptions.
     */
    protected boolean showFlags(java.util.List flags) {
        ArrayList flagsToShow = new ArrayList();
        if(flags != null && !flags.isEmpty()) {
            Iterator it = flags.iterator();
            while (it.hasNext()) {
                Flag flag = (Flag)it.next();
                int index = showFlagsOptions.indexOf(flag);
                if (index != -1) {
                    FlagOptions fo = showFlagsOptions.get(index);
                    if (!fo.isConfirm()) {
                        flagsToShow.add(flag);
                    }
                }
                else {
                    flagsToShow.add(flag);
                }
            }
        }
        // Example: flags A with no option, B whose option needs confirmation, and C whose option
        // has show set but no confirmation. A and C are displayed, and C makes showMessageFlagPane
        // true.
        if(!isMultiScan) {
            setLocationAbove(messageFlagPane, presentation.txtPrimaryID);
        } else {
            setLocationAbove(messageFlagPane, presentation.scannedUITable);
        }
        messageFlagPane.showFlags(flagsToShow);
        Iterator it = flagsToShow.iterator();
        while(it.hasNext()) {
            Flag flag = (Flag)it.next();
            int foIndex = showFlagsOptions.indexOf(flag);
            // Flags without options never turn on showMessageFlagPane, even though they are
            // displayed.
            if (foIndex == -1) {
                continue;
            }
            FlagOptions fo = showFlagsOptions.get(foIndex);
            if(fo.isShow()) {
                showMessageFlagPane = true;
                break;
            }
        }
        return true;
    }

    /**
     * Uses the configured flag screen coordinates unless both are 0. In that case it places the
     * dialog so its bottom edge meets the component's top: component at (100, 500) and dialog
     * height 120 give (100, 380).
     */
    private void setLocationAbove(JABSDialog dialog, JComponent comp) {
        Point p = comp.getLocationOnScreen();
        int x = ABSSettings.getFlagScreenXCoordinate();
        int y = ABSSettings.getFlagScreenYCoordinate();
        if(x==0 && y==0){
            y = (int)p.getY() - dialog.getHeight();
            x = (int)p.getX();
        }
        dialog.setLocation(x,y);
    }

    @Override
	public void actionCancel() {
        // Cancelling also hides the flag pane and forgets that it should be shown again.
        super.actionCancel();
        showMessageFlagPane = false;
        messageFlagPane.setVisible(false);
    }

    /**
     * Handles a scan in txtBundleID. The code is rejected if the field's primary ID configuration
     * does not allow generation, or if a bundle with that primary ID already exists in the current
     * business unit. The verdict goes to scanOk2 for clearBundleIDCode.
     */
    public void actionBundleScanPerformed(ScanEvent se) {
        if(!isInitDone || !isScanningAllowed){
            return;
        }
        try{
            presentation.txtMessageArea.setText("");
            processing = true;
            presentation.txtBundleID.setEditable(false);
            scanOk2 = se.isScanOk();
            if (scanOk2) {
                if (!presentation.txtBundleID.isGenerationAllowedForPrimaryIDCodeConfiguration()) {
                    scanOk2 = false;
                    se.setErrorMessage(res.getString("msgPrimaryNotGeneration"));
                }
                else{
                    long id = 0;
                    try {
                        // Any id above 0 means the code is taken; if the lookup throws, id stays 0
                        // and the code is accepted.
                        id = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("UNIQUEBUNDLE","UNIQUEBUNDLE_ID","PRIMARYID",se.getIDCode(),"BUSINESSUNIT_ID",ABSSettings.getCurrentBusinessUnit().getID());
                    } catch (Exception ex) {
                        // lookup failure is treated as no existing bundle
                    }
                    if (id > 0) {
                        scanOk2 = false;
                        se.setErrorMessage(res.getString("msgUniqueBundleExists"));
                    }
                }
            }
            if(scanOk2){
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound());
                presentation.panelBundleID.setBackground(ABSScanSettings.COLOR_OK);
                presentation.txtMessageArea.setBackground(ABSScanSettings.COLOR_OK);
                prevIDCode = se.getIDCode();
                presentation.titlePreviousBundleID.setText(res.getString(".titlePreviousBundleID_Text") + " " + prevIDCode);
            }else {
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound());
                presentation.panelBundleID.setBackground(ABSScanSettings.COLOR_ERROR);
                presentation.txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                // Rejections are shown in a modal dialog in addition to the red colour.
                JOptionPane.showMessageDialog(this, se.getErrorMessage(), res.getString("Error"),JOptionPane.ERROR_MESSAGE);
            }
            // Bundle creation waits until timer2 expires, so the green feedback stays visible for
            // scanMessageTime milliseconds first.
            timer2.start();
        }
        finally{
            processing = false;
            // If an unchecked exception skipped timer2.start, the field is cleared straight away,
            // and a bundle is created only if scanOk2 was already true.
            if(!timer2.isRunning()){
                clearBundleIDCode();
            }
        }
    }

    /**
     * Same checks as actionBundleScanPerformed for txtBundleID2, with the verdict in scanOk3 and
     * timer3 driving clearBundleIDCode2. It shows rejection text in txtMessageArea2 rather than a
     * dialog.
     */
    public void actionBundleScanPerformed2(ScanEvent se) {
        try{
            presentation.txtMessageArea2.setText("");
            processing = true;
            presentation.txtBundleID2.setEditable(false);
            scanOk3 = se.isScanOk();
            if (scanOk3) {
                if (!presentation.txtBundleID2.isGenerationAllowedForPrimaryIDCodeConfiguration()) {
                    scanOk3 = false;
                    se.setErrorMessage(res.getString("msgPrimaryNotGeneration"));
                }
                else{
                    long id = 0;
                    try {
                        id = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("UNIQUEBUNDLE","UNIQUEBUNDLE_ID","PRIMARYID",se.getIDCode(),"BUSINESSUNIT_ID",ABSSettings.getCurrentBusinessUnit().getID());
                    } catch (Exception ex) {
                        // lookup failure is treated as no existing bundle
                    }
                    if (id > 0) {
                        scanOk3 = false;
                        se.setErrorMessage(res.getString("msgUniqueBundleExists"));
                    }
                }
            }
            if(scanOk3){
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound());
                presentation.panelBundleID2.setBackground(ABSScanSettings.COLOR_OK);
                presentation.txtMessageArea2.setBackground(ABSScanSettings.COLOR_OK);
                prevIDCode = se.getIDCode();
                presentation.titlePreviousBundleID2.setText(res.getString(".titlePreviousBundleID_Text") + " " + prevIDCode);
            } else {
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound());
                presentation.panelBundleID2.setBackground(ABSScanSettings.COLOR_ERROR);
                presentation.txtMessageArea2.setBackground(ABSScanSettings.COLOR_ERROR);
                presentation.txtMessageArea2.setText(se.getErrorMessage());
            }
            // The outcome, including the error text, stays on screen until timer3 expires.
            timer3.start();
        }
        finally{
            processing = false;
            if(!timer3.isRunning()){
                clearBundleIDCode2();
            }
        }
    }
    @Override
	public void setAccessLevel(int accessLevel){
        super.setAccessLevel(accessLevel);
        // Access level 1 limits the form to the display tab by disabling the first two and
        // selecting index 2.
        if(accessLevel == 1) {
            this.presentation.tabPane.setEnabledAt(0, false);
            this.presentation.tabPane.setEnabledAt(1, false);
            this.presentation.tabPane.setSelectedIndex(2);
        }
    }

    @Override
	public void disableAllFields(){
        super.disableAllFields();
        // The display radio buttons stay usable when everything else is disabled, so read-only
        // users can still switch views.
        presentation.rbShow.setEnabled(true);
        presentation.rbShowOnly.setEnabled(true);
    }

    /**
     * Turns a multi-read failure into an error row. It sets a code from the first matching
     * resource message, checked in order: length or pattern mismatch is 01, no data is 02,
     * business unit is 03, not in circulation is 04, and pool item is 05. Later message checks
     * cover codes 07 to 15.
     */
    protected void processExceptionMultiScan(Throwable thr, UniqueItemScanInfo uisi) {
        if (thr instanceof NoDataFoundException) {
            uisi.setErrorMessage(res.getString(".txtMessageArea_Text"));
            uisi.setErrorCode("02");
        }
        else if (thr instanceof RemoteException) {
            // Remote failures show a dialog and set no message or code, so writeErrorsTable files
            // them under the default code 01.
            JOptionPane.showMessageDialog(this, res.getString(".txtMessageArea_Text1"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
        }
        else {
            uisi.setErrorMessage(thr.getMessage());
            if (thr.getMessage().indexOf(resScan.getString("msgNotCorrectLength")) >= 0 || thr.getMessage().indexOf(resScan.getString("Code_does_not_match")) >= 0) uisi.setErrorCode("01");
            else if (thr.getMessage().indexOf(resPersistenceDelegate.getString("msgConnectedBU")) >= 0) uisi.setErrorCode("03");
            else if (thr.getMessage().indexOf(resPersistenceDelegate.getString("msgItemNotInCirculation")) >= 0 || thr.getMessage().indexOf(resServer.getString("msgItem_is_not_in")) >= 0) uisi.setErrorCode("04");
            else if (thr.getMessage().indexOf(resServer.getString("msgPoolItem")) >= 0) {
                uisi.setErrorCode("05");
                uisi.setErrorMessage(res.getString("msgPersonalizedGarment"));
            }
            else if (uisi.getPoolItemValue() == 3) uisi.setErrorCode("06");
            else if (thr.getMessage().indexOf(resServer.getString("msgItemAlreadyScannedBundle")) >= 0) uisi.setErrorCode("07");
            else if (thr.getMessage().indexOf(resServer.getString("msgProductPack")) >= 0) uisi.setErrorCode("08");
            else if (thr.getMessage().indexOf(resServer.getString("msgProductBundle")) >= 0) uisi.setErrorCode("10");
            else if (thr.getMessage().indexOf(resServer.getString("msgSizeBundle")) >= 0) uisi.setErrorCode("11");
            else if (thr.getMessage().indexOf(resServer.getString("msgFinishingMethodBundle")) >= 0) uisi.setErrorCode("12");
            else if (thr.getMessage().indexOf(resServer.getString("msgBundleRelatedCustomer")) >= 0) uisi.setErrorCode("13");
            else if (thr.getMessage().indexOf(resServer.getString("msgBundleRelatedCustomer2")) >= 0) uisi.setErrorCode("14");
            else if (thr.getMessage().indexOf(resServer.getString("msgBundleMixGeneralCustomer")) >= 0) uisi.setErrorCode("15");
        }
        // Every path ends with writeErrorsTable, including the remote-failure path.
        writeErrorsTable(uisi);
    }

    /**
     * Multi-read item handler, synchronized so overlapping reads are processed one at a time.
     * Failures become error rows in the scanned table instead of dialogs, and an accepted item is
     * added to the current bundle through processUniqueBundle.
     */
    public synchronized void actionScanPerformedMultiRead(ScanEvent se) {
        if (!isInitDone || !isScanningAllowed) {
            return;
        }
        try {
            presentation.txtMessageArea.setText("");
            processing = true;
            showMessageFlagPane = false;
            messageFlagPane.setVisible(false);
            boolean scanOk = se.isScanOk();
            // A repeated read of a code already handled since the last bundle scan is dropped
            // silently; the finally block still runs the auto-create check.
            if (alreadyScannedID.contains(se.getIDCode())) {
                scanOk = false;
                return;
            }
            else
                alreadyScannedID.add(se.getIDCode());
            // A reader-level failure becomes an error row built from the scan's own message, with
            // no server lookup.
            if (!scanOk) {
                UniqueItemScanInfo uisi = new UniqueItemScanInfo();
                uisi.setPrimaryID(se.getIDCode());
                Throwable thr = new Throwable(se.getErrorMessage());
                processExceptionMultiScan(thr, uisi);
                return;
            }
            long diffTime = 0;
            if (scanOk) {
                long ctime = System.currentTimeMillis();
                UniqueItemScanInfo uisi = null;
                firstTime = false;
                try {
                    uisi = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItemInfoForScan(se.getIDCode(), dialogType);
                    if (presentation.validateUniqueItem(uisi)) {
                        uniqueItemScanInfo = uisi;
                        presentation.actionIDCodeScanned(uniqueItemScanInfo);
                    } else {
                        scanOk = false;
                    }
                } catch (Exception ex) {
                    // If the lookup itself threw, a fresh info object carrying only the scanned
                    // code is used for the error row.
                    if (uisi == null) {
                        uisi = new UniqueItemScanInfo();
                        uisi.setPrimaryID(se.getIDCode());
                    }
                    processExceptionMultiScan(ex, uisi);
                    scanOk = false;
                }
                diffTime = System.currentTimeMillis() - ctime;
            }
            // A prohibit-delivery flag records error code 17. writeErrorsTable leaves rows with
            // that code out of the table and the count, but still blocks bundle creation.
            if (scanOk && uniqueItemScanInfo != null && uniqueItemScanInfo.getFlags() != null) {
                Iterator flagIterator = uniqueItemScanInfo.getFlags().iterator();
                while(flagIterator.hasNext()) {
                    Flag fl = (Flag)flagIterator.next();
                    if (fl.isProhibitDelivery()) {
                        uniqueItemScanInfo.setErrorMessage(res.getString("msgRejectProhibitDelivery"));
                        uniqueItemScanInfo.setErrorCode("17");
                        writeErrorsTable(uniqueItemScanInfo);
                        scanOk = false;
                        break;
                    }
                }
            }
            if (scanOk) {
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound());
                prevIDCode = se.getIDCode();
                presentation.titlePreviousScannedIDCode.setText(res.getString(".titlePreviousScannedIDCode_Text") + " " + prevIDCode);
                // Same flag confirmation and bundle processing as single-reader mode; the item
                // field text is blanked after success or failure instead of waiting for a timer.
                if (confirmFlags(uniqueItemScanInfo.getFlags())) {
                    try {
                        if (confirmFlagPane.isAccepted()) {
                            showFlags(uniqueItemScanInfo.getFlags());
                        }
                        long customerID = 0;
                        if (presentation.srfCustomer.getSelectedCustomer() != null)
                            customerID = presentation.srfCustomer.getSelectedCustomer().getID();
                        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).processUniqueBundle(uniqueItemScanInfo.getId(), confirmFlagPane.getScanFlags(), confirmFlagPane.isAccepted(), presentation.sfRequired.getIntValue(), customerID);
                        if (isMultiScan) presentation.txtPrimaryID.setText("");
                    } catch (Exception ex) {
                        processExceptionMultiScan(ex, uniqueItemScanInfo);
                        SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound());
                        if (isMultiScan) presentation.txtPrimaryID.setText("");
                    }
                }
            }
            else {
                if (isMultiScan) presentation.txtPrimaryID.setText("");
            }
        } finally {
            processing = false;
            // start the auto-create timer once the scanned quantity reaches the maximum
            if (autoCreateBundle == 1 && !timer.isRunning() && isCanCreateBundle()) {
                if (presentation.txtMaxQuantity.getText() != null && !"".equals(presentation.txtMaxQuantity.getText().trim()) &&
                    presentation.txtQuantityScanned.getText() != null && !"".equals(presentation.txtQuantityScanned.getText().trim())) {
                    if (presentation.txtQuantityScanned.getText().equals(presentation.txtMaxQuantity.getText())) {
                        timer.start();
                    }
                }
            }
        }
    }

    /**
     * Replaces the duplicate list used by actionScanPerformedMultiRead; the list is used as given.
     */
    public void setAlreadyScannedID(ArrayList alreadyScannedID) {
        this.alreadyScannedID = alreadyScannedID;
    }

    public ArrayList getAlreadyScannedID() {
        return alreadyScannedID;
    }

    /**
     * Re-enables or blocks bundle creation by the auto-create timer; writeErrorsTable clears it
     * after each error row.
     */
    public void setCanCreateBundle(boolean canCreateBundle) {
        this.canCreateBundle = canCreateBundle;
    }

    public boolean isCanCreateBundle() {
        return this.canCreateBundle;
    }

    /**
     * Records a failed multi-read item. Any code defaults to 01, and every code except 17 is added
     * to the table and raises the scanned count by one: "4" becomes "5", and blank becomes "1".
     * Error stickers and Clear are then enabled and bundle creation blocked, in every case.
     */
    public void writeErrorsTable(UniqueItemScanInfo uisi) {
        try {
            if (uisi.getErrorCode() == null) uisi.setErrorCode("01");
            if (!"17".equals(uisi.getErrorCode())) {
                presentation.scannedUITable.getTableModel().addObject(uisi);
                int qty = presentation.txtQuantityScanned.getText() != null && !"".equals(presentation.txtQuantityScanned.getText().trim()) ? Integer.parseInt(presentation.txtQuantityScanned.getText()) : 0;
                presentation.txtQuantityScanned.setText(qty + 1 + "");
            }
            presentation.btnErrorSticker.setEnabled(true);
            presentation.btnCreateBundle.setEnabled(false);
            presentation.btnClear.setEnabled(true);
            canCreateBundle = false;
            // With a maximum set, the view checks the new count against it; a blank maximum skips
            // this check.
            if (presentation.txtMaxQuantity.getText() != null && !"".equals(presentation.txtMaxQuantity.getText().trim())) {
                presentation.checkQuantityScanned(Integer.parseInt(presentation.txtMaxQuantity.getText()));
            }
        } catch (TableModelConstraintException tmex) {
            ExceptionHandler.handle(tmex);
        }
    }
}
