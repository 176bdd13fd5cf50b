package obvatia.bl.price;

public class CustomerInsurancePrice extends GenericPrice {
}
