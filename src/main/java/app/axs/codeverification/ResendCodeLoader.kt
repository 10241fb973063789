/*
 * Suspends on the StepProcessor's fetchAll and returns once it completes.
 */
package app.axs.codeverification

class ResendCodeLoader(
    private val owner: ResendCodeViewModel,
    private val repo: StepProcessor
) {

    suspend fun load() {
        repo.fetchAll()
    }
}
