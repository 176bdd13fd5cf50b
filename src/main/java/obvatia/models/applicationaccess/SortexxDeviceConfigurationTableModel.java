/*
 * Read-only table with 18 columns of SorTexxDeviceConfig rows: plant, network address, sensor and
 * mode settings, editing user, timestamp, and the workstation tied to the device's color index.
 * getValueAt, getColumnName and getColumnClass each switch on the same indexes 0 to 17, so adding
 * or moving a column means changing all three and getColumnCount. The three nested button-group
 * models are the column classes of columns 7, 9 and 17, and each fills in its choices in its own
 * constructor.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.SorTexxDeviceConfig;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SortexxDeviceConfigurationTableModel extends ABSPOTableModel
{
    // Resources
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("SortexxDeviceConfiguration_Res"); // NOI18N
    
    @Override
    public Object getValueAt(int row, int col)
    {
        SorTexxDeviceConfig sortexxdeviceconfiguration = (SorTexxDeviceConfig) getObjectAt( row );
        Object value;
        // Used only by the workstation columns 15 and 16.
        Workstation w1, w2;
        switch ( col )
        {
            // A configuration with no plant shows null in both plant columns instead of throwing.
            case 0: value = sortexxdeviceconfiguration.getPlant() == null ? null : sortexxdeviceconfiguration.getPlant().getCode(); break;
            case 1: value = sortexxdeviceconfiguration.getPlant() == null ? null : sortexxdeviceconfiguration.getPlant().getName(); break;
            case 2: value = sortexxdeviceconfiguration.getIpNumber(); break;
            case 3: value = sortexxdeviceconfiguration.getPort(); break;
            case 4: value = sortexxdeviceconfiguration.getDescription(); break;
            case 5: value = sortexxdeviceconfiguration.isSensorsAttached(); break;
            case 6: value = sortexxdeviceconfiguration.getSensorPollInterval(); break;
            case 7: value = sortexxdeviceconfiguration.getSensorDelayTime(); break;
            case 8: value = sortexxdeviceconfiguration.isWarningLightAttached(); break;
            case 9: value = sortexxdeviceconfiguration.getNoOfSimultaneousItems(); break;
            case 10: value = sortexxdeviceconfiguration.isConfirmModeDefOn(); break;
            case 11: value = sortexxdeviceconfiguration.isUserMayChangeMode(); break;
            case 12: value = sortexxdeviceconfiguration.isDebugMode(); break;
            // The stored user id is resolved to a name through the application server proxy for
            // each read.
            case 13: value = ProxyAppServer.getInstance().getSysUserName( sortexxdeviceconfiguration.getSystemUserID() ); break;
            case 14: value = sortexxdeviceconfiguration.getTimestamp(); break;
            // The workstation is found from the device's own color index; when none matches, the
            // code column shows null. Column 16 repeats the same lookup separately for the
            // description.
            case 15: w1 = sortexxdeviceconfiguration.getWorkstationForColorIndex(sortexxdeviceconfiguration.getColorIndex()); value = w1 == null? null : w1.getCode(); break;
            case 16: w2 = sortexxdeviceconfiguration.getWorkstationForColorIndex(sortexxdeviceconfiguration.getColorIndex()); value = w2 == null? null : w2.getDescription(); break;
            case 17: value = sortexxdeviceconfiguration.getColorIndex(); break;
                
            default: value = null;
        }

        return value;
    }

    @Override
    public boolean isCellEditable(int row, int col)
    {
        // Every cell is read-only, whatever the row or column.
        return false;
    }

    @Override
    public int getColumnCount()
    {
        // Must match the 18 cases, 0 to 17, in the three switches below.
        return 18;
    }

    @Override
    public String getColumnName( int col )
    {
        String columnName;
        switch ( col )
        {
            case 0: columnName = res.getString("colPlantCode"); break;// NOI18N
            case 1: columnName = res.getString("colPlantDescription"); break;// NOI18N
            case 2: columnName = res.getString("colIpNumber"); break;// NOI18N
            case 3: columnName = res.getString("colPort"); break;// NOI18N
            case 4: columnName = res.getString("colDescription"); break;// NOI18N
            case 5: columnName = res.getString("colSensorsAttached"); break;// NOI18N
            case 6: columnName = res.getString("colSensorPollInterval"); break;// NOI18N
            case 7: columnName = res.getString("colSensorDelayTime"); break;// NOI18N
            case 8: columnName = res.getString("colWarningLightAttached"); break;// NOI18N
            case 9: columnName = res.getString("colSimultaneousItems"); break;// NOI18N
            case 10: columnName = res.getString("colConfirmMode"); break;// NOI18N
            case 11: columnName = res.getString("colConfirmModeOptional"); break;// NOI18N
            case 12: columnName = res.getString("colDebugMode"); break;// NOI18N
            case 13: columnName = res.getString("colSystemUser"); break;// NOI18N
            case 14: columnName = res.getString("colTimestamp"); break;// NOI18N
            case 15: columnName = res.getString("colWorkstationCode"); break;// NOI18N
            case 16: columnName = res.getString("colWorkstationDescription"); break;// NOI18N
            case 17: columnName = res.getString("colLEDColor"); break;// NOI18N
                
            // Any index outside 0 to 17 gets an empty header.
            default: columnName = "";// NOI18N
        }
        
        return columnName;
    }

    @Override
    public Class getColumnClass( int col )
    {
        Class columnClass;
        switch ( col )
        {
            case 0: columnClass = String.class; break;
            case 1: columnClass = String.class; break;
            case 2: columnClass = String.class; break;
            case 3: columnClass = Integer.class; break;
            case 4: columnClass = String.class; break;
            case 5: columnClass = Boolean.class; break;
            case 6: columnClass = Integer.class; break;
            // Columns 7, 9 and 17 report a nested button-group class instead of a value type, so
            // lookups by column class can treat them apart from plain Integer columns.
            case 7: columnClass = SensorDelayTimeRBBtnGroup.class; break;
            case 8: columnClass = Boolean.class; break;
            case 9: columnClass = SimultaneousItemsRBBtnGroup.class; break;
            case 10: columnClass = Boolean.class; break;
            case 11: columnClass = Boolean.class; break;
            case 12: columnClass = Boolean.class; break;
            case 13: columnClass = String.class; break;
            case 14: columnClass = Timestamp.class; break;
            case 15: columnClass = String.class; break;
            case 16: columnClass = String.class; break;
            case 17: columnClass = ColorRBBtnGroup.class; break;
            
            default: columnClass = String.class;
        }
        return columnClass;
    }

    @Override
    public String getColumnProperty( int col )
    {
        // No column has a property name.
        return null;
    }
    
    /**
     * Column class for the sensor delay time column, column 7.
     */
    public static class SensorDelayTimeRBBtnGroup extends ABSRBBtnGroupModel
    {
        public SensorDelayTimeRBBtnGroup()
        {
            // Ten delay choices from "0" to "500", given as strings and passed with a leading
            // false flag that the other two groups do not pass.
            configureABSRBBtnGroup(false, new String[]{ "0","1","2","5","10","20","50","100","200","500" } );
        }
    }

    /**
     * Column class for the simultaneous items column, column 9.
     */
    public static class SimultaneousItemsRBBtnGroup extends ABSRBBtnGroupModel
    {
        public SimultaneousItemsRBBtnGroup()
        {
            // Only two choices, "1" and "2".
            configureABSRBBtnGroup( new String[]{ "1","2" } );
        }
    }

    /**
     * Column class for the LED color column, column 17, whose choices are localized labels.
     */
    public static class ColorRBBtnGroup extends ABSRBBtnGroupModel
    {
        /**
         * Field initializers run before the constructor body, so the bundle is already loaded when
         * the constructor reads the labels.
         */
        private ABSResourceBundle res = ABSResourceBundle.getBundle("SortexxDeviceConfiguration_Res"); // NOI18N

        public ColorRBBtnGroup()
        {
            // Three choices in the order green, red, yellow, each read from the
            // SortexxDeviceConfiguration_Res bundle.
            configureABSRBBtnGroup(new String[]{ res.getString("colorGreen"), res.getString("colorRed"), res.getString("colorYellow") } );
        }
    }
}
