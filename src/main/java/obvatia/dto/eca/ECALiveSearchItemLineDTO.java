package obvatia.dto.eca;

import java.io.Serializable;

/**
 * A DTO class that holds information about the searched items displayed on the barcode scanning part of ECA.
 */
public class ECALiveSearchItemLineDTO implements Serializable
{
	/**
	 * Object variable that holds the id of a specific product-size-finishingMethod combination.
	 */
	private long itemID;

	/**
	 * Object variable that holds the search text perceived for the product.
	 */
	private String itemSearchName;

	/**
	 * Object variable that holds the full description of the product.
	 */
	private String itemDescription;


	/**
	 * Constructor that takes an id, in order to create a new instance of it.
	 *
	 * @param itemID A specific product-size-finishingMethod combination.
	 */
	public ECALiveSearchItemLineDTO(long itemID)
	{
		// Leaves the search name and description null until their setters are called.
		this.itemID = itemID;
	}

	/**
	 * Constructor of the class.
	 *
	 * @param itemID           A specific product-size-finishingMethod combination.
	 * @param itemSearchName   The search text perceived for the product.
	 * @param itemDescription  The full description of the product.
	 */
	public ECALiveSearchItemLineDTO(long itemID, String itemSearchName, String itemDescription)
	{
		// Stores both strings as given, so null values stay null.
		this.itemID = itemID;
		this.itemSearchName = itemSearchName;
		this.itemDescription = itemDescription;
	}

	/**
	 * Getter for the itemID
	 * @return The itemID object variable
	 */
	public long getItemID()
	{
		return itemID;
	}

	/**
	 * Setter for the itemID
	 * @param itemID The ItemID object variable value.
	 */
	public void setItemID(long itemID)
	{
		// Changes the identity of the item; the search name and description are not updated with
		// it.
		this.itemID = itemID;
	}

	/**
	 * Getter for the itemSearchName
	 * @return The itemSearch name object variable value.
	 */
	public String getItemSearchName()
	{
		return itemSearchName;
	}

	/**
	 * Setter for the itemSearchName
	 * @param itemSearchName The itemSearchName object variable value.
	 */
	public void setItemSearchName(String itemSearchName)
	{
		// Holds the text matched during search, which may differ from the full description.
		this.itemSearchName = itemSearchName;
	}

	/**
	 * Getter for the itemDescription
	 * @return The itemDescription object variable value.
	 */
	public String getItemDescription()
	{
		return itemDescription;
	}

	/**
	 * Setter for the itemDescription.
	 * @param itemDescription The itemDescription object variable value.
	 */
	public void setItemDescription(String itemDescription)
	{
		this.itemDescription = itemDescription;
	}
}
