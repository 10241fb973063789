/*
 * Lets string templates print a sync run as its bare name.
 */
package session

/** A content sync run, by the name its log lines give it ("Start $session sync for changes in domain 1."). */
class SyncSession(private val name: String) {
    override fun toString() = name
}
