package obvatia.swing;

import javax.swing.text.PlainDocument;

public class MyDocument extends PlainDocument {
}
