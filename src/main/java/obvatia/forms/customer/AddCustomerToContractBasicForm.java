/*
 * A modal dialog that adds a chosen customer to an existing contract by copying the contract's
 * products, either all active ones or a picked subset, with prices optional. Construction shows
 * the contract's code, owner and type in read-only fields and resets the copy options. Picking a
 * customer or switching the radio group reloads the candidate products from the customer manager.
 * actionOk checks the customer, currency and duplicate prices, gathers the product IDs and starts
 * a daemon worker thread. That thread calls the contract manager behind a progress dialog, reads
 * the shared createNew flag and refreshes the owning products table.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractProduct;
import obvatia.bl.customer.Customer;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.contract.ContractProductsTable;
import obvatia.forms.contract.CopyContractProductsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSMultiSelectField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;

import java.awt.Dimension;
import java.awt.Frame;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AddCustomerToContractBasicForm extends ABSSelectionDialog {
  /**
   * Radio group values: index 0 is the "all active" button and index 1 the "selection" button, in
   * the label order given in CopyProductsBtnGroup; the chosen value is also sent to the server as
   * rbCopyProductSelected.
   */
  private static final int COPY_ALL = 0, COPY_SELECTION = 1;

  private ABSResourceBundle res;

  private JLabel lblContract;
  private JABSRedisplayField txtContract;

  private JLabel lblContractOwner;
  private JABSRedisplayField txtContractOwner;

  private JLabel lblContractType;
  private JABSRedisplayField txtContractType;

  private JLabel lblContractCustomer;
  private JABSCustomerSearchField srfContractCustomer;

  private JLabel lblCopyProducts;
  private ABSRBBtnGroup btnGroupCopyProducts;
  private JABSMultiSelectField<ContractProduct> txtContractProducts;
  private JABSCheckBox cbCopyPrices;
  /**
   * Starts true and is set to false only when the user answers No to the duplicate-price prompt in
   * actionOk; the worker thread reads it at run time. Nothing shown sets it back to true.
   */
  private boolean createNew = true;

  private Contract contract;
  private ContractProductsTable contractProductsTable;

  /**
   * Delegates with a fresh Contract and a null products table, so the worker thread skips the grid
   * refresh for forms opened this way.
   */
  public AddCustomerToContractBasicForm(DTODialogInfo dialogInfo, Frame frame) {
    this(dialogInfo, new Contract(), null);
  }

  /**
   * The dialog is modal and parented to the main frame; the contract is mapped only after super
   * returns, and the products table may be null.
   */
  public AddCustomerToContractBasicForm(DTODialogInfo dialogInfo, Contract contract, ContractProductsTable contractProductsTable) {
    super(dialogInfo, MainFrame.getInstance(), true);
    this.contract = contract;
    this.contractProductsTable = contractProductsTable;
    mapObjectToScreen(this.contract);
 }
  
  /**
   * Builds every component that mapObjectToScreen and initializeMainPanel use, so it must have run
   * before either of them touches a field.
   */
  protected void jbInitComponents() {
    res = ABSResourceBundle.getBundle("ContractCustomerAdd_Res");
    setTitle(res.getString("titleCreateContractProducts"));
    // Contract
    lblContract = new JLabel();
    lblContract.setText(res.getString("lblContract"));
    txtContract = new JABSRedisplayField();
    txtContract.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
    lblContract.setLabelFor(txtContract);

    // Contract Owner
    lblContractOwner = new JLabel();
    lblContractOwner.setText(res.getString("lblContractOwner"));
    txtContractOwner = new JABSRedisplayField();
    txtContractOwner.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
    lblContractOwner.setLabelFor(txtContractOwner);

    // Contract Type
    lblContractType = new JLabel();
    lblContractType.setText(res.getString("lblContractType"));
    txtContractType = new JABSRedisplayField();
    txtContractType.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
    lblContractType.setLabelFor(txtContractType);

    // Contract Customer
    lblContractCustomer = new JLabel();
    lblContractCustomer.setText(res.getString("lblCustomer"));
    srfContractCustomer = new JABSCustomerSearchField(getDialogInfo());
    srfContractCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
    srfContractCustomer.setFilterForBUOfCurrentUserGroup(true);
    srfContractCustomer.setNotNull(true);
    // Reloads only when a customer is set; clearing the customer leaves the previous candidate
    // list in the picker.
    srfContractCustomer.addActionListener(e -> {
      if (srfContractCustomer.getPersistentObject() != null) {
        setInitialCollectionForContractProducts();
      }
    });
    lblContractCustomer.setLabelFor(srfContractCustomer);

    // Contract Products
    lblCopyProducts = new JLabel();
    lblCopyProducts.setText(res.getString("lblCopyProducts"));
    btnGroupCopyProducts = new CopyProductsBtnGroup().createABSRBBtnGroup();
    // Switching to Selection reloads the candidate list for the current customer. Switching back
    // to All disables and clears the picker, then reloads the active products for the customer.
    btnGroupCopyProducts.addActionListener(e -> {
      // The picker is enabled before the reload, so the user can choose from the fresh list at
      // once.
      if (btnGroupCopyProducts.getSelectedValue() == AddCustomerToContractBasicForm.COPY_SELECTION) {
        txtContractProducts.setEnabled(true);
        setInitialCollectionForContractProducts();
      } else {
        txtContractProducts.setEnabled(false);
        txtContractProducts.clearField();
        // This guard avoids the "customer not filled" error that the reload shows when no customer
        // is chosen; the Selection branch above has no such guard and shows it.
        if (srfContractCustomer.getPersistentObject() != null) {
          setInitialCollectionForContractProducts();
        }
      }
    });
    lblCopyProducts.setLabelFor(btnGroupCopyProducts);

    // Multi-select picker over ContractProduct; the anonymous subclass supplies the row text,
    // table model, column layout and popup size.
    txtContractProducts = new JABSMultiSelectField<ContractProduct>(getDialogInfo(), this, res.getString("txtContractProducts")) {
      protected String getPersistentObjectAsString(ContractProduct cp) {
        // Row text is the product description in the current language (empty when there is none),
        // then the size code and the finishing method code, e.g. "Poster, A2, MATT".
        return (cp.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null ? cp.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "") + ", " + cp.getSizeDefinition().getCode() + ", " + cp.getFinishingMethod().getCode();
      }

      protected IABSTableModel initTableModel() {
        return new CopyContractProductsTableModel();
      }

      protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Each TableColumn takes a model index and a width, so the view shows model column 4
        // first, then 0 to 3, then 5 and 6.
        tcm.addColumn(new TableColumn(4, 75));
        tcm.addColumn(new TableColumn(0, 125));
        tcm.addColumn(new TableColumn(1, 50));
        tcm.addColumn(new TableColumn(2, 50));
        tcm.addColumn(new TableColumn(3, 75));
        tcm.addColumn(new TableColumn(5, 75));
        tcm.addColumn(new TableColumn(6, 50));
        return tcm;
      }

      // Sizes the picker's popup to 1080 by 400 and packs it, doing nothing while the popup has
      // not been created.
      protected void setDialogPrefferedSize() {
        if (dialog != null) {
          dialog.setPreferredSize(new Dimension(1080,400));
          dialog.pack();
        }
      }
    };

    txtContractProducts.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    cbCopyPrices = new JABSCheckBox(res.getString("cbCopyPricesText"));
  }

  /**
   * Always replaces the picker's initial collection, so a missing customer or a server failure
   * leaves an empty list rather than stale rows. The last argument is true when "all active" is
   * selected; with "selection" the server is asked with false.
   */
  public void setInitialCollectionForContractProducts() {
    List<ContractProduct> contractProducts = new ArrayList<>(); 
    // Only warns; the method still runs on and sets an empty list.
    if(srfContractCustomer.getPersistentObject() == null) {
      JOptionPane.showMessageDialog(null, res.getString("msgCustomerNotFilled"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
    }
    try {
      if (contract != null && srfContractCustomer.getPersistentObject() != null) {
        contractProducts = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAvailableContractProductsForCustomer(srfContractCustomer.getPersistentObject().getID(), contract.getID(), (btnGroupCopyProducts.getSelectedValue() == COPY_ALL));
      } 
    } catch (Exception e) {
      ExceptionHandler.handle(e);
    }
    txtContractProducts.setInitialCollection(contractProducts);
  }

  /**
   * Owner precedence: master agreement code and description, else the owner text, else the
   * customer number and name; with none of these the field keeps its prior text.
   */
  protected void mapObjectToScreen(Contract contract) {
    txtContract.setText(contract.getCode(), contract.getDescription());
    if (contract.getMasterAgreement() != null) {
      txtContractOwner.setText(contract.getMasterAgreement().getCode(), contract.getMasterAgreement().getDescription());
    } else if (contract.getOwner() != null) {
      txtContractOwner.setText(contract.getOwner());
    } else if (contract.getCustomer() != null) {
      txtContractOwner.setText("" + contract.getCustomer().getNumber(), contract.getCustomer().getName());
    }
    if (contract.getContractType() != null) {
      txtContractType.setText(contract.getContractType().getCode(), contract.getContractType().getDescription());
    }

    // Every mapping resets the copy options to "all active", a disabled picker and prices
    // unchecked.
    btnGroupCopyProducts.setSelectedValue(COPY_ALL);
    txtContractProducts.setEnabled(false);
    cbCopyPrices.setSelected(false);

  }

  /**
   * Returns false to stop before any server change, and true once the worker thread has been
   * started or a failure in the final block has been handled. The order is: customer present,
   * currency match, duplicate prices, inactive price lists, then product IDs.
   */
  public boolean actionOk() {
    Customer customer = (Customer) srfContractCustomer.getPersistentObject();
    if (customer == null) {
      JOptionPane.showMessageDialog(null, res.getString("msgCustomerNotFilled"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
      return false;
    }
    long customerCurrencyID = -1;
    
    // Get the Customer currency ID
    try {
      // Reads the customer's CURRENCY_ID from the CUSTOMER table by CUSTOMER_ID through the
      // generic helper; a server error leaves -1, which blocks a price copy unless the contract
      // currency ID is also -1.
      customerCurrencyID = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("CUSTOMER", "CUSTOMER_ID", "CURRENCY_ID", customer.getID());
    } catch (ServerArchipelException saEx) {
      customerCurrencyID = -1;
    }
    
    // If contract price should be copied, then check if the customer currency is same as contract currency
    if (cbCopyPrices.isSelected() && contract.getCurrency() != null && (customerCurrencyID != contract.getCurrency().getID())) {
      JOptionPane.showMessageDialog(null, res.getString("msgCustomerCurrency"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
      return false;
    }

    List<String> productCodeList = new ArrayList<>();
    try {
      // On any failure the error is handled and the list stays empty, so the flow goes on as if
      // there were no duplicates.
      productCodeList = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getDuplicatePrice(customer, contract);
    } catch (Exception e) {
      ExceptionHandler.handle(e);
    }

    if (!productCodeList.isEmpty()) {
      int option = JOptionPane.showConfirmDialog(this,
          MessageFormat.format(res.getString("pricesAlreadyExist"), String.valueOf(productCodeList)), res.getString("msgWarning"), JOptionPane.YES_NO_CANCEL_OPTION);
      // Yes continues with createNew still true, No continues with createNew false, and Cancel or
      // closing the prompt aborts with false.
      if (option == JOptionPane.NO_OPTION) {
        createNew = false;
      } else {
        if (option != JOptionPane.YES_OPTION) {
          return false;
        }
      }
    }

    List<String> contractPriceList = new ArrayList<>();
    try {
      contractPriceList = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getDuplicateInactivePriceListsForContract(customer, contract);
    } catch (Exception e) {
      ExceptionHandler.handle(e);
    }

    if (!(contractPriceList.isEmpty())) {
      // The answer is not read, so this warning only informs, and both choices go on to the copy.
      JOptionPane.showConfirmDialog(this, MessageFormat.format(res.getString("priceListAlreadyExist"), String.valueOf(contractPriceList)), res.getString("msgWarning"),
          JOptionPane.YES_NO_OPTION);
    }

    // Collect the IDs of the products to copy
    try {
      ArrayList<Long> plpcIDs = null;
      // With "all active" the IDs come from the whole list loaded from the server; with
      // "selection" they come only from the rows the user ticked.
      List<ContractProduct> cpCollection = txtContractProducts.getInitialCollection();
      if (btnGroupCopyProducts.getSelectedValue() == COPY_SELECTION) {
        cpCollection = txtContractProducts.getSelectedItems();
      }

      if (cpCollection != null && !cpCollection.isEmpty()) {
        plpcIDs = new ArrayList<>();
        for (Iterator<ContractProduct> it = cpCollection.iterator(); it.hasNext();) {
          plpcIDs.add(it.next().getID());
        }
      }

      // An empty list, e.g. "selection" with nothing ticked, stops here with an error instead of
      // starting an empty server run.
      if (plpcIDs == null || plpcIDs.isEmpty()) {
        JOptionPane.showMessageDialog(null, res.getString("msgNoProducts"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
        return false;
      }

      // The thread's constructor runs on the calling thread and shows the progress dialog; start
      // returns at once, so actionOk returns true while the server work goes on.
      ContractCustomerAddThread usageCreator = new ContractCustomerAddThread(contract, cbCopyPrices.isSelected(), contractProductsTable, btnGroupCopyProducts.getSelectedValue(), plpcIDs);
      usageCreator.start();

    } catch (Exception e) {
      ExceptionHandler.handle(e);
    }

    return true;
  }

  /**
   * Calls jbInitComponents first, then lays out one label and field per grid row; the radio
   * buttons and picker share a nested panel in the final row.
   */
  public void initializeMainPanel() throws Exception {
    jbInitComponents();
    int line = 1;

    mainPanel = new ABSGridBagPanel(getDialogInfo());

    mainPanel.addComponent(lblContract, line, 1);
    mainPanel.addComponent(txtContract, line++, 2, 5, 1);

    mainPanel.addComponent(lblContractOwner, line, 1);
    mainPanel.addComponent(txtContractOwner, line++, 2, 5, 1);

    mainPanel.addComponent(lblContractType, line, 1);
    mainPanel.addComponent(txtContractType, line++, 2, 5, 1);

    mainPanel.addComponent(lblContractCustomer, line, 1);
    mainPanel.addComponent(srfContractCustomer, line++, 2, 5, 1);

    mainPanel.addComponent(cbCopyPrices, line++, 2, 5, 1);

    mainPanel.addComponent(lblCopyProducts, line, 1);
    ABSGridBagPanel mainPanelCopyProducts = new ABSGridBagPanel(getDialogInfo());
    mainPanelCopyProducts.addComponent(btnGroupCopyProducts.getRBButton(0), 1, 1);
    mainPanelCopyProducts.addComponent(btnGroupCopyProducts.getRBButton(1), 1, 2);
    mainPanelCopyProducts.addComponent(txtContractProducts, 1, 4);
    mainPanel.addComponent(mainPanelCopyProducts, line, 2, 5, 1);
  }

  /**
   * Radio model whose label order fixes the values compared against COPY_ALL and COPY_SELECTION.
   */
  private static class CopyProductsBtnGroup extends ABSRBBtnGroupModel {
    public CopyProductsBtnGroup() {
      ABSResourceBundle res = ABSResourceBundle.getBundle("ContractCustomerAdd_Res");
      configureABSRBBtnGroup(false, new String[] { res.getString("rbAllActive"), res.getString("rbSelection") });
    }

  }

  /**
   * Runs the server-side product copy off the calling thread and registers itself as a listener on
   * its own progress dialog.
   */
  private class ContractCustomerAddThread extends Thread implements ABSProcessListener {
    private Contract contract = null;
    private boolean cbCopyPrices = false;

    /** Progress dialog shown while the products are added */
    JGenerationProgress progressDlg;
    private ContractProductsTable contractProductsTable;
    private int rbCopyProductSelected = -1;
    private ArrayList<Long> contractProductIDs = null;

    ContractCustomerAddThread(Contract contract, boolean cbCopyPrices, ContractProductsTable contractProductsTable, int rbCopyProductSelected, ArrayList<Long> contractProductIDs) throws RemoteException {
      // Daemon, so a copy still running does not keep the JVM alive.
      setDaemon(true);
      this.contract = contract;
      this.cbCopyPrices = cbCopyPrices;
      this.contractProductsTable = contractProductsTable;
      this.rbCopyProductSelected = rbCopyProductSelected;
      this.contractProductIDs = contractProductIDs;

      progressDlg = new JGenerationProgress(res.getString("titleAddNewCustomerToContract"), true, true);
      progressDlg.setSize(600, 300);
      progressDlg.setVisible(true);
      progressDlg.addABSProcessListener(this);

      // The callback object, named by this thread's hash code as a string, is attached to the
      // progress dialog and polled by a separate CallbackThread; run passes the same object to the
      // server through progressDlg.getCallbackObject().
      CallbackObject callbackObj = new CallbackObject("" + hashCode());
      progressDlg.setCallbackObject(callbackObj);
      CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
      callbackThread.start();
    }

    /**
     * Listener callbacks are left empty; the registration only ties the thread to the dialog's
     * process events.
     */
    public void processStarted() {
    }

    public void processFinished() {
    }

    /**
     * Reads the enclosing dialog's createNew at run time; a failed server call is reported in a
     * dialog, and the table is refreshed either way.
     */
    public void run() {
      try {
        ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).processAddProductsToContract(progressDlg.getCallbackObject(), contract, cbCopyPrices, rbCopyProductSelected, contractProductIDs, createNew);
      } catch (Exception ex) {
        ExceptionHandler.handleWithDialog(ex, res.getString("msgFailed_to_terminate"));
      }
      // The table is absent when the form was opened without one
      if (contractProductsTable != null) {
        contractProductsTable.actionRefreshGrid();
      }
    }

  }

}
