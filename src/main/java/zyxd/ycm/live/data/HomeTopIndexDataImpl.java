package zyxd.ycm.live.data;

/**
 * Home top tab data (HomeTopIndexData).
 */
public interface HomeTopIndexDataImpl {
    boolean showScreenAge();
}

