package home;

/** Home tabs that HomeTopIndexData.getTabId looks up. */
public enum HomeTabType {
    RECOMMEND_FRA,
    LOCAL_FRA,
    NEWCOMER
}
