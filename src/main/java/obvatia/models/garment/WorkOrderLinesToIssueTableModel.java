/*
 * Adapts the inherited work order line table for issuing goods. Column 21 shows the outstanding
 * quantity as a colored integer whose color depends on whether anything is left to do and whether
 * substitutes cover it. Columns 21 and 18 take their headers from the IssuePoolItem_Res bundle,
 * and row backgrounds alternate using the colors of the enclosing WorkOrderLinesToIssueTable
 * panel. Every other column falls through to the parent model.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.forms.scan.WorkOrderLinesToIssueTable;
import obvatia.scan.ABSScanSettings;
import obvatia.util.ABSColoredInteger;
import obvatia.util.ABSResourceBundle;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * Table model for work order lines to be issued.
 */
public class WorkOrderLinesToIssueTableModel extends WorkOrderLinesTableModel {
    
    /**
     * Supplies the headers for the two columns renamed in getColumnName.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("IssuePoolItem_Res");
    
    public WorkOrderLinesToIssueTableModel(DTODialogInfo dialogInfo) {
        super(dialogInfo);
    }
    
    @Override
    public Object getValueAtColumn(IPOChild obj, int col) {
        WorkOrderLine line = (WorkOrderLine) obj;
        Object o;
        switch (col) {
            default:
                o = super.getValueAtColumn(obj, col);
                break;
            case 21: // to do
                // A negative to-do is shown as 0 (for example -3 displays as 0), but the color is
                // computed from the raw value, so that row still gets COLOR_ISSUE_0.
                o = new ABSColoredInteger(Math.max(0, line.getQuantityTODO() ), getBackGroundColor(line));
                break;
        }
        return o;
    }
    
    /**
     * Example: to-do 0 or less gives ISSUE_0. To-do 5 with 5 substitutes gives ISSUE_2, because 5
     * - 5 <= 0. To-do 5 with 2 substitutes leaves 3, which gives ISSUE_1.
     */
    public Color getBackGroundColor( WorkOrderLine line ) {
        if( line.getQuantityTODO() <= 0 ) {
            return ABSScanSettings.COLOR_ISSUE_0;
        } else if( line.getQuantityTODO() - line.getQuantitySubstitute() <= 0 ) {
            return ABSScanSettings.COLOR_ISSUE_2;
        } else {
            return ABSScanSettings.COLOR_ISSUE_1;
        }
    }
    
    @Override
    public String getColumnName(int col) {
        String string;
        switch (col) {
            default: 
                string = super.getColumnName(col);
                break;
            case 21: // to do
                string = res.getString("To_Do");
                break;
            case 18: // canceled
                string = res.getString("Cancel");
                break;
        }
        return string;
    }
    
    @Override
    public Class getColumnClass(int col) {
        Class c;
        switch (col) {
            default:
                c = super.getColumnClass(col);
                break;
            case 21: // to do
                // Reporting ABSColoredInteger lets the table pick a renderer registered for that
                // type instead of the parent's class for column 21.
                c = ABSColoredInteger.class;
                break;
        }
        return c;
    }
    
    @Override
    public Color getBackgroundColorForRow(int modelRow) {            
        // Returns null when the row has no object or the model has no parent panel.
        Object obj = getObjectAt(modelRow);
        if( obj == null ) {
            return null;
        }
            
        JPanel panel = getParentPanel();
        if( panel == null ) {
            return null;
        }
        
        if( panel instanceof WorkOrderLinesToIssueTable ) {                
            // Even model rows (0, 2, 4 …) take the table's alternate background and odd rows take
            // its normal one. A panel of any other type yields null.
            if( (modelRow%2)==0 ) {
               return (((WorkOrderLinesToIssueTable)panel).getTable().getBackgroundAlt());
            }
            return (((WorkOrderLinesToIssueTable)panel).getTable().getBackground());
        }            
        return null;
    }
}
