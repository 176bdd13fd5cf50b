package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.scan.TransactionType;
import obvatia.bl.uhf.HFReaderConfiguration;
import obvatia.bl.uhf.UHFConcentrator;
import obvatia.bl.uhf.UhfReaderConfiguration;
import obvatia.bl.uhf.WorkstationUHFReader;
import obvatia.forms.scan.TransactionTypeComboBox;
import obvatia.forms.uhf.UHFConcentratorComboBox;
import obvatia.forms.uhf.UHFReaderConfigurationComboBox;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPasswordField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import java.util.ArrayList;
import java.util.Iterator;

public class JWorkstation extends JABSPresentationObject{
    
    boolean hasContainer;
    
    //UHF reader elements
    protected UHFReaderConfigurationComboBox cmbMultiUHFReaderConfiguration;
    protected UHFReaderConfigurationComboBox cmbSingleUHFReaderConfiguration;
    
    //HF reader elements
    protected JABSStringTextField txtUsernameHFConfiguration;
    protected JABSPasswordField txtPasswordHFConfiguration;
    protected JABSStringTextField txtReaderIDHFConfiguration;
    protected JABSCheckBox cbUseHFSensor;
    
    protected UHFConcentratorComboBox cmbUHFConcentrator;
    protected TransactionTypeComboBox cmbTransactionType;
    protected TransactionTypeComboBox cmbTransactionTypeKnt;
    protected JABSCheckBox cbUnattendedUHFScanStation;
    protected JABSCheckBox cbTransTypeForProd;
    protected JABSCheckBox cbTransTypeForKnt;
    protected JABSCheckBox cbShowAtUHFMonitor;
    
    /**
     * Syncs the two reader slots with the combo boxes. Sequence 0 holds the single configuration
     * with no filter, and sequence 1 holds the multi configuration with the filter on. Only the
     * first entry with each number is touched.
     */
    private void setUHFReadersOnWS(Workstation ws){
        // Starts an empty list so the loops and adds below work on a workstation without readers.
        if(ws.getWorkstationUHFReaders() == null){
            ws.setWorkstationUHFReaders(new ArrayList<WorkstationUHFReader>());
        }
        Iterator it = ws.getWorkstationUHFReaders().iterator();
        boolean found = false;
        while (it.hasNext()) {
            WorkstationUHFReader reader = (WorkstationUHFReader) it.next();
            if(reader.getSequenceNumber() == 0){
                if(cmbSingleUHFReaderConfiguration.getSelectedItem() == null){
                    // A cleared combo keeps the entry in the list and only flags it 'D'.
                    reader.setDbFlag('D');
                } else {
                    reader.setUhfReaderConfiguration((UhfReaderConfiguration) cmbSingleUHFReaderConfiguration.getSelectedItem());
                    reader.setDbFlag('U');
                }
                found = true;
                break;
            }
        }
        // A new entry is added only when slot 0 has none and a configuration is selected, so
        // clearing an absent slot adds nothing.
        if(!found && cmbSingleUHFReaderConfiguration.getSelectedItem() != null){
            WorkstationUHFReader reader = new WorkstationUHFReader();
            reader.setUhfReaderConfiguration((UhfReaderConfiguration) cmbSingleUHFReaderConfiguration.getSelectedItem());
            reader.setUseFilter(false);
            reader.setSequenceNumber(0);
            reader.setWorkstation(ws);
            reader.setDbFlag('I');
            ws.getWorkstationUHFReaders().add(reader);
        }
        // Must be reset, or finding slot 0 would block adding slot 1.
        found = false;
        it = ws.getWorkstationUHFReaders().iterator();
        while (it.hasNext()) {
            WorkstationUHFReader reader = (WorkstationUHFReader) it.next();
            if(reader.getSequenceNumber() == 1){
                if(cmbMultiUHFReaderConfiguration.getSelectedItem() == null){
                    reader.setDbFlag('D');
                } else {
                    reader.setUhfReaderConfiguration((UhfReaderConfiguration) cmbMultiUHFReaderConfiguration.getSelectedItem());
                    reader.setUseFilter(true);
                    reader.setDbFlag('U');
                }
                found = true;
                break;
            }
        }
        if(!found && cmbMultiUHFReaderConfiguration.getSelectedItem() != null){
            WorkstationUHFReader reader = new WorkstationUHFReader();
            reader.setUhfReaderConfiguration((UhfReaderConfiguration) cmbMultiUHFReaderConfiguration.getSelectedItem());
            reader.setUseFilter(true);
            reader.setSequenceNumber(1);
            reader.setWorkstation(ws);
            reader.setDbFlag('I');
            ws.getWorkstationUHFReaders().add(reader);
        }
        ws.setShowAtUHFMonitor(cbShowAtUHFMonitor.isSelected());
        ws.setUnattendedUHFScanStation(cbUnattendedUHFScanStation.isSelected());
        // When the unattended option is off, the concentrator and both transaction types are
        // cleared whatever the other checkboxes say.
        if(cbUnattendedUHFScanStation.isSelected()){
            if(cbTransTypeForProd.isSelected()){
                ws.setUnattendedScanTransactType((TransactionType) cmbTransactionType.getSelectedItem());
            }else{
                ws.setUnattendedScanTransactType(null);
            }
            // The Knt type is kept only when hasContainer is set, and is cleared otherwise even if
            // its box is checked.
            if(hasContainer && cbTransTypeForKnt.isSelected()){
                ws.setUnattendedScanTransactTypeKnt((TransactionType) cmbTransactionTypeKnt.getSelectedItem());
            }else{
                ws.setUnattendedScanTransactTypeKnt(null);
            }
            ws.setUhfConcentrator((UHFConcentrator) cmbUHFConcentrator.getSelectedItem());
        } else {
            ws.setUhfConcentrator(null);
            ws.setUnattendedScanTransactType(null);
            ws.setUnattendedScanTransactTypeKnt(null);
        }
    }    
    
    /**
     * Fills the given configuration, or a new one when null, overwriting all four fields.
     */
    private HFReaderConfiguration getHFReaderConfiguration(HFReaderConfiguration hfReaderConfiguration) {
        if (hfReaderConfiguration == null) {
            hfReaderConfiguration = new HFReaderConfiguration();
        }

        hfReaderConfiguration.setUsername(txtUsernameHFConfiguration.getText());
        // getPassword returns a char array, so it is copied into a String.
        hfReaderConfiguration.setPassword(new String(txtPasswordHFConfiguration.getPassword()));
        hfReaderConfiguration.setReaderId(txtReaderIDHFConfiguration.getText());
        hfReaderConfiguration.setSensor(cbUseHFSensor.isSelected());

        return hfReaderConfiguration;
    }
    
}
