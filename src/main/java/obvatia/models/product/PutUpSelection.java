package obvatia.models.product;

public class PutUpSelection {
}
