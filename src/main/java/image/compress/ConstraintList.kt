/*
 * Collects image constraints in the order they are added.
 */
package image.compress

internal class ConstraintList {
    private val constraints = ArrayList<ImageConstraint>()
    fun addConstraint(constraint: ImageConstraint) {
        constraints.add(constraint)
    }

    /**
     * Exposes the backing list itself as a read-only view, so later additions show up in it.
     */
    val list: List<ImageConstraint>
        get() = constraints
}
