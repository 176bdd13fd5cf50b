/*
 * Shows ResidentialItemScan records as a read-only table of 35 columns. Columns 0 to 20 mostly
 * hold readable values: descriptions in the current language, names, the room number and route
 * text, year, week and day fields, and the user name resolved through the application server
 * proxy. Columns 21 to 32 show many of the same linked objects again as codes or numbers, and
 * columns 33 and 34 show the rag reason code and description. getColumnName, getColumnClass and
 * getColumnProperty share these column indexes with getValueAt, so a column change must be made in
 * all four and in getColumnCount.
 */
package obvatia.models.pwb;

import obvatia.bl.customer.Language;
import obvatia.bl.pwb.ResidentialItemScan;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;

public class UniqueResidentialItemScanTableModel extends ABSPOTableModel {
    /**
     * The field is transient, so Java serialization does not write it; getColumnName loads it
     * again when it finds it null.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainUniqueResidentialItem_Res");

    @Override
    public Object getValueAt(int row, int col) {
        // The cast comes before the null check; a null row object casts without error and then
        // yields null for every column.
        ResidentialItemScan ris = (ResidentialItemScan) getObjectAt(row);
        // Reads the current language once per call and reuses it for each localized description
        // below.
        Language crtLanguage = ABSSettings.getCurrentLanguage();

        // A missing row returns null before any of the scan's getters are called.
        if (ris == null) {
            return null;
        }

        Object value = null;

        switch (col) {
            case 0:
                value = ris.getScanTimestamp();
                break;

            case 1:
                // Status, stay, transaction type, business unit, customer, client, product and
                // size definition are read with no null check, so each scan must carry all of
                // them; only a missing description for the current language is allowed, and it
                // yields null.
                value = ris.getStatus().getDescription(crtLanguage) == null ? null : ris.getStatus().getDescription(crtLanguage).getDescription();
                break;

            case 2:
                value = ris.getStay().getDescription(crtLanguage) == null ? null : ris.getStay().getDescription(crtLanguage).getDescription();
                break;

            case 3:
                // The flags column never returns null: a scan with no flags gets a new empty list,
                // so callers always receive a list.
                value = ris.getAllFlags() == null ? (new ArrayList()) : ris.getAllFlags();
                break;

            case 4:
                value = ris.getTransactionType().getDescription(crtLanguage) == null ? null : ris.getTransactionType().getDescription(crtLanguage).getDescription();
                break;

            case 5:
                value = ris.getBusinessUnit().getDescription();
                break;

            case 6:
                value = ris.getPrimaryID();
                break;

            case 7:
                value = ris.getCustomer().getName();
                break;

            case 8:
                value = ris.getClient().getName();
                break;

            case 9:
                // The department room, finishing method, route and rag reason are optional; when
                // one is absent, each column that reads it shows null.
                value = ris.getDepartmentRoom() == null ? null : ris.getDepartmentRoom().getRoomNumber();
                break;

            case 10:
                value = ris.getProduct().getDescription(crtLanguage) == null ? null : ris.getProduct().getDescription(crtLanguage).getDescription();
                break;

            case 11:
                value = ris.getSizeDefinition().getDescription(crtLanguage) == null ? null : ris.getSizeDefinition().getDescription(crtLanguage).getDescription();
                break;

            case 12:
                // Checks in two steps: no finishing method gives null, a finishing method with no
                // description in the current language also gives null, and only when both exist
                // does the cell show the description text.
                value = ris.getFinishingMethod() == null ? null : ris.getFinishingMethod().getDescription(crtLanguage) == null ? null : ris.getFinishingMethod().getDescription(crtLanguage).getDescription();
                break;

            case 13:
                value = ris.getScanStation();
                break;

            case 14:
                value = ris.getRoute() == null ? null : ris.getRoute().getDescription();
                break;

            case 15:
                value = ris.getYear();
                break;

            case 16:
                value = ris.getWeek();
                break;

            case 17:
                value = ris.getDayNo();
                break;

            case 18:
                value = ris.getEmployeeNumber();
                break;

            case 19:
                // Converts the stored user ID to a name through the proxy each time this cell is
                // read.
                value = ProxyAppServer.getInstance().getSysUserName(ris.getSystemUserID());
                break;

            case 20:
                value = ris.getTimestamp();
                break;

            case 21:
                // Columns 21 to 28 read codes and numbers from the same linked objects that
                // columns 1 to 11 describe, so they need those objects to be present as well.
                value = ris.getStatus().getCode();
                break;

            case 22:
                value = ris.getStay().getStayNr();
                break;

            case 23:
                value = ris.getTransactionType().getID();
                break;

            case 24:
                value = ris.getBusinessUnit().getCode();
                break;

            case 25:
                value = ris.getCustomer().getNumber();
                break;

            case 26:
                value = ris.getClient().getClientNumber();
                break;

            case 27:
                value = ris.getProduct().getCode();
                break;

            case 28:
                value = ris.getSizeDefinition().getCode();
                break;

            case 29:
                value = ris.getFinishingMethod() == null ? null : ris.getFinishingMethod().getCode();
                break;

            case 30:
                // The route number is boxed to an Integer, which matches the Integer class
                // reported for column 30.
                value = ris.getRoute() == null ? null : Integer.valueOf(ris.getRoute().getRouteNumber());
                break;

            case 31:
                value = ris.getBatchNumber();
                break;

            case 32:
                value = ris.getClientDeliveryNoteNumber();
                break;

            case 33:
                // The rag reason code and its description come from the same optional object, so
                // they are either both null or both filled.
                value = ris.getRagReasonCode() != null ? ris.getRagReasonCode().getCode() : null;
                break;

            case 34:
                value = ris.getRagReasonCode() != null ? ris.getRagReasonCode().getDescription() : null;
                break;

        }

        return value;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Every cell is read-only, whatever the row or column.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 35;
    }

    @Override
    public String getColumnName(int col) {
        // Reloads the transient bundle when it is null, for example after Java deserialization,
        // which leaves transient fields unset.
        if (res == null) {
            res = ABSResourceBundle.getBundle("MaintainUniqueResidentialItem_Res");
        }
        String name = "";
        // An index outside 0 to 34 keeps the empty header name.
        switch (col) {
            case 0:
                name = res.getString("colScanTimestamp");
                break;

            case 1:
                name = res.getString("colStatus");
                break;

            case 2:
                name = res.getString("colStay");
                break;

            case 3:
                name = res.getString("colFlag");
                break;

            case 4:
                name = res.getString("colTransaction");
                break;

            case 5:
                name = res.getString("colBusinessUnit");
                break;

            case 6:
                name = res.getString("colPrimaryID");
                break;

            case 7:
                name = res.getString("colCustomer");
                break;

            case 8:
                name = res.getString("colClient");
                break;

            case 9:
                name = res.getString("colDepartmentRoom");
                break;

            case 10:
                name = res.getString("colProduct");
                break;

            case 11:
                name = res.getString("colSize");
                break;

            case 12:
                name = res.getString("colFinishingMethod");
                break;

            case 13:
                name = res.getString("colScanStation");
                break;

            case 14:
                name = res.getString("colRoute");
                break;

            case 15:
                name = res.getString("colYear");
                break;

            case 16:
                name = res.getString("colWeek");
                break;

            case 17:
                name = res.getString("colDayOfWeek");
                break;

            case 18:
                name = res.getString("colEmployeeNumber");
                break;

            case 19:
                name = res.getString("colSystemUser");
                break;

            case 20:
                name = res.getString("colTimestamp");
                break;

            case 21:
                name = res.getString("colStatusCode");
                break;

            case 22:
                name = res.getString("colStayNr");
                break;

            case 23:
                name = res.getString("colTransactionNr");
                break;

            case 24:
                name = res.getString("colBusinessUnitCode");
                break;

            case 25:
                name = res.getString("colCustomerNr");
                break;

            case 26:
                name = res.getString("colClientNr");
                break;

            case 27:
                name = res.getString("colProductCode");
                break;

            case 28:
                name = res.getString("colSizeCode");
                break;

            case 29:
                name = res.getString("colFinishingMethodCode");
                break;

            case 30:
                name = res.getString("colRouteNr");
                break;

            case 31:
                name = res.getString("colBatchNr");
                break;

            case 32:
                name = res.getString("colClientDeliveryNoteNr");
                break;

            case 33:
                name = res.getString("colRagReasonCode");
                break;

            case 34:
                name = res.getString("colRagReasonDesc");
                break;
        }
        return name;
    }


    @Override
    public Class<?> getColumnClass(int col) {
        // String is the default, so columns with no case here report String: that includes 33 and
        // 34 and any index past 34.
        Class<?> c = String.class;

        switch (col) {
            case 0:
                c = Timestamp.class;
            break;

            case 1:
                c = String.class;
            break;

            case 2:
                c = String.class;
            break;

            case 3:
                c = Arrays.class;
            break;

            case 4:
                c = String.class;
            break;

            case 5:
                c = String.class;
            break;

            case 6:
                c = String.class;
            break;

            case 7:
                c = String.class;
            break;

            case 8:
                c = String.class;
            break;

            case 9:
                c = String.class;
            break;

            case 10:
                c = String.class;
            break;

            case 11:
                c = String.class;
            break;

            case 12:
                c = String.class;
            break;

            case 13:
                c = String.class;
            break;

            case 14:
                c = String.class;
            break;

            case 15:
                // Year, week and day number report Integer, matching the values in columns 15 to
                // 17; the employee, transaction, customer, client, batch and delivery note numbers
                // report Long.
                c = Integer.class;
            break;

            case 16:
                c = Integer.class;
            break;

            case 17:
                c = Integer.class;
            break;

            case 18:
                c = Long.class;
            break;

            case 19:
                c = String.class;
            break;

            case 20:
                c = Timestamp.class;
            break;

            case 21:
                c = String.class;
            break;

            case 22:
                c = Integer.class;
            break;

            case 23:
                c = Long.class;
            break;

            case 24:
                c = String.class;
            break;

            case 25:
                c = Long.class;
            break;

            case 26:
                c = Long.class;
            break;

            case 27:
                c = String.class;
            break;

            case 28:
                c = String.class;
            break;

            case 29:
                c = String.class;
            break;

            case 30:
                c = Integer.class;
            break;

            case 31:
                c = Long.class;
            break;

            case 32:
                c = Long.class;
            break;
        }

        return c;
    }

    @Override
    public String getColumnProperty(int col) {
        // Columns with no case here, namely 3, 6, 19 and 20, return null, as does any index
        // outside 0 to 34.
        String property = null;
        switch (col) {
            case 0:
                // Keys are upper case; a code column takes the key of its readable column plus an
                // _NR suffix, for example STATUS for column 1 and STATUS_NR for column 21.
                property = "SCANTIMESTAMP";
                break;

            case 1:
                property = "STATUS";
                break;

            case 2:
                property = "STAY";
                break;

            case 4:
                property = "TRANSACTIONTYPE";
                break;

            case 5:
                property = "BUSINESSUNIT";
                break;

            case 7:
                property = "CUSTOMER";
                break;

            case 8:
                property = "CLIENT";
                break;

            case 9:
                property = "DEPARTMENTROOM_NR";
                break;

            case 10:
                property = "PRODUCT";
                break;

            case 11:
                property = "SIZEDEFINITION";
                break;

            case 12:
                property = "FINISHINGMETHOD";
                break;

            case 13:
                property = "SCANSTATION";
                break;

            case 14:
                property = "ROUTE";
                break;

            case 15:
                property = "YEAR";
                break;

            case 16:
                property = "WEEK";
                break;

            case 17:
                property = "DAY_OF_WEEK";
                break;

            case 18:
                property = "EMPLOYEE_NR";
                break;

            case 21:
                property = "STATUS_NR";
                break;

            case 22:
                property = "STAY_NR";
                break;

            case 23:
                property = "TRANSACTIONTYPE_NR";
                break;

            case 24:
                property = "BUSINESSUNIT__NR";
                break;

            case 25:
                property = "CUSTOMER_NR";
                break;

            case 26:
                property = "CLIENT_NR";
                break;

            case 27:
                property = "PRODUCT_NR";
                break;

            case 28:
                property = "SIZEDEFINITION_NR";
                break;

            case 29:
                property = "FINISHINGMETHOD_NR";
                break;

            case 30:
                property = "ROUTE_NR";
                break;

            case 31:
                property = "BATCHNUMBER";
                break;

            case 32:
                property = "CLIENTDELIVERYNOTENUMBER";
                break;

            case 33:
                property = "RAGREASONCODE";
                break;

            case 34:
                property = "RAGREASONDESC";
                break;
        }
        return property;
    }
}
