/*
 * Shows active customer cost specifications in a combo box, backed by a two-column table model
 * that gives each row's code and description. createComboBox loads every active specification
 * through the customer manager on the application server, while createEmptyComboBox starts with no
 * rows. refresh then replaces the rows with the active specifications of one customer. When
 * optimizedCombo is set, refresh skips reloading if the customer ID equals the last one it
 * recorded. Load failures go to ExceptionHandler and leave the model empty.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerCostSpecification;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * Combo box to store and navigate between the customer's specific cost specifications!
 */
@SuppressWarnings("serial")
public class CustomerCostSpecificationComboBox extends JABSComboBox {

    /**
     * Kept here as well as passed to the superclass, so refresh and setModelData can call the
     * model's data methods directly.
     */
    private CustomerCostSpecificationComboModel cmbModel;
    /**
     * Only read and written while optimizedCombo is true, and it starts at 0, so with the
     * optimization on a first refresh(0) returns at once without loading anything.
     */
    long prevCustomerID;
    boolean optimizedCombo = false;

    /**
     * Private, so instances come only from the two static factories.
     */
    private CustomerCostSpecificationComboBox(DTODialogInfo dialogInfo, CustomerCostSpecificationComboModel cmbModel) {
        super(dialogInfo, cmbModel);
        this.cmbModel = cmbModel;
    }

    public static CustomerCostSpecificationComboBox createComboBox(DTODialogInfo dialogInfo) {
        List<CustomerCostSpecification> dataArray;
        CustomerCostSpecificationComboModel cmbModel = new CustomerCostSpecificationComboModel();
        try {
            SelectionCriteria sc = new SelectionCriteria();
            // Restricts the result to active records only.
            sc.addCondition("active", SelectionCriteria.EQUAL, Boolean.valueOf(true), SelectionCriteria.AND);
            dataArray = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericGetAll(sc, CustomerCostSpecification.class);
            cmbModel.setDataArray(dataArray);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        // The box is returned even when the load threw, in which case it holds no rows.
        return new CustomerCostSpecificationComboBox(dialogInfo, cmbModel);
    }

    public static CustomerCostSpecificationComboBox createEmptyComboBox(DTODialogInfo dialogInfo) {
        CustomerCostSpecificationComboModel cmbModel = new CustomerCostSpecificationComboModel();
        return new CustomerCostSpecificationComboBox(dialogInfo, cmbModel);
    }

    public void refresh(long customerID) {
        if (optimizedCombo) {
            // Example: with optimizedCombo true, refresh(7) followed by refresh(7) queries once,
            // and refresh(8) records 8 before querying; because the ID is recorded before the
            // query, a failed load for that ID is not retried by the next call with the same ID.
            if (prevCustomerID == customerID) return;
            else prevCustomerID = customerID;
        }
        List<CustomerCostSpecification> dataArray;
        // Rows are cleared before the query, so if it throws the box is left empty rather than
        // showing the previous customer's entries.
        cmbModel.removeAllRows();
        try {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("active", SelectionCriteria.EQUAL, Boolean.valueOf(true), SelectionCriteria.AND);
            sc.addCondition("customer_id", SelectionCriteria.EQUAL, Long.valueOf(customerID), SelectionCriteria.AND);
            dataArray = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(sc, CustomerCostSpecification.class);
            cmbModel.setDataArray(dataArray);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }

    /**
     * Replaces the rows directly without touching prevCustomerID, so with optimizedCombo on, a
     * later refresh with the last recorded ID still returns early and keeps this data.
     */
    public void setModelData(ArrayList data) {
        cmbModel.setDataArray(data);
    }

    public static class CustomerCostSpecificationComboModel extends ABSPOTableModel {
        ABSResourceBundle res;

        public int getColumnCount() {
            return 2;
        }

        public String getColumnName(int col) {
            String string;
            // The bundle is looked up on every call and cached in res.
            res = ABSResourceBundle.getBundle("CostSpecPerCustomer_Res");
            switch (col) {
                case 0:
                    string = res.getString("Code");
                    break;
                case 1:
                    string = res.getString("Description");
                    break;
                default:
                    string = null;
                    break;
            }
            return string;
        }

        public Object getValueAt(int row, int col) {
            PersistentObject objectAt = (PersistentObject) getObjectAt(row);
            // A row equal to the inherited nullValue placeholder yields null for every column.
            if (objectAt.equals(nullValue)) return null;
            String code;
            switch (col) {
                case 0:
                    code = ((CustomerCostSpecification) getObjectAt(row)).getCode();
                    break;
                case 1:
                    code = ((CustomerCostSpecification) getObjectAt(row)).getDescription();
                    break;
                default:
                    // Column indices other than 0 and 1 give null.
                    code = null;
                    break;
            }
            return code;

        }
    }
}
