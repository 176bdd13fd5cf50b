/*
 * Shows the application servers in one cluster and lets the user add or remove them. New rows are
 * chosen in an AvailableApplicationServersForAppServerCluster dialog built by
 * createDataEntryDialog, and removal deletes a single AppServerClusterContent child through the
 * application access manager. setClusterType pushes the cluster type to this panel, the open
 * dialog and the table model alike, and decides whether model column 2 stays in view. That same
 * column is drawn by a renderer that turns an Integer status into text on a coloured background.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.AppServerCluster;
import obvatia.bl.applicationaccess.AppServerClusterContent;
import obvatia.models.applicationaccess.AppServerClusterDetailsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table panel listing the application servers contained in an application server cluster.
 */
public class AppServerClusterDetailsTable extends JABSTablePanel  {
   private transient ABSResourceBundle res = ABSResourceBundle.getBundle("AppServerCluster_Res");
   /**
    * Last cluster type passed to setClusterType; handed to every entry dialog created afterwards.
    */
   private int clusterType;
   /**
    * Most recent entry dialog, kept so later setClusterType calls reach it too.
    */
   private AvailableApplicationServersForAppServerCluster availableAppServer;

	public AppServerClusterDetailsTable(JABSPresentationObjectGeneric parentPresentationObject)
	{
		super(parentPresentationObject.getDialogInfo(), false, 101);

        table.addSortCriteria(1, true, true);

        setDelFromDatabase(true);
        setTitle(res.getString("titleAppServerClusterContents"));

        setParentPresentationObject(parentPresentationObject);

	}

    @Override
    public Collection getCollection(SelectionCriteria conditions) throws Exception {
        return null;
    }

    @Override
    public void actionRefreshGrid() {
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        // A new AppServerClusterContent carrying only the id and the current parent cluster is
        // handed to genericChildDelete; nothing else is filled in.
        AppServerClusterContent po = new AppServerClusterContent(id);
        po.setAppServerCluster((AppServerCluster)getParentObject());
        ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericChildDelete(po,AppServerClusterContent.class);
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        availableAppServer = new AvailableApplicationServersForAppServerCluster(getDialogInfo(), getAccessLevel(),this);
        // A fresh dialog is built for every entry and receives the current cluster type before it
        // is returned.
        availableAppServer.setClusterType(clusterType);
        return  availableAppServer;
    }

    @Override
    protected IABSTableModel initTableModel() {
       return new AppServerClusterDetailsTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Widths 130, 60 and 130 for model columns 0 to 2.
        tcm.addColumn(new TableColumn(0, 130));
        tcm.addColumn(new TableColumn(1, 60));
        tcm.addColumn(new TableColumn(2, 130));

        return tcm;
    }

    /**
       * Create as many lines as needed in header for prints
       * @return ArrayList with the Table grid header labels
       */
      public ArrayList getHeaderForPrint()
      {
          ArrayList<ABSPrintGridHeaderRow> header = new ArrayList<ABSPrintGridHeaderRow>();
          AppServerCluster parent = (AppServerCluster)getParentObject();

          // Empty strings keep the header row printable when no cluster is set.
          String code = "";
          String desc  = "";
          if (parent != null) {
              code = parent.getCode();
              desc = parent.getDescription();
          }

          header.add(new ABSPrintGridHeaderRow(res.getString("lblAppServerCluster"), code, desc));

          return header;
      }

      @Override
    protected void configureTable() {
        // Only model column 2 gets the status renderer; the other columns keep the defaults.
        table.setCellRenderer(2, new MyColorCellRenderer());
    }

      private class MyColorCellRenderer extends DefaultTableCellRenderer
      {
          private ABSResourceBundle res = ABSResourceBundle.getBundle("AppServerCluster_Res");

          public MyColorCellRenderer()
          {
              super();
          }

          public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                                   int row, int col)
          {
              Color color = getBackground();
              Component comp;

              if (value != null) {
                  AppServerClusterDetailsTableModel.ApplicationServerStatusRBBtnGroup statusGroup = new AppServerClusterDetailsTableModel.ApplicationServerStatusRBBtnGroup();

                  // The value must be an Integer status. Codes 0, 2 and 6 turn the cell red, 5
                  // uses the inactive colour and any other code green, so 3 for example is green.
                  // The number is then replaced by its text from the status button group.
                  int selValue = ((Integer)value).intValue();
                  // background colour by server status
                  switch(selValue) {
                    case 0:
                    case 2:
                        color = ABSStyleProperties.NEW_RED_COLOR;
                        break;
                    case 5:
                        color = ABSSettings.COLOR_INACTIVE;
                        break;
                    case 6:
                        color = ABSStyleProperties.NEW_RED_COLOR;
                        break;                    	
                    default:
                        color  = ABSStyleProperties.NEW_GREEN_COLOR;
                        break;
                  }
                  
                  value = statusGroup.getOptionText(((Integer)value).intValue());
              }

              // DefaultTableCellRenderer.setBackground also sets its unselected background, so the
              // colour must be set before the super call to show on unselected cells; selected
              // cells still take the table's selection colours.
              setBackground(color);
              comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

              return comp;
          }
      }

    /**
     * Stores the type and forwards it to the entry dialog, if one exists, and to the table model.
     */
    protected void setClusterType(int type) {
        clusterType = type;
        if (availableAppServer != null) {
            availableAppServer.setClusterType(type);
        }
        // hide the application server type column for cluster type 1
        if (clusterType == 1) {
            // convertColumnIndexToView gives -1 once the column is gone from the view, so repeated
            // calls with type 1 do not try to remove it twice.
            if (table.convertColumnIndexToView(2) != -1)
                table.getColumnModel().removeColumn(table.getDataModelColumn(2));
        }
        ((AppServerClusterDetailsTableModel)getTableModel()).setClusterType(type);
    }
}
