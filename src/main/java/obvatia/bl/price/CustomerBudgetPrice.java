package obvatia.bl.price;

/** Customer's budget price. */
public class CustomerBudgetPrice extends GenericPrice {
}
