/*
 * Attribute id arrays for styleable groups, each followed by int fields that give positions into
 * that array. For example, BubbleLayout_arrowSize is the index of that attribute within the
 * BubbleLayout array, so an array and its index fields must change together.
 */
package app.resources;

public final class StyleableIds {
  /**
   * Five attribute ids. The BubbleLayout_ fields below index this array from 0 to 4, so
   * BubbleLayout_strokeWidth = 4 reaches the last entry.
   */
  public static int[] BubbleLayout = { 2130968641, 2130968643, 2130968645, 2130970010, 2130970011 };

  public static int BubbleLayout_arrowDirection = 0;

  public static int BubbleLayout_arrowOffset = 1;

  public static int BubbleLayout_arrowSize = 2;

  public static int BubbleLayout_strokeColor = 3;

  public static int BubbleLayout_strokeWidth = 4;

  /**
   * Three entries, indexed 0 to 2 by the EfBottomSheetBehavior_ fields that follow.
   */
  public static int[] EfBottomSheetBehavior = { 2130968693, 2130968694, 2130968700 };

  public static int EfBottomSheetBehavior_behavior_defaultState = 0;

  public static int EfBottomSheetBehavior_behavior_disableSheetStateRestore = 1;

  public static int EfBottomSheetBehavior_behavior_isHideableWhenDragging = 2;

  public static int[] EmptyMessageView = { 2130969127, 2130969128 };

  public static int EmptyMessageView_empty_message_subtitle = 0;

  public static int EmptyMessageView_empty_message_title = 1;

  /**
   * Seven entries. FabWithProgress_backgroundColor is 0 and FabWithProgress_progressColor is 6,
   * the last index.
   */
  public static int[] FabWithProgress = { 2130968659, 2130969192, 2130969193, 2130969194, 2130969289, 2130969296, 2130969879 };

  public static int FabWithProgress_backgroundColor = 0;

  public static int FabWithProgress_finishBackgroundColor = 1;

  public static int FabWithProgress_finishImage = 2;

  public static int FabWithProgress_finishImageTint = 3;

  public static int FabWithProgress_image = 4;

  public static int FabWithProgress_imageTint = 5;

  public static int FabWithProgress_progressColor = 6;

  /**
   * Single-entry array, so six_digits_view_errorText can only be 0.
   */
  public static int[] six_digits_view = { 2130969151 };

  public static int six_digits_view_errorText = 0;
}
