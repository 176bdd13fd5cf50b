/*
 * Lists the DistributionPoints of one customer department in an 11-column table, each row
 * combining the point with its cost center, delivery point, delivery address and department. The
 * customer, department and dialog info passed to the constructor are kept for addObject. When a
 * DeliveryPoint is added, addObject turns it into a new cost center and distribution point, stores
 * both through the customer manager of ProxyAppServer, and only then adds the row. Any other
 * object goes straight to the base model.
 */
package obvatia.models.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

public class ConsumptionPointsTableModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("ConsumptionPoint_Res");

    /**
     * These three fields are read only by addObject. The customer owns the new cost center, the
     * department numbers and owns the new distribution point, and the dialog info is passed to
     * getCustomerMgr.
     */
    private Customer customer;
    private Department department;
    private DTODialogInfo dialogInfo;

    /** Creates a new instance of ConsumptionPointsTableModel */
    public ConsumptionPointsTableModel(DTODialogInfo dialogInfo, Customer customer, Department department) {
        this.dialogInfo = dialogInfo;
        this.customer = customer;
        this.department = department;
    }

    public int getColumnCount() {
        return 11;
    }

    /**
     * Columns 0 and 9 hold numbers as Long, and every other column, including any index out of
     * range, is String.
     */
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return Long.class;
            case 10:
                return String.class;
            default:
                return String.class;
        }
    }

    public String getColumnName(int col) {
        String name = "";
        switch (col) {
            case 0:
                name = res.getString("distributionPointNumber");
                break;
            case 1:
                name = res.getString("description");
                break;
            case 2:
                name = res.getString("costCenterCode");
                break;
            case 3:
                name = res.getString("costCenterDescription");
                break;
            case 4:
                name = res.getString("deliveryPointCode");
                break;
            case 5:
                name = res.getString("deliveryPointDescr");
                break;
            case 6:
                name = res.getString("street");
                break;
            case 7:
                name = res.getString("zipCode");
                break;
            case 8:
                name = res.getString("city");
                break;
            case 9:
                name = res.getString("departmentNumber");
                break;
            case 10:
                name = res.getString("departmentDescr");
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    public Object getValueAt(int row, int col) {
        // Each row object is cast to DistributionPoint. Columns 2 to 10 read through its cost
        // center, delivery point, delivery address or department.
        DistributionPoint obj = (DistributionPoint) getObjectAt(row);
        if (obj == null) {
            return null;
        }
        Object value = null;
        switch (col) {
            case 0:
                value = obj.getDistributionPointNumber();
                break;
            case 1:
                value = obj.getDescription();
                break;
            case 2:
                value = obj.getCostCenter().getCode();
                break;
            case 3:
                value = obj.getCostCenter().getDescription();
                break;
            case 4:
                value = obj.getDeliveryPoint().getCode();
                break;
            case 5:
                value = obj.getDeliveryPoint().getDescription();
                break;
            case 6:
                value = obj.getDeliveryPoint().getDeliveryAddress().getStreet();
                break;
            case 7:
                value = obj.getDeliveryPoint().getDeliveryAddress().getZipCode();
                break;
            case 8:
                value = obj.getDeliveryPoint().getDeliveryAddress().getCity();
                break;
            case 9:
                value = obj.getDepartment().getNumber();
                break;
            case 10:
                value = obj.getDepartment().getDescription();
                break;
            default:
                break;
        }

        return value;
    }

    /**
     * A delivery point added here gets a new cost center and distribution point created
     * for it on the server; the distribution point is added to the table instead.
     */
    @Override
    public void addObject(Object obj) {
        if (obj instanceof DeliveryPoint) {
            DistributionPoint distrPoint = new DistributionPoint();
            try {
                DeliveryPoint deliveryPoint = (DeliveryPoint) obj;
                // The cost center copies its code and description from the delivery point. It is
                // saved first because the distribution point refers to it, and the server returns
                // its ID.
                CostCenter costCenter = new CostCenter();
                costCenter.setCode(deliveryPoint.getCode());
                costCenter.setDescription(deliveryPoint.getDescription());
                costCenter.setCustomer(customer);
                long id = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).addCostCenter(costCenter);
                costCenter.setID(id);

                // Defaults are filled in before the explicit setters below, so those setters
                // override the defaults.
                distrPoint.fillDefaultValues();
                // The stored number is the server's value plus one. For example, if the server
                // returns 7, the new point gets number 8.
                id = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).getNextAvailableDistributionPointNumber(department.getID());
                id++;
                distrPoint.setDistributionPointNumber(id);
                distrPoint.setDescription(deliveryPoint.getDescription());
                distrPoint.setDeliveryPoint(deliveryPoint);
                distrPoint.setCostCenter(costCenter);
                distrPoint.setDepartment(department);
                distrPoint.setActive(true);
                // The distribution point is saved with the cost center just created, and its
                // server ID is copied back so the row holds the stored object.
                id = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).addDistributionPoint(distrPoint);
                distrPoint.setID(id);
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
                return;
            }

            // The table receives the new distribution point, not the DeliveryPoint that was passed
            // in.
            super.addObject(distrPoint);
        } else {
            super.addObject(obj);
        }
    }
}
