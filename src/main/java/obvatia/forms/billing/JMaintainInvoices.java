/*
 * Shows invoice headers in grids on three main tabs: all invoices, the invoices of one chosen
 * customer, and the invoices of one route control for a route and date. jbInit reads module and
 * system settings first, because the settlement and dashboard flags decide which grids, widgets
 * and tabs initialize and initializeGrids build. initMainPanel then assembles the tabs and
 * attaches one shared change listener. Choosing a customer in the search field runs
 * actionEnterCustomer, which filters and fills the customer grids. Choosing a route runs
 * RouteActionListener, which fetches the route control, filters the route grids and decides
 * whether invoices may be added. The persistence overrides do nothing, so the grids do all the
 * work.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Route;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.delivery.RouteComboBox;
import obvatia.models.billing.InvoiceHeaderNoContainerTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Stream;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The current object follows the selected main tab: an empty invoice header on the all tab, the
 * customer on the customer tab, and the route control on the route tab.
 */
public class JMaintainInvoices extends JABSPresentationObject {

   /**
    * Loaded in initialize and used for every tab title, so initialize must run before any tab is
    * added.
    */
   private transient ABSResourceBundle res;

   /**
    * The all-invoice grids are built only when the form is not opened from the dashboard, and the
    * cancelled grid only when settlement is active, so each of them may be null.
    */
   protected InvoiceHeaderTableAllUnsettled allUnsettledTable;

   protected InvoiceHeaderTableAllSettled allSettledTable;

   protected InvoiceHeaderTableAllCancelled allCancelledTable;

   protected JLabel lblCustomer;

   protected JABSCustomerSearchField srfCustomer;

   /**
    * Declared with the base status-table type because it holds an anonymous subclass that narrows
    * loading and button rules to the chosen customer.
    */
   protected InvoiceHeaderTableForStatus customerUnsettledTable;

   protected InvoiceHeaderTableCustomerSettled customerSettledTable;

   protected InvoiceHeaderTableCustomerCancelled customerCancelledTable;

   protected JTabbedPane centerCustomerPanel;

   protected JTabbedPane routeCenterPanel;

   protected JLabel lblShowFrom;

   protected JABSDateField dfShowFrom;

   protected JLabel lblRoute;

   protected RouteComboBox cmbRoute;

   /**
    * Holds the route control for the selected route and date. The route listener sets it to null
    * before each fetch and never leaves it null afterwards. isAddEnabled reads it.
    */
   protected RouteControl routeControl = new RouteControl();

   protected InvoiceHeaderTableForStatus routeUnsettledTable;

   protected InvoiceHeaderTableRouteSettled routeSettledTable;

   protected JTabbedPane mainPanel;

   protected JTabbedPane allPanel;

   protected JPanel customerPanel;

   protected JPanel routePanel;

   /**
    * Read from the app server in loadModulesAndSystemSettings. It decides whether the cancelled
    * tabs and the route tab exist, and it picks the titles of the unsettled and settled tabs.
    */
   protected boolean isSSettlementActive;

   /**
    * Passed to the customer grid's table model. It turns off the column 94 colour renderer and
    * removes the route tab.
    */
   protected boolean forPWBClientInvoice;

   //DashBoard related fields

   protected boolean callFromDashBoard;

   /**
    * Kept in a field so actionDestroy can detach exactly this listener from the search field.
    */
   protected transient MyActionListener srfCustActionListener;

   /**
    * Together with lastShowFromDate, this lets the route listener skip a reload when the combo
    * fires again for the same route and date. The value -1 and null mean nothing has been loaded
    * yet.
    */
   private long lastRouteID = -1;

   private Date lastShowFromDate = null;

   /**
    * When the form is opened from the dashboard without settlement, having this module blocks
    * adding invoices on the customer grid.
    */
   protected boolean hasInvoicePerActivity;

   /**
    * Only the value 1 turns on the rule that a route control's driving date may not be before
    * today.
    */
   private int ssMANUALINVOICEDATECONTROL;

   /**
    * A number of days after today. Zero turns off the upper limit on the driving date.
    */
   private int ssMANUALINVOICEDATELIMIT;

   /**
    * Fixed when the form is created. The date rules in the route listener compare against this
    * value, not against the time of the check.
    */
   private Date today = new Date(ABSCalendar.getInstance().getTime().getTime());

   public JMaintainInvoices(DTODialogInfo dialogInfo) {
      // The plain form never takes the client-invoice variant.
      this(dialogInfo, false);
   }

   public JMaintainInvoices(DTODialogInfo dialogInfo, boolean forPWBClientInvoice) {
      super(dialogInfo);
      // Matches the object that tab 0 sets, since that tab is selected first.
      setCurrentObject(new InvoiceHeader());
      this.forPWBClientInvoice = forPWBClientInvoice;
      // In the client-invoice variant, the route tab is taken out of the main tabs, but only if it
      // was built.
      if (forPWBClientInvoice && isSSettlementActive && routePanel != null) {
         mainPanel.remove(routePanel);
      }

   }

   /**
    * The form keeps no editable fields of its own, so mapping, load, store, create and remove are
    * no-ops and isSomethingChanged always reports no change.
    */
   @Override
   protected void mapObjectToScreen(PersistentObject po) {
      /* empty */
   }

   @Override
   protected void mapScreenToObject(PersistentObject po) {
      /* empty */
   }

   @Override
   public PersistentObject load(long oID) {
      return null;
   }

   @Override
   public void store() {
      /* empty */
   }

   @Override
   public void create() {
      /* empty */
   }

   @Override
   public void remove() {
      /* empty */
   }

   @Override
   public boolean isSomethingChanged() {
      return false;
   }

   /**
    * Builds every grid. It reads isSSettlementActive and callFromDashBoard, and the settled route
    * grid takes dfShowFrom and cmbRoute, so initialize must create those widgets first.
    */
   protected void initializeGrids() {
      if (!isCallFromDashBoard()) {
         allUnsettledTable = new InvoiceHeaderTableAllUnsettled(this) {
            @Override
            public String getFormName() {
               return "MaintainInvoices";
            }
         };
         // Adding from the all tab is allowed only at access level 0.
         allUnsettledTable.setEnabledAddButton(getAccessLevel() == 0);

         allSettledTable = new InvoiceHeaderTableAllSettled(this, 112) {
            @Override
            public void actionRefreshGrid() {
               // Refreshing reruns the form's load button instead of reloading with the grid's own
               // criteria.
               btnLoad.doClick();
            }

            @Override
            public String getFormName() {
               return "MaintainInvoices";
            }

            @Override
            public int getDefaultSortColumn() {
               return 1;
            }

         };

         if (isSSettlementActive) {
            // Exists only with settlement. Its refresh and sort rules follow the settled grid.
            allCancelledTable = new InvoiceHeaderTableAllCancelled(this) {
               @Override
               public void actionRefreshGrid() {
                  btnLoad.doClick();
               }

               @Override
               public String getFormName() {
                  return "MaintainInvoices";
               }

               @Override
               public int getDefaultSortColumn() {
                  return 1;
               }

               @Override
               protected void configureTable() {
                  super.configureTable();
                  // The column 94 colour renderer is skipped in the client-invoice variant.
                  if (!forPWBClientInvoice) {
                     table.setCellRenderer(94, new InvoiceHeaderTableForStatus.MyColorCellRenderer());
                  }
               }
            };
         }
      }

      customerUnsettledTable = new InvoiceHeaderTableForStatus(this, 119, "1") {
         @Override
         public Collection getCollection(SelectionCriteria conditions) throws Exception {
            // With no customer condition the grid gets an empty list and no query runs.
            // actionEnterCustomer adds that condition.
            if (conditions.getConditionForField("customer") == null) {
               return new ArrayList();
            }
            return super.getCollection(conditions);
         }

         @Override
         protected TableColumnModel initTableColumnModel() {
            // Both layouts begin with columns 3, 2, 1, 10 and 12. With settlement, columns 43 and
            // 44 take the place of column 36, giving 11 columns instead of 10.
            TableColumnModel tcm = new DefaultTableColumnModel();
            if (isSettlementActive) {
               tcm.addColumn(new TableColumn(3, 70));
               tcm.addColumn(new TableColumn(2, 50));
               tcm.addColumn(new TableColumn(1, 100));
               tcm.addColumn(new TableColumn(10, 90));
               tcm.addColumn(new TableColumn(12, 75));
               tcm.addColumn(new TableColumn(43, 75));
               tcm.addColumn(new TableColumn(44, 75));
               tcm.addColumn(new TableColumn(6, 75));
               tcm.addColumn(new TableColumn(7, 75));
               tcm.addColumn(new TableColumn(4, 75));
               tcm.addColumn(new TableColumn(5, 75));
            } else {
               tcm.addColumn(new TableColumn(3, 70));
               tcm.addColumn(new TableColumn(2, 50));
               tcm.addColumn(new TableColumn(1, 100));
               tcm.addColumn(new TableColumn(10, 90));
               tcm.addColumn(new TableColumn(12, 75));
               tcm.addColumn(new TableColumn(36, 75));
               tcm.addColumn(new TableColumn(6, 75));
               tcm.addColumn(new TableColumn(7, 75));
               tcm.addColumn(new TableColumn(4, 75));
               tcm.addColumn(new TableColumn(5, 75));

            }
            return tcm;
         }

         @Override
         public void tableChanged(TableModelEvent e) {
            super.tableChanged(e);
            // Modify buttons need a selected customer who is active and access level 0.
            boolean enableCondition = srfCustomer != null && srfCustomer.getSelectedCustomer() != null && srfCustomer.getSelectedCustomer().isActive() && getAccessLevel() == 0;
            setEnabledModifyableButtons(enableCondition);
            btnAdd.setEnabled((!isCalledFromDashBoard() || isSSettlementActive) && enableCondition);
            // For example, when opened from the dashboard without settlement and with the
            // invoice-per-activity module, the second part is false and Add stays disabled even
            // for an active customer.
            btnAdd.setEnabled(enableCondition && (!isCalledFromDashBoard() || isSSettlementActive || !hasInvoicePerActivity));
         }

         @Override
         protected void refreshToolbar() {
            super.refreshToolbar();
            // Any exception while testing the condition stops this update and is ignored, so the
            // toolbar stays as super.refreshToolbar left it.
            try {
               boolean enableCondition = srfCustomer != null && srfCustomer.getSelectedCustomer() != null && srfCustomer.getSelectedCustomer().isActive() && getAccessLevel() == 0;
               setEnabledModifyableButtons(enableCondition);
               btnAdd.setEnabled(enableCondition && (!isCalledFromDashBoard() || isSSettlementActive || !hasInvoicePerActivity));
            } catch (Exception e) {
            }
         }

         @Override
         public void actionRefreshGrid() {
            // There is nothing to reload until a customer is chosen.
            if (srfCustomer.getSelectedCustomer() == null) {
               return;
            }
            super.actionRefreshGrid();
         }

         @Override
         public String getInvoiceStatus() {
            return "1";
         }

         @Override
         public String getFormName() {
            return "MaintainInvoices";
         }

         @Override
         public int getDefaultSortColumn() {
            return 1;
         }

         @Override
         protected IABSTableModel initTableModel() {
            // Runs before the model is built, because the model's constructor receives the
            // settlement, paid-amount and weekly flags.
            loadSystemSettingsForTableModel();
            InvoiceHeaderNoContainerTableModel invoiceHeaderTableModel = new InvoiceHeaderNoContainerTableModel(getDialogInfo(), isSettlementActive, isEDITPAIDAMOUNT, isUnderuseWeekly, getInvoiceStatus(), false, forPWBClientInvoice) {
               // The model has its own bundle and does not use the form's field of the same name.
               private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");

               @Override
               public Color getBackgroundColorForRow(int modelRow) {
                  return getBackgroundColorForRow2(modelRow);
               }

               // Only column 12 and column 35 change with settlement. Column 35 is renamed only
               // when settlement is active, and every column not listed keeps the parent's header.
               @Override
               public String getColumnName(int col) {
                  String string;
                  switch (col) {
                  case 12:
                     string = isSettlementActive ? res.getString("Prebill_Amt_") : res.getString("Amount");
                     break;
                  case 1:
                     string = res.getString("Manual_Generated");
                     break;
                  case 5:
                     string = res.getString("End_Month");
                     break;
                  case 11:
                     string = res.getString("RealPayment_Type");
                     break;
                  case 10:
                     string = res.getString("Payment_Type");
                     break;
                  case 35:
                     string = isSettlementActive ? res.getString("Stopnumber") : super.getColumnName(col);
                     break;
                  default:
                     string = super.getColumnName(col);
                     break;
                  }
                  return string;
               }
            };
            // The missing-price column is not returned for this grid.
            invoiceHeaderTableModel.setReturnMissingPriceColumn(false);
            return invoiceHeaderTableModel;

         }

         @Override
         protected void configureTable() {
            super.configureTable();
            if (isSettlementActive && !forPWBClientInvoice) {
               table.setCellRenderer(94, new InvoiceHeaderTableForStatus.MyColorCellRenderer());
            }
         }

         @Override
         public boolean isColumnSuposeToShow(int column) {
            // Columns 108 and 110 are always hidden here, whatever the parent decides.
            if (column == 108 || column == 110) {
               return false;
            }
            return super.isColumnSuposeToShow(column);
         }

      };
      // Both customer grids turn off the invoiced-BU filter.
      customerUnsettledTable.setFilterForInvoicedBU(false);
      // Buttons stay off until actionEnterCustomer enables them for a chosen customer.
      customerUnsettledTable.setEnabledModifyableButtons(false);

      customerSettledTable = new InvoiceHeaderTableCustomerSettled(this) {

         @Override
         public void actionRefreshGrid() {
            if (srfCustomer.getSelectedCustomer() == null) {
               return;
            }
            super.actionRefreshGrid();
         }

      };

      customerSettledTable.setFilterForInvoicedBU(false);
      if (isSSettlementActive) {
         customerCancelledTable = new InvoiceHeaderTableCustomerCancelled(this) {
            @Override
            public void actionRefreshGrid() {
               if (srfCustomer.getSelectedCustomer() == null) {
                  return;
               }
               super.actionRefreshGrid();
            }
         };
         customerCancelledTable.setFilterForInvoicedBU(false);
      }
      ((InvoiceHeaderNoContainerTableModel) customerSettledTable.getTableModel()).setReturnMissingPriceColumn(false);

      // Route grids exist under the same condition as the route widgets and the route tab.
      if (isSSettlementActive && !isCallFromDashBoard()) {
         routeUnsettledTable = new InvoiceHeaderTableForStatus(this, 119, "1") {

            @Override
            protected TableColumnModel initTableColumnModel() {
               TableColumnModel tcm = new DefaultTableColumnModel();
               // Column 35 comes first, and getDefaultSortColumn sorts by the model column 3.
               tcm.addColumn(new TableColumn(35, 90));
               tcm.addColumn(new TableColumn(27, 70));
               tcm.addColumn(new TableColumn(28, 150));
               tcm.addColumn(new TableColumn(2, 70));
               tcm.addColumn(new TableColumn(1, 100));
               tcm.addColumn(new TableColumn(11, 90));
               tcm.addColumn(new TableColumn(12, 75));
               return tcm;
            }

            @Override
            public void tableChanged(TableModelEvent e) {
               super.tableChanged(e);
               // After each model change, Add follows isAddEnabled: full access, a stored route
               // control and a control not in settlement status 3.
               setEnabledAddButton(JMaintainInvoices.this.isAddEnabled());
            }

            @Override
            protected void refreshToolbar() {
               super.refreshToolbar();
               setEnabledAddButton(JMaintainInvoices.this.isAddEnabled());
            }

            @Override
            public void actionRefreshGrid() {
               // Loading needs both a date and a route.
               if (dfShowFrom.getSQLDate() == null || cmbRoute.getSelectedItem() == null) {
                  return;
               }
               super.actionRefreshGrid();
            }

            @Override
            public String getInvoiceStatus() {
               return "1";
            }

            @Override
            public String getFormName() {
               return "MaintainInvoices";
            }

            @Override
            public int getDefaultSortColumn() {
               return 3;
            }

         };
         // Stays disabled until a route is chosen.
         routeUnsettledTable.setEnabledAddButton(false);

         // The settled route grid receives the date field and the combo directly instead of a
         // filter.
         routeSettledTable = new InvoiceHeaderTableRouteSettled(this, 112, "2", dfShowFrom, cmbRoute);
      }
   }

   /**
    * Restricts the customer search to invoiced and default business units. It is protected so a
    * subclass can change the filter.
    */
   protected void buFilter() {
      srfCustomer.setFilterForInvoicedBU(true);
      srfCustomer.setFilterForDefaultBU(true);
   }

   /**
    * Creates the customer widgets, then the route widgets, then the grids. The grid overrides read
    * srfCustomer, dfShowFrom and cmbRoute, so this order must stay.
    */
   protected void initialize() {
      res = ABSResourceBundle.getBundle("MaintainInvoices_Res");

      lblCustomer = new JLabel();
      lblCustomer.setText(res.getString("lblCustomer_Text2"));
      srfCustomer = new JABSCustomerSearchField(getDialogInfo());
      srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
      // Inactive customers can still be found and their invoices shown, but their modify and add
      // buttons stay disabled because enableCondition requires isActive.
      srfCustomer.setFilterForActive(false);
      buFilter();
      srfCustActionListener = new MyActionListener();
      srfCustomer.addActionListener(srfCustActionListener);
      srfCustomer.setEnabled(true);
      srfCustomer.setShowInstructions(true, "MaintainInvoices");

      // These widgets exist only when the route tab will be built. Every use of them is guarded by
      // the same condition.
      if (isSSettlementActive && !isCallFromDashBoard()) {
         lblShowFrom = new JLabel();
         lblShowFrom.setText(res.getString("Date"));
         dfShowFrom = new JABSDateField(ABSCalendar.getInstance());
         dfShowFrom.setEnabled(true);
         lblShowFrom.setLabelFor(dfShowFrom);

         lblRoute = new JLabel();
         lblRoute.setText(res.getString("lblRoute_Text1"));
         cmbRoute = RouteComboBox.createComboBox(getDialogInfo());
         cmbRoute.setEnabled(true);
         cmbRoute.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
         // Choosing a route runs RouteActionListener, which loads the route control for the
         // current date.
         cmbRoute.addActionListener(new RouteActionListener());
         lblRoute.setLabelFor(cmbRoute);

      }
      initializeGrids();
   }

   @Override
   protected void jbInit() {
      // Settings must be loaded before initialize, because the flags they set decide which
      // components exist.
      loadModulesAndSystemSettings();
      initialize();
      mainPanel = new JTabbedPane();
      allPanel = new JTabbedPane();
      // With settlement the tabs read unsettled and settled, otherwise test and final. A third,
      // cancelled tab is added only with settlement.
      allPanel.addTab(res.getString(isSSettlementActive ? "titleUnsettled" : "titleTest"), allUnsettledTable);
      allPanel.addTab(res.getString(isSSettlementActive ? "titleSettled" : "titleFinal"), allSettledTable);
      if (isSSettlementActive) {
         allPanel.addTab(res.getString("titleCancelled"), allCancelledTable);
      }

      customerPanel = new JPanel(new BorderLayout());
      JPanel upperCustomerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      upperCustomerPanel.add(lblCustomer);
      upperCustomerPanel.add(srfCustomer);

      centerCustomerPanel = new JTabbedPane();
      centerCustomerPanel.addTab(res.getString(isSSettlementActive ? "titleUnsettled" : "titleTest"), customerUnsettledTable);
      centerCustomerPanel.addTab(res.getString(isSSettlementActive ? "titleSettled" : "titleFinal"), customerSettledTable);
      if (isSSettlementActive) {
         centerCustomerPanel.addTab(res.getString("titleCancelled"), customerCancelledTable);
      }

      customerPanel.add(upperCustomerPanel, BorderLayout.NORTH);
      customerPanel.add(centerCustomerPanel, BorderLayout.CENTER);
      initMainPanel();
   }

   /**
    * Each value is read once per form from the app server. Later changes to the settings are not
    * seen until the form is rebuilt.
    */
   private void loadModulesAndSystemSettings() {
      isSSettlementActive = ProxyAppServer.getInstance().isSettlementActive();
      hasInvoicePerActivity = ProxyAppServer.getInstance().hasModule(ABSModules.INVOICEPERACTIVITY);
      ssMANUALINVOICEDATECONTROL = ProxyAppServer.getInstance().getIntegerSettingValue("MANUALINVOICEDATECONTROL");
      ssMANUALINVOICEDATELIMIT = ProxyAppServer.getInstance().getIntegerSettingValue("MANUALINVOICEDATELIMIT");
   }

   /**
    * The tab order, all then customer then route, must match index 0, 1 and 2 in the change
    * listener and in displayCounter. Without the route tab, index 2 is never selected.
    */
   private void initMainPanel() {
      mainPanel.addTab(res.getString("titleAll"), allPanel);
      mainPanel.addTab(res.getString("lblCustomer_Text2"), customerPanel);
      jbInitRoute();
      // One listener serves all four tab panes. It tells them apart by event source and then
      // refreshes the row counter of the visible grid.
      ChangeListener changeListener = new ChangeListener() {

         @Override
         public void stateChanged(ChangeEvent e) {
            int index = ((JTabbedPane) e.getSource()).getSelectedIndex();
            if (e.getSource() == mainPanel) {
               switch (index) {
               case 0:
                  setCurrentObject(new InvoiceHeader());
                  break;
               case 1:
                  // Going back to the customer tab restores the chosen customer. With none chosen,
                  // an empty Customer becomes current and the search field selects its default
                  // value.
                  if (srfCustomer.getPersistentObject() != null) {
                     setCurrentObject(srfCustomer.getPersistentObject());
                  } else {
                     setCurrentObject(new Customer());
                     srfCustomer.selectDefaultValue();
                  }
                  break;
               case 2:
                  // routeControl may be null only while a fetch is running, and in that case a
                  // fresh empty control is used.
                  if (routeControl != null) {
                     setCurrentObject(routeControl);
                  } else {
                     setCurrentObject(new RouteControl());
                  }
                  break;
               }
               displayCounter(index);
            } else if (e.getSource() == allPanel) {
               displayCounterAll(allPanel.getSelectedIndex());
            } else if (e.getSource() == centerCustomerPanel) {
               displayCounterCustomer(centerCustomerPanel.getSelectedIndex());
            } else if (e.getSource() == routeCenterPanel) {
               displayCounterRoute(routeCenterPanel.getSelectedIndex());
            }
         }
      };
      allPanel.addChangeListener(changeListener);
      centerCustomerPanel.addChangeListener(changeListener);
      if (isSSettlementActive && routePanel != null) {
         mainPanel.addTab(res.getString("lblRoute_Text1"), routePanel);
         routeCenterPanel.addChangeListener(changeListener);
      }
      // The listeners are attached after their tabs are added. Adding the first tab to an empty
      // JTabbedPane selects it and fires a change event, which would reach the listener while the
      // form is still being built.
      mainPanel.addChangeListener(changeListener);
      setLayout(new BorderLayout());
      add(mainPanel, BorderLayout.CENTER);

   }

   protected void jbInitRoute() {
      // When this condition fails, routePanel stays null, and the checks on routePanel elsewhere
      // rely on that.
      if (isSSettlementActive && !isCallFromDashBoard()) {

         routePanel = new JPanel(new BorderLayout());
         JPanel upperRoutePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
         upperRoutePanel.add(lblShowFrom);
         upperRoutePanel.add(dfShowFrom);
         upperRoutePanel.add(lblRoute);
         upperRoutePanel.add(cmbRoute);

         routeCenterPanel = new JTabbedPane();
         routeCenterPanel.addTab(res.getString("titleUnsettled"), routeUnsettledTable);
         routeCenterPanel.addTab(res.getString("titleSettled"), routeSettledTable);

         routePanel.add(upperRoutePanel, BorderLayout.NORTH);
         routePanel.add(routeCenterPanel, BorderLayout.CENTER);
      }
   }

   /**
    * Dispatches on the main tab index to the counter of the selected subtab.
    */
   protected void displayCounter(int mainPanelCounter) {
      switch (mainPanelCounter) {
      case 0:
         displayCounterAll(allPanel.getSelectedIndex());
         break;
      case 1:
         displayCounterCustomer(centerCustomerPanel.getSelectedIndex());
         break;
      case 2:
         displayCounterRoute(routeCenterPanel.getSelectedIndex());
         break;
      }
   }

   protected void displayCounterAll(int counter) {
      // From the dashboard the all-invoice grids are null, so there is nothing to count.
      if (isCallFromDashBoard()) {
         return;
      }
      switch (counter) {
      case 0:
         allUnsettledTable.displayCounter();
         break;
      case 1:
         allSettledTable.displayCounter();
         break;
      case 2:
         allCancelledTable.displayCounter();
         break;
      }
   }

   protected void displayCounterCustomer(int counter) {
      switch (counter) {
      case 0:
         customerUnsettledTable.displayCounter();
         break;
      case 1:
         customerSettledTable.displayCounter();
         break;
      }
   }

   protected void displayCounterRoute(int counter) {
      switch (counter) {
      case 0:
         routeUnsettledTable.displayCounter();
         break;
      case 1:
         routeSettledTable.displayCounter();
         break;
      }
   }

   /**
    * Placing the panel in BorderLayout.WEST keeps it at its preferred width, aligned to the left.
    */
   public JPanel getWestOnceAlignedPanel(JPanel panel) {
      JPanel panel1 = new JPanel(new BorderLayout());
      panel1.add(panel, BorderLayout.WEST);
      return panel1;
   }

   /**
    * Disabling the form still leaves the customer search, the date field and the route combo
    * usable, so another selection can be made.
    */
   @Override
   public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      srfCustomer.setEnabled(true);
      if (isSSettlementActive && !isCallFromDashBoard()) {
         dfShowFrom.setEnabled(true);
         cmbRoute.setEnabled(true);
      }
   }

   /**
    * A null customer clears all customer grids and disables modify buttons. Otherwise the full
    * customer is fetched, the unsettled grid is filtered and filled, and the other grids are given
    * the customer.
    */
   public void actionEnterCustomer(Customer cust) {
      if (cust == null) {
         customerUnsettledTable.setEnabledModifyableButtons(false);
         customerUnsettledTable.getTableModel().removeAllRows();
         customerSettledTable.setCustomer(null);
         customerSettledTable.getTableModel().removeAllRows();
         if (isSSettlementActive) {
            customerCancelledTable.setCustomer(null);
            customerCancelledTable.getTableModel().removeAllRows();
         }
         return;
      }
      // If the fetch fails, the exception is handled and the customer from the search field is
      // used as it is.
      try {
         cust = (Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerInfo(cust.getID());
      } catch (Exception ex) {
         ExceptionHandler.handle(ex);
      }
      SelectionCriteria sc = new SelectionCriteria();
      // This is the condition that the unsettled grid's getCollection override looks for before it
      // queries.
      sc.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(cust.getID()), SelectionCriteria.AND);
      customerUnsettledTable.setExtraSelectionCriteria(sc);
      customerUnsettledTable.populate(customerUnsettledTable.getSelectionCriteriaFromDB());
      // The same rule as enableCondition in the grid: an active customer at access level 0.
      boolean enabled = cust.isActive() && getAccessLevel() == 0;
      customerUnsettledTable.setEnabledModifyableButtons(enabled);
      customerUnsettledTable.setEnabledAddButton(enabled && (!customerUnsettledTable.isCalledFromDashBoard() || isSSettlementActive || !hasInvoicePerActivity));
      customerUnsettledTable.refreshButtons();
      customerUnsettledTable.setFocusFields();

      customerSettledTable.setCustomer(cust);
      customerSettledTable.setEnabledCreditButton(cust.isActive() && getAccessLevel() == 0);
      customerSettledTable.refreshButtons();
      customerSettledTable.setFocusFields();
      if (isSSettlementActive) {
         customerCancelledTable.setCustomer(cust);
         customerCancelledTable.refreshButtons();
         customerCancelledTable.setFocusFields();
      }

      // The customer tab's current object becomes the fully loaded customer.
      setCurrentObject(cust);
   }

   @Override
   public void setFocusOnFirstField() {
      // Reloads the all tab with its last criteria. It is skipped from the dashboard, where that
      // grid is null.
      if (allUnsettledTable != null) {
         allUnsettledTable.populateLastSelectionCriteria();
      }
   }

   /**
    * initializeGrids and initialize read this flag when they build components, so it must be set
    * before jbInit to change which grids exist. Setting it later changes only the unsettled grid's
    * flag and later checks.
    */
   public void setCallFromDashBoard(boolean callFromDashBoard) {
      this.callFromDashBoard = callFromDashBoard;
      if (customerUnsettledTable != null) {
         customerUnsettledTable.setCalledFromDashBoard(callFromDashBoard);
      }
   }

   public boolean isCallFromDashBoard() {
      return this.callFromDashBoard;
   }

   public boolean isShowOnWebChanged() {
      // The settled all-invoice grid is checked only when it exists. The settled customer grid is
      // checked every time.
      return ((allSettledTable != null && allSettledTable.isShowOnWebChanged()) || (customerSettledTable.isShowOnWebChanged()));
   }

   public void actionShowOnWeb() {
      if (allSettledTable != null) {
         allSettledTable.actionShowOnWeb();
      }
   }

   /**
    * Called when the search field fires an action. It passes the selection, which may be null, to
    * actionEnterCustomer.
    */
   private class MyActionListener implements ActionListener {

      @Override
      public void actionPerformed(ActionEvent e) {
         Customer cust = srfCustomer.getSelectedCustomer();
         actionEnterCustomer(cust);
      }

   }

   /**
    * Loads the route control for the chosen route and date, filters both route grids by its ID,
    * and then sets Add from the access rule and the date rules.
    */
   private class RouteActionListener implements ActionListener {

      @Override
      public void actionPerformed(ActionEvent e) {
         if (cmbRoute.getSelectedItem() == null || dfShowFrom.getSQLDate() == null) {
            return;
         }
         Route route = (Route) cmbRoute.getSelectedItem();
         // For example, picking route ID 7 again with the same date returns here, and no server
         // call is made.
         if (lastRouteID == route.getID() && lastShowFromDate != null && dfShowFrom.getSQLDate().equals(lastShowFromDate)) {
            return;
         }
         lastShowFromDate = dfShowFrom.getSQLDate();
         lastRouteID = route.getID();
         // Cleared first, so a failed fetch leaves it null and it falls through to the placeholder
         // below.
         routeControl = null;
         try {
            routeControl = (RouteControl) ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getRouteControlForRouteAndDate(route.getID(), ABSDateUtils.fromDateToLong(dfShowFrom.getSQLDate()));
            routeControl.setRoute(route);
         } catch (Exception ex) {
            ExceptionHandler.handle(ex);
         }
         // With no stored control, a placeholder for the route becomes current. Its ID is not
         // above 0, so hasRouteControl is false, Add stays disabled and the grids are not
         // repopulated.
         if (routeControl == null) {
            routeControl = new RouteControl();
            routeControl.setRoute(route);
            setCurrentObject(routeControl);
         } else {
            setCurrentObject(routeControl);
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("routeControl", SelectionCriteria.EQUAL, Long.valueOf(routeControl.getID()), SelectionCriteria.AND);
            routeUnsettledTable.setExtraSelectionCriteria(sc);
            routeUnsettledTable.populate(routeUnsettledTable.getSelectionCriteriaFromDB());
            routeSettledTable.setExtraSelectionCriteria(sc);
            routeSettledTable.populate(routeSettledTable.getSelectionCriteriaFromDB());

         }
         // For example, with a limit of 3 and today the 10th, a driving date of the 14th lies
         // after the 13th, so isInvoiceDateGreaterAllowed is false and Add is disabled.
         boolean isRouteControlNotExported = routeControl.getPocketPCStatus() != 1;
         boolean isInvoiceDateBeforeAllowed = ssMANUALINVOICEDATECONTROL != 1 || ABSDateUtils.compareSQLDates(routeControl.getDrivingDate(), today) >= 0;
         boolean isInvoiceDateGreaterAllowed = ssMANUALINVOICEDATELIMIT == 0 || ABSDateUtils.compareSQLDates(routeControl.getDrivingDate(), ABSDateUtils.getDatePlusDays(today, ssMANUALINVOICEDATELIMIT)) <= 0;
         routeUnsettledTable.setEnabledAddButton(isAddEnabled() && isRouteControlNotExported && isInvoiceDateBeforeAllowed && isInvoiceDateGreaterAllowed);

      }

   }

   @Override
   public void propertyChange(PropertyChangeEvent evt) {
      super.propertyChange(evt);
      // A new date in the date field makes the combo reload its route controls for that date.
      // Selecting a route afterwards then fetches the control for the new date.
      if ("selectedItem".equals(evt.getPropertyName()) && evt.getSource().equals(dfShowFrom) && cmbRoute != null) {
         cmbRoute.refreshForRouteControls(dfShowFrom.getSQLDate());
      }
   }

   private boolean isAddEnabled() {
      // The && order matters, because isRouteControlNotSettled reads routeControl, which
      // hasRouteControl has already checked for null.
      return hasFullAccess() && hasRouteControl() && isRouteControlNotSettled();
   }

   private boolean hasRouteControl() {
      return routeControl != null && routeControl.getID() > 0;
   }

   private boolean isRouteControlNotSettled() {
      // A precondition is that routeControl is not null. isAddEnabled ensures this.
      return routeControl.getSettlementstatus() != 3;
   }

   /**
    * Detaches the tab listeners and the search listener before destroying each grid, and nulls the
    * grids so the form no longer holds them. srfCustomer is assumed to exist because initialize
    * always creates it.
    */
   @Override
   public void actionDestroy() {
      super.actionDestroy();

      if (allPanel != null) {
         Stream.of(allPanel.getChangeListeners()).forEach(allPanel::removeChangeListener);
      }
      if (centerCustomerPanel != null) {
         Stream.of(centerCustomerPanel.getChangeListeners()).forEach(centerCustomerPanel::removeChangeListener);
      }
      // routePanel and routeCenterPanel are built together, so checking routePanel guards
      // routeCenterPanel.
      if (isSSettlementActive && routePanel != null) {
         Stream.of(routeCenterPanel.getChangeListeners()).forEach(routeCenterPanel::removeChangeListener);
      }

      if (mainPanel != null) {
         Stream.of(mainPanel.getChangeListeners()).forEach(mainPanel::removeChangeListener);
      }

      srfCustomer.removeActionListener(srfCustActionListener);
      srfCustomer.actionDestroy();
      srfCustActionListener = null;

      if (allCancelledTable != null) {
         allCancelledTable.actionDestroy();
         allCancelledTable = null;
      }

      if (allSettledTable != null) {
         allSettledTable.actionDestroy();
         allSettledTable = null;
      }

      if (customerSettledTable != null) {
         customerSettledTable.actionDestroy();
         customerSettledTable = null;
      }

      if (routeSettledTable != null) {
         routeSettledTable.actionDestroy();
         routeSettledTable = null;
      }

      if (allUnsettledTable != null) {
         allUnsettledTable.actionDestroy();
         allUnsettledTable = null;
      }
      if (customerUnsettledTable != null) {
         customerUnsettledTable.actionDestroy();
         customerUnsettledTable = null;
      }
      if (routeUnsettledTable != null) {
         routeUnsettledTable.actionDestroy();
         routeUnsettledTable = null;
      }
   }
}
