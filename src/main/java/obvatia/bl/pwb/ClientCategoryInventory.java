/*
 * Holds one link between a client category and an inventory category, with a minimum quantity, an
 * invoice-to code and a capped amount. It implements IPOChild and stores a dbFlag character
 * through the overridden getter and setter. Both constructors call fillDefaultValues after
 * super(pk), which clears both links, zeroes minQuantity and sets invoiceTo to INVOICE_TO_CLIENT.
 */
package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * Domein object class for client category inventory.
 *
 */
public class ClientCategoryInventory extends PersistentObject implements IPOChild {

    public static final String CLIENTCATEGORY   = "clientcategory_id";
    public static final String INVENTORYCATEGORY = "inventorycategory_id";

    /**
     * Codes for invoiceTo. INVOICE_TO_CLIENT is 0, so the value fillDefaultValues sets and the int
     * default agree.
     */
    public static final int INVOICE_TO_CUSTOMER				= 1;
    public static final int INVOICE_TO_CLIENT	    		= 0;
    public static final int INVOICE_CAPPEDAMOUNT_TO_CLIENT	= 2;

    private ClientCategory  		clientCategory;
    private InventoryCategory   	inventoryCategory;
    private int   					minQuantity;
    /**
     * Not set by fillDefaultValues; a new object starts with the char zero value.
     */
    private char 					dbFlag;
    private int						invoiceTo;
    private double					cappedAmount;

    public ClientCategoryInventory(){
        this(-1);
    }

    public ClientCategoryInventory(long pk){
        super(pk);
        fillDefaultValues();
    }

//----------------------------Getters and setters -----------------------------

    public ClientCategory getClientCategory() {
        return clientCategory;
    }
    public void setClientCategory(ClientCategory clientCategory_) {
        this.clientCategory = clientCategory_;
    }

    public InventoryCategory getInventoryCategory() {
        return inventoryCategory;
    }
    public void setInventoryCategory(InventoryCategory inventory_) {
        this.inventoryCategory = inventory_;
    }

    public int getMinQuantity() {
        return minQuantity;
    }
    public void setMinQuantity(int quantity_) {
        this.minQuantity = quantity_;
    }


    @Override
    public void fillDefaultValues(){
        this.clientCategory = null;
        this.inventoryCategory = null;
        this.minQuantity = 0;
        this.invoiceTo = INVOICE_TO_CLIENT;
    }

    @Override
	public PersistentObject makeCopy() {
		// The cast throws a ClassCastException here if the superclass copy is of another type;
		// callers still cast, because the return type stays PersistentObject.
		return (ClientCategoryInventory)super.makeCopy();
	}

	@Override
	public String toString(){
        // Links are printed by ID only; invoiceTo, cappedAmount and dbFlag are left out.
        StringBuilder strb = new StringBuilder();
        strb.append("ClientCategoryInventory: ID=");
        strb.append(getID());
        strb.append(",clientCategory=");
        strb.append(clientCategory==null?"null":""+clientCategory.getID() );
        strb.append(",inventoryCategory=");
        strb.append((inventoryCategory==null?"null":""+inventoryCategory.getID()) );
        strb.append(",minQuantity=");strb.append(minQuantity);
        return strb.toString();
    }

	@Override
	public char getDbFlag() {
		return dbFlag;
	}
	@Override
	public void setDbFlag(char dbFlag_) {
		this.dbFlag = dbFlag_;
	}

	public void setInvoiceTo(int invoiceTo) {
		this.invoiceTo = invoiceTo;
	}

	public int getInvoiceTo() {
		return invoiceTo;
	}

	public void setCappedAmount(double cappedAmount) {
		this.cappedAmount = cappedAmount;
	}

	public double getCappedAmount() {
		return cappedAmount;
	}

}
