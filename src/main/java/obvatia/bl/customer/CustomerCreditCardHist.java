package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import java.sql.Date;

public class CustomerCreditCardHist extends PersistentObject {

    private Object cardExpiryMonth;
    private Object cardExpiryYear;
    private Date deletedDate;
    private Object maskedCardNumber;

    public CustomerCreditCardHist() {
        this(-1);
    }

    public CustomerCreditCardHist(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getCardExpiryMonth() {
        return cardExpiryMonth;
    }

    public Object getCardExpiryYear() {
        return cardExpiryYear;
    }

    public Date getDeletedDate() {
        return deletedDate;
    }

    public Object getMaskedCardNumber() {
        return maskedCardNumber;
    }
}
