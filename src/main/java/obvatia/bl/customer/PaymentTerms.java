/*
 * Holds payment terms with a code, net payment days, two tiers of discount days and discount rate,
 * and active and default flags, with description support inherited from PersistentObjectDesc.
 * Construction runs fillDefaultValues, which first lets the superclass fill its defaults and then
 * marks the terms active. Only the default flag has a setter.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObjectDesc;

public class PaymentTerms extends PersistentObjectDesc {

    private boolean defaultPaymentTerm;
    private String code;
    private int discountDays;
    private int discountDays2;
    private int netPaymentDays;
    private double paymentDiscount;
    private double paymentDiscount2;
    private boolean active;

    public PaymentTerms() {
        this(-1);
    }

    public PaymentTerms(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        // Calling the superclass first keeps its defaults in place before active is set.
        super.fillDefaultValues();
        active = true;
    }

    public boolean isDefaultPaymentTerm() {
        return defaultPaymentTerm;
    }

    public void setDefaultPaymentTerm(boolean defaultPaymentTerm) {
        this.defaultPaymentTerm = defaultPaymentTerm;
    }

    public String getCode() {
        return code;
    }

    public int getDiscountDays() {
        return discountDays;
    }

    public int getDiscountDays2() {
        return discountDays2;
    }

    public int getNetPaymentDays() {
        return netPaymentDays;
    }

    public double getPaymentDiscount() {
        return paymentDiscount;
    }

    public double getPaymentDiscount2() {
        return paymentDiscount2;
    }

    public boolean isActive() {
        return active;
    }
}
