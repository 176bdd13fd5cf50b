package obvatia.bl.price;

public interface IGeneralPriceDiscountList {

	String getCode();

	String getDescription();
}
