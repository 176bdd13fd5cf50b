/*
 * Shows batches to pick from in a five-column table: weekday code, week, production code, color
 * and delivery-note count. The constructor reads the BATCHCODEUSAGE integer setting from the
 * application server once, and getValueAt reuses it for every row so that the production code
 * shown follows that setting.
 */
package obvatia.ts.pwb.model;

import obvatia.bl.pwb.Batch;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class DialogSelectBatchSortDeviceTableModel extends ABSPOTableModel {

    private ABSResourceBundle res;
    /**
     * Holds -1 only until the constructor replaces it with the server setting.
     */
    int settingBatchCodeUsage = -1;

    public DialogSelectBatchSortDeviceTableModel() {
        // Fetched once per model, so a changed setting is seen only by a newly created model.
        settingBatchCodeUsage = ProxyAppServer.getInstance().getIntegerSettingValue("BATCHCODEUSAGE");
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public String getColumnName(int col) {
        if (res == null)
            res = ABSResourceBundle.getBundle("TSSortDeviceScan_Res");
        switch (col) {
            case 0:
                return res.getString("colDay");
            case 1:
                return res.getString("colWeek");
            case 2:
                return res.getString("colBatchNumber");
            case 3:
                return res.getString("colColor");
            case 4:
                return res.getString("colNrClients");
        }
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return Integer.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Integer.class;
        }
        return String.class;
    }

    @SuppressWarnings("boxing")
    @Override
    public Object getValueAt(int row, int col) {
        Batch po = (Batch) getObjectAt(row);
        switch (col) {
            case 0:
                // The day is shown as its code in the language currently set in ABSSettings.
                return po.getDay().getCode(ABSSettings.getCurrentLanguage());
            case 1:
                return po.getWeek();
            case 2:
                return po.getBatchProductionCode(settingBatchCodeUsage);
            case 3:
                // Expects each batch to have a color; its description, not a code, is displayed.
                return po.getBatchColor().getDescription();
            case 4:
                return po.getCountDelNote();
        }
        return null;
    }
}
