package obvatia.bl.customer.serviceevent;

public class GeneralServiceEventPrice extends GenericServiceEventPrice {

    private int type;

    public GeneralServiceEventPrice() {
        this(-1);
    }

    public GeneralServiceEventPrice(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        super.fillDefaultValues();
    }

    public int getType() {
        return type;
    }
}
