/*
 * Lists DeliveryLoadDetail rows of a delivery lot as twelve columns for the outscan form,
 * combining wearer, product and quantity data. Each cell reaches its value by walking from the
 * detail to its wearer inventory, then to the employment and wearer or to the product, size
 * definition and finishing method. getValueAt, getColumnName and getColumnClass switch on the same
 * index, and headers come from the OutscanDeliveryLotForm_Res bundle rather than the monitor
 * bundle. Columns 6 to 11 read the detail directly: sort position, the quantity to deliver, the
 * personalized available quantity, scanned personalized and pool counts, and the to-do count.
 */
package obvatia.models.scan;

import obvatia.bl.scan.DeliveryLoadDetail;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class DeliveryLotTableModel extends ABSPOTableModel {

    /**
     * Bundle holding the header texts for this form's table.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanDeliveryLotForm_Res");

    @Override
    public int getColumnCount() {
        // Must match the cases 0 to 11 in each switch below.
        return 12;
    }

    @Override
    public Object getValueAt(int row, int col) {

        Object value;
        // Each row must hold a DeliveryLoadDetail, or this cast throws ClassCastException.
        DeliveryLoadDetail dld = (DeliveryLoadDetail) getObjectAt(row);

        switch (col) {
            
            case 0:                
                // Columns 0 to 5 dereference a chain of related objects, so a null wearer
                // inventory, employment, wearer, product, size definition or finishing method
                // makes the read throw NullPointerException.
                value = dld.getWearerInventory().getWearerEmployment().getWearer().getWearerNumber();
                break;
                
            case 1:
                value = dld.getWearerInventory().getWearerEmployment().getWearer().getFullName();
                break;

            case 2:
                value = dld.getWearerInventory().getProduct().getCode();
                break;

            case 3:
                value = dld.getWearerInventory().getProduct().getDescription();
                break;

            case 4:
                value = dld.getWearerInventory().getSizeDefinition().getCode();
                break;

            case 5:
                value = dld.getWearerInventory().getFinishingMethod().getCode();
                break;
                
            case 6:
                // From here on the values come straight from the detail without navigating related
                // objects.
                value = dld.getSortPosition();
                break;
                
            case 7:
                value = dld.getToDeliveryQty();
                break; 
 
            case 8:
                value = dld.getPersonalizedAvailableQty();
                break;
                
            case 9:
                value = dld.getScannedPersonalized();
                break;
                
            case 10:
                value = dld.getScannedPool();
                break;
                
            case 11:
                value = dld.getToDo();
                break;                
                
            default:
                // Out-of-range indexes give null.
                value = null;

        }

        return value;
    }

    @Override
    public String getColumnName(int col) {

        String name;

        switch (col) {
            
            case 0:
                name = res.getString("lblWearerNumber");
                break;
                
            case 1:
                name = res.getString("lblName");
                break;

            case 2:
                name = res.getString("lblProduct");
                break;

            case 3:
                name = res.getString("lblDescription");
                break;

            case 4:
                name = res.getString("lblSize");
                break;

            case 5:
                name = res.getString("lblFinMethod");
                break;
                
            case 6: 
                name = res.getString("lblPos");
                break;

            case 7:
                name = res.getString("lblToDeliverQty");
                break;
                
            case 8:
                name = res.getString("lblAvailableQty");
                break;
                
            case 9:
                name = res.getString("lblScannedPers");
                break;
                
            case 10:
                name = res.getString("lblScannedPool");
                break;
                
            case 11:
                name = res.getString("lblToDo");
                break;                
                
            default:
                // Unknown indexes get an empty header.
                name = "";

        }

        return name;
    }

    @Override
    public Class getColumnClass(int col) {
        Class columnClass;

        switch (col) {

            // Columns 0 to 4 are declared String and columns 5 to 11 Integer; any other index also
            // reports Integer.
            case 0:
                columnClass = String.class;
                break;

            case 1:
                columnClass = String.class;
                break;

            case 2:
                columnClass = String.class;
                break;

            case 3:
                columnClass = String.class;
                break;
                
            case 4:
                columnClass = String.class;
                break;
                
            case 5:
                columnClass = Integer.class;
                break;

            case 6:
                columnClass = Integer.class;
                break;
                
            case 7:
                columnClass = Integer.class;
                break;
                
            case 8:
                columnClass = Integer.class;
                break;
                
            case 9:
                columnClass = Integer.class;
                break;
                
            case 10:
                columnClass = Integer.class;
                break;  
                
            case 11:
                columnClass = Integer.class;
                break;                
                
            default:
                columnClass = Integer.class;

        }

        return columnClass;
    }

    @Override
    public String getColumnProperty(int col) {

        // No column is mapped to a property name; every index returns null.
        return null;
    }
    
}
