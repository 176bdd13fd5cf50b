/*
 * Integer codes for price list kinds. Implementing classes, such as GenericDiscount, use them as
 * unqualified constants. Codes must stay distinct because GenericDiscount.getTextType switches on
 * them.
 */
package obvatia.bl.price;

public interface IPriceListTypes {
	int WASH_TYPE = 1;
	int RENT_TYPE = 2;
	int REPLACEMENT_TYPE = 3;
	int SALES_TYPE = 4;
	int WEIGHT_TYPE = 5;	
	int REPAIR_TYPE = 6;
	int EMBLEM_TYPE = 7;
	int EMBLEM_TEMPLATE_TYPE = 8;
	int INSURANCE_TYPE = 9;
	int SPECIALCHARGE_TYPE = 10;
	int WEARER_FUNCTION_SPECIAL_TYPE = 11;
	int SPECIAL_SIZE_CHARGE_TYPE = 12;
	int CONTAINER_RENT_TYPE = 13;
	int CONTAINER_DELIVERY_TYPE = 14;
	int CONTAINER_RETURN_TYPE = 15;
	int SERVICE_EVENT_TYPE = 16;
	int CONTAINER_REPAIR = 17;	
	/**
	 * Variant codes continue in separate blocks from 100, 200 and 1000. They are a different
	 * scheme from GenericWashPrice's PRICE_TYPE constants, where CDN is 3 rather than 1000.
	 */
	int WASH_TYPE_COG = 100;
	int SERVICE_COSTS_PRICE = 101;
	int CUSTOMER_COSTREPORT_PRICE = 102;
	int EMBLEM_SALES_TYPE = 103;
	int RENT_TYPE_LOAN = 104;
	int WASH_TYPE_HEAVYSOIL = 105;
	int RENT_TYPE_RESIDENTIAL = 106;
	int CUSTOMER_REISSUE_PRICE = 107;
	int CUSTOMER_MINRESVALUEAMOUNT = 108;
	int RENT_SPECIAL_1 = 200;
	int RENT_SPECIAL_2 = 201;
	int RENT_SPECIAL_3 = 202;
	int RENT_SPECIAL_4 = 203;
	
	int SALES_SPECIAL_1 = 204;
	int SALES_SPECIAL_2 = 205;
	int SALES_SPECIAL_3 = 206;
	int SALES_SPECIAL_4 = 207;
	
	int REPLACEMENT_SPECIAL_1 = 208;
	int REPLACEMENT_SPECIAL_2 = 209;
	int REPLACEMENT_SPECIAL_3 = 210;
	int REPLACEMENT_SPECIAL_4 = 211;

	int WASH_TYPE_CDN = 1000;
}
