/*
 * Maps a standard delivery and a column index to the value shown in that cell. It reads through
 * the delivery's distribution point to its department, cost center, cost center group and delivery
 * point. Language-dependent descriptions use the language given at construction. A missing link
 * anywhere in that chain gives a null cell rather than an exception.
 */
package obvatia.bl.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.proxy.ProxyAppServer;

/**
 * Cell values of the standard deliveries table (StandardDeliveryTableModel, columns 0 to 27):
 * department, consumption point, packing and transport settings, system user and timestamp,
 * weighing category, planned data, combined transport, cost center (group) and delivery point.
 */
public class StandardDeliveryTableRowHelper {

    /**
     * The language is fixed for each helper, so rows in another language need another helper.
     */
    private final Language language;

    public StandardDeliveryTableRowHelper(Language language) {
        this.language = language;
    }

    public Object getValueAtColumn(StandardDelivery sd, int col) {
        // All linked objects are resolved up front, each null when its parent is null, so the
        // cases below need only one null check. This also means every call walks the chain, even
        // for columns that do not use it.
        DistributionPoint dp = sd.getDistributionPoint();
        Department department = dp == null ? null : dp.getDepartment();
        CostCenter costCenter = dp == null ? null : dp.getCostCenter();
        CostCenterGroup group = costCenter == null ? null : costCenter.getCostCenterGroup();
        DeliveryPoint deliveryPoint = dp == null ? null : dp.getDeliveryPoint();
        switch (col) {
            case 0:
                return department == null ? null : Long.valueOf(department.getNumber());
            case 1:
                return department == null ? null : department.getDescription();
            case 2:
                return dp == null ? null : Long.valueOf(dp.getDistributionPointNumber());
            case 3:
                return dp == null ? null : dp.getDescription();
            case 4:
                // Primitive settings are boxed so every column returns an Object; these cells are
                // never null.
                return Byte.valueOf(sd.getSequenceNumber());
            case 5:
                return Boolean.valueOf(sd.isDeliverSterile());
            case 6:
                return Boolean.valueOf(sd.isCleanReturn());
            case 7:
                return Boolean.valueOf(sd.isGeneratingZeroLines());
            case 8:
                return Byte.valueOf(sd.getNumberOfTransport());
            case 9:
                return sd.getLastPackingDate();
            case 10:
                return Boolean.valueOf(sd.isCorrectShortages());
            case 11:
                return Boolean.valueOf(sd.isCorrectOverDeliveries());
            case 12:
                return sd.getTruckLoadPosition();
            case 13:
                // The plant department's description is read directly, without the helper's
                // language, unlike columns 16 and 19.
                return sd.getPlantDepartment() == null ? null : sd.getPlantDepartment().getCode();
            case 14:
                return sd.getPlantDepartment() == null ? null : sd.getPlantDepartment().getDescription();
            case 15:
                return sd.getTransportArticle() == null ? null : sd.getTransportArticle().getCode();
            case 16:
                return description(sd.getTransportArticle());
            case 17:
                // The user name is resolved through the ProxyAppServer singleton on each call;
                // nothing is cached here.
                return ProxyAppServer.getInstance().getSysUserName(sd.getSystemUserID());
            case 18:
                return sd.getTimestamp();
            case 19:
                return description(sd.getWeighingCategory());
            case 20:
                return Boolean.valueOf(sd.isAllowRecalcPlannedData());
            case 21:
                return dp == null ? null : Integer.valueOf(dp.getCombinedTransportationNr());
            case 22:
                return costCenter == null ? null : costCenter.getCode();
            case 23:
                return costCenter == null ? null : costCenter.getDescription();
            case 24:
                return group == null ? null : group.getCode();
            case 25:
                return group == null ? null : group.getDescription();
            case 26:
                return deliveryPoint == null ? null : deliveryPoint.getCode();
            case 27:
                return deliveryPoint == null ? null : deliveryPoint.getDescription();
            // Any index outside 0 to 27, including negative ones, yields null instead of an
            // exception.
            default:
                return null;
        }
    }

    private String description(PersistentObjectDesc po) {
        // This is null-safe twice: a missing object and an object with no description for the
        // language both give null.
        DescriptionObject description = po == null ? null : po.getDescription(language);
        return description == null ? null : description.getDescription();
    }
}
