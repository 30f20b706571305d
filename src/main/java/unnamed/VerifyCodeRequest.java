package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;

/**
 * The login/Verifyforgetpasswdmsg answer: like a mail login, it carries the session.
 */
public final class VerifyCodeRequest extends MailLoginRequest {
    public VerifyCodeRequest(ParameterizedType type) {
        super(type);
    }
}
