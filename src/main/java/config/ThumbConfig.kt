package config

/**
 * Settings handed to the thumbnail view model by the screen that owns it.
 */
open class ThumbConfig
