package obvatia.bl.price;

/** Customer's insurance price. */
public class CustomerInsurancePrice extends GenericPrice {
}
