/*
 * Table model that shows one BUInternalCalcInfo per row across 17 columns. These cover the
 * internal processing unit code and name, wash and split percentages, wash and rent cost price
 * list codes, rent factor and percentage, the processing unit's plant, system user, timestamp and
 * invoicing unit. getValueAt wraps every numeric value in ABSDouble with the same arguments and
 * returns null where a related object is missing. getColumnName, getColumnClass and getValueAt
 * must agree on the column order. The buici field holds the row last read by getValueAt or last
 * passed to setValueAt.
 */
package obvatia.models.plant;

import obvatia.bl.plant.BUInternalCalcInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDouble;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public final class BusinessUnitInternalCalcInfoTableModel extends ABSPOTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res"); //$NON-NLS-1$

	private BUInternalCalcInfo buici;

	public BusinessUnitInternalCalcInfoTableModel() {
		super();

	}

	@Override
	public int getColumnCount() {
		// Must match the cases 0 to 16 in getColumnName, getColumnClass and getValueAt.
		return 17;
	}

	@Override
	public String getColumnName(int col) {
		String s;
		switch (col) {
			case 0 :
				s = res.getString("colInternallyProcessedBy");
				break;
			case 1 :
				s = res.getString("colInternalProcessBUName");
				break;
			case 2:
				s = res.getString("colInternalCalcLOGWash");
				break;
			case 3:
				s = res.getString("colInternalCalcResidential");
				break;
			case 4:
				s = res.getString("colInternalCalcCOGWash");
				break;
			case 5:
				s = res.getString("colInternalCalcPriceListWash");
				break;
			case 6:
				s = res.getString("colInternalCalcLOGWashSplit");
				break;
			case 7:
				s = res.getString("colInternalCalcCOGWashSplit");
				break;
			case 8:
				s = res.getString("colInternalCalcPriceListRent");
				break;
			case 9:
				s = res.getString("colInternalCalcPriceFactorRent");
				break;
			case 10:
				s = res.getString("colInternalCalcPercRent");
				break;
			case 11:
				s = res.getString("colPlantCode");//$NON-NLS-1$
			break;
		case 12:
			s = res.getString("colPlantName");//$NON-NLS-1$
			break;
		case 13:
			s = res.getString("System_user");
			break;			
		case 14:
			s = res.getString("Timestamp");
			break;
		case 15:
			s = res.getString("colInvoicedBy");
			break;
		case 16:
			s = res.getString("colInvoiceBUName");
			break;
			default :
				s = null;
		}
		return s;

	}

	public Class getColumnClass(int col) {

		Class c;
		switch (col) {
			case 0 :
				c = String.class;
				break;
			case 1 :
				c = String.class;
				break;
			case 2:
				// The columns declared Double are filled with ABSDouble objects by getValueAt.
				c = Double.class;
				break;
			case 3:
				c = Double.class;
				break;
			case 4:
				c = Double.class;
				break;
			case 5:
				// The price list columns 5 and 8 are text because getValueAt returns the list
				// code.
				c = String.class;
				break;
			case 6:
				c = Double.class;
				break;
			case 7:
				c = Double.class;
				break;
			case 8:
				c = String.class;
				break;
			case 9:
				c = Double.class;
				break;
			case 10:
				c = Double.class;
				break;
			case 11:
			case 12:
				c = String.class;
				break;
			case 13:
				c = String.class;
				break;		
			case 14:
				c = Timestamp.class;
				break;
			case 15:
			case 16:
				c = String.class;
				break;
			default :
				c = null;
		}
		return c;
	}
	/**
	 * Only keeps the given value as the current row object.
	 */
	public void setValueAt(Object value, int row, int col) {
		// The value must be a BUInternalCalcInfo or the cast throws; row and col are ignored, and
		// no change event is fired.
		buici = (BUInternalCalcInfo) value;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		buici = (BUInternalCalcInfo) getObjectAt(rowIndex);
		switch (columnIndex) {
			case 0 :
				// Stays empty when no processing unit is set, like column 1 below.
				if (buici.getInternalProcessingBU() == null) return null;
				return buici.getInternalProcessingBU().getCode();
			case 1 :
				// A missing processing unit is caught here as a NullPointerException rather than
				// checked beforehand.
				try {
					return buici.getInternalProcessingBU().getDescription();
				} catch (NullPointerException npe) {
					return null;
				}
			case 2 :
				// Each percentage and factor uses the same ABSDouble arguments (1, false), so
				// columns 2 to 4, 6, 7, 9 and 10 format alike.
				return new ABSDouble(buici.getWashInternCalcPercentLog(), 1, false);
			case 3 :
				return new ABSDouble(buici.getWashInternCalcPercentRes(), 1, false);
			case 4 :
				return new ABSDouble(buici.getWashInternCalcPercentCog(), 1, false);
			case 5 :
				// A missing wash price list gives an empty cell instead of failing.
				if (buici.getWashCostPriceList() != null) {
					return buici.getWashCostPriceList().getCode();
				} else {
					return null;
				}
			case 6 :
				return new ABSDouble(buici.getSplitInternCalcPercentLog(), 1, false);
			case 7 :
				return new ABSDouble(buici.getSplitInternCalcPercentCog(), 1, false);
			case 8 :
				if (buici.getRentCostPriceList() != null) {
					return buici.getRentCostPriceList().getCode();
				} else {
					return null;
				}
			case 9 :
				return new ABSDouble(buici.getRentPriceFactor(), 1, false);
			case 10 :
				return new ABSDouble(buici.getRentInternalCalcPercentage(), 1, false);
			case 11 : {
				// Both the processing unit and its plant are checked, so a unit without a plant
				// gives empty plant columns.
				if (buici.getInternalProcessingBU() != null && buici.getInternalProcessingBU().getPlant() != null){
					return buici.getInternalProcessingBU().getPlant().getCode();
				} else {
					return null;
				}
				
			}
			case 12 : {
				if (buici.getInternalProcessingBU() != null && buici.getInternalProcessingBU().getPlant() != null){
					return buici.getInternalProcessingBU().getPlant().getName();
				} else {
					return null;
				}
				
			}
			case 13: {
				// The stored user ID is resolved to a name by the app server proxy on each read.
				return ProxyAppServer.getInstance().getSysUserName(buici.getSystemUserID());
			}
			case 14: {
				return buici.getTimestamp();
			}
			case 15: {
				// The invoicing unit is optional; without one, both columns 15 and 16 are empty.
				if (buici.getInvoiceBusinessUnit() != null){
					return buici.getInvoiceBusinessUnit().getCode();
				} else {
					return null;
				}
				
			}
			case 16: {
				if (buici.getInvoiceBusinessUnit() != null){
					return buici.getInvoiceBusinessUnit().getDescription();
				} else {
					return null;
				}
				
			}
			default :
				return null;
		}

	}

}
