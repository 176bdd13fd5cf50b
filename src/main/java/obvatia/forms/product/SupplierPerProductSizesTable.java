/*
 * Lists suppliers per product size in a grid whose rows are DTOSupplierPerProductSizes fetched
 * from the product manager for the current product size. The fetch can be narrowed by supplier, an
 * active-only checkbox and a reference date. setProductSize and setSupplier only store these
 * filters; the checkbox and date listeners reload the grid, and only once a product size is set.
 * The modify button is relabelled as a view action whose dialog loads the selected size record
 * with its supplier product and sets the terms tables to access level 1. Rows whose supplier or
 * supplier product inactive date compares at or before today are tinted yellow in the first four
 * columns.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.AggSupplierProduct;
import obvatia.bl.product.AggSupplierProductSize;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.Supplier;
import obvatia.dto.product.DTOSupplierPerProductSizes;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.calendar.DateChangeEvent;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SupplierPerProductSizesTable extends JABSTablePanel
{
  transient private ABSResourceBundle res = ABSResourceBundle.getBundle("Supplier_Res");
  transient private ABSResourceBundle resButtons = ABSResourceBundle.getBundle("Buttons_Res");
  /**
   * Created in createAddToolPanel; its state enables the reference date field and is sent to the
   * server as the active-only flag.
   */
  protected JCheckBox cbOnlyShowActive;
  protected JABSButton btnSelectForBackOrders;
  protected JABSDateField dfDateReference;
  /**
   * While this is null no rows are fetched: getCollection returns an empty list and both listeners
   * skip the reload.
   */
  protected ProductSize productSize;
  /**
   * Optional filter; when null, getCollection sends supplier ID -1.
   */
  protected Supplier supplier;
  protected AggSupplierProductSizeDialog dialog;
  protected JABSButton btnSave;

  public SupplierPerProductSizesTable(DTODialogInfo p_dialogInfo)
  {
    // cbOnlyShowActive and dfDateReference are already non-null here, so createAddToolPanel has
    // run inside the superclass constructor. The date field then starts enabled only if the box is
    // checked.
    super(p_dialogInfo, true, 98);
    setAccessLevel(1);
    setTitle(res.getString("titleSupplierPerProductSizes"));
    cbOnlyShowActive.addItemListener(new MyItemListener());
    dfDateReference.setEnabled(cbOnlyShowActive.isSelected());
  }

  private class MyItemListener implements ItemListener {
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Keeps the date field enabled only while the box is checked, then reloads if a product
		// size is set.
		dfDateReference.setEnabled(cbOnlyShowActive.isSelected());
		if (productSize == null)
			return;
		populate();
	}
  }

  @Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception
  {
    return new AggSupplierProductSizeDialog(getDialogInfo(), 1, getTableModel());
  }

  @Override
	protected IABSTableModel initTableModel()
  {
    return new SupplierPerProductSizesTableModel();
  }

  @Override
	protected TableColumnModel initTableColumnModel()
  {
    TableColumnModel tcm = new DefaultTableColumnModel();
    tcm.addColumn(new TableColumn(0, 150));
    tcm.addColumn(new TableColumn(1, 100));
    tcm.addColumn(new TableColumn(2, 150));
    tcm.addColumn(new TableColumn(3, 150));
    tcm.addColumn(new TableColumn(4, 100));
    tcm.addColumn(new TableColumn(5, 150));
    tcm.addColumn(new TableColumn(6, 100));
    tcm.addColumn(new TableColumn(7, 100));
    tcm.addColumn(new TableColumn(8, 100));
    tcm.addColumn(new TableColumn(9, 100));
    tcm.addColumn(new TableColumn(10, 100));
    tcm.addColumn(new TableColumn(11, 100));

    return tcm;
  }


  @Override
	@SuppressWarnings({"unchecked","rawtypes"})
  public Collection<DTOSupplierPerProductSizes> getCollection(SelectionCriteria conditions) throws Exception
  {
    long supplierID = -1;
    if (supplier != null)
		supplierID = supplier.getID();
    
	// The date field's value is passed even while the field is disabled; the product ID is taken
	// from the size's own product.
	if (productSize != null)
      return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).
          getAllAggSupplierProductsForProductSize(
              productSize.getProduct().getID(),
              productSize.getID(),
              ABSDateUtils.fromDateToLong(dfDateReference.getSQLDate()),
              cbOnlyShowActive.isSelected(),
              supplierID);

    return new ArrayList<DTOSupplierPerProductSizes>();
  }

  @Override
	public void deleteRecord(long id) throws Exception
  {
  }

  @Override
  protected void createAddToolPanel()
  {
	// This local bundle shadows the field res, so the checkbox label comes from Product_Res, not
	// Supplier_Res.
	ABSResourceBundle res = ABSResourceBundle.getBundle("Product_Res");
    addToolPanel = new JPanel();
    
    cbOnlyShowActive = new JCheckBox(res.getString("cbOnly_show_active"));
    addToolPanel.add(cbOnlyShowActive);
    
	dfDateReference = new JABSDateField();
	// Starts disabled; the constructor and the item listener then keep it in step with the
	// checkbox.
	dfDateReference.setEnabled(false);

    // Any exception from reloading goes to ExceptionHandler, so it does not escape the date-change
    // event.
    dfDateReference.addDateChangeListener((DateChangeEvent e) -> {
		if (productSize == null) 
			return;
		try 
		{
			populate();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	});

	addToolPanel.add(dfDateReference);

    // This runs during the superclass constructor, before field initializers, so resButtons is
    // still null here and has to be loaded.
    if (resButtons == null)
    {
      resButtons = ABSResourceBundle.getBundle("Buttons_Res");
    }
    
    // the modify button only views records in this table
    btnModify.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
    btnModify.setText(resButtons.getString("btnView"));
    btnModify.setToolTipText(resButtons.getString("btnView_ToolTipText"));
    if (ABSSettings.isShowToolbarText())
    {
      btnModify.setABSText();
    }
    // Enabled regardless of selection or access level.
    btnModify.setEnabled(true);
  }

	public ProductSize getProductSize() {
		return productSize;
	}

	public void setProductSize(ProductSize productSize) {
		// Only stores the size; the grid is not reloaded here.
		this.productSize = productSize;
	}

	public void enableBtnSave()
	{
		btnSave.setEnabled(getTable().getSelectedRowCount() != 0);
	}	

	@Override
	protected void configureTable()
	{
      // One shared renderer for columns 0 to 3; the other columns keep their default rendering.
      MyTableCellRenderer mtcr = new MyTableCellRenderer();

        table.setCellRenderer(0, mtcr);
        table.setCellRenderer(1, mtcr);
        table.setCellRenderer(2, mtcr);
        table.setCellRenderer(3, mtcr);

	}
   
   
	public class MyTableCellRenderer extends DefaultTableCellRenderer {

	@Override
    	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
        {

			// Starts from the table background on every call, because the renderer is shared and a
			// colour set for one cell would otherwise stay for the next.
			Color color = table.getBackground();
			Component comp;

			// highlight rows whose supplier or supplier product is no longer active
			if (value != null)
			{
				DTOSupplierPerProductSizes dto= (DTOSupplierPerProductSizes) getTableModel().getObjectAt(row);
				final Date currentDate = new java.sql.Date(System.currentTimeMillis());
				// A row is tinted when compareSQLDates of either the supplier or the
				// supplier-product inactive date against today is zero or less.
				if ((ABSDateUtils.compareSQLDates(dto.getSupplierDateInactive(), currentDate) <= 0)
						||  (ABSDateUtils.compareSQLDates(dto.getSupplierProductDateInactive(), currentDate) <= 0))
					color = ABSStyleProperties.NEW_YELLOW_COLOR;
			}
			// Set before the superclass call because DefaultTableCellRenderer keeps this as its
			// unselected background, so selected rows still show the selection colour.
			setBackground(color);
			comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
			return comp;
		}
	}

	@Override
	protected void refreshToolbar()
	{
		super.refreshToolbar();
		// Passes whether the access level is 1; the constructor sets 1, so this is true unless the
		// level is changed later.
		super.adjustToolbarButtons(getAccessLevel() == 1);
	}
	
  public void setSupplier(Supplier supplier)
  {
    // Only stores the filter; getCollection uses its ID on the next fetch.
    this.supplier = supplier;
  }

  private class AggSupplierProductSizeDialog extends JDataEntryDialog
  {
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");

    public AggSupplierProductSizeDialog(DTODialogInfo p_dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception
    {
      // Forced to access level 1 after construction, whatever accessLevel was passed; its own res,
      // from ModelsPerSupplier_Res, shadows the outer one.
      super(p_dialogInfo, accessLevel, myModel, true);
      setAccessLevel(1);
      setTitleForm(res.getString("titleSupplierProductSize"));
    }

    @Override
		protected JABSPresentationObject createPresentationObject()
    {
      return new JAggSupplierProductSize(getDialogInfo(), this)
      {

        @Override
        public PersistentObject load(long oIDArgument)
            throws Exception
        {
          // Ignores oIDArgument and loads by the ID of the DTO selected in the outer table.
          long oID = ((DTOSupplierPerProductSizes) SupplierPerProductSizesTable.this.getSelectedObject()).getID();
          AggSupplierProductSize aggsps = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).
              genericLoad(oID, AggSupplierProductSize.class);

          // A second server call loads the supplier product, and it is set on the size record so
          // the form gets a fully loaded AggSupplierProduct.
          AggSupplierProduct aggsp = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).
              genericLoad(aggsps.getAggSupplierProduct().getID(), AggSupplierProduct.class);

          aggsps.setAggSupplierProduct(aggsp);

          return aggsps;
        }

        @Override
				public void enableTermsLevel(int levelOrderTerms, int levelPriceTerms)
        {
          // Both level arguments are ignored: radio button 1 is disabled and the three terms
          // tables are set to access level 1.
          rbOrderTermsLevel.getRBButton(1).setEnabled(false);
          rbOrderTermsLevel.getRBButton(1).setEnabled(false);
          supplierModelOrderingTermsTable.setAccessLevel(1);
          supplierModelPiecesPerItemTable.setAccessLevel(1);
          supplierModelVolumePricesTable.setAccessLevel(1);
        }
      };
    }
  }

}
