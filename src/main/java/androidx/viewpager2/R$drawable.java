/*
 * Holds compile-time int identifiers for notification background and icon drawables, exposed only
 * as static constants on a class that cannot be instantiated.
 */
package androidx.viewpager2;

public final class R$drawable {
  /**
   * Each value is a constant expression, so Java inlines it into the classes that read it;
   * changing one means recompiling them.
   */
  public static final int notification_action_background = 0x7f080335;

  public static final int notification_bg = 0x7f080336;

  public static final int notification_bg_low = 0x7f080337;

  public static final int notification_bg_low_normal = 0x7f080338;

  public static final int notification_bg_low_pressed = 0x7f080339;

  public static final int notification_bg_normal = 0x7f08033a;

  public static final int notification_bg_normal_pressed = 0x7f08033b;

  public static final int notification_icon_background = 0x7f08033c;

  public static final int notification_template_icon_bg = 0x7f08033d;

  public static final int notification_template_icon_low_bg = 0x7f08033e;

  public static final int notification_tile_bg = 0x7f08033f;

  public static final int notify_panel_notification_icon_bg = 0x7f080340;

  /**
   * The private constructor, along with final, keeps this class from being instantiated or
   * subclassed.
   */
  private R$drawable() {}
}
