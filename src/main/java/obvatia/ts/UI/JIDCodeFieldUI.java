package obvatia.ts.UI;

import obvatia.scan.singleread.view.JIDCodeFieldNew;

public class JIDCodeFieldUI extends JIDCodeFieldNew {
}
