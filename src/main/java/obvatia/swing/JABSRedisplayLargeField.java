package obvatia.swing;

public class JABSRedisplayLargeField extends JABSRedisplayField {
}
