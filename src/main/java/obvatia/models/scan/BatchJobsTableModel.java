/*
 * Shows BatchJob rows in four non-editable columns: batch number, maximum delivery date, status
 * and the workstation the batch is in use at. The status column is typed as the nested
 * StatusRBBtnGroup, which has two localized labels.
 */
package obvatia.models.scan;

import obvatia.bl.scan.BatchJob;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

/**
 * This model is based on wizz? collections, there is no need to execute setValueAt method
 */

public class BatchJobsTableModel extends ABSPOTableModel {

  /**
   * Header bundle. getColumnName reloads it if it is null.
   */
  ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");

  public Object getValueAt(int row, int col) {
    BatchJob bj = (BatchJob) getObjectAt(row);
    switch (col) {
      case 0:
        return bj.getBatchNumber();
      case 1:
        return bj.getMaxDeliveryDate();
      case 2:
        return bj.getStatus();
      case 3:
        // This column has no case in getColumnClass, so it is typed String.
        return bj.getUseAtWorkstation();
    }
    return null;
  }

  /**
   * No cell is editable.
   */
  public boolean isCellEditable(int row, int col) {
    return false;
  }

  public int getColumnCount() {
    return 4;
  }

  public String getColumnName(int col) {
    if (res == null) {
      res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");
    }
    switch (col) {
      case 0:
        return res.getString("Batch_");
      case 1:
        return res.getString("Del_Date1");
      case 2:
        return res.getString("Status1");
      case 3:
        return res.getString("In_Progress_At");
      default:
        return "";
    }
  }

  public Class getColumnClass(int col) {
    switch (col) {
      case 0:
        return Long.class;
      case 1:
        return Date.class;
      case 2:
        return StatusRBBtnGroup.class;
      default:
        return String.class;
    }
  }

  /**
   * A separate type from the same-named class in BatchJobContentTableModel. It has only the two
   * labels from keys New1 and In_Progress1.
   */
  public static class StatusRBBtnGroup extends ABSRBBtnGroupModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");

    public StatusRBBtnGroup() {
      configureABSRBBtnGroup(new String[] {res.getString("New1"), res.getString("In_Progress1")});
    }
  }
}
