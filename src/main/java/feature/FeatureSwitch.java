package feature;

/** The build's optional-feature switch (part of the UI variant state, like UiVariantHolder); this build leaves it off. */
public class FeatureSwitch {
    public static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }
}
