/*
 * Runs a batch delivery-note dialog: it checks the chosen delivery date and route state, collects
 * delivery scans from a parent table, and hands generation to a background thread that calls the
 * server and prints the result. Callers build the dialog, set its inputs through the setters
 * (parent table, route and customer selections, work order, work order IDs, shipment list lines,
 * tab), and then the user presses OK. actionOk copies those fields into a MyThread, starts it and
 * closes the dialog. The inner thread keeps reading the outer dialog's parentTable, mainPanel,
 * sortOrder and callerTablePanel after dispose. Its finish step can open a container-scan dialog,
 * prints, and refreshes the parent table.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.DepartmentLink;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.InterfaceRouteControlStatus;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.WorkOrderForDeliveryNoteGeneration;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.scan.DeliveryScan;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.dto.DTONumber;
import obvatia.dto.delivery.DTODeliveryScan;
import obvatia.forms.JABSDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.delivery.PNThread;
import obvatia.forms.delivery.PrintDeliveryNoteReport;
import obvatia.forms.garment.JSalesOrder;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;
import java.sql.Date;
import java.text.MessageFormat;
import java.time.LocalDate;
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
 * Modal-style dialog whose OK path either rejects the input with a message and stays open, or
 * starts generation and closes itself.
 */
public class MakeDeliveryNoteDialog extends JABSDialog {

  /**
   * Windows line break that joins the two parts of the later-delivery warning into one message
   * text.
   */
  private static final String CRLF = "\r\n";
  
  /**
   * Transient, so a serialized dialog does not carry the bundle.
   */
  transient private ABSResourceBundle res = ABSResourceBundle.getBundle("BatchDeliveryNote_Res");
	
  private JMakeDeliveryNote mainPanel;
  private JABSPresentationObject parentDataEntryForm;
  private JABSOKButton btnOk;
  private JABSTablePanel parentTable;
  /**
   * When true, actionOk takes every table row that has dispatch cards instead of only the selected
   * rows.
   */
  private boolean allDeliveryScans;
  /**
   * Read from the server's module list in the constructor; with it, actionOk gathers DeliveryScan
   * rows to pass to the thread.
   */
  private boolean dispatchCardsActive;
  private int sortOrder;

  private JGenerationProgress progressDlg;

  private List<RouteControl> routeControls;
  private List<DepartmentLink> departments;
  private List<DistributionPointLink> distributionPoints;
  /**
   * Keys are the customers to process. The list-based setRedisplayFields overload maps every
   * customer to null, and run() puts in a single CustomerLink(-1) key when the map itself is null.
   */
  private Map<CustomerLink, List<Date>> deliveryDatesPerCustomer;
  private Map<Long, Map<Long, List<Long>>> deliveryPointsPerCustomerAndRouteControlId;  // mapped per Customer and RouteControl
  private Date deliveryScansReferenceDate;
  /**
   * View row indexes of the parent table, converted to model rows before use; null means the
   * table's live selection is read instead.
   */
  private int[] selectedRows;

  private WorkOrder workOrder;
  /**
   * When non-null and there is no work order, run() generates packing notes from a shipment list
   * instead of from delivery scans.
   */
  private List<Long> woIDs;
  /**
   * Passed with woIDs to the shipment-list generation call.
   */
  private List<DTONumber> shipmentListLineIDs;
  
  private boolean hasTRADE;
  private boolean hasROUTEASSISTANT;
  
  private JABSTablePanel callerTablePanel;

  /**
   * Starts false but the constructor sets it to true once jbInit succeeds, so the past-date check
   * only applies after setAllowDeliveryDatePast(false).
   */
  boolean allowDeliveryDatePast = false;
  private long processingBuID;
  private int calledFromTab;

  /**
   * Integer setting read once in the constructor; only values 2 and 3 turn on the route invoice
   * and PDA checks in actionOk.
   */
  private int ssSALESDNONINVOICEDROUTE;
  /**
   * Set by actionClose so callers can poll whether the dialog has been closed.
   */
  private boolean closedMakeDeliveryNoteDialog;

  
  /**
   * Only this constructor also sets the window icon; it does so after the chained constructor has
   * already packed and, by default, shown the dialog.
   */
  public MakeDeliveryNoteDialog(DTODialogInfo dialogInfo, Frame frame, JABSPresentationObject parentDataEntryForm) {
    this(dialogInfo, frame, parentDataEntryForm, SORT_ON_NOTENUMBER);
    Image img = ABSIconProvider.getInstance().getImage("/obvatia/icons/abslogo.png");    
    setIconImage(img);
  }
  
  public MakeDeliveryNoteDialog(DTODialogInfo dialogInfo, Frame frame, JABSPresentationObject parentDataEntryForm, int sortOrder) {
    this(dialogInfo, frame, parentDataEntryForm, sortOrder, true);
  }

  public MakeDeliveryNoteDialog(DTODialogInfo dialogInfo, Frame frame, JABSPresentationObject parentDataEntryForm, int sortOrder, boolean makeVisible) {
    this(dialogInfo, frame, parentDataEntryForm, sortOrder, makeVisible, null, null);
  }

  public MakeDeliveryNoteDialog(DTODialogInfo dialogInfo, Frame frame, JABSPresentationObject parentDataEntryForm, int sortOrder, ArrayList distributionPoints) {
    this(dialogInfo, frame, parentDataEntryForm, sortOrder, true, null, distributionPoints);
  }

  /**
   * Chain target of all other constructors. It stores the caller's inputs, builds the UI, reads
   * module flags and the route setting from the server, then packs, centers and optionally shows
   * the dialog.
   */
  public MakeDeliveryNoteDialog(DTODialogInfo dialogInfo, Frame frame, JABSPresentationObject parentDataEntryForm, int sortOrder, boolean makeVisible, JABSTablePanel callerTablePanel, ArrayList distributionPoints) {
    super(dialogInfo, frame);
    this.parentDataEntryForm = parentDataEntryForm;
    this.sortOrder = sortOrder;
    this.callerTablePanel = callerTablePanel;
    this.distributionPoints = distributionPoints;
    // If jbInit throws, the error is only logged, mainPanel may stay null and
    // allowDeliveryDatePast stays false.
    try {
      jbInit();
      allowDeliveryDatePast = true;
    }
    catch (Exception e) {
    	ExceptionHandler.handleWithLogOnly(e, "");
    }
    // Module flags are read after jbInit, so they still hold false while the UI is being built.
    dispatchCardsActive = ProxyAppServer.getInstance().hasModule(ABSModules.DISPATCHCARDS);
    hasTRADE = ProxyAppServer.getInstance().hasModule(ABSModules.TRADE);
    hasROUTEASSISTANT = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANT);
    ssSALESDNONINVOICEDROUTE = ProxyAppServer.getInstance().getIntegerSettingValue("SALESDNONINVOICEDROUTE");
    // Packing must come before centering, because centering uses the packed size.
    pack();
    centerDialog();
    // Pass makeVisible=false when the caller must set inputs (parent table, work order, redisplay
    // fields) before the dialog appears.
    if (makeVisible)
      setVisible(true);
  }

  /**
   * Must be called before OK is pressed; it is read only inside actionOk.
   */
  public void setAllDeliveryScans(boolean all) {
    allDeliveryScans = all;
  }

  /**
   * Stores both the table and the view indexes chosen on it. The table is forwarded to the panel
   * only when the panel was built, which fails only if jbInit threw.
   */
  public void setParentTable(JABSTablePanel table, int[] selectedRows) {
    parentTable = table;
    this.selectedRows = selectedRows;
    // Without a table, the panel keeps whatever parent table it had before.
    if (parentTable != null && mainPanel != null) {
      mainPanel.setParentTable(parentTable);
    }
  }

  /**
   * The reference date decides whether actionOk asks about items planned later: with a date set,
   * and not called from tab 4, the question is skipped.
   */
  public void setDeliveryScansReferenceDate(Date deliveryScansReferenceDate) {
    this.deliveryScansReferenceDate = deliveryScansReferenceDate;
  }

  /**
   * deliveryDate must not be null, or equals throws.
   */
  public void setDeliveryDate(Date deliveryDate) {
	  mainPanel.dfDateDelivery.setDate(deliveryDate);
	  // The maximum date locks the field so the user cannot change it.
	  if (deliveryDate.equals(ABSDateUtils.getABSMaxDate())) {
		  mainPanel.dfDateDelivery.setEnabled(false);
	  }
  }
	
  /**
   * Returns true only when generation was started (or cancelled from the later-delivery prompt)
   * and the dialog closed. Every validation failure returns false and leaves the dialog open.
   */
  public boolean actionOk() {
	  
    if (mainPanel.validateFields()) {
      try {
    	// Some panel layouts have no dedicated delivery-date field, so the general date field
    	// supplies the date.
    	JABSDateField deliveryDateField = mainPanel.dfDateDelivery != null ? mainPanel.dfDateDelivery : mainPanel.dfDate;
    	if (deliveryDateField.getDate() == null) {
    	    JOptionPane.showMessageDialog(
    	    		this,
    	    		res.getString("msgDelivDateNotNull"), 
    		        res.getString("msgError"),
    		        JOptionPane.ERROR_MESSAGE);
    		return false;
    	}
    	// The check is skipped for hidden dates. Example: today 10 March, field 9 March, past
    	// dates not allowed: compareSQLDates returns a negative value and the user gets an error.
    	if (!isAllowDeliveryDatePast() && (ABSDateUtils.compareSQLDates(deliveryDateField.getDate(), Date.valueOf(LocalDate.now())) < 0) && !deliveryDateField.isHiddenDate()) {
    		JOptionPane.showMessageDialog(
    			this,
    			res.getString("msgNotAllowedDeliveryNoteForPast"), 
    	        res.getString("msgError"),
    	        JOptionPane.ERROR_MESSAGE);
    		return false;
    	}
        // Disabled for the duration of the checks; the finally block always enables it again.
        btnOk.setEnabled(false);
        Date deliveryDate = deliveryDateField.getSQLDate();
        RouteControl routeControl = null;
        // Looks up the route for this date and work order only for work orders of origin 6; the
        // result is reused by the route check below.
        if(workOrder != null && workOrder.getOrigin() == 6) {
          routeControl = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getRouteControlByDeliveryDateAndWorkOrder(
              ABSDateUtils.fromDateToLong(deliveryDate), workOrder);
          // truck load already completed (status 3 or 4)
          if(routeControl != null && routeControl.getRouteControlExtraInfo() != null &&
              ( routeControl.getRouteControlExtraInfo().getTruckLoadStatus() == 4 ||
                routeControl.getRouteControlExtraInfo().getTruckLoadStatus() == 3)) {
            String msg = MessageFormat.format(ABSResourceBundle.getBundle("GarmentDeliveryNote_Res").getString("msgTruckLoadStatusCompleted"), 
                String.valueOf(routeControl.getRoute().getRouteNumber()), String.valueOf(deliveryDate));
            // Answering yes keeps the dialog open without generating; no continues with
            // generation.
            if(JOptionPane.showConfirmDialog(this,
                    msg,
                    res.getString("msgWarning"),
                    JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
              return false;
            }
          }
        }
        // The route must be checked only for the trade module, the two sales-type parent forms,
        // and setting values 2 or 3. An invoiced route is reported first, then a route handed to a
        // PDA.
        if (hasTRADE && (parentDataEntryForm instanceof JSNIssueGarments || parentDataEntryForm instanceof JSalesOrder) && (ssSALESDNONINVOICEDROUTE == 2 || ssSALESDNONINVOICEDROUTE == 3)) {
          // Looked up again only when the origin-6 branch did not already find a route.
          if (routeControl == null) {
            routeControl = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getRouteControlByDeliveryDateAndWorkOrder(ABSDateUtils.fromDateToLong(deliveryDate), workOrder);
          }
          if (routeControl != null) {
            // Both checks pass the setting value, so what counts as invoiced or transferred
            // depends on ssSALESDNONINVOICEDROUTE.
            if (InterfaceRouteControlStatus.isRouteInvoiceGeneratedCompleted(routeControl.getInvoicesGenStatus(),ssSALESDNONINVOICEDROUTE)) {
              JOptionPane.showMessageDialog(this, res.getString("msgNotAllowDeliveryNoteForInvoiceGeneratedRoute"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
              return false;
            } else if (InterfaceRouteControlStatus.isRouteTransferredToPDA(routeControl, hasROUTEASSISTANT, ssSALESDNONINVOICEDROUTE)) {
              JOptionPane.showMessageDialog(this, res.getString("msgRouteIsTransferredToPDAAndCannotBeUsed"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
              return false;
            }
          }
        }
        // Date against which planned delivery dates are compared. When calledFromTab is 4 (the
        // FROM_ALL_TAB value) it is today instead of the chosen delivery date.
        Date compareDate = deliveryDate;
        if (calledFromTab == 4) {
          compareDate = ABSDateUtils.getTruncSysdate();
        }

        // Example: tab 2 with a reference date set gives false, so no later-delivery question. Tab
        // 4 asks only when deliveryDate is null, which the null check above has already excluded.
        boolean showConfirmPane = calledFromTab == 4 ? deliveryDate == null : deliveryScansReferenceDate == null; 
        
        // Sent to the server: 1 processes only what is due; the yes answer below raises it to 2.
        int deliveryDateSelectionMode = 1;
        // Stops at the first selected scan planned after compareDate, so the user is asked at most
        // once.
        if (selectedRows != null && showConfirmPane) {
          for (int i : selectedRows) {
            // Rows are converted from view to model index because sorting or filtering can change
            // their order in the view.
            if (parentTable.getTableModel().getObjectAt(parentTable.getTable().convertViewRowToModelRow(i)) instanceof DTODeliveryScan ) {
              DTODeliveryScan ds = (DTODeliveryScan) parentTable.getTableModel().getObjectAt(parentTable.getTable().convertViewRowToModelRow(i));
              if (ds.getPlannedDelDate() != null && ABSDateUtils.compareSQLDates(ds.getPlannedDelDate(), compareDate) > 0 && !deliveryDateField.isHiddenDate()) {
                int answer = JOptionPane.showConfirmDialog(
                    this,
                    res.getString("ItemsPlannedDeliverLater1") + CRLF +
                    res.getString("ItemsPlannedDeliverLater2"),
                    res.getString("msgWarning"), JOptionPane.YES_NO_CANCEL_OPTION);
                // No keeps mode 1 and goes on; yes sets mode 2; cancel or closing the prompt ends
                // the whole action.
                if (answer == JOptionPane.NO_OPTION || answer == JOptionPane.YES_OPTION) {
                  if (answer == JOptionPane.YES_OPTION) {
                    // also process items planned for a later delivery date
                    deliveryDateSelectionMode = 2;
                  }
                } else { // cancel
                  // Closes the dialog without starting generation, but still returns true.
                  return actionClose();
                }
                break;
              }
            }
          }
        }
        
        // -1 tells the server that no employee is recorded.
        long emplID = -1;
        if (mainPanel.isRecordEmployee()) {
          emplID = mainPanel.employeeID;
        }

        // Remains empty unless dispatch cards are active and no work order is set, in which case
        // only scans with at least one dispatch card are added.
        ArrayList<DeliveryScan> deliveryScans = new ArrayList<DeliveryScan>();
        if (dispatchCardsActive && workOrder == null) { // only for generation from scan
          // Walks every row of the table in view order, converting each to its model row.
          if (allDeliveryScans) {
            for( int k = 0, size = parentTable.getTableModel().getRowCount(); k < size; k++ ) {
              DeliveryScan ds = (DeliveryScan) parentTable.getTableModel().getObjectAt(parentTable.getTable().convertViewRowToModelRow(k));
              if( ds != null && ds.getNumberOfDispatchCards() > 0 ) {
                deliveryScans.add(ds);
              }
            }
          } else {
            // Uses the indexes given to setParentTable, which can differ from what is selected in
            // the table now.
            if (selectedRows != null) {
              DeliveryScan ds = null;
              for( int k = 0; k < selectedRows.length; k++ ) {
                if (parentTable.getTableModel().getObjectAt(parentTable.getTable().convertViewRowToModelRow(selectedRows[k])) instanceof DeliveryScan ) {
                  ds = (DeliveryScan)parentTable.getTableModel().getObjectAt(parentTable.getTable().convertViewRowToModelRow(selectedRows[k]));
                  if( ds != null && ds.getNumberOfDispatchCards() > 0 ) {
                    deliveryScans.add(ds);
                  }
                }
              }
            } else {
              // No stored selection, so the table's current selection is used.
              int[] rows = parentTable.getTable().getSelectedRows();
              DeliveryScan ds = null;
              for( int i = 0; i < rows.length; i++ ) {
                if (parentTable.getTableModel().getObjectAt(parentTable.getTable().convertViewRowToModelRow(rows[i])) instanceof DeliveryScan ) {
                  ds = (DeliveryScan)parentTable.getTableModel().getObjectAt(parentTable.getTable().convertViewRowToModelRow(rows[i]));
                  if( ds != null && ds.getNumberOfDispatchCards() > 0 ) {
                    deliveryScans.add(ds);
                  }
                }
              }
            }
          }
        }
        
        // Read now because the thread gets a copy of the count and the panel may change later.
        int noOfColli = mainPanel.getNumberOfColli();
      
        // For origins 6 and 7, the parcel tracking text is stored on the work order; run() reads
        // it back into the generation request.
        if(workOrder != null 
        		&& (workOrder.getOrigin() == 6
        		|| workOrder.getOrigin() == 7)) {
          workOrder.setAxaptaVKONr(mainPanel.getParcelTracking());
        }
        
        // The MyThread constructor already opens the progress dialog and starts the callback
        // thread, so those appear before start() is called.
        MyThread pntg = new MyThread(getDialogInfo(),
                                     emplID, routeControls, deliveryDatesPerCustomer, departments, distributionPoints, deliveryPointsPerCustomerAndRouteControlId,
                                     deliveryDate, deliveryScans, workOrder, noOfColli, deliveryDateSelectionMode, deliveryScansReferenceDate, woIDs);
        pntg.start();
      }
      catch (Exception e) {
        ExceptionHandler.handle(e);
      } finally {
        // Runs even after a successful start, so the button is usable again if the dialog stays
        // open.
        btnOk.setEnabled(true);
      }
      // Closes the dialog while the generation thread may still be running.
      return actionClose();
    }
    return false;
  }

  /**
   * Builds the title, the main panel and the OK/Cancel bar, and applies the parent form's access
   * level. Called from the constructor, so fields set later by setters are not available here yet.
   */
  private void jbInit() {

    JABSFaddingLabel titleFaddingLabel = new JABSFaddingLabel();
    titleFaddingLabel.setText(res.getString("titleFaddingLabel_Text"));

    this.setTitle(res.getString("Batch_Delivery_Note"));

    // OK runs actionOk; the return value is discarded because the dialog closes itself.
    btnOk = new JABSOKButton(false);
    btnOk.addActionListener(e -> actionOk());
    btnOk.setPreferredSize(new Dimension(120, 35));

    JABSCancelButton btnCancel = new JABSCancelButton(false);
    btnCancel.addActionListener(e -> actionClose());

    // Action name "close" must match the key used in the input map below.
    AbstractAction closeAction = new AbstractAction("close") {
			public void actionPerformed(ActionEvent evt) {
				actionClose();
			}};
		
    btnCancel.setTABTraverseable(false);
    // Escape fires on key release anywhere in the focused window, even though the binding sits on
    // the cancel button.
    btnCancel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "close");
    btnCancel.getActionMap().put(closeAction.getValue(Action.NAME), closeAction);

    btnCancel.setPreferredSize(new Dimension(120, 35));

    // A second Escape path on the dialog itself. The event is consumed so the key does not reach
    // other listeners.
    addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent e) {
        e.consume();
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
          actionClose();
        }
      }
    });

    // Anonymous subclass of the panel that supplies two decisions the panel asks for: sticker
    // printing and the sales-order mode.
    mainPanel = new JMakeDeliveryNote(getDialogInfo()) {
      protected boolean printAlsoBDEStickers() {
        boolean isBDE;
        try {
          // Any error while fetching the company name counts as "not BDE", so sticker printing is
          // then off.
          isBDE = CustomerCode.BDE.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
        } catch (Exception ex) {
          ExceptionHandler.handleWithLogOnly(ex, "");
          isBDE = false;
        }
        return isBDE && ABSSettings.getWorkstationSettings().isPrintContainerSticker();
		}
      
      // Delegates to the overridable isForSalesOrder, so a subclass of this dialog switches the
      // panel's mode as well.
      protected boolean calledForSalesOrder() {
    	return MakeDeliveryNoteDialog.this.isForSalesOrder();
      }
    };

    // During construction processingBuID still has its default 0; setRedisplayFields passes the
    // current value again later.
    mainPanel.setProcessingBusinessUnitID(getProcessingBuID());
    JPanel southPanel = new JPanel();
    southPanel.add(btnOk);
    southPanel.add(btnCancel);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(titleFaddingLabel, BorderLayout.NORTH);
    getContentPane().add(mainPanel, BorderLayout.CENTER);
    getContentPane().add(southPanel, BorderLayout.SOUTH);

    // Without a parent form the panel keeps its default access level and OK stays enabled.
    if (parentDataEntryForm != null) {
      mainPanel.setAccessLevel(parentDataEntryForm.getAccessLevel());
      // read-only access
      if (parentDataEntryForm.getAccessLevel() == 1) {
        btnOk.setEnabled(false);
      }
    }

    // Clears the change flag so the UI set-up itself does not count as a user edit.
    mainPanel.setSomethingChanged(false);
    
  }

  /**
   * Lets a caller block generation after construction; setAccessEnabled undoes it.
   */
  public void setAccessDisabled() {
    btnOk.setEnabled(false);
  }

  public void setAccessEnabled() {
    btnOk.setEnabled(true);
  }
  
  /**
   * True once actionClose has run, including via Escape, Cancel or the window close button.
   */
  public boolean isClosedMakeDeliveryNoteDialog() {
    return closedMakeDeliveryNoteDialog;
  }

  
  /**
   * Shared close path for Cancel, Escape, the window close button and the end of actionOk. It
   * disposes the dialog, records the closed state and, for sales orders, hands focus back to the
   * parent form's own parent dialog.
   */
  public boolean actionClose() {
    // Turning off modality before dispose.
    setModal(false);
    dispose();
    closedMakeDeliveryNoteDialog = true;
    // Only when this is a sales-order dialog opened from a JSalesOrder that has its own parent;
    // that parent is cast to JDataEntryDialog.
    if (this.parentDataEntryForm != null && this.parentDataEntryForm.getParentDataEntryForm() != null
        && this.parentDataEntryForm instanceof JSalesOrder && isForSalesOrder()) {
      ((JDataEntryDialog)this.parentDataEntryForm.getParentDataEntryForm()).requestFocus();
    }
    return true;    
  }
 
  
  public void setWithRoute(boolean b) {
    mainPanel.setWithRoute(b);
  }

  /**
   * Map keyed by customer ID, then by route control ID, to delivery point IDs; passed unchanged to
   * the scan and shipment-list server calls.
   */
  protected void setDeliveryPointsToBeProcessed(Map<Long, Map<Long, List<Long>>> deliveryPointsPerCustomerId) {
    deliveryPointsPerCustomerAndRouteControlId = deliveryPointsPerCustomerId;
  }

  /**
   * Turns a plain customer list into the map form with no dates per customer. Duplicate customers
   * collapse into one key.
   */
  public void setRedisplayFields(List<RouteControl> routeControls, List<CustomerLink> customers, List<DepartmentLink> departments, List<DistributionPointLink> distributionPoints, Date date) {
    Map<CustomerLink, List<Date>> deliveryDatesPerCustomer = new HashMap<CustomerLink, List<Date>>();
    // The date list stays null, so no delivery dates are tied to any customer.
    customers.stream().forEach(k -> deliveryDatesPerCustomer.put(k, null));
    setRedisplayFields(routeControls, deliveryDatesPerCustomer, departments, distributionPoints, date);
  }

  /**
   * Stores the selections the thread will use and shows them in the panel. A null argument makes
   * run() substitute a -1 placeholder later.
   */
  public void setRedisplayFields(List<RouteControl> routeControls, Map<CustomerLink, List<Date>> customers, List<DepartmentLink> departments, List<DistributionPointLink> distributionPoints, Date date) {
    this.routeControls = routeControls;
    deliveryDatesPerCustomer = customers;
    this.departments = departments;
    this.distributionPoints = distributionPoints;
    // Passes the current business unit, which was still unset when jbInit ran.
    mainPanel.setProcessingBusinessUnitID(getProcessingBuID());
    mainPanel.setRedisplayFields(routeControls, deliveryDatesPerCustomer, departments, distributionPoints, date, workOrder != null ? workOrder.getWorkOrderNumber() : 0);
  }

  /**
   * A non-null work order switches run() to generation from the work order and enables the route
   * and parcel checks in actionOk.
   */
  protected void setWorkOrder(WorkOrder workOrder) {
    this.workOrder = workOrder;
  }

  /**
   * Sends the window close button through actionClose, then lets the normal window handling run.
   */
  @Override
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      actionClose();
    }
    super.processWindowEvent(e);
  }
  
  /**
   * Subclasses return true to change focus handling in actionClose and the panel's sales-order
   * mode.
   */
  protected boolean isForSalesOrder() {
	return false;
  }
  
  /**
   * Setting a non-null list (with no work order) makes run() use the shipment-list generation.
   */
  public void setWoIDs(List<Long> woIDs) {
	this.woIDs = woIDs;
  }
  
  public List<Long> getWoIDs() {
	return woIDs;
  }
  
  /**
   * Sort order handed to PrintDeliveryNoteReport when the generated notes are printed.
   */
  public static final int SORT_ON_NOTENUMBER = 0;
  public static final int SORT_ON_ROUTENUMBER_STOPNUMBER = 1;
  public static final int SORT_ON_STOPNUMBER = 2;

  /**
   * Values for setCalledFromTab; only 4 changes behavior in actionOk.
   */
  public static final int FROM_CUSTOMER_TAB = 1;
  public static final int FROM_ROUTE_TAB = 2;
  public static final int FROM_DAY_TAB = 3;
  public static final int FROM_ALL_TAB = 4;
  
  /**
   * Overrides the list given to the constructor; setRedisplayFields also replaces it.
   */
  public void setDistributionPoints(List<DistributionPointLink> distributionPoints) {
    this.distributionPoints = distributionPoints;
  }

  public List<DistributionPointLink> getDistributionPoints() {
    return distributionPoints;
  }
  
  /**
   * Used by jbInit and setRedisplayFields to tell the panel which business unit it is processing.
   */
  public void setProcessingBuID(long buID) {
    this.processingBuID = buID;
  }
  
  public long getProcessingBuID() {
    return processingBuID;
  }
  

  /**
   * Daemon worker that calls the server on its own thread while a progress dialog shows callbacks.
   * It then handles the generated packing notes: optional container scan, printing, sticker
   * printing, and refreshing the parent table. Every value comes in through the constructor,
   * except what it reads from the outer dialog.
   */
  private class MyThread extends PNThread {
    /**
     * Own bundle instance, so the thread does not depend on the outer dialog's transient field.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("BatchDeliveryNote_Res");
    
    private long employeeID;
    private List<DepartmentLink> departments;
    private List<DistributionPointLink> distributionPoints;
    private List<RouteControl> routeControls;
    private Map<CustomerLink, List<Date>> deliveryDatesPerCustomer;
    private Map<Long, Map<Long, List<Long>>> deliveryPointsPerCustomerAndRouteControlId;
    private Date deliveryDate;
    private List deliveryScans;
    private WorkOrder workOrder;
    private int noOfColli;
    private int deliveryDateSelectionMode;
    private Date deliveryScansReferenceDate;
    private List woIDs;

    /**
     * Runs on the caller's thread before start(). It copies the inputs, shows the progress dialog,
     * registers this thread as its listener and starts the callback thread that feeds it.
     */
    MyThread(DTODialogInfo dialogInfo, long employeeID, List<RouteControl> routeControls, Map<CustomerLink, List<Date>> deliveryDatesPerCustomer, List<DepartmentLink> departments, List<DistributionPointLink> distributionPoints, Map<Long, Map<Long, List<Long>>>  deliveryPointsPerCustomerId, Date deliveryDate, List deliveryScans, WorkOrder workOrder, int noOfColli, int deliveryDateSelectionMode, Date deliveryScansReferenceDate, List woIDs) throws RemoteException {
      super(dialogInfo);
      // Daemon, so an unfinished generation does not keep the JVM alive on exit.
      this.setDaemon(true);
      this.employeeID = employeeID;
      this.routeControls = routeControls;
      this.deliveryDatesPerCustomer = deliveryDatesPerCustomer;
      this.departments = departments;
      this.distributionPoints = distributionPoints;
      this.deliveryPointsPerCustomerAndRouteControlId = deliveryPointsPerCustomerId;
      this.deliveryDate = deliveryDate;
      this.deliveryScans = deliveryScans;
      this.workOrder = workOrder;
      this.noOfColli = noOfColli;
      this.deliveryDateSelectionMode = deliveryDateSelectionMode;
      this.deliveryScansReferenceDate = deliveryScansReferenceDate;
      // An empty route list gets the same RouteControl(-1) entry that run() adds for a null list.
      // The list is the one held by the dialog, so the dialog's list gains the entry too.
      if (this.routeControls != null && this.routeControls.isEmpty()) {
        this.routeControls.add(new RouteControl(-1));
      }
      this.woIDs = woIDs;
      // Assigned to the outer dialog's field, so a second run replaces the reference the dialog
      // holds.
      progressDlg = new JGenerationProgress(res.getString("titleGenerate_Delivery"), true, true);
      progressDlg.setSize(600, 300);
      progressDlg.setVisible(true);
      progressDlg.addABSProcessListener(this);
      progressDlg.setCreateFinishedThread(true);
      // Callback ID comes from this thread's hash code, so each run gets its own callback object.
      CallbackObject callbackObj = new CallbackObject(this.hashCode()+"");
      progressDlg.setCallbackObject(callbackObj);
      final CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
      // Started before the worker thread, so server callbacks can already be received.
      callbackThread.start();
    } // constructor

    /**
     * Fills each missing selection with a single -1 entry and removes duplicates. It works out
     * business unit and plant department IDs from a GarmentDeliveryNoteAbstractTable parent, then
     * makes one of three server calls: delivery scans, shipment list, or work order.
     */
    @Override
    public void run() {
      long processingBusinessUnitId = -1;
      long internalBusinessUnitId = -1;
      long processingPlantDepartmentId = -1;
      long internalPlantDepartmentId = -1;
      int plantDepartmentSelection = 0;

      try {
        // The -1 placeholders used here and below stand for "no restriction given" in what is sent
        // to the server.
        if (this.routeControls == null) {
          this.routeControls = new ArrayList<RouteControl>();
          this.routeControls.add(new RouteControl(-1));
        } else {
            // Assigns a new deduplicated list; the one the dialog holds is not replaced.
            this.routeControls = ABSCollectionsUtils.removeDuplicates(this.routeControls);
        }
        // Unlike the lists, the customer map is not deduplicated; its keys are unique already.
        if (this.deliveryDatesPerCustomer == null) {
          this.deliveryDatesPerCustomer = new HashMap<CustomerLink, List<Date>>();
          this.deliveryDatesPerCustomer.put(new CustomerLink(-1), null);
        } 
        if (this.departments == null) {
          this.departments = new ArrayList<DepartmentLink>();
          this.departments.add(new DepartmentLink(-1));
        } else {
          this.departments = ABSCollectionsUtils.removeDuplicates(this.departments);
        }
        if (this.distributionPoints == null) {
          this.distributionPoints = new ArrayList<DistributionPointLink>();
          this.distributionPoints.add(new DistributionPointLink(-1));
        } else {
          this.distributionPoints = ABSCollectionsUtils.removeDuplicates(this.distributionPoints);
        }
        // With other parent tables all IDs stay -1 and plantDepartmentSelection stays 0.
        if (parentTable instanceof GarmentDeliveryNoteAbstractTable) {
          GarmentDeliveryNoteAbstractTable bdnTable = (GarmentDeliveryNoteAbstractTable)parentTable;


          // A positive plant department ID selects mode 0. Otherwise the parent form must be a
          // JGarmentDeliveryNote, or the cast throws and the catch block reports the error.
          if (bdnTable.getPlantDepartmentId() > 0) {
            if (bdnTable.hasInternalCalc()) {
              internalPlantDepartmentId = bdnTable.getPlantDepartmentId();
            } else {
              processingPlantDepartmentId = bdnTable.getPlantDepartmentId();              
            }
            plantDepartmentSelection =  0;
          } else if (((JGarmentDeliveryNote)parentDataEntryForm).getShowByPlantType() == JGarmentDeliveryNote.SHOW_BY_CURRENT_PLANT) {
            plantDepartmentSelection =  6;  
          } else if (bdnTable.isProcessingPlantDepartment()) {
            plantDepartmentSelection =  7; 
          } else {
            plantDepartmentSelection =  4; 
          }
          // This block can overwrite the plant department IDs set above. Example: department 12
          // with no internal calculation gives processing department 12, internal department -1,
          // the current business unit, and mode 0.
          if (bdnTable.hasInternalCalc()) {
            processingBusinessUnitId = bdnTable.getBusinessUnitProcessing() == null ? -1 : bdnTable.getBusinessUnitProcessing().getID();
            internalBusinessUnitId = bdnTable.getBusinessUnitInternal() == null ? -1 : bdnTable.getBusinessUnitInternal().getID();
            if (bdnTable.isProcessingPlantDepartment()) {
              processingPlantDepartmentId = bdnTable.getPlantDepartmentId();
            } else {
              internalPlantDepartmentId = bdnTable.getPlantDepartmentId();
            }
          } else {
        	// Without internal calculation the current business unit is the processing one and all
        	// internal IDs are reset to -1.
        	processingBusinessUnitId = ABSSettings.getCurrentBusinessUnit().getID();
            internalBusinessUnitId = -1;
            internalPlantDepartmentId = -1;
          }
        }
        
        // Customers are taken from the map keys; their date lists are not passed on.
        if (workOrder == null) {
          List<CustomerLink> customers = new ArrayList<CustomerLink>(deliveryDatesPerCustomer.keySet());
          // No work order IDs means generation from delivery scans, using the scans and colli
          // count gathered by actionOk.
          if(woIDs==null) {
	          ProxyAppServer
	                  .getInstance()
	                  .getDeliveryMgr(getDialogInfo())
	                  .generateDeliveryNotesFromDeliveryScans(
	                      progressDlg.getCallbackObject(),
	                      employeeID, routeControls, customers, departments,
	                      distributionPoints,
	                      ABSDateUtils.fromDateToLong(deliveryDate),
	                      processingPlantDepartmentId, 
	                      deliveryScans, null, null,
	                      processingBusinessUnitId, internalBusinessUnitId,
	                      internalPlantDepartmentId, null,
	                      deliveryDateSelectionMode,
	                      true,
	                      plantDepartmentSelection,
	                      ABSDateUtils.fromDateToLong(deliveryScansReferenceDate), 
	                      deliveryPointsPerCustomerAndRouteControlId, noOfColli, -1);
          } else {
        	  // The shipment-list call gets the work order IDs and shipment list lines but no
        	  // scans or colli count.
        	  ProxyAppServer
              .getInstance()
              .getScanMgr(getDialogInfo())
              .generatePackingNoteFromShipmentList(
                  progressDlg.getCallbackObject(),
                  employeeID, routeControls, customers, departments,
                  distributionPoints,
                  ABSDateUtils.fromDateToLong(deliveryDate),
                  processingPlantDepartmentId, 
                  null, null,
                  processingBusinessUnitId, internalBusinessUnitId,
                  internalPlantDepartmentId, null,
                  deliveryDateSelectionMode,
                  true,
                  plantDepartmentSelection,
                  ABSDateUtils.fromDateToLong(deliveryScansReferenceDate), 
                  deliveryPointsPerCustomerAndRouteControlId, this.woIDs, getShipmentListLineIDs());
        	  // Reloads the caller's table right after the call returns, separately from
        	  // processFinished.
        	  if (callerTablePanel != null) {
        		  callerTablePanel.populate();
        	  }
          }
        } else {
        
        // Builder-style request carrying the employee, date, work order and the parcel tracking
        // stored by actionOk.
        WorkOrderForDeliveryNoteGeneration wopo = new WorkOrderForDeliveryNoteGeneration();
        wopo.setEmployeeID(employeeID)
          .setDeliveryDate(deliveryDate)
          .setWorkOrder(workOrder)
          .setParcelTracking(workOrder.getAxaptaVKONr());
          
           ProxyAppServer.getInstance()
                      .getDeliveryMgr(getDialogInfo())
                      .generateDeliveryNotesFromWorkOrder(progressDlg.getCallbackObject(),wopo);
          
        }
      } catch (Exception ex) {
        // Closes the progress dialog so it does not stay open after a failed server call.
        progressDlg.dispose();
        ExceptionHandler.handle(ex, res.getString("msgCannot_generate"));
      }
    } // run

    /**
     * Runs when the progress dialog reports the end. With results, notes are printed now or, for a
     * JGarmentDeliveryNote with container scanning on, once the container scan dialog is closed.
     * Afterwards the parent table is refreshed.
     */
    public void processFinished() {
      if (!progressDlg.getProcessedObjects().isEmpty()) {
        final List packingNotes = progressDlg.getProcessedObjects();
        // Reads mainPanel of the already disposed outer dialog; its state still holds the choices
        // made before OK.
        if (parentDataEntryForm instanceof JGarmentDeliveryNote && mainPanel.isScanContainers()) {

          // Its overridden actionClose closes the scan dialog and only then prints, so printing
          // waits for the user to finish scanning.
          DeliveryNoteContainerScanDialog dncsd = new DeliveryNoteContainerScanDialog(getDialogInfo(), MainFrame.getInstance()) {
            public boolean actionClose() {
              this.setModal(false);
              this.dispose();
              processFinish(packingNotes);
              return true;
            }
          };
          // Gets the same processed objects that are passed to processFinish when the scan dialog
          // closes.
          dncsd.setPackingNotes(progressDlg.getProcessedObjects());

        } else {
          processFinish(packingNotes);
        }
      }
      // Only a visible table is refreshed.
      if (parentTable != null && parentTable.isVisible()) {
        if (parentTable instanceof GarmentDeliveryNoteAbstractTable) {
          ((GarmentDeliveryNoteAbstractTable)parentTable).clearPrevSelectionCriteria();
        }
          
        parentTable.populate();
        parentTable.displayCounter();
        // Cleared so a later finish call does not refresh the table again.
        parentTable = null;
      }
    } // processFinished

    public void processStarted() {
    }

    
    /**
     * Hands the notes to the base class, then prints according to the case. Trade with an origin-6
     * work order uses the report path. Any other work order gets standard printing plus container
     * stickers. Without a work order, notes are filtered per customer and then printed.
     */
    public void processFinish(List<PackingNote> notes) {
      try {
        if (notes == null) {
          return;
        }
        
        // Compares the database code with the BNL customer code; the result decides the second
        // argument below.
        boolean isCustomerBNL = CustomerCode.BNL.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());

        // The third argument is null.
        super.processFinished(notes, !isCustomerBNL, null);

        // Print setting values 1, 6 and 7 print the report, with preview when no print
        // configuration exists or the configuration asks for it; value 3 prints packing notes; any
        // other value prints nothing.
        if (hasTRADE && this.workOrder != null && this.workOrder.getOrigin() == 6) {
          PrintDeliveryNoteReport pnr = new PrintDeliveryNoteReport(getDialogInfo(), ABSSettings.getCurrentOpenedForm(), sortOrder);
          if (ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 1 ||
              ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 6 ||
              ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 7) {
            if (!notes.isEmpty()) {
              // Looks up the configuration for the SalesOrder form and the DeliveryNote.rpt report
              // on this workstation.
              FormPrintConfiguration fpc = PrintingEngineManager.getInstance().hasPrintConfiguration("SalesOrder", "DeliveryNote.rpt", ABSSettings.getWorkstationSettings());
              pnr.printDeliveryNotesRpt(null, notes, fpc == null || fpc.isPreview());
            }
          } else if (ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 3) {
            pnr.printPackingNotes(notes);
          }
        }
        else if (workOrder != null) {

          // Printing runs unless the work order's customer suppresses batch printing or the
          // workstation setting is 2, 4 or 5.
          if (!workOrder.getCustomer().isSuppressPrintDelNoteBatch() && ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() != 2
              && ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() != 4
              && ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() != 5)
          {
            if (!notes.isEmpty()) {
              PrintDeliveryNoteReport pnr = new PrintDeliveryNoteReport(getDialogInfo(), ABSSettings.getCurrentOpenedForm(), sortOrder);
              pnr.printDeliveryNotes(null, notes);
            }
          }

          // Stickers need the workstation option and at least one colli. Each note prints its own
          // sticker run.
          if (!notes.isEmpty() && ABSSettings.getWorkstationSettings().isPrintContainerSticker() && noOfColli > 0) {  
            for (PackingNote pn: notes) {
              printContainerStickers(pn);
            }
            // Collects the note IDs so the colli count can be stored for all of them in one call.
            List<Long> pnIdsForContainerStickerPrinting = notes.stream().map(pn -> pn.getID()).collect(Collectors.toList());
            // Storing the count is a separate server setting; when it is 1, every note gets the
            // same noOfColli.
            if (ProxyAppServer.getInstance().getIntegerSettingValue("STORECONTAINERSTICKERS") == 1) {
              ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).storeNumberOfColli(pnIdsForContainerStickerPrinting, noOfColli); 
            }
          }
         
        }
        else {
          // Removes notes whose customer suppresses batch printing. A workstation setting of 2, 4
          // or 5 removes them all, so nothing prints.
          notes.removeIf(pn -> (pn.getCustomer().isSuppressPrintDelNoteBatch()
                                || ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 2
                                || ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 4
                                || ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 5));
          if (!notes.isEmpty()) {
            PrintDeliveryNoteReport pnr = new PrintDeliveryNoteReport(getDialogInfo(), ABSSettings.getCurrentOpenedForm(), sortOrder);
            pnr.printDeliveryNotes(null, notes);
          }
        }
      }
      catch (Exception e) {
        ExceptionHandler.handle(e);
      }
    } // processFinish

    /**
     * Builds one report parameter per sticker, stores them on the server under a run ID, and
     * prints the sticker report configured for MaintainDeliveryNotes. Errors are reported without
     * stopping the other notes.
     */
    private void printContainerStickers(PackingNote packingNote) {
      try {
        ReportEngineNew ren = new ReportEngineNew("ContainerSticker.rpt");

        Language language = null;    
        // The user's language is used when it translates descriptions; otherwise the language of
        // the current business unit's plant.
        if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
        	language = ABSSettings.getCurrentLanguage();
        } else {
          language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
        }
        // Reloaded from the server by ID so the code comes from the stored record.
        language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
          
        ReportParam rp = null;
        // Numbering starts at 1. Example: 3 colli on note 55 gives parameters (55,1), (55,2),
        // (55,3).
        List<ReportParam> parameters =  new ArrayList<ReportParam>(); 
        int noOfStickers = mainPanel.getNumberOfColli();
        // Count is read from the panel now, not from the copy taken when OK was pressed.
        for (int k = 1; k <= noOfStickers; k++) {
          rp = new ReportParam(packingNote.getID(), k);
          parameters.add(rp);
        }
        ren.setParameter("{?PARAM_LANGUAGECODE}", language.getCode());
        // The report gets only the run ID, so the parameters must be stored before printing.
        long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
        ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
        PrintingEngineManager.getInstance().doPrintConfigured(ren, null, 0, "MaintainDeliveryNotes", true, 0, ABSSettings.getWorkstationSettings()); 
      } catch (Exception e) {
        ExceptionHandler.handle(e);
      }
    }
    
  } // class MyThread

 /**
  * Read by run() only on the shipment-list path.
  */
 public void setShipmentListLineIDs(List<DTONumber> shipmentListLineIDs) {
    this.shipmentListLineIDs = shipmentListLineIDs;
  }

  public List<DTONumber> getShipmentListLineIDs() {
    return shipmentListLineIDs;
  }
  
  /**
   * The constructor overwrites this field to true after building the UI, so call this afterwards
   * to enforce the past-date check.
   */
  public void setAllowDeliveryDatePast(boolean allowDeliveryDatePast) {
	  this.allowDeliveryDatePast = allowDeliveryDatePast;
  }
  
  public boolean isAllowDeliveryDatePast() {
	  return this.allowDeliveryDatePast;
  }

  /**
   * Only the value 4 changes the later-delivery check in actionOk.
   */
  public int getCalledFromTab() {
    return calledFromTab;
  }

  public void setCalledFromTab(int calledFromTab) {
    this.calledFromTab = calledFromTab;
  }
  
}
