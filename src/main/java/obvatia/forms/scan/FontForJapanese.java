/*
 * Decides whether a text needs a regional font and builds that font. The font name is read from
 * the REGIONALFONTNAME setting on the app server, and the size depends on screen width. The two
 * public methods are independent: getFontForJapanese never looks at the text.
 */
package obvatia.forms.scan;

import obvatia.proxy.ProxyAppServer;

import java.awt.Font;
import java.awt.Toolkit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FontForJapanese {

    public boolean shouldUseJapaneseFont(String text) {
        // True when at least one character falls in either character class. find() matches
        // anywhere in the string, so mostly Latin text with one match still qualifies. The text
        // must not be null, since Pattern.matcher rejects null.
        return hasJapaneseCharacter(text) || hasThaiCharacter(text);
    }

    private static boolean hasJapaneseCharacter(String text) {
        Pattern japanesePattern = Pattern.compile("[\\u3040-\\u30FF\\u3400-\\u4DBF\\u4E00-\\u9FFF\\uF900-\\uFAFF\\uFF66-\\uFF9F\\uAC00-\\uD7AF\\u1100-\\u11FF\\u3130-\\u318F]");
        Matcher matcher = japanesePattern.matcher(text);
        return matcher.find();
    }

    private static boolean hasThaiCharacter(String text) {
        Pattern thaiPattern = Pattern.compile("[\u0e00-\u0e7f]");
        return thaiPattern.matcher(text).find();
    }

    /**
     * Widths below 1280 get 15 point, 1280 to 1919 get 20, and 1920 and up get 30; for example, a
     * screen 1366 pixels wide gives a 20-point font.
     */
    public Font getFontForJapanese() {
        double width = Toolkit.getDefaultToolkit().getScreenSize().getWidth();
        String fontName = ProxyAppServer.getInstance().getStringSettingValue("REGIONALFONTNAME");
        if (width < 1024) {
            return new Font(fontName, Font.PLAIN, 15);
        } else if (width >= 1024 && width < 1280) {
            return new Font(fontName, Font.PLAIN, 15);
        } else if (width >= 1280 && width < 1920) {
            return new Font(fontName, Font.PLAIN, 20);
        } else {
            return new Font(fontName, Font.PLAIN, 30);
        }
    }
}
