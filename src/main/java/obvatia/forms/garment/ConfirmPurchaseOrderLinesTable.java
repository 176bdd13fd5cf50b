/*
 * Shows purchase order lines in a confirmation layout: the shared line model relabels columns 6, 8
 * and 16 as ordered quantity, confirmed quantity and confirmed delivery date. Eight of the model's
 * columns are shown, in the order 0, 1, 2, 3, 6, 8, 16, 7.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.garment.PurchaseOrderLineTableModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ConfirmPurchaseOrderLinesTable extends PurchaseOrderLinesTable {


    public ConfirmPurchaseOrderLinesTable(DTODialogInfo dialogInfo, JABSPresentationObject parentPresentationObject) {
        super(dialogInfo, parentPresentationObject);
    }
    
    protected IABSTableModel initTableModel() {
        // Overrides only the header text; values and every other header come from
        // PurchaseOrderLineTableModel.
        return (IABSTableModel)new PurchaseOrderLineTableModel(){
            public String getColumnName(int col){
                String s;
                switch (col){
                    case 6: s = "Quantity Ordered"; break;
                    case 8: s = "Quantity Confirmed"; break;
                    case 16: s = "Confirmed Delivery Date"; break;
                    default: s = super.getColumnName(col);
                }
                return s;
            }
        };
    }
    /**
     * View order differs from model order: column 7 is placed last, after the confirmed delivery
     * date. Columns the model has beyond these eight are not shown.
     */
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 90));
        tcm.addColumn(new TableColumn(1, 80));
        tcm.addColumn(new TableColumn(2, 80));
        tcm.addColumn(new TableColumn(3, 80));
        tcm.addColumn(new TableColumn(6, 80));
        tcm.addColumn(new TableColumn(8, 100));
        tcm.addColumn(new TableColumn(16,100));
        tcm.addColumn(new TableColumn(7,100));

        return tcm;
    }

}
