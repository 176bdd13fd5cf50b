/*
 * Shows the steps of a clean room batch in five columns, each row a CleanRoomBatchStep, with
 * labels from a bundle loaded when the model is created.
 */
package obvatia.models.enhancedcleanroom;

import obvatia.bl.enhancedcleanroom.CleanRoomBatchStep;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class CleanRoomBatchStepTableModel extends ABSPOTableModel {

  /**
   * Loaded per instance at construction, so getColumnName needs no earlier call.
   */
  transient ABSResourceBundle res = ABSResourceBundle.getBundle("CleanRoomBatchStep_Res");

  public CleanRoomBatchStepTableModel() {
    super();
  }
  @Override
  public Object getValueAt(int row, int col) {
    CleanRoomBatchStep cleanroombatchstep = (CleanRoomBatchStep) getObjectAt(row);
    switch(col) {
      case 0:
        return cleanroombatchstep.getStep();
      case 1:
        return cleanroombatchstep.getDescription();
      case 2:
       // The instruction type is optional; a step without one gives a null cell.
       return (cleanroombatchstep.getInstructionType() != null ? cleanroombatchstep.getInstructionType().getDescription(): null);
      case 3:
        // Resolves the step's user ID to a name through the app server on each read.
        return ProxyAppServer.getInstance().getSysUserName(cleanroombatchstep.getSystemUserID());
      case 4:
        return cleanroombatchstep.getTimestamp();
    }
    // Indices outside 0 to 4 give null.
    return null;
  }

  @Override
  public int getColumnCount() {
    return 5;
  }

  @Override
  public String getColumnName(int col) {
    switch (col) {
      case 0:
        return res.getString("Step");
      case 1:
        return res.getString("Description");
      case 2:
        return res.getString("Linked_Instruction_Type");
      case 3:
        return res.getString("System_User");
      case 4:
        return res.getString("Timestamp");
    }
    return "";
  }

  @Override
  public Class<?> getColumnClass(int col) {
    switch (col) {
      case 0:
        return Integer.class;
      case 1:
        return String.class;
      case 2:
        return String.class;
      case 3:
        return String.class;
      case 4:
        return Timestamp.class;
    }
    // Any other index is treated as text.
    return String.class;
  }

}
