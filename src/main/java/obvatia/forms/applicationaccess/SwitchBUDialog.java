/*
 * Lets the user pick another business unit from the list the application server returns for the
 * current system user, and passes the choice to the menu bar. initialize builds the buttons, the
 * active-unit label and field, and the inner SwitchBUTable, whose header panel reuses that label
 * and field. jbInit then places the table in the centre and the buttons below. Select, Cancel,
 * Enter, Escape, a double-click and closing the window all end in actionCancel, which saves the
 * grid layout and hides the dialog. The select paths call actionSelect first.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.BusinessUnit;
import obvatia.forms.JABSDialog;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSMenuBar;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.LastUserProperties;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SwitchBUDialog extends JABSDialog implements ActionListener {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("SelectBU_Res");
    private JLabel lblActiveBU;
    private JABSRedisplayField txtActiveBU;
    private JABSOKButton btnSelect;
    private JABSCancelButton btnCancel;
    private SwitchBUTable switchBUTable;

    /**
     * pack must follow jbInit because it sizes the dialog from the finished layout, and
     * centerDialog comes after pack so that it centres the final size.
     */
    public SwitchBUDialog(DTODialogInfo dialogInfo) {
        super(dialogInfo, MainFrame.getInstance());
        jbInit();
        setTitle(res.getString("titleSelectBU"));
        setIconImage(ABSIconProvider.getInstance().getImage("/obvatia/icons/abslogo.png")); // set the form icon
        pack();
        centerDialog();
    }

    /**
     * initialize runs first because the layout below adds switchBUTable, btnSelect and btnCancel,
     * which only exist once it has built them.
     */
    private void jbInit() {
        initialize();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(switchBUTable, BorderLayout.CENTER);
        ABSGridBagPanel buttonsContainer = new ABSGridBagPanel(getDialogInfo());
        buttonsContainer.addComponent(btnSelect, 1, 1);
        buttonsContainer.addComponent(btnCancel, 1, 2);
        getContentPane().add(buttonsContainer, BorderLayout.SOUTH);
    }

    private void initialize() {
        // The unit in force when the dialog opens; only its code and description are used, to fill
        // txtActiveBU.
        BusinessUnit bu = ABSSettings.getCurrentBusinessUnit();
        btnSelect = new JABSOKButton();
        btnSelect.setText(res.getString("lblSelect"));
        // The Enter key path: it selects and closes in one step, like a double-click.
        AbstractAction selectAction =
            new AbstractAction("select") {
                public void actionPerformed(ActionEvent e) {

                    actionSelect();
                    actionCancel();
                }
            };
        // The third argument makes the binding fire on key release, and WHEN_IN_FOCUSED_WINDOW
        // lets it fire wherever focus sits inside this window.
        btnSelect.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
                                                           "select");
        btnSelect.getActionMap().put(selectAction.getValue(Action.NAME), selectAction);
        // A mouse click on the button goes through actionPerformed below, not through
        // selectAction.
        btnSelect.addActionListener(this);
        btnSelect.requestFocus();

        btnCancel = new JABSCancelButton();
        btnCancel.setText(res.getString("lblCancel"));
        AbstractAction cancelAction =
            new AbstractAction("cancel") {
                public void actionPerformed(ActionEvent e) {

                    actionCancel();
                }
            };
        btnCancel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
                                                           "cancel");
        btnCancel.getActionMap().put(cancelAction.getValue(Action.NAME), cancelAction);
        btnCancel.addActionListener(this);

        // The label and field are built before switchBUTable because the table's createHeaderPanel
        // adds these same components to its header.
        lblActiveBU = new JLabel(res.getString("lblActiveBU"));
        txtActiveBU = new JABSRedisplayField();
        txtActiveBU.setText(bu.getCode(), bu.getDescription());
        txtActiveBU.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);

        switchBUTable = new SwitchBUTable(getDialogInfo());
        // Preselects the row whose BusinessUnit matches the stored previous unit; indexOf depends
        // on BusinessUnit equality and gives -1 when the unit is not in the loaded list, including
        // when the list is empty.
        switchBUTable.setSelectedModelIndex(switchBUTable.getTableModel().getDataArray().indexOf(new BusinessUnit(LastUserProperties.getPrevUsedBU(
                        2))));
        switchBUTable.setInnerFaddingLabelText(res.getString("titleOtherBU"));
        // Turns the status-bar counter off here, overriding the true set in SwitchBUTable's
        // constructor.
        switchBUTable.setDisplayCounterInStatusBar(false);
        switchBUTable.showCounterOnInnerTitleLabel(false);
        switchBUTable.getTable().addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    // A single click only moves the selection; a double-click acts like Select
                    // followed by closing.
                    if (e.getClickCount() == 2) {
                        actionSelect();
                        actionCancel();
                    }
                }
            });
    }

    // ActionListener

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Clicking btnCancel skips the selection and only closes.
        if (e.getSource() == btnSelect) {
            actionSelect();
        }
        actionCancel();
    }

    protected void processWindowEvent(WindowEvent e) {
        // Closing from the window frame also goes through actionCancel, so the grid layout is
        // stored the same way as for the buttons; the default window handling runs afterwards.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            actionCancel();
        }
        super.processWindowEvent(e);
    }

    public void actionSelect() {
        // getSelectedObject is null when no row is selected; the menu bar is then not told, and
        // the caller still closes the dialog.
        BusinessUnit bu = (BusinessUnit)switchBUTable.getSelectedObject();
        if (bu != null) {
            JABSMenuBar.getInstance().actionBUSelected((BusinessUnit)switchBUTable.getSelectedObject());
        }
    }

    public void actionCancel() {
        // Stores the grid layout before hiding. Detaching this dialog from btnSelect leaves the
        // Enter binding and btnCancel's listener in place, and the dialog is only hidden, not
        // disposed.
        switchBUTable.storeDefaultGridInfo();
        btnSelect.removeActionListener(this);
        setVisible(false);
    }

    // Business unit table

    public final class SwitchBUTable extends JABSTablePanel {
        private ABSResourceBundle res = ABSResourceBundle.getBundle("SelectBU_Res");

        /**
         * populate runs inside the constructor, so the unit list is fetched while the dialog is
         * being built.
         */
        public SwitchBUTable(DTODialogInfo dialogInfo) {
            super(dialogInfo, true, 3072);
            setDisplayCounterInStatusBar(true);
            setTitle(res.getString("titleSwitchBU"));
            populate();
        }

        /**
         * The header shows the currently active unit, using the label and field owned by the
         * enclosing dialog.
         */
        protected void createHeaderPanel() {
            headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            headerPanel.add(lblActiveBU);
            headerPanel.add(txtActiveBU);
        }

        protected TableColumnModel initTableColumnModel() {
            TableColumnModel tcm = new DefaultTableColumnModel();

            // Model column 0 (code) starts 75 pixels wide and model column 1 (description) starts
            // 375 pixels wide.
            tcm.addColumn(new TableColumn(0, 75));
            tcm.addColumn(new TableColumn(1, 375));

            return tcm;
        }

        /**
         * The selection criteria are ignored; each call returns the full list of business units
         * for the current user.
         */
        public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
            return ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getBusinessUnitPerSystemUser();
        }

        protected IABSTableModel initTableModel() {
            // Maps each row's BusinessUnit onto two String columns; any column index other than 0
            // or 1 yields null for the name, class and value.
            return new ABSPOTableModel() {
                    ABSResourceBundle res = ABSResourceBundle.getBundle("SelectBU_Res");

                    public int getColumnCount() {
                        return 2;
                    }

                    public String getColumnName(int col) {
                        String string;
                        switch(col) {
                        case 0:  string = res.getString("colCode");        break;
                        case 1:  string = res.getString("colDescription"); break;
                        default: string = null;
                        }
                        return string;
                    }

                    public Class<?> getColumnClass(int col) {
                        Class c;
                        switch(col) {
                        case 0:  c = String.class; break;
                        case 1:  c = String.class; break;
                        default: c = null;         break;
                        }
                        return c;
                    }

                    public Object getValueAt(int row, int col) {
                        // Every row object must be a BusinessUnit, which holds because
                        // getCollection supplies only the per-user business units.
                        BusinessUnit bu = (BusinessUnit)getObjectAt(row);
                        String code;
                        switch(col) {
                        case 0:  code = bu.getCode();        break;
                        case 1:  code = bu.getDescription(); break;
                        default: code = null;                break;
                        }
                        return code;
                    }
                };
        }

        /**
         * There is no entry dialog and deletion does nothing, so this table is only used to pick a
         * row.
         */
        protected DataEntryFormIC createDataEntryDialog() { return null; }
        public    void            deleteRecord(long id)   { }
    } //~ SwitchBUTable

} //~ SwitchBUDialog
