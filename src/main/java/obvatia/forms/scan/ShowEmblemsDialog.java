/*
 * Shows a modal dialog that lists emblem template lines in a three-column table and, for the
 * selected row, shows its size, colours, placement, attachment, font, optional embroidery
 * lettering and two pictures. The constructors run commonInit, which builds the controls, lays
 * them out, selects the first row and then shows the dialog. Because the dialog is modal, the
 * constructor only returns once it is closed. Each row selection reaches valueChanged, which
 * copies that row's fields onto the screen and reloads its images from the garment manager. One
 * module check, made at start-up, decides whether the lettering fields are created, laid out and
 * filled.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.EmblemTemplateLine;
import obvatia.bl.garment.Image;
import obvatia.forms.JABSDialog;
import obvatia.forms.product.EmblemTypeRBBtnGroupModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSRemarkExternalField;
import obvatia.swing.JABSScrollTablePane;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTable;
import obvatia.swing.button.JABSExitButton;
import obvatia.swing.button.JABSOpenButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

public class ShowEmblemsDialog extends JABSDialog implements ListSelectionListener
{
  /**
   * Bundle for every caption in the dialog; the inner table model loads its own copy for the
   * column headers.
   */
  ABSResourceBundle res = ABSResourceBundle.getBundle("IssuePoolItem_Res");

  protected JABSFaddingLabel lblShowEmblems;
  protected JABSTable emblemsTable;
  protected EmblemsTableModel emblemsModel;

  protected JABSFaddingLabel lblEmblemDetails;
  protected JABSFaddingLabel lblColors;
  protected JABSFaddingLabel lblPlacement;
  protected JABSFaddingLabel lblEmblemPicture;
  protected JABSFaddingLabel lblPlacementPicture;

  protected JLabel lblSize;
  protected JABSRedisplayField txtSize;

  protected JLabel lblFabric;
  protected JABSRedisplayField txtFabric;

  protected JLabel lblFont;
  protected JABSRedisplayField txtFont;

  protected JLabel lblBackGround;
  protected JABSRedisplayField txtBackGround;

  protected JLabel lblText;
  protected JABSRedisplayField txtText;

  protected JLabel lblBorder;
  protected JABSRedisplayField txtBorder;

  protected JLabel lblPlaceAt;
  protected JABSRedisplayField txtPlaceAt;

  protected JLabel lblAttachmentBy;
  protected JABSRedisplayField txtAttachmentBy;

  /**
   * Set once in init before any control is built; when false the lettering label and fields stay
   * null, so each use of them is guarded by this flag.
   */
  private boolean hasEMBROIDERY;

  private JABSFaddingLabel lblEmbroideryLettering;
  private JABSRemarkExternalField txtLetteringLine1;
  private JABSRemarkExternalField txtLetteringLine2;
  private JABSRemarkExternalField txtLetteringLine3;

  protected JLabel lblPictureEmblem;
  protected JLabel lblPicturePlacement;

  protected JABSExitButton btnExit;

  /**
   * Raw list whose elements are cast to EmblemTemplateLine by the table model and by valueChanged;
   * init checks it for null or empty before selecting a row.
   */
  protected List allEmblems;

  protected JABSStringTextField txtFilePathProduction;
  protected JABSOpenButton btnOpenArtworkFile;
  protected JLabel lblOpenArtworkFile;

  public ShowEmblemsDialog(DTODialogInfo dialogInfo, Dialog parent, List allEmblems)
  {
    super(dialogInfo,parent);
    // Both constructors share this path, so for either owner type the call blocks until the dialog
    // closes.
    commonInit(parent,allEmblems);
  }

  public ShowEmblemsDialog(DTODialogInfo dialogInfo, Frame parent, List allEmblems)
  {
    super(dialogInfo,parent);
    commonInit(parent,allEmblems);
  }

  private void commonInit(Component parent, List emblems)
  {
    this.allEmblems = emblems;
    // Modality and title are set before showing. pack follows init so the components' preferred
    // sizes decide the dialog size, and centring needs that packed size. setVisible comes last
    // because a modal show blocks.
    this.setModal(true);
    this.setTitle(res.getString("Show_Emblems"));
    init();
    this.pack();
    this.validate();
    this.setLocationRelativeTo(parent);
    setVisible(true);
  }

  private void init()
  {
    // Must run before initializeControls and paintControls, which both branch on the flag.
    hasEMBROIDERY = ProxyAppServer.getInstance().hasModule(ABSModules.EMBROIDERYLETTERING);
    initializeControls();
    paintControls();
    if(allEmblems != null && !allEmblems.isEmpty())
    {
      // The selection listener is already registered, so selecting row 0 fills the details for the
      // first emblem as soon as the dialog opens.
      emblemsTable.setRowSelectionInterval(0, 0);
    }
  }

  private void initializeControls()
  {
    lblShowEmblems = new JABSFaddingLabel();
    lblShowEmblems.setText(res.getString("Show_Emblems"));

    emblemsModel = new EmblemsTableModel();
    emblemsModel.populate(allEmblems);
    // An explicit column model gives model columns 0, 1 and 2 (quantity, type, description) widths
    // of 80, 120 and 250.
    DefaultTableColumnModel tableColumnModel = new DefaultTableColumnModel();
    tableColumnModel.addColumn(new TableColumn(0, 80));
    tableColumnModel.addColumn(new TableColumn(1, 120));
    tableColumnModel.addColumn(new TableColumn(2, 250));
    emblemsTable = new JABSTable(emblemsModel, tableColumnModel);
    // This listener is the only link between the table and the detail fields.
    emblemsTable.getSelectionModel().addListSelectionListener(this);

    lblEmblemDetails = new JABSFaddingLabel();
    lblEmblemDetails.setText(res.getString("lblEmblemDetails_Text"));

    lblColors = new JABSFaddingLabel();
    lblColors.setText(res.getString("lblColors_Text"));

    lblPlacement = new JABSFaddingLabel();
    lblPlacement.setText(res.getString("lblPlacement_Text"));

    lblEmblemPicture = new JABSFaddingLabel();
    lblEmblemPicture.setText(res.getString("lblEmblemPicture_Text"));

    lblPlacementPicture = new JABSFaddingLabel();
    lblPlacementPicture.setText(res.getString("lblPlacementPicture_Text"));

    lblSize = new JLabel(res.getString("Size_Shape"));
    txtSize = new JABSRedisplayField();
    txtSize.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

    lblFabric = new JLabel(res.getString("Fabric"));
    txtFabric = new JABSRedisplayField();
    txtFabric.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

    lblFont = new JLabel(res.getString("Font"));
    txtFont = new JABSRedisplayField();
    txtFont.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

    lblBackGround = new JLabel(res.getString("Background"));
    txtBackGround = new JABSRedisplayField();
    txtBackGround.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

    lblText = new JLabel(res.getString("Text"));
    txtText = new JABSRedisplayField();
    txtText.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

    lblBorder = new JLabel(res.getString("Border"));
    txtBorder = new JABSRedisplayField();
    txtBorder.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

    lblPlaceAt = new JLabel(res.getString("Place_at"));
    txtPlaceAt = new JABSRedisplayField();
    txtPlaceAt.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

    lblAttachmentBy = new JLabel(res.getString("Attachment_by"));
    txtAttachmentBy = new JABSRedisplayField();
    txtAttachmentBy.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

    if(hasEMBROIDERY)
    {
      lblEmbroideryLettering = new JABSFaddingLabel(res.getString("lblEmbroideryLettering"));

      // Each lettering field is given its own new Frame as owner and is made read-only, because
      // the dialog only displays the text.
      txtLetteringLine1 = new JABSRemarkExternalField(getDialogInfo(), new Frame(), 80, "lblLetteringLine1");
      txtLetteringLine1.setTextAreaEditable(false);
      txtLetteringLine1.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);

      txtLetteringLine2 = new JABSRemarkExternalField(getDialogInfo(), new Frame(), 80, "lblLetteringLine2");
      txtLetteringLine2.setTextAreaEditable(false);
      txtLetteringLine2.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);

      txtLetteringLine3 = new JABSRemarkExternalField(getDialogInfo(), new Frame(), 80, "lblLetteringLine3");
      txtLetteringLine3.setTextAreaEditable(false);
      txtLetteringLine3.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
    }

    // Both picture labels start without an icon at 200x200; mapObjectToScreenDetails sets their
    // icons.
    lblPictureEmblem = new JLabel("");
    lblPictureEmblem.setHorizontalAlignment(JLabel.CENTER);
    lblPictureEmblem.setPreferredSize(new Dimension(200,200));

    lblPicturePlacement = new JLabel("");
    lblPicturePlacement.setHorizontalAlignment(JLabel.CENTER);
    lblPicturePlacement.setPreferredSize(new Dimension(200,200));

    btnExit = new JABSExitButton(false);
    // Exit only disposes the dialog; nothing is saved.
    btnExit.addActionListener(e -> closeDialog());

    txtFilePathProduction = new JABSStringTextField();
    btnOpenArtworkFile = new JABSOpenButton();
    // The open button works on the path held in txtFilePathProduction, which
    // mapObjectToScreenDetails fills from the selected line.
    btnOpenArtworkFile.setTextFieldForFile(txtFilePathProduction);
    lblOpenArtworkFile = new JLabel(res.getString("lblArtwork"));
  }

  private void paintControls()
  {
    ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
    // Grid row counter: row 1 holds the buttons and the table spans rows 2–3. The counter then
    // jumps by 3 to row 5 for the section headings, rows 6–8 hold the fields, and lettering (if
    // present) uses rows 9–10 before the picture headings and panes.
    int line = 1;

    panel.addComponent(btnExit, line, 1);
    panel.addComponent(lblOpenArtworkFile, line, 5);
    panel.addComponent(btnOpenArtworkFile, line, 6);
    line++;

    JABSScrollTablePane scrollPane = new JABSScrollTablePane(emblemsTable);
    scrollPane.setPreferredSize(new Dimension(100, 70));
    // The table spans all six columns and two rows, filling both ways. Its vertical weight of 0.5
    // matches each picture pane, so extra height is shared between the list and the pictures.
    panel.addComponent(scrollPane, line, 1, 6, 2, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 1, 0.5);
    line += 3;

    panel.addFilledComponent(lblEmblemDetails, line, 1, 2, 1, GridBagConstraints.HORIZONTAL);
    panel.addFilledComponent(lblColors, line, 3, 2, 1, GridBagConstraints.HORIZONTAL);
    panel.addFilledComponent(lblPlacement, line, 5, 2, 1, GridBagConstraints.HORIZONTAL);
    line++;

    panel.addComponent(lblSize, line, 1);
    panel.addComponent(txtSize, line, 2);
    panel.addComponent(lblBackGround, line, 3);
    panel.addComponent(txtBackGround, line, 4);
    panel.addComponent(lblPlaceAt, line, 5);
    panel.addComponent(txtPlaceAt, line, 6);
    line++;

    panel.addComponent(lblFabric, line, 1);
    panel.addComponent(txtFabric, line, 2);
    panel.addComponent(lblText, line, 3);
    panel.addComponent(txtText, line, 4);
    panel.addComponent(lblAttachmentBy, line, 5);
    panel.addComponent(txtAttachmentBy, line, 6);
    line++;

    panel.addComponent(lblFont, line, 1);
    panel.addComponent(txtFont, line, 2);
    panel.addComponent(lblBorder, line, 3);
    panel.addComponent(txtBorder, line, 4);
    line++;

    if(hasEMBROIDERY)
    {
      // The post-increment places the heading on its own row and moves the three lettering fields
      // to the next row.
      panel.addFilledComponent(lblEmbroideryLettering, line++, 1, 6, 1, GridBagConstraints.HORIZONTAL);

      panel.addComponent(txtLetteringLine1, line, 1, 2, 1);
      panel.addComponent(txtLetteringLine2, line, 3, 2, 1);
      panel.addComponent(txtLetteringLine3, line, 5, 2, 1);
      line++;
    }

    panel.addFilledComponent(lblEmblemPicture, line, 1, 3, 1, GridBagConstraints.HORIZONTAL);
    panel.addFilledComponent(lblPlacementPicture, line, 4, 3, 1, GridBagConstraints.HORIZONTAL);
    line++;

    // Wrapping the picture labels in scroll panes lets images larger than the 200x200 area be
    // scrolled.
    JScrollPane emblemPictureScrollPane = new JScrollPane(lblPictureEmblem);
    JScrollPane placementPictureScrollPane = new JScrollPane(lblPicturePlacement);

    emblemPictureScrollPane.setPreferredSize(new Dimension(200,200));
    placementPictureScrollPane.setPreferredSize(new Dimension(200,200));

    panel.addComponent(emblemPictureScrollPane, line, 1, 3, 2, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 0.5, 0.5);
    panel.addComponent(placementPictureScrollPane, line, 4, 3, 2, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 0.5, 0.5);

    // The grid panel goes in the centre of the BorderLayout and the title label above it.
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(panel);
    getContentPane().add(lblShowEmblems, BorderLayout.NORTH);
  }

  @Override
  public void valueChanged(ListSelectionEvent e)
  {
    // Intermediate events during a drag are ignored, so the details and images are reloaded once
    // per final selection.
    if(e.getValueIsAdjusting())
      return;
    try
    {
      // Any failure in the row lookup, cast or mapping is reported and the detail fields are
      // cleared.
      int row = emblemsTable.getSelectedRow();
      EmblemTemplateLine emblemTemplateLine = (EmblemTemplateLine)emblemsModel.getObjectAt(row);
      mapObjectToScreenDetails(emblemTemplateLine);
    }
    catch(Exception ex)
    {
      ExceptionHandler.handle(ex);
      clearDetails();
    }
  }

  /**
   * Resets the eight text fields and both pictures; the lettering fields and the artwork path are
   * not touched here.
   */
  private void clearDetails()
  {
    txtSize.setText("");
    txtBackGround.setText("");
    txtPlaceAt.setText("");
    txtFabric.setText("");
    txtText.setText("");
    txtAttachmentBy.setText("");
    txtFont.setText("");
    txtBorder.setText("");
    lblPicturePlacement.setIcon(null);
    lblPictureEmblem.setIcon(null);
  }

  private void mapObjectToScreenDetails(EmblemTemplateLine emblemTemplateLine)
  {
    // Clearing first means a field whose source is null stays blank instead of keeping the
    // previous row's value.
    clearDetails();

    if(emblemTemplateLine == null)
      return;

    if(emblemTemplateLine.getSizeDefinition() != null)
      txtSize.setText(emblemTemplateLine.getSizeDefinition().getCode());

    if(emblemTemplateLine.getBkgColor() != null)
      txtBackGround.setText(emblemTemplateLine.getBkgColor().getCode());

    // Placement is copied only when both the object and its code are non-null. Font shows its
    // description, while the other attributes show their code.
    if(emblemTemplateLine.getPlacement()!=null && emblemTemplateLine.getPlacement().getCode()!=null)
      txtPlaceAt.setText(emblemTemplateLine.getPlacement().getCode());

    if(emblemTemplateLine.getFabric() != null)
      txtFabric.setText(emblemTemplateLine.getFabric().getCode());

    if(emblemTemplateLine.getTextColor() != null)
      txtText.setText(emblemTemplateLine.getTextColor().getCode());

    if(emblemTemplateLine.getAttachmentByDescr() != null)
      txtAttachmentBy.setText(emblemTemplateLine.getAttachmentByDescr());

    if(emblemTemplateLine.getFont() != null)
      txtFont.setText(emblemTemplateLine.getFont().getDescription());

    if(emblemTemplateLine.getBorderColor() != null)
      txtBorder.setText(emblemTemplateLine.getBorderColor().getCode());

    // The line holds an Image reference that is reloaded by ID from the garment manager before its
    // bytes are shown. Each picture has its own try block, so one failed load does not stop the
    // other picture or the fields after it.
    Image emblemImage = emblemTemplateLine.getEmblemImage();
    if (emblemImage!=null) 
    {
      try
      {
        emblemImage = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(emblemImage.getID(),Image.class);
        ImageIcon imageIcon= new ImageIcon(emblemImage.getImageData());
        lblPictureEmblem.setIcon(imageIcon);
      }
      catch (Exception ex)
      {
        ExceptionHandler.handle(ex);
      }
    } 

    Image placementImage = emblemTemplateLine.getPlacementImage();
    if (placementImage!=null) 
    {
      try
      {
        placementImage = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(placementImage.getID(),Image.class);
        ImageIcon imageIcon= new ImageIcon(placementImage.getImageData());
        lblPicturePlacement.setIcon(imageIcon);
      }
      catch (Exception ex)
      {
        ExceptionHandler.handle(ex);
      }
    } 

    // The lettering fields exist only when the module is present, so this guard prevents touching
    // null fields.
    if(hasEMBROIDERY)
    {
      txtLetteringLine1.setText(emblemTemplateLine.getEmbroideryLetteringLine1());
      txtLetteringLine2.setText(emblemTemplateLine.getEmbroideryLetteringLine2());
      txtLetteringLine3.setText(emblemTemplateLine.getEmbroideryLetteringLine3());
    }

    // The button is enabled only when the line has a production path. The field is written only
    // for a non-null path, so after a row without one the field keeps the earlier text while the
    // button is disabled.
    btnOpenArtworkFile.setEnabled(emblemTemplateLine.getEmbroideryFilePathProduction() != null);
    if (emblemTemplateLine.getEmbroideryFilePathProduction() != null)
    {
      txtFilePathProduction.setText(emblemTemplateLine.getEmbroideryFilePathProduction());
    }

  }

  private void closeDialog()
  {
    dispose();
  }

  /**
   * Read-only model over EmblemTemplateLine rows, showing quantity per garment, emblem type and a
   * description in the current language.
   */
  private class EmblemsTableModel extends ABSPOTableModel
  {
    ABSResourceBundle res = ABSResourceBundle.getBundle("IssuePoolItem_Res");

    public EmblemsTableModel()
    {
      super();
    }

    @Override
    public Class getColumnClass(int col)
    {
      Class c;
      switch (col)
      {
        case 0:
          c = Integer.class;
          break;
        case 1:
          // JTable picks the column's default renderer from this class, so column 1 is declared as
          // the emblem type model class.
          c = EmblemTypeRBBtnGroupModel.class;
          break;
        case 2:
          c = String.class;
          break;
        default:
          c = String.class;
      }
      return c;
    }

    @Override
    public int getColumnCount()
    {
      return 3;
    }

    @Override
    public String getColumnName(int col)
    {
      String string;
      switch (col)
      {
        case 0:
          string = res.getString("Quantity");
          break;
        case 1:
          string = res.getString("Type");
          break;
        case 2:
          string = res.getString("Description");
          break;
        default:
          string = "";
      }
      return string;
    }

    @Override
    public String getColumnProperty(int col)
    {
      // No property names are used; every cell comes from getValueAt below.
      return null;
    }

    @Override
    public Object getValueAt(int row, int col)
    {
      // Each row object must be an EmblemTemplateLine, or this cast fails.
      EmblemTemplateLine emblemTemplateLine = (EmblemTemplateLine)getObjectAt(row);
      Object o;
      switch (col)
      {
        case 0:
          o = emblemTemplateLine.getQtyPerGarment();
          break;
        case 1:
          o = emblemTemplateLine.getEmblemType();
          break;
        case 2:
          // The description is chosen by the language from ABSSettings, so it follows the user's
          // current language.
          o = emblemTemplateLine.getTextToDisplay(ABSSettings.getCurrentLanguage());
          break;
        default:
          o = "";
      }
      return o;
    }

    @Override
    public void setValueAt(Object value, int row, int col)
    {
      // table is read-only
    }
  }
}
