package navmodel

/** A request to navigate that a feature navigator may resolve to a destination. */
interface NavRequest
