/*
 * Read-only UI settings handed out by SelectionConfig.getUiConfig. Only enabled has a non-default
 * start value; every other getter returns its field untouched. No method in the class writes any
 * field, so a fresh instance reports true for isEnabled and zero or null for the rest.
 */
package app.config;

public class UiConfig {


    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Starts true, unlike the boolean flags in the other config classes, so a default UiConfig
     * counts as enabled.
     */
    private boolean enabled=true;

    public int getMode() {
        return mode;
    }

    private int mode;

    public int getBottom() {
        return bottom;
    }

    private int bottom;

    public int getTop() {
        return top;
    }

    private int top;

    public int getWidth() {
        return width;
    }

    private int width;

    public int getHeight() {
        return height;
    }

    private int height;

    /**
     * Summary, title, label and path start null and keep that value for an instance built here;
     * callers that read them need a null check.
     */
    public String getSummary() {
        return summary;
    }

    private String summary;

    public int getIndex() {
        return index;
    }

    private int index;

    public int getCount() {
        return count;
    }

    private int count;

    public int getLimit() {
        return limit;
    }

    private int limit;

    public String getTitle() {
        return title;
    }

    private String title;

    public int getPageSize() {
        return pageSize;
    }

    private int pageSize;

    public int getTint() {
        return tint;
    }

    private int tint;

    public int getColor() {
        return color;
    }

    private int color;

    public int getAlpha() {
        return alpha;
    }

    private int alpha;

    public String getLabel() {
        return label;
    }

    private String label;

    public int getDuration() {
        return duration;
    }

    private int duration;

    public int getOffset() {
        return offset;
    }

    private int offset;

    public int getSpanCount() {
        return spanCount;
    }

    private int spanCount;

    public int getMargin() {
        return margin;
    }

    private int margin;

    public int getRadius() {
        return radius;
    }

    private int radius;

    public int getPadding() {
        return padding;
    }

    private int padding;

    public String getPath() {
        return path;
    }

    private String path;

}
