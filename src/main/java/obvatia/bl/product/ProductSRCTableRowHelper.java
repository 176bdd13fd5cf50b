/*
 * Turns one Product into a fixed-width list of 25 cell values (indexes 0 to 24) for the product
 * search table. It reads the product and its group, ranking, color, fabric and OR pack. The
 * constructor fixes the language and the three feature switches for every row this helper builds,
 * and mapObjectToRow only reads them.
 */
package obvatia.bl.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.Language;
import obvatia.bl.ors.ProductORPack;
import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

import java.util.ArrayList;

/**
 * Maps a Product to the row of the product search table. Slots whose feature is off hold null, so
 * every later slot keeps its position (ProductTableModelForSearch.getObjectAt reads them by index).
 */
public class ProductSRCTableRowHelper extends TableRowHelper implements ITableRowHelper {

    /**
     * The language for slots 2, 4 and 5; a description missing in this language shows as an empty
     * string.
     */
    private Language crtLanguage;
    private boolean hasInternalCalcAndOverallUniqueID;
    /**
     * Only the value 1 turns on slots 18 and 19; 0, 2 or any other value leaves both null.
     */
    private int ssAllowSupplProductSearch;
    private boolean hasORS;

    public ProductSRCTableRowHelper(Language crtLanguage, boolean hasInternalCalcAndOverallUniqueID, int ssAllowSupplProductSearch, boolean hasORS) {
        this.crtLanguage = crtLanguage;
        this.hasInternalCalcAndOverallUniqueID = hasInternalCalcAndOverallUniqueID;
        this.ssAllowSupplProductSearch = ssAllowSupplProductSearch;
        this.hasORS = hasORS;
    }

    @Override
    public ArrayList mapObjectToRow(Object obj) {
        // A row built earlier is passed through as the same list object, not as a copy.
        if (obj instanceof ArrayList) {
            return (ArrayList) obj;
        }
        // Any other type throws ClassCastException. A null argument passes the cast and then fails
        // with NullPointerException on the next line.
        Product product = (Product) obj;
        ProductGroup pg = product.getProductGroup();
        ProductRanking ranking = product.getProductRanking();
        // Read once, so slots 22 and 23 share one hasORS check.
        ProductORPack orPack = hasORS ? product.getProductORPack() : null;
        ArrayList row = new ArrayList();
        row.add(product.getID()); //0
        row.add(product.getCode()); //1
        row.add(text(product.getDescription(crtLanguage))); //2
        row.add(product.isModel()); //3
        // A missing color gives null, while a color with no text in crtLanguage gives an empty
        // string through text(); slot 5 treats fabric the same way.
        row.add(product.getColor() == null ? null : text(product.getColor().getDescription(crtLanguage))); //4
        row.add(product.getFabric() == null ? null : text(product.getFabric().getDescription(crtLanguage))); //5
        row.add(product.getTypeOfMerchandise()); //6
        row.add(product.getSizeType()); //7
        row.add(product.getSoilCountMethod()); //8
        row.add(product.getWashingProcess()); //9
        row.add(product.getPutUpType()); //10
        row.add(product.isActive()); //11
        row.add(product.isStoreActiveStockLocation()); //12
        row.add(product.isRecordPassiveStock()); //13
        row.add(product.getOrPackContentsAllowed()); //14
        row.add(product.isUniquePoolItem()); //15
        row.add(pg == null ? null : pg.getCode()); //16
        // Needs both the switch and a product group; if either is missing, the slot is null.
        row.add(hasInternalCalcAndOverallUniqueID && pg != null ? pg.getLegacyProductGroupCode() : null); //17
        row.add(ssAllowSupplProductSearch == 1 ? product.getSupplierProductCode() : null); //18
        row.add(ssAllowSupplProductSearch == 1 ? product.getSupplierProductDesc() : null); //19
        row.add(ranking == null ? null : ranking.getRanking()); //20
        // The double priority is truncated toward zero, so 2.9 becomes 2 and -1.5 becomes -1.
        row.add(ranking == null ? null : Integer.valueOf((int) ranking.getPriority())); //21
        row.add(orPack == null ? null : orPack.getSterile()); //22
        // Null when there is no OR pack or the pack has no treatment type.
        row.add(orPack == null || orPack.getTreatmentType() == null ? null : orPack.getTreatmentType().getCode()); //23
        row.add(product.isSalesOnly()); //24
        return row;
    }

    /**
     * Turns both a missing description object and a null text into an empty string.
     */
    private static String text(DescriptionObject description) {
        return description == null || description.getDescription() == null ? "" : description.getDescription();
    }
}
