package app.util2

/**
 * Identifies a work spec generation and the system id assigned to it, with value equality over all
 * three fields.
 */
class SystemIdInfo(
    val workSpecId: String,
    val generation: Int,
    val systemId: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemIdInfo) return false
        val f = other
        if (workSpecId != f.workSpecId) return false
        if (generation != f.generation) return false
        return systemId == f.systemId
    }

    override fun hashCode(): Int {
        // Combines the fields with the factor 31. For example, hash 7, generation 1 and system id
        // 2 gives (7·31+1)·31+2 = 6760.
        return ((workSpecId.hashCode() * 31) + generation) * 31 + systemId
    }

    override fun toString(): String {
        return "SystemIdInfo(workSpecId=$workSpecId, generation=$generation, systemId=$systemId)"
    }
}
