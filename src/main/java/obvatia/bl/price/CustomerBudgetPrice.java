package obvatia.bl.price;

public class CustomerBudgetPrice extends GenericPrice {
}
