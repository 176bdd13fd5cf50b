/*
 * Lists the washing processes attached to a machine, with no editable cell. The child-table base
 * passes each child to getValueAtColumn, which casts it to MachineWashingProcess. It reads the
 * linked washing process for code, localized description and color. Headers come from Machine_Res.
 */
package obvatia.models.product;

import obvatia.bl.IPOChild;
import obvatia.bl.product.MachineWashingProcess;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;

public class MachineWashingProcessTableModel extends ABSPOChildTableModel{
    
    ABSResourceBundle res = ABSResourceBundle.getBundle("Machine_Res");
    
    // number of columns contained by this table model
    private static final int COLUMNS = 3;
    
    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return COLUMNS;
    }

    
    @Override
    public String getColumnName(int col){
        
        switch (col) {
            
            case 0:
                return res.getString("lblCode");
                
            case 1:
                return res.getString("lblDescription");
            
            case 2:
                return res.getString("lblColor");
        }
        
        return "";
    }
    
    /**
     * Column 2 is declared Color, matching the java.awt.Color that getValueAtColumn returns there;
     * unknown indices fall back to String.
     */
    @Override
    public Class<?> getColumnClass(int col) {

        switch (col) {
            
            case 0:
            case 1:
                return String.class;
            
            case 2:
                return Color.class;
        }
        
        return String.class;
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {

        MachineWashingProcess machinewashingprocess = (MachineWashingProcess) poChild;
        
        switch (col) {

            case 0:
                return (machinewashingprocess.getWashingProcess() == null ? null :  machinewashingprocess.getWashingProcess().getCode());

            case 1:
                // No linked process gives null; a process without a description in the current
                // language gives an empty string.
                return (machinewashingprocess.getWashingProcess() == null ? null : (machinewashingprocess.getWashingProcess().getDescription(ABSSettings.getCurrentLanguage()) == null ? "" : machinewashingprocess.getWashingProcess().getDescription(ABSSettings.getCurrentLanguage()).getDescription()));
                
            case 2:
                // Null when either the process or its stored color is missing; otherwise the color
                // string is converted by ABSStringUtils.getColorFromHexaValue.
                return (machinewashingprocess.getWashingProcess() == null || machinewashingprocess.getWashingProcess().getColor() == null ? null : ABSStringUtils.getColorFromHexaValue(machinewashingprocess.getWashingProcess().getColor()));

        }

        return null;
    }
}
