package dropdown

/**
 * One entry of a dropdown, known by its title.
 */
data class DropdownItem(val title: String)
