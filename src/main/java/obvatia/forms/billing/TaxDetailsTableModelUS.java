/*
 * Table model showing the tax lines of an invoice, with one InvoiceLineTax per row across ten
 * columns. getValueAt, getColumnName and getColumnClass all follow the same column order, so
 * adding or moving a column means changing all three together with getColumnCount. The coded
 * jurisdiction layer and tax type are turned into localized text from two resource bundles.
 */
package obvatia.forms.billing;

import obvatia.bl.billing.InvoiceLineTax;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDouble;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class TaxDetailsTableModelUS extends ABSPOTableModel {
	
	

	
	/**
	 * RES supplies the column headers and jurisdiction layer names, and RES2 supplies the tax type
	 * names.
	 */
	private static final ABSResourceBundle RES = ABSResourceBundle.getBundle("MaintainInvoices_Res");
	private static final ABSResourceBundle RES2 = ABSResourceBundle.getBundle("InvoiceLineType_Res");
	/**
	 * Decimal places for the money columns (5 and 7) and for the percentage column (6).
	 */
	private static final int AMOUNTDECIMALS = 2;
	private static final int PERCENTAGEDECIMALS = 3;
	
	
	

	@Override
	public int getColumnCount() {
		return 10;
	}

	@Override
	public Object getValueAt(int row, int col) {
		
		InvoiceLineTax ilTax = (InvoiceLineTax)getObjectAt(row);	
		Object value;
		switch(col)
		{
			case 0: value= getJurisdictionLayerDescription(ilTax); break;
			case 1: value= ilTax.getState().getCode(); break;
			// Column 2 shows an empty string when no city or county is set.
			case 2: value= ilTax.getCityCounty() != null ? ilTax.getCityCounty().getName() : ""; break;
			case 3: value= ilTax.getTaxAuthorityCode();	break;
			case 4: value= getTaxTypeResources(ilTax.getInvoiceLine().getTaxType()); break;
			// Column 5 is the amount of the owning invoice line, headed as the amount the tax is
			// charged over. Column 7 is this tax's own amount.
			case 5: value= new ABSDouble(ilTax.getInvoiceLine().getAmount(), AMOUNTDECIMALS, true); break;
			case 6: value= new ABSDouble(ilTax.getPercentage(), PERCENTAGEDECIMALS, true); break;
			case 7: value= new ABSDouble(ilTax.getAmount(), AMOUNTDECIMALS, true); break;
			// The user name is fetched through the server proxy each time this cell is read.
			case 8: value= ProxyAppServer.getInstance().getSysUserName(ilTax.getSystemUserID()); break;
			case 9: value= ilTax.getTimestamp(); break;
			default: value=null;
		}
		return value;
	}

	/**
	 * Maps layer 0 to State, 1 to City, 2 to County and 3 to District, and any other value to an
	 * empty string. For example, layer 2 shows the County text.
	 */
	private String getJurisdictionLayerDescription(InvoiceLineTax ilTax) {
		String result;
		switch (ilTax.getJurisdictionLayer())
		{
			case 0:	result = RES.getString("State"); break;
			case 1:	result = RES.getString("City"); break;
			case 2:	result = RES.getString("County");break;
			case 3:	result = RES.getString("District"); break;
			default: result = "";
		}
		return result;
	}
	
	/**
	 * Tax types 0 to 3 map to not applicable, sales, rent and miscellaneous, and any other value
	 * gives an empty string.
	 */
	private String getTaxTypeResources(int taxType) {
		String result;
		switch (taxType)
		{
			case 0:	result = RES2.getString("Not_applicable"); break;
			case 1:	result = RES2.getString("Sales"); break;
			case 2:	result = RES2.getString("Rent");break;
			case 3:	result = RES2.getString("Miscellaneous"); break;
			default: result = "";
		}
		return result;
	}

	@Override
	public String getColumnName(int col) {
		String result;
		switch (col)
		{
			case 0: result = RES.getString("colJurisdictionLayerDesc"); break;
			case 1: result = RES.getString("colState"); break;
			case 2: result = RES.getString("colCityCountyDistrict"); break;
			case 3: result = RES.getString("colTaxAuthorityCode"); break;
			case 4: result = RES.getString("colTaxType"); break;
			case 5: result = RES.getString("colOverAmount"); break;
			case 6: result = RES.getString("colPercentage"); break;
			case 7: result = RES.getString("colTaxAmount"); break;
			case 8: result = RES.getString("System_User1"); break;
			case 9: result = RES.getString("colTimestamp"); break;
			default: result=null;
		}
		return result;
	}

	/**
	 * Columns 5 to 7 report ABSDouble and column 9 reports Timestamp, so JTable can pick matching
	 * renderers. Every other column, including out-of-range ones, reports String.
	 */
	public Class<?> getColumnClass(int col) {
		Class columnClass;
		switch (col)
		{
			case 5: columnClass = ABSDouble.class; break;
			case 6: columnClass = ABSDouble.class; break;
			case 7: columnClass = ABSDouble.class; break;
			case 9: columnClass = Timestamp.class; break;
			default: columnClass = String.class; 
		}
		return columnClass;
	}
	
}
