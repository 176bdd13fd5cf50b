/*
 * Provides a data-entry form for a workflow: on top of the base code and description form it adds
 * an active flag, a display sequence and tabs for steps, business units and user groups, and maps
 * them to and from a Workflow. In create and copy modes the display sequence is proposed as the
 * server maximum plus one, and in copy mode the steps are cloned with each step, instruction and
 * text row flagged 'I'. validateObject adds license checks: dialog codes of active dialog and
 * report steps are sent with the plant IDs of undeleted business units to the application access
 * manager. Unlicensed active steps block saving, unlicensed inactive steps only ask yes or no, and
 * a workflow without active steps is unchecked. store and create save through the plant manager
 * and then reload the workflow toolbar for the current business unit.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.BusinessUnitPerWorkflow;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workflow;
import obvatia.bl.applicationaccess.WorkflowStep;
import obvatia.bl.applicationaccess.WorkflowStepInst;
import obvatia.bl.applicationaccess.WorkflowStepText;
import obvatia.dto.DTOCode;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JPOCodeMLDescription;
import obvatia.models.applicationaccess.WorkflowStepTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSMenuBar;
import obvatia.swing.JABSNumberTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class JWorkflow extends JPOCodeMLDescription
{
    /**
     * Holds texts from the workflow resource bundle; transient, so Java serialization skips it.
     */
    private transient ABSResourceBundle res;
    protected JABSCheckBox cbActive;
    protected JLabel lblDisplaySequence;
    protected JABSNumberTextField txtDisplaySequence;

    protected JTabbedPane tabbedPane;
    /**
     * Its model supplies the steps to save, the dialog codes checked for licenses and the
     * active-step test in validateObject.
     */
    protected WorkflowStepTable workflowStepTable;
    private BusinessUnitPerWorkflowTable buTable;
    private UserGroupPerWorkflowTable userGroupTable;

    public JWorkflow(DTODialogInfo dialogInfo)
    {
        super(dialogInfo);
        // Limits the inherited description to 60 characters.
        setDescriptionLength(60);
        setCurrentObject(new Workflow());
    }

    @Override
    protected void mapScreenToObject(PersistentObject po)
    {
        // A null object is ignored and nothing is mapped.
        if (po == null)
        {
            return;
        }
        super.mapScreenToObject(po);
        Workflow wf = (Workflow) po;
        wf.setActive(cbActive.isSelected());
        wf.setDisplaySequence((int) txtDisplaySequence.getValue());
        // Steps come from getWorkflowSteps, so copy mode saves fresh copies instead of the rows
        // shown on screen.
        wf.setWorkflowSteps(getWorkflowSteps());
        wf.setBusinessUnitsPerWorkflow(buTable.getTableModel().getDataArray());
        wf.setUserGroupsPerWorkflow(userGroupTable.getTableModel().getDataArray());
    }

    /**
     * Gets the steps on ui; in copy mode (4) they are copied and marked for insert.
     */
    protected List<WorkflowStep> getWorkflowSteps()
    {
        // In any mode other than 4, or when the model returns null, this list is returned as it
        // is.
        List<WorkflowStep> result = workflowStepTable.getTableModel().getDataArray();

        if (getMode() == 4 && result != null)
        {
            List<WorkflowStep> newStepsList = new ArrayList<>(result.size());
            WorkflowStep newStepElement = null;
            for (WorkflowStep step : result)
            {
                // Each step is copied, and the copy, its instruction rows and its text rows are
                // all flagged 'I' for insert.
                newStepElement = (WorkflowStep) step.makeCopy();
                markStepInstForInsert(newStepElement);
                markStepTextForInsert(newStepElement);
                newStepElement.setDbFlag('I');
                newStepsList.add(newStepElement);
            }
            result = newStepsList;

        }
        return result;
    }

    private void markStepInstForInsert(WorkflowStep newStepElement)
    {
        // set all inst rows dbFlag to 'I'
        if (newStepElement.getInstructions() != null && newStepElement.getInstructions().size() > 0)
        {
            for (WorkflowStepInst workFlowStepInst : newStepElement.getInstructions())
            {
                workFlowStepInst.setDbFlag('I');
            }
        }
    }

    private void markStepTextForInsert(WorkflowStep newStepElement)
    {
        // set all text rows dbFlag to 'I'
        if (newStepElement.getText() != null && newStepElement.getText().size() > 0)
        {
            for (WorkflowStepText workFlowStepText : newStepElement.getText())
            {
                workFlowStepText.setDbFlag('I');
            }
        }
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po)
    {
        if (po == null)
        {
            return;
        }
        super.mapObjectToScreen(po);

        Workflow workflow = (Workflow) po;
        cbActive.setSelected(workflow.isActive());

        // Determine the correct Display Sequence value to be used (mode 1: create, mode 4: copy)
        if (getMode() == 1 || getMode() == 4)
        {
            txtDisplaySequence.setValue(getMaxDisplaySequenceForWorkflow() + 1);
        }
        else
        {
            // Other modes show the stored sequence.
            txtDisplaySequence.setValue(workflow.getDisplaySequence());
        }

        // Steps are read from the server by workflow ID, not from the Workflow object.
        populateStepsTable();
        buTable.populate(workflow.getBusinessUnitsPerWorkflow());
        userGroupTable.populate(workflow.getUserGroupsPerWorkflow());
    }

    @Override
    protected void initialize()
    {
        // The bundle is loaded before super.initialize; the code and description widgets are
        // inherited and are only relabelled and reconfigured here.
        res = ABSResourceBundle.getBundle("Workflow_Res");
        super.initialize();

        lblCode.setText(res.getString("lblCode_Text"));
        txtCode.setNotNull(true);
        txtCode.setUppercase(true);
        // The code is required, upper case and at most 12 characters.
        txtCode.setNoOfChars(12);
        txtCode.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblCode.setLabelFor(txtCode);

        lblDescription.setText(res.getString("colDescription"));
        txtDescription.setNoOfChars(60);
        txtDescription.setPreferredSize(ABSGridBagPanel.LONG_5_FIELD);
        lblDescription.setLabelFor(txtDescription);

        cbActive = new JABSCheckBox();
        cbActive.setText(res.getString("cbActive"));
        cbActive.setName("cbActive");

        lblDisplaySequence = new JLabel();
        lblDisplaySequence.setText(res.getString("lblDisplaySequence"));
        lblDisplaySequence.setName("lblDisplaySequence");

        txtDisplaySequence = new JABSNumberTextField();
        txtDisplaySequence.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        txtDisplaySequence.setName("txtDisplaySequence");

        // Each tab table is given this form.
        workflowStepTable = new WorkflowStepTable(this);
        buTable = new BusinessUnitPerWorkflowTable(this);
        userGroupTable = new UserGroupPerWorkflowTable(getDialogInfo(), this);
    }

    @Override
    protected void jbInit()
    {
        initialize();

        ABSGridBagPanel mainPanel = new ABSGridBagPanel(getDialogInfo());
        // Row index: 1 holds code and the active flag, 2 the description and 3 the display
        // sequence.
        int index = 1;
        mainPanel.addComponent(lblCode, index, 1);
        mainPanel.addComponent(txtCode, index, 2);
        mainPanel.addComponent(cbActive, index, 3);

        index = index + 1;
        mainPanel.addComponent(lblDescription, index, 1, 1, 1);
        mainPanel.addComponent(txtDescription, index, 2, 2, 1);

        index = index + 1;
        mainPanel.addComponent(lblDisplaySequence, index, 1, 1, 1);
        mainPanel.addComponent(txtDisplaySequence, index, 2, 2, 1);

        // tabbed pane
        tabbedPane = new JTabbedPane();

        tabbedPane.add(res.getString("titleSteps"), workflowStepTable);
        tabbedPane.add(res.getString("tabBusinessUnits"), buTable);
        tabbedPane.add(res.getString("tabUserGroup"), userGroupTable);

        // over all panel
        JPanel westOne = new JPanel(new BorderLayout());
        // Placing the grid WEST in a BorderLayout wrapper keeps it at its preferred width instead
        // of stretching across the top.
        westOne.add(mainPanel, BorderLayout.WEST);

        setLayout(new BorderLayout());
        add(westOne, BorderLayout.NORTH);
        add(tabbedPane, BorderLayout.CENTER);
    }

    @Override
    public Workflow load(long oID) throws Exception
    {
        // Loads the workflow by ID through the generic load of the plant manager.
        return ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericLoad(oID, Workflow.class);
    }

    @Override
    public void store() throws Exception
    {
        ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericUpdate(getCurrentObject());
        // After the update, the workflow toolbar of the current business unit is rebuilt.
        JABSMenuBar.getInstance().reloadWorkflowToolbar(ABSSettings.getCurrentBusinessUnit());
    }

    @Override
    public void create() throws Exception
    {
        // The ID returned by create is set on the current object before the toolbar reload.
        getCurrentObject().setID(ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericCreate(getCurrentObject()));
        JABSMenuBar.getInstance().reloadWorkflowToolbar(ABSSettings.getCurrentBusinessUnit());
    }

    /**
     * Populates the steps table.
     */
    private void populateStepsTable()
    {
        // Remains null for a workflow without an ID above 0 or when the server call fails, and the
        // model then receives null.
        List<WorkflowStep> workflowSteps = null;

        if (getObject() != null && getObject().getID() > 0)
        {
            try
            {
                workflowSteps = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
                    .getWorkflowStepsForWorflow(getObject().getID());
            }
            catch (Exception ex)
            {
                ExceptionHandler.handle(ex);
            }

        }
        workflowStepTable.getTableModel().setDataArray(workflowSteps);
    }

    /**
     * Gets the maximal Display Sequence for the workflow entries.
     * 
     * @return the maximal Display Sequence for the workflow entries
     */
    private int getMaxDisplaySequenceForWorkflow()
    {
        // Stays 0 when the server call fails, after the exception handler has run.
        int displaySequence = 0;
        try
        {
            displaySequence = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getMaxDisplaySequenceForWorkflow();

        }
        catch (Exception ex)
        {
            ExceptionHandler.handle(ex);
        }

        return displaySequence;
    }

    @Override
    protected boolean validateObject()
    {
        // License checks run only when the base validation passes.
        boolean result = super.validateObject();

        if (result)
        {
            // dialog types checks: check for every license if found type can be run under this license
            List<String> dialogCodes = getDialogCodes(ChecksOnSteps.ACTIVE);
            List<Long> plantIDs = getPlantIDs();

            // Passing false makes any unlicensed active dialog an error, and validation fails.
            result = validateDialogsAndPlants(dialogCodes, plantIDs, false);

            // WARNING
            // inactive steps cannot run
            if (result)
            {
                // Inactive steps are checked only after the active ones pass; here the result is
                // the user's yes or no answer.
                dialogCodes = getDialogCodes(ChecksOnSteps.INACTIVE);
                result = validateDialogsAndPlants(dialogCodes, plantIDs, true);
            }

            // if on ui no activ steps ist found
            // set flag to Inactiv
            if (result && !((WorkflowStepTableModel) workflowStepTable.getTableModel()).hasActiveSteps())
            {
                // Runs only when both license checks passed.
                actionsForWorkflowWithoutSteps();
            }
        }
        return result;
    }

    /**
     * If on ui no activ steps ist found set flag to Inactiv.
     */
    public void actionsForWorkflowWithoutSteps()
    {
        // Acts only when the flag is checked: it warns, unchecks it and marks the form changed,
        // while validation still succeeds.
        if (cbActive.isSelected())
        {
            JOptionPane.showMessageDialog(this, res.getString("msgWorkflowNoSteps"), res.getString("msgWarning"),
                JOptionPane.WARNING_MESSAGE);
            cbActive.setSelected(false);
            setSomethingChanged(true);
        }
    }

    public enum ChecksOnSteps
    {
        /**
         * ALL ignores the step's active flag, and ACTIVE and INACTIVE keep only steps with a
         * matching flag.
         */
        ALL, ACTIVE, INACTIVE
    }

    /**
     * Gets the dialog codes of the steps on ui (step type 1: dialog, 4: report) matching the given check.
     * 
     * @return the dialog codes
     */
    protected List<String> getDialogCodes(ChecksOnSteps check)
    {
        // True for ACTIVE and false for INACTIVE; for ALL the filters below never compare against
        // it.
        boolean activeStepsOnly = (check == ChecksOnSteps.ACTIVE);

        List<WorkflowStep> steps = workflowStepTable.getTableModel().getDataArray();

        // Type 1 steps give their dialog's code and type 4 steps their report's dialog code, while
        // other step types are skipped. Dialog codes come before report codes, and duplicates are
        // kept.
        List<String> dialogCodes = steps.stream().filter(step -> step.getStepType() == 1
                        && (check == ChecksOnSteps.ALL || step.isActive() == activeStepsOnly))
            .map(step -> step.getDialog().getDialog().getCode()).collect(Collectors.toList());
        List<String> reportCodes = steps.stream().filter(step -> step.getStepType() == 4
                        && (check == ChecksOnSteps.ALL || step.isActive() == activeStepsOnly))
            .map(step -> step.getReport().getDialog().getCode()).collect(Collectors.toList());
        dialogCodes.addAll(reportCodes);

        return dialogCodes;
    }

    /**
     * Gets the dialog codes of all dialog and report steps on ui.
     * 
     * @return the dialog codes
     */
    protected List<String> getDialogCodes()
    {
        return getDialogCodes(ChecksOnSteps.ALL);
    }

    /**
     * Validate dialogs and plants.
     *
     * @param dialogCodes
     *            the dialog codes
     * @param plantIDs
     *            the plant i ds
     * @return true, if successful
     */
    protected boolean validateDialogsAndPlants(List<String> dialogCodes, List<Long> plantIDs, boolean warning)
    {
        // Starts true, so a null or empty server answer, or a ServerArchipelException handled
        // below, lets validation pass.
        boolean result = true;
        try
        {
            Map<String, List<DTOCode>> notLicensedDialogs = ProxyAppServer.getInstance()
                .getApplicationAccessMgr(getDialogInfo()).getNotLicensedWorkflowDialogs(dialogCodes, plantIDs);
            if (notLicensedDialogs != null && !notLicensedDialogs.isEmpty())
            {
                // With warning set, the user's answer decides; otherwise an error is shown and the
                // result is false.
                if (warning)
                {
                    result = showWarningMessageNotLicensedDialogs(notLicensedDialogs);
                }
                else
                {
                    showErrorMessageNotLicensedDialogs(notLicensedDialogs);
                    result = false;
                }
            }
        }
        catch (ServerArchipelException e)
        {
            ExceptionHandler.handle(e);
        }
        return result;
    }

    /**
     * Gets the plant ids from all bu's found on ui.
     *
     * @return the plant i ds
     */
    protected List<Long> getPlantIDs()
    {
        List<BusinessUnitPerWorkflow> businessUnits = getBusinessUnits();
        // Plant IDs are taken once each: business units in plants 5, 5 and 9 give [5, 9].
        List<Long> plantIDs = businessUnits.stream().map(bu -> bu.getPlant().getID()).distinct().collect(Collectors.toList());
        return plantIDs;
    }

    /**
     * Gets the bu's found on ui not marked for deletion.
     *
     * @return the business units
     */
    protected List<BusinessUnitPerWorkflow> getBusinessUnits()
    {
        List<BusinessUnitPerWorkflow> businessUnits = buTable.getTableModel().getDataArray();
        // Rows flagged 'D' are left out, so business units being deleted add no plants.
        List<BusinessUnitPerWorkflow> selectedBusinessUnits = businessUnits.stream().filter(bu -> bu.getDbFlag() != 'D').collect(Collectors.toList());
        return selectedBusinessUnits;
    }

    private void showErrorMessageNotLicensedDialogs(Map<String, List<DTOCode>> notLicensedDialogs)
    {
        StringBuilder sb = buildErrorMessageNotLicensedDialogs(notLicensedDialogs);
        JOptionPane.showMessageDialog(this, sb.toString(), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
    }

    protected boolean showWarningMessageNotLicensedDialogs(Map<String, List<DTOCode>> notLicensedDialogs)
    {
        StringBuilder sb = buildErrorMessageNotLicensedDialogs(notLicensedDialogs);
        // The error text is reused and a continue question is appended.
        sb.append("\n").append(res.getString("msgContinue"));

        // True only for Yes; No or closing the dialog returns false.
        return (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this, sb.toString(), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION,
            JOptionPane.WARNING_MESSAGE));
    }

    protected StringBuilder buildErrorMessageNotLicensedDialogs(Map<String, List<DTOCode>> notLicensedDialogs)
    {
        String pattern = res.getString("msgErrorNotLicensedDialogs");

        StringBuilder sb = new StringBuilder("");
        int index = 0;
        // At most five dialogs are described: when a sixth key comes up, the more hint is appended
        // and the loop stops, and exactly five keys give no hint. Order follows the map's key
        // iteration.
        for (String dialogCode : notLicensedDialogs.keySet())
        {
            if (index == 5)
            {
                sb.append("\n" + res.getString("msgMore"));
                break;
            }
            // -Dialog Code
            // -belonging license codes
            // -list of plants
            String modules = this.getModulesMessageForDialog(dialogCode);
            List<DTOCode> plantList = notLicensedDialogs.get(dialogCode);
            String plants = this.getPlantsMessageForDialog(plantList);

            // The pattern is given the dialog code, the module codes and the plant descriptions as
            // its three arguments in that order.
            MessageFormat messageForm = new MessageFormat("");
            messageForm.applyPattern(pattern);
            String messageModel = messageForm.format(new String[] {dialogCode, modules, plants});

            sb.append("\n" + messageModel);
            index++;
        }

        return sb;
    }

    private String getModulesMessageForDialog(String dialogCode)
    {
        // Stays null if the server call fails, which yields an empty module string.
        List<obvatia.bl.Module> moduleList = null;
        try
        {
            moduleList = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getModulesForDialog(dialogCode);
        }
        catch (Exception e)
        {
            ExceptionHandler.handle(e);
        }

        StringBuilder sbModules = new StringBuilder("");
        if (moduleList != null && !moduleList.isEmpty())
        {
            for (obvatia.bl.Module module : moduleList)
            {
                sbModules.append(module.getCode() + ", ");
            }
        }
        String modules = "";
        if (sbModules.length() > 0)
        {
            // Drops the trailing ", ": "A, B, " becomes "A, B".
            modules = sbModules.substring(0, sbModules.length() - 2);
        }
        return modules;
    }

    private String getPlantsMessageForDialog(List<DTOCode> plants)
    {
        StringBuilder sbPlants = new StringBuilder("");
        int index = 0;
        if (plants != null && !plants.isEmpty())
        {
            // Only the first five plants are listed.
            for (index = 0; index < Math.min(5, plants.size()); index++)
            {
                DTOCode plant = plants.get(index);
                sbPlants.append(plant.getDescription() + ", ");
            }
        }

        // If more than 5 plants were found, append
        // the "more" hint into the message model
        String plantDescriptions = "";
        if (sbPlants.length() > 0)
        {
            plantDescriptions = sbPlants.substring(0, sbPlants.length() - 2);

            // The index reaches 5 only when the loop stops at the cap, so 7 plants give five
            // descriptions plus the more hint, while exactly 5 give no hint.
            if (index == 5 && plants.size() > 5)
            {
                plantDescriptions = plantDescriptions + " " + res.getString("msgMore");
            }
        }

        return plantDescriptions;
    }
}
