package obvatia.bl.price;

public class GenericSpecialChargePrice extends GenericPrice {
}
