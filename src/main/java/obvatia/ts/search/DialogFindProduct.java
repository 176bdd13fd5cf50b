/*
 * Touch-screen product search that, once a product is picked, leads the user through choosing a
 * size and a finishing method and then reports them together as one ProdSizeFM. The search lists
 * active products of merchandise type 1, each mapped to a table row by the model's row helper.
 * actionSelectPerformed loads the product's sizes and finishing methods and opens a
 * SimpleFindDialog for each choice that has more than one option, registering this object as its
 * listener, and itemSelected continues from whichever dialog answered. The fields product, size
 * and finishingMethod carry the state between these steps, and fireSelectedItemListeners reads all
 * three.
 */
package obvatia.ts.search;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ProdSizeFM;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductFinishingMethod;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.SizeDefinition;
import obvatia.models.product.ProductTableModelForSearch;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.DialogFindWithKeypadExtended;
import obvatia.ts.SelectedItemEvent;
import obvatia.ts.SelectedItemListener;
import obvatia.ts.SimpleFindDialog;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.ITableRowHelper;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DialogFindProduct
    extends DialogFindWithKeypadExtended
    implements SelectedItemListener {
  
  private ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");
  private Product product;
  private ProductSize size;
  private ProductFinishingMethod finishingMethod;
  private SimpleFindDialog dlgSize;
  private SimpleFindDialog dlgFM;
  
  public DialogFindProduct(DTODialogInfo dialogInfo, Frame frame) {
    super(dialogInfo,frame, 255);
    setSearchAllowed(1);
    setSearchAllowed(4);
    setSearchAllowed(0);
    setTitleDialog(res.getString("titleFindProduct"));
  }
  
  protected List getDataArrayForSelection(SelectionCriteria sc) throws Exception {
    // A null criteria is replaced so the product filters can still be added; a criteria passed in
    // is extended in place.
    if(sc == null)
      sc = new SelectionCriteria();
    sc.addCondition("typeOfMerchandise", SelectionCriteria.EQUAL, Integer.valueOf(1), SelectionCriteria.AND);
    sc.addCondition("active", SelectionCriteria.EQUAL, Boolean.valueOf(true), SelectionCriteria.AND);
    // The search model reads each row as its row helper lays the product out.
    ITableRowHelper rowHelper = ((ProductTableModelForSearch) this.tableModel).getRowHelper();
    return ProxyAppServer.getInstance().getProductMgr(this.getDialogInfo()).getAllProductsForTouchScreenSearch(sc).stream().map(rowHelper::mapObjectToRow)
        .collect(Collectors.toCollection(ArrayList::new));
  }
  
  protected IABSTableModel createTableModel() {    
    return new ProductTableModelForSearch(this.getDialogInfo());
  }
  
  protected TableColumnModel createTableColumnModel() {
    TableColumnModel tcm = new DefaultTableColumnModel();
    // Only model columns 0, 1, 3, 4 and 6 are displayed, in this order and with these preferred
    // widths.
    tcm.addColumn(new TableColumn(0, 60));
    tcm.addColumn(new TableColumn(1, 180));
    tcm.addColumn(new TableColumn(3, 100));
    tcm.addColumn(new TableColumn(4, 70));
    tcm.addColumn(new TableColumn(6, 100));
    
    return tcm;
  }  
  
  public void actionSelectPerformed() {
    // The search is hidden before any follow-up dialog opens.
    this.setVisible(false);
    // The view row is converted to a model row before the object is read, since the two indexes
    // can differ.
    int row = table.convertViewRowToModelRow(table.getSelectedRow());
    this.product = (Product) this.tableModel.getObjectAt(row);
    try {
      product = ProxyAppServer.getInstance().getProductMgr(
          this.getDialogInfo()).loadProdSizesAndProdFM(this.product);
    } catch (Exception e) {
      ExceptionHandler.handleWithDialog(e, e.getMessage());
    }
    
    // A ProdSizeFM needs both a size and a finishing method, so when either list is missing or
    // empty the user is told and no listener is fired.
    if ((product.getAllProductSizes() == null||product.getAllProductSizes().isEmpty())
    		||(this.product.getAllProductFinishingMethods() == null||this.product.getAllProductFinishingMethods().isEmpty())) {
      JOptionPane.showMessageDialog(this, res.getString("noSizeOrFMDefined"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
      return;
    }
    
    // For a size-breakdown product only the finishing method is chosen; this branch never assigns
    // size, so the field keeps whatever value it already held.
    if (this.product.isSizeBreakDown()) {
      
      if (this.product.getAllProductFinishingMethods().size() > 1) { // если
        // более
        // одного FM то
        // надо
        // выбирать
        dlgFM = new SimpleFindDialog(this.getDialogInfo(),this) {
          
          protected String getDescription(Object dataObject) {
            return ((FinishingMethod) dataObject).getCode();
          }
          
          protected Color getBackground(Object dataObject) {
            return null;
          }
        };
        dlgFM.setTitle(res.getString("titleFindFinMethod"));
        dlgFM.setDataObjects(product.getAllProductFinishingMethods());
        // The answer arrives in itemSelected, which recognises this dialog by comparing the event
        // source with dlgFM.
        dlgFM.addSelectedItemListener(this);
        dlgFM.setVisible(true);
      
      } else { // если FM один, то сразу вызываем фаер листнеров
        this.finishingMethod = (ProductFinishingMethod) this.product
            .getAllProductFinishingMethods().get(0);
        this.fireSelectedItemListeners();
      }
      
    } else {
      // The size is settled first; the finishing method follows either here when there is a single
      // size, or in itemSelected once the size dialog answers.
      if (this.product.getAllProductSizes().size() > 1) { // если более одной
        // ProductSize то
        // надо
        // выбирать
        dlgSize = new SimpleFindDialog(this.getDialogInfo(), this) {
          
          protected String getDescription(Object dataObject) {
            return ((SizeDefinition) dataObject).getCode();
          }
          
          protected Color getBackground(Object dataObject) {
            return null;
          }
        };
        dlgSize.setTitle(res.getString("titleFindSize"));
        dlgSize.setDataObjects(product.getAllProductSizes());
        dlgSize.addSelectedItemListener(this);
        dlgSize.setVisible(true);
      
      } else { // если только одна Size, то берём её
        this.size = (ProductSize) this.product.getAllProductSizes().get(0);
        
        if (this.product.getAllProductFinishingMethods().size() > 1) {
          dlgFM = new SimpleFindDialog(this.getDialogInfo(),this) {
            
            protected String getDescription(Object dataObject) {
              return ((FinishingMethod) dataObject).getCode();
            }
            
            protected Color getBackground(Object dataObject) {
              return null;
            }
          };
          dlgFM.setTitle(res.getString("titleFindFinMethod"));
          dlgFM.setDataObjects(product.getAllProductFinishingMethods());
          dlgFM.addSelectedItemListener(this);
          dlgFM.setVisible(true);
        
        } else { // если FM один, то уже можно фаер листнер
          this.finishingMethod = (ProductFinishingMethod) this.product
              .getAllProductFinishingMethods().get(0);
          this.fireSelectedItemListeners();
        }
      }
    }
  }
  
  /**
   * Continues the chain begun in actionSelectPerformed: a size answer may still open the
   * finishing-method dialog, while a finishing-method answer is the last step. Events from any
   * other source are ignored.
   */
  public void itemSelected(SelectedItemEvent siv) {
    if (siv.getSource() == dlgSize) { // если выбрали Size из диалога
      this.size = (ProductSize) siv.getSelectedItem();
      this.dlgSize.setVisible(false);
      // The size dialog is closed and released before the finishing-method step runs.
      this.dlgSize.dispose();
      
      if (this.product.getAllProductFinishingMethods().size() > 1) { // проверяем
        // количество
        // fm
        this.dlgFM = new SimpleFindDialog(this.getDialogInfo(), this) {
          
          protected String getDescription(Object dataObject) {
            return ((FinishingMethod) dataObject).getCode();
          }
          
          protected Color getBackground(Object dataObject) {
            return null;
          }
        };
        this.dlgFM.setTitle(res.getString("titleFindFinMethod"));
        this.dlgFM.setDataObjects(this.product.getAllProductFinishingMethods());
        this.dlgFM.addSelectedItemListener(this);
        this.dlgFM.setVisible(true);
      
      } else { // FM == 1
        this.finishingMethod = (ProductFinishingMethod) this.product
            .getAllProductFinishingMethods().get(0);
        this.fireSelectedItemListeners();
      }
    
    } else if (siv.getSource() == dlgFM) { // если выбрали FM из диалога
      this.finishingMethod = (ProductFinishingMethod) siv.getSelectedItem();
      this.dlgFM.setVisible(false);
      this.dlgFM.dispose();
      this.fireSelectedItemListeners();
    
    }
  }
  
  public void fireSelectedItemListeners() {
    // Builds one ProdSizeFM from the current fields and passes the same event to each registered
    // listener.
    ProdSizeFM psf = new ProdSizeFM(this.product,this.size,this.finishingMethod);
    SelectedItemEvent sie = new SelectedItemEvent(this, psf);
    Iterator it = selectedItemListeners.iterator();
    while (it.hasNext()) {
      SelectedItemListener sil = (SelectedItemListener) it.next();
      sil.itemSelected(sie);
    }
  }
  
}
