/*
 * Shows BatchJobContent rows in eight non-editable columns: customer number and name, department
 * number and description, bulk flag, planned delivery date, other linked batch and status.
 * getColumnClass maps the status column to the nested StatusRBBtnGroup, whose localized labels
 * come from the same bundle as the headers.
 */
package obvatia.models.scan;

import obvatia.bl.scan.BatchJobContent;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

/**
 * This model is based on wizz? collections, there is no need to execute setValueAt method
 */

public class BatchJobContentTableModel extends ABSPOTableModel {

  /**
   * Shared header bundle. getColumnName reloads it if it is ever null.
   */
  ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");

  public Object getValueAt(int row, int col) {
    // The customer is reached through the department with no null checks, so the row must have a
    // department with a customer.
    BatchJobContent bjc = (BatchJobContent) getObjectAt(row);
    switch (col) {
      case 0:
        return bjc.getDepartment().getCustomer().getNumber();
      case 1:
        return bjc.getDepartment().getCustomer().getName();
      case 2:
        return bjc.getDepartment().getNumber();
      case 3:
        return bjc.getDepartment().getDescription();
      case 4:
        return bjc.isBulk();
      case 5:
        return bjc.getPlannedDeliveryDate();
      case 6:
        return bjc.getOtherBatchLinkedToDepartment();
      case 7:
        return bjc.getStatus();
    }
    return null;
  }

  /**
   * All cells are read-only, so edits never reach setValueAt.
   */
  public boolean isCellEditable(int row, int col) {
    return false;
  }

  public int getColumnCount() {
    return 8;
  }

  public String getColumnName(int col) {
    if (res == null) {
      res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");
    }
    switch (col) {
      case 0:
        return res.getString("Customer_");
      case 1:
        return res.getString("Name");
      case 2:
        return res.getString("Dept_");
      case 3:
        return res.getString("Description");
      case 4:
        return res.getString("Bulk");
      case 5:
        return res.getString("Del_Date");
      case 6:
        return res.getString("Other_Batch_");
      case 7:
        return res.getString("Status");
      default:
        return "";
    }
  }

  /**
   * Columns 1, 3 and 6 fall to the default String type.
   */
  public Class getColumnClass(int col) {
    switch (col) {
      case 0:
        return Long.class;
      case 2:
        return Long.class;
      case 4:
        return Boolean.class;
      case 5:
        return Date.class;
      case 7:
        return StatusRBBtnGroup.class;
      default:
        return String.class;
    }
  }

  /**
   * Radio-button model for the status column. Its labels are built in the order of the bundle keys
   * New, In_Progress, Released and Processed.
   */
  public static class StatusRBBtnGroup extends ABSRBBtnGroupModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");

    public StatusRBBtnGroup() {
      configureABSRBBtnGroup(new String[] {res.getString("New"), res.getString("In_Progress"),
                             res.getString("Released"), res.getString("Processed")});
    }
  }
}
