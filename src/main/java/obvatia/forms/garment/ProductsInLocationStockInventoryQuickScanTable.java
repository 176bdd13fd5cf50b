package obvatia.forms.garment;

public class ProductsInLocationStockInventoryQuickScanTable extends ProductsInLocationTable {
}
