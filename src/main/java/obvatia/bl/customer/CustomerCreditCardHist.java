/*
 * Holds credit card history data as read-only values: expiry month and year as ints, a
 * java.sql.Date named deletedDate and a masked card number string. Nothing in the class assigns
 * these fields, so they start at 0 or null.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class CustomerCreditCardHist extends PersistentObject {

    private int cardExpiryMonth;
    private int cardExpiryYear;
    private Date deletedDate;
    private String maskedCardNumber;

    public CustomerCreditCardHist() {
        this(-1);
    }

    public CustomerCreditCardHist(long id) {
        super(id);
    }

    public int getCardExpiryMonth() {
        return cardExpiryMonth;
    }

    public int getCardExpiryYear() {
        return cardExpiryYear;
    }

    public Date getDeletedDate() {
        return deletedDate;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }
}
