/*
 * Shows communication method records in a table form, loading them through the customer manager of
 * the app server proxy with selection criteria and deleting them by id. The inner table model
 * turns each CommunicationMethod row into five cells: code, description in the current language,
 * default flag, system user name and timestamp. The column model gives a view column to only the
 * first three model columns. Editing goes through the inner dialog, which shares the table's
 * model, builds a JCommunicationMethod presentation object, reloads the table after a successful
 * save and reselects the row that was selected before.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CommunicationMethod;
import obvatia.forms.POCodeMLDescriptionTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;
import obvatia.util.StringAsNumber;

import java.awt.Frame;
import java.sql.Timestamp;
import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class CommunicationMethodTable extends POCodeMLDescriptionTable {

	private ABSResourceBundle res;

	public CommunicationMethodTable(DTODialogInfo _dti, Frame _parent) {
		// The title is set from the resource bundle right after the superclass constructor
		// returns.
		super(_dti, "");
		res = ABSResourceBundle.getBundle("CommunicationMethod_Res");
		setTitle(res.getString("titleCommunication_methods"));
	}

	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// Passing the table's own model lets the dialog work on the rows this table shows.
		return new CommunicationMethodDialog(getDialogInfo(), getAccessLevel(), super.tableModel);
	}

	public void deleteRecord(long _id) throws Exception {//Communication_method record
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(_id, CommunicationMethod.class);
	}

	public Collection getCollection(SelectionCriteria _sc) throws Exception {
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(_sc, CommunicationMethod.class);
	}

	protected TableColumnModel initTableColumnModel() {
		DefaultTableColumnModel tcm = new DefaultTableColumnModel();
		// Each TableColumn takes a model index and a width, so model columns 0, 1 and 2 get widths
		// 100, 400 and 75 and columns 3 and 4 have no view column.
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 400));
		tcm.addColumn(new TableColumn(2, 75));
		return tcm;
	}

	protected IABSTableModel initTableModel() {
		return new CommunicationMethodTableModel();
	}

	public class CommunicationMethodTableModel extends ABSPOTableModel {

		public int getColumnCount() {
			return 5;
		}

		public String getColumnName(int column) {
			String ret = null;
			// res is assigned only after the superclass constructor returns, so a call made before
			// then finds it null and loads the bundle here.
			if (res == null) {
				res = ABSResourceBundle.getBundle("CommunicationMethod_Res");
			}

			switch (column) {
				case 0:
					ret = res.getString("lblCode_Text");
					break;
				case 1:
					ret = res.getString("lblDescription_Text");
					break;
				case 2:
					ret = res.getString("lblDefault_Text");
					break;
				case 3:
					ret = res.getString("System_user");
					break;
				case 4:
					ret = res.getString("Timestamp");
					break;
			}
			// Any column outside 0 to 4 gets a null header.
			return ret;
		}

		public Class getColumnClass(int col) {
			Class ret = null;
			switch (col) {
				case 0:
					// The code column is declared as StringAsNumber to match the wrapper
					// getValueAt builds around the code.
					ret = StringAsNumber.class;
					break;
				case 1:
					ret = String.class;
					break;
				case 2:
					ret = Boolean.class;
					break;
				case 3:
					ret = String.class;
					break;
				case 4:
					ret = Timestamp.class;
					break;
			}
			return ret;
		}

		public Object getValueAt(int row, int col) {
			CommunicationMethod cm = (CommunicationMethod) getObjectAt(row);
			// A row with no object gives null in every column.
			if (cm == null) {
				return null;
			}
			switch (col) {
				case 0:
					return new StringAsNumber(cm.getCode());
				case 1:
					// If there is no description for the current language, the
					// NullPointerException is caught and the cell stays empty instead of failing
					// the render.
					try {
						return cm.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
					} catch (NullPointerException npe) {
						return null;
					}
				case 2:
					// The boolean is autoboxed, which matches the Boolean class declared for
					// column 2.
					return cm.isDefault();
				case 3:
					// The user name is fetched through the proxy each time this cell is read.
					return ProxyAppServer.getInstance().getSysUserName(cm.getSystemUserID());
				case 4:
					return cm.getTimestamp();
				default:
					return null;
			}
		}
	}

	public class CommunicationMethodDialog extends JDataEntryDialog {

		/**
		 * This field hides the outer table's res; it loads the same bundle.
		 */
		private ABSResourceBundle res;

		public CommunicationMethodDialog(DTODialogInfo _dti, int _cl, IABSTableModel _parent) throws Exception {
			super(_dti, _cl, _parent);
			res = ABSResourceBundle.getBundle("CommunicationMethod_Res");

			setTitleForm(res.getString("titleCommunication_method"));
		}

		protected JABSPresentationObject createPresentationObject() {
			return new JCommunicationMethod(getDialogInfo());
		}

		public boolean saveCurrentRecord() {
			// The selection is read before the save so it can be restored after populate reloads
			// the rows.
			int selRow = table.getSelectedRow();
			boolean ret = super.saveCurrentRecord();
			if (ret)
				tablePanel.populate();
			// If no row was selected, selRow is -1 and there is no selection to restore.
			if (selRow >= 0)
				table.setRowSelectionInterval(selRow, selRow);
			return ret;
		}
	}

}
