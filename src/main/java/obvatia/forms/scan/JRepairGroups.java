/*
 * Shows repair type groups in a tabbed screen with up to three tabs, each added only when the
 * server reports the matching module. jbInit reads the module flags first, then builds three
 * RepairTypeGroupCommonTable instances and their panels, and adds only the permitted tabs. A table
 * is put into its panel only by loadSelectedTabData, which runs from mapObjectToScreen and on
 * every tab change, finds the selected tab by its localized title and populates that table.
 * refresh repopulates the selected table without attaching it, and load and store go through the
 * scan manager's generic load and update.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.RepairTypeGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class JRepairGroups extends JABSPresentationObject {

    private JTabbedPane mainPanel;
    /**
     * repair type group resource bundle
     */
    private transient ABSResourceBundle res;
    private JPanel tabContainerRepairGroups;
    private JPanel tabGamentRepairGroups;
    private JPanel tabVariableServiceGroups;
    /**
     * Starts as an empty group that the constructor registers as the current object; the two map
     * methods only swap this reference and copy no fields.
     */
    private RepairTypeGroup repairTypeGroup = new RepairTypeGroup();

    /**
     * Filled by initializeModules at the start of jbInit; the gament tab is shown when either REPA
     * or PWBREPAIR is present.
     */
    private boolean hasVariableServices;
    private boolean hasREPA;
    private boolean hasPWBREPAIR;
    private boolean hasContainerRepair;

    /**
     * Created in jbInit with the integer arguments 0, 1 and 2 for the gament, variable-service and
     * container tabs.
     */
    private RepairTypeGroupCommonTable repairTypeGroupGamentTable;
    private RepairTypeGroupCommonTable repairTypeGroupVariableTable;
    private RepairTypeGroupCommonTable repairTypeGroupContainerTable;

    public JRepairGroups(DTODialogInfo dialogInfo) {
        super(dialogInfo);
    	setCurrentObject(repairTypeGroup);
    }

    /**
     * Maps screen to repair type group
     *
     * @param po PersistentObject
     */
    protected void mapScreenToObject(PersistentObject po) {
        // No screen component edits fields of the group, so mapping back only adopts the given
        // instance.
        repairTypeGroup = (RepairTypeGroup)po;
    }

    /**
     * Maps repair type group into the screen
     *
     * @param po PersistentObject
     */
    protected void mapObjectToScreen(PersistentObject po) {
        repairTypeGroup = (RepairTypeGroup)po;
        loadSelectedTabData();
    }

    /**
     * Screen input initialization
     */
    protected void jbInit() {
        res = ABSResourceBundle.getBundle("RepairTypeGroup_Res");
        // Must precede the addTab calls, because the flags are still false before this and no tab
        // would be added.
        initializeModules();
        mainPanel = new JTabbedPane();
        repairTypeGroupGamentTable = new RepairTypeGroupCommonTable(this, 0);
        repairTypeGroupVariableTable = new RepairTypeGroupCommonTable(this, 1);
        repairTypeGroupContainerTable = new RepairTypeGroupCommonTable(this, 2);
        tabGamentRepairGroups = new JPanel(new BorderLayout());
        tabVariableServiceGroups = new JPanel(new BorderLayout());
        tabContainerRepairGroups = new JPanel(new BorderLayout());
        // Tabs are added in a fixed order, so a tab's index depends on which modules exist; with
        // only the container module, the container tab is index 0.
        if (hasREPA || hasPWBREPAIR) {
            mainPanel.addTab(res.getString("tabGamentRepairGroups"), tabGamentRepairGroups);
        }
        if (hasVariableServices) {
            mainPanel.addTab(res.getString("tabVariableServiceGroups"), tabVariableServiceGroups);
        }
        if (hasContainerRepair) {
            mainPanel.addTab(res.getString("tabContainerRepairGroups"), tabContainerRepairGroups);
        }
        // Registered after the tabs are added, so adding them triggers no load; each later
        // selection change attaches and repopulates the newly selected table.
        mainPanel.addChangeListener(e -> loadSelectedTabData());

        this.setLayout(new BorderLayout());
    	this.add(mainPanel, BorderLayout.CENTER);
    }

    private void initializeModules() {
        hasVariableServices = ProxyAppServer.getInstance().hasModule(ABSModules.VARIABLESERVICES);
        hasREPA = ProxyAppServer.getInstance().hasModule(ABSModules.REPA);
        hasPWBREPAIR = ProxyAppServer.getInstance().hasModule(ABSModules.PWBREPAIR);
        hasContainerRepair = ProxyAppServer.getInstance().hasModule(ABSModules.ERGON_CONTAINER);
    }

    /**
     * Attaches the selected tab's table to its panel, sets its title and loads its rows. With no
     * module installed there are no tabs, getSelectedIndex returns -1 and getTitleAt throws;
     * this method and refresh both check for this.
     */
    public void loadSelectedTabData() {
        int index = mainPanel.getSelectedIndex();
        if (index < 0) {
            return;
        }
        // Matching by title rather than index keeps working when tabs are missing, as long as the
        // three resource titles differ.
        String title = mainPanel.getTitleAt(index);
        if (title.equals(res.getString("tabGamentRepairGroups"))) {
            tabGamentRepairGroups.add(repairTypeGroupGamentTable, BorderLayout.CENTER);
            repairTypeGroupGamentTable.setTitle(res.getString("tabGamentRepairGroups"));
            repairTypeGroupGamentTable.populate();
        } else if (title.equals(res.getString("tabVariableServiceGroups"))) {
            tabVariableServiceGroups.add(repairTypeGroupVariableTable, BorderLayout.CENTER);
            repairTypeGroupVariableTable.setTitle(res.getString("tabVariableServiceGroups"));
            repairTypeGroupVariableTable.populate();
        } else if (title.equals(res.getString("tabContainerRepairGroups"))) {
            tabContainerRepairGroups.add(repairTypeGroupContainerTable, BorderLayout.CENTER);
            repairTypeGroupContainerTable.setTitle(res.getString("tabContainerRepairGroups"));
            repairTypeGroupContainerTable.populate();
        }
        // A table may have just been added to a visible panel, so layout and painting are
        // refreshed.
        mainPanel.revalidate();
        mainPanel.repaint();
    }

    /**
     * Repopulates only; unlike loadSelectedTabData, it neither attaches the table to its panel nor
     * revalidates.
     */
    protected void refresh() {
        int index = mainPanel.getSelectedIndex();
        if (index < 0) {
            return;
        }
        // tabs depend on the installed modules, so the table is chosen by the tab title
        String title = mainPanel.getTitleAt(index);
        if (title.equals(res.getString("tabGamentRepairGroups"))) {
            repairTypeGroupGamentTable.populate();
        } else if (title.equals(res.getString("tabVariableServiceGroups"))) {
            repairTypeGroupVariableTable.populate();
        } else if (title.equals(res.getString("tabContainerRepairGroups"))) {
            repairTypeGroupContainerTable.populate();
        }

    }

    /**
     * Loads repair type group
     *
     * @param oID object id
     * @return PersistentObject
     * @throws Exception
     */
    public PersistentObject load(long oID) throws Exception {
        // Loads by object ID and class through the scan manager obtained for this dialog's info.
        return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericLoad(oID, RepairTypeGroup.class);
    }

    /**
     * Stores repair type group
     *
     * @throws Exception
     */
    public void store() throws Exception {
        // Sends whatever instance was last mapped or loaded as the current object.
        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericUpdate(getCurrentObject());
    }
} /* class JRepairGroups */
