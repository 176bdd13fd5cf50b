package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.SortingColor;

/** A customer's process list with its sorting colour. */
public class CustomerProcessList extends PersistentObject {

    /**
     * No setter: the sorting colour is read-only here.
     */
    private SortingColor sortingcolor;

    public SortingColor getSortingcolor() {
        return sortingcolor;
    }
}
