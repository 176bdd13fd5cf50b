/*
 * Runs the start screen where the user picks a customer, then a department, then a consumption
 * point, then an order-period date. Each choice is stored in the static PWBSettings and passed on
 * to the next selector field. stateChanged handles user edits, and the public setters run the same
 * cascade from code. When the route modules are present, an ID-code field can look up a
 * distribution point and fill the whole chain at once. initialize creates the fields and loads
 * res, which jbInit and createToolBar both read, so it has to run before either of them.
 */
package obvatia.ts.counting;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.ts.DialogFind;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.IMainApplicationTS;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.ScreenEntityFieldsTS;
import obvatia.ts.fields.ConsumptionPointTS;
import obvatia.ts.fields.CustomerTS;
import obvatia.ts.fields.DateSelectionTS;
import obvatia.ts.fields.DepartmentTS;
import obvatia.ts.pwb.PWBSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.sql.Date;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

/**
 * The "Selection Display" on the Start Screen of the PWB.  Here you
 * Select a Customer, Department, and Consumption Point, and date
 * of the Order Period you wish to work with.
 */

public class SoilCountEntryConsumptionPointSelector extends ScreenEntityFieldsTS
{

    /**
     * Loaded in initialize; it stays null until then, and jbInit, createToolBar and
     * afterSelectingBarcode all read it.
     */
    private ABSResourceBundle     res;

     private CustomerTS                   tsCustomer;
    private DepartmentTS                  tsDepartment;
    private ConsumptionPointTS            tsConsPoint;
    private DateSelectionTS               tsDateSelection;

    private JABSFaddingLabel              label;
    private EntityFileldTS                tsBarCode;

    private ActionTS                      actionNextScreen;
    private ActionTS                      actionQuit;
    private ButtonTS                      btnNextScreen;
    private ButtonTS                      btnQuit;
    /**
     * Set in initialize from the app server's ROUTEASSISTANTEU module check.
     */
    private boolean hasRouteModuleEU;

    /**
     * True when the server reports either ROUTEASSISTANT or ROUTEASSISTANTANDROID.
     */
    private boolean hasRouteModule;

    /**
     * Handed to the find dialogs of the customer and barcode fields through
     * getParentFrameForTSFindDialogs.
     */
    Frame parentFrame;

    public SoilCountEntryConsumptionPointSelector(DTODialogInfo dialogInfo,
                                          Frame parentFrame)
    {
        super(dialogInfo);
        this.parentFrame = parentFrame;
    }

    /**
     * Each branch checks the event source by identity against one of the five distinct field
     * instances, so an event runs at most one branch. Any exception raised by a branch is shown in
     * a dialog with an empty message.
     */
    public void stateChanged( ChangeEvent e )
    {
        try
        {
            //Customer //
            if (e.getSource() == tsCustomer)
            {
                Customer customer = (Customer) tsCustomer.getDataObject();
                // Stored before the department is told, because the department and consumption
                // point branches read the customer back from PWBSettings rather than from
                // tsCustomer.
                PWBSettings.setCustomer(customer);
                tsDepartment.setCustomer(customer);
                setFocusedField(tsCustomer);
            }

             //Department //
             if (e.getSource() == tsDepartment)
             {
                 Department dep= (Department)tsDepartment.getDataObject();
                 PWBSettings.setDepartment(dep);

                 // A cleared department (null) disables the department field; any department
                 // enables it.
                 tsDepartment.setEnabled(dep != null);
                 tsDepartment.setDataObject(dep);

                 // This relies on the customer branch or setCustomer having already stored the
                 // customer in PWBSettings.
                 tsConsPoint.setCustomer(PWBSettings.getCustomer());
                 tsConsPoint.setDepartment(dep);
                 setFocusedField(tsDepartment);
             }

            //ConsumptionPoint//
            if (e.getSource() == tsConsPoint)
            {
                DistributionPoint dip = (DistributionPoint)tsConsPoint.getDataObject();
                PWBSettings.setDistribPoint(dip);

                tsDateSelection.setCustomer(PWBSettings.getCustomer());
                tsDateSelection.setDepartment(PWBSettings.getDepartment());
                tsDateSelection.setDistribPoint(dip);
                // The date selector is usable only while a distribution point is chosen, so
                // clearing the point disables it again.
                tsDateSelection.setEnabled(dip != null);
                setFocusedField(tsConsPoint);
            }

            // Order Period //
            if (e.getSource() == tsDateSelection)
            {
                Date date = (Date)tsDateSelection.getDataObject();

                PWBSettings.setDateSelection(date);
                // Both values are needed: for example, picking a date while PWBSettings still
                // holds no distribution point leaves Next disabled.
                btnNextScreen.setEnabled(date != null && PWBSettings.getDistribPoint() != null);
                setFocusedField(tsDateSelection);
            }

            if(e.getSource() == tsBarCode)
            {
                // A barcode that resolves can fill the customer, department and consumption point
                // fields in one step.
                afterSelectingBarcode();
                setFocusedField(tsBarCode);
            }
            // Runs after every event, including one whose source matched none of the branches
            // above.
            selectNextField();
        }
        catch (Exception ex)
        {
            ExceptionHandler.handleWithDialog(ex, "");
        }
    }

    /**
     * Sets the object in the Customer selector and passes
     * the customer on to the department field.
     */
    public void setCustomer(Customer customer)
    {
        // Unlike the customer branch of stateChanged, this also writes the customer into the field
        // itself. It leaves the department field's enabled state unchanged.
        PWBSettings.setCustomer(customer);
        tsCustomer.setDataObject(customer);

        tsDepartment.setCustomer(customer);
        setFocusedField(tsCustomer);
    }

    /**
     * Sets the object in the Department selector, enables it
     * when a department is given and passes the customer and
     * department on to the consumption point field.
     */
    public void setDepartment(Department dep)
    {
        PWBSettings.setDepartment(dep);
        tsDepartment.setEnabled(dep != null);
        tsDepartment.setDataObject(dep);

        // The customer comes from PWBSettings, so setCustomer should be called before this method.
        tsConsPoint.setCustomer(PWBSettings.getCustomer());
        tsConsPoint.setDepartment(dep);
        setFocusedField(tsDepartment);
    }

    /**
     * Sets the object in the Distribution point selector and enables
     * the DistributionPoint selector.
     * Further, if we have a DistributionPoint then the date
     * selector is enabled.
     */
    public void setDistributionPoint(DistributionPoint dip)
    {
    	PWBSettings.setDistribPoint(dip);
        tsConsPoint.setDataObject(dip);
        // The consumption point field is enabled even when dip is null, whereas the date selector
        // follows whether dip is null.
        tsConsPoint.setEnabled(true);
        tsDateSelection.setCustomer(PWBSettings.getCustomer());
        tsDateSelection.setDepartment(PWBSettings.getDepartment());
        tsDateSelection.setDistribPoint(dip);
        tsDateSelection.setEnabled(dip != null);
        setFocusedField(tsConsPoint);
    }

    /**
     * @return true if all information has been filled in otherwise false
     */
    public boolean allFieldsFilled()
    {

        // Checks the values held by the four selector fields, not PWBSettings; the barcode field
        // is not checked.
        if (tsCustomer.getDataObject() == null)
            return false;
        if (tsDepartment.getDataObject() == null)
            return false;
        if (tsConsPoint.getDataObject() == null)
            return false;
        if (tsDateSelection.getDataObject() == null)
            return false;
        return true;
    }

    /**
     * The anonymous customer and barcode fields override their frame lookups to call this, so
     * their find dialogs open over the frame given to the constructor.
     */
    protected Frame getParentFrameForTSFindDialogs()
    {
        return parentFrame;
    }

    protected void initialize()
    {

        res = ABSResourceBundle.getBundle("TSSoilCountEntryPerConsumptionPoint_Res");
        // Gives the current day as a java.sql.Date, which the customer criteria below compare
        // against.
        Date today = new Date(System.currentTimeMillis());
        tsCustomer = new CustomerTS(this.getDialogInfo(),false,false)
        {
            protected Frame getFrameForTSFindDialogs()
            {
                return getParentFrameForTSFindDialogs();
            }
        };
        tsCustomer.setNoOfRedisplays(1);

        // The customer search only offers rows with active_YN equal to Y and today between
        // dateactive and dateinactive, both ends included. The DPbusinessunit_id column must also
        // equal the current business unit's ID. All four conditions are joined with AND.
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("active_YN", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
        sc.addCondition("dateactive", SelectionCriteria.LOWER_OR_EQUAL, today, SelectionCriteria.AND);
        sc.addCondition("dateinactive", SelectionCriteria.GREATER_OR_EQUAL, today, SelectionCriteria.AND);
               sc.addCondition("DPbusinessunit_id", SelectionCriteria.EQUAL, new Long(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
        tsCustomer.setAdditionalSC(sc);

        tsDepartment = new DepartmentTS(this.getDialogInfo(), (JDialog)getTSParent());
        // The dependent fields start disabled, and the cascade enables each one as its predecessor
        // gets a value.
        tsDepartment.setEnabled(false);

        tsConsPoint = new ConsumptionPointTS(this.getDialogInfo(), (JDialog)getTSParent());
        tsConsPoint.setEnabled(false);

        tsDateSelection = new DateSelectionTS(this.getDialogInfo(), (JDialog)getTSParent());
        tsDateSelection.setEnabled(false);

        // The barcode field is labelled with lblIDCode; its setText override also stores the typed
        // text as the field's data object.
        tsBarCode = new EntityFileldTS(this.getDialogInfo(), res.getString("lblIDCode"), 20)
        {
            public void setText(String aText)throws Exception
            {
                super.setText(aText);
                setDataObject(aText);
            }

          // Returns null until a parent has been set, which is why setParent(this) follows right
          // after construction.
          public IMainApplicationTS getTSParent(){
              if ( super.parent  == null ) return null;
              else return super.parent.getTSParent();
          }

          protected DialogFind createDialogFind(Frame f)
          {
            return super.createDialogFind( getParentFrameForTSFindDialogs() );
          }

          protected Frame getFrameForTSFindDialogs()
          {
              return getParentFrameForTSFindDialogs();
          }


        };
        tsBarCode.setParent(this);
        hasRouteModuleEU = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTEU);
        hasRouteModule = (ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANT) ||
                ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTANDROID));
        // The barcode field is registered only when both flags are true; otherwise it stays
        // disabled and hidden.
        if ( hasRouteModuleEU && hasRouteModule )
        {
            this.addEntityField(tsBarCode);
        }
        else
        {
            tsBarCode.setEnabled(false);
            tsBarCode.setVisible(false);
        }

    	this.addEntityField(tsCustomer);
        this.addEntityField(tsDepartment);
        this.addEntityField(tsConsPoint);
        this.addEntityField(tsDateSelection);

    }

    /**
     * Reads the ID code, resolves it to a distribution point, and fills every selector and
     * PWBSettings from it. If reading the text fails, the text is blank, or the lookup finds
     * nothing, dip stays null and only the customer is reset.
     */
    public void afterSelectingBarcode()
    {
        DistributionPoint dip = null;
        String idCode = null;
        try
        {
            idCode = tsBarCode.getText();
        }
        catch (Exception e)
        {
            ExceptionHandler.handleWithLogOnly(e, "");
        }
        // Whitespace-only input trims to an empty string and skips the server lookup.
        if ( idCode != null && !"".equalsIgnoreCase(idCode.trim())  )
        {
            try
            {
                dip =
                    ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getDistributionPointForProofOfVisitBarcode(idCode, true);
                if ( dip != null )
                {
                   // Replaces the department's customer with one loaded by its ID through
                   // genericLoad.
                   dip.getDepartment().setCustomer(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(dip.getDepartment().getCustomer().getID(), Customer.class));
                }
                else
                    OptionPaneTS.showMessageDialog(this, res.getString("IdCodeWarning"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
            }
            catch (Exception ex)
            {
                // A lookup exception leaves dip null, so the reset branch below runs as well.
                ExceptionHandler.handle(ex);
            }
        }
        // The date selector gets the customer, department and point here but is not enabled, and
        // Next keeps its current state.
        if ( dip != null )
        {
        	tsCustomer.setDataObject(dip.getDepartment().getCustomer());
        	tsCustomer.setEnabled(true);
            tsDepartment.setCustomer(dip.getDepartment().getCustomer());
            tsDepartment.setDataObject(dip.getDepartment());
            tsDepartment.setEnabled(true);
            tsConsPoint.setCustomer(dip.getDepartment().getCustomer());
            tsConsPoint.setDepartment(dip.getDepartment());
            tsConsPoint.setDataObject(dip);
            tsConsPoint.setEnabled(true);
            tsDateSelection.setCustomer(dip.getDepartment().getCustomer());
            tsDateSelection.setDepartment(dip.getDepartment());
            tsDateSelection.setDistribPoint(dip);
            PWBSettings.setCustomer(dip.getDepartment().getCustomer());
            PWBSettings.setDepartment(dip.getDepartment());
            PWBSettings.setDistribPoint(dip);
        }
        else
        {
        	// Only the customer is cleared; the department, consumption point and date fields and
        	// their PWBSettings values keep whatever they held before.
        	PWBSettings.setCustomer(null);
            tsCustomer.setDataObject(null);
            tsCustomer.setEnabled(true);
        }
    }
    public void setInitialMode() {}
    public void close() {}


    /**
     * Builds the form top-down: the title row first, then each field's display call, which returns
     * the row index the next layout step builds on.
     */
    protected void jbInit()
    {
        this.panelKeypad = new JPanel();

        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(this.getDialogInfo());
        // Starts at row 1, and the title moves it to 2. If neither route flag is set, the customer
        // field is laid out starting at row 2.
        int rowIndex=1;

       label = new JABSFaddingLabel();
       label.setText(res.getString("TSTitle"));

       gridBagPanel.addFilledComponent(label, rowIndex++, 1, 5, 1, GridBagConstraints.HORIZONTAL);

       // Laid out when either route flag is set, while initialize enables and registers the field
       // only when both are set.
       if(hasRouteModuleEU || hasRouteModule){
	       rowIndex = tsBarCode.display(rowIndex, gridBagPanel, 2);
	       rowIndex++;
       }

      rowIndex = tsCustomer.display(rowIndex, gridBagPanel, 2);
      rowIndex++;
      rowIndex = tsDepartment.display(rowIndex, gridBagPanel, 2);
      rowIndex++;
      rowIndex = tsConsPoint.display(rowIndex, gridBagPanel, 2);
      rowIndex++;
      rowIndex = tsDateSelection.display(rowIndex, gridBagPanel, 2);
      rowIndex++;


      // Keypad Panel is EMPTY at this screen.
      gridBagPanel.addComponent(this.panelKeypad, 1, 6, 2, 12);

      this.setLayout(new BorderLayout());
      // Adding the panel at NORTH keeps the form at the top of the screen at its preferred height.
      this.add(gridBagPanel, BorderLayout.NORTH);

    }


    public void setFocusedField(EntityFileldTS ef)
    {
        super.setFocusedField(ef);
    }

    /**
     * Next is created disabled; the date branch of stateChanged enables it once a date and a
     * distribution point are both set.
     */
    protected Box createToolBar()
    {
        actionNextScreen = new ActionNextScreen(getDialogInfo(), res.getString("Next_Screen"));
        actionQuit = new ActionQuit(getDialogInfo());
       // create Toolbar Box
        Box toolBarPanel = Box.createHorizontalBox();
        // -- buttons
        btnNextScreen    = new ButtonTS();
        btnNextScreen.setAction(actionNextScreen);
        btnNextScreen.setEnabled(false);

        btnQuit = new ButtonTS();
        btnQuit.setAction(actionQuit);

        JPanel panel = new JPanel();

        // 1 row, 6 columns, 25 horizontal and 1 vertical gap
        panel.setLayout(new GridLayout(1,6, 25,1));

        panel.add(btnNextScreen);
        panel.add(btnQuit);

        // Puts a 40-pixel gap on each side of the buttons.
        toolBarPanel.add(Box.createHorizontalStrut(40));
        toolBarPanel.add(panel);
        toolBarPanel.add(Box.createHorizontalStrut(40));
        return toolBarPanel;
    }

    /**
     * Switches the application to the per-consumption-point products screen.
     */
    private class ActionNextScreen extends ActionTS
    {
        ActionNextScreen(DTODialogInfo dialogInfo,String text)
        {
          super(dialogInfo, text, 34, "/obvatia/ts/icons/NextScreen.gif");
        }
        public void actionPerformed(ActionEvent e)
        {
                 getTSParent().showScreen(PWBSettings.SCREEN_SOIL_COUNT_PER_CONSUMPTION_POINT_PRODUCTS);
        }
    }

    /**
     * Shuts the whole application down through the parent application.
     */
    private class ActionQuit extends ActionTS
    {
        ActionQuit(DTODialogInfo dialogInfo)
        {
          super(dialogInfo , 2);
        }
        public void actionPerformed(ActionEvent e){getTSParent().shutDown();}
    }
}
