/*
 * A persistent catalogue with a code, a catalogue type and a start and an end date, with
 * language-keyed descriptions inherited from PersistentObjectDesc. Only the code can be set
 * through this class.
 */
package obvatia.bl.product;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

import java.sql.Date;

public class Catalogue extends PersistentObjectDesc implements IPOCodeMLDescription {

    private CatalogueType catalogueType;
    private String code;
    private Date endDate;
    private Date startDate;

    public CatalogueType getCatalogueType() {
        return catalogueType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }
}
