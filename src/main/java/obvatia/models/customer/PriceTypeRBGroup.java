/*
 * Builds the price-type radio options, each a numeric value paired with a localized label, for a
 * button-group model. The constructor first reads which server modules are active into boolean
 * fields. It then sizes the optionValues and optionText arrays from those flags and the
 * customer-prices mode, and fills both arrays in display order through one shared index. The flags
 * must be loaded before sizing and filling, because both steps read them.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

public class PriceTypeRBGroup extends ABSRBBtnGroupModel  {
    
    
    /**
     * Bundle the option labels come from; field initializers run before the constructor body, so
     * it is ready when the labels are filled.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");
    
    /**
     * These module flags are set once per instance by loadModulesAndSystemSettings, and they
     * decide both the array length and which optional entries appear.
     */
    private boolean hasImageCare;
    
    private boolean hasBudgetProtection;
    
    private boolean hasOneOffSpecialSizeCharge;
    
    private boolean hasKNT;
    
    private boolean hasContainerBilling;
    
    private boolean hasErgonContainer;
    
    public PriceTypeRBGroup() {
        // Defaults to the list that is not for customer prices, so the Emblem and value-9 entries
        // are included and ResidentialRent is not.
        this(false, false);
    }
    
    public PriceTypeRBGroup(boolean forImageCare, boolean forCustomerPrices) {

        super();

        loadModulesAndSystemSettings();

        // adjusting the expected array length
        int arrayLength = calculatePriceTypeListLength(forCustomerPrices);

        // initializing the options' arrays
        optionValues = new int[arrayLength];
        optionText = new String[arrayLength];

        // adding the pair of value/text
        int idx = 0;
        // Display order is not numeric order: value 7 (Emblem) comes before 6 (Repair), and 106
        // sits between 10 and 12.
        optionValues[idx] = 1;
        optionText[idx++] = res.getString("Wash");

        optionValues[idx] = 2;
        optionText[idx++] = res.getString("Rent");

        optionValues[idx] = 3;
        optionText[idx++] = res.getString("Replacement");

        optionValues[idx] = 4;
        optionText[idx++] = res.getString("Sales");

        optionValues[idx] = 5;
        optionText[idx++] = res.getString("Weight");

        if (!forCustomerPrices) {
            optionValues[idx] = 7;
            optionText[idx++] = res.getString("Emblem");
        }

        optionValues[idx] = 6;
        optionText[idx++] = res.getString("Repair");

        if (!forCustomerPrices) {
            // Value 9 keeps one number but has three possible labels. Budget protection wins when
            // that module is present; the image-care label needs both forImageCare and the
            // image-care module; otherwise the insurance label is used.
            optionValues[idx] = 9;
            if (hasBudgetProtection) {
                optionText[idx++] = res.getString("lblBudgetProtection");
            } else if (forImageCare) {
                if (hasImageCare) {
                    optionText[idx++] = res.getString("lblImageCare_Text");
                } else {
                    optionText[idx++] = res.getString("Insurance");
                }
            } else {
                optionText[idx++] = res.getString("Insurance");
            }
        }

        optionValues[idx] = 10;
        optionText[idx++] = res.getString("SpecialCharge");

        if (forCustomerPrices) {
            optionValues[idx] = 106;
            optionText[idx++] = res.getString("ResidentialRent");
        }
        if (hasOneOffSpecialSizeCharge) {
            optionValues[idx] = 12;
            optionText[idx++] = res.getString("SpecialSizeChargeType");
        }
        if (hasKNT && hasContainerBilling) {
            optionValues[idx] = 13;
            optionText[idx++] = res.getString("priceTypeContainerRent");

            optionValues[idx] = 14;
            optionText[idx++] = res.getString("priceTypeContainerDelivery");

            optionValues[idx] = 15;
            optionText[idx++] = res.getString("priceTypeContainerReturn");
        }

        optionValues[idx] = 16;
        optionText[idx++] = res.getString("priceTypeServiceEvent");

        if (hasErgonContainer) {
            optionValues[idx] = 17;
            // This is the last possible entry, so idx is not advanced.
            optionText[idx] = res.getString("priceTypeContainerRepair");
        }
    }

    private int calculatePriceTypeListLength(boolean forCustomerPrices) {

        // Worked example: not for customer prices, with KNT and container billing but no other
        // module, gives 10 + 3 = 13. That matches the eight fixed entries, Emblem, the value-9
        // entry and the three container entries.
        int arrayLength = 10;       // the size of array with all the optional price types
                                    //  ( OTHER VALUES DEPEND ON CONTEXT)
        // price types depending on the context
        if (forCustomerPrices) {
            arrayLength++;
        }
        if (hasOneOffSpecialSizeCharge) {
            arrayLength++;
        }
        if (hasKNT && hasContainerBilling) {
            arrayLength += 3;
        }
        //PT_SERVICE_EVENT is available always (no need to check if module is loaded / param is set)
        if (hasErgonContainer) {
            arrayLength++;
        }

        return arrayLength;
    }

    private void loadModulesAndSystemSettings() {
        // Each flag is a separate hasModule query on the ProxyAppServer singleton; the container
        // rent, delivery and return entries need both KNT and container billing.
        hasImageCare = ProxyAppServer.getInstance().hasModule(ABSModules.IMAGECARE);
        hasBudgetProtection = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETPROTECTION);
        hasOneOffSpecialSizeCharge = ProxyAppServer.getInstance().hasModule(ABSModules.ONEOFFSPECIALSIZECHARGE);
        hasKNT = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);
        hasContainerBilling = ProxyAppServer.getInstance().hasModule(ABSModules.CONTAINERBILLING);
        hasErgonContainer = ProxyAppServer.getInstance().hasModule(ABSModules.ERGON_CONTAINER);
    }
}
