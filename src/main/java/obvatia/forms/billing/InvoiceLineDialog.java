/*
 * Data-entry dialog for a single invoice line, built on a JInvoiceLine presentation object. After
 * the superclass reports a successful save, close or record move, the dialog pushes the change out
 * to the surrounding line table and the parent header form. Saving swaps the auto-replacement line
 * in the table model and repopulates the line tables when the parent is in mode 2. It also
 * recomputes the total for an adjust header and resets customer, cost-center and purchase-order
 * fields for a maintain header. Record moves only ask a maintain header parent to refresh its line
 * data.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.billing.InvoiceLineProduct;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.Iterator;
import java.util.List;

/**
 * <p>Title: InvoiceLine Dialog</p>
 * <p>Description: Dialog window connected with JInvoiceLine</p>
 */

public class InvoiceLineDialog extends JDataEntryDialog {
  /** Localization of properties */
  transient ABSResourceBundle res = ABSResourceBundle.getBundle(
      "MaintainInvoices_Res");
  boolean isAdjust = false;
  private InvoiceLineTable invoiceLineTable;
  /**
   * Constructor to build dialog used for all modes
   * @throws Exception
   */
  public InvoiceLineDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel, boolean dbAccessEnabled, boolean isAdjust) throws Exception {
    super(dialogInfo, accessLevel, myModel, dbAccessEnabled);
    setTitleForm(res.getString("titleInvoice_Line"));
    this.isAdjust = isAdjust;
    // When the flag is false, the presentation object is left untouched.
    if (isAdjust) {
      ( (JInvoiceLine)absPresentationObject).setIsAdjust(isAdjust);
    }
  }

  public InvoiceLineDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
    this(dialogInfo, accessLevel, myModel, true, false);
  }

  /**
   * This table reference is separate from tablePanel and is repopulated after each save in which
   * the parent is in mode 2.
   */
  public InvoiceLineDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel, InvoiceLineTable invoiceLineTable) throws Exception {
    this(dialogInfo, accessLevel, myModel, true, false);
    this.invoiceLineTable = invoiceLineTable;
  }

  /**
   * Returns JInvoiceLine presentationObject
   * @return JABSPresentationObject
   */
  protected JABSPresentationObject createPresentationObject() {
    return new JInvoiceLine(getDialogInfo());
  }

  /**
   * Closes window
   * @return boolean
   */
  public synchronized boolean actionClose() {
    if (super.actionClose()) {
      // After a successful close in an InvoiceLineTable, a current object that is not an
      // InvoiceLineProduct is replaced by a new empty InvoiceLineProduct.
      if (!(absPresentationObject.getObject() instanceof InvoiceLineProduct) && tablePanel instanceof InvoiceLineTable){
        getPresentationObject().setCurrentObject(new InvoiceLineProduct());
      }

      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Save presentationObject
   * @return boolean
   */
  public boolean actionSave() {
    // Follow-up work runs only after the superclass save succeeds. Its own errors are handled
    // inside saveInvoiceLine and do not change the true result.
    if (super.actionSave()) {
      saveInvoiceLine();
      return true;
    }
    else {
      return false;
    }
  }

  public synchronized boolean actionFirst() {
    if (super.actionFirst()) {
      refreshDataForInvoiceLines();
      return true;
    }
    return false;
  }

  public synchronized boolean actionLast() {
    if (super.actionLast()) {
      refreshDataForInvoiceLines();
      return true;
    } else {
      return false;
    }
  }

  public synchronized boolean actionNext() {
    if (super.actionNext()) {
      refreshDataForInvoiceLines();
      return true;
    } else {
      return false;
    }
  }

  public synchronized boolean actionPrevious() {
    if (super.actionPrevious()) {
      refreshDataForInvoiceLines();
      return true;
    } else {
      return false;
    }
  }

  private void refreshDataForInvoiceLines() {
    // Only a JMaintainInvoiceHeader parent is refreshed; any other parent type is ignored.
    if (tablePanel.getParentPresentationObject() instanceof JMaintainInvoiceHeader) {
      JMaintainInvoiceHeader jMaintainInvoiceHeader = (JMaintainInvoiceHeader) tablePanel.getParentPresentationObject();
      jMaintainInvoiceHeader.refreshDataForInvoiceLines();
    }
  }
  /**
   * Saves InvoiceLine and refreshes the related table and parent header
   */

  private void saveInvoiceLine() {
    try {
      InvoiceLineProduct invLine = null;
      if (absPresentationObject.getCurrentObject() instanceof InvoiceLineProduct)
        invLine = (InvoiceLineProduct) absPresentationObject.
           getCurrentObject();
      if (invLine != null) {
        // The old auto-replacement row is removed by matching both its ID and its AUTO_REPLACEMENT
        // type. Its ID is then raised by one, and it is re-added and the table re-sorted. For
        // example, a replacement line with ID 40 removes that row and returns as ID 41. If no row
        // matches, nothing is removed but the line is still added.
        if (invLine.getAutoReplacementInvoiceLine() != null) {
          for (int rowAdj = 0; rowAdj < tableModel.getRowCount(); rowAdj++) {
            boolean isLineOK = ( (InvoiceLine)tableModel.getObjectAt(rowAdj)).getID() == invLine.getAutoReplacementInvoiceLine().getID();
            if ( ( (InvoiceLine)tableModel.getObjectAt(rowAdj)).getInvoiceLineType().getType() == InvoiceLineType.AUTO_REPLACEMENT &&
                isLineOK) {
              tableModel.removeRow(rowAdj);
              // Stops at the first match, since removing a row shifts the indexes of the rows
              // after it.
              break;
            }
          }
          invLine.getAutoReplacementInvoiceLine().setID(invLine.
              getAutoReplacementInvoiceLine().getID() + 1);
          tableModel.addObject(invLine.getAutoReplacementInvoiceLine());
          table.sort();
        }
      }

      // With no parent, modify mode is assumed; otherwise it holds only when the parent's mode
      // equals 2.
      boolean parentInModifyMode = true;
      if (tablePanel.getParentPresentationObject() != null) {
    	  parentInModifyMode = tablePanel.getParentPresentationObject().getMode() == 2;
      }
      // Reloads the line table from the server for the parent's ID, but only when database access
      // is enabled.
      if (tablePanel instanceof InvoiceLineTable && dbAccessEnabled && parentInModifyMode) {
        ( (InvoiceLineTable)tablePanel).populate(getParentObject().getID());
      }

      if (tablePanel instanceof InvoiceLineAdjustTable){
        JABSPresentationObject parentPresObj = tablePanel.getParentPresentationObject();
        List invoiceLines = getTableModel().getDataArray();
        if (invoiceLines != null) {
          // The sum counts lines not flagged 'D' that are extended, using the adjustment amount
          // when an adjustment reason is set. For example, an adjusted line with 30 and a plain
          // line with 50 give 80.
          if (parentPresObj instanceof JAdjustInvoiceHeader && ( (JAdjustInvoiceHeader) parentPresObj).autoRecalculateTaxesAndSpecialCharges()) {
            double newComputedAmount = 0;
            for (Iterator it = invoiceLines.iterator(); it.hasNext(); ) {
              InvoiceLine il = (InvoiceLine) it.next();
              if (il.getDbFlag() != 'D' && il.isExtend()) {
                newComputedAmount += il.getAdjustmentReason() != null ? il.getAdjustmentAmount(): il.getAmount();
              }
            }
            ( (JAdjustInvoiceHeader) parentPresObj).setComputedFieldValue(newComputedAmount);
            ( (JAdjustInvoiceHeader) parentPresObj).calculateTotalTaxAmountFromLines();
          }
        }
        if (parentPresObj instanceof JAdjustInvoiceHeader){
          // The purchase order field is refreshed only when the CONTRACTPO module is present.
          boolean hasContractPO = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTPO);
          if (hasContractPO) {
            ( (JAdjustInvoiceHeader)tablePanel.getParentPresentationObject()).
                setTxtPurchaseOrder( (InvoiceHeader) parentPresObj.getObject());
          }
        }
      }
      if (invoiceLineTable != null && parentInModifyMode) {
        invoiceLineTable.populate();
      }
      // The add button stays enabled unless the parent invoice type equals 8, and is checked only
      // when this dialog is in mode 2.
      if (invoiceLineTable != null && getMode() == 2) {
        invoiceLineTable.setEnabledAddButton(
            ( (InvoiceHeader) getParentObject()).getInvoiceType() !=
            8);
      }
      if (tablePanel.getParentPresentationObject() instanceof JMaintainInvoiceHeader) {
        JMaintainInvoiceHeader jMaintainInvoiceHeader = (JMaintainInvoiceHeader) tablePanel.getParentPresentationObject();
        // The cost center group combo is enabled only while the table has no lines, and only when
        // the split level is 4 and the header has a cost center group.
        if ( ( (InvoiceHeader) getParentObject()).getSplitLevel() ==
            4 && 
            jMaintainInvoiceHeader.hasCostCenterGroup) {
          jMaintainInvoiceHeader.cmbCostCenterGroup.setEnabled(tablePanel.
              getTableModel().getDataArray().isEmpty());
        }
        jMaintainInvoiceHeader.enableCustomerAndCostCenter(tablePanel.
            getTableModel().getDataArray().isEmpty());
        jMaintainInvoiceHeader.setTxtPurchaseOrder();
        jMaintainInvoiceHeader.refreshDataForInvoiceLines();
      }
      if (!(absPresentationObject.getObject() instanceof InvoiceLineProduct) && tablePanel instanceof InvoiceLineTable){
        getPresentationObject().setCurrentObject(new InvoiceLineProduct());
      }
    }
    catch (Exception e) {
      // Any exception is reported and swallowed, so actionSave still returns true.
      ExceptionHandler.handle(e);
    }
  }
}
