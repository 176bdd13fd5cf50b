package obvatia.swing;

import obvatia.forms.scan.FontForJapanese;
import obvatia.util.ABSStyleProperties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Read-only text field whose look follows an inactive flag: setEnabled always disables it, and the
 * background switches between COLOR_INACTIVE and inactiveColor.
 */
public class JABSRedisplayField extends JTextField {

  Color bgColor;

  /**
   * Default background for the non-highlighted state, one step lighter than the look-and-feel
   * scroll bar foreground; setInactiveColor replaces it.
   */
  private Color inactiveColor = ABSSettings.getLighterColor(UIManager.getColor("ScrollBar.foreground"));
  private boolean displayInactiveHighlighted;
  private long persistenObjectID;
  private int splitSeparatorWidth = 5;
  protected Integer accessRight;

  public JABSRedisplayField() {
    super();
    setMargin(new Insets(0, 3, 0, 0));
    bgColor = getBackground();
    // The disabled text colour is set to the normal foreground so the always-disabled field does
    // not show the greyed-out text colour.
    final Color fgColor = getForeground();
    setDisabledTextColor(fgColor);
    // The argument is ignored by the override; this call only applies the initial background
    // through adjustBackgroundColor.
    setEnabled(false);
  }

  private void adjustBackgroundColor(boolean displayInactiveHighlighted) {
    if (displayInactiveHighlighted) {
      setBackground(ABSSettings.COLOR_INACTIVE);
    } else {
      setBackground(inactiveColor);
    }
  }

  @Override
  public void setBackground(Color color) {
    super.setBackground(color);
    // On the green or red backgrounds the text turns white in both enabled and disabled state;
    // other colours leave the text colour as it was.
    if (ABSStyleProperties.NEW_GREEN_COLOR.equals(color) || ABSStyleProperties.NEW_RED_COLOR.equals(color)) {
      setForeground(Color.WHITE);
      setDisabledTextColor(Color.WHITE);
    }
  }
  /**
   * @param bg desired background Color
   */
  public void setBackgroundNoRestrictions(Color bg) {
	  // Sets the background while skipping the white-text rule of setBackground.
	  super.setBackground(bg);
  }

  public void setText(String text1, String text2) {
    setText(text1, text2, false);
  }
  /**
   * Haengt text1 und text2 zusammen. dabei wird text1 mit spaces aufbereitet,
   * welche nachher gesplittet werden sollen womit der text1 und text2 in eine
   * Zeile dargestellt werden sollen
   * @param text1 wird links geschrieben
   * @param text2 wird rechts geschrieben
   * @param isInactiveHighlighted gibt an ob der Text farblich hervorgehoben werden soll
   */
  public void setText(String text1, String text2, boolean isInactiveHighlighted) {
    // text mit text1 verbinden und mit spaces und trennzeichen auffuellen

    // the visiblewidth of this field
    final int t1 = (int) getPreferredSize().getWidth();
    // the visible width of left hand text
    String tp1 = text1 == null ? "" : text1;
    final int tp1Width = getFontMetrics(getFont()).stringWidth(tp1);
    // the width of one space char
    final int spaceWidth = getFontMetrics(getFont()).stringWidth(" ");

    StringBuffer sbNoSpaces = new StringBuffer("   ");
    // Padding is measured against a share of the field width: with a preferred width of 200, a
    // separator width of 5 and text1 being 30 pixels wide, aNo is 200/5 - 30 = 10.
    final int aNo = (t1 / getSplitSeparatorWidth()) - tp1Width;
    // A negative aNo gives a negative count, so the loop adds nothing and only the three base
    // spaces stay.
    if (aNo != 0) {
      // Pixel gap turned into whole spaces: 10 pixels with 3-pixel spaces gives 3 extra spaces;
      // integer division drops the rest.
      final int number = aNo / spaceWidth;
      for (int i = 0; i < number; i++) {
        sbNoSpaces.append(" ");
      }
    }
    String tt = text1 == null ? "" : text1;

    tt += sbNoSpaces + " | ";

    if (text2 != null) {
      tt += text2;
    }
    // Goes through the two-argument setText so the font and highlight colour are refreshed along
    // with the text.
    setText(tt, isInactiveHighlighted);
    // Keeps the start of the left-hand text in view when the combined text is wider than the
    // field.
    setCaretPosition(0);
    setMargin(new Insets(0, 3, 0, 0));
  }

  /**
   * Concatenates text1 and text2. It's formating text1 depending on the editor
   * width of cmbToAlign.
   * @param text1 left hand side text
   * @param text2 right hand side text
   * @param cmbToAlign combobox to use for alignmant of text1
   */
  public void setText(String text1, String text2, JABSComboBox cmbToAlign) {
    // text mit text1 verbinden und mit spaces und trennzeichen auffuellen

    // the visiblewidth of this field
	final Component c = cmbToAlign.getEditor().getEditorComponent();
    // Width and font come from the combo box editor, so text1 lines up with that editor and not
    // with this field.
    final int t1 = (int) c.getPreferredSize().getWidth();
    // the visible width of left hand text
    String tp1 = text1 == null ? "" : text1;
    final int tp1Width = c.getFontMetrics(c.getFont()).stringWidth(tp1);
    // the width of one space char
    final int spaceWidth = c.getFontMetrics(c.getFont()).stringWidth(" ");
    // jetzt ausrechnen wieviele whitespaces noch gebraucht werden um einen konstanten display bereich zu haben
    StringBuffer sbNoSpaces = new StringBuffer("   ");
    // Here the pad target is half the editor width, fixed at 2 and not taken from
    // splitSeparatorWidth.
    if (((t1 / 2) - tp1Width) != 0) {
      final int number = ((t1 / 2) - tp1Width) / spaceWidth;
      for (int i = 0; i < number; i++) {
        sbNoSpaces.append(" ");
      }
    }
    String tt = text1 == null ? "" : text1;

    tt += sbNoSpaces + " | ";

    if (text2 != null) {
      tt += text2;
    }
    // The one-argument setText resets the highlight flag to false.
    setText(tt);
    setCaretPosition(0);
    setMargin(new Insets(0, 3, 0, 0));
  }

  /**
   * Disable the RedisplayField
   */
  @Override
  public void setEnabled(boolean enabled) {
    // The field stays disabled whatever is requested; the call only re-applies the background for
    // the current flag.
    super.setEnabled(false);
    adjustBackgroundColor(isDisplayInactiveHighlighted());
  }

  /**
   * Feld wird geleert.
   */
  public void clearField() {
    // Clears by setting a single space, so getText is never empty afterwards and the highlight
    // flag goes back to false.
    setText(" ");
  }

  /**
   * Sets the text. Update also the color of text field depending on the inactive flag
   */
  @Override
  public void setText(String text) {
    // Plain setText always clears the inactive highlight.
    setText(text, false);
  }

  public void setTextAndColor(JABSRedisplayField t) {
    setText(t.getText(), t.isDisplayInactiveHighlighted());
  }

  /**
   * Sets the text and color of text field updating depending on the inactive flag
   */
  public void setText(String text, boolean isInactiveHighlighted) {	
	super.setText(text);
	  // The font depends on the new text, so it has to be chosen every time the text changes.
	  setFont(text);
    setCaretPosition(0);
    setDisplayInactiveHighlighted(isInactiveHighlighted);
  }

  /**
   * Sets the text of this field only. not the color or something
   * @param text desired text
   */
  public void setTextOnly(String text) {
	// Leaves font and highlight flag unchanged, unlike setText.
	super.setText(text);	
    setCaretPosition(0);
  }

  /**
   * Returns true if item is inactive
   * @return isDisplayInactiveHighlighted
   */
  public boolean isDisplayInactiveHighlighted() {
    return displayInactiveHighlighted;
  }

  /**
   * Updates the text field background color depending on the inactive flag
   * @param isDisplayInactiveHighlighted true or false
   */
  public void setDisplayInactiveHighlighted(boolean isDisplayInactiveHighlighted) {
    this.displayInactiveHighlighted = isDisplayInactiveHighlighted;
    adjustBackgroundColor(isDisplayInactiveHighlighted);
  }

  /**
   * Sets the inactive color
   * @param inactiveColor The color which the field should display if is inactive
   */
  public void setInactiveColor(Color inactiveColor) {
    this.inactiveColor = inactiveColor;
  }

  /**
   * Returns the inactive color
   * @return inactiveColor
   */
  public Color getInactiveColor() {
    return inactiveColor;
  }

  /**
   * Set the PersistenObjectID which is linked to this JABSRedisplayField
   * @param persistenObjectID must be a normal database id
   */
  public void setPersistenObjectID(long persistenObjectID) {
    this.persistenObjectID = persistenObjectID;
  }

  /**
   * Returns the PersistenObjectID which is linked to this JABSRedisplayField
   * @return the PersistenObjectID
   */
  public long getPersistenObjectID() {
    return persistenObjectID;
  }

  /**
   * Changes the width of the separator inside this Redisplay field.
   * @param splitSeparatorWidth
   */
  public void setSplitSeparatorWidth(int splitSeparatorWidth) {
    this.splitSeparatorWidth = splitSeparatorWidth;
  }

  /**
   * Returns the separator width of {@link JABSRedisplayField} field.
   * @return
   */
  public int getSplitSeparatorWidth() {
    return splitSeparatorWidth;
  }

  /**
   * Sets the visibility of this field. If an access right is set, the field is
   * kept invisible when the access right equals 2.
   */
  @Override
  public void setVisible(boolean aFlag) {
    if (accessRight != null) {
      // redisplay deals with access rights
      aFlag = aFlag && !accessRight.equals(2);
    }
    super.setVisible(aFlag);
  }

  /**
   * Set the access rights of this redisplay field.
   * @param accessRight
   */
  public void setAccessRights(Integer accessRight) {
    this.accessRight = accessRight;
  }

  /**
   * sets predefined font to use for Japanese.
   *
   * @param text all characters of the string will be checked. if one of them is encoded in raw Japanese, a special font will be returned.
   */
  private void setFont(String text) {
    FontForJapanese jpFont = new FontForJapanese();
    if (jpFont.shouldUseJapaneseFont(text == null ? "" : text)) {
      // Text needing the Japanese font is shown at size 13, everything else in Dialog at size 11.
      super.setFont(new Font("Arial Unicode MS", Font.PLAIN, 13));
    } else {
      super.setFont(new Font("Dialog", Font.PLAIN, 11));
    }
  }

}
