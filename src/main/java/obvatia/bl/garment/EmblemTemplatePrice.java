package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** A price of an emblem template. */
public class EmblemTemplatePrice extends PersistentObject {

    private EmblemTemplate emblemTemplate;
    private Date startDate;

    public EmblemTemplate getEmblemTemplate() {
        return emblemTemplate;
    }

    public void setEmblemTemplate(EmblemTemplate emblemTemplate) {
        this.emblemTemplate = emblemTemplate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
