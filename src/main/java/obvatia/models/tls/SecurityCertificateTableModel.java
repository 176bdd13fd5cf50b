package obvatia.models.tls;

import obvatia.bl.tls.SecurityCertificate;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.security.cert.X509Certificate;
import java.sql.Timestamp;

/**
 * The type Security certificate table model.
 */
@SuppressWarnings("rawtypes")
public class SecurityCertificateTableModel extends ABSPOTableModel {
	
	/**
	 * Marked transient so it is not serialized with the model; the constructor reloads it, but a
	 * deserialized instance would have it null.
	 */
	private transient ABSResourceBundle res;
	
	/** 
     * Creates an instance of an SecurityCertificateTableModel object
     */
	public SecurityCertificateTableModel () {
		super();
		res = ABSResourceBundle.getBundle("SecurityCertificate_Res");
	}

	/** 
     * Function to get an instance of a value of a SecurityCertificateTableModel object
     * It is used by the table
     *
     * @param row the row in witch the value is found
     * @param col the column in witch the value is found
     * @return Object the object instance has the value
     */
	public Object getValueAt(int row, int col) {
		Object value;
		// Rows must hold SecurityCertificate objects whose certificate is an X509Certificate,
		// otherwise the casts throw ClassCastException.
		SecurityCertificate securityCertificate = (SecurityCertificate) (this.getObjectAt(row));
		X509Certificate cert = (X509Certificate) securityCertificate.getCertificate();
		switch (col) {
		// Column indices here must stay aligned with getColumnName and getColumnClass; all three
		// switches share the same 0 to 6 order.
		case 0: value = cert.getSubjectDN();
				break;
		case 1: value = cert.getSigAlgName();
				break;
		case 2: value = cert.getNotBefore();
				break;
		case 3: value = cert.getNotAfter();
				break;
		case 4: value = cert.getIssuerDN();
				break;
		// Resolves the user id to a display name through the application server on every cell
		// render.
		case 5: value = ProxyAppServer.getInstance().getSysUserName(securityCertificate.getSystemUserID());
				break;
		case 6: value = securityCertificate.getTimestamp();
				break;
		default : value = null;
		}
		return value;
	}

	/** 
     * Function to get number of columns in the table
     *
     * @return int
     */
	public int getColumnCount() {
		// Must match the number of cases handled in getValueAt, getColumnName and getColumnClass.
		return 7;
	}

	/** 
     * Function to get column name based on column number
     *
     * @param col the column number
     * @return String the column name
     */
	public String getColumnName(int col) {
	        // Indices outside 0 to 6 yield an empty header rather than an exception.
	        String tag = "";
	        switch (col) {
		        case 0: tag = res.getString("col_SubjectDN");
		        		break;
		        case 1: tag = res.getString("col_SignatureAlgorithm");
		        		break;
		        case 2: tag = res.getString("col_ValidFrom");
        				break;
		        case 3: tag = res.getString("col_ValidUntil");
				        break;
		        case 4: tag = res.getString("col_Issue");
		        		break;
		        case 5: tag = res.getString("col_SystemUser");
		        		break;
		        case 6: tag = res.getString("col_Timestamp");
		        		break;
	        }
	        return tag;
	}

	/** 
     * Function to get class name of column instance
     *
     * @param col the column number
     * @return <code>Class</code> of an object of column instance in witch the class is returned
     */
	public Class getColumnClass(int col) {
	        // Columns 2 and 3 are declared String although getValueAt returns the certificate's
	        // Date values, so renderers treat them by their toString form.
	        Class tag = null;
	        switch (col) {
		        case 0: tag = String.class;
		        		break;
		        case 1: tag = String.class;
		        		break;
		        case 2: tag = String.class;
		        		break;
		        case 3: tag = String.class;
		        		break;
		        case 4: tag = String.class;
        				break;
		        case 5: tag = String.class;
				        break;
		        case 6: tag = Timestamp.class;
		        		break;
		        default: tag = String.class;
	        }
	        return tag;
	}

}
