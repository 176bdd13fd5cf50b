package obvatia.swing;

public class JABSRealRedisplayField extends JABSRedisplayField {
}
