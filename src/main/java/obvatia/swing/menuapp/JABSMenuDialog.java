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
  private JPanel panel1 = new JPanel();
  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel jPanel1 = new JPanel();
  protected JABSMenuScrollableToolBar toolBar = null;
  private BorderLayout borderLayout2 = new BorderLayout();
  private JABSMenuFaddingLabel titleLabel = new JABSMenuFaddingLabel();
  private JPanel jPanel2 = new JPanel();
  private BorderLayout borderLayout3 = new BorderLayout();
  /**
   * basic JPane to be used in subclasses
   */
  protected JPanel myPanel = new JPanel();
  private BorderLayout borderLayout4 = new BorderLayout();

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
    panel1.setLayout(borderLayout1);
    jPanel1.setLayout(borderLayout2);
    jPanel2.setLayout(borderLayout3);
    myPanel.setLayout(borderLayout4);
    getContentPane().add(panel1);
    setSize(new Dimension(500, 400));
    titleLabel.setText("Menu application");
    titleLabel.setFont(new Font("Dialog", Font.BOLD, 16));
    jPanel1.add(titleLabel, BorderLayout.NORTH);
    jPanel1.add(jPanel2, BorderLayout.CENTER);
    // toolBar has to be assigned before jbInit runs, because it is added here as the toolbar
    // component.
    jPanel2.add(toolBar, BorderLayout.NORTH);
    jPanel2.add(myPanel, BorderLayout.CENTER);
    panel1.add(jPanel1, BorderLayout.CENTER);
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
