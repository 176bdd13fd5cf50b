/*
 * Reads typed values from DOM nodes and formats numbers as text. The node readers look only at the
 * first child node's value, trimmed, and return 0, 0L or null when that child is missing or blank.
 * Number formats are shared static DecimalFormat instances reconfigured on every call, while the
 * date, time and double parsers build a new formatter on each call. Time strings are also parsed
 * directly, accepting either 24-hour or AM/PM form.
 */
package obvatia.util;

import java.math.RoundingMode;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.w3c.dom.Node;

public class XMLHelper {

  /**
   * Pattern "######0.0#" prints at least one integer digit and one or two fraction digits, e.g. 2
   * gives "2.0" and 3.456 gives "3.46"; the separators follow the default locale.
   */
  private static final DecimalFormat formatFloat = new DecimalFormat("######0.0#");
  private static final DecimalFormat formatFloatPDA = new DecimalFormat("######0.0#");
  private static final DecimalFormat formatLong = new DecimalFormat("######0");


  /**
   * Non-numeric text throws NumberFormatException; only a missing or blank value yields 0.
   */
  public static int getIntValue(Node node) {
    if (node.getChildNodes() != null && node.getChildNodes().item(0) != null && node.getChildNodes().item(0).getNodeValue() != null
        && !"".equals(node.getChildNodes().item(0).getNodeValue().trim())) {
      return Integer.parseInt(node.getChildNodes().item(0).getNodeValue().trim());
    } else {
      return 0;
    }
  }


  public static long getLongValue(Node node) {
    if (node.getChildNodes() != null && node.getChildNodes().item(0) != null && node.getChildNodes().item(0).getNodeValue() != null
        && !"".equals(node.getChildNodes().item(0).getNodeValue().trim())) {
      return Long.parseLong(node.getChildNodes().item(0).getNodeValue().trim());
    } else {
      return 0L;
    }
  }

  public static String formatDoubleValue(double value) {
    formatFloat.setRoundingMode(RoundingMode.HALF_UP);
    return formatFloat.format(value);
  }

  /**
   * Same pattern as formatDoubleValue but always with '.' as decimal separator, e.g. 3.456 gives
   * "3.46" whatever the default locale.
   */
  public static String formatDoubleValueNoLocalePDA(double value) {
    formatFloatPDA.setRoundingMode(RoundingMode.HALF_UP);
    // getDecimalFormatSymbols returns a copy, so it has to be set back
    DecimalFormatSymbols symbols = formatFloatPDA.getDecimalFormatSymbols();
    symbols.setDecimalSeparator('.');
    symbols.setGroupingSeparator(',');
    formatFloatPDA.setDecimalFormatSymbols(symbols);
    return formatFloatPDA.format(value);
  }

  public static String formatLongValue(long value) {
    return formatLong.format(value);
  }

  /**
   * The parser uses the default locale's decimal separator, and text it cannot parse gives 0
   * instead of an exception.
   */
  public static double getDoubleValue(Node node) {
    try {
      DecimalFormat floatFormat = new DecimalFormat("###0.0#");
      floatFormat.setRoundingMode(RoundingMode.HALF_UP);
      double value = 0f;
      if (node.getChildNodes() != null && node.getChildNodes().item(0) != null && node.getChildNodes().item(0).getNodeValue() != null
          && !"".equals(node.getChildNodes().item(0).getNodeValue().trim())) {
        value = floatFormat.parse(node.getChildNodes().item(0).getNodeValue().trim()).doubleValue();
      }
      return value;
    } catch (ParseException ex) {
      return 0D;
    }
  }

  /**
   * Blank or missing text gives null, while malformed text throws ParseException to the caller.
   */
  public static Date getDateValue(Node node, String dateFormatStr) throws ParseException {
    SimpleDateFormat dateFormat = new ABSSimpleDateFormat(dateFormatStr);
    if (node.getChildNodes().item(0) != null && node.getChildNodes().item(0).getNodeValue() != null && node.getChildNodes().item(0).getNodeValue() != null
        && !"".equals(node.getChildNodes().item(0).getNodeValue().trim())) {
      java.util.Date date = dateFormat.parse(node.getChildNodes().item(0).getNodeValue().trim());
      return new java.sql.Date(date.getTime());
    } else {
      return null;
    }
  }

  public static Timestamp getTimeStampValue(Node node, String dateFormatStr) throws ParseException {
    SimpleDateFormat dateFormat = new ABSSimpleDateFormat(dateFormatStr);
    if (node.getChildNodes().item(0) != null && node.getChildNodes().item(0).getNodeValue() != null && node.getChildNodes().item(0).getNodeValue() != null
        && !"".equals(node.getChildNodes().item(0).getNodeValue().trim())) {
      java.util.Date date = dateFormat.parse(node.getChildNodes().item(0).getNodeValue().trim());
      return new java.sql.Timestamp(date.getTime());
    } else {
      return null;
    }
  }

  public static Date getDateValue(Node node) throws ParseException {
    return getDateValue(node, "yyyyMMdd");
  }

  /**
   * Parsing only "HH:mm" leaves the date part at the formatter's default epoch day, so only the
   * time of day is meaningful.
   */
  public static Time getTimeValue(Node node) throws ParseException {
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    if (node.getChildNodes().item(0) != null && node.getChildNodes().item(0).getNodeValue() != null && node.getChildNodes().item(0).getNodeValue() != null
        && !"".equals(node.getChildNodes().item(0).getNodeValue().trim())) {
      java.util.Date date = timeFormat.parse(node.getChildNodes().item(0).getNodeValue().trim());
      return new java.sql.Time(date.getTime());
    } else {
      return null;
    }
  }

  /**
   * Unlike the other readers, the value is returned untrimmed and may be null.
   */
  public static String getStringValue(Node node) {
    if (node.getChildNodes() != null && node.getChildNodes().item(0) != null) {
      return node.getChildNodes().item(0).getNodeValue();
    } else {
      return null;
    }
  }

  /**
   * An absent attribute is returned as an empty string, which getLongValueNode then maps to 0.
   */
  private static String getValueNode(Node nodeArt, String nameNode) {
    if (nodeArt.getAttributes() != null && nodeArt.getAttributes().getNamedItem(nameNode) != null) {
      return nodeArt.getAttributes().getNamedItem(nameNode).getNodeValue();
    } else {
      return "";
    }
  }

  public static long getLongValueNode(Node nodeArt, String nameNode) {
    String str = getValueNode(nodeArt, nameNode);
    if (str == null || "".equals(str)) {
      return 0L;
    } else {
      return Long.parseLong(str);
    }
  }

  /**
   * Input is upper-cased so "9:05 pm" parses with "h:mm a" as 21:05; without AM or PM the hour
   * needs two digits, so "9:05" fails to parse, is only logged, and the method returns null.
   */
  public static Time getTimeValue(String valStr) {
    if (valStr != null && !valStr.isEmpty()) {
      java.sql.Time sqlTime = null;
      DateTimeFormatter dateTimeFormatter = null;
      if (valStr.toUpperCase().endsWith("AM") || valStr.toUpperCase().endsWith("PM")) {
        dateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
      } else {
        dateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm");
      }
      try {
        LocalTime localTime = LocalTime.parse(valStr.toUpperCase(Locale.US), dateTimeFormatter);

        sqlTime = Time.valueOf(localTime);
      } catch (Exception ex) {
        ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
      }
      return sqlTime;
    } else {
      return null;
    }
  }

}
