package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;

/**
 * The register/mail answer: like a mail login, it carries the new account's session.
 */
public final class ResultObservable extends MailLoginRequest {
    public ResultObservable(ParameterizedType type) {
        super(type);
    }
}
