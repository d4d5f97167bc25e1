package d4;

/**
 * Parent of ModelViewContract; declares no members.
 */
public interface a_2<M, V> {
}
