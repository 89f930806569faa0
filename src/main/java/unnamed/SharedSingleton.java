/*
 * Enum with a single constant holding one mutable int id, shared by all its users.
 */
package unnamed;

public enum SharedSingleton {
  INSTANCE;

  public int id;
}
