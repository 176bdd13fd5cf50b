package obvatia.forms.garment.wostatuscontrolcomponents;

import obvatia.bl.garment.PickList;
import obvatia.bl.garment.WorkOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * Makes the garment pick lists of the selected open work orders and prints them. A pick list
 * already made for a work order is printed again instead.
 * <ul>
 * <li>poolPickList: the pick lists of pool work orders (the pool report);</li>
 * <li>exportPickList: the pick lists are exported to the picking system as well;</li>
 * <li>activePaySlipsOnly: the export holds only active pay slips.</li>
 * </ul>
 */
public class WOSCGarmentPicklistButton extends WOSCFunctionButton {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");
	private final boolean poolPickList;
	private final boolean exportPickList;
	private final boolean activePaySlipsOnly;
	private final int tabNo;

	public WOSCGarmentPicklistButton(JABSTablePanel parentTablePanel, boolean poolPickList, boolean exportPickList, boolean activePaySlipsOnly,
			int tabNo) {
		this.parentTablePanel = parentTablePanel;
		this.poolPickList = poolPickList;
		this.exportPickList = exportPickList;
		this.activePaySlipsOnly = activePaySlipsOnly;
		this.tabNo = tabNo;
		configureButton();
	}

	@Override
	protected void configureButton() {
		AbstractAction pickList = new AbstractAction("garmentPickList") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				actionPickList();
			}
		};
		WorkOrderStatusControlUtils.configureButton(this, res.getString("msgPickList"), pickList, KeyEvent.VK_F10);
	}

	/** Shows the text of the pick list on the button. */
	public void setTextOnPickList() {
		setText(res.getString("msgPickList"));
		setToolTipText(res.getString("msgPickList"));
		setABSText();
	}

	private void actionPickList() {
		List<WorkOrder> selected = new ArrayList<>();
		for (WorkOrder wo : getSelectedWorkOrderList()) {
			if (WorkOrderStatusControlUtils.isOpen(wo)) {
				selected.add(wo);
			}
		}
		// If nothing open is selected, there is no server call, no report and no refresh.
		if (selected.isEmpty()) {
			return;
		}
		// The finally block restores the cursor even when a step fails.
		parentTablePanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// Only work orders whose pick list was not printed get new pick lists. Those already
			// printed keep their lists and are printed again below.
			List<WorkOrder> withoutPickList = new ArrayList<>();
			for (WorkOrder wo : selected) {
				if (!wo.isPickListPrinted()) {
					withoutPickList.add(wo);
				}
			}
			if (!withoutPickList.isEmpty()) {
				ProxyAppServer.getInstance().getStockRoomMgr(parentTablePanel.getDialogInfo()).processWOForPickList(withoutPickList);
			}
			List<Long> pickListIds = new ArrayList<>();
			for (WorkOrder wo : selected) {
				// Pick lists are read for every selected open work order, including those that
				// already had one, so those lists are reprinted.
				List<PickList> pickLists = ProxyAppServer.getInstance().getGarmentMgr(parentTablePanel.getDialogInfo()).getPickListsForWorkOrder(wo.getID());
				if (pickLists != null) {
					for (PickList pl : pickLists) {
						// A pick list shared by several work orders is listed once, so it is
						// printed, marked and exported once.
						if (!pickListIds.contains(pl.getID())) {
							pickListIds.add(pl.getID());
						}
					}
				}
			}
			// Printing comes before marking. If printing throws, no pick list is marked as printed
			// and nothing is exported.
			WorkOrderStatusControlUtils.printReport(parentTablePanel.getDialogInfo(), poolPickList ? "PoolPickList.rpt" : "GarmentPickList.rpt", pickListIds);
			for (Long id : pickListIds) {
				ProxyAppServer.getInstance().getGarmentMgr(parentTablePanel.getDialogInfo()).updatePickListPrinted(id, true, true);
			}
			// An empty ID list is not exported.
			if (exportPickList && !pickListIds.isEmpty()) {
				long[] ids = pickListIds.stream().mapToLong(Long::longValue).toArray();
				ProxyAppServer.getInstance().getGarmentMgr(parentTablePanel.getDialogInfo()).exportGarmentPickList(ids, activePaySlipsOnly);
			}
			// The grid is reloaded only after every step succeeded.
			parentTablePanel.actionRefreshGrid();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		} finally {
			parentTablePanel.setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Enabled for open work orders of the kind the button makes pick lists for: garment or sales
	 * orders (work order type option 0) or pool orders (option 1); never on tab 6.
	 */
	public void refreshButton(int retrieveDataOption, int tabNo, int workOrderType) {
		// The pool button accepts only work order type option 1 and the other button only option
		// 0. Any other option disables both.
		boolean kindMatches = poolPickList ? workOrderType == 1 : workOrderType == 0;
		boolean enabled = parentTablePanel.getAccessLevel() == 0 && tabNo != 6 && kindMatches && parentTablePanel.getTable().getSelectedRowCount() > 0;
		if (enabled) {
			for (WorkOrder wo : getSelectedWorkOrderList()) {
				// Every selected work order must be open and of the current business unit; a
				// single failure disables the button.
				enabled &= WorkOrderStatusControlUtils.isOpen(wo) && WorkOrderStatusControlUtils.isOfCurrentBusinessUnit(retrieveDataOption, wo);
			}
		}
		setEnabled(enabled);
	}

	/** The tab of the status control that the button is on. */
	public int getTabNo() {
		return tabNo;
	}
}
