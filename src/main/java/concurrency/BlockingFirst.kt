package concurrency

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** Blocks the calling thread until the flow emits, and returns that first value. */
fun <T> blockingFirst(flow: Flow<T>): T = runBlocking { flow.first() }
