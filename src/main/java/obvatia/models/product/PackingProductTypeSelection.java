package obvatia.models.product;

public class PackingProductTypeSelection {
}
