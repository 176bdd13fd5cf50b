/*
 * Shows a UHF reader's UhfAntennaConfiguration entries, held by the ABSPOTableModel base, as a
 * read-only thirteen-column table. getValueAt reads each field and scales the actual and
 * calculated transmit power through ABSNumberUtils.round and a division by 100. It takes the name
 * and gain from the optional antenna model and asks the TagReportDataPool singleton for the tag
 * count of each antenna. getColumnName takes headers from the UhfReaderConfiguration_Res bundle,
 * and getColumnClass gives matching types for indexes 0 to 12. A nested radio-button group model
 * offers the two choices Max and Specific.
 */
package obvatia.models.uhf;

import obvatia.bl.uhf.UhfAntennaConfiguration;
import obvatia.comm.TagReportDataPool;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

import org.llrp.ltk.types.UnsignedShort;

/**
 * *********************************************
 * @title UhfAntennaConfigurationTableModel                             
 * @description Table model for the antenna configurations of a UHF reader
 * *********************************************
 */
@SuppressWarnings("rawtypes")
public class UhfAntennaConfigurationTableModel extends ABSPOTableModel {

    /**
     * Because the field is transient, it is null after deserialization; getColumnName reloads it
     * in that case.
     */
    private transient ABSResourceBundle res;

    public UhfAntennaConfigurationTableModel() {
        super();
        res = ABSResourceBundle.getBundle("UhfReaderConfiguration_Res");
    }


    public Object getValueAt(int row, int col) {
        Object rslt_Obj = null;
        // Rows must be UhfAntennaConfiguration objects; any other type throws ClassCastException
        // on this cast.
        UhfAntennaConfiguration antennaConfiguration = (UhfAntennaConfiguration) (this.getObjectAt(row));
        switch (col) {
            case 0:
                rslt_Obj = antennaConfiguration.getAntennaNumber();
                break;
            case 1:
                // The antenna model is optional: when none is assigned, both the name and the gain
                // in column 7 are null and the cells stay empty.
                if (antennaConfiguration.getUhfAntennaModel() == null) {
                    rslt_Obj = null;
                } else {
                    rslt_Obj = antennaConfiguration.getUhfAntennaModel().getName();
                }
                break;
            case 2:
                rslt_Obj = antennaConfiguration.isActive();
                break;
            case 3:
                // The result of ABSNumberUtils.round with 2 is divided by 100d to give a Double,
                // matching the column class; for example, a rounded value of 2750 shows as 27.5.
                // Column 5 does the same with the calculated power.
                rslt_Obj = ABSNumberUtils.round(antennaConfiguration.getTxPowerActual(), 2) / 100d;
                break;
            case 4:
                rslt_Obj = antennaConfiguration.getRxSensitivity();
                break;
            case 5:
                rslt_Obj = ABSNumberUtils.round(antennaConfiguration.getTxPowerCalculated(), 2) / 100d;
                break;
            case 6:
                rslt_Obj = antennaConfiguration.getCableLoss();
                break;
            case 7:
                if (antennaConfiguration.getUhfAntennaModel() == null) {
                    rslt_Obj = null;
                } else {
                    // The gain is cast to double so the cell holds a Double, as getColumnClass
                    // declares for column 7.
                    rslt_Obj = (double) antennaConfiguration.getUhfAntennaModel().getGain();
                }
                break;
            case 8:
                rslt_Obj = ProxyAppServer.getInstance().getSysUserName(antennaConfiguration.getSystemUserID());
                break;
            case 9:
                rslt_Obj = antennaConfiguration.getTimestamp();
                break;
            case 10:
                rslt_Obj = antennaConfiguration.getTxPowerIndex();
                break;
            case 11:
                rslt_Obj = antennaConfiguration.getRxSensitivityIndex();
                break;
            case 12:
                // The antenna number is wrapped in an LLRP UnsignedShort to key the lookup in the
                // TagReportDataPool singleton, so the column reflects the pool's count at the
                // moment the cell is read.
                rslt_Obj = TagReportDataPool.getInstance().getTagsCountOnAntenna(new UnsignedShort(antennaConfiguration.getAntennaNumber()));
                break;
            default:
                rslt_Obj = null;
        }
        return rslt_Obj;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        UhfAntennaConfiguration antennaConfiguration = (UhfAntennaConfiguration) (this.getObjectAt(row));
    }


    @Override
    public boolean isCellEditable(int row, int col) {
        // Every cell reports as not editable, whatever row or column is asked.
        return false;
    }


    public int getColumnCount() {
        return 13;
    }

    public String getColumnName(int col) {
        // Reload the bundle when it is null, as happens to the transient field after
        // deserialization; without this step the first res.getString call would throw
        // NullPointerException.
        if (res == null) {
            res = ABSResourceBundle.getBundle("UhfReaderConfiguration_Res");
        }
        String columnName = "";
        switch (col) {
            case 0:
                columnName = res.getString("colAntennaNumber");
                break;
            case 1:
                columnName = res.getString("colBrandModel");
                break;
            case 2:
                columnName = res.getString("colActive");
                break;
            case 3:
                columnName = res.getString("colRealPower");
                break;
            case 4:
                columnName = res.getString("colRealSensitivity");
                break;
            case 5:
                columnName = res.getString("colCalculatedPower");
                break;
            case 6:
                columnName = res.getString("colCableLoss");
                break;
            case 7:
                columnName = res.getString("colAntennaGain");
                break;
            case 8:
                columnName = res.getString("colSystemUser");
                break;
            case 9:
                columnName = res.getString("colTimestamp");
                break;
            case 10:
                columnName = res.getString("colPowerIndex");
                break;
            case 11:
                columnName = res.getString("colSensitivityIndex");
                break;
            case 12:
                columnName = res.getString("colNoOfTagsRead");
                break;
        }
        return columnName;
    }


    /**
     * *********************************************
     * @description RxSensivity of antenna has 2 types: Max, or Specific value                        
     * *********************************************
     */
    public static class RxSensitivityTypeRBBtnGroup extends ABSRBBtnGroupModel {

        @SuppressWarnings("static-access")
        public RxSensitivityTypeRBBtnGroup() {
            String[] _arrStr = new String[]{"Max", "Specific"};
            configureABSRBBtnGroup(false, _arrStr);
        }
    }

    public Class getColumnClass(int col) {
        Class columnClass = null;
        // The power and gain columns are Double to match the divided and cast values from
        // getValueAt; the antenna number, sensitivity, cable loss, indexes and tag count are
        // Integer.
        switch (col) {
            case 0:
                columnClass = Integer.class;
                break;
            case 1:
                columnClass = String.class;
                break;
            case 2:
                columnClass = Boolean.class;
                break;
            case 3:
                columnClass = Double.class;
                break;
            case 4:
                columnClass = Integer.class;
                break;
            case 5:
                columnClass = Double.class;
                break;
            case 6:
                columnClass = Integer.class;
                break;
            case 7:
                columnClass = Double.class;
                break;
            case 8:
                columnClass = String.class;
                break;
            case 9:
                columnClass = Timestamp.class;
                break;
            case 10:
                columnClass = Integer.class;
                break;
            case 11:
                columnClass = Integer.class;
                break;
            case 12:
                columnClass = Integer.class;
                break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }

    public String getColumnProperty(int col) {
        // No column has a property name; every index returns null.
        return null;
    }

}
