/*
 * Collects a delivery date, an optional employee and a number of colli for delivery scans chosen
 * in a parent table, then generates garment delivery notes from them on the server.
 * setRedisplayFields stores the chosen scans grouped by next delivery date and must run before
 * actionOk, which reads that map and list. actionOk validates the input, may fold every scan under
 * one entered date, and starts MyThread, which opens a progress dialog, builds a
 * DTODeliveryScansForGarmentDeliveryNotes and calls the delivery manager. processFinished then
 * turns the progress dialog's processed objects into packing notes, prints them and container
 * stickers, and refreshes the parent table.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.DeliveryPointLink;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DepartmentLink;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.RouteStop;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.dto.delivery.DTODeliveryScan;
import obvatia.dto.delivery.DTODeliveryScansForGarmentDeliveryNotes;
import obvatia.dto.delivery.DTOPackingNoteInfoForPrinting;
import obvatia.forms.JABSDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.delivery.PNThread;
import obvatia.forms.delivery.PrintDeliveryNoteReport;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Dialog that owns the panel, the OK and Cancel buttons, and the selection state that is handed to
 * the background thread.
 */
public class GenerateGarmentDNDialog extends JABSDialog {
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("GarmentDeliveryNote_Res");

  private JGenerateGarmentDN mainPanel;
  private JABSPresentationObject parentDataEntryForm;
  private JABSOKButton btnOk;
  private JGenerationProgress progressDlg;
  private GarmentDeliveryNoteAbstractTable parentTableDlg;
  /**
   * Maps a date, converted to a long by ABSDateUtils.fromLocalDateToLong, to the scans due on that
   * date. setRedisplayFields fills it, actionOk may replace its contents, and MyThread keeps and
   * sends this same map instance.
   */
  private Map<Long, List<DTODeliveryScan>> deliveryScansByDeliveryDate;
  private List<DTODeliveryScan> deliveryScansSelected;
  /**
   * Not read here; it is passed unchanged into the server DTO.
   */
  private int deliveryDateSelectionMode;
  /**
   * Chooses the date field: dfDateDelivery when true, dfDate otherwise. The panel reads it through
   * the overridden isUseDeliveryCalendar.
   */
  private boolean useDeliveryCalendarDlg;

  /**
   * Constructor
   *
   * @param dialogInfo Object in which preset values are passed.
   * @param parent     Parent's Frame needed for modal.
   */
  public GenerateGarmentDNDialog(DTODialogInfo dialogInfo, Frame parent, GarmentDeliveryNoteAbstractTable parentTable,
                                 boolean useDeliveryCalendar) {
    // parentTable must not be null, because its presentation object is read at once. A failure in
    // jbInit is only logged, and the dialog is still packed, centred and shown.
    super(dialogInfo, parent);
    this.parentTableDlg = parentTable;
    this.parentDataEntryForm = parentTable.getParentPresentationObject();
    this.useDeliveryCalendarDlg = useDeliveryCalendar;
    try {
      jbInit();
    } catch (Exception e) {
      ExceptionHandler.handleWithLogOnly(e, e.getMessage());
    }
    pack();
    centerDialog();
    setVisible(true);
  }

  private void jbInit() {
    JABSFaddingLabel titleFaddingLabel = new JABSFaddingLabel();
    titleFaddingLabel.setText(getFaddingLabelText());
    setTitle(res.getString("Generate_Garment_Delivery_Note"));

    // Kept as a field so that access level 1 and actionOk can disable or re-enable it.
    btnOk = new JABSOKButton(false);
    btnOk.addActionListener(e -> actionOk());
    btnOk.setPreferredSize(new Dimension(120, 35));

    JABSCancelButton btnCancel = new JABSCancelButton(false);
    btnCancel.addActionListener(e -> actionClose());
    AbstractAction closeAction = new AbstractAction("close") {
      @Override
      public void actionPerformed(ActionEvent e) {
        actionClose();
      }
    };
    btnCancel.setTABTraverseable(false);
    // close the dialog with the escape key
    btnCancel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "close");
    btnCancel.getActionMap().put(closeAction.getValue(Action.NAME), closeAction);
    btnCancel.setPreferredSize(new Dimension(120, 35));

    // Also consumes every key released on the dialog itself and closes it on Escape.
    addKeyListener(new KeyAdapter() {
      @Override
      public void keyReleased(KeyEvent e) {
        e.consume();
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
          actionClose();
        }
      }
    });

    // Anonymous subclass that gives the panel the calendar flag and the parent table, both held by
    // this dialog.
    mainPanel = new JGenerateGarmentDN(getDialogInfo()) {

      @Override
      protected boolean isUseDeliveryCalendar() {
        return useDeliveryCalendarDlg;
      }

      @Override
      protected GarmentDeliveryNoteAbstractTable getParentTable() {
        return parentTableDlg;
      }
    };
    JPanel southPanel = new JPanel();

    // create southpanel
    southPanel.add(btnOk);
    southPanel.add(btnCancel);

    // add panels to this
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(titleFaddingLabel, BorderLayout.NORTH);
    getContentPane().add(mainPanel, BorderLayout.CENTER);
    getContentPane().add(southPanel, BorderLayout.SOUTH);

    // set external properties
    if (parentDataEntryForm != null) {
      mainPanel.setAccessLevel(parentDataEntryForm.getAccessLevel());
      // With access level 1 the OK button is disabled, so nothing can be generated from this
      // dialog.
      if (parentDataEntryForm.getAccessLevel() == 1) {
        btnOk.setEnabled(false);
      }
    }
    // Clears the changed flag once the panel is built, so the initial setup does not count as an
    // edit.
    mainPanel.setSomethingChanged(false);
  }

  /**
   * Picks the banner text from the workstation setting delNotePrintAndProcessing. Values 1 to 7
   * each have their own resource key, and any other value uses titleFaddingLabel_Text.
   */
  private String getFaddingLabelText() {
    String string;

    switch (ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing()) {
      case 1:
        string = res.getString("titleFaddingLabelGenerateAndPrintGDN");
        break;
      case 2:
        string = res.getString("titleFaddingLabelGenerateGDN");
        break;
      case 3:
        string = res.getString("titleFaddingLabelGenerateAndPrintGPN");
        break;
      case 4:
        string = res.getString("titleFaddingLabelGenerateGPN");
        break;
      case 5:
        string = res.getString("titleFaddingLabelGenerateGDNAndFinishPacking");
        break;
      case 6:
        string = res.getString("titleFaddingLabelGenerateAndPrintGDNAndFinishPacking");
        break;
      case 7:
        string = res.getString("titleFaddingLabelGenerateGDNInProgress");
        break;
      default:
        string = res.getString("titleFaddingLabel_Text");
        break;
    }
    return string;
  }

  /**
   * Gathers the panel's display lists from the selected scans. Route controls keep one entry per
   * scan, while customers, departments, distribution points and delivery points are de-duplicated
   * with equals. For example, three scans for one customer across two departments give three route
   * controls, one customer and two departments.
   */
  public void setRedisplayFields(List<DTODeliveryScan> deliveryScansSelected,
                                 int deliveryDateSelectionMode) {
    List<RouteControl> routeControlList = deliveryScansSelected.stream().
            map(DTODeliveryScan::getRouteControl).collect(Collectors.toList());
    List<CustomerLink> customers = deliveryScansSelected.stream().map(DTODeliveryScan::getCustomer)
            .distinct().collect(Collectors.toList());
    List<DepartmentLink> departments = deliveryScansSelected.stream().
            map(DTODeliveryScan::getDepartment).distinct().collect(Collectors.toList());
    List<DistributionPointLink> distributionPoints = deliveryScansSelected.stream().
            map(DTODeliveryScan::getDistributionPoint).distinct().collect(Collectors.toList());
    List<DeliveryPointLink> deliveryPoints = deliveryScansSelected.stream().
            map(DTODeliveryScan::getDeliveryPoint).distinct().collect(Collectors.toList());
    this.deliveryScansSelected = deliveryScansSelected;
    this.deliveryScansByDeliveryDate = createListOfDeliveryScansByDate(deliveryScansSelected);
    this.deliveryDateSelectionMode = deliveryDateSelectionMode;

    mainPanel.setRedisplayFields(routeControlList, customers, departments, distributionPoints,
            deliveryPoints, deliveryScansByDeliveryDate);
  }

  /**
   * Drops modality before disposing. It always returns true, and actionOk returns that value after
   * starting generation.
   */
  public boolean actionClose() {
    setModal(false);
    dispose();
    return true;
  }

  /**
   * Returns false and leaves the dialog open when validation fails or the date is empty. Otherwise
   * it starts MyThread and closes the dialog.
   */
  public boolean actionOk() {
    if (!mainPanel.validateFields()) {
      return false;
    }
    try {
      // check if delivery date is not null
      String deliveryDateTextValue = mainPanel.isUseDeliveryCalendar() ? mainPanel.dfDateDelivery.getText() : mainPanel.dfDate.getText();
      if (deliveryDateTextValue == null || "".equals(deliveryDateTextValue)) {
        JOptionPane.showMessageDialog(this, res.getString("msgDelivDateNotNull"), res.getString("msgError"),
                JOptionPane.ERROR_MESSAGE);
        return false;
      }
      String multipleDateSelection = res.getString("txt_Multiple");
      // When the field shows the localized "Multiple" text, the per-scan dates are kept. A
      // concrete date overrides them: if the scans span two dates and the user enters one date,
      // the map ends up with a single entry holding all selected scans.
      if (!multipleDateSelection.equals(deliveryDateTextValue)) {
        Date deliveryDate = mainPanel.isUseDeliveryCalendar() ? mainPanel.dfDateDelivery.getSQLDate() : mainPanel.dfDate.getSQLDate();
        // Clears the same map that was given to the panel in setRedisplayFields.
        deliveryScansByDeliveryDate.clear();
        deliveryScansByDeliveryDate.put(ABSDateUtils.fromLocalDateToLong(deliveryDate.toLocalDate()), deliveryScansSelected);
      }
      btnOk.setEnabled(false);
      // -1 stands for no employee when the panel is not recording one.
      long emplID = mainPanel.isRecordEmployee() ? mainPanel.employeeID : -1L;
      int noOfColli = mainPanel.getNumberOfColli();

      // The constructor opens the progress dialog on the calling thread before start runs the
      // generation in the background.
      MyThread myThread = new MyThread(this.getDialogInfo(), emplID,
              noOfColli, this.deliveryDateSelectionMode, this.deliveryScansByDeliveryDate);
      myThread.start();
    } catch (Exception e) {
      ExceptionHandler.handle(e);
    } finally {
      btnOk.setEnabled(true);
    }
    return actionClose();
  }

  /**
   * Background generation thread. run performs the server call, and processFinished is the
   * listener callback registered with the progress dialog that handles the results.
   */
  private class MyThread extends PNThread {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("GarmentDeliveryNote_Res");
    private long employeeID;
    private Map<Long, List<DTODeliveryScan>> deliveryScansByDeliveryDate;
    private int noOfColli;
    private int deliveryDateSelectionMode;
    private DTODialogInfo dialogInfo;

    MyThread(DTODialogInfo dialogInfo, long employeeID, int noOfColli, int deliveryDateSelectionMode,
             Map<Long, List<DTODeliveryScan>> deliveryScansByDeliveryDate) {
      super(dialogInfo);
      this.dialogInfo = dialogInfo;
      // Daemon, so a running generation does not by itself keep the JVM alive.
      setDaemon(true);
      this.employeeID = employeeID;
      this.deliveryScansByDeliveryDate = deliveryScansByDeliveryDate;
      this.deliveryDateSelectionMode = deliveryDateSelectionMode;
      this.noOfColli = noOfColli;

      // Writes the outer progressDlg field, which run and processFinished later read.
      progressDlg = new JGenerationProgress(res.getString("titleGenerate_Delivery"), true, true);
      progressDlg.setSize(600, 300);
      progressDlg.setVisible(true);
      progressDlg.addABSProcessListener(this);
      progressDlg.setCreateFinishedThread(true);
      // The callback object is named after this thread's hash code. run also puts it into the DTO
      // as the progress channel.
      CallbackObject callbackObj = new CallbackObject("" + this.hashCode());
      progressDlg.setCallbackObject(callbackObj);
      CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
      callbackThread.start();
    }

    /**
     * Generates the delivery notes from the selected delivery scans on the server.
     */
    public void run() {
      // -1 means no business unit or plant department is set. plantDepartmentSelection is a mode
      // code sent as is.
      long processingBusinessUnitId = -1;
      long internalBusinessUnitId = -1;
      long processingPlantDepartmentId = -1;
      long internalPlantDepartmentId = -1;
      int plantDepartmentSelection = 0;
      try {
        // A plant department id above zero means the table is filtered on one department, so its
        // id is sent and the selection mode is 0. Otherwise the mode is 6, 7 or 4, depending on
        // the form's plant view and the table's processing flag.
        if (parentTableDlg.getPlantDepartmentId() > 0) {
          if (parentTableDlg.hasInternalCalc()) {
            internalPlantDepartmentId = parentTableDlg.getPlantDepartmentId();
          } else {
            processingPlantDepartmentId = parentTableDlg.getPlantDepartmentId();
          }
          plantDepartmentSelection = 0;
        } else {
          // This branch needs the parent form to be a JGarmentDeliveryNote.
          if (((JGarmentDeliveryNote) parentDataEntryForm).getShowByPlantType() == JGarmentDeliveryNote.SHOW_BY_CURRENT_PLANT) {
            plantDepartmentSelection = 6;
          } else if (parentTableDlg.isProcessingPlantDepartment()) {
            plantDepartmentSelection = 7;
          } else {
            plantDepartmentSelection = 4;
          }
        }
        // Without internal calculation, the current business unit is the processing unit and both
        // internal ids are reset to -1. For example, plant department 12 without internal
        // calculation sends processing department 12, internal -1 and mode 0.
        if (parentTableDlg.hasInternalCalc()) {
          processingBusinessUnitId = parentTableDlg.getBusinessUnitProcessing() == null ? -1 : parentTableDlg.getBusinessUnitProcessing().getID();
          internalBusinessUnitId = parentTableDlg.getBusinessUnitInternal() == null ? -1 : parentTableDlg.getBusinessUnitInternal().getID();
          if (parentTableDlg.isProcessingPlantDepartment()) {
            processingPlantDepartmentId = parentTableDlg.getPlantDepartmentId();
          } else {
            internalPlantDepartmentId = parentTableDlg.getPlantDepartmentId();
          }
        } else {
          processingBusinessUnitId = ABSSettings.getCurrentBusinessUnit().getID();
          internalBusinessUnitId = -1;
          internalPlantDepartmentId = -1;
        }

        // Check if DN printing and processing is selected (1 = generate and print, 2 = generate)
        boolean isWorkstationProcessingDN =
                (ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 1) ||
                        (ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 2);

        // Notes are finalized only when the BATCHADDTOEXISTINGNOTE server setting is off and the
        // workstation mode is 1 or 2.
        boolean finalizeDN = !ProxyAppServer.getInstance().getBooleanSettingValue("BATCHADDTOEXISTINGNOTE") &&
                isWorkstationProcessingDN;

        DTODeliveryScansForGarmentDeliveryNotes dtoDeliveryScansForGarmentDeliveryNotes = new DTODeliveryScansForGarmentDeliveryNotes();
        dtoDeliveryScansForGarmentDeliveryNotes.setProgress(progressDlg.getCallbackObject());
        dtoDeliveryScansForGarmentDeliveryNotes.setEmployeeID(employeeID);
        dtoDeliveryScansForGarmentDeliveryNotes.setDeliveryScansByDeliveryDate(deliveryScansByDeliveryDate);
        dtoDeliveryScansForGarmentDeliveryNotes.setProcessingPlantDepartmentId(processingPlantDepartmentId);
        dtoDeliveryScansForGarmentDeliveryNotes.setProcessingBusinessUnitId(processingBusinessUnitId);
        dtoDeliveryScansForGarmentDeliveryNotes.setInternalPlantDepartmentId(internalPlantDepartmentId);
        dtoDeliveryScansForGarmentDeliveryNotes.setInternalBusinessUnitId(internalBusinessUnitId);
        dtoDeliveryScansForGarmentDeliveryNotes.setDeliveryDateSelectionMode(deliveryDateSelectionMode);
        dtoDeliveryScansForGarmentDeliveryNotes.setPlantDepartmentSelection(plantDepartmentSelection);
        dtoDeliveryScansForGarmentDeliveryNotes.setFinalizePackingNotes(finalizeDN);
        dtoDeliveryScansForGarmentDeliveryNotes.setNoOfColli(noOfColli);

        // Generation errors are shown with msgCannot_generate. The created notes are read later
        // from the progress dialog's processed objects in processFinished.
        ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
                .generateDeliveryNotesFromDeliveryScansForGarmentDeliveryNotes(dtoDeliveryScansForGarmentDeliveryNotes);
      } catch (Exception ex) {
        ExceptionHandler.handle(ex, res.getString("msgCannot_generate"));
      }
    }

    @Override
    public void processFinished() {
      // Printing only follows when something was processed, but the parent table is refreshed in
      // every case.
      if (!progressDlg.getProcessedObjects().isEmpty()) {
        List<?> ret = progressDlg.getProcessedObjects();
        List<PackingNote> packingNotesInfo = null;
        // The type of the first element decides the result shape: DTO info objects are rebuilt
        // into PackingNote instances, and anything else is treated as a list of PackingNote.
        if (ret != null && !ret.isEmpty() && ret.get(0) instanceof DTOPackingNoteInfoForPrinting) {
          packingNotesInfo = getPNFromDTOInfo((ArrayList<DTOPackingNoteInfoForPrinting>) ret);
        } else {
          packingNotesInfo = (ArrayList<PackingNote>) ret;
        }

        // When containers must be scanned, printing is put off until the container dialog closes.
        // Its actionClose then calls processFinish with that dialog's own packingNotes.
        if (parentDataEntryForm instanceof JGarmentDeliveryNote && mainPanel.isScanContainers()) {
          DeliveryNoteContainerScanDialog makeDialog = new DeliveryNoteContainerScanDialog(this.getDialogInfo(), MainFrame.getInstance()) {
            public boolean actionClose() {
              setModal(false);
              dispose();
              processFinish(packingNotes);
              return true;
            }

            public String getCallingDialog() {
              return "GarmentDeliveryNote";
            }
          };
          makeDialog.setPackingNotes(packingNotesInfo);
        } else {
          processFinish(packingNotesInfo);
        }
      }

      //  do redisplay for the calling form
      if (parentTableDlg != null && parentTableDlg.isVisible()) {
        parentTableDlg.clearPrevSelectionCriteria();
        parentTableDlg.populate();
        parentTableDlg.displayCounter();
        parentTableDlg = null;
      }
    }

    /**
     * Registers the notes through PNThread, prints them, then tries container stickers. A null
     * list does nothing.
     */
    public void processFinish(List<PackingNote> notes) {
      try {
        if (notes == null) {
          return;
        }
        // Get CustomerCode and check if BNL Customer Printing will be disabled!
        boolean isCustomerBNL =
                CustomerCode.BNL.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
        int delNotePrintAndProcessing = ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing();
        // Only workstation modes 1, 3, 6 and 7 print delivery notes. In mode 2 both print lists
        // stay empty, although stickers are still attempted.
        boolean allowWorkstationPrintDelNote =
                (delNotePrintAndProcessing == 1) ||
                        (delNotePrintAndProcessing == 3) ||
                        (delNotePrintAndProcessing == 6) ||
                        (delNotePrintAndProcessing == 7);
        super.processFinished(notes, !isCustomerBNL, null);

        //  also print all of them
        List<PackingNote> notesToPrint = new ArrayList<PackingNote>();
        List<PackingNote> notesToPrintNoPreview = new ArrayList<PackingNote>();
        // Notes for customers with batch printing suppressed are skipped. Notes that may be
        // e-mailed are printed without preview, and the others are shown in a preview.
        for (PackingNote pn : notes) {
          if (pn.getCustomer().isSuppressPrintDelNoteBatch()) {
            // Print suppressed for this customer
            continue;
          }

          if (allowWorkstationPrintDelNote) {
            if (pn.isEmailMayBeSent()) {
              notesToPrintNoPreview.add(pn);
            } else {
              notesToPrint.add(pn);
            }
          }
        }
        PrintDeliveryNoteReport pnr = new PrintDeliveryNoteReport(getDialogInfo(),
                ABSSettings.getCurrentOpenedForm(),
                0);

        if (!notesToPrintNoPreview.isEmpty()) {
          //  Print the ones that have email possibility
          pnr.printDeliveryNotes(null,
                  notesToPrintNoPreview,
                  false);
        }
        if (!notesToPrint.isEmpty()) {
          //  Show preview
          pnr.printDeliveryNotes(null,
                  notesToPrint);
        }
        if (!notes.isEmpty()) {
          attemptToPrintContainerStickersInAdvance(notes);
        }
      } catch (Exception e) {
        ExceptionHandler.handle(e);
      }
    }

    /**
     * Runs only when the workstation prints container stickers and a positive colli count was
     * entered. Any exception stops the remaining notes.
     */
    private void attemptToPrintContainerStickersInAdvance(List<PackingNote> notes) {
      // Print container stickers in advance if the workstation setting is enabled and a number of containers is specified
      if (ABSSettings.getWorkstationSettings().isPrintContainerSticker() && noOfColli > 0) {
        try {
          ReportEngineNew ren = new ReportEngineNew("ContainerStickersInAdvance.rpt");
          Language language = null;
          // Uses the user's language when descriptions are translated, otherwise the plant's
          // language, then reloads it from the server by id.
          if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
            language = ABSSettings.getCurrentLanguage();
          } else {
            language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
          }
          // Reload the language from the server
          language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
          // zz is incremented before use, so the first note is tagged "2", the second "3", and so
          // on. With three colli and two notes, the first note gets params k=1..3 tagged "2" and
          // the second k=1..3 tagged "3".
          int zz = 1;
          for (PackingNote note : notes) {
            long routeID = note.getRoute().getID();
            ReportParam rp = null;
            List<ReportParam> parameters = new ArrayList<ReportParam>();
            zz++;
            for (int k = 1; k <= noOfColli; k++) {
              rp = new ReportParam(note.getDistributionPoint().getID(), k, "" + zz);
              rp.setNumber1Value(routeID);
              rp.setNumber4Value(note.getDeliveryPoint().getID());
              rp.setStringValue2(language.getCode());
              parameters.add(rp);
            }
            // Stays -1 when the route id is negative, no stop is found or the lookup fails. A
            // lookup failure is only logged.
            int stopNr = -1;
            try {
              RouteStop rs = null;
              if (note.getRoute().getID() >= 0) {
                rs = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getRouteStopForCustRouteDelPoint(note.getCustomer().getID(), note.getRoute().getID(), note.getDeliveryPoint().getID(), false);
              }
              stopNr = rs != null ? rs.getStopNumber() : -1;
            } catch (Exception ex) {
              ExceptionHandler.handleWithLogOnly(ex, res.getString("ErrorDeterminingRouteStop"));
            }
            ren.setParameter("{?PARAM_LANGUAGECODE}", language.getCode());
            ren.setParameter("{?PARAM_STOP_NUMBER}", "" + stopNr);
            ren.setParameter("{?PARAM_PLANT_NAME}", ABSSettings.getCurrentBusinessUnit().getPlant().getName());
            String phone = ABSSettings.getCurrentBusinessUnit().getPlant().getPhoneNo();
            // A missing plant phone number is sent as an empty string.
            if (phone == null) {
              phone = "";
            }
            ren.setParameter("{?PARAM_PLANT_PHONE_NO}", phone);
            ren.setParameter("{?PARAM_BUSINESSUNIT_DESC}", ABSSettings.getCurrentBusinessUnit().getDescription());
            ren.setParameter("{?PARAM_DELIVERYDATE}", String.valueOf(note.getDeliveryDate()));

            // The parameter rows are stored on the server, and the returned run id links them to
            // this report run.
            long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
            ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
            String dialogForConfiguration = "GarmentDeliveryNote";
            FormPrintConfiguration printConfigured = PrintingEngineManager.getInstance().hasPrintConfiguration(dialogForConfiguration, ren.getReportFileName(), ABSSettings.getWorkstationSettings());
            // Prints through the saved configuration for this dialog and report when there is one,
            // otherwise shows a preview.
            if (printConfigured != null) {
              PrintingEngineManager.getInstance().doPrintConfigured(ren, null, 0,
                      dialogForConfiguration, true, 1, ABSSettings.getWorkstationSettings());
            } else {
              PrintingEngineManager.getInstance().printPreview(ren);
            }

            // Clears this note's parameters so the next note starts empty on the same engine.
            ren.clearParameters();
          }
        } catch (Exception exx) {
          ExceptionHandler.handle(exx);
        }
      }
    }

    /**
     * Builds packing notes from flat printing info. The linked objects carry only ids plus the
     * printed numbers and descriptions. The distribution point, department and customer chain is
     * set up first, before the getCustomer and getDepartment calls that follow.
     */
    private ArrayList<PackingNote> getPNFromDTOInfo(ArrayList<DTOPackingNoteInfoForPrinting> notesInfo) {
      ArrayList<PackingNote> notes = new ArrayList<>();
      for (DTOPackingNoteInfoForPrinting noteInfo : notesInfo) {
        PackingNote pn = new PackingNote(noteInfo.getID());
        pn.setDistributionPoint(new DistributionPoint(noteInfo.getDistributionPointID()));
        pn.getDistributionPoint().setDepartment(new Department(noteInfo.getDepartmentID()));
        pn.getDistributionPoint().getDepartment().setCustomer(new Customer(noteInfo.getCustomerID()));
        pn.getCustomer().setPrintLoadOptimizerDocument(noteInfo.getPrintLoadOptimizerDocument());
        pn.getCustomer().setSuppressPrintDelNoteBatch(noteInfo.isSuppressPrintDelNoteBatch());
        pn.setNoteNumber(noteInfo.getNoteNumber());
        pn.setOrigin(noteInfo.getOrigin());
        pn.setDeliveryPoint(new DeliveryPoint(noteInfo.getDeliveryPointID()));
        pn.setRoute(new Route(noteInfo.getRouteID()));
        pn.setDeliveryDate(noteInfo.getDeliveryDate());
        pn.setEmailMayBeSent(noteInfo.isEmailMayBeSent());
        pn.getDistributionPoint().setDistributionPointNumber(noteInfo.getDistributionPointNumber());
        pn.getDistributionPoint().setDescription(noteInfo.getDistributionPointDesc());
        pn.getDeliveryPoint().setCode(noteInfo.getDeliveryPointCode());
        pn.getDeliveryPoint().setDescription(noteInfo.getDeliveryPointDesc());
        pn.getDepartment().setNumber(noteInfo.getDepartmentNumber());
        pn.getDepartment().setDescription(noteInfo.getDepartmentDesc());
        pn.getRoute().setRouteNumber(noteInfo.getRouteNumber());
        pn.getRoute().setDescription(noteInfo.getRouteDesc());
        pn.getCustomer().setNumber(noteInfo.getCustNumber());
        pn.getCustomer().setName(noteInfo.getCustName());
        notes.add(pn);
      }
      return notes;
    }
  }

  /**
   * Groups scans by next delivery date and keeps their input order within each date. Scans due on
   * 3 and 4 March give two keys, and empty input gives an empty map. Every scan needs a non-null
   * next delivery date.
   */
  public Map<Long, List<DTODeliveryScan>> createListOfDeliveryScansByDate(List<DTODeliveryScan> deliveryScansList) {
    Map<Long, List<DTODeliveryScan>> resultDSMap = new HashMap<>();

    for (DTODeliveryScan ds : deliveryScansList) {
      Long longLocalDate = ABSDateUtils.fromLocalDateToLong(ds.getNextDelDate().toLocalDate());
      List<DTODeliveryScan> deliveryScanList = resultDSMap.get(longLocalDate);
      if (deliveryScanList == null) {
        deliveryScanList = new ArrayList<>();
      }
      deliveryScanList.add(ds);
      resultDSMap.put(longLocalDate, deliveryScanList);
    }
    return resultDSMap;
  }
}
