/*
 * Chooses the concrete ValidateAndProcessTask subclass for a screen code. Six screen constants
 * have their own subclass, and any other code falls to the standard multi-read task. Every call
 * builds a new task and passes all four arguments through unchanged, so listeners must be attached
 * to the returned instance before it runs.
 */
package obvatia.scan.multiread.tasks;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.MultiReadScanBatch;
import obvatia.comm.MultiReadScanEvent;

import java.util.Set;

public class ValidateAndProcessTaskFactory {
    /**
     * The operation type is passed on as given, and the base-class constructor may still narrow it
     * to VALIDATE depending on the screen.
     */
    public static ValidateAndProcessTask getTask(DTODialogInfo dialogInfo, int screen, TaskOperationType operationType,
                                                 Set<MultiReadScanEvent> events) {
        ValidateAndProcessTask task;
        switch (screen) {
            case MultiReadScanBatch.SCREEN_STACK_CHECK:
                task = new ValidateAndProcessStackCheckMultiRead(dialogInfo, screen, operationType, events);
                break;
            case MultiReadScanBatch.SCREEN_DIRECT_ISSUE_POOL_GARMENTS:
                task = new ValidateAndProcessTaskDirectIssuePoolGarments(dialogInfo, screen, operationType, events);
                break;
            case MultiReadScanBatch.SCREEN_RECEIVE_ITEMS_FROM_PURCHASE_ORDER:
                task = new ValidateAndProcessTaskReceiveItemsFromPurchaseOrder(dialogInfo, screen, operationType, events);
                break;
            case MultiReadScanBatch.SCREEN_ISSUE_POOL_ITEMS_FROM_STOCK:
                task = new ValidateAndProcessTaskIssuePoolItemsFromStock(dialogInfo, screen, operationType, events);
                break;
            case MultiReadScanBatch.SCREEN_ISSUE_STOCK_DELIVERY:
                task = new ValidateAndProcessTaskIssueStockDelivery(dialogInfo, screen, operationType, events);
                break;
            case MultiReadScanBatch.SCREEN_RECEIVE_ITEMS_IN_STOCK:
                task = new ValidateAndProcessTaskReceiveItemsInStock(dialogInfo, screen, operationType, events);
                break;
            // Any screen code not matched above, including unknown values, gets the standard
            // multi-read behaviour.
            default:
                task = new ValidateAndProcessStandardMultiRead(dialogInfo, screen, operationType, events);
                break;
        }
        return task;
    }
}
