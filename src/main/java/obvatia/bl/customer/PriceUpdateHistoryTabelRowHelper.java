/*
 * Turns one PriceUpdateHistory record into the value of a single table column, so a table model
 * can call getValueAtColumn once per cell. The method first resolves the log process job part, its
 * job, the customer and the chain, then switches on the column. The private helpers code and
 * description read codes and descriptions from whatever object type a column holds. Most columns
 * return null when a referenced object is absent.
 */
package obvatia.bl.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOCodeDescription;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.applicationaccess.AbsLogProcessJob;
import obvatia.bl.applicationaccess.AbsLogProcessJobPart;
import obvatia.bl.price.PriceUpdateHistory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSDateUtils;

/**
 * Cell values of the price update history table (PriceUpdateHistoryTableModel, columns 0 to 35):
 * what was updated, the old and new price, the update settings and the process job that did it.
 */
public class PriceUpdateHistoryTabelRowHelper {

    public Object getValueAtColumn(PriceUpdateHistory puh, int col) {
        AbsLogProcessJobPart part = puh.getAbsLogProcessJobPart();
        // A missing part leaves job null, which makes columns 15 to 21 return null; column 33
        // checks part itself.
        AbsLogProcessJob job = part == null ? null : part.getAbsLogProcessJob();
        Customer customer = puh.getCustomer();
        Chain chain = puh.getChain();
        // Codes and names are split: 0 and 22 read the chain, 1 and 23 the customer, and 2 to 4
        // give codes whose descriptions are in 24 to 26.
        switch (col) {
            case 0:
                return chain == null ? null : chain.getCode();
            case 1:
                // Boxes the customer number as a Long so the cell holds an object.
                return customer == null ? null : Long.valueOf(customer.getNumber());
            case 2:
                return puh.getProduct() == null ? null : puh.getProduct().getCode();
            case 3:
                return puh.getSizeDefinition() == null ? null : puh.getSizeDefinition().getCode();
            case 4:
                return puh.getFinishingMethod() == null ? null : puh.getFinishingMethod().getCode();
            case 5:
                // Columns 5 to 7 box primitive doubles, so they never return null; an unset price
                // shows as 0.0.
                return Double.valueOf(puh.getOldPrice());
            case 6:
                return Double.valueOf(puh.getNewPrice());
            case 7:
                return Double.valueOf(puh.getPercentage());
            case 8:
                return puh.getAdjustmentType();
            case 9:
                return puh.getStartDate();
            case 10:
                return puh.getOldPriceIndexCode();
            case 11:
                return puh.getNewPriceIndexCode();
            case 12:
                return puh.getOldLockDate();
            case 13:
                return puh.getNewLockDate();
            case 14:
                return puh.getUndoPriceUpdateForDate();
            case 15:
                return job == null ? null : code(job.getPlant());
            case 16:
                return job == null ? null : code(job.getWorkstation());
            case 17:
                return job == null ? null : description(job.getWorkstation());
            case 18:
                return job == null ? null : Long.valueOf(job.getID());
            case 19:
                return job == null ? null : job.getStartTimestamp();
            case 20:
                return job == null ? null : job.getEndTimestamp();
            case 21:
                // Duration between the job's start and end timestamps, computed by ABSDateUtils on
                // every call.
                return job == null ? null : ABSDateUtils.getDuration(job.getStartTimestamp(), job.getEndTimestamp());
            case 22:
                return chain == null ? null : chain.getName();
            case 23:
                return customer == null ? null : customer.getName();
            case 24:
                return description(puh.getProduct());
            case 25:
                return description(puh.getSizeDefinition());
            case 26:
                return description(puh.getFinishingMethod());
            case 27:
                // code and description return null for a null or unsupported object, so these
                // columns need no null check of their own.
                return code(puh.getWeighingCategory());
            case 28:
                return code(puh.getSpecialCharge());
            case 29:
                return code(puh.getRouteTransactionType());
            case 30:
                return description(puh.getWeighingCategory());
            case 31:
                return description(puh.getSpecialCharge());
            case 32:
                return description(puh.getRouteTransactionType());
            case 33:
                return part == null ? null : part.getProcessName();
            case 34:
                return puh.getTimestamp();
            case 35:
                // Asks the ProxyAppServer singleton for the system user's name on each call, with
                // no caching here.
                return ProxyAppServer.getInstance().getSysUserName(puh.getSystemUserID());
            // Columns outside 0 to 35, such as -1 or 36, land here and yield null.
            default:
                return null;
        }
    }

    /**
     * IPOCodeMLDescription is tested first, so an object implementing both interfaces is read
     * through it; a null po fails both instanceof tests and gives null.
     */
    private static String code(Object po) {
        if (po instanceof IPOCodeMLDescription) {
            return ((IPOCodeMLDescription) po).getCode();
        }
        return po instanceof IPOCodeDescription ? ((IPOCodeDescription) po).getCode() : null;
    }

    // the description in the current language where the object has one per language
    private static String description(Object po) {
        // PersistentObjectDesc is checked before IPOCodeDescription, so its per-language text
        // wins; if no DescriptionObject exists for the language the result is null, with no
        // fallback to another language.
        if (po instanceof PersistentObjectDesc) {
            DescriptionObject description = ((PersistentObjectDesc) po).getDescription(ABSSettings.getCurrentLanguage());
            return description == null ? null : description.getDescription();
        }
        return po instanceof IPOCodeDescription ? ((IPOCodeDescription) po).getDescription() : null;
    }
}
