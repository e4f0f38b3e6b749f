package app.shortcut

/**
 * Converts a shortcut's package list to and from JSON; ShortcutDaoImpl inlines both directions.
 */
class PackageListConverter
