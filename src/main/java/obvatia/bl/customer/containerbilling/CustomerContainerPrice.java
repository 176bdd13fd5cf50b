package obvatia.bl.customer.containerbilling;

import obvatia.bl.price.GenericPrice;

public class CustomerContainerPrice extends GenericPrice {

    private Object containerBillperCustomer;

    public CustomerContainerPrice() {
        this(-1);
    }

    public CustomerContainerPrice(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        super.fillDefaultValues();
    }

    public Object getContainerBillperCustomer() {
        return containerBillperCustomer;
    }
}
