package obvatia.bl.product;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.plant.Plant;

/**
 * <b>Settings / Einstellungen je Artikel je Plant je Size</b>
 */
public class PlantProductSizeSettings
extends PersistentObjectDesc
implements IPOChild
{

  /**
   * Path to field ProductGroup (via Product) für die Nutzung bei Filtern.
   */
  public static final String PRODUCTGROUP = "product.productGroup";

  /**
   * Path to field Product
   */
  public static final String PRODUCT = "product";

  /**
   * Path to field plant
   */
  public static final String PLANT = "plant";
  
  public static final String SPECIFIC_STOCKROOM = "ppssSpecificStockroom";
  
  public static final String FIXED_STOCKROOM = "ppssFixedStockroom";
  
  /**
   * Plant for which these settings are valid
   */
  private Plant plant;

  private ProductSize productSize;
  
  private Long packingAmount;
  
  private char dbFlag;

  /**
   * StockRoom to which the products must be routed to
   */
  private StockRoom defaultStockRoom;
  
  private boolean fixedStockRoom;
  
  /**
   * A primitive long, unlike the nullable Integer in PlantProductSettings, so "not set" cannot be
   * told apart from 0.
   */
  private long maxCartQty;
  
  private Double theoreticalWeight;

  /**
   * Default constructor for this class
   */
  public PlantProductSizeSettings()
  {
    // An ID of -1 is passed for an object that has no stored ID yet.
    this(-1L);
  }

  public PlantProductSizeSettings(long id)
  {
    super(id);
    // Runs after the superclass constructor so the fields of this class start from the defaults
    // below.
    this.fillDefaultValues();
  }

  /**
   *
   * @return A Plant
   */
  public Plant getPlant()
  {
    return (this.plant);
  }

  /**
   *
   * @param plant Plant parameter
   */
  public void setPlant(Plant plant)
  {
    this.plant = plant;
  }

  /**
   *
   * @return A ProductSize
   */
  public ProductSize getProductSize()
  {
    return productSize;
  }

  /**
   *
   * @param productSize ProductSize parameter
   */
  public void setProductSize(ProductSize productSize)
  {
    this.productSize = productSize;
  }

  /**
   *
   * @return A Long
   */
  public Long getPackingAmount()
  {
    return packingAmount;
  }

  /**
   *
   * @param packingAmount Long parameter
   */
  public void setPackingAmount(Long packingAmount)
  {
    this.packingAmount = packingAmount;
  }

  /**
   * Setzt ein Flag für Datenbank-Insert / -Delete / -Update.
   */
  @Override
  public void setDbFlag(char newDbFlag)
  {
    this.dbFlag = newDbFlag;
  }

  /**
   * Leitet das Flag für Datenbank-Insert / -Delete / -Update ab.
   */
  @Override
  public char getDbFlag()
  {
    return (this.dbFlag);
  }

  /**
   * Belegt alle Attribut-Werte mit Defaults.
   */
  @Override
  public void fillDefaultValues()
  {
    super.fillDefaultValues();

    this.plant = null;
    this.productSize = null;
    this.packingAmount = null;
    // A blank character is the starting db flag until setDbFlag is called.
    this.dbFlag = ' ';
    
    // The stockroom, the fixed-stockroom flag and maxCartQty are not reset here; maxCartQty starts
    // at Java's default of 0.
    this.theoreticalWeight = null;
  }
  
  /**
   * Liefert eine Kopie des Objektes.
   *
   * @return A PersistentObject
   */
  @Override
  public PersistentObject makeCopy()
  {
    PlantProductSizeSettings result;
    
    // Only the superclass copy is used, and no field of this class is handled here, so whether
    // plant, productSize and the stockroom are shared or duplicated depends on the superclass.
    result = (PlantProductSizeSettings)super.makeCopy();

    return (result);
  }

  @Override
  public String toString()
  {
    String result;

    // The product size is printed through its own toString, while the plant is printed by ID only.
    result = 
        "PlantProductSizeSettings: " +
        "plant=" + (plant!=null?"" + plant.getID():"null") +
        "," +
        "productSize=" + productSize +
        "," +
        "packingAmount=" + (packingAmount!=null?"" + packingAmount.longValue():"null") +
        "," +
        "dbFlag = " + dbFlag;

    return (result);    
  }

  /**
   *
   * @param defaultStockRoom StockRoom parameter
   */
  public void setDefaultStockRoom(StockRoom defaultStockRoom)
  {
    this.defaultStockRoom = defaultStockRoom;
  }

  /**
   *
   * @return A StockRoom
   */
  public StockRoom getDefaultStockRoom()
  {
    return defaultStockRoom;
  }

  /**
   *
   * @param fixedStockRoom boolean parameter
   */
  public void setFixedStockRoom(boolean fixedStockRoom)
  {
    this.fixedStockRoom = fixedStockRoom;
  }

  /**
   *
   * @return A boolean
   */
  public boolean isFixedStockRoom()
  {
    return fixedStockRoom;
  }

  /**
   *
   * @param maxCartQty long parameter
   */
  public void setMaxCartQty(long maxCartQty)
  {
    this.maxCartQty = maxCartQty;
  }

  /**
   *
   * @return A long
   */
  public long getMaxCartQty()
  {
    return maxCartQty;
  }


    public Double getTheoreticalWeight() {
        return theoreticalWeight;
    }

    public void setTheoreticalWeight(Double theoreticalWeight) {
        this.theoreticalWeight = theoreticalWeight;
    }
}
