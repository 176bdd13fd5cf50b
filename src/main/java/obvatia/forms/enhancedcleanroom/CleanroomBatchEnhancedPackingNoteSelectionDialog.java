/*
 * Lists packing notes in a three-column table and hands the note the user picks back to the owning
 * packing dialog. The constructor builds the components through jbInit and initialize, wires the
 * focus and key listeners, and shows the window at once; populate fills the rows afterwards.
 * Picking a note with the Select button, the Enter accelerator or a double-click runs actionSave,
 * which passes the note to parentDialog, hides the window and empties the model. Cancel and Escape
 * only hide the window. Closing hides rather than disposes, so the same instance is shown again
 * and needs fresh rows after each selection.
 */
package obvatia.forms.enhancedcleanroom;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.forms.JABSFrame;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSTable;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSelectButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * this dialog shows up under CleanroomBatchEnhancedPackingDialog and lists packing notes to choose from.
 * once a packing note is selected this dialog hides itself and passes it back to the packing dialog
 */
public class CleanroomBatchEnhancedPackingNoteSelectionDialog extends JABSFrame {

    /**
     * Supplies the window title, the column headers and the cell texts.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CleanroomBatchEnhancedPacking_Res");
    private JABSTable table;
    private CleanroomBatchPackingNotesSelectionTableModel model;
    protected JABSButton btnSelect = null;
    protected JABSButton btnCancel = null;
    protected AbstractAction actionSelect = null;//save
    protected AbstractAction actionCancel = null;//cancel
    private JABSFaddingLabel titleLabel;
    /**
     * Receives the chosen note in actionSave; a null parent would throw when a row is selected.
     */
    private CleanroomBatchEnhancedPackingDialog parentDialog;

    /**
     * Construct the frame
     *
     * @param dialogInfo
     */
    public CleanroomBatchEnhancedPackingNoteSelectionDialog(DTODialogInfo dialogInfo, 
            CleanroomBatchEnhancedPackingDialog parentDialog) {
        super(dialogInfo);

        this.parentDialog = parentDialog;

        setTitle(res.getString("titleSelectPackingNote"));
        // Hiding instead of disposing keeps the instance and its components for the next showing.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        // Must run before the listeners and pack, because it creates the table, the model and the
        // buttons that they use.
        jbInit();
        setIconImage(MainFrame.getInstance().getIconImage());

        centerFrame();
        pack();
        // Resizing pulls focus back to the table so that arrow keys and Enter act on the rows.
        this.addComponentListener(new ComponentAdapter() {

            @Override
            public void componentResized(ComponentEvent e) {
                setFocusFields();
            }
        });
        // Each activation also moves focus to the table, which makes keyboard selection work when
        // the window is shown again.
        this.addWindowListener(new WindowAdapter() {

            @Override
            public void windowActivated(WindowEvent e) {
                setFocusFields();
            }
        });

        // Receives keys only while the frame itself has focus; Escape hides the window without
        // choosing, and Enter returns focus to the table.
        this.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    setVisible(false);
                }
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    setFocusFields();
                }
            }
        });
        // Shown before populate is called, so the table starts empty.
        setVisible(true);
    }

    public void populate(List<PackingNote> packingNotes) {

        // Forwards the list unchanged; nothing happens if the model was never created.
        if (model != null) {
            model.populate(packingNotes);
        }
    }

    /**
     * Bound both to the Select button and to its Enter accelerator.
     */
    protected class SelectAction extends AbstractAction {

        /**
         * {@inheritDoc}
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            CleanroomBatchEnhancedPackingNoteSelectionDialog.this.actionSave();
        }
    }

    /**
     * [PATTERN] CANCEL ACTION (CONTROL).
     */
    protected class CancelAction extends AbstractAction {

        /**
         * {@inheritDoc}
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            CleanroomBatchEnhancedPackingNoteSelectionDialog.this.actionCancel();
        }

    }

    /**
     * Returns false and changes nothing when no row is selected; otherwise delivers the note and
     * returns true.
     */
    public boolean actionSave() {

        int row = table.getSelectedRow();
        if(row == -1){

            return false;

        }else{

            // The selected row is a view index, and sorting can reorder rows, so it is converted
            // to the model index before the note is read.
            PackingNote packingNote = (PackingNote) model.getObjectAt(table.convertViewRowToModelRow(row));

            //send parent the chosen packing note
            parentDialog.setCurrentPackingNoteSelected(packingNote);

            //close dialog
            setVisible(false);
            // Emptied after hiding so that a later showing does not display the previous list.
            model.setDataArray(null);

            return true;
        }        
    }

    /**
     * Closing tries a selection first, so a highlighted row is still delivered; the model is
     * emptied even when nothing was selected and false is returned.
     */
    @Override
    public boolean actionClose() {
        boolean saveResult = this.actionSave();
        model.setDataArray(null);
        return saveResult;
    }

    /**
     * Removes the component listeners, empties the model and tears down the table; setFocusFields
     * checks table for null because it is cleared here.
     */
    @Override
    public boolean actionDestroy() {
        for (ComponentListener listener : this.getComponentListeners()) {
            this.removeComponentListener(listener);
        }
        if (model != null) {
            model.setDataArray(null);
        }
        if (table != null) {
            table.actionDestroy();
            table = null;
        }

        return true;
    }

    /**
     * Unlike actionSave, this keeps the model's rows, so the list is still there when the window
     * is shown again.
     */
    public void actionCancel() {
        table.requestFocus();
        table.repaint();
        setVisible(false);
    }

    /**
     * Component initialization
     */
    private void initialize() {
        
        if (this.model != null) {
            this.model = null;
        }

        model = new CleanroomBatchPackingNotesSelectionTableModel();
        DefaultTableColumnModel tableColumnModel = new DefaultTableColumnModel();
        // Column widths are 80, 80 and 200 for model columns 0 to 2, which match the model's three
        // columns.
        tableColumnModel.addColumn(new TableColumn(0, 80));
        tableColumnModel.addColumn(new TableColumn(1, 80));
        tableColumnModel.addColumn(new TableColumn(2, 200));
        table = new JABSTable(model, tableColumnModel);
        table = new JABSTable(model, tableColumnModel);
        // Column 2 shows which workstation is using the note and is aligned to the right.
        table.setCellRenderer(2, new RightAllignTableCellRenderer());
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // With single selection, getSelectedRow in actionSave is the only possible choice.
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Select is enabled only while a row is selected; it starts disabled further down.
        table.getSelectionModel().addListSelectionListener(e ->
            btnSelect.setEnabled(table.getSelectedRowCount() > 0)
        );
        table.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // A double-click with no row selected makes actionSave return false without
                // effect.
                if (e.getClickCount() == 2) {
                    actionSave();
                }
            }
        });

        titleLabel = new JABSFaddingLabel();
        titleLabel.setText(res.getString("titleSelectPackingNote"));

        actionSelect = new SelectAction();
        btnSelect = new JABSSelectButton();
        // The action fires on release of Enter anywhere in the focused window.
        linkActionToButton(actionSelect, btnSelect, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));
        btnSelect.setFocusPainted(true);
        btnSelect.setEnabled(false);

        btnCancel = new JABSCancelButton(false);
        actionCancel = new CancelAction();
        linkActionToButton(actionCancel, btnCancel, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true));
        btnCancel.setFocusPainted(true);

    }

    /**
     * Component initialization
     *
     */
    private void jbInit() {
        initialize();

        final JPanel northPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 2));
        JScrollPane tableScrollPane = new JScrollPane();
        tableScrollPane.getViewport().add(table, null);
        tableScrollPane.setPreferredSize(ABSGridBagPanel.HUGE_4_FIELD);

        JPanel centerPanel = new JPanel(new BorderLayout());
        centerPanel.add(titleLabel, BorderLayout.NORTH);
        centerPanel.add(tableScrollPane, BorderLayout.CENTER);

        final JPanel toolBar = new JPanel(new FlowLayout(FlowLayout.CENTER, 15, 2));
        btnSelect.setMargin(new Insets(0, 0, 0, 2));
        btnCancel.setMargin(new Insets(0, 0, 0, 2));
        toolBar.add(btnSelect);
        toolBar.add(btnCancel);
        toolBar.setMinimumSize(ABSGridBagPanel.MEDIUM_FIELD);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(northPanel, BorderLayout.NORTH);
        getContentPane().add(centerPanel, BorderLayout.CENTER);
        getContentPane().add(toolBar, BorderLayout.SOUTH);

    }

    private void setFocusFields() {
        if (table != null) {
            table.grabFocus();
        }
    }

    /**
     * The action's class name serves as the action-map key, so two actions of the same class on
     * one button would share a key. WHEN_IN_FOCUSED_WINDOW lets the keystroke fire from any
     * focused child, and the listener also handles mouse clicks.
     */
    protected final void linkActionToButton(Action action, JButton button, KeyStroke accelerator) {
        String actionName = action.getClass().getName();
        button.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(accelerator, actionName);
        button.getActionMap().put(actionName, action);
        button.addActionListener(action);
    }

    /**
     * Exposes every column as a String, and getColumnProperty returns null, so each cell is
     * computed in getValueAt rather than read from a property.
     */
    private class CleanroomBatchPackingNotesSelectionTableModel extends ABSPOTableModel {

        private transient ABSResourceBundle res = ABSResourceBundle.getBundle(
                "CleanroomBatchEnhancedPacking_Res");

        public CleanroomBatchPackingNotesSelectionTableModel() {
            super();
        }

        @Override
        public Class<?> getColumnClass(int col) {
            return String.class;
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public String getColumnName(int col) {
            String string;
            // Any column outside 0 to 2 gets an empty header.
            switch (col) {
                case 0:
                    string = res.getString("colUser");
                    break;
                case 1:
                    string = res.getString("colContents");
                    break;
                case 2:
                    string = res.getString("colInUseBy");
                    break;
                default:
                    string = "";
                    break;
            }
            return string;
        }

        @Override
        public String getColumnProperty(int col) {
            return null;
        }

        @Override
        public Object getValueAt(int row, int col) {
            // The row argument is a model index, so the note is read straight from the model's
            // data.
            PackingNote pn = (PackingNote) this.getObjectAt(row);
            switch (col) {
                case 0:
                    // The user name is looked up through the app server each time the cell is
                    // rendered.
                    return ProxyAppServer.getInstance().getSysUserName(pn.getSystemUserID());
                case 1:
                    // A note with a null or empty line list shows a blank; otherwise only the
                    // first line's product decides the label.
                    if (pn.getAllPackingNoteLines() == null || pn.getAllPackingNoteLines().size() == 0) {
                        return "";
                    }
                    // merchandise type 3 marks goods for sale
                    if (((PackingNoteLine) pn.getAllPackingNoteLines().get(0)).getProduct()
                            .getTypeOfMerchandise() == 3) {
                        return res.getString("txtSales");
                    } else {
                        return res.getString("txtGarments");
                    }
                case 2:
                    // A blank means no workstation holds the note. A workstation equal to the
                    // current settings shows the "this workstation" text, and any other shows its
                    // description.
                    if(pn.getInProcessAtWorkStation() == null){
                        return "";
                    }
                    if (pn.getInProcessAtWorkStation() != null && ABSSettings.getWorkstationSettings().
                            equals(pn.getInProcessAtWorkStation())) {
                        return res.getString("txtThisWorkstation");
                    }
                    return pn.getInProcessAtWorkStation().getDescription();
                default:
                    return "";
            }
        }
    }

    /**
     * Sets right alignment on every call before delegating, so a reused renderer keeps that
     * alignment.
     */
    public static class RightAllignTableCellRenderer extends DefaultTableCellRenderer {

        public RightAllignTableCellRenderer() {
            super();
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {

            setHorizontalAlignment(SwingConstants.RIGHT);

            return super.getTableCellRendererComponent(table, value, isSelected,
                    hasFocus, row, column);
        }
    }
}
