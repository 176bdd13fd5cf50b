/*
 * Builds a one-row status bar of six bevelled labels laid out left to right: directory, current
 * language, two value fields, today's date with its week number, and an icon. The constructor lays
 * the row out once through jbInit, and after that the four setters only replace label text, while
 * the date and icon stay as set at construction.
 */
package obvatia.swing.menuapp;

import obvatia.util.ABSIconProvider;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.text.DateFormat;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class MenuStatusBar extends JPanel
{
    private static final String SCROLL_BAR_TRACK = "ScrollBar.track";

    private static final String SCROLL_BAR_FOREGROUND = "ScrollBar.foreground";

    /**
     * The four labels kept as fields are the ones the setters rewrite; the date and icon labels
     * stay local to jbInit.
     */
    private JLabel checkPro = null;
    private JLabel checkPro2 = null;
    private JLabel userName = null;
    private JLabel count = null;

    public MenuStatusBar()
    {
        super();
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            // The exception goes to ExceptionHandler and is not rethrown, so construction
            // completes even if the bar is only partly built; the labels are created before
            // anything else in jbInit, so the setters can still reach them.
            ExceptionHandler.handleWithLogOnly(e, "An exception has occurred while trying to initialize the menu status bar: " + e.getMessage());
        }
    }

    public void jbInit()
    {
        checkPro = new JLabel();
        checkPro2 = new JLabel();
        JLabel abs = new JLabel();
        count = new JLabel();
        JLabel jdate = new JLabel();
        userName = new JLabel();

        checkPro.setBackground(UIManager.getColor(SCROLL_BAR_TRACK));
        checkPro.setForeground(Color.black);
        checkPro.setBorder(BorderFactory.createLoweredBevelBorder());
        checkPro.setPreferredSize(new Dimension(100, 21));
        // Two spaces give the label non-empty text until the matching setter fills it.
        checkPro.setText("  ");

        checkPro2.setBackground(UIManager.getColor(SCROLL_BAR_FOREGROUND));
        checkPro2.setForeground(Color.black);
        checkPro2.setBorder(BorderFactory.createLoweredBevelBorder());
        checkPro2.setPreferredSize(new Dimension(100, 21));
        checkPro2.setText("  ");

        userName.setBackground(UIManager.getColor(SCROLL_BAR_FOREGROUND));
        userName.setForeground(Color.black);
        userName.setBorder(BorderFactory.createLoweredBevelBorder());
        userName.setText("  ");
        userName.setPreferredSize(new Dimension(40, 21));

        jdate.setBackground(SystemColor.scrollbar);
        jdate.setBorder(BorderFactory.createLoweredBevelBorder());
        jdate.setForeground(Color.black);

        DateFormat df = DateFormat.getDateInstance();
        java.util.Calendar cd = java.util.Calendar.getInstance();
        // Date and week are read once here and the text never refreshes; for week 7 the text ends
        // in "  week  7", after the date in the default locale's date style.
        jdate.setText("  " + df.format(cd.getTime()) + "  week  " + cd.get(Calendar.WEEK_OF_YEAR));
        jdate.setPreferredSize(new java.awt.Dimension(90, 21));

        count.setBackground(UIManager.getColor(SCROLL_BAR_FOREGROUND));
        count.setForeground(Color.black);
        count.setBorder(BorderFactory.createLoweredBevelBorder());
        count.setText("  ");
        count.setPreferredSize(new Dimension(80, 21));

        abs.setFont(new java.awt.Font("Dialog", Font.BOLD | Font.ITALIC, 12));
        abs.setForeground(Color.black);
        abs.setBorder(BorderFactory.createLoweredBevelBorder());
        abs.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/NewLook/Statusbar.gif"));
        abs.setPreferredSize(new Dimension(40, 21));
        abs.setHorizontalAlignment(SwingConstants.CENTER);

        this.setLayout(new GridBagLayout());
        this.setMaximumSize(new Dimension(800, 34));
        // All six cells share row 0 with zero insets and 50 px of internal padding added to their
        // width; only columns 0 to 2 have weightx 1.0 and split any extra width, while the count,
        // date and icon keep their own widths.
        this.add(checkPro, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 50, 0));
        this.add(checkPro2, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 50, 0));
        this.add(userName, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 50, 0));
        this.add(count, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 50, 0));
        this.add(jdate, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 50, 0));
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, which makes the icon the last cell of
        // the row, and EAST anchors it to the right.
        this.add(abs, new GridBagConstraints(5, 0, 0, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 50, 0));
    }

    public void setCurrentLanguage(String shortLanguage)
    {
        checkPro2.setText(shortLanguage);
    }

    public void setDirectory(String directory)
    {
        checkPro.setText(directory);
    }

    /**
     * The text goes into the column 3 label held in count, which has an 80 px preferred width and
     * no horizontal weight.
     */
    public void setLaundryLanguage(String laundryLanguage)
    {
        count.setText(laundryLanguage);
    }

    /**
     * The text goes into the column 2 label held in userName, whose preferred width is 40 px.
     */
    public void setLaundryCode(String sLaundryCode)
    {
        userName.setText(sLaundryCode);
    }
} // end class
