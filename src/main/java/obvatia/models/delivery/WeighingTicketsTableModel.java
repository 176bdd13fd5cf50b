/*
 * Presents weighing tickets as a 19-column table, each row a WeighingTicket taken from the base
 * model via getObjectAt. getValueAt, getColumnName, getColumnClass and getColumnProperty all
 * switch on the same column index, so a column must be changed in all four together. Two module
 * flags are read from the app server once, at construction, and isColumnSuposeToShow uses them to
 * decide whether the route column and the delivery note column appear. Labels come from a resource
 * bundle that getColumnName loads on its first call, and the ticket-type and origin cells read
 * that same field.
 */
package obvatia.models.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class WeighingTicketsTableModel extends ABSPOTableModel {
  /**
   * Assigned only in getColumnName, and read by getValueAt for columns 3 and 9. Being transient,
   * it is null again after deserialization until getColumnName runs.
   */
  private transient ABSResourceBundle res;
  /**
   * Both module flags are fixed at construction, so a module change on the server is seen only by
   * a newly built model.
   */
  private boolean hasSoilDeliveryNote;
  private boolean hasInternalCalc;

  public WeighingTicketsTableModel() {
    readModules();
  }

  private void readModules() {
    hasSoilDeliveryNote = ProxyAppServer.getInstance().hasModule(ABSModules.SOILTODELIVERYNOTE);
    hasInternalCalc = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);
  }

  /**
   * Must equal the highest case in the switch methods plus one; valid indices are 0 to 18.
   */
  public int getColumnCount() {
    return 19;
  }



  public Object getValueAt(int row, int col) {
    WeighingTicket wt = (WeighingTicket) getObjectAt(row);
    switch(col) {
    case 0:
      return wt.getTicketNumber();
    case 1:
      return wt.getWeighingDate();
    case 2:
      return wt.getDeliveryDate();
    case 3:
      // Maps the soil flag to one of two localized labels.
      return getTicketTypeDesc(wt.isSoilTicket());
    case 4:
      // Uses the status description in the current UI language; a missing translation shows as an
      // empty string rather than null.
      DescriptionObject descriptionByLanguage = wt.getStatus().getDescription(ABSSettings.getCurrentLanguage());
      return descriptionByLanguage != null ? descriptionByLanguage.getDescription() : "";
    case 5:
      // Uses the route number of the last route, or null when the ticket has none, which leaves
      // the Integer cell blank.
      return ( wt.getLastInRoute() != null ? wt.getLastInRoute().getRouteNumber() : null );
    case 6:
      return wt.getCreationTimestamp();
    case 7:
      // Creation user (column 7) and last user (column 13) are stored as IDs and are resolved to
      // names through the app server on every cell read.
      return ProxyAppServer.getInstance().getSysUserName(wt.getCreationSystemUserID());
    case 8:
      return ( wt.getEmployee() != null ? wt.getEmployee().getName() : null );
    case 9:
      return getOriginDesc(res, wt.getOrigin());
    case 10:
      return wt.getCustomer().getNumber();
    case 11:
      return wt.getCustomer().getLegalName();
    case 12:
      return wt.getTimestamp();
    case 13:
      return ProxyAppServer.getInstance().getSysUserName(wt.getSystemUserID());
    case 14:
      return wt.isTransfer();
    case 15:
      return wt.getDeliveryNoteNumber();
    case 16:
      // A corrected note number of 0 or less shows as an empty string; for example 0 renders blank
      // and 42 renders as 42.
      return wt.getCorrectedNoteNumber() > 0 ? wt.getCorrectedNoteNumber() : "";
    case 17:
      return wt.getConsignmentNote() != null? wt.getConsignmentNote().getNoteNumber() : "";
    case 18:
      return wt.getCreationWorkstation() != null ? wt.getCreationWorkstation().getDescription() : "";
    }
    // Any index outside 0 to 18 yields null.
    return null;
  }

  private String getTicketTypeDesc(boolean soilTicket) {
    return soilTicket ? res.getString("ticketTypeSoil") : res.getString("ticketTypeClean");
  }

  /**
   * Static, so an origin code can be mapped without a model instance: 1 is standard, 2 correction,
   * 3 clean return, and any other value gives an empty string.
   */
  public static String getOriginDesc(ABSResourceBundle res, int origin) {
    switch(origin) {
    case 1:
      return res.getString("originStandard");
    case 2:
      return res.getString("originCorrection");
    case 3:
      return res.getString("originCleanReturn");
    }
    return "";
  }

  public String getColumnName(int col) {
    // The first call loads the bundle that getValueAt also depends on.
    if (res == null) {
      res = ABSResourceBundle.getBundle("MaintainWeighingTickets_Res");
    }
    switch(col) {
    case 0:
      return res.getString("colWeighingTicketNumber");
    case 1:
      return res.getString("colWeighingDate");
    case 2:
      return res.getString("colPlannedDeliveryDate");
    case 3:
      return res.getString("colTicketType");
    case 4:
      return res.getString("colWeighingStatus");
    case 5:
      return res.getString("colRouteNr");
    case 6:
      return res.getString("colCreationTimestamp");
    case 7:
      return res.getString("colCreationSystemUser");
    case 8:
      return res.getString("colEmployee");
    case 9:
      return res.getString("colOrigin");
    case 10:
      return res.getString("colCustomerNumber");
    case 11:
      return res.getString("colCustomerName");
    case 12:
      return res.getString("colTimestamp");
    case 13:
      return res.getString("colSystemUser");
    case 14:
      return res.getString("colTransferTicket");
    case 15:
      return res.getString("colDeliveryNoteNo");
    case 16:
      return res.getString("colCorrectedNoteNo");
    case 17:
      return res.getString("colConsignmentNoteNo");
    case 18:
      return res.getString("colCreationWorkstation");
    }
    return "";
  }

  /**
   * Columns without a case, such as 3, 4 and 7, fall through to String.
   */
  public Class getColumnClass(int col) {
    switch(col) {
    case 0:
      return Long.class;
    case 1:
      return Date.class;
    case 2:
      return Date.class;
    case 5:
      return Integer.class;
    case 6:
      return Timestamp.class;
    case 10:
      return Long.class;
    case 12:
      return Timestamp.class;
    case 14:
      return Boolean.class;
    case 16:
      return Long.class;
    case 17:
      return Long.class;
    default:
      return String.class;
    }
  }

  /**
   * Column 15 (delivery note number) shows only when the soil-to-delivery-note module is present,
   * and column 5 (route number) only when the internal-calc module is absent. Every other column
   * always shows.
   */
  @Override
  public boolean isColumnSuposeToShow(int columnIndex) {
    if(columnIndex == 15) {
      return hasSoilDeliveryNote;
    }
    if (columnIndex == 5) {
      return !hasInternalCalc;
    }
    return true;
  }

  /**
   * Columns 12 and 13 and any out-of-range index have no property name and get null.
   */
  public String getColumnProperty(int col) {
    switch(col) {
    case 0:
      return "ticketNumber";
    case 1:
      return "weighingDate";
    case 2:
      return "DELIVERYDATE";
    case 3:
      return "soilTicket";
    case 4:
      return "status";
    case 5:
      return "ROUTENUMBER";
    case 6:
      return "CREATIONTIMESTAMP";
    case 7:
      return "CREATIONUSER";
    case 8:
      return "employee";
    case 9:
      return "origin";
    case 10:
      return "customer";
    case 11:
      return "CUSTOMERNAME";
    case 14:
      return "TRANSFERTICKET";
    case 15:
      return "DELIVERYNOTE";
    case 16:
      return "CORRECTEDNOTE";
    case 17:
      return "consignmentNote";
    case 18:
      return "CREATIONWORKSTATION";
    }
    return null;
  }

}
