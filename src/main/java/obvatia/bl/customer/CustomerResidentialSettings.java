package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerResidentialSettings extends PersistentObject {

    private int customerClients;
    private int allowRepair;
    private int linenPerClientRoom;
    private boolean presortCustomer;
    private int cappedClientInvoice;
    private boolean outscanBulk;

    public CustomerResidentialSettings() {
        this(-1);
    }

    public CustomerResidentialSettings(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public int getCustomerClients() {
        return customerClients;
    }

    public int getAllowRepair() {
        return allowRepair;
    }

    public int getLinenPerClientRoom() {
        return linenPerClientRoom;
    }

    public boolean isPresortCustomer() {
        return presortCustomer;
    }

    public int getCappedClientInvoice() {
        return cappedClientInvoice;
    }

    public boolean isOutscanBulk() {
        return outscanBulk;
    }
}
