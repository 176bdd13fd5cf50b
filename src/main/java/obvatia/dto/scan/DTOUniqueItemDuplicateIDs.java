package obvatia.dto.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.scan.UniqueItem;

import java.io.Serializable;
import java.util.List;

/** The items found for an ID code, when the code is not unique. */
public class DTOUniqueItemDuplicateIDs implements Serializable {

    /**
     * Typed as PersistentObject, so it can hold an instance of any subtype.
     */
    private PersistentObject obj;
    /**
     * getUiList returns this list itself, so changes to the returned list change this DTO.
     */
    private List<UniqueItem> uiList;

    public PersistentObject getObj() {
        return obj;
    }

    public void setObj(PersistentObject obj) {
        this.obj = obj;
    }

    public List<UniqueItem> getUiList() {
        return uiList;
    }
}
