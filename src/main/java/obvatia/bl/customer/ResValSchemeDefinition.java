package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class ResValSchemeDefinition extends PersistentObject {

    private Object definitionType;
    private Object endPercentage;
    private Object fixedPercentage;
    private Object rangeEnd;
    private Object rangeStart;
    private Object startPercentage;

    public ResValSchemeDefinition() {
        this(-1);
    }

    public ResValSchemeDefinition(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getDefinitionType() {
        return definitionType;
    }

    public Object getEndPercentage() {
        return endPercentage;
    }

    public Object getFixedPercentage() {
        return fixedPercentage;
    }

    public Object getRangeEnd() {
        return rangeEnd;
    }

    public Object getRangeStart() {
        return rangeStart;
    }

    public Object getStartPercentage() {
        return startPercentage;
    }
}
