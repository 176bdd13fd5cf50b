package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class TransportArticle extends PersistentObject {

    private String code;
    private Object maxFillPercentage;
    private Object volumeFactor;
    private boolean defaultFlag;

    public TransportArticle() {
        this(-1);
    }

    public TransportArticle(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public String getCode() {
        return code;
    }

    public Object getMaxFillPercentage() {
        return maxFillPercentage;
    }

    public Object getVolumeFactor() {
        return volumeFactor;
    }

    public boolean isDefault() {
        return defaultFlag;
    }
}
