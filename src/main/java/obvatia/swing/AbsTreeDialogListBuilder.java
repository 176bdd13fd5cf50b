/*
 * Builds the flat lists of settings pages that make up the contract tree dialogs, one list for
 * each TreeDialogType. getAllDialogForTreeDialogType picks one of three private builders. Each
 * builder creates fresh form objects bound to the given dialog info and appends them through a
 * chain of overloads. The overloads fill in defaults and end in a single ContractTreeDialogs
 * constructor call. Each entry carries its own ID and its parent's ID, with 0 for top level, so
 * the flat list encodes the tree, and parents are appended before their children. A server setting
 * and licensed modules decide which optional pages appear.
 */
package obvatia.swing;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.forms.contract.ContractTreeDialogs;
import obvatia.forms.contract.JContractCommentsOnInvoice;
import obvatia.forms.contract.JContractCommentsOnStatement;
import obvatia.forms.contract.JContractComponentsEmblemTemplates;
import obvatia.forms.contract.JContractComponentsInvoiceEUSettings;
import obvatia.forms.contract.JContractComponentsInvoiceUSSettings;
import obvatia.forms.contract.JContractComponentsMiscellaneous;
import obvatia.forms.contract.JContractComponentsPayment;
import obvatia.forms.contract.JContractComponentsProductSettingsCharges;
import obvatia.forms.contract.JContractComponentsProductSettingsSettings;
import obvatia.forms.contract.JContractComponentsProducts;
import obvatia.forms.contract.JContractComponentsQuantityControl;
import obvatia.forms.contract.JContractComponentsSpecialCharges;
import obvatia.forms.contract.JContractComponentsWearerFunctions;
import obvatia.forms.contract.JContractProductAdditionalBilling;
import obvatia.forms.contract.JContractProductBilling;
import obvatia.forms.contract.JContractProductBudgetProtection;
import obvatia.forms.contract.JContractProductDeliveryFrequency;
import obvatia.forms.contract.JContractProductGeneral;
import obvatia.forms.contract.JContractProductImageCare;
import obvatia.forms.contract.JContractProductMiscellaneous;
import obvatia.forms.contract.JContractProductOrdering;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;
import java.util.List;

public class AbsTreeDialogListBuilder {
    /**
     * Selects which builder getAllDialogForTreeDialogType runs; the switch there has no default,
     * so a new constant will not compile until it gets a case.
     */
    public enum TreeDialogType {
        CONTRACT_COMPONENTS, CONTRACT_PRODUCT, CONTRACT_COMPONENTS_ROUTE_SERVICE
    }

    /**
     * Entry IDs, which are also the values child entries pass as parentID. Contract-component
     * pages use 1 to 17 and contract-product pages 20 to 27, so the two ranges never overlap; 8,
     * 18 and 19 are not assigned.
     */
    public static final int CONTRACT_COMPONENTS_PRODUCT_SETTINGS = 1;
    public static final int CONTRACT_COMPONENTS_PRODUCT_SETTINGS_CHARGES = 2;
    public static final int CONTRACT_COMPONENTS_INVOICING = 3;
    public static final int CONTRACT_COMPONENTS_INVOICING_US_SETTINGS = 4;
    public static final int CONTRACT_COMPONENTS_INVOICE_COMMENTS = 5;
    public static final int CONTRACT_COMPONENTS_STATEMENT_COMMENTS = 6;
    public static final int CONTRACT_COMPONENTS_PAYMENTS = 7;
    public static final int CONTRACT_COMPONENTS_PRODUCTS = 9;
    public static final int CONTRACT_COMPONENTS_PRICE_LISTS = 10;
    public static final int CONTRACT_COMPONENTS_PRODUCT_SETTINGS_SETTINGS = 11;
    public static final int CONTRACT_COMPONENTS_INVOICING_EU_SETTINGS = 12;
    public static final int CONTRACT_COMPONENTS_MISCELLANEOUS = 13;
    public static final int CONTRACT_COMPONENTS_EMBLEM_TEMPLATES = 14;
    public static final int CONTRACT_COMPONENTS_WEARER_FUNCTIONS = 15;
    public static final int CONTRACT_COMPONENTS_QUANTITY_CONTROL = 16;
    public static final int CONTRACT_COMPONENTS_SPECIAL_CHARGES = 17;

    public static final int CONTRACT_PRODUCT_GENERAL = 20;
    public static final int CONTRACT_PRODUCT_BILLING = 21;
    public static final int CONTRACT_PRODUCT_ADDITIONAL = 22;
    public static final int CONTRACT_PRODUCT_ORDERING = 23;
    public static final int CONTRACT_PRODUCT_MISCELLANEOUS = 24;
    public static final int CONTRACT_PRODUCT_BUDGET_PROTECTION = 25;
    public static final int CONTRACT_PRODUCT_IMAGE_CARE = 26;
    public static final int CONTRACT_PRODUCT_DELIVERY_FREQUENCY = 27;

    /**
     * Builds the full contract-components tree. The BILLINGTAB integer setting is read from the
     * server on each call and gates the invoicing group. Above 0 it adds the Invoicing header,
     * Invoice comments and the root Payment page, and its exact value adds style-specific
     * children. Example: with the US-style value, Invoicing gets US settings, Statement comments
     * and Invoice comments. With the EU-style value it gets EU settings and Invoice comments, and
     * with any other positive value only Invoice comments.
     */
    private static List<ContractTreeDialogs<? extends PersistentObject>> buildContractComponentsDialogList(DTODialogInfo dialogInfo) {
        ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
        int ssBillingTab = ProxyAppServer.getInstance().getIntegerSettingValue("BILLINGTAB");
        List<ContractTreeDialogs<? extends PersistentObject>> dialogsList = new ArrayList<ContractTreeDialogs<? extends PersistentObject>>();
        // Parent ID that marks a top-level node; no entry constant uses 0, so it cannot collide
        // with a real parent.
        final int ROOT_ID = 0;

        // Group header with no form: the five-argument overload leaves compliancy off, gives a
        // save button and leaves the node disabled.
        buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_PRODUCT_SETTINGS, ROOT_ID, res.getString("treeProductSettings"), null);
        // Through the six-argument overload this child gets a save button and enabled false; only
        // the eight-argument calls passing three trues produce enabled entries.
        buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_PRODUCT_SETTINGS_CHARGES, CONTRACT_COMPONENTS_PRODUCT_SETTINGS, res.getString("treeProductSettingsCharges"), new JContractComponentsProductSettingsCharges(dialogInfo), true);
        buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_PRODUCT_SETTINGS_SETTINGS, CONTRACT_COMPONENTS_PRODUCT_SETTINGS, res.getString("treeProductSettingsSettings"), new JContractComponentsProductSettingsSettings(dialogInfo), true);
        // Top-level page with useCompliancy, save button and enabled all passed as true.
        buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_EMBLEM_TEMPLATES, ROOT_ID, res.getString("treeEmblemTemplates"), new JContractComponentsEmblemTemplates(dialogInfo), true, true, true);
        buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_WEARER_FUNCTIONS, ROOT_ID, res.getString("treeWearerFunctions"), new JContractComponentsWearerFunctions(dialogInfo), true, true, true);
        buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_SPECIAL_CHARGES, ROOT_ID, res.getString("treeSpecialCharges"), new JContractComponentsSpecialCharges(dialogInfo), true, true, true);
        if (ssBillingTab > 0) {
            buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_INVOICING, ROOT_ID, res.getString("treeInvoicing"), null);
            // Only the US style adds a statement-comments page; the EU style has no counterpart to
            // it.
            if (ssBillingTab == SystemSettingValues.SS_BILLING_TAB_US_STYLE) {
                buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_INVOICING_US_SETTINGS, CONTRACT_COMPONENTS_INVOICING, res.getString("treeInvoiceUSSet"), new JContractComponentsInvoiceUSSettings(dialogInfo), true);
                buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_STATEMENT_COMMENTS, CONTRACT_COMPONENTS_INVOICING, res.getString("treeStatementComments"), new JContractCommentsOnStatement(dialogInfo), true);
            }
            if (ssBillingTab == SystemSettingValues.SS_BILLING_TAB_EU_STYLE) {
                buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_INVOICING_EU_SETTINGS, CONTRACT_COMPONENTS_INVOICING, res.getString("treeInvoiceEUSet"), new JContractComponentsInvoiceEUSettings(dialogInfo), true);
            }
            // Added for every positive BILLINGTAB value, so Invoicing never ends up as a header
            // without children.
            buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_INVOICE_COMMENTS, CONTRACT_COMPONENTS_INVOICING, res.getString("treeInvoiceComments"), new JContractCommentsOnInvoice(dialogInfo), true);
            buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_PAYMENTS, ROOT_ID, res.getString("treePayment"), new JContractComponentsPayment(dialogInfo), true);
        }
        buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_MISCELLANEOUS, ROOT_ID, res.getString("treeMiscellaneous"), new JContractComponentsMiscellaneous(dialogInfo), true);
        buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_PRODUCTS, ROOT_ID, res.getString("treeProducts"), new JContractComponentsProducts(dialogInfo), true, true, true);
        buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_QUANTITY_CONTROL, ROOT_ID, res.getString("treeQuantityControl"), new JContractComponentsQuantityControl(dialogInfo), true, true, true);

        return dialogsList;
    }

    /**
     * Reduced components tree: the product settings group with its two children, plus
     * Miscellaneous and Products at root. No server setting is read, so every call yields the same
     * five entries.
     */
    private static List<ContractTreeDialogs<? extends PersistentObject>> buildContractComponentsRouteServiceDialogList(DTODialogInfo dialogInfo) {
        ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
        List<ContractTreeDialogs<? extends PersistentObject>> dialogsList = new ArrayList<ContractTreeDialogs<? extends PersistentObject>>();
        final int ROOT_ID = 0;

        buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_PRODUCT_SETTINGS, ROOT_ID, res.getString("treeProductSettings"), null);
        buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_PRODUCT_SETTINGS_CHARGES, CONTRACT_COMPONENTS_PRODUCT_SETTINGS, res.getString("treeProductSettingsCharges"), new JContractComponentsProductSettingsCharges(dialogInfo), true);
        buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_PRODUCT_SETTINGS_SETTINGS, CONTRACT_COMPONENTS_PRODUCT_SETTINGS, res.getString("treeProductSettingsSettings"), new JContractComponentsProductSettingsSettings(dialogInfo), true);

        buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_MISCELLANEOUS, ROOT_ID, res.getString("treeMiscellaneous"), new JContractComponentsMiscellaneous(dialogInfo), true);
        buildAndAddContractTreeDialog(dialogsList, CONTRACT_COMPONENTS_PRODUCTS, ROOT_ID, res.getString("treeProducts"), new JContractComponentsProducts(dialogInfo), true, true, true);

        return dialogsList;
    }

    /**
     * Shortest overload, used for group headers: useCompliancy defaults to false, and the next
     * overloads then default the save button to true and enabled to false.
     */
    private static <T extends PersistentObject> void buildAndAddContractTreeDialog(List<ContractTreeDialogs<? extends PersistentObject>> dialogsList, int dialogID,
                                                                                   int parentID, String dialogName, JABSPresentationObjectForCompliancy<T> dialog) {
        buildAndAddContractTreeDialog(dialogsList, dialogID, parentID, dialogName, dialog, false);
    }

    /**
     * Defaults haveSaveButton to true.
     */
    private static <T extends PersistentObject> void buildAndAddContractTreeDialog(List<ContractTreeDialogs<? extends PersistentObject>> dialogsList, int dialogID,
                                                                                   int parentID, String dialogName, JABSPresentationObjectForCompliancy<T> dialog, boolean useCompliancy) {
        buildAndAddContractTreeDialog(dialogsList, dialogID, parentID, dialogName, dialog, useCompliancy, true);
    }

    /**
     * Defaults enabled to false.
     */
    private static <T extends PersistentObject> void buildAndAddContractTreeDialog(List<ContractTreeDialogs<? extends PersistentObject>> dialogsList, int dialogID,
                                                                                   int parentID, String dialogName, JABSPresentationObjectForCompliancy<T> dialog, boolean useCompliancy, boolean haveSaveButton) {
        buildAndAddContractTreeDialog(dialogsList, dialogID, parentID, dialogName, dialog, useCompliancy, haveSaveButton, false);
    }

    /**
     * Only overload that creates an entry. The constructor receives hasSaveButton before
     * useCompliancy, the reverse of this method's parameter order, so changes to the arguments
     * must keep that mapping.
     */
    private static <T extends PersistentObject> void buildAndAddContractTreeDialog(List<ContractTreeDialogs<? extends PersistentObject>> dialogsList, int dialogID,
                                                                                   int parentID, String dialogName, JABSPresentationObjectForCompliancy<T> dialog, boolean useCompliancy, boolean hasSaveButton, boolean enabled) {
        dialogsList.add(new ContractTreeDialogs<T>(dialogID, parentID, dialogName, dialog, hasSaveButton, useCompliancy, enabled));
    }

    /**
     * Builds the contract-product tree. The budget protection and image care pages appear only
     * when the server reports the matching module, and both go under Billing. Example: with both
     * modules Billing has three children (Additional, Budget protection, Image care); with neither
     * it has only Additional. Delivery frequency sits under Ordering.
     */
    private static List<ContractTreeDialogs<? extends PersistentObject>> buildContractProductDialogList(DTODialogInfo dialogInfo) {
        ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
        boolean hasBUDGETPROTECTION = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETPROTECTION);
        boolean hasImageCare = ProxyAppServer.getInstance().hasModule(ABSModules.IMAGECARE);
        List<ContractTreeDialogs<? extends PersistentObject>> dialogsList = new ArrayList<ContractTreeDialogs<? extends PersistentObject>>();
        final int ROOT_ID = 0;

        buildAndAddContractTreeDialog(dialogsList, CONTRACT_PRODUCT_GENERAL, ROOT_ID, res.getString("treeGeneral"), new JContractProductGeneral(dialogInfo), true);
        buildAndAddContractTreeDialog(dialogsList, CONTRACT_PRODUCT_BILLING, ROOT_ID, res.getString("treeBilling"), new JContractProductBilling(dialogInfo), true);
        buildAndAddContractTreeDialog(dialogsList, CONTRACT_PRODUCT_ADDITIONAL, CONTRACT_PRODUCT_BILLING, res.getString("treeAdditional"), new JContractProductAdditionalBilling(dialogInfo), true);
        if (hasBUDGETPROTECTION) {
            buildAndAddContractTreeDialog(dialogsList, CONTRACT_PRODUCT_BUDGET_PROTECTION, CONTRACT_PRODUCT_BILLING, res.getString("treeBudgetProtection"), new JContractProductBudgetProtection(dialogInfo), true);
        }
        if (hasImageCare) {
            buildAndAddContractTreeDialog(dialogsList, CONTRACT_PRODUCT_IMAGE_CARE, CONTRACT_PRODUCT_BILLING, res.getString("treeImageCare"), new JContractProductImageCare(dialogInfo), true);
        }
        buildAndAddContractTreeDialog(dialogsList, CONTRACT_PRODUCT_ORDERING, ROOT_ID, res.getString("treeOrdering"), new JContractProductOrdering(dialogInfo), true);
        buildAndAddContractTreeDialog(dialogsList, CONTRACT_PRODUCT_DELIVERY_FREQUENCY, CONTRACT_PRODUCT_ORDERING, res.getString("treeDeliveryFrequency"), new JContractProductDeliveryFrequency(dialogInfo), true);
        buildAndAddContractTreeDialog(dialogsList, CONTRACT_PRODUCT_MISCELLANEOUS, ROOT_ID, res.getString("treeMiscellaneous"), new JContractProductMiscellaneous(dialogInfo), true);

        return dialogsList;
    }

    /**
     * Public entry point that returns a new list with new form instances on every call. The
     * wildcard return type lets the ContractTreeDialogs lists be handed out as read-only
     * presentation objects.
     */
    public static List<? extends JAbsTreeDialogPresentationObject<? extends PersistentObject>> getAllDialogForTreeDialogType(DTODialogInfo dialogInfo, TreeDialogType type) {
        return switch (type) {
            case CONTRACT_COMPONENTS -> buildContractComponentsDialogList(dialogInfo);
            case CONTRACT_PRODUCT -> buildContractProductDialogList(dialogInfo);
            case CONTRACT_COMPONENTS_ROUTE_SERVICE -> buildContractComponentsRouteServiceDialogList(dialogInfo);
        };
    }
}
