package obvatia.bl.erp;

public class ErpIDialogFlexFields extends ErpObject {

    public ErpIDialogFlexFields() {
        this(-1);
    }

    public ErpIDialogFlexFields(long id) {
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
