package config

/** The configuration handed to the view models; they only pass it on. */
interface ConfigProvider
