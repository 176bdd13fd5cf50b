package obvatia.models.product;

public class SuppressOnPackingReportsTypeSelection {
}
