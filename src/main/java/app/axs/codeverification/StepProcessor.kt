/*
 * One suspending method; the caller waits until fetchAll returns.
 */
package app.axs.codeverification

/** The repository whose fetch a resend load triggers. */
interface StepProcessor {
    suspend fun fetchAll()
}
