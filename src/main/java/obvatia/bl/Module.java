package obvatia.bl;

public class Module {
}
