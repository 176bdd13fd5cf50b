/*
 * Wash price for a product, size definition and finishing method within a general price list. Each
 * of these three references is held as a PersistentObject that is either the full business object
 * or a DTOCodeDesc. The plain getters resolve a DTO to its business object through DTOCodeDesc,
 * while the getDTO* methods return only the DTO form. Setters store only those two kinds or null.
 * Defaults clear the references and set the start date to today.
 */
package obvatia.bl.price;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.dto.DTOCodeDesc;

import java.sql.Date;
import java.time.LocalDate;

public class GeneralWashPrice extends GenericWashPrice implements IPOChild, IGeneralPSPrice {

	public static final String PRODUCT = "product";	
	public static final String SIZEDEFINITION = "sizeDefinition";
	public static final String FINISHINGMETHOD = "finishingMethod";
	public static final String GENERALPRICELIST = "generalPriceList";
	
	private PersistentObject product;
	private PersistentObject sizeDefinition;
	private PersistentObject finishingMethod;
	private GeneralPriceList generalPriceList;
	/**
	 * Own flag, starting at 'X': the getDbFlag and setDbFlag overrides below read and write this
	 * field, not the private one in GenericPrice.
	 */
	private char dbFlag = 'X';
	
	public GeneralWashPrice() {
		this(-1L);
	}
     
	public GeneralWashPrice(long id) {
		this(id, true);
	}
	
	/**
	 * Passing false only skips a repeat call, because the GenericPrice and GenericWashPrice
	 * constructors already call the overridden fillDefaultValues, so the start date is today
	 * either way.
	 */
	public GeneralWashPrice(long id, boolean fillDefaultValues) {
		super(id);
		if (fillDefaultValues) {
			fillDefaultValues();
		}
	}
	
	/**
	 * super(id) has already applied defaults (start date today), and each setter here then
	 * overwrites them; a null start date passed in replaces today's date.
	 */
	public GeneralWashPrice (long id,
			double price, 
			Date startDate,
			Product product,
			SizeDefinition sizeDefinition,
			FinishingMethod finishingMethod,
			GeneralPriceList generalPriceList) {
		super(id);
		setPrice(price);
		setStartDate(startDate);
		setProduct(product);
		setSizeDefinition(sizeDefinition);		
		setFinishingMethod(finishingMethod);
		setGeneralPriceList(generalPriceList);
	}

	public Product getProduct() {
		return getProduct(true);
	}
	
	/**
	 * With _class false, a product held as a DTOCodeDesc yields null, and only a stored Product is
	 * returned; with true the DTO is asked for its Product.
	 */
	public Product getProduct(boolean _class) {
		if (product == null)
			return null;
		if (product instanceof Product)
			return (Product)product;
		if (_class)
			if (product instanceof DTOCodeDesc)
				return ((DTOCodeDesc)product).getProduct();
		return null;		
	}

	public DTOCodeDesc getDTOProduct() {
		if (product instanceof DTOCodeDesc)
			return (DTOCodeDesc)product;
		return null;
	}


	/**
	 * Null clears the field and a Product or DTOCodeDesc is stored; any other PersistentObject
	 * type is ignored, and the previous value stays.
	 */
	public void setProduct(PersistentObject product) {
		if (product == null) {
			this.product = null;
		}
		if (product instanceof Product)
			this.product = product;
		if (product instanceof DTOCodeDesc)
			this.product = product;
	}


	public SizeDefinition getSizeDefinition() {
		return getSizeDefinition(true);
	}

	public DTOCodeDesc getDTOSizeDefinition() {
		if (sizeDefinition instanceof DTOCodeDesc)
			return (DTOCodeDesc)sizeDefinition;
		return null;
	}
	
	/**
	 * Same resolution as getProduct(boolean): a stored SizeDefinition is returned as is, and a
	 * DTOCodeDesc is converted only when _class is true.
	 */
	public SizeDefinition getSizeDefinition(boolean _class) {
		if (sizeDefinition == null)
			return null;
		if (sizeDefinition instanceof SizeDefinition)
			return (SizeDefinition)sizeDefinition;
		if (_class ) {
			if (sizeDefinition instanceof DTOCodeDesc)
				return ((DTOCodeDesc) sizeDefinition).getSizeDefinition();
		} 
		return null;		
	}
	
	/**
	 * Same acceptance rule as setProduct: other types leave the current value unchanged.
	 */
	public void setSizeDefinition(PersistentObject sizeDefinition) {
		if (sizeDefinition == null) {
			this.sizeDefinition = null;
		}
		if (sizeDefinition instanceof SizeDefinition)
			this.sizeDefinition = sizeDefinition;
		if (sizeDefinition instanceof DTOCodeDesc)
			this.sizeDefinition = sizeDefinition;
	}


	public FinishingMethod getFinishingMethod() {
		return getFinishingMethod(true);
	}

	public DTOCodeDesc getDTOFinishingMethod() {
		if (finishingMethod instanceof DTOCodeDesc)
			return (DTOCodeDesc)finishingMethod;
		return null;
	}
	
	/**
	 * Mirrors the product and size lookups, returning null for a DTO when _class is false.
	 */
	public FinishingMethod getFinishingMethod(boolean _class) {
		if (finishingMethod == null)
			return null;		
		if (finishingMethod instanceof FinishingMethod) {
			return (FinishingMethod)finishingMethod;		
		}
		if (_class ) {
			if (finishingMethod instanceof DTOCodeDesc) {
				return ((DTOCodeDesc) finishingMethod).getFinishingMethod();
			}
		} 
		return null;		
	}
	
	/**
	 * Same acceptance rule as setProduct.
	 */
	public void setFinishingMethod(PersistentObject finishingMethod) {
		if (finishingMethod == null) {
			this.finishingMethod = null;
		}
		if (finishingMethod instanceof FinishingMethod) {
			this.finishingMethod = finishingMethod;
		}
		if (finishingMethod instanceof DTOCodeDesc) {
			this.finishingMethod = finishingMethod;
		}
	}

	public GeneralPriceList getGeneralPriceList() {
		return generalPriceList;
	}

	/**
	 * Sets the same-named list in the parent through its accessors; this class adds no list field
	 * of its own.
	 */
	public void setGeneralPriceList(GeneralPriceList generalprice) {
		generalPriceList = generalprice;
	}

	@Override
	public void fillDefaultValues() {
		super.fillDefaultValues();
		
		product = null;
		sizeDefinition = null;
		finishingMethod = null;
		generalPriceList = null;
		// The start date becomes today's calendar date as a java.sql.Date, so a fresh price counts
		// as active under GenericPrice.isActive.
		setStartDate(Date.valueOf(LocalDate.now()));		
	}
	
	@Override
	public PersistentObject makeCopy() {
		// The cast narrows the parent's copy without creating anything new; a copy of another
		// class would throw ClassCastException here.
		return (GeneralWashPrice)super.makeCopy();
	}
	
	@Override
	public char getDbFlag(){
		return this.dbFlag;
	}
	@Override
	public void setDbFlag(char dbFlag){
		this.dbFlag = dbFlag;		
	}
}
