/*
 * Table model for the wearer list: the constructor reads two server settings and registers 44
 * columns (COLUMN_0 to COLUMN_43), each with a resource-bundle header, a value class, a visibility
 * flag and, for some, a property path such as department.description. Rows arrive through
 * mapObjectToRow, either as ready lists or as view objects that the shared WearersTableRowHelper
 * turns into lists. The entry at list index 33 is then replaced with a localized label. Every cell
 * is read-only, and the gender column's visibility follows the HIDEGENDERFIELD setting instead of
 * the base rule.
 */
package obvatia.models.garment;

import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.garment.WearersTableRowHelper;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ITableRowHelper;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;

public final class WearersTableModel extends ABSDefaultTableModel 
{

    transient ABSResourceBundle res = ABSResourceBundle.getBundle("Wearer_Res");
    /**
     * Built once per model with the language that is current at construction. getRowHelper returns
     * this same instance, so row mapping and callers of getRowHelper share one helper.
     */
    transient WearersTableRowHelper tableRowHelper = new WearersTableRowHelper(ABSSettings.getCurrentLanguage());
    /**
     * Decides whether COLUMN_37 and COLUMN_38, the function subtype code and description, are
     * visible; the constructor reads it from the USEWEARERFUNCTIONSUBTYPE setting.
     */
    private boolean useWearerFunctionSubtype = false;
    /**
     * Raw HIDEGENDERFIELD setting value, compared against a SystemSettingValues constant in
     * isColumnSuposeToShow.
     */
    private int ssHIDEGENDERFIELD;

    public WearersTableModel() 
    {
        // Uses the ordinary customer-employee header for COLUMN_15.
        this(false);
    }

    public WearersTableModel(boolean fromInscan) 
    {

        res = ABSResourceBundle.getBundle("Wearer_Res");
        // Both settings must be read before any addColumn call, because COLUMN_37 and COLUMN_38
        // take their visibility flag from useWearerFunctionSubtype.
        useWearerFunctionSubtype = ProxyAppServer.getInstance().getBooleanSettingValue("USEWEARERFUNCTIONSUBTYPE");
        ssHIDEGENDERFIELD = ProxyAppServer.getInstance().getIntegerSettingValue("HIDEGENDERFIELD");
        // index, header, classType, visible, injectedProperty        
       
        addColumn("COLUMN_0", "ID", Long.class, false,null);        
        // mapObjectToRow treats list index 33 as the wearer-uses slot, the same number as
        // COLUMN_33 (lblWearerUses) below, so the order of these calls and the row layout have to
        // stay in step.
        addColumn("COLUMN_1", res.getString("Wearer_1"), Long.class, true,"wearerNumber");
        addColumn("COLUMN_2", res.getString("Search_Name"), String.class, true, "searchName");
        addColumn("COLUMN_3", res.getString("Name1"), String.class, true,"fullName");
        addColumn("COLUMN_4", res.getString("Seq_1"), Integer.class, true,"sequenceNumber");
        addColumn("COLUMN_5", res.getString("Department"), String.class, true,"department.description");
        addColumn("COLUMN_6", res.getString("Bank"), String.class, true,"bank");
        addColumn("COLUMN_7", res.getString("Locker"), String.class, true,"locker");
        addColumn("COLUMN_8", res.getString("Function"), String.class, true,"wearerfunction.code");
        addColumn("COLUMN_9", res.getString("Function_Description"), String.class, true,"wearerfunction.description");
        addColumn("COLUMN_10", res.getString("Garment_Dispenser"), String.class, true,"garmentdispenser.code");
        addColumn("COLUMN_11", res.getString("Garment_Dispenser1"), String.class, true,"garmentdispenser.description");
        addColumn("COLUMN_12", res.getString("Delivery_Point"), String.class, true,"deliverypoint.code");
        addColumn("COLUMN_13", res.getString("Delivery_Point1"), String.class, true,"deliverypoint.description");
        addColumn("COLUMN_14", res.getString("Emblem_Name"), String.class, true,"emblemName");
        // The same column gets one of two header texts depending on whether the model was built
        // for inscan use; its value class and property path do not change.
        addColumn("COLUMN_15", ((fromInscan) ? res.getString("Customer_Employee1") : res.getString("Customer_Employee")), String.class, true,"wearer.customeremployeenumber");
        addColumn("COLUMN_16", res.getString("gender_txt"), String.class, true, "wearer.sex");
        addColumn("COLUMN_17", res.getString("Dummy_For_Pool"), Boolean.class, true, "wearer.dummyforpool");
        addColumn("COLUMN_18", res.getString("Date_Active1"), Date.class, true, "dateActive");
        addColumn("COLUMN_19", res.getString("Date_Inactive1"), Date.class, true,"dateInactive");
        addColumn("COLUMN_20", res.getString("Remark"), String.class, true,  "wearer.remark");
        addColumn("COLUMN_21", res.getString("Flag"), String.class, true,"flag.code");
        // A null last argument registers the column with no injected property path, as with most
        // of the audit, distribution and cost-center columns below.
        addColumn("COLUMN_22", res.getString("Flag_Description"), String.class, true,null);
        addColumn("COLUMN_23", res.getString("Department_Code"), Long.class, true, "department.departmentnumber");
        addColumn("COLUMN_24", res.getString("System_User"), String.class, true,null);
        addColumn("COLUMN_25", res.getString("Timestamp"), Timestamp.class, true,null);
        addColumn("COLUMN_26", res.getString("lblFirstName_Text"), String.class, true, null);
        addColumn("COLUMN_27", res.getString("lblCardNumber"), String.class, true,null);
        addColumn("COLUMN_28", res.getString("lblAccessibleDispenseCredit"), Integer.class, true, "dispenseCredit");
        addColumn("COLUMN_29", res.getString("lblDistributionPoint_Text"), Long.class, true, null );
        addColumn("COLUMN_30", res.getString("msgDistrib_Point_Desc"), String.class, true, null);        
        addColumn("COLUMN_31", res.getString("CostCenterCode"), String.class, true, null);
        addColumn("COLUMN_32", res.getString("CostCenterDesc"), String.class, true, null);
        addColumn("COLUMN_33", res.getString("lblWearerUses"), String.class, true, null);
        // COLUMN_34 to COLUMN_36 have fixed, untranslated headers and are registered as not
        // visible.
        addColumn("COLUMN_34", "Wearer_ID", Long.class, false, null);
        addColumn("COLUMN_35", "CodeLabelLayout", String.class, false, null);
        addColumn("COLUMN_36", "NameLabelLayout", String.class, false, null);
        addColumn("COLUMN_37", res.getString("FunctionSubtype"), String.class, useWearerFunctionSubtype, "functionsubtype");
        addColumn("COLUMN_38", res.getString("FunctionSubtypeDesc"), String.class, useWearerFunctionSubtype, "functionsubtypedesc");
        
        addColumn("COLUMN_39", res.getString("WearerSystemUser"), String.class, true, null);
        addColumn("COLUMN_40", res.getString("WearerTimestamp"), Timestamp.class, true, null);
        
        addColumn("COLUMN_41", res.getString("wearerCreatedBy"), String.class, true, null);
        addColumn("COLUMN_42", res.getString("wearerCreatedOn"), Timestamp.class, true, null);
        addColumn("COLUMN_43", res.getString("wearerExternallyModifiedOn"), Timestamp.class, true, null);
    }

    @Override
    protected ArrayList mapObjectToRow(Object obj) 
    {
        // A row that is already an ArrayList is used as it is and edited in place. Any other
        // object is first converted from its view form to the model object, and the row helper
        // then maps that object to a list.
        ArrayList a = (obj instanceof ArrayList) ? (ArrayList) obj : tableRowHelper.mapObjectToRow(tableRowHelper.fromViewObjectToModelObject(obj));
        final int descriptionRowNumber = 33;


        // A null or empty list is returned unchanged. Any other list must hold at least 34
        // entries, since index 33 is read. Code "2", for example, becomes the Garment_Dispenser
        // text, and any value other than "1", "2" or "3", including null, becomes the
        // External_Cupboard_Locker text.
        if (a != null && !a.isEmpty()) {
            if ("1".equals(a.get(descriptionRowNumber))) {
                // Removing and then adding at the same index replaces the entry without shifting
                // the entries after it.
                a.remove(descriptionRowNumber);
                a.add(descriptionRowNumber, res.getString("Cupboard_Locker"));
            } else if ("2".equals(a.get(descriptionRowNumber))) {
                a.remove(descriptionRowNumber);
                a.add(descriptionRowNumber, res.getString("Garment_Dispenser"));
            } else if ("3".equals(a.get(descriptionRowNumber))) {
                a.remove(descriptionRowNumber);
                a.add(descriptionRowNumber, res.getString("Delivery_Point2"));
            } else {
                a.remove(descriptionRowNumber);
                a.add(descriptionRowNumber, res.getString("External_Cupboard_Locker"));
            }
        }

        return a;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Every cell is read-only, whatever the row or column.
        return false;
    }

    @Override
    public ITableRowHelper getRowHelper() {
        return tableRowHelper;
    }

    /**
     * Index 15 is the gender column (COLUMN_16; the hidden ID is not counted); it is hidden
     * whenever the HIDEGENDERFIELD setting is non-zero, and every other column uses the base rule.
     */
    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        if (columnIndex == 15) {
            return (ssHIDEGENDERFIELD == SystemSettingValues.SS_HIDEGENDERFIELD_GENDER_FIELD_VISIBLE);
        } else {
            return super.isColumnSuposeToShow(columnIndex);
        }
    }
}
