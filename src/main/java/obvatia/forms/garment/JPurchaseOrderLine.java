/*
 * Edits one purchase order line inside a dialog that holds a table of the order's lines, with the
 * order header supplied as the parent object. mapObjectToScreen fills the header, product,
 * quantity, confirmation, price and financial-export fields from the line and its header.
 * enableDisableControls then decides which fields are editable from the header status code, the
 * dialog mode and the installed modules, and mapScreenToObject copies the edits back before create
 * or store. Edits to product, size and quantities flow through determineSupplierProduct and the
 * recalculate methods, which look up the supplier product and its volume-discount price, counting
 * other table rows of the same supplier product. Out-of-service checks colour fields and switch
 * the parent dialog's save button, and the allowCancelButton flag, shared with
 * setSomethingChanged, stops the form being marked changed while saving is blocked.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.MarketSegment;
import obvatia.bl.garment.OOSRestriction;
import obvatia.bl.garment.PurchaseOrderHeader;
import obvatia.bl.garment.PurchaseOrderLine;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.StockroomOOSActions;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.price.IPOPrice;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductSizePerSupProduct;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.Supplier;
import obvatia.bl.product.SupplierProduct;
import obvatia.dto.TwoNumbersDTO;
import obvatia.forms.customer.MarketSegmentComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JABSTextArea;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Date;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner.DefaultEditor;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Presentation object for a single PurchaseOrderLine. Its widgets are created by jbInit through
 * initialize(), and mapObjectToScreen, enableDisableControls and every listener dereference them,
 * so layout must be built before any mapping. The parent data-entry form is cast to
 * JDataEntryDialog, and, when the out-of-service module is on, to
 * PurchaseOrderLinesTable.PurchaseOrderLinesDialog, so the form must be hosted by such a dialog.
 */
public class JPurchaseOrderLine extends JABSPresentationObject {
    /**
     * Bundle for labels and messages, loaded at the start of initialize(). TaxCodesCmbModel loads
     * it itself when it is still null, so that model also works if it is built before initialize()
     * has run.
     */
    protected transient ABSResourceBundle res;

    JABSFaddingLabel titlePurchaseOrderInformation;
    JLabel lblOrderingStockroom;
    JABSRedisplayField txtOrderingStockroom;
    JLabel lblSupplier;
    JABSRedisplayField txtSupplier;
    JLabel lblOrderNumber;
    JABSRedisplayField txtOrderNumber;
    JLabel lblOrderStatus;
    JABSRedisplayField txtOrderStatus;
    JLabel lblRequestedDeliveryDate;
    JABSDateField dfRequestedDeliveryDate;

    /**
     * Two radio buttons built by SupplierTypeRBtnModel, external at index 0 and internal at index
     * 1. mapObjectToScreen selects the header's purchase order type value and disables the group,
     * so it is display-only.
     */
    ABSRBBtnGroup rbSupplierType;

    JLabel lblPriority;
    JABSRedisplayField txtPriority;
    JLabel lblPriorityCategory;
    JABSRedisplayField txtPriorityCategory;

    JABSFaddingLabel titleProduct;
    JLabel lblProduct;
    protected JABSProductSearchField srfProduct;
    JLabel lblSize;
    SizeDefinitionComboBox cmbSize;
    JLabel lblQualityGrade;
    QualityGradeComboBox cmbQualityGrade;
    JLabel lblMarketSegment;
    MarketSegmentComboBox cmbMarketSegment;

    JTabbedPane tabbedPanel;

    JABSFaddingLabel titlePurchaseQuantities;
    JABSFaddingLabel titleConfirmation;
    JABSFaddingLabel titlePriceAmount;
    JABSFaddingLabel titleRemark;

    JLabel lblRequestedStock;
    JABSSpinField sfRequestedStock;
    JLabel lblRequestedDirectIssue;
    JABSRedisplayField txtRequestedDirectIssue;
    JLabel lblTotalRequested;
    JABSRedisplayField txtTotalRequested;
    JLabel lblCancelled;
    JABSSpinField sfCancelled;
    JLabel lblReceived;
    JABSRedisplayField txtReceived;
    JLabel lblToBeReceived;
    JABSRedisplayField txtToBeReceived;
    JLabel lblConfirmedAt;
    JABSDateField txtConfirmedAt;
    JLabel lblQuantityConfirmed;
    JABSSpinField txtQuantityConfirmed;
    JLabel lblConfirmationUser;
    JABSRedisplayField txtConfirmationUser;
    JLabel lblPurchasePrice;
    JABSRedisplayField txtCurrency;
    JABSRealTextField txtPurchasePrice;
    JLabel lblOrderAmount;
    JABSRedisplayField txtOrderAmount;

    JABSFaddingLabel titleSupplierProduct;
    JLabel lblProductCode;
    JABSStringTextField txtProductCode;
    JLabel lblSizeCode;
    JABSStringTextField txtSizeCode;
    JLabel lblDescription;
    JABSRedisplayField txtDescription;
    JLabel lblMinOrderQuantity;
    JABSRedisplayField txtMinOrderQuantity;
    JLabel lblBoxQuantity;
    JABSRedisplayField txtBoxQuantity;
    JLabel lblDeliveryTerm;
    JABSRedisplayField txtDeliveryTerm;
    JLabel lblSupplPurchasePrice;
    JABSRealTextField txtSupplPurchasePrice;
    /**
     * Code-unique flag of the line, stored as uniqueitem and used as Y or N in the work-order
     * lookup. determineSupplierProduct copies the supplier product's flag into it, and merchandise
     * type 4 forces it off and disabled.
     */
    JABSCheckBox cbUnique;

    JABSTextArea txtRemark;

    /**
     * Both tables receive this form as owner and are filled from the line in mapObjectToScreen
     * after the header has been attached to the line.
     */
    PurchaseOrderReceiveInStockTable receivedTable;
    PurchaseWorkOrderLinesTable workOrdersTable;
    /**
     * Number format for the order amount only. mapObjectToScreen fixes both its minimum and
     * maximum fraction digits to the currency's invoice amount decimals, so 36 prints as 36.00
     * with two decimals.
     */
    NumberFormat numberformat;

    /**
     * Supplier product found for the current product and size by determineSupplierProduct. It is
     * null when none exists or the lookup failed, and it drives the minimum quantity, box
     * rounding, volume-discount prices, export data and the matching of other rows in
     * getTotalRequested and verifyOtherLines.
     */
    SupplierProduct supplierProduct;
    /**
     * Parent header cached by mapObjectToScreen and re-read in validateObject. Most helpers
     * dereference it and its supplier without null checks, so they can only run after a mapping
     * has set it.
     */
    PurchaseOrderHeader po;

    /**
     * Mode and status flags computed by enableDisableControls from the dialog mode, the header
     * status code and the parent table class. They keep their values until the next call, and
     * verifyOtherLines, recalculateOrderedQuantity, recalculatePrices and the out-of-service code
     * read them.
     */
    boolean addOrDuplicateMode;
    boolean waitForApprove;
    boolean completeOrCancelStatus;
    boolean confirmMode;
    boolean sendOrConfirmStatus;
    /**
     * Taken from the header's stockroom. It is only assigned when that stockroom is non-null, so
     * otherwise it keeps the value from the previously shown line. actionProductSelected uses it
     * to decide whether merchandise type 4 may be ordered.
     */
    boolean stockRoomIsServiceEmblem;
    /**
     * True when the header has a customer. In an emblem stockroom this rejects merchandise type 4
     * in actionProductSelected.
     */
    boolean hasCustomerLinkID;

    /**
     * Product and size of the last server lookup in determineSupplierProduct. They let repeated
     * events for the same product or size skip the query, and mapObjectToScreen clears them so
     * every shown line gets a fresh lookup.
     */
    Product prevProduct;
    SizeDefinition prevSize;
    // Financial Interface
    JABSFaddingLabel titleFinExport;
    JLabel lblTaxCode;
    JLabel lblPacking;
    JLabel lblTurnOverGroup;

    /**
     * Option 0 maps to TAX_CODE_TAX and option 1 to TAX_CODE_RESALE through getTaxCode. The combo
     * is only placed on screen when the financial interface module is present.
     */
    JABSOptionsComboBox cmbTaxCodes;

    JABSRedisplayField txtPacking;
    JABSRedisplayField txtTurnoverGroup;

    /**
     * Tax codes stored on the line. In mapObjectToScreen any other stored value leaves the combo
     * selection as it was.
     */
    public static final String TAX_CODE_TAX = "T";
    public static final String TAX_CODE_RESALE = "R";

    // Work Orders
    WorkOrderLine internalWol;
    /**
     * True when the server database code equals the SMG customer code, compared without case. It
     * is recomputed on every mapObjectToScreen and lets such customers toggle the unique flag for
     * type-0 suppliers.
     */
    boolean isCustomerSMG;
    /**
     * Cleared when out-of-service rules block saving. While it is false, setSomethingChanged drops
     * true, so the blocked form is not marked as changed by later edits. mapObjectToScreen sets it
     * back to true for each line.
     */
    private boolean allowCancelButton = true;


    // Modules
    boolean hasFifo;
    /**
     * Module flags read once in initializeModules. jbInitOrderingInfoPanel adds the financial
     * export tab only when moduleFININTERFACEPOS is set, so the flags must be loaded before the
     * layout is built, as initialize() does.
     */
    boolean moduleFININTERFACEPOS;
    boolean modulePSPOOS;
    private boolean moduleERPINTEGRATION;
    boolean hasApparelInterface;
    boolean hasTransferStock;
    boolean hasAdvancedPurchasing;

    // Settings
    protected int ssUseSupplierModels;

    /**
     * Starts with an empty PurchaseOrderLine as the current object. The number format uses the
     * default locale and keeps its default fraction digits until a header with a currency is
     * mapped.
     */
    public JPurchaseOrderLine(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        setCurrentObject(new PurchaseOrderLine());
        numberformat = NumberFormat.getInstance();
    }

    /**
     * Fills the widgets from the line and its header taken from getParentObject, and returns with
     * nothing changed if either is null. The order matters. Sizes are refilled for the product
     * before the size is selected. Quantities are shown before enableDisableControls runs, and
     * that call sets addOrDuplicateMode before determineSupplierProduct and the export section
     * read it. The unique flag and remark are set after determineSupplierProduct so the line's
     * stored values win over the supplier product's. The out-of-service check runs last so its
     * colours and save-button state are not overwritten.
     */
    @Override
    protected void mapObjectToScreen(PersistentObject obj) {
        try {
            // Any exception from the database code lookup counts as not SMG rather than stopping
            // the mapping.
            isCustomerSMG =
                    CustomerCode.SMG.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
        } catch (Exception e) {
            isCustomerSMG = false;
        }
        po = (PurchaseOrderHeader) getParentObject();
        PurchaseOrderLine line = (PurchaseOrderLine) obj;

        if (po == null || line == null) {
            return;
        }
        // Sets the boolean allowCancelButton to true
        allowCancelButton = true;
        // Reset colors
        resetColors();
        // Remove previous items
        cmbSize.removeAllItems();
        // Set Stockroom
        StockRoom st = po.getStockRoom();
        if (st != null) {
            txtOrderingStockroom.setText(st.getCode(), st.getName());
            stockRoomIsServiceEmblem = st.isServiceEmblem();
        }
        hasCustomerLinkID = po.getCustomer() != null;
        // Set PO Number
        if (po.getPurchaseOrderNumber() > 0) {
            // An order without a positive number yet shows 0.
            txtOrderNumber.setText("" + po.getPurchaseOrderNumber());
        } else {
            txtOrderNumber.setText("0");
        }
        // Set status
        if (po.getStatus() != null && po.getStatus().getAllDescriptions() != null) {
            // Shows the status text in the current language, or an empty string when no
            // description exists for that language.
            txtOrderStatus.setText(
                    po.getStatus().getDescription(ABSSettings.getCurrentLanguage()) != null ? po.getStatus()
                           .getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "");
        } else {
            txtOrderStatus.setText("");
        }
        // Requested Delivery date
        dfRequestedDeliveryDate.setEnabled(false);
        if (po.getRequestedDate() != null) {
            dfRequestedDeliveryDate.setDate(po.getRequestedDate());
        } else {
            dfRequestedDeliveryDate.setDate(null);
        }
        // Supplier type
        rbSupplierType.setEnabled(false);
        rbSupplierType.setSelectedValue(po.getPurchaseorderType());
        // Priority
        if (ProxyAppServer.getInstance().getIntegerSettingValue("POAPPROVALRULE") != 1) {
            lblPriorityCategory.setVisible(false);
            txtPriorityCategory.setVisible(false);
        }
        if (po.getOrderPriority() != null) {
            txtPriority.setText(po.getOrderPriority().getCode(), (po.getOrderPriority()
                   .getDescription(ABSSettings.getCurrentLanguage()) != null
                            ? po.getOrderPriority()
                                   .getDescription(ABSSettings.getCurrentLanguage()).getDescription() : ""));
            // The priority colour is stored as a hexadecimal string and converted for the field
            // background. Without a priority the field takes this panel's background.
            txtPriority.setBackground(ABSStringUtils.getColorFromHexaValue(po.getOrderPriority().getPriorityColor()));
            // Priority Category
            txtPriorityCategory.setText(getCategoryDescription(po.getOrderPriority().getPurchaseCategory()));

        } else {
            txtPriority.setText("");
            txtPriority.setBackground(this.getBackground());
            txtPriorityCategory.setText("");
        }
        // Product
        mapObjectToScreenSearchProductControl(po);
        // Clearing these forces determineSupplierProduct, later in this method, to query the
        // server instead of returning early for the same product and size as the previous line.
        prevProduct = null;
        prevSize = null;
        srfProduct.setPersistentObject(line.getProduct());
        // Size
        if (line.getProduct() != null) {
            // A type-0 supplier with a buyer code other than AC (ignoring case) limits the sizes
            // to those listed for that supplier. A null buyer code, or any other supplier type,
            // shows the product's sizes through refreshWithoutStar.
            if (po.getSupplier() != null && po.getSupplier().getSupplierType() == 0 && po.getSupplier().getBuyerCode() != null && !po.getSupplier().getBuyerCode().equalsIgnoreCase("AC")) {
                cmbSize.refreshWithoutStarForExternalSupplier(line.getProduct().getID(), po.getSupplier().getID());
            } else {
                cmbSize.refreshWithoutStar(line.getProduct().getID());
            }
        }

        cmbSize.setSelectedItem(line.getSizeDefinition());
        cmbQualityGrade.refreshOnlyForNewAndUsed();
        boolean isAddMode = isAddMode();
        // New lines default to the grade returned by getQualityGradeForHighPriority(true, false).
        // Existing and duplicated lines show the grade stored on the line.
        if (isAddMode) {
            // Default value New
            QualityGrade qg = cmbQualityGrade.getQualityGradeForHighPriority(true, false);
            cmbQualityGrade.setSelectedItem(qg);
        } else {
            cmbQualityGrade.setSelectedItem(line.getQualityGrade());
        }

        // For an existing internal order this looks up the work order line with this line's
        // product, size, grade and unique flag, the PO number as reference and the header's
        // supplying stockroom. The first match goes into internalWol, which later sets the floor
        // of the cancelled spinner and can disable it. On failure the error is reported and
        // internalWol keeps its previous value.
        if (isModifyMode() && isInternalPo()) {
            try {
                // Find the matching work order line
                SelectionCriteria sc = new SelectionCriteria();

                sc.addCondition("product", SelectionCriteria.EQUAL, line.getProduct().getID(), SelectionCriteria.AND);
                sc.addCondition("sizeDefinition", SelectionCriteria.EQUAL, line.getSizeDefinition().getID(), SelectionCriteria.AND);
                sc.addCondition("qualityGrade", SelectionCriteria.EQUAL, line.getQualityGrade().getID(), SelectionCriteria.AND);
                // Work order lines hold the unique flag as the text Y or N.
                sc.addCondition("codeUniquely", SelectionCriteria.EQUAL, line.isUniqueitem() ? "Y" : "N", SelectionCriteria.AND);
                sc.addCondition("referenceNumber", SelectionCriteria.EQUAL,
                        Long.valueOf(po.getPurchaseOrderNumber()).toString(), SelectionCriteria.AND);
                sc.addCondition("processingstockroom_id", SelectionCriteria.EQUAL, po.getSupplyingStockroom().getID(), SelectionCriteria.AND);

                ArrayList<WorkOrderLine> allWol =
                        ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllWorkOrderLinesWithWOInfo(sc);

                if (allWol != null && !allWol.isEmpty()) {
                    internalWol = allWol.get(0);
                }
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        }

        // Qty
        sfRequestedStock.setIntValue(line.getQuantityOrderedStock());
        txtRequestedDirectIssue.setText(String.valueOf(line.getQuantityOrderedDirrectIssue()));
        txtTotalRequested.setText(String.valueOf(line.getQuantityOrdered()));

        // Cancellation ranges from 0 up to the total ordered. With transfer stock and a work order
        // that already cancelled some quantity, that quantity becomes the floor. For example,
        // ordered 10 and work order cancelled 3 gives the range 3 to 10.
        sfCancelled.setMinMaxValues(0, line.getQuantityOrdered());
        if (hasTransferStock && internalWol != null && internalWol.getQuantityCancelled() != 0) {
            sfCancelled.setMinMaxValues(internalWol.getQuantityCancelled(), line.getQuantityOrdered());
        }
        sfCancelled.setIntValue(line.getQuantityCancelled());
        txtReceived.setText(String.valueOf(line.getQuantityReceived()));

        // Remaining = ordered − received − cancelled, floored at zero. For example, ordered 10,
        // received 8 and cancelled 4 gives −2, which is shown as 0.
        int toBeReceived = line.getQuantityOrdered() - line.getQuantityReceived() - line.getQuantityCancelled();
        txtToBeReceived.setText("" + (toBeReceived >= 0 ? toBeReceived : 0));

        txtConfirmedAt.setDate(line.getConfirmedDate());
        txtQuantityConfirmed.setIntValue(line.getQuantityConfirmed());
        txtConfirmationUser.setText(ProxyAppServer.getInstance().getSysUserName(line.getConfirmationUser_id()));
        // Price and amount
        if (po.getCurrency() != null) {
            txtCurrency.setText(po.getCurrency().getCode());
            numberformat.setMaximumFractionDigits(po.getCurrency().getInvoiceAmountDecimals());
            numberformat.setMinimumFractionDigits(po.getCurrency().getInvoiceAmountDecimals());
            txtPurchasePrice.setFractionDigits(po.getCurrency().getDecimals());
            txtSupplPurchasePrice.setFractionDigits(po.getCurrency().getDecimals());
        }
        // A new line starts at price 0. determineSupplierProduct fills the volume price later in
        // this method when a supplier product is found.
        if (isAddMode) {
            txtPurchasePrice.setValue(0);
        } else {
            txtPurchasePrice.setValue(line.getPurchasePrice());
        }
        // Amount = (ordered − cancelled) × stored price, for example (10 − 2) × 4.50 = 36.00 with
        // two invoice decimals. It uses the line's stored price even in add mode, where the field
        // was just set to 0.
        txtOrderAmount.setText(numberformat
               .format((line.getQuantityOrdered() - line.getQuantityCancelled()) * line.getPurchasePrice()));
        // Ordering Info
        txtProductCode.setText(line.getSupplierProductCode());
        txtSizeCode.setText(line.getSupplierSizeCode());
        cbUnique.setEnabled(true);
        // Must precede determineSupplierProduct, because it sets addOrDuplicateMode, which decides
        // whether supplier data overwrites the codes, quantity and price.
        enableDisableControls();
        determineSupplierProduct(line.getProduct(), line.getSizeDefinition());
        // determineSupplierProduct has just copied the supplier product's unique flag, so the flag
        // stored on the line is applied afterwards and wins.
        cbUnique.setSelected(line.isUniqueitem());
        // Likewise overrides the supplier product's remark that determineSupplierProduct wrote
        // into the field.
        txtRemark.setText(line.getRemark());
        // Receive in stock table
        line.setPurchaseOrderHeader(po);
        receivedTable.populate(line);
        // Work orders
        workOrdersTable.populate(line);

        // The tax code stays editable and required only while the line has no export date, or its
        // export date equals the application's maximum timestamp. Any other date locks it and
        // drops the requirement.
        if (moduleFININTERFACEPOS) {
            // Tax Code
            if (line.getFinExpDate() == null
                    || ABSDateUtils.compareTimestamps(line.getFinExpDate(), ABSDateUtils.getABSMaxTimestamp(),
                            false) == 0) {
                cmbTaxCodes.setEnabled(canEnable());
                cmbTaxCodes.setNotNull(true);
            } else {
                cmbTaxCodes.setEnabled(false);
                cmbTaxCodes.setNotNull(false);
            }

            // A stored code selects its option. Without a stored code, an editable combo defaults
            // to Tax and a locked one is emptied.
            if (line.getTaxCode() != null) {
                if (line.getTaxCode().equals(TAX_CODE_TAX)) {
                    cmbTaxCodes.setSelectedOption(0);
                }
                if (line.getTaxCode().equals(TAX_CODE_RESALE)) {
                    cmbTaxCodes.setSelectedOption(1);
                }
            } else {
                if (cmbTaxCodes.isEnabled()) {
                    cmbTaxCodes.setSelectedOption(0);
                } else {
                    cmbTaxCodes.clearField();
                }
            }

            // Packing Field
            // Turnover Group Field
            if (addOrDuplicateMode) {
                if (supplierProduct != null) {
                    txtPacking.setText(getPackingValue(supplierProduct.getPacking()));
                    if (supplierProduct.getTurnoverGroup() != null) {
                        txtTurnoverGroup.setText(supplierProduct.getTurnoverGroup().getCode(),
                                supplierProduct.getTurnoverGroup().getDescription(
                                        ABSSettings.getCurrentLanguage()) != null
                                                ? supplierProduct.getTurnoverGroup()
                                                       .getDescription(ABSSettings.getCurrentLanguage()).getDescription()
                                                : "");
                    } else {
                        txtTurnoverGroup.clearField();
                    }
                }
            } else {
                txtPacking.setText(getPackingValue(line.getPacking()));
                if (line.getTurnoverGroup() != null) {
                    txtTurnoverGroup.setText(line.getTurnoverGroup().getCode(),
                            line.getTurnoverGroup().getDescription(ABSSettings.getCurrentLanguage()) != null
                                    ? line.getTurnoverGroup()
                                           .getDescription(ABSSettings.getCurrentLanguage()).getDescription()
                                    : "");
                } else {
                    txtTurnoverGroup.clearField();
                }
            }
        }

        // Market Segment
        cmbMarketSegment.setVisible(isCmbMarketSegmentVisible());
        lblMarketSegment.setVisible(isCmbMarketSegmentVisible());
        if (cmbMarketSegment.isVisible()) {
            cmbMarketSegment.refresh(true);
            cmbMarketSegment.setNotNull(true);
            cmbMarketSegment.setSelectedItem(line.getMarketSegment());
            // In add mode the combo's default entry replaces the line's value only when that entry
            // is flagged as default for internal orders.
            if (isAddMode) {
                MarketSegment firstMarketSegment = cmbMarketSegment.getDefaultSelectedPO();
                if (firstMarketSegment.isDefaultForInternalPO()) {
                    cmbMarketSegment.setSelectedItem(firstMarketSegment);
                }
            }
        } else {
            cmbMarketSegment.setNotNull(false);
        }

        // Runs last so its colours, stock-field state and save-button state are not undone by the
        // enabling code above.
        actionCheckOutOfService();
    }

    /**
     * Copies the editable widgets back onto the line and reattaches the parent header. The total
     * ordered is parsed from the display field that recalculateOrderedQuantity keeps current, and
     * it is left as it was when that field is empty. Fields that are read-only here, such as the
     * direct-issue quantity and received quantity, are not written.
     */
    @Override
    protected void mapScreenToObject(PersistentObject obj) {
        PurchaseOrderLine line = (PurchaseOrderLine) obj;
        // Set Parent Object
        PurchaseOrderHeader poh = (PurchaseOrderHeader) getParentObject();
        line.setPurchaseOrderHeader(poh);
        line.setProduct(srfProduct.getSelectedProduct());
        line.setSizeDefinition((SizeDefinition) cmbSize.getSelectedItem());
        line.setQualityGrade((QualityGrade) cmbQualityGrade.getSelectedItem());
        line.setQuantityOrderedStock(sfRequestedStock.getIntValue());
        if (!("".equals(txtTotalRequested.getText()))) {
            line.setQuantityOrdered(Integer.parseInt(txtTotalRequested.getText()));
        }
        line.setQuantityCancelled(sfCancelled.getIntValue());
        line.setPurchasePrice(txtPurchasePrice.getValue());
        line.setSupplierProductCode(txtProductCode.getText());
        line.setSupplierSizeCode(txtSizeCode.getText());
        line.setUniqueitem(cbUnique.isSelected());
        line.setRemark(txtRemark.getText());
        // in confirm Orders
        if (confirmMode && ABSDateUtils.compareSQLDates(txtConfirmedAt.getSQLDate(),
                ABSDateUtils.getABSMaxDate()) != 0) {
            line.setConfirmedDate(txtConfirmedAt.getSQLDate());
            line.setQuantityConfirmed(txtQuantityConfirmed.getIntValue());
            line.setConfirmationUser_id(ProxyAppServer.getInstance().getSysUserProfile().getID());
        }

        // Packing and turnover group are copied from the supplier product only for new or
        // duplicated lines. Existing lines keep the values they were saved with.
        if (moduleFININTERFACEPOS) {
            line.setTaxCode(getTaxCode(cmbTaxCodes.getSelectedOption()));
            if (addOrDuplicateMode && supplierProduct != null) {
                line.setTurnoverGroup(supplierProduct.getTurnoverGroup());
                line.setPacking(supplierProduct.getPacking());
            }
        }

        // Duplicated lines are flagged for insert with ID −1, so saving creates a new record
        // instead of updating the source line.
        if (addOrDuplicateMode) {
            line.setDbFlag('I');
            line.setID(-1);
        }
        // Market Segment
        if (cmbMarketSegment.isVisible()) {
            line.setMarketSegment((MarketSegment) cmbMarketSegment.getSelectedItem());
        } else {
            line.setMarketSegment(null);
        }
    }

    /**
     * Sets up product search from the header's supplier. Type 0 filters to that supplier's
     * products. Type 1 turns on the active-on-stock filter and the passive-stock search and passes
     * −1 as supplier. Other types change no filters. Without a supplier the filter is set to 0 and
     * a message is shown.
     */
    protected void mapObjectToScreenSearchProductControl(PurchaseOrderHeader po) {
        if (po.getSupplier() != null) {
            txtSupplier.setText("" + po.getSupplier().getSupplierNumber(), po.getSupplier().getName());
            if (po.getPurchaseorderType() == 0) {
                mapObjectToScreenSearchProductControlSpecific(po.getSupplier().getID());
                srfProduct.setFilterForActiveOnStockProduct(false);
                srfProduct.setSearchForRecordPassiveStock(false);
            } else if (po.getPurchaseorderType() == 1) {
                srfProduct.setFilterForActiveOnStockProduct(true);
                srfProduct.setSearchForRecordPassiveStock(true);
                mapObjectToScreenSearchProductControlSpecific(-1);
            }
        } else {
            txtSupplier.setText("");
            srfProduct.setFilterForSupplierProduct(0);
            JOptionPane.showMessageDialog(this, (res.getString("msgStockroomSupplier")));
        }
    }

    /**
     * Extension point for the supplier filter; mapObjectToScreenSearchProductControl passes the
     * supplier ID for type 0 and −1 for type 1.
     */
    protected void mapObjectToScreenSearchProductControlSpecific(long id) {
        srfProduct.setFilterForSupplierProduct(id);
    }

    /**
     * Derives the mode and status flags, stores them in fields for the listeners and save logic,
     * then enables widgets from them. It needs po with a non-null status and supplier, and a
     * JDataEntryDialog as the parent form.
     */
    protected void enableDisableControls() {
        addOrDuplicateMode = isAddMode() || isDuplicateMode();
        boolean modifyMode = isModifyMode();
        // waitForApprove needs status code 05 and full access. newStatus needs 10 and full access.
        // inProgress covers 10, 20, 25 and 30, sendOrConfirmStatus covers 20 and 25, and
        // completeOrCancelStatus covers 40 and 50.
        waitForApprove =
                po.getStatus().getCode().equals("05")
                        && hasFullAccess();
        boolean inProgress =
                po.getStatus().getCode().equals("10") || po.getStatus().getCode().equals(
                        "20") || po.getStatus().getCode().equals(
                                "25") || po.getStatus().getCode().equals(
                                        "30");
        boolean newStatus =
                po.getStatus().getCode().equals("10")
                        && hasFullAccess();
        sendOrConfirmStatus = po.getStatus().getCode().equals("20")
                || po.getStatus().getCode().equals("25");
        completeOrCancelStatus = po.getStatus().getCode().equals("40")
                || po.getStatus().getCode().equals("50");
        // Confirm mode is detected by the exact class of the dialog's table panel, so a subclass
        // of ConfirmPurchaseOrderLinesTable would not count.
        confirmMode = ((JDataEntryDialog) getParentDataEntryForm()).getTablePanel()
               .getClass() == ConfirmPurchaseOrderLinesTable.class;

        // Product, size and grade can only change on new or duplicated lines. Existing lines keep
        // their identity.
        srfProduct.setEnabled(addOrDuplicateMode);
        cmbSize.setEnabled(addOrDuplicateMode);
        cmbQualityGrade.setEnabled(addOrDuplicateMode);
        sfRequestedStock.setEnabled((addOrDuplicateMode || waitForApprove));
        // Without the apparel interface, existing lines can be cancelled in any in-progress
        // status. With it, only when newStatus holds.
        sfCancelled.setEnabled((!hasApparelInterface && modifyMode && inProgress)
                || (hasApparelInterface && modifyMode && newStatus));
        try {
            // With transfer stock and a linked work order, cancelling is further disabled unless
            // that work order's status code is 30. A failed status query is reported and leaves
            // the enabling from the line above.
            if (hasTransferStock && internalWol != null && !ProxyAppServer.getInstance()
                   .getGarmentMgr(getDialogInfo()).getWorkOrderStatus(internalWol.getWorkOrder().getID()).getCode()
                   .equalsIgnoreCase("30")) {
                sfCancelled.setEnabled(false);
            }
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        // The price can be edited on new and duplicated lines, while waiting for approval, in the
        // confirmation table with FIFO valuation, or in the confirmation table when the status is
        // 20 or 25.
        txtPurchasePrice.setEnabled(addOrDuplicateMode || waitForApprove || (hasFifo && confirmMode)
                || (sendOrConfirmStatus && confirmMode));
        txtConfirmedAt.setEnabled(confirmMode);
        // The confirmed quantity needs confirm mode and a real confirmation date, meaning not null
        // and not the application's maximum date. actionConfirmDateChanged applies the same test
        // when the date changes.
        txtQuantityConfirmed.setEnabled(confirmMode && txtConfirmedAt.getSQLDate() != null && (ABSDateUtils
               .compareSQLDates(txtConfirmedAt.getSQLDate(), ABSDateUtils.getABSMaxDate()) != 0));
        // Supplier codes can be edited, and then the product code is required, on new and
        // duplicated lines, while waiting for approval, or under newStatus.
        txtProductCode.setEnabled(addOrDuplicateMode || waitForApprove || newStatus);
        txtProductCode.setNotNull(txtProductCode.isEnabled());
        txtSizeCode.setEnabled(addOrDuplicateMode || waitForApprove || newStatus);
        // Should be not null, except in case of external PO
        txtSizeCode.setNotNull(txtSizeCode.isEnabled() && po.getPurchaseorderType() != 0);

        // SMG customers may also toggle the unique flag for type-0 suppliers unless the status is
        // 40 or 50.
        boolean enableForSMG = isCustomerSMG && !completeOrCancelStatus
                && po.getSupplier().getSupplierType() == 0;
        cbUnique.setEnabled(addOrDuplicateMode || waitForApprove || enableForSMG);

        // The supplier price is display-only and is filled from the supplier product's
        // volume-discount prices.
        txtSupplPurchasePrice.setEnabled(false);

        // Service emblems can only have code unique off
        if (srfProduct.getSelectedProduct() != null
                && srfProduct.getSelectedProduct().getTypeOfMerchandise() == 4) {
            cbUnique.setSelected(false);
            cbUnique.setEnabled(false);
        }

        // Do not allow order OOS items
        if (modulePSPOOS) {
            // Reads the ordering stockroom's restriction for OOS action 4. Saving and change
            // tracking stay allowed only when a restriction exists and its ID is not 2, so a
            // stockroom without one (−1) also disables the save button. When that happens, the
            // setSomethingChanged(true) below is dropped, because allowCancelButton has just been
            // cleared. Restriction 5 leaves the stock field as it is, and any other non-block
            // value restores its enabling and default colours.
            OOSRestriction oosRestriction =
                    getStockRoomOOSRestriction(po.getStockRoom().getID(), 4L);
            boolean b = (oosRestriction != null && oosRestriction.getID() != 2);

            ((PurchaseOrderLinesTable.PurchaseOrderLinesDialog) getParentDataEntryForm()).getBtnSave()
                   .setEnabled(b);
            ((PurchaseOrderLinesTable.PurchaseOrderLinesDialog) getParentDataEntryForm()).getBtnSave()
                   .setAllowsEnabled(b);
            this.allowCancelButton = b;
            int restriction = oosRestriction != null ? (int) oosRestriction.getID() : -1;

            if (restriction == 2) { // Block
                sfRequestedStock.setEnabled(false);
                DefaultEditor editor = (DefaultEditor) sfRequestedStock.getEditor();
                editor.getTextField().setBackground(ABSStyleProperties.NEW_RED_COLOR);
                editor.getTextField().setForeground(Color.WHITE);
            } else if (restriction != 5) {
                sfRequestedStock.setEnabled((addOrDuplicateMode || waitForApprove));
                setSomethingChanged(true);
                DefaultEditor editor = (DefaultEditor) sfRequestedStock.getEditor();
                editor.getTextField().setBackground(cmbSize.getBackground());
                editor.getTextField().setForeground(Color.BLACK);
            }
        }
    }

    /**
     * Fetches the line with the given ID from the server's garment manager.
     */
    @Override
    public PersistentObject load(long id) throws Exception {
        return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getPurchaseOrderLine(id);
    }

    /**
     * Takes model row indices of other lines, copies this form's price onto each row's object and
     * pushes the object back into the table model, then appends the current line. With storeInDB
     * true all of them go to the server in one storePurchaseOrdersLines call; with false only the
     * table rows change. For example, rows [2, 5] lead to three lines: rows 2 and 5 plus the
     * current one.
     */
    public void storeAllLines(List<Integer> lines, boolean storeInDB) throws Exception {
        ArrayList<PurchaseOrderLine> purchaseOrderLines = new ArrayList<>();
        for (Iterator<Integer> it = lines.iterator(); it.hasNext();) {
            int row = it.next();
            PurchaseOrderLine pol = (PurchaseOrderLine) ((JDataEntryDialog) getParentDataEntryForm()).getTablePanel()
                   .getTableModel().getObjectAt(row);
            pol.setPurchasePrice(txtPurchasePrice.getValue());
            ((JDataEntryDialog) getParentDataEntryForm()).getTablePanel().getTableModel().updateObject(row, pol);
            purchaseOrderLines.add(pol);
        }
        // also add current object
        purchaseOrderLines.add((PurchaseOrderLine) getCurrentObject());
        if (storeInDB) {
            ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).storePurchaseOrdersLines(purchaseOrderLines);
        }
    }

    /**
     * If verifyOtherLines returns rows of the same supplier product with a different price that
     * the user agreed to align, everything is saved through storeAllLines. Otherwise only the
     * current line is updated on the server.
     */
    @Override
    public void store() throws Exception {
        List<Integer> lines = verifyOtherLines();
        if (lines != null && !lines.isEmpty()) {
            storeAllLines(lines, true);
        } else {
            ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                       .updatePurchaseOrderLine((PurchaseOrderLine) getCurrentObject());
        }
    }

    /**
     * Adds a new line and stores the server-assigned ID on it. The multi-line path sends the
     * current line together with the aligned rows through storePurchaseOrdersLines and does not
     * set an ID here.
     */
    @Override
    public void create() throws Exception {
        List<Integer> lines = verifyOtherLines();
        if (lines != null && !lines.isEmpty()) {
            storeAllLines(lines, true);
        } else {
            PurchaseOrderLine pol = (PurchaseOrderLine) getCurrentObject();
            pol.setID(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).addPurchaseOrderLine(pol));
        }
    }

    @Override
    public void remove() throws Exception {
    }

    /**
     * initialize() creates every widget first, because the panel builders only place existing
     * components. The header goes at the top and five tabs go in the centre, in the order
     * quantities, ordering info, remark, received, work orders. selectTab indices follow that
     * order.
     */
    @Override
    protected void jbInit() {
        initialize();

        ABSGridBagPanel headerPanel = jbInitHeaderPanel();
        JPanel orderingQuantitiesPanel = jbInitOrderingQuantitiesPanel();
        JPanel orderingInfoPanel = jbInitOrderingInfoPanel();
        JPanel remarkPanel = jbInitRemarkPanel();

        tabbedPanel = new JTabbedPane();
        tabbedPanel.addTab(res.getString("titlePurchaseQuantities_Text"), orderingQuantitiesPanel);
        tabbedPanel.addTab(res.getString("tabOrdering_Info"), orderingInfoPanel);
        tabbedPanel.addTab(res.getString("titleRemark"), remarkPanel);
        tabbedPanel.addTab(res.getString("tabReceived"), receivedTable);
        tabbedPanel.addTab(res.getString("tabWork_Orders"), workOrdersTable);

        setLayout(new BorderLayout());
        add(headerPanel, BorderLayout.NORTH);
        add(tabbedPanel, BorderLayout.CENTER);
    }

    /**
     * The grid has six columns. The row counter is advanced on the last component of each row, so
     * each group of calls forms one row. The supplier-type buttons sit in columns 5 and 6 of the
     * supplier row.
     */
    protected ABSGridBagPanel jbInitHeaderPanel() {
        ABSGridBagPanel headerPanel = new ABSGridBagPanel(getDialogInfo());
        int line = 1;
        headerPanel.addFilledComponent(titlePurchaseOrderInformation, line++, 1, 6, 1, GridBagConstraints.HORIZONTAL);

        headerPanel.addComponent(lblOrderingStockroom, line, 1);
        headerPanel.addFilledComponent(txtOrderingStockroom, line, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        headerPanel.addComponent(lblRequestedDeliveryDate, line, 5);
        headerPanel.addFilledComponent(dfRequestedDeliveryDate, line++, 6, 1, 1, GridBagConstraints.HORIZONTAL);

        headerPanel.addComponent(lblSupplier, line, 1);
        headerPanel.addFilledComponent(txtSupplier, line, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        headerPanel.addComponent(rbSupplierType.getRBButton(0), line, 5);
        headerPanel.addFilledComponent(rbSupplierType.getRBButton(1), line++, 6, 1, 1, GridBagConstraints.HORIZONTAL);

        headerPanel.addComponent(lblOrderNumber, line, 1);
        headerPanel.addComponent(txtOrderNumber, line, 2, 3, 1);
        headerPanel.addComponent(lblPriority, line, 5);
        headerPanel.addFilledComponent(txtPriority, line++, 6, 1, 1, GridBagConstraints.HORIZONTAL);

        headerPanel.addComponent(lblOrderStatus, line, 1);
        headerPanel.addComponent(txtOrderStatus, line, 2, 3, 1);
        headerPanel.addComponent(lblPriorityCategory, line, 5);
        headerPanel.addFilledComponent(txtPriorityCategory, line++, 6, 1, 1, GridBagConstraints.HORIZONTAL);

        headerPanel.addFilledComponent(titleProduct, line++, 1, 6, 1, GridBagConstraints.HORIZONTAL);

        headerPanel.addFilledComponent(lblProduct, line, 1, 1, 1, GridBagConstraints.HORIZONTAL);
        headerPanel.addFilledComponent(srfProduct, line++, 2, 4, 1, GridBagConstraints.HORIZONTAL);

        headerPanel.addComponent(lblSize, line, 1);
        headerPanel.addComponent(cmbSize, line++, 2, 1, 1);

        headerPanel.addComponent(lblQualityGrade, line, 1);
        headerPanel.addFilledComponent(cmbQualityGrade, line++, 2, 3, 1, GridBagConstraints.HORIZONTAL);

        headerPanel.addComponent(lblMarketSegment, line, 1);
        headerPanel.addFilledComponent(cmbMarketSegment, line++, 2, 1, 1, GridBagConstraints.HORIZONTAL);

        return headerPanel;
    }

    /**
     * Quantities take columns 1 and 2, and confirmation and price take columns 3 to 6. The grid is
     * placed at BorderLayout.NORTH so it keeps its preferred height instead of stretching with the
     * tab.
     */
    protected JPanel jbInitOrderingQuantitiesPanel() {
        ABSGridBagPanel orderingQuantitiesPanel = new ABSGridBagPanel(getDialogInfo());

        int line = 1;
        orderingQuantitiesPanel.addFilledComponent(titlePurchaseQuantities, line, 1, 2, 1, GridBagConstraints.HORIZONTAL);
        orderingQuantitiesPanel.addFilledComponent(titleConfirmation, line++, 3, 4, 1, GridBagConstraints.HORIZONTAL);

        orderingQuantitiesPanel.addComponent(lblRequestedStock, line, 1);
        orderingQuantitiesPanel.addComponent(sfRequestedStock, line, 2, 1, 1);
        orderingQuantitiesPanel.addComponent(lblConfirmedAt, line, 3, 2, 1);
        orderingQuantitiesPanel.addComponent(txtConfirmedAt, line++, 5, 1, 1);

        orderingQuantitiesPanel.addComponent(lblRequestedDirectIssue, line, 1);
        orderingQuantitiesPanel.addComponent(txtRequestedDirectIssue, line, 2, 1, 1);
        orderingQuantitiesPanel.addComponent(lblQuantityConfirmed, line, 3, 2, 1);
        orderingQuantitiesPanel.addComponent(txtQuantityConfirmed, line++, 5, 1, 1);

        orderingQuantitiesPanel.addComponent(lblTotalRequested, line, 1);
        orderingQuantitiesPanel.addComponent(txtTotalRequested, line, 2, 1, 1);
        orderingQuantitiesPanel.addComponent(lblConfirmationUser, line, 3, 2, 1);
        orderingQuantitiesPanel.addComponent(txtConfirmationUser, line++, 5, 2, 1);

        orderingQuantitiesPanel.addComponent(lblCancelled, line, 1);
        orderingQuantitiesPanel.addComponent(sfCancelled, line, 2, 1, 1);
        orderingQuantitiesPanel.addFilledComponent(titlePriceAmount, line++, 3, 4, 1, GridBagConstraints.HORIZONTAL);

        orderingQuantitiesPanel.addComponent(lblReceived, line, 1);
        orderingQuantitiesPanel.addComponent(txtReceived, line, 2, 1, 1);
        orderingQuantitiesPanel.addComponent(lblPurchasePrice, line, 3);
        orderingQuantitiesPanel.addComponent(txtPurchasePrice, line, 5, 2, 1);
        orderingQuantitiesPanel.addComponent(txtCurrency, line++, 6, 1, 1);

        orderingQuantitiesPanel.addComponent(lblToBeReceived, line, 1);
        orderingQuantitiesPanel.addComponent(txtToBeReceived, line, 2, 1, 1);
        orderingQuantitiesPanel.addComponent(lblOrderAmount, line, 3);
        orderingQuantitiesPanel.addComponent(txtOrderAmount, line++, 5, 2, 1);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(orderingQuantitiesPanel, BorderLayout.NORTH);
        return panel;
    }

    /**
     * Nested tabs. Supplier product information is always added; the export panel is built every
     * time but only added as a tab with the financial interface module.
     */
    protected JPanel jbInitOrderingInfoPanel() {
        JPanel dummyPanel = new JPanel(new BorderLayout());
        JTabbedPane orderingTabbedPane = new JTabbedPane();
        JPanel supplierProductInfoPanel = jbInitSupplierProductInfoPanel();
        JPanel exportFinancialInfoPanel = jbInitExportFinancialInfo();

        orderingTabbedPane.add(res.getString("titleSupplierProductInformation"), supplierProductInfoPanel);
        if (moduleFININTERFACEPOS) {
            orderingTabbedPane.add(res.getString("titleExportFinantialInfo"), exportFinancialInfoPanel);
        }

        dummyPanel.add(orderingTabbedPane, BorderLayout.NORTH);
        return dummyPanel;
    }

    /**
     * One row per supplier-product attribute, with paired fields on the minimum-quantity and
     * box-quantity rows. The unique checkbox spans columns 2 to 4 on the last row.
     */
    protected JPanel jbInitSupplierProductInfoPanel() {
        ABSGridBagPanel supplierProductInfoPanel = new ABSGridBagPanel(getDialogInfo());

        int line = 1;
        supplierProductInfoPanel.addFilledComponent(titleSupplierProduct, line++, 1, 4, 1, GridBagConstraints.HORIZONTAL);

        supplierProductInfoPanel.addComponent(lblProductCode, line, 1);
        supplierProductInfoPanel.addFilledComponent(txtProductCode, line++, 2, 3, 1, GridBagConstraints.HORIZONTAL);

        supplierProductInfoPanel.addComponent(lblSizeCode, line, 1);
        supplierProductInfoPanel.addFilledComponent(txtSizeCode, line++, 2, 3, 1, GridBagConstraints.HORIZONTAL);

        supplierProductInfoPanel.addComponent(lblDescription, line, 1);
        supplierProductInfoPanel.addFilledComponent(txtDescription, line++, 2, 3, 1, GridBagConstraints.HORIZONTAL);

        supplierProductInfoPanel.addComponent(lblMinOrderQuantity, line, 1);
        supplierProductInfoPanel.addComponent(txtMinOrderQuantity, line, 2, 1, 1);
        supplierProductInfoPanel.addComponent(lblDeliveryTerm, line, 3);
        supplierProductInfoPanel.addComponent(txtDeliveryTerm, line++, 4);

        supplierProductInfoPanel.addComponent(lblBoxQuantity, line, 1);
        supplierProductInfoPanel.addComponent(txtBoxQuantity, line, 2, 1, 1);
        supplierProductInfoPanel.addComponent(lblSupplPurchasePrice, line, 3);
        supplierProductInfoPanel.addComponent(txtSupplPurchasePrice, line++, 4);

        supplierProductInfoPanel.addComponent(cbUnique, line++, 2, 3, 1);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(supplierProductInfoPanel, BorderLayout.NORTH);
        return panel;
    }

    /**
     * Tax code and packing share one row, and turnover group spans the next. The widgets come from
     * initializeExportFinancialInfoPanel.
     */
    protected JPanel jbInitExportFinancialInfo() {
        ABSGridBagPanel exportFinancialInfoPanel = new ABSGridBagPanel(getDialogInfo());

        int line = 1;
        exportFinancialInfoPanel.addFilledComponent(titleFinExport, line++, 1, 4, 1, GridBagConstraints.HORIZONTAL);

        exportFinancialInfoPanel.addComponent(lblTaxCode, line, 1);
        exportFinancialInfoPanel.addComponent(cmbTaxCodes, line, 2);

        exportFinancialInfoPanel.addComponent(lblPacking, line, 3);
        exportFinancialInfoPanel.addComponent(txtPacking, line++, 4);

        exportFinancialInfoPanel.addComponent(lblTurnOverGroup, line, 1);
        exportFinancialInfoPanel.addFilledComponent(txtTurnoverGroup, line++, 2, 3, 1, GridBagConstraints.HORIZONTAL);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(exportFinancialInfoPanel, BorderLayout.NORTH);
        return panel;
    }

    /**
     * The remark area fills its cell in both directions under the title.
     */
    protected JPanel jbInitRemarkPanel() {
        ABSGridBagPanel remarkPanel = new ABSGridBagPanel(getDialogInfo());
        remarkPanel.addFilledComponent(titleRemark, 1, 1, 4, 1, GridBagConstraints.HORIZONTAL);
        remarkPanel.addFilledComponent(txtRemark, 2, 1, 4, 1, GridBagConstraints.BOTH);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(remarkPanel, BorderLayout.NORTH);
        return panel;
    }

    /**
     * Loads the bundle and module flags before creating widgets, because widget setup reads res
     * and jbInit's layout reads the flags.
     */
    protected void initialize() {
        res = ABSResourceBundle.getBundle("PurchaseOrder_Res");
        initializeModules();

        initializeHeaderPanel();
        initializeOrderingQuantitiesPanel();
        initializeOrderingInfoPanel();
        initializeRemarkPanel();
        initializeReceivedTablePanel();
        initializeWorkOrdersTablePanel();
    }

    /**
     * Reads module licences and the USESUPPLIERMODELS setting from the server once per form.
     */
    protected void initializeModules() {
        hasFifo = ProxyAppServer.getInstance().hasModule(ABSModules.FIFOVALUATION);
        hasApparelInterface = ProxyAppServer.getInstance().hasModule(ABSModules.APPARELINTERFACE);
        hasTransferStock = ProxyAppServer.getInstance().hasModule(ABSModules.TRANSFERSTOCK);
        moduleFININTERFACEPOS = ProxyAppServer.getInstance().hasModule(ABSModules.FININTERFACEPOS);
        moduleERPINTEGRATION = ProxyAppServer.getInstance().hasModule(ABSModules.ERPINTEGRATION);
        modulePSPOOS = ProxyAppServer.getInstance().hasModule(ABSModules.PSPOOS);
        ssUseSupplierModels = ProxyAppServer.getInstance().getIntegerSettingValue("USESUPPLIERMODELS");
        hasAdvancedPurchasing = ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPURCHASING);
    }

    /**
     * Creates the header widgets and wires their listeners: product changes go to
     * actionProductSelected, size changes to actionSizeSelected, and grade changes to
     * actionCheckOutOfService.
     */
    protected void initializeHeaderPanel() {
        titlePurchaseOrderInformation = new JABSFaddingLabel();
        titlePurchaseOrderInformation.setText(res.getString("titlePurchaseOrderInformation"));

        lblOrderingStockroom = new JLabel();
        lblOrderingStockroom.setText(res.getString("lblOrderingStockroom"));
        txtOrderingStockroom = new JABSRedisplayField();
        txtOrderingStockroom.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        lblSupplier = new JLabel();
        lblSupplier.setText(res.getString("lblSupplier_Text1"));
        txtSupplier = new JABSRedisplayField();
        txtSupplier.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        lblOrderNumber = new JLabel();
        lblOrderNumber.setText(res.getString("lblOrderNumber_Text1"));
        txtOrderNumber = new JABSRedisplayField();
        txtOrderNumber.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        lblOrderStatus = new JLabel();
        lblOrderStatus.setText(res.getString("lblOrderStatus"));
        txtOrderStatus = new JABSRedisplayField();
        txtOrderStatus.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        lblRequestedDeliveryDate = new JLabel();
        lblRequestedDeliveryDate.setText(res.getString("lblRequestedDeliveryDate"));
        dfRequestedDeliveryDate = new JABSDateField();

        rbSupplierType = new SupplierTypeRBtnModel().createABSRBBtnGroup();

        lblPriority = new JLabel();
        lblPriority.setText(res.getString("lblPriority"));
        txtPriority = new JABSRedisplayField();
        txtPriority.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        lblPriorityCategory = new JLabel();
        lblPriorityCategory.setText(res.getString("lblPriorityCategory"));
        txtPriorityCategory = new JABSRedisplayField();
        txtPriorityCategory.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        titleProduct = new JABSFaddingLabel();
        titleProduct.setText(res.getString("titleProduct_Text"));

        lblProduct = new JLabel();
        lblProduct.setText(res.getString("lblProduct_Text"));
        // Product search uses type B, the multi-plant filter and merchandise types 1, 3, 2 and 4.
        // The supplier filter is set later per header in mapObjectToScreenSearchProductControl.
        srfProduct = new JABSProductSearchField(getDialogInfo());
        srfProduct.setType('B');
        srfProduct.setFilterForMultiPlantSetting();
        srfProduct.setNotNull(true);
        srfProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        srfProduct.setAllowedTypesOfMerchandize(1, 3, 2, 4);
        srfProduct.addActionListener(e -> actionProductSelected());
        lblProduct.setLabelFor(srfProduct);

        lblSize = new JLabel();
        lblSize.setText(res.getString("lblSize_Text"));
        cmbSize = SizeDefinitionComboBox.createComboBox(getDialogInfo());
        cmbSize.setNotNull(true);
        cmbSize.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        cmbSize.setChangeBackgroundColorWhenDisabled(false);
        lblSize.setLabelFor(cmbSize);
        cmbSize.addActionListener(e -> actionSizeSelected());

        lblQualityGrade = new JLabel();
        lblQualityGrade.setText(res.getString("cmbQualityGrade"));
        cmbQualityGrade = QualityGradeComboBox.createComboBox(getDialogInfo());
        cmbQualityGrade.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        cmbQualityGrade.setChangeBackgroundColorWhenDisabled(false);
        // Restrictions are checked per product, size and grade, so a grade change re-runs the
        // out-of-service check.
        cmbQualityGrade.addActionListener(e -> actionCheckOutOfService());
        lblQualityGrade.setLabelFor(cmbQualityGrade);
        cmbQualityGrade.setNotNull(true);

        lblMarketSegment = new JLabel(res.getString("lblMarketSegment"));
        cmbMarketSegment = MarketSegmentComboBox.createEmptyComboBox(getDialogInfo());
        lblMarketSegment.setLabelFor(cmbMarketSegment);
    }

    /**
     * Creates the quantity, confirmation and price widgets; the spinners accept 0 to 99,999,999.
     */
    protected void initializeOrderingQuantitiesPanel() {
        titlePurchaseQuantities = new JABSFaddingLabel();
        titlePurchaseQuantities.setText(res.getString("titlePurchaseQuantities_Text"));

        lblRequestedStock = new JLabel();
        lblRequestedStock.setText(res.getString("lblRequestedStock_Text"));
        sfRequestedStock = new JABSSpinField();
        sfRequestedStock.setMinMaxValues(0, 99999999);
        sfRequestedStock.setNotNull(true);
        // Each spin recomputes the total ordered, the remaining quantity, prices and the amount
        // through QuantityStockChangeListener.
        sfRequestedStock.addChangeListener(new QuantityStockChangeListener());
        lblRequestedStock.setLabelFor(sfRequestedStock);

        lblRequestedDirectIssue = new JLabel();
        lblRequestedDirectIssue.setText(res.getString("lblRequestedDirectIssue_Text"));
        txtRequestedDirectIssue = new JABSRedisplayField();
        txtRequestedDirectIssue.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

        lblTotalRequested = new JLabel();
        lblTotalRequested.setText(res.getString("lblTotalRequested_Text"));
        txtTotalRequested = new JABSRedisplayField();
        txtTotalRequested.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

        lblCancelled = new JLabel();
        lblCancelled.setText(res.getString("lblCancelled_Text"));
        sfCancelled = new JABSSpinField();
        sfCancelled.setMinMaxValues(0, 99999999);
        // Each change of the cancelled quantity revalidates it and recomputes the remaining
        // quantity and amount.
        sfCancelled.addChangeListener(new QuantityCancelledChangeListener());
        lblCancelled.setLabelFor(sfCancelled);

        lblReceived = new JLabel();
        lblReceived.setText(res.getString("lblReceived_Text"));
        txtReceived = new JABSRedisplayField();
        txtReceived.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

        lblToBeReceived = new JLabel();
        lblToBeReceived.setText(res.getString("lblToBeReceived_Text"));
        txtToBeReceived = new JABSRedisplayField();
        txtToBeReceived.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

        titleConfirmation = new JABSFaddingLabel();
        titleConfirmation.setText(res.getString("titleConfirmation_Text"));

        lblConfirmedAt = new JLabel();
        lblConfirmedAt.setText(res.getString("lblConfirmedAt_Text"));
        txtConfirmedAt = new JABSDateField();
        txtConfirmedAt.setNotNull(true);
        txtConfirmedAt.setEndDateField();
        // A date change enables or clears the confirmed quantity.
        txtConfirmedAt.addDateChangeListener(e -> actionConfirmDateChanged());

        lblQuantityConfirmed = new JLabel();
        lblQuantityConfirmed.setText(res.getString("lblQuantityConfirmed_Text"));
        txtQuantityConfirmed = new JABSSpinField();
        txtQuantityConfirmed.setMinMaxValues(0, 99999999);

        lblConfirmationUser = new JLabel();
        lblConfirmationUser.setText(res.getString("lblConfirmationUser_Text"));
        txtConfirmationUser = new JABSRedisplayField();
        txtConfirmationUser.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

        titlePriceAmount = new JABSFaddingLabel();
        titlePriceAmount.setText(res.getString("titlePriceAmount_Text"));

        lblPurchasePrice = new JLabel();
        lblPurchasePrice.setText(res.getString("lblPurchasePrice_Text"));
        // mapObjectToScreen later replaces the field's fraction digits with the currency's
        // decimals.
        txtPurchasePrice = new JABSRealTextField(10, 2);
        txtPurchasePrice.setNotNull(true);
        txtPurchasePrice.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        txtPurchasePrice.setHorizontalAlignment(SwingConstants.RIGHT);
        // Leaving the price field recomputes the order amount from the typed price.
        txtPurchasePrice.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                reCalculateOrderAmount();
            }
        });
        lblPurchasePrice.setLabelFor(txtPurchasePrice);
        txtCurrency = new JABSRedisplayField();
        txtCurrency.setPreferredSize(ABSGridBagPanel.TINY_FIELD);

        lblOrderAmount = new JLabel();
        lblOrderAmount.setText(res.getString("lblOrderAmount_Text"));
        txtOrderAmount = new JABSRedisplayField();
        txtOrderAmount.setHorizontalAlignment(SwingConstants.RIGHT);
        txtOrderAmount.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
    }

    /**
     * Builds both sub-panels of the ordering info tab; the export widgets are created even when
     * that tab is not shown.
     */
    protected void initializeOrderingInfoPanel() {
        initializeSupplierProductInfoPanel();
        initializeExportFinancialInfoPanel();
    }

    protected void initializeSupplierProductInfoPanel() {
        titleSupplierProduct = new JABSFaddingLabel();
        titleSupplierProduct.setText(res.getString("titleSupplierProduct_Text"));

        lblProductCode = new JLabel();
        lblProductCode.setText(res.getString("lblProductCode_Text"));
        txtProductCode = new JABSStringTextField();
        // Supplier product and size codes are limited to 30 characters.
        txtProductCode.setNoOfChars(30);
        txtProductCode.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblProductCode.setLabelFor(txtProductCode);

        lblSizeCode = new JLabel();
        lblSizeCode.setText(res.getString("lblSizeCode_Text"));
        txtSizeCode = new JABSStringTextField();
        txtSizeCode.setNoOfChars(30);
        txtSizeCode.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblSizeCode.setLabelFor(txtSizeCode);

        lblDescription = new JLabel();
        lblDescription.setText(res.getString("lblDescription_Text"));
        txtDescription = new JABSRedisplayField();
        txtDescription.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

        lblMinOrderQuantity = new JLabel();
        lblMinOrderQuantity.setText(res.getString("lblMinOrderQuantity_Text"));
        txtMinOrderQuantity = new JABSRedisplayField();
        txtMinOrderQuantity.setHorizontalAlignment(SwingConstants.RIGHT);
        txtMinOrderQuantity.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

        lblBoxQuantity = new JLabel();
        lblBoxQuantity.setText(res.getString("lblBoxQuantity_Text"));
        txtBoxQuantity = new JABSRedisplayField();
        txtBoxQuantity.setHorizontalAlignment(SwingConstants.RIGHT);
        txtBoxQuantity.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

        lblDeliveryTerm = new JLabel();
        lblDeliveryTerm.setText(res.getString("lblDeliveryTerm_Text"));
        txtDeliveryTerm = new JABSRedisplayField();
        txtDeliveryTerm.setHorizontalAlignment(SwingConstants.RIGHT);
        txtDeliveryTerm.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

        lblSupplPurchasePrice = new JLabel();
        lblSupplPurchasePrice.setText(res.getString("lblSupplPurchasePrice_Text"));
        txtSupplPurchasePrice = new JABSRealTextField(8, 2);
        txtSupplPurchasePrice.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSupplPurchasePrice.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

        cbUnique = new JABSCheckBox();
        cbUnique.setText(res.getString("cbUnique_Text"));
    }

    protected void initializeExportFinancialInfoPanel() {
        // title
        titleFinExport = new JABSFaddingLabel();
        titleFinExport.setText(res.getString("lblTitleFinExport"));
        // tax code
        lblTaxCode = new JLabel();
        lblTaxCode.setText(res.getString("lblTaxCode"));
        // The tax options come from TaxCodesCmbModel, Tax first and Resale second, matching
        // getTaxCode.
        cmbTaxCodes = new TaxCodesCmbModel().createComboBox(getDialogInfo());
        cmbTaxCodes.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblTaxCode.setLabelFor(cmbTaxCodes);
        // Packing
        lblPacking = new JLabel();
        lblPacking.setText(res.getString("lblPacking"));
        txtPacking = new JABSRedisplayField();
        txtPacking.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblPacking.setLabelFor(txtPacking);
        // turnover group
        lblTurnOverGroup = new JLabel();
        lblTurnOverGroup.setText(res.getString("lblTurnOverGroup"));
        txtTurnoverGroup = new JABSRedisplayField();
        txtTurnoverGroup.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblTurnOverGroup.setLabelFor(txtTurnoverGroup);
    }

    protected void initializeRemarkPanel() {
        titleRemark = new JABSFaddingLabel();
        titleRemark.setText(res.getString("titleRemark"));
        txtRemark = new JABSTextArea();
        // The remark is limited to 300 characters.
        txtRemark.setNoOfChars(300);
        txtRemark.setPreferredSize(new Dimension(450, 150));
    }

    protected void initializeReceivedTablePanel() {
        receivedTable = new PurchaseOrderReceiveInStockTable(getDialogInfo(), this);
        receivedTable.setPreferredSize(new Dimension(300, 100));
    }

    protected void initializeWorkOrdersTablePanel() {
        workOrdersTable = new PurchaseWorkOrderLinesTable(getDialogInfo(), this);
        workOrdersTable.setPreferredSize(new Dimension(300, 100));
        // Selecting a row in the work-order table shows that row's work order.
        workOrdersTable.getTable().getSelectionModel().addListSelectionListener(e -> actionWOSelected());
    }

    /**
     * −1 means no selection and is ignored. The selected view row is converted to a model row so a
     * sorted table still yields the right work order line.
     */
    protected void actionWOSelected() {
        if (workOrdersTable.getTable().getSelectedRow() < 0) {
            // no selection, ignore event
            return;
        }
        WorkOrder wo = ((WorkOrderLine) workOrdersTable.getTableModel()
               .getObjectAt(workOrdersTable.getTable().convertViewRowToModelRow(
                        workOrdersTable.getTable().getSelectedRow()))).getWorkOrder();

        workOrdersTable.setWorkOrder(wo);

    }

    /**
     * Fills the supplier-product fields for a product and size. Internal orders first get their
     * own product and size codes (new and duplicated lines only) and the product description. A
     * null product clears the codes and description, and a null size clears only the size code.
     * Otherwise the supplier product and its price are fetched for the header's supplier, product,
     * size and order date. On new and duplicated lines the stock is raised to the minimum order
     * quantity, and the total, price, codes and export fields are recomputed.
     */
    protected void determineSupplierProduct(Product product, SizeDefinition size) {
        if (isInternalPo()) {
            if (addOrDuplicateMode) {
                txtProductCode.setText(product != null && product.getCode() != null ? product.getCode() : "");
                txtSizeCode.setText(size != null && size.getCode() != null ? size.getCode() : "");
            }
            if (product != null && product.getDescription(ABSSettings.getCurrentLanguage()) != null
                    && product.getDescription(ABSSettings.getCurrentLanguage()).getDescription() != null) {
                txtDescription.setText(product.getDescription(ABSSettings.getCurrentLanguage()).getDescription());
            }
        }
        if (product == null) {
            txtProductCode.clearField();
            txtSizeCode.setText("");
            txtDescription.clearField();
            return;
        }
        if (size == null) {
            txtSizeCode.setText("");
            return;
        }

        // Returns early when both IDs match the last lookup. Reselecting the same size fires the
        // combo listener but costs no server call, and no field is refilled.
        if (prevProduct != null && prevProduct.getID() == product.getID() && prevSize != null
                && prevSize.getID() == size.getID()) {
            return;
        }
        prevProduct = product;
        prevSize = size;
        // reset supplierProduct
        supplierProduct = null;
        try {
            supplierProduct =
                    (SupplierProduct) ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
                    .getSupplierProductAndPriceForDate(po.getSupplier().getID(), product.getID(),
                            size.getID(), ABSDateUtils.fromDateToLong(po.getOrderDate()));
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        if (supplierProduct != null) {
            txtDescription.setText(supplierProduct.getSupplierProductDescription());
            txtMinOrderQuantity.setText("" + supplierProduct.getMinOrderQty());
            txtBoxQuantity.setText("" + supplierProduct.getBoxQuantity());
            txtDeliveryTerm.setText("" + supplierProduct.getDeliveryDay().getDays());
            cbUnique.setSelected(supplierProduct.isUnique());
            // Show the supplier price of the product
            IPOPrice price = null;
            try {
                // The price tier is chosen on this line's total plus the open quantity of other
                // rows with the same supplier product. A non-numeric total keeps the supplier
                // price shown before.
                price =
                        supplierProduct.getVolumeDiscountPriceForQuantity(getTotalRequested(Double
                               .parseDouble(txtTotalRequested.getText())));
            } catch (NumberFormatException e) {
                // total requested not numeric, leave the supplier price as is
            }
            if (price != null) {
                txtSupplPurchasePrice.setValue(price.getPrice());
            }
            // Add the remark text
            txtRemark.setText(supplierProduct.getRemark());
        } else {
            txtDescription.setText("");
            txtMinOrderQuantity.setText("");
            txtBoxQuantity.setText("");
            txtDeliveryTerm.setText("");
            txtSupplPurchasePrice.setText("");
            txtRemark.setText("");
            cbUnique.setSelected(false);
        }
        if (addOrDuplicateMode && supplierProduct != null) {
            // Raises requested stock to the supplier minimum, for example 3 with a minimum of 12
            // becomes 12.
            if (sfRequestedStock.getIntValue() < supplierProduct.getMinOrderQty()) {
                sfRequestedStock.setIntValue(supplierProduct.getMinOrderQty());
            }
            recalculateOrderedQuantity(sfRequestedStock.getIntValue());
            // addOrDuplicateMode makes recalculateOrderedQuantity run, so the total field already
            // holds a number when it is parsed here.
            IPOPrice price =
                    supplierProduct.getVolumeDiscountPriceForQuantity(getTotalRequested(Double
                           .parseDouble(txtTotalRequested.getText())));
            if (price != null) {
                txtPurchasePrice.setValue(price.getPrice());
                reCalculateOrderAmount();
            }
            txtProductCode.setText(supplierProduct.getSupplierProductCode());
            txtSizeCode.setText(supplierProduct.getSupplierSizeCode());
            if (moduleFININTERFACEPOS) {
                txtPacking.setText(getPackingValue(supplierProduct.getPacking()));
                if (supplierProduct.getTurnoverGroup() != null) {
                    txtTurnoverGroup.setText(supplierProduct.getTurnoverGroup().getCode(),
                            supplierProduct.getTurnoverGroup().getDescription(
                                    ABSSettings.getCurrentLanguage()) != null ? supplierProduct
                                           .getTurnoverGroup()
                                           .getDescription(ABSSettings.getCurrentLanguage()).getDescription()
                                           : "");
                } else {
                    txtTurnoverGroup.clearField();
                }
            }
        }

        // spin step follows the box quantity of the supplier product
        if (supplierProduct != null && supplierProduct.getBoxQuantity() > 0) {
            sfRequestedStock.setSpinStep(supplierProduct.getBoxQuantity());
        } else {
            sfRequestedStock.setSpinStep(1);
        }
    } // end determineSupplierProduct

    /**
     * Handles product changes. It ignores the product of the last lookup and clears the size when
     * the product is cleared. It rejects type 4 in a stockroom that is not an emblem stockroom,
     * and type 4 on a header with a customer in an emblem stockroom. Otherwise it refills sizes
     * and recomputes supplier data and the out-of-service state. A rejection clears the product
     * and returns before the recomputation.
     */
    public void actionProductSelected() {
        Product product = srfProduct.getSelectedProduct();
        if (product != null && prevProduct != null && prevProduct.getID() == product.getID()) {
            // same product, ignore event
            return;
        }
        // Size
        if (product == null) {
            cmbSize.clearField();
        }

        if (product != null) {
            // Recomputed here because a previous type-4 product may have disabled the flag.
            boolean enableForSMG = isCustomerSMG && !completeOrCancelStatus
                    && po.getSupplier().getSupplierType() == 0;
            cbUnique.setEnabled(addOrDuplicateMode || waitForApprove || enableForSMG);

            if (!stockRoomIsServiceEmblem) {
                if (product.getTypeOfMerchandise() == 4) {
                    JOptionPane.showMessageDialog(this, (res.getString("msgStocknotServiceEmblems")));
                    srfProduct.setPersistentObject(null);
                    return;
                }
            } else { // stockroom is service emblem
                if (product.getTypeOfMerchandise() == 4 && hasCustomerLinkID) {
                    JOptionPane.showMessageDialog(this, (res.getString("msgEmblemNotOrderByCustomerOwned")));
                    srfProduct.setPersistentObject(null);
                    return;
                }
            }

            // Service emblems can only have code unique off
            if (product.getTypeOfMerchandise() == 4) {
                cbUnique.setSelected(false);
                cbUnique.setEnabled(false);
            }

            refreshSizeForProductSelected(product);
        }
        determineSupplierProduct(product, (SizeDefinition) cmbSize.getSelectedItem());
        actionCheckOutOfService();
    }

    /**
     * Type-0 suppliers limit sizes to those listed for that supplier; other suppliers show the
     * product's active sizes. Unlike mapObjectToScreen, the buyer code is not checked here.
     */
    protected void refreshSizeForProductSelected(Product product) {
        if (po.getSupplier().getSupplierType() == 0) {
            cmbSize.refreshWithoutStarForExternalSupplier(product.getID(),
                    ((PurchaseOrderHeader) getParentObject()).getSupplier().getID());
        } else {
            cmbSize.refreshWithoutStarAndWithoutInactive(product.getID());
        }
    }

    /**
     * Recomputes supplier data for the new size, then re-runs the out-of-service check for the new
     * combination.
     */
    public void actionSizeSelected() {
        determineSupplierProduct(srfProduct.getSelectedProduct(), (SizeDefinition) cmbSize.getSelectedItem());
        actionCheckOutOfService();
    }

    /**
     * Total = stock + direct issue, raised to the supplier minimum and rounded up to whole boxes
     * when the box quantity is above 1. For example, stock 7 and direct issue 3 give 10, which
     * becomes the minimum of 12, and 12 % 5 = 2 gives 12 + 5 − 2 = 15. The remaining quantity,
     * price and amount follow. The method only runs on new or duplicated lines, while waiting for
     * approval, or for internal orders with the out-of-service module.
     */
    protected void recalculateOrderedQuantity(int orderedStock) {
        if (!addOrDuplicateMode && !waitForApprove && (!modulePSPOOS || !isInternalPo())) {
            return;
        }
        long requestedDirectIssue =
                txtRequestedDirectIssue.getText() != null && !txtRequestedDirectIssue.getText().isBlank()
                        ? Long.parseLong(txtRequestedDirectIssue.getText()) : 0;
        long ordered = orderedStock + requestedDirectIssue;
        if (supplierProduct != null) {
            if (ordered < supplierProduct.getMinOrderQty()) {
                ordered = supplierProduct.getMinOrderQty();
            }
            if (supplierProduct.getBoxQuantity() > 1) {
                if (ordered % supplierProduct.getBoxQuantity() > 0) {
                    ordered =
                            ordered + (supplierProduct.getBoxQuantity()) - (ordered % supplierProduct.getBoxQuantity());
                }
            }
        }
        txtTotalRequested.setText("" + ordered);
        // An empty received field counts as 0, and the remaining quantity is floored at zero as in
        // mapObjectToScreen.
        int received = txtReceived.getText() != null && !txtReceived.getText().isBlank() ? Integer.parseInt(txtReceived.getText()) : 0;
        long toBeReceived = ordered - sfCancelled.getIntValue() - received;
        txtToBeReceived.setText("" + (toBeReceived >= 0 ? toBeReceived : 0));
        reCalculatePurchasePrice(ordered);
        reCalculateOrderAmount();
    }

    /**
     * Picks the volume-discount price for the quantity plus other rows of the same supplier
     * product. Without a supplier product or a matching tier, the price stays as it is.
     */
    public void reCalculatePurchasePrice(long qtyOrdered) {
        if (supplierProduct == null) {
            return;
        }
        IPOPrice price = supplierProduct.getVolumeDiscountPriceForQuantity(getTotalRequested(qtyOrdered));
        if (price != null) {
            txtPurchasePrice.setValue(price.getPrice());
        }
    }

    /**
     * Blank fields are set to 0 first so the integer parsing below works. Cancelling more than
     * ordered − received shows a message and leaves the displays unchanged; for example, ordered
     * 10, received 7 and cancelled 4 is rejected, since 4 > 3. Otherwise amount = (ordered −
     * cancelled) × price.
     */
    protected void recalculateToBeReceived(int cancelled) {
        //  reset if empty
        if (("").equals(txtTotalRequested.getText())) {
            txtTotalRequested.setText("0");
        }
        if (("").equals(txtRequestedDirectIssue.getText())) {
            txtRequestedDirectIssue.setText("0");
        }
        if (("").equals(txtReceived.getText())) {
            txtReceived.setText("0");
        }

        //  cancelled quantity cannot be greater than the difference between Quantity received and Quantity ordered
        if (cancelled > (Integer.parseInt(txtTotalRequested.getText()) - Integer.parseInt(txtReceived.getText()))) {
            JOptionPane.showMessageDialog(this, (res.getString("msgCancelled_quantity")));
            return;
        }

        //  Put the value or zero, whichever is larger, into total to be received
        long toBeReceived = (Integer.parseInt(txtTotalRequested.getText()) - cancelled) -
                Integer.parseInt(txtReceived.getText());
        txtToBeReceived.setText("" + (toBeReceived >= 0 ? toBeReceived : 0));
        txtOrderAmount.setText(numberformat
               .format((Integer.parseInt(txtTotalRequested.getText()) - cancelled) * txtPurchasePrice.getValue()));
    }

    /**
     * Amount = (displayed total − cancelled) × price, for example (15 − 0) × 2.00 = 30.00. The
     * total field must hold an integer.
     */
    protected void reCalculateOrderAmount() {
        txtOrderAmount.setText(numberformat.format(
                (Integer.parseInt(txtTotalRequested.getText()) - sfCancelled.getIntValue()) * txtPurchasePrice.getValue()));
    }

    /**
     * A real date prefills the confirmed quantity with ordered − cancelled, for example 20 − 5 =
     * 15. A cleared date or the maximum date disables and empties the field.
     */
    protected void actionConfirmDateChanged() {
        Date confirmDate = txtConfirmedAt.getSQLDate();
        if (confirmDate != null && ABSDateUtils.compareSQLDates(confirmDate, ABSDateUtils.getABSMaxDate()) != 0) {
            txtQuantityConfirmed.setEnabled(true);
            txtQuantityConfirmed.setIntValue(Integer.parseInt(txtTotalRequested.getText()) - sfCancelled.getIntValue());
            txtQuantityConfirmed.setSpinStep(1);
        } else {
            txtQuantityConfirmed.setEnabled(false);
            txtQuantityConfirmed.clearField();
        }
    }

    /**
     * After base validation this checks cancelled ≤ ordered − received and, unless advanced
     * purchasing is on, a confirmation date not before today. A missing price only warns.
     * Cancellation is checked against the server's shipped quantities. Outside mode 2, other rows
     * of the same supplier product are aligned to this price in the table. Finally the supplying
     * stockroom's out-of-service rules are applied. Exceptions in the shipped and out-of-service
     * checks never block saving.
     */
    @Override
    protected boolean validateObject() {
        boolean ret = super.validateObject();
        if (!ret) {
            return false;
        }
        //  cancelled quantity cannot be greater than the difference between Quantity received and Quantity ordered
        if (sfCancelled.getIntValue() > (Integer.parseInt(txtTotalRequested.getText()) - Integer
               .parseInt(txtReceived.getText()))) {
            JOptionPane.showMessageDialog(this, (res.getString("msgCancelled_quantity")));
            return false;
        }
        // Validation based on date
        if (!hasAdvancedPurchasing && txtConfirmedAt.isEnabled() && ABSDateUtils
               .compareSQLDates(txtConfirmedAt.getSQLDate(), new java.sql.Date(System.currentTimeMillis())) < 0) {
            JOptionPane.showMessageDialog(this, (res.getString("msgConfirm_date_should")));
            return false;
        }

        // Retrieve PO
        po = (PurchaseOrderHeader) getParentObject();
        // External orders warn at a price ≤ 0, internal ones only below 0, so an internal line may
        // be free. The advanced-purchasing subclass never gets this warning, and validation
        // continues either way.
        boolean noPriceForExternalPO = ((po.getPurchaseorderType() == 0
                && txtPurchasePrice.isEnabled() && txtPurchasePrice.getValue() <= 0));
        boolean noPriceForInternalPO =
                isInternalPo() && txtPurchasePrice.isEnabled() && txtPurchasePrice.getValue() < 0;
        if ((noPriceForExternalPO || noPriceForInternalPO)
                && !(this instanceof JPurchaseOrderLineForAdvancedPurchasing)) {
            JOptionPane.showMessageDialog(this, (res.getString("msgPurchase_Price_should")),
                    res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
        }

        // Validate qty cancelled cannot be larger than not yet shipped
        try {
            // The server returns three numbers. Validation fails when ID − number2 < number, and
            // the message shows ID − number and number.
            if (sfCancelled.getIntValue() > 0) {
                TwoNumbersDTO dto =
                        ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                        .checkShippedQty(getCurrentObject().getID(), sfCancelled.getIntValue());
                if (dto != null && dto.getID() - dto.getNumber2() < dto.getNumber()) {
                    String msg = MessageFormat.format(res.getString("msgCheckQtyCanceledExceeds"),
                            dto.getID() - dto.getNumber(), dto.getNumber());
                    JOptionPane.showMessageDialog(this, msg, res.getString("msgWarning"),
                            JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }
        } catch (Exception e) {
            // Nothing to do
        }

        // if not in view mode, also update the purchase price of other lines with a different price
        if (((JDataEntryDialog) getParentDataEntryForm()).getTablePanel().getParentPresentationObject()
               .getMode() != 2) {
            // After the user's confirmation, the other rows take this price in the table only;
            // storeAllLines is called with false, so nothing reaches the database here.
            List<Integer> lines = verifyOtherLines();

            if (lines != null && !lines.isEmpty()) {
                try {
                    storeAllLines(lines, false);
                } catch (Exception e) {
                    ExceptionHandler.handle(e);
                }
            }
        }

        try {
            boolean oos = false;

            // Vendor restrictions
            Supplier supplier =
                    ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(
                            po.getSupplier().getID(), Supplier.class);

            // −1 when the supplier or its supplying stockroom is missing, and this value is passed
            // as-is to the server checks.
            long idSupplStockRoomID =
                    supplier != null && supplier.getSupplyingStockroom() != null
                            ? supplier.getSupplyingStockroom().getID() : -1;

            // Stockroom restrictions
            oos = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo())
                   .checkOutOfService(idSupplStockRoomID, srfProduct.getSelectedProduct().getID(),
                            ((SizeDefinition) cmbSize.getSelectedItem()).getID(),
                            ((QualityGrade) cmbQualityGrade.getSelectedItem()).getID(), null, -1L);
            OOSRestriction oosRestriction =
                    getStockRoomOOSRestriction(idSupplStockRoomID, 4L);
            // If restriction is allow buy partial
            // Check actual stock of supplying stockroom for product material and quality grade
            int restriction = oosRestriction != null ? (int) oosRestriction.getID() : -1;
            // With the buy-partial restriction (5), requested stock above the supplying
            // stockroom's actual stock fails; for example, actual stock 8 with 10 requested is
            // rejected. Actual stock is queried with the inverse of the unique flag.
            if (oos && restriction == 5) {
                String suplStockCode =
                        supplier != null && supplier.getSupplyingStockroom() != null
                                ? supplier.getSupplyingStockroom().getCode() : "";
                long actualStock =
                        ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getActualStock(
                                idSupplStockRoomID, srfProduct.getSelectedProduct().getID(),
                                ((SizeDefinition) cmbSize.getSelectedItem()).getID(),
                                ((QualityGrade) cmbQualityGrade.getSelectedItem()).getID(), !cbUnique.isSelected());
                if ((int) actualStock < sfRequestedStock.getIntValue()) {
                    String msg = MessageFormat.format(res.getString("msgOOSCheckMaxQty"), suplStockCode, actualStock);
                    JOptionPane.showMessageDialog(this, msg, res.getString("msgWarning"),
                            JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }
            // If restriction is block
            if (oos && restriction == 2) { // Block
                JOptionPane.showMessageDialog(this, (res.getString("msgCannotSaveOOS")),
                        res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
                return false;
            }
        } catch (Exception e) {
            // Give Warning in log
            ExceptionHandler.handleWithLogOnly(e, e.getMessage());
        }

        return true;
    }

    /**
     * adds the ordered minus cancelled quantity of the other lines having the same supplier product
     **/
    private double getTotalRequested(double totalRequested) {
        double qty = totalRequested;
        if (supplierProduct == null) {
            return qty;
        }

        JABSTablePanel tablePanel = ((JDataEntryDialog) getParentDataEntryForm()).getTablePanel();
        List<?> all = tablePanel.getTableModel().getDataArray();
        if (all == null || all.isEmpty()) {
            return qty;
        }

        int row = -1;
        if (isModifyMode()) {
            row = tablePanel.getTable().convertViewRowToModelRow(tablePanel.getTable().getSelectedRow());
        }

        for (int i = 0; i < tablePanel.getTableModel().getRowCount(); i++) {
            if (i == row) {
                continue;
            }

            PurchaseOrderLine pol = (PurchaseOrderLine) tablePanel.getTableModel().getObjectAt(i);
            if (isSameSupplierProduct(pol)) {
                qty += pol.getQuantityOrdered() - pol.getQuantityCancelled();
            }
        }
        return qty;
    }

    /**
     * Matches when the row's product and size IDs equal any product-size pair of the current
     * supplier product. Each row must carry a product and size.
     */
    private boolean isSameSupplierProduct(PurchaseOrderLine pol) {
        if (supplierProduct == null) {
            return false;
        }

        for (Iterator<?> it = supplierProduct.getAllProductSizes().iterator(); it.hasNext();) {
            ProductSizePerSupProduct obj = (ProductSizePerSupProduct) it.next();
            if (obj.getProduct().getID() == pol.getProduct().getID()
                    && obj.getSizeDefinition().getID() == pol.getSizeDefinition().getID()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always sets the supplier price field. The purchase price is set only for new and duplicated
     * lines, and because the stock listener calls this after recalculateOrderedQuantity, the price
     * set here is the one left in the field.
     */
    private void recalculatePrices(double totalRequested) {
        if (supplierProduct != null) {
            IPOPrice price = supplierProduct.getVolumeDiscountPriceForQuantity(getTotalRequested(totalRequested));
            if (price != null) {
                txtSupplPurchasePrice.setValue(price.getPrice());
                if (addOrDuplicateMode) {
                    txtPurchasePrice.setValue(price.getPrice());
                    reCalculateOrderAmount();
                }
            }
        }
    }

    /**
     * Active only while waiting for approval, or in confirm mode with status 20 or 25; otherwise
     * it returns an empty list. It collects model rows, other than the selected one, of the same
     * supplier product whose price differs exactly from this form's price, then asks the user. An
     * answer other than yes returns an empty list, so no row is changed.
     */
    private List<Integer> verifyOtherLines() {
        if (!waitForApprove && !(confirmMode && sendOrConfirmStatus)) {
            return Collections.emptyList();
        }

        ArrayList<Integer> otherLines = new ArrayList<>();

        JABSTablePanel tablePanel = ((JDataEntryDialog) getParentDataEntryForm()).getTablePanel();
        List<?> all = tablePanel.getTableModel().getDataArray();
        if (all == null || all.isEmpty()) {
            return new ArrayList<>();
        }

        int row = -1;
        if (isModifyMode()) {
            row = tablePanel.getTable().convertViewRowToModelRow(tablePanel.getTable().getSelectedRow());
        }

        for (int i = 0; i < tablePanel.getTableModel().getRowCount(); i++) {
            if (i == row) {
                continue;
            }

            PurchaseOrderLine pol = (PurchaseOrderLine) tablePanel.getTableModel().getObjectAt(i);
            if (isSameSupplierProduct(pol) && pol.getPurchasePrice() != txtPurchasePrice.getValue()) {
                otherLines.add(i);
            }
        }

        if (!otherLines.isEmpty()) {
            int ret = JOptionPane.showConfirmDialog(this, (res.getString("msgDifferentPrice")),
                    res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION);
            if (ret != JOptionPane.YES_OPTION) {
                return new ArrayList<>();
            }
        }

        return otherLines;
    }

    /**
     * Needs ERP integration, a company short name equal to the SMG code (ignoring case), and an
     * internal order.
     */
    private boolean isCmbMarketSegmentVisible() {
        return moduleERPINTEGRATION
                && CustomerCode.SMG.getCode().equalsIgnoreCase(
                        ProxyAppServer.getInstance().getCompanyShortName())
                && ((PurchaseOrderHeader) getParentObject())
                       .getPurchaseorderType() == 1;
    }

    /**
     * With the out-of-service module and a complete product, size and grade, the ordering
     * stockroom is checked against action 1 and the supplier's supplying stockroom against action
     * 4. A local block (2) zeroes and disables stock, colours the fields red, marks the dialog OOS
     * and blocks saving. A local warning (1) colours the fields in the carrot colour. Otherwise
     * the supplying-stockroom rules go to actionsForOOS. Server errors are only logged and leave
     * both flags false. Without a complete selection, colours are only reset.
     */
    public void actionCheckOutOfService() {
        if (modulePSPOOS && srfProduct.getSelectedProduct() != null && cmbSize.getSelectedItem() != null
                && cmbQualityGrade.getSelectedItem() != null) {
            // Reset color first
            resetColors();
            ((PurchaseOrderLinesTable.PurchaseOrderLinesDialog) getParentDataEntryForm()).setOOS(false);
            boolean oosLocal = false;
            boolean oosSupplying = false;
            Supplier supplier = null;
            // Validate OOS for stockroom
            try {
                // Stockroom restrictions
                oosLocal = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo())
                       .checkOutOfService(po.getStockRoom().getID(),
                                srfProduct.getSelectedProduct().getID(),
                                ((SizeDefinition) cmbSize.getSelectedItem()).getID(),
                                ((QualityGrade) cmbQualityGrade.getSelectedItem()).getID(), null, -1L);
                // Vendor restrictions
                supplier =
                        ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(
                                po.getSupplier().getID(), Supplier.class);
                if (supplier != null && supplier.getSupplyingStockroom() != null) {
                    // Stockroom restrictions
                    oosSupplying = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo())
                           .checkOutOfService(supplier.getSupplyingStockroom().getID(),
                                    srfProduct.getSelectedProduct().getID(),
                                    ((SizeDefinition) cmbSize.getSelectedItem()).getID(),
                                    ((QualityGrade) cmbQualityGrade.getSelectedItem()).getID(), null, -1L);
                }
            } catch (Exception e) {
                ExceptionHandler.addToLog("Error on actionCheckOutOfService:" + e.getMessage());
            }
            OOSRestriction restrLocal =
                    getStockRoomOOSRestriction(po.getStockRoom().getID(), 1L);
            OOSRestriction restrSupplying =
                    (supplier != null && supplier.getSupplyingStockroom() != null)
                            ? getStockRoomOOSRestriction(supplier.getSupplyingStockroom().getID(), 4L)
                            : null;

            int restrictionLocal = restrLocal != null ? (int) restrLocal.getID() : -1;
            // Check on local template, if oos and has block we do not need to continue.
            ((PurchaseOrderLinesTable.PurchaseOrderLinesDialog) getParentDataEntryForm()).getBtnSave()
                   .setEnabled(((PurchaseOrderLinesTable.PurchaseOrderLinesDialog) getParentDataEntryForm())
                           .getBtnSave().isEnabled() && !oosLocal && restrictionLocal == 2);
            // allowCancelButton is cleared before setSomethingChanged(false), which still passes
            // because only true is dropped while the flag is false.
            if (oosLocal && restrictionLocal == 2) {
                // Block
                sfRequestedStock.setIntValue(0);
                sfRequestedStock.setEnabled(false);
                DefaultEditor editor = (DefaultEditor) sfRequestedStock.getEditor();
                editor.getTextField().setBackground(ABSStyleProperties.NEW_RED_COLOR);
                editor.getTextField().setForeground(Color.WHITE);
                srfProduct.setEditorBackgroundColor(ABSStyleProperties.NEW_RED_COLOR);
                cmbSize.setBgColor(ABSStyleProperties.NEW_RED_COLOR);
                cmbQualityGrade.setBgColor(ABSStyleProperties.NEW_RED_COLOR);
                String toolTipText = res.getString("oosToolTip");
                srfProduct.setToolTipText(toolTipText);
                cmbSize.setToolTipText(toolTipText);
                cmbQualityGrade.setToolTipText(toolTipText);
                ((PurchaseOrderLinesTable.PurchaseOrderLinesDialog) getParentDataEntryForm()).setOOS(true);
                ((PurchaseOrderLinesTable.PurchaseOrderLinesDialog) getParentDataEntryForm()).getBtnSave()
                       .setEnabled(false);
                ((PurchaseOrderLinesTable.PurchaseOrderLinesDialog) getParentDataEntryForm()).getBtnSave()
                       .setAllowsEnabled(false);
                this.allowCancelButton = false;
                setSomethingChanged(false);
                return;
            }
            // Not out of stock or not blocked
            sfRequestedStock.setEnabled((addOrDuplicateMode || waitForApprove));
            // The market segment combo's background is the reference for the normal colour here,
            // in resetColors and in actionsForOOS.
            Color backgroundColor = cmbMarketSegment.getBackground(); // Normal color
            String toolTipText = null;
            if (oosLocal) {
                // Warning local
                if (restrictionLocal == 1) {
                    backgroundColor = ABSStyleProperties.NEW_CARROT_COLOR;
                    toolTipText = res.getString("oosToolTip");
                }
            }
            srfProduct.setEditorBackgroundColor(backgroundColor);
            cmbSize.setBgColor(backgroundColor);
            cmbQualityGrade.setBgColor(backgroundColor);
            srfProduct.setToolTipText(toolTipText);
            cmbSize.setToolTipText(toolTipText);
            cmbQualityGrade.setToolTipText(toolTipText);
            ((PurchaseOrderLinesTable.PurchaseOrderLinesDialog) getParentDataEntryForm()).getBtnSave()
                   .setEnabled(true);
            ((PurchaseOrderLinesTable.PurchaseOrderLinesDialog) getParentDataEntryForm()).getBtnSave()
                   .setAllowsEnabled(true);
            // Restored before setSomethingChanged(true) so that this call is not dropped.
            this.allowCancelButton = true;
            setSomethingChanged(true);
            // Actions
            actionsForOOS(oosSupplying, restrSupplying);
        } else {
            if (modulePSPOOS) {
                resetColors();
            }
        }
    }

    /**
     * Supplying-stockroom rules. A block (2) zeroes and disables stock and blocks saving. Buy
     * partial (5) keeps stock editable with a yellow editor, and validateObject later caps it by
     * actual stock. Anything else restores normal colours and allows saving.
     */
    private void actionsForOOS(boolean oosSupplying, OOSRestriction restrSupplying) {
        int restrictionSupplying = restrSupplying != null ? (int) restrSupplying.getID() : -1;
        if (oosSupplying && restrictionSupplying == 2) { // Block
            sfRequestedStock.setIntValue(0);
            sfRequestedStock.setEnabled(false);
            DefaultEditor editor = (DefaultEditor) sfRequestedStock.getEditor();
            editor.getTextField().setBackground(ABSStyleProperties.NEW_RED_COLOR);
            editor.getTextField().setForeground(cmbMarketSegment.getBackground());
            ((PurchaseOrderLinesTable.PurchaseOrderLinesDialog) getParentDataEntryForm()).getBtnSave()
                   .setEnabled(false);
            ((PurchaseOrderLinesTable.PurchaseOrderLinesDialog) getParentDataEntryForm()).getBtnSave()
                   .setAllowsEnabled(false);
            this.allowCancelButton = false;
            setSomethingChanged(false);
        } else if (oosSupplying && restrictionSupplying == 5) { // Buy partial
            sfRequestedStock.setEnabled((addOrDuplicateMode || waitForApprove));
            DefaultEditor editor = (DefaultEditor) sfRequestedStock.getEditor();
            editor.getTextField().setBackground(ABSStyleProperties.NEW_YELLOW_COLOR);
            editor.getTextField().setForeground(Color.WHITE);
            ((PurchaseOrderLinesTable.PurchaseOrderLinesDialog) getParentDataEntryForm()).getBtnSave()
                   .setEnabled(true);
            ((PurchaseOrderLinesTable.PurchaseOrderLinesDialog) getParentDataEntryForm()).getBtnSave()
                   .setAllowsEnabled(true);
            this.allowCancelButton = true;
        } else {
            sfRequestedStock.setEnabled((addOrDuplicateMode || waitForApprove));
            DefaultEditor editor = (DefaultEditor) sfRequestedStock.getEditor();
            editor.getTextField().setBackground(cmbMarketSegment.getBackground());
            editor.getTextField().setForeground(Color.BLACK);
            ((PurchaseOrderLinesTable.PurchaseOrderLinesDialog) getParentDataEntryForm()).getBtnSave()
                   .setEnabled(true);
            ((PurchaseOrderLinesTable.PurchaseOrderLinesDialog) getParentDataEntryForm()).getBtnSave()
                   .setAllowsEnabled(true);
            this.allowCancelButton = true;
        }
    }

    /**
     * Type 1 is internal. Needs po to be set.
     */
    private boolean isInternalPo() {
        return po.getPurchaseorderType() == 1;
    }

    /**
     * Returns the restriction of the first stockroom OOS action whose action ID matches. It
     * returns null when none matches or when the query fails, and failures are reported.
     */
    public OOSRestriction getStockRoomOOSRestriction(long stockroomID, long oosActionID) {
        try {
            List<StockroomOOSActions> list =
                    ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getAllStockroomOOSActions(stockroomID);
            StockroomOOSActions sooa;
            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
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
     * Puts back the normal background on product, size and grade and a black-on-normal stock
     * editor, using the market segment combo's background as reference.
     */
    public void resetColors() {
        srfProduct.setEditorBackgroundColor(cmbMarketSegment.getBackground());
        cmbSize.setBgColor(cmbMarketSegment.getBackground());
        cmbQualityGrade.setBgColor(cmbMarketSegment.getBackground());
        DefaultEditor editor = (DefaultEditor) sfRequestedStock.getEditor();
        editor.getTextField().setBackground(cmbMarketSegment.getBackground());
        editor.getTextField().setForeground(Color.BLACK);
    }

    /**
     * While saving is blocked only false passes through; after a block, for example, later edits
     * do not mark the form changed until allowCancelButton is restored.
     */
    @Override
    public void setSomethingChanged(boolean somethingChanged) {
        if (!allowCancelButton) {
            // ignore changes while cancelling is not allowed
            if (somethingChanged) {
                return;
            }
        }
        super.setSomethingChanged(somethingChanged);
    }

    /**
     * Recomputes the total ordered for the requested-stock spinner, then prices from the spinner's
     * own value.
     */
    private class QuantityStockChangeListener implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent e) {
            JABSSpinField spinField = (JABSSpinField) e.getSource();
            if (spinField == sfRequestedStock) {
                recalculateOrderedQuantity(spinField.getIntValue());
            }
            recalculatePrices(spinField.getIntValue());
        }
    }

    /**
     * Acts only once the spinner reports a previous value, so a change without one does not run
     * the validation message.
     */
    private class QuantityCancelledChangeListener implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent e) {
            if (e.getSource() == sfCancelled) {
                JABSSpinField spinField = (JABSSpinField) e.getSource();
                if (spinField.getPreviousValue() != null) {
                    recalculateToBeReceived(spinField.getIntValue());
                }
            }
        }
    }

    /**
     * Option model with Tax and Resale labels, in the order getTaxCode expects.
     */
    protected class TaxCodesCmbModel extends ABSRBBtnGroupModel {
        public TaxCodesCmbModel() {
            if (res == null) {
                res = ABSResourceBundle.getBundle("PurchaseOrder_Res");
            }
            configureABSRBBtnGroup(false, new String[] { res.getString("lblTax"), res.getString("lblResale") });
        } // end constructor
    } // end inner class TaxCodesCmbModel

    /**
     * Any index other than 1 gives TAX_CODE_TAX, so for example index 0 or −1 yields T.
     */
    private String getTaxCode(int valTaxCode) {
        String s;
        switch (valTaxCode) {
        case 0:
            s = TAX_CODE_TAX;
            break;
        case 1:
            s = TAX_CODE_RESALE;
            break;
        default:
            s = TAX_CODE_TAX;
        }
        return s;
    }

    // Is used only for export financial interface PO
    private String getPackingValue(int valPacking) {
        // Packing codes 0 to 3 map to the each, box, case and dozen labels; any other code shows
        // each.
        String string;
        final int EACH_PACKING = 0;
        final int BOX_PACKING = 1;
        final int CASE_PACKING = 2;
        final int DOZEN_PACKING = 3;

        switch (valPacking) {
        case EACH_PACKING:
            string = res.getString("lblEach");
            break;
        case BOX_PACKING:
            string = res.getString("lblBox");
            break;
        case CASE_PACKING:
            string = res.getString("lblCase");
            break;
        case DOZEN_PACKING:
            string = res.getString("lblDozen");
            break;
        default:
            string = res.getString("lblEach");
        }
        return string;
    }

    /**
     * Codes 1 to 5 map to labels from OrderPriority_Res, with code 1 using the all-categories
     * text. Other codes return null.
     */
    private String getCategoryDescription(int categoryCode) {
        ABSResourceBundle resCategory = ABSResourceBundle.getBundle("OrderPriority_Res");
        String string;
        final int SAFETY = 1;
        final int NEW_CONTRACT = 2;
        final int RENEWAL = 3;
        final int REPLACE = 4;
        final int INCREASE_STOCK_LEVEL = 5;

        switch (categoryCode) {
        case SAFETY:
            string = resCategory.getString("categoryAll_text");
            break;
        case NEW_CONTRACT:
            string = resCategory.getString("categoryNewContract");
            break;
        case RENEWAL:
            string = resCategory.getString("categoryRenewal");
            break;
        case REPLACE:
            string = resCategory.getString("categoryReplacement");
            break;
        case INCREASE_STOCK_LEVEL:
            string = resCategory.getString("categoryIncreaseStockLevel");
            break;
        default:
            string = null;
        }
        return string;
    }

    /**
     * Labels external first and internal second; the header layout places button 0 in column 5 and
     * button 1 in column 6.
     */
    private class SupplierTypeRBtnModel extends ABSRBBtnGroupModel {
        SupplierTypeRBtnModel() {
            configureABSRBBtnGroup(false,
                    new String[] { res.getString("rbExternalSupplier"), res.getString("rbInternalSupplier") });
        }

    }

    /**
     * Indices at or beyond the tab count are ignored; 0 is quantities and 4 is work orders, as
     * added in jbInit.
     */
    public void selectTab(int index) {
        if (tabbedPanel != null && tabbedPanel.getTabCount() > index) {
            tabbedPanel.setSelectedIndex(index);
        }
    }

    /**
     * A later mapObjectToScreen re-enables the grade through enableDisableControls on new and
     * duplicated lines.
     */
    public void disableQualityGrade() {
        cmbQualityGrade.setEnabled(false);
    }

}
