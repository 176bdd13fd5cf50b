/*
 * Builds a table of the activities linked to a customer, defining 28 columns once in the
 * constructor and filling each row by mapping a CustomerActivities object to a list in the same
 * order. Which optional columns are visible depends on four module flags read from the application
 * server at construction, so they do not follow later module changes. The plant department column
 * and the hidden tooltip column are filled from a department list that is fetched lazily per
 * activity through the plant manager and stored back on the activity, so later mappings of the
 * same object reuse it.
 */
package obvatia.models.plant;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerActivities;
import obvatia.bl.plant.PlantDepartment;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;

public class CustomerActivitiesTableModel extends ABSDefaultTableModel {

    /**
     * Resource bundle for headers and the multiple-departments label; set in the constructor
     * before any column is added.
     */
    transient ABSResourceBundle res;
    boolean hasInvoicePerActivity = false;
    boolean hasZipSalesEmployee = false;
    private boolean hasInternalcalc = false;
    /**
     * Department data is produced only when both this flag and hasInternalcalc are true.
     */
    private boolean hasBatchJob;

    /**
     * Kept to obtain the plant manager when a department list has to be loaded.
     */
    private DTODialogInfo dialogInfo;

    public CustomerActivitiesTableModel(DTODialogInfo dialogInfo) {
        super();
        this.dialogInfo = dialogInfo;
        hasInvoicePerActivity = ProxyAppServer.getInstance().hasModule(ABSModules.INVOICEPERACTIVITY);
        hasZipSalesEmployee = ProxyAppServer.getInstance().hasModule(ABSModules.ZIPSALESEMPLOYEE);
        hasInternalcalc = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);
        hasBatchJob = ProxyAppServer.getInstance().hasModule(ABSModules.BATCHJOB);

        res = ABSResourceBundle.getBundle("CustomerActivities_Res");
        // The order of these calls fixes the index each value must take in mapObjectToRow; the
        // columns given false are the three ID columns and the tooltip column at the end.
        addColumn("COLUMN_0", "ID", Long.class, false, "id");
        addColumn("COLUMN_1", res.getString("Code"), String.class, true, "code");
        addColumn("COLUMN_2", res.getString("Description"), String.class, true, "description");
        addColumn("COLUMN_3", "ProcessedBU_id", Long.class, false, null);
        addColumn("COLUMN_4", res.getString("Processed_By"), String.class, true, "process_bu_code");
        addColumn("COLUMN_5", res.getString("Process_Unit_Name"), String.class, true, "process_bu_name");
        addColumn("COLUMN_6", "InvoicedBU_id", Long.class, false, null);
        addColumn("COLUMN_7", res.getString("Invoiced_By"), String.class, true, "invoice_bu_code");
        addColumn("COLUMN_8", res.getString("Invoice_Unit_Name"), String.class, true, "invoice_bu_name");
        addColumn("COLUMN_9", res.getString("System_user"), String.class, true, null);
        addColumn("COLUMN_10", res.getString("Timestamp"), Timestamp.class, true, null);
        addColumn("COLUMN_11", res.getString("dfCuttOffDate"), Date.class, true, null);
        addColumn("COLUMN_12", res.getString("dfFinalInvoice"), Boolean.class, true, null);
        addColumn("COLUMN_13", res.getString("Frequency"), Long.class, true, null);
        addColumn("COLUMN_14", res.getString("SeparateInvoices"), Boolean.class, true, null);
        addColumn("COLUMN_15", res.getString("InvoicedInAdvanceFrom"), Date.class, true, null);
        addColumn("COLUMN_16", res.getString("InvoicesInAdvanceTill"), Date.class, true, null);
        addColumn("COLUMN_17", res.getString("IncludeNotActivityRel"), Boolean.class, true, null);
        addColumn("COLUMN_18", res.getString("colSalesEmployeeNumber1"), Long.class, true, "SALESEMPLOYEE1_NUMBER");
        addColumn("COLUMN_19", res.getString("colSalesEmployeeName1"), String.class, true, "SALESEMPLOYEE1_NAME");
        addColumn("COLUMN_20", res.getString("colSalesEmployeeNumber2"), Long.class, true, "SALESEMPLOYEE2_NUMBER");
        addColumn("COLUMN_21", res.getString("colSalesEmployeeName2"), String.class, true, "SALESEMPLOYEE2_NAME");
        addColumn("COLUMN_22", res.getString("colActivityReference"), String.class, true, null);
        addColumn("COLUMN_23", res.getString("colInternalProcessBUCode"), String.class, true, null);
        addColumn("COLUMN_24", res.getString("colInternalProcessBUDesc"), String.class, true, null);
        addColumn("COLUMN_25", res.getString("lblAllowAllInternalBU"), Boolean.class, true, null);
        addColumn("COLUMN_26", res.getString("colPlantDepartment"), String.class, true, null);
        addColumn("COLUMN_27", "DummyColumnTooltip", String.class, false, null);// Dummy column for storing tooltip text.
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Example: with internal calculation on but batch job off, indexes 20 to 22 are shown and
        // 23 is hidden; indexes outside 10 to 23 are decided by the parent class.
        switch (columnIndex) {
            case 10:
                return hasInvoicePerActivity;
            case 11:
                return hasInvoicePerActivity;
            case 12:
                return hasInvoicePerActivity;
            case 13:
                return hasInvoicePerActivity;
            case 14:
                return hasInvoicePerActivity;
            case 15:
                return hasZipSalesEmployee;
            case 16:
                return hasZipSalesEmployee;
            case 17:
                return hasZipSalesEmployee;
            case 18:
                return hasZipSalesEmployee;
            case 19:
                return hasInvoicePerActivity;
            case 20:
                return hasInternalcalc;
            case 21:
                return hasInternalcalc;
            case 22:
                return hasInternalcalc;
            case 23:
                return hasInternalcalc && hasBatchJob;
            default:
                return super.isColumnSuposeToShow(columnIndex);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected ArrayList mapObjectToRow(Object obj) {
        // Activity, process unit and invoice unit are read without null checks, so each activity
        // must have all three set or mapping throws NullPointerException.
        final CustomerActivities custAct = (CustomerActivities) obj;
        // 12 is only the starting capacity; the list grows to hold all 28 values, which must
        // follow the addColumn order exactly.
        ArrayList row = new ArrayList(12);
        row.add(custAct.getActivity().getID());
        row.add(custAct.getActivity().getCode());
        row.add(custAct.getActivity().getDescription(ABSSettings.getCurrentLanguage()));
        row.add(custAct.getProcessBusinessUnit().getID());
        row.add(custAct.getProcessBusinessUnit().getCode());
        row.add(custAct.getProcessBusinessUnit().getDescription());
        row.add(custAct.getInvoiceBusinessUnit().getID());
        row.add(custAct.getInvoiceBusinessUnit().getCode());
        row.add(custAct.getInvoiceBusinessUnit().getDescription());
        row.add(ProxyAppServer.getInstance().getSysUserName(custAct.getSystemUserID()));
        row.add(custAct.getTimestamp());
        row.add(custAct.getCutOffDate());
        row.add(custAct.isFinalInvoiceCreated());
        // Only the frequency ID is stored, matching the Long class of its column; no frequency
        // gives null.
        row.add(custAct.getInvoiceFrequency() != null ? custAct.getInvoiceFrequency().getID() : null);
        row.add(custAct.isSeparateInvoice());
        row.add(custAct.getFromDateInAdvance());
        row.add(custAct.getToDateInAdvance());
        row.add(custAct.isIncludeNotActivityRelCharges());
        // Employee numbers are boxed to Long to match their column class, and a missing employee
        // leaves both number and name null.
        row.add(custAct.getSalesEmployee1() != null ? Long.valueOf(custAct.getSalesEmployee1().getEmployeeNumber()) : null);
        row.add(custAct.getSalesEmployee1() != null ? custAct.getSalesEmployee1().getName() : null);
        row.add(custAct.getSalesEmployee2() != null ? Long.valueOf(custAct.getSalesEmployee2().getEmployeeNumber()) : null);
        row.add(custAct.getSalesEmployee2() != null ? custAct.getSalesEmployee2().getName() : null);
        row.add(custAct.getActivityReference());
        row.add(custAct.getInternalProcessingBU() != null ? custAct.getInternalProcessingBU().getCode() : null);
        row.add(custAct.getInternalProcessingBU() != null ? custAct.getInternalProcessingBU().getDescription() : null);
        row.add(custAct.isAllowAllInternalBU());
        // getPlantDepartment runs first and usually loads the list, so getToolTipText normally
        // finds it already set; if that load failed, the tooltip call tries once more.
        row.add(getPlantDepartment(custAct));
        row.add(getToolTipText(custAct));
        return row;
    }

    @Override
    public long getRowID(int row) {
        // Returns the row index itself, not the activity ID held in column 0.
        return row;
    }

    /**
     * Example: a list with one department coded D1 gives D1, two departments give the localized
     * multiple label, and an empty list gives null.
     */
    private String getPlantDepartment(CustomerActivities custAct) {
        if (hasBatchJob && hasInternalcalc) {
            if (custAct.getPlantDeptList() == null) {
                reloadPlantDeptList(custAct);
            }
            // If the reload failed the list stays null, and no department is shown.
            if (custAct.getPlantDeptList() == null || custAct.getPlantDeptList().isEmpty()) {
                return null;
            } else if (custAct.getPlantDeptList().size() == 1) {
                return String.valueOf((custAct.getPlantDeptList().get(0)).getCode());
            } else {
                return res.getString("lblMultiple");
            }
        } else {
            return null;
        }
    }

    /**
     * Unlike getPlantDepartment, an empty list still gives an HTML table with no rows; only a list
     * that could not be loaded gives null. Example: departments D1 Wash and D2 Dry give two rows,
     * D1 - Wash and D2 - Dry, inside one table.
     */
    private String getToolTipText(CustomerActivities custAct) {
        if (hasBatchJob && hasInternalcalc) {
            if (custAct.getPlantDeptList() == null) {
                reloadPlantDeptList(custAct);
            }
            if (custAct.getPlantDeptList() == null) {
                return null;
            }
            String initialTextTooltip = "<html><table border=\"0\" width=\"100%\">";
            StringBuilder textToolTip = new StringBuilder(initialTextTooltip);
            for (PlantDepartment pd : custAct.getPlantDeptList()) {
                textToolTip.append("<tr>").append("<td>").append(pd.getCode()).append(" - ").append(pd.getDescription()).append("</td></tr>");
            }
            textToolTip.append("</table></html>");
            return textToolTip.toString();
        } else {
            return null;
        }
    }

    private void reloadPlantDeptList(CustomerActivities custAct) {
        // A failed load is passed to ExceptionHandler and leaves the list null, so the callers
        // show no department for that activity.
        try {
            custAct.setPlantDeptList(ProxyAppServer.getInstance().getPlantMgr(dialogInfo).getPlantDepartmentsPerCustAct(custAct));
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }
}
