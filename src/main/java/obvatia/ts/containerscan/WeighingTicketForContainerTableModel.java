/*
 * Maps a WeighingTicketLine to six columns: ticket number, customer number, customer name,
 * weighing category description in the current language, container primary ID and net weight. Net
 * weight is derived on each read rather than stored. Column labels come from the continuous soil
 * weighing bundle, and the column classes drive the renderers of the tables that use this model.
 */
package obvatia.ts.containerscan;

import obvatia.bl.delivery.WeighingTicketLine;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class WeighingTicketForContainerTableModel extends ABSPOTableModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppContinuousSoilWeighing_Res");

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Every row object must be a WeighingTicketLine with a ticket, customer and container;
        // only column 3 tolerates missing data.
        WeighingTicketLine wtl = (WeighingTicketLine) this.getObjectAt(row);
 
 
        switch (col) {
            case 0:
                return  wtl.getWeighingTicket().getTicketNumber();
            case 1:
                return wtl.getWeighingTicket().getCustomer().getNumber();
            case 2:
                return wtl.getWeighingTicket().getCustomer().getName();
            case 3:
                // A missing category, or no description for the current language, ends in a
                // NullPointerException that is caught here, leaving the cell empty instead of
                // failing rendering.
                try {
                    return wtl.getWeighingCategory().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } catch(NullPointerException npe) {
                    return null;
                }
            case 4:
                return wtl.getContainer().getPrimaryID();
            case 5:
                // Computed on every read: gross 1250.0 and tare 310.0 give 940.0, autoboxed to
                // Double to match column 5's class.
                return wtl.getGrossWeight()-wtl.getTareWeight();
            default:
                return null;
        }
    }

    @Override
    public String getColumnName(int col) {
        String string;
        switch (col) {
            case 0:
                string = res.getString("table.notenumber");
                break;
            case 1:
                string = res.getString("table.customernumber");
                break;
            case 2:
                string = res.getString("table.name");
                break;
            case 3:
                string = res.getString("table.weighingCategory");
                break;
            case 4:
                string = res.getString("table.container");
                break;
            case 5:
                string = res.getString("table.nett");
                break;
            default:
                string = "";
        }
        return string;
    }

    @Override
    public Class getColumnClass(int col) {
        Class c;
        switch (col) {
            case 0:
                c = Long.class;
                break;
            case 1:
                c = Long.class;
                break;
            case 2:
                c = String.class;
                break;
            case 3:
                c = String.class;
                break;
            case 4:
                c = Long.class;
                break;
            case 5:
                c = Double.class;
                break;
    
            default:
                c = String.class;
        }
        return c;
    }

    @Override
    public String getColumnProperty(int col) {
        return null;
    }
}
