/*
 * Produces the cell values of the garments-per-wearer table from UniqueItemNonPool rows.
 * getValueAtColumn answers the columns that need non-pool data itself: 4 to 6 and 29 to 49. Every
 * other index falls through to getItemValue, which takes any UniqueItem and returns null outside 0
 * to 3 and 7 to 28. Language is protected and getItemValue is overridable, so another helper can
 * reuse them. The resource bundle is loaded once, in the constructor, and only supplies the
 * "Multiple" label for items with more than one active flag.
 */
package obvatia.bl.scan;

import obvatia.bl.customer.Language;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.plant.BusinessUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.IPOTableRowHelper;

import java.sql.Date;
import java.time.LocalDate;
import java.util.List;

import static obvatia.bl.scan.RepairHistoryTableRowHelper.description;

/**
 * Maps one garment of a wearer (a UniqueItemNonPool) to the 50 cells of GarmentsPerWearerTableModel.
 * Items without a business unit of their own show the business unit given here.
 */
public class GarmentsPerWearerTableRowHelper implements IPOTableRowHelper {

    protected final Language language;
    /**
     * Fallback business unit, shown in columns 10 and 11 when the item has none of its own; it may
     * be null, and those cells are then empty.
     */
    private final BusinessUnit businessUnit;
    private final ABSResourceBundle res;

    public GarmentsPerWearerTableRowHelper(Language language, BusinessUnit businessUnit) {
        this.language = language;
        this.businessUnit = businessUnit;
        res = ABSResourceBundle.getBundle("GarmentsPerWearer_Res", ABSStringUtils.getLocale(language.getCode()));
    }

    @Override
    public Object getValueAtColumn(Object obj, int col) {
        // A row object that is not a UniqueItemNonPool fails here with a ClassCastException.
        UniqueItemNonPool ui = (UniqueItemNonPool) obj;
        return switch (col) {
            // The sequence number is cast to int, so this cell always holds an Integer, whatever
            // type the getter returns.
            case 4 -> ui.getWearerEmployment() == null ? null : (int) ui.getWearerEmployment().getSequenceNumber();
            case 5 -> ui.getIssueDate();
            // Only modification slot 1 is shown; the getter is called twice, once for the null
            // check and once for the code.
            case 6 -> ui.getModification((short) 1) == null ? null : ui.getModification((short) 1).getCode();
            case 29 -> ui.isCustomerOwned();
            case 30 -> ui.getFinishingMethod() == null ? null : ui.getFinishingMethod().getCode();
            case 31 -> description(ui.getFinishingMethod(), language);
            // qualityGrade is evaluated twice here, and each call reads the fixed info again.
            case 32 -> qualityGrade(ui) == null ? null : qualityGrade(ui).getCode();
            case 33 -> description(qualityGrade(ui), language);
            case 34 -> ui.getGarmentSequenceNumber();
            case 35 -> ui.getWashesThisIssue();
            case 36 -> ui.getRepairsThisIssue();
            case 37 -> ui.getRewashThisIssue();
            case 38 -> ui.isFreeExtraGarment();
            case 39 -> ui.getEndDateFreeExtra();
            case 40 -> ui.getSecondaryID();
            case 41 -> ProxyAppServer.getInstance().getSysUserName(ui.getSystemUserID());
            case 42 -> ui.getTimestamp();
            case 43 -> ui.getReplacementWorkOrder() == null ? null : ui.getReplacementWorkOrder().getWorkOrderNumber();
            // Both the fixed info and its reason code can be null, and either one empties the
            // cell.
            case 44 -> ui.getUniqueItemFixedInfo() == null || ui.getUniqueItemFixedInfo().getReasonCode() == null ? null
                    : ui.getUniqueItemFixedInfo().getReasonCode().getCode();
            case 45 -> ui.getUniqueItemFixedInfo() == null ? null : description(ui.getUniqueItemFixedInfo().getReasonCode(), language);
            case 46 -> ui.getStartRentDate();
            // True only when fixed info exists and carries a loss charge date; a missing fixed
            // info yields false, not null.
            case 47 -> ui.getUniqueItemFixedInfo() != null && ui.getUniqueItemFixedInfo().getLossChargeDate() != null;
            case 48 -> futureFlag(ui);
            case 49 -> ui.isAllowedToReplace();
            // Columns 0 to 3 and 7 to 28, and any unknown index, are resolved by the shared
            // method.
            default -> getItemValue(ui, col);
        };
    }

    /**
     * The cells both garment tables show the same way: 0 to 3 (ID code, product, size, description)
     * and 7 to 28 (flags, business unit, counters, scan dates, status and stay).
     */
    protected Object getItemValue(UniqueItem ui, int col) {
        // These three values are worked out on every call, even for columns that use none of them,
        // such as column 0.
        BusinessUnit bu = ui.getBusinessUnit() != null ? ui.getBusinessUnit() : businessUnit;
        List<UniqueItemFlag> flags = ui.getAllUniqueItemActiveFlags();
        boolean multipleFlags = flags != null && flags.size() > 1;
        // Only the first active flag is used, and only when exactly one exists. With three active
        // flags, columns 7 and 8 both show the bundle's "Multiple" text inside angle brackets.
        // With one flag, they show its code and description. With a null or empty list, the code
        // cell is null.
        UniqueItemFlag flag = flags == null || flags.isEmpty() ? null : flags.get(0);
        return switch (col) {
            case 0 -> ui.getPrimaryID();
            case 1 -> ui.getProduct() == null ? null : ui.getProduct().getCode();
            case 2 -> ui.getSizeDefinition() == null ? null : ui.getSizeDefinition().getCode();
            case 3 -> description(ui.getProduct(), language);
            case 7 -> multipleFlags ? "<" + res.getString("Multiple") + ">" : flag == null ? null : flag.getCode();
            case 8 -> multipleFlags ? "<" + res.getString("Multiple") + ">" : description(flag, language);
            case 9 -> description(ui.getSizeDefinition(), language);
            case 10 -> bu == null ? null : bu.getCode();
            case 11 -> bu == null ? null : bu.getDescription();
            case 12 -> ui.getWashesTotal();
            case 13 -> ui.getRepairsTotal();
            case 14 -> ui.getRewashTotal();
            case 15 -> ui.getLastInScanDate();
            case 16 -> ui.getLastOutScanDate();
            case 17 -> ui.getLastScanDate();
            case 18 -> ui.getItemInfoUpdateDate();
            case 19 -> ui.getStatus() == null ? null : ui.getStatus().getCode();
            case 20 -> description(ui.getStatus(), language);
            case 21 -> ui.getStatusChangeDate();
            case 22 -> ui.getPrevStatus() == null ? null : ui.getPrevStatus().getCode();
            case 23 -> description(ui.getPrevStatus(), language);
            // The stay number is converted to a String, unlike the numeric counter columns, which
            // are returned as they are.
            case 24 -> ui.getStay() == null ? null : String.valueOf(ui.getStay().getStayNr());
            case 25 -> description(ui.getStay(), language);
            case 26 -> ui.getStayChangeDate();
            case 27 -> ui.getPrevStay() == null ? null : String.valueOf(ui.getPrevStay().getStayNr());
            case 28 -> description(ui.getPrevStay(), language);
            default -> null;
        };
    }

    /**
     * Gives the quality grade from the item's fixed info, or null when the item has no fixed info.
     */
    private static QualityGrade qualityGrade(UniqueItem ui) {
        return ui.getUniqueItemFixedInfo() == null ? null : ui.getUniqueItemFixedInfo().getQualityGrade();
    }

    /** The code of the first flag on the item that starts after today, or null. */
    private static String futureFlag(UniqueItem ui) {
        // Looks at all flags, not only the active ones. The first match in list order wins, and a
        // flag without a start date is skipped.
        if (ui.getAllUniqueItemFlags() != null) {
            // Today is taken as a java.sql.Date from the local date. A flag starting today is
            // therefore not after today, and is not counted; one starting tomorrow is.
            Date today = Date.valueOf(LocalDate.now());
            for (UniqueItemFlag flag : ui.getAllUniqueItemFlags()) {
                if (flag.getStartDate() != null && flag.getStartDate().after(today)) {
                    return flag.getCode();
                }
            }
        }
        return null;
    }
}
