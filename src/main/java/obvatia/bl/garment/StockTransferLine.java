package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.ProductLink;
import obvatia.bl.product.SizeDefinitionLink;

/** A line of a stock transfer. */
public class StockTransferLine extends PersistentObject {

    private StockTransferHeader stockTransferHeader;
    private ProductLink productLink;
    private int qtyAccepted;
    private int qtyRejected;
    private int qtyShipped;
    private String idCode;
    private QualityGrade qualityGrade;
    private SizeDefinitionLink sizeDefinitionLink;
    private int uniquelyCoded;

    public StockTransferHeader getStockTransferHeader() {
        return stockTransferHeader;
    }

    public void setStockTransferHeader(StockTransferHeader stockTransferHeader) {
        this.stockTransferHeader = stockTransferHeader;
    }

    public ProductLink getProductLink() {
        return productLink;
    }

    public void setProductLink(ProductLink productLink) {
        this.productLink = productLink;
    }

    public int getQtyAccepted() {
        return qtyAccepted;
    }

    public void setQtyAccepted(int qtyAccepted) {
        this.qtyAccepted = qtyAccepted;
    }

    public int getQtyRejected() {
        return qtyRejected;
    }

    public void setQtyRejected(int qtyRejected) {
        this.qtyRejected = qtyRejected;
    }

    public int getQtyShipped() {
        return qtyShipped;
    }

    public void setQtyShipped(int qtyShipped) {
        this.qtyShipped = qtyShipped;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public QualityGrade getQualityGrade() {
        return qualityGrade;
    }

    public void setQualityGrade(QualityGrade qualityGrade) {
        this.qualityGrade = qualityGrade;
    }

    public SizeDefinitionLink getSizeDefinitionLink() {
        return sizeDefinitionLink;
    }

    public void setSizeDefinitionLink(SizeDefinitionLink sizeDefinitionLink) {
        this.sizeDefinitionLink = sizeDefinitionLink;
    }

    public int getUniquelyCoded() {
        return uniquelyCoded;
    }

    public void setUniquelyCoded(int uniquelyCoded) {
        this.uniquelyCoded = uniquelyCoded;
    }
}
