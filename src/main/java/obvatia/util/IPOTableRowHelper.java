package obvatia.util;

/** Gives the value of one column of a table row for the row's object. */
public interface IPOTableRowHelper {

    /**
     * Returns what the given column shows for the row of obj.
     */
    Object getValueAtColumn(Object obj, int column);
}
