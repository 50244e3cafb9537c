package app.resource;

import androidx.core.content.ContextCompat;

import app.config2.AppContextStore;

/** A colour resource of the application. */
public class ColorCompat {
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppContextStore.Companion.getApplication(), colorRes);
    }
}
