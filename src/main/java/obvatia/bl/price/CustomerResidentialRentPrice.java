package obvatia.bl.price;

public class CustomerResidentialRentPrice extends GenericRentPrice {
}
