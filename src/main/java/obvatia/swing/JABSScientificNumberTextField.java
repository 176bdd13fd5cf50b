package obvatia.swing;

import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.awt.KeyEventDispatcher;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.regex.Pattern;

import javax.swing.SwingConstants;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Textfield which is processing only Scientific number: 0.3E-2
 * Details see JABSDoubleTextField.
 *
 */
@SuppressWarnings("serial")
public class JABSScientificNumberTextField extends JABSTextField implements KeyEventDispatcher {

    /**
     * the formating pattern that specifies the scientific notation
     */
    public static final String FORMAT_PATTERN = "0.00000000E00";
    /**
     * Example of formatted number in scientific notation
     */
    public static final String EXAMPLE_NUMBER_FORMATTED = "9.99999999E-99";
    /**
     * Default number of digits
     */
    public static final int DEFAULT_NUMBER_OF_DIGITS = EXAMPLE_NUMBER_FORMATTED.length();
    /**
     * Default number of decimal digits when showing number in the scientific notation
     */
    public static final int DEFAULT_NUMBER_OF_DECIMALS = 8;
    /**
     * String representation of the Regex Pattern that matches for an exact scientific notation like 9.32345567E13
     */
    public static final Pattern REGEX_SCIENTIFIC_EXACT_FORMAT =
            Pattern.compile(
                    "[-+]?[0-9]{1}\\.[0-9]{" + DEFAULT_NUMBER_OF_DECIMALS + "}[eE][-+]?[0-9]{2}");

    /**
     * String representation of the Regex Pattern that matches for a scientific notation like 9.92345567E1
     */
    public static final Pattern REGEX_SCIENTIFIC =
            Pattern.compile(
                    "[-+]?[0-9]?\\.?[0-9]*([eE]?[-+]*[0-9]*)?");

    private DecimalFormat formatter;    // we need such a formatter
    /**
     * Stays 0 in the code shown, so useFixedFractionDigits has no effect.
     */
    private int fractionDigits = 0;
    protected boolean fieldCleared;

    private boolean positive;


    public JABSScientificNumberTextField() {
        this(14);
    }

    public JABSScientificNumberTextField(int columns) {
        super(columns);
        // The column count is also the character limit for the document.
        noOfChars = columns;
        formatter = new DecimalFormat(FORMAT_PATTERN);
        formatter.setRoundingMode(RoundingMode.HALF_UP);
        addFocusListener(new MyFocusListener());
        // set the default text alignment to right
        this.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public JABSScientificNumberTextField(double value, int columns) {
        this(columns);
        setValue(value);
    }

    public JABSScientificNumberTextField(String scientificNumberValue, int columns) {
        this(columns);
        double value = 0;
        try {
            // Input that cannot be parsed is shown as 0.
            value = Double.parseDouble(scientificNumberValue);
        } catch (NumberFormatException e) {
            value = 0;
        }
        setValue(value);
    }

    /**
     * @param value
     * @param columns
     * @param f       customized format
     */
    public JABSScientificNumberTextField(double value, int columns, NumberFormat f) {
        this(value, columns);
        // The given format must be a DecimalFormat, otherwise the cast throws ClassCastException.
        formatter = (DecimalFormat) f;
        formatter.setRoundingMode(RoundingMode.HALF_UP);
        // The integer digit limit follows the column count, at most one digit as in the scientific pattern.
        formatter.setMaximumIntegerDigits(Math.min(columns, 1));
        setValue(value);
    }

    public static String formatNumberIntoScientificNotation(double nr) {
        DecimalFormat fmt = new DecimalFormat(FORMAT_PATTERN);
        fmt.setRoundingMode(RoundingMode.HALF_UP);
        return fmt.format(nr);
    }

    /**
     * Returns true if the typed key char equals the not-null text and the event
     * comes from this field.
     */
    public boolean dispatchKeyEvent(KeyEvent e) {
        return String.valueOf(e.getKeyChar()).equals(getNotNullText()) &&
                (e.getSource() == this);
    }

    /**
     * *************************************************************************
     * Kapselt alles, was für die Verwendung als Dezimalfeld gebraucht wird
     * *************************************************************************
     */
    protected Document createDefaultModel() {
        return new DecimalDocument();
    }

    public String getValue() {
        if (getText() == null) {
            return null;
        }
        String text = getText().replace(formatter.getDecimalFormatSymbols().getDecimalSeparator(), '.');
        // Text that does not match the pattern, or that is only a partial number, gives null.
        if (REGEX_SCIENTIFIC.matcher(text).matches()) {
            try {
                // Text is returned reformatted: "12.5" gives "1.25000000E01".
                return formatter.format(Double.parseDouble(text));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns current text as a double.
     */
    public double getDoubleValue() {
        try {
            // Null from getValue becomes 0.0.
            return Double.parseDouble(getValue() != null ? getValue().replace(formatter.getDecimalFormatSymbols().getDecimalSeparator(), '.') : "0.0d");
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setValue(double value) {
        if (!hasFocus()) {
            setForeground(Color.black);
        }

        setText(formatter.format(value));
    }

    /**
     * Use fixed fraction digits
     */
    public void useFixedFractionDigits(boolean b) {
        if (b && fractionDigits > 0) {
            formatter.setMinimumFractionDigits(fractionDigits);
        }
    }

    public int getFractionDigits() {
        return fractionDigits;
    }

    public void setNoOfChars(int maxLength) {
        super.setNoOfChars(maxLength);
        // The integer digit limit of the formatter follows the character limit, at most one digit as in the scientific pattern.
        formatter.setMaximumIntegerDigits(Math.min(maxLength, 1));
    }

    public void setPositive(boolean b) {
        positive = b;
    }

    public boolean isPositive() {
        return positive;
    }

    ////////////////////////////////////////////////////////
    // helper classes

    //	This document that only allows double values.
    protected class DecimalDocument
            extends MyDocument {
        protected DecimalDocument() {
            super();
        }

        public void insertString(int offs, String str, AttributeSet a)
                throws BadLocationException {
            if (str == null) {
                return;
            }
            // map "." to the decimal separator of the formatter
            if (".".equals(str)) {
                // A typed "." is replaced by the formatter's decimal separator for the locale.
                str = String.valueOf(formatter.getDecimalFormatSymbols().getDecimalSeparator());
            }
            if (str.equals(String.valueOf(formatter.getDecimalFormatSymbols().getDecimalSeparator())) && getLength() == 0) {
                // A leading separator becomes "0" plus separator, so the value starts with a
                // digit.
                str = "0" + str;
            }
            // Full field: the insertion is refused with a beep, and pasted text is not cut to fit.
            if ((getNoOfChars() > 0) && (getLength() >= getNoOfChars())) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            // Text equal to the not-null text is inserted without any checking.
            if (str.equals(getNotNullText())) {
                super.insertString(offs, str, a);
                return;
            } else if (getLength() == 0 && "".equals(str)) {
                return;
            }
            String currentText = getText(0, getLength());
            String beforeOffset = currentText.substring(0, offs);
            String afterOffset = currentText.substring(offs, currentText.length());
            String proposedResult = beforeOffset + str + afterOffset;

            String separator = String.valueOf(formatter.getDecimalFormatSymbols().getDecimalSeparator());
            // handle the case of a "-" followed by the separator
            if (proposedResult.equals("-" + separator)) {
                // "-" plus separator becomes "-0" plus separator.
                str = "0" + str;
                proposedResult = beforeOffset + str + afterOffset;
            }
            try {
                if (!REGEX_SCIENTIFIC.matcher(proposedResult.replace(separator, ".")).matches()) {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            } catch (IndexOutOfBoundsException iob) {
                ExceptionHandler.handleWithLogOnly(iob, iob.getMessage());
            }
            // the given string fits to literal criteria. check if format fits to the format definition
            try {
                if (!"-".equals(proposedResult)) {
                    // Only checks the parse; a ParseException rejects the insertion. A lone "-" is
                    // allowed as the start of a negative number.
                    formatter.parseObject(proposedResult).toString();
                }
                super.insertString(offs, str, a);
                // after successfully inserting the string, set the notFilled flag to false
                notFilled = false;
            } catch (ParseException e) {
                Toolkit.getDefaultToolkit().beep();
            }
        }

        /**
         * Checks if we allow the printable key.
         * The approach is rather simple:
         * We pick some allowed strings on insertString.
         * This method responds TRUE if it is one of the allowed ones (TRUE) and
         * FALSE if it's rejected by insertString().
         *
         * @see JABSTextField#isKeyValid(KeyEvent)
         */
        public boolean isKeyValid(KeyEvent e) {
            // Ctrl+V is allowed even when the field is full, since insertString checks pasted
            // text.
            if (!((e.isControlDown() && e.getKeyCode() == KeyEvent.VK_V) || (getNoOfChars() <= 0) || (getLength() < getNoOfChars()))) {
                return false;
            }
            if (!(Character.isDigit(e.getKeyChar()) || e.getKeyChar() == '-' || e.getKeyChar() == 'E' || e.getKeyChar() == 'e' || e.getKeyChar() == formatter.getDecimalFormatSymbols().getDecimalSeparator())) {
                return false;
            }
            int offs = getCaretPosition();
            String str = String.valueOf(e.getKeyChar());
            String currentText = "";
            try {
                currentText = getText(0, getLength());
            } catch (BadLocationException ex) {
                ExceptionHandler.handle(ex);
            }
            String beforeOffset = currentText.substring(0, offs);
            String afterOffset = currentText.substring(offs, currentText.length());
            String proposedResult = beforeOffset + str + afterOffset;
            String separator = String.valueOf(formatter.getDecimalFormatSymbols().getDecimalSeparator());
            // easy case - we added one digit and check if the proposed result
            // stepps into the rules for the set formatter
            try {
                // No separator makes indexOf return -1, so substring throws and the catch checks
                // the total length.
                if (proposedResult.substring(0, proposedResult.indexOf(separator)).length() > (getNoOfChars() - fractionDigits - 1)) {
                    return false;
                }
                // The mantissa takes the pattern's decimals after the separator; the exponent is not counted.
                if (proposedResult.substring(proposedResult.indexOf(separator) + 1, proposedResult.length()).replaceFirst("[eE].*", "").length() > DEFAULT_NUMBER_OF_DECIMALS) {
                    return false;
                }

            } catch (IndexOutOfBoundsException iob) {
                ExceptionHandler.handleWithLogOnly(iob, iob.getMessage());
                // Without a separator the whole text counts as integer digits and is limited to
                // noOfChars - fractionDigits - 1.
                if (proposedResult.length() > (getNoOfChars() - fractionDigits - 1)) {
                    return false;
                }
            }
            try {
                if (!"-".equals(proposedResult)) {
                    formatter.parseObject(proposedResult).toString();
                }
                return true;
            } catch (ParseException e1) {
                return false;
            }
        }

        public void remove(int offs, int len) throws BadLocationException {

            String currentText = getText(0, getLength());
            String beforeOffset = currentText.substring(0, offs);
            String afterOffset = currentText.substring(len + offs, currentText.length());
            String proposedResult = beforeOffset + afterOffset;
            try {
                // Removal is allowed when it leaves the field empty or just "-"; anything else
                // must still parse.
                if (proposedResult.length() != 0 && !"-".equals(proposedResult)) {
                    formatter.parseObject(proposedResult);
                }
                super.remove(offs, len);
            } catch (ParseException e) {
                Toolkit.getDefaultToolkit().beep();
            }
        }

        protected void postRemoveUpdate(AbstractDocument.DefaultDocumentEvent chng) {
            // Removing from the start of a not-null field marks it unfilled again.
            if (isNotNull() && (chng.getOffset() == 0)) {
                notFilled = true;
            }
            super.postRemoveUpdate(chng);
        }
    }

    /**
     * Clears the text field and sets the fieldCleared flag to true
     */
    public void clearField() {
        super.clearField();
        fieldCleared = true;
    }

    /**
     * Sets the text of the field and sets fieldCleared to false
     */
    public void setText(String s) {
        super.setText(s);
        fieldCleared = false;
    }

    class MyFocusListener extends FocusAdapter {
        public void focusLost(FocusEvent e) {
            // No reformatting while the field is unfilled or cleared; an incomplete value makes
            // getValue return null, and that null is set as the text.
            if (!notFilled && !fieldCleared) {
                setText(getValue());
            }
        }
    }
}
