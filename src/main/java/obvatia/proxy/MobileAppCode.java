package obvatia.proxy;

public class MobileAppCode {
}
