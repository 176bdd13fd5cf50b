/*
 * Drives a Swing form that edits one ProductConversion: a customer, a source product picked from a
 * combo, a start date and a destination product, plus four tabbed grids for size mappings,
 * finishing-method mappings, wearer inventories and per-distribution-point product lists. The
 * customer manager's generic calls load, create, update and delete the record; mapScreenToObject
 * copies widgets and grid rows into it and mapObjectToScreen does the reverse. Changing the
 * category, source product, start date or destination product reloads grids from the server and
 * copies destination sizes into wearer inventory rows; lastProdID and lastDestProdID let repeated
 * selections skip those reloads. Refreshes read the customer and selection set by
 * setCustomerSelection, and validateObject checks mappings and per-wearer size and emblem
 * consistency before a save.
 */
package obvatia.forms.customer;

import java.awt.GridBagConstraints;
import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.ProductConvWrInventory;
import obvatia.bl.customer.ProductConversion;
import obvatia.bl.customer.ProductConversionCPL;
import obvatia.bl.customer.ProductConversionFM;
import obvatia.bl.customer.ProductConversionSize;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.SizeType;
import obvatia.dto.customer.DTOPlpcEmblemTemplateInfo;
import obvatia.forms.garment.EmblemTemplateComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.ProductComboBox;
import obvatia.models.customer.ProductConversionCPLTableModel;
import obvatia.models.customer.ProductConversionTableModel;
import obvatia.models.garment.EmblemTemplateComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

public class JCustomerProductConversion extends JABSPresentationObject {
    private static final String SPACE = " ";
    /**
     * Loaded in initialize; transient, so default serialization of the panel leaves it out.
     */
    private transient ABSResourceBundle res;
    private JABSFaddingLabel lblConvert;
    private JLabel lblProductCategory;
    private ABSRBBtnGroup rbProductCategory;
    private JLabel lblCustomer;
    private JABSRedisplayField txtCustomer;
    private JLabel lblFromProduct;
    private ProductComboBox cmbFromProduct;
    private JLabel lblStartDate;
    private JABSDateField dfStartDate;
    private JLabel lblSourceEmblemTemplate;
    private JABSRedisplayField txtSourceEmblemTemplate;
    private JABSFaddingLabel lblConvertTo;
    private JLabel lblToProduct;
    private JABSProductSearchField srfToProduct;
    private JLabel lblDestinationEmblemTemplate;
    private JABSRedisplayField txtDestinationEmblemTemplate;
    private JLabel lblSizeType;
    private JABSRedisplayField txtSizeType;
    /**
     * Gates whether the emblem combo's selection becomes the destination emblem template in
     * mapScreenToObject; when unticked the object's template is set to null.
     */
    private JABSCheckBox cbDestEmplemTemplate;
    private EmblemTemplateComboBox cmbDestEmplemTemplate;

    private JTabbedPane tabPanel;
    private ProductConversionSizeTable productConversionSizeTable;
    private ProductConversionFMTable productConversionFMTable;
    private ProductConversionWearerInventoriesTable productConversionWearerInventoriesTable;
    private ProductConversionCPLTable productConversionCPLTable;

    /**
     * Set only through setCustomerSelection; when null, refreshes use -1 as the customer ID and
     * most server lookups are skipped.
     */
    private Customer cust;
    /**
     * Values 0 to 4 pick which customer column (customer_id, debtor_id, masteraccount_id,
     * commoncustomer_id, othercustomer_id) is sent when loading source sizes and finishing
     * methods; value 0 also unlocks the emblem template controls and the wearer emblem column.
     */
    private int customerSelection;
    /**
     * ID of the source product whose sizes and finishing methods are in the grids; -1 means none,
     * so the next selection always reloads them.
     */
    private long lastProdID = -1;
    /**
     * ID of the destination product whose sizes were last loaded; productSelected and
     * resetCachedVariables set it to -1 to force actionDestProductSelected to refresh the grids
     * and default the destinations again.
     */
    private long lastDestProdID = -1;
    /**
     * Size definitions of the current destination product, fetched in actionDestProductSelected
     * and read by isSizeStarFound to see whether the destination offers the "*" size.
     */
    private List lastSizeCmbData;
    /**
     * First template of the last emblem template lookup, from either the source or the destination
     * refresh, whichever ran last; preselected when the destination emblem checkbox is ticked.
     */
    private EmblemTemplate defaultEmblemTemplate;
    /**
     * Start date as loaded, so validateObject can warn when the date of a conversion whose status
     * is not 0 is edited.
     */
    private Date oldStartDate;
    /**
     * Snapshot of source size ID to destination size ID, filled by load only in mode 2 with status
     * 1; null in every other case, which turns off change detection in validateObject.
     */
    private HashMap<Long, Long> originalProductConversionSizes;
    /**
     * Same snapshot for finishing methods, keyed by source finishing method ID and holding the
     * destination ID.
     */
    private HashMap<Long, Long> originalProductConversionFinishingMethods;
    /**
     * Module flags read in initialize; they decide which category buttons jbInit places and which
     * category mode 1 selects by default.
     */
    private boolean hasBKLBASIS;
    private boolean hasORS;
    private boolean hasWISBASIS;
    /**
     * Constructor flags that each allow one of the three category buttons (0, 1, 2 in that order)
     * to be enabled in mapObjectToScreen.
     */
    private boolean ssALLOWGARMENTPRODUCTCONV;
    private boolean ssALLOWORPACKPRODUCTCONV;
    private boolean ssALLOWLINENPRODUCTCONV;


    /**
     * Flags tied to license modules by their annotations; hasContractManagement is read by
     * allowNonContractProducts and useMasterAccountManagement by the price-list filter in
     * setContractFiltersOnSrfProduct.
     */
    @LicenseModuleAvailable(module = ABSModules.CONTRACTMANAGEMENT)
    private boolean hasContractManagement;
    @LicenseModuleAvailable(module = ABSModules.CONTRACTMANAGEMENTBRAND)
    private boolean hasContractManagementBrand;
    @LicenseModuleAvailable(module = ABSModules.MASTERACCOUNTMANAGEMENT)
    private boolean useMasterAccountManagement;
    /**
     * Created on first use in sortWearerInventories; transient like the resource bundle.
     */
    private transient MyComparator myComparator;


    /**
     * Allows all three product categories.
     */
    public JCustomerProductConversion(DTODialogInfo dialogInfo) {
        this(dialogInfo, true, true, true);
    }

    /**
     * Stores the category flags before any mapping reads them and starts with an empty
     * ProductConversion as the current object.
     */
    public JCustomerProductConversion(DTODialogInfo dialogInfo, boolean ssALLOWGARMENTPRODUCTCONV, boolean ssALLOWORPACKPRODUCTCONV, boolean ssALLOWLINENPRODUCTCONV) {

        super(dialogInfo);
        this.ssALLOWGARMENTPRODUCTCONV = ssALLOWGARMENTPRODUCTCONV;
        this.ssALLOWORPACKPRODUCTCONV = ssALLOWORPACKPRODUCTCONV;
        this.ssALLOWLINENPRODUCTCONV = ssALLOWLINENPRODUCTCONV;
        setCurrentObject(new ProductConversion());
    }

    /**
     * Loads the record through the customer manager, remembers its start date and rebuilds the
     * mapping snapshots; both snapshots are cleared first so a snapshot from a previously loaded
     * record is never compared against this one.
     */
    @Override
    public PersistentObject load(long id) throws Exception {
        ProductConversion pc = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(id, ProductConversion.class);
        oldStartDate = pc.getStartDate();
        originalProductConversionSizes = null;
        originalProductConversionFinishingMethods = null;
        // Only in mode 2 with status 1 are the current mappings recorded, so validateObject can
        // tell whether the user edited them. For sizes S to M and L to XL the map becomes {id(S):
        // id(M), id(L): id(XL)}.
        if (getMode() == 2 && pc.getStatus() == 1) {
            originalProductConversionSizes = new HashMap();
            if (pc.getAllProductConversionSizes() != null) {
                ProductConversionSize pcs = null;
                Iterator it = pc.getAllProductConversionSizes().iterator();
                while (it.hasNext()) {
                    pcs = (ProductConversionSize) it.next();
                    // A second row with the same source size ID replaces the first in the map, so
                    // the last row wins.
                    originalProductConversionSizes.put(pcs.getSourceSizeDefinition().getID(), pcs.getDestinationSizeDefinition().getID());
                }
            }
            originalProductConversionFinishingMethods = new HashMap();
            if (pc.getAllProductConversionFMs() != null) {
                ProductConversionFM pcfm = null;
                Iterator it = pc.getAllProductConversionFMs().iterator();
                while (it.hasNext()) {
                    pcfm = (ProductConversionFM) it.next();
                    originalProductConversionFinishingMethods.put(pcfm.getSourceFM().getID(), pcfm.getDestinationFM().getID());
                }
            }
        }
        return pc;
    }

    /**
     * Deletes by the current object's ID; no local state is reset here.
     */
    @Override
    public void remove() throws Exception {
        ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), ProductConversion.class);
    }

    /**
     * Prunes rows with nothing to convert and adjacent repeated distribution points, then creates
     * the record and writes the returned ID back onto the object so a later store updates that
     * same record.
     */
    @Override
    public void create() throws Exception {
        ProductConversion po = (ProductConversion) getCurrentObject();
        removeEmptyWearerInventories(po.getAllProductConversionWearerInventories());
        removeDuplicateProductListPerDistributionPoints(po.getAllProductConversionCPLs());
        po.setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericCreate(po));
    }

    /**
     * Applies the same pruning as create before the generic update, so both paths send identical
     * row sets.
     */
    @Override
    public void store() throws Exception {
        ProductConversion po = (ProductConversion) getCurrentObject();
        removeEmptyWearerInventories(po.getAllProductConversionWearerInventories());
        removeDuplicateProductListPerDistributionPoints(po.getAllProductConversionCPLs());
        ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericUpdate(po);
    }

    /**
     * Removes, in place, every row that has neither a destination size nor a destination emblem
     * template; a null list is left alone. Rows with either value kept stay in their order.
     */
    private void removeEmptyWearerInventories(List<ProductConvWrInventory> all) {
        if (all != null) {
            Iterator<ProductConvWrInventory> it = all.iterator();
            ProductConvWrInventory p = null;
            while (it.hasNext()) {
                p = it.next();
                if (p.getDestinationWiSizeDefinition() == null && p.getDestinationWiEmblemTemplate() == null) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Drops a row only when its distribution point ID equals the previous kept row's, so only
     * adjacent repeats go. IDs [5, 5, 7, 5] become [5, 7, 5]; sorting the list first would be
     * needed to remove all repeats.
     */
    private void removeDuplicateProductListPerDistributionPoints(List<ProductConversionCPL> productConversionCPLs) {
        if (productConversionCPLs == null || productConversionCPLs.isEmpty()) {
            return;
        }
        Iterator<ProductConversionCPL> it = productConversionCPLs.iterator();
        ProductConversionCPL pccpl;
        // The -1 start lets the first row always be kept, provided no distribution point has ID
        // -1.
        long prevPLDPid = -1;
        while (it.hasNext()) {
            pccpl = it.next();
            if (pccpl.getProductListPerDistributionPoint().getID() == prevPLDPid) {
                it.remove();
            } else {
                prevPLDPid = pccpl.getProductListPerDistributionPoint().getID();
            }
        }
    }

    /**
     * Copies the header widgets into the object and attaches every grid row to it with a database
     * flag; the grid lists themselves become the object's lists, so later pruning in create or
     * store shrinks the grid data too.
     */
    @Override
    protected void mapScreenToObject(PersistentObject po) {
        ProductConversion pc = (ProductConversion) po;
        pc.setProductCategory(rbProductCategory.getSelectedValue());
        pc.setCustomer(cust);
        pc.setCustomerSelection(customerSelection);
        pc.setSourceProduct((Product) cmbFromProduct.getSelectedItem());
        pc.setStartDate(dfStartDate.getSQLDate());
        pc.setDestinationProduct(srfToProduct.getSelectedProduct());
        if (cbDestEmplemTemplate.isSelected()) {
            pc.setDestinationEmblemTemplate((EmblemTemplate) cmbDestEmplemTemplate.getSelectedItem());
        } else {
            pc.setDestinationEmblemTemplate(null);
        }
        List data = productConversionSizeTable.getTableModel().getDataArray();
        if (data != null) {
            Iterator it = data.iterator();
            while (it.hasNext()) {
                ProductConversionSize pcs = (ProductConversionSize) it.next();
                // Size rows get 'U' except in modes 1 and 4, where every row gets 'I'.
                if (getMode() != 1 && getMode() != 4) {
                    pcs.setDbFlag('U');
                } else {
                    pcs.setDbFlag('I');
                }
                pcs.setProductConversion(pc);
            }
        }
        pc.setAllProductConversionSizes(data);
        data = productConversionFMTable.getTableModel().getDataArray();
        if (data != null) {
            Iterator it = data.iterator();
            while (it.hasNext()) {
                ProductConversionFM pcfm = (ProductConversionFM) it.next();
                // Finishing-method rows also get 'I' for a stored status-0 conversion that had no
                // finishing methods, because the grid then holds rows taken from the source
                // product rather than from the record.
                if (getMode() != 1 && getMode() != 4 &&
                        !isExistingProductConversionWithStatusNewButNoPCFM(pc)) {
                    pcfm.setDbFlag('U');
                } else {
                    pcfm.setDbFlag('I');
                }
                pcfm.setProductConversion(pc);
            }
        }
        pc.setAllProductConversionFMs(data);
        // Wearer inventory rows are always flagged 'I'; any row still lacking a destination size
        // takes the destination of the size mapping whose source code equals the row's inventory
        // size code. With inventory size M and mapping M to L the row gets L; if several mappings
        // match, the last one wins.
        List<ProductConvWrInventory> wdata =
                productConversionWearerInventoriesTable.getTableModel().getDataArray();
        List<ProductConversionSize> convSizesList =productConversionSizeTable.getTableModel().getDataArray();
        if (wdata != null) {
            Iterator it = wdata.iterator();
            while (it.hasNext()) {
                ProductConvWrInventory pcs = (ProductConvWrInventory) it.next();
                pcs.setDbFlag('I');
                pcs.setProductConversion(pc);
                if (pcs.getDestinationWiSizeDefinition() == null) {
                    for (ProductConversionSize productConversionSizeData : convSizesList) {
                        if (productConversionSizeData.getSourceSizeDefinition().getCode().equals(pcs.getWearerInventory().getSizeDefinition().getCode())) {
                            pcs.setDestinationWiSizeDefinition(productConversionSizeData.getDestinationSizeDefinition());
                        }
                    }
                }
            }
        }
        pc.setAllProductConversionWearerInventories(wdata);
        data = productConversionCPLTable.getTableModel().getDataArray();
        if (data != null) {
            Iterator it = data.iterator();
            while (it.hasNext()) {
                ProductConversionCPL pccpl = (ProductConversionCPL) it.next();
                // Rows marked for conversion get 'I' and the rest 'X', so every listed
                // distribution point is sent with an explicit flag.
                if (pccpl.isConvertProducts()) {
                    pccpl.setDbFlag('I');
                } else {
                    pccpl.setDbFlag('X');
                }
                pccpl.setProductConversion(pc);
            }
        }
        pc.setAllProductConversionCPLs(data);
    }

    /**
     * True for a stored record in mode 2 with status 0 and access level 0 whose finishing-method
     * list is null or empty; mapScreenToObject, mapObjectToScreen and checkAndEnableSaveAndExit
     * all key on it.
     */
    private boolean isExistingProductConversionWithStatusNewButNoPCFM(ProductConversion pc) {
        return (pc.getAllProductConversionFMs() == null || pc.getAllProductConversionFMs().isEmpty()) &&
                getMode() == 2 &&
                pc.getStatus() == 0 &&
                getAccessLevel() == 0;
    }

    /**
     * True under the same mode, status and access conditions when the product-list rows include at
     * least one with an ID of zero or below; an empty or null list gives false.
     */
    private boolean isExistingProductConversionWithStatusNewAndNewPCCPL(ProductConversion pc) {
        if ((pc.getAllProductConversionCPLs() != null && !pc.getAllProductConversionCPLs().isEmpty()) &&
                getMode() == 2 &&
                pc.getStatus() == 0 &&
                getAccessLevel() == 0) {
            for (ProductConversionCPL pccpl : pc.getAllProductConversionCPLs()) {
                if (pccpl.getID() <= 0)
                    return true;
            }
        }
        return false;
    }

    /**
     * Fills the form from the object in a fixed order: category, customer, start date, source
     * combo and its dependent grids, destination product and its defaults, emblem controls, then
     * the object's own grid rows and edit flags.
     */
    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        ProductConversion pc = (ProductConversion) po;
        // Modes 1 and 4 force status 0 on the object before anything reads it, so every
        // status-based lock below treats it as editable.
        if (pc != null && (getMode() == 1 || getMode() == 4)) {
            pc.setStatus(0);
        }
        rbProductCategory.setSelectedValue(pc.getProductCategory());
        // Category buttons can change only in mode 1 with access level 0, and each one
        // additionally needs its constructor flag.
        boolean enableRbProductCategory = getMode() == 1 && getAccessLevel() == 0;
        rbProductCategory.getRBButton(0).setEnabled(enableRbProductCategory && ssALLOWGARMENTPRODUCTCONV);
        rbProductCategory.getRBButton(1).setEnabled(enableRbProductCategory && ssALLOWORPACKPRODUCTCONV);
        rbProductCategory.getRBButton(2).setEnabled(enableRbProductCategory && ssALLOWLINENPRODUCTCONV);
        // In mode 1 the object's category is overridden: 0 when the BKLBASIS module is present and
        // its button enabled, else 2 under WISBASIS with its button enabled; otherwise the
        // object's value stays.
        if (getMode() == 1) {
            if (hasBKLBASIS && rbProductCategory.getRBButton(0).isEnabled()) {
                rbProductCategory.setSelectedValue(0);
            } else if (hasWISBASIS && rbProductCategory.getRBButton(2).isEnabled()) {
                rbProductCategory.setSelectedValue(2);
            }
        }
        long customerId = cust != null ? cust.getID() : -1;
        if (cust == null) {
            txtCustomer.clearField();
        } else {
            txtCustomer.setText("" + cust.getNumber(), cust.getName());
        }
        dfStartDate.setDate(pc.getStartDate());
        if (getMode() == 1 && pc.getStartDate() == null) {
            dfStartDate.focusLost(null);
        }
        // Start date stays editable unless status is 1; category 0 keeps it editable even then.
        dfStartDate.setEnabled(pc.getStatus() != 1 || pc.getProductCategory() == 0);
        // The source combo is refilled for the customer, selection, date and category before the
        // source product is selected from it.
        cmbFromProduct.refreshForCustomerSelection(customerId, customerSelection, pc.getStartDate(), rbProductCategory.getSelectedValue());
        try {
            // For a stored record the source product's sizes and finishing methods are fetched for
            // this customer column and attached to it, then the product is inserted into the combo
            // so setSelectedItem below can find it.
            if (getMode() == 2 && pc != null && pc.getSourceProduct() != null) {
                String customerField;
                switch (customerSelection) {
                    case 0:
                        customerField = "customer_id";
                        break;
                    case 1:
                        customerField = "debtor_id";
                        break;
                    case 2:
                        customerField = "masteraccount_id";
                        break;
                    case 3:
                        customerField = "commoncustomer_id";
                        break;
                    case 4:
                        customerField = "othercustomer_id";
                        break;
                    // A selection outside 0 to 4 sends an empty column name.
                    default:
                        customerField = "";
                        break;
                }
                List<ProductConversionSize> productSizes = ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
                        .getAllSizesForConversion(customerId, customerField, pc.getSourceProduct().getID());
                pc.getSourceProduct().setAllProductSizes(productSizes);
                List<ProductConversionFM> productFinishingMethods = ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
                        .getAllFinishingMethodsForConversion(customerId, customerField, pc.getSourceProduct().getID());
                pc.getSourceProduct().setAllProductFinishingMethods(productFinishingMethods);
                cmbFromProduct.insertItem(pc.getSourceProduct());
            }
        } catch (Exception e) {
            ExceptionHandler.addToLog(getClass().getName() + "." + e.getMessage());
        }
        cmbFromProduct.setSelectedItem(pc.getSourceProduct());
        // Runs the same chain as a user selection: size and finishing-method grids, source emblem
        // template, wearer inventories and product-list grid.
        actionProductChanged();
        srfToProduct.setExcludeConversionOfCustomerID(customerId);
        refreshToProductBasedOnProductCategory();
        srfToProduct.setPersistentObject(pc.getDestinationProduct());
        // false reuses the size type already on the destination product instead of loading it
        // again from the server.
        actionDestProductSelected(false);
        refreshDestinationEmblemTemplate();
        boolean accessOk = getAccessLevel() == 0 && getMode() != 3;
        // The checkbox is ticked only if the object has a destination template, the selection is
        // 0, the emblem combo has entries and the category is 0; otherwise the combo is cleared
        // and disabled.
        if (pc.getDestinationEmblemTemplate() != null && customerSelection == 0 && cmbDestEmplemTemplate.getModel().getSize() > 0 && rbProductCategory.getSelectedValue() == 0) {
            cbDestEmplemTemplate.setSelected(true);
            cmbDestEmplemTemplate.refreshExtraObjectAndSelect(pc.getDestinationEmblemTemplate());
            cmbDestEmplemTemplate.setEnabled(accessOk);
        } else {
            cbDestEmplemTemplate.setSelected(false);
            cmbDestEmplemTemplate.clearField();
            cmbDestEmplemTemplate.setEnabled(false);
        }
        // Any status other than 0 locks both products and the emblem controls regardless of
        // access.
        if (pc.getStatus() != 0) {
            cmbFromProduct.setEnabled(false);
            srfToProduct.setEnabled(false);
            cbDestEmplemTemplate.setEnabled(false);
            cmbDestEmplemTemplate.setEnabled(false);
        } else {
            cmbFromProduct.setEnabled(accessOk);
            srfToProduct.setEnabled(accessOk);
            cbDestEmplemTemplate.setEnabled(
                    accessOk &&
                            customerSelection == 0 &&
                            cmbDestEmplemTemplate.getModel().getSize() > 0 && rbProductCategory.getSelectedValue() == 0);
            cmbDestEmplemTemplate.setEnabled(accessOk && cbDestEmplemTemplate.isSelected());
        }
        productConversionWearerInventoriesTable.refreshForCustomer(customerId);
        // The object's grid rows replace the ones built by the selection chain, except in mode 1
        // when the source combo holds exactly one item.
        if (getMode() != 1 || cmbFromProduct.getModel().getSize() != 1) {
            productConversionSizeTable.getTableModel().setDataArray(pc.getAllProductConversionSizes());
            productConversionWearerInventoriesTable.getTableModel().setDataArray(sortWearerInventories(pc.getAllProductConversionWearerInventories()));
            productConversionCPLTable.getTableModel().setDataArray(pc.getAllProductConversionCPLs());
            // For a stored status-0 record without finishing methods, the grid keeps the source
            // product's finishing methods from productSelected instead of the object's empty list.
            if (!isExistingProductConversionWithStatusNewButNoPCFM(pc)) {
                productConversionFMTable.getTableModel().setDataArray(pc.getAllProductConversionFMs());
            }
        }
        // Grids accept edits only outside mode 3, with access level other than 1, and for status
        // 0.
        boolean cellsEditableInGrids = getMode() != 3 && getAccessLevel() != 1 && pc.getStatus() == 0;
        productConversionWearerInventoriesTable.setCellsEditable(cellsEditableInGrids);
        productConversionWearerInventoriesTable.setEmblemTemplateEditable(customerSelection == 0);
        productConversionCPLTable.setCellsEditable(cellsEditableInGrids);
        enableTabsBasedOnProductCategory();
    }

    /**
     * Sets the destination search filters for the category: 0 allows merchandise type 2 with pack
     * filter -1, 1 allows types 1, 2 and 3 with pack filter 3, 2 allows type 1 with pack filter 5;
     * any other value leaves the filters as they were.
     */
    private void refreshToProductBasedOnProductCategory() {
        switch (rbProductCategory.getSelectedValue()) {
            case 0:
                this.srfToProduct.setAllowedTypesOfMerchandize(2);
                srfToProduct.setFilterForPackType(-1);
                break;
            case 1:
                srfToProduct.setAllowedTypesOfMerchandize(1, 2, 3);
                srfToProduct.setFilterForPackType(3);
                break;
            case 2:
                this.srfToProduct.setAllowedTypesOfMerchandize(1);
                srfToProduct.setFilterForPackType(5);
                break;
            default:
                break;
        }
    }

    /**
     * Sorts the list in place with MyComparator and returns the same list; null yields a new empty
     * list, so callers can always hand the result to a grid.
     */
    private List<ProductConvWrInventory> sortWearerInventories(List<ProductConvWrInventory> data) {
        if (data == null) {
            return new ArrayList<>();
        }
        if (myComparator == null) {
            myComparator = new MyComparator();
        }
        Collections.sort(data, myComparator);
        return data;
    }

    /**
     * A new date reloads wearer inventories only in mode 1; in every mode the missing destination
     * sizes are filled again and the product-list grid is reloaded for the new date.
     */
    private void startDateChanged() {
        if (getMode() == 1) {
            populateWearerInventories();
        }
        setWiDestSizeWithProdConversionDestSize();
        populateCPLGrid();
    }

    /**
     * productSelected runs first so the size grid holds the new product's mappings before
     * setWiDestSizeWithProdConversionDestSize copies them into the reloaded inventory rows.
     */
    private void actionProductChanged() {
        productSelected();
        refreshSourceEmblemTemplate();
        populateWearerInventories();
        setWiDestSizeWithProdConversionDestSize();
        populateCPLGrid();
    }

    /**
     * The field exists only when initialize created it, so without it nothing happens. For
     * category 0 with a customer and destination product it shows the single template's code and
     * description, a "multiple" text for several, and clears otherwise; defaultEmblemTemplate
     * becomes the first template.
     */
    private void refreshDestinationEmblemTemplate() {
        if (txtDestinationEmblemTemplate == null) {
            return;
        }
        Product prod = srfToProduct.getSelectedProduct();
        if (prod != null && cust != null && rbProductCategory.getSelectedValue() == 0) {
            List<DTOPlpcEmblemTemplateInfo> emblTempls = getAllEmblemTemplatesFromPlpc(cust.getID(), prod.getID(),
                    customerSelection);
            filterEmblemTemplates(emblTempls);
            if (emblTempls != null && !emblTempls.isEmpty()) {
                DTOPlpcEmblemTemplateInfo et = emblTempls.get(0);
                defaultEmblemTemplate = new EmblemTemplate(et.getEmblemTemaplateId());
                // After filtering, a single entry with ID 0 still sets defaultEmblemTemplate to
                // template 0 but leaves the text empty.
                if (emblTempls.size() == 1) {
                    if (emblTempls.get(0).getEmblemTemaplateId() > 0) {
                        txtDestinationEmblemTemplate.setText(et.getEmblemTemplateCode(), et.getEmblemTemplateDescription());
                    } else {
                        txtDestinationEmblemTemplate.clearField();
                    }
                } else {
                    txtDestinationEmblemTemplate.setText(res.getString("txtMultiple"));
                }
            } else {
                txtDestinationEmblemTemplate.clearField();
            }
        } else {
            txtDestinationEmblemTemplate.clearField();
        }
    }

    /**
     * Reacts to a destination product with a size type. A new product refreshes the three grids'
     * choices for it and fetches its size definitions. A source with a "*" size and a destination
     * without one shows an error, clears the field and returns before lastDestProdID moves, so
     * picking it again repeats the check.
     */
    private void actionDestProductSelected(boolean loadSizeType) {
        Product prod = srfToProduct.getSelectedProduct();
        if (prod != null && prod.getSizeType() != null) {
            try {
                if (lastDestProdID != prod.getID()) {
                    productConversionSizeTable.refreshForProduct(prod.getID());
                    productConversionFMTable.refreshForProduct(prod.getID());
                    productConversionWearerInventoriesTable.refreshForProduct(prod.getID());
                    lastSizeCmbData = null;
                    try {
                        lastSizeCmbData = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllSizeDefinitionsForProduct(prod.getID());
                    } catch (Exception e) {
                        ExceptionHandler.handle(e);
                    }
                }
                if (cmbFromProduct.getSelectedItem() != null) {
                    boolean b1 = isSizeStarFound(((Product) cmbFromProduct.getSelectedItem()).getAllProductSizes());
                    boolean b2 = isSizeStarFound(lastSizeCmbData);
                    if (b1 && !b2) {
                        JOptionPane.showMessageDialog(this, res.getString("msgNoSizeStar"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                        srfToProduct.clearField();
                        return;
                    }
                }
                // true reloads the size type from the server and replaces it on the product; the
                // text field then shows its code and current-language description, or an empty
                // description.
                SizeType sType = loadSizeType ? ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(prod.getSizeType().getID(), SizeType.class) : prod.getSizeType();
                prod.setSizeType(sType);
                DescriptionObject dObj = sType.getDescription(ABSSettings.getCurrentLanguage());
                txtSizeType.setText(sType.getCode(), dObj != null ? dObj.getDescription() : "");
                Product fromProd = (Product) cmbFromProduct.getSelectedItem();
                // Destination defaults are recomputed only when the destination changed and a
                // source is selected. A size maps to itself when both size types are equal and the
                // destination offers it; "*" always maps to itself; others become null. Source S,
                // M, * with equal types and choices S, M, L give S to S, M to M, * to *.
                if (lastDestProdID != prod.getID() && fromProd != null) {
                    List possibleValues = productConversionSizeTable.getProductConversions();
                    ProductConversionSize pcs;
                    List data = productConversionSizeTable.getTableModel().getDataArray();
                    if (data != null) {
                        Iterator it = data.iterator();
                        while (it.hasNext()) {
                            pcs = (ProductConversionSize) it.next();
                            if (sType.equals(fromProd.getSizeType()) && possibleValues.contains(pcs.getSourceSizeDefinition())) {
                                pcs.setDestinationSizeDefinition(pcs.getSourceSizeDefinition());
                            } else {
                                pcs.setDestinationSizeDefinition(null);
                            }
                            if ("*".equals(pcs.getSourceSizeDefinition().getCode())) {
                                pcs.setDestinationSizeDefinition(pcs.getSourceSizeDefinition());
                            }
                        }
                    }
                    productConversionSizeTable.repaint();
                    ProductConversionFM pcfm;
                    List possibleValuesFM = productConversionFMTable.getProductConversions();
                    List dataFM = productConversionFMTable.getTableModel().getDataArray();
                    if (dataFM != null) {
                        Iterator it = dataFM.iterator();
                        while (it.hasNext()) {
                            pcfm = (ProductConversionFM) it.next();
                            // Finishing methods map to themselves when the destination offers the
                            // same one, else null; the size type plays no part here.
                            if (possibleValuesFM.contains(pcfm.getSourceFM())) {
                                pcfm.setDestinationFM(pcfm.getSourceFM());
                            } else {
                                pcfm.setDestinationFM(null);
                            }
                        }
                    }
                    productConversionFMTable.repaint();
                    setWiDestSizeWithProdConversionDestSize();
                }
            } catch (Exception ex) {
                ExceptionHandler.handle(ex, "");
            }
            // Recorded even after a caught exception, so the same product will not redo the
            // defaulting.
            lastDestProdID = prod.getID();
        } else {
            txtSizeType.setText("");
            productConversionSizeTable.refreshForProduct(0);
            productConversionFMTable.refreshForProduct(0);
            productConversionWearerInventoriesTable.refreshForProduct(0);
            lastDestProdID = -1;
            lastSizeCmbData = null;
        }
    }

    /**
     * Fills only inventory rows whose destination size is still null, using the mapping whose
     * source code equals the row's size code; choices already made are kept. Resetting the data
     * array on the table model refreshes the grid. A null mapping or inventory list skips
     * everything.
     */
    public void setWiDestSizeWithProdConversionDestSize() {
        List<ProductConversionSize> convSizesList = productConversionSizeTable.getTableModel().getDataArray();
        if (convSizesList != null) {
            List<ProductConvWrInventory> widata = productConversionWearerInventoriesTable.getTableModel().getDataArray();
            if (widata != null) {
                for (ProductConvWrInventory item : widata) {
                    for (ProductConversionSize productConversionSizeData : convSizesList) {
                        if (productConversionSizeData.getSourceSizeDefinition().getCode().equals(item.getWearerInventory().getSizeDefinition().getCode()) && item.getDestinationWiSizeDefinition() == null) {
                            item.setDestinationWiSizeDefinition(productConversionSizeData.getDestinationSizeDefinition());
                        }
                    }
                }
                productConversionWearerInventoriesTable.getTableModel().setDataArray(widata);
            }
        }
    }

    /**
     * Sets the destination size of every inventory row whose size code equals sourceSize,
     * overwriting earlier choices; with either argument null only the repaint happens.
     */
    public void setWiDestSizeWithProdConversionDestSize(String sourceSize, SizeDefinition destSizeSelected) {
        if (sourceSize != null && destSizeSelected != null) {
            List<ProductConvWrInventory> widata = productConversionWearerInventoriesTable.getTableModel().getDataArray();
            if (widata != null) {
                for (ProductConvWrInventory item : widata) {
                    if (sourceSize.equals(item.getWearerInventory().getSizeDefinition().getCode())) {
                        item.setDestinationWiSizeDefinition(destSizeSelected);
                    }
                }
                productConversionWearerInventoriesTable.getTableModel().setDataArray(widata);
            }
        }
        productConversionWearerInventoriesTable.repaint();
    }


    /**
     * Accepts lists of ProductConversionSize, read by source size code, or of SizeDefinition, read
     * by code; true as soon as one code is "*", false for null or empty lists.
     */
    private boolean isSizeStarFound(List allSizes) {
        if (allSizes == null || allSizes.isEmpty()) {
            return false;
        }
        Iterator it = allSizes.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof ProductConversionSize) {
                if ("*".equals(((ProductConversionSize) obj).getSourceSizeDefinition().getCode())) {
                    return true;
                }
            } else {
                if ("*".equals(((SizeDefinition) obj).getCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the server's list of emblem templates for the customer, product and selection, or
     * null after the exception handler has run.
     */
    private List<DTOPlpcEmblemTemplateInfo> getAllEmblemTemplatesFromPlpc(long customerId,
                                                                           long productId,
                                                                           int customerSelection) {
        List<DTOPlpcEmblemTemplateInfo> data = null;
        try {
            data = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllEmblemTemplatesFromPlpcForProductConversion(
                    customerId, productId, customerSelection);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        return data;
    }

    /**
     * Clears the default template first, so it stays null unless category 0 with a customer and
     * source product yields templates. The wearer inventory table receives the list before
     * filtering; the display then follows the same rules as the destination refresh.
     */
    private void refreshSourceEmblemTemplate() {
        defaultEmblemTemplate = null;
        Product prod = (Product) cmbFromProduct.getSelectedItem();
        if (prod != null && cust != null && rbProductCategory.getSelectedValue() == 0) {
            List<DTOPlpcEmblemTemplateInfo> emblTempls = getAllEmblemTemplatesFromPlpc(
                    cust.getID(), prod.getID(), customerSelection);
            productConversionWearerInventoriesTable.setAllowedEmblemTemplates(emblTempls);
            filterEmblemTemplates(emblTempls);
            if (emblTempls != null && !emblTempls.isEmpty()) {
                DTOPlpcEmblemTemplateInfo et = emblTempls.get(0);
                defaultEmblemTemplate = new EmblemTemplate(et.getEmblemTemaplateId());
                if (emblTempls.size() == 1) {
                    if (emblTempls.get(0).getEmblemTemaplateId() > 0) {
                        txtSourceEmblemTemplate.setText(et.getEmblemTemplateCode(), et.getEmblemTemplateDescription());
                    } else {
                        txtSourceEmblemTemplate.clearField();
                    }
                } else {
                    txtSourceEmblemTemplate.setText(res.getString("txtMultiple"));
                }
            } else {
                txtSourceEmblemTemplate.clearField();
            }
        } else {
            txtSourceEmblemTemplate.clearField();
        }
    }

    /**
     * Changes the list in place. Template IDs [3, -1, 3, 0] become [3, 0]: the negative one goes,
     * then the second 3 because the set already holds it.
     */
    private void filterEmblemTemplates(List<DTOPlpcEmblemTemplateInfo> emblTempls) {
        if (emblTempls == null)
            return;

        // drop entries with a negative emblem template id
        emblTempls.removeIf(p -> p.getEmblemTemaplateId() < 0);

        // unique emblem templates only
        HashSet<Long> distinctElmblems = new HashSet<>();
        emblTempls.removeIf(e -> !distinctElmblems.add(e.getEmblemTemaplateId()));
    }

    /**
     * Rebuilds the inventory grid from the server for the current customer, source product and
     * start date, keeping the user's destination size and emblem for rows whose wearer inventory
     * is still listed. A disabled tab 2, no object, no customer or no date leaves the grid
     * untouched; no product empties it.
     */
    private void populateWearerInventories() {
        if (!tabPanel.isEnabledAt(2)) { // = if usage is by garments only
            return;
        }
        ProductConversion pc = (ProductConversion) getObject();
        if (pc == null)
            return;
        long productConversionId = pc.getID();

        Date startDate = dfStartDate.getSQLDate();
        if (cust == null || startDate == null)
            return;

        long customerId = cust.getID();

        Product prod = (Product) cmbFromProduct.getSelectedItem();
        long productId = prod == null ? -1 : prod.getID();
        if (productId > 0) {
            List<ProductConvWrInventory> data = null;
            try {
                data = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductConvWrInventories(productConversionId,
                        customerSelection, customerId, productId, ABSDateUtils.fromDateToLong(startDate));
            } catch (Exception e) {
                // Failure is only logged; data stays null, so the grid receives the empty list
                // from sortWearerInventories.
                ExceptionHandler.handleWithLogOnly(e, "");
            }
            List<ProductConvWrInventory> oldData = productConversionWearerInventoriesTable.getTableModel().getDataArray();
            if (data != null) {
                ProductConvWrInventory p = null, old = null;
                Iterator<ProductConvWrInventory> it = data.iterator();
                while (it.hasNext()) {
                    p = it.next();
                    // Matching is by wearer inventory ID against the rows currently in the grid; a
                    // server value that is already set is never overwritten.
                    old = (ProductConvWrInventory) findObject(oldData, p.getWearerInventory().getID());
                    if (old != null) {
                        if (p.getDestinationWiSizeDefinition() == null) {
                            p.setDestinationWiSizeDefinition(old.getDestinationWiSizeDefinition());
                        }
                        if (p.getDestinationWiEmblemTemplate() == null) {
                            p.setDestinationWiEmblemTemplate(old.getDestinationWiEmblemTemplate());
                        }
                    }
                }
            }
            productConversionWearerInventoriesTable.getTableModel().setDataArray(sortWearerInventories(data));
        } else {
            productConversionWearerInventoriesTable.getTableModel().setDataArray(new ArrayList());
        }
    }

    /**
     * Linear search that matches inventory rows by wearer inventory ID and product-list rows by
     * distribution-point ID, both through the same parameter; the first element of any other type
     * ends the search with null.
     */
    private Object findObject(List data, long wearerInventoryId) {
        if (data == null)
            return null;
        boolean found = false;
        Iterator it = data.iterator();
        ProductConvWrInventory pcwrinv;
        ProductConversionCPL productConversionCPL;
        while (!found && it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof ProductConvWrInventory) {
                pcwrinv = (ProductConvWrInventory) obj;
                if (pcwrinv.getWearerInventory() != null && wearerInventoryId == pcwrinv.getWearerInventory().getID())
                    return obj;
            } else if (obj instanceof ProductConversionCPL) {
                productConversionCPL = (ProductConversionCPL) obj;
                if (productConversionCPL.getProductListPerDistributionPoint() != null && wearerInventoryId == productConversionCPL.getProductListPerDistributionPoint().getID())
                    return obj;
            } else
                return null;
        }
        return null;
    }

    /**
     * Reloads the product-list grid for category values other than 0, under the same object,
     * customer, date and product preconditions as populateWearerInventories, and also passes the
     * record's status to the server.
     */
    private void populateCPLGrid() {
        if (!tabPanel.isEnabledAt(3)) { // = if usage is by orpacks/linens only
            return;
        }
        ProductConversion pc = (ProductConversion) getObject();
        if (pc == null)
            return;
        long productConversionId = pc.getID();

        Date startDate = dfStartDate.getSQLDate();
        if (cust == null || startDate == null)
            return;

        long customerId = cust.getID();

        Product prod = (Product) cmbFromProduct.getSelectedItem();
        long productId = prod == null ? -1 : prod.getID();
        if (productId > 0) {
            ArrayList<ProductConversionCPL> dataFromDB = null;
            try {
                dataFromDB = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).loadAllForPCCPLGrid(productConversionId, customerSelection, customerId, productId,
                        ABSDateUtils.fromDateToLong(startDate),
                        pc.getStatus());
            } catch (Exception e) {
                ExceptionHandler.handleWithLogOnly(e, "");
            }
            List<ProductConversionCPL> dataFromGrid = productConversionCPLTable.getTableModel().getDataArray();
            ProductConversionCPL objFromGrid;
            if (dataFromDB != null) {
                for (ProductConversionCPL p : dataFromDB) {
                    // Rows found again by distribution-point ID keep the user's convert flag, new
                    // rental quantity and remark; new rows keep the server values. If the load
                    // failed, the grid receives null.
                    objFromGrid = (ProductConversionCPL) findObject(dataFromGrid, p.getProductListPerDistributionPoint().getID());
                    if (objFromGrid != null) {
                        p.setConvertProducts(objFromGrid.isConvertProducts());
                        p.setNewRentalQuantity(objFromGrid.getNewRentalQuantity());
                        p.setRemark(objFromGrid.getRemark());
                    }
                }
            }
            productConversionCPLTable.getTableModel().setDataArray(dataFromDB);
        } else {
            productConversionCPLTable.getTableModel().setDataArray(new ArrayList());
        }
    }

    /**
     * Refills the size and finishing-method grids only when the source ID differs from lastProdID.
     * If a destination is already chosen it reruns actionDestProductSelected with lastDestProdID
     * forced to -1, so destination defaults are rebuilt against the new source rows; the "*" check
     * can clear the destination instead.
     */
    private void productSelected() {
        Product prod = (Product) cmbFromProduct.getSelectedItem();
        if (prod != null) {
            if (prod.getID() != lastProdID) { // product is only interesting if it has a different ID
                lastProdID = prod.getID();
                productConversionSizeTable.getTableModel().setDataArray(prod.getAllProductSizes());
                productConversionFMTable.getTableModel().setDataArray(prod.getAllProductFinishingMethods());
                Product prod2 = srfToProduct.getSelectedProduct();
                if (prod2 != null) {
                    boolean b1 = isSizeStarFound(((Product) cmbFromProduct.getSelectedItem()).getAllProductSizes());
                    boolean b2 = isSizeStarFound(lastSizeCmbData);
                    if (b1 && !b2) {
                        JOptionPane.showMessageDialog(this, res.getString("msgNoSizeStar"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                        srfToProduct.clearField();
                        return;
                    }
                    lastDestProdID = -1;
                    actionDestProductSelected(false);
                }
            }
        } else {
            // No source product empties both grids and resets both caches.
            lastProdID = -1;
            productConversionSizeTable.getTableModel().setDataArray(new ArrayList());
            productConversionFMTable.getTableModel().setDataArray(new ArrayList());
            lastDestProdID = -1;
        }
    }

    /**
     * Builds every widget and wires the listeners: category to actionProductCategoryChanged,
     * source combo to actionProductChanged, date to startDateChanged, destination to
     * actionDestProductSelected(true) followed by the destination emblem refresh, and checkbox to
     * actionCbDestEmplemTemplateChanged.
     */
    protected void initialize() {
        res = ABSResourceBundle.getBundle("CustomerProductConversion_Res");
        boolean isSMG = false;
        try {
            // The company short name is compared to a customer code; any exception leaves isSMG
            // false, so the destination emblem field is not created.
            isSMG = CustomerCode.SMG.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, "");
        }
        hasBKLBASIS = ProxyAppServer.getInstance().hasModule(ABSModules.BKLBASIS);
        hasORS = ProxyAppServer.getInstance().hasModule(ABSModules.ORS);
        hasWISBASIS = ProxyAppServer.getInstance().hasModule(ABSModules.WISBASIS);
        lblConvert = new JABSFaddingLabel();
        lblConvert.setText(res.getString("lblConvert"));

        lblProductCategory = new JLabel();
        lblProductCategory.setText(res.getString("ProductCategory"));
        // Button indices 0, 1 and 2 of this group are used throughout for the three categories.
        rbProductCategory = new ProductConversionTableModel.ProductCategoryRBTnGroup().createABSRBBtnGroup();
        rbProductCategory.addActionListener(e -> actionProductCategoryChanged());
        lblProductCategory.setLabelFor(rbProductCategory);

        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text"));
        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblCustomer.setLabelFor(txtCustomer);

        lblFromProduct = new JLabel();
        lblFromProduct.setText(res.getString("lblFromProduct_Text"));
        cmbFromProduct = ProductComboBox.createComboBox(getDialogInfo());
        cmbFromProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        cmbFromProduct.setToolTipText("Start date must be filled in order to show products");
        cmbFromProduct.setABSToolTipText("Start date must be filled in order to show products");
        cmbFromProduct.setNotNull(true);
        // Starts with no product selected, so the first real selection fires actionProductChanged.
        cmbFromProduct.setSelectedIndex(-1);
        cmbFromProduct.addActionListener(e -> actionProductChanged());
        lblFromProduct.setLabelFor(cmbFromProduct);

        lblStartDate = new JLabel();
        lblStartDate.setText(res.getString("StartDate_Text"));
        dfStartDate = new JABSDateField();
        dfStartDate.setNotNull(true);
        dfStartDate.addDateChangeListener(e -> startDateChanged());
        lblStartDate.setLabelFor(dfStartDate);

        lblSourceEmblemTemplate = new JLabel();
        lblSourceEmblemTemplate.setText(res.getString("lblSourceEmblemTemplate_Text"));
        txtSourceEmblemTemplate = new JABSRedisplayField();
        txtSourceEmblemTemplate.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblSourceEmblemTemplate.setLabelFor(txtSourceEmblemTemplate);

        lblConvertTo = new JABSFaddingLabel();
        lblConvertTo.setText(res.getString("lblConvertTo"));

        lblToProduct = new JLabel();
        lblToProduct.setText(res.getString("lblFromProduct_Text"));
        srfToProduct = new JABSProductSearchField(getDialogInfo());
        srfToProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblToProduct.setLabelFor(srfToProduct);
        srfToProduct.setNotNull(true);
        srfToProduct.setFilterForMultiPlantSetting();
        srfToProduct.setType('B');
        srfToProduct.setDisplayOneColumn(false);
        srfToProduct.setFilterForBusinessUnit(false);
        srfToProduct.setFilterForActive(true);
        srfToProduct.getAccessibleContext().setAccessibleName(res.getString("lblFromProduct_Text"));
        srfToProduct.addActionListener(e -> {
            actionDestProductSelected(true);
            refreshDestinationEmblemTemplate();
        });

        // Only here is the destination emblem text field created; refreshDestinationEmblemTemplate
        // and jbInit both check it for null.
        if (isSMG) {
            lblDestinationEmblemTemplate = new JLabel();
            lblDestinationEmblemTemplate.setText(res.getString("lblDestinationEmblemTemplate_Text"));
            txtDestinationEmblemTemplate = new JABSRedisplayField();
            txtDestinationEmblemTemplate.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
            lblDestinationEmblemTemplate.setLabelFor(txtDestinationEmblemTemplate);
        }

        lblSizeType = new JLabel();
        lblSizeType.setText(res.getString("lblSizeType"));
        txtSizeType = new JABSRedisplayField();
        txtSizeType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        cbDestEmplemTemplate = new JABSCheckBox();
        cbDestEmplemTemplate.setText(res.getString("cbDestEmplemTemplate_Text"));
        cbDestEmplemTemplate.addActionListener(e -> actionCbDestEmplemTemplateChanged());

        cmbDestEmplemTemplate = EmblemTemplateComboBox.createComboBox(getDialogInfo());
        cmbDestEmplemTemplate.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        cmbDestEmplemTemplate.getAccessibleContext().setAccessibleName(res.getString("cbDestEmplemTemplate_Text"));

        // The size table and the product-list table receive this panel as well as, or instead of,
        // the dialog info.
        productConversionSizeTable = new ProductConversionSizeTable(getDialogInfo(), this);
        productConversionFMTable = new ProductConversionFMTable(getDialogInfo());
        productConversionWearerInventoriesTable = new ProductConversionWearerInventoriesTable(getDialogInfo());
        productConversionCPLTable = new ProductConversionCPLTable(this);
    }


    /**
     * initialize must run first because the layout below places the components it creates; the
     * header rows go in a grid bag panel at the top and the four grids in tabs below.
     */
    @Override
    protected void jbInit() {
        initialize();
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        // The category row holds the buttons of the licensed modules; the customer row follows it.
        int line = 1; // row position counter
        gridBagPanel.addFilledComponent(lblConvert, line++, 1, 6, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(lblProductCategory, line, 1);
        int col = 2;
        // Only licensed buttons are placed and col advances per placed button, so with BKLBASIS
        // and WISBASIS alone the buttons sit in columns 2 and 3.
        if (hasBKLBASIS) {
            gridBagPanel.addComponent(rbProductCategory.getRBButton(0), line, col++);
        }
        if (hasORS) {
            gridBagPanel.addComponent(rbProductCategory.getRBButton(1), line, col++);
        }
        if (hasWISBASIS) {
            gridBagPanel.addComponent(rbProductCategory.getRBButton(2), line, col++);
        }
        line++;
        gridBagPanel.addComponent(lblCustomer, line, 1);
        gridBagPanel.addComponent(txtCustomer, line, 2, 3, 1);
        gridBagPanel.addComponent(lblStartDate, line, 5);
        gridBagPanel.addComponent(dfStartDate, line++, 6);
        gridBagPanel.addComponent(lblFromProduct, line, 1);
        gridBagPanel.addComponent(cmbFromProduct, line++, 2, 3, 1);
        gridBagPanel.addComponent(lblSourceEmblemTemplate, line, 1);
        gridBagPanel.addComponent(txtSourceEmblemTemplate, line++, 2, 3, 1);
        gridBagPanel.addFilledComponent(lblConvertTo, line++, 1, 6, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(lblToProduct, line, 1);
        gridBagPanel.addComponent(srfToProduct, line++, 2, 3, 1);
        gridBagPanel.addComponent(lblSizeType, line, 1);
        gridBagPanel.addComponent(txtSizeType, line++, 2, 3, 1);
        // The destination emblem row is added only when initialize created its field, so the rows
        // after it shift up by one otherwise.
        if (txtDestinationEmblemTemplate != null) {
            gridBagPanel.addComponent(lblDestinationEmblemTemplate, line, 1);
            gridBagPanel.addComponent(txtDestinationEmblemTemplate, line++, 2, 3, 1);
        }
        gridBagPanel.addComponent(cbDestEmplemTemplate, line, 1);
        gridBagPanel.addComponent(cmbDestEmplemTemplate, line++, 2, 3, 1);

        this.setLayout(new BorderLayout());
        this.add(gridBagPanel, BorderLayout.NORTH);

        // Tab indices 0 to 3 hold sizes, finishing methods, wearer inventories and product lists;
        // enableTabsBasedOnProductCategory and the two populate methods rely on indices 2 and 3.
        tabPanel = new JTabbedPane();
        tabPanel.addTab(res.getString("tabSizes"), productConversionSizeTable);
        tabPanel.addTab(res.getString("tabFinishingMethods"), productConversionFMTable);
        tabPanel.addTab(res.getString("tabWearerInventories"), productConversionWearerInventoriesTable);
        tabPanel.addTab(res.getString("tabCPLs"), productConversionCPLTable);
        this.add(tabPanel, BorderLayout.CENTER);
    }

    /**
     * Stores the customer and selection for later refreshes. A positive customer ID with selection
     * 0 reloads the emblem combo and applies contract filters to the destination search; otherwise
     * the combo is emptied, which keeps the emblem checkbox disabled because its enabling needs a
     * non-empty combo.
     */
    public void setCustomerSelection(Customer cust, int customerSelection) {
        this.cust = cust;
        this.customerSelection = customerSelection;
        long customerId = cust == null ? -1 : cust.getID();
        if (customerId > 0 && customerSelection == 0) {
            cmbDestEmplemTemplate.refresh(customerId);
            setContractFiltersOnSrfProduct();
        } else {
            ((EmblemTemplateComboModel) cmbDestEmplemTemplate.getModel()).removeAllRows();
        }
    }

    /**
     * Runs checks in order and stops at the first failure: superclass rules, distinct products,
     * complete size and finishing-method mappings, phased-in products when stored mappings
     * changed, a start date warning, wearer inventory checks and outstanding work orders for
     * category 0, and at least one product list to convert for other categories.
     */
    @Override
    protected boolean validateObject() {
        if (!super.validateObject()) {
            return false;
        }
        ProductConversion pc = (ProductConversion) getObject();
        Product sourceProduct = (Product) cmbFromProduct.getSelectedItem();
        if (sourceProduct.equals(srfToProduct.getSelectedProduct())) {
            JOptionPane.showMessageDialog(this, res.getString("msgSameProduct"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        List allProductConversionSizes = productConversionSizeTable.getTableModel().getDataArray();
        boolean hasSizeStar = false;
        boolean sizesChanged = false;
        if (allProductConversionSizes != null) {
            Iterator it = allProductConversionSizes.iterator();
            ProductConversionSize pcs;
            while (it.hasNext()) {
                pcs = (ProductConversionSize) it.next();
                if (pcs.getDestinationSizeDefinition() == null) {
                    JOptionPane.showMessageDialog(this, res.getString("msgAllFilled"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                hasSizeStar = hasSizeStar || "*".equals(pcs.getSourceSizeDefinition().getCode());
                // Change detection stops at the first difference and is skipped when no snapshot
                // exists. With snapshot {10: 20}, a row with source 10 and destination 21 counts
                // as changed; a source missing from the snapshot compares -1 with the new ID and
                // also counts.
                if (!sizesChanged && originalProductConversionSizes != null) {
                    Long key = pcs.getSourceSizeDefinition().getID();
                    Long value = originalProductConversionSizes.get(key);
                    long oldDestinationSizeId = value == null ? -1 : value.longValue();
                    long newDestinationSizeId = pcs.getDestinationSizeDefinition().getID();
                    sizesChanged = oldDestinationSizeId != newDestinationSizeId;
                }
            }
        }
        List allProductConversionFinishingMethods = productConversionFMTable.getTableModel().getDataArray();
        boolean finishingMethodsChanged = false;
        if (allProductConversionFinishingMethods != null) {
            Iterator it = allProductConversionFinishingMethods.iterator();
            ProductConversionFM pcfm;
            while (it.hasNext()) {
                pcfm = (ProductConversionFM) it.next();
                if (pcfm.getDestinationFM() == null) {
                    JOptionPane.showMessageDialog(this, res.getString("msgAllFMsMustBeFilled"),
                            res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                if (!finishingMethodsChanged && originalProductConversionFinishingMethods != null) {
                    Long key = pcfm.getSourceFM().getID();
                    Long value = originalProductConversionFinishingMethods.get(key);
                    long oldDestinationFMId = value == null ? -1 : value.longValue();
                    long newDestinationFMId = pcfm.getDestinationFM().getID();
                    finishingMethodsChanged = oldDestinationFMId != newDestinationFMId;
                }
            }
        }
        boolean hasPhaseInProducts;
        // Edited mappings on a status-1 conversion are checked against data that already uses the
        // old mapping; the extra text names sizes when sizes changed, otherwise finishing methods.
        if (pc.getStatus() == 1 && (sizesChanged || finishingMethodsChanged)) {
            String additionalMessage = sizesChanged ? res.getString("msgPhasedInProductsInCirc3") : res.getString("msgPhasedInProductsInCirc4");
            try {
                // Categories other than 0 hand the server's delete status to
                // CustomerProductConversionTable.handleDeleteProductConversion and pass only when
                // that status is 0.
                if (rbProductCategory.getSelectedValue() != 0) {
                    int deleteStatus = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).checksForPhaseInProductsThatAreNotGarments(pc.getID());
                    CustomerProductConversionTable.handleDeleteProductConversion(pc, deleteStatus, this, additionalMessage);
                    return deleteStatus == 0;
                }
                // For category 0, existing wearer inventory changes for phased-in products block
                // the save with an error.
                hasPhaseInProducts = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).existsWearerInventoryChanesForPhaseInProductsForProductConversion(pc.getID());
                if (hasPhaseInProducts) {
                    JOptionPane.showMessageDialog(this,
                            res.getString("msgPhasedInProductsInCirc1") + "\n" +
                                    res.getString("msgPhasedInProductsInCirc11") + "\n" + additionalMessage,
                            res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            } catch (Exception e) {
                ExceptionHandler.handle(e);
                return false;
            }
        }
        // A changed start date on a conversion whose status is not 0 only warns; validation
        // continues.
        if (pc.getStatus() != 0 && ABSDateUtils.compareSQLDates(dfStartDate.getSQLDate(), oldStartDate) != 0) {
            JOptionPane.showMessageDialog(this,
                    res.getString("msgProductConvertedStartDate1") + "\n" + res.getString("msgProductConvertedStartDate2"),
                    res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
        }
        if (rbProductCategory.getSelectedValue() == 0) {
            if (!validateProductConversionWearerInventories(allProductConversionSizes, hasSizeStar, pc)) { // error message will already be in place
                return false;
            }
        }
        if (rbProductCategory.getSelectedValue() == 0) {
            showOutstandingWorkOrders(sourceProduct);
        }
        // Categories other than 0 need at least one product-list row marked for conversion.
        if (rbProductCategory.getSelectedValue() != 0 && !((ProductConversionCPLTableModel) productConversionCPLTable.getTableModel()).existsProductConversionCPLToBeConverted()) {
            JOptionPane.showMessageDialog(this, res.getString("msgNoProductConversionCPLToBeConverted"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Lists the source product's outstanding work orders for this customer and selection, one line
     * each with work order number, deliver-from wearer value and customer number, in an
     * information dialog. Nothing is shown when the lookup fails or returns no orders, and the
     * result never blocks the save.
     */
    private void showOutstandingWorkOrders(Product sourceProduct) {
        String msg = res.getString("msgOutstanding") + " " + sourceProduct.getCode() + ":\n";
        boolean anyOutstanding = false;
        List<WorkOrder> workOrders = null;
        try {
            workOrders = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getOutstandingWorkOrders(cust.getID(), sourceProduct.getID(), -1, customerSelection);
        } catch (Exception e) {
            ExceptionHandler.handle(e, "");
        }
        if (workOrders != null) {
            Iterator<WorkOrder> ite = workOrders.iterator();
            WorkOrder wo;
            StringBuilder result =  new StringBuilder(msg);
            while (ite.hasNext()) {
                wo = ite.next();
                ABSStringUtils.concatenateStringsToStringBuilder(result, new String[]{
                        res.getString("lblWorkorder"),SPACE,
                        String.valueOf(wo.getWorkOrderNumber()),SPACE,
                                res.getString("lblWearer"),SPACE,
                                String.valueOf(wo.getDeliverFrom()),SPACE,
                                res.getString("lblCustomer"),SPACE,
                                String.valueOf(wo.getCustomer().getNumber()),"\n"});
                anyOutstanding = true;
            }
            msg = result.toString();
        }
        if (anyOutstanding) {
            JOptionPane.showMessageDialog(this, msg, res.getString("msgWarning"), JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Forces the next source and destination selections to reload their grids as if the products
     * had changed.
     */
    public void resetCachedVariables() {
        lastDestProdID = -1;
        lastProdID = -1;
    }

    /**
     * Ticking enables the combo only with access level 0 outside mode 3 and preselects
     * defaultEmblemTemplate; unticking clears and disables it, so mapScreenToObject then stores no
     * destination template.
     */
    private void actionCbDestEmplemTemplateChanged() {
        if (cbDestEmplemTemplate.isSelected()) {
            cmbDestEmplemTemplate.setEnabled(getAccessLevel() == 0 && getMode() != 3);
            cmbDestEmplemTemplate.setSelectedItem(defaultEmblemTemplate);
        } else {
            cmbDestEmplemTemplate.clearField();
            cmbDestEmplemTemplate.setEnabled(false);
        }
    }

    /**
     * Refills the source combo for the new category, refreshes both emblem texts and the
     * destination filters, then recomputes whether the emblem checkbox may be used. When it may
     * not, it is unticked before actionCbDestEmplemTemplateChanged runs, so the combo is cleared
     * and disabled too.
     */
    private void actionProductCategoryChanged() {
        cmbFromProduct.refreshForCustomerSelection(cust != null ? cust.getID() : -1, customerSelection, dfStartDate.getSQLDate(), rbProductCategory.getSelectedValue());
        refreshSourceEmblemTemplate();
        refreshToProductBasedOnProductCategory();
        refreshDestinationEmblemTemplate();
        boolean accessOk = getAccessLevel() == 0 && getMode() != 3;
        boolean enableCbDestEmblemTemplate = accessOk &&
                customerSelection == 0 &&
                cmbDestEmplemTemplate.getModel().getSize() > 0 && rbProductCategory.getSelectedValue() == 0;
        cbDestEmplemTemplate.setEnabled(enableCbDestEmblemTemplate);
        if (!enableCbDestEmblemTemplate) {
            cbDestEmplemTemplate.setSelected(false);
        }
        actionCbDestEmplemTemplateChanged();
        enableTabsBasedOnProductCategory();
    }

    /**
     * Tab 2 is enabled only for category 0 and tab 3 only for the others; if the selected tab
     * becomes disabled the view moves to tab 0. populateWearerInventories and populateCPLGrid
     * return early on the disabled tab.
     */
    private void enableTabsBasedOnProductCategory() {
        tabPanel.setEnabledAt(2, rbProductCategory.getSelectedValue() == 0);
        tabPanel.setEnabledAt(3, rbProductCategory.getSelectedValue() != 0);
        if (!tabPanel.isEnabledAt(tabPanel.getSelectedIndex())) {
            tabPanel.setSelectedIndex(0);
        }
    }

    /**
     * Sorts the grid's own list by wearer number and walks it once, collecting wearers with
     * conflicting or missing destination sizes and wearers lacking a required emblem template;
     * destination sizes must also appear among the mapping destinations. Size conflicts block the
     * save, emblem gaps ask for confirmation, and validateDestSizeAndDestEmblem runs last.
     */
    private boolean validateProductConversionWearerInventories(List allProductConversionSizes, boolean hasSizeStar, ProductConversion pc) {
        ProductConvWrInventory p = null;
        ProductConvWrInventory p2 = null;
        List<ProductConvWrInventory> data = productConversionWearerInventoriesTable.getTableModel().getDataArray();
        if (data != null) {
            Collections.sort(data, (o1, o2) -> (int) (o1.getDtoWearerInfo().getWearerNumber() - o2.getDtoWearerInfo().getWearerNumber()));
            Long wnr;
            ArrayList<Long> wearersMultipleSizes = new ArrayList();
            ArrayList<Long> wearersMultipleSizesEmbl = new ArrayList();

            int MAX_WEARERS = 50;
            Iterator it = data.iterator();
            Integer noOfSizesDefinedPerEmployment;
            HashMap<Long, Integer> noOfSizesDefinedPerEmployment_  = new HashMap<Long, Integer>();
            ProductConvWrInventory previousWearer = null;
            Long key = null;
            while (it.hasNext()) {
                // previousWearer is the row from the prior pass; since the list is sorted by
                // wearer number, rows of one wearer are adjacent.
                if (p != null) {
                    previousWearer = p;
                }
                p = (ProductConvWrInventory) it.next();
                if (p.getDtoWearerInfo() != null) {
                    if (p.getDestinationWiSizeDefinition() == null) {
                        // Counts rows without a destination size per wearer ID; the second such
                        // row flags the wearer, as does one matching the previous row's wearer
                        // number and employment sequence. Two such rows for wearer ID 7 give count
                        // 2 and flag its wearer number.
                        key = p.getDtoWearerInfo().getID();
                        noOfSizesDefinedPerEmployment = noOfSizesDefinedPerEmployment_.get(key);
                        int noOfSizes = 1;
                        if (noOfSizesDefinedPerEmployment != null) {
                            noOfSizes = noOfSizesDefinedPerEmployment.intValue() + 1;
                            noOfSizesDefinedPerEmployment_.remove(key);
                        }
                        if (noOfSizes > 1 ||
                                (previousWearer != null && p.getDtoWearerInfo().getWearerNumber() == previousWearer.getDtoWearerInfo().getWearerNumber() && p.getDtoWearerInfo().getWearerEmploymentSequenceNumber() == previousWearer.getDtoWearerInfo().getWearerEmploymentSequenceNumber())) {
                            wnr = p.getDtoWearerInfo().getWearerNumber();
                            if (!wearersMultipleSizes.contains(wnr)) {
                                wearersMultipleSizes.add(wnr);
                            }
                        }
                        noOfSizesDefinedPerEmployment_.put(key, noOfSizes);
                    } else if (previousWearer != null && p.getDtoWearerInfo().getWearerNumber() == previousWearer.getDtoWearerInfo().getWearerNumber() && (previousWearer.getDestinationWiSizeDefinition() == null || p.getDestinationWiSizeDefinition() == null) && !wearersMultipleSizes.contains(p.getDtoWearerInfo().getWearerNumber())) {
                        // employment shift is irrelevant here, if 2 sizes are defined for the same wearer it goes wrong
                        wearersMultipleSizes.add(p.getDtoWearerInfo().getWearerNumber());
                    }
                }
                // A row without a destination emblem that the table marks for highlighting adds
                // its wearer number once to the emblem list.
                if (p.getDestinationWiEmblemTemplate() == null && productConversionWearerInventoriesTable.shouldYellow(p)) {
                    wnr = p.getDtoWearerInfo().getWearerNumber();
                    if (!wearersMultipleSizesEmbl.contains(wnr)) {
                        wearersMultipleSizesEmbl.add(wnr);
                    }
                }
                if (p.getDestinationWiSizeDefinition() != null) {
                    // Without a "*" mapping and with status 0, a chosen destination size must
                    // equal the destination of some size mapping. With mapping destinations M and
                    // L, a row set to XL stops validation with an error naming XL.
                    if (!hasSizeStar && pc.getStatus() == 0) {
                        boolean found = false;
                        Iterator it2PCS = allProductConversionSizes.iterator();
                        ProductConversionSize pcs = null;
                        while (!found && it2PCS.hasNext()) {
                            pcs = (ProductConversionSize) it2PCS.next();
                            found = pcs.getDestinationSizeDefinition().getID() == p.getDestinationWiSizeDefinition().getID();
                        }
                        if (!found) {
                            String msg2 = res.getString("msgMatchingSize1") + " " + p.getDestinationWiSizeDefinition().getCode() + " " +
                                    res.getString("msgMatchingSize2");
                            JOptionPane.showMessageDialog(this, msg2, res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                            return false;
                        }
                    }
                }

                SizeDefinition destSize1 = p.getDestinationWiSizeDefinition();
                if (destSize1 == null) {
                    Iterator it3 = allProductConversionSizes.iterator();
                    ProductConversionSize pcs2;
                    while (it3.hasNext()) {
                        pcs2 = (ProductConversionSize) it3.next();
                        if (pcs2.getSourceSizeDefinition().getID() == p.getWearerInventory().getSizeDefinition().getID()) {
                            destSize1 = pcs2.getDestinationSizeDefinition();
                            break;
                        }
                    }
                }
                if (destSize1 != null) {
                    Iterator it2 = data.iterator();
                    while (it2.hasNext()) {
                        p2 = (ProductConvWrInventory) it2.next();
                        if (p2.getDtoWearerInfo().getID() == p.getDtoWearerInfo().getID() && p2.getWearerInventory().getSizeDefinition().getID() != p.getWearerInventory().getSizeDefinition().getID()) {
                            SizeDefinition destSize2 = p2.getDestinationWiSizeDefinition();
                            if (destSize2 == null) {
                                Iterator it3 = allProductConversionSizes.iterator();
                                ProductConversionSize pcs2;
                                while (it3.hasNext()) {
                                    pcs2 = (ProductConversionSize) it3.next();
                                    if (pcs2.getSourceSizeDefinition().getID() == p2.getWearerInventory().getSizeDefinition().getID()) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Size conflicts block the save unless status is 1. Wearer numbers are joined with ",
            // " after a singular or plural prefix, starting a new line whenever adding the next
            // number would pass 120 characters; the closing text joins the last line only if the
            // result still fits.
            if (!wearersMultipleSizes.isEmpty() && pc.getStatus() != 1) {
                ArrayList<String> msgLines = new ArrayList<>();
                String msg3 = (wearersMultipleSizes.size() > 1 ? res.getString("msgErrorWearers") : res.getString("msgErrorWearer")) + " ";
                String str = "";
                int size = wearersMultipleSizes.size();
                int MAX_LINE_LEN = 120;
                for (int i = 0; i < size; i++) {
                    str = wearersMultipleSizes.get(i) + (i < (size - 1) ? ", " : "");
                    if ((msg3 + str).length() > MAX_LINE_LEN) {
                        msgLines.add(msg3);
                        msg3 = str;
                    } else {
                        msg3 += str;
                    }
                }
                String strMsg = wearersMultipleSizes.size() > 1 ? res.getString("msgMultipleSizes22") : res.getString("msgMultipleSizes21");
                if (msg3 == null || "".equals(msg3.trim())) {
                    msgLines.add(strMsg);
                } else {
                    str = msg3 + " " + strMsg;
                    if (str.length() > MAX_LINE_LEN) {
                        msgLines.add(msg3);
                        msgLines.add(strMsg);
                    } else {
                        msgLines.add(str);
                    }
                }
                msgLines.add(res.getString("msgMultipleSizes3"));

                StringBuffer msg = new StringBuffer();
                for (String line : msgLines) {
                    msg.append(line + "\n");
                }

                JOptionPane.showMessageDialog(this, msg.toString(), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                wearersMultipleSizes.clear();
                wearersMultipleSizesEmbl.clear();
                return false;
            } else if (!wearersMultipleSizesEmbl.isEmpty()) {
                ArrayList<String> msgLines = new ArrayList<>();
                String msg3 = (wearersMultipleSizesEmbl.size() > 1 ? res.getString("msgErrorWearers") : res.getString("msgErrorWearer")) + " ";
                String str = "";
                int size = wearersMultipleSizesEmbl.size();
                int MAX_LINE_LEN = 120;
                for (int i = 0; i < size; i++) {
                    str = wearersMultipleSizesEmbl.get(i) + (i < (size - 1) ? ", " : "");
                    if ((msg3 + str).length() > MAX_LINE_LEN) {
                        msgLines.add(msg3);
                        msg3 = str;
                    } else {
                        msg3 += str;
                    }
                }
                String strMsg = wearersMultipleSizes.size() > 1 ? res.getString("msgEmblemTemplate22") : res.getString("msgEmblemTemplate21");
                if (msg3 == null || "".equals(msg3.trim())) {
                    msgLines.add(strMsg);
                } else {
                    str = msg3 + " " + strMsg;
                    if (str.length() > MAX_LINE_LEN) {
                        msgLines.add(msg3);
                        msgLines.add(strMsg);
                    } else {
                        msgLines.add(str);
                    }
                }
                msgLines.add(res.getString("msgEmblemTemplate3"));

                StringBuffer msg = new StringBuffer();
                for (String line : msgLines) {
                    msg.append(line + "\n");
                }

                int answer = JOptionPane.showConfirmDialog(this, msg.toString(), res.getString("msgQuestion"),
                        JOptionPane.YES_NO_OPTION);
                if (answer != JOptionPane.YES_OPTION) {
                    return false;
                }
                wearersMultipleSizesEmbl.clear();
            }
            // Rows without a destination size are skipped inside, because they have no
            // destination size to collide on.
            if(!validateDestSizeAndDestEmblem(data)) {
                // Reached when the same wearer has two inventory rows sharing one destination size
                // with differing emblem templates, or when the user declines to continue.
                return false;
            }

            noOfSizesDefinedPerEmployment_.clear();
        }
        return true;

    }

    /*Option 1 - same destination size same destination emblem. User see a pop up message to continue or not
    Option 2 - same destination size different destination emblem. User see an error message */
    private boolean validateDestSizeAndDestEmblem(List<ProductConvWrInventory> data) {
        // Keys each row with a destination size by wearer number and destination size code, for
        // example "12|M". The first repeated key asks once whether to continue; a repeat whose
        // emblem code differs from the stored one is an error. Rows for wearer 12 at M with emblem
        // A and at M with emblem B ask first, then fail.
        Map<String, String> dataMap = new HashMap<String, String>();
        String currentDestinationEmblem;
        boolean warningMessageDisplayed = false;

        String keyMap;
        String value;

        for (ProductConvWrInventory item : data) {
            if (item.getDestinationWiSizeDefinition() == null) {
                continue;
            }
            keyMap = item.getDtoWearerInfo().getWearerNumber() + "|" + item.getDestinationWiSizeDefinition().getCode();
            EmblemTemplate destWiEmblemTemplate = item.getDestinationWiEmblemTemplate();
            currentDestinationEmblem = destWiEmblemTemplate != null ? destWiEmblemTemplate.getCode() : "";
            value = currentDestinationEmblem != null ? currentDestinationEmblem : "";
            if (!dataMap.containsKey(keyMap)) {
                dataMap.put(keyMap, value);
            } else {
                if (!warningMessageDisplayed) {
                    int answer = JOptionPane.showConfirmDialog(this, res.getString("msgSameDestSize"),
                            res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION);
                    warningMessageDisplayed = true;
                    if (answer != JOptionPane.YES_OPTION) {
                        return false;
                    }
                }
                if (!dataMap.get(keyMap).equals(currentDestinationEmblem)) {
                    JOptionPane.showMessageDialog(this, res.getString("msgMultipleSourceToOneDestination1") + " " + item.getDtoWearerInfo().getWearerNumber() +
                            " " + res.getString("msgMultipleSourceToOneDestination2") + "\n" + res.getString("msgMultipleSourceToOneDestination3"),
                            res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        }
        return true;
    }

    // Enabling save and exit
    public void checkAndEnableSaveAndExit() {
        // Marks the form changed for a stored status-0 conversion with no finishing methods, whose
        // grid shows the source product's rows, or with product-list rows not yet saved, so the
        // rows mapScreenToObject would write can be saved without a further edit.
        ProductConversion pc = (ProductConversion) getObject();
        if (pc != null && isExistingProductConversionWithStatusNewButNoPCFM(pc)) {
            setSomethingChanged(true);
        }
        if (pc != null && isExistingProductConversionWithStatusNewAndNewPCCPL(pc)) {
            setSomethingChanged(true);
        }
    }

    /**
     * Limits the destination search to contract products when the customer's contract usage is 1
     * and non-contract products are not allowed, adds the branded filter when the customer also
     * has a branded contract, and the price-list filter when master account management applies;
     * each filter otherwise gets -1.
     */
    private void setContractFiltersOnSrfProduct() {
        boolean filterOnlyContractProducts = cust.getContractUsage() == 1 && !allowNonContractProducts();
        boolean filterOnlyBrandedContractProducts = filterOnlyContractProducts && customerHasBrandedContract();
        srfToProduct.setFilterForActiveContractsProductsForCustomerID(filterOnlyContractProducts ? cust.getID() : -1);
        srfToProduct.setFilterForActiveBrandedContractProductsForCustomerID(filterOnlyBrandedContractProducts ? cust.getID() : -1);
        srfToProduct.setFilterForPriceListPerCustomer(useMasterAccountManagement && filterOnlyContractProducts ? cust.getID() : -1);
    }

    /**
     * Asks the contract manager; after a handled exception it reports false.
     */
    private boolean customerHasBrandedContract() {
        try {
            return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).customerHasBrandedContract(cust.getID());
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        return false;
    }

    /**
     * Without contract management every product is allowed and no server call is made; a failed
     * call falls back to the same rule.
     */
    private boolean allowNonContractProducts() {
        try {
            return !hasContractManagement ||
                    ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).isContractAllowNotContractProductsForPLPC(cust.getID());
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        return !hasContractManagement;
    }

    /**
     * Orders inventory rows: rows whose destination emblem differs from the inventory's own emblem
     * come first; then customer number, wearer number and employment sequence when both rows have
     * wearer info; then rows without a size code before those with one, by size code; then rows
     * without a destination emblem code first, by that code. A null row gives 1.
     */
    private static class MyComparator implements Comparator<ProductConvWrInventory>, Serializable {
        @Override
        public int compare(ProductConvWrInventory o1, ProductConvWrInventory o2) {
            if (o1 != null && o2 != null) {
                boolean b1 = o1.getWearerInventory() != null && o1.getWearerInventory().getEmblemTemplate() != null && o1.getDestinationWiEmblemTemplate() != null && o1.getWearerInventory().getEmblemTemplate().getID() != o1.getDestinationWiEmblemTemplate().getID();
                boolean b2 = o2.getWearerInventory() != null && o2.getWearerInventory().getEmblemTemplate() != null && o2.getDestinationWiEmblemTemplate() != null && o2.getWearerInventory().getEmblemTemplate().getID() != o2.getDestinationWiEmblemTemplate().getID();
                // For a row A with a changed emblem and a row B with an unchanged one, A sorts
                // before B whatever their wearer numbers.
                if (b1 && !b2) // put the true ones (b1) on top
                    return -1;
                else if (!b1 && b2)
                    return 1;
                int ret = 0;
                if (o1.getDtoWearerInfo() != null && o2.getDtoWearerInfo() != null) {
                    ret = ABSNumberUtils.compareLongs(o1.getDtoWearerInfo().getCustomerNumber(), o2.getDtoWearerInfo().getCustomerNumber());
                    if (ret != 0) {
                        return ret;
                    }
                    ret = ABSNumberUtils.compareLongs(o1.getDtoWearerInfo().getWearerNumber(), o2.getDtoWearerInfo().getWearerNumber());
                    if (ret != 0) {
                        return ret;
                    }
                    ret = ABSNumberUtils.compareIntegers(o1.getDtoWearerInfo().getWearerEmploymentSequenceNumber(), o2.getDtoWearerInfo().getWearerEmploymentSequenceNumber());
                    if (ret != 0) {
                        return ret;
                    }
                }
                boolean hasSize1 = o1.getWearerInventory() != null && o1.getWearerInventory().getSizeDefinition() != null && o1.getWearerInventory().getSizeDefinition().getCode() != null;
                boolean hasSize2 = o2.getWearerInventory() != null && o2.getWearerInventory().getSizeDefinition() != null && o2.getWearerInventory().getSizeDefinition().getCode() != null;
                if (hasSize1 != hasSize2) {
                    return hasSize1 ? 1 : -1;
                }
                if (hasSize1) {
                    ret = ABSStringUtils.compareStrings(o1.getWearerInventory().getSizeDefinition().getCode(), o2.getWearerInventory().getSizeDefinition().getCode());
                    if (ret != 0) {
                        return ret;
                    }
                }
                boolean hasEmbl1 = o1.getDestinationWiEmblemTemplate() != null && o1.getDestinationWiEmblemTemplate().getCode() != null;
                boolean hasEmbl2 = o2.getDestinationWiEmblemTemplate() != null && o2.getDestinationWiEmblemTemplate().getCode() != null;
                if (hasEmbl1 != hasEmbl2) {
                    return hasEmbl1 ? 1 : -1;
                }
                if (hasEmbl1) {
                    ret = ABSStringUtils.compareStrings(o1.getDestinationWiEmblemTemplate().getCode(), o2.getDestinationWiEmblemTemplate().getCode());
                    if (ret != 0) {
                        return ret;
                    }
                }
                return ret;
            }
            return 1;
        }
    }
}
