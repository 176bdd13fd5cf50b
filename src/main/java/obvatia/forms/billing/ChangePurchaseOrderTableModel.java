/*
 * Backs the change-PO grid: every row is a DTOContractPONumber, shown as four columns for the id,
 * PO number, invoiced value and new PO number. Only the new-PO cell is editable, and only for rows
 * whose PO list is enabled. An edit stores the chosen DTO on the row object. A nested one-column
 * model and a static factory supply the combo that the table's cell editor shows.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.contract.DTOContractPONumber;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSActiveRowTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class ChangePurchaseOrderTableModel extends ABSPOTableModel
    implements IABSActiveRowTableModel {

  /**
   * This bundle is static so the nested combo model can share it.
   */
  private static transient ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");

  /**
   * These indexes are model column positions, and the table's column model, renderer and editor
   * all rely on them.
   */
  public static final int PO_ID_INDEX = 0;
  public static final int PO_NUMBER_INDEX = 1;
  public static final int INVOICED_VALUE_INDEX = 2;
  public static final int NEW_PO_NUMBER_INDEX = 3;

  @Override
  public boolean isRowActive(int row) {
    return true;
  }

  @Override
  public Object getValueAt(int row, int col) {

    // Get contract PO object
    DTOContractPONumber contractPO = (DTOContractPONumber) getObjectAt(row);

    Object value;

    switch (col) {
      case PO_ID_INDEX:
        value = contractPO.getID();
        break;

      case PO_NUMBER_INDEX:
        value = contractPO.getPoNumber();
        break;

      case INVOICED_VALUE_INDEX:
        value = contractPO.getInvoicedValue();
        break;

      case NEW_PO_NUMBER_INDEX:
        // The cell displays the replacement's PO number, or an empty string when none has been
        // chosen, never the DTO itself.
        value = (contractPO.getNewPONumber() !=  null) ? contractPO.getNewPONumber().getPoNumber() : "";
        break;

      default:
        value = null;
        break;
    }
    return value;
  }

  @Override
  public void setValueAt(Object value, int row, int col) {
    DTOContractPONumber contractPO = (DTOContractPONumber) getObjectAt(row);
    // A null value is ignored, so the editor cannot clear a replacement once it is set. A non-null
    // value must be a DTOContractPONumber.
    if (col == NEW_PO_NUMBER_INDEX && value != null) {
      DTOContractPONumber selectedPO = (DTOContractPONumber) value;
      contractPO.setNewPONumber(selectedPO);
      updateObject(row, contractPO);
    }
  }


  @Override
  public String getColumnName(int col) {

    String columnName;

    // There is no case for PO_ID_INDEX, so the hidden id column falls to an empty header.
    switch (col) {

      case PO_NUMBER_INDEX:
        columnName = res.getString("colPONumber");
        break;

      case INVOICED_VALUE_INDEX:
        columnName = res.getString("colInvoicedValue");
        break;

      case NEW_PO_NUMBER_INDEX:
        columnName = res.getString("colNewPONumber");
        break;

      default:
        columnName = "";
        break;
    }
    return columnName;
  }

  @Override
  public boolean isCellEditable(int row, int col) {
    DTOContractPONumber dtoContractPONumber = (DTOContractPONumber) getObjectAt(row);
    // Editability is decided per row by the DTO's flag, and only for the new-PO column.
    return (col == NEW_PO_NUMBER_INDEX && dtoContractPONumber.isEnablePONumbersList());
  }

  @Override
  public boolean isColumnSuposeToShow(int columnIndex) {
    // Only the id column is hidden, and every other index is reported as visible.
    boolean visibility;
    switch (columnIndex) {
      case PO_ID_INDEX:
        visibility = false;
        break;
      default:
        visibility = true;
    }
    return visibility;
  }

  @Override
  public int getColumnCount() {
    // This count must cover indexes 0 to 3 above.
    return 4;
  }

  @Override
  public Class getColumnClass(int col) {
    Class columnClass;
    switch (col) {
      case PO_ID_INDEX:
        columnClass = Long.class;
        break;

      case PO_NUMBER_INDEX:
        columnClass = String.class;
        break;

      case INVOICED_VALUE_INDEX:
        columnClass = Double.class;
        break;

      case NEW_PO_NUMBER_INDEX:
        columnClass = String.class;
        break;

      default:
        columnClass = String.class;
    }
    return columnClass;
  }

  /**
   * Create a new PO Number Combo Box.
   *
   * @param dialogInfo
   * @param dataForComboBox
   * @return
   */
  public static JABSComboBox createNewPONumberComboBox(DTODialogInfo dialogInfo,
      ArrayList<DTOContractPONumber> dataForComboBox) {

    // The list is wrapped in a one-column model, so the combo lists each entry by its PO number
    // through NewPONumberComboBoxModel.getValueAt.
    NewPONumberComboBoxModel cmbModel = new NewPONumberComboBoxModel();
    cmbModel.setDataArray(dataForComboBox);

    return new JABSComboBox(dialogInfo, cmbModel);
  }


  public static final class NewPONumberComboBoxModel extends ABSPOTableModel {

    @Override
    public int getColumnCount() {
      return 1;
    }

    @Override
    public String getColumnName(int col) {
      String columnName;
      switch (col) {
        case 0:
          columnName = res.getString("colNewPONumber");
          break;
        default:
          columnName = null;
          break;
      }
      return columnName;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

      DTOContractPONumber obj = (DTOContractPONumber) getObjectAt(rowIndex);

      // A null row object yields null for its value, and any column other than 0 also yields null.
      if (obj == null) {
        return null;
      }
      if (columnIndex == 0) {
        return obj.getPoNumber();
      }
      return null;
    }
  }

}
