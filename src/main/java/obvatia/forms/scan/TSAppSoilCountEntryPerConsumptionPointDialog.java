/*
 * Runs a two-screen counting application: a selector for customer, department and distribution
 * point (screen 8) and a count screen (screen 9). When both the customer and department IDs are
 * positive, the constructor loads those records into the selector. It loads the distribution point
 * only if the selector still reports missing fields. It opens the count screen directly when the
 * selector is complete, and the selector otherwise. Every load goes through the customer manager;
 * a failure is reported and null is passed to the selector.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.proxy.ProxyAppServer;
import obvatia.ts.counting.ScreenCountProductsPerConsumptionPoint;
import obvatia.ts.counting.SoilCountEntryConsumptionPointSelector;
import obvatia.ts.pwb.PWBSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;

public class TSAppSoilCountEntryPerConsumptionPointDialog extends MainClientApplicationTS{

    /**
     * The bundle is static, so it is loaded once and shared by every instance.
     */
    private static ABSResourceBundle res = ABSResourceBundle.getBundle("TSSoilCountEntryPerConsumptionPoint_Res");
    private Frame parentFrame;
    private SoilCountEntryConsumptionPointSelector firstScreen;
    
    public TSAppSoilCountEntryPerConsumptionPointDialog(DTODialogInfo dialogInfo, Frame parentFrame, long customerID, long departmentID, long distributionPointID) throws Exception {
        super(dialogInfo, parentFrame);
        this.parentFrame = parentFrame;
        
        setTitle(res.getString("TSTitle"));
        setWeighUnitVersionVisible(false);

        // Settings are initialized before either screen is built, with -1 as the second argument.
        PWBSettings.initialize(dialogInfo, -1);

        firstScreen = new SoilCountEntryConsumptionPointSelector(dialogInfo, parentFrame);
        
        boolean allfieldsFilled = false;

        // Preselection needs both IDs positive; a distribution point ID given alone is ignored.
        if (customerID > 0 && departmentID > 0) {
            setCustomer(customerID);
            setDepartment(departmentID);
            allfieldsFilled = firstScreen.allFieldsFilled();
            // The distribution point is loaded only when customer and department alone leave the
            // selector incomplete.
            if (!allfieldsFilled && departmentID > 0) {
                setDistributionPoint(distributionPointID);
            }

            // The selector is checked again, because a distribution point may have just been set.
            allfieldsFilled = firstScreen.allFieldsFilled();
        }
        
        ScreenCountProductsPerConsumptionPoint secondScreen = new ScreenCountProductsPerConsumptionPoint(getDialogInfo(), parentFrame);
        // These screen numbers are the keys that showScreen uses below.
        addScreen(firstScreen,8);
        addScreen(secondScreen,9);
        
        if (!allfieldsFilled) {
            showScreen(8);
        }
        else  {
            // setCloseScreen(true) is set on the count screen only when the selector is skipped.
            secondScreen.setCloseScreen(true);
            showScreen(9);
        }
        
        // complete() runs last, after both screens are added and one is shown.
        complete();
    }

    protected Frame getFrame() {
        return parentFrame;
    }

    private void setCustomer(long id) {
        Customer cust = null;

        try {
            // If the load fails, cust stays null and that null is still handed to the selector.
            cust=ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(id, Customer.class);
        }
        catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        firstScreen.setCustomer(cust);
    }

    private void setDepartment(long id) {
        Department dep = null;

        try {
            dep=ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(id, Department.class);
        }
        catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        firstScreen.setDepartment(dep);
    }

    private void setDistributionPoint(long id) {
        DistributionPoint dep = null;

        try {
            dep=ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(id, DistributionPoint.class);
        }
        catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        firstScreen.setDistributionPoint(dep);
    }

}
