/*
 * Turns each PackingNote row held by the base table model into sixteen columns of note,
 * department, distribution point, status, delivery point, plant department, origin, reference,
 * user and timestamp data. The constructor loads the bundle and caches every origin label.
 * getValueAt then reads the row object with getObjectAt and follows nested getters for each
 * column. getColumnName and getColumnClass use the same column numbering, so all three switches
 * must stay in step with getColumnCount when a column is added or moved.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.PackingNote;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * This class contains  table Model.
 */
public class LinkedNotesTableModel extends ABSPOTableModel {

    transient ABSResourceBundle res;

    /**
     * The origin labels are read from the bundle once, in the constructor, so column 12 returns a
     * cached string instead of looking it up for every painted cell.
     */
    private String originBulk;
    private String originCustomerPackingNote;
    private String originTicket;
    private String originDelNote;
    private String originPackNote;
    private String originSalesNote;
    private String originCreditNote;
    private String originMultireadShipment;
    private String originCurtains;

    public LinkedNotesTableModel() {
        if (res == null) {
            res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
        }
        originBulk = res.getString("BulkDeliveryNote");
        originTicket = res.getString("Correction_Ticket");
        originDelNote = res.getString("Deliverynote1");
        originPackNote = res.getString("Packingnote1");
        originSalesNote = res.getString("salesOrder");
        originCreditNote = res.getString("creditOrder");
        originCustomerPackingNote = res.getString("CustomerPackingnote");
        originMultireadShipment = res.getString("originMultiReadShipment");
        originCurtains = res.getString("originCurtainOutscan");
    }


    @Override
    public int getColumnCount() {
        return 16;
    }

    public Object getValueAt(int row, int col) {
        // Every row object must be a PackingNote; any other type fails this cast with a
        // ClassCastException.
        PackingNote pn = (PackingNote) getObjectAt(row);
        switch (col) {
            case 0:
                return pn.getNoteNumber();
            case 1:
                // Columns 1 to 11 assume the note's department, distribution point, status,
                // delivery point and plant department are all non-null, since nothing here guards
                // the nested getter calls.
                return pn.getDepartment().getNumber();
            case 2:
                return pn.getDepartment().getDescription();
            case 3:
                return pn.getDistributionPoint().getDistributionPointNumber();
            case 4:
                return pn.getDistributionPoint().getDescription();
            case 5:
                return pn.getDeliveryDate();
            case 6:
                return pn.getStatus().getCode();
            case 7:
                return pn.getStatus().getDescription();
            case 8:
                return pn.getDeliveryPoint().getCode();
            case 9:
                return pn.getDeliveryPoint().getDescription();
            case 10:
                return pn.getPlantDepartment().getCode();
            case 11:
                return pn.getPlantDepartment().getDescription();
            case 12:

                // Origin codes 3, 6, 11, 12, 14, 16 and 17 map straight to a fixed label. Every
                // other code falls to the default branch, where the status decides the label. For
                // example, origin 0 with status "20" shows the delivery note label, while origin 0
                // with status "10" shows the packing note label.
                switch (pn.getOrigin()) {
                    case 3:
                        return originTicket;

                    case 6:
                        return originBulk;

                    case 11:
                        return originSalesNote;

                    case 12:
                        return originCreditNote;

                    case 16:
                        return originCustomerPackingNote;

                    case 14:
                        return originMultireadShipment;

                    case 17:
                        return originCurtains;

                    default:
                        // The status code is compared with equals on the value returned by
                        // getCode, so that value must be non-null. Only codes "30" and "20" count
                        // as delivery notes.
                        if ((pn.getStatus().getCode().equals("30")) || (pn.getStatus().getCode().equals("20"))) {
                            return originDelNote;
                        }
                        return originPackNote;
                }

            case 13:
                return pn.getReferenceNumber();
            case 14:
                // Column 14 goes through getUserName, so a note with user id 0 shows an empty cell
                // instead of triggering a server lookup.
                return getUserName(pn.getSystemUserID());
            case 15:
                return pn.getTimestamp();
            default:
                return null;
        }
    }

    /**
     * Treats id 0 as "no user" and returns "" without calling ProxyAppServer. Any other id is
     * resolved to a name by the application server.
     */
    private String getUserName(long systemUserID) {
        if (systemUserID == 0) {
            return "";
        }
        return ProxyAppServer.getInstance().getSysUserName(systemUserID);
    }

    public String getColumnName(int col) {
        String string;
        switch (col) {
            case 0:
                string = res.getString("Notenumber");
                break;
            case 1:
                string = res.getString("Department");
                break;
            case 2:
                string = res.getString("DeptDesc");
                break;
            case 3:
                string = res.getString("Distribution_Point");
                break;
            case 4:
                string = res.getString("Distribution_Point_Desc");
                break;
            case 5:
                string = res.getString("Delivery_date");
                break;
            case 6:
                string = res.getString("Status");
                break;
            case 7:
                string = res.getString("Status_Desc");
                break;
            case 8:
                string = res.getString("Delivery_Point");
                break;
            case 9:
                string = res.getString("Delivery_Point_Desc");
                break;
            case 10:
                string = res.getString("Plant_Department");
                break;
            case 11:
                string = res.getString("Plant_Department_Desc");
                break;
            case 12:
                string = res.getString("Origin");
                break;
            case 13:
                string = res.getString("Reference_Number");
                break;
            case 14:
                string = res.getString("System_User");
                break;
            case 15:
                string = res.getString("Timestamp");
                break;
            default:
                string = "";
                break;
        }
        return string;
    }

    /**
     * Only columns 0, 1, 3, 5, 8, 10 and 15 get a specific class. Every other column, including
     * the origin label, falls to String.class.
     */
    public Class<?> getColumnClass(int col) {
        Class c;
        switch (col) {
            case 0:
                c = Long.class;
                break;
            case 1:
                c = Long.class;
                break;
            case 3:
                c = Long.class;
                break;
            case 5:
                c = Date.class;
                break;
            case 8:
                c = Long.class;
                break;
            case 10:
                c = Long.class;
                break;
            case 15:
                c = Timestamp.class;
                break;
            default:
                c = String.class;
        }
        return c;
    }
}
