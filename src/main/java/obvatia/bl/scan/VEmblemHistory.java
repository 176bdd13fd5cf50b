package obvatia.bl.scan;

import obvatia.bl.billing.InvoiceHeader;

/**
 * Report row of emblem charges per product and size, tied to a wearer, department and invoice
 * header.
 */
public class VEmblemHistory
implements IGarmentChargesAppxRptStralfors
{
	private int distribPointNumber;
	private String distribPointDesc;
	private String productCode;			// -- Product code	
	private String productDesc;
	private String sizeCode;			// -- Size code	
	private int	quantity;	// -- Aantal per Embleem + Maat	
	private double amount;		// -- Bedrag per maat+emblem
	private String emblemTemplateLineDesc;	// -- omschrijving uitvoering	
	private String emblemTemplateCode;		// -- embleem omschrijvingscode	
	private String emblemTemplateDesc;		// -- tekst embleemregel	
	private int emblemSpecification;			// --Aanbrengen embleem	
	private int year;
	private int week;
	private long departmentNumber;
	private String departmentDesc;
	private long wearerNumber;
	private long customerNumber;			// -- Customer #
	private String wearerName;
	private InvoiceHeader invoiceHeader;

	/**
	 * @param distribPointNumber the distribPointNumber to set
	 */
	public void setDistribPointNumber( int distribPointNumber )
	{
		this.distribPointNumber = distribPointNumber;
	}

	/**
	 * @return the distribPointNumber
	 */
	public int getDistribPointNumber( )
	{
		return distribPointNumber;
	}

	/**
	 * @param distribPointDesc the distribPointDesc to set
	 */
	public void setDistribPointDesc( String distribPointDesc )
	{
		this.distribPointDesc = distribPointDesc;
	}

	/**
	 * @return the distribPointDesc
	 */
	public String getDistribPointDesc( )
	{
		return distribPointDesc;
	}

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
	 * @param sizeCode the sizeCode to set
	 */
	public void setSizeCode( String sizeCode )
	{
		this.sizeCode = sizeCode;
	}

	/**
	 * @return the sizeCode
	 */
	public String getSizeCode( )
	{
		return sizeCode;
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
	 * @param amount the amount to set
	 */
	public void setAmount( double amount )
	{
		this.amount = amount;
	}

	/**
	 * @return the amount
	 */
	public double getAmount( )
	{
		return amount;
	}

	/**
	 * @param emblemTemplateLineDesc the emblemTemplateLineDesc to set
	 */
	public void setEmblemTemplateLineDesc( String emblemTemplateLineDesc )
	{
		this.emblemTemplateLineDesc = emblemTemplateLineDesc;
	}

	/**
	 * @return the emblemTemplateLineDesc
	 */
	public String getEmblemTemplateLineDesc( )
	{
		return emblemTemplateLineDesc;
	}

	/**
	 * @param emblemTemplateCode the emblemTemplateCode to set
	 */
	public void setEmblemTemplateCode( String emblemTemplateCode )
	{
		this.emblemTemplateCode = emblemTemplateCode;
	}

	/**
	 * @return the emblemTemplateCode
	 */
	public String getEmblemTemplateCode( )
	{
		return emblemTemplateCode;
	}

	/**
	 * @param emblemTemplateDesc the emblemTemplateDesc to set
	 */
	public void setEmblemTemplateDesc( String emblemTemplateDesc )
	{
		this.emblemTemplateDesc = emblemTemplateDesc;
	}

	/**
	 * @return the emblemTemplateDesc
	 */
	public String getEmblemTemplateDesc( )
	{
		return emblemTemplateDesc;
	}

	/**
	 * @param emblemSpecification the emblemSpecification to set
	 */
	public void setEmblemSpecification( int emblemSpecification )
	{
		this.emblemSpecification = emblemSpecification;
	}

	/**
	 * @return the emblemSpecification
	 */
	public int getEmblemSpecification( )
	{
		return emblemSpecification;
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
	
	public long getWearerNumber()
	{
		return wearerNumber;
	}

	/**
	 * @param wearerName the wearerName to set
	 */
	public void setWearerName( String wearerName )
	{
		this.wearerName = wearerName;
	}
	
	public String getWearerName()
	{
		return wearerName;
	}
	
	// IGarmentChargesAppxRptStralfors interface
	public int getYear( )
	{
		return year;
	}
	
	public int getWeek( )
	{
		return week;
	}
	
	public long getDepartmentNumber()
	{
		return departmentNumber;
	}
	
	public String getDepartmentDesc()
	{
		return departmentDesc;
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

	/**
	 * @param customerNumber the customerNumber to set
	 */
	public void setCustomerNumber( long customerNumber )
	{
		this.customerNumber = customerNumber;
	}

	/**
	 * @return the customerNumber
	 */
	public long getCustomerNumber( )
	{
		return customerNumber;
	}
	
	/**
	 * True only when both product code and size code are non-null on both sides and equal; a null
	 * code on either side makes the rows unequal even if both are null.
	 */
	public boolean equalsCodeSize( Object obj )
	{
		if ( obj == null )
			return false;
		
		if ( !( obj instanceof VEmblemHistory ) )
			return false;
		
		if ( ( ( VEmblemHistory ) obj ).getProductCode( ) == null
				||	productCode == null )
			return false;

		if ( ( ( VEmblemHistory ) obj ).getSizeCode( ) == null
				||	sizeCode == null )
			return false;
		
		if ( ! ( ( VEmblemHistory ) obj ).getProductCode( ).equals( productCode ) )
			return false;
		
		return ( ( VEmblemHistory ) obj ).getSizeCode( ).equals( sizeCode );
	}	
	
	/**
	 * Extends equalsCodeSize with wearer and department numbers; with the setters never called
	 * both are 0, so unset rows match each other on those two fields.
	 */
	public boolean equalsProductDepartmentWearer( Object obj )
	{
		if ( obj == null )
			return false;
		
		if ( !( obj instanceof VEmblemHistory ) )
			return false;
		
		if ( ( ( VEmblemHistory ) obj ).getProductCode( ) == null
				||	productCode == null )
			return false;

		if ( ( ( VEmblemHistory ) obj ).getSizeCode( ) == null
				||	sizeCode == null )
			return false;
		
		if ( ! ( ( VEmblemHistory ) obj ).getProductCode( ).equals( productCode ) )
			return false;
		
		if ( ! ( ( VEmblemHistory ) obj ).getSizeCode( ).equals( sizeCode ) )
			return false;
		
		// Numbers are compared by value with !=, which is correct for long primitives.
		if ( ( ( VEmblemHistory ) obj ).getWearerNumber( ) != wearerNumber )
			return false;
	
		return ( ( VEmblemHistory ) obj ).getDepartmentNumber( ) == departmentNumber;

	}

}
