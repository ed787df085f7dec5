/*
 * A callback that receives one boolean with each update.
 */
package unnamed;

public interface UpdateTarget {
    void onUpdate(boolean update);
}
