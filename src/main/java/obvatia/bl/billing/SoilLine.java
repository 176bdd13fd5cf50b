/*
 * Abstract persistent child record for one soil line. It is linked to a SoilHeader and may refer
 * to a product, size definition, finishing method and delivery scheme. Several counts use -999 as
 * an unset marker: fillDefaultValues puts it on the light frame, keypad, converted, counted and
 * circulating inventory values, while most other counts start at 0. A few setters normalise their
 * input (keypad, heavy soil, clean return), and checkUpdate reads the counted, abused, loss and
 * typed values to tell whether anything has been entered.
 */
package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/**
 * TODO
 * 
 * TO-DO list for SoilLine? :
 * 
 * Remove Product/ Size Def relation, or at least the mapping to
 * that? Why is Soil Line mapped to product and size def? Why
 * doesn't soil line points over to OrderLineItem? May not be
 * an easy job
 */
public abstract class SoilLine extends PersistentObject implements IPOChild {

    /**
     * Property-name strings; all except SOILTICKET equal the name of a field declared in this
     * class.
     */
    public static final String COUNTLIGHTFRAME = "countLightFrame";

    public static final String COUNTKEYPAD = "countKeyPad";

    public static final String COUNTCONVERTED = "countConverted";

    public static final String SOILWEIGHT = "soilWeight";

    public static final String COUNTABUSED = "countAbused";

    public static final String DELAYEDEVENEXCHANGE = "delayedEvenExchange";

    public static final String SIZEDEFINITION = "sizeDefinition";

    public static final String FINISHINGMETHOD = "finishingMethod";

    public static final String PRODUCT = "product";

    public static final String SOILTICKET = "soilTicket";

    public static final String UNRELATEDLOAN = "unrelatedLoan";

    public static final String COUNTLOSS = "countLoss";

    /**
     * Starts at 'X' from this initializer; fillDefaultValues does not change it, and the
     * overridden getDbFlag and setDbFlag expose it.
     */
    protected char dbFlag = 'X';

    protected int countLightFrame;

    protected int countKeyPad;

    protected int countConverted;

    private int countedTyped;

    private int abusedTyped;

    private int countRejected;

    private int countShortage;

    private int countCustomer;

    protected double soilWeight;

    protected int countAbused;

    protected int delayedEvenExchange;

    protected SizeDefinition sizeDefinition;

    protected FinishingMethod finishingMethod;

    protected Product product;

    protected SoilHeader soilHeader;

    protected boolean unrelatedLoan;
    
    
    /**
     * Set to -999 by fillDefaultValues; checkUpdate treats any other value, even 0, as entered.
     */
    protected int counted;

    protected int abused;

    protected int circulatingInventory;

    protected DeliveryScheme deliveryScheme;
    
    private int rejectedTyped;

    private int shortageTyped;

    private int customerTyped;
    
    protected int countHeavySoil;

    protected int countCleanReturn; 
    
	protected int processedSoilCount;
	
	protected int processedHeavySoil;

	protected int processedCleanReturn;
	
	protected int heavySoil; 
	protected int cleanReturn; 
	
	private boolean isSpecialVal;
	
	protected int countLoss;
	protected int loss;
	
	private int lossTyped;
    
	private int countInCurrentBatchQty;

    public SoilLine() {
	// Delegates with -1 so both constructors end in fillDefaultValues.
	this(-1);
    }

    public SoilLine(long i) {
	super(i);
	// Field initializers have already run at this point, so dbFlag is 'X' before fillDefaultValues
	// sets the rest.
	fillDefaultValues();
    }

    public int getCountLightFrame() {
	return countLightFrame;
    }

    /**
     * When both counts are set, call this before setCountKeyPad, because the keypad setter reads
     * this value.
     */
    public void setCountLightFrame(int countLightFrame) {
	this.countLightFrame = countLightFrame;
    }

    public int getCountKeyPad() {
	return countKeyPad;
    }

    /**
     * Reads the current countLightFrame, so the result depends on call order. With light frame at
     * its -999 default, -5 becomes 0; with light frame 3, -5 is kept; -999 is kept either way.
     */
    public void setCountKeyPad(int countKeyPad) {
	// negative counts (other than the -999 "unset" marker) become 0 unless a light frame count is present
	if (countKeyPad < 0 && countLightFrame <= 0 && countKeyPad != -999) {
	    countKeyPad = 0;
	}

	this.countKeyPad = countKeyPad;
    }

    public int getCountConverted() {
	return countConverted;
    }

    public void setCountConverted(int countConverted) {
	this.countConverted = countConverted;
    }

    public double getSoilWeight() {
	return soilWeight;
    }

    public void setSoilWeight(double soilWeight) {
	this.soilWeight = soilWeight;
    }

    public int getCountAbused() {
	return countAbused;
    }

    public void setCountAbused(int countAbused) {
	this.countAbused = countAbused;
    }

    public int getDelayedEvenExchange() {
	return delayedEvenExchange;
    }

    public void setDelayedEvenExchange(int delayedEvenExchange) {
	this.delayedEvenExchange = delayedEvenExchange;
    }

    public SizeDefinition getSizeDefinition() {
	return sizeDefinition;
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition) {
	this.sizeDefinition = sizeDefinition;
    }

    public FinishingMethod getFinishingMethod() {
	return finishingMethod;
    }

    public void setFinishingMethod(FinishingMethod finishingMethod) {
	this.finishingMethod = finishingMethod;
    }

    public Product getProduct() {
	return product;
    }

    public void setProduct(Product product) {
	this.product = product;
    }

    public SoilHeader getSoilHeader() {
	return soilHeader;
    }

    public void setSoilHeader(SoilHeader soilHeader) {
	this.soilHeader = soilHeader;
    }

    /**
     * Any value other than -999, including 0, makes checkUpdate return true.
     */
    public void setCounted(int counted) {
	this.counted = counted;
    }

    public int getCounted() {
	return counted;
    }

    public void setAbused(int abused) {
	this.abused = abused;
    }

    public int getAbused() {
	return abused;
    }

    public void setUnrelatedLoan(boolean unrelatedLoan) {
	this.unrelatedLoan = unrelatedLoan;
    }

    public boolean isUnrelatedLoan() {
	return unrelatedLoan;
    }

    public int getCirculatingInventory() {
	return circulatingInventory;
    }

    public void setCirculatingInventory(int circulatingInventory) {
	this.circulatingInventory = circulatingInventory;
    }

    public DeliveryScheme getDeliveryScheme() {
	return deliveryScheme;
    }

    public void setDeliveryScheme(DeliveryScheme ds) {
	deliveryScheme = ds;
    }

    /**
     * Sets five counts to -999 and the rest it lists to 0, false or null. It does not list dbFlag,
     * the processed, heavySoil and cleanReturn values, countedTyped, abusedTyped, lossTyped,
     * isSpecialVal or countInCurrentBatchQty, so those keep their current values (Java defaults on
     * construction).
     */
    @Override
    public void fillDefaultValues() {
	countLightFrame = -999;
	countKeyPad = -999;
	countConverted = -999;
	soilWeight = 0.0;
	countAbused = 0;
	delayedEvenExchange = 0;
	sizeDefinition = null;
	finishingMethod = null;
	product = null;
	soilHeader = null;
	counted = -999;
	// abused and loss start at 0, not -999, so checkUpdate sees them as not entered until a
	// non-zero value is set.
	abused = 0;
	unrelatedLoan = false;
	circulatingInventory = -999;
	deliveryScheme = null;
	countRejected = 0;
	countShortage = 0;
	countCustomer = 0;
	rejectedTyped = 0;
	shortageTyped = 0;
	customerTyped = 0;
	countHeavySoil = 0;
	countCleanReturn = 0;	
	countLoss = 0;
	loss = 0;
    }

    @Override
    public char getDbFlag() {
	return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
	this.dbFlag = dbFlag;
    }

    public void setCountedTyped(int countedTyped) {
	this.countedTyped = countedTyped;
    }

    public int getCountedTyped() {
	return this.countedTyped;
    }

    public void setAbusedTyped(int abusedTyped) {
	this.abusedTyped = abusedTyped;
    }

    public int getAbusedTyped() {
	return this.abusedTyped;
    }

    public int getCountRejected() {
	return countRejected;
    }

    public void setCountRejected(int countRejected) {
	this.countRejected = countRejected;
    }

    public int getCountShortage() {
	return countShortage;
    }

    public void setCountShortage(int countShortage) {
	this.countShortage = countShortage;
    }

    public int getCountCustomer() {
	return countCustomer;
    }

    public void setCountCustomer(int countCustomer) {
	this.countCustomer = countCustomer;
    }

    public int getRejectedTyped() {
	return rejectedTyped;
    }

    public void setRejectedTyped(int rejectedTyped) {
	this.rejectedTyped = rejectedTyped;
    }

    public int getShortageTyped() {
	return shortageTyped;
    }

    public void setShortageTyped(int shortageTyped) {
	this.shortageTyped = shortageTyped;
    }

    public int getCustomerTyped() {
	return customerTyped;
    }

    public void setCustomerTyped(int customerTyped) {
	this.customerTyped = customerTyped;
    }

    public void setCountHeavySoil(int countHeavySoil) {
	// Clamps any negative to 0, including -999, so this setter never stores the unset marker; for
	// example, -3 is stored as 0.
	if (countHeavySoil < 0) {
	    countHeavySoil = 0;
	}
	this.countHeavySoil = countHeavySoil;
    }

    public int getCountHeavySoil() {
	return countHeavySoil;
    }

    public void setCountCleanReturn(int countCleanReturn) {
	// Same clamp as heavy soil: -999 or -1 is stored as 0.
	if (countCleanReturn < 0) {
	    countCleanReturn = 0;
	}
	this.countCleanReturn = countCleanReturn;
    }

    public int getCountCleanReturn() {
	return countCleanReturn;
    }

	public void setProcessedSoilCount(int processedSoilCount) {
		this.processedSoilCount = processedSoilCount;
	}

	/**
	 * @return Returns the processedSoilCount.
	 */
	public int getProcessedSoilCount() {
		return processedSoilCount;
	}

	public void setProcessedHeavySoil(int processedHeavySoil) {
		this.processedHeavySoil = processedHeavySoil;
	}
	
	/**
	 * @return Returns the processedHeavySoil.
	 */
	public int getProcessedHeavySoil() {
		return processedHeavySoil;
	}
	
	public void setProcessedCleanReturn(int processedCleanReturn) {
		this.processedCleanReturn = processedCleanReturn;
	}
		
		/**
		 * @return Returns the processedCleanReturn.
		 */
	public int getProcessedCleanReturn() {
		return processedCleanReturn;
	}
	
	/**
	 * @param heavySoil The heavySoil to set.
	 */
	public void setHeavySoil(int heavySoil) {
		this.heavySoil = heavySoil;
	}
	/**
	 * @return Returns the heavySoil.
	 */
	public int getHeavySoil() {
		return heavySoil;
	}
	/**
	 * @param cleanReturn The cleanReturn to set.
	 */
	public void setCleanReturn(int cleanReturn) {
		this.cleanReturn = cleanReturn;
	}
	/**
	 * @return Returns the cleanReturn.
	 */
	public int getCleanReturn() {
		return cleanReturn;
	}
	
	public void setSpecialVal(boolean val) {
		isSpecialVal = val;
	}

	public boolean isSpecialVal() {
		return isSpecialVal;
	}
	
	
    public int getCountLoss() {
	return countLoss;
    }

    public void setCountLoss(int countLoss) {
	this.countLoss = countLoss;
    }
	
	 /**
	 * @param loss The loss to set.
	 */
	public void setLoss(int loss) {
		this.loss = loss;
	}
	/**
	 * @return Returns the loss.
	 */
	public int getLoss() {
		return loss;
	}
	
	
	
	public void setLossTyped(int lossTyped) {
	    this.lossTyped = lossTyped;
	}

	public int getLossTyped() {
	    return lossTyped;
	}
	
	

public int getCountInCurrentBatchQty() {
		return countInCurrentBatchQty;
	}

	public void setCountInCurrentBatchQty(int countInCurrentBatchQty) {
		this.countInCurrentBatchQty = countInCurrentBatchQty;
	}

/**
 * Returns true when counted differs from -999, even if it is 0, or when any of abused, loss,
 * rejectedTyped, shortageTyped or customerTyped is neither -999 nor 0. After fillDefaultValues all
 * of them hold their unset values, so the result is false; setCounted(0) alone makes it true,
 * while setLoss(0) does not. The count-prefixed fields, countedTyped, abusedTyped and lossTyped
 * play no part, and because the getters are called, a subclass override of them changes the
 * outcome.
 */
public boolean checkUpdate() {
	
	// true if any of the soil line counts has been entered
	if((getCounted() != -999)	
			|| ((getAbused() != -999) && (getAbused() != 0))
			|| ((getLoss() != -999) && (getLoss() != 0))
			|| ((getRejectedTyped() != -999) && (getRejectedTyped() != 0))
			|| ((getShortageTyped() != -999) && (getShortageTyped() != 0))
			|| ((getCustomerTyped() != -999) && (getCustomerTyped() != 0)))
		{
			return true;
		}
			return false;
}

}
