/*
 * Renders each cell as a new label with the cell text, a font chosen by FontForJapanese or Arial
 * 22, and an alternating background. The text turns red when the row's model data flags a problem:
 * column 1 holds a positive exception ID, or column 3 counts other products while column 2 says
 * the row is not a pack. The model is read with the same row index the table passes in.
 */
package obvatia.forms.scan;

import obvatia.swing.JABSTable;
import obvatia.util.ABSStyleProperties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class StackCheckContentsTableCellRenderer extends DefaultTableCellRenderer {

    /**
    * Override the preparing of the RenderComponent, returning a new label
    * built for the cell at rowIndex and vColIndex.
    */
    
    public Component getTableCellRendererComponent(
    JTable table,
    Object value,
    boolean isSelected,
    boolean hasFocus,
    int rowIndex,
    int vColIndex) {
        
        //JLabel that will be returned
        JLabel lbl = new JLabel();
        lbl.setText(value != null ? value.toString() : "");
        
        FontForJapanese jpFont = new FontForJapanese();
        
        if (jpFont.shouldUseJapaneseFont(value != null ? value.toString() : "")) {
            lbl.setFont(jpFont.getFontForJapanese());
        }
        else {
            lbl.setFont(new Font("Arial", Font.PLAIN, 22));
        }
        
        lbl.setOpaque(true);
        lbl.setBackground(rowIndex % 2 == 0 ? ABSStyleProperties.tableAlternateColor : Color.WHITE);
        lbl.setForeground(Color.BLACK);
        
        // The cast requires the table to be a JABSTable, and any other table makes it throw
        // ClassCastException.
        JABSTable absTable = (JABSTable) table;
        
        Object valueAt = absTable.getModel().getValueAt(rowIndex, 1);

        boolean isRED = false;

        if (valueAt != null) {
            // A non-null column 1 must be a Long, and null means no exception is recorded for the
            // row.
            long multiReadExceptionID = (Long) valueAt;
            isRED = isRED || multiReadExceptionID > 0;
        }
        
        Object isPackValue = absTable.getModel().getValueAt(rowIndex, 2);
        Object otherProductValue = absTable.getModel().getValueAt(rowIndex, 3);

        // The pack check runs only when both columns are set; for example, isPack false with
        // otherProduct 2 turns the row red, but isPack true never does.
        if (isPackValue != null && otherProductValue != null) {
            boolean isPack = (Boolean) isPackValue;
            int otherProduct = (Integer) otherProductValue;
            
            isRED = isRED || (!isPack && otherProduct > 0);
        }



        // Otherwise the black foreground set earlier stays.
        if (isRED) {
            lbl.setForeground(ABSStyleProperties.NEW_RED_COLOR);
        }
        
        return lbl;
    }
}
