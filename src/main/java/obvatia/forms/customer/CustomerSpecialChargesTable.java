package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.CustomerSpecialCharge;
import obvatia.bl.billing.GenericSpecialCharge;
import obvatia.bl.billing.SpecialCharge;
import obvatia.bl.contract.Contract;
import obvatia.bl.customer.Customer;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.GeneralSpecialChargePrice;
import obvatia.bl.price.PriceListPerCustomer;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.AccessController;
import obvatia.forms.TreeDialog;
import obvatia.forms.contract.ContractSpecialChargeTable;
import obvatia.forms.contract.JContract;
import obvatia.forms.contract.JContractComponentsProductSettingsCharges;
import obvatia.models.customer.CustomerSpecialChargesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.Date;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CustomerSpecialChargesTable extends JABSTablePanel implements ListSelectionListener
{
  /**
   * Supplies every title and message text used here; transient, so it is not serialized with the
   * panel.
   */
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerSpecialCharges_Res");
  /**
   * Separator used only to join the three lines of the bill-assure confirmation messages.
   */
  private static final String CRLF = "\n";

  /**
   * Fraction digits for the amount column. It is recomputed by setCurrencyDecimals from the
   * parent's currency (default 2) and is package-visible so the inner renderers can read it.
   */
  int decimals;

  /**
   * Picker dialog for adding and removing charges. It is created lazily on the first add, reused
   * afterwards, and destroyed in actionDestroy.
   */
  protected DataEntryFormIC dataEntryDialogSC = null;

  private boolean hasInvoiceCurrency;
  private boolean hasCONTRACTMANAGEMENT;
  /**
   * Set from the contract manager for the parent's ID; combined with hasCONTRACTMANAGEMENT it
   * disables add and duplicate in adjustToolbarButtons.
   */
  private boolean isContractNotAllowingNonContractSpecialCharges = false;
  /**
   * Business units taken from the customer's activities, loaded only for parents with a positive
   * ID. shouldDefaultBUOnAdd uses it only when it holds exactly one entry.
   */
  private java.util.List<BusinessUnit> processingBU = new ArrayList();

  /**
   * Edit right of the most recently selected row as reported by the contract manager. Starts true;
   * refreshToolbar, oneObjectSelected and openDialogFromExistingRow all read it.
   */
  private boolean canEditSpecialCharges = true;

  /**
   * Read in both constructors, so the bill-assure branches work in either setup.
   */
  protected boolean hasBILLASSURE;
  /**
   * Becomes false as soon as checkForEnforcedLines finds a line in the picker's selected list that
   * the contract manager refuses to edit; it gates the Deselect All button.
   */
  private boolean isPossibleToEditSpecialCharges = true;
  /**
   * Field of the outer panel, so once a non-empty selected list has been checked without error,
   * the server is not asked again for the life of this panel, even across reopenings of the reused
   * picker.
   */
  private boolean enforceLinesChecked;
  
  public CustomerSpecialChargesTable(JABSPresentationObject parentDataEntryForm)
  {
    // Non-master panel using the parent form's dialog info and configuration 39.
    super(parentDataEntryForm.getDialogInfo(), false, 39);
    setTitle(res.getString("titleSpecial_Charges"));
    // A parent in mode 3 gets access level 1, which allowEditSpecialCharges treats as not
    // editable, so modify and delete stay disabled.
    if (parentDataEntryForm.getMode() == 3)
    {
      setAccessLevel(1);
    }
    else
    {
      setAccessLevel(parentDataEntryForm.getAccessLevel());
    }
    setDelFromDatabase(true);
    setParentPresentationObject(parentDataEntryForm);
    hasInvoiceCurrency = ProxyAppServer.getInstance().hasModule(ABSModules.
      INVOICECURRENCY);
    hasCONTRACTMANAGEMENT = ProxyAppServer.getInstance().hasModule(
      ABSModules.CONTRACTMANAGEMENT);
    hasBILLASSURE = ProxyAppServer.getInstance().hasModule(ABSModules.BILLASSURE);
    
    try
    {
      // The contract flag is requested for any parent ID. Business units are fetched only for a
      // saved parent (ID > 0), so a new customer keeps the empty list and never gets a default
      // business unit.
      isContractNotAllowingNonContractSpecialCharges = ProxyAppServer
          .getInstance().getContractMgr(getDialogInfo())
          .isContractNotAllowingNonContractSpecialCharges(getParentObject().getID());
      
      if(getParentObject().getID() > 0)
          processingBU = ProxyAppServer.getInstance()
                  .getPlantMgr(getDialogInfo()).getBUsFromCustomerActivities(
          getParentObject().getID());
    } catch (ServerArchipelException e)
    {
        // If either server call fails, the error is reported and construction continues with the
        // defaults: the contract flag stays false and the unit list stays empty.
        ExceptionHandler.handle(e);
    }
    /**
     * Btn add is disabled here; it is enabled again through
     * refreshToolbar when adding is allowed.
     */
    btnAdd.setEnabled(false);
  }

  public CustomerSpecialChargesTable(DTODialogInfo dialogInfo, boolean master,int currentConfig, boolean ownCounter, 
          boolean sortOnFirstColumn, boolean populateOnOpen, boolean fetchOnePage)
  {
      // Passes every option straight to the base panel. Only the bill-assure module is read here,
      // so hasInvoiceCurrency and hasCONTRACTMANAGEMENT keep false and processingBU stays empty.
      super(dialogInfo, master, currentConfig, ownCounter, sortOnFirstColumn, populateOnOpen, fetchOnePage);
      hasBILLASSURE = ProxyAppServer.getInstance().hasModule(ABSModules.BILLASSURE);
  }

  @Override
  public void openDialogFromExistingRow(int mode) throws Exception
  {
    // When the last selected row is not editable, mode and access level drop to 1 and a fresh
    // AccessController with an empty string is installed just for the super call. The finally
    // block restores the panel's own level and controller even if opening throws, then sets the
    // opened dialog back to level 1 so it stays read-only.
    int previousAccessLevel = getAccessLevel();
    AccessController previousAccessController = this.accessController;
    boolean restrictAccess = !canEditSpecialCharges;
    if(restrictAccess){
        mode = 1;
        setAccessLevel(mode);
        this.accessController = new AccessController(getDialogInfo(), "");      
    }
    try
    {
      super.openDialogFromExistingRow(mode);
    }
    finally
    {
      if(restrictAccess){
          setAccessLevel(previousAccessLevel);
          this.accessController = previousAccessController;
          if (dataEntryDialog != null) {
              dataEntryDialog.setAccessLevel(mode);
          }
      }
    }
  }

  
  protected GenericSpecialCharge.DlgType getGridType()
  {
    // Exact class comparison: only an instance whose class is ContractSpecialChargeTable itself
    // counts as CONTRACT, and any other class, including a further subclass, counts as CUSTOMER.
    // This choice drives the table model, the decimals, the messages and the save path.
    if(this.getClass() == ContractSpecialChargeTable.class){
        return GenericSpecialCharge.DlgType.CONTRACT;
    } else {
        return GenericSpecialCharge.DlgType.CUSTOMER;
    }
  }

  @Override
  protected DataEntryFormIC createDataEntryDialog() throws
    Exception
  {
    // The dialog receives the access level current at creation time and shares this panel's table
    // model.
    return new CustomerSpecialChargesDialog(getDialogInfo(), getAccessLevel(), tableModel);
  }

  @Override
  public void deleteRecord(long id) throws Exception
  {
    // The server deletes the charge first. The bill-assure check then reads getSelectedObject, so
    // the selection must still point at the deleted row, and afterwards the parent customer's
    // update info is refreshed.
    ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).deleteCustomerSpecialCharge(getParentObject().getID(), id);
    if(hasBILLASSURE && getGridType() == GenericSpecialCharge.DlgType.CUSTOMER){
        if(((SpecialCharge)getSelectedObject()).isEnableBillAssure()){
            ((JCustomer) getParentPresentationObject()).setFieldsSelectedForBillAssure(true);
        }
        updateCustomerPOUpdateInfo();
    }
  }

  /**
   * Copies the server's last-modified user and timestamp for the "CUSTOMER" record with the
   * parent's ID into the parent object. Does nothing when there is no parent.
   */
  private void updateCustomerPOUpdateInfo() throws ServerArchipelException{
        Customer customer = (Customer)getParentObject();
        if (customer != null) {
            customer.updateSystemUserAndTimestampFromPOUpdateInfo(ProxyAppServer.getInstance()
                    .getConfigurationMgr(getDialogInfo())
                    .getPOUpdateInfo("CUSTOMER", customer.getID()));
        }    
    }

  protected IABSTableModel initTableModel()
  {
    // The model is chosen by grid type, so a customer grid and a contract grid can render their
    // rows differently.
    return new CustomerSpecialChargesTableModel(getGridType());
  }


  protected TableColumnModel initTableColumnModel()
  {
    // Eight columns with their preferred widths; the model indices 0 to 7 must match the columns
    // of CustomerSpecialChargesTableModel.
    TableColumnModel tcm = new DefaultTableColumnModel();
    tcm.addColumn(new TableColumn(0, 60));
    tcm.addColumn(new TableColumn(1, 130));
    tcm.addColumn(new TableColumn(2, 70));
    tcm.addColumn(new TableColumn(3, 70));
    tcm.addColumn(new TableColumn(4, 60));
    tcm.addColumn(new TableColumn(5, 80));
    tcm.addColumn(new TableColumn(6, 80));
    tcm.addColumn(new TableColumn(7, 80));
    return tcm;
  }

  protected void configureTable()
  {
    // Decimals must be known before the amount renderer formats any cell.
    setCurrencyDecimals();

    // Column 2 uses the currency's decimals; columns 3, 4 and 5 always use two decimals.
    table.setCellRenderer(2, new CustomerSpecialChargesTable.
      AmountCellRenderer());
    table.setCellRenderer(3, new CustomerSpecialChargesTable.
      PercentageCellRenderer());
    table.setCellRenderer(4, new CustomerSpecialChargesTable.
      PercentageCellRenderer());

    table.setCellRenderer(5, new CustomerSpecialChargesTable.
      PercentageCellRenderer());

    // The panel listens to its own table, so every selection change reaches valueChanged. Single
    // selection keeps loadSpecialChargeEnforced working on one row.
    table.getSelectionModel().addListSelectionListener(this);
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  private void setCurrencyDecimals()
  {
    // Starts at 2 and is overwritten by the currency decimals of the contract (contract grid) or
    // the customer. For example, a customer currency with 3 decimals gives 3; a missing parent or
    // currency keeps 2.
    decimals = 2;
    
    if(getGridType()==GenericSpecialCharge.DlgType.CONTRACT)
    {
        // The cast holds because getGridType returns CONTRACT only for that exact class.
        Contract parentObj = ((ContractSpecialChargeTable)this).getContract();
        if(parentObj != null)
        if(parentObj.getCurrency() != null)
          decimals = parentObj.getCurrency().getDecimals();
    }
    else
    {
        Customer parentObj = (Customer)getParentObject();
        if (parentObj != null)
        if (parentObj.getCurrency() != null)
          decimals = parentObj.getCurrency().getDecimals();
    }
  }

  private void oneObjectSelected() throws ServerArchipelException
  {
    // Without the contract-management module the buttons are left as refreshToolbar set them and
    // no server call is made.
    if(hasCONTRACTMANAGEMENT)
    {
      loadSpecialChargeEnforced();
      btnModify.setEnabled(allowEditSpecialCharges());
      btnDelete.setEnabled(allowEditSpecialCharges());
    }
  }

  private void loadSpecialChargeEnforced() throws ServerArchipelException{
    // The view row is converted to a model row because sorting can reorder the view.
    SpecialCharge specialCharge = (SpecialCharge) tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
    // Reset to true first, so a missing parent or row leaves the line editable; otherwise the
    // contract manager decides for the parent and charge IDs.
    canEditSpecialCharges = true;
    if(getParentObject() != null && specialCharge != null){
        canEditSpecialCharges = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).canEditSpecialCharges(getParentObject().getID(), specialCharge.getID());
    }
  }

  private boolean allowEditSpecialCharges(){
      // Editing needs both the row's edit right and an access level other than 1.
      return (canEditSpecialCharges && getAccessLevel() != 1);
  }

  //Display a messagebox before deleting for frequency 10 lines
  public String getDeleteErrorMessage()
  {
    int[] selected = table.getSelectedRows(); //only one can be active (delete button)
    // Returns the message for the first selected row that matches. For one row, frequency 10 takes
    // precedence over bill assure; if no row matches, the base message is used.
    for (int i = 0; i < selected.length; i++)
    {
      int row = table.convertViewRowToModelRow(selected[i]);
      SpecialCharge csp = (SpecialCharge) tableModel.getObjectAt(row);
      if (csp.getFrequency() == 10)
      {
        return res.getString("msgThisSpecialCharge") + "\n" + res.getString(
          "msgByDeleteingSpecial") + "\n" + res.getString("msgStillWantTo");
      }else if(hasBILLASSURE && csp.isEnableBillAssure()){
          return getBillAssureSpecialChargeRemoveMessage(csp);
      }
    }
    return super.getDeleteErrorMessage();
  }
  
  /**
   * The first line is built with MessageFormat using the charge code as argument. Contract and
   * customer grids get different wording, and both end with the same question.
   */
  private String getBillAssureSpecialChargeRemoveMessage(SpecialCharge csp){
    if(getGridType() == GenericSpecialCharge.DlgType.CONTRACT){
        return MessageFormat.format(res.getString("msgContractSpecialChargeEnableBillAssure"), csp.getCode()) + CRLF +
            res.getString("msgContractWillChargeLossAndResidual") + CRLF +
            res.getString("msgStillWantTo");
    }else {
        return MessageFormat.format(res.getString("msgSpecialChargeEnablesBillAssure"), csp.getCode()) + CRLF +
            res.getString("msgCustomerWillBeChargedLossAndResidual") + CRLF +
            res.getString("msgStillWantTo");
    }
  }
    
      
    /** Overridden to enable the billAssure field when a customerSpecialCharge with bill assure is removed.
     */
  protected boolean actionsBeforeDelete(Object obj) throws Exception{
        // Only acts on a customer grid while the parent form is in mode 1; the base class's return
        // value still decides whether the delete goes ahead.
        if(hasBILLASSURE && getGridType() == GenericSpecialCharge.DlgType.CUSTOMER && getParentPresentationObject().getMode() == 1){
            SpecialCharge specialCharge = (SpecialCharge) obj;
            if(specialCharge.isEnableBillAssure()){ 
                ((JCustomer) getParentPresentationObject()).setFieldsSelectedForBillAssure(true);
            }
        }
        return super.actionsBeforeDelete(obj);
    }


  public void actionRefreshGrid()
  {
    // A false result from actionsBeforeRefresh cancels the refresh, so neither the reload nor the
    // after-refresh hook runs.
    if (!actionsBeforeRefresh())
    {
      return;
    }
    populate();
    actionsAfterRefresh();
  }

  protected void refreshToolbar()
  {
    // Order matters: the base sets the default buttons, then modify and delete are overridden from
    // the stored edit right, and finally add and duplicate may be disabled.
    super.refreshToolbar();
    btnDelete.setEnabled(allowEditSpecialCharges());
    btnModify.setEnabled(allowEditSpecialCharges());
    adjustToolbarButtons(hasInvoiceCurrency);
  }

  public void adjustToolbarButtons(boolean hasInvoiceCurrency)
  {
    // Add and duplicate are disabled before the base adjustment runs when the parent's contract
    // only allows contract charges.
    if (hasCONTRACTMANAGEMENT && isContractNotAllowingNonContractSpecialCharges)
    {
        
      btnAdd.setEnabled(false);
      if (btnDuplicate != null)
      {
        btnDuplicate.setEnabled(false);
      }
    }
    super.adjustToolbarButtons(hasInvoiceCurrency);
  }

  public void populate()
  {
    // The parent must be a Customer with an ID. Decimals are recomputed first so amounts render
    // with the current currency.
    Customer customer = (Customer) getParentObject();
    setCurrencyDecimals();
    ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
    try
    {
      // Loads a fresh server list into the model, then copies the model's array back into the
      // customer so the parent object and the grid hold the same rows. If the server call fails,
      // the customer still receives whatever the model currently holds.
      poChildTM.populate(ProxyAppServer.getInstance().getBillingMgr(
        getDialogInfo())
               .refreshAllSpecialCharges(customer.getID()));
    }
    catch (ServerArchipelException e)
    {
      ExceptionHandler.handle(e);
    }
    customer.setAllSpecialCharges(poChildTM.getDataArray());

  }

  @Override
  public Collection<?> getCollection(SelectionCriteria sc) throws Exception
  {
    // Rows come only from populate and the picker, so selection-criteria loading always yields an
    // empty list.
    return Collections.emptyList(); //no usage possible
  }

  /**
   * Edit dialog for a single row. After each navigation step it resets its own access level from
   * the state of the outer panel's modify button.
   */
  private class CustomerSpecialChargesDialog extends JDataEntryDialog
  {
    public CustomerSpecialChargesDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception
    {
      super(dialogInfo, accessLevel, myModel);
      setTitleForm(res.getString("titleCustomer_Special"));
    }

    @Override
    protected JABSPresentationObject createPresentationObject()
    {
      // The presentation object gets the model's current row list so it can work on the same rows.
      return new JCustomerSpecialCharge(getDialogInfo(), tableModel.getDataArray());
    }

    public void setAccessLevel()
    {
      // Level 0 when the outer modify button is enabled, otherwise 1, which mirrors the edit right
      // last computed for the selection.
      int access = btnModify.isEnabled() ? 0 : 1;
      super.setAccessLevel(access);
    }

    public synchronized boolean actionFirst()
    {
      // The base navigation runs first, so the access level is applied to the record the dialog
      // has just moved to.
      boolean result = super.actionFirst();
      setAccessLevel();
      return result;
    }

    public synchronized boolean actionLast()
    {
      boolean result = super.actionLast();
      setAccessLevel();
      return result;
    }

    public synchronized boolean actionNext()
    {
      boolean result = super.actionNext();
      setAccessLevel();
      return result;
    }

    public synchronized boolean actionPrevious()
    {
      boolean result = super.actionPrevious();
      setAccessLevel();
      return result;
    }

  }

  /**
   * Right-aligns amounts. A null value is shown as empty text with no tooltip; any other value
   * must be a Double.
   */
  class AmountCellRenderer
      extends DefaultTableCellRenderer
  {
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int col)
    {
      setHorizontalAlignment(SwingConstants.RIGHT);
      if (value == null)
      {
        Component comp = super.getTableCellRendererComponent(table,
          "",
          isSelected,
          hasFocus,
          row,
          col);
        setToolTipText(null);
        return comp;
      }
      Double amount = (Double) value;
      // Uses the default locale's NumberFormat. For example, with decimals 2, 1234.5 becomes
      // 1,234.50 in an English locale.
      NumberFormat numberFormat = NumberFormat.getInstance();
      //Check if decimal is loaded. If not try again.
      if (decimals == 0){
          setCurrencyDecimals();
      }
      // Setting both the minimum and the maximum fixes the output to exactly decimals fraction
      // digits, padding or rounding as needed.
      numberFormat.setMaximumFractionDigits(decimals);
      numberFormat.setMinimumFractionDigits(decimals);
      return super
        .getTableCellRendererComponent(table,
                                       numberFormat.format(amount.doubleValue()),
                                       isSelected,
                                       hasFocus,
                                       row,
                                       col);
    }

  }

  /**
   * Same layout as the amount renderer, but always with exactly two fraction digits. For example,
   * 7.5 becomes 7.50 and 12.345 becomes 12.35 in an English locale.
   */
  class PercentageCellRenderer
      extends DefaultTableCellRenderer
  {
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int col)
    {
      setHorizontalAlignment(SwingConstants.RIGHT);
      if (value == null)
      {
        Component comp = super.getTableCellRendererComponent(table,
          "",
          isSelected,
          hasFocus,
          row,
          col);
        setToolTipText(null);
        return comp;
      }
      Double amount = (Double) value;
      NumberFormat numberFormat = NumberFormat.getInstance();
      numberFormat.setMaximumFractionDigits(2);
      numberFormat.setMinimumFractionDigits(2);
      return super
        .getTableCellRendererComponent(table,
                                       numberFormat.format(amount.doubleValue()),
                                       isSelected,
                                       hasFocus,
                                       row,
                                       col);
    }
  }

  protected void addAction()
  {
    // Adding goes through the picker dialog instead of a single-row edit dialog.
    defineDlgAddRemoveSpecialCharges();
  }


  protected void defineDlgAddRemoveSpecialCharges()
  {
    // For a customer with contract usage 1 the contract manager must report at least one linked
    // contract. Otherwise a warning is shown and the picker never opens.
    Customer customer = (Customer) getParentObject();

    if (customer != null)
    {
      if (customer.getContractUsage() == 1)
      {
        //check if customer has any contract linked
        boolean existContractsLinkedToCustomer = false;

        try
        {
          existContractsLinkedToCustomer =
              ProxyAppServer.getInstance().getContractMgr(
              getDialogInfo()).
              existContractsLinkedToCustomer(customer.getID());
          if (!existContractsLinkedToCustomer)
          {
            JOptionPane.showMessageDialog(this,
                                          res.getString(
                "msgCustomerPredefinedContract"),
                                          res.getString("msgWarning"),
                                          JOptionPane.OK_OPTION);
            return;
          }
        }
        catch (ServerArchipelException e)
        {
          // A server failure here is only logged, and the picker still opens.
          ExceptionHandler.handleWithLogOnly(e, "");
        }
      }
    }


    try
    {
      // Created once and reused; the parent is set again on every open so the picker always works
      // on the current customer. It opens in mode 2 with this panel as owner.
      if (dataEntryDialogSC == null)
      {
        dataEntryDialogSC = createDataEntryDialogSC();
      }

      dataEntryDialogSC.setParentObject(customer);
      dataEntryDialogSC.actionOpen(2, this);

    }
    catch (Exception ex)
    {
      ExceptionHandler.handle(ex);
    }
  }

  protected DataEntryFormIC createDataEntryDialogSC()
  {
    // Protected so a subclass can supply its own picker. Database access is enabled and the
    // parent-modify-mode check is not skipped.
    return new AvailableSpecialCharges(getDialogInfo(), getAccessLevel(), this, true, false);
  }

  protected ArrayList<?> getTextValues()
  {
    //this method might be confusing, generic for more labels
    ArrayList<String> data = new ArrayList<String>();

    // Always returns exactly two strings, number then name, or two empty strings without a parent;
    // fillHeaderPanelControls reads index 0 and index 1.
    Customer customer = (Customer) getParentObject();
    if (customer != null)
    {
      data.add(Long.toString(customer.getNumber()));
      data.add(customer.getName());
    }
    else
    {
      data.add("");
      data.add("");
    }
    return data;
  }

  /** Class AvailableSpecialCharges.
   * This extension of obvatia.swing.JABSAvailableOptions will be used both in Customer and Contract gui.
   */
  private class AvailableSpecialCharges
      extends JABSAvailableOptions
  {
    /**
     * Created only for a customer grid, so they stay null in a contract grid and header filling is
     * skipped there.
     */
    private JLabel lblParentField;
    private JABSRedisplayField txtParentField;

    public AvailableSpecialCharges(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel, boolean dbAccessEnabled, boolean skipCheckModifyModeParent)
    {
      // The title depends on grid type. model and table hold the available charges, while model1
      // and table1 hold the chosen ones, as the select and deselect checks use them.
      super(dialogInfo, accessLevel, tablePanel, dbAccessEnabled, skipCheckModifyModeParent);
      if(getGridType()==GenericSpecialCharge.DlgType.CONTRACT){
        setTitleForm(res.getString("Assign_Special_to_Contract"));
      }else{
        setTitleForm(res.getString("Assign_Special_to_Customer"));
      }
      setTitleAvailable(res.getString("Available_Special"));
      setTitleSelected(res.getString("Selected_Special"));
      setSize(new Dimension(850,400));
      // Columns 4 and 5 of both lists get the amount and percentage renderers to match
      // myTableModel.
      table.setCellRenderer(4, new CustomerSpecialChargesTable.AmountCellRenderer());
      table.setCellRenderer(5, new CustomerSpecialChargesTable.PercentageCellRenderer());

      table1.setCellRenderer(4, new CustomerSpecialChargesTable.AmountCellRenderer());
      table1.setCellRenderer(5, new CustomerSpecialChargesTable.PercentageCellRenderer());
      // Ctrl+A in the selected list refreshes the arrow toolbar with the flag set, which keeps
      // Deselect One disabled for a keyboard select-all.
      table1.addKeyListener(new KeyListener() {
                @Override
                public void keyTyped(KeyEvent e) {
                    
                }

                @Override
                public void keyReleased(KeyEvent e) {
                    
                }

                @Override
                public void keyPressed(KeyEvent e) {
                    if(e.isControlDown() && e.getKeyCode() == KeyEvent.VK_A){
                        refreshArrowToolbar(true);
                    }
                }
            });
    }

    public void refreshArrowToolbar()
    {
      // The base class's entry point; a normal refresh is not treated as a Ctrl+A selection.
      refreshArrowToolbar(false);
    }
    private void refreshArrowToolbar(boolean ctrlAselection){
    // Runs only with a parent. Deselect One needs every selected row editable, no Ctrl+A and an
    // access level other than 1. Deselect All needs every line of the selected list editable.
    super.refreshArrowToolbar();
    if(getParentObject() != null){
        checkForEnforcedLines();
        btnDeselectOne.setEnabled(canEditSelectedLinesSpecialCharges() && !ctrlAselection && getAccessLevel() != 1);
        btnDeselectAll.setEnabled(isPossibleToEditSpecialCharges && getAccessLevel() != 1);
      }
    }

    private boolean canEditSelectedLinesSpecialCharges(){
      // Asks the contract manager row by row and stops at the first refusal. With no selected row
      // it returns false. On a server error the error is reported and the last value obtained is
      // returned, which is true if the first call failed.
      boolean editSpecialCharges = true;
      if(table1.getSelectedRowCount()>0){
        try {
            int[] selectedRows = table1.getSelectedRows();
            for (int i = 0; i < table1.getSelectedRowCount(); i++) {
               editSpecialCharges  = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).canEditSpecialCharges(getParentObject().getID(), ((SpecialCharge)model1.getObjectAt(selectedRows[i])).getID());
                if (!editSpecialCharges) {
                    break;
                }
            }
        } catch (ServerArchipelException ex) {
            ExceptionHandler.handle(ex);
        }
      } else {
        editSpecialCharges = false;
      }
      return editSpecialCharges;
    }

    private void checkForEnforcedLines() {
        List<SpecialCharge> specialCharges = model1.getDataArray();
        // Skipped once checked or while the selected list is empty, so the check happens as soon
        // as lines exist. The loop stops at the first non-editable line. The flag is set only
        // after the whole loop succeeds, so a server error leads to a retry on the next refresh.
        if (!enforceLinesChecked && !specialCharges.isEmpty()) {
            try {
                for (SpecialCharge sc : specialCharges) {
                    isPossibleToEditSpecialCharges = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).canEditSpecialCharges(getParentObject().getID(), sc.getID());
                    if (!isPossibleToEditSpecialCharges) {
                        break;
                    }
                }
                enforceLinesChecked = true;
                return;
            } catch (ServerArchipelException ex) {
                ExceptionHandler.handle(ex);
            }
        }
    }
    
    protected IABSTableModel initTableModel()
    {
      // Both lists show the six columns defined by myTableModel.
      return new myTableModel();
    }

    protected TableColumnModel initTableColumnModel()
    {
      // Six widths, aligned with the six columns of myTableModel.
      TableColumnModel tcm = new DefaultTableColumnModel();
      tcm.addColumn(new TableColumn(0, 50));
      tcm.addColumn(new TableColumn(1, 70));
      tcm.addColumn(new TableColumn(2, 70));
      tcm.addColumn(new TableColumn(3, 65));
      tcm.addColumn(new TableColumn(4, 50));
      tcm.addColumn(new TableColumn(5, 65));
      return tcm;
    }

    /**
     * Loads the special charges that can be assigned, filtered according to
     * settlement, master account and special charge control settings.
     */
    public java.util.List getInitialCollectionAvailable()
    {
      List allData = new ArrayList();
      try
      {
        // A null criteria fetches every special charge.
        SelectionCriteria sc = null;
        //if settlement is active, frequencies 10 and 4 are left out
        if(ProxyAppServer.getInstance().isSettlementActive()){
            sc = new SelectionCriteria();
            sc.addCondition("frequency", SelectionCriteria.NOEQUAL, Integer.valueOf(10), SelectionCriteria.AND);
            sc.addCondition("frequency", SelectionCriteria.NOEQUAL, Integer.valueOf(4), SelectionCriteria.AND);
        }
        allData = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, SpecialCharge.class);
        // In a contract grid the charges are converted for the parent contract's ID before any
        // customer filtering. Both branches below replace the list, including this conversion.
        if (getGridType() == GenericSpecialCharge.DlgType.CONTRACT)
        {
            Contract contract = ((ContractSpecialChargeTable)CustomerSpecialChargesTable.this).getContract();
            allData =ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).convertToContractSpecialCharge(allData, contract.getID());
        } 

        Customer cust = (Customer) getParentObject();
        // Without a customer the unfiltered, possibly converted, list is returned.
        if (cust == null)
          return allData;
        boolean hasMasterAccountManagement = ProxyAppServer.getInstance().hasModule(ABSModules.MASTERACCOUNTMANAGEMENT);
        boolean hasSpecialChargeControl = ProxyAppServer.getInstance().hasModule(ABSModules.SPECIALCHARGECONTROL);
        
        // The master-account branch takes precedence: once it is entered, the
        // special-charge-control list is never used, even if the inner condition is false and the
        // full list is kept. Inside, use-master-account 3 with contract usage 1 and either
        // relation 1 or no other price lists allowed limits the list to the charges found on the
        // matching active general price lists of price type 10.
        if(hasMasterAccountManagement && cust.getMasterAccount() != null){
            boolean allowOtherPriceLists = cust.getMasterAccount().allowNotCustomerContractPriceLists();
            if (cust.getUseMasterAccount() == 3 && cust.getContractUsage() == 1 && 
                    (cust.getMasterAccount().getMasterAccountRelation() == 1 || !allowOtherPriceLists)) {
                allData.clear();
                sc = new SelectionCriteria();
                sc.addCondition("masterAccountID", SelectionCriteria.EQUAL, Long.valueOf(cust.getMasterAccount().getID()), SelectionCriteria.AND);
                sc.addCondition("contractUsage", SelectionCriteria.EQUAL, Integer.valueOf(cust.getContractUsage()), SelectionCriteria.AND);
                sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
                sc.addCondition("pricetype", SelectionCriteria.EQUAL, Integer.valueOf(10), SelectionCriteria.AND);
                sc.addCondition("customerID", SelectionCriteria.EQUAL, Long.valueOf(cust.getID()), SelectionCriteria.AND);
                sc.addCondition("custAllowsOtherPriceLists", SelectionCriteria.EQUAL, Boolean.valueOf(allowOtherPriceLists), SelectionCriteria.AND);
                List<GeneralPriceList> generalPriceLists = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllGeneralPriceListsForCombo_MA(sc);
                getSpecialChargesFromGeneralSpecialChargePrice(generalPriceLists, allData);
            }
        } else if (hasSpecialChargeControl) {
            // With special-charge control the server supplies the whole list for this customer.
            allData = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getAllSpecialChargesForSpecialChargeControl(cust.getID());
        }

        return allData;

      }
      catch (Exception ex)
      {
        ExceptionHandler.handle(ex);
        // After an error the list built so far is returned, which may still be unfiltered or
        // empty.
        return allData;
      }
    }

    /**
     * Adds the special charges of the price lines of the given general price lists to allData
     */
    private void getSpecialChargesFromGeneralSpecialChargePrice(List<GeneralPriceList> generalPriceLists, List allData) throws ServerArchipelException{
        // Null or empty input leaves allData unchanged. Each price line is cast to
        // GeneralSpecialChargePrice, lines without a charge are skipped, and the set removes
        // charges that appear on several lines or lists according to SpecialCharge equality.
        if(generalPriceLists == null || generalPriceLists.isEmpty()) return;
        Set<SpecialCharge> newData = new HashSet<SpecialCharge>();
        GeneralSpecialChargePrice gscp;
        SpecialCharge specialCharge;
        for(GeneralPriceList gpl : generalPriceLists){
            List priceLGpl = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).loadAllPriceLines(gpl, new SelectionCriteria());
            for(Object o : priceLGpl){
                gscp = (GeneralSpecialChargePrice) o;
                specialCharge = gscp.getSpecialCharge();
                if(specialCharge != null){
                    newData.add(specialCharge);
                }
            }
        }
        allData.addAll(newData);
    }

    protected boolean actionsBeforeDeselect(PersistentObject po)
    {
      // Confirmation is asked only while the parent form is in mode 2; in every other mode
      // deselecting goes ahead without questions.
      if(getParentPresentationObjectGeneric().getMode() != 2){
            return true;
      }
      try
      {
        SpecialCharge csp = (SpecialCharge) po;
        // A charge can trigger both prompts, frequency 10 first and then bill assure. Answering
        // anything other than Yes to either one cancels the deselect.
        if (csp.getFrequency() == 10)
        {
          int op = JOptionPane.showConfirmDialog(this,
                                                 res.getString(
              "msgThisSpecialCharge") + "\n" + res.getString(
              "msgByDeleteingSpecial") + "\n" +
                                                 res.getString(
              "msgStillWantTo"),
                                                 res.getString(
              "msgQuestion"),
                                                 JOptionPane.YES_NO_OPTION);
          if (op != JOptionPane.YES_OPTION)
          {
            return false;
          }
        }
        if(hasBILLASSURE && csp.isEnableBillAssure()){
            int op = JOptionPane.showConfirmDialog(this,
                                                 getBillAssureSpecialChargeRemoveMessage(csp),
                                                 res.getString(
              "msgQuestion"),
                                                 JOptionPane.YES_NO_OPTION);
          if (op != JOptionPane.YES_OPTION)
          {
            return false;
          }  
        }
        return true;
      }
      catch (Exception e)
      {
        // An unexpected error is reported and the deselect is still allowed.
        ExceptionHandler.handle(e);
      }
      return true;
    }

    protected boolean isOkToSelect(PersistentObject obj)
    {
      SpecialCharge specialChageSelected = (SpecialCharge)obj;
      boolean hasSpecialInvLineType = false;

      // Fixed-amount charges, or an empty selected list, always pass. A percentage charge with a
      // special invoice line type is refused if the selected list already holds a percentage
      // charge that also has one. For example, with percentage charge A (special line type)
      // already selected, picking percentage charge B (special line type) shows an error and
      // returns false.
      if( !specialChageSelected.isFixedAmount() &&
          model1.getDataArray() != null &&
          model1.getDataArray().size() > 0)
      {
        try
        {
          hasSpecialInvLineType = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).hasSpecialInvoiceLineType(-1, specialChageSelected.getID());
          if(hasSpecialInvLineType)
          {
            List<SpecialCharge> selectedSC = model1.getDataArray();
            for(SpecialCharge s : selectedSC)
            {
                hasSpecialInvLineType = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).hasSpecialInvoiceLineType(-1, s.getID());
                if(!s.isFixedAmount() && hasSpecialInvLineType)
                {
                    JOptionPane.showMessageDialog(this,
                                                  res.getString("msgOnlyOneSpecialCharge"),
                                                  res.getString("msgError"),
                                                  JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
          }
        }catch (Exception ex)
        {
          // A server error is logged only and the selection is allowed.
          ExceptionHandler.handleWithLogOnly(ex, "");
          return true;
        }
      }
      return true;
    }
    protected void actionSelectOne()
    {
        // Counts the highlighted available rows that are percentage charges with a special invoice
        // line type. A second such row shows an error and returns before the base class moves
        // anything. For example, rows X fixed, Y and Z qualifying: the count reaches 2 at Z and
        // nothing is selected.
        int[] selectedRows = table.getSelectedRows();
        int rowCount = table.getSelectedRowCount();
        int noPercentageSC = 0;

        for (int i = 0; i < rowCount; i++)
        {
            int  row = table.convertViewRowToModelRow(selectedRows[i]);
            // Skips rows that convert to a negative index or rows of an empty model.
            if (row >= 0 && model.getRowCount()>0)
            {
                boolean hasSpecialInvLineType = false;
                SpecialCharge specialChageSelected = (SpecialCharge)model.getObjectAt(row);
                try
                {
                    hasSpecialInvLineType = ProxyAppServer.getInstance()
                            .getBillingMgr(getDialogInfo())
                            .hasSpecialInvoiceLineType(-1, specialChageSelected
                                    .getID());
                } catch (Exception ex) {
                    // A failed lookup counts as having no special invoice line type.
                    ExceptionHandler.handleWithLogOnly(ex, "");
                    hasSpecialInvLineType = false;
                }
                if(!specialChageSelected.isFixedAmount() && hasSpecialInvLineType) ++noPercentageSC;
                if(noPercentageSC > 1) {
                    JOptionPane
                    .showMessageDialog(this, res
                            .getString("msgOnlyOneSpecialCharge"), res
                            .getString("msgError"),
                            JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // For a contract grid the parent of the parent form is cast to Contract, and a
                // general price list of type 10 that exists but is not active for the contract
                // code blocks the whole selection. The check runs once for each highlighted row.
                if (getGridType() == GenericSpecialCharge.DlgType.CONTRACT) {
                    String contractCode = ((Contract) getParentPresentationObjectGeneric().getParentPresObj()
                            .getObject()).getCode();
                    boolean existsNotActiveGeneralPriceList = false;
                    try {
                        existsNotActiveGeneralPriceList = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
                                .existsGeneralPriceListAndNotActive(contractCode, 10);
                    } catch (ServerArchipelException ex) {
                        ExceptionHandler.handleWithLogOnly(ex, "");
                    }
                    if(existsNotActiveGeneralPriceList) {
                        JOptionPane
                        .showMessageDialog(this, res
                                .getString("msgExistsGeneralPriceListAndNotActive"), res
                                .getString("msgError"),
                                JOptionPane.ERROR_MESSAGE);    
                     return;
                    }
                }
            }
        }
        // Reached only when no row failed either check, so a rejected selection moves nothing.
        super.actionSelectOne();
    }

    protected boolean isOkToSelectAll()
    {
      boolean first = false;
      int noPercentageSP = 0;
      // Scans the whole available list. If two or more entries are percentage charges with a
      // special invoice line type, it shows an error and refuses Select All; a failed lookup
      // counts as no special line type.
      if(model.getDataArray() != null && model.getDataArray().size() > 0)
      {
        List<SpecialCharge> selectedSC = model.getDataArray();
        for(SpecialCharge s : selectedSC)
        {
          boolean hasSpecialInvLineType = false;
          try
          {
              hasSpecialInvLineType = ProxyAppServer.getInstance()
                      .getBillingMgr(getDialogInfo())
                      .hasSpecialInvoiceLineType(-1, s.getID());
          } catch (Exception ex) {
              ExceptionHandler.handleWithLogOnly(ex, "");
              hasSpecialInvLineType = false;
          }  
          if(!s.isFixedAmount() && hasSpecialInvLineType) ++noPercentageSP;
            if(noPercentageSP>1) {
                  JOptionPane
                  .showMessageDialog(this, res
                          .getString("msgOnlyOneSpecialCharge"), res
                          .getString("msgError"),
                          JOptionPane.ERROR_MESSAGE);
                  return false;
                }
        }
      }
      return true;
    }

    public ArrayList getCollectionSelected()
    {
      // Reads the outer panel's current rows and skips any row whose db flag is 'D', so the
      // picker's selected side mirrors the grid.
      ArrayList selectedArray = new ArrayList();
      Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
      while (it.hasNext())
      {
        SpecialCharge sc = (SpecialCharge) it.next();
        if (sc.getDbFlag() != 'D')
        {
          selectedArray.add(sc);
        }
      }
      return selectedArray;
    }

    public PersistentObject selectedObject2TableObject(PersistentObject po)
    {
      // An existing CustomerSpecialCharge is returned unchanged. A plain SpecialCharge becomes a
      // new CustomerSpecialCharge with the same ID, the parent customer, and the copied tax group,
      // code, amount, percentage, frequency and bill-assure flag.
      if (! (po instanceof CustomerSpecialCharge))
      {
        SpecialCharge specialCharge = (SpecialCharge) po;
        CustomerSpecialCharge csc = new CustomerSpecialCharge(specialCharge.
          getID());
        csc.setCustomer( (Customer) getParentObject());
        csc.setSpecialChargeTaxGroup(specialCharge.getTaxGroup());
        csc.setCode(specialCharge.getCode());
        // Only the description in the current language is copied, with type 'U', and only when one
        // exists.
        if(specialCharge.getDescription(ABSSettings.getCurrentLanguage())!=null)
        csc.addDescription(new DescriptionObject('U',
            ABSSettings.getCurrentLanguage(),
            specialCharge.getDescription(ABSSettings.getCurrentLanguage()).getDescription()));
        csc.setFixedAmount(specialCharge.isFixedAmount());
        csc.setNewAmount(specialCharge.getNewAmount());
        csc.setNewPercentage(specialCharge.getNewPercentage());
        csc.setFrequency(specialCharge.getFrequency());
        
        // Assigns the single processing business unit under the conditions checked in
        // shouldDefaultBUOnAdd.
        if( shouldDefaultBUOnAdd(specialCharge.getFrequency(), specialCharge.isFixedAmount())){
            csc.setBusinessUnit(processingBU.get(0));
        }

        csc.setEnableBillAssure(specialCharge.isEnableBillAssure());
        return csc;
      }
      else
      {
        return po;
      }

    }
        
    private boolean shouldDefaultBUOnAdd(int frequency, boolean isFixedAmount){
        // True only for a fixed amount with exactly one processing business unit and a frequency
        // other than 5, 6 or 10. For example, fixed, frequency 3 and one unit gives true; the same
        // charge with two units, or with frequency 6, gives false.
        if(!isFixedAmount){
            return false;
        }
        if (processingBU.size() != 1) {
            return false;
        }
        return !(frequency == 5
                || frequency == 6
                || frequency == 10);
    }

        public void fillHeaderPanelControls(ArrayList labelValues, ArrayList
                                        textValues) {
        // The label text comes from labelValues index 0, and the redisplay field gets textValues
        // index 0 and index 1. Null lists or absent controls are skipped.
        if (labelValues != null) {
          if (lblParentField != null) {
            //1 label
            lblParentField.setText( (String) labelValues.get(0));
          }
        }

        if (textValues != null) {
          if (txtParentField != null) {
            //2 textboxes
            txtParentField.setText( (String) textValues.get(0),
                                   (String) textValues.get(1)
                );
          }
        }
      }

      public void setVisible(boolean visible)
      {
        // After showing, the header is filled with the label "Customer" and the parent's number
        // and name. This happens only when the header controls exist, that is, in a customer grid.
        super.setVisible(visible);
        ArrayList data = new ArrayList();
        //1 categories will be needed
        data.add("Customer");
        if (txtParentField != null && lblParentField != null)
        {
          fillHeaderPanelControls(data, getTextValues());
              }

              }

      /**
       * No-argument variant with an empty body; the header is filled only through the two-list
       * variant.
       */
      public void fillHeaderPanelControls()
      {
      }

      protected void createHeaderPanel() {
          // A header panel is always created; the label and the redisplay field are added only for
          // a customer grid.
          headerPanel = new ABSGridBagPanel(getDialogInfo());
          if (getGridType() == GenericSpecialCharge.DlgType.CUSTOMER) {
              lblParentField = new JLabel();
              txtParentField = new JABSRedisplayField();
              txtParentField.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
              lblParentField.setLabelFor(txtParentField);
              ((ABSGridBagPanel) headerPanel).addComponent(lblParentField, 1, 1);
              ((ABSGridBagPanel) headerPanel).addComponent(txtParentField, 1, 2);
          }
      }

      protected boolean saveSelectedItems()
      {
          // The picker takes the parent form's mode and marks the parent as changed before saving.
          setMode(getParentPresentationObjectGeneric().getMode());
          getParentPresentationObjectGeneric().setSomethingChanged(true);
          // A copy of the selected rows is taken before the base save so the rows removed or added
          // by this save can be found afterwards.
          List<SpecialCharge> initialCollectionSelected = new ArrayList<>(getCollectionSelected());
          boolean result = super.saveSelectedItems();
          // Applies only after a successful save with bill assure. In a customer grid, removing a
          // bill-assure charge sets the customer's bill-assure fields flag to true and adding one
          // sets it to false; when both happen, the addition runs last and its false wins. A
          // contract grid reloads the product settings charges panel instead.
          if(result && hasBILLASSURE){
              if(getGridType() == GenericSpecialCharge.DlgType.CUSTOMER) {
                if(isSpecialChargeWithBillAssureRemoved(initialCollectionSelected, getCollectionSelected())){
                    ((JCustomer) getParentPresentationObject()).setFieldsSelectedForBillAssure(true);
                }
                if (isSpecialChargeWithBillAssureAdded(initialCollectionSelected, getCollectionSelected())) {
                    ((JCustomer) getParentPresentationObject()).setFieldsSelectedForBillAssure(false);
                }    
            } else if(getGridType() == GenericSpecialCharge.DlgType.CONTRACT){
                  reloadContractProductSettingsCharges();
              }
          }
          return result;
      }

        private boolean isSpecialChargeWithBillAssureAdded(List<SpecialCharge> initialCollectionSelected, List<SpecialCharge> finalCollectionSelected) {
            // contains relies on SpecialCharge equality to tell which charges were already present
            // before the save.
            return finalCollectionSelected.stream().anyMatch(sc -> (sc.isEnableBillAssure() && !initialCollectionSelected.contains(sc)));
        }

        private boolean isSpecialChargeWithBillAssureRemoved(List<SpecialCharge> initialCollectionSelected, List<SpecialCharge> finalCollectionSelected) {
            // Mirror check: a bill-assure charge present before the save but missing afterwards
            // counts as removed.
            return initialCollectionSelected.stream().anyMatch(sc -> (sc.isEnableBillAssure() && !finalCollectionSelected.contains(sc)));
        }
    }

  public void saveAllLines()
  {
    // The full row list, including rows flagged for deletion, is sent in one call, and the server
    // returns the stored list.
    List specialCharges = tableModel.getDataArray();
    Customer customer = (Customer) getParentObject();

    List newSpecialCharges = null;
    try
    {
      if (getGridType()== GenericSpecialCharge.DlgType.CONTRACT)
      {
        long contractID = ((ContractSpecialChargeTable)CustomerSpecialChargesTable.this).getContractID();

        // The contract path stores the charges for the contract ID, then saves the contract's
        // general prices.
        newSpecialCharges = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).storeAllContractSpecialCharges(contractID, specialCharges);
      
        //save the general contract special charge prices of the contract
        createGeneralContractPrices(contractID);

      }
      else
      {
        long  customerID =  getParentObject().getID();
        newSpecialCharges = ProxyAppServer.getInstance().
          getCustomerMgr(getDialogInfo()).storeAllCustomerSpecialCharges(
          customerID, specialCharges);
        // The customer path stores the charges, then creates a price-list-per-customer entry only
        // when the customer has no special charge price yet.
        if (!existsCustomerSpecialChargePrice(customerID))
        {
          addCustomerSpecialPriceList();
        }
      }
      if (customer != null)
      {
        //need to set it again - ids and versions and dbflags...
        customer.setAllSpecialCharges(newSpecialCharges);
        updateCustomerPOUpdateInfo();
      }
      // The returned list replaces the model's rows. Any exception shows a dialog and leaves the
      // model as it was, even if part of the save already reached the server.
      tableModel.setDataArray(newSpecialCharges);
    }
    catch (Exception ex)
    {
      ExceptionHandler.handleWithDialog(ex, "");
    }
  }

    private boolean existsCustomerSpecialChargePrice(long customerID)
    {
        // A server error shows a dialog and returns false, so saveAllLines then tries to create
        // the price list.
        boolean exist = false;
        try
        {
            exist = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
                    .existsCustomerSpecialChargePrice(customerID);
        } catch (ServerArchipelException e)
        {
            ExceptionHandler.handleWithDialog(e, "");
        }
        return exist;
    }

  /**
   *  Saves the general contract special charge prices of the contract.
   * @throws ServerArchipelException
   */
    private void createGeneralContractPrices(long contractID) throws
            ServerArchipelException {
    // Passes price type 10, a Contract built only from the ID, and null as the third argument.
    ProxyAppServer.getInstance()
                .getContractMgr(getDialogInfo())
        .saveAllGeneralContractPrices(
        10,
        new Contract(contractID),
            null);
    }

    private void addCustomerSpecialPriceList() throws Exception {
    // A price-list-per-customer entry of price type 10 with no general price list and priority 1,
    // active from today until the maximum date from ABSDateUtils.
    PriceListPerCustomer plpc = new PriceListPerCustomer();

    Customer customer = (Customer) getParentObject();
    plpc.setCustomer(customer);
    plpc.setPriceType((short) 10);
    plpc.setGeneralPriceList(null);
    plpc.setPriority( (short) 1);
    plpc.setDateActive(new Date(System.currentTimeMillis()));    //Today
    plpc.setDateInactive(ABSDateUtils.getABSMaxDate());
    
    ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(
        plpc);
  }

  //----------------------------------------------------------------------------
  private class myTableModel
      extends ABSPOTableModel
  {
         
    public int getColumnCount()
    {
      // Six columns, matching the picker's column model and the labels returned by getColumnName.
      return 6;
    }
    
    public String getColumnName(int col)
    {
      String string;
      // Column indices outside 0 to 5 get a null header.
      switch (col)
      {
        case 0:
          string = res.getString("lblCode");
          break;
        case 1:
          string = res.getString("lblDescription");
          break;
        case 2:
          string = res.getString("lblType_Text");
          break;
        case 3:
          string = res.getString("lblFrequency_Text");
          break;
        case 4:
          string = res.getString("lblAmount");
          break;
        case 5:
          string = res.getString("lblPercentage");
          break;

        default:
          string = null;
      }
      return string;
    }

    public Object getValueAt(int row, int col)
    {
      // The SpecialCharge bundle is looked up on every call and is used only for the frequency
      // texts.
      ABSResourceBundle resSC = ABSResourceBundle.getBundle("SpecialCharge_Res");

      PersistentObject objectAt = (PersistentObject) getObjectAt(row);
      // A row equal to the model's nullValue shows null in every column.
      if (objectAt.equals(nullValue))
      {
        return null;
      }
            SpecialCharge sc = (SpecialCharge) getObjectAt(row);
      switch (col)
      {
        case 0:
          return sc.getCode();

        case 1:
        // A missing description in the current language surfaces as a NullPointerException and is
        // shown as an empty string.
        try
        {
            return sc.getDescription(ABSSettings.getCurrentLanguage())
                .getDescription();
        }catch(NullPointerException e)
        {
          return "";
        }

        case 2:
          if(sc.isFixedAmount())
            return res.getString("lblFixed_Amount");
            else
            return res.getString("lblPercentage");

        case 3:
            // Frequencies 1 to 10 each map to a resource key in the SpecialCharge bundle.
            switch ( ((SpecialCharge) getObjectAt(row)).getFrequency())
            {
                case 1:
                    return resSC.getString("Weekly");
                case 2:
                    return resSC.getString("Every_Delivery");
                case 3:
                    return resSC.getString("Every_Invoice");
                case 4:
                    return resSC.getString("Every_DirectInvoice");
                case 5:
                    return resSC.getString("PerDeliveredPiece");
                case 6:
                    return resSC.getString("EveryPrintedDeliveryNote");
                case 7:
                    return resSC.getString("everyNormalVisit");
                case 8:
                    return resSC.getString("everySpecialVisit");
                case 9:
                    return resSC.getString("everyActiveWearerForEveryInvoice");
                case 10:
                    return resSC.getString("perRegisteredWeight");
            }
            // other frequencies fall through to the amount value

        case 4:
            if (sc.isFixedAmount())
            {
                // A start date later than today means the new value is not yet in force, so the
                // old amount is shown. For example, with start date tomorrow, old 10 and new 12,
                // the cell shows 10 until that day. Percentage charges leave this column empty.
                if (ABSDateUtils.compareSQLDates(sc.getStartDate(), new Date(System.currentTimeMillis())) > 0)
                {
                    return sc.getOldAmount();
                }
                else
                {
                    return sc.getNewAmount();
                }
            }
            break;

        case 5:
            if (sc.isFixedAmount())
            {
                // Fixed-amount charges leave the percentage column empty; percentage charges
                // choose old or new by the same start-date rule as amounts.
                return null;
            } else
            {
                if (ABSDateUtils.compareSQLDates(sc.getStartDate(), new Date(System.currentTimeMillis())) > 0)
                {
                    return sc.getOldPercentage();
                } else
                {
                    return sc.getNewPercentage();
                }
            }
      }
      return null;
    }

  }

  public boolean actionDestroy(boolean poolJPO)
  {
    // The picker dialog is destroyed before the panel itself, since the panel owns it.
    if (dataEntryDialogSC != null)
    {
      dataEntryDialogSC.actionDestroy();
    }
    return super.actionDestroy(poolJPO);
  }

  public void valueChanged(ListSelectionEvent e)
  {
    try {
        // Edit rights are refreshed only for a customer grid; a contract grid keeps
        // canEditSpecialCharges at its last value.
        if(getGridType()==GenericSpecialCharge.DlgType.CUSTOMER)
            oneObjectSelected();
    } catch (ServerArchipelException ex) {
        ExceptionHandler.handle(ex);
    }
    
  }

    protected void reloadContractProductSettingsCharges() {
        // Walks from the parent form's parent, cast to JContract, into its compliancy tree dialog
        // and takes the first panel whose presentation object is a
        // JContractComponentsProductSettingsCharges.
        Optional<TreeDialog<? extends PersistentObject>> jContractProductSettingsCharges = ((JContract) getParentPresentationObjectGeneric()
                .getParentPresObj())
                    .getCompliancyTreeDialog()
                    .getTreePanelComponent()
                    .getDataEntryPanelList()
                    .stream()
                    .filter(p -> p.getPresentationObject() instanceof JContractComponentsProductSettingsCharges)
                    .findFirst();
        // If found, the panel is reloaded and its changed flag is cleared so the reload does not
        // count as a user edit. If no such panel exists, nothing happens.
        if (jContractProductSettingsCharges.isPresent()) {
            ((JContractComponentsProductSettingsCharges) jContractProductSettingsCharges.get().getPresentationObject()).reloadCurrentObject();
            jContractProductSettingsCharges.get().getPresentationObject().setSomethingChanged(false);
        }
    }
}
