/*
 * Lists enhanced clean room batches as a 22-column table of DTOs, with localized headers, cell
 * classes and property names chosen per column index. The first time a model is built, a status
 * description map is fetched from the clean room manager into a static field. That map is shared
 * by all instances and by the nested StatusDescriptionRBBtnGroupModel, so the group model needs a
 * table model to have loaded it first. Columns 2 and 3 declare the two nested button-group model
 * classes as their column class.
 */
package obvatia.models.enhancedcleanroom;

import obvatia.dto.enhancedcleanroom.DTOEnhancedCleanroomBatch;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.HashMap;

public class CleanroomBatchEnhancedBasicTableModel extends ABSPOTableModel {

  /**
   * Shared by all instances. If the fetch fails it stays null, and each new model then tries
   * again.
   */
  private static HashMap<Integer, String> descriptions = null;
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CleanRoomBatchStatusControl_Res");
  /**
   * Returned by getColumnCount, so the visible indices are 0 to 21.
   */
  private static final int NO_OF_COLUMNS = 22;

  public CleanroomBatchEnhancedBasicTableModel() {
    super();
    // Only a construction that finds the map null fetches it; later ones reuse the static map.
    if (descriptions == null) {
      loadStatusDescriptions();
    }
  }

  @Override
  public int getColumnCount() {
    return NO_OF_COLUMNS;
  }

  /**
   * Errors go to ExceptionHandler and are not rethrown, so the constructor still completes, with
   * descriptions left null.
   */
  static private void loadStatusDescriptions() {
    try {
      descriptions = ProxyAppServer.getInstance().getEnhancedCleanroomMgr(null).getEnhancedCleanroomStatuses();
    }
    catch (Exception e) {
      ExceptionHandler.handle(e);
    }
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    DTOEnhancedCleanroomBatch cleanroomBatchDTO = (DTOEnhancedCleanroomBatch) getObjectAt(rowIndex);
    switch(columnIndex) {
      case 0:
        return cleanroomBatchDTO.getBatchNumber();
      case 1:
        return cleanroomBatchDTO.getCreationDate();
      case 2:
        return cleanroomBatchDTO.getBatchStatus();
      case 3:
        return cleanroomBatchDTO.getBatchStatusExt();
      case 4:
        return cleanroomBatchDTO.getCustomerNumber();
      case 5:
        return cleanroomBatchDTO.getCustomerName();
      case 6:
        return cleanroomBatchDTO.getReasonCodeDescription();
      case 7:
        return cleanroomBatchDTO.getCreationUserName();
      case 8:
        return cleanroomBatchDTO.getDeliveryDate();
      case 9:
        // Route number and route description both guard against a missing route, giving null and
        // an empty string respectively.
        return (cleanroomBatchDTO.getDeliveryRoute() != null ? cleanroomBatchDTO.getDeliveryRoute().getRouteNumber() : null);
      case 10:
        return (cleanroomBatchDTO.getDeliveryRoute() != null ? cleanroomBatchDTO.getDeliveryRoute().getDescription() : "");
      case 11:
        return cleanroomBatchDTO.getClosedUser();
      case 12:
        return cleanroomBatchDTO.getClosedDate();
       case 13:
        return cleanroomBatchDTO.getCompletionUser();
    case 14:
        return cleanroomBatchDTO.getCompletionDate();
      case 15:
        // Only this row's system user is resolved through the app server; the creation, closed and
        // completion users come ready-made from the DTO.
        return ProxyAppServer.getInstance().getSysUserName(cleanroomBatchDTO.getSystemUserID());
      case 16:
        return cleanroomBatchDTO.getTimestamp();
      case 17:
        return cleanroomBatchDTO.getNationalAccCode();
      case 18:
        return cleanroomBatchDTO.getNationalAccName();
      case 19:
        // Period code 1 gives the lbl6Month label, 2 gives lbl12Month, and any other value,
        // including 0, gives lblNA.
        if (cleanroomBatchDTO.getSterilizationExpirationPeriod() == 1 )
          return res.getString("lbl6Month");        
        else {
            if (cleanroomBatchDTO.getSterilizationExpirationPeriod() == 2 )
              return res.getString("lbl12Month");
            else
                return res.getString("lblNA");
        }
       case 20:
        return (cleanroomBatchDTO.getCleanroomCustTypeCode());
       case 21:
         return (cleanroomBatchDTO.getCleanroomCustTypeDescription());
      case 22:
        return cleanroomBatchDTO.getExternalSterilizationLotNumber();
       case 23:
        return cleanroomBatchDTO.getConsignmentNoteNumber();
    }
    return null;
  }

  @Override
  public String getColumnName(int col) {
    // Unknown indices give null.
    switch(col) {
      case 0:
        return res.getString("colBatchNumber");
      case 1:
        return res.getString("colCreationDate");
      case 2:
        return res.getString("lblStatus");
      case 3:
        return res.getString("lblStatusDescription");
      case 4:
        return res.getString("colCustomerNumber");
      case 5:
        return res.getString("colCustomerName");
      case 6:
        return res.getString("colReasonCode");
      case 7:
        return res.getString("colCreationUser");
      case 8:
        return res.getString("colDeliveryDate");
      case 9:
        return res.getString("colRouteNo");
      case 10:
        return res.getString("colRouteDesc");
      case 11:
        return res.getString("colClosedUser");
      case 12:
        return res.getString("colClosedDate");
      case 13:
        return res.getString("colCompletionUser");
      case 14:
        return res.getString("colCompletionDate");
      case 15:
        return res.getString("colSystemUser");
      case 16:
        return res.getString("colTimestamp");
      case 17:
        return res.getString("colNationaAccountCode");
      case 18:
        return res.getString("colNationaAccountName");
      case 19:
        return res.getString("colSterilizationExpirationPeriod");
     case 20:
        return res.getString("colCleanroomCustTypeCode");
      case 21:
        return res.getString("colCleanroomCustTypeDescription");
      case 22:
        return res.getString("colExternalSterilizationLotNumber");
      case 23:
        return res.getString("colConsignmentNoteNumber");
      }

    return null;
  }

  @Override
  public Class<?> getColumnClass(int col) {
    // Column 2 maps to the status group model and column 3 to the description group model.
    // Creation, closing, completion and timestamp columns are Timestamp, the delivery date is
    // Date, and anything unlisted is String.
    switch(col) {
      case 0:
        return Long.class;
      case 1:
        return Timestamp.class;
      case 2:
        return CleanroomBatchEnhancedRBBtnGroupModel.class;
      case 3:
        return StatusDescriptionRBBtnGroupModel.class;
      case 4:
        return Long.class;
      case 8:
        return Date.class;
     case 12:
        return Timestamp.class;
     case 14:
        return Timestamp.class;
     case 16:
        return Timestamp.class;
    }

    return String.class;
  }

  @Override
  public String getColumnProperty(int col) {
    // Twelve columns have a property name; all others, including batch and customer numbers,
    // return null.
    switch (col) {
      case 1:
        return "enhCreationDate";
      case 2:
        return "enhfilterByStatus";
      case 3:
        return "enhfilterByStatusDescription";
      case 6:
        return "enhReasonCode";
      case 7:
        return "enhCreationUser";
      case 11:
        return "enhClosedUser";
      case 12:
        return "enhClosingDate";
      case 13:
        return "enhCompletionUser";
      case 14:
        return "enhCompletionDate";
      case 17:
        return "enhNationalAccCode";
      case 19:
        return "enhSterlizationExpPeriod";
     case 20:
        return "enhCleanroomCustTypeCode";
    }
    return null;
  }

  /**
   * Button group of eleven batch status labels in a fixed order, read from the processing bundle
   * when the group is constructed.
   */
  public static class CleanroomBatchEnhancedRBBtnGroupModel extends ABSRBBtnGroupModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("CleanRoomBatchProcessing_Res");

    public CleanroomBatchEnhancedRBBtnGroupModel() {
      configureABSRBBtnGroup(false, new String[]{res.getString("batchStatusNewBatch"), res.getString("batchStatusClosed") , res.getString("batchStatusCompleted"), res.getString("batchStatusRejected"),
                                                 res.getString("batchStatusWashed"), res.getString("batchStatusDried"), res.getString("batchStatusFolded"), res.getString("batchStatusOutOfCleanroom"),
                                                 res.getString("batchStatusPacked"), res.getString("batchStatusShipped"), res.getString("batchStatusCanceled")});
    }
  }

  /**
   * Builds thirteen labels from keys 0 to 12 of the shared descriptions map. A key the map lacks
   * becomes a null label, and a null map makes construction fail, so a table model must have
   * loaded the map first.
   */
  public static class StatusDescriptionRBBtnGroupModel extends ABSRBBtnGroupModel {
    public StatusDescriptionRBBtnGroupModel() {
      configureABSRBBtnGroup(false, new String[]{descriptions.get(0), descriptions.get(1),descriptions.get(2), descriptions.get(3),
                                                 descriptions.get(4), descriptions.get(5), descriptions.get(6), descriptions.get(7),
                                                 descriptions.get(8), descriptions.get(9), descriptions.get(10), descriptions.get(11),
                                                 descriptions.get(12)});
    }
  }
}
