/*
 * Converts wearer inventory records for a table view. fromViewObjectToModelObject copies a
 * WearerInventory domain object into a flat DTOWearerInventorySmall: its wearer employment,
 * wearer, delivery points, product, size, finishing method, modifications and purchase order, with
 * descriptions taken in the current language. mapObjectToRow turns such a DTO into a row list: the
 * record ID comes first, then one cell for each column index from 0 to LAST_COLUMN, each filled by
 * getRow. getRow is one switch that maps a column index to a DTO value; some columns are computed,
 * some are hidden by flags and some are looked up through ProxyAppServer. The constructor fixes
 * the language and resource bundle that both stages read.
 */
package obvatia.bl.garment;

import obvatia.bl.customer.Language;
import obvatia.dto.DTOCode;
import obvatia.dto.DTONumber;
import obvatia.dto.garment.DTOContractPurchaseOrder;
import obvatia.dto.garment.DTOContractPurchaseOrderLine;
import obvatia.dto.garment.DTOWearer;
import obvatia.dto.garment.DTOWearerEmploymentSmall;
import obvatia.dto.garment.DTOWearerInventorySmall;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Acts both as a table row helper and as an IReplacementCharger; the latter supplies
 * getReplacementStillToBeCharged, which only column 70 uses.
 */
public class WearersInventoryTableRowHelper extends TableRowHelper implements ITableRowHelper, IReplacementCharger {

    /**
     * Highest column index that getRow answers. mapObjectToRow emits columns 0 through this value,
     * so a new column beyond 79 is never put into a row unless this constant is raised.
     */
    public static final int LAST_COLUMN = 79;
    /**
     * Named column indices, used directly as getRow case labels. The other columns use integer
     * literals, so a new constant must not take an index that a literal case already uses, or the
     * switch fails to compile with a duplicate label.
     */
    public static final int COL_CIRCINVENTORY = 6;
    public static final int COL_MAXINVENTORY = 15;
    /**
     * Columns 71 to 75 form the WIC group. Except for 73, each one shows its value only when the
     * column 73 flag equals 1.
     */
    public static final int COL_WIC_PLPCMAX = 71;
    public static final int COL_WIC_CUSTEXTRAINFO = 73;
    public static final int COL_WIC_PLPCINVENTORYPERC = 74;
    public static final int COL_WIC_CIRCCALCULATED = 72;
    public static final int COL_WIC_CIRCINVFROMUI = 75;

    /**
     * Audit columns 77 to 79; the last of them equals LAST_COLUMN and so ends every row.
     */
    public static final int COL_CREATION_USER = 77;
    public static final int COL_CREATION_TIMESTAMP = 78;
    public static final int COL_EXT_TIMESTAMP = 79;
    /**
     * Selects which language description is copied for the product, size, finishing method,
     * special grade, season type and modifications during conversion.
     */
    private Language crtLanguage;
    /**
     * Read only when column 70 is built, where it is passed to getReplacementStillToBeCharged.
     */
    private ABSResourceBundle res;

    /**
     * The constructor for this class.
     *
     * @param crtLanguage the current user's language
     */
    public WearersInventoryTableRowHelper(Language crtLanguage) {
        super();
        this.crtLanguage = crtLanguage;
        // Derives the bundle locale from the language code, so a null language fails here with a
        // NullPointerException.
        res = ABSResourceBundle.getBundle("Wearer_Res", ABSStringUtils.getLocale(crtLanguage.getCode()));
    }

    /**
     * This method is used to map an object in a row into the table
     *
     */
    public ArrayList mapObjectToRow(Object obj) {
        // A row can only be built from the DTO type; any other argument throws ClassCastException
        // at this cast.
        DTOWearerInventorySmall wearerinventory = (DTOWearerInventorySmall) obj;

        // Capacity 81, which is one ID cell plus the 80 columns numbered 0 to 79.
        ArrayList row = new ArrayList(LAST_COLUMN + 2);
        // The leading ID shifts every column up by one position, so column 6 (circulating
        // inventory) lands at list index 7.
        row.add(wearerinventory.getID());
        // Columns are appended in index order, so each cell's position in the list is its column
        // number plus one.
        for (int i = 0; i < LAST_COLUMN + 1; i++) {
            row.add(getRow(wearerinventory, i));
        }
        return row;
    }

    /**
     * Converts wearerInventory object to DTOWearerInventorySmall
     *
     * @param obj the object to be converted
     */
    public Object fromViewObjectToModelObject(Object obj) {
        // Any argument that is not a WearerInventory, including null, is returned unchanged
        // without conversion.
        if (!(obj instanceof WearerInventory wi)) {
            return obj;
        }
        // Builds the three linked DTOs from IDs first. The wearer employment and its wearer are
        // dereferenced without checks, so both must be present.
        DTOWearerInventorySmall dtoWi = new DTOWearerInventorySmall(wi.getID());
        DTOWearerEmploymentSmall we = new DTOWearerEmploymentSmall(wi.getWearerEmployment().getID());
        DTOWearer w = new DTOWearer(wi.getWearerEmployment().getWearer().getID());
        // The purchase order and its line are optional. They stay null here and getRow columns 62
        // to 66 then yield null.
        DTOContractPurchaseOrder cpo = null;
        if (wi.getContractPurchaseOrder() != null) {
            cpo = new DTOContractPurchaseOrder(wi.getContractPurchaseOrder().getID());
        }
        
        DTOContractPurchaseOrderLine cpol = null;
        if (wi.getContractPurchaseOrderLine() != null) {
            cpol = new DTOContractPurchaseOrderLine(wi.getContractPurchaseOrderLine().getID());
        }

        // Links wearer to employment and employment to inventory before the fields are filled, so
        // the later setters on w and we fill the same objects that dtoWi refers to.
        we.setDTOWearer(w);
        dtoWi.setWearerEmployment(we);
        dtoWi.setContractPurchaseOrder(cpo);
        dtoWi.setContractPurchaseOrderLine(cpol);

        String desc = null;

        // Copies the wearer fields that getRow later reads for columns 0, 1, 22, 23 and 33.
        w.setNumber(wi.getWearerEmployment().getWearer().getWearerNumber());
        w.setFullName(wi.getWearerEmployment().getWearer().getFullName());
        w.setDateActive(wi.getWearerEmployment().getWearer().getDateActive());
        w.setDateInactive(wi.getWearerEmployment().getWearer().getDateInactive());
        w.setSearchName(wi.getWearerEmployment().getWearer().getSearchName());

        we.setSequenceNumber(wi.getWearerEmployment().getSequenceNumber());
        // Each of the three delivery point sources is copied only when present; getRow columns 42
        // and 43 then choose among them in this order.
        if (wi.getWearerEmployment().getDeliveryPoint() == null) {
            we.setDeliveryPoint(null);
        } else {
            we.setDeliveryPoint(new DTOCode(
                    wi.getWearerEmployment().getDeliveryPoint().getID(),
                    wi.getWearerEmployment().getDeliveryPoint().getCode(),
                    wi.getWearerEmployment().getDeliveryPoint().getDescription()));
        }
        if (wi.getWearerEmployment().getGarmentDispenser() == null) {
            we.setGarmentDispenserDeliveryPoint(null);
        } else {
            // The dispenser's delivery point is stored with ID -1 and only its code and
            // description, because columns 42 and 43 read only those. A dispenser without a
            // delivery point would fail here.
            we.setGarmentDispenserDeliveryPoint(new DTOCode(
                    -1L, wi.getWearerEmployment().getGarmentDispenser().getDeliveryPoint().getCode(),
                    wi.getWearerEmployment().getGarmentDispenser().getDeliveryPoint().getDescription()));
        }
        if (wi.getWearerEmployment().getLocker() == null) {
            we.setLockerDeliveryPoint(null);
        } else {
            we.setLockerDeliveryPoint(new DTOCode(
                    -1L, wi.getWearerEmployment().getLocker().getDeliveryPoint().getCode(),
                    wi.getWearerEmployment().getLocker().getDeliveryPoint().getDescription()));
        }
        // The distribution point, its department and its cost center are dereferenced without null
        // checks, so every wearer employment must carry all three.
        we.setDTODeptPerDistributionPoint(new DTONumber(
                wi.getWearerEmployment().getDistributionPoint().getDepartment().getID(),
                wi.getWearerEmployment().getDistributionPoint().getDepartment().getNumber(),
                wi.getWearerEmployment().getDistributionPoint().getDepartment().getDescription()));
        we.setDistributionPoint(new DTONumber(
                wi.getWearerEmployment().getDistributionPoint().getID(),
                wi.getWearerEmployment().getDistributionPoint().getDistributionPointNumber(),
                wi.getWearerEmployment().getDistributionPoint().getDescription()));
        we.setDistributionPointCostCenter(new DTOCode(
                wi.getWearerEmployment().getDistributionPoint().getCostCenter().getID(),
                wi.getWearerEmployment().getDistributionPoint().getCostCenter().getCode(),
                wi.getWearerEmployment().getDistributionPoint().getCostCenter().getDescription()));

        // Takes the description in the current language when one exists; otherwise the DTOCode
        // gets a null description, which columns 5, 8 and 10 then show.
        desc = wi.getProduct().getDescription(crtLanguage) != null ? wi.getProduct().getDescription(crtLanguage).getDescription() : null;
        dtoWi.setProduct(new DTOCode(wi.getProduct().getID(), wi.getProduct().getCode(), desc));

        desc = wi.getSizeDefinition().getDescription(crtLanguage) != null
                ? wi.getSizeDefinition().getDescription(crtLanguage).getDescription() : null;
        dtoWi.setSizeDefinition(new DTOCode(wi.getSizeDefinition().getID(), wi.getSizeDefinition().getCode(),desc));
        
        desc = wi.getFinishingMethod().getDescription(crtLanguage) != null
                ? wi.getFinishingMethod().getDescription(crtLanguage).getDescription() : null;
        dtoWi.setFinishingMethod(new DTOCode(wi.getFinishingMethod().getID(), wi.getFinishingMethod().getCode(),desc));

        dtoWi.setCircInventory(wi.getCircInventory());
        dtoWi.setChangesPerWeek(wi.getChangesPerWeek());
        dtoWi.setMaxInventory(wi.getMaxInventory());
        dtoWi.setFreeOfChargeQty(wi.getFreeOfChargeQty());
        dtoWi.setMaxFreeOfCharge(wi.getMaxFreeOfCharge());
        // An absent special grade leaves columns 18 and 19 empty; otherwise its language
        // description is copied the same way as the product's.
        if (wi.getSpecialGrade() == null) {
            dtoWi.setSpecialGrade(null);
        } else {
            desc = wi.getSpecialGrade().getDescription(crtLanguage) != null
                    ? wi.getSpecialGrade().getDescription(crtLanguage).getDescription()
                    : null;
            dtoWi.setSpecialGrade(new DTOCode(wi.getSpecialGrade().getID(),
                    wi.getSpecialGrade().getCode(),desc));
        }
        if (wi.getEmblemTemplate() == null) {
            dtoWi.setEmblemTemplate(null);
        } else {
            dtoWi.setEmblemTemplate(new DTOCode(wi.getEmblemTemplate().getID(),
                    wi.getEmblemTemplate().getCode(),
                    wi.getEmblemTemplate().getDescription()));
        }
        dtoWi.setSystemUserID(wi.getSystemUserID());
        dtoWi.setTimestamp(wi.getTimestamp());
        dtoWi.setDateActive(wi.getDateActive());
        dtoWi.setDateInactive(wi.getDateInActive());
        // The season is optional. Columns 30 and 37 show its code and season type description, or
        // null when there is no season.
        if (wi.getSeason() == null) {
            dtoWi.setSeasonCode(null);
            dtoWi.setSeasonTypeDescription(null);
        } else {
            dtoWi.setSeasonCode(wi.getSeason().getCode());
            // desc is shared across the whole method, so it is reset here. Without the reset, the
            // description of the special grade or finishing method would be stored as the season
            // type description whenever the season has no type.
            desc = null;
            if (wi.getSeason().getSeasonType() != null
                    && wi.getSeason().getSeasonType().getDescription(this.crtLanguage) != null) {
                desc = wi.getSeason().getSeasonType().getDescription(this.crtLanguage).getDescription();
            }
            dtoWi.setSeasonTypeDescription(desc);
        }
        dtoWi.setTemporaryRentStopEndDate(wi.getTemporaryRentStopEndDate());
        dtoWi.setTemporaryRentStopStartDate(wi.getTemporaryRentStopStartDate());

        dtoWi.setRemark(wi.getRemark());
        dtoWi.setDispensecredit(wi.getDispenseCredit());
        dtoWi.setPersonalizedGarment(wi.isPersonalizedGarment());
        // Only the price amount is carried over, not the price object; column 41 shows it.
        if (wi.getActualPrice() == null) {
            dtoWi.setActualPrice(null);
        } else {
            dtoWi.setActualPrice(wi.getActualPrice().getPrice());
        }
        if (wi.getAllModifications() == null) {
            dtoWi.setWearerInventoryModification1(null);
            dtoWi.setWearerInventoryModification2(null);
            dtoWi.setWearerInventoryModification3(null);
        } else {
            // Fills up to three modification slots from the collection.
            WearerInventoryModification wm = null;
            Iterator it = wi.getAllModifications().iterator();
            // The loop stops as soon as all three slots are set. For sequences 1, 2, 3, 1 it stops
            // after the third element, so the second entry with sequence 1 is never seen.
            while (it.hasNext()
                    && (dtoWi.getWearerInventoryModification1() == null
                    || dtoWi.getWearerInventoryModification2() == null
                    || dtoWi.getWearerInventoryModification3() == null)) {
                wm = (WearerInventoryModification) it.next();
                desc = wm.getDescription(crtLanguage) != null
                        ? wm.getDescription(crtLanguage).getDescription()
                        : null;
                // The sequence number chooses the slot, and numbers other than 1 to 3 are skipped.
                // A repeated number seen while some slot is still empty overwrites the earlier
                // entry: sequences 1, 1, 2 leave slot 1 holding the second entry.
                switch (wm.getSequenceNumber()) {
                    case 1:
                        dtoWi.setWearerInventoryModification1(new DTOCode(
                                wm.getID(), wm.getCode(), desc));
                        break;
                    case 2:
                        dtoWi.setWearerInventoryModification2(new DTOCode(
                                wm.getID(), wm.getCode(), desc));
                        break;
                    case 3:
                        dtoWi.setWearerInventoryModification3(new DTOCode(
                                wm.getID(), wm.getCode(), desc));
                        break;
                }
            }
        }
        // Flags copied here drive the boolean columns 51 to 53, and the issued/quit value is shown
        // as a long in column 50.
        dtoWi.setIssuedQuit(wi.getIssuedQuit());
        dtoWi.setProductDefined(wi.getProduct().isProductDefined());
        dtoWi.setProductSizeDefined(wi.getSizeDefinition().isProductSizeDefined());
        dtoWi.setProductSizeFmDefined(wi.getFinishingMethod().isProductFinishingMethodDefined());
        // When there is no invoice category, no setter is called, so the DTO keeps whatever its
        // constructor set; columns 57 and 58 then yield null only if that value is null.
        if (wi.getWearerInvoiceCategory() != null) {
            dtoWi.setWearerInvoiceCategory(new DTOCode(wi.getWearerInvoiceCategory().getID(),
                    wi.getWearerInvoiceCategory().getCode(),
                    wi.getWearerInvoiceCategory().getDescription()));
        }
        dtoWi.setLockerBank((we.getLocker() != null) ? we.getLocker().getCode() : null);
        dtoWi.setLockerLocker((we.getLocker() != null) ? we.getLocker().getDescription() : null);

        // The purchase order DTO was created with only its ID. These values feed columns 62 to 65.
        if (cpo != null) {
            cpo.setPurchaseOrderNumber(wi.getContractPurchaseOrder().getPurchaseOrderNumber());
            cpo.setExpirationDate(wi.getContractPurchaseOrder().getExpirationDate());
            cpo.setValue(wi.getContractPurchaseOrder().getValue());
            cpo.setInvoicedAmount(wi.getContractPurchaseOrder().getInvoicedAmount());
        }
        
        // The line number is the only line field copied and is shown in column 66.
        if (cpol != null) {
            cpol.setLineNumber(wi.getContractPurchaseOrderLine().getLineNumber());
        }
        
        // WIC values that getRow columns 71 to 76 read and filter.
        dtoWi.setWicCircInventoryForWearerInventoryControlFromUI(wi.getWicCircInventoryForWearerInventoryControlFromUI());
        dtoWi.setWicPlpcExtraInfoControlMaxInventory(wi.getWicPlpcExtraInfoControlMaxInventory());
        dtoWi.setWicPlpcExtraInfoControlCircInventoryPerc(wi.getWicPlpcExtraInfoControlCircInventoryPerc());
        dtoWi.setWicCustExtraInfoWearerInventoryCtrl(wi.getWicCustExtraInfoWearerInventoryCtrl());
        
        dtoWi.setWicScanLast60Days(wi.getWicScanLast60Days());       
        // Creation and external audit values for columns 77 to 79; the creation user ID is turned
        // into a name only when the row is built.
        dtoWi.setCreationSystemUserID(wi.getCreationSystemUserID());
        dtoWi.setCreationTimestamp(wi.getCreationTimestamp());
        dtoWi.setExternalTimestamp(wi.getExternalTimestamp());
        
        return dtoWi;
    }

    /**
     * Gets a row from the wearer inventory
     *
     * @param wearerinventory object from which the row is got
     * @param col Column number
     */
    public Object getRow(DTOWearerInventorySmall wearerinventory, int col) {
        // o is never set to anything but null, so every case that does not return ends the method
        // with null.
        Object o = null;
        switch (col) 
        {
            // The scan count column has no named constant and is shown without any flag check.
            case 76: 
                return wearerinventory.getWicScanLast60Days();
            // Shown only when the column 73 flag is 1 and at least one of max or percentage is
            // nonzero. For example, with flag 1, max 0 and percentage 20 the value is shown; with
            // flag 0, or with both at 0, the cell is null.
            case COL_WIC_CIRCINVFROMUI: 
                 if ( wearerinventory.getWicCustExtraInfoWearerInventoryCtrl() == 1 &&
                      (wearerinventory.getWicPlpcExtraInfoControlMaxInventory() != 0 || 
                        wearerinventory.getWicPlpcExtraInfoControlCircInventoryPerc() != 0) )                 
                  return wearerinventory.getWicCircInventoryForWearerInventoryControlFromUI();
                else
                  return null;
            // A percentage of 0 yields null rather than 0, so the cell stays blank.
            case COL_WIC_PLPCINVENTORYPERC:
                if (wearerinventory.getWicCustExtraInfoWearerInventoryCtrl() == 1 && 
                    wearerinventory.getWicPlpcExtraInfoControlCircInventoryPerc() != 0)
                  return wearerinventory.getWicPlpcExtraInfoControlCircInventoryPerc();
                else
                  return null;
            case COL_WIC_CUSTEXTRAINFO:
                return wearerinventory.getWicCustExtraInfoWearerInventoryCtrl();
            // Unlike the neighbouring columns, this one requires a strictly positive value, so a
            // negative calculated inventory is also hidden.
            case COL_WIC_CIRCCALCULATED: 
                if ( wearerinventory.getWicCustExtraInfoWearerInventoryCtrl() == 1 &&
                     wearerinventory.getWicCalculatedControlCircInventory() > 0 )                            
                  return wearerinventory.getWicCalculatedControlCircInventory();
                else
                  return null;
            // With flag 1 and max 4 the cell shows 4; with max 0 it is null.
            case COL_WIC_PLPCMAX: 
                 if ( wearerinventory.getWicCustExtraInfoWearerInventoryCtrl() == 1 &&
                      wearerinventory.getWicPlpcExtraInfoControlMaxInventory() != 0) 
                  return wearerinventory.getWicPlpcExtraInfoControlMaxInventory();
                else
                  return null;
            // Column 70 is computed by the IReplacementCharger method from the resource bundle,
            // the replacement amount still to be charged and the old max inventory.
            case 70:
                return getReplacementStillToBeCharged(res,
                        wearerinventory.getReplStillToBeCharged(),
                        wearerinventory.getOldMaxInventory());
            // Columns 0 to 69 mostly read straight from the DTO that fromViewObjectToModelObject
            // produced, so they assume the employment, wearer, product, size and finishing method
            // are set.
            case 0:
                return wearerinventory.getWearerEmployment().getDTOWearer().getNumber();
            case 1:
                return wearerinventory.getWearerEmployment().getDTOWearer().getFullName();
            case 2:
                return wearerinventory.getWearerEmployment().getSequenceNumber();
            case 3:
                return wearerinventory.getProduct().getCode();
            case 4:
                return wearerinventory.getSizeDefinition().getCode();
            case 5:
                return wearerinventory.getProduct().getDescription();
            case COL_CIRCINVENTORY:
                return wearerinventory.getCircInventory();
            case 7:
                return wearerinventory.getChangesPerWeek();
            case 8:
                return wearerinventory.getSizeDefinition().getDescription();
            case 9:
                return wearerinventory.getFinishingMethod().getCode();
            case 10:
                return wearerinventory.getFinishingMethod().getDescription();
            case 11:
                // The modification slots may be null, so each column checks its slot first; slot 3
                // appears later, in columns 26 and 27.
                return (wearerinventory.getWearerInventoryModification1() != null)
                        ? wearerinventory.getWearerInventoryModification1().getCode() : null;
            case 12:
                return (wearerinventory.getWearerInventoryModification1() != null)
                        ? wearerinventory.getWearerInventoryModification1().getDescription() : null;
            case 13:
                return (wearerinventory.getWearerInventoryModification2() != null)
                        ? wearerinventory.getWearerInventoryModification2().getCode() : null;
            case 14:
                return (wearerinventory.getWearerInventoryModification2() != null)
                        ? wearerinventory.getWearerInventoryModification2().getDescription() : null;
            case COL_MAXINVENTORY:
                return wearerinventory.getMaxInventory();
            case 16:
                return wearerinventory.getFreeOfChargeQty();
            case 17:
                return wearerinventory.getMaxFreeOfCharge();
            case 18:
                return wearerinventory.getSpecialGrade() == null
                        ? null : wearerinventory.getSpecialGrade().getCode();
            case 19:
                return wearerinventory.getSpecialGrade() == null 
                        ? null : wearerinventory.getSpecialGrade().getDescription();
            case 20:
                return wearerinventory.getEmblemTemplate() == null 
                        ? null : wearerinventory.getEmblemTemplate().getCode();
            case 21:
                return wearerinventory.getEmblemTemplate() == null 
                    ? null : wearerinventory.getEmblemTemplate().getDescription();
            case 22:
                return wearerinventory.getWearerEmployment().getDTOWearer().getDateActive();
            case 23:
                return wearerinventory.getWearerEmployment().getDTOWearer().getDateInactive();
            case 24:
                // The user name is looked up through the ProxyAppServer singleton each time this
                // cell is built.
                return ProxyAppServer.getInstance().getSysUserName(wearerinventory.getSystemUserID());
            case 25:
                return wearerinventory.getTimestamp();
            case 26:
                return (wearerinventory.getWearerInventoryModification3() != null)
                        ? wearerinventory.getWearerInventoryModification3().getCode() : null;
            case 27:
                return (wearerinventory.getWearerInventoryModification3() != null)
                        ? wearerinventory.getWearerInventoryModification3().getDescription() : null;
            case 28:
                // Both inventory dates are converted to a long by ABSDateUtils, unlike the wearer
                // dates in columns 22 and 23, which are returned as they are.
                return ABSDateUtils.fromDateToLong(wearerinventory.getDateActive());
            case 29:
                return ABSDateUtils.fromDateToLong(wearerinventory.getDateInactive());
            case 30:
                return wearerinventory.getSeasonCode();
            case 31:
                return wearerinventory.getTemporaryRentStopStartDate();
            case 32:
                return wearerinventory.getTemporaryRentStopEndDate();
            case 33:
                return wearerinventory.getWearerEmployment().getDTOWearer().getSearchName();
            case 34:
                return wearerinventory.getRemark();
            case 35:
                return wearerinventory.getDispensecredit();
            case 36:
                return wearerinventory.isPersonalizedGarment();
            case 37:
                return wearerinventory.getSeasonTypeDescription();
            // For max inventory 5 and max free of charge 2 this column shows 7; for circulating 3
            // and free of charge 1, column 39 shows 4.
            case 38:
                // total max inventory: regular max plus max free of charge
                return wearerinventory.getMaxInventory() + wearerinventory.getMaxFreeOfCharge();
            case 39:
                // total circulating inventory: regular circ plus free of charge quantity
                return (wearerinventory.getCircInventory() + wearerinventory.getFreeOfChargeQty());
            case 40:
                // returns the wearer employment id
                return wearerinventory.getWearerEmployment().getID();
            case 41:
                return wearerinventory.getActualPrice();
            // Case 42 has no return when all three delivery points are null, so control continues
            // into case 43. That case then also finds all three null and returns the literal "<",
            // which becomes the value of column 42.
            case 42:
                // returns the delivery point code; with no delivery point it falls through to the description
                if (wearerinventory.getWearerEmployment().getDeliveryPoint() != null) {
                    return wearerinventory.getWearerEmployment().getDeliveryPoint().getCode();
                } else if (wearerinventory.getWearerEmployment().getGarmentDispenserDeliveryPoint() != null) {
                    return wearerinventory.getWearerEmployment().getGarmentDispenserDeliveryPoint().getCode();
                } else if (wearerinventory.getWearerEmployment().getLockerDeliveryPoint() != null) {
                    return wearerinventory.getWearerEmployment().getLockerDeliveryPoint().getCode();
                }
            // Uses the same priority as column 42: the employment delivery point, then the
            // dispenser's delivery point, then the locker's delivery point; "<" when none is
            // present.
            case 43:
                // returns the delivery point description
                return ((wearerinventory.getWearerEmployment().
                        getDeliveryPoint() != null ? wearerinventory.getWearerEmployment().getDeliveryPoint().getDescription()
                        : (wearerinventory.getWearerEmployment().getGarmentDispenserDeliveryPoint() != null)
                        ? wearerinventory.getWearerEmployment().getGarmentDispenserDeliveryPoint().getDescription()
                        : (wearerinventory.getWearerEmployment().getLockerDeliveryPoint() != null)
                        ? wearerinventory.getWearerEmployment().getLockerDeliveryPoint().getDescription() : "<"));
            case 44:
                return wearerinventory.getWearerEmployment().getDTODeptPerDistributionPoint().getNumber();
            case 45:
                return wearerinventory.getWearerEmployment().getDTODeptPerDistributionPoint().getName();
            case 46:
                return wearerinventory.getWearerEmployment().getDistributionPoint().getNumber();
            case 47:
                return wearerinventory.getWearerEmployment().getDistributionPoint().getName();
            case 48:
                return wearerinventory.getWearerEmployment().getDistributionPointCostCenter().getCode();
            case 49:
                return wearerinventory.getWearerEmployment().getDistributionPointCostCenter().getDescription();
            case 50:
                // The issued/quit value is cast to long before it is boxed.
                return (long) wearerinventory.getIssuedQuit();
            case 51:
                return wearerinventory.isProductDefined();
            case 52:
                return wearerinventory.isProductSizeDefined();
            case 53:
                return wearerinventory.isProductSizeFmDefined();
            case 54:
                // Columns 54 to 56 expose the IDs of the product, size and finishing method, next
                // to the codes and descriptions shown elsewhere.
                return wearerinventory.getProduct().getID();
            case 55:
                return wearerinventory.getSizeDefinition().getID();
            case 56:
                return wearerinventory.getFinishingMethod().getID();
            case 57:
                return wearerinventory.getWearerInvoiceCategory() != null
                        ? wearerinventory.getWearerInvoiceCategory().getCode() : null;
            case 58:
                return wearerinventory.getWearerInvoiceCategory() != null
                        ? wearerinventory.getWearerInvoiceCategory().getDescription() : null;
            case 59:
                return wearerinventory.getLockerBank();
            case 60:
                return wearerinventory.getLockerLocker();
            // Column 61 always yields null.
            case 61:
                return null;
            case 62:
                return wearerinventory.getContractPurchaseOrder() != null
                        ? wearerinventory.getContractPurchaseOrder().getPurchaseOrderNumber()
                        : null;
            case 63:
                return wearerinventory.getContractPurchaseOrder() != null
                        ? wearerinventory.getContractPurchaseOrder().getExpirationDate()
                        : null;
            case 64:
                // The line number is boxed explicitly so that the conditional can yield null when
                // there is no line.
                return wearerinventory.getContractPurchaseOrder() != null
                        ? wearerinventory.getContractPurchaseOrder().getValue()
                        : null;
            case 65:
                return wearerinventory.getContractPurchaseOrder() != null
                        ? wearerinventory.getContractPurchaseOrder().getInvoicedAmount()
                        : null;
            case 66:
                return wearerinventory.getContractPurchaseOrderLine() != null ? 
                        Integer.valueOf(wearerinventory.getContractPurchaseOrderLine().getLineNumber()) : null;
            case 67:
                // Columns 67 to 69 expose the IDs of the wearer, distribution point and
                // department.
                return wearerinventory.getWearerEmployment().getDTOWearer().getID();
            case 68:
                return wearerinventory.getWearerEmployment().getDistributionPoint().getID();
            case 69:
                return wearerinventory.getWearerEmployment().getDTODeptPerDistributionPoint().getID();
            // Resolved through ProxyAppServer just like column 24, but for the user who created
            // the record.
            case COL_CREATION_USER: 
                return ProxyAppServer.getInstance().getSysUserName(wearerinventory.getCreationSystemUserID());            
            case COL_CREATION_TIMESTAMP: 
                return wearerinventory.getCreationTimestamp();
            case COL_EXT_TIMESTAMP: 
                return wearerinventory.getExternalTimestamp();    
            // Any index outside the handled set, such as -1 or 80, yields null; mapObjectToRow
            // never asks for these.
            default:
                o = null;
        }
        return o;
    }
}
