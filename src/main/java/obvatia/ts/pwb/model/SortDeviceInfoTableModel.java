/*
 * Shows positions of a sort device in an eight-column table: row, position, status, customer,
 * client, search name, room and item count, each read from the DTOSortDeviceInfo at the row. Rows
 * are identified by their sort session location ID: getRowID maps a row to that ID and getIndexOf
 * maps an ID back to a row index. getValueAt uses the bundle that getColumnName loads, so headers
 * must be requested before cells.
 */
package obvatia.ts.pwb.model;

import obvatia.bl.pwb.DTOSortDeviceInfo;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.Iterator;

public class SortDeviceInfoTableModel extends ABSPOTableModel{
    private ABSResourceBundle res;

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public String getColumnName(int col) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("TSSortDeviceScan_Res");
        }
        switch (col) {
            case 0:
                return res.getString("colRow");
            case 1:
                return res.getString("colPosition");
            case 2:
                return res.getString("colStatus");
            case 3:
                return res.getString("colCustomerNumber");
            case 4:
                return res.getString("colClientNumber");
            case 5:
                return res.getString("colSearchName");
            case 6:
                return res.getString("colRoom");
            case 7:
                return res.getString("colItems");
        }
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Integer.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return Integer.class;
        }
        return String.class;
    }

    @SuppressWarnings("boxing")
    @Override
    public Object getValueAt(int row, int col) {
        DTOSortDeviceInfo po = (DTOSortDeviceInfo) getObjectAt(row);
        switch (col) {
            case 0:
                return po.getRowCode();
            case 1:
                return po.getPositionCode();
            case 2:
                // The DTO builds the status text from this bundle, which is still null until
                // getColumnName has run.
                return po.getStatusAsString(res);
            case 3:
                return po.getCustomerNumber();
            case 4:
                // A client number of 0 or less displays the "multiple" text, so this column holds
                // either a number or a String.
                return po.getClientNumber() > 0 ? po.getClientNumber() : res.getString("multiple");
            case 5:
                return po.getClientSearchName();
            case 6:
                return po.getRoom();
            case 7:
                return po.getNumberOfItems();
        }
        return null;
    }

    @Override
    public long getRowID(int row) {
        // Negative rows, such as no selection, map to -1.
        if (row < 0) {
            return -1;
        }
        try {
            return ((DTOSortDeviceInfo) getObjectAt(row)).getSortSessionLocationID();
        } catch (ClassCastException cce) {
            return -1;
        }
    }

    @Override
    public int getIndexOf(long rowID) {
        Iterator it = getDataArray().iterator();
        // A negative ID selects index 0, the first row; an ID not present returns -1.
        if (rowID < 0) {
            return 0;
        }
        int index = 0;
        while (it.hasNext()) {
            // Linear scan in data order: for IDs 7, 12 and 30 and rowID 12 this returns 1.
            if (((DTOSortDeviceInfo) it.next()).getSortSessionLocationID() == rowID) {
                return index;
            }
            index++;
        }
        return -1;
    }
}
