/*
 * Shows container types in a table with 13 read-only columns, one ContainerType per row, taken by
 * row index from the base model. getValueAt, getColumnName and getColumnClass all use the same
 * column numbers, so adding or moving a column means changing all three and getColumnCount.
 * Columns 6 to 12 depend on server modules. The flags for them are fetched from ProxyAppServer
 * once, when the model is built, and isColumnSuposeToShow reads them back. Headers come from the
 * ContainerType_Res bundle, and descriptions use the current UI language.
 */
package obvatia.models.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.delivery.ContainerType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ContainerTypeTableModel extends ABSPOTableModel {

    /**
     * Header text for getColumnName; marked transient, so it is left out when the model is
     * serialized.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContainerType_Res");
    /**
     * Module flags are field initializers, so they are read once per instance; a module that
     * changes state later is only seen by a newly created model.
     */
    private boolean hasContainerModule = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);
    private boolean hasLinenModule = ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);
    private boolean hasTruckLoadAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.TRUCKLOADASSISTANT);
    private boolean hasErgonContainer = ProxyAppServer.getInstance().hasModule(ABSModules.ERGON_CONTAINER);

    /**
     * Returns null for any column outside 0 to 12. Column 3 asks ProxyAppServer for the user name
     * each time the cell is read.
     */
    public Object getValueAt(int row, int col) {
        Object value = null;
        ContainerType container = (ContainerType)this.getObjectAt(row);
        switch (col) {
            case 0:
                value = container.getCode();
                break;
            case 1:
                value = container.getDescription(ABSSettings.getCurrentLanguage());
                break;
            case 2:
                value = container.getDefaultTareWeight();
                break;
            case 3:
                value = ProxyAppServer.getInstance().getSysUserName(container.getSystemUserID());
                break;
            case 4:
                value = container.getTimestamp();
                break;
            case 5:
                value = container.isActive();
                break;
            case 6:
                value = container.isDisinfectBeforeDelivery();
                break;
            case 7:
                value = container.getMaxTheoreticalWeight();
                break;
            case 8:
                value = container.isExcludeFromTruckCapaCalc();
                break;
            case 9:
                // Columns 9 and 10 show an empty string instead of null when no transport article
                // is linked.
                value = container.getTransportArticle() == null ? "" : container.getTransportArticle().getCode();
                break;
            case 10:
                value = container.getTransportArticle() == null ? "" : container.getTransportArticle().getDescription(ABSSettings.getCurrentLanguage());
                break;
            case 11:
                value = container.getScheduledReTareDays();
                break;
            case 12:
                value = container.getScheduledReTareCleanings();
                break;
        }
        return value;
    }

    /**
     * Every cell is read-only, so a JTable using this model never asks it to store an edit.
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getColumnCount() {
        return 13;
    }

    /**
     * Visibility per column: 6 needs KNT, 7 needs LINEN, 8 to 10 need TRUCKLOADASSISTANT and 11 to
     * 12 need ERGON_CONTAINER. Every other number, including one out of range, returns true.
     */
    @Override
    public boolean isColumnSuposeToShow(int col) {
        if (col == 6) {
            return hasContainerModule;
        } else if (col == 7) {
            return hasLinenModule;
        } else if (col == 8 || col == 9||col==10) {
            return hasTruckLoadAssistant;
        } else if (col == 11 || col == 12) {
            return hasErgonContainer;
        }
        return true;
    }

    /**
     * Header keys follow the column order of getValueAt; an unknown column gets an empty header.
     */
    public String getColumnName(int col) {
        String value = "";
        switch (col) {
            case 0:
                value = res.getString("lblCode");
                break;
            case 1:
                value = res.getString("lblDescription");
                break;
            case 2:
                value = res.getString("lblDefault_Tara_Weight");
                break;
            case 3:
                value = res.getString("lblSystem_user");
                break;
            case 4:
                value = res.getString("lblTimestamp");
                break;
            case 5:
                value = res.getString("lblActive");
                break;
            case 6:
                value = res.getString("lblDisinfectBeforeDelivery");
                break;
            case 7:
                value = res.getString("lblMaxTheoreticalWeight");
                break;
            case 8:
                value = res.getString("cbExcludeFromTruckCapCalc");
                break;
            case 9:
                value = res.getString("lblTransportArticleCode");
                break;
            case 10:
                value = res.getString("lblTransportArticleDesc");
                break;
            case 11:
                value = res.getString("colScheduledReTareDays");
                break;
            case 12:
                value = res.getString("colScheduledReTareCleanings");
                break;
        }
        return value;
    }

    /**
     * The class lets the table choose a renderer: Double for weights 2 and 7, Timestamp for 4,
     * Boolean for flags 5, 6 and 8, and Integer for the re-tare columns 11 and 12. Everything
     * else, including the transport article columns 9 and 10, is String.
     */
    public Class getColumnClass(int col) {
        Class value;
        switch (col) {
            case 2:
                value = Double.class;
                break;
            case 4:
                value = Timestamp.class;
                break;
            case 5:
                value = Boolean.class;
                break;
            case 6:
                value = Boolean.class;
                break;
            case 7:
                value = Double.class;
                break;
            case 8:
                value = Boolean.class;
                break;
            case 11:
                value = Integer.class;
                break;
            case 12:
                value = Integer.class;
                break;
            default:
                value = String.class;
        }
        return value;
    }
}
