package obvatia.swing.table;

/**
 * Marks a cell renderer that sets its own colours: the table leaves them as they are.
 */
public interface IABSColourCellRenderer {
}
