package obvatia.bl.product;

import obvatia.bl.IPOActive;
import obvatia.bl.IPOChild;
import obvatia.bl.IPOSequence;
import obvatia.bl.garment.StockRoom;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a PRODUCT + SIZE combination object for life time service.
 * It also contains aggregations like allSuppliers.
 * 
 */
 
public class ProductSize extends SizeDefinition implements IPOSequence, IPOActive, IPOChild {   
 
    private boolean specialSize;   
    private char dbFlag;
    private short sequenceNumber;
    private Product product;      
    private long packingAmount;    
    private double theoreticalWeight;
    private ProvisionGroup provisionGroup;
    private List allSuppliers;
    private ArrayList allSuppliersToDisplay;    
    private String sortAddress;
    private String legacyCode;
    private double squareMeters;
    /**
     * Set only through setSpecialSizeDefined and not reset by fillDefaultValues.
     */
    private boolean bIsDefSpecialSize;
   private StockRoom defaultStockRoom;
    private boolean fixedStockRoom;  
    private boolean standardLength;
    private long maxCartQty;
    private int executedBy;
    private List<ProductTransportArticle> transportArticles;
    private boolean active;
    private SizeBillingGroup mySizeBillingGroup;
    
    /**
     * Values for executedBy; the setter does not check them, and 0 is the field's default when
     * nothing has been set.
     */
    public static final int EXECUTED_BY_INTERNAL=1;
    public static final int EXECUTED_BY_EXTERNAL=2;
    
    /**
     * No-argument constructor.
     */
    public ProductSize() {   
        // The id -1 marks an object that has not been persisted yet.
        this(-1);       
    }
    
    /**
     * Constructor with POID argument.
     * @param id   The POID value.
     */
    public ProductSize(long id) { 
        super(id);
    }
    
    /**
     * Sets the product of which are sized the sub-products.
     * 
     * @param product The current product...
     */
    public void setProduct(Product product) {
        this.product = product;
    }
    
    /**
     * Returns the product of which is sized.
     * 
     * @return the product.
     */
    public Product getProduct() {
        return product;
    }
    /**
     * Returns the "rate" of the current product size. This attribute
     * is used for managing the list of product sizes.
     * 
     * @return the sequence number.
     */
    public short getSequenceNumber() {
        return sequenceNumber;
    }
    
    /**
     * Sets the "rate" of the current product size. This attribute
     * is used for managing the list of product sizes.
     * 
     * @param sequenceNumber the sequence number.  
     */
    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    } 
 
    /**
     * checks if the <code>SpecialSize</code> attribute value is
     * <code>true</code> or <code>false</code>.
     * 
     * @return <code>true</code> if this is a special size, or <code>false</code>
     * if is a regular size.
     */
    public boolean isSpecialSize() {
        return specialSize;
    }

    /**
     * Sets the <code>SpecialSize</code> attribute value.
     * 
     * @param specialSize <code>true</code> or <code>false</code>.
     */
    public void setSpecialSize(boolean specialSize) {
        this.specialSize = specialSize;
    }

    /**
     * Returns the value of the <i>PackingAmount</i> attribute.
     * 
     * @return the amount of items that are contained in a package.
     * 
     */
    public long getPackingAmount() {
        return packingAmount;
    }
    
    /**
     * Sets the value of the <i>PackingAmount</i> attribute.
     * 
     * @param packingAmount the amount of items that are contained in a package.
     * 
     */
    public void setPackingAmount(long packingAmount) {
        this.packingAmount = packingAmount;
    }

    /**
     * Returns the value of the <i>TheoreticalWeight</i> attribute.
     * 
     * @return the weight of the product from giving size, calculated
     * approximately.
     */
    public double getTheoreticalWeight() {
        return theoreticalWeight;
    }
    
    /**
     * Sets the value of the <i>TheoreticalWeight</i> attribute.
     * 
     * @param theoreticalWeight the weight of the product from giving size, calculated
     * approximately.
     */
    public void setTheoreticalWeight(double theoreticalWeight) {
        this.theoreticalWeight = theoreticalWeight;
    }
    
    /**
     * Returns a concrete instance of a provision group.
     * 
     * @return the concrete instance.
     */
    public ProvisionGroup getProvisionGroup() {
    	return provisionGroup;
    }
    
    /**
     * Sets the selected <code>ProvisionGroup</code>.
     * 
     * @param provisionGroup the Provision group to set.
     */
    public void setProvisionGroup(ProvisionGroup provisionGroup) {
    	this.provisionGroup = provisionGroup;
    }
    
// ////////////////////////////////////////////////////////////////////////////////////////////////
// getters and setters for some attributes

    /**
     * {@inheritDoc}
     */
    public char getDbFlag() {
        return dbFlag;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
    
    /**
     * Returns all <code>Supplier</code>s assigned to the specified product size.
     * 
     * @return the list containing <code>Supplier</code> objects.
     */
    public List getAllSuppliers() {
        return allSuppliers;
    }
    
    /**
     * Sets all <code>Supplier</code> objects assigned to the specified product size.
     * 
     * @param allSuppliers the list of <code>Supplier</code>s.
     */
    public void setAllSuppliers(List allSuppliers) {
        this.allSuppliers = allSuppliers;
    }
    
    /**
     * Returns the list of <code>Supplier</code>s to display in GUI.
     * 
     * @return the list of <code>Supplier</code>.
     */
    public ArrayList getAllSuppliersToDisplay() {
    	return allSuppliersToDisplay;
    }
    
    /**
     * {@inheritDoc}
     */
    public String getSortAddress() {
        return this.sortAddress;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setSortAddress(String sortAddress) {
        this.sortAddress = sortAddress;    
    }
    
    /**
     * Sets the list of <code>Supplier</code>s to display in GUI.
     * 
     * @param allSuppliersToDisplay the list of <code>Supplier</code>s to set.
     */
    public void setAllSuppliersToDisplay(ArrayList allSuppliersToDisplay) {
    	this.allSuppliersToDisplay = allSuppliersToDisplay;
    }
    
    /**
     * {@inheritDoc}
     */
    public void fillDefaultValues() {
    	
        sequenceNumber = 0;

        specialSize = false;
        // A blank flag means no pending database action, unlike 'I', which marks the object for
        // insert.
        dbFlag = ' ';
        allSuppliers = null;
        allSuppliersToDisplay = null;  
        sortAddress = "";
        provisionGroup = null;
        this.legacyCode=null;
        this.squareMeters=0.0;
        this.standardLength=false;
        this.active=true;
    }
    
    public String getLegacyCode() {
        return legacyCode;
    }
    
    public void setLegacyCode(String legacyCode) {
        this.legacyCode = legacyCode;
    }
    
    public double getSquareMeters() {
        return squareMeters;
    }
    
    public void setSquareMeters(double squareMeters) {
        this.squareMeters = squareMeters;
    }

    public void setSpecialSizeDefined(boolean bSpecialSize) {
        bIsDefSpecialSize = bSpecialSize;
        
    }
    
    public boolean isSpecialSizeDefined() {
        return bIsDefSpecialSize;
    }

    /**
     * Always true for this class.
     */
    public boolean isProductSizeDefined() {
    	
        return true;
    }

	public void setDefaultStockRoom(StockRoom defaultStockRoom) {
		
		this.defaultStockRoom = defaultStockRoom;
	}

	public StockRoom getDefaultStockRoom() {
		
		return defaultStockRoom;
	}

	public void setFixedStockRoom(boolean fixedStockRoom) {
		
		this.fixedStockRoom = fixedStockRoom;
	}

	public boolean isFixedStockRoom() {
		
		return fixedStockRoom;
	}

	
	
	  public void setStandardLength(boolean standardLength) {
	        this.standardLength = standardLength;
	    }
	  
	public boolean isStandardLength() {
		  return standardLength;
	}
	    

    /**
     * indicates whether there are other sizes in the same SizeGroup that may be used for reservation
     * value is only taken into account if the product is defined as ALTERNATIVESIZERESERVATION
     * 
     * @return
     */
    public boolean canModifyStandardLength() {
        return getProduct() != null && getProduct().isAlternativeSizeReservation() && getSizeGroupingCode() != null;
    }

    public void setMaxCartQty(long maxCartQty) {
        this.maxCartQty=maxCartQty;
    }

    public long getMaxCartQty() {
        return maxCartQty;
    }

    public void setExecutedBy(int executedBy) {
        this.executedBy=executedBy;
    }

    public int getExecutedBy() {
        return executedBy;
    }

    /**
     * @return the transportArticles
     */
	public List<ProductTransportArticle> getTransportArticles() {
		
		return transportArticles;
	}

	/**
	 * @param transportArticles the transportArticles to set
	 */
	public void setTransportArticles(List<ProductTransportArticle> transportArticles) {
		
		this.transportArticles = transportArticles;
	}

	@Override
	public boolean isActive() {
		
		return active;
	}

	public void setActive(boolean active) {
		
		this.active = active;
	}

	public SizeBillingGroup getMySizeBillingGroup() {
		return mySizeBillingGroup;
	}

	public void setMySizeBillingGroup(SizeBillingGroup mySizeBillingGroup) {
		this.mySizeBillingGroup = mySizeBillingGroup;
	}
}
