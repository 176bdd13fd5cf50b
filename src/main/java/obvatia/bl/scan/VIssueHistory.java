package obvatia.bl.scan;

import obvatia.bl.billing.InvoiceHeader;

/**
 * Report row of issued garments per product and size definition, with preparation charge and
 * wearer, department and invoice context.
 */
public class VIssueHistory
implements IGarmentChargesAppxRptStralfors
{
	private String productCode;
	private String productDesc;
	private String sizeDefinitionCode;
	private String sizeDefinitionDesc;
	private int		quantity;
	private double prepCharge;
	private int		year;
	private int 	week;
	private long  	departmentNumber;
	private String departmentDesc;
	private long	wearerNumber;
	private String wearerName;
	private InvoiceHeader invoiceHeader;
	
	/**
	 * @param productCode the productCode to set
	 */
	public void setProductCode( String productCode )
	{
		this.productCode = productCode;
	}

	/**
	 * @return the productCode
	 */
	public String getProductCode( )
	{
		return productCode;
	}

	/**
	 * @param productDesc the productDesc to set
	 */
	public void setProductDesc( String productDesc )
	{
		this.productDesc = productDesc;
	}

	/**
	 * @return the productDesc
	 */
	public String getProductDesc( )
	{
		return productDesc;
	}

	/**
	 * @param sizeDefinitionCode the sizeDefinitionCode to set
	 */
	public void setSizeDefinitionCode( String sizeDefinitionCode )
	{
		this.sizeDefinitionCode = sizeDefinitionCode;
	}

	/**
	 * @return the sizeDefinitionCode
	 */
	public String getSizeDefinitionCode( )
	{
		return sizeDefinitionCode;
	}

	/**
	 * @param sizeDefinitionDesc the sizeDefinitionDesc to set
	 */
	public void setSizeDefinitionDesc( String sizeDefinitionDesc )
	{
		this.sizeDefinitionDesc = sizeDefinitionDesc;
	}

	/**
	 * @return the sizeDefinitionDesc
	 */
	public String getSizeDefinitionDesc( )
	{
		return sizeDefinitionDesc;
	}

	/**
	 * @param quantity the quantity to set
	 */
	public void setQuantity( int quantity )
	{
		this.quantity = quantity;
	}

	/**
	 * @return the quantity
	 */
	public int getQuantity( )
	{
		return quantity;
	}

	/**
	 * @param prepCharge the prepCharge to set
	 */
	public void setPrepCharge( double prepCharge )
	{
		this.prepCharge = prepCharge;
	}

	/**
	 * @return the prepCharge
	 */
	public double getPrepCharge( )
	{
		return prepCharge;
	}


	public int getYear( )
	{
		return year;
	}
	
	public int getWeek( )
	{
		return week;
	}
	
	public long getDepartmentNumber( )
	{
		return departmentNumber;
	}
	
	public String getDepartmentDesc( )
	{
		return departmentDesc;
	}
	
	public long getWearerNumber( )
	{
		return wearerNumber;
	}
	
	public String getWearerName( )
	{
		return wearerName;
	}

	/**
	 * @param year the year to set
	 */
	public void setYear( int year )
	{
		this.year = year;
	}

	/**
	 * @param week the week to set
	 */
	public void setWeek( int week )
	{
		this.week = week;
	}

	/**
	 * @param departmentNumber the departmentNumber to set
	 */
	public void setDepartmentNumber( long departmentNumber )
	{
		this.departmentNumber = departmentNumber;
	}

	/**
	 * @param departmentDesc the departmentDesc to set
	 */
	public void setDepartmentDesc( String departmentDesc )
	{
		this.departmentDesc = departmentDesc;
	}

	/**
	 * @param wearerNumber the wearerNumber to set
	 */
	public void setWearerNumber( long wearerNumber )
	{
		this.wearerNumber = wearerNumber;
	}

	/**
	 * @param wearerName the wearerName to set
	 */
	public void setWearerName( String wearerName )
	{
		this.wearerName = wearerName;
	}

	/**
	 * @param invoiceHeader the invoiceHeader to set
	 */
	public void setInvoiceHeader( InvoiceHeader invoiceHeader )
	{
		this.invoiceHeader = invoiceHeader;
	}

	/**
	 * @return the invoiceHeader
	 */
	public InvoiceHeader getInvoiceHeader( )
	{
		return invoiceHeader;
	}

	private static boolean codeEquals( String other, String mine )
	{
		return other != null && other.equals( mine );
	}

	/**
	 * Under the rule ( and not comparing object references )
	 * Two VIssueHistory objects are equal if they have the same product code,
	 * and same size definition code
	 * 
	 * @param obj The object which is compared
	 * @return <code>true</code> if the codes are equal
	 */   
	public boolean equalsCodeSize( Object obj )
	{
		if ( obj == null )
			return false;
		
		if ( !( obj instanceof VIssueHistory ) )
			return false;
		
		// Product code is compared first, so size code is only read once the products match.
		if ( ! codeEquals( ( ( VIssueHistory ) obj ).getProductCode( ), productCode ) )
			return false;

		return codeEquals( ( ( VIssueHistory ) obj ).getSizeDefinitionCode( ), sizeDefinitionCode );

	}

	/**
	 * Matches on product, size definition, wearer number and department number; the same null
	 * rules as equalsCodeSize apply to the two codes.
	 */
	public boolean equalsProductDepartmentWearer( Object obj )
	{
		if ( obj == null )
			return false;
		
		if ( !( obj instanceof VIssueHistory ) )
			return false;
		
		if ( ! codeEquals( ( ( VIssueHistory ) obj ).getProductCode( ), productCode ) )
			return false;
		
		if ( ! codeEquals( ( ( VIssueHistory ) obj ).getSizeDefinitionCode( ), sizeDefinitionCode ) )
			return false;
		
		// Wearer and department numbers default to 0 when never set, so unset rows compare equal
		// on them.
		if ( ( ( VIssueHistory ) obj ).getWearerNumber( ) != wearerNumber )
			return false;
	
		return ( ( VIssueHistory ) obj ).getDepartmentNumber( ) == departmentNumber;

	}
	
}
