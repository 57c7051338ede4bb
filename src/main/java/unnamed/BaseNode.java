/*
 * Declares an abstract TreeNode subtype that adds no members of its own.
 */
package unnamed;

public abstract class BaseNode extends TreeNode {}
