// Stand-in for a shrunk name of Timber's forest (com.jakewharton.timber:timber): its planted trees
// with their tags.
package logtrees

import timber.log.Timber

object LogTrees {
    /** Setting a tree's tag tags the next log call, as Timber.tag does for every planted tree. */
    class TreeTag {
        fun set(tag: String) {
            Timber.tag(tag)
        }
    }

    class PlantedTree(val tree: Timber.Tree) {
        val tag = TreeTag()
    }

    val trees: List<PlantedTree> get() = Timber.forest().map(::PlantedTree)
}
