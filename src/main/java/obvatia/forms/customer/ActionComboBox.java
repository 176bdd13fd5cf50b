/*
 * Shows a one-column combo box of inventory adjustment options chosen by a numeric action code.
 * refresh(int) rebuilds a single reused list of labels for the given code and hands it to the
 * private table model, which shows each list entry as its only column. Build the box through a
 * constructor or createComboBox and call refresh before use; until then the model has no data.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;

import java.util.ArrayList;

public class ActionComboBox extends JABSComboBox {
    /**
     * The same model object that was given to the superclass, kept with its concrete type; the
     * constructor cast throws ClassCastException if any other ABSPOTableModel is passed.
     */
    private ActionComboModel sdTableModel;
    /**
     * Created on the first refresh and then cleared and refilled, so the same list object goes to
     * the model on every call.
     */
    ArrayList<String> data = null;

    public ActionComboBox(DTODialogInfo dialogInfo) {
        this(dialogInfo, new ActionComboModel());
    }

    public ActionComboBox(DTODialogInfo dialogInfo,ABSPOTableModel sdTableModel) {
        super(dialogInfo, sdTableModel);
        this.sdTableModel = (ActionComboModel)sdTableModel;
    }

    public static ActionComboBox createComboBox(DTODialogInfo dialogInfo){
        ActionComboModel sdTableModel = new ActionComboModel();
        return new ActionComboBox(dialogInfo, sdTableModel);
    }

    /**
     * Fills the combo with the inventory adjustment options allowed
     * for the given action code.
     *
     * @param action int
     */
    public void refresh(int action) {
        // Clearing rather than replacing keeps one list instance for the life of the box.
        if (data == null){
            data = new ArrayList<>();
        } else {
            data.clear();
        }
        // Codes 1 to 4 offer all four options; any code outside 1 to 9 matches no branch and
        // leaves the list empty.
        if (action == 1 ||
            action == 2 ||
            action == 3 ||
            action == 4) {

            data.add("1 - No action");
            data.add("2 - Adjust Nominal / Circulating inventory");
            data.add("3 - Adjust Real inventory");
            data.add("4 - Adjust Both inventories");
        }
        // Code 7 allows only the combined adjustment, e.g. refresh(7) yields the single entry "4 -
        // Adjust Both inventories".
        if (action == 7) {
            data.add("4 - Adjust Both inventories");
        }
        if (action == 5 ||
            action == 6) {
            data.add("2 - Adjust Nominal / Circulating inventory");
            data.add("3 - Adjust Real inventory");
        }
        if (action == 8) {
            data.add("1 - No action");
            data.add("3 - Adjust Real inventory");
        }
        if (action == 9) {
            data.add("1 - No action");
            data.add("2 - Adjust Nominal / Circulating inventory");
        }
        // Must run after the list is filled, even when it is empty, so the model drops the options
        // of an earlier call.
        sdTableModel.setDataArray(data);
    }

    private static class ActionComboModel extends ABSPOTableModel{
         @Override
         public int getColumnCount() {
            return 1;
         }

         @Override
         public String getColumnName(int col) {
            String s;
            switch (col) {
                case 0:
                    s = "Action";
                    break;
                default:
                    s = null;
                    break;
            }
            return (s);
       }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // The column index is ignored because the model has only one column, the label string
            // stored for the row.
            return (String)getObjectAt(rowIndex);
        }
    }

}
