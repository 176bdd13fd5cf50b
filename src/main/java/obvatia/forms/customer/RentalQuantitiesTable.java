/*
 * Grid panel listing the product-list-per-distribution-point records of one distribution point,
 * loaded from the contract manager. A checkbox filter shows only positive rental quantities, and
 * rows open in an inventory adjustments dialog. When the BILLINGMETHOD6 module is installed, rows
 * whose customer product list uses billing method 6 cannot be opened, and the modify button is
 * disabled while one is current. setDistributionPoint must be called before loading. Without it
 * getCollection returns an empty list and getHeaderForPrint returns null.
 */
package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.models.customer.RentalQuantitiesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class RentalQuantitiesTable extends JABSTablePanel {
  ABSResourceBundle res;
  DistributionPoint dp;
  protected JCheckBox cbOnlyShowRentalQtyPositive;
  private boolean hasBillingMethod6Module;

  public RentalQuantitiesTable(DTODialogInfo dialogInfo) {
    // res is assigned only in createAddToolPanel, so that method must have run before the next
    // line uses res.
    super(dialogInfo, true, 98);

    setReportTitle(res.getString("Rental_Quantities"));

    initAndConfigureTableForBM6();
  }

  private void initAndConfigureTableForBM6() {
    hasBillingMethod6Module = ProxyAppServer.getInstance().hasModule(ABSModules.BILLINGMETHOD6);

    if(hasBillingMethod6Module) {
      // The listener is added only with the module, so that modify is re-evaluated on every
      // selection change.
      getTable().getSelectionModel().addListSelectionListener(e -> refreshButtons());
    }
  }

  public void deleteRecord(long id) throws Exception {
  }

  protected void createAddToolPanel() {
    res = ABSResourceBundle.getBundle("StandardDelivery_Res");
    addToolPanel = new JPanel();
    cbOnlyShowRentalQtyPositive = new JCheckBox(res.getString("Only_show_0"));
    // Each toggle pushes the checkbox state into the model's filter and reloads the grid.
    cbOnlyShowRentalQtyPositive.addItemListener(ie -> {
      ((RentalQuantitiesTableModel)tableModel).setFilterRentalQtyPositive(cbOnlyShowRentalQtyPositive.isSelected());
      actionRefreshGrid();
    });
    // Set after the listener is attached. The change from unselected fires the item event, so the
    // model starts with the filter on.
    cbOnlyShowRentalQtyPositive.setSelected(true);
    addToolPanel.add(cbOnlyShowRentalQtyPositive);
  }

  protected IABSTableModel initTableModel() {
    return new RentalQuantitiesTableModel();
  }

  /**
   * Only model columns 0-6 and 13-15 are shown, with preferred widths in pixels. Model columns
   * 7-12 have no view column.
   */
  protected TableColumnModel initTableColumnModel() {
    TableColumnModel tcm = new DefaultTableColumnModel();
    tcm.addColumn(new TableColumn(0, 75));
    tcm.addColumn(new TableColumn(1, 90));
    tcm.addColumn(new TableColumn(2, 120));
    tcm.addColumn(new TableColumn(3, 100));
    tcm.addColumn(new TableColumn(4, 120));
    tcm.addColumn(new TableColumn(5, 100));
    tcm.addColumn(new TableColumn(6, 120));
    tcm.addColumn(new TableColumn(13, 75));
    tcm.addColumn(new TableColumn(14, 75));
    tcm.addColumn(new TableColumn(15, 75));
    return tcm;
  }

  /**
   * On a server error the exception is reported and an empty list is returned, so the grid shows
   * no rows instead of failing.
   */
  public Collection getCollection(SelectionCriteria conditions) throws Exception {
    if(dp != null) {
      try {
        return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).
                  getPLPDCollectionForInventoryTab(conditions, dp.getID());
      } catch (Exception ex) {
        ExceptionHandler.handle(ex);
        return new ArrayList();
      }
    }
    else {
      return new ArrayList();
    }
  }

  public void setDistributionPoint(DistributionPoint dp) {
    this.dp = dp;
  }

  @Override
  protected DataEntryFormIC createDataEntryDialog() throws Exception {
    return new InventoryAdjustmentsDialog(getDialogInfo(), getAccessLevel(),
                                          tableModel, !hasBillingMethod6Module);
  }

  @Override
  protected void openDialogFromExistingRow(int mode) throws Exception {
    // The dialog is created on first use and then reused.
    if (dataEntryDialog == null) {
      dataEntryDialog = createDataEntryDialog();
    }

    int row = table.getSelectedRow();
    if (row < 0) {
      JOptionPane.showMessageDialog(this, res.getString("msgThere_is_no_row"),
                                    res.getString("Warning"), JOptionPane.WARNING_MESSAGE);
      return;
    }

    // The billing-method-6 check runs only after a row is confirmed selected. Those rows get a
    // warning instead of the dialog.
    if(isBM6Product()) {
      JOptionPane.showMessageDialog(this,
                                    res.getString("msgCannotOpenForBM6"),
                                    res.getString("Warning"),
                                    JOptionPane.WARNING_MESSAGE);
      return;
    }

    super.openDialogFromExistingRow(mode);
  }

  /**
   * Any null along the chain from distribution point to department to customer, including an unset
   * point, makes this return null instead of a header.
   */
  public ArrayList getHeaderForPrint() {
    try {
      ArrayList header = new ArrayList();
      header.add(new ABSPrintGridHeaderRow(res.getString("Customer"),
                                           dp.getDepartment().getCustomer().getNumber(),
                                           dp.getDepartment().getCustomer().getName()));
      header.add(new ABSPrintGridHeaderRow(res.getString("Department1"),
                                           dp.getDepartment().getNumber(),
                                           dp.getDepartment().getDescription()));
      header.add(new ABSPrintGridHeaderRow(res.getString("Consumption_Point3"),
                                           dp.getDistributionPointNumber(),
                                           dp.getDescription()));
      return header;
    } catch (NullPointerException e) {
      return null;
    }
  }

  /**
   * Reads the model row from the table's model index iterator. It is true only when the module is
   * present and that row's customer product list has billing method 6.
   */
  private boolean isBM6Product() {
    if (hasBillingMethod6Module && table != null && tableModel != null &&
        table.getModelIndexIterator() != null) {
      int currentIndex = table.getModelIndexIterator().getCurrentIndex();
      if(currentIndex >= 0) {
        ProductListPerDistributionPoint currentPLPDP =
                (ProductListPerDistributionPoint)tableModel.getObjectAt(currentIndex);
        return currentPLPDP != null && currentPLPDP.getPLPC() != null &&
               currentPLPDP.getPLPC().getBillingMethod() == 6;
      }
    }
    return false;
  }

  private void refreshButtons() {
    // Access level 0 counts as full access. Modify is enabled only with full access, a non-empty
    // grid and a current row that is not billing method 6.
    boolean fullAccess = (getAccessLevel() == 0);
    boolean gridFilled = tableModel.getRowCount() != 0;

    btnModify.setEnabled(fullAccess && gridFilled && !isBM6Product());
  }
}
