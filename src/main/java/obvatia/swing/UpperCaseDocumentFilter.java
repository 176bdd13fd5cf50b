/*
 * Overrides nothing of DocumentFilter, so every edit passes unchanged.
 */
package obvatia.swing;

import javax.swing.text.DocumentFilter;

public class UpperCaseDocumentFilter extends DocumentFilter {
}
