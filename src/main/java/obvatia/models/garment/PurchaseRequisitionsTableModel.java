/*
 * Backs a read-only Swing table that lists purchase requisitions, one row per requisition held by
 * the ABSPOTableModel base and fetched through getObjectAt. A column index means the same field in
 * getValueAt, getColumnName and getColumnClass, so adding or moving a column means editing all
 * three switches and NO_OF_COLUMNS together. Helper methods turn integer codes for ship-to,
 * bill-to, purchase category and price-terms level into localized labels from the
 * PurchaseRequisition_Res bundle. Amount columns are built from quantity, price and the supplier
 * currency's decimals and exchange rate, and getColumnFooterValue totals the plant-currency amount
 * into a footer row.
 */
package obvatia.models.garment;

import obvatia.bl.customer.Currency;
import obvatia.bl.garment.PurchaseRequisition;
import obvatia.bl.garment.QualityGrade;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDouble;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ProductUtils;

import java.sql.Timestamp;

/**
 * The datamodel to display a list of PurchaseRequisition instances
 */
public class PurchaseRequisitionsTableModel extends ABSPOTableModel
{
	/**
	 * Bundle loaded once per model instance and used for column headers, footer text and quality
	 * grade labels; the static helpers cannot reach it and load their own copy.
	 */
	ABSResourceBundle res= ABSResourceBundle.getBundle("PurchaseRequisition_Res");
	/**
	 * the number of columns visible by this model
	 */
	final public static int NO_OF_COLUMNS= 55 ;

	/**
	 * null constructor
	 */
	public PurchaseRequisitionsTableModel() {
		super() ;
	}

	/**
	 * Returns the number of columns in this table
	 *
	 * @return the nr of columns
	 */
	public int getColumnCount() {
		// The value must equal the number of cases handled by getValueAt and getColumnName (0 to
		// 54); a larger count would show columns that return null values and empty headers.
		return NO_OF_COLUMNS ;
	}

	/**
	 * Returns the value for the specified cell
	 *
	 * @param row the row
	 * @param col the column
	 * @return the specified cell
	 */
  public Object getValueAt(int row, int col) {
		// Every row object must be a PurchaseRequisition, otherwise the cast throws
		// ClassCastException before any column is evaluated.
		PurchaseRequisition pr= (PurchaseRequisition) getObjectAt(row) ;
		// Defaults used by columns 44 and 45 when the requisition has no supplier: amounts fall
		// back to two decimals and the currency code to an empty string.
		int noOfDec = 2;
		String currencyCode="";

		// Most columns navigate straight through related objects such as supplier, product, size
		// definition, grade and legal entity; only the optional relations (modifications,
		// customer, aggregate supplier product size, stockroom, supplier model) are null-checked.
		switch (col) {
			case 0:
				return pr.getSupplier().getName();
			case 1:
				return pr.getSupplier().getSupplierNumber() ;
			case 2:
				return String.valueOf(pr.getProduct().getCode() );
			case 3:
				return String.valueOf(pr.getSizeDefinition().getCode());
			case 4:
				return String.valueOf(pr.getRequestedGrade().getCode());
			case 5:
				return (pr.getModification1() != null
						? String.valueOf(pr.getModification1().getCode()) : "");
			case 6:
				return (pr.getModification2() != null
						? String.valueOf(pr.getModification2().getCode()) : "");
			case 7:
				return (pr.getModification3() != null
						? String.valueOf(pr.getModification3().getCode()) : "");
			case 8:
				return pr.isCodeUniquely() ;
			case 9:
				// The prewash flag is stored as an int; only the value 1 is shown as checked, any
				// other value as unchecked.
				return pr.getPreWash() == 1 ? true : false ;
			case 10:
				return pr.getQtyRequested() ;
			case 11:
				return pr.getQtyCalculated() ;
			case 12:
				return pr.getQtyToOrder() ;
			case 13:
				// The stored integer is mapped by getShipTo: 0, 1 and 2 become localized texts and
				// anything else an empty string.
				return getShipTo(pr.getShipTo()) ;
			case 14:
				return getBillTo(pr.getBillToCompany()) ;
			case 15:
				return getCategory(pr.getPurchaseCategory()) ;
			case 16:
				// The price is wrapped with the number of decimals of the supplier's currency, so
				// a currency with 0 decimals displays the price without fractional digits.
				return new ABSDouble(pr.getPurchasePrice(),
						pr.getSupplier().getCurrency().getDecimals(),false);
			case 17:
				return pr.getRequestedDeliveryDate()  ;
			case 18:
				return pr.getExpectedDeliveryDate() ;
			case 19:
				return pr.isCustomerOwned() ;
			case 20:
				// Without a customer the number column yields null and the name column an empty
				// string; the number column is declared as Long in getColumnClass.
				return (pr.getCustomer() != null ? pr.getCustomer().getNumber() : null) ;
			case 21:
				return (pr.getCustomer() != null ? pr.getCustomer().getName() : "" ) ;
			case 22:
				// Only supplier type 1 is shown as true; every other type shows as false.
				return pr.getSupplier().getSupplierType() == 1 ? true : false ;
			case 23:
				return pr.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			case 24:
				return pr.getSizeDefinition().getStringDescription(ABSSettings.getCurrentLanguage());
			case 25:
				return pr.getRequestedGrade().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			case 26:
				// Shows the grade's category (new, used or defect) rather than its code or
				// description, as worked out by getQualityGradeDesc.
				return getQualityGradeDesc(pr.getRequestedGrade());
			case 27:
				return (pr.getModification1() != null
						? pr.getModification1().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "");
			case 28:
				return (pr.getModification2() != null
						? pr.getModification2().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "");
			case 29:
				return (pr.getModification3() != null
						? pr.getModification3().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "");
			case 30:
				return (pr.getProduct().getProductRanking() != null ? pr.getProduct().getProductRanking().getRanking() : "" ) ;
			case 31:
				return (pr.getProduct().getMrpCode() != null ? pr.getProduct().getMrpCode().getDescription()  : "" ) ;
			case 32:
				return (pr.getCustomer() != null && pr.getCustomer().getCustomerRanking() != null ? pr.getCustomer().getCustomerRanking().getRanking() : "") ;
			case 33:
				return (ProductUtils.getTypeOfMerchandize(pr.getProduct().getTypeOfMerchandise())) ;
			case 34:
				// Columns 34 to 39 describe the aggregate supplier product size; each shows an
				// empty string when the requisition has none.
				return pr.getAggSupplierProductSize() != null ? pr.getAggSupplierProductSize().getAggSupplierProduct().getCode() : "";
			case 35:
				return pr.getAggSupplierProductSize() != null ? pr.getAggSupplierProductSize().getAggSupplierProduct().getDescription() : "";
			case 36:
				return pr.getAggSupplierProductSize() != null ? pr.getAggSupplierProductSize().getSize().getCode() : "";
			case 37:
				return pr.getAggSupplierProductSize() != null ? pr.getAggSupplierProductSize().getSize().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
			case 38:
				// The supplier model is optional on the aggregate supplier product, so both links
				// are checked before reading its code or description.
				return pr.getAggSupplierProductSize() != null && pr.getAggSupplierProductSize().getAggSupplierProduct().getSupplierModel()!=null ? pr.getAggSupplierProductSize().getAggSupplierProduct().getSupplierModel().getCode() : "";
			case 39:
				return pr.getAggSupplierProductSize() != null && pr.getAggSupplierProductSize().getAggSupplierProduct().getSupplierModel()!=null ? pr.getAggSupplierProductSize().getAggSupplierProduct().getSupplierModel().getDescription() : "";
			case 40:
				return pr.getLegalEntity().getCode() ;
			case 41:
				return pr.getLegalEntity().getName() ;
			case 42:
				return pr.getShipToStockroom() != null ? pr.getShipToStockroom().getCode() : "";
			case 43:
				return pr.getShipToStockroom() != null ? pr.getShipToStockroom().getName() : "";
			case 44:
				if (pr.getSupplier()!=null){
					noOfDec = pr.getSupplier().getCurrency().getDecimals();
				}					
				// Ordered amount is quantity to order times purchase price; for example 4 units at
				// 3.25 give 13.0, shown with the supplier currency's decimals or two when there is
				// no supplier.
				return new ABSDouble(pr.getQtyToOrder()*pr.getPurchasePrice(),noOfDec,false);  		
			case 45:
				if (pr.getSupplier()!=null){
					currencyCode = pr.getSupplier().getCurrency().getCode();	
				}	
				// Empty string when the requisition has no supplier, matching the fallback of
				// column 44.
				return currencyCode;
			case 46:
				Currency currency = pr.getSupplier().getCurrency();
				// Converts the ordered amount with the supplier currency's exchange rate; for
				// example 10 units at 2.5 with rate 1.2 give 30.0. This column is summed in the
				// footer.
				return new ABSDouble(pr.getQtyToOrder()*pr.getPurchasePrice()*currency.getExchangeRate(),currency.getDecimals(),false);
			case 47:				
				// The plant currency comes from the stockroom's managing business unit, through
				// its plant and country, to the country's default currency.
				return pr.getStockRoom().getManagedByBU().getPlant().getCountry().getDefaultCurrency().getCode();				
			case 48:
				// Users are stored as ids and resolved to names through the application server
				// proxy on every cell request.
				return( ProxyAppServer.getInstance().getSysUserName(pr.getCreationUser()) );
			case 49:
				return pr.getCreationTimestamp();
			case 50:
				return( ProxyAppServer.getInstance().getSysUserName(pr.getSystemUserID()) );
			case 51:
				return( pr.getTimestamp() );
			case 52:
				int priceTermsLevel= 0;
				// The level on the supplier price terms takes precedence; the aggregate supplier
				// product size is consulted only when no price terms are attached.
				if (pr.getSupplierPriceTerms() != null ) {
					priceTermsLevel = pr.getSupplierPriceTerms().getPriceTermsLevel();
				} else if (pr.getAggSupplierProductSize() != null) {
					priceTermsLevel = pr.getAggSupplierProductSize().getPriceTermsLevel();
				}
				// A level of 0 means none was found and shows as empty; levels 1 to 3 get labels
				// from getPriceTermsLevel.
				return priceTermsLevel != 0 ? getPriceTermsLevel( priceTermsLevel ) : "" ;
		    case 53:
			    return( pr.getSupplierdeliverydays() );
			case 54: // this should be the last column
				// Wrapped with the supplier currency's decimals like the other price columns.
				return new ABSDouble(pr.getAggregatePrice(),pr.getSupplier().getCurrency().getDecimals(),false);
			default:
				// Indexes outside 0 to 54 give null instead of throwing.
				return( null );
		}
	}


  /**
   * Gets a bit special - it does nothing for this model
   *
   * @param obj the data to set
   * @param row the row
   * @param col the column
   */
  public void setValueAt(Object obj,int row,int col) {
  }

  /**
   * Verifies if the specified cell is editable . This model has no cell editable
   *
   * @param row the row
   * @param col the column
   * @return false, since no field is editable
   */
  public boolean isCellEditable(int row,int col) {
		// Always false, so the empty setValueAt is never reached through normal table editing.
		return( false );
  }

	/**
   * Returns the columnname for the specified index
   *
   * @param col the column
   * @return a String representating the columnname
   */
  public String getColumnName(int col) {
		String text;

		// Each case reads a header key from the PurchaseRequisition_Res bundle; the keys must
		// exist in that bundle for the headers to resolve.
		switch (col) {
			case 0:
				text = res.getString("lblSupplierName");
				break;
			case 1:
				text = res.getString("lblSupplierNumber");
				break;
			case 2:
				text = res.getString("lblProductCode");
				break;
			case 3:
				text = res.getString("lblSizeCode");
				break;
			case 4:
				text = res.getString("lblGradeCode");
				break;
			case 5:
				text = res.getString("lblModification1");
				break;
			case 6:
				text = res.getString("lblModification2");
				break;
			case 7:
				text = res.getString("lblModification3");
				break;
			case 8:
				text = res.getString("lblUniquelyCoded");
				break;
			case 9:
				text = res.getString("lblPrewash");
				break;
			case 10:
				text = res.getString("lblQtyRequested");
				break;
			case 11:
				text = res.getString("lblQtyCalculated");
				break;
			case 12:
				text = res.getString("lblQtyOrdered");
				break;
			case 13:
				text = res.getString("lblShipTo");
				break;
			case 14:
				text = res.getString("lblBillToCompany");
				break;
			case 15:
				text = res.getString("lblPurchaseCategory");
				break;
			case 16:
				text = res.getString("lblPurchasePrice");
				break;
			case 17:
				text = res.getString("lblRequestedDate");
				break;
			case 18:
				text = res.getString("lblExpectedDate");
				break;
			case 19:
				text = res.getString("lblCustomerOwned");
				break;
			case 20:
				text = res.getString("lblCustomerNumber");
				break;
			case 21:
				text = res.getString("lblCustomerName");
				break;
			case 22:
				text = res.getString("lblSupplierType");
				break;
			case 23:
				text = res.getString("lblProductDescription");
				break;
			case 24:
				text = res.getString("lblSizeDefDescription");
				break;
			case 25:
				text = res.getString("lblRequestedGradeDescription");
				break;
			case 26:
				text = res.getString("lblRequestedGradeCategory");
				break;
			case 27:
				text = res.getString("lblModification1Desc");
				break;
			case 28:
				text = res.getString("lblModification2Desc");
				break;
			case 29:
				text = res.getString("lblModification3Desc");
				break;
			case 30:
				text = res.getString("lblProductRanking");
				break;
			case 31:
				text = res.getString("lblMRPCode");
				break;
			case 32:
				text = res.getString("lblCustomerRanking");
				break;
			case 33:
				text = res.getString("lblTypeOfMerchandise");
				break;
			case 34:
				text = res.getString("lblSupplierProductCode");
				break;
			case 35:
				text = res.getString("lblSupplierProductDesc");
				break;
			case 36:
				text = res.getString("lblSupplierSizeCode");
				break;
			case 37:
				text = res.getString("lblSupplierSizeDesc");
				break;
			case 38:
				text = res.getString("lblSupplierModelCode");
				break;
			case 39:
				text = res.getString("lblSupplierModelDesc");
				break;
			case 40:
				text = res.getString("lblLegalEntityCode");
				break;
			case 41:
				text = res.getString("lblLegalEntityName");
				break;
			case 42:
				text = res.getString("lblStockroomCode");
				break;
			case 43:
				text = res.getString("lblStockroomName");
				break;
			case 44:
				text = res.getString("lblOrderedAmount");
				break;
			case 45:
				text = res.getString("lblSupplierCurrency");
				break;
			case 46:
				text = res.getString("lblOrderAmountPlant");
				break;
			case 47:
				text = res.getString("lblPlantCurrency");
				break;
			case 48:
				text = res.getString("lblCreationUser");
				break;
			case 49:
				text = res.getString("lblCreationTimestamp");
				break;
			case 50:
				text = res.getString("lblSystemUser");
				break;
			case 51:
				text = res.getString("lblTimestamp");
				break;
			case 52:
				text = res.getString("lblPriceTermsLevel");
				break;
		    case 53:
			    text = res.getString("lblDeliveryterm");;
			    break;
			case 54:
				text = res.getString("lblAggregatePrice");
				break;
			// Out-of-range indexes get an empty header.
			default:
				text = "";
		}
		return( text );

  }

  /**
   * Returns the classtype for the given column
   *
   * @param col the column
   * @return a Class representating the datatype that appears in the specified column
   */
  public Class getColumnClass(int col)
  {
		Class c ;

		// Declared types let the table pick renderers and sorting per column; for example the
		// Boolean columns 8, 9, 19 and 22 can show as check boxes.
		switch (col)
		{
			case 1: c =  Integer.class;
							break;
			case 8: c =  Boolean.class;
							break;
			case 9: c =  Boolean.class;
							break;
			case 10: c =  Double.class;
							break;
			case 11: c =  Double.class;
							break;
			case 12: c =  Double.class;
							break;
			case 16: c =  Double.class;
							break;
			case 17: c =  java.sql.Date.class;
							break;
			case 18: c =  java.sql.Date.class;
							break;
			case 19: c =  Boolean.class;
							break;
			case 20: c =  Long.class;
							break;
			case 22: c =  Boolean.class;
							break;
		    case 44: c =  ABSDouble.class;
							break;
		    case 46: c =  ABSDouble.class;
							break;
			case 49: c =  Timestamp.class;
							break;
			case 51: c =  Timestamp.class;
							break;
		    case 53: c =  Integer.class ;
							break;
			case 54: c =  ABSDouble.class;
							break;
			// Every column not listed, including the localized description columns, is treated as
			// text.
			default: c = String.class;
		}
		return( c );
	 }

	/**
	 * Returns the name of the bean property
	 *
	 * @param col the column
	 * @return the name of the bean property
	 */
  public String getColumnProperty(int col)  {
		// No column is bound to a bean property name.
		return(null);
  }

  /**
   * Tells whether the specified column is to be shown.
   *
   * @return false for columns 53 and 54, true otherwise
   */
  public boolean isColumnSuposeToShow(int column)
  {
		// Columns 53 (supplier delivery days) and 54 (aggregate price) are excluded from display
		// even though values and headers exist for them.
		return( column != 53 && column != 54);
  }

  /**
   * Returns the footer given the specified column
   *
   * @param columnIndex index of column
   * @return the column footer label
   */
  public Object getColumnFooterValue(int columnIndex)
  {

		// for column "Order Amount Plant" and its currency
	    if(columnIndex==0)
	    {
	    	// The first column of the footer row carries the total label.
	    	return( res.getString("lblTotalOrderAmount"));
	    } else if (columnIndex==0 || columnIndex==46 || columnIndex==47) {
			// Column 47 shows the plant currency code of the first row instead of a sum.
			if(columnIndex==47 && getRowCount()>0){ // this column doesn't have to be summed
				return getValueAt(0,columnIndex);
			}
			// Without rows the loop is skipped and the result is 0.0 formatted with two decimals.
			double sum=0.0 ;
			double crtVal=0.0;
			int noOfDecimals = 2;
			for (int i=0; i<getRowCount(); i++)
			{
				Object value=getValueAt(i,columnIndex);
				// Only ABSDouble cells update crtVal and the decimal count, so the total uses the
				// decimals of the last such row.
				if (value instanceof ABSDouble) {
					crtVal = ((ABSDouble)getValueAt(i,columnIndex)).getValue();
					noOfDecimals = ((ABSDouble)getValueAt(i,columnIndex)).getNoOfDecimals();
				}

				sum +=  crtVal ;
			}

			// The total is formatted with '.' as separator; for example a sum of 1234.5 with 2
			// decimals yields the text for 1234.50.
			return ABSStringUtils.getDouble(sum, '.' ,noOfDecimals) ;
		}
	else
		{
			// Every other column has an empty footer.
			return ( "");
		}
   }

  /**
   * Generates the display string for the specified value
   *
   * @param shipTo the shipTo toggle
   * @return the string
   */
  protected String getShipTo(int shipTo) {
	  String shipToStr ;
	  // A fresh bundle lookup per call, the same bundle as the res field.
	  ABSResourceBundle resProduct= ABSResourceBundle.getBundle("PurchaseRequisition_Res") ;

	  // Codes 0, 1 and 2 map to the ordering stockroom, another stockroom and the ordering
	  // customer; any other code gives an empty string.
	  switch (shipTo) {
		  case 0:
			  shipToStr = (resProduct.getString("rbShipToOrderingStockroom")) ;
			  break ;
		  case 1:
			  shipToStr = (resProduct.getString("rbShipToOtherStockroom"));
		  	break ;
		  case 2:
			  shipToStr = (resProduct.getString("rbShipToOrderingCustomer")) ;
			  break ;
		  default:
			  shipToStr = "" ;
	  }

	  return( shipToStr );
  }

  /**
   * Generates the display string for the specified value
   *
   * @param billTo the billTo toggle
   * @return the string
   */
  protected String getBillTo(int billTo) {
	  String billToStr ;
	  ABSResourceBundle resProduct= ABSResourceBundle.getBundle("PurchaseRequisition_Res") ;

	  // Code 0 bills the ordering stockroom and code 1 the ship-to stockroom; other values give an
	  // empty string.
	  switch (billTo) {
		  case 0:
			  billToStr= (resProduct.getString("rbBillToOrderingStockroom")) ;
			  break ;
		  case 1:
			  billToStr = (resProduct.getString("rbBillToShipToStockroom")) ;
		  	break ;
		  default:
			billToStr = "" ;
	  }

	  return( billToStr );
  }

	/**
     * Generates the display string for the specified value
     *
     * @param priceTermsLevel the price terms level
     * @return the string
     */
	public static String getPriceTermsLevel(int priceTermsLevel) {
		String priceTermsLevelStr ;
		ABSResourceBundle resProduct= ABSResourceBundle.getBundle("PurchaseRequisition_Res") ;

		// Levels 1, 2 and 3 stand for model, product and product size; any other value, including
		// 0, gives an empty string.
		switch (priceTermsLevel) {
			case 1:
				priceTermsLevelStr= (resProduct.getString("lblPriceTermsLevelModel")) ;
				break ;
			case 2:
				priceTermsLevelStr= (resProduct.getString("lblPriceTermsLevelProduct")) ;
				break ;
			case 3:
				priceTermsLevelStr= (resProduct.getString("lblPriceTermsLevelProductSize")) ;
				break ;
			default:
				priceTermsLevelStr= "" ;
		}

		return( priceTermsLevelStr );
		}

	/**
	 * Generates the display string for the specified value
	 *
	 * @param category the category toggle
	 * @return the string
	 */
	public static String getCategory(int category) {
		String categoryStr ;
		ABSResourceBundle resProduct= ABSResourceBundle.getBundle("PurchaseRequisition_Res") ;

		// Codes 0 to 5 each map to a category label; anything else gives an empty string.
		switch (category) {
			case 0:
				categoryStr= (resProduct.getString("rbCategoryNA")) ;
				break ;
			case 1:
				categoryStr= (resProduct.getString("rbCategoryALL")) ;
				break ;
			case 2:
				categoryStr= (resProduct.getString("rbCategoryNewContract")) ;
				break ;
			case 3:
				categoryStr = (resProduct.getString("rbCategoryRenewal")) ;
				break ;
			case 4:
				categoryStr = (resProduct.getString("rbCategoryReplacement")) ;
				break ;
			case 5:
				categoryStr = (resProduct.getString("rbCategoryIncreaseStockLevel")) ;
				break ;
			default:
				categoryStr= "" ;
		}

		return( categoryStr );
	}

	/**
	 * Returns the description of the quality grade : NEW, USED, DEFECT
	 *
	 * @param   qualityGrade the quality grade
	 * @return	java.lang.String
	 */
	protected String getQualityGradeDesc(QualityGrade qualityGrade) {
		// New is tested first, so a grade flagged both new and defect shows as New; a grade that
		// is neither new nor defect shows as Used.
		if( qualityGrade.isNewGarment() )
			// new
			return( res.getString("CategoryNew_Text") );
		else if(!qualityGrade.isDefectItem() )
			// used
			return( res.getString("CategoryUsed_Text") );
		else
			// defect
			return( res.getString("CategoryDefect_Text") );

	}

}
