package obvatia.bl.session;

public class UserSession {
}
