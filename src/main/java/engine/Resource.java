/*
 * Contract for a held value: its class, value, size and recycling.
 */
package engine;

public interface Resource<Z> {
  Class<Z> getResourceClass();
  Z get();
  int getSize();
  void recycle();
}
