/*
 * Holds one product line of a stock transfer. It points back to its StockTransferHeader and
 * records the product and size links, the quality grade, an id code, and the shipped, accepted and
 * rejected quantities. It exposes every field through a getter alone.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.ProductLink;
import obvatia.bl.product.SizeDefinitionLink;

/** A line of a stock transfer. */
public class StockTransferLine extends PersistentObject {

    /**
     * Only this line points to its header; the header holds no list of lines.
     */
    private StockTransferHeader stockTransferHeader;
    private ProductLink productLink;
    /**
     * Accepted, rejected and shipped counts are stored independently; no relation between them is
     * enforced in this class.
     */
    private int qtyAccepted;
    private int qtyRejected;
    private int qtyShipped;
    private String idCode;
    private QualityGrade qualityGrade;
    private SizeDefinitionLink sizeDefinitionLink;
    /**
     * An int rather than a boolean, so values other than 0 and 1 pass through unchanged.
     */
    private int uniquelyCoded;

    public StockTransferHeader getStockTransferHeader() {
        return stockTransferHeader;
    }

    public ProductLink getProductLink() {
        return productLink;
    }

    public int getQtyAccepted() {
        return qtyAccepted;
    }

    public int getQtyRejected() {
        return qtyRejected;
    }

    public int getQtyShipped() {
        return qtyShipped;
    }

    public String getIdCode() {
        return idCode;
    }

    public QualityGrade getQualityGrade() {
        return qualityGrade;
    }

    public SizeDefinitionLink getSizeDefinitionLink() {
        return sizeDefinitionLink;
    }

    public int getUniquelyCoded() {
        return uniquelyCoded;
    }
}
