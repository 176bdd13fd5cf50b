package obvatia.bl.session;

public class RefreshToken {
}
