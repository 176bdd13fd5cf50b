package obvatia.bl.product;

import obvatia.bl.PersistentObject;

/** The emblem settings of a product that is an emblem: font, colours and emblem type. */
public class EmblemProduct extends PersistentObject {

    private EmblemFont font;
    private Color borderColor;
    private int emblemType;
    private Color textColor;
    private String emblemTypeDescr;

    public EmblemFont getFont() {
        return font;
    }

    public void setFont(EmblemFont font) {
        this.font = font;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public int getEmblemType() {
        return emblemType;
    }

    public void setEmblemType(int emblemType) {
        this.emblemType = emblemType;
    }

    public Color getTextColor() {
        return textColor;
    }

    public void setTextColor(Color textColor) {
        this.textColor = textColor;
    }

    public String getEmblemTypeDescr() {
        return emblemTypeDescr;
    }

    public void setEmblemTypeDescr(String emblemTypeDescr) {
        this.emblemTypeDescr = emblemTypeDescr;
    }
}
