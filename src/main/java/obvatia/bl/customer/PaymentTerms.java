package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class PaymentTerms extends PersistentObject {

    private boolean defaultPaymentTerm;
    private String code;
    private Object discountDays;
    private Object discountDays2;
    private Object netPaymentDays;
    private Object paymentDiscount;
    private Object paymentDiscount2;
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

    public Object getDiscountDays() {
        return discountDays;
    }

    public Object getDiscountDays2() {
        return discountDays2;
    }

    public Object getNetPaymentDays() {
        return netPaymentDays;
    }

    public Object getPaymentDiscount() {
        return paymentDiscount;
    }

    public Object getPaymentDiscount2() {
        return paymentDiscount2;
    }

    public boolean isActive() {
        return active;
    }
}
