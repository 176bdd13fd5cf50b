/*
 * Maps a numeric merchandise type to its localized label from the Product_Res resource bundle.
 */
package obvatia.util;

public class ProductUtils {
	private ProductUtils(){}
	
	public static String getTypeOfMerchandize(int merchandizeType){
            String merchandizeTypeStr = "";
            // The bundle is fetched on every call, even for a code that has no label.
            ABSResourceBundle resProduct = ABSResourceBundle.getBundle("Product_Res");
            
            // Only codes 1 to 5 have a label key. Any other value, including 0 or a negative
            // number, gives an empty string rather than an error.
            switch(merchandizeType){
                case 1:                    
                    merchandizeTypeStr = resProduct.getString("rb1Linnen");
                    break;
                case 2:                    
                    merchandizeTypeStr = resProduct.getString("rb2Garments");
                    break;
                case 3:                    
                    merchandizeTypeStr = resProduct.getString("rb3Disponsibles");
                    break;
                case 4:                    
                    merchandizeTypeStr = resProduct.getString("rb4Emblems");
                    break;
                case 5:                    
                    merchandizeTypeStr = resProduct.getString("rb5Residential");
                    break;
                default:
                    merchandizeTypeStr = "";
                    break;
            }
            
            return merchandizeTypeStr;
	}	

}
