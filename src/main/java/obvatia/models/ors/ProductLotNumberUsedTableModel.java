/*
 * Presents the uses of a product lot as an 18-column table. It is built from
 * DTOProductLotNumberDetails rows, the same type the received table uses, but it reads customer,
 * pack, status, employee, sterilizer, product and note fields. getColumnClass, getColumnName and
 * getValueAt each switch on the column index from 0 to 17, and the three must be changed together
 * when a column moves. Headers come from the ORPack_Res bundle, and numeric identifiers of zero or
 * below are turned into null so the cell shows blank.
 */
package obvatia.models.ors;

import obvatia.dto.ors.DTOProductLotNumberDetails;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class ProductLotNumberUsedTableModel  extends ABSPOTableModel{
    /**
     * Header source for getColumnName.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("ORPack_Res");

    @Override
    public int getColumnCount() {
        // Equal to one past the last case, 17, in each of the switches.
        return 18;
    }

    @Override
    public Class getColumnClass(int col) {
        // Dates sit at 0 and 8, integers at 1, 2, 7 and 11, a Long at 17, and text in the other
        // columns; an index outside 0 to 17 reports Date through the default.
        Class c;
        switch (col){
            case 0:
                c = Date.class;
                break;
            case 1:
                c = Integer.class;
                break;
            case 2:
                c = Integer.class;
                break;
            case 3:
                c = String.class;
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
                c = Integer.class;
                break;
            case 8:
                c = Date.class;
                break;
            case 9:
                c = String.class;
                break;
            case 10:
                c = String.class;
                break;
            case 11:
                c = Integer.class;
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
                c = String.class;
                break;
            case 16:
                c = String.class;
                break;
            case 17:
                // The note number column is declared Long, while the other numeric columns are
                // Integer.
                c = Long.class;
                break;
            default:
                c = Date.class;
                break;
        }
        return c;
    }

    @Override
    public String getColumnName(int col) {
        // Null for any index without a case.
        String string = null;
        switch (col) {
            case 0:
                string = res.getString("lblDate");
                break;
            case 1:
                string = res.getString("lblQuantityUsed");
                break;
            case 2:
                string = res.getString("lblCustomer");
                break;
            case 3:
                string = res.getString("lblName");
                break;
            case 4:
                string = res.getString("lblPackID");
                break;
            case 5:
                string = res.getString("lblChargeNumber");
                break;
            case 6:
                string = res.getString("lblRemark");
                break;
            case 7:
                string = res.getString("lblPackSequence");
                break;
            case 8:
                string = res.getString("lblDeliveryTimestamp");
                break;
            case 9:
                string = res.getString("lblStatusCode");
                break;
            case 10:
                string = res.getString("lblStatusDescription");
                break;
            case 11:
                string = res.getString("lblEmployeeNumber");
                break;
            case 12:
                string = res.getString("lblEmployeeName");
                break;
            case 13:
                string = res.getString("lblSterilizerCode");
                break;
            case 14:
                string = res.getString("lblSterilizerDescription");
                break;
            case 15:
                string = res.getString("lblProductCode");
                break;
            case 16:
                string = res.getString("lblProductDescription");
                break;
            case 17:
                string = res.getString("lblNoteNumber");
                break;
        }

        return string;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // The cast assumes DTOProductLotNumberDetails rows; a null row object gives an empty cell
        // in every column.
        DTOProductLotNumberDetails dto = (DTOProductLotNumberDetails) getObjectAt(row);
        if(dto == null) {
            return null;
        }
        Object value;
        switch (col){
            case 0:
                // Column 0, headed with lblDate, is filled from getTimestamp rather than getDate.
                value = dto.getTimestamp();
                break;
            case 1:
                value = dto.getQuantity();
                break;
            case 2:
                // Only a customer number above 0 is shown, so 0 or a negative number yields null
                // and a blank cell. The pack sequence, employee number and note number columns
                // below follow the same rule.
                value = dto.getCustomerNumber()>0?dto.getCustomerNumber():null;
                break;
            case 3:
                value = dto.getCustomerName();
                break;
            case 4:
                value = dto.getPrimaryID();
                break;
            case 5:
                value = dto.getChargeNumber();
                break;
            case 6:
                value = dto.getRemark();
                break;
            case 7:
                value = dto.getPackSequence()>0?dto.getPackSequence():null;
                break;
            case 8:
                value = dto.getDeliveryTimestamp();
                break;
            case 9:
                value = dto.getStatusCode();
                break;
            case 10:
                value = dto.getStatusDescription();
                break;
            case 11:
                value = dto.getEmployeeNumber()>0?dto.getEmployeeNumber():null;
                break;
            case 12:
                value = dto.getEmployeeName();
                break;
            case 13:
                value = dto.getSterilizerCode();
                break;
            case 14:
                value = dto.getSterilizerDescription();
                break;
            case 15:
                value = dto.getProductCode();
                break;
            case 16:
                value = dto.getProductDescription();
                break;
            case 17:
                value = dto.getNoteNumber()>0?dto.getNoteNumber():null;
                break;
            default:
                value = null;
        }
        return value;
    }

    @Override
    public String getColumnProperty(int nrCol) {
        // No property name is given for any column.
        return null;
    }
}
