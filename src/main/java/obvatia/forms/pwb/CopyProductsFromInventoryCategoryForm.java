/*
 * Dialog that copies the products of one inventory category into a target category. The user picks
 * a source customer and then one of that customer's categories. Choosing a customer fires
 * actionPerformed, which refills the category combo and enables OK only when the combo has
 * entries. actionOk then starts a background daemon thread that calls the server's copy operation,
 * passing a callback object that feeds a progress dialog. When the progress dialog reports
 * completion, the thread reloads the owning products table with the target category's products,
 * using the target category and table stored in the outer fields.
 */
package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.pwb.InventoryCategory;
import obvatia.bl.pwb.InventoryCategoryProduct;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class CopyProductsFromInventoryCategoryForm extends ABSSelectionDialog implements ActionListener {
  /**
   * Assigned only in initializeMainPanel, so every lookup in the constructor and in the copy
   * thread depends on that method having run first.
   */
  private transient ABSResourceBundle res;

  private JABSRedisplayField txtInventoryCategory;
  private JABSCustomerSearchField srfCopyFromCustomer;
  private InventoryCategoryComboBox cmbFromInventoryCategory;
  private JABSCheckBox cbEraseProductsBeforeCopying;
  private InventoryCategory ic;
  private JABSTablePanel tablePanel;
  /**
   * Created by each copy thread's constructor and read again in its run and failure paths, so it
   * refers to the most recently started copy.
   */
  private JGenerationProgress progressDlg;  // Dialog with Progress indicator

  /**
   * Uses the main frame as owner and supplies neither a target category nor a table to refresh.
   */
  public CopyProductsFromInventoryCategoryForm(DTODialogInfo dialogInfo) {
    this(dialogInfo, MainFrame.getInstance(), null, null);
  }

  public CopyProductsFromInventoryCategoryForm(DTODialogInfo dialogInfo, Frame frame, InventoryCategory ic, JABSTablePanel tablePanel) {
    super(dialogInfo, frame);
    // res and txtInventoryCategory are assigned only in initializeMainPanel, so they must already
    // exist when these lines run.
    setTitle(res.getString("titleCopyProductsFromInventoryCategory"));
    this.ic = ic;
    this.tablePanel = tablePanel;
    if (ic != null) {
      txtInventoryCategory.setText(ic.getCategoryCode(), ic.getDescription());
    }
  }

  @Override
  public void initializeMainPanel() throws Exception {
    res = ABSResourceBundle.getBundle("ClientCategories_Res");
    JLabel lblInventoryCategory = new JLabel();
    lblInventoryCategory.setText(res.getString("lblInventoryCategory_Text"));
    txtInventoryCategory = new JABSRedisplayField();
    txtInventoryCategory.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    lblInventoryCategory.setLabelFor(txtInventoryCategory);
    JLabel lblCopyFromCustomer = new JLabel();
    lblCopyFromCustomer.setText(res.getString("lblCopyFromCustomer"));
    srfCopyFromCustomer = new JABSCustomerSearchField(getDialogInfo());
    srfCopyFromCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    srfCopyFromCustomer.setFilterForActive(false);
    srfCopyFromCustomer.setFilterForDefaultBU(true);
    srfCopyFromCustomer.setFilterForPWB(true);
    lblCopyFromCustomer.setLabelFor(srfCopyFromCustomer);
    // Registers this form so that choosing a customer refills the source category combo in
    // actionPerformed.
    srfCopyFromCustomer.addActionListener(this);
    JLabel lblFromInventoryCategory = new JLabel();
    lblFromInventoryCategory.setText(res.getString("lblInventoryCategory_Text"));
    cmbFromInventoryCategory = InventoryCategoryComboBox.createComboBox(getDialogInfo());
    cmbFromInventoryCategory.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    lblFromInventoryCategory.setLabelFor(cmbFromInventoryCategory);
    cbEraseProductsBeforeCopying = new JABSCheckBox();
    cbEraseProductsBeforeCopying.setText(res.getString("cbEraseProductsBeforeCopying"));

    mainPanel = new ABSGridBagPanel(getDialogInfo());
    mainPanel.addComponent(lblInventoryCategory, 1, 1);
    mainPanel.addComponent(txtInventoryCategory, 1, 2);
    mainPanel.addComponent(lblCopyFromCustomer, 2, 1);
    mainPanel.addComponent(srfCopyFromCustomer, 2, 2);
    mainPanel.addComponent(lblFromInventoryCategory, 3, 1);
    mainPanel.addComponent(cmbFromInventoryCategory, 3, 2);
    mainPanel.addFilledComponent(cbEraseProductsBeforeCopying, 4, 2);

    // OK stays disabled until a customer with at least one category is picked.
    btnOk.setEnabled(false);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == srfCopyFromCustomer) {
      Customer selCustomer = srfCopyFromCustomer.getSelectedCustomer();
      if (selCustomer != null) {
        // Reloads the source combo for the chosen customer, passing the target category's
        // invoicing value along with the customer ID.
        cmbFromInventoryCategory.refresh(selCustomer.getID(), ic.getUseForInvoicing());
        if (cmbFromInventoryCategory.getModel() != null) {
          // Example: 0 categories shows an error and keeps OK disabled, 1 is selected
          // automatically, and 3 leave the choice to the user with OK enabled.
          if (cmbFromInventoryCategory.getModel().getSize() < 1) {
            JOptionPane.showMessageDialog(this, res.getString("msgNoInventoryCategory"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
          } else if (cmbFromInventoryCategory.getModel().getSize() == 1) {
            cmbFromInventoryCategory.setSelectedIndex(0);
          }
          btnOk.setEnabled(cmbFromInventoryCategory.getModel().getSize() > 0);
        }
      } else {
        // Clearing the customer also empties the combo, so a previous customer's category cannot
        // be copied.
        cmbFromInventoryCategory.clearField();
        btnOk.setEnabled(false);
      }
    }
  }

  @Override
  public void actionCancel() {
    super.actionCancel();
    // Tells the owning table the dialog is gone, as actionOk does after starting a copy.
    if (tablePanel != null) { tablePanel.dialogClosed(); }
  }

  @Override
  public boolean actionOk() {
    // Both a source category and a customer are required; otherwise nothing starts and false is
    // returned.
    if (cmbFromInventoryCategory.getSelectedItem() != null && srfCopyFromCustomer.getSelectedCustomer() != null) {
      try {
        // Копираме продуктите. Ако трябва да се изтриват по-напред - по-назад - там си е
        CopyProductsFromInventoryCategoryThread t = new CopyProductsFromInventoryCategoryThread(((InventoryCategory)cmbFromInventoryCategory.getSelectedItem()).getID(),
                                                                                                cbEraseProductsBeforeCopying.isSelected(), ic);
        // Returns right after starting the thread, so the copy is still running when success is
        // reported; the table is refilled later in processFinished.
        t.start();
      } catch (Exception ex) {
        // Failures while building the thread or its progress dialog are reported and the method
        // returns false.
        ExceptionHandler.handle(ex);
        return false;
      }
      if (tablePanel != null) { tablePanel.dialogClosed(); }
      return true;
    }
    return false;
  }

  /**
   * Sends the copy to the server off the calling thread and listens to the progress dialog for the
   * end of the process.
   */
  private class CopyProductsFromInventoryCategoryThread extends Thread implements ABSProcessListener {
    long fromInventoryCategoryID,
         toInventoryCategoryID,
         toCustomerID;
    boolean eraseProducts;
    int useForInvoicing;
    InventoryCategory ic;

    /**
     * Runs on the caller's thread. It captures the target IDs and invoicing value, opens the
     * progress dialog, hooks this thread in as its listener and starts a CallbackThread bound to a
     * new callback object, all before run is called.
     */
    CopyProductsFromInventoryCategoryThread(long fromInventoryCategoryID, boolean eraseProducts, InventoryCategory ic) {
      // Daemon, so a copy still in progress does not keep the JVM alive.
      this.setDaemon(true);
      toInventoryCategoryID = ic.getID();
      toCustomerID = ic.getCustomer().getID();
      this.fromInventoryCategoryID = fromInventoryCategoryID;
      this.eraseProducts = eraseProducts;
      useForInvoicing = ic.getUseForInvoicing();
      this.ic = ic;

      progressDlg = new JGenerationProgress(res.getString("titleCopyProductsFromInventoryCategory"), true, true);
      progressDlg.setSize(600, 300);
      progressDlg.setVisible(true);
      progressDlg.addABSProcessListener(this);

      // The callback object is named after this thread's hash code, giving each copy its own name.
      CallbackObject callbackObj = new CallbackObject("" + this.hashCode());
      progressDlg.setCallbackObject(callbackObj);

      CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
      callbackThread.start();
    }

    @Override
    public void run() {
      try {
        // Progress flows back through the callback object created in the constructor;
        // eraseProducts tells the server whether to remove existing products before copying.
        ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).copyProductsFromInventoryCategory(progressDlg.getCallbackObject(), fromInventoryCategoryID, toInventoryCategoryID, toCustomerID, eraseProducts, useForInvoicing);
      } catch (Exception ex) {
        // On failure the progress dialog is closed before the error dialog is shown.
        progressDlg.dispose();
        ExceptionHandler.handleWithDialog(ex, res.getString("titleCopyProductsFromInventoryCategory"));
      }
    }

    @Override
    public void processStarted() {
    }

    @Override
    public void processFinished() {
      try {
        // Only the target category's products are reloaded; the cast requires the table passed in
        // to be a ProductsPerInventoryCategoryTable.
        if (tablePanel != null) {
          ((ProductsPerInventoryCategoryTable)tablePanel).populate(ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericLoadAll(ic.getID(), InventoryCategoryProduct.class));
        }
      } catch (Exception ex) {
        ExceptionHandler.handleWithDialog(ex, res.getString("titleCopyProductsFromInventoryCategory"));
      }
    }
  }
}
