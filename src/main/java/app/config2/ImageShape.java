package app.config2;

/** Which corners of an image are rounded (RoundedCornersTransformation, ImageLoader.loadCorners*). */
public enum ImageShape {
    ALL, TOP, BOTTOM, LEFT, RIGHT, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}
