package obvatia.bl.garment;

/**
 * Supplier type filter handed to the server in a selection criteria: external, internal or all.
 * INT2 and ALL2 are the variants of the supplier search screen.
 */
public enum SupplierTypeForSelectionCriteria {
    /**
     * Append new constants last if code relies on ordinal() or declaration order.
     */
    EXT, INT, ALL, INT2, ALL2
}
