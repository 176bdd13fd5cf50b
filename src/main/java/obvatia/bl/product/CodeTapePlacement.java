/*
 * A persistent record holding one settable code; its only constructor takes an explicit ID and
 * passes it to the parent.
 */
package obvatia.bl.product;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

public class CodeTapePlacement extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;

    public CodeTapePlacement(long ID) {
        super(ID);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
