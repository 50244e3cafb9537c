/*
 * A read-only set of media display settings, reached through SelectionConfig.getMediaConfig. Each
 * getter returns its private field as is, and nothing in the class writes a field after
 * construction. A plain new MediaConfig(), which is what SelectionConfig hands back when it holds
 * none, therefore reports false, zero or null for every setting.
 */
package app.config;

public class MediaConfig {


    /**
     * The explicit false equals the Java default; no method here sets it, so isChecked stays false
     * unless it is changed from outside the class.
     */
    private boolean checked=false;
    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private boolean enabled;

    public int getMaxCount() {
        return maxCount;
    }

    private int maxCount;
    public boolean isAutoplay() {
        return autoplay;
    }

    private boolean autoplay;
    public boolean isVisible() {
        return visible;
    }

    private boolean visible;

    public int getDelay() {
        return delay;
    }

    private int delay;

    public int getRepeat() {
        return repeat;
    }

    private int repeat;

    public int getLineCount() {
        return lineCount;
    }

    private int lineCount;

    public int getTimeout() {
        return timeout;
    }

    private int timeout;

    public int getStyle() {
        return style;
    }
    private int style;
    public int getFadeDuration() {
        return fadeDuration;
    }

    private int fadeDuration;

    public int getQuality() {
        return quality;
    }

    private int quality;

    public int getColumnCount() {
        return columnCount;
    }

    private int columnCount;

    public int getFadeOut() {
        return fadeOut;
    }

    private int fadeOut;

    public int getLineSpacing() {
        return lineSpacing;
    }

    private int lineSpacing;

    public int getMinWidth() {
        return minWidth;
    }

    private int minWidth;

    public int getFromIndex() {
        return fromIndex;
    }

    private int fromIndex;

    public int getToIndex() {
        return toIndex;
    }

    private int toIndex;

    public int getOffsetX() {
        return offsetX;
    }

    private int offsetX;

    /**
     * Returns the stored array itself, not a copy, so a caller that edits its elements changes
     * this config for every other holder; it is null until something outside this class assigns
     * it.
     */
    public int[] getColors() {
        return colors;
    }

    private int[] colors;

    public int getTag() {
        return tag;
    }

    private int tag;

    public boolean isDebug() {
        return debug;
    }

    private boolean debug;

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    private boolean cropEnabled;
    /**
     * Same sharing as getColors: the live array or null is returned, so copy it before editing.
     */
    public int[] getSizes() {
        return sizes;
    }

    private int[] sizes;
    public int getIdCount() {
        return idCount;
    }

    private int idCount;
    public int getRotation() {
        return rotation;
    }

    private int rotation;

    /**
     * Hands out the live array (or null), like getColors, so element edits are visible to every
     * caller.
     */
    public int[] getIds() {
        return ids;
    }

    private int[] ids;

    public int getGravity() {
        return gravity;
    }

    private int gravity;
    public int getScrollY() {
        return scrollY;
    }

    private int scrollY;
    /**
     * Returns the live array or null, with the same sharing rule as the other array getters here.
     */
    public int[] getWeights() {
        return weights;
    }

    private int[] weights;
    public int getMaxLines() {
        return maxLines;
    }

    private int maxLines;

    public int getMaxLength() {
        return maxLength;
    }

    private int maxLength;

    public int getAnchorX() {
        return anchorX;
    }

    private int anchorX;

    public int getAnchorY() {
        return anchorY;
    }

    private int anchorY;

    public int getRows() {
        return rows;
    }

    private int rows;

    public int getCols() {
        return cols;
    }

    private int cols;

    public int getMinSize() {
        return minSize;
    }

    private int minSize;

    public int getBottomPadding() {
        return bottomPadding;
    }

    private int bottomPadding;

    public int getLeftPadding() {
        return leftPadding;
    }

    private int leftPadding;

    public int getRightPadding() {
        return rightPadding;
    }

    private int rightPadding;

    /**
     * Null by default, as are text, url and caption, so callers that dereference it need a null
     * check.
     */
    public String getHint() {
        return hint;
    }

    private String hint;

    public String getText() {
        return text;
    }

    private String text;

    public int getItemSize() {
        return itemSize;
    }

    private int itemSize;


    public int getScrollX() {
        return scrollX;
    }

    private int scrollX;

    /**
     * Returns the stored reference unchanged; no parsing or validation of the address happens
     * here.
     */
    public String getUrl() {
        return url;
    }

    private String url;

    public String getCaption() {
        return caption;
    }

    private String caption;

    public int getTopPadding() {
        return topPadding;
    }

    private int topPadding;

    public int getHeight() {
        return height;
    }

    private int height;

    public int getWidth() {
        return width;
    }

    private int width;

    public int getMaxValue() {
        return maxValue;
    }

    private int maxValue;

    public int getMinValue() {
        return minValue;
    }

    private int minValue;

    public int getViewHeight() {
        return viewHeight;
    }

    private int viewHeight;

    public boolean isLoop() {
        return loop;
    }

    private boolean loop;


}
