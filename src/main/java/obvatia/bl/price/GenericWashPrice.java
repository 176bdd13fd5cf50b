/*
 * Wash price that adds a price type code to GenericPrice, defaulting to PRICE_TYPE_ALL. A static
 * helper maps a type code to its label from the GeneralPriceList_Res resource bundle.
 */
package obvatia.bl.price;

import obvatia.util.ABSResourceBundle;

public class GenericWashPrice extends GenericPrice {
	
	public static final int PRICE_TYPE_ALL = 1; 
	public static final int PRICE_TYPE_COG = 2;
	public static final int PRICE_TYPE_CDN = 3;
	public static final int PRICE_TYPE_SPLITPRICE = 4;
	public static final int PRICE_TYPE_HEAVYSOIL = 5;

	protected int priceType;

	public GenericWashPrice() {
		this(-1L);
	}
     
	public GenericWashPrice(long id) {
		super(id);
		// Second defaults pass: GenericPrice(id) already invoked this class's fillDefaultValues
		// once.
		fillDefaultValues();
	}
	
	public int getPriceType() {
		return priceType;
	}

	public void setPriceType(int type) {
		priceType = type;
	}
	
	public void fillDefaultValues() {
		super.fillDefaultValues();
		priceType = PRICE_TYPE_ALL;
	}
	
	/**
	 * PRICE_TYPE_CDN and any unknown code fall through the switch and yield the empty string, for
	 * example getPriceTypeWashDesc(3) returns "".
	 */
	public static String getPriceTypeWashDesc(int type) {
		String result = "";
		ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
		switch (type) {
		case PRICE_TYPE_ALL:
			result = res.getString("lblAll");
			break;
		case PRICE_TYPE_COG:
			result = res.getString("lblCOGonly");
			break;
		case PRICE_TYPE_SPLITPRICE:
			result = res.getString("lblSplitPrice");
			break;
		case PRICE_TYPE_HEAVYSOIL:
			result = res.getString("lblHeavySoil");
			break;
		}
		return result; 
	}		
}
