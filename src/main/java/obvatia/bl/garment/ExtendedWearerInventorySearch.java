/*
 * Flattens one wearer inventory into a search row. fillFromWearerInventory copies its figures,
 * dates and flags. It turns each linked product, size, finishing method, emblem template, special
 * grade, season and up to three modifications into a code plus a description in the given
 * language, and can attach the wearer's employment data as an ExtendedWearerSearch. The private
 * helper text reduces a description object to its String or null. Once filled, the row is read
 * through getters; only the wearer part and the two active dates have setters.
 */
package obvatia.bl.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;

import java.sql.Date;

/** One row of the extended wearer search inventories: a wearer inventory flattened to codes and texts. */
public class ExtendedWearerInventorySearch extends PersistentObject {

    /**
     * Stays null unless a fill with withWearer finds an employment on the inventory or
     * setExtendedWearerSearch stores one.
     */
    private ExtendedWearerSearch extendedWearerSearch;
    /**
     * The wic fields are copied from the inventory unchanged; this class computes none of them.
     */
    private int wicCustExtraInfoWearerInventoryCtrl;
    private double wicPlpcExtraInfoControlCircInventoryPerc;
    private long wicPlpcExtraInfoControlMaxInventory;
    private int circInventory;
    private int freeOfChargeQty;
    private int maxFreeOfCharge;
    private int maxInventory;
    private long wicCalculatedControlCircInventory;
    private int changesPerWeek;
    private Date dateActive;
    private Date dateInActive;
    private int dispenseCredit;
    private String emblemTemplateCode;
    private String emblemTemplateDescription;
    private String finishingMethodCode;
    private String finishingMethodDescription;
    private String modification1Code;
    private String modification1Desc;
    private String modification2Code;
    private String modification2Desc;
    private String modification3Code;
    private String modification3Desc;
    private String productCode;
    private String productDescription;
    private String remark;
    private String replStillToBeCharged;
    private String seasonCode;
    private String seasonTypeDescription;
    private String sizeCode;
    private String sizeDescription;
    private String specialGradeCode;
    private String specialGradeDescription;
    /**
     * The two rent stop dates are copied as references, so the row holds the same Date objects the
     * inventory's getters returned.
     */
    private Date temporaryRentStopEndDate;
    private Date temporaryRentStopStartDate;
    private long wicCircInventoryForWearerInventoryControlFromUI;
    private long wicScanLast60Days;
    private boolean personalizedGarment;

    /**
     * Takes over the figures and the code/description pairs of a wearer inventory; with
     * withWearer also the wearer data of its employment.
     */
    public void fillFromWearerInventory(WearerInventory wi, Language language, boolean withWearer) {
        // The wearer part is built only when asked for and when the inventory has an employment;
        // otherwise the field keeps whatever it held, which is null on a new object.
        if (withWearer && wi.getWearerEmployment() != null) {
            extendedWearerSearch = new ExtendedWearerSearch();
            extendedWearerSearch.fillFromWearerEmployment(wi.getWearerEmployment(), language);
        }
        // The row takes over the inventory's id; wi must not be null, since it is dereferenced
        // here at the latest, whatever withWearer is.
        setID(wi.getID());
        circInventory = wi.getCircInventory();
        freeOfChargeQty = wi.getFreeOfChargeQty();
        maxInventory = wi.getMaxInventory();
        maxFreeOfCharge = wi.getMaxFreeOfCharge();
        changesPerWeek = wi.getChangesPerWeek();
        dateActive = wi.getDateActive();
        dateInActive = wi.getDateInActive();
        dispenseCredit = wi.getDispenseCredit();
        remark = wi.getRemark();
        personalizedGarment = wi.isPersonalizedGarment();
        replStillToBeCharged = wi.getReplStillToBeCharged();
        temporaryRentStopStartDate = wi.getTemporaryRentStopStartDate();
        temporaryRentStopEndDate = wi.getTemporaryRentStopEndDate();
        wicCustExtraInfoWearerInventoryCtrl = wi.getWicCustExtraInfoWearerInventoryCtrl();
        wicPlpcExtraInfoControlCircInventoryPerc = wi.getWicPlpcExtraInfoControlCircInventoryPerc();
        wicPlpcExtraInfoControlMaxInventory = wi.getWicPlpcExtraInfoControlMaxInventory();
        wicCalculatedControlCircInventory = wi.getWicCalculatedControlCircInventory();
        wicCircInventoryForWearerInventoryControlFromUI = wi.getWicCircInventoryForWearerInventoryControlFromUI();
        wicScanLast60Days = wi.getWicScanLast60Days();
        // Each code and description pair is written only when its reference is present; when the
        // reference is null both fields keep their earlier values, so filling the same object from
        // a second inventory can leave the first one's product code in place.
        if (wi.getProduct() != null) {
            productCode = wi.getProduct().getCode();
            // If getDescription(language) returns null, text gives null instead of throwing, and
            // the code is still set.
            productDescription = text(wi.getProduct().getDescription(language));
        }
        if (wi.getSizeDefinition() != null) {
            sizeCode = wi.getSizeDefinition().getCode();
            sizeDescription = text(wi.getSizeDefinition().getDescription(language));
        }
        if (wi.getFinishingMethod() != null) {
            finishingMethodCode = wi.getFinishingMethod().getCode();
            finishingMethodDescription = text(wi.getFinishingMethod().getDescription(language));
        }
        if (wi.getEmblemTemplate() != null) {
            emblemTemplateCode = wi.getEmblemTemplate().getCode();
            // Unlike the other pairs, the emblem template description is taken as a plain String,
            // without the language and without text.
            emblemTemplateDescription = wi.getEmblemTemplate().getDescription();
        }
        if (wi.getSpecialGrade() != null) {
            specialGradeCode = wi.getSpecialGrade().getCode();
            specialGradeDescription = text(wi.getSpecialGrade().getDescription(language));
        }
        if (wi.getSeason() != null) {
            seasonCode = wi.getSeason().getCode();
            // A season without a season type writes null explicitly, whereas a missing season
            // leaves both season fields untouched.
            seasonTypeDescription = wi.getSeason().getSeasonType() == null ? null
                    : text(wi.getSeason().getSeasonType().getDescription(language));
        }
        // The loop writes all six modification fields on every call, null for a slot where
        // getModification returns null; e.g. with only slot 2 present, modification2Code and
        // modification2Desc get values and slots 1 and 3 become null.
        for (short seq = 1; seq <= 3; seq++) {
            WearerInventoryModification wm = wi.getModification(seq);
            String code = wm == null ? null : wm.getCode();
            String desc = wm == null ? null : text(wm.getDescription(language));
            switch (seq) {
                case 1: modification1Code = code; modification1Desc = desc; break;
                case 2: modification2Code = code; modification2Desc = desc; break;
                // default serves seq 3, the last value the loop reaches.
                default: modification3Code = code; modification3Desc = desc; break;
            }
        }
    }

    /**
     * Returns null for a null description object, else its description String.
     */
    private static String text(DescriptionObject d) {
        return d == null ? null : d.getDescription();
    }

    public ExtendedWearerSearch getExtendedWearerSearch() {
        return extendedWearerSearch;
    }

    /**
     * Replaces the wearer part without touching any other field.
     */
    public void setExtendedWearerSearch(ExtendedWearerSearch extendedWearerSearch) {
        this.extendedWearerSearch = extendedWearerSearch;
    }

    public int getWicCustExtraInfoWearerInventoryCtrl() {
        return wicCustExtraInfoWearerInventoryCtrl;
    }

    public double getWicPlpcExtraInfoControlCircInventoryPerc() {
        return wicPlpcExtraInfoControlCircInventoryPerc;
    }

    public long getWicPlpcExtraInfoControlMaxInventory() {
        return wicPlpcExtraInfoControlMaxInventory;
    }

    /**
     * Getters return the values copied at the last fill, or the defaults 0, null and false if no
     * fill ran.
     */
    public int getCircInventory() {
        return circInventory;
    }

    public int getFreeOfChargeQty() {
        return freeOfChargeQty;
    }

    public int getMaxFreeOfCharge() {
        return maxFreeOfCharge;
    }

    public int getMaxInventory() {
        return maxInventory;
    }

    public long getWicCalculatedControlCircInventory() {
        return wicCalculatedControlCircInventory;
    }

    public int getChangesPerWeek() {
        return changesPerWeek;
    }

    public Date getDateActive() {
        return dateActive;
    }

    /**
     * The active dates can be changed after filling; nothing checks that dateActive lies before
     * dateInActive.
     */
    public void setDateActive(Date dateActive) {
        this.dateActive = dateActive;
    }

    public Date getDateInActive() {
        return dateInActive;
    }

    public void setDateInActive(Date dateInActive) {
        this.dateInActive = dateInActive;
    }

    public int getDispenseCredit() {
        return dispenseCredit;
    }

    public String getEmblemTemplateCode() {
        return emblemTemplateCode;
    }

    public String getEmblemTemplateDescription() {
        return emblemTemplateDescription;
    }

    public String getFinishingMethodCode() {
        return finishingMethodCode;
    }

    public String getFinishingMethodDescription() {
        return finishingMethodDescription;
    }

    public String getModification1Code() {
        return modification1Code;
    }

    public String getModification1Desc() {
        return modification1Desc;
    }

    public String getModification2Code() {
        return modification2Code;
    }

    public String getModification2Desc() {
        return modification2Desc;
    }

    public String getModification3Code() {
        return modification3Code;
    }

    public String getModification3Desc() {
        return modification3Desc;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getRemark() {
        return remark;
    }

    public String getReplStillToBeCharged() {
        return replStillToBeCharged;
    }

    public String getSeasonCode() {
        return seasonCode;
    }

    public String getSeasonTypeDescription() {
        return seasonTypeDescription;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }

    public String getSpecialGradeCode() {
        return specialGradeCode;
    }

    public String getSpecialGradeDescription() {
        return specialGradeDescription;
    }

    public Date getTemporaryRentStopEndDate() {
        return temporaryRentStopEndDate;
    }

    public Date getTemporaryRentStopStartDate() {
        return temporaryRentStopStartDate;
    }

    /**
     * Copied from the inventory at fill time as a primitive, so the row does not follow later
     * changes on the inventory.
     */
    public long getWicCircInventoryForWearerInventoryControlFromUI() {
        return wicCircInventoryForWearerInventoryControlFromUI;
    }

    public long getWicScanLast60Days() {
        return wicScanLast60Days;
    }

    public boolean isPersonalizedGarment() {
        return personalizedGarment;
    }
}
