/*
 * Carries one product line of a count between Java and JSON: product, size definition and
 * finishing method IDs with descriptions, a standard amount, a norm stock level, a count sequence
 * and the counted amount. Jackson maps each sent field to a two-letter JSON key, so the wire
 * format stays short and renaming a Java field does not change it. The weighing category ID and
 * theoretical weight are JsonIgnore, so they never reach JSON, though Java serialization still
 * includes them.
 */
package obvatia.dto.eca;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ECACountLineDTO implements Serializable
{
	/**
	 * Keys must stay distinct across the class, since two fields with one key would give Jackson
	 * two properties of the same name.
	 */
	@JsonProperty("PL")
	private long plpdID;

	@JsonProperty("PD")
	private String productDescription;

	@JsonProperty("PI")
	private long productID;

	@JsonProperty("SI")
	private long sizeDefinitionID;

	@JsonProperty("SD")
	private String sizeDesc;

	@JsonProperty("FI")
	private long finishingMethodID;

	@JsonProperty("SA")
	private int standardAmount;

	@JsonProperty("NS")
	private int normStockLevel;

	@JsonProperty("CS")
	private int countSequence;

	/**
	 * Like the other int amounts, this stays 0 when the AC key is absent from the JSON being read.
	 */
	@JsonProperty("AC")
	private int actualCount;

	/**
	 * Ignored by Jackson in both directions, so after reading JSON this is 0, and
	 * theoreticalWeight 0.0, until set through the setters.
	 */
	@JsonIgnore
	private long weighingCategoryID;

	@JsonIgnore
	private double theoreticalWeight;

	public long getPlpdID()
	{
		return plpdID;
	}

	public void setPlpdID(long plpdID)
	{
		this.plpdID = plpdID;
	}

	public String getProductDescription()
	{
		return productDescription;
	}

	public void setProductDescription(String productDescription)
	{
		this.productDescription = productDescription;
	}

	public long getProductID()
	{
		return productID;
	}

	public void setProductID(long productID)
	{
		this.productID = productID;
	}

	public long getSizeDefinitionID()
	{
		return sizeDefinitionID;
	}

	public void setSizeDefinitionID(long sizeDefinitionID)
	{
		this.sizeDefinitionID = sizeDefinitionID;
	}

	public String getSizeDesc()
	{
		return sizeDesc;
	}

	public void setSizeDesc(String sizeDesc)
	{
		this.sizeDesc = sizeDesc;
	}

	public long getFinishingMethodID()
	{
		return finishingMethodID;
	}

	public void setFinishingMethodID(long finishingMethodID)
	{
		this.finishingMethodID = finishingMethodID;
	}

	public int getStandardAmount()
	{
		return standardAmount;
	}

	public void setStandardAmount(int standardAmount)
	{
		this.standardAmount = standardAmount;
	}

	public int getNormStockLevel()
	{
		return normStockLevel;
	}

	public void setNormStockLevel(int normStockLevel)
	{
		this.normStockLevel = normStockLevel;
	}

	public int getCountSequence()
	{
		return countSequence;
	}

	public void setCountSequence(int countSequence)
	{
		this.countSequence = countSequence;
	}

	public int getActualCount()
	{
		return actualCount;
	}

	public void setActualCount(int actualCount)
	{
		this.actualCount = actualCount;
	}

	public long getWeighingCategoryID()
	{
		return weighingCategoryID;
	}

	public void setWeighingCategoryID(long weighingCategoryID)
	{
		this.weighingCategoryID = weighingCategoryID;
	}

	public double getTheoreticalWeight()
	{
		return theoreticalWeight;
	}

	public void setTheoreticalWeight(double theoreticalWeight)
	{
		this.theoreticalWeight = theoreticalWeight;
	}
}
