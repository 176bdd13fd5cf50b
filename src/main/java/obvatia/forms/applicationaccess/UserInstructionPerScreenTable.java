/*
 * Child grid of the screens on which a user instruction is shown, embedded in that instruction's
 * form. The customerSpecific flag decides whether the parent is read as a CustomerUserInstruction
 * or a GeneralUserInstruction, and it is also passed to the AvailablePredefinedScreens add dialog.
 * A refresh fills the grid from the parent's getAllScreens, and deletions remove the
 * UserInstructionPerScreen record on the server. The inner model renders each row as screen
 * description, system user name and timestamp. The print header is labeled after the parent's
 * class.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.CustomerUserInstruction;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.GeneralUserInstruction;
import obvatia.bl.applicationaccess.IUserInstruction;
import obvatia.bl.applicationaccess.UserInstructionPerScreen;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Lists the screens at which a user instruction is shown.
 */
public abstract class UserInstructionPerScreenTable extends JABSTablePanel {

	/**
	 * Fixed at construction, and decides both the parent cast in actionRefreshGrid and the screens
	 * offered by the add dialog.
	 */
	private boolean customerSpecific;
	/**
	 * Being transient, it is not serialized; getColumnName reloads it whenever it finds it null.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerUserInstruction_Res");

	public UserInstructionPerScreenTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
		// Without the flag, the table treats its parent as a general, non-customer instruction.
		this(dialogInfo, parentDataEntryForm, false);
	}

	public UserInstructionPerScreenTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm,
		boolean customerSpecific) {
		super(dialogInfo, false, 101);
		setTitle(res.getString("lblShow_At"));
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setDelFromDatabase(true);
		setParentPresentationObject(parentDataEntryForm);
		this.customerSpecific = customerSpecific;
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new AvailablePredefinedScreens(getDialogInfo(), getAccessLevel(), this, customerSpecific);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericDelete(id, UserInstructionPerScreen.class);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new UserInstructionPerScreenTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 200));
		return tcm;
	}

	@Override
	public Collection getCollection(SelectionCriteria conditions) throws Exception {
		return Collections.emptyList();
	}

	@Override
	public void actionRefreshGrid() {
		if (!actionsBeforeRefresh())
			return;
		// With no parent, nothing is populated, but the after-refresh hook still runs.
		if (getParentObject() != null) {
			// The flag must match the parent's real type, or the cast throws ClassCastException.
			if (customerSpecific) {
				populate(((CustomerUserInstruction) getParentObject()).getAllScreens());
			} else {
				populate(((GeneralUserInstruction) getParentObject()).getAllScreens());
			}
		}
		actionsAfterRefresh();
	}

	public void populate(List data) {
		ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
		poChildTM.populate(data);
	}

	/**
	 * Header rows used when printing the grid.
	 * 
	 * @return ArrayList<ABSPrintGridHeaderRow>
	 */
	@Override
	public ArrayList<ABSPrintGridHeaderRow> getHeaderForPrint() {
		ArrayList<ABSPrintGridHeaderRow> header = new ArrayList<ABSPrintGridHeaderRow>();
		IUserInstruction obj = (IUserInstruction) getParentObject();
		// The label key is "lbl" plus the parent's simple class name; a CustomerUserInstruction
		// parent looks up "lblCustomerUserInstruction". The parent must be non-null here.
		String s = "lbl".concat(obj.getClass().getSimpleName());
		header.add(new ABSPrintGridHeaderRow(res.getString(s), obj.getHeaderForPrint()));
		return header;
	}

	public class UserInstructionPerScreenTableModel extends ABSPOChildTableModel {

		@Override
		public int getColumnCount() {
			// Three columns, matching the three cases in getColumnName, getColumnClass and
			// getValueAtColumn; any other index yields null in each.
			return 3;
		}

		@Override
		public String getColumnName(int col) {
			if (UserInstructionPerScreenTable.this.res == null) {
				UserInstructionPerScreenTable.this.res = ABSResourceBundle.getBundle("CustomerUserInstruction_Res");
			}
			String string;
			switch (col) {
				case 0:
					string = UserInstructionPerScreenTable.this.res.getString("Screen");
					break;

				case 1:
					string = UserInstructionPerScreenTable.this.res.getString("System_User");
					break;

				case 2:
					string = UserInstructionPerScreenTable.this.res.getString("Timestamp");
					break;

				default:
					string = null;
					break;
			}
			return string;
		}

		@Override
		public Class<?> getColumnClass(int col) {
			Class c;
			switch (col) {
				case 0:
					c = String.class;
					break;

				case 1:
					c = String.class;
					break;

				case 2:
					// Declaring Timestamp lets the table pick its date renderer, since Timestamp
					// extends Date.
					c = Timestamp.class;
					break;

				default:
					c = null;
					break;
			}
			return c;
		}

		@Override
		protected Object getValueAtColumn(IPOChild poChild, int col) {
			Object dialogDescription;
			UserInstructionPerScreen uips = (UserInstructionPerScreen) poChild;
			switch (col) {
				case 0:
					dialogDescription = ABSSettings.getDialogDescription(uips.getDialog());
					break;

				case 1:
					// The user name is resolved through ProxyAppServer every time this cell value
					// is requested.
					dialogDescription = ProxyAppServer.getInstance().getSysUserName(uips.getSystemUserID());
					break;

				case 2:
					dialogDescription = uips.getTimestamp();
					break;

				default:
					dialogDescription = null;
					break;
			}

			return dialogDescription;
		}
	}
}
