/*
 * Runs the checks and lookups for scanned unique items being returned to stock or sent to rag in a
 * batch dialog, all as static methods. Most checks read switches from the ReturnToStockSettings
 * singleton in a static field. They reject an item by throwing ScanException with a message from
 * one resource bundle. validateUIForReturnToStock chains the status, product-list, stock-product,
 * assignment, out-of-service, pool and duplicate checks in a fixed order; validateUIForRag runs a
 * shorter chain. Several server failures are passed to ExceptionHandler and read as a negative
 * answer, and a few checks open modal Swing dialogs and return the user's choice.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.OOSRestriction;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.StockroomOOSActions;
import obvatia.bl.product.ProductSize;
import obvatia.bl.scan.ScanException;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemModification;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.dto.scan.DTODetailsForReturnToStock;
import obvatia.dto.scan.DTOUniqueItemReturnToStock;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class ReturnToStockHelper {

    /**
     * Fetched once when the class loads; every settings-dependent method below reads switches from
     * this one object at call time.
     */
    private static ReturnToStockSettings returnToStockSettings = ReturnToStockSettings.getInstance();
    private transient static ABSResourceBundle res = ABSResourceBundle.getBundle("ReturnToStock_Res");

    /**
     * True only for UniqueItemNonPool items whose wearer inventory or fixed info has a loss charge
     * date; any other UniqueItem subtype is false without looking at dates.
     */
    public static boolean isLossCharge(UniqueItem ui) {

        return (ui instanceof UniqueItemNonPool) && ((((UniqueItemNonPool) ui).getWearerInventory().getLossChargeDate() != null)
                || (ui.getUniqueItemFixedInfo().getLossChargeDate() != null));
    }

    private static boolean hasLeaseWeeks(UniqueItem ui) {

        // A null lease weeks value and zero or negative weeks both count as having no lease weeks.
        return ((ui.getLeaseWeeks() != null) && (ui.getLeaseWeeks().intValue() > 0));
    }

    public static boolean isCustomerRelatedOrHasLeaseWeeks(UniqueItem ui) {

        return (ui.getRelatedCustomer() != null) || hasLeaseWeeks(ui);
    }

    /**
     * Clears both the customer-owned flag and the related customer;
     * getUniqueItemToReturnToStockOrRag applies it to loss-charged items.
     */
    public static void setItemLaundryOwned(UniqueItem ui) {
        ui.setCustomerOwned(false);
        ui.setRelatedCustomer(null);
    }

    public static SelectionCriteria getSelectionCriteriaForStockRoomCombo() {

        SelectionCriteria sc = new SelectionCriteria();

        // Selection setting 0 with overall unique garment IDs filters on MANAGEDBYBUorSERVICINGBU;
        // setting 1, or overall IDs switched off, filters on managedByBU only. Any other setting
        // value with overall IDs on adds no condition, so the criteria stay empty.
        if ((returnToStockSettings.getSsRECEIVESTOCKROOMSELECTION() == 0) && returnToStockSettings.isOverAllUniqueGarmentId()) {
            sc.addCondition("MANAGEDBYBUorSERVICINGBU", SelectionCriteria.EQUAL,
                    Long.valueOf(ProxyAppServer.getInstance().getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
        } else if ((returnToStockSettings.getSsRECEIVESTOCKROOMSELECTION() == 1) || !returnToStockSettings.isOverAllUniqueGarmentId()) {
            sc.addCondition("managedByBU", SelectionCriteria.EQUAL, Long.valueOf(ProxyAppServer.getInstance().getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
        }

        return sc;
    }

    /**
     * Status "25", or "10" when CONFIRMPICKNOSCAN is 1, keeps the item's current grade. Otherwise
     * the next grade is proposed if the default-return-grade setting is 0 or the caller sets the
     * ignore flag. Else null, meaning no grade is preselected. checkOOS passes false here and
     * getUniqueItemToReturnToStockOrRag passes true.
     */
    public static QualityGrade determineReturnGrade(UniqueItem ui, ProductListPerCustomer pl, boolean isSsSHOWDEFAULTRETURNGRADEIgnored) {
        if (ui.getStatus().getCode().equals("25") || (ui.getStatus().getCode().equals("10") && returnToStockSettings.getSsCONFIRMPICKNOSCAN() == 1)) {
            return ui.getUniqueItemFixedInfo().getQualityGrade();
        } else if (returnToStockSettings.getSsSHOWDEFAULTRETURNGRADE() == 0 || isSsSHOWDEFAULTRETURNGRADEIgnored) {
            return determineNextGrade(ui, pl);
        }
        return null;
    }

    public static QualityGrade determineNextGrade(UniqueItem ui) {

        return determineNextGrade(ui, null);
    }

    /**
     * Resolution order is the customer product list default, then the product default, then the
     * grade one priority step above the current grade, then the current grade itself. Example:
     * current priority 2 with configured grades at 1, 2 and 3 gives the priority-3 grade; current
     * priority 3 with no priority-4 grade keeps the current one. A null item or a null current
     * grade yields null.
     */
    public static QualityGrade determineNextGrade(UniqueItem ui, ProductListPerCustomer plpc) {

        if (ui == null) {
            return null;
        }
        if ((plpc != null) && (plpc.getDefaultQualityGrade() != null)) {
            return plpc.getDefaultQualityGrade();
        }
        if (ui.getProduct().getDefaultQualityGrade() != null) {
            return ui.getProduct().getDefaultQualityGrade();
        }

        QualityGrade currentGrade = ui.getUniqueItemFixedInfo().getQualityGrade();
        if (currentGrade == null) {
            return null;
        }

        // pick the grade whose priority directly follows the current one
        QualityGrade grade = null;
        // The loop does not stop at a match, so if several grades share the wanted priority the
        // last one iterated is kept.
        Iterator<QualityGrade> it = returnToStockSettings.getQualityGrades().iterator();
        while (it.hasNext()) {

            QualityGrade qg = it.next();

            if (qg.getPriority() == currentGrade.getPriority() + 1) {
                grade = qg;
            }
        }

        if (grade == null) {
            grade = currentGrade;
        }

        return grade;
    }

    /**
     * Accepts codes "20", "30", "25", "70" and "80", and "10" only when advanced picking is on and
     * CONFIRMPICKNOSCAN is 1. A null item, status or code, or any other code, throws.
     */
    public static void statusValidation(UniqueItem ui, Language currentLanguage) throws ScanException {
        if ((ui == null) || (ui.getStatus() == null) || (ui.getStatus().getCode() == null)
                || !(
                (ui.getStatus().getCode().equals("20"))
                || (ui.getStatus().getCode().equals("30"))
                || (ui.getStatus().getCode().equals("25"))
                || (ui.getStatus().getCode().equals("70"))
                || (ui.getStatus().getCode().equals("80"))
                || (ui.getStatus().getCode().equals("10") && returnToStockSettings.hasADVANCEDPICKING() && returnToStockSettings.getSsCONFIRMPICKNOSCAN() == 1)
                )) {

            String status_descr = "";

            // The message uses the description in the current language and falls back to the
            // factory description; for a null item it stays empty.
            if (ui != null) {
                status_descr = ui.getStatus().getDescription(currentLanguage) == null
                        ? ui.getStatus().getFactoryDescription() : ui.getStatus().getDescription(currentLanguage).getDescription();
            }

            throw new ScanException(res.getString("msgGarment_not_accepted") + " " //$NON-NLS-1$
                    + status_descr + " !"); //$NON-NLS-1$
        }
    }

    /**
     * Returns 0 when return is allowed and a negative code otherwise; validatePLPC maps each code
     * to its message. -1 means no product list and no substitute product, or the list's item test
     * fails. -3 means allow-return value 2, -6 means value 4, and -2 means value 1 with a special
     * size.
     */
    public static int checkPLPC(UniqueItem ui, ProductListPerCustomer plpc) {

        if (plpc == null) {
            if (ui.getSubstituteProduct() != null) {
                return 0;
            }
            return -1;
        }
        // The branch fails only if all three parts are false. Example: an item with lease weeks
        // set, billing method 5 and return-stock not allowed reaches -1.
        if (((ui.getLeaseWeeks() == null) && !ui.isCustomerOwned()) || (plpc.getBillingMethod() != 5) || plpc.isReturnStockAllowed()) {

            if (plpc.getAllowReturnToStock() == 2) {
                return -3;
            } else if (plpc.getAllowReturnToStock() == 4) {
                return -6;
            } else if (plpc.getAllowReturnToStock() == 1) {
                // Casts the list's size definition to ProductSize to read the special-size flag.
                ProductSize ps = (ProductSize) plpc.getSizeDefinition();
                if (ps.isSpecialSize()) {
                    return -2;
                }
            }
            return 0;
        }

        return -1;

    }

    /**
     * Delegates to the server contract manager, which returns both the customer product list and
     * the residual list used elsewhere.
     */
    public static DTODetailsForReturnToStock getPLPC(DTODialogInfo dialogInfo, UniqueItem ui) throws ServerArchipelException {

        return ((ProxyAppServer.getInstance().getContractMgr(dialogInfo)).getPLPCForUniqueItem(ui));
    }

    /**
     * Does nothing when PSPOOS is off. The return grade is computed with the default-grade setting
     * respected, so a null grade is sent as -1; a missing standard location gives location type
     * -1.
     */
    public static void checkOOS(DTODialogInfo dialogInfo, DTOUniqueItemReturnToStock dtoUI, long stockroomId) throws ScanException {

        if (!returnToStockSettings.hasPSPOOS()) {
            return;
        }

        UniqueItem ui = dtoUI.getUniqueItem();
        QualityGrade returnQualityGrade = determineReturnGrade(ui, dtoUI.getResidualPlpc(), false);
        long qualityGradeId = returnQualityGrade != null ? returnQualityGrade.getID() : -1;
        int defaultLocationType = (int) (dtoUI.getStandardLocation() != null ? dtoUI.getStandardLocation().getLocationType().getID() : -1);
        boolean isOOS = isOutOfService(dialogInfo, ui, stockroomId, qualityGradeId, -1);
        if (isOOS) {

            // Looks up the restriction the stockroom configures for OOS action 2. Restriction 2
            // always rejects, 3 allows only location type 11, and 4 allows location types 11 or 4.
            // No restriction, or any other value, lets the item through. Example: restriction 4
            // with no standard location (-1) throws.
            OOSRestriction oosRestriction = getStockRoomOOSRestriction(dialogInfo, stockroomId, 2);
            int restriction = (oosRestriction != null) ? (int) oosRestriction.getID() : -1;
            if (restriction == 2) {
                throw new ScanException(res.getString("msgOOSProductsMayNotBeReturnedToStock"));
            } else if (restriction == 3 && defaultLocationType != 11) {
                throw new ScanException(res.getString("msgOOSProductsMayBeReturnedToStockInBlockLocation"));
            } else if (restriction == 4 && (defaultLocationType != 11 && defaultLocationType != 4)) {
                throw new ScanException(res.getString("msgOOSProductsMayNotBeReturnedToStockInBlockOrPickLocation"));
            }
        }

    }

    /**
     * A positive sizeId replaces the item's own size; the caller here passes -1, so the item's
     * size is used. Any failure is handled and read as not out of service, so checkOOS then
     * accepts the item.
     */
    public static boolean isOutOfService(DTODialogInfo dialogInfo, UniqueItem ui, long stockroomId, long qualityGradeId, long sizeId) {
        boolean isOOS = false;
        try {
            isOOS = ProxyAppServer.getInstance().getStockRoomMgr(dialogInfo).checkOutOfService(stockroomId, ui.getProduct().getID(), sizeId > 0 ? sizeId : ui.getSizeDefinition().getID(), qualityGradeId, null, -1L);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            isOOS = false;
        }
        return isOOS;
    }

    /**
     * Returns the restriction of the first stockroom action whose action id matches; null when
     * none matches or the server call fails.
     */
    public static OOSRestriction getStockRoomOOSRestriction(DTODialogInfo dialogInfo, long stockroomID, long oosActionID) {
        StockroomOOSActions sooa;
        try {
            List<StockroomOOSActions> list = ProxyAppServer.getInstance().getStockRoomMgr(dialogInfo).getAllStockroomOOSActions(stockroomID);
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                sooa = (StockroomOOSActions) iterator.next();
                if (sooa.getOOSAction().getID() == oosActionID) {
                    return sooa.getOOSRestriction();
                }
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        return null;
    }

    /**
     * Items with no customer, and items with status "25" or with status "10" under advanced
     * picking and CONFIRMPICKNOSCAN 1, skip the product-list check.
     */
    public static void validatePLPC(DTODialogInfo dialogInfo, UniqueItem ui) throws ScanException {
        if (ui.getCustomer() == null) {
            return;
        }

        if (!ui.getStatus().getCode().equals("25") && !(ui.getStatus().getCode().equals("10") && returnToStockSettings.hasADVANCEDPICKING() && returnToStockSettings.getSsCONFIRMPICKNOSCAN() == 1)) {
            ProductListPerCustomer plpc = null;
            try {
                // On a server failure plpc stays null, so checkPLPC returns 0 only when the item
                // has a substitute product and -1 otherwise.
                plpc = getPLPC(dialogInfo, ui).getPlpc();
            } catch (ServerArchipelException e) {
                ExceptionHandler.handleWithLogOnly(e, e.getMessage());
            }
            int result = checkPLPC(ui, plpc);

            if (result == -1) {
                throw new ScanException(res.getString("msgNotAllowToreturnToStockReturnToCustomerAfterIsRag"));//$NON-NLS-1$
            } else if (result == -3) {
                throw new ScanException(res.getString("msgCannotBeReturnedToStock"));

            } else if (result == -6) {
                throw new ScanException(res.getString("msgMBYOCannotBeReturnedToStock"));

            } else if (result == -2) {
                throw new ScanException(res.getString("msgProductHasSpecialSizeCannotBeReturnedToStock"));

            }
        }

    }

    /**
     * Returns false only when the user declines the assigned-item question; every other rejection
     * is thrown. statusValidation runs first because later steps read the status code and assume
     * it is present.
     */
    public static boolean validateUIForReturnToStock(DTODialogInfo dialogInfo, DTOUniqueItemReturnToStock dtoUI, long stockroomId, Language currentLanguage) throws ScanException, ServerArchipelException {

        UniqueItem ui = dtoUI.getUniqueItem();
        statusValidation(ui, currentLanguage);

        validatePLPC(dialogInfo, ui);

        if (!ui.getProduct().isRecordPassiveStock()) {
            throw new ScanException(res.getString("msgProductNotStockProduct")); //$NON-NLS-1$
        }

        // get if ui assigned and WO not complete, from server
        boolean hasUNFCustom = ProxyAppServer.getInstance().hasModule(ABSModules.UNFCUSTOM);

        if (!checkAssignedUI(dialogInfo, ui, hasUNFCustom)) {
            return false;
        }

        checkOOS(dialogInfo, dtoUI, stockroomId);

        // Pool item type 3 is rejected here and in validateUIForRag.
        if (ui.getPoolItem() == 3) {
            throw new ScanException(res.getString("msgProductisAnORPack"));
        }

        boolean itemIsPicked = checkIfItemIsPicked(ui);
        // An item of pool type 0 must count as picked under checkIfItemIsPicked.
        if ((ui.getPoolItem() == 0) && !itemIsPicked) {
            throw new ScanException(res.getString("msgItemNotAcceptedStatusIsStock"));
        }

        // Runs last and asks the server whether another stock item already carries this primary
        // ID.
        if (ProxyAppServer.getInstance().getScanMgr(dialogInfo).checkIfExistsDuplicateUniqueItemInStock(ui.getPrimaryID())) {
            throw new ScanException(res.getString("msgExistsDuplicateInStock"));
        }

        return true;
    }

    /**
     * A server failure leaves the item treated as unassigned. With the UNFCUSTOM module an
     * assigned item is a hard error; without it the user confirms, and No or closing the dialog
     * returns false.
     */
    private static boolean checkAssignedUI(DTODialogInfo dialogInfo, UniqueItem ui, boolean hasUNFCustom) throws ScanException {
        boolean isUIAssigned = false;
        boolean ret = true;
        try {
            isUIAssigned = ProxyAppServer.getInstance().getReturnToStockMgr(dialogInfo).existsUniqueItemHasStatusAssignedAndWONotComplete(ui.getID());
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
        if (isUIAssigned) {

            if (hasUNFCustom) {
                throw new ScanException(res.getString("msgUiAssignedAndWONotComplete"));
            } else {
                boolean answerYES = 0 == JOptionPane.showConfirmDialog(null, res.getString("msgUiAssignedAndWONotCompleteConfirm"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                if (!answerYES) {
                    return false;
                }
            }
        }

        return ret;
    }

    /**
     * Only the first three list entries are examined. Each is placed in the slot for its sequence
     * number 1, 2 or 3, and a later entry with the same number overwrites an earlier one. The
     * result is empty when no slot is filled, otherwise exactly three elements with null for empty
     * slots. Example: entries with sequence numbers 3 and 1 give [seq1, null, seq3].
     */
    public static List<UniqueItemModification> getModifications(UniqueItem uniqueitem) {

        UniqueItemModification modif1 = null,
                modif2 = null,
                modif3 = null;

        if ((uniqueitem != null) && (uniqueitem.getAllUniqueItemModifications() != null) && (!uniqueitem.getAllUniqueItemModifications().isEmpty())) {

            // FIRST
            UniqueItemModification modif = uniqueitem.getAllUniqueItemModifications().get(0);

            if (modif != null) {

                if (modif.getSequenceNumber() == 1) {
                    modif1 = modif;
                }
                if (modif.getSequenceNumber() == 2) {
                    modif2 = modif;
                }
                if (modif.getSequenceNumber() == 3) {
                    modif3 = modif;
                }
            }

            // SECOND
            if (uniqueitem.getAllUniqueItemModifications().size() > 1) {

                modif = uniqueitem.getAllUniqueItemModifications().get(1);

                if (modif != null) {

                    if (modif.getSequenceNumber() == 1) {
                        modif1 = modif;
                    }
                    if (modif.getSequenceNumber() == 2) {
                        modif2 = modif;
                    }
                    if (modif.getSequenceNumber() == 3) {
                        modif3 = modif;
                    }
                }
            }

            // THIRD
            if (uniqueitem.getAllUniqueItemModifications().size() > 2) {

                modif = uniqueitem.getAllUniqueItemModifications().get(2);

                if (modif != null) {

                    if (modif.getSequenceNumber() == 1) {
                        modif1 = modif;
                    }
                    if (modif.getSequenceNumber() == 2) {
                        modif2 = modif;
                    }
                    if (modif.getSequenceNumber() == 3) {
                        modif3 = modif;
                    }
                }
            }
        }

        List<UniqueItemModification> modifications = new ArrayList<UniqueItemModification>();

        if ((modif1 == null) && (modif2 == null) && (modif3 == null)) {
            return modifications;
        }

        modifications.add(modif1);
        modifications.add(modif2);
        modifications.add(modif3);

        return modifications;
    }

    /**
     * Looks up an emblem row linked to the item's ID; an ID above zero means emblems exist, and
     * any exception yields false.
     */
    public static boolean hasUniqueItemEmblems(DTODialogInfo dialogInfo, UniqueItem uniqueitem) {

        try {

            long id = ProxyAppServer.getInstance().getHelperMgr(dialogInfo).getIDByCode("UNIQUEITEMEMBLEM",//$NON-NLS-1$
                    "UNIQUEITEM_LINK_ID",//$NON-NLS-1$
                    "UNIQUEITEMEMBLEM_ID",//$NON-NLS-1$
                    Long.valueOf(uniqueitem.getID()));
            return (id > 0);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Items without emblems pass with no dialog. Otherwise the user must confirm the warning; only
     * OK returns true, and Cancel or closing the dialog returns false.
     */
    public static boolean checkEmblems(DTODialogInfo dialogInfo, UniqueItem ui, Frame parentFrame) {

        if (hasUniqueItemEmblems(dialogInfo, ui)) {

            // The message sits in a wrapping text area sized 300 by 300 so long text breaks into
            // lines; a null background makes Swing take the background from the parent component.
            JTextArea textArea = new JTextArea(res.getString("msgDetachEmblems"));
            textArea.setLineWrap(true);
            textArea.setWrapStyleWord(true);
            textArea.setBackground(null);
            textArea.setSize(300, 300);

            int returnVal = JOptionPane.showConfirmDialog(parentFrame, textArea,
                    res.getString("msgWarning"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);

            //Check if answer is OK
            if (returnVal == JOptionPane.OK_OPTION) {
                return true;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Same status and pool-type-3 checks as return to stock, but a picked item is rejected here,
     * whereas return to stock requires type 0 items to be picked.
     */
    public static boolean validateUIForRag(UniqueItem ui, Language currentLanguage) throws ScanException {
        statusValidation(ui, currentLanguage);
        if (ui.getPoolItem() == 3) {
            throw new ScanException(res.getString("msgProductisAnORPack"));
        }

        if (checkIfItemIsPicked(ui)) {
            throw new ScanException(res.getString("msgPrductIsPicked"));
        }

        return true;
    }

    public static boolean checkIfItemIsPicked(UniqueItem ui) {
        // An item counts as picked with stay type 1 and stay number 10 and either status "25" or
        // status "10" with CONFIRMPICKNOSCAN 1; advanced picking is not checked here, unlike
        // statusValidation.
        boolean itemIsPicked = (ui.getStay() != null) && (ui.getStay().getStayType() == 1) && (ui.getStay().getStayNr() == 10);
        return itemIsPicked && (("25".equals(ui.getStatus().getCode()))
                || ("10".equals(ui.getStatus().getCode()) && returnToStockSettings.getSsCONFIRMPICKNOSCAN() == 1));
    }

    /**
     * Keeps a batch to one pool type, judged by the first scanned row. First type 0, 1 or 2
     * accepts only the same type, shows an error dialog otherwise and returns false. Any other
     * first type accepts everything, and an empty batch accepts the first item.
     */
    public static boolean checkAlreadyScannedItems(UniqueItem ui, List<DTOUniqueItemReturnToStock> rows) {

        if (rows.isEmpty()) {
            return true;
        }

        UniqueItem firstScannedItem = (rows.get(0)).getUniqueItem();
        if ((firstScannedItem.getPoolItem() == 0) && (ui.getPoolItem() != 0)) {
            JOptionPane.showMessageDialog(null, res.getString("msgErrorAcceptOnlyPickedItems"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if ((firstScannedItem.getPoolItem() == 1) && (ui.getPoolItem() != 1)) {
            JOptionPane.showMessageDialog(null, res.getString("msgErrorAcceptOnlyPoolItems"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if ((firstScannedItem.getPoolItem() == 2) && (ui.getPoolItem() != 2)) {
            JOptionPane.showMessageDialog(null, res.getString("msgErrorAcceptOnlyGarments"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Throws when any row in the batch already holds the same unique item ID.
     */
    public static void checkUniqueItemIdAlreadyInCurrentBatch(long uniqueItemId, List<DTOUniqueItemReturnToStock> rows) throws ScanException {

        if (rows.isEmpty()) {
            return;
        }
        for (DTOUniqueItemReturnToStock row : rows) {

            if (row.getUniqueItem().getID() == uniqueItemId) {
                throw new ScanException(res.getString("msgAlreadyScanned"));
            }
        }
    }

    /**
     * Same check on the primary ID string, compared with equals on each row's value.
     */
    public static void checkPrimaryIdAlreadyInCurrentBatch(String primaryId, List<DTOUniqueItemReturnToStock> rows) throws ScanException {

        if (rows.isEmpty()) {
            return;
        }
        for (DTOUniqueItemReturnToStock row : rows) {

            if (row.getUniqueItem().getPrimaryID().equals(primaryId)) {
                throw new ScanException(res.getString("msgIdCodeAlreadyScanned"));
            }
        }
    }

    /**
     * The server fills the DTO and may return a different instance, which replaces dtoUi.
     * Loss-charged items lose customer ownership; items with lease weeks get their related
     * customer loaded when none is set. The grade is computed with the default-grade setting
     * ignored. Any failure is handled and the DTO as it stands is returned, which is the caller's
     * own object if the fill call itself threw.
     */
    public static DTOUniqueItemReturnToStock getUniqueItemToReturnToStockOrRag(DTODialogInfo dialogInfo, DTOUniqueItemReturnToStock dtoUi) {
        try {
            dtoUi = ProxyAppServer.getInstance().getReturnToStockMgr(dialogInfo).fillDeterminedValues(dtoUi);
            final UniqueItem ui = dtoUi.getUniqueItem();

            if (isLossCharge(ui)) {
                ReturnToStockHelper.setItemLaundryOwned(ui);
            } else if (ReturnToStockHelper.hasLeaseWeeks(ui)) {
                if (dtoUi.getUniqueItem().getRelatedCustomer() == null) {
                    dtoUi.getUniqueItem().setRelatedCustomer(ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).getCustomerRelatedInfo(dtoUi.getUniqueItem().getCustomer().getID()));
                }
            }
            dtoUi.setReturnedQG(ReturnToStockHelper.determineReturnGrade(dtoUi.getUniqueItem(), dtoUi.getResidualPlpc(), true));
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        return dtoUi;
    }

    /**
     * Returns -1 unless the parent is the batch return-to-stock-or-rag dialog.
     */
    public static long getStockroomId(JABSPresentationObject parentPresentationObject) {
        if (parentPresentationObject instanceof JReturnToStockOrRagInBatch) {
            return ((JReturnToStockOrRagInBatch) parentPresentationObject).getStockroomId();
        }
        return -1;
    }

    /**
     * Radio-button group model with three options labelled no action, decrease max and generate
     * WO, in that order.
     */
    public static class ActionModel extends ABSRBBtnGroupModel {

        /**
         * Per-instance bundle, separate from the static res field, used only for the option
         * labels.
         */
        private ABSResourceBundle res = ABSResourceBundle.getBundle("ReturnToStock_Res");

        public ActionModel() {
            super();
            configureABSRBBtnGroup(new String[]{res.getString("lblNo_action"), //$NON-NLS-1$
                res.getString("lblDecrease_max"),//$NON-NLS-1$
                res.getString("lblGenerate_wo")});
        }
    }
}
