/*
 * Builds display texts for budget protection from resource bundle labels. The int overload maps an
 * option index to a key in the Customer_Res bundle. The object overload walks a fixed list of
 * percentages and flags. Each one that is on is appended to one comma-separated string through two
 * helpers that share the same builder.
 */
package obvatia.bl.customer;

import obvatia.util.ABSResourceBundle;

/**
 * Display texts for budget protection: the customer's garment insurance option and the
 * protections set in a CustomerBudgetProtection.
 */
public final class BudgetProtectionDescription {

    // garment insurance options 0..7, as in the customer form
    private static final String[] GARMENT_INSURANCE_KEYS = {"Not_applicable", "For_Repairs", "For_Loss_charges",
            "For_Repairs_and_Loss", "For_ResidualValue", "For_Repairs_and_ResidualValue", "For_ResidualValue_and_Loss",
            "For_Repairs_and_Loss_and_ResidualValue"};

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private BudgetProtectionDescription() {
    }

    /** Text of a garment insurance option; "" for a value outside 0 to 7. */
    public static String getBudgetProtectionDescription(int garmentInsurance) {
        // The bounds check keeps the array index valid; for example, -1 or 8 returns an empty text
        // instead of throwing.
        if (garmentInsurance < 0 || garmentInsurance >= GARMENT_INSURANCE_KEYS.length) {
            return "";
        }
        return ABSResourceBundle.getBundle("Customer_Res").getString(GARMENT_INSURANCE_KEYS[garmentInsurance]);
    }

    /** The protections that are on, comma separated, percentages shown after their name. */
    public static String getBudgetProtectionDescription(CustomerBudgetProtection protection) {
        if (protection == null) {
            return "";
        }
        ABSResourceBundle res = ABSResourceBundle.getBundle("BudgetProtection_Res");
        StringBuilder text = new StringBuilder();
        // The order of these calls sets the order in the text: the three percentages come first,
        // then the five flags.
        appendPercentage(text, res.getString("lblMaterialMaintenance"), protection.getMaterialMaintenancePercentage());
        appendPercentage(text, res.getString("lblMaterialLoss"), protection.getMaterialLossPercentage());
        appendPercentage(text, res.getString("lblMBYO"), protection.getMBYOPercentage());
        appendFlag(text, res.getString("lblGarmentMaintenance"), protection.isGarmentMaintenance());
        appendFlag(text, res.getString("lblGarmentRepair"), protection.isGarmentRepair());
        appendFlag(text, res.getString("lblGarmentLoss"), protection.isGarmentLoss());
        appendFlag(text, res.getString("lblGarmentSetup"), protection.isGarmentSetup());
        appendFlag(text, res.getString("lblGarmentEmblem"), protection.isGarmentEmblem());
        return text.toString();
    }

    private static void appendPercentage(StringBuilder text, String label, double percentage) {
        // Zero or negative percentages are left out; a value of 10 prints as "10.0%" because the
        // double is concatenated as it is.
        if (percentage > 0) {
            appendFlag(text, label + " " + percentage + "%", true);
        }
    }

    private static void appendFlag(StringBuilder text, String label, boolean on) {
        if (on) {
            // The separator goes only before entries after the first, so the text never starts
            // with a comma; two flags that are on give "A, B".
            text.append(text.length() > 0 ? ", " : "").append(label);
        }
    }
}
