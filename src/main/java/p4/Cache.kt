package p4

/** Data kept between syncs that is dropped once a sync ends. */
interface Cache {
    fun clear()
}
