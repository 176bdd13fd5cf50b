/*
 * Backs the issue button on the work-order status control screens. Pressing it or F12 collects the
 * selected work orders, keeps those the parent table accepts, and hands them to the shared
 * WorkOrderIssuer as one batch. The static calculateEnable decides whether the button may be
 * enabled for a list of orders. It first runs local checks on each order and then asks the
 * server's delivery manager whether any of them is being processed at another workstation. Row
 * lookups and validation go through the parent table panel, which is cast to
 * WorkOrdersStatusControlTable or WorkOrdersPerProductTable.
 */
package obvatia.forms.garment.wostatuscontrolcomponents;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrder;
import obvatia.forms.garment.JWorkOrderStatusControl;
import obvatia.forms.garment.WorkOrderIssuer;
import obvatia.forms.garment.WorkOrdersPerProductTable;
import obvatia.forms.garment.WorkOrdersStatusControlTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractAction;

public class WOSCIssueButton extends WOSCFunctionButton{

    /**
     * Shared issuer that does the actual issuing; it is kept transient, so it is not part of the
     * button's serialized state.
     */
    private transient WorkOrderIssuer workOrderIssuer;

    public WOSCIssueButton(JABSTablePanel parentTablePanel, WorkOrderIssuer workOrderIssuer) {
        // The parent panel is assigned here, before configureButton runs, because the installed
        // action and getCurrentWorkOrder both read it.
        this.parentTablePanel = parentTablePanel;
        this.workOrderIssuer = workOrderIssuer;
        configureButton();
    }

    @Override
    protected void configureButton() {
        ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");

        AbstractAction issue = new AbstractAction("issue") {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionIssue();
            }
        };

        // Binds the localized btnIssue text, the issue action and the F12 key to this button
        // through the shared configuration helper.
        WorkOrderStatusControlUtils.configureButton(this, res.getString("btnIssue"), issue, KeyEvent.VK_F12);
    }

    private void actionIssue() {
        // The stopped flag is reset on every press, so a stop set during an earlier run does not
        // carry over into this one.
        workOrderIssuer.setIssueStopped(false);
        ArrayList<WorkOrder> selectedWO = getSelectedWorkOrderList();
        ArrayList<WorkOrder> workOrdersToIssue = new ArrayList<>();

        // Each selected order is checked by the parent table's own isValid. Orders that fail are
        // dropped without any message.
        for (WorkOrder wo : selectedWO) {
            boolean isValid = wo != null && parentTablePanel instanceof WorkOrdersStatusControlTable ?
                    ((WorkOrdersStatusControlTable) parentTablePanel).isValid(wo) : ((WorkOrdersPerProductTable) parentTablePanel).isValid(wo);

            if (parentTablePanel instanceof WorkOrdersPerProductTable) {
                WorkOrdersPerProductTable parentTablePanel = (WorkOrdersPerProductTable) this.parentTablePanel;
            }
            if (isValid) workOrdersToIssue.add(wo);
        }

        // If no order passes, the issuer is not called at all.
        if (workOrdersToIssue.isEmpty()) return;
        workOrderIssuer.issueAllWorkOrders(workOrdersToIssue);
    }

    /**
     * Returns false as soon as any order fails shouldEnable, without contacting the server.
     * Otherwise all order IDs go to the server in a single call. If that call throws, the error is
     * only logged and the flag stays false, so the method returns true. An empty list passes the
     * local check and is sent as an empty ID list.
     */
    public static boolean calculateEnable(DTODialogInfo dialogInfo, int retrieveDataOption, List<WorkOrder> woList) {
        boolean notEnabled = woList.parallelStream().anyMatch(wo -> !shouldEnable(retrieveDataOption, wo));
        if (notEnabled) return false;
        List<Long> woIDList = woList.parallelStream().map(WorkOrder::getID).collect(Collectors.toList());
        boolean existWOProcessedByOtherWorkstation = false;
        try {
            existWOProcessedByOtherWorkstation = ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo)
                    .existWOProcessedByOtherWorkstation(woIDList);
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, "Fail to to get Workorder.InProcessAtWorkstation");
        }
        return !existWOProcessedByOtherWorkstation;
    }

    /**
     * An order passes when it is non-null and its status code is neither "30" nor "40", compared
     * ignoring case. In current-business-unit mode, its processing stock room must also be absent,
     * unmanaged, or managed by the current business unit. Origin 9 with subtype 1 is rejected, as
     * is origin 6 when blocked; origin 6 not blocked passes.
     */
    private static boolean shouldEnable(int retrieveDataOption, WorkOrder wo) {
        return wo != null
                && !"30".equalsIgnoreCase(wo.getStatus().getCode())
                && !"40".equalsIgnoreCase(wo.getStatus().getCode())
                && (retrieveDataOption != JWorkOrderStatusControl.RETRIEVE_CURRENT_BU
                      || wo.getProcessingStockRoom() == null
                      || wo.getProcessingStockRoom().getManagedByBU() == null
                      || wo.getProcessingStockRoom().getManagedByBU().getID() == ABSSettings.getCurrentBusinessUnit().getID())
                && (wo.getOrigin() != 9 || wo.getSubType() != 1)
                && (wo.getOrigin() != 6 || !wo.isBlocked());
    }

    @Override
    protected WorkOrder getCurrentWorkOrder(int selectedRow) {
        return (WorkOrder) parentTablePanel.getTableModel().getObjectAt(parentTablePanel.getTable().convertViewRowToModelRow(selectedRow));
    }
}
