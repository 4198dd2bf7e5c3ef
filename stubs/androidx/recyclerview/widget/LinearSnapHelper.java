// Compile-only stand-in: GravitySnapHelper 2.2.2 extends androidx's LinearSnapHelper, and javac
// needs that name to read its SnapListener interface, the one part this app uses.
package androidx.recyclerview.widget;

public class LinearSnapHelper {
}
