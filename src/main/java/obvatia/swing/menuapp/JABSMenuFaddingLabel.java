package obvatia.swing.menuapp;

import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A fadding label panel which is used for the title of menu tree app
 *
 */
public class JABSMenuFaddingLabel extends JPanel {
  protected JLabel label;
  /*
   * String of the label
   */
  private String title;

  /*
   * color of the label title
   */
  private Color titleColor;


  /**
   * Default constructor
   */
  public JABSMenuFaddingLabel() {
    // The font comes from the look-and-feel defaults and may be null if the key is not defined.
    this("Label", UIManager.getFont("FaddingLabel.font"));
  }

  /**
   * Constructor of the fading label which sets the background color to the default one
   * 
   * @param title
   * @param f :
   *          the font of the title
   */
  public JABSMenuFaddingLabel(String title, Font f) {
    try {
      // Anonymous label that turns on antialiasing before the normal text painting.
      label = new JLabel() {
        // to force antialised rendering
        protected void paintComponent(Graphics g) {
          Graphics2D g2D = (Graphics2D) g;
          g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
              RenderingHints.VALUE_ANTIALIAS_ON);
          super.paintComponent(g2D);
        }
      };
      // Placeholder only; setText below replaces it with the passed title.
      this.title = "Title";
      titleColor = Color.white;
      label.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 0));
      // These setters run while label is already built, so the overrides pass the values on to the
      // inner label too.
      setFont(f);
      setForeground(titleColor);
      setText(title);
      setLayout(new BorderLayout());
      add(label, BorderLayout.CENTER);
      // The panel background and the label background are kept the same through the setBackground
      // override.
      setBackground(ABSStyleProperties.freshBlue);
    }
    catch (Exception ex) {
      ExceptionHandler
          .handleWithLogOnly(ex,
              "An exception has occurred while trying to"
                  + " create the fadding label: " + ex.getMessage());
    }
  }

  /**
   * repaint component
   */
  public void paintComponent(Graphics gr) {
    super.paintComponent(gr); // paint the container components first
  }

  /**
   * set background color
   */
  public void setBackground(Color c) {
    super.setBackground(c);
    // Swing calls this during super construction, before label exists, so the null check is
    // needed.
    if (label == null)
      return;
    try {
      label.setBackground(c);
    }
    catch (Exception ex) {
      ExceptionHandler
          .handleWithLogOnly(ex,
              "An exception has occurred while trying to "
                  + "set the background on fadding label: " + ex.getMessage());
    }
  }

  /**
   * set the text to this component
   * 
   * @param title
   */
  public void setText(String title) {
    // Before label exists the text is dropped, and the stored title stays unchanged too.
    if (label == null)
      return;
    try {
      this.title = title;
      label.setText(title);
    }
    catch (Exception ex) {
      ExceptionHandler.handleWithLogOnly(ex,
          "An exception has occurred while trying to "
              + "set the text on fadding label: " + ex.getMessage());
    }
  }

  /**
   * get the text of this component
   * @return text containted by this component
   */
  public String getText() {
    // Returns the stored copy, not the inner label's text.
    return title;
  }

  /**
   * set the font of this component
   */
  public void setFont(Font f) {
    super.setFont(f);
    // Also called by the JPanel constructor before label is set.
    if (label == null)
      return;
    try {
      label.setFont(f);

    }
    catch (Exception ex) {
      ExceptionHandler.handleWithLogOnly(ex,
          "An exception has occurred while trying to "
              + "set the font on fadding label: " + ex.getMessage());
    }
  }

  /**
   * set the color of the text
   */
  public void setForeground(Color color) {
    super.setForeground(color);
    if (label == null)
      return;
    try {
      label.setForeground(color);
      // titleColor is only updated after the label accepted the color.
      titleColor = color;
    }
    catch (Exception ex) {
      ExceptionHandler.handleWithLogOnly(ex,
          "An exception has occurred while trying to "
              + "set the foreground color on fadding label: " + ex.getMessage());
    }
  }
}
