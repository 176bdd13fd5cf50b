/*
 * Generic table model for contract child records of type T, showing code, description, system user
 * name and timestamp in four columns. Headers come from a per-instance bundle. Rows reach
 * getValueAtColumn from the base class and are cast to T there.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.contract.ContractChildGeneric;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * The model is built generic
 *
 */
public class ContractChildGenericTableModel<T extends ContractChildGeneric<?, ?>> extends ABSPOChildTableModel {

	/** the models resource bundle */
    protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContractChild_Res");

	/**
     *  @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {
        return 4;
    }

    /**
     *  @see javax.swing.table.TableModel#getColumnName(int)
     */
    public String getColumnName(int columnIndex) {

        switch (columnIndex) {
            case 0 :
                return res.getString("colCode");
            case 1 :
                return res.getString("colDescription");
            case 2 :
                return res.getString("colSystemUser");
            case 3 :
                return res.getString("colTimestamp");
            default :
                // Out-of-range indexes get an empty header, not null.
                return "";
        }
    }

    /**
     *  @see javax.swing.table.TableModel#getColumnClass(int)
     */
    public Class<?> getColumnClass(int columnIndex) {

                // Only the timestamp column has its own class; code, description, user name and
                // any other index are text.
                if (columnIndex == 3) {
                	return Timestamp.class;
                }
                return String.class;
    }

    /**
     *  @see obvatia.swing.table.ABSPOChildTableModel#getValueAtColumn(IPOChild, int)
     */
    @SuppressWarnings("unchecked")
	protected Object getValueAtColumn(IPOChild poChild, int columnIndex) {
        // Unchecked cast that erasure reduces to ContractChildGeneric, so any such child passes
        // here whatever T is.
        T child = (T)poChild;
        switch (columnIndex) {
            case 0 :
                return child.getCode();
            case 1 :
                return child.getDescription();
            case 2 :
                // Converts the stored system user ID to a name through the application server on
                // each call.
                return ProxyAppServer.getInstance().getSysUserName(child.getSystemUserID());
            case 3 :
                return child.getTimestamp();
        }
        return null;
    }

}
