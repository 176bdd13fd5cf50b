/*
 * Dialog that shows a plant's process history in a single table. Each constructor builds the
 * table, loads its rows, sizes the dialog, centers it and shows it. Closing the dialog also
 * destroys the table.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.ABSSimpleDialog;
import obvatia.forms.MainFrame;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

/**
 * Process History for a Plant
 */
public class PlantProcessHistoryDialog extends ABSSimpleDialog {

    private PlantProcessHistoryTable plantProcessHistoryTable;
	private JABSPresentationObject parentDataEntryForm;
   public PlantProcessHistoryDialog(DTODialogInfo dialogInfo) {
        // Uses the main frame as owner and passes no parent form.
        this(dialogInfo, MainFrame.getInstance(), null);
    }

    public PlantProcessHistoryDialog(DTODialogInfo dialogInfo, Frame frame , JABSPresentationObject parentDataEntryForm) {
        super(dialogInfo, frame);
			// Must be set before jbInit, which passes it to the history table.
			this.parentDataEntryForm = parentDataEntryForm;
        try {
            jbInit();
        } catch (Exception e) {
            // A setup error is only logged, and construction goes on.
            ExceptionHandler.handleWithLogOnly(e, "");
        }
        // Rows are loaded before pack, so the dialog is sized with the table already filled.
        plantProcessHistoryTable.populate();
        pack();
        centerDialog();
        setVisible(true);
    }

    @Override
    public void actionDestroy() {
        super.actionDestroy();
        // The table is destroyed together with the dialog.
        plantProcessHistoryTable.actionDestroy();
    }

    public void closeShowColumns()
    {
        plantProcessHistoryTable.closeShowColumns();
    }

    @Override
    public void jbInit() throws Exception {
        super.jbInit();
        ABSResourceBundle res = ABSResourceBundle.getBundle("AppServerCluster_Res");
        setTitleDialog(res.getString("titlePlantProcessHistory")); 

        plantProcessHistoryTable = new PlantProcessHistoryTable(getDialogInfo(), parentDataEntryForm);
        // The preferred size of 725 by 400 decides the dialog size when pack runs.
        plantProcessHistoryTable.setPreferredSize(new Dimension(725, 400));
        getContentPane().add(plantProcessHistoryTable, BorderLayout.CENTER);
    }
}
