package app.config;

/**
 * Style part of SelectionConfig. Nothing reads a style value yet, so it holds none; like UiConfig,
 * a bare instance stands for the defaults.
 */
public class StyleConfig {
}
