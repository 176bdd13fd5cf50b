/*
 * Presents the business units a stock room serves as a nine-column table, and builds an employee
 * combo box for the customs employee column. The constructor fixes the column order once, and
 * mapObjectToRow must add one value per column in that same order. isColumnSuposeToShow refers to
 * columns by index and isCellEditable by header text. The two feature flags are set only through
 * the constructor and decide which columns are shown.
 */
package obvatia.models.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockRoomServicingBU;
import obvatia.bl.plant.Employee;
import obvatia.models.plant.EmployeeComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class StockRoomBUTableModel extends ABSDefaultTableModel {

    transient ABSResourceBundle res = ABSResourceBundle.getBundle("StockRoom_Res");
    ArrayList employeeList;
    /**
     * Set once by the constructor; decides whether columns 6 and 7, customs declaration and
     * customs employee, are shown.
     */
    boolean hasEXTENDEDCUSTOMERSERVICE;
    /**
     * Set once by the constructor; decides whether columns 4 and 5, system user and timestamp, are
     * shown.
     */
    boolean hasSHIPMENTLIST;

    public StockRoomBUTableModel(boolean hasEXTENDEDCUSTOMERSERVICE, boolean hasSHIPMENTLIST) {
        this.hasEXTENDEDCUSTOMERSERVICE = hasEXTENDEDCUSTOMERSERVICE;
        this.hasSHIPMENTLIST = hasSHIPMENTLIST;
        // The indices used in isColumnSuposeToShow come from this order: 4 is the system user, 5
        // the timestamp, and 6 to 8 the customs and service-days fields.
        addColumn("COLUMN_0", "ID", Long.class, false, null);
        addColumn("COLUMN_1", res.getString("Code"), String.class, true, null);
        addColumn("COLUMN_2", res.getString("Name"), String.class, true, null);
        addColumn("COLUMN_3", res.getString("Priority"), Integer.class, true, null);
        addColumn("COLUMN_4", res.getString("System_user"), String.class, true, null);
        addColumn("COLUMN_5", res.getString("Timestamp"), Timestamp.class, true, null);
        addColumn("COLUMN_6", res.getString("CustomsDeclaration"), Boolean.class, true, null);
        addColumn("COLUMN_7", res.getString("CustomsEmployee"), Employee.class, true, null);
        addColumn("COLUMN_8", res.getString("ServiceDays"),Integer.class, true, null);
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        if (columnIndex == 4) {
            return hasSHIPMENTLIST;
        } else if (columnIndex == 5) {
            return hasSHIPMENTLIST;
        } else if (columnIndex == 6 || columnIndex == 7) {
            return hasEXTENDEDCUSTOMERSERVICE;
        }
        // Column 8, service days, is not gated by either flag and takes the inherited rule, like
        // columns 0 to 3.
        return super.isColumnSuposeToShow(columnIndex);
    }

    @Override
    protected java.util.ArrayList mapObjectToRow(Object obj) {

        StockRoomServicingBU c = (StockRoomServicingBU) obj;
        ArrayList row = new ArrayList();
        row.add(c.getID());
        row.add(c.getBusinessUnit().getCode());
        row.add(c.getBusinessUnit().getDescription());
        row.add(c.getPriority());
        // The user ID is turned into a name through the application server each time a row is
        // mapped.
        row.add(ProxyAppServer.getInstance().getSysUserName(c.getSystemUserID()));
        row.add(c.getTimestamp());
        row.add(c.isCustomsDeclaration());
        row.add(c.getCustomsEmployee());
        row.add(c.getServiceDays());
    return row;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Columns are found by their localized header, so these three headers must stay distinct
        // from every other header in the table. These columns are editable whatever the inherited
        // rule says.
        if (col == findColumn(res.getString("CustomsDeclaration"))
        || col == findColumn(res.getString("CustomsEmployee"))
        || col == findColumn(res.getString("ServiceDays"))) {
            return true;
        }

        return super.isCellEditable(row, col);

    }

    /**
     * Lists employees whose plant_id equals the plant of the current business unit. If the query
     * throws, the exception goes to ExceptionHandler and the combo model is given a null list
     * instead of the dialog failing.
     */
    public static JABSComboBox createEmployeeComboBox(DTODialogInfo dialogInfo) {
        EmployeeComboModel cmbModel = new EmployeeComboModel();
        List<Employee> employeeList = null;
        try {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("plant_id", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), SelectionCriteria.AND);
            employeeList = ProxyAppServer.getInstance().getPlantMgr(dialogInfo).genericGetAll(sc, Employee.class);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        cmbModel.setDataArray(employeeList);
        return new JABSComboBox(dialogInfo, cmbModel);
    }
}
