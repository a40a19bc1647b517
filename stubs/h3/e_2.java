// Stand-in for Google Play services (no service): hears that a task finished.
package h3;

public interface e_2<T> {
    void a(j_2<T> task);
}
