package obvatia.bl.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;

import java.sql.Date;

/** One row of the extended wearer search inventories: a wearer inventory flattened to codes and texts. */
public class ExtendedWearerInventorySearch extends PersistentObject {

    private ExtendedWearerSearch extendedWearerSearch;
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
        if (withWearer && wi.getWearerEmployment() != null) {
            extendedWearerSearch = new ExtendedWearerSearch();
            extendedWearerSearch.fillFromWearerEmployment(wi.getWearerEmployment(), language);
        }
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
        if (wi.getProduct() != null) {
            productCode = wi.getProduct().getCode();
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
            emblemTemplateDescription = wi.getEmblemTemplate().getDescription();
        }
        if (wi.getSpecialGrade() != null) {
            specialGradeCode = wi.getSpecialGrade().getCode();
            specialGradeDescription = text(wi.getSpecialGrade().getDescription(language));
        }
        if (wi.getSeason() != null) {
            seasonCode = wi.getSeason().getCode();
            seasonTypeDescription = wi.getSeason().getSeasonType() == null ? null
                    : text(wi.getSeason().getSeasonType().getDescription(language));
        }
        for (short seq = 1; seq <= 3; seq++) {
            WearerInventoryModification wm = wi.getModification(seq);
            String code = wm == null ? null : wm.getCode();
            String desc = wm == null ? null : text(wm.getDescription(language));
            switch (seq) {
                case 1: modification1Code = code; modification1Desc = desc; break;
                case 2: modification2Code = code; modification2Desc = desc; break;
                default: modification3Code = code; modification3Desc = desc; break;
            }
        }
    }

    private static String text(DescriptionObject d) {
        return d == null ? null : d.getDescription();
    }

    public ExtendedWearerSearch getExtendedWearerSearch() {
        return extendedWearerSearch;
    }

    public void setExtendedWearerSearch(ExtendedWearerSearch extendedWearerSearch) {
        this.extendedWearerSearch = extendedWearerSearch;
    }

    public int getWicCustExtraInfoWearerInventoryCtrl() {
        return wicCustExtraInfoWearerInventoryCtrl;
    }

    public void setWicCustExtraInfoWearerInventoryCtrl(int wicCustExtraInfoWearerInventoryCtrl) {
        this.wicCustExtraInfoWearerInventoryCtrl = wicCustExtraInfoWearerInventoryCtrl;
    }

    public double getWicPlpcExtraInfoControlCircInventoryPerc() {
        return wicPlpcExtraInfoControlCircInventoryPerc;
    }

    public void setWicPlpcExtraInfoControlCircInventoryPerc(double wicPlpcExtraInfoControlCircInventoryPerc) {
        this.wicPlpcExtraInfoControlCircInventoryPerc = wicPlpcExtraInfoControlCircInventoryPerc;
    }

    public long getWicPlpcExtraInfoControlMaxInventory() {
        return wicPlpcExtraInfoControlMaxInventory;
    }

    public void setWicPlpcExtraInfoControlMaxInventory(long wicPlpcExtraInfoControlMaxInventory) {
        this.wicPlpcExtraInfoControlMaxInventory = wicPlpcExtraInfoControlMaxInventory;
    }

    public int getCircInventory() {
        return circInventory;
    }

    public void setCircInventory(int circInventory) {
        this.circInventory = circInventory;
    }

    public int getFreeOfChargeQty() {
        return freeOfChargeQty;
    }

    public void setFreeOfChargeQty(int freeOfChargeQty) {
        this.freeOfChargeQty = freeOfChargeQty;
    }

    public int getMaxFreeOfCharge() {
        return maxFreeOfCharge;
    }

    public void setMaxFreeOfCharge(int maxFreeOfCharge) {
        this.maxFreeOfCharge = maxFreeOfCharge;
    }

    public int getMaxInventory() {
        return maxInventory;
    }

    public void setMaxInventory(int maxInventory) {
        this.maxInventory = maxInventory;
    }

    public long getWicCalculatedControlCircInventory() {
        return wicCalculatedControlCircInventory;
    }

    public void setWicCalculatedControlCircInventory(long wicCalculatedControlCircInventory) {
        this.wicCalculatedControlCircInventory = wicCalculatedControlCircInventory;
    }

    public int getChangesPerWeek() {
        return changesPerWeek;
    }

    public void setChangesPerWeek(int changesPerWeek) {
        this.changesPerWeek = changesPerWeek;
    }

    public Date getDateActive() {
        return dateActive;
    }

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

    public void setDispenseCredit(int dispenseCredit) {
        this.dispenseCredit = dispenseCredit;
    }

    public String getEmblemTemplateCode() {
        return emblemTemplateCode;
    }

    public void setEmblemTemplateCode(String emblemTemplateCode) {
        this.emblemTemplateCode = emblemTemplateCode;
    }

    public String getEmblemTemplateDescription() {
        return emblemTemplateDescription;
    }

    public void setEmblemTemplateDescription(String emblemTemplateDescription) {
        this.emblemTemplateDescription = emblemTemplateDescription;
    }

    public String getFinishingMethodCode() {
        return finishingMethodCode;
    }

    public void setFinishingMethodCode(String finishingMethodCode) {
        this.finishingMethodCode = finishingMethodCode;
    }

    public String getFinishingMethodDescription() {
        return finishingMethodDescription;
    }

    public void setFinishingMethodDescription(String finishingMethodDescription) {
        this.finishingMethodDescription = finishingMethodDescription;
    }

    public String getModification1Code() {
        return modification1Code;
    }

    public void setModification1Code(String modification1Code) {
        this.modification1Code = modification1Code;
    }

    public String getModification1Desc() {
        return modification1Desc;
    }

    public void setModification1Desc(String modification1Desc) {
        this.modification1Desc = modification1Desc;
    }

    public String getModification2Code() {
        return modification2Code;
    }

    public void setModification2Code(String modification2Code) {
        this.modification2Code = modification2Code;
    }

    public String getModification2Desc() {
        return modification2Desc;
    }

    public void setModification2Desc(String modification2Desc) {
        this.modification2Desc = modification2Desc;
    }

    public String getModification3Code() {
        return modification3Code;
    }

    public void setModification3Code(String modification3Code) {
        this.modification3Code = modification3Code;
    }

    public String getModification3Desc() {
        return modification3Desc;
    }

    public void setModification3Desc(String modification3Desc) {
        this.modification3Desc = modification3Desc;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReplStillToBeCharged() {
        return replStillToBeCharged;
    }

    public void setReplStillToBeCharged(String replStillToBeCharged) {
        this.replStillToBeCharged = replStillToBeCharged;
    }

    public String getSeasonCode() {
        return seasonCode;
    }

    public void setSeasonCode(String seasonCode) {
        this.seasonCode = seasonCode;
    }

    public String getSeasonTypeDescription() {
        return seasonTypeDescription;
    }

    public void setSeasonTypeDescription(String seasonTypeDescription) {
        this.seasonTypeDescription = seasonTypeDescription;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public void setSizeCode(String sizeCode) {
        this.sizeCode = sizeCode;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }

    public void setSizeDescription(String sizeDescription) {
        this.sizeDescription = sizeDescription;
    }

    public String getSpecialGradeCode() {
        return specialGradeCode;
    }

    public void setSpecialGradeCode(String specialGradeCode) {
        this.specialGradeCode = specialGradeCode;
    }

    public String getSpecialGradeDescription() {
        return specialGradeDescription;
    }

    public void setSpecialGradeDescription(String specialGradeDescription) {
        this.specialGradeDescription = specialGradeDescription;
    }

    public Date getTemporaryRentStopEndDate() {
        return temporaryRentStopEndDate;
    }

    public void setTemporaryRentStopEndDate(Date temporaryRentStopEndDate) {
        this.temporaryRentStopEndDate = temporaryRentStopEndDate;
    }

    public Date getTemporaryRentStopStartDate() {
        return temporaryRentStopStartDate;
    }

    public void setTemporaryRentStopStartDate(Date temporaryRentStopStartDate) {
        this.temporaryRentStopStartDate = temporaryRentStopStartDate;
    }

    public long getWicCircInventoryForWearerInventoryControlFromUI() {
        return wicCircInventoryForWearerInventoryControlFromUI;
    }

    public void setWicCircInventoryForWearerInventoryControlFromUI(long wicCircInventoryForWearerInventoryControlFromUI) {
        this.wicCircInventoryForWearerInventoryControlFromUI = wicCircInventoryForWearerInventoryControlFromUI;
    }

    public long getWicScanLast60Days() {
        return wicScanLast60Days;
    }

    public void setWicScanLast60Days(long wicScanLast60Days) {
        this.wicScanLast60Days = wicScanLast60Days;
    }

    public boolean isPersonalizedGarment() {
        return personalizedGarment;
    }

    public void setPersonalizedGarment(boolean personalizedGarment) {
        this.personalizedGarment = personalizedGarment;
    }
}
