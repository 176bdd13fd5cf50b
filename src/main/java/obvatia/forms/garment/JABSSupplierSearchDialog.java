package obvatia.forms.garment;

public class JABSSupplierSearchDialog {
}
