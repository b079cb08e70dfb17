package belsanix;

/**
 * Static int view identifiers for the benefit card carousel, card image, card view, indicator,
 * section title, subtitle and title.
 */
public final class BenefitCardViewIds {
  public static int belsaNixCarousel = 2131296535;

  public static int cardImage = 2131296638;

  public static int cardView = 2131296643;

  public static int indicator = 2131297122;

  public static int sectionTitle = 2131297710;

  public static int subtitle = 2131297846;

  public static int title = 2131297918;
}
