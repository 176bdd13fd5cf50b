/*
 * Dialog that writes all system settings of one chosen plant to a semicolon-separated file in a
 * chosen directory. initializeMainPanel loads the resource bundle and builds the plant combo, the
 * directory field and its chooser button; the constructor then uses those fields to set the title,
 * wire the OK button and preselect a plant. actionOk validates the input, fetches the settings
 * from the configuration manager, writes them through exportSystemSettingsPerPlant and, when a
 * table panel was given, notifies it and repopulates it. Cancelling calls the superclass and
 * notifies that panel too.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSetting;
import obvatia.bl.plant.Plant;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.plant.PlantComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSFileChooserButton;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class ExportSystemSettingsForm extends ABSSelectionDialog {

    /**
     * Assigned in initializeMainPanel, not in a constructor.
     */
    private ABSResourceBundle res;
    private PlantComboBox cmbSourcePlant;
    private JABSStringTextField txtPrintDirectory;
    private JABSTablePanel tablePanel;


    /**
     * Uses the main frame as owner, passes no table panel, and preselects a Plant built with id
     * -1.
     */
    public ExportSystemSettingsForm(DTODialogInfo dialogInfo) {
        this(dialogInfo,MainFrame.getInstance(),null,new Plant(-1L));
    }
    public ExportSystemSettingsForm(DTODialogInfo dialogInfo, JFrame dialog, JABSTablePanel tablePanel, Plant forPlant) {

        super(dialogInfo, dialog, true, false, "");
        // res and cmbSourcePlant are assigned by initializeMainPanel, so they must already be
        // non-null when super returns.
        this.setTitle(res.getString("titleExportSS"));
        this.tablePanel = tablePanel;
        // OK follows the combo: each action event enables it for a non-null selection and disables
        // it when nothing is selected.
        cmbSourcePlant.addActionListener(e -> {
            btnOk.setEnabled(cmbSourcePlant.getSelectedItem() != null);
        });
        cmbSourcePlant.refresh(forPlant);
        cmbSourcePlant.setSelectedItem(forPlant);
        // This runs after the preselection, so OK starts disabled even if setSelectedItem fired an
        // event with a plant; it turns on with the next combo action event.
        btnOk.setEnabled(false);
        
    }

    @Override
    public boolean actionOk() {
        
        if (!validateScreenSelection()) {
            return false;
        }

        try {
            // Builds the target path from the directory text, the platform separator and the plant
            // code; directory /tmp and plant code P1 give
            // /tmp/DebugSystemSettings_PlantCode_P1.csv.
            String fileName = txtPrintDirectory.getText() + File.separator + "DebugSystemSettings_PlantCode_" +((Plant) cmbSourcePlant.getSelectedItem()).getCode()+ ".csv";

            List<SystemSetting> systemSettings = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllSystemSettings(((Plant) cmbSourcePlant.getSelectedItem()).getID(), null, null,false);
            exportSystemSettingsPerPlant(systemSettings,fileName);
            // The table panel is notified only after the file has been written; any failure skips
            // this step and goes straight to the catch.
            if (tablePanel != null) {
                tablePanel.dialogClosed();
                tablePanel.populate();
            }
            JOptionPane.showMessageDialog(this, res.getString("msgSuccessfulExport") + fileName, res.getString("msgError"), JOptionPane.INFORMATION_MESSAGE);
            return true;
        } catch (Exception ex) {
            // Every failure, whether from the server call, the cast or the file write, shows the
            // same no-access-or-path message and is otherwise only logged.
            JOptionPane.showMessageDialog(this, res.getString("msgNoAccessOrPathDoesNotExist"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            ExceptionHandler.handleWithLogOnly(ex,ex.getMessage());
            return false;
        }
    }

        /**
         * Writes one CRLF-terminated line per setting as name;type;value;Y or N; with a trailing
         * separator, so a default setting named A of type 1 with value x becomes A;1;x;Y; and an
         * empty list gives an empty file. The file is created or truncated and encoded as
         * ISO-8859-1; a character that charset cannot encode makes the writer throw an
         * IOException, which actionOk then catches.
         */
        public void exportSystemSettingsPerPlant(List<SystemSetting> systemSettings,String fileName) throws IOException {

        Path path = Paths.get(fileName);
        try (BufferedWriter fileOutput = Files.newBufferedWriter(path, Charset.forName("ISO-8859-1"))) {

            for (SystemSetting ss : systemSettings) {

                fileOutput.write(
                        ss.getName() + ";"
                        + ss.getTypeOfValue() + ";"
                        + ss.getValue() + ";"
                        + (ss.isUseAsDefault() ? "Y" : "N") + ";");
                fileOutput.write("\r\n");

            }
            fileOutput.flush();
        }
    }

    /**
     * Checks the plant first, then the directory; the first missing input shows its error message
     * and returns false, so each call shows at most one message.
     */
    public boolean validateScreenSelection() {
        boolean ok = true;
        

        if (this.cmbSourcePlant.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(this, res.getString("msgStockroomShouldBeFilled"),
                    res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (this.txtPrintDirectory.getText() == null || "".equals(this.txtPrintDirectory.getText())) {
            JOptionPane.showMessageDialog(this, res.getString("msgPathShouldBeFilled"),
                    res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return ok;
    }

    @Override
    public void actionCancel() {
        super.actionCancel();
        // The superclass cancel runs first; the table panel, if any, is only told that the dialog
        // closed and is not repopulated.
        if (tablePanel != null) {
            tablePanel.dialogClosed();
        }
    }

    /**
     * Rows advance through line++ on the last component of each row: the plant label and combo on
     * row 1, then the directory label, the horizontally filled field and the chooser button on row
     * 2.
     */
    @Override
    public void initializeMainPanel() throws Exception {
        res = ABSResourceBundle.getBundle("SystemSetting_Res");
        
        JLabel lblSourcePlant = new JLabel();
        lblSourcePlant.setText(res.getString("cmbPlant"));
        cmbSourcePlant = PlantComboBox.createComboBox(this.getDialogInfo(), false);
        cmbSourcePlant.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblSourcePlant.setLabelFor(cmbSourcePlant);

                
        JLabel lblPrintDirectory = new JLabel();
        lblPrintDirectory.setText(res.getString("lblExportSystemSettings"));
        txtPrintDirectory = new JABSStringTextField();
        txtPrintDirectory.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblPrintDirectory.setLabelFor(txtPrintDirectory);
        txtPrintDirectory.setNoOfChars(255);

        // The chooser accepts directories only and writes the chosen path back into
        // txtPrintDirectory.
        ABSFileChooserButton pbDirChoose = new ABSFileChooserButton();
        pbDirChoose.setSyncronizeTextField(txtPrintDirectory);
        pbDirChoose.setStartedLocation(txtPrintDirectory.getText());
        pbDirChoose.setVisible(true);
        pbDirChoose.setPreferredSize(new Dimension(20, 20));
        pbDirChoose.setFilter("", res.getString("pbDirChoose_Filter"));
        pbDirChoose.setSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        pbDirChoose.setRetrievePath(true);
        pbDirChoose.setTitle(res.getString("pbDirChoose_Title"));
      
        int line = 1;
        mainPanel = new ABSGridBagPanel(this.getDialogInfo());
        
        
        
        mainPanel.addComponent(lblSourcePlant, line, 1);
        mainPanel.addComponent(cmbSourcePlant, line++, 2);

        mainPanel.addComponent(lblPrintDirectory, line, 1);
        mainPanel.addFilledComponent(txtPrintDirectory, line, 2, 1, 1, GridBagConstraints.HORIZONTAL);
        mainPanel.addComponent(pbDirChoose, line++, 3);
    }
}
