package obvatia.models.customer;

public class GenericWashPriceTableModel extends GenericPriceTableModel {
}
