package obvatia.bl.erp;

public class Erp_I_ContactPerson extends ErpObject {

    public Erp_I_ContactPerson() {
        this(-1);
    }

    public Erp_I_ContactPerson(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        super.fillDefaultValues();
    }


    @Override
    public boolean isParentExists() {
        return false;
    }
}
