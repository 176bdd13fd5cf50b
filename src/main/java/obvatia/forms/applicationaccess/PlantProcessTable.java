/*
 * Shows the background processes set up for the plant chosen in a header combo box, and lets users
 * edit them, restart all of them on the application server, and see each row's run status and the
 * state of its application server cluster. Choosing a plant calls populate, which rebuilds the
 * selection criteria, reloads the plant's module flags through initializeModules and then loads
 * the rows. getCollection adds further exclusion conditions before the server query. A thread
 * started in the constructor refreshes a static cluster-status map once a minute, and the cluster
 * cell renderer reads that map. The server-to-client time zone offset worked out in the
 * constructor is passed to both the table model and the edit form.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.PlantProcess;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.plant.Plant;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.plant.PlantComboBox;
import obvatia.models.applicationaccess.PlantProcessTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class PlantProcessTable extends JABSTablePanel {

    /**
     * Maps an application server cluster code to a Boolean that is true when the cluster was last
     * seen up. It is static, so every open table shares it. The polling thread writes it and
     * PlantProcessClusterColorCellRenderer reads it when painting.
     */
    private static HashMap appServerClustersHashTable = new HashMap();
    private transient ABSResourceBundle res;
    private PlantComboBox cmbPlant;
    private Plant plant;
    /**
     * Criteria reused across loads. populate sets it to null when no plant is selected and resets
     * it before each new load.
     */
    SelectionCriteria conditions;
    /**
     * Company flags are set once in the constructor by comparing the server's company short name
     * with a customer code, ignoring case. getCollection uses them to keep or drop certain process
     * ids.
     */
    private boolean isANG;
    private boolean isTLK;
    private boolean isCLU;
    /**
     * The module flags are reloaded for the selected plant by initializeModules on each populate.
     * Each flag that is false makes getCollection exclude one or more process ids.
     */
    boolean moduleINTERFACEINDAUT;
    boolean moduleExpStock;
    boolean moduleCommission;
    boolean moduleDocuware;
    boolean moduleCobra;
    boolean moduleStralfors;
    boolean moduleFinInterfacePos;
    private boolean isTVN;
    boolean moduleHL7;
    boolean moduleRAS;
    boolean moduleBKLBASIS;
    boolean moduleWISBASIS;
    boolean moduleINVOICEJOB;
    boolean moduleMAG;
    boolean moduleWASHROOM;
    boolean moduleSOILSCANINTERFACE;
    boolean moduleSAMPLE;
    boolean moduleHTSStockTrans;
    boolean moduleRouteAssistantPDS;
    boolean moduleBusinessIntelligence;
    boolean moduleExportInvoicesEtra;
    private boolean hasExportInvoicesItella;
    private boolean hasInvoicePerActivity;
    private boolean hasLctTransactions;
    private boolean hasWmuWebSales;
    private boolean hasLossForPool;
    private boolean hasPrintPickOrder;
    private boolean hasCIWModule;
    private boolean hasEXPORTINVOICESSMG;
    private boolean hasOMDINTERFACE;
    private boolean hasSOILCOUNTSIZESPLIT;
    private boolean hasCONTRACTPO;
    private boolean hasCREDITCARDPORTAL;
    private boolean hasUHFBuffer;

    private boolean isAMM;

    /**
     * Offset in milliseconds between the client and server time zones. It stays 0 if the server
     * settings could not be read.
     */
    private long timezoneDiff;
    private JABSButton btnRestartProcesses;
    private JGenerationProgress progressDlg;
    private boolean isLLG;

    private boolean hasScrutiny;
    private boolean hasORS;
    /**
     * Ends the cluster polling loop once set by actionDestroy. The loop checks it only between
     * passes, so the thread can run on for up to one 60-second sleep after the table is destroyed.
     */
    private boolean shouldCloseThread;
    private boolean hasReferenceWeighing;
    private boolean hasMyUniformAssistant;
    private boolean hasVertexTax;
    private boolean hasVertex;
    private boolean hasRENTBM1CPWMAX;
    private boolean hasSmartBarcodes;
    private boolean hasLinen;
    private boolean hasBILLINGMETHOD6;

    public PlantProcessTable(DTODialogInfo dialogInfo, java.awt.Frame f) {
        super(dialogInfo, true, 103);

        setTitle(res.getString("titlePlantProcesss"));
        setParentObject(null);
        // polls the state of the app server cluster of every listed process once a minute
        Thread thread = new Thread() {
            @Override
            public void run() {
                boolean clusterUp = false;
                while (!shouldCloseThread) {
                    try {
                        // The model's rows are re-read on every pass, so rows loaded after a plant
                        // change are polled too. A null list means nothing has been loaded yet,
                        // and that pass does no work.
                        List list = getTableModel().getDataArray();
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                obvatia.bl.applicationaccess.PlantProcess plantProcess = (obvatia.bl.applicationaccess.PlantProcess) tableModel.getObjectAt(i);
                                if (plantProcess != null && plantProcess.getAppServerCluster() != null) {
                                    // Reset for each row so that a failed server call, whose
                                    // exception is swallowed below, is stored as false and the
                                    // cluster is shown as down.
                                    clusterUp = false;
                                    try {
                                        clusterUp = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).isClusterUp(plantProcess.getAppServerCluster().getID());
                                    } catch (Exception e) {

                                    }
                                    // Keyed by cluster code, so rows that share a cluster write
                                    // the same entry. Each such row triggers its own server query,
                                    // and the last result of the pass is the one kept.
                                    appServerClustersHashTable.put(plantProcess.getAppServerCluster().getCode(), clusterUp);
                                }
                            }
                        }
                        // 60 * 1000 = 60,000 ms, which makes one pass per minute.
                        Thread.sleep(60 * 1000);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }

        };
        thread.start();
        // Six company checks, each comparing the same company short name. At most one of them can
        // be true, unless two customer codes share a value.
        isANG = CustomerCode.ANG.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
        isCLU = CustomerCode.CLU.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
        isTLK = CustomerCode.TLK.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
        isTVN = CustomerCode.TVN.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
        isLLG = CustomerCode.LLG.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
        isAMM = CustomerCode.AMM.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());

        try {
            // Element 1 of the server's locale-and-timezone settings list is read as the server
            // time zone ID. String.valueOf turns a null element into the text "null", and
            // TimeZone.getTimeZone returns GMT for any ID it does not recognise.
            String serverTimeZoneStr = String.valueOf(ProxyAppServer.getInstance().getDatabaseSettingsCache(this.getDialogInfo()).getDatabaseSettingsLocaleAndTimezone().get(1));
            java.util.TimeZone serverTimeZone = java.util.TimeZone.getTimeZone(serverTimeZoneStr);
            java.util.TimeZone clientTimeZone = java.util.TimeZone.getDefault();
            // The difference in hours is turned into milliseconds. For example, a difference of 2
            // gives 2 * 3600 * 1000 = 7,200,000 ms. The long literal makes the final
            // multiplication use long arithmetic.
            this.timezoneDiff = ABSDateUtils.getTimeZoneHrsDiff(clientTimeZone.getID(), serverTimeZone.getID()) * 3600 * 1000L;

        } catch (ServerArchipelException e) {
            // A settings failure is only logged. timezoneDiff then keeps its default of 0, so
            // times are shown without any shift.
            ExceptionHandler.handleWithLogOnly(e, e.getMessage());
        }
        // Loads rows for whatever plant the combo box holds after it has been built. If no plant
        // is selected, the table is cleared.
        populate();
    }

    @Override
    public boolean actionDestroy() {
        // Stops the cluster polling thread before the normal teardown.
        shouldCloseThread = true;
        return super.actionDestroy();
    }

    @Override
    protected void refreshToolbar() {
        super.refreshToolbar();
        // Add is allowed only at access level 0 and only while a plant is selected, because a new
        // process needs a plant as its parent.
        btnAdd.setEnabled((getAccessLevel() == 0) && (cmbPlant.getSelectedItem() != null));

    }

    @Override
    public ArrayList getHeaderForPrint() {

        java.util.ArrayList header = new java.util.ArrayList();
        // The print header is one row holding the label and the selected plant's code and name.
        header.add(new ABSPrintGridHeaderRow(res.getString("lblPlant_Text"), plant.getCode(), plant.getName()));
        return header;
    }

    @Override
    public java.util.Collection getCollection(SelectionCriteria conditions) throws Exception {

        // With no criteria (no plant selected), an empty list is returned and the server is not
        // called.
        if (conditions == null) {
            return java.util.Collections.emptyList();
        }

        // Each disabled module or company flag adds an AND-ed "process not equal to id" condition,
        // so the server leaves out those processes. The conditions are added to the object passed
        // in, in place.
        if (!moduleExpStock) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 47L, SelectionCriteria.AND);
        }

        if (!moduleCommission) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 51L, SelectionCriteria.AND);
        }

        // Process ids 40, 41 and 42 are kept only when the company matches one of ANG, TLK or CLU.
        if (!isANG && !isTLK && !isCLU) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 41L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 42L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 40L, SelectionCriteria.AND);
        }

        if (!moduleDocuware) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 52L, SelectionCriteria.AND);
        }

        if (!moduleCobra) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 54L, SelectionCriteria.AND);
        }
        if (!moduleStralfors) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 55L, SelectionCriteria.AND);
        }

        if (!moduleFinInterfacePos) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 58L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 59L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 60L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 61L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 62L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 63L, SelectionCriteria.AND);
        }
        if (!isTVN) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 66L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 68L, SelectionCriteria.AND);
        }

        if (!moduleHL7) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 67L, SelectionCriteria.AND);
        }

        if (!moduleRAS) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 105L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 106L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 114L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 147L, SelectionCriteria.AND);
        }

        // Process 74 is dropped only when both modules are missing. Either one alone keeps it.
        if (!moduleBKLBASIS && !moduleWISBASIS) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 74L, SelectionCriteria.AND);
        }
        if (!moduleINVOICEJOB) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 75L, SelectionCriteria.AND);
        }

        // Process 76 needs both modules. For example, MAG present with WASHROOM missing still
        // excludes it.
        if (!moduleMAG || !moduleWASHROOM) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 76L, SelectionCriteria.AND);
        }
        if (!moduleINTERFACEINDAUT) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 77L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 78L, SelectionCriteria.AND);
        }
        if (!moduleSOILSCANINTERFACE) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 79L, SelectionCriteria.AND);
        }

        if (!moduleSAMPLE) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 80L, SelectionCriteria.AND);
        }

        // Process 73 depends on MAG alone, while 76 above also needs WASHROOM.
        if (!moduleMAG) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 73L, SelectionCriteria.AND);
        }

        if (!moduleHTSStockTrans) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 83L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 84L, SelectionCriteria.AND);
        }

        if (!moduleRouteAssistantPDS) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 81L, SelectionCriteria.AND);
        }

        // Processes 87 and 88 both depend on the same business intelligence flag, through two
        // separate checks.
        if (!moduleBusinessIntelligence) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 87L, SelectionCriteria.AND);
        }

        if (!moduleBusinessIntelligence) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 88L, SelectionCriteria.AND);
        }

        if (!moduleExportInvoicesEtra) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 91L, SelectionCriteria.AND);
        }

        if (!hasExportInvoicesItella) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 94L, SelectionCriteria.AND);
        }

        if (!hasInvoicePerActivity) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 95L, SelectionCriteria.AND);
        }

        if (!hasLctTransactions) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 96L, SelectionCriteria.AND);
        }

        if (!hasWmuWebSales) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 92L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 93L, SelectionCriteria.AND);
        }
        if (!hasLossForPool) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 104L, SelectionCriteria.AND);

        }
        if (!hasPrintPickOrder) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 103L, SelectionCriteria.AND);

        }
        if (!hasCIWModule) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 107L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 109L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 110L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 111L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 112L, SelectionCriteria.AND);

        }
        if (!hasEXPORTINVOICESSMG) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 113L, SelectionCriteria.AND);

        }

        if (!hasOMDINTERFACE) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 115L, SelectionCriteria.AND);

        }

        if (!hasSOILCOUNTSIZESPLIT) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 116L, SelectionCriteria.AND);

        }

        if (!isLLG) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 118L, SelectionCriteria.AND);

        }

        if (!hasScrutiny) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 119L, SelectionCriteria.AND);

        }
        if (!hasORS) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 122L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 123L, SelectionCriteria.AND);
        }

        // Process 125 needs CONTRACTPO. Process 137 below is kept if either the company is AMM or
        // the plant has CONTRACTPO.
        if (!hasCONTRACTPO) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 125L, SelectionCriteria.AND);
        }

        if (!isAMM && !hasCONTRACTPO) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 137L, SelectionCriteria.AND);
        }

        if (!hasReferenceWeighing) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 129L, SelectionCriteria.AND);
        }

        if (!hasCREDITCARDPORTAL) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 135L, SelectionCriteria.AND);
        }

        if (!hasUHFBuffer) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 136L, SelectionCriteria.AND);
        }

        if (!hasMyUniformAssistant) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 156L, SelectionCriteria.AND);
        }

        if (!hasVertexTax) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 160L, SelectionCriteria.AND);
        }

        if (!hasVertex) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 162L, SelectionCriteria.AND);
        }

        if (!hasRENTBM1CPWMAX) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 165L, SelectionCriteria.AND);
        }
        if (!hasSmartBarcodes) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 174L, SelectionCriteria.AND);
        }

        if (!hasLinen) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 183L, SelectionCriteria.AND);
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 189L, SelectionCriteria.AND);
        }
        if (!hasBILLINGMETHOD6) {
            conditions.addCondition("process", SelectionCriteria.NOEQUAL, 163L, SelectionCriteria.AND);
        }

        // Runs the generic server query for PlantProcess records using the plant condition from
        // populate plus every exclusion added above.
        return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(conditions, obvatia.bl.applicationaccess.PlantProcess.class);

    }

    @Override
    public void deleteRecord(long id) throws Exception {
        // Deletes the process record with this id on the server.
        ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).deletePlantProcess(id);

    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // The dialog gets the same table model, so edits made in the form are reflected in the
        // grid rows.
        return new PlantProcessDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }

    @Override
    protected IABSTableModel initTableModel() {

        // The model asks for the offset through this override on each call, so it uses the value
        // the constructor computed rather than a copy taken at creation.
        return new PlantProcessTableModel() {
            @Override
            protected long getTimezoneDiff() {
                return PlantProcessTable.this.timezoneDiff;
            }
        };
    }

    @Override
    protected ArrayList getButtonsToolBarSpecial() {
        // Loads the bundle if res is still null, so the button texts below can be resolved.
        if (res == null) {
            res = ABSResourceBundle.getBundle("PlantProcess_Res");
        }

        ArrayList listToolBar = new ArrayList();
        String serverNamePort = "";
        // The server's host and port, joined as "host:port", are shown in the restart button's
        // tooltip.
        serverNamePort = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getApplicationServerHostName() + ":" + ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getApplicationServerPortNumber();

        btnRestartProcesses = new obvatia.swing.button.JABSButton(true);
        btnRestartProcesses.setText(res.getString("btnRestartProcesses_Text"));
        btnRestartProcesses.setToolTipText(res.getString("btnRestartProcesses_Text") + " " + serverNamePort);
        btnRestartProcesses.setTABTraverseable(false);
        btnRestartProcesses.setIcon(obvatia.util.ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
        // Starts disabled. populate enables it at access level 0 once a plant's rows have been
        // loaded.
        btnRestartProcesses.setEnabled(false);
        btnRestartProcesses.addActionListener((ActionEvent e) -> {
            try {
                (new MyThread()).start();
            } catch (RemoteException f) {
                ExceptionHandler.handle(f, "");
            }
        });

        listToolBar.add(btnRestartProcesses);

        return listToolBar;
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Seven columns, model indices 0 to 6, with their initial widths in pixels.
        tcm.addColumn(new TableColumn(0, 214));
        tcm.addColumn(new TableColumn(1, 158));
        tcm.addColumn(new TableColumn(2, 75));
        tcm.addColumn(new TableColumn(3, 78));
        tcm.addColumn(new TableColumn(4, 78));
        tcm.addColumn(new TableColumn(5, 70));
        tcm.addColumn(new TableColumn(6, 43));
        return tcm;
    }

    @Override
    protected void createHeaderPanel() {
        // res is set here, and it must be set before the labels and the restart dialog can read
        // their texts.
        res = ABSResourceBundle.getBundle("PlantProcess_Res");
        headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // Plant
        javax.swing.JLabel lblPlant = new javax.swing.JLabel();
        lblPlant.setText(res.getString("lblPlant_Text"));
        cmbPlant = PlantComboBox.createComboBox(getDialogInfo(), false);
        // Marks the plant selection as required.
        cmbPlant.setNotNull(true);
        cmbPlant.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        cmbPlant.setABSToolTipText(res.getString("lblPlant_Text"));
        lblPlant.setLabelFor(cmbPlant);
        // Every change of plant reloads the grid through populate.
        cmbPlant.addActionListener(new PlantComboActionListener());

        // headerPanel
        headerPanel.add(lblPlant);
        headerPanel.add(cmbPlant);
    }

    private class PlantComboActionListener implements java.awt.event.ActionListener {

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            populate();
        }
    }

    @Override
    public void populate() {
        plant = (Plant) cmbPlant.getSelectedItem();
        if (plant != null) {
            setParentObject(plant);

            // The same criteria object is reused. resetConditions clears the previous plant's
            // conditions and exclusions so they do not pile up across loads.
            if (conditions == null) {
                conditions = new SelectionCriteria();
            } else {
                conditions.resetConditions();
            }

            // The plant condition is added first, and every later condition is AND-ed to it.
            conditions.addCondition("plant", SelectionCriteria.EQUAL, Long.valueOf(plant.getID()), SelectionCriteria.AND);

            // When the SETTLEMENTACTIVE setting is off, processes 31 and 161 are hidden whatever
            // modules the plant has.
            boolean settlementActive = ProxyAppServer.getInstance().getBooleanSettingValue("SETTLEMENTACTIVE");
            if (!settlementActive) {
                conditions.addCondition("process", SelectionCriteria.NOEQUAL, 31L, SelectionCriteria.AND);

                conditions.addCondition("process", SelectionCriteria.NOEQUAL, 161L, SelectionCriteria.AND);
            }
            // The flags must be refreshed before populate(conditions), because getCollection reads
            // them to decide which process ids to exclude for this plant.
            this.initializeModules();

            populate(conditions);
            // Restarting processes is allowed only at access level 0.
            btnRestartProcesses.setEnabled((getAccessLevel() == 0));

        } else {
            // With no plant selected, the grid is emptied and the criteria are dropped, so a later
            // getCollection call returns an empty list.
            tableModel.removeAllRows();
            conditions = null;
        }
    }

    private void initializeModules() {
        // Each flag is a separate server query on the plant code. Together they decide which
        // process ids getCollection keeps.
        moduleExpStock = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.EXACTSTOCKTRANSACTIONS);
        moduleCommission = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.COMMISSION);
        moduleDocuware = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.EXPORTDOCUWARE);
        moduleCobra = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.EXPORTTOCOBRA);
        moduleStralfors = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.EXTINVOICESTRALFORS);
        moduleFinInterfacePos = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.FININTERFACEPOS);
        moduleHL7 = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.HL7);
        moduleRAS = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.RAS);
        moduleBKLBASIS = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.BKLBASIS);
        moduleWISBASIS = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.WISBASIS);
        moduleINVOICEJOB = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.INVOICEJOBS);
        moduleMAG = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.MAG);
        moduleWASHROOM = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.WASHROOM);
        moduleINTERFACEINDAUT = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.INTERFACEINDAUT);
        moduleSOILSCANINTERFACE = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.SOILSCANINTERFACE);
        moduleSAMPLE = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.SAMPLE);
        moduleHTSStockTrans = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.HTSSTOCKTRANSACTIONS);
        moduleRouteAssistantPDS = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.ROUTEASSISTANTPDS);
        moduleBusinessIntelligence = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.BUSINESSINTELLIGENCE);
        moduleExportInvoicesEtra = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.EXPORTINVOICESETRA);
        hasExportInvoicesItella = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.EXPORTINVOICESITELLA);
        hasInvoicePerActivity = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.INVOICEPERACTIVITY);
        hasLctTransactions = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.LCTTRANSACTIONS);
        hasWmuWebSales = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.WMUWEBSALES);
        hasLossForPool = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.LOSSFORPOOL);
        hasPrintPickOrder = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.PRINTPICKORDER);
        hasCIWModule = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.CIWINTEGRATION);
        hasEXPORTINVOICESSMG = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.EXPORTINVOICESSMG);
        hasOMDINTERFACE = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.OMDINTERFACE);
        hasSOILCOUNTSIZESPLIT = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.SOILCOUNTSIZESPLIT);
        hasScrutiny = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.SCRUTINY);
        hasORS = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.ORS);
        hasCONTRACTPO = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.CONTRACTPO);
        hasReferenceWeighing = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.REFERENCEWEIGHING);
        hasCREDITCARDPORTAL = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.CREDITCARDPORTAL);
        hasUHFBuffer = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.UHFBUFFER);
        hasMyUniformAssistant = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.MYUNIFORMASSISTANT);
        hasVertexTax = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.VERTEXTAX);
        hasVertex = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.VERTEX);
        hasRENTBM1CPWMAX = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.RENTBM1CPWMAX);
        hasSmartBarcodes = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.SMARTBARCODES);
        hasLinen = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.LINEN);
        hasBILLINGMETHOD6 = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.BILLINGMETHOD6);
    }

    @Override
    protected void configureTable() {
        // Column 4 shows the run status as a coloured text label. Column 7 is coloured by the
        // cluster state stored in appServerClustersHashTable.
        table.setCellRenderer(4, new PlantProcessStatusColorCellRenderer());
        table.setCellRenderer(7, new PlantProcessClusterColorCellRenderer());
    }

    /**
     * Turns an integer status code into a background and foreground colour and a localised text.
     * DefaultTableCellRenderer applies these colours only to unselected rows; selected rows use
     * the table's selection colours.
     */
    public static class PlantProcessStatusColorCellRenderer extends DefaultTableCellRenderer {

        private transient ABSResourceBundle res = ABSResourceBundle.getBundle("PlantProcess_Res");

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int col) {
            // Configure the component with the specified value
            Component comp = null;
            // A null status is drawn as empty text, and the colours are left as they are.
            if (value == null) {
                comp = super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
                return comp;
            }
            // The value must be an Integer. Any other non-null type throws ClassCastException.
            int val = (Integer) value;
            String text = "";
            // Codes 0 and 2 are green, 1 is yellow, 3, 4, 5 and 99 are red, 6 is orange and 9 is
            // dark grey. Any other code, such as 7, is white with empty text.
            switch (val) {
                case 0:
                    setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
                    setForeground(java.awt.Color.WHITE);
                    text = res.getString("txtWaiting_for_next_run");
                    break;
                case 1:
                    setBackground(obvatia.util.ABSStyleProperties.NEW_YELLOW_COLOR);
                    setForeground(java.awt.Color.BLACK);
                    text = res.getString("txtIn_progress");
                    break;
                case 2:
                    setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
                    setForeground(java.awt.Color.WHITE);
                    text = res.getString("txtRun_successfully");
                    break;
                case 3:
                    setBackground(ABSStyleProperties.NEW_RED_COLOR);
                    setForeground(java.awt.Color.WHITE);
                    text = res.getString("txtMainProcessFailed");
                    break;
                case 4:
                    setBackground(ABSStyleProperties.NEW_RED_COLOR);
                    setForeground(java.awt.Color.WHITE);
                    text = res.getString("txtPreScript");
                    break;
                case 5:
                    setBackground(ABSStyleProperties.NEW_RED_COLOR);
                    setForeground(java.awt.Color.WHITE);
                    text = res.getString("txtPostScript");
                    break;
                case 6:
                    setBackground(java.awt.Color.ORANGE);
                    setForeground(java.awt.Color.BLACK);
                    text = res.getString("txtProcessedWithErrors");
                    break;
                case 9:
                    setBackground(java.awt.Color.DARK_GRAY);
                    setForeground(java.awt.Color.WHITE);
                    text = res.getString("txtProcessKilled");
                    break;
                case 99:
                    setBackground(ABSStyleProperties.NEW_RED_COLOR);
                    setForeground(java.awt.Color.WHITE);
                    text = res.getString("txtMissedExecution");
                    break;
                default:
                    setBackground(java.awt.Color.WHITE);
                    setForeground(java.awt.Color.BLACK);

            }

            // The status text, not the raw code, is passed to the superclass, so the cell shows
            // the localised label.
            comp = super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, col);
            // Makes the cell opaque so the background set above is actually painted.
            setOpaque(true);
            return comp;
        }
    }

    /**
     * Colours the cluster column green or red from the last poll result for the cell's cluster
     * code.
     */
    public static class PlantProcessClusterColorCellRenderer extends DefaultTableCellRenderer {

        private transient ABSResourceBundle res = ABSResourceBundle.getBundle("PlantProcess_Res");

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int col) {
            // Configure the component with the specified value
            Component comp = null;
            if (value != null) {
                // The cell value is used as the map key. A code that has not been polled yet
                // leaves the background as it was last set.
                Object obj = appServerClustersHashTable.get(value);
                if (obj != null) {
                    if ((Boolean) obj) {
                        setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
                    } else {
                        setBackground(ABSStyleProperties.NEW_RED_COLOR);
                    }
                }
            }
            // The cluster value itself is shown as the cell text. Only the colour comes from the
            // map.
            comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

            return comp;
        }
    }

    /**
     * Edit form for one plant process. It works in the outer table's time zone and copies the
     * selected grid row into the form.
     */
    private class PlantProcessDialog extends JDataEntryDialog {

        ABSResourceBundle res = ABSResourceBundle.getBundle("PlantProcess_Res");

        public PlantProcessDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel, myModel);
            setTitleForm(res.getString("titlePlantProcess"));
        }

        @Override
        protected JABSPresentationObject createPresentationObject() {
            // The form reports the same server-to-client offset as the grid, so times in both
            // views line up.
            return new JPlantProcess(this.getDialogInfo()) {
                @Override
                protected long getTimezoneDiff() {
                    return PlantProcessTable.this.timezoneDiff;
                }
            };
        }

        @Override
        public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
            // The panel is stored before loading, because updateObjectIntoGrid reads the selection
            // through the outer table.
            this.tablePanel = tablePanel;
            updateObjectIntoGrid();
            return super.actionOpen(mode, tablePanel, parentPresentationObject);
        }

        private void updateObjectIntoGrid() {
            try {
                // The selected view row is converted to a model row before loading, so the form
                // gets the right record even when the view order differs from the model.
                if (PlantProcessTable.this.getTable().getSelectedRow() >= 0) {
                    int modelRow = PlantProcessTable.this.getTable().convertViewRowToModelRow(PlantProcessTable.this.getTable().getSelectedRow());
                    if (modelRow >= 0) {
                        this.updatePresentationObject(modelRow);
                    }
                }
            } catch (Exception e) {
                // A failure to load the row is reported, and opening the dialog continues.
                ExceptionHandler.handle(e, "");
            }
        }

        @Override
        public synchronized boolean actionClose() {
            // The dialog is closed first. If the form reports that a process was started, the code
            // waits 100 ms and then reloads the selected row, so the form shows the row's
            // refreshed data.
            boolean a = super.actionClose();
            if (absPresentationObject != null && absPresentationObject instanceof JPlantProcess
                    && ((JPlantProcess) absPresentationObject).isProcessStarted()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    ExceptionHandler.handleWithLogOnly(e, "");
                    Thread.currentThread().interrupt();
                }
                updateObjectIntoGrid();
            }
            return a;
        }
    }

    @Override
    public void actionRefreshGrid() {
        // The refresh is abandoned if the pre-refresh hook returns false. Otherwise populate
        // redoes the whole load, including the module flags.
        if (!actionsBeforeRefresh()) {
            return;
        }
        populate();
        actionsAfterRefresh();
    }

    /**
     * Daemon thread that asks the server to restart processes and lists each restarted one in an
     * 800x400 progress dialog. The dialog is created and shown in the constructor, on the thread
     * that builds the object.
     */
    private class MyThread extends Thread {

        public MyThread() throws RemoteException {
            setDaemon(true);
            progressDlg = new JGenerationProgress(res.getString("btnRestartProcesses_Text"), true, true);
            progressDlg.setSize(800, 400);
            progressDlg.setVisible(true);
        }

        /**
         * Empty hooks, not called from within this class.
         */
        public void processStarted() {
        }

        public void processFinished() {
        }

        @Override
        public void run() {

            try {
                // The button is disabled during the restart. The success path enables it again at
                // the end.
                btnRestartProcesses.setEnabled(false);
                progressDlg.startProcess();
                // The bar has a single unit, which is filled once every restarted process has been
                // listed.
                progressDlg.setNoOfUnitsBar(1);
                String serverNamePort = "";
                try {
                    serverNamePort = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getApplicationServerHostName() + ":" + ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getApplicationServerPortNumber();
                } catch (Exception e) {
                    // A failed host lookup is reported, and the message below then shows an empty
                    // server name.
                    ExceptionHandler.handle(e, "");
                }

                progressDlg.setMessage(res.getString("msgListProcesses") + " " + serverNamePort + ":");
                // The server restarts the processes and returns the ones it restarted. Each one is
                // written as "process description, label, plant name".
                java.util.List<PlantProcess> list = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).restartProcesses();
                Iterator<PlantProcess> it = list.iterator();
                while (it.hasNext()) {
                    PlantProcess pp = it.next();
                    progressDlg.setMessage(pp.getProcess().getDescription() + " " + res.getString("msgFromPlant") + " " + pp.getPlant().getName());
                }
                progressDlg.incrementBar();
                progressDlg.endProcess();
                btnRestartProcesses.setEnabled(true);
            } catch (Exception ex) {

                // On any failure, the progress dialog is closed and the error is shown in a
                // dialog.
                progressDlg.dispose();
                ExceptionHandler.handleWithDialog(ex, "");
            }
        }
    }
}
