/*
 * Integer identifiers kept as public static fields and read by name. The fields are not final, so
 * any code can reassign them, and they are not compile-time constants, so readers see the current
 * value.
 */
package register.di;

public final class RegisterIxsafenIds {

    public static int additionalInfoCard = 0x7f0900c1;

    public static int additionalInfoText = 0x7f0900c2;

    public static int countryPicker = 0x7f0901ef;

    public static int driverLicenseTitle = 0x7f090258;

    public static int nextStepFabIxsafenRegister = 0x7f090450;

    public static int scrollView = 0x7f090599;

    public static int title = 0x7f09067e;
}
