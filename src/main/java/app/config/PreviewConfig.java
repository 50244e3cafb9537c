/*
 * Preview settings reached through SelectionConfig.getPreviewConfig; every field except selected
 * is read-only and starts at false, zero or null, with no writer in the class. setSelected is the
 * one mutator, so selection is the only state a caller can change on an instance. SelectionConfig
 * returns a fresh instance when it holds none, so a selection set on that fresh object is not seen
 * by the next getPreviewConfig call.
 */
package app.config;

public class PreviewConfig {
    public int getTopPadding() {
        return topPadding;
    }

    public boolean isSelected() {
        return selected;
    }
    /**
     * A plain assignment with no listener or check, so calling it again with the same value has no
     * further effect.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private boolean selected;

    public boolean isVisible() {
        return visible;
    }

    private boolean visible;
    private int topPadding;

    public int getTotal() {
        return total;
    }

    private int total;

    public String getDescription() {
        return description;
    }

    private String description;

    public int getLeftPadding() {
        return leftPadding;
    }

    private int leftPadding;

    public int getRightPadding() {
        return rightPadding;
    }

    private int rightPadding;

    public int getFontWeight() {
        return fontWeight;
    }

    private int fontWeight;

    public int getBottomPadding() {
        return bottomPadding;
    }

    private int bottomPadding;

    public int getLineHeight() {
        return lineHeight;
    }

    private int lineHeight;

    public int getViewWidth() {
        return viewWidth;
    }

    private int viewWidth;
    /**
     * Returns null by default, as getDescription does.
     */
    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    private int priority;

    public int getMaxValue() {
        return maxValue;
    }

    private String name;

    public int getMinValue() {
        return minValue;
    }

    private int maxValue;

    private int minValue;

    public boolean isActive() {
        return active;
    }

    private boolean active;

    public int getEndIndex() {
        return endIndex;
    }

    private int endIndex;

    public int getStep() {
        return step;
    }

    private int step;

    public int getStartIndex() {
        return startIndex;
    }

    private int startIndex;

    public int getViewHeight() {
        return viewHeight;
    }

    private int viewHeight;

    public int getLevel() {
        return level;
    }

    private int level;

}
