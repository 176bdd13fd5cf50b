/*
 * Pack-specific product record that extends Product and adds a link to another Product, a sterile
 * flag, a treatment type, an expiration code, an assembly label layout and a minimum active stock
 * level. Both constructors pass an ID up to Product and then reset every field through
 * fillDefaultValues, which lets Product reset its own state first.
 */
package obvatia.bl.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.product.Product;
import obvatia.bl.product.TreatmentType;

public class ProductORPack extends Product
{
    /**
     * String keys for the pack's attributes; the treatment type key is the short form "tType", not
     * the field name.
     */
    public static final String PRODUCT = "product";
    public static final String STERILE = "sterile";
    public static final String TREATMENTTYPE = "tType";
    public static final String EXPIRATIONCODE = "expirationCode";
    public static final String MINACTIVESTOCKLEVEL = "minActiveStockLevel";
    public static final String DBFLAG = "dbFlag";
    public static final String TIMESTAMP = "timestamp";
    public static final String SYSTEMUSER = "systemUser";
    
    /**
     * Values used for sterile; the field is a plain int, so setSterile accepts any number, and
     * these are the two the code itself assigns or names.
     */
    public static final int NOT_STERILE = 0;
    public static final int IS_STERILE = 1;
    
    private Product product;
	private int sterile;
	private TreatmentType treatmentType;
	private ExpirationCode expirationCode;
	private LabelLayout assemlyLabelLayout;
	private int minActiveStockLevel;
    
    public ProductORPack() {
		// -1 is the ID that the no-argument constructors of these classes pass up.
		super(-1);
		fillDefaultValues();
	}

	public ProductORPack(long id) {
		super(id);
		fillDefaultValues();
	}
	
	public Product getProduct() {
		return this.product;
	}
	
	public void setProduct(Product product) {
		this.product = product;
	}

	public int getSterile() {
		return this.sterile;
	}
	
	public void setSterile(int sterile) {
		this.sterile = sterile;
	}

	public TreatmentType getTreatmentType() {
		return this.treatmentType;
	}
	
	public void setTreatmentType(TreatmentType treatmentType) {
		this.treatmentType = treatmentType;
	}
	
	public ExpirationCode getExpirationCode() {
		return this.expirationCode;
	}
	
	public void setExpirationCode(ExpirationCode expirationCode) {
		this.expirationCode = expirationCode;
	}
	
	public int getMinActiveStockLevel() {
		return this.minActiveStockLevel;
	}
	
	public void setMinActiveStockLevel(int minActiveStockLevel) {
		this.minActiveStockLevel = minActiveStockLevel;
	}
	
	
	@Override
	public void fillDefaultValues() {
		// Product's defaults are applied before this class's own, so the pack fields end up as set
		// below.
		super.fillDefaultValues();
		this.product = null;
		this.sterile = NOT_STERILE;
		this.treatmentType = null;
		this.expirationCode = null;
		// Cleared through the setter, while the other fields are assigned directly.
		this.setAssemlyLabelLayout(null);
		this.minActiveStockLevel = 0;
	}
	
	@Override
	public PersistentObject makeCopy() {
		// The cast checks at run time that Product's copy is a ProductORPack and throws
		// ClassCastException otherwise; the declared return type stays PersistentObject.
		return (ProductORPack) super.makeCopy();
	}
	
	@Override
	public String toString() {
		// Referenced objects appear by ID only, or as "null"; the assembly label layout is not
		// printed.
		return "ProductORPack: ID=" + getID() +
		",product=" + (product==null?"null":product.getID()) +
		",sterile=" + sterile +
		",treatmentType=" + (treatmentType==null?"null":treatmentType.getID()) +
		",expirationCode=" + (expirationCode==null?"null":expirationCode.getID()) +
		",minActiveStockLevel=" + minActiveStockLevel;
	}

    /**
     * @return the assemlyLabelLayout
     */
    public LabelLayout getAssemlyLabelLayout() {
        return assemlyLabelLayout;
    }

    /**
     * @param assemlyLabelLayout the assemlyLabelLayout to set
     */
    public void setAssemlyLabelLayout(LabelLayout assemlyLabelLayout) {
        this.assemlyLabelLayout = assemlyLabelLayout;
    }
}
