/*
 * Provides the maintenance table for UHF reader configurations, showing either the current plant's
 * readers or those of every plant of the current user, as the check box decides. Records are
 * loaded, deleted and edited through the application server and a JDataEntryDialog that hosts a
 * JUhfReaderConfiguration. A reader connection that the editor may hold is closed when that dialog
 * closes and when the table is destroyed. A custom renderer shows whether frequencies are set
 * automatically, with an HTML tooltip of the active frequencies when they are manual.
 */
package obvatia.forms.uhf;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Plant;
import obvatia.bl.uhf.UhfReaderConfiguration;
import obvatia.bl.uhf.UhfReaderFrequency;
import obvatia.models.uhf.UhfReaderConfigurationTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class UhfReaderConfigurationTable extends JABSTablePanel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("UhfReaderConfiguration_Res");
    private JABSCheckBox cbShowAllPlants;

    public UhfReaderConfigurationTable(DTODialogInfo dialogInfo, Frame f) {
        // cbShowAllPlants is used a few lines below without being created here, so
        // createAddToolPanel must already have run during the superclass construction.
        super(dialogInfo, true, 119);
        setTitle(res.getString("titleUHFReaderConfigurations_Text"));
        List<Plant> dataArray = null;
        try {
            dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getCollectionPerSystemUser();
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, "");
        }
        // The all-plants option is disabled when the user has at most one plant, and also when the
        // plant lookup failed and left the list null.
        if (dataArray == null || dataArray.size()<=1){
            cbShowAllPlants.setEnabled(false);
        }
        populate();
    }


    @Override
    public Collection getCollection(SelectionCriteria conditions) throws Exception {
        // A null criteria is replaced so the plant condition can always be added. Exactly one
        // plant condition is added per call, chosen by the check box.
        if (conditions==null){
            conditions = new SelectionCriteria();
        }
        if (cbShowAllPlants.isSelected()) {
            conditions.addCondition("PLANTS_OF_CURRENT_USER", SelectionCriteria.EQUAL, Boolean.valueOf(true), SelectionCriteria.AND);
        }else{
            conditions.addCondition("PLANT_ID", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), SelectionCriteria.AND);
        }
        return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
                genericGetAll(conditions, UhfReaderConfiguration.class);
    }

    @Override
    protected boolean actionsBeforeDelete(Object obj) throws Exception {
        // The superclass check runs first. A reader attached to a workstation is always refused
        // with an error message; otherwise the superclass result decides.
        boolean superRemove = super.actionsBeforeDelete(obj);
        if (((UhfReaderConfiguration)obj).getAttachedWorkstation()!=null){
            JOptionPane.showMessageDialog(this,res.getString("msgReaderInUseWorkstation"),res.getString("msgError") , JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return superRemove;
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
                genericDelete(id,UhfReaderConfiguration.class);
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return new UhfReaderConfigurationDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new UhfReaderConfigurationTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        // Columns are listed in display order by model index, so the model's column 1 appears
        // fifth, and columns 16, 18 and 19 close the table.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 75));
        tcm.addColumn(new TableColumn(2, 95));
        tcm.addColumn(new TableColumn(3, 75));
        tcm.addColumn(new TableColumn(4, 75));
        tcm.addColumn(new TableColumn(1, 75));
        tcm.addColumn(new TableColumn(16, 75));
        tcm.addColumn(new TableColumn(18, 75));
        tcm.addColumn(new TableColumn(19, 75));
        return tcm;
    }

    @Override
    public boolean actionDestroy(boolean poolJPO) {
        closeReaderInPresentationObject();
        return super.actionDestroy(poolJPO);
    }

    /**
     * Casts the open entry dialog and its presentation object to this file's types, and asks the
     * editor to close any reader connection it opened.
     */
    private void closeReaderInPresentationObject() {
        DataEntryFormIC ic = getDataEntryFormIC();
        if (ic != null) {
            JABSPresentationObject abs = ((UhfReaderConfigurationDialog) ic).getPresentationObject();
            if (abs != null) {
                ((JUhfReaderConfiguration) abs).closeUhfReaderConnection();
            }
        }
    }

    @Override
    protected void createAddToolPanel() {
        // The bundle is loaded here if the field is still null, so the check box label can be
        // resolved.
        if (res == null) {
            res = ABSResourceBundle.getBundle("UhfReaderConfiguration_Res");
        }
        addToolPanel = new JPanel();
        cbShowAllPlants = new JABSCheckBox(res.getString("cbShowAllPlants_Text"));
        // The listener repopulates the table on every state change, both when the box is checked
        // and when it is cleared.
        cbShowAllPlants.addItemListener(new MyItemListener());
        addToolPanel.add(cbShowAllPlants);
    }

    @Override
    protected void configureTable() {
        super.configureTable();
        // The frequency mode column is drawn by FreqAutoSetCellRenderer instead of showing its raw
        // value.
        table.setCellRenderer(5,new FreqAutoSetCellRenderer());
    }

    @Override
    public void dialogClosed() {
        // The superclass handles the close first, and then any reader connection left open by the
        // editor is closed.
        super.dialogClosed();
        closeReaderInPresentationObject();
    }

    private class MyItemListener implements ItemListener
    {

        /**
         * Deze invoker-methode wordt opgeroepen als de <code>ItemEvents</code> optreden.
         */
        @Override
        public void itemStateChanged( ItemEvent ie )
        {
            populate();
        }
    }

    private class FreqAutoSetCellRenderer extends DefaultTableCellRenderer{

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            Component result = null;
            if (table instanceof JABSTable){
                JABSTable absTable = (JABSTable) table;
                // The view row is converted to a model row, so the right configuration is shown
                // when the table is sorted or filtered.
                int modelRow = absTable.convertViewRowToModelRow(row);
                UhfReaderConfiguration obj = (UhfReaderConfiguration) getTableModel().getObjectAt(modelRow);
                if (obj==null){
                    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
                }
                // A value of 1 means automatic, shown without a tooltip. Any other value shows the
                // manual label with the reader's frequencies as a tooltip.
                if (obj.getFreqAutoset() == 1) {
                    setToolTipText(null);
                    return super.getTableCellRendererComponent(table, res.getString("txtAutomatic_Text"), isSelected, hasFocus, row, col);
                } else {
                    //set tooltipText! One or more readerfrequencies!
                    List<UhfReaderFrequency> freqs = obj.getAllUhfReaderFrequency();
                    String tooltip = UhfReaderConfigurationTable.buildToolTipForFrequencies(freqs,false);
                    setToolTipText(tooltip);
                    return super.getTableCellRendererComponent(table, res.getString("txtManual_Text"),
                            isSelected, hasFocus, row, col);
                }
            }
            // For a table that is not a JABSTable, no component is returned.
            return result;
        }
    }

    public boolean isShowAllPlants(){
        // This returns false until the check box has been created, as well as when it is
        // unchecked.
        return cbShowAllPlants != null && cbShowAllPlants.isSelected();
    }
    
    /**
     * Builds an HTML table with a header row (index, frequency) and one row per frequency, using
     * the configured font at 10pt. It returns null for a null list. When includeAll is false,
     * inactive entries are skipped; for example, three frequencies with one inactive give two data
     * rows.
     */
    public static final String buildToolTipForFrequencies(List<UhfReaderFrequency> data,boolean includeAll){
        StringBuilder result = new StringBuilder("");

        if (data == null){
            return null;
        }

        ABSResourceBundle res = ABSResourceBundle.getBundle("UhfReaderConfiguration_Res");

        ABSStringUtils.concatenateStringsToStringBuilder(result, "<HTML>", "<head>", "  <title>  </title>", "  <style type=\"text/css\">", "    td { ",
                "      font-size : 10pt;", "      font-family : ", ABSSettings.getABSFontName(), ";", "    }", "  </style></head>",
                "<body>   ",
                "<table>","<tr> <td>",res.getString("colIndex"),"</td><td>",res.getString("colFrequency"),"</td></tr>");

        Iterator<UhfReaderFrequency> it = data.iterator();
        UhfReaderFrequency obj;
        while (it.hasNext()){
            obj = it.next();
            if (!includeAll && !obj.isActive()){
                continue;
            }
            ABSStringUtils.concatenateStringsToStringBuilder(result,"<tr>","<td>",""+obj.getChannelIndex(),"</td> <td>",""+obj.getFrequency(),"</td></tr>");
        }
        ABSStringUtils.concatenateStringsToStringBuilder(result,"</table>","</body>","</html>");
        return result.toString();
    }

    /**
     * This is the entry dialog created for this table. Its editor reports the table's all-plants
     * setting, and it is told about visibility before it is shown or hidden.
     */
    public class UhfReaderConfigurationDialog extends JDataEntryDialog{

        public UhfReaderConfigurationDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel)
                                                                                        throws Exception
        {
            super(dialogInfo, accessLevel, myModel, true);
            this.setTitleForm(res.getString("titleUHFReaderConfiguration_Text"));
        }

        @Override
        protected JABSPresentationObject createPresentationObject() {
            return new JUhfReaderConfiguration(getDialogInfo(),this){
                @Override
                protected boolean isAllPlantsShownInParentTable() {
                    return isShowAllPlants();
                }        
            };    
        }

        @Override
        public void setVisible(boolean b) {
            // The editor counts in its antenna table while the dialog is visible; this flag is set
            // before the superclass changes visibility.
            if (getPresentationObject() !=null && (getPresentationObject() instanceof JUhfReaderConfiguration)){
                ((JUhfReaderConfiguration)getPresentationObject()).setDoCountInAntennaTable(b);
            }
            super.setVisible(b);
        }
        
        
        
    }

}
