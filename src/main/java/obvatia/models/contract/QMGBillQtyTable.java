/*
 * Table panel for the billing quantity tab of a QMG limit, built on QMGBasicTable. It supplies a
 * QMGBillQtyTableModel, adds a view column for model column 11 (bill quantity) with a number
 * editor, and takes the maximum from getMaxBillingQuantity. After the user confirms, setMaxAction
 * asks the contract manager to create or update the limit and set the maximum fixed rental
 * quantity for the selected delivery lines. It then stores the returned id on the parent object,
 * clears the changed flag and refreshes.
 */
package obvatia.models.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractProductQMGLimit;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.NumberCellEditor;
import obvatia.util.ExceptionHandler;

import javax.swing.JOptionPane;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class QMGBillQtyTable extends QMGBasicTable {

   public QMGBillQtyTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
      super(dialogInfo, parentDataEntryForm);
      setTitle(res.getString("titleBillQty"));
   }

   protected IABSTableModel initTableModel() {
      return new QMGBillQtyTableModel(getDialogInfo());
   }

   protected TableColumnModel initTableColumnModel() {
      TableColumnModel initTableColumnModel = super.initTableColumnModel();
      // Adds a view column bound to model index 11, the bill quantity, 75 pixels wide.
      initTableColumnModel.addColumn(new TableColumn(11, 75));
      return initTableColumnModel;
   }

   protected int getMax(ContractProductQMGLimit obj) {
      return obj.getMaxBillingQuantity();
   }

   protected int getTabNo() {
      return 2;
   }

   protected void configureTable() {
      // Installs the number editor on column 11, the editable column the model adds.
      NumberCellEditor nce = NumberCellEditor.createNumberCellEditor(5, true);
      table.setCellEditor(11, nce);
   }

   protected void setMaxAction() {
      int selectedOption = JOptionPane.showConfirmDialog(this, res.getString("msgAreYouSureToChangeFixedRentalQtyToMax"),
            res.getString("titleQuestion"), JOptionPane.YES_NO_OPTION);
      // Any answer other than yes, including closing the dialog, leaves everything unchanged.
      if (selectedOption != JOptionPane.YES_OPTION) {
         return;
      }
      try {
         long contractProductQMGLimitId = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
               .createUpdateQMGLimitAndSetCustomerMaxFixedRentalQty(getSelectedSDLs(),
                     (ContractProductQMGLimit) getParentObjectSimple());
         // Writes the server's id back so the parent object carries the id of the created or
         // updated limit.
         getParentObjectSimple().setID(contractProductQMGLimitId);
      } catch (ServerArchipelException e) {
         ExceptionHandler.handle(e);
      }
      // The changed flag is cleared and the table refreshed even when the server call failed and
      // the exception was handled.
      getParentPresentationObject().setSomethingChanged(false);
      actionRefresh();
   }

}
