/*
 * Modal dialog listing the presort batches of the batch held in PWBSettings, under a header with
 * that batch's year, week, production code and colour. The constructor loads the bundle, creates
 * the close button, builds and fills the layout in jbInit, then calls populateTable. populateTable
 * loads the rows from the application server and selects the current presort batch before the
 * dialog is packed and centred. The batch field, set in jbInit, and the tableModel field, set
 * while the table is built, are shared by the loading code and by the inner renderer, which paints
 * closed presort batches red.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.Batch;
import obvatia.bl.pwb.PresortBatch;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.ScrollTablePaneTS;
import obvatia.ts.TSSettings;
import obvatia.ts.TableCellRendererTS;
import obvatia.ts.TableTS;
import obvatia.ts.TextFieldTS;
import obvatia.ts.pwb.model.BatchDetailsTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class BatchDetailsDialog extends JABSDialog {

    /**
     * Loaded first in the constructor because jbInit and the close button read their labels from
     * it.
     */
    private transient ABSResourceBundle res;

    private TableTS batchDetailsTable;
    private IABSTableModel tableModel;
    private TableColumnModel tableColumnModel;
    /**
     * Taken from PWBSettings.batch in jbInit; getDataArrayForSelection uses its ID, so loading
     * must come after jbInit.
     */
    private Batch batch;
    private JButton jButtonClose;

    /**
     * Constructor.
     * @param - dialogInfo : DTODialogInfo
     * @param - parent : JDialog
     */
    public BatchDetailsDialog(DTODialogInfo dialogInfo, JDialog parent) {
        super(dialogInfo, parent);
        res = ABSResourceBundle.getBundle("TSPWB_Res");
        // Created before jbInit because jbInit sets its icon and its dispose listener.
        jButtonClose = new JButton(res.getString("btnClose"));
        jbInit();
        setModal(true);
        setTitle(res.getString("View_Batch_Details"));
        // Must follow jbInit, which creates the table and model and sets the batch that the query
        // needs.
        populateTable();
        // Packing after the rows are loaded sizes the dialog with its data, and centring after
        // packing uses that final size.
        pack();
        centerDialog();
    }

    /**
     * Initialize the gui components.
     */
    private void jbInit() {
        //
        //		   Initialize the Gui components
        //
        JABSFaddingLabel title = new JABSFaddingLabel();
        title.setText(res.getString("titleBatchDetails"));
        title.setFont(TSSettings.TEXT_FIELD_FONT);
        JLabel lblYearWeek = new JLabel();
        lblYearWeek.setText(res.getString("lblYearWeek_Text_closeBatch"));
        lblYearWeek.setFont(TSSettings.BUTTON_BIG_FONT);
        TextFieldTS txtYear = new TextFieldTS();
        txtYear.setPreferredSize(new Dimension(60, 30));
        TextFieldTS txtWeek = new TextFieldTS();
        txtWeek.setPreferredSize(ABSGridBagPanel.TINY_2_FIELD);
        txtWeek.setPreferredSize(new Dimension(40, 30));

        JLabel lblBatch = new JLabel();
        lblBatch.setText(res.getString("lblBatch_Text_closeBatch"));
        lblBatch.setFont(TSSettings.BUTTON_BIG_FONT);

        TextFieldTS txtBatch = new TextFieldTS();
        txtBatch.setPreferredSize(new Dimension(100, 30));
        txtBatch.setEditable(false);
        ImageIcon iconClose = ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Ok.gif");

        jButtonClose.setIcon(iconClose);
        jButtonClose.addActionListener(e -> dispose());

        /* Create table */
        batchDetailsTable = new TableTS(createTableModel(), createTableColumnModel());
        //
        //		  Populate the gui components
        //
        batch = PWBSettings.batch;
        txtYear.setText(batch.getYear() + "");
        txtWeek.setText(batch.getWeek() + "");
        txtBatch.setText(batch.getBatchProductionCode(PWBSettings.ssBatchCodeUsage));
        // The batch colour's screen value is a hexadecimal string converted to a Color for the
        // code field's background.
        txtBatch.setBackground(ABSStringUtils.getColorFromHexaValue(batch.getBatchColor().getScreenColor()));
        //
        //            Assemble the gui components
        //
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        gridBagPanel.addFilledComponent(title, 1, 1, 4, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(lblYearWeek, 2, 1, 1, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(txtYear, 2, 2, 1, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(txtWeek, 2, 3, 1, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(lblBatch, 3, 1, 1, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(txtBatch, 3, 2, 1, 1, GridBagConstraints.HORIZONTAL);

        ABSGridBagPanel gridBagPanelTable = new ABSGridBagPanel(getDialogInfo());
        ScrollTablePaneTS scrollPane = new ScrollTablePaneTS(batchDetailsTable);
        gridBagPanelTable.addFilledComponent(scrollPane, 1, 2, 4, 1, GridBagConstraints.HORIZONTAL);

        JPanel southPanel = new JPanel();
        southPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        southPanel.add(jButtonClose);
        // Only the first column gets the custom renderer, so a closed presort batch is marked red
        // in that cell alone.
        int viewCol = batchDetailsTable.convertColumnIndexToModel(0);
        batchDetailsTable.getColumnModel().getColumn(viewCol).setCellRenderer(new MyTableCellRenderer());
        setLayout(new BorderLayout());
        add(gridBagPanel, BorderLayout.NORTH);
        add(gridBagPanelTable, BorderLayout.CENTER);
        add(southPanel, BorderLayout.SOUTH);
        setResizable(true);

    }

    /**
     * Create the table column model for tsTable
     * @return TableColumnModel
     */
    protected TableColumnModel createTableColumnModel() {
        // Three columns backed by model indexes 0, 1 and 2 with widths 70, 120 and 70. The
        // post-increment means the third column uses idx without a further increment.
        tableColumnModel = new DefaultTableColumnModel();
        int idx = 0;
        /* 0 */
        tableColumnModel.addColumn(new TableColumn(idx++, 70));
        /* 1 */
        tableColumnModel.addColumn(new TableColumn(idx++, 120));
        /* 2 */
        tableColumnModel.addColumn(new TableColumn(idx, 70));

        return tableColumnModel;
    }

    /**
     * Create the model for the tsTable
     * @return IABSTableModel
     */
    protected IABSTableModel createTableModel() {
        tableModel = new BatchDetailsTableModel();
        return tableModel;
    }

    /**
     * Method that returns the data from database
     * @return list
     * @throws Exception
     */
    protected List<PresortBatch> getDataArrayForSelection() throws Exception {
        // Queries the PWB manager for the presort batches of the batch read in jbInit; a null
        // batch at this point would fail here.
        return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getPresortBatchDetails(batch.getID());
    }

    /**
     * Method that populates the table with data
     */
    public void populateTable() {
        // The wait cursor is reset in finally, so it is restored even when loading fails. After
        // filling the model, the server is asked for the presort batch that matches the current
        // batch ID and PWBSettings.presortNumber. An ID of zero or less selects nothing. Otherwise
        // the rows are scanned for that ID and its view row is selected; for example, ID 57 found
        // at model row 3 selects the view row of model row 3. If the ID is never found, row stays
        // 0 and the first row is selected.
        try {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            List<PresortBatch> data = getDataArrayForSelection();
            tableModel.setDataArray(data);
            long currentPresortBatchID = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getUniquePresortBatch(PWBSettings.batch.getID(), PWBSettings.presortNumber);
            if (currentPresortBatchID > 0){
                int row = 0;
                int nrRows = batchDetailsTable.getRowCount();
                for (int i = 0; i < nrRows; i++) {
                    if (tableModel.getRowID(i) == currentPresortBatchID) {
                        row = batchDetailsTable.convertModelRowToViewRow(i);
                        break;
                    }
                }
                batchDetailsTable.setRowSelectionInterval(row, row);
            }

        } catch (ServerArchipelException sae) {
            ExceptionHandler.handleWithDialog(sae, "");
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, ex.getMessage());
        } finally {
            setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Inner class to manage the color of a row from table
     */
    public class MyTableCellRenderer extends TableCellRendererTS {
        /**
         * Null values go straight to the base renderer. Selected rows keep the base selection
         * look. Otherwise the presort batch at that row is read from the model, and a closed one
         * gets a red background set on this renderer.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int col) {

            if (value == null) {
                return super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, col);
            } else {
                Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

                if (isSelected) {
                    return c;
                }
                PresortBatch presortBatch = (PresortBatch) tableModel.getObjectAt(row);
                if (presortBatch.isClosed()) {
                    setBackground(Color.RED);
                }
                return c;
            }

        }
    }
}
