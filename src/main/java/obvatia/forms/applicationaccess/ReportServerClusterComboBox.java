/*
 * Builds combo boxes of report server clusters that show each cluster's description in one column.
 * One factory fills the model with every cluster right away; another leaves it empty and
 * highlights any shown value that the model does not contain. Either can be reloaded later with a
 * server query restricted by selection criteria.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

public class ReportServerClusterComboBox extends JABSComboBox
{
    /**
     * Same model as the one passed to the superclass, held with its concrete type so
     * populateComboBox can set data on it.
     */
    private ReportServerClusterComboModel cmbModel;

    private ReportServerClusterComboBox(DTODialogInfo dialogInfo, ReportServerClusterComboModel cmbModel)
    {
        super(dialogInfo, cmbModel);
        this.cmbModel = cmbModel;
    }
    
    /**
     * 
     * @return The generally used ReportServerCluster combo box. Do not use this if you're planning to disable or enable 
     * only part of options, because the same combo box might be used on another form.
     */
    public static ReportServerClusterComboBox createComboBox(DTODialogInfo dialogInfo)
    {
        // If the fetch fails the list stays null and the combo box is built with a model created
        // from null.
        List<ReportServerCluster> reportServersCluster = null;
        try{
            reportServersCluster = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericGetAll(null, ReportServerCluster.class);
        }catch (Exception ex){
            ExceptionHandler.handle(ex);
        }
        ReportServerClusterComboModel model = new ReportServerClusterComboModel(reportServersCluster);
        return new ReportServerClusterComboBox(dialogInfo, model);
    }
    
    /**
     * 
     * @return a Report server cluster combo box which highlights invalid options. Do not populate this model, since 
     * it will result in highlighting of all values!
     */
    public static ReportServerClusterComboBox createComboBoxWithInvalidHightlight(DTODialogInfo dialogInfo)
    {
        ReportServerClusterComboModel model = new ReportServerClusterComboModel(null);
        // The anonymous subclass changes only how items are highlighted; loading and selecting
        // work as in the plain combo box.
        return new ReportServerClusterComboBox(dialogInfo, model){

            @Override
            protected boolean shouldAppearHightlighted(Object obj)
            {
                // Values that are not clusters, such as null, are never highlighted.
                if (!(obj instanceof ReportServerCluster))
                {
                    return false;
                }
                else
                {
                    // A cluster is highlighted when the model's own list does not contain it, so a
                    // value set on the combo box that the model never listed stands out.
                    return !((ReportServerClusterComboModel)this.getModel()).getDataArray().contains(obj);
                }
            }
        };
    }
    
    public void populateComboBox(SelectionCriteria sc)
    {
        List<ReportServerCluster> reportServersCluster = null;
        try{
            // Null criteria fetch every cluster; on failure the model is set to null.
            reportServersCluster = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, ReportServerCluster.class);
        }catch (Exception ex){
            ExceptionHandler.handle(ex);
        }
        this.cmbModel.setDataArray(reportServersCluster);
    }
    
    /**
     * Single-column model whose only column shows each cluster's description under a localized
     * heading.
     */
    static class ReportServerClusterComboModel extends ABSPOTableModel
    {
        ABSResourceBundle res = ABSResourceBundle.getBundle("ReportServer_Res");
        
        public ReportServerClusterComboModel() {
            super();
        }
        
        public ReportServerClusterComboModel(List<ReportServerCluster> reportServers) {
            super(reportServers);
        }
        
        @Override
        public int getColumnCount() {
            return 1;
        }
        
        @Override
        public String getColumnName(int col) {
            switch (col) {
                case 0:
                    return res.getString("lblDescription");
            }
            return null;
        }

        @Override
        public Object getValueAt(int row, int col) {
            // Assumes every row holds a ReportServerCluster; any other object makes the cast
            // throw.
            ReportServerCluster rsc = (ReportServerCluster)getObjectAt(row);
            switch (col) {
                case 0:
                    return rsc.getDescription();
            }
            return null;
        }
    }
    
}
