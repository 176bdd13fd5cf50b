/*
 * Lists Department rows in a read-only 28-column overview. Each row joins a department with its
 * customer, chain, business unit, consumption and delivery point, delivery address, cost center
 * and weekly delivery days. The constructor loads all Day records through the customer manager and
 * keeps them sorted in a seven-slot array, and columns 21 to 27 show whether each of those days is
 * among the department's delivery days. getColumnName, getColumnClass and getValueAt share the
 * same column indices.
 */
package obvatia.models.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.Department;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DepartmentSwitchBoardTableModel extends ABSPOTableModel {

    private static final Logger logger = LogManager.getLogger();
    private ABSResourceBundle res = ABSResourceBundle.getBundle("DepartmentSwitchBoard_Res");    

    /**
     * Holds the Day records in sorted order. Slot i is tested by column 21 + i, so the array must
     * be filled before any day column is read.
     */
    private Day[] days= null;

    /**
     * The dialog info is used only to get the customer manager that loads the days; this
     * constructor loads no department rows.
     */
    public DepartmentSwitchBoardTableModel(DTODialogInfo dialogInfo) {
        if(days == null) {
            try {
                List<Day> dbdays = new ArrayList<Day>();
                try {
                    // If the fetch fails, the error is only logged and dbdays stays the empty list
                    // created above. The sort and copy still run, and every slot of days stays
                    // null.
                    dbdays = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericGetAll(null, Day.class);
                } catch (Exception e) {
                    ExceptionHandler.handleWithLogOnly(e, "");
                }
                // Day's natural order decides which day lands in which slot. For example, the
                // third day in that order goes to days[2] and is tested in column 23, under the
                // lblWE header.
                Collections.sort(dbdays);
                Iterator<Day> it = dbdays.iterator();
                int index=0;
                // Sized for exactly seven days. With fewer records the trailing slots stay null.
                // An eighth record throws ArrayIndexOutOfBoundsException, which the outer catch
                // logs once the first seven slots are filled.
                days = new Day[7];
                while (it.hasNext()) {
                    days[index] = it.next();
                    index++;
                }
            } catch (Exception ex) {
                // Sorting or copy failures are only logged, so construction always completes,
                // possibly with days partly filled.
                ExceptionHandler.handleWithLogOnly(ex, "");
            }
        }
    }

    @Override
    public int getColumnCount() {
        // Indices 0 to 27: 21 data columns followed by the seven weekday flags.
        return 28 ;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Each cell is derived from the department or its related objects at read time, not copied
        // into the model.
        Department department = (Department)getObjectAt(row);
        switch(col){
            case 0:
                // The chain is optional, so a customer without one shows null here.
                return department.getCustomer().getChain() != null ? department.getCustomer().getChain().getCode() : null;
            case 1:
                return department.getCustomer().getDefaultBU().getCode();
            case 2:
                return department.getCustomer().getName();
            case 3:
                return department.getCustomer().getNumber();
            case 4:
                return department.getNumber();
            case 5:
                return department.getDescription();
            case 6:
                return department.getConsumptionPointNumber();
            case 7:
                return department.getConsumptionPointDesc();
            case 8:
                return department.getDeliveryPointCode();
            case 9:
                return department.getDeliveryPointDesc();
            case 10:
                // Columns 10 to 13 each check the delivery address and show null when the
                // department has none, instead of the street, second street, zip code or city.
                return department.getDeliveryPointAddress() != null ? department.getDeliveryPointAddress().getStreet() : null;
            case 11:
                return department.getDeliveryPointAddress() != null ? department.getDeliveryPointAddress().getStreet2() : null;
            case 12:
                return department.getDeliveryPointAddress() != null ? department.getDeliveryPointAddress().getZipCode() : null;
            case 13:
                return department.getDeliveryPointAddress() != null ? department.getDeliveryPointAddress().getCity() : null;
            case 14:
                return department.getCostCenter().getCode();
            case 15:
                return department.getCostCenter().getDescription();
            case 16:
                return department.getCostCenter().getPONumber();
            case 17:
                return department.getCustomer().getDefaultBU().getDescription();
            case 18:
                return ProxyAppServer.getInstance().getSysUserName(department.getSystemUserID());
            case 19:
                return department.getTimestamp();
            case 20:
                return department.getOccupancy();
            case 21:
                // Each weekday column asks whether the department's delivery days contain the
                // matching slot of days. For example, column 23 checks days[2], and getColumnClass
                // declares the column Boolean.
                return department.getAllDeliveryDays().contains(days[0]);
            case 22:
                return department.getAllDeliveryDays().contains(days[1]);
            case 23:
                return department.getAllDeliveryDays().contains(days[2]);
            case 24:
                return department.getAllDeliveryDays().contains(days[3]);
            case 25:
                return department.getAllDeliveryDays().contains(days[4]);
            case 26:
                return department.getAllDeliveryDays().contains(days[5]);
            case 27:
                return department.getAllDeliveryDays().contains(days[6]);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // No cell is editable, so a JTable never calls the empty setValueAt above.
        return false;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("lblChain");
            case 1:
                return res.getString("lblBUCode");
            case 2:
                return res.getString("lblCustomerName");
            case 3:
                return res.getString("lblCustNumber");
            case 4:
                return res.getString("lblDepartmentNumber");
            case 5:
                return res.getString("lblDepartmentDesc");
            case 6:
                return res.getString("lblConsumptionPointNo");
            case 7:
                return res.getString("lblConsumptionPointDesc");
            case 8:
                return res.getString("lblDeliveryPointCode");
            case 9:
                return res.getString("lblDeliveryPointDesc");
            case 10:
                return res.getString("lblStreet");
            case 11:
                return res.getString("lblStreet2");
            case 12:
                return res.getString("lblZipcode");
            case 13:
                return res.getString("lblCity");
            case 14:
                return res.getString("lblCostCenterCode");
            case 15:
                return res.getString("lblCostCenterDesc");
            case 16:
                return res.getString("lblCostCenterPONumber");
            case 17:
                return res.getString("lblBUDesc");
            case 18:
                return res.getString("lblSystemUser");
            case 19:
                return res.getString("lblTimestamp");
            case 20:
                return res.getString("lblDepartmentOccupancy");
            case 21:
                // Headers for columns 21–27 follow the fixed label order lblMO to lblSU. They name
                // the right day only when Day's sort order matches that label order.
                return res.getString("lblMO");
            case 22:
                return res.getString("lblTU");
            case 23:
                return res.getString("lblWE");
            case 24:
                return res.getString("lblTH");
            case 25:
                return res.getString("lblFR");
            case 26:
                return res.getString("lblSA");
            case 27:
                return res.getString("lblSU");
            default:
                return "";
        }
    }

    @SuppressWarnings("rawtypes")
	@Override
    public Class getColumnClass(int col) {
        // Customer, department and consumption point numbers are declared Long, occupancy Short,
        // column 19 Timestamp and the seven day flags Boolean. These must match the types
        // getValueAt returns for sorting and rendering to work.
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Long.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            case 6:
                return Long.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
            case 11:
                return String.class;
            case 12:
                return String.class;
            case 13:
                return String.class;
            case 14:
                return String.class;
            case 15:
                return String.class;
            case 16:
                return String.class;
            case 17:
                return String.class;
            case 18:
                return String.class;
            case 19:
                return Timestamp.class;
            case 20:
                return Short.class;
            case 21:
                return Boolean.class;
            case 22:
                return Boolean.class;
            case 23:
                return Boolean.class;
            case 24:
                return Boolean.class;
            case 25:
                return Boolean.class;
            case 26:
                return Boolean.class;
            case 27:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    /**
     * Returns the dummy distribution point ID of the row's department, or -1 when row is out of
     * range.
     */
    public long getRowIDCPL(int row) {
        try {
            // Reads the row straight from getDataArray rather than through getObjectAt, and casts
            // it to Department.
            return ((Department)super.getDataArray().get(row)).getDummyDistributionPointID();
        } catch (IndexOutOfBoundsException ex) {
            // The bad index is logged with its stack trace, and the exception never reaches the
            // caller.
            logger.error("", ex);

            return -1;
        }
    }
}
