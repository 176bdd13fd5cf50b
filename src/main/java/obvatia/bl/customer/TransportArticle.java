package obvatia.bl.customer;

import obvatia.bl.PersistentObjectDesc;

public class TransportArticle extends PersistentObjectDesc {

    private String code;
    private double maxFillPercentage;
    private double volumeFactor;
    private boolean defaultFlag;

    public TransportArticle() {
        this(-1);
    }

    public TransportArticle(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }

    public double getMaxFillPercentage() {
        return maxFillPercentage;
    }

    public double getVolumeFactor() {
        return volumeFactor;
    }

    public boolean isDefault() {
        return defaultFlag;
    }
}
