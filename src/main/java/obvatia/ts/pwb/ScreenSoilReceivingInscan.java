package obvatia.ts.pwb;

import obvatia.ABSClientUtils;
import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.IPrintQueue;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.garment.SoundConfiguration;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.bl.ors.CleanroomBatchContent;
import obvatia.bl.product.TreatmentType;
import obvatia.bl.product.WashingProcess;
import obvatia.bl.pwb.Batch;
import obvatia.bl.pwb.BatchNotFoundException;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.ClientFinishingMethod;
import obvatia.bl.pwb.ClientResident;
import obvatia.bl.pwb.CustomerResidentialSettings;
import obvatia.bl.pwb.PWBException;
import obvatia.bl.pwb.URIScanInfo;
import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.bl.scan.ScanException;
import obvatia.bl.scan.UniqueItemFlag;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.exceptions.InvalidScan;
import obvatia.exceptions.MaximumNbOfSokNetsExceeded;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.scan.LastTreatmentBatchContainer;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JSortInfo;
import obvatia.scan.ScanEvent;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.SwingUtils;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.ts.MainApplicationSimpleHeaderTS;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.TSSettings;
import obvatia.ts.TextFieldTS;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

public class ScreenSoilReceivingInscan extends PWBGenericScanPanel {
    /**
     * Static bundle assigned in initControls and read by the static validation methods further
     * down, so those methods depend on an instance having run initControls first;
     * validateURIForInscan loads its own local bundle instead.
     */
    private transient static ABSResourceBundle res;
    /**
     * Constant indicating mode per client
     */
    public static final int MODE_PER_CLIENT = 1;
    /**
     * Constant indicating mode bulk
     */
    public static final int MODE_BULK = 2;
    /**
     * Constant indicating scan mode to select client first
     */
    public static final int MODE_SCAN_SELECT_CLIENT = 3;
    /**
     * Constant indicating select batch mode
     */
    public static final int MODE_SELECT_BATCH = 4;
    private static final int VAL_1 = 1;
    /**
     * Two fading section titles, filled from the bundle in initControls and placed by jbInit
     * beside the previous-scan title and above the details panel.
     */
    private JABSFaddingLabel[] titleGroup;
    private JLabel lblBatch;
    /**
     * Read-only batch field; its text is built as production code, an optional " - " plus the
     * delivery note sequence number, the formatted batch date, and the master batch number in
     * parentheses when the batch sits under a different master.
     */
    private TextFieldTS tsBatch;
    /**
     * Shows the batch colour by setting its background from the hexadecimal screen colour of the
     * batch colour.
     */
    private JABSRedisplayField batchColor;
    private AbstractAction actionCount;
    private AbstractAction actionModify;
    private AbstractAction actionFlag;
    private AbstractAction actionReLabel;
    private AbstractAction actionImage;
    /**
     * Kept as the concrete superclass type so setInitialMode can call setShouldSelectClient, which
     * is switched on in bulk mode.
     */
    private PWBGenericScanPanel.ActionNewLabel actionNewLabel;
    private AbstractAction actionOk;
    private ActionSpecialScans actionSpecialScans;
    private ActionClearLabel actionClearLabel;
    /**
     * Created in createToolBar when the special residential scans module is present and
     * RESERVEBOXFORSPECIALSCAN is on; otherwise it stays null, and scanEnd and setInitialMode test
     * for null before touching it.
     */
    private ButtonTS btnSpecialScans;

    private ButtonTS btnImage;
    private ButtonTS btnModify;
    /**
     * Pattern "'wk' ww EEE" prints the week of year and the short weekday, for example "wk 07
     * Tue"; the week number depends on the first day of the week, which the constructor corrects.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Set back to true by setInitialMode; the first bulk scan after that reloads PWBSettings.batch
     * from the server and clears it.
     */
    private boolean firstScan=true;
    /**
     * Label is switched by setInitialMode between the batch-complete text in bulk mode and the
     * client-complete text in per-client mode.
     */
    ButtonTS btnOk;

    /**
     * Static decision flags shared between validation and processing; validateURIForInscan resets
     * both to false before the per-client checks, validateURIModePerClient reads valNo, and
     * processURI reads valYes and clears it after reloading a delivery note.
     */
    private static boolean valNo = false;
    private static boolean valYes = false;
    /**
     * Swing timer firing once per second on the event dispatch thread; it is started just before
     * the add-batch lock message and stopped once that message or the add-batch screen returns,
     * and its tick replaces the message when an added batch appears.
     */
    private static Timer myTimer;
    /**
     * Set to true when bulk validation swaps PWBSettings.batch for an added batch; processURI then
     * reloads the batch through the delivery note and redraws the label instead of comparing
     * master batches.
     */
    private static boolean refreshBatchTS = false;
    /**
     * Current add-batch lock dialog; the timer disposes it and shows a new one naming the created
     * batch number.
     */
    private static JDialog dlgMsg;
    /**
     * Master batch of the current bulk scan: the batch's bulk master, or the batch itself when it
     * has none; it is passed to the server lock check and its ID selects the bulk delivery note.
     */
    private static Batch master;
    private boolean showSequence;
    /**
     * When 1, completing a client on a full batch or completing a bulk batch prints batch cards
     * before the batch selection screen opens.
     */
    private int ssPrintBatchCards;
    // maximum number of items in the cleanroom batch
    private static int ssInscanMaxBatchQuantity;
    /**
     * Value 2 asks before accepting an item processed in another internal business unit, 1 rejects
     * it with an error dialog, and 0 rejects it when the item's business unit differs from the
     * current one.
     */
    private static int ssScanInternalBU;
    /**
     * When 0, customer pool items are checked against the treatment type of the open cleanroom
     * batch.
     */
    private static int ssDefineBatchTreatment;
    /**
     * Route-change confirmation for customer pool items needs this and ssScanByRoute to be true
     * together.
     */
    private static boolean ssConfirmRouteChange;

    private static boolean ssScanByRoute;

    /**
     * Both module flags are read once in the constructor; the image viewer flag decides whether
     * the image action and button exist at all.
     */
    private boolean hasImageViewer;
    private boolean hasSpecialResidentialScans;
    /**
     * True when the company short name equals the CustomerCode.LST code, ignoring case; it
     * switches off the route-change question in validateUniqueItemForCustomerPool.
     */
    private static boolean isLST;

    /**
     * BATCHPICKUP setting, reread in setInitialMode; when 1 the pick-up label and date are shown
     * and refreshed after each scan, otherwise both are hidden.
     */
    private int settingBatchPickUp;

    /**
     * Static copy of PWBINSCANCONFCUSTCHANGE; when true, a bulk scan into a batch without customer
     * asks for confirmation if the item's customer differs from the last scanned one.
     */
    private static boolean pwbInscanConfCustChange;
    // display special scans button in the toolbar
    private boolean reserveBoxForSpecialScan;

    // keeps track if the scan has incited an exception
    private boolean isScanError;

    /**
     * Sorting info 1 of the last item for which the wash-change sound was played; it starts null,
     * so the first item with a sorting info value plays the sound.
     */
    private String lastWashProcess;

    /**
     * Sound for the "Washing Process Change" scanning event; null when the server lookup failed,
     * which silences the sound.
     */
    private SoundConfiguration soundWashChanged;

    /**
     * Background thread that alternates the special-scans button between light red and oldColor
     * every 700 ms until disableBlinking becomes true.
     */
    Thread blinking;

    // stops the blinking of the special scans button
    private boolean disableBlinking = false;

    /**
     * Background of the special-scans button captured when the button is created, used for the off
     * phase of the blinking and restored afterwards.
     */
    Color oldColor;

    /**
     * Last clear-label dialog; ActionClearLabel destroys it before opening a new one so two such
     * dialogs do not stay open.
     */
    private ClearLabelDlg dlgCleanLabel;

    /**
     * When 1, a clear-label button is added to the toolbar and scanStart and scanEnd toggle its
     * action.
     */
    private int ssClearLabelAtSoil;


    /**
     * Reads the screen settings from the server, lays out the fields and prepares the add-batch
     * polling timer; the static settings fields are overwritten whenever a new instance is built.
     */
    public ScreenSoilReceivingInscan(DTODialogInfo dialogInfo, MainApplicationSimpleHeaderTS parentTS) throws Exception {
      super(dialogInfo, 19, parentTS, true);
      this.ssPrintBatchCards = ProxyAppServer.getInstance().getIntegerSettingValue("PRINTBATCHCARDS");
      this.pwbInscanConfCustChange = ProxyAppServer.getInstance().getBooleanSettingValue("PWBINSCANCONFCUSTCHANGE");
      this.reserveBoxForSpecialScan = ProxyAppServer.getInstance().getBooleanSettingValue("RESERVEBOXFORSPECIALSCAN");
      this.hasImageViewer = ProxyAppServer.getInstance().hasModule(ABSModules.IMAGEVIEWER);
      this.hasSpecialResidentialScans = ProxyAppServer.getInstance().hasModule(ABSModules.SPECIALRESIDENTIALSCANS);
      ssClearLabelAtSoil = ProxyAppServer.getInstance().getIntegerSettingValue("CLEARLABELATSOIL");
      ssInscanMaxBatchQuantity = ProxyAppServer.getInstance().getIntegerSettingValue("INSCANMAXBATCHQUANTITY");
      ssScanInternalBU = ProxyAppServer.getInstance().getIntegerSettingValue("SCANINTERNALBU");
      ssDefineBatchTreatment = ProxyAppServer.getInstance().getIntegerSettingValue("DEFINEBATCHTREATMENT");
      ssConfirmRouteChange = ProxyAppServer.getInstance().getBooleanSettingValue("INSCANCONFIRMROUTECHANGE");
      ssScanByRoute = ProxyAppServer.getInstance().getBooleanSettingValue("SCANBYROUTE");
      // Compares the company short name with the CustomerCode.LST code; the result decides whether
      // route changes are confirmed for pool items.
      isLST = CustomerCode.LST.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());

      setTitle(this.res.getString("Inscan"));

      jbInit();
      idCodeField.setUniqueIdConfigurations(PWBSettings.uiConfigurations);
      // Formatter for the batch date in the batch label, for example "wk 07 Tue"; it is corrected
      // on the next line so the week numbering uses the ISO first day of the week.
      this.dateFormat = new SimpleDateFormat("'wk' ww EEE");
      // corrects the first day of the week of the formatter
      ABSClientUtils.correctCLDRFirstDayOfWeekFormatterIfISO(this.dateFormat);

      // Each tick stops early while the add-batch lock holds, while no lock dialog is open, or
      // while no added batch exists; otherwise it replaces the lock dialog with one naming the new
      // batch number.
      myTimer = new Timer(1000, e -> {
          if(isAddBatchLocked()){
            return;
          }
          if (dlgMsg == null) {
            return;
          }
          final Batch b = getAddedBatch();
          if (b == null) {
            return;
          }
          final long batchNr = b.getBatchNumber();
          dlgMsg.dispose();
          dlgMsg = OptionPaneTS.showMessageForAddLock((Frame) mainAppTS,
              res.getString("msgLockedAddBatch") + "\n" + res.getString("lblBatch_Text2") + " " + batchNr + " " + res.getString("Batch_IsCreated"),
              res.getString("Warning"), JOptionPane.ERROR_MESSAGE, JOptionPane.QUESTION_MESSAGE,
              true);
          dlgMsg.setVisible(true);

          // Opens the add-batch screen in add-to-master mode when the added batch belongs to
          // another master; for example, current master ID 10 and added batch master ID 12 open
          // it, while both 10 leaves the screen as it is.
          if (b.getBulkMasterBatch() != null) {
            if (master != null) {
              if (master.getID() != b.getBulkMasterBatch().getID()) {
                mainAppTS.showScreen(PWBSettings.SCREEN_ADD_BATCH, ScreenAddBatch.MODE_ADD_TO_MASTER);
              }
            }
          }
        }
      );

      // A failed lookup is reported and leaves the sound null, so a scan still works without it.
      try {
        this.soundWashChanged = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getSoundConfigurationForEvent("Scanning",
            "Washing Process Change");
      } catch (ServerArchipelException ex) {
        ExceptionHandler.handle(ex);
        this.soundWashChanged = null;
      }

      setCountScans(true);
    }

    /**
     * Shows the shared message flag pane; unlike the toolbar actions, it does not test the pane
     * for null first.
     */
    public void setMessageFlagPanOnVisible(){
      PWBSettings.messageFlagPane.setVisible(true);
    }

    /**
     * Asks the server whether adding a batch is locked for the current static master; a server
     * error is logged and counted as locked, so the timer keeps waiting and bulk validation shows
     * the lock message.
     */
    protected static boolean isAddBatchLocked() {
      try {
        return ProxyAppServer.getInstance().getPWBMgr(null).isAddBatchLocked(master);
      } catch (ServerArchipelException e) {
        ExceptionHandler.handleWithLogOnly(e, e.getMessage());
        return true;
      }
    }

    /**
     * If a batch can be added returns it, this will be the one that can be added in to the master batch
     * return null is no batch can be added
     */
    protected static Batch getAddedBatch() {
        try {
            return ProxyAppServer.getInstance().getPWBMgr(null).getAddedBatch();
        } catch (ServerArchipelException e) {
            // A server error is logged and counted as no added batch, so the timer tick does
            // nothing.
            ExceptionHandler.handleWithLogOnly(e, e.getMessage());
            return null;
        }
    }

    /**
     * Get URIScanInfo for ID code. Subclasses can overwrite this method if 
     * URI info must be retrieved in a different way.
     * @param idCode id code
     * @return URI scan info
     * @throws Exception if URIScanInfo can not be retrieved
     */
    @Override
    protected URIScanInfo getURI(String idCode) throws Exception {
      // Passes the screen's current mode and asks the server to raise the unknown-ID error for
      // codes it does not know.
      return getURIForInscan(idCode, getMode(), true);
    }

    /**
     * Bulk lookup is requested only for MODE_BULK; PWBSettings.batch must be set, because its ID
     * is read unconditionally.
     */
    public static URIScanInfo getURIForInscan(String idCode, int mode, boolean shouldTriggerUnknownIDException)
            throws ServerArchipelException {
        return ProxyAppServer.getInstance().getPWBMgr(null).getURIforINSCAN(idCode,
                PWBSettings.batch.getID(),
                mode == MODE_BULK,
                shouldTriggerUnknownIDException);
    }

    @Override
    protected boolean validateURI(URIScanInfo uri) throws Exception {
        // Delegates with no dialog info, the main application frame, the ID code still in the
        // field, the current mode, and delivery note creation switched on.
        return validateURIForInscan(null, (Frame) mainAppTS, idCodeField.getText(), uri, getMode(), true);
    }

    /**
     * Drops the current delivery note and replays the previous ID code as a new scan event, so the
     * item goes through validation again against the batch now in PWBSettings.
     */
    public void setRescanAfterNewBatch(Batch batch) {
      PWBSettings.clientDeliveryNote = null;
      scanPerformed(new ScanEvent(prevIDCode, true, null));
    }

    /**
     * Validates the uri.
     * @param dialogInfo Application instance details (needed for remoting)
     * @param f frame
     * @param idCode id code
     * @param uri URI scan info
     * @param mode TS mode
     * @param createDelNote whether a client delivery note should be created or not
     * @return If uri is ok
     * @throws Exception while validating uri
     */
    protected boolean validateURIForInscan(DTODialogInfo dialogInfo, Frame f, String idCode, URIScanInfo uri, int mode, boolean createDelNote) throws Exception {
        // Local bundle shadowing the static field, so this method does not depend on initControls
        // having run.
        ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
        refreshBatchTS = false;//previous value could still be true if no item was inscanned but an attempt was done
        // Captured before validateURIInactiveClient can replace PWBSettings.client, so the
        // per-client step can still print the note of the client that was current before this
        // scan.
        Client previousClient = PWBSettings.client;
        boolean inactiveClient = false;
        
        // When another user has closed the batch, the scan is refused and the batch selection
        // screen opens; if the closed check itself fails, the error is reported and validation
        // carries on.
        if(PWBSettings.batch != null){
          try {
            if(PWBSettings.isBatchClosed(PWBSettings.batch.getID())){
              OptionPaneTS.showMessageDialog(f, res.getString("msgBatchClosedByOtherUser"), res.getString("Error"), JOptionPane.WARNING_MESSAGE);
              ((MainApplicationSimpleHeaderTS)f).showScreen(PWBSettings.SCREEN_SELECT_BATCH, 1);
              return false;
            }
          } catch (Exception exception) {
              ExceptionHandler.handle(exception);
          }
        }

        // Customer pool items skip all client and batch checks. validateUniqueItemForCustomerPool
        // throws to reject, and returns false when the user declines a route change.
        if(uri.isCustomerPoolScan()){
          // Loads the item's scan info by ID code with today's date converted to a long; the pool
          // validation returns false when this lookup yields null.
          UniqueItemScanInfo uisi = ProxyAppServer.getInstance().getScanMgr(null).getUniqueItemInfoForScan(-1L, -1L, idCode, 1, ABSDateUtils.fromDateToLong(java.sql.Date.valueOf(LocalDate.now())),-1L,-1L);
          return validateUniqueItemForCustomerPool(uisi,f,getDialogInfo());
        }

        // A batch bound to a customer refuses items of another customer; a batch with no customer
        // skips this check.
        if (PWBSettings.batch.getCustomer() != null && PWBSettings.batch.getCustomer().getID() != uri.getCustomerID()) {
          OptionPaneTS.showMessageDialog( f, res.getString("Item_belongs_to_a"),
                                      res.getString("Question"), JOptionPane.ERROR_MESSAGE);
          return false;
        }
        // Customer shell filled from the scan info only; the inactive-client checks attach its
        // residential settings, and the assign-product dialog and presort check read it.
        Customer cust = new Customer(uri.getCustomerID());
        cust.setNumber(uri.getCustomerNumber());
        cust.setName(uri.getCustomerName());
        try{
          // The sock-net variant is used when the item is to be moved to the delivery note's
          // client; InvalidScan means the message was already shown, while other errors are logged
          // and leave inactiveClient false.
          inactiveClient = isLTSSockNetChangeClient(uri)? validateURIInactiveClientForSockNet(f, uri, res, cust) : validateURIInactiveClient(f, uri, res, cust);
        } catch (InvalidScan ex) {
          // Already displayed errormessage so simply return.
          return false;
        } catch (Exception ex) {
          ExceptionHandler.handleWithLogOnly(ex, "Error");

        }

        // Items without an assigned product must get one before inscan; cancelling the dialog, a
        // sock-net shortage for the chosen product, or a failed assignment each reject the scan.
        if (!uri.isAssigned()) {
            if (dlgAssignProduct == null) {
                // The dialog is created once and reused for later scans and by ActionModify.
                dlgAssignProduct = new DialogAssignProduct(dialogInfo, f);
            }

            Client c = new Client(uri.getClientID());
            c.setClientNumber(uri.getClientNumber());
            c.setName(uri.getClientName());
            c.setCustomer(cust);

            dlgAssignProduct.showDialog(idCode, cust, c, null, 1);
            if (!dlgAssignProduct.isOkPressed()) {
                return false;
            }
            try {
              // An empty product code is passed when the dialog returned no product.
              final String productCode = dlgAssignProduct.getProduct() != null ? dlgAssignProduct.getProduct().getCode(): "";
              checkLTSSockNetsAvailable(uri.getClientID(), 1, productCode);
            } catch (ServerArchipelException ex) {
              ExceptionHandler.handleWithDialog(ex, res.getString("Cannot_assign_product"));
              return false;//Abort click
            }
            if (!PWBSettings.assignProduct(dialogInfo, uri, dlgAssignProduct.getProduct(), dlgAssignProduct.getSizeDefinition(), dlgAssignProduct.getFinishingMethod(), dlgAssignProduct.getWashingProcess(), dlgAssignProduct.getColor())){
              return false;
            }
        }

        // With resident delivery notes on, a presort customer's item whose client has presort
        // number 0 is refused.
        if( PWBSettings.hasResidentDelNote && cust != null && cust.getCustomerResidentialSettings().isPresortCustomer() && uri.getClientPresortNumber() == 0){
          OptionPaneTS.showMessageDialog(f, res.getString("msgClientPresortZero"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
          return false;
        }

        // Cleared so a master from an earlier bulk scan cannot leak into this one; per-client
        // scans leave it null.
        master = null;
        refreshBatchTS = false;//previous value could still be true if no item was inscanned but an attempt was done
        if (mode == MODE_BULK) { // BULK
            try {
                // reload batch here
              PWBSettings.batch = ProxyAppServer.getInstance().getPWBMgr(null).genericLoad(PWBSettings.batch.getID(), Batch.class);
              // A batch without a bulk master acts as its own master, so the master ID passed on
              // is never taken from a null batch.
              master = PWBSettings.batch.getBulkMasterBatch();
              if (master == null){
                master = PWBSettings.batch;
              }
                // Only a batch without a customer receiving an item that has one goes through the
                // bulk-permission check.
                if (PWBSettings.batch.getCustomer() == null && uri.getCustomerID() != -1) {
                    if (!validateURINoCustomerInBatch(f, uri, res)){
                      return false;
                    } 
                }
                // Chooses the delivery note for the item's client under the master, or for a pool
                // client; false means no pool client was found.
                if(!calculateClientDeliveryNoteForBulk(dialogInfo,uri,res)){
                  return false;
                }
            } catch (BatchNotFoundException bnfe) {
                // Marks the batch as not complete, then looks for a batch already added to the
                // same master.
                try {
                  PWBSettings.setCompleteBatch(false);
                  Batch addedBatch = ProxyAppServer.getInstance().getPWBMgr(null).getAddedBatch(PWBSettings.batch.getBulkMasterBatch());

                  // With no added batch, or one equal to the current batch, the user is warned and
                  // a new batch is added either through the lock dialog or the add-batch screen,
                  // after which the first added batch of this workstation is reloaded.
                  if(addedBatch == null || PWBSettings.batch.getID() == addedBatch.getID()){
                    OptionPaneTS.showMessageDialog(f, res.getString("msgMaxNoOf") + " " + PWBSettings.ssBatchMaxWashes + " " + res.getString("msgWashesReached"),
                            res.getString("Warning"), JOptionPane.WARNING_MESSAGE);
                    // Started before the lock dialog is shown so its tick can replace the dialog
                    // once another workstation has created the added batch.
                    myTimer.start();

                    // While locked, only the lock message is shown; otherwise the add-batch screen
                    // opens in add-to-master mode.
                    if(isAddBatchLocked()){
                      try {
                        dlgMsg = OptionPaneTS.showMessageForAddLock(f,
                                res.getString("msgLockedAddBatch"),
                                res.getString("Warning"), JOptionPane.ERROR_MESSAGE, JOptionPane.QUESTION_MESSAGE,
                                false);
                        dlgMsg.setVisible(true);
                      } catch (Exception ex) {
                        ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
                      }
                    }else{
                      ((MainApplicationSimpleHeaderTS) f).showScreen(PWBSettings.SCREEN_ADD_BATCH, ScreenAddBatch.MODE_ADD_TO_MASTER);
                    }
                    if(myTimer != null){
                      myTimer.stop();
                    }

                    //load the first added batch in the current workstation
                    addedBatch = ProxyAppServer.getInstance().getPWBMgr(null).getAddedBatch();
                  }

                    // Switches to the added batch when it differs from the current one and has the
                    // same status; refreshBatchTS then tells processURI to reload the batch label.
                    if (addedBatch != null && PWBSettings.batch.getID() != addedBatch.getID() && PWBSettings.batch.getStatus() == addedBatch.getStatus() ) {
                        PWBSettings.batch = addedBatch;
                        // Master falls back from the added batch's master to the current batch's
                        // master and then to the batch itself.
                        master = addedBatch.getBulkMasterBatch();
                        if (master == null){
                          master = PWBSettings.batch.getBulkMasterBatch();
                        }
                        if (master == null){
                          master = PWBSettings.batch;
                        }
                        refreshBatchTS = true;
                    }

                    if (master == null){
                      master = PWBSettings.batch;
                    }
                  // The delivery note is chosen again because master and batch may have changed.
                  if(!calculateClientDeliveryNoteForBulk(dialogInfo,uri,res)){
                    return false;
                  } 
                } catch (BatchNotFoundException bne) {
                  // A second missing batch rejects the scan.
                  return false;
                }
            }
            // Remembered for the customer-change confirmation of the next bulk scan and for
            // restoring the display in setInitialMode.
            PWBSettings.lastURI = uri;
        }

        // Reset here so values from an earlier scan do not steer the per-client checks or
        // processURI.
        valNo = false;
        valYes = false;
        // InvalidScan means the message was shown and the scan is rejected; other exceptions, such
        // as a full batch, propagate to the caller.
        if (mode == MODE_PER_CLIENT) { //PER CLIENT
          try{
            if(isLTSSockNetChangeClient(uri)){
              validateURIModePerClientForSockNet(dialogInfo, f, uri, createDelNote, res, previousClient, inactiveClient);
            }else{
              validateURIModePerClient(dialogInfo, f, uri, createDelNote, res, previousClient, inactiveClient);
            }            
          } catch (InvalidScan ex) {// the message was already shown
            return false;
          }
        }

        if (mode == MODE_SCAN_SELECT_CLIENT) { // select client first
            // In select-client-first mode the client and its customer settings are always reloaded
            // from the server instead of taken from PWBSettings.
            Client client = ProxyAppServer.getInstance().getPWBMgr(null).getClient(uri.getClientID());
            CustomerResidentialSettings crs = ProxyAppServer.getInstance().getPWBMgr(null).getCustomerResidentialSettings(uri.getCustomerID());
            
            // An inactive date at or before today with AllowInactiveClients 2 sets up the pool
            // delivery note from the client's note in the batch and tells the user the item goes
            // there.
            if (ABSDateUtils.compareSQLDates(client.getDateInactive(), new java.sql.Date(System.currentTimeMillis())) < 1 && crs.getAllowInactiveClients() == 2) {
              String message = res.getString("msgItemBelongsToClient") + " " + client.getClientNumber() + " " + client.getName()
                                + ". " + res.getString("msgItemAddedOnPoolCDN");
              PWBSettings.clientDeliveryNoteForPoolClient = new ClientDeliveryNote(PWBSettings.getClientDeliveryNoteInBatchNoValidations(client));
              OptionPaneTS.showMessageDialog(f, message, res.getString("Warning"), JOptionPane.PLAIN_MESSAGE);
            }
            // An inactive client with AllowInactiveClients 1 is refused when no client has been
            // chosen yet.
            if ((inactiveClient && crs.getAllowInactiveClients() == 1) && PWBSettings.client == null) {
              OptionPaneTS.showMessageDialog(f, res.getString("ItemNotAccepted") + "\n" + res.getString("msgUnknownSender"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
              return false;
            }
            // A different client replaces the current one but keeps the previous customer object;
            // with no current client, the client is loaded with its full customer and residential
            // settings.
            if (PWBSettings.client != null && uri.getClientID() != PWBSettings.client.getID()) {
                Customer savCustomer = PWBSettings.client.getCustomer();
                PWBSettings.client = client;
                PWBSettings.client.setCustomer(savCustomer);
            } else {
                if (PWBSettings.client == null) {
                    PWBSettings.client = client;
                    PWBSettings.client.setCustomer((Customer) ProxyAppServer.getInstance().getCustomerMgr(null).getCustomerInfo(uri.getCustomerID()));
                    PWBSettings.client.getCustomer().setCustomerResidentialSettings(ProxyAppServer.getInstance().getPWBMgr(null).getCustomerResidentialSettings(uri.getCustomerID()));
                }
            }
        }
        return true;
    }

    /**
     * True when the isLTS flag is set, the screen is in per-client mode, the product code equals
     * the fixed code "050300", a delivery note with a client is open, and the scanned item belongs
     * to another client; such items are later moved to the note's client.
     */
    private boolean isLTSSockNetChangeClient(URIScanInfo uri) {
      return isLTS && getMode() == MODE_PER_CLIENT
              && uri.getProductCode() != null && uri.getProductCode().equals("050300")
              && PWBSettings.clientDeliveryNote != null && PWBSettings.clientDeliveryNote.getClient() != null
              && uri.getClientID() != PWBSettings.clientDeliveryNote.getClient().getID();
    }

    /**
     * Handles a per-client scan whose client differs from the delivery note's client: it refuses
     * customer changes, refuses other clients when AcceptOtherClients is 0, and when
     * AcceptOtherClients is 2 prints the old note if configured and switches to or creates the new
     * client's note; it then sets PWBSettings.client and may create a note.
     */
    private void validateURIModePerClient(DTODialogInfo dialogInfo, Frame f, URIScanInfo uri, boolean createDelNote , ABSResourceBundle res, Client previousClient , boolean inactiveClient) throws ServerArchipelException, Exception {
      // PWBSettings.client and its customer must be set; the residential settings come from the
      // server when the customer has none loaded.
      CustomerResidentialSettings crs = PWBSettings.client.getCustomer().getCustomerResidentialSettings();
      if (crs == null) {
        crs = ProxyAppServer.getInstance().getPWBMgr(null).getCustomerResidentialSettings(PWBSettings.client.getCustomer().getID());
      }
      // The client-switch logic runs only when a note is open and the item belongs to another
      // client.
      if (PWBSettings.clientDeliveryNote != null && uri.getClientID() != PWBSettings.clientDeliveryNote.getClient().getID()) {
        // An inactive client passes into the switch only when AllowInactiveClients is 1 or 2; with
        // 0 the switch is skipped.
        if (!inactiveClient || (crs.getAllowInactiveClients() == 2 || crs.getAllowInactiveClients() == 1)) {
          // -1 means the new client has no delivery note in this batch yet, which leads to a new
          // note below.
          long cdnID = ProxyAppServer.getInstance().getPWBMgr(null).getClientDelNoteIDInBatch(uri.getClientID(), PWBSettings.batch.getID());
          Client newClient = ProxyAppServer.getInstance().getPWBMgr(null).getClient(uri.getClientID());
          // A customer change is flagged when a customer is selected and differs from the item's
          // customer; the message then names the item's customer as well.
          boolean differentCustomer = PWBSettings.customer !=null && PWBSettings.customer.getID() != uri.getCustomerID();
          String message = res.getString("msgItemBelongsToClient") + " " + newClient.getClientNumber() + " " + newClient.getName() + (differentCustomer ? " " + res.getString("msgFromCustomer") + " " + uri.getCustomerNumber() + " " + uri.getCustomerName() : "");
          if (differentCustomer) {
            OptionPaneTS.showMessageDialog(f, message, res.getString("msgCustomerChange"), JOptionPane.ERROR_MESSAGE);
            throw new InvalidScan(res.getString("msgCustomerChange"));
          }
          else if ((!inactiveClient) && crs.getAcceptOtherClients() == 0) {
            if (PWBSettings.prevClient == null || (PWBSettings.prevClient != null && PWBSettings.prevClient.getID() != uri.getClientID())) {// no dialog if the previous client is the same
              OptionPaneTS.showMessageDialog(f, message, res.getString("Change_Client"), JOptionPane.ERROR_MESSAGE);
              throw new InvalidScan(res.getString("message"));
            }
          }
          //for location scanning at client select screen
          if (ABSDateUtils.compareSQLDates(newClient.getDateInactive(), new java.sql.Date(System.currentTimeMillis())) < 1 && 
                  crs.getAllowInactiveClients() == 2) {
            // The warning adds that the item goes on the pool delivery note.
            message = res.getString("msgItemBelongsToClient") + " " + newClient.getClientNumber() + " " + newClient.getName()
                      + ". " + res.getString("msgItemAddedOnPoolCDN");
            OptionPaneTS.showMessageDialog(f, message, res.getString("Warning"), JOptionPane.PLAIN_MESSAGE);
          }
          // prints the current client delivery note before switching to the new client
          if (!inactiveClient && crs.getAcceptOtherClients() == 2) {
            Customer prevcust;
            // The previous customer is taken from the previous client, else from the last scanned
            // item's customer ID, else from the selected customer, else null.
            prevcust = previousClient != null ? previousClient.getCustomer() : (PWBSettings.lastURI != null ? new Customer(PWBSettings.lastURI.getCustomerID()) : (PWBSettings.customer != null ? PWBSettings.customer : null));
            try {
              // Settings are reloaded by ID when present or loaded into the customer when missing;
              // a failure is shown and printing is decided on what is already there.
              if (prevcust != null && prevcust.getCustomerResidentialSettings() != null) {
                prevcust.setCustomerResidentialSettings(ProxyAppServer.getInstance().getCustomerMgr(null).genericLoad(prevcust.getCustomerResidentialSettings().getID(), CustomerResidentialSettings.class));
              } else if (prevcust != null && prevcust.getCustomerResidentialSettings() == null) {
                prevcust = ProxyAppServer.getInstance().getCustomerMgr(null).loadCustomerResidentialSettings(prevcust);
              }
            } catch (Throwable th) {
              ExceptionHandler.handleWithDialog(th, th.getMessage());
            }
            // PrintClientDeliveryNote values 3 and 5 print the open note before the screen moves
            // to the new client.
            if (prevcust != null && prevcust.getCustomerResidentialSettings() != null
                    && (prevcust.getCustomerResidentialSettings().getPrintClientDeliveryNote() == 3
                    || prevcust.getCustomerResidentialSettings().getPrintClientDeliveryNote() == 5)) {
              PrintClientDeliveryNoteUtil.actionPrintClientDeliveryNote(dialogInfo, PWBSettings.clientDeliveryNote, "SoilReceiving", res.getString("Error"));
            }
            // An existing note of the new client in this batch becomes the open note.
            if (cdnID != -1) {
              ClientDeliveryNote cdnFound;
              cdnFound = ProxyAppServer.getInstance().getPWBMgr(null).genericLoad(cdnID, ClientDeliveryNote.class);
              PWBSettings.clientDeliveryNote = cdnFound;
            } else {// if the batch is not full, a new client delivery note is created for the new client
              // A batch at PWBSettings.ssBatchMaxWashes takes no new note; the plain Exception is
              // not caught as InvalidScan by validateURIForInscan, so it reaches its caller.
              if (PWBSettings.batch.isBatchFull(PWBSettings.ssBatchMaxWashes)) {
                throw new java.lang.Exception(res.getString("BatchIsFullIt"));
              }
              // With BATCHPICKUP 1, a batch for which no pick-up date can be determined for the
              // item's customer refuses the new note.
              int settingBatchPickUp = ProxyAppServer.getInstance().getIntegerSettingValue("BATCHPICKUP");
              java.sql.Date tsPickUpDayDate = null;
              try {
                tsPickUpDayDate = ABSDateUtils.fromLongToDate(ProxyAppServer.getInstance().getPWBMgr(null).determinePickUpDateForBPU(PWBSettings.batch.getID(), uri.getCustomerID()));
              } catch (Exception ex) {
                ExceptionHandler.handleWithDialog(ex, ex.getMessage());
              }
              if (settingBatchPickUp == 1 && tsPickUpDayDate == null) {
                throw new java.lang.Exception(res.getString("Item_belongs_different_customer"));
              }
              PWBSettings.clientDeliveryNote = null;
              PWBSettings.clientDeliveryNote = PWBSettings.createCDNForSoilReceiving(dialogInfo, f, newClient, null, 0.0, 0.0, 0, null, null);
              // Keeps the batch's local delivery note count in step with the note just created.
              PWBSettings.batch.setCountDelNote(PWBSettings.batch.getCountDelNote() + 1);
            }
          }
        }
      }

      // A different client replaces the current one, keeping the previous customer, when valNo is
      // false and AllowPoolClients is 0; with no current client, the client is loaded with its
      // customer and residential settings.
      if (PWBSettings.client != null && uri.getClientID() != PWBSettings.client.getID() && !valNo && crs.getAllowPoolClients() == 0 ) {
        Customer savCustomer = PWBSettings.client.getCustomer();
        PWBSettings.client = ProxyAppServer.getInstance().getPWBMgr(null).getClient(uri.getClientID());
        PWBSettings.client.setCustomer(savCustomer);
      } else {
        if (PWBSettings.client == null) {
          PWBSettings.client = ProxyAppServer.getInstance().getPWBMgr(null).getClient(uri.getClientID());
          PWBSettings.client.setCustomer((Customer) ProxyAppServer.getInstance().getCustomerMgr(null).getCustomerInfo(uri.getCustomerID()));
          PWBSettings.client.getCustomer().setCustomerResidentialSettings(ProxyAppServer.getInstance().getPWBMgr(null).getCustomerResidentialSettings(uri.getCustomerID()));
        }
      }

      // A missing note is created for the current client only when the caller asked for it and
      // valNo is set.
      if (createDelNote) {
        if (PWBSettings.clientDeliveryNote == null && valNo) {
          PWBSettings.clientDeliveryNote = PWBSettings.createCDNForSoilReceiving(dialogInfo, f, PWBSettings.client, null, 0.0, 0.0, 0, null, null);
        }
      }
      // After a customer pool scan, the next scan for a real client (ID not -1) with no open note
      // gets a new note, and the batch count goes up by one.
      if (PWBSettings.clientDeliveryNote == null && PWBSettings.lastURI != null && PWBSettings.lastURI.isCustomerPoolScan() && PWBSettings.client != null && PWBSettings.client.getID() != -1) {
        ClientDeliveryNote newCDN = PWBSettings.createCDNForSoilReceiving(dialogInfo, f, PWBSettings.client, null, 0.0, 0.0, 0, null, null);
        PWBSettings.clientDeliveryNote = newCDN;
        PWBSettings.batch.setCountDelNote(PWBSettings.batch.getCountDelNote() + 1);
      }
    }
    
    /**
     * Variant for items to be moved to the delivery note's client: it refuses customer changes and
     * checks the sock-net allowance of the note's client for the scanned product instead of
     * switching notes, then runs the same client and note steps as validateURIModePerClient.
     */
    private void validateURIModePerClientForSockNet(DTODialogInfo dialogInfo, Frame f, URIScanInfo uri, boolean createDelNote , ABSResourceBundle res, Client previousClient , boolean inactiveClient) throws Exception {
      CustomerResidentialSettings crs = PWBSettings.client.getCustomer().getCustomerResidentialSettings();
      if (crs == null) {
        crs = ProxyAppServer.getInstance().getPWBMgr(null).getCustomerResidentialSettings(PWBSettings.client.getCustomer().getID());
      }
      ProxyAppServer.getInstance().getPWBMgr(null).getClientDelNoteIDInBatch(uri.getClientID(), PWBSettings.batch.getID());
      Client newClient = ProxyAppServer.getInstance().getPWBMgr(null).getClient(uri.getClientID());
      // Same customer-change check as in the per-client variant.
      boolean differentCustomer = PWBSettings.customer !=null && PWBSettings.customer.getID() != uri.getCustomerID();
      String message = res.getString("msgItemBelongsToClient") + " " + newClient.getClientNumber() + " " + newClient.getName() + (differentCustomer ? " " + res.getString("msgFromCustomer") + " " + uri.getCustomerNumber() + " " + uri.getCustomerName() : "");
      if (differentCustomer) {
        OptionPaneTS.showMessageDialog(f, message, res.getString("msgCustomerChange"), JOptionPane.ERROR_MESSAGE);
        throw new InvalidScan(res.getString("msgCustomerChange"));
      }
      try {
        // The allowance is checked for the delivery note's client, because processURI moves the
        // item to that client.
        checkLTSSockNetsAvailable(PWBSettings.clientDeliveryNote.getClient().getID(), 1, uri.getProductCode());
      } catch (MaximumNbOfSokNetsExceeded ex) {
        OptionPaneTS.showMessageDialog(f, res.getString("msgMaxNbOfLabelsExceededUseWhiteNet"), res.getString("Change_Client"), JOptionPane.ERROR_MESSAGE);
        // When the allowance is used up, the item is removed from its client before the scan is
        // refused.
        removeURIFromClient(uri.getId());
        throw new InvalidScan(res.getString("msgMaxNbOfLabelsExceededUseWhiteNet"));
      }
      
      // Same client replacement rules as validateURIModePerClient.
      if (PWBSettings.client != null && uri.getClientID() != PWBSettings.client.getID() && !valNo && crs.getAllowPoolClients() == 0 ) {
        Customer savCustomer = PWBSettings.client.getCustomer();
        PWBSettings.client = ProxyAppServer.getInstance().getPWBMgr(null).getClient(uri.getClientID());
        PWBSettings.client.setCustomer(savCustomer);
      } else {
        if (PWBSettings.client == null) {
          PWBSettings.client = ProxyAppServer.getInstance().getPWBMgr(null).getClient(uri.getClientID());
          PWBSettings.client.setCustomer((Customer) ProxyAppServer.getInstance().getCustomerMgr(null).getCustomerInfo(uri.getCustomerID()));
          PWBSettings.client.getCustomer().setCustomerResidentialSettings(ProxyAppServer.getInstance().getPWBMgr(null).getCustomerResidentialSettings(uri.getCustomerID()));
        }
      }

      if (createDelNote) {
        if (PWBSettings.clientDeliveryNote == null && valNo) {
          PWBSettings.clientDeliveryNote = PWBSettings.createCDNForSoilReceiving(dialogInfo, f, PWBSettings.client, null, 0.0, 0.0, 0, null, null);
        }
      }
      // Same rule as in validateURIModePerClient: a scan after a pool scan creates a note when
      // none is open.
      if (PWBSettings.clientDeliveryNote == null && PWBSettings.lastURI != null && PWBSettings.lastURI.isCustomerPoolScan() && PWBSettings.client != null && PWBSettings.client.getID() != -1) {
        ClientDeliveryNote newCDN = PWBSettings.createCDNForSoilReceiving(dialogInfo, f, PWBSettings.client, null, 0.0, 0.0, 0, null, null);
        PWBSettings.clientDeliveryNote = newCDN;
        PWBSettings.batch.setCountDelNote(PWBSettings.batch.getCountDelNote() + 1);
      }
    }

    /**
     * Returns true when the client is a resident whose deceased date is today or earlier; it
     * throws InvalidScan after showing a message for a client that is not active under the
     * settings, a refused deceased client, a missing pool client, or a wrong finishing method. A
     * server error is logged and the value reached so far is returned.
     */
    private boolean validateURIInactiveClient(Frame f, URIScanInfo uri, ABSResourceBundle res, Customer cust) throws InvalidScan {
      boolean inactiveClient = false;
      try {
        CustomerResidentialSettings crs = null;
        Client c = ProxyAppServer.getInstance().getPWBMgr(null).getClient(uri.getClientID());
        // A customer ID of -1 or lower skips the settings load, so the active, deceased and
        // finishing-method checks below are skipped as well.
        if (cust.getID() > -1) {
          crs = ProxyAppServer.getInstance().getPWBMgr(null).getCustomerResidentialSettings(cust.getID());
          cust.setCustomerResidentialSettings(crs);
          // Applies when AllowInactiveClients is 0, or 1 in bulk mode, and the client is not
          // active: its active date is after today, or its deceased date (residents with one) or
          // inactive date is today or earlier; for example AllowInactiveClients 1 in bulk mode
          // with an inactive date of yesterday applies.
          if (cust.getCustomerResidentialSettings() != null &&
                  (cust.getCustomerResidentialSettings().getAllowInactiveClients() == 0 ||
                  (cust.getCustomerResidentialSettings().getAllowInactiveClients() == 1 && getMode() == MODE_BULK)) &&
                  ((ABSDateUtils.compareSQLDates(c.getDateActive(), new java.sql.Date(System.currentTimeMillis())) == 1) ||
                  ((c instanceof ClientResident) ? ((((ClientResident) c).getDeceseadDate() != null) ? (ABSDateUtils.compareSQLDates(((ClientResident) c).getDeceseadDate(), new java.sql.Date(System.currentTimeMillis())) <= 0) : (ABSDateUtils.compareSQLDates(c.getDateInactive(), new java.sql.Date(System.currentTimeMillis())) <= 0)) :
                  ABSDateUtils.compareSQLDates(c.getDateInactive(), new java.sql.Date(System.currentTimeMillis())) <= 0))) {
            // The server can exempt the item, in which case the scan continues without a message.
            boolean skipCheck = ProxyAppServer.getInstance().getPWBMgr(null).validateDateActiveForDummyClient(uri.getId(), PWBSettings.batch.getID(), c.getID());
            if (!skipCheck) {
              OptionPaneTS.showMessageDialog(f, res.getString("msgClientNotActive"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
              throw new InvalidScan(res.getString("msgClientNotActive"));
            }
          }
        }
        // The deceased and client-switch rules apply to residents when settings were loaded.
        if (c instanceof ClientResident && crs != null) {
          ClientResident cr = (ClientResident) c;
          if (cr.getDeceseadDate() != null && ABSDateUtils.compareSQLDates(cr.getDeceseadDate(), new java.sql.Date(System.currentTimeMillis())) <= 0) {
            inactiveClient = true;
            // A deceased resident is refused unless AllowInactiveClients is 1 or AllowPoolClients
            // is not 0.
            if (crs.getAllowInactiveClients() != 1 && crs.getAllowPoolClients() == 0) {
              String msg = res.getString("msgItemBelongs") + " " + c.getClientNumber() + ", " + c.getName() + "." + " " + res.getString("msgServicesStopped") + " " + cr.getDeceseadDate();
              OptionPaneTS.showMessageDialog(f, msg, res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
              throw new InvalidScan(msg);
            }
            // a pool client is required when inactive clients are accepted
            if(inactiveClient && crs.getAllowInactiveClients() == 2){
              // The pool client is looked up just to prove one exists; the item itself is moved
              // later by calculateClientDeliveryNoteForBulk or processURI.
              Client poolClient = getPoolClient(uri, c, crs);
              if (poolClient == null) {
                OptionPaneTS.showMessageDialog(f, res.getString("msgPoolNotFound"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
                throw new InvalidScan(res.getString("msgPoolNotFound"));
              }
            }
          }

          // For a resident who is not deceased, when AcceptOtherClients is not 1, the old current
          // client is saved in PWBSettings.prevClient and this client becomes current;
          // validateURIModePerClient compares against prevClient.
          c.setCustomer(cust);
          if (!inactiveClient && crs.getAcceptOtherClients() != 1) {
            PWBSettings.prevClient = PWBSettings.client;
            PWBSettings.client = c;
          }
        }
        // With ClientFilterAssignProduct 1, the item's finishing method must be one of the
        // client's.
        if (crs != null && crs.getClientFilterAssignProduct() == 1) {
          boolean correctFM = checkProductFinishingMethod(uri, c);
          if (!correctFM) {
            OptionPaneTS.showMessageDialog(f, res.getString("msgNotCorrectFinishingMethod"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
            throw new InvalidScan(res.getString("msgNotCorrectFinishingMethod"));
          }
        }
      } catch (ServerArchipelException ex) {
        ExceptionHandler.handleWithLogOnly(ex, "Error");
      }
      return inactiveClient;
    }

    /**
     * Sock-net variant of the inactive check: it flags a deceased resident and checks the
     * finishing method, but it refuses no inactive client and leaves PWBSettings.client unchanged.
     */
    private static boolean validateURIInactiveClientForSockNet(Frame f, URIScanInfo uri, ABSResourceBundle res, Customer cust) throws InvalidScan {
      boolean inactiveClient = false;
      try {
        CustomerResidentialSettings crs = null;
        Client c = ProxyAppServer.getInstance().getPWBMgr(null).getClient(uri.getClientID());
        if (cust.getID() > -1) {
          crs = ProxyAppServer.getInstance().getPWBMgr(null).getCustomerResidentialSettings(cust.getID());
          cust.setCustomerResidentialSettings(crs);
        }
        if (c instanceof ClientResident && crs != null) {
          ClientResident cr = (ClientResident) c;
          if (cr.getDeceseadDate() != null && ABSDateUtils.compareSQLDates(cr.getDeceseadDate(), new java.sql.Date(System.currentTimeMillis())) <= 0) {
            inactiveClient = true;
          }
          c.setCustomer(cust);
        }
        if (crs != null && crs.getClientFilterAssignProduct() == 1) {
          boolean correctFM = checkProductFinishingMethod(uri, c);
          if (!correctFM) {
            OptionPaneTS.showMessageDialog(f, res.getString("msgNotCorrectFinishingMethod"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
            throw new InvalidScan(res.getString("msgNotCorrectFinishingMethod"));
          }
        }
      } catch (ServerArchipelException ex) {
        ExceptionHandler.handleWithLogOnly(ex, "Error");
      }
      return inactiveClient;
    }
    
    /**
     * Detaches the item from its client on the server; used when the sock-net allowance is
     * exceeded.
     */
    public void removeURIFromClient(long uriID) throws ServerArchipelException{
      ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).removeURIFromClient(uriID);
    }

    @Override
    public JButton getCurrentButtonForImageViewer() {
        // Null when the image viewer module is absent, since the button is then never created.
        return btnImage;
    }
    
    /**
     * Returns true when the client has no finishing methods or one whose code equals the item's
     * finishing method code; for codes A and B, an item with B passes and one with C fails.
     */
    protected static boolean checkProductFinishingMethod(URIScanInfo uri, Client c) {
        boolean correctFM = true;
        java.util.List<ClientFinishingMethod> fm = c.getAllFinishingMethods();
        if(fm != null && !fm.isEmpty()){
            correctFM = false;
            for (ClientFinishingMethod cfm : fm) {
                if (cfm.getCode().equals(uri.getFinishingMethodCode())) {
                    correctFM = true;
                }
            }
        }
        return correctFM;
    }

    /**
     * Reads the static master, so it must be set first; returns false when a pool client is needed
     * but none exists, and otherwise sets PWBSettings.clientDeliveryNote.
     */
    private static boolean calculateClientDeliveryNoteForBulk(DTODialogInfo dialogInfo, URIScanInfo uri, ABSResourceBundle res) throws Exception {
      java.sql.Date sysDate = new java.sql.Date(System.currentTimeMillis());
      Client client = ProxyAppServer.getInstance().getPWBMgr(dialogInfo).getClient(uri.getClientID());
      // Clients whose inactive date is after today, and inactive clients not caught by
      // isClientInactiveByType, get the bulk note of their own client under the master and route,
      // with route -1 when none is selected.
      if (ABSDateUtils.compareSQLDates(client.getDateInactive(), sysDate) <= 0) {
        CustomerResidentialSettings crs = getCustomerResidentialSettings(client);
        if (isClientInactiveByType(sysDate, client, crs)) {
          // With AllowInactiveClients 2, the item's client ID is rewritten to the pool client's,
          // and processURI writes that ID to the item.
          if (crs.getAllowInactiveClients() == 2) {
            Client poolClient = getPoolClient(uri, client, crs);
            if (poolClient == null) {
              OptionPaneTS.showMessageDialog(null, res.getString("msgPoolNotFound"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
              return false;
            }
            uri.setClientID(poolClient.getID());
            calculatePoolClientDeliveryNote(dialogInfo, uri);
          } else {
            PWBSettings.clientDeliveryNote = ProxyAppServer.getInstance().getPWBMgr(dialogInfo).getClientDeliveryNoteForBulk(uri.getClientID(), master.getID(), PWBSettings.route != null ? PWBSettings.route.getID() : -1);
          }
        } else { // client is active in a usual way
          PWBSettings.clientDeliveryNote = ProxyAppServer.getInstance().getPWBMgr(dialogInfo).getClientDeliveryNoteForBulk(uri.getClientID(), master.getID(), PWBSettings.route != null ? PWBSettings.route.getID() : -1);
        }
      } else {
        PWBSettings.clientDeliveryNote = ProxyAppServer.getInstance().getPWBMgr(dialogInfo).getClientDeliveryNoteForBulk(uri.getClientID(), master.getID(), PWBSettings.route != null ? PWBSettings.route.getID() : -1);
      }
      return true;
    }

    /**
     * InscanBulkAllowed 0 and 2 refuse the item with different messages; a server error is logged
     * and the item passes to the customer-change check.
     */
    private static boolean validateURINoCustomerInBatch(Frame f, URIScanInfo uri, ABSResourceBundle res) {
            try {
                CustomerResidentialSettings crs = ProxyAppServer.getInstance().getPWBMgr(null).getCustomerResidentialSettings(uri.getCustomerID());
                if (crs.getInscanBulkAllowed() == 0) {
                    OptionPaneTS.showMessageDialog( f, res.getString("Customer_is_not"),
                                                res.getString("Question"), JOptionPane.ERROR_MESSAGE);
                    return false;
                } else if (crs.getInscanBulkAllowed() == 2) {
                    OptionPaneTS.showMessageDialog( f, res.getString("Customer_notInBulk"),
                                                res.getString("Question"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            } catch (ServerArchipelException e) {
              ExceptionHandler.handleWithLogOnly(e, "Error");
            }

            //When next item is from different customer, ask confirmation
            if(pwbInscanConfCustChange && PWBSettings.lastURI!=null && PWBSettings.lastURI.getCustomerID()!=uri.getCustomerID()){
                // Yes accepts the item from the new customer; No or closing the dialog refuses it.
                int opt = OptionPaneTS.showConfirmDialog(f, res.getString("msgDifferentCustomer"),
                                                res.getString("Question"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                return opt == JOptionPane.YES_OPTION;
            }
            return true;
    }

    /**
     * Redraws the batch field; for production code "B123", sequence shown with note sequence 4,
     * and master batch 55 above this batch, the text is "B123 - 4, wk 07 Tue (55) ".
     */
    private void batchLabel(ClientDeliveryNote clientDeliveryNote) {
      String sMasterNr = "";
      // The master number is added only when the batch is not itself the master.
      if (PWBSettings.batch.getBulkMasterBatch() != null) // a master batch exists
      {
        if (PWBSettings.batch.getID() != PWBSettings.batch.getBulkMasterBatch().getID()) // not in master batch
        {
          sMasterNr = " (" + PWBSettings.batch.getBulkMasterBatch().getBatchNumber() + ") ";
        }
      }
      tsBatch.setText(PWBSettings.batch.getBatchProductionCode(PWBSettings.ssBatchCodeUsage)
                      + ((isShowSequence() && clientDeliveryNote != null) ? " - " + clientDeliveryNote.getSequenceNumber() : "")
                      + ", " + dateFormat.format(PWBSettings.batch.getBatchDate())
                      + sMasterNr);
      // The batch must have a colour; its screen colour is a hexadecimal string turned into the
      // background.
      batchColor.setBackground(ABSStringUtils.getColorFromHexaValue(PWBSettings.batch.getBatchColor().getScreenColor()));
    }

    /**
     * Process URI.
     * @param uri URI
     * @param accepted whether or not countingFlag in database must be set.
     * @param scanFlags list of flags to make are scanned.
     * @param updateLabel update label
     * @throws Exception while process URI
     */
    @Override
    protected void processURI(URIScanInfo uri, boolean accepted, ArrayList scanFlags, boolean updateLabel) throws Exception {
      // Stays -1 unless the item is moved to another client below; the server calls receive it as
      // the client to move to.
      long newClientID = -1;
      java.sql.Date sysDate = new java.sql.Date(System.currentTimeMillis());
      Client client = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getClient(uri.getClientID());
      // Writes the item's client ID to the database first, so a client change made during
      // validation, such as the pool client set in calculateClientDeliveryNoteForBulk, is kept.
      ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericUpdateColumn(UniqueResidentialItem.class,"UNIQUERESIDENTIALITEM", "CLIENT_ID", "UNIQUERESIDENTIALITEM_ID", uri.getId(), uri.getClientID());
      
      // Items to be moved to the delivery note's client are announced, with an inactive-client
      // message when the client is inactive by type, and then moved.
      if (isLTSSockNetChangeClient(uri)) {
        String message = res.getString("msgBelongsToClient") + " " + client.getClientNumber() + " " + client.getName() + ". " + res.getString("msgItemMoved");
        if (ABSDateUtils.compareSQLDates(client.getDateInactive(), sysDate) <= 0) {
          CustomerResidentialSettings crs = getCustomerResidentialSettings(client);
          if (isClientInactiveByType(sysDate, client, crs)) {
            message = res.getString("msgBelongsToInactive") + " " + client.getClientNumber() + " " + client.getName() + ". " + res.getString("msgItemMoved");
          }
        }
        OptionPaneTS.showMessageDialog(this, message, res.getString("Warning"), JOptionPane.PLAIN_MESSAGE);
        newClientID = moveURIToDNClient(uri);
      } else {
        // Inactive clients: with AllowInactiveClients 1 outside bulk mode the item moves to the
        // delivery note's client; with 2 the label is reprinted and the client field shows the
        // item's own client.
        if (ABSDateUtils.compareSQLDates(client.getDateInactive(), sysDate) <= 0 || isLTSSockNetChangeClient(uri)) {
          CustomerResidentialSettings crs = getCustomerResidentialSettings(client);
          if (isClientInactiveByType(sysDate, client, crs)) {
            if (crs.getAllowInactiveClients() == 1 && getMode() != MODE_BULK) {
              String message = res.getString("msgBelongsToInactive") + " " +
                      client.getClientNumber() + " " + client.getName() + ". " + res.getString("msgItemMoved");
              OptionPaneTS.showMessageDialog(this, message, res.getString("Warning"), JOptionPane.PLAIN_MESSAGE);
              newClientID = moveURIToDNClient(uri);
            } else if (crs.getAllowInactiveClients() == 2) { //accept inactive clients
              URIScanInfo uniqueItemScanInfoSel = uri;
              try {
                //reprinting label
                if (PWBSettings.isLabelPrinterAttached) {
                  // The note ID is -1 when no delivery note is open.
                  ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).reprintLabel(uniqueItemScanInfoSel.getId(), PWBSettings.labelPrinter.getID(), (PWBSettings.clientDeliveryNote == null ? -1 : PWBSettings.clientDeliveryNote.getID()), newClientID);
                }
              } catch (ServerArchipelException ex) {
                ExceptionHandler.handleWithDialog(ex, res.getString("Failed_to_reprint"));
              }
              newClientID = uri.getClientID();
              Client newClient = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getClient(newClientID);
              if (newClient != null) {
                txtClient.setText(newClient.getClientNumber() + "", newClient.getName());
              }
            }
          }
        }
      }

      // Bulk processing needs PWBSettings.clientDeliveryNote, since its ID is read
      // unconditionally; customer and route IDs fall back to -1.
      if (getMode() == MODE_BULK) { // "BULK" Section
        ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).processURIforINSCANBulk(uri.getId(), PWBSettings.batch.getID(), (PWBSettings.customer != null ? PWBSettings.customer.getID() : -1), (PWBSettings.route != null ? PWBSettings.route.getID() : -1), PWBSettings.clientDeliveryNote.getID(), scanFlags,updateLabel, newClientID);

        try {
            // The note is reloaded to find the batch the server actually put the item in.
            ClientDeliveryNote cdn = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericLoad(PWBSettings.clientDeliveryNote.getID(), ClientDeliveryNote.class);
          Batch batch = null;//load added batch to compare later on
          // The other batch is loaded only when no refresh is pending and the note is in a batch
          // other than the current one.
          if(!refreshBatchTS && (PWBSettings.batch.getID() != cdn.getBatch().getID())){
              batch = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericLoad(cdn.getBatch().getID(), Batch.class);
          }
            // The screen switches to that batch when it shares the current bulk master, or when
            // validation asked for a refresh; otherwise the label is redrawn for the current batch
            // with the reloaded note.
            if ((batch != null && batch.getBulkMasterBatch() != null && PWBSettings.batch.getBulkMasterBatch()!= null && batch.getBulkMasterBatch().getID() == PWBSettings.batch.getBulkMasterBatch().getID())// added batch inside the master batch
                    || refreshBatchTS) { //refresh the batch if it was changed in inscan validation

              PWBSettings.batch = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericLoad(cdn.getBatch().getID(), Batch.class);
              
              String sMasterNr = "";
              if (PWBSettings.batch.getBulkMasterBatch() != null) // a master batch exists
              {
                if (PWBSettings.batch.getID() != PWBSettings.batch.getBulkMasterBatch().getID()) // not in master batch
                {
                  sMasterNr = " (" + PWBSettings.batch.getBulkMasterBatch().getBatchNumber() + ") ";
                }
              }
           
              tsBatch.setText(PWBSettings.batch.getBatchProductionCode(PWBSettings.ssBatchCodeUsage)
                      + ((isShowSequence() && PWBSettings.clientDeliveryNote != null) ? " - " + PWBSettings.clientDeliveryNote.getSequenceNumber() : "")
                      + ", " + dateFormat.format(PWBSettings.batch.getBatchDate())
                      + sMasterNr);
              batchColor.setBackground(ABSStringUtils.getColorFromHexaValue(PWBSettings.batch.getBatchColor().getScreenColor()));
            } else {
              batchLabel(cdn);
            }
          } catch (Exception e ) {
              ExceptionHandler.handleWithLogOnly(e, "Error");
          }
          // After the first bulk scan since setInitialMode, the batch is reloaded once from the
          // server.
          if (firstScan) {
            PWBSettings.batch = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericLoad(PWBSettings.batch.getID(), Batch.class);
            firstScan = false;
          }
      } else { // "PER CLIENT" section
        // Per-client processing passes -1 when no delivery note is open.
        ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).processURIforINSCANClient(uri.getId(), (PWBSettings.clientDeliveryNote != null ? PWBSettings.clientDeliveryNote.getID() : -1), scanFlags,updateLabel, newClientID);

        if (PWBSettings.clientDeliveryNote != null && uri.getClientID() != PWBSettings.clientDeliveryNote.getClient().getID() && valYes) {
          // item not scanned for same client, otherwise it's already reloaded
          long clientDelNoteID = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getClientDelNoteIDInBatch(uri.getClientID(), PWBSettings.batch.getID());
          ClientDeliveryNote cdnFound;

          // The item's client differs from the note's client and valYes is set, so the note of the
          // item's client in this batch becomes the open note.
          cdnFound = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericLoad(clientDelNoteID, ClientDeliveryNote.class);
          PWBSettings.clientDeliveryNote = cdnFound;
          valYes = false;
        }
        // Redraws the label with the note's sequence number.
        batchLabel(PWBSettings.clientDeliveryNote);
      }
    }
    
    /**
     * Moves the item to the delivery note's client: sets the client ID from the open note, loads
     * that client's note in the batch, takes the client of that note, shows it, makes it current,
     * and reprints the label; returns the new client ID.
     */
    private long moveURIToDNClient(URIScanInfo uri) throws ServerArchipelException {
      // PWBSettings.clientDeliveryNote must be open here, since its client ID is read
      // unconditionally.
      uri.setClientID(PWBSettings.clientDeliveryNote.getClient().getID());
      
      long cdnID = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getClientDelNoteIDInBatch(uri.getClientID(), PWBSettings.batch.getID());
      ClientDeliveryNote cdnFound = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericLoad(cdnID, ClientDeliveryNote.class);
      uri.setClientID(cdnFound.getClient().getID()); //moved to cdn's client
      
      long newClientID = uri.getClientID();
      Client newClient = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getClient(newClientID);
      if (newClient != null) {
        txtClient.setText(newClient.getClientNumber() + "", newClient.getName());
        PWBSettings.client = newClient;
      }
      URIScanInfo uniqueItemScanInfoSel = uri;

      try {
        //reprinting label
        if (PWBSettings.isLabelPrinterAttached) {
          IPrintQueue printQueue = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).reprintLabel(uniqueItemScanInfoSel.getId(), PWBSettings.labelPrinter.getID(), (PWBSettings.clientDeliveryNote == null ? -1 : PWBSettings.clientDeliveryNote.getID()), newClientID);
          // A printer whose GeneratePrintFile is 1 gets the printed text sent directly through the
          // server name and port.
          if (printQueue != null && printQueue.getLabelPrinter() != null && printQueue.getLabelPrinter().getGeneratePrintFile() == 1) {
            ProxyAppServer.getInstance().getApplicationAccessHelperMgr(getDialogInfo()).printLabelDirectly(printQueue.getStringBuilderToPrint(), printQueue,
                    ProxyAppServer.getInstance().getServerName(),
                    ProxyAppServer.getInstance().getPortNumber());
          }
        }
      } catch (Exception ex) {
        // A reprint failure is shown, but the move has already happened and the new client ID is
        // still returned.
        ExceptionHandler.handleWithDialog(ex, res.getString("Failed_to_reprint"));
      }      
      return newClientID;
    }

    @Override
    protected void processURIForCustomerPool(URIScanInfo uri) throws Exception {
      // Customer pool items are processed by the server without client or delivery note handling.
      ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).processLinenPoolItems(uri);
    }

    /**
     * Makes the pool client's note the open note: an existing note in the batch is used, a pool
     * note left from an earlier scan is kept when none is found, and otherwise the server creates
     * one with the route stop, or -1 when none is set.
     */
    private static void calculatePoolClientDeliveryNote(DTODialogInfo dialogInfo, URIScanInfo uri) throws ServerArchipelException {
        long cdnID = ProxyAppServer.getInstance().getPWBMgr(null).getClientDelNoteIDInBatch(uri.getClientID(), PWBSettings.batch.getID());
        if (cdnID != -1) {//If the CDN already exists in the Batch then there is no need to create a new one
          ClientDeliveryNote cdnFound;
          cdnFound = ProxyAppServer.getInstance().getPWBMgr(dialogInfo).genericLoad(cdnID, ClientDeliveryNote.class);
          PWBSettings.clientDeliveryNoteForPoolClient = cdnFound;
        }
        // processSelectClient creates the note when no pool note exists yet.
        if(PWBSettings.clientDeliveryNoteForPoolClient == null){
            PWBSettings.clientDeliveryNoteForPoolClient = ProxyAppServer.getInstance().getPWBMgr(dialogInfo).processSelectClient(
                                  PWBSettings.batch.getID(),
                                  (PWBSettings.customer ==null? -1 : PWBSettings.customer.getID()),
                                  uri.getClientID(),
                                  null,
                                  null,
                                  null,
                                  -1,
                                  0.0,
                                  0.0,
                                  0,
                                  null,
                                  null,
                                  PWBSettings.routeStop == null ? -1 : PWBSettings.routeStop.getID(),
                                  -1, 
                                  2
            );
        }
        // Leaves the open note unchanged when no pool note could be found or created.
        if(PWBSettings.clientDeliveryNoteForPoolClient != null){
          PWBSettings.clientDeliveryNote = PWBSettings.clientDeliveryNoteForPoolClient;
        }
    }

  /**
   * Returns the first pool candidate for the item's customer, or null; with AllowPoolClients 2 it
   * first searches residents of clientType 2 other than this client with departmentroom_id -1, and
   * if that finds none, clients of clientType 3.
   */
  private static Client getPoolClient(URIScanInfo uri, Client client, CustomerResidentialSettings crs) {
    List allClients = new ArrayList();
    Client poolClient = null;
    if (crs.getAllowPoolClients() == 2) {
      try {
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(uri.getCustomerID()), SelectionCriteria.AND);
        sc.addCondition("clientType", SelectionCriteria.EQUAL, Integer.valueOf(2), SelectionCriteria.AND);
        sc.addCondition("client_ID", SelectionCriteria.NOEQUAL, Long.valueOf(client.getID()), SelectionCriteria.AND);
        sc.addCondition("departmentroom_id", SelectionCriteria.EQUAL, Integer.valueOf(-1), SelectionCriteria.AND);
        allClients = ProxyAppServer.getInstance().getPWBMgr(null).getAllClientResidents(sc, false);

      } catch (Exception e) {
        ExceptionHandler.handle(e);
      }
    }
    // Also runs when the first search was skipped or failed, since the list then starts empty.
    if (allClients.isEmpty()) {
      try {
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(uri.getCustomerID()), SelectionCriteria.AND);
        sc.addCondition("clientType", SelectionCriteria.EQUAL, Integer.valueOf(3), SelectionCriteria.AND);
        allClients = ProxyAppServer.getInstance().getPWBMgr(null).getClientCollectionForCombo(sc);

      } catch (Exception e) {
        ExceptionHandler.handle(e);
      }
    }
    if (!allClients.isEmpty()) {
      poolClient = (Client) allClients.get(0);
    }
    return poolClient;
  }

  /**
   * CustomerClients 0 counts a resident whose deceased date is today or earlier, 1 counts a client
   * whose inactive date is today or earlier, and other values count nothing; for example
   * CustomerClients 1 with an inactive date of yesterday returns true.
   */
  private static boolean isClientInactiveByType(java.sql.Date sysDate, Client client, CustomerResidentialSettings crs) {
    boolean isClientServiceEnded = false;
    if (client instanceof ClientResident) {
      isClientServiceEnded = (ABSDateUtils.compareSQLDates(((ClientResident) client).getDeceseadDate(), sysDate) < 1);
    }
    boolean isClientInactive = (ABSDateUtils.compareSQLDates(client.getDateInactive(), sysDate) < 1);
    return (crs.getCustomerClients() == 0 && client instanceof ClientResident && isClientServiceEnded) || (crs.getCustomerClients() == 1 && isClientInactive);
  }

    @Override
    protected void actionIDCodeScanned(URIScanInfo uri) {
      // Shows the scan with instruction popups switched on.
      actionIDCodeScanned(uri, true);
    }

    @Override
    protected void actionIDCodeScanned(URIScanInfo uri, boolean popupInstructions) {
      // After the superclass fills the item fields, the washing process field is filled from the
      // sorting info colour and texts.
      super.actionIDCodeScanned(uri, popupInstructions);
      txtWashingProcess.setBackground(uri.getSortingInfoColor());
      txtWashingProcess.setText(uri.getSortingInfo1(), uri.getSortingInfo2());

      // The sound plays when sorting info 1 changes; for example after "WP1", a "WP2" item plays
      // it and is remembered, and a second "WP2" item stays silent.
      if(soundWashChanged!=null && uniqueItemScanInfo!=null && uniqueItemScanInfo.getSortingInfo1()!=null
              && !uniqueItemScanInfo.getSortingInfo1().equals(lastWashProcess)){
        lastWashProcess=uniqueItemScanInfo.getSortingInfo1();
        SoundPlayer.playSound(soundWashChanged.getSound(), true);
      }
      // Empty when no delivery note is open.
      txtNoteNumber.setText(PWBSettings.clientDeliveryNote!=null?String.valueOf(PWBSettings.clientDeliveryNote.getNoteNumber()):"");
      // With BATCHPICKUP 1 the pick-up date for the selected customer is shown, or the
      // not-specified text when no customer is selected or no date is found.
      if(settingBatchPickUp== 1){
        lblPickUp.setVisible(true);
        java.sql.Date tsPickUpDayDate = null;
        try {
          tsPickUpDayDate = PWBSettings.customer == null ? null : ABSDateUtils.fromLongToDate(ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).determinePickUpDateForBPU(PWBSettings.batch.getID(), PWBSettings.customer.getID()));
        } catch (Exception ex) {
          ExceptionHandler.handleWithDialog(ex, ex.getMessage());
        }
        if(tsPickUpDayDate!=null){
          txtPickUpDate.setText(""+tsPickUpDayDate);
        }else{
          txtPickUpDate.setText(res.getString("msgNotSpecified"));
        }
      }else{
        lblPickUp.setVisible(false);
        txtPickUpDate.setVisible(false);
      }

      // The image count exists when the image viewer module is present.
      if (hasImageViewer) {
          updateNumberOfImagesPerItem(uri.getNoOfImages());
      }
      // Counters come from countInfo, which is loaded in setInitialMode.
      txtBatchTotal.setText(String.valueOf(countInfo.getBatchTotal()));
      txtDayTotal.setText(String.valueOf(countInfo.getDayTotal()));
    }

    @Override
    protected void scanStart() {
        // Actions that act on the last item are disabled while a scan runs; image and clear-label
        // actions are touched when they exist.
        actionFlag.setEnabled(false);
        actionModify.setEnabled(false);
        actionNewLabel.setEnabled(false);
        actionReLabel.setEnabled(false);
        if (hasImageViewer) {
            actionImage.setEnabled(false);
        }
        if (ssClearLabelAtSoil == 1) {
          actionClearLabel.setEnabled(false);
        }
        // Cleared so processException of this scan alone decides whether the image action is
        // enabled afterwards.
        isScanError = false;
    }

    @Override
    protected void scanEnd() {
        // Flagging needs a scanned item and at least one selectable flag; modify and relabel need
        // a scanned item.
        actionFlag.setEnabled(uniqueItemScanInfo != null && selectableFlags != null && !selectableFlags.isEmpty());
        actionModify.setEnabled(uniqueItemScanInfo != null);
        if (hasImageViewer) {
            actionImage.setEnabled(!isScanError && uniqueItemScanInfo != null);
        }
        actionReLabel.setEnabled(uniqueItemScanInfo != null);
        // New-label and clear-label actions depend on a unique ID configuration that allows
        // generating IDs.
        actionNewLabel.setEnabled(idCodeField.doesAnyConfigurationAllowGeneration());
        if(ssClearLabelAtSoil == 1){
          actionClearLabel.setEnabled(idCodeField.doesAnyConfigurationAllowGeneration());
        }
        // Labels cannot be made for a current resident whose deceased date is today or earlier.
        if(PWBSettings.client instanceof ClientResident){
          ClientResident clientresident = ((ClientResident)PWBSettings.client);
          if(clientresident.getDeceseadDate() != null && ABSDateUtils.compareSQLDates(clientresident.getDeceseadDate(), new java.sql.Date(System.currentTimeMillis())) <= 0){
            actionReLabel.setEnabled(false);
            actionNewLabel.setEnabled(false);
          }
        }        
        // Labels cannot be made for a client whose inactive date is today or earlier, unless the
        // selected customer's AllowInactiveClients is 1 or 2.
        if (PWBSettings.client!=null && PWBSettings.client.getDateInactive()!=null){
          if(PWBSettings.customer == null 
                || (PWBSettings.customer.getCustomerResidentialSettings() == null)
                || (PWBSettings.customer.getCustomerResidentialSettings().getAllowInactiveClients()!=1 
                    && PWBSettings.customer.getCustomerResidentialSettings().getAllowInactiveClients()!=2)){
            if(ABSDateUtils.compareSQLDates(PWBSettings.client.getDateInactive(), new java.sql.Date(System.currentTimeMillis())) <= 0){
              actionReLabel.setEnabled(false);
              actionNewLabel.setEnabled(false);
            }
          }
        }
        
      // The server is asked while the button is disabled; once it is enabled this check is
      // skipped.
      if (btnSpecialScans != null && !btnSpecialScans.isEnabled() && PWBSettings.batch != null) {
        boolean enabled = false;
        try {
          // check if there are residential special scans for the current batch
          enabled = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).existsResidentialSpecialScansForBatch(PWBSettings.batch.getID());
        } catch (ServerArchipelException e) {
          ExceptionHandler.handleWithDialog(e, e.getMessage());
        }
        btnSpecialScans.setEnabled(enabled);
      }
      
    }

    @Override
    protected boolean processException(Throwable thr, ScanEvent se) {
        // Any failure counts as a scan error except PWBException, which carries the item's scan
        // info and shows where the item already is.
        isScanError = true;
        if (thr instanceof PWBException) {
            isScanError = false;
            PWBException ex = (PWBException) thr;

            ClientDeliveryNote cdn = null;
            try {
                // A lookup failure leaves the note number empty.
                long clientDelNoteID = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getClientDelNoteIDInBatch(ex.getURIScanInfo().getClientID(), PWBSettings.batch.getID());
                cdn = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericLoad(clientDelNoteID, ClientDeliveryNote.class);
            } catch (Exception e) {
                cdn = null;
            }
            txtNoteNumber.setText(cdn != null ? cdn.getNoteNumber() + "" : "");

            URIScanInfo uri = ex.getURIScanInfo();
            // Batch details are shown when the item is already on a delivery note.
            if (uri != null && uri.getClientDelNoteNumber() > 0) {
                String sMasterNr = "";
                String productionCode = uri.getBatchCode() != null ? uri.getBatchCode() : "";

                long batchID = uri.getBatchID();
                // A master number in parentheses is added when the item's batch is under a
                // different master.
                if (uri.getMasterBatchID() > 0) {
                    if (uri.getBatchID() != uri.getMasterBatchID()) { // the master batch is different from the selected one ---> Bulk batch
                        sMasterNr = " (" + String.valueOf(uri.getMasterBatchNumber()) + ") ";
                    }
                }


                // ssBatchCodeUsage below 0 appends the batch number to the code, 0 shows the
                // number alone, and above 0 puts the number first; with code "AB" and number 17
                // these give "AB17", "17" and "17AB".
                if (PWBSettings.ssBatchCodeUsage < 0) {
                    productionCode = productionCode + uri.getBatchNumber();
                } else if(PWBSettings.ssBatchCodeUsage == 0){
                    productionCode = String.valueOf(uri.getBatchNumber());
                }else if(PWBSettings.ssBatchCodeUsage > 0){
                    productionCode = uri.getBatchNumber() + productionCode;
                }
                tsBatch.setText(productionCode
                                + ((isShowSequence() && uri.getClientDelNoteNumber() > 0) ? " - " + uri.getClientDelNoteSeqNumber() : "")
                                + ", " + dateFormat.format(uri.getBatchDate())
                                + sMasterNr);
                batchColor.setBackground(ABSStringUtils.getColorFromHexaValue(uri.getBatchColorHexa()));

                txtNoteNumber.setText(String.valueOf(uri.getClientDelNoteNumber()));
            }

        }
        // The superclass decides how the error is shown and what is returned.
        return super.processException(thr, se);
    }

    @Override
    public void setInitialMode() {
      // After the superclass reset, the special-scans button is enabled when the server reports
      // special scans for the batch, and it starts blinking in that case.
      super.setInitialMode();

     if(btnSpecialScans != null && PWBSettings.batch != null) {
          boolean enabled = false;
          try {
              // check if there are residential special scans for the current batch
              enabled = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).existsResidentialSpecialScansForBatch(PWBSettings.batch.getID());
          } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, e.getMessage());
            }
          btnSpecialScans.setEnabled(enabled);
          // A new thread object is made on each call; it is started when special scans exist and
          // otherwise stays unstarted with disableBlinking set.
          this.blinking = new Thread() {
              @Override
              public void run() {
                  try {
                      long count = 0;
                      while (!disableBlinking) {
                          if (count % 2 == 0) {
                              btnSpecialScans.setBackground(TSSettingsNewTS.COLOR_LIGHT_RED);
                            } else {
                              btnSpecialScans.setBackground(oldColor);
                            }
                          count++;
                          btnSpecialScans.validate();
                          btnSpecialScans.updateUI();
                          // 700 ms per phase gives one on-off cycle in 1.4 seconds.
                          Thread.sleep(700L);
                      }
                  } catch (InterruptedException ex) {
                    ExceptionHandler.handle(ex);
                    Thread.currentThread().interrupt();
                  }
              }
          };
          if (enabled) {
              disableBlinking = false;
              blinking.start();
          } else {
              disableBlinking = true;
          }
        // Sets the normal background right after the thread starts; the thread's first step then
        // paints light red.
        btnSpecialScans.setBackground(oldColor);
      }
        // The last scanned item is shown again and scanEnd sets the actions for it.
        uniqueItemScanInfo = PWBSettings.lastURI;
        scanEnd();
        // ssAllowModifyItemProperties 1 or 4 shows the modify button.
        btnModify.setVisible(PWBSettings.ssAllowModifyItemProperties == 1 || PWBSettings.ssAllowModifyItemProperties == 4);
        String sMasterNr = "";
        if (PWBSettings.batch != null) {
            if (PWBSettings.batch.getBulkMasterBatch() != null) {
                if (PWBSettings.batch.getID() != PWBSettings.batch.getBulkMasterBatch().getID()) { // not in master batch
                    sMasterNr = " (" + PWBSettings.batch.getBulkMasterBatch().getBatchNumber() + ") ";
                }
            }
        }
        // PWBSettings.batch must be set here; the null test above guards just the master number.
        tsBatch.setText(PWBSettings.batch.getBatchProductionCode(PWBSettings.ssBatchCodeUsage)
                        + ((isShowSequence() && PWBSettings.clientDeliveryNote != null) ? " - " + PWBSettings.clientDeliveryNote.getSequenceNumber() : "")
                        + ", " + dateFormat.format(PWBSettings.batch.getBatchDate())
                        + sMasterNr);
        batchColor.setBackground(ABSStringUtils.getColorFromHexaValue(PWBSettings.batch.getBatchColor().getScreenColor()));
        // Shows the previous ID code and redraws its item without instruction popups; with no
        // previous item the washing process and since fields are cleared.
        if (PWBSettings.lastURI != null) {
            titlePreviousScan.setText(res.getString("titlePreviousScan_Text") + " " + PWBSettings.lastIDCode);
            actionIDCodeScanned(PWBSettings.lastURI, false);
        } else {
            titlePreviousScan.setText(res.getString("titlePreviousScan_Text"));
            txtWashingProcess.setText("");
            txtWashingProcess.setBackground((String) null);
            txtSince.setText(null);
        }
        // In bulk mode the new-label action asks for a client first.
        actionNewLabel.setShouldSelectClient(getMode() == MODE_BULK);
        // The ID field is enabled when unique ID configurations are loaded.
        idCodeField.setEnabled(PWBSettings.uiConfigurations!= null && !PWBSettings.uiConfigurations.isEmpty());
        idCodeField.requestFocus();
        txtMessageArea.setText("");
        // Lets the first bulk scan reload the batch again.
        firstScan=true;
        if (getMode() == MODE_BULK) {
            btnOk.setText(res.getString("btnBatchComplete"));
        } else if (getMode() == MODE_PER_CLIENT) {
            btnOk.setText(res.getString("btnClientComplete"));
        }
        // The setting is reread here so actionIDCodeScanned uses the current value.
        settingBatchPickUp = ProxyAppServer.getInstance().getIntegerSettingValue("BATCHPICKUP");
        if (settingBatchPickUp == 1) {
          lblPickUp.setVisible(true);
          txtPickUpDate.setVisible(true);
          java.sql.Date tsPickUpDayDate = null;
          try {
            tsPickUpDayDate = PWBSettings.customer == null ? null : ABSDateUtils.fromLongToDate(ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).determinePickUpDateForBPU(PWBSettings.batch.getID(), PWBSettings.customer.getID()));
          } catch (ServerArchipelException ex) {
            ExceptionHandler.handleWithDialog(ex, ex.getMessage());
          }
          if (tsPickUpDayDate != null) {
            txtPickUpDate.setText("" + tsPickUpDayDate);
          } else {
            txtPickUpDate.setText(res.getString("msgNotSpecified"));
          }
        } else {
          lblPickUp.setVisible(false);
          txtPickUpDate.setVisible(false);
        }
        initializeCountInfoAndSetTextInFields();
    }

    @Override
    public void updateCountInfo() {
        // Copies the counter texts back into countInfo, taking 0 for text that is not a number,
        // before the superclass saves them.
        countInfo.setDayTotal(ABSNumberUtils.toInt(txtDayTotal.getText(),0));
        countInfo.setBatchTotal(ABSNumberUtils.toInt(txtBatchTotal.getText(),0));
        super.updateCountInfo();
    }

    /**
     * Loads the workstation's counters for this dialog type and overrides the batch total with the
     * server's product count for the batch; on a new day both totals are reset, saved and
     * reloaded, so with 40 products in the batch the screen shows day total 0 and batch total 40.
     */
    private void initializeCountInfoAndSetTextInFields() {
      try {
        this.countInfo = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getCountInfoForResidentials
                (ABSSettings.getWorkstationSettings().getID(),
                this.dialogType);
        int noOfProductsInBatch = 0;
        if(PWBSettings.batch!=null){
          // With no batch the batch total stays as stored.
          noOfProductsInBatch = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getNoOfProductsInBatch(PWBSettings.batch.getID());
          countInfo.setBatchTotal(noOfProductsInBatch);
        }
        final boolean sameInscanDay = ABSDateUtils.compareSQLDates(this.countInfo.getCountDate(), new java.sql.Date(System.currentTimeMillis())) == 0;
        if (!sameInscanDay) {
          this.countInfo.setCountDate(new java.sql.Date(System.currentTimeMillis()));
          this.countInfo.setBatchTotal(0);
          this.countInfo.setDayTotal(0L);
          ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).updateCountInfo(this.countInfo);
          this.countInfo = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getCountInfoForResidentials(ABSSettings.getWorkstationSettings().getID(), this.dialogType);
          // The reload would bring back the stored 0, so the product count is applied again.
          this.countInfo.setBatchTotal(noOfProductsInBatch);
        }

        this.txtDayTotal.setText(String.valueOf(this.countInfo.getDayTotal()));
        this.txtBatchTotal.setText(String.valueOf(this.countInfo.getBatchTotal()));

      } catch (ServerArchipelException e) {
        ExceptionHandler.handleWithDialog( e , "Error" );
      }

    }

    @Override
    protected void initControls() {
      // Must be set before super.initControls and before the labels below read the bundle.
      this.res = ABSResourceBundle.getBundle("TSPWB_Res");
      super.initControls();
      // Two fading title labels for the sections above and below the item fields.
      this.titleGroup = new JABSFaddingLabel[2];
      for (int i = 0; i < 2; i++) {
            this.titleGroup[i] = new JABSFaddingLabel();
        }
        this.titleGroup[0].setText( res.getString("]_Text"));
        this.titleGroup[1].setText( res.getString("]_Text1"));
        this.lblBatch = new JLabel();
        this.lblBatch.setText( res.getString("lblBatch_Text"));
        this.lblBatch.setFont( ABSScanSettings.IDCODE_FONT);

        // Disabled so the batch text cannot be edited.
        this.tsBatch = new TextFieldTS();
        this.tsBatch.setPreferredSize(TSSettings.MAX_TEXT_FIELD_SIZE);
        this.tsBatch.setEnabled(false);

        this.batchColor = new JABSRedisplayField();
        this.batchColor.setPreferredSize(TSSettings.COLOR_TEXT_FIELD_SIZE_2);

        // jbInit later empties innerPanel and places these components in its own grid.
        innerPanel.add(lblBatch);
        innerPanel.add(tsBatch);
        innerPanel.add(batchColor);

        // Replaces the washing process field with a sort info field, which accepts a colour and
        // two texts.
        this.txtWashingProcess = new JSortInfo();
    }

    @Override
    public void closeComPorts() {
        // Stops the scanner reading and shuts the field down; ActionOk calls this when leaving the
        // screen.
        this.idCodeField.stopReading();
        this.idCodeField.shutdown();
    }

    private void jbInit() {
      ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
      ABSGridBagPanel batchGrid = new ABSGridBagPanel(getDialogInfo());
      // Existing content is removed because the layout below places these components anew.
      this.innerPanel.removeAll();
      int lineNo = 1;
      gridBagPanel.addComponent(idCodeLabel, lineNo, 1);
      gridBagPanel.addComponent(idCodeField, lineNo, 2);
      batchGrid.addComponent(lblBatch, lineNo, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
      batchGrid.addFilledComponent(tsBatch, lineNo, 2, 2, 1, GridBagConstraints.HORIZONTAL);
      gridBagPanel.addComponent(batchGrid, lineNo, 3, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
      // The post-increment moves to the next row after the batch colour field is placed.
      gridBagPanel.addFilledComponent(batchColor, lineNo++, 5, 3, 1, GridBagConstraints.HORIZONTAL);

      gridBagPanel.addFilledComponent(this.titlePreviousScan, lineNo, 1, 4, 1, GridBagConstraints.HORIZONTAL);
      gridBagPanel.addFilledComponent(this.titleGroup[0], lineNo, 5, 2, 1, GridBagConstraints.HORIZONTAL);
      lineNo++;
      gridBagPanel.addComponent(this.lblCustomer, lineNo, 1);
      this.txtCustomer2.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
      gridBagPanel.addFilledComponent(this.txtCustomer2, lineNo, 2, 2, 1, GridBagConstraints.HORIZONTAL);
      gridBagPanel.addComponent(this.btnInstructions, lineNo, 4);
      // The washing process field spans five rows beside customer, department, client, product and
      // size.
      gridBagPanel.addFilledComponent(this.txtWashingProcess, lineNo, 5, 2, 5, GridBagConstraints.BOTH);
      lineNo++;
      gridBagPanel.addComponent(this.lblDeptRoom, lineNo, 1);
      this.txtDepartment.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
      gridBagPanel.addFilledComponent(this.txtDepartment, lineNo, 2, 1, 1, GridBagConstraints.HORIZONTAL);
      this.txtRoom.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
      gridBagPanel.addFilledComponent(this.txtRoom, lineNo, 3, 1, 1, GridBagConstraints.HORIZONTAL);
      lineNo++;
      gridBagPanel.addComponent(this.lblClient, lineNo, 1);
      this.txtClient.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
      gridBagPanel.addFilledComponent(this.txtClient, lineNo, 2, 3, 1, GridBagConstraints.HORIZONTAL);
      lineNo++;
      gridBagPanel.addComponent(this.lblProduct, lineNo, 1);
      this.txtProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
      gridBagPanel.addFilledComponent(this.txtProduct, lineNo, 2, 3, 1, GridBagConstraints.HORIZONTAL);
      lineNo++;
      gridBagPanel.addComponent(this.lblSize, lineNo, 1);
      this.txtSize.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
      gridBagPanel.addFilledComponent(this.txtSize, lineNo, 2, 3, 1, GridBagConstraints.HORIZONTAL);
      lineNo++;
      gridBagPanel.addComponent(this.lblFinishingMethod, lineNo, 1);
      this.txtFinishingMethod.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
      gridBagPanel.addFilledComponent(this.txtFinishingMethod, lineNo, 2, 3, 1, GridBagConstraints.HORIZONTAL);
      lineNo++;
      gridBagPanel.addFilledComponent(this.titleGroup[1], lineNo, 1, 6, 1, GridBagConstraints.HORIZONTAL);
      lineNo++;
      // The bottom row holds the details grid with status, note number, pick-up, last stay,
      // counters and since date, plus the reset-counters button.
      ABSGridBagPanel bottomPanel = new ABSGridBagPanel(getDialogInfo());
      ABSGridBagPanel detailsPanel = new ABSGridBagPanel(getDialogInfo());
      int detailsLineNo = 1;
      detailsPanel.addComponent(this.lblStatus, detailsLineNo, 1);
      this.txtStatus.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
      detailsPanel.addComponent(this.txtStatus, detailsLineNo, 2);

      detailsPanel.addComponent(this.lblNoteNumber, detailsLineNo, 3);
      this.txtNoteNumber.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
      detailsPanel.addComponent(this.txtNoteNumber, detailsLineNo, 4, 2, 1);

      detailsPanel.addComponent(this.lblPickUp, detailsLineNo, 5);
      this.txtPickUpDate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
      detailsPanel.addComponent(this.txtPickUpDate, detailsLineNo, 6);
      detailsLineNo++;
      detailsPanel.addComponent(this.lblLastStay, detailsLineNo, 1);
      this.txtLastStay.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
      detailsPanel.addComponent(this.txtLastStay, detailsLineNo, 2);
      detailsPanel.addComponent(this.lblBatchTotal, detailsLineNo, 3);
      this.txtBatchTotal.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
      detailsPanel.addComponent(this.txtBatchTotal, detailsLineNo, 4);
      detailsLineNo++;

      detailsPanel.addComponent(this.lblSince, detailsLineNo, 1);
      this.txtSince.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
      detailsPanel.addComponent(this.txtSince, detailsLineNo, 2);
      detailsPanel.addComponent(this.lblDayTotal, detailsLineNo, 3);

      this.txtDayTotal.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
      detailsPanel.addComponent(this.txtDayTotal, detailsLineNo, 4);
      bottomPanel.addComponent(detailsPanel, 1,1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL);

      JPanel buttonPanel = new JPanel(new GridBagLayout());
      buttonPanel.add(this.btnResetCounters);
      bottomPanel.addFilledComponent(buttonPanel,1, 2, 1, 1, GridBagConstraints.EAST);

      gridBagPanel.addComponent(bottomPanel, lineNo, 1, 2, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);

      this.contentPanel.setLayout(new BorderLayout());
      // New local panel wrapping the grid at the top of contentPanel; it is not the innerPanel
      // field emptied above.
      JPanel innerPanel = new JPanel();
      innerPanel.setLayout(new BorderLayout());
      innerPanel.add(gridBagPanel, BorderLayout.CENTER);
      this.contentPanel.add(innerPanel, BorderLayout.NORTH);
    }

    @Override
    protected Box createToolBar() {
        // Action objects are created before the buttons so each button takes its label, key and
        // icon from its action.
        this.actionCount = new ActionCount(getDialogInfo(), res.getString("Count"));
        this.actionModify = new ActionModify(getDialogInfo(), res.getString("Modify"));
        this.actionFlag = new ActionPutFlag(getDialogInfo(), res.getString("Flag"));
        this.actionFlag.setEnabled(false);
        if (hasImageViewer) {
            this.actionImage = new ActionImage(getDialogInfo(), res.getString("Image"));
        }
        this.actionReLabel = new ActionReLabel(getDialogInfo(), res.getString("Re_Label"));
        this.actionNewLabel = new ActionNewLabel(getDialogInfo(), res.getString("New_Label"));
        this.actionOk = new ActionOk(getDialogInfo(), res.getString("Ok"));

        Box toolBarPanel = Box.createHorizontalBox();

        ButtonTS btnCount = new ButtonTS();
        btnCount.setAction(this.actionCount);
        this.btnModify = new ButtonTS();
        this.btnModify.setAction(this.actionModify);

        ButtonTS btnFlag = new ButtonTS();
        btnFlag.setAction(this.actionFlag);
        ButtonTS btnReLabel = new ButtonTS();
        btnReLabel.setAction(this.actionReLabel);
        if (hasImageViewer) {
            this.btnImage = new ButtonTS();
            this.btnImage.setAction(this.actionImage);
        }
        ButtonTS btnNewLabel = new ButtonTS();
        btnNewLabel.setAction(this.actionNewLabel);
        this.btnOk = new ButtonTS();
        this.btnOk.setAction(this.actionOk);

        JPanel panel = new JPanel();
        boolean hasPrinter = PWBSettings.isLabelPrinterAttached;
        // Five base columns plus one for the image viewer and one for a label printer; the
        // special-scans and clear-label buttons still join the same row, because a GridLayout with
        // a fixed row count derives its columns from the number of components.
        int cols = 5;
        if (hasImageViewer) {
            cols++;
        }
        if (hasPrinter) {
            cols++;
        }
        panel.setLayout(new GridLayout(1, cols, 4, 1));
        panel.add(btnCount);
        panel.add(this.btnModify);
        panel.add(btnFlag);
        if (hasImageViewer) {
            panel.add(this.btnImage);
        }
        panel.add(btnReLabel);
        // The new-label button appears with a label printer attached, although its action exists
        // either way.
        if (hasPrinter) {
            panel.add(btnNewLabel);
        }
        // The special-scans button needs the module and RESERVEBOXFORSPECIALSCAN; it starts
        // disabled until the server reports special scans.
        if(hasSpecialResidentialScans && reserveBoxForSpecialScan) {
          this.actionSpecialScans = new ActionSpecialScans(getDialogInfo(), res.getString("btnSpecialScans"));
          btnSpecialScans = new ButtonTS();
          btnSpecialScans.setText("btnSpecialScans");
          btnSpecialScans.setAction(this.actionSpecialScans);
          btnSpecialScans.setEnabled(false);
          panel.add(btnSpecialScans);
          // Captured after the button is built so the blinking can restore this colour.
          oldColor = btnSpecialScans.getBackground();
        }

        // ActionClearLabel keeps itself disabled without a label printer.
        if (ssClearLabelAtSoil == 1) {
          this.actionClearLabel = new ActionClearLabel(getDialogInfo(), res.getString("btnClearLabel"));
          ButtonTS btnClearLabel = new ButtonTS();
          btnClearLabel.setText("btnClearLabel");
          btnClearLabel.setAction(this.actionClearLabel);
          panel.add(btnClearLabel);
        }

        JPanel scanPanel = new JPanel(new BorderLayout());
        scanPanel.add(panel, BorderLayout.CENTER);

        JPanel okPanel = new JPanel(new BorderLayout());
        okPanel.add(this.btnOk, BorderLayout.CENTER);

        toolBarPanel.add(scanPanel);
        toolBarPanel.add(okPanel);
        toolBarPanel.add(Box.createRigidArea(new Dimension(1, 55)));

        return toolBarPanel;
    }


    public boolean isShowSequence() {
        return showSequence;
    }

    /**
     * Decides whether the batch label includes the delivery note sequence number.
     */
    public void setShowSequence(boolean showSequence) {

        this.showSequence = showSequence;
    }

    @Override
    protected boolean showClientSelectionScreenForNewIDs() {
        // Always open the select client screen with BULK
        return getMode() == MODE_BULK;
    }

    private class ActionCount extends ActionTS {

        ActionCount(DTODialogInfo dialogInfo, String desc ) {
        // Ctrl+C opens the soil count screen in receiving mode per client, in bulk inscan mode for
        // a batch with a customer, and otherwise the client selection screen to choose a customer
        // first.
        super(dialogInfo, desc, KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK, "/obvatia/ts/icons/soilcountentry.gif");
      }

        @Override
        public void actionPerformed(ActionEvent e) {
            if(PWBSettings.messageFlagPane != null){
              PWBSettings.messageFlagPane.setVisible(false);
            }
            if(getMode() == MODE_PER_CLIENT){
              getTSParent().showScreen(PWBSettings.SCREEN_SOIL_COUNT, CountProductsScreen.MODE_SOIL_RECEIV);
            }
            else if (PWBSettings.batch.getCustomer()!= null) {
              getTSParent().showScreen(PWBSettings.SCREEN_SOIL_COUNT, CountProductsScreen.MODE_INSCAN_BULK);
            }
            else{
              // A bulk batch without a customer needs a customer before counting.
              getTSParent().showScreen(PWBSettings.SCREEN_SELECT_CLIENT, ScreenSelectClient.MODE_SELECT_CUSTOMER);
            }
        }

    }

    private class ActionModify extends ActionTS {

        ActionModify(DTODialogInfo dialogInfo, String desc ) {
        // F2 reassigns product, size, finishing method, washing process and colour of the rejected
        // item if there is one, otherwise of the last scanned item.
        super(dialogInfo, desc, KeyEvent.VK_F2, "/obvatia/ts/icons/Modify.gif" );
    }

        @Override
        public void actionPerformed(ActionEvent e) {
        URIScanInfo uniqueItemScanInfoSel = (rejectedUniqueItemScanInfo != null)
                                              ? rejectedUniqueItemScanInfo : uniqueItemScanInfo;

        // Reuses the dialog shared with validateURIForInscan, creating it on first use.
        if (dlgAssignProduct == null) {
          dlgAssignProduct = new DialogAssignProduct(getDialogInfo(), (Frame) getTSParent());
        }

        if(PWBSettings.messageFlagPane != null){
          PWBSettings.messageFlagPane.setVisible(false);
        }
        Customer cust = new Customer(uniqueItemScanInfoSel.getCustomerID());
        cust.setNumber(uniqueItemScanInfoSel.getCustomerNumber());
        cust.setName(uniqueItemScanInfoSel.getCustomerName());
        Client c = new Client(uniqueItemScanInfoSel.getClientID());
        c.setClientNumber(uniqueItemScanInfoSel.getClientNumber());
        c.setName(uniqueItemScanInfoSel.getClientName());
        c.setCustomer(cust);

        // Mode 2 of the dialog is used with the selected item's current data, while validation
        // uses mode 1 with no item.
        dlgAssignProduct.showDialog(prevIDCode, cust, c, uniqueItemScanInfoSel, 2);
        // Cancelling returns focus to the ID field without changes.
        if (!dlgAssignProduct.isOkPressed()) {
          idCodeField.grabFocus();
          return;
        }
        try {
          long wpID = dlgAssignProduct.getWashingProcess() == null ? -1 : dlgAssignProduct.getWashingProcess().getID();
          long colorID = dlgAssignProduct.getColor() == null ? -1 : dlgAssignProduct.getColor().getID();
          // The sock-net allowance is checked when the product changes.
          if (uniqueItemScanInfoSel.getProductID() != dlgAssignProduct.getProduct().getID()) {
            checkLTSSockNetsAvailable(uniqueItemScanInfoSel.getClientID(), 1, dlgAssignProduct.getProduct().getCode());
          }
          // Washing process and colour IDs are -1 when not chosen; the note ID is -1 when no note
          // is open.
          ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).modifyProduct( uniqueItemScanInfoSel.getId(),
                                           dlgAssignProduct.getProduct().getID(),
                                           dlgAssignProduct.getSizeDefinition().getID(),
                                           dlgAssignProduct.getFinishingMethod().getID(),
                                           wpID,
                                           colorID,
                                           (PWBSettings.clientDeliveryNote!=null?PWBSettings.clientDeliveryNote.getID():-1),false);
          // Descriptions follow the current language and fall back to null text when missing.
          DescriptionObject dObj = dlgAssignProduct.getProduct().getDescription(ABSSettings.getCurrentLanguage());
          txtProduct.setText(dlgAssignProduct.getProduct().getCode(),
                                   dObj==null ? null : dObj.getDescription());
          dObj = dlgAssignProduct.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());
          txtSize.setText(dlgAssignProduct.getSizeDefinition().getCode(),
                                dObj==null ? null : dObj.getDescription());
          dObj = dlgAssignProduct.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage());
          txtFinishingMethod.setText(dlgAssignProduct.getFinishingMethod().getCode(),
                                dObj==null ? null : dObj.getDescription());
          WashingProcess washProcess = dlgAssignProduct.getWashingProcessObject();
          dObj = washProcess.getDescription(ABSSettings.getCurrentLanguage());
          txtWashingProcess.setBackground(washProcess.getColor());
          txtWashingProcess.setText(washProcess.getCode(), dObj==null ? null : dObj.getDescription());
          idCodeField.grabFocus();
        } catch( Exception ex ){
          ExceptionHandler.handleWithDialog(ex, res.getString("Error"));
        }

    }

    }

    private class ActionOk extends ActionTS {

        ActionOk(DTODialogInfo dialogInfo, String desc ) {
          // F10 completes the client in per-client mode or the batch in bulk mode; countings are
          // processed first in both modes.
          super(dialogInfo, desc, KeyEvent.VK_F10, "/obvatia/ts/icons/Ok.gif" );
        }

        @Override
        public void actionPerformed(ActionEvent e) {
          PWBSettings.processCountings(getDialogInfo(), (getMode()==MODE_BULK), true);

          if (getMode() == MODE_PER_CLIENT) {

            // Customer comes from the current client, else from the batch.
            Customer cust = (PWBSettings.client != null) ? PWBSettings.client.getCustomer() : (PWBSettings.batch != null) ? PWBSettings.batch.getCustomer() : null;
            try {
              // The flag pane is hidden and dropped so the next screen starts without it.
              if (PWBSettings.messageFlagPane != null) {
                PWBSettings.messageFlagPane.setVisible(false);
                PWBSettings.messageFlagPane = null;
              }
              // Settings are reloaded so the print decision uses current values; failures are
              // shown and the old values are used.
              if (cust != null && cust.getCustomerResidentialSettings() != null) {
                CustomerResidentialSettings crs = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
                                genericLoad(cust.getCustomerResidentialSettings().getID(),
                                        CustomerResidentialSettings.class);
                cust.setCustomerResidentialSettings(crs);
              } else if (cust != null && cust.getCustomerResidentialSettings() == null) {
                cust = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).loadCustomerResidentialSettings(cust);
              }
            } catch (Throwable th) {
              ExceptionHandler.handleWithDialog(th, th.getMessage());
            }

            // PrintClientDeliveryNote values 3 and 5 print the note of the finished client.
            if (cust != null && cust.getCustomerResidentialSettings() != null &&
                    (cust.getCustomerResidentialSettings().getPrintClientDeliveryNote() == 3 ||
                    cust.getCustomerResidentialSettings().getPrintClientDeliveryNote() == 5)) {
              PrintClientDeliveryNoteUtil.actionPrintClientDeliveryNote(getDialogInfo(), PWBSettings.clientDeliveryNote,
                      "SoilReceiving", res.getString("Error"));
            }
            resetFields();
            // A full batch goes back to batch selection, printing batch cards when
            // ssPrintBatchCards is 1; otherwise the next client is selected.
            if (PWBSettings.batch.isBatchFull(PWBSettings.ssBatchMaxWashes)) { // Batch is full
              OptionPaneTS.showMessageDialog(ScreenSoilReceivingInscan.this, res.getString("Batch_is_full_It_is1"),
                          res.getString("Error"), JOptionPane.WARNING_MESSAGE);
              if (ssPrintBatchCards == 1 && PWBSettings.batch!=null) {
                ScreenSelectClient.printBatchCards(getDialogInfo(), "SoilReceiving", PWBSettings.batch.getID());
              }
              getTSParent().showScreen(PWBSettings.SCREEN_SELECT_BATCH);
            } else {
              getTSParent().showScreen(PWBSettings.SCREEN_SELECT_CLIENT, ScreenSelectClient.MODE_NEXT_SOIL_REC);
            }

          } else {
            // In bulk mode batch cards are printed before the batch is marked complete.
            if (ssPrintBatchCards == 1 && PWBSettings.batch!=null) {
              ScreenSelectClient.printBatchCards(getDialogInfo(), "SoilReceiving", PWBSettings.batch.getID());
            }
            resetFields();
            PWBSettings.setCompleteBatch(true);
            getTSParent().showScreen(PWBSettings.SCREEN_SELECT_BATCH);
          }
        }

        /**
         * Clears the current client, last item and previous note and closes the scanner ports, so
         * the next screen starts without this screen's selection.
         */
        private void resetFields() {
          PWBSettings.client = null;
          PWBSettings.lastURI = null;
          txtNoteNumber.clearField();
          PWBSettings.setPrevClientDeliveryNote(null);
          closeComPorts();
        }
      }

   private class ActionSpecialScans extends ActionTS {
     ActionSpecialScans(DTODialogInfo dialogInfo, String desc) {
       // Opens the special scans screen in the same mode as this screen.
       super(dialogInfo, desc, KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK, "/obvatia/ts/icons/Process.gif");
     }

    @Override
    public void actionPerformed(ActionEvent e) {
      if (PWBSettings.messageFlagPane != null) {
        PWBSettings.messageFlagPane.setVisible(false);
      }
      // switches from inscan to residential special scans in the current mode
      getTSParent().showScreen(PWBSettings.SCREEN_SPECIAL_SCANS, getMode());
    }
  }

   /**
    * Ctrl+F9 opens a fresh clear-label dialog.
    */
   private class ActionClearLabel extends ActionTS {
     ActionClearLabel(DTODialogInfo dialogInfo, String desc) {
       super(dialogInfo, desc, KeyEvent.VK_F9, KeyEvent.CTRL_DOWN_MASK, "/obvatia/ts/icons/Process.gif");
       this.setEnabled(true);
     }

     @Override
     public void setEnabled(boolean enabled) {
        // Stays disabled without a label printer, whatever value callers pass, including the true
        // set in the constructor.
        super.setEnabled(enabled && PWBSettings.isLabelPrinterAttached);
     }
    @Override
    public void actionPerformed(ActionEvent e) {
      // The earlier dialog is destroyed before the new one is built.
      if(dlgCleanLabel!=null){
        dlgCleanLabel.actionDestroy();
      }
      dlgCleanLabel= new ClearLabelDlg(getDialogInfo(), (Frame)getTSParent());
      dlgCleanLabel.setTitle(res.getString("titleClearLabel"));
      dlgCleanLabel.setVisible(true);
    }

  }

    @Override
    protected void clearAllFields(JPanel panel) {
      // After the superclass clears the fields, counters and batch colour are restored, since they
      // describe the batch and day rather than the item.
      super.clearAllFields(panel);
      txtBatchTotal.setText(String.valueOf(countInfo.getBatchTotal()));
      txtDayTotal.setText(String.valueOf(countInfo.getDayTotal()));
      batchColor.setBackground(ABSStringUtils.getColorFromHexaValue(PWBSettings.batch.getBatchColor().getScreenColor()));
    }

  /**
   * Prefers the residential settings already loaded on the current client's customer; otherwise
   * asks the server by that customer's ID, or by the given client's customer when no client is
   * current, in which case that customer must be set.
   */
  private static CustomerResidentialSettings getCustomerResidentialSettings(Client client) throws ServerArchipelException {
    CustomerResidentialSettings crs = null;
    if (PWBSettings.client != null) {
      crs = PWBSettings.client.getCustomer().getCustomerResidentialSettings();
    }
    if (crs == null) {
      crs = ProxyAppServer.getInstance().getPWBMgr(null).getCustomerResidentialSettings((PWBSettings.client != null) ? PWBSettings.client.getCustomer().getID() : client.getCustomer().getID());
    }
    return crs;
  }

  /**
   * Validates a customer pool item in order: duplicate flag, cleanroom batch size, item already in
   * a cleanroom batch, business unit rules, treatment type, and route change; failures throw
   * ScanException, a declined route change returns false, and a null item returns false.
   */
  public static boolean validateUniqueItemForCustomerPool(UniqueItemScanInfo newUniqueItemScanInfo, Frame f, final DTODialogInfo dialogInfo) throws Exception {
      if (newUniqueItemScanInfo == null) {
          return false;
      }
      // duplicate check first
      checkDuplicateUniqueItem(newUniqueItemScanInfo.getFlags(), dialogInfo);
      
      // maximum number of items in the cleanroom batch
      if (LastTreatmentBatchContainer.getInstance().hasBatch() && ssInscanMaxBatchQuantity>0){
          // With a maximum of 100 and 100 items already in the open cleanroom batch, the item is
          // refused; a maximum of 0 or less turns this check off.
          final int currentBatchQuantity = ProxyAppServer.getInstance().getScanMgr(dialogInfo). countCleanroomBatchContentsForBatch(LastTreatmentBatchContainer.getInstance().getBatch());
          if(currentBatchQuantity>=ssInscanMaxBatchQuantity){
            final String message = res.getString("msgMaxBatchQuantityHasBeenReached");
            throw new ScanException(message);
          }        
      }
      
      if(LastTreatmentBatchContainer.getInstance().hasBatch()){
          // Any batch with status 0 found for the item's primary ID refuses it, naming the first
          // batch's number.
          final List<CleanroomBatch> batchesForID = ProxyAppServer.getInstance().getScanMgr(dialogInfo).findCleanroomBatchForUIAndStatus(0, newUniqueItemScanInfo.getPrimaryID());
          if(batchesForID != null && !batchesForID.isEmpty()){
            final String message = res.getString("msgAlreadyScannedInACleanroomBatch") + " " + batchesForID.get(0).getCleanRoomBatchNumber();
            throw new ScanException(message);
          }        
      }

      // Business unit rules apply when internal calculation and overall unique garment IDs are
      // both enabled.
      if (hasInternalCalcAndOverallUnique(dialogInfo)) {
          if (newUniqueItemScanInfo.getPoolItemValue() == 1
                  && newUniqueItemScanInfo.getRelatedCustomerID() < 0
                  && newUniqueItemScanInfo.getBusinessUnitID() != ABSSettings.getCurrentBusinessUnit().getID()) {
              // pool item without related customer that belongs to a different business unit than the current one
              final String message = res.getString("msgProcessInBU") + " "
                      + newUniqueItemScanInfo.getProcessingBUCode() + " " + newUniqueItemScanInfo.getProcessingBUDescription();
              throw new ScanException(message);
          }
          // Items with an internal business unit other than the current one are checked further.
          if (newUniqueItemScanInfo.getInternalBUID()>0 && ABSSettings.getCurrentBusinessUnit().getID() != newUniqueItemScanInfo.getInternalBUID()) {
              if (newUniqueItemScanInfo.getPoolItemValue() == 3) {
                  // a helpdesk item must belong to the current business unit
                  if (newUniqueItemScanInfo.getBusinessUnitID() != ABSSettings.getCurrentBusinessUnit().getID()) {
                      final String message = res.getString("msgProcessInBU") + " "
                              + newUniqueItemScanInfo.getInternalBUCode() + " " + newUniqueItemScanInfo.getInternalBUDescription()
                              + res.getString("msgOR") + " "
                              + newUniqueItemScanInfo.getProcessingBUCode() + " " + newUniqueItemScanInfo.getProcessingBUDescription();
                      throw new ScanException(message);
                  }
              } else {
                    // Items allowed in several internal business units skip the setting-driven
                    // check.
                    if (!newUniqueItemScanInfo.isAllowMultipleInternalBU()) {
                      validateForSsScanInternalBU(newUniqueItemScanInfo, f, dialogInfo);
                  }
              }
          }
      }
      // is this item available in current batch ?
      if (LastTreatmentBatchContainer.getInstance().hasBatch() && ssDefineBatchTreatment == 0) {
          // Loads the treatment types the item may take in a cleanroom batch; none at all refuses
          // it.
          final List<TreatmentType> treatmentTypesForUI = ProxyAppServer.getInstance().getScanMgr(dialogInfo)
                  .getTreatmentTypesForUIForInscanInCleanroomBatch(newUniqueItemScanInfo.getPrimaryID());

          if (treatmentTypesForUI == null || treatmentTypesForUI.isEmpty()) {
              final String message = res.getString("msgRejected") + " - "
                      + res.getString("msgThisItemDoesNotHave") + " "
                      + LastTreatmentBatchContainer.getInstance().getBatch().getTreatmentType()
                      .getCode() + " " + res.getString("msgDefined");
              throw new ScanException(message);
          }
          // Scans for the open batch's treatment type among the item's types.
          boolean correctTreatmentTypeFound = false;
          for (TreatmentType tt : treatmentTypesForUI) {
              if (tt.getID() == LastTreatmentBatchContainer.getInstance().getBatch().getTreatmentType().getID()) {
                  correctTreatmentTypeFound = true;
                  break;
              }
          }
          // An empty batch takes the item's first treatment type; a batch with contents refuses
          // the item.
          if (!correctTreatmentTypeFound) {
              // check if this batch has contents (if not change the treatmenttype of the batch)
              final SelectionCriteria sc = new SelectionCriteria();
              sc.addCondition(
                      "CLEANROOMBATCH",
                      SelectionCriteria.EQUAL,
                      Long.valueOf(LastTreatmentBatchContainer.getInstance().getBatch().getID()),
                      SelectionCriteria.AND);
              final List<CleanroomBatchContent> cleanroomBatchContents = ProxyAppServer.getInstance().getScanMgr(dialogInfo).getCleanroomBatchContents(sc);
              if (cleanroomBatchContents != null && !cleanroomBatchContents.isEmpty()) {
                  final String message = res.getString("msgRejected") + " - "
                          + res.getString("msgThisItemHasOtherTT") + " "
                          + LastTreatmentBatchContainer.getInstance().getBatch().getTreatmentType()
                          .getCode() + ", " + res.getString("msgWhichIsDefined");
                  throw new ScanException(message);
              }
              final CleanroomBatch batch = LastTreatmentBatchContainer.getInstance().getBatch();
              // Changes and saves the batch's treatment type so the item fits.
              batch.setTreatmentType(treatmentTypesForUI.get(0));
              ProxyAppServer.getInstance().getScanMgr(dialogInfo).changeTreatmentType(batch);
          }
      }
      if(ssConfirmRouteChange && ssScanByRoute){
        final long newRouteID = newUniqueItemScanInfo.getInRouteID();
        // With no route selected the old route equals the new one, so no question is asked.
        final long oldRouteID =PWBSettings.route!=null? PWBSettings.route.getID() : newRouteID;
        // Asks when routes differ, the new route ID is above 0, and isLST is false; for example
        // route 5 selected and an item on route 7 asks, while an item on route 0 does not.
        if( oldRouteID != newRouteID && newRouteID> 0 && !isLST){
          final int opt = OptionPaneTS.showConfirmDialog(f, res.getString("msgDifferent_Route")
                  , res.getString("Question") , JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
          return opt == JOptionPane.YES_OPTION;
        }
      }
      return true;
  }

  protected static void checkDuplicateUniqueItem(
          List<UniqueItemFlag> uniqueItemFlags,
          final DTODialogInfo dialogInfo
  ) throws ScanException, ServerArchipelException {
    // Looks up the flag linked to automatic flag 43; a result of 0 or less turns the check off.
    final long flagIdForDuplicateAutoFlag = ProxyAppServer.getInstance().getScanMgr(dialogInfo)
            .getFlagID_LinkedToAutomaticFlag(43L);
    if (flagIdForDuplicateAutoFlag > 0
        && uniqueItemFlags != null) {
      for (UniqueItemFlag uniqueItemFlag : uniqueItemFlags) {
        // The item is refused when it carries that flag with a start date today or earlier; a
        // future start date lets it pass.
        if (uniqueItemFlag.getID() == flagIdForDuplicateAutoFlag
            && ABSDateUtils.compareSQLDates(uniqueItemFlag.getStartDate(), Date.valueOf(LocalDate.now())) <= 0) {
          throw new ScanException(res.getString("msgDuplicateIdCode"));
        }
      }
    }
  }

  private static void validateForSsScanInternalBU(UniqueItemScanInfo newUniqueItemScanInfo, Frame f, final DTODialogInfo dialogInfo) throws ScanException {
    // With 2 the user must answer Yes to accept the item; any other answer refuses it.
    if (ssScanInternalBU == 2) {
      final int opt = OptionPaneTS.showConfirmDialog(f,
              res.getString("msgProcessInBU") + " "
              + newUniqueItemScanInfo.getInternalBUCode() + " " + newUniqueItemScanInfo.getInternalBUDescription() + " "
              + res.getString("msgAcceptItem"),
              res.getString("Question"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
      if (opt != JOptionPane.YES_OPTION) {
        throw new ScanException(res.getString("msgScanIsNotAllowed"));
      }
    }
    // With 1 the item is refused after an error dialog with no default button.
    if (ssScanInternalBU == 1) {
      final String message = res.getString("msgProcessInBU") + " "
              + newUniqueItemScanInfo.getInternalBUCode() + " " + newUniqueItemScanInfo.getInternalBUDescription();
      SwingUtils.showErrorDialogWithNoDefaultSelection(dialogInfo, f, message, res.getString("msgError"));
      throw new ScanException(message);
    }
    // With 0 the item is refused when its business unit differs from the current one; other
    // setting values accept it.
    if(ssScanInternalBU == 0
            && newUniqueItemScanInfo.getBusinessUnitID() != ABSSettings.getCurrentBusinessUnit().getID()) {
      final String message = res.getString("msgProcessInBU") + " "
              + newUniqueItemScanInfo.getInternalBUCode() + " " + newUniqueItemScanInfo.getInternalBUDescription()
              + res.getString("msgOR") + " "
              + newUniqueItemScanInfo.getProcessingBUCode() + " " + newUniqueItemScanInfo.getProcessingBUDescription();
      SwingUtils.showErrorDialogWithNoDefaultSelection(dialogInfo, f, message, res.getString("msgError"));
      throw new ScanException(message);
    }
  }

  /**
   * True when the internal calculation module is present and the database uses overall unique
   * garment IDs.
   */
  protected static boolean hasInternalCalcAndOverallUnique(final DTODialogInfo dialogInfo) {
    return ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC)
        && ProxyAppServer.getInstance().getDatabaseSettingsCache(dialogInfo).isDatabaseSettingsOverAllUniqueGarmentID();
  }

  /**
   * Loads the unique ID configurations of the current business unit with PACK_ALL.
   */
  protected static ArrayList<UniqueIdConfiguration> getUIConfigurations() throws ServerArchipelException {
    return ProxyAppServer.getInstance().getConfigurationMgrHelper(null).getAllUniqueIdConfigurations(ABSSettings.getCurrentBusinessUnit().getID(), UniqueIdConfiguration.PACK_ALL);
  }

}
