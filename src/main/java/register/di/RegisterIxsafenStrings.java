package register.di;

/**
 * Integer identifiers held in public static fields; the fields are not final and can be reassigned
 * at run time.
 */
public final class RegisterIxsafenStrings {

    public static int action__retry = 0x7f130057;

    public static int registration_step__ixsafen__info_optional = 0x7f130579;

    public static int registration_step__ixsafen__section_title = 0x7f13057a;

    public static int registration_step__ixsafen__title = 0x7f13057b;

    public static int settings__legal__redo_identity_verification = 0x7f1305c9;
}
