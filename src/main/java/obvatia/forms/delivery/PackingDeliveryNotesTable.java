/*
 * Shows packing and delivery notes in a tabbed Swing grid and runs the actions on the selected
 * rows: process, cancel, reprint, email, export, park, view proof of delivery and assign to a
 * route. getButtonsToolBarSpecial calls loadSettings, so the module flags and settings read there
 * decide which optional buttons are created. Every selection change rebuilds selectedRows as DTOs
 * in refreshButtons, and each button is enabled by a predicate over that list. Long work runs on
 * background threads that show a JGenerationProgress dialog with a callback thread, and the finish
 * hooks refresh the buttons and the grid. Printing goes through ReportEngineNew: the parameter
 * rows are stored on the server with createReportParams, the returned run ID is passed to the
 * report, and the language and printer configuration are resolved for each report.
 */
package obvatia.forms.delivery;

import obvatia.ABSClientUtils;
import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.EmailSetting;
import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.applicationaccess.GridView;
import obvatia.bl.applicationaccess.Printer;
import obvatia.bl.applicationaccess.PrinterPerWorkstation;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.BagTag;
import obvatia.bl.delivery.ConsignmentNote;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.bl.delivery.PackingNotePod;
import obvatia.bl.delivery.PackingNoteVO;
import obvatia.bl.delivery.Status;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.Plant;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.dto.DTONumber;
import obvatia.dto.delivery.DTOPackingNote;
import obvatia.dto.delivery.DTOPackingNoteAssembler;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.ABSConfirmDialogWithCheckbox;
import obvatia.forms.MainFrame;
import obvatia.forms.pwb.JMaintainClientDeliveryNote;
import obvatia.forms.pwb.MaintainClientDeliveryNoteForm;
import obvatia.forms.scan.PrintContainerStickersDialog;
import obvatia.models.delivery.PackingDeliveryNotesTableModel;
import obvatia.newprintingengine.AbstractPrintBatch;
import obvatia.newprintingengine.OnePrintJobBatch;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.newprintingengine.ReportInvoiceInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.BooleanColorRenderer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSUserInstructionButton;
import obvatia.swing.table.BooleanCellEditor;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.NumberCellEditor;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ABSSystemUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.LastUserProperties;
import obvatia.util.ProcessCancelledException;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.Date;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/*
 * Table panel listing packing and delivery notes.
 *
 * Toolbar panel for packing delivery notes; builds its buttons and key bindings in
 * getButtonsToolBarSpecial, and keeps the current table selection in selectedRows.
 *
 * Swing table panel that reprints packing notes, delivery notes, correction tickets, bag tags and
 * container stickers for the selected rows, choosing report files from customer flags and the
 * active tab.
 *
 * Table panel for packing/delivery notes that prints consignment notes and correction tickets, and
 * hosts the delivery-note edit dialog.
 */
@SuppressWarnings({"unchecked", "rawtypes", "serial"})
public class PackingDeliveryNotesTable extends JABSTablePanel implements ListSelectionListener {

  private static final String reportName = "Packingnote.rpt";
  // Bundle for the labels and messages of this panel. getButtonsToolBarSpecial assigns it, and
  // populate assigns it when it is still null.
  protected transient ABSResourceBundle res;
  // Button captions for the Modify/View toggle. Being transient it is not serialized, so
  // refreshBtnModify reloads it when it finds null.
  transient ABSResourceBundle resButtons = ABSResourceBundle.getBundle("Buttons_Res");
  JABSButton btnReprintNote;
  JABSButton btnProcessDeliveryNote;
  JABSButton btnCancel;
  JABSButton btnAssignToRouteControl;
  // Tab this panel serves, 1 to 4. Tabs 1 and 3 use the criteria over all customers and tabs 2 and
  // 4 the per-customer ones; tabs 3 and 4 pass true to getSelectionCriteriaForSalesNote. Many
  // print options and buttons apply only on tabs 1 and 2.
  int tabNr;
  // DTO view of the selected table rows, rebuilt by refreshButtons on every selection change. The
  // button predicates and most actions read this list, not the table.
  protected ArrayList<DTOPackingNote> selectedRows;
  // We need on site inventory
  boolean recordOnSiteInventory;
  // Route control given through setRouteControl. The assign-to-route button stays disabled while
  // it is null, and the dialog is handed this value.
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
  // Column carrying the showOnInvoiceAppendix header. populate adds it on tab 2 and removes it on
  // every other tab.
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
  // ALLOWDELIVERYBEFORECUTOFF setting. actionProcessNote acts on the values 1, 2 and 3, and only
  // when a single row is selected.
  private int allowDeliveryBeforeCutOff;
  // FINALIZEDNWITHOUTLINES setting. actionProcessNote compares it with SystemSettingValues
  // constants to choose the options offered for a note without deliverables.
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
  // Preview flag shared by several print paths. setPrintConfig overwrites it on every call,
  // actionProcessNote sets it before starting ProcessThread, and the consignment and correction
  // printouts read it back.
  private boolean preview;
  JABSButton btnEmailDN;
  // Stays true until the no-deliverables question has been asked in the current actionProcessNote
  // run, so the user answers once and the answer covers every empty note. It is set back to true
  // when the process prompt is cancelled and after the thread is started.
  boolean firstShow = true;

  // Builds the panel for one tab, passing the parent's dialog info and access level. Tabs 2 and 4
  // hide the assign-to-route button and tabs 3 and 4 hide the re-export button; the last saved
  // selection criteria are then restored from the database.
  public PackingDeliveryNotesTable(JABSPresentationObject parentDataEntryForm, int tabNr) {
    super(parentDataEntryForm.getDialogInfo(), false, 0x72, true, true, false, true);

    setTitle(res.getString("titlePacking_and_Delivery"));
    setAccessLevel(parentDataEntryForm.getAccessLevel());
    setParentPresentationObject(parentDataEntryForm);
    this.tabNr = tabNr;
    // Multiple selection plus this listener means every selection change calls valueChanged, which
    // rebuilds selectedRows and the button states.
    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    table.getSelectionModel().addListSelectionListener(this);
    if (tabNr == 2 || tabNr == 4) {
      btnAssignToRouteControl.setVisible(false);
    }

    if (btnReExportDeliveryNotes != null && (tabNr == 3 || tabNr == 4)) {
      btnReExportDeliveryNotes.setVisible(false);
    }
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
  // Edit dialog built in createDataEntryDialog. The reference is kept so that actionDestroy can
  // release it.
  private DataEntryFormIC deliveryNoteDlg;
  // EMPIDRECORDEDATPROCESSDN, read again for each note during actionProcessNote. A value above 0
  // makes processing ask for an employee through ProcessDNWithEmployeeDlg.
  private int empIDRecordedAtProcessDN;
  // Companies for which an order form without records is not printed
  private List<CustomerCode> notPrintingEmptyPageOrderFormCompanyList = Arrays.asList(CustomerCode.SMG);
  private boolean ssALLOWCANCELWEIGHINGDELN;
  private boolean hasCleanroomBatches;
  private int checkOpenCrbInProcessDN;
  // Fallback language for consignment note printouts: the plant language when it translates
  // descriptions, else the session language, reloaded from the server in loadSettings.
  private Language languageDefault;
  private boolean hasInterTrade;
  private boolean hasPackingAssistantAndroid;
  private boolean hasLinen;
  private boolean hasUNFCUSTOM;

  // Reads every module flag and setting used to build and gate the toolbar. Each customer flag
  // compares a CustomerCode with the database code using equalsIgnoreCase, so a difference in case
  // still matches; isLST compares with the company short name instead.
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
      sc.addCondition("PLANT_ID", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), SelectionCriteria.AND);
      sc.addCondition("documentType", SelectionCriteria.EQUAL, Long.valueOf(12L), SelectionCriteria.AND);
      List<EmailSetting> data = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, EmailSetting.class);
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
    if (languageDefault == null || !languageDefault.isTranslateDescription()) {
      languageDefault = ABSSettings.getCurrentLanguage();
    }
    // Reloads the chosen language by ID from the server. If the load fails, the instance taken
    // from the plant or the session stays in place.
    try {
      languageDefault = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(languageDefault.getID(), Language.class);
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
    // Sticker count used by printContainerStickers. At 0 its loop adds no parameter rows; the
    // method is protected, so a subclass can return another count.
    return 0;
  }

  // Prints ContainerSticker.rpt for one note, in the session language when it translates
  // descriptions and otherwise in the plant language. Each sticker gets one ReportParam made of
  // the note ID and a 1-based index, so 3 stickers give (id,1), (id,2) and (id,3); the rows are
  // stored on the server and their run ID is passed to the report.
  private void printContainerStickers(PackingNote packingNote) {
    try {
      ReportEngineNew ren = new ReportEngineNew("ContainerSticker.rpt");
      Language language = null;
      if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
        language = ABSSettings.getCurrentLanguage();
      } else {
        language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
      }
      language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
      ReportParam rp = null;
      List<ReportParam> parameters = new ArrayList<ReportParam>();
      int noOfStickers = getContainerStickersNo();
      for (int k = 1; k <= noOfStickers; k++) {
        rp = new ReportParam(packingNote.getID(), k);
        parameters.add(rp);
      }

      ren.setParameter("{?PARAM_LANGUAGECODE}", language.getCode());
      long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
      ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));

      // Prints through the workstation's print configuration for the MaintainDeliveryNotes form.
      PrintingEngineManager.getInstance().doPrintConfigured(ren, null, 0, "MaintainDeliveryNotes", true, 0, ABSSettings.getWorkstationSettings());

    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
    }
  }

  // Acts only when exactly one row is selected. The note is loaded from the server, and a failed
  // load is only logged before the method returns. With isCustomerSMG the stickers print directly;
  // otherwise PrintContainerStickersDialog opens, and any earlier dialog is disposed first so only
  // one stays open.
  private void actionContainerSticker() {
    if (selectedRows == null) {
      return;
    }
    if (selectedRows.size() != 1) {
      return;
    }

    PackingNote pn = null;
    try {
      pn = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(
              selectedRows.get(0).getID(), false, false, false);
    } catch (Exception ex) {
      ExceptionHandler.handleWithLogOnly(ex, "");
    }
    if (pn == null) {
      return;
    }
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
    // Column 64 is never offered for display here; every other column follows the table model's
    // rule.
    if (columnIndex == 64) {
      return false;
    }

    return tableModel.isColumnSuposeToShow(columnIndex);
  }

  //////////////////////////////////////////////
  // Action for Client Delivery Notes maintain
  //////////////////////////////////////////////
  private void closeClientDeliveryNotesDialog() {
    // Disposes the frame and destroys the form. The fields keep their references, and
    // openClientDeliveryNotesDialog calls this method before it builds a new pair.
    if (clientDeliveryNotesFrame != null) {
      clientDeliveryNotesFrame.dispose();
    }

    if (maintainClientDeliveryNotesForm != null) {
      maintainClientDeliveryNotesForm.actionDestroy();
    }
  }

  private void openClientDeliveryNotesDialog() {
    // Needs at least one selected row. refreshButtons enables the button only when every selected
    // note has origin 13.
    if (selectedRows == null || selectedRows.isEmpty()) {
      return;
    }
    ArrayList<Long> residentialPackingNoteIds = new ArrayList<Long>(selectedRows.size());
    for (int k = 0; k < selectedRows.size(); k++) {
      residentialPackingNoteIds.add(Long.valueOf((selectedRows.get(k)).getID()));
    }
    closeClientDeliveryNotesDialog();
    // Closing the window through its close box also hides and disposes it and drops the form
    // reference.
    clientDeliveryNotesFrame = new JFrame(res.getString("titleMaintainClientDeliveryNotes")) {
      protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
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
    // Form subclass whose presentation is created in mode 2, with this form as its parent.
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
    // The IDs are handed to the form only after it has been added to the frame. If
    // setResidentialPackingNoteId returns false, the frame is closed before it ever becomes
    // visible.
    dialogOpened();
    contentPane.add(maintainClientDeliveryNotesForm);
    if (!maintainClientDeliveryNotesForm.setResidentialPackingNoteId(residentialPackingNoteIds)) {
      closeClientDeliveryNotesDialog();
      return;
    }
    clientDeliveryNotesFrame.pack();
    // pack lays out the content first, then the window is fixed at 900 by 560 pixels and centred
    // on the parent frame.
    clientDeliveryNotesFrame.setSize(new Dimension(900, 560));
    clientDeliveryNotesFrame.setLocationRelativeTo(getParentFrame());
    clientDeliveryNotesFrame.setVisible(true);
  }

  //////////////////////////////////////////////
  // Action for Client re Export Delivery Notes
  //////////////////////////////////////////////
  private void actionReExportDeliveryNotes() {
    // Passes the selected note IDs to ExportDeliveryNotesThread. Its start hook disables the
    // re-export button; its finish hook recomputes the buttons from the selection and reloads the
    // grid.
    try {
      List<Long> IDs = new ArrayList<Long>();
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
    // One entry per selected row, in list order. An empty selection gives an empty array, never
    // null.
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
    // Returns without action on an empty selection. Otherwise EmailProofOfDeliveryThread sends the
    // proofs of delivery under the MaintainDeliveryNotes dialog code.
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
    // Only the first selected ID is shown, even when several rows are selected. Internal mode
    // reads getInternalPod; normal mode reads the binary content and, when that is empty, falls
    // back to the stored document path.
    long[] pnIds = getSelectedIds();
    if (pnIds == null || pnIds.length == 0) {
      return;
    }
    long id = pnIds[0];
    try {
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      PackingNotePod pnPod = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericLoad(id, PackingNotePod.class);
      byte[] data = null;
      if (internal) {
        data = pnPod.getInternalPod();
      } else {
        data = pnPod.getBinaryContentData();
      }
      // if file is found - show it
      if (data != null && data.length != 0) {
        // set temp filename
        String tempFileName = "pod_" + id + ".pdf";
        // Picks an unused temp file name: pod_42.pdf if it does not exist, else pod_42_0.pdf, then
        // pod_42_1.pdf and so on, so an earlier copy that is still open is not overwritten.
        File f = new File(tempFolder, tempFileName);
        int counter = 0;
        while (f.exists()) {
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
        // The finally block closes the stream even when write fails; the exception then reaches
        // the outer catch and is reported.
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
          // Internal mode has no path fallback, so an empty internal document opens nothing. A
          // path that exists as a file opens in its associated application.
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
      this.setCursor(Cursor.getDefaultCursor());
      ExceptionHandler.handle(ex);
    } finally {
      // The default cursor is restored on every path, including after the handled exception above.
      this.setCursor(Cursor.getDefaultCursor());
    }
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    // Every selection event, including intermediate ones while the selection is still changing,
    // rebuilds the button states.
    refreshButtons();
  }

  public void refreshBtnAssignToRouteControl() {
    if (btnAssignToRouteControl == null) {
      return;
    }
    // Enabled only on tabs 1 and 3, with full access (access level 0), and with a route control
    // that is not settled, not finalized and whose truck load is not complete. The null check on
    // routeControl comes first and && short-circuits, so isTruckLoadStatusNotCompleted never
    // receives a null routeControl.
    boolean fullAccess = getAccessLevel() == 0;
    btnAssignToRouteControl.setEnabled((tabNr == 1 || tabNr == 3) && routeControlSelectedNotSettledNotFinalized()
            && isTruckLoadStatusNotCompleted() && fullAccess);
  }

  @Override
  public void actionsAfterShowColumns() {
    // Once the columns are shown, the last selection criteria are written back into the filters.
    populateLastSelectionCriteria();
  }

  /**
   * Make the right buttons enabled given the current selected rows
   */
  public void refreshButtons() {
    // Rebuilds selectedRows from the view selection: each view row is converted to its model row,
    // and any PackingNote found there becomes a DTO. Email stays allowed only if every row has
    // status 30, an origin other than 6 and 7, and may be emailed; an empty selection clears it.
    // onlyOriginResidential holds only when all rows have origin 13 and is also true for no rows,
    // so the client-note button checks separately that the list is not empty.
    boolean fullAccess = getAccessLevel() == 0;
    selectedRows = new ArrayList();
    int[] selected = table.getSelectedRows();
    boolean sendByEmail = true;
    boolean onlyOriginResidential = true;
		
    for (int i = 0; i < selected.length; i++) {
      Object pn = tableModel
          .getObjectAt(table.convertViewRowToModelRow(selected[i]));
      if (pn instanceof PackingNote) {
        pn = DTOPackingNoteAssembler.createDTOPackingNote(
            (PackingNote) pn,
            ABSSettings.getCurrentLanguage().getID());
      }
      if (pn != null) {
        DTOPackingNote pn1 = ((DTOPackingNote) pn);
        if (!pn1.getStatusCode().equals("30") || pn1.getOrigin() == 6 
            || pn1.getOrigin() == 7 || !pn1.isEmailMayBeSent()) {
          sendByEmail = false;
        }
        onlyOriginResidential = onlyOriginResidential && pn1.getOrigin() == 13;
        selectedRows.add(pn1);
      }
    }
    if (selectedRows.isEmpty()) {
      sendByEmail = false;
    }
    btnReprintNote.setEnabled(areRowsSelectedForReprint());
    btnProcessDeliveryNote.setEnabled(areRowsSelectedForProcess()
        && fullAccess);
    // Customer packing note selections override the two settings above: reprint is forced on and
    // processing is forced off.
    if (areRowsSelectedForCustomerPackingNote()) {
      btnReprintNote.setEnabled(true);
      btnProcessDeliveryNote.setEnabled(false);
    }

    // Cancel also needs full access and no selected row that belongs to a cleanroom batch.
    btnCancel.setEnabled(areRowsSelectedForCancel() && fullAccess && !areRowsSelectedWithCleanroomBatch());

    refreshBtnModify(fullAccess);

    // The sticker button needs exactly one row and a workstation that prints container stickers.
    // The park-note button below needs one row with status 20.
    if (btnContainerSticker != null) {
      btnContainerSticker.setEnabled(selectedRows != null
          && selectedRows.size() == 1 
          && ABSSettings.getWorkstationSettings().isPrintContainerSticker());
    }
    if (btnPrintParkNote != null) {
      btnPrintParkNote.setEnabled(selectedRows != null
          && selectedRows.size() == 1 
          && "20".equals(selectedRows.get(0).getStatusCode())
          );
    }
    refreshBtnAssignToRouteControl();
    if (btnViewClientDeliveryNotes != null) {
      btnViewClientDeliveryNotes.setEnabled(selectedRows != null 
          && !selectedRows.isEmpty()
          && onlyOriginResidential);
    }

    if (btnReExportDeliveryNotes != null) {
      btnReExportDeliveryNotes
          .setEnabled(areRowsSelectedForReExportDeliveryNotes()
              && fullAccess);
    }

    btnEmailDN.setEnabled(sendByEmail);
		
    // Proof-of-delivery buttons exist only with the OMD interface. The email button exists only
    // with a single POD email setting, hence the extra guard before it is touched.
    if (hasOMDINTERFACE) {
      boolean hasPod = areRowsSelectedForProofOfDelivery();
      if (hasPODEmailSettingsPOD) {
        btnProofOfDeliveryEmail.setEnabled(hasPod && fullAccess);
      }
      btnProofOfDeliveryView.setEnabled(hasPod);

      boolean hasInternalPod = areRowsSelectedForInternalProofOfDelivery();
      btnInternalProofOfDeliveryView.setEnabled(hasInternalPod);
    }

    // The user-instruction button needs a non-empty grid and an instruction for the selection's
    // customer. getSelectedCustomer returns null when the selection spans several customers.
    boolean gridFilled = tableModel.getRowCount() != 0;
    if(btnUserInstruction != null){
      btnUserInstruction.setEnabled(gridFilled && btnUserInstruction.hasUserInstruction(getSelectedCustomer()));
    }
  }

  private void refreshBtnModify(boolean fullAccess) {
    // Modify works on exactly one row. When it is enabled, it is labelled View with the find icon
    // if the user lacks full access or isViewNote marks the note read-only, and Modify otherwise.
    // Full access is not needed to enable it, so a read-only user can still open a note to view
    // it.
    btnModify
        .setEnabled(selectedRows.size() == 1);
    if (btnModify
        .isEnabled()) {
      if (resButtons== null) {
        resButtons = ABSResourceBundle
            .getBundle("Buttons_Res");
      }
      if (fullAccess 
        && !isViewNote(selectedRows.get(0))
					
          ) {
        btnModify
            .setIcon(ABSIconProvider
                .getInstance()
                .getImageIcon("/obvatia/icons/Modify.gif"));
        btnModify.setText(resButtons
            .getString("btnModify"));
        btnModify
            .setToolTipText(resButtons
                .getString("btnModify_ToolTipText"));
      } else {
        btnModify
            .setIcon(ABSIconProvider
                .getInstance()
                .getImageIcon("/obvatia/icons/find.gif"));
        btnModify.setText(resButtons.getString("btnView"));
        btnModify
            .setToolTipText(resButtons
                .getString("btnView_ToolTipText"));
      }
			
      if (ABSSettings.isShowToolbarText()) {
        btnModify.setABSText();
      }
    }
  }

  /**
   * Kijkt na of geselecteerde rijen modify of view zijn voor details
   */
  private boolean isViewNote(DTOPackingNote pn) {
    // For origin 6 the note is read-only unless its status is 10 or 20 and ORDEREDQTYEDITABLE is
    // on. A cleanroom batch is always read-only. Any other note is read-only for origin 7 or for a
    // status outside 10, 20 and 25. Example: origin 1 at status 25 is editable, origin 6 at status
    // 25 is not.
    if (pn.getOrigin() == 6) {
      return !pn.getStatusCode().equals("10")
          && !pn.getStatusCode().equals("20")
          || !settingOrderedQtyEditable;
    }else

    if (pn.isCleanroomBatch()){
      return true;
    } else
      return pn.getOrigin() == 7
          || (!pn.getStatusCode().equals("10")
              && !pn.getStatusCode().equals("20") && !pn
              .getStatusCode().equals("25"));
  }

  /**
   * Kijkt na of geselecteerde rijen verwerkt kunnen worden
   */
  public boolean areRowsSelectedForProcess() {
    // Every row must have status 10, 20 or 25 and an origin other than 6, 13 and 7. An empty
    // selection gives false.
    if (selectedRows.isEmpty()) {
      return false;
    }
    for (DTOPackingNote pn : selectedRows) {
      if (!pn.getStatusCode().equals("10")
          && !pn.getStatusCode().equals("20")
          && !pn.getStatusCode().equals("25")) {
        return false;
      }
      if (pn.getOrigin() == 6
          || pn.getOrigin() == 13
          || pn.getOrigin() == 7) {
        return false;
      }
    }
    return true;
  }

  /**
   * Kijkt na of geselecteerde rijen geannuleerd kunnen worden
   */
  public boolean areRowsSelectedForCancel() {
    // Without the point-of-sale module only status 10 can be cancelled; with it, status 10 or 20.
    // Origins 6, 13, 11 and 12 never qualify, and origin 8 only when ALLOWCANCELWEIGHINGDELN is
    // on. One failing row blocks the whole selection.
    if (selectedRows.isEmpty()) {
      return false;
    }
    for (DTOPackingNote pn : selectedRows) {
      if (!"10".equals(pn.getStatusCode()) && !usePointOfSale){
        return false;
      }
      if (usePointOfSale && !"20".equals(pn.getStatusCode()) && !"10".equals(pn.getStatusCode())) {
        return false;
      }
      if (pn.getOrigin() == 6
          || pn.getOrigin() == 13) {
        return false;
      }
      if (pn.getOrigin() == 11
          || pn.getOrigin() == 12) {
        return false;
      }
      if(!ssALLOWCANCELWEIGHINGDELN && pn.getOrigin() == 8){
        return false;
      }
    }
    return true;
  }

  /**
   * Kijkt na of geselecteerde rijen herprint kunnen worden
   */
  public boolean areRowsSelectedForReprint() {
    // All rows must share one status, none may have status 40, and a row of origin 6 may not have
    // status 30. For status 20 without point of sale, origin 2 may not follow a row of another
    // origin, or be followed by one, because each row is compared with the row before it: origins
    // 1,1,2 fail at the third row, while 2,2 pass.
    if (selectedRows.isEmpty()) {
      return false;
    }
    String status = "";
    int origin = -1;
    for (Iterator<DTOPackingNote> it = selectedRows.iterator(); it.hasNext();) {
      DTOPackingNote pn = it.next();
      if (pn.getStatusCode().equals("40")) {
        return false;
      }
      // The empty string means no status taken yet, so the first row fixes the status that every
      // later row must match; origin -1 plays the same role for origins.
      if ("".equals(status)) {
        status = pn.getStatusCode();
      }
      if (!pn.getStatusCode().equals(status)) {
        return false;
      }
			
      if (origin == -1) {
        origin = pn.getOrigin();
      }
      if (status.equals("20") && !usePointOfSale && pn.getOrigin() != origin && (pn.getOrigin() == 2 || origin == 2)) {
        return false;
      }
			
      origin = pn.getOrigin();
			
      if (pn.getOrigin() == 6
          && pn.getStatusCode().equals("30")) {
        return false;

      }
    }
    return true;
  }

  public boolean areRowsSelectedForReExportDeliveryNotes() {
    // Re-export needs every row at status 30 and no row of origin 13.
    if (selectedRows.isEmpty()) {
      return false;
    }
    for (Iterator<DTOPackingNote> it = selectedRows.iterator(); it.hasNext();) {
      DTOPackingNote pn = it.next();
      if (!pn.getStatusCode().equals("30"))
        return false;
      if (pn.getOrigin() == 13) {
        return false;
      }
    }
    return true;
  }

  private boolean areRowsSelectedForProofOfDelivery() {
    // True only when every selected row has a proof of delivery; the internal variant below
    // applies the same rule to the internal document.
    if (selectedRows.isEmpty()) {
      return false;
    }
    DTOPackingNote pn = null;
    for (Iterator<DTOPackingNote> it = selectedRows.iterator(); it.hasNext();) {
      pn = it.next();
      if (!pn.isProofOfDelivery()) {
        return false;
      }
    }
    return true;
  }

  private boolean areRowsSelectedForInternalProofOfDelivery() {
    if (selectedRows.isEmpty()) {
      return false;
    }
    DTOPackingNote pn = null;
    for (Iterator<DTOPackingNote> it = selectedRows.iterator(); it.hasNext();) {
      pn = it.next();
      if (!pn.isInternalProofOfDelivery()) {
        return false;
      }
    }
    return true;
  }

  protected boolean routeControlSelectedNotSettledNotFinalized() {
    // Not settled means a settlement status other than 3. A missing extra info counts as not
    // finalized.
    return routeControl != null
        && routeControl.getSettlementstatus() != 3
        && (routeControl.getRouteControlExtraInfo() == null
        || (routeControl.getRouteControlExtraInfo().getFinalizationStatus() == 0));
  }

  protected boolean isTruckLoadStatusNotCompleted() {
    // Truck load status 3 or 4 counts as completed, and missing extra info counts as not
    // completed. The method dereferences routeControl, so callers must check it for null first, as
    // refreshBtnAssignToRouteControl does.
    if (routeControl.getRouteControlExtraInfo() == null) {
      return true;
    }
    return routeControl.getRouteControlExtraInfo().getTruckLoadStatus() != 4
        && routeControl.getRouteControlExtraInfo().getTruckLoadStatus() != 3;
  }

  @Override
  protected void refreshToolbar() {
    // Runs the base toolbar refresh, then reapplies the states that depend on the selection.
    super.refreshToolbar();
    refreshButtons();
  }

  @Override
  protected DataEntryFormIC createDataEntryDialog() throws Exception {
    // The dialog shares this panel's table model. The reference is kept so actionDestroy can
    // release the dialog.
    deliveryNoteDlg = new DeliveryNoteDialog(getDialogInfo(),
        getAccessLevel(), tableModel);
    return deliveryNoteDlg;
  }

  @Override
  public void deleteRecord(long id) throws Exception {

  }

  @Override
  protected IABSTableModel initTableModel() {
    // Model in which column 64 maps to the salesNote property on tab 3 only; every other tab and
    // column keeps the base mapping.
    return new PackingDeliveryNotesTableModel(getDialogInfo()) {
      @Override
      public String getColumnProperty(int col) {
        if (col == 64 && PackingDeliveryNotesTable.this.tabNr == 3) {
          return "salesNote";
        } else {
          return super.getColumnProperty(col);
        }
      }

    };
  }

  @Override
  protected TableColumnModel initTableColumnModel() {
    // Default column set. Each TableColumn takes a model index and a width in pixels, and the
    // order of adding is the display order: model columns 0, 1, 5, 6, 7, 2, 3, 4 and 25.
    TableColumnModel tcm = new DefaultTableColumnModel();

    tcm.addColumn(new TableColumn(0,
        75));
    tcm.addColumn(new TableColumn(1,
        80));
    tcm
        .addColumn(new TableColumn(
            5, 80));
    tcm.addColumn(new TableColumn(
        6, 80));
    tcm.addColumn(new TableColumn(7,
        80));
    tcm
        .addColumn(new TableColumn(
            2, 80));
    tcm.addColumn(new TableColumn(
        3, 80));
    tcm
        .addColumn(new TableColumn(
            4, 80));
    tcm
        .addColumn(new TableColumn(
            25,
            80));

    return tcm;
  }

  @Override
  public Collection getCollection(SelectionCriteria sc) throws Exception {
    // Without a parent form there are no criteria to extend, so null is returned.
    if (getParentPresentationObject()==null) {
      return null;
    }
    // Adds the tab-specific criteria from the parent JMaintainDeliveryNotes. A null result from
    // the parent later disables load more and load all and yields an empty list without any server
    // call.
    if (tabNr == 1) {
      sc = ((JMaintainDeliveryNotes) getParentPresentationObject())
          .getExtendedSelectionCriteriaPerAll(sc);
      sc = ((JMaintainDeliveryNotes) getParentPresentationObject())
          .getSelectionCriteriaForSalesNote(sc, false);

    } else if (tabNr == 2) {
      sc = ((JMaintainDeliveryNotes) getParentPresentationObject())
          .getExtendedSelectionCriteriaPerCustomer(sc);
      sc = ((JMaintainDeliveryNotes) getParentPresentationObject())
          .getSelectionCriteriaForSalesNote(sc, false);

    } else if (tabNr == 3) {
      sc = ((JMaintainDeliveryNotes) getParentPresentationObject())
          .getExtendedSelectionCriteriaPerAll(sc);
      sc = ((JMaintainDeliveryNotes) getParentPresentationObject())
          .getSelectionCriteriaForSalesNote(sc, true);
    } else if (tabNr == 4) {
      sc = ((JMaintainDeliveryNotes) getParentPresentationObject())
          .getExtendedSelectionCriteriaPerCustomer(sc);
      sc = ((JMaintainDeliveryNotes) getParentPresentationObject())
          .getSelectionCriteriaForSalesNote(sc, true);
    }

    // When DelNoteHistoryConsult is below 3, the history filter is pinned to today, or to 7 days
    // back when the setting is 2, so setting 2 on the 15th gives the 8th. The condition is
    // replaced only when it exists and its date differs; an absent filter is not added.
    if (sc != null
        && getParentPresentationObject() instanceof JMaintainDeliveryNotes
        && ABSSettings.getWorkstationSettings().getDelNoteHistoryConsult() < 3) {
      Date refDate = new Date(ABSCalendar.getInstance().getTime()
          .getTime());
      if (ABSSettings.getWorkstationSettings().getDelNoteHistoryConsult() == 2) {
        refDate = ABSDateUtils.getDatePlusDays(refDate, -7);
      }

      // replace the history filter when its date differs from the reference date
      SelectionCriteria.ConditionObject co = sc.getConditionForField("filterForHistoryConsult");
      if (co !=null && ABSDateUtils.compareSQLDates((Date) co.getValue(), refDate) != 0) {
        sc.removeCondition(co);
        sc.addCondition("filterForHistoryConsult",
            SelectionCriteria.GREATER_OR_EQUAL, refDate,
            SelectionCriteria.AND);
      }
    }
    if (sc==null) {
      btnLoadMore.setEnabled(false);
      btnLoadAll.setEnabled(false);
      return Collections.emptyList();
    } else {
      return ProxyAppServer
          .getInstance()
          .getDeliveryMgr(getDialogInfo())
          .getDetailsAllPackingAndDeliveryNotes(sc);
    }		
  }

  protected TableColumn getTableColumn(String strHeaderColumn) {
    // Linear search of the data-model columns by header text. A null header compares as empty
    // text, and no match returns null.
    TableColumn tableColumn = null;
    TableColumn[] dataModelColumns = table.getDataModelColumns();
    for (int i = 0; i < dataModelColumns.length; i++) {
      tableColumn = dataModelColumns[i];
      String strValue = "";
      if (tableColumn.getHeaderValue() != null) {
        strValue = tableColumn.getHeaderValue().toString();
      }
      if (strValue.equals(strHeaderColumn)) {
        return tableColumn;
      }
    }
    return null;
  }

  @Override
  public void populate(SelectionCriteria sc) {
    // Covers a populate that runs before the toolbar has loaded the bundle.
    if (res == null) {
      res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
    }
    // Tab 2 makes sure the showOnInvoiceAppendix column is shown, adding a new column bound to the
    // last data-model index if it is missing. Every other tab removes that column and sets its
    // model index to -1.
    if (tabNr == 2) {
      TableColumn[] dataModelColumns = table.getDataModelColumns();
      tc = getTableColumn(res.getString("showOnInvoiceAppendix"));
      if (tc == null) {
        tc = new TableColumn();
        tableColumnModel.addColumn(tc);
        tc.setModelIndex(dataModelColumns.length - 1);
      }

    } else {
      tc = getTableColumn(res.getString("showOnInvoiceAppendix"));
      if (tc != null) {
        tableColumnModel.removeColumn(tc);
        tc.setModelIndex(-1);
      }
    }
    super.populate(sc);
  }

  // Shared by the button and the table key binding; it shows the manual info for the selection's
  // single customer.
  protected class UserInstructionAction extends AbstractAction {

    @Override
    public void actionPerformed(ActionEvent e){
      btnUserInstruction.showManualInfo(getSelectedCustomer());
    }

  }

  @Override
  protected ArrayList<JABSButton> getButtonsToolBarSpecial(){
    // Loads the bundle and the settings before any button exists, because the module flags decide
    // which optional buttons are created.
    res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
    loadSettings();
    // Each main action is bound twice: to a key that works anywhere in the focused window, through
    // the input and action maps, and to a click listener. Both paths call the same action method.
    btnReprintNote = new JABSButton(true);
    btnReprintNote.setText(res.getString("btnReprintNote_Text"));
    btnReprintNote.setToolTipText(res.getString("btnReprintNote_ToolTipText"));
    btnReprintNote.setTABTraverseable(false);
    btnReprintNote.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/printinvoice.gif"));
    AbstractAction reprintAction = new AbstractAction("reprint") {

      @Override
      public void actionPerformed(ActionEvent e) {
        actionReprintNote();
      }

    };
    // F8 fires on key release (third argument true). The action name is the key that links the
    // input map entry to the action map entry.
    btnReprintNote.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, true),
        reprintAction.getValue("Name"));
    btnReprintNote.getActionMap().put(reprintAction.getValue("Name"), reprintAction);

    btnReprintNote.addActionListener(ev -> {
      actionReprintNote();
    });

    btnProcessDeliveryNote = new JABSButton(true);
    btnProcessDeliveryNote.setText(res.getString("btnProcessDeliveryNote_Text"));
    btnProcessDeliveryNote.setToolTipText(res.getString("btnProcessDeliveryNote_ToolTipText"));
    btnProcessDeliveryNote.setTABTraverseable(false);
    btnProcessDeliveryNote.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
    AbstractAction processAction = new AbstractAction("process") {

      @Override
      public void actionPerformed(ActionEvent e) {
        actionProcessNote();
      }

    };
    btnProcessDeliveryNote.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0, true),
        processAction.getValue("Name"));
    btnProcessDeliveryNote.getActionMap().put(processAction.getValue("Name"), processAction);

    btnProcessDeliveryNote.addActionListener(ev -> {
      actionProcessNote();
    });

    btnCancel = new JABSButton(true);
    btnCancel.setText(res.getString("btnCancelNote_Text"));
    btnCancel.setToolTipText(res.getString("btnCancelNote_ToolTipText"));
    btnCancel.setTABTraverseable(false);
    btnCancel.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Cancel.gif"));
    AbstractAction cancelAction = new AbstractAction("cancel") {

      @Override
      public void actionPerformed(ActionEvent e) {
        actionCancelNote();
      }

    };
    btnCancel.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0, true),
        cancelAction.getValue("Name"));
    btnCancel.getActionMap().put(cancelAction.getValue("Name"), cancelAction);

    btnCancel.addActionListener(ev -> {
      actionCancelNote();
    });

    btnAssignToRouteControl = new JABSButton(true);
    btnAssignToRouteControl.setText(res.getString("btnAssignToRouteControl"));
    btnAssignToRouteControl.setToolTipText(res.getString("btnAssignToRoute_ToolTipText"));
    btnAssignToRouteControl.setTABTraverseable(false);
    btnAssignToRouteControl.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/MoveStop.gif"));
    AbstractAction assignToRouteAction = new AbstractAction("assignToRoute") {

      @Override
      public void actionPerformed(ActionEvent e) {
        actionAssignToRoute();
      }

    };
    // Ctrl+R on release triggers assignment to the route; the listener below covers mouse clicks.
    btnAssignToRouteControl.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK, true),
        assignToRouteAction.getValue("Name"));
    btnAssignToRouteControl.getActionMap().put(assignToRouteAction.getValue("Name"), assignToRouteAction);

    btnAssignToRouteControl.addActionListener(ev -> {
      actionAssignToRoute();
    });

    //Customer specific => display button
    if(isCustomerNAF || isCustomerBDE || isCustomerBNL || isCustomerJWR || isCustomerSMG){
      // The sticker button starts disabled when the workstation does not print container stickers;
      // refreshButtons applies the same rule later.
      btnContainerSticker = new JABSButton(true);
      btnContainerSticker.setText("F6 " + res.getString("btnContainerSticker"));
      btnContainerSticker.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/printgrid.gif"));
      AbstractAction actionContainerSticker = new AbstractAction("containerSticker") {

        @Override
        public void actionPerformed(ActionEvent e) {
          actionContainerSticker();
        }

      };
      // linkActionToButton binds the action to the button and to F6 on key release.
      linkActionToButton(actionContainerSticker, btnContainerSticker, KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0, true));

      if(!ABSSettings.getWorkstationSettings().isPrintContainerSticker())
        btnContainerSticker.setEnabled(false);
    }

    // The park-note button appears with the Android packing assistant or linen module, or when the
    // workstation prints park notes; clicks go to actionPrintParkNote.
    if (hasPackingAssistantAndroid || hasLinen || ABSSettings.getWorkstationSettings().isPrintParkNote()) {
      btnPrintParkNote = new PrintParkNoteButton(getDialogInfo(), true);
      btnPrintParkNote.setName("btnPrintParkNote");
      btnPrintParkNote.addActionListener(l->actionPrintParkNote());
    }


    if(hasRESIDENTDELNOTE){
      btnViewClientDeliveryNotes = new JABSButton(true);
      btnViewClientDeliveryNotes.setText(res.getString("btnViewClientDeliveryNotes"));
      //No keyStroke
      AbstractAction actionReExportDeliveryNotes = new AbstractAction("ViewClientDeliveryNotes") {

        @Override
        public void actionPerformed(ActionEvent e) {
          openClientDeliveryNotesDialog();
        }

      };
      btnViewClientDeliveryNotes.addActionListener(actionReExportDeliveryNotes);

    }

    if(hasExportDelNoteInfo){
      btnReExportDeliveryNotes = new JABSButton(true);
      btnReExportDeliveryNotes.setText("F11 " + res.getString("btnReExportDeliveryNotes"));
      AbstractAction actionReExportDeliveryNotes = new AbstractAction("ReExportDeliveryNotes") {

        @Override
        public void actionPerformed(ActionEvent e) {
          actionReExportDeliveryNotes();
        }

      };
      linkActionToButton(actionReExportDeliveryNotes, btnReExportDeliveryNotes, KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0, true));
    }

    // The proof-of-delivery email button needs the OMD interface and exactly one POD email
    // setting, the same pair checked when adding it to the list below.
    if(hasOMDINTERFACE && hasPODEmailSettingsPOD){
      btnProofOfDeliveryEmail = new JABSButton(true);
      btnProofOfDeliveryEmail.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/emailinvoice.gif"));
      btnProofOfDeliveryEmail.setText("F4 " + res.getString("btnProofOfDeliveryEmail_Text"));
      btnProofOfDeliveryEmail.setToolTipText("F4 " + res.getString("btnProofOfDeliveryEmail_Text"));
      AbstractAction actionProofOfDeliveryEmail = new AbstractAction("emailProofOfDelivery") {

        @Override
        public void actionPerformed(ActionEvent e) {
          actionProofOfDeliveryEmail();
        }
      };
      linkActionToButton(actionProofOfDeliveryEmail, btnProofOfDeliveryEmail, KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, true));
    }

    if(hasOMDINTERFACE){
      // Both view buttons, the normal one and the internal one, are created with the OMD
      // interface; they share the find icon and differ in the document they open.
      btnProofOfDeliveryView = new JABSButton(true);
      btnProofOfDeliveryView.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
      btnProofOfDeliveryView.setText("F10 " + res.getString("btnProofOfDeliveryView_Text"));
      btnProofOfDeliveryView.setToolTipText("F10 " + res.getString("btnProofOfDeliveryView_Text"));
      AbstractAction actionProofOfDeliveryView = new AbstractAction("viewProofOfDelivery") {

        @Override
        public void actionPerformed(ActionEvent e) {
          actionProofOfDeliveryView();
        }
      };
      linkActionToButton(actionProofOfDeliveryView, btnProofOfDeliveryView, KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, true));
      btnInternalProofOfDeliveryView = new JABSButton(true);
      btnInternalProofOfDeliveryView.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
      btnInternalProofOfDeliveryView.setText("SHIFT-F10 " + res.getString("btnInternalProofOfDeliveryView_Text"));
      btnInternalProofOfDeliveryView.setToolTipText("SHIFT-F10 " + res.getString("btnInternalProofOfDeliveryView_Text"));
      AbstractAction actionInternalProofOfDeliveryView = new AbstractAction("viewInternalProofOfDelivery") {

        @Override
        public void actionPerformed(ActionEvent e) {
          actionProofOfDeliveryView(true);
        }
      };
      linkActionToButton(actionInternalProofOfDeliveryView, btnInternalProofOfDeliveryView, KeyStroke.getKeyStroke(KeyEvent.VK_F10, 16, true));
    }

    btnUserInstruction = new JABSUserInstructionButton(getDialogInfo(), getParentFrame(), "MaintainDeliveryNotes");

    AbstractAction actionUserInstruction = new UserInstructionAction();
    linkActionToButton(actionUserInstruction, btnUserInstruction, KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_DOWN_MASK, true));

    linkActionToTable(actionUserInstruction, KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_DOWN_MASK, false));



    // List order is the toolbar order; optional buttons are added only when they were created.
    ArrayList<JABSButton> listToolBar = new ArrayList<>();
    listToolBar.add(btnReprintNote);
    listToolBar.add(btnProcessDeliveryNote);
    listToolBar.add(btnCancel);
    listToolBar.add(btnAssignToRouteControl);
    listToolBar.add(btnUserInstruction);
    if(btnContainerSticker != null){
      listToolBar.add(btnContainerSticker);
    }
    listToolBar.add(btnPrintParkNote);
    if(btnViewClientDeliveryNotes != null){
      listToolBar.add(btnViewClientDeliveryNotes);
    }
    if(btnReExportDeliveryNotes != null){
      listToolBar.add(btnReExportDeliveryNotes);
    }
    // The F3 email button is always created; refreshButtons enables it only for selections that
    // may be emailed.
    btnEmailDN = new JABSButton(true);
    btnEmailDN.setText("F3 " + res.getString("btnEmailDN"));
    btnEmailDN.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/emailinvoice.gif"));
    AbstractAction actionEmailDeliveryNote = new AbstractAction("EmailDeliveryNote ") {

      @Override
      public void actionPerformed(ActionEvent e) {
        actionEmailDN();
      }

    };
    linkActionToButton(actionEmailDeliveryNote, btnEmailDN, KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, true));

    listToolBar.add(btnEmailDN);
    if(hasOMDINTERFACE && hasPODEmailSettingsPOD){
      listToolBar.add(btnProofOfDeliveryEmail);
    }
    if(hasOMDINTERFACE){
      listToolBar.add(btnProofOfDeliveryView);
      listToolBar.add(btnInternalProofOfDeliveryView);
    }

    // Three workstation settings hide cancel, assign and email. The buttons stay in the list and
    // are only made invisible.
    btnCancel.setVisible(!ABSSettings.getWorkstationSettings().isHideMPDNCancelButton());
    btnAssignToRouteControl.setVisible(!ABSSettings.getWorkstationSettings().isHideMPDNAssignlButton());
    btnEmailDN.setVisible(!ABSSettings.getWorkstationSettings().isHideMPDNEmailButton());

    return listToolBar;
  }

  private void actionPrintParkNote() {
    // Parks the single selected note and prints its park note. A user profile without an employee
    // only prints. Otherwise a note being processed at another workstation is refused, and after
    // confirmation PARKEDBYEMPLOYEE_ID is written on the server and copied into the DTO, so
    // isChangeAllowedForPackingNote sees it before the next grid load.
    Employee currentEmployee = ProxyAppServer.getInstance().getSysUserProfile().getEmployee();

    DTOPackingNote selectedRow = selectedRows.get(0);
    btnPrintParkNote.setPackingNoteInfo(new DTONumber(selectedRow.getID(), selectedRow.getNoteNumber()));
    try {
      if(null == currentEmployee){
        //no employee for the logged on user, so just print it without logging anything
        btnPrintParkNote.doPrint();
      }else if(validateRowInProcessAtWorkstation(selectedRow)){
        String messageKey = "msgConfirmParkNote";
        String msg = res.getString(messageKey);
        if(JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(PackingDeliveryNotesTable.this, msg, res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)){
          //employee set so log the parked info
          ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).updateColumn("PACKINGNOTE", "PARKEDBYEMPLOYEE_ID",  selectedRow.getID(), Long.valueOf(currentEmployee.getID()), 2);
          selectedRow.setParkedByEmployee(currentEmployee.getName());
          //then print the document
          btnPrintParkNote.doPrint();
        }
      }
    }catch(ServerArchipelException e) {
      ExceptionHandler.handleWithLogOnly(e, e.getMessage());
    }
  }

  private boolean validateRowInProcessAtWorkstation(DTOPackingNote selectedRow) throws ServerArchipelException {
    // Reads INPROCESSATWORKSTATION_ID for the note; a missing value becomes -1 through toLong. A
    // positive ID belonging to another workstation shows an error and returns false; 0, -1 or this
    // workstation's own ID pass.
    long inProcessAtWorkstationID = ABSNumberUtils.toLong(ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getObjectByCode("PACKINGNOTE", "INPROCESSATWORKSTATION_ID", 1, new String[]{"PACKINGNOTE_ID"}, new Long[]{selectedRow.getID()}), -1L);
    if(inProcessAtWorkstationID > 0 && inProcessAtWorkstationID != ABSSettings.getWorkstationSettings().getID()){
      JOptionPane.showMessageDialog(this, res.getString("msgParkingNotAllowed"), res.getString("msgWarning"), JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }

  public void actionProcessNote() {
    // Processes the selection in four steps: reload the notes from the server, handle the notes
    // without deliverables, ask how to process and print, then start ProcessThread with the notes
    // to process followed by the notes set to status 40. Packing-assistant and linen setups must
    // first pass isChangeAllowedForPackingNote. Several checks can end the run early with a
    // return.
    boolean oneCustomer = true;
    boolean isCustomerSuppressPrintDelNote = false;
    boolean isCustomerPN = false;
    boolean restoreDeliveryVariations = false;
    boolean wasJOptionPaneWithRestoreDeliveryVariationsDisplayed = false;
    long prevID = -1;
    // notesForProcess keeps their status; notesForProcessWithStatusCancel hold notes the user
    // chose to cancel, which get status 40.
    List<PackingNote> notesForProcess = new ArrayList<>();
    List<PackingNote> notesForProcessWithStatusCancel = new ArrayList<PackingNote>();
    boolean checkNoDeliverables = true;
    int optionNoDeliverables = -1;
    Status cancelStatus = null;
    Employee employee = null;
    if (!(hasPackingAssistantAndroid || hasLinen) || isChangeAllowedForPackingNote(false)) {
      ArrayList<Long> pnIDds = (ArrayList<Long>) selectedRows.stream().map(PersistentObject::getID).collect(Collectors.toList());
      try {
        // Status 40 of type PN is fetched once and given to each note the user chooses to cancel;
        // if the fetch fails it stays null.
        cancelStatus = (Status) ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getStatus("PN",
            "40");
      } catch (Exception ex) {
        ExceptionHandler.handleWithDialog(ex, res.getString("msgError_getting_status"));
      }
      List<PackingNote> pnList = null;
      pnList = new ArrayList<PackingNote>();
      try {
        // A server error yields an empty list, so nothing is processed and no prompt appears.
        pnList = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getAllPackingDeliveryNotesForProcess(pnIDds, true, false, false);
      } catch (ServerArchipelException e1) {
        pnList = new ArrayList<PackingNote>();
      }
      for (Iterator it = pnList.iterator(); it.hasNext(); ) {
        checkNoDeliverables = true;
        PackingNote pn = null;
        try {
          pn = (PackingNote) it.next();
          // A note has deliverables when it has containers. The lines are checked through
          // isPackingNoteEmpty only when there are no containers and the lines are present.
          if ((pn.getAllPNContainers() != null && !pn.getAllPNContainers().isEmpty())
              || pn.getAllPackingNoteLines() == null) {
            if (!pn.getAllPNContainers().isEmpty()) {
              checkNoDeliverables = false;
            }
          } else {
            if (!isPackingNoteEmpty(pn)) {
              checkNoDeliverables = false;
            }
          }
          // isCustomerPN turns on the print-linked-notes choice in the dialogs below.
          if ((hasCustomerPackingNote && (pn.getOrigin() == 16))) {
            isCustomerPN = true;
          }
          // note without deliverables: ask whether to print or cancel it
          if ((checkNoDeliverables && !(finalizeDNwithoutLines == SystemSettingValues.SS_FINALIZEDNWITHOUTLINES_YES_WITHOUT_LINES_OR_WITH_0_DELIVERY_LINES_UNLESS_NEGATIVE_DELIVERY_VARIATIONS
              && isNegativeDeliveryVariationLinkedToPN(pn.getID()) && !packingNoteHasToBeDeliveredAmount(pn)))) {
            if (firstShow) {
              Object[] options = null;
              // With the YES setting the options are print, cancel note and cancel print; the NO
              // and UNLESS_NEGATIVE settings offer only cancel note and cancel print. Any other
              // value leaves options null, the pane shows its default buttons, and no option can
              // match.
              switch (finalizeDNwithoutLines){
                case SystemSettingValues.SS_FINALIZEDNWITHOUTLINES_YES_WITHOUT_LINES_OR_WITH_0_DELIVERY_LINES:
                  options = new Object[]{res.getString("lblPrint1"), res.getString("lblCancel_Note1"),
                      res.getString("lblCancel_Print")};
                  break;
                case SystemSettingValues.SS_FINALIZEDNWITHOUTLINES_NO_WITHOUT_LINES_OR_WITH_0_DELIVERY_LINES:
                case SystemSettingValues.SS_FINALIZEDNWITHOUTLINES_YES_WITHOUT_LINES_OR_WITH_0_DELIVERY_LINES_UNLESS_NEGATIVE_DELIVERY_VARIATIONS:
                  options = new Object[]{res.getString("lblCancel_Note1"), res.getString("lblCancel_Print")};
                  break;
              }
              JOptionPane pane = new JOptionPane(res.getString("msgNo_products"),
                  JOptionPane.WARNING_MESSAGE, finalizeDNwithoutLines == SystemSettingValues.SS_FINALIZEDNWITHOUTLINES_YES_WITHOUT_LINES_OR_WITH_0_DELIVERY_LINES ?
                  JOptionPane.YES_NO_CANCEL_OPTION : JOptionPane.OK_CANCEL_OPTION, null, options, options != null ? options[0] : null);
              JDialog dialog = pane.createDialog(this, res.getString("titlePrint_Delivery_Note"));
              dialog.pack();
              dialog.setVisible(true);
              dialog.dispose();
              // The pressed button is found by comparing getValue with each option; closing the
              // dialog leaves -1, which skips the note. The answer stays in optionNoDeliverables
              // and is reused for later empty notes, because the question is asked only once per
              // run.
              for (int i = 0; options != null && i < options.length; i++) {
                if (options != null && options[i].equals(pane.getValue())) {
                  optionNoDeliverables = i;
                  break;
                }
              }
              firstShow = false;
            }

            if (optionNoDeliverables != -1) {
              // Index meaning depends on the list. With three options, 2 skips the note and 1
              // cancels it; with two options, 1 skips and 0 cancels. The remaining choice, index 0
              // of three, falls through and the note is processed as it is.
              if (finalizeDNwithoutLines == SystemSettingValues.SS_FINALIZEDNWITHOUTLINES_YES_WITHOUT_LINES_OR_WITH_0_DELIVERY_LINES &&
                  optionNoDeliverables == 2 ||
                  finalizeDNwithoutLines != SystemSettingValues.SS_FINALIZEDNWITHOUTLINES_YES_WITHOUT_LINES_OR_WITH_0_DELIVERY_LINES
                      && optionNoDeliverables == 1) {
                // cancel, do not process!
                continue;
              } else if ((finalizeDNwithoutLines == SystemSettingValues.SS_FINALIZEDNWITHOUTLINES_YES_WITHOUT_LINES_OR_WITH_0_DELIVERY_LINES &&
                  optionNoDeliverables == 1) || (finalizeDNwithoutLines != SystemSettingValues.SS_FINALIZEDNWITHOUTLINES_YES_WITHOUT_LINES_OR_WITH_0_DELIVERY_LINES &&
                  optionNoDeliverables == 0)) {
                // cancel, process PN with status cancel!
                pn.setStatus(cancelStatus);
                notesForProcessWithStatusCancel.add(pn);
                // The restore-variations question is asked once per run and never for a note of
                // origin 21. A yes marks this note and every later cancelled note in the run.
                if (!wasJOptionPaneWithRestoreDeliveryVariationsDisplayed && pn.getOrigin() != 21) {

                  int r = JOptionPane.showConfirmDialog(this, res.getString("msgRestoreDeliveryVariations"),
                      res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
                  if (r == JOptionPane.YES_OPTION) {
                    restoreDeliveryVariations = true;
                  }
                  wasJOptionPaneWithRestoreDeliveryVariationsDisplayed = true;
                }
                if (restoreDeliveryVariations) {
                  pn.setShouldRestoreDeliveryVariations(true);
                }
                continue;
              }
            } else {
              // no option chosen: skip the note
              continue;
            }
          }
          notesForProcess.add(pn);
        } catch (Exception e) {
          // An error while sorting one note is only logged. If the note had been read before the
          // error, the cut-off and customer checks below still run for it.
          ExceptionHandler.handleWithLogOnly(e, e.getMessage());
        }
        if (pn == null) {
          continue;
        }
        empIDRecordedAtProcessDN = ProxyAppServer.getInstance().getIntegerSettingValue("EMPIDRECORDEDATPROCESSDN");
        // Cut-off checks run only for a single selected row and a positive
        // ALLOWDELIVERYBEFORECUTOFF, and only when the delivery date is on or before the oldest
        // cut-off date. For customers without isDirectInvDeliveries, setting 1 asks whether to
        // continue and setting 2 blocks. Setting 3 asks for customers with isDirectInvDeliveries
        // and blocks all others. A no or a block ends the whole action.
        if (selectedRows.size() == 1 && allowDeliveryBeforeCutOff > 0) {
          Date oldestCutoffDate = null;
          try {
            oldestCutoffDate = ABSDateUtils.fromLongToDate(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
                .getOldestCutoffDate(pn.getID()));
          } catch (Exception e) {
            ExceptionHandler.handle(e);
          }

          if (allowDeliveryBeforeCutOff > 0 && (oldestCutoffDate != null && ABSDateUtils.compareSQLDates(pn.getDeliveryDate(),
              oldestCutoffDate) <= 0)) {
            if (allowDeliveryBeforeCutOff == 1 && !pn.getCustomer().isDirectInvDeliveries()) {
              int r = JOptionPane.showConfirmDialog(this, res.getString("msgCutOffDate") + " "
                      + ABSStringUtils.getABSDateFormatted(Locale.getDefault(), oldestCutoffDate) + ". " + res.getString("msgContinue"),
                  res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
              if (r == JOptionPane.NO_OPTION) {
                return;
              }
            } else if (allowDeliveryBeforeCutOff == 2 && !pn.getCustomer().isDirectInvDeliveries()) {
              JOptionPane.showMessageDialog(this,
                  res.getString("msgErrorCutOffDate") + " " + ABSStringUtils.getABSDateFormatted(Locale.getDefault(),
                      oldestCutoffDate) + "!", res.getString("msgError"),
                  JOptionPane.ERROR_MESSAGE);
              return;
            } else if (allowDeliveryBeforeCutOff == 3) {
              if (pn.getCustomer().isDirectInvDeliveries()) {
                int r = JOptionPane.showConfirmDialog(this, res.getString("msgCutOffDate") + " "
                        + ABSStringUtils.getABSDateFormatted(Locale.getDefault(),oldestCutoffDate) + ". " + res.getString("msgContinue"),
                    res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
                if (r == JOptionPane.NO_OPTION) {
                  return;
                }
              } else {
                JOptionPane.showMessageDialog(this,
                    res.getString("msgErrorCutOffDate") + " " + ABSStringUtils.getABSDateFormatted(Locale.getDefault(),
                        oldestCutoffDate) + "!", res.getString("msgError"),
                    JOptionPane.ERROR_MESSAGE);
                return;
              }
            }
          }
        }
        // The first note's customer fixes prevID and the suppress-print flag, and any other
        // customer clears oneCustomer. The print choice is therefore disabled only when every note
        // belongs to one customer that suppresses delivery note printing.
        if (prevID == -1) {
          prevID = pn.getCustomer().getID();
          isCustomerSuppressPrintDelNote = pn.getCustomer().isSuppressPrintDelNote();
        } else if (pn.getCustomer().getID() != prevID) {
          oneCustomer = false;
        }
      }
      try {
        boolean print = false;
        boolean printLinkedNotes = false;
        int noOfColli = -1;
        // Print container sticker
        if (ABSSettings.getWorkstationSettings().isPrintContainerSticker() && (tabNr == 1 || tabNr == 2)) {
          String hlp = res.getString("Process") + " " + (notesForProcess.size()) + (!notesForProcessWithStatusCancel.isEmpty() ?
              notesForProcessWithStatusCancel.size() : "") + " " + res.getString
              ("notes") + " " + res.getString("to_Deliverynote_");
          SelectContainerStickerReportWihEmplDlg dlgContainerSticker = new SelectContainerStickerReportWihEmplDlg(getDialogInfo(), MainFrame.getInstance(),
              1, isCustomerPN) {
            @Override
            protected boolean isFromMaintainDeliveryNote() {
              return true;
            }
          };
          dlgContainerSticker.setTitle(res.getString("Process_notes_in"));
          dlgContainerSticker.setTextForAdditionalLabel(hlp);
          if (oneCustomer && isCustomerSuppressPrintDelNote) {
            dlgContainerSticker.getButtonPanel().getComponent(1).setEnabled(false);
          }
          dlgContainerSticker.pack();
          dlgContainerSticker.setVisible(true);
          noOfColli = dlgContainerSticker.getSelectedNoOfColi();
          int action = dlgContainerSticker.getSelectedAction();
          employee = dlgContainerSticker.getSelectedEmployee();
          if (action == 3) {
            firstShow = true;
            return;
          } else if (action == 2) {
            print = true;
            printLinkedNotes = dlgContainerSticker.isPrintLinkedNotes();
          }
        } else if (!notesForProcess.isEmpty()) {
          // A positive EMPIDRECORDEDATPROCESSDN asks for an employee, with the same action codes;
          // otherwise a plain option pane asks.
          if (empIDRecordedAtProcessDN > 0) {
            ProcessDNWithEmployeeDlg dlgProcessDNEmployee = new ProcessDNWithEmployeeDlg(getDialogInfo(), MainFrame.getInstance());

            dlgProcessDNEmployee.setTitle(res.getString("Process_notes_in"));
            if (oneCustomer && isCustomerSuppressPrintDelNote) {
              dlgProcessDNEmployee.getButtonPanel().getComponent(1).setEnabled(false);
            }
            dlgProcessDNEmployee.pack();
            dlgProcessDNEmployee.setVisible(true);
            employee = dlgProcessDNEmployee.getSelectedEmployee();
            int action = dlgProcessDNEmployee.getSelectedAction();
            dlgProcessDNEmployee = null;
            if (action == 3) {
              noOfColli = -1;
              firstShow = true;
              return;
            } else if (action == 2) {
              print = true;
            }
            //if print configuration is not set then print 1 copy.
            if (action == 1 && noOfColli < 0) {
              // Plain OK in the employee dialog takes the copy count from the DeliveryNote.rpt
              // configuration, or 1 when none exists.
              FormPrintConfiguration printConfig = PrintingEngineManager.getInstance().hasPrintConfiguration
                  ("MaintainDeliveryNotes", "DeliveryNote.rpt", ABSSettings.getWorkstationSettings());
              if (printConfig != null) {
                noOfColli = printConfig.getNumberOfCopies();
              } else {
                noOfColli = 1;
              }
            }
          } else {
            JABSCheckBox cbPrintLinkedNotes = new JABSCheckBox(res.getString("lblPrintLinkedNotes"));
            Object[] options = {res.getString("OK"), res.getString("OK_Print"), res.getString("Cancel")};
            // The no-button icon is changed only while this pane is built and then set back, so
            // later panes keep the default icon.
            UIManager.put("OptionPane.noButtonIcon", ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Okplus.gif"));
            JOptionPane pane = new JOptionPane(res.getString("Process") + " " + (notesForProcess.size()) + " " + res.getString
                ("notes") + " " + res.getString("to_Deliverynote_"), JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION, null, options,
                options[0]);
            JDialog dialog = pane.createDialog(this, res.getString("Process_notes_in"));
            UIManager.put("OptionPane.noButtonIcon", ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/No.gif"));
            if (isCustomerPN) {
              pane.add(cbPrintLinkedNotes);
            }
            // For a single customer that suppresses delivery note printing, the print button
            // inside the pane is disabled, and the linked-notes checkbox takes the same enabled
            // state.
            if (oneCustomer) {
              JPanel p2 = (JPanel) pane.getComponent(1);
              p2.getComponent(1).setEnabled(!isCustomerSuppressPrintDelNote);
              if (isCustomerPN) {
                cbPrintLinkedNotes.setEnabled(p2.getComponent(1).isEnabled());
              }
            }
            dialog.pack();
            dialog.setVisible(true);
            dialog.dispose();
            // A pane closed without a choice returns null and counts as cancel, which resets
            // firstShow and ends the action.
            if (pane.getValue() == null || pane.getValue().toString().equals(options[2])) {
              firstShow = true;
              return;
            } else if (pane.getValue().toString().equals(options[1])) {
              print = true;
            }
            if (print && cbPrintLinkedNotes.isSelected()) {
              printLinkedNotes = true;
            }
          }
        }
        // Printing previews by default unless the DeliveryNote.rpt configuration says otherwise. A
        // colli count that is still unset takes the configured copy count, or 1.
        if (print) {
          preview = true;
          FormPrintConfiguration printConfig = PrintingEngineManager.getInstance().hasPrintConfiguration
              ("MaintainDeliveryNotes", "DeliveryNote.rpt", ABSSettings.getWorkstationSettings());
          if (printConfig != null) {
            preview = printConfig.isPreview();
          }
          if (noOfColli < 0) {
            noOfColli = (printConfig != null) ? printConfig.getNumberOfCopies() : 1;
          }
        }
        //check open cleanroom batches
        if (hasCleanroomBatches && checkOpenCrbInProcessDN > 0 && (notesForProcess.size() == 1)) {
          String openCRBforPN = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getOpenCRBforPN(notesForProcess.get(0).getID());
          if (openCRBforPN != null && !openCRBforPN.isEmpty()) {
            if (checkOpenCrbInProcessDN == 1) {
              if (JOptionPane.showConfirmDialog(null, res.getString("msgOpenCleanroomBatch1") + " " + openCRBforPN + " "
                      + res.
                      getString("msgOpenCleanroomBatch2"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION,
                  JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
                return;
              }
            } else if (checkOpenCrbInProcessDN == 2) {
              JOptionPane.showMessageDialog(null, res.getString("msgOpenCleanroomBatch1") + " " + openCRBforPN + " " + res
                  .getString("msgOpenCleanroomBatch3"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
              return;
            }
          }
        }
        // Cancelled notes are appended after the processed ones; unionLists skips any note that is
        // already present.
        new ProcessThread(getDialogInfo(), unionLists(notesForProcess, notesForProcessWithStatusCancel), print, noOfColli, preview,
            printLinkedNotes, employee).start();
        firstShow = true;
      } catch (Exception e) {
        ExceptionHandler.handle(e);
      }
    }
  }

  private static <T> List<T> unionLists(List<T> list1, List<T> list2) {
    // Adds to list1 every item of list2 it does not already contain, compared by equals, and
    // returns list1 itself, changed in place. Example: [a,b] and [b,c] give [a,b,c].
    if (list2 != null && !list2.isEmpty()) {
      for (Iterator<T> it = list2.iterator(); it.hasNext(); ) {
        T t = it.next();
        if (list1.indexOf(t) == -1) {
          list1.add(t);
        }
      }
      return list1;
    }
    return list1;
  }

  public void actionReprintNote() {
    // Reprints on a new thread. Rows are sorted by origin, which reorders selectedRows itself, and
    // are split only where the origin changes to or from 3, so correction tickets print apart from
    // other notes. Example: origins 1,2,3,3,5 give the groups [1,2], [3,3] and [5], each passed to
    // actionReprintNotePerOrigin.
    if (selectedRows != null && !selectedRows.isEmpty()) {
      new Thread() {
        @Override
        public void run() {
          int origin = -1;
          ArrayList<DTOPackingNote> selectedRowsPerOrigin = new ArrayList<>();
          Collections.sort(selectedRows, (pn1, pn2) -> Integer.compare(pn1.getOrigin(), pn2.getOrigin()));
          for (DTOPackingNote pn : selectedRows) {
            if (origin == -1) {
              origin = pn.getOrigin();
            }
            if (pn.getOrigin() != origin) {
              if (pn.getOrigin() == 3 || origin == 3) {
                actionReprintNotePerOrigin(selectedRowsPerOrigin);
                selectedRowsPerOrigin = new ArrayList<>();
              }
            }
            selectedRowsPerOrigin.add(pn);
            origin = pn.getOrigin();
          }
          actionReprintNotePerOrigin(selectedRowsPerOrigin);
        }
      }.start();
    }
  }

  public void actionReprintNotePerOrigin(ArrayList selectedRows) {
    // The first row of the group decides the report. Origin 3 prints correction tickets. Status
    // 10, or status 20 with an origin other than 1 and 2 and no point of sale, prints packing
    // notes. Everything else prints delivery notes on DeliveryNote.rpt, or on AirplaneTag.rpt for
    // isCustomerBUB with an origin other than 2, or for isCustomerSRD with the load optimizer
    // document flag set to 1.
    if (selectedRows == null || selectedRows.isEmpty()) return;
    String type = "";
    boolean printDeliveryNotes = false;
    //default
    String reportSelectedName = "Packingnote.rpt";
    DTOPackingNote pn = (DTOPackingNote)selectedRows.get(0);
    if (pn.getOrigin() == 3)
    {
      type = res.getString("correction_tickets");
      reportSelectedName = "CorrectionTicket.rpt";
    }
      else if (pn.getStatusCode().equals("10") ||
          (pn.getStatusCode().equals("20")
          && pn.getOrigin() != 2 && pn.getOrigin() != 1 && !usePointOfSale))
      {
        type = res.getString("packingnotes");
      }
      else
      {
        type = res.getString("deliverynotes");
        printDeliveryNotes = true;

        if ((isCustomerBUB && pn.getOrigin() != 2) ||
           (isCustomerSRD && pn.getPrintLoadOptimizerDocument() == 1))
          reportSelectedName = "AirplaneTag.rpt";
        else
          reportSelectedName = "DeliveryNote.rpt";

      }
    int printOrderFormSetting = 0;
    boolean hasCommMethodOrder = false;
    int noOfColli = -1;
    if (printDeliveryNotes)
    {
      // The colli count is asked only on tabs 1 and 2 of sticker workstations; otherwise it stays
      // -1 and no stickers print.
      if ((tabNr == 1 || tabNr == 2) && ABSSettings.getWorkstationSettings().isPrintContainerSticker())
      {
        SelectContainerStickerReportDlg dlg = new SelectContainerStickerReportDlg(getDialogInfo(), MainFrame.getInstance(),
              1);

        dlg.setVisible(true);
        noOfColli = dlg.getSelectedNoOfColi();
      }

      // The order form setting applies only on tabs 1 and 2, and it is set to 0 when no selected
      // customer uses the order communication method.
      printOrderFormSetting = tabNr==1 || tabNr==2? ABSSettings.getWorkstationSettings().getPrintOrderForm() : 0;
            
      if (printOrderFormSetting != 0)
      {
        ArrayList customers = new ArrayList();
        Iterator it = selectedRows.iterator();
        while (it.hasNext())
        {
          DTOPackingNote dn = (DTOPackingNote)it.next();
          // Rows without a customer ID load their note to fill it in; a failed load is only logged
          // and the negative ID is still added.
          if (dn.getCustomerID() < 0){
            try{
              PackingNote packingNote = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(dn.getID(),false, false, false);
              dn.setCustomerID(packingNote.getCustomer().getID());
            }catch(Exception e){
              ExceptionHandler.handleWithLogOnly(e,"");                        
            }
          }
          customers.add(Long.valueOf(dn.getCustomerID()));
        }

        try
        {
          hasCommMethodOrder = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).isCustomerCommMethodOrder(customers);
        }
        catch (Exception e)
        {
          ExceptionHandler.handle(e);
        }
      }

      if (!hasCommMethodOrder) printOrderFormSetting = 0;

      // 1 = ask whether to print the order form, 2 = print it
      if (printOrderFormSetting == 1)
      {
        // The default button is No. Yes turns the setting into 2, which makes the order form print
        // with the notes.
        Object[] options = { res.getString("btnYes"), res.getString("btnNo")};
        int nRet = JOptionPane.showOptionDialog(this, res.getString("msgPrintOrderFormRpt"), res.getString("msgQuestion"),
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1] );
        if (nRet == JOptionPane.NO_OPTION || nRet == JOptionPane.CLOSED_OPTION)
          printOrderFormSetting = 0;
        else if (nRet == JOptionPane.YES_OPTION)
        {
          printOrderFormSetting = 2;
        }
      }
    }

    int objIndex = 5;
    Object[] options = new Object[objIndex];
    JABSCheckBox cbMentionReprint = new JABSCheckBox(res.getString("lblMentionReprint"));
    JABSCheckBox cbPreview = new JABSCheckBox(res.getString("lblPreviewBeforePrint"));
    JABSCheckBox cbExcludeSuppressedNotes = new JABSCheckBox(res.getString("cbExcludeSuppress"));
    JABSCheckBox cbPrintConsignmentNotes = new JABSCheckBox(res.getString("cbPrintConsignment"));

    // Preview is forced off when order forms print for several notes; otherwise it starts from the
    // print configuration of the chosen report.
    if (printOrderFormSetting == 2 && selectedRows.size() > 1)
    {
      cbPreview.setSelected(false);
      cbPreview.setEnabled(false);
    }
    else
    {
      FormPrintConfiguration fpc = PrintingEngineManager.getInstance().hasPrintConfiguration(getFormName(), reportSelectedName, ABSSettings.getWorkstationSettings());
      if (fpc != null)
        cbPreview.setSelected(fpc.isPreview());
      else
        cbPreview.setSelected(false);
    }

    int idx = 0;
    options[idx++] = res.getString("Reprint") + " " + selectedRows.size() + " " + type + " ?";
    options[idx++] = cbMentionReprint;
    options[idx++] = cbPreview;
    options[idx++] = cbExcludeSuppressedNotes;
    // The exclude and consignment checkboxes can change only on tabs 1 and 2; tabs 3 and 4 keep
    // them cleared.
    cbExcludeSuppressedNotes.setEnabled(tabNr == 1 || tabNr == 2);
    if (tabNr == 3 || tabNr == 4) {
      cbExcludeSuppressedNotes.setSelected(false);
    }
        
    options[idx++] = cbPrintConsignmentNotes;
    cbPrintConsignmentNotes.setEnabled(tabNr == 1 || tabNr == 2);
    if (tabNr == 3 || tabNr == 4) {
      cbPrintConsignmentNotes.setSelected(false);
    }

    // The options array is shown as the message, so the question and the four checkboxes stack in
    // one pane. Anything but OK ends the reprint.
    int nRet = JOptionPane.showConfirmDialog(getParent(), options, res.getString("Reprint_notes"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
    if (JOptionPane.OK_OPTION != nRet) return;

    // Dispatch tests the first row again. Point-of-sale delivery notes are handled first, which is
    // why the packing-note test further down can leave out the point-of-sale check. Both delivery
    // note paths print container stickers before the notes.
    if (printDeliveryNotes && usePointOfSale)
    {
      printContainerStickerReports(selectedRows, noOfColli);
      actionPrintDeliveryNote(selectedRows, cbMentionReprint.isSelected(), cbPreview.isSelected(),
                  printOrderFormSetting == 2, cbExcludeSuppressedNotes.isSelected(), true, cbPrintConsignmentNotes.isSelected());
    }
    else if (pn.getOrigin() == 3)
      actionPrintCorrectionTicket(selectedRows, cbMentionReprint.isSelected(), cbPreview.isSelected());
    else if (pn.getStatusCode().equals("10") ||
        (pn.getStatusCode().equals("20")
          && pn.getOrigin() != 2 && pn.getOrigin() != 1))
          preparePackingNotesListForPrint(selectedRows, cbMentionReprint.isSelected(), cbPreview.isSelected(),cbExcludeSuppressedNotes.isSelected());
    else
    {
      printContainerStickerReports(selectedRows, noOfColli);
      actionPrintDeliveryNote(selectedRows, cbMentionReprint.isSelected(),  cbPreview.isSelected(),
                  printOrderFormSetting == 2, cbExcludeSuppressedNotes.isSelected(), true, cbPrintConsignmentNotes.isSelected());
    }

  }

  private void printContainerStickerReports(ArrayList selectedRows, int noOfColli) {
    // Does nothing without rows, without a positive colli count, or on tabs 3 and 4, and leaves
    // out origins 3, 2, 11 and 12. Each remaining note becomes a PackingNote stub that carries
    // only its ID and a customer, reached through a blank distribution point and department.
    if (selectedRows == null || selectedRows.isEmpty() || noOfColli <= 0
        || tabNr == 3 || tabNr == 4
        ) {
      return;
    }
    ArrayList<PackingNote> pnListForContainerStickerPrinting = new ArrayList<>();
    PackingNote pn;

    for (DTOPackingNote selectedPN : (ArrayList<DTOPackingNote>) selectedRows) {
      if (selectedPN.getOrigin() == 3
          || selectedPN.getOrigin() == 2 
          || selectedPN.getOrigin() == 11 
          || selectedPN.getOrigin() == 12
          ) {
        continue;
      }

      pn = new PackingNote(selectedPN.getID());
      pn.setDistributionPoint(new DistributionPoint());
      pn.getDistributionPoint().setDepartment(new Department());
      pn.getDistributionPoint().getDepartment().setCustomer(new Customer(selectedPN.getCustomerID()));

      pnListForContainerStickerPrinting.add(pn);
    }

    printContainerStickerReportAndUpdateNbOfColli(pnListForContainerStickerPrinting, noOfColli);
  }

  private void printContainerStickerReportAndUpdateNbOfColli(List<PackingNote> pnListForContainerStickerPrinting, int noOfColli) {
    // Prints the stickers for all stubs. When STORECONTAINERSTICKERS is 1, the colli count is
    // stored afterwards for the same IDs, so a failed print stores nothing.
    if (pnListForContainerStickerPrinting.isEmpty()) {
      return;
    }
    PrintContainerStickerReport pcs = new PrintContainerStickerReport(getDialogInfo(),"MaintainDeliveryNotes");
    try {
      pcs.printContainerStickerReports(pnListForContainerStickerPrinting, noOfColli);
      //only persist the container info AFTER printing
      if (ProxyAppServer.getInstance().getIntegerSettingValue("STORECONTAINERSTICKERS") == 1) {
        ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).storeNumberOfColli(
        pnListForContainerStickerPrinting.stream().map(pn->pn.getID()).collect(Collectors.toList()),noOfColli);
      }
    } catch (Exception e) {
      ExceptionHandler.handle(e);
    }
  }

  public void preparePackingNotesListForPrint(ArrayList selectedRows, boolean mentionReprint, boolean preview, boolean excludeSuppressedNotes)
  {
    // Splits packing note reprints three ways. With the load optimizer module, unless both
    // isCustomerLLG and bag tags are on, notes go to the packing note list, the optimized load
    // list or, for isCustomerSRD, two separate lists. With LLG and bag tags, the notes' bag tags
    // print. Otherwise every note prints on Packingnote.rpt. Each reloaded note is told whether it
    // has put-up lines.
    try
    {
      Iterator it = selectedRows.iterator();
      PackingNote pn;
      ArrayList<PackingNote> packingNoteReportList = new ArrayList<PackingNote>(); // packing note docs
      ArrayList<PackingNote> OptimizedLoadDocReportList = new ArrayList<PackingNote>(); // loading optimizer docs
      ArrayList<PackingNote> loadOptimizerCustomersPackingNotes = new ArrayList<PackingNote>(); 
      ArrayList<PackingNote> nonloadOptimizerCustomersPackingNotes = new ArrayList<PackingNote>(); 
      if ( hasLoadOptimizer && (!isCustomerLLG || !hasBagTags))
      {
        while(it.hasNext())
        {
          pn = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(((DTOPackingNote)it.next()).getID(),true, false, false);

          pn.setHasLinesWithPutUp(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).hasLinesWithPutup(pn.getID()));
          // Loading Optimizer
          if (pn.getOrigin() !=  11 && pn.getOrigin() !=  12
              && pn.getCustomer().isAutoLoadPacking() && pn.getCustomer().getPrintLoadOptimizerDocument() == 1)
          {
            if (pn.getAllPackingNoteLines() != null)
            {
              PackingNoteLine pnl = (PackingNoteLine)pn.getAllPackingNoteLines().get(0);
              if (pnl.getProduct().getMaxCartQty() != 0 && pnl.getProduct().getPackingGroup() != 0 )
              {
                OptimizedLoadDocReportList.add(pn); // Loading optimizer
                continue;
              }
              else if(isCustomerSRD){
                loadOptimizerCustomersPackingNotes.add(pn);
                continue;
              }
              else{
                packingNoteReportList.add(pn);
              }
            }
            continue;
          }
          else{
            if(isCustomerSRD){
              nonloadOptimizerCustomersPackingNotes.add(pn);
              continue;
            }
            else {
              packingNoteReportList.add(pn);
            }
          }
        }
                
        if(isCustomerSRD)
        {
          actionPrintPackingNote(loadOptimizerCustomersPackingNotes, mentionReprint, preview, excludeSuppressedNotes, "AirplanePackTag.rpt");
          actionPrintPackingNote(nonloadOptimizerCustomersPackingNotes, mentionReprint, preview, excludeSuppressedNotes, "Packingnote.rpt");
        }
        else{
          actionPrintPackingNote(packingNoteReportList, mentionReprint, preview, excludeSuppressedNotes, "Packingnote.rpt");
        }
        actionPrintOptimizedLoadPackingDocReport(OptimizedLoadDocReportList, mentionReprint, preview, excludeSuppressedNotes);
      }
      else if (isCustomerLLG && hasBagTags)
      {
        ArrayList<Long> packingNoteIDs = new ArrayList<>(selectedRows.size());
        while (it.hasNext()) {
          packingNoteIDs.add(((DTOPackingNote)it.next()).getID());
        }
        List<BagTag> bagTags = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getBagTagsForPackingNotes(packingNoteIDs, false);
        actionPrintBagTag(bagTags, preview);
      }
      else
      {
        while(it.hasNext())
        {
          pn = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(((DTOPackingNote)it.next()).getID(),false, false, false);
          pn.setHasLinesWithPutUp(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).hasLinesWithPutup(pn.getID()));
          packingNoteReportList.add(pn);
        }
        actionPrintPackingNote(packingNoteReportList, mentionReprint, preview, excludeSuppressedNotes, "Packingnote.rpt");
      }
    }catch(Exception e){
      ExceptionHandler.handle(e);
    }
  }

  // Prints packing notes on the given report, with settings from setPrintConfig. A note counts
  // only if it has put-up lines or containers, and wiper notes go to PrintWiperSticker instead.
  // With isCustomerSMG the parameters are cleared for each note and one report runs per note in
  // the customer's language; other setups get one report for all notes in the session or plant
  // language. If nothing was added, a warning is shown.
  public void actionPrintPackingNote(ArrayList<PackingNote> packNotes, boolean mentionReprint, boolean preview, boolean excludeSuppressedNotes , String reportName) {
    if (packNotes.isEmpty())
      return;
    try {
      ReportEngineNew ren = new ReportEngineNew(reportName);
      setPrintConfig(ren);
      ArrayList wiperNotes = null;
      List<ReportParam> parameters = new ArrayList<ReportParam>();
      ReportParam rp = null;
      Language language = null;
      boolean atLeastOne = false;
      long custID = -1;
      PackingNote pn;
      Iterator<PackingNote> it = packNotes.iterator(); 
      // Fills each note's sequence within its department and returns the department totals, used
      // as Number1 and Number2 of each parameter row.
      HashMap<Long, Integer> noteTotalPerDepartment = calculateSequencePerDepartment(packNotes);
      while (it.hasNext()) {
        pn = it.next();
        if (isCustomerSMG) {
          parameters.clear();
        }
        if (pn.getAllPNContainers() == null || pn.getDepartment() == null) { // reload the note when its containers or department are missing
          pn = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(pn.getID(), PackingNote.class);
        }
        custID = pn.getCustomer() != null? pn.getCustomer().getID(): -1;
        if (pn.isHasLinesWithPutUp() || !pn.getAllPNContainers().isEmpty()) {
          if ((pn.getOrigin() != 11 && pn.getOrigin() != 12) && isWiperNote(pn.getID())) { // this note is to print wiper stickers
            if (wiperNotes == null) {wiperNotes = new ArrayList();}
            if (!wiperNotes.contains(pn.getID())) {
              wiperNotes.add(pn.getID());
            }
          }
          else {
            rp = new ReportParam(pn.getNoteNumber());
            rp.setNumber1Value(pn.getNoOfInvoiceHeaderIds());
            rp.setNumber2Value(noteTotalPerDepartment.get(pn.getDepartment().getID()));
            // Notes of suppressing customers are left out only when excludeSuppressedNotes is set.
            if (!excludeSuppressedNotes || !pn.getCustomer().isSuppressPrintDelNote()) {
              parameters.add(rp);
              atLeastOne = true;
            }
          }
        }
                
        if (isCustomerSMG) { // one report per note
          ren.setParameter("{?PARAM_EXCLUDEBULKPUTUP}", "false");
          ren.setParameter("{?REPRINT}", String.valueOf(mentionReprint));
          if (atLeastOne) {
            long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
            ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));

            if (custID > 0) {
              language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(custID);
            }
            else if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
              language = ABSSettings.getCurrentLanguage();
            }
            else {
              language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
            }
            language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
            ren.setParameter("{?PARAM_LANGUAGECODE}", language.getCode());
            if (preview) {
              PrintingEngineManager.getInstance().printPreview(ren);
            }
            else {
              PrintingEngineManager.getInstance().print(ren);
            }
          }
        }
      }
      if (wiperNotes != null && !wiperNotes.isEmpty())
      {
        PrintWiperSticker pws = new PrintWiperSticker(getDialogInfo());
        pws.printStickers(wiperNotes, true);
      }

      if (!isCustomerSMG) {
        ren.setParameter("{?PARAM_EXCLUDEBULKPUTUP}", "false");
        ren.setParameter("{?REPRINT}", String.valueOf(mentionReprint));
        if (atLeastOne) {
          long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);

          ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
          if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
            language = ABSSettings.getCurrentLanguage();
          }
          else {
            language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
          }

          language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
          ren.setParameter("{?PARAM_LANGUAGECODE}", (language.getCode()));
          if (preview) {
            PrintingEngineManager.getInstance().printPreview(ren);
          }
          else {
            PrintingEngineManager.getInstance().print(ren);
          }
        }
      }

      if (!atLeastOne)
        JOptionPane.showMessageDialog(getParentFrame(), res.getString("NoPNPrinted"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);

    } catch (Exception e) {
      ExceptionHandler.handle(e);
    }
  }

  /**
   * Numbers the notes per department and returns the number of notes per department.
   */
  private HashMap<Long, Integer> calculateSequencePerDepartment(ArrayList<PackingNote> notes) {
    // Example: departments A, A, B give sequences 1, 2, 1 and totals A=2, B=1. A note without a
    // department reuses the previous note's department ID, or 0 when it comes first.
    HashMap<Long, Integer> map = new HashMap<Long, Integer>();
    PackingNote pn = null;
    int prio = 0;
    long departmentID = 0;
    for (int i = 0; i < notes.size(); i++) {
      pn = notes.get(i);
      if (pn.getDepartment() != null) {
        departmentID = pn.getDepartment().getID();
      }

      if (map.get(departmentID) != null) {
        prio = map.get(departmentID);
        prio++;
        pn.setNoOfInvoiceHeaderIds(prio);
        map.put(departmentID, prio);
      }
      else {
        map.put(departmentID, 1);
        pn.setNoOfInvoiceHeaderIds(1);
      }
    }
    return map;
  }

  public void actionPrintOptimizedLoadPackingDocReport(ArrayList<PackingNote> packNotes, boolean mentionReprint, boolean preview, boolean excludeSuppressedNotes)
  {
    // Same flow as the packing note print, but on OptimizedLoadPackingDoc.rpt. The engine starts
    // with no printer and one copy until setPrintConfig applies the form configuration. Only notes
    // with put-up lines count, and suppressed customers are skipped after their parameter row is
    // built.
    if (packNotes.isEmpty()) return;

    try
    {
      ReportEngineNew ren = new ReportEngineNew("OptimizedLoadPackingDoc.rpt");
      ren.setPrinterName(null);
      ren.setNoOfCopies(1);

      setPrintConfig(ren);
      ArrayList wiperNotes = null;
      List<ReportParam> parameters = new ArrayList<ReportParam>();
      ReportParam rp = null;
      boolean atLeastOne = false;

      PackingNote pn;

      Iterator<PackingNote> it = packNotes.iterator();

      while (it.hasNext()) {
        pn = it.next();

        if (pn.isHasLinesWithPutUp())
        {
          if (isWiperNote(pn.getID()))
          {
            if (wiperNotes == null) wiperNotes = new ArrayList();
            if (!wiperNotes.contains(pn.getID())) wiperNotes.add(pn.getID());
          }
          else {
            rp = new ReportParam(pn.getNoteNumber());
            if(excludeSuppressedNotes && pn.getCustomer().isSuppressPrintDelNote() == true) continue;
            parameters.add(rp);
            atLeastOne = true;
          }
        }
      }

      if (wiperNotes != null && !wiperNotes.isEmpty())
      {
        PrintWiperSticker pws = new PrintWiperSticker(getDialogInfo());
        pws.printStickers(wiperNotes, true);
      }

      ren.setParameter("{?PARAM_EXCLUDEBULKPUTUP}", "false");
      ren.setParameter("{?REPRINT}", String.valueOf(mentionReprint));
      if (atLeastOne)
      {
        long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
        ren.setParameter("{?PARAM_REPORT_RUN_ID}",  String.valueOf(reportRunID));
        Language language = null;
        if (ABSSettings.getCurrentLanguage().isTranslateDescription())
          language = ABSSettings.getCurrentLanguage();
        else
          language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();

        language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
        ren.setParameter("{?PARAM_LANGUAGECODE}", language.getCode());
        if (preview)
          PrintingEngineManager.getInstance().printPreview(ren);
        else
          PrintingEngineManager.getInstance().print(ren);
      }
      else
        JOptionPane.showMessageDialog(getParentFrame(), res.getString("NoPNPrinted"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);

    }
    catch (Exception e)
    {
      ExceptionHandler.handle(e);
    }
  }

  /**
   * Prints the order form report of the packing note, if its customer uses the order communication method.
   * @param pn
   */
  private void printOrderFormReport(AbstractPrintBatch batch, PackingNote pn, boolean preview) {
    //check if order preference is set for the customer - data from database
    boolean hasCommMethodOrder = false;
    // Nothing prints unless the note's customer uses the order communication method; a failed
    // check counts as no.
    try {
      ArrayList customers = new ArrayList();
      customers.add(pn.getCustomer().getID());
      hasCommMethodOrder = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).isCustomerCommMethodOrder(customers);
    }
    catch (Exception e) {
      ExceptionHandler.handle(e);
    }

    if (!hasCommMethodOrder) {
      return;
    }

    try {
      ReportEngineNew ren = new ReportEngineNew("OrderForm.rpt");
      // Joins the caller's print batch, which is null while previewing.
      ren.setPrintBatch(batch);
      setPrintConfig(ren);

      //load the full stop when its route stop is missing
      if (pn.getStop() != null && pn.getStop().getRouteStop() == null) {
        try {
          Stop s = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).
              genericLoad(pn.getStop().getID(), Stop.class);
          pn.setStop(s);
        }
        catch (Exception e) {
          ExceptionHandler.handleWithLogOnly(e, "Cannot obtain stop");
        }
      }

      List<ReportParam> parameters = new ArrayList<ReportParam> ();
      // One parameter row for the note's customer: delivery date, route text, route stop and route
      // IDs, delivery point and process business unit. The department and distribution point
      // bounds are then set to the note's own values, so the form covers that one distribution
      // point.
      ReportParam rp = new ReportParam(pn.getCustomer().getID());
      rp.setDateValue1(pn.getDeliveryDate());
      if (pn.getStop() == null && pn.getRoute() != null) {
        rp.setStringValue2(pn.getRoute().getRouteNumber() +
                         " " + pn.getRoute().getDescription());
      }
      if (pn.getStop() != null && pn.getStop().getRouteStop() != null &&
          pn.getStop().getRouteStop().getRoute() == null) {
        //load the route only when it is missing
        try {
          pn.getStop().getRouteStop().setRoute(ProxyAppServer.getInstance().
                                               getDeliveryMgr(getDialogInfo()).
                                               getRouteByRouteStop(pn.getStop().getRouteStop().getID()));
        }
        catch (Exception e) {
          ExceptionHandler.handleWithLogOnly(e, "Cannot obtain route of route stop");
        }
      }
      if (pn.getStop() != null && pn.getStop().getRouteStop() != null) {
        rp.setNumber1Value(pn.getStop().getRouteStop().getID());
        // The route ID comes from the route stop, but only when the note has a route; without one
        // it is 0.
        rp.setNumber2Value(pn.getRoute() != null ?
                           pn.getStop().getRouteStop().getRoute().getID() : 0);
        rp.setStringValue2(pn.getRoute() != null ?
                         pn.getRoute().getRouteNumber() +
                         " " + pn.getRoute().getDescription() : null);
      }
      if (pn.getStop() != null && pn.getStop().getDeliveryPoint() != null) {
        rp.setNumber4Value(pn.getDeliveryPoint() != null ?
                           pn.getDeliveryPoint().getID() : 0);
      }
      rp.setNumber5Value(pn.getProcessBU().getID());
      parameters.add(rp);
      long reportRunID =
          ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
          createReportParams(parameters);
      ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));


      //для тези фирми няма да печатаме полета, които няма нарочени продукти
      boolean hasRecordsToPrintingOrderFormReport  = true;
      try{
        String currentCompanyCode = ProxyAppServer.getInstance()
           .getCompanyShortName();
        // Companies in notPrintingEmptyPageOrderFormCompanyList skip the form when the server
        // finds no records for it. CustomerCode.valueOf throws for a short name outside the enum,
        // and the catch then leaves the flag true.
        if(notPrintingEmptyPageOrderFormCompanyList
           .contains(CustomerCode.valueOf(currentCompanyCode))){
        hasRecordsToPrintingOrderFormReport = ProxyAppServer.getInstance()
          .getProductMgr(getDialogInfo()).hasRecordsToPrintingOrderFormReport(reportRunID,
          pn.getCustomer().getID(), pn.getDistributionPoint().getID());
        }
      }catch(Exception ex) {
        ExceptionHandler.handle(ex);
      }

      if(!hasRecordsToPrintingOrderFormReport) {
        return;
      }

      String lang2 = null;
      long idOneCust = pn.getCustomer().getID();
      try {
        Language oneLang = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(
            idOneCust);
        if (oneLang != null) {
          lang2 = oneLang.getCode();
        }
      }
      catch (Exception ex) {
        ExceptionHandler.handleWithLogOnly(ex, res.getString("Error"));
      }
      // Without a customer language, the session language is used when it translates descriptions,
      // else the plant language.
      if (lang2 == null) {
        Language language = null;
        if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
          language = ABSSettings.getCurrentLanguage();
        }
        else {
           language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
        }
        language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
                   genericLoad(language.getID(), Language.class);
        lang2 = language.getCode();
      }


      ren.setParameter("{?PARAM_MIN_DEPARTMENT}",
          String.valueOf(pn.getDepartment().getNumber()));
      ren.setParameter("{?PARAM_MAX_DEPARTMENT}",
          String.valueOf(pn.getDepartment().getNumber()));
      ren.setParameter("{?PARAM_MIN_DISTRIBUTIONPOINT}",
          String.valueOf(pn.getDistributionPoint().getDistributionPointNumber()));
      ren.setParameter("{?PARAM_MAX_DISTRIBUTIONPOINT}",
          String.valueOf(pn.getDistributionPoint().getDistributionPointNumber()));
      ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(lang2));
      ren.setParameter("{?PARAM_DISTRIBUTIONPOINT_ID}",
          String.valueOf(String.valueOf(pn.getDistributionPoint().getID())));

      //printed document contains plant info
      Plant plant = ABSSettings.getCurrentBusinessUnit().getPlant();
      ren.setParameter("{?PARAM_PLANT}", plant.getName());
      ren.setParameter("{?PARAM_PLANT_CITY}", plant.getAddress().getCity());
      ren.setParameter("{?PARAM_PLANT_ZIPCODE}",
                       plant.getAddress().getZipCode());
      ren.setParameter("{?PARAM_PLANT_STATE}", plant.getAddress().getState());
      // A null street, phone or fax is passed as empty text.
      String hlpStr = "";
      if (plant.getAddress().getStreet() != null) {
        hlpStr = plant.getAddress().getStreet();
      }
      ren.setParameter("{?PARAM_PLANT_ADDRESS}", hlpStr);
      hlpStr = "";
      if (plant.getPhoneNo() != null) {
        hlpStr = plant.getPhoneNo();
      }
      ren.setParameter("{?PARAM_PLANT_PHONE}", hlpStr);
      hlpStr = "";
      if (plant.getFaxNo() != null) {
        hlpStr = plant.getFaxNo();
      }
      ren.setParameter("{?PARAM_PLANT_FAX}", hlpStr);

      ren.setParameter("{?PARAM_PAGE_PER_DEPARTMENT}",
          String.valueOf(false));
      ren.setParameter("{?PARAM_PRINTDELIVERYDATE}",
                       String.valueOf(true));
      if (!preview) {
        PrintingEngineManager.getInstance().
            doPrintConfigured(ren, null, 0, "MaintainDeliveryNotes", true, 0,
            ABSSettings.getWorkstationSettings());
        //pause between the printed order forms, if a timeout is configured
        if(isCustomerCBD)
        {
        	// The pause length comes from LastUserProperties; 0 or less skips it, and an interrupt
        	// restores the flag and stops waiting.
        	int timeoutPrintOF = LastUserProperties.getTimeoutPrinting();
        	try {
        		if(timeoutPrintOF > 0)
        			Thread.sleep(timeoutPrintOF);
        	} catch (InterruptedException ie) {
        		// Restore interrupted state...
        		Thread.currentThread().interrupt();
        	}
        }
      }
      else {
        PrintingEngineManager.getInstance().printPreview(ren);
      }
    }
    catch (Exception e) {
      ExceptionHandler.handle(e);
    }

  }

  /**
   * Same as actionPrintDeliveryNote with consignment notes printed.
   */
  public void actionPrintDeliveryNote(List notesOri, boolean mentionReprint,
                                      boolean preview, boolean printAlsoOrderForm,
                                      boolean excludeSuppressedNotes, boolean reprintNote) {
      // Delegates with printConsignmentNote set to true.
      actionPrintDeliveryNote(notesOri, mentionReprint,
              preview, printAlsoOrderForm,
              excludeSuppressedNotes, reprintNote , true); 
  }

  public void actionPrintDeliveryNote(List notesOri, boolean mentionReprint,
                                      boolean preview, boolean printAlsoOrderForm,
                                      boolean excludeSuppressedNotes, boolean reprintNote, boolean printConsignmentNote) {
    // Reloads each note and prints wiper notes as stickers. The others are sorted by customer
    // language and consignment note, then printed either one by one with order forms or as grouped
    // delivery note reports. In both modes a consignment note prints once, after the last note
    // that belongs to it, unless it is sent by email. Outside preview everything goes into one
    // print batch, which is ended in finally.
    AbstractPrintBatch batch = null;   
    boolean useOnePrinterJob = false;
    // The delivery note and order form printers, each defaulting to the system default, go into a
    // LinkedHashSet. If both resolve to the same name, one print job is used; otherwise a batch
    // covers both. With no configuration, for example, both are the default printer and a single
    // job results.
    String printerForOnePrinterJob = PrintingEngineManager.getInstance().getDefaultPrinterName();
    LinkedHashSet<String> printers = new LinkedHashSet<String>();
    String printer1 = PrintingEngineManager.
    		getPrinterNameForReport("MaintainDeliveryNotes", "DeliveryNote.rpt", ABSSettings.getWorkstationSettings());
    if (printer1 != null) {
      printers.add(printer1);
    }else {
		printers.add(printerForOnePrinterJob);
    }
    String printer2 = PrintingEngineManager.
    		getPrinterNameForReport("MaintainDeliveryNotes", "OrderForm.rpt", ABSSettings.getWorkstationSettings());
    if (printer2 != null) {
      printers.add(printer2);
    }else{
	  printers.add(printerForOnePrinterJob);
    }
    if(printers.size() > 1 ) {
    	useOnePrinterJob = false;
    }else {
            useOnePrinterJob = true;
            for (String pn: printers) {
                printerForOnePrinterJob = pn;
            }
    }
    
    if (!preview) {
        if(useOnePrinterJob) {
            batch = PrintingEngineManager.getInstance().startOnePrintJobBatch(printerForOnePrinterJob, "MaintainDeliveryNotes");
        }else {
            batch = PrintingEngineManager.getInstance().startBatch(printers);
        }
    }
    ArrayList wiperNotes=null;
    ArrayList otherNotes=null;
    Iterator itnotes=notesOri.iterator();
    while (itnotes.hasNext()) {
      Object pnObj=itnotes.next();
      long id=0;
      // Accepts DTOs, value objects or entities; any other type keeps ID 0, which the server load
      // is unlikely to match.
      if (pnObj instanceof DTOPackingNote) id=((DTOPackingNote)pnObj).getID();
      else
        if (pnObj instanceof PackingNoteVO) id=((PackingNoteVO)pnObj).getID();
        else
          if (pnObj instanceof PackingNote) id=((PackingNote)pnObj).getID();
      PackingNote pn=null;
      try {
        pn=ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(id,false,false,false);
      } catch(Exception e){ExceptionHandler.handle(e);}
      if (pn==null) continue;
      if (pn.getOrigin()!=12 &&
          pn.getOrigin()!=11 &&
          isWiperNote(pn.getID())) {
        if (wiperNotes==null) wiperNotes=new ArrayList();
        if (!wiperNotes.contains(pn.getID())) wiperNotes.add(pn.getID());
      } else {
        if (otherNotes==null) otherNotes=new ArrayList();
        otherNotes.add(pn);
      }
    }
    if (wiperNotes != null && !wiperNotes.isEmpty()) {
      PrintWiperSticker pws = new PrintWiperSticker(getDialogInfo());
      pws.printStickers(wiperNotes, true);
    }

    if (otherNotes == null || otherNotes.isEmpty()) {
      return;
    }
    // -999 stands for no pending consignment note; only a positive previousCNId is ever printed.
    long NULL_CONSIGNMENTNOTE_ID = -999;
    long previousCNId = NULL_CONSIGNMENTNOTE_ID;
    Language previousCustomerLang = null;

    // The sort key is the language code followed by the consignment note ID when that ID is -1 or
    // more, as text, so EN with note 57 gives EN57. Comparison is by text, so EN100 sorts before
    // EN57; a missing language or a failed lookup gives an empty key, which sorts first.
    otherNotes.sort(Comparator.comparing(pn -> {//Sorting by [lang_code] + [PN.ConsignmentNoteID]
                if (pn instanceof PackingNote) {
                  try {
                    Language lang = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(((PackingNote)pn).getCustomer().getID());
                    long cnID = ((PackingNote) pn).getConsignmentNoteID();
                    return (lang != null) ?
                            (lang.getCode() + (cnID > -1? cnID : "")) : "";
                  } catch (Exception e1) {}
                }
              return "";
            }));
    // IDs of consignment notes already printed in this call, so none prints twice.
    HashSet<Long> printedConsNotes = new HashSet<>();
    int sortOrder = PrintDeliveryNoteReport.SORT_ON_NOTENUMBER;
    if (printAlsoOrderForm) {
      PrintDeliveryNoteReport pdr = new PrintDeliveryNoteReport(
          getDialogInfo(),
          this.getFormName(), sortOrder, false);
      ReportEngineNew ren = new ReportEngineNew(null);
      ren.setPrintBatch(batch);
      try {
        Iterator it = otherNotes.iterator();
        // Order forms print once per distribution point, keyed by its ID.
        HashMap hmDistribPoints = new HashMap();
        boolean isLastCNSentByEmail = false;
        while (it.hasNext()) {
          PackingNote pn = null;
          try {
            pn = (PackingNote) it.next();
          }
          catch (Exception e) {
            ExceptionHandler.handle(e);
          }
          // Consignment notes go by email only on a first print. The customer's consignment note
          // level picks which email flag decides: the customer's for 1, the department's for 2,
          // the delivery point's for 3.
          boolean isCNSentByEmail = !reprintNote && pn != null && pn.getDeliveryPoint() != null  && pn.getDeliveryPoint().getCustomer() != null
                && ((pn.getDeliveryPoint().getCustomer().isConsignmentnoteToEmail() && pn.getDeliveryPoint().getCustomer().getConsignmentNoteLevel()== 1) 
                        || ( pn.getDeliveryPoint().isConsignmentnoteToEmail() && pn.getDeliveryPoint().getCustomer().getConsignmentNoteLevel()== 3) ||
                        ( (pn.getDistributionPoint() != null && pn.getDistributionPoint().getDepartment() != null && pn.getDistributionPoint().getDepartment().isConsignmentnoteToEmail()) && pn.getDeliveryPoint().getCustomer().getConsignmentNoteLevel() 
                        ==2));
          isLastCNSentByEmail = isCNSentByEmail;
          if ((!excludeSuppressedNotes || !pn.getCustomer().isSuppressPrintDelNote()) && !isCustomerLLG) {
            pdr.printDeliveryNote(ren, pn, preview, mentionReprint);
          }
          if (!isCNSentByEmail  && !hmDistribPoints.containsKey(pn.getDistributionPoint().getID())) {
            printOrderFormReport(batch, pn, preview);
            hmDistribPoints.put(pn.getDistributionPoint().getID(), true);
          }
          
          if(!isCNSentByEmail && printConsignmentNote) {//Only if the consignment note is to be printed and not sent by e-mail
            //Set consignment note ID
            long comparingPNConsignmentNoteID = pn.getConsignmentNoteID();
            //Consignment note ID 0 or -1 means no consignment note ---> Map them to NULL_CONSIGNMENTNOTE_ID
            if (comparingPNConsignmentNoteID == 0 || comparingPNConsignmentNoteID == -1) {
              comparingPNConsignmentNoteID = NULL_CONSIGNMENTNOTE_ID;
            }
            
            //Print consignment note
            if ((previousCNId != comparingPNConsignmentNoteID) && previousCNId > 0 && !printedConsNotes.contains(previousCNId)) {// NEW consignment note
              ren = new ReportEngineNew(null);
              ren.setPrintBatch(batch);
              // For isCustomerLLG reprints the consignment note is previewed, and preview stays on
              // for the rest of this call.
              if (isCustomerLLG && reprintNote) preview=true;
              pdr.printConsignmentNoteReport(ren, previousCNId, previousCustomerLang.getCode(),preview);
              printedConsNotes.add(previousCNId);
            }
            // Only a note with a consignment note, a customer level above 0 and origin 0, 2 or 22
            // sets the pending note; a note without one clears it. Example: notes on consignment
            // notes 5, 5 and 7 print note 5 when the third arrives, and note 7 after the loop.
            if (pn.getConsignmentNoteID() > 0 &&
                pn.getCustomer().getConsignmentNoteLevel() > 0
                &&
                (pn.getOrigin() == 0 ||
                 pn.getOrigin() == 2 ||
                 pn.getOrigin() == 22) ) {
              previousCNId = pn.getConsignmentNoteID();
              previousCustomerLang = getLanguageForConsignmentNote(pn.getCustomer());
            }
            if (pn.getConsignmentNoteID() <= 0) {
              previousCNId = NULL_CONSIGNMENTNOTE_ID;
            }
          }
        }
        // The last pending note prints after the loop, judged by the email rule of the last note
        // only.
        if (!isLastCNSentByEmail && printConsignmentNote && (previousCNId > 0 && !printedConsNotes.contains(previousCNId))) {// NEW consignment note
          ren = new ReportEngineNew(null);
          ren.setPrintBatch(batch);
          if (isCustomerLLG && reprintNote) preview=true;
          pdr.printConsignmentNoteReport(ren, previousCNId, previousCustomerLang.getCode(), preview);
        }
        // A single print job is sent once every report is queued; endBatch in finally runs even
        // after an error.
        if (!preview) {
            if(useOnePrinterJob) PrintingEngineManager.getInstance().printReportsInOnePrintJob((OnePrintJobBatch) batch);
        }
      }
      catch (Exception e) {
        ExceptionHandler.handle(e);
      } finally {
          PrintingEngineManager.getInstance().endBatch(batch);
      }
    }
    else {
      // Grouped mode. isCustomerSMG sorts the reports by route and stop number. Notes of
      // suppressing customers are removed first when asked, except for isCustomerLLG.
      if (isCustomerSMG) {
        sortOrder = PrintDeliveryNoteReport.SORT_ON_ROUTENUMBER_STOPNUMBER;
      }
      PrintDeliveryNoteReport pdr = new PrintDeliveryNoteReport(
          getDialogInfo(),
          this.getFormName(), sortOrder, true);
      ReportEngineNew ren = new ReportEngineNew(null);
      ren.setPrintBatch(batch);
      if (excludeSuppressedNotes && !isCustomerLLG) {//LLG does NOT allow to suppress printed documents
        Iterator it = otherNotes.iterator();
        while (it.hasNext()) {
          PackingNote pn = (PackingNote) it.next();
          if (pn.getCustomer().isSuppressPrintDelNote()) {
            it.remove();
          }
        }
      }
      if (!otherNotes.isEmpty()) {
        try {
          List<PackingNote> notesToPrint = new ArrayList<PackingNote>();
          Iterator it = otherNotes.iterator();
          boolean isLastCNSentByEmail = false;
          while (it.hasNext()) {
            PackingNote pn = (PackingNote) it.next();
            boolean isCNSentByEmail = !reprintNote && pn != null && pn.getDistributionPoint() != null  && pn.getDistributionPoint().getDepartment() != null && pn.getDistributionPoint().getDepartment().getCustomer() != null
                && ((pn.getDistributionPoint().getDepartment().getCustomer().isConsignmentnoteToEmail() && pn.getDistributionPoint().getDepartment().getCustomer().getConsignmentNoteLevel()== 1) 
                        || ( pn.getDeliveryPoint().isConsignmentnoteToEmail() && pn.getDistributionPoint().getDepartment().getCustomer().getConsignmentNoteLevel()== 3) || 
                        ( pn.getDistributionPoint().getDepartment().isConsignmentnoteToEmail() && pn.getDistributionPoint().getDepartment().getCustomer().getConsignmentNoteLevel()== 2));
            
            isLastCNSentByEmail = isCNSentByEmail;
            //Set consignment note ID
            long comparingPNConsignmentNoteID = pn.getConsignmentNoteID();
            //Consignment note ID 0 or -1 means no consignment note ---> Map them to NULL_CONSIGNMENTNOTE_ID
            if (comparingPNConsignmentNoteID == 0 || comparingPNConsignmentNoteID == -1) {
              comparingPNConsignmentNoteID = NULL_CONSIGNMENTNOTE_ID;
            }
            
            //Get consignment note language
            Language customerLanguage = getLanguageForConsignmentNote(pn.getCustomer());
            
            //Print consignment note
            if (printConsignmentNote && (comparingPNConsignmentNoteID != previousCNId || previousCustomerLang == null || customerLanguage.getID() != previousCustomerLang.getID())) { 
              if (!notesToPrint.isEmpty() && !isCustomerLLG) {//LLG does NOT print Delivery notes
                pdr.printDeliveryNotesRpt(ren, notesToPrint,
                                             preview, mentionReprint);
                 ren = new ReportEngineNew(null);
                 notesToPrint.clear();
              }
              if (!isCNSentByEmail && printConsignmentNote && previousCNId > 0 && !printedConsNotes.contains(previousCNId)) {// NEW consignment note
                ren = new ReportEngineNew(null);
                ren.setPrintBatch(batch);
                if (isCustomerLLG && reprintNote) preview=true;
                pdr.printConsignmentNoteReport(ren, previousCNId, previousCustomerLang.getCode(), preview);
                printedConsNotes.add(previousCNId);
              }
            }
            if (pn.getConsignmentNoteID() > 0 &&
                pn.getCustomer().getConsignmentNoteLevel() > 0
                &&
                (pn.getOrigin() == 0 ||
                 pn.getOrigin() == 2 ||
                 pn.getOrigin() == 22) ) {
              previousCNId = pn.getConsignmentNoteID();
            }
            if (pn.getConsignmentNoteID() <= 0) {
              previousCNId = NULL_CONSIGNMENTNOTE_ID;
            }
            // A copy of the language is kept for the next comparison.
            if(customerLanguage != null){
              previousCustomerLang = (Language) customerLanguage.makeCopy();
             }
            
            // Suppressed notes still move the consignment note tracking above but are not added to
            // the report.
            if (excludeSuppressedNotes &&
                pn.getCustomer().isSuppressPrintDelNote()) {
              continue;
            }
            notesToPrint.add(pn);
          }
          if (!notesToPrint.isEmpty() && !isCustomerLLG) {//LLG does NOT allow to print Delivery notes report
            ren = new ReportEngineNew(null);
            ren.setPrintBatch(batch);
            pdr.printDeliveryNotesRpt(ren, notesToPrint, preview,
                               mentionReprint);
          }
          if (!isLastCNSentByEmail && printConsignmentNote && previousCNId > 0 && !printedConsNotes.contains(previousCNId)) {// NEW consignment note
            ren = new ReportEngineNew(null);
            ren.setPrintBatch(batch);
            if (isCustomerLLG && reprintNote) preview=true;
            pdr.printConsignmentNoteReport(ren, previousCNId, previousCustomerLang.getCode(), preview);
          }
          if (!preview) {
              if(useOnePrinterJob) PrintingEngineManager.getInstance().printReportsInOnePrintJob((OnePrintJobBatch) batch);
          }
        }
        catch (Exception e) {
          ExceptionHandler.handle(e);
        } finally {
            PrintingEngineManager.getInstance().endBatch(batch);
        }
      }
    }
  }

  public void actionPrintConsignmentNote(final List<PackingNote> notes) {
    // Prints consignment notes for notes whose customer has a consignment note level above 0 and
    // whose origin is 0, 2 or 22. A note with a consignment note ID prints that note directly.
    // Otherwise, once per run of the same customer, the customer's consignment notes for the
    // delivery date and reference are searched and all printed. Preview comes from the preview
    // field.
    PrintDeliveryNoteReport pdr = new PrintDeliveryNoteReport(getDialogInfo(), this.getFormName(), PrintDeliveryNoteReport.SORT_ON_NOTENUMBER, false);
    Iterator<PackingNote> it = notes.iterator();
    PackingNote pn = null;
    List<ConsignmentNote> consNotes = null;
    long prevCustomerID = -1;
    Language language = null;
    while(it.hasNext()){
      pn = it.next();
      try {
        if(prevCustomerID!=pn.getCustomer().getID()){
          language = getLanguageForConsignmentNote(pn.getCustomer());
        }
      } catch (Exception ex) {
        prevCustomerID = -1;
      }
      if(pn != null && pn.getCustomer().getConsignmentNoteLevel() > 0 && 
          (pn.getOrigin()==0 ||
              pn.getOrigin()==2 ||
              pn.getOrigin()==22)){
               
        if (pn.getConsignmentNoteID() > 0) {
          pdr.printConsignmentNoteReport(null, pn.getConsignmentNoteID(), language.getCode(), this.preview);
        } 
        else if (prevCustomerID==-1 || prevCustomerID!=pn.getCustomer().getID()) {
          prevCustomerID=pn.getCustomer().getID();
          try {
            //For this customer and this date, search for a cons. ticket
            consNotes = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getConsignmentNotesForCustomerAndDate(
              ABSDateUtils.fromDateToLong(pn.getDeliveryDate()), pn.getCustomer().getID(), null, null, pn.getReferenceNumber());
          } catch(Exception e){
            ExceptionHandler.handle(e);
          }
          if (consNotes != null && !consNotes.isEmpty()) {
            Iterator<ConsignmentNote> itCons = consNotes.iterator();
            while (itCons.hasNext()) {
              pdr.printConsignmentNoteReport(null, itCons.next().getID(), language.getCode(), this.preview);
            }
          }
        }
      }
    }
  }

  private void setPrintConfig(ReportEngineNew ren) {
    // Looks up the MaintainDeliveryNotes configuration for the engine's report file. Preview
    // becomes true, or the configured value. A configured shared printer is set, then replaced by
    // a local printer when one exists, and the configured copy count is applied. Without a
    // configuration the engine's printer and copies are left alone. The shared preview field
    // changes as a side effect.
    FormPrintConfiguration fpc = PrintingEngineManager.getInstance().hasPrintConfiguration( 
        "MaintainDeliveryNotes", 
        ren.getReportFileName(),
        ABSSettings.getWorkstationSettings());
    int noCopies = 1;
    preview = true;
    if(fpc!=null){
      preview = fpc.isPreview();
      Printer printer = fpc.getPrinter();
      if(printer!=null){
        ren.setPrinterName(printer.getName());
      }
      PrinterPerWorkstation printer2 =fpc.getLocalPrinter();
      if(printer2!=null){
        ren.setPrinterName(printer2.getPrinterName());
      }
      noCopies = fpc.getNumberOfCopies();
      ren.setNoOfCopies(noCopies);
    }
  }

  public void actionPrintCorrectionTicket(List notes, boolean mentionReprint, boolean preview) {
    // Delegates with setPreview false, so the caller's preview flag is used as given.
    actionPrintCorrectionTicket(notes, mentionReprint, preview, false);
  }

  public void actionPrintCorrectionTicket(List notes, boolean mentionReprint, boolean preview, boolean setPreview) {
    // Prints correction tickets grouped by customer language. Notes are sorted by language code,
    // and parameter rows collect until the code changes, then that group prints with its own code.
    // Wiper notes print as stickers afterwards. With setPreview true each group's preview flag is
    // replaced by the field that setPrintConfig sets.
    try {
      ReportEngineNew ren = new ReportEngineNew("CorrectionTicket.rpt");
      Language language = null;
      String languageCode = "";
      String prevLanguageCode = "";
            
      if(ABSSettings.getCurrentLanguage().isTranslateDescription()){
        language = ABSSettings.getCurrentLanguage();
      }else{
        language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
      }
      ArrayList wiperNotes = null;
            
      List<ReportParam> parameters = new ArrayList<ReportParam>();
      // A sort key is computed only for DTOs; other types sort with an empty key. The caller's
      // list is reordered.
      notes.sort(Comparator.comparing(pn -> {
        if (pn instanceof DTOPackingNote) {
          try {
            return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(((DTOPackingNote) pn).getCustomerID()).getCode();
          } catch (ServerArchipelException e) {
            return "";
          }
        }
        return "";
      }));
            
      Iterator it = notes.iterator();
      long id = 0;
      long noteNumber = 0;
      long custID = -1;
      while(it.hasNext()) {
        Object pnObj = it.next();
        PackingNote pn = null;
        if(pnObj instanceof DTOPackingNote) {
          id = ((DTOPackingNote)pnObj).getID();
          noteNumber = ((DTOPackingNote)pnObj).getNoteNumber();
          custID = ((DTOPackingNote)pnObj).getCustomerID();
        }else if(pnObj instanceof PackingNoteVO) {
          id = ((PackingNoteVO)pnObj).getID();
          noteNumber = ((PackingNoteVO)pnObj).getNoteNumber();
          custID = ((PackingNoteVO)pnObj).getCustID();
        }else if (pnObj instanceof PackingNote) {
          id = ((PackingNote)pnObj).getID();
          noteNumber = ((PackingNote)pnObj).getNoteNumber();
          custID = ((PackingNote)pnObj).getCustomer().getID();
        }
        // A zero ID skips the item.
        if(id == 0) {
          continue;
        }
        // A missing note number is read from the server.
        if (noteNumber <= 0) {
          try {
            pn = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(id, false, false, false);
            noteNumber = pn.getNoteNumber();
          } catch (Exception e) {
            ExceptionHandler.handle(e);
          }
        }
        // Without a customer, the current language is reloaded by ID, starting from the session or
        // plant language chosen above.
        if (custID > 0) {
          language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(custID);
        } else {
          language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
        }
        languageCode = language.getCode();
                
        // A new language code flushes the rows gathered for the previous code; the returned
        // preview flag is used for the next group.
        if (!languageCode.equals(prevLanguageCode)) {
          if(!parameters.isEmpty()) {
            long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
            preview = printCorrectionTicketReport(mentionReprint, preview, setPreview, ren, prevLanguageCode, reportRunID);
          }
          parameters.clear();
        }
        prevLanguageCode = languageCode;
                
        if(isWiperNote(id)) {
          if(wiperNotes==null) {
            wiperNotes = new ArrayList();
          }
          if(!wiperNotes.contains(id)) {
            wiperNotes.add(id);
          }
        }else{
          ReportParam rp = new ReportParam(noteNumber);
          parameters.add(rp);
        }
      }
            
      // The last group is stored and printed after the loop with the last code seen.
      long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
      printCorrectionTicketReport(mentionReprint, preview, setPreview, ren, languageCode, reportRunID);
            
      if(wiperNotes!=null && !wiperNotes.isEmpty()) {
        PrintWiperSticker pws = new PrintWiperSticker(getDialogInfo());
        pws.printStickers(wiperNotes, true);
      }
            
    } catch (Exception e) {
      ExceptionHandler.handle(e);
    } 
  }

  private boolean printCorrectionTicketReport(boolean mentionReprint, boolean preview, boolean setPreview, ReportEngineNew ren, String languageCode, long reportRunID) throws Exception {
    // Sets the run, reprint and language parameters with no customer-language filter, applies the
    // print configuration, and returns the preview value actually used.
    ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
    ren.setParameter("{?REPRINT}", String.valueOf(mentionReprint));
    ren.setParameter("{?PARAM_FILTER_ON_CUST_LANGUAGECODE}", "false");
    ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(languageCode));
    setPrintConfig(ren);
    if(setPreview){
      preview = this.preview;
    }
    if(!preview){
      PrintingEngineManager.getInstance().print(ren);
    }else{
      PrintingEngineManager.getInstance().printPreview(ren);
    }

    return preview;
  }

  @Override
  public boolean actionDestroy(boolean poolJPO) {
    // Releases the route dialog, the sticker dialog, the edit dialog and the client frame before
    // the base teardown.
    if (assignToRouteDlg != null){
      assignToRouteDlg.actionDestroy();
      assignToRouteDlg = null;
    }
    if(printContainerStickerDialog!=null){
      printContainerStickerDialog.dispose();
      printContainerStickerDialog = null;
    }
    if (deliveryNoteDlg != null) {
      deliveryNoteDlg.actionDestroy();
      deliveryNoteDlg = null;
    }
    closeClientDeliveryNotesDialog();
    return super.actionDestroy(poolJPO);
  }

  private boolean isPackingNoteEmpty(PackingNote pn){
    // No lines count as empty. For isCustomerBDE any line makes the note non-empty. Otherwise a
    // line counts when its delivered amount is nonzero, or, for origin 16, also when its actual
    // delivery is nonzero.
    if(pn.getAllPackingNoteLines()==null)
      return true;
    Iterator it = pn.getAllPackingNoteLines().iterator();
    PackingNoteLine pnl;
    while(it.hasNext()){
      pnl = (PackingNoteLine)it.next();
      if(isCustomerBDE)
        return false;
      if(pn.getOrigin()==16 && pnl.getActualDelivery()!=0){
        return false;
      }
      if(pnl.getDeliveredAmount()!=0)
        return false;
    }
    return true;
  }

  private boolean packingNoteHasToBeDeliveredAmount(PackingNote pn){
    // True when any line still has an amount to be delivered; no lines give false.
    if(pn.getAllPackingNoteLines()==null)
      return false;
    Iterator it = pn.getAllPackingNoteLines().iterator();
    PackingNoteLine pnl;
    while(it.hasNext()){
      pnl = (PackingNoteLine)it.next();
      if(pnl.getToBeDeliveredAmount()!=0)
        return true;
    }
    return false;
  }

  private boolean isNegativeDeliveryVariationLinkedToPN(long id) {
    // A server error is reported and the method returns false.
    boolean result = false;
    try {
      result =  ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).isNegativeDeliveryVariationLinkedToPN(id);
    } catch(Exception e){
      ExceptionHandler.handle(e);
    }
    return result;
  }

  // Edit dialog for one note, opened from the grid and sharing the panel's table model.
  public class DeliveryNoteDialog extends JDataEntryDialog {

    JDeliveryNote jDeliveryNote;

    public DeliveryNoteDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
      super(dialogInfo, accessLevel, myModel, true);
      setTitleForm(PackingDeliveryNotesTable.this.res.getString("Delivery_Note"));
    }


    @Override
    public void actionCancel() {
            
      // When a note is left in a mode other than 1 and its presentation reports it empty, the user
      // chooses between cancelling the note and leaving it in progress. If the next-screen button
      // is visible, the server decides whether deliverable lines exist. showOptionDialog returns
      // the option index, so YES_OPTION, 0, is the first option, cancel note, which runs
      // CancelThread with delivery variations restored. The base cancel always runs afterwards.
      if (getMode() != 1 && jDeliveryNote.checkNoteEmptyForExit()) {
        boolean hasNoDelLines = true;
        if(jDeliveryNote.btnNextScreen.isVisible()){
          try{
            hasNoDelLines =  !ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).packingNoteHasDeliverableLine(jDeliveryNote.getObject().getID());
          }catch (Exception e) {
            ExceptionHandler.handle(e);
          }
        }
        if(hasNoDelLines) {    
                    
          Object[] options = {PackingDeliveryNotesTable.this.res.getString("lblCancel_Note"), PackingDeliveryNotesTable.this.res.getString("lblExit_LeaveInProgress")};
          int usersChoice = javax.swing.JOptionPane.showOptionDialog(this, PackingDeliveryNotesTable.this.res.getString("msgNo_products_on_note"), PackingDeliveryNotesTable.this.res.getString("msgWarning"), javax.swing.JOptionPane.OK_CANCEL_OPTION,
              javax.swing.JOptionPane.WARNING_MESSAGE, null, options, options[1]);
          if (usersChoice == JOptionPane.YES_OPTION) {
            try {
              // The note is marked unchanged before the base cancel runs.
              jDeliveryNote.setSomethingChanged(false);
              PackingNote pn = (PackingNote)jDeliveryNote.getObject();
              DTOPackingNote pnDto = DTOPackingNoteAssembler.createDTOPackingNote(pn, ABSSettings.getCurrentLanguage().getID());
              ArrayList<DTOPackingNote> pns = new ArrayList<DTOPackingNote>(1);
              pns.add(pnDto);
              new CancelThread(true, pns).start();
            } catch (Exception e) {
              ExceptionHandler.handle(e);
            }
          } 
        } 
      }
           
      super.actionCancel();
    }
        
    @Override
    public synchronized boolean actionClose() {
      // The presentation's destroy hook runs only if the base close succeeded.
      if (!super.actionClose()) {
        return false;
      }
      if (jDeliveryNote != null) {
        jDeliveryNote.actionsBeforeDestroyDN();
      }
      return true;
    }

    @Override
    protected boolean isParentInModifyMode() {
      return true;
    }

    @Override
    public boolean saveCurrentRecord() {
      // After the base save, mode 3 with a signed action or a parcel change stores the note again.
      // The grid row is refreshed in every case, and the base result is returned.
      boolean superSaved = super.saveCurrentRecord();
      if (jDeliveryNote.getMode()==3 && (jDeliveryNote.hasSignedAction() || jDeliveryNote.isParcelChangedAction())) {
        try {
          jDeliveryNote.store();
        } catch (Exception e) {
          ExceptionHandler.handle(e);
        }
      }
      updateCurrentRecordGrid();
      return superSaved;
    }

    @Override
    public boolean actionSave() {
      // Mode 3 becomes mode 2 before saving; after a successful save the whole grid reloads.
      if (getMode() == 3) {
        setMode(2);
      }
      if (!super.actionSave()) {
        return false;
      }
      PackingDeliveryNotesTable.this.actionRefreshGrid();
      return true;
    }

    @Override
    public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
      boolean b;
      // Packing-assistant and linen setups must pass isChangeAllowedForPackingNote with the
      // in-progress check; a refusal returns false without opening. After opening, the buttons are
      // set for the note and the first screen is shown.
      if(!(PackingDeliveryNotesTable.this.hasPackingAssistantAndroid||PackingDeliveryNotesTable.this.hasLinen)||PackingDeliveryNotesTable.this.isChangeAllowedForPackingNote(true)){
        b = super.actionOpen(mode, tablePanel, parentPresentationObject);
        if (jDeliveryNote != null) {
          jDeliveryNote.enableDisableButtons((PackingNote) jDeliveryNote.getObject());
          if (!jDeliveryNote.isFirstScreenVisible()) {
            jDeliveryNote.actionGoToPreviousScreen();
          }
        }
      }else{
        b=false;
      }
      return b;
    }


    @Override
    protected JABSPresentationObject createPresentationObject() {
      // getPNOriginFromTable reads the first selected row, so it needs a selection. printReport
      // sends correction tickets (origin 3) to this panel's correction print, with the reprint
      // mention on and preview taken from the print configuration; other notes use the base print
      // under the MaintainDeliveryNotes name.
      jDeliveryNote = new JDeliveryNote(getDialogInfo()) {
        @Override
        public int getPNOriginFromTable() {
          int[] rows = PackingDeliveryNotesTable.this.table.getSelectedRows();
          int modelRow = PackingDeliveryNotesTable.this.table.convertViewRowToModelRow(rows[0]);
          DTOPackingNote pn = (DTOPackingNote) DeliveryNoteDialog.this.getTableModel().getObjectAt(modelRow);
          return pn.getOrigin();
        }
                
        @Override
        public boolean isExternalDataChanged(){
          return true;
        }
                
        @Override
        public void printReport(PackingNote pn, String languageCode, boolean filterOnLanguage, List<ConsignmentNote> consNotes, boolean print, String dialogName, List<PackingNote> linkedNotes){
          if(pn!=null && pn.getOrigin()==3){
            ArrayList<PackingNote> notes = new ArrayList<PackingNote>(1);
            notes.add(pn);
            PackingDeliveryNotesTable.this.actionPrintCorrectionTicket(notes, true, true, true);
          }else{
            super.printReport(pn, languageCode, filterOnLanguage, consNotes, print, "MaintainDeliveryNotes", linkedNotes);
          }
        }
      };
      jDeliveryNote.setCalledFromGrid(true);
      return jDeliveryNote;
    }

  }

  // Runs the server processing of the notes behind a progress dialog and prints afterwards in
  // processFinished. The constructor shows the dialog on the caller's thread; run asks about
  // consignment notes and on-site inventory, then calls processDeliveryNotes.
  private class ProcessThread extends PNThread {
    List<PackingNote> notesToProcess;
    JGenerationProgress progressDlg;
    boolean print;
    int noOfColli;
    boolean preview;
    boolean printLinkedNotes;
    /**
     * List of PackingNotes where Consignment Note has to be printed
     */
    List<PackingNote> printConsNoteForCancelled;

    /**
     * Consignment notes returned by processDeliveryNotes; processFinished prints them when the bag
     * transfer module is on.
     */
    List<ConsignmentNote> consNotesToBePrinted;

    /**
     * Set when the user accepts a consignment note printout, so the cancelled notes' consignment
     * notes print even when the delivery notes do not.
     */
    boolean printOnlyConsignmentNotes;

    Employee employee;


    ProcessThread(DTODialogInfo dialogInfo, List<PackingNote> notes, boolean print, int noOfColli,
        boolean preview, boolean printLinkedNotes, Employee employee) {
      super(dialogInfo);

      // Daemon, so this thread alone does not keep the JVM running.
      setDaemon(true);
      this.notesToProcess = notes;
      this.print = print;
      this.noOfColli = noOfColli;
      this.preview = preview;
      this.printLinkedNotes = printLinkedNotes;
      this.employee = employee;

      //create progressDialog
      progressDlg = new JGenerationProgress(res.getString("titleProcess_delivery"), true, true);
      progressDlg.setSize(850, 300);
      progressDlg.setVisible(true);
      progressDlg.addABSProcessListener(this);
    }


    @Override
    public void run() {
      try {
        //initializing variables
        boolean onSiteInventory = false;
        List<PackingNote> corrections = null;
        List<PackingNote> packNotes = null;

        ///get actual status for packing notes
        List<Long> pnIDs = notesToProcess.stream().map(PackingNote::getID).collect(Collectors.toList());
        // Statuses are read once for all IDs. A note carrying status 40 locally gets its server
        // status back unless the server status is 30. Every note gets the colli count.
        Map<Long, Status> hm = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getActualStatus(pnIDs);
        packNotes = new ArrayList<>();
        for (PackingNote pn : notesToProcess) {
          pn.setNumberOfColli(noOfColli);

          //replace for PN without 30
          Status actualStatusCode = hm.get(pn.getID());
          if (actualStatusCode != null
              && !"30".equals(actualStatusCode.getCode()) &&
              "40".equals(pn.getStatus().getCode()))
            pn.setStatus(actualStatusCode);
          packNotes.add(pn);
        }

        //search for corrections
        Iterator<PackingNote> it = notesToProcess.iterator();
        while (it.hasNext()) {
          PackingNote pn = it.next();
          // Correction notes (origin 3) are collected for the on-site inventory question below.
          if (pn.getOrigin() == 3) {
            if (corrections == null) {
              corrections = new ArrayList<>();
            }

            corrections.add(pn);
          }
        }

        //check if there are consignment notes to be printed
        checkAndPrintConsignmentNote(notesToProcess);

        //check if for corrections there is On Site Inventory to correct
        if (recordOnSiteInventory && corrections != null
            && ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).havePackingnotesSoilCountProducts(corrections)) {
          int ret = JOptionPane.showConfirmDialog(null, res.getString("msgCorrectOnSiteInventory"), res.getString("Question"), JOptionPane.YES_NO_OPTION);
          if (ret == JOptionPane.YES_OPTION) {
            onSiteInventory = true;
          }
        }

        //create callback object
        CallbackObject callbackObj = new CallbackObject(hashCode() + "");
        progressDlg.setCallbackObject(callbackObj);

        //start new callback thread to allow urgent messages processing
        CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
        callbackThread.start();

        // When no employee was chosen, -1 is sent.
        long employeeID = -1;
        if (employee != null)
          employeeID = employee.getID();
        //run process packing notes
        consNotesToBePrinted = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).processDeliveryNotes(
            progressDlg.getCallbackObject(),
            packNotes,
            ABSSettings.getCurrentBusinessUnit().getPlant(),
            onSiteInventory,
            "MaintainDeliveryNotes",
            employeeID);
      } catch (ServerArchipelException ex) {
        // On a server error the dialog is closed and the failure shown with its message.
        progressDlg.dispose();
        ExceptionHandler.handleWithDialog(ex, res.getString("msgFailed_to_process"));
      }
    }

    private void checkAndPrintConsignmentNote(List<PackingNote> notes) {
      try {
        // The server returns the notes that complete a consignment; each one gets a confirmation
        // prompt.
        List<PackingNote> pnCompleted = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).checkConsignmentNotesForPrinting(notes);
        pnCompleted.forEach(pn -> {
          actionAllPNCompleted(pn, notes);
        });
      } catch (Exception e) {
        ExceptionHandler.handle(e);
      }
    }

    private void actionAllPNCompleted(PackingNote pn, List<PackingNote> notes) {
      // Level 4 uses the prompts built on the reference number, worded for InterTrade when that
      // module is on; every other level uses the generic last-note prompt. A yes marks the note,
      // and its copy in the list with the same ID, for consignment printing.
      int userInput;
      long customerNumber = pn.getCustomer().getNumber();
      Date deliveryDate = pn.getDeliveryDate();
      int custConsignmentNoteLevel = pn.getCustomer().getConsignmentNoteLevel();
      String referenceNumber = pn.getReferenceNumber();

      if (custConsignmentNoteLevel != 4) {
        userInput = JOptionPane.showConfirmDialog(null,
            res.getString("msgThis_is_the_last1") + customerNumber + res.getString("msgThis_is_the_last2") + deliveryDate.toString() + res.getString("msgThis_is_the_last3"),
            res.getString("Question"), JOptionPane.YES_NO_OPTION);
      } else if (hasInterTrade) {
        userInput = showConfirmConsignmentForInterTrade(referenceNumber, customerNumber, deliveryDate);
      } else {
        userInput = showConfirmConsignment(referenceNumber, customerNumber, deliveryDate);
      }
      if (userInput == JOptionPane.YES_OPTION) {
        actionOkForConsigmentPrint(pn);
        notes.stream().filter(p -> p.getID() == pn.getID()).forEach(p2 -> p2.setPrintConsignmentNote(true));
      }
    }

    /**
     * Make adjustments needed when Consignment Note should be printed for this Packing note.
     */
    private void actionOkForConsigmentPrint(PackingNote pn) {
      pn.setPrintConsignmentNote(true);
      printOnlyConsignmentNotes = true;
      if (printConsNoteForCancelled == null) {
        printConsNoteForCancelled = new ArrayList<>();
      }
      printConsNoteForCancelled.add(pn);
    }

    private int showConfirmConsignment(String referenceNumber, long customerNumber, Date deliveryDate) {
      // Chooses the message with or without the customer reference; MessageFormat fills in the
      // customer number, the date and the reference.
      if (referenceNumber != null && !referenceNumber.isEmpty()) {
        return JOptionPane.showConfirmDialog(null,
            MessageFormat.format(res.getString("msgLastDeliveryNoteForCustRef"),
                customerNumber, deliveryDate, referenceNumber), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION);
      } else if (referenceNumber == null || referenceNumber.isEmpty()) {
        return JOptionPane.showConfirmDialog(null,
            MessageFormat.format(res.getString("msgLastDeliveryNoteWithoutCustRef"),
                customerNumber, deliveryDate), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION);
      } else {
        return JOptionPane.YES_OPTION;
      }
    }

    private int showConfirmConsignmentForInterTrade(String referenceNumber, long customerNumber, Date deliveryDate) {
      if (referenceNumber != null && !referenceNumber.isEmpty()) {
        return JOptionPane.showConfirmDialog(null,
            MessageFormat.format(res.getString("msgLastDeliveryNoteForPO"),
                customerNumber, deliveryDate, referenceNumber), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION);
      } else if (referenceNumber == null || referenceNumber.isEmpty()) {
        return JOptionPane.showConfirmDialog(null,
            MessageFormat.format(res.getString("msgLastDeliveryNoteWithoutPO"),
                customerNumber, deliveryDate), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION);
      } else {
        return JOptionPane.YES_OPTION;
      }
    }


    @Override
    public void processFinished() {
      //printing is done in a separate thread

      Thread processThread = new Thread() {

        @Override
        public void run() {
          // Retrieve the processed packing notes.
          List processed = progressDlg.getProcessedObjects();


          // Processed notes are split: origin 3 goes to corrections; origin 16 goes to delivery
          // notes, together with its linked notes when requested; other origins except 2 also go
          // to delivery notes.
          if (processed != null && !processed.isEmpty()) {

            // Container stickers print only on sticker workstations with a positive colli count.
            if (ABSSettings.getWorkstationSettings().isPrintContainerSticker() && noOfColli > 0) {
              printContainerStickerReports(processed);
            }

            List deliveryNotes = new ArrayList();
            List corrections = new ArrayList();
            Iterator it = processed.iterator();
            while (it.hasNext()) {
              PackingNoteVO pn = (PackingNoteVO) it.next();
              if (pn.getOrigin() == 3) {
                corrections.add(pn);
              } else if (pn.getOrigin() == 16) {
                //if Print linked is selected then print all linked notes too
                try {
                  if (printLinkedNotes) {
                    deliveryNotes.addAll(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getAllLinkedNotes(pn.getID()));
                  }

                  deliveryNotes.add(pn);
                } catch (Exception e) {
                  ExceptionHandler.handle(e);
                }
              } else {
                if (pn.getOrigin() != 2) {
                  deliveryNotes.add(pn);
                }
              }
            }

            if (print) {
              if (!corrections.isEmpty()) {
                actionPrintCorrectionTicket(corrections, false, preview);
              }

              if (!deliveryNotes.isEmpty()) {
                int printOrderFormSetting = 0;
                boolean hasCommMethodOrder = false;
                // The order form choice follows the reprint rules: tabs 1 and 2 only, customers
                // with the order method only, and setting 1 asks.
                printOrderFormSetting = (tabNr == 1 || tabNr == 2) ?
                    ABSSettings.getWorkstationSettings().getPrintOrderForm() : 0;

                // Check whether customers are eligible to CommMethod DOC
                if (printOrderFormSetting != 0) {
                  ArrayList customers = new ArrayList();

                  Iterator itr = deliveryNotes.iterator();
                  while (itr.hasNext()) {
                    Object pnObj = itr.next();
                    long customerID = 0;

                    if (pnObj instanceof DTOPackingNote) {
                      customerID = ((DTOPackingNote) pnObj).getCustomerID();
                    } else if (pnObj instanceof PackingNoteVO) {
                      customerID = ((PackingNoteVO) pnObj).getCustID();
                    } else if (pnObj instanceof PackingNote) {
                      customerID = ((PackingNote) pnObj).getCustomer().getID();
                    }

                    customers.add(customerID);
                  }

                  try {
                    hasCommMethodOrder = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).isCustomerCommMethodOrder(customers);
                  } catch (Exception e) {
                    ExceptionHandler.handle(e);
                  }
                }

                //Cancel print, if print setting is not enabled or if there is no eligible customer
                if (!hasCommMethodOrder) {
                  printOrderFormSetting = 0;
                }

                if (printOrderFormSetting == 1) {
                  Object[] options = {res.getString("btnYes"), res.getString("btnNo")};
                  int nRet = JOptionPane.showOptionDialog(null, res.getString("msgPrintOrderFormRpt"), res.getString("msgQuestion"),
                      JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                      null, options, options[1]);

                  if (nRet == JOptionPane.NO_OPTION ||
                      nRet == JOptionPane.CLOSED_OPTION) {
                    printOrderFormSetting = 0;
                  } else {
                    printOrderFormSetting = 2;
                  }
                }

                // Delivery notes print with no reprint mention, no exclusion and as first prints,
                // so consignment notes bound for email are not printed.
                actionPrintDeliveryNote(deliveryNotes, false, preview, printOrderFormSetting == 2, false, false);
              }
            }
          }
          if (hasBagTransfer && consNotesToBePrinted != null && !consNotesToBePrinted.isEmpty()) {
            if (languageDefault == null) {
              //called only once
              languageDefault = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
              if (languageDefault == null || !languageDefault.isTranslateDescription()) {
                languageDefault = ABSSettings.getCurrentLanguage();
              }
              try {
                languageDefault = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(languageDefault.getID(),
                    Language.class);
              } catch (Exception e) {
                ExceptionHandler.handle(e);
              }
            }
            PrintDeliveryNoteThread.printConsignmentNoteReport(getDialogInfo(),
                languageDefault.getCode(),
                consNotesToBePrinted);
          }
          //if consignment note has to be printed for cancelled packing notes
          if ((processed == null || processed.isEmpty()
              || (!print && printOnlyConsignmentNotes)) && printConsNoteForCancelled != null
              && !printConsNoteForCancelled.isEmpty()) {

            // Runs when processing returned nothing, or when printing was off but a consignment
            // printout was accepted.
            actionPrintConsignmentNote(printConsNoteForCancelled);
          }
        }
        //print container stickers report and update number of colli for given packing notes
        private void printContainerStickerReports(List<PackingNoteVO> processedPNList) {
          // Same stub building as the panel's sticker print, but read from the processed value
          // objects.
          List<PackingNote> pnListForContainerStickerPrinting = new ArrayList<>();

          for (PackingNoteVO processedPN : processedPNList) {
            //skip packing notes of these origins
            if (processedPN.getOrigin() == 3 ||
                processedPN.getOrigin() == 2 ||
                processedPN.getOrigin() == 11 ||
                processedPN.getOrigin() == 12)
              continue;
            PackingNote pn = new PackingNote(processedPN.getID());
            //update customer distribution point reference
            pn.setDistributionPoint(new DistributionPoint());
            pn.getDistributionPoint().setDepartment(new Department());
            pn.getDistributionPoint().getDepartment().setCustomer(new Customer(processedPN.getCustID()));
            pnListForContainerStickerPrinting.add(pn);
          }

          PackingDeliveryNotesTable.this.printContainerStickerReportAndUpdateNbOfColli(pnListForContainerStickerPrinting, noOfColli);
        }
      };

      processThread.start();

      //update delivery notes
      super.processFinished(progressDlg.getProcessedObjects(), !isCustomerBNL, PackingDeliveryNotesTable.this.getFormName(), false);

      ///refresh buttons
      PackingDeliveryNotesTable.this.refreshButtons();

      PackingDeliveryNotesTable.this.actionRefreshGrid();
    }

    @Override
    public void processStarted() {
      // Blocks a second run while this one is in progress.
      btnProcessDeliveryNote.setEnabled(false);
    }
  }

  /**
   * Cancels the selected packing notes in the background.
   */
  private class CancelThread extends Thread implements ABSProcessListener {

    JGenerationProgress progressDlg;
    boolean restoreDV;
    ArrayList<DTOPackingNote> selectedRows;


    /**
     * The constructor shows the progress dialog and starts the callback thread on the caller's
     * thread, before run starts the server cancel.
     */
    CancelThread(boolean restoreDV, ArrayList<DTOPackingNote> selectedRows) {

      super();
      setDaemon(true);

      //initialize variables
      this.restoreDV = restoreDV;
      this.selectedRows = selectedRows;

      //create progressDialog
      progressDlg = new JGenerationProgress(res.getString("titleCancel_notes"), true, true);
      progressDlg.setSize(600, 300);
      progressDlg.setVisible(true);
      progressDlg.addABSProcessListener(this);

      //create callback object
      CallbackObject callbackObj = new CallbackObject(hashCode() + "");
      progressDlg.setCallbackObject(callbackObj);

      //start new callback thread to allow urgent messages processing
      CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
      callbackThread.start();
    }

    @Override
    public void run() {

      try {
        // restoreDV asks the server to restore delivery variations. On failure the dialog closes
        // and the error is shown.
        ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).cancelPackingNotes(progressDlg.getCallbackObject(), selectedRows, restoreDV, "MaintainDeliveryNotes");

      } catch (Exception ex) {
        progressDlg.dispose();
        ExceptionHandler.handleWithDialog(ex, res.getString("msgFailed_to_cancel"));
      }
    }

    @Override
    public void processFinished() {

      if (PackingDeliveryNotesTable.this != null) {
        //refresh button
        PackingDeliveryNotesTable.this.refreshButtons();

        actionRefreshGrid();
      }
    }

    @Override
    public void processStarted() {
      // Blocks a second cancel while this one runs.
      btnCancel.setEnabled(false);
    }

  }

  /**
   * Asks for confirmation and cancels the selected packing notes
   */
  public void actionCancelNote() {
    try {
      if ((hasPackingAssistantAndroid || hasLinen) && !isChangeAllowedForPackingNote(false)) {
        return;
      }

      // If the variation check fails, the flag stays true, so the restore checkbox still shows.
      // Its default is DEFAULTVALRESTOREDELVAR when variations exist.
      boolean doPNsHaveDV = true;

      try {
        List<Long> pnIDs = selectedRows.stream().map((pn) -> pn.getID()).collect(Collectors.toList());
        doPNsHaveDV = ProxyAppServer.getInstance()
            .getDeliveryMgr(getDialogInfo())
            .doPackingNotesHaveDeliveryVariations(pnIDs);
      } catch (Exception ex) {
        ExceptionHandler.handleWithLogOnly(ex, "Error in calculating if packing notes have delivery variations!");
      }

      JABSCheckBox cbRestoreDV = new JABSCheckBox(res.getString("lblRestoreDV"));
      cbRestoreDV.setSelected(defaultValRestoreDelVar && doPNsHaveDV);
      cbRestoreDV.setVisible(doPNsHaveDV);

      String dialogMessage = res.getString("Cancel") + " " + selectedRows.size() + " " + res.getString("notes") + " ?";
      ABSConfirmDialogWithCheckbox confirmDialogWithRestoreDV =
          new ABSConfirmDialogWithCheckbox(cbRestoreDV, dialogMessage, res.getString("Cancel_notes"), 2);

      // The checkbox state is read only after an OK; any other close ends the action.
      confirmDialogWithRestoreDV.displayDialogOn(getParent());

      if (!confirmDialogWithRestoreDV.isOkSelectedAfterDisplay()) {
        return;
      }

      //run thread
      new CancelThread(confirmDialogWithRestoreDV.isCheckboxSelectedAfterDisplay(), selectedRows).start();
    } catch (Exception e) {
      ExceptionHandler.handle(e);
    }
  }

  /**
   * Opens the dialog to assign delivery notes to the current route
   */
  public void actionAssignToRoute() {
    // With UNFCUSTOM, a finalization in progress on the route blocks assignment, and the message
    // shows its minutes. A server error is reported and assignment goes on.
    if (hasUNFCUSTOM) {
      try {
        Long minutes = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
            .getMinutesInProgressForActiveFinalization(routeControl.getID());
        if (minutes != null) {
          String message = MessageFormat.format(res.getString("msgFinalizationInProgressCannotAssignNotes"), minutes);
          JOptionPane.showMessageDialog(this, message, res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
          return;
        }
      } catch (ServerArchipelException e) {
        ExceptionHandler.handle(e);
      }
    }
    // The dialog is created once and reused. A successful save updates the bulk packing status and
    // refreshes this panel.
    if (assignToRouteDlg == null) {
      assignToRouteDlg = new AvailableDeliveryNotes(getDialogInfo(), getAccessLevel(), this) {
        @Override
        public boolean actionSave() {
          if (super.actionSave()) {
            try {
              setBulkPackingStatusInProgress();
            } catch (ServerArchipelException e) {
              ExceptionHandler.handle(e);
            }
            PackingDeliveryNotesTable.this.actionRefresh();
            return true;
          }
          return false;
        }
      };
    }
    assignToRouteDlg.setRouteControl(routeControl);
    assignToRouteDlg.setVisible(true);
  }

  /**
   * The cell renderer for the CleanroomBatchNumbers column. This displays a tooltip when the cell
   * has value.
   */
  private final class CleanroomBatchNumbersCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
        final boolean hasFocus, final int row, final int column) {
      Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      // Pattern matching for instanceof binds the label and the DTO. The tooltip joins the note's
      // non-null batch numbers with commas.
      if(comp instanceof JLabel label && value != null) {
        Object o = tableModel.getObjectAt(((JABSTable) table).convertViewRowToModelRow(row));

        if(o instanceof DTOPackingNote dtoPackingNote) {
          List<String> cleanroomBatchNumbersList = dtoPackingNote.getCleanroomBatchNumberList();
          label.setToolTipText(cleanroomBatchNumbersList.stream().filter(c -> c != null).collect(Collectors.joining(",")));
        }
      }

      return comp;
    }
  }

  /**
   * The cell renderer for the Reference No. column. This displays a tooltip when the cell
   * has multiple unique values, by displaying a multiple-indicated string and a tooltip with all the values.
   */
  private final class PNReferenceCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
        final boolean hasFocus, final int row, final int column) {
      Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      if(comp instanceof JLabel label) {
        // The tooltip is cleared first because one renderer instance paints every cell. Example:
        // A,B,A reduces to A,B, so the cell shows the model's multiple text with A,B,A as tooltip;
        // A,A reduces to A and shows A.
        label.setToolTipText(null);

        if(value instanceof String stringValue && stringValue.contains(",")) {
          String distinctReferenceNo = Arrays.asList(stringValue.split(",")).stream().distinct().collect(Collectors.joining(","));

          if(distinctReferenceNo.contains(",")) {
            label.setText(((PackingDeliveryNotesTableModel) getTableModel()).getMultiple());
            label.setToolTipText(stringValue);
          }
          else {
            label.setText(distinctReferenceNo);
          }
        }
      }
            
      return comp;
    }

  }

  private void setBulkPackingStatusInProgress() throws ServerArchipelException {
    // For each selected row, when both the bulk packing and the facility service modules are on
    // and the row's customer has bulk put-up lines on the route, a route bulk status of 3 or 4 is
    // set to 2 and the method ends.
    final long routeControlID = routeControl.getID();
    int routeBulkPackingStatus = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getRouteBulkPackingStatus(routeControlID);
    selectedRows = new ArrayList<>();
    int[] selected = table.getSelectedRows();
    for (int i = 0; i < selected.length; i++) {
      Object pn =    tableModel.getObjectAt(	table.convertViewRowToModelRow(selected[i])	   );
      DTOPackingNote packingNote = (DTOPackingNote)pn;
      if(hasBulkPackingAssistant && hasFacilityService && ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).isPackingNoteLinePutUpTypeBulkForRouteControlAndCustomer(routeControlID, packingNote.getCustomerID()) ){
        if(routeBulkPackingStatus == 3 || routeBulkPackingStatus == 4) {
          ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updateBulkPackingStatus(routeControlID, 2);
          return;
        }
      }
    }
  }

  public void setRouteControl(RouteControl routeControl) {
    this.routeControl = routeControl;
  }

  private boolean isWiperNote(long packingNoteID){
    // Only BNL and BDE check for wiper boxes; every other setup gets false. A server error is
    // logged and counts as false.
    if (!this.isCustomerBNL && !this.isCustomerBDE) {
      return false;
     }
    boolean isWiper = false;
     try{
       isWiper = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).packingNoteContainsWiperBox(packingNoteID);
     }catch(Exception ex){
       ExceptionHandler.handleWithLogOnly(ex, "");
     }
    return isWiper; 
  }

  @Override
  protected void configureTable() {
    // Renderers and editors are set by model column index: the remark tooltip on 10, the invoice
    // number on 24, a number editor on 49, a boolean editor on 51, user-instruction colouring on 5
    // and 43 when that button exists, and the batch, colour and reference renderers on 72, 71 and
    // 32.
    ToolTipCellRenderer myRenderer = new ToolTipCellRenderer();
    table.setCellRenderer(10, myRenderer);
		
    table.setCellRenderer(24, new InvoiceNumberCellRenderer());
		
    NumberCellEditor nce = NumberCellEditor.createNumberCellEditor(5,true);
    table.setCellEditor(49, nce);
    	
    BooleanCellEditor bce = BooleanCellEditor.createBooleanCellEditor();
    table.setCellEditor(51, bce);
		
    if(btnUserInstruction!=null){
      if(renderer==null){
        renderer = new UserInstructionsColorCellRenderer();
      }
      table.setCellRenderer(5,renderer);
      table.setCellRenderer(43,renderer);
    }
		
    table.setCellRenderer(72, new CleanroomBatchNumbersCellRenderer());
    table.setCellRenderer(71, new BooleanColorRenderer());
    table.setCellRenderer(32, new PNReferenceCellRenderer());
  }

  private class ToolTipCellRenderer extends DefaultTableCellRenderer {
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
      // Shows the row's remark as tooltip on non-empty cells and clears it otherwise; a view row
      // with no model row (-1) also clears it.
      Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
			
      if (!(table instanceof JABSTable))
        return comp;
			
      int modelRow = ((JABSTable)table).convertViewRowToModelRow(row);
      if (modelRow == -1) {
        setToolTipText(null);
        return comp;
      }
			
      Object obj = PackingDeliveryNotesTable.this.getTableModel().getObjectAt(modelRow);
      if (value != null && obj instanceof DTOPackingNote pn) {
        setToolTipText(ABSClientUtils.prepareToolTipText(pn.getRemark()));
        return comp;
      }
      setToolTipText(null);
      return comp;
    }
  }

  private class InvoiceNumberCellRenderer extends DefaultTableCellRenderer
  {		
    @Override
    public Component getTableCellRendererComponent(
      JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) 
    {
      // Column 24 turns red for invoice status 3 and black otherwise; the colour is set before the
      // text is chosen below.
      if(value!=null) {
        if (!(table instanceof JABSTable)) {
          return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        }
        else {
          int column = table.convertColumnIndexToModel(col);
          int modelRow = ((JABSTable) table).convertViewRowToModelRow(row);
          DTOPackingNote packingNote = (DTOPackingNote) getTableModel().getObjectAt(modelRow);

          this.setForeground(column == 24
              && packingNote.getInvoiceStatus() == 3 ? ABSStyleProperties.NEW_RED_COLOR
                  : Color.BLACK);
        }
      }
      if (!(table instanceof JABSTable))
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
				
      int modelRow = ((JABSTable)table).convertViewRowToModelRow(row);
      if (modelRow == -1) {
        setToolTipText(null);
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
      }
				
      Object obj = getTableModel().getObjectAt(modelRow);
      if (value != null && obj instanceof DTOPackingNote pn) {
        // A max invoice number of -999 paints an empty cell, more than one invoice header shows
        // the multiple text, and any other value is right-aligned.
        if (pn.getMaxInvoiceNumber() == -999) {
          return super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, col);
        } else if (pn.getNoOfInvoiceHeaderIds() > 1) {
          return super.getTableCellRendererComponent(table,res.getString("multiple"), isSelected, hasFocus, row, col);
        } else {
          Component c = super.getTableCellRendererComponent(table,value, isSelected, hasFocus, row, col);
          if(c instanceof JLabel) {
            ((JLabel) c).setHorizontalAlignment(SwingConstants.RIGHT);
          }
          return c;
        }
      }
			
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
    }
  }

  @Override
  public void actionBeforeSort() {
    super.actionBeforeSort();
  }

  @Override
  public void actionRefresh() {
    GridView currentGridView = getCurrentGridView();

    // Reloads with the current selection criteria when config bit 0x10 and populate-on-open are
    // both set, or when the current grid view has filters; otherwise the plain populate runs. &&
    // binds before ||.
    if(((currentConfig & 0x10) != 0)
        && isPopulateOnOpen() || (currentGridView != null && currentGridView.getViewFilters() != null && !currentGridView.getViewFilters().isEmpty()))
      populate(getCurrentSelectionCriteria());
    else
      populate();
  }

  private void actionEmailDN(){
		
    // The thread constructor can throw, for example when PDFEXPORTPATH is missing, and that shows
    // an error dialog.
    try{
      new SendDeliveryNotesThread(selectedRows).start();
			
    }catch(Exception ex){
      ExceptionHandler.handleWithDialog(ex, "Error");
    }
  }

  // returns null unless all selected notes belong to the same customer
  protected Customer getSelectedCustomer() {
    int no = table.getSelectedRowCount();

    if (no < 1)
      return null;

    int[] rows = table.getSelectedRows();

    int modelRow = table.convertViewRowToModelRow(rows[0]);
    DTOPackingNote pn = (DTOPackingNote) getTableModel().getObjectAt(modelRow);

    long custID = pn.getCustomerID();

    for (int i = 1; i < no; i++) {
      modelRow = table.convertViewRowToModelRow(rows[i]);
      pn = (DTOPackingNote) getTableModel().getObjectAt(modelRow);
      if (pn.getCustomerID() != custID)
        return null;
    }

    // The stub customer carries only the ID, number and name, taken from the last row read; all
    // rows share that ID.
    Customer cust = new Customer(custID);
    cust.setNumber(pn.getCustomerNumber());
    cust.setName(pn.getCustomerName());
    return cust;
  }

  // Exports each selected note as a PDF on the report server, then has the server email them,
  // either through the message agent or directly. The constructor loads the client property file,
  // the report server RMI port (2004 by default), PDFEXPORTPATH and the language, then shows
  // progress; any failure there throws.
  public class SendDeliveryNotesThread extends Thread implements ABSProcessListener{
    private JGenerationProgress progressDlg;
    private Language language;
    private int rmiPortReportServer = 2004;
    private String pdfExportPath;
    private ArrayList deliveryNotes;
		
    SendDeliveryNotesThread(ArrayList deliveryNotes) throws Exception{
      this.deliveryNotes = deliveryNotes;
      setDaemon(true);

      Properties prop = new Properties();
      FileInputStream fis = null;
      try {
        fis = new FileInputStream(MainFrame.getPropertyFileName());
        prop.load(fis);
      }catch(Exception ex) {
        throw new RuntimeException("Cannot Load absclient.properties.", ex);
      }finally {
        try {
          if (fis != null)
            fis.close();
        }catch(Exception e) {
          ExceptionHandler.handleWithLogOnly(e,"");
        }
      }
      try{
        rmiPortReportServer = Integer.parseInt(prop.getProperty("NSReportServerRMIPort", prop.getProperty("NSReportServerRMIPort","2004")));
      }catch(Exception ex){
        throw new RuntimeException("Cannot Read NSReportServerRMIPort.", ex);
      }
			
      pdfExportPath = ProxyAppServer.getInstance().getStringSettingValue("PDFEXPORTPATH");
      if (pdfExportPath == null || pdfExportPath.trim().length() == 0)
        throw new RuntimeException("PDFEXPORTPATH not found");
			
      if (ABSSettings.getCurrentLanguage().isTranslateDescription())
        language = ABSSettings.getCurrentLanguage();
      else
        language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
			
      language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
			
      //show progress dialog
      progressDlg = new JGenerationProgress(res.getString("Send_Delivery_Notes"), true, true);			
      progressDlg.setSize(600,300);
      progressDlg.addABSProcessListener(this);
      progressDlg.setVisible(true);
			
      CallbackObject callbackObj = new CallbackObject("" + hashCode());
      progressDlg.setCallbackObject(callbackObj);
      CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
      callbackThread.start();
    }
		
    @Override
    public void run() {
      try {
				
        progressDlg.startProcess();
        // The main bar has three units: one after start, one after the exports, one after sending.
        // The sub-bar counts notes and stops early on cancel.
        progressDlg.setNoOfUnitsBar(3);
        progressDlg.incrementBar();
				
        ArrayList delveryNotesIds = new ArrayList(deliveryNotes.size());
				
        if (!deliveryNotes.isEmpty()) {
          progressDlg.setNoOfSubunitsBar(deliveryNotes.size());
					
          String msg = "Prepare notes to e-mail..";
          progressDlg.setMessage(msg);					
          Iterator it = deliveryNotes.iterator();
          while (it.hasNext() && !progressDlg.isProcessCancelled()) {
            DTOPackingNote po = (DTOPackingNote) it.next();
            exportDeliveryNote(po);
            progressDlg.incrementSubUnitsBar();
						
            delveryNotesIds.add(po.getID());
          }
        }
				
        progressDlg.incrementBar();
				
        if (!deliveryNotes.isEmpty()) {
          // The message agent setting for type 9 and the current business unit decides whether
          // message details are filled or the delivery manager sends the mails.
          if(ProxyAppServer.getInstance().getMessageMgr(getDialogInfo()).useMessageAgent(9,ABSSettings.getCurrentBusinessUnit().getID())){
            ProxyAppServer.getInstance().getMessageMgr(getDialogInfo()).fillMessageDetailsForDN(progressDlg.getCallbackObject(),delveryNotesIds,getDialogInfo().getDialogCode());
          }else{
            ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).sendDeliveryNotesByMail(progressDlg.getCallbackObject(),delveryNotesIds);
          }
        }
				
        progressDlg.incrementBar();
			
      }catch(ProcessCancelledException e){
      }catch(Exception ex){
        ExceptionHandler.handleWithDialog(ex, res.getString("Failed_to_send")); 
      }finally{
        progressDlg.dispose();
        processFinished();		
      }
    }
		
    @Override
    public void processStarted() {
    }

    @Override
    public void processFinished() {
      PackingDeliveryNotesTable.this.actionRefreshGrid();
      PackingDeliveryNotesTable.this.refreshButtons();
    }

    private void exportDeliveryNote(DTOPackingNote pn) {
      // For isCustomerSMG the language switches to the note's customer language and stays set for
      // later notes. Correction tickets (origin 3) use their own report; other notes use
      // DeliveryNote.rpt with a row of note number, 1, language code, N and 0. The PDF goes to
      // PDFEXPORTPATH, and a successful export marks the note ready to be sent.
      try {
        ReportEngineNew ren = null;
        ReportParam rp = null;
        List<ReportParam> parameters = new ArrayList<>();
				
        // for SMG, use the customer's language to create the Delivery Note PDFs.
        if (isCustomerSMG) {
          long custID = pn.getCustomerID();
          if (custID > 0) {
            language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(custID);
            language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
          } else if (ABSSettings.getCurrentLanguage().isTranslateDescription())
            language = ABSSettings.getCurrentLanguage();
          else
            language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
        } 
        if (pn.getOrigin() == 3) {
          ren = new ReportEngineNew("CorrectionTicket.rpt");
          rp = new ReportParam(pn.getNoteNumber());
        } else {
          ren = new ReportEngineNew("DeliveryNote.rpt");
          rp = new ReportParam(pn.getNoteNumber(), 1, String.valueOf(language.getCode()));
          rp.setStringValue1("N");
          rp.setNumber1Value(0L);
        }

        parameters.add(rp);

        long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
            .createReportParams(parameters);
        long pnNumber = pn.getNoteNumber();
        long custNumber = pn.getCustomerNumber();
        int processId = ProxyAppServer.getInstance().getIntegerSettingValue("EMAILPDFPREFIX");
        ren.setInvoiceInfo(new ReportInvoiceInfo(pnNumber, 4, custNumber, processId, 0L));

        ren.setParameter("{?REPRINT}", String.valueOf(false));
        ren.setParameter("{?PARAM_FILTER_ON_CUST_LANGUAGECODE}",String.valueOf(true));
        ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
        ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));

        PrintingEngineManager.getInstance().setReportServerRMIport(rmiPortReportServer);
        ren.setPdfExportPath(pdfExportPath);
        PrintingEngineManager.getInstance().connectReportServer();
        String exported = PrintingEngineManager.getInstance().exportReportOnServer(ren,
            ABSSettings.getWorkstationSettings().getCode(), false);
        if (exported != null) {
          ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
              .updateEmailStatusReadyToBeSent(pn.getID());

          progressDlg.setMessage(res.getString("lblNoteNumber") + " " + pn.getNoteNumber() + " "
              + res.getString("msgSuccessfully_exported"));
        }
      } catch (ServerArchipelException e) {
        progressDlg.setErrorMessage(res.getString("msgCannot_export_note") + " " + pn.getNoteNumber());
        ExceptionHandler.handle(e);

      }
    }
  }

  // Static, so it holds its own dialog info and bundle. The constructor shows progress and starts
  // the callback thread; run asks the email manager to send the proofs of delivery.
  public static final class EmailProofOfDeliveryThread extends Thread {

    private long[] selectedPackingNoteIds;
    private String dialogCode;
    private JGenerationProgress progressEmailProofOfDelivery;
    private ABSResourceBundle res;
    private DTODialogInfo dialogInfo;
		
    public EmailProofOfDeliveryThread(DTODialogInfo dialogInfo, long[] selectedPackingNoteIds, String dialogCode) {
      this.dialogInfo = dialogInfo;
      this.selectedPackingNoteIds = selectedPackingNoteIds;
      this.dialogCode = dialogCode;
      setDaemon(true);
      this.res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
      progressEmailProofOfDelivery = new JGenerationProgress(
          res.getString("btnProofOfDeliveryEmail_Text"), true, true);
      progressEmailProofOfDelivery.setSize(600, 300);
      progressEmailProofOfDelivery.setVisible(true);

      CallbackObject callbackObj = new CallbackObject("" + hashCode());
      progressEmailProofOfDelivery.setCallbackObject(callbackObj);
      CallbackThread callbackThread = new CallbackThread(progressEmailProofOfDelivery, callbackObj);
      callbackThread.start();
    }

    @Override
    public void run() {
      try {
        ProxyAppServer.getInstance().getEmailMgr(dialogInfo).emailProofOfDelivery(
            progressEmailProofOfDelivery.getCallbackObject(), selectedPackingNoteIds, dialogCode);

      } catch (Exception ex) {
        ExceptionHandler.handle(ex);
      }
    }
  }

  public void actionPrintBagTag(List<BagTag> bagTags, boolean preview) {
		
    // An empty list prints nothing. Otherwise there is one parameter row per bag tag: the note
    // number, the primary ID and Y or N for an extra bag, printed on Packingnote.rpt in the
    // session or plant language.
    if (bagTags.isEmpty()) {
      return;
    }
		
    try {
      ReportEngineNew ren = new ReportEngineNew("Packingnote.rpt");
      setPrintConfig(ren);
			
      List<ReportParam> parameters = new ArrayList<ReportParam>();
      ReportParam rp = null;
      BagTag bt = null;
      for(Iterator<BagTag> it = bagTags.iterator(); it.hasNext();) {				
        bt = it.next();
        rp = new ReportParam(bt.getPackingNote().getNoteNumber());
        parameters.add(rp);
        rp.setStringValue(bt.getPrimaryID());
        rp.setStringValue2(bt.isExtraBag() ? "Y" : "N");				
      }
			
      long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
      ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
			
      Language language = null;
      if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
        language = ABSSettings.getCurrentLanguage();
      } else {
        language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
      }
      language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);

      ren.setParameter("{?PARAM_LANGUAGECODE}", language.getCode());
			
      if (preview) {
        PrintingEngineManager.getInstance().printPreview(ren);
      } else {
        PrintingEngineManager.getInstance().print(ren);
      }
    } catch (Exception e) {
      ExceptionHandler.handle(e);
    }
		
  }

  public class UserInstructionsColorCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
      // Paints cells of customers with user instructions in COLOR_USERINFO.
      // DefaultTableCellRenderer.setBackground stores the unselected background, so the second
      // super call applies the chosen colour; the colour read after the first call is the
      // fallback.
      IABSTableModel model = getTableModel();
      if (model != null) {
        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        if (!(table instanceof JABSTable)) {
          return comp;
        }
        int modelRow = ((JABSTable) table).convertViewRowToModelRow(row);
        DTOPackingNote pn = (DTOPackingNote) model.getObjectAt(modelRow);
        Color color = getBackground();
        long custId = pn != null ? pn.getCustomerID() : -1;
        Customer customer = new Customer(custId);
        if (custId > 0 && btnUserInstruction != null && btnUserInstruction.hasUserInstruction(customer)) {
          color = ABSSettings.COLOR_USERINFO;
        } 
        setBackground(color);
      }
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
    }
  }

  public boolean areRowsSelectedForCustomerPackingNote() {
    // Every row must qualify. Since && binds before ||, a row qualifies as a customer packing note
    // with processed linked notes (module on, origin 16, status 40), or as a linked note not at
    // status 40. An empty selection gives false.
    if (selectedRows.isEmpty()) {
      return false;
    }

    Iterator it = selectedRows.iterator();
    DTOPackingNote pn = null;
    boolean found = false;
    while (it.hasNext()) {
      pn = (DTOPackingNote) it.next();
      boolean isPrintEnabledForCustomerPackingNote = pn != null && (hasCustomerPackingNote && pn.getOrigin() == 16 && 
          pn.getStatusCode().equals("40") && pn.isCustomerPNWithProcessedLinkedNotes() || pn.isLinkedNote() && !pn.getStatusCode().equals("40"));
      if (!isPrintEnabledForCustomerPackingNote) {
        return false;
      }
      found = true;
    }

    return found;
  }

  /**
   * Checks if a row is selected with a cleanroom batch inside
   * @return Boolean in case we found a row with a cleanroom batch
   */
  public boolean areRowsSelectedWithCleanroomBatch() {
    if (selectedRows.isEmpty()) {
      return false;
    }

    for (DTOPackingNote pn : selectedRows) {
      if (pn.isCleanroomBatch()) {
        return true;
      }
    }
		
    return false;
  }

  private Language getLanguageForConsignmentNote(Customer cust) {
    // Copy of the customer's language when it translates descriptions. A missing language, or an
    // error while copying it, falls back to languageDefault.
    Language language = null;
    try {
      language = (Language) cust.getLanguage().makeCopy();
    } catch (Exception ex) {			
      language = null;
    }
		
    if (language != null && language.isTranslateDescription()) {
      return language;
    }
		
    return languageDefault;
  }

  private boolean isChangeAllowedForPackingNote(boolean checkInProgress) {
    // Checks only a single selected row with status 20; any other selection is allowed. A note
    // parked by an employee always asks. With checkInProgress, a note in progress for an employee
    // other than the user's own also asks. response starts at 0, equal to JOptionPane.YES_OPTION,
    // so with no question the change is allowed; after a question only an explicit yes allows it.
    if (selectedRows.size() == 1 && "20".equals(selectedRows.get(0).getStatusCode())) {
      int response = 0;
      DTOPackingNote packingNote = selectedRows.get(0);
      if (packingNote.getParkedByEmployee() != null && !packingNote.getParkedByEmployee().isEmpty()) {
        response = JOptionPane.showConfirmDialog(null, MessageFormat.format(res.getString("msgPackingInProgressParkedByEmployee"), packingNote.getParkedByEmployee()), 
            res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
      } else if (checkInProgress && packingNote.getEmployeeName() != null && !packingNote.getEmployeeName().isEmpty() &&
          ProxyAppServer.getInstance().getSysUserProfile().getEmployee() != null && !ProxyAppServer.getInstance().getSysUserProfile().getEmployee().getName().equals(packingNote.getEmployeeName())) {
        response = JOptionPane.showConfirmDialog(null, MessageFormat.format(res.getString("msgPackingInProgressAtEmployee"), packingNote.getEmployeeName()), 
            res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
      }
			
      return response == JOptionPane.YES_OPTION;
    }
		
    return true;
  }
}
