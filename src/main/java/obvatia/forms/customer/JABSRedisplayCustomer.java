package obvatia.forms.customer;

import obvatia.swing.JABSRedisplayField;

public class JABSRedisplayCustomer extends JABSRedisplayField {
}
