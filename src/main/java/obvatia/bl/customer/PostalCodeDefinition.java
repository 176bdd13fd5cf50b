package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class PostalCodeDefinition extends PersistentObject {

    private long definitionID;
    private Object pcLength;
    private Object pcMask;
    private boolean defaultMask;

    public PostalCodeDefinition() {
        this(-1);
    }

    public PostalCodeDefinition(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public long getDefinitionID() {
        return definitionID;
    }

    public Object getPcLength() {
        return pcLength;
    }

    public Object getPcMask() {
        return pcMask;
    }

    public boolean isDefaultMask() {
        return defaultMask;
    }
}
