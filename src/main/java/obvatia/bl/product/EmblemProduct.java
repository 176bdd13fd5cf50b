package obvatia.bl.product;

import obvatia.bl.PersistentObject;

/** The emblem settings of a product that is an emblem: font, colours and emblem type. */
public class EmblemProduct extends PersistentObject {

    private EmblemFont font;
    private Color borderColor;
    /**
     * A plain int with no range check. emblemTypeDescr is held separately, and nothing here keeps
     * the two in step.
     */
    private int emblemType;
    private Color textColor;
    private String emblemTypeDescr;

    public EmblemFont getFont() {
        return font;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public int getEmblemType() {
        return emblemType;
    }

    public Color getTextColor() {
        return textColor;
    }

    public String getEmblemTypeDescr() {
        return emblemTypeDescr;
    }
}
