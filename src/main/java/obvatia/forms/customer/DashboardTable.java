/*
 * Shows a filtered customer grid and, for the selected row, opens up to nine separate child
 * windows bound to that customer: product lists, standard deliveries, delivery variations,
 * delivery notes, wearers, work orders, price lists, invoices and weekly usage. The header widgets
 * built in createHeaderPanel feed createSelectionCriteriaFromFilters, and getCollection sends
 * those criteria to the customer manager to fill the grid. Selecting a row in valueChanged stores
 * a placeholder Customer, enables the footer buttons and works out openMode and openAccessLevel
 * from the user group. Each open method then loads the customer, asks checkPosibleOpen whether a
 * customer change may close the windows already open, marks its button and shows a new frame. The
 * filter state is written to a properties file in actionDestroy and read back during construction.
 */
package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.bl.billing.BM6WeeklyUsageManagement;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.plant.BusinessUnit;
import obvatia.exceptions.ServerArchipelException;
import obvatia.exceptions.WarningException;
import obvatia.forms.MainFrame;
import obvatia.forms.billing.BM6WeeklyUsageManagementForm;
import obvatia.forms.billing.JBM6WeeklyUsageManagement;
import obvatia.forms.billing.JMaintainInvoices;
import obvatia.forms.billing.MaintainInvoicesForm;
import obvatia.forms.delivery.DeliveryVariationsForm;
import obvatia.forms.delivery.JDeliveryVariations;
import obvatia.forms.delivery.JMaintainDeliveryNotes;
import obvatia.forms.delivery.MaintainDeliveryNotesForm;
import obvatia.forms.garment.JWearers;
import obvatia.forms.garment.JWorkOrderStatusControl;
import obvatia.forms.garment.WearerForm;
import obvatia.forms.garment.WorkOrderStatusControlForm;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.models.customer.CustomerDetailsTableModel;
import obvatia.models.customer.CustomerTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSFindButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Runs as the grid panel and as its own row-selection listener. The field pairs below, one form
 * and one frame per child window, are the shared state that links the footer buttons,
 * checkPosibleOpen and the close handlers. A non-null form field is how checkPosibleOpen tells
 * that a window is open.
 */
public class DashboardTable extends JABSTablePanel implements ListSelectionListener, ActionListener {
  /**
   * Values compared with rbShowOnly's selected value in createSelectionCriteriaFromFilters: 2 adds
   * the bill-to flag and 3 adds the master account condition.
   */
  protected static final int BILLTOACCOUNTS = 2;
  protected static final int MASTERTOACCOUNTS = 3;
  /**
   * Values compared with rbSelectCust's selected value. They share the numbers 2 and 3 with the
   * constants above, but they belong to a different radio group and are never compared with
   * rbShowOnly.
   */
  protected static final int GARMENT_CUSTOMER = 2;
  protected static final int RESIDENTIAL_CUSTOMER = 3;
  /**
   * Possible values of switchBoardRestriction, compared with the SWITCHBOARDRESTRICTION server
   * setting. CUSTOMERS_FROM_SYSTEM_USER_BU narrows the grid and the business unit combo to the
   * user group's units. ALL_CUSTOMERS makes valueChanged and actionMove disable the footer buttons
   * for customers the group cannot access.
   */
  protected static final int NO_RESTRICTION = 0;
  protected static final int ALL_CUSTOMERS = 1;
  protected static final int CUSTOMERS_FROM_SYSTEM_USER_BU = 2;
  /**
   * Static, so createHeaderPanel overwrites it for every instance whenever a dashboard is built.
   * It is read by the filter builder, valueChanged, openDelNotes and CustomerDialog.actionMove.
   */
  protected static int switchBoardRestriction = NO_RESTRICTION;
  /**
   * Has no initializer, so a bundle loaded by createAddToolPanel or createHeaderPanel while the
   * superclass constructor runs is kept afterwards. Both builders check for null, so whichever
   * runs first does the loading.
   */
  protected transient ABSResourceBundle res;
  protected JABSCheckBox cbOnlyCustFrom;
  protected BusinessUnitComboBox cmbFromBU;
  protected JLabel lblBUFunction;
  protected JABSFaddingLabel lblSearchCustomer;
  protected JABSOptionsComboBox cmbBUFunction;
  protected JABSButton btnProductList;
  protected JABSButton btnCPL;
  protected JABSButton btnDelVar;
  protected JABSButton btnDelNotes;
  protected JABSButton btnWearers;
  protected JABSButton btnWorkOrder;
  protected JABSButton btnPriceList;
  protected JABSButton btnInvoices;
  protected JABSButton btnBM6WeeklyUsageManagement;
  protected JABSOptionsComboBox cmbSearchCustomer;
  protected JABSOptionsComboBox cmbSearchOption;
  protected JABSCheckBox cbShowOnly;
  protected ABSRBBtnGroup rbSelectCust;
  protected ABSRBBtnGroup rbShowOnly;
  protected JLabel lblSelect;
  protected JABSStringTextField txtSearchField;
  protected JABSFindButton btnFind;
  protected JABSButton btnReloadSelection;
  protected JCheckBox cbOnlyShowActive;
  /**
   * Module flags set in createFooterPanel. setDefaultValues uses them to show or hide the garment
   * and residential radio buttons of rbSelectCust.
   */
  protected boolean moduleBKLBASIS;
  protected boolean modulePWBBASIS;
  /**
   * Mirrors cbOnlyShowActive through MyItemListener. When true, the filter builder adds active_YN
   * = true.
   */
  private boolean onlyActive;
  /**
   * Holds this panel. It is the parent component of the "no records" warning in getCollection.
   */
  private JABSTablePanel instance;
  private SysUserProfile currentUser;
  /**
   * Worked out by valueChanged for the selected customer. The child forms read them when built,
   * and openDialogFromExistingRow uses them in place of the mode it is passed.
   */
  private int openMode;
  private int openAccessLevel;
  /**
   * Starts as an ID-only Customer made by valueChanged. loadCustomer replaces it with the minimal
   * info from the server before a child window receives it.
   */
  private Customer currentCust;
  private ProductListPerCustomerForm plpcForm;
  private StandardDeliveryTable cplTable;
  private DeliveryVariationsForm delVarForm;
  private MaintainDeliveryNotesForm maintainDeliveryNotesForm;
  private WearerForm wearerForm;
  private WorkOrderStatusControlForm workOrderForm;
  private PriceListPerCustomerForm priceForm;
  private MaintainInvoicesForm invForm;
  private BM6WeeklyUsageManagementForm bm6WeeklyUsageManagementForm;
  private JFrame plpcFrame;
  private JFrame cplFrame;
  private JFrame delVarFrame;
  private JFrame packingAndDeliveryNotesFrame;
  private JFrame wearersFrame;
  private JFrame workOrderFrame;
  private JFrame priceFrame;
  private JFrame invFrame;
  private JFrame bm6WeeklyUsageManagementFrame;
  private long lastDefPLANTID;
  private Color saveBtnColor;
  /**
   * The customer the open child windows were opened for. checkPosibleOpen compares it by ID with
   * currentCust to decide whether a confirmation is needed.
   */
  private Customer lastOpenCust;
  private Frame parentFrame;
  /**
   * Dark grey background that setOpenedBtn puts on the button of an open window. saveBtnColor and
   * saveFont hold the look that restoreOpenedBtn puts back.
   */
  private Color markOpened;
  private JLabel lblCount;
  /**
   * Set in getButtonsToolBarSpecial. btnTransparency exists only when this is true, so
   * refreshToolbar checks it before touching the button.
   */
  private boolean hasBDE;
  protected JABSButton btnTransparency;
  protected TransparencyOverviewDialog dlgTransparency;
  /**
   * ID of the customer whose minimal info loadCustomer last fetched. valueChanged resets it to 0
   * whenever it creates a new placeholder, which makes the next loadCustomer call fetch again. The
   * initializer runs after the superclass constructor.
   */
  private long cachedCurrentCustID = -1;
  /**
   * Stays false until the first row is selected. Until then openDialog and openDialogReadOnly do
   * nothing and refreshToolbar keeps btnModify disabled.
   */
  private boolean openDialogCustomer = false;

  /**
   * The superclass constructor has already built the header, footer and tool panels by the time
   * the body runs, since the next line uses the footer buttons. The order of the steps below
   * matters: footer buttons start disabled, and defaults and saved selections are applied before
   * the counter label is refreshed.
   */
  public DashboardTable(DTODialogInfo dialogInfo, Frame f) {
    super(dialogInfo, true, 114, false, false, false, true);
    // Footer buttons stay disabled until valueChanged enables them for a selected row.
    refreshButtons(false);
    loadAllColumnsNoMatterVisibleOnes(true);
    instance = this;
    getTable().getSelectionModel().addListSelectionListener(this);
    setInnerFaddingLabelText(res.getString("titleDashBoard"));
    // Applies the built-in defaults first and then the stored selections, so stored values win.
    loadDefaultValues();
    cbOnlyCustFrom.requestFocus();
    showCounterOnInnerTitleLabel(false);
    parentFrame = f;
    markOpened = new Color(100, 100, 100);
    setTitle(res.getString("titleDashBoard"));
    setTitleVisible(false);
    updateCounters(lblCount);
  }

  /**
   * Sets baseline filter values and then calls restoreLastSelectionCriteriaFromDB and
   * loadSelections, which overwrite them, so the later sources take precedence. For example, if
   * the file holds cbShowOnly=1, the false set below is replaced. The business unit defaults apply
   * only while the checkbox is visible: it is ticked, the current business unit is chosen, and the
   * function combo is set to its first option.
   */
  private void loadDefaultValues() {
    if (cbOnlyCustFrom.isVisible()) {
      cbOnlyCustFrom.setSelected(true);
      cmbFromBU.setEnabled(cbOnlyCustFrom.isSelected());
      cmbFromBU.setSelectedItem(ABSSettings.getCurrentBusinessUnit());
      cmbBUFunction.setEnabled(cbOnlyCustFrom.isSelected());
      cmbBUFunction.setSelectedOption(0);
    }
    cbShowOnly.setSelected(false);
    // With the checkbox just cleared, this call deselects and disables the three show-only radio
    // buttons.
    clickOnOnlyShow();
    rbSelectCust.setSelectedValue(0);
    cmbSearchCustomer.setSelectedOption(0);
    cmbSearchOption.setSelectedIndex(0);
    restoreLastSelectionCriteriaFromDB();
    loadSelections();
  }

  /**
   * Closes the nine child windows in turn. checkPosibleOpen calls it when the user agrees to
   * switch customers, and actionDestroy calls it before the panel goes away.
   */
  public void canCloseChildDialogs() {
    closePLPC();
    closeWearers();
    closeCPL();
    closeDelVar();
    closeDelNotes();
    closeWorkOrders();
    closePriceList();
    closeInvoices();
    closeBM6WeeklyUsageManagement();
  }

  /**
   * Starts from makeCopy of the given criteria, or from a new empty one when it is null, and ANDs
   * one condition onto it for each active filter. Example: onlyActive true, business unit checkbox
   * on with unit ID 7, function option 1, no search text gives active_YN = true AND processedbu_id
   * = 7 AND RowHelperForDashBoard = true.
   */
  private SelectionCriteria createSelectionCriteriaFromFilters(SelectionCriteria conditions) {
    SelectionCriteria sc = conditions == null ? new SelectionCriteria() : (SelectionCriteria) conditions.makeCopy();
    if (onlyActive) {
      sc.addCondition("active_YN", SelectionCriteria.EQUAL, Boolean.valueOf(true), SelectionCriteria.AND);
    }
    // bu is read only inside the checked branch. With the checkbox on and no unit selected, no unit
    // condition is added.
    BusinessUnit bu = (BusinessUnit) cmbFromBU.getSelectedItem();
    if (cbOnlyCustFrom.isSelected() && bu != null) {
      // The function combo's option picks the business unit column: 0 is businessunit_id, 1 is
      // processedbu_id and 2 is invoicedbu_id. Any other option adds no unit condition.
      if (cmbBUFunction.getSelectedOption() == 0) {
        sc.addCondition("businessunit_id", SelectionCriteria.EQUAL, Long.valueOf(bu.getID()), SelectionCriteria.AND);
      }
      if (cmbBUFunction.getSelectedOption() == 1) {
        sc.addCondition("processedbu_id", SelectionCriteria.EQUAL, Long.valueOf(bu.getID()), SelectionCriteria.AND);
      }
      if (cmbBUFunction.getSelectedOption() == 2) {
        sc.addCondition("invoicedbu_id", SelectionCriteria.EQUAL, Long.valueOf(bu.getID()), SelectionCriteria.AND);
      }
    }
    // The show-only radios count only while cbShowOnly is ticked. Value 2 adds the bill-to flag,
    // value 3 requires masteraccount = 2, and any other value adds nothing.
    if (cbShowOnly.isSelected()) {
      if (rbShowOnly.getSelectedValue() == BILLTOACCOUNTS) {
        sc.addCondition("filterForBillToAccounts", SelectionCriteria.EQUAL, Boolean.valueOf(true), SelectionCriteria.AND);
      }
      if (rbShowOnly.getSelectedValue() == MASTERTOACCOUNTS) {
        sc.addCondition("masteraccount", SelectionCriteria.EQUAL, Long.valueOf(2), SelectionCriteria.AND);
      }
    }
    // The customer-type radios are independent of cbShowOnly. The garment choice adds its
    // condition with a null value, and the residential choice adds filterForPWB.
    if (rbSelectCust.getSelectedValue() == GARMENT_CUSTOMER) {
      sc.addCondition("selectgarmentcustomers", SelectionCriteria.EQUAL, null, SelectionCriteria.AND);
    }
    if (rbSelectCust.getSelectedValue() == RESIDENTIAL_CUSTOMER) {
      sc.addCondition("filterForPWB", SelectionCriteria.EQUAL, Boolean.valueOf(true), SelectionCriteria.AND);
    }
    // Empty text or a lone "?" skips the text search. The search-option index is passed as the
    // comparison operator. The text is upper-cased with getUpperValueSpecialCasing except for
    // option 1, which keeps the typed casing. Example: "smith" with customer field option 1 and
    // search option 0 compares name with "SMITH".
    if (!"".equals(txtSearchField.getText()) && !"?".equals(txtSearchField.getText())) {
      sc.addCondition(getSearchString(), cmbSearchOption.getSelectedOption(),
          cmbSearchOption.getSelectedOption() != 1
              ? ABSStringUtils.getUpperValueSpecialCasing(txtSearchField.getText()) : txtSearchField.getText(),
          SelectionCriteria.AND);
      // Searching by master account number also requires masteraccount > 1.
      if (cmbSearchCustomer.getSelectedOption() == 10) {
        sc.addCondition("masteraccount", SelectionCriteria.GREATER, Integer.valueOf(1), SelectionCriteria.AND);
      }
    }
    // Added on every call, whatever the other filters are.
    sc.addCondition("RowHelperForDashBoard", SelectionCriteria.EQUAL, Boolean.valueOf(true), SelectionCriteria.AND);
    // Applies only in the user-business-unit restriction mode while the unit checkbox is off; a
    // ticked checkbox already narrows by one unit. The user group's unit IDs are joined with
    // commas, so units 4, 9 and 12 give "4,9,12", passed as a StringBuffer. If loading fails, the
    // error is handled and the criteria are returned without this condition.
    if (switchBoardRestriction == CUSTOMERS_FROM_SYSTEM_USER_BU && (!cbOnlyCustFrom.isSelected())) {
      try {
        UserGroup ug = ProxyAppServer.getInstance().getSysUserProfile().getUserGroup();
        List<BusinessUnit> businessUnits = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
            .getAllBusinessUnitPerUserGroup(ug.getID());
        StringBuffer sb = new StringBuffer();
        for (@SuppressWarnings("rawtypes")
        Iterator it = businessUnits.iterator(); it.hasNext(); ) {
          BusinessUnit buRes = (BusinessUnit) it.next();
          sb.append(buRes.getID());
          if (it.hasNext()) {
            sb.append(",");
          }
        }
        sc.addCondition("switchBoardRestriction", SelectionCriteria.EQUAL, sb, SelectionCriteria.AND);
      } catch (Exception ex) {
        ExceptionHandler.handle(ex);
      }
    }
    return sc;
  }

  /**
   * Maps the selected option of cmbSearchCustomer to the property name used as the search column.
   * Options without a case, such as 11, 13, 14 or anything above 20, fall back to the table
   * model's column property at that same index. Example: option 5 gives deliveryaddress.city, and
   * option 11 gives tableModel.getColumnProperty(11).
   */
  private String getSearchString() {
    String s;
    switch (cmbSearchCustomer.getSelectedOption()) {
      case 0:
        s = "customernumber";
        break;
      case 1:
        s = "name";
        break;
      case 2:
        s = "searchname";
        break;
      case 3:
        s = "deliveryaddress.street";
        break;
      case 4:
        s = "deliveryaddress.zipcode";
        break;
      case 5:
        s = "deliveryaddress.city";
        break;
      case 6:
        s = "phoneno";
        break;
      case 7:
        s = "debtor";
        break;
      case 8:
        s = "legalname";
        break;
      case 9:
        s = "debtorName";
        break;
      case 10:
        s = "masteraccountnumber";
        break;
      case 12:
        s = "COC#";
        break;
      case 15:
        s = "COMMONCUSTOMERNUMBER";
        break;
      case 16:
        s = "paybycustomer";
        break;
      case 17:
        s = "contactpersonname";
        break;
      case 18:
        s = "contactpersonphone";
        break;
      case 19:
        s = "OTHERCUSTOMERNUMBER";
        break;
      case 20:
        s = "nationalaccountcode";
        break;
      default:
        s = tableModel.getColumnProperty(cmbSearchCustomer.getSelectedOption());
        break;
    }
    return s;
  }

  @Override
  public void actionsAfterShowColumns() {
    populate();
  }

  @Override
  protected void updateCounters(JLabel countingLabel) {
    super.updateCounters(lblCount);
  }

  @Override
  public boolean isProcessCompleted(boolean oneCycleComplete, int totalNumberOfRecords) {
    return isProcessCompleted(oneCycleComplete, totalNumberOfRecords, 0);
  }

  @Override
  public Collection<?> getCollection(SelectionCriteria conditions) throws Exception {
    Collection<?> searchCollection = new ArrayList<>();
    try {
      SelectionCriteria sc = createSelectionCriteriaFromFilters(getSelectionCriteriaFromDB());
      sc.setVisibleColumns(conditions != null ? conditions.getVisibleColumns() : sc.getVisibleColumns());
      sc.setBeginRow(conditions != null ? conditions.getBeginRow() : sc.getBeginRow());
      sc.setEndRow(conditions != null ? conditions.getEndRow() : sc.getEndRow());
      sc.setOrderedColumns(conditions != null ? conditions.getOrderedColumns() : sc.getOrderedColumns());
      searchCollection = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
          .getCustomerDetailsDataContainer(sc);
      // A null result counts as zero rows.
      totalNoOfRecords = searchCollection != null ? searchCollection.size() : 0;
      refreshLoadAllBtn();
      getTable().requestFocus();
      doAfterUpdateGrid();
      return searchCollection;
    } catch (WarningException warn) {
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
      return searchCollection;
    } finally {
      // Runs on every outcome, the successful one included. An empty or null result shows the
      // warning and disables the footer buttons, so a stale selection cannot open child windows.
      if (ABSCollectionsUtils.isEmpty(searchCollection)) {
        JOptionPane.showMessageDialog(instance, res.getString("msgNo_records_found"),
            res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
        refreshButtons(false);
      }
    }
    return searchCollection;
  }

  @Override
  public void deleteRecord(long id) throws Exception {
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    try {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    } catch (Exception ex) {
      ExceptionHandler.handleWithDialog(ex, res.getString("Error"));
      return;
    } finally {
      setCursor(Cursor.getDefaultCursor());
    }
  }

  @Override
  protected DataEntryFormIC createDataEntryDialog() throws Exception {
    return new CustomerDialog(getDialogInfo(), getAccessLevel(), tableModel);
  }

  @Override
  protected void openDialog(int mode) throws Exception {
    if (openDialogCustomer) {
      super.openDialog(mode);
    }
  }

  @Override
  protected void openDialogReadOnly(boolean activeMode, int mode) throws Exception {
    if (openDialogCustomer) {
      super.openDialogReadOnly(activeMode, mode);
    }
  }

  @Override
  protected IABSTableModel initTableModel() {
    return new CustomerDetailsTableModel(getDialogInfo(), (byte) 2);
  }

  @Override
  protected TableColumnModel initTableColumnModel() {
    TableColumnModel tcm = new DefaultTableColumnModel();
    tcm.addColumn(new TableColumn(0, 75));
    tcm.addColumn(new TableColumn(1, 160));
    tcm.addColumn(new TableColumn(2, 100));
    tcm.addColumn(new TableColumn(3, 160));
    tcm.addColumn(new TableColumn(4, 100));
    tcm.addColumn(new TableColumn(5, 70));
    return tcm;
  }

  @Override
  public ArrayList<?> getHeaderForPrint() {
    ArrayList<ABSPrintGridHeaderRow> header = new ArrayList<ABSPrintGridHeaderRow>();
    header.add(new ABSPrintGridHeaderRow(res.getString("lblOnly_active"), cbOnlyShowActive.isSelected()));
    return header;
  }

  @Override
  protected void createAddToolPanel() {
    if (res == null) {
      res = ABSResourceBundle.getBundle("Customer_Res");
    }
    addToolPanel = new JPanel();
    cbOnlyShowActive = new JCheckBox(res.getString("lblOnly_active"));
    cbOnlyShowActive.addItemListener(new MyItemListener());
    cbOnlyShowActive.setSelected(true);
    addToolPanel.add(cbOnlyShowActive);
  }

  @Override
  protected ArrayList<?> getButtonsToolBarSpecial() {
    ArrayList<JABSButton> list = new ArrayList<JABSButton>();
    hasBDE = ProxyAppServer.getInstance().hasModule(ABSModules.BDE);
    if (hasBDE) {
      btnTransparency = new JABSButton(true);
      btnTransparency.setText(res.getString("btnTransparency_Overview"));
      btnTransparency.setTABTraverseable(false);
      btnTransparency.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/details.gif"));
      btnTransparency.addActionListener(e -> actionTransparencyOverView());
      list.add(btnTransparency);
    }
    return list;
  }

  private void actionTransparencyOverView() {
    // Destroys and disposes any previous overview dialog before creating a new one, so only one is
    // open at a time. The new dialog receives currentCust as selected customer and parent object.
    // A failure is handled and the cursor is reset in the finally block.
    try {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      if (dlgTransparency != null) {
        dlgTransparency.actionDestroy();
        dlgTransparency.dispose();
      }
      dlgTransparency = new TransparencyOverviewDialog(getDialogInfo(), getAccessLevel(), tableModel);
      dlgTransparency.setSelectedCustomer(currentCust);
      dlgTransparency.setParentObject(currentCust);
      dlgTransparency.setAccessLevel(getAccessLevel());
      dlgTransparency.actionOpen(3, this, getParentPresentationObject());
    } catch (Exception ex) {
      ExceptionHandler.handle(ex, ex.toString());
      return;
    } finally {
      setCursor(Cursor.getDefaultCursor());
    }
  }

  @Override
  protected void refreshToolbar() {
    super.refreshToolbar();
    if (hasBDE) {
      btnTransparency.setEnabled(tableModel.getRowCount() != 0);
    }
    btnModify.setEnabled(openDialogCustomer);
  }

  private class MyItemListener implements ItemListener {
    /**
     * Updates onlyActive on every change but repopulates only once the panel is attached to a
     * parent object or frame.
     */
    public void itemStateChanged(ItemEvent ie) {
      onlyActive = ie.getStateChange() == ItemEvent.SELECTED;
      if (getParentObject() != null || getParentFrame() != null) {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        populateLastSelectionCriteria();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
    }
  }

  @Override
  public void populateLastSelectionCriteria() {
    if (getParentObject() != null || getParentFrame() != null) {
      if ((currentConfig & 0x10) != 0) {
        super.populateLastSelectionCriteria();
      } else {
        populate();
      }
      requestFocus();
    }
  }

  @Override
  public void tableChanged(TableModelEvent e) {
    super.tableChanged(e);
    updateCounters(lblCount);
  }

  /**
   * Clears the three show-only radios. When the checkbox is ticked it preselects button 2, and it
   * enables the three radios only while the checkbox is ticked.
   */
  private void clickOnOnlyShow() {
    rbShowOnly.getRBButton(1).setSelected(false);
    rbShowOnly.getRBButton(2).setSelected(false);
    rbShowOnly.getRBButton(3).setSelected(false);
    if (cbShowOnly.isSelected()) {
      rbShowOnly.getRBButton(2).setSelected(true);
    }
    rbShowOnly.getRBButton(1).setEnabled(cbShowOnly.isSelected());
    rbShowOnly.getRBButton(2).setEnabled(cbShowOnly.isSelected());
    rbShowOnly.getRBButton(3).setEnabled(cbShowOnly.isSelected());
  }

  /**
   * Unticking clears the unit selection to index -1, so a later tick starts with no unit until one
   * is chosen.
   */
  private void clickOnOnlyCustFrom() {
    cmbFromBU.setEnabled(cbOnlyCustFrom.isSelected());
    cmbBUFunction.setEnabled(cbOnlyCustFrom.isSelected());
    if (!cbOnlyCustFrom.isSelected()) {
      cmbFromBU.setSelectedIndex(-1);
    }
  }

  @Override
  protected void createHeaderPanel() {
    if (res == null) {
      res = ABSResourceBundle.getBundle("Customer_Res");
    }
    headerPanel = new JPanel();
    headerPanel.setLayout(new BorderLayout());
    cbOnlyCustFrom = new JABSCheckBox();
    cbOnlyCustFrom.setText(res.getString("lblOnlyFromCust"));
    cbOnlyCustFrom.addActionListener(e -> clickOnOnlyCustFrom());
    cmbFromBU = new BusinessUnitComboBox(getDialogInfo());
    Dimension dim = new Dimension(165, 19);
    cmbFromBU.setPreferredSize(dim);
    switchBoardRestriction = ProxyAppServer.getInstance().getIntegerSettingValue("SWITCHBOARDRESTRICTION");
    SelectionCriteria sc = new SelectionCriteria();
    if (switchBoardRestriction == CUSTOMERS_FROM_SYSTEM_USER_BU) {
      cmbFromBU.refreshForCurrentUserGroup(-1L);
    } else {
      cmbFromBU.refresh(sc);
    }
    lblBUFunction = new JLabel();
    lblBUFunction.setText(res.getString("lblBUFunction"));
    cmbBUFunction = new CustomerTableModel.BUFunctionCmbModel().createComboBox(getDialogInfo());
    cmbBUFunction.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    lblSearchCustomer = new JABSFaddingLabel();
    lblSearchCustomer.setText(res.getString("titleSearch_Customer"));
    lblCount = new JLabel(res.getString("lblCount"));
    lblCount.setForeground(Color.white);
    // The counter sits in the east panel of the search title label, and updateCounters writes to
    // it there.
    lblSearchCustomer.getEastPanel().add(lblCount, BorderLayout.WEST);
    cmbSearchCustomer = new CustomerTableModel.SearchCustomerCmbModel().createComboBox(getDialogInfo());
    cmbSearchCustomer.setPreferredSize(new Dimension(175, 19));
    // Runs on every change of search field and sets the digits-only rule for the numeric fields:
    // 0, 7, 10, 15 and 16.
    cmbSearchCustomer.addActionListener(e -> {
      // No uppercase conversion
      txtSearchField.setUppercase(false);
      // Numeric search fields accept only digits
      txtSearchField.setAllowOnlyDigits(
        (cmbSearchCustomer.getSelectedOption() == 0)
          || (cmbSearchCustomer.getSelectedOption() == 7)
          || (cmbSearchCustomer.getSelectedOption() == 10)
          || (cmbSearchCustomer.getSelectedOption() == 15)
          || (cmbSearchCustomer.getSelectedOption() == 16));
    });
    cmbSearchOption = new CustomerTableModel.SearchOptionCmbModel().createComboBox(getDialogInfo());
    cmbSearchOption.setPreferredSize(dim);
    txtSearchField = new JABSStringTextField();
    txtSearchField.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
    txtSearchField.setNoOfChars(40);
    txtSearchField.setNotNull(true);
    // Enter in the search field runs a search. The event is consumed so that later listeners see
    // it as already handled.
    txtSearchField.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
          populate();
          e.consume();
        }
      }
    });
    // Find, reload-last and Enter all end in populate, which reaches getCollection with the
    // current filter values.
    btnFind = new JABSFindButton();
    btnFind.setPreferredSize(new Dimension(118, 70));
    btnFind.addActionListener(e -> populate());
    cbShowOnly = new JABSCheckBox();
    cbShowOnly.setText(res.getString("lblOnlyShow"));
    cbShowOnly.addActionListener(e -> clickOnOnlyShow());
    btnReloadSelection = new JABSButton(false);
    btnReloadSelection.setText(res.getString("btnReloadLast"));
    btnReloadSelection.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/RptOpen.gif"));
    btnReloadSelection.addActionListener(e -> populate());
    cbShowOnly = new JABSCheckBox();
    cbShowOnly.setText(res.getString("lblOnlyShow"));
    cbShowOnly.addActionListener(e -> clickOnOnlyShow());
    rbShowOnly = new CustomerTableModel.ShowOnlyRBBtnGroup().createABSRBBtnGroup();
    lblSelect = new JLabel(res.getString("lblSelect"));
    rbSelectCust = new CustomerTableModel.SelectCustRBBtnGroup().createABSRBBtnGroup();
    ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
    panel.addComponent(cbOnlyCustFrom, 1, 1, 2, 1);
    panel.addComponent(cmbFromBU, 1, 3, 2, 1);
    panel.addComponent(lblBUFunction, 1, 5);
    panel.addFilledComponent(cmbBUFunction, 1, 6, 2, 1, GridBagConstraints.HORIZONTAL);
    panel.addFilledComponent(lblSearchCustomer, 2, 1, 12, 1, GridBagConstraints.HORIZONTAL);
    panel.addComponent(cmbSearchCustomer, 3, 1, 2, 1);
    panel.addComponent(cmbSearchOption, 3, 3, 2, 1);
    panel.addComponent(txtSearchField, 3, 5, 2, 1);
    panel.addComponent(btnFind, 3, 7, 1, 3);
    panel.addComponent(btnReloadSelection, 6, 7, 1, 1);
    panel.addComponent(cbShowOnly, 4, 1);
    // Only buttons 2 and 3 of the show-only group are placed in the layout, indented by 10 pixels.
    panel.addComponent(rbShowOnly.getRBButton(2), 5, 1, 1, 1,
        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 2, 2));
    panel.addComponent(rbShowOnly.getRBButton(3), 6, 1, 1, 1,
        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 2, 2));
    panel.addAnchoredComponent(lblSelect, 4, 4, GridBagConstraints.EAST);
    panel.addComponent(rbSelectCust.getRBButton(1), 4, 5);
    panel.addComponent(rbSelectCust.getRBButton(2), 5, 5);
    panel.addComponent(rbSelectCust.getRBButton(3), 6, 5);
    headerPanel.add(panel);
  }

  /**
   * Called at the end of createFooterPanel, so the header widgets and the module flags already
   * exist. It loads the current user's profile, which valueChanged and actionMove need for user
   * group checks. If that load fails, an error dialog is shown and the method returns before the
   * radio visibility and the details label are set. Other exceptions in the outer block are
   * swallowed and the later steps still run.
   */
  private void setDefaultValues() {
    try {
      boolean visibleBU = true;
      cbOnlyCustFrom.setVisible(visibleBU);
      cmbFromBU.setVisible(visibleBU);
      lblBUFunction.setVisible(visibleBU);
      cmbBUFunction.setVisible(visibleBU);
      if (lastDefPLANTID != ABSSettings.getCurrentBusinessUnit().getPlant().getID()) {
        cmbFromBU.setSelectedItem(ABSSettings.getCurrentBusinessUnit());
      }
      currentUser = null;
      try {
        currentUser = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
            .genericLoad(ProxyAppServer.getInstance().getCurrentSysUserID(), SysUserProfile.class);
      } catch (Exception ex) {
        ExceptionHandler.handleWithDialog(ex, res.getString("msgCannot_load_user"));
        return;
      }
    } catch (Exception ex) {
    }
    rbSelectCust.getRBButton(2).setVisible(moduleBKLBASIS);
    rbSelectCust.getRBButton(3).setVisible(modulePWBBASIS);
    // btnModify becomes the details button, and its tooltip names Enter as the key.
    btnModify.setText(res.getString("btnDetails_Text"));
    btnModify.setABSText();
    btnModify.setToolTipText(res.getString("btnDetails_Text") + "(ENTER)");
  }

  @Override
  protected void createFooterPanel() {
    footerPanel = new JPanel();
    footerPanel.setLayout(new BorderLayout());
    ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
    btnProductList = new JABSButton();
    btnProductList.setText("F2 " + res.getString("btnProductList"));
    AbstractAction productListAction = new AbstractAction("productListAction") {
      public void actionPerformed(ActionEvent e) {
        openPLPC();
      }
    };
    btnProductList.setTABTraverseable(false);
    // The keystroke is registered with onKeyRelease true, so the action fires when F2 is released.
    // The input map string must equal the action's NAME, which is used as the action map key
    // below.
    btnProductList.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0, true), "productListAction");
    btnProductList.getActionMap().put(productListAction.getValue(Action.NAME), productListAction);
    btnProductList.addActionListener(e -> openPLPC());
    btnCPL = new JABSButton();
    btnCPL.setText("F3 " + res.getString("btnCPL"));
    AbstractAction cplAction = new AbstractAction("cplAction") {
      public void actionPerformed(ActionEvent e) {
        openCPL();
      }
    };
    btnCPL.setTABTraverseable(false);
    btnCPL.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, true), "cplAction");
    btnCPL.getActionMap().put(cplAction.getValue(Action.NAME), cplAction);
    btnCPL.addActionListener(e -> openCPL());
    btnDelVar = new JABSButton();
    btnDelVar.setText("F4 " + res.getString("btnDelVar"));
    AbstractAction delVarAction = new AbstractAction("delVarAction") {
      public void actionPerformed(ActionEvent e) {
        openDelVar();
      }
    };
    btnDelVar.setTABTraverseable(false);
    btnDelVar.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, true), "delVarAction");
    btnDelVar.getActionMap().put(delVarAction.getValue(Action.NAME), delVarAction);
    btnDelVar.addActionListener(e -> openDelVar());
    btnDelNotes = new JABSButton();
    btnDelNotes.setText("F6 " + res.getString("btnDelNotes"));
    AbstractAction delNotesAction = new AbstractAction("delNotesAction") {
      public void actionPerformed(ActionEvent e) {
        openDelNotes();
      }
    };
    btnDelNotes.setTABTraverseable(false);
    btnDelNotes.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0, true), "delNotesAction");
    btnDelNotes.getActionMap().put(delNotesAction.getValue(Action.NAME), delNotesAction);
    btnDelNotes.addActionListener(e -> openDelNotes());
    btnWearers = new JABSButton();
    btnWearers.setText("F7 " + res.getString("btnWearers"));
    AbstractAction wearersAction = new AbstractAction("wearersAction") {
      public void actionPerformed(ActionEvent e) {
        openWearers();
      }
    };
    btnWearers.setTABTraverseable(false);
    btnWearers.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0, true), "wearersAction");
    btnWearers.getActionMap().put(wearersAction.getValue(Action.NAME), wearersAction);
    btnWearers.addActionListener(e -> openWearers());
    btnWorkOrder = new JABSButton();
    btnWorkOrder.setText("F8 " + res.getString("btnWorkOrders"));
    AbstractAction workOrdersAction = new AbstractAction("workOrdersAction") {
      public void actionPerformed(ActionEvent e) {
        openWorkOrders();
      }
    };
    btnWorkOrder.setTABTraverseable(false);
    btnWorkOrder.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, true), "workOrdersAction");
    btnWorkOrder.getActionMap().put(workOrdersAction.getValue(Action.NAME), workOrdersAction);
    btnWorkOrder.addActionListener(e -> openWorkOrders());
    btnPriceList = new JABSButton();
    btnPriceList.setText("F9 " + res.getString("btnPriceLists"));
    AbstractAction priceListsAction = new AbstractAction("priceListsAction") {
      public void actionPerformed(ActionEvent e) {
        openPriceList();
      }
    };
    btnPriceList.setTABTraverseable(false);
    btnPriceList.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0, true), "priceListsAction");
    btnPriceList.getActionMap().put(priceListsAction.getValue(Action.NAME), priceListsAction);
    btnPriceList.addActionListener(e -> openPriceList());
    btnInvoices = new JABSButton();
    btnInvoices.setText("F10 " + res.getString("btnInvoices"));
    AbstractAction invoicesAction = new AbstractAction("invoicesAction") {
      public void actionPerformed(ActionEvent e) {
        openInvoices();
      }
    };
    btnInvoices.setTABTraverseable(false);
    btnInvoices.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, true), "invoicesAction");
    btnInvoices.getActionMap().put(invoicesAction.getValue(Action.NAME), invoicesAction);
    btnInvoices.addActionListener(e -> openInvoices());
    btnBM6WeeklyUsageManagement = new JABSButton();
    btnBM6WeeklyUsageManagement.setText("F11 " + res.getString("btnBM6WeeklyUsageManagement"));
    AbstractAction bm6WeeklyUsageManagementAction = new AbstractAction("bm6WeeklyUsageManagementAction") {
      public void actionPerformed(ActionEvent e) {
        openBM6WeeklyUsageManagement();
      }
    };
    btnBM6WeeklyUsageManagement.setTABTraverseable(false);
    btnBM6WeeklyUsageManagement.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0, true), "bm6WeeklyUsageManagementAction");
    btnBM6WeeklyUsageManagement.getActionMap().put(bm6WeeklyUsageManagementAction.getValue(Action.NAME),
        bm6WeeklyUsageManagementAction);
    btnBM6WeeklyUsageManagement.addActionListener(e -> openBM6WeeklyUsageManagement());
    // Captured before any button is marked, so restoreOpenedBtn brings back the unmarked look.
    saveBtnColor = btnProductList.getBackground();
    saveFont = btnProductList.getFont();
    panel.addComponent(btnProductList, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.2, 0.2);
    panel.addComponent(btnCPL, 1, 2, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.2, 0.2);
    panel.addComponent(btnDelVar, 1, 3, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.2, 0.2);
    panel.addComponent(btnDelNotes, 1, 4, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.2, 0.2);
    panel.addComponent(btnWearers, 2, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.2, 0.2);
    panel.addComponent(btnWorkOrder, 2, 2, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.2, 0.2);
    panel.addComponent(btnPriceList, 2, 3, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.2, 0.2);
    panel.addComponent(btnInvoices, 2, 4, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.2, 0.2);
    panel.addComponent(btnBM6WeeklyUsageManagement, 3, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.2,
        0.2);
    footerPanel.add(panel, BorderLayout.SOUTH);
    boolean moduleWISBASIS = false;
    boolean moduleMAG = false;
    boolean moduleRASOrFAKT = false;
    boolean moduleBM6 = false;
    moduleWISBASIS = ProxyAppServer.getInstance().hasModule(ABSModules.WISBASIS);
    moduleMAG = ProxyAppServer.getInstance().hasModule(ABSModules.MAG);
    // Invoices are visible when either RAS or FAKT is licensed.
    moduleRASOrFAKT = ProxyAppServer.getInstance().hasModule(ABSModules.RAS);
    if (!moduleRASOrFAKT) {
      moduleRASOrFAKT = ProxyAppServer.getInstance().hasModule(ABSModules.FAKT);
    }
    moduleBKLBASIS = ProxyAppServer.getInstance().hasModule(ABSModules.BKLBASIS);
    modulePWBBASIS = ProxyAppServer.getInstance().hasModule(ABSModules.PWBBASIS);
    moduleBM6 = ProxyAppServer.getInstance().hasModule(ABSModules.BILLINGMETHOD6);
    // Product list, delivery notes and price list have no module check and stay visible.
    btnCPL.setVisible(moduleWISBASIS ? true : false);
    btnDelVar.setVisible(moduleWISBASIS ? true : false);
    btnWearers.setVisible(moduleBKLBASIS ? true : false);
    btnWorkOrder.setVisible(moduleMAG ? true : false);
    btnInvoices.setVisible(moduleRASOrFAKT ? true : false);
    btnBM6WeeklyUsageManagement.setVisible(moduleBM6);
    setDefaultValues();
  }

  /**
   * Destroys and hides the form, clears the field and disposes the frame. Clearing the field is
   * what lets checkPosibleOpen see the window as closed. Unlike the title-bar close handler, this
   * path goes on whatever actionDestroy returns.
   */
  private void closeWorkOrders() {
    if (workOrderForm != null) {
      workOrderForm.actionDestroy();
      workOrderForm.setVisible(false);
      workOrderForm = null;
      workOrderFrame.dispose();
    }
  }

  /**
   * Sequence shared by the open methods: checkPosibleOpen, close any previous window of this kind,
   * build a frame with a close handler, mark the button, build the form, load the customer, let
   * the form accept or reject it, then show the frame. A rejection closes the window again and
   * restores the button.
   */
  private void openWorkOrders() {
    if (!checkPosibleOpen()) {
      return;
    }
    closeWorkOrders();
    // On a title-bar close, the form may refuse through actionDestroy; then the field, the button
    // mark and the frame disposal are left as they are. Otherwise the window is torn down and the
    // button and header filters are restored.
    workOrderFrame = new JFrame(res.getString("btnWorkOrders")) {
      protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
          if (workOrderForm != null && !workOrderForm.actionDestroy()) {
            return;
          }
          setVisible(false);
          workOrderForm = null;
          dispose();
          restoreOpenedBtn(btnWorkOrder, true);
        }
      }
    };
    setOpenedBtn(btnWorkOrder);
    workOrderFrame.setIconImage(MainFrame.getInstance().getIconImage());
    JPanel contentPane = (JPanel) workOrderFrame.getContentPane();
    contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
    contentPane.setLayout(new BorderLayout());
    // The presentation takes openMode and openAccessLevel as they are when the window opens, and
    // uses mode 3 for access level 1 and mode 2 otherwise.
    workOrderForm = new WorkOrderStatusControlForm(getDialogInfo(), openAccessLevel, workOrderFrame) {
      protected JABSPresentationObject createPresentationObject() {
        presentation = new JWorkOrderStatusControl(getDialogInfo(), DashboardTable.this.openMode,
            DashboardTable.this.openAccessLevel) {
          protected boolean isCallFromDashBoard() {
            return true;
          }
        };
        presentation.setParentPresentationObject(this);
        if (getAccessLevel() == 1) {
          presentation.setMode(3);
        } else {
          presentation.setMode(2);
        }
        return presentation;
      }
    };
    // The minimal info must be loaded before setCustomer, because currentCust may still be the
    // placeholder made by valueChanged.
    loadCustomer();
    if (!workOrderForm.setCustomer(currentCust, false)) {
      closeWorkOrders();
      restoreOpenedBtn(btnWorkOrder, true);
      return;
    }
    ((JWorkOrderStatusControl) workOrderForm.getPresentationObject()).populateCustomerTable();
    // The dashboard's frame is made visible first, and the child is then placed relative to it.
    parentFrame.setVisible(true);
    contentPane.add(workOrderForm);
    workOrderFrame.pack();
    workOrderFrame.setLocationRelativeTo(parentFrame);
    workOrderFrame.setVisible(true);
  }

  private void closePLPC() {
    if (plpcForm != null) {
      plpcForm.actionDestroy();
      plpcForm.setVisible(false);
      plpcForm = null;
      plpcFrame.dispose();
    }
  }

  /**
   * When no child window is open, currentCust is recorded as the owner and opening is allowed.
   * Example: product list open for customer 5, customer 8 selected, F3 pressed. Since 5 differs
   * from 8 the user is asked; "yes" closes all windows, restores the buttons, records 8 and opens
   * the standard deliveries. The same customer is allowed without asking.
   */
  private boolean checkPosibleOpen() {
    if (plpcForm == null && wearerForm == null && cplTable == null && delVarForm == null && workOrderForm == null
        && maintainDeliveryNotesForm == null && priceForm == null && invForm == null
        && bm6WeeklyUsageManagementForm == null) {
      lastOpenCust = currentCust;
      return true;
    } else {
      // Customers are compared by ID, which a placeholder from valueChanged already carries, so
      // the check tells customers apart whether or not they have been loaded. When the customer
      // differs, every open child window is closed only if the user agrees. On "no", nothing opens
      // and the previous windows stay as they are.
      if (lastOpenCust != null && lastOpenCust.getID() != currentCust.getID()) {
        if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this, res.getString("msgChangeCust"),
            res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) {
          canCloseChildDialogs();
          restoreAllBtn();
          lastOpenCust = currentCust;
          return true;
        }
        return false;
      }
      lastOpenCust = currentCust;
      return true;
    }
  }

  /**
   * The form checks the customer with isValidCust, is filled from it, and has customer selection
   * turned off so the window stays bound to that customer. The preferred size is fixed at 1500 by
   * 600 before packing.
   */
  private void openPLPC() {
    if (!checkPosibleOpen()) {
      return;
    }
    closePLPC();
    plpcFrame = new JFrame(res.getString("titleProductListPerCustomer")) {
      protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
          if (plpcForm != null && !plpcForm.actionDestroy()) {
            return;
          }
          plpcForm = null;
          setVisible(false);
          dispose();
          restoreOpenedBtn(btnProductList, true);
        }
      }
    };
    setOpenedBtn(btnProductList);
    plpcFrame.setIconImage(MainFrame.getInstance().getIconImage());
    JPanel contentPane = (JPanel) plpcFrame.getContentPane();
    contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
    contentPane.setLayout(new BorderLayout());
    plpcForm = new ProductListPerCustomerForm(getDialogInfo(), openAccessLevel, plpcFrame) {
      protected JABSPresentationObject createPresentationObject() {
        presentation = new ProductListPerCustomerForm.MyPresentation(getDialogInfo()) {
          @Override
          protected void buFilter() {
          }

          public boolean isFromDashBoard() {
            return true;
          }
        };
        presentation.setParentPresentationObject(this);
        // Enter in the customer field of the product list triggers the form's actionEnterPressed.
        presentation.srfCustomer.addActionListener(e -> actionEnterPressed());
        return presentation;
      }
    };
    loadCustomer();
    if (!plpcForm.isValidCust(currentCust)) {
      closePLPC();
      restoreOpenedBtn(btnProductList, true);
      return;
    }
    plpcForm.fillCustomerFromAdjustInvoiceHeader(currentCust);
    plpcForm.setCustomerSelectionEnabled(false);
    plpcForm.setPreferredSize(new Dimension(1500, 600));
    parentFrame.setVisible(true);
    contentPane.add(plpcForm);
    plpcFrame.pack();
    plpcFrame.setLocationRelativeTo(parentFrame);
    plpcFrame.setVisible(true);
  }

  private void closeCPL() {
    if (cplTable != null) {
      cplTable.actionDestroy();
      cplTable.setVisible(false);
      cplTable = null;
      cplFrame.dispose();
    }
  }

  /**
   * The access level comes from StandardDeliveryTable for this customer, while setLevel takes the
   * dashboard's own access level. The table is populated with the customer before the frame is
   * shown.
   */
  private void openCPL() {
    if (!checkPosibleOpen()) {
      return;
    }
    closeCPL();
    cplFrame = new JFrame(res.getString("btnCPL")) {
      protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
          if (cplTable != null && !cplTable.actionDestroy()) {
            return;
          }
          setVisible(false);
          cplTable = null;
          dispose();
          restoreOpenedBtn(btnCPL, true);
        }
      }
    };
    setOpenedBtn(btnCPL);
    cplFrame.setIconImage(MainFrame.getInstance().getIconImage());
    JPanel contentPane = (JPanel) cplFrame.getContentPane();
    contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
    contentPane.setLayout(new BorderLayout());
    cplTable = new StandardDeliveryTable(getDialogInfo(), cplFrame) {
      protected void buFilter() {
      }

      protected boolean isFromSwitch() {
        return true;
      }
    };
    loadCustomer();
    if (!cplTable.isValidCust(currentCust)) {
      closeCPL();
      restoreOpenedBtn(btnCPL, true);
      return;
    }
    cplTable.setAccessLevel(
        StandardDeliveryTable.getAccessLevelForSwitchBoard(getDialogInfo(), false, currentCust));
    cplTable.setLevel(getAccessLevel());
    cplTable.setCustomer(false, currentCust);
    cplTable.populate(currentCust, true);
    contentPane.add(cplTable);
    parentFrame.setVisible(true);
    cplFrame.pack();
    cplFrame.setLocationRelativeTo(parentFrame);
    cplFrame.setVisible(true);
  }

  private void closeDelVar() {
    if (delVarForm != null) {
      delVarForm.actionDestroy();
      delVarForm.setVisible(false);
      delVarForm = null;
      delVarFrame.dispose();
    }
  }

  private Font saveFont;

  /**
   * Every marked button gets bold text in btnCPL's font face and size, whichever button is marked,
   * on the markOpened background.
   */
  private void setOpenedBtn(JABSButton btn) {
    btn.setBackground(markOpened);
    Font f = btnCPL.getFont();
    btn.setFont(new Font(f.getFontName(), Font.BOLD, f.getSize()));
  }

  /**
   * With enabled true it also re-enables the header filters. restoreAllBtn passes false nine times
   * and then re-enables the filters once.
   */
  private void restoreOpenedBtn(JABSButton btn, boolean enabled) {
    btn.setBackground(saveBtnColor);
    btn.setFont(saveFont);
    if (enabled) {
      setChildEnabled(true);
    }
  }

  /**
   * The presentation starts with an empty DistributionPoint, and after the customer is accepted
   * actionCustomerSelected loads its data. The current opened form is set to "DeliveryVariations"
   * just before the frame is shown.
   */
  private void openDelVar() {
    if (!checkPosibleOpen()) {
      return;
    }
    closeDelVar();
    delVarFrame = new JFrame(res.getString("btnDelVar")) {
      protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
          if (delVarForm != null && !delVarForm.actionDestroy()) {
            return;
          }
          setVisible(false);
          dispose();
          delVarForm = null;
          restoreOpenedBtn(btnDelVar, true);
        }
      }
    };
    setOpenedBtn(btnDelVar);
    delVarFrame.setIconImage(MainFrame.getInstance().getIconImage());
    JPanel contentPane = (JPanel) delVarFrame.getContentPane();
    contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
    contentPane.setLayout(new BorderLayout());
    delVarForm = new DeliveryVariationsForm(getDialogInfo(), openAccessLevel, delVarFrame) {
      protected JABSPresentationObject createPresentationObject() {
        presentation = new JDeliveryVariations(getDialogInfo()) {
          protected void buFilter() {
          }

          public boolean isCalledFromDashBoard() {
            return true;
          }
        };
        presentation.setParentPresentationObject(this);
        addListener();
        presentation.setCurrentObject(new DistributionPoint());
        return presentation;
      }
    };
    loadCustomer();
    if (!delVarForm.setCustomer(currentCust, false)) {
      closeDelVar();
      restoreOpenedBtn(btnDelVar, true);
      return;
    }
    delVarForm.getPresentationObject().setAccessLevel(openAccessLevel);
    ((JDeliveryVariations) delVarForm.getPresentationObject()).actionCustomerSelected(false);
    parentFrame.setVisible(true);
    contentPane.add(delVarForm);
    delVarFrame.pack();
    delVarFrame.setLocationRelativeTo(parentFrame);
    ABSSettings.setCurrentOpenedForm("DeliveryVariations");
    delVarFrame.setVisible(true);
  }

  /**
   * Disposes the frame and destroys the form, but leaves maintainDeliveryNotesForm set; only the
   * frame's close handler clears it.
   */
  private void closeDelNotes() {
    if (packingAndDeliveryNotesFrame != null) {
      packingAndDeliveryNotesFrame.dispose();
    }
    if (maintainDeliveryNotesForm != null) {
      maintainDeliveryNotesForm.actionDestroy();
    }
  }

  /**
   * Loads the customer before checkPosibleOpen, unlike the other open methods. The form opens on
   * tab 1 and loads its data through publicPopulate. If the user group's dashboard setting is 2,
   * the presentation switches to mode 2 under restriction mode 2, or when the server reports the
   * customer as processed or invoiced by the chosen unit. Example: dashboard 2, no restriction,
   * unit checkbox off gives unit ID -1 and leaves the decision to the server.
   */
  private void openDelNotes() {
    loadCustomer();
    if (!checkPosibleOpen()) {
      return;
    }
    closeDelNotes();
    packingAndDeliveryNotesFrame = new JFrame(res.getString("titleMaintainPackingAndDelivery")) {
      protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
          setVisible(false);
          dispose();
          maintainDeliveryNotesForm = null;
          restoreOpenedBtn(btnDelNotes, true);
        }
      }
    };
    setOpenedBtn(btnDelNotes);
    packingAndDeliveryNotesFrame.setIconImage(MainFrame.getInstance().getIconImage());
    JPanel contentPane = (JPanel) packingAndDeliveryNotesFrame.getContentPane();
    contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
    contentPane.setLayout(new BorderLayout());
    maintainDeliveryNotesForm = new MaintainDeliveryNotesForm(getDialogInfo(), openAccessLevel,
        packingAndDeliveryNotesFrame, false, -1L) {
      protected JABSPresentationObject createPresentationObject() {
        presentation = new JMaintainDeliveryNotes(getDialogInfo(), 2) {
          protected void buFilter() {
          }
        };
        presentation.setParentPresentationObject(this);
        presentation.setCheckBU(true);
        return presentation;
      }

      public int getSelectedTab() {
        return 1;
      }
    };
    dialogOpened();
    contentPane.add(maintainDeliveryNotesForm);
    if (!maintainDeliveryNotesForm.setCustomerTab(currentCust)) {
      closeDelNotes();
      restoreOpenedBtn(btnDelNotes, true);
      return;
    }
    ((JMaintainDeliveryNotes) maintainDeliveryNotesForm.getPresentationObject()).publicPopulate();
    try {
      boolean modifyMode = ProxyAppServer.getInstance().getSysUserProfile().getUserGroup()
          .getDashboard() == 2;
      if (modifyMode) {
        // A unit counts only while the unit checkbox is ticked and a unit is selected; otherwise
        // -1 is sent.
        BusinessUnit bu = !cbOnlyCustFrom.isSelected() || cmbFromBU.getSelectedItem() == null ? null : (BusinessUnit)cmbFromBU.getSelectedItem();
        long buId = bu == null ? -1 : bu.getID();
        modifyMode = switchBoardRestriction == CUSTOMERS_FROM_SYSTEM_USER_BU
          || ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).isCustomerProcessedOrInvoicedByBUPerUserGroup(currentCust.getID(), buId);
      }
      if (modifyMode) {
        maintainDeliveryNotesForm.getPresentationObject().setMode(2);
      }
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
    }
    parentFrame.setVisible(true);
    packingAndDeliveryNotesFrame.pack();
    packingAndDeliveryNotesFrame.setLocationRelativeTo(parentFrame);
    ABSSettings.setCurrentOpenedForm("MaintainDeliveryNotes");
    packingAndDeliveryNotesFrame.setVisible(true);
  }

  private void closeWearers() {
    if (wearersFrame != null) {
      wearersFrame.dispose();
    }
    if (wearerForm != null) {
      wearerForm.actionDestroy();
    }
  }

  /**
   * Uses DashboardWearerForm, which passes this panel's openMode and openAccessLevel to the
   * wearers presentation. setSelectedCustomer also receives openMode and can reject the customer.
   */
  private void openWearers() {
    if (!checkPosibleOpen()) {
      return;
    }
    closeWearers();
    wearersFrame = new JFrame(res.getString("btnWearers")) {
      protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
          setVisible(false);
          dispose();
          wearerForm = null;
          restoreOpenedBtn(btnWearers, true);
        }
      }
    };
    setOpenedBtn(btnWearers);
    wearersFrame.setIconImage(MainFrame.getInstance().getIconImage());
    JPanel contentPane = (JPanel) wearersFrame.getContentPane();
    contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
    contentPane.setLayout(new BorderLayout());
    wearerForm = new DashboardWearerForm(getDialogInfo(), openAccessLevel, wearersFrame);
    loadCustomer();
    if (!wearerForm.setSelectedCustomer(currentCust, false, openMode)) {
      closeWearers();
      restoreOpenedBtn(btnWearers, true);
      return;
    }
    parentFrame.setVisible(true);
    contentPane.add(wearerForm);
    wearersFrame.pack();
    wearersFrame.setLocationRelativeTo(parentFrame);
    wearersFrame.setVisible(true);
  }

  /**
   * Fetches the minimal info when the ID differs from cachedCurrentCustID, or when the ID matches
   * but the customer number is 0. Example: valueChanged made a placeholder for ID 42 and reset the
   * cache to 0, so 42 != 0 loads the customer and caches 42. The next open finds 42 with a number
   * set and makes no call. On failure the error is handled, and both currentCust and the cache
   * stay as they were.
   */
  private void loadCustomer() {
    if (currentCust.getID() != cachedCurrentCustID || (currentCust.getID() == cachedCurrentCustID && currentCust.getNumber() == 0)) {
      try {
        currentCust = (Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
          .getCustomerMinimalInfo(currentCust.getID());
          cachedCurrentCustID=currentCust.getID();
      } catch (ServerArchipelException ex) {
        ExceptionHandler.handle(ex);
      }
    }
  }

  private void closePriceList() {
    if (priceForm != null) {
      priceForm.actionDestroy();
      priceForm.setVisible(false);
      priceForm = null;
      priceFrame.dispose();
    }
  }

  /**
   * The form accepts or rejects the customer through setCustomer; after that, actionEnterPressed
   * loads the price lists.
   */
  private void openPriceList() {
    if (!checkPosibleOpen()) {
      return;
    }
    closePriceList();
    priceFrame = new JFrame(res.getString("btnPriceLists")) {
      protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
          if (priceForm != null && !priceForm.actionDestroy()) {
            return;
          }
          setVisible(false);
          dispose();
          priceForm = null;
          restoreOpenedBtn(btnPriceList, true);
        }
      }
    };
    setOpenedBtn(btnPriceList);
    priceFrame.setIconImage(MainFrame.getInstance().getIconImage());
    JPanel contentPane = (JPanel) priceFrame.getContentPane();
    contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
    contentPane.setLayout(new BorderLayout());
    priceForm = new PriceListPerCustomerForm(getDialogInfo(), openAccessLevel, priceFrame) {
      protected JABSPresentationObject createPresentationObject() {
        presentation = new JPriceListPerCustomer(getDialogInfo()) {
          @Override
          protected void buFilter() {
          }
        };
        presentation.setParentPresentationObject(this);
        presentation.srfCustomer.addActionListener(e -> actionEnterPressed());
        return presentation;
      }
    };
    loadCustomer();
    if (!priceForm.setCustomer(false, currentCust)) {
      closePriceList();
      restoreOpenedBtn(btnPriceList, true);
      return;
    }
    priceForm.actionEnterPressed();
    parentFrame.setVisible(true);
    contentPane.add(priceForm);
    priceFrame.pack();
    priceFrame.setLocationRelativeTo(parentFrame);
    priceFrame.setVisible(true);
  }

  private void closeInvoices() {
    if (invForm != null) {
      invForm.actionDestroy();
      invForm.setVisible(false);
      invForm = null;
      invFrame.dispose();
    }
  }

  /**
   * The presentation is flagged as called from the dashboard, uses mode 3 for access level 1 and
   * mode 2 otherwise, and takes openAccessLevel. The current opened form is set to
   * "MaintainInvoices".
   */
  private void openInvoices() {
    if (!checkPosibleOpen()) {
      return;
    }
    closeInvoices();
    invFrame = new JFrame(res.getString("btnInvoices")) {
      protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
          if (invForm != null && !invForm.actionDestroy()) {
            return;
          }
          setVisible(false);
          dispose();
          invForm = null;
          restoreOpenedBtn(btnInvoices, true);
        }
      }
    };
    setOpenedBtn(btnInvoices);
    invFrame.setIconImage(MainFrame.getInstance().getIconImage());
    JPanel contentPane = (JPanel) invFrame.getContentPane();
    contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
    contentPane.setLayout(new BorderLayout());
    invForm = new MaintainInvoicesForm(getDialogInfo(), openAccessLevel, invFrame) {
      protected JABSPresentationObject createPresentationObject() {
        presentation = new JMaintainInvoices(getDialogInfo()) {
          @Override
          protected void buFilter() {
          }

          public boolean isCallFromDashBoard() {
            return true;
          }
        };
        presentation.setCallFromDashBoard(true);
        presentation.setParentPresentationObject(this);
        presentation.setMode(getAccessLevel() == 1 ? 3 : 2);
        presentation.setAccessLevel(DashboardTable.this.openAccessLevel);
        return presentation;
      }
    };
    loadCustomer();
    if (!invForm.setCustomer(currentCust)) {
      closeInvoices();
      restoreOpenedBtn(btnInvoices, true);
      return;
    }
    parentFrame.setVisible(true);
    contentPane.add(invForm);
    invFrame.pack();
    invFrame.setLocationRelativeTo(parentFrame);
    ABSSettings.setCurrentOpenedForm("MaintainInvoices");
    invFrame.setVisible(true);
  }

  private void closeBM6WeeklyUsageManagement() {
    if (bm6WeeklyUsageManagementForm != null) {
      bm6WeeklyUsageManagementForm.actionDestroy();
      bm6WeeklyUsageManagementForm.setVisible(false);
      bm6WeeklyUsageManagementForm = null;
      bm6WeeklyUsageManagementFrame.dispose();
    }
  }

  /**
   * Lets prepareSrfCustomer validate the customer ID. Only the no-error message type goes on to
   * bind the customer and show the frame; any other result closes the form again.
   */
  private void openBM6WeeklyUsageManagement() {
    if (!checkPosibleOpen()) {
      return;
    }
    closeBM6WeeklyUsageManagement();
    bm6WeeklyUsageManagementFrame = new JFrame(res.getString("btnBM6WeeklyUsageManagement")) {
      protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
          setVisible(false);
          dispose();
          bm6WeeklyUsageManagementForm = null;
          restoreOpenedBtn(btnBM6WeeklyUsageManagement, true);
        }
      }
    };
    setOpenedBtn(btnBM6WeeklyUsageManagement);
    bm6WeeklyUsageManagementFrame.setIconImage(MainFrame.getInstance().getIconImage());
    JPanel contentPane = (JPanel) bm6WeeklyUsageManagementFrame.getContentPane();
    contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
    contentPane.setLayout(new BorderLayout());
    bm6WeeklyUsageManagementForm = new BM6WeeklyUsageManagementForm(getDialogInfo(), openAccessLevel, bm6WeeklyUsageManagementFrame) {
      protected JABSPresentationObject createPresentationObject() {
        presentation = new JBM6WeeklyUsageManagement (getDialogInfo()) {
          @Override
          protected boolean isCallFromDashBoard() {
            return true;
          }

          @Override
          protected void buFilter() {
          }
        };

        presentation.setParentPresentationObject(this);
        return presentation;
      }
    };
    loadCustomer();

    int msgValid = bm6WeeklyUsageManagementForm.prepareSrfCustomer(currentCust.getID());
    if (msgValid == BM6WeeklyUsageManagement.MsgValidationCustomerForBM6Grid.MSGNOERROR.getMsgType()) {
      ((JBM6WeeklyUsageManagement) bm6WeeklyUsageManagementForm.getPresentationObject()).getSrfCustomer()
        .setPersistentObject(currentCust);
      ((JBM6WeeklyUsageManagement) bm6WeeklyUsageManagementForm.getPresentationObject()).setCustomer(currentCust);
      parentFrame.setVisible(true);
      contentPane.add(bm6WeeklyUsageManagementForm);
      bm6WeeklyUsageManagementFrame.pack();
      bm6WeeklyUsageManagementFrame.setLocationRelativeTo(parentFrame);
      ABSSettings.setCurrentOpenedForm("BM6WeeklyUsageManagement");
      // Set after pack, so this fixed 900 by 550 size replaces the packed size.
      bm6WeeklyUsageManagementFrame.setSize(900, 550);
      bm6WeeklyUsageManagementFrame.setVisible(true);
    } else {
      closeBM6WeeklyUsageManagement();
    }
  }

  /**
   * Toggles the header filters. The show-only radios 2 and 3 are enabled only while cbShowOnly is
   * also ticked. The last two lines tie both unit combos to the unit checkbox, overriding the
   * value set earlier in this method. Every caller in this class passes true.
   */
  private void setChildEnabled(boolean setEnabled) {
    btnFind.setEnabled(setEnabled);
    btnReloadSelection.setEnabled(setEnabled);
    cmbSearchCustomer.setEnabled(setEnabled);
    rbSelectCust.setEnabled(setEnabled);
    cmbSearchOption.setEnabled(setEnabled);
    txtSearchField.setEnabled(setEnabled);
    cbOnlyShowActive.setEnabled(setEnabled);
    cbOnlyCustFrom.setEnabled(setEnabled);
    cmbFromBU.setEnabled(setEnabled);
    cbShowOnly.setEnabled(setEnabled);
    rbShowOnly.getRBButton(2).setEnabled(setEnabled && cbShowOnly.isSelected());
    rbShowOnly.getRBButton(3).setEnabled(setEnabled && cbShowOnly.isSelected());
    cmbBUFunction.setEnabled(cbOnlyCustFrom.isSelected());
    cmbFromBU.setEnabled(cbOnlyCustFrom.isSelected());
  }

  /**
   * Switches the nine footer buttons, btnModify and, when it exists, the transparency button
   * together. The null check is needed because btnTransparency is created only with the BDE
   * module.
   */
  private void refreshButtons(boolean enable) {
    btnProductList.setEnabled(enable);
    btnCPL.setEnabled(enable);
    btnDelVar.setEnabled(enable);
    btnDelNotes.setEnabled(enable);
    btnWearers.setEnabled(enable);
    btnWorkOrder.setEnabled(enable);
    btnPriceList.setEnabled(enable);
    btnInvoices.setEnabled(enable);
    btnModify.setEnabled(enable);
    btnBM6WeeklyUsageManagement.setEnabled(enable);
    if (btnTransparency != null) {
      btnTransparency.setEnabled(enable);
    }
  }

  /**
   * Clears the open mark from the nine footer buttons, then re-enables the header filters once.
   */
  private void restoreAllBtn() {
    restoreOpenedBtn(btnProductList, false);
    restoreOpenedBtn(btnCPL, false);
    restoreOpenedBtn(btnDelVar, false);
    restoreOpenedBtn(btnDelNotes, false);
    restoreOpenedBtn(btnWearers, false);
    restoreOpenedBtn(btnWorkOrder, false);
    restoreOpenedBtn(btnPriceList, false);
    restoreOpenedBtn(btnInvoices, false);
    restoreOpenedBtn(btnBM6WeeklyUsageManagement, false);
    setChildEnabled(true);
  }

  /**
   * Converts the selected view row to a model row, and leaves when the result is negative, as with
   * no selection. The customer ID is element 0 of the row list. A loaded customer with the same ID
   * and a nonzero number is kept; otherwise a placeholder is made and the cache reset. The footer
   * buttons are enabled, and the wearers button only for garment customers.
   */
  public void valueChanged(ListSelectionEvent e) {
    int row = getTable().convertViewRowToModelRow(getTable().getSelectedRow());
    if (row < 0) {
      return;
    }
    long custID = ((Long) ((ArrayList<?>) getTableModel().getObjectAt(row)).get(0)).longValue();
    // Keeping a loaded customer with the same ID lets loadCustomer skip the server call on the
    // next open.
    if (currentCust == null || (currentCust.getID() != custID || (currentCust.getID() == custID  && currentCust.getNumber() == 0)) ) {
      currentCust = new Customer(custID);
      cachedCurrentCustID=0;
    }
    refreshButtons(true);
    boolean isCustGarment = false;
    if (rbSelectCust.getSelectedValue() == GARMENT_CUSTOMER) {
      isCustGarment = true;
    } else {
      try {
        // With the garment radio chosen the grid already holds garment customers, so the server is
        // asked only for the other choices. Any failure counts as not garment.
        isCustGarment = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
            .isGarmentCust(custID);
      } catch (Exception ex) {
        isCustGarment = false;
      }
    }
    btnWearers.setEnabled(isCustGarment);
    openDialogCustomer = true;
    // The toolbar is refreshed here, before the mode and access level below are worked out.
    refreshToolbar();
    // Starting values are mode 3 and access level 1. An accessible customer keeps them under
    // dashboard setting 1 and moves to mode 2 and level 0 under setting 2. An inaccessible
    // customer keeps the starting values and, under ALL_CUSTOMERS, has its footer buttons disabled
    // again. A failed access check counts as inaccessible.
    openMode = 3;
    openAccessLevel = 1;
    boolean isCustomerDefaultBuAccessibleForUserGroup = false;
    try {
      isCustomerDefaultBuAccessibleForUserGroup = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
          .isCustomerAccesibleForUserGroup(custID, currentUser.getUserGroup().getID(), true, true);
    } catch (Exception ex) {
      isCustomerDefaultBuAccessibleForUserGroup = false;
    }
    if (isCustomerDefaultBuAccessibleForUserGroup) {
      if (currentUser.getUserGroup().getDashboard() == 1) {
        openMode = 3;
        openAccessLevel = 1;
      } else if (currentUser.getUserGroup().getDashboard() == 2) {
        openMode = 2;
        openAccessLevel = 0;
      }
    } else {
      openMode = 3;
      openAccessLevel = 1;
      if (switchBoardRestriction == ALL_CUSTOMERS ) {
        refreshButtons(false);
      }
    }
  }
  
  @Override
  protected void openDialogFromExistingRow(int mode) throws Exception {
    setAccessLevel(openAccessLevel);
    super.openDialogFromExistingRow(openMode);
  } 

  /**
   * Details dialog for the grid's customers. It wraps a JCustomer flagged as called from the
   * dashboard, whose unit filter is off while the dialog lives and is switched back on after a
   * successful destroy.
   */
  public class CustomerDialog extends JDataEntryDialog {
    private JCustomer myJCustomer;

    public CustomerDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
      super(dialogInfo, accessLevel, myModel, true, true, "Customer");
      setTitleForm(DashboardTable.this.res.getString("titleCustomer"));
      setSize(1000, 650);
    }

    protected JABSPresentationObject createPresentationObject() {
      myJCustomer = new JCustomer(getDialogInfo()) {
        public boolean isCallFromDashBoard() {
          return true;
        }
      };
      myJCustomer.buFilter(false);
      myJCustomer.srfCustomer.setShowInstructions(true, this, true, "Customer");
      return myJCustomer;
    }

    /**
     * Refreshes the fields of the presentation after the superclass has opened the dialog.
     */
    public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel,
        JABSPresentationObjectGeneric parentPresentationObject) {
      boolean isOpen = super.actionOpen(mode, tablePanel, parentPresentationObject);
      refreshAllFields(myJCustomer);
      return isOpen;
    }

    public boolean actionDestroy() {
      if (super.actionDestroy()) {
        myJCustomer.buFilter(true);
        myJCustomer = null;
        return true;
      } else {
        return false;
      }
    }

    /**
     * Move codes used by actionMove: 0 next, 1 previous, 2 first, 3 last.
     */
    public synchronized boolean actionNext() {
      return actionMove(0);
    }

    public synchronized boolean actionPrevious() {
      return actionMove(1);
    }

    public synchronized boolean actionFirst() {
      return actionMove(2);
    }

    public synchronized boolean actionLast() {
      return actionMove(3);
    }

    /**
     * Requires canChangeRecord and at least one neighbour in the iterator; otherwise it returns
     * false. A negative target index also returns false, and the finally block still resets the
     * cursor and updates the memory display. After the move it checks access for the new customer
     * and sets the dialog's mode and access level the same way valueChanged does. Errors are shown
     * in a dialog and return false.
     */
    public boolean actionMove(int move) {
      int nextCustomerIndex = 0;
      boolean isCustomerProcessedOrInvoicedByBUPerUserGroup = false;
      try {
        if (canChangeRecord() && (iterator.hasNext() || iterator.hasPrevious())) {
          getRootPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          if (move == 0) {
            nextCustomerIndex = iterator.getNextIndex();
          } else if (move == 1) {
            nextCustomerIndex = iterator.getPreviousIndex();
          } else if (move == 2) {
            nextCustomerIndex = iterator.getFirstIndex();
          } else if (move == 3) {
            nextCustomerIndex = iterator.getLastIndex();
          }
          if (nextCustomerIndex < 0) {
            return false;
          }
          long custID = ((Long) ((ArrayList<?>) getTableModel().getObjectAt(nextCustomerIndex)).get(0))
              .longValue();
          isCustomerProcessedOrInvoicedByBUPerUserGroup = ProxyAppServer.getInstance()
              .getCustomerMgr(getDialogInfo()).isCustomerAccesibleForUserGroup(custID,
                  DashboardTable.this.currentUser.getUserGroup().getID(), true, true);
          // Marks indices already visited, so the search for an accessible customer stops instead
          // of cycling.
          HashMap<Long, Boolean> customerIndexes = new HashMap<Long, Boolean>();
          // First/last: skip customers not accessible for the user group
          if ((move == 2 || move == 3)) {
            // Continues while the customer is inaccessible, the index is not negative and the
            // index has not been visited. Example with first: rows 0 and 1 inaccessible and row 2
            // accessible stops at 2. Last steps backwards the same way.
            while (!isCustomerProcessedOrInvoicedByBUPerUserGroup && nextCustomerIndex >= 0
                && (customerIndexes.get((long) nextCustomerIndex) == null
                    || !customerIndexes.get((long) nextCustomerIndex).booleanValue())) {
              if (move == 2) {
                nextCustomerIndex = DashboardTable.this.getTable().convertViewRowToModelRow(iterator.getNextIndex());
              }
              if (move == 3) {
                nextCustomerIndex = DashboardTable.this.getTable().convertViewRowToModelRow(iterator.getPreviousIndex());
              }
              custID = ((Long) ((ArrayList<?>) getTableModel().getObjectAt(nextCustomerIndex)).get(0))
                  .longValue();
              isCustomerProcessedOrInvoicedByBUPerUserGroup = ProxyAppServer.getInstance()
                  .getCustomerMgr(getDialogInfo()).isCustomerAccesibleForUserGroup(custID,
                      DashboardTable.this.currentUser.getUserGroup().getID(), true, true);
              if (nextCustomerIndex < 0) {
                return false;
              }
              customerIndexes.put((long) nextCustomerIndex, true);
            }
          }
          // Runs after the target is settled, so the navigation buttons match the record shown.
          updateNavigationButtons();
          absPresentationObject.setSomethingChanged(false);
          updatePresentationObject(nextCustomerIndex);
          // Dashboard setting 2 with an accessible customer gives access level 0 and mode 2.
          // Everything else gives level 1 and mode 3, set on both the presentation and the dialog.
          if (isCustomerProcessedOrInvoicedByBUPerUserGroup
              && DashboardTable.this.currentUser.getUserGroup().getDashboard() == 2) {
            myJCustomer.setAccessLevel(0);
            myJCustomer.setMode(2);
            myJCustomer.setSomethingChanged(false);
            setAccessLevel(0);
            setMode(2);
            DashboardTable.this.refreshButtons(true);
            return true;
          } else {
            myJCustomer.setAccessLevel(1);
            myJCustomer.setMode(3);
            myJCustomer.setSomethingChanged(false);
            setAccessLevel(1);
            setMode(3);
            // Under ALL_CUSTOMERS the footer buttons follow the customer's access; otherwise they
            // are enabled.
            DashboardTable.this.refreshButtons(switchBoardRestriction == ALL_CUSTOMERS ? isCustomerProcessedOrInvoicedByBUPerUserGroup : true);
            return true;
          }
        } else {
          return false;
        }
      } catch (Exception e) {
        ExceptionHandler.handleWithDialog(e, e.getMessage());
        return false;
      } finally {
        getRootPane().setCursor(Cursor.getDefaultCursor());
        MainFrame.getInstance().updateClientMemoryUsageInformation();
      }
    }
  }

  /**
   * Only this no-argument form saves the filter selections before closing the windows and
   * destroying the panel.
   */
  public boolean actionDestroy() {
    saveSelections();
    return actionDestroy(false);
  }

  @Override
  public boolean actionDestroy(boolean poolJPO) {
    canCloseChildDialogs();
    setVisible(false);
    return super.actionDestroy(poolJPO);
  }

  @Override
  protected void configureTable() {
    // No sorting before the grid is loaded
    table.setSortingAllowed(false);
    // Sort by the first column
    table.addSortCriteria(0, true, false);
  }

  /**
   * Called from getCollection only on the successful path.
   */
  protected void doAfterUpdateGrid() {
    // Allow sorting once the grid is loaded
    table.setSortingAllowed(true);
  }

  /**
   * Wearers form for the dashboard. Unless WearerForm.fromMainFrame is set, it clears the static
   * JWearers master flag before building the presentation. The presentation takes the dashboard's
   * mode and access level, and its wearer table is flagged as called from the switchboard.
   */
  class DashboardWearerForm extends WearerForm {
    public DashboardWearerForm(DTODialogInfo dialogInfo, int accessLevel, Frame frame) {
      super(dialogInfo, accessLevel, frame);
    }

    protected JABSPresentationObject createPresentationObject() {
      if (!WearerForm.fromMainFrame) {
        JWearers.setIsMaster(false);
      }
      presentation = new JWearers(getDialogInfo(), DashboardTable.this.openMode,
          DashboardTable.this.openAccessLevel) {
        protected void buFilter() {
        }

        protected void initialize() {
          super.initialize();
          wearerTable.setCalledFromSwitchboard(true);
        }
      };
      presentation.setParentPresentationObject(this);
      prepareSrfCustomer();
      return presentation;
    }
  }

  /**
   * The config folder string is joined directly to the file name, so it must already end with a
   * separator.
   */
  private String getSaveSelFileName() {
    return MainFrame.getFolders().getUserConfigFolder() + SAVE_SEL_FILE_NAME;
  }

  /**
   * File name of the saved filter state inside the user config folder.
   */
  protected static final String SAVE_SEL_FILE_NAME = "Dashboard.properties";

  /**
   * Checkboxes are stored as "1" or "0", combos as selected indices, radios as selected values and
   * the search text as typed. Because combos are stored by index, restoring picks the same
   * position even if the list contents have changed since. Write failures are only logged.
   */
  @SuppressWarnings("resource")
  private void saveSelections() {
    Properties props = new Properties();
    props.setProperty("cbOnlyCustFrom", cbOnlyCustFrom.isSelected() ? "1" : "0");
    props.setProperty("cmbFromBU", String.valueOf(cmbFromBU.getSelectedIndex()));
    props.setProperty("cmbBUFunction", String.valueOf(cmbBUFunction.getSelectedIndex()));
    props.setProperty("cmbSearchCustomer", String.valueOf(cmbSearchCustomer.getSelectedIndex()));
    props.setProperty("cmbSearchOption", String.valueOf(cmbSearchOption.getSelectedIndex()));
    props.setProperty("txtSearchField", txtSearchField.getText());
    props.setProperty("cbShowOnly", cbShowOnly.isSelected() ? "1" : "0");
    props.setProperty("rbShowOnly", String.valueOf(rbShowOnly.getSelectedValue()));
    props.setProperty("rbSelectCust", String.valueOf(rbSelectCust.getSelectedValue()));
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(getSaveSelFileName());
      props.store(fos, null);
      props = null;
    } catch (Exception e) {
      ExceptionHandler.handleWithLogOnly(e, "Exception");
    } finally {
      try {
        if (fos != null) {
          fos.close();
        }
        fos = null;
      } catch (IOException ioe) {
        ExceptionHandler.handleWithLogOnly(ioe, "Input/Output Exception");
      }
    }
  }

  @SuppressWarnings("resource")
  private boolean loadSelections() {
    File f = new File(getSaveSelFileName());
    boolean exists = f.isFile() && f.exists();
    f = null;
    if (!exists) {
      return false;
    }
    Properties props = new Properties();
    FileInputStream fio = null;
    try {
      fio = new FileInputStream(getSaveSelFileName());
      props.load(fio);
    } catch (Exception e) {
      ExceptionHandler.handleWithLogOnly(e, "Exception when loading selections");
      return false;
    } finally {
      try {
        if (fio != null) {
          fio.close();
        }
        fio = null;
      } catch (IOException ioe) {
        ExceptionHandler.handleWithLogOnly(ioe, "Input/Output Exception");
      }
    }
    cbOnlyCustFrom.setSelected("1".equals(props.getProperty("cbOnlyCustFrom", "0")));
    cmbFromBU.setSelectedIndex(Integer.parseInt(props.getProperty("cmbFromBU", "0")));
    cmbBUFunction.setSelectedIndex(Integer.parseInt(props.getProperty("cmbBUFunction", "0")));
    cmbSearchCustomer.setSelectedIndex(Integer.parseInt(props.getProperty("cmbSearchCustomer", "0")));
    cmbSearchOption.setSelectedIndex(Integer.parseInt(props.getProperty("cmbSearchOption", "0")));
    txtSearchField.setText(props.getProperty("txtSearchField"));
    cbShowOnly.setSelected("1".equals(props.getProperty("cbShowOnly", "0")));
    // The show-only group is enabled only when the checkbox was stored as ticked.
    if (cbShowOnly.isSelected()) {
      rbShowOnly.setEnabled(true);
    }
    rbShowOnly.setSelectedValue(Integer.parseInt(props.getProperty("rbShowOnly")));
    rbSelectCust.setSelectedValue(Integer.parseInt(props.getProperty("rbSelectCust")));
    props = null;
    return true;
  }
}
