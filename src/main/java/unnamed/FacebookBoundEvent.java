package unnamed;

/** Posted once BindFacebookAccountActivity has stored the Facebook id and share token. */
public final class FacebookBoundEvent {
}
