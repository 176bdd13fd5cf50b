/*
 * Table of the distribution points belonging to a parent object, with thirteen columns read from
 * each DistributionPoint. The constructor registers a constraint that flags two points with the
 * same number. It also reads whether the transport-label module is licensed, which decides whether
 * column 11 is shown. Column 12 holds the standard-delivery key and is never shown. getRowIDCPL
 * reads the same key and, when it is not yet positive, asks the contract manager for it using the
 * stored dialog info.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.DistributionPoint;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.sql.Timestamp;

public class DistributionPointTableModel extends ABSPOChildTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("Department_Res");
    /**
     * Set once in the constructor; it decides whether the number-of-transport-labels column is
     * shown.
     */
    private boolean hasPRINTTRANSPORTLABELINADV = false;
    /**
     * Passed to getContractMgr when getRowIDCPL needs the delivery standard.
     */
    private DTODialogInfo dialogInfo;

    public DistributionPointTableModel(DTODialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
        addTableModelConstraint(new MyTableModelConstraint());

        hasPRINTTRANSPORTLABELINADV = ProxyAppServer.getInstance().hasModule(ABSModules.PRINTTRANSPORTLABELSINADV);
    }

    public int getColumnCount() {
        // invisible column 12: StandardDelivery pkey
        return 13;
    }

    public String getColumnName(int col) {
        String string;
        switch (col) {
            case 0:
                // Number
                string = res.getString("lblNumber1");
                break;
            case 1:
                // Description
                string = res.getString("lblDescription1");
                break;
            case 2:
                // Legacy code
                string = res.getString("lblLegacy_code");
                break;
            case 3:
                // Cost center (code)
                string = res.getString("lblCost_center_code");
                break;
            case 4:
                // Cost center
                string = res.getString("lblCost_center");
                break;
            case 5:
                // Active
                string = res.getString("lblActive");
                break;
            case 6:
                // Delivery point code
                string = res.getString("lblDelivery_point_code");
                break;
            case 7:
                // Delivery point
                string = res.getString("lblDelivery_point");
                break;
            case 8:
                // System user
                string = res.getString("lblSystem_user");
                break;
            case 9:
                // Timestamp
                string = res.getString("lblTimestamp");
                break;
            case 10:
                // Label color
                string = res.getString("lblLabelColor");
                break;
            case 11:
                // No of transport labels
                string = res.getString("lblNoOfTransLabels");
                break;
            case 12:
                // StandardDelivery pkey as invisible column
                string = "";
                break;
            default:
                string = null;
        }
        return string;
    }

    /**
     * Column 10 is Color because getValueAtColumn converts the stored hex text; column 12 is Long
     * for the key.
     */
    public Class getColumnClass(int col) {
        Class c;
        switch (col) {
            case 0:
                c = Long.class;
                break;
            case 1:
                c = String.class;
                break;
            case 2:
                c = String.class;
                break;
            case 3:
                c = String.class;
                break;
            case 4:
                c = String.class;
                break;
            case 5:
                c = Boolean.class;
                break;
            case 6:
                c = String.class;
                break;
            case 7:
                c = String.class;
                break;
            case 8:
                c = String.class;
                break;
            case 9:
                c = Timestamp.class;
                break;
            case 10:
                c = Color.class;
                break;
            case 11:
                c = Integer.class;
                break;
            case 12:
                c = Long.class;
                break;
            default:
                c = null;
        }
        return c;
    }

    /**
     * Column 11 depends on the module flag, column 12 is always hidden, and all others are shown.
     */
    public boolean isColumnSuposeToShow(int col) {
        if (col == 11) {
            return hasPRINTTRANSPORTLABELINADV;
        } else if (col == 12) {
            return false;
        }
        return true;
    }

    /**
     * Takes each value from the point or from its linked cost center and delivery point; an
     * unknown column gives null.
     */
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        DistributionPoint dp = (DistributionPoint) poChild;
        try {
            switch (col) {
                case 0:
                    // Number
                    return dp.getDistributionPointNumber();
                case 1:
                    // Description
                    return dp.getDescription();
                case 2:
                    // Legacy code
                    return dp.getLegacyDistributionPointNumber();
                case 3:
                    // Cost center (code)
                    return dp.getCostCenter().getCode();
                case 4:
                    // Cost center
                    return dp.getCostCenter().getDescription();
                case 5:
                    // Active
                    return dp.isActive();
                case 6:
                    // Delivery point code
                    return dp.getDeliveryPoint().getCode();
                case 7:
                    // Delivery point
                    return dp.getDeliveryPoint().getDescription();
                case 8:
                    // System user
                    return ProxyAppServer.getInstance().getSysUserName(dp.getSystemUserID());
                case 9:
                    // Timestamp
                    return dp.getTimestamp();
                case 10:
                    // LabelColor
                    if (dp.getLabelColor() == null) {
                        return null;
                    } else {
                        return ABSStringUtils.getColorFromHexaValue(dp.getLabelColor());
                    }
                case 11:
                    // No of transport labels
                    return dp.getNoOfTransportLabels();
                case 12:
                    // StandardDelivery pkey as invisible column
                    return dp.getStandardDeliveryID();
            }
        } catch (NullPointerException npe) {
            // Any NullPointerException in a getter chain yields an empty cell instead of failing
            // the table.
            return null;
        }
        return null;
    }

    /**
     * Returns the standard-delivery key of a row. A key of zero or less on a point with a saved ID
     * (greater than zero) is replaced by the contract manager's delivery standard for that point.
     * An unsaved point keeps its own key, e.g. 0. Any exception, including unboxing a null key or
     * a bad row index, returns -1.
     */
    public long getRowIDCPL(int row) {
        try {
            Long id = ((DistributionPoint) super.getDataArray().get(row)).getStandardDeliveryID();
            if (id <= 0 && ((DistributionPoint) super.getDataArray().get(row)).getID() > 0) {
                id = ProxyAppServer.getInstance().getContractMgr(dialogInfo).getDeliveryStandardForDistributionPoint(((DistributionPoint) super.getDataArray().get(row)).getID());
            }
            return id;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Registered in the constructor so the base class can test pairs of points. check returns the
     * result of comparing the two numbers with !=, and a false result goes with the
     * There_is_another message.
     */
    private class MyTableModelConstraint implements IABSTableModelConstraint {
        public boolean check(Object po1, Object po2) {
            DistributionPoint dp1 = (DistributionPoint) po1;
            DistributionPoint dp2 = (DistributionPoint) po2;
            return (dp1.getDistributionPointNumber() != dp2.getDistributionPointNumber());
        }

        public String getErrorMessage() {
            return res.getString("There_is_another");
        }
    }
}
