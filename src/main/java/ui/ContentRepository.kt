package ui

/** Supplies the content shown on the content screens. */
interface ContentRepository
