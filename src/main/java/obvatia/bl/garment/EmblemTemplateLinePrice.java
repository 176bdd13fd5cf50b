package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** A price of an emblem template line. */
public class EmblemTemplateLinePrice extends PersistentObject {

    private EmblemTemplateLine emblemTemplateLine;
    private Date startDate;

    public EmblemTemplateLine getEmblemTemplateLine() {
        return emblemTemplateLine;
    }

    public void setEmblemTemplateLine(EmblemTemplateLine emblemTemplateLine) {
        this.emblemTemplateLine = emblemTemplateLine;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
