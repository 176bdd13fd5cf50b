/*
 * Presents weighing tickets as a read-only six-column table: number, weighing date, customer name,
 * total weight, container count and localized status. Headers come from the TSWeighing_Res bundle,
 * and getColumnClass declares the type of each column so renderers match the values getValueAt
 * returns.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.WeighingTicket;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class TSWeighingTicketTableModel extends ABSPOTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("TSWeighing_Res");

    public Object getValueAt(int row, int col) {
        WeighingTicket weighingticket = (WeighingTicket) getObjectAt(row);
        switch (col) {
            case 0:
                return weighingticket.getTicketNumber();
            case 1:
                return weighingticket.getWeighingDate();
            case 2:
                // A ticket without a customer shows an empty cell.
                return (weighingticket.getCustomer() == null) ? null : weighingticket.getCustomer().getName();
            case 3:
                return weighingticket.getTotalWeight();
            case 4:
                return weighingticket.getNoOfContainers();
            case 5:
                try {
                    // A NullPointerException anywhere in this chain, such as a ticket with no
                    // status, yields an empty string instead of propagating.
                    return weighingticket.getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } catch (NullPointerException npe) {
                    return "";
                }
            default:
                return null;
        }
    }

    public boolean isCellEditable(int row, int col) {
        // No cell in this table can be edited.
        return false;
    }

    public int getColumnCount() {
        // Must match the six cases handled in getValueAt and getColumnName.
        return 6;
    }

    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("Number");
                break;
            case 1:
                name = res.getString("Date");
                break;
            case 2:
                name = res.getString("Customer");
                break;
            case 3:
                name = res.getString("Weight");
                break;
            case 4:
                name = res.getString("Containers");
                break;
            case 5:
                name = res.getString("Status");
                break;
            default:
                name = "";
        }
        return name;
    }

    public Class getColumnClass(int col) {
        Class columnClass;
        switch (col) {
            case 0:
                // Each class must match its value: Long for the ticket number, java.sql.Date for
                // the date, Integer for the container count.
                columnClass = Long.class;
                break;
            case 1:
                columnClass = Date.class;
                break;
            case 2:
                columnClass = String.class;
                break;
            case 3:
                columnClass = Double.class;
                break;
            case 4:
                columnClass = Integer.class;
                break;
            case 5:
                columnClass = String.class;
                break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }

    public String getColumnProperty(int col) {
        // No column is mapped to a property name.
        return null;
    }
}
