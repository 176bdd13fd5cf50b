/*
 * Dialog that places a FilterPanel above a SortBatchControlTableDetail, sizes the table to 770x500
 * and takes its title from the table. The constructor builds the content through jbInit, then
 * packs, centres and shows the dialog. Closing is handed to the table's actionDestroy.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.ABSSimpleDialog;
import obvatia.forms.delivery.FilterPanel;
import obvatia.forms.delivery.SortBatchControlTableDetail;
import obvatia.swing.ABSGridBagPanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SortBatchControlDialog extends ABSSimpleDialog
{
    private static final Logger logger = LogManager.getLogger();
    SortBatchControlTableDetail sortBatchTable;
    FilterPanel filterPanel;

    public SortBatchControlDialog(DTODialogInfo dialogInfo, Frame frame)
    {
        super(dialogInfo, frame);

        try
        {
            // An exception from jbInit is only logged, and the dialog is still packed, centred and
            // shown with whatever was built.
            jbInit();
        }
        catch (Exception e)
        {
            logger.error("",e);
        }

        pack();
        centerDialog();
        setVisible(true);
    }

    @Override
    public void jbInit() throws Exception
    {
        super.jbInit();

        // The cast holds because the only constructor passes a Frame as parent.
        sortBatchTable = new SortBatchControlTableDetail(getDialogInfo(), (Frame) getParent());
        sortBatchTable.setPreferredSize(new Dimension(770, 500));

        setTitleDialog(sortBatchTable.getTitle());

        // The filter panel is given the table it acts on.
        filterPanel = new FilterPanel(getDialogInfo(), sortBatchTable);

        ABSGridBagPanel tabNew = new ABSGridBagPanel(getDialogInfo());
        // Filter on row 1 across four columns; the table from row 2 across six columns and nine
        // rows, filling both directions.
        tabNew.addComponent(filterPanel, 1, 1, 4, 1);
        tabNew.addFilledComponent(sortBatchTable, 2, 1, 6, 9, GridBagConstraints.BOTH);

        getContentPane().add(tabNew);

    }

    @Override
    public boolean actionsBeforeClosing() {
        // The table's actionDestroy result is returned unchanged as this dialog's closing answer.
        return sortBatchTable.actionDestroy();
    }

}
