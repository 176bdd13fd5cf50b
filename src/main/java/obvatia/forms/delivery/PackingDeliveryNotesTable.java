package obvatia.forms.delivery;

import obvatia.ABSClientUtils;
import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.EmailSetting;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNotePod;
import obvatia.dto.delivery.DTOPackingNote;
import obvatia.forms.MainFrame;
import obvatia.forms.pwb.JMaintainClientDeliveryNote;
import obvatia.forms.pwb.MaintainClientDeliveryNoteForm;
import obvatia.forms.scan.PrintContainerStickersDialog;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSUserInstructionButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSystemUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

/*
 * Table panel listing packing and delivery notes.
 */
public class PackingDeliveryNotesTable extends JABSTablePanel implements ListSelectionListener {

  private static final String reportName = "Packingnote.rpt";
  protected transient ABSResourceBundle res;
  transient ABSResourceBundle resButtons = ABSResourceBundle.getBundle("Buttons_Res");
  JABSButton btnReprintNote;
  JABSButton btnProcessDeliveryNote;
  JABSButton btnCancel;
  JABSButton btnAssignToRouteControl;
  int tabNr;
  protected ArrayList<DTOPackingNote> selectedRows;
  // We need on site inventory
  boolean recordOnSiteInventory;
  protected RouteControl routeControl;
  protected AvailableDeliveryNotes assignToRouteDlg;
  // Customer specific setting
  protected boolean usePointOfSale;
  protected boolean isCustomerBNL;
  protected boolean isCustomerBDE;
  protected boolean isLST;
  protected boolean settingOrderedQtyEditable;
  protected boolean isCustomerNAF;
  protected boolean isCustomerJWR;
  protected boolean isCustomerSMG;
  protected boolean isCustomerCBD;
  protected TableColumn tc;
  private boolean hasLoadOptimizer;
  private boolean hasFacilityService;
  private boolean hasBulkPackingAssistant;
  protected JABSButton btnContainerSticker;
  private PrintContainerStickersDialog printContainerStickerDialog;
  private PrintParkNoteButton btnPrintParkNote;
  protected JABSButton btnViewClientDeliveryNotes; //PWB Residential delivery note button
  private boolean hasRESIDENTDELNOTE;
  private JFrame clientDeliveryNotesFrame;
  private MaintainClientDeliveryNoteForm maintainClientDeliveryNotesForm;
  protected JABSButton btnReExportDeliveryNotes;
  protected boolean hasExportDelNoteInfo;
  protected boolean defaultValRestoreDelVar;
  private int allowDeliveryBeforeCutOff;
  private int finalizeDNwithoutLines;
  /**
   * String containing temporary directory path. It is defined
   * by system variable java.io.tmpdir.
   */
  private final String tempFolder = System.getProperty("java.io.tmpdir");
  /**
   * Button sending the proof of delivery by email.
   */
  private JABSButton btnProofOfDeliveryEmail;
  /**
   * Button opening the proof of delivery document.
   */
  private JABSButton btnProofOfDeliveryView;
  /**
   * Button opening the internal proof of delivery document.
   */
  private JABSButton btnInternalProofOfDeliveryView;
  /**
   * Indicates if customer has OMD INTERFACE module installed.
   */
  private boolean hasOMDINTERFACE;
  /**
   * True if exactly one POD email setting exists for the current plant.
   */
  private boolean hasPODEmailSettingsPOD;
  private boolean hasCustomerPackingNote;
  private boolean preview;
  JABSButton btnEmailDN;
  boolean firstShow = true;

  public PackingDeliveryNotesTable(JABSPresentationObject parentDataEntryForm, int tabNr) {
    super(parentDataEntryForm.getDialogInfo(), false, 0x72, true, true, false, true);

    setTitle(res.getString("titlePacking_and_Delivery"));
    setAccessLevel(parentDataEntryForm.getAccessLevel());
    setParentPresentationObject(parentDataEntryForm);
    this.tabNr = tabNr;
    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    table.getSelectionModel().addListSelectionListener(this);
    // Tabs 2 and 4 never show route-control assignment.
    if (tabNr == 2 || tabNr == 4) {
      btnAssignToRouteControl.setVisible(false);
    }

    // Re-export is hidden on tabs 3 and 4. The null check covers a button that was never created.
    if (btnReExportDeliveryNotes != null && (tabNr == 3 || tabNr == 4)) {
      btnReExportDeliveryNotes.setVisible(false);
    }
    // The form name must be resolved before the last selection criteria can be restored from the
    // database.
    getFormName();
    restoreLastSelectionCriteriaFromDB();
  }
  boolean hasBagTags;
  boolean isCustomerLLG;
  boolean isCustomerBUB;
  boolean isCustomerSRD;
  boolean hasBagTransfer;
  protected JABSUserInstructionButton btnUserInstruction;
  protected UserInstructionsColorCellRenderer renderer;
  private DataEntryFormIC deliveryNoteDlg;
  private int empIDRecordedAtProcessDN;
  private List<CustomerCode> notPrintingEmptyPageOrderFormCompanyList = Arrays.asList(CustomerCode.SMG);
  private boolean ssALLOWCANCELWEIGHINGDELN;
  private boolean hasCleanroomBatches;
  private int checkOpenCrbInProcessDN;
  private Language languageDefault;
  private boolean hasInterTrade;
  private boolean hasPackingAssistantAndroid;
  private boolean hasLinen;
  private boolean hasUNFCUSTOM;

  private void loadSettings() {
    recordOnSiteInventory = ProxyAppServer.getInstance().getBooleanSettingValue("RECORDONSITEINVENTORY");
    usePointOfSale = ProxyAppServer.getInstance().hasModule(ABSModules.POINTOFSALE);
    isCustomerBNL = CustomerCode.BNL.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
    isCustomerBDE = CustomerCode.BDE.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
    isLST = CustomerCode.LST.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
    isCustomerNAF = CustomerCode.NAF.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
    isCustomerJWR = CustomerCode.JWR.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
    isCustomerSMG = CustomerCode.SMG.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
    isCustomerCBD = CustomerCode.CBD.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
    settingOrderedQtyEditable = ProxyAppServer.getInstance().getBooleanSettingValue("ORDEREDQTYEDITABLE");
    hasRESIDENTDELNOTE = ProxyAppServer.getInstance().hasModule(ABSModules.RESIDENTDELNOTE);
    hasExportDelNoteInfo = ProxyAppServer.getInstance().hasModule(ABSModules.EXPORTDELNOTEINFO);
    hasInterTrade = ProxyAppServer.getInstance().hasModule(ABSModules.INTERTRADE);
    isCustomerBUB = CustomerCode.BUB.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
    isCustomerSRD = CustomerCode.SRD.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
    defaultValRestoreDelVar = ProxyAppServer.getInstance().getBooleanSettingValue("DEFAULTVALRESTOREDELVAR");
    allowDeliveryBeforeCutOff = ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWDELIVERYBEFORECUTOFF");
    finalizeDNwithoutLines = ProxyAppServer.getInstance().getIntegerSettingValue("FINALIZEDNWITHOUTLINES");
    hasLoadOptimizer = ProxyAppServer.getInstance().hasModule(ABSModules.LOADOPTIMIZER);
    hasFacilityService = ProxyAppServer.getInstance().hasModule(ABSModules.FACILITYSERVICE);
    hasBulkPackingAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.BULKPACKINGASSISTANT);
    hasOMDINTERFACE = ProxyAppServer.getInstance().hasModule(ABSModules.OMDINTERFACE);
    try {
      // check whether a POD email setting exists for the current plant
      SelectionCriteria sc = new SelectionCriteria();
      sc.addCondition("PLANT_ID", 1, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), 9);
      sc.addCondition("documentType", 1, Long.valueOf(12L), 9);
      List<EmailSetting> data = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, EmailSetting.class);
      // The flag is set only when exactly one matching setting exists. None, or more than one,
      // leaves it false.
      if (data != null && data.size() == 1) {
        hasPODEmailSettingsPOD = true;
      }
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
    }
    hasBagTags = ProxyAppServer.getInstance().hasModule(ABSModules.BAGTAGS);
    hasBagTransfer = ProxyAppServer.getInstance().hasModule(ABSModules.BAGTRANSFER);
    isCustomerLLG = CustomerCode.LLG.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
    hasCustomerPackingNote = ProxyAppServer.getInstance().hasModule(ABSModules.CUSTOMERPACKINGNOTE);
    ssALLOWCANCELWEIGHINGDELN = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWCANCELWEIGHINGDELN");
    hasCleanroomBatches = ProxyAppServer.getInstance().hasModule(ABSModules.CLEANROOMBATCHES);
    checkOpenCrbInProcessDN = ProxyAppServer.getInstance().getIntegerSettingValue("CHECKOPENCRBINPROCESSDN");

    // Plant language, falling back to the current language when the plant one does not translate descriptions
    languageDefault = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
    // A null plant language, or one that does not translate descriptions, falls back to the
    // current language before the reload below.
    if (languageDefault == null || !languageDefault.isTranslateDescription()) {
      languageDefault = ABSSettings.getCurrentLanguage();
    }
    try {
      // If the reload fails, the error is handled and the unreloaded language stays in
      // languageDefault.
      languageDefault = ((Language) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(languageDefault.getID(), Language.class));
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
    }

    hasPackingAssistantAndroid = ProxyAppServer.getInstance().hasModule(ABSModules.PACKINGASSISTANTANDROID);
    hasLinen = ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);
    hasUNFCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.UNFCUSTOM);
  }

  /////////////////////////////
  // Action for Container Sticker
  /////////////////////////////

  protected int getContainerStickersNo() {
    return 0;
  }

  private void printContainerStickers(PackingNote packingNote) {
    try {
      ReportEngineNew ren = new ReportEngineNew("ContainerSticker.rpt");
      // The current language is used when it translates descriptions; otherwise the plant language
      // is used. It is then reloaded from the server so its code is current.
      Language language = null;
      if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
        language = ABSSettings.getCurrentLanguage();
      } else {
        language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
      }
      language = ((Language) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class));
      ReportParam rp = null;
      List<ReportParam> parameters = new ArrayList<ReportParam>();
      // With the default count of 0 no parameter rows are created, yet the report is still run.
      // Subclasses supply the real count by overriding getContainerStickersNo.
      int noOfStickers = getContainerStickersNo();
      for (int k = 1; k <= noOfStickers; k++) {
        // One parameter row is added per sticker, numbered 1 to noOfStickers under the same note
        // ID. With 3 stickers the rows are (id,1), (id,2) and (id,3).
        rp = new ReportParam(packingNote.getID(), k);
        parameters.add(rp);
      }

      ren.setParameter("{?PARAM_LANGUAGECODE}", language.getCode());
      // The parameter rows are stored on the server first; the report then receives only the
      // returned run ID.
      long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
      ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));

      PrintingEngineManager.getInstance().doPrintConfigured(ren, null, 0, "MaintainDeliveryNotes", true, 0, ABSSettings.getWorkstationSettings());

    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
    }
  }

  private void actionContainerSticker() {
    // Container stickers are handled only when exactly one row is selected; a null, empty or
    // multi-row selection does nothing.
    if (selectedRows == null) {
      return;
    }
    if (selectedRows.size() != 1) {
      return;
    }

    PackingNote pn = null;
    try {
      pn = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(
              ((DTOPackingNote) selectedRows.get(0)).getID(), false, false, false);
    } catch (Exception ex) {
      // A load failure is only logged, and pn stays null, so the method returns quietly.
      ExceptionHandler.handleWithLogOnly(ex, "");
    }
    if (pn == null) {
      return;
    }
    // For SMG, stickers are printed directly without a dialog. Every other customer gets a fresh
    // dialog, and any previous one is disposed first.
    if (isCustomerSMG) {
      printContainerStickers(pn);
    } else {
      if (printContainerStickerDialog != null) {
        printContainerStickerDialog.dispose();
        printContainerStickerDialog = null;
      }
      printContainerStickerDialog = new PrintContainerStickersDialog(
              getDialogInfo(), getParentFrame(), pn.getRoute(),
              pn.getCustomer(), pn.getStop(), pn.getDeliveryDate(),
              pn.getDistributionPoint(), pn.getID(), pn.getDepartment().getID());

    }
  }

  @Override
  public boolean isColumnSuposeToShow(int columnIndex) {
    // Column 64 is always hidden here, whatever the table model says.
    if (columnIndex == 64) {
      return false;
    }

    return tableModel.isColumnSuposeToShow(columnIndex);
  }

  //////////////////////////////////////////////
  // Action for Client Delivery Notes maintain
  //////////////////////////////////////////////
  private void closeClientDeliveryNotesDialog() {
    if (clientDeliveryNotesFrame != null) {
      clientDeliveryNotesFrame.dispose();
    }

    if (maintainClientDeliveryNotesForm != null) {
      maintainClientDeliveryNotesForm.actionDestroy();
    }
  }

  private void openClientDeliveryNotesDialog() {
    if (selectedRows == null || selectedRows.isEmpty()) {
      return;
    }
    ArrayList<Long> residentialPackingNoteIds = new ArrayList<Long>(selectedRows.size());
    for (int k = 0; k < selectedRows.size(); k++) {
      residentialPackingNoteIds.add(Long.valueOf((selectedRows.get(k)).getID()));
    }
    // Any earlier client delivery note window is disposed and its form destroyed first, so only
    // one is open at a time.
    closeClientDeliveryNotesDialog();
    clientDeliveryNotesFrame = new JFrame(res.getString("titleMaintainClientDeliveryNotes")) {
      protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // Clearing the form reference on close keeps a later closeClientDeliveryNotesDialog from
        // destroying a form that is already gone.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
          setVisible(false);
          dispose();
          maintainClientDeliveryNotesForm = null;
        }
      }
    };
    clientDeliveryNotesFrame.setIconImage(MainFrame.getInstance().getIconImage());
    JPanel contentPane = (JPanel) clientDeliveryNotesFrame.getContentPane();
    contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
    contentPane.setLayout(new BorderLayout());
    maintainClientDeliveryNotesForm = new MaintainClientDeliveryNoteForm(
            getDialogInfo(), 1, clientDeliveryNotesFrame, -1L) {
      @Override
      protected JABSPresentationObject createPresentationObject() {
        presentation = new JMaintainClientDeliveryNote(getDialogInfo());
        presentation.setMode(2);
        presentation.setParentPresentationObject(this);
        return presentation;
      }
    };
    dialogOpened();
    contentPane.add(maintainClientDeliveryNotesForm);
    // When the form rejects the selected IDs, the new frame is torn down before it is ever shown.
    if (!maintainClientDeliveryNotesForm.setResidentialPackingNoteId(residentialPackingNoteIds)) {
      closeClientDeliveryNotesDialog();
      return;
    }
    clientDeliveryNotesFrame.pack();
    // The fixed size overrides whatever pack computed; pack still lays out the components first.
    clientDeliveryNotesFrame.setSize(new Dimension(900, 560));
    clientDeliveryNotesFrame.setLocationRelativeTo(getParentFrame());
    clientDeliveryNotesFrame.setVisible(true);
  }

  //////////////////////////////////////////////
  // Action for Client re Export Delivery Notes
  //////////////////////////////////////////////
  private void actionReExportDeliveryNotes() {
    try {
      List<Long> IDs = new ArrayList<Long>();
      // selectedRows must be non-null here. IDs are collected before the thread starts, so later
      // selection changes do not affect the export.
      for (DTOPackingNote dtoPackingNote : selectedRows) {
        IDs.add(dtoPackingNote.getID());
      }

      ExportDeliveryNotesThread exportThread = new ExportDeliveryNotesThread(getDialogInfo(), IDs) {
        @Override
        public void processStarted() {
          btnReExportDeliveryNotes.setEnabled(false);
        }

        @Override
        public void processFinished() {

          // Buttons are refreshed before the grid reload, so they reflect the end of the export
          // even if the reload changes the selection.
          refreshButtons();
          actionRefreshGrid();
        }
      };
      exportThread.start();
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
    }
  }

  /**
   * Extracts IDs of packing notes from {@link #selectedRows}.
   *
   * @return array of packing note IDs.
   */
  private long[] getSelectedIds() {
    // selectedRows must be non-null here; the array has exactly one entry per selected row, in
    // selection order.
    long[] selectedIds = new long[selectedRows.size()];
    int cnt = 0;
    for (DTOPackingNote packingNote : selectedRows) {
      selectedIds[cnt++] = packingNote.getID();
    }
    return selectedIds;
  }

  /**
   * Sends all packing note from {@link #selectedRows} by Email.
   */
  private void actionProofOfDeliveryEmail() {
    // getSelectedIds never returns null, but it returns an empty array when nothing is selected.
    // That empty case is what stops the email thread from starting.
    long[] pnIds = getSelectedIds();
    if (pnIds == null || pnIds.length == 0) {
      return;
    }
    try {
      EmailProofOfDeliveryThread eca = new EmailProofOfDeliveryThread(getDialogInfo(), pnIds, "MaintainDeliveryNotes");
      eca.start();
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
    }
  }

  /**
   * Opens first selected packing note from {@link #selectedRows}.
   */
  private void actionProofOfDeliveryView() {
    actionProofOfDeliveryView(false);
  }

  /**
   * Opens first selected packing note from {@link #selectedRows}.
   *
   * @param internal <code>boolean</code> parameter, shows if it's internal
   * document.
   */
  private void actionProofOfDeliveryView(boolean internal) {
    long[] pnIds = getSelectedIds();
    if (pnIds == null || pnIds.length == 0) {
      return;
    }
    // Only the first selected note is opened, even when several rows are selected.
    long id = pnIds[0];
    try {
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      PackingNotePod pnPod = (PackingNotePod) ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericLoad(id, PackingNotePod.class);
      byte[] data = null;
      // The internal flag chooses which byte array of the POD record is shown. The internal
      // variant has no document-path fallback further down.
      if (internal) {
        data = pnPod.getInternalPod();
      } else {
        data = pnPod.getBinaryContentData();
      }
      // if file is found - show it
      if (data != null && data.length != 0) {
        // set temp filename
        String tempFileName = "pod_" + id + ".pdf";
        File f = new File(tempFolder, tempFileName);
        int counter = 0;
        while (f.exists()) {
          // Stops the rename loop once the counter reaches Integer.MAX_VALUE, so the last
          // candidate name is used even if that file already exists.
          if (counter >= Integer.MAX_VALUE) {
            break;
          }
          tempFileName = "pod_" + id + "_" + counter + ".pdf";
          f = new File(tempFolder, tempFileName);
          counter++;
        }
        // set temp path
        String temporaryFileName = tempFolder + File.separator + tempFileName;
        // set temp file
        FileOutputStream outStream = null;
        try {
          File temp = new File(temporaryFileName);
          outStream = new FileOutputStream(temp);
          // pass data to file
          outStream.write(data);
          outStream.flush();
        } finally {
          if (outStream != null) {
            outStream.close();
          }
        }
        // call application for opening
        ABSSystemUtils.launchAssociatedApp(temporaryFileName);
      } else {
        // if BLOB data is empty - then check for external path
        if (!internal) {
          String docPath = pnPod.getDocumentPath();
          File temp = new File(docPath);
          if (temp.exists()) {
            // local resource
            ABSSystemUtils.launchAssociatedApp(docPath);
          } else {
            // intranet / internet link
            ABSClientUtils.launchAssociatedWebApp(docPath);
          }
        }
      }
    } catch (Exception ex) {
      // The cursor is also reset in the finally block. Resetting it here as well restores it
      // before the error handler runs.
      this.setCursor(Cursor.getDefaultCursor());
      ExceptionHandler.handle(ex);
    } finally {
      this.setCursor(Cursor.getDefaultCursor());
    }
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    // Every selection change re-evaluates which buttons are enabled.
    refreshButtons();
  }

  public void refreshBtnAssignToRouteControl() {
    if (btnAssignToRouteControl == null) {
      return;
    }
    boolean fullAccess = getAccessLevel() == 0;
    // Assignment is possible only on tabs 1 and 3, and only with full access (level 0), a route
    // control that is neither settled nor finalized, and a truck load that is not completed.
    btnAssignToRouteControl.setEnabled((tabNr == 1 || tabNr == 3) && routeControlSelectedNotSettledNotFinalized()
            && isTruckLoadStatusNotCompleted() && fullAccess);
  }

  @Override
  public void actionsAfterShowColumns() {
    // Saved criteria are filled in only after the columns exist.
    populateLastSelectionCriteria();
  }
}
