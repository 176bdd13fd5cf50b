/*
 * Shows license usage for the current database in a dialog: the account code, licensed, current
 * and peak counts for single-task and full-task users, and tabbed tables of peak users,
 * application server keys and modules. The constructor runs jbInit, which first calls initialize
 * to create every component and read the online-license flag from the server, then lays them out
 * and fills the counts through getUsersData. When online licensing is active, extra components are
 * built and wired so that choosing a server, or switching to its tab, reloads that server's
 * license events. The newest event's license filename is then copied into a display field. The
 * license management tab is added only for users allowed to manage licenses.
 */
package obvatia.forms;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.ApplicationServer;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseInfoEvent;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.forms.applicationaccess.ApplicationServerComboBox;
import obvatia.forms.applicationaccess.ApplicationServerTable;
import obvatia.forms.applicationaccess.HistoryTotalPeakUsersTable;
import obvatia.forms.applicationaccess.LicenseInfoEventTable;
import obvatia.forms.applicationaccess.LicenseInfoTable;
import obvatia.forms.applicationaccess.ModuleTable;
import obvatia.forms.applicationaccess.PeakUsersTable;
import obvatia.forms.applicationaccess.ServerTotalPeakUsersTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Comparator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JLicenseInfo extends JABSDialog 
{
	private static Logger logger = LogManager.getLogger();
    ABSResourceBundle res = ABSResourceBundle.getBundle("LicenseInfo_Res");
    JABSOKButton btnOK = new JABSOKButton();
    JLabel lblAccountCode;
    JABSRedisplayField dfAccountCode;
    JABSFaddingLabel lblUserLicenses;
    JLabel lblLicensed, lblCurrent, lblPeak;
    JLabel lblSingleTaskUsers, lblFullTaskUsers;
    JABSRedisplayField dfSingleLicensed, dfSingleCurrent, dfSinglePeak;
    JABSRedisplayField dfFullLicensed, dfFullCurrent, dfFullPeak;

    ApplicationServerTable serverKeysTable;
    PeakUsersTable peakUsersTable;
	HistoryTotalPeakUsersTable historyTotalTable;
    ServerTotalPeakUsersTable serverTotalTable;
    ModuleTable moduleTable;
    LicenseInfoTable licenseInfoTable;
    LicenseInfoEventTable licenseInfoEventTable;
    SysUserProfile currentUser;
    
    JLabel lblAppServer;
    ApplicationServerComboBox cmbAppServer;
    
    JLabel lblCurrentLicense;
    JABSRedisplayField txtCurrentLicense;
    
    /**
     * Read once in initialize and checked again in jbInit, so both the creation and the layout of
     * the online-license components depend on it; when it is false, those fields stay null.
     */
    boolean isOnlineLicenseActivated = false;
   

    public JLicenseInfo(DTODialogInfo dialogInfo, Frame parent) 
    {

        super(dialogInfo, parent);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try 
        {
            // jbInit both builds and lays out the dialog; if it throws, the error is only logged,
            // pack is skipped and the constructed dialog may be partly built.
            jbInit();
            setResizable(false);
            pack();
        }
        catch (Exception e) 
        {
            logger.error("", e);
        }
    }

    private void btnOK_actionPerformed() 
    {
        // Hides the dialog first, then dispose releases its native window resources.
        setVisible(false);
        dispose();
    }

    private void initialize() throws Exception 
    {
        String title = res.getString("titleTitle");
        if(ABSSettings.isEnterpriseMode())
            title += " Enterprise Edition";

        setTitle(title);   
        
        isOnlineLicenseActivated = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).isOnlineLicenseActivated();
        
        btnOK.addActionListener((ActionEvent e) -> {
            btnOK_actionPerformed();
        });
        lblAccountCode = new JLabel();
        lblAccountCode.setText(res.getString("lblAccountCode_Text"));
        dfAccountCode = new JABSRedisplayField();
        dfAccountCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblAccountCode.setLabelFor(dfAccountCode);
        // The account code shown is the database code reported by the proxy, not a value from the
        // resource bundle.
        dfAccountCode.setText(ProxyAppServer.getInstance().getDatabaseCode());
        lblUserLicenses = new JABSFaddingLabel();
        lblUserLicenses.setText(res.getString("lblUserLicenses_Text"));
        lblLicensed = new JLabel();
        lblLicensed.setText(res.getString("lblLicensed_Text"));
        lblCurrent = new JLabel();
        lblCurrent.setText(res.getString("lblCurrent_Text"));
        lblPeak = new JLabel();
        lblPeak.setText(res.getString("lblPeak_Text"));
        lblSingleTaskUsers = new JLabel();
        lblSingleTaskUsers.setText(res.getString("lblSingleTaskUsers_Text"));
        lblFullTaskUsers =  new JLabel();
        lblFullTaskUsers.setText(res.getString("lblFullTaskUsers_Text"));

        dfSingleLicensed = new JABSRedisplayField();
        dfSingleLicensed.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        dfSingleCurrent = new JABSRedisplayField();
        dfSingleCurrent.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        dfSinglePeak = new JABSRedisplayField();
        dfSinglePeak.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        dfFullLicensed = new JABSRedisplayField();
        dfFullLicensed.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        dfFullCurrent = new JABSRedisplayField();
        dfFullCurrent.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        dfFullPeak = new JABSRedisplayField();
        dfFullPeak.setPreferredSize(ABSGridBagPanel.TINY_FIELD);

        serverKeysTable = new ApplicationServerTable(getDialogInfo());
        serverKeysTable.setPreferredSize(new Dimension(600, 350));
        
        peakUsersTable = new PeakUsersTable(getDialogInfo());
        peakUsersTable.setPreferredSize(new Dimension(600, 350));
        
		historyTotalTable = new HistoryTotalPeakUsersTable(getDialogInfo());
		historyTotalTable.setPreferredSize(new Dimension(600, 350));   
		
        serverTotalTable = new ServerTotalPeakUsersTable(getDialogInfo());
        serverTotalTable.setPreferredSize(new Dimension(600, 350));   
        moduleTable = new ModuleTable(getDialogInfo());
        moduleTable.setPreferredSize(new Dimension(710, 350));   
		
        // The components in this block are only needed by the license management tab, which jbInit
        // builds under the same flag.
        if(isOnlineLicenseActivated)
        {
            licenseInfoTable = new LicenseInfoTable(getDialogInfo());
            licenseInfoTable.setPreferredSize(new Dimension(600, 350)); 
            
            licenseInfoEventTable = new LicenseInfoEventTable(getDialogInfo());
            licenseInfoEventTable.setPreferredSize(new Dimension(600, 350)); 
            
            lblAppServer = new JLabel();
            lblAppServer.setText(res.getString("lblApplicationServer"));
            cmbAppServer = ApplicationServerComboBox.createComboBox(getDialogInfo());
            // Each selection in the combo box reloads the event table for that server; the cast
            // relies on the combo's items being ApplicationServer objects.
            cmbAppServer.addActionListener((ActionEvent e) -> {
                licenseInfoEventTable.populate((ApplicationServer) cmbAppServer.getSelectedItem());
                });
            licenseInfoEventTable.getTableModel().setDataArray(null);
            licenseInfoEventTable.getTableModel().addTableModelListener((TableModelEvent e) -> {
                List<LicenseInfoEvent> list = (List<LicenseInfoEvent>) licenseInfoEventTable.getTableModel().getDataArray();
                // A null or empty event list blanks the current-license field, so a server with no
                // events shows nothing rather than the previous server's file.
                if(list == null || list.isEmpty())
                {
                    txtCurrentLicense.setText("");
                    return;
                }
                // Sorting by ID in reverse and taking the first picks the event with the highest
                // ID; for events with IDs 4, 9 and 7, the event with ID 9 supplies the filename.
                // get() always finds an element here, because the empty case has already returned.
                LicenseInfoEvent lastRegisteredLicense = list.stream()
                        .sorted(Comparator.comparing(PersistentObject::getID).reversed())
                        .findFirst().get();
                txtCurrentLicense.setText(lastRegisteredLicense.getLicenseInfo().getLicenseFilename());
            });    
            cmbAppServer.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
            lblAppServer.setLabelFor(cmbAppServer);

            
            lblCurrentLicense = new JLabel(res.getString("lblCurrentLicense"), SwingConstants.RIGHT);
            lblCurrentLicense.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
            txtCurrentLicense = new JABSRedisplayField(); 
            txtCurrentLicense.setPreferredSize(ABSGridBagPanel.LONG_5_FIELD);

        }
    }   

    private void jbInit() throws Exception 
    {
        // initialize must come first, because every component added to a panel below is created
        // there.
        initialize();
        ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
        
        ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
        header.addComponent(lblAccountCode, 1, 1);
        header.addAnchoredComponent(dfAccountCode, 1, 2, GridBagConstraints.WEST);
        panel.addAnchoredComponent(header, 1, 1, GridBagConstraints.WEST);
        
        ABSGridBagPanel panelUserLicenses = new ABSGridBagPanel(getDialogInfo());
        panelUserLicenses.addFilledComponent(lblUserLicenses, 1, 1, 4, 1, 1);
        panelUserLicenses.addComponent(lblLicensed, 2, 2);
        panelUserLicenses.addComponent(lblCurrent, 2, 3);
        panelUserLicenses.addComponent(lblPeak, 2, 4);
        panelUserLicenses.addComponent(lblSingleTaskUsers, 3, 1);
        panelUserLicenses.addComponent(lblFullTaskUsers, 4, 1);
        panelUserLicenses.addComponent(dfSingleLicensed, 3, 2);
        panelUserLicenses.addComponent(dfSingleCurrent, 3, 3);
        panelUserLicenses.addComponent(dfSinglePeak, 3, 4);
        panelUserLicenses.addComponent(dfFullLicensed, 4, 2);
        panelUserLicenses.addComponent(dfFullCurrent, 4, 3);
        panelUserLicenses.addComponent(dfFullPeak, 4, 4);
        // Called after the count fields exist; it only fills their text and does not depend on the
        // layout calls above.
        getUsersData();

        ABSGridBagPanel panelActualPeakUsers = new ABSGridBagPanel(getDialogInfo());
        panelActualPeakUsers.addFilledComponent(peakUsersTable, 1, 1, 4, 1, 1);

      
        ABSGridBagPanel panelHistoryPeakUsers = new ABSGridBagPanel(getDialogInfo());
        panelHistoryPeakUsers.addFilledComponent(historyTotalTable, 1, 1, 4, 1, 1);
      
        ABSGridBagPanel panelServerPeakUsers = new ABSGridBagPanel(getDialogInfo());
        panelServerPeakUsers.addFilledComponent(serverTotalTable, 1, 1, 4, 1, 1); 

        
        JTabbedPane licensetab = new JTabbedPane();
        licensetab.addTab(res.getString("firstTabTitle"), panelActualPeakUsers);
        licensetab.addTab(res.getString("secondTabTitle"), panelHistoryPeakUsers);
        licensetab.addTab(res.getString("thirdTabTitle"), panelServerPeakUsers);
        panelUserLicenses.addFilledComponent(licensetab, 5, 1, 4, 4, 1);
        
        ABSGridBagPanel panelServerLicenses = new ABSGridBagPanel(getDialogInfo());
        panelServerLicenses.addFilledComponent(serverKeysTable, 1, 1, 4, 2, 1);   
        
        ABSGridBagPanel panelModuleLicenses = new ABSGridBagPanel(getDialogInfo());
        panelModuleLicenses.addFilledComponent(moduleTable, 1, 1, 4, 2, 1);   
        
        ABSGridBagPanel panelLicenseManagement = null;
        if(isOnlineLicenseActivated)
        {
            panelLicenseManagement = new ABSGridBagPanel(getDialogInfo());
            
            ABSGridBagPanel panelApplicationServer = new ABSGridBagPanel(getDialogInfo());
            panelApplicationServer.addComponent(lblAppServer, 1, 1);
            panelApplicationServer.addComponent(cmbAppServer, 1, 2);
            panelApplicationServer.addComponent(lblCurrentLicense, 1, 3);
            panelApplicationServer.addComponent(txtCurrentLicense, 1, 4);
            panelApplicationServer.addFilledComponent(licenseInfoEventTable, 2, 1, 4, 2, 1); 
                   
            JTabbedPane tabLicenseManagement = new JTabbedPane();
            tabLicenseManagement.addTab(res.getString("tabLicenses"), licenseInfoTable); 
            tabLicenseManagement.addTab(res.getString("tabApplicationServer"), panelApplicationServer); 
            panelLicenseManagement.addFilledComponent(tabLicenseManagement, 1, 1, 4, 2, 1);
            
            tabLicenseManagement.addChangeListener((ChangeEvent e) -> {
                int index = ((JTabbedPane) e.getSource()).getSelectedIndex();
                // Index 1 is panelApplicationServer, the second tab added above; the events are
                // reloaded for the selected server each time that tab is opened, while the
                // licenses tab at index 0 triggers nothing.
                if(index == 1) //TAB is for Server
                    licenseInfoEventTable.populate((ApplicationServer) cmbAppServer.getSelectedItem());
            }); 

        }
        
        JTabbedPane tab = new JTabbedPane();
        tab.addTab(res.getString("lblUserLicenses_Text"), panelUserLicenses);
        tab.addTab(res.getString("tabApplication_Server"), panelServerLicenses);
        tab.addTab(res.getString("tabModule_Licenses"), panelModuleLicenses);
        
        try
        {
            // Loads the profile of the logged-in user by ID; on failure the error is shown in a
            // dialog and currentUser keeps its previous value.
            currentUser = (SysUserProfile) ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
                    .genericLoad(ProxyAppServer.getInstance().getCurrentSysUserID(), SysUserProfile.class);
        }catch(Exception ex)
        {
            ExceptionHandler.handleWithDialog(ex, "");
        }
        // The flag is tested first, so with online licensing off the user profile is never
        // examined. Otherwise the tab is shown when the user may manage licenses or the user's
        // group name equals the fixed name exactly, case included.
        if(isOnlineLicenseActivated && 
                (currentUser.isManageLicenses() || currentUser.getUserGroup().getGroupName().equals("ABSADM")))
            tab.addTab(res.getString("tabLicenseManagement"), panelLicenseManagement); 

        
        panel.addComponent(tab, 2, 1);      


        JPanel panelSouth = new JPanel();
        // The JPanel keeps its default FlowLayout, which places the OK button centred in the
        // bottom row.
        panelSouth.add(btnOK, BorderLayout.CENTER);
        panel.addFilledComponent(panelSouth, 3, 1);
        getContentPane().add(panel);
    }

    private void getUsersData() 
    {
        try 
        {
            // The list holds six counts by position: 0 single licensed, 1 full licensed, 2 single
            // current, 3 full current, 4 single peak and 5 full peak; a null list leaves all six
            // fields empty.
            List<Integer> list = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getDataForLicenseScreen();
            if(list != null) 
            {
                dfSingleLicensed.setText(list.get(0).toString());
                dfFullLicensed.setText(list.get(1).toString());
                dfFullCurrent.setText(list.get(3).toString());
                dfSingleCurrent.setText(list.get(2).toString());
                dfSinglePeak.setText(list.get(4).toString());
                dfFullPeak.setText(list.get(5).toString());
            }
        } 
        catch (Exception e) 
        {
            // This also catches a list with fewer than six entries; the get call then throws, and
            // any fields filled before that point keep their new text.
            ExceptionHandler.handle(e);
        }
    }
}
