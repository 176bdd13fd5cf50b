/*
 * Provides a combo box of peripheral agents that shows each agent's code and description; it is
 * built only through createComboBox and filled from the server by refresh.
 */
package obvatia.forms.peripheralagent;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.peripheralagent.PeripheralAgent;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

public class PeripheralAgentsComboBox extends JABSComboBox {

    private ABSCodeDescriptionTableModel model;

    private PeripheralAgentsComboBox(DTODialogInfo dialogInfo, ABSCodeDescriptionTableModel comboModel) {
        super(dialogInfo, comboModel);
        this.model = comboModel;
    }

    /**
     * The anonymous model casts each row to PeripheralAgent and reads column 0 as its code and
     * column 1 as its description, with null for other columns; the same model is kept in the
     * field so refresh can replace its rows.
     */
    public static PeripheralAgentsComboBox createComboBox(DTODialogInfo dialogInfo) {
        ABSCodeDescriptionTableModel comboModel = new ABSCodeDescriptionTableModel(null) {

            @Override
            public Object getValueAt(int row, int col) {

                String code;

                switch (col) {
                    case 0:
                        code = ((PeripheralAgent) getObjectAt(row)).getCode();
                        break;
                    case 1:
                        code = ((PeripheralAgent) getObjectAt(row)).getDescription();
                        break;
                    default:
                        code = null;
                        break;
                }
                return code;
            }
        };

        return new PeripheralAgentsComboBox(dialogInfo, comboModel);
    }

    /**
     * A null criteria is replaced by an empty one. If the query throws, the error is handled and
     * data is still null when it is handed to the model.
     */
    public void refresh(SelectionCriteria sc) {

        List<PeripheralAgent> data = null;
        try {
            if (sc == null) {
                sc = new SelectionCriteria();
            }
            data = ProxyAppServer.getInstance().
                    getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, PeripheralAgent.class);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }

        model.setDataArray(data);

    }

}
