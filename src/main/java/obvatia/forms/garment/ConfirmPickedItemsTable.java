/*
 * Shows the picked items of a pick list as a read-only grid whose only editable column is the
 * "picked with differences" checkbox. Rows arrive through populate and are read by the inner
 * model, which computes the ordered, picked and still-to-pick quantities from each item's pick
 * list line and its location. Ticking or clearing the checkbox writes the flag and the picked
 * quantity back into the item. It then repaints the panel and tells the parent JConfirmPicking
 * form to update its item details. A custom renderer and integer type colour the to-pick cell and
 * can switch it to a default background.
 */
package obvatia.forms.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.ConfirmPickedItems;
import obvatia.scan.ABSScanSettings;
import obvatia.swing.ABSDefaultCellEditor;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSColourIntegerCellRenderer;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSColoredInteger;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ConfirmPickedItemsTable extends JABSTablePanel {
    

    /**
     * Bundle that supplies the panel title; the model keeps its own copy for the column headers.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("PickList_Res");
    /**
     * Kept so the checkbox editor can call back into the parent; that cast needs the parent to be
     * a JConfirmPicking.
     */
    JABSPresentationObject parentDataEntryForm;

    public ConfirmPickedItemsTable(JABSPresentationObject parentDataEntryForm) {
        super(parentDataEntryForm.getDialogInfo(), false, 32);
        setTitle(res.getString("Ordered_Items"));
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        setParentPresentationObject(parentDataEntryForm);
        this.parentDataEntryForm = parentDataEntryForm;
        // The grid is filled by populate rather than by toolbar actions.
        setNoToolBar();
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception {return null;}
    public void deleteRecord(long longPrimaryKey) throws Exception{}
    protected IABSTableModel initTableModel(){return (IABSTableModel) new ConfirmPickedItemsTableModel();}
    /**
     * Widths are preferred pixel widths, and model indexes come from the model's COL_ constants.
     * All twelve are added in model order, so view index equals model index.
     */
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(ConfirmPickedItemsTableModel.COL_PICK_SEQ, 80));
       tcm.addColumn(new TableColumn(ConfirmPickedItemsTableModel.COL_ROW, 80));
        tcm.addColumn(new TableColumn(ConfirmPickedItemsTableModel.COL_LOCATION, 80));
        tcm.addColumn(new TableColumn(ConfirmPickedItemsTableModel.COL_CODE, 70));
        tcm.addColumn(new TableColumn(ConfirmPickedItemsTableModel.COL_SIZE, 70));

        tcm.addColumn(new TableColumn(ConfirmPickedItemsTableModel.COL_DESCRIPTION, 150));
        tcm.addColumn(new TableColumn(ConfirmPickedItemsTableModel.COL_UNIQUE, 70));
        tcm.addColumn(new TableColumn(ConfirmPickedItemsTableModel.COL_GRADE, 70));
        
        tcm.addColumn(new TableColumn(ConfirmPickedItemsTableModel.COL_ORDERED, 70));
        tcm.addColumn(new TableColumn(ConfirmPickedItemsTableModel.COL_PICKED, 70));
        tcm.addColumn(new TableColumn(ConfirmPickedItemsTableModel.COL_TO_PICK, 70));
        tcm.addColumn(new TableColumn(ConfirmPickedItemsTableModel.COL_PICK_DIFF, 100));
        
        return tcm;
    }
    public void actionRefreshGrid() {

    }

    /**
     * Hands the list to the model as its rows. The model casts each row to ConfirmPickedItems, so
     * the list must hold only that type.
     */
    public void populate(List<ConfirmPickedItems> lst){
        ((ABSPOActiveChildTableModel)tableModel).populate(lst);        
    }    
    
    /**
     * Rows come in through populate, so no selection criteria are used here.
     */
    public Collection getCollection(SelectionCriteria selectionCriteria) throws Exception {
        return null;
    }

    public ArrayList getHeaderForPrint() {
        return null;
    }

    /**
     * Installs the checkbox editor on the pick-with-differences column and the colour renderer on
     * the to-pick column.
     */
    protected void configureTable() {
        final ImageIcon selIcon = ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/ApplyHot.gif");
        // The checkbox shows a tick icon only while selected and no icon when cleared, so the cell
        // looks empty when the flag is off.
        final JABSCheckBox editor = new JABSCheckBox(){
            public void setSelected(boolean val) {
                super.setSelected(val);
                if (val) {
                    setIcon(selIcon);
                }else {
                    setIcon(null);
                }
            }
        };
        editor.setHorizontalAlignment(SwingConstants.CENTER);
        table.setCellEditor(ConfirmPickedItemsTableModel.COL_PICK_DIFF, new ABSDefaultCellEditor(editor){
            // Commits the edit by hand: it reads the editor value, writes it through the model,
            // notifies the parent form and removes the editor.
            public boolean stopCellEditing(){
                TableCellEditor editor = table.getCellEditor();
                if(editor != null) {
                    
                    Object value = editor.getCellEditorValue();
                    int editingRow = table.getEditingRow();
                    int editingColumn = table.getEditingColumn();
                    // The old value is read before setValueAt so a real change can be told apart
                    // from re-committing the same value.
                    Object oldValue = table.getValueAt(editingRow, editingColumn);
                    table.setValueAt(value, editingRow, editingColumn);
                    ((JConfirmPicking)parentDataEntryForm).enableItemDetails();
                    table.removeEditor();
                    // Returns without an event when an empty string replaces null, when the column
                    // is the pick-with-differences column, or when the new value is null or equal
                    // to the old one.
                    if ((value != null && oldValue == null && "".equals(value.toString())) || editingColumn == ConfirmPickedItemsTableModel.COL_PICK_DIFF || (value == null || value.equals(oldValue))){
                        return true;
                    }
                    // Listeners on the "text" property receive this old=false, new=true event only
                    // when none of the skip conditions held.
                    ConfirmPickedItemsTable.this.firePropertyChange("text", false, true);

                    
                }
                return true;
            }
        });
        
        // Negative and positive values use COLOR_ISSUE_1, zero uses COLOR_ISSUE_0, and
        // COLOR_ISSUE_0 is also the default background that a flagged MyColoredInteger switches
        // to.
        table.setCellRenderer(ConfirmPickedItemsTableModel.COL_TO_PICK,new MyColourIntegerCellRenderer(ABSScanSettings.COLOR_ISSUE_1, ABSScanSettings.COLOR_ISSUE_0, ABSScanSettings.COLOR_ISSUE_1,ABSScanSettings.COLOR_ISSUE_0));

    }
    
    /**
     * Reads each row as a ConfirmPickedItems. Quantities come from the pick list line location,
     * and the pick-with-differences flag from the pick list line.
     */
    class ConfirmPickedItemsTableModel extends ABSPOActiveChildTableModel {
        /**
         * Model column indexes; they must run 0 to 11 without gaps to match getColumnCount and the
         * column model.
         */
        static final int COL_PICK_SEQ = 0;
        static final int COL_ROW = 1;
        static final int COL_LOCATION = 2;
        static final int COL_CODE = 3;
        static final int COL_SIZE = 4;
        static final int COL_DESCRIPTION = 5;
        static final int COL_UNIQUE = 6;
        static final int COL_GRADE = 7;
        static final int COL_ORDERED = 8;
        static final int COL_PICKED = 9;
        static final int COL_TO_PICK = 10;
        static final int COL_PICK_DIFF = 11;
        ABSResourceBundle res = ABSResourceBundle.getBundle("PickList_Res");
        
        public ConfirmPickedItemsTableModel() {
        }

        public int getColumnCount() {
            // Must equal the number of COL_ constants.
            final byte cols = 12;
            return cols;
        }

        public Object getValueAtColumn(IPOChild obj, int col) {
            ConfirmPickedItems line = (ConfirmPickedItems)obj;
            switch (col) {
                case COL_PICK_SEQ :
                    // The picking sequence is a number turned into text, so it sorts as a string.
                    return String.valueOf(line.getStockRoomLocation().getPickingSequence());
                case COL_ROW :
                    return line.getStockRoomLocation().getRowCode();
                case COL_LOCATION :
                    return line.getStockRoomLocation().getLocationCode();
                case COL_CODE :
                    return line.getProduct().getCode();
                case COL_SIZE :
                    return line.getSizeDefinition().getCode();
                case COL_DESCRIPTION :
                    // Falls back to "" when no description exists for the current language.
                    return (line.getProduct().getDescription(ABSSettings.getCurrentLanguage()) == null ? "" : line.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
            
                case COL_UNIQUE :
                    return line.isUnique();
                case COL_GRADE :
                    return line.getQualityGrade().getCode();
                case COL_ORDERED :
                    return String.valueOf(line.getPickListLineLocation().getQtyToPick());
                case COL_PICKED :
                    // Without differences the location is treated as fully picked, so this shows
                    // the quantity to pick. With differences it shows the quantity actually
                    // picked.
                    return String.valueOf(!line.getPickListLine().isPickWithDiff() ? line.getPickListLineLocation().getQtyToPick() : line.getPickListLineLocation().getQtyPicked());
                case COL_TO_PICK :
                    // Example: location to pick 5, differences on, picked 3, gives qtyPickedCalc 3
                    // and a cell value of 2. With differences off, qtyPickedCalc is 5 and the
                    // value is 0.
                    int qtyPickedCalc = !line.getPickListLine().isPickWithDiff() ? line.getPickListLineLocation().getQtyToPick() : line.getPickListLineLocation().getQtyPicked(); 
                    // The default-colour flag is tested against the pick list line's own quantity
                    // to pick, not the location's. The cell value itself always uses the location
                    // quantity.
                    if (line.getPickListLine().getQtyToPick()-qtyPickedCalc == 0){
                        return new MyColoredInteger(line.getPickListLineLocation().getQtyToPick() - qtyPickedCalc, getBackGroundColor(line), true);
                    }else {
                        return new MyColoredInteger(line.getPickListLineLocation().getQtyToPick() - qtyPickedCalc, getBackGroundColor(line), false);
                    }
                case COL_PICK_DIFF :
                    return line.getPickListLine().isPickWithDiff();
                default :
                    return "";
            }
        }

        /**
         * Only the pick-with-differences column is written; edits to other columns are ignored.
         * The value must be a non-null Boolean or the unboxing fails.
         */
        public void setValueAt(Object value, int row, int col) {
            ConfirmPickedItems line = ((ConfirmPickedItems)getObjectAt(row));
            if (col == COL_PICK_DIFF) {
                line.getPickListLine().setPickWithDiff(((Boolean)value).booleanValue());
                // Clearing the flag sets picked equal to to-pick, for example 5 and 5. Setting it
                // restores the original picked quantity, so the to-pick column shows the shortfall
                // again.
                line.getPickListLineLocation().setQtyPicked(((Boolean)value).booleanValue() == false ? line.getPickListLineLocation().getQtyToPick():line.getPickListLineLocation().getQtyPickedOriginal());
                fireTableCellUpdated(row, col);
                // Only this cell is fired as updated, but the picked and to-pick columns also
                // depend on the flag, so the whole panel is repainted.
                ConfirmPickedItemsTable.this.repaint();
            }
        }
        
        /**
         * Uses the stored picked quantity whatever the pick-with-differences flag is. Example: to
         * pick 5 and picked 3 give 2, which is above zero and yields COLOR_ISSUE_1; 0 or less
         * yields COLOR_ISSUE_0.
         */
        public Color getBackGroundColor(ConfirmPickedItems line){
            int qty = line.getPickListLineLocation().getQtyToPick()-line.getPickListLineLocation().getQtyPicked(); 
            if (qty > 0) {
                return ABSScanSettings.COLOR_ISSUE_1;
            }else {
                return ABSScanSettings.COLOR_ISSUE_0;
            }
            
        }
        

        public String getColumnName(int col) {
            String string;
            switch (col) {
                case COL_PICK_SEQ :
                    string = res.getString("pick_seq");
                    break;
                case COL_ROW :
                    string = res.getString("row");
                    break;
                case COL_LOCATION :
                    string = res.getString("location");
                    break;
                case COL_CODE :
                    string = res.getString("code");
                    break;
                case COL_SIZE :
                    string = res.getString("size");
                    break;
                case COL_DESCRIPTION :
                    string = res.getString("description");
                    break;
                case COL_UNIQUE :
                    string = res.getString("unique");
                    break;
                case COL_GRADE :
                    string = res.getString("grade");
                    break;
                case COL_ORDERED :
                    string = res.getString("ordered");
                    break;
                case COL_PICKED :
                    string = res.getString("picked");
                    break;
                case COL_TO_PICK :
                    string = res.getString("to_pick");
                    break;
                case COL_PICK_DIFF :
                    string = res.getString("lblPicked_with_differences");
                    break;
                default :
                    string = super.getColumnName(col);
                    break;
            }
            return string;
        }
    
        /**
         * The class of the pick-with-differences column is Boolean, which fits the checkbox
         * editor. The to-pick column is ABSColoredInteger, which MyColoredInteger extends.
         */
        public Class getColumnClass(int col) {
            Class c;
            switch (col) {
                case COL_PICK_SEQ :
                    c = String.class;
                    break;
                case COL_ROW :
                    c = String.class;
                    break;
                case COL_LOCATION :
                    c = String.class;
                    break;
                case COL_CODE :
                    c = String.class;
                    break;
                case COL_SIZE :
                    c = String.class;
                    break;
                case COL_DESCRIPTION :
                    c = String.class;
                    break;
                case COL_UNIQUE :
                    c = Boolean.class;
                    break;
                case COL_GRADE :
                    c = String.class;
                    break;
                case COL_ORDERED :
                    c = String.class;
                    break;
                case COL_PICKED :
                    c = String.class;
                    break;
                case COL_TO_PICK :
                    c = ABSColoredInteger.class;
                    break;
                case COL_PICK_DIFF :
                    c = Boolean.class;
                    break;
                default :
                    c = String.class;
                    break;
            }
            return c;
        }
    
        /**
         * The pick-with-differences checkbox is the only editable cell; every other column is
         * display only.
         */
        public boolean isCellEditable(int row, int col) {
            boolean b;
            switch (col) {
                case COL_PICK_DIFF :
                    b = true;
                    break;
                default :
                    b = false;
                    break;
            }
            return b;
        }
    }
    /**
     * Adds a fourth colour used as the background when a MyColoredInteger asks for the default
     * colour.
     */
    class MyColourIntegerCellRenderer extends ABSColourIntegerCellRenderer{
        Color defaultColor;
        
        public MyColourIntegerCellRenderer(Color negativeColor, Color zeroColor, Color positiveColor, Color newDefaultColor) {
            super(negativeColor, zeroColor, positiveColor);
            defaultColor = newDefaultColor;
        }
        
        
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, 
                boolean hasFocus, int row, int col){
            
            // Other value types get the plain parent rendering without the colour overrides.
            if (value instanceof MyColoredInteger){
                boolean val = ((MyColoredInteger)value).isDefaultColor();
                Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
                
                // White text is applied only to unselected cells, so selected rows keep the
                // selection colours.
                if (!isSelected){
                    setForeground(Color.white);
                }
                if (val){
                    setBackground(defaultColor);
                }
                return comp;
            }
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        }
    }
    /**
     * Integer value that also records whether the renderer should use its default background.
     */
    public class MyColoredInteger extends ABSColoredInteger{
        boolean useDefaultColor;
        public MyColoredInteger(long value, Color color, boolean useDefaultColor) {
            super(value, color);
            this.useDefaultColor = useDefaultColor;
            
        }

        @Override
        public long getValue() {
            return super.getValue();
        }
        
        /**
         * True when the pick list line's quantity to pick equals the computed picked quantity.
         */
        public boolean isDefaultColor(){
            return useDefaultColor;
        }
        
        
    }
}
