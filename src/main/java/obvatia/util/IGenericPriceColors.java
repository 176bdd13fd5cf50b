package obvatia.util;

import java.awt.Color;

/** Backgrounds of a price field by where its price comes from, and the texts shown instead of a price. */
public interface IGenericPriceColors {

    /**
     * Interface fields are implicitly public static final, so implementing classes use them
     * unqualified.
     */
    Color BK_DEFAULT = Color.WHITE;
    Color BK_GENERAL = new Color(255, 255, 204);
    Color BK_SPECIFIC = new Color(204, 255, 204);
    Color BK_MULTIPLE = new Color(204, 229, 255);
    Color BK_NOT_APPLICABLE = new Color(224, 224, 224);
    Color BK_PRC_NOT_DEFINED = new Color(255, 204, 204);
    Color BK_DISC_NOT_DEFINED = new Color(255, 229, 204);

    /**
     * Shown in a price field instead of a number.
     */
    String NOT_APPLICABLE_PPRICE = "N/A";
    String MULTIPLE_PRICE = "<multiple>";
}
