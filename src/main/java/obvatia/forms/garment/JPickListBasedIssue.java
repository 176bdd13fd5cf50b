/*
 * Lets the user choose a pick list by number, checks that it may be issued from, and lists the
 * work order line origins of its items. The nested PickListSearchField finds pick lists by number
 * and holds the check pickListCheckOk; JPickList uses the same field. Each action of the field
 * loads the pick list for picking scan, checks it and makes it current, and mapObjectToScreen then
 * fills the header and loads the line origins into the table. A pick list that fails the check is
 * cleared from the field and leaves the table empty.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PickList;
import obvatia.bl.garment.PickListLineOrigin;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSExclusiveSearchField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Issue based on a pick list: the work order lines the items of a pick list were picked for are
 * listed (PickListLineOriginTable) and issued one work order at a time.
 */
public class JPickListBasedIssue extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/** Purposes of pickListCheckOk. */
	public static final int CHECK_FOR_ISSUE = 1;
	/**
	 * Inquiry only checks the stock room's business unit, not the status.
	 */
	public static final int CHECK_FOR_INQUIRY = 2;

	/** The pick list whose items are issued. */
	PickListSearchField srfPickList;
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtStatus;
	private JABSRedisplayField txtStockRoom;
	private PickListLineOriginTable originTable;

	public JPickListBasedIssue(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	/** Search field of the pick lists, by number. */
	public static class PickListSearchField extends JABSExclusiveSearchField<PickList> {

		private static final long serialVersionUID = 1L;
		/**
		 * Loaded once for each field; transient, so it is not serialized.
		 */
		private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("PickList_Res");

		public PickListSearchField(DTODialogInfo dialogInfo) {
			super(dialogInfo);
			setTitle(res.getString("pickListNumber"));
			setFaddingLabelText(getTitle());
		}

		@Override
		protected SelectionCriteria getSelectionCriteriaForPO(String code) {
			SelectionCriteria sc = createSelectionCriteriaFromFilters();
			// Long.valueOf needs a digit string, which is what validateCode accepts; for example,
			// the code "0042" searches for number 42.
			sc.addCondition("picklistNumber", SelectionCriteria.EQUAL, Long.valueOf(code), SelectionCriteria.AND);
			return sc;
		}

		@Override
		protected boolean validateCode(String code) {
			// The empty check is needed because allMatch is true on an empty string. Codes such as
			// "12a" or "-5" are rejected.
			return !code.isEmpty() && code.chars().allMatch(Character::isDigit);
		}

		@Override
		protected String getSearchCode(PickList pickList) {
			return String.valueOf(pickList.getPicklistNumber());
		}

		@Override
		public void setPersistentObject(PersistentObject object) {
			// Stores the object directly and shows its number and status description, both null
			// when there is no pick list or no status.
			this.po = object;
			PickList pickList = (PickList) object;
			setDisplayedCode(pickList == null ? null : String.valueOf(pickList.getPicklistNumber()));
			setDisplayedDescription(pickList == null || pickList.getStatus() == null ? null : pickList.getStatus().getDescription());
			((ABSSearchControlEditor) editor).setItemFocusLost();
		}

		@Override
		public String getPropertyNameForListIndex(int selectionCriteriaRow) {
			// Every row of the selection criteria maps to the pick list number.
			return "picklistNumber";
		}

		/**
		 * Whether a pick list may be used: it must be of a stock room of the current business unit
		 * and, to issue from it (CHECK_FOR_ISSUE), neither completed (60) nor cancelled (90). The
		 * user is told when it may not.
		 */
		public boolean pickListCheckOk(PickList pickList, int purpose) {
			// A null pick list fails without any message.
			if (pickList == null) {
				return false;
			}
			// Checked only when both the stock room and its managing business unit are set;
			// otherwise the pick list passes this step.
			if (pickList.getProcessingStockroom() != null && pickList.getProcessingStockroom().getManagedByBU() != null
					&& pickList.getProcessingStockroom().getManagedByBU().getID() != ABSSettings.getCurrentBusinessUnit().getID()) {
				JOptionPane.showMessageDialog(this, res.getString("msgStockRoom_should_be"), res.getString("msgError1"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
			String status = pickList.getStatus() == null ? "" : pickList.getStatus().getCode();
			// Status is compared by code. A pick list without a status gets "" and passes, as does
			// any status other than 60 and 90.
			if (purpose == CHECK_FOR_ISSUE && ("60".equals(status) || "90".equals(status))) {
				JOptionPane.showMessageDialog(this, res.getString("msgStatus_should_be"), res.getString("msgError1"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
			return true;
		}
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("PickList_Res");
		srfPickList = new PickListSearchField(getDialogInfo());
		srfPickList.addActionListener(e -> pickListSelected());
		txtStatus = new JABSRedisplayField();
		txtStockRoom = new JABSRedisplayField();
		originTable = new PickListLineOriginTable(this);
		originTable.setFromPickListBasedIssue(true);
		ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
		header.addComponent(new JLabel(res.getString("pickListNumber")), 1, 1);
		header.addComponent(srfPickList, 1, 2);
		header.addComponent(new JLabel(res.getString("lblStatus")), 1, 3);
		header.addComponent(txtStatus, 1, 4);
		header.addComponent(new JLabel(res.getString("stockType_Text")), 2, 1);
		header.addComponent(txtStockRoom, 2, 2);
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(originTable, BorderLayout.CENTER);
	}

	/** Loads the chosen pick list when it may be issued from. */
	private void pickListSelected() {
		PickList chosen = (PickList) srfPickList.getPersistentObject();
		if (chosen == null) {
			// An empty search field clears the table but leaves the header of the previous pick
			// list.
			originTable.populate(new ArrayList<>());
			return;
		}
		try {
			// Loaded again for picking scan (second argument true), and the server's copy is what
			// gets checked, not the search result.
			PickList pickList = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getPickListForPickingScan(chosen.getID(), true);
			if (!srfPickList.pickListCheckOk(pickList, CHECK_FOR_ISSUE)) {
				// A rejected pick list is removed from the field and the table is emptied, while
				// the current object stays unchanged.
				srfPickList.clearField();
				originTable.populate(new ArrayList<>());
				return;
			}
			setCurrentObject(pickList);
		} catch (Exception ex) {
			// On failure the error is reported and the current pick list is kept.
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		PickList pickList = (PickList) po;
		txtStatus.setText(pickList.getStatus() == null ? "" : pickList.getStatus().getCode(),
				pickList.getStatus() == null ? "" : pickList.getStatus().getDescription());
		txtStockRoom.setText(pickList.getProcessingStockroom() == null ? "" : pickList.getProcessingStockroom().getCode(),
				pickList.getProcessingStockroom() == null ? "" : pickList.getProcessingStockroom().getName());
		try {
			// Line origins are fetched each time a pick list is shown, and a null result becomes
			// an empty list so the table always gets a list. If the fetch fails, the header
			// already shows the new pick list while the table keeps its old rows.
			List<PickListLineOrigin> origins = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getAllPLLOriginForPickList(pickList.getID());
			originTable.populate(origins == null ? new ArrayList<>() : origins);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
