package obvatia.models.customer;

/**
 * Insurance prices of the lines of a customer's product list (and the general insurance prices
 * that apply to them).
 */
public class PLPCInsurancePriceTableModel extends CustomerPricesTableModel {
}
