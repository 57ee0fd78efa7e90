package unnamed;

/**
 * A place in an action list that a jump action can go to (a jump label).
 */
public interface JumpTarget {
}
