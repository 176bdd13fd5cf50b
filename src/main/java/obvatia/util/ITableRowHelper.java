package obvatia.util;

import java.util.ArrayList;

/** Turns an object into the cells of its table row. */
public interface ITableRowHelper {

    /**
     * Raw type, so the cells come back as Object and callers must cast them.
     */
    ArrayList mapObjectToRow(Object obj);
}
