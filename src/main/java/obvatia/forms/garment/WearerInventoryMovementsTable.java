/*
 * Lists the inventory movements of the parent object shown in a parent data entry form, loading
 * them through the plant manager by that object's ID. Rows come from
 * WearerInventoryMovementsTableModel, and the column model places four columns. configureTable
 * attaches a renderer for column 13 that shows amounts with exactly two decimals when the wearer
 * inventory control module is present. Deleting and data entry are not supported.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WearerInventoryMovement;
import obvatia.models.garment.WearerInventoryMovementsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.text.NumberFormat;
import java.util.Collection;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class WearerInventoryMovementsTable extends JABSTablePanel {

    public WearerInventoryMovementsTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
        super(dialogInfo, false, 96);
        setTitle(ABSResourceBundle.getBundle("WearerInventoryMovements_Res").getString("titleMovements"));
        // Must be set, because getCollection reads the parent object's ID to load movements.
        setParentPresentationObject(parentDataEntryForm);
    }

    protected IABSTableModel initTableModel() {
        return new WearerInventoryMovementsTableModel();
    }

    /**
     * Initializes the TableColumnModel for this instance.
     * @return TableColumnModel
     */
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Only model columns 0 to 3 get view columns, with the first wider than the others.
        tcm.addColumn(new TableColumn(0, 120));
        tcm.addColumn(new TableColumn(1, 75));
        tcm.addColumn(new TableColumn(2, 75));
        tcm.addColumn(new TableColumn(3, 75));
        return tcm;
    }

    public Collection<?> getCollection(SelectionCriteria conditions) throws Exception {
        // The selection conditions are ignored; movements are loaded only by the parent object's
        // ID and the movement class.
        return ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).
            genericLoadAll(getParentObject().getID(), WearerInventoryMovement.class);
    }

    public void deleteRecord(long id) throws Exception {
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return null;
    }

    protected void configureTable() {
        // Binds the rent change renderer to column 13.
        WeeklyRentChangeCellRenderer wicr = new WeeklyRentChangeCellRenderer();
        table.setCellRenderer(13, wicr);
    }


    class WeeklyRentChangeCellRenderer extends DefaultTableCellRenderer{

        public WeeklyRentChangeCellRenderer() {}

        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row, int col) {

            // Without the module, or without a model, the value is rendered as given.
            if (ProxyAppServer.getInstance().hasModule(ABSModules.WEARERINVENTORYCONTROL)
                    && table.getModel() != null)
            {
                    JABSTable absTable = (JABSTable) table;
                    // Reads the amount from model column 13 of the same row rather than from the
                    // value argument; a null amount falls through to default rendering.
                    if (absTable.getModel().getValueAt(row, 13) != null) {
                        Double amount = ((Double) absTable.getModel().getValueAt(row, 13));
                        int decimals = 2;
                        // Uses the default locale, so in an English locale 12.5 becomes "12.50",
                        // 3.456 becomes "3.46" and 1234.5 becomes "1,234.50".
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        numberFormat.setMaximumFractionDigits(decimals);
                        numberFormat.setMinimumFractionDigits(decimals);
                        return super.getTableCellRendererComponent(table,
                                numberFormat.format(amount.doubleValue()),
                                isSelected, hasFocus, row, col);
                    }
            }
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        }
    }

}
