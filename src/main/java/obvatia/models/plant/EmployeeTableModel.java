/*
 * Supplies an 18-column employee table whose last three columns depend on which route assistant
 * modules the application server reports. determineModules queries the server once and caches two
 * flags. getColumnCount calls it, so the flags stay false until the table has asked for its column
 * count; isColumnSuposeToShow, getColumnName, getValueAt and getColumnProperty read them
 * afterwards. With the route assistant module, columns 15 to 17 show PDA number, device code and
 * device description. With only the EU module, device code and description move into 15 and 16.
 * Property keys map back to localized headers through getColumnName(String).
 */
package obvatia.models.plant;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Employee;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Table model used to show the list of employees for filling the Employees table
 * column names are inserted from the resource bundle
 */
public class EmployeeTableModel extends ABSPOTableModel {

    /**
     * Transient, so after Java deserialization it is null; getColumnName reloads it in that case.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Employee_Res");
    private boolean hasRouteAssistantEU;
    private boolean hasRouteAssistant;
    /**
     * Guard flag: once true, the module lookups are skipped for the lifetime of this model.
     */
    private boolean determineModules = false;

    private void determineModules() {
        if (determineModules) {
            return;
        }
        hasRouteAssistantEU = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTEU);
        // The Android route assistant module counts the same as the standard one, so either makes
        // hasRouteAssistant true.
        hasRouteAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANT) ||
                            ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTANDROID);
        this.determineModules = true;

    }
    

    @Override
    public int getColumnCount() {
        // The count stays 18 whatever modules are present; hiding columns is left to
        // isColumnSuposeToShow.
        determineModules();
        return 18;
    }

    @Override
    public boolean isColumnSuposeToShow(int col) {
        // Columns 15 and 16 appear with either route assistant variant, column 17 only with the
        // non-EU one. For example, with only ROUTEASSISTANTEU, 15 and 16 show and 17 is hidden.
        if (col == 15) {
            return hasRouteAssistant || hasRouteAssistantEU;
        } else if (col == 16) {
            return hasRouteAssistant || hasRouteAssistantEU;
        } else if (col == 17) {
            return hasRouteAssistant;
        } else {
            return true;
        }
    }

    @Override
    public String getColumnName(int col) {
        // Reloads the transient bundle when it was lost through deserialization.
        if (res == null) {
            res = ABSResourceBundle.getBundle("Employee_Res");
        }
        switch (col) {
            case 0:
                return res.getString("Number");
            case 1:
                return res.getString("Name");
            case 2:
                return res.getString("Search_Name");
            case 3:
                return res.getString("Start_Date");
            case 4:
                return res.getString("End_Date");
            case 5:
                return res.getString("System_User");
            case 6:
                return res.getString("Timestamp");
            case 7:
                return res.getString("Workspot");
            case 8:
                return res.getString("EmployeeFunctionCode");
            case 9:
                return res.getString("EmployeeFunctionDesc");
            case 10:
                return res.getString("colEmployeePhoneNumber");
            case 11:
                return res.getString("colEmployeeMobileNumber");
            case 12:
                return res.getString("colEmployeeFaxNumber");
            case 13:
                return res.getString("colEmployeeEmail");
            case 14:
                return res.getString("colEmployeeRemark");
            case 15:
                // Without either module, this case falls through into 16 and 17, whose conditions
                // also fail, so the header ends as null. The same fall-through runs through
                // getValueAt and getColumnProperty.
                if(hasRouteAssistant)
                    return res.getString("PDANumber");
                else if (hasRouteAssistantEU)
                    return res.getString("lblMobileDevice");
            case 16:
                if(hasRouteAssistant)
                    return res.getString("lblMobileDevice");
                else if (hasRouteAssistantEU)
                    return res.getString("lblMobileDeviceDesc");
            // With only the EU module, column 17 has no header and yields null.
            case 17:
                if (hasRouteAssistant) {
                    return res.getString("lblMobileDeviceDesc");
                }
        }

        return null;
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return Date.class;
            case 5:
                return String.class;
            case 6:
                return Timestamp.class;
            case 7:
                // Column 7 reports the nested WorkspotRBBtnGroupModel as its class, tying the
                // workspot value to the two options that class defines.
                return WorkspotRBBtnGroupModel.class;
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

        }
        return null;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Placeholder rows equal to the base class nullValue show empty in every column, and are
        // caught before the cast to Employee.
        PersistentObject objectAt = (PersistentObject) getObjectAt(row);
        if (objectAt.equals((nullValue))) {
            return null;
        }
        Employee e = (Employee) getObjectAt(row);
        switch (col) {
            case 0:
                return e.getEmployeeNumber();
            case 1:
                return e.getName();
            case 2:
                return e.getSearchName();
            case 3:
                return e.getDateActive();
            case 4:
                return e.getDateInactive();
            case 5:
                // The system user ID is turned into a name through the server proxy on each cell
                // read.
                return ProxyAppServer.getInstance().getSysUserName(e.getSystemUserID());
            case 6:
                return e.getTimestamp();
            case 7:
                return e.getWorkspot();
            case 8:
                return e.getEmployeeFunction().getCode();
            case 9:
                return e.getEmployeeFunction().getDescription();
            case 10:
                return e.getPhoneNo();
            case 11:
                return e.getMobileNo();
            case 12:
                return e.getFaxNo();
            case 13:
                return e.getEmail();
            case 14:
                return e.getRemark();
            case 15:
                if(hasRouteAssistant)
                    return String.valueOf( e.getPDANumber() );
                else if (hasRouteAssistantEU)
                    return (e.getMobileDevice()!=null)?e.getMobileDevice().getCode():"";
            case 16:
                if(hasRouteAssistant)
                    return (e.getMobileDevice()!=null)?e.getMobileDevice().getCode():"";
                else if (hasRouteAssistantEU)
                    return (e.getMobileDevice()!=null)?e.getMobileDevice().getDescription():"";
            case 17:
                if (hasRouteAssistant) {
                    return (e.getMobileDevice()!=null)?e.getMobileDevice().getDescription():"";
                }
        }

        return null;
    }



    /**
     * Columns 5, 6 and 17 have no property key and return null. The keys for columns 15 and 16
     * depend on the module flags.
     */
    public String getColumnProperty(int column) {
        switch (column) {
            case 0:
                return "number";
            case 1:
                return "name";
            case 2:
                return "searchname";
            case 3:
                return "dateactive";
            case 4:
                return "dateinactive";
            case 7:
                return "WORKSPOT";
            case 8:
                return "FUNCTIONCODE";
            case 9:
                return "FUNCTIONDESC";
            case 10:
                return "EMPL_PHONENO";
            case 11:
                return "EMPL_MOBILENO";
            case 12:
                return "EMPL_FAXNO";
            case 13:
                return "EMPL_EMAIL";
            case 14:
                return "EMPL_REMARK";
            case 15:
                // With hasRouteAssistant, column 15 holds the PDA number and the device code sits
                // in 16. With only the EU module, the device code is in 15.
                if (hasRouteAssistant) {
                    return "pdanumber";
                } else if (hasRouteAssistantEU) {
                    return "mobileDeviceCode";
                }
            case 16:
                if (hasRouteAssistant) {
                    return "mobileDeviceCode";
                }
        }
        return null;
    }

    /**
     * Reverses getColumnProperty: a property key is matched and the localized header of its column
     * returned; unknown keys give null.
     */
    public String getColumnName(String columnProperty) {
        if ("number".equals(columnProperty)) {
            return getColumnName(0);
        }
        if ("name".equals(columnProperty)) {
            return getColumnName(1);
        }
        if ("searchname".equals(columnProperty)) {
            return getColumnName(2);
        }
        if ("dateactive".equals(columnProperty)) {
            return getColumnName(3);
        }
        if ("dateinactive".equals(columnProperty)) {
            return getColumnName(4);
        }
        if (columnProperty.equals("WORKSPOT")) {
            return getColumnName(7);
        }
        if (columnProperty.equals("FUNCTIONCODE")) {
            return getColumnName(8);
        }
        if (columnProperty.equals("FUNCTIONDESC")) {
            return getColumnName(9);
        }
        if (columnProperty.equals("EMPL_PHONENO")) {
            return getColumnName(10);
        }
        if (columnProperty.equals("EMPL_MOBILENO")) {
            return getColumnName(11);
        }
        if (columnProperty.equals("EMPL_FAXNO")) {
            return getColumnName(12);
        }
        if (columnProperty.equals("EMPL_EMAIL")) {
            return getColumnName(13);
        }
        if (columnProperty.equals("EMPL_REMARK")) {
            return getColumnName(14);
        }
        if ("pdanumber".equals(columnProperty)) {
            return getColumnName(15);
        }
        if ("mobileDeviceCode".equals(columnProperty)) {
            // mobileDeviceCode resolves to column 15 without the route assistant module and to
            // column 16 with it, through this check or the one below. This matches where
            // getColumnProperty places the key.
            if (!hasRouteAssistant) {
                return getColumnName(15);
            } else if (hasRouteAssistantEU) {
                return getColumnName(16);
            }
        }
        if ("mobileDeviceCode".equals(columnProperty)) {
            return getColumnName(16);
        }
        return null;
    }


    /**
     * Two-option radio group for the workspot column: value 1 is labelled as all plants and value
     * 0 as own plant only, both texts from Employee_Res.
     */
    public static class WorkspotRBBtnGroupModel extends ABSRBBtnGroupModel {

        ABSResourceBundle res  = ABSResourceBundle.getBundle("Employee_Res");

        public  WorkspotRBBtnGroupModel(){
            // The two arrays are filled in parallel, so index i of optionValues pairs with index i
            // of optionText.
            optionValues = new int[2];
            optionText = new String[2];
            optionValues[0] = 1;
            optionText[0] = res.getString("rbAllPlants");
            optionValues[1] = 0;
            optionText[1] = res.getString("rbOwnPlantOnly");
        }
    }
}
