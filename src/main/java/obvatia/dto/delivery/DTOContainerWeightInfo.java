/*
 * Carries a container's calculated and real weight, the ID of a system user tied to a weight
 * override, a flag for checking product and product size weights, and a decimal count for weights.
 * Every field starts at zero or false and changes only through its setter, with no checks on the
 * values.
 */
package obvatia.dto.delivery;

import java.io.Serializable;

/**
 * A DTO class that holds the calculated and real weight information of a container.
 */
public class DTOContainerWeightInfo implements Serializable
{
	private long weightOverrideSystemUserID;
	private double calculatedWeight;
	private double realWeight;
	private boolean checkProductAndProductSizeWeights;
	private int weightDecimals;

	public long getWeightOverrideSystemUserID()
	{
		return weightOverrideSystemUserID;
	}
	public void setWeightOverrideSystemUserID(long weightOverrideSystemUserID)
	{
		this.weightOverrideSystemUserID = weightOverrideSystemUserID;
	}
	public double getCalculatedWeight()
	{
		return calculatedWeight;
	}
	public void setCalculatedWeight(double calculatedWeight)
	{
		this.calculatedWeight = calculatedWeight;
	}
	public double getRealWeight()
	{
		return realWeight;
	}
	public void setRealWeight(double realWeight)
	{
		this.realWeight = realWeight;
	}
	/**
	 * Named with a should prefix instead of is, so JavaBeans introspection does not pair it with
	 * the setter below as one property.
	 */
	public boolean shouldCheckProductAndProductSizeWeights()
	{
		return checkProductAndProductSizeWeights;
	}
	public void setCheckProductAndProductSizeWeights(boolean checkProductAndProductSizeWeights)
	{
		this.checkProductAndProductSizeWeights = checkProductAndProductSizeWeights;
	}
	public int getWeightDecimals()
	{
		return weightDecimals;
	}
	public void setWeightDecimals(int weightDecimals)
	{
		this.weightDecimals = weightDecimals;
	}
}
