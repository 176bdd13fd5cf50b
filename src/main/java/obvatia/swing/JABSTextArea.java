/*
 * Text area for data-entry forms that limits lines, line length and optionally total characters,
 * and can show placeholder text in a mandatory (not-null) field while it is empty. setText
 * truncates whole texts to the limits. The inner StringDocument, installed as the default model,
 * rejects or shortens insertions that checkText disallows or that exceed noOfChars. Valid key
 * presses (per isKeyValid) and Delete (in processKeyBinding) fire a "text" property change so
 * listeners can track edits. init applies look, placeholder defaults from UIManager and Tab focus
 * keys for every constructor.
 */
package obvatia.swing;

import java.awt.Color;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Gestisce ui TextArea secondo lo stile applicativo.
 */
public class JABSTextArea extends javax.swing.JTextArea implements
    ABSDataEntryField
{
  private Color notNullColor = null;
  private String notNullText = null;
  private boolean isNotNull = false;

  protected String fieldName;
  protected String helpText;

  /**
   * Total character limit enforced by StringDocument; 0 or less means no limit.
   */
  protected int noOfChars = 0;

  /**
   * Background captured in init and restored by setEnabled(true).
   */
  Color bgColor;

  /**
   * Per-line character limit and line limit used by both setText and checkText.
   */
  int maxChars = 4000;
  int maxLines = 100;
  /**
   * Line breaks counted in the last setText input, including any that were dropped.
   */
  int noOfLines = 0;
  int maxLineLength;

  /**
   * Standard constructor
   */
  public JABSTextArea()
  {
    super();
    init();
  }

  /*
   * Standard constructor
   */
  public JABSTextArea(String text)
  {
    super(text);
    init();
    // The overridden setText already runs inside the superclass constructor, before maxChars and
    // maxLines get their defaults, so it keeps nothing then; calling it again here applies the
    // real limits.
    setText(text);
  }

  /*
   * Standard constructor
   */
  public JABSTextArea(int rows, int columns)
  {
    super(rows, columns);
    init();
  }

  /*
   * Standard constructor
   */
  public JABSTextArea(String text, int rows, int columns)
  {
    super(text, rows, columns);
    init();
    setText(text);
  }

  /*
   * Standard constructor
   */
  public JABSTextArea(javax.swing.text.Document doc)
  {
    super(doc);
    init();
  }

  /*
   * Standard constructor
   */
  public JABSTextArea(javax.swing.text.Document doc, String text, int rows,
      int columns)
  {
    super(text, rows, columns);
    init();
    setText(text);
  }

  public void setNoOfChars(int maxLength)
  {
    noOfChars = maxLength;
  }

  public int getNoOfChars()
  {
    return noOfChars;
  }

  // eventualmente farvi si sovrascrivere
  public void setFieldName(String fieldName)
  {
    this.fieldName = fieldName;
  }

  // eventualmente farvi si sovrascrivere
  public String getFieldName()
  {
    return fieldName;
  }

  /* implementation of ABSDataEntryField */
  public void setNotNullColor(Color notNullColor)
  {
    this.notNullColor = notNullColor;
  }

  public Color getNotNullColor()
  {
    return this.notNullColor;
  }

  /* implementation of ABSDataEntryField */
  public void setNotNullText(String notNullText)
  {
    this.notNullText = notNullText;
  }

  public String getNotNullText()
  {
    return notNullText;
  }

  /* implementation of ABSDataEntryField */
  public boolean isNotNull()
  {
    return isNotNull;
  }

  /* implementation of ABSDataEntryField */
  public boolean isFilled()
  {
    // A field showing only the placeholder counts as empty, just like one with no text.
    return (!(getText().equals(this.getNotNullText())))
        && (!("".equals(getText())));
  }

  /* implementation of ABSDataEntryField */
  public void setABSToolTipText(String toolTip)
  {
    this.helpText = toolTip;
  }

  /* implementation of ABSDataEntryField */
  public String getABSToolTipText()
  {
    return helpText;
  }

  /**
   * Each call with true adds another focus listener; the listeners read isNotNull when focus
   * changes, so setting it back to false turns them off.
   */
  public void setNotNull(boolean isNull)
  {
    isNotNull = isNull;
    if (isNotNull)
    {
      final JABSTextArea field = this;
      this.addFocusListener(new FocusAdapter()
        {
          public void focusGained(FocusEvent e)
          {
            // On entering the field the placeholder is removed and normal black text is restored.
            if (isNotNull && field.getText().equals(notNullText))
            {
              field.setForeground(java.awt.Color.black);
              field.setText("");
            }
          }

          public void focusLost(FocusEvent e)
          {
            // On leaving a field with no real content, the placeholder is put back in
            // notNullColor, going through the same setText limits.
            if (isNotNull && (!(isFilled())))
            {
              field.setForeground(notNullColor);
              field.setText(notNullText);
            }
          }
        });
    }
  }

  // inizializzazioni
  private void init()
  {
    setLineWrap(true);
    setMargin(new Insets(0, 3, 0, 0));
    // Reuses a JTextField's border so the area matches single-line fields.
    setBorder(new JTextField().getBorder()); // looks weird but works.
    setNotNullColor(UIManager.getColor("ABSDataEntryField.notNullColor"));
    setNotNullText(UIManager.getString("ABSDataEntryField.notNullText"));
    addKeyListener(new KeyAdapter()
      {
        public void keyPressed(KeyEvent e)
        {
          int code = e.getKeyCode();
          if (isKeyValid(e))
            firePropertyChange("text", null, "something");
        }
      });

    bgColor = this.getBackground();
    Color fgColor = this.getForeground();
    // Disabled text keeps the normal foreground so a disabled field stays readable.
    this.setDisabledTextColor(fgColor);
    this.addFocusListener(new FocusAdapter()
      {
        public void focusGained(FocusEvent e)
        {
          //aggiungo se riscontro che il getFocusTraversalPolicy e' uguale a LayoutFocusTraversalPolicy
          if (KeyboardFocusManager.getCurrentKeyboardFocusManager()
              .getCurrentFocusCycleRoot()
              .getFocusTraversalPolicy() instanceof LayoutFocusTraversalPolicy)
          {
            KeyboardFocusManager.getCurrentKeyboardFocusManager()
                .getCurrentFocusCycleRoot().setFocusTraversalPolicy(
                    new ABSContainerOrderFocusTraversalPolicy());
          }
        }
      });
    // Tab and Shift+Tab move focus instead of inserting a tab character into the text.
    Set<KeyStroke> forward = new HashSet<KeyStroke>();
    forward.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
    setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forward);
    Set<KeyStroke> backward = new HashSet<KeyStroke>();
    backward.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK));
    setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
        backward);
  }

  public boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition,
      boolean pressed)
  {
    boolean retVal = super.processKeyBinding(ks, e, condition, pressed);
    int code = e.getKeyCode();
    // if delete key was pressed, 'text' property has changed.
    if (code == KeyEvent.VK_DELETE)
    {
      firePropertyChange("text", null, "something");
      // Delete is reported as handled whatever the superclass returned.
      return true; // do no propagate keystroke since it would trigger commands
      // in parent form/dialog
    }
    return retVal;
  }

  /**
   * Creates the default implementation of the model to be used at construction
   * if one isn't explicitly given. A new instance of StringDocument is
   * returned.
   */
  protected Document createDefaultModel()
  {
    return new StringDocument();
  }

  /**
   * Lone modifier keys, action keys, Escape, Enter and Tab are not edits; Backspace always is.
   * Other keys are left to StringDocument, which accepts Ctrl+V and otherwise only keys pressed
   * while the text is under noOfChars.
   */
  public boolean isKeyValid(KeyEvent e)
  {
    if (e.isActionKey())
      return false;
    if (e.isShiftDown() && e.getKeyCode() == KeyEvent.VK_SHIFT)
      return false;
    if (e.isAltDown() && (e.getKeyCode() == KeyEvent.VK_ALT))
      return false;
    if (e.isControlDown() && ("Ctrl".equals(KeyEvent.getKeyText(e.getKeyCode()))))
      return false;
    if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
      return true;
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
      return false;
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
      return false;
    if (e.getKeyCode() == KeyEvent.VK_TAB)
      return false;

    // non occupato da tasti funzione "speciali"
    if (!(this.getDocument() instanceof StringDocument))
      return true;
    StringDocument doc = (StringDocument) this.getDocument();
    return doc.isKeyValid(e);
  }

  public void setMaxCharsPerLine(int maxChars)
  {
    this.maxChars = maxChars;
  }

  public void setMaxLines(int maxLines)
  {
    this.maxLines = maxLines;
  }

  /**
   * Characters past maxChars on a line, and the maxLines-th line break with all text after it, are
   * dropped silently. maxLineLength keeps the longest line ever seen, including dropped characters, and is
   * never reset.
   */
  public void setText(String text)
  {
    if (text == null)
    {
      super.setText(null);
      return;
    }

    StringBuffer result = new StringBuffer("");
    int nrlines = 0;
    int nrcharsperline = 0;

    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);

      // Whitespace that is not a space character, such as a newline or a tab, counts as a line
      // break.
      if (Character.isWhitespace(c) && !Character.isSpaceChar(c))
      {
        // Example with maxLines 3: the first two breaks are kept, the third is dropped, and
        // characters after it are dropped because nrlines is then 3.
        if (nrlines + 1 < maxLines)
          result.append(String.valueOf(c));
        nrlines++;
        if (maxLineLength < nrcharsperline)
          maxLineLength = nrcharsperline;
        nrcharsperline = 0;
      } else
      {
        // Example with maxChars 4: "abcdef" on one line keeps "abcd".
        if ((nrcharsperline < maxChars) && (nrlines < maxLines))
          result.append(String.valueOf(c));
        nrcharsperline++;
      }
    }

    noOfLines = nrlines;
    if (maxLineLength < nrcharsperline)
      maxLineLength = nrcharsperline;

    super.setText(result.toString());
  }

  public int getNoOfLines()
  {
    return noOfLines;
  }

  public int getMaxLineLength()
  {
    return maxLineLength;
  }

  /**
   * Counts the same way as setText but does not truncate; it accepts when the breaks are fewer
   * than maxLines and the longest line is at most maxChars, so the default of 100 allows 99
   * breaks.
   */
  public boolean checkText(String text)
  {
    int nrlines = 0;
    int nrcharsperline = 0;
    int maxNrCharsPerLine = 0;

    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);

      if (Character.isWhitespace(c) && !Character.isSpaceChar(c))
      {
        nrlines++;
        if (maxNrCharsPerLine < nrcharsperline)
          maxNrCharsPerLine = nrcharsperline;
        nrcharsperline = 0;
      } else
        nrcharsperline++;
    }

    if (maxNrCharsPerLine < nrcharsperline)
      maxNrCharsPerLine = nrcharsperline;

    return ((nrlines < maxLines) && (maxNrCharsPerLine <= maxChars));
  }

  // classe interna
  protected class StringDocument extends PlainDocument
  {

    public void insertString(int offs, String text, AttributeSet attributes)
        throws BadLocationException
    {
      // Builds the full text that would result from the insertion so the line limits can be
      // checked on the whole result; a rejected insertion is dropped silently.
      String currentText = getText(0, getLength());
      String beforeOffset = currentText.substring(0, offs);
      String afterOffset = currentText.substring(offs, currentText.length());
      String proposedResult = beforeOffset + text + afterOffset;

      if (!checkText(proposedResult))
        return;
      // At the total limit the insertion is refused with a beep.
      if ((getNoOfChars() > 0) && (getLength() >= getNoOfChars()))
      {
        Toolkit.getDefaultToolkit().beep();
        return;
      }
      if ((getNoOfChars() > 0) && (text != null)
          && ((getLength() + text.length()) > getNoOfChars()))
      {
        // Example: noOfChars 10, current length 8, pasting "abcd" inserts "ab" and beeps.
        int reqLen = getNoOfChars() - getLength();
        text = text.substring(0, reqLen);
        Toolkit.getDefaultToolkit().beep();
      }
      super.insertString(offs, text, attributes);
    }

    public boolean isKeyValid(KeyEvent e)
    {
      if (e.isControlDown() && e.getKeyCode() == 'V')
        return true; // paste!
      if (getNoOfChars() > 0)
        return (getLength() < getNoOfChars());
      return true;
    }

    protected void postRemoveUpdate(AbstractDocument.DefaultDocumentEvent chng)
    {
      super.postRemoveUpdate(chng);
    }
  }

  public void clearField()
  {
    // Going through setText also resets noOfLines to 0.
    setText("");
  }
  /**
   * Enables or disables the component so that it responds to mouse and keyboard
   * inputs.
   */
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    if (!enabled)
    {// make field looks like a label
      // A disabled field gets a lighter version of the scroll-bar foreground color as its
      // background.
      setBackground(
          ABSSettings.getLighterColor(UIManager.getColor("ScrollBar.foreground")));
    } else
      // restore.
      setBackground(bgColor);
  }

  public void actionDestroy()
  {

  }
}
