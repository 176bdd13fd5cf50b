/*
 * Table model for the standard inventory grid: sixteen columns read from a StandardInventory row,
 * with labels from the WearerFunction_Res bundle. Two server settings, read once in the
 * constructor, decide whether the season columns (9 to 12) and the finishing method columns (13 to
 * 15) may show, and showPrice decides column 6. After a row update the parent JWearerFunction form
 * is asked to show its total price again, so setParentPresentationObject must be called before any
 * update.
 */
package obvatia.forms.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.contract.ContractStdInventory;
import obvatia.bl.garment.StandardInventory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class StandardInventoryTableModel extends ABSPOChildTableModel {

    // if we show or not the price column
    boolean showPrice;
    /**
     * Read once when the model is built; a value above zero lets the season columns show, and
     * later changes to the setting are not seen by this model.
     */
    int allowSeasonWearerFunction;
    /**
     * Same rule as the season setting, for the finishing method columns 13 to 15.
     */
    int allowFMWearerFunction;
    ABSResourceBundle res = ABSResourceBundle.getBundle("WearerFunction_Res");
    JABSPresentationObject parentPresentationObject;

    public StandardInventoryTableModel() {
        allowSeasonWearerFunction = ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWSEASONWEARERFUNCTION");
        allowFMWearerFunction = ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWFMWEARERFUNCTION");
    }

    //number of columns that the grid have
    public int getColumnCount() {
        // The number of model columns; which of them appear is chosen by the panel's column model
        // and isColumnSuposeToShow.
        return 16;
    }

    //class of the column
    public Class getColumnClass(int col) {
        // Classes line up with getValueAtColumn: column 6 is the price as Double and column 8 the
        // timestamp, and any index without a case falls back to String.
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Integer.class;
            case 3:
                return Integer.class;
            case 4:
                return String.class;
            case 5:
                return Integer.class;
            case 6:
                return Double.class;
            case 7:
                return String.class;
            case 8:
                return Timestamp.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
            case 11:
                return String.class;
            case 12:
                return String.class;
            case 13:
                return String.class;
            case 14:
                return String.class;
            case 15:
                return String.class;

            default:
                return String.class;
        }
    }

    public String getColumnName(int col) {
        // The bundle is loaded again if it is null; an index outside 0 to 15 gets a null name.
        if (res == null) {
            res = ABSResourceBundle.getBundle("WearerFunction_Res");  //NOI18N
        }
        switch (col) {
            case 0:
                return res.getString("lblCode");
            case 1:
                return res.getString("lblDescription");
            case 2:
                return res.getString("lblMax_Inv");
            case 3:
                return res.getString("lblChgs_wk");
            case 4:
                return res.getString("lblTemplate");
            case 6:
                return res.getString("lblPrice");
            case 5:
                return res.getString("lblGDCredit");
            case 7:
                return res.getString("lblSystem_user");
            case 8:
                return res.getString("lblTimestamp");
            case 9:
                return res.getString("lblSeason_Code");
            case 10:
                return res.getString("lblSeasonType_Code");
            case 11:
                return res.getString("lblSeasonType_Desc");
            case 12:
                return res.getString("lblSeasonChargeMode");
            case 13:
                return res.getString("lblFinishingMethod_Code");
            case 14:
                return res.getString("lblFMDesc_Desc");
            case 15:
                return res.getString("lblFMChargeMode");
        }
        return null;
    }

    protected Object getValueAtColumn(IPOChild poChild, int col) {
        StandardInventory si = (StandardInventory) poChild;
        // A NullPointerException from any missing link, such as product, template or price, is
        // swallowed and the cell gets null.
        try {
            switch (col) {
                case 0:
                    return si.getProduct().getCode();
                case 1:
                    return si.getProduct().getDescription(ABSSettings.getCurrentLanguage());
                case 2:
                    return si.getPutInUse();
                case 3:
                    // Narrowed to int to match the Integer class of column 3.
                    return (int) si.getChangesPerWeek();
                case 4:
                    // Contract rows take the description of the contract emblem template, other
                    // rows that of the emblem template.
                    return si instanceof ContractStdInventory ? ((ContractStdInventory) si).getContractEmbTemp().getDescription() : si.getEmblemTemplate().getDescription();
                case 5:
                    return si.getDispenseCredit();
                case 6:
                    return si.getActualPrice().getPrice();
                case 7:
                    return ProxyAppServer.getInstance().getSysUserName(si.getSystemUserID());
                case 8:
                    return si.getTimestamp();
                case 9:
                    return si.getSeason() != null ? si.getSeason().getCode() : "";
                case 10:
                    return si.getSeason() != null && si.getSeason().getSeasonType() != null ? si.getSeason().getSeasonType().getCode() : "";
                case 11:
                    return si.getSeason() != null && si.getSeason().getSeasonType() != null ? si.getSeason().getSeasonType().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
                case 12:
                    // A change mode of 0 shows the default label, any other value the fixed label;
                    // column 15 uses the same rule for the finishing method mode.
                    return si.getSeasonChangeMode() == 0 ? res.getString("lblSeasonDefault") : res.getString("lblSeasonFixed");
                case 13:
                    return si.getFinishingMethod() != null ? si.getFinishingMethod().getCode() : "";
                case 14:
                    return si.getFinishingMethod() != null ? si.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
                case 15:
                    return si.getFmChangeMode() == 0 ? res.getString("lblFMDefault") : res.getString("lblFMFixed");


            }
        } catch (NullPointerException e) {
        }
        return null;
    }

    public void updateObjectWithoutFire(int row, Object obj) throws TableModelConstraintException {
        // After the base update, the parent form, which must be a JWearerFunction, recalculates
        // the total price shown.
        super.updateObjectWithoutFire(row, obj);
        ((JWearerFunction) parentPresentationObject).actionDisplayTotalPrice();

    }

    public boolean isColumnSuposeToShow(int columnIndex) {
        // Price shows per showPrice, season columns per the season setting, finishing method
        // columns per the FM setting, and every other column shows.
        if (columnIndex == 6) {
            return isShowPrice();
        } else if (columnIndex >= 9 && columnIndex <= 12) {
            return allowSeasonWearerFunction > 0 ? true : false;
        } else if (columnIndex >= 13 && columnIndex <= 15) {
            return allowFMWearerFunction > 0 ? true : false;
        }


        return true;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public void setParentPresentationObject(JABSPresentationObject parentPresentationObject) {
        this.parentPresentationObject = parentPresentationObject;
    }
}
