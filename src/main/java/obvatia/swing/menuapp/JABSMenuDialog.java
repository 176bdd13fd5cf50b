package obvatia.swing.menuapp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Frame of the menu application with a title label and a toolbar
 *
 */
public class JABSMenuDialog extends JFrame {
  private JPanel contentPanel = new JPanel();
  private BorderLayout contentLayout = new BorderLayout();
  private JPanel titledPanel = new JPanel();
  protected JABSMenuScrollableToolBar toolBar = null;
  private BorderLayout titledLayout = new BorderLayout();
  private JABSMenuFaddingLabel titleLabel = new JABSMenuFaddingLabel();
  private JPanel toolBarPanel = new JPanel();
  private BorderLayout toolBarLayout = new BorderLayout();
  /**
   * basic JPane to be used in subclasses
   */
  protected JPanel myPanel = new JPanel();
  private BorderLayout myPanelLayout = new BorderLayout();

  /**
   * Constructor with a title parameter
   * @param title The title of the dialog
   */
  public JABSMenuDialog(String title) {
    super(title);
  }

  /**
   * Default constructor
   */
  public JABSMenuDialog() {
    // Keeps the title bar and the title label text the same by default.
    this("Menu application");
  }

  /**
   * Instantiate all the panels and set the new dialog title
   */
  protected void jbInit() {
    // Loads the frame icon from the classpath. jbInit is not called by the constructors, so
    // subclasses must call it after setting toolBar.
    Image img =
        Toolkit.getDefaultToolkit().createImage(this.getClass().getResource(
            "/obvatia/icons/NewLook/abslogo.png"));
    this.setIconImage(img);
    contentPanel.setLayout(contentLayout);
    titledPanel.setLayout(titledLayout);
    toolBarPanel.setLayout(toolBarLayout);
    myPanel.setLayout(myPanelLayout);
    getContentPane().add(contentPanel);
    setSize(new Dimension(500, 400));
    titleLabel.setText("Menu application");
    titleLabel.setFont(new Font("Dialog", Font.BOLD, 16));
    titledPanel.add(titleLabel, BorderLayout.NORTH);
    titledPanel.add(toolBarPanel, BorderLayout.CENTER);
    // toolBar has to be assigned before jbInit runs, because it is added here as the toolbar
    // component.
    toolBarPanel.add(toolBar, BorderLayout.NORTH);
    toolBarPanel.add(myPanel, BorderLayout.CENTER);
    contentPanel.add(titledPanel, BorderLayout.CENTER);
    // Clamps the 500x400 frame to the screen so the centering offsets are never negative; on an
    // 800x600 screen it sits at (150, 100).
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    this.setLocation( (screenSize.width - frameSize.width) / 2,
                     (screenSize.height - frameSize.height) / 2);

  }

  /**
   * Set the title of the menu  
   * @param title title to set
   */
  public void setTitleLabel(String title) {
    titleLabel.setText(title);
  }

  /**
   * Returns the current title of the menu  
   * @return the title of the menu
   */
  public String getTitleLabel() {
    return titleLabel.getText();
  }

}
