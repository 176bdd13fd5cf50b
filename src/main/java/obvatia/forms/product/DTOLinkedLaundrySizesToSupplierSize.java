package obvatia.forms.product;

public class DTOLinkedLaundrySizesToSupplierSize {
}
