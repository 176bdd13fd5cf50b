/*
 * Holds weighing ticket lines in an 11-column table where only net weight, column 2, can be
 * edited. getValueAtColumn builds each cell from a line; net weight is computed as gross weight
 * minus soil portion. setValueAt reverses this: it rounds the entered value to the number of
 * decimals read from the WEIGHTDECIMALSMANUALINPUT setting in the constructor, adds the soil
 * portion back and stores the result as gross weight. After the edit the line is flagged for
 * update, passed to updateObject, and isAnythingEdited is set.
 */
package obvatia.models.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.delivery.WeighingTicketLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Timestamp;

public class CorrectionWeighingTicketLineTableModel extends ABSPOChildTableModel {

    /**
     * Bundle for headers and for the invalid-number message; getColumnName loads it again if it is
     * null.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("CorrectionTicket_Res");
    /**
     * Decimal places for rounding an entered weight. The default of 1 is replaced in the
     * constructor by the server setting.
     */
    int noOfDecimals = 1;

    public CorrectionWeighingTicketLineTableModel() {
        // Read once per model, so a changed setting only affects models built afterwards.
        noOfDecimals = ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHTDECIMALSMANUALINPUT");
    }

    @Override
    public Object getValueAtColumn(IPOChild poChild, int col) {
        WeighingTicketLine wtl = (WeighingTicketLine) poChild;
        Object value = null;
        switch (col) {
            case 0:
                value = wtl.getSequenceNumber();
                break;
            case 1:
                value = wtl.getTareWeight();
                break;
            case 2:
                // For example, gross 125.0 with soil 5.0 shows 120.0.
                value = wtl.getGrossWeight() - wtl.getSoilPortion();
                break;
            case 3:
                value = ProxyAppServer.getInstance().getSysUserName(wtl.getSystemUserID());
                break;
            case 4:
                value = wtl.getTimestamp();
                break;
            case 5:
                // Department, weighing category and distribution point columns give null instead
                // of an empty string when the link is missing.
                value = wtl.getDepartment() == null ? null : wtl.getDepartment().getNumber();
                break;
            case 6:
                value = wtl.getDepartment() == null ? null : wtl.getDepartment().getDescription();
                break;
            case 7:
                value = wtl.getWeighingCategory() == null ? null : wtl.getWeighingCategory().getCode();
                break;
            case 8:
                value = wtl.getWeighingCategory() == null ? null : wtl.getWeighingCategory().getDescription(ABSSettings.getCurrentLanguage());
                break;
            case 9:
                value = wtl.getDistributionPoint() == null ? null : wtl.getDistributionPoint().getDistributionPointNumber();
                break;
            case 10:
                value = wtl.getDistributionPoint() == null ? null : wtl.getDistributionPoint().getDescription();
                break;
        }
        return value;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        // A null value is ignored and the line stays unchanged.
        if (value == null) {
            return;
        }
        WeighingTicketLine weighingTicketLine = (WeighingTicketLine) this.getObjectAt(row);

        // Parsing and rounding happen before the column is checked, so text that is not a number
        // fails with a RuntimeException for any column. With 1 decimal, 12.34 becomes 12.3.
        double doubleValue = 0;
        try {
            doubleValue = ABSNumberUtils.round(Double.parseDouble(value.toString()), noOfDecimals);
        } catch (Exception ex) {
            throw new RuntimeException(res.getString("Invalid_number_"), ex);
        }

        // The column shows gross minus soil, so the edited number is taken as net and the soil
        // portion is added back before it is written to gross weight. A round-trip shows the
        // entered value.
        if (col == 2) {
            // Entering 120.0 with soil 5.0 stores 125.0 as gross weight; the sum is narrowed to
            // float.
            weighingTicketLine.setGrossWeight((float) (doubleValue + weighingTicketLine.getSoilPortion()));
            // Only a line flagged 'X' is switched to 'U'; any other flag is kept as it is.
            if (weighingTicketLine.getDbFlag() == 'X') {
                weighingTicketLine.setDbFlag('U');
            }
            try {
                // A failure here is passed to ExceptionHandler and not rethrown, so
                // isAnythingEdited is still set.
                this.updateObject(row, weighingTicketLine);
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
            isAnythingEdited = true;
        }
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Matches setValueAt, which only writes column 2.
        return col == 2;
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public String getColumnProperty(int col) {
        // No column is bound to a property name.
        return null;
    }

    @Override
    public String getColumnName(int col) {
        String value = "";
        // Reloads the same CorrectionTicket_Res bundle if the field is null.
        if (res == null) {
            res = ABSResourceBundle.getBundle("CorrectionTicket_Res");
        }
        switch (col) {
            case 0:
                value = res.getString("Sequence_Number");
                break;
            case 1:
                value = res.getString("Tare_Weight");
                break;
            case 2:
                value = res.getString("Net_Weight");
                break;
            case 3:
                value = res.getString("System_User_I_D");
                break;
            case 4:
                value = res.getString("Timestamp1");
                break;
            case 5:
                value = res.getString("Department_Number");
                break;
            case 6:
                value = res.getString("Department");
                break;
            case 7:
                value = res.getString("Weighing_Category");
                break;
            case 8:
                value = res.getString("Weighing_Category1");
                break;
            case 9:
                value = res.getString("DistributionPoint_Number");
                break;
            case 10:
                value = res.getString("lblDistributionPoint_Text");
                break;
        }
        return value;
    }

    @Override
    public Class getColumnClass(int col) {
        Class value;
        switch (col) {
            case 0:
                value = Short.class;
                break;
            case 1:
                value = Double.class;
                break;
            case 2:
                value = Double.class;
                break;
            case 3:
                value = String.class;
                break;
            case 4:
                value = Timestamp.class;
                break;
            case 5:
                value = Long.class;
                break;
            case 6:
                value = String.class;
                break;
            case 7:
                value = String.class;
                break;
            case 8:
                value = String.class;
                break;
            case 9:
                value = Long.class;
                break;
            case 10:
                value = String.class;
                break;
            default:
                value = String.class;
        }
        return value;
    }
}
