package mainmenu

/** A menu screen that hosts other screens as its pages. */
interface MenuHost
