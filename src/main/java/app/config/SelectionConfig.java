/*
 * Groups the five sub-configs: the animation one is created once and kept, while each of the other
 * four is replaced by a new default object on every call as long as its field is null.
 */
package app.config;

public class SelectionConfig {


    /**
     * Lazily stores the default, so repeated calls share one AnimConfig.
     */
    public AnimConfig getAnimConfig() {
        if (animConfig == null) {
            animConfig = AnimConfig.createDefault();
        }
        return animConfig;
    }

    private AnimConfig animConfig;

    public StyleConfig getStyleConfig() {
        return styleConfig==null?new StyleConfig():styleConfig;
    }

    private StyleConfig styleConfig;

    public UiConfig getUiConfig() {
        return uiConfig==null?new UiConfig():uiConfig;
    }

    private UiConfig uiConfig;
    public MediaConfig getMediaConfig() {
        return mediaConfig==null?new MediaConfig():mediaConfig;
    }

    private MediaConfig mediaConfig;


    public PreviewConfig getPreviewConfig() {
        return previewConfig==null?new PreviewConfig():previewConfig;
    }
    private PreviewConfig previewConfig;

}
