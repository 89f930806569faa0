/*
 * Immutable grouping of three AdComponent values and a ValueDisplayMode, each final field set once
 * by the constructor with no null checks.
 */
package unnamed;

public final class ComponentBundle {
  public final AdComponent primary;
  public final AdComponent secondary;
  public final AdComponent tertiary;
  public final ValueDisplayMode settings;

  public ComponentBundle(AdComponent primary, AdComponent secondary, AdComponent tertiary, ValueDisplayMode settings) {
    this.primary = primary;
    this.secondary = secondary;
    this.tertiary = tertiary;
    this.settings = settings;
  }
}
