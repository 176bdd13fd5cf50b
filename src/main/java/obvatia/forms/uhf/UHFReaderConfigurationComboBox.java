/*
 * Provides a combo box that lists UHF reader configurations in two columns: IP address and
 * description. Instances are created only through createComboBox, which builds the table model
 * that maps each configuration to its columns. refresh reloads the list from the application
 * server for a single/multi type, the current business unit's plant and a workstation, and then
 * clears the selection.
 */
package obvatia.forms.uhf;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.uhf.UhfReaderConfiguration;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

/**
 * Combo box with UHF reader configurations, showing address and description.
 */
public class UHFReaderConfigurationComboBox extends JABSComboBox{

    /**
     * The same model that was passed to the superclass is kept here so refresh can replace its
     * data.
     */
    private ABSCodeDescriptionTableModel comboModel;
    
    private UHFReaderConfigurationComboBox(DTODialogInfo dialogInfo, ABSCodeDescriptionTableModel comboModel) {
        super(dialogInfo, comboModel);
        this.comboModel = comboModel;
    }
    
    public static UHFReaderConfigurationComboBox createComboBox(DTODialogInfo dialogInfo) {
        ABSResourceBundle res = ABSResourceBundle.getBundle("Workstation_Res");

        ABSCodeDescriptionTableModel comboModel = new ABSCodeDescriptionTableModel(null, res.getString("txtAddress"), res.getString("txtDescription")) {
            @Override
            public Object getValueAt(int row, int col) {
                Object result;
                switch (col) {
                    case 0: result = ((UhfReaderConfiguration) getObjectAt(row)).getIpAddress();
                        break;
                    case 1: result = ((UhfReaderConfiguration) getObjectAt(row)).getDescription();
                        break;
                    default: result = null;
                        break;
                }
                return result;
            }
        };
        return new UHFReaderConfigurationComboBox(dialogInfo, comboModel);
    }

    /**
     * Reloads the readers for the given single/multi type, the current plant and the workstation.
     */
    public void refresh(int singleMulti,long workstationID) {
        List<UhfReaderConfiguration> data = null;
        try {
            // The three conditions are combined with AND: the single/multi value is sent as a
            // string, and the plant and workstation IDs are sent as Long values.
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("SINGLEMULTI", SelectionCriteria.EQUAL, String.valueOf(singleMulti), SelectionCriteria.AND);
            sc.addCondition("PLANT_ID", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), SelectionCriteria.AND);
            sc.addCondition("workstationFilter", SelectionCriteria.EQUAL, Long.valueOf(workstationID), SelectionCriteria.AND);
            data = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
                    genericGetAll(sc, UhfReaderConfiguration.class);

        } catch (Exception ex) {
            // On failure the error is reported and data stays null, so the model is given null
            // rather than keeping the old list.
            ExceptionHandler.handle(ex);
        }
        comboModel.setDataArray(data);
        // After every reload, including a failed one, the combo box is left with no selection.
        setSelectedNullItem();
    }

 
}
