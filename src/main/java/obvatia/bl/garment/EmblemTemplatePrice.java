/*
 * Extends GenericPrice with a reference to the emblem template it prices, kept by a plain getter
 * and setter.
 */
package obvatia.bl.garment;

import obvatia.bl.price.GenericPrice;

/** A price of an emblem template. */
public class EmblemTemplatePrice extends GenericPrice {

    private EmblemTemplate emblemTemplate;

    public EmblemTemplate getEmblemTemplate() {
        return emblemTemplate;
    }

    public void setEmblemTemplate(EmblemTemplate emblemTemplate) {
        this.emblemTemplate = emblemTemplate;
    }
}
