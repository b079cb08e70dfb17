package resources.ids;

/**
 * Three integer identifiers held in public static fields that are not final.
 */
public final class ErrorViewResources {

    public static int action_button = 0x7f090087;

    public static int error_body = 0x7f090294;

    public static int error_title = 0x7f090295;
}
