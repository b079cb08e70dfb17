package app.resources;

/**
 * Integer identifiers for views, one public static field per id name. The fields are not final, so
 * they are read at run time and cannot be switch case labels. Each value is an opaque id to pass
 * to view lookups as it is, never to compare by size or compute from.
 */
public final class ViewIds {
  public static int birthDateEditText = 2131296547;

  public static int body = 2131296552;

  public static int bottom = 2131296559;

  /**
   * Six separate ids, digit1EditText to digit6EditText. Each must be referenced through its own
   * field rather than derived from another.
   */
  public static int digit1EditText = 2131296814;

  public static int digit2EditText = 2131296815;

  public static int digit3EditText = 2131296816;

  public static int digit4EditText = 2131296817;

  public static int digit5EditText = 2131296818;

  public static int digit6EditText = 2131296819;

  public static int emptyMessage = 2131296892;

  public static int emptyMessageSubtitle = 2131296893;

  public static int emptyMessageTitle = 2131296894;

  public static int errorText = 2131296914;

  public static int fab = 2131296941;

  public static int finishImage = 2131296972;

  public static int fragmentContainer = 2131297004;

  public static int icon = 2131297098;

  public static int left = 2131297164;

  public static int loadingText = 2131297195;

  public static int materialProgressBar = 2131297236;

  public static int message = 2131297263;

  public static int progress = 2131297573;

  public static int recyclerView = 2131297605;

  public static int remoteImage = 2131297618;

  public static int remoteImageProgressBar = 2131297619;

  public static int right = 2131297663;

  public static int stateExpanded = 2131297787;

  public static int stateHalfExpanded = 2131297788;

  public static int stateHidden = 2131297789;

  public static int swipeToRefresh = 2131297855;

  public static int switchView = 2131297856;

  public static int tagSwitch = 2131297859;

  public static int textView = 2131297889;

  public static int toolbar = 2131297938;

  public static int top = 2131297939;
}
