package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.Supplier;

import java.util.List;

/**
 * Stock definition for an item (stock room, product, size and customer) with its minimum and maximum quantities.
 */
public class StockDefinitionPerItem
				extends PersistentObject {
	
	public static final String STOCKROOM = "stockRoom";
	public static final String PRODUCT = "product";
	public static final String SIZEDEFINITION = "sizeDefinition";
	public static final String CUSTOMER = "customer";
	public static final String CUSTOMEROWNED = "customerOwned";
	public static final String MINQTYNEW = "minQtyNew";
	public static final String MINQTYUSED = "minQtyUsed";
	public static final String MAXQTYNEW = "maxQtyNew";
	public static final String MAXQTYUSED = "maxQtyUsed";

	/**
	 * Stored as productConsumptionType. CONSUMPTION_TYPE_NOT_DETERMINED is the default.
	 */
	public static final int CONSUMPTION_TYPE_SLOWMOVER    = 1;
	public static final int CONSUMPTION_TYPE_FASTMOVER    = 2;
	public static final int CONSUMPTION_TYPE_NOT_DETERMINED    = 3;

	/**
	 * Stored as productConsumptionRanking. The ranking values 1 and 2 match the consumption type
	 * values, but they are a separate field.
	 */
	public static final int CONSUMPTION_RANKING_SLOWMOVER    = 1;
	public static final int CONSUMPTION_RANKING_FASTMOVER    = 2;

	/**
	 * Stored as supplyChainPerGradeCategory. 0 means not allowed, and that is the default.
	 */
	public static final int SUPPLYCHAINPERGRADECATEGORY_NOT_ALLOWED = 0;
	public static final int SUPPLYCHAINPERGRADECATEGORY_ALLOWED = 1;
	
	/**
	 * Stored as supplyChainDefinition. 0 means not allowed, and that is the default.
	 */
	public static final int SUPPLYCHAINDEFINED_NOT_ALLOWED = 0;
	public static final int SUPPLYCHAINDEFINED_ALLOWED = 1;

	/**
	 * These stock type codes are not stored in any field of this class.
	 */
	public static final int STOCK_TYPE_GENERAL                              = 1;
	public static final int STOCK_TYPE_CUSTOMER_RELATED                     = 2;
	public static final int STOCK_TYPE_CUSTOMER_OWNED                       = 3;
	
	/** Stock Room for stock (nullable) */
	private StockRoom stockRoom;
	/** Product for stock (nullable) */
	private Product product;
	/** Size (Size 25,27,34...) for stock (nullable) */
	private SizeDefinition sizeDefinition;
	/** Customer for stock (nullable) */
	private Customer customer;
	/** Define if the stock is/not owned by the customer */
	private boolean customerOwned;
	/** Minimum quantity of new items for stock */
	private long minQtyNew;
	/** Minimum quantity of used items for stock */
	private long minQtyUsed;
	/** Maximum quantity of new items for stock */
	private long maxQtyNew;
	/** Maximum quantity of used items for stock */
	private long maxQtyUsed;
	/** Default supplier and price if 1 logistic supplier with 2 suppliers */
	private Supplier defaultSupplier;
	/** Product shelf life type : slowmover or fastmover */
 	private int productConsumptionType;
	/** Product consumption ranking */
 	private int productConsumptionRanking;
 	/**
 	 * Holds one of the SUPPLYCHAINPERGRADECATEGORY_ values.
 	 */
 	private int supplyChainPerGradeCategory;

   	private StockRoomProduct stockroomProduct;
   	 /**
   	  * Holds one of the SUPPLYCHAINDEFINED_ values.
   	  */
   	 private int supplyChainDefinition;
   	 
   	/** List with all stock reservations per grade. */
	private List<StockReservationPerGrade> stockReservationsPerGrade;
	
	/**
	 * fillDefaultValues does not reset this list, so it keeps whatever value it had before.
	 */
	private List<SupplyChainRules> allSupplyChainRules;
   	 
	/**
	 * Default empty constructor, sets all default values.
	 */
	public StockDefinitionPerItem () {
		// -1 marks an object built without a known ID.
		this (-1L);
	}

	/**
	 * Constructor.
	 * @param id The ID of the object.
	 */
	public StockDefinitionPerItem (long id) {
		super(id);
		fillDefaultValues();
	}

	/**
	 * Return the stock room for the stock.
	 * @return stockRoom
	 */
	public StockRoom getStockRoom () {
		return stockRoom;
	}

	/**
	 * Set the stock room for the stock.
	 * @param stockRoom The value to set.
	 */
	public void setStockRoom (StockRoom stockRoom) {
		this.stockRoom = stockRoom;
	}

	/**
	 * Return the product for the stock.
	 * @return product
	 */
	public Product getProduct () {
		return product;
	}

	/**
	 * Set the product for the stock.
	 * @param product The value to set.
	 */
	public void setProduct (Product product) {
		this.product = product;
	}

	/**
	 * Return the size for the stock (Size 25,27,34...).
	 * @return sizeDefinition
	 */
	public SizeDefinition getSizeDefinition () {
		return sizeDefinition;
	}

	/**
	 * Set the size for the stock (Size 25,27,34...).
	 * @param sizeDefinition The value to set.
	 */
	public void setSizeDefinition (SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	/**
	 * Return the customer for the stock.
	 * @return customer
	 */
	public Customer getCustomer () {
		return customer;
	}

	/**
	 * Set the customer for the stock.
	 * @param customer The value to set.
	 */
	public void setCustomer (Customer customer) {
		this.customer = customer;
	}

	/**
	 * Returns whether this is a customer owned stock or not.
	 * @return customerOwned
	 */
	public boolean isCustomerOwned () {
		return customerOwned;
	}

	/**
	 * Set define whether this is a customer owned stock or not.
	 * @param customerOwned The value to set.
	 */
	public void setCustomerOwned (boolean customerOwned) {
		this.customerOwned = customerOwned;
	}

	/**
	 * Return the minimum quantity of new items for stock.
	 * @return minQtyNew
	 */
	public long getMinQtyNew () {
		return minQtyNew;
	}

	/**
	 * Set the minimum quantity of new items for stock.
	 * @param minQtyNew The value to set.
	 */
	public void setMinQtyNew (long minQtyNew) {
		this.minQtyNew = minQtyNew;
	}

	/**
	 * Return the minimum quantity of used items for stock.
	 * @return minQtyUsed
	 */
	public long getMinQtyUsed () {
		return minQtyUsed;
	}

	/**
	 * Set the minimum quantity of used items for stock.
	 * @param minQtyUsed The value to set.
	 */
	public void setMinQtyUsed (long minQtyUsed) {
		this.minQtyUsed = minQtyUsed;
	}

	/**
	 * Return the maximum quantity of new items for stock.
	 * @return maxQtyNew
	 */
	public long getMaxQtyNew () {
		return maxQtyNew;
	}

	/**
	 * Set the maximum quantity of new items for stock.
	 * @param maxQtyNew The value to set.
	 */
	public void setMaxQtyNew (long maxQtyNew) {
		this.maxQtyNew = maxQtyNew;
	}

	/**
	 * Return the maximum quantity of used items for stock.
	 * @return maxQtyUsed
	 */
	public long getMaxQtyUsed () {
		return maxQtyUsed;
	}

	/**
	 * Set the maximum quantity of used items for stock.
	 * @param maxQtyUsed The value to set.
	 */
	public void setMaxQtyUsed (long maxQtyUsed) {
		this.maxQtyUsed = maxQtyUsed;
	}

	
	/**
	 * Set the list of all stock reservations per grade.
	 * @param stockReservationsPerGrade The list of the stock reservations per grade that needs to be set
	 */
	public void setAllStockReservationsPerGrade (List<StockReservationPerGrade> stockReservationsPerGrade) {
		// The list reference is stored as given and is also returned as is by the getter. Changes
		// made through either reference are seen by this object.
		this.stockReservationsPerGrade = stockReservationsPerGrade;
	}
	
	/**
	 * Return the list with all stock reservations per grade.
	 * @return AllStockReservationsPerGrade
	 */
	public List<StockReservationPerGrade> getAllStockReservationsPerGrade () {
		return stockReservationsPerGrade;
	}
	
	/**
	 * Set the default supplier and price if 1 logistic supplier with 2 suppliers.
	 * @param s The value to set.
	 */
	public void setDefaultSupplier (Supplier s) {
		this.defaultSupplier = s;
	}

	/**
	 * Return the default supplier and price if 1 logistic supplier with 2 suppliers.
	 * @return defaultSupplier
	 */
	public Supplier getDefaultSupplier () {
		return defaultSupplier;
	}
	
	
	public int getSupplyChainDefinition() {
		return supplyChainDefinition;
	}

	public void setSupplyChainDefinition(int supplyChainDefinition) {
		this.supplyChainDefinition = supplyChainDefinition;
	}

	/**
	 * Fill all fields with their default value.
	 */
	@Override
	public void fillDefaultValues () {
		// Every reference starts as null, so callers must handle null stock room, product, size,
		// customer, supplier, stock room product and reservation list.
		stockRoom = null;
		product = null;
		sizeDefinition = null;
		customer = null;
		customerOwned = false;
		minQtyNew = 0;
		minQtyUsed = 0;
		maxQtyNew = 0;
		maxQtyUsed = 0;
		stockReservationsPerGrade = null;
		defaultSupplier = null;
		// A new definition starts as an undetermined consumer with the slow-mover ranking.
		productConsumptionType = CONSUMPTION_TYPE_NOT_DETERMINED;
		productConsumptionRanking = CONSUMPTION_RANKING_SLOWMOVER;
		stockroomProduct = null;
		supplyChainPerGradeCategory = SUPPLYCHAINPERGRADECATEGORY_NOT_ALLOWED;
		supplyChainDefinition = SUPPLYCHAINDEFINED_NOT_ALLOWED;

	}

	/**
	 * Creates a copy of this StockDefinitionPerItem.
	 * @return A copy of this StockDefinitionPerItem.
	 */
	@Override
	public PersistentObject makeCopy () {
		// Only the superclass copy is made. No field is changed afterwards.
		return (StockDefinitionPerItem) super.makeCopy();
	}

	/**
	 * Get a string representation for the StockDefinitionPerItem-instance.
	 * @return A string representation for the StockDefinitionPerItem.
	 */
	@Override
	public String toString () {
		// Related objects are shown by ID, or by "null" when absent. Consumption, supply chain and
		// supplier fields are not part of this text.
		return "StockDefinitionPerItem: ID=" + getID() + ",stockRoom=" + (stockRoom == null ? "null" : String.valueOf(stockRoom.getID())) + ",product=" + (product == null ? "null" : String.valueOf(product.getID())) + ",sizeDefinition=" + (sizeDefinition == null ? "null" : String.valueOf(sizeDefinition.getID())) + ",customer=" + (customer == null ? "null" : String.valueOf(customer.getID())) + ",customerOwned=" + customerOwned + ",minQtyNew=" + minQtyNew + ",minQtyUsed=" + minQtyUsed + ",maxQtyNew=" + maxQtyNew + ",maxQtyUsed=" + maxQtyUsed;
	}

	public void setProductConsumptionType(int productConsumptionType) {
		this.productConsumptionType = productConsumptionType;
	}

	public int getProductConsumptionType() {
		return productConsumptionType;
	}

	public void setProductConsumptionRanking(int productConsumptionRanking) {
		this.productConsumptionRanking = productConsumptionRanking;
	}

	public int getProductConsumptionRanking() {
		return productConsumptionRanking;
	}

	public int getSupplyChainPerGradeCategory() {
		return supplyChainPerGradeCategory;
	}

	/**
	 * The parameter name says ID, but the value is stored as the category code.
	 */
	public void setSupplyChainPerGradeCategory(int supplyChainPerGradeId) {
		this.supplyChainPerGradeCategory = supplyChainPerGradeId;
	}
	
	public StockRoomProduct getStockroomProduct() {
		return stockroomProduct;
	}

	public void setStockroomProduct(StockRoomProduct stockroomProduct) {
		this.stockroomProduct = stockroomProduct;
	}

	public List<SupplyChainRules> getAllSupplyChainRules() {
		return allSupplyChainRules;
	}

	public void setAllSupplyChainRules(List<SupplyChainRules> allSupplyChainRules) {
		this.allSupplyChainRules = allSupplyChainRules;
	}


}
