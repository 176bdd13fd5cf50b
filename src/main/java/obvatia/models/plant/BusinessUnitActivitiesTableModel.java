/*
 * Child-table model that lists business unit activities in seven columns: code, description in the
 * current language, invoicing unit description and code, internal processing unit, and service
 * employee number and name. Module flags are read from the app server when the model is built.
 * Through isColumnSuposeToShow, they decide whether the internal-calculation column and the two
 * employee columns appear. getValueAtColumn keeps the row it last read in the bua field.
 */
package obvatia.models.plant;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.plant.BusinessUnitActivities;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public final class BusinessUnitActivitiesTableModel extends ABSPOChildTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res"); //$NON-NLS-1$

	private BusinessUnitActivities bua;
	
	/**
	 * These flags are read once, at construction, so an existing model keeps the module set it saw
	 * then.
	 */
	private boolean hasInternalCalc= ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);
	boolean hasContactManager = ProxyAppServer.getInstance().hasModule(ABSModules.CONTACTMANAGER);
	boolean hasLVMInternet = ProxyAppServer.getInstance().hasModule(ABSModules.LVMINTERNET);
	boolean hasBKLInternet = ProxyAppServer.getInstance().hasModule(ABSModules.BKLINTERNET);
	boolean hasPWBInternet = ProxyAppServer.getInstance().hasModule(ABSModules.PWBINTERNET);

	public BusinessUnitActivitiesTableModel() {
		super();
	}

	@Override
	public int getColumnCount() {
		return 7;
	}

	@Override
	public String getColumnName(int col) {
		String s;
		switch (col) {
			case 0 :
				s = res.getString("Code");
				break;
			case 1 :
				s = res.getString("Description");
				break;
			case 2:
				s = res.getString("colInvoiced_By_Business");
				break;
			case 3:
				s = res.getString("Business_Unit_Code");
				break;
			case 4:
				s = res.getString("colInternalProcessingBU");
				break;
			case 5:
				s= res.getString("colEmployeeNumber");
			break;
			case 6:
				s = res.getString("colEmployeeName");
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
				c = String.class;
				break;
			case 3:
				c = String.class;
				break;
			case 4:
				c = String.class;	
				break;
			case 5:
				c = Long.class;
				break;
			case 6:
				c = String.class;
				break;
			default :
				c = null;
		}
		return c;
	}

	public Object getValueAtColumn(IPOChild poChild, int col) {

		bua = (BusinessUnitActivities) poChild;

		switch (col) {
			case 0 :
				return bua.getCode();
			case 1 :
				try {
					// A missing description for the current language gives an empty cell through
					// the caught NullPointerException.
					return bua.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
				} catch (NullPointerException npe) {
					return null;
				}
			case 2:
				// The invoicing unit is read without a null check, so each activity shown needs
				// one.
				return bua.getInvoicedbyBussinesUnit().getDescription();
			case 3:
				return bua.getInvoicedbyBussinesUnit().getCode();

			case 4:
				// A null or empty list gives an empty cell, and one entry gives that entry's
				// processing unit code. More than one gives the localized "multiple" text; for
				// example, two entries show res "multiple".
				if (bua.getInternalBUActivities() == null || bua.getInternalBUActivities().isEmpty()){
					return null;
				} else if (bua.getInternalBUActivities().size() == 1){
					return bua.getInternalBUActivities().get(0).getInternalProcessingBU().getCode();

				} else if (bua.getInternalBUActivities().size() > 1){
					return res.getString("multiple");
				}
				break;
			case 5:
				// The employee number is boxed as Long to match getColumnClass, and no employee
				// gives null.
				return bua.getServiceEmployee() != null ? Long.valueOf(bua.getServiceEmployee().getEmployeeNumber()) : null;
							
			case 6:	
				return bua.getServiceEmployee() != null ? bua.getServiceEmployee().getName() : null;
		
			default:
				return null;
		}
		return bua.getServiceEmployee() != null ? Long.valueOf(bua.getServiceEmployee().getEmployeeNumber()) : null;
	}
	@Override
	public boolean isColumnSuposeToShow(int col){
		if (col==4){
			return hasInternalCalc;
		} else if (col==5 || col==6){
			// The employee columns need the contact manager module plus at least one of the three
			// internet modules; every column other than 4, 5 and 6 is shown.
			return (hasContactManager && ( hasLVMInternet || hasBKLInternet || hasPWBInternet)) ;
		}
		return true;
	}
}
