package register.di;

/**
 * A single integer identifier, held in a public static field that is not final.
 */
public final class RegisterIxsafenLayouts {

    public static int fragment_register_ixsafen = 0x7f0c0099;
}
