/*
 * Shows the business units attached to an invoice job in nine columns, reading each row's
 * InvoiceJobBusinessUnit together with its business unit and plant. The constructor registers a
 * constraint that compares two rows by business unit. Column labels come from a resource bundle,
 * and getColumnProperty maps each column index to a property name in the same order that
 * getValueAtColumn reads values.
 */
package obvatia.models.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.billing.InvoiceJobBusinessUnit;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class InvoiceJobBusinessUnitTableModel extends ABSPOChildTableModel {

	public InvoiceJobBusinessUnitTableModel() {
		addTableModelConstraint(new MyTableModelConstraint());
	}

	/**
	 * Field initializers run before the constructor body; getColumnName still guards against res
	 * being null.
	 */
	private ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceJob_Res");

	private class MyTableModelConstraint implements IABSTableModelConstraint {
		/**
		 * Returns false only when both rows hold equal business units (compared with equals), so
		 * two rows for one unit fail the check and getErrorMessage supplies the text.
		 */
		public boolean check(Object po1, Object po2) {
		    InvoiceJobBusinessUnit iJobBU1 =
			(InvoiceJobBusinessUnit) po1;

		    InvoiceJobBusinessUnit iJobBU2 =
			(InvoiceJobBusinessUnit) po2;

		    return !iJobBU1.getBusinessUnit().equals(iJobBU2.getBusinessUnit());
		}

		public String getErrorMessage() {
		    return res.getString("msgThere_is_another");
		}
	    }

	public int getColumnCount() {
		return 9;
	}

	/**
	 * Columns 3 and 4 are Boolean and column 6 is a Timestamp; any index outside 0–8 falls back to
	 * String.
	 */
	public Class getColumnClass(int col) {
	    switch (col) {
	    case 0: return String.class;
	    case 1: return String.class;
	    case 2: return String.class;
	    case 3: return Boolean.class;
	    case 4: return Boolean.class;
	    case 5: return String.class;
	    case 6: return Timestamp.class;
	    case 7: return String.class;
	    case 8: return String.class;
	    }

	    return String.class;
	}

	public String getColumnName(int col) {
		// When res is null at call time, a different bundle is loaded and kept in res for later
		// calls.
		if (res == null)
			res = ABSResourceBundle.getBundle("WearerFunction_Res");

	    switch (col) {
		    case 0:return res.getString("colCode");
		    case 1:return res.getString("colDescription");
		    case 2: return res.getString("colEmail");
		    case 3: return res.getString("colSimulationRun");
		    case 4: return res.getString("colGenerationRun");
		    case 5: return res.getString("colSystemUser");
		    case 6: return res.getString("colTimestamp");
		    case 7: return res.getString("colPlantCode");
		    case 8: return res.getString("colPlantDescription");
	    }

	    return null;
	}

	public String getColumnProperty(int col) {
	    switch (col) {
		    case 0: return "buCode";
		    case 1: return "buDescription";
		    case 2: return "emailAddress";
		    case 3: return "simulationRun";
		    case 4: return "generationRun";
		    case 5: return "systemUser";
		    case 6: return "timestamp";
		    case 7: return "plantCode";
		    case 8: return "plantDescription";
	    }

	    return null;
	}
	
	/**
	 * A row with no business unit, or a unit with no plant, throws NullPointerException; it is
	 * caught so the cell shows null instead of failing. Indexes outside 0–8 also give null.
	 */
	protected Object getValueAtColumn(IPOChild poChild, int col) {
	    try {
		    InvoiceJobBusinessUnit iJobBU = (InvoiceJobBusinessUnit) poChild;
		    switch (col) {
			    case 0:return  iJobBU.getBusinessUnit().getCode();
			    case 1:return  iJobBU.getBusinessUnit().getDescription();
			    case 2:return iJobBU.getEmailAddress();
			    case 3:return iJobBU.isSimulationRun();
			    case 4:return iJobBU.isGenerationRun();
			    case 5: return iJobBU.getSystemUserID();
			    case 6:return iJobBU.getTimestamp();
			    case 7:return iJobBU.getBusinessUnit().getPlant().getCode();
			    case 8:return iJobBU.getBusinessUnit().getPlant().getName();
		    }
	    } catch (NullPointerException npe) {
		    return null;
	    }

	    return null;
	}
}
