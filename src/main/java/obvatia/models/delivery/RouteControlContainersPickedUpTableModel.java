/*
 * Shows the containers picked up along a route, one PickedUpContainers per row, in eleven columns
 * drawn from the stop, customer, distribution point, department and container type. The picked-up
 * quantity column is editable. Each edit is written to the row object and then sent straight to
 * the delivery manager on the application server, using the dialog info given to the constructor.
 */
package obvatia.models.delivery;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PickedUpContainers;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Timestamp;

/**
 * Table model to show a list of the picked up containers at the Route.
 */
public class RouteControlContainersPickedUpTableModel extends ABSPOTableModel {

    /**
     * Column count; must match the cases in getValueAt, getColumnName and getColumnClass (0 to
     * 10).
     */
    private static final int COLUMNS_NUMBER = 11;

    /**
     * Index of the only column this model makes editable; shared by getValueAt, setValueAt and
     * isCellEditable.
     */
    private static final int COLUMN_PICKED_UP_QUANTITY = 4;

    private ABSResourceBundle res;
    /**
     * Passed to getDeliveryMgr on each quantity update.
     */
    private DTODialogInfo dialogInfo;

    public RouteControlContainersPickedUpTableModel(DTODialogInfo dialogInfo) {
        res = ABSResourceBundle.getBundle("RouteStatusControl_Res");
        this.dialogInfo = dialogInfo;
    }

    @Override
    public int getColumnCount() {
        return COLUMNS_NUMBER;
    }    

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PickedUpContainers  pickedUpContainers = (PickedUpContainers) getObjectAt(rowIndex);
        // Worked out for every cell read, even though only column 3 uses it.
        String containerTypeDescriptionString = getContainerTypeDescription(pickedUpContainers);

        switch (columnIndex) {
        case 0:
            return pickedUpContainers.getStop().getStopNumber();
        case 1:
            return pickedUpContainers.getStop().getCustomer().getNumber();
        case 2:
            return pickedUpContainers.getDistributionPoint().getDistributionPointNumber();
        case 3:
            return containerTypeDescriptionString;
        case COLUMN_PICKED_UP_QUANTITY:
            return pickedUpContainers.getPickedUpQuantity();
        case 5:
            return ProxyAppServer.getInstance().getSysUserName(pickedUpContainers.getSystemUserID());
        case 6:
            return pickedUpContainers.getTimestamp();
        case 7:
            return pickedUpContainers.getDistributionPoint().getDepartment().getNumber();
        case 8:
            return pickedUpContainers.getStop().getCustomer().getName();
        case 9:
            return pickedUpContainers.getDistributionPoint().getDescription();
        case 10:
            return pickedUpContainers.getDistributionPoint().getDepartment().getDescription();
        default:
            return null;
        }
    }

    /**
     * Uses the description in the current language when it exists and has text; otherwise falls
     * back to the container type's plain getDescription().
     */
    private String getContainerTypeDescription(PickedUpContainers  pickedUpContainers) {
        String containerTypeDescriptionString=null;
        DescriptionObject containerTypeDescription = pickedUpContainers.getContainerType().getDescription(ABSSettings.getCurrentLanguage());
        if ((containerTypeDescription != null) &&
        (containerTypeDescription.getDescription() != null)) {
            containerTypeDescriptionString = containerTypeDescription.getDescription();
        }else {
            containerTypeDescriptionString = pickedUpContainers.getContainerType().getDescription();
        }
        return containerTypeDescriptionString;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:  return res.getString("colStop");
            case 1:  return res.getString("colCustomer");
            case 2:  return res.getString("colConsumptionPointNo");
            case 3:  return res.getString("colContainerType");
            case COLUMN_PICKED_UP_QUANTITY: return res.getString("colQuantity");
            case 5:  return res.getString("colSystemUser");
            case 6:  return res.getString("colTimestamp");
            case 7:  return res.getString("colDepartment");
            case 8:  return res.getString("colCustomerName");
            // Headers for columns 9 and 10 follow the getValueAt order: getValueAt puts the
            // distribution point description in 9 and the department description in 10.
            case 9:  return res.getString("colConsumptionPointName");
            case 10: return res.getString("colDepartmentName");

            default: return null;
        }
    }

    public Class<?> getColumnClass(int col) {
        switch (col) {
            case 0:  return Long.class;
            case 1:  return Long.class;
            case 2:  return Long.class;
            case 3:  return String.class;
            case COLUMN_PICKED_UP_QUANTITY: return Integer.class;
            case 5:  return String.class;
            case 6:  return Timestamp.class;
            case 7:  return Long.class;
            case 8:  return String.class;
            case 9:  return String.class;
            case 10: return String.class;

            default: return String.class;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // The row object is fetched before the column check, so it is cast for edits to any
        // column.
        PickedUpContainers  pickedUpContainers = (PickedUpContainers) getObjectAt(rowIndex);
        if (columnIndex == COLUMN_PICKED_UP_QUANTITY) {
            setValueAtColumnPickedUpQuantity(value, pickedUpContainers);
        }
    }

    private void setValueAtColumnPickedUpQuantity(Object value,
            PickedUpContainers pickedUpContainers) {
        // Clearing the cell stores a quantity of 0.
        if(value == null){
            pickedUpContainers.setPickedUpQuantity(0);
        } else{
            updateValueOnPickedUpQuantityObject(value, pickedUpContainers);
        }
        // Runs after both branches, so the server is updated whether the cell was cleared or given
        // a number.
        updatePickedUpContainersRecord(pickedUpContainers);
    }

    /**
     * @param value               - the {@link Object} (formed by an updated String)
     *                              The {@link String} might contain invalid data. Employ proper treatment before parsing it.
     * @param pickedUpContainers  - the {@link PickedUpContainers} instance whose data will be updated.
     */
    private void updateValueOnPickedUpQuantityObject(Object value,
            PickedUpContainers pickedUpContainers) {
        // Non-numeric text makes Integer.parseInt throw NumberFormatException before the quantity
        // is changed.
        int pickedUpQuantity = Integer.parseInt(value.toString());
        // Negative input is raised to zero; for example, entering -3 stores 0.
        if(pickedUpQuantity < 0){
            pickedUpQuantity= 0;
        }
        pickedUpContainers.setPickedUpQuantity(pickedUpQuantity);
    }

    private void updatePickedUpContainersRecord(PickedUpContainers pickedUpContainers) {
        try {
            // Sends the row and its new quantity to the server. If it fails with
            // ServerArchipelException, ExceptionHandler handles it and the row object keeps the
            // value already set.
            ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).updatePickedUpContainersQuantity(pickedUpContainers,
            pickedUpContainers.getPickedUpQuantity());
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 4 is always editable; for every other column the base class decides.
        if(columnIndex == COLUMN_PICKED_UP_QUANTITY){
            return true;
        }
        return super.isCellEditable(rowIndex, columnIndex);
    }
}
