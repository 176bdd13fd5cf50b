/*
 * Describes a transport article by its code, maximum fill percentage, volume factor and default
 * flag, through plain getters and setters. ID and description handling come from
 * PersistentObjectDesc, and the no-argument constructor uses ID -1.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObjectDesc;

public class TransportArticle extends PersistentObjectDesc {

    private String code;
    private double maxFillPercentage;
    private double volumeFactor;
    /**
     * Named defaultFlag because default is a Java keyword; it is read and written through
     * isDefault and setDefault.
     */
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

    public void setCode(String code) {
        this.code = code;
    }

    public double getMaxFillPercentage() {
        return maxFillPercentage;
    }

    public void setMaxFillPercentage(double maxFillPercentage) {
        this.maxFillPercentage = maxFillPercentage;
    }

    public double getVolumeFactor() {
        return volumeFactor;
    }

    public void setVolumeFactor(double volumeFactor) {
        this.volumeFactor = volumeFactor;
    }

    public boolean isDefault() {
        return defaultFlag;
    }

    public void setDefault(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }
}
