/*
 * Gives ABSRBBtnGroupModel three option labels read from the Customer_Res bundle, and builds a
 * combo box whose table model has a single column showing each option's text. The order of the
 * labels fixes the order of the options.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.util.ABSResourceBundle;

public class RepairSpecifOnInvoiceComboModel extends ABSRBBtnGroupModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");

    public RepairSpecifOnInvoiceComboModel() {
        configureABSRBBtnGroup(false,
                               new String[] {
                               res.getString("lblSummarizedLOGCOG"),
                               res.getString("lblSummarizedRpair"),
                               res.getString("lblDetailedWearer")});
    }

    /**
     * Column 0 is declared Integer and column 1 String; any other index returns null.
     */
    public Class getColumnClass(int col) {
        Class c;
        switch (col) {
        case 0:
            c = Integer.class;
            break;
        case 1:
            c = String.class;
            break;
        default:
            c = null;
        }
        return c;
    }

    /**
     * The anonymous table model reports one column; getValueAt returns the MyOption text for
     * column 0 and null for a row without an object or for any other column.
     */
    public JABSOptionsComboBox createComboBox(DTODialogInfo dialogInfo) {
        return new MyComboBox(dialogInfo,
                              new MyTableModel() {
            public int getColumnCount() {
               return 1;
            }

            public Object getValueAt(int row, int col) {
                MyOption poCodeDescription = (MyOption) getObjectAt(row);
                if (poCodeDescription == null)
                    return null;

                String text;
                switch (col) {
                 case 0:
                     text = poCodeDescription.getText();
                     break;
                default:
                    text = null;
                }
               return text;
            }
         }
         );
    }

}
