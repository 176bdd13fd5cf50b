package obvatia.ts;

public class LoginService {
}
