/*
 * Renders the cells of a stack-contents table, building a new JLabel on every call. The font is
 * the one from FontForJapanese when that helper accepts the cell text, otherwise plain Arial 22.
 * Rows alternate between two backgrounds. Column 0 is centred and column 1 is indented. Column 2
 * expects a MultiReadStackCheckStackContents, whose status code is turned into an icon and a
 * localized text by the two helpers. isSelected and hasFocus are ignored, so a selected row looks
 * the same as any other.
 */
package obvatia.forms.scan;

import obvatia.bl.scan.MultiReadStackCheckStackContents;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class StackCheckContentsGroupedTableCellRenderer extends DefaultTableCellRenderer {

    /**
     * Supplies the localized status texts that getTextBasedOnStatus looks up by key.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadStackCheck_Res");
    
    /**
     * Each icon is loaded once per renderer instance and reused for every cell it paints.
     */
    private Icon iconOK = ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/OkayProduct.gif");
    private Icon iconMissing = ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/MissingProduct.gif");
    private Icon iconExceeding = ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/ExceedingProduct.gif"); 
    private Icon iconMixedProducts = ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/MixedProduct.gif");

    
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
        
        // A new helper is created per cell; it decides only the font and does not affect the text
        // or colour.
        FontForJapanese jpFont = new FontForJapanese();
        
        // A null value is tested as an empty string, so the choice between the two fonts never
        // sees null.
        if (jpFont.shouldUseJapaneseFont(value != null ? value.toString() : "")) {
            lbl.setFont(jpFont.getFontForJapanese());
        }
        else {
            lbl.setFont(new Font("Arial", Font.PLAIN, 22));
        }
        
        lbl.setOpaque(true);
        // Even rows (0, 2, 4…) get the alternate colour and odd rows get white.
        lbl.setBackground(rowIndex % 2 == 0 ? ABSStyleProperties.tableAlternateColor : Color.WHITE);
        lbl.setForeground(Color.BLACK);
        
        // Any column past 2 falls through the switch and gets a styled label with no text.
        switch(vColIndex) {
            case 0:
                lbl.setText(value != null ? value.toString() : "");
                lbl.setHorizontalAlignment(JLabel.CENTER);
                break;
            case 1:
                lbl.setText(value != null ? value.toString() : "");
                lbl.setBorder(BorderFactory.createEmptyBorder(0, 10, 0,0));
                break;
            case 2:
                // Any other value in column 2 leaves the label blank apart from font and
                // background.
                if (value instanceof MultiReadStackCheckStackContents ) {
                    lbl.setBorder(BorderFactory.createEmptyBorder(0, 10, 0,0));
                    lbl.setIcon(getIconBasedOnStatus(((MultiReadStackCheckStackContents)value).getStatus())); 
                    lbl.setText(getTextBasedOnStatus(((MultiReadStackCheckStackContents)value).getStatus(),((MultiReadStackCheckStackContents)value).getStatusQty()));
                }
                break;
        }
        
        return lbl;
    }
    /* helper method : get icon based on status */
    private Icon getIconBasedOnStatus(int status) {
        // This local variable shadows the field of the same name, so the cases read the fields
        // through this.
        Icon iconOK;
        switch(status) {
            case 0: iconOK = this.iconOK;
                break;
            case 1: iconOK = this.iconMissing; 
                break;
            case 2: iconOK = this.iconExceeding; 
                break;
            // Statuses 3 and 4 share the mixed-products icon and differ only in their text.
            case 3: iconOK = this.iconMixedProducts; 
                break;
            case 4: iconOK = this.iconMixedProducts;
                break;
            // Any unknown status code shows the OK icon.
            default: iconOK = this.iconOK; 
                break; 
        }
        return iconOK;
    }
    
    /* helper method : get text based on status */
    private String getTextBasedOnStatus(int status, int statusQty) {
        String string;
        switch(status) {
            case 0: string = res.getString("txtStatusStackOK");
                break;
            // The quantity follows the word for missing but precedes it for exceeding; with
            // statusQty 3, status 1 gives "<missing text> 3" and status 2 gives "3 <exceeding
            // text>".
            case 1: string = res.getString("txtStatusMissing") + " " + statusQty; 
                break;
            case 2: string = statusQty + " " + res.getString("txtStatusExceeding"); 
                break;
            case 3: string = res.getString("txtStatusMixed"); 
                break;
            case 4: string = res.getString("txtStatusException");
                break;
            // Unknown codes use the key txtStatusOK, which is not the txtStatusStackOK key used
            // for status 0.
            default: string =  res.getString("txtStatusOK"); 
                break; 
            }
        return string;
    }    
}
