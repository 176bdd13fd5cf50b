/*
 * Child table model listing a customer's contact persons in twenty columns. The constructor reads
 * the database code, three internet module flags and one integer setting once.
 * isColumnSuposeToShow uses these to hide the name-part, web-user and portal columns. A registered
 * constraint rejects two rows with the same contact person number. When the parent set through
 * setParentPresentationObject is a JCustomer, removeRow asks it for a replacement contact person
 * and copies that person's invoice and statement flags onto the matching row.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.CustomerCode;
import obvatia.forms.customer.JCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Timestamp;

public class ContactPersonTableModel extends ABSPOChildTableModel {

    /** locale specific strings */
	private ABSResourceBundle res = ABSResourceBundle.getBundle("ContactPerson_Res");
	
	/**
	 * Only consulted in removeRow, and only when it is a JCustomer; while it is unset, removeRow
	 * just removes the row.
	 */
	private JABSPresentationObject parentPresentationObject;

    /**
     * True when the database code equals the NIX or NIW customer code, ignoring case; it decides
     * whether columns 10 to 15 are shown.
     */
    private boolean isCustomerNIXorNIW;
    /**
     * Together with the next two flags, controls column 18, which shows if any one of the three
     * modules is present.
     */
    private boolean hasLVMINTERNET;
    private boolean hasBKLINTERNET;
    private boolean hasPWBINTERNET;
    
    /**
     * Column 19 is shown only when this setting equals exactly 1.
     */
    private int ssCONTACTPERSONEXTWEBACCESS;

	public ContactPersonTableModel() {
        try {
            // If the database code lookup throws, the exception is handled and the flag keeps its
            // default false, so columns 10 to 15 stay hidden.
            isCustomerNIXorNIW = CustomerCode.NIX.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode()) 
                || CustomerCode.NIW.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode()) 

				;
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		// These values are read only here, so a model built earlier keeps the module state it saw
		// at construction.
		hasLVMINTERNET=ProxyAppServer.getInstance().hasModule(ABSModules.LVMINTERNET);
		hasBKLINTERNET=ProxyAppServer.getInstance().hasModule(ABSModules.BKLINTERNET);
		hasPWBINTERNET=ProxyAppServer.getInstance().hasModule(ABSModules.PWBINTERNET);
		
		ssCONTACTPERSONEXTWEBACCESS = ProxyAppServer.getInstance().getIntegerSettingValue("CONTACTPERSONEXTWEBACCESS");
		
		// Registers the duplicate-number rule with the superclass.
		this.addTableModelConstraint(new MyTableModelConstraint());
	}
	
	/** 
	 * Removes the row and lets the JCustomer compute the replacing
	 * contactperson, if necessary. Its invoice and statement flags are
	 * then copied to the matching contactperson in this model.
	 */
	public void removeRow(int row) {
	    // The person is fetched before super.removeRow, because after removal the index points at
	    // a different row or none.
	    final ContactPerson removeContactPerson = (ContactPerson)this.getObjectAt(row);
	    super.removeRow(row);
	    if (parentPresentationObject instanceof JCustomer) {
	        // The JCustomer receives the removed person and returns a proposed replacement, or
	        // null when none applies.
	        final ContactPerson newProposedContactPerson = ((JCustomer)parentPresentationObject).updateContactPerson(removeContactPerson, true);
	        if (newProposedContactPerson != null) {                   
	            ContactPerson iteratedContactPerson = null;
	            // Searches the remaining rows linearly by contact person number and stops at the
	            // first match.
	            for (int iteratedRow = 0 ; iteratedRow < this.getRowCount() ; iteratedRow++) {	                
	                iteratedContactPerson = (ContactPerson)this.getObjectAt(iteratedRow);
	                if (iteratedContactPerson.getContactPersonNumber() == newProposedContactPerson.getContactPersonNumber()) {
            	        // The flags are only ever set to true here; a flag already set on the row
            	        // is never cleared.
            	        if (newProposedContactPerson.isInvoiceContactPerson()) {
            	            iteratedContactPerson.setInvoiceContactPerson(true);
            	        }
            	        if (newProposedContactPerson.isStatementContactPerson()) {
            	            iteratedContactPerson.setStatementContactPerson(true);
            	        }       
		                try {
			                // Writes the changed person back through the superclass; a failure is
			                // passed to ExceptionHandler instead of ending removeRow.
			                updateObject(iteratedRow, iteratedContactPerson);            
		                } catch (Exception e) {
			                ExceptionHandler.handle(e);
		                }                  
	                    break;
	                }		                 
	            }
	        }	  
	    }		    
	}	
	
    public int getColumnCount() {
		// All twenty columns exist; visibility is decided separately in isColumnSuposeToShow.
		return 20;
	}

	public String getColumnName(int col) {
        // Reloads the bundle if the field is null at this point.
        if (res == null) {
            res = ABSResourceBundle.getBundle("ContactPerson_Res"); 
        }
		switch (col) {
		case 0:
			return res.getString("lblNumber");
		case 1:
			return res.getString("lblName");
		case 2:
			return res.getString("lblPhone");
		case 3:
			return res.getString("lblMobile");
		case 4:
			return res.getString("lblFunction");
		case 5:
			return res.getString("lblFax");
		case 6:
			return res.getString("lblEmail");
		case 7:
			return res.getString("System_user");
		case 8:
			return res.getString("Timestamp");
		case 9:
			return res.getString("lblActive");
		case 10:
			return res.getString("lblSalutation");
		case 11:
			return res.getString("lblFirstName");
		case 12:
			return res.getString("lblMiddleName");
		case 13:
			return res.getString("lblLastName");
		case 14:
			return res.getString("lblSuffix");
		case 15:
			return res.getString("lblTitle");
		case 16:
			return res.getString("colInvoiceContact");			
		case 17:
			return res.getString("colStatementContact");
		case 18:
			return res.getString("colWebUser");
		case 19:
			return res.getString("colExternalWebPortalAccess");
		}
		// Indexes outside 0 to 19 have no header.
		return null;
	}

	/**
	 * Columns not listed, such as 7 (user name) and 18 (web login), are reported as String.
	 */
	public Class<?> getColumnClass(int col) {
		switch (col) {
		case 0:
			return Integer.class;
		case 8:
			return Timestamp.class;
		case 9:
			return Boolean.class;
		case 16:
			return Boolean.class;
		case 17:
			return Boolean.class;
		case 19:
			return Boolean.class;
		}
		return String.class;
	}

	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {
	    // Any NullPointerException, for example from a person without a function in column 4,
	    // turns the cell into null instead of an error.
	    try {
            ContactPerson cp = (ContactPerson)poChild;
            Object value = null;
            switch (col) {
            case 0:
                value = cp.getContactPersonNumber();
                break;
            case 1:
                value = cp.getName();
                break;
            case 2:
                value = cp.getPhone();
                break;
            case 3:
                value = cp.getMobilePhone();
                break;
            case 4:
                value = cp.getContactPersonFunction().getDescription(
                        ABSSettings.getCurrentLanguage());
                break;
            case 5:
                value = cp.getFax();
                break;
            case 6:
                value = cp.getEMail();
                break;
            case 7:
				// Translates the stored system user ID into a user name through the application
				// server.
				value = ProxyAppServer.getInstance().getSysUserName(cp.getSystemUserID());
                break;
            case 8:
                value = cp.getTimestamp();
                break;
            case 9:
                value = cp.isActive(); 	
                break;
            case 10:
                value = cp.getSalutation(); 	
                break;
            case 11:
                value = cp.getFirstName(); 	
                break;
            case 12:
                value = cp.getMiddleName(); 	
                break;
            case 13:
                value = cp.getLastName(); 	
                break;
            case 14:
                value = cp.getSuffix(); 	
                break;
            case 15:
                value = cp.getTitle(); 	
                break;                
            case 16:
                value = cp.isInvoiceContactPerson();
                break;
            case 17:
                value = cp.isStatementContactPerson();
                break;
            case 18:
                // Shows one login name, an empty string, or a localized note, depending on the
                // list size.
                value = getWebUserLoginName(cp);
                break;
            case 19:
                value = cp.isExternalWebPortalAccess();
                break;
            }
            return value;
	    } catch (NullPointerException e) {
	        return null;
	    }
	}
	
	/**
	 * With an empty list the result is "", with one entry it is that name, and with two or more,
	 * for example ["a", "b"], it is the msgMultiple text.
	 */
	private String getWebUserLoginName(ContactPerson cp) {
	    if (cp.getWebUserLoginNameList().isEmpty()) {
	        return "";
	    }
	    
	    if(cp.getWebUserLoginNameList().size() == 1) {
	        return cp.getWebUserLoginNameList().get(0);
	    }
	    return res.getString("msgMultiple");
	}

	/**
	 * Rejects two contactpersons with the same ContactPersonNumber.
	 */
	private class MyTableModelConstraint implements IABSTableModelConstraint {
		/**
		 * Returns true, meaning acceptable, when the numbers differ; for example, persons numbered
		 * 3 and 3 fail the check and getErrorMessage supplies the msgThere_is_another text.
		 */
		public boolean check(Object po1, Object po2) {
			ContactPerson cp1 = (ContactPerson) po1;
			ContactPerson cp2 = (ContactPerson) po2;
			return cp1.getContactPersonNumber() != cp2.getContactPersonNumber();
		}
		public String getErrorMessage() {
			return res.getString("msgThere_is_another");
		}
	}

    /**
     * @param parentPresentationObject The parentPresentationObject to set.
     */
    public void setParentPresentationObject(
            JABSPresentationObject parentPresentationObject) {
        // Set this before rows are removed if the replacement logic in removeRow should run.
        this.parentPresentationObject = parentPresentationObject;
    }


    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
    	// Columns 10 to 15 need NIX/NIW, column 18 needs at least one internet module, and column
    	// 19 needs the setting to be 1. For example, a setting of 0 hides column 19. All other
    	// columns defer to the superclass.
    	if (10 <= columnIndex && columnIndex <= 15){
    		return isCustomerNIXorNIW;
    	} else if (columnIndex == 18) {
			return hasLVMINTERNET || hasBKLINTERNET || hasPWBINTERNET;
		} else if (columnIndex == 19) {
			return ssCONTACTPERSONEXTWEBACCESS == 1;
		}

		return super.isColumnSuposeToShow(columnIndex);
    }
      
}
