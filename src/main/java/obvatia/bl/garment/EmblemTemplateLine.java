/*
 * Models one line of an emblem template: which emblem goes on a garment (type, font, colours,
 * fabric, size, product, placement), how it is attached or taken off, its embroidery files and
 * lettering, and its prices. Every constructor runs fillDefaultValues, so each new line starts
 * with an empty price map, local-stockroom attachment, one emblem per garment and font size 20.
 * Prices sit in two slots chosen by price type, 7 against any other, plus a per-type map of price
 * lists; discounts are never stored. Equality, hashing and ordering all rest only on the
 * persistent ID.
 */
package obvatia.bl.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;
import obvatia.bl.price.GenericDiscount;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.IPriceParent;
import obvatia.bl.product.Color;
import obvatia.bl.product.EmblemFont;
import obvatia.bl.product.Fabric;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class EmblemTemplateLine extends PersistentObject implements IPOChild, IPriceParent, Comparable<EmblemTemplateLine> {

	/**
	 * These are numeric emblem types held in emblemType; the EMBLEMTYPE_ strings below are
	 * separate text codes with the same names, and nothing here converts between the two.
	 */
	public static final int TYPE_COMPANY = 1;
	public static final int TYPE_NAME = 2;
	public static final int TYPE_OTHER = 3;
	public static final int TYPE_TITLE = 4;
	
	public static final int STYLE_CODE_NOT_APPLICABLE = 0;
	public static final int STYLE_CODE_EMBLEM = 1;
	public static final int STYLE_CODE_DIRECT_EMBROIDERY = 2;
	public static final int STYLE_CODE_SCREEN_PRINT = 3;
	
	public static final int ATTACHMENTBY_UNKNOWN = 0;
	public static final int ATTACHMENTBY_LOCAL_STOCKROOM = 1;
	public static final int ATTACHMENTBY_CENTRAL_STOCKROOM = 2;
	public static final int ATTACHMENTBY_SUPPLIER = 3;
	public static final int ATTACHMENTBY_STOCKED = 4;

	public static final int CHANGEMODE_DEFAULT=0;
	public static final int CHANGEMODE_FIXED=1;
	
	public static final String EMBLEMTYPE_COMPANY = "COMPANY";
	public static final String EMBLEMTYPE_NAME = "NAME";
	public static final String EMBLEMTYPE_OTHER = "OTHER";
	public static final String EMBLEMTYPE_TITLE = "TITLE";

	/**
	 * Property-name strings, one per field of the same name, for code that refers to fields by
	 * name.
	 */
	public static final String DESCRIPTION = "description";
	public static final String EMBLEMTYPE = "emblemType";
	public static final String FONT = "font";
	public static final String ATTACHMENTBY = "attachmentBy";
	public static final String QTYPERGARMENT = "qtyPerGarment";
	public static final String PRODUCT = "product";
	public static final String SIZEDEFINITION = "sizeDefinition";
	public static final String EMBLEMTEMPLATE = "emblemTemplate";
	public static final String PLACEMENT = "placement";
	public static final String BKGCOLOR = "bkgColor";
	public static final String BORDERCOLOR = "borderColor";
	public static final String TEXTCOLOR = "textColor";
	public static final String FABRIC = "fabric";
	public static final String ACTIVE = "active";
	
	// number of characters per line for lettering field for embroidery
	public static final int EMBROIDERY_LETTERING_LINE_SIZE = 80;
	
	private String			description;
	private int				emblemType;
	private EmblemFont 		font;
	private int 			attachmentBy;
	private int 			qtyPerGarment;
	private Product 		product;
	private SizeDefinition 	sizeDefinition;
	private EmblemTemplate 	emblemTemplate;
	private Placement 		placement;
	private Color 			bkgColor;
	private Color 			borderColor;
	private Color 			textColor;
	private Fabric 			fabric;
	private char			dbFlag;
	private Image 			emblemImage;
	private Image 			placementImage;
	/**
	 * The type-7 price slot, read and written through getCurrentPrice and setCurrentPrice with
	 * priceType 7.
	 */
	private GenericPrice	price;
	/**
	 * Slot used for every price type other than 7.
	 */
	private GenericPrice	salesPrice;
	private boolean			detach;				// true to detach
	private boolean			returnToStock;		// true to return to stock
	private StockRoom		returnStockRoom;	// returned to stockroom
	private ReasonCode		returnReason;		// reason for return
	private int				fontSize;	
	private String      	embroideryFilePathOriginal;	
	private String      	embroideryFilePathProduction;	
	private int				stitchCount;
	private double 			setupFee;
	private String			colorPalette;	
	/**
	 * Because of the wildcard, callers can read this list as EmbroideryColor but cannot add
	 * elements through this reference.
	 */
	private List <? extends EmbroideryColor>		embroideryColors;
	private boolean			embroideryLettering;
	private String          embroideryLetteringLine1;
	private String          embroideryLetteringLine2;
	private String          embroideryLetteringLine3;
	private StockRoomLocation stockRoomLocation;
	private long						customerID;
	/** multiple price records
	 * Key=price type, value=list of corresponding prices records
	 */
	private Hashtable <Integer, List<GenericPrice>> allPrices;
	/** true if user selected custom color, false if different color (the first available) will be used per configuration */
	private boolean			customColor;
	/** true if user selected custom size, false if different size (the first available) will be used per configuration */
	private boolean			customSize;
	private String 			description2;
	private int 			styleCode;
	private boolean			customerSupplied;
	private String			contractCode;
	private String			contractDescription;
	private long			contractID;
	/**
	 * Backs setActive and isActive, and fillDefaultValues starts it at true.
	 */
	private boolean 		activeEtl;
	private WearerFunctionSubtype wearerFunctionSubtype;
	
	public EmblemTemplateLine() {
		this(-1);
	}
	
	/**
	 * Runs fillDefaultValues after the superclass constructor, so the defaults also apply when an
	 * existing id is given.
	 */
	public EmblemTemplateLine(long id) {
		super(id);
		this.fillDefaultValues();
	}
	
	public String getDescription() {
		return this.description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public int getEmblemType() {
		return this.emblemType;
	}
	
	public void setEmblemType(int emblemType) {
		this.emblemType = emblemType;
	}
	
	public EmblemFont getFont() {
		return this.font;
	}
	
	public void setFont(EmblemFont font) {
		this.font = font;
	}
	
	public int getAttachmentBy() {
		return this.attachmentBy;
	}
	
	public void setAttachmentBy(int attachmentBy) {
		this.attachmentBy = attachmentBy;
	}
	
	public int getQtyPerGarment() {
		return this.qtyPerGarment;
	}
	
	public void setQtyPerGarment(int qtyPerGarment) {
		this.qtyPerGarment = qtyPerGarment;
	}
	
	public Product getProduct() {
		return this.product;
	}
	
	public void setProduct(Product product) {
		this.product = product;
	}
	
	public SizeDefinition getSizeDefinition() {
		return this.sizeDefinition;
	}
	
	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}
	
	public EmblemTemplate getEmblemTemplate() {
		return this.emblemTemplate;
	}
	
	public void setEmblemTemplate(EmblemTemplate emblemTemplate) {
		this.emblemTemplate = emblemTemplate;
	}
	
	public Placement getPlacement() {
		return this.placement;
	}
	
	public void setPlacement(Placement placement) {
		this.placement = placement;
	}
	
	public Color getBkgColor() {
		return this.bkgColor;
	}
	
	public void setBkgColor(Color bkgColor) {
		this.bkgColor = bkgColor;
	}
	
	public Color getBorderColor() {
		return this.borderColor;
	}
	
	public void setBorderColor(Color borderColor) {
		this.borderColor = borderColor;
	}
	
	public Color getTextColor() {
		return this.textColor;
	}
	
	public void setTextColor(Color textColor) {
		this.textColor = textColor;
	}
	
	public Fabric getFabric() {
		return this.fabric;
	}
	
	public void setFabric(Fabric fabric) {
		this.fabric = fabric;
	}
	
	/**
	 * Writes activeEtl, the field the ACTIVE property name corresponds to.
	 */
	public void setActive(boolean active) {
		this.activeEtl = active;
	}

	public boolean isActive() {
		return activeEtl;
	}
	
	public WearerFunctionSubtype getWearerFunctionSubtype() {
		return wearerFunctionSubtype;
	}

	public void setWearerFunctionSubtype(WearerFunctionSubtype wearerFunctionSubtype) {
		this.wearerFunctionSubtype = wearerFunctionSubtype;
	}

	/**
	 * Looks up a localized label in the Product_Res bundle for codes 0 to 4; for example, the
	 * default attachmentBy of 1 returns the attachmentByLocalStockroom entry. Any other code
	 * returns an empty string rather than failing.
	 */
	public String getAttachmentByDescr() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Product_Res");
		if (this.attachmentBy == ATTACHMENTBY_UNKNOWN) {
			return res.getString("attachmentByUnknown");
		} else if (this.attachmentBy == ATTACHMENTBY_LOCAL_STOCKROOM) {
			return res.getString("attachmentByLocalStockroom");
		} else if (this.attachmentBy == ATTACHMENTBY_CENTRAL_STOCKROOM) {
			return res.getString("attachmentByCentralStockroom");
		} else if (this.attachmentBy == ATTACHMENTBY_SUPPLIER) {
			return res.getString("attachmentBySupplier");
		} else if (this.attachmentBy == ATTACHMENTBY_STOCKED) {
			return res.getString("attachmentByStocked");
		}
		return "";
	}

	public void setEmblemImage(Image img){
		emblemImage = img;
	}
	
	public Image getEmblemImage(){
		return emblemImage;
	}
	
	public void setPlacementImage(Image img){
		placementImage = img;
	}
	
	public Image getPlacementImage(){
		return placementImage;
	}
	
	/**
	 * Resets every field listed below but leaves price, salesPrice, stockRoomLocation, customerID
	 * and the three contract fields as they are.
	 */
	public void fillDefaultValues() {
		this.description = "";
		this.emblemType = TYPE_COMPANY;
		this.font = null;
		this.attachmentBy = ATTACHMENTBY_LOCAL_STOCKROOM;
		this.qtyPerGarment = 1;
		this.product = null;
		this.sizeDefinition = null;
		this.emblemTemplate = null;
		this.placement = null;
		this.bkgColor = null;
		this.borderColor = null;
		this.textColor = null;
		this.fabric = null;
		this.emblemImage = null;
		this.placementImage = null;
		this.detach = false;
		this.returnToStock = false;
		this.returnStockRoom = null;
		this.returnReason = null;
		this.fontSize = 20;
		this.embroideryFilePathOriginal = "";
		this.embroideryFilePathProduction = "";
		this.stitchCount = 0;
		this.setupFee = 0;
		this.colorPalette = "";
		this.embroideryColors = null;
		this.embroideryLettering = false;
		this.embroideryLetteringLine1 = null;
		this.embroideryLetteringLine2 = null;
		this.embroideryLetteringLine3 = null;
		// A fresh map is needed because getAllPrices and setAllPrices(int, List) use allPrices
		// without a null check.
		this.allPrices=new Hashtable <Integer, List<GenericPrice>>();
		this.customColor = false;
		this.customSize = false;
		this.description2 = "";
		this.styleCode = STYLE_CODE_NOT_APPLICABLE;
		this.customerSupplied = false;
		
		dbFlag = 'X';
		activeEtl = true;
		wearerFunctionSubtype = null;
	}
	
	/**
	 * Starts from the superclass copy and sets its ID to -1, the same id the no-argument
	 * constructor uses.
	 */
	public PersistentObject makeCopy() {
		EmblemTemplateLine emblemTemplateLine = (EmblemTemplateLine) super.makeCopy();
		emblemTemplateLine.setID(-1);
		
		// do not copy over prices
		emblemTemplateLine.setPrice(null);
		return emblemTemplateLine;
	}
	
    public char getDbFlag() {
        return this.dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

	/**
	 * Related objects appear by their ID, or the text null, not by their own toString output.
	 */
	public String toString() {
		return "EmblemTemplateLine: ID="
			+ getID()
			+ ", description=" 
			+ this.description
			+ ", emblemType=" 
			+ this.emblemType
			+ ", font=" 
			+ this.font
			+ ", attachmentBy=" 
			+ this.attachmentBy
			+ ", qtyPerGarment=" 
			+ this.qtyPerGarment
			+ ", product=" 
			+ (product == null ? "null" : String.valueOf(product.getID()))
			+ ", sizeDefinition=" 
			+ (this.sizeDefinition == null ? "null" : String.valueOf(this.sizeDefinition.getID()))
			+ ", emblemTemplate=" 
			+ (this.emblemTemplate == null ? "null" : String.valueOf(this.emblemTemplate.getID()))
			+ ", placement=" 
			+ (this.placement == null ? "null" : String.valueOf(this.placement.getID()))
			+ ", bkgColor=" 
			+ (this.bkgColor == null ? "null" : String.valueOf(this.bkgColor.getID()))
			+ ", borderColor=" 
			+ (this.borderColor == null ? "null" : String.valueOf(this.borderColor.getID()))
			+ ", textColor=" 
			+ (this.textColor == null ? "null" : String.valueOf(this.textColor.getID()))
			+ ", fabric=" 
			+ (this.fabric == null ? "null" : String.valueOf(this.fabric.getID())
			+", emblemLettering=" 
			+ this.embroideryLettering
			+", emblemLetteringLine1=" 
			+ this.embroideryLetteringLine1
			+", emblemLetteringLine2=" 
			+ this.embroideryLetteringLine2
			+", emblemLetteringLine3=" 
			+ this.embroideryLetteringLine3)
			+", active = "
			+ this.activeEtl;
	}
	
	public void setPrice (GenericPrice price) {
		this.price = price;
	}

	public GenericPrice getPrice () {
		return this.price;		
	}

	/**
	 * Discounts are never stored: every discount setter in this class ignores its argument, and
	 * every getter returns null.
	 */
	public void setDiscount(GenericDiscount discount){
	}

	public GenericDiscount getDiscount(){
		return null;
	}	
	
	public void setAllDiscounts(ArrayList allDiscounts) {
	}

	public ArrayList getAllDiscounts() {
		return null;
	}
	
	/**
	 * Get specific current price type
	 * @param priceType
	 * @return current price of specified type or null if none
	 */
	public GenericPrice getCurrentPrice(int priceType) {
		// Type 7 selects the price slot, and every other type, unknown ones included, reads
		// salesPrice. For example, getCurrentPrice(3) returns getSalesPrice().
		if(priceType == 7) {
			return this.getPrice();
		} else {
			return getSalesPrice();
		}
	}

	/**
	 * Discounts are not supported
	 * @param priceType
	 * @return always null
	 */
	public GenericDiscount getCurrentDiscount(int priceType) {
		return null;
	}

	/**
	 * Get current price value for the requested price type
	 * @param priceType
	 * @return double value of current price requested or possible price or -999
	 * Note: a non existing price (null) will cause a -999 value to happen
	 */
	public double getCurrentPriceValue(int priceType){
	    // Routing follows getCurrentPrice, so a request for type 7 with no price set gives -999.0
	    // even when a sales price exists.
	    GenericPrice gp = getCurrentPrice(priceType);
	    if (gp == null){
	        return -999.0;
	    } else {
	        return gp.getPrice();
	    }
	}
	
	/**
	 * Set current price for given price type
	 * @param priceType
	 * @param price
	 */
	public void setCurrentPrice(int priceType, GenericPrice price) {
		// Uses the same type-7 split as getCurrentPrice, so a set and a get with the same type
		// work on the same slot.
		if(priceType == 7) {
			this.setPrice(price);
		} else {
			setSalesPrice(price);
		}

	}

	/**
	 * Set current discount for given price type
	 * @param priceType
	 * @param discount
	 */
	public void setCurrentDiscount(int priceType, GenericDiscount discount) {
	}

	/**
	 * Get all discount for requested price type
	 * @param priceType
	 * @return ArrayList
	 */
	public ArrayList getAllDiscounts(int priceType) {
		return null;
	}

	/**
	 * Set all discounts for requested price type
	 * @param priceType
	 * @param discounts
	 */
	public void setAllDiscounts(int priceType, List discounts) {

	}

	/**
	 * Returns true whatever the price type and flags.
	 */
	@Override
	public boolean isPriceApplicable(int priceType, boolean hasUnderUse,
			boolean spendingSecurity) {
		return true;
	}

	public boolean isDiscountApplicable(int priceType) {
		return true;
	}

	/**
	 * A product takes precedence; if it has no description for the language the result is an empty
	 * string, with no fallback to the line's own fields.
	 */
	public String getTextToDisplay(Language lang) {
		if (this.product != null) {
			DescriptionObject dObj = product.getDescription(lang);
			return dObj == null ? "" : dObj.getDescription();
		}
		// Joins six parts with single spaces, and missing parts become empty while the spaces
		// stay. For example, a description of Logo with nothing else set gives Logo followed by
		// five spaces.
		String text = (this.description == null ? "" : this.description) + " " +
		(this.sizeDefinition == null ? "" : this.sizeDefinition.getCode()) + " " +
		(this.fabric == null ? "" : this.fabric.getCode()) + " " +
		(this.bkgColor == null ? "" : this.bkgColor.getCode()) + " " +
		(this.textColor == null ? "" : this.textColor.getCode()) + " " +
		(this.borderColor == null ? "" : this.borderColor.getCode());
		return text;
	}

	/**
	 * Both dates are always null, so this line carries no active or inactive date window.
	 */
	public Date getDateActive() {
		return null;
	}

	public Date getDateInactive() {
		return null;
	}

	public void setDetach(boolean b) {
		this.detach = b;
	}

	/**
	 * @return true if to be detached
	 */
	public boolean isDetach() {
		return this.detach;
	}

	public void setReturnToStock(boolean b) {
		this.returnToStock = b;
	}

	/**
	 * @return true if to be returned to stock
	 */
	public boolean isReturnToStock() {
		return this.returnToStock;
	}

	public void setReturnStockroom(StockRoom sr) {
		this.returnStockRoom = sr;
	}

	/**
	 * @return StockRoom
	 */
	public StockRoom getReturnStockRoom() {
		return this.returnStockRoom;
	}

	public void setReturnReason(ReasonCode rc) {
		this.returnReason = rc;
	}

	/**
	 * @return ReasonCode
	 */
	public ReasonCode getReturnReason() {
		return this.returnReason;
	}
	/**
	 * @return font size
	 */
	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public String getEmbroideryFilePathOriginal() {
		return embroideryFilePathOriginal;
	}

	public void setEmbroideryFilePathOriginal(String embroideryFilePathOriginal) {
		this.embroideryFilePathOriginal = embroideryFilePathOriginal;
	}

	public String getEmbroideryFilePathProduction() {
		return embroideryFilePathProduction;
	}

	public void setEmbroideryFilePathProduction(String embroideryFilePathProduction) {
		this.embroideryFilePathProduction = embroideryFilePathProduction;
	}

	public int getStitchCount() {
		return stitchCount;
	}
	
	public void setStitchCount(int stitchCount) {
		this.stitchCount = stitchCount;
	}

	public double getSetupFee() {
		return setupFee;
	}

	public void setSetupFee(double setupFee) {
		this.setupFee = setupFee;
	}

	public String getColorPalette() {
		return colorPalette;
	}

	public void setColorPalette(String colorPalette) {
		this.colorPalette = colorPalette;
	}
	public List <? extends EmbroideryColor> getEmbroideryColors() {
		return embroideryColors;
	}
	public void setEmbroideryColors(List <? extends EmbroideryColor> embroideryColors) {
		this.embroideryColors = embroideryColors;
	}
	public void setEmbroideryLettering(boolean embroideryLettering) {
		this.embroideryLettering = embroideryLettering;
	}
	public boolean isEmbroideryLettering() {
		return embroideryLettering;
	}
	public void setEmbroideryLetteringLine1(String embroideryLetteringLine1) {
		this.embroideryLetteringLine1 = embroideryLetteringLine1;
	}
	public String getEmbroideryLetteringLine1() {
		return embroideryLetteringLine1;
	}
	public void setEmbroideryLetteringLine2(String embroideryLetteringLine2) {
		this.embroideryLetteringLine2 = embroideryLetteringLine2;
	}
	public String getEmbroideryLetteringLine2() {
		return embroideryLetteringLine2;
	}
	public void setEmbroideryLetteringLine3(String embroideryLetteringLine3) {
		this.embroideryLetteringLine3 = embroideryLetteringLine3;
	}
	public String getEmbroideryLetteringLine3() {
		return embroideryLetteringLine3;
	}
	public void setStockRoomLocation(StockRoomLocation stockRoomLocation){
		this.stockRoomLocation = stockRoomLocation;
	}
	public StockRoomLocation getStockRoomLocation(){
		return stockRoomLocation;
	}
	
	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	public long getCustomerID() {
		return customerID;
	}

	public void setSalesPrice(GenericPrice salesPrice) {
		this.salesPrice = salesPrice;
	}

	public GenericPrice getSalesPrice() {
		return salesPrice;
	}
	
	/**
	 * Returns null when no list has been stored for the type; the int key is autoboxed to Integer
	 * for the lookup.
	 */
	public List<GenericPrice> getAllPrices(int priceType) {
		return allPrices.get(priceType);
	}

	public void setAllPrices(int priceType, List<GenericPrice> prices) {
		// A Hashtable cannot hold null values, so a null list is stored as the absence of the key.
		if(prices != null) {
			allPrices.put(priceType, prices);
		} else {
			allPrices.remove(priceType);
		}
	}

	/**
	 * The given map is kept by reference, not copied. A null map is replaced with an empty one so
	 * the per-type methods can use it directly.
	 */
	public void setAllPrices(Hashtable <Integer, List<GenericPrice>> allPrices) {
		this.allPrices = allPrices;
		if(allPrices == null) {
			this.allPrices = new Hashtable <Integer, List<GenericPrice>>();
		}
	}

	/**
	 * Sales price lists are not kept: this getter returns null and the matching setter ignores its
	 * list.
	 */
	public ArrayList getAllSalesPrices() {
		return null;
	}

	public void setAllSalesPrices(List list) {
		
	}

	public boolean isCustomColor() {
		return customColor;
	}

	public void setCustomColor(boolean customColor) {
		this.customColor = customColor;
	}

	public boolean isCustomSize() {
		return customSize;
	}

	public void setCustomSize(boolean customSize) {
		this.customSize = customSize;
	}

	public String getDescription2() {
		return description2;
	}

	public void setDescription2(String description2) {
		this.description2 = description2;
	}

	public int getStyleCode() {
		return styleCode;
	}

	public void setStyleCode(int styleCode) {
		this.styleCode = styleCode;
	}

	public boolean isCustomerSupplied() {
		return customerSupplied;
	}

	public void setCustomerSupplied(boolean customerSupplied) {
		this.customerSupplied = customerSupplied;
	}

	public String getContractCode() {
		return contractCode;
	}

	public void setContractCode(String contractCode) {
		this.contractCode = contractCode;
	}

	
	public void setContractDescription(String contractDescription) {
		this.contractDescription = contractDescription;
	}

	public String getContractDescription() {
		return contractDescription;
	}

	public long getContractID() {
		return contractID;
	}

	public void setContractID(long contractID) {
		this.contractID = contractID;
	}

	@Override
	public int hashCode() {
		// Hashes the decimal text of the ID, for example "42".hashCode() for ID 42, which stays
		// consistent with equals comparing IDs. Two lines that both still have ID -1 are equal and
		// share a hash.
		return ("" + getID()).hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// The instanceof check also makes equals(null) return false.
		if (!(obj instanceof EmblemTemplateLine)) {
			return false;
		}
		EmblemTemplateLine embTempLine = (EmblemTemplateLine) obj;
		return embTempLine.getID() == getID();
	}

	/**
	 * Compares IDs explicitly instead of subtracting them, since a difference of two longs can
	 * overflow or lose its sign when narrowed to int. A null argument throws a
	 * NullPointerException at other.getID().
	 */
	public int compareTo(EmblemTemplateLine other) {
		if (this.getID() == other.getID()) {
			return 0;
		} else if (this.getID() < other.getID()) {
			return -1;
		} else {
			return 1;
		}
	}

}
