package obvatia.bl.garment;

public enum SupplierTypeForSelectionCriteria {
    EXT, INT, ALL, INT2, ALL2
}
