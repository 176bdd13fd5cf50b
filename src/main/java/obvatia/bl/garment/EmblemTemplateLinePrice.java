/*
 * Extends GenericPrice with a reference to the emblem template line it prices, stored and returned
 * as given without checks.
 */
package obvatia.bl.garment;

import obvatia.bl.price.GenericPrice;

/** A price of an emblem template line. */
public class EmblemTemplateLinePrice extends GenericPrice {

    private EmblemTemplateLine emblemTemplateLine;

    public EmblemTemplateLine getEmblemTemplateLine() {
        return emblemTemplateLine;
    }

    public void setEmblemTemplateLine(EmblemTemplateLine emblemTemplateLine) {
        this.emblemTemplateLine = emblemTemplateLine;
    }
}
