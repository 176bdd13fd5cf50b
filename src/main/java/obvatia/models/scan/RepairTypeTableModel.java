/*
 * Shows RepairType records read-only in a 16-column Swing table. The constructor loads the
 * RepairType_Res bundle and asks the ProxyAppServer singleton once whether three modules are
 * present. Those flags then decide, in isColumnSuposeToShow, which optional columns are shown.
 * Cell values come straight from RepairType getters, except column 5, which turns the stored user
 * ID into a name through the server proxy on every call. Several columns report form-level model
 * classes instead of value types as their column class.
 */
package obvatia.models.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.scan.RepairType;
import obvatia.forms.customer.JGeneralRepairPrice;
import obvatia.forms.scan.JRepairType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class RepairTypeTableModel extends ABSPOTableModel {
/* RESOURCES */

    private transient ABSResourceBundle res;
    /**
     * This flag and the two below are read only once, in the constructor, so a module change
     * afterwards is not reflected until a new model is built.
     */
    private boolean hasVariableServices;
    private boolean hasPWBREPAIR;
    private boolean hasCONTAINERREPAIR;

    /**
     * Needs ProxyAppServer.getInstance() to be usable at construction, because the three module
     * checks run here.
     */
    public RepairTypeTableModel() {
        res = ABSResourceBundle.getBundle("RepairType_Res");
        hasVariableServices = ProxyAppServer.getInstance().hasModule(ABSModules.VARIABLESERVICES);
        hasPWBREPAIR = ProxyAppServer.getInstance().hasModule(ABSModules.PWBREPAIR);
        hasCONTAINERREPAIR = ProxyAppServer.getInstance().hasModule(ABSModules.CONTAINERREPAIR);
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Rows must be RepairType objects, or the cast throws ClassCastException.
        RepairType repairType = (RepairType) getObjectAt(row);
        Object value;
        switch (col) {
            case 0:
                value = repairType.getCode();
                break;
            case 1:
                value = repairType.getDescription(ABSSettings.getCurrentLanguage());
                break;
            case 2:
                value = repairType.getDefaultTime();
                break;
            case 3:
                value = repairType.getDefaultFor();
                break;
            case 4:
                value = repairType.isActive();
                break;
            case 5:
                // Each call asks the server proxy for the user name, so the lookup repeats every
                // time JTable fetches this cell rather than once per row.
                value = ProxyAppServer.getInstance().getSysUserName(repairType.getSystemUserID());
                break;
            case 6:
                value = repairType.getTimestamp();
                break;
            case 7:
                value = repairType.isAutoAddRepairScan();
                break;
            case 8:
                value = repairType.getCategory();
                break;
            case 9:
                value = repairType.getSelectableFor();
                break;
            case 10:
                value = repairType.getRepairPointerSequence();
                break;
            case 11:
                // Rows 1 and 2 return whatever getRow1Description and getRow2Description give for
                // the current language, with no fallback to the default language.
                value = repairType.getRow1Description(ABSSettings.getCurrentLanguage());
                break;
            case 12:
                value = repairType.getRow2Description(ABSSettings.getCurrentLanguage());
                break;
            case 13:
                value = repairType.getRepairUsage();
                break;
            case 14:
                value = repairType.isAllowManualPrice();
                break;
            case 15:
                value = repairType.getRepairUsageSequenceNumber();
                break;
            default:
                value = null;
        }
        return value;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must equal the number of cases (0 to 15) in getValueAt, getColumnName, and
        // getColumnClass.
        return 16;
    }

    @Override
    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("colCode");
                break;
            case 1:
                name = res.getString("colDescription");
                break;
            case 2:
                name = res.getString("colDefault_Time");
                break;
            case 3:
                name = res.getString("colDefault_for");
                break;
            case 4:
                name = res.getString("colActive");
                break;
            case 5:
                name = res.getString("colSystem_User_ID");
                break;
            case 6:
                name = res.getString("colTimestamp");
                break;
            case 7:
                name = res.getString("colAutoAddOnRepairScan");
                break;
            case 8:
                name = res.getString("lblRepairTypeCateg");
                break;
            case 9:
                name = res.getString("lblSelectableOwnership");
                break;
            case 10:
                name = res.getString("colSequence");
                break;
            case 11:
                name = res.getString("colDescriptionRow1");
                break;
            case 12:
                name = res.getString("colDescriptionRow2");
                break;
            case 13:
                name = res.getString("colRepairTypeUsage");
                break;
            case 14:
                name = res.getString("colRepairTypeAllowManualPrice");
                break;
            case 15:
                name = res.getString("colRepairTypeUsageSequence");
                break;

            default:
                name = "";
        }
        return name;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        Class columnClass;
        // Columns 3, 8, 9, and 13 report model classes from the forms and models packages. Columns
        // 0, 1, 5, 11, and 12 fall to String, and the other numeric and boolean columns use
        // Integer or Boolean.
        switch (col) {
            case 2:
                columnClass = Integer.class;
                break;
            case 3:
                columnClass = JRepairType.RepairTypeComboModel.class;
                break;
            case 4:
                columnClass = Boolean.class;
                break;
            case 6:
                columnClass = Timestamp.class;
                break;
            case 7:
                columnClass = Boolean.class;
                break;
            case 8:
                columnClass = JGeneralRepairPrice.RepairCategoryComboModel.class;
                break;
            case 9:
                columnClass = JGeneralRepairPrice.SelectableOwnership.class;
                break;
            case 10:
                columnClass = Integer.class;
                break;
            case 13:
                columnClass = RepairTypeUsageRBGroupModel.class;
                break;
            case 14:
                columnClass = Boolean.class;
                break;
            case 15:
                columnClass = Integer.class;
                break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }

    @Override
    public boolean isColumnSuposeToShow(int column) {
        // Column 8 (category) is shown only with the variable-services module.
        if (column == 8) {
            return hasVariableServices;
        }
        // Columns 13 and 15 need either repair module. For example, with only CONTAINERREPAIR
        // present, 13 and 15 are shown but 14 is hidden.
        if (column == 13 || column == 15) {
            return hasPWBREPAIR || hasCONTAINERREPAIR;
        }
        // Column 14 requires the PWBREPAIR module in particular; every column not checked above is
        // always shown.
        if (column == 14) {
            return hasPWBREPAIR;
        }
        return true;
    }

    @Override
    public String getColumnProperty(int col) {
        String property;
        // Only columns 0, 2, 3, 4, 7, 8, and 9 map to properties, with mixed casing as written;
        // all other columns return null.
        switch (col) {
            case 0:
                property = "code";
                break;
            case 2:
                property = "defaultTime";
                break;
            case 3:
                property = "defaultFor";
                break;
            case 4:
                property = "active";
                break;
            case 7:
                property = "autoaddonrepairscan";
                break;
            case 8:
                property = "CATEGORY";
                break;
            case 9:
                property = "SELECTABLEFOR";
                break;
            default:
                property = null;
        }
        return property;
    }
}
